/*
 * Runs the home dashboard screen. It loads dashboard data from the server, hands it to a
 * DashBoardAdapter for the recycler view, and runs the employee and crew time card actions that
 * start from dashboard widgets. getDashBoardData fetches the data and bindDashboardData applies
 * it: it stores the running time card on the application object and starts offline sync when the
 * preference and company setting allow it. Time card actions open clock-in, clock-out and crew
 * dialogs under request codes. onActivityResult turns their results into add_timecard or
 * update_timecard calls through AddNewEmployee, updateTimeCard or editEmployee, which then refresh
 * the widget and timer. Shared state sits in fields such as isApiCall, isBaseOpen, employeeData
 * and employeeHashMap and in static slots on ConstantData, while broadcast receivers and an
 * EventBus subscriber let other screens ask for a refresh.
 */
package com.torvenor.ui.activity.dashboard.dashboard2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.ExtensionKt;
import com.torvenor.common.RequestCodes;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.data.services.ForegroundTimeCardService;
import com.torvenor.model.CalenderEvent;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CorrespondenceData;
import com.torvenor.model.CostCodeResponse;
import com.torvenor.model.CrewEmployee;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.DashBoardData;
import com.torvenor.model.DashbordResponse;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentData;
import com.torvenor.model.EstimateData;
import com.torvenor.model.History;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.InspectionData;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.LeadsActivity;
import com.torvenor.model.ModuleData;
import com.torvenor.model.Modules;
import com.torvenor.model.NotesData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.PunchListData;
import com.torvenor.model.ResponseData;
import com.torvenor.model.SaveModelTimeCardData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.SubmittalDetail;
import com.torvenor.model.TagCategoryData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.model.ToDoData;
import com.torvenor.model.UpdateTokenResponseData;
import com.torvenor.model.VehicleLogsData;
import com.torvenor.model.WorkOrderData;
import com.torvenor.modules.offlinetimecard.view.SyncTimeCardActivity;
import com.torvenor.modules.offlinetimecard.view.TimeCardActivity;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.calender.NewCalendarEvent;
import com.torvenor.ui.activity.correspondence.ComplianceNoticePreviewActivity;
import com.torvenor.ui.activity.correspondence.RIFPreviewActivity;
import com.torvenor.ui.activity.correspondence.ScheduleNoticePreviewActivity;
import com.torvenor.ui.activity.daily_logs.DailyLogsPreviewActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.directory.ContractorPreviewActivity;
import com.torvenor.ui.activity.directory.LeadPreviewActivity;
import com.torvenor.ui.activity.directory.MiscPreviewActivity;
import com.torvenor.ui.activity.directory.customer.CustomerPreviewActivity;
import com.torvenor.ui.activity.directory.employee.EmployeePreviewActivity;
import com.torvenor.ui.activity.directory.vendor.VendorPreviewActivity;
import com.torvenor.ui.activity.equipment_log.EquipmentLogsPreviewActivity;
import com.torvenor.ui.activity.estimate.EstimatePreviewActivity;
import com.torvenor.ui.activity.incident_merge.PreviewIncidentActivity;
import com.torvenor.ui.activity.inspection.InspectionPreviewActivity;
import com.torvenor.ui.activity.invoice.InvoicePreviewActivity;
import com.torvenor.ui.activity.notes.NotePreviewActivity;
import com.torvenor.ui.activity.opportunity.OpportunityPreviewActivity;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.activity.punchlist.PunchlistPreviewActivity;
import com.torvenor.ui.activity.service_ticket.ServiceTicketPreviewActivity;
import com.torvenor.ui.activity.submittals.SubmittalPreviewActivity;
import com.torvenor.ui.activity.time_card.ActionCrewStopDialog;
import com.torvenor.ui.activity.time_card.ClockInResumeEmployeeTimeCardActivity;
import com.torvenor.ui.activity.time_card.ClockOutEmployeeTimeCardActivity;
import com.torvenor.ui.activity.time_card.ClockOutModifyEmployeeTimeCardActivity;
import com.torvenor.ui.activity.time_card.CrewSheetActivity;
import com.torvenor.ui.activity.time_card.EmployeeTimeCardActivity;
import com.torvenor.ui.activity.time_card.NewCrewEmployeeTimeCard;
import com.torvenor.ui.activity.todos.TodoPreviewActivity;
import com.torvenor.ui.activity.user_settings.UserSettingActivity;
import com.torvenor.ui.activity.vehicle_log.VehicleLogPreviewActivity;
import com.torvenor.ui.activity.work_order.WorkOrderPreviewActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseFragment;
import com.torvenor.ui.popups.dialog_activity.Emp_Add_activity;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.SwipeRefresh;
import com.torvenor.utility.AppPreferences;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.LocationHelper;
import com.torvenor.utility.LocationProvider;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.Preferences;
import com.torvenor.utility.RequestTimeOffPopup;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.gun0912.tedpermission.PermissionListener;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashBoardFragment2 extends BaseFragment {

    /**
     * Root view inflated in onCreateView. getSyncPopUp anchors its popup to it, and
     * openStopCrewTimeCardPopUp passes it to the permission helper.
     */
    View view;
    private APIService mAPIService;
    /**
     * Host activity. onAttach sets it when the context is a MainActivity, and onCreateView falls
     * back to MainActivity.finalContex when it is still null. Almost all navigation, dialogs and
     * shared preferences go through it.
     */
    public MainActivity activity;
    FrameLayout imgCompanyChat;
    TextView tv_bubble;
    public AnimatedRecyclerView recyclerview;
    /**
     * Placeholder animation. setContent starts it, and stopAnimation ends it once a dashboard
     * response arrives.
     */
    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * True unless the user setting use_gps_for_time_card is "0". It is set once in setContent and
     * stays false if reading the setting throws. It gates every location step in this class and,
     * together with the user's track_gps_location flag, decides whether coordinates are sent.
     */
    boolean isGPS;
    /**
     * Pull-to-refresh container. setAllListener wires it to refreshDashboard, and each dashboard
     * response or failure calls refreshComplete on it.
     */
    SwipeRefresh refreshEmployee;
    /**
     * Last dashboard payload applied by bindDashboardData. loadView reads its popup flags and
     * login screen message.
     */
    DashBoardData dashBoardData;
    public Preferences pref;
    /**
     * Crew time card being edited. The offline crew path fills it from the application, and
     * editEmployee replaces it with the server reply and reads its ids, supervisor, notes and
     * injury notes into the request.
     */
    TimeCardData employeeData;
    /**
     * The time_cards module, looked up in clockOutDialog. Its allow_modify_timecard value helps
     * choose between the plain and the modify clock-out screen.
     */
    Modules menuModule;
    /**
     * Part of the history split built by clockOutDialog: when a modify history exists, entries not
     * flagged has_modified "1" go here.
     */
    ArrayList<History> timecardHistorymodifyData1;
    /**
     * History entries for the clock-out screen. Without a modify history this holds all entries;
     * otherwise it holds those flagged has_modified "1".
     */
    ArrayList<History> timecardHistoryData1;
    /**
     * Request codes for the location settings prompt. A result under 9 makes onActivityResult
     * refresh the location; startTimecard passes 10.
     */
    int REQUEST_CHECK_SETTINGS2 = 9, REQUEST_CHECK_SETTINGS3 = 10;
    boolean openUserSetting = false;
    /**
     * Set while a dashboard request is in flight. refreshDashboard skips a pull-to-refresh while
     * it is true, and the dashboard response, the failure and the cost-code response callbacks
     * clear it.
     */
    public boolean isApiCall;
    /**
     * Marks a refresh started through refreshOnlyDashboard. It is cleared when the dashboard
     * request completes or fails.
     */
    boolean isDashBoardRefreshing = false;
    /**
     * Project used for crew updates. editEmployee prefers it over employeeData's project id and
     * falls back to that id when this is null or has an empty id.
     */
    public ProjectData selectedProject;
    /**
     * Cost code used for crew updates. It is picked from the cached list, set by getCostCode's
     * callback, or set to the Unassigned placeholder with id "0".
     */
    public CodeCostData selectedCostCode;


    /**
     * Action names sent to the crew update API. editEmployee maps each one to the parameter that
     * carries the comma-joined employee ids; for example stop maps to stop_emp and break to
     * break_emp.
     */
    String ACTION_ADD_EMPLOYEE = "add_employee", ACTION_START = "start", ACTION_STOP = "stop", ACTION_RESUME = "resume", ACTION_BREAK = "break", ACTION_COST_CODE = "cost_code";

    /**
     * Crew members a crew update applies to, keyed by user id. Insertion order fixes the order of
     * the ids that editEmployee joins into the request.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    /**
     * Sent as any_injuries in editEmployee's crew update request.
     */
    String injuryType = "";
    /**
     * Tags selected for the current crew card, keyed by tag id. selectTagUpdate rebuilds it from
     * employeeData, and editEmployee joins its ids into the tags parameter.
     */
    public LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();

    /**
     * Adapter for the dashboard list, created anew on every successful bind. The time card flow
     * also parks pending request values on it through setTimeCardValues, setTime and setAction,
     * and reads them back in updateTimeCard.
     */
    public DashBoardAdapter dashBordAdapter;

    /**
     * Handles local UpdateCompanyNote broadcasts and pushes the note text into the corporate note
     * widget. A note starting with "Note:" loses everything up to its first space and one single
     * quote at each end, so "Note: 'Pour at 7'" becomes "Pour at 7". Any other text is shown
     * unchanged.
     */
    BroadcastReceiver
            mUpdateCompanyNote = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.hasExtra("note")) {
                String note = intent.getStringExtra("note");
                if (note != null) {
                    if (note.startsWith("Note:")) {
                        String onlyNote = note.substring(note.indexOf(" ")).trim();
                        try {
                            if (onlyNote.startsWith("'")) {
                                onlyNote = onlyNote.substring(1);
                            }
                            if (onlyNote.endsWith("'")) {
                                onlyNote = onlyNote.substring(0, onlyNote.length() - 1);
                            }
                            // The adapter exists only after the first successful bind, so notes
                            // that arrive before that are dropped.
                            if (dashBordAdapter != null) {
                                dashBordAdapter.updateCorporateNote(onlyNote);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        if (dashBordAdapter != null) {
                            dashBordAdapter.updateCorporateNote(note);
                        }
                    }
                }
            }
        }
    };

    /**
     * Empty public constructor, which the framework needs to recreate the fragment.
     */
    public DashBoardFragment2() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a MainActivity host is kept. For any other context the field stays null until
        // onCreateView's fallback.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        }
    }

    /**
     * Slides the company chat button off screen while the list scrolls one way and back when it
     * scrolls the other way. onHide moves it down by twice its height, for example 112 px for a 56
     * px button, so it clears the bottom edge; onShow returns it to offset 0.
     */
    HidingScrollListener hidingScrollListener = new HidingScrollListener() {

        @Override
        public void onHide() {
            imgCompanyChat.animate()
                    .translationY(imgCompanyChat.getHeight() + imgCompanyChat.getHeight())
                    .setInterpolator(new AccelerateInterpolator(2))
                    .start();

        }

        @Override
        public void onShow() {
            imgCompanyChat.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2))
                    .start();

        }

    };
    /**
     * Handles local UpdateWidget broadcasts. When the intent carries the UpdateWidget extra, its
     * shortcut string goes to the activity's updateShortCut; a null shortcut is ignored.
     */
    BroadcastReceiver UpdateWidget = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.hasExtra("UpdateWidget")) {
                String note = intent.getStringExtra("shortcut");
                if (note != null) {
                    activity.updateShortCut(note);
                }
            }

        }
    };

    /**
     * Broadcast Receiver for dashboard refresh requests
     */
    BroadcastReceiver
            mUpdateDashBord = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any UpdateDashBoard broadcast that carries an update extra reloads the whole
            // dashboard.
            if (intent != null && intent.hasExtra("update")) {
                updateAllDashBoard();
            }

        }
    };
    /**
     * Launcher for SyncTimeCardActivity. It is registered in onCreate because the Activity Result
     * API requires registration before the fragment is started.
     */
    private ActivityResultLauncher<Intent> startForResult;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handles the result of the offline sync screen. Cases 1 and 3 with action_positive only
        // reload the dashboard. Case 2 with action_positive finishes stopping the running card:
        // crew cards go through project, cost code, crew list and tags, and employee cards go
        // through the clock-out flow.
        startForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    int apiCase = data.getIntExtra("offline_case", 0);
                    String action = data.getStringExtra("offline_action");
                    String type = data.getStringExtra("timecard_type");
                    if ((apiCase == 1 || apiCase == 3)) {
                        if (Objects.equals(action, "action_positive")) {
                            getDashBoardData();
                        }
                    }
                    if (apiCase == 2) {
                        if (Objects.equals(action, "action_positive")) {
                            if (type.equalsIgnoreCase("crew")){
                                // The crew card is read from the application, so bindDashboardData
                                // must have stored the running card before this result arrives.
                                employeeData = application.getCurrentTimecard();
                                if (!BaseActivity.checkIdIsEmpty(employeeData.getProject_id())) {
                                    selectedProject = new ProjectData();
                                    selectedProject.setId(employeeData.getProject_id());
                                    selectedProject.setProject_name(employeeData.getProject_name());
                                }
                                try {
                                    // An empty or "0" cost code id means no code, and a
                                    // placeholder named Unassigned with id "0" is used. Otherwise
                                    // the cached list is searched. If no list is cached,
                                    // getCostCode fetches it, and its callback sets the match
                                    // later.
                                    if (!employeeData.getCost_code_id().equalsIgnoreCase("") && !employeeData.getCost_code_id().equalsIgnoreCase("" + 0)) {
                                        if (ConstantData.costCodeArrayList != null) {
                                            // The loop does not stop at a match, so when ids
                                            // repeat the last matching code wins.
                                            for (int i = 0; i < ConstantData.costCodeArrayList.size(); i++) {
                                                CodeCostData costCodeData = ConstantData.costCodeArrayList.get(i);
                                                if (costCodeData.getCode_id().equalsIgnoreCase(employeeData.getCost_code_id())) {
                                                    selectedCostCode = costCodeData;

                                                }
                                            }
                                        } else {
                                            getCostCode();
                                        }

                                    } else {
                                        selectedCostCode = new CodeCostData();
                                        selectedCostCode.setCsi_name("Unassigned");
                                        selectedCostCode.setCode_id("0");

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The stop dialog opens only after the crew map and the tags are
                                // filled, because actionSTOP and then editEmployee read them.
                                getEmployeeList(employeeData, new CompletionCallback() {
                                    @Override
                                    public void onComplete() {
                                        selectTagUpdate();
                                        openStopCrewTimeCardPopUp();
                                    }


                                });



                            }else {
                                // Employee cards go straight to the clock-out path, which runs its
                                // own GPS and permission checks.
                                openStopTimeCardPopUp();

                            }

                        }


                    }
                }

            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so no layout params from container are applied
        // to the root.
        view = inflater.inflate(R.layout.dashbord_main2, null);
        if (activity == null)
            activity = (MainActivity) MainActivity.finalContex;
        mAPIService = ConstantData.getAPIService(getActivity());
        pref = new Preferences(getActivity());
        // Publishes this instance in a static slot so that editEmployee's callback and other code
        // can reach it. Each new view overwrites the slot.
        ConstantData.dashBoardFragment2 = this;
        // setContent must run first because it looks up refreshEmployee, the view setAllListener
        // attaches to.
        setContent();
        setAllListener();


        return view;
    }


    /**
     * Set Listener
     */
    private void setAllListener() {
        refreshEmployee.setOnRefreshListener(this::refreshDashboard);
    }

    /**
     * Ends the shimmer placeholder. Every dashboard response calls it, so later calls only keep
     * the placeholder hidden.
     */
    public void stopAnimation() {
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
    }

    /**
     * Opens the widget tab of the user settings with request code 10. A result code of 10 sends
     * the user home and reloads the dashboard 500 ms later.
     */
    public void addRemoveWidget() {
        Intent intent = new Intent(activity, UserSettingActivity.class);
        intent.putExtra("SecondTab", true);
        startActivityForResult(intent, 10);


    }
    public void customizeWidget(){
        // Opens the dashboard table customization screen. It is started without a result, so no
        // reload follows its return.
        startActivity(new Intent(activity, CustomizeDashboardTableActivity.class));
    }

    /**
     * Pull-to-refresh handler that does nothing while a load is in flight. Otherwise it marks a
     * load as started, rebuilds the activity's language helper, refreshes the chat count and
     * offline sync, then reloads the dashboard.
     */
    public void refreshDashboard() {
        if (!isApiCall) {
            isApiCall = true;
            activity.languageHelper = new LanguageHelper(activity, getClass());
            activity.updateChatMessageCount();
            activity.getSyncOfflineData();
            getDashBoardData();

        }
    }

    /**
     * Refresh only the dashboard data
     */
    public void refreshOnlyDashboard() {
        // The dashboard reloads whether or not the flag was already set; the flag only records
        // that a refresh is running.
        if (!isDashBoardRefreshing) {
            isDashBoardRefreshing = true;
        }
        getDashBoardData();
    }

    /**
     * Full reload, used by the UpdateDashBoard broadcast.
     */
    public void updateAllDashBoard() {
        getDashBoardData();
    }

    /**
     * Get Dashboard details
     */
    public void getDashBoardData() {
        isApiCall = true;
        try {
            mAPIService.get_dashboard_data(application.getCompany_id(), application.getUser_id()).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    isApiCall = false;
                    refreshEmployee.refreshComplete();
                    isDashBoardRefreshing = false;
                    stopAnimation();
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().has("success")) {
                            if (response.body().get("success").getAsString().equals("1")) {
                                try {
                                    // If company_date_format is absent this throws, and the bind
                                    // is skipped because both calls share the same try block.
                                    application.setDateFormat(ConstantData.getDateFormate(response.body().get("company_date_format").getAsString()));
                                    bindDashboardData(response.body());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (response.body().has("is_old_version")) {
                                    if (response.body().get("is_old_version").getAsString().equals("1")) {
                                        activity.getUpdateVersion(response.body().get("message").getAsString(), true);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    refreshEmployee.refreshComplete();
                    isDashBoardRefreshing = false;
                    isApiCall = false;
                    stopprogressdialog();
                    ConstantData.ErrorMessage(activity, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the login screen message only when popup_release_notes is "1", popup_schedule_training
     * is not "1" and the message is not empty.
     */
    public void loadView() {
        if (dashBoardData != null) {
            if (dashBoardData.getPopup_release_notes().equalsIgnoreCase("1")) {
                if (dashBoardData.getPopup_schedule_training().equalsIgnoreCase("1")) {
                } else {
                    if (!dashBoardData.getLogin_screen_message().equalsIgnoreCase("")) {
                        UpdateMsg(activity, dashBoardData.getLogin_screen_message());
                    }
                }
            }
        }
    }

    /**
     * Shows an HTML message in a dialog sized to 95% of the screen, for example 1026 by 2052 px on
     * a 1080 by 2160 display, but only while application.isShowDialog is true. The remind-me
     * button clears that flag, so later calls skip the dialog. The other button reports popup type
     * 2 to the server through StopUpdateDailog.
     */
    public void UpdateMsg(Context context, String update_msg) {
        try {
            if (application.isShowDialog) {
                final Dialog dialog = new Dialog(context);
                dialog.setCancelable(true);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.new_update_dailog);
                int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.95);
                int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.95);
                dialog.getWindow().setLayout(width, height);
                TextView remindMeBtn = dialog.findViewById(R.id.remindMeBtn);
                TextView rateAppBtn = dialog.findViewById(R.id.rateAppBtn);
                TextView txtMsg = dialog.findViewById(R.id.txtMsg);
                txtMsg.setText(Html.fromHtml(update_msg));
                rateAppBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        StopUpdateDailog();
                    }
                });
                remindMeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        application.isShowDialog = false;
                    }
                });
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens the module list for moduleKey, taken from the user's module list; when keys repeat,
     * the last match is used. For correspondences, the saved list pages and the stored filter are
     * cleared first and a filter for the given type is passed, so the list opens on that type
     * instead of a saved state.
     */
    public void menuViewAll(String moduleKey, String ddlCat) {
        try {
            ArrayList<Modules> moduleData = application.getUserData().getModules();
            Modules menuItem = null;
            for (int i = 0; i < moduleData.size(); i++) {
                Modules modules = moduleData.get(i);
                if (moduleKey.equalsIgnoreCase(modules.getModule_key())) {
                    menuItem = modules;
                }
            }
            // Stays null for every module except correspondences, so menuClick gets no filter for
            // the others.
            JSONObject jsonOperation = null;
            if (menuItem != null) {
                if (menuItem.getModule_key().equalsIgnoreCase("correspondences")) {
                    removeSaveList("correspondences_open");
                    removeSaveList("correspondences_closed");
                    removeSaveList("correspondences_all");
                    application.removeFilter("correspondences_Filter");
                    jsonOperation = new JSONObject();
                    jsonOperation.put("type", ddlCat);
                    jsonOperation.put("type_names", "");
                }
                activity.menuClick(menuItem, true, jsonOperation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeSaveList(String fileName) {
        application.removeDataList(fileName);


    }

    /**
     * Finds the views, starts the shimmer, reads the GPS setting and decides whether the chat
     * button is shown.
     */
    private void setContent() {
        try {
            // Any value other than "0" turns GPS on, including an empty string.
            isGPS = !SettingsManagerKt.userSettings(this).getUse_gps_for_time_card().equalsIgnoreCase("0");
        } catch (Exception e) {
            e.printStackTrace();
        }


        tv_bubble = view.findViewById(R.id.tv_bubble);
        imgCompanyChat = view.findViewById(R.id.imgCompanyChat);
        recyclerview = view.findViewById(R.id.recyclerview);
        shimmerFrameLayout = view.findViewById(R.id.shimmerFrameLayout);
        shimmerFrameLayout.startShimmer();

        refreshEmployee = view.findViewById(R.id.refreshEmployee);
        recyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerview.setNestedScrollingEnabled(false);

        try {

            // The chat button needs read access to company_chat. Even with access it is hidden for
            // group id "11" and for users whose subscription is "1" or empty.
            if (!activity.hasAccessRead("company_chat")) {
                imgCompanyChat.setVisibility(View.GONE);
            } else {

                if (UserDataManagerKt.loginUser(this).getGroup_id().equalsIgnoreCase("11") || UserDataManagerKt.loginUser(this).getUser_subscription().equalsIgnoreCase("1") || BaseActivity.checkIdIsEmpty(UserDataManagerKt.loginUser(this).getUser_subscription())) {
                    imgCompanyChat.setVisibility(View.GONE);
                } else {
                    imgCompanyChat.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        imgCompanyChat.setOnClickListener(view -> activity.companyChat(false, "", ""));

        // Removing the listener before adding it keeps it attached only once to this recycler,
        // even if setContent runs again.
        try {
            recyclerview.removeOnScrollListener(hidingScrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerview.addOnScrollListener(hidingScrollListener);
    }


    /**
     * Tells the server, with op update_popup_status and popup_type 2, that the user dismissed the
     * update popup. The reply is only used to close the progress dialog.
     */
    private void StopUpdateDailog() {
        try {
            startprogressdialog();
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("op", "update_popup_status");
            param.put("company_id", application.getCompany_id());
            param.put("user_id", application.getUser_id());
            param.put("popup_type", "2");
            mAPIService.update_company_note(param).enqueue(new Callback<ResponseData>() {
                @Override
                public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                    stopprogressdialog();
                }

                @Override
                public void onFailure(Call<ResponseData> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(activity, t);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Shows the time-off popup. Cancelling it clears isBaseOpen so that other dashboard items can
     * open again.
     */
    public void requestTimeOff() {

        RequestTimeOffPopup requestTimeOffPopup = new RequestTimeOffPopup(activity);
        requestTimeOffPopup.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        requestTimeOffPopup.show();


    }

    /**
     * Edits a time-off entry from a dashboard row. The row JSON is read as a LeadsActivity, whose
     * directory id and activity id identify the record. Request code 200 is used, and a result
     * code of 200 reloads the dashboard.
     */
    public void requestDashBoardTimeOff(ModuleData moduleDataClick, JsonObject data) {
        LeadsActivity activityData = new Gson().fromJson(data, LeadsActivity.class);
        Intent intent = new Intent(requireActivity(), Emp_Add_activity.class);
        intent.putExtra("directory_id", activityData.getDirectory_id());
        intent.putExtra("id", activityData.getLeads_activity_id());
        intent.putExtra("update", true);
        intent.putExtra("from", "dashboard");
        intent.putExtra("data", activityData);
        startActivityForResult(intent, 200);
    }


    ////////////////Time card
    private void openStopTimeCardPopUp() {
        // Starts the employee clock-out on the offline sync path and stops at once when no card is
        // running. With GPS and tracking on, GPS must be enabled, otherwise a settings prompt
        // appears under code 123. Location permission is also needed; the location is refreshed
        // before the clock-out screen opens, and a denied permission ends the flow with no
        // message. Without GPS tracking the screen opens directly.
        if (application.getCurrentTimecard() == null) {
            return;
        }
        if (isGPS && UserDataManagerKt.loginUser(activity).getTrack_gps_location().equals("1")) {
            if (!LocationProvider.getInstance().checkGpsEnable(activity)) {
                displayLocationSettingsRequest(activity, 123);
            } else {

                if (PermissionHelper.hasPermission(activity, PermissionHelper.locationPermission)) {
                    updateLocation(true);

                    clockOutDialogForOfflineSync(application.getCurrentTimecard());
                } else {
                    PermissionHelper.getInstance().checkLocationPermission(activity, null, new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            updateLocation(true);

                            clockOutDialogForOfflineSync(application.getCurrentTimecard());

                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {

                        }
                    });
                }

            }

        } else {
            clockOutDialogForOfflineSync(application.getCurrentTimecard());

        }
    }

    /**
     * Opens the crew stop dialog, after a location permission check when GPS is on. isBaseOpen
     * keeps a second call from opening the dialog twice, and a denied permission opens nothing.
     */
    private void openStopCrewTimeCardPopUp() {

        if (isGPS) {
            PermissionHelper.getInstance().checkLocationPermission(activity, view, new PermissionListener() {
                @Override
                public void onPermissionGranted() {

                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        actionSTOP();

                    }
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {

                }


            });

        } else {

            if (!isBaseOpen) {
                isBaseOpen = true;
                actionSTOP();
            }
        }
    }

    /**
     * Prepares and opens the crew stop dialog under request code 72. emp_on_site is a comma list
     * of user ids, and only ids found in the card's crew log go into ConstantData.seletedHashMap.
     * For "12,15,20" with no log entry for 20, the map holds 12 and 15.
     */
    public void actionSTOP() {

        updateLocation(true);


        if (application.getCurrentTimecard() != null) {
            String notes = "";
            try {
                notes = application.getCurrentTimecard().getEmp_on_site();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!notes.equalsIgnoreCase("")) {
                String[] strSplit = notes.split(",");
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                for (String m : strSplit) {
                    Employee crewEmployee = new Employee();
                    TimeCardData.crewEmpLog empData = getEmployeObject(m);
                    if (empData != null) {
                        crewEmployee.setUser_id(m);
                        crewEmployee.setFirst_name(empData.getEmployee());
                        ConstantData.seletedHashMap.put(crewEmployee.getUser_id(), crewEmployee);

                    }


                }
            }

            application.setModelType(application.getCurrentTimecard());
            Intent intent = new Intent(activity, ActionCrewStopDialog.class);
            intent.putExtra("action", ACTION_STOP);
            intent.putExtra("isForOffline", true);
            startActivityForResult(intent, 72);
        }

    }


    /**
     * Linear search of the current card's crew log for a user id, compared without regard to case.
     * It returns the first match, or null when no card is running or no entry matches.
     */
    public TimeCardData.crewEmpLog getEmployeObject(String moduleId) {

        if (application.getCurrentTimecard() != null) {
            for (int i = 0; i < application.getCurrentTimecard().getCrewEmpLog().size(); i++) {
                TimeCardData.crewEmpLog moduleData = application.getCurrentTimecard().getCrewEmpLog().get(i);
                if (moduleData.getUser_id().equalsIgnoreCase(moduleId)) {
                    return moduleData;
                }
            }
        }
        return null;
    }

    /**
     * Rebuilds employeeHashMap from crewData's crew log. A member is added when no card is
     * running, when the running card's emp_on_site is empty, or when the member's action_taken is
     * not "stop", so stopped members drop out while others remain on site. The callback runs only
     * when the crew log is not null.
     */
    public void getEmployeeList(TimeCardData crewData, CompletionCallback completionCallback) {
        employeeHashMap = new LinkedHashMap<>();
        if (crewData.getCrewEmpLog() != null) {
            ArrayList<CrewEmployee> crewEmployees = new ArrayList<>();
            for (int i = 0; i < crewData.getCrewEmpLog().size(); i++) {
                if (application.getCurrentTimecard() == null || application.getCurrentTimecard().getEmp_on_site().equalsIgnoreCase("") || !crewData.getCrewEmpLog().get(i).getAction_taken().equals("stop")) {
                    Employee crewEmployee = new Employee();
                    crewEmployee.setUser_id(crewData.getCrewEmpLog().get(i).getUser_id());
                    crewEmployee.setFirst_name(crewData.getCrewEmpLog().get(i).getEmployee());
                    crewEmployee.setDisplay_name(crewData.getCrewEmpLog().get(i).getEmployee());
                    employeeHashMap.put(crewEmployee.getUser_id(), crewEmployee);
                    CrewEmployee crewEmployee1 = new CrewEmployee();
                    crewEmployee1.setEmployee(crewEmployee);
                    crewEmployee1.setCrewEmployee(crewData.getCrewEmpLog().get(i));
                    crewEmployees.add(crewEmployee1);
                }

            }
            if (completionCallback != null) {
                completionCallback.onComplete();
            }

        }

    }



    /**
     * Lets getEmployeeList signal that employeeHashMap is filled.
     */
    public interface CompletionCallback {
        void onComplete();
    }

    /**
     * Applies a dashboard response: it saves widget data for offline use, rebuilds the adapter,
     * applies the date format and the global project, then reconciles the running time card with
     * the timer, the widget and any offline cards waiting to sync. It returns early when there is
     * no host activity.
     */
    private void bindDashboardData(JsonObject response) {
        if(activity==null) return;
        try {
            DashbordResponse dashBoardResponse = new Gson().fromJson(response.toString(), DashbordResponse.class);
            if (dashBoardResponse == null) return;
            if (dashBoardResponse.getSuccess().equalsIgnoreCase("1")) {
                stopAnimation();
                dashBoardData = dashBoardResponse.getData();
                // The admin message, company note, weather as JSON and the widget flags go to the
                // offline view model before the adapter is built.
                activity.offlineViewModel.addOfflineDashboard(dashBoardData.getAdmin_message(), dashBoardData.getCompany_note(), new Gson().toJson(dashBoardData.getWeather()), dashBoardData.getWeather_summary_flag(), dashBoardData.getIs_weather_widget_show(), dashBoardData.getIs_corporate_note_widget_show());
                try {
                    // A new adapter is set on each bind. prepareViewHolder is posted to the
                    // recycler's message queue, so it runs after this method returns.
                    dashBordAdapter = new DashBoardAdapter(this);
                    recyclerview.setAdapter(dashBordAdapter);
                    recyclerview.post(() -> {
                        try {
                            dashBordAdapter.prepareViewHolder(dashBoardData);
                            recyclerview.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    dashBordAdapter.notifyDataSetChanged();
                    recyclerview.scheduleLayoutAnimation();
                }

                // Applies the date format again, this time from the parsed response;
                // getDashBoardData already set it from the raw JSON.
                application.setDateFormat(ConstantData.getDateFormate(dashBoardResponse.getCompany_date_format()));
                String project_id = "";
                try {
                    project_id = dashBoardResponse.getGlobal_project().getProject_id();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A non-empty global project id becomes the activity's selected project and is
                // shown in the drawer. Otherwise the drawer's project is cleared.
                if (!BaseActivity.checkIdIsEmpty(project_id)) {
                    ProjectData globalProject = new ProjectData();
                    globalProject.setId(dashBoardResponse.getGlobal_project().getProject_id());
                    globalProject.setProject_name(dashBoardResponse.getGlobal_project().getProject_name());
                    globalProject.setView_in_timecard(dashBoardResponse.getGlobal_project().getView_in_timecard());
                    activity.selectedProject = globalProject;
                    activity.updateGlobalProjectDrawer(globalProject);
                } else {
                    activity.updateGlobalProjectDrawer(null);
                }
                // A running card is stored on the application, its timer and foreground timer
                // service start from a copy, and the widget is updated.
                if (dashBoardResponse.getData().getRunning_timecard() != null) {
                    application.setCurrentTimecard(dashBoardResponse.getData().getRunning_timecard());
                    application.updateTimeCardTimer(dashBoardResponse.getData().getRunning_timecard());
                    application.startTimerService(SaveModelTimeCardData.copyFrom(dashBoardResponse.getData().getRunning_timecard()));
                    application.updateWidgetNew();
                    // Offline sync is gated by the show_offline_timecard preference and the
                    // apply_offline_timecard_break company setting, and both must be "1". When the
                    // preference is "1" and offline cards exist but the setting is not "1",
                    // neither branch below runs.
                    String RESPONSE_ME = AppPreferences.INSTANCE.getStringPref("show_offline_timecard");
                    String SETTING_RESPONSE_ME = "";
                    if(application.loginUserData!=null&&application.loginUserData.getData().getSettings()!=null){
                        SETTING_RESPONSE_ME =application.loginUserData.getData().getSettings().getApply_offline_timecard_break();
                    }
                    if (RESPONSE_ME.equalsIgnoreCase("1") && activity.offlineViewModel.hasOfflineTimeCard()) {
                        if (RESPONSE_ME.equalsIgnoreCase("1") && SETTING_RESPONSE_ME.equals("1")) {
                            Log.d("TAG", "***bindDashboardData: 1");
                            // The sync popup stays up while addStopAndRunningList works and is
                            // dismissed on the UI thread in its callback. On success,
                            // SyncTimeCardActivity opens with case 2 and the running card, and its
                            // result reaches the startForResult handler set up in onCreate.
                            PopupWindow sync = getSyncPopUp();

                                activity.offlineViewModel.addStopAndRunningList(activity, activity.sharedPreferenceHelper, application.getModule("time_cards").getModule_key(), isSuccess -> {

                                    requireActivity().runOnUiThread(() -> sync.dismiss());

                                    // When addStopAndRunningList reports failure, only the popup
                                    // is closed.
                                    if (isSuccess) {
                                        Intent intent = new Intent(activity, SyncTimeCardActivity.class);
                                        intent.putExtra("offline_case", 2);
                                        intent.putExtra("timecard_type", dashBoardResponse.getData().getRunning_timecard().getType());
                                        intent.putExtra("COUNTER_SECONDS", dashBoardResponse.getData().getRunning_timecard().getCounter_seconds());
                                        intent.putExtra("TIME_CARD_DATA", dashBoardResponse.getData().getRunning_timecard());
                                        startForResult.launch(intent);

                                    }
                                    return null;
                                });

                        }
                    } else {
                        // Without offline cards pending, a running employee card with GPS tracking
                        // gets a permission check. If GPS is off, a settings prompt follows; if it
                        // is on, a background location check and a location refresh follow, and
                        // then a location track if one is due.
                        if (dashBoardResponse.getData().getRunning_timecard().getType().equalsIgnoreCase("employee") && isGPS && UserDataManagerKt.loginUser(activity).getTrack_gps_location().equals("1")) {
                            PermissionHelper.getInstance().checkLocationPermission(activity, null, new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    if (!LocationProvider.getInstance().checkGpsEnable(activity)) {
                                        displayLocationSettingsRequest(activity, REQUEST_CHECK_SETTINGS2);
                                    } else {
                                        PermissionHelper.checkBackGroundLocationPermission(activity);

                                        updateLocation(true);
                                    }

                                    // With earlier tracks, getNextLocation decides from the newest
                                    // one whether 30 minutes have passed. With none, a track is
                                    // sent as soon as both coordinates are non-zero.
                                    if (application.getCurrentTimecard() != null && application.getCurrentTimecard().getLocation_tracks() != null && application.getCurrentTimecard().getLocation_tracks().size() > 0) {
                                        getNextLocation(application.getCurrentTimecard().getLocation_tracks().get(application.getCurrentTimecard().getLocation_tracks().size() - 1).getOrig_date_added());
                                    } else {
                                        if (application.getCurrentLatitude() != 0 && application.getCurrentLogitude() != 0) {
                                            addTimeCardTrack();
                                        }

                                    }

                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {


                                }
                            });
                        }

                    }
                } else {
                    // No card is running on the server, so the stored card, the timer notification
                    // and the timer service are all cleared.
                    activity.sharedPreferenceHelper.putRunningTimeCardData(null);
                    application.setCurrentTimecard(null);
                    application.stopTimerNotify();

                    application.stopTimerService();
                    String RESPONSE_ME = AppPreferences.INSTANCE.getStringPref("show_offline_timecard");
                    String SETTING_RESPONSE_ME = "";
                    if(application.loginUserData!=null&&application.loginUserData.getData().getSettings()!=null){
                        SETTING_RESPONSE_ME =application.loginUserData.getData().getSettings().getApply_offline_timecard_break();
                    }
                        // With both offline flags "1" and offline cards stored, the cards go to
                        // addTimeCard. Its callback resets the foreground service's static timer
                        // state, clears the current card, stops the service, closes the popup and
                        // reloads the dashboard 2000 ms later.
                        if (RESPONSE_ME.equalsIgnoreCase("1") && SETTING_RESPONSE_ME.equals("1")) {
                            Log.d("TAG", "***bindDashboardData: 1");
                            if (activity.offlineViewModel.hasOfflineTimeCard()) {
                                PopupWindow sync = getSyncPopUp();
                                activity.offlineViewModel.addTimeCard(activity, activity.sharedPreferenceHelper, application.getModule("time_cards").getModule_key(), () -> {

                                    ExtensionKt.clearTimerData(activity.sharedPreferenceHelper);
                                    ForegroundTimeCardService.isTimerRunning = false;
                                    ForegroundTimeCardService.isPaused = false;
                                    ForegroundTimeCardService.elapsedTimeInMillis = 0L; // Reset elapsed time

                                    if (ForegroundTimeCardService.timerJob != null) {
                                        ForegroundTimeCardService.timerJob = null; // Reset the job reference
                                    }
                                    application.setCurrentTimecard(null);
                                    activity.stopService(new Intent(activity, ForegroundTimeCardService.class));
                                    requireActivity().runOnUiThread(() -> sync.dismiss());
                                    // new Handler() binds to the looper of the thread running the
                                    // callback, and the reload is posted there.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getDashBoardData();
                                        }
                                    }, 2000);
                                    return null;
                                });
                            }


                        }

                }


                // loadView runs after dashBoardData is set, because it reads that object's popup
                // flags.
                application.updateWidgetNew();
                loadView();
                // An is_old_version of "1" starts the activity's in-app update check.
                if (dashBoardResponse.getIs_old_version().equalsIgnoreCase("1")) {
                    activity.initViewUpdate();
                    activity.checkAppUpdate();
                }
            } else {
                // A subscription_flag of "0" goes to subscriptionExpire; any other failed reply
                // shows the server message as a toast.
                if (dashBoardResponse.getSubscription_flag().equalsIgnoreCase("0")) {
                    activity.subscriptionExpire(activity);
                } else {
                    ContractorApplication.showToast(activity, dashBoardResponse.getMessage(), true);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a popup at the bottom of the dashboard view. It is not focusable and outside touches
     * do not dismiss it, so the caller keeps the returned window and dismisses it. Its icon opens
     * TimeCardActivity with sync_status yes.
     */
    private PopupWindow getSyncPopUp() {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the custom layout/view
        View customView = inflater.inflate(R.layout.popup_layout, null);

        PopupWindow popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);


        // Optionally, set a click listener for the button inside the custom layout
        ImageView Button = customView.findViewById(R.id.iv_redirect);
        Button.setOnClickListener(v -> {
            Intent intent = new Intent(activity, TimeCardActivity.class);
            intent.putExtra("sync_status", "yes");
            startActivity(intent);
        });

        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    // Show the loader dialog
    public Dialog showLoaderDialog(Context context, String title) {
        // Builds and shows a loader dialog that cannot be cancelled and has a transparent window.
        // A null title keeps the layout's own text, and the caller must dismiss the returned
        // dialog.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_loader, null);

        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)  // Make the dialog modal
                .create();

        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);  // Set transparent background
        }

        AppCompatTextView txtLoaderTitle = view.findViewById(R.id.txt_loader_title);
        if (title != null) {
            txtLoaderTitle.setText(title);
        }

        alertDialog.show();

        return alertDialog;
    }


    /**
     * Sends a location track when at least 30 minutes have passed since orig_date_added and both
     * coordinates are non-zero.
     */
    public void getNextLocation(String orig_date_added) {
        Calendar cal = CustomCalendar.getInstance();
        // orig_date_added is read as yyyy-MM-dd HH:mm:ss. If parsing fails, the calendar stays at
        // the current time, the difference comes out near zero and no track is sent.
        SimpleDateFormat sdf = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            cal.setTime(sdf.parse(orig_date_added));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date pendingDate = cal.getTime();
        SimpleDateFormat sdf_time = new CustomDateFormat("yyyy-MM-dd HH:mm");
        long timeCardTime = pendingDate.getTime();
        cal = CustomCalendar.getInstance();
        int mYear = cal.get(Calendar.YEAR);
        int mMonth = cal.get(Calendar.MONTH);
        int mDay = cal.get(Calendar.DAY_OF_MONTH);
        // Setting only year, month and day keeps the current time of day, so this calendar stands
        // for now.
        cal.set(mYear, mMonth, mDay);

        // The limit is 60 × 30 × 1000 = 1,800,000 ms. A last track at 09:10 checked at 09:45 gives
        // 35 minutes and a track is sent; checked at 09:30, only 20 minutes have passed and
        // nothing is sent.
        if ((cal.getTimeInMillis() - timeCardTime) >= (60 * 30 * 1000)) {

            if (application.getCurrentLatitude() != 0 && application.getCurrentLogitude() != 0) {
                addTimeCardTrack();
            }
        }

    }

    /**
     * Posts the track 5000 ms later on the main thread, so the checks for a current card and the
     * tracking setting run at that time. Coordinates stay "0.0" unless the user's
     * track_gps_location is "1", and the reply is ignored either way.
     */
    private void addTimeCardTrack() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (application.getCurrentTimecard() != null && SettingsManager.INSTANCE.isTrackLocation()) {
                String lat = "0.0";
                String longS = "0.0";
                if (UserDataManagerKt.loginUser(activity).getTrack_gps_location().equals("1")) {
                    lat = BaseActivity.getLocationString(application.getCurrentLatitude());
                    longS = BaseActivity.getLocationString(application.getCurrentLogitude());
                }
                Call<UpdateTokenResponseData> call = mAPIService.update_location("add_timecard_track", application.getCompany_id(), application.getUser_id(), application.getCurrentTimecard().getTimecard_id(), application.getCurrentTimecard().getEmp_on_work(), lat, longS, "");
                call.enqueue(new Callback<UpdateTokenResponseData>() {
                    @Override
                    public void onResponse(Call<UpdateTokenResponseData> call, Response<UpdateTokenResponseData> response) {
                    }

                    @Override
                    public void onFailure(Call<UpdateTokenResponseData> call, Throwable t) {

                    }
                });
            }
        }, 5000);

    }


    /**
     * Opens the clock-out screen for an online employee card under request code 71;
     * onActivityResult turns its result into a stop update.
     */
    public void clockOutDialog(TimeCardData timeCardData) {

        menuModule = application.getModule("time_cards");
        // The module is read before this check, but nothing else runs unless the fragment is
        // attached.
        if (getContext() == null || !isAdded()) {
            return;
        }
        application.setModelType(timeCardData);

        timecardHistoryData1 = new ArrayList<>();
        timecardHistorymodifyData1 = new ArrayList<>();
        // Without a modify history every entry is passed as it is. With one, entries with
        // has_modified "1" are kept apart from the rest.
        if (BaseActivity.checkIdIsEmpty(timeCardData.getModify_history())) {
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
        Intent intent;
        // The plain clock-out screen is used only when both the module's allow_modify_timecard and
        // the user's verify_time_by_employee are empty. Otherwise the modify screen opens with the
        // card id and a dashboard flag. When application.getModule returns null, the modify screen
        // is used.
        if (menuModule != null && BaseActivity.checkIdIsEmpty(menuModule.getAllow_modify_timecard()) && BaseActivity.checkIdIsEmpty(SettingsManagerKt.userSettings(this).getVerify_time_by_employee())) {
            intent = new Intent(activity, ClockOutEmployeeTimeCardActivity.class);


        } else {
            intent = new Intent(activity, ClockOutModifyEmployeeTimeCardActivity.class);
            intent.putExtra("dashboard", true);

            intent.putExtra("time_card_id", timeCardData.getTimecard_id());

        }

        // The unflagged list is sent when it has entries; otherwise the flagged or full history
        // list is sent.
        if (timecardHistorymodifyData1.isEmpty()) {
            intent.putExtra("modifiedHistoryList", timecardHistoryData1);

        } else {
            intent.putExtra("modifiedHistoryList", timecardHistorymodifyData1);

        }

        startActivityForResult(intent, 71);


    }

    /**
     * Clock-out for the offline sync path. It always opens the plain clock-out screen under
     * request code 109, and that result is sent through updateTimeCard(true).
     */
    public void clockOutDialogForOfflineSync(TimeCardData timeCardData) {

        // Returns silently when the fragment is detached.
        if (getContext() == null || !isAdded()) {
            return;
        }
        application.setModelType(timeCardData);
        Intent intent;
        intent = new Intent(activity, ClockOutEmployeeTimeCardActivity.class);

        startActivityForResult(intent, 109);


    }

    /**
     * Routes results from every screen this fragment starts, and clears openUserSetting for any
     * result. OPEN_VERIFY_TIME comes from the clock-in or verify screen, 9 from the location
     * settings prompt, 10 from settings, 71 from clock-out and preview screens, 72 from the crew
     * stop dialog, 109 from the offline clock-out and 200 from the time-off editor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        openUserSetting = false;
        if (requestCode == RequestCodes.OPEN_VERIFY_TIME) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String action = data.getStringExtra("action");
                    if (action == null) return;
                    // refresh re-reads the running card without dialogs. Every other action
                    // carries the project, cost code, service ticket and clock-in values chosen on
                    // the screen.
                    if (action.equalsIgnoreCase("refresh")) {
                        getTimeCard(false, "refresh");
                    } else {

                        String project_id = data.getStringExtra("project_id");
                        String cost_code_id = data.getStringExtra("cost_code_id");

                        String service_ticket_id = data.getStringExtra("service_ticket_id");

                        String Clock_In_Time = data.getStringExtra("Clock_In_Time");
                        int timecard_start_time = data.getIntExtra("timecard_start_time", 0);

                        // Stop stores the clock-out answers on the adapter, and
                        // updateTimeCard(false) reads them back through getValues.
                        if (action.equalsIgnoreCase("stop")) {
                            String any_injuries = data.getStringExtra("any_injuries");
                            String injury_notes = data.getStringExtra("injury_notes");
                            String need_revise_time = data.getStringExtra("need_revise_time");
                            String verify_time_confirm_text = data.getStringExtra("verify_time_confirm_text");
                            String close_service_ticket = data.getStringExtra("close_service_ticket");
                            String task_note = data.getStringExtra("task_note");
                            String create_daily_log = data.getStringExtra("create_daily_log");

                            String toggle_notify_customer = data.getStringExtra("toggle_notify_customer");

                            Map<String, String> param = new HashMap<>();
                            param.put("project_id", project_id);
                            param.put("cost_code_id", cost_code_id);
                            param.put("service_ticket_id", service_ticket_id);
                            param.put("action", action);
                            param.put("close_service_ticket", close_service_ticket);
                            param.put("task_note", task_note);
                            param.put("need_revise_time", need_revise_time);
                            param.put("verify_time_confirm_text", verify_time_confirm_text);
                            param.put("any_injuries", any_injuries);
                            param.put("injury_notes", injury_notes);
                            param.put("create_daily_log", create_daily_log);
                            param.put("toggle_notify_customer", toggle_notify_customer);


                            dashBordAdapter.setTimeCardValues(param);
                            updateTimeCard(false);
                        } else if (action.equalsIgnoreCase("start")) {

                            // Start with GPS refreshes the location, then runs AddNewEmployee
                            // after MainActivity.API_REQ_DELAY, so the coordinates it reads are
                            // taken after the refresh was requested.
                            if (isGPS) {
                                updateLocation(true);
                                startprogressdialog();

                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                    AddNewEmployee(project_id, cost_code_id, service_ticket_id, Clock_In_Time, timecard_start_time);
                                }, MainActivity.API_REQ_DELAY);
                            } else {
                                AddNewEmployee(project_id, cost_code_id, service_ticket_id, Clock_In_Time, timecard_start_time);

                            }
                        } else if (action.equalsIgnoreCase("pause")) {
                            // Pause is sent to the server as the break action.
                            if (isGPS) {
                                pauseTimeCard();
                            } else {
                                dashBordAdapter.setAction("break");
                                updateTimeCard(false);
                            }
                        } else if (action.equalsIgnoreCase("resume")) {

                            // Resume keeps the adapter's other values and replaces only the
                            // project, cost code and service ticket.
                            Map<String, String> param = dashBordAdapter.getValues();
                            param.put("project_id", project_id);
                            param.put("cost_code_id", cost_code_id);
                            param.put("service_ticket_id", service_ticket_id);
                            dashBordAdapter.setTimeCardValues(param);
                            if (isGPS) {
                                resumeTimeCard();
                            } else {
                                dashBordAdapter.setAction("resume");
                                updateTimeCard(false);
                            }
                        }
                    }
                }


            }
        } else if (requestCode == REQUEST_CHECK_SETTINGS2) {
            // Location settings were turned on, so the location is refreshed.
            if (resultCode == Activity.RESULT_OK) {
                updateLocation(true);
            }
        } else if (requestCode == 10 && resultCode == 10) {
            // Both the request code and the result code must be 10; the home screen is shown and
            // the dashboard reloaded 500 ms later.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                activity.homeScreen();
                getDashBoardData();
            }, 500);

        } else if (requestCode == 80 && resultCode == 71) {
            getDashBoardData();
        } else if (requestCode == 71 && resultCode == Activity.RESULT_OK) {
            // Uses the same field set as the verify-time stop, with the action fixed to stop, and
            // goes through setTimeCardValues and an online update.
            if (data != null) {

                String any_injuries = data.getStringExtra("any_injuries");
                String injury_notes = data.getStringExtra("injury_notes");
                String need_revise_time = data.getStringExtra("need_revise_time");
                String verify_time_confirm_text = data.getStringExtra("verify_time_confirm_text");
                String close_service_ticket = data.getStringExtra("close_service_ticket");
                String task_note = data.getStringExtra("task_note");
                String create_daily_log = data.getStringExtra("create_daily_log");
                String toggle_notify_customer = data.getStringExtra("toggle_notify_customer");
                String project_id = data.getStringExtra("project_id");
                String cost_code_id = data.getStringExtra("cost_code_id");

                String service_ticket_id = data.getStringExtra("service_ticket_id");
                Map<String, String> param = new HashMap<>();
                param.put("project_id", project_id);
                param.put("cost_code_id", cost_code_id);
                param.put("service_ticket_id", service_ticket_id);
                param.put("action", "stop");
                param.put("close_service_ticket", close_service_ticket);
                param.put("task_note", task_note);
                param.put("need_revise_time", need_revise_time);
                param.put("verify_time_confirm_text", verify_time_confirm_text);
                param.put("any_injuries", any_injuries);
                param.put("injury_notes", injury_notes);
                param.put("create_daily_log", create_daily_log);
                param.put("toggle_notify_customer", toggle_notify_customer);


                dashBordAdapter.setTimeCardValues(param);
                updateTimeCard(false);
            }
        } else if (requestCode == 71 && resultCode == 71) {
            // A result code of 71 here, like 80 with 71 and 200 with 200, only reloads the
            // dashboard.
            getDashBoardData();
        } else if (requestCode == 200 && resultCode == 200) {
            getDashBoardData();
        } else if (requestCode == 72) {
            // Only result code 10 from the crew stop dialog is handled. The dialog's selection in
            // ConstantData.seletedHashMap becomes employeeHashMap, and the static map is reset so
            // the next dialog starts empty. Stop, resume and break then go to editEmployee with
            // the returned date and time.
            if (resultCode == 10) {
                if (data != null) {

                    String action = null;
                    try {

                        action = data.getStringExtra("action");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String newTime = null;
                    try {
                        newTime = data.getStringExtra("time");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String newDate = null;
                    try {

                        newDate = data.getStringExtra("date");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (action != null) {

                        if (action.equalsIgnoreCase(ACTION_START)) {
                        }
                        employeeHashMap = ConstantData.seletedHashMap;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        if (action.equalsIgnoreCase(ACTION_STOP)) {
                            editEmployee(action, newDate, newTime);
                        } else if (action.equalsIgnoreCase(ACTION_RESUME)) {
                            editEmployee(action, newDate, newTime);
                        } else if (action.equalsIgnoreCase(ACTION_BREAK)) {
                            editEmployee(action, newDate, newTime);
                        }

                    }

                }

            }
        }else if (requestCode == 109 && resultCode == Activity.RESULT_OK) {
            // Offline clock-out result. The values go through setTime rather than
            // setTimeCardValues, and updateTimeCard(true) reads them back with getTime and then
            // syncs the stored offline cards.
            if (data != null) {

                String any_injuries = data.getStringExtra("any_injuries");
                String injury_notes = data.getStringExtra("injury_notes");
                String need_revise_time = data.getStringExtra("need_revise_time");
                String verify_time_confirm_text = data.getStringExtra("verify_time_confirm_text");
                String close_service_ticket = data.getStringExtra("close_service_ticket");
                String task_note = data.getStringExtra("task_note");
                String create_daily_log = data.getStringExtra("create_daily_log");
                String toggle_notify_customer = data.getStringExtra("toggle_notify_customer");
                String project_id = data.getStringExtra("project_id");
                String cost_code_id = data.getStringExtra("cost_code_id");

                String service_ticket_id = data.getStringExtra("service_ticket_id");
                Map<String, String> param = new HashMap<>();
                param.put("project_id", project_id);
                param.put("cost_code_id", cost_code_id);
                param.put("service_ticket_id", service_ticket_id);
                param.put("action", "stop");
                param.put("close_service_ticket", close_service_ticket);
                param.put("task_note", task_note);
                param.put("need_revise_time", need_revise_time);
                param.put("verify_time_confirm_text", verify_time_confirm_text);
                param.put("any_injuries", any_injuries);
                param.put("injury_notes", injury_notes);
                param.put("create_daily_log", create_daily_log);
                param.put("toggle_notify_customer", toggle_notify_customer);


                dashBordAdapter.setTime(param);
                updateTimeCard(true);
            }
        }
    }


    /**
     * Sends an update_crew_timecard request for the members in employeeHashMap and the tags in
     * tagCategoryHashMap. The second argument goes out as clockin_date after passing through
     * ConstantData.convvertDateTommddyyyy with the company date format, and it is kept unchanged
     * if that throws. The third argument goes out as clockin_time.
     */
    public void editEmployee(String action, String dateTodewithTime, String dateTodewithTimeEnd) {
        startprogressdialog();
        try {

            dateTodewithTime = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), dateTodewithTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String company_id = application.getCompany_id();
        String cost_code = "";

        // A null selectedCostCode falls back to employeeData's cost code id.
        if (selectedCostCode != null) {
            cost_code = selectedCostCode.getCode_id();

        } else {
            try {
                cost_code = employeeData.getCost_code_id();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String selectedJobId = "";
        try {
            if (selectedProject != null) {
                selectedJobId = selectedProject.getId();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty project falls back to employeeData's project id when that id is not null.
        if (selectedJobId.equalsIgnoreCase("")) {
            if (employeeData.getProject_id() != null) {
                selectedJobId = employeeData.getProject_id();
            }
        }
        StringBuilder tc_id = new StringBuilder();
        Employee employeeData_id = null;

        // Ids are joined with commas in map order, so members 12 and 15 give "12,15"; an empty map
        // gives an empty string.
        for (String s : employeeHashMap.keySet()) {
            employeeData_id = employeeHashMap.get(s);
            if (employeeData_id != null) {
                if (tc_id.toString().equalsIgnoreCase("")) {

                    tc_id = new StringBuilder(employeeData_id.getUser_id());

                } else {

                    tc_id.append(",").append(employeeData_id.getUser_id());

                }

            }

        }

        // Tag ids are joined the same way, in the map's insertion order.
        StringBuilder tagIDS = new StringBuilder();
        TagCategoryData tag_id = null;
        if (tagCategoryHashMap.size() != 0) {
            for (String s : tagCategoryHashMap.keySet()) {
                tag_id = tagCategoryHashMap.get(s);
                if (tag_id != null) {
                    if (tagIDS.toString().equalsIgnoreCase("")) {

                        tagIDS = new StringBuilder(tag_id.getTag_id());

                    } else {

                        tagIDS.append(",").append(tag_id.getTag_id());

                    }

                }

            }
        }


        HashMap<String, String> param = new HashMap<String, String>();
        param.put("op", "update_crew_timecard");
        param.put("company_id", company_id);
        param.put("user_id", application.getUser_id());
        param.put("project_id", selectedJobId);
        param.put("cost_code_id", cost_code);
        param.put("tags", tagIDS.toString());
        param.put("supervisor_id", employeeData.getSupervisor_id());
        param.put("any_injuries", injuryType);
        if (employeeData.getTimecard_id() != null) {
            param.put("timecard_id", employeeData.getTimecard_id());
        } else {
            param.put("timecard_id", "");
        }
        // Current coordinates are sent for every action, and for stop they are repeated as the
        // clock-out coordinates.
        try {
            param.put("latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
            param.put("longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
            if (action.equals("stop")) {
                param.put("clockout_latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
                param.put("clockout_longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        param.put("injury_notes", employeeData.getInjury_notes());
        param.put("notes", employeeData.getNotes());
        try {
            param.put("timecard_id", employeeData.getTimecard_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        param.put("action", action);
        param.put("type", "crew");
        // The action decides which parameter carries the joined ids. An action outside the five
        // names sends no id list and no clock-in values.
        if (action.equalsIgnoreCase(ACTION_START)) {
            param.put("employees", tc_id.toString());
            param.put("clockin_date", dateTodewithTime);
            param.put("clockin_time", dateTodewithTimeEnd);
        } else if (action.equalsIgnoreCase(ACTION_STOP)) {
            param.put("stop_emp", tc_id.toString());
            param.put("clockin_date", dateTodewithTime);
            param.put("clockin_time", dateTodewithTimeEnd);
        } else if (action.equalsIgnoreCase(ACTION_RESUME)) {
            param.put("resume_emp", tc_id.toString());
            param.put("clockin_date", dateTodewithTime);
            param.put("clockin_time", dateTodewithTimeEnd);
        } else if (action.equalsIgnoreCase(ACTION_BREAK)) {
            param.put("break_emp", tc_id.toString());
            param.put("clockin_date", dateTodewithTime);
            param.put("clockin_time", dateTodewithTimeEnd);
        } else if (action.equalsIgnoreCase(ACTION_ADD_EMPLOYEE)) {
            param.put("crew_emp", tc_id.toString());
            param.put("clockin_date", dateTodewithTime);
            param.put("clockin_time", dateTodewithTimeEnd);
        }

        ArrayList<JsonObject> crewStopInjuryObj = new ArrayList<>();

        // Injury details from the stop dialog are taken once: the static list is cleared so the
        // next update does not send them again.
        if (ConstantData.crewStopInjuryObj != null) {
            crewStopInjuryObj = ConstantData.crewStopInjuryObj;
            ConstantData.crewStopInjuryObj = null;
        }

        mAPIService.update_timecard(param, crewStopInjuryObj).enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // On success the reply becomes employeeData. A card that is still running is
                    // stored as the current crew card, shown in the widget and timed. A stopped
                    // card whose crew log includes the logged-in user clears the stored running
                    // card and the widget.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        employeeData = response.body().getData();
                        application.cleverTapEventTracking(application.getModule("crew_card"), "Updated");
                        application.setModelType(employeeData);
                        if (ConstantData.getCurrentEmployeStatus(activity, employeeData).isRunning()) {
                            application.setCurrentCrewTimecard(employeeData);
                            if (ConstantData.dashBoardFragment2 != null) {
                                ConstantData.dashBoardFragment2.updateTimeCardWidget(employeeData);
                            }
                            if (ConstantData.dashBoardFragment2 != null) {
                                ConstantData.dashBoardFragment2.updateTimeCardWidget(employeeData);
                            }
                            application.startTimerService(SaveModelTimeCardData.copyFrom(employeeData));

                        }
                        application.pushFirebase(employeeData);

                        if (employeeData != null) {
                            if (employeeData.getTimecard_status().equalsIgnoreCase("stop")) {


                                if (employeeData.getCrewEmpLog() != null && !employeeData.getCrewEmpLog().isEmpty()) {

                                    for (int crewEmpIndex = 0; crewEmpIndex < employeeData.getCrewEmpLog().size(); crewEmpIndex++) {
                                        if (employeeData.getCrewEmpLog().get(crewEmpIndex).getUser_id().equalsIgnoreCase(application.getUser_id())) {
                                            application.setCurrentCrewTimecard(null);
                                            application.getSharedPreferenceHelper().putRunningTimeCardData(null);
                                            if (ConstantData.dashBoardFragment2 != null) {
                                                ConstantData.dashBoardFragment2.updateTimeCardWidget(null);
                                            }


                                            break;
                                        }
                                    }
                                }

                            }
                        }

                        application.setUpdateDashboard(false);
                    } else {
                        // On failure, the reply's card, when present, still replaces employeeData
                        // before the server message is shown.
                        if (response.body().getData() != null) {
                            employeeData = response.body().getData();
                        }

                        AlartMsg(response.body().getMessage());
                    }
                    // Both outcomes refresh the registered time card list screen, if any, and
                    // reload the dashboard.
                    if (ConstantData.timeCardFragment != null) {
                        ConstantData.timeCardFragment.refreshView();
                    }
                    refreshOnlyDashboard();
                }
            }

            @Override
            public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(activity, t);
            }
        });
    }


    /**
     * Loads cost codes for the crew_card module into ConstantData.costCodeArrayList and picks the
     * code matching employeeData's cost code; when ids repeat, the last match wins.
     */
    public void getCostCode() {
        mAPIService.get_cost_codes("get_cost_codes", application.getCompany_id(), application.getUser_id(), "1", application.getModule("crew_card").getModule_id()).enqueue(new Callback<CostCodeResponse>() {
            @Override
            public void onResponse(Call<CostCodeResponse> call, Response<CostCodeResponse> response) {
                isApiCall = false;
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.costCodeArrayList = response.body().getData();

                        for (int i = 0; i < ConstantData.costCodeArrayList.size(); i++) {
                            CodeCostData costCodeData = ConstantData.costCodeArrayList.get(i);
                            if (costCodeData.getCode_id().equalsIgnoreCase(employeeData.getCost_code_id())) {
                                selectedCostCode = costCodeData;
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<CostCodeResponse> call, Throwable t) {
                ConstantData.ErrorMessage(activity, t);
            }
        });
    }

    /**
     * Rebuilds tagCategoryHashMap from employeeData's comma-separated tags by matching each id
     * against ConstantData.tagTCCategoryList. "3,7" gives entries for tags 3 and 7 when both are
     * listed, and unknown ids are skipped. With a null employeeData the map is only cleared.
     */
    public void selectTagUpdate() {
        tagCategoryHashMap.clear();

        if (employeeData != null) {
            try {
                String[] tagIDS = new String[0];
                if (!BaseActivity.checkIsEmpty(employeeData.getTags())) {
                    if (employeeData.getTags().contains(",")) {
                        tagIDS = employeeData.getTags().split(",");
                    } else {
                        tagIDS = new String[]{employeeData.getTags()};
                    }

                }


                for (int i = 0; i < tagIDS.length; i++) {
                    String tagId = tagIDS[i];
                    for (int j = 0; j < ConstantData.tagTCCategoryList.size(); j++) {
                        TagCategoryData tagCategory = ConstantData.tagTCCategoryList.get(j);
                        if (tagCategory.getTag_id().equalsIgnoreCase(tagId)) {
                            tagCategoryHashMap.put(tagCategory.getTag_id(), tagCategory);


                        }

                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            tagCategorySelected();

        }
    }

    public void tagCategorySelected() {// build sorted list of selected tag names

        ArrayList<String> selectedTag = new ArrayList<>();
        StringBuilder category_name = new StringBuilder();
        TagCategoryData tagCategoryData;
        if (tagCategoryHashMap.size() != 0) {
            for (String s : tagCategoryHashMap.keySet()) {

                tagCategoryData = tagCategoryHashMap.get(s);
                if (category_name.toString().equalsIgnoreCase("")) {
                    category_name = new StringBuilder(tagCategoryData.getName());

                    selectedTag.add(category_name.toString().trim());

                } else {
                    selectedTag.add(tagCategoryData.getName().trim());
                    category_name.append(", ").append(tagCategoryData.getName());

                }

            }

            Collections.sort(selectedTag, (s, t1) -> {
                //sort ascending
                return s.compareToIgnoreCase(t1);
            });

        }

    }


    /**
     * Opens whatever a dashboard table row points to. My time cards rows are handled first and
     * always return. Other rows need a primary_id, and isBaseOpen blocks a second tap until it is
     * cleared; branches that open a list rather than a screen clear it at once.
     */
    public void selectItemFromDashboardTable(ModuleData moduleData, JsonObject jsonObject) {
        String primaryId = "";
        if (moduleData.getModule_key().equalsIgnoreCase("time_cards") && moduleData.getWidget_key().equalsIgnoreCase("my_timecards")) {
            if (jsonObject.has("primary_id")) {
                primaryId = jsonObject.get("primary_id").toString().replace("\"", "");
            }
            // A my time cards row without a primary id does one of two things. If it has a date,
            // it opens the time card list filtered to this user and that date. If it has a
            // timecard id and a type, it opens that card's screen by type and switches the drawer
            // to time cards.
            if (BaseActivity.checkIdIsEmpty(primaryId)) {
                if (jsonObject.has("activity_date_w_o_day")) {
                    JSONObject filter = new JSONObject();
                    try {
                        String activityDate = jsonObject.get("activity_date_w_o_day").getAsString();
                        filter.put("directory", application.getUser_id());
                        filter.put("directory_names", UserDataManagerKt.loginUser(this).getDisplay_name());
                        filter.put("start_date", ConstantData.convvertDateTommddyyyy(activity.application.getDateFormat(), activityDate));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Modules timecardModule = application.getModule("time_cards");
                    activity.selectDrawerItem(moduleData.getModule_id(), timecardModule.getModule_key(), timecardModule.getPlural_name(), filter, true);
                } else if (jsonObject.has("timecard_id") && !jsonObject.get("timecard_id").getAsString().isEmpty() && jsonObject.has("type")) {
                    String type = jsonObject.get("type").getAsString();
                    Intent intent = null;
                    if (type.equalsIgnoreCase("crew")) {
                        intent = new Intent(requireActivity(), NewCrewEmployeeTimeCard.class);
                        intent.putExtra("isEdit", true);
                        intent.putExtra("history", true);
                        intent.putExtra("position", 0);
                        intent.putExtra("fromPush", true);
                    } else if (type.equalsIgnoreCase("employee")) {
                        intent = new Intent(requireActivity(), EmployeeTimeCardActivity.class);
                        try {
                            if (application.getCurrentTimecard() != null && application.getCurrentTimecard().getTimecard_id().equalsIgnoreCase(primaryId)) {
                                application.setModelType(application.getCurrentTimecard());
                            } else {
                                application.setModelType(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("fromPush", true);
                    } else if (type.equalsIgnoreCase("crew_sheet")) {
                        intent = new Intent(requireActivity(), CrewSheetActivity.class);
                    }
                    if (intent != null) {
                        // A bare card holding only the id is set as the model, replacing any model
                        // chosen above.
                        TimeCardData timeCardData = new TimeCardData();
                        timeCardData.setTimecard_id(jsonObject.get("timecard_id").getAsString());
                        application.setModelType(timeCardData);
                        intent.putExtra("id", jsonObject.get("timecard_id").getAsString());
                        intent.putExtra("time_card_id", jsonObject.get("timecard_id").getAsString());
                        startActivity(intent);
                        Modules timecardModule = application.getModule("time_cards");
                        activity.selectDrawerItem(moduleData.getModule_id(), timecardModule.getModule_key(), timecardModule.getPlural_name(), null, true);
                    }
                }
            }
            return;
        }
        // Rows without a JSON object or a primary_id open nothing.
        if (jsonObject != null && jsonObject.has("primary_id")) {
            if (isBaseOpen) {
                return;
            }
            isBaseOpen = true;
            activity.setHomeBtn();
            String itemId = jsonObject.get("primary_id").toString().replace("\"", "");
            String projectName = "";
            try {
                projectName = jsonObject.get("project_name").toString().replace("\"", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String moduleId = moduleData.getModule_id();
            // Module ids are compared as strings. Ids without a case go to the module_key checks
            // in default. A primary id of "0" for projects, estimates, work orders and invoices
            // opens the module list filtered by the row's status instead of a single record.
            switch (moduleId) {
                case "1": {
                    if (!itemId.equalsIgnoreCase("0")) {
                        application.setModelType(null);
                        Intent intent = new Intent(activity, ProjectPreviewActivity.class);
                        intent.putExtra("id", itemId);
                        startActivityForResult(intent, 71);
                        break;
                    }
                    isBaseOpen = false;
                    JSONObject filter = new JSONObject();
                    try {
                        String statusKey = jsonObject.get("project_status_key").toString().replace("\"", "");
                        String statusName = jsonObject.get("project_status_name").toString().replace("\"", "");
                        // An Unassigned status filters by the unassigned key. Otherwise the status
                        // name is sent only when the key is not empty.
                        if (statusName.equalsIgnoreCase("Unassigned")) {
                            filter.put("project_status", "unassigned");
                            filter.put("project_status_names", "Unassigned");
                        } else {
                            filter.put("project_status", statusKey);
                            filter.put("project_status_names", !statusKey.isEmpty() ? statusName : "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Modules projectModule = application.getModule("projects");
                    activity.selectDrawerItem(moduleId, projectModule.getModule_key(), projectModule.getPlural_name(), filter, true);
                    break;
                }
                case "2": {
                    ToDoData toDoData = new ToDoData();
                    toDoData.setTodo_id(itemId);
                    application.setModelType(toDoData);
                    Intent intent = new Intent(activity, TodoPreviewActivity.class);
                    intent.putExtra("isDetail", true);
                    startActivityForResult(intent, 71);
                    break;
                }
                case "4": {
                    DailyLogsData dailyLogsData = new DailyLogsData();
                    dailyLogsData.setLog_id(itemId);
                    application.setModelType(dailyLogsData);
                    Intent intent = new Intent(activity, DailyLogsPreviewActivity.class);
                    try {
                        intent.putExtra("id", itemId);
                        intent.putExtra("project_name", projectName);
                        intent.putExtra("isEdit", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivityForResult(intent, 71);
                    break;
                }
                case "5": {
                    TimeCardData timeCardData = new TimeCardData();
                    timeCardData.setTimecard_id(itemId);
                    // tc_type chooses the screen. Crew and crew_sheet use request code 71.
                    // Employee uses startActivity and reuses the running card as the model when
                    // its id matches.
                    String tcType = jsonObject.get("tc_type").toString().replace("\"", "");
                    application.setModelType(timeCardData);
                    if (tcType.equalsIgnoreCase("crew")) {
                        Intent intent = new Intent(activity, NewCrewEmployeeTimeCard.class);
                        intent.putExtra("isEdit", true);
                        intent.putExtra("history", true);
                        intent.putExtra("position", 0);
                        intent.putExtra("fromPush", true);
                        startActivityForResult(intent, 71);
                    } else if (tcType.equalsIgnoreCase("crew_sheet")) {
                        application.setModelType(null);
                        Intent intent = new Intent(activity, CrewSheetActivity.class);
                        intent.putExtra("id", itemId);
                        startActivityForResult(intent, 71);
                    } else if (tcType.equalsIgnoreCase("employee")) {
                        try {
                            if (application.getCurrentTimecard() != null && application.getCurrentTimecard().getTimecard_id().equalsIgnoreCase(itemId)) {
                                application.setModelType(application.getCurrentTimecard());
                            } else {
                                application.setModelType(null);
                            }
                            Intent intent = new Intent(activity, EmployeeTimeCardActivity.class);
                            intent.putExtra("time_card_id", itemId);
                            intent.putExtra("fromPush", true);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                case "6": {
                    PunchListData punchListData = new PunchListData();
                    punchListData.setPunchlist_id(itemId);
                    application.setModelType(punchListData);
                    startActivity(new Intent(activity, PunchlistPreviewActivity.class));
                    break;
                }
                case "10": {
                    VehicleLogsData vehicleLogsData = new VehicleLogsData();
                    vehicleLogsData.setLog_id(itemId);
                    Intent intent = new Intent(activity, VehicleLogPreviewActivity.class);
                    application.setModelType(vehicleLogsData);
                    startActivity(intent);
                    break;
                }
                case "13": {
                    EquipmentData equipmentData = new EquipmentData();
                    equipmentData.setLog_id(itemId);
                    application.setModelType(equipmentData);
                    startActivity(new Intent(activity, EquipmentLogsPreviewActivity.class));
                    break;
                }
                case "14": {
                    InvoiceData invoiceData = new InvoiceData();
                    invoiceData.setInvoice_id(itemId);
                    application.setModelType(invoiceData);
                    startActivityForResult(new Intent(activity, InvoicePreviewActivity.class), 71);
                    break;
                }
                case "15": {
                    if (!itemId.equalsIgnoreCase("0")) {
                        EstimateData estimateData = new EstimateData();
                        estimateData.setEstimate_id(itemId);
                        application.setModelType(estimateData);
                        startActivityForResult(new Intent(activity, EstimatePreviewActivity.class), 71);
                        break;
                    }
                    JSONObject filter = new JSONObject();
                    try {
                        String approvalType = jsonObject.get("approval_type").toString().replace("\"", "");
                        String approvalTypeName = jsonObject.get("approval_type_name").toString().replace("\"", "");
                        filter.put("approval_type", approvalType);
                        filter.put("approval_type_names", !approvalType.isEmpty() ? approvalTypeName : "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    isBaseOpen = false;
                    Modules estimateModule = application.getModule("estimates");
                    activity.selectDrawerItem(moduleId, estimateModule.getModule_key(), estimateModule.getPlural_name(), filter, true);
                    break;
                }
                case "17": {
                    InspectionData inspectionData = new InspectionData();
                    inspectionData.setInspection_id(itemId);
                    application.setModelType(inspectionData);
                    startActivityForResult(new Intent(activity, InspectionPreviewActivity.class), 71);
                    break;
                }
                case "19": {
                    // Safety meeting rows open through the activity's openModualItem with the
                    // safety_meetings module id.
                    Modules safetyModule = application.getModule("safety_meetings");
                    activity.openModualItem(safetyModule.getModule_id(), itemId);
                    break;
                }
                // Correspondence rows choose a preview by type code 122, 123 or 124; other codes
                // open nothing.
                case "20":
                    if (jsonObject.has("type") && jsonObject.has("correspondence_id")) {
                        String type = jsonObject.get("type").getAsString();
                        String correspondenceId = jsonObject.get("correspondence_id").getAsString();
                        CorrespondenceData correspondenceData = new CorrespondenceData();
                        correspondenceData.setCorrespondence_id(correspondenceId);
                        application.setModelType(correspondenceData);
                        switch (type) {
                            case "122":
                                startActivityForResult(new Intent(activity, ScheduleNoticePreviewActivity.class), 71);
                                break;
                            case "123":
                                startActivityForResult(new Intent(activity, ComplianceNoticePreviewActivity.class), 71);
                                break;
                            case "124":
                                startActivityForResult(new Intent(activity, RIFPreviewActivity.class), 71);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case "21": {
                    NotesData notesData = new NotesData();
                    notesData.setNote_id(itemId);
                    Intent intent = new Intent(activity, NotePreviewActivity.class);
                    application.setModelType(notesData);
                    startActivity(intent);
                    break;
                }
                case "37": {
                    IncidentsData incidentsData = new IncidentsData();
                    incidentsData.setIncident_id(itemId);
                    application.setModelType(incidentsData);
                    startActivityForResult(new Intent(activity, PreviewIncidentActivity.class), 71);
                    break;
                }
                case "53": {
                    ServiceTicketsData serviceTicketsData = new ServiceTicketsData();
                    serviceTicketsData.setService_ticket_id(itemId);
                    application.setModelType(serviceTicketsData);
                    startActivityForResult(new Intent(activity, ServiceTicketPreviewActivity.class), 71);
                    break;
                }
                // An empty id opens the corporate calendar list. Otherwise the event opens for
                // editing, with ConstantData.calenderEvent prefilled from the row: the start date
                // is reformatted from yyyy-MM-dd to the company format and followed by the start
                // time, and the end date is blank.
                case "60": {
                    if (BaseActivity.checkIdIsEmpty(itemId)) {
                        menuViewAll(activity.getModule("corporate_calendar").getModule_key(), "");
                        isBaseOpen = false;
                        break;
                    }
                    Intent intent = new Intent(activity, NewCalendarEvent.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("fromDashboard", true);
                    intent.putExtra("event_id", itemId);
                    intent.putExtra("fromPush", true);
                    try {
                        CalenderEvent calenderEvent = new Gson().fromJson(jsonObject, CalenderEvent.class);
                        String startDate = ConstantData.getFormattedDate("yyyy-MM-dd", application.getDateFormat(), calenderEvent.getStart_date_only()) + " " + calenderEvent.getStart_time_only();
                        ConstantData.calenderEvent = new Gson().fromJson(jsonObject, CalenderEvent.class);
                        ConstantData.calenderEvent.setStart_date(startDate);
                        ConstantData.calenderEvent.setEnd_date("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivityForResult(intent, 71);
                    break;
                }
                // Gantt rows store the task id in ConstantData.TaskId and open the gantt chart
                // module.
                case "61": {
                    activity.FREGMENT_POSITION = 61;
                    ConstantData.TaskId = jsonObject.get("primary_id").toString().replace("\"", "");
                    activity.menuClick(activity.getModule("gantt_chart"), true, null);
                    isBaseOpen = false;
                    break;
                }
                case "62": {
                    if (itemId.equalsIgnoreCase("0")) {
                        JSONObject filter = new JSONObject();
                        try {
                            filter.put("status", jsonObject.get("work_order_status").toString().replace("\"", ""));
                            filter.put("status_names", jsonObject.get("wo_status_name").toString().replace("\"", ""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Modules workOrderModule = application.getModule("work_orders");
                        activity.selectDrawerItem(moduleId, workOrderModule.getModule_key(), workOrderModule.getPlural_name(), filter, true);
                        isBaseOpen = false;
                        break;
                    }
                    WorkOrderData workOrderData = new WorkOrderData();
                    workOrderData.setWork_order_id(itemId);
                    application.setModelType(workOrderData);
                    startActivityForResult(new Intent(activity, WorkOrderPreviewActivity.class), 71);
                    break;
                }
                case "70": {
                    if (!itemId.equalsIgnoreCase("0")) {
                        InvoiceData invoiceData = new InvoiceData();
                        invoiceData.setInvoice_id(itemId);
                        application.setModelType(invoiceData);
                        startActivityForResult(new Intent(activity, InvoicePreviewActivity.class), 71);
                        break;
                    }
                    isBaseOpen = false;
                    JSONObject filter = new JSONObject();
                    try {
                        String billingStatus = jsonObject.get("approval_type").toString().replace("\"", "");
                        String billingStatusName = jsonObject.get("invoice_status_name").toString().replace("\"", "");
                        filter.put("billing_status", billingStatus);
                        filter.put("billing_status_names", !billingStatus.isEmpty() ? billingStatusName : "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Modules invoiceModule = application.getModule("invoice_merge");
                    activity.selectDrawerItem(moduleId, invoiceModule.getModule_key(), invoiceModule.getPlural_name(), filter, true);
                    break;
                }
                // Directory, submittal, opportunity, lead and crew schedule rows are matched by
                // module_key. isBaseOpen is cleared at the end of this branch, whatever was
                // opened.
                default:
                    if (moduleData.getModule_key().equalsIgnoreCase("customers")) {
                        if (!BaseActivity.checkIdIsEmpty(itemId)) {
                            Employee employee = new Employee();
                            employee.setUser_id(itemId);
                            application.setModelType(employee);
                            startActivity(new Intent(activity, CustomerPreviewActivity.class));
                        }
                    } else if (moduleData.getModule_key().equalsIgnoreCase("vendors")) {
                        if (!BaseActivity.checkIdIsEmpty(itemId)) {
                            Employee employee = new Employee();
                            employee.setUser_id(itemId);
                            application.setModelType(employee);
                            startActivity(new Intent(activity, VendorPreviewActivity.class));
                        }
                    } else if (moduleData.getModule_key().equalsIgnoreCase("employees")) {
                        if (!BaseActivity.checkIdIsEmpty(itemId)) {
                            Employee employee = new Employee();
                            employee.setUser_id(itemId);
                            application.setModelType(employee);
                            startActivity(new Intent(activity, EmployeePreviewActivity.class));
                        }
                    } else if (moduleData.getModule_key().equalsIgnoreCase("contractors")) {
                        if (!BaseActivity.checkIdIsEmpty(itemId)) {
                            Employee employee = new Employee();
                            employee.setUser_id(itemId);
                            application.setModelType(employee);
                            startActivity(new Intent(activity, ContractorPreviewActivity.class));
                        }
                    } else if (moduleData.getModule_key().equalsIgnoreCase("misc_contacts")) {
                        if (!BaseActivity.checkIdIsEmpty(itemId)) {
                            Employee employee = new Employee();
                            employee.setUser_id(itemId);
                            application.setModelType(employee);
                            startActivity(new Intent(activity, MiscPreviewActivity.class));
                        }
                    } else if (moduleData.getModule_key().equalsIgnoreCase("submittals")) {
                        if (!BaseActivity.checkIdIsEmpty(itemId)) {
                            SubmittalDetail submittalDetail = new SubmittalDetail();
                            submittalDetail.setSubmittal_id(itemId);
                            application.setModelType(submittalDetail);
                            startActivity(new Intent(activity, SubmittalPreviewActivity.class));
                        }
                    } else if (moduleData.getModule_key().equalsIgnoreCase("opportunities")) {
                        // An opportunity row without an id opens the opportunity list filtered by
                        // the row's prj_key and status name.
                        if (!BaseActivity.checkIdIsEmpty(itemId)) {
                            ProjectData projectData = new ProjectData();
                            projectData.setId(itemId);
                            application.setModelType(projectData);
                            startActivityForResult(new Intent(activity, OpportunityPreviewActivity.class), 71);
                        } else {
                            JSONObject filter = new JSONObject();
                            try {
                                filter.put("project_type", jsonObject.get("prj_key").toString().replace("\"", ""));
                                filter.put("project_type_names", jsonObject.get("project_status_name").toString().replace("\"", ""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Modules opportunityModule = application.getModule("opportunities");
                            activity.selectDrawerItem(moduleId, opportunityModule.getModule_key(), opportunityModule.getPlural_name(), filter, true);
                            isBaseOpen = false;
                        }
                    } else if (moduleData.getModule_key().equalsIgnoreCase("leads")) {
                        if (!BaseActivity.checkIdIsEmpty(itemId)) {
                            Employee employee = new Employee();
                            employee.setUser_id(itemId);
                            application.setModelType(employee);
                            startActivityForResult(new Intent(activity, LeadPreviewActivity.class), 71);
                        } else {
                            Modules leadModule = application.getModule("leads");
                            activity.selectDrawerItem(moduleId, leadModule.getModule_key(), leadModule.getPlural_name(), null, true);
                            isBaseOpen = false;
                        }
                    } else if (moduleData.getModule_key().equalsIgnoreCase("crew_schedule") && !BaseActivity.checkIdIsEmpty(itemId)) {
                        activity.menuClick(activity.getModule("crew_schedule"), true, null);
                        isBaseOpen = false;
                    }
                    isBaseOpen = false;
                    break;
            }
        }
    }


    /**
     * Starts a clock-in from the dashboard. With GPS tracking it needs GPS enabled and location
     * permission, then refreshes the location. getTimeCard(true) then either reports a card
     * already running or opens the clock-in screen.
     */
    public void startTimecard() {

        if (isGPS && UserDataManagerKt.loginUser(activity).getTrack_gps_location().equals("1")) {
            if (!LocationProvider.getInstance().checkGpsEnable(activity)) {
                displayLocationSettingsRequest(activity, 123);
            } else {
                PermissionHelper.getInstance().checkLocationPermission(activity, null, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (!LocationProvider.getInstance().checkGpsEnable(activity)) {
                            displayLocationSettingsRequest(activity, REQUEST_CHECK_SETTINGS3);
                        } else {

                            updateLocation(true);
                            getTimeCard(true, "DashboardFragment_LINE_1333");


                        }

                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                    }
                });


            }

        } else {
            getTimeCard(true, "DashboardFragment_LINE_1345");

        }


    }

    /**
     * Refreshes the location, shows progress and sends the break action after
     * MainActivity.API_REQ_DELAY.
     */
    public void pauseTimeCard() {
        updateLocation(true);
        startprogressdialog();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dashBordAdapter.setAction("break");
                updateTimeCard(false);
            }
        }, MainActivity.API_REQ_DELAY);
    }

    /**
     * Works like pauseTimeCard but sends the resume action.
     */
    public void resumeTimeCard() {
        updateLocation(true);
        startprogressdialog();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dashBordAdapter.setAction("resume");
                updateTimeCard(false);
            }
        }, MainActivity.API_REQ_DELAY);
    }

    /**
     * Asks the server for the user's running card, passing the from label on to CommonApisCalls.
     * With showDailog, a running card produces an already-running alert and no card opens the
     * clock-in screen. Without it, no card stops the timer and clears stored state. Replies after
     * the fragment detaches are ignored, and a failed request does nothing.
     */
    public void getTimeCard(boolean showDailog, String from) {

        try {
            CommonApisCalls.getCurrentRunningTimeCard(requireContext(), true, new PostRequest.RequestResponseErrorListener() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }

                @Override
                public void onSuccess(String response) {
                    if (!isAdded()) {
                        return;
                    }
                    try {

                        TimeCardUpdateResponce getTimeCardIn = new Gson().fromJson(response, TimeCardUpdateResponce.class);
                        // Before the reply is handled, the location is refreshed when tracking is
                        // on and permission is already held; no permission prompt appears here.
                        if (isGPS && UserDataManagerKt.loginUser(activity).getTrack_gps_location().equals("1")) {
                            if (PermissionHelper.hasPermission(activity, PermissionHelper.locationPermission)) {
                                updateLocation(true);

                            }

                        }
                        // A successful reply stores the card, which may be null, and updates the
                        // widget before the branches below.
                        if (getTimeCardIn.getSuccess().equalsIgnoreCase("1")) {

                            TimeCardData timeCardData = null;
                            try {

                                timeCardData = getTimeCardIn.getData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            application.setCurrentTimecard(timeCardData);
                            updateTimeCardWidget(timeCardData);
                            if (timeCardData != null) {
                                application.startTimerService(SaveModelTimeCardData.copyFrom(timeCardData));

                                stopprogressdialog();
                                // Crew cards and employee cards get different alert wording.
                                if (showDailog) {
                                    if (timeCardData.getType().equalsIgnoreCase("crew")) {
                                        activity.AlartMsgWithTitle("Time Card", "There is a crew card already running.");

                                    } else {
                                        activity.AlartMsgWithTitle("Time Card", "There is a Time Card already running.");
                                    }

                                }
                            } else {
                                if (showDailog) {
                                    application.setModelType(null);

                                    showClockedIn();

                                } else {
                                    application.stopTimerService();
                                    application.stopTimer();
                                }

                            }

                        } else {
                            // A failed reply stops the timer. Without a dialog it also clears the
                            // stored card, the saved running card and the widget.
                            application.stopTimerService();
                            application.stopTimer();
                            if (showDailog) {
                                showClockedIn();
                            } else {
                                application.setCurrentTimecard(null);
                                application.getSharedPreferenceHelper().putRunningTimeCardData(null);
                                updateTimeCardWidget(null);
                                application.stopTimerService();
                                application.stopTimer();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }, from);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fetches the time_cards module settings with get_module_dashboard and copies
     * allow_service_ticket_in_timecard into the user settings. It then opens the clock-in screen
     * with the settings JSON, and that result returns under OPEN_VERIFY_TIME.
     */
    public void showClockedIn() {


        Modules baseAccess = activity.getMenuModule("time_cards");

        Map<String, String> param = new HashMap<String, String>();
        param.put("op", "get_module_dashboard");
        param.put("module_id", baseAccess.getModule_id());
        PostRequest postRequest = new PostRequest(activity, param, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject module_setting = jsonObject.getJSONObject("module_setting");
                    try {
                        SettingsManagerKt.userSettings(activity).setAllow_service_ticket_in_timecard(module_setting.getString("allow_service_ticket_in_timecard"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    application.setModelType(null);
                    Intent intent = new Intent(activity, ClockInResumeEmployeeTimeCardActivity.class);
                    intent.putExtra("module_setting", module_setting.toString());
                    startActivityForResult(intent, RequestCodes.OPEN_VERIFY_TIME);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
        postRequest.execute();


    }


    /**
     * Asks Play services whether the settings for high-accuracy location (10 s interval, 5 s
     * fastest) are met. Only RESOLUTION_REQUIRED shows the system dialog, and its result goes to
     * the activity under requestCode; other statuses and a failed send are ignored. The client
     * disconnects once the result arrives.
     */
    public void displayLocationSettingsRequest(Context context, int requestCode) {
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        status.startResolutionForResult(activity, requestCode);
                    } catch (IntentSender.SendIntentException e) {
                        // Ignore the error.
                    }
                }
            }
        });
    }

    /**
     * With GPS off, both coordinates are set to 0, which the track code treats as no location.
     * With GPS on, tracking enabled, GPS available and getCurrentLocation true, a location update
     * is requested and the application's coordinates are refreshed. Otherwise the stored
     * coordinates are left as they are.
     */
    public void updateLocation(boolean getCurrentLocation) {
        if (!isGPS) {
            application.setCurrentLatitude(0);
            application.setCurrentLogitude(0);
            return;
        }
        if (UserDataManagerKt.loginUser(activity).getTrack_gps_location().equals("1")) {
            if (LocationProvider.getInstance().checkGpsEnable(activity)) {
                if (getCurrentLocation) {
                    LocationHelper.INSTANCE.requestLocationUpdate(activity, null);
                    application.updateLatLong();

                }

            }
        }


    }


    /**
     * Shows a message with an OK button that only closes it. Nothing is shown when the activity is
     * null or finishing, so no dialog is attached to a closing window.
     */
    public void AlartMsg(String str) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder adb = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
        adb.setMessage(str);
        adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        adb.show();

    }


    /**
     * Hides the chat count bubble when the count is empty or "0" and shows the count otherwise.
     */
    public void updateBubble(String msgCount) {


        if (msgCount.isEmpty() || msgCount.equalsIgnoreCase("0")) {
            tv_bubble.setVisibility(View.GONE);
        } else {
            tv_bubble.setVisibility(View.VISIBLE);
            tv_bubble.setText(msgCount);
        }

    }



    /**
     * Starts an employee card with add_timecard. newTime goes out as timecard_start_time and
     * newTimePos as timecard_start_time_change. Coordinates are sent only when GPS and tracking
     * are both on, and are blank otherwise.
     */
    public void AddNewEmployee(String selectedJobId, String cost, String service_ticket_id, String newTime, int newTimePos) {
        startprogressdialog();

        String company_id = application.getCompany_id();

        HashMap<String, Object> map = new HashMap();

        map.put("op", "add_timecard");
        map.put("company_id", company_id);
        map.put("user_id", application.getUser_id());
        map.put("device_token_id", activity.sharedPreferenceHelper.getTokenId());
        map.put("project_id", selectedJobId);
        map.put("cost_code_id", cost);
        map.put("type", "employee");
        map.put("timecard_start_time", newTime);
        map.put("timecard_start_time_change", newTimePos);
        if (isGPS && UserDataManagerKt.loginUser(this).getTrack_gps_location().equals("1")) {
            map.put("clockin_latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
            map.put("clockin_longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
        } else {
            map.put("clockin_latitude", "");
            map.put("clockin_longitude", "");
        }
        map.put("action", "start");
        // curr_time carries the device's current date and time as formatted by ConstantData.
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        map.put("service_ticket_id", service_ticket_id);
        map.put("allow_service_tickets", "1");
        map.put("is_dashboard_call", "1");

        // Custom clock-in fields stored under clockInCustomField are merged in and then removed,
        // so they apply to a single start. putAll lets a custom field with a standard key's name
        // overwrite that key.
        if (application.getIntentMap().get("clockInCustomField") != null) {
            map.put("clockin", "1");
            Map<String, String> customMap = (Map<String, String>) application.getIntentMap().get("clockInCustomField");
            map.putAll(customMap);
            application.getIntentMap().remove("clockInCustomField");
        }
        mAPIService.add_timecard2(map).enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // On success the card goes to pushFirebase, the timer service starts, and
                        // the card is stored and shown in the widget. A failed reply shows the
                        // server message.
                        PermissionHelper.checkBackGroundLocationPermission(activity);
                        application.pushFirebase(response.body().getData());
                        application.startTimerService(SaveModelTimeCardData.copyFrom(response.body().getData()));

                        application.setCurrentTimecard(response.body().getData());
                        updateTimeCardWidget(response.body().getData());


                    } else {
                        ContractorApplication.showToast(activity, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity, t);
            }
        });
    }


    /**
     * Sends update_timecard for the running employee card with the action held in the adapter
     * values. With GPS tracking and no fix (both coordinates 0), it alerts, requests a location,
     * re-reads the card and stops, so the user must retry. isOfflineTimeCardSync selects the
     * values saved by setTime instead of setTimeCardValues, and after a stop it syncs the stored
     * offline cards.
     */
    public void updateTimeCard(boolean isOfflineTimeCardSync) {
        if (application.getCurrentTimecard() == null) {
            stopprogressdialog();
            return;
        }
        startprogressdialog();

        if (isGPS && UserDataManagerKt.loginUser(activity).getTrack_gps_location().equals("1")) {
            if (application.getCurrentLatitude() == 0 && application.getCurrentLogitude() == 0) {
                stopprogressdialog();
                AlartMsg(getString(R.string.txt_gps_desc));
                updateLocation(true);
                getTimeCard(false, "DashboardFragment_LINE_1629");


                return;
            }

        }

        Map<String, String> param;

        if (isOfflineTimeCardSync) {
            param = dashBordAdapter.getTime();
        } else {
            param = dashBordAdapter.getValues();
        }

        String project_id = param.get("project_id");
        String cost_code_id = param.get("cost_code_id");
        String service_ticket_id = param.get("service_ticket_id");
        String action = param.get("action");
        String close_service_ticket = param.get("close_service_ticket");
        String task_note = param.get("task_note");
        String need_revise_time = param.get("need_revise_time");
        String verify_time_confirm_text = param.get("verify_time_confirm_text");
        String any_injuries = param.get("any_injuries");
        String injury_notes = param.get("injury_notes");
        String create_daily_log = param.get("create_daily_log");
        String toggle_notify_customer = param.get("toggle_notify_customer");

        String company_id = application.getCompany_id();
        // clock_out_time is the device's current time as HH:mm:ss. It is sent for every action,
        // not only for stop.
        String currentTimeStr = new CustomDateFormat("HH:mm:ss").format(new Date());
        HashMap<String, Object> map = new HashMap();

        map.put("op", "update_timecard");
        map.put("company_id", company_id);
        map.put("user_id", application.getUser_id());
        map.put("device_token_id", activity.sharedPreferenceHelper.getTokenId());
        map.put("project_id", project_id);
        map.put("notes", "");
        map.put("cost_code_id", cost_code_id);

        map.put("tags", application.getCurrentTimecard().getTags());

        if (isGPS && UserDataManagerKt.loginUser(activity).getTrack_gps_location().equals("1")) {
            map.put("latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
            map.put("longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
        } else {
            map.put("latitude", "");
            map.put("longitude", "");
        }
        map.put("service_ticket_id", service_ticket_id);
        map.put("allow_service_tickets", "1");


        // Stop adds the clock-out coordinates, the clock-out answers, clockout "1" and any custom
        // fields stored in the intent map under the card id.
        if (action != null && action.equals("stop")) {
            if (isGPS && UserDataManagerKt.loginUser(activity).getTrack_gps_location().equals("1")) {
                map.put("clockout_latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
                map.put("clockout_longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
            } else {
                map.put("clockout_latitude", "");
                map.put("clockout_longitude", "");
            }
            map.put("close_service_ticket", close_service_ticket);
            map.put("task_note", task_note);
            map.put("need_revise_time", need_revise_time);
            map.put("verify_time_confirm_text", verify_time_confirm_text);
            map.put("any_injuries", any_injuries);
            map.put("injury_notes", injury_notes);
            map.put("clockout", "1");
            // As with clock-in, a custom field whose name matches a standard key overwrites that
            // key.
            if (application.getIntentMap().get(application.getCurrentTimecard().getTimecard_id()) != null) {
                Map<String, String> customMap = (Map<String, String>) application.getIntentMap().get(application.getCurrentTimecard().getTimecard_id());
                map.putAll(customMap);
            }
        }
        map.put("clock_out_time", currentTimeStr);

        map.put("timecard_id", application.getCurrentTimecard().getTimecard_id());
        map.put("action", action);
        map.put("type", "employee");
        map.put("is_dashboard_call", "1");
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());

        try {
            mAPIService.add_timecard2(map).enqueue(new Callback<TimeCardUpdateResponce>() {
                @Override
                public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {

                    // A reply that arrives after the fragment detaches is dropped without closing
                    // the progress dialog.
                    if (activity == null || !isAdded()) {
                        return;
                    }
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ContractorApplication.showToast(activity, response.body().getMessage(), true);
                            // After a stop, the card's custom fields are removed, the time card
                            // module opens, the stored card and timer are cleared, and the
                            // employee card screen opens with create_daily_log. In the offline
                            // case this waits for addTimeCard, whose callback also reloads the
                            // dashboard.
                            if (action != null && action.equals("stop")) {

                                if (application.getCurrentTimecard() != null && application.getCurrentTimecard().getTimecard_id() != null && application.getIntentMap().get(application.getCurrentTimecard().getTimecard_id()) != null)
                                    application.getIntentMap().remove(Objects.requireNonNull(application.getCurrentTimecard()).getTimecard_id());

                                application.setModelType(response.body().getData());
                                Modules timecardModule = application.getModule("time_cards");
                                if (!BaseActivity.checkIsEmpty(timecardModule.getModule_key())) {
                                    activity.menuClick(timecardModule, false, null);
                                }
                                application.setCurrentTimecard(null);
                                application.getSharedPreferenceHelper().putRunningTimeCardData(null);
                                application.stopTimerService();
                                application.updateWidgetNew();
                                if (isOfflineTimeCardSync) {


                                    PopupWindow pop = getSyncPopUp();
                                    activity.offlineViewModel.addTimeCard(activity, activity.sharedPreferenceHelper, application.getModule("time_cards").getModule_key(), () -> {
                                        requireActivity().runOnUiThread(() -> pop.dismiss());
                                        ExtensionKt.clearTimerData(activity.sharedPreferenceHelper);
                                        getDashBoardData();
                                        Intent intent = new Intent(activity, EmployeeTimeCardActivity.class);
                                        intent.putExtra("fromList", true);
                                        intent.putExtra("fromDash", true);
                                        intent.putExtra("call_detail", false);
                                        intent.putExtra("create_daily_log", create_daily_log);
                                        startActivity(intent);
                                        return null;
                                    });

                                } else {
                                    activity.offlineViewModel.deleteOnlineSynced();
                                    Intent intent = new Intent(activity, EmployeeTimeCardActivity.class);
                                    intent.putExtra("fromList", true);
                                    intent.putExtra("fromDash", true);
                                    intent.putExtra("call_detail", false);
                                    intent.putExtra("create_daily_log", create_daily_log);
                                    startActivity(intent);
                                }
                            } else {
                                // Any other action replaces the stored card with the server's
                                // version.
                                application.setCurrentTimecard(response.body().getData());
                            }

                            // The widget shows the stored card after either branch, so after a
                            // stop it is given null.
                            updateTimeCardWidget(application.getCurrentTimecard());
                            ContractorApplication application = (ContractorApplication) activity.getApplicationContext();
                            if (response.body().getData() != null) {
                                application.pushFirebase(response.body().getData());
                            }

                        } else {
                            ContractorApplication.showToast(activity, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                    // On failure the progress dialog closes and the error is shown, provided the
                    // activity is set.
                    if (activity != null) {
                        stopprogressdialog();
                        ContractorApplication.showErrorToast(activity, t);
                    } else {
                        return;
                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Refreshes the adapter's time card widget and the application timer, then posts a copy of the
     * card on EventBus; nothing is posted for null.
     */
    public void updateTimeCardWidget(TimeCardData timeCardData) {
        if (dashBordAdapter != null) {
            dashBordAdapter.notifyTimeCard();
        }
        application.updateTimeCardTimer(timeCardData);
        if (timeCardData != null) {
            EventBus.getDefault().post(SaveModelTimeCardData.copyFrom(timeCardData));
        }
    }

    /**
     * EventBus entry point. UPDATE_DASHBOARD_TIMECARD refreshes the widget with the event's card,
     * or with null when the data is not a TimeCardData. REFRESH_DASHBOARD shows progress and
     * reloads the dashboard.
     */
    @Subscribe
    public void eventHandler(DefaultEvent defaultEvent) {
        if (defaultEvent.getType().equalsIgnoreCase("UPDATE_DASHBOARD_TIMECARD")) {
            if (defaultEvent.getData() instanceof TimeCardData) {
                updateTimeCardWidget((TimeCardData) defaultEvent.getData());
            } else {
                updateTimeCardWidget(null);
            }
        } else if (defaultEvent.getType().equalsIgnoreCase("REFRESH_DASHBOARD")) {
            startprogressdialog();
            getDashBoardData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is guarded because onStart runs on every return to the screen, while
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The receivers are tied to the view: they are registered here and removed in
        // onDestroyView, so broadcasts are handled only while the view exists.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mUpdateCompanyNote, new IntentFilter("UpdateCompanyNote"));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mUpdateDashBord, new IntentFilter("UpdateDashBoard"));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(UpdateWidget, new IntentFilter("UpdateWidget"));


        // The Dashboard Opened analytics event is sent one second after the view is created.
        new Handler().postDelayed(() -> {
            application.cleverTapEventTracking(null, "Dashboard Opened");

        }, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mUpdateCompanyNote);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mUpdateDashBord);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(UpdateWidget);

    }

    public void update_item_status(CheckBox cb_task, String widgetKey, DashBoardColumnView dashBoardColumnView) {
        startprogressdialog();
        mAPIService.update_todo_item_status("update_todo_item_status", ((JsonObject) cb_task.getTag()).get("item_id").getAsString(), "1", ((JsonObject) cb_task.getTag()).get("todo_id").getAsString(), application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                cb_task.setClickable(true);
                cb_task.setEnabled(true);
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(activity, response.body().getMessage(), true);

                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        dashBoardColumnView.removeCurrent();



                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                cb_task.setClickable(true);
                cb_task.setEnabled(true);
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity, t);
            }
        });
    }


}
