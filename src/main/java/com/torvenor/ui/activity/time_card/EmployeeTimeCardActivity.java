/*
 * Shows one employee time card and drives it through its life cycle. With no record it is a
 * clock-in form: project, service ticket, cost code, tags, start time, notes and clock-in custom
 * fields. With a record it shows a running timer with pause, resume and stop, or, once stopped, a
 * summary with history, a work-location map and verification. Every server reply that returns a
 * card replaces the shared timeCardData field and then calls updateData (or setHistoryTab), which
 * rebuilds the tabs, buttons, labels, history lists and custom fields from it. Child screens
 * report back through onActivityResult by request code, passing objects through the application's
 * intent and model maps and through the view tags on tvProject, tvServiceTicket and tvCostCode,
 * which the request builders read back as ids.
 */
package com.torvenor.ui.activity.time_card;

import static com.torvenor.obj.SettingsManagerKt.userSettings;
import static com.torvenor.obj.UserDataManagerKt.loginUser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.ActivityEmloyeeTimecardBinding;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CommonNotesModel;
import com.torvenor.model.CostCodeResponse;
import com.torvenor.model.CustomField;
import com.torvenor.model.History;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.LocationTreck;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.SaveModelTimeCardData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.TagCategoryData;
import com.torvenor.model.TagCategoryResponce;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.model.Types;
import com.torvenor.modules.offlinetimecard.viewmodel.OfflineViewModel;
import com.torvenor.obj.UserDataManager;
import com.torvenor.ui.activity.daily_logs.EditDailyLogActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.incident_merge.PreviewIncidentActivity;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.adapter.RecyclerViewHistoryAdapter;
import com.torvenor.ui.adapter.RecyclerViewModifyHistoryAdapter;
import com.torvenor.ui.adapter.RecyclerViewWorkLocationAdapter;
import com.torvenor.ui.base.AbsTimerBaseActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.popups.dialog_activity.ProjectDetailPopup;
import com.torvenor.ui.popups.dialog_activity.STDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectPDFTemplate;
import com.torvenor.ui.popups.dialog_activity.ServiceTicketDialog;
import com.torvenor.ui.popups.dialog_activity.TagCategorySelectDialog;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.LocationHelper;
import com.torvenor.utility.LocationProvider;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.TimecardMapFragment;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.ItemDecorator;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gun0912.tedpermission.PermissionListener;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("SetTextI18n")
public class EmployeeTimeCardActivity extends AbsTimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    public String TAG = "EmployeeTimeCardActivity";
    ActivityEmloyeeTimecardBinding binding;
    /**
     * The card being shown, or null while the screen is still a clock-in form. Code that must work
     * before a card exists checks it for null; updateData, setCustomTabData, setHistoryTab and the
     * update requests read it directly and so may only run once it is set.
     */
    public TimeCardData timeCardData;
    LanguageHelper languageHelper;
    /**
     * True unless the user setting use_gps_for_time_card is exactly "0", so an empty or any other
     * value also counts as GPS mode. When false, updateLocation zeroes the stored coordinates and
     * the clock-in form shows the timer panel instead of the map.
     */
    boolean isGPS;
    /**
     * Selected tags keyed by tag id. The linked map keeps insertion order, so the comma-joined ids
     * sent to the server follow that order, while tagCategorySelected sorts the displayed names
     * separately. onActivityResult case 900 replaces it with the map returned by the tag dialog.
     */
    public LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();
    /**
     * Settings of the time_cards module. Its can_write, allow_modify_timecard and module_id values
     * gate most buttons and are sent with requests, and setListeners reads it without a null
     * check.
     */
    Modules menuModule;
    Modules menuModuleVerify;
    /**
     * Becomes true once runnable has centred the clock-in map on a fix. Setting it back to false
     * before posting runnable makes the next run move the camera again.
     */
    boolean movieToCurrent = false;
    private OfflineViewModel viewModel;
    /**
     * Both lists are refilled by setHistoryTab. With no modify history every entry goes to the
     * first list; otherwise entries with has_modified "1" go to the first and the rest to the
     * second. onStopTimecard passes the second list to the clock-out screen unless it is empty,
     * and the first one then.
     */
    ArrayList<History> timecardHistoryData1;
    ArrayList<History> timecardHistorymodifyData1;
    /**
     * map shows the current position on the clock-in form and mapStop shows the recorded punch and
     * track points of a card. Both are assigned only in getMapAsync callbacks, so they stay null
     * until the fragments report ready.
     */
    private GoogleMap map, mapStop;
    /**
     * Main-thread handler that schedules runnable, the map-centring task. onDestroy removes its
     * pending posts.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set from the key_open_history_tab extra; updateData then adds the History tab through the
     * other addTabLanguage form and may start a modification at once.
     */
    boolean isOpenHistoryTab;
    /**
     * Request codes passed to displayLocationSettingsRequest for the location settings resolution
     * dialog. The second one is used only when addNewTimeCard finds no fix.
     */
    int REQUEST_CHECK_SETTINGS = 7;
    int REQUEST_CHECK_SETTINGS2 = 999;
    TimecardMapFragment mapFragment, mapStopFragment;

    /**
     * Drives timerRunnable for a card owned by another user. otherUserTime holds that card's
     * elapsed seconds and is advanced locally once per second.
     */
    Handler handlerTimer = new Handler();
    long otherUserTime = 0;

    /**
     * Filled by getCostCodeOnCreate and used only to check whether the user's default cost code is
     * still in the server's list.
     */
    ArrayList<CodeCostData> CodeCostDataList = new ArrayList<>();
    /**
     * 1 when the picked clock-in time is earlier than now, otherwise 0. Sent as
     * timecard_start_time_change in the add_timecard request.
     */
    int timecard_start_time_change = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmloyeeTimecardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // intViews must run before setListeners: setListeners reads menuModule, which intViews
        // loads, and it expects the binding views to be configured.
        intViews();
        setListeners();
        // Custom field definitions load asynchronously. When they arrive, all three custom field
        // views refresh, so they may first draw before the definitions exist.
        ApiCallHandler.getInstance().initCallForCustomFields(EmployeeTimeCardActivity.this, true, () -> {
            binding.customFieldsViewClockedIn.refreshData();
            binding.customFieldsViewClockedOut.refreshData();
            binding.customFieldsView.refreshData();
        });

        // The bottom tab bar is hidden while the soft keyboard is open and brought back through
        // showBottomView when it closes.
        KeyboardVisibilityEvent.setEventListener(
                this,
                isOpen -> {
                    if (isOpen) {
                        binding.inTab.bottomTabs.setVisibility(View.GONE);
                    } else {
                        showBottomView(binding.inTab.bottomTabs);
                    }
                });
    }

    private void intViews() {
        viewModel = new ViewModelProvider(this).get(OfflineViewModel.class);
        languageHelper = new LanguageHelper(EmployeeTimeCardActivity.this, getClass());
        mapFragment = (TimecardMapFragment) getSupportFragmentManager().findFragmentById(R.id.fr_map);
        mapStopFragment = (TimecardMapFragment) getSupportFragmentManager().findFragmentById(R.id.fr_map_stop);
        // Module records looked up by key. menuModule's flags decide write access throughout this
        // class.
        menuModule = application.getModule("time_cards");
        menuModuleVerify = application.getModule("time_verification");
        // When true, updateData adds the History tab through the other addTabLanguage form and may
        // create a modified copy at once.
        isOpenHistoryTab = getIntent().getBooleanExtra("key_open_history_tab", false);

        // Any value other than "0" turns GPS mode on. For example "" gives isGPS true, because
        // "".equalsIgnoreCase("0") is false.
        isGPS = !userSettings(EmployeeTimeCardActivity.this).getUse_gps_for_time_card().equalsIgnoreCase("0");

        binding.inToolbar.textTitle.setText(languageHelper.getStringFromString("Employee Time Card"));
        binding.inToolbar.llActionButton.setVisibility(View.GONE);
        binding.inToolbar.ivActionEdit.setImageResource(R.drawable.refresh_new);

        // The tab listener is attached before any tab is added. onDetailsTabSelect is then called
        // directly, so the Details panel shows even if no tab selection fires.
        initTabViews();

        onDetailsTabSelect();

        // The clock-in label starts at the device's current time in the pattern hh:mm a. The time
        // picker and the llStart checks parse this same text back, so both must keep that pattern.
        String currentTime = new CustomDateFormat("hh:mm a").format(new Date(System.currentTimeMillis()));
        binding.tvclockin.setText(currentTime);

        // Only the marker that a cost code is required is shown here. The actual check happens in
        // the llStart handler.
        if (userSettings(EmployeeTimeCardActivity.this).getRequire_timecard_cost_code().
                equalsIgnoreCase("1")) {
            binding.costCodeRequired.setVisibility(View.VISIBLE);
        }
        // Without write access, the three no-access labels show the short message when
        // has_company_access is set and the long message otherwise, and the action-menu button is
        // hidden. The try keeps a missing module or flag from stopping the rest of setup.
        try {
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    binding.tvNoAccessMsg.setText(application.getShort_message());
                    binding.tvNoAccessMsg2.setText(application.getShort_message());
                    binding.tvNoAccessMsg3.setText(application.getShort_message());
                } else {
                    binding.tvNoAccessMsg.setText(application.getLong_message());
                    binding.tvNoAccessMsg2.setText(application.getLong_message());
                    binding.tvNoAccessMsg3.setText(application.getLong_message());
                }
                binding.tvNoAccessMsg.setVisibility(View.VISIBLE);
                binding.tvNoAccessMsg2.setVisibility(View.VISIBLE);
                binding.tvNoAccessMsg3.setVisibility(View.VISIBLE);

                binding.inToolbar.ivActionAction.setVisibility(View.GONE);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Opened from the list: the card held in application.getModelType is shown at once from
        // cached data, then reloaded from the server unless call_detail is false.
        if (getIntent().hasExtra("fromList")) {
            // Called before timeCardData is assigned, but its reply is handled later. Its clock-in
            // custom field setup runs only if timeCardData is still null at that point.
            getModuleSetting(false);
            if (application.getModelType() instanceof TimeCardData) {
                timeCardData = (TimeCardData) application.getModelType();
                updateData();
            }
            // call_detail defaults to true. The id comes from the cached card or, when there is
            // none, from the time_card_id extra.
            if (getIntent().getBooleanExtra("call_detail", true)) {
                if (timeCardData != null)
                    getTimeCardDetail(timeCardData.getTimecard_id());
                else
                    getTimeCardDetail(getIntent().getStringExtra("time_card_id"));
            }


            // fromDash is removed so this jump happens once per intent. If the cached card is
            // already stopped and create_daily_log is "1", the daily log editor opens, and it
            // carries the project only when the project id is all digits, e.g. "128" but not "".
            if (getIntent().hasExtra("fromDash")) {
                getIntent().removeExtra("fromDash");
                if (timeCardData != null
                        && timeCardData.getTimecard_status().equalsIgnoreCase("stop")
                        && getIntent().getStringExtra("create_daily_log").equals("1")) {
                    application.setModelType(null);
                    Intent i1 = new Intent(context, EditDailyLogActivity.class);
                    if (timeCardData.getProject_id().matches("\\d+")) {
                        i1.putExtra("project_name", timeCardData.getProject_name());
                        i1.putExtra("id", timeCardData.getProject_id());
                    }
                    context.startActivity(i1);
                }
            }

        } else if (getIntent().hasExtra("fromPush")) {
            getModuleSetting(false);
            getTimeCardDetail(getIntent().getStringExtra("time_card_id"));
        } else {
            binding.inTab.bottomTabs.addTabLanguage(binding.inTab.bottomTabs.newTab().setText("Details"), true);
            if (application.isWriteCustomFields()) {
                binding.inTab.bottomTabs.addTabLanguage(binding.inTab.bottomTabs.newTab().setText("Custom"), binding.inTab.bottomTabs.getTabCount());
                binding.inTab.bottomTabs.setVisibility(View.VISIBLE);
            }

            // Pull-to-refresh is switched off on the three panels while there is no card to
            // reload.
            binding.flDetails.setEnabled(false);
            binding.llNotes.setEnabled(false);
            binding.llHistory.setEnabled(false);

            // flNew holds the start and timer controls; flStop holds the stopped summary.
            binding.flNew.setVisibility(View.VISIBLE);
            binding.flStop.setVisibility(View.GONE);


            // In GPS mode the live map takes the place of the idle timer panel.
            if (isGPS) {
                binding.llMap.setVisibility(View.VISIBLE);
                binding.llTimer.setVisibility(View.GONE);
                initializeMap();
            } else {
                binding.llMap.setVisibility(View.GONE);
                binding.llTimer.setVisibility(View.VISIBLE);
            }
            // With the loader shown and timeCardData still null, the reply builds the clock-in and
            // common custom field sections from the module's form JSON.
            getModuleSetting(true);
            // Configures the notes editor for a new record, with the project tag if one is already
            // set.
            setCommonNotes();
            // The cost code list is fetched only when the user has a default cost code enabled, to
            // validate it and fill it in.
            if (loginUser(EmployeeTimeCardActivity.this).getEnable_default_cost_code() != null
                    && !checkIdIsEmpty(loginUser(EmployeeTimeCardActivity.this).getEnable_default_cost_code())) {
                getCostCodeOnCreate();
            }
        }
        // Preselects the dashboard's current project when no card is shown and that project is
        // marked visible in time cards. The try also covers the cast of the static dashboard
        // reference.
        try {
            MainActivity finalContex = (MainActivity) MainActivity.finalContex;
            if (timeCardData == null && finalContex != null) {
                if (finalContex.selectedProject != null && !checkIdIsEmpty(finalContex.selectedProject.getView_in_timecard())) {
                    ProjectData projectData = finalContex.selectedProject;
                    binding.tvProject.setTag(projectData);
                    binding.tvProject.setText(projectData.getProject_name());
                    getFullProjectDetails(projectData.getId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The manual clock-in time row shows only on the clock-in form, and only when the module
        // allows modifying time cards and grants write access. For example allow_modify_timecard
        // "1" with can_write "0" hides it.
        if (menuModule!=null && menuModule.getAllow_modify_timecard().equalsIgnoreCase("1") && menuModule.getCan_write().equalsIgnoreCase("1")) {
            if (timeCardData == null) {
                binding.clokinmain.setVisibility(View.VISIBLE);
            } else {
                binding.clokinmain.setVisibility(View.GONE);
            }
        }else{
            binding.clokinmain.setVisibility(View.GONE);
        }
    }

    public void getCostCodeOnCreate() {
        try {
            // The list is fetched only to confirm that the user's default cost code is still
            // offered. The default itself comes from the login user record, not from this
            // response.
            mAPIService.get_cost_codes_no_moduleid("get_cost_codes",
                    "", application.getCompany_id(), application.getUser_id(), "1", "0", "").
                    enqueue(new Callback<CostCodeResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<CostCodeResponse> call, @NonNull Response<CostCodeResponse> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                    // The field is replaced by the response list below, so this
                                    // clear only matters when the response data is empty.
                                    CodeCostDataList.clear();
                                    if (!response.body().getData().isEmpty()) {
                                        CodeCostDataList = response.body().getData();

                                        // Builds a cost code object from the login user's default
                                        // id, csi code and name. contains below compares it with
                                        // CodeCostData.equals.
                                        CodeCostData codeCostData = new CodeCostData();
                                        codeCostData.setCode_id(loginUser(EmployeeTimeCardActivity.this).getCost_code_id());
                                        codeCostData.setCsi_code(loginUser(EmployeeTimeCardActivity.this).getCost_code_csi_code());
                                        codeCostData.setCsi_name(loginUser(EmployeeTimeCardActivity.this).getCost_code_name());

                                        // Label format, e.g. name "Framing" with csi code "06"
                                        // gives "Framing (06)"; with an empty code just "Framing".
                                        String cost_code = codeCostData.getCsi_name();
                                        if (!checkIdIsEmpty(codeCostData.getCsi_code())) {
                                            cost_code = codeCostData.getCsi_name() + " (" + codeCostData.getCsi_code() + ")";
                                        }

                                        // A default missing from the list is marked deleted and
                                        // shown as Unassigned without setting the tag, so
                                        // addNewTimeCard sends no id for it unless one is picked.
                                        if (!CodeCostDataList.contains(codeCostData)) {
                                            codeCostData.setIs_deleted("1");
                                        }

                                        if (codeCostData.getIs_deleted().equalsIgnoreCase("1")) {
                                            binding.tvCostCode.setText("Unassigned");
                                        } else {
                                            binding.tvCostCode.setText(cost_code);
                                            binding.tvCostCode.setTag(codeCostData);

                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CostCodeResponse> call, @NonNull Throwable t) {
                            // Network failure: an error message is shown and the cost code label
                            // is left as it was.
                            ConstantData.ErrorMessage(EmployeeTimeCardActivity.this, t);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both project info buttons start hidden and are shown only for a numeric project id with
     * projects read access. For example "12" shows them, while "" or a non-numeric key taken from
     * a service ticket type keeps them hidden.
     */
    public void getFullProjectDetails(String project_id) {
        binding.btnMap.setVisibility(View.GONE);
        binding.btnMap2.setVisibility(View.GONE);
        if (hasAccessReadWithEnable("projects") && !project_id.isEmpty() && project_id.matches("\\d+")) {
            binding.btnMap.setVisibility(View.VISIBLE);
            binding.btnMap2.setVisibility(View.VISIBLE);


            // Each call replaces both click listeners, so they always open ProjectDetailPopup for
            // the id of the latest call.
            binding.btnMap.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {

                    startActivity(new Intent(EmployeeTimeCardActivity.this, ProjectDetailPopup.class).
                            putExtra("project_id", project_id));
                }
            });
            binding.btnMap2.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {

                    startActivity(new Intent(EmployeeTimeCardActivity.this, ProjectDetailPopup.class).
                            putExtra("project_id", project_id));
                }
            });
        }

    }

    /**
     * Same pattern for the service ticket buttons. A call with "" hides them, which is how a
     * project change clears them.
     */
    public void getFullSTDetails(String service_ticket_id) {
        binding.btnMapST.setVisibility(View.GONE);
        binding.btnMapST2.setVisibility(View.GONE);
        if (!checkIdIsEmpty(service_ticket_id) && hasAccessReadWithEnable("service_tickets")) {
            binding.btnMapST.setVisibility(View.VISIBLE);
            binding.btnMapST2.setVisibility(View.VISIBLE);


            binding.btnMapST.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {

                    startActivity(new Intent(EmployeeTimeCardActivity.this, STDetailPopup.class).
                            putExtra("service_ticket_id", service_ticket_id));
                }
            });
            binding.btnMapST2.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {

                    startActivity(new Intent(EmployeeTimeCardActivity.this, STDetailPopup.class).
                            putExtra("service_ticket_id", service_ticket_id));
                }
            });
        }

    }

    private void initTabViews() {
        binding.inTab.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by their tag, compared case-insensitively with Details, Notes,
                // History and Custom. requireNonNull makes a tag mandatory on every tab.
                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Notes")) {
                    onNotesTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("History")) {
                    onHistoryTabSelect();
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
     * Each of the four tab handlers shows exactly one of flDetails, llNotes, llHistory and
     * customFields and hides the other three.
     */
    private void onCustomTabSelect() {
        binding.flDetails.setVisibility(View.GONE);
        binding.llHistory.setVisibility(View.GONE);
        binding.customFields.setVisibility(View.VISIBLE);
        binding.llNotes.setVisibility(View.GONE);
    }

    private void onHistoryTabSelect() {
        binding.flDetails.setVisibility(View.GONE);
        binding.llHistory.setVisibility(View.VISIBLE);
        binding.llNotes.setVisibility(View.GONE);
        binding.customFields.setVisibility(View.GONE);
    }

    private void onNotesTabSelect() {
        binding.flDetails.setVisibility(View.GONE);
        binding.llHistory.setVisibility(View.GONE);
        binding.llNotes.setVisibility(View.VISIBLE);
        binding.customFields.setVisibility(View.GONE);
    }

    private void onDetailsTabSelect() {
        binding.flDetails.setVisibility(View.VISIBLE);
        binding.llNotes.setVisibility(View.GONE);
        binding.llHistory.setVisibility(View.GONE);
        binding.customFields.setVisibility(View.GONE);
    }


    private void initializeMap() {
        // The map loads asynchronously. Once it is ready, touches inside the fragment stop the
        // outer scroll view from taking the gesture, and runnable starts after 500 ms to centre on
        // the current fix.
        mapFragment.getMapAsync(googleMap -> {
            map = googleMap;
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

            mapFragment.setListener(() -> binding.nsDetails.requestDisallowInterceptTouchEvent(true));
            handler.postDelayed(runnable, 500);
        });

        // Location permission is requested only for users with track_gps_location "1". A denied
        // permission leaves the map without a position.
        if (loginUser(EmployeeTimeCardActivity.this).getTrack_gps_location().equals("1")) {
            PermissionHelper.getInstance().checkLocationPermission(EmployeeTimeCardActivity.this,
                    null, new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {

                            // With GPS off the settings dialog is requested; otherwise a fix is
                            // requested and the camera is re-centred after 2 s.
                            if (!LocationProvider.getInstance().checkGpsEnable(EmployeeTimeCardActivity.this)) {
                                displayLocationSettingsRequest(EmployeeTimeCardActivity.this,false, REQUEST_CHECK_SETTINGS);
                            } else {
                                updateLocation(true);
                                movieToCurrent = false;
                                handler.postDelayed(runnable, 2000);
                            }
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {

                        }
                    });
        }
    }


    private void setListeners() {
        // Tooltip width is 70% of the screen width, e.g. 756 px on a 1080 px screen. Both tooltips
        // share the same look and differ only in text and anchor.
        binding.imgToolTip1.setOnClickListener(view -> {

            float width_in_percentage_for_popup = (float) (getScreenWidth() * 0.7);
            TextView contentView = (TextView) LayoutInflater.from(this).inflate(R.layout.tooltip_textview, null);
            new SimpleTooltip.Builder(this)
                    .contentView(contentView)
                    .anchorView(view)
                    .text(languageHelper.getStringFromString("A response must be provided before the user can start a new Time Card. (Example: Have you had a fever in the past 24 hours?)"))
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .arrowColor(getResources().getColor(R.color.labelcolor))
                    .textColor(Color.WHITE)
                    .maxWidth(width_in_percentage_for_popup)
                    .transparentOverlay(true)
                    .build()
                    .show();
        });
        binding.imgToolTip2.setOnClickListener(view -> {

            float width_in_percentage_for_popup = (float) (getScreenWidth() * 0.7);

            TextView contentView = (TextView) LayoutInflater.from(this).inflate(R.layout.tooltip_textview, null);
            new SimpleTooltip.Builder(this)
                    .contentView(contentView)
                    .anchorView(view)
                    .text(languageHelper.getStringFromString("These are fields that may be optional or required for the user to provide a response to before clocking out. (Example: List any supplies that need to be replaced.)"))
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .arrowColor(getResources().getColor(R.color.labelcolor))
                    .textColor(Color.WHITE)
                    .maxWidth(width_in_percentage_for_popup)
                    .transparentOverlay(true)
                    .build()
                    .show();
        });
        // Pull-to-refresh on any of the three panels reloads the card. Without a card it does
        // nothing.
        binding.flDetails.setOnRefreshListener(() -> {
            if (timeCardData != null) {
                getTimeCardDetail(timeCardData.getTimecard_id());
            }

        });
        binding.llNotes.setOnRefreshListener(() -> {
            if (timeCardData != null) {
                getTimeCardDetail(timeCardData.getTimecard_id());
            }

        });
        binding.llHistory.setOnRefreshListener(() -> {
            if (timeCardData != null) {
                getTimeCardDetail(timeCardData.getTimecard_id());
            }

        });
        // Both toolbar back controls go through onBackPressed.
        binding.inToolbar.cancel.setOnClickListener(view -> onBackPressed());
        binding.inToolbar.ivActionBlack.setOnClickListener(view -> onBackPressed());
        // The refresh icon spins until the getTimeCardDetail callback clears the animation, on
        // success or on failure.
        binding.inToolbar.ivActionEdit.setOnClickListener(view -> {

            if (timeCardData != null) {
                binding.inToolbar.ivActionEdit.startAnimation(rotate);
                getTimeCardDetail(timeCardData.getTimecard_id());
            }
        });
        // The action sheet opens only for a loaded card; its entries come from getActionMenu and
        // its choices return to onClick.
        binding.inToolbar.ivActionAction.setOnClickListener(view -> {
            if (timeCardData != null) {
                new ActionBottomDialogFragment(getActionMenu(), this)
                        .show(getSupportFragmentManager(), getClass().getName());
            }
        });

        // Read once while the listeners are set, not at click time. It is passed as project_id
        // only when the project label already has text.
        ProjectData selectedProjectGlobal = ConstantData.mainActivity.selectedProject;
        // Before a card exists the project picker opens with request 200. Afterwards, project and
        // ticket changes go through UpdateTimeCardDetailsActivity. isBaseOpen keeps a double tap
        // from opening two pickers.
        binding.flProject.setOnClickListener(view -> {
            updateLocation(true);
            if (timeCardData == null) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent i1 = new Intent(EmployeeTimeCardActivity.this, ProjectSelectionDialog.class);
                    i1.putExtra("whichScreen", "timeCard");
                    i1.putExtra("project_key", binding.tvProject.getText());
                    if (!binding.tvProject.getText().toString().isEmpty()) {
                        if (selectedProjectGlobal != null) {
                            i1.putExtra("project_id", selectedProjectGlobal.getId());
                        }
                    }

                    try {
                        // If the project module settings cannot be read, the picker opens without
                        // the CompletedProjectVisible extra.
                        i1.putExtra("CompletedProjectVisible",
                                UserDataManager.INSTANCE.getProjectModules().getTime_cards());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    startActivityForResult(i1, 200);
                }
            } else {
                showModifyProjectSTDialog();
            }
        });
        // Toggles the original history list and turns the pin arrow 180 degrees over 200 ms.
        // setFillAfter keeps the arrow at its end angle.
        binding.llPinAttachment.setOnClickListener(v -> {
            RotateAnimation rotateAnimation;

            if (binding.listViewTimecardHistory.getVisibility() == View.VISIBLE) {
                binding.listViewTimecardHistory.setVisibility(View.GONE);
                rotateAnimation = new RotateAnimation(180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            } else {
                rotateAnimation = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                binding.listViewTimecardHistory.setVisibility(View.VISIBLE);
            }
            rotateAnimation.setInterpolator(new DecelerateInterpolator());
            rotateAnimation.setRepeatCount(0);
            rotateAnimation.setDuration(200);
            rotateAnimation.setFillAfter(true);

            binding.pinArrow.startAnimation(rotateAnimation);
        });
        // Service ticket picker, request 400. It follows the same rules as the project picker: a
        // picker before a card exists, the modify screen after.
        binding.flServiceTicket.setOnClickListener(view -> {
            updateLocation(true);
            if (timeCardData == null) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent i1 = new Intent(EmployeeTimeCardActivity.this, ServiceTicketDialog.class);
                    String projectId = "";
                    try {
                        if (binding.tvProject.getTag() instanceof ProjectData) {
                            ProjectData projectData = ((ProjectData) binding.tvProject.getTag());
                            projectId = projectData.getId();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only a numeric project id filters the ticket picker; any other id is
                    // replaced by "" so the picker receives no project.
                    if (!projectId.isEmpty() && !projectId.matches("\\d+")) {
                        projectId = "";
                    }
                    i1.putExtra("whichScreen", "timeCard");
                    i1.putExtra("project_id", projectId);
                    startActivityForResult(i1, 400);
                }
            } else {
                showModifyProjectSTDialog();
            }
        });
        // Opens a time picker seeded from the current clock-in label.
        binding.tvclockin.setOnClickListener(view -> {

            try {

                // The label is parsed in the user's configured timezone, or in UTC when none is
                // set, and the picker's hour and minute come from that parse.
                String tz_id = "UTC";
                try {
                    String timezone_utc_tz_id = loginUser(ContractorApplication.getInstance()).getTimezone_utc_tz_id();
                    if (timezone_utc_tz_id != null && !timezone_utc_tz_id.isEmpty()) {
                        tz_id = timezone_utc_tz_id;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TimeZone currentUserTZ = TimeZone.getTimeZone(tz_id);

                CustomDateFormat timeFormat = new CustomDateFormat("hh:mm a");
                timeFormat.setTimeZone(currentUserTZ);
                Date time = timeFormat.parse(binding.tvclockin.getText().toString());
                Calendar mcurrentTime = Calendar.getInstance(currentUserTZ);
                mcurrentTime.setTime(time);
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);

                // Converts the picker's 24-hour result into the label format. For example 0:05
                // becomes 12:05 AM, 13:07 becomes 01:07 PM and 12:30 stays 12:30 PM.
                CustomTimePickerDialog mTimePicker1 = new CustomTimePickerDialog(EmployeeTimeCardActivity.this, (timePicker, selectedHour, selectedMinute) -> {

                    String time1 = "PM";
                    if (selectedHour < 12) {
                        time1 = "AM";
                    }

                    if (selectedHour == 0) {
                        selectedHour = 12;
                    } else if (selectedHour > 12) {
                        selectedHour = selectedHour - 12;
                    }


                    String minuteString = String.valueOf(selectedMinute);
                    if (selectedMinute < 10)
                        minuteString = "0" + minuteString;

                    String hourString = String.valueOf(selectedHour);
                    if (selectedHour < 10)
                        hourString = "0" + hourString;

                    String txtselectedtime = hourString + ":" + minuteString + " " + time1;

                    binding.tvclockin.setText(txtselectedtime);

                    // The start counts as changed only when the chosen time is strictly before now
                    // as ConstantData.getTimeToMillis measures it. Choosing now or later resets
                    // the flag to 0.
                    if (ConstantData.getTimeToMillis(ConstantData.updateCurrentTime())
                            > ConstantData.getTimeToMillis(txtselectedtime)) {
                        timecard_start_time_change = 1;
                    } else {
                        timecard_start_time_change = 0;
                    }
                }, hour, minute, false);
                // Both cancel and dismiss clear isBaseOpen, so the other pickers can open again.
                mTimePicker1.setOnCancelListener(dialog -> {
                    isBaseOpen = false;
                });
                mTimePicker1.setOnDismissListener(dialog -> {
                    isBaseOpen = false;
                });
                mTimePicker1.setTitle("Select Time");
                mTimePicker1.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Cost code picker, request 300.
        binding.flCostCode.setOnClickListener(view -> {
            updateLocation(true);
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent i1 = new Intent(EmployeeTimeCardActivity.this, CostCodeDialog.class);
                // code_id stays "0" when no cost code object is tagged; it is passed as
                // cost_code_id_checked.
                String projectId = "", code_id = "0";
                try {
                    if (binding.tvProject.getTag() instanceof ProjectData) {
                        ProjectData projectData = ((ProjectData) binding.tvProject.getTag());
                        projectId = projectData.getId();
                    }
                    if (binding.tvCostCode.getTag() != null &&
                            binding.tvCostCode.getTag() instanceof CodeCostData) {
                        CodeCostData costCodeData = ((CodeCostData) binding.tvCostCode.getTag());
                        code_id = costCodeData.getCode_id();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i1.putExtra("whichScreen", "timeCard");
                i1.putExtra("project_id", projectId);
                i1.putExtra("cost_code_id_checked", code_id);
                startActivityForResult(i1, 300);
            }
        });
        // Tag picker, request 900.
        binding.flTags.setOnClickListener(view -> {
            updateLocation(true);
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The live tag map is handed over through the application intent map. The dialog
                // returns its selection under the same key with result 11.
                application.getIntentMap().put("tagCategoryHashMap", tagCategoryHashMap);
                Intent i1 = new Intent(EmployeeTimeCardActivity.this, TagCategorySelectDialog.class);
                i1.putExtra("screen", "timecard");

                startActivityForResult(i1, 900);
            }
        });
        // Without write access the tag shortcut icon is hidden; its click only forwards to flTags.
        if (checkIdIsEmpty(menuModule.getCan_write())) {
            binding.ivTag.setVisibility(View.GONE);
        }
        binding.ivTag.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                binding.flTags.performClick();
            }
        });
        // Both branches run the same checks in order: start time not after now, project chosen,
        // cost code when required, and valid custom fields. The GPS branch also requires location
        // services before the project check.
        binding.llStart.setOnClickListener(view -> {

            // Example: a label of 03:00 PM at 02:50 PM resets the label to now and stops. A
            // current time of 0 skips this check.
            long current = ConstantData.getTimeToMillis(ConstantData.updateCurrentTime());
            long add1 = ConstantData.getTimeToMillis(binding.tvclockin.getText().toString());

            if (isGPS && loginUser(context).getTrack_gps_location().equals("1")) {
                if (current != 0 && current < add1) {
                    binding.tvclockin.setText(ConstantData.updateCurrentTime());
                    ContractorApplication.showToast(EmployeeTimeCardActivity.this,
                            "Clock-In time should be less than or equal to the current time.", true);
                    return;
                }

                if (!LocationProvider.getInstance().checkGpsEnable(EmployeeTimeCardActivity.this)) {
                    displayLocationSettingsRequest(EmployeeTimeCardActivity.this,false, REQUEST_CHECK_SETTINGS);
                    return;
                }

                if (checkIsEmpty(binding.tvProject)) {
                    ContractorApplication.showToast(EmployeeTimeCardActivity.this, "Please Select Project", false);
                    return;
                }
                // A cost code counts as missing when its label is null, empty or the Unassigned
                // placeholder.
                if (userSettings(EmployeeTimeCardActivity.this).getRequire_timecard_cost_code().
                        equalsIgnoreCase("1") && ((binding.tvCostCode.getText() == null)
                        || binding.tvCostCode.getText().toString().equalsIgnoreCase("Unassigned") ||
                        binding.tvCostCode.getText().toString().equalsIgnoreCase(""))) {
                    ContractorApplication.showToast(EmployeeTimeCardActivity.this, "Missing Cost Code", false);
                    return;
                }

                // Both the clock-in and the common custom fields must validate. On failure the
                // Custom tab is selected, and that attempt is wrapped in a try.
                if (!binding.customFieldsViewClockedIn.isValidDataClockIn() || !binding.customFieldsView.isValidData()) {
                    try {
                        binding.inTab.bottomTabs.getTabAt(getTabIndex(binding.inTab.bottomTabs, "custom")).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ContractorApplication.showToast(EmployeeTimeCardActivity.this, "Please Enter Required Data.", false);
                    return;
                }
                // A fresh fix is requested and addNewTimeCard runs after
                // MainActivity.API_REQ_DELAY, so the coordinates are read only after that delay.
                // addNewTimeCard rejects zero coordinates.
                updateLocation(true);
                startprogressdialog();
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            Log.i("LocationUpdate", "Add: Time card Add");
                            addNewTimeCard();
                        },
                        MainActivity.API_REQ_DELAY);
            } else {
                if (current != 0 && current < add1) {
                    binding.tvclockin.setText(ConstantData.updateCurrentTime());
                    ContractorApplication.showToast(EmployeeTimeCardActivity.this,
                            "Clock-In time should be less than or equal to the current time.",
                            true);
                    return;
                }
                if (checkIsEmpty(binding.tvProject)) {
                    ContractorApplication.showToast(EmployeeTimeCardActivity.this, "Please Select Project", false);
                    return;
                }
                if (userSettings(EmployeeTimeCardActivity.this).getRequire_timecard_cost_code().
                        equalsIgnoreCase("1") && ((binding.tvCostCode.getText() == null)
                        || binding.tvCostCode.getText().toString().equalsIgnoreCase("Unassigned") ||
                        binding.tvCostCode.getText().toString().equalsIgnoreCase(""))) {
                    ContractorApplication.showToast(EmployeeTimeCardActivity.this, "Missing Cost Code", false);
                    return;
                }

                if (!binding.customFieldsViewClockedIn.isValidDataClockIn() || !binding.customFieldsView.isValidData()) {
                    try {
                        binding.inTab.bottomTabs.getTabAt(getTabIndex(binding.inTab.bottomTabs, "custom")).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ContractorApplication.showToast(EmployeeTimeCardActivity.this, "Please Enter Required Data.", false);
                    return;
                }
                updateLocation(true);
                startprogressdialog();
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            Log.i("LocationUpdate", "Add: Time card Add");
                            addNewTimeCard();
                        },
                        MainActivity.API_REQ_DELAY);
            }
        });
        // In GPS mode the pause button checks location services and permission, then confirms and
        // calls pauseTimeCard, which requests a fix and waits before sending. Without GPS it
        // confirms and sends the break action at once.
        binding.llPause.setOnClickListener(view -> {
            if (isGPS && loginUser(context).getTrack_gps_location().equals("1")) {
                if (!LocationProvider.getInstance().checkGpsEnable(EmployeeTimeCardActivity.this)) {
                    displayLocationSettingsRequest(EmployeeTimeCardActivity.this,false, REQUEST_CHECK_SETTINGS);
                    return;
                }

                PermissionHelper.getInstance().checkLocationPermission(EmployeeTimeCardActivity.this, view, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {

                        if (!isBaseOpen) {
                            isBaseOpen = true;
                            updateLocation(true);

                            AlertDialog.Builder builder = new AlertDialog.Builder
                                    (EmployeeTimeCardActivity.this, R.style.MyAlertDialogStyle);
                            builder.setTitle("Time Card");
                            builder.setMessage("Are you sure you want to Pause the Time Card?");
                            builder.setNegativeButton("No", (dialog, which) ->
                                    isBaseOpen = false);
                            builder.setPositiveButton("Yes", (dialog, which) -> {
                                isBaseOpen = false;
                                pauseTimeCard();
                            });
                            builder.setOnCancelListener(dialog -> isBaseOpen = false);
                            builder.setOnDismissListener(dialog -> isBaseOpen = false);
                            builder.show();
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                    }
                });
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;


                    AlertDialog.Builder builder = new AlertDialog.Builder
                            (EmployeeTimeCardActivity.this, R.style.MyAlertDialogStyle);
                    builder.setTitle("Time Card");
                    builder.setMessage("Are you sure you want to Pause the Time Card?");
                    builder.setNegativeButton("No", (dialog, which) ->
                            isBaseOpen = false);
                    builder.setPositiveButton("Yes", (dialog, which) -> {
                        isBaseOpen = false;
                        updateTimeCard(new TimeCardDataHandler().setAction("break"));
                    });
                    builder.setOnCancelListener(dialog -> isBaseOpen = false);
                    builder.setOnDismissListener(dialog -> isBaseOpen = false);
                    builder.show();
                }
            }
        });
        // The second pause, resume and stop buttons only forward to the first ones, so both copies
        // follow the same rules.
        binding.llPause1.setOnClickListener(view -> binding.llPause.performClick());
        // Resume mirrors pause: in GPS mode it checks settings and permission, then resumeTimeCard
        // waits for a fix; otherwise it sends resume at once after confirmation.
        binding.llResume.setOnClickListener(view -> {

            if (isGPS && loginUser(context).getTrack_gps_location().equals("1")) {
                if (!LocationProvider.getInstance().checkGpsEnable(EmployeeTimeCardActivity.this)) {
                    displayLocationSettingsRequest(EmployeeTimeCardActivity.this,false, REQUEST_CHECK_SETTINGS);
                    return;
                }
                PermissionHelper.getInstance().checkLocationPermission(EmployeeTimeCardActivity.this, view,
                        new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (!isBaseOpen) {
                                    isBaseOpen = true;
                                    updateLocation(true);
                                    AlertDialog.Builder builder = new AlertDialog.Builder
                                            (EmployeeTimeCardActivity.this, R.style.MyAlertDialogStyle);
                                    builder.setTitle("Time Card");
                                    builder.setMessage("Are you sure you want to Resume the Time Card? ");
                                    builder.setNegativeButton("No", (dialog, which) ->
                                            isBaseOpen = false);
                                    builder.setPositiveButton("Yes", (dialog, which) -> {
                                        isBaseOpen = false;
                                        resumeTimeCard();
                                    });
                                    builder.setOnCancelListener(dialog -> isBaseOpen = false);
                                    builder.setOnDismissListener(dialog -> isBaseOpen = false);
                                    builder.show();
                                }
                            }

                            @Override
                            public void onPermissionDenied(List<String> deniedPermissions) {

                            }
                        });
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder
                            (EmployeeTimeCardActivity.this, R.style.MyAlertDialogStyle);
                    builder.setTitle("Time Card");
                    builder.setMessage("Are you sure you want to Resume the Time Card? ");
                    builder.setNegativeButton("No", (dialog, which) -> isBaseOpen = false);
                    builder.setPositiveButton("Yes", (dialog, which) -> {
                        isBaseOpen = false;
                        updateTimeCard(new TimeCardDataHandler().setAction("resume"));
                    });
                    builder.setOnCancelListener(dialog -> isBaseOpen = false);
                    builder.setOnDismissListener(dialog -> isBaseOpen = false);
                    builder.show();
                }
            }
        });
        binding.llResume1.setOnClickListener(view -> binding.llResume.performClick());
        // Stop checks location services and permission only in GPS tracking mode; then both paths
        // go through onStopTimecard.
        binding.llStop.setOnClickListener(view -> {


            if (isGPS && loginUser(context).getTrack_gps_location().equals("1")) {
                if (!LocationProvider.getInstance().checkGpsEnable(EmployeeTimeCardActivity.this)) {
                    displayLocationSettingsRequest(EmployeeTimeCardActivity.this,false, REQUEST_CHECK_SETTINGS);
                    return;
                }

                PermissionHelper.getInstance().checkLocationPermission(EmployeeTimeCardActivity.this, view, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        onStopTimecard();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                    }
                });
            } else {
                onStopTimecard();
            }


        });
        binding.llStop1.setOnClickListener(view -> binding.llStop.performClick());
        // copyTimeCardHistory(false) creates the modified copy and rebuilds the history tab
        // without opening the missed-entry screen.
        binding.modifyBtn.setOnClickListener(view -> {
            updateLocation(true);
            copyTimeCardHistory(false);
        });
        // Asks for confirmation, then sends verifyTimeCard; a No choice does nothing.
        binding.verifyBtn.setOnClickListener(view -> {
            updateLocation(true);
            AlertDialog.Builder builder = new AlertDialog.Builder
                    (EmployeeTimeCardActivity.this, R.style.MyAlertDialogStyle);
            builder.setTitle(getResources().getString(R.string.cf_app_name));
            builder.setMessage("Are you sure all the details are correct?");
            builder.setNegativeButton("No", (dialog, which) -> {
            });
            builder.setPositiveButton("Yes", (dialog, which) -> {
                verifyTimeCard();
            });

            builder.show();
        });
        // Without write access the missed-entry button is hidden.
        if (checkIdIsEmpty(menuModule.getCan_write())) {
            binding.addMissedEntry.setVisibility(View.GONE);
        }
        binding.addMissedEntry.setOnClickListener(view -> {
            updateLocation(true);
            if (timeCardData != null) {
                // When a modified copy already exists the missed-entry screen opens directly with
                // request 5000. Otherwise, after confirmation, copyTimeCardHistory(true) copies
                // the history first and opens the screen from its callback.
                if (timeCardData.getModify_history().equalsIgnoreCase("1")) {
                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        application.getIntentMap().put("time_cards", timeCardData);
                        startActivityForResult(new Intent(EmployeeTimeCardActivity.this, AddMissedEntryActivity.class), 5000);
                    }
                } else {
                    DialogHandler.showDialogAppTitle(context, "Time Card", "Adding a missed entry will modify the original Time Card. Are you sure you want to do this?", false, new DialogHandler.DialogClickListener() {
                        @Override
                        public void onPositiveButtonClick(DialogInterface dialog, int which) {
                            copyTimeCardHistory(true);
                        }

                        @Override
                        public void onNegativeButtonClick(DialogInterface dialog, int which) {

                        }
                    });
                }
            }
        });
    }

    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = null;
        try {
            inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The two steps are wrapped separately. With no focused view, the exception is printed
        // instead of thrown.
        try {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a fix, shows progress and sends the break action after API_REQ_DELAY.
     * updateTimeCard waits again for coordinates when the stored ones are still zero.
     */
    private void pauseTimeCard() {
        Log.i("LocationUpdate", "Pause: Time card LatLong Request");
        updateLocation(true);
        startprogressdialog();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("LocationUpdate", "Pause: Time card Pause");
                        updateTimeCard(new TimeCardDataHandler().setAction("break"));
                    }
                },
                MainActivity.API_REQ_DELAY);
    }

    /**
     * Same sequence as pauseTimeCard, but with the resume action. onBreackCheckCondition also uses
     * it after a cost code change during a break.
     */
    private void resumeTimeCard() {
        Log.i("LocationUpdate", "Resume: Time card LatLong Request");
        updateLocation(true);
        startprogressdialog();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    Log.i("LocationUpdate", "Resume: Time card Resume");
                    updateTimeCard(new TimeCardDataHandler().setAction("resume"));
                },
                MainActivity.API_REQ_DELAY);
    }

    private void onStopTimecard() {
        // isBaseOpen blocks a second clock-out screen. It is cleared again if validation fails
        // here.
        if (!isBaseOpen) {
            isBaseOpen = true;
            updateLocation(true);
            // Only the common custom fields are checked before clock-out; the clock-out fields
            // themselves are handled by the next screen.
            if (!binding.customFieldsView.isValidData()) {
                try {
                    binding.inTab.bottomTabs.getTabAt(getTabIndex(binding.inTab.bottomTabs, "custom")).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ContractorApplication.showToast(EmployeeTimeCardActivity.this, "Please Enter Required Data.", false);
                isBaseOpen = false;
                return;
            }
            // The card goes to the clock-out screen through application.setModelType; the reply
            // arrives as request 71.
            application.setModelType(timeCardData);
            Intent i1;

            // The plain clock-out screen is used only when modifying time cards is off and
            // employee time verification is off. If either is set, the modify variant opens.
            if (checkIdIsEmpty(menuModule.getAllow_modify_timecard()) && checkIdIsEmpty(userSettings(EmployeeTimeCardActivity.this).getVerify_time_by_employee())) {
                i1 = new Intent(EmployeeTimeCardActivity.this, ClockOutEmployeeTimeCardActivity.class);
            } else {
                i1 = new Intent(EmployeeTimeCardActivity.this, ClockOutModifyEmployeeTimeCardActivity.class);
            }

            // Example: modify history empty, so every entry is in timecardHistoryData1 and that
            // list is sent. Once a modified copy exists, the unmodified remainder in
            // timecardHistorymodifyData1 is sent instead.
            if (timecardHistorymodifyData1.isEmpty()) {
                i1.putExtra("modifiedHistoryList", timecardHistoryData1);
            } else {
                i1.putExtra("modifiedHistoryList", timecardHistorymodifyData1);
            }
            startActivityForResult(i1, 71);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen requests a fresh fix when GPS tracking applies.
        updateLocation(true);
    }


    /**
     * Receives timer and refresh messages. time_update writes the given text into tvTimer. refresh
     * and refreshAll reload only when their id matches the shown card, and refreshAll closes a
     * screen that has no card.
     */
    @Override
    public void onTimeCardUpdate(Intent intent) {
        try {
            if (intent.hasExtra("action")) {
                try {
                    // Messages are dropped when the shown card and the application's current card
                    // are both known and have different ids.
                    if (timeCardData != null && application.getCurrentTimecard() != null && !timeCardData.getTimecard_id().equalsIgnoreCase(application.getCurrentTimecard().getTimecard_id()))
                        return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String action = intent.getStringExtra("action");
                if (action.equalsIgnoreCase("time_update")) {
                    String time = intent.getStringExtra("time");
                    binding.tvTimer.setText(time);
                } else if (action.equalsIgnoreCase("refresh")) {
                    String timecardId = intent.getStringExtra("time");
                    if (timeCardData != null && timeCardData.getTimecard_id().equalsIgnoreCase(timecardId)) {
                        getTimeCardDetail(timecardId);
                    }
                } else if (action.equalsIgnoreCase("refreshAll")) {
                    String timecardId = intent.getStringExtra("timecard_id");
                    if (timeCardData != null) {
                        if (timeCardData.getTimecard_id().equalsIgnoreCase(timecardId))
                            getTimeCardDetail(timecardId);
                    } else {
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the action sheet: share_file requests the PDF URL, view_email_pdf opens template
     * selection, delete opens DeleteRecordActivity with request 210, and share_link builds a share
     * link for the card.
     */
    @Override
    public void onClick(ActionView action) {
        if (action.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(EmployeeTimeCardActivity.this, "EmpTimeCard", timeCardData.getTimecard_id(), "", timeCardData.getEmail_subject());
        } else if (action.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            try {
                Intent intent = new Intent(EmployeeTimeCardActivity.this, SelectPDFTemplate.class);
                intent.putExtra("screen", "time_card");
                intent.putExtra("timecard", "timecard");
                intent.putExtra("id", timeCardData.getTimecard_id());
                intent.putExtra("title", menuModule.getModule_name());
                intent.putExtra("subject", timeCardData.getEmail_subject());
                intent.putExtra("module_id", menuModule.getModule_id());
                // The template screen gets the card's project preset when the card has one, and no
                // project otherwise.
                if (timeCardData != null && !checkIdIsEmpty(timeCardData.getProject_id())) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", timeCardData.getProject_id());
                } else {

                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }

                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.getId() == ActionView.ActionId.delete.getId()) {
            Intent i1 = new Intent(EmployeeTimeCardActivity.this, DeleteRecordActivity.class);
            try {
                i1.putExtra("modualkey", "time_cards");
                i1.putExtra("key", timeCardData.getTimecard_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(i1, 210);
        } else if (action.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this,
                    "time_cards", "manage_timecards.php",
                    timeCardData.getTimecard_id());
        }
    }

    /**
     * Copies the module's action list and changes only the delete entry. Delete is visible only
     * when delete_timecard write access, the user's allow_delete_module_items and time_cards write
     * access are all set.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> list = new ArrayList<>();
        ArrayList<ActionView> moduleAction_list = ActionView.getActionList(ActionView.ModuleClass.employee_time_card);
        Modules delete_timecard = getMenuModule("delete_timecard");

        for (int i = 0; i < moduleAction_list.size(); i++) {
            ActionView model = moduleAction_list.get(i);

            if (model.getId() == ActionView.ActionId.delete.getId()) {
                if (!checkIdIsEmpty(delete_timecard.getCan_write())
                        && !checkIdIsEmpty(loginUser(EmployeeTimeCardActivity.this).getAllow_delete_module_items())
                        && !checkIdIsEmpty(menuModule.getCan_write())) {
                    model.setVisible(true);
                } else {
                    model.setVisible(false);
                }
            }
            list.add(model);
        }
        return list;
    }

    /**
     * Configures the notes editor for the current state.
     */
    private void setCommonNotes() {
        binding.inNote.editCommonNotes.setMenuModule(menuModule);
        String projectId = "";

        try {
            // Project id from the tvProject tag when present; notes added in the editor then carry
            // it.
            if (binding.tvProject.getTag() instanceof ProjectData) {
                ProjectData projectData = ((ProjectData) binding.tvProject.getTag());
                projectId = projectData.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!checkIdIsEmpty(projectId)) {
            binding.inNote.editCommonNotes.setProjectId(projectId);
        }
        // With write access, an existing card's notes load as editable and the editor is tied to
        // its id. Without write access, notes are shown read-only in preview mode, and an empty
        // list is used when there is no card.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (timeCardData != null) {
                binding.inNote.editCommonNotes.setRecordId(timeCardData.getTimecard_id());
                binding.inNote.editCommonNotes.setNew(false);
                binding.inNote.editCommonNotes.setNotes(timeCardData.getNotes_data());
            } else
                binding.inNote.editCommonNotes.setNew(false);
        } else {
            if (timeCardData != null)
                binding.inNote.editCommonNotes.setNotes(timeCardData.getNotes_data(), false);
            else
                binding.inNote.editCommonNotes.setNotes(new ArrayList<CommonNotesModel.Data>(), false);
            binding.inNote.editCommonNotes.setPreviewMode(true);
        }
    }

    public void updateLocation(boolean forceUpdate) {
        // Without GPS for time cards no coordinates are sent.
        if (!isGPS) {
            application.setCurrentLogitude(0.0);
            application.setCurrentLatitude(0.0);
            return;
        }
        // In GPS mode a new fix is requested only when tracking is on for the user, location
        // services are on and forceUpdate is true; every caller in this class passes true.
        // Otherwise the stored coordinates stay as they are.
        if (loginUser(EmployeeTimeCardActivity.this).getTrack_gps_location().equals("1")
                && LocationProvider.getInstance().checkGpsEnable(EmployeeTimeCardActivity.this) && forceUpdate) {
            LocationHelper.INSTANCE.requestLocationUpdate(EmployeeTimeCardActivity.this, null);
            application.updateLatLong();
        }
    }

    /**
     * Asks Play services whether the location settings meet a high-accuracy request. On SUCCESS a
     * fix is requested and the map is re-centred after 2 s; on RESOLUTION_REQUIRED the system
     * dialog opens with requestCode. Other status codes do nothing.
     */
    private void displayLocationSettingsRequest(Context context, boolean forNew, int requestCode) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        googleApiClient.connect();

        // The intervals only shape the settings check; this request is not used to receive
        // updates.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(result -> {
            // The client is needed only for this one check, so it disconnects as soon as the
            // result arrives.
            googleApiClient.disconnect();
            Status status = result.getStatus();
            int statusCode = status.getStatusCode();
            if (statusCode == LocationSettingsStatusCodes.SUCCESS) {
                updateLocation(true);
                movieToCurrent = false;
                handler.postDelayed(runnable, 2000);
            } else if (statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    status.startResolutionForResult(EmployeeTimeCardActivity.this, requestCode);
                } catch (IntentSender.SendIntentException e) {
                }
            }
        });
    }

    private void getModuleSetting(boolean isLoader) {
        Map<String, String> objectHashMap = new HashMap<>();
        objectHashMap.put("op", "get_module_dashboard");
        objectHashMap.put("module_id", menuModule.getModule_id());
        // Loads the module dashboard settings. A reply without module_setting or one of its three
        // keys throws, and the catch then clears the clock-in and common custom field sections.
        new PostRequest(EmployeeTimeCardActivity.this, objectHashMap, isLoader, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject moduleSetting = new JSONObject(response).getJSONObject("module_setting");
                    String allowTimecardTags = moduleSetting.getString("allow_timecard_tags");
                    String allowServiceTicket = moduleSetting.getString("allow_service_ticket_in_timecard");
                    try {
                        // The server's service ticket flag is stored in the user settings before
                        // the visibility check reads it.
                        userSettings(EmployeeTimeCardActivity.this).setAllow_service_ticket_in_timecard(allowServiceTicket);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Service ticket rows show only with service_tickets read access and the flag
                    // set.
                    if (hasAccessReadWithEnable("service_tickets")
                            && !checkIdIsEmpty(allowServiceTicket)
                            && !checkIdIsEmpty(userSettings(EmployeeTimeCardActivity.this).getAllow_service_ticket_in_timecard())) {
                        binding.llServiceTicket.setVisibility(View.VISIBLE);
                        binding.mainServiceTicket.setVisibility(View.VISIBLE);
                    } else {
                        binding.llServiceTicket.setVisibility(View.GONE);
                        binding.mainServiceTicket.setVisibility(View.GONE);
                    }
                    // Tag rows follow allow_timecard_tags alone.
                    if (!checkIdIsEmpty(allowTimecardTags)) {
                        binding.llTags.setVisibility(View.VISIBLE);
                        binding.mainTags.setVisibility(View.VISIBLE);
                    } else {
                        binding.llTags.setVisibility(View.GONE);
                        binding.mainTags.setVisibility(View.GONE);
                    }
                    // Module-level custom fields are used only for the new-card form; an existing
                    // card's fields come from setCustomTabData.
                    if (timeCardData == null) {
                        String customFieldJson = moduleSetting.getString("custom_field_form_json_decode");
                        // "[]" means no fields and gives empty clock-in and common lists with no
                        // saved values. An unparsable or null result does the same.
                        if (customFieldJson.equals("[]")) {
                            setClockInCustomFields(new ArrayList<>(), new ArrayList<>(), null);
                        } else {
                            TimeCardData.TimeCardCustomField customField = new Gson()
                                    .fromJson(customFieldJson, TimeCardData.TimeCardCustomField.class);
                            if (customField != null) {
                                setClockInCustomFields(customField.getClockin(), customField.getCommon(), null);
                            } else {
                                setClockInCustomFields(new ArrayList<>(), new ArrayList<>(), null);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setClockInCustomFields(new ArrayList<>(), new ArrayList<>(), null);
                }
            }

            // A failed request leaves the rows and custom fields as they were.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        }).execute();
    }

    /**
     * Builds all three sections from the card's saved form definition and its values (form_array),
     * then wires Save. Each call reassigns the Save listener.
     */
    private void setCustomTabData() {
        if (timeCardData.getCustom_field_form_json_decode() != null) {
            setClockOutCustomFields(timeCardData.getCustom_field_form_json_decode().getClockin(),
                    timeCardData.getCustom_field_form_json_decode().getCommon(),
                    timeCardData.getCustom_field_form_json_decode().getClockout(), timeCardData.getForm_array());
        } else {
            setClockOutCustomFields(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                    timeCardData.getForm_array());
        }
        // Save validates only the common fields, then sends them with
        // updateTimeCardCustomFields(true).
        binding.saveBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!binding.customFieldsView.isValidData()) {
                    try {
                        binding.inTab.bottomTabs.getTabAt(getTabIndex(binding.inTab.bottomTabs, "custom")).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ContractorApplication.showToast(EmployeeTimeCardActivity.this, "Please Enter Required Data.", false);
                    return;
                }
                updateTimeCardCustomFields(true);
            }
        });
    }

    /**
     * New-card form: the clock-in and common sections are built and the clock-out list is passed
     * as empty.
     */
    public void setClockInCustomFields(ArrayList<CustomField> customFieldsClockIn, ArrayList<CustomField> customFields,
                                       JsonObject form_array) {
        if (binding.customFieldsViewClockedIn != null) {
            binding.customFieldsViewClockedIn.createCustomFields(customFieldsClockIn, form_array, true);
            binding.customFieldsView.createCustomFields(customFields, form_array, true);
            setCustomFields(customFieldsClockIn, customFields, new ArrayList<>());
        }
    }

    /**
     * Existing card: all three sections are built from the same saved values.
     */
    public void setClockOutCustomFields(ArrayList<CustomField> customFieldsClockIn, ArrayList<CustomField> customFields,
                                        ArrayList<CustomField> customFieldsClockOut, JsonObject form_array) {
        if (binding.customFieldsViewClockedIn != null) {
            binding.customFieldsViewClockedIn.createCustomFields(customFieldsClockIn, form_array, true);
            binding.customFieldsView.createCustomFields(customFields, form_array, true);
            binding.customFieldsViewClockedOut.createCustomFields(customFieldsClockOut, form_array, true);
            setCustomFields(customFieldsClockIn, customFields, customFieldsClockOut);
        }
    }

    /**
     * Decides which custom field sections, the placeholder and Save are shown.
     */
    public void setCustomFields(ArrayList<CustomField> customFieldsClockIn, ArrayList<CustomField> customFields,
                                ArrayList<CustomField> customFieldsClockout) {
        // The placeholder text uses the module's plural name in both slots of the format string.
        binding.tvNoCutomField.setText(String.format(getString(R.string.formatter_text_for_no_custom_field),
                menuModule.getPlural_name(), menuModule.getPlural_name()));
        // All three lists empty: the placeholder shows and every section and Save are hidden.
        if (customFieldsClockout.isEmpty() && customFieldsClockIn.isEmpty() && customFields.isEmpty()) {
            binding.llNoData.setVisibility(View.VISIBLE);
            binding.saveBtn.setVisibility(View.GONE);
            binding.llClockedIn.setVisibility(View.GONE);
            binding.llClockedOut.setVisibility(View.GONE);
            binding.customFieldsViewClockedOut.setVisibility(View.GONE);
            binding.llCommon.setVisibility(View.GONE);
        } else {
            binding.llNoData.setVisibility(View.GONE);
            // Save appears only for an existing card; on the clock-in form the values are sent by
            // addNewTimeCard.
            if (timeCardData != null) {
                binding.saveBtn.setVisibility(View.VISIBLE);
            }
            if (!customFieldsClockIn.isEmpty()) {
                binding.llClockedIn.setVisibility(View.VISIBLE);
            } else {
                binding.llClockedIn.setVisibility(View.GONE);
            }
            if (!customFields.isEmpty()) {
                binding.llCommon.setVisibility(View.VISIBLE);
            } else {
                binding.llCommon.setVisibility(View.GONE);
            }
            // The placeholder follows the clock-in and common lists only. A card with clock-out
            // fields alone keeps it unless the stopped branch below hides it.
            if (customFieldsClockIn.isEmpty() && customFields.isEmpty()) {
                binding.llNoData.setVisibility(View.VISIBLE);
            } else {
                binding.llNoData.setVisibility(View.GONE);
            }
            // Running card: clock-in fields are locked and the clock-out section is hidden.
            // Stopped card: the clock-out fields show only when present, and both the clock-in and
            // clock-out fields are locked. The common section stays editable in both cases.
            if (timeCardData != null) {
                if (!timeCardData.getTimecard_status().equals("stop")) {
                    binding.customFieldsViewClockedIn.setEnable(false);
                    binding.llClockedOut.setVisibility(View.GONE);
                    binding.customFieldsViewClockedOut.setVisibility(View.GONE);
                } else {
                    if (!customFieldsClockout.isEmpty()) {
                        binding.llClockedOut.setVisibility(View.GONE);
                        binding.customFieldsViewClockedOut.setVisibility(View.VISIBLE);
                        binding.llCommon.setVisibility(View.VISIBLE);
                        binding.llNoData.setVisibility(View.GONE);
                    } else if (customFieldsClockIn.isEmpty() && customFields.isEmpty()) {
                        binding.llNoData.setVisibility(View.VISIBLE);
                    } else {
                        binding.llNoData.setVisibility(View.GONE);
                    }
                    binding.customFieldsViewClockedIn.setEnable(false);
                    binding.customFieldsViewClockedOut.setEnable(false);
                }
            } else {
                // No card: the clock-out section stays hidden.
                binding.customFieldsViewClockedOut.setVisibility(View.GONE);
                binding.llClockedOut.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the selected tag names sorted case-insensitively: tvTags on one line joined by commas,
     * pTvTag one per line. For example Roof then crew is shown as "crew, Roof". With none, tvTags
     * is empty and pTvTag shows "-".
     */
    public void tagCategorySelected() {
        ArrayList<String> tagNames = new ArrayList<>();
        if (tagCategoryHashMap.size() != 0) {
            StringBuilder tags = new StringBuilder();
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                if (tagCategoryData != null) {
                    if (tags.toString().equalsIgnoreCase("")) {
                        tags = new StringBuilder(tagCategoryData.getName());
                        tagNames.add(tags.toString().trim());
                    } else {
                        tagNames.add(tagCategoryData.getName().trim());
                        tags.append(", ").append(tagCategoryData.getName());
                    }
                }
            }
            // Sorting affects only the display; request bodies use the map's insertion order of
            // ids.
            Collections.sort(tagNames, (first, second) -> first.compareToIgnoreCase(second));
            binding.tvTags.setText(TextUtils.join(", ", tagNames));
            binding.pTvTag.setText(TextUtils.join(",\n", tagNames));
        } else {
            binding.tvTags.setText("");
            binding.pTvTag.setText("-");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the notes editor and the three custom field views before the switch
        // below, whatever its request code.
        binding.inNote.editCommonNotes.onActivityResult(requestCode, resultCode, data);
        binding.customFieldsView.onActivityResult(requestCode, resultCode, data);
        binding.customFieldsViewClockedIn.onActivityResult(requestCode, resultCode, data);
        binding.customFieldsViewClockedOut.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 200, project picker with result 10: the project comes from the intent map under
            // project_data and is removed after use. A new project resets the service ticket label
            // to Unassigned and hides the ticket buttons.
            case 200:
                if (resultCode == 10) {

                    if (application.getIntentMap().containsKey("project_data")) {
                        ProjectData obj = (ProjectData) application.getIntentMap().get("project_data");
                        if (obj != null) {
                            binding.tvProject.setText(obj.getProject_name());
                            binding.tvProject.setTag(obj);

                            application.getIntentMap().remove("project_data");

                            binding.tvServiceTicket.setText("Unassigned");
                            getFullProjectDetails(obj.getId());
                            getFullSTDetails("");
                        }

                    }
                }
                break;
            // 210, delete with result 10: refreshes the list fragment if it exists, returns result
            // 72 and closes.
            case 210:
                if (resultCode == 10) {

                    try {
                        ConstantData.timeCardFragment.refreshView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setResult(72);
                    finish();
                }
                break;
            // 300, cost code with result 10: the choice comes from the intent map under
            // cost_code_data.
            case 300:
                if (resultCode == 10) {
                    if (application.getIntentMap().containsKey("cost_code_data")) {
                        CodeCostData object = (CodeCostData) application.getIntentMap().get("cost_code_data");

                        // Example: name "Framing" with csi code "06" gives "Framing (06)"; an
                        // empty code gives just "Framing".
                        String code_name = object.getCsi_name();
                        if (!object.getCsi_code().equalsIgnoreCase("")) {
                            code_name = object.getCsi_name() + " (" + object.getCsi_code() + ")";
                        }
                        // New card: the label and tag are set at once and sent later with
                        // add_timecard.
                        if (timeCardData == null) {
                            binding.tvCostCode.setText(code_name);
                            binding.tvCostCode.setTag(object);
                        } else {
                            // Existing card: picking the same csi code and name does nothing,
                            // since break leaves the switch. Otherwise the change waits for
                            // confirmation.
                            if (object.getCsi_code().equals(
                                    timeCardData.getCost_code_csi_code())
                                    && object.getCsi_name().equals(
                                    timeCardData.getCost_code_name())) {
                                break;
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder
                                    (EmployeeTimeCardActivity.this, R.style.MyAlertDialogStyle);
                            builder.setTitle("Time Card");
                            builder.setMessage("Are you sure you want to change cost code? ");
                            builder.setNegativeButton("No", (dialog, which) -> {

                            });
                            String finalCode_name = code_name;
                            builder.setPositiveButton("Yes", (dialog, which) -> {
                                dialog.dismiss();
                                binding.tvCostCode.setText(finalCode_name);
                                binding.tvCostCode.setTag(object);
                                try {
                                    // A card on break first asks about resuming; a running card
                                    // sends a cost_code update built from the new tag.
                                    if (timeCardData.getTimecard_status().equalsIgnoreCase("break")) {
                                        onBreackCheckCondition();
                                    } else {
                                        updateTimeCard(new TimeCardDataHandler().setAction("cost_code"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            });
                            builder.show();


                        }
                    }
                }
                break;
            // 400, service ticket with result 10: the ticket comes from the model map and is
            // removed after use.
            case 400:
                if (resultCode == 10) {
                    if (application.getModelTypeMap().get("service_tickets") instanceof ServiceTicketsData) {
                        ServiceTicketsData serviceTicketsData = (ServiceTicketsData) application.getModelTypeMap().get("service_tickets");

                        application.getModelTypeMap().remove("service_tickets");

                        String serviceTicket = BaseActivity.getSTTimeCardName(serviceTicketsData);
                        // When the ticket has a project, that project replaces the chosen one.
                        // Otherwise the project slot gets the timecard_service_ticket type's key
                        // and name, and getFullProjectDetails("") hides the project buttons.
                        if (!checkIdIsEmpty(serviceTicketsData.getProject_id())
                                && !checkIdIsEmpty(serviceTicketsData.getProject_name())) {
                            ProjectData projectData = new ProjectData();

                            projectData.setId(serviceTicketsData.getProject_id());
                            projectData.setProject_name(serviceTicketsData.getProject_name());


                            binding.tvProject.setText(serviceTicketsData.getProject_name());
                            binding.tvProject.setTag(projectData);
                            getFullProjectDetails(serviceTicketsData.getProject_id());
                        } else {
                            Types type = getType("timecard_service_ticket");

                            ProjectData projectData = new ProjectData();

                            projectData.setId(type.getKey());
                            projectData.setProject_name(type.getName());


                            binding.tvProject.setText(type.getName());
                            binding.tvProject.setTag(projectData);
                            getFullProjectDetails("");
                        }
                        // If the label already shows this ticket's name, the ticket tag and
                        // buttons are left unchanged.
                        if (Objects.requireNonNull(binding.tvServiceTicket.getText()).toString().equalsIgnoreCase(serviceTicket))
                            break;
                        binding.tvServiceTicket.setText(BaseActivity.getSTTimeCardName(serviceTicketsData));
                        binding.tvServiceTicket.setTag(serviceTicketsData);
                        getFullSTDetails(serviceTicketsData.getService_ticket_id());


                    }
                }
                break;
            // 900, tags with result 11: the dialog's map replaces the current one. An existing
            // card saves its tags at once; a new card sends them later with add_timecard.
            case 900:
                if (resultCode == 11) {
                    tagCategoryHashMap = (LinkedHashMap<String, TagCategoryData>) application.getIntentMap().get("tagCategoryHashMap");

                    application.getIntentMap().remove("tagCategoryHashMap");
                    application.getIntentMap().remove("tagCategoryHashMap");
                    tagCategorySelected();
                    if (timeCardData != null) {
                        updateTimeCardTags();
                    }
                }
                break;
            // 600 (project or ticket change), 700 (history edit) and 5000 (missed entry) reload
            // the card on RESULT_OK.
            case 600:
            case 700:
            case 5000:
                if (resultCode == Activity.RESULT_OK) {
                    if (timeCardData != null) {
                        getTimeCardDetail(timeCardData.getTimecard_id());
                    }
                }
                break;
            // 71, clock-out screen with RESULT_OK.
            case 71:

                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {

                        // A Tab extra of History means the user chose to review history: the
                        // History tab is shown and, when no modified copy exists yet and modifying
                        // is allowed, one is created through the modify button.
                        if ("History".equals(data.getStringExtra("Tab"))) {
                            Objects.requireNonNull(binding.inTab.bottomTabs.getTabAt(getTabIndex(binding.inTab.bottomTabs,
                                    "History"))).select();
                            onHistoryTabSelect();
                            if (timeCardData != null) {
                                if (checkIdIsEmpty(timeCardData.getModify_history()) && menuModule.getAllow_modify_timecard().equalsIgnoreCase("1")) {
                                    binding.modifyBtn.performClick();
                                }

                            }
                        } else {
                            // Otherwise the common custom fields are saved silently and the stop
                            // is sent with the clock-out answers. The two requests are sent one
                            // after the other without waiting for each other.
                            updateTimeCardCustomFields(false);
                            String any_injuries = data.getStringExtra("any_injuries");
                            String injury_notes = data.getStringExtra("injury_notes");
                            String need_revise_time = data.getStringExtra("need_revise_time");
                            String verify_time_confirm_text = data.getStringExtra("verify_time_confirm_text");
                            String close_service_ticket = data.getStringExtra("close_service_ticket");
                            String task_note = data.getStringExtra("task_note");
                            String create_daily_log = data.getStringExtra("create_daily_log");
                            String toggle_notify_customer = data.getStringExtra("toggle_notify_customer");


                            updateTimeCard(new TimeCardDataHandler().setAction("stop")
                                    .setAny_injuries(any_injuries)
                                    .setInjury_notes(injury_notes)
                                    .setNeed_revise_time(need_revise_time)
                                    .setVerify_time_confirm_text(verify_time_confirm_text)
                                    .setTask_note(task_note)
                                    .setClose_service_ticket(close_service_ticket)
                                    .setCreate_daily_log(create_daily_log)
                                    .setToggle_notify_customer(toggle_notify_customer)

                            );
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shown after a cost code change on a card that is on break. Yes resumes, and the resume
     * request carries the new cost code from the tag.
     */
    @SuppressLint("ResourceType")
    public void onBreackCheckCondition() {
        AlertDialog.Builder builder = new
                AlertDialog.Builder
                (EmployeeTimeCardActivity.this, R.style.MyAlertDialogStyle);
        builder.setTitle("Time Card");
        builder.setMessage("You are currently on Break, do you want to Resume ?");
        builder.setNegativeButton("No", (dialog, which) -> {
            dialog.dismiss();
            // No reloads the card, and updateData then puts the server's cost code back into the
            // label and tag.
            getTimeCardDetail(timeCardData.getTimecard_id());
        });
        builder.setPositiveButton("Yes", (dialog, which) -> {
            dialog.dismiss();
            resumeTimeCard();
        });
        builder.show();
    }

    private void addNewTimeCard() {
        // In GPS tracking mode, coordinates of exactly 0 for both latitude and longitude stop the
        // start. The loader stops, a GPS message shows, and either the settings prompt opens or a
        // new fix is requested, so the next tap can succeed.
        if (isGPS
                && loginUser(context).getTrack_gps_location().equals("1")
                && application.getCurrentLatitude() == 0.00
                && application.getCurrentLogitude() == 0.00) {
            stopprogressdialog();
            AlartMsg(getString(R.string.txt_gps_desc));

            if (!LocationProvider.getInstance().checkGpsEnable(this)) {
                displayLocationSettingsRequest(EmployeeTimeCardActivity.this, false, REQUEST_CHECK_SETTINGS2);
            } else {
                updateLocation(true);
            }
            return;
        }

        // Start stays disabled until either callback re-enables it, which blocks a second add
        // while one is pending.
        binding.llStart.setEnabled(false);

        // Ids come from the view tags, not from the labels; an untagged field sends "".
        String project_id = "", service_ticket_id = "", code_id = "";


        if (binding.tvProject.getTag() instanceof ProjectData) {
            ProjectData projectData = ((ProjectData) binding.tvProject.getTag());
            project_id = projectData.getId();
        }
        if (binding.tvServiceTicket.getTag() instanceof ServiceTicketsData) {
            ServiceTicketsData serviceTicketsData = ((ServiceTicketsData) binding.tvServiceTicket.getTag());
            service_ticket_id = serviceTicketsData.getService_ticket_id();
        }
        if (binding.tvCostCode.getTag() instanceof CodeCostData) {
            CodeCostData costCodeData = ((CodeCostData) binding.tvCostCode.getTag());
            code_id = costCodeData.getCode_id();
        }

        // clock_in_time is the device's local time as HH:mm:ss, while timecard_start_time carries
        // the label text in hh:mm a.
        String currentDateAndTime = new CustomDateFormat("HH:mm:ss").format(new Date());

        // Tag ids are joined with commas in map order, e.g. ids 4 then 9 give "4,9"; an empty map
        // gives "".
        StringBuilder tags = new StringBuilder();
        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                if (tagCategoryData != null) {
                    if (tags.toString().equalsIgnoreCase("")) {
                        tags = new StringBuilder(tagCategoryData.getTag_id());
                    } else {
                        tags.append(",").append(tagCategoryData.getTag_id());
                    }
                }
            }
        }
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("op", "add_timecard");
        objectHashMap.put("device_token_id", sharedPreferenceHelper.getTokenId());
        objectHashMap.put("company_id", application.getCompany_id());
        objectHashMap.put("user_id", application.getUser_id());
        objectHashMap.put("service_ticket_id", service_ticket_id);
        objectHashMap.put("allow_service_tickets", "1");
        objectHashMap.put("project_id", project_id);
        objectHashMap.put("cost_code_id", code_id);
        objectHashMap.put("any_injuries", "");
        objectHashMap.put("type", "employee");
        objectHashMap.put("timecard_start_time", binding.tvclockin.getText().toString());
        objectHashMap.put("timecard_start_time_change", timecard_start_time_change);

        objectHashMap.put("clock_in_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), new Date().getTime()));
        objectHashMap.put("clock_in_time", currentDateAndTime);
        objectHashMap.put("injury_notes", "");
        // Clock-in coordinates are sent only in GPS tracking mode, otherwise as empty strings.
        if (isGPS && loginUser(context).getTrack_gps_location().equals("1")) {
            objectHashMap.put("clockin_latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
            objectHashMap.put("clockin_longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
        } else {
            objectHashMap.put("clockin_latitude", "");
            objectHashMap.put("clockin_longitude", "");
        }
        objectHashMap.put("notes", "");
        objectHashMap.put("action", "start");
        objectHashMap.put("clockin", "1");
        objectHashMap.put("clockinmultiple", "1");
        objectHashMap.put("tags", tags.toString());


        objectHashMap.put("curr_time", ConstantData.GetCurruntTDateAndTime());

        // Each note from the editor becomes one JSON object, sent beside the form fields.
        ArrayList<JSONObject> jsonArray = new ArrayList<>();

        ArrayList<CommonNotesModel.Data> commonNotesModels = binding.inNote.editCommonNotes.getCommonNotesModels();
        if (commonNotesModels != null && !commonNotesModels.isEmpty()) {
            try {
                for (int i = 0; i < commonNotesModels.size(); i++) {
                    CommonNotesModel.Data data = commonNotesModels.get(i);

                    Map<String, Object> objectMap = new HashMap<>();
                    objectMap.put("title", data.getTitle());
                    objectMap.put("description", data.getDescription());
                    objectMap.put("project_id", data.getProject_id());
                    objectMap.put("module_key", data.getModule_key());
                    ArrayList<ImageSelect> imageList = data.getImageSelectList();


                    ArrayList<String> imgList = new ArrayList<>();
                    ArrayList<ImageSelect> newImageList = new ArrayList<>();
                    // Gallery images already on the server are sent by id in attach_image, joined
                    // by commas. New local images are converted by ConstantData.getImageJsonObject
                    // and listed as strings under aws_files_url.
                    for (int j = 0; j < imageList.size(); j++) {
                        if (imageList.get(j).isAppGallery()) {
                            if (!checkIdIsEmpty(imageList.get(j).getId()))
                                imgList.add(imageList.get(j).getId());
                        } else {
                            newImageList.add(imageList.get(j));
                        }
                    }

                    objectMap.put("attach_image", TextUtils.join(",", imgList));

                    ArrayList<JsonObject> filesArrays = ConstantData.getImageJsonObject(newImageList);
                    if (!filesArrays.isEmpty()) {
                        ArrayList<String> awsFileList = new ArrayList<>();
                        for (int ii = 0; ii < filesArrays.size(); ii++) {
                            awsFileList.add(filesArrays.get(ii).toString());
                        }
                        objectMap.put("aws_files_url", awsFileList);
                    }

                    jsonArray.add(new JSONObject(objectMap));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // On the clock-in form timeCardData is null, so both ids are empty.
        String customfieldform_id = timeCardData == null ? "" : timeCardData.getCustom_field_id();
        String main_id = timeCardData == null ? "" : timeCardData.getTimecard_id();
        // Each custom field view's values become request fields. They are merged clock-in, then
        // common, then clock-out, so for a shared key the later map wins.
        Map<String, Object> map = CommonApisCalls.saveCustomField2(EmployeeTimeCardActivity.this, binding.customFieldsView, customfieldform_id, main_id,
                menuModule.getModule_id(), application.getUser_id(), application.getCompany_id());
        Map<String, Object> map1 = CommonApisCalls.saveCustomField2(EmployeeTimeCardActivity.this, binding.customFieldsViewClockedIn, customfieldform_id, main_id,
                menuModule.getModule_id(), application.getUser_id(), application.getCompany_id());
        Map<String, Object> map2 = CommonApisCalls.saveCustomField2(EmployeeTimeCardActivity.this, binding.customFieldsViewClockedOut, customfieldform_id, main_id,
                menuModule.getModule_id(), application.getUser_id(), application.getCompany_id());

        // The signature values are taken from the three maps before merging. They are combined
        // into one JSONArray in the order common, clock-in, clock-out, which then replaces the
        // merged custom_signature value.
        Object object = map.get("custom_signature");
        Object object1 = map1.get("custom_signature");
        Object object2 = map2.get("custom_signature");

        objectHashMap.putAll(map1);
        objectHashMap.putAll(map);
        objectHashMap.putAll(map2);

        JSONArray array = new JSONArray();
        try {
            if (object instanceof JSONArray) {
                JSONArray signature = (JSONArray) object;
                for (int i = 0; i < signature.length(); i++) {
                    array.put(signature.get(i));
                }
            }

            if (object1 instanceof JSONArray) {
                JSONArray signature = (JSONArray) object1;
                for (int i = 0; i < signature.length(); i++) {
                    array.put(signature.get(i));
                }
            }

            if (object2 instanceof JSONArray) {
                JSONArray signature = (JSONArray) object2;
                for (int i = 0; i < signature.length(); i++) {
                    array.put(signature.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        objectHashMap.put("custom_signature", array);
        // The form map and the notes list are sent together in one request.
        Call<TimeCardUpdateResponce> call = mAPIService.add_timecard_from_screen(objectHashMap, jsonArray);
        call.enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Response<TimeCardUpdateResponce> response) {
                binding.llStart.setEnabled(true);
                stopprogressdialog();
                // A non-successful HTTP reply or an empty body only re-enables Start and stops the
                // loader.
                if (response.isSuccessful() && response.body() != null) {
                    // On success the new card becomes the application's current card, the timer
                    // service starts with a copy of it, and updateData turns the form into the
                    // running view.
                    if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                        PermissionHelper.checkBackGroundLocationPermission(EmployeeTimeCardActivity.this);

                        application.cleverTapEventTracking(menuModule, "Added");
                        timeCardData = response.body().getData();
                        application.setCurrentTimecard(timeCardData);
                        application.pushFirebase(timeCardData);
                        application.startTimerService(SaveModelTimeCardData.copyFrom(timeCardData));
                        updateData();
                        // The list fragment and dashboard widget are refreshed through static
                        // references only when those exist.
                        if (ConstantData.timeCardFragment != null)
                            ConstantData.timeCardFragment.refreshView();

                        if (ConstantData.dashBoardFragment2 != null)
                            ConstantData.dashBoardFragment2.updateTimeCardWidget(timeCardData);
                        // A card on a service ticket posts a deleteTodos event on the EventBus
                        // with that ticket's id.
                        if (!BaseActivity.checkIdIsEmpty(timeCardData.getService_ticket_id())) {
                            EventBus.getDefault().post(new DefaultEvent("deleteTodos", timeCardData.getService_ticket_id()));

                        }
                    } else {
                        // The server refused: its message is shown and the form stays for another
                        // attempt.
                        ContractorApplication.showToast(EmployeeTimeCardActivity.this, response.body().getMessage(), true);
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Throwable t) {
                binding.llStart.setEnabled(true);
                stopprogressdialog();

                ConstantData.ErrorMessage(EmployeeTimeCardActivity.this, t);
            }
        });

    }

    public void getTimeCardDetail(String time_card_id) {
        startprogressdialog();
        mAPIService.get_timecard_detail("get_timecard_detail", application.getCompany_id(),
                application.getUser_id(), time_card_id, "1").enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Response<TimeCardUpdateResponce> response) {
                // Every reply, good or bad, stops the refresh spin, the loader and all three
                // pull-to-refresh indicators.
                binding.inToolbar.ivActionEdit.clearAnimation();

                stopprogressdialog();
                binding.flDetails.refreshComplete();
                binding.llNotes.refreshComplete();
                binding.llHistory.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // The reply replaces timeCardData and the whole screen is rebuilt.
                        timeCardData = response.body().getData();
                        updateData();
                        getFullProjectDetails(timeCardData.getProject_id());

                        // A reply with has_added_auto_break "1" passes the card to
                        // pushFirebaseAutoBreak.
                        if (response.body().getHas_added_auto_break().equalsIgnoreCase("1")) {
                            application.pushFirebaseAutoBreak(response.body().getData());
                        }
                        // The user's own card only: a running card becomes the current card and
                        // the timer service restarts with it. A stopped card that is still the
                        // current one is cleared from the application and from the saved running
                        // data, and the list and widget refresh. Another user's card leaves this
                        // global state untouched.
                        if (!isOtherUserTimeCard()) {
                            if (!timeCardData.getTimecard_status().equalsIgnoreCase("stop")) {
                                application.setCurrentTimecard(timeCardData);
                                application.updateTimeCardTimer(timeCardData);
                                application.startTimerService(SaveModelTimeCardData.copyFrom(timeCardData));
                            } else {
                                if (application.getCurrentTimecard() != null &&
                                        application.getCurrentTimecard().getTimecard_id().
                                                equalsIgnoreCase(timeCardData.getTimecard_id())) {
                                    application.setCurrentTimecard(null);
                                    application.getSharedPreferenceHelper().putRunningTimeCardData(null);
                                    if (ConstantData.timeCardFragment != null) {
                                        ConstantData.timeCardFragment.refreshView();
                                    }
                                    if (ConstantData.dashBoardFragment2 != null) {
                                        ConstantData.dashBoardFragment2.updateTimeCardWidget(timeCardData);
                                    }
                                }
                            }
                        }


                        // An intent with action StopTimeCard opens the clock-out flow once, after
                        // the first load of a card that is not yet stopped. Clearing the action
                        // prevents repeats on later reloads, and clearing isBaseOpen lets
                        // onStopTimecard go ahead.
                        if (getIntent().getAction() != null && getIntent().getAction().equalsIgnoreCase("StopTimeCard")) {
                            if (timeCardData != null && !timeCardData.getTimecard_status().equalsIgnoreCase("stop")) {
                                getIntent().setAction(null);
                                isBaseOpen = false;

                                onStopTimecard();
                            }
                        }


                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Throwable t) {
                binding.inToolbar.ivActionEdit.clearAnimation();
                binding.flDetails.refreshComplete();
                binding.llNotes.refreshComplete();
                binding.llHistory.refreshComplete();
                stopprogressdialog();

                ConstantData.ErrorMessage(EmployeeTimeCardActivity.this, t);
            }
        });
    }

    /**
     * Switches the details panel from the start controls to the timer with the pause and stop
     * rows. updateData calls it for start and resume.
     */
    public void startTimer() {
        binding.llMap.setVisibility(View.GONE);
        binding.llStart.setVisibility(View.GONE);
        binding.clokinmain.setVisibility(View.GONE);
        binding.tvTimer.setVisibility(View.VISIBLE);
        binding.llPauseStop.setVisibility(View.VISIBLE);
        binding.llPauseStop1.setVisibility(View.VISIBLE);
    }

    private void updateData() {
        String cost_code = "";

        // A loaded card always shows the timer panel instead of the clock-in map.
        binding.llMap.setVisibility(View.GONE);
        binding.llTimer.setVisibility(View.VISIBLE);
        binding.tvTimer.setVisibility(View.VISIBLE);

        // Tabs are added only when missing, so repeated calls after each reload keep one of each.
        // The usual order is Details, History at index 1, Notes right after History, then Custom
        // last.
        if (!isTabAvailable(binding.inTab.bottomTabs, "Details")) {
            binding.inTab.bottomTabs.addTabLanguage(binding.inTab.bottomTabs.newTab().setText("Details"), true);
        }
        // When the screen was opened for history, History is added through the boolean form of
        // addTabLanguage. A card without a modified copy gets one at once when modifying is
        // allowed.
        if (isOpenHistoryTab && !isTabAvailable(binding.inTab.bottomTabs, "History")) {
            binding.inTab.bottomTabs.addTabLanguage(binding.inTab.bottomTabs.newTab().setText("History"), true);
            boolean isModify = timeCardData != null;
            if (checkIdIsEmpty(timeCardData.getModify_history()) & isModify && menuModule.getAllow_modify_timecard().equalsIgnoreCase("1")) {
                binding.modifyBtn.performClick();
            }
        }
        if (!isTabAvailable(binding.inTab.bottomTabs, "History")) {
            binding.inTab.bottomTabs.addTabLanguage(binding.inTab.bottomTabs.newTab().setText("History"), 1);
        }
        if (!isTabAvailable(binding.inTab.bottomTabs, "Notes")) {
            // The Notes tab appears with write access, or when the card already has notes to read.
            if (!checkIdIsEmpty(menuModule.getCan_write()) || !timeCardData.getNotes_data().isEmpty()) {
                if (isTabAvailable(binding.inTab.bottomTabs, "History")) {
                    binding.inTab.bottomTabs.addTabLanguage(binding.inTab.bottomTabs.newTab().setText("Notes"), 2);
                } else {
                    binding.inTab.bottomTabs.addTabLanguage(binding.inTab.bottomTabs.newTab().setText("Notes"), 1);
                }
            }
        }
        // Custom is always added at the end, after the other tabs.
        if (application.isWriteCustomFields()) {
            if (!isTabAvailable(binding.inTab.bottomTabs, "Custom")) {
                binding.inTab.bottomTabs.addTabLanguage(binding.inTab.bottomTabs.newTab().setText("Custom"), binding.inTab.bottomTabs.getTabCount());
            }
        }
        binding.inTab.bottomTabs.setVisibility(View.VISIBLE);

        // A stopped card shows the summary: employee with hours worked, date, overtime, injury,
        // project, service ticket and cost code text.
        if (isTimeCardStop()) {
            binding.flNew.setVisibility(View.GONE);
            binding.tvTimer.setVisibility(View.GONE);
            binding.flStop.setVisibility(View.VISIBLE);
            binding.tvEmployee.setVisibility(View.VISIBLE);
            setOvertime(timeCardData);
            setInjury(timeCardData);
            binding.tvEmployee.setText(timeCardData.getEmployee() + " (" + timeCardData.getHours_worked() + ")");
            binding.tvDate.setText(timeCardData.getClock_in_date());

            binding.pTvProject.setText(timeCardData.getProject_name());
            binding.pTvServiceTicket.setText(timeCardData.getService_ticket());
            try {
                // Example: name "Framing" and csi code "06" give "Framing (06)". If reading the
                // code throws, the cost code text stays empty and the placeholder shows.
                if (!timeCardData.getCost_code_csi_code().equalsIgnoreCase(""))
                    cost_code = timeCardData.getCost_code_name() + " (" + timeCardData.getCost_code_csi_code() + ")";
                else
                    cost_code = timeCardData.getCost_code_name();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cost_code.isEmpty()) {
                binding.pTvCostCode.setText("Unassinged");
            } else {
                binding.pTvCostCode.setText(cost_code);
            }
        } else {
            // A running card shows counter_seconds as elapsed time, e.g. "3725" becomes 3,725,000
            // ms for formatTimespan. An unparsable value shows zero.
            long milliSeconds = 0;
            try {
                milliSeconds = Long.parseLong(timeCardData.getCounter_seconds()) * 1000;
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.tvTimer.setText(formatTimespan(milliSeconds));
            binding.flNew.setVisibility(View.VISIBLE);
            binding.tvTimer.setVisibility(View.VISIBLE);
            binding.flStop.setVisibility(View.GONE);
            binding.tvEmployee.setVisibility(View.GONE);
            binding.tvRegular.setVisibility(View.GONE);

        }

        // The toolbar buttons show for any loaded card, since stopped or running covers every
        // status. The action menu shows only on stopped cards and only with write access.
        if (isTimeCardStop() || isTimeCardRunning()) {
            binding.inToolbar.llActionButton.setVisibility(View.VISIBLE);
            binding.inToolbar.ivActionEdit.setVisibility(View.VISIBLE);
            if (!checkIdIsEmpty(menuModule.getCan_write())) {
                binding.inToolbar.ivActionAction.setVisibility(isTimeCardStop() ? View.VISIBLE : View.GONE);
            } else {
                binding.inToolbar.ivActionAction.setVisibility(View.GONE);
            }
        } else {
            binding.inToolbar.llActionButton.setVisibility(View.GONE);
        }
        // start and resume show pause, break shows resume, and stop shows the summary. Other
        // statuses keep the visibility set above.
        if (timeCardData.getTimecard_status().equalsIgnoreCase("start") || timeCardData.getTimecard_status().equalsIgnoreCase("resume")) {

            startTimer();
            binding.llStart.setVisibility(View.GONE);
            binding.clokinmain.setVisibility(View.GONE);
            binding.llResume.setVisibility(View.GONE);
            binding.llResume1.setVisibility(View.GONE);
            binding.llPause.setVisibility(View.VISIBLE);
            binding.llPause1.setVisibility(View.VISIBLE);
            binding.llPauseStop.setVisibility(View.VISIBLE);
            binding.llPauseStop1.setVisibility(View.VISIBLE);

        } else if (timeCardData.getTimecard_status().equalsIgnoreCase("break")) {
            binding.llStart.setVisibility(View.GONE);
            binding.clokinmain.setVisibility(View.GONE);
            binding.llPause.setVisibility(View.GONE);
            binding.llPause1.setVisibility(View.GONE);
            binding.llResume.setVisibility(View.VISIBLE);
            binding.llResume1.setVisibility(View.VISIBLE);
            binding.llPauseStop.setVisibility(View.VISIBLE);
            binding.llPauseStop1.setVisibility(View.VISIBLE);

        } else if (timeCardData.getTimecard_status().equalsIgnoreCase("stop")) {

            binding.flNew.setVisibility(View.GONE);
            binding.flStop.setVisibility(View.VISIBLE);
            binding.llPauseStop1.setVisibility(View.GONE);
        }

        // The selection views are refilled from the card and tagged with fresh model objects, so
        // later updateTimeCard2 calls send the card's current ids. An empty project id leaves
        // tvProject as it was.
        if (!checkIdIsEmpty(timeCardData.getProject_id())) {
            ProjectData projectData = new ProjectData();
            projectData.setId(timeCardData.getProject_id());
            projectData.setProject_name(timeCardData.getProject_name());
            binding.tvProject.setText(timeCardData.getProject_name());
            binding.tvProject.setTag(projectData);
            getFullProjectDetails(timeCardData.getProject_id());
        }
        // A card without a cost code shows Unassigned.
        if (!checkIdIsEmpty(timeCardData.getCost_code_id())) {
            CodeCostData costCodeData = new CodeCostData();
            costCodeData.setCode_id(timeCardData.getCost_code_id());
            costCodeData.setCsi_code(timeCardData.getCost_code_csi_code());
            costCodeData.setCsi_name(timeCardData.getCost_code_name());

            String cost_code1 = costCodeData.getCsi_name();
            if (!checkIdIsEmpty(costCodeData.getCsi_code())) {
                cost_code1 = costCodeData.getCsi_name() + " (" + costCodeData.getCsi_code() + ")";
            }
            binding.tvCostCode.setText(cost_code1);
            binding.tvCostCode.setTag(costCodeData);
        } else {
            binding.tvCostCode.setText("Unassigned");
        }

        if (!checkIdIsEmpty(timeCardData.getService_ticket_id())) {
            ServiceTicketsData serviceTicketsData = new ServiceTicketsData();
            serviceTicketsData.setService_ticket_id(timeCardData.getService_ticket_id());
            serviceTicketsData.setTitle(timeCardData.getService_ticket());

            binding.tvServiceTicket.setText(timeCardData.getService_ticket());
            binding.tvServiceTicket.setTag(serviceTicketsData);

        } else {
            binding.tvServiceTicket.setText("Unassigned");
        }

        // Called even with an empty ticket id, which hides the ticket buttons.
        getFullSTDetails(timeCardData.getService_ticket_id());
        setCommonNotes();
        // The tag category list is kept in ConstantData.tagTCCategoryList and fetched only when it
        // is null or empty.
        if (ConstantData.tagTCCategoryList != null && !ConstantData.tagTCCategoryList.isEmpty()) {
            setTags();
        } else {
            getTagCategoryList();
        }
        // The history, custom field and injury views are rebuilt from the same card on every call.
        setHistoryTab();
        setCustomTabData();
        checkTextViewEmpty(binding.pTvInjury);
        // Buttons are disabled without write access, or for another user's card when the user may
        // not update other employees' cards.
        if (checkIdIsEmpty(menuModule.getCan_write())) {
            disableButton();
        } else if (isOtherUserTimeCard() && checkIdIsEmpty(loginUser(EmployeeTimeCardActivity.this).getAllow_update_other_emp_timecards())) {
            disableButton();

        }
        // Another user's card runs its own local timer here.
        if (isOtherUserTimeCard()) {
            startTimerForOtherUser();
        }
    }

    /**
     * Greys out and disables every clock action, hides the picker arrows and Save, and locks all
     * three custom field views.
     */
    private void disableButton() {
        binding.llStart.setEnabled(false);
        binding.llStart.setBackgroundResource(R.drawable.time_card_gray_bg);
        binding.llPause.setEnabled(false);
        binding.llPause.setBackgroundResource(R.drawable.time_card_gray_bg);
        binding.llPause1.setEnabled(false);
        binding.llPause1.setBackgroundResource(R.drawable.time_card_gray_bg);
        binding.llResume.setEnabled(false);
        binding.llResume.setBackgroundResource(R.drawable.time_card_gray_bg);
        binding.llResume1.setEnabled(false);
        binding.llResume1.setBackgroundResource(R.drawable.time_card_gray_bg);
        binding.llStop.setEnabled(false);
        binding.llStop.setBackgroundResource(R.drawable.time_card_gray_bg);
        binding.llStop1.setEnabled(false);
        binding.llStop1.setBackgroundResource(R.drawable.time_card_gray_bg);

        binding.arrowProject.setVisibility(View.GONE);
        binding.flProject.setEnabled(false);
        binding.arrowST.setVisibility(View.GONE);
        binding.flServiceTicket.setEnabled(false);
        binding.arrowCostCode.setVisibility(View.GONE);
        binding.flCostCode.setEnabled(false);
        binding.arrowTags.setVisibility(View.GONE);
        binding.flTags.setEnabled(false);
        binding.llSaveBtn.setVisibility(View.GONE);
        binding.customFieldsView.setEnable(false);
        binding.customFieldsViewClockedIn.setEnable(false);
        binding.customFieldsViewClockedOut.setEnable(false);
    }

    /**
     * Seeds otherUserTime from counter_seconds and ticks it every second only while the status is
     * start or resume. Any pending tick is removed first, so repeated updateData calls do not
     * stack timers. For other statuses the fixed elapsed time is shown.
     */
    private void startTimerForOtherUser() {
        otherUserTime = 0;
        String time_card_status = timeCardData.getTimecard_status();
        try {
            otherUserTime = Long.parseLong(timeCardData.getCounter_seconds());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (time_card_status.equals("start") ||
                time_card_status.equals("resume")) {
            handlerTimer.removeCallbacks(timerRunnable);
            handlerTimer.post(timerRunnable);
        } else {
            handlerTimer.removeCallbacks(timerRunnable);
            binding.tvTimer.setText(formatTimespan(otherUserTime * 1000));
        }
    }

    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Shows the current count, then increments it. For example, with 60 the label shows
            // 60,000 ms and the next tick shows 61 s.
            long milliSeconds = (otherUserTime++) * 1000;
            binding.tvTimer.setText(formatTimespan(milliSeconds));
            handlerTimer.postDelayed(this, 1000);
        }
    };

    private void setOvertime(TimeCardData employeeData) {

        // The overtime row shows only when both regular and overtime hours are present.
        if (checkIsEmpty(employeeData.getRegular_hours()) || checkIsEmpty(employeeData.getOvertime_hours())) {
            binding.llOTView.setVisibility(View.GONE);

        } else {
            binding.llOTView.setVisibility(View.VISIBLE);
            binding.tvRegular.setText(languageHelper.getStringFromString("Regular Time") + " (" + employeeData.getRegular_hours() + ") "
                    + languageHelper.getStringFromString("Overtime") + " (" + employeeData.getOvertime_hours() + ")");
        }
    }

    /**
     * Fetches the timecards tag categories into ConstantData.tagTCCategoryList, which later
     * updateData calls reuse, then maps the card's tag ids to them.
     */
    public void getTagCategoryList() {
        startprogressdialog();
        Call<TagCategoryResponce> call = mAPIService.get_tag_categories_tc("get_tag_categories", "timecards",
                application.getUser_id(), application.getCompany_id());
        call.enqueue(new Callback<TagCategoryResponce>() {
            @Override
            public void onResponse(@NonNull Call<TagCategoryResponce> call, @NonNull Response<TagCategoryResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body().getSuccess().equalsIgnoreCase("1")) {
                    ConstantData.tagTCCategoryList = response.body().getData();
                    setTags();
                }
            }

            @Override
            public void onFailure(@NonNull Call<TagCategoryResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EmployeeTimeCardActivity.this, t);
            }
        });

    }

    private void setInjury(TimeCardData employeeData) {

        try {
            // any_injuries "1" gives "Yes - ", "0" gives "No" and anything else gives "". The
            // injury notes are appended after that text.
            if (employeeData.getAny_injuries().equalsIgnoreCase("1")) {
                binding.pTvInjury.setText("Yes - ");
            } else if (employeeData.getAny_injuries().equalsIgnoreCase("0")) {
                binding.pTvInjury.setText("No");
            } else {
                binding.pTvInjury.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With a linked incident, a second line "Incident #<company id>" is made clickable. The
        // span starts at the length of the first part: with "No", empty notes and incident 15, it
        // covers "\nIncident #15", indexes 2 to 15.
        if (!checkIdIsEmpty(employeeData.getIncident_id()) &&
                !checkIdIsEmpty(employeeData.getCompany_incident_id())) {
            String textView = binding.pTvInjury.getText() + employeeData.getInjury_notes();
            String textView1 = textView + "\nIncident #" + employeeData.getCompany_incident_id();

            int clickStartIndex = textView.length();
            int clickEndIndex = textView1.length();

            SpannableString spannableStringValue = new SpannableString(textView1);
            spannableStringValue.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Opens the incident preview through setModelType when the user can read
                    // incidents; otherwise a toast names the incidents module.
                    if (hasAccessReadWithEnable("incidents")) {
                        IncidentsData data = new IncidentsData();
                        data.setIncident_id(employeeData.getIncident_id());
                        application.setModelType(data);
                        Intent i1 = new Intent(context, PreviewIncidentActivity.class);
                        startActivity(i1);
                    } else {
                        ContractorApplication.showToast(EmployeeTimeCardActivity.this, String.format(
                                getResources().getString(R.string.msg_access), getMenuModule("incidents").getPlural_name()), true);
                    }
                }

                // The link is drawn in a fixed colour and underlined.
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#2770ff"));
                    ds.setUnderlineText(true);
                }
            }, clickStartIndex, clickEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is required for the ClickableSpan to receive taps.
            binding.pTvInjury.setMovementMethod(LinkMovementMethod.getInstance());
            binding.pTvInjury.setText(spannableStringValue, TextView.BufferType.SPANNABLE);
        } else {
            binding.pTvInjury.setText(binding.pTvInjury.getText() + employeeData.getInjury_notes());
        }
    }

    public void setTags() {
        // Rebuilds the selected-tag map from the card's comma-separated tag ids, matched against
        // the cached category list. With no card the map is only cleared and the labels are left
        // alone.
        tagCategoryHashMap.clear();
        if (timeCardData != null) {
            String tagArray[];
            try {
                // Example: "4,9" selects the categories with ids 4 and 9. Ids not in the list are
                // dropped, and an exception such as null tags stops the matching partway.
                if (timeCardData.getTags().contains(",")) {
                    tagArray = timeCardData.getTags().split(",");
                } else {
                    tagArray = new String[]{timeCardData.getTags()};
                }
                for (String s : tagArray) {
                    for (int i = 0; i < ConstantData.tagTCCategoryList.size(); i++) {
                        TagCategoryData temp = ConstantData.tagTCCategoryList.get(i);
                        if (temp.getTag_id().equalsIgnoreCase(s)) {
                            tagCategoryHashMap.put(temp.getTag_id(), temp);

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            tagCategorySelected();
        }
    }

    private void setHistoryTab() {

        // Builds the original and modified history lists, the location list and the map points.
        timecardHistoryData1 = new ArrayList<>();
        timecardHistorymodifyData1 = new ArrayList<>();
        ArrayList<History> locationHistoryData = new ArrayList<>();
        ArrayList<Object> timecardWorkLocationData = new ArrayList<>();
        // Example: with a modified copy and entries whose has_modified is 1, 0 and 0, the first
        // goes to the original list and the other two to the modified list.
        if (checkIdIsEmpty(timeCardData.getModify_history())) {
            timecardHistoryData1.addAll(timeCardData.getHistory());
        } else {
            for (int i = 0; i < timeCardData.getHistory().size(); i++) {
                if (timeCardData.getHistory().get(i).getHas_modified().equalsIgnoreCase("1")) {
                    timecardHistoryData1.add(timeCardData.getHistory().get(i));
                } else {
                    timecardHistorymodifyData1.add(timeCardData.getHistory().get(i));
                }

            }
        }

        // The location list takes only entries with modified_detail_id "0" whose action is a punch
        // or a project, ticket or cost code change. The map list then adds every location track
        // point after them.
        for (int i = 0; i < timeCardData.getHistory().size(); i++) {
            if (timeCardData.getHistory().get(i).getModified_detail_id().equalsIgnoreCase("0")) {
                if ((timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("break") ||
                        timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("start") ||
                        timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("project") ||
                        timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("project_cost_code") ||
                        timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("service_ticket") ||
                        timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("service_cost_code") ||
                        timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("cost_code") ||
                        timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("resume") ||
                        timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("stop"))) {
                    locationHistoryData.add(timeCardData.getHistory().get(i));
                    timecardWorkLocationData.add(timeCardData.getHistory().get(i));
                }
            }

        }

        for (int i = 0; i < timeCardData.getLocation_tracks().size(); i++) {
            timecardWorkLocationData.add(timeCardData.getLocation_tracks().get(i));
        }

        // Rows in the original list are editable only while no modified copy exists and the module
        // allows modifying with write access.
        boolean allow_modify_timecard = checkIdIsEmpty(timeCardData.getModify_history()) && menuModule.getAllow_modify_timecard().equalsIgnoreCase("1") && menuModule.getCan_write().equalsIgnoreCase("1");
        RecyclerViewHistoryAdapter timecardHistoryAdapter = new RecyclerViewHistoryAdapter(this, allow_modify_timecard, timecardHistoryData1);

        binding.listViewTimecardHistory.setLayoutManager(new LinearLayoutManager(this));
        binding.listViewTimecardHistory.setNestedScrollingEnabled(false);
        // Decorations are added only once, so repeated calls do not stack dividers.
        if (binding.listViewTimecardHistory.getItemDecorationCount() == 0) {
            binding.listViewTimecardHistory.addItemDecoration(new ItemDecorator(this, false));
        }

        binding.listViewTimecardHistory.setAdapter(timecardHistoryAdapter);


        RecyclerViewModifyHistoryAdapter recyclerViewModifyHistoryAdapter = new RecyclerViewModifyHistoryAdapter(this, timecardHistorymodifyData1, menuModule);
        binding.listViewModifiedTimecardHistory.setLayoutManager(new LinearLayoutManager(this));
        binding.listViewModifiedTimecardHistory.setNestedScrollingEnabled(false);
        if (binding.listViewModifiedTimecardHistory.getItemDecorationCount() == 0) {
            binding.listViewModifiedTimecardHistory.addItemDecoration(new ItemDecorator(this, false));
        }

        binding.listViewModifiedTimecardHistory.setAdapter(recyclerViewModifyHistoryAdapter);

        RecyclerViewWorkLocationAdapter recyclerViewWorkLocationAdapter = new RecyclerViewWorkLocationAdapter(this, locationHistoryData);

        binding.listViewTimecardLocation.setLayoutManager(new LinearLayoutManager(this));
        binding.listViewTimecardLocation.setNestedScrollingEnabled(false);
        if (binding.listViewTimecardLocation.getItemDecorationCount() == 0) {
            binding.listViewTimecardLocation.addItemDecoration(new ItemDecorator(this, false));
        }
        binding.listViewTimecardLocation.setAdapter(recyclerViewWorkLocationAdapter);


        // The work-location section and the stop map show only when GPS tracking for time cards is
        // set and at least one punch has a location. The view tag 1 or 0 records this for the map
        // call below.
        if (userSettings(EmployeeTimeCardActivity.this) != null
                && userSettings(EmployeeTimeCardActivity.this).getTrack_gps_for_time_cards().equalsIgnoreCase("1")
                && !locationHistoryData.isEmpty()) {
            binding.layoutWorkLocation.setVisibility(View.VISIBLE);
            binding.llMapStop.setVisibility(View.VISIBLE);
            binding.llMapStop.setTag(1);
        } else {
            binding.layoutWorkLocation.setVisibility(View.GONE);
            binding.llMapStop.setVisibility(View.GONE);
            binding.llMapStop.setTag(0);

        }
        try {
            // With write access, Modify and Verify show. Once a modified copy exists, the original
            // list collapses behind the pin toggle, its title becomes Original Time Card, and
            // llModify shows.
            if (!checkIdIsEmpty(menuModule.getCan_write())) {
                binding.modifyBtn.setVisibility(View.VISIBLE);
                binding.verifyBtn.setVisibility(View.VISIBLE);
                binding.lltimecardtitle.setText("Time Card");
                binding.pinArrow.setVisibility(View.GONE);
                binding.llPinAttachment.setVisibility(View.GONE);
                binding.lltimecardtitle.setVisibility(View.VISIBLE);
                binding.listViewTimecardHistory.setVisibility(View.VISIBLE);
                if (menuModule.getAllow_modify_timecard().equalsIgnoreCase("1")) {
                    if (checkIdIsEmpty(timeCardData.getModify_history())) {
                        binding.llModify.setVisibility(View.GONE);
                        binding.modifyBtn.setVisibility(View.VISIBLE);
                        binding.lltimecardtitle.setText("Time Card");
                        binding.pinArrow.setVisibility(View.GONE);
                        binding.llPinAttachment.setVisibility(View.GONE);
                        binding.lltimecardtitle.setVisibility(View.VISIBLE);
                        binding.listViewTimecardHistory.setVisibility(View.VISIBLE);
                    } else {
                        binding.llModify.setVisibility(View.VISIBLE);
                        binding.modifyBtn.setVisibility(View.GONE);
                        binding.lltimecardtitle.setText("Original Time Card");
                        binding.pinArrow.setVisibility(View.VISIBLE);
                        binding.llPinAttachment.setVisibility(View.VISIBLE);
                        binding.lltimecardtitle.setVisibility(View.VISIBLE);
                        binding.listViewTimecardHistory.setVisibility(View.GONE);
                    }
                } else {
                    binding.modifyBtn.setVisibility(View.GONE);
                    binding.llModify.setVisibility(View.GONE);
                    binding.lltimecardtitle.setText("Time Card");
                    binding.pinArrow.setVisibility(View.GONE);
                    binding.llPinAttachment.setVisibility(View.GONE);
                    binding.lltimecardtitle.setVisibility(View.VISIBLE);
                    binding.listViewTimecardHistory.setVisibility(View.VISIBLE);
                }

            } else {
                // Without write access, the original list stays visible with the pin, and Modify
                // and Verify are hidden.
                binding.modifyBtn.setVisibility(View.GONE);
                binding.verifyBtn.setVisibility(View.GONE);
                binding.lltimecardtitle.setText("Original Time Card");
                binding.pinArrow.setVisibility(View.VISIBLE);
                binding.llPinAttachment.setVisibility(View.VISIBLE);
                binding.lltimecardtitle.setVisibility(View.VISIBLE);
                binding.listViewTimecardHistory.setVisibility(View.VISIBLE);
            }
            // Verify shows only for a stopped, unverified card when the user can read
            // time_verification and supervisor verification is on. This overrides the visibility
            // set above.
            Modules menuVerify = getMenuModule("time_verification");
            if (timeCardData.getTimecard_status().equalsIgnoreCase("stop")
                    && !checkIdIsEmpty(menuVerify.getCan_read()) && checkIdIsEmpty(timeCardData.getIs_verified())
                    && application.getVerify_time_by_supervisor().equalsIgnoreCase("1")) {
                binding.verifyBtn.setVisibility(View.VISIBLE);
            } else {
                binding.verifyBtn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The stop map is drawn only in GPS mode and only when the section above was enabled.
        if (isGPS && binding.llMapStop.getTag() != null && binding.llMapStop.getTag().equals(1)) {
            showWorkLocationMap(timecardWorkLocationData);
        }
    }

    private void showWorkLocationMap(ArrayList<Object> data) {
        // The map is loaded once; later calls reuse it. The my-location dot is enabled only with a
        // location permission, as setMyLocationEnabled requires.
        if (mapStop == null) {
            mapStopFragment.getMapAsync(googleMap -> {
                mapStop = googleMap;
                mapStop.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.
                        checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    mapStop.setMyLocationEnabled(true);
                }
                mapStopFragment.setListener(() -> binding.nsDetails.requestDisallowInterceptTouchEvent(true));
                showWorkLocationMarker(data);
            });
        } else {
            showWorkLocationMarker(data);
        }
    }

    private void showWorkLocationMarker(ArrayList<Object> data) {
        // Old markers are cleared first, so each rebuild shows only the current points.
        mapStop.clear();
        ArrayList<LatLng> latLngPolygon = new ArrayList<>();
        Marker firstMarker = null;
        LatLng firstLatLng = null;

        for (Object object : data) {
            LatLng latLng;
            Marker marker;


            String value = "";
            double latitude = 0;
            double longitude = 0;
            // Marker titles for history entries: project, cost code and ticket changes get fixed
            // labels, an automatic clock-out is shown as Clocked Out (By Rule), and anything else
            // uses the raw action.
            if (object instanceof History) {
                History historyData = (History) object;
                if (historyData.getAction().equalsIgnoreCase("project")) {
                    value = "Project Change";
                } else if (historyData.getAction().equalsIgnoreCase("project_cost_code")) {
                    value = "Project & Cost Code Change";
                } else if (historyData.getAction().equalsIgnoreCase("service_ticket")) {
                    value = "Service Ticket Change";
                } else if (historyData.getAction().equalsIgnoreCase("cost_code")) {
                    value = "Cost Code Change";
                } else if (historyData.getIs_auto_clock_out().equalsIgnoreCase("1")) {
                    value = "Clocked Out (By Rule)";
                } else {
                    value = historyData.getAction();
                }
                // An unparsable coordinate stays 0, which keeps the point off the map below.
                try {
                    latitude = Double.parseDouble(historyData.getCheckin_latitude());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    longitude = Double.parseDouble(historyData.getCheckin_longitude());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (object instanceof LocationTreck) {
                LocationTreck locationTrack = (LocationTreck) object;
                try {
                    latitude = Double.parseDouble(locationTrack.getLatitude());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    longitude = Double.parseDouble(locationTrack.getLongitude());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // A point is plotted only when both coordinates are non-zero.
            if (latitude != 0.00 && longitude != 0.00) {
                latLng = new LatLng(latitude, longitude);


                latLngPolygon.add(latLng);

                if (firstLatLng == null) {
                    firstLatLng = latLng;
                }
                marker = mapStop.addMarker(new MarkerOptions()
                        .position(latLng)
                        .title(value));
                if (firstMarker == null) {
                    firstMarker = marker;
                }
            }
        }

        // The map row hides when no point was plotted.
        if (latLngPolygon.isEmpty()) {
            binding.llMapStop.setVisibility(View.GONE);
        } else {
            binding.llMapStop.setVisibility(View.VISIBLE);
        }
        // The first plotted point gets its info window opened and the camera moved to it at zoom
        // 19.
        if (firstMarker != null) {
            firstMarker.showInfoWindow();
        }

        if (firstLatLng != null && mapStop != null) {
            mapStop.moveCamera(CameraUpdateFactory.newLatLngZoom(firstLatLng, 19));

        }
    }

    /**
     * Status is compared case-insensitively. With no card, both this check and isTimeCardRunning
     * return false.
     */
    public boolean isTimeCardStop() {
        return timeCardData != null && timeCardData.getTimecard_status().
                equalsIgnoreCase("stop");
    }

    public boolean isTimeCardRunning() {
        return timeCardData != null && !timeCardData.getTimecard_status().
                equalsIgnoreCase("stop");
    }

    /**
     * True only when a card is loaded and its user_id differs from the signed-in user's id.
     */
    public boolean isOtherUserTimeCard() {
        return timeCardData != null && !timeCardData.getUser_id().equalsIgnoreCase(application.getUser_id());
    }

    public void copyTimeCardHistory(boolean isFromAdd) {
        try {
            startprogressdialog();
            // Sends copy_timecard_history for the card. On success the card is replaced and only
            // the History tab is rebuilt, not the whole screen.
            mAPIService.copy_timecard_history("copy_timecard_history", application.getCompany_id(), application.getUser_id(),
                    timeCardData.getTimecard_id(), sharedPreferenceHelper.getTokenId()).enqueue(new Callback<TimeCardUpdateResponce>() {
                @Override
                public void onResponse(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Response<TimeCardUpdateResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (response.body().getData() != null) {
                            application.cleverTapEventTracking(null, "Employee Card Modified");
                            timeCardData = response.body().getData();


                            setHistoryTab();
                            // With isFromAdd, the missed-entry screen opens next with the
                            // refreshed card and request 5000.
                            if (isFromAdd) {

                                application.getIntentMap().put("time_cards", timeCardData);
                                Intent i1 = new Intent(EmployeeTimeCardActivity.this, AddMissedEntryActivity.class);
                                startActivityForResult(i1, 5000);

                            }
                        }

                    }
                }

                @Override
                public void onFailure(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EmployeeTimeCardActivity.this, t);
                }
            });
        } catch (Exception e) {
            // If building the call throws, the loader is stopped here because no callback will
            // run.
            e.printStackTrace();
            stopprogressdialog();
        }
    }

    public void verifyTimeCard() {
        startprogressdialog();
        HashMap<String, String> objectHashMap = new HashMap<>();
        objectHashMap.put("op", "verify_timecard_details");
        objectHashMap.put("timecard_id", timeCardData.getTimecard_id());
        objectHashMap.put("company_id", application.getCompany_id());
        objectHashMap.put("user_id", application.getUser_id());
        objectHashMap.put("device_token_id", sharedPreferenceHelper.getTokenId());
        // Sent through add_timecard with op verify_timecard_details. On success the card is
        // replaced and the History tab rebuilt, where Verify hides once is_verified is no longer
        // empty.
        Call<TimeCardUpdateResponce> call = mAPIService.add_timecard(objectHashMap);
        call.enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Response<TimeCardUpdateResponce> response) {
                stopprogressdialog();

                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equals("1")) {
                    application.cleverTapEventTracking(menuModule, "Verified");

                    timeCardData = response.body().getData();
                    setHistoryTab();

                }
            }

            @Override
            public void onFailure(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Throwable t) {
                stopprogressdialog();

                ConstantData.ErrorMessage(EmployeeTimeCardActivity.this, t);
            }
        });

    }

    public void showModifyProjectSTDialog() {
        if (timeCardData == null) {
            return;
        }
        // The card goes through the intent map under time_cards; result 600 reloads it.
        application.getIntentMap().put("time_cards", timeCardData);
        Intent i1 = new Intent(EmployeeTimeCardActivity.this, UpdateTimeCardDetailsActivity.class);
        startActivityForResult(i1, 600);
    }


    public void deleteHistory(History history) {
        startprogressdialog();
        // Removes a history entry by its detail id through remove_auto_break_detail. On success
        // the server's card replaces the local one and the whole screen rebuilds.
        mAPIService.remove_auto_break_detail("remove_auto_break_detail",
                timeCardData.getTimecard_id(), history.getDetail_id(), application.getCompany_id(),
                application.getUser_id(), sharedPreferenceHelper.getTokenId()).
                enqueue(new Callback<TimeCardUpdateResponce>() {
                    @Override
                    public void onResponse(@NonNull Call<TimeCardUpdateResponce> call,
                                           @NonNull Response<TimeCardUpdateResponce> response) {
                        stopprogressdialog();
                        if (response.isSuccessful() && response.body() != null
                                && response.body().getSuccess().equalsIgnoreCase("1")) {
                            if (response.body().getData() != null) {
                                showToast(response.body().getMessage());
                                timeCardData = response.body().getData();
                                updateData();
                            }

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<TimeCardUpdateResponce> call,
                                          @NonNull Throwable t) {
                        stopprogressdialog();
                        ConstantData.ErrorMessage(EmployeeTimeCardActivity.this, t);
                    }
                });
    }

    public void showModifyHistoryDialog(final History preHistory, final History history, final History postHistory) {
        if (timeCardData == null) {
            return;
        }
        // Earlier entries are removed first, so a null argument cannot leave a value from a
        // previous edit in the intent map.
        application.getIntentMap().remove("preHistory");
        application.getIntentMap().remove("postHistory");
        application.getIntentMap().remove("history");

        application.getIntentMap().put("time_cards", timeCardData);
        Intent i1 = new Intent(EmployeeTimeCardActivity.this, ModifyEmpTimeCardDetailActivity.class);
        if (preHistory != null) {
            application.getIntentMap().put("preHistory", preHistory);
        }
        if (history != null) {
            application.getIntentMap().put("history", history);
        }
        if (postHistory != null) {
            application.getIntentMap().put("postHistory", postHistory);
        }
        // RESULT_OK for 700 reloads the card.
        startActivityForResult(i1, 700);
    }

    /**
     * Common entry point for the break, resume, stop and cost_code updates. It does nothing
     * without a card.
     */
    public void updateTimeCard(TimeCardDataHandler timeCardDataHandler) {

        if (timeCardData == null) {
            return;
        }
        startprogressdialog();
        if (isGPS && loginUser(context).getTrack_gps_location().equals("1")) {
            // In GPS tracking mode with either coordinate at 0, one location request runs and its
            // callback copies LocationHelper's coordinates into the application. If they are still
            // zero, the loader stops and a GPS message shows; otherwise the update is sent.
            if (application.getCurrentLatitude() == 0.00 || application.getCurrentLogitude() == 0.00) {
                LocationHelper.INSTANCE.requestLocationUpdate(EmployeeTimeCardActivity.this, () -> {
                    application.setCurrentLatitude(LocationHelper.INSTANCE.getCurrentLatitude());
                    application.setCurrentLogitude(LocationHelper.INSTANCE.getCurrentLogitude());
                    if (application.getCurrentLatitude() == 0.00 || application.getCurrentLogitude() == 0.00) {
                        stopprogressdialog();
                        AlartMsg(getString(R.string.txt_gps_desc));
                        updateLocation(true);

                    } else {
                        updateTimeCard2(timeCardDataHandler);
                    }
                });
            } else {
                updateTimeCard2(timeCardDataHandler);
            }
        } else {
            updateTimeCard2(timeCardDataHandler);
        }
    }

    public void updateTimeCard2(TimeCardDataHandler timeCardDataHandler) {
        String company_id = application.getCompany_id();
        String project_id = "";
        String service_ticket_id = "";
        String code_id = "";


        // Ids come from the view tags, so a pending project, ticket or cost code change is sent
        // with every action.
        if (binding.tvProject.getTag() instanceof ProjectData) {
            ProjectData projectData = ((ProjectData) binding.tvProject.getTag());
            project_id = projectData.getId();
        }
        if (binding.tvServiceTicket.getTag() instanceof ServiceTicketsData) {
            ServiceTicketsData serviceTicketsData = ((ServiceTicketsData) binding.tvServiceTicket.getTag());
            service_ticket_id = serviceTicketsData.getService_ticket_id();
        }
        if (binding.tvCostCode.getTag() instanceof CodeCostData) {
            CodeCostData costCodeData = ((CodeCostData) binding.tvCostCode.getTag());
            code_id = costCodeData.getCode_id();
        }
        // Tag ids are joined with commas in map order, the same way as in addNewTimeCard.
        StringBuilder tags = new StringBuilder();
        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                if (tagCategoryData != null) {
                    if (tags.toString().equalsIgnoreCase("")) {
                        tags = new StringBuilder(tagCategoryData.getTag_id());
                    } else {
                        tags.append(",").append(tagCategoryData.getTag_id());
                    }
                }
            }
        }
        String currentDateAndTime = new CustomDateFormat("HH:mm:ss").format(new Date());
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("op", "update_timecard");
        objectHashMap.put("device_token_id", sharedPreferenceHelper.getTokenId());
        objectHashMap.put("company_id", company_id);
        objectHashMap.put("user_id", application.getUser_id());
        objectHashMap.put("service_ticket_id", service_ticket_id);
        objectHashMap.put("allow_service_tickets", "1");
        objectHashMap.put("project_id", project_id);
        objectHashMap.put("cost_code_id", code_id);
        objectHashMap.put("any_injuries", timeCardDataHandler.getAny_injuries());
        objectHashMap.put("need_revise_time", timeCardDataHandler.getNeed_revise_time());
        objectHashMap.put("verify_time_confirm_text", timeCardDataHandler.getVerify_time_confirm_text());
        objectHashMap.put("tags", tags.toString());
        // Coordinates here depend on use_gps_for_time_card being exactly "1", not on isGPS. For
        // example a setting of "2" makes isGPS true but sends empty coordinates.
        if (userSettings(context).getUse_gps_for_time_card().equalsIgnoreCase("1") && loginUser(context).getTrack_gps_location().equals("1")) {
            objectHashMap.put("latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
            objectHashMap.put("longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
        } else {

            objectHashMap.put("latitude", "");
            objectHashMap.put("longitude", "");
        }
        // A stop adds the clock-out coordinates, task note, ticket closing choice and the clockout
        // flag. It also merges any map stored in the intent map under the card's id, which is
        // removed after a successful stop of the user's own card.
        if (timeCardDataHandler.getAction().equals("stop")) {
            if (userSettings(context).getUse_gps_for_time_card().equalsIgnoreCase("1") && loginUser(context).getTrack_gps_location().equals("1")) {
                objectHashMap.put("clockout_latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
                objectHashMap.put("clockout_longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
            } else {
                objectHashMap.put("clockout_latitude", "");
                objectHashMap.put("clockout_longitude", "");
            }
            objectHashMap.put("task_note", timeCardDataHandler.getTask_note());
            objectHashMap.put("close_service_ticket", timeCardDataHandler.getClose_service_ticket());
            objectHashMap.put("clockout", "1");
            if (application.getIntentMap().get(timeCardData.getTimecard_id()) != null)
                objectHashMap.putAll((Map<? extends String, ?>) application.getIntentMap().get(timeCardData.getTimecard_id()));
        }
        // clock_out_time is the device's local time as HH:mm:ss and is sent with every action, not
        // only stop.
        objectHashMap.put("clock_out_time", currentDateAndTime);
        objectHashMap.put("injury_notes", timeCardDataHandler.getInjury_notes());
        // Notes come from the card object, not from the notes editor.
        objectHashMap.put("notes", timeCardData.getNotes());
        objectHashMap.put("timecard_id", timeCardData.getTimecard_id());
        objectHashMap.put("action", timeCardDataHandler.getAction());
        objectHashMap.put("type", "employee");
        objectHashMap.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        try {
            mAPIService.add_timecard2(objectHashMap).enqueue(new Callback<TimeCardUpdateResponce>() {
                @Override
                public void onResponse(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Response<TimeCardUpdateResponce> response) {
                    stopprogressdialog();

                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // deleteTodos is posted with the ticket id of the card as it was
                            // before the reply replaces it.
                            if (!BaseActivity.checkIdIsEmpty(timeCardData.getService_ticket_id())) {

                                EventBus.getDefault().post(new DefaultEvent("deleteTodos", timeCardData.getService_ticket_id()));
                            }
                            timeCardData = response.body().getData();
                            updateData();
                            // The user's own card: the timer service restarts with a copy. A
                            // stopped card is cleared as current and reloaded; any other status
                            // becomes the current card.
                            if (!isOtherUserTimeCard()) {
                                application.pushFirebase(timeCardData);
                                application.startTimerService(SaveModelTimeCardData.copyFrom(timeCardData));
                                if (timeCardData.getTimecard_status().equalsIgnoreCase("stop")) {
                                    application.getIntentMap().remove(timeCardData.getTimecard_id());
                                    application.setCurrentTimecard(null);
                                    application.getSharedPreferenceHelper().putRunningTimeCardData(null);
                                    getTimeCardDetail(timeCardData.getTimecard_id());
                                } else {
                                    application.setCurrentTimecard(timeCardData);
                                }

                                if (ConstantData.timeCardFragment != null)
                                    ConstantData.timeCardFragment.refreshView();

                                if (ConstantData.dashBoardFragment2 != null)
                                    ConstantData.dashBoardFragment2.updateTimeCardWidget(timeCardData);
                            } else {
                                // Another user's stopped card opens the daily log here when
                                // create_daily_log is "1". The check after this excludes that
                                // case, so the editor opens only once.
                                if (timeCardData.getTimecard_status().equalsIgnoreCase("stop")) {

                                    if (timeCardDataHandler.getCreate_daily_log().equals("1")) {
                                        application.setModelType(null);
                                        Intent i1 = new Intent(context, EditDailyLogActivity.class);
                                        if (timeCardData.getProject_id().matches("\\d+")) {
                                            i1.putExtra("project_name", timeCardData.getProject_name());
                                            i1.putExtra("id", timeCardData.getProject_id());
                                        }
                                        context.startActivity(i1);
                                    }
                                    getTimeCardDetail(timeCardData.getTimecard_id());
                                }
                            }


                            if (!(isOtherUserTimeCard() && timeCardData.getTimecard_status().equalsIgnoreCase("stop")) && timeCardDataHandler.getCreate_daily_log().
                                    equalsIgnoreCase("1")) {
                                application.setModelType(null);
                                Intent i1 = new Intent(context, EditDailyLogActivity.class);
                                if (timeCardData.getProject_id().matches("\\d+")) {
                                    i1.putExtra("project_name", timeCardData.getProject_name());
                                    i1.putExtra("id", timeCardData.getProject_id());
                                }
                                context.startActivity(i1);
                            }
                        } else {
                            // The server refused: its message is shown and the card is reloaded to
                            // undo local changes such as the cost code label.
                            ContractorApplication.showToast(EmployeeTimeCardActivity.this, response.body().getMessage(), true);
                            getTimeCardDetail(timeCardData.getTimecard_id());

                        }

                    }
                    // isBaseOpen is cleared after any reply but not on a network failure.
                    isBaseOpen = false;
                }

                @Override
                public void onFailure(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Throwable t) {
                    stopprogressdialog();

                    ConstantData.ErrorMessage(EmployeeTimeCardActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves only the common custom fields, with action Customfield and clockin "2". With showtost
     * true (the Save button) it shows a loader, a toast, and rebuilds from the reply. With false
     * (just before a stop) the reply is ignored.
     */
    public void updateTimeCardCustomFields(Boolean showtost) {
        if (timeCardData == null) {
            return;
        }
        if (showtost) {

            startprogressdialog();
        }
        String company_id = application.getCompany_id();
        String project_id = "";


        if (binding.tvProject.getTag() instanceof ProjectData) {
            ProjectData projectData = ((ProjectData) binding.tvProject.getTag());
            project_id = projectData.getId();
        }

        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("op", "update_employee_timecard");
        objectHashMap.put("device_token_id", sharedPreferenceHelper.getTokenId());
        objectHashMap.put("company_id", company_id);
        objectHashMap.put("user_id", application.getUser_id());
        objectHashMap.put("custom_field_id", timeCardData.getCustom_field_id());
        objectHashMap.put("project_id", project_id);
        // Coordinates here follow track_gps_location alone; untracked users send "0.0".
        if (loginUser(context).getTrack_gps_location().equals("1")) {
            objectHashMap.put("latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
            objectHashMap.put("longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
        } else {
            objectHashMap.put("latitude", "0.0");
            objectHashMap.put("longitude", "0.0");
        }

        objectHashMap.put("timecard_id", timeCardData.getTimecard_id());
        objectHashMap.put("action", "Customfield");
        objectHashMap.put("clockin", "2");
        objectHashMap.put("type", "employee");
        objectHashMap.put("curr_time", ConstantData.GetCurruntTDateAndTime());

        String customfieldform_id = timeCardData == null ? "" : timeCardData.getCustom_field_id();
        String main_id = timeCardData == null ? "" : timeCardData.getTimecard_id();
        // Only customFieldsView is converted, so clock-in and clock-out values are not part of
        // this save.
        Map<String, Object> map = CommonApisCalls.saveCustomField2(EmployeeTimeCardActivity.this, binding.customFieldsView, customfieldform_id, main_id,
                menuModule.getModule_id(), application.getUser_id(), application.getCompany_id());
        objectHashMap.putAll(map);
        try {
            mAPIService.add_timecard2(objectHashMap).enqueue(new Callback<TimeCardUpdateResponce>() {
                @Override
                public void onResponse(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Response<TimeCardUpdateResponce> response) {
                    if (showtost) {
                        stopprogressdialog();
                    }
                    if (response.isSuccessful() && response.body() != null) {
                        if (showtost) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                ContractorApplication.showToast(EmployeeTimeCardActivity.this, response.body().getMessage(), true);
                                timeCardData = response.body().getData();
                                updateData();
                            } else {
                                ContractorApplication.showToast(EmployeeTimeCardActivity.this, response.body().getMessage(), true);
                                getTimeCardDetail(timeCardData.getTimecard_id());

                            }

                        }
                    }
                    isBaseOpen = false;
                }

                @Override
                public void onFailure(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Throwable t) {
                    if (showtost) {
                        stopprogressdialog();

                        ConstantData.ErrorMessage(EmployeeTimeCardActivity.this, t);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateTimeCardTags() {

        // Sends the selected tag ids for an existing card and shows the server's message. An empty
        // selection sends an empty tags value, and the card is not reloaded afterwards.
        StringBuilder tags = new StringBuilder();
        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                if (tagCategoryData != null) {
                    if (tags.toString().equalsIgnoreCase("")) {
                        tags = new StringBuilder(tagCategoryData.getTag_id());
                    } else {
                        tags.append(",").append(tagCategoryData.getTag_id());
                    }
                }
            }
        }
        Map<String, String> objectHashMap = new HashMap<>();
        objectHashMap.put("op", "update_timecard_tags");
        objectHashMap.put("timecard_id", timeCardData.getTimecard_id());
        objectHashMap.put("tags", tags.toString());
        objectHashMap.put("device_token_id", sharedPreferenceHelper.getTokenId());


        // A reply without a message field throws and is only printed, so no toast appears.
        new PostRequest(EmployeeTimeCardActivity.this, objectHashMap, true, response -> {
            try {
                JSONObject object = new JSONObject(response);

                String msg = object.getString("message");
                ContractorApplication.showToast(EmployeeTimeCardActivity.this, msg, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen goes to the background.
        hideSoftKeyboardRunnable(this);
    }

    /**
     * An incident deletion event reloads the card, which rebuilds the injury line from the
     * server's data.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("incidentsDELETED")) {
            if (timeCardData != null)
                getTimeCardDetail(timeCardData.getTimecard_id());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard is needed because onStart runs on every return to the screen, while
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending timer ticks and map-centring posts are removed, so neither runs after the views
        // are gone. The shared selection map and the tag map are then reset to empty maps.
        handlerTimer.removeCallbacks(timerRunnable);
        handler.removeCallbacks(runnable);
        ConstantData.seletedHashMap = new LinkedHashMap<>();
        EventBus.getDefault().unregister(this);
        tagCategoryHashMap = new LinkedHashMap<>();
    }

    Runnable runnable = new Runnable() {
        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            // Retry every second until the map and a location fix are available.
            if (map == null || application.getCurrentLatitude() == 0.0 || application.getCurrentLogitude() == 0.0) {
                movieToCurrent = false;
                handler.postDelayed(this, 1000);
            } else if (!movieToCurrent) {
                movieToCurrent = true;
                try {
                    // Coordinates are rounded half-even to 6 decimal places, e.g. 40.71234567
                    // becomes 40.712346. If that fails, the raw values are used.
                    BigDecimal bd1 = BigDecimal.valueOf(application.getCurrentLatitude());
                    bd1 = bd1.setScale(6, RoundingMode.HALF_EVEN);

                    BigDecimal bd2 = BigDecimal.valueOf(application.getCurrentLogitude());
                    bd2 = bd2.setScale(6, RoundingMode.HALF_EVEN);
                    LatLng latLng = new LatLng(Double.parseDouble(bd1.toString()), Double.parseDouble(bd2.toString()));
                    // Zoom 17 centres closely on the fix. Earlier markers are not cleared, so each
                    // centring adds one more.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                    map.addMarker(new MarkerOptions().position(latLng));
                } catch (Exception e) {
                    e.printStackTrace();
                    LatLng latLng = new LatLng(application.getCurrentLatitude(), application.getCurrentLogitude());
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                    map.addMarker(new MarkerOptions().position(latLng));
                }
            }
        }
    };
}
