/*
 * Runs the signed-in main screen. It has a toolbar with global search, a drawer on the end side,
 * and two stacked containers: flContent2 holds the dashboard and flContent holds the module screen
 * chosen last. Startup ends in loadView, reached from onPostCreate or from the re-login that
 * bindData starts. loadView wires the views, prefetches shared lists and follows deep links
 * carried by the launching intent. Module navigation runs through menuClick, menuViewAll and
 * selectDrawerItem, which turn a module id or key into a fragment class and a FREGMENT_POSITION
 * value. Retrofit callbacks fill static caches on ConstantData and state on the application
 * object, and other screens read from both.
 */
package com.torvenor.dashboard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.AbsTimerBaseActivity;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.MakeSuggestion;
import com.torvenor.activity.WebViewActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.TaskExecutor;
import com.torvenor.common.TaskRunner;
import com.torvenor.cost_item_database.CostItemDatabaseFragment;
import com.torvenor.dashboard.dashboard2.DashBoardFragment2;
import com.torvenor.dashboard.dashboard2.FragmentMenuDrawer;
import com.torvenor.dialog_activity.SendEmailActivity;
import com.torvenor.files_photos.ImageSharingActivity;
import com.torvenor.form_checklist.AddCompanyFormsListActivity;
import com.torvenor.fragment.BillsFragment;
import com.torvenor.fragment.Calendarfragment;
import com.torvenor.fragment.ChangeOrdersFragment;
import com.torvenor.fragment.CorrespondanceFragment;
import com.torvenor.fragment.CrewScheduleFragment;
import com.torvenor.fragment.DailyLogsFragment;
import com.torvenor.fragment.DirectoryFragment;
import com.torvenor.fragment.EmployeeWritupsFragment;
import com.torvenor.fragment.EquipmentLogFragment;
import com.torvenor.fragment.EstimateFragment;
import com.torvenor.fragment.ExpenseFragment;
import com.torvenor.fragment.FileAndPhotosFragment;
import com.torvenor.fragment.FormsAndCheckListFragment;
import com.torvenor.fragment.IncidentsMergeFragment;
import com.torvenor.fragment.InspectionFragment;
import com.torvenor.fragment.InvoiceMargeFragment;
import com.torvenor.fragment.NotesFragment;
import com.torvenor.fragment.OpportunitiesFragment;
import com.torvenor.fragment.PaymentFragment;
import com.torvenor.fragment.PermitsFragment;
import com.torvenor.fragment.ProjectsFragment;
import com.torvenor.fragment.PunchListFragment;
import com.torvenor.fragment.PurchaseOrderFragment;
import com.torvenor.fragment.ReportFragment;
import com.torvenor.fragment.SafetyMettingFragment;
import com.torvenor.fragment.ScheduleFragment;
import com.torvenor.fragment.ServiceTicketsFragment;
import com.torvenor.fragment.SettingSuggetionFragment;
import com.torvenor.fragment.SubContractsFragment;
import com.torvenor.fragment.SubmittalsFragment;
import com.torvenor.fragment.TimeCardFragment;
import com.torvenor.fragment.TodosFragment;
import com.torvenor.fragment.VehicleLogsFragment;
import com.torvenor.fragment.WorkOrderFragment;
import com.torvenor.handler.ThreadHandler;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeData;
import com.torvenor.model.FileExtentionResponce;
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
import com.torvenor.notification.NotificationKTActivity;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.service.APIService;
import com.torvenor.service.MyFirebaseMessagingService;
import com.torvenor.teamchat.NewCompanyChatActivity;
import com.torvenor.teamchat.TeamChatPreviewActivity;
import com.torvenor.user_settings.UserSettingActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.Preferences;
import com.torvenor.utility.SharedPreferenceHelper;
import com.torvenor.utility.SubmitBugActivity;
import com.torvenor.utility.WebViewPopUpActivity;
import com.ferfalk.simplesearchview.SimpleSearchView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.zoho.salesiqembed.ZohoSalesIQ;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends the timer base activity so that running time-card broadcasts arrive in onTimeCardUpdate.
 * onCreate publishes the live activity through the static instance and finalContex fields, so
 * other classes can call back into it.
 */
public class MainActivity extends AbsTimerBaseActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    public static final int API_REQ_DELAY = 3000;

    /**
     * Static context assigned in onCreate. openSearchItem uses it as the target for its "Data not
     * found." toast.
     */
    public static Context finalContex;
    private APIService mAPIService;

    public Preferences pref;
    public SimpleDateFormat formatter;
    /**
     * Only assigned here and compared nowhere in this class. The global project is held in
     * selectedProject below.
     */
    public Employee selectedCustomer = null;
    /**
     * The global project now in effect. It is rebuilt from each successful update_global_project
     * response and set to null when the server returns an empty project id.
     * updateGlobalProjectDrawer can also replace it directly. While it is non-null, menuClick
     * waits 500 ms before navigating.
     */
    public ProjectData selectedProject;

    /**
     * Assigned in onCreate, so it refers to the most recently created MainActivity and is null
     * until the first one is created.
     */
    static MainActivity instance;

    public ImageView searchBtn;
    public ImageView iv_recent_history;
    private ImageView my_custom_icon;

    /**
     * First column of the search row tapped last. A tap on a row whose data list is empty leaves
     * the value from the previous tap in place.
     */
    public String searchID = "";
    /**
     * While true, menuClick, menuViewAll and selectDrawerItem leave the search panel open instead
     * of calling hideSearch. openSearchItem resets it to false when the tapped row has no id.
     */
    public boolean isSearch = false;
    public ImageView videoBtn;
    public ImageView homeBtn;

    /**
     * Number of the screen now shown. homeScreen and switchBack set 2 for the dashboard, and
     * selectDrawerItem sets one value per module, for example 16 for time cards. onTimeCardUpdate
     * tests for 16, onBackPressed tests for 2, and additionalItemCustomer can preset it before
     * navigating.
     */
    public int FREGMENT_POSITION = 0;

    public TextView title;
    private Toolbar toolbar;
    public DrawerLayout mDrawer;

    public RelativeLayout filterLayout;
    public LinearLayout listMenu;
    public RelativeLayout filterView2;

    RelativeLayout serachView;
    AnimatedRecyclerView serachList;
    public ArrayList<SearchData> searchData;
    FrameLayout flContent;
    FrameLayout flContent2;
    TextView txtNoResults;
    /**
     * Starts at "275". initView replaces it with the type_id of the first user-data type whose key
     * is estimate_status_key, if such a type exists.
     */
    public String customStatusTypeKey = "275";
    private SimpleSearchView simpleSearchView;

    LinearLayout layoutDemo;
    public TextView expireText;
    /**
     * Set on the first call to getUpdateVersion, so the update dialog opens at most once for this
     * activity instance.
     */
    boolean appopen = false;

    public LanguageHelper languageHelper;

    /**
     * Filled by statusToDo: a "Select Approval Type" placeholder at index 0, followed by the
     * server's estimate approval types.
     */
    ArrayList<Types> estimateStatusList = new ArrayList<>();
    /**
     * The `which` id passed to the last selectDrawerItem call, or "dashboard" after homeScreen or
     * switchBack. updateGlobalProject tests it for "61", the id that selectDrawerItem maps to
     * ScheduleFragment.
     */
    String curruntFragmentModualId = "";

    LinearLayout listLayout;
    ImageButton disableView;
    LinearLayout menuLayout;

    LinearLayout backLayout, searchLayout;
    ImageView backButton;
    /**
     * Filled from the launching intent's extras in loadView. When both are non-null, loadView
     * opens that record.
     */
    String id = null, module_key = null;
    /**
     * The module matched for a push notification in handleNotificationIntent. It is reset to null
     * before each match.
     */
    Modules redirectModule = null;
    LoginUserData loginUserData;

    /**
     * openUserSetting stops selectDrawerItem from launching UserSettingActivity twice before a
     * result comes back. onActivityResult clears all five flags.
     */
    boolean openProject = false, openDirectory = false, openEmployee = false, openVehicle = false, openUserSetting = false;


    /**
     * Returns whichever MainActivity ran onCreate most recently, or null if none has.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Drives the toolbar time-card counter from the broadcast's "action" extra. time_update, pause
     * and break show the counter, and stop hides it. refreshAll leaves the visibility alone and
     * asks the dashboard fragment to reload its time card. For any other action, a "time" extra is
     * appended to the translated label, so time "01:20" displays "Time Card 01:20". While the
     * time-card screen is showing, the counter is hidden and the same intent is passed to that
     * fragment.
     */
    @Override
    public void onTimeCardUpdate(Intent intent) {
        try {
            if (intent.hasExtra("action")) {
                String action = intent.getStringExtra("action");
                // The counter may be absent from the current layout. In that case findViewById
                // returns null and the whole update is skipped.
                AppCompatTextView tvTimeCardCounter = findViewById(R.id.tvTimeCardCounter);
                if (tvTimeCardCounter != null) {
                    // A local helper, separate from the languageHelper field, translates the "Time
                    // Card" label, so the label works even before onPostCreate or bindData has set
                    // the field.
                    LanguageHelper languageHelper = new LanguageHelper(context, "LocalBroadCastHelper");
                    if (action.equalsIgnoreCase("time_update")) {
                        tvTimeCardCounter.setVisibility(View.VISIBLE);
                    } else if (action.equalsIgnoreCase("stop")) {
                        tvTimeCardCounter.setVisibility(View.GONE);
                    } else if (action.equalsIgnoreCase("pause") || action.equalsIgnoreCase("break")) {
                        tvTimeCardCounter.setVisibility(View.VISIBLE);
                    }
                    // refreshAll matches none of the visibility branches above, so it changes only
                    // the dashboard data and never the counter text.
                    if (action.equalsIgnoreCase("refreshAll")) {
                        if (ConstantData.dashBoardFragment2 != null) {
                            ConstantData.dashBoardFragment2.getTimeCard(false);
                        }
                    } else if (intent.hasExtra("time")) {
                        String time = intent.getStringExtra("time");
                        if (!checkIsEmpty(time)) {
                            tvTimeCardCounter.setText(languageHelper.getStringFromString("Time Card") + " " + time);
                        }
                    }
                    // The listener is set again on every broadcast. A tap on the counter opens the
                    // running time card.
                    tvTimeCardCounter.setOnClickListener(view -> openCurrentRunningTimeCard());
                    // 16 is the position selectDrawerItem assigns to TimeCardFragment. On that
                    // screen the fragment receives the broadcast itself, and the toolbar counter
                    // stays hidden.
                    if (FREGMENT_POSITION == 16) {
                        tvTimeCardCounter.setVisibility(View.GONE);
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
     * Cleared in onStart when the app is in the foreground.
     */
    boolean isUpdateTimeCard = false;

    /**
     * The order of steps matters. findMainViews must run before bindData and handlePush, because
     * bindData calls homeScreen, which reads iv_recent_history, flContent and the search view
     * right away. The static handles are set first so that callbacks started later can find this
     * activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        finalContex = this;
        instance = this;
        pref = new Preferences(getApplicationContext());
        ConstantData.mainActivity = this;
        mAPIService = ConstantData.getAPIService();
        application.getUserData();
        loginUserData = application.getLoginUserData();
        try {
            String date_added = "";
            // date_added comes from the company_settings JSON. If it or any step of the chain is
            // missing, the exception skips initMixPanel entirely rather than initialising it with
            // an empty date.
            date_added = loginUserData.getData().getCompany_settings().get("date_added").getAsString();
            application.initMixPanel(application.getLoginUser(), date_added);
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideSoftKeyboardRunnable(this);
        findMainViews();
        title.setText(getString(R.string.cf_app_name));
        // The activity reaches loadView by one of two paths. With the "LoggedIn" extra,
        // onPostCreate calls it. Without that extra, bindData re-logs in and loginUser calls it
        // once the login succeeds or the server cannot be reached; a refused login logs out.
        bindData(getIntent());
        handlePush(getIntent());
    }

    /**
     * The four extras default to empty strings. They are overwritten, possibly with null, only
     * when module_id or moduleKey is present. A push carrying neither keeps moduleKey empty and
     * never reaches companyChat.
     */
    private void handlePush(Intent intent) {
        if (intent.hasExtra("fromPush")) {
            String moduleKey = "";
            String module_id = "";
            String NotificationType = "";
            String item_id = "";
            if (intent.hasExtra("module_id") || intent.hasExtra("moduleKey")) {
                module_id = intent.getStringExtra("module_id");
                item_id = intent.getStringExtra("item_id");
                moduleKey = intent.getStringExtra("moduleKey");
                NotificationType = intent.getStringExtra("NotificationType");
            }

            // Only pushes whose moduleKey is company_chat open team chat from here.
            // handleNotificationIntent deliberately does nothing for that key, so a chat push is
            // handled once.
            if (module_id != null && "company_chat".equalsIgnoreCase(moduleKey)) {
                companyChat(true, item_id, NotificationType);
            }

        }

    }

    /**
     * Runs only for intents marked LoggedIn, which arrive straight after an interactive sign-in.
     * It creates languageHelper before loadView reaches initView, which uses it for the search
     * hint. It offers the rating prompt and builds the screen. With no stored login user, it
     * finishes the activity instead.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getIntent().hasExtra("LoggedIn")) {
            languageHelper = new LanguageHelper(this, getClass());
            if (application.getLoginUser() != null) {
                application.setCustomFieldModule(application.getModule("custom_fields"));
                // firstDate holds today's date and lastDate holds the date with its day moved to
                // 1. They are equal only on the first day of the month: on 01/03 both read 01/03,
                // while on 15/03 they differ and no prompt appears.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.DATE, 1);
                SimpleDateFormat parseFormat = new CustomDateFormat("dd/MM/yyyy");
                String firstDate = parseFormat.format(new Date().getTime());
                String lastDate = parseFormat.format(cal.getTime());
                // The prompt also requires checkIdIsEmpty to report both the has_rated_android and
                // refer_app_to_others flags of the login user as empty.
                if (checkIdIsEmpty(application.getLoginUser().getHas_rated_android()) && checkIdIsEmpty(application.getLoginUser().getRefer_app_to_others()) && firstDate.equalsIgnoreCase(lastDate)) {
                    handleRatingPopup();
                }
                loadView();
            } else
                finish();
        }
    }


    /**
     * Resets to the dashboard first. For an intent without LoggedIn, it restores company id, user
     * id and language from the stored login user when either id is empty. It then loads the
     * language strings and logs in again in the background with the saved credentials.
     * callLanguage reports success even on a network failure, so the re-login always follows. Any
     * exception, such as having no stored login user, logs the user out.
     */
    private void bindData(Intent intent) {
        homeScreen();
        try {
            if (!intent.hasExtra("LoggedIn")) {
                if (application.getCompany_id().isEmpty() || application.getUser_id().isEmpty()) {
                    application.setCompany_id(application.getLoginUser().getCompany_id());
                    application.setLanguage(application.getLoginUser().getLanguage());
                    application.setUser_id(application.getLoginUser().getUser_id());
                    application.setUse_gps_for_time_card(application.getSettings().getUse_gps_for_time_card());
                }
                // loginUser is called with isAppOpen and isOpenDshBrd both true. The result can
                // therefore show the rating prompt, and it ends in loadView or, on a refused
                // login, in Logout.
                callLanguage(application.getLoginUser().getLanguage(), false, new CommonApisCalls.DefaultErrorResponseListener() {
                    @Override
                    public void onSuccess(String message) {
                        if (application.getLoginUser() != null) {
                            languageHelper = new LanguageHelper(MainActivity.this, getClass());
                            loginUser(application.getLoginUser().getUsername(), application.getLoginUser().getPassword(), true, true);
                        }
                    }

                    @Override
                    public void onError(String exception) {

                    }
                });
            } else {
                // With LoggedIn, the login has just happened, so only the Firebase listener is
                // registered here. onPostCreate builds the screen.
                application.registerFirebaseListener();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logout();
        }
    }

    /**
     * Both the success and the failure of the language request call the listener's onSuccess with
     * an empty message, so callers carry on whether or not fresh strings arrived. onError is not
     * called from this method.
     */
    public void callLanguage(String lang, boolean isRefresh, CommonApisCalls.DefaultErrorResponseListener errorResponseListener) {
        application.getLanguageJson(this, isRefresh, lang, application.getUser_id(), application.getCompany_id(), new PostRequest.RequestResponseErrorListenerJSON() {
            @Override
            public void onSuccess(JSONObject json) {
                if (errorResponseListener != null) {
                    errorResponseListener.onSuccess("");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (errorResponseListener != null) {
                    errorResponseListener.onSuccess("");
                }
            }
        });
    }

    /**
     * Registers the UpdateGlobalProject receiver, which onDestroy unregisters, builds the views
     * and asks the dashboard fragment for its data. It then follows the launching intent. A
     * redirect_to_timecard of "1" opens Time Cards, id plus module_key extras open that record,
     * shareFileOtherApp passes the intent to the image-sharing screen, and notification extras are
     * dispatched last.
     */
    public void loadView() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mUpdateGlobalProject, new IntentFilter("UpdateGlobalProject"));
        initView();

        // The cast throws when no fragment is tagged "dashboard" yet. The exception is caught, so
        // the dashboard loads its data on its own path instead.
        try {
            ((DashBoardFragment2) getDashBoardFragment()).getDashBoardData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (application.getLoginUser() != null && application.getLoginUser().getRedirect_to_timecard().equalsIgnoreCase("1")) {
                application.setUpdateDashboard(true);
                // "5" is the id that selectDrawerItem maps to TimeCardFragment. setUpdateDashboard
                // is set before navigating away from the dashboard.
                selectDrawerItem("5", "time_cards", "Time Cards", null, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (application.getLoginUser() != null) {
            try {
                // Only the registration call is guarded. The email and display name below are set
                // even when registration throws.
                ZohoSalesIQ.registerVisitor(application.getLoginUser().getUser_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            ZohoSalesIQ.Visitor.setEmail(application.getLoginUser().getEmail()); //Register Visitor Email
            ZohoSalesIQ.Visitor.setName(application.getLoginUser().getDisplay_name());
        }
        boolean isFileFromDirectShareOption = false;
        // getExtras returns null when the intent has no extras. Each read below is wrapped
        // separately, so a null bundle leaves isFileFromDirectShareOption false and id and
        // module_key null.
        Bundle bundle = getIntent().getExtras();
        try {
            isFileFromDirectShareOption = bundle.getBoolean("shareFileOtherApp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            id = bundle.getString("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            module_key = bundle.getString("module_key");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A record opens only when both extras are present. A single extra is ignored.
        if (id != null && module_key != null) {
            openModualItem(module_key, id);
        }
        if (isFileFromDirectShareOption) {
            Intent i = new Intent(this, ImageSharingActivity.class);
            if (getIntent() != null) {
                i.putExtras(getIntent());
            }
            i.putExtra("OthereApp", true);
            // Request code 1007 makes onActivityResult call finishAffinity whatever the result, so
            // leaving the sharing screen closes the whole task.
            startActivityForResult(i, 1007);
        }
        // Runs last, after the views exist, because push handling can call menuClick and
        // selectDrawerItem, which need the drawer and the containers.
        handleNotificationIntent(getIntent());


    }

    /**
     * onStart runs on every return to the foreground. The isRegistered check keeps EventBus from
     * rejecting a second registration of the same subscriber. onDestroy unregisters it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: " + ContractorApplication.isAppIsInBackground(this));
        if (isUpdateTimeCard && !ContractorApplication.isAppIsInBackground(this)) {
            isUpdateTimeCard = false;
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregistering before registering leaves exactly one registration however often onResume
     * runs. LocalBroadcastManager ignores unregistering a receiver it does not hold.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " + ContractorApplication.isAppIsInBackground(this));
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mUpdateChatBubbleBroadcastReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(mUpdateChatBubbleBroadcastReceiver, new IntentFilter("UpdateChatBubble"));
    }

    /**
     * setIntent is not called, so getIntent keeps returning the launching intent. Only these two
     * handlers see the new extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNotificationIntent(intent);
        handlePush(intent);
    }

    FragmentMenuDrawer fragmentMenuDrawer;

    /**
     * Looks up the drawer fragment declared in the layout. It stays null when none is found, and
     * every user checks for null.
     */
    private void setUpDrawer() {
        fragmentMenuDrawer = (FragmentMenuDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
    }

    /**
     * Refreshes the drawer's translations and menu entries. initView, a successful loginUser and a
     * refused menu reorder all call it. The custom toolbar icon opens the drawer.
     */
    public void setUpMenu() {
        if (fragmentMenuDrawer != null) {
            fragmentMenuDrawer.updateLanguage();
            fragmentMenuDrawer.setUpDrawerMenu();
        }
        my_custom_icon.setOnClickListener(v -> showDrawer());
    }

    /**
     * Forwards the global project to the drawer so it can display the project. A null project is
     * passed through as is.
     */
    public void setGlobalProject(ProjectData data) {
        if (fragmentMenuDrawer != null) {
            fragmentMenuDrawer.setGlobalProject(data);
        }
    }

    /**
     * Opens the project picker with request code 2222. onActivityResult handles result code 10 by
     * sending the project that the picker left in application.getProjectAndType to the server.
     */
    public void selectGlobalProject() {
        hideDrawer();
        Intent intent = new Intent(this, ProjectSelectionDialog.class);
        intent.putExtra("whichScreen", "main_activity");
        startActivityForResult(intent, 2222);
    }

    /**
     * The drawer is attached to the END edge. Both showDrawer and hideDrawer test that edge before
     * changing it, so repeated calls do nothing.
     */
    private void showDrawer() {
        DrawerLayout menu = findViewById(R.id.drawer_layout);
        if (!menu.isDrawerOpen(Gravity.END)) {
            menu.openDrawer(Gravity.END);
        }

    }

    public void hideDrawer() {
        DrawerLayout menu = findViewById(R.id.drawer_layout);
        if (menu.isDrawerOpen(Gravity.END)) {
            menu.closeDrawer(Gravity.END);
        }
    }

    /**
     * Replaces the drawer's menu list with the filter panel before opening the drawer. The drawer
     * listener in initView swaps the two back when the drawer closes.
     */
    public void showFilter() {
        filterLayout.setVisibility(View.VISIBLE);
        listMenu.setVisibility(View.GONE);
        showDrawer();

    }

    /**
     * Handles actions and extras that can arrive both at launch, through loadView, and later,
     * through onNewIntent. isForceLogin repeats bindData's re-login. OpenTimeCard opens the
     * running card. OpenNewTimeCard opens Time Cards with an action JSON, but only when the
     * module's can_write is non-empty. A fromPush extra opens the pushed item. Otherwise an
     * openBrowser extra opens that address in the in-app browser.
     */
    private void handleNotificationIntent(Intent intent) {
        if (intent.hasExtra("isForceLogin")) {
            try {
                bindData(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("OpenTimeCard")) {
            openCurrentRunningTimeCard();
        }
        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("OpenNewTimeCard")) {
            Modules modules = getModule("time_cards");
            if (modules != null && !checkIdIsEmpty(modules.getCan_write())) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("action", "OpenNewTimeCard");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                menuClick(modules, false, jsonObject);
            }
        }
        // In the push branch, a missing module_id or moduleKey extra stays null. A push with
        // neither extra leaves both empty, matches no module and opens nothing.
        if (intent.hasExtra("fromPush")) {
            String moduleKey = "";
            String module_id = "";
            String item_id = "";
            if (intent.hasExtra("module_id") || intent.hasExtra("moduleKey")) {
                module_id = intent.getStringExtra("module_id");
                item_id = intent.getStringExtra("item_id");
                moduleKey = intent.getStringExtra("moduleKey");
            }
            // Company chat pushes are opened by handlePush, so this branch does nothing for them.
            if (module_id != null && "company_chat".equalsIgnoreCase(moduleKey)) {
            } else if (item_id != null && !item_id.equalsIgnoreCase("")) {
                // The match starts from null each time, so a push that matches no module cannot
                // reuse the module matched by an earlier push.
                redirectModule = null;
                ArrayList<Modules> modulesArrayList = application.getUserData().getModules();
                // Stops at the first match. With a module_id, it compares ids after the remapping
                // described below. With only a moduleKey, it compares keys. For example, module_id
                // "24" is compared as "3" and selects the module whose id is "3".
                for (int i = 0; i < modulesArrayList.size(); i++) {
                    Modules modules = modulesArrayList.get(i);
                    if (module_id != null && !module_id.isEmpty()) {
                        // these module ids are matched against the directory module (3), 90 against projects (1)
                        String matchModuleId = module_id;
                        if (module_id.equalsIgnoreCase("22") ||
                                module_id.equalsIgnoreCase("23") ||
                                module_id.equalsIgnoreCase("24") ||
                                module_id.equalsIgnoreCase("25") ||
                                module_id.equalsIgnoreCase("38") ||
                                module_id.equalsIgnoreCase("72")) {
                            matchModuleId = "3";
                        }
                        if (module_id.equalsIgnoreCase("90")) {
                            matchModuleId = "1";
                        }
                        if (matchModuleId.equalsIgnoreCase(modules.getModule_id())) {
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
                // A push that carried only moduleKey takes its id from the matched module, so
                // openModualItem still receives an id.
                if (module_id == null) {
                    if (redirectModule != null) {
                        module_id = redirectModule.getModule_id();
                    }
                }

                try {
                    if (!moduleKey.equalsIgnoreCase("employees") && !moduleKey.equalsIgnoreCase("customers") && !moduleKey.equalsIgnoreCase("contractors") && !moduleKey.equalsIgnoreCase("vendors") && !moduleKey.equalsIgnoreCase("misc_contacts")) {
                        module_id.equalsIgnoreCase("leads");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The item opens only when the matched module's can_read is non-empty.
                // openModualItem opens the record, and menuClick then opens that module's list.
                if (redirectModule != null && !checkIdIsEmpty(redirectModule.getCan_read())) {
                    if (module_id != null) {
                        openModualItem(module_id, item_id);
                        if (redirectModule != null) {
                            menuClick(redirectModule, false, null);
                        }
                    }
                }
            }
        } else if (intent.hasExtra("openBrowser")) {
            try {
                openBrowser(intent.getStringExtra("openBrowser"), getResources().getString(R.string.cf_app_name), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects the ids of types whose key is project_type_key or project_status_key, joins them
     * with commas (ids 7 and 9 become "7,9") and requests their custom data for the projects
     * module. A successful reply replaces ConstantData.projectTypeArray. A failure leaves the
     * earlier array in place. The request is skipped when the projects module key is empty, and a
     * missing module throws and is caught.
     */
    public void getprojectType() {
        try {
            Modules module = application.getModule("projects");
            if (checkIdIsEmpty(module.getModule_key())) {
                return;
            }
            ArrayList<String> typeList = new ArrayList<>();
            ArrayList<Types> types = application.getLoginUserData().getData().getTypes();
            for (int i = 0; i < types.size(); i++) {
                Types type = types.get(i);
                if (type.getKey().equalsIgnoreCase("project_type_key")) {
                    typeList.add(type.getType_id());
                }
                if (type.getKey().equalsIgnoreCase("project_status_key")) {
                    typeList.add(type.getType_id());
                }
            }
            mAPIService.get_type("get_custom_data", application.getCompany_id(), application.getUser_id(), TextUtils.join(",", typeList), module.getModule_id()).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.projectTypeArray = response.body().getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows progress while the subscription page address is fetched. The progress is dismissed on
     * success and on failure. The page opens in the in-app browser only when the address is
     * non-empty.
     */
    public void getSubcription() {
        startprogressdialog();
        loginData();
        mAPIService.get_user_subscription_url("get_user_subscription_url", application.getCompany_id(), application.getLoginUser().getUser_id()).enqueue(new Callback<UserSubcriptionResponce>() {
            @Override
            public void onResponse(Call<UserSubcriptionResponce> call, Response<UserSubcriptionResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (!response.body().getUser_subscription_url().equalsIgnoreCase("")) {
                            openBrowser(response.body().getUser_subscription_url(), "Subscription", false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserSubcriptionResponce> call, Throwable t) {
                stopprogressdialog();
            }
        });
    }

    /**
     * Opens the module list for a tapped search group. Settings-type keys, such as labors,
     * materials, roles or support, all go to the company_setting module. Any other key scans every
     * module, and the last module with that key wins. The menuClick call is delayed 500 ms on the
     * main looper and is skipped when no module matched.
     */
    public void searchItemClick(int position) {
        loginData();
        if (searchData != null) {
            ArrayList<Object> arrayList = new ArrayList<>();
            arrayList.add(searchData.get(position).getModule_columns_name());
            arrayList.addAll(searchData.get(position).getModule_data());
            SearchData data2 = searchData.get(position);
            String str2 = data2.getModule_key();
            ArrayList<Modules> modulesArrayList = application.getUserData().getModules();
            Modules modules = null;
            if (data2.getModule_key().equalsIgnoreCase("labors")
                    || data2.getModule_key().equalsIgnoreCase("company_setting")
                    || data2.getModule_key().equalsIgnoreCase("employee_wage")
                    || data2.getModule_key().equalsIgnoreCase("other_items")
                    || data2.getModule_key().equalsIgnoreCase("materials")
                    || data2.getModule_key().equalsIgnoreCase("project_amount_paid")
                    || data2.getModule_key().equalsIgnoreCase("groups")
                    || data2.getModule_key().equalsIgnoreCase("services")
                    || data2.getModule_key().equalsIgnoreCase("tag_categories")
                    || data2.getModule_key().equalsIgnoreCase("customer_access_code")
                    || data2.getModule_key().equalsIgnoreCase("roles")
                    || data2.getModule_key().equalsIgnoreCase("equipments")
                    || data2.getModule_key().equalsIgnoreCase("sub_contractors")
                    || data2.getModule_key().equalsIgnoreCase("support")) {
                modules = application.getModule("company_setting");
            } else {
                for (int i = 0; i < modulesArrayList.size(); i++) {
                    Modules modules2 = modulesArrayList.get(i);
                    if (str2.equalsIgnoreCase(modules2.getModule_key())) {
                        modules = modules2;
                    }

                }
            }
            Modules finalModules = modules;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (finalModules != null) {
                    menuClick(finalModules, false, null);
                }
            }, 500);
        }
    }

    /**
     * Opens one result row of the search list. Row data is indexed from 1, because child 0 is the
     * group's column-name header. For childPosition 3, the row is module_data index 2, and its
     * first column becomes searchID.
     */
    public void openSearchItem(int position, int childPosition) {
        loginData();
        // Child 0 is the header row, so a tap on it does nothing.
        if (childPosition == 0) {
            return;
        }
        if (searchData != null) {
            ArrayList<Object> arrayList = new ArrayList<>();
            arrayList.add(searchData.get(position).getModule_columns_name());
            arrayList.addAll(searchData.get(position).getModule_data());
            SearchData data2 = searchData.get(position);
            // Unchecked cast: each entry after index 0 is expected to be a list of strings whose
            // first element is the record id.
            ArrayList data = (ArrayList<String>) arrayList.get(childPosition);
            // If the row's list is empty, the exception is caught and searchID keeps the value
            // from the previous tap.
            try {
                searchID = (String) data.get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String str2 = data2.getModule_key();
            Modules modules = null;
            if (data2.getModule_key().equalsIgnoreCase("labors")
                    || data2.getModule_key().equalsIgnoreCase("company_setting")
                    || data2.getModule_key().equalsIgnoreCase("employee_wage")
                    || data2.getModule_key().equalsIgnoreCase("other_items")
                    || data2.getModule_key().equalsIgnoreCase("materials")
                    || data2.getModule_key().equalsIgnoreCase("project_amount_paid")
                    || data2.getModule_key().equalsIgnoreCase("groups")
                    || data2.getModule_key().equalsIgnoreCase("services")
                    || data2.getModule_key().equalsIgnoreCase("tag_categories")
                    || data2.getModule_key().equalsIgnoreCase("customer_access_code")
                    || data2.getModule_key().equalsIgnoreCase("roles")
                    || data2.getModule_key().equalsIgnoreCase("equipments")
                    || data2.getModule_key().equalsIgnoreCase("sub_contractors")
                    || data2.getModule_key().equalsIgnoreCase("support")) {
                modules = application.getModule("company_setting");
                if (modules != null) {
                    menuClick(modules, false, null);
                }
                return;
            } else {
                ArrayList<Modules> modulesArrayList = application.getUserData().getModules();
                for (int i = 0; i < modulesArrayList.size(); i++) {
                    Modules modules2 = modulesArrayList.get(i);
                    if (str2.equalsIgnoreCase(modules2.getModule_key())) {
                        modules = modules2;
                    }

                }
            }

            // An empty id shows "Data not found." and ends search mode. An id of digits only, such
            // as "1045", opens that record in the matched module. Any other text is handled only
            // for forms_checklist, where it becomes the search word of the company forms list.
            if (searchID.equalsIgnoreCase("")) {
                isSearch = false;
                ContractorApplication.showToast(finalContex, "Data not found.", false);
            } else if (searchID.matches("\\d+")) {
                if (modules != null) {
                    openModualItem(modules.getModule_id(), searchID);
                }
            } else {
                if (str2.equalsIgnoreCase("forms_checklist")) {
                    Intent intent = new Intent(this, AddCompanyFormsListActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("search", true);
                    intent.putExtra("search_word", searchID);
                    intent.putExtra("title", "All Forms & Checklists");
                    intent.putExtra("searchHint", "Search for Forms & Checklists");
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Debounce guard for searchItemClick(int, int). clickHandler uses the looper of the thread
     * that built the activity.
     */
    boolean isClickSearch = false;
    Handler clickHandler = new Handler();

    /**
     * Accepts one tap, then ignores further taps for 2000 ms. A tap 500 ms after the first is
     * dropped, and a tap at 2100 ms opens normally.
     */
    public void searchItemClick(int position, int childPosition) {
        if (!isClickSearch) {
            isClickSearch = true;
            openSearchItem(position, childPosition);
            clickHandler.postDelayed(() -> isClickSearch = false, 2000);
        }
    }

    /**
     * Runs the global search for searchText. Any reply that reaches onResponse with a non-null
     * body, or with an error status, shows the search panel and hides both content containers.
     * Results go to a freshly built adapter, while an empty list, a success other than "1" or an
     * error status shows the no-results text. A successful reply with a null body leaves the
     * screen unchanged.
     */
    public void getDashBoardList(String searchText) {
        startprogressdialog();
        mAPIService.get_globle_search_data("do_global_search", application.getCompany_id(), application.getUser_id(), searchText).enqueue(new Callback<GlobleSearchResponse>() {
            @Override
            public void onResponse(Call<GlobleSearchResponse> call, Response<GlobleSearchResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            serachView.setVisibility(View.VISIBLE);
                            flContent.setVisibility(View.GONE);
                            flContent2.setVisibility(View.GONE);
                            searchData = response.body().getData();
                            if (searchData.size() != 0) {
                                txtNoResults.setVisibility(View.GONE);
                                serachList.setVisibility(View.VISIBLE);
                                SearchDashboardAdapter checkListAdapter = new SearchDashboardAdapter(MainActivity.this);
                                serachList.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                                // Keeps up to 15 offscreen result views cached instead of
                                // rebinding them on scroll.
                                serachList.setItemViewCacheSize(15);
                                serachList.setAdapter(checkListAdapter);
                                // The adapter is filled on the next pass of the list's message
                                // queue, after the layout manager and adapter are attached. A
                                // failure there is only logged.
                                serachList.post(() -> {
                                    try {
                                        checkListAdapter.prepareViewHolder(response.body().getData());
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
     * Logs in again with stored credentials and refreshes every cache from the response. isAppOpen
     * allows the first-of-month rating prompt. isOpenDshBrd decides what happens next: a success
     * or a network failure calls loadView, and a plain refusal logs out. An outdated-version reply
     * opens the update dialog whatever the flags. Replies that arrive after the activity is
     * finishing or destroyed are ignored.
     */
    public void loginUser(String email, String password, boolean isAppOpen, boolean isOpenDshBrd) {
        this.mAPIService.login_user("login_user", email, password).enqueue(new Callback<LoginUserData>() {
            @Override
            public void onResponse(Call<LoginUserData> call, Response<LoginUserData> response) {
                if (!MainActivity.this.isFinishing() && !MainActivity.this.isDestroyed()) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The three save threads start and run alongside the code below.
                            // Nothing here waits for them to finish.
                            ThreadHandler.saveModulesData(response.body().getData(), MainActivity.this.application).start();
                            ThreadHandler.saveLoginUser(response.body().getData(), MainActivity.this.application).start();
                            ThreadHandler.saveSettings(response.body().getData(), MainActivity.this.application).start();
                            Gson gson = new Gson();
                            // The serialized response and the credentials are held in
                            // LOGIN_PREF_DATA. loginData parses that JSON back whenever
                            // ConstantData.loginUserData is null.
                            ConstantData.LOGIN_PREF_DATA.data = gson.toJson(response.body());
                            ConstantData.LOGIN_PREF_DATA.email = email;
                            ConstantData.LOGIN_PREF_DATA.password = password;
                            ConstantData.setUserData(MainActivity.this);
                            ConstantData.loginUserData = response.body();
                            ContractorApplication.loginUserData = response.body();
                            MainActivity.this.setVersionName();
                            MainActivity.this.application.setLong_message(response.body().getLong_message());
                            MainActivity.this.application.setShort_message(response.body().getShort_message());
                            MainActivity.this.application.setUser_id(response.body().getData().getUser().getUser_id());
                            MainActivity.this.application.setCompany_id(response.body().getData().getUser().getCompany_id());
                            MainActivity.this.application.setLanguage(response.body().getData().getUser().getLanguage());
                            MainActivity.this.application.setRedirect_to_timecard(response.body().getData().getUser().getRedirect_to_timecard());
                            MainActivity.this.application.setUse_gps_for_time_card(response.body().getData().getSettings().getUse_gps_for_time_card());
                            MainActivity.this.application.setVerify_time_by_employee(response.body().getData().getSettings().getVerify_time_by_employee());
                            MainActivity.this.application.setVerify_time_by_supervisor(response.body().getData().getSettings().getVerify_time_by_supervisor());
                            MainActivity.this.application.setUse_gps_for_time_card(response.body().getData().getSettings().getUse_gps_for_time_card());
                            MainActivity.this.application.setDefault_tax_rate(response.body().getData().getSettings().getDefault_tax_rate());
                            MainActivity.this.application.setDefault_vehicle(response.body().getData().getUser().getDefault_vehicle());
                            MainActivity.this.application.setDefault_vehicle_name(response.body().getData().getUser().getDefault_vehicle_name());
                            MainActivity.this.application.registerFirebaseListener();
                            // The work-day preference defaults to "7". The company's crew schedule
                            // weekend setting replaces it below when the setting is non-empty.
                            MainActivity.this.application.getSharedPreferenceHelper().putString("crew_cl_work_day", "7");
                            MainActivity.this.sharedPreferenceHelper.setUserNameForSave(response.body().getData().getUser().getDisplay_name());
                            MainActivity.this.sharedPreferenceHelper.setUserIdForSave(response.body().getData().getUser().getUser_id());
                            MainActivity.this.sharedPreferenceHelper.setCompanyIdForSave(response.body().getData().getUser().getCompany_id());
                            MainActivity.this.sharedPreferenceHelper.saveAWSKey(response.body().getData().getAws_bucket_info().getKey());
                            MainActivity.this.sharedPreferenceHelper.saveAWSSecret(response.body().getData().getAws_bucket_info().getSecret());
                            MainActivity.this.sharedPreferenceHelper.saveAWSBucketName(response.body().getData().getAws_bucket_info().getBucket_name());
                            MainActivity.this.application.setDateFormat(ConstantData.getDateFormate(response.body().getData().getSettings().getDATE_FORMAT()));
                            if (!BaseActivity.checkIdIsEmpty(response.body().getData().getSettings().getCrew_schedule_weekend_schedule())) {
                                MainActivity.this.application.getSharedPreferenceHelper().putString("crew_cl_work_day", response.body().getData().getSettings().getCrew_schedule_weekend_schedule());
                            }
                            // These calls run only after the application, ConstantData and
                            // preferences hold the new login. setUpMenu and getprojectType read
                            // those values.
                            MyFirebaseMessagingService.updateTokenServer(MainActivity.this);
                            MainActivity.this.setUpMenu();
                            MainActivity.this.getprojectType();
                            MainActivity.this.application.setCustomFieldModule(MainActivity.this.application.getModule("custom_fields"));
                            // Both branches hide expireText. Only the expired branch also sets its
                            // text to the subscription message.
                            if (MainActivity.this.application.getLoginUser().getIs_expired().equalsIgnoreCase("1")) {
                                MainActivity.this.expireText.setVisibility(View.GONE);
                                MainActivity.this.expireText.setText(ConstantData.loginUserData.getSubscription_expire_message());
                            } else {
                                MainActivity.this.expireText.setVisibility(View.GONE);
                            }
                            // The global search button is shown only when checkIdIsEmpty reports
                            // the login data's global_search_flag as non-empty.
                            if (!BaseActivity.checkIdIsEmpty(MainActivity.this.application.getLoginUserData().getGlobal_search_flag())) {
                                MainActivity.this.searchBtn.setVisibility(View.VISIBLE);
                            } else {
                                MainActivity.this.searchBtn.setVisibility(View.GONE);
                            }
                            // The same first-of-month test as in onPostCreate, applied to the
                            // fresh response's rating flags.
                            if (isAppOpen) {
                                Calendar cal = Calendar.getInstance();
                                cal.set(Calendar.DATE, 1);
                                SimpleDateFormat parseFormat = new CustomDateFormat("dd/MM/yyyy");
                                String firstDate = parseFormat.format(new Date().getTime());
                                String lastDate = parseFormat.format(cal.getTime());
                                if (BaseActivity.checkIdIsEmpty(response.body().getData().getUser().getHas_rated_android()) && BaseActivity.checkIdIsEmpty(response.body().getData().getUser().getRefer_app_to_others()) && firstDate.equalsIgnoreCase(lastDate))
                                    MainActivity.this.handleRatingPopup();
                            }
                            // The position is updated only when the GPS-for-time-card setting is
                            // not "0" and location permission is held. A missing user setting
                            // throws and is caught.
                            try {
                                if (!MainActivity.this.application.getUserSetting().getUse_gps_for_time_card().equalsIgnoreCase("0") && PermissionHelper.hasPermission(MainActivity.this, PermissionHelper.locationPermission))
                                    MainActivity.this.application.updateLatLong();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The progress dialog is dismissed in both branches. Only isOpenDshBrd
                            // rebuilds the screen.
                            if (isOpenDshBrd) {
                                stopprogressdialog();
                                MainActivity.this.loadView();
                            } else {
                                stopprogressdialog();
                            }
                        } else if (response.body().getIs_old_version().equalsIgnoreCase("1")) {
                            MainActivity.this.getUpdateVersion(response.body().getMessage(), true);
                        } else if (isOpenDshBrd) {
                            MainActivity.this.Logout();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginUserData> call, Throwable t) {
                MainActivity.this.stopprogressdialog();
                // A network failure still builds the screen from cached data, but only when the
                // caller asked for the dashboard and the activity is alive.
                if (isOpenDshBrd && !MainActivity.this.isFinishing() && !MainActivity.this.isDestroyed()) {
                    MainActivity.this.loadView();
                }
            }

        });
    }

    /**
     * Asks whether the user would recommend the app. Yes opens the review dialog. No reports the
     * referral answer to the server.
     */
    private void handleRatingPopup() {
        DialogHandler.showDialog(this, getResources().getString(R.string.cf_app_name), "Would you recommend the Contractor Foreman app?", "Yes", "No", false, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                appRateReview();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                serviceReferToOtherApp();
            }
        });
    }

    /**
     * Posts op added_app_rate with would_refer_app_to_others "1". Only a successful reply marks
     * the in-memory login user, and a failure is ignored.
     */
    private void serviceReferToOtherApp() {
        Map<String, String> arr = new HashMap<>();
        arr.put("op", "added_app_rate");
        arr.put("would_refer_app_to_others", "1");
        PostRequest postRequest = new PostRequest(this, arr, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String json) {
                application.getLoginUser().setRefer_app_to_others("1");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
        postRequest.execute();
    }

    /**
     * Shows the review dialog at 90% of the screen, and the dialog cannot be cancelled with back.
     * Rate opens the store and reports device type "android". Remind me only closes the dialog.
     * Not now saves today's date under rate_date.
     */
    public void appRateReview() {
        try {
            Dialog dialog = new Dialog(this);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.app_review);
            // On a 1080 x 2340 px screen this gives a 972 x 2106 px dialog. The casts truncate the
            // fractions.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.90);
            dialog.getWindow().setLayout(width, height);
            TextView remindMeBtnNotNow = dialog.findViewById(R.id.remindMeBtnNotNow);
            TextView remindMeBtn = dialog.findViewById(R.id.remindMeBtn);
            TextView rateAppBtn = dialog.findViewById(R.id.rateAppBtn);
            rateAppBtn.setOnClickListener(view -> {
                dialog.dismiss();
                btnRateAppOnClick();
                RateAppUpdate("android");
            });
            remindMeBtn.setOnClickListener(view -> dialog.dismiss());
            remindMeBtnNotNow.setOnClickListener(view -> {
                dialog.dismiss();
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.DATE, 1);
                SimpleDateFormat parseFormat = new CustomDateFormat("dd/MM/yyyy");
                String firstDate = parseFormat.format(new Date().getTime());
                sharedPreferenceHelper.putString("rate_date", firstDate);
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses ServerTime as a UTC "yyyy-MM-dd HH:mm:ss" string and formats it again in the device
     * zone, so 10:00:00 UTC becomes 15:30:00 in a UTC+5:30 zone. If parsing fails, the current
     * moment is formatted instead.
     */
    public String ServerTimeToLocal(String ServerTime) {
        SimpleDateFormat formatter = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date parsed = new Date();
        try {
            parsed = formatter.parse(ServerTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(parsed);
    }

    /**
     * Returns the milliseconds elapsed between startTime and now. The Calendar round trip leaves
     * the value unchanged. A start below 10^12 is treated as seconds and multiplied by 1000, so
     * 90,000 becomes 90,000,000 ms. A start in the future gives a negative result.
     */
    public long timeDiffrece(long startTime) {
        long endTime = 0;
        Date date1 = new Date(startTime);
        try {
            Calendar calendar1 = Calendar.getInstance();
            assert date1 != null;
            calendar1.setTime(date1);
            endTime = calendar1.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (endTime < 1000000000000L) {
            endTime = endTime * 1000;
        }
        Date date2 = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date2);
        long curt = calendar.getTimeInMillis();
        long diff = curt - endTime;
        return diff;
    }

    /**
     * Keeps only the time of day of the server timestamp, converted to the device zone, and
     * attaches it to today's date. A server time of 10:00:00 in a UTC+5:30 zone gives today at
     * 15:30:00 in epoch milliseconds. If the combined string fails to parse, the method returns 0.
     */
    public long timeToMilliSeconds(String ServerTime) {
        String local = ServerTimeToLocal(ServerTime);
        long currentTimeMillis = System.currentTimeMillis();

        SimpleDateFormat formatters = new CustomDateFormat("yyyy-MM-dd");
        String currentTime = formatters.format(currentTimeMillis);

        // ServerTimeToLocal always outputs date and time separated by one space, so index 1 is the
        // time part.
        String newDate = currentTime + " " + local.split(" ")[1];
        SimpleDateFormat fff = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        long change = 0;
        try {
            Date date = fff.parse(newDate);
            change = date.getTime();
            System.out.println("Date in milli :: " + change);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return change;
    }

    /**
     * Built once, on first use, from the application's date format. A later change to that format
     * is not picked up by this instance.
     */
    @Override
    public SimpleDateFormat DateFormatter() {
        if (formatter == null) {
            formatter = new CustomDateFormat(application.getDateFormat());
        }
        return formatter;
    }

    /**
     * Toolbar actions: home returns to the dashboard, video opens an external viewer, search opens
     * the search bar, and the history icon opens the notification list.
     */
    public void setToolbarMenuClickListener() {
        homeBtn.setOnClickListener(v -> switchBack());
        videoBtn.setOnClickListener(v -> {
            try {
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                myIntent.setData(Uri.parse("https://player.vimeo.com/video/321408890"));
                startActivity(myIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        searchBtn.setOnClickListener(v -> showSearch());
        iv_recent_history.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            startActivity(new Intent(getApplicationContext(), NotificationKTActivity.class));
        });
    }

    /**
     * Rebuilds estimateStatusList from scratch. Index 0 is always the "Select Approval Type"
     * placeholder, followed by every user-data type whose type is estimate_approval_type, in
     * server order. Any failure, such as missing user data, leaves only the placeholder.
     */
    public void statusToDo() {
        try {
            Types custmustatus = new Types();
            custmustatus.setName("All");
            Types approval_type = new Types();
            approval_type.setName("Select Approval Type");
            Types custom_status = new Types();
            custom_status.setName("Select Status");
            Types contact_status = new Types();
            contact_status.setName("Select Status");
            estimateStatusList = new ArrayList<>();
            estimateStatusList.add(approval_type);
            loginData();
            ArrayList<Types> typeArrayList = application.getUserData().getTypes();
            for (int i = 0; i < typeArrayList.size(); i++) {
                Types types = typeArrayList.get(i);
                if (types.getType().equalsIgnoreCase("estimate_approval_type")) {
                    estimateStatusList.add(types);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only opens the search bar. Results appear after a query is submitted.
     */
    public void showSearch() {
        simpleSearchView.showSearch(true);
    }

    /**
     * Closes the search bar and shows the container that flContent's tag marks as active again:
     * tag 1 means a module screen in flContent, and any other value means the dashboard in
     * flContent2. findMainViews sets the tag to 0 before anything can call this, so getTag is
     * never null here.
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
        hideSoftKeyboardRunnable(this);
    }

    /**
     * Registered in onResume and unregistered in onDestroy. Each "UpdateChatBubble" broadcast
     * refreshes the unread count.
     */
    BroadcastReceiver mUpdateChatBubbleBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateChatMessageCount();
        }
    };
    /**
     * A broadcast carrying "clear" sends a blank ProjectData to update_global_project with no
     * progress dialog or toasts. Other broadcasts on this action are ignored.
     */
    BroadcastReceiver mUpdateGlobalProject = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.hasExtra("clear")) {
                ProjectData selectedProject = new ProjectData();
                updateGlobalProject(selectedProject, false);
            }

        }
    };

    /**
     * Undoes the registrations made in loadView, onResume and onStart.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mUpdateChatBubbleBroadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mUpdateGlobalProject);
        if (application != null) {
            application.unregisterFirebaseListener();
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * Passes every result to the fragments in both containers first, then clears the navigation
     * guards. Code 7 with result 10 reloads the dashboard from scratch. Code 1007 closes the task.
     * Code 126 with RESULT_OK hides the dashboard options. Codes 1156 and 2222 with result 10 send
     * the picked project to the server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared before any other step, so a later "user_setting" tap can launch the settings
        // screen again.
        openUserSetting = false;
        Fragment currectFragment = getSupportFragmentManager().findFragmentById(R.id.flContent);
        if (currectFragment != null) {
            currectFragment.onActivityResult(requestCode, resultCode, data);
        }
        currectFragment = getSupportFragmentManager().findFragmentById(R.id.flContent2);
        if (currectFragment != null) {
            currectFragment.onActivityResult(requestCode, resultCode, data);
        }
        openProject = false;
        openDirectory = false;
        openEmployee = false;
        openVehicle = false;
        switch (requestCode) {
            case 7:
                // Setting the tag to false and removing the old views comes before
                // getDashBoardData, so the dashboard rebuilds its list instead of reusing the
                // stale rows.
                if (resultCode == 10) {
                    if (ConstantData.dashBoardFragment2 != null) {
                        ConstantData.dashBoardFragment2.recyclerview.setTag(false);
                        ConstantData.dashBoardFragment2.recyclerview.removeAllViews();
                        ConstantData.dashBoardFragment2.getDashBoardData();
                    }
                }
                break;

            case 1007:
                finishAffinity();
                break;
            case 126:
                if (resultCode == RESULT_OK) {
                    ConstantData.dashBoardFragment2.dashBordAdapter.setOptionVisibility(false);
                }
                break;
            case 1156:
            case 2222:
                // The picked project is consumed once: it is cleared after sending, so a repeated
                // result cannot resend it.
                if (resultCode == 10) {
                    if (application.getProjectAndType() != null && application.getProjectAndType() != null) {
                        updateGlobalProject(application.getProjectAndType(), true);
                        application.setProjectAndType(null);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the new drawer order as a list of JSON objects. On success it logs in again with both
     * flags false, which reloads the modules and rebuilds the menu without touching the dashboard.
     * A refusal rebuilds the menu from the current data. A network failure shows the error and
     * also logs in again.
     */
    public void updateDrawerMenus(ArrayList<JsonObject> modules) {
        startprogressdialog();
        HashMap<String, String> jsonObject = new HashMap<>();
        jsonObject.put("op", "update_module_sort_order");
        jsonObject.put("company_id", application.getCompany_id());
        jsonObject.put("user_id", application.getUser_id());
        mAPIService.update_modual_position(jsonObject, modules).enqueue(new Callback<MessageModel>() {
            @Override
            public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToastLong(MainActivity.this, response.body().getMessage());
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        application.cleverTapEventTracking(null, "Customized Menu");
                        loginUser(application.getLoginUser().getUsername(), application.getLoginUser().getPassword(), false, false);
                    } else {
                        setUpMenu();
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageModel> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(MainActivity.this, t);
                loginUser(application.getLoginUser().getUsername(), application.getLoginUser().getPassword(), false, false);
            }
        });
    }

    /**
     * Clears the cached files list before opening the files module.
     */
    public void openFileAndPhotos() {
        ConstantData.filesAndPhotosArrayList = null;
        menuClick(getModule("files"), false, null);
    }

    /**
     * Saves the global project on the server. On success it clears the saved lists, rebuilds
     * selectedProject from the reply (null when the reply's project id is empty), updates the
     * drawer and dashboard, and broadcasts UpdateGlobalProjectChange. When the schedule screen
     * "61" is open and a project is set, the gantt chart is reopened for it. With isShowProgress
     * false, no dialog or toast appears, even on failure.
     */
    public void updateGlobalProject(ProjectData selectedProject, boolean isShowProgress) {
        hideDrawer();
        if (isShowProgress) {
            startprogressdialog();
        }
        HashMap<String, String> jsonObject = new HashMap<>();
        jsonObject.put("op", "update_global_project");
        jsonObject.put("user_id", application.getUser_id());
        jsonObject.put("company_id", application.getCompany_id());
        jsonObject.put("project_id", selectedProject.getId());
        jsonObject.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        mAPIService.update_global_project(jsonObject).enqueue(new Callback<GlobalProjectUpdateResponce>() {
            @Override
            public void onResponse(Call<GlobalProjectUpdateResponce> call, Response<GlobalProjectUpdateResponce> response) {
                if (isShowProgress) {
                    stopprogressdialog();
                }
                if (response.isSuccessful() && response.body() != null) {
                    if (isShowProgress) {
                        ContractorApplication.showToast(MainActivity.this, response.body().getMessage(), true);
                    }
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        application.clearSaveListData();
                        application.clearSaveList();
                        if (!BaseActivity.checkIdIsEmpty(response.body().getGlobal_project().getProject_id())) {
                            MainActivity.this.selectedProject = new ProjectData();
                            MainActivity.this.selectedProject.setId(response.body().getGlobal_project().getProject_id());
                            MainActivity.this.selectedProject.setProject_name(response.body().getGlobal_project().getProject_name());
                            MainActivity.this.selectedProject.setView_in_timecard(response.body().getGlobal_project().getView_in_timecard());
                        } else {
                            MainActivity.this.selectedProject = null;
                        }
                        setGlobalProject(MainActivity.this.selectedProject);
                        updateDashBoardFragment();
                        if (!BaseActivity.checkIdIsEmpty(response.body().getGlobal_project().getProject_id()) && curruntFragmentModualId.equalsIgnoreCase("61")) {
                            menuViewAll("gantt_chart", null, true);
                        }
                        Intent intent = new Intent("UpdateGlobalProjectChange");
                        intent.putExtra("change", true);
                        LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<GlobalProjectUpdateResponce> call, Throwable t) {
                if (isShowProgress) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(MainActivity.this, t);
                }

            }
        });
    }

    /**
     * Updates the dashboard only if the fragment tagged "dashboard" is a DashBoardFragment2.
     */
    public void updateDashBoardFragment() {
        Fragment currectFragment = getDashBoardFragment();
        if (currectFragment instanceof DashBoardFragment2) {
            ((DashBoardFragment2) currectFragment).updateAllDashBoard();
        }
    }

    /**
     * homeScreen and selectDrawerItem both add the dashboard under the tag "dashboard", so it is
     * found in either container.
     */
    private Fragment getDashBoardFragment() {
        return getSupportFragmentManager().findFragmentByTag("dashboard");
    }

    /**
     * Looks up every view once. The tag 0 on flContent marks the dashboard container as active for
     * hideSearch and setHomeBtn before any fragment is shown.
     */
    private void findMainViews() {
        toolbar = findViewById(R.id.toolbar);
        simpleSearchView = findViewById(R.id.simpleSearchView);

        searchBtn = (ImageView) findViewById(R.id.searchBtn);
        iv_recent_history = (ImageView) findViewById(R.id.iv_recent_history);
        homeBtn = (ImageView) findViewById(R.id.homeBtn);
        videoBtn = (ImageView) findViewById(R.id.videoBtn);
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
     * Builds the signed-in UI. It requires languageHelper, which onPostCreate or bindData's
     * language callback sets before loadView runs. The method sets up the toolbar, drawer, search
     * callbacks, the estimate status key, the expired-subscription banner and the search button,
     * then prefetches the directory and shows the version.
     */
    public void initView() {
        statusToDo();
        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.menu_icon));
        setUpDrawer();

        setUpMenu();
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
                // An empty submission is ignored, and the keyboard stays open.
                if (!query.isEmpty()) {
                    hideSoftKeyboard(MainActivity.this);
                    getDashBoardList(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The search button's tag mirrors the query text, and clearing the query resets it
                // to "".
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
                // Closing the search view by any route restores the active content container
                // through hideSearch.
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
        // Only the first type whose key is estimate_status_key is used.
        if (application.getUserData() != null) {
            for (int i = 0; i < application.getUserData().getTypes().size(); i++) {
                if (application.getUserData().getTypes().get(i).getKey().equalsIgnoreCase("estimate_status_key")) {
                    customStatusTypeKey = application.getUserData().getTypes().get(i).getType_id();
                    break;
                }
            }
        }

        // A tap on the overlay closes every open drawer.
        disableView.setOnClickListener(view -> mDrawer.closeDrawers());
        mDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                hideSoftKeyboard(MainActivity.this);
            }

            // Whatever opened the drawer, closing it always leaves the menu list showing and the
            // filter panel hidden.
            @Override
            public void onDrawerClosed(View drawerView) {
                filterLayout.setVisibility(View.GONE);
                listMenu.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Expired accounts see the demo banner. expireText stays hidden in both branches and only
        // receives its text here.
        try {
            if (application.getLoginUser().getIs_expired().equalsIgnoreCase("1")) {
                layoutDemo.setVisibility(View.VISIBLE);
                expireText.setVisibility(View.GONE);
                expireText.setText(loginUserData.getSubscription_expire_message());
            } else {
                layoutDemo.setVisibility(View.GONE);
                expireText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!checkIdIsEmpty(application.getLoginUserData().getGlobal_search_flag())) {
                searchBtn.setVisibility(View.VISIBLE);
            } else {
                searchBtn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A tap on the expiry text opens the subscription page.
        expireText.setOnClickListener(view -> getSubcription());
        getDirectoryListWithLead();

        setVersionName();
    }

    public void updateGlobalProjectDrawer(ProjectData selectedProject) {
        this.selectedProject = selectedProject;
        setGlobalProject(selectedProject);
    }

    /**
     * Shows the built-in version label and adds the latest version from the server when that value
     * is non-empty. The label reaches the drawer only once the drawer fragment has been found.
     */
    public void setVersionName() {
        String version = "v.22.10.06";
        if (application.getLoginUserData() != null && !application.getLoginUserData().getCurrent_app_version_android().isEmpty()) {
            version = "v.22.10.06 (Latest " + application.getLoginUserData().getCurrent_app_version_android() + ")";
        }
        if (fragmentMenuDrawer != null) {
            fragmentMenuDrawer.setVersionName(version);
        }
    }

    /**
     * Back is offered to handlers in this order: the search view; folder navigation in files; the
     * files "View All Files" toggle, which also clears its search text; the fragment back stack;
     * open arc menus and the time-card fragment's own back handling; and the drawer. If none of
     * these took it, the dashboard finishes the activity (or closes search when the search button
     * is hidden), and any other screen returns to the dashboard.
     */
    @Override
    public void onBackPressed() {
        if (simpleSearchView.onBackPressed()) {

        } else if (ConstantData.fileAndphotosFragment != null && ConstantData.fileAndphotosFragment.fileFolderFragment != null && ConstantData.fileAndphotosFragment.fileFolderFragment.isBack()) {

        } else if (ConstantData.fileAndphotosFragment != null && ConstantData.fileAndphotosFragment.btnChangeview.getTag().toString().equalsIgnoreCase("View All Files")) {
            ConstantData.fileAndphotosFragment.btnChangeview.performClick();
            if (!checkIsEmpty(ConstantData.fileAndphotosFragment.editSearch)) {
                ConstantData.fileAndphotosFragment.editSearch.setText("");
            }
        } else {
            FragmentManager fm = getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
            } else {
                boolean handled = false;
                if (ConstantData.directoryFragment != null) {
                    if (ConstantData.directoryFragment.arcMenuAndroid.isMenuOpened()) {
                        ConstantData.directoryFragment.arcMenuAndroid.toggleMenu();
                        handled = true;
                    }
                }
                if (ConstantData.timeCardFragment != null) {
                    if (ConstantData.timeCardFragment.arcMenuAndroid.isMenuOpened()) {
                        ConstantData.timeCardFragment.arcMenuAndroid.toggleMenu();
                        handled = true;
                    }
                    // When the time-card fragment handles back itself, the method returns at once,
                    // even if an arc menu was just closed.
                    if (ConstantData.timeCardFragment.onBackClick()) {
                        return;
                    }
                }

                if (mDrawer.isDrawerOpen(listLayout)) {
                    mDrawer.closeDrawers();
                    handled = true;
                }
                // Position 2 is the dashboard.
                if (!handled && FREGMENT_POSITION == 2) {
                    if (searchBtn.getVisibility() == View.GONE) {
                        hideSearch();
                    } else {
                        finish();
                    }
                } else if (!handled) {
                    switchBack();
                }

            }

        }
    }

    /**
     * Returns to the dashboard without rebuilding it. A new dashboard is created only when
     * flContent2 is empty. The module fragment in flContent is removed, the home and video buttons
     * switch, and the time-card counter is shown again when a card is running.
     */
    public void switchBack() {
        iv_recent_history.setVisibility(View.VISIBLE);
        hideSearch();
        flContent.setTag(0);
        flContent.setVisibility(View.GONE);
        flContent2.setVisibility(View.VISIBLE);
        this.FREGMENT_POSITION = 2;
        title.setText(getString(R.string.cf_app_name));
        curruntFragmentModualId = "dashboard";
        if (fragmentMenuDrawer != null) {
            fragmentMenuDrawer.setSelectedModule("dashboard");
        }
        if (getSupportFragmentManager().findFragmentById(R.id.flContent2) == null) {
            homeScreen();
        }
        try {
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.flContent);
            if (f != null) {
                getSupportFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setHomeBtn();

        if (application.getCurrentTimecard() != null) {
            findViewById(R.id.tvTimeCardCounter).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always replaces flContent2 with a new DashBoardFragment2 tagged "dashboard".
     * commitAllowingStateLoss lets this run even after the state has been saved.
     */
    public void homeScreen() {
        iv_recent_history.setVisibility(View.VISIBLE);
        hideSearch();
        flContent.setTag(0);
        flContent.setVisibility(View.GONE);
        flContent2.setVisibility(View.VISIBLE);
        this.FREGMENT_POSITION = 2;
        title.setText(getString(R.string.cf_app_name));
        curruntFragmentModualId = "dashboard";
        if (fragmentMenuDrawer != null) {
            fragmentMenuDrawer.setSelectedModule("dashboard");
        }
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.flContent2, new DashBoardFragment2(), "dashboard");
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a module by key, with no access check: the last module whose key matches wins. After
     * 500 ms it opens coming_soon modules in the in-app browser and routes any other module
     * through selectDrawerItem. An unknown key does nothing.
     */
    public void menuViewAll(String module_key, JSONObject jObject, boolean fromDashboard) {
        loginData();
        Modules dept = null;
        ArrayList<Modules> modules = application.getUserData().getModules();
        for (int i = 0; i < modules.size(); i++) {
            Modules mod = modules.get(i);
            if (module_key.equalsIgnoreCase(mod.getModule_key())) {
                dept = mod;
            }
        }
        Modules finalDept = dept;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (finalDept != null) {
                if (!isSearch) {
                    hideSearch();
                }
                try {
                    application.cleverTapEventTracking(finalDept, "Opened");
                    if (finalDept.getModule_key().equalsIgnoreCase("coming_soon")) {
                        openBrowser(ConstantData.COMMING_SOON, finalDept.getModule_name(), true);
                    } else {
                        selectDrawerItem(finalDept.getModule_id(), finalDept.getModule_key(), finalDept.getModule_name(), jObject, fromDashboard);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * Returns the last module whose key matches key, ignoring case, or null. A failure such as
     * missing user data is caught and yields the result found so far.
     */
    public Modules getModule(String key) {
        loginData();
        Modules dept = null;
        try {
            ArrayList<Modules> modules = application.getUserData().getModules();
            for (int i = 0; i < modules.size(); i++) {
                Modules mod = modules.get(i);
                if (key.equalsIgnoreCase(mod.getModule_key())) {
                    dept = mod;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dept;
    }

    public void getUpdateVersion(String message, boolean isCancelable) {
        // Further calls after the first are ignored for the life of this activity.
        if (!appopen) {
            appopen = true;
            appUpdateDialog(this, message, isCancelable);
        }
    }

    public void drawerSendEmail() {

        // The email screen opens only for users with send_email access. Others get a toast.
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
     * Checks access and then opens a module. time_cards is allowed with read access on time_cards,
     * crew_sheet or crew_card. logout is always allowed. Any other module needs read access on its
     * own key. A refusal shows msg_access formatted with the module name. coming_soon opens a web
     * page. Everything else goes to selectDrawerItem after 0 ms, or after 500 ms when a global
     * project is set. A null module shows a generic no-access toast.
     */
    public void menuClick(Modules modules, boolean fromDashboard, JSONObject object) {
        if (modules != null) {

            if (modules.getModule_key().equalsIgnoreCase("time_cards")) {
                if (hasAccessRead(modules.getModule_key()) || hasAccessRead("crew_sheet") || hasAccessRead("crew_card")) {

                } else {
                    ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), modules.getModule_name()), true);
                    return;
                }

            } else if (modules.getModule_key().equalsIgnoreCase("logout") || hasAccessRead(modules.getModule_key())) {
            } else {
                ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), modules.getModule_name()), true);
                return;
            }
            if (!isSearch) {
                hideSearch();
            }
            application.cleverTapEventTracking(modules, "Opened");
            if (modules.getModule_key().equalsIgnoreCase("coming_soon")) {
                openBrowser(ConstantData.COMMING_SOON, modules.getModule_name(), true);
            } else {
                int delay = 0;
                if (selectedProject != null) {
                    delay = 500;
                }
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    try {
                        // With redirect_to_timecard "1" and an employee-type running card, the
                        // running card opens first and the Time Cards list also loads underneath.
                        // Both other branches only load the list.
                        if (application.getRedirect_to_timecard().equalsIgnoreCase("1") && modules.getModule_key().equalsIgnoreCase("time_cards")) {
                            if (application.getCurrentTimecard() != null && application.getCurrentTimecard().getType().equalsIgnoreCase("employee")) {
                                openCurrentRunningTimeCard();
                                selectDrawerItem(modules.getModule_id(), modules.getModule_key(), modules.getModule_name(), object, true);
                            } else {
                                selectDrawerItem(modules.getModule_id(), modules.getModule_key(), modules.getModule_name(), object, true);
                            }
                        } else {
                            selectDrawerItem(modules.getModule_id(), modules.getModule_key(), modules.getModule_name(), object, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, delay);
            }
        } else {
            ContractorApplication.showToast(this, "You don't have access", false);
        }
    }

    /**
     * A fragmentId of 0 keeps the current FREGMENT_POSITION. Navigation is marked as not coming
     * from the dashboard.
     */
    public void additionalItemCustomer(Employee employee, String module_key, int fragmentId, JSONObject jObject) {
        if (fragmentId != 0) {
            this.FREGMENT_POSITION = fragmentId;
        }
        menuViewAll(module_key, jObject, false);
    }

    /**
     * Opens Estimates with the project's id and name as filter JSON. FREGMENT_POSITION 19 matches
     * what selectDrawerItem assigns to EstimateFragment.
     */
    public void additionalItemProject(ProjectData projectData) {
        this.FREGMENT_POSITION = 19;
        JSONObject object = new JSONObject();
        try {
            object.put("project", projectData.getId());
            object.put("project_names", projectData.getProject_name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        menuViewAll("estimates", object, true);

    }

    /**
     * The employee argument is not used. Only the key and the JSON reach menuViewAll.
     */
    public void additionalItemEmployees(Employee employee, String module_key, JSONObject jObject) {
        menuViewAll(module_key, jObject, true);
    }

    public void additionalItemExternal(Employee employee, String module_key, JSONObject jObject) {
        menuViewAll(module_key, jObject, true);

    }

    /**
     * Restores the login data when ConstantData.loginUserData is null: ConstantData.getData
     * reloads LOGIN_PREF_DATA, and the JSON is parsed. A parse failure leaves both references
     * null. Once the data is set, the call does nothing.
     */
    public void loginData() {
        if (ConstantData.loginUserData == null) {
            ConstantData.getData(this);
            Gson gson = new Gson();
            LoginUserData loginUserData = null;
            try {
                loginUserData = gson.fromJson(ConstantData.LOGIN_PREF_DATA.data, LoginUserData.class);
                ConstantData.loginUserData = loginUserData;
                this.loginUserData = loginUserData;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a dialog at 90% of the screen that cannot be cancelled. Its only button logs the user
     * out through the server.
     */
    public void subscriptionExpire(Context context) {
        try {
            Dialog dialog = new Dialog(context);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_make_suggetion);
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.90);
            dialog.getWindow().setLayout(width, height);
            TextView btnRight = dialog.findViewById(R.id.btnRight);
            TextView txtTitle = dialog.findViewById(R.id.titlemain);
            txtTitle.setText(languageHelper.getStringFromString("Alert"));
            TextView tvTitleText = dialog.findViewById(R.id.tvTitleText);
            tvTitleText.setText(languageHelper.getStringFromString("Subscription Expired"));
            btnRight.setOnClickListener(v -> {
                dialog.dismiss();
                logoutAPI();
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the store app's market address first, then the store's web page. A toast appears only
     * when neither can be opened.
     */
    public void btnRateAppOnClick() {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.torvenor"));
        boolean success = MyStartActivity(goToMarket);
        if (!success) {
            goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.torvenor"));
            success = MyStartActivity(goToMarket);
            if (!success) {
                ContractorApplication.showToast(this, "Could not open Android market, please install the market app.", false);
            }
        }
    }

    /**
     * Only ActivityNotFoundException maps to false. Any other exception from startActivity reaches
     * the caller.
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
     * Shows the update prompt with the server's message. With isCancelable true, remind me is
     * hidden and the dialog stays open after update is tapped. With false, both buttons close it.
     * The store address uses this app's own package name and falls back to the web page.
     */
    public void appUpdateDialog(Context context, String message, boolean isCancelable) {
        try {
            Dialog dialog = new Dialog(context);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.update_verison);
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.90);
            dialog.getWindow().setLayout(width, height);
            TextView remindMeBtn = dialog.findViewById(R.id.remindMeBtn);
            TextView rateAppBtn = dialog.findViewById(R.id.rateAppBtn);
            TextView description = dialog.findViewById(R.id.description);
            description.setText(message);
            if (isCancelable) {
                remindMeBtn.setVisibility(View.GONE);
            }
            rateAppBtn.setOnClickListener(view -> {
                if (!isCancelable) {
                    dialog.dismiss();
                }
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            });
            remindMeBtn.setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation before logging out. No does nothing, and Yes calls logoutAPI.
     */
    public void logoutDialog() {
        hideDrawer();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setTitle("Logout");
        builder.setMessage("Are you sure you want to logout? ");
        builder.setNegativeButton("No", null);
        builder.setPositiveButton("Yes", (dialogInterface, i) -> {
            logoutAPI();
        });
        builder.show();
    }


    /**
     * Clears local sign-in state: the LastSync time, preferences, the static login data,
     * notifications and stored user data. It starts the login screen and closes every activity of
     * the task. It then removes running time-card and language data, stops the timer and location
     * services, and finally fetches the messaging token again and saves it.
     */
    public void Logout() {
        SharedPreferences sharedPreferences = getSharedPreferences("LastSync", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Time", "");
        editor.apply();
        editor.commit();
        application.cleverTapEventTracking(null, "User Logout");
        pref.clear();
        // The logout flag is written after clear, so it is the only entry left in these
        // preferences.
        pref.putBoolean("logout", false);
        ConstantData.loginUserData = null;
        ContractorApplication.loginUserData = null;
        application.clearSaveList();
        ZohoSalesIQ.unregisterVisitor(MainActivity.this);
        MyFirebaseMessagingService.clearNotifications(this);
        ConstantData.clearUserData(this);
        ConstantData.clearDate();
        startActivity(new Intent(this, LoginActivity.class));
        this.finishAffinity();
        sharedPreferenceHelper.remove("RUNNING_TIME_CARD_NEW");
        sharedPreferenceHelper.remove("isLang");
        sharedPreferenceHelper.remove("json_lang_ata");
        sharedPreferenceHelper.remove("timecard_module");
        sharedPreferenceHelper.putRunningTimeCardData(null);
        application.setCurrentTimecard(null);
        application.stopTimerNotify();
        application.stopTimerService();
        application.updateWidgetNew();
        application.stopLocationTracker();
        application.clearAllData();
        application.clearLanguage();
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
    }

    /**
     * Passes the URL and, when the URL has a non-empty redirect query parameter, also that value.
     * An empty URL skips parsing. Request code 1156 shares the global-project result handling with
     * code 2222.
     */
    public void makeSuggestion(String url) {
        Intent intent = new Intent(this, MakeSuggestion.class);
        intent.putExtra("urlLink", url);
        if (!url.isEmpty()) {
            Uri uri = Uri.parse(url);
            String redirectURL = uri.getQueryParameter("redirect");
            if (redirectURL != null && !redirectURL.isEmpty()) {
                intent.putExtra("redirect_URL", redirectURL);
            }
        }
        startActivityForResult(intent, 1156);

    }


    /**
     * Returns to the dashboard after 800 ms on the main looper.
     */
    public void homeScreenWithCheck() {
        new Handler(Looper.getMainLooper()).postDelayed(this::switchBack, 800);
    }

    public void submitBug() {
        startActivity(new Intent(this, SubmitBugActivity.class));
    }

    /**
     * Opens the refer_us module's vimeo_url in a pop-up web view. If the module is missing, the
     * null access throws, is caught, and nothing opens.
     */
    public void referUs() {
        try {
            Modules module = getModule("refer_us");
            Intent intent = new Intent(this, WebViewPopUpActivity.class);
            intent.putExtra("title", languageHelper.getStringFromString("Refer Us"));
            intent.putExtra("doc", module.getVimeo_url());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns silently when no user is signed in. A toast appears when company_chat read access is
     * missing, or when the user's group id is "11" or the user_subscription value is "1" or empty.
     * Otherwise the chat preview opens, the main screen returns to the dashboard, and project,
     * group or client chat pushes also open that conversation.
     */
    public void companyChat(boolean fromPush, String id, String NotificationType) {
        if (application.getLoginUser() == null) {
            return;
        }
        if (!hasAccessRead("company_chat")) {
            ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), "Team Chat"), true);
            return;
        }
        if (application.getLoginUser().getGroup_id().equalsIgnoreCase("11") || application.getLoginUser().getUser_subscription().equalsIgnoreCase("1") || checkIdIsEmpty(application.getLoginUser().getUser_subscription())) {
            ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), "Team Chat"), true);
        } else {
            Intent intent = new Intent(this, TeamChatPreviewActivity.class);
            intent.putExtra("from_chat", fromPush);
            intent.putExtra("NotificationType", NotificationType);
            intent.putExtra("id", id);
            // NEW_TASK together with CLEAR_TOP reuses an existing preview screen and closes the
            // screens above it instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);
            switchBack();
            if (NotificationType.equalsIgnoreCase("project_chat")) {
                openPushFromChat(this, "project", id);
            } else if (NotificationType.equalsIgnoreCase("group_chat")) {
                openPushFromChat(this, "group", id);
            } else if (NotificationType.equalsIgnoreCase("client_chat")) {
                openPushFromChat(this, "client", id);
            }
        }
    }

    /**
     * Opens one conversation of the given chat_type, marked as opened from a push.
     */
    public void openPushFromChat(Context mContext, String chat_type, String itemId) {
        Intent intent = new Intent(mContext, NewCompanyChatActivity.class);
        intent.putExtra("fromPush", true);
        intent.putExtra("chat_type", chat_type);
        intent.putExtra("id", itemId);
        mContext.startActivity(intent);
    }

    /**
     * Opens doc in the in-app browser with the given title. Exceptions when starting the screen
     * are only logged.
     */
    public void openBrowser(String doc, String title, boolean isNeedClose) {
        try {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("doc", doc);
            intent.putExtra("title", title);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Central navigation. It clears the fragment back stack and the filter bar, marks the drawer
     * selection, then maps `which` to a fragment class, a FREGMENT_POSITION and a title. Entries
     * that only start another screen (29, 32, 39, refer_us, submit_bug, user_setting) leave the
     * class null, so no fragment is shown. The fragment is created by reflection and committed to
     * flContent on the next main-looper turn.
     */
    public void selectDrawerItem(String which, String modual_key, String menuName, JSONObject jObject, boolean fromDashboard) {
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
            // Popping to the root, inclusive, makes sure a module opened from inside another
            // screen does not leave that screen's back-stack entries behind.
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
        Class f = null;
        if (fragmentMenuDrawer != null) {
            // Entries that only start another screen keep the drawer's current highlight.
            if (!(modual_key.equalsIgnoreCase("refer_us") || modual_key.equalsIgnoreCase("submit_bug") || modual_key.equalsIgnoreCase("logout") || modual_key.equalsIgnoreCase("live_chat"))) {
                fragmentMenuDrawer.setSelectedModule(modual_key);
            }
        }
        // Several ids share one screen. For example, "24" opens DirectoryFragment with position 3,
        // and "71" does the same but also receives the leads flag below.
        switch (which) {
            case "dashboard":
                f = DashBoardFragment2.class;
                this.FREGMENT_POSITION = 2;
                title.setText(getString(R.string.cf_app_name));
                break;
            case "1":
                f = ProjectsFragment.class;
                this.FREGMENT_POSITION = 8;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "2":
                f = TodosFragment.class;
                this.FREGMENT_POSITION = 14;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "3":
            case "22":
            case "23":
            case "24":
            case "25":
            case "38":
            case "71":
            case "72":
                f = DirectoryFragment.class;
                this.FREGMENT_POSITION = 3;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "4":
                f = DailyLogsFragment.class;
                this.FREGMENT_POSITION = 31;
                title.setText(languageHelper.getStringFromString(menuName));
                filterView2.setVisibility(View.VISIBLE);
                break;
            case "5":
                f = TimeCardFragment.class;
                this.FREGMENT_POSITION = 16;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "6":
                f = PunchListFragment.class;
                this.FREGMENT_POSITION = 30;
                title.setText(languageHelper.getStringFromString(menuName));
                filterView2.setVisibility(View.VISIBLE);
                break;
            case "8":
                f = FileAndPhotosFragment.class;
                this.FREGMENT_POSITION = 29;
                title.setText(languageHelper.getStringFromString(menuName));
                filterView2.setVisibility(View.VISIBLE);
                break;
            case "9":
                f = ReportFragment.class;
                this.FREGMENT_POSITION = 33;
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "10":
                f = VehicleLogsFragment.class;
                this.FREGMENT_POSITION = 10;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "11":
                f = ChangeOrdersFragment.class;
                this.FREGMENT_POSITION = 26;
                title.setText(languageHelper.getStringFromString(menuName));
                filterView2.setVisibility(View.VISIBLE);
                break;
            case "12":
                f = ExpenseFragment.class;
                this.FREGMENT_POSITION = 18;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "13":
                f = EquipmentLogFragment.class;
                this.FREGMENT_POSITION = 12;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "15":
                f = EstimateFragment.class;
                this.FREGMENT_POSITION = 19;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "16":
                f = PaymentFragment.class;
                this.FREGMENT_POSITION = 21;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "17":
                f = InspectionFragment.class;
                this.FREGMENT_POSITION = 17;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "18":
                f = EmployeeWritupsFragment.class;
                this.FREGMENT_POSITION = 13;
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "19":
                f = SafetyMettingFragment.class;
                this.FREGMENT_POSITION = 28;
                title.setText(languageHelper.getStringFromString(menuName));
                filterView2.setVisibility(View.VISIBLE);
                break;
            case "20":
                f = CorrespondanceFragment.class;
                this.FREGMENT_POSITION = 32;
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "21":
                f = NotesFragment.class;
                this.FREGMENT_POSITION = 9;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "26":
                f = FormsAndCheckListFragment.class;
                this.FREGMENT_POSITION = 27;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "29":
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ConstantData.SUPPORT_USERPANNEL)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                switchBack();
                break;
            case "31":
                f = SettingSuggetionFragment.class;
                this.FREGMENT_POSITION = 24;
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "32":
                // The guard keeps a double tap from starting two settings screens.
                // onActivityResult clears it, and switchBack runs under the opened screen.
                if (!openUserSetting) {
                    openUserSetting = true;
                    Intent intent = new Intent(this, UserSettingActivity.class);
                    startActivityForResult(intent, 7);
                    this.FREGMENT_POSITION = 22;
                    switchBack();
                }
                break;
            case "37":
                f = IncidentsMergeFragment.class;
                this.FREGMENT_POSITION = 11;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            // No fragment is shown. The suggestion screen opens with an empty URL.
            case "39":
                this.FREGMENT_POSITION = 23;
                makeSuggestion("");
                break;
            case "53":
                f = ServiceTicketsFragment.class;
                this.FREGMENT_POSITION = 34;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "60":
                f = Calendarfragment.class;
                this.FREGMENT_POSITION = 51;
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "61":
                f = ScheduleFragment.class;
                this.FREGMENT_POSITION = 61;
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "62":
                f = WorkOrderFragment.class;
                this.FREGMENT_POSITION = 99;
                title.setText(languageHelper.getStringFromString(menuName));
                filterView2.setVisibility(View.VISIBLE);
                break;
            case "66":
                f = PurchaseOrderFragment.class;
                this.FREGMENT_POSITION = 98;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "67":
                f = SubContractsFragment.class;
                this.FREGMENT_POSITION = 97;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "70":
                f = InvoiceMargeFragment.class;
                this.FREGMENT_POSITION = 111;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "77":
            case "79":
                f = SubmittalsFragment.class;
                this.FREGMENT_POSITION = 989;
                title.setText(languageHelper.getStringFromString(menuName));
                filterView2.setVisibility(View.VISIBLE);
                break;
            case "78":
                f = BillsFragment.class;
                this.FREGMENT_POSITION = 108;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "87":
            case "88":
                f = OpportunitiesFragment.class;
                this.FREGMENT_POSITION = 88;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(menuName));
                break;

        }
        // Runs after the id switch, so a matching key replaces the class and position chosen
        // there.
        switch (modual_key) {
            case "refer_us":

                this.FREGMENT_POSITION = 999;
                referUs();

                break;
            case "project_permits":

                f = PermitsFragment.class;
                this.FREGMENT_POSITION = 109;
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "crew_schedule":

                f = CrewScheduleFragment.class;
                this.FREGMENT_POSITION = 107;
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "submit_bug":

                this.FREGMENT_POSITION = 106;
                submitBug();
                break;
            case "app_setting":
                this.FREGMENT_POSITION = 25;
                f = SettingSuggetionFragment.class;
                title.setText(languageHelper.getStringFromString("Company Settings"));
                break;
            case "database_items":

                f = CostItemDatabaseFragment.class;
                this.FREGMENT_POSITION = 30;
                title.setText(languageHelper.getStringFromString(menuName));
                break;
            case "user_setting":
                if (!openUserSetting) {
                    openUserSetting = true;
                    Intent intent = new Intent(this, UserSettingActivity.class);
                    startActivityForResult(intent, 7);
                    this.FREGMENT_POSITION = 22;
                    switchBack();
                }

                break;
            case "incidents":

                f = IncidentsMergeFragment.class;
                this.FREGMENT_POSITION = 11;
                filterView2.setVisibility(View.VISIBLE);
                title.setText(languageHelper.getStringFromString(menuName));
                break;
        }

        hideDrawer();
        // Recorded even for entries that only start another screen.
        this.curruntFragmentModualId = which;
        try {
            // A null class throws here. The exception is caught, the fragment stays null and
            // nothing is committed.
            fragment = (Fragment) f.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            fragment = null;
        }
        try {
            Fragment finalFragment = fragment;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (finalFragment != null) {
                    // Arguments are set only when jObject is non-null. The JSON is passed as the
                    // string status_key together with from_dashboard.
                    if (jObject != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("status_key", jObject.toString());
                        bundle.putBoolean("from_dashboard", fromDashboard);
                        finalFragment.setArguments(bundle);
                    }
                    if (which.equals("71")) {
                        Bundle bundle = finalFragment.getArguments();
                        if (bundle == null) {
                            bundle = new Bundle();
                        }
                        bundle.putBoolean("leads", true);
                        finalFragment.setArguments(bundle);
                    }
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // A dashboard opened from the drawer keeps the "dashboard" tag, so
                    // getDashBoardFragment can still find it.
                    if (finalFragment instanceof DashBoardFragment2) {
                        transaction.replace(R.id.flContent, finalFragment, "dashboard");
                    } else {
                        transaction.replace(R.id.flContent, finalFragment);
                    }
                    transaction.commitAllowingStateLoss();
                    // Tag 1 marks flContent as the active container for hideSearch and setHomeBtn.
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
     * Reports the logout to the server first. Any reply, even an error status, finishes the local
     * logout. A network failure shows the error and keeps the user signed in.
     */
    public void logoutAPI() {
        hideDrawer();
        startprogressdialog();
        HashMap<String, String> jsonObject = new HashMap<>();
        jsonObject.put("op", "logout_user");
        jsonObject.put("token_id", application.getTokenId());
        jsonObject.put("original_company_id", application.getCompany_id());
        jsonObject.put("original_user_id", application.getUser_id());
        mAPIService.update_sort_method(jsonObject).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                MyFirebaseMessagingService.clearNotifications(getApplicationContext());
                Logout();
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(MainActivity.this, t);
            }
        });
    }


    /**
     * Set while the directory request is running and cleared by both callbacks.
     */
    boolean isApiCallDirectory = false;

    /**
     * Loads the directory, including leads, for the listed type ids with one filter that has an
     * empty group and service and status "0". On success it caches groups, services and the
     * weather zip, and splits the contacts on a background task into three lists. A failure leaves
     * every cache untouched.
     */
    public void getDirectoryListWithLead() {
        loginData();
        isApiCallDirectory = true;
        ArrayList<String> type = new ArrayList<>();
        type.add("2");
        type.add("3");
        type.add("4");
        type.add("22");
        type.add("23");
        type.add("204");
        ArrayList<JsonObject> alltag = new ArrayList<>();
        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("group", "");
        jsonObject1.addProperty("service", "");
        jsonObject1.addProperty("status", "0");
        alltag.add(jsonObject1);

        try {
            mAPIService.get_directories("get_directories", type, alltag, application.getCompany_id(), application.getUser_id(), "1", "1", "1").enqueue(new Callback<EmployeeData>() {
                @Override
                public void onResponse(Call<EmployeeData> call, Response<EmployeeData> response) {
                    isApiCallDirectory = false;
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.directoryAllListwithLeads = response.body().getData();
                            ConstantData.myGroup = response.body().getGroupDetails();
                            ConstantData.serviceDetails = response.body().getServiceDetails();
                            ConstantData.weather_zip = response.body().getWeather_zip();
                            // The three lists are replaced with empty ones on the main thread and
                            // filled by the background task, so readers may see them grow after
                            // onResponse returns.
                            ConstantData.directoryAllList = new ArrayList<>();
                            ConstantData.employeesAllList = new ArrayList<>();
                            ConstantData.customerAllList = new ArrayList<>();
                            new TaskRunner().executeAsync(new TaskExecutor() {
                                @Override
                                public Object call() {
                                    for (int i = 0; i < ConstantData.directoryAllListwithLeads.size(); i++) {
                                        Employee bean = ConstantData.directoryAllListwithLeads.get(i);
                                        // Type 204 is left out of directoryAllList but stays in
                                        // directoryAllListwithLeads. A type 3 contact lands in all
                                        // three lists, and a type 2 contact lands in the directory
                                        // and employee lists.
                                        if (!bean.getType().equalsIgnoreCase("204")) {
                                            ConstantData.directoryAllList.add(bean);
                                        }
                                        if (bean.getType().equalsIgnoreCase("2") || bean.getType().equalsIgnoreCase("3")) {
                                            ConstantData.employeesAllList.add(bean);
                                        }
                                        if (bean.getType().equalsIgnoreCase("3")) {
                                            ConstantData.customerAllList.add(bean);
                                        }
                                    }
                                    return null;
                                }
                            });

                        }
                    }
                }

                @Override
                public void onFailure(Call<EmployeeData> call, Throwable t) {
                    isApiCallDirectory = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Caches the company's file extension list in ConstantData.extentionList when the server
     * reports success. Failures keep the earlier list.
     */
    public void getExtensionList() {
        loginData();
        try {
            mAPIService.get_Extention("get_company_files_extension_list", application.getCompany_id(), application.getLoginUser().getUser_id()).enqueue(new Callback<FileExtentionResponce>() {
                @Override
                public void onResponse(Call<FileExtentionResponce> call, Response<FileExtentionResponce> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                ConstantData.extentionList = response.body().getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<FileExtentionResponce> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports the rating for the given device type. The reply and any failure are ignored.
     */
    public void RateAppUpdate(String mb_device_type) {
        loginData();
        try {
            mAPIService.rate_app("added_app_rate", application.getCompany_id(), application.getUser_id(), mb_device_type).enqueue(new Callback<UpdateTokenResponseData>() {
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
     * Guards updateChatMessageCount against overlapping requests.
     */
    boolean isMsgCoutApiCall = false;


    /**
     * Requests the company's unread message count and passes it to the dashboard bubble on
     * success. The guard flag is cleared only inside the response lambda, so later calls return
     * immediately until that lambda has run.
     */
    public void updateChatMessageCount() {
        if (isMsgCoutApiCall) {
            return;
        }
        isMsgCoutApiCall = true;
        Map<String, String> arr = new HashMap<>();
        arr.put("op", "get_company_unread_msg_count");
        PostRequest postRequest = new PostRequest(this, arr, false, json -> {
            try {
                isMsgCoutApiCall = false;
                Gson gson = new Gson();
                MessageUnReadModel messageModel = gson.fromJson(json, MessageUnReadModel.class);
                if (messageModel != null && messageModel.getSuccess().equalsIgnoreCase("1")) {
                    updateBubble(messageModel.getTotal_unread_msg_count());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        postRequest.execute();
    }

    /**
     * Updates the bubble only when flContent2 holds the dashboard. The dashboard that
     * selectDrawerItem opens in flContent is not updated.
     */
    private void updateBubble(String total_unread_msg_count) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flContent2);
        if (fragment instanceof DashBoardFragment2) {
            ((DashBoardFragment2) fragment).updateBubble(total_unread_msg_count);
        }
    }

    /**
     * Saves the module's filter and ignores the result.
     */
    public void updateFilter(Modules modules, JSONObject filter) {
        CommonApisCalls.updateModuleFilters(MainActivity.this, modules, filter, new CommonApisCalls.DefaultResponseListener() {
            @Override
            public void onSuccess(String message) {

            }
        });
    }

    /**
     * Same as the method above, but the caller's listener receives the result.
     */
    public void updateFilter(Modules modules, JSONObject filter, CommonApisCalls.DefaultResponseListener responseListener) {
        CommonApisCalls.updateModuleFilters(MainActivity.this, modules, filter, responseListener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e(TAG, "onConfigurationChanged: ");
    }

    /**
     * Sends the company note as a push through the server. Successful replies are tracked as
     * "Updated" and their message is shown. Failures show the error.
     */
    public void sendCorporateNotePushNotification(Modules module, String msg) {
        try {
            startprogressdialog();
            HashMap<String, String> jsonObject = new HashMap<>();
            jsonObject.put("op", "send_corporate_note_notification");
            jsonObject.put("company_id", application.getCompany_id());
            jsonObject.put("company_note", msg);
            jsonObject.put("user_id", application.getUser_id());
            mAPIService.update_company_note(jsonObject).enqueue(new Callback<ResponseData>() {
                @Override
                public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        application.cleverTapEventTracking(module, "Updated");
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
     * Saves the dashboard shortcuts. Any reply that reaches onResponse, whatever its status, makes
     * the dashboard's adapter apply msg locally.
     */
    public void updateShortCut(String msg) {
        try {
            startprogressdialog();
            HashMap<String, String> jsonObject = new HashMap<>();
            jsonObject.put("op", "update_dashboard_shortcuts");
            jsonObject.put("company_id", application.getLoginUser().getCompany_id());
            jsonObject.put("dashboard_shortcuts", msg);
            jsonObject.put("user_id", application.getLoginUser().getUser_id());
            mAPIService.update_company_note(jsonObject).enqueue(new Callback<ResponseData>() {
                @Override
                public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                    stopprogressdialog();
                    try {
                        Fragment fragment = getDashBoardFragment();
                        if (fragment != null) {
                            if (fragment instanceof DashBoardFragment2) {
                                ((DashBoardFragment2) fragment).dashBordAdapter.updateShortCut(msg);
                            }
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
     * A tag of 1 on flContent, which means a module screen is showing, shows the home button. A
     * null or 0 tag shows the video button.
     */
    public void setHomeBtn() {
        if (flContent.getTag() != null && !flContent.getTag().equals(0)) {
            videoBtn.setVisibility(View.GONE);
            homeBtn.setVisibility(View.VISIBLE);
        } else {
            videoBtn.setVisibility(View.VISIBLE);
            homeBtn.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus event types: "time_cardsin_post" switches the toolbar to time-card mode and
     * "time_cardsin_out" switches it back. Other types are ignored.
     */
    @Subscribe
    public void eventHandler(DefaultEvent defaultEvent) {
        if (defaultEvent.getType().equalsIgnoreCase("time_cardsin_post")) {
            timeCardIN();
        } else if (defaultEvent.getType().equalsIgnoreCase("time_cardsin_out")) {
            timeCardOUT();
        }
    }

    /**
     * Hides the search and menu controls and shows a back button, which asks the time-card
     * fragment to step back when that fragment exists.
     */
    public void timeCardIN() {
        backLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        backButton.setOnClickListener(view -> {
            if (ConstantData.timeCardFragment != null) {
                ConstantData.timeCardFragment.onBackClick();
            }
        });
    }

    /**
     * Reverses timeCardIN.
     */
    public void timeCardOUT() {
        backLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the keyboard whenever the screen loses focus.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
