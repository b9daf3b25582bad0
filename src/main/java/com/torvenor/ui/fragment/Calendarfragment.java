/*
 * Shows a company calendar as a month grid and as a scrolling list grouped by day, and loads
 * events from the server one year at a time. Startup runs getSetting. It reads the display and
 * employee filters, rebuilds the month view through initCalendarView, and then calls getData or
 * syncData. Both lead to infinityQuarter, which fetches a year through getCalEvent unless
 * callinghistryArray already holds it. prepareList turns the date-grouped reply into
 * yearlyEventArray, which is stored per year and pushed to the month view, and eventArray, which
 * feeds the list and gets per-day copies of multi-day events. Static fields carry the active
 * filters and the selected day beyond this fragment.
 */
package com.torvenor.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.CalenderEvent;
import com.torvenor.model.CalenderEventResponce;
import com.torvenor.model.DefaultSettingData;
import com.torvenor.model.DefaultSettingResponce;
import com.torvenor.model.Employee;
import com.torvenor.model.Modules;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.WeekVIewActivity;
import com.torvenor.ui.activity.calender.NewCalendarEvent;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.month_calendar.Event;
import com.torvenor.ui.activity.month_calendar.month.MonthByWeekFragment;
import com.torvenor.ui.adapter.calenderAllEventAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.CalendarEventBottomDialogFragment;
import com.torvenor.ui.popups.ViewEventDialog;
import com.torvenor.ui.popups.dialog_activity.CalenderFilterDailog;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.CalendarToolbarHandler;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.RecyclerSectionItemDecoration;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.TaskRunner;
import com.github.thunder413.datetimeutils.DateTimeUnits;
import com.github.thunder413.datetimeutils.DateTimeUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ldf.calendar.model.CalendarDate;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends AbBaseFragment, which supplies the application object, the isBaseOpen flag and the
 * progress dialog methods used throughout this class.
 */
public class Calendarfragment extends AbBaseFragment {


    /**
     * Filter settings from the last getSetting reply. Every reply first assigns an empty object
     * with selectAll false, and a successful body then replaces it. The filter screen receives
     * this object through ConstantData when it is opened.
     */
    DefaultSettingData defaultSettingData;
    LanguageHelper languageHelper;
    CustomEditText txtModules, txtEmployees;
    CustomTextView txt_month;
    calenderAllEventAdapter all_list_adapter;
    Modules menuModule;
    CalendarToolbarHandler mCalendarToolbarHandler;
    CalendarEventBottomDialogFragment calendarEventBottomDialogFragment;
    ViewEventDialog viewEventDialog;

    /**
     * Month and year that the list pages around. The scroll listener moves it one year at a time.
     * initCurrentDate makes it the same object as selectedDate, so those changes also show in
     * selectedDate until syncEvent assigns a new CalendarDate here.
     */
    private CalendarDate currentDate;
    /**
     * Holds the year most recently passed to infinityQuarter, whether or not that year was
     * actually requested.
     */
    int curruntYear;
    public MainActivity activity;
    TextView txtnoitemFound;
    TextView txtLastSync, txtWeekView;
    ProgressBar SearchProgerss;
    ImageView imgList;
    ImageView imgSync;
    public LinearLayout layoutRefresh;
    TextView txtAccountSync;
    RecyclerView list_viewAll;
    RelativeLayout relaAllList;
    TextView back_button;
    ImageView videoplayBtn;
    /**
     * True from the moment getCalEvent sends a request until the reply has been processed or the
     * call fails. While it is set, the list's scroll listener starts no year load in either
     * direction.
     */
    boolean isApiCall;
    /**
     * Shared by the list and its scroll listener; the visible positions it reports decide when the
     * next or previous year is loaded.
     */
    LinearLayoutManager mLayoutManager;
    CheckBox cb_show_unassigned;
    private APIService mAPIService;
    public FloatingActionButton arcMenuAndroid;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    View view;
    /**
     * Static, so the selected day survives the fragment; onActivityResult reloads its year after
     * an event is saved.
     */
    public static CalendarDate selectedDate = null;
    /**
     * Number of days per week for the month view: 7, or a work-day count from preferences when
     * weekends are hidden, where 7 becomes 5. getSetting sets it before rebuilding the month view.
     */
    public int weekDays = 7;
    /**
     * Employees in the filter, keyed by user id in insertion order. getSetting rebuilds it from
     * the comma-separated setting, and the picker result for request 444 replaces it.
     */
    public LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    public boolean isDayClick = false;

    /**
     * Years, as strings, that have already been requested. infinityQuarter skips any year found
     * here. A non-2xx reply removes its year again, and both syncData and a saved event clear the
     * whole list.
     */
    List<String> callinghistryArray = new ArrayList<>();
    MonthByWeekFragment monthByWeekFragment;
    boolean callBackYear = false;
    private Context context;

    boolean loderVisible = false;
    /**
     * Comma-separated employee ids sent with every event request. Because it is static it outlives
     * this fragment, and getSetting and updateCalendarEmployees overwrite it.
     */
    public static String project_employees = "";
    /**
     * Show-unassigned value sent with every event request; getSetting sets it from the server
     * settings and the checkbox updates it after a successful save.
     */
    public static String unAssignedEvent = "";
    /**
     * True from onCreateView until the first adapter is built, at which point the list scrolls to
     * today. A sync or a filter change sets it false, so later rebuilds skip that scroll.
     */
    boolean firstTime = false;
    boolean refreshMonthpager = false;
    /**
     * When false, the next list refresh without a saved top entry scrolls to today's first entry
     * and sets it true. Forward and backward paging set it back to false.
     */
    boolean scrollCurrent = false;
    ArrayList<CalenderEvent> eventSortArray = new ArrayList<>();
    /**
     * True while the list is shown over the month grid; imgList toggles it and swaps the icon.
     */
    boolean visibleView = false;
    String type = "";
    ArrayList<String> selectedval = new ArrayList<>();
    boolean onClick = false;
    /**
     * Guard against opening the editor twice. It is set false when the editor or a view dialog is
     * started, and onResume, onActivityResult and the dialog paths set it true again.
     */
    boolean onNewCalenderActivity = true;
    /**
     * Year sent by getCalEvent. infinityQuarter, paging and visibleYear set it, and parsed events
     * are stored in yearlyEventHashMap under the value it has when parsing ends.
     */
    int currentYear = CustomCalendar.getInstance().get(Calendar.YEAR);
    /**
     * Day in the app's date format passed to the new-event screen. onClickDay sets it, and
     * openNewEvent falls back to today when it is still empty.
     */
    String selectedDateForNewEvent = "";
    /**
     * Static list of requested years. After each new request infinityQuarter appends the whole
     * history list to it.
     */
    public static List<String> calenderEventsYear = new ArrayList<>();


    /**
     * Formats epoch milliseconds with the yyyy-M-d pattern, which drops leading zeros. The 5th of
     * March becomes year-3-5, while the 25th of December stays year-12-25.
     */
    public static String getDate(long milliSeconds) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new CustomDateFormat("yyyy-M-d");
        Calendar calendar = CustomCalendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }


    /**
     * Reads the JSON stored under the "event" key in the default shared preferences and turns it
     * back into CalenderEvent objects with Gson. When nothing is stored, the key yields null, and
     * Gson returns null for it.
     */
    public static ArrayList<CalenderEvent> getEvent(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString("event", null);
        Type type = new TypeToken<ArrayList<CalenderEvent>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Parses a yyyy-MM-dd day and reports whether the current moment is after it. The day is put
     * into a calendar that keeps the current time of day, so yesterday gives true and tomorrow
     * gives false.
     */
    static boolean isOutDated(String date_format) {
        final Calendar calendar = CustomCalendar.getInstance();

        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new CustomDateFormat("yyyy-MM-dd");

        Date date1 = null;
        try {
            date1 = format.parse(date_format);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Date's old getters return years counted from 1900 and months starting at zero.
        // Calendar.set also takes zero-based months, so only the year needs the 1900 offset.
        int year = date1.getYear() + 1900;
        int month = date1.getMonth();
        int date = date1.getDate();

        Calendar cal1 = CustomCalendar.getInstance();
        cal1.set(year, month, date);

        java.util.Calendar today = CustomCalendar.getInstance();

        return today.after(cal1);
    }

    /**
     * Creates the toolbar handler on the month label before the month view, so that setMainPane
     * can update the title through it. Each call replaces the month fragment with a new one that
     * starts at the current time.
     */
    private void initCalendarView() {
        mCalendarToolbarHandler = new CalendarToolbarHandler(activity, txt_month);
        initFragments(System.currentTimeMillis());
    }

    /**
     * Starts from empty lists and loads the year of currentDate. If that year is already in
     * callinghistryArray, infinityQuarter does nothing and the lists stay empty until another
     * load.
     */
    private void getData() {
        eventArray = new ArrayList<>();
        yearlyEventArray = new ArrayList<>();
        infinityQuarter(currentDate.getMonth(), currentDate.getYear(), true);
    }

    /**
     * Requests currentYear again directly through getCalEvent, which bypasses the history check in
     * infinityQuarter. It first clears both event lists and the shared importCalendarFragment
     * reference.
     */
    public void refreshView() {
        eventArray = new ArrayList<>();
        ConstantData.importCalendarFragment = null;
        yearlyEventArray = new ArrayList<>();
        getCalEvent();
    }

    /**
     * Both fields point to one new CalendarDate, so a year or month set through either one is seen
     * through the other.
     */
    private void initCurrentDate() {
        currentDate = selectedDate = new CalendarDate();
    }

    /**
     * Takes the host as MainActivity. When attached to any other context it falls back to
     * MainActivity.finalContex, and context then refers to that same activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof MainActivity) {
            this.activity = (MainActivity) context;

        } else {
            this.activity = (MainActivity) MainActivity.finalContex;
        }
        this.context = activity;
    }

    /**
     * A fragment started with an "id" argument opens that event in the editor straight away,
     * before any view exists. The editor reports back with request code 71.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("id")) {
                openEvent(getArguments().getString("id"));
            }
        }
    }

    /**
     * Entries shown in the list: one per event and day, plus an optional no-events placeholder,
     * sorted by start day. Each load swaps in a new list object, so code holding an older
     * reference keeps the older list.
     */
    private ArrayList<CalenderEvent> eventArray = new ArrayList<>();


    /**
     * Inflates the layout, wires the buttons and the list's paging listener, and shows the add
     * button only when the calendar module grants write access. Loading itself starts in
     * onViewCreated.
     */
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_syllabus, null);
        languageHelper = new LanguageHelper(requireActivity(), getClass());
        firstTime = true;

        mAPIService = ConstantData.getAPIService(getActivity());
        txt_month = view.findViewById(R.id.txt_month);

        arcMenuAndroid = view.findViewById(R.id.btn_arc_add_syllabus);

        txtAccountSync = view.findViewById(R.id.txtAccountSync);
        txtWeekView = view.findViewById(R.id.txtWeekView);

        txtLastSync = view.findViewById(R.id.txtLastSync);
        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        cb_show_unassigned = view.findViewById(R.id.cb_show_unassigned);
        list_viewAll = view.findViewById(R.id.list_viewAll);
        back_button = view.findViewById(R.id.cancel);
        txtnoitemFound = view.findViewById(R.id.txtnoitemFound);
        imgList = view.findViewById(R.id.imgList);
        imgSync = view.findViewById(R.id.imgSync);
        txtModules = view.findViewById(R.id.txtModules);
        txtEmployees = view.findViewById(R.id.txtEmployees);
        layoutRefresh = view.findViewById(R.id.layoutRefresh);
        relaAllList = view.findViewById(R.id.relaAllList);
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        videoplayBtn = view.findViewById(R.id.videoplayBtn);
        // The lambda reads menuModule when the button is tapped. That field is only assigned near
        // the end of this method.
        videoplayBtn.setOnClickListener(view -> ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link()));

        txtModules.setEnabled(true);
        txtEmployees.setEnabled(true);
        // The field is disabled while the filter screen is open, so a second tap cannot start the
        // screen twice. onActivityResult for request 10 enables it again, and a result of 20 there
        // reloads the settings and resyncs.
        txtModules.setOnClickListener(view -> {
            txtModules.setEnabled(false);
            ConstantData.defaultSettingData = defaultSettingData;
            startActivityForResult(new Intent(activity, CalenderFilterDailog.class), 10);
        });
        // The checkbox is saved on the server through updateCalendarEventAssignee. The local
        // filter and the event list change only after the server reports success.
        cb_show_unassigned.setOnClickListener(view -> {
            updateCalendarEventAssignee();
        });
        txtEmployees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // isBaseOpen is declared outside this class, and a tap does nothing while it
                    // is true. The current map reaches the picker through
                    // ConstantData.seletedHashMap, and a result of 10 for request 444 reads the
                    // edited map back.
                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        ConstantData.seletedHashMap = employeeHashMap;
                        Intent mIntent = new Intent(activity, SelectDirectory.class);
                        mIntent.putExtra("selectedSpiner", "emp_crew");
                        mIntent.putExtra("isEdit", true);

                        startActivityForResult(mIntent, 444);
                   }
            }
        });

        // Full resync: clears the cached yearly data, disables the button and shows the spinner
        // until the chain ends. getSetting(true, false) reloads the settings and then calls
        // syncData.
        layoutRefresh.setOnClickListener((View.OnClickListener) view -> {

            yearlyEventArray = new ArrayList<>();
            yearlyEventHashMap = new LinkedHashMap<>();
            layoutRefresh.setEnabled(false);
            SearchProgerss.setVisibility(View.VISIBLE);
            imgSync.setVisibility(View.GONE);
            startprogressdialog();

            getSetting(true, false);


        });

        try {

            // The last sync time is kept in the private "LastSync" preferences under "Time". On
            // the first run that value is empty, so the current time in hh:mm aa format is stored
            // and shown instead.
            SharedPreferences sharedPref = activity.getSharedPreferences(
                    "LastSync", Context.MODE_PRIVATE);


            String time = sharedPref.getString("Time", "");
            txtLastSync.setText("Last Sync: " + time);
            if (time != null && time.equals("")) {
                DateFormat dateFormat = new CustomDateFormat("hh:mm aa");
                Date date = new Date();
                String t = dateFormat.format(date);
                txtLastSync.setText("Last Sync: " + t);
                SharedPreferences.Editor editor = activity.getSharedPreferences(
                        "LastSync", Context.MODE_PRIVATE).edit();
                editor.putString("Time", t);
                editor.apply();
                editor.commit();
                txtLastSync.setVisibility(View.VISIBLE);

            } else {

                txtLastSync.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        txtWeekView.setOnClickListener(view -> {

            // The week screen needs loaded events. It is launched with request 71, the same code
            // the editor uses, so a result of 71 from it also triggers a full reload.
            if (eventArray == null || eventArray.isEmpty()) {
                ContractorApplication.showToast(activity, "Events Not Available.", false);
            } else {
                startActivityForResult(new Intent(activity, WeekVIewActivity.class), 71);
            }
        });
        imgList.setOnClickListener(view -> {
            // A disabled refresh button marks a load in progress, and toggling between list and
            // grid is ignored until the load ends.
            if (!layoutRefresh.isEnabled()) {
                return;
            }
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
        // Stays disabled until the first year load finishes or a failure enables it again.
        layoutRefresh.setEnabled(false);
        // get current date

        initCurrentDate();

        arcMenuAndroid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        openNewEvent();
            }
        });
        // Pages by year. Reaching the bottom loads the year after the last entry, and resting at
        // the very top may load the year before. Both paths run only while no request is pending,
        // and infinityQuarter ignores a year that is already in the history.
        list_viewAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                Log.e("TAG", "onScrolled: "+mLayoutManager.findFirstCompletelyVisibleItemPosition());
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (!isApiCall) {
                        // The bottom is on screen when the first visible position plus the visible
                        // count reaches the item count. Example: 8 children shown from position 42
                        // in a list of 50 give 50 >= 50, so the next year loads.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {


                            loderVisible = true;
                            try {
                                // The month and year come from the last entry's start_date_only,
                                // which is in the app's date format. The year parsed from it plus
                                // one is requested.
                                int position = eventArray.size() - 1;
                                int month = ConstantData.Getmonth(eventArray.get(position).getStart_date_only(),application.getDateFormat());
                                int year = ConstantData.GetYear(eventArray.get(position).getStart_date_only(),application.getDateFormat()) + 1;
                                try {
                                    // currentYear, currentDate and the scroll flags are updated
                                    // before the request. This way getCalEvent sends the new year,
                                    // and the refresh scrolls to today's entry because
                                    // scrollCurrent is false.
                                    currentYear = year;
                                    refreshMonthpager = true;
                                    scrollCurrent = false;
                                    currentDate.setYear(year);
                                    currentDate.setMonth(month);
                                    infinityQuarter(month, year, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
                else{
                    if (!isApiCall) {

                        if ((mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0)) {


                            int position = 0;
                            int month = ConstantData.Getmonth(eventArray.get(position).getStart_date_only(),application.getDateFormat());
                            int year = ConstantData.GetYear(eventArray.get(position).getStart_date_only(),application.getDateFormat());

                            // A placeholder entry at the top never triggers backward paging.
                            // Otherwise the year before the top entry's year is computed, and a
                            // load starts only when that year equals 2022.
                            if (!eventArray.get(position).isNoEvent()) {
                                year = year - 1;
                                if (year == 2022) {
                                    currentYear = year;
                                    try {
                                        // The top entry is saved as the list's tag. When the reply
                                        // is shown, prepareList finds it in the new list and
                                        // scrolls back to it instead of jumping to today.
                                        list_viewAll.setTag(eventArray.get(position));
                                        callBackYear = true;
                                        refreshMonthpager = true;
                                        scrollCurrent = false;
                                        currentDate.setYear(currentYear);
                                        currentDate.setMonth(month);
                                        infinityQuarter(month, currentYear, false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }

                }
            }
        });


        // Module permissions come from the application object. A can_write value of "1", in any
        // case, shows the add button.
        menuModule = application.getModule("corporate_calendar");

        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            arcMenuAndroid.setVisibility(View.VISIBLE);
        } else {
            arcMenuAndroid.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Settings load first, and only a successful reply leads to getData requesting the current
     * year. Events are therefore never requested before the filters are known.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getSetting(false, true);
    }


    /**
     * Opens the editor for a new event on the tapped day, or on today in the app's date format
     * when no day was tapped. The guard blocks repeated taps until onResume or onActivityResult
     * resets it. ConstantData.calenderEvent is cleared so the editor does not pick up a previous
     * event.
     */
    private void openNewEvent() {
        if (onNewCalenderActivity) {
            onNewCalenderActivity = false;
            if (BaseActivity.checkIsEmpty(selectedDateForNewEvent)) {
                try {
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new CustomDateFormat(application.getDateFormat());
                    Date selected = new Date();
                    selectedDateForNewEvent = formatter.format(selected);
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
     * Loads a given year at most once. An unseen year shows the spinner, becomes currentYear, is
     * requested and is then recorded. Recording happens right after the request is queued, so a
     * quick second call for the same year is skipped. Example: with history [Y], a call for Y does
     * nothing, while a call for Y+1 is requested and added.
     */
    private void infinityQuarter(int month, int year, boolean curruntDateFouces) {
        try {
            curruntYear = year;
            if (!callinghistryArray.contains(year + "")) {
                SearchProgerss.setVisibility(View.VISIBLE);
                imgSync.setVisibility(View.GONE);

                currentYear = year;
                getCalEvent();
                callinghistryArray.add(year + "");
                calenderEventsYear.addAll(callinghistryArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Re-enabling refresh lets the user retry after an exception in this method.
            layoutRefresh.setEnabled(true);
        }
    }

    /**
     * Per-year event lists for the month view, keyed by the year they were stored under.
     * setEventToCalendar merges them, and visibleYear checks the keys to decide whether a year is
     * missing.
     */
    private LinkedHashMap<Integer, ArrayList<CalenderEvent>> yearlyEventHashMap = new LinkedHashMap<>();

    /**
     * Sends the user, the company, the fixed value 1, the year and both filter values. isApiCall
     * stays true until the reply has been processed or the call fails.
     */
    private void getCalEvent() {

        startprogressdialog();
        isApiCall = true;
        String userId = application.getUser_id().trim();
        String Company_id = application.getCompany_id().trim();
        HashMap<String, String> paramsss = new HashMap<>();
        paramsss.put("user_id", userId);
        paramsss.put("company_id", Company_id);

        // The year requested is the currentYear field, which infinityQuarter sets to the year it
        // is passed. The filter values come from the static unAssignedEvent and project_employees
        // fields.
        final int requestedYear = currentYear;
        mAPIService.get_cal_eventt(userId, Company_id, 1, currentYear, unAssignedEvent, project_employees).enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> responseJson) {
                // On a non-2xx reply the loading state is cleared, refresh is re-enabled and the
                // year is taken out of the history so that it can be requested again.
                if (!responseJson.isSuccessful()) {
                    stopprogressdialog();
                    isApiCall = false;
                    callinghistryArray.remove(requestedYear + "");
                    try {
                        SearchProgerss.setVisibility(View.GONE);
                        imgSync.setVisibility(View.VISIBLE);
                        layoutRefresh.setEnabled(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A successful reply keeps the progress dialog and isApiCall set until the
                    // second task in prepareList finishes.
                    prepareList(responseJson);

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                // A failed call leaves its year in callinghistryArray. infinityQuarter will not
                // ask for that year again until a sync or a saved event clears the history.
                isApiCall = false;
                ConstantData.ErrorMessage(activity, t);
                stopprogressdialog();
                layoutRefresh.setEnabled(true);
            }
        });


    }

    /**
     * Hands the reply to two background tasks that share workingArray. The first parses the whole
     * body into CalenderEventResponce and publishes the full data and the collections through
     * ConstantData. The second builds the list and month entries from the groupby_date object and
     * updates the screen. Only the second task adds to workingArray.
     */
    private void prepareList(Response<JsonObject> responseJson) {
        // The list is built on a copy off the main thread, and shown only once it is complete.
        final ArrayList<CalenderEvent> workingArray = new ArrayList<>(eventArray);
        TaskRunner taskRunner1 = new TaskRunner();
        taskRunner1.executeAsync(new TaskRunner.CustomCallable() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute(Object responce) {

                // Shows the first configured calendar email as the account label. If any part of
                // that path is missing, the exception is caught and the label keeps its current
                // text.
                if (responce instanceof CalenderEventResponce) {
                    CalenderEventResponce calenderEventResponce = (CalenderEventResponce) responce;
                    try {
                        txtAccountSync.setText(calenderEventResponce.getCollections().getCalendar_email().get(0).getValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public Object call() throws Exception {
                try {
                    CalenderEventResponce calenderEventResponce = new Gson().fromJson(Objects.requireNonNull(responseJson.body()).toString(), CalenderEventResponce.class);
                    // The full data and collections are published only when success is "1". The
                    // parsed response is returned in every case, so the label can update; a parse
                    // exception returns null instead.
                    if (calenderEventResponce.getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.calenderEventFullArrayList = calenderEventResponce.getData();
                        // This assigns the list the second task builds. Later reassignments of
                        // eventArray do not follow it, but clear() on this field empties whichever
                        // list it still holds.
                        ConstantData.calenderEventArrayList = workingArray;
                        ConstantData.collections = calenderEventResponce.getCollections();
                    }
                    return calenderEventResponce;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
        TaskRunner taskRunner = new TaskRunner();
        taskRunner.executeAsync(new TaskRunner.CustomCallable() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute(Object responce) {
                // The fragment may have been removed while the task ran. In that case nothing is
                // touched and eventArray keeps its old list.
                if (!isAdded()) {
                    return;
                }
                // The finished copy replaces the shown list on the main thread, so the adapter
                // never sees a half-built list.
                eventArray = workingArray;

                // Only a JsonObject result updates the screen. A String is the server's message
                // when success is not "1" and is shown as a toast. null means an error, and only
                // the loading state is reset.
                if (responce instanceof JsonObject) {

                    // The month view is redrawn from every year loaded so far, not only from this
                    // reply.
                    setEventToCalendar(yearlyEventHashMap);
                    if (eventArray.size() != 0) {
                        txtnoitemFound.setVisibility(View.GONE);
                    } else {
                        txtnoitemFound.setVisibility(View.VISIBLE);
                    }

                    list_viewAll.setLayoutManager(mLayoutManager);
                    // The first reply creates the adapter and adds the day-header decoration.
                    // Later replies only hand the new list to refreshData, so the decoration is
                    // added exactly once.
                    if (all_list_adapter == null) {
                        all_list_adapter = new calenderAllEventAdapter(eventArray, Calendarfragment.this);
                        RecyclerSectionItemDecoration sectionItemDecoration =
                                new RecyclerSectionItemDecoration(application.getDateFormat(), getResources()
                                        .getDimensionPixelSize(R.dimen.recycler_section_header_height),
                                        true,
                                        sectionCallback);
                        list_viewAll.addItemDecoration(sectionItemDecoration);
                        list_viewAll.setAdapter(all_list_adapter);

                        // On the first build after the view is created, the list jumps to the
                        // first entry whose start_date contains today in yyyy-MM-dd form, which
                        // may be the placeholder. post delays the jump until the adapter has been
                        // laid out.
                        if (firstTime) {

                            firstTime = false;

                            java.util.Calendar today = CustomCalendar.getInstance();
                            SimpleDateFormat dateFormat = new CustomDateFormat("yyyy-MM-dd");
                            String date = dateFormat.format(today.getTime());
                            for (int i = 0; i < eventArray.size(); i++) {
                                if (eventArray.get(i).getStart_date().contains(date)) {
                                    int finalIndex = i;
                                    list_viewAll.post(() -> list_viewAll.scrollToPosition(finalIndex));
                                    break;
                                }
                            }
                        }


                    } else {
                        all_list_adapter.refreshData(eventArray);
                        // A tag set by backward paging takes priority. The saved top entry is
                        // looked up in the new list and kept in view; when indexOf returns -1 the
                        // list stays where it is.
                        if (list_viewAll.getTag() instanceof CalenderEvent) {
                            CalenderEvent calenderEvent = (CalenderEvent) list_viewAll.getTag();
                            list_viewAll.setTag(null);
                            int index = eventArray.indexOf(calenderEvent);
                            if (index != -1) {
                                list_viewAll.post(() -> list_viewAll.scrollToPosition(index));
                            }
                        } else {
                            // Without a tag, the list scrolls to today once. scrollCurrent then
                            // stays true until paging clears it, so other refreshes keep the
                            // current position. The offset places today's entry 10 pixels below
                            // the top.
                            if (!scrollCurrent) {

                                scrollCurrent = true;

                                java.util.Calendar today = CustomCalendar.getInstance();
                                SimpleDateFormat dateFormat = new CustomDateFormat("yyyy-MM-dd");
                                String date = dateFormat.format(today.getTime());
                                for (int i = 0; i < eventArray.size(); i++) {
                                    if (eventArray.get(i).getStart_date().contains(date)) {
                                        int finalIndex = i;
                                        list_viewAll.post(() -> mLayoutManager.scrollToPositionWithOffset(finalIndex, 10));
                                        break;
                                    }
                                }
                            }
                        }

                    }

                } else if (responce instanceof String) {
                    ContractorApplication.showToast(activity, responce.toString(), true);
                }

                // The loading state is reset for every result type, so refresh and the list toggle
                // work again afterwards.
                stopprogressdialog();
                isApiCall = false;
                SearchProgerss.setVisibility(View.GONE);
                imgSync.setVisibility(View.VISIBLE);
                layoutRefresh.setEnabled(true);
            }

            @Override
            public Object call() throws Exception {
                try {
                    // This local name shadows the field, so every addition goes to workingArray
                    // and never to the list on screen.
                    ArrayList<CalenderEvent> eventArray = workingArray;

                    if (responseJson != null) {


                        JsonObject jsonObject = responseJson.body();

                        if (jsonObject != null) {
                            if (responseJson.isSuccessful()) {

                                // A success value of "1" means events follow. Any other value
                                // returns the server's message for a toast.
                                if (jsonObject.get("success").getAsString().equalsIgnoreCase("1")) {

                                    String today_event = "No Scheduled Events";

                                    ArrayList<CalenderEvent> mainList = new ArrayList<>();

                                    try {
                                        // groupby_date maps a day, written in the app's date
                                        // format, to the array of events on that day. Entries are
                                        // sorted by the day's milliseconds, so both lists are
                                        // filled in day order.
                                        JsonObject groupByMain = jsonObject.getAsJsonObject("groupby_date");
                                        List<Map.Entry<String, JsonElement>> sortedList = new ArrayList<>(groupByMain.entrySet());

                                        Collections.sort(sortedList, new Comparator<Map.Entry<String, JsonElement>>() {
                                            @Override
                                            public int compare(Map.Entry<String, JsonElement> o1, Map.Entry<String, JsonElement> o2) {

                                                return Long.compare(ConstantData.getDateTimeToMillis(application.getDateFormat(), o1.getKey()), ConstantData.getDateTimeToMillis(application.getDateFormat(), o2.getKey()));
                                            }
                                        });
                                        Iterator iterators = sortedList.iterator();

                                        while (iterators.hasNext()) {
                                            Map.Entry mapElement = (Map.Entry) iterators.next();

                                            // startDate keeps the key text. oldStartDate is
                                            // rewritten below to the key's day in yyyy-MM-dd form
                                            // when the event's own date does not match the key.
                                            String startDate = (String) mapElement.getKey();
                                            String oldStartDate = (String) mapElement.getKey();
                                            JsonArray finalIterator = ((JsonElement) mapElement.getValue()).getAsJsonArray();
                                            for (int i = 0; i < finalIterator.getAsJsonArray().size(); i++) {


                                                JsonObject finalJsonObject = finalIterator.get(i).getAsJsonObject();

                                                String moduleId = finalJsonObject.get("id").getAsString();
                                                CalenderEvent calendarEvent = new CalenderEvent();
                                                calendarEvent.setId(moduleId);

                                                CalenderEvent calenderEvent = null;
                                                try {
                                                    // Gson fills every field it finds. The manual copy
                                                    // below runs only if Gson throws. Any key missing
                                                    // from that copy throws in turn, and the outer catch
                                                    // then ends the loop.
                                                    calenderEvent = new Gson().fromJson(String.valueOf(finalJsonObject), CalenderEvent.class);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                if (calenderEvent == null) {
                                                    calenderEvent = new CalenderEvent();
                                                    calenderEvent.setId(moduleId);
                                                    calenderEvent.setFull_day(finalJsonObject.get("full_day").getAsString());
                                                    calenderEvent.setTitle(finalJsonObject.get("title").getAsString());
                                                    calenderEvent.setStart_date(finalJsonObject.get("start_date").getAsString());
                                                    calenderEvent.setStart_time_only(finalJsonObject.get("start_time_only").getAsString());
                                                    calenderEvent.setEnd_time_only(finalJsonObject.get("end_time_only").getAsString());
                                                    calenderEvent.setEnd_date(finalJsonObject.get("end_date").getAsString());
                                                    calenderEvent.setEvent_length(finalJsonObject.get("event_length").getAsString());
                                                    calenderEvent.setId(finalJsonObject.get("id").getAsString());
                                                    calenderEvent.setEvent_length_date(finalJsonObject.get("event_length_date").getAsString());
                                                    calenderEvent.setText(finalJsonObject.get("text").getAsString());
                                                    calenderEvent.setAssignee_name(finalJsonObject.get("assignee_name").getAsString());
                                                    calenderEvent.setEmpColor(finalJsonObject.get("empColor").getAsString());
                                                    calenderEvent.setRec_type(finalJsonObject.get("rec_type").getAsString());
                                                    calenderEvent.setEst_sales_opportunity_name(finalJsonObject.get("est_sales_opportunity_name").getAsString());
                                                    calenderEvent.setEst_sales_lead_value(finalJsonObject.get("est_sales_lead_value").getAsString());
                                                    calenderEvent.setEst_sales_date(finalJsonObject.get("est_sales_date").getAsString());
                                                    calenderEvent.setEst_sales_name(finalJsonObject.get("est_sales_name").getAsString());
                                                    calenderEvent.setEst_sales_company_name(finalJsonObject.get("est_sales_company_name").getAsString());
                                                    calenderEvent.setEst_sales_title(finalJsonObject.get("est_sales_title").getAsString());
                                                    calenderEvent.setEst_sales_lead_assign_to(finalJsonObject.get("est_sales_lead_assign_to").getAsString());

                                                    // The customer fields are optional: a missing one
                                                    // stops the copy at that point but keeps the event.
                                                    try {
                                                        calenderEvent.setCust_contact(finalJsonObject.get("cust_contact").getAsString());
                                                        calenderEvent.setCust_email(finalJsonObject.get("cust_email").getAsString());
                                                        calenderEvent.setCust_status(finalJsonObject.get("cust_status").getAsString());
                                                        calenderEvent.setDate_added(finalJsonObject.get("date_added").getAsString());
                                                    } catch (Exception e)
                                                    {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                // The group key is another day than the event's own date: move the start date to the key's day
                                                if (!startDate.contains(finalJsonObject.get("start_date_only").getAsString())) {
                                                    try {
                                                        // Example: an event starting at 09:00 AM on Mar 5
                                                        // but listed under the Mar 6 key has its start_date
                                                        // day replaced by Mar 6 in yyyy-MM-dd form. The time
                                                        // stays 09:00 AM, so both views place the event on
                                                        // the key's day.
                                                        Date keyDate = new CustomDateFormat(application.getDateFormat()).parse(startDate);
                                                        oldStartDate = new CustomDateFormat("yyyy-MM-dd").format(keyDate.getTime());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    if (!calenderEvent.getStart_date().contains(oldStartDate)) {
                                                        try {
                                                            String eventDateOnly = calenderEvent.getStart_date().split(" ")[0];
                                                            calenderEvent.setStart_date(calenderEvent.getStart_date().replace(eventDateOnly, oldStartDate));
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }

                                                // Both start fields take the key text in the app's
                                                // date format. EditEvent later passes
                                                // org_start_date_only to the editor as the
                                                // occurrence day.
                                                calenderEvent.setStart_date_only(startDate);
                                                calenderEvent.setOrg_start_date_only(startDate);
                                                // A recurring event appears once under each day it
                                                // occurs. Its id becomes moduleId_key so that each
                                                // occurrence has its own id, and EditEvent cuts the
                                                // id at the first underscore to get the stored id
                                                // back.
                                                if (!calenderEvent.getRec_type().isEmpty()) {
                                                    calenderEvent.setId(moduleId + "_" + startDate);
                                                }

                                                // The month-view list gets end-date adjustments for
                                                // display, and the first matching branch wins.
                                                if (!yearlyEventArray.contains(calenderEvent)) {
                                                    // Ids starting with "ins" are single-day events.
                                                    // Their formatted end is the start day plus one
                                                    // minute, which stays on the same day, written in
                                                    // the app's date format.
                                                    if (isOneDayEvent(calenderEvent)) {
                                                        SimpleDateFormat sdf = new CustomDateFormat("yyyy-MM-dd");
                                                        try {
                                                            Date date1 = sdf.parse(getDateOnly(calenderEvent.getStart_date()));
                                                            java.util.Calendar calSelected = CustomCalendar.getInstance();
                                                            calSelected.setTime(date1);
                                                            int minuteEnd = 1;
                                                            calSelected.add(Calendar.MINUTE, minuteEnd);
                                                            calenderEvent.setFormatted_end_date(ConstantData.getMillisToDate(application.getDateFormat(), calSelected.getTimeInMillis()));
                                                        } catch (ParseException e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else if (calenderEvent.getEnd_date().contains("9999") ||
                                                            !(BaseActivity.checkIsEmpty(calenderEvent.getRec_type()))) {
                                                        try {
                                                            calenderEvent.setEnd_date_only(calenderEvent.getStart_date_only().trim());
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else if (calenderEvent.getFull_day().equals("1") || calenderEvent.getId().startsWith("prj")) {
                                                        try {
                                                            Date start_Date = ConstantData.getDateTimeToDate(calenderEvent.getStart_date());
                                                            Date end_Date = ConstantData.getDateTimeToDate(calenderEvent.getEnd_date());
                                                            int days = DateTimeUtils.getDateDiff(end_Date, start_Date, DateTimeUnits.DAYS);
                                                            if (days == 1) {
                                                                calenderEvent.setEnd_date_only(calenderEvent.getStart_date_only().trim());
                                                            } else {
                                                                if (days > 1) {
                                                                    try {
                                                                        String d1 = calenderEvent.getStart_date_only().trim();

                                                                        java.util.Calendar calSelected = CustomCalendar.getInstance();
                                                                        calSelected.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), d1));
                                                                        calSelected.add(Calendar.DATE, days - 1);
                                                                        calenderEvent.setEnd_date_only(ConstantData.getMillisToDate(application.getDateFormat(), calSelected.getTimeInMillis()));
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                } else {
                                                                    try {
                                                                        if (!calenderEvent.getStart_date_only().equalsIgnoreCase(calenderEvent.getEnd_date_only())) {
                                                                            String d1 = calenderEvent.getEnd_date_only().trim();

                                                                            java.util.Calendar calSelected = CustomCalendar.getInstance();
                                                                            calSelected.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), d1));
                                                                            calSelected.add(Calendar.DATE, -1);
                                                                            calenderEvent.setEnd_date_only((ConstantData.getMillisToDate(application.getDateFormat(), calSelected.getTimeInMillis())));
                                                                        }
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else if (calenderEvent.getEnd_time_only().trim().equalsIgnoreCase("12:00 AM") &&
                                                            !calenderEvent.getStart_date_only().equalsIgnoreCase(calenderEvent.getEnd_date_only())) {
                                                        SimpleDateFormat sdf = new CustomDateFormat("yyyy-MM-dd");
                                                        try {
                                                            Date date1 = sdf.parse(getDateOnly(calenderEvent.getEnd_date()));
                                                            java.util.Calendar calSelected = CustomCalendar.getInstance();
                                                            calSelected.setTime(date1);
                                                            calSelected.add(Calendar.DATE, -1);
                                                            calenderEvent.setFormatted_end_date(ConstantData.getMillisToDate(application.getDateFormat(), calSelected.getTimeInMillis()));
                                                        } catch (ParseException e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else if (calenderEvent.getEnd_date().trim().endsWith("12:00 AM") &&
                                                            !calenderEvent.getStart_date().equalsIgnoreCase(calenderEvent.getEnd_date())) {
                                                        SimpleDateFormat sdf = new CustomDateFormat("yyyy-MM-dd");
                                                        try {
                                                            Date date1 = sdf.parse(getDateOnly(calenderEvent.getEnd_date()));
                                                            java.util.Calendar calSelected = CustomCalendar.getInstance();
                                                            calSelected.setTime(date1);
                                                            calSelected.add(Calendar.DATE, -1);
                                                            calenderEvent.setFormatted_end_date(ConstantData.getMillisToDate(application.getDateFormat(), calSelected.getTimeInMillis()));
                                                        } catch (ParseException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    yearlyEventArray.add(calenderEvent);
                                                }

                                                // The list gets each event once. When it is timed,
                                                // non-recurring, bounded and not "ins", and its
                                                // start and end days differ, its per-day copies are
                                                // added first. The original is added after them, and
                                                // the final sort puts everything in day order.
                                                if (!eventArray.contains(calenderEvent)) {

                                                    if (!(calenderEvent.getEnd_date().contains("9999")) && calenderEvent.getRec_type().isEmpty() && !isOneDayEvent(calenderEvent)) {
                                                        mainList.add(calenderEvent);
                                                        String s_date_only = getDateOnly(calenderEvent.getStart_date());
                                                        String s_time_only = getTimeOnly(calenderEvent.getStart_date());
                                                        String e_date_only = getDateOnly(calenderEvent.getEnd_date());

                                                        if (!s_date_only.equalsIgnoreCase(e_date_only)) {

                                                            Date startDateObj = ConstantData.getDateTimeToDate(calenderEvent.getStart_date());
                                                            Date endDateObj = ConstantData.getDateTimeToDate(calenderEvent.getEnd_date());

                                                            boolean isMidnight = isMidnight(calenderEvent.getEnd_date());

                                                            // days is the number of calendar days from the start
                                                            // day to the end day, and never below 1. Example:
                                                            // 9:00 AM on Mar 5 to 3:00 PM on Mar 7 gives 2;
                                                            // 12:00 AM on Mar 5 to 12:00 AM on Mar 7 also
                                                            // gives 2.
                                                            int days = (int) Math.round((ConstantData.getDateToMillis("yyyy-MM-dd", e_date_only) - ConstantData.getDateToMillis("yyyy-MM-dd", s_date_only)) / (double) (1000 * 60 * 60 * 24));
                                                            days = (days < 1) ? 1 : days;

                                                            // One copy of a multi-day event per following day, at most 99
                                                            if (days >= 1) {
                                                                days = days > 99 ? 99 : days;


                                                                java.util.Calendar calSelected = CustomCalendar.getInstance();

                                                                calSelected.setTimeInMillis(ConstantData.getDateToMillis("yyyy-MM-dd", s_date_only));

                                                                CalenderEvent finalCalendarEvent = calenderEvent;
                                                                // Each step moves one day past the start and adds
                                                                // one copy. At midnight the last step is skipped, so
                                                                // the midnight example above yields one copy,
                                                                // and the 3:00 PM example yields two. The cap
                                                                // at 99 bounds the number of copies for very long
                                                                // spans.
                                                                for (int j = 0; j < days; j++) {
                                                                    if (isMidnight && j == days - 1) {
                                                                        break;
                                                                    }
                                                                    calSelected.add(Calendar.DATE, 1);
                                                                    // Each copy is a deep copy made through a Gson round
                                                                    // trip, so changing its dates leaves the original
                                                                    // untouched. It gets that day's date with the
                                                                    // original start time, and an id suffixed with the
                                                                    // day in yyyy-MM-dd form, so the copies differ from
                                                                    // the original.
                                                                    CalenderEvent calenderEventMulti = new Gson().fromJson(new Gson().toJson(finalCalendarEvent), CalenderEvent.class);
                                                                    String dateMulti = ConstantData.getMillisToDate("yyyy-MM-dd", calSelected.getTimeInMillis());
                                                                    calenderEventMulti.setStart_date(dateMulti + " " + s_time_only);
                                                                    calenderEventMulti.setStart_date_only(ConstantData.getFormattedDate(application.getDateFormat(), "yyyy-MM-dd", dateMulti));
                                                                    calenderEventMulti.setStart_time_only(s_time_only);
                                                                    calenderEventMulti.setId(calenderEventMulti.getId() + "_" + dateMulti);

                                                                    eventArray.add(calenderEventMulti);

                                                                }
                                                            }
                                                        }
                                                    }

                                                    eventArray.add(calenderEvent);
                                                }
                                            }

                                        }

                                        // The year's list is stored under currentYear as read when
                                        // parsing ends. The map keeps this list object, so later
                                        // assigning a new list to yearlyEventArray leaves this
                                        // entry intact.
                                        yearlyEventHashMap.put(currentYear, yearlyEventArray);
                                    } catch (Exception e) {
                                        // An exception here ends the loop early. Entries built so
                                        // far are kept, and the placeholder and sorting steps
                                        // below still run.
                                        e.printStackTrace();
                                        stopprogressdialog();
                                    }

                                    // If the list has entries but none of them is on today, a
                                    // placeholder titled in the user's language is added for today
                                    // at the current time, with noEvent set. This gives the list a
                                    // today row to scroll to. An empty list gets no placeholder.
                                    boolean today_found = false;


                                    java.util.Calendar c = CustomCalendar.getInstance();
                                    SimpleDateFormat dateFormat = new CustomDateFormat("yyyy-MM-dd hh:mm a");
                                    String todayDate = dateFormat.format(c.getTime());


                                    SimpleDateFormat currentTime = new CustomDateFormat("yyyy-MM-dd");
                                    String today = currentTime.format(c.getTime());

                                    for (int j = 0; j < eventArray.size(); j++) {
                                        if (eventArray.get(j).getStart_date().contains(today)) {
                                            today_found = true;
                                            break;
                                        }
                                    }
                                    if (eventArray.size() != 0 && !today_found) {

                                        CalenderEvent calenderEvent = new CalenderEvent();
                                        calenderEvent.setStart_date(todayDate);
                                        calenderEvent.setTitle(languageHelper.getStringFromString(today_event));
                                        calenderEvent.setNoEvent(true);
                                        eventArray.add(calenderEvent);
                                    }

                                    // Sorting runs in two passes. The first puts full-day "1"
                                    // before "0" by descending string order. The second sorts by
                                    // start day. Collections.sort is stable, so entries the second
                                    // comparator treats as equal keep the order from the first
                                    // pass.
                                    Collections.sort(eventArray, (o1, o2) -> {

                                        String last = o1.getFull_day();
                                        String present = o2.getFull_day();

                                        return present.compareTo(last);
                                    });


                                    Collections.sort(eventArray, (o1, o2) -> Long.compare(ConstantData.getDateTimeToMillis("yyyy-MM-dd", o1.getStart_date()), ConstantData.getDateTimeToMillis("yyyy-MM-dd", o2.getStart_date())));

                                    // Returning the JsonObject tells onPostExecute to refresh the
                                    // screen.
                                    return jsonObject;
                                } else {
                                    return jsonObject.get("message").getAsString();
                                }
                            } else {

                                return jsonObject;
                            }

                        } else {


                            return null;
                        }


                    } else {

                        return null;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    stopprogressdialog();
                    return null;
                }
            }
        });

    }

    /**
     * Recognises a midnight end in 12-hour ("12:00 AM") or 24-hour ("00:00") text. The multi-day
     * loop uses it to drop the copy for the last day.
     */
    private static boolean isMidnight(String dateTimeString) {
        return (dateTimeString.trim().endsWith("12:00 AM")
                || dateTimeString.trim().endsWith("00:00"));
    }

    /**
     * Ids starting with "ins" count as one-day events. They get no per-day copies in the list and
     * a same-day end in the month view.
     */
    private boolean isOneDayEvent(CalenderEvent calenderEvent) {
        if (calenderEvent.getId().startsWith("ins")) {
            return true;
        }
        return false;
    }

    /**
     * Entries of the year being loaded for the month view, without per-day copies. Each load adds
     * to this list and stores it under currentYear.
     */
    private ArrayList<CalenderEvent> yearlyEventArray = new ArrayList<>();

    /**
     * Returns the text before the first space, trimmed, so "<day> 09:00 AM" gives "<day>". Text
     * without a space comes back whole.
     */
    private String getDateOnly(String dateTimeFormatted) {
        try {
            return dateTimeFormatted.split(" ")[0].trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTimeFormatted;
    }

    /**
     * Removes the date part and trims what is left, so "<day> 09:00 AM" gives "09:00 AM". Text
     * without a space gives an empty string, because the whole text counts as the date part.
     */
    private String getTimeOnly(String dateTimeFormatted) {
        try {
            String dateOnly = getDateOnly(dateTimeFormatted);
            return dateTimeFormatted.replace(dateOnly, "").trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTimeFormatted;
    }


    /**
     * Read-only view for events owned by other modules. It returns early when the fragment is
     * detached, because requireActivity would throw.
     */
    private void ViewEventDailog(CalenderEvent calendarEvent) {
        if (!isAdded()) {
            return;
        }

        viewEventDialog = new ViewEventDialog(requireActivity(), this, calendarEvent);
        viewEventDialog.show();

    }

    /**
     * Closes the event dialog so it does not outlive the view, and detaches the month view's event
     * handler.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewEventDialog != null && viewEventDialog.isShowing()) {
            viewEventDialog.dismiss();

        }
        if (monthByWeekFragment != null) {
            monthByWeekFragment.removeEventHandler();
        }
    }

    /**
     * Opens the editor for an event id, as for a push notification. It uses the context set in
     * onAttach, so it also works from onCreate before the view exists.
     */
    public void openEvent(String id) {
        Intent intent = new Intent(context, NewCalendarEvent.class);
        intent.putExtra("isEdit", true);
        intent.putExtra("event_id", id);
        intent.putExtra("fromPush", true);
        startActivityForResult(intent, 71);
    }

    /**
     * Routes a tapped event. Events of other modules (a module id that is set and not "60") and
     * ids starting with "empAct" open the read-only dialog. All others open the editor with
     * request 71, passing the stored id and series flags.
     */
    public void EditEvent(CalenderEvent calendarEvent) {

        if (!isAdded()) {
            return;
        }

        if (onNewCalenderActivity) {
            onNewCalenderActivity = false;

            CalenderEvent calenderEvent = null;
            try {
                // Looks up the matching entry in the full server list. When indexOf returns -1,
                // get throws, the catch leaves the result null and the tapped event is used
                // instead. The tapped id, which may carry a _day suffix, is copied onto the found
                // object.
                calenderEvent = ConstantData.calenderEventFullArrayList.get(ConstantData.calenderEventFullArrayList.indexOf(calendarEvent));
                if (calenderEvent != null) {
                    String event_Id = calendarEvent.getId();
                    calenderEvent.setId(event_Id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (calenderEvent == null) {
                calenderEvent = calendarEvent;
            }

            if (!BaseActivity.checkIdIsEmpty(calenderEvent.getModule_id()) && !calenderEvent.getModule_id().equalsIgnoreCase("60")) {
                ViewEventDailog(calenderEvent);
                // The dialog paths reset the guard at once, because no activity result will arrive
                // to reset it.
                onNewCalenderActivity = true;
            } else {
                if (calenderEvent.getId().startsWith("empAct")) {
                    ViewEventDailog(calenderEvent);
                    onNewCalenderActivity = true;
                } else {
                    // The editor reads the event through ConstantData.calenderEvent.
                    ConstantData.calenderEvent = calenderEvent;

                    application.cleverTapEventTracking(menuModule, "View");

                    // The first branch covers events with neither rec_pattern nor rec_type; the
                    // other branch covers recurring ones.
                    if ((calenderEvent.getRec_pattern().equals("") && calenderEvent.getRec_type().equals("")) || (calenderEvent.getEvent_pid().equals("") && calenderEvent.getEvent_pid().equals("0"))) {
                        try {
                            // Without a parent id (empty or "0") the event is edited on its own
                            // with series false. With a parent id it opens as an occurrence of a
                            // series.
                            if (calenderEvent.getEvent_pid().equals("") || calenderEvent.getEvent_pid().equals("0")) {

                                Intent intent = new Intent(activity, NewCalendarEvent.class);
                                intent.putExtra("isEdit", true);
                                intent.putExtra("series", false);
                                // The editor gets primary_id when present. Otherwise it gets the
                                // id before the first underscore, so "123_<day>" gives "123", and
                                // failing that the id as it is.
                                if (!calenderEvent.getPrimary_id().isEmpty()) {
                                    intent.putExtra("event_id", calenderEvent.getPrimary_id());
                                } else {
                                    if (calenderEvent.getId().contains("_")) {
                                        String prmaryKey = calenderEvent.getId().split("_")[0].trim();
                                        intent.putExtra("event_id", prmaryKey);
                                    } else {
                                        intent.putExtra("event_id", calenderEvent.getId());
                                    }
                                }

                                intent.putExtra("fromPush", true);
                                startActivityForResult(intent, 71);

                            } else {
                                Intent intent = new Intent(activity, NewCalendarEvent.class);
                                intent.putExtra("isEdit", true);
                                intent.putExtra("series", true);
                                intent.putExtra("occurrence", true);

                                if (!calenderEvent.getPrimary_id().isEmpty()) {
                                    intent.putExtra("event_id", calenderEvent.getPrimary_id());
                                } else {
                                    if (calenderEvent.getId().contains("_")) {
                                        String prmaryKey = calenderEvent.getId().split("_")[0].trim();
                                        intent.putExtra("event_id", prmaryKey);
                                    } else {
                                        intent.putExtra("event_id", calenderEvent.getId());
                                    }
                                }
                                intent.putExtra("fromPush", true);
                                startActivityForResult(intent, 71);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            onNewCalenderActivity = true;
                        }
                    } else {

                        // A recurring entry with a parent id opens as a single occurrence. Without
                        // a parent id it opens the whole series with occurrence false. Both pass
                        // the occurrence's day and start time as formatted by ConstantData.
                        if (!calenderEvent.getEvent_pid().equals("") && !calenderEvent.getEvent_pid().equals("0")) {


                            Intent intent = new Intent(activity, NewCalendarEvent.class);
                            intent.putExtra("isEdit", true);
                            intent.putExtra("series", true);
                            intent.putExtra("occurrence", true);
                            intent.putExtra("fromPush", true);
                            // This value is replaced by the id chosen below, unless that step
                            // throws first.
                            intent.putExtra("event_id", calenderEvent.getId());

                            try {
                                if (!calenderEvent.getPrimary_id().isEmpty()) {
                                    intent.putExtra("event_id", calenderEvent.getPrimary_id());
                                } else {
                                    if (calenderEvent.getId().contains("_")) {
                                        String prmaryKey = calenderEvent.getId().split("_")[0].trim();
                                        intent.putExtra("event_id", prmaryKey);
                                    } else {
                                        intent.putExtra("event_id", calenderEvent.getId());
                                    }
                                }
                                try {
                                    String d = calenderEvent.getOrg_start_date_only();
                                    // start_date joins the original day from org_start_date_only
                                    // with the start time. If formatting fails, both date extras
                                    // are left out, but the editor still opens.
                                    intent.putExtra("start_date", ConstantData.getStartEndDateFormationg(d + " " + calenderEvent.getStart_time_only(), application.getDateFormat()));
                                    intent.putExtra("start_date_only", d);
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
                                if (!calenderEvent.getPrimary_id().isEmpty()) {
                                    intent.putExtra("event_id", calenderEvent.getPrimary_id());
                                } else {
                                    if (calenderEvent.getId().contains("_")) {
                                        String prmaryKey = calenderEvent.getId().split("_")[0].trim();
                                        intent.putExtra("event_id", prmaryKey);
                                    } else {
                                        intent.putExtra("event_id", calenderEvent.getId());
                                    }
                                }
                                intent.putExtra("series", true);
                                intent.putExtra("occurrence", false);
                                try {
                                    String d = calenderEvent.getOrg_start_date_only();
                                    intent.putExtra("start_date", ConstantData.getStartEndDateFormationg(d + " " + calenderEvent.getStart_time_only(), application.getDateFormat()));
                                    intent.putExtra("start_date_only", d);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                intent.putExtra("fromPush", true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            startActivityForResult(intent, 71);
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the calendar settings and applies them in order: the filter values into static fields,
     * the employee map and label, the week length, a fresh month view, and finally a full sync
     * when isSync is set or a first year load when isNew is set. An unsuccessful reply only closes
     * the dialog, so neither load follows.
     */
    private void getSetting(boolean isSync, boolean isNew) {
        String userId = application.getUser_id().trim();
        String Company_id = application.getCompany_id().trim();

        HashMap<String, String> paramsss = new HashMap<String, String>();
        paramsss.put("op", "load_calendar_settings");
        paramsss.put("user_id", userId);
        paramsss.put("company_id", Company_id);
        startprogressdialog();
        mAPIService.get_defualSetting(paramsss).enqueue(new Callback<DefaultSettingResponce>() {
            @Override
            public void onResponse(@NonNull Call<DefaultSettingResponce> call, @NonNull Response<DefaultSettingResponce> response) {

                stopprogressdialog();

                // A fresh empty settings object is assigned first, so after an unsuccessful reply
                // the filter screen receives defaults with selectAll false.
                defaultSettingData = new DefaultSettingData();
                defaultSettingData.setSelectAll(false);

                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    defaultSettingData = response.body().getData();
                    // The raw show_unassigned value becomes the parameter sent with later event
                    // requests.
                    unAssignedEvent = defaultSettingData.getShow_unassigned();

                    if (!BaseActivity.checkIdIsEmpty(defaultSettingData.getShow_unassigned())) {
                        cb_show_unassigned.setChecked(true);
                    }


                    // set display Text in dropdown
                    try {
                        // displayItem counts options that are both permitted for the user and
                        // switched on, plus shown weekends and shown unassigned events. A count of
                        // exactly 10 sets selectAll, which the filter screen receives together
                        // with these settings.
                        int displayItem = 0;

                        if (activity.hasAccessRead("todos") && defaultSettingData.getTodos().equalsIgnoreCase("1")) {
                            displayItem++;
                        }

                        if (activity.hasAccessRead("projects") && defaultSettingData.getProjects().equalsIgnoreCase("1")) {
                            displayItem++;
                        }

                        if (activity.hasAccessRead("inspections") && defaultSettingData.getInspections().equalsIgnoreCase("1")) {
                            displayItem++;
                        }

                        if (activity.hasAccessRead("punchlists") && defaultSettingData.getPunchlists().equalsIgnoreCase("1")) {
                            displayItem++;
                        }

                        if (activity.hasAccessRead("service_tickets") && defaultSettingData.getService_tickets().equalsIgnoreCase("1")) {
                            displayItem++;
                        }

                        // The three sales options share one permission check.
                        if (activity.hasAccessRead("directories")) {

                            if (defaultSettingData.getSales_activity().equalsIgnoreCase("1")) {
                                displayItem++;
                            }

                            if (defaultSettingData.getMy_sales_activity().equalsIgnoreCase("1")) {
                                displayItem++;
                            }

                            if (defaultSettingData.getRenewals().equalsIgnoreCase("1")) {
                                displayItem++;
                            }

                        }

                        if (activity.hasAccessRead("safety_meetings") && defaultSettingData.getSafety_meetings().equalsIgnoreCase("1")) {
                            displayItem++;
                        }

                        if (activity.hasAccessRead("work_orders") && defaultSettingData.getWork_orders().equalsIgnoreCase("1")) {
                            displayItem++;
                        }

                        if (activity.hasAccessRead("gantt_chart") && defaultSettingData.getSchedule().equalsIgnoreCase("1")) {
                            displayItem++;
                        }

                        if (activity.hasAccessRead("employees") && defaultSettingData.getEmployee_activity().equalsIgnoreCase("1")) {
                            displayItem++;
                        }


                        if (activity.hasAccessRead("crew_schedule") && defaultSettingData.getCrew_schedule().equalsIgnoreCase("1")) {
                            displayItem++;
                        }

                        if (activity.hasAccessRead("crew_schedule") && defaultSettingData.getCrew_schedule_all().equalsIgnoreCase("1")) {
                            displayItem++;
                        }

                        if (activity.hasAccessRead("bills") && defaultSettingData.getBills().equalsIgnoreCase("1")) {
                            displayItem++;
                        }

                        if (activity.hasAccessRead("correspondences") && defaultSettingData.getCompliance_notice().equalsIgnoreCase("1")) {
                            displayItem++;
                        }

                        if (activity.hasAccessRead("estimates") && defaultSettingData.getEstimates().equalsIgnoreCase("1")) {
                            displayItem++;
                        }

                        if (activity.hasAccessRead("invoice_merge") && defaultSettingData.getInvoices().equalsIgnoreCase("1")) {
                            displayItem++;
                        }

                        if (activity.hasAccessRead("project_permits") && defaultSettingData.getPermits().equalsIgnoreCase("1")) {
                            displayItem++;
                        }

                        if (activity.hasAccessRead("purchase_orders") && defaultSettingData.getPurchase_orders().equalsIgnoreCase("1")) {
                            displayItem++;
                        }

                        if (activity.hasAccessRead("correspondences") && defaultSettingData.getRfi().equalsIgnoreCase("1")) {
                            displayItem++;
                        }

                        if (activity.hasAccessRead("submittals") && defaultSettingData.getSubmittals().equalsIgnoreCase("1")) {
                            displayItem++;
                        }

                        // An empty hide_weekends value counts as an enabled option.
                        if (BaseActivity.checkIdIsEmpty(defaultSettingData.getHide_weekends())) {
                            displayItem++;
                        }

                        if (defaultSettingData.getShow_unassigned().equalsIgnoreCase("1")) {
                            displayItem++;
                        }

                        if (displayItem == 10) {
                            defaultSettingData.setSelectAll(true);
                        }

                        if (displayItem == 0) {
                            txtModules.setText("");
                        } else {
                            txtModules.setText("Filters (" + displayItem + ")");
                        }

                        txtModules.setText("Display Options");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        // The map is rebuilt from scratch, so earlier picks that are not in the
                        // setting string are dropped.
                        employeeHashMap = new LinkedHashMap<>();
                        project_employees = defaultSettingData.getEmployee_filter();

                        // The current user is always added to the employee filter unless listed.
                        // Example: "12,15" with user 7 becomes "12,15,7", and with user 5
                        // "12,15,5".
                        if (!Arrays.asList(project_employees.split(",")).contains(application.getUser_id())) {
                            if (project_employees.isEmpty()) {
                                project_employees = application.getUser_id();
                            } else {
                                project_employees = project_employees + "," + application.getUser_id();
                            }
                        }

                        defaultSettingData.setEmployee_filter(project_employees);

                        // Each id becomes an Employee whose name is looked up in the cached
                        // employee list. Ids that are empty after splitting, such as from a
                        // leading comma, are left out, and a duplicate id keeps a single map
                        // entry.
                        if (!defaultSettingData.getEmployee_filter().isEmpty()) {
                            String[] teamIds = null;
                            if (defaultSettingData.getEmployee_filter().contains(",")) {
                                teamIds = defaultSettingData.getEmployee_filter().split(",");
                            } else {
                                teamIds = new String[1];
                                teamIds[0] = defaultSettingData.getEmployee_filter();
                            }

                            for (int i = 0; i < teamIds.length; i++) {

                                Employee employee = new Employee();
                                employee.setUser_id(teamIds[i]);
                                try {
                                    employee.setDisplay_name(getDisplayName(teamIds[i]));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                if (!employee.getUser_id().isEmpty()) {
                                    employeeHashMap.put(employee.getUser_id(), employee);
                                }

                            }
                        }
                        employeeSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Week length is 7 when hide_weekends is empty. Otherwise it is the stored
                    // crew_cl_work_day count, where 7 or a missing value becomes 5. An unreadable
                    // value also gives 5, while a stored 6 stays 6.
                    if (BaseActivity.checkIdIsEmpty(defaultSettingData.getHide_weekends())) {

                        weekDays = 7;
                        initCalendarView();
                    } else {
                        try {

                            weekDays = Integer.parseInt(activity.sharedPreferenceHelper.getString("crew_cl_work_day", "7"));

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
                    // Loading starts only after the month view exists, so the first reply has a
                    // month view to fill.
                    if (isSync) {
                        syncData();
                    } else if (isNew) {
                        getData();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DefaultSettingResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                layoutRefresh.setEnabled(true);
                SearchProgerss.setVisibility(View.GONE);
                imgSync.setVisibility(View.VISIBLE);
                ConstantData.ErrorMessage(activity, t);
            }
        });
    }

    /**
     * Clears the year history and all lists so that every year can be fetched again, then asks the
     * server to sync before reloading.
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
     * Searches the cached employee list one by one, ignoring case. It returns an empty name when
     * the list is null or the id is not found.
     */
    private String getDisplayName(String s) {
        if (ConstantData.employeesAllList != null) {
            for (int i = 0; i < ConstantData.employeesAllList.size(); i++) {
                if (ConstantData.employeesAllList.get(i).getUser_id().equalsIgnoreCase(s)) {
                    return ConstantData.employeesAllList.get(i).getDisplay_name();
                }
            }
        }
        return "";
    }

    /**
     * Updates the employee label from employeeHashMap, skipping null entries when the names are
     * joined.
     */
    public void employeeSelected() {
        if (employeeHashMap.size() != 0) {
            StringBuilder stringBuilder = new StringBuilder();

            for (String key : employeeHashMap.keySet()) {
                Employee employee = employeeHashMap.get(key);
                if (employee != null) {
                    if (stringBuilder.toString().equalsIgnoreCase("")) {
                        stringBuilder = new StringBuilder(employee.getDisplay_name());
                    } else {
                        stringBuilder.append(", ").append(employee.getDisplay_name());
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
     * Asks the server to sync the user's calendar. A success value of "2" is shown as an alert
     * with the server's message, and nothing reloads. Any other value records the sync time and
     * reloads the current year from a new CalendarDate. A non-2xx or empty reply only ends the
     * loading state.
     */
    private void syncEvent() {
        startprogressdialog();
        String userId = application.getUser_id().trim();
        String Company_id = application.getCompany_id().trim();
        mAPIService.sync_Event(userId, Company_id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // The reply can arrive after the fragment has lost its activity; in that case it
                // is dropped.
                if (activity == null) {
                    return;
                }

                if (response.isSuccessful() && (response.body() != null)) {
                    String type = response.body().get("success").getAsString();
                    String message = response.body().get("message").getAsString();

                    if (type.equals("2")) {
                        layoutRefresh.setEnabled(true);
                        stopprogressdialog();


                        new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle).setMessage(message).setTitle("Alert").setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                    } else {

                        DateFormat dateFormat = new CustomDateFormat("hh:mm aa");
                        Date date = new Date();
                        String time = dateFormat.format(date);
                        txtLastSync.setText("Last Sync: " + time);

                        SharedPreferences.Editor editor = activity.getSharedPreferences(
                                "LastSync", Context.MODE_PRIVATE).edit();
                        editor.putString("Time", time);
                        editor.apply();
                        editor.commit();
                        txtLastSync.setVisibility(View.VISIBLE);
                        application.cleverTapEventTracking(menuModule, "Sync");

                        // Only currentDate is replaced here, so from now on selectedDate keeps the
                        // old object.
                        currentDate = new CalendarDate();
                        infinityQuarter(currentDate.getMonth(), currentDate.getYear(), true);

                    }


                } else {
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
     * Returning to this screen allows the editor to open again, which also covers screens closed
     * without a result.
     */
    @Override
    public void onResume() {
        super.onResume();
        onNewCalenderActivity = true;
    }

    /**
     * Request 71 with result 71 means an event changed. All lists and the history are cleared, the
     * selected year is requested again and the day sheet is closed. Request 10 re-enables the
     * filter field, and request 444 with result 10 applies the picked employees.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onNewCalenderActivity = true;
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

            // selectedDate is static and shares its object with currentDate until a sync replaces
            // currentDate, so this reloads the year the list was last paging around.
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
        } else if (requestCode == 444 && resultCode == 10) {
            // The picker returns its map through ConstantData, and the shared field is set to a
            // new empty map once it has been read.
            employeeHashMap = ConstantData.seletedHashMap;
            ConstantData.seletedHashMap = new LinkedHashMap<>();
            employeeSelected();
            updateCalendarEmployees();
        }
    }


    /**
     * Saves the checkbox on the server and reloads only after success. Checking the box sends
     * show_unassigned "1", and later requests then send "1". The server's message is shown
     * whenever the reply parses as JSON.
     */
    private void updateCalendarEventAssignee() {
        Map<String, String> paramsss = new HashMap<>();
        paramsss.put("op", "update_calendar_settings");
        paramsss.put("setting_option", "assignee");
        paramsss.put("show_unassigned", (cb_show_unassigned.isChecked()) ? "1" : "0");

        new PostRequest(activity, paramsss, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("success").equalsIgnoreCase("1")) {

                        unAssignedEvent = (!cb_show_unassigned.isChecked()) ? "0" : "1";

                        eventArray = new ArrayList<>();
                        yearlyEventArray = new ArrayList<>();
                        firstTime = false;
                        ConstantData.calenderEventArrayList.clear();
                        refreshView();
                    }
                    ContractorApplication.showToast(activity, jsonObject.getString("message"), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * Joins the chosen ids in map order, so keys 12, 15 and 7 give "12,15,7", and saves them. On
     * success they become the filter for later requests and the current year reloads.
     */
    private void updateCalendarEmployees() {
        Map<String, String> paramsss = new HashMap<>();
        paramsss.put("op", "update_calendar_settings");
        paramsss.put("setting_option", "employee_filter");

        StringBuilder stringBuilder = new StringBuilder();

        for (String key : employeeHashMap.keySet()) {
            Employee employee = employeeHashMap.get(key);
            if (employee != null) {
                if (stringBuilder.toString().equalsIgnoreCase("")) {
                    stringBuilder = new StringBuilder(employee.getUser_id());
                } else {
                    stringBuilder.append(",").append(employee.getUser_id());
                }
            }
        }
        paramsss.put("employee_filter", stringBuilder.toString());

        StringBuilder finalCalendar_employees = stringBuilder;
        new PostRequest(activity, paramsss, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                        project_employees = finalCalendar_employees.toString();

                        eventArray = new ArrayList<>();
                        yearlyEventArray = new ArrayList<>();
                        firstTime = false;
                        ConstantData.calenderEventArrayList.clear();
                        refreshView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * The calendar does not react to a change of the global project.
     */
    @Override
    void onGlobalProjectChanged() {


    }

    /**
     * Skipped when detached, because getChildFragmentManager needs a host. commitAllowingStateLoss
     * lets the transaction run even after state was saved.
     */
    private void initFragments(long timeMillis) {
        if (!isAdded()) {
            return;
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        setMainPane(ft, timeMillis);
        ft.commitAllowingStateLoss();
    }

    /**
     * Creates a month view that starts at timeMillis and holds a reference to this fragment,
     * updates the toolbar, and replaces the container content. It commits the transaction itself
     * only when none is passed in.
     */
    private void setMainPane(FragmentTransaction ft, long timeMillis) {
        FragmentManager fm = getChildFragmentManager();
        monthByWeekFragment = new MonthByWeekFragment(timeMillis, this);

        if (mCalendarToolbarHandler != null) {
            mCalendarToolbarHandler.setCurrentMainView();
        }
        boolean commit = false;

        refreshActionbarTitle(timeMillis);

        if (ft == null) {
            ft = fm.beginTransaction();
            commit = true;
        }
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        // replace, so each call swaps the MonthByWeekFragment in the container for the new one.
        ft.replace(R.id.fl_cl_month_layout, monthByWeekFragment);

        if (commit) {
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Does nothing until initCalendarView has created the toolbar handler.
     */
    public void refreshActionbarTitle(long timeMillis) {
        if (mCalendarToolbarHandler != null) {
            mCalendarToolbarHandler.setTime(timeMillis);
        }
    }

    /**
     * Drives the day headers in the list. A header appears at position 0 and wherever an entry's
     * day, meaning the text of start_date before the first space, differs from the entry above.
     * Any exception gives no header.
     */
    RecyclerSectionItemDecoration.SectionCallback sectionCallback = new RecyclerSectionItemDecoration.SectionCallback() {
        @Override
        public boolean isSection(int position) {
            try {
                String currentDate = eventArray.get(position).getStart_date_only();
                try {
                    currentDate = eventArray.get(position).getStart_date().contains(" ") ? eventArray.get(position).getStart_date().split(" ")[0] : eventArray.get(position).getStart_date();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String previousDate = (position == 0) ? currentDate :
                        eventArray.get(position - 1).getStart_date().contains(" ") ? eventArray.get(position - 1).getStart_date().split(" ")[0] : eventArray.get(position - 1).getStart_date();

                boolean var = position == 0 || !previousDate.equals(currentDate);
                Log.e("CalenderActivity", "isSection() called with: position = [" + (position) + "] " + var);

                return var;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public String getSectionHeader(int position) {
            // Parses the day part as yyyy-MM-dd and shows it in the app's date format. If parsing
            // fails, the header falls back to start_date_only.
            String formattedDate = eventArray.get(position).getStart_date_only();
            try {
                String Client_Date = eventArray.get(position).getStart_date().contains(" ") ? eventArray.get(position).getStart_date().split(" ")[0] : eventArray.get(position).getStart_date();

                SimpleDateFormat formatter = new CustomDateFormat("yyyy-MM-dd");
                Date d1 = null;
                d1 = formatter.parse(Client_Date);
                formattedDate = new CustomDateFormat(application.getDateFormat()).format(d1);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return formattedDate;
        }
    };


    /**
     * Merges all loaded years into one list for the month view. Repeats that share id, text, title
     * and primary id are dropped, and the first one seen, in year insertion order, is kept. For
     * example, an occurrence stored under two years appears once.
     */
    private void setEventToCalendar(LinkedHashMap<Integer, ArrayList<CalenderEvent>> yearlyEventHashMap) {
        try {
            HashSet<String> uniqueIds = new HashSet<>();
            ArrayList<CalenderEvent> calenderEvents = new ArrayList<>();
            for (int key : yearlyEventHashMap.keySet()) {
                ArrayList<CalenderEvent> list = yearlyEventHashMap.get(key);
                if(list!=null) {
                    for (CalenderEvent calendarEvent : list) {
                        String uniqueIdStr = calendarEvent.getId() + "|" + calendarEvent.getText() + "|" + calendarEvent.getTitle() + "|" + calendarEvent.getPrimary_id();
                        if (!uniqueIds.contains(uniqueIdStr)) {
                            calenderEvents.add(calendarEvent);
                            uniqueIds.add(uniqueIdStr);
                        }
                    }
                }
            }

            if (monthByWeekFragment != null) {
                monthByWeekFragment.setYearlyEvents(calenderEvents);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the year to fetch and reloads when at least one year is cached but this one is not.
     * With nothing cached yet it only sets currentYear and leaves the first load to getData.
     */
    public void visibleYear(int year) {
        currentYear = year;
        if (yearlyEventHashMap.size() != 0 && !(yearlyEventHashMap.containsKey(year))) {
            yearlyEventArray = new ArrayList<>();
            refreshView();
        }
    }

    // Shows the events of the tapped day in a bottom sheet
    public void onClickDay(ArrayList<Event> eventsOnThatDay, final Time time, long timeInMillis) {
        // The tapped day, in the app's date format, becomes the default date for a new event, even
        // when that day has no events.
        Date selected = null;
        try {
            SimpleDateFormat formatter = new CustomDateFormat(application.getDateFormat());
            selected = new Date(timeInMillis);
            selectedDateForNewEvent = formatter.format(selected);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<CalenderEvent> calendarEventArrayList = new ArrayList<>();
        if (eventsOnThatDay != null && !eventsOnThatDay.isEmpty()) {
            for (int i = 0; i < eventsOnThatDay.size(); i++) {
                Event eventOfDay = eventsOnThatDay.get(i);
                // Only entries whose data is a CalenderEvent are listed.
                if (eventOfDay.data instanceof CalenderEvent) {
                    CalenderEvent indexEvent = (CalenderEvent) eventOfDay.data;
                    calendarEventArrayList.add(indexEvent);
                }
            }
        }

        // The sheet opens only when the day has events. Its title uses the E dd MMM, yyyy pattern.
        if (!calendarEventArrayList.isEmpty()) {
            String date = ConstantData.getMillisToDate("E dd MMM, yyyy", timeInMillis);

            // Sorts by title first, then by start time. The second sort is stable, so events
            // starting at the same time stay in title order. Entries with a start time compare
            // start_date_only plus the time in the app's format; if either entry has none, both
            // compare start_date with the yyyy-MM-dd pattern.
            Collections.sort(calendarEventArrayList, (lhs, another) -> lhs.getTitle().compareTo(another.getTitle()));

            Collections.sort(calendarEventArrayList, (lhs, another) -> {
                long mLhs, mAnother;
                if (!lhs.getStart_time_only().isEmpty() && !another.getStart_time_only().isEmpty()) {
                    mLhs = ConstantData.getDateTimeToMillis(activity.application.getDateFormat(), lhs.getStart_date_only() + " " + lhs.getStart_time_only());
                    mAnother = ConstantData.getDateTimeToMillis(activity.application.getDateFormat(), another.getStart_date_only() + " " + another.getStart_time_only());
                } else {
                    mLhs = ConstantData.getDateTimeToMillis("yyyy-MM-dd", lhs.getStart_date());
                    mAnother = ConstantData.getDateTimeToMillis("yyyy-MM-dd", another.getStart_date());
                }
                return Long.compare(mLhs, mAnother);
            });

            // The sheet is kept in a field so that hideBottomSheet can close it after an edit.
            calendarEventBottomDialogFragment = new CalendarEventBottomDialogFragment(date, calendarEventArrayList, this);
            calendarEventBottomDialogFragment.show(activity.getSupportFragmentManager(), "event");
        }

    }


    /**
     * Called after an event is saved. It does nothing when no sheet is visible.
     */
    public void hideBottomSheet() {
        if (calendarEventBottomDialogFragment != null && calendarEventBottomDialogFragment.isVisible()) {
            calendarEventBottomDialogFragment.dismiss();
        }

    }
}
