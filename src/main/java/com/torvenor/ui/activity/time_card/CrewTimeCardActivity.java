/*
 * Drives the crew time card screen, where one user clocks a group of employees in, onto break,
 * back to work and out against a project, cost code and tags. The screen either starts empty for a
 * new card or starts from a card that is held in the application's model slot or fetched by id.
 * Most successful server replies replace timeCardData and are redrawn by updateData. Pickers and
 * crew action dialogs are opened with intents and answer through EventBus events handled in
 * eventHandler. Employee selections often pass through the static ConstantData.seletedHashMap, so
 * that map must be filled before such a screen opens and read back when it answers.
 */
package com.torvenor.ui.activity.time_card;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.ActivityCrewTimecardBinding;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CommonNotesModel;
import com.torvenor.model.CurrentCrewEmployee;
import com.torvenor.model.Employee;
import com.torvenor.model.History;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.SaveModelTimeCardData;
import com.torvenor.model.TagCategoryData;
import com.torvenor.model.TagCategoryResponce;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.activity.daily_logs.EditDailyLogActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.adapter.RecyclerViewCrewEmployeList;
import com.torvenor.ui.adapter.RecyclerViewCrewHistoryAdapter;
import com.torvenor.ui.adapter.RecyclerViewWorkLocationCrewCardAdapter;
import com.torvenor.ui.base.AbsTimerBaseActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.popups.dialog_activity.TagCategorySelectDialog;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.LocationProvider;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.EventHandler;
import com.torvenor.utility.common.ItemDecorator;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.gun0912.tedpermission.PermissionListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields such as application, mAPIService, loginUserData, isBaseOpen and projectsModules are not
 * declared here and come from the base class chain. Implementing OnItemClickListener lets the
 * bottom action sheet built from getActionMenu call back into onClick.
 */
public class CrewTimeCardActivity extends AbsTimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    public String TAG = "EmployeeTimeCardActivity";

    /**
     * View binding for the layout; every widget access goes through it, so it must be set in
     * onCreate before intViews runs.
     */
    ActivityCrewTimecardBinding binding;
    /**
     * The loaded card; null means a new, unsaved card, and most branches on this screen test for
     * that. It is replaced whole from each successful server reply rather than edited field by
     * field, apart from the status and counter that updateData may overwrite.
     */
    public TimeCardData timeCardData;
    /**
     * Selected tags keyed by tag id; insertion order decides the order of the comma-separated id
     * list sent to the server. setTags rebuilds it from the card and the timeCard_tag event
     * replaces it.
     */
    public LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();
    /**
     * Selected crew keyed by user id. The same instance can be handed out through
     * ConstantData.seletedHashMap, and eventHandler may swap it for the map a picker returns.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    /**
     * True unless the user setting for crew card GPS is "0"; stays false when there are no user
     * settings. Decides whether crew actions ask for location permission and whether zero
     * coordinates block a request.
     */
    boolean isGPS;

    /**
     * Request code handed to the location settings resolution dialog shown before a crew action.
     */
    int REQUEST_CHECK_SETTINGS = 7;
    /**
     * Request code for the same settings dialog when AddNewEmployee finds no coordinates.
     */
    int REQUEST_CHECK_SETTINGS2 = 999;
    LanguageHelper languageHelper;
    /**
     * Main-thread handler created with the activity, used only to tick timerRunnable.
     */
    Handler handlerTimer = new Handler();
    /**
     * Elapsed seconds shown by timerRunnable; startTimerForOtherUser seeds it from the card's
     * counter.
     */
    long otherUserTime = 0;
    /**
     * Ticks once a second: it formats the current count, increments it and reposts itself until
     * removeCallbacks stops it.
     */
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Post-increment shows the value before adding one, so a count of 5 displays 5000 ms
            // and the next tick shows 6000 ms.
            long millis = otherUserTime++ * 1000;
            binding.tvTimer.setText(formatTimespan(millis));
            handlerTimer.postDelayed(timerRunnable, 1000);
        }
    };

    Modules menuModule;
    Modules menuModuleVerify;

    /**
     * Action values put in intents and in the action parameter of update_crew_timecard;
     * editEmployee compares against these to pick which employee list key it sends.
     */
    String ACTION_ADD_EMPLOYEE = "add_employee";
    String ACTION_START = "start";
    String ACTION_STOP = "stop";
    String ACTION_RESUME = "resume";
    String ACTION_BREAK = "break";
    String ACTION_COST_CODE = "cost_code";

    /**
     * Receives the timer broadcasts relayed by the base class. When the application tracks a
     * running card that is not this one, the update is ignored so another card's time never shows
     * here; errors from that comparison are only logged and processing continues.
     */
    @Override
    public void onTimeCardUpdate(Intent intent) {
        try {
            if (intent.hasExtra("action")) {
                if (timeCardData != null) {
                    try {
                        if (application.getCurrentTimecard() != null) {
                            if (!timeCardData.getTimecard_id().equalsIgnoreCase(application.getCurrentTimecard().getTimecard_id())) {
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String action = intent.getStringExtra("action");
                // time_update carries a ready-formatted string, which is shown as sent.
                if (action.equalsIgnoreCase("time_update")) {
                    String time = intent.getStringExtra("time");
                    Log.e(TAG, "onTimeCardUpdate: " + time);
                    binding.tvTimer.setText(time);
                } else if (action.equalsIgnoreCase("refresh")) {
                    // The refresh action reuses the time extra to carry a card id; only a matching
                    // id triggers a reload.
                    String timeCardId = intent.getStringExtra("time");
                    if (timeCardData != null) {
                        if (timeCardData.getTimecard_id().equalsIgnoreCase(timeCardId)) {
                            getTimeCardDetail(timeCardId);
                        }
                    }
                } else if (action.equalsIgnoreCase("refreshAll")) {
                    String timeCardId = intent.getStringExtra("timecard_id");
                    if (timeCardData != null) {
                        if (timeCardData.getTimecard_id().equalsIgnoreCase(timeCardId)) {
                            getTimeCardDetail(timeCardId);
                        }
                    } else {
                        // With no card loaded there is nothing to refresh for refreshAll, so the
                        // screen closes.
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflation comes first because intViews and setListeners read the binding. intViews must also
     * run before setListeners, which reads menuModule.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrewTimecardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        intViews();
        setListeners();
    }

    /**
     * Sets up module permissions, tabs and the access message, then picks one of three entry modes
     * from the intent. fromList reuses the card in the application's model slot, fromPush loads a
     * card by id, and anything else prepares a new card for the logged-in user.
     */
    private void intViews() {
        languageHelper = new LanguageHelper(this, getClass());

        // The module results are used below without null checks, so both module keys must exist
        // for the logged-in user.
        menuModule = application.getModule("crew_card");
        menuModuleVerify = application.getModule("time_verification");
        if (application.getUserSetting() != null) {
            // Any value other than "0" turns GPS on.
            isGPS = !application.getUserSetting().getGps_crew_card_location().equalsIgnoreCase("0");
        }
        binding.inToolbar.textTitle.setText(menuModule.getModule_name());
        binding.inToolbar.llActionButton.setVisibility(View.GONE);
        // The edit slot in the toolbar serves as a refresh button; its click handler in
        // setListeners reloads the card.
        binding.inToolbar.ivActionEdit.setImageResource(R.drawable.refresh_new);
        loginUserData = application.getLoginUser();
        // Tabs are created before Details is selected so the first tab and the visible panel
        // agree.
        initTabViews();
        onDetailsTabSelect();

        try {
            // Without write access the three no-access labels are shown and the action menu icon
            // is hidden. The short message is used when the module has no company access, the long
            // one otherwise.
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

        // fromList: the caller stored the card in the application's model slot before starting
        // this screen.
        if (getIntent().hasExtra("fromList")) {
            if (application.getModelType() instanceof TimeCardData) {
                this.timeCardData = (TimeCardData) application.getModelType();
                // call_detail defaults to true. When true, only the header is drawn from the list
                // row and the counter is zeroed until the full card arrives; when false, the
                // cached card is rendered at once with updateData and no request is made.
                if (getIntent().getBooleanExtra("call_detail", true)) {
                    timeCardData.setCounter_seconds("0");
                    binding.tvDate.setText(timeCardData.getEmployee() + " (" + timeCardData.getDate_added() + ")");
                    binding.tvClockIn.setText(languageHelper.getStringFromString("Clock In") + " (" + timeCardData.getClock_in_time() + ")");
                    binding.tvSupervisor.setVisibility(View.GONE);
                } else {
                    updateData();
                }
            }
            // Falls back to the time_card_id extra when the model slot did not hold a
            // TimeCardData.
            if (getIntent().getBooleanExtra("call_detail", true)) {
                if (timeCardData != null) {
                    getTimeCardDetail(timeCardData.getTimecard_id());
                } else {
                    getTimeCardDetail(getIntent().getStringExtra("time_card_id"));
                }
            }
            // The fromDash extra is removed so the daily log prompt is handled only once for this
            // intent.
            if (getIntent().hasExtra("fromDash")) {
                getIntent().removeExtra("fromDash");
                // Only a stopped card can lead to a daily log, and only when the caller passed
                // create_daily_log as "1"; the model slot is cleared before the log screen opens.
                if (timeCardData != null && timeCardData.getTimecard_status().equalsIgnoreCase("stop")) {
                    if (getIntent().getStringExtra("create_daily_log").equals("1")) {
                        application.setModelType(null);
                        final Intent intent = new Intent(context, EditDailyLogActivity.class);
                        // The project is passed only when its id is all digits. An id such as 42
                        // qualifies; an empty id does not, since the pattern needs at least one
                        // digit.
                        if (timeCardData.getProject_id().matches("\\d+")) {
                            intent.putExtra("project_name", timeCardData.getProject_name());
                            intent.putExtra("id", timeCardData.getProject_id());
                        }
                        context.startActivity(intent);
                    }
                }
            }
        } else if (getIntent().hasExtra("fromPush")) {
            // fromPush: the card id comes from the notification intent, and everything is drawn
            // when the detail response arrives.
            getTimeCardDetail(getIntent().getStringExtra("time_card_id"));
        } else {
            // New card: the header shows the user's display name with today's date as formatted by
            // DateFormatter.
            final Calendar calendar = Calendar.getInstance();
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            binding.tvSupervisor.setText(loginUserData.getDisplay_name() + " (" + DateFormatter().format(calendar.getTime()) + ")");

            // Pull-to-refresh is turned off because there is no card id to reload yet.
            binding.flDetails.setEnabled(false);
            binding.llNotes.setEnabled(false);
            binding.llHistory.setEnabled(false);
            // Shows the new-card panel and the Start row, and hides the timer, the stopped-card
            // panel and the pause/stop row until a card exists.
            binding.flNew.setVisibility(View.VISIBLE);
            binding.llBtns.setVisibility(View.VISIBLE);
            binding.flStop.setVisibility(View.GONE);
            binding.tvTimer.setVisibility(View.GONE);
            binding.llTimer.setVisibility(View.VISIBLE);
            binding.llPauseStop.setVisibility(View.GONE);
            setCommonNotes();
            // The logged-in user is preselected as the first crew member, so Start works without
            // opening the directory.
            Employee employee = new Employee();
            employee.setFirst_name(loginUserData.getFirst_name());
            employee.setUser_id(loginUserData.getUser_id());
            employee.setDisplay_name(loginUserData.getDisplay_name());
            employee.setLast_name(loginUserData.getLast_name());
            employeeHashMap.put(employee.getUser_id(), employee);
            employeeSelected();
        }
        // Tag rows appear only when the company setting allow_timecard_tags is "1".
        if (application.getUserSetting() != null && application.getUserSetting().getAllow_timecard_tags().equalsIgnoreCase("1")) {
            binding.llTags.setVisibility(View.VISIBLE);
            binding.mainTags.setVisibility(View.VISIBLE);
        } else {
            binding.llTags.setVisibility(View.GONE);
            binding.mainTags.setVisibility(View.GONE);
        }

        // For a new card, the project selected on the dashboard is copied in when MainActivity's
        // static reference is set and the project may be shown on time cards. Any cast or lookup
        // failure is only logged.
        try {
            MainActivity finalContex = (MainActivity) MainActivity.finalContex;
            if (timeCardData == null) {
                if (finalContex != null) {
                    if (finalContex.selectedProject != null) {
                        if (!checkIdIsEmpty(finalContex.selectedProject.getView_in_timecard())) {
                            final ProjectData selectedProject = finalContex.selectedProject;
                            binding.tvProject.setTag(selectedProject);
                            binding.tvProject.setText(selectedProject.getProject_name());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds both employee labels from employeeHashMap in insertion order, skipping null
     * entries. For Ann, Bo and Cy the detail label gets "Ann,\nBo,\nCy", and because there are
     * more than two the short label becomes "3 Selected". With two employees it shows "Ann, Bo".
     */
    public void employeeSelected() {
        if (employeeHashMap.size() != 0) {
            StringBuilder str = new StringBuilder();
            for (String key : employeeHashMap.keySet()) {
                Employee data = employeeHashMap.get(key);
                if (data != null) {
                    // An empty builder marks the first name, so no leading separator is written.
                    if (str.toString().equalsIgnoreCase("")) {
                        str = new StringBuilder(data.getDisplay_name());
                    } else {
                        str.append(", ").append(data.getDisplay_name());
                    }
                }
            }
            binding.tvEmployee.setText(str.toString());
            binding.pTvEmployee.setText(str.toString().replace(", ", ",\n"));
            if (employeeHashMap.size() > 2)
                binding.tvEmployee.setText(employeeHashMap.size() + " Selected");

        } else {
            binding.tvEmployee.setText("");
            binding.pTvEmployee.setText("");
        }
    }

    /**
     * Only Details exists at first; updateData adds History and Notes once a card is loaded. Tabs
     * are told apart by their tag text, so a tab without a tag would make requireNonNull throw.
     */
    private void initTabViews() {
        binding.inTab.bottomTabs.addTabLanguage(binding.inTab.bottomTabs.newTab().setText("Details"), true);
        binding.inTab.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Notes")) {
                    onNotesTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("History")) {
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

    /**
     * Only one of the three panels is visible at a time; the same three views are also the
     * pull-to-refresh containers.
     */
    private void onHistoryTabSelect() {
        binding.flDetails.setVisibility(View.GONE);
        binding.llHistory.setVisibility(View.VISIBLE);
        binding.llNotes.setVisibility(View.GONE);
    }

    private void onNotesTabSelect() {
        binding.flDetails.setVisibility(View.GONE);
        binding.llHistory.setVisibility(View.GONE);
        binding.llNotes.setVisibility(View.VISIBLE);
    }

    private void onDetailsTabSelect() {
        binding.flDetails.setVisibility(View.VISIBLE);
        binding.llNotes.setVisibility(View.GONE);
        binding.llHistory.setVisibility(View.GONE);
    }

    /**
     * Wires every control. Pickers are launched with intents and answer through EventBus events
     * handled in eventHandler. The four crew action buttons share one permission and GPS gate
     * before their action runs.
     */
    private void setListeners() {
        // All three panels reload the same card and do nothing when there is no card;
        // getTimeCardDetail ends the refresh indicator in both of its callbacks.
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

        binding.inToolbar.cancel.setOnClickListener(v -> {
            onBackPressed();
        });
        binding.inToolbar.ivActionBlack.setOnClickListener(v -> {
            onBackPressed();
        });
        // The rotation started here is cleared in both callbacks of getTimeCardDetail.
        binding.inToolbar.ivActionEdit.setOnClickListener(v -> {
            if (timeCardData != null) {
                binding.inToolbar.ivActionEdit.startAnimation(rotate);
                getTimeCardDetail(timeCardData.getTimecard_id());
            }
        });
        // The action sheet is offered only for a saved card; its choices come back to onClick.
        binding.inToolbar.ivActionAction.setOnClickListener(v -> {
            if (timeCardData != null) {
                ActionBottomDialogFragment dialogFragment = new ActionBottomDialogFragment(getActionMenu(), CrewTimeCardActivity.this);
                dialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });

        // Fetches the employees already clocked in and passes the raw data string to the
        // directory. On a JSON error the directory still opens, with an empty string.
        binding.flEmployee.setOnClickListener(v -> {
            CommonApisCalls.getTimeCardEmployees(this, result -> {
                try {
                    final JSONObject jsonObject = new JSONObject(result);
                    openDirectory(jsonObject.getString("data"));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    openDirectory("");
                }
            });
        });
        // For a new card this opens the project picker; isBaseOpen stops a second tap from opening
        // it twice, and the choice comes back as the timeCard_project event. For a saved card the
        // details editor opens instead.
        binding.flProject.setOnClickListener(v -> {
            updateLocation(true);
            if (timeCardData == null) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent intent = new Intent(CrewTimeCardActivity.this, ProjectSelectionDialog.class);
                    intent.putExtra("whichScreen", "timeCard");
                    intent.putExtra("event", "timeCard_project");
                    try {
                        // If reading projectsModules fails, the picker opens without this extra.
                        intent.putExtra("CompletedProjectVisible", projectsModules.getTime_cards());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                }
            } else {
                showModifyProjectSTDialog();
            }
        });
        // A stopped card ignores the tap silently, and during a break a toast explains why. The
        // selection comes back as the timeCard_cost_code event.
        binding.flCostCode.setOnClickListener(v -> {
            if (timeCardData != null) {
                if (timeCardData.getTimecard_status().equalsIgnoreCase("stop"))
                    return;
            }
            if (timeCardData != null) {
                if (timeCardData.getTimecard_status().equalsIgnoreCase("break")) {
                    ContractorApplication.showToast(CrewTimeCardActivity.this, "Cost Code can’t be changed during break.", false);
                    return;
                }
            }
            updateLocation(true);
            Intent intent = new Intent(CrewTimeCardActivity.this, CostCodeDialog.class);
            String projectId = "";
            // The cost code list is filtered by the project shown on screen, or gets an empty id
            // when none is chosen.
            try {
                if (binding.tvProject.getTag() instanceof ProjectData)
                    projectId = ((ProjectData) binding.tvProject.getTag()).getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("event", "timeCard_cost_code");
            intent.putExtra("whichScreen", "crewtimeCard");
            intent.putExtra("project_id", projectId);
            startActivity(intent);
        });
        // The current selection travels through the application's intent map rather than the
        // intent; the timeCard_tag handler removes it again.
        binding.flTags.setOnClickListener(v -> {
            updateLocation(true);
            application.getIntentMap().put("tagCategoryHashMap", tagCategoryHashMap);
            Intent intent = new Intent(CrewTimeCardActivity.this, TagCategorySelectDialog.class);
            intent.putExtra("screen", "timecard");
            intent.putExtra("event", "timeCard_tag");
            startActivity(intent);
        });
        // Read-only users lose the tag shortcut; its click only reuses the flTags handler.
        if (checkIdIsEmpty(menuModule.getCan_write()))
            binding.ivTag.setVisibility(View.GONE);

        binding.ivTag.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                binding.flTags.performClick();
            }
        });
        // With GPS on, the user must grant location permission and have location services enabled.
        // If services are off, the settings dialog is shown and Start is not run, so the user taps
        // again afterwards. A denied permission does nothing. Pause, Resume and Stop below follow
        // the same steps.
        binding.llStart.setOnClickListener(v -> {
            if (isGPS) {
                PermissionHelper.getInstance().checkLocationPermission(this, v, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        boolean check = LocationProvider.getInstance().checkGpsEnable(CrewTimeCardActivity.this);
                        if (!check) {
                            displayLocationSettingsRequest(CrewTimeCardActivity.this, true, REQUEST_CHECK_SETTINGS);
                        } else {
                            // Asks the application for a fresh position before starting, so the
                            // request carries current coordinates.
                            updateLocation(true);
                            onActionStart();
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                    }
                });
            } else {
                onActionStart();
            }
        });
        binding.llPause.setOnClickListener(v -> {
            if (isGPS) {
                PermissionHelper.getInstance().checkLocationPermission(this, v, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        boolean check = LocationProvider.getInstance().checkGpsEnable(CrewTimeCardActivity.this);
                        if (!check) {
                            displayLocationSettingsRequest(CrewTimeCardActivity.this, true, REQUEST_CHECK_SETTINGS);
                        } else {
                            updateLocation(true);
                            onActionPause();
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                    }
                });
            } else {
                onActionPause();
            }
        });
        binding.llResume.setOnClickListener(v -> {
            if (isGPS) {
                PermissionHelper.getInstance().checkLocationPermission(this, v, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        boolean check = LocationProvider.getInstance().checkGpsEnable(CrewTimeCardActivity.this);
                        if (!check) {
                            displayLocationSettingsRequest(CrewTimeCardActivity.this, true, REQUEST_CHECK_SETTINGS);
                        } else {
                            updateLocation(true);
                            onActionResume();
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                    }
                });
            } else {
                onActionResume();
            }
        });
        binding.llStop.setOnClickListener(v -> {
            if (isGPS) {
                PermissionHelper.getInstance().checkLocationPermission(this, v, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        boolean check = LocationProvider.getInstance().checkGpsEnable(CrewTimeCardActivity.this);
                        if (!check) {
                            displayLocationSettingsRequest(CrewTimeCardActivity.this, true, REQUEST_CHECK_SETTINGS);
                        } else {
                            updateLocation(true);
                            onActionStop();
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                    }
                });
            } else {
                onActionStop();
            }
        });
        // Verification is confirmed first; only Yes calls verifyTimeCard.
        binding.verifyBtn.setOnClickListener(v -> {
            updateLocation(true);
            AlertDialog.Builder builder = new AlertDialog.Builder(this,
                    R.style.MyAlertDialogStyle);
            builder.setTitle(getResources().getString(R.string.cf_app_name));
            builder.setMessage("Are you sure all the details are correct?");
            builder.setNegativeButton("No", (dialog, which) -> {
            });
            builder.setPositiveButton("Yes", (dialog, which) -> verifyTimeCard());
            builder.show();
        });
    }

    /**
     * Requires a non-empty employee label and a project. It then hands employeeHashMap itself, not
     * a copy, to ActionCrewEmploye through the static selection map. The CREW_START event reads
     * that map back.
     */
    private void onActionStart() {
        if (checkIsEmpty(binding.tvEmployee)) {
            ContractorApplication.showToast(CrewTimeCardActivity.this, "Please select at least 1 employee.", false);
        } else if (checkIdIsEmpty(binding.tvProject)) {
            ContractorApplication.showToast(CrewTimeCardActivity.this, "Please Select Project", false);
        } else {
            ConstantData.seletedHashMap = employeeHashMap;
            Intent intent = new Intent(CrewTimeCardActivity.this, ActionCrewEmploye.class);
            intent.putExtra("action", ACTION_START);
            startActivity(intent);
        }
    }

    /**
     * Builds the selection from emp_on_work, a comma-separated list of user ids such as "12,15",
     * and names each id from the crew log. It then opens the break dialog with the card in the
     * model slot. A missing card is caught and leaves the list empty, in which case the shared
     * selection map is left as it was.
     */
    private void onActionPause() {
        String emp_on_work = "";
        try {
            emp_on_work = timeCardData.getEmp_on_work();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!emp_on_work.equalsIgnoreCase("")) {
            final String[] strings = emp_on_work.split(",");
            ConstantData.seletedHashMap = new LinkedHashMap<>();
            for (int i = 0; i < strings.length; i++) {
                Employee employee = new Employee();
                TimeCardData.crewEmpLog employeObject = getEmployeObject(strings[i]);
                employee.setUser_id(strings[i]);
                employee.setFirst_name(employeObject.getEmployee());
                ConstantData.seletedHashMap.put(employee.getUser_id(), employee);
            }
        }
        Intent intent = new Intent(CrewTimeCardActivity.this, ActionCrewEmploye.class);
        intent.putExtra("action", ACTION_BREAK);
        if (timeCardData != null) {
            application.setModelType(timeCardData);
        }
        startActivity(intent);
    }

    /**
     * Works like onActionPause, but seeds the selection from the employees on break and opens the
     * dialog with the resume action.
     */
    private void onActionResume() {
        String emp_on_break = "";
        try {
            emp_on_break = timeCardData.getEmp_on_break();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!emp_on_break.equalsIgnoreCase("")) {
            final String[] strings = emp_on_break.split(",");
            ConstantData.seletedHashMap = new LinkedHashMap<>();
            for (String string : strings) {
                Employee employee = new Employee();
                TimeCardData.crewEmpLog employeObject = getEmployeObject(string);
                employee.setUser_id(string);
                employee.setFirst_name(employeObject.getEmployee());
                ConstantData.seletedHashMap.put(employee.getUser_id(), employee);
            }
        }
        Intent intent = new Intent(CrewTimeCardActivity.this, ActionCrewEmploye.class);
        intent.putExtra("action", ACTION_RESUME);
        if (timeCardData != null) {
            application.setModelType(timeCardData);
        }
        startActivity(intent);
    }

    /**
     * Seeds the selection from emp_on_site and opens the crew stop dialog. Unlike pause and
     * resume, the card is put in the model slot without a null check.
     */
    private void onActionStop() {
        String emp_on_site = "";
        try {
            emp_on_site = timeCardData.getEmp_on_site();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!emp_on_site.equalsIgnoreCase("")) {
            final String[] strings = emp_on_site.split(",");
            ConstantData.seletedHashMap = new LinkedHashMap<>();
            for (String string : strings) {
                Employee employee = new Employee();
                TimeCardData.crewEmpLog employeObject = getEmployeObject(string);
                employee.setUser_id(string);
                employee.setFirst_name(employeObject.getEmployee());
                ConstantData.seletedHashMap.put(employee.getUser_id(), employee);
            }
        }
        application.setModelType(timeCardData);

        Intent intent = new Intent(CrewTimeCardActivity.this, ActionCrewStopDialog.class);
        intent.putExtra("action", ACTION_STOP);
        startActivity(intent);
    }

    /**
     * Linear, case-insensitive search of the crew log by user id; returns null when no card is
     * loaded or no entry matches.
     */
    public TimeCardData.crewEmpLog getEmployeObject(String id) {
        if (timeCardData != null) {
            for (int i = 0; i < timeCardData.getCrewEmpLog().size(); i++) {
                TimeCardData.crewEmpLog crewEmpLog = timeCardData.getCrewEmpLog().get(i);
                if (crewEmpLog.getUser_id().equalsIgnoreCase(id))
                    return crewEmpLog;
            }
        }
        return null;
    }

    /**
     * Opens the employee picker in edit mode, with the current crew preselected through the shared
     * map. The project id is passed only when a project is chosen, and isProjectVisible tells the
     * picker which case applies.
     */
    public void openDirectory(String clockInEmp) {
        ConstantData.seletedHashMap = employeeHashMap;
        Intent intent = new Intent(CrewTimeCardActivity.this, SelectDirectory.class);
        intent.putExtra("isEdit", true);
        intent.putExtra("selectedSpiner", "emp_crew");
        intent.putExtra("clockInEmp", clockInEmp);
        try {
            if (binding.tvProject.getTag() instanceof ProjectData) {
                intent.putExtra("project_id", ((ProjectData) binding.tvProject.getTag()).getId());
                intent.putExtra("isProjectVisible", true);
            } else {
                intent.putExtra("isProjectVisible", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }

    /**
     * Opens the single-employee clock-out screen with request code 71, and onActivityResult turns
     * its answers into a stop update. isBaseOpen blocks a second launch and is released when
     * updateTimeCard gets a response.
     */
    private void onStopTimecard() {
        if (!isBaseOpen) {
            isBaseOpen = true;
            updateLocation(true);
            application.setModelType(timeCardData);
            startActivityForResult(new Intent(this, ClockOutEmployeeTimeCardActivity.class), 71);
        }
    }

    /**
     * Refreshes the position each time the screen returns to the foreground, so coordinates are
     * fresh when an action is sent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateLocation(true);
    }

    /**
     * Handles the action sheet built by getActionMenu. Each branch reads timeCardData, which is
     * set because the sheet only opens for a saved card.
     */
    @Override
    public void onClick(ActionView actionView) {
        if (actionView.getId() == ActionView.ActionId.share_file.getId()) {
            // Builds a shareable PDF for this card through the base helper, using the card's email
            // subject.
            getpdfUrl(this, "CrewTimeCard", timeCardData.getTimecard_id(), "", timeCardData.getEmail_subject());
        } else if (actionView.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            try {
                Intent intent = new Intent(CrewTimeCardActivity.this, PDFViewActivty.class);
                intent.putExtra("screen", "time_card");
                intent.putExtra("id", timeCardData.getTimecard_id());
                intent.putExtra("title", menuModule.getModule_name());
                intent.putExtra("subject", timeCardData.getEmail_subject());
                // The project is attached to the PDF viewer only when the card has one.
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
        } else if (actionView.getId() == ActionView.ActionId.delete.getId()) {
            // Delete is confirmed in a separate screen; request 210 with result code 10 closes
            // this screen in onActivityResult.
            final Intent intent = new Intent(CrewTimeCardActivity.this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "time_cards");
                intent.putExtra("key", timeCardData.getTimecard_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (actionView.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, "time_cards", "manage_timecards.php", timeCardData.getTimecard_id());
        }
    }

    /**
     * Starts from the crew time card action list and hides Delete unless all three checks pass:
     * delete_timecard grants write, the user is a main admin, and crew_card grants write. Other
     * entries pass through unchanged.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionList = new ArrayList<>();
        ArrayList<ActionView> crewTimeCard = ActionView.getActionList(ActionView.ModuleClass.crew_time_card);
        Modules modules = getMenuModule("delete_timecard");
        for (int i = 0; i < crewTimeCard.size(); i++) {
            ActionView view = crewTimeCard.get(i);
            if (view.getId() == ActionView.ActionId.delete.getId()) {
                if (!checkIdIsEmpty(modules.getCan_write()) && !checkIdIsEmpty(loginUserData.getIs_main_admin_user()) && !checkIdIsEmpty(menuModule.getCan_write())) {
                    view.setVisible(true);
                } else {
                    view.setVisible(false);
                }
            }
            actionList.add(view);
        }
        return actionList;
    }

    /**
     * Configures the notes widget for the current card. With write access, a saved card gets its
     * id, its existing notes and edit mode. Without write access, the widget shows the notes, or
     * an empty list for a new card, in preview mode.
     */
    private void setCommonNotes() {
        binding.inNote.editCommonNotes.setMenuModule(menuModule);
        String project_id = "";
        try {
            if (binding.tvProject.getTag() instanceof ProjectData) {
                project_id = ((ProjectData) binding.tvProject.getTag()).getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The project id is set only when one is chosen.
        if (!checkIdIsEmpty(project_id)) {
            binding.inNote.editCommonNotes.setProjectId(project_id);
        }
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (timeCardData != null) {
                binding.inNote.editCommonNotes.setRecordId(timeCardData.getTimecard_id());
                binding.inNote.editCommonNotes.setNew(false);
                binding.inNote.editCommonNotes.setNotes(timeCardData.getNotes_data());
            } else {
                binding.inNote.editCommonNotes.setNew(false);
            }
        } else {
            if (timeCardData != null) {
                binding.inNote.editCommonNotes.setNotes(timeCardData.getNotes_data(), false);
            } else {
                binding.inNote.editCommonNotes.setNotes(new ArrayList<CommonNotesModel.Data>(), false);
            }
            binding.inNote.editCommonNotes.setPreviewMode(true);
        }
    }

    /**
     * With GPS off, the application's coordinates are reset to 0.0, which requests then send as
     * the location. With GPS on, a refresh is asked for only when services are enabled and
     * isGetLocation is true.
     */
    public void updateLocation(boolean isGetLocation) {
        if (!isGPS) {
            application.setCurrentLogitude(0.0);
            application.setCurrentLatitude(0.0);
            return;
        }
        if (LocationProvider.getInstance().checkGpsEnable(this) && isGetLocation) {
            application.updateLatLong();
        }
    }

    /**
     * Asks Google Play services whether high-accuracy location is satisfied and, if not, shows the
     * system dialog to turn it on. The client is disconnected as soon as the result arrives.
     * Status codes other than success and resolution-required are ignored.
     */
    private void displayLocationSettingsRequest(Context context, boolean isAddPermission, int REQUEST_CHECK_SETTINGS) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The 10 s interval and 5 s fastest interval describe the request being checked; no
        // location updates are subscribed here.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize
                        // location requests here.
                        updateLocation(true);
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(CrewTimeCardActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                }
            }
        });
    }

    /**
     * Shows the selected tag names sorted case-insensitively. For Roof and deck, the short label
     * reads "deck,Roof" and the detail label "deck,\nRoof". An empty selection clears the short
     * label and shows "-" in the detail label.
     */
    public void tagCategorySelected() {
        final ArrayList<String> tagArray = new ArrayList<>();
        if (tagCategoryHashMap.size() != 0) {
            StringBuilder str = new StringBuilder();
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData data = tagCategoryHashMap.get(key);
                if (data != null) {
                    if (str.toString().equalsIgnoreCase("")) {
                        str = new StringBuilder(data.getName());
                        tagArray.add(str.toString().trim());
                    } else {
                        tagArray.add(data.getName().trim());
                        str.append(", ").append(data.getName());
                    }
                }
            }
            Collections.sort(tagArray, String::compareToIgnoreCase);
            binding.tvTags.setText(TextUtils.join(",", tagArray));
            binding.pTvTag.setText(TextUtils.join(",\n", tagArray));
        } else {
            binding.tvTags.setText("");
            binding.pTvTag.setText("-");
        }
    }

    /**
     * The notes widget sees every result first so its own requests work. Request 71 carries the
     * clock-out answers. Requests 600, 700 and 5000 reload the card on RESULT_OK. Request 210 with
     * result code 10 means the card was deleted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binding.inNote.editCommonNotes.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 71:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        final String any_injuries = data.getStringExtra("any_injuries");
                        final String injury_notes = data.getStringExtra("injury_notes");
                        final String need_revise_time = data.getStringExtra("need_revise_time");
                        final String verify_time_confirm_text = data.getStringExtra("verify_time_confirm_text");
                        final String close_service_ticket = data.getStringExtra("close_service_ticket");
                        final String task_note = data.getStringExtra("task_note");
                        final String create_daily_log = data.getStringExtra("create_daily_log");

                        // The answers are chained into a TimeCardDataHandler with action stop, and
                        // updateTimeCard reads them into the update_timecard request.
                        final TimeCardDataHandler handler = new TimeCardDataHandler().setAction("stop").setAny_injuries(any_injuries).setInjury_notes(injury_notes).setNeed_revise_time(need_revise_time).setVerify_time_confirm_text(verify_time_confirm_text).setTask_note(task_note).setClose_service_ticket(close_service_ticket).setCreate_daily_log(create_daily_log);
                        updateTimeCard(handler);
                    }
                }
                break;
            case 5000:
            case 600:
            case 700:
                if (resultCode == RESULT_OK) {
                    if (timeCardData != null)
                        getTimeCardDetail(timeCardData.getTimecard_id());
                }
                break;
            case 210:
                // After a delete, the list fragment is refreshed if present, the caller gets
                // result 72 and the screen closes; a failed refresh is only logged.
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
        }
    }

    /**
     * Loads one card and makes it the screen's state. Both callbacks stop the spinner, clear the
     * refresh icon animation and end all three pull-to-refresh indicators. On success "1", the
     * card replaces timeCardData and updateData draws it. A running card becomes the application's
     * current card and drives the timer service; a stopped card clears the current card only if it
     * is this one.
     */
    public void getTimeCardDetail(String timecard_id) {
        startprogressdialog();
        Call<TimeCardUpdateResponce> data = mAPIService.get_timecard_detail("get_timecard_detail", application.getCompany_id(), application.getUser_id(), timecard_id, "1");
        data.enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                binding.inToolbar.ivActionEdit.clearAnimation();
                stopprogressdialog();
                binding.flDetails.refreshComplete();
                binding.llNotes.refreshComplete();
                binding.llHistory.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        timeCardData = response.body().getData();
                        binding.llBtns.setVisibility(View.VISIBLE);
                        updateData();
                        // When the server reports it added an automatic break, the application is
                        // told, with the new card.
                        if (response.body().getHas_added_auto_break().equalsIgnoreCase("1"))
                            application.pushFirebaseAutoBreak(response.body().getData());
                        if (!timeCardData.getTimecard_status().equalsIgnoreCase("stop")) {
                            application.setCurrentTimecard(timeCardData);
                            application.updateTimeCardTimer(timeCardData);
                            application.startTimerService(SaveModelTimeCardData.copyFrom(timeCardData));
                        } else {
                            // Clearing also drops the saved running card and refreshes the list
                            // and dashboard widget when they exist, so other screens stop showing
                            // it as running.
                            if (application.getCurrentTimecard() != null) {
                                if (application.getCurrentTimecard().getTimecard_id().equalsIgnoreCase(timeCardData.getTimecard_id())) {
                                    application.setCurrentTimecard(null);
                                    application.getSharedPreferenceHelper().putRunningTimeCardData(null);
                                    if (ConstantData.timeCardFragment != null) {
                                        ConstantData.timeCardFragment.refreshView();
                                    }
                                    if (ConstantData.dashBoardFragment2 != null)
                                        ConstantData.dashBoardFragment2.updateTimeCardWidget(timeCardData);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                binding.inToolbar.ivActionEdit.clearAnimation();
                binding.flDetails.refreshComplete();
                binding.llNotes.refreshComplete();
                binding.llHistory.refreshComplete();
                stopprogressdialog();
                ConstantData.ErrorMessage(CrewTimeCardActivity.this, t);
            }
        });
    }

    /**
     * Only makes the timer and the pause/stop row visible; the timer text itself comes from
     * time_update broadcasts in onTimeCardUpdate.
     */
    public void startTimer() {
        binding.tvTimer.setVisibility(View.VISIBLE);
        binding.llPauseStop.setVisibility(View.VISIBLE);
    }

    /**
     * Redraws the whole screen from timeCardData, which callers must set non-null first. Order
     * matters: tabs are added, the status helper may overwrite the card's status and counter, the
     * running or stopped panel is chosen, fields and the crew map are refilled, and disableButton
     * runs last so its button states win.
     */
    private void updateData() {
        String costCode;
        binding.llTimer.setVisibility(View.VISIBLE);
        binding.tvTimer.setVisibility(View.VISIBLE);
        binding.tvSupervisor.setText(timeCardData.getEmployee() + " (" + timeCardData.getDate_added() + ")");
        // Notes is added when the user can write or the card already has notes. On the first load
        // History is still missing, so Notes goes to index 1, then History is inserted at 1,
        // giving Details, History, Notes.
        if (!isTabAvailable(binding.inTab.bottomTabs, "Notes")) {
            if (!checkIdIsEmpty(menuModule.getCan_write()) || !timeCardData.getNotes_data().isEmpty()) {
                if (isTabAvailable(binding.inTab.bottomTabs, "History"))
                    binding.inTab.bottomTabs.addTabLanguage(binding.inTab.bottomTabs.newTab().setText("Notes"), 2);
                else
                    binding.inTab.bottomTabs.addTabLanguage(binding.inTab.bottomTabs.newTab().setText("Notes"), 1);
            }
        }
        binding.inTab.bottomTabs.setVisibility(View.VISIBLE);
        // When the status helper reports a running employee, that employee's action and counter
        // replace the card's, so the timer shows their time. A counter of "90" becomes 90000 ms; a
        // counter that does not parse leaves 0.
        CurrentCrewEmployee currentCrewEmployee = ConstantData.getCurrentEmployeStatus(this, timeCardData);
        if (currentCrewEmployee.isRunning()) {
            timeCardData.setTimecard_status(currentCrewEmployee.getCurrentEmploye().getAction_taken());
            timeCardData.setCounter_seconds(currentCrewEmployee.getCurrentEmploye().getCounter_seconds());
            long millis = 0;
            try {
                millis = Long.parseLong(timeCardData.getCounter_seconds()) * 1000;
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.tvTimer.setText(formatTimespan(millis));
            // A stopped card whose user id is not the logged-in user's hides the action buttons
            // and shows the helper employee's clock-in and clock-out times.
            if (isTimeCardStop() && !timeCardData.getUser_id().equalsIgnoreCase(application.getUser_id())) {
                binding.llBtns.setVisibility(View.GONE);
                binding.pTvClockIn.setText(currentCrewEmployee.getCurrentEmploye().getClock_in_time());
                binding.pTvClockOut.setText(currentCrewEmployee.getCurrentEmploye().getClock_out_time());
                checkTextViewEmpty(binding.pTvClockIn);
                checkTextViewEmpty(binding.pTvClockOut);
            }
        }
        if (!isTabAvailable(binding.inTab.bottomTabs, "History")) {
            binding.inTab.bottomTabs.addTabLanguage(binding.inTab.bottomTabs.newTab().setText("History"), 1);
        }
        // Stopped: the summary panel replaces the editable one, and the cost code reads "name (csi
        // code)", just the name when the code is empty, or the literal Unassinged when the result
        // is empty.
        if (isTimeCardStop()) {
            binding.flNew.setVisibility(View.GONE);
            binding.tvTimer.setVisibility(View.VISIBLE);
            binding.flStop.setVisibility(View.VISIBLE);
            binding.tvEmployee.setVisibility(View.VISIBLE);
            binding.tvDate.setText(timeCardData.getEmployee() + " (" + timeCardData.getDate_added() + ")");
            binding.pTvProject.setText(timeCardData.getProject_name());
            costCode = "";
            try {
                if (!timeCardData.getCost_code_csi_code().equalsIgnoreCase("")) {
                    costCode = timeCardData.getCost_code_name() + " (" + timeCardData.getCost_code_csi_code() + ")";
                } else {
                    costCode = timeCardData.getCost_code_name();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (costCode.isEmpty()) {
                binding.pTvCostCode.setText("Unassinged");
            } else {
                binding.pTvCostCode.setText(costCode);
            }
        } else {
            // Running: the editable panel stays, and the timer starts from the card's counter
            // seconds.
            long millis = 0;
            try {
                millis = Long.parseLong(timeCardData.getCounter_seconds()) * 1000;
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.tvTimer.setText(formatTimespan(millis));
            binding.flNew.setVisibility(View.VISIBLE);
            binding.tvTimer.setVisibility(View.VISIBLE);
            binding.flStop.setVisibility(View.GONE);
            binding.tvSupervisor.setVisibility(View.VISIBLE);
        }
        // This holds whenever a card is loaded, since the two checks cover both states; the else
        // branch runs only with no card. The action menu icon appears only for a stopped card with
        // write access.
        if (isTimeCardStop() || isTimeCardRunning()) {
            binding.inToolbar.llActionButton.setVisibility(View.VISIBLE);
            binding.inToolbar.ivActionEdit.setVisibility(View.VISIBLE);
            if (!checkIdIsEmpty(menuModule.getCan_write()))
                binding.inToolbar.ivActionAction.setVisibility(isTimeCardStop() ? View.VISIBLE : View.GONE);
            else
                binding.inToolbar.ivActionAction.setVisibility(View.GONE);
            binding.tvClockOut.setText(languageHelper.getStringFromString("Clock Out (In Progress)"));
            // start, resume and cost_code count as working. The llStart and llResume states set
            // here are overwritten by disableButton at the end of this method.
            if (timeCardData.getTimecard_status().equalsIgnoreCase("start") || timeCardData.getTimecard_status().equalsIgnoreCase("resume") || timeCardData.getTimecard_status().equalsIgnoreCase("cost_code")) {
                startTimer();
                binding.llStart.setEnabled(false);
                binding.llStart.setBackgroundResource(R.drawable.time_card_gray_bg);
                binding.tvClockIn.setText(languageHelper.getStringFromString("Clock In") + " (" + timeCardData.getClock_in_time() + ")");
                binding.llResume.setEnabled(false);
                binding.llResume.setBackgroundResource(R.drawable.time_card_gray_bg);
            } else {
                if (timeCardData.getTimecard_status().equalsIgnoreCase("break")) {
                    binding.llResume.setEnabled(true);
                    binding.llResume.setBackgroundResource(R.drawable.time_card_start_bg);
                } else {
                    if (timeCardData.getTimecard_status().equalsIgnoreCase("stop")) {
                        binding.flNew.setVisibility(View.GONE);
                        binding.flStop.setVisibility(View.VISIBLE);
                        binding.llResume.setEnabled(false);
                        binding.llResume.setBackgroundResource(R.drawable.time_card_gray_bg);
                        binding.tvClockOut.setText(languageHelper.getStringFromString("Clock Out") + " (" + timeCardData.getClock_out_time() + ")");
                    }
                }
            }
        } else {
            binding.inToolbar.llActionButton.setVisibility(View.GONE);
        }
        // Project and cost code are stored as fresh ProjectData and CodeCostData tags, because
        // every request reads the ids back from the views' tags.
        if (!checkIdIsEmpty(timeCardData.getProject_id())) {
            ProjectData projectData = new ProjectData();
            projectData.setId(timeCardData.getProject_id());
            projectData.setProject_name(timeCardData.getProject_name());
            binding.tvProject.setText(timeCardData.getProject_name());
            binding.tvProject.setTag(projectData);
        }
        if (!checkIdIsEmpty(timeCardData.getCost_code_id())) {
            CodeCostData costData = new CodeCostData();
            costData.setCode_id(timeCardData.getCost_code_id());
            costData.setCsi_code(timeCardData.getCost_code_csi_code());
            costData.setCsi_name(timeCardData.getCost_code_name());
            String costCodeTxet = costData.getCsi_name();
            if (!checkIdIsEmpty(costData.getCsi_code())) {
                costCodeTxet += " (" + costData.getCsi_code() + ")";
            }
            binding.tvCostCode.setText(costCodeTxet);
            binding.tvCostCode.setTag(costData);
        } else {
            // The view's tag is left as it was when the card has no cost code, so later requests
            // still read whatever tag the view holds.
            binding.tvCostCode.setText("Unassigned");
        }
        setCommonNotes();
        // Tag categories are fetched once into the static cache; after that, setTags maps the
        // card's ids against the cache directly.
        if (ConstantData.tagTCCategoryList == null || ConstantData.tagTCCategoryList.isEmpty()) {
            getTagCategoryList();
        } else {
            setTags();
        }
        // Crew members are put by user id, so repeats overwrite earlier entries and nobody is
        // removed from employeeHashMap here.
        if (timeCardData.getCrewEmpLog() != null) {
            for (int i = 0; i < timeCardData.getCrewEmpLog().size(); i++) {
                Employee employee = new Employee();
                employee.setUser_id(timeCardData.getCrewEmpLog().get(i).getUser_id());
                employee.setFirst_name(timeCardData.getCrewEmpLog().get(i).getEmployee());
                employee.setDisplay_name(timeCardData.getCrewEmpLog().get(i).getEmployee());
                employeeHashMap.put(employee.getUser_id(), employee);
            }
            employeeSelected();
        }
        setHistoryTab();
        disableButton();
    }

    /**
     * Disables every action button and picker, then, for users with write access, turns some back
     * on. Break is enabled when someone is working, Resume when someone is on break and Stop when
     * someone is on site, and the pickers reopen only while the card is running. Start is never
     * enabled here, so it stays off after updateData.
     */
    private void disableButton() {
        binding.llStart.setEnabled(false);
        binding.llStart.setBackgroundResource(R.drawable.time_card_gray_bg);
        binding.llPause.setEnabled(false);
        binding.llPause.setBackgroundResource(R.drawable.time_card_gray_bg);
        binding.llResume.setEnabled(false);
        binding.llResume.setBackgroundResource(R.drawable.time_card_gray_bg);
        binding.llStop.setEnabled(false);
        binding.llStop.setBackgroundResource(R.drawable.time_card_gray_bg);
        binding.arrowEmployee.setVisibility(View.GONE);
        binding.flEmployee.setEnabled(false);
        binding.arrowProject.setVisibility(View.GONE);
        binding.flProject.setEnabled(false);
        binding.arrowCostCode.setVisibility(View.GONE);
        binding.flCostCode.setEnabled(false);
        binding.arrowTags.setVisibility(View.GONE);
        binding.flTags.setEnabled(false);
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (!timeCardData.getEmp_on_work().equalsIgnoreCase("")) {
                binding.llPause.setEnabled(true);
                binding.llPause.setBackgroundResource(R.drawable.time_card_break_bg);
            }
            if (!timeCardData.getEmp_on_break().equalsIgnoreCase("")) {
                binding.llResume.setEnabled(true);
                binding.llResume.setBackgroundResource(R.drawable.time_card_start_bg);
            }
            if (!timeCardData.getEmp_on_site().equalsIgnoreCase("")) {
                binding.llStop.setEnabled(true);
                binding.llStop.setBackgroundResource(R.drawable.time_card_stop_bg);
            }
            if (isTimeCardRunning()) {
                binding.arrowEmployee.setVisibility(View.VISIBLE);
                binding.flEmployee.setEnabled(true);
                binding.arrowProject.setVisibility(View.VISIBLE);
                binding.flProject.setEnabled(true);
                binding.arrowCostCode.setVisibility(View.VISIBLE);
                binding.flCostCode.setEnabled(true);
                binding.arrowTags.setVisibility(View.VISIBLE);
                binding.flTags.setEnabled(true);
            }
        }
    }

    /**
     * Seeds the local counter from the card's counter seconds and ticks it only for start and
     * resume. Any other status stops the ticking and shows the fixed value; for example, 3600
     * shows as 3600000 ms. Pending callbacks are removed first, so the runnable never runs twice
     * in parallel.
     */
    private void startTimerForOtherUser() {
        otherUserTime = 0;
        String timecard_status = timeCardData.getTimecard_status();
        try {
            otherUserTime = Long.parseLong(timeCardData.getCounter_seconds());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (timecard_status.equals("start") || timecard_status.equals("resume")) {
            handlerTimer.removeCallbacks(timerRunnable);
            handlerTimer.post(timerRunnable);
        } else {
            handlerTimer.removeCallbacks(timerRunnable);
            long millis = otherUserTime * 1000;
            binding.tvTimer.setText(formatTimespan(millis));
        }
    }

    /**
     * Fetches the time card tag categories into the static ConstantData cache, then applies them
     * to the current card with setTags.
     */
    public void getTagCategoryList() {
        startprogressdialog();
        Call<TagCategoryResponce> data = mAPIService.get_tag_categories_tc("get_tag_categories", "timecards", application.getUser_id(), application.getCompany_id());
        data.enqueue(new Callback<TagCategoryResponce>() {
            @Override
            public void onResponse(Call<TagCategoryResponce> call, Response<TagCategoryResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.tagTCCategoryList = response.body().getData();
                        setTags();
                    }
                }
            }

            @Override
            public void onFailure(Call<TagCategoryResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(CrewTimeCardActivity.this, t);
            }
        });
    }

    /**
     * Rebuilds tagCategoryHashMap from the card's comma-separated tag ids, matching each id
     * case-insensitively against the cached categories. For example, "3,7" adds categories 3 and 7
     * in that order, and unknown ids are skipped. An exception keeps whatever matched so far, and
     * the labels are refreshed either way. With no card loaded, the map is cleared but the labels
     * are not touched.
     */
    public void setTags() {
        tagCategoryHashMap.clear();
        if (timeCardData != null) {
            try {
                String[] strings;
                if (timeCardData.getTags().contains(",")) {
                    strings = timeCardData.getTags().split(",");
                } else {
                    strings = new String[]{timeCardData.getTags()};
                }
                for (String id : strings) {
                    for (int i = 0; i < ConstantData.tagTCCategoryList.size(); i++) {
                        TagCategoryData data = ConstantData.tagTCCategoryList.get(i);
                        if (data.getTag_id().equalsIgnoreCase(id)) {
                            tagCategoryHashMap.put(data.getTag_id(), data);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tagCategorySelected();
        }
    }

    /**
     * Rebuilds the three lists from the card. The location list keeps only original entries, those
     * with modified_detail_id "0", whose action is one of six listed actions; the employee log and
     * full history lists get everything. Decorations are added only when a list has none, because
     * this method runs after every update.
     */
    private void setHistoryTab() {
        ArrayList<History> historyArrayList = new ArrayList<>();
        for (int i = 0; i < timeCardData.getHistory().size(); i++) {
            if (timeCardData.getHistory().get(i).getModified_detail_id().equalsIgnoreCase("0")) {
                if (timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("break") || timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("start") || timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("project") || timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("resume") || timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("project_cost_code") || timeCardData.getHistory().get(i).getAction_taken().equalsIgnoreCase("stop")) {
                    historyArrayList.add(timeCardData.getHistory().get(i));
                }
            }
        }
        RecyclerViewCrewEmployeList employeList = new RecyclerViewCrewEmployeList(this, timeCardData.getCrewEmpLog());
        binding.rvEmployeeLogs.setLayoutManager(new LinearLayoutManager(this));
        binding.rvEmployeeLogs.setNestedScrollingEnabled(false);
        if (binding.rvEmployeeLogs.getItemDecorationCount() == 0)
            binding.rvEmployeeLogs.addItemDecoration(new ItemDecorator(this, false));
        binding.rvEmployeeLogs.setAdapter(employeList);
        RecyclerViewCrewHistoryAdapter historyAdapter = new RecyclerViewCrewHistoryAdapter(this, timeCardData.getHistory(), menuModule);
        binding.rvModifyHistory.setLayoutManager(new LinearLayoutManager(this));
        binding.rvModifyHistory.setNestedScrollingEnabled(false);
        if (binding.rvModifyHistory.getItemDecorationCount() == 0)
            binding.rvModifyHistory.addItemDecoration(new ItemDecorator(this, false));
        binding.rvModifyHistory.setAdapter(historyAdapter);
        RecyclerViewWorkLocationCrewCardAdapter crewCardAdapter = new RecyclerViewWorkLocationCrewCardAdapter(this, historyArrayList);
        binding.listViewTimecardLocation.setLayoutManager(new LinearLayoutManager(this));
        binding.listViewTimecardLocation.setNestedScrollingEnabled(false);
        if (binding.listViewTimecardLocation.getItemDecorationCount() == 0)
            binding.listViewTimecardLocation.addItemDecoration(new ItemDecorator(this, false));
        binding.listViewTimecardLocation.setAdapter(crewCardAdapter);

        // The verify button is shown only when all of these hold: the user can write crew cards,
        // the card is stopped, time_verification grants read, the card is not yet verified, and
        // supervisor verification is "1". Without write access its visibility is left untouched.
        try {
            if (!checkIdIsEmpty(menuModule.getCan_write())) {
                final Modules crewVerify = getMenuModule("time_verification");
                if (timeCardData.getTimecard_status().equalsIgnoreCase("stop")) {
                    if (!checkIdIsEmpty(crewVerify.getCan_read())) {
                        if (checkIdIsEmpty(timeCardData.getIs_verified())) {
                            if (application.getVerify_time_by_supervisor().equalsIgnoreCase("1")) {
                                binding.verifyBtn.setVisibility(View.VISIBLE);
                            } else {
                                binding.verifyBtn.setVisibility(View.GONE);
                            }
                        } else {
                            binding.verifyBtn.setVisibility(View.GONE);
                        }
                    } else {
                        binding.verifyBtn.setVisibility(View.GONE);
                    }
                } else {
                    binding.verifyBtn.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a loaded card exactly one of these two is true; with no card both are false.
     */
    public boolean isTimeCardStop() {
        return timeCardData != null && timeCardData.getTimecard_status().equalsIgnoreCase("stop");
    }

    public boolean isTimeCardRunning() {
        return timeCardData != null && !timeCardData.getTimecard_status().equalsIgnoreCase("stop");
    }

    /**
     * Sends verify_timecard_details for this card and toasts the server message whatever the
     * outcome. On success the returned card replaces timeCardData, but only the history tab, which
     * holds the verify button, is redrawn.
     */
    public void verifyTimeCard() {
        startprogressdialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "verify_timecard_details");
        map.put("timecard_id", timeCardData.getTimecard_id());
        map.put("company_id", loginUserData.getCompany_id());
        map.put("user_id", loginUserData.getUser_id());
        map.put("device_token_id", sharedPreferenceHelper.getTokenId());

        Call<TimeCardUpdateResponce> data = mAPIService.add_timecard(map);
        data.enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(CrewTimeCardActivity.this, response.body().getMessage(), true);
                    if (response.body().getSuccess().equals("1")) {

                        application.cleverTapEventTracking(menuModule, "Verified");
                        timeCardData = response.body().getData();
                        setHistoryTab();
                    }
                }
            }

            @Override
            public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(CrewTimeCardActivity.this, t);
            }
        });
    }

    /**
     * Hands the card to the details editor through the application's intent map; with request 600,
     * onActivityResult reloads the card on RESULT_OK.
     */
    public void showModifyProjectSTDialog() {
        if (timeCardData == null)
            return;

        application.getIntentMap().put("time_cards", timeCardData);
        Intent intent = new Intent(this, UpdateTimeCardDetailsActivity.class);
        startActivityForResult(intent, 600);
    }

    /**
     * Removes one automatically added break entry from this card by its detail id. On success with
     * a returned card, updateData redraws the whole screen.
     */
    public void deleteHistory(History data) {
        startprogressdialog();
        Call<TimeCardUpdateResponce> call = mAPIService.remove_auto_break_detail("remove_auto_break_detail", timeCardData.getTimecard_id(), data.getDetail_id(), application.getCompany_id(), application.getUser_id(), sharedPreferenceHelper.getTokenId());
        call.enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (response.body().getData() != null) {
                            showToast(response.body().getMessage());
                            timeCardData = response.body().getData();
                            updateData();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(CrewTimeCardActivity.this, t);
            }
        });
    }

    /**
     * Edits one history entry in a dialog. last and next are the neighbouring entries, or null at
     * either end, and they bound the dates the pickers allow and the times okbtn accepts. A start
     * entry edits only its from side and a stop entry only its to side. Any other entry edits
     * both, unless it is still open, meaning its clock-out time is empty. Confirmed changes go to
     * modifyTimeCard.
     */
    public void showModifyHistoryDialog(History last, History data, History next, int pos) {
        if (timeCardData == null)
            return;

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.modify_dialog);

        TextView titleIs = dialog.findViewById(R.id.message_title_is);

        TextView okbtn = dialog.findViewById(R.id.okbtn);
        TextView cancelbtn = dialog.findViewById(R.id.cancelbtn);
        final CustomEditText fromTime = dialog.findViewById(R.id.editHistoryfromTime);
        final CustomEditText toTime = dialog.findViewById(R.id.editHistorytoTime);

        final CustomEditText fromDate = dialog.findViewById(R.id.editHistoryfromDate);
        final CustomEditText toDate = dialog.findViewById(R.id.editHistorytoDate);
        // The title combines the card's clock-in date and employee name.
        String title = languageHelper.getStringFromString("Crew Card") + ": " + timeCardData.getClock_in_date() + " - " + timeCardData.getEmployee();
        titleIs.setText(title);

        final LinearLayout fromDateMainLayout = dialog.findViewById(R.id.fromDateMainLayout);
        final LinearLayout toDateMainLayout = dialog.findViewById(R.id.toDateMainLayout);

        fromTime.setText(data.getClock_in_time());
        toTime.setText(data.getClock_out_time());
        fromDate.setText(data.getClock_in_date());
        toDate.setText(data.getClock_out_date());

        if (data.getAction_taken().equalsIgnoreCase("start")) {
            fromDateMainLayout.setVisibility(View.VISIBLE);
            toDateMainLayout.setVisibility(View.GONE);
        } else if (data.getAction_taken().equalsIgnoreCase("stop")) {
            fromDateMainLayout.setVisibility(View.GONE);
            toDateMainLayout.setVisibility(View.VISIBLE);
        } else {
            if (data.getClock_out_time().equalsIgnoreCase("")) {
                fromDateMainLayout.setVisibility(View.VISIBLE);
                toDateMainLayout.setVisibility(View.GONE);
            } else {
                fromDateMainLayout.setVisibility(View.VISIBLE);
                toDateMainLayout.setVisibility(View.VISIBLE);
            }
        }
        // The from picker opens on the current from date, parsed with the company date format, or
        // on today when the field is empty.
        fromDate.setOnClickListener(v -> {
            final Calendar calendar = Calendar.getInstance();
            if (!checkIsEmpty(fromDate))
                calendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(fromDate)));
            DatePickerDialog dpd = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
                final Calendar calendar1 = Calendar.getInstance();
                calendar1.set(year, monthOfYear, dayOfMonth);
                fromDate.setText(DateFormatter().format(calendar1.getTime()));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            // The earliest allowed day is the previous entry's clock-out date.
            if (last != null) {
                try {
                    final Date date1 = DateFormatter().parse(last.getClock_out_date());
                    final long timeInMillisecond1 = date1.getTime();
                    dpd.getDatePicker().setMinDate(timeInMillisecond1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            long timeInMillisecond = 0;
            // The latest allowed day is the next entry's clock-in date. For the last entry with no
            // to side it is today, so an open entry cannot start in the future.
            if (next != null) {
                try {
                    final Date date = DateFormatter().parse(next.getClock_in_date());
                    timeInMillisecond = date.getTime();
                    dpd.getDatePicker().setMaxDate(timeInMillisecond);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                if (toDateMainLayout.getVisibility() == View.GONE) {
                    dpd.getDatePicker().setMaxDate(new Date().getTime());
                }
            }
            dpd.show();
            // After the picker is shown, a filled to date narrows the maximum further unless it
            // equals the bound already taken from next. With no next entry the stored bound is 0,
            // so any filled to date becomes the maximum.
            if (!toDate.getText().toString().equalsIgnoreCase("")) {
                try {
                    final Date date = DateFormatter().parse(toDate.getText().toString());
                    final long timeInMillisecond2 = date.getTime();
                    if (timeInMillisecond != timeInMillisecond2) {
                        dpd.getDatePicker().setMaxDate(timeInMillisecond2);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // When a from date exists, the to picker opens on the current to date and first sets its
        // minimum to the from date, or to the previous entry's clock-in date when there is one. If
        // the to date does not parse, the picker opens on today.
        toDate.setOnClickListener(v -> {
            DatePickerDialog datePickerDialog;
            if (!fromDate.getText().toString().equalsIgnoreCase("")) {
                String string = fromDate.getText().toString();
                if (last != null) {
                    string = last.getClock_in_date();
                }
                Calendar calendar = Calendar.getInstance();
                Date date = null;
                try {
                    date = DateFormatter().parse(string);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                calendar.setTime(date);
                final long timeInMillisecond = calendar.getTime().getTime();


                String string1 = toDate.getText().toString();
                Calendar calendar1 = Calendar.getInstance();
                Date date1 = new Date();
                try {
                    date1 = DateFormatter().parse(string1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                calendar1.setTime(date1);
                datePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
                    final Calendar calendar12 = Calendar.getInstance();
                    calendar12.set(year, monthOfYear, dayOfMonth);
                    toDate.setText(DateFormatter().format(calendar12.getTime()));
                }, calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMinDate(timeInMillisecond);
                datePickerDialog.show();
            } else {
                final Calendar calendar1 = Calendar.getInstance();
                datePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
                    final Calendar calendar12 = Calendar.getInstance();
                    calendar12.set(year, monthOfYear, dayOfMonth);
                    toDate.setText(DateFormatter().format(calendar12.getTime()));
                }, calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
            // The minimum is then reset: to this entry's own clock-out date when there is no
            // previous entry, otherwise to the previous entry's clock-out date.
            long timeInMillisecond = 0;
            if (last == null) {
                try {
                    final Date date = DateFormatter().parse(data.getClock_out_date());
                    timeInMillisecond = date.getTime();
                    datePickerDialog.getDatePicker().setMinDate(timeInMillisecond);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (last != null) {
                try {
                    final Date date = DateFormatter().parse(last.getClock_out_date());
                    timeInMillisecond = date.getTime();
                    datePickerDialog.getDatePicker().setMinDate(timeInMillisecond);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The maximum is the next entry's clock-out date, or today for the last entry.
            if (next != null) {
                try {
                    final Date date = DateFormatter().parse(next.getClock_out_date());
                    final long timeInMillisecond1 = date.getTime();
                    datePickerDialog.getDatePicker().setMaxDate(timeInMillisecond1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (next == null) {
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
            }
            // With a next entry, a from date that differs from the minimum set above replaces it,
            // so the to side cannot precede the from side.
            if (!fromDate.getText().toString().equalsIgnoreCase("")) {
                try {
                    final Date date = DateFormatter().parse(fromDate.getText().toString());
                    final long timeInMillisecond2 = date.getTime();
                    if (timeInMillisecond != timeInMillisecond2) {
                        if (next != null) {
                            datePickerDialog.getDatePicker().setMinDate(timeInMillisecond2);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens on the current from time, or on now, in 12-hour mode.
        fromTime.setOnClickListener(v -> {
            final Calendar mcurrentTime = Calendar.getInstance();
            if (!BaseActivity.checkIsEmpty(fromTime))
                mcurrentTime.setTime(ConstantData.getTimeToDate(BaseActivity.getText(fromTime)));
            final int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            final int minute = mcurrentTime.get(Calendar.MINUTE);
            // Converts the 24-hour pick into hh:mm AM/PM with zero padding: 0 becomes 12 AM, 9
            // becomes 09 AM, 12 stays 12 PM and 13 becomes 01 PM, while minute 5 becomes 05.
            CustomTimePickerDialog mTimePicker = new CustomTimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> {
                String amPm = "PM";
                int hour1 = selectedHour;
                if (hour1 > 12) {
                    hour1 -= 12;
                } else if (hour1 == 0) {
                    hour1 += 12;
                    amPm = "AM";
                } else if (hour1 == 12) {
                    amPm = "PM";
                } else {
                    amPm = "AM";
                }
                final String mm = selectedMinute < 10 ? "0" + selectedMinute : selectedMinute + "";
                final String hh = hour1 < 10 ? "0" + hour1 : hour1 + "";
                fromTime.setText(hh + ":" + mm + " " + amPm);
            }, hour, minute, false);
            // Both cancel and dismiss clear isBaseOpen, so another picker can open afterwards.
            mTimePicker.setOnCancelListener(dialog1 -> isBaseOpen = false);
            mTimePicker.setOnDismissListener(dialog12 -> isBaseOpen = false);
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();
        });
        // Same as the from time picker, but writes into the to time field.
        toTime.setOnClickListener(v -> {
            final Calendar mcurrentTime = Calendar.getInstance();
            if (!BaseActivity.checkIsEmpty(toTime))
                mcurrentTime.setTime(ConstantData.getTimeToDate(BaseActivity.getText(toTime)));
            final int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            final int minute = mcurrentTime.get(Calendar.MINUTE);
            CustomTimePickerDialog mTimePicker = new CustomTimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> {
                String amPm = "PM";
                int hour1 = selectedHour;
                if (hour1 > 12) {
                    hour1 -= 12;
                } else if (hour1 == 0) {
                    hour1 += 12;
                    amPm = "AM";
                } else if (hour1 == 12) {
                    amPm = "PM";
                } else {
                    amPm = "AM";
                }

                final String mm = selectedMinute < 10 ? "0" + selectedMinute : selectedMinute + "";
                final String hh = hour1 < 10 ? "0" + hour1 : hour1 + "";
                toTime.setText(hh + ":" + mm + " " + amPm);
            }, hour, minute, false);
            mTimePicker.setOnCancelListener(dialog1 -> isBaseOpen = false);
            mTimePicker.setOnDismissListener(dialog12 -> isBaseOpen = false);
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();
        });
        okbtn.setOnClickListener(v -> {
            // With both neighbours, the new from time may not precede the previous entry's
            // clock-out, or its clock-in when that clock-out date or time is empty. The new to
            // time may not pass the next entry's clock-in. A 0 from getDateTimeToMillis is taken
            // as unparseable and skips that check.
            if (last != null && next != null) {
                String startDate = last.getClock_in_date() + " " + last.getClock_in_time();
                String message;

                if (!checkIsEmpty(last.getClock_out_date()) && !checkIsEmpty(last.getClock_out_time())) {
                    startDate = last.getClock_out_date() + " " + last.getClock_out_time();
                }

                String endDate = next.getClock_in_date() + " " + next.getClock_in_time();
                long startTimeMillis = ConstantData.getDateTimeToMillis(application.getDateFormat(), startDate);
                String fromDateStr = fromDate.getText().toString() + " " + fromTime.getText().toString();
                long fromDateMillis = ConstantData.getDateTimeToMillis(application.getDateFormat(), fromDateStr);
                if (fromDateMillis != 0L) {
                    if (fromDateMillis < startTimeMillis) {
                        String mm = ConstantData.getMillisToDateTime(application.getDateFormat(), startTimeMillis);
                        message = "From date/time can't be smaller than " + mm;
                        ContractorApplication.showToast(this, message, true);
                        return;
                    }
                }

                String strEndTime = toDate.getText().toString() + " " + toTime.getText().toString();
                long strEndTimeMillis = ConstantData.getDateTimeToMillis(application.getDateFormat(), strEndTime);
                long endTimeMillis = ConstantData.getDateTimeToMillis(application.getDateFormat(), endDate);
                if (strEndTimeMillis != 0L) {
                    if (strEndTimeMillis > endTimeMillis) {
                        String mm = ConstantData.getMillisToDateTime(application.getDateFormat(), endTimeMillis);
                        message = "From date/time can't be greater than " + mm;
                        ContractorApplication.showToast(this, message, true);
                        return;
                    }
                }

            } else if (last == null) {
                // First entry: the from time must not pass the next entry's clock-in. With no next
                // entry, it must not pass this entry's own clock-in when the card's last action
                // was stop, or the current time otherwise.
                long endTimeMillis;
                String message;
                if (next == null) {
                    if (timeCardData.getAction_taken().equalsIgnoreCase("stop")) {
                        String endDate = data.getClock_in_date() + " " + data.getClock_in_time();
                        endTimeMillis = ConstantData.getDateTimeToMillis(application.getDateFormat(), endDate);
                        message = "From date/time can't be greater than " + data.getClock_in_date() + " " + data.getClock_in_time();
                    } else {
                        endTimeMillis = new Date().getTime();
                        message = "From date/time can't be greater than current date/time";
                    }
                } else {
                    message = "From date/time can't be greater than " + next.getClock_in_date() + " " + next.getClock_in_time();
                    String endDate = next.getClock_in_date() + " " + next.getClock_in_time();
                    endTimeMillis = ConstantData.getDateTimeToMillis(application.getDateFormat(), endDate);
                }
                String strDate = fromDate.getText().toString() + " " + fromTime.getText().toString();
                long startTimeMillis = ConstantData.getDateTimeToMillis(application.getDateFormat(), strDate);
                if (endTimeMillis != 0L) {
                    if (endTimeMillis < startTimeMillis) {
                        ContractorApplication.showToast(this, message, true);
                        return;
                    }
                }
            } else {
                // With only a previous entry, the new to time (or the from time when the to
                // fields are hidden) must not be before that entry's clock-in.
                String startDate = last.getClock_in_date() + " " + last.getClock_in_time();
                long startTimeMillis = ConstantData.getDateTimeToMillis(application.getDateFormat(), startDate);
                String message = "From date/time can't be smaller than " + last.getClock_in_date() + " " + last.getClock_in_time();
                long endTimeMillis = ConstantData.getDateTimeToMillis(application.getDateFormat(), toDateMainLayout.getVisibility() == View.GONE ? fromDate.getText().toString() + " " + fromTime.getText().toString() : toDate.getText().toString() + " " + toTime.getText().toString());
                if (startTimeMillis > endTimeMillis) {
                    ContractorApplication.showToast(this, message, true);
                    return;
                }
            }
            // When both sides are editable, the from date/time must not be after the to date/time,
            // again skipping values that did not parse.
            if (fromDateMainLayout.getVisibility() == View.VISIBLE && toDateMainLayout.getVisibility() == View.VISIBLE) {
                String strStartTime = fromDate.getText().toString() + " " + fromTime.getText().toString();
                String strEndTime = toDate.getText().toString() + " " + toTime.getText().toString();
                long startTimeMillis = ConstantData.getDateTimeToMillis(application.getDateFormat(), strStartTime);
                long endTimeMillis = ConstantData.getDateTimeToMillis(application.getDateFormat(), strEndTime);
                if (startTimeMillis != 0L && endTimeMillis != 0L) {
                    if (startTimeMillis > endTimeMillis) {
                        String mm = ConstantData.getMillisToDateTime(application.getDateFormat(), endTimeMillis);
                        String message = "From date/time can't be greater than " + mm;
                        ContractorApplication.showToast(this, message, true);
                        return;
                    }
                }
            }

            // A final confirmation. Yes closes both dialogs, converts both dates from the company
            // format with convvertDateTommddyyyy and sends the change.
            final AlertDialog.Builder builder = new AlertDialog.Builder(
                    this, R.style.MyAlertDialogStyle);
            builder.setTitle("Time Card");
            builder.setMessage("Are you sure you want to modify timecard detail?");
            builder.setNegativeButton("No", null);
            builder.setPositiveButton("Yes", (dialog12, which) -> {
                dialog12.dismiss();
                dialog.dismiss();
                String strEndTime = Objects.requireNonNull(toTime.getText()).toString();
                String strStartTime = Objects.requireNonNull(fromTime.getText()).toString();

                String fromD = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), Objects.requireNonNull(fromDate.getText()).toString());
                String toD = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), Objects.requireNonNull(toDate.getText()).toString());
                modifyTimeCard(data, strStartTime, strEndTime, fromD, toD);
            });
            builder.show();
        });
        cancelbtn.setOnClickListener(v -> {
            dialog.dismiss();
        });
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the edited times and dates for one history entry, keeping its user, project and cost
     * code. On success the returned card replaces timeCardData and is passed to pushFirebase, and
     * only the history tab is redrawn.
     */
    public void modifyTimeCard(History data, String strStartTime, String strEndTime, String fromDate, String toDate) {
        startprogressdialog();
        Call<TimeCardUpdateResponce> call = mAPIService.modify_crew_timecard_detail("modify_crew_timecard_detail", data.getDetail_id(), application.getCompany_id(), application.getUser_id(), data.getUser_id(), strStartTime, strEndTime, fromDate, toDate, data.getProject_id(), data.getCost_code_id());
        call.enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(CrewTimeCardActivity.this, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        showToast(response.body().getMessage());
                        timeCardData = response.body().getData();
                        application.pushFirebase(timeCardData);
                        setHistoryTab();
                    }
                }
            }

            @Override
            public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(CrewTimeCardActivity.this, t);
            }
        });
    }

    /**
     * Sends an update_timecard request for this card; here it carries the single-employee stop
     * from request 71. With GPS on and both coordinates 0, the request is dropped with an alert
     * and a location refresh, so the user must try again.
     */
    public void updateTimeCard(TimeCardDataHandler data) {
        if (timeCardData == null)
            return;
        startprogressdialog();
        if (isGPS) {
            if (application.getCurrentLatitude() == 0 && application.getCurrentLogitude() == 0) {
                stopprogressdialog();
                AlartMsg(getString(R.string.txt_gps_desc));
                updateLocation(true);
                return;
            }
        }
        // Project and cost code ids come from the views' tags, or are empty strings when no tag is
        // set.
        String companyId = application.getCompany_id();
        String projectId = "";
        if (binding.tvProject.getTag() instanceof ProjectData)
            projectId = ((ProjectData) binding.tvProject.getTag()).getId();
        String costCodeId = "";
        if (binding.tvCostCode.getTag() instanceof CodeCostData)
            costCodeId = ((CodeCostData) binding.tvCostCode.getTag()).getCode_id();

        // Tag ids are joined in map order, so ids 3 and 7 give "3,7" and an empty map gives "".
        StringBuilder tags = new StringBuilder();
        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData data1 = tagCategoryHashMap.get(key);
                if (data1 != null) {
                    if (tags.toString().equalsIgnoreCase("")) {
                        tags = new StringBuilder(data1.getTag_id());
                    } else {
                        tags.append(",").append(data1.getTag_id());
                    }
                }
            }
        }
        // The clock-out time is the device's current time as HH:mm:ss, for example 14:05:09.
        String clockOutTime = new CustomDateFormat("HH:mm:ss").format(new Date());
        HashMap<String, String> param = new HashMap<>();
        param.put("op", "update_timecard");
        param.put("device_token_id", sharedPreferenceHelper.getTokenId());
        param.put("company_id", companyId);
        param.put("user_id", loginUserData.getUser_id());
        param.put("service_ticket_id", "");
        param.put("allow_service_tickets", "1");
        param.put("project_id", projectId);
        param.put("cost_code_id", costCodeId);
        param.put("any_injuries", data.getAny_injuries());
        param.put("need_revise_time", data.getNeed_revise_time());
        param.put("verify_time_confirm_text", data.getVerify_time_confirm_text());
        param.put("tags", tags.toString());
        param.put("latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
        param.put("longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
        // Only the exact lowercase stop action adds clock-out coordinates, the task note and the
        // service ticket flag.
        if (data.getAction().equals("stop")) {
            param.put("clockout_latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
            param.put("clockout_longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
            param.put("task_note", data.getTask_note());
            param.put("close_service_ticket", data.getClose_service_ticket());
        }
        param.put("clock_out_time", clockOutTime);
        param.put("injury_notes", data.getInjury_notes());
        param.put("notes", timeCardData.getNotes());
        param.put("timecard_id", timeCardData.getTimecard_id());
        param.put("action", data.getAction());
        param.put("type", "employee");
        param.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        try {
            Call<TimeCardUpdateResponce> call = mAPIService.add_timecard(param);
            call.enqueue(new Callback<TimeCardUpdateResponce>() {
                @Override
                public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            application.cleverTapEventTracking(menuModule, "Updated");
                            timeCardData = response.body().getData();
                            updateData();
                            ContractorApplication.showToast(CrewTimeCardActivity.this, response.body().getMessage(), true);
                        } else {
                            // When the server refuses, its message is shown and the card is
                            // reloaded so the screen matches the server again.
                            ContractorApplication.showToast(CrewTimeCardActivity.this, response.body().getMessage(), true);
                            getTimeCardDetail(timeCardData.getTimecard_id());
                        }
                    }
                    // Releases the guard that onStopTimecard set.
                    isBaseOpen = false;
                }

                @Override
                public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(CrewTimeCardActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the tag selection for an existing card right away with update_timecard_tags through
     * PostRequest and toasts the server message; a reply that is not JSON is only logged.
     */
    private void updateTimeCardTags() {
        StringBuilder tags = new StringBuilder();
        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData data1 = tagCategoryHashMap.get(key);
                if (data1 != null) {
                    if (tags.toString().equalsIgnoreCase("")) {
                        tags = new StringBuilder(data1.getTag_id());
                    } else {
                        tags.append(",").append(data1.getTag_id());
                    }
                }
            }
        }
        Map map = new HashMap();
        map.put("op", "update_timecard_tags");
        map.put("timecard_id", timeCardData.getTimecard_id());
        map.put("tags", tags.toString());
        map.put("device_token_id", sharedPreferenceHelper.getTokenId());
        new PostRequest(this, map, true, response -> {
            try {
                final JSONObject jsonObject = new JSONObject(response);
                ContractorApplication.showToast(CrewTimeCardActivity.this, jsonObject.getString("message"), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).execute();
    }

    /**
     * Receives answers from the pickers and crew dialogs over EventBus, so events arrive only
     * between registration in onStart and removal in onDestroy. Each event type either updates the
     * on-screen selection or sends a request.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // CREW_START carries an intent with action, date and time. The chosen employees are taken
        // from the shared map, which is then replaced by an empty one so the next dialog starts
        // clean. start creates the card, while break, resume and stop update it.
        if (event.getType().equalsIgnoreCase("CREW_START")) {
            if (event.getData() instanceof Intent) {
                Intent intent = (Intent) event.getData();
                String action = "";
                try {
                    action = intent.getStringExtra("action");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String time = "";
                try {
                    time = intent.getStringExtra("time");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String date = "";
                try {
                    date = intent.getStringExtra("date");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                employeeHashMap = ConstantData.seletedHashMap;
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                if (action.equalsIgnoreCase(ACTION_START)) {
                    AddNewEmployee(date, time);
                } else if (action.equalsIgnoreCase(ACTION_BREAK) || action.equalsIgnoreCase(ACTION_RESUME) || action.equalsIgnoreCase(ACTION_STOP)) {
                    editEmployee(action, date, time);
                }
            }
        } else if (event.getType().equalsIgnoreCase("SELECTED_EMPLOYEE")) {
            // For a saved card, the picked employees are merged onto a copy of the current crew,
            // and picks replace entries with the same id. The current crew is kept in
            // seletedHashMap2, and addNewEmp opens the crew action dialog in add mode. For a new
            // card, the event's map simply replaces the selection.
            if (timeCardData != null) {
                LinkedHashMap<String, Employee> hashMap = new LinkedHashMap<>(employeeHashMap);
                ConstantData.seletedHashMap2 = employeeHashMap;
                hashMap.putAll(ConstantData.seletedHashMap);
                addNewEmp(hashMap);
            } else {
                employeeHashMap = (LinkedHashMap<String, Employee>) event.getData();
                employeeSelected();
            }
        } else if (event.getType().equalsIgnoreCase("ACTION_ADD_EMPLOYEE")) {
            // Sends the shared map's employees as crew_emp with the given date and time; unlike
            // CREW_START, the shared map is not reset here.
            if (event.getData() instanceof Intent) {
                Intent intent = (Intent) event.getData();
                try {
                    intent.getStringExtra("action");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String time = "";
                try {
                    time = intent.getStringExtra("time");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String date = "";
                try {
                    date = intent.getStringExtra("date");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                employeeHashMap = ConstantData.seletedHashMap;
                editEmployee(ACTION_ADD_EMPLOYEE, date, time);
            }
        } else if (event.getType().equalsIgnoreCase("timeCard_project")) {
            // The chosen project is shown and stored as the view's tag, where later requests read
            // it.
            ProjectData data = (ProjectData) event.getData();
            if (data != null) {
                binding.tvProject.setText(data.getProject_name());
                binding.tvProject.setTag(data);
            }
        } else if (event.getType().equalsIgnoreCase("timeCard_cost_code")) {
            // A new card just shows the chosen cost code. A saved card asks first and, on Yes,
            // sends an update with the cost_code action and no date or time.
            CodeCostData data = (CodeCostData) event.getData();
            String costCode = "";
            if (data != null) {
                if (!data.getCsi_code().equalsIgnoreCase("")) {
                    costCode = data.getCsi_name() + " (" + data.getCsi_code() + ")";
                } else {
                    costCode = data.getCsi_name();
                }
            }
            if (timeCardData == null) {
                binding.tvCostCode.setText(costCode);
                binding.tvCostCode.setTag(data);
            } else {
                final String finalCostCode = costCode;
                final AlertDialog.Builder builder = new AlertDialog.Builder(
                        this, R.style.MyAlertDialogStyle);
                builder.setTitle("Change the Cost Code?");
                builder.setMessage("Costcode will be updated for this Timecard.");
                builder.setNegativeButton("No", null);
                builder.setPositiveButton("Yes", (dialog, which) -> {
                    binding.tvCostCode.setText(finalCostCode);
                    binding.tvCostCode.setTag(data);
                    editEmployee(ACTION_COST_CODE, "", "");
                });
                builder.show();
            }
        } else if (event.getType().equalsIgnoreCase("timeCard_tag")) {
            // The returned map replaces the selection and is removed from the intent map. A saved
            // card stores the tags at once; a new card sends them with Start.
            tagCategoryHashMap = (LinkedHashMap<String, TagCategoryData>) event.getData();
            application.getIntentMap().remove("tagCategoryHashMap");
            tagCategorySelected();
            if (timeCardData != null)
                updateTimeCardTags();
        }
    }

    /**
     * Puts the merged crew in the shared map and the card in the model slot, then opens the crew
     * action dialog in add mode with request code 79.
     */
    public void addNewEmp(LinkedHashMap<String, Employee> selectedEmpHashMap) {
        if (timeCardData != null) {
            ConstantData.seletedHashMap = selectedEmpHashMap;
            Intent intent = new Intent(CrewTimeCardActivity.this, ActionCrewEmploye.class);
            intent.putExtra("action", ACTION_ADD_EMPLOYEE);
            intent.putExtra(ACTION_ADD_EMPLOYEE, ACTION_ADD_EMPLOYEE);
            application.setModelType(timeCardData);
            startActivityForResult2(intent, 79);
        }
    }

    /**
     * isRegistered avoids registering twice when onStart runs again after onStop. Registration
     * lasts until onDestroy, and EventBus rejects a second registration.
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates the crew card with add_crew_timecard for every selected employee. With GPS on and no
     * coordinates, it shows an alert, then either asks to enable location services or refreshes
     * the position, and returns without sending, so Start must be pressed again.
     */
    public void AddNewEmployee(String dateStr, String time) {
        startprogressdialog();
        if (isGPS) {
            if (application.getCurrentLatitude() == 0 && application.getCurrentLogitude() == 0) {
                stopprogressdialog();
                AlartMsg(getString(R.string.txt_gps_desc));
                boolean check = LocationProvider.getInstance().checkGpsEnable(this);
                if (!check) {
                    displayLocationSettingsRequest(this, false, REQUEST_CHECK_SETTINGS2);
                } else {
                    updateLocation(true);
                }
                return;
            }
        }
        try {
            // Converts the picked date from the company format; if the conversion throws, the date
            // is sent as given.
            dateStr = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String companyId = loginUserData.getCompany_id();

        String costCodeId = "";
        if (binding.tvCostCode.getTag() instanceof CodeCostData)
            costCodeId = ((CodeCostData) binding.tvCostCode.getTag()).getCode_id();
        String projectId = "";
        if (binding.tvProject.getTag() instanceof ProjectData)
            projectId = ((ProjectData) binding.tvProject.getTag()).getId();
        // User ids are joined in selection order, for example "12,15,20".
        StringBuilder userIds = new StringBuilder();
        for (String key : employeeHashMap.keySet()) {
            Employee data = employeeHashMap.get(key);
            if (data != null) {
                if (userIds.toString().equalsIgnoreCase("")) {
                    userIds = new StringBuilder(data.getUser_id());
                } else {
                    userIds.append(",").append(data.getUser_id());
                }
            }
        }
        StringBuilder tags = new StringBuilder();
        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData data1 = tagCategoryHashMap.get(key);
                if (data1 != null) {
                    if (tags.toString().equalsIgnoreCase("")) {
                        tags = new StringBuilder(data1.getTag_id());
                    } else {
                        tags.append(",").append(data1.getTag_id());
                    }
                }
            }
        }
        // Start sends the same coordinates as both the current and the clock-in position, and no
        // files.
        HashMap<String, Object> param = new HashMap<>();
        param.put("op", "add_crew_timecard");
        param.put("company_id", companyId);
        param.put("user_id", loginUserData.getUser_id());
        param.put("project_id", projectId);
        param.put("cost_code_id", costCodeId);
        param.put("any_injuries", "");
        param.put("latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
        param.put("longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
        param.put("injury_notes", "");
        param.put("clockin_latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
        param.put("clockin_longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
        param.put("clockin_date", dateStr);
        param.put("clockin_time", time);
        param.put("notes", "");
        param.put("action", "start");
        param.put("type", "crew");
        param.put("employees", userIds.toString());
        param.put("tags", tags.toString());
        param.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        ArrayList<JSONObject> filelist = new ArrayList<>();
        Call<TimeCardUpdateResponce> call = mAPIService.add_timecard_from_screen(param, filelist);
        call.enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(CrewTimeCardActivity.this, response.body().getMessage(), true);
                    // On success, the new card becomes the application's current card, drives the
                    // timer service and the dashboard, and fills the screen. The model slot is set
                    // before the null check.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        timeCardData = response.body().getData();
                        application.cleverTapEventTracking(menuModule, "Added");
                        application.setModelType(timeCardData);
                        if (timeCardData != null) {
                            application.setCurrentTimecard(timeCardData);
                            application.pushFirebase(timeCardData);
                            application.startTimerService(SaveModelTimeCardData.copyFrom(timeCardData));
                            EventHandler.Companion.updateDashboardTimeCard(timeCardData);
                            updateData();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(CrewTimeCardActivity.this, t);
            }
        });
    }

    /**
     * Sends update_crew_timecard for an action on part of the crew. The employee ids go under a
     * key chosen by the action, together with the picked date and time: employees for start,
     * stop_emp, resume_emp, break_emp or crew_emp. The cost_code action sends none of these, only
     * the project, cost code and tags read from the views. No GPS check is made here.
     */
    public void editEmployee(String action, String dateStr, String time) {
        startprogressdialog();
        try {
            dateStr = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String companyId = loginUserData.getCompany_id();

        String costCodeId = "";
        if (binding.tvCostCode.getTag() instanceof CodeCostData)
            costCodeId = ((CodeCostData) binding.tvCostCode.getTag()).getCode_id();
        String projectId = "";
        if (binding.tvProject.getTag() instanceof ProjectData)
            projectId = ((ProjectData) binding.tvProject.getTag()).getId();
        String userIds = "";
        for (String key : employeeHashMap.keySet()) {
            Employee data = employeeHashMap.get(key);
            if (data != null) {
                if (userIds.equalsIgnoreCase("")) {
                    userIds = data.getUser_id();
                } else {
                    userIds += "," + data.getUser_id();
                }
            }
        }
        StringBuilder tags = new StringBuilder();
        if (tagCategoryHashMap.size() != 0) {

            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData data1 = tagCategoryHashMap.get(key);
                if (data1 != null) {
                    if (tags.toString().equalsIgnoreCase("")) {
                        tags = new StringBuilder(data1.getTag_id());
                    } else {
                        tags.append(",").append(data1.getTag_id());
                    }
                }
            }
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("op", "update_crew_timecard");
        param.put("company_id", companyId);
        param.put("user_id", loginUserData.getUser_id());
        param.put("project_id", projectId);
        param.put("cost_code_id", costCodeId);
        param.put("tags", tags.toString());
        param.put("any_injuries", "");
        param.put("timecard_id", timeCardData.getTimecard_id());
        try {
            param.put("latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
            param.put("longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
            // Clock-out coordinates are added only for the exact lowercase stop action.
            if (action.equals("stop")) {
                param.put("clockout_latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
                param.put("clockout_longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        param.put("injury_notes", timeCardData.getInjury_notes());
        param.put("notes", timeCardData.getNotes());
        param.put("action", action);
        param.put("type", "crew");

        if (action.equalsIgnoreCase(ACTION_START)) {
            param.put("employees", userIds);
            param.put("clockin_date", dateStr);
            param.put("clockin_time", time);
        } else if (action.equalsIgnoreCase(ACTION_STOP)) {
            param.put("stop_emp", userIds);
            param.put("clockin_date", dateStr);
            param.put("clockin_time", time);
        } else if (action.equalsIgnoreCase(ACTION_RESUME)) {
            param.put("resume_emp", userIds);
            param.put("clockin_date", dateStr);
            param.put("clockin_time", time);
        } else if (action.equalsIgnoreCase(ACTION_BREAK)) {
            param.put("break_emp", userIds);
            param.put("clockin_date", dateStr);
            param.put("clockin_time", time);
        } else if (action.equalsIgnoreCase(ACTION_ADD_EMPLOYEE)) {
            param.put("crew_emp", userIds);
            param.put("clockin_date", dateStr);
            param.put("clockin_time", time);
        }
        // Attachments waiting in ConstantData.crewStopInjuryObj are sent with this request once,
        // and the static is cleared immediately.
        ArrayList<JsonObject> filelist = new ArrayList<>();

        if (ConstantData.crewStopInjuryObj != null) {
            filelist = ConstantData.crewStopInjuryObj;
            ConstantData.crewStopInjuryObj = null;
        }

        Call<TimeCardUpdateResponce> call = mAPIService.update_timecard(param, filelist);
        call.enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // On success the returned card is drawn and becomes the application's
                        // current card.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            timeCardData = response.body().getData();
                            updateData();
                            ContractorApplication.showToast(CrewTimeCardActivity.this, response.body().getMessage(), true);
                            application.cleverTapEventTracking(menuModule, "Updated");
                            application.setCurrentTimecard(response.body().getData());
                            application.setModelType(timeCardData);
                            EventHandler.Companion.updateDashboardTimeCard(timeCardData);
                            if (timeCardData != null) {
                                // If the latest action is stop and the logged-in user is in the
                                // crew log, the daily log prompt is shown. The running card is
                                // then cleared from the application, saved preferences and
                                // dashboard, and the loop stops at the first match.
                                if (timeCardData.getAction_taken().equalsIgnoreCase("stop")) {
                                    if (timeCardData.getCrewEmpLog() != null) {
                                        if (!timeCardData.getCrewEmpLog().isEmpty()) {
                                            for (int i = 0; i < timeCardData.getCrewEmpLog().size(); i++) {
                                                if (timeCardData.getCrewEmpLog().get(i).getUser_id().equalsIgnoreCase(application.getUser_id())) {
                                                    DialogHandler.showCreateDailyLogDialog(CrewTimeCardActivity.this, timeCardData);
                                                    application.setCurrentTimecard(null);
                                                    application.getSharedPreferenceHelper().putRunningTimeCardData(null);
                                                    if (ConstantData.dashBoardFragment2 != null)
                                                        ConstantData.dashBoardFragment2.updateTimeCardWidget(null);
                                                    EventHandler.Companion.updateDashboardTimeCard(null);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // On refusal, a returned card is still drawn before the message is
                            // shown.
                            if (response.body().getData() != null) {
                                timeCardData = response.body().getData();
                                updateData();
                            }
                            AlartMsg(response.body().getMessage());
                            EventHandler.Companion.updateDashboardTimeCard(timeCardData);
                        }
                        if (ConstantData.timeCardFragment != null) {
                            ConstantData.timeCardFragment.refreshView();
                        }
                    }

                    // These run for every successful HTTP response, including refusals and a null
                    // body, with whatever timeCardData holds at that point.
                    application.pushFirebase(timeCardData);
                    application.startTimerService(SaveModelTimeCardData.copyFrom(timeCardData));
                }

            }

            @Override
            public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(CrewTimeCardActivity.this, t);
            }
        });
    }

    /**
     * Hides the soft keyboard when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
