/*
 * Runs the screen that creates and follows a crew time card, where one supervisor clocks a group
 * of employees in and out together. For a new card, employees, supervisor, project, cost code,
 * tags and notes are collected, and Start sends add_crew_timecard. For an existing card, break,
 * resume, stop, cost code and add-employee go through a confirmation activity that returns request
 * code 72 or 79, and then editEmployee sends update_crew_timecard. After each server change,
 * Details reloads the card and handleTimecardResponse redraws it through AddResponseOnLocalData,
 * updateView and updateTimecardData. Selections pass between activities through the shared
 * ConstantData.seletedHashMap. The guard flags isBaseOpen, onClickCostCode and isOpen stop a
 * picker from being launched twice.
 */
package com.torvenor.ui.activity.time_card;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.utility.LocationProvider;
import com.torvenor.R;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.base.AbsTimerBaseActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.adapter.RecyclerViewCrewEmployeList;
import com.torvenor.ui.adapter.RecyclerViewCrewHistoryAdapter;
import com.torvenor.ui.adapter.RecyclerViewWorkLocationCrewCardAdapter;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.CommonNotesModel;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.popups.dialog_activity.TagCategorySelectDialog;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CostCodeResponse;
import com.torvenor.model.CrewEmployee;
import com.torvenor.model.CurrentCrewEmployee;
import com.torvenor.model.Employee;
import com.torvenor.model.GroupsData;
import com.torvenor.model.History;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.MessageModel;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.SaveModelTimeCardData;
import com.torvenor.model.TagCategoryData;
import com.torvenor.model.TagCategoryResponce;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.model.User;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.PermissionHelper;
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
import com.gun0912.tedpermission.PermissionListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewCrewEmployeeTimeCard extends AbsTimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    /**
     * Static handle to the live instance, set in onCreate. onDestroy clears it only when it still
     * points at the instance being destroyed, so a newer instance keeps its reference.
     */
    public static Context finalContax;
    public Employee selectedCustomer;
    public CodeCostData selectedCostCode;
    public ProjectData selectedProject;
    public Modules menuModule;
    public HashMap<String, GroupsData> groupHashMap = new HashMap<>();
    /**
     * Guard for the tag picker so a second tap cannot launch it twice; onResume and
     * onActivityResult set it back to false.
     */
    public boolean isOpen = false;
    /**
     * Selected tags keyed by tag id. selectTagUpdate rebuilds it from the card's saved tag ids,
     * request 900 replaces it with the picker result, and the start and update calls join its ids
     * into the comma-separated "tags" parameter.
     */
    public HashMap<String, TagCategoryData> tagCategoryHashMap = new HashMap<>();
    MainActivity mainActivity;
    /**
     * The time card on screen. It stays null while a new card is being prepared and is replaced by
     * every successful server response. Many methods call into it inside try blocks so that a null
     * card is tolerated.
     */
    TimeCardData employeeData;
    EditCommonNotes editCommonNotes;
    Modules menuModuleVerify;
    User loginUserData;
    LanguageHelper languageHelper;
    NestedScrollView scrollview;
    RecyclerView listViewModifiedTimecardHistory;
    AppCompatImageView iv_arrow_cost_code;
    AppCompatImageView iv_arrow_tags;
    LinearLayout layoutWorkLocation;
    ImageView iv_edit_project;
    ImageView iv_project_arrow;
    /**
     * Read from the launching intent; true when an existing card is opened. updateView also sets
     * it to true once a new card has been created, which switches the toolbar to its edit layout.
     */
    boolean isEdit = false;
    boolean canSave = false;
    boolean isDirectory = false;
    int position = 0;
    boolean onClick = false;
    /**
     * Shared launch guard for the cost code picker, the supervisor picker and the employee
     * directory. Touch listeners fire on both down and up events, and this flag keeps a second
     * event from opening the same picker again. onActivityResult resets it.
     */
    boolean onClickCostCode = false;
    boolean startTimeCard = false;
    boolean isTimeStart = false;
    boolean isBreak = false;
    /**
     * Set after any successful create, update, verify or modify call. onBackWithExit then returns
     * result 71, which tells the calling screen to refresh.
     */
    boolean isApiCallToRefresh = false;
    TextView startBtn;
    TextView stopBtn;
    TextView verifyBtn;
    TextView pauseBtn;
    TextView resumeBtn;
    TextView txtCostCode;
    TextView editAddedtDate;
    TextView txtEmployee;
    TextView txtPrepare;
    TextView timeCard;
    TextView textTitle;
    TextView cancel;
    TextView txtProject;
    TextView saveBtn;
    TextView noAccessMsg;
    TextView txtLastModify;
    TextView txtTags;
    RecyclerView listViewTimecardHistory;
    RecyclerView listViewTimecardLocation;
    ImageView mapview;
    RecyclerViewCrewHistoryAdapter historyAdapter;
    TextView totleTime;
    LinearLayout modiFyHistory;
    LinearLayout timeCardLayouts;
    RecyclerView list_item;
    CustomDatePickerDialog editHistoryfromdatedialog, editHistorytodatedialog;
    /**
     * These four strings hold the history-edit values that modifyTimeCard sends. The modify dialog
     * resets them and fills them, and its confirmation stores them just before the call.
     */
    String fromdate;
    String todate;
    String fromtime;
    String totime;
    LinearLayout ll_emp_project;
    LinearLayout ll_pause_break;
    LinearLayout ll_tags;
    AppCompatImageView tvAddEmp;
    /**
     * True unless the user setting gps_crew_card_location is "0". When false, updateLocation
     * zeroes the stored coordinates and every permission and GPS prompt is skipped.
     */
    boolean isGPS;
    /**
     * Crew members keyed by user id. Insertion order is kept, so the comma-joined "employees"
     * parameter and the list view follow the order in which employees were added.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    /**
     * Action keys. They are sent as the "action" parameter, compared with the action a
     * confirmation activity returns, and select which employee-list parameter editEmployee adds.
     */
    String ACTION_ADD_EMPLOYEE = "add_employee";
    String ACTION_START = "start";
    String ACTION_STOP = "stop";
    String ACTION_RESUME = "resume";
    String ACTION_BREAK = "break";
    String ACTION_COST_CODE = "cost_code";
    String injuryType = "";
    /**
     * Request code given to the location-settings resolution when a start is blocked because GPS
     * is off.
     */
    int REQUEST_CHECK_SETTINGS = 7;
    boolean isApiCall = false;
    private APIService mAPIService;
    private Timer mTimer;
    private UpdateCallDurationTask mDurationTask;
    /**
     * Milliseconds shown on the running clock. updateTimecardData seeds it from the server
     * counter, and each 500 ms timer tick adds 500.
     */
    private long checkDirationTime = 0;
    /**
     * Milliseconds tied to the card's clock-in. It is seeded from the server counter for running
     * cards and from the clock-in time after a create.
     */
    private long checkStartTime = 0;
    /**
     * Formatter built in initView from the app's date format. It is used for the date field of a
     * new card and to parse and format the history-edit dates.
     */
    private SimpleDateFormat dateFormatter;

    /**
     * Applies a pushed card only when its id matches the one on screen, ignoring case. Any
     * exception, such as a null id, is caught, so a mismatched or broken push leaves the screen
     * unchanged.
     */
    public void updateTimecard(TimeCardData timecarddata) {
        if (employeeData != null) {
            try {
                if (employeeData.getTimecard_id().equalsIgnoreCase(timecarddata.getTimecard_id())) {
                    handleTimecardResponse(timecarddata);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. For example 3,725,000 ms gives 3725 s
     * and 62 min, so hours 1, minutes 62 % 60 = 2 and seconds 5 print as "01:02:05". Hours are not
     * wrapped, so 100 hours prints "100:00:00". Locale.US keeps ASCII digits whatever the device
     * language is.
     */
    @Override
    public String formatTimespan(long timespan) {
        long totalSeconds = timespan / 1000;
        long totalMinutes = totalSeconds / 60;
        long hours = totalMinutes / 60;
        long minutes = totalMinutes >= 60 ? totalMinutes % 60 : totalMinutes;
        long seconds = totalSeconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Called on the UI thread by UpdateCallDurationTask. The clock advances by counting ticks
     * rather than by reading the wall clock, so it starts from the server counter and grows 500 ms
     * per tick.
     */
    public void updateCallDuration() {
        checkDirationTime += 500;
        timeCard.setText(formatTimespan(checkDirationTime));
    }

    @Override
    protected void onResume() {
        // Clearing isOpen here lets the tag picker open again after the user returns from another
        // screen. Location is refreshed only when GPS capture is on.
        super.onResume();
        isOpen = false;
        try {
            if (isGPS)
                application.updateLatLong();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" as UTC and formats the same instant in the device zone. For
     * example, a time part of 14:00:00 becomes 19:30:00 on a device at UTC+05:30. If parsing
     * fails, myDate keeps the current time, so the current local time is returned.
     */
    public String ServerTimeToLocal(String date) {
        String dateInString = date;
        SimpleDateFormat formatter = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date myDate = new Date();
        try {
            myDate = formatter.parse(dateInString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(myDate);
    }

    /**
     * Turns a server UTC timestamp into epoch milliseconds. ServerTimeToLocal first rewrites it as
     * local wall-clock text, then that text is parsed again with a fresh formatter. A parse
     * failure leaves the result at 0.
     */
    public long timeToMilliSeconds(String date) {
        String dateInString = ServerTimeToLocal(date);
        long timeInMilliseconds = 0;
        SimpleDateFormat formatter = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        try {

            Date mDate = formatter.parse(dateInString);
            timeInMilliseconds = mDate.getTime();
            System.out.println("Date in milli :: " + timeInMilliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMilliseconds;
    }

    /**
     * Reacts only to the "refreshAll" action. A matching card id reloads it from the server, and
     * if no card is loaded the screen closes. A null action or id throws and is caught, which
     * makes it a no-op.
     */
    @Override
    public void onTimeCardUpdate(Intent intent) {
        try {
            if (intent.getStringExtra("action").equalsIgnoreCase("refreshAll")) {
                String timecardID = intent.getStringExtra("timecard_id");
                if (employeeData != null) {
                    if (employeeData.getTimecard_id().equalsIgnoreCase(timecardID)) {
                        Details();
                    }
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The order of these steps matters. Module and user data come from the application before
        // any view is built, and languageHelper must exist before setToolBar because setToolBar
        // calls it. initView runs after setToolBar, and initView may already load and draw a card.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_crew_employee_time_card);
        mainActivity = (MainActivity) MainActivity.finalContex;
        menuModuleVerify = application.getModule("time_verification");
        menuModule = application.getModule("crew_card");
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        finalContax = this;
        // A null setting value would throw here; any value other than "0" (case ignored) turns on
        // GPS capture for starts and updates.
        isGPS = !application.getUserSetting().getGps_crew_card_location().equalsIgnoreCase("0");
        Bundle bundle = getIntent().getExtras();
        // Each extra is read in its own try, so a missing bundle leaves isEdit, isDirectory and
        // position at their defaults instead of stopping creation.
        try {
            isEdit = bundle.getBoolean("isEdit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isDirectory = bundle.getBoolean("isDirectory");
        } catch (Exception e) {
            e.printStackTrace();
        }
        languageHelper = new LanguageHelper(NewCrewEmployeeTimeCard.this, getClass());
        try {
            position = bundle.getInt("position");
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewsArrow();
        setToolBar();

        initView();

        // With GPS capture on, a start waits for location permission and then for GPS to be on. If
        // GPS is off, the settings request is made with isNew true, so after it succeeds
        // onActionStart is retried automatically. A denied permission does nothing.
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGPS) {
                    PermissionHelper.getInstance().checkLocationPermission(NewCrewEmployeeTimeCard.this, v,
                            new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    if (!LocationProvider.getInstance().checkGpsEnable(NewCrewEmployeeTimeCard.this)) {
                                        displayLocationSettingsRequest(NewCrewEmployeeTimeCard.this, true, REQUEST_CHECK_SETTINGS);
                                    } else {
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
            }
        });


        // Break is only offered after permission when GPS is on. isBaseOpen is set before
        // actionPerform so a second quick tap cannot open another action dialog.
        pauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGPS) {
                    PermissionHelper.getInstance().checkLocationPermission(NewCrewEmployeeTimeCard.this, v,
                            new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    if (!isBaseOpen) {
                                        isBaseOpen = true;
                                        actionPerform(ACTION_BREAK);
                                    }
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {

                                }
                            });
                } else {
                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        actionPerform(ACTION_BREAK);
                    }
                }
            }
        });

        // Resume follows the same permission and isBaseOpen rules as break. It preselects the
        // employees currently on break.
        resumeBtn.setOnClickListener(v -> {

            if (isGPS) {
                PermissionHelper.getInstance().checkLocationPermission(NewCrewEmployeeTimeCard.this, v,
                        new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (!isBaseOpen) {
                                    isBaseOpen = true;
                                    actionPerform(ACTION_RESUME);
                                }
                            }

                            @Override
                            public void onPermissionDenied(List<String> deniedPermissions) {

                            }
                        });
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    actionPerform(ACTION_RESUME);
                }
            }

        });

        // Stop uses actionSTOP instead of actionPerform, which opens the stop dialog preselected
        // with everyone still on site.
        stopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGPS) {
                    PermissionHelper.getInstance().checkLocationPermission(NewCrewEmployeeTimeCard.this, v,
                            new PermissionListener() {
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
        });


        // Verification needs a Yes on this confirmation before VerifyTimeCard sends the request;
        // No just closes the dialog.
        verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertBlackBox = new AlertDialog.Builder(NewCrewEmployeeTimeCard.this,
                        R.style.MyAlertDialogStyle);
                alertBlackBox.setTitle(getResources().getString(R.string.cf_app_name));
                String Msgconfirm = "Are you sure all the details are correct?";
                final String finalMsgconfirm = Msgconfirm;
                alertBlackBox.setMessage(finalMsgconfirm);
                alertBlackBox.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                alertBlackBox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        VerifyTimeCard();
                    }
                });
                alertBlackBox.show();

            }
        });


        // The save button, shown as "Refresh" for an existing card, only reloads the card from the
        // server. The toolbar reload icon and a finished project change both reach it through
        // performClick.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Details();

            }
        });

        // Cancel redraws from the current card; when no card exists, AddResponseOnLocalData leaves
        // the screen.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setToPreview();
            }
        });

        // For a new card, the project chosen on the dashboard is preselected when checkIdIsEmpty
        // reports its view_in_timecard value as set.
        if (employeeData == null) {
            if (mainActivity != null && mainActivity.selectedProject != null && !checkIdIsEmpty(mainActivity.selectedProject.getView_in_timecard())) {
                selectedProject = mainActivity.selectedProject;
                txtProject.setText(selectedProject.getProject_name());
            }
        }
    }


    /**
     * Checks run in order: an empty employee field shows the first toast, then an empty project
     * shows the second. Only when both are set, and no dialog is already open, is the start action
     * dialog launched.
     */
    private void onActionStart() {
        if (checkIsEmpty(txtPrepare)) {
            ContractorApplication.showToast(NewCrewEmployeeTimeCard.this, "Select at least 1 employees", false);
        } else if (checkIdIsEmpty(txtProject)) {
            ContractorApplication.showToast(NewCrewEmployeeTimeCard.this, "Please Select Project", false);
        } else if (!isBaseOpen) {
            isBaseOpen = true;
            actionPerform(ACTION_START);
        }
    }

    /**
     * Asks Play services whether the device meets a high-accuracy request (10 s interval, 5 s
     * fastest). setAlwaysShow keeps the system dialog from offering a "never" option.
     * RESOLUTION_REQUIRED opens the system prompt with the given request code: 7 for a start, 999
     * when AddNewEmployee found no fix. Other status codes are ignored.
     */
    private void displayLocationSettingsRequest(Context context, boolean isNew, int resquestCode) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                // The client is only needed for this one check, so it is disconnected as soon as
                // the result arrives.
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(NewCrewEmployeeTimeCard.this, resquestCode);
                        } catch (IntentSender.SendIntentException e) {

                        }
                        break;
                    case LocationSettingsStatusCodes.SUCCESS:
                        updateLocation(true);
                        // For a new start, a progress dialog is shown for 5000 ms before
                        // onActionStart is retried, which gives the location refresh time to
                        // deliver a fix. With isNew false, the user has to tap again.
                        if (isNew) {
                            startprogressdialog();
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    stopprogressdialog();
                                    onActionStart();
                                }
                            }, 5000);
                        }
                        break;
                }
            }
        });
    }

    /**
     * When GPS capture is off, the coordinates are set to 0.0 so every request sends zeros.
     * AddNewEmployee treats zeros as a missing fix only when isGPS is true. A refresh is requested
     * only when GPS is on and the caller asks for one.
     */
    public void updateLocation(boolean isUpdate) {
        if (!isGPS) {
            application.setCurrentLatitude(0.0d);
            application.setCurrentLogitude(0.0d);
            return;
        }
        if (LocationProvider.getInstance().checkGpsEnable(this) && isUpdate)
            application.updateLatLong();
    }


    /**
     * Stops the clock ticks and greys out pause, resume, start and stop. A task that was never
     * created throws inside the try, and the catch ignores it.
     */
    public void stopTimer() {

        try {
            mDurationTask.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end_time = System.currentTimeMillis();
        SimpleDateFormat df = new CustomDateFormat("hh:mm:ss");
        String formattedDateTime = df.format(checkStartTime);
        String formattedStartTime = df.format(end_time);

        timeCard.setText(formattedDateTime);
        pauseBtn.setEnabled(false);
        pauseBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
        resumeBtn.setEnabled(false);
        resumeBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
        stopBtn.setEnabled(false);
        startBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
        stopBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
        stopBtn.setEnabled(false);
        if (mainActivity == null) {
            mainActivity = (MainActivity) MainActivity.finalContex;
        }
    }

    /**
     * Runs after initView has applied the intent extra, so the user setting allow_timecard_tags
     * ("1" shows the tag row) decides the final visibility.
     */
    private void getModuleSetting() {
        if (application.getUserSetting().getAllow_timecard_tags().equalsIgnoreCase("1")) {
            ll_tags.setVisibility(View.VISIBLE);
        } else {
            ll_tags.setVisibility(View.GONE);
        }

    }

    /**
     * Each step has its own catch, so a missing input service or a window with no focused view
     * just leaves the keyboard as it is.
     */
    public void hideSoftKeyboard() {
        InputMethodManager imm = null;
        try {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns how long ago a timestamp was, in milliseconds. Values below 1,000,000,000,000 are
     * taken as seconds and multiplied by 1000. For example, 1,700,000,000 becomes
     * 1,700,000,000,000 ms, and the result is the current milliseconds minus that.
     */
    public long timeDiffrece(long time) {
        Date results = new Date(time);
        long time_in_milli_sec = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(results);
            time_in_milli_sec = calendar.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (time_in_milli_sec < 1000000000000l) { // if second the convert to millisecond
            time_in_milli_sec *= 1000;
        }
        Date currentTime = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);

        // get the timestamp
        long curr_timestamp_in_millisec = calendar.getTimeInMillis();
        return curr_timestamp_in_millisec - time_in_milli_sec;
    }


    /**
     * Redraws everything for an existing card. It takes the card from application.getModelType
     * when that holds a TimeCardData, so callers store the card there first. The action menu
     * appears only for stopped cards. Button states are set first by updateTimecardData and then
     * recomputed by actionENABLE_DISABLE from the per-employee lists.
     */
    public void updateView() {
        isEdit = true;
        canSave = false;
        saveBtn.setText("Refresh");
        setToolBar();
        hideArrowIcon();
        if (application.getModelType() instanceof TimeCardData) {
            employeeData = (TimeCardData) application.getModelType();
        }
        if (employeeData != null) {
            if (employeeData.getTimecard_status().equalsIgnoreCase("stop")) {
                iv_action_action.setVisibility(View.VISIBLE);
            } else {
                iv_action_action.setVisibility(View.GONE);
            }
            try {
                txtCostCode.setText(employeeData.getCost_code_name());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                editAddedtDate.setTextColor(getResources().getColor(R.color.demo));
                txtEmployee.setTextColor(getResources().getColor(R.color.demo));
                txtPrepare.setTextColor(getResources().getColor(R.color.demo));
                txtProject.setTextColor(getResources().getColor(R.color.black));
                txtEmployee.setTextColor(getResources().getColor(R.color.black));

                txtLastModify.setText(languageHelper.getStringFromString("Created") + ": " + employeeData.getDate_added()
                        + ", " + languageHelper.getStringFromString("Last Edited on") + " "
                        + employeeData.getModified_date() + " " + employeeData.getModified_time() + " "
                        + languageHelper.getStringFromString("by") + " " + employeeData.getModify_by_employee());
                editAddedtDate.setText(employeeData.getDate_added());
                txtProject.setText(employeeData.getProject_name());

                // The clock-out time is shown only when nobody is still on site and the card or
                // its last action is "stop"; otherwise the label reads In Process.
                if (checkIdIsEmpty(employeeData.getEmp_on_site()) && (employeeData.getAction_taken().equalsIgnoreCase("stop") || employeeData.getTimecard_status().equalsIgnoreCase("stop"))) {
                    stopBtn.setText(languageHelper.getStringFromString("Clock Out") + " (" + employeeData.getClock_out_time() + ")");
                } else {
                    stopBtn.setText(languageHelper.getStringFromString("Clock Out") + " (" + languageHelper.getStringFromString("In Process") + ")");
                }
                startBtn.setText(languageHelper.getStringFromString("Clock In") + " (" + employeeData.getClock_in_time() + ")");
                // The supervisor is stored as the view's tag. Later edits send the tag's user id
                // as supervisor_id, and the supervisor picker preselects it.
                Employee employee = new Employee();
                employee.setUser_id(employeeData.getSupervisor_id());
                employee.setDisplay_name(employeeData.getSupervisor_name());
                txtEmployee.setText(employeeData.getSupervisor_name());
                txtEmployee.setTag(employee);
                totleTime.setText(languageHelper.getStringFromString("Total Hours") + ": " + employeeData.getHours_worked());
                // Total hours are hidden once the card is stopped with nobody on site; while
                // anyone is still working, the running total is shown.
                if (employeeData.getTimecard_status().equalsIgnoreCase("stop") && checkIdIsEmpty(employeeData.getEmp_on_site())) {
                    totleTime.setVisibility(View.GONE);
                } else {
                    totleTime.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            txtPrepare.setEnabled(false);
            editAddedtDate.setEnabled(false);
            modiFyHistory.setVisibility(View.VISIBLE);
            try {
                // A cost code id of "" or "0" means none. A placeholder with id "0" is stored so
                // later updates still send a cost code id. Otherwise the cached list is searched;
                // if it has not been loaded yet, getCostCode fetches it and sets the label when
                // the response arrives.
                if (employeeData.getCost_code_id().equalsIgnoreCase("") || employeeData.getCost_code_id().equalsIgnoreCase("0")) {
                    txtCostCode.setText("Unassigned");
                    CodeCostData codeCostData = new CodeCostData();
                    codeCostData.setCsi_name("Unassigned");
                    codeCostData.setCode_id("0");
                    selectedCostCode = codeCostData;
                } else {
                    if (ConstantData.costCodeArrayList != null) {
                        for (int i = 0; i < ConstantData.costCodeArrayList.size(); i++) {
                            CodeCostData temCodeCostData = ConstantData.costCodeArrayList.get(i);
                            if (temCodeCostData.getCode_id().equalsIgnoreCase(employeeData.getCost_code_id())) {
                                selectedCostCode = temCodeCostData;
                                if (checkIsEmpty(selectedCostCode.getCsi_code())) {
                                    txtCostCode.setText(selectedCostCode.getCsi_name());
                                } else {
                                    txtCostCode.setText(selectedCostCode.getCsi_name() + " (" + selectedCostCode.getCsi_code() + ")");
                                }
                            }
                        }
                    } else {
                        getCostCode();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                updateTimecardData(employeeData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This second lookup stops at the first matching id. It runs after updateTimecardData,
            // so the cost code label is set again once the button states have been drawn.
            if (ConstantData.costCodeArrayList != null) {
                for (int i = 0; i < ConstantData.costCodeArrayList.size(); i++) {
                    CodeCostData temCodeCostData = ConstantData.costCodeArrayList.get(i);
                    if (temCodeCostData.getCode_id().equalsIgnoreCase(employeeData.getCost_code_id())) {
                        selectedCostCode = temCodeCostData;
                        if (checkIsEmpty(selectedCostCode.getCsi_code())) {
                            txtCostCode.setText(selectedCostCode.getCsi_name());
                        } else {
                            txtCostCode.setText(selectedCostCode.getCsi_name() + " (" + selectedCostCode.getCsi_code() + ")");
                        }
                        break;
                    }
                }
            } else {
                getCostCode();
            }

            try {
                // Without write access to the crew card module, a notice is shown instead. Its
                // text is the long message when has_company_access is "0" and the short message
                // otherwise. The fields and action buttons are then disabled and greyed.
                if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                    noAccessMsg.setVisibility(View.VISIBLE);
                    if (menuModule.getHas_company_access().equalsIgnoreCase("0")) {
                        noAccessMsg.setText(ContractorApplication.loginUserData.getLong_message());
                    } else {
                        noAccessMsg.setText(ContractorApplication.loginUserData.getShort_message());
                    }
                    txtCostCode.setEnabled(false);
                    txtPrepare.setEnabled(false);
                    txtEmployee.setEnabled(false);
                    txtProject.setEnabled(false);
                    txtProject.setTextColor(getResources().getColor(R.color.demo));
                    txtEmployee.setTextColor(getResources().getColor(R.color.demo));
                    timeCardLayouts.setVisibility(View.GONE);
                    pauseBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
                    resumeBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
                    startBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
                    stopBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
                    startBtn.setEnabled(false);
                    pauseBtn.setEnabled(false);
                    stopBtn.setEnabled(false);
                    resumeBtn.setEnabled(false);
                    hideArrowIcon();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            actionENABLE_DISABLE();
            setCommonNotes();
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                iv_arrow_tags.setVisibility(View.GONE);
                txtTags.setEnabled(false);
            }
        }
        // Posting to the main looper runs clearFocus after the current layout pass, so none of the
        // fields filled above keeps focus.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                clearFocus(NewCrewEmployeeTimeCard.this);
            }
        });

    }

    /**
     * Notes use the "time_cards" module. The project id is passed only when it is set. With write
     * access the notes view is editable and, for an existing card, bound to the card id with its
     * saved notes. Without write access it switches to read-only preview, showing the card's notes
     * or an empty list.
     */
    private void setCommonNotes() {
        Modules timeCardsModules = application.getModule("time_cards");
        editCommonNotes.setMenuModule(timeCardsModules);
        String project_id = "";
        try {
            if (selectedProject != null)
                project_id = selectedProject.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!checkIdIsEmpty(project_id))
            editCommonNotes.setProjectId(project_id);
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (employeeData != null) {
                editCommonNotes.setRecordId(employeeData.getTimecard_id());
                editCommonNotes.setNew(false);
                editCommonNotes.setNotes(employeeData.getNotes_data());
            } else {
                editCommonNotes.setNew(false);
            }
        } else {
            if (employeeData != null) {
                editCommonNotes.setNotes(employeeData.getNotes_data(), false);
            } else {
                editCommonNotes.setNotes(new ArrayList<CommonNotesModel.Data>(), false);
            }
            editCommonNotes.setPreviewMode(true);
        }
    }

    /**
     * Sets project, supervisor, timer and button state from the card status. Status "start" or
     * "cost_code" runs the clock, "resume" runs it and hides verify, "break" freezes it, and any
     * other status locks the card. A project tag of 1 makes a project tap open the change-project
     * screen; a tag of 0 opens plain project selection.
     */
    public void updateTimecardData(TimeCardData mTimecardData) {
        txtCostCode.setTextColor(getResources().getColor(R.color.black));
        txtCostCode.setEnabled(true);
        iv_arrow_cost_code.setVisibility(View.VISIBLE);
        ll_pause_break.setVisibility(View.VISIBLE);
        // getCurrentEmployeStatus reports whether the card is running and which crew log entry to
        // use. When it is running, that entry's counter seconds replace the card's, so the clock
        // starts from that entry's counter.
        CurrentCrewEmployee currentCrewEmployee = ConstantData.getCurrentEmployeStatus(this, mTimecardData);
        iv_project_arrow.setVisibility(View.VISIBLE);
        if (currentCrewEmployee.isRunning()) {
            if (currentCrewEmployee.getCurrentEmploye() != null && !currentCrewEmployee.getCurrentEmploye().getAction_taken().equalsIgnoreCase("stop")) {
                txtProject.setTag(0);
                txtProject.setEnabled(false);
                txtProject.setTextColor(getResources().getColor(R.color.black));
                iv_edit_project.setVisibility(View.GONE);
                iv_project_arrow.setVisibility(View.VISIBLE);
                findViewById(R.id.iv_arrow1).setVisibility(View.GONE);
                timeCardLayouts.setVisibility(View.VISIBLE);
            } else {
                txtProject.setTag(1);
                txtProject.setEnabled(false);
                txtProject.setTextColor(getResources().getColor(R.color.demo));
                iv_project_arrow.setVisibility(View.GONE);
                iv_project_arrow.setVisibility(View.GONE);
                timeCardLayouts.setVisibility(View.GONE);
                findViewById(R.id.iv_arrow1).setVisibility(View.GONE);
            }
            mTimecardData.setCounter_seconds(currentCrewEmployee.getCurrentEmploye().getCounter_seconds());
        } else {
            txtProject.setTag(0);
            txtProject.setEnabled(true);
            txtProject.setTextColor(getResources().getColor(R.color.black));
            iv_edit_project.setVisibility(View.GONE);
            iv_project_arrow.setVisibility(View.GONE);
            timeCardLayouts.setVisibility(View.GONE);
        }

        tvAddEmp.setVisibility(View.VISIBLE);
        txtEmployee.setEnabled(true);
        txtEmployee.setTextColor(getResources().getColor(R.color.black));
        findViewById(R.id.iv_arrow10).setVisibility(View.VISIBLE);


        // The counter is in seconds. For example "125" gives 125,000 ms, shown as "00:02:05" and
        // then growing 500 ms per tick. An unparsable counter starts at 0.
        if (mTimecardData.getTimecard_status().equalsIgnoreCase("start") || mTimecardData.getTimecard_status().equalsIgnoreCase("cost_code")) {
            iv_project_arrow.setVisibility(View.VISIBLE);

            long times = 0;
            try {
                times = Long.parseLong(mTimecardData.getCounter_seconds());
            } catch (Exception e) {
                e.printStackTrace();
            }
            long mTime = (times * 1000);
            checkStartTime = mTime;
            checkDirationTime = checkStartTime;
            pauseBtn.setBackgroundColor(getResources().getColor(R.color.breck));
            resumeBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
            startBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
            stopBtn.setBackgroundColor(getResources().getColor(R.color.stop));
            startBtn.setEnabled(false);
            pauseBtn.setEnabled(true);
            stopBtn.setEnabled(true);
            resumeBtn.setEnabled(false);
            isTimeStart = true;
            timeCard.setText(formatTimespan(checkDirationTime));
            // Any earlier Timer and task are cancelled before new ones are created, so only one
            // tick source runs. Without this, each redraw would add another 500 ms to every tick.
            try {
                mTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mDurationTask.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            txtProject.setTag(1);
            txtProject.setEnabled(true);
            txtProject.setTextColor(getResources().getColor(R.color.black));
            mTimer = new Timer();
            mDurationTask = new UpdateCallDurationTask();
            mTimer.schedule(mDurationTask, 0, 500);
        } else if (mTimecardData.getTimecard_status().equalsIgnoreCase("resume")) {
            iv_project_arrow.setVisibility(View.VISIBLE);
            verifyBtn.setVisibility(View.GONE);
            long times = 0;
            try {
                times = Long.parseLong(mTimecardData.getCounter_seconds());
            } catch (Exception e) {
                e.printStackTrace();
            }

            txtProject.setTag(1);
            txtProject.setEnabled(true);
            txtProject.setTextColor(getResources().getColor(R.color.black));
            checkStartTime = checkDirationTime = (times * 1000);
            pauseBtn.setBackgroundColor(getResources().getColor(R.color.breck));
            resumeBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
            startBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
            stopBtn.setBackgroundColor(getResources().getColor(R.color.stop));
            startBtn.setEnabled(false);
            pauseBtn.setEnabled(true);
            stopBtn.setEnabled(true);
            resumeBtn.setEnabled(false);
            isTimeStart = true;
            timeCard.setText(formatTimespan(checkDirationTime));
            try {
                mTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mDurationTask.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTimer = new Timer();
            mDurationTask = new UpdateCallDurationTask();
            mTimer.schedule(mDurationTask, 0, 500);
        } else if (mTimecardData.getTimecard_status().equalsIgnoreCase("break")) {
            iv_project_arrow.setVisibility(View.VISIBLE);
            verifyBtn.setVisibility(View.GONE);
            try {
                mDurationTask.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            txtProject.setTag(1);
            txtProject.setEnabled(true);
            txtProject.setTextColor(getResources().getColor(R.color.black));

            long time = 0;
            try {
                time = Long.parseLong(mTimecardData.getCounter_seconds());
            } catch (Exception e) {
                e.printStackTrace();
            }
            txtCostCode.setTextColor(getResources().getColor(R.color.demo));
            txtCostCode.setEnabled(false);
            iv_arrow_cost_code.setVisibility(View.GONE);
            checkStartTime = checkDirationTime = (time * 1000);
            pauseBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
            resumeBtn.setBackgroundColor(getResources().getColor(R.color.start));
            startBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
            stopBtn.setBackgroundColor(getResources().getColor(R.color.stop));
            startBtn.setEnabled(false);
            pauseBtn.setEnabled(false);
            stopBtn.setEnabled(true);
            resumeBtn.setEnabled(true);
            isBreak = true;
            timeCard.setText(formatTimespan(checkStartTime));

        } else {
            try {
                mTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mDurationTask.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }

            pauseBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
            resumeBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
            startBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
            stopBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
            txtProject.setTag(0);
            txtProject.setEnabled(false);
            txtProject.setTextColor(getResources().getColor(R.color.demo));
            iv_edit_project.setVisibility(View.GONE);
            txtEmployee.setEnabled(false);
            txtEmployee.setTextColor(getResources().getColor(R.color.demo));
            findViewById(R.id.iv_arrow10).setVisibility(View.GONE);
            ll_pause_break.setVisibility(View.GONE);
            ll_emp_project.setOrientation(LinearLayout.VERTICAL);
            employeeSelected();
            startBtn.setEnabled(false);
            ll_tags.setEnabled(true);
            txtTags.setEnabled(true);
            pauseBtn.setEnabled(false);
            stopBtn.setEnabled(false);
            resumeBtn.setEnabled(false);
            editAddedtDate.setEnabled(false);
            txtCostCode.setEnabled(false);
            txtPrepare.setEnabled(false);

            // The verify button appears only when supervisor verification is on, the user can
            // write to the time_verification module, and the card's is_verified is "0".
            if (application.getUserSetting().getVerify_time_by_supervisor().equalsIgnoreCase("1")) {
                if (menuModuleVerify.getCan_write().equalsIgnoreCase("1")) {
                    if (mTimecardData.getIs_verified().equalsIgnoreCase("1")) {
                        verifyBtn.setVisibility(View.GONE);
                    } else if (mTimecardData.getIs_verified().equalsIgnoreCase("0")) {
                        verifyBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    verifyBtn.setVisibility(View.GONE);
                }
            } else {
                verifyBtn.setVisibility(View.GONE);
            }

        }

        // This is a plain text contains check against the crew_employees value. When the logged-in
        // user is not in it, the live timer block is hidden.
        if (!mTimecardData.getCrew_employees().contains(application.getUser_id())) {
            timeCardLayouts.setVisibility(View.GONE);
        }
        if (mTimecardData.getTimecard_status().equalsIgnoreCase("break")) {
            tvAddEmp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the company's cost codes for the crew card module and stores them in the shared
     * ConstantData.costCodeArrayList, which other screens and later redraws reuse. The loop does
     * not stop at a match, so the last entry with the card's cost code id sets the label, as "name
     * (code)" or just the name when the code is empty.
     */
    public void getCostCode() {
        if (menuModule == null) {
            menuModule = application.getModule("crew_card");
        }
        if (menuModule == null) {
            return;
        }
        mAPIService.get_cost_codes("get_cost_codes", application.getCompany_id(), application.getUser_id(), "1", menuModule.getModule_id()).enqueue(new Callback<CostCodeResponse>() {
            @Override
            public void onResponse(Call<CostCodeResponse> call, Response<CostCodeResponse> response) {
                isApiCall = false;
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.costCodeArrayList = response.body().getData();
                        for (int i = 0; i < ConstantData.costCodeArrayList.size(); i++) {
                            CodeCostData temCodeCostData = ConstantData.costCodeArrayList.get(i);
                            if (temCodeCostData.getCode_id().equalsIgnoreCase(employeeData.getCost_code_id())) {
                                selectedCostCode = temCodeCostData;
                                if (checkIsEmpty(selectedCostCode.getCsi_code())) {

                                    txtCostCode.setText(selectedCostCode.getCsi_name());
                                } else {
                                    txtCostCode.setText(selectedCostCode.getCsi_name() + " (" + selectedCostCode.getCsi_code() + ")");
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CostCodeResponse> call, Throwable t) {
                ConstantData.ErrorMessage(NewCrewEmployeeTimeCard.this, t);
            }
        });
    }

    public void setEnable() {
        txtCostCode.setEnabled(true);
        showArrowIcon();
    }

    /**
     * Looks the toolbar views up again on every call, because it runs from onCreate, initView and
     * each redraw. A new card shows Cancel and hides the action buttons; an existing card shows
     * the back and action buttons. The edit icon becomes a reload icon that triggers the Refresh
     * button.
     */
    private void setToolBar() {
        textTitle = findViewById(R.id.textTitle);
        saveBtn = findViewById(R.id.SaveBtn);
        cancel = findViewById(R.id.cancel);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        ll_action_button = findViewById(R.id.ll_action_button);

        textTitle.setText(languageHelper.getStringFromString("Crew Time Card"));
        saveBtn.setVisibility(View.GONE);
        iv_action_edit.setImageResource(R.drawable.ic_reload);

        if (!isEdit) {
            ll_action_button.setVisibility(View.GONE);
            iv_action_black.setVisibility(View.GONE);
            cancel.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
            ll_action_button.setVisibility(View.VISIBLE);
            iv_action_black.setVisibility(View.VISIBLE);
        }
        iv_action_edit.setOnClickListener(view -> saveBtn.performClick());
        // The action sheet is opened under isBaseOpen, so repeated taps cannot stack sheets; its
        // choices come back through onClick(ActionView).
        iv_action_action.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                new ActionBottomDialogFragment(getActionMenu(), this).show(getSupportFragmentManager(), getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(v -> onBackWithExit());
    }

    public void initView() {
        scrollview = findViewById(R.id.scrollview);
        editCommonNotes = findViewById(R.id.editCommonNotes);
        // Any scroll clears onClick.
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onClick = false;
            }
        });

        txtProject = findViewById(R.id.txtProject);
        editAddedtDate = findViewById(R.id.editDate);
        txtCostCode = findViewById(R.id.txtCostCode);
        iv_arrow_cost_code = findViewById(R.id.iv_arrow_cost_code);
        iv_arrow_tags = findViewById(R.id.iv_arrow_tags);
        tvAddEmp = findViewById(R.id.tvAddEmp);
        txtCostCode.setMovementMethod(null);
        txtPrepare = findViewById(R.id.txtPrepare);
        txtEmployee = findViewById(R.id.txtEmployee);
        mapview = (ImageView) findViewById(R.id.mapview);
        iv_project_arrow = findViewById(R.id.iv_project_arrow);
        list_item = findViewById(R.id.list_item);
        list_item.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list_item.setNestedScrollingEnabled(false);
        startBtn = findViewById(R.id.startBtn);
        stopBtn = findViewById(R.id.stopBtn);
        verifyBtn = findViewById(R.id.verifyBtn);
        txtTags = findViewById(R.id.txtTags);
        ll_tags = findViewById(R.id.ll_tags);

        // The intent extra sets the first visibility of the tag row, and getModuleSetting right
        // after replaces it using the user setting.
        if (getIntent().getBooleanExtra("allow_timecard_tags", false)) {
            ll_tags.setVisibility(View.VISIBLE);
        } else {
            ll_tags.setVisibility(View.GONE);
        }
        getModuleSetting();

        timeCard = findViewById(R.id.crewTimeCard);
        iv_edit_project = findViewById(R.id.iv_edit_project);
        pauseBtn = findViewById(R.id.pauseBtn);
        resumeBtn = findViewById(R.id.resumeBtn);
        totleTime = findViewById(R.id.totleTime);
        listViewTimecardHistory = findViewById(R.id.listViewTimecardHistory);
        listViewTimecardHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listViewTimecardHistory.setNestedScrollingEnabled(false);
        listViewModifiedTimecardHistory = findViewById(R.id.listViewModifiedTimecardHistory);
        listViewModifiedTimecardHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listViewModifiedTimecardHistory.setNestedScrollingEnabled(false);
        listViewTimecardLocation = findViewById(R.id.listViewTimecardLocation);
        listViewTimecardLocation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listViewTimecardLocation.setNestedScrollingEnabled(false);
        modiFyHistory = findViewById(R.id.modiFyHistory);

        layoutWorkLocation = findViewById(R.id.layoutWorkLocation);
        noAccessMsg = findViewById(R.id.noAccessMsg);
        txtLastModify = findViewById(R.id.txtLastModify);

        ll_emp_project = findViewById(R.id.ll_emp_project);
        ll_pause_break = findViewById(R.id.ll_pause_break);

        ll_tags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOpen) {
                    isOpen = true;
                    ConstantData.tagCategoryHashMap = new LinkedHashMap<>();
                    ConstantData.tagCategoryHashMap.putAll(tagCategoryHashMap);
                    Intent intent = new Intent(NewCrewEmployeeTimeCard.this, TagCategorySelectDialog.class);
                    intent.putExtra("screen", "timecard");
                    startActivityForResult(intent, 900);
                }
            }
        });
        txtTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_tags.performClick();
            }
        });

        timeCardLayouts = findViewById(R.id.timeCardLayouts);
        saveBtn = findViewById(R.id.SaveBtn);
        cancel = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        dateFormatter = new CustomDateFormat(application.getDateFormat());

        // An existing card is drawn at once from the stored model and then reloaded from the
        // server. The stored model is read here only when the screen was opened with the fromPush
        // extra; otherwise updateView picks up whatever model is already stored.
        if (isEdit) {
            saveBtn.setText("Refresh");
            cancel.setText("Cancel");
            setToolBar();
            if (getIntent().hasExtra("fromPush")) {
                if (application.getModelType() instanceof TimeCardData) {
                    employeeData = (TimeCardData) application.getModelType();
                }
            }
            updateView();
            Details();
        } else {
            setCommonNotes();
            verifyBtn.setVisibility(View.GONE);
            saveBtn.setVisibility(View.INVISIBLE);

            // A new card defaults the supervisor to the logged-in user, the cost code to
            // Unassigned with id "0", and the crew to just the logged-in user. The date field
            // shows today in the app's date format.
            try {
                Employee employee = new Employee();
                employee.setUser_id(application.getUser_id());
                employee.setDisplay_name(loginUserData.getDisplay_name());
                txtEmployee.setText(loginUserData.getDisplay_name());
                txtEmployee.setTag(employee);
            } catch (Exception e) {
                e.printStackTrace();
            }
            txtEmployee.setEnabled(true);
            CodeCostData codeCostData = new CodeCostData();
            codeCostData.setCsi_name("Unassigned");
            codeCostData.setCode_id("0");
            selectedCostCode = codeCostData;
            Employee employee = new Employee();
            employee.setFirst_name(loginUserData.getFirst_name());
            employee.setUser_id(loginUserData.getUser_id());
            employee.setDisplay_name(loginUserData.getDisplay_name());
            employee.setLast_name(loginUserData.getLast_name());
            employeeHashMap.put(employee.getUser_id(), employee);
            employeeSelected();
            ArrayList<TimeCardData.crewEmpLog> logArrayList = new ArrayList<>();
            TimeCardData.crewEmpLog crewEmpLogs = new TimeCardData.crewEmpLog();
            crewEmpLogs.setEmployee(loginUserData.getDisplay_name());
            logArrayList.add(crewEmpLogs);
            employeListAdapter(logArrayList);
            timeCardLayouts.setVisibility(View.GONE);

            // The calendar is set back to its own year, month and day, which keeps today's date
            // and time of day unchanged before formatting.
            Calendar myCalender = Calendar.getInstance();
            final String yearis = String.valueOf(myCalender.get(Calendar.YEAR));
            final String month = String.valueOf(myCalender.get(Calendar.MONTH));
            final String dayofMonth = String.valueOf(myCalender.get(Calendar.DAY_OF_MONTH));
            myCalender.set(Integer.parseInt(yearis), Integer.parseInt(month), Integer.parseInt(dayofMonth));
            editAddedtDate.setText(dateFormatter.format(myCalender.getTime()));

        }

        // Fetches the employees currently clocked in before opening the directory. The "data"
        // string is passed on as clockInEmp, and an empty string is passed when the reply cannot
        // be parsed.
        txtPrepare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonApisCalls.getTimeCardEmployees(NewCrewEmployeeTimeCard.this, response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        openDirectory(jsonObject.getString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        openDirectory("");
                    }
                });
            }
        });

        // The supervisor picker is single-select and preselects the current supervisor. Its result
        // comes back as a DefaultEvent of type "txtEmployee" to eventHandler, not through
        // onActivityResult. The project filter uses the selected project, then the card's project.
        txtEmployee.setOnClickListener(view -> {
            if (!onClickCostCode) {
                onClickCostCode = true;
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                if (txtEmployee.getTag() instanceof Employee) {
                    Employee employee = (Employee) txtEmployee.getTag();
                    ConstantData.seletedHashMap.put(employee.getUser_id(), ((Employee) txtEmployee.getTag()));
                }

                Intent intent = new Intent(this, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("selectedSpiner", "emp_con");
                intent.putExtra("event", "txtEmployee");
                intent.putExtra("AppAccess", true);
                intent.putExtra("IS_REQUIRED", true);
                intent.putExtra("singelSelection", true);
                intent.putExtra("REQUIRED_TEXT", languageHelper.getStringFromString("Please Select Supervisor."));
                try {
                    if (selectedProject != null) {
                        intent.putExtra("project_id", selectedProject.getId());
                        intent.putExtra("isProjectVisible", true);
                    } else if (employeeData != null) {
                        intent.putExtra("project_id", employeeData.getProject_id());
                        intent.putExtra("isProjectVisible", true);
                    } else {
                        intent.putExtra("isProjectVisible", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });

        // Adding employees fetches the currently clocked-in list just like the employee field,
        // then opens the directory with request 109, whose result is merged into the existing
        // crew.
        tvAddEmp.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                CommonApisCalls.getTimeCardEmployees(NewCrewEmployeeTimeCard.this, response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        openDirectoryAddEmp(jsonObject.getString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        openDirectoryAddEmp("");
                    }
                });
            }
        });

        // Returns false every time, so the touch is never consumed. Stopped cards ignore taps, and
        // a card with employees on break shows a toast instead of the picker. The picker gets the
        // selected project id or the card's, and the current cost code id and name when a card
        // exists.
        txtCostCode.setOnTouchListener((v, event) -> {
            if (employeeData != null && employeeData.getTimecard_status().equalsIgnoreCase("stop")) {
                return false;
            }
            if (employeeData != null) {

                if (employeeData.getEmp_on_break().equals("1") || employeeData.getTimecard_status().equalsIgnoreCase("break")) {
                    onClickCostCode = false;
                    ContractorApplication.showToast(this, "Cost Code can\u2019t be changed during break.", false);
                    return false;
                }
            }
            if (!onClickCostCode) {
                onClickCostCode = true;
                Intent mIntent = new Intent(this, CostCodeDialog.class);
                String project_id = "";
                try {
                    if (selectedProject != null)
                        project_id = selectedProject.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (project_id.isEmpty()) {
                    if (employeeData != null) {
                        project_id = employeeData.getProject_id();
                    }
                }
                mIntent.putExtra("project_id", project_id);
                try {
                    mIntent.putExtra("prepareId", employeeData.getCost_code_id());
                    mIntent.putExtra("addedBy", employeeData.getCost_code_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mIntent.putExtra("whichScreen", "crewtimeCard");
                startActivityForResult(mIntent, 300);
            }
            return false;
        });


        // A project tag of 1 sends the tap to the change-project screen (request 1010); otherwise
        // the selection dialog opens (request 200) with the current project and the flag for
        // showing completed projects.
        txtProject.setOnTouchListener((v, event) -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                if (txtProject.getTag() != null && txtProject.getTag().equals(1)) {
                    iv_edit_project.performClick();
                } else {
                    Intent intent = new Intent(NewCrewEmployeeTimeCard.this, ProjectSelectionDialog.class);
                    intent.putExtra("whichScreen", "timeCard");
                    try {
                        intent.putExtra("CompletedProjectVisible", projectsModules.getTime_cards());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        intent.putExtra("projectId", employeeData.getProject_id());
                        intent.putExtra("projectName", employeeData.getProject_name());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivityForResult(intent, 200);
                }
            }
            return false;
        });

        // The card and selected project are handed to the change-project screen. On RESULT_OK,
        // request 1010 passes its data to modifyProjectAndCodeCost.
        iv_edit_project.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(NewCrewEmployeeTimeCard.this, ChangeProjectCrewCardActivity.class);
                intent.putExtra("data", employeeData);
                intent.putExtra("ProjectData", selectedProject);
                startActivityForResult(intent, 1010);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Tag categories are fetched only when the shared cache is empty, so later screens reuse
        // the same list.
        if (ConstantData.tagTCCategoryList == null || ConstantData.tagTCCategoryList.isEmpty()) {
            getTagCategoryList();
        }
    }


    /**
     * Handles only events of type "txtEmployee" while a card exists and the payload is an
     * Employee. For a new card the event changes nothing here.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("txtEmployee")) {
            if (employeeData != null && event.getData() instanceof Employee) {
                changeSupervisor(((Employee) event.getData()).getUser_id());
            }
        }
    }

    /**
     * Sends add_crew_card_supervisor for the current card. The server message is always shown, and
     * only a success value of "1" reloads the card so the new supervisor name appears.
     */
    public void changeSupervisor(String key) {
        Map<String, String> param = new HashMap<>();
        param.put("op", "add_crew_card_supervisor");
        param.put("timecard_id", employeeData.getTimecard_id());
        param.put("supervisor_id", key);
        new PostRequest(context, param, true, response -> {
            MessageModel obj = new Gson().fromJson(response, MessageModel.class);
            if (obj != null) {
                ContractorApplication.showToast(NewCrewEmployeeTimeCard.this, obj.getMessage(), true);
                if (obj.getSuccess().equalsIgnoreCase("1")) {
                    Details();
                }
            }
        }).execute();
    }

    @Override
    public void onStart() {
        // onStart runs every time the screen returns to the foreground, so the isRegistered check
        // prevents registering twice.
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the Timer here stops ticks from reaching views of a destroyed screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (finalContax == this) {
            finalContax = null;
        }
    }

    /**
     * Opens the multi-select directory only for a new card, behind the onClickCostCode guard. The
     * shared map is this screen's own crew map object, so the directory starts with the current
     * crew selected. Whether canSave is true or false, the isEdit extra comes out true. Request
     * 100 replaces the crew with the returned selection.
     */
    public void openDirectory(String employeID) {
        if (!onClickCostCode) {
            onClickCostCode = true;
            if (!isEdit) {
                ConstantData.seletedHashMap = employeeHashMap;
                Intent intent = new Intent(NewCrewEmployeeTimeCard.this, SelectDirectory.class);
                if (canSave) {
                    intent.putExtra("isEdit", canSave);
                } else if (!isEdit) {
                    intent.putExtra("isEdit", true);
                }
                intent.putExtra("selectedSpiner", "emp_crew");
                intent.putExtra("clockInEmp", employeID);
                try {
                    if (selectedProject != null) {
                        intent.putExtra("project_id", selectedProject.getId());
                        intent.putExtra("isProjectVisible", true);
                    } else {
                        intent.putExtra("isProjectVisible", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 100);
            }
        }
    }

    /**
     * Both shared maps are set to the current crew map. Request 109 then merges the returned
     * selection into a copy of the crew before confirmation.
     */
    public void openDirectoryAddEmp(String empID) {
        ConstantData.seletedHashMap = employeeHashMap;
        ConstantData.seletedHashMap2 = employeeHashMap;
        Intent intent = new Intent(NewCrewEmployeeTimeCard.this, SelectDirectory.class);
        intent.putExtra("isEdit", true);
        intent.putExtra("selectedSpiner", "emp_crew");
        intent.putExtra("clockInEmp", empID);
        try {
            if (selectedProject != null) {
                intent.putExtra("project_id", selectedProject.getId());
                intent.putExtra("isProjectVisible", true);
            } else {
                intent.putExtra("isProjectVisible", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivityForResult(intent, 109);
    }

    /**
     * Dispatches the action sheet choice. Share sends the card's PDF, view opens it with the
     * selected project or the card's project as the filter, delete asks for confirmation under
     * request 210, and share link asks for a link for this card.
     */
    @Override
    public void onClick(ActionView view) {
        if (view.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(this, "CrewTimeCard", employeeData.getTimecard_id(), "", employeeData.getEmail_subject());
        } else if (view.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            try {
                Intent intent = new Intent(this, PDFViewActivty.class);
                intent.putExtra("screen", "time_card");
                intent.putExtra("id", employeeData.getTimecard_id());
                intent.putExtra("title", menuModule.getModule_name());
                intent.putExtra("subject", employeeData.getEmail_subject());
                if (selectedProject != null) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", selectedProject.getId());
                } else if (employeeData != null && !checkIdIsEmpty(employeeData.getProject_id())) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", employeeData.getProject_id());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "time_cards");
                intent.putExtra("key", employeeData.getTimecard_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (view.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, "time_cards", "manage_timecards.php", employeeData.getTimecard_id());
        }
    }

    /**
     * Delete is shown only when checkIdIsEmpty reports write access on delete_timecard, main-admin
     * status for the user, and write access on the crew card module. All other actions are passed
     * through unchanged.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionViews = new ArrayList<>();
        ArrayList<ActionView> actionView = ActionView.getActionList(ActionView.ModuleClass.crew_time_card);
        Modules moduleAccess = getMenuModule("delete_timecard");
        for (int i = 0; i < actionView.size(); i++) {
            ActionView view = actionView.get(i);
            if (view.getId() == ActionView.ActionId.delete.getId()) {
                if (!checkIdIsEmpty(moduleAccess.getCan_write()) && !checkIdIsEmpty(loginUserData.getIs_main_admin_user()) && !checkIdIsEmpty(menuModule.getCan_write())) {
                    view.setVisible(true);
                } else {
                    view.setVisible(false);
                }
            }
            actionViews.add(view);
        }
        return actionViews;
    }

    /**
     * Creates the card. With GPS capture on and no fix (both coordinates 0.0), it stops and
     * prompts. If GPS is off it opens the settings request with code 999 and isNew false, so
     * nothing retries; otherwise it asks for a location refresh. Either way the user has to start
     * again.
     */
    public void AddNewEmployee(String date, String time) {
        startprogressdialog();

        if (isGPS && application.getCurrentLatitude() == 0.0 && application.getCurrentLogitude() == 0.0) {
            stopprogressdialog();
            AlartMsg(getString(R.string.txt_gps_desc));
            if (!LocationProvider.getInstance().checkGpsEnable(this))
                displayLocationSettingsRequest(this, false, 999);
            else
                updateLocation(true);
            return;
        }

        // The entered date is converted from the app date format with convvertDateTommddyyyy; if
        // conversion throws, the original text is sent.
        try {
            date = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String company_id = loginUserData.getCompany_id();
        String code_id = "";
        if (selectedCostCode != null) {
            code_id = selectedCostCode.getCode_id();
        }
        String supervisor_id = "";
        if (txtEmployee.getTag() instanceof Employee) {
            supervisor_id = ((Employee) txtEmployee.getTag()).getUser_id();
        }
        String project_id = "";
        try {
            if (selectedProject != null)
                project_id = selectedProject.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String anyini = injuryType;
        String injury_note = "";
        String clockin_date = date;
        String clockin_time = time;
        String notes = "";

        String action = "start";
        String type = "crew";
        checkStartTime = System.currentTimeMillis();
        String employees = "";


        // Joins crew ids in map order. For example, a map holding ids 5 then 9 gives "5,9". Null
        // entries are skipped.
        for (String key : employeeHashMap.keySet()) {
            Employee employee = employeeHashMap.get(key);
            if (employee != null) {
                if (employees.equalsIgnoreCase("")) {
                    employees = employee.getUser_id();
                } else {
                    employees = employees + "," + employee.getUser_id();
                }
            }
        }

        String tagId = "";
        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                if (tagCategoryData != null) {
                    if (tagId.equalsIgnoreCase("")) {
                        tagId = tagCategoryData.getTag_id();
                    } else {
                        tagId = tagId + "," + tagCategoryData.getTag_id();
                    }
                }
            }
        }

        // Both latitude/longitude and clockin_latitude/clockin_longitude carry the same stored
        // fix; they are zeros when GPS capture is off.
        HashMap<String, Object> param = new HashMap<>();
        param.put("op", "add_crew_timecard");
        param.put("company_id", company_id);
        param.put("user_id", loginUserData.getUser_id());
        param.put("project_id", project_id);
        param.put("cost_code_id", code_id);
        param.put("supervisor_id", supervisor_id);
        param.put("any_injuries", anyini);
        try {
            param.put("latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
            param.put("longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        param.put("injury_notes", injury_note);
        param.put("clockin_latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
        param.put("clockin_longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
        param.put("clockin_date", clockin_date);
        param.put("clockin_time", clockin_time);
        param.put("notes", notes);
        param.put("action", action);
        param.put("type", type);
        param.put("employees", employees);
        param.put("tags", tagId);
        param.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        startTimeCard = true;

        // Each note becomes a JSON object with title, description, project id and module key.
        // Gallery images are sent as comma-joined ids in attach_image. Images picked from the
        // device are sent as JSON strings in aws_files_url. If building one note throws, the notes
        // already added are still sent.
        ArrayList<JSONObject> jsonObjectArrayList = new ArrayList<>();
        ArrayList<CommonNotesModel.Data> commonNotesModels = editCommonNotes.getCommonNotesModels();
        if (commonNotesModels != null && !commonNotesModels.isEmpty()) {
            try {
                for (int i = 0; i < commonNotesModels.size(); i++) {
                    CommonNotesModel.Data commonModel = commonNotesModels.get(i);
                    HashMap<String, Object> noteJson = new HashMap<>();
                    noteJson.put("title", commonModel.getTitle());
                    noteJson.put("description", commonModel.getDescription());
                    noteJson.put("project_id", commonModel.getProject_id());
                    noteJson.put("module_key", commonModel.getModule_key());
                    ArrayList<ImageSelect> imageSelects = commonModel.getImageSelectList();
                    ArrayList<String> imagesIds = new ArrayList<>();
                    ArrayList<ImageSelect> localImageSelects = new ArrayList<>();
                    for (int j = 0; j < imageSelects.size(); j++) {
                        if (imageSelects.get(j).isAppGallery()) {
                            if (!checkIdIsEmpty(imageSelects.get(j).getId())) {
                                imagesIds.add(imageSelects.get(j).getId());
                            }
                        } else {
                            localImageSelects.add(imageSelects.get(j));
                        }
                    }
                    noteJson.put("attach_image", TextUtils.join(",", imagesIds));

                    ArrayList<JsonObject> awsFileUrls01 = ConstantData.getImageJsonObject(localImageSelects);
                    if (!awsFileUrls01.isEmpty()) {
                        ArrayList<String> awsFileUrls = new ArrayList<>();
                        for (int j = 0; j < awsFileUrls01.size(); j++) {
                            awsFileUrls.add(awsFileUrls01.get(j).toString());
                        }
                        noteJson.put("aws_files_url", awsFileUrls);
                    }
                    jsonObjectArrayList.add(new JSONObject(noteJson));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mAPIService.add_timecard_from_screen(param, jsonObjectArrayList).enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                stopprogressdialog();

                // On success the returned card becomes employeeData and is stored as the model
                // before AddResponseOnLocalData redraws, because updateView reads the stored
                // model. Details then reloads full detail, and the dashboard widget and timer
                // service get the new card.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        isApiCallToRefresh = true;
                        application.cleverTapEventTracking(menuModule, "Added");
                        application.setCurrentTimecard(response.body().getData());
                        isTimeStart = true;
                        startBtn.setEnabled(false);
                        startBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
                        stopBtn.setBackgroundColor(getResources().getColor(R.color.stop));
                        stopBtn.setEnabled(true);
                        pauseBtn.setBackgroundColor(getResources().getColor(R.color.breck));
                        pauseBtn.setEnabled(true);
                        // The clock-in time from the server is UTC text and is converted to epoch
                        // milliseconds.
                        checkStartTime = timeToMilliSeconds(response.body().getData().getClock_in());
                        employeeData = response.body().getData();
                        application.setModelType(employeeData);
                        AddResponseOnLocalData(employeeData);
                        Details();
                        ContractorApplication.showToast(NewCrewEmployeeTimeCard.this, response.body().getMessage(), true);
                        if (employeeData != null) {
                            application.setCurrentTimecard(employeeData);
                            application.pushFirebase(employeeData);
                            application.startTimerService(SaveModelTimeCardData.copyFrom(employeeData));
                            application.setUpdateDashboard(true);
                            if (ConstantData.dashBoardFragment2 != null) {
                                ConstantData.dashBoardFragment2.updateTimeCardWidget(employeeData);
                            }
                        }

                    } else {
                        ContractorApplication.showToast(NewCrewEmployeeTimeCard.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(NewCrewEmployeeTimeCard.this, t);
            }
        });


    }

    /**
     * Redraws from the current card, which drops unsaved edits on screen; with no card it leaves
     * the screen.
     */
    private void setToPreview() {
        AddResponseOnLocalData(employeeData);
    }

    /**
     * Result 71 tells the caller to refresh when this screen changed server data or the notes view
     * made its own call. The keyboard is hidden before finishing.
     */
    private void onBackWithExit() {
        if (isApiCallToRefresh || editCommonNotes.isApiCall()) {
            setResult(71);
        }
        hideSoftKeyboard();
        finish();
    }

    @Override
    public void onBackPressed() {
        // isEditMode comes from the base class; while it is set, back acts as Cancel instead of
        // leaving.
        if (isEditMode) {
            cancel.performClick();
        } else {
            iv_action_black.performClick();
        }
    }

    /**
     * A null card means nothing to show, so the screen closes. Otherwise it switches to the
     * edit-mode toolbar and redraws through updateView, which reads the card from
     * application.getModelType, so callers store the card there first.
     */
    public void AddResponseOnLocalData(TimeCardData timecarrdData) {
        if (timecarrdData == null) {
            onBackWithExit();
            return;
        }
        isApiCall = true;
        saveBtn.setText("Refresh");
        cancel.setText("Cancel");
        setToolBar();
        updateView();
    }

    /**
     * Sends update_crew_timecard for one action. The selected employees go under a parameter
     * chosen by the action: start to employees, stop to stop_emp, resume to resume_emp, break to
     * break_emp, add_employee to crew_emp. The cost_code action sends no employee list and empty
     * date and time. Cost code and project fall back to the card's own values when none is
     * selected.
     */
    public void editEmployee(String action, String date, String time) {
        startprogressdialog();

        try {
            date = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), date);
        } catch (Exception e) {
            e.printStackTrace();
        }


        String company_id = loginUserData.getCompany_id();
        String code_id = "";
        if (selectedCostCode != null) {
            code_id = selectedCostCode.getCode_id();
        } else {
            try {
                code_id = employeeData.getCost_code_id();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String supervisor_id = "";
        String project_id = "";
        try {
            if (selectedProject != null)
                project_id = selectedProject.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (project_id.equalsIgnoreCase("")) {
            project_id = employeeData.getProject_id();
        }
        String anyini = injuryType;
        String injury_note = employeeData.getInjury_notes();
        String notes = employeeData.getNotes();
        String timecard_id = employeeData.getTimecard_id();

        StringBuilder employees = new StringBuilder();
        for (String key : employeeHashMap.keySet()) {
            Employee employee = employeeHashMap.get(key);
            if (employee != null) {
                if (employees.toString().equalsIgnoreCase("")) {
                    employees = new StringBuilder(employee.getUser_id());
                } else {
                    employees.append(",");
                    employees.append(employee.getUser_id());
                }
            }
        }

        StringBuilder tagId = new StringBuilder();
        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                if (tagCategoryData != null) {
                    if (tagId.toString().equalsIgnoreCase("")) {
                        tagId = new StringBuilder(tagCategoryData.getTag_id());
                    } else {
                        tagId.append(",");
                        tagId.append(tagCategoryData.getTag_id());
                    }
                }
            }
        }

        if (txtEmployee.getTag() instanceof Employee) {
            supervisor_id = ((Employee) txtEmployee.getTag()).getUser_id();
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("op", "update_crew_timecard");
        param.put("company_id", company_id);
        param.put("user_id", loginUserData.getUser_id());
        param.put("project_id", project_id);
        param.put("cost_code_id", code_id);
        param.put("tags", tagId.toString());
        param.put("supervisor_id", supervisor_id);
        param.put("any_injuries", anyini);
        param.put("timecard_id", employeeData.getTimecard_id());
        try {
            param.put("latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
            param.put("longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
            // Clock-out coordinates are added only for the exact action "stop", alongside the
            // general latitude and longitude.
            if (action.equals("stop")) {
                param.put("clockout_latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
                param.put("clockout_longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        param.put("injury_notes", injury_note);
        param.put("notes", notes);
        try {
            param.put("timecard_id", timecard_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        param.put("action", action);
        param.put("type", "crew");

        if (action.equalsIgnoreCase(ACTION_START)) {
            param.put("employees", employees.toString());
            param.put("clockin_date", date);
            param.put("clockin_time", time);
        } else if (action.equalsIgnoreCase(ACTION_STOP)) {
            String stop_emp = employees.toString();
            param.put("stop_emp", stop_emp);
            param.put("clockin_date", date);
            param.put("clockin_time", time);
        } else if (action.equalsIgnoreCase(ACTION_RESUME)) {
            String resume_emp = employees.toString();
            param.put("resume_emp", resume_emp);
            param.put("clockin_date", date);
            param.put("clockin_time", time);
        } else if (action.equalsIgnoreCase(ACTION_BREAK)) {
            String break_emp = employees.toString();
            param.put("break_emp", break_emp);
            param.put("clockin_date", date);
            param.put("clockin_time", time);
        } else if (action.equalsIgnoreCase(ACTION_ADD_EMPLOYEE)) {
            String crew_emp = employees.toString();
            param.put("crew_emp", crew_emp);
            param.put("clockin_date", date);
            param.put("clockin_time", time);
        }

        // Injury data left by the stop flow is sent once and then cleared, so a later update does
        // not send it again.
        ArrayList<JsonObject> jsonObjectArrayList111 = new ArrayList<>();
        if (ConstantData.crewStopInjuryObj != null) {
            jsonObjectArrayList111 = ConstantData.crewStopInjuryObj;
            ConstantData.crewStopInjuryObj = null;
        }

        mAPIService.update_timecard(param, jsonObjectArrayList111).enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            employeeData = response.body().getData();
                            isApiCallToRefresh = true;
                            ContractorApplication.showToast(NewCrewEmployeeTimeCard.this, response.body().getMessage(), true);
                            application.cleverTapEventTracking(menuModule, "Updated");
                            application.setCurrentTimecard(response.body().getData());
                            iv_action_action.setVisibility(View.VISIBLE);
                            application.setModelType(employeeData);
                            AddResponseOnLocalData(response.body().getData());
                            Details();
                            ContractorApplication.showToast(NewCrewEmployeeTimeCard.this, response.body().getMessage(), true);
                            application.setCurrentTimecard(employeeData);
                            if (ConstantData.dashBoardFragment2 != null) {
                                ConstantData.dashBoardFragment2.updateTimeCardWidget(employeeData);
                            }
                            // When the card is now stopped and the logged-in user is in its crew
                            // log, the daily-log prompt is shown. The locally stored running card
                            // is cleared and the dashboard widget is emptied; the loop ends at the
                            // first matching log entry.
                            if (employeeData != null && employeeData.getTimecard_status().equalsIgnoreCase("stop")) {
                                if (employeeData.getCrewEmpLog() != null && !employeeData.getCrewEmpLog().isEmpty()) {
                                    for (int i = 0; i < employeeData.getCrewEmpLog().size(); i++) {
                                        if (employeeData.getCrewEmpLog().get(i).getUser_id().equalsIgnoreCase(application.getUser_id())) {
                                            DialogHandler.showCreateDailyLogDialog(NewCrewEmployeeTimeCard.this, employeeData);
                                            application.setCurrentTimecard(null);
                                            application.getSharedPreferenceHelper().putRunningTimeCardData(null);
                                            if (ConstantData.dashBoardFragment2 != null) {
                                                ConstantData.dashBoardFragment2.updateTimeCardWidget(null);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                            application.setUpdateDashboard(false);
                        } else {
                            // A rejected update can still return the card. It is drawn first so
                            // the screen matches the server, and then the server message is shown.
                            if (response.body().getData() != null) {
                                employeeData = response.body().getData();
                                application.setModelType(employeeData);
                                AddResponseOnLocalData(response.body().getData());
                            }
                            AlartMsg(response.body().getMessage());
                        }
                        if (ConstantData.timeCardFragment != null) {
                            ConstantData.timeCardFragment.refreshView();
                        }
                        if (ConstantData.dashBoardFragment2 != null) {
                            ConstantData.dashBoardFragment2.updateTimeCardWidget(employeeData);
                        }
                    }
                    // These run for every HTTP-successful reply, whether or not the update was
                    // accepted, so the pushed card and the timer service follow the card the
                    // server returned.
                    application.pushFirebase(employeeData);
                    application.startTimerService(SaveModelTimeCardData.copyFrom(employeeData));
                }
            }

            @Override
            public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(NewCrewEmployeeTimeCard.this, t);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both launch guards are cleared before any case runs, so every picker can open again
        // whatever the result. The notes view sees every result first, because its own pickers
        // return through this activity.
        isOpen = false;
        onClickCostCode = false;
        super.onActivityResult(requestCode, resultCode, data);
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        if (isGPS)
            application.updateLatLong();
        switch (requestCode) {
            case 100:
                // The directory returns result 10 with the new selection in the shared map. The
                // crew takes it over and the shared map is replaced with an empty one, so the next
                // picker starts clean.
                if (resultCode == 10) {
                    employeeHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();
                }
                break;
            case 109:
                // The merge keeps the current crew order and appends new ids. For example, crew
                // {5, 9} and returned {9, 12} give {5, 9, 12}, with id 9 taking the returned
                // Employee. addNewEmp then opens the confirmation under request 79.
                if (resultCode == 10 && ConstantData.seletedHashMap != null && !ConstantData.seletedHashMap.isEmpty()) {
                    LinkedHashMap<String, Employee> seletedHashMaps = new LinkedHashMap<>(employeeHashMap);
                    ConstantData.seletedHashMap2 = employeeHashMap;
                    seletedHashMaps.putAll(ConstantData.seletedHashMap);
                    addNewEmp(seletedHashMaps);
                }
                break;
            case 200:
                // After a project is chosen, the label and notes project are updated. The card's
                // current cost code is carried along unchanged, and for a new card
                // modifyProjectAndCodeCost does nothing because no card exists.
                if (resultCode == 10) {
                    if (data.hasExtra("data")) {
                        ProjectData temSelectedCustomer = (ProjectData) data.getSerializableExtra("data");
                        selectedProject = temSelectedCustomer;
                        if (selectedProject != null) {
                            txtProject.setText(selectedProject.getProject_name());
                        }

                        String project_id = "";
                        try {
                            if (selectedProject != null)
                                project_id = selectedProject.getId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        editCommonNotes.setProjectId(project_id);
                        CodeCostData codeCostData = new CodeCostData();
                        if (employeeData != null) {
                            codeCostData.setCsi_name(employeeData.getCost_code_name());
                            codeCostData.setCode_id(employeeData.getCost_code_id());
                        }
                        Intent intent = new Intent();
                        intent.putExtra("ProjectData", selectedProject);
                        intent.putExtra("CodeCostData", codeCostData);
                        modifyProjectAndCodeCost(intent);
                    }
                }
                break;

            case 72:
                // Result 72 is the confirmed action with chosen date and time. Start creates the
                // card only when a crew exists and a project is selected. Stop, resume and break
                // update the card using the employees returned in the shared map.
                if (resultCode == 10 && (data != null)) {
                    String actionup = "";
                    String times = "";
                    String dates = "";
                    try {
                        actionup = data.getStringExtra("action");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        times = data.getStringExtra("time");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        dates = data.getStringExtra("date");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (actionup != null) {
                        if (actionup.equalsIgnoreCase(ACTION_START)) {
                            if (employeeHashMap.size() != 0) {
                                if (selectedProject == null) {
                                    ContractorApplication.showToast(NewCrewEmployeeTimeCard.this, "Please Select Project", false);
                                } else {
                                    // The size check above uses the crew as it was before the
                                    // dialog; the dialog's returned selection replaces it only
                                    // once the project check passes.
                                    employeeHashMap = ConstantData.seletedHashMap;
                                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                                    AddNewEmployee(dates, times);
                                }
                            }
                        } else {
                            employeeHashMap = ConstantData.seletedHashMap;
                            ConstantData.seletedHashMap = new LinkedHashMap<>();
                            if (actionup.equalsIgnoreCase(ACTION_STOP)) {
                                editEmployee(actionup, dates, times);
                            } else if (actionup.equalsIgnoreCase(ACTION_RESUME)) {
                                editEmployee(actionup, dates, times);
                            } else if (actionup.equalsIgnoreCase(ACTION_BREAK)) {
                                editEmployee(actionup, dates, times);
                            }
                        }
                    }
                }
                break;
            case 210:
                // After a confirmed delete, the list screen is refreshed and result 72 is returned
                // to the caller before closing.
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
            case 73:
                if (resultCode == 10) {
                    startBtn.setEnabled(false);
                    stopBtn.setEnabled(false);
                    stopBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
                    resumeBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
                    pauseBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
                    startBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
                }
                break;
            case 900:
                // The tag picker answers with result 11. For an existing card the new tags are
                // sent at once; for a new card they wait for the start call.
                if (resultCode == 11) {
                    tagCategoryHashMap = ConstantData.tagCategoryHashMap;
                    tagCategorySelected();
                    if (employeeData != null) {
                        updateTimeCardTags();
                    }
                }
                break;
            case 300:
                // Uses selectedCostCode, which this case does not set itself. The label is "name
                // (code)", for example "Framing (0310)", or just the name when the code is empty.
                // An existing card asks for confirmation first: No clears the selection, Yes sends
                // the cost_code action.
                if (resultCode == 10) {
                    String costcodes = "";
                    if (!selectedCostCode.getCsi_code().equalsIgnoreCase("")) {
                        costcodes = selectedCostCode.getCsi_name() + " (" + selectedCostCode.getCsi_code() + ")";
                    } else {
                        costcodes = selectedCostCode.getCsi_name();
                    }

                    if (isEdit) {
                        AlertDialog.Builder alertBlackBox = new AlertDialog.Builder(NewCrewEmployeeTimeCard.this, R.style.MyAlertDialogStyle);
                        alertBlackBox.setTitle("Change the Cost Code?");
                        String Msgconfirm = "Costcode will be updated for this Timecard.";
                        final String finalMsgconfirm = Msgconfirm;
                        alertBlackBox.setMessage(finalMsgconfirm);
                        alertBlackBox.setNegativeButton("No", (dialog, which) -> selectedCostCode = null);
                        String finalCostcodes = costcodes;
                        alertBlackBox.setPositiveButton("Yes", (dialog, which) -> {
                            txtCostCode.setText(finalCostcodes);
                            editEmployee(ACTION_COST_CODE, "", "");
                        });
                        alertBlackBox.show();
                    } else {
                        txtCostCode.setText(costcodes);
                    }
                }
                break;
            case 999:
                if (resultCode == RESULT_OK) {
                    updateLocation(true);
                }
                break;
            case 1010:
                if (resultCode == RESULT_OK) {
                    modifyProjectAndCodeCost(data);
                }
                break;
            case 79:
                // Result 10 from the add-employee confirmation makes the returned selection the
                // crew and sends it as crew_emp with the chosen date and time.
                if (resultCode == 10 && data != null) {
                    String actionup = "";
                    String times = "";
                    String dates = "";
                    try {
                        actionup = data.getStringExtra("action");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        times = data.getStringExtra("time");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        dates = data.getStringExtra("date");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (actionup != null) {
                        employeeHashMap = ConstantData.seletedHashMap;
                        editEmployee(ACTION_ADD_EMPLOYEE, dates, times);
                    }
                }
                break;
        }
    }

    /**
     * Sends only the tag ids for an existing card as a comma-joined list; an empty map sends an
     * empty value. The server message is shown whatever it says.
     */
    private void updateTimeCardTags() {
        StringBuilder tagId = new StringBuilder();
        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                if (tagCategoryData != null) {
                    if (tagId.toString().equalsIgnoreCase("")) {
                        tagId = new StringBuilder(tagCategoryData.getTag_id());
                    } else {
                        tagId.append(",");
                        tagId.append(tagCategoryData.getTag_id());
                    }
                }
            }
        }

        Map<String, String> param = new HashMap<>();
        param.put("op", "update_timecard_tags");
        param.put("timecard_id", employeeData.getTimecard_id());
        param.put("tags", tagId.toString());
        new PostRequest(this, param, true, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                ContractorApplication.showToast(NewCrewEmployeeTimeCard.this, jsonObject.getString("message"), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).execute();
    }

    /**
     * Needs both a result intent and an existing card. Missing cost code values fall back to the
     * card's. A missing project id falls back to the card's, but a missing project name stays
     * empty. After any HTTP-successful reply, the card fields and labels are updated locally, with
     * id "0" shown as Unassigned, and the reload icon is tapped to fetch fresh detail.
     */
    private void modifyProjectAndCodeCost(Intent data) {
        if (data != null && employeeData != null) {
            ProjectData project = (ProjectData) data.getSerializableExtra("ProjectData");
            selectedProject = project;
            String cost_code_id = "";
            CodeCostData codeCostData = (CodeCostData) data.getSerializableExtra("CodeCostData");
            if (codeCostData != null) {
                cost_code_id = codeCostData.getCode_id();
            } else {
                try {
                    cost_code_id = employeeData.getCost_code_id();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String costName = "";
            if (codeCostData != null) {
                costName = codeCostData.getCsi_name();
            } else {
                try {
                    costName = employeeData.getCost_code_name();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String project_id = "";
            if (project != null) {
                try {
                    project_id = project.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (project_id.isEmpty()) {
                project_id = employeeData.getProject_id();
            }
            String project_name = "";
            if (project != null) {
                try {
                    project_name = project.getProject_name();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final String finalProject_id = project_id;
            final String finalCost_code_id = cost_code_id;
            final String finalProject_name = project_name;
            final String finalCost_name = costName;
            startprogressdialog();
            String op = "modify_crew_timecard_info";
            String company_id = application.getCompany_id();
            String user_id = application.getUser_id();
            String timecard_id = employeeData.getTimecard_id();
            mAPIService.modify_crew_timecard_info(op, company_id, user_id, timecard_id, project_id, cost_code_id, "1").enqueue(new Callback<TimeCardData>() {
                @Override
                public void onResponse(Call<TimeCardData> call, Response<TimeCardData> response) {
                    isApiCall = false;
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        try {
                            isApiCallToRefresh = true;
                            selectedProject = project;
                            selectedCostCode = codeCostData;
                            employeeData.setProject_id(finalProject_id);
                            employeeData.setProject_name(finalProject_name);
                            employeeData.setCost_code_id(finalCost_code_id);
                            employeeData.setCost_code_name(finalCost_name);
                            txtProject.setText(finalProject_name);
                            if (finalCost_code_id.equalsIgnoreCase("0")) {
                                txtCostCode.setText("Unassigned");
                            } else {
                                txtCostCode.setText(employeeData.getCost_code_name());
                            }
                            iv_action_edit.performClick();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TimeCardData> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(NewCrewEmployeeTimeCard.this, t);
                }
            });
        }
    }

    /**
     * Builds the employee label and, for a new card, the list. One employee shows the name.
     * Several employees show a count such as "3 Selected" unless the card is stopped, when all
     * names are listed as "A, B, C". An existing card's list is set by getEmployeeList from the
     * crew log instead.
     */
    public void employeeSelected() {
        ArrayList<CrewEmployee> crewTemporaryEmployeeArrayList = new ArrayList<>();
        if (employeeHashMap.size() != 0) {
            StringBuilder empName = new StringBuilder();
            for (String key : employeeHashMap.keySet()) {
                Employee employee = employeeHashMap.get(key);
                if (employee != null) {
                    if (empName.toString().equalsIgnoreCase("")) {
                        empName = new StringBuilder(employee.getDisplay_name());
                    } else {
                        empName.append(", ");
                        empName.append(employee.getDisplay_name());
                    }
                }
            }
            txtPrepare.setText(empName.toString());
            if (employeeData == null || !employeeData.getTimecard_status().equalsIgnoreCase("stop")) {
                if (employeeHashMap.size() > 1) {
                    txtPrepare.setText(employeeHashMap.size() + " Selected");
                }
            }

        } else {
            txtPrepare.setText("");
        }

        ArrayList<TimeCardData.crewEmpLog> crewTemporaryEmployeeArrayList1 = new ArrayList<>();
        if (employeeHashMap.size() != 0) {
            for (String key : employeeHashMap.keySet()) {
                Employee employee = employeeHashMap.get(key);
                if (employee != null) {
                    CrewEmployee crewTemporaryEmployee = new CrewEmployee();
                    crewTemporaryEmployee.setEmployee(employee);
                    crewTemporaryEmployeeArrayList.add(crewTemporaryEmployee);


                    TimeCardData.crewEmpLog crewEmpLogs = new TimeCardData.crewEmpLog();
                    crewEmpLogs.setEmployee(employee.getDisplay_name());
                    crewTemporaryEmployeeArrayList1.add(crewEmpLogs);
                }
            }
        }
        if (employeeData == null) {
            employeListAdapter(crewTemporaryEmployeeArrayList1);
        }
    }

    /**
     * A new adapter is created on each call, so the list always shows exactly the entries passed
     * in.
     */
    public void employeListAdapter(ArrayList<TimeCardData.crewEmpLog> crewEmpLogs) {
        RecyclerViewCrewEmployeList employeListAdapter = new RecyclerViewCrewEmployeList(
                NewCrewEmployeeTimeCard.this, crewEmpLogs);
        list_item.setAdapter(employeListAdapter);
    }

    /**
     * Sends verify_timecard_details through the add_timecard endpoint. Any HTTP response, accepted
     * or not, is tracked and followed by a reload, so the verify button updates to whatever the
     * server now reports.
     */
    public void VerifyTimeCard() {
        startprogressdialog();
        String op = "verify_timecard_details";
        String id = employeeData.getTimecard_id();
        String company_id = loginUserData.getCompany_id();
        String user_id = loginUserData.getUser_id();

        HashMap<String, String> param = new HashMap<>();
        param.put("op", op);
        param.put("timecard_id", id);
        param.put("company_id", company_id);
        param.put("user_id", user_id);

        mAPIService.add_timecard(param).enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                stopprogressdialog();
                application.cleverTapEventTracking(menuModule, "Verified");
                isApiCallToRefresh = true;
                Details();
            }

            @Override
            public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(NewCrewEmployeeTimeCard.this, t);
            }
        });
    }

    /**
     * Reloads the card by id. On success it is stored and drawn; it becomes the app's running card
     * only when its status is not "stop". A success value other than "1" shows the message,
     * returns result 71 and closes the screen.
     */
    public void Details() {
        startprogressdialog();
        try {
            String op = "get_timecard_detail";
            String company_id = application.getCompany_id();
            String user_id = application.getUser_id();
            String timecard_id = employeeData.getTimecard_id();
            mAPIService.get_timecard_detail(op, company_id, user_id, timecard_id).enqueue(new Callback<TimeCardUpdateResponce>() {
                @Override
                public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            employeeData = response.body().getData();
                            application.setModelType(employeeData);
                            handleTimecardResponse(employeeData);
                            if (!employeeData.getTimecard_status().equalsIgnoreCase("stop")) {
                                application.setCurrentTimecard(employeeData);
                            }
                        } else {
                            ContractorApplication.showToast(NewCrewEmployeeTimeCard.this, response.body().getMessage(), true);
                            setResult(71);
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(NewCrewEmployeeTimeCard.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the card as both the field and the application model before anything else, because
     * the final AddResponseOnLocalData redraw reads the model. When a crew member is running, that
     * member's counter is used for the clock. The remaining steps set cost code, history, tags and
     * crew before the redraw.
     */
    private void handleTimecardResponse(TimeCardData timecarddata) {
        employeeData = timecarddata;
        application.setModelType(timecarddata);
        CurrentCrewEmployee currentCrewEmployee = ConstantData.getCurrentEmployeStatus(this, timecarddata);
        if (currentCrewEmployee.isRunning()) {
            timecarddata.setCounter_seconds(currentCrewEmployee.getCurrentEmploye().getCounter_seconds());
        }
        // An empty or "0" cost code gets the Unassigned placeholder; any other id fetches a fresh
        // cost code list rather than using the cache.
        if (employeeData.getCost_code_id().equalsIgnoreCase("") || employeeData.getCost_code_id().equalsIgnoreCase("0")) {
            txtCostCode.setText("Unassigned");
            CodeCostData codeCostData = new CodeCostData();
            codeCostData.setCode_id("0");
            codeCostData.setCsi_name("Unassigned");
            selectedCostCode = codeCostData;
        } else {
            getCostCodeHistory();
        }

        setHistoryLogs();
        selectTagUpdate();
        getEmployeeList(timecarddata);
        AddResponseOnLocalData(timecarddata);
    }

    /**
     * The work-location list keeps only entries with no modified detail id whose action is break,
     * start, project, resume, project_cost_code or stop. The modified-history list gets every
     * entry. The history section is hidden when the card has no history.
     */
    public void setHistoryLogs() {
        ArrayList<History> locationTimeSheets = new ArrayList<>();
        for (int i = 0; i < employeeData.getHistory().size(); i++) {
            if (checkIdIsEmpty(employeeData.getHistory().get(i).getModified_detail_id())
                    && (employeeData.getHistory().get(i).getAction_taken().equalsIgnoreCase("break")
                    || employeeData.getHistory().get(i).getAction_taken().equalsIgnoreCase("start")
                    || employeeData.getHistory().get(i).getAction_taken().equalsIgnoreCase("project")
                    || employeeData.getHistory().get(i).getAction_taken().equalsIgnoreCase("resume")
                    || employeeData.getHistory().get(i).getAction_taken().equalsIgnoreCase("project_cost_code")
                    || employeeData.getHistory().get(i).getAction_taken().equalsIgnoreCase("stop"))) {
                locationTimeSheets.add(employeeData.getHistory().get(i));
            }
        }

        historyAdapter = new RecyclerViewCrewHistoryAdapter(this,
                employeeData.getHistory(), menuModule);
        listViewModifiedTimecardHistory.setAdapter(historyAdapter);

        RecyclerViewWorkLocationCrewCardAdapter recyclerViewWorkLocationCrewCardAdapter = new RecyclerViewWorkLocationCrewCardAdapter(
                this, locationTimeSheets);
        listViewTimecardLocation.setAdapter(recyclerViewWorkLocationCrewCardAdapter);
        layoutWorkLocation.setVisibility(View.VISIBLE);
        if (employeeData.getHistory().size() > 0) {
            modiFyHistory.setVisibility(View.VISIBLE);
        } else {
            modiFyHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Same request as getCostCode, but only an HTTP-successful reply with success "1" replaces the
     * shared cache and sets the label from the last entry matching the card's cost code id.
     */
    public void getCostCodeHistory() {
        if (menuModule == null) {
            menuModule = application.getModule("crew_card");
        }
        if (menuModule == null) {
            return;
        }
        try {
            mAPIService.get_cost_codes("get_cost_codes", application.getCompany_id(), application.getUser_id(), "1", menuModule.getModule_id()).enqueue(new Callback<CostCodeResponse>() {
                @Override
                public void onResponse(Call<CostCodeResponse> call, Response<CostCodeResponse> response) {
                    isApiCall = false;
                    if (!(response.isSuccessful() && response.body().getSuccess().equalsIgnoreCase("1"))) {
                        return;
                    }
                    ConstantData.costCodeArrayList = response.body().getData();
                    for (int i = 0; i < ConstantData.costCodeArrayList.size(); i++) {
                        CodeCostData temCodeCostData = ConstantData.costCodeArrayList.get(i);
                        if (temCodeCostData.getCode_id().equalsIgnoreCase(employeeData.getCost_code_id())) {
                            selectedCostCode = temCodeCostData;
                            if (checkIsEmpty(selectedCostCode.getCsi_code())) {
                                txtCostCode.setText(selectedCostCode.getCsi_name());
                            } else {
                                txtCostCode.setText(selectedCostCode.getCsi_name() + " (" + selectedCostCode.getCsi_code() + ")");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CostCodeResponse> call, Throwable t) {
                    ConstantData.ErrorMessage(NewCrewEmployeeTimeCard.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the crew map from the card's crew log, using the log's employee text as both first
     * and display name. For example, with "5" on site and a log of 5 (start) and 9 (stop), the map
     * holds only 5; with nobody on site it holds both. The list always shows the full log.
     */
    public void getEmployeeList(TimeCardData employyedata) {
        employeeHashMap = new LinkedHashMap<>();
        if (employyedata.getCrewEmpLog() != null) {
            ArrayList<CrewEmployee> crewTemporaryEmployeeArrayList = new ArrayList<>();
            for (int i = 0; i < employyedata.getCrewEmpLog().size(); i++) {
                // Stopped employees are left out only while someone is still on site
                if (employeeData == null || employeeData.getEmp_on_site().equalsIgnoreCase("")
                        || !employyedata.getCrewEmpLog().get(i).getAction_taken().equals("stop")) {
                    Employee employee = new Employee();
                    employee.setUser_id(employyedata.getCrewEmpLog().get(i).getUser_id());
                    employee.setFirst_name(employyedata.getCrewEmpLog().get(i).getEmployee());
                    employee.setDisplay_name(employyedata.getCrewEmpLog().get(i).getEmployee());
                    employeeHashMap.put(employee.getUser_id(), employee);
                    CrewEmployee crewTemporaryEmployee = new CrewEmployee();
                    crewTemporaryEmployee.setEmployee(employee);
                    crewTemporaryEmployee.setCrewEmployee(employyedata.getCrewEmpLog().get(i));
                    crewTemporaryEmployeeArrayList.add(crewTemporaryEmployee);
                }
            }
            employeeSelected();
            employeListAdapter(employyedata.getCrewEmpLog());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Preselects everyone on site by splitting emp_on_site on commas, taking names from the crew
     * log. It opens the stop dialog under request 72. When nobody is on site, the shared map is
     * left as it was.
     */
    public void actionSTOP() {
        updateLocation(true);
        if (employeeData != null) {
            String emp_on_site = "";
            try {
                emp_on_site = employeeData.getEmp_on_site();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!emp_on_site.equalsIgnoreCase("")) {
                String[] emploID = emp_on_site.split(",");

                ConstantData.seletedHashMap = new LinkedHashMap<>();
                for (String s : emploID) {
                    Employee employee = new Employee();
                    TimeCardData.crewEmpLog crewEmpLog = getEmployeObject(s);
                    employee.setUser_id(s);
                    employee.setFirst_name(crewEmpLog.getEmployee());
                    ConstantData.seletedHashMap.put(employee.getUser_id(), employee);
                }
            }
            application.setModelType(employeeData);
            Intent intent = new Intent(this, ActionCrewStopDialog.class);
            intent.putExtra("action", ACTION_STOP);
            startActivityForResult(intent, 72);
        }
    }

    /**
     * Preselects the employees each action applies to. Start uses the crew map itself, stop uses
     * emp_on_site, resume uses emp_on_break and break uses emp_on_work. For example, emp_on_work
     * "5,9" preselects ids 5 and 9 for a break. The card is stored as the model before the dialog
     * opens, and its answer comes back as request 72.
     */
    public void actionPerform(String action) {
        updateLocation(true);
        if (action.equalsIgnoreCase(ACTION_START)) {
            ConstantData.seletedHashMap = employeeHashMap;
        } else if (action.equalsIgnoreCase(ACTION_STOP)) {
            if (employeeData != null) {
                String emp_on_site = "";
                try {
                    emp_on_site = employeeData.getEmp_on_site();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!emp_on_site.equalsIgnoreCase("")) {
                    String[] emploID = emp_on_site.split(",");

                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    for (String s : emploID) {
                        Employee employee = new Employee();
                        TimeCardData.crewEmpLog crewEmpLog = getEmployeObject(s);
                        employee.setUser_id(s);
                        employee.setFirst_name(crewEmpLog.getEmployee());
                        ConstantData.seletedHashMap.put(employee.getUser_id(), employee);
                    }
                }
            }
        } else if (action.equalsIgnoreCase(ACTION_RESUME)) {
            String emp_on_break = "";
            try {
                emp_on_break = employeeData.getEmp_on_break();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!emp_on_break.equalsIgnoreCase("")) {
                String[] emploID = emp_on_break.split(",");
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                for (String s : emploID) {
                    Employee employee = new Employee();
                    TimeCardData.crewEmpLog crewEmpLog = getEmployeObject(s);
                    employee.setUser_id(s);
                    employee.setFirst_name(crewEmpLog.getEmployee());
                    ConstantData.seletedHashMap.put(employee.getUser_id(), employee);
                }
            }
        } else if (action.equalsIgnoreCase(ACTION_BREAK)) {
            String emp_on_work = "";
            try {
                emp_on_work = employeeData.getEmp_on_work();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!emp_on_work.equalsIgnoreCase("")) {
                String[] emploID = emp_on_work.split(",");
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                for (String s : emploID) {
                    Employee employee = new Employee();
                    TimeCardData.crewEmpLog crewEmpLog = getEmployeObject(s);
                    employee.setUser_id(s);
                    employee.setFirst_name(crewEmpLog.getEmployee());
                    ConstantData.seletedHashMap.put(employee.getUser_id(), employee);
                }
            }
        }
        Intent intent = new Intent(this, ActionCrewEmploye.class);
        intent.putExtra("action", action);
        if (employeeData != null) {
            application.setModelType(employeeData);
        }
        startActivityForResult(intent, 72);

    }

    /**
     * Adding employees only applies to an existing card. The merged selection is placed in the
     * shared map and the confirmation is opened under request 79.
     */
    public void addNewEmp(LinkedHashMap<String, Employee> seletedHashMap) {
        if (employeeData == null) {
            return;
        }
        ConstantData.seletedHashMap = seletedHashMap;
        Intent intent = new Intent(this, ActionCrewEmploye.class);
        intent.putExtra("action", ACTION_ADD_EMPLOYEE);
        intent.putExtra(ACTION_ADD_EMPLOYEE, ACTION_ADD_EMPLOYEE);
        application.setModelType(employeeData);
        startActivityForResult2(intent, 79);

    }

    /**
     * Linear search of the crew log by user id, ignoring case. Returns null when no card is loaded
     * or the id is not in the log.
     */
    public TimeCardData.crewEmpLog getEmployeObject(String currentUsers) {
        if (employeeData == null) {
            return null;
        }
        for (int i = 0; i < employeeData.getCrewEmpLog().size(); i++) {
            TimeCardData.crewEmpLog crewEmpLog = employeeData.getCrewEmpLog().get(i);
            if (crewEmpLog.getUser_id().equalsIgnoreCase(currentUsers)) {
                return crewEmpLog;
            }
        }
        return null;
    }

    /**
     * Starts with pause, resume and stop disabled and grey. Pause turns on if anyone is working,
     * resume if anyone is on break, and stop, with its row shown, if anyone is on site. For
     * example, work "5", break "9" and site "5,9" enable all three. With no card each lookup
     * throws and is caught, so everything stays disabled.
     */
    public void actionENABLE_DISABLE() {
        String emp_on_work = "";
        try {
            emp_on_work = employeeData.getEmp_on_work();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String emp_on_break = "";
        try {
            emp_on_break = employeeData.getEmp_on_break();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String emp_on_site = "";
        try {
            emp_on_site = employeeData.getEmp_on_site();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String timecardStatus = "";
        try {
            timecardStatus = employeeData.getTimecard_status();
        } catch (Exception e) {
            e.printStackTrace();
        }

        pauseBtn.setEnabled(false);
        pauseBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
        resumeBtn.setEnabled(false);
        resumeBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
        stopBtn.setEnabled(false);
        stopBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
        txtPrepare.setEnabled(false);
        if (!emp_on_work.equalsIgnoreCase("")) {
            pauseBtn.setEnabled(true);
            pauseBtn.setBackgroundColor(getResources().getColor(R.color.breck));
        }
        if (!emp_on_break.equalsIgnoreCase("")) {
            resumeBtn.setEnabled(true);
            resumeBtn.setBackgroundColor(getResources().getColor(R.color.start));
        }
        if (!emp_on_site.equalsIgnoreCase("")) {
            ll_pause_break.setVisibility(View.VISIBLE);
            stopBtn.setEnabled(true);
            stopBtn.setBackgroundColor(getResources().getColor(R.color.stop));
        }

        // A stopped card hides the cost code arrow, greys the cost code, and hides the
        // add-employee button.
        if (employeeData != null && employeeData.getTimecard_status().equalsIgnoreCase("stop")) {
            iv_arrow_cost_code.setVisibility(View.GONE);
            txtCostCode.setTextColor(getResources().getColor(R.color.demo));
        }
        if (employeeData != null && employeeData.getTimecard_status().equalsIgnoreCase("stop")) {
            tvAddEmp.setVisibility(View.GONE);
        }
    }


    /**
     * Edits one history entry (mid) between the entry before it (begin) and the entry after it
     * (last); either neighbour may be null. A start entry shows only the from fields, a stop entry
     * only the to fields, and other entries show from, plus to once mid has a clock-out time. The
     * date pickers are bounded by the neighbours' dates, and OK checks the times against them
     * before asking for confirmation.
     */
    public void showModifyHistoryDialog(History begin, History mid, History last, int pos) {
        if (employeeData == null) {
            return;
        }
        final Dialog dialog1 = new Dialog(this);
        dialog1.setCancelable(true);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog1.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setContentView(R.layout.modify_dialog);

        TextView message_title_is = dialog1.findViewById(R.id.message_title_is);
        TextView okbtn = dialog1.findViewById(R.id.okbtn);
        TextView cancelbtn = dialog1.findViewById(R.id.cancelbtn);

        CustomEditText editHistoryfromTime = dialog1.findViewById(R.id.editHistoryfromTime);
        CustomEditText editHistorytoTime = dialog1.findViewById(R.id.editHistorytoTime);
        CustomEditText editHistoryfromDate = dialog1.findViewById(R.id.editHistoryfromDate);
        CustomEditText editHistorytoDate = dialog1.findViewById(R.id.editHistorytoDate);
        String messageTitle = languageHelper.getStringFromString("Crew Card") + ": " + employeeData.getClock_in_date() + " - " + employeeData.getSupervisor_name();

        LinearLayout fromDateMainLayout = dialog1.findViewById(R.id.fromDateMainLayout);
        LinearLayout toDateMainLayout = dialog1.findViewById(R.id.toDateMainLayout);
        message_title_is.setText(messageTitle);
        totime = "";
        fromtime = "";
        todate = "";
        fromdate = "";
        editHistoryfromTime.setText(mid.getClock_in_time());
        editHistorytoTime.setText(mid.getClock_out_time());
        editHistoryfromDate.setText(mid.getClock_in_date());
        editHistorytoDate.setText(mid.getClock_out_date());

        if (mid.getAction_taken().equalsIgnoreCase("start")) {
            fromDateMainLayout.setVisibility(View.VISIBLE);
            toDateMainLayout.setVisibility(View.GONE);
            totime = "";
            todate = "";
        } else if (mid.getAction_taken().equalsIgnoreCase("stop")) {
            fromDateMainLayout.setVisibility(View.GONE);
            toDateMainLayout.setVisibility(View.VISIBLE);
            fromtime = "";
            fromdate = "";

        } else {
            if (mid.getClock_out_time().equalsIgnoreCase("")) {
                fromDateMainLayout.setVisibility(View.VISIBLE);
                toDateMainLayout.setVisibility(View.GONE);
            } else {
                fromDateMainLayout.setVisibility(View.VISIBLE);
                toDateMainLayout.setVisibility(View.VISIBLE);
            }
        }
        totime = mid.getClock_in_time();
        fromtime = mid.getClock_out_time();
        todate = mid.getClock_in_date();
        fromdate = mid.getClock_out_date();

        // The from date may not be earlier than begin's clock-out date or later than last's
        // clock-in date. With no last entry and the to section hidden, the limit is today. After
        // the picker opens, the limit is narrowed to the entered to date when that differs from
        // last's date.
        editHistoryfromDate.setOnClickListener(v -> {

            Calendar myCalender = Calendar.getInstance();
            if (!checkIsEmpty(editHistoryfromDate)) {
                myCalender.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(editHistoryfromDate)));
            }
            editHistoryfromdatedialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
                Calendar userAge = Calendar.getInstance();
                userAge.set(year, monthOfYear, dayOfMonth);
                editHistoryfromDate.setText(dateFormatter.format(userAge.getTime()));
            }, myCalender.get(Calendar.YEAR), myCalender.get(Calendar.MONTH),
                    myCalender.get(Calendar.DAY_OF_MONTH));
            long fromDateTime = 0;
            if (begin != null) {
                try {
                    Date toDate = dateFormatter.parse(begin.getClock_out_date());
                    editHistoryfromdatedialog.getDatePicker().setMinDate(toDate.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (last != null) {
                try {
                    Date fromDate = dateFormatter.parse(last.getClock_in_date());
                    fromDateTime = fromDate.getTime();
                    editHistoryfromdatedialog.getDatePicker().setMaxDate(fromDateTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            } else if (toDateMainLayout.getVisibility() == View.GONE) {
                Date myDate = new Date();
                long today = myDate.getTime();
                editHistoryfromdatedialog.getDatePicker().setMaxDate(today);
            }
            editHistoryfromdatedialog.show();
            if (!editHistorytoDate.getText().toString().equalsIgnoreCase("")) {
                try {
                    Date date = dateFormatter.parse(editHistorytoDate.getText().toString());
                    long toDateTime = date.getTime();
                    if (fromDateTime != toDateTime) {
                        editHistoryfromdatedialog.getDatePicker().setMaxDate(toDateTime);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // The to picker starts at the entered to date and may not go below begin's clock-in date,
        // or below the from date when there is no begin. Afterwards the minimum is reset to
        // begin's or mid's clock-out date, and the maximum is last's clock-out date or, without
        // last, today.
        editHistorytoDate.setOnClickListener(v -> {

            if (!editHistoryfromDate.getText().toString().equalsIgnoreCase("")) {
                String stringDate = editHistoryfromDate.getText().toString();
                if (begin != null) {
                    stringDate = begin.getClock_in_date();
                }
                Date dates = null;
                try {
                    dates = dateFormatter.parse(stringDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar userAge = Calendar.getInstance();
                userAge.setTime(dates);
                long fromDateTime = userAge.getTime().getTime();

                String fromData = editHistorytoDate.getText().toString();
                Date fromdates = new Date();
                try {
                    fromdates = dateFormatter.parse(fromData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar toBirthDate = Calendar.getInstance();
                toBirthDate.setTime(fromdates);
                editHistorytodatedialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar userAge1 = Calendar.getInstance();
                    userAge1.set(year, monthOfYear, dayOfMonth);
                    editHistorytoDate.setText(dateFormatter.format(userAge1.getTime()));
                }, toBirthDate.get(Calendar.YEAR), toBirthDate.get(Calendar.MONTH),
                        toBirthDate.get(Calendar.DAY_OF_MONTH));
                editHistorytodatedialog.getDatePicker().setMinDate(fromDateTime);
                editHistorytodatedialog.show();


            } else {
                Calendar myCalender = Calendar.getInstance();
                editHistorytodatedialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar userAge = Calendar.getInstance();
                    userAge.set(year, monthOfYear, dayOfMonth);
                    editHistorytoDate.setText(dateFormatter.format(userAge.getTime()));
                }, myCalender.get(Calendar.YEAR), myCalender.get(Calendar.MONTH),
                        myCalender.get(Calendar.DAY_OF_MONTH));
                editHistorytodatedialog.show();
            }

            long fromDateTime = 0;
            if (begin == null) {
                try {
                    Date fromDate = dateFormatter.parse(mid.getClock_out_date());
                    fromDateTime = fromDate.getTime();
                    editHistorytodatedialog.getDatePicker().setMinDate(fromDateTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (begin != null) {
                try {
                    Date fromDate = dateFormatter.parse(begin.getClock_out_date());
                    fromDateTime = fromDate.getTime();
                    editHistorytodatedialog.getDatePicker().setMinDate(fromDateTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (last != null) {
                try {
                    Date toDate = dateFormatter.parse(last.getClock_out_date());
                    editHistorytodatedialog.getDatePicker().setMaxDate(toDate.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (last == null) {
                Date myDate = new Date();
                long today = myDate.getTime();
                editHistorytodatedialog.getDatePicker().setMaxDate(today);
            }
            if (!editHistoryfromDate.getText().toString().equalsIgnoreCase("")) {
                try {

                    Date date1 = dateFormatter.parse(editHistoryfromDate.getText().toString());
                    long toDateTime1 = date1.getTime();
                    if (fromDateTime != toDateTime1) {
                        if (last != null) {
                            editHistorytodatedialog.getDatePicker().setMinDate(toDateTime1);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        editHistoryfromTime.setOnClickListener(v -> {
            Calendar newCalendar = Calendar.getInstance();

            if (!checkIsEmpty(editHistoryfromTime)) {
                String pDate = getText(editHistoryfromTime);
                newCalendar.setTime(ConstantData.getTimeToDate(pDate));
            }

            int hours = newCalendar.get(Calendar.HOUR_OF_DAY);
            int min = newCalendar.get(Calendar.MINUTE);

            // Converts the 24-hour pick to 12-hour text. For example 0:05 becomes "12:05 AM",
            // 12:30 becomes "12:30 PM" and 15:07 becomes "3:07 PM"; minutes under 10 get a leading
            // zero.
            TimePickerDialog mTimePicker = new TimePickerDialog(NewCrewEmployeeTimeCard.this, (timePicker, selectedHour, selectedMinute) -> {
                String ampm = "AM";
                if (selectedHour > 12) {
                    selectedHour -= 12;
                    ampm = "PM";
                } else if (selectedHour == 0) {
                    selectedHour += 12;
                } else if (selectedHour == 12) {
                    ampm = "PM";
                }
                String mins = selectedMinute < 10 ? "0" + selectedMinute : String.valueOf(selectedMinute);
                editHistoryfromTime.setText(selectedHour + ":" + mins + " " + ampm);
                fromtime = selectedHour + ":" + mins + " " + ampm;

            }, hours, min, false);
            // Both cancel and dismiss clear isBaseOpen, so the other dialogs can open once the
            // time picker closes.
            mTimePicker.setOnCancelListener(dialogInterface -> isBaseOpen = false);
            mTimePicker.setOnDismissListener(dialogInterface -> isBaseOpen = false);
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();

        });
        editHistorytoTime.setOnClickListener(v -> {
            Calendar newCalendar = Calendar.getInstance();

            if (!checkIsEmpty(editHistorytoTime)) {
                String pDate = getText(editHistorytoTime);
                newCalendar.setTime(ConstantData.getTimeToDate(pDate));
            }

            int hours = newCalendar.get(Calendar.HOUR_OF_DAY);
            int min = newCalendar.get(Calendar.MINUTE);

            TimePickerDialog mTimePicker = new TimePickerDialog(NewCrewEmployeeTimeCard.this, (timePicker, selectedHour, selectedMinute) -> {
                String ampm = "AM";
                if (selectedHour > 12) {
                    selectedHour -= 12;
                    ampm = "PM";
                } else if (selectedHour == 0) {
                    selectedHour += 12;
                } else if (selectedHour == 12) {
                    ampm = "PM";
                }

                String mins = selectedMinute < 10 ? "0" + selectedMinute : String.valueOf(selectedMinute);
                editHistorytoTime.setText(selectedHour + ":" + mins + " " + ampm);
                totime = selectedHour + ":" + mins + " " + ampm;

            }, hours, min, false);
            mTimePicker.setOnCancelListener(dialogInterface -> isBaseOpen = false);
            mTimePicker.setOnDismissListener(dialogInterface -> isBaseOpen = false);
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();
        });

        okbtn.setOnClickListener(v -> {
            // With both neighbours, the new from time may not be before begin's clock-out, or its
            // clock-in when no clock-out exists, and the new to time may not pass last's clock-in.
            // A value of 0 from getDateTimeToMillis skips that check.
            if (begin != null && last != null) {

                long fromDateTime = 0;
                String errorMSG = "";
                fromDateTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), begin.getClock_in_date() + " " + begin.getClock_in_time());
                if (!checkIsEmpty(begin.getClock_out_date()) && !checkIsEmpty(begin.getClock_out_time())) {
                    fromDateTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), begin.getClock_out_date() + " " + begin.getClock_out_time());
                }
                long toTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), last.getClock_in_date() + " " + last.getClock_in_time());
                long currTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), editHistoryfromDate.getText().toString() + " " + editHistoryfromTime.getText().toString());

                if (currTime != 0) {
                    if (currTime < fromDateTime) {
                        errorMSG = "From date/time can't be smaller than " + ConstantData.getMillisToDateTime(application.getDateFormat(), fromDateTime);
                        ContractorApplication.showToast(this, errorMSG, true);
                        return;
                    }
                }

                currTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), editHistorytoDate.getText().toString() + " " + editHistorytoTime.getText().toString());
                if (currTime != 0) {
                    if (currTime > toTime) {
                        errorMSG = "From date/time can't be greater than " + ConstantData.getMillisToDateTime(application.getDateFormat(), toTime);
                        ContractorApplication.showToast(this, errorMSG, true);
                        return;
                    }
                }
            } else if (begin == null) {
                long mulDateTime = 0;
                String errorMSG = "";
                if (last == null) {
                    if (employeeData.getAction_taken().equalsIgnoreCase("stop")) {
                        mulDateTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), mid.getClock_in_date() + " " + mid.getClock_in_time());
                        errorMSG = "From date/time can't be greater than " + mid.getClock_in_date() + " " + mid.getClock_in_time();
                    } else {
                        Date myDate = new Date();
                        mulDateTime = myDate.getTime();
                        errorMSG = "From date/time can't be greater than current date/time";
                    }
                } else {
                    errorMSG = "From date/time can't be greater than " + last.getClock_in_date() + " " + last.getClock_in_time();
                    mulDateTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), last.getClock_in_date() + " " + last.getClock_in_time());
                }

                long currTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), editHistoryfromDate.getText().toString() + " " + editHistoryfromTime.getText().toString());
                if (mulDateTime != 0) {
                    if (mulDateTime < currTime) {
                        ContractorApplication.showToast(this, errorMSG, true);
                        return;
                    }
                }

            } else {
                // With only begin, the to time may not be earlier than begin's clock-in.
                long fromDateTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), begin.getClock_in_date() + " " + begin.getClock_in_time());
                String errorMSG = "From date/time can't be smaller than " + begin.getClock_in_date() + " " + begin.getClock_in_time();

                long currTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), editHistorytoDate.getText().toString() + " " + editHistorytoTime.getText().toString());

                if (fromDateTime > currTime) {
                    ContractorApplication.showToast(this, errorMSG, true);
                    return;
                }

            }

            // When both sections are shown, from must not be after to; the check is skipped if
            // either value is 0.
            if (fromDateMainLayout.getVisibility() == View.VISIBLE && toDateMainLayout.getVisibility() == View.VISIBLE) {

                long fromDateTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), editHistoryfromDate.getText().toString() + " " + editHistoryfromTime.getText().toString());
                long toDateTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), editHistorytoDate.getText().toString() + " " + editHistorytoTime.getText().toString());
                if (fromDateTime != 0 && toDateTime != 0) {
                    if (fromDateTime > toDateTime) {
                        String errorMSG = "From date/time can't be greater than " + ConstantData.getMillisToDateTime(application.getDateFormat(), toDateTime);
                        ContractorApplication.showToast(this, errorMSG, true);
                        return;
                    }
                }
            }

            AlertDialog.Builder alertBlackBox = new AlertDialog.Builder(NewCrewEmployeeTimeCard.this, R.style.MyAlertDialogStyle);
            alertBlackBox.setTitle("Time Card");
            String Msgconfirm = "Are you sure you want to modify timecard detail?";
            alertBlackBox.setMessage(Msgconfirm);

            alertBlackBox.setNegativeButton("No", null);

            // The confirmed texts are captured only after Yes. Dates are converted from the app
            // format, and times are sent as shown, for example "3:07 PM".
            alertBlackBox.setPositiveButton("Yes", (dialog, which) -> {
                dialog.dismiss();
                dialog1.dismiss();
                totime = editHistorytoTime.getText().toString();
                fromtime = editHistoryfromTime.getText().toString();
                fromdate = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), editHistoryfromDate.getText().toString());
                todate = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), editHistorytoDate.getText().toString());
                modifyTimeCard(mid);
            });
            alertBlackBox.show();
        });

        cancelbtn.setOnClickListener(v -> dialog1.dismiss());

        try {
            dialog1.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the edited times for one history detail together with its user, project and cost code.
     * A rejected or empty reply only closes the progress dialog. On success the returned card is
     * drawn and then reloaded in full.
     */
    public void modifyTimeCard(History obj) {
        startprogressdialog();
        String op = "modify_crew_timecard_detail";

        mAPIService.modify_crew_timecard_detail(op, obj.getDetail_id(),
                application.getCompany_id(), application.getUser_id(),
                obj.getUser_id(), fromtime, totime, fromdate, todate, obj.getProject_id(), obj.getCost_code_id())
                .enqueue(new Callback<TimeCardUpdateResponce>() {
                    @Override
                    public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                        stopprogressdialog();
                        isApiCall = false;
                        if (!(response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1"))) {
                            return;
                        }
                        showToast(response.body().getMessage());
                        isApiCallToRefresh = true;
                        employeeData = new TimeCardData();
                        employeeData = response.body().getData();
                        updateTimecardData(employeeData);
                        Details();
                        ContractorApplication.showToast(NewCrewEmployeeTimeCard.this, response.body().getMessage(), true);

                    }

                    @Override
                    public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                        stopprogressdialog();
                        ConstantData.ErrorMessage(NewCrewEmployeeTimeCard.this, t);
                    }
                });
    }

    /**
     * Caches the company's timecard tag categories in ConstantData.tagTCCategoryList, then maps
     * the card's saved tag ids against the new list.
     */
    public void getTagCategoryList() {
        startprogressdialog();
        String userId = application.getUser_id();
        String compantId = application.getLoginUser().getCompany_id();
        String op = "get_tag_categories";
        String screen = "timecards";
        mAPIService.get_tag_categories_tc(op, screen, userId, compantId).enqueue(new Callback<TagCategoryResponce>() {
            @Override
            public void onResponse(Call<TagCategoryResponce> call, Response<TagCategoryResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    TagCategoryResponce obj = response.body();
                    if (obj.getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.tagTCCategoryList = obj.getData();
                        selectTagUpdate();
                    }
                }
            }

            @Override
            public void onFailure(Call<TagCategoryResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(NewCrewEmployeeTimeCard.this, t);
            }
        });

    }

    /**
     * Maps the card's comma-separated tag ids to cached categories. For example, "4,7" yields the
     * categories with ids 4 and 7, and ids missing from the cache are dropped. If the cache is not
     * loaded, the lookup throws and is caught, leaving the map empty. The label is redrawn only
     * when a card exists.
     */
    public void selectTagUpdate() {
        tagCategoryHashMap.clear();
        if (employeeData != null) {
            try {
                String[] selID;
                if (!checkIsEmpty(employeeData.getTags())) {
                    if (employeeData.getTags().contains(",")) {
                        selID = employeeData.getTags().split(",");
                    } else {
                        selID = new String[]{employeeData.getTags()};
                    }
                } else {
                    selID = new String[]{};
                }

                for (int a = 0; a < selID.length; a++) {
                    String id = selID[a];
                    for (int i = 0; i < ConstantData.tagTCCategoryList.size(); i++) {
                        TagCategoryData tagCategoryData = ConstantData.tagTCCategoryList.get(i);
                        if (tagCategoryData.getTag_id().equalsIgnoreCase(id)) {
                            tagCategoryHashMap.put(tagCategoryData.getTag_id(), tagCategoryData);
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
     * Shows tag names trimmed, sorted without regard to case and joined with ", ". For example,
     * "zinc" and "Anchor" display as "Anchor, zinc". An empty map clears the label.
     */
    public void tagCategorySelected() {
        ArrayList<String> tagCategoryData = new ArrayList<>();
        if (tagCategoryHashMap.size() != 0) {
            String eventName = "";
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData tagCategoryData1 = tagCategoryHashMap.get(key);
                if (eventName.equalsIgnoreCase("")) {
                    eventName = tagCategoryData1.getName();
                    tagCategoryData.add(eventName.trim());
                } else {
                    tagCategoryData.add(tagCategoryData1.getName().trim());
                    eventName = eventName + ", " + tagCategoryData1.getName();
                }
            }
            Collections.sort(tagCategoryData, String::compareToIgnoreCase);
            try {
                txtTags.setText("" + TextUtils.join(", ", tagCategoryData));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            txtTags.setText("");
        }
    }

    /**
     * Runs on the Timer's background thread, so each tick is passed to the UI thread before
     * updateCallDuration touches the clock view.
     */
    private class UpdateCallDurationTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(NewCrewEmployeeTimeCard.this::updateCallDuration);
        }
    }
}
