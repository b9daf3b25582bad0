/*
 * Runs the signed-in main screen: a toolbar, a menu drawer on the end side, a global search
 * overlay and two content frames, where flContent2 holds the dashboard fragment and flContent
 * holds the module list that was picked. Startup goes through onCreate and then one of two paths:
 * a fresh login through loginUser and handleResponse, or, when the intent carries the LoggedIn
 * extra, onPostCreate. Both paths end in loadView, which wires up the drawer, search, chat
 * listeners and notification redirects. Navigation runs from menuClick or menuViewAll into
 * selectDrawerItem, which maps a module id or key to a fragment and swaps the frames, while
 * switchBack and homeScreen return to the dashboard. The flContent tag (0 for the dashboard, 1 for
 * a module) and FREGMENT_POSITION are shared state read by hideSearch, setHomeBtn,
 * onTimeCardUpdate and onBackPressed.
 */
package com.torvenor.ui.activity.dashboard;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.data.local.CFDatabase;
import com.torvenor.data.local.LanguageFactory;
import com.torvenor.data.local.SharedPreferenceHelper;
import com.torvenor.data.services.MyFirebaseMessagingService;
import com.torvenor.model.AccountResponseModel;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeData;
import com.torvenor.model.GlobalProjectUpdateResponce;
import com.torvenor.model.GlobleSearchResponse;
import com.torvenor.model.LoginUserData;
import com.torvenor.model.MessageModel;
import com.torvenor.model.MessageUnReadModel;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.ResponseData;
import com.torvenor.model.SearchData;
import com.torvenor.model.Types;
import com.torvenor.model.UpdateTokenResponseData;
import com.torvenor.model.UserSubcriptionResponce;
import com.torvenor.modules.changepassword.view.ChangePasswordActivity;
import com.torvenor.modules.commonsettings.viewmodel.CommonSettingsViewModel;
import com.torvenor.modules.login.view.UserLoginActivity;
import com.torvenor.modules.offlinetimecard.viewmodel.OfflineViewModel;
import com.torvenor.modules.timecard.ConnectivityReceiver;
import com.torvenor.obj.LoginManager;
import com.torvenor.obj.UserDataManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.MakeSuggestion;
import com.torvenor.ui.activity.WebViewActivity;
import com.torvenor.ui.activity.cost_item_database.CostItemDatabaseFragment;
import com.torvenor.ui.activity.dashboard.dashboard2.DashBoardFragment2;
import com.torvenor.ui.activity.dashboard.dashboard2.FragmentMenuDrawer;
import com.torvenor.ui.activity.directory.GroupMultiSelectDialog;
import com.torvenor.ui.activity.files_photos.EditFilesPhotosActivity;
import com.torvenor.ui.activity.form_checklist.AddCompanyFormsListActivity;
import com.torvenor.ui.activity.notification.NotificationKTActivity;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.activity.teamchat.NewCompanyChatActivity;
import com.torvenor.ui.activity.teamchat.TeamChatPreviewActivity;
import com.torvenor.ui.activity.user_settings.UserSettingActivity;
import com.torvenor.ui.adapter.SearchDashboardAdapter;
import com.torvenor.ui.base.AbsTimerBaseActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BillsFragment;
import com.torvenor.ui.fragment.Calendarfragment;
import com.torvenor.ui.fragment.ChangeOrdersFragment;
import com.torvenor.ui.fragment.CorrespondanceFragment;
import com.torvenor.ui.fragment.CrewScheduleFragment;
import com.torvenor.ui.fragment.DailyLogsFragment;
import com.torvenor.ui.fragment.DirectoryFragment;
import com.torvenor.ui.fragment.EmployeeWritupsFragment;
import com.torvenor.ui.fragment.EquipmentLogFragment;
import com.torvenor.ui.fragment.EstimateFragment;
import com.torvenor.ui.fragment.ExpenseFragment;
import com.torvenor.ui.fragment.FileAndPhotosFragment;
import com.torvenor.ui.fragment.FormsAndCheckListFragment;
import com.torvenor.ui.fragment.IncidentsMergeFragment;
import com.torvenor.ui.fragment.InspectionFragment;
import com.torvenor.ui.fragment.InvoiceMargeFragment;
import com.torvenor.ui.fragment.NotesFragment;
import com.torvenor.ui.fragment.OpportunitiesFragment;
import com.torvenor.ui.fragment.PaymentFragment;
import com.torvenor.ui.fragment.PermitsFragment;
import com.torvenor.ui.fragment.ProjectsFragment;
import com.torvenor.ui.fragment.PunchListFragment;
import com.torvenor.ui.fragment.PurchaseOrderFragment;
import com.torvenor.ui.fragment.ReportFragment;
import com.torvenor.ui.fragment.SafetyMettingFragment;
import com.torvenor.ui.fragment.ScheduleFragment;
import com.torvenor.ui.fragment.ServiceTicketsFragment;
import com.torvenor.ui.fragment.SettingSuggetionFragment;
import com.torvenor.ui.fragment.SubContractsFragment;
import com.torvenor.ui.fragment.SubmittalsFragment;
import com.torvenor.ui.fragment.TimeCardFragment;
import com.torvenor.ui.fragment.TodosFragment;
import com.torvenor.ui.fragment.VehicleLogsFragment;
import com.torvenor.ui.fragment.WorkOrderFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.SendEmailActivity;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.utility.AppPreferences;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.common.ExtensionKt;
import com.torvenor.common.RequestCodes;
import com.torvenor.utility.MyBuildConfig;
import com.torvenor.utility.NotificationUtils;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.Preferences;
import com.torvenor.utility.SubmitBugActivity;
import com.torvenor.utility.WebViewPopUpActivity;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.TaskExecutor;
import com.torvenor.utility.common.TaskRunner;
import com.torvenor.viewmodel.LanguageViewModel;
import com.ferfalk.simplesearchview.SimpleSearchView;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.zoho.salesiqembed.ZohoSalesIQ;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Inherits application, context, sharedPreferenceHelper and the progress-dialog, access-check,
 * emptiness-check and toast helpers that it calls without declaring them. onTimeCardUpdate and
 * DateFormatter override hooks of the base timer activity.
 */
public class MainActivity extends AbsTimerBaseActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    public ImageView searchBtn, iv_recent_history, homeBtn, videoBtn;
    public TextView title, expireText;

    public Employee selectedCustomer = null;
    /**
     * Holds the id of the last search row opened, taken from the first column of that row by
     * openSearchItem. It stays set after the row is opened, so a later read sees the last value.
     */
    public String searchID = "";
    /**
     * While this is true, menuClick, menuViewAll and selectDrawerItem skip hideSearch, so the
     * search overlay stays up behind the module that was opened. openSearchItem resets it to false
     * when a row has no id.
     */
    public boolean isSearch = false;
    /**
     * Numeric code for the screen in view. selectDrawerItem sets it per module (16 for the time
     * card list, for example), and switchBack and homeScreen set it to 2 for the dashboard.
     * onTimeCardUpdate hides the toolbar counter at 16, and onBackPressed finishes the activity at
     * 2.
     */
    public int FREGMENT_POSITION = 0;
    /**
     * The global project currently picked. updateGlobalProject and updateGlobalProjectDrawer set
     * it, selectGlobalProject passes its id to the picker, and menuClick waits 500 ms before
     * navigating whenever it is non-null.
     */
    public ProjectData selectedProject;
    /**
     * Created lazily by DateFormatter and reused after that.
     */
    public SimpleDateFormat formatter;
    public Preferences pref;
    public ArrayList<SearchData> searchData;
    public OfflineViewModel offlineViewModel;
    public CommonSettingsViewModel commonSettingsViewModel;
    /**
     * Static holder of this activity, assigned in onCreate together with instance and
     * ConstantData.mainActivity. It is used as a context for toasts from callbacks.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context finalContex;
    public LanguageHelper languageHelper;
    public RelativeLayout filterLayout, filterView2;
    public LinearLayout listMenu;

    public DrawerLayout mDrawer;
    private Toolbar toolbar;
    FragmentMenuDrawer fragmentMenuDrawer;
    AnimatedRecyclerView serachList;
    RelativeLayout serachView;
    FrameLayout flContent, flContent2;
    TextView txtNoResults;
    LinearLayout layoutDemo;
    LinearLayout listLayout;
    ImageButton disableView;
    LinearLayout menuLayout;
    LinearLayout backLayout;
    ImageView backButton;
    private ImageView my_custom_icon;
    /**
     * The most recently created MainActivity, returned by getInstance. Nothing clears it in
     * onDestroy, so it can still refer to a destroyed activity.
     */
    static MainActivity instance;
    /**
     * True from the end of onCreate until onDestroy.
     */
    public static boolean isActive;
    /**
     * Request code handed to startUpdateFlowForResult, so onActivityResult can tell the result of
     * the update flow from other results.
     */
    private static final int FLEXIBLE_APP_UPDATE_REQ_CODE = 123;

    /**
     * Latch for getUpdateVersion, so the update dialog is shown at most once for each activity
     * instance.
     */
    boolean appopen = false;
    /**
     * Rebuilt by statusToDo: a "Select Approval Type" placeholder first, then every user type
     * whose type is estimate_approval_type.
     */
    ArrayList<Types> estimateStatusList = new ArrayList<>();

    /**
     * Module id of the screen in view, or "dashboard". updateGlobalProject checks it for "61" to
     * reload that screen after the project changes.
     */
    String curruntFragmentModualId = "";
    /**
     * Item id and module key read from the launch intent extras in loadView. When both are
     * present, loadView opens that item directly.
     */
    String id = null;
    String module_key = null;
    /**
     * Module that a push notification points to, chosen in handleNotificationIntent. It is reset
     * to null before each search.
     */
    Modules redirectModule = null;
    /**
     * All four flags are cleared on every activity result.
     */
    boolean openProject = false;
    boolean openDirectory = false;
    boolean openEmployee = false;
    boolean openVehicle = false;
    LoginUserData loginUserData;
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateUpdatedListener;
    private LanguageViewModel languageViewModel;
    public static final int API_REQ_DELAY = 3000;
    CFDatabase cfDatabase;
    /**
     * True while the directory request started by getDirectoryListWithLead is in flight. Both
     * callbacks set it back to false.
     */
    boolean isApiCallDirectory;
    /**
     * Guard that keeps repeated drawer taps from starting the user settings screen twice. It is
     * set before startActivityForResult and cleared in onActivityResult.
     */
    boolean openUserSetting = false;

    private SimpleSearchView simpleSearchView;
    LinearLayout searchLayout;
    private APIService mAPIService;
    /**
     * True while an unread-count request is pending. updateChatMessageCount skips new requests
     * until a success callback resets it.
     */
    boolean isMsgCoutApiCall = false;

    /**
     * Returns the last activity created, or null before the first onCreate.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Receives timer broadcasts from the base class and mirrors them on the toolbar counter
     * tvTimeCardCounter. "time_update", "pause" and "break" show the counter and "stop" hides it.
     * A "time" extra sets the text, and an empty one hides the counter. "refreshAll" reloads the
     * dashboard's time card instead of touching the text. Any exception, such as a null action, is
     * caught and printed.
     */
    @Override
    public void onTimeCardUpdate(Intent intent) {

        try {
            if (intent.hasExtra("action")) {
                String action = intent.getStringExtra("action");
                AppCompatTextView timerText = findViewById(R.id.tvTimeCardCounter);
                // The counter exists only in the main layout, so all updates are skipped when the
                // view is missing.
                if (timerText != null) {
                    // This local helper shadows the field and translates "Time Card" with the
                    // LocalBroadCastHelper string set, not with this screen's set.
                    LanguageHelper languageHelper = new LanguageHelper(context, "LocalBroadCastHelper");

                    if (action.equalsIgnoreCase("time_update")) {

                        timerText.setVisibility(View.VISIBLE);
                    } else if (action.equalsIgnoreCase("stop")) {
                        timerText.setVisibility(View.GONE);

                    } else if (action.equalsIgnoreCase("pause") || action.equalsIgnoreCase("break")) {
                        timerText.setVisibility(View.VISIBLE);

                    }
                    // "refreshAll" and a "time" extra exclude each other: a refresh never updates
                    // the counter text. For example, action time_update with time 01:15:00 shows
                    // the counter text as the translated "Time Card" followed by 01:15:00.
                    if (action.equalsIgnoreCase("refreshAll")) {
                        if (ConstantData.dashBoardFragment2 != null)
                            ConstantData.dashBoardFragment2.getTimeCard(false, "MainActivity_LINE_301");
                    } else if (intent.hasExtra("time")) {
                        String times = intent.getStringExtra("time");
                        if (!checkIsEmpty(times)) {
                            timerText.setText(languageHelper.getStringFromString("Time Card")
                                    + " " + times);
                        } else {
                            timerText.setVisibility(View.GONE);

                        }

                    }
                    // The click listener is set again on every broadcast, so a tap always opens
                    // the running time card.
                    timerText.setOnClickListener(v -> openCurrentRunningTimeCard());
                    // Position 16 means the time card list is on screen, and it shows its own
                    // timer. The toolbar counter is hidden and the intent is forwarded so that
                    // fragment can update itself.
                    if (FREGMENT_POSITION == 16) {
                        timerText.setVisibility(View.GONE);
                        if (ConstantData.timeCardFragment != null) {
                            ConstantData.timeCardFragment.onTimeCardUpdate(intent);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up view models, static references and views, then starts either the saved-session path
     * or a fresh login through bindData. findMainViews has to run before bindData, because
     * bindData calls homeScreen and hideSearch, which read the views and the flContent tag. Push
     * extras are handled here through handlePush, the connectivity receiver is registered, and
     * offline data starts to sync.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity);
        cfDatabase = CFDatabase.Companion.getInstance(this);
        // The language view model is built through a factory bound to the local database's
        // language table. The other two view models use the default factory.
        languageViewModel = new ViewModelProvider(this, new LanguageFactory(
                cfDatabase.languageDao())).get(LanguageViewModel.class);
        offlineViewModel = new ViewModelProvider(this).get(OfflineViewModel.class);
        commonSettingsViewModel = new ViewModelProvider(this).get(CommonSettingsViewModel.class);
        // finalContex, instance and ConstantData.mainActivity all point to this activity, so other
        // classes and callbacks can reach it statically.
        finalContex = MainActivity.this;
        instance = MainActivity.this;
        pref = new Preferences(getApplicationContext());
        ConstantData.mainActivity = this;
        mAPIService = ConstantData.getAPIService(this);
        // This snapshot of the login data is read later by loadView and getSyncOfflineData.
        // loginData can replace it with data parsed from preferences.
        loginUserData = application.getLoginUserData();
        BaseActivity.hideSoftKeyboardRunnable(this);
        // Also sets the flContent tag to 0, which hideSearch relies on, and installs the toolbar
        // button listeners.
        findMainViews();
        title.setText(getString(R.string.cf_app_name));
        bindData(getIntent());
        // Only the company-chat push is acted on here. handleNotificationIntent, run later from
        // loadView, returns early for that case so the chat is not opened twice.
        handlePush(getIntent());
        isActive = true;
        // Paired with unregisterReceiver in onDestroy. Unregistering a receiver that was never
        // registered would throw, so this call must stay in onCreate.
        registerConnection();
        getSyncOfflineData();
    }

    /**
     * Reloads common settings through the view model only when a network connection exists.
     * Offline calls do nothing.
     */
    public void getSyncCommonSettings(boolean showDialog) {
        if (ConstantData.isConnected(context)) {
            commonSettingsViewModel.loadCommonSettings(showDialog);
        }
    }

    private ConnectivityReceiver connectivityReceiver;

    public void registerConnection() {
        connectivityReceiver = new ConnectivityReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Creates the update manager and an install listener: a finished download offers the install
     * snackbar, a finished install removes the listener, and a cancelled install records a no-tap
     * timestamp. checkAppUpdate and popupSnackBarForCompleteUpdate use appUpdateManager, so this
     * must run before them.
     */
    public void initViewUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        installStateUpdatedListener = new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState state) {
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackBarForCompleteUpdate();
                } else if (state.installStatus() == InstallStatus.INSTALLED) {
                    removeInstallStateUpdateListener();
                } else if (state.installStatus() == InstallStatus.CANCELED) {
                    ExtensionKt.saveNoTapTimestamp(context);
                }
            }
        };
        appUpdateManager.registerListener(installStateUpdatedListener);
    }

    private DatabaseReference chatReference, chatPortalReference, companyChatReference;

    /**
     * Detaches the shared listener from all three chat references. Null references, which exist
     * before the first setFirebaseChatListener, are skipped.
     */
    private void removeFirebaseChatListener() {
        if (chatReference != null) chatReference.removeEventListener(chatEventListener);
        if (chatPortalReference != null) chatPortalReference.removeEventListener(chatEventListener);
        if (companyChatReference != null) companyChatReference.removeEventListener(chatEventListener);
    }

    /**
     * One listener is shared by all three chat paths. Only additions matter: each new child with a
     * non-empty value triggers an unread-count refresh. The database also calls onChildAdded once
     * for every existing child when the listener is attached, and the isMsgCoutApiCall guard folds
     * that burst into one request.
     */
    ChildEventListener chatEventListener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
            try {
                // A child with a null value makes getValue() throw. The catch prints the error and
                // skips that child.
                if (!dataSnapshot.getValue().equals("")) {
                    updateChatMessageCount();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {

        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {

        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {

        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    };

    /**
     * Watches three paths under a root chosen by the build flag ("beta" or "live"):
     * cp/<company>/p, client_portal/<company>/p and c/<company>. Old listeners are removed first,
     * so calling this again on each loadView leaves exactly one registration per path.
     */
    public void setFirebaseChatListener() {
        String base_url;
        if (MyBuildConfig.IS_BETA) {
            base_url = "beta";
        } else {
            base_url = "live";
        }

        removeFirebaseChatListener();
        DatabaseReference mFirebaseDatabaseReference = FirebaseDatabase.getInstance(FirebaseApp.getInstance()).getReference().child(base_url);
        DatabaseReference chatDatabaseReference = mFirebaseDatabaseReference.child("cp").child(application.getCompany_id()).child("p");
        DatabaseReference chatPortalDatabaseReference = mFirebaseDatabaseReference.child("client_portal").child(application.getCompany_id()).child("p");
        DatabaseReference companyChatFirebaseDatabaseReference = mFirebaseDatabaseReference.child("c").child(application.getCompany_id());
        chatDatabaseReference.addChildEventListener(chatEventListener);
        chatPortalDatabaseReference.addChildEventListener(chatEventListener);
        companyChatFirebaseDatabaseReference.addChildEventListener(chatEventListener);
        // The references are kept so removeFirebaseChatListener and onDestroy can detach the same
        // listener later.
        chatReference = chatDatabaseReference;
        chatPortalReference = chatPortalDatabaseReference;
        companyChatReference = companyChatFirebaseDatabaseReference;

    }


    /**
     * Asks the update service for update info. An available update that allows the immediate type
     * starts the update flow, unless shouldShowUpdateDialog holds it back after an earlier
     * refusal. An update that is already downloaded shows the install snackbar instead. A
     * cancelled task records a no-tap timestamp. appUpdateManager must already exist through
     * initViewUpdate.
     */
    public void checkAppUpdate() {

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                if (ExtensionKt.shouldShowUpdateDialog(context)) {
                    startUpdateFlow(appUpdateInfo);
                }

            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackBarForCompleteUpdate();
            }
        });
        appUpdateInfoTask.addOnCanceledListener(() -> ExtensionKt.saveNoTapTimestamp(context));
    }


    /**
     * Starts the immediate update flow. Its result comes back in onActivityResult under
     * FLEXIBLE_APP_UPDATE_REQ_CODE. A SendIntentException is printed and ignored.
     */
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    FLEXIBLE_APP_UPDATE_REQ_CODE);

        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();

        }
    }


    /**
     * Shows a snackbar anchored to the drawer layout with no timeout. Its Install action calls
     * completeUpdate, which finishes installing the downloaded update.
     */
    private void popupSnackBarForCompleteUpdate() {
        Snackbar.make(findViewById(R.id.drawer_layout), "New app is ready!", Snackbar.LENGTH_INDEFINITE)
                .setAction("Install", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (appUpdateManager != null) {
                            appUpdateManager.completeUpdate();
                        }
                    }
                })
                .setActionTextColor(getResources().getColor(android.R.color.white))
                .show();
    }

    /**
     * Does nothing when appUpdateManager was never created, for example when onStop runs before
     * initViewUpdate.
     */
    private void removeInstallStateUpdateListener() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }

    /**
     * The install listener is dropped each time the screen stops. Nothing shown here registers it
     * again on restart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        removeInstallStateUpdateListener();
    }


    /**
     * Handles only the company-chat form of a push intent. When module_id is present and moduleKey
     * equals company_chat, ignoring case, it opens team chat with the item id and
     * NotificationType. All other pushes are left to handleNotificationIntent.
     */
    private void handlePush(Intent intent) {
        if (intent.hasExtra("fromPush")) {
            String module_id = "";
            String item_id, type;
            String moduleKey = "";
            if (intent.hasExtra("module_id") || intent.hasExtra("moduleKey")) {
                module_id = intent.getStringExtra("module_id");
                item_id = intent.getStringExtra("item_id");
                moduleKey = intent.getStringExtra("moduleKey");
                type = intent.getStringExtra("NotificationType");
                if (module_id != null && "company_chat".equalsIgnoreCase(moduleKey)) {
                    companyChat(true, item_id, type);
                }
            }
        }
    }

    /**
     * Runs only on the saved-session path, where the intent carries LoggedIn. There loginUser is
     * not called, so this method itself creates languageHelper, checks the rating prompt and calls
     * loadView. Without LoggedIn, handleResponse does the same work after the login request.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getIntent().hasExtra("LoggedIn")) {
            languageHelper = new LanguageHelper(this, this.getClass());
            @SuppressLint("SimpleDateFormat") Calendar customCalendar = CustomCalendar.getInstance();
            // Moving the calendar to day 1 makes reviewDates the first of this month. For example,
            // on the 1st both strings are equal, and on the 14th they differ. So the prompt can
            // only appear on the first day of a month, and only while both the rated flag and the
            // refer flag are empty.
            customCalendar.set(Calendar.DAY_OF_MONTH, 1);
            @SuppressLint("SimpleDateFormat") SimpleDateFormat date = new CustomDateFormat("dd/MM/yyyy");
            String dateCurrunt = date.format(new Date().getTime());
            String reviewDates = date.format(customCalendar.getTime());
            if (checkIdIsEmpty(UserDataManagerKt.loginUser(this).getHas_rated_android())
                    && checkIdIsEmpty(UserDataManagerKt.loginUser(this).getRefer_app_to_others()) && dateCurrunt.equalsIgnoreCase(reviewDates)) {
                handleRatingPopup();
            }
            loadView();
            if (getIntent().getBooleanExtra("showCompanyPopup", false)) {
                showCompanyPopup();
            }
        }
    }

    /**
     * Always shows a fresh dashboard first. Without the LoggedIn extra it refreshes the session
     * through loginUser. With it, the session is already loaded, so only the application's
     * database listener is registered. Any exception on this path logs the user out.
     */
    private void bindData(Intent intent) {
        homeScreen();
        try {
            if (!intent.hasExtra("LoggedIn")) {
                loginUser(true, true);
            } else {
                application.registerFirebaseListener();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logout();
        }
    }

    /**
     * Finishes setup once login data is available: receivers, drawer and search views, version
     * labels, dashboard data, chat support visitor details, deep links from extras, notification
     * redirects, chat listeners, the expiry banner and project types. It can run more than once,
     * for example after updateDrawerMenus triggers a new login, so each registration in it either
     * removes the old one first or replaces it.
     */
    public void loadView() {
        // Unregistering first does nothing when the receiver is not registered, and on repeated
        // calls it keeps a single registration.
        LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(mUpdateGlobalProject);
        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(mUpdateGlobalProject,
                new IntentFilter("UpdateGlobalProject"));

        // initView reads languageHelper, so a helper must have been created before loadView runs.
        // onPostCreate and loginUser both create one.
        initView();
        setVersionName();
        checkAppVersionForUpdate();
        // The dashboard is looked up by its "dashboard" tag. Before that fragment exists, the null
        // cast throws and the error is printed.
        try {
            ((DashBoardFragment2) getDashBoardFragment()).getDashBoardData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // When the user can read and write time cards and the account is set to redirect to
            // them, the time card list (module "5") opens straight away instead of staying on the
            // dashboard.
            if (hasAccessReadWithEnable("time_cards") && UserDataManagerKt.loginUser(this).getRedirect_to_timecard().equalsIgnoreCase("1")) {
                application.setUpdateDashboard(true);
                selectDrawerItem("5", "time_cards", getPlural_name("time_cards"), null, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Registers the user with the chat support library. Only registration is wrapped in a
            // try block. The email and name calls below it are not wrapped.
            ZohoSalesIQ.registerVisitor(UserDataManagerKt.loginUser(this).getUser_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZohoSalesIQ.Visitor.setEmail(UserDataManagerKt.loginUser(this).getEmail());
        ZohoSalesIQ.Visitor.setName(UserDataManagerKt.loginUser(this).getDisplay_name());

        // getExtras() returns null for an intent with no extras. Each read is wrapped, so the null
        // pointer error is printed and the default is kept (false or null).
        Bundle extras = getIntent().getExtras();
        boolean isShareFileOtherApp = false;
        try {
            isShareFileOtherApp = extras.getBoolean("shareFileOtherApp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            id = extras.getString("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            module_key = extras.getString("module_key");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An item id together with a module key in the launch extras opens that record directly.
        if (id != null && module_key != null) {
            openModualItem(module_key, id);
        }
        // A share from another app opens the file editor with the original extras plus OthereApp.
        // Its result is forwarded to the content fragments through onActivityResult.
        if (isShareFileOtherApp) {
            application.setModelType(null);
            Intent intent = new Intent(this, EditFilesPhotosActivity.class);
            if (getIntent() != null) {
                intent.putExtras(getIntent());
            }
            intent.putExtra("OthereApp", true);
            startActivityForResult(intent, 1007);
        }

        // Notification redirects run only after the views above are set up, because they may call
        // menuClick and selectDrawerItem.
        handleNotificationIntent(getIntent());
        setFirebaseChatListener();

        try {
            // An expired subscription shows the demo banner. The expiry message is loaded into
            // expireText, whose click opens the subscription page.
            if (UserDataManagerKt.loginUser(this).is_expired().equalsIgnoreCase("1")) {
                layoutDemo.setVisibility(View.VISIBLE);
                expireText.setVisibility(View.GONE);
                expireText.setText(loginUserData.getSubscription_expire_message());
            } else {
                layoutDemo.setVisibility(View.GONE);
                expireText.setVisibility(View.GONE);
            }
            // The search button is shown only when checkIdIsEmpty does not treat the account's
            // global search flag as empty.
            if (!checkIdIsEmpty(application.getLoginUserData().getGlobal_search_flag())) {
                searchBtn.setVisibility(View.VISIBLE);
            } else {
                searchBtn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When two-factor mode is "2" and the one-time-login flag that Logout set for this
        // username is still true, the flag is cleared now that the user is signed in again.
        if (loginUserData.getData().getUser().getLogin_2fa().equals("2") && AppPreferences.INSTANCE.getBooleanPref("one_time_login" + loginUserData.getData().getUser().getUsername())) {
            AppPreferences.INSTANCE.setBoolPref("one_time_login" + loginUserData.getData().getUser().getUsername(), false);
        }
        // Sends the current push token to the server, then loads project types and caches the
        // custom fields module on the application.
        MyFirebaseMessagingService.updateTokenServer(this);
        getprojectType();
        application.setCustomFieldModule(application.getModule("custom_fields"));
    }

    /**
     * EventBus is registered on every start, but the check stops a second registration when the
     * activity restarts without being destroyed. It is unregistered only in onDestroy, so events
     * are still received while the screen is stopped.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Clears the time card update flag once the app is in the foreground.
        if (isUpdateTimeCard) {
            if (!ContractorApplication.isAppIsInBackground(this)) {
                isUpdateTimeCard = false;
            }
        }
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * The chat bubble receiver is registered again on each resume and removed only in onDestroy.
     * Unregistering it first keeps a single registration.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " + ContractorApplication.isAppIsInBackground(this));
        LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(mUpdateChatBubbleBroadcastReceiver);
        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(mUpdateChatBubbleBroadcastReceiver,
                new IntentFilter("UpdateChatBubble"));
    }


    /**
     * Handles intents delivered to the running activity. handleNotificationIntent goes first, and
     * handlePush then deals with company-chat pushes that the first call skips.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNotificationIntent(intent);
        handlePush(intent);
    }

    /**
     * The menu drawer is a fragment declared in the layout, found by its container id.
     */
    private void setUpDrawer() {
        fragmentMenuDrawer = (FragmentMenuDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
    }

    /**
     * Refreshes the drawer's language and entries when the drawer fragment exists, and makes the
     * custom toolbar icon open the drawer.
     */
    public void setUpMenu() {
        if (fragmentMenuDrawer != null) {
            fragmentMenuDrawer.updateLanguage();
            fragmentMenuDrawer.setUpDrawerMenu();
        }
        my_custom_icon.setOnClickListener(v -> showDrawer());
    }

    public void setGlobalProject(ProjectData selectedProject) {
        if (fragmentMenuDrawer != null) {
            fragmentMenuDrawer.setGlobalProject(selectedProject);
        }
    }

    /**
     * Opens the project picker with the label text. The current project id is passed only when the
     * label is not empty and a project is selected. The result comes back under
     * UPDATE_GLOBAL_PROJECT and is applied in onActivityResult.
     */
    public void selectGlobalProject(TextView key) {
        Intent in = new Intent(MainActivity.this, ProjectSelectionDialog.class);
        in.putExtra("whichScreen", "main_activity");
        in.putExtra("project_key", key.getText());
        if (!key.getText().toString().isEmpty()) {
            if (selectedProject != null) {
                in.putExtra("project_id", selectedProject.getId());
            }
        }
        startActivityForResult(in, RequestCodes.UPDATE_GLOBAL_PROJECT);
    }

    /**
     * Opens the drawer on the end side only if it is not already open.
     */
    private void showDrawer() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (!drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    public void hideDrawer() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        }
    }

    /**
     * Switches the drawer to its filter panel and opens it. onDrawerClosed in initView switches
     * the drawer back to the menu list.
     */
    public void showFilter() {
        filterLayout.setVisibility(View.VISIBLE);
        listMenu.setVisibility(View.GONE);
        showDrawer();
    }

    /**
     * Receives DefaultEvent posts. "time_cardsin_post" and "time_cardsin_out" swap the toolbar
     * between the time card back bar and the normal search and menu bar.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("time_cardsin_post")) {
            timeCardIN();
        } else if (event.getType().equalsIgnoreCase("time_cardsin_out")) {
            timeCardOUT();
        } else if (event.getType().equalsIgnoreCase("forceLogout")) {
            // The server logout reads the token, company id and user id right away. It must run
            // before logoutOnly blanks them. With true, its response does not call Logout a second
            // time.
            logoutAPI(true);
            logoutOnly();
        }
    }

    /**
     * Receives the local "UpdateChatBubble" broadcast and refreshes the unread count. It is
     * registered in onResume.
     */
    BroadcastReceiver mUpdateChatBubbleBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateChatMessageCount();
        }
    };
    /**
     * Cleared by onStart when the app is in the foreground.
     */
    boolean isUpdateTimeCard = false;
    /**
     * Receives the local "UpdateGlobalProject" broadcast. A "clear" extra removes the global
     * project by sending an empty ProjectData with no progress dialog and no toast.
     */
    BroadcastReceiver mUpdateGlobalProject = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.hasExtra("clear")) {
                    updateGlobalProject(new ProjectData(), false);
                }
            }
        }
    };

    /**
     * Routes intents that come from notifications, shortcuts and account switches. A forced login
     * restarts the session, time card actions open or create a time card, push extras open the
     * matching module and item, and openBrowser shows a web page. It runs from loadView for the
     * launch intent and from onNewIntent for later ones.
     */
    private void handleNotificationIntent(Intent intent) {
        // A forced login rebuilds the dashboard and session through bindData. After an account
        // switch, offline data is synced again for the new account.
        if (intent.hasExtra("isForceLogin")) {
            stopprogressdialog();
            try {
                bindData(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (intent.hasExtra("isSwitchAccount")) {
                getSyncOfflineData();
            }
        }

        // The "OpenTimeCard" action opens the running time card. "OpenNewTimeCard" opens the time
        // card module with an action parameter, but only when checkIdIsEmpty does not treat the
        // module's write flag as empty.
        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("OpenTimeCard")) {
            openCurrentRunningTimeCard();
        }
        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("OpenNewTimeCard")) {
            Modules module = getModule("time_cards");
            if (!checkIdIsEmpty(module.getCan_write())) {
                JSONObject js = new JSONObject();
                try {
                    js.put("action", "OpenNewTimeCard");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                menuClick(module, false, js);
            }
        }

        if (intent.hasExtra("fromPush")) {
            String module_id = "";
            String item_id, moduleKey = "";
            if (intent.hasExtra("module_id") || intent.hasExtra("moduleKey")) {
                module_id = intent.getStringExtra("module_id");
                item_id = intent.getStringExtra("item_id");
                moduleKey = intent.getStringExtra("moduleKey");
            } else {

                // A push with neither module_id nor moduleKey cannot be routed, so nothing else
                // runs.
                return;
            }
            // Company-chat pushes were already opened by handlePush.
            if (module_id != null && "company_chat".equalsIgnoreCase(moduleKey)) {

                return;
            }
            // Without an item id there is no record to open.
            if (item_id == null || item_id.equalsIgnoreCase("")) {
                return;
            }
            redirectModule = null;
            ArrayList<Modules> modulesArrayList = application.getUserData().getModules();
            for (int i = 0; i < modulesArrayList.size(); i++) {
                Modules modules = modulesArrayList.get(i);
                if (module_id != null && !module_id.isEmpty()) {
                    // directory types map to the directory module, 90 maps to projects
                    String compareId = module_id;
                    // For example, a push with module_id "23" is compared as "3", so it matches
                    // the module whose id is "3", which selectDrawerItem shows with
                    // DirectoryFragment. "90" is compared as "1", the projects list. An empty
                    // module_id falls back to matching moduleKey against the module keys.
                    if (module_id.equalsIgnoreCase("22") || module_id.equalsIgnoreCase("23") || module_id.equalsIgnoreCase("24") || module_id.equalsIgnoreCase("25") || module_id.equalsIgnoreCase("38") || module_id.equalsIgnoreCase("72")) {
                        compareId = "3";
                    } else if (module_id.equalsIgnoreCase("90")) {
                        compareId = "1";
                    }
                    // The first match in the user's module list wins.
                    if (compareId.equalsIgnoreCase(modules.getModule_id())) {
                        redirectModule = modules;
                        break;
                    }
                } else if (moduleKey != null && !moduleKey.isEmpty()) {
                    if (moduleKey.equalsIgnoreCase(modules.getModule_key())) {
                        redirectModule = modules;
                        break;
                    }
                }
            }
            // A push that had only moduleKey takes its id from the module that was found, so
            // openModualItem gets an id.
            if (module_id == null) {
                if (redirectModule != null) {
                    module_id = redirectModule.getModule_id();
                }

            }
            try {
                if (moduleKey.equalsIgnoreCase("employees") || moduleKey.equalsIgnoreCase("customers") || moduleKey.equalsIgnoreCase("contractors")
                        || moduleKey.equalsIgnoreCase("vendors") || moduleKey.equalsIgnoreCase("misc_contacts")
                        || module_id.equalsIgnoreCase("leads")) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The item opens only when the module was found and its read flag is not empty.
            // openModualItem gets the push's own id, such as "23", not the mapped one. menuClick
            // then shows the module's list.
            if (redirectModule != null && !checkIdIsEmpty(redirectModule.getCan_read())) {
                if (module_id != null) {
                    openModualItem(module_id, item_id);

                    if (redirectModule != null) {
                        menuClick(redirectModule, false, null);
                    }
                }
            }

        } else if (intent.hasExtra("openBrowser")) {
            try {
                // Opens the given address in the in-app web view, titled with the app name.
                openBrowser(intent.getStringExtra("openBrowser"), getResources().getString(R.string.cf_app_name), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs only when online. If offline time cards are enabled both in the stored preference and
     * in the account settings, the queued offline batch is sent first. Its callback moves the sync
     * notification to step 5 of 6 and then loads the directory as part of that sync. Otherwise the
     * directory loads on its own with isPushApi false.
     */
    public void getSyncOfflineData() {
        if (ConstantData.isConnected(context)) {
            String value = AppPreferences.INSTANCE.getStringPref("show_offline_timecard");
            String apply_offline_timecard_break_time = "";
            if (loginUserData != null && loginUserData.getData().getSettings() != null) {
                apply_offline_timecard_break_time = loginUserData.getData().getSettings().getApply_offline_timecard_break();
            }
            if (value.equalsIgnoreCase("1") && apply_offline_timecard_break_time.equals("1")) {
                offlineViewModel.doBatchRequest(MainActivity.this, sharedPreferenceHelper, () -> {
                    NotificationUtils.INSTANCE.updateSyncProgress(ConstantData.mainActivity, "Syncing...(5/6)", 5, 6);
                    getDirectoryListWithLead(true);
                    return null;
                });
            } else {
                getDirectoryListWithLead(false);
            }
        }
    }

    /**
     * Loads the custom values for project types and project statuses, then stores them in
     * ConstantData.projectTypeArray. For example, types with ids 12 and 15 for those two keys are
     * sent as "12,15" together with the projects module id. A failed request leaves the array
     * unchanged, and a missing projects module is caught by the outer try block.
     */
    public void getprojectType() {
        try {
            Modules modules = application.getModule("projects");
            if (!checkIdIsEmpty(modules.getModule_key())) {
                ArrayList<String> type_arr = new ArrayList<>();
                for (int index = 0; index < application.getLoginUserData().getData().getTypes().size(); index++) {
                    Types obj = application.getLoginUserData().getData().getTypes().get(index);
                    if (obj.getKey().equalsIgnoreCase("project_type_key")) {
                        type_arr.add(obj.getType_id());
                    }
                    if (obj.getKey().equalsIgnoreCase("project_status_key")) {
                        type_arr.add(obj.getType_id());
                    }
                }
                mAPIService.get_type("get_custom_data", application.getCompany_id(), application.getUser_id(), TextUtils.join(",", type_arr), modules.getModule_id()).enqueue(new Callback<ProjectTypeResponce>() {
                    @Override
                    public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.projectTypeArray = response.body().getData();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the user's subscription page address and opens it in the web view. loginData makes
     * sure the cached login data exists first. The progress dialog closes on both outcomes.
     */
    public void getSubcription() {
        startprogressdialog();
        loginData();
        mAPIService.get_user_subscription_url("get_user_subscription_url", application.getCompany_id(), application.getUser_id()).enqueue(new Callback<UserSubcriptionResponce>() {
            @Override
            public void onResponse(Call<UserSubcriptionResponce> call, Response<UserSubcriptionResponce> response) {
                stopprogressdialog();
                // The page opens only for success "1" with an address that is not empty.
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1") && !response.body().getUser_subscription_url().equalsIgnoreCase("")) {
                    openBrowser(response.body().getUser_subscription_url(), "Subscription", false);
                }
            }

            @Override
            public void onFailure(Call<UserSubcriptionResponce> call, Throwable t) {
                stopprogressdialog();
            }
        });
    }

    /**
     * Opens the list for a whole search result group, with no single row. Setting-type keys such
     * as labors, roles or support all open the company_setting module. Other keys open the last
     * module in the user's list whose key matches. The 500 ms delay lets the search UI settle
     * before menuClick runs.
     */
    public void searchItemClick(int position) {
        loginData();
        if (searchData != null) {
            ArrayList<ArrayList<String>> rows = new ArrayList<>();
            rows.add(this.searchData.get(position).getModule_columns_name());
            rows.addAll(this.searchData.get(position).getModule_data());
            SearchData item = this.searchData.get(position);
            String key = item.getModule_key();
            ArrayList<Modules> modulesArrayList = application.getUserData().getModules();
            Modules modules_data = null;

            if (item.getModule_key().equalsIgnoreCase("labors") || item.getModule_key().equalsIgnoreCase("company_setting") || item.getModule_key().equalsIgnoreCase("employee_wage") || item.getModule_key().equalsIgnoreCase("other_items") || item.getModule_key().equalsIgnoreCase("materials") || item.getModule_key().equalsIgnoreCase("project_amount_paid") || item.getModule_key().equalsIgnoreCase("groups") || item.getModule_key().equalsIgnoreCase("services") || item.getModule_key().equalsIgnoreCase("tag_categories") || item.getModule_key().equalsIgnoreCase("customer_access_code") || item.getModule_key().equalsIgnoreCase("roles") || item.getModule_key().equalsIgnoreCase("equipments") || item.getModule_key().equalsIgnoreCase("sub_contractors") || item.getModule_key().equalsIgnoreCase("support")) {
                modules_data = application.getModule("company_setting");
            } else {
                for (int j = 0; j < modulesArrayList.size(); j++) {

                    Modules modules = modulesArrayList.get(j);
                    if (key.equalsIgnoreCase(modules.getModule_key())) {
                        modules_data = modules;
                    }
                }
            }
            Modules finalModules_data = modules_data;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (finalModules_data != null) {
                    menuClick(finalModules_data, false, null);
                }

            }, 500);

        }
    }

    /**
     * Debounce flag for searchItemClick(int, int). It stays true for 2 seconds after a tap.
     */
    boolean isClickSearch = false;
    /**
     * Created when the activity object is constructed, so it posts to that thread, which is the
     * main thread.
     */
    Handler clickHandler = new Handler();

    /**
     * Opens a single search row. Row 0 is the header row of column names, so it is ignored. Row n
     * maps to module_data[n - 1], and its first column is the record id. Setting-type keys open
     * company settings, numeric ids open the record in the matching module, and a non-numeric id
     * only opens the forms and checklists search.
     */
    public void openSearchItem(int position, int row) {
        loginData();
        if (row != 0) {
            if (searchData != null) {
                // The header row is placed at index 0 so the row index from the adapter can be
                // used on this list directly.
                ArrayList<ArrayList<String>> rows = new ArrayList<>();
                rows.add(this.searchData.get(position).getModule_columns_name());
                rows.addAll(this.searchData.get(position).getModule_data());

                SearchData item = this.searchData.get(position);
                ArrayList<String> rowData = rows.get(row);
                try {
                    // A row with no columns leaves searchID as it was, which may be the previous
                    // row's id.
                    searchID = rowData.get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String key = item.getModule_key();
                Modules modules_data = null;

                // Setting-type results open the company settings module without looking at the row
                // id.
                if (item.getModule_key().equalsIgnoreCase("labors") || item.getModule_key().equalsIgnoreCase("company_setting") || item.getModule_key().equalsIgnoreCase("employee_wage") || item.getModule_key().equalsIgnoreCase("other_items") || item.getModule_key().equalsIgnoreCase("materials") || item.getModule_key().equalsIgnoreCase("project_amount_paid") || item.getModule_key().equalsIgnoreCase("groups") || item.getModule_key().equalsIgnoreCase("services") || item.getModule_key().equalsIgnoreCase("tag_categories") || item.getModule_key().equalsIgnoreCase("customer_access_code") || item.getModule_key().equalsIgnoreCase("roles") || item.getModule_key().equalsIgnoreCase("equipments") || item.getModule_key().equalsIgnoreCase("sub_contractors") || item.getModule_key().equalsIgnoreCase("support")) {
                    modules_data = application.getModule("company_setting");

                    if (modules_data != null) {
                        menuClick(modules_data, false, null);
                    }
                } else {
                    ArrayList<Modules> modulesArrayList = application.getUserData().getModules();
                    // No break, so when several modules share a key, the last one wins.
                    for (int j = 0; j < modulesArrayList.size(); j++) {

                        Modules modules = modulesArrayList.get(j);
                        if (key.equalsIgnoreCase(modules.getModule_key())) {
                            modules_data = modules;
                        }
                    }
                    // An empty id shows "Data not found." and turns search mode off.
                    if (searchID.equalsIgnoreCase("")) {
                        isSearch = false;
                        ContractorApplication.showToast(MainActivity.finalContex, "Data not found.", false);
                        return;
                    }

                    // Ids that are not all digits are not record ids. For example, an id "Safety
                    // Walk" in forms_checklist opens the company forms list with that text as the
                    // search word. Any other module ignores the tap.
                    if (!searchID.matches("\\d+")) {

                        if (key.equalsIgnoreCase("forms_checklist")) {

                            Intent intent = new Intent(MainActivity.this, AddCompanyFormsListActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("search", true);
                            intent.putExtra("search_word", searchID);
                            intent.putExtra("title", "All Forms & Checklists");
                            intent.putExtra("searchHint", "Search for Forms & Checklists");
                            startActivity(intent);
                        }
                        return;
                    } else {
                        // A numeric id such as "482" opens that record in the matched module. If
                        // no module matched, nothing happens.
                        if (modules_data != null)
                            openModualItem(modules_data.getModule_id(), searchID);
                    }
                }
            }
        }
    }

    /**
     * Taps within 2 seconds of an earlier tap are dropped, so one row is not opened twice.
     */
    public void searchItemClick(int position, int row) {
        if (!isClickSearch) {
            isClickSearch = true;

            openSearchItem(position, row);

            clickHandler.postDelayed(() -> isClickSearch = false, 2000);
        }
    }

    /**
     * Runs the global search and shows the results over both content frames. A successful reply
     * fills searchData, which searchItemClick and openSearchItem read later. An empty list, a
     * reply with success other than "1", or an HTTP error show the no-results text instead. A
     * network failure only stops the progress dialog and shows an error toast.
     */
    public void getDashBoardList(String search_key) {
        startprogressdialog();
        mAPIService.get_globle_search_data("do_global_search", application.getCompany_id(), application.getUser_id(), search_key).enqueue(new Callback<GlobleSearchResponse>() {
            @Override
            public void onResponse(Call<GlobleSearchResponse> call, Response<GlobleSearchResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {


                            // Both content frames are hidden while results are shown. hideSearch
                            // later shows the right frame again based on the flContent tag.
                            serachView.setVisibility(View.VISIBLE);
                            flContent.setVisibility(View.GONE);
                            flContent2.setVisibility(View.GONE);
                            searchData = response.body().getData();
                            if (searchData.size() != 0) {
                                txtNoResults.setVisibility(View.GONE);
                                serachList.setVisibility(View.VISIBLE);
                                SearchDashboardAdapter adapter = new SearchDashboardAdapter(MainActivity.this);


                                serachList.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                                serachList.setItemViewCacheSize(15);

                                serachList.setAdapter(adapter);

                                // The adapter gets its data in a post that runs after setAdapter,
                                // once the list has laid itself out with the new adapter.
                                serachList.post(() -> {
                                    try {
                                        adapter.prepareViewHolder(response.body().getData());
                                        serachList.notifyDataSetChanged();
                                    } catch (Exception e) {

                                        e.printStackTrace();
                                    }

                                });


                            } else {
                                txtNoResults.setVisibility(View.VISIBLE);
                                serachList.setVisibility(View.GONE);

                            }
                        } else {
                            // A reply with success other than "1" is shown the same way as an
                            // empty result.
                            serachView.setVisibility(View.VISIBLE);
                            flContent.setVisibility(View.GONE);
                            flContent2.setVisibility(View.GONE);
                            txtNoResults.setVisibility(View.VISIBLE);
                            serachList.setVisibility(View.GONE);
                        }
                    }
                } else {
                    serachView.setVisibility(View.VISIBLE);
                    flContent.setVisibility(View.GONE);
                    flContent2.setVisibility(View.GONE);
                    txtNoResults.setVisibility(View.VISIBLE);
                    serachList.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<GlobleSearchResponse> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(MainActivity.this, t);
            }
        });


    }

    /**
     * Logs in again with the stored credentials and language setup. The callback can arrive after
     * the activity is gone, so it does nothing when the activity is finishing or destroyed.
     * Otherwise it creates languageHelper and moves to the UI thread for handleResponse. isAppOpen
     * allows the rating prompt, and isFromMain is passed on to handleResponse.
     */
    public void loginUser(boolean isAppOpen, boolean isFromMain) {
        LoginManager.INSTANCE.loginWithLanguageSetup(languageViewModel, false, this, data -> {
            if (isFinishing() || isDestroyed()) {
            } else {
                languageHelper = new LanguageHelper(this, this.getClass());
                runOnUiThread(() -> {
                    handleResponse(data, isAppOpen, isFromMain);
                });
            }
            // The callback is a Kotlin function that returns Unit, so Java returns null.
            return null;
        });
    }

    /**
     * Acts on the login result. Success "1" loads the screen. Failure routes in this order: an old
     * app version shows a forced update dialog, a required password change opens that screen and
     * finishes this one, code "401" forces logout, a message mentioning a password logs out, and
     * anything else forces logout. A null result keeps the stored session.
     */
    void handleResponse(LoginUserData LoginUserData, boolean isAppOpen, boolean isFromMain) {
        if (LoginUserData != null) {
            if (LoginUserData.getSuccess().equalsIgnoreCase("1")) {
                // The rating prompt is considered only on app open, not when login runs again
                // after the menu is reordered.
                if (isAppOpen) {
                    @SuppressLint("SimpleDateFormat") Calendar customCalendar = CustomCalendar.getInstance();
                    customCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat date = new CustomDateFormat("dd/MM/yyyy");
                    String dateCurrunt = date.format(new Date().getTime());
                    String reviewDates = date.format(customCalendar.getTime());
                    if (checkIdIsEmpty(LoginUserData.getData().getUser().getHas_rated_android())
                            && checkIdIsEmpty(LoginUserData.getData().getUser().getRefer_app_to_others()) && dateCurrunt.equalsIgnoreCase(reviewDates)) {
                        handleRatingPopup();
                    }
                }
                // The progress dialog is closed before loadView.
                stopprogressdialog();
                loadView();
                if (LoginUserData.getData().getSettings().getIs_company_type_popup().equals("1")) {
                    showCompanyPopup();
                }
            } else {
                try {
                    if (LoginUserData.is_old_version() != null && Objects.requireNonNull(LoginUserData.is_old_version()).equalsIgnoreCase("1")) {
                        getUpdateVersion(LoginUserData.getMessage(), true);
                    } else if (LoginUserData.is_password_change_needed() != null && Objects.requireNonNull(LoginUserData.is_password_change_needed()).equalsIgnoreCase("1")) {

                        // The change-password screen gets the reset token, the stored username and
                        // the ids, and this activity finishes so the user cannot come back without
                        // changing the password.
                        Intent in = new Intent(MainActivity.this, ChangePasswordActivity.class);
                        in.putExtra("last_login_offset", LoginUserData.getLast_login_offset());
                        in.putExtra("password_token", LoginUserData.getPassword_token());
                        in.putExtra("username", AppPreferences.INSTANCE.getStringPref2("username"));
                        in.putExtra("is_from_login", 1);
                        in.putExtra("company_id", application.getCompany_id());
                        in.putExtra("user_id", application.getUser_id());
                        startActivity(in);
                        finish();

                    } else if (LoginUserData.getSuccess().equalsIgnoreCase("401")) {
                        // Posting the event sends the forced logout through eventHandler, which
                        // calls the server logout and then the local cleanup.
                        EventBus.getDefault().post(new DefaultEvent("forceLogout", null));
                    } else if (LoginUserData.getMessage().toLowerCase().contains("password")) {
                        // A message that mentions "password", in any case, logs out locally
                        // through Logout, which also sets the one-time-login flag.
                        Logout();
                    } else {
                        EventBus.getDefault().post(new DefaultEvent("forceLogout", null));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while reading the failure fields, such as a null message, also
                    // forces logout.
                    EventBus.getDefault().post(new DefaultEvent("forceLogout", null));
                }

            }


        } else {
            // The server could not be reached: the screen goes on with the stored session.
            loadView();
        }
    }

    /**
     * Loads the other accounts linked to the stored auth token and hands them to the drawer's
     * account switcher. Without a token nothing is requested. A reply that arrives after the
     * activity is gone is ignored.
     */
    public void getAssociatedAccount() {
        String access_token = AppPreferences.INSTANCE.getStringPref("auth_token");
        if (access_token.isEmpty()) {

            return;
        }
        mAPIService.getAssociatedAccont("get_associated_emails", access_token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (isFinishing() || isDestroyed()) {
                } else {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                String body = response.body().string();
                                // The raw body is read once and parsed with Gson, because the call
                                // returns a plain ResponseBody. Read or parse errors are printed.
                                AccountResponseModel accountResponseModel = new Gson().fromJson(body, AccountResponseModel.class);
                                if (fragmentMenuDrawer != null) {
                                    fragmentMenuDrawer.setUpMultipleAccount(accountResponseModel);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopprogressdialog();
            }
        });
    }

    /**
     * Asks whether the user would recommend the app. Yes opens the review dialog, and No records
     * that answer on the server.
     */
    private void handleRatingPopup() {
        DialogHandler.showDialog(this, getResources().getString(R.string.cf_app_name), "Would you recommend the Contractor Foreman app?", "Yes", "No", false, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int id) {
                appRateReview();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int id) {
                serviceReferToOtherApp();
            }
        });
    }

    /**
     * Posts added_app_rate with would_refer_app_to_others set to 1. On success it also sets the
     * refer flag on the login user held by UserDataManager. A failure is ignored.
     */
    private void serviceReferToOtherApp() {
        Map<String, String> mapPara = new HashMap<>();
        mapPara.put("op", "added_app_rate");
        mapPara.put("would_refer_app_to_others", "1");
        new PostRequest(this, mapPara, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String responce) {
                UserDataManager.INSTANCE.getLoginUser().setRefer_app_to_others("1");
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {

            }
        }).execute();
    }

    /**
     * Shows a review dialog at 90 % of the screen size that cannot be cancelled. Rate opens the
     * store listing and reports an "android" rating. Remind me only closes it. Not now stores
     * today's date under rate_date in sharedPreferenceHelper.
     */
    public void appRateReview() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            dialog.setContentView(R.layout.app_review);

            // For example, a 1080 × 2340 pixel display gives a 972 × 2106 pixel dialog.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.90);
            dialog.getWindow().setLayout(width, height);

            TextView remindMeBtnNotNow = dialog.findViewById(R.id.remindMeBtnNotNow);
            TextView remindMeBtn = dialog.findViewById(R.id.remindMeBtn);
            TextView rateAppBtn = dialog.findViewById(R.id.rateAppBtn);
            rateAppBtn.setOnClickListener(v -> {
                dialog.dismiss();
                btnRateAppOnClick();

                RateAppUpdate("android");

            });

            remindMeBtn.setOnClickListener(v -> dialog.dismiss());
            remindMeBtnNotNow.setOnClickListener(v -> {
                dialog.dismiss();
                //not now
                @SuppressLint("SimpleDateFormat") Calendar customCalendar = CustomCalendar.getInstance();
                customCalendar.set(Calendar.DAY_OF_MONTH, 1);
                @SuppressLint("SimpleDateFormat") SimpleDateFormat date = new CustomDateFormat("dd/MM/yyyy");
                String dateCurrunt = date.format(new Date().getTime());
                // The date is stored in dd/MM/yyyy form.
                sharedPreferenceHelper.putString("rate_date",
                        dateCurrunt);
            });


            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a yyyy-MM-dd HH:mm:ss string as UTC and writes it back in the same pattern in the
     * device's time zone. For example, a time part of 14:30:00 on a device at UTC+2 becomes
     * 16:30:00. If parsing fails, parsed keeps its default, so the current time is returned.
     */
    public String ServerTimeToLocal(String str_date) {
        SimpleDateFormat sourceFormat = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        sourceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date parsed = new Date();
        try {
            parsed = sourceFormat.parse(str_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The same formatter is reused. Only its time zone changes between parsing and formatting.
        TimeZone tz = TimeZone.getDefault();
        sourceFormat.setTimeZone(tz);
        String localdate = sourceFormat.format(parsed);

        return localdate;
    }

    /**
     * Returns how many milliseconds have passed from the given server timestamp to now. The
     * calendar round-trip gives back the same instant. A negative result means the timestamp is in
     * the future.
     */
    public long timeDiffrece(long stserverTimestamp) {
        Date date = new Date(stserverTimestamp);
        long serverTimestamp = 0;
        try {
            Calendar instance = CustomCalendar.getInstance();
            instance.setTime(date);
            serverTimestamp = instance.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // timestamps in seconds are converted to milliseconds
        if (serverTimestamp < 1000000000000L) {
            // For example, 1,700,000,000 is below 10^12 and is read as seconds, so it becomes
            // 1,700,000,000,000 ms. A value already in milliseconds is at or above that bound and
            // is left as it is.
            serverTimestamp *= 1000;
        }
        Calendar instance = CustomCalendar.getInstance();
        Date currentTime = new Date();
        instance.setTime(currentTime);
        long diff = instance.getTimeInMillis() - serverTimestamp;
        return diff;
    }

    /**
     * Moves a server time onto today's date. The UTC value is converted to local time, its time
     * part is attached to today's local date, and the result is parsed to epoch milliseconds. Only
     * the time part survives, so a conversion that crosses midnight still lands on today. A parse
     * failure returns 0.
     */
    public long timeToMilliSeconds(String dateString) {

        String localTimeDate = ServerTimeToLocal(dateString);
        long time = new Date().getTime();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat date = new CustomDateFormat("yyyy-MM-dd");
        String dateCurrunt = date.format(time);
        // Takes the part after the first space, which is the HH:mm:ss part of the converted
        // string.
        dateCurrunt = dateCurrunt + " " + localTimeDate.split(" ")[1];

        @SuppressLint("SimpleDateFormat") DateFormat df = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeInMilliseconds = 0;
        try {
            Date mDate = df.parse(dateCurrunt);
            timeInMilliseconds = mDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeInMilliseconds;
    }


    /**
     * Builds the formatter from the application's date format on the first call and reuses it. A
     * later change to that format is not picked up.
     */
    @Override
    public SimpleDateFormat DateFormatter() {

        if (formatter == null)
            formatter = new CustomDateFormat(application.getDateFormat());
        return formatter;

    }

    /**
     * Home returns to the dashboard. The video button opens the getting-started video in any
     * viewer app and reports that step as done with updateCompanySteps. Search opens the search
     * view, and the history icon hides the keyboard and opens notifications.
     */
    public void setToolbarMenuClickListener() {
        homeBtn.setOnClickListener(view -> {
            switchBack();
        });
        videoBtn.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://player.vimeo.com/video/321408890"));
                startActivity(intent);
                // The step is reported right after the viewer starts. If no app can open the link,
                // startActivity throws and the step is not reported.
                JSONObject body = new JSONObject();
                body.put("value", "1");
                body.put("key", "getting_started_video");
                body.put("user_id", application.getUser_id());
                body.put("company_id", application.getCompany_id());
                CommonApisCalls.updateCompanySteps(body);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        searchBtn.setOnClickListener(view -> {
            showSearch();
        });

        iv_recent_history.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(MainActivity.this);
            startActivity(new Intent(getApplicationContext(), NotificationKTActivity.class));

        });

    }

    /**
     * Rebuilds estimateStatusList with the placeholder first, then each user type whose type is
     * estimate_approval_type, in the stored order. Errors, such as missing user data, leave the
     * list with only the placeholder.
     */
    public void statusToDo() {
        try {
            Types obj = new Types();
            obj.setName("All");
            Types obj2 = new Types();
            obj2.setName("Select Approval Type");
            Types statusAll = new Types();
            new Types().setName("Select Status");
            statusAll.setName("Select Status");
            estimateStatusList = new ArrayList<>();
            estimateStatusList.add(obj2);
            loginData();
            ArrayList<Types> type = application.getUserData().getTypes();
            for (int i = 0; i < type.size(); i++) {
                Types types = type.get(i);
                if (types.getType().equalsIgnoreCase("estimate_approval_type")) {
                    estimateStatusList.add(types);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the search bar with animation. Results appear only after a query is submitted.
     */
    public void showSearch() {
        simpleSearchView.showSearch(true);
    }

    /**
     * Closes the search bar and the results overlay, then shows the frame that was in view: tag 1
     * shows the module frame and tag 0 shows the dashboard frame. The tag must already be set,
     * which findMainViews ensures, because a null tag would throw here.
     */
    public void hideSearch() {
        try {
            simpleSearchView.closeSearch(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (flContent.getTag().equals(1)) {
            flContent.setVisibility(View.VISIBLE);
        } else {
            flContent2.setVisibility(View.VISIBLE);
        }
        serachView.setVisibility(View.GONE);
        BaseActivity.hideSoftKeyboardRunnable(this);

    }


    /**
     * Undoes the registrations made in onCreate, onStart, onResume and loadView, and detaches the
     * chat and application database listeners. The connectivity receiver must have been registered
     * in onCreate, or unregisterReceiver throws.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
        unregisterReceiver(connectivityReceiver);
        LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(mUpdateChatBubbleBroadcastReceiver);
        LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(mUpdateGlobalProject);
        removeFirebaseChatListener();
        if (application != null) {
            application.unregisterFirebaseListener();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Passes every result to the fragments in both frames first, so a fragment that started the
     * request gets it. It then clears the open-screen guards and handles the codes this activity
     * owns. A failed immediate update that was not cancelled triggers another update check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        openUserSetting = false;
        // Fragments in these frames may have called the activity's startActivityForResult, so the
        // result is passed to them explicitly.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flContent);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        Fragment fragment2 = getSupportFragmentManager().findFragmentById(R.id.flContent2);
        if (fragment2 != null) {
            fragment2.onActivityResult(requestCode, resultCode, data);
        }
        openProject = false;
        openDirectory = false;
        openEmployee = false;
        openVehicle = false;
        switch (requestCode) {
            // Results from the suggestion screen (1156) and from the project picker are handled
            // the same way. Result code 10 means a project and type were stored on the
            // application. That project is applied as the global one, and the stored value is
            // cleared so it is not applied twice.
            case 1156:
            case RequestCodes.UPDATE_GLOBAL_PROJECT:
                if (resultCode == 10) {
                    if (application.getProjectAndType() != null) {
                        if (application.getProjectAndType() != null) {
                            updateGlobalProject(application.getProjectAndType(), true);
                            application.setProjectAndType(null);
                        }
                    }
                }
                break;
            case FLEXIBLE_APP_UPDATE_REQ_CODE:
                // RESULT_CANCELED records the time of the refusal, which shouldShowUpdateDialog
                // reads before asking again. Any other result other than OK checks for an update
                // again and returns straight away.
                if (resultCode != RESULT_OK) {
                    if (resultCode != RESULT_CANCELED) {
                        checkAppUpdate();
                        return;
                    }
                    ExtensionKt.saveNoTapTimestamp(context);
                }
                break;
            // After a corporate note is saved, the dashboard reloads and hides the note's option
            // menu.
            case RequestCodes.CORPORATE_NOTE_UPDATE:

                if (resultCode == RESULT_OK && ConstantData.dashBoardFragment2 != null) {
                    ConstantData.dashBoardFragment2.getDashBoardData();
                    ConstantData.dashBoardFragment2.dashBordAdapter.setOptionVisibility(false);
                }
                break;
            // Code 7 is the user settings screen started by selectDrawerItem. Result 10 clears the
            // dashboard list and loads it again.
            case 7:
                if (resultCode == 10) {
                    if (ConstantData.dashBoardFragment2 != null) {
                        ConstantData.dashBoardFragment2.recyclerview.setTag(false);
                        ConstantData.dashBoardFragment2.recyclerview.removeAllViews();
                        ConstantData.dashBoardFragment2.getDashBoardData();
                    }
                }
                break;

        }
    }

    /**
     * Saves a new drawer module order. The server's message is always shown. Success runs the
     * login again, so the saved order comes back in fresh user data and loadView rebuilds the
     * menu. A reply other than success rebuilds the menu from current data, and a network failure
     * also runs the login again.
     */
    public void updateDrawerMenus(ArrayList<JsonObject> l) {
        startprogressdialog();
        HashMap<String, String> mapOption = new HashMap<>();
        mapOption.put("op", "update_module_sort_order");
        mapOption.put("company_id", application.getCompany_id());
        mapOption.put("user_id", application.getUser_id());

        mAPIService.update_modual_position(mapOption, l).enqueue(new Callback<MessageModel>() {
            @Override
            public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToastLong(MainActivity.this, response.body().getMessage());
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        application.cleverTapEventTracking(null, "Customized Menu");
                        loginUser(false, false);
                    } else {
                        setUpMenu();
                    }
                }

            }

            @Override
            public void onFailure(Call<MessageModel> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(MainActivity.this, t);
                loginUser(false, false);
            }
        });

    }

    /**
     * Clears the cached file list so the files module loads fresh, then opens it through the
     * normal access checks.
     */
    public void openFileAndPhotos() {
        ConstantData.filesAndPhotosArrayList = null;
        menuClick(getModule("files"), false, null);
    }


    /**
     * Saves the global project on the server and then updates every place that shows it. flag true
     * shows a progress dialog and toasts. flag false runs silently, as the "clear" broadcast does.
     * On success, cached lists are cleared, selectedProject is rebuilt from the reply (or set to
     * null), the drawer and dashboard refresh, and an "UpdateGlobalProjectChange" broadcast tells
     * other screens.
     */
    public void updateGlobalProject(ProjectData projectData, boolean flag) {

        hideDrawer();
        if (flag)
            startprogressdialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("op", "update_global_project");
        param.put("user_id", application.getUser_id());
        param.put("company_id", application.getCompany_id());
        // An empty ProjectData sends its id, which may be null or empty, and the server's reply
        // then carries no project id, which clears the global project.
        param.put("project_id", projectData.getId());
        param.put("curr_time", ConstantData.GetCurruntTDateAndTime());

        mAPIService.update_global_project(param).enqueue(new Callback<GlobalProjectUpdateResponce>() {
            @Override
            public void onResponse(Call<GlobalProjectUpdateResponce> call, Response<GlobalProjectUpdateResponce> response) {
                if (flag) {
                    stopprogressdialog();
                }
                if (response.isSuccessful() && response.body() != null) {
                    if (flag) {
                        ContractorApplication.showToast(MainActivity.this, response.body().getMessage(), true);
                    }
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // Cached list data belongs to the old project, so it is cleared before the
                        // screens refresh.
                        application.clearSaveListData();
                        application.clearSaveList();

                        // The reply, not the argument, decides the new project. An empty id in the
                        // reply sets selectedProject to null.
                        if (!checkIdIsEmpty(response.body().getGlobal_project().getProject_id())) {
                            selectedProject = new ProjectData();
                            selectedProject.setId(response.body().getGlobal_project().getProject_id());
                            selectedProject.setProject_name(response.body().getGlobal_project().getProject_name());
                            selectedProject.setView_in_timecard(response.body().getGlobal_project().getView_in_timecard());
                        } else {
                            selectedProject = null;
                        }
                        setGlobalProject(selectedProject);
                        updateDashBoardFragment();
                        if (!checkIdIsEmpty(response.body().getGlobal_project().getProject_id())) {
                            // When module "61" (the schedule screen) is on view and a project is
                            // now set, it is opened again through the gantt_chart module key so it
                            // shows the new project.
                            if (curruntFragmentModualId.equalsIgnoreCase("61")) {
                                MainActivity.this.menuViewAll("gantt_chart", null, true);
                            }
                        }
                        Intent intent = new Intent("UpdateGlobalProjectChange");
                        intent.putExtra("change", true);
                        LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<GlobalProjectUpdateResponce> call, Throwable t) {
                if (flag) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(MainActivity.this, t);
                }
            }
        });

    }

    /**
     * Refreshes every dashboard section, but only when the fragment tagged "dashboard" is a
     * DashBoardFragment2.
     */
    public void updateDashBoardFragment() {
        Fragment fragment = getDashBoardFragment();
        if (fragment instanceof DashBoardFragment2) {
            ((DashBoardFragment2) fragment).updateAllDashBoard();
        }

    }

    /**
     * The "dashboard" tag is given by homeScreen in flContent2 and by selectDrawerItem in
     * flContent. The lookup returns null before either has run.
     */
    private Fragment getDashBoardFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("dashboard");
        return fragment;
    }

    /**
     * Binds every toolbar, drawer, search and frame view. flContent starts with tag 0 because
     * hideSearch and setHomeBtn read that tag to choose the frame and the buttons.
     */
    private void findMainViews() {
        toolbar = findViewById(R.id.toolbar);
        simpleSearchView = findViewById(R.id.simpleSearchView);
        searchBtn = findViewById(R.id.searchBtn);
        iv_recent_history = findViewById(R.id.iv_recent_history);
        homeBtn = findViewById(R.id.homeBtn);
        videoBtn = findViewById(R.id.videoBtn);
        title = findViewById(R.id.title);
        my_custom_icon = findViewById(R.id.my_custom_icon);
        mDrawer = findViewById(R.id.drawer_layout);
        serachView = findViewById(R.id.serachView);
        serachList = findViewById(R.id.serachList);
        flContent = findViewById(R.id.flContent);
        flContent2 = findViewById(R.id.flContent2);
        txtNoResults = findViewById(R.id.txtNoResults);
        layoutDemo = findViewById(R.id.layoutDemo);
        expireText = findViewById(R.id.expireText);
        listLayout = findViewById(R.id.listLayout);
        disableView = findViewById(R.id.disableView);
        filterLayout = findViewById(R.id.filterLayout);
        filterView2 = findViewById(R.id.filterView2);
        listMenu = findViewById(R.id.listMenu);
        menuLayout = findViewById(R.id.menuLayout);
        backLayout = findViewById(R.id.backLayout);
        backButton = findViewById(R.id.backButton);
        searchLayout = findViewById(R.id.searchLayout);
        flContent.setTag(0);
        setToolbarMenuClickListener();
    }

    /**
     * Wires the parts that need login data and languageHelper: the action bar, drawer menu, linked
     * accounts, search callbacks, drawer callbacks and the expiry banner. It then asks for push
     * notification permission. It runs on each loadView, so listeners are replaced, not added.
     */
    public void initView() {


        // Builds the approval status list before any estimate screen can read it.
        statusToDo();
        setSupportActionBar(toolbar);
        try {
            toolbar.setOverflowIcon(
                    ContextCompat.getDrawable(this, R.drawable.menu_icon));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The drawer fragment must be found before setUpMenu, which does nothing while
        // fragmentMenuDrawer is null.
        setUpDrawer();
        setUpMenu();
        getAssociatedAccount();


        try {
            if (getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof DashBoardFragment2) {
                title.setText(getString(R.string.cf_app_name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        simpleSearchView.setHint(languageHelper.getStringFromString("Search for anything"));


        simpleSearchView.clearFocus();
        simpleSearchView.setOnQueryTextListener(new SimpleSearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Empty queries are ignored. A query that is not empty hides the keyboard and
                // starts the global search.
                if (!query.isEmpty()) {
                    BaseActivity.hideSoftKeyboard(MainActivity.this);

                    getDashBoardList(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The current text is kept as the search button's tag. Clearing sets it to an
                // empty string and puts the focus back on the field.
                searchBtn.setTag(newText);
                return false;
            }

            @Override
            public boolean onQueryTextCleared() {
                searchBtn.setTag("");
                simpleSearchView.requestFocusManually();
                return false;
            }
        });
        simpleSearchView.setOnSearchViewListener(new SimpleSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                Log.e(TAG, "onSearchViewShown: ");
            }

            @Override
            public void onSearchViewClosed() {
                // Closing the search bar by any means also hides the results overlay and shows the
                // right content frame again.
                hideSearch();
                Log.e(TAG, "onSearchViewClosed: ");
            }

            @Override
            public void onSearchViewShownAnimation() {
                Log.e(TAG, "onSearchViewShownAnimation: ");
            }

            @Override
            public void onSearchViewClosedAnimation() {
                Log.e(TAG, "onSearchViewClosedAnimation: ");
            }
        });

        // The overlay view closes every open drawer when tapped.
        disableView.setOnClickListener(view -> {
            mDrawer.closeDrawers();
        });
        mDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                BaseActivity.hideSoftKeyboard(MainActivity.this);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Closing the drawer always puts the menu list back in place of the filter panel
                // that showFilter opened.
                filterLayout.setVisibility(View.GONE);
                listMenu.setVisibility(View.VISIBLE);

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        expireText.setOnClickListener(view -> {
            getSubcription();
        });

        PermissionHelper.getInstance().askPushPermission(this);
    }

    /**
     * Updates selectedProject and the drawer label without calling the server.
     */
    public void updateGlobalProjectDrawer(ProjectData projectData) {
        selectedProject = projectData;
        setGlobalProject(projectData);
    }

    /**
     * Builds the label from the built-in version string. For example, with the built-in version
     * 25.07.03 and the server reporting 25.08.01, the label becomes "v.25.07.03 (Latest
     * 25.08.01)". With no reported version, an empty one or the same one, the label stays as it
     * is.
     */
    public void setVersionName() {
        String name = "v.25.07.03";
        LoginUserData loginUserData = application.getLoginUserData();
        if (loginUserData != null && application.getLoginUserData().getCurrent_app_version_android() != null && !Objects.requireNonNull(application.getLoginUserData().getCurrent_app_version_android()).isEmpty() && !"25.07.03".equalsIgnoreCase(application.getLoginUserData().getCurrent_app_version_android())) {
            name = name + " (Latest " + application.getLoginUserData().getCurrent_app_version_android() + ")";
        }
        if (fragmentMenuDrawer != null) {
            fragmentMenuDrawer.setVersionName(name);
        }
    }

    /**
     * Marks the drawer's update indicator when the server's version is newer than the built-in
     * one. compareVersions returns -1 in that case. A null server version returns 0, which clears
     * the indicator.
     */
    public void checkAppVersionForUpdate() {
        if (compareVersions("25.07.03", application.getLoginUserData().getCurrent_app_version_android()) < 0) {
            if (fragmentMenuDrawer != null) {
                fragmentMenuDrawer.setVersioncheck(true);
            }
        } else {
            if (fragmentMenuDrawer != null) {
                fragmentMenuDrawer.setVersioncheck(false);
            }
        }
    }

    /**
     * Compares the first three dot-separated numbers. It returns -1 when version2 is newer, 1 when
     * version2 is older, and 0 when they are equal or version2 is null. For example, "25.07.03"
     * against "25.08.01" ties at 25, then 8 > 7 gives -1. Leading zeros do not matter, because
     * "07" is parsed as 7.
     */
    private int compareVersions(String version1, String version2) {
        if (version2 == null) {
            return 0;
        }
        String[] v1Segments = version1.split("\\.");
        String[] v2Segments = version2.split("\\.");
        // Both versions must have at least three numeric parts. Fewer parts make the array access
        // throw, and a part that is not a number makes parseInt throw.
        for (int i = 0; i < 3; i++) {
            int v1Segment = Integer.parseInt(v1Segments[i]);
            int v2Segment = Integer.parseInt(v2Segments[i]);

            if (v2Segment > v1Segment) {
                return -1;
            } else if (v2Segment < v1Segment) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Goes through a fixed chain and stops at the first step that handles the press: the search
     * view, then the files folder navigation, then the files "View All Files" mode, then the
     * fragment back stack. After that it tries the directory menu, the time card menu or its own
     * back step, and an open drawer. Only when none of these acted does it leave the dashboard by
     * finishing, or return to the dashboard from a module screen.
     */
    @Override
    public void onBackPressed() {

        boolean handled;


        if (simpleSearchView.onBackPressed()) {
            return;
        }
        if (ConstantData.fileAndphotosFragment != null && ConstantData.fileAndphotosFragment.fileFolderFragment != null && ConstantData.fileAndphotosFragment.fileFolderFragment.isBack()) {
            return;
        }
        // In "View All Files" mode, back toggles the view and clears any search text instead of
        // leaving the screen.
        if (ConstantData.fileAndphotosFragment != null && ConstantData.fileAndphotosFragment.btnChangeview.getTag().toString().equalsIgnoreCase("View All Files")) {
            ConstantData.fileAndphotosFragment.btnChangeview.performClick();
            if (!checkIsEmpty(ConstantData.fileAndphotosFragment.editSearch)) {
                ConstantData.fileAndphotosFragment.editSearch.setText("");
            }
            return;
        }

        FragmentManager manager = getSupportFragmentManager();
        // Entries on the back stack are popped one at a time before any other handling.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            handled = false;
            // The directory and time card menus close first. handled stays true, so the same press
            // does not also leave the screen.
            if (ConstantData.directoryFragment != null && ConstantData.directoryFragment.isMenuOpen) {
                ConstantData.directoryFragment.toggleMenuVisibility();
                handled = true;
            }

            if (ConstantData.timeCardFragment != null) {
                if (ConstantData.timeCardFragment.isMenuOpen) {
                    ConstantData.timeCardFragment.toggleMenuVisibility();
                    handled = true;
                }
                // When the time card fragment handles back itself, for example leaving its detail
                // step, nothing more happens.
                if (ConstantData.timeCardFragment.onBackClick()) {
                    return;
                }
            }


            if (mDrawer.isDrawerOpen(listLayout)) {
                mDrawer.closeDrawers();
                handled = true;
            }

            // On the dashboard (position 2) with search active, which hides the search button,
            // back only closes the search. Otherwise it exits the activity. From any other screen
            // it returns to the dashboard.
            if (!handled && FREGMENT_POSITION == 2) {


                if (searchBtn.getVisibility() == View.GONE) {
                    hideSearch();
                    return;
                }
                finish();
            } else if (!handled) {
                switchBack();
            }
        }
    }

    /**
     * Returns to the dashboard but keeps the existing dashboard fragment. It shows flContent2,
     * sets the tag to 0 and position 2, removes the module fragment from flContent and updates the
     * toolbar. A new dashboard is created only when flContent2 is empty.
     */
    public void switchBack() {
        // A running time card changes dashboard data, so the dashboard reloads before it is shown
        // again.
        if (application.getCurrentTimecard() != null) {
            ConstantData.dashBoardFragment2.getDashBoardData();
        }
        iv_recent_history.setVisibility(View.VISIBLE);
        hideSearch();
        flContent.setTag(0);
        flContent.setVisibility(View.GONE);
        flContent2.setVisibility(View.VISIBLE);
        FREGMENT_POSITION = 2;
        title.setText(getString(R.string.cf_app_name));
        curruntFragmentModualId = "dashboard";

        if (fragmentMenuDrawer != null) {
            fragmentMenuDrawer.setSelectedModule("dashboard");
        }
        if (getSupportFragmentManager().findFragmentById(R.id.flContent2) == null) {
            homeScreen();
        }
        try {
            // Removing the module fragment with state loss allowed lets this run even after the
            // state has been saved, for example from a delayed handler.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flContent);
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setHomeBtn();
        if (application.getCurrentTimecard() != null) {
            findViewById(R.id.tvTimeCardCounter).setVisibility(View.VISIBLE);
        }
        // For users with corporate notes access, the note's option menu on the dashboard is
        // closed.
        if (hasAccess("corporate_notes")) {
            if (ConstantData.dashBoardFragment2 != null && ConstantData.dashBoardFragment2.dashBordAdapter != null)
                ConstantData.dashBoardFragment2.dashBordAdapter.setOptionVisibility(false);
        }

    }

    /**
     * Resets to a new dashboard. Unlike switchBack, it always replaces flContent2 with a new
     * DashBoardFragment2 tagged "dashboard", and it swaps the time card back bar for the normal
     * toolbar. It does not remove a fragment from flContent.
     */
    public void homeScreen() {
        iv_recent_history.setVisibility(View.VISIBLE);
        hideSearch();
        timeCardOUT();
        flContent.setTag(0);
        flContent.setVisibility(View.GONE);
        flContent2.setVisibility(View.VISIBLE);
        FREGMENT_POSITION = 2;
        title.setText(getString(R.string.cf_app_name));
        curruntFragmentModualId = "dashboard";

        if (fragmentMenuDrawer != null) {
            fragmentMenuDrawer.setSelectedModule("dashboard");
        }

        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.flContent2, new DashBoardFragment2(), "dashboard");
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens a module by key with an optional filter. The key is looked up in the user's module
     * list, and the last match wins. After 500 ms on the main thread it either opens the
     * coming-soon page or calls selectDrawerItem. An unknown key does nothing. Unlike menuClick,
     * it does not check read access.
     */
    public void menuViewAll(String moduleKey, JSONObject jsonObject, boolean isDashboard) {
        loginData();
        ArrayList<Modules> modulesArrayList = application.getUserData().getModules();
        Modules modules_data = null;
        for (int j = 0; j < modulesArrayList.size(); j++) {
            Modules modules = modulesArrayList.get(j);
            if (moduleKey.equalsIgnoreCase(modules.getModule_key())) {
                modules_data = modules;
            }
        }

        Modules finalModules_data = modules_data;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (finalModules_data != null) {
                if (!isSearch) {
                    hideSearch();
                }
                try {
                    // Module "29" with key support is tracked as a help page visit. Every other
                    // module is tracked as opened.
                    if (finalModules_data.getModule_id().equals("29") && finalModules_data.getModule_key().equals("support")) {
                        application.cleverTapEventTracking(null, "KB Page Opened");
                    } else {
                        application.cleverTapEventTracking(finalModules_data, "Opened");
                    }
                    if (finalModules_data.getModule_key().equalsIgnoreCase("coming_soon")) {
                        openBrowser(ConstantData.COMMING_SOON,
                                finalModules_data.getModule_name(), true);
                    } else {
                        selectDrawerItem(finalModules_data.getModule_id(), finalModules_data.getModule_key(), finalModules_data.getPlural_name(), jsonObject, isDashboard);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, 500);
    }

    /**
     * Looks the module up by key through the application. The result may be null, and menuClick
     * reports that as no access.
     */
    public Modules getModule(String modules) {
        return application.getModule(modules);
    }


    /**
     * Shows the update dialog only the first time in this activity. Later calls are ignored.
     */
    public void getUpdateVersion(String msg, boolean isForceUpdate) {
        if (appopen == false) {
            appopen = true;
            appUpdateDialog(this, msg, isForceUpdate);
        }
    }

    /**
     * Opens the email composer for a project email with empty id and subject, or shows a toast
     * when the user lacks send_email access.
     */
    public void drawerSendEmail() {
        if (hasAccess("send_email")) {
            hideDrawer();
            Intent intent = new Intent(this, SendEmailActivity.class);
            intent.putExtra("screen", "Project_email");
            intent.putExtra("id", "");
            intent.putExtra("subject", "");
            startActivity(intent);
        } else {
            ContractorApplication.showToast(this, "You don't have access for Send Mail", false);
        }
    }

    /**
     * Entry point for opening a module from the drawer or from widgets. It checks access, tracks
     * the opening, then calls selectDrawerItem after a delay of 500 ms when a global project is
     * selected and 0 otherwise. A null module or missing read access shows a toast and stops. The
     * logout key is exempt from the read check.
     */
    public void menuClick(final Modules module, boolean isFormWidgtes, JSONObject param) {
        if (module == null) {
            ContractorApplication.showToast(this, "You don't have access", false);
            return;
        }

        // Time cards open if the user can read any of time_cards, crew_sheet or crew_card, so
        // crew-only users can still reach the screen.
        if (module.getModule_key().equalsIgnoreCase("time_cards")) {
            if (!hasAccessRead(module.getModule_key()) && !hasAccessRead("crew_sheet") && !hasAccessRead("crew_card")) {
                ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), module.getModule_name()), true);
                return;
            }
        } else if (!module.getModule_key().equalsIgnoreCase("logout") && !hasAccessRead(module.getModule_key())) {
            ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), module.getModule_name()), true);
            return;
        }

        if (!isSearch) {
            hideSearch();
        }

        if (module.getModule_id().equals("29") && module.getModule_key().equals("support")) {
            application.cleverTapEventTracking(null, "KB Page Opened");
        } else {
            application.cleverTapEventTracking(module, "Opened");
        }

        if (module.getModule_key().equalsIgnoreCase("coming_soon")) {
            openBrowser(ConstantData.COMMING_SOON,
                    module.getModule_name(), true);
        } else {
            int delay = 0;
            if (selectedProject != null) {
                delay = 500;
            }
            int finalDelay = delay;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                try {
                    // When time card redirect is on and an employee time card is running, that
                    // card opens first and the list is selected behind it. Every branch ends in
                    // the same selectDrawerItem call.
                    if (hasAccess("time_cards") && application.getRedirect_to_timecard().equalsIgnoreCase("1") &&
                            module.getModule_key().equalsIgnoreCase("time_cards")) {
                        if (application.getCurrentTimecard() != null && application.getCurrentTimecard().getType().equalsIgnoreCase("employee")) {
                            openCurrentRunningTimeCard();
                            selectDrawerItem(module.getModule_id(), module.getModule_key(), module.getPlural_name(), param, true);
                        } else {
                            selectDrawerItem(module.getModule_id(), module.getModule_key(), module.getPlural_name(), param, true);
                        }
                    } else {
                        selectDrawerItem(module.getModule_id(), module.getModule_key(), module.getPlural_name(), param, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, finalDelay);
        }
    }

    /**
     * Opens a module by key without the dashboard flag. A position of 0 keeps the current
     * FREGMENT_POSITION, and any other value replaces it.
     */
    public void additionalItemCustomer(Employee employee, String via, int position, JSONObject param) {
        if (position != 0) {
            FREGMENT_POSITION = position;
        }
        menuViewAll(via, param, false);
    }

    /**
     * Opens estimates filtered to one project. The JSON has the project id under "project" and the
     * name under "project_names", and selectDrawerItem passes it to the fragment as the status_key
     * string.
     */
    public void additionalItemProject(ProjectData projectData) {

        FREGMENT_POSITION = 19;
        JSONObject param = new JSONObject();
        try {
            param.put("project", projectData.getId());
            param.put("project_names", projectData.getProject_name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        menuViewAll("estimates", param, true);
    }

    /**
     * Both helpers open the module by key with the given filter and the dashboard flag set. The
     * employee argument is not read.
     */
    public void additionalItemEmployees(Employee employee, String key, JSONObject param) {
        menuViewAll(key, param, true);
    }

    public void additionalItemExternal(Employee employee, String key, JSONObject param) {
        menuViewAll(key, param, true);
    }


    /**
     * Fills ConstantData.loginUserData from the stored preferences JSON when it is null, and
     * copies it into loginUserData. If the JSON fails to parse, both stay as they were.
     */
    public void loginData() {
        if (ConstantData.loginUserData == null) {
            ConstantData.getData(this);
            Gson gson = new Gson();
            try {
                ConstantData.loginUserData = (gson.fromJson(ConstantData.LOGIN_PREF_DATA.data, LoginUserData.class));
                loginUserData = ConstantData.loginUserData;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Shows a non-cancelable "Subscription Expired" alert at 90 % of the screen size. Its only
     * button logs out through the server, followed by a full local logout.
     */
    public void subscriptionExpire(Context context) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


            dialog.setContentView(R.layout.dialog_make_suggetion);

            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.90);
            dialog.getWindow().setLayout(width, height);
            TextView btn_save = dialog.findViewById(R.id.btnRight);
            TextView titleMain = dialog.findViewById(R.id.titlemain);
            titleMain.setText(languageHelper.getStringFromString("Alert"));
            TextView title = dialog.findViewById(R.id.tvTitleText);
            title.setText(languageHelper.getStringFromString("Subscription Expired"));

            btn_save.setOnClickListener(view1 -> {
                dialog.dismiss();
                logoutAPI(false);
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tries the store app link first, then the web store page. If no app can open either, a toast
     * is shown.
     */
    public void btnRateAppOnClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.torvenor"));
        if (!MyStartActivity(intent)) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.torvenor"));
            if (!MyStartActivity(intent)) {
                ContractorApplication.showToast(this, "Could not open Android market, please install the market app.", false);
            }
        }
    }


    /**
     * Starts the intent and reports whether an app could handle it, instead of letting the
     * exception escape.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }


    /**
     * Shows a non-cancelable dialog with the given message and a button that opens this package's
     * store listing, falling back to the web listing. With flag true (forced update) the remind
     * button is hidden and the store button does not close the dialog, so the app cannot be used
     * until it is updated.
     */
    public void appUpdateDialog(Context context, String msg, boolean flag) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


            dialog.setContentView(R.layout.update_verison);

            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.90);
            dialog.getWindow().setLayout(width, height);
            TextView remindMeBtn = dialog.findViewById(R.id.remindMeBtn);
            TextView rateAppBtn = dialog.findViewById(R.id.rateAppBtn);
            TextView description = dialog.findViewById(R.id.description);
            description.setText(msg);
            if (flag) {
                remindMeBtn.setVisibility(View.GONE);
            }


            rateAppBtn.setOnClickListener(v -> {
                if (!flag) {
                    dialog.dismiss();
                }
                String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

            });
            remindMeBtn.setOnClickListener(v -> dialog.dismiss());


            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation. Yes calls logoutAPI(false), so the local logout runs only after the
     * server replies. A network failure shows an error and keeps the user signed in.
     */
    public void logoutDialog() {
        hideDrawer();
        AlertDialog.Builder dialogbox = new AlertDialog.Builder(MainActivity.this, R.style.MyAlertDialogStyle);
        dialogbox.setTitle("Logout");
        dialogbox.setMessage("Are you sure you want to logout? ");
        dialogbox.setNegativeButton("No", null);
        dialogbox.setPositiveButton("Yes", (dialogInterface, which) -> logoutAPI(false));
        dialogbox.show();

    }


    /**
     * Local logout used after a failed authentication. It shows an authentication toast, clears
     * the last-sync time, preferences, tokens, ids, cached user data, time card state, services
     * and listeners, and the local database. Then it opens the login screen and closes every
     * activity in the task. Unlike Logout, it does not set the one-time-login flag.
     */
    public void logoutOnly() {
        ContractorApplication.showToast(context, "Authentication Failed!. Please login again", false);
        SharedPreferences sp = getSharedPreferences("LastSync", MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        spe.putString("Time", "");
        spe.apply();
        spe.commit();

        application.cleverTapEventTracking(null, "User Logout");
        pref.clear();
        ConstantData.LeadTypeArray = new ArrayList<>();
        AppPreferences.INSTANCE.setBoolPref("isVerified", false);
        AppPreferences.INSTANCE.setStringPref("auth_token", "");
        AppPreferences.INSTANCE.setStringPref("access_token_api3", "");
        AppPreferences.INSTANCE.setStringPref("refresh_token", "");
        // Company and user ids are blanked both on the application and in preferences, so neither
        // source holds the old account.
        ContractorApplication.getInstance().setUser_id("");
        ContractorApplication.getInstance().setCompany_id("");
        AppPreferences.INSTANCE.setStringPref("user_id", "");
        AppPreferences.INSTANCE.setStringPref("company_id", "");

        AppPreferences.INSTANCE.logout();
        ConstantData.loginUserData = null;
        ContractorApplication.loginUserData = null;
        application.clearSaveList();
        ZohoSalesIQ.unregisterVisitor(this);
        MyFirebaseMessagingService.clearNotifications(this);
        ConstantData.clearUserData(this);
        ConstantData.clearDate();
        sharedPreferenceHelper.remove("RUNNING_TIME_CARD_NEW");
        sharedPreferenceHelper.remove("isLang");
        sharedPreferenceHelper.remove("json_lang_ata");
        sharedPreferenceHelper.remove("timecard_module");
        sharedPreferenceHelper.putRunningTimeCardData(null);
        // The running time card is dropped, and its notification, service and location tracking
        // stop, before the app data is cleared.
        application.setCurrentTimecard(null);
        application.stopTimerNotify();
        application.stopTimerService();
        application.destroyChurnZero();
        application.updateWidgetNew();
        application.stopLocationTracker();
        application.clearAllData();
        application.unregisterFirebaseListener();
        ApiCallHandler.getInstance().destroyAll();
        PermissionHelper.getInstance().removeStaticData();
        try {
            // A fresh push token is fetched and saved to the helper's preferences. That runs
            // later, when the task completes.
            FirebaseMessaging.getInstance().getToken().onSuccessTask(s -> {
                new SharedPreferenceHelper(context).saveToken(s);
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        GroupMultiSelectDialog.groupsDataArrayList = null;
        // The database is cleared on its own thread, because clearing tables on the main thread is
        // not allowed. shutdown lets the queued task finish and then ends the thread.
        ExecutorService clearExecutor = Executors.newSingleThreadExecutor();
        clearExecutor.execute(() -> cfDatabase.clearAllTables());
        clearExecutor.shutdown();
        // finishAffinity closes this activity and the ones below it in the task, so back from the
        // login screen cannot return to signed-in screens.
        startActivity(new Intent(MainActivity.this, UserLoginActivity.class));
        finishAffinity();


    }

    /**
     * Full logout from the menu or the server. It does the same cleanup as logoutOnly without the
     * failure toast and, at the end, sets the one-time-login flag for this username. loadView
     * clears that flag after the next sign-in when two-factor mode is "2".
     */
    public void Logout() {
        // The username is read before the preferences are cleared, because the flag key is built
        // from it.
        String Username = AppPreferences.INSTANCE.getStringPref("username");
        SharedPreferences sp = getSharedPreferences("LastSync", MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        spe.putString("Time", "");
        spe.apply();
        spe.commit();

        application.cleverTapEventTracking(null, "User Logout");
        pref.clear();
        ConstantData.LeadTypeArray = new ArrayList<>();
        AppPreferences.INSTANCE.setBoolPref("isVerified", false);

        AppPreferences.INSTANCE.setStringPref("auth_token", "");
        AppPreferences.INSTANCE.setStringPref("access_token_api3", "");
        AppPreferences.INSTANCE.setStringPref("refresh_token", "");
        ContractorApplication.getInstance().setUser_id("");
        ContractorApplication.getInstance().setCompany_id("");
        AppPreferences.INSTANCE.setStringPref("user_id", "");
        AppPreferences.INSTANCE.setStringPref("company_id", "");
        AppPreferences.INSTANCE.logout();
        ConstantData.loginUserData = null;
        ContractorApplication.loginUserData = null;
        application.clearSaveList();
        ZohoSalesIQ.unregisterVisitor(this);
        MyFirebaseMessagingService.clearNotifications(this);
        ConstantData.clearUserData(this);
        ConstantData.clearDate();
        sharedPreferenceHelper.remove("RUNNING_TIME_CARD_NEW");
        sharedPreferenceHelper.remove("isLang");
        sharedPreferenceHelper.remove("json_lang_ata");
        sharedPreferenceHelper.remove("timecard_module");
        sharedPreferenceHelper.putRunningTimeCardData(null);
        application.setCurrentTimecard(null);
        application.stopTimerNotify();
        application.stopTimerService();
        application.destroyChurnZero();
        application.updateWidgetNew();
        application.stopLocationTracker();
        application.clearAllData();
        application.unregisterFirebaseListener();
        ApiCallHandler.getInstance().destroyAll();
        PermissionHelper.getInstance().removeStaticData();
        try {
            FirebaseMessaging.getInstance().getToken().onSuccessTask(s -> {
                new SharedPreferenceHelper(context).saveToken(s);
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        GroupMultiSelectDialog.groupsDataArrayList = null;

        ExecutorService clearExecutor = Executors.newSingleThreadExecutor();
        clearExecutor.execute(() -> cfDatabase.clearAllTables());
        clearExecutor.shutdown();
        AppPreferences.INSTANCE.setBoolPref("one_time_login" + Username, true);
        startActivity(new Intent(MainActivity.this, UserLoginActivity.class));
        finishAffinity();


    }

    /**
     * Opens the suggestion screen with the address and, when the address has a "redirect" query
     * parameter that is not empty, passes that value as redirect_URL. An empty address skips
     * parsing. The result comes back under 1156, which onActivityResult handles like a project
     * pick.
     */
    public void makeSuggestion(String url) {
        Intent intent = new Intent(this, MakeSuggestion.class);
        intent.putExtra("urlLink", url);
        if (!url.isEmpty()) {
            String redirect_URL = Uri.parse(url).getQueryParameter("redirect");
            if (redirect_URL != null && !redirect_URL.isEmpty()) {
                intent.putExtra("redirect_URL", redirect_URL);
            }
        }
        startActivityForResult(intent, 1156);
    }

    /**
     * Returns to the dashboard after 800 ms, giving the current action time to finish first.
     */
    public void homeScreenWithCheck() {

        new Handler(Looper.getMainLooper()).postDelayed(this::switchBack, 800);
    }


    public void submitBug() {
        startActivity(new Intent(this, SubmitBugActivity.class));
    }

    /**
     * Opens the refer page in the pop-up web view using the refer_us module's getVimeo_url value.
     * A missing module throws, and the error is printed.
     */
    public void referUs() {
        try {
            Modules modules = getModule("refer_us");
            Intent intent = new Intent(this, WebViewPopUpActivity.class);
            intent.putExtra("title", languageHelper.getStringFromString("Refer Us"));
            intent.putExtra("doc", modules.getVimeo_url());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens team chat from the menu or a push. Users without read access, group "11", or a
     * subscription value of "1" or empty get an access toast. Otherwise the chat preview opens,
     * this screen goes back to the dashboard, and for project, group or client chat pushes the
     * matching conversation opens on top.
     */
    public void companyChat(boolean from_push, String item_id, String type) {
        if (!hasAccessRead("company_chat")) {
            ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), "Team Chat"), true);
            return;
        }
        if (UserDataManagerKt.loginUser(this).getGroup_id().equalsIgnoreCase("11")
                || UserDataManagerKt.loginUser(this).getUser_subscription().equalsIgnoreCase("1") || checkIdIsEmpty(UserDataManagerKt.loginUser(this).getUser_subscription())) {
            ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), "Team Chat"), true);
        } else {
            Intent intent = new Intent(this, TeamChatPreviewActivity.class);
            intent.putExtra("from_chat", from_push);
            intent.putExtra("NotificationType", type);
            intent.putExtra("id", item_id);
            // The new-task and clear-top flags reuse an existing preview screen instead of
            // stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            switchBack();

            // For example, NotificationType project_chat with item 57 opens NewCompanyChatActivity
            // as a project chat for id 57. Any other type stops at the preview.
            if (type.equalsIgnoreCase("project_chat")) {
                openPushFromChat(this, "project", item_id);
            } else if (type.equalsIgnoreCase("group_chat")) {
                openPushFromChat(this, "group", item_id);
            } else if (type.equalsIgnoreCase("client_chat")) {
                openPushFromChat(this, "client", item_id);
            }
        }
    }

    /**
     * Starts the conversation screen with fromPush set, the chat type and the id.
     */
    public void openPushFromChat(Context context, String chat_type, String id) {
        Intent intent = new Intent(context, NewCompanyChatActivity.class);
        intent.putExtra("fromPush", true);
        intent.putExtra("chat_type", chat_type);
        intent.putExtra("id", id);
        context.startActivity(intent);

    }


    /**
     * Opens the address in the in-app web view with the given title. The flag argument is not
     * read.
     */
    public void openBrowser(String URL, String name, boolean flag) {
        try {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("doc", URL);
            intent.putExtra("title", name);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a module id, then a module key, to a screen and shows it. It clears the back stack and
     * filter views, marks the drawer selection, and sets the title, position code and filter bar.
     * Fragment modules are created by reflection and placed in flContent on the next main-thread
     * pass. Ids such as "29", "32" and "39", and keys such as submit_bug and refer_us, start
     * another screen instead and load no fragment.
     */
    public void selectDrawerItem(String moduleId, String moduleKey, String name, JSONObject params, boolean isDashboard) {
        loginData();
        if (!isSearch) {
            hideSearch();
        }
        try {
            filterView2.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Every back stack entry is popped, so back from the new module goes through
            // onBackPressed and not to an older fragment.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            filterView2.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }


        iv_recent_history.setVisibility(View.VISIBLE);

        Fragment fragment = null;
        // Entries that only open other screens or log out are not marked as the selected drawer
        // item.
        if (fragmentMenuDrawer != null && !moduleKey.equalsIgnoreCase("refer_us") && !moduleKey.equalsIgnoreCase("submit_bug")
                && !moduleKey.equalsIgnoreCase("logout") && !moduleKey.equalsIgnoreCase("live_chat")) {
            fragmentMenuDrawer.setSelectedModule(moduleKey);
        }
        Class fragmentClass = null;

        // The id switch runs first. The key switch below can then override the fragment, title or
        // position. For example, id "31" with key app_setting first picks SettingSuggetionFragment
        // at position 24, then the key switch sets position 25 and the title "Company Settings".
        switch (moduleId) {
            case "dashboard":
                FREGMENT_POSITION = 2;
                title.setText(getString(R.string.cf_app_name));
                fragmentClass = DashBoardFragment2.class;
                break;
            case "1":
                FREGMENT_POSITION = 8;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = ProjectsFragment.class;
                break;
            case "2":
                filterView2.setVisibility(View.VISIBLE);
                FREGMENT_POSITION = 14;
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = TodosFragment.class;
                break;
            // All of these ids show the directory list at position 3. Id "71" also gets leads set
            // to true in its arguments further below.
            case "3":
            case "22":
            case "23":
            case "24":
            case "25":
            case "38":
            case "71":
            case "72":
                FREGMENT_POSITION = 3;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = DirectoryFragment.class;
                break;
            case "4":
                FREGMENT_POSITION = 31;
                title.setText(languageHelper.getStringFromString(name));
                filterView2.setVisibility(View.VISIBLE);
                fragmentClass = DailyLogsFragment.class;
                break;
            case "5":
                filterView2.setVisibility(View.VISIBLE);
                FREGMENT_POSITION = 16;
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = TimeCardFragment.class;
                break;
            case "6":
                FREGMENT_POSITION = 30;
                title.setText(languageHelper.getStringFromString(name));
                filterView2.setVisibility(View.VISIBLE);
                fragmentClass = PunchListFragment.class;
                break;
            case "8":
                FREGMENT_POSITION = 29;
                title.setText(languageHelper.getStringFromString(name));
                filterView2.setVisibility(View.VISIBLE);
                fragmentClass = FileAndPhotosFragment.class;
                break;
            case "9":
                FREGMENT_POSITION = 33;
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = ReportFragment.class;
                break;
            case "10":
                filterView2.setVisibility(View.VISIBLE);
                FREGMENT_POSITION = 10;
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = VehicleLogsFragment.class;
                break;
            case "11":
                FREGMENT_POSITION = 26;
                title.setText(languageHelper.getStringFromString(name));
                filterView2.setVisibility(View.VISIBLE);
                fragmentClass = ChangeOrdersFragment.class;
                break;
            case "12":
                filterView2.setVisibility(View.VISIBLE);
                FREGMENT_POSITION = 18;
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = ExpenseFragment.class;
                break;
            case "13":
                FREGMENT_POSITION = 12;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = EquipmentLogFragment.class;
                break;
            case "15":
                filterView2.setVisibility(View.VISIBLE);
                FREGMENT_POSITION = 19;
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = EstimateFragment.class;
                break;
            case "16":
                filterView2.setVisibility(View.VISIBLE);
                FREGMENT_POSITION = 21;
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = PaymentFragment.class;
                break;
            case "17":
                filterView2.setVisibility(View.VISIBLE);
                FREGMENT_POSITION = 17;
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = InspectionFragment.class;
                break;
            case "18":
                FREGMENT_POSITION = 13;
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = EmployeeWritupsFragment.class;
                break;
            case "19":
                FREGMENT_POSITION = 28;
                title.setText(languageHelper.getStringFromString(name));
                filterView2.setVisibility(View.VISIBLE);
                fragmentClass = SafetyMettingFragment.class;
                break;
            case "20":
                FREGMENT_POSITION = 32;
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = CorrespondanceFragment.class;
                break;
            case "21":
                FREGMENT_POSITION = 9;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = NotesFragment.class;
                break;
            case "26":
                filterView2.setVisibility(View.VISIBLE);
                FREGMENT_POSITION = 27;
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = FormsAndCheckListFragment.class;
                break;
            // The help module opens the support site outside the app, reports the knowledge base
            // step as done, and returns to the dashboard.
            case "29":
                try {
                    Intent webSite = new Intent(Intent.ACTION_VIEW, Uri.parse(ConstantData.SUPPORT_USERPANNEL));
                    startActivity(webSite);
                    JSONObject body = new JSONObject();
                    body.put("value", "1");
                    body.put("key", "view_the_knowledge_base");
                    body.put("user_id", application.getUser_id());
                    body.put("company_id", application.getCompany_id());
                    CommonApisCalls.updateCompanySteps(body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                switchBack();
                break;
            case "31":
                FREGMENT_POSITION = 24;
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = SettingSuggetionFragment.class;
                break;
            // User settings open as a separate screen under request code 7. openUserSetting stops
            // a second launch until onActivityResult clears it.
            case "32":
                if (!openUserSetting) {
                    openUserSetting = true;
                    startActivityForResult(new Intent(this, UserSettingActivity.class), 7);
                    FREGMENT_POSITION = 22;
                    switchBack();
                }
                break;
            case "37":
                FREGMENT_POSITION = 11;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = IncidentsMergeFragment.class;
                break;
            // The suggestion module opens MakeSuggestion with no address.
            case "39":
                FREGMENT_POSITION = 23;
                makeSuggestion("");
                break;
            case "53":
                FREGMENT_POSITION = 34;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = ServiceTicketsFragment.class;
                break;
            case "60":
                FREGMENT_POSITION = 51;
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = Calendarfragment.class;
                break;
            case "61":
                FREGMENT_POSITION = 61;
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = ScheduleFragment.class;
                break;
            case "62":
                FREGMENT_POSITION = 99;
                title.setText(languageHelper.getStringFromString(name));
                filterView2.setVisibility(View.VISIBLE);
                fragmentClass = WorkOrderFragment.class;
                break;
            case "66":
                filterView2.setVisibility(View.VISIBLE);
                FREGMENT_POSITION = 98;
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = PurchaseOrderFragment.class;
                break;
            case "67":
                filterView2.setVisibility(View.VISIBLE);
                FREGMENT_POSITION = 97;
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = SubContractsFragment.class;
                break;
            case "70":
                filterView2.setVisibility(View.VISIBLE);
                FREGMENT_POSITION = 111;
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = InvoiceMargeFragment.class;
                break;
            case "77":
            case "79":
                FREGMENT_POSITION = 989;
                title.setText(languageHelper.getStringFromString(name));
                filterView2.setVisibility(View.VISIBLE);
                fragmentClass = SubmittalsFragment.class;
                break;
            case "78":
                filterView2.setVisibility(View.VISIBLE);
                FREGMENT_POSITION = 108;
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = BillsFragment.class;
                break;
            case "87":
            case "88":
                FREGMENT_POSITION = 88;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = OpportunitiesFragment.class;
                break;
            // Module "132" loads no screen. It only shows a toast that the module is available
            // only on the web.
            case "132":
                showToast(languageHelper.getStringFromString(name) + " is only accessible in the web panel.");
                break;
            default:
                break;
        }

        // Keys handled here either have no id case above or need a different screen than their id
        // gives.
        switch (moduleKey) {
            case "submit_bug":
                FREGMENT_POSITION = 106;
                submitBug();
                break;
            case "incidents":
                FREGMENT_POSITION = 11;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = IncidentsMergeFragment.class;
                break;
            case "user_setting":
                if (!openUserSetting) {
                    openUserSetting = true;
                    startActivityForResult(new Intent(this, UserSettingActivity.class), 7);
                    FREGMENT_POSITION = 22;
                    switchBack();
                }
                break;
            case "crew_schedule":
                FREGMENT_POSITION = 107;
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = CrewScheduleFragment.class;
                break;
            case "refer_us":
                FREGMENT_POSITION = 999;
                referUs();
                break;
            case "app_setting":
                FREGMENT_POSITION = 25;
                title.setText(languageHelper.getStringFromString("Company Settings"));
                fragmentClass = SettingSuggetionFragment.class;
                break;
            case "project_permits":
                FREGMENT_POSITION = 109;
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = PermitsFragment.class;
                break;
            case "database_items":
                FREGMENT_POSITION = 30;
                title.setText(languageHelper.getStringFromString(name));
                fragmentClass = CostItemDatabaseFragment.class;
                break;
            default:
                break;
        }
        // The drawer closes and the module id is recorded before the fragment is placed, even when
        // no fragment is loaded.
        hideDrawer();
        curruntFragmentModualId = moduleId;
        if (fragmentClass != null) {
            try {
                // newInstance needs a public no-argument constructor. If it fails, the error is
                // printed and nothing is shown.
                fragment = (Fragment) fragmentClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            Fragment finalFragment = fragment;
            // Posting defers the transaction to the next pass of the main thread, after the back
            // stack has been popped.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (finalFragment != null) {
                    if (params != null) {
                        Bundle bundle = new Bundle();
                        // Fragments read their filter JSON from status_key and whether they were
                        // opened from the dashboard from from_dashboard. Without params, neither
                        // is set.
                        bundle.putString("status_key", params.toString());
                        bundle.putBoolean("from_dashboard", isDashboard);
                        finalFragment.setArguments(bundle);
                    }
                    // For the leads variant of the directory, leads is added to any existing
                    // arguments so the filter values are kept.
                    if (moduleId.equals("71")) {
                        Bundle bundle = finalFragment.getArguments();
                        if (bundle == null) {
                            bundle = new Bundle();
                        }
                        bundle.putBoolean("leads", true);
                        finalFragment.setArguments(bundle);
                    }
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // A dashboard placed in flContent also gets the "dashboard" tag, so
                    // getDashBoardFragment finds it there.
                    if (finalFragment instanceof DashBoardFragment2) {
                        transaction.replace(R.id.flContent, finalFragment, "dashboard");
                    } else {
                        transaction.replace(R.id.flContent, finalFragment);
                    }
                    transaction.commitAllowingStateLoss();

                    // Tag 1 marks the module frame as in view, which hideSearch and setHomeBtn
                    // read.
                    flContent.setTag(1);
                    flContent.setVisibility(View.VISIBLE);
                    flContent2.setVisibility(View.GONE);
                    setHomeBtn();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the server to end this device's session, sending the push token id, the device
     * ANDROID_ID and the current company and user ids. Any reply clears notifications and, unless
     * forced, runs the full local logout. A network failure shows an error and logs nothing out.
     * The forced path runs logoutOnly itself.
     */
    public void logoutAPI(boolean isForceLogout) {

        hideDrawer();
        startprogressdialog();
        HashMap<String, String> mapOption = new HashMap<>();
        mapOption.put("op", "logout_user");
        mapOption.put("token_id", application.getTokenId());
        mapOption.put("hardware_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        mapOption.put("original_company_id", application.getCompany_id());
        mapOption.put("original_user_id", application.getUser_id());
        mAPIService.update_sort_method(mapOption).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                MyFirebaseMessagingService.clearNotifications(getApplicationContext());
                // With isForceLogout true, the local cleanup has already been done by logoutOnly.
                if (!isForceLogout) {
                    Logout();
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(MainActivity.this, t);
            }
        });
    }


    /**
     * Loads the whole directory, leads included, for offline use and the shared lists. It sends a
     * fixed set of type ids and a filter with empty group and service and status "0". On success
     * the data goes to the offline store, and the group details, service details and full list go
     * into ConstantData. The narrower lists are then built off the main thread. A failure or a
     * reply other than success dismisses the sync notification.
     */
    public void getDirectoryListWithLead(boolean isPushApi) {
        loginData();
        isApiCallDirectory = true;
        ArrayList<String> type = new ArrayList<>();
        type.add("2");
        type.add("3");
        type.add("4");
        type.add("22");
        type.add("23");
        type.add("204");

        ArrayList<JsonObject> filterList = new ArrayList<>();
        JsonObject jsonElements = new JsonObject();
        jsonElements.addProperty("group", "");
        jsonElements.addProperty("service", "");
        jsonElements.addProperty("status", "0");
        filterList.add(jsonElements);
        try {
            mAPIService.get_directories("get_directories", type, filterList, application.getCompany_id(), application.getUser_id(), "1", "1", "1").enqueue(new Callback<EmployeeData>() {
                @Override
                public void onResponse(Call<EmployeeData> call, Response<EmployeeData> response) {
                    isApiCallDirectory = false;
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                            // isPushApi tells the offline store whether this load is part of the
                            // offline batch sync started in getSyncOfflineData.
                            offlineViewModel.addDirectory(response.body().getData(), ConstantData.mainActivity, isPushApi);
                            // Groups are replaced only when the reply has at least one. An empty
                            // or missing list keeps the old ConstantData.myGroup.
                            if (response.body().getGroupDetails() != null && !response.body().getGroupDetails().isEmpty()) {
                                ConstantData.myGroup = response.body().getGroupDetails();
                            }
                            if (response.body().getServiceDetails() != null) {
                                ConstantData.serviceDetails = response.body().getServiceDetails();
                            }
                            ConstantData.directoryAllListwithLeads = response.body().getData();
                            // The derived lists are replaced with empty ones before the task fills
                            // them. Code that reads them during the fill sees empty lists.
                            ConstantData.directoryAllList = new ArrayList<>();
                            ConstantData.employeesAllList = new ArrayList<>();
                            ConstantData.customerAllList = new ArrayList<>();
                            final List<Employee> source = ConstantData.directoryAllListwithLeads;
                            TaskRunner runner = new TaskRunner();
                            runner.executeAsync(new TaskExecutor() {
                                @Override
                                public Object call() {
                                    ArrayList<Employee> directoryList = new ArrayList<>();
                                    ArrayList<Employee> employeesList = new ArrayList<>();
                                    ArrayList<Employee> customerList = new ArrayList<>();
                                    for (int d = 0; d < source.size(); d++) {
                                        Employee employee = source.get(d);
                                        if (!employee.getType().equalsIgnoreCase("204")) {
                                            directoryList.add(employee);
                                        }
                                        if (employee.getType().equalsIgnoreCase("2") || employee.getType().equalsIgnoreCase("3")) {
                                            employeesList.add(employee);
                                        }
                                        if (employee.getType().equalsIgnoreCase("3")) {
                                            customerList.add(employee);
                                        }
                                    }
                                    // The finished lists are published together at the end, so
                                    // readers never see a list that is only partly filled.
                                    ConstantData.directoryAllList = directoryList;
                                    ConstantData.employeesAllList = employeesList;
                                    ConstantData.customerAllList = customerList;
                                    return null;
                                }
                            });
                        } else {
                            NotificationUtils.INSTANCE.dismissSyncNotification(ConstantData.mainActivity);
                        }
                    }
                }

                @Override
                public void onFailure(Call<EmployeeData> call, Throwable t) {
                    isApiCallDirectory = false;
                    NotificationUtils.INSTANCE.dismissSyncNotification(ConstantData.mainActivity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the rating type to the server with no result handling.
     */
    public void RateAppUpdate(String type) {
        loginData();
        try {
            mAPIService.rate_app("added_app_rate", application.getCompany_id(), application.getUser_id(), type).enqueue(new Callback<UpdateTokenResponseData>() {
                @Override
                public void onResponse(Call<UpdateTokenResponseData> call, Response<UpdateTokenResponseData> response) {
                }

                @Override
                public void onFailure(Call<UpdateTokenResponseData> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the total unread team chat count and shows it on the dashboard bubble.
     * While one request is pending, further calls return at once.
     */
    public void updateChatMessageCount() {
        if (isMsgCoutApiCall) {
            return;
        }
        isMsgCoutApiCall = true;
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_company_unread_msg_count");
        new PostRequest(this, params, false, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String responce) {
                try {
                    // The flag is reset only in the success callback, before parsing, so a reply
                    // that fails to parse does not block later refreshes.
                    isMsgCoutApiCall = false;
                    MessageUnReadModel data = new Gson().fromJson(responce, MessageUnReadModel.class);
                    if (data != null && data.getSuccess().equalsIgnoreCase("1")) {
                        updateBubble(data.getTotal_unread_msg_count());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * The bubble lives on the dashboard in flContent2. When that frame holds no dashboard, the
     * count is dropped.
     */
    private void updateBubble(String bubbleCount) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flContent2);
        if (fragment instanceof DashBoardFragment2) {
            ((DashBoardFragment2) fragment).updateBubble(bubbleCount);
        }
    }


    /**
     * Saves the module's list filter on the server and discards the reply. The overload below
     * passes a listener through for callers that need the reply.
     */
    public void updateFilter(Modules module, JSONObject param) {
        CommonApisCalls.updateModuleFilters(this, module, param, response -> {

        });
    }

    /**
     * Same as updateFilter, but through the updateModuleFiltersST call.
     */
    public void updateFilterSt(Modules module, JSONObject param) {
        CommonApisCalls.updateModuleFiltersST(this, module, param, response -> {

        });
    }

    public void updateFilter(Modules module, JSONObject param, CommonApisCalls.DefaultResponseListener listener) {
        CommonApisCalls.updateModuleFilters(this, module, param, listener);
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e(TAG, "onConfigurationChanged: ");
    }

    /**
     * Sends the company note to the server for a push notification to users, and shows the
     * server's message or an error. The modules argument is not read.
     */
    public void sendCorporateNotePushNotification(Modules modules, String company_note) {
        try {
            startprogressdialog();
            HashMap<String, String> mapOption = new HashMap<>();
            mapOption.put("op", "send_corporate_note_notification");
            mapOption.put("company_id", application.getCompany_id());
            mapOption.put("company_note", company_note);
            mapOption.put("user_id", application.getUser_id());
            mAPIService.update_company_note(mapOption).enqueue(new Callback<ResponseData>() {
                @Override
                public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        ContractorApplication.showToast(MainActivity.this, response.body().getMessage(), true);
                    }
                }

                @Override
                public void onFailure(Call<ResponseData> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(MainActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard whenever the screen loses the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        BaseActivity.hideSoftKeyboardRunnable(this);
    }


    /**
     * Saves the chosen dashboard shortcuts on the server. Once any reply arrives, the dashboard
     * adapter shows the new shortcut set, whatever the reply status. A network failure shows an
     * error.
     */
    public void updateShortCut(String type) {
        try {
            startprogressdialog();
            HashMap<String, String> mapOption = new HashMap<>();
            mapOption.put("op", "update_dashboard_shortcuts");
            mapOption.put("company_id", application.getCompany_id());
            mapOption.put("dashboard_shortcuts", type);
            mapOption.put("user_id", application.getUser_id());
            mAPIService.update_company_note(mapOption).enqueue(new Callback<ResponseData>() {
                @Override
                public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                    stopprogressdialog();

                    try {
                        if (getDashBoardFragment() instanceof DashBoardFragment2) {
                            ((DashBoardFragment2) getDashBoardFragment()).dashBordAdapter.updateShortCut(type);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ResponseData> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(MainActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null tag or tag 0 means the dashboard is in view: the video button shows and home hides. A
     * module screen reverses this.
     */
    public void setHomeBtn() {
        if (flContent.getTag() == null || flContent.getTag().equals(0)) {
            videoBtn.setVisibility(View.VISIBLE);
            homeBtn.setVisibility(View.GONE);
        } else {
            videoBtn.setVisibility(View.GONE);
            homeBtn.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Replaces the search and menu area with a back bar whose button passes back presses to the
     * time card fragment, if it exists. timeCardOUT restores the normal bar.
     */
    public void timeCardIN() {
        backLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        backButton.setOnClickListener(v -> {
            if (ConstantData.timeCardFragment != null) {
                ConstantData.timeCardFragment.onBackClick();
            }
        });

    }

    /**
     * Restores the normal toolbar. homeScreen also calls this.
     */
    public void timeCardOUT() {
        backLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the toolbar time card counter. This assumes the main layout with tvTimeCardCounter is
     * set.
     */
    public void timecardcheck() {
        AppCompatTextView timerText = findViewById(R.id.tvTimeCardCounter);
        timerText.setVisibility(View.VISIBLE);
    }

    private void showCompanyPopup() {
    }


}
