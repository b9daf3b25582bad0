/*
 * Runs the dashboard screen inside MainActivity: it fetches dashboard JSON, parses it into
 * DashBoardData and gives it to a new DashBoardAdapter, whose widgets call back into these
 * methods. It also drives the employee time card. Clock-in, pause, resume and stop results arrive
 * in onActivityResult. A clock-in is sent by AddNewEmployee; the other actions go through a
 * parameter map kept in the adapter and are sent by updateTimeCard. When GPS is on, the send waits
 * 3 s for a location refresh. Row taps open preview screens or filtered lists by module. State is
 * shared through the application object (running card, coordinates, model for the next screen) and
 * the isApiCall and isBaseOpen flags.
 */
package com.torvenor.dashboard.dashboard2;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.Location.LocationProvider;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.calender.NewCalendarEvent;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.correspondence.ComplianceNoticePreviewActivity;
import com.torvenor.correspondence.RIFPreviewActivity;
import com.torvenor.correspondence.ScheduleNoticePreviewActivity;
import com.torvenor.custom_widget.SwipeRefresh;
import com.torvenor.daily_logs.DailyLogsPreviewActivity;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.directory.ContractorPreviewActivity;
import com.torvenor.directory.LeadPreviewActivity;
import com.torvenor.directory.MiscPreviewActivity;
import com.torvenor.directory.customer.CustomerPreviewActivity;
import com.torvenor.directory.employee.EmployeePreviewActivity;
import com.torvenor.directory.vendor.VendorPreviewActivity;
import com.torvenor.equipment_log.EquipmentLogsPreviewActivity;
import com.torvenor.estimate.EstimatePreviewActivity;
import com.torvenor.fragment.BaseFragment;
import com.torvenor.incident_merge.PreviewIncidentActivity;
import com.torvenor.inspection.InspectionPreviewActivity;
import com.torvenor.invoice.InvoicePreviewActivity;
import com.torvenor.model.CalenderEvent;
import com.torvenor.model.CorrespondenceData;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.DashBoardData;
import com.torvenor.model.DashbordResponse;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentData;
import com.torvenor.model.EstimateData;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.InspectionData;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.ModuleData;
import com.torvenor.model.Modules;
import com.torvenor.model.NotesData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectsModules;
import com.torvenor.model.PunchListData;
import com.torvenor.model.ResponseData;
import com.torvenor.model.SaftyMeetingData;
import com.torvenor.model.SaveModelTimeCardData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.SubmittalDetail;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.model.ToDoData;
import com.torvenor.model.UpdateTokenResponseData;
import com.torvenor.model.User;
import com.torvenor.model.VehicleLogsData;
import com.torvenor.model.WorkOrderData;
import com.torvenor.notes.NotePreviewActivity;
import com.torvenor.opportunity.OpportunityPreviewActivity;
import com.torvenor.projects.ProjectPreviewActivity;
import com.torvenor.punchlist.PunchlistPreviewActivity;
import com.torvenor.safety_meetings.SafetyMeetingPreviewActivity;
import com.torvenor.service.APIService;
import com.torvenor.service_ticket.ServiceTicketPreviewActivity;
import com.torvenor.submittals.SubmittalPreviewActivity;
import com.torvenor.time_card.ClockInResumeEmployeeTimeCardActivity;
import com.torvenor.time_card.ClockOutEmployeeTimeCardActivity;
import com.torvenor.time_card.CrewSheetActivity;
import com.torvenor.time_card.EmployeeTimeCardActivity;
import com.torvenor.time_card.NewCrewEmployeeTimeCard;
import com.torvenor.todos.TodoPreviewActivity;
import com.torvenor.user_settings.UserSettingActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.Preferences;
import com.torvenor.utility.RequestTimeOffPopup;
import com.torvenor.vehicle_log.VehicleLogPreviewActivity;
import com.torvenor.work_order.WorkOrderPreviewActivity;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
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

/**
 * Stores itself in ConstantData.dashBoardFragment2 whenever its view is created, so code outside
 * the fragment can reach the live instance. Local broadcast receivers follow the view lifecycle,
 * and the EventBus subscription runs from onStart to onDestroy.
 */
public class DashBoardFragment2 extends BaseFragment {
    /**
     * Request code for the location-settings prompt raised while binding a running employee time
     * card. A RESULT_OK for it makes onActivityResult call updateLocation(true).
     */
    int REQUEST_CHECK_SETTINGS2 = 9;
    /**
     * Request code for the location-settings prompt raised by startTimecard.
     */
    int REQUEST_CHECK_SETTINGS3 = 10;
    public AnimatedRecyclerView recyclerview;
    public DashBoardAdapter dashBordAdapter;
    public MainActivity activity;
    TextView tv_bubble;
    FrameLayout imgCompanyChat;
    ProjectsModules projectsModules;
    SwipeRefresh refreshEmployee;
    View view;
    /**
     * True unless the user setting use_gps_for_time_card is "0". It stays false when that setting
     * cannot be read. It decides whether time card actions wait for a location fix and whether
     * updateLocation zeroes the coordinates.
     */
    boolean isGPS ;
    User loginUserData;
    /**
     * Reset to false on every activity result.
     */
    boolean openUserSetting = false;
    public Preferences pref;
    private APIService mAPIService;
    /**
     * Set when a dashboard load starts. The dashboard callbacks clear it. refreshDashboard
     * will not start another load while it is set.
     */
    public boolean isApiCall;
    /**
     * Set by refreshOnlyDashboard and cleared in both callbacks of getDashBoardData.
     */
    boolean isDashBoardRefreshing = false;
    /**
     * Last dashboard payload that bound successfully. loadView reads its popup flags, and the new
     * adapter is prepared from it.
     */
    DashBoardData dashBoardData;
    ShimmerFrameLayout shimmerFrameLayout;

    /**
     * Captures the host only when it is a MainActivity. Otherwise activity stays null until
     * onCreateView falls back to the static MainActivity.finalContex.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dashbord_main2, null);

        // Covers attachment through a context that is not a MainActivity. The cast assumes the
        // static field holds one.
        if(activity == null) {
            activity = (MainActivity) MainActivity.finalContex;
        }

        mAPIService = ConstantData.getAPIService();
        pref = new Preferences(getActivity());
        // Publishes this instance through a static field so other code can call its methods.
        ConstantData.dashBoardFragment2 = DashBoardFragment2.this;

        // setContent must run before setAllListener, because the listener is set on
        // refreshEmployee, which setContent looks up.
        setContent();
        setAllListener();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Receivers are registered with the view and removed in onDestroyView. Broadcasts sent
        // while no view exists therefore do not reach this fragment.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mUpdateCompanyNote, new IntentFilter("UpdateCompanyNote"));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mUpdateDashBord, new IntentFilter("UpdateDashBoard"));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(UpdateWidget, new IntentFilter("UpdateWidget"));
        // Reports a dashboard-open event to the application's analytics hook each time a view is
        // created.
        application.cleverTapEventTracking(null, "Dashboard Opened");
    }

    /**
     * Updates the corporate note widget from an UpdateCompanyNote broadcast. A missing intent, a
     * missing extra or a null note does nothing. A note that starts with Note: drops everything
     * before its first space, then one leading and one trailing quote, so "Note: 'Crew meeting'"
     * becomes "Crew meeting". Any other text is shown unchanged.
     */
    BroadcastReceiver mUpdateCompanyNote = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String note = "";

            if (intent != null && intent.hasExtra("note")) {
                note = intent.getStringExtra("note");

                if (note == null) {
                   return;
                }

            } else {
                return;
            }

            if (note.startsWith("Note:")) {
                String text = note.substring(note.indexOf(" ")).trim();
                try {
                    if (text.startsWith("'")) {
                        text = text.substring(1);
                    }

                    if (text.endsWith("'")) {
                        text = text.substring(0, text.length() - 1);
                    }

                    // dashBordAdapter is assigned only in bindDashboardData, so a broadcast that
                    // arrives before the first successful load is dropped.
                    if (dashBordAdapter != null) {
                        dashBordAdapter.updateCorporateNote(text);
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
    };

    /**
     * Reloads the dashboard when an UpdateDashBoard broadcast carries an update extra. The value
     * of the extra is not read.
     */
    BroadcastReceiver mUpdateDashBord = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.hasExtra("update")) {
                updateAllDashBoard();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mUpdateCompanyNote);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mUpdateDashBord);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(UpdateWidget);
    }

    /**
     * Shows the login-screen message only when popup_release_notes is "1", popup_schedule_training
     * is not "1" and the message is not empty. Before any data has loaded, it does nothing.
     */
    public void loadView() {
        if(dashBoardData != null) {

            if (dashBoardData.getPopup_release_notes().equalsIgnoreCase("1") && !dashBoardData.getPopup_schedule_training().equalsIgnoreCase("1")) {
                if (!dashBoardData.getLogin_screen_message().equalsIgnoreCase("")) {
                    UpdateMsg(activity, dashBoardData.getLogin_screen_message());
                }
            }
        }
    }

    /**
     * Renders the message as HTML in a dialog sized to 95% of the screen in each direction, so a
     * 1080x2340 px screen gives a 1026x2223 dialog. It returns at once when
     * application.isShowDialog is false, and any failure is logged without showing anything.
     */
    public void UpdateMsg(Context mContext, String text) {
        try {
            if (!application.isShowDialog) {
                return;
            }

            final Dialog dialog = new Dialog(mContext);
            dialog.setCancelable(true);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The transparent window background lets the layout's own background show.
            // requireNonNull throws inside the try when there is no window, so no dialog appears.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.new_update_dailog);

            int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.95);
            int height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.95);

            dialog.getWindow().setLayout(width, height);


            final TextView remindMeBtn = dialog.findViewById(R.id.remindMeBtn);
            final TextView rateAppBtn = dialog.findViewById(R.id.rateAppBtn);
            final TextView txtMsg = (TextView) dialog.findViewById(R.id.txtMsg);
            txtMsg.setText(Html.fromHtml(text));

            // Dismisses the dialog and reports popup status type 2 to the server through
            // StopUpdateDailog.
            rateAppBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();

                    StopUpdateDailog();
                }
            });
            // Only dismisses and clears application.isShowDialog. Later UpdateMsg calls then
            // return at once.
            remindMeBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                    application.isShowDialog = false;
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the full module screen for a dashboard widget. It looks for a module whose key equals
     * tag, ignoring case. The loop does not stop early, so the last match wins, and nothing opens
     * when there is no match. For correspondences, the cached open, closed and all lists and the
     * stored filter are cleared first, and a filter with the given type and blank type_names is
     * passed. Other modules get a null filter.
     */
    public void menuViewAll(String tag,String typeName) {
        try {
            ArrayList<Modules> modulesList = application.getUserData().getModules();
            Modules moduleData = null;

            for (int i = 0; i < modulesList.size(); i++) {
                Modules module = modulesList.get(i);
                if (tag.equalsIgnoreCase(module.getModule_key())) {
                    moduleData = module;
                }
            }

            if (moduleData != null) {
                JSONObject jsonObject = null;

                if(moduleData.getModule_key().equalsIgnoreCase("correspondences"))
                {
                    removeSaveList("correspondences_open");
                    removeSaveList("correspondences_closed");
                    removeSaveList("correspondences_all");
                    application.removeFilter("correspondences_Filter");

                    jsonObject = new JSONObject();
                    jsonObject.put("type", typeName);
                    jsonObject.put("type_names", "");


                }
                activity.menuClick(moduleData,true, jsonObject);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the list the application cached under this name.
     */
    private void removeSaveList(String typeName) {
        application.removeDataList(typeName);
    }

    /**
     * Looks up the views, sets up the vertical list and decides whether the chat button is
     * visible. Reading the user settings may throw. In that case isGPS stays false and
     * projectsModules stays null, and the rest of the setup still runs.
     */
    private void setContent() {
        try {
            isGPS = !application.getUserSetting().getUse_gps_for_time_card().equalsIgnoreCase("0");
            projectsModules = application.getUserData().getProject_modules();
        }catch (Exception e){
            e.printStackTrace();
        }
        loginUserData = application.getLoginUser();

        tv_bubble=view.findViewById(R.id.tv_bubble);
        imgCompanyChat = view.findViewById(R.id.imgCompanyChat);
        recyclerview = view.findViewById(R.id.recyclerview);
        shimmerFrameLayout = view.findViewById(R.id.shimmerFrameLayout);
        // The shimmer placeholder runs until stopAnimation is called on the first successful bind.
        shimmerFrameLayout.startShimmer();
        refreshEmployee =  view.findViewById(R.id.refreshEmployee);
        recyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerview.setNestedScrollingEnabled(false);

        try {
            // The chat button is hidden without read access to company_chat, for group id "11",
            // for user_subscription "1" or for an empty subscription value. In every other case it
            // is shown.
            if (!activity.hasAccessRead("company_chat")) {
                imgCompanyChat.setVisibility(View.GONE);
            } else {

                if (application.getLoginUser().getGroup_id().equalsIgnoreCase("11") || application.getLoginUser().getUser_subscription().equalsIgnoreCase("1") || BaseActivity.checkIdIsEmpty(application.getLoginUser().getUser_subscription())) {
                    imgCompanyChat.setVisibility(View.GONE);
                } else {
                    imgCompanyChat.setVisibility(View.VISIBLE);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        imgCompanyChat.setOnClickListener(view -> activity.companyChat(false,"",""));

        try {
            // Removing the listener first keeps it from being attached twice if setContent runs
            // again. Removing a listener that is not attached has no effect.
            recyclerview.removeOnScrollListener(hidingScrollListener);
        }catch (Exception e){
            e.printStackTrace();
        }

        recyclerview.addOnScrollListener(hidingScrollListener);

    }

    /**
     * Hides the placeholder completely rather than just pausing it, once real widgets are bound.
     */
    public void stopAnimation(){
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
    }

    /**
     * Opens the settings screen on its second tab with request code 10. A result code of 10 makes
     * onActivityResult return home and reload the dashboard after 500 ms.
     */
    public void addRemoveWidget()
    {
        Intent i = new Intent(activity, UserSettingActivity.class);
        i.putExtra("SecondTab", true);
        startActivityForResult(i, 10);
    }


    public void customizeWidget()
    {
        Intent i = new Intent(activity, CustomizeDashboardTableActivity.class);
        startActivity(i);
    }


    /**
     * Sends update_popup_status with popup_type "2" for the logged-in user and company. The
     * response body is ignored. Both callbacks close the progress dialog, and a failure also shows
     * an error message.
     */
    private void StopUpdateDailog() {
        try {
            startprogressdialog();

            HashMap<String, String> map = new HashMap<>();
            map.put("op", "update_popup_status");
            map.put("company_id", application.getLoginUser().getCompany_id());
            map.put("user_id", application.getLoginUser().getUser_id());
            map.put("popup_type", "2");
            mAPIService.update_company_note(map).enqueue(new Callback<ResponseData>() {
                @Override
                public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                    stopprogressdialog();


                }

                @Override
                public void onFailure(@NonNull Call<ResponseData> call, @NonNull Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(activity, t);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Cancelling the popup clears isBaseOpen, so dashboard rows can open screens again.
     */
    public void requestTimeOff() {
        final RequestTimeOffPopup requestTimeOffPopup = new RequestTimeOffPopup(activity);
        requestTimeOffPopup.setOnCancelListener(dialog -> isBaseOpen = false);
        requestTimeOffPopup.setOnCancelListener(dialog -> isBaseOpen = false);
        requestTimeOffPopup.show();
    }

    /**
     * Pull-to-refresh goes through refreshDashboard, which does nothing while a load is in flight.
     */
    private void setAllListener()
    {
        refreshEmployee.setOnRefreshListener(() -> refreshDashboard());
    }

    /**
     * When the list asks to hide the chat button, it slides down by twice its height with
     * acceleration, so a 56 px button moves 112 px. Showing it moves it back to 0 with
     * deceleration.
     */
    HidingScrollListener hidingScrollListener = new HidingScrollListener() {
        @Override
        public void onHide() {
            imgCompanyChat.animate().translationY(imgCompanyChat.getHeight() + imgCompanyChat.getHeight()).setInterpolator(new AccelerateInterpolator(2)).start();
        }
        @Override
        public void onShow() {
            imgCompanyChat.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
        }
    };

    /**
     * Pull-to-refresh entry point. The language pack is reloaded first, and only after it succeeds
     * are the chat count and dashboard data fetched. If the language call fails, no dashboard
     * request is made, isApiCall is cleared and the refresh spinner stops.
     */
    public void refreshDashboard(){

        // With no logged-in user, no request is made and isApiCall keeps its value.
        if(application.getLoginUser() == null) {
            return;
        }

        // While a load is in flight, another pull does nothing. The spinner is then stopped by the
        // callbacks of the running load.
        if(!isApiCall) {
            isApiCall = true;
            activity.callLanguage(application.getLoginUser().getLanguage(), true, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String response) {
                    // The language helper is rebuilt from the reloaded pack before the chat count
                    // and the dashboard are requested.
                    activity.languageHelper = new LanguageHelper(activity, getClass());

                    activity.updateChatMessageCount();
                    getDashBoardData();
                }

                @Override
                public void onError(String error) {
                    isApiCall = false;
                    refreshEmployee.refreshComplete();
                }
            });
        }
    }

    /**
     * Reloads only the dashboard data, without the language pack or the chat count. It does not
     * look at isApiCall and starts a request on every call.
     */
    public void refreshOnlyDashboard(){
        if(!isDashBoardRefreshing){
            isDashBoardRefreshing = true;
        }
        getDashBoardData();
    }

    /**
     * Called by the UpdateDashBoard receiver. It behaves the same as a direct getDashBoardData
     * call.
     */
    public void updateAllDashBoard(){
        getDashBoardData();
    }

    /**
     * Fetches dashboard JSON for the company and user. When success is "1", the company date
     * format is stored, the payload is bound and a location refresh starts. Otherwise, if
     * is_old_version is "1", the server message is shown as an update prompt with true as the
     * second argument. Any other reply changes nothing on screen. Both callbacks reset isApiCall,
     * the refresh spinner and the progress dialog.
     */
    public void getDashBoardData() {
        isApiCall = true;
        try {
            mAPIService.get_dashboard_data(application.getCompany_id(),application.getLoginUser().getUser_id()).enqueue(new Callback<JsonObject>() {

                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    isDashBoardRefreshing = false;
                    // A reply without a success key skips both branches and leaves the screen as
                    // it was.
                    if(response.isSuccessful() && response.body() != null && response.body().has("success")) {
                        if(response.body().get("success").getAsString().equals("1")) {
                            try {

                                // Set here from the raw JSON before binding. bindDashboardData
                                // sets it again from the parsed copy.
                                application.setDateFormat(ConstantData.getDateFormate(response.body().get("company_date_format").getAsString()));
                                bindDashboardData(response.body());
                                updateLocation(true);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }else if(response.body().has("is_old_version")){
                            if(response.body().get("is_old_version").getAsString().equals("1"))
                                activity.getUpdateVersion(response.body().get("message").getAsString(),true);
                        }
                    }

                    isApiCall = false;
                    refreshEmployee.refreshComplete();
                    stopprogressdialog();
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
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
     * Parses the payload with Gson into DashbordResponse and rebuilds the screen. It returns with
     * nothing changed when activity is null. When success is "1", it replaces the adapter, applies
     * the date format and the global project, syncs the running time card and then calls loadView.
     * For other values, it reports an expired subscription when subscription_flag is "0" and
     * otherwise toasts the server message.
     */
    private void bindDashboardData(JsonObject jsonObject){

        if(activity == null)
            return;

        // These are reset here as well as in the callback of getDashBoardData, so the spinner
        // stops as soon as binding starts.
        isApiCall = false;
        refreshEmployee.refreshComplete();
        activity.stopprogressdialog();

        try {
            Gson gson = new Gson();
            DashbordResponse data = gson.fromJson(jsonObject.toString(),DashbordResponse.class);

            if (data != null) {
                if (data.getSuccess().equalsIgnoreCase("1")) {
                    stopAnimation();
                    dashBoardData = data.getData();

                    try {
                        // A new adapter is built on each load. Its holders are prepared in a
                        // posted runnable, which runs on a later main-thread pass after
                        // setAdapter. Exceptions inside that runnable are logged and do not stop
                        // the rest of the bind.
                        dashBordAdapter = new DashBoardAdapter(DashBoardFragment2.this);
                        recyclerview.setAdapter(dashBordAdapter);
                        recyclerview.post(() -> {
                            try{
                                dashBordAdapter.prepareViewHolder(dashBoardData);
                                recyclerview.notifyDataSetChanged();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        });

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dashBordAdapter.notifyDataSetChanged();
                        recyclerview.scheduleLayoutAnimation();
                    }

                    application.setDateFormat(ConstantData.getDateFormate(data.getCompany_date_format()));
                    String projectId = "";
                    // When there is no global project, the getter chain throws. projectId then
                    // stays empty and the drawer is cleared below.
                    try{
                        projectId = data.getGlobal_project().getProject_id();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // A non-empty id becomes the activity's selected project, copying its id, name
                    // and view_in_timecard.
                    if (!BaseActivity.checkIdIsEmpty(projectId)) {
                        ProjectData projectData = new ProjectData();
                        projectData.setId(data.getGlobal_project().getProject_id());
                        projectData.setProject_name(data.getGlobal_project().getProject_name());
                        projectData.setView_in_timecard(data.getGlobal_project().getView_in_timecard());
                        activity.selectedProject = projectData;
                        activity.updateGlobalProjectDrawer(projectData);
                    }else{
                        activity.updateGlobalProjectDrawer(null);
                    }

                    // Unlike the check in getDashBoardData, this passes false as the second
                    // argument.
                    if (data.getIs_old_version().equalsIgnoreCase("1"))
                        activity.getUpdateVersion(data.getUpgrade_message(), false);

                    // A running card from the server is stored, its timer is updated, it is handed
                    // to the timer service and the widget is refreshed. When no card is running,
                    // the stored card is cleared and the timer notification and service are
                    // stopped.
                    if (data.getData().getRunning_timecard() != null) {
                        application.setCurrentTimecard(data.getData().getRunning_timecard());
                        application.updateTimeCardTimer(data.getData().getRunning_timecard());
                        application.startTimerService(SaveModelTimeCardData.copyFrom(data.getData().getRunning_timecard()));
                        application.updateWidgetNew();

                        // Location tracking follows only for employee cards while GPS is on; crew
                        // cards skip it. A denied permission does nothing.
                        if(data.getData().getRunning_timecard().getType().equalsIgnoreCase("employee") && isGPS ) {
                            PermissionHelper.getInstance().checkLocationPermission(activity, null, new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    // With GPS off, the user is asked to enable it under request
                                    // code 9. onActivityResult refreshes the location when that
                                    // prompt returns OK.
                                    if (!LocationProvider.getInstance().checkGpsEnable(activity)) {
                                        displayLocationSettingsRequest(activity, REQUEST_CHECK_SETTINGS2);
                                    } else {
                                        PermissionHelper.checkBackGroundLocationPermission(activity);
                                        updateLocation(true);
                                    }

                                    // Throws if the current card was cleared between the bind and
                                    // the permission callback.
                                    Objects.requireNonNull(application.getCurrentTimecard());
                                    // When tracks exist, the orig_date_added of the newest one is
                                    // given to getNextLocation, which decides whether 30 minutes
                                    // have passed. When there are none, a first track is sent as
                                    // long as both coordinates are non-zero.
                                    if (application.getCurrentTimecard().getLocation_tracks().size() > 0) {
                                        getNextLocation(application.getCurrentTimecard().getLocation_tracks().get(application.getCurrentTimecard().getLocation_tracks().size() - 1).getOrig_date_added());
                                    } else if (application.getCurrentLatitude() != 0 && application.getCurrentLogitude() != 0) {
                                        addTimeCardTrack();
                                    }
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {

                                }
                            });
                        }
                    } else {
                        activity.sharedPreferenceHelper.putRunningTimeCardData(null);
                        application.setCurrentTimecard(null);
                        application.stopTimerNotify();
                        application.stopTimerService();

                    }

                    // The widget refresh and loadView run whether or not a card is running.
                    application.updateWidgetNew();
                    loadView();

                } else {
                    if (data.getSubscription_flag().equalsIgnoreCase("0")) {
                        activity.subscriptionExpire(activity);
                    } else {
                        ContractorApplication.showToast(activity, data.getMessage(), true);
                    }
                }
            }
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }
    }

    // Adds a location track when the last one is at least 30 minutes old.
    public void getNextLocation(String date_added) {
        Calendar Cdate = Calendar.getInstance();
        CustomDateFormat sdf = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");

        // If the date does not parse, Cdate keeps the current time. The difference is then about
        // zero and no track is sent.
        try {
            Cdate.setTime(sdf.parse(date_added));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date date0 = Cdate.getTime();
        CustomDateFormat sdf1 = new CustomDateFormat("yyyy-MM-dd HH:mm");

        long myTime = (date0.getTime());
        // Setting year, month and day leaves the hour, minute and second at their current values,
        // so todyaTime is the current moment rather than midnight.
        Calendar todayDate = Calendar.getInstance();
        todayDate.set(todayDate.get(Calendar.YEAR), todayDate.get(Calendar.MONTH), todayDate.get(Calendar.DAY_OF_MONTH));
        long todyaTime = todayDate.getTimeInMillis();
        long diff = todyaTime - myTime;
        // 30 minutes is 1,800,000 ms. A last track at 10:00:00 with the time now 10:45 gives
        // 2,700,000, so a track is sent; at 10:20 it gives 1,200,000 and nothing is sent. Zero
        // coordinates also skip the track.
        if (diff >= 30 * 60 * 1000 && application.getCurrentLatitude() != 0 && application.getCurrentLogitude() != 0) {
            addTimeCardTrack();
        }

    }

    /**
     * Sends one add_timecard_track update after 5 s on the main thread. The user, the card and the
     * coordinates are read when the delay ends. Nothing is sent if by then there is no user, no
     * running card or location tracking is off. Both responses are ignored, so a failed track is
     * not retried here.
     */
    private void addTimeCardTrack() {
        final Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(() -> {
            if (application.getLoginUser() == null || application.getCurrentTimecard() == null || !application.isTrackLocation()) {
                return;
            }

            mAPIService.update_location("add_timecard_track", application.getCompany_id(), application.getUser_id(), application.getCurrentTimecard().getTimecard_id(), application.getCurrentTimecard().getEmp_on_work(), BaseActivity.getLocationString(application.getCurrentLatitude()), BaseActivity.getLocationString(application.getCurrentLogitude())).enqueue(new Callback<UpdateTokenResponseData>() {
                @Override
                public void onResponse(@NonNull Call<UpdateTokenResponseData> call, @NonNull Response<UpdateTokenResponseData> response) {


                }

                @Override
                public void onFailure(@NonNull Call<UpdateTokenResponseData> call, @NonNull Throwable t) {


                }
            });
        }, 5000);
    }

   /**
    * Hands the card to the next screen through application.setModelType and opens the clock-out
    * screen with request code 71. An OK result with data runs the stop path in onActivityResult.
    * When the fragment is detached, it does nothing.
    */
   public void clockOutDialog(TimeCardData data) {
       if (getContext() == null || !isAdded()) {
           return;
       }

       application.setModelType(data);
       Intent clockInResumeScreen = new Intent(activity, ClockOutEmployeeTimeCardActivity.class);
       startActivityForResult(clockInResumeScreen, 71);
   }



    /**
     * Handles results from the clock-in/resume screen (3030), the location prompt
     * (REQUEST_CHECK_SETTINGS2), the settings screen (10 with result 10) and the screens opened
     * with 71 or 80.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        openUserSetting = false;

        // 3030 comes from the clock-in screen started by getTimeCard. A null action returns from
        // the whole method. None of the request-code checks below matches 3030, so no other result
        // is skipped by that return.
        if (requestCode == 3030 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String action = data.getStringExtra("action");

                if (action == null) {
                    return;
                }

                // The action refresh re-syncs the running card without any popups.
                if(action.equalsIgnoreCase("refresh")){
                    getTimeCard(false);
                }else {
                    String projectid = data.getStringExtra("project_id");
                    String costcodeid = data.getStringExtra("cost_code_id");
                    String serviceTicketId = data.getStringExtra("service_ticket_id");

                    // The action stop stores every clock-out answer in the adapter, because
                    // updateTimeCard reads its request values from dashBordAdapter.getValues().
                    if (action.equalsIgnoreCase("stop")) {
                        String anyInjuries = data.getStringExtra("any_injuries");
                        String injuryNotes = data.getStringExtra("injury_notes");
                        String needReviseTime = data.getStringExtra("need_revise_time");
                        String verifyTimeConfirmText = data.getStringExtra("verify_time_confirm_text");
                        String closeServiceTicket = data.getStringExtra("close_service_ticket");
                        String taskNote = data.getStringExtra("task_note");
                        String create_daily_log = data.getStringExtra("create_daily_log");

                        Map<String, String> param = new HashMap<>();
                        param.put("project_id", projectid);
                        param.put("cost_code_id", costcodeid);
                        param.put("service_ticket_id", serviceTicketId);
                        param.put("action", action);
                        param.put("close_service_ticket", closeServiceTicket);
                        param.put("task_note", taskNote);
                        param.put("need_revise_time", needReviseTime);
                        param.put("verify_time_confirm_text", verifyTimeConfirmText);
                        param.put("any_injuries", anyInjuries);
                        param.put("injury_notes", injuryNotes);
                        param.put("create_daily_log", create_daily_log);

                        dashBordAdapter.setTimeCardValues(param);
                        updateTimeCard();
                    } else if (action.equalsIgnoreCase("start")) {

                        // With GPS on, a location refresh starts and the add request waits 3 s, so
                        // it reads the coordinates stored by then. Without GPS, it is sent at once
                        // with the coordinates already stored.
                        if(isGPS) {
                            updateLocation(true);

                            startprogressdialog();

                            final Handler mHandler = new Handler(Looper.getMainLooper());

                            mHandler.postDelayed(() -> {
                                Log.i("LocationUpdate", "Add: Time card Add");
                                AddNewEmployee(projectid, costcodeid, serviceTicketId);
                            }, 3000);
                        }else{
                            AddNewEmployee(projectid, costcodeid, serviceTicketId);
                        }

                    } else if (action.equalsIgnoreCase("pause")) {

                        // With GPS on, pause goes through the 3 s wait in pauseTimeCard. Without
                        // GPS, it sends the action break at once.
                        if(isGPS) {
                            pauseTimeCard();
                        }else{
                            dashBordAdapter.setAction("break");
                            updateTimeCard();
                        }

                    } else if (action.equalsIgnoreCase("resume")) {

                        // Resume keeps the values already stored in the adapter and overwrites
                        // only the project, cost code and service ticket.
                        Map<String, String> param = dashBordAdapter.getValues();
                        param.put("project_id", projectid);
                        param.put("cost_code_id", costcodeid);
                        param.put("service_ticket_id", serviceTicketId);
                        dashBordAdapter.setTimeCardValues(param);

                        if(isGPS) {
                            resumeTimeCard();
                        }else{
                            dashBordAdapter.setAction("resume");
                            updateTimeCard();
                        }
                    }
                }
            }
        }

        if (requestCode == REQUEST_CHECK_SETTINGS2 && resultCode == Activity.RESULT_OK) {
            updateLocation(true);
        }else if (requestCode == 10 && resultCode == 10) {
            final Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(() -> {
                activity.homeScreen();
                getDashBoardData();
            }, 500);
        } else if (requestCode == 80 && resultCode == 71) {
            getDashBoardData();
        } else if (requestCode == 71 && resultCode == Activity.RESULT_OK && data != null) {
            String anyInjuries = data.getStringExtra("any_injuries");
            String injuryNotes = data.getStringExtra("injury_notes");
            String needReviseTime = data.getStringExtra("need_revise_time");
            String verifyTimeConfirmText = data.getStringExtra("verify_time_confirm_text");
            String closeServiceTicket = data.getStringExtra("close_service_ticket");
            String taskNote = data.getStringExtra("task_note");
            String create_daily_log = data.getStringExtra("create_daily_log");
            String projectid = data.getStringExtra("project_id");
            String costcodeid = data.getStringExtra("cost_code_id");
            String serviceTicketId = data.getStringExtra("service_ticket_id");

            Map<String, String> param = new HashMap<>();
            param.put("project_id", projectid);
            param.put("cost_code_id", costcodeid);
            param.put("service_ticket_id", serviceTicketId);
            param.put("action", "stop");
            param.put("close_service_ticket", closeServiceTicket);
            param.put("task_note", taskNote);
            param.put("need_revise_time", needReviseTime);
            param.put("verify_time_confirm_text", verifyTimeConfirmText);
            param.put("any_injuries", anyInjuries);
            param.put("injury_notes", injuryNotes);
            param.put("create_daily_log", create_daily_log);

            dashBordAdapter.setTimeCardValues(param);
            updateTimeCard();
        } else if (requestCode == 71 && resultCode == 71) {
            getDashBoardData();
        }

    }

    /**
     * Opens the item behind a tapped dashboard table row. My time cards rows are handled first and
     * never go further. For other modules, the row needs a primary_id, and the module id picks the
     * screen. A primary_id of "0", or an empty one for some modules, opens the module list with a
     * filter built from the row instead of a single record. The record is passed through
     * setModelType, and many screens start with request code 71 so their return can trigger a
     * reload.
     */
    public void selectItemFromDashboardTable(ModuleData moduleData, JsonObject jsonObject){
        String primaryId = "";

        if(moduleData.getModule_key().equalsIgnoreCase("time_cards") && moduleData.getWidget_key().equalsIgnoreCase("my_timecards")){
            // JsonElement.toString keeps the quotes of a string value, so they are stripped;
            // "\"42\"" becomes 42.
            primaryId = jsonObject.has("primary_id") ? jsonObject.get("primary_id").toString().replace("\"", "") : "";

            // Rows without an id open the time card list filtered by that day
            if (BaseActivity.checkIdIsEmpty(primaryId)) {
                JSONObject jsonObject1 = new JSONObject();

                try{
                    String activity_date_w_o_day = jsonObject.get("activity_date_w_o_day").getAsString();
                    jsonObject1.put("directory", application.getUser_id());
                    jsonObject1.put("directory_names", application.getLoginUser().getDisplay_name());
                    // The row date is converted from the company date format by
                    // ConstantData.convvertDateTommddyyyy.
                    jsonObject1.put("start_date", ConstantData.convvertDateTommddyyyy(activity.application.getDateFormat(), activity_date_w_o_day));
                }catch (JSONException e){
                    e.printStackTrace();
                }

                Modules modules = application.getModule("time_cards");
                // The list opens under the tapped widget's module id, using the time_cards key and
                // name.
                activity.selectDrawerItem(moduleData.getModule_id(), modules.getModule_key(), modules.getModule_name(), jsonObject1, true);
            }

            return;
        }


        if (jsonObject != null && jsonObject.has("primary_id")) {
            // isBaseOpen blocks a second launch while one is in progress, for example on a double
            // tap. Branches that open a list inside this activity clear it again at once. Most
            // branches that start another screen leave it set, but the default branch clears it in
            // every case.
            if(isBaseOpen)
                return;

            isBaseOpen = true;
            activity.setHomeBtn();

            String project_name = "";
            primaryId = jsonObject.get("primary_id").toString().replace("\"", "");

            try {
                // project_name is optional. Without it, the daily log screen gets an empty name.
                project_name = jsonObject.get("project_name").toString().replace("\"", "");
            } catch (Exception e) {
                e.printStackTrace();
            }


            switch (moduleData.getModule_id()) {
                // Module 1 with a primary_id of "0" is a status summary row. It opens the project
                // list filtered by that status, and the status name Unassigned maps to the key
                // unassigned.
                case "1":

                    if(primaryId.equalsIgnoreCase("0")) {
                        isBaseOpen = false;
                        JSONObject jsonObject1 = new JSONObject();
                        try {
                            String project_status = jsonObject.get("project_status_key").toString().replace("\"", "");
                            String project_status_name = jsonObject.get("project_status_name").toString().replace("\"", "");

                            if(project_status_name.equalsIgnoreCase("Unassigned")){
                                jsonObject1.put("project_status", "unassigned");
                                jsonObject1.put("project_status_names", "Unassigned");
                            }else {
                                jsonObject1.put("project_status", project_status);
                                // The status name is sent only when a status key exists.
                                jsonObject1.put("project_status_names", !project_status.isEmpty() ? project_status_name : "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Modules modules = application.getModule("projects");
                        activity.selectDrawerItem(moduleData.getModule_id(), modules.getModule_key(), modules.getModule_name(), jsonObject1, true);

                    }else{

                        // The shared model is cleared, and the project id goes to the preview as
                        // an extra.
                        application.setModelType(null);
                        Intent i = new Intent(activity, ProjectPreviewActivity.class);
                        i.putExtra("id", primaryId);
                        startActivityForResult(i, 71);
                    }


                    break;
                case "2":

                    ToDoData toDoData = new ToDoData();
                    toDoData.setTodo_id(primaryId);
                    application.setModelType(toDoData);
                    Intent iToDoDetail = new Intent(activity, TodoPreviewActivity.class);
                    iToDoDetail.putExtra("isDetail", true);
                    startActivityForResult(iToDoDetail, 71);

                break;
                case "4":
                    DailyLogsData dailyLogsData = new DailyLogsData();
                    dailyLogsData.setLog_id(primaryId);
                    application.setModelType(dailyLogsData);
                    Intent iDailyLog = new Intent(activity, DailyLogsPreviewActivity.class);
                    try {
                        iDailyLog.putExtra("id", primaryId);
                        iDailyLog.putExtra("project_name", project_name);
                        iDailyLog.putExtra("isEdit", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivityForResult(iDailyLog, 71);

                    break;
                case "5":

                    // Module 5 picks the screen from tc_type: crew, crew_sheet or employee. Any
                    // other type opens nothing.
                    TimeCardData timeCardData = new TimeCardData();
                    timeCardData.setTimecard_id(primaryId);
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
                        intent.putExtra("id", primaryId);
                        startActivityForResult(intent, 71);
                    } else if (tcType.equalsIgnoreCase("employee")) {
                        try {
                            // The employee card screen gets the running card as its model only
                            // when this row is that card. Otherwise it loads the card by
                            // time_card_id.
                            if (application.getCurrentTimecard() != null && application.getCurrentTimecard().getTimecard_id().equalsIgnoreCase(primaryId)) {
                                application.setModelType(application.getCurrentTimecard());
                            } else {
                                application.setModelType(null);
                            }

                            Intent intent = new Intent(activity, EmployeeTimeCardActivity.class);
                            intent.putExtra("time_card_id", primaryId);
                            intent.putExtra("fromPush", true);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "6":

                    PunchListData punchListData = new PunchListData();
                    punchListData.setPunchlist_id(primaryId);
                    application.setModelType(punchListData);

                    Intent ipl = new Intent(activity, PunchlistPreviewActivity.class);
                    startActivity(ipl);
                    break;
                case "10":

                    VehicleLogsData vehicleLogsData = new VehicleLogsData();
                    vehicleLogsData.setLog_id(primaryId);
                    Intent iVehicle = new Intent(activity, VehicleLogPreviewActivity.class);
                    application.setModelType(vehicleLogsData);
                    startActivity(iVehicle);
                    break;
                case "13":

                    EquipmentData equipmentData = new EquipmentData();
                    equipmentData.setLog_id(primaryId);
                    application.setModelType(equipmentData);
                    startActivity(new Intent(activity, EquipmentLogsPreviewActivity.class));

                    break;
                case "14":

                    InvoiceData invoiceData = new InvoiceData();
                    invoiceData.setInvoice_id(primaryId);
                    application.setModelType(invoiceData);
                    startActivityForResult(new Intent(activity, InvoicePreviewActivity.class),71);

                    break;
                case "15":


                    // Module 15 with an id of "0" opens the estimates list filtered by approval
                    // type. The type name is sent only when the type key is non-empty.
                    if(primaryId.equalsIgnoreCase("0")){
                        JSONObject jsonObject1 = new JSONObject();
                        try {
                            String approval_type = jsonObject.get("approval_type").toString().replace("\"", "");
                            String approval_type_name = jsonObject.get("approval_type_name").toString().replace("\"", "");

                            jsonObject1.put("approval_type", approval_type);
                            jsonObject1.put("approval_type_names", !approval_type.isEmpty() ? approval_type_name : "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        isBaseOpen = false;
                        Modules modules = application.getModule("estimates");
                        activity.selectDrawerItem(moduleData.getModule_id(), modules.getModule_key(), modules.getModule_name(), jsonObject1, true);
                    }else {

                        EstimateData estimateData = new EstimateData();
                        estimateData.setEstimate_id(primaryId);
                        application.setModelType(estimateData);
                        startActivityForResult(new Intent(activity, EstimatePreviewActivity.class), 71);
                    }
                    break;
                case "17":

                    InspectionData inspectionData = new InspectionData();
                    inspectionData.setInspection_id(primaryId);
                    application.setModelType(inspectionData);
                    startActivityForResult(new Intent(activity, InspectionPreviewActivity.class), 71);

                    break;
                case "19":

                    SaftyMeetingData data = new SaftyMeetingData();
                    data.setMeeting_id(primaryId);
                    Intent i = new Intent(activity, SafetyMeetingPreviewActivity.class);

                    application.setModelType(data);
                    startActivityForResult(i, 71);
                    break;
                case "20":

                    // Module 20 opens one of three notice previews by type 122, 123 or 124. Other
                    // types, or a row without type or correspondence_id, open nothing.
                    if (jsonObject.has("type") && jsonObject.has("correspondence_id")) {
                        String type = jsonObject.get("type").getAsString();
                        String correspondence_id = jsonObject.get("correspondence_id").getAsString();

                        CorrespondenceData correspondenceData = new CorrespondenceData();
                        correspondenceData.setCorrespondence_id(correspondence_id);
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
                        }
                    }

                    break;
                case "21":

                    NotesData note = new NotesData();
                    note.setNote_id(primaryId);
                    Intent iNotes = new Intent(activity, NotePreviewActivity.class);
                    application.setModelType(note);
                    startActivity(iNotes);

                    break;
                case "37":

                    IncidentsData incidentsData = new IncidentsData();
                    incidentsData.setIncident_id(primaryId);
                    application.setModelType(incidentsData);
                    startActivityForResult(new Intent(activity, PreviewIncidentActivity.class), 71);


                    break;
                case "53":

                    ServiceTicketsData serviceTicketsData = new ServiceTicketsData();
                    serviceTicketsData.setService_ticket_id(primaryId);
                    application.setModelType(serviceTicketsData);
                    startActivityForResult(new Intent(activity, ServiceTicketPreviewActivity.class), 71);

                    break;
                case "60":

                    // Module 60 with an empty id opens the corporate calendar list. Otherwise the
                    // row is parsed into a CalenderEvent. Its yyyy-MM-dd start date is reformatted
                    // to the company format and joined with the start time, the end date is
                    // blanked, and the result is left in the static ConstantData.calenderEvent
                    // before the event screen starts.
                    if (BaseActivity.checkIdIsEmpty(primaryId)) {
                        menuViewAll(activity.getModule("corporate_calendar").getModule_key(),"");
                        isBaseOpen = false;
                    } else {
                        Intent intent = new Intent(activity, NewCalendarEvent.class);
                        intent.putExtra("isEdit", true);
                        intent.putExtra("fromDashboard", true);
                        intent.putExtra("event_id", primaryId);
                        intent.putExtra("fromPush", true);
                        try {
                            CalenderEvent calenderEvent = new Gson().fromJson(jsonObject, CalenderEvent.class);

                            String startDate = ConstantData.getFormattedDate("yyyy-MM-dd", application.getDateFormat(), calenderEvent.getStart_date_only());
                            startDate += " " + calenderEvent.getStart_time_only();

                            ConstantData.calenderEvent = new Gson().fromJson(jsonObject, CalenderEvent.class);
                            ConstantData.calenderEvent.setStart_date(startDate);
                            ConstantData.calenderEvent.setEnd_date("");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                         // The event screen opens even when building the event failed.
                         startActivityForResult(intent, 71);
                    }

                    break;
                case "61":
                    // Module 61 hands the task id to the Gantt chart module through static fields,
                    // then switches to that module inside the activity.
                    activity.FREGMENT_POSITION = 61;
                    ConstantData.TaskId = jsonObject.get("primary_id").toString().replace("\"", "");
                    activity.menuClick(activity.getModule("gantt_chart"),true,null);
                    isBaseOpen = false;
                    break;
                case "62":

                    // Module 62 with an id of "0" opens the work order list filtered by
                    // work_order_status and its name.
                    if(primaryId.equalsIgnoreCase("0")) {
                        JSONObject jsonObject1 = new JSONObject();
                        try {
                            String status = jsonObject.get("work_order_status").toString().replace("\"", "");
                            String status_name = jsonObject.get("wo_status_name").toString().replace("\"", "");

                            jsonObject1.put("status", status);
                            jsonObject1.put("status_names", status_name);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Modules modules = application.getModule("work_orders");
                        activity.selectDrawerItem(moduleData.getModule_id(), modules.getModule_key(), modules.getModule_name(), jsonObject1, true);
                        isBaseOpen = false;
                    }else {
                        WorkOrderData workOrderData = new WorkOrderData();
                        workOrderData.setWork_order_id(primaryId);
                        application.setModelType(workOrderData);
                        startActivityForResult(new Intent(activity, WorkOrderPreviewActivity.class), 71);
                    }


                    break;
                case "70":

                    // Module 70 with an id of "0" opens the invoice_merge list, mapping the row's
                    // approval_type to billing_status.
                    if(primaryId.equalsIgnoreCase("0")){
                        isBaseOpen = false;
                        JSONObject jsonObject1 = new JSONObject();
                        try {
                            String approval_type = jsonObject.get("approval_type").toString().replace("\"", "");
                            String invoice_status_name = jsonObject.get("invoice_status_name").toString().replace("\"", "");

                            jsonObject1.put("billing_status", approval_type);
                            jsonObject1.put("billing_status_names", !approval_type.isEmpty() ? invoice_status_name : "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Modules modules = application.getModule("invoice_merge");
                        activity.selectDrawerItem(moduleData.getModule_id(), modules.getModule_key(), modules.getModule_name(), jsonObject1, true);
                    }else {
                        InvoiceData invoiceData_ = new InvoiceData();
                        invoiceData_.setInvoice_id(primaryId);
                        application.setModelType(invoiceData_);
                        startActivityForResult(new Intent(activity, InvoicePreviewActivity.class),71);
                    }
                    break;
                default:
                    // Other module ids are matched by module key. Directory entries and submittals
                    // open a preview only for a non-empty id. Opportunities and leads fall back to
                    // their list when the id is empty. crew_schedule switches to the schedule
                    // module only for a non-empty id.
                    if(moduleData.getModule_key().equalsIgnoreCase("customers")){
                        if (!BaseActivity.checkIdIsEmpty(primaryId)) {
                            Employee employee = new Employee();
                            employee.setUser_id(primaryId);
                            application.setModelType(employee);
                            startActivity(new Intent(activity, CustomerPreviewActivity.class));
                        }
                    }
                    else if(moduleData.getModule_key().equalsIgnoreCase("vendors")){
                        if (!BaseActivity.checkIdIsEmpty(primaryId)) {
                            Employee employee = new Employee();
                            employee.setUser_id(primaryId);
                            application.setModelType(employee);
                            startActivity(new Intent(activity, VendorPreviewActivity.class));
                        }
                    }
                    else if(moduleData.getModule_key().equalsIgnoreCase("employees")){
                        if (!BaseActivity.checkIdIsEmpty(primaryId)) {
                            Employee employee = new Employee();
                            employee.setUser_id(primaryId);
                            application.setModelType(employee);
                            startActivity(new Intent(activity, EmployeePreviewActivity.class));
                        }
                    }
                    else if(moduleData.getModule_key().equalsIgnoreCase("contractors")){
                        if (!BaseActivity.checkIdIsEmpty(primaryId)) {
                            Employee employee = new Employee();
                            employee.setUser_id(primaryId);
                            application.setModelType(employee);
                            startActivity(new Intent(activity, ContractorPreviewActivity.class));
                        }
                    }
                    else if(moduleData.getModule_key().equalsIgnoreCase("misc_contacts")){
                        if (!BaseActivity.checkIdIsEmpty(primaryId)) {
                            Employee employee = new Employee();
                            employee.setUser_id(primaryId);
                            application.setModelType(employee);
                            startActivity(new Intent(activity, MiscPreviewActivity.class));
                        }
                    }
                    else if(moduleData.getModule_key().equalsIgnoreCase("submittals")){
                        if (!BaseActivity.checkIdIsEmpty(primaryId)) {
                            SubmittalDetail detail = new SubmittalDetail();
                            detail.setSubmittal_id(primaryId);
                            application.setModelType(detail);
                            startActivity(new Intent(activity, SubmittalPreviewActivity.class));
                        }
                    }
                    else if(moduleData.getModule_key().equalsIgnoreCase("opportunities")){
                        if (!BaseActivity.checkIdIsEmpty(primaryId)) {
                            ProjectData projectData = new ProjectData();
                            projectData.setId(primaryId);
                            application.setModelType(projectData);
                            startActivityForResult(new Intent(activity, OpportunityPreviewActivity.class),71);
                        }else{
                            JSONObject jsonObject1 = new JSONObject();
                            try {
                                String project_type = jsonObject.get("prj_key").toString().replace("\"", "");
                                String project_type_name = jsonObject.get("project_status_name").toString().replace("\"", "");

                                jsonObject1.put("project_type", project_type);
                                jsonObject1.put("project_type_names", project_type_name);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            Modules modules = application.getModule("opportunities");
                            activity.selectDrawerItem(moduleData.getModule_id(), modules.getModule_key(), modules.getModule_name(), jsonObject1, true);
                            isBaseOpen = false;
                        }
                    }
                    else if(moduleData.getModule_key().equalsIgnoreCase("leads")){
                        if (!BaseActivity.checkIdIsEmpty(primaryId)) {
                            Employee employee = new Employee();
                            employee.setUser_id(primaryId);
                            application.setModelType(employee);
                            startActivityForResult(new Intent(activity, LeadPreviewActivity.class),71);
                        }else{
                            Modules modules = application.getModule("leads");
                            activity.selectDrawerItem(moduleData.getModule_id(), modules.getModule_key(), modules.getModule_name(), null, true);
                            isBaseOpen = false;
                        }
                    }

                    else if(moduleData.getModule_key().equalsIgnoreCase("crew_schedule")){
                        if (!BaseActivity.checkIdIsEmpty(primaryId)) {
                            activity.menuClick(activity.getModule("crew_schedule"),true,null);
                            isBaseOpen = false;
                        }
                    }
                    // Every key in the default branch ends with isBaseOpen cleared, including keys
                    // that started a screen.
                    isBaseOpen = false;
                    break;
            }
        }
    }


    /**
     * Entry point for clocking in from the dashboard. With GPS on, the location permission is
     * checked. If GPS is off, the settings prompt uses REQUEST_CHECK_SETTINGS3 and nothing else
     * happens here. If GPS is on, the location is refreshed and getTimeCard(true) checks for a
     * running card. Without GPS, that check runs at once. A denied permission does nothing.
     */
    public void startTimecard() {
        if(isGPS) {
            PermissionHelper.getInstance().checkLocationPermission(activity, null, new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    if (!LocationProvider.getInstance().checkGpsEnable(activity)) {
                        displayLocationSettingsRequest(activity, REQUEST_CHECK_SETTINGS3);
                    } else {
                        updateLocation(true);
                        getTimeCard(true);
                    }
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {

                }
            });
        }else{
            getTimeCard(true);
        }
    }


    /**
     * Starts a location refresh and shows progress. After 3 s it sends the action break through
     * updateTimeCard, which reads the coordinates stored by then.
     */
    public void pauseTimeCard() {
        Log.i("LocationUpdate", "Pause: Time card LatLong Request");
        updateLocation(true);
        startprogressdialog();

        final Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.i("LocationUpdate", "Pause: Time card Pause");
                dashBordAdapter.setAction("break");
                updateTimeCard();
            }
        },3000);

    }

    /**
     * Same flow as pauseTimeCard with the action resume. The project, cost code and service ticket
     * were already put into the adapter by onActivityResult.
     */
    public void resumeTimeCard() {
        Log.i("LocationUpdate", "Resume: Time card LatLong Request");
        updateLocation(true);
        startprogressdialog();

        final Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("LocationUpdate", "Resume: Time card Resume");
                dashBordAdapter.setAction("resume");
                updateTimeCard();
            }
        },3000);
    }


    /**
     * Asks the server for the user's running time card. With isShowPopup true the user is clocking
     * in: an existing card raises an alert with crew or time card wording, and no card opens the
     * clock-in screen with request code 3030. With false it only syncs: a returned card is stored
     * and its timer service started, and no card stops the timer. When success is not "1", it also
     * clears the stored card and the widget. Failures are ignored.
     */
    public void getTimeCard(boolean isShowPopup) {
        try {
            CommonApisCalls.getCurrentRunningTimeCard(requireContext(), true, new PostRequest.RequestResponseErrorListener() {
                @Override
                public void onSuccess(String response) {

                    // The reply can arrive after the fragment is detached; nothing is touched
                    // then.
                    if(!isAdded())
                        return;

                    try {
                        TimeCardUpdateResponce timeCardUpdateResponce = new Gson().fromJson(response, TimeCardUpdateResponce.class);
                        // On every reply, the location is refreshed when GPS is on and the
                        // permission is already granted.
                        if (isGPS && PermissionHelper.hasPermission(activity, PermissionHelper.locationPermission)) {
                            updateLocation(true);
                        }

                        if (timeCardUpdateResponce.getSuccess().equalsIgnoreCase("1")) {
                            TimeCardData timeCardData = null;

                            try {
                                timeCardData = timeCardUpdateResponce.getData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Stored even when null, so a success without data clears the current
                            // card.
                            application.setCurrentTimecard(timeCardData);
                            updateTimeCardWidget(timeCardData);

                            if (timeCardData != null) {
                                application.startTimerService(SaveModelTimeCardData.copyFrom(timeCardData));
                                stopprogressdialog();
                                if(isShowPopup){
                                    if (timeCardData.getType().equalsIgnoreCase("crew")) {
                                        activity.AlartMsgWithTitle("Timecard", "There is a crew card already running.");
                                    } else {
                                        activity.AlartMsgWithTitle("Timecard", "There is a Time card already running.");
                                    }
                                }
                            } else {
                                if(isShowPopup){
                                    application.setModelType(null);
                                    Intent clockInResumeScreen = new Intent(activity, ClockInResumeEmployeeTimeCardActivity.class);
                                    startActivityForResult(clockInResumeScreen, 3030);
                                }else{
                                    application.stopTimerService();
                                    application.stopTimer();
                                }
                            }

                        }
                        else {
                            application.stopTimerService();
                            application.stopTimer();

                            if(isShowPopup) {
                                application.setModelType(null);
                                Intent clockInResumeScreen = new Intent(activity, ClockInResumeEmployeeTimeCardActivity.class);
                                startActivityForResult(clockInResumeScreen, 3030);
                            }else{
                                application.setCurrentTimecard(null);
                                application.getSharedPreferenceHelper().putRunningTimeCardData(null);
                                updateTimeCardWidget(null);
                                application.stopTimerService();
                                application.stopTimer();
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks whether the device settings meet a high-accuracy request with a 10 s interval and a 5
     * s fastest interval. Only RESOLUTION_REQUIRED leads anywhere: the system dialog starts on
     * activity with requestCode, and its result goes to that activity. Every other status, success
     * included, does nothing, and a failure to send the dialog is ignored.
     */
    public void displayLocationSettingsRequest(final Context context, int requestCode) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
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
            public void onResult(LocationSettingsResult locationSettingsResult) {
                // The client is needed only for this one check, so it disconnects as soon as the
                // result arrives.
                googleApiClient.disconnect();
                final Status status = locationSettingsResult.getStatus();

                if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        status.startResolutionForResult(activity, requestCode);
                    } catch (IntentSender.SendIntentException ignored) {
                    }

                }
            }
        });
    }


    /**
     * With GPS off, both coordinates are set to 0.0. getNextLocation, the bind path and
     * updateTimeCard treat that value as no position. With GPS on and enabled, forceUpdate true
     * asks the application for a new fix. The callers that send a request right after wait 3 or 5
     * s first. forceUpdate false does nothing.
     */
    public void updateLocation(boolean forceUpdate) {
        if(!isGPS){
            application.setCurrentLatitude(0.0);
            application.setCurrentLogitude(0.0);
            return;
        }

        if (LocationProvider.getInstance().checkGpsEnable(activity)) {
            if(forceUpdate)
                application.updateLatLong();
        }
    }



    /**
     * Shows a plain message with an OK button that only closes it. Without an activity, nothing
     * appears.
     */
    public void AlartMsg(String msg) {
        if (activity != null) {
            AlertDialog.Builder db = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            db.setMessage(msg);
            db.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            db.show();
        }
    }

    /**
     * Refreshes the chat message count each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (activity != null) {
            activity.updateChatMessageCount();
        }

    }

    /**
     * An empty count or "0" hides the badge. Any other text, for example "12", is shown as is.
     */
    public void updateBubble(String count) {
        if (!count.isEmpty() && !count.equalsIgnoreCase("0")) {
            tv_bubble.setVisibility(View.VISIBLE);
            tv_bubble.setText(count);
        } else {
            tv_bubble.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when the intent has an UpdateWidget extra, and then reads the shortcut extra. A
     * missing shortcut does nothing.
     */
    BroadcastReceiver UpdateWidget = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.hasExtra("UpdateWidget")) {
                String value = intent.getStringExtra("shortcut");
                if (value != null) {
                    activity.updateShortCut(value);
                }
            }
        }
    };


    /**
     * Starts an employee time card with the action start, the current time and the stored clock-in
     * coordinates for the chosen project, cost code and service ticket. Any successful HTTP reply
     * shows the server message. Only success "1" checks background location permission, pushes the
     * card, starts the timer service, stores the card as current and refreshes the widget.
     */
    public void AddNewEmployee(String project_id, String cost_code_id, String serviceTicketId) {
        startprogressdialog();
        String company_id = loginUserData.getCompany_id();

        HashMap<String, String> map = new HashMap<>();
        map.put("op", "add_timecard");
        map.put("company_id", company_id);
        map.put("user_id", loginUserData.getUser_id());
        // The device token comes from the activity's shared preferences and is sent with every
        // card request.
        map.put("device_token_id", ((MainActivity) activity).sharedPreferenceHelper.getTokenId());
        map.put("project_id", project_id);
        map.put("cost_code_id", cost_code_id);
        map.put("type", "employee");
        map.put("clockin_latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
        map.put("clockin_longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
        map.put("action", "start");
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        map.put("service_ticket_id", serviceTicketId);
        map.put("allow_service_tickets", "1");
        map.put("is_dashboard_call", "1");

        mAPIService.add_timecard(map).enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Response<TimeCardUpdateResponce> response) {
                stopprogressdialog();

                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(activity, response.body().getMessage(), true);
                    if(response.body().getSuccess().equalsIgnoreCase("1")) {
                        PermissionHelper.checkBackGroundLocationPermission(activity);
                        application.pushFirebase(response.body().getData());
                        application.startTimerService(SaveModelTimeCardData.copyFrom(response.body().getData()));
                        application.setCurrentTimecard( response.body().getData());
                        updateTimeCardWidget(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity, t);
            }
        });
    }

    /**
     * Sends a break, resume or stop for the running card, using the values stored in the adapter.
     * Without a running card, it stops the progress dialog and returns. With GPS on and both
     * coordinates still zero, it shows the GPS message, starts a location refresh, re-syncs the
     * card without popups and sends nothing.
     */
    public void updateTimeCard() {

        if(application.getCurrentTimecard() == null) {
            stopprogressdialog();
            return;
        }

        startprogressdialog();

        if (isGPS && application.getCurrentLatitude() == 0 && application.getCurrentLogitude() == 0) {
            stopprogressdialog();
            AlartMsg(getString(R.string.txt_gps_desc));
            updateLocation(true);
            getTimeCard(false);
            return;
        }

        // getValues holds whatever the last onActivityResult or setAction stored. Its action picks
        // between break, resume and stop below.
        Map<String, String> param = dashBordAdapter.getValues();
        String project_id = param.get("project_id");
        String cost_code_id = param.get("cost_code_id");
        String serviceTicketId = param.get("service_ticket_id");
        String action = param.get("action");
        String close_service_ticket = param.get("close_service_ticket");
        String task_note = param.get("task_note");
        String need_revise_time = param.get("need_revise_time");
        String verify_time_confirm_text = param.get("verify_time_confirm_text");
        String any_injuries = param.get("any_injuries");
        String injury_notes = param.get("injury_notes");
        String create_daily_log = param.get("create_daily_log");

        String company_id = loginUserData.getCompany_id();

        CustomDateFormat sdf = new CustomDateFormat("HH:mm:ss");
        Date date = new Date();
        // clock_out_time is the device's local time of day. It is sent for every action, not only
        // for stop.
        String clock_out_time = sdf.format(date);

        HashMap<String, String> map = new HashMap<>();
        map.put("op", "update_timecard");
        map.put("company_id", company_id);
        map.put("user_id", loginUserData.getUser_id());
        map.put("device_token_id", ((MainActivity) activity).sharedPreferenceHelper.getTokenId());
        map.put("project_id", project_id);
        map.put("notes", "");
        map.put("cost_code_id", cost_code_id);
        map.put("tags", application.getCurrentTimecard().getTags());
        map.put("latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
        map.put("longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
        map.put("service_ticket_id", serviceTicketId);
        map.put("allow_service_tickets", "1");

        // The clock-out coordinates and clock-out answers are sent only for stop.
        if (action != null && action.equals("stop")) {
            map.put("clockout_latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
            map.put("clockout_longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
            map.put("close_service_ticket", close_service_ticket);
            map.put("task_note", task_note);
            map.put("need_revise_time", need_revise_time);
            map.put("verify_time_confirm_text", verify_time_confirm_text);
            map.put("any_injuries", any_injuries);
            map.put("injury_notes", injury_notes);
        }

        map.put("clock_out_time", clock_out_time);
        map.put("timecard_id", application.getCurrentTimecard().getTimecard_id());
        map.put("action", action);
        map.put("type", "employee");
        map.put("is_dashboard_call", "1");
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        try {
            String finalAction = action;
            mAPIService.add_timecard(map).enqueue(new Callback<TimeCardUpdateResponce>() {
                @Override
                public void onResponse(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Response<TimeCardUpdateResponce> response) {
                    // A reply that arrives after the fragment is gone is dropped before it touches
                    // the UI.
                    if (activity == null || !isAdded()) {
                        return;
                    }
                    stopprogressdialog();

                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ContractorApplication.showToast(activity, response.body().getMessage(), true);

                            // After a stop, the returned card becomes the model for the next
                            // screen, and the time_cards module opens if it has a key. The running
                            // card is then cleared and the timer service stopped. Finally the card
                            // detail screen opens with create_daily_log.
                            if (finalAction != null && finalAction.equals("stop")) {
                                application.setModelType(response.body().getData());
                                Modules module = application.getModule("time_cards");
                                if (!BaseActivity.checkIsEmpty(module.getModule_key())) {

                                    activity.menuClick(module, false, null);
                                }

                                application.setCurrentTimecard( null);
                                application.getSharedPreferenceHelper().putRunningTimeCardData(null);

                                application.stopTimerService();
                                application.updateWidgetNew();
                                Intent intent = new Intent(activity, EmployeeTimeCardActivity.class);
                                intent.putExtra("fromList", true);
                                intent.putExtra("fromDash", true);
                                intent.putExtra("call_detail", false);
                                intent.putExtra("create_daily_log", create_daily_log);
                                startActivity(intent);

                            } else {
                                application.setCurrentTimecard(response.body().getData());
                            }

                            // After a stop this passes null, so only the adapter and the timer are
                            // updated and no event is posted.
                            updateTimeCardWidget(application.getCurrentTimecard());
                            ContractorApplication applicationContext = (ContractorApplication) activity.getApplicationContext();
                            // The card is pushed only when the reply carries card data.
                            if (response.body().getData() != null)
                                applicationContext.pushFirebase(response.body().getData());
                        } else {
                            ContractorApplication.showToast(activity, response.body().getMessage(), true);
                        }

                    }
                }

                @Override
                public void onFailure(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Throwable t) {
                    if (activity == null) {
                        return;
                    }
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(activity, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Refreshes the time card widget and the application's timer. For a non-null card, it also
     * posts a SaveModelTimeCardData copy on EventBus for other subscribers.
     */
    public void updateTimeCardWidget(TimeCardData timeCardData){
        if(dashBordAdapter != null){
            dashBordAdapter.notifyTimeCard();
        }

        application.updateTimeCardTimer(timeCardData);
        if(timeCardData != null){
            EventBus.getDefault().post(SaveModelTimeCardData.copyFrom(timeCardData));
        }

    }

    /**
     * UPDATE_DASHBOARD_TIMECARD carries the card to show, and any payload that is not a
     * TimeCardData counts as no card. REFRESH_DASHBOARD reloads the data while the progress dialog
     * is shown.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if(event.getType().equalsIgnoreCase("UPDATE_DASHBOARD_TIMECARD")){
            if(event.getData() instanceof TimeCardData){
                updateTimeCardWidget((TimeCardData)event.getData());
            }else{
                updateTimeCardWidget(null);
            }
        }else if(event.getType().equalsIgnoreCase("REFRESH_DASHBOARD")){
            startprogressdialog();
            getDashBoardData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times before onDestroy. The check prevents a second register, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void update_item_status(CheckBox cb_task, String todo_text, DashBoardColumnView fragment) {
        startprogressdialog();
        mAPIService.update_todo_item_status("update_todo_item_status",((JsonObject)cb_task.getTag()).get("item_id").getAsString(),"1", ((JsonObject)cb_task.getTag()).get("todo_id").getAsString(), application.getCompany_id(),application.getLoginUser().getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                cb_task.setClickable(true);
                cb_task.setEnabled(true);
                stopprogressdialog();
                if(response.isSuccessful() && response.body() !=null){
                    ContractorApplication.showToast(activity,response.body().getMessage(),true);
                    if(response.body().getSuccess().equalsIgnoreCase("1")){
                        fragment.removeCurrent();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseData> call, @NonNull Throwable t) {
                cb_task.setClickable(true);
                cb_task.setEnabled(true);
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity, t);
            }
        });
    }
}
