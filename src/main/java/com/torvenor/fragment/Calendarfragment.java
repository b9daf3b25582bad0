/*
 * Shows the calendar module as a month grid plus a scrollable list of events grouped under date
 * headers, and opens screens to create, edit or view events. Loading starts in onViewCreated.
 * getSetting fetches the calendar settings, builds the employee filter and the week length, and
 * creates the month fragment, then either getData or syncData leads to infinityQuarter, which
 * fetches one year at a time through getCalEvent. prepareList parses the server's date-grouped
 * events off the main thread into two lists: yearlyEventArray keeps one entry per event for the
 * grid, and eventArray splits long spans into one row per day for the list. Filter changes, a
 * sync, a saved event and scrolling past the end of the list all clear or extend these lists and
 * fetch again, while the static unAssignedEvent and project_employees carry the current filters
 * into every request.
 */
package com.torvenor.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.CalendarEventBottomDialogFragment;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.WeekVIewActivity;
import com.torvenor.adapter.calenderAllEventAdapter;
import com.torvenor.apis.PostRequest;
import com.torvenor.calender.NewCalendarEvent;
import com.torvenor.calender.ViewEventDialog;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.TaskRunner;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.dialog_activity.CalenderFilterDailog;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.model.CalenderEvent;
import com.torvenor.model.CalenderEventResponce;
import com.torvenor.model.DefaultSettingData;
import com.torvenor.model.DefaultSettingResponce;
import com.torvenor.model.Employee;
import com.torvenor.model.Modules;
import com.torvenor.model.User;
import com.torvenor.month_calendar.CalendarToolbarHandler;
import com.torvenor.month_calendar.Event;
import com.torvenor.month_calendar.month.MonthByWeekFragment;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.RecyclerSectionItemDecoration;
import com.github.thunder413.datetimeutils.DateTimeUnits;
import com.github.thunder413.datetimeutils.DateTimeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ldf.calendar.model.CalendarDate;
import com.sa90.materialarcmenu.ArcMenu;
import com.sa90.materialarcmenu.StateChangeListener;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Calendarfragment extends AbBaseFragment {
    /**
     * Tapping this box at once saves the show-unassigned setting on the server and reloads the
     * events, through updateCalendarEventAssignee; getSetting only ever sets it to checked.
     */
    CheckBox cb_show_unassigned;
    RecyclerView list_viewAll;
    ImageView videoplayBtn;
    /**
     * Days shown per week in the month grid: 7 normally, or the stored work-day count (7 turned
     * into 5) when the settings hide weekends; it is set in getSetting before the month fragment
     * is built.
     */
    public int weekDays = 7;
    TextView txtnoitemFound, back_button, txtAccountSync, txtWeekView, txtLastSync;
    ImageView imgList, imgSync;
    public ArcMenu arcMenuAndroid;
    /**
     * Static, so it outlives this fragment instance; getCalEvent sends it with every event
     * request, and it is set from the loaded settings or from the checkbox after the server
     * accepts the change.
     */
    public static String unAssignedEvent = "";
    DefaultSettingData defaultSettingData;
    /**
     * Static record of the year strings requested so far; infinityQuarter appends the whole
     * request history to it after each new year.
     */
    public static List<String> calenderEventsYear = new ArrayList<>();
    /**
     * Keyed by user id and kept in insertion order, so updateCalendarEmployees joins the ids in
     * the order they were added.
     */
    public LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    CustomEditText txtModules, txtEmployees;
    /**
     * Static; starts as today in initCurrentDate, and its year is reloaded after an event is saved
     * (request 71).
     */
    public static CalendarDate selectedDate;
    private CalendarDate currentDate;
    /**
     * True from the start of getCalEvent until its failure handling or prepareList's
     * onPostExecute; the scroll listener checks it so reaching the list's end cannot start a
     * second load.
     */
    boolean isApiCall;
    public boolean isDayClick = false;
    public MainActivity activity;
    /**
     * Comma-separated user ids sent with every event request; getSetting always appends the
     * logged-in user when missing, and updateCalendarEmployees replaces it once the server accepts
     * a new selection.
     */
    public static String project_employees = "";
    public LinearLayout layoutRefresh;
    private APIService mAPIService;
    CustomTextView txt_month;
    CalendarEventBottomDialogFragment calendarEventBottomDialogFragment;
    Modules menuModule;
    /**
     * Years already requested, as strings; infinityQuarter skips any year found here, and syncData
     * and a saved event clear it so the year is fetched again.
     */
    List<String> callinghistryArray = new ArrayList<>();
    boolean addArrayTopBottam = false;
    boolean loderVisible = false;
    /**
     * firstTime makes only the first successful list load scroll to today; it is set in
     * onCreateView and cleared by a sync or a filter change.
     */
    boolean firstTime = false, refreshMonthpager = false;
    ArrayList<CalenderEvent> eventSortArray = new ArrayList<>();
    /**
     * Whether the list overlay relaAllList is showing instead of the month grid; imgList's icon
     * shows the other view.
     */
    boolean visibleView = false;
    LinearLayoutManager mLayoutManager;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    String type = "";
    ArrayList<String> selectedval = new ArrayList<>();
    User loginUserData;
    CalendarToolbarHandler mCalendarToolbarHandler;
    MonthByWeekFragment monthByWeekFragment;
    calenderAllEventAdapter all_list_adapter;
    RelativeLayout relaAllList;
    LanguageHelper languageHelper;
    boolean onClick = false;
    /**
     * Launch guard for the editor: openNewEvent and EditEvent clear it before starting an
     * activity, and onResume, onActivityResult and the view-only path set it back, so fast
     * repeated taps open only one screen.
     */
    boolean onNewCalenderActivity = true;
    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    private Context context;
    ViewEventDialog viewEventDialog;
    View view;
    /**
     * Last tapped day in the app's date format, handed to a new event as its default date;
     * openNewEvent fills in today when it is empty.
     */
    String selectedDateForNewEvent = "";

    /**
     * Tells the section decoration which list rows start a new date header and what the header
     * says; both methods read eventArray, the same list the adapter shows.
     */
    RecyclerSectionItemDecoration.SectionCallback sectionCallback = new RecyclerSectionItemDecoration.SectionCallback() {
        @Override
        public boolean isSection(int position) {
            try {

                // start_date_only is only a fallback for when start_date cannot be read; the
                // header key is normally the text of start_date before its first space.
                String strSection = eventArray.get(position).getStart_date_only();
                try {
                    if (eventArray.get(position).getStart_date().contains(" ")) {
                        strSection = eventArray.get(position).getStart_date().split(" ")[0];
                    } else {
                        strSection = eventArray.get(position).getStart_date();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String strPrevious = "";
                // The previous row's key is derived the same way, and at position 0 it is the
                // row's own key, so comparing them only marks a change of day.
                strPrevious = position == 0 ? strSection : eventArray.get(position - 1).getStart_date().contains(" ") ? eventArray.get(position - 1).getStart_date().split(" ")[0] : eventArray.get(position - 1).getStart_date();
                boolean isSection = !strPrevious.equals(strSection); // Compare current section title with previous element's
                isSection = position == 0 || isSection; // Make sure position 0 is always treated as a section header
                Log.e("CalenderActivity", "isSection() called with: position = [" + position + "] " + isSection);
                return isSection;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public String getSectionHeader(int position) {
            // If the date cannot be read or parsed, the header falls back to the row's
            // start_date_only text.
            String strSection = eventArray.get(position).getStart_date_only();
            try {
                strSection = eventArray.get(position).getStart_date().contains(" ") ? eventArray.get(position).getStart_date().split(" ")[0] : eventArray.get(position).getStart_date();
                // The key comes from the server as yyyy-MM-dd and is reformatted with the app's
                // date format, so headers match the dates shown elsewhere in the app.
                Date date = new CustomDateFormat("yyyy-MM-dd").parse(strSection);
                strSection = new CustomDateFormat(application.getDateFormat()).format(date);
            } catch (Exception ex) {
                ex.printStackTrace();

            }
            return strSection;
        }
    };

    /**
     * Turns epoch milliseconds into a local date without zero padding, pattern yyyy-M-d: month 3,
     * day 5 ends in "-3-5" rather than "-03-05".
     */
    public static String getDate(long milliSeconds) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new CustomDateFormat("yyyy-M-d");
        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Reads an event list stored as JSON in the default shared preferences under the key "event";
     * when the key is absent the JSON string is null and Gson gives back null, so callers must
     * allow a null list.
     */
    public static ArrayList<CalenderEvent> getEvent(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("event", null);
        Type type = new TypeToken<ArrayList<CalenderEvent>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Parses endDate as yyyy-MM-dd and copies its year, month and day into a Calendar that keeps
     * the current time of day, then compares that with a fresh now; a day before today gives true
     * and a later day gives false.
     */
    static boolean isOutDated(String endDate) {
        Calendar currentDate = Calendar.getInstance();
        SimpleDateFormat format = new CustomDateFormat("yyyy-MM-dd");
        Date givenDate = null;

        try {
            givenDate = format.parse(endDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Date.getYear() counts from 1900
        int year = givenDate.getYear() + 1900;
        int month = givenDate.getMonth();
        int day = givenDate.getDate();

        Calendar confirmDate = Calendar.getInstance();
        confirmDate.set(year, month, day);
        if (Calendar.getInstance().after(confirmDate)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The toolbar handler must exist before initFragments, because setMainPane and
     * refreshActionbarTitle only update the title when mCalendarToolbarHandler is set; the month
     * fragment opens at the current time.
     */
    private void initCalendarView() {
        mCalendarToolbarHandler = new CalendarToolbarHandler(activity, txt_month);
        initFragments(System.currentTimeMillis());
    }

    /**
     * First load after the settings arrive: it resets both lists and fetches the current year;
     * infinityQuarter does nothing if that year is already in callinghistryArray.
     */
    private void getData() {
        addArrayTopBottam = true;
        eventArray = new ArrayList<>();
        yearlyEventArray = new ArrayList<>();
        infinityQuarter(currentDate.getMonth(), currentDate.getYear(), true);
    }

    /**
     * Clears both lists and fetches currentYear by calling getCalEvent directly, so unlike
     * infinityQuarter it does not check or extend the request history and always refetches.
     */
    public void refreshView() {
        eventArray = new ArrayList<>();
        ConstantData.importCalendarFragment = null;
        yearlyEventArray = new ArrayList<>();
        getCalEvent();
    }

    /**
     * The current day is used both as the loading anchor and as the static selectedDate, so they
     * start as the same object.
     */
    private void initCurrentDate() {
        currentDate = new CalendarDate();
        selectedDate = currentDate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // activity is expected to be a MainActivity; when attached from another context the
        // fragment falls back to the static MainActivity.finalContex. context is set here for
        // openEvent.
        if (context instanceof MainActivity) {
            this.activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;
        }
        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A notification can pass an event "id" in the arguments; onCreate opens that event's
        // editor straight away, which works because onAttach has already set context.
        if (getArguments() != null) {
            if (getArguments().containsKey("id")) {
                String id = getArguments().getString("id");
                openEvent(id);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_syllabus, null);
        languageHelper = new LanguageHelper(requireActivity(), getClass());
        loginUserData = application.getLoginUser();
        firstTime = true;
        mAPIService = ConstantData.getAPIService();
        txt_month = (CustomTextView) view.findViewById(R.id.txt_month);
        arcMenuAndroid = (ArcMenu) view.findViewById(R.id.arcmenu_android_example_layout);
        txtAccountSync = (TextView) view.findViewById(R.id.txtAccountSync);
        txtWeekView = (TextView) view.findViewById(R.id.txtWeekView);
        txtLastSync = (TextView) view.findViewById(R.id.txtLastSync);
        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        cb_show_unassigned = (CheckBox) view.findViewById(R.id.cb_show_unassigned);
        list_viewAll = (RecyclerView) view.findViewById(R.id.list_viewAll);
        back_button = (TextView) view.findViewById(R.id.cancel);
        txtnoitemFound = (TextView) view.findViewById(R.id.txtnoitemFound);
        imgList = (ImageView) view.findViewById(R.id.imgList);
        imgSync = (ImageView) view.findViewById(R.id.imgSync);
        txtModules = (CustomEditText) view.findViewById(R.id.txtModules);
        txtEmployees = (CustomEditText) view.findViewById(R.id.txtEmployees);
        layoutRefresh = (LinearLayout) view.findViewById(R.id.layoutRefresh);
        relaAllList = (RelativeLayout) view.findViewById(R.id.relaAllList);
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        videoplayBtn = view.findViewById(R.id.videoplayBtn);
        // menuModule is assigned further down this method, before the view is returned, so it is
        // set by the time this button can be tapped.
        videoplayBtn.setOnClickListener(v -> {
            ContractorApplication.openVimeoURL(v.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        txtModules.setEnabled(true);
        txtEmployees.setEnabled(true);

        // The filter button disables itself until onActivityResult gets request 10 back; the
        // current settings reach the dialog through the shared ConstantData.defaultSettingData.
        txtModules.setOnClickListener(view -> {
            txtModules.setEnabled(false);
            ConstantData.defaultSettingData = defaultSettingData;
            Intent intent = new Intent(activity, CalenderFilterDailog.class);
            startActivityForResult(intent, 10);
        });
        cb_show_unassigned.setOnClickListener(v -> {
            updateCalendarEventAssignee();
        });
        // The current selection goes to the directory picker through the shared
        // ConstantData.seletedHashMap and comes back the same way on request 444 with result 10;
        // isBaseOpen stops a second picker from opening while it is set.
        txtEmployees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.seletedHashMap = employeeHashMap;
                    Intent intent = new Intent(activity, SelectDirectory.class);
                    intent.putExtra("selectedSpiner", "emp_crew");
                    intent.putExtra("isEdit", true);
                    startActivityForResult(intent, 444);
                }
            }
        });
        // A manual refresh drops the cached years, disables the button (which also locks the list
        // toggle) and reloads the settings with isResync true, which leads to syncData and
        // syncEvent.
        layoutRefresh.setOnClickListener(v -> {
            yearlyEventArray = new ArrayList<>();
            yearlyEventHashMap = new LinkedHashMap<>();
            layoutRefresh.setEnabled(false);
            SearchProgerss.setVisibility(View.VISIBLE);
            imgSync.setVisibility(View.GONE);
            startprogressdialog();
            getSetting(true, false);
        });
        // The last sync time lives in the "LastSync" preferences under "Time" as hh:mm aa; on
        // first run it is empty, so the current time is stored and shown.
        try {
            SharedPreferences preferences1 = activity.getSharedPreferences("LastSync", Context.MODE_PRIVATE);
            String lastSyncTime = preferences1.getString("Time", "");
            txtLastSync.setText("Last Sync: " + lastSyncTime);

            if (lastSyncTime != null && lastSyncTime.equals("")) {
                String time = new CustomDateFormat("hh:mm aa").format(new Date());
                txtLastSync.setText("Last Sync: " + time);
                SharedPreferences.Editor editor = activity.getSharedPreferences("LastSync", Context.MODE_PRIVATE).edit();
                editor.putString("Time", time);
                editor.apply();
                editor.commit();
                txtLastSync.setVisibility(View.VISIBLE);
            } else {
                txtLastSync.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The week view only opens when the list has rows; it returns with request 71, which is
        // handled like a saved event.
        txtWeekView.setOnClickListener(view -> {

            if (eventArray == null || eventArray.isEmpty()) {
                ContractorApplication.showToast(activity, "Events Not Available.", false);
            } else {
                startActivityForResult(new Intent(activity, WeekVIewActivity.class), 71);
            }
        });
        // Switches between the list overlay and the month grid; taps are ignored while
        // layoutRefresh is disabled, which is the state during a load.
        imgList.setOnClickListener(view -> {
            if (!layoutRefresh.isEnabled())
                return;
            if (visibleView) {
                relaAllList.setVisibility(View.GONE);
                visibleView = false;
                imgList.setImageResource(R.drawable.ic_list);
            } else {
                relaAllList.setVisibility(View.VISIBLE);
                visibleView = true;
                imgList.setImageResource(R.drawable.ic_calender);
            }
        });
        // The refresh button stays disabled until the first load ends; the response handlers and
        // infinityQuarter's catch enable it again.
        layoutRefresh.setEnabled(false);
        initCurrentDate();
        // Opening or closing the add menu both start the new-event screen; openNewEvent's guard
        // keeps a quick open-close from launching it twice.
        arcMenuAndroid.setStateChangeListener(new StateChangeListener() {
            @Override
            public void onMenuOpened() {
                openNewEvent();
            }

            @Override
            public void onMenuClosed() {
                openNewEvent();
            }
        });

        // Infinite scroll downward: when the end of the list is reached, the year after the last
        // row's year is loaded and its rows are added to the list.
        list_viewAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    // Nothing else is requested while a load is running, so repeated scroll events
                    // at the end start only one request.
                    if (!isApiCall) {
                        // Scrolled to bottom
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loderVisible = true;
                            try {
                                // Month and year come from the last row's start_date_only in the
                                // app's date format; one year is added, so a last row in year Y
                                // asks for Y+1, and infinityQuarter skips it if Y+1 was already
                                // fetched.
                                int index = (eventArray.size() - 1);
                                String start_date = eventArray.get(index).getStart_date_only();
                                int month = ConstantData.Getmonth(start_date, application.getDateFormat());
                                int curruntYear = ConstantData.GetYear(start_date, application.getDateFormat());
                                addArrayTopBottam = true;
                                try {

                                    curruntYear += 1;
                                    addArrayTopBottam = false;
                                    refreshMonthpager = true;
                                    currentDate.setYear(curruntYear);
                                    currentDate.setMonth(month);
                                    infinityQuarter(month, curruntYear, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }


            }
        });
        // Write access to the calendar module ("1") is the only thing that shows the add menu.
        menuModule = application.getModule("corporate_calendar");
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            arcMenuAndroid.setVisibility(View.VISIBLE);
        } else {
            arcMenuAndroid.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Settings are loaded first; isMain true makes the settings callback call getData, so the
        // first event request already carries the loaded filters.
        getSetting(false, true);
    }

    /**
     * ConstantData.calenderEvent is cleared so the editor opens blank; when no day was tapped, the
     * default date is today in the app's date format.
     */
    private void openNewEvent() {
        if (onNewCalenderActivity) {
            onNewCalenderActivity = false;
            if (BaseActivity.checkIsEmpty(selectedDateForNewEvent)) {
                try {
                    selectedDateForNewEvent = new CustomDateFormat(application.getDateFormat()).format(new Date());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ConstantData.calenderEvent = null;
            Intent intent = new Intent(activity, NewCalendarEvent.class);
            intent.putExtra("date", selectedDateForNewEvent);
            startActivityForResult(intent, 71);
        }
    }

    /**
     * Maps a year to the list of grid entries loaded for it; setEventToCalendar merges all values
     * for the month view, and visibleYear checks its keys to decide whether to fetch.
     */
    private LinkedHashMap<Integer, ArrayList<CalenderEvent>> yearlyEventHashMap = new LinkedHashMap<>();

    /**
     * Only the year drives the fetch: each year is requested once until callinghistryArray is
     * cleared, and it is recorded right after its request starts. A failure here enables refresh
     * again.
     */
    private void infinityQuarter(int month, int year, boolean isFirst) {
        try {
            // curruntYear is copied into currentYear, which is the value getCalEvent actually
            // sends.
            curruntYear = year;
            String currentDate = curruntYear + "";
            if (!callinghistryArray.contains(currentDate)) {
                SearchProgerss.setVisibility(View.VISIBLE);
                imgSync.setVisibility(View.GONE);
                currentYear = curruntYear;
                getCalEvent();
                callinghistryArray.add(curruntYear + "");
                calenderEventsYear.addAll(callinghistryArray);

            }

        } catch (Exception e) {
            e.printStackTrace();
            layoutRefresh.setEnabled(true);
        }
    }

    int curruntYear;

    /**
     * Sends the event request for currentYear with the unassigned and employee filters. A
     * successful response goes to prepareList, which clears isApiCall when it finishes; an
     * unsuccessful one or a failure resets the flag and the indicators here.
     */
    private void getCalEvent() {

        startprogressdialog();

        isApiCall = true;
        String userId = loginUserData.getUser_id().trim();
        String companyId = loginUserData.getCompany_id().trim();

        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("company_id", companyId);
        // Arguments in order: user id, company id, the constant 1, the year, the unassigned flag
        // and the comma-separated employee ids.
        Call<JsonObject> responseCall = mAPIService.get_cal_eventt(userId, companyId, 1, currentYear, unAssignedEvent, project_employees);
        responseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    prepareList(response);
                } else {
                    stopprogressdialog();
                    isApiCall = false;
                    try {
                        SearchProgerss.setVisibility(View.GONE);
                        imgSync.setVisibility(View.VISIBLE);
                        layoutRefresh.setEnabled(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                isApiCall = false;
                ConstantData.ErrorMessage(activity, t);
                stopprogressdialog();
                layoutRefresh.setEnabled(true);
            }
        });
    }

    /**
     * Parsing works on a copy of eventArray, so the background thread never changes the list the
     * adapter is showing; the copy becomes eventArray in onPostExecute. Two independent tasks read
     * the same response body.
     */
    private void prepareList(Response<JsonObject> responseJson) {
        final ArrayList<CalenderEvent> workingArray = new ArrayList<>(eventArray);
        // First task: on success it stores the full event data, the working list and the
        // collections in ConstantData, where EditEvent later looks events up, then shows the first
        // synced calendar account; missing account data is caught and the label is left unchanged.
        new TaskRunner().executeAsync(new TaskRunner.CustomCallable() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public Object call() throws Exception {

                CalenderEventResponce calenderEventResponce;
                try {
                    Gson gson = new Gson();
                    JsonObject jsonObject = null;
                    jsonObject = responseJson.body();
                    calenderEventResponce = gson.fromJson(Objects.requireNonNull(jsonObject).toString(), CalenderEventResponce.class);
                    if (calenderEventResponce.getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.calenderEventFullArrayList = calenderEventResponce.getData();
                        ConstantData.calenderEventArrayList = workingArray;
                        ConstantData.collections = calenderEventResponce.getCollections();
                    }
                    return calenderEventResponce;
                } catch (Exception e) {
                    e.printStackTrace();

                }
                return null;
            }

            @Override
            public void onPostExecute(Object object) {
                if (object instanceof CalenderEventResponce) {
                    CalenderEventResponce responce = (CalenderEventResponce) object;
                    try {
                        txtAccountSync.setText(responce.getCollections().getCalendar_email().get(0).getValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        // Second task: returns the body on success, the server message string when success is not
        // "1", or null after an exception; onPostExecute branches on that type.
        new TaskRunner().executeAsync(new TaskRunner.CustomCallable() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public Object call() throws Exception {
                try {
                    // This local eventArray hides the field, so every add inside call goes into
                    // workingArray.
                    ArrayList<CalenderEvent> eventArray = workingArray;

                    JsonObject jsonObject = responseJson.body();
                    if (jsonObject != null && responseJson.isSuccessful()) {
                        String success = jsonObject.get("success").getAsString();
                        if (success.equalsIgnoreCase("1")) {
                            try {
                                ArrayList<CalenderEvent> events = new ArrayList<>();
                                // groupby_date maps each day, written in the app's date format, to
                                // the events on that day; a recurring event appears once under
                                // each day it occurs.
                                JsonObject groupDateObject = jsonObject.getAsJsonObject("groupby_date");
                                for (Map.Entry<String, JsonElement> entry : groupDateObject.entrySet()) {
                                    System.out.println(entry.getKey());
                                    String date = entry.getKey();
                                    String serverCurruntDate = entry.getKey();
                                    JsonArray jsonArray = entry.getValue().getAsJsonArray();
                                    for (int i = 0; i < jsonArray.getAsJsonArray().size(); i++) {

                                        JsonObject object = jsonArray.get(i).getAsJsonObject();
                                        String id = object.get("id").getAsString();
                                        new CalenderEvent().setId(id);
                                        CalenderEvent event1 = null;

                                        try {
                                            // Gson mapping is tried first; only if it fails are
                                            // the fields copied one by one, with the customer
                                            // fields in their own try so that missing ones do not
                                            // lose the event.
                                            event1 = new Gson().fromJson(object.toString(), CalenderEvent.class);
                                        } catch (Exception e) {
                                            e.printStackTrace();

                                        }
                                        if (event1 == null) {
                                            event1 = new CalenderEvent();
                                            event1.setId(id);
                                            event1.setFull_day(object.get("full_day").getAsString());
                                            event1.setTitle(object.get("title").getAsString());
                                            event1.setStart_date(object.get("start_date").getAsString());
                                            event1.setStart_time_only(object.get("start_time_only").getAsString());
                                            event1.setEnd_time_only(object.get("end_time_only").getAsString());
                                            event1.setEnd_date(object.get("end_date").getAsString());
                                            event1.setEvent_length(object.get("event_length").getAsString());
                                            event1.setId(object.get("id").getAsString());
                                            event1.setEvent_length_date(object.get("event_length_date").getAsString());
                                            event1.setText(object.get("text").getAsString());
                                            event1.setAssignee_name(object.get("assignee_name").getAsString());
                                            event1.setEmpColor(object.get("empColor").getAsString());
                                            event1.setRec_type(object.get("rec_type").getAsString());
                                            event1.setEst_sales_opportunity_name(object.get("est_sales_opportunity_name").getAsString());
                                            event1.setEst_sales_lead_value(object.get("est_sales_lead_value").getAsString());
                                            event1.setEst_sales_date(object.get("est_sales_date").getAsString());
                                            event1.setEst_sales_name(object.get("est_sales_name").getAsString());
                                            event1.setEst_sales_company_name(object.get("est_sales_company_name").getAsString());
                                            event1.setEst_sales_title(object.get("est_sales_title").getAsString());
                                            event1.setEst_sales_lead_assign_to(object.get("est_sales_lead_assign_to").getAsString());
                                            try {
                                                event1.setCust_contact(object.get("cust_contact").getAsString());
                                                event1.setCust_email(object.get("cust_email").getAsString());
                                                event1.setCust_status(object.get("cust_status").getAsString());
                                                event1.setDate_added(object.get("date_added").getAsString());
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }

                                        // When the group day differs from the event's own start
                                        // day (an occurrence placed on another day), the day key
                                        // is converted to yyyy-MM-dd and swapped into start_date,
                                        // keeping the time: "A 09:00 AM" listed under day B
                                        // becomes "B 09:00 AM".
                                        if (!date.contains(object.get("start_date_only").getAsString())) {
                                            SimpleDateFormat format = new CustomDateFormat(application.getDateFormat());
                                            try {
                                                Date givenDate = format.parse(date);
                                                serverCurruntDate = new CustomDateFormat("yyyy-MM-dd").format(givenDate.getTime());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (!event1.getStart_date().contains(serverCurruntDate)) {
                                                try {
                                                    String currentDate = event1.getStart_date().split(" ")[0];
                                                    event1.setStart_date(event1.getStart_date().replace(currentDate, serverCurruntDate));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        // Both fields take the group day; org_start_date_only is
                                        // what EditEvent later uses as the start of the chosen
                                        // occurrence.
                                        event1.setStart_date_only(date);
                                        event1.setOrg_start_date_only(date);
                                        // Recurring ids get the group day appended, so each
                                        // occurrence is a distinct row; EditEvent removes
                                        // everything after the "_" to get back the server id.
                                        if (!(event1.getRec_type().isEmpty())) {
                                            event1.setId(id + "_" + date);
                                        }
                                         /*
                                            Adding event to arraylist
                                        */
                                        if (!yearlyEventArray.contains(event1)) {
                                            // "ins" events get a formatted end one minute after
                                            // the start of their start day, keeping them on a
                                            // single day.
                                            if (isOneDayEvent(event1)) {
                                                SimpleDateFormat sdf = new CustomDateFormat("yyyy-MM-dd");
                                                try {
                                                    Date stardate = sdf.parse(getDateOnly(event1.getStart_date()));
                                                    Calendar calEnd = Calendar.getInstance();
                                                    calEnd.setTime(stardate);
                                                    calEnd.add(Calendar.MINUTE, 1);

                                                    String tempDate = application.getDateFormat();
                                                    event1.setFormatted_end_date(ConstantData.getMillisToDate(tempDate, calEnd.getTimeInMillis()));
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                            } else if (event1.getEnd_date().contains("9999") || !BaseActivity.checkIsEmpty(event1.getRec_type())) {
                                                try {
                                                    event1.setEnd_date_only(event1.getStart_date_only().trim());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else if (event1.getFull_day().equals("1") || event1.getId().startsWith("prj")) {
                                                try {
                                                    Date fromDate = ConstantData.getDateTimeToDate(event1.getStart_date());
                                                    Date toDate = ConstantData.getDateTimeToDate(event1.getEnd_date());
                                                    long diff = DateTimeUtils.getDateDiff(toDate, fromDate, DateTimeUnits.DAYS);

                                                    if (diff == 1) {
                                                        event1.setEnd_date_only(event1.getStart_date_only().trim());
                                                    } else if (diff > 1) {
                                                        try {
                                                            String currentStartDate = event1.getStart_date_only().trim();
                                                            Calendar cal = Calendar.getInstance();
                                                            cal.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), currentStartDate));
                                                            cal.add(Calendar.DAY_OF_MONTH, (int) diff - 1);
                                                            long endDate = cal.getTimeInMillis();
                                                            event1.setEnd_date_only(ConstantData.getMillisToDate(application.getDateFormat(), endDate));
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        if (!event1.getStart_date_only().equalsIgnoreCase(event1.getEnd_date_only())) {
                                                            String currentEndDate = event1.getEnd_date_only().trim();
                                                            Calendar cal = Calendar.getInstance();
                                                            cal.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), currentEndDate));
                                                            cal.add(Calendar.DAY_OF_MONTH, -1);
                                                            long endDate = cal.getTimeInMillis();
                                                            event1.setEnd_date_only(ConstantData.getMillisToDate(application.getDateFormat(), endDate));
                                                        }

                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else if (event1.getEnd_time_only().trim().equalsIgnoreCase("12:00 AM") && !event1.getStart_date_only().equalsIgnoreCase(event1.getEnd_date_only())) {
                                                SimpleDateFormat sdf = new CustomDateFormat("yyyy-MM-dd");
                                                try {
                                                    Date stardate = sdf.parse(getDateOnly(event1.getEnd_date()));
                                                    Calendar calEnd = Calendar.getInstance();
                                                    calEnd.setTime(stardate);
                                                    calEnd.add(Calendar.DATE, -1);
                                                    event1.setFormatted_end_date(ConstantData.getMillisToDate(application.getDateFormat(), calEnd.getTimeInMillis()));

                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            yearlyEventArray.add(event1);
                                        }
                                        // List rows: recurring, open-ended and "ins" events give
                                        // one row; other events may be split across days below.
                                        if (!eventArray.contains(event1)) {
                                            if (event1.getEnd_date().contains("9999") || !event1.getRec_type().isEmpty() || isOneDayEvent(event1)) {
                                                eventArray.add(event1);
                                            } else {
                                                events.add(event1);
                                                String startDate = getDateOnly(event1.getStart_date());
                                                String startTime = getTimeOnly(event1.getStart_date());
                                                // Start and end on the same day need only one row.
                                                if (startDate.equalsIgnoreCase(getDateOnly(event1.getEnd_date()))) {
                                                    eventArray.add(event1);
                                                } else {
                                                    Date fromDate = ConstantData.getDateTimeToDate(event1.getStart_date());
                                                    Date toDate = ConstantData.getDateTimeToDate(event1.getEnd_date());
                                                    long diff = DateTimeUtils.getDateDiff(toDate, fromDate, DateTimeUnits.DAYS);
                                                    // Spans of at most one day stay as one row, under
                                                    // their start day.
                                                    if (diff <= 1) {
                                                        eventArray.add(event1);
                                                    } else {
                                                        // Longer spans get one copy for each following day,
                                                        // at most 99: diff 3 from D adds copies for D+1, D+2
                                                        // and D+3, then the original for D. Each copy is a
                                                        // deep copy made by a Gson round trip, keeps the
                                                        // start time, and gets "_yyyy-MM-dd" appended to its
                                                        // id so rows stay distinct.
                                                        int daysDiff = (int) diff;
                                                        if (diff > 99) {
                                                            daysDiff = 99;
                                                        }
                                                        Calendar cal = Calendar.getInstance();
                                                        cal.setTimeInMillis(ConstantData.getDateToMillis("yyyy-MM-dd", startDate));
                                                        for (int curruntDays = 0; curruntDays < daysDiff; curruntDays++) {
                                                            cal.add(Calendar.DAY_OF_YEAR, 1);
                                                            Gson gson = new Gson();
                                                            String jsonTxt = gson.toJson(event1);
                                                            CalenderEvent event2 = gson.fromJson(jsonTxt, CalenderEvent.class);
                                                            String resultDate = ConstantData.getMillisToDate("yyyy-MM-dd", cal.getTimeInMillis());
                                                            event2.setStart_date(resultDate + " " + startTime);
                                                            event2.setStart_date_only(ConstantData.getFormattedDate(application.getDateFormat(), "yyyy-MM-dd", resultDate));
                                                            event2.setStart_time_only(startTime);
                                                            event2.setId(event2.getId() + "_" + resultDate);

                                                            eventArray.add(event2);

                                                        }
                                                        eventArray.add(event1);
                                                    }
                                                }
                                            }

                                        }

                                    }

                                }

                                // The map holds this very list object under currentYear; later
                                // code assigns a new list to yearlyEventArray and leaves the
                                // stored one in place.
                                yearlyEventHashMap.put(currentYear, yearlyEventArray);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A parse error only stops the progress dialog; control goes on to
                                // the placeholder and sorting, and the body is still returned.
                                stopprogressdialog();
                            }
                        } else {
                            // A success value other than "1" returns the server's message, which
                            // onPostExecute shows as a toast.
                            String message = jsonObject.get("message").getAsString();
                            return message;
                        }
                    } else {
                        // An unsuccessful response returns its body, which is null when the body
                        // is missing, so onPostExecute then takes neither branch.
                        return jsonObject;
                    }
                    // If there are rows but none on today, a "No Scheduled Events" row dated now
                    // is added, so today still gets a header and a target for the first-load
                    // scroll.
                    Calendar calendar = Calendar.getInstance();
                    String curruntDateTime = new CustomDateFormat("yyyy-MM-dd hh:mm a").format(calendar.getTime());
                    String curruntDate = new CustomDateFormat("yyyy-MM-dd").format(calendar.getTime());
                    boolean inList = false;
                    for (int i = 0; i < eventArray.size(); i++) {
                        if (eventArray.get(i).getStart_date().contains(curruntDate)) {
                            inList = true;
                            break;
                        }
                    }
                    if (eventArray.size() != 0 && !inList) {
                        CalenderEvent event = new CalenderEvent();
                        event.setStart_date(curruntDateTime);
                        event.setTitle(languageHelper.getStringFromString("No Scheduled Events"));
                        event.setNoEvent(true);
                        eventArray.add(event);
                    }
                    // Two passes: first by full_day as strings in descending order ("1" before
                    // "0"), then by start date. Collections.sort is stable, so within one day the
                    // full-day rows stay ahead of timed ones.
                    Collections.sort(eventArray, (s1, s2) -> {
                        String prj1 = s1.getFull_day();
                        String prj2 = s2.getFull_day();
                        return prj2.compareTo(prj1);
                    });
                    Collections.sort(eventArray, (event1, event2) -> {
                        return Long.compare(ConstantData.getDateTimeToMillis("yyyy-MM-dd", event1.getStart_date()), ConstantData.getDateTimeToMillis("yyyy-MM-dd", event2.getStart_date()));
                    });
                    return jsonObject;
                } catch (Exception e) {
                    e.printStackTrace();
                    stopprogressdialog();
                }
                return null;
            }

            @Override
            public void onPostExecute(Object object) {
                // If the fragment is no longer attached the result is dropped before any view is
                // touched, and the indicators below are not reset.
                if (!isAdded()) {
                    return;
                }
                // The finished working list replaces the field, which is the list the adapter and
                // sectionCallback read from here on.
                eventArray = workingArray;
                if (object instanceof JsonObject) {
                    // The month grid gets the events of every loaded year, merged in
                    // setEventToCalendar.
                    setEventToCalendar(yearlyEventHashMap);
                    if (eventArray.size() != 0) {
                        txtnoitemFound.setVisibility(View.GONE);
                    } else {
                        txtnoitemFound.setVisibility(View.VISIBLE);
                    }

                    list_viewAll.setLayoutManager(mLayoutManager);

                    // The adapter and its date-header decoration are created only once; later
                    // loads call refreshData, so the decoration is never added twice.
                    if (all_list_adapter == null) {
                        all_list_adapter = new calenderAllEventAdapter(eventArray, Calendarfragment.this);
                        final RecyclerSectionItemDecoration sectionItemDecoration =
                                new RecyclerSectionItemDecoration(application.getDateFormat(), getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height),
                                        true,
                                        sectionCallback);
                        list_viewAll.addItemDecoration(sectionItemDecoration);
                        list_viewAll.setAdapter(all_list_adapter);
                    } else {
                        all_list_adapter.refreshData(eventArray);
                    }

                    // On the first load only, the list scrolls to the first row whose start_date
                    // contains today's yyyy-MM-dd; post defers the scroll until the new data has
                    // been laid out.
                    if (firstTime) {
                        firstTime = false;
                        // SCROLL TO SPECIFIC POSITION
                        Calendar calendar = Calendar.getInstance();
                        String curruntDate = new CustomDateFormat("yyyy-MM-dd").format(calendar.getTime());
                        for (int i = 0; i < eventArray.size(); i++) {

                            if (eventArray.get(i).getStart_date().contains(curruntDate)) {
                                final int scrollPositionItem = i;
                                list_viewAll.post(() -> list_viewAll.scrollToPosition(scrollPositionItem));
                                break;
                            }
                        }

                    }


                } else if (object instanceof String) {
                    ContractorApplication.showToast(activity, object.toString(), true);

                }
                // Whatever the result, the progress state, the request flag, the sync icon and the
                // refresh button are reset here.
                stopprogressdialog();
                isApiCall = false;
                SearchProgerss.setVisibility(View.GONE);
                imgSync.setVisibility(View.VISIBLE);
                layoutRefresh.setEnabled(true);
            }
        });

    }

    /**
     * Events whose id starts with "ins" are treated as single-day events both in the grid and in
     * the list.
     */
    private boolean isOneDayEvent(CalenderEvent editCalenderEvent) {
        if (editCalenderEvent.getId().startsWith("ins")) {
            return true;
        }
        return false;
    }


    /**
     * Returns the trimmed text before the first space, or the whole value when there is no space;
     * a null input is caught and returned as null.
     */
    private String getDateOnly(String dt) {
        try {
            String date = dt.split(" ")[0].trim();
            return date;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dt;
    }

    /**
     * Removes the date part and trims: "<day> 09:30 AM" gives "09:30 AM", and a value with no time
     * gives "". replace removes every place the date text appears.
     */
    private String getTimeOnly(String dt) {
        try {
            String date = getDateOnly(dt);
            String time = dt.replace(date, "").trim();
            return time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dt;
    }

    /**
     * Shows an event in a view-only dialog; it returns early when the fragment is detached, since
     * requireActivity throws in that state.
     */
    private void ViewEventDailog(CalenderEvent calenderEvent) {
        if (!isAdded()) {
            return;
        }
        viewEventDialog = new ViewEventDialog(requireActivity(), this, calenderEvent);
        viewEventDialog.show();
    }

    /**
     * The dialog is closed with the view so it does not outlive it, and the month fragment's event
     * handler is removed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewEventDialog != null) {
            if (viewEventDialog.isShowing()) {
                viewEventDialog.dismiss();
            }
        }
        if (monthByWeekFragment != null) {
            monthByWeekFragment.removeEventHandler();
        }
    }

    /**
     * Opens the editor in edit mode for a bare event id, with the same fromPush extra that
     * EditEvent sends.
     */
    public void openEvent(String id) {
        Intent intent = new Intent(context, NewCalendarEvent.class);
        intent.putExtra("isEdit", true);
        intent.putExtra("event_id", id);
        intent.putExtra("fromPush", true);
        startActivityForResult(intent, 71);
    }

    /**
     * Opens a tapped event: a view-only dialog for other modules, or the editor with series and
     * occurrence extras for calendar events. The guard ends repeated taps while an editor is
     * already starting.
     */
    public void EditEvent(CalenderEvent calenderEvent) {
        if (onNewCalenderActivity) {
            onNewCalenderActivity = false;
        } else {
            return;
        }

        CalenderEvent originalCalenderEvent;

        try {
            // The event is looked up by equals in the full server list; a miss gives index −1, get
            // throws, and the catch falls back to the tapped event. The row's id, which may carry
            // a "_day" suffix, is copied onto the stored record.
            originalCalenderEvent = ConstantData.calenderEventFullArrayList.get(ConstantData.calenderEventFullArrayList.indexOf(calenderEvent));

            if (originalCalenderEvent != null) {
                originalCalenderEvent.setId(calenderEvent.getId());
            } else {
                originalCalenderEvent = calenderEvent;
            }
        } catch (Exception e) {
            e.printStackTrace();
            originalCalenderEvent = calenderEvent;
        }

        // Events that carry a module id other than "60" open the view-only dialog; the guard is
        // reset here because no activity is started.
        if (!BaseActivity.checkIdIsEmpty(originalCalenderEvent.getModule_id()) && !originalCalenderEvent.getModule_id().equalsIgnoreCase("60")) {

            ViewEventDailog(originalCalenderEvent);

            onNewCalenderActivity = true;
            return;
        }
        // The editor reads the chosen event from ConstantData.calenderEvent.
        ConstantData.calenderEvent = originalCalenderEvent;

        application.cleverTapEventTracking(menuModule, "View");

        // Events with a recurrence pattern open as a series; the inner test separates child
        // occurrences (event_pid set and not "0") from series parents.
        if (!originalCalenderEvent.getRec_pattern().equals("") && (!originalCalenderEvent.getEvent_pid().equals("") || !originalCalenderEvent.getEvent_pid().equals("0"))) {
            // The extras series and occurrence are first set to true, but later putExtra calls
            // with the same keys replace them, so this intent leaves with occurrence false.
            if (!originalCalenderEvent.getEvent_pid().equals("") && !originalCalenderEvent.getEvent_pid().equals("0")) {
                Intent intent = new Intent(activity, NewCalendarEvent.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("series", true);
                intent.putExtra("occurrence", true);
                intent.putExtra("fromPush", true);
                intent.putExtra("event_id", originalCalenderEvent.getId());
                try {
                    // The id sent is primary_id when present, otherwise the id before the first
                    // "_": "123_<day>" gives "123".
                    if (!originalCalenderEvent.getPrimary_id().isEmpty()) {
                        intent.putExtra("event_id", originalCalenderEvent.getPrimary_id());
                    } else {
                        if (originalCalenderEvent.getId().contains("_")) {
                            intent.putExtra("event_id", originalCalenderEvent.getId().split("_")[0].trim());
                        } else {
                            intent.putExtra("event_id", originalCalenderEvent.getId());
                        }
                    }
                    intent.putExtra("series", true);
                    intent.putExtra("occurrence", false);
                    try {
                        String start_date_only = originalCalenderEvent.getOrg_start_date_only();
                        // The occurrence start is rebuilt from the original group day plus the
                        // event's start time, then formatted by ConstantData for the editor.
                        intent.putExtra("start_date", ConstantData.getStartEndDateFormationg(start_date_only + " " + originalCalenderEvent.getStart_time_only(), application.getDateFormat()));
                        intent.putExtra("start_date_only", start_date_only);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("fromPush", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 71);
            } else {
                Intent intent = new Intent(activity, NewCalendarEvent.class);
                intent.putExtra("isEdit", true);
                try {
                    if (!originalCalenderEvent.getPrimary_id().isEmpty()) {
                        intent.putExtra("event_id", originalCalenderEvent.getPrimary_id());
                    } else {
                        if (originalCalenderEvent.getId().contains("_")) {
                            intent.putExtra("event_id", originalCalenderEvent.getId().split("_")[0].trim());
                        } else {
                            intent.putExtra("event_id", originalCalenderEvent.getId());
                        }
                    }
                    intent.putExtra("series", true);
                    intent.putExtra("occurrence", false);
                    try {
                        String start_date_only = originalCalenderEvent.getOrg_start_date_only();
                        intent.putExtra("start_date", ConstantData.getStartEndDateFormationg(start_date_only + " " + originalCalenderEvent.getStart_time_only(), application.getDateFormat()));
                        intent.putExtra("start_date_only", start_date_only);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("fromPush", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 71);
            }
        } else {
            // Events without a recurrence pattern: children of a series (event_pid set and not
            // "0") open with series and occurrence true, others with series false.
            try {
                if (!originalCalenderEvent.getEvent_pid().equals("") && !originalCalenderEvent.getEvent_pid().equals("0")) {
                    Intent intent1 = new Intent(activity, NewCalendarEvent.class);
                    intent1.putExtra("isEdit", true);
                    intent1.putExtra("series", true);
                    intent1.putExtra("occurrence", true);
                    if (!originalCalenderEvent.getPrimary_id().isEmpty()) {
                        intent1.putExtra("event_id", originalCalenderEvent.getPrimary_id());
                    } else {
                        if (originalCalenderEvent.getId().contains("_")) {
                            intent1.putExtra("event_id", originalCalenderEvent.getId().split("_")[0].trim());
                        } else {
                            intent1.putExtra("event_id", originalCalenderEvent.getId());
                        }

                    }
                    intent1.putExtra("fromPush", true);
                    startActivityForResult(intent1, 71);
                } else {
                    Intent intent = new Intent(activity, NewCalendarEvent.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("series", false);
                    if (!originalCalenderEvent.getPrimary_id().isEmpty()) {
                        intent.putExtra("event_id", originalCalenderEvent.getPrimary_id());
                    } else {
                        if (originalCalenderEvent.getId().contains("_")) {
                            intent.putExtra("event_id", originalCalenderEvent.getId().split("_")[0].trim());
                        } else {
                            intent.putExtra("event_id", originalCalenderEvent.getId());
                        }

                    }
                    intent.putExtra("fromPush", true);
                    startActivityForResult(intent, 71);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onNewCalenderActivity = true;
            }
        }


    }

    /**
     * Loads the calendar settings, applies them to the filters, the labels and the week length,
     * builds the month view, then syncs (isResync) or does the first load (isMain). A response
     * without success "1" leaves everything as it was.
     */
    private void getSetting(boolean isResync, boolean isMain) {
        String userId = loginUserData.getUser_id().trim();
        String companyId = loginUserData.getCompany_id().trim();

        HashMap<String, String> params = new HashMap<>();
        params.put("op", "load_calendar_settings");
        params.put("user_id", userId);
        params.put("company_id", companyId);
        startprogressdialog();
        mAPIService.get_defualSetting(params).enqueue(new Callback<DefaultSettingResponce>() {
            @Override
            public void onResponse(Call<DefaultSettingResponce> call, Response<DefaultSettingResponce> response) {

                stopprogressdialog();
                // A fresh settings object with selectAll false is set before parsing, so
                // defaultSettingData is never left from an earlier load.
                defaultSettingData = new DefaultSettingData();
                defaultSettingData.setSelectAll(false);
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {

                        defaultSettingData = response.body().getData();
                        // The server's show_unassigned value becomes the static flag sent with
                        // later event requests.
                        unAssignedEvent = defaultSettingData.getShow_unassigned();


                        if (!BaseActivity.checkIdIsEmpty(defaultSettingData.getShow_unassigned())) {
                            cb_show_unassigned.setChecked(true);
                        }

                        try {

                            // Counts filters that are on and readable by the user; the three sales
                            // entries count only with directories access, and an empty
                            // hide_weekends and show_unassigned "1" also count. selectAll is set
                            // only at exactly 10, so 12 selected leaves it false.
                            int totalSelected = 0;
                            if (activity.hasAccessRead("todos") && defaultSettingData.getTodos().equalsIgnoreCase("1")) {
                                totalSelected++;
                            }
                            if (activity.hasAccessRead("projects") && defaultSettingData.getProjects().equalsIgnoreCase("1")) {
                                totalSelected++;
                            }
                            if (activity.hasAccessRead("inspections") && defaultSettingData.getInspections().equalsIgnoreCase("1")) {
                                totalSelected++;
                            }
                            if (activity.hasAccessRead("punchlists") && defaultSettingData.getPunchlists().equalsIgnoreCase("1")) {
                                totalSelected++;
                            }
                            if (activity.hasAccessRead("service_tickets") && defaultSettingData.getService_tickets().equalsIgnoreCase("1")) {
                                totalSelected++;
                            }
                            if (activity.hasAccessRead("directories")) {

                                if (defaultSettingData.getSales_activity().equalsIgnoreCase("1")) {
                                    totalSelected++;
                                }
                                if (defaultSettingData.getMy_sales_activity().equalsIgnoreCase("1")) {
                                    totalSelected++;
                                }
                                if (defaultSettingData.getRenewals().equalsIgnoreCase("1")) {
                                    totalSelected++;
                                }
                            }
                            if (activity.hasAccessRead("safety_meetings") && defaultSettingData.getSafety_meetings().equalsIgnoreCase("1")) {
                                totalSelected++;
                            }
                            if (activity.hasAccessRead("work_orders") && defaultSettingData.getWork_orders().equalsIgnoreCase("1")) {
                                totalSelected++;
                            }
                            if (activity.hasAccessRead("gantt_chart") && defaultSettingData.getSchedule().equalsIgnoreCase("1")) {
                                totalSelected++;
                            }

                            if (activity.hasAccessRead("employees") && defaultSettingData.getEmployee_activity().equalsIgnoreCase("1")) {
                                totalSelected++;
                            }
                            if (activity.hasAccessRead("crew_schedule") && defaultSettingData.getCrew_schedule().equalsIgnoreCase("1")) {
                                totalSelected++;
                            }
                            if (activity.hasAccessRead("crew_schedule") && defaultSettingData.getCrew_schedule_all().equalsIgnoreCase("1")) {
                                totalSelected++;
                            }
                            if (activity.hasAccessRead("bills") && defaultSettingData.getBills().equalsIgnoreCase("1")) {
                                totalSelected++;
                            }
                            if (activity.hasAccessRead("correspondences") && defaultSettingData.getCompliance_notice().equalsIgnoreCase("1")) {
                                totalSelected++;
                            }
                            if (activity.hasAccessRead("estimates") && defaultSettingData.getEstimates().equalsIgnoreCase("1")) {
                                totalSelected++;
                            }
                            if (activity.hasAccessRead("invoice_merge") && defaultSettingData.getInvoices().equalsIgnoreCase("1")) {
                                totalSelected++;
                            }
                            if (activity.hasAccessRead("project_permits") && defaultSettingData.getPermits().equalsIgnoreCase("1")) {
                                totalSelected++;
                            }
                            if (activity.hasAccessRead("purchase_orders") && defaultSettingData.getPurchase_orders().equalsIgnoreCase("1")) {
                                totalSelected++;
                            }
                            if (activity.hasAccessRead("correspondences") && defaultSettingData.getRfi().equalsIgnoreCase("1")) {
                                totalSelected++;
                            }
                            if (activity.hasAccessRead("submittals") && defaultSettingData.getSubmittals().equalsIgnoreCase("1")) {
                                totalSelected++;
                            }
                            if (BaseActivity.checkIdIsEmpty(defaultSettingData.getHide_weekends())) {
                                totalSelected++;
                            }
                            if (defaultSettingData.getShow_unassigned().equalsIgnoreCase("1")) {
                                totalSelected++;
                            }



                            if (totalSelected == 10) {
                                defaultSettingData.setSelectAll(true);
                            }
                            if (totalSelected == 0) {
                                txtModules.setText("");
                            } else {
                                txtModules.setText("Filters (" + totalSelected + ")");
                            }
                            // This last setText wins, so after this block the label always reads
                            // "Display Options".
                            txtModules.setText("Display Options");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        try {
                            employeeHashMap = new LinkedHashMap<>();
                            // The logged-in user is always in the filter: "12,15" with user "20"
                            // becomes "12,15,20", and an empty filter becomes "20"; the membership
                            // check compares whole entries after splitting on commas.
                            project_employees = defaultSettingData.getEmployee_filter();

                            if (!Arrays.asList(project_employees.split(",")).contains(application.getUser_id())) {
                                if (project_employees.isEmpty()) {
                                    project_employees = application.getUser_id();
                                } else {
                                    project_employees = project_employees + "," + application.getUser_id();
                                }
                            }
                            defaultSettingData.setEmployee_filter(project_employees);
                            // build the selected employees from the comma separated filter
                            if (!defaultSettingData.getEmployee_filter().isEmpty()) {
                                String[] empArray;
                                if (defaultSettingData.getEmployee_filter().contains(",")) {
                                    empArray = defaultSettingData.getEmployee_filter().split(",");
                                } else {
                                    empArray = new String[]{defaultSettingData.getEmployee_filter()};
                                }
                                for (int i = 0; i < empArray.length; i++) {
                                    Employee emp = new Employee();
                                    emp.setUser_id(empArray[i]);
                                    try {
                                        emp.setDisplay_name(getDisplayName(empArray[i]));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (!emp.getUser_id().isEmpty()) {
                                        employeeHashMap.put(emp.getUser_id(), emp);
                                    }
                                }
                            }
                            employeeSelected();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // An empty hide_weekends keeps 7 days; otherwise the stored
                        // "crew_cl_work_day" count is used with 7 mapped to 5, and an unreadable
                        // value gives 5. Every path calls initCalendarView before the data load,
                        // so the month fragment exists when events arrive.
                        if (BaseActivity.checkIdIsEmpty(defaultSettingData.getHide_weekends())) {
                            weekDays = 7;
                            initCalendarView();
                        } else {
                            try {
                                weekDays = Integer.parseInt(((MainActivity) activity).sharedPreferenceHelper.getString("crew_cl_work_day", "7"));
                                if (weekDays == 7) {
                                    weekDays = 5;
                                }
                                initCalendarView();
                            } catch (Exception e) {
                                e.printStackTrace();
                                weekDays = 5;
                                initCalendarView();
                            }
                        }
                        // Data is requested only after the settings are applied, so the first
                        // request carries the settings' filters.
                        if (isResync) {
                            syncData();
                        } else if (isMain) {
                            getData();
                        }
                    }
                }
            }

            // On a network failure the refresh button and sync icon are restored and the error is
            // reported through ConstantData.ErrorMessage.
            @Override
            public void onFailure(Call<DefaultSettingResponce> call, Throwable t) {
                stopprogressdialog();
                layoutRefresh.setEnabled(true);
                SearchProgerss.setVisibility(View.GONE);
                imgSync.setVisibility(View.VISIBLE);
                ConstantData.ErrorMessage(activity, t);
            }
        });
    }


    /**
     * Clears the request history and both lists so syncEvent's reload fetches the current year
     * again; firstTime false keeps the list from jumping to today.
     */
    private void syncData() {
        startprogressdialog();
        callinghistryArray = new ArrayList<>();

        eventArray = new ArrayList<>();
        eventSortArray = new ArrayList<>();
        yearlyEventArray = new ArrayList<>();

        firstTime = false;
        syncEvent();
    }

    /**
     * Linear search of ConstantData.employeesAllList with a case-insensitive id match; returns ""
     * when the list is null or has no match.
     */
    private String getDisplayName(String user_id) {
        if (ConstantData.employeesAllList != null) {
            for (int i = 0; i < ConstantData.employeesAllList.size(); i++) {
                if (ConstantData.employeesAllList.get(i).getUser_id().equalsIgnoreCase(user_id)) {
                    return ConstantData.employeesAllList.get(i).getDisplay_name();
                }
            }
        }
        return "";
    }


    /**
     * Joins the selected display names with ", "; the label set here ends as "Display Options"
     * whatever the selection.
     */
    public void employeeSelected() {
        if (employeeHashMap.size() != 0) {
            StringBuilder employeeName = new StringBuilder();
            for (String string : employeeHashMap.keySet()) {
                Employee employee = employeeHashMap.get(string);
                if (employee != null) {
                    if (employeeName.toString().equalsIgnoreCase("")) {
                        employeeName = new StringBuilder(employee.getDisplay_name());
                    } else {
                        employeeName.append(", ").append(employee.getDisplay_name());
                    }
                }
            }
            if (employeeHashMap.size() == 1) {
                txtEmployees.setText("Filters (" + employeeHashMap.size() + ")");
            } else {
                txtEmployees.setText("Filters (" + employeeHashMap.size() + ")");

            }
        } else {
            txtEmployees.setText("");

        }

        txtEmployees.setText("Display Options");
    }

    /**
     * Asks the server to sync the linked calendar. success "2" shows the server message in an
     * alert and reloads nothing; any other value records the sync time and reloads the current
     * year.
     */
    private void syncEvent() {
        startprogressdialog();
        String userId = loginUserData.getUser_id().trim();
        String companyId = loginUserData.getCompany_id().trim();
        mAPIService.sync_Event(userId, companyId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A callback that arrives after the fragment lost its activity is dropped.
                if (activity == null) {
                    return;
                }


                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String success = response.body().get("success").getAsString();
                        String message = response.body().get("message").getAsString();
                        if (success.equals("2")) {
                            layoutRefresh.setEnabled(true);
                            stopprogressdialog();
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);

                            AlertDialog dialog = builder.setMessage(message).setTitle("Alert")
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create();
                            dialog.show();
                        } else {
                            String time = new CustomDateFormat("hh:mm aa").format(new Date());
                            txtLastSync.setText("Last Sync: " + time);
                            SharedPreferences.Editor editor = activity.getSharedPreferences("LastSync", Context.MODE_PRIVATE).edit();
                            editor.putString("Time", time);
                            editor.apply();
                            editor.commit();
                            txtLastSync.setVisibility(View.VISIBLE);
                            application.cleverTapEventTracking(menuModule, "Sync");
                            currentDate = new CalendarDate();
                            // currentDate is reset to today, and infinityQuarter fetches today's
                            // year, which syncData removed from the history.
                            infinityQuarter(currentDate.getMonth(), currentDate.getYear(), true);


                        }
                    }
                }
                // An unsuccessful response or a missing body only resets the indicators; nothing
                // is reloaded.
                if (!response.isSuccessful() || response.body() == null) {
                    stopprogressdialog();
                    layoutRefresh.setEnabled(true);
                    SearchProgerss.setVisibility(View.GONE);
                    imgSync.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(activity, t);
            }
        });
    }

    /**
     * Coming back to the screen allows the editor to be opened again.
     */
    @Override
    public void onResume() {
        super.onResume();
        onNewCalenderActivity = true;
    }

    /**
     * Handles results from the event editor or week view (71), the filter dialog (10) and the
     * employee picker (444); the launch guard is reset for any result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onNewCalenderActivity = true;
        // Result 71 means events changed: the caches and the year history are cleared,
        // selectedDate's year is reloaded and the day sheet is closed.
        if (requestCode == 71 && resultCode == 71) {
            try {
                yearlyEventArray = new ArrayList<>();
                eventArray.clear();
                callinghistryArray.clear();
                eventSortArray.clear();

                SearchProgerss.setVisibility(View.VISIBLE);
                imgSync.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            infinityQuarter(0, selectedDate.getYear(), true);
            hideBottomSheet();
        } else if (requestCode == 10) {
            txtModules.setEnabled(true);
            if (resultCode == 20) {
                layoutRefresh.setEnabled(false);
                SearchProgerss.setVisibility(View.VISIBLE);
                imgSync.setVisibility(View.GONE);
                startprogressdialog();
                getSetting(true, false);
            }
        } else if (requestCode == 444) {
            if (resultCode == 10) {
                employeeHashMap = ConstantData.seletedHashMap;
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                employeeSelected();
                updateCalendarEmployees();
            }
        }
    }

    /**
     * Saves the show-unassigned choice; only after the server reports success is the static flag
     * updated and the year refetched. The server's message is shown either way.
     */
    private void updateCalendarEventAssignee() {
        Map<String, String> parms = new HashMap<>();
        parms.put("op", "update_calendar_settings");
        parms.put("setting_option", "assignee");
        parms.put("show_unassigned", cb_show_unassigned.isChecked() ? "1" : "0");
        new PostRequest(activity, parms, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String str_response) {
                try {
                    JSONObject jsonObject = new JSONObject(str_response);
                    if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                        unAssignedEvent = cb_show_unassigned.isChecked() ? "1" : "0";
                        eventArray = new ArrayList<>();
                        yearlyEventArray = new ArrayList<>();
                        firstTime = false;
                        ConstantData.calenderEventArrayList.clear();
                        Calendarfragment.this.refreshView();
                    }
                    ContractorApplication.showToast(activity, jsonObject.getString("message"), true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * Joins the selected user ids with commas in map order (keys 12 then 15 give "12,15") and
     * saves them; project_employees changes and the events reload only after the server accepts.
     */
    private void updateCalendarEmployees() {

        Map<String, String> parms = new HashMap<>();
        parms.put("op", "update_calendar_settings");
        parms.put("setting_option", "employee_filter");
        StringBuilder employees_ids = new StringBuilder();
        for (String string : employeeHashMap.keySet()) {
            Employee employee = employeeHashMap.get(string);
            if (employee != null) {
                if (employees_ids.toString().equalsIgnoreCase("")) {
                    employees_ids = new StringBuilder(employee.getUser_id());
                } else {
                    employees_ids.append(",").append(employee.getUser_id());
                }
            }
        }
        parms.put("employee_filter", employees_ids.toString());
        final StringBuilder finalCalendar_employees = employees_ids;
        new PostRequest(activity, parms, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String str_response) {
                try {
                    JSONObject jsonObject = new JSONObject(str_response);
                    if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                        project_employees = finalCalendar_employees.toString();
                        eventArray = new ArrayList<>();
                        yearlyEventArray = new ArrayList<>();
                        firstTime = false;
                        ConstantData.calenderEventArrayList.clear();
                        Calendarfragment.this.refreshView();
                    }
                    ContractorApplication.showToast(activity, jsonObject.getString("message"), true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).execute();
    }

    @Override
    void onGlobalProjectChanged() {

    }

    /**
     * List rows, including per-day copies of long events and the no-events placeholder;
     * prepareList replaces it as a whole in onPostExecute.
     */
    private ArrayList<CalenderEvent> eventArray = new ArrayList<>();
    /**
     * Shown in place of imgSync while a request or a parse is running.
     */
    ProgressBar SearchProgerss;
    /**
     * One entry per event for the month grid; it is filled by prepareList's background task and
     * stored per year in yearlyEventHashMap.
     */
    private ArrayList<CalenderEvent> yearlyEventArray = new ArrayList<>();

    /**
     * Skipped when detached, since getChildFragmentManager throws then; commitAllowingStateLoss
     * lets this run from a late network callback after state was saved without throwing.
     */
    private void initFragments(long timeInMilliseconds) {
        if (!isAdded()) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        setMainPane(transaction, timeInMilliseconds);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Each call creates a new MonthByWeekFragment and replaces whatever is in fl_cl_month_layout;
     * it commits by itself only when no transaction is passed in.
     */
    private void setMainPane(FragmentTransaction trans, long timeInMillis) {

        FragmentManager fm = getChildFragmentManager();
        monthByWeekFragment = new MonthByWeekFragment(timeInMillis, this);
        if (mCalendarToolbarHandler != null) {
            mCalendarToolbarHandler.setCurrentMainView();
        }

        refreshActionbarTitle(timeInMillis);

        boolean commit = false;
        if (trans == null) {
            commit = true;
            trans = fm.beginTransaction();
        }
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        trans.replace(R.id.fl_cl_month_layout, monthByWeekFragment);
        if (commit) {
            trans.commitAllowingStateLoss();
        }
    }

    /**
     * Moves the toolbar title to the given time once the handler exists; before initCalendarView
     * it does nothing.
     */
    public void refreshActionbarTitle(long timeInMillis) {
        if (mCalendarToolbarHandler != null) {
            mCalendarToolbarHandler.setTime(timeInMillis);
        }
    }

    /**
     * Concatenates every loaded year's events in insertion order and gives them to the month
     * fragment; without a fragment nothing happens.
     */
    private void setEventToCalendar(LinkedHashMap<Integer, ArrayList<CalenderEvent>> yearlyEventHashMap) {
        try {
            ArrayList<CalenderEvent> tempEventArray = new ArrayList<>();
            for (int i : yearlyEventHashMap.keySet()) {
                if (yearlyEventHashMap.get(i) != null) {
                    ArrayList<CalenderEvent> events = yearlyEventHashMap.get(i);
                    tempEventArray.addAll(events);

                }
            }
            if (monthByWeekFragment != null) {
                monthByWeekFragment.setYearlyEvents(tempEventArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * When the visible year has not been loaded, it is fetched through refreshView; an empty map
     * means the first load is still pending, so nothing is fetched then. Having loaded Y, showing
     * Y+1 fetches Y+1.
     */
    public void visibleYear(int year) {
        currentYear = year;
        if (yearlyEventHashMap.size() != 0) {
            if (!yearlyEventHashMap.containsKey(currentYear)) {
                yearlyEventArray = new ArrayList<>();
                refreshView();
            }
        }
    }

    /**
     * Stores the tapped day as the new-event default, collects the CalenderEvent payloads of that
     * day, sorts them and shows them in a bottom sheet titled "E dd MMM, yyyy"; a day without
     * events shows no sheet.
     */
    public void onClickDay(ArrayList<Event> timeEvents, Time time, long millis) {
        try {
            selectedDateForNewEvent = new CustomDateFormat(application.getDateFormat()).format(millis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<CalenderEvent> events = new ArrayList<>();
        if (timeEvents != null && !timeEvents.isEmpty()) {

            for (int i = 0; i < timeEvents.size(); i++) {
                Event timeEvent = timeEvents.get(i);
                if (timeEvent.data instanceof CalenderEvent) {
                    events.add((CalenderEvent) timeEvent.data);
                }
            }


        }

        if (!events.isEmpty()) {
            String date = ConstantData.getMillisToDate("E dd MMM, yyyy", millis);

            Collections.sort(events, (event1, event2) -> {

                long millis1;
                long millis2;
                // When both events have a start time they are compared by day plus time in the
                // app's format; if either lacks one, both are compared by start_date with pattern
                // yyyy-MM-dd.
                if (!event1.getStart_time_only().isEmpty() && !event2.getStart_time_only().isEmpty()) {
                    millis1 = ConstantData.getDateTimeToMillis(activity.application.getDateFormat(), event1.getStart_date_only() + " " + event1.getStart_time_only());
                    millis2 = ConstantData.getDateTimeToMillis(activity.application.getDateFormat(), event2.getStart_date_only() + " " + event2.getStart_time_only());
                } else {
                    millis1 = ConstantData.getDateTimeToMillis("yyyy-MM-dd", event1.getStart_date());
                    millis2 = ConstantData.getDateTimeToMillis("yyyy-MM-dd", event2.getStart_date());
                }

                return Long.compare(millis1, millis2);
            });


            // The sheet is kept in a field so hideBottomSheet can close it after an event is
            // saved.
            calendarEventBottomDialogFragment = new CalendarEventBottomDialogFragment(date, events, this);
            calendarEventBottomDialogFragment.show(activity.getSupportFragmentManager(), "event");

        }
    }

    /**
     * Closes the day sheet only if it exists and is visible, so calling it with no sheet open does
     * nothing.
     */
    public void hideBottomSheet() {
        // Close the bottom sheet if it's already open
        if (calendarEventBottomDialogFragment != null && calendarEventBottomDialogFragment.isVisible()) {
            calendarEventBottomDialogFragment.dismiss();
        }
    }



}
