/*
 * Loads one year of crew schedule events from the server and shows them as day marks on a month
 * pager, a list for the selected day, a full list with date section headers, a list grouped by
 * project with header rows, and a year map for a child month-by-week view. getCrewGroups is the
 * central path: its call step turns the reply's "groupby_date" object into a date-sorted map and
 * flattens it, and onPostExecute pushes the results into every view and into eventHashMap, which
 * date selection later reads. Refresh, a schedule spinner change and paging into another year all
 * reset the shared lists and maps before fetching again, because eventArray is only ever appended
 * to. The instance puts itself in ConstantData.crewScheduleFragment on create and clears it in
 * onDestroyView.
 */
package com.torvenor.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.popups.CalendarEventBottomDialogFragment;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.CrewScheduleAllEventAdapter;
import com.torvenor.ui.adapter.DialogAdapter;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.ItemDecorator;
import com.torvenor.utility.common.TaskRunner;
import com.torvenor.ui.popups.CrewEventDetailPopup;
import com.torvenor.ui.adapter.CrewScheduleCalenderAdapter;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.popups.dialog_activity.Emp_Add_activity;
import com.torvenor.model.CalenderEvent;
import com.torvenor.model.CalenderEventResponce;
import com.torvenor.model.LeadsActivity;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.model.ScheduleEventComparator;
import com.torvenor.model.User;
import com.torvenor.ui.views.CalendarToolbarHandler;
import com.torvenor.ui.activity.month_calendar.Event;
import com.torvenor.ui.activity.month_calendar.month.MonthByWeekFragment;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.CustomDayView;
import com.torvenor.utility.RecyclerSectionItemDecoration;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.MonthPager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CrewScheduleFragment extends AbBaseFragment {
    /**
     * Set in onAttach; when the attaching context is not a MainActivity, MainActivity.finalContex
     * is cast and used instead.
     */
    public MainActivity activity;
    /**
     * Starts at 7 and is replaced in onViewCreated by the "crew_cl_work_day" preference; if that
     * value does not parse as an int, the previous value stays.
     */
    public int cl_work_day = 7;
    User loginUserData;
    /**
     * Cleared in onCreate and whenever the list toggle hides the full list.
     */
    public boolean isDayClick = false;
    Modules menuModule;
    CalendarToolbarHandler mCalendarToolbarHandler;
    MonthByWeekFragment monthByWeekFragment;
    LinearLayoutManager mLayoutManager;
    LinearLayoutManager mLayoutManager2;
    CrewScheduleAllEventAdapter all_list_adapter;
    private APIService mAPIService;
    /**
     * eventArray holds the flattened events of the current reply in date order, then start time
     * within a day, and includes the no-event row added for today; yearlyEventArray holds the
     * reply's "data" array; allEventArray is only reset.
     */
    private ArrayList<CalenderEvent> eventArray = new ArrayList<>(), allEventArray = new ArrayList<>(), yearlyEventArray = new ArrayList<>();
    /**
     * Keyed by start_date_only in the application date format, the same string getFormattedDate
     * produces, so a selected day can be looked up directly.
     */
    private HashMap<String, ArrayList<CalenderEvent>> eventHashMap = new HashMap<>();
    /**
     * Always rebuilt with a single entry, currentYear mapped to yearlyEventArray, before being
     * handed to the month-by-week view.
     */
    private HashMap<Integer, ArrayList<CalenderEvent>> yearlyEventHashMap = new HashMap<>();
    /**
     * Spinner labels; position 1 is sent to the server as type "1" and any other position as "0".
     */
    private ArrayList<String> schedules = new ArrayList<>();
    private CrewScheduleCalenderAdapter crewScheduleCalenderAdapter;
    /**
     * True while the full list is meant to be open; the sorted-list toggle uses it to decide
     * whether the full list comes back when the sorted list closes.
     */
    private boolean visibleView = true;

    private OnSelectDateListener onSelectDateListener;
    private CalendarViewAdapter calendarAdapter;
    /**
     * The day the user last picked or the seed date of the page last shown; getSelectedDate and
     * the header text are built from it.
     */
    private CalendarDate currentDate;
    /**
     * Year of the data currently wanted; the request sends it and a reply is applied only if it
     * still matches.
     */
    private int currentYear;

    @BindView(R.id.calendar_view)
    MonthPager monthPager;
    @BindView(R.id.txt_month)
    CustomTextView txt_month;

    @BindView(R.id.list)
    RecyclerView rvToDoList;
    @BindView(R.id.sp_schedule)
    Spinner sp_schedule;
    @BindView(R.id.txtSchedule)
    CustomEditText txtSchedule;
    @BindView(R.id.videoplayBtn)
    AppCompatImageView videoplayBtn;
    @BindView(R.id.txtnoitemFound)
    TextView txtnoitemFound;
    @BindView(R.id.dateSelected)
    TextView dateSelected;
    @BindView(R.id.imgRefresh)
    AppCompatImageView imgRefresh;
    @BindView(R.id.imgList)
    public AppCompatImageView imgList;
    @BindView(R.id.list_viewAll)
    RecyclerView list_viewAll;
    @BindView(R.id.refreshEmployee2)
    SwipeRefreshLayout refreshEmployee2;
    @BindView(R.id.rv_sorted)
    RecyclerView rv_sorted;

    @BindView(R.id.relaAllList)
    RelativeLayout relaAllList;
    @BindView(R.id.iv_sorted_list)
    AppCompatImageView iv_sorted_list;
    @BindView(R.id.relaSortedAllList)
    RelativeLayout relaSortedAllList;
    @BindView(R.id.txtSortednoitemFound)
    TextView txtSortednoitemFound;
    private CustomDayView customDayView;

    /**
     * Registers the fragment globally and caches the logged-in user and API service; both must be
     * present before onViewCreated runs getCrewGroups, which reads the user and company ids.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDayClick = false;
        ConstantData.crewScheduleFragment = this;
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crew_schedule, container, false);
    }

    /**
     * The parameter is a Context despite its name; the field of the same name is filled from it.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            this.activity = (MainActivity) activity;
        } else {
            this.activity = (MainActivity) MainActivity.finalContex;
        }
    }

    /**
     * Order matters here: views are bound before initViews and initCalendar touch them, the
     * toolbar handler exists before initFragments so setMainPane can set its title, and
     * currentYear is set before getCrewGroups sends it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        initViews();
        initCalendar();

        mCalendarToolbarHandler = new CalendarToolbarHandler(activity, txt_month);
        try {
            // A stored "5" gives 5; a missing key falls back to "7"; a non-numeric value throws
            // NumberFormatException, which is caught.
            cl_work_day = Integer.parseInt(this.activity.sharedPreferenceHelper.getString("crew_cl_work_day", "7"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fresh containers so a recreated view does not keep events from an earlier one.
        eventArray = new ArrayList<>();
        eventHashMap = new HashMap<>();
        menuModule = application.getModule("crew_schedule");
        // The first request is for the year on the device clock.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        initFragments(System.currentTimeMillis());
        getCrewGroups();
        setListeners();
    }

    /**
     * Swipe-to-refresh is switched off, and the spinner starts on "My Schedule", so the first
     * request asks for type "1".
     */
    private void initViews() {
        refreshEmployee2.setEnabled(false);
        schedules = new ArrayList<>();
        schedules.add("Full Schedule");
        schedules.add("My Schedule");

        DialogAdapter adapter = new DialogAdapter(activity, schedules);
        sp_schedule.setAdapter(adapter);
        sp_schedule.setSelection(1);
    }

    /**
     * Wires the header buttons and the schedule spinner; menuModule is read inside the video
     * click, so it must be set before this runs, which onViewCreated does.
     */
    private void setListeners() {
        videoplayBtn.setOnClickListener(view -> {
            ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });

        // Toggles the full list; the sorted list is hidden on every tap. Showing the list sets
        // imgList's tag to 1, which stops the next reply from scrolling the full list back to
        // today.
        imgList.setOnClickListener(view -> {
            relaSortedAllList.setVisibility(View.GONE);
            if (visibleView) {
                isDayClick = false;
                relaAllList.setVisibility(View.GONE);
                visibleView = false;
                imgList.setImageResource(R.drawable.ic_list);
            } else {
                relaAllList.setVisibility(View.VISIBLE);
                visibleView = true;
                imgList.setImageResource(R.drawable.ic_calender);
                imgList.setTag(1);
            }
            // The active toggle is tinted with the primary colour and the other one black.
            iv_sorted_list.setColorFilter(ContextCompat.getColor(activity, R.color.black));
            imgList.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary));
        });
        // Opening the sorted list hides the full list; closing it brings the full list back only
        // if visibleView says it was open before.
        iv_sorted_list.setOnClickListener(view1 -> {
            if (relaSortedAllList.getVisibility() == View.VISIBLE) {
                if (visibleView)
                    relaAllList.setVisibility(View.VISIBLE);
                else
                    relaAllList.setVisibility(View.GONE);
                relaSortedAllList.setVisibility(View.GONE);
                iv_sorted_list.setColorFilter(ContextCompat.getColor(activity, R.color.black));
                imgList.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary));
            } else {
                relaAllList.setVisibility(View.GONE);
                relaSortedAllList.setVisibility(View.VISIBLE);
                iv_sorted_list.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary));
                imgList.setColorFilter(ContextCompat.getColor(activity, R.color.black));
            }
        });
        // Empties every container and clears both scroll tags, so the next reply rebuilds the
        // lists and scrolls both back to today; currentYear is untouched, so the same year is
        // fetched again.
        imgRefresh.setOnClickListener(view -> {

            yearlyEventHashMap = new HashMap<>();
            yearlyEventArray = new ArrayList<>();
            eventArray = new ArrayList<>();
            eventHashMap = new HashMap<>();
            imgList.setTag(null);
            rv_sorted.setTag(null);
            getCrewGroups();
        });
        txtSchedule.setOnClickListener(view -> {
            sp_schedule.performClick();
        });
        sp_schedule.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The shown label is read before it is overwritten so the old and new choices can
                // be compared.
                String stringToCompare = Objects.requireNonNull(txtSchedule.getText()).toString();
                txtSchedule.setText(schedules.get(position));
                // A new fetch happens only when the old text is not empty under
                // BaseActivity.checkIsEmpty and differs from the new label ignoring case, so
                // picking the label already shown does not fetch again.
                if (!BaseActivity.checkIsEmpty(stringToCompare) && !stringToCompare.equalsIgnoreCase(txtSchedule.getText().toString())) {
                    eventArray = new ArrayList<>();
                    eventHashMap = new HashMap<>();
                    yearlyEventArray = new ArrayList<>();
                    yearlyEventHashMap = new LinkedHashMap<>();
                    imgList.setTag(null);
                    rv_sorted.setTag(null);
                    getCrewGroups();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * initListener must run before the adapter is built, since the adapter receives
     * onSelectDateListener; marks start empty and are replaced when a reply arrives.
     */
    private void initCalendar() {
        initCurrentDate();
        initListener();
        customDayView = new CustomDayView(activity, R.layout.custom_day2);
        calendarAdapter = new CalendarViewAdapter(activity, onSelectDateListener, CalendarAttr.CalendarType.MONTH, CalendarAttr.WeekArrayType.Sunday, customDayView, false);
        calendarAdapter.setOnCalendarTypeChangedListener(type -> rvToDoList.scrollToPosition(0));
        calendarAdapter.setMarkData(new HashMap<>());
        initMonthPager();
    }

    private void initCurrentDate() {
        currentDate = new CalendarDate();
        try {
            // Built without zero padding, so month 3 and day 7 give "3/7/" followed by the year,
            // and then reformatted from the MM/dd/yyyy pattern to the MMMM yyyy pattern for the
            // header.
            String date = currentDate.getMonth() + "/" + currentDate.getDay() + "/" + currentDate.getYear();
            dateSelected.setText(ConstantData.dateModifiy(date, "MM/dd/yyyy", "MMMM yyyy", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the listener passed to the calendar adapter: picking a day updates currentDate and
     * the header, then refills the day list; paging to another month is forwarded to the pager.
     */
    private void initListener() {
        try {
            onSelectDateListener = new OnSelectDateListener() {
                @Override
                public void onSelectDate(CalendarDate date) {
                    currentDate = date;
                    try {
                        String selectedDate = currentDate.getMonth() + "/" + currentDate.getDay() + "/" + currentDate.getYear();
                        dateSelected.setText(ConstantData.dateModifiy(selectedDate, "MM/dd/yyyy", "MMMM yyyy", 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A day with no entry in eventHashMap gives null, which sortListToSelectedDate
                    // turns into an empty list, so the day list is cleared.
                    updateList(sortListToSelectedDate(eventHashMap.get(getFormattedDate())));
                }

                @Override
                public void onSelectOtherMonth(int offset) {
                    monthPager.selectOtherMonth(offset);
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the pager with a 230 dp height and an empty mark set; CURRENT_DAY_INDEX is a static
     * on MonthPager, replaced by 1000 only while it is 0, and the pager opens on that index.
     */
    private void initMonthPager() {
        monthPager.setViewHeight(Utils.dpi2px(activity, 230));
        monthPager.setAdapter(calendarAdapter);
        calendarAdapter.setMarkData(new HashMap<>());
        if (MonthPager.CURRENT_DAY_INDEX == 0) {
            MonthPager.CURRENT_DAY_INDEX = 1000;
        }
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Fades pages by offset: position 0 gives alpha 1, position 0.75 gives sqrt(0.25) = 0.5,
        // and a full page away gives 0.
        monthPager.setPageTransformer(false, (page, position) -> page.setAlpha((float) Math.sqrt(1 - Math.abs(position))));
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // The pager index is mapped into the adapter's pager list by remainder; with
                    // three pagers, position 1001 selects index 1001 % 3 = 2.
                    ArrayList<com.ldf.calendar.view.Calendar> pagers = calendarAdapter.getPagers();
                    if (pagers.get(position % pagers.size()) != null) {
                        startprogressdialog();
                        currentDate = pagers.get(position % pagers.size()).getSeedDate();
                        try {
                            String selectedDate = currentDate.getMonth() + "/" + currentDate.getDay() + "/" + currentDate.getYear();
                            dateSelected.setText(ConstantData.dateModifiy(selectedDate, "MM/dd/yyyy", "MMMM yyyy", 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Paging into another year resets the events and fetches that year; since
                        // currentYear changes first, a reply still pending for the old year is
                        // dropped by getCrewGroups.
                        if (currentYear != currentDate.getYear()) {
                            currentYear = currentDate.getYear();
                            eventArray = new ArrayList<>();
                            eventHashMap = new HashMap<>();
                            new Handler(Looper.getMainLooper()).postDelayed(() -> calendarAdapter.notifyDataChanged(currentDate), 1000);
                            getCrewGroups();
                        } else {
                            updateList(sortListToSelectedDate(eventHashMap.get(getFormattedDate())));
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                stopprogressdialog();
                                calendarAdapter.notifyDataChanged(currentDate);
                            }, 1000);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Zero-padded MM/dd/yyyy text, so month 3 and day 7 give "03/07/" followed by the year.
     */
    private String getSelectedDate() {
        return String.format("%02d/%02d/%d", currentDate.getMonth(), currentDate.getDay(), currentDate.getYear());
    }

    /**
     * Round-trips the selected day through milliseconds into the application date format so it
     * matches eventHashMap keys and the start_date_only strings from the server.
     */
    private String getFormattedDate() {
        long selectedDateMillis = ConstantData.getDateToMillis("MM/dd/yyyy", getSelectedDate());
        return ConstantData.getMillisToDate(application.getDateFormat(), selectedDateMillis);
    }

    /**
     * Keeps, in their existing order, only events whose start_date_only parses to the same
     * millisecond as the selected day; null input gives an empty list, and today's no-event row
     * passes the filter like any other row.
     */
    private ArrayList<ModelType> sortListToSelectedDate(ArrayList<CalenderEvent> todoList) {
        long selectedDateMillis = ConstantData.getDateToMillis("MM/dd/yyyy", getSelectedDate());
        ArrayList<ModelType> dataList = new ArrayList<>();
        if (todoList != null) {
            for (int i = 0; i < todoList.size(); i++) {
                CalenderEvent todoModel = todoList.get(i);
                long startDateMillis = ConstantData.getDateToMillis(application.getDateFormat(), todoModel.getStart_date_only());
                if (startDateMillis == selectedDateMillis)
                    dataList.add(todoModel);
            }
        }
        return dataList;
    }

    /**
     * The adapter, layout manager, decoration and click handler are set up only on the first call,
     * so later calls do not stack decorations; every call hands the new rows to doRefresh.
     */
    private void updateList(ArrayList<ModelType> todoList) {
        if (crewScheduleCalenderAdapter == null){
            crewScheduleCalenderAdapter = new CrewScheduleCalenderAdapter(this);
            rvToDoList.setAdapter(crewScheduleCalenderAdapter);
            rvToDoList.setNestedScrollingEnabled(true);
            rvToDoList.addItemDecoration(new ItemDecorator(activity, false));
            rvToDoList.setLayoutManager(new LinearLayoutManager(activity));
            crewScheduleCalenderAdapter.setClickListener((eventDetails, position) -> editEvent(eventDetails));
        }

        crewScheduleCalenderAdapter.doRefresh(todoList);
    }

    /**
     * Rebuilds the full list from eventArray; the old section decoration at index 0 is removed
     * first so only one remains, and on the first build, with no decoration yet, RecyclerView
     * throws IndexOutOfBoundsException, which is caught.
     */
    private void setListData() {

        try {
            list_viewAll.removeItemDecorationAt(0);
            list_viewAll.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            list_viewAll.setLayoutManager(mLayoutManager);
            ArrayList<CalenderEvent> arrayList = new ArrayList<>();
            // The adapter gets a copy while sectionCallback reads eventArray itself, so headers
            // line up with rows only while eventArray keeps the same order and contents.
            arrayList.addAll(eventArray);
            all_list_adapter = new CrewScheduleAllEventAdapter(arrayList, this, false);
            RecyclerSectionItemDecoration sectionItemDecoration = new RecyclerSectionItemDecoration(application.getDateFormat(), getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height), true, sectionCallback);
            list_viewAll.addItemDecoration(sectionItemDecoration);
            list_viewAll.setAdapter(all_list_adapter);
            if (eventArray.isEmpty()) {
                txtnoitemFound.setVisibility(View.VISIBLE);
                list_viewAll.setVisibility(View.GONE);
            } else {
                txtnoitemFound.setVisibility(View.GONE);
                list_viewAll.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rebuild as setListData for the project-grouped list, but the section callback is built
     * over the very list the adapter receives.
     */
    private void setSortedListData(ArrayList<CalenderEvent> arrayList) {

        try {
            rv_sorted.removeItemDecorationAt(0);
            rv_sorted.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLayoutManager2 = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        rv_sorted.setLayoutManager(mLayoutManager2);
        CrewScheduleAllEventAdapter sorted_list_adapter = new CrewScheduleAllEventAdapter(arrayList, this, true);
        RecyclerSectionItemDecoration sectionItemDecoration = new RecyclerSectionItemDecoration(application.getDateFormat(), getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height), true, getSectionCallback(arrayList));
        rv_sorted.addItemDecoration(sectionItemDecoration);
        rv_sorted.setAdapter(sorted_list_adapter);
        if (arrayList.isEmpty()) {
            txtSortednoitemFound.setVisibility(View.VISIBLE);
            rv_sorted.setVisibility(View.GONE);
        } else {
            txtSortednoitemFound.setVisibility(View.GONE);
            rv_sorted.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A row opens a section when it is the first row or its start_date_only differs from the row
     * before; dates A, A, B give sections at positions 0 and 2, headed A and B.
     */
    private RecyclerSectionItemDecoration.SectionCallback getSectionCallback(List<CalenderEvent> people) {
        return new RecyclerSectionItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                boolean isSection;
                String header = people.get(position).getStart_date_only();
                String previousHeader = position == 0 ? people.get(position).getStart_date_only() : people.get(position - 1).getStart_date_only();
                isSection = position == 0 || !previousHeader.equals(header);
                Log.e("CalenderActivity", "isSection() called with: position = [" + position + "] " + isSection);
                return isSection;
            }

            @Override
            public String getSectionHeader(int position) {
                return people.get(position).getStart_date_only();
            }
        };
    }

    /**
     * Fetches the year in currentYear for the user and company; the reply is parsed in the task's
     * call step, which also fills markData, and onPostExecute applies the results to the views.
     */
    private void getCrewGroups() {
        startprogressdialog();
        HashMap<String, String> markData = new HashMap<>();
        String userID = loginUserData.getUser_id().trim();
        String companyId = loginUserData.getCompany_id().trim();
        String type = sp_schedule.getSelectedItemPosition() == 1 ? "1" : "0";
        // Captured so the reply can tell whether the pager has moved to another year in the
        // meantime.
        final int requestYear = currentYear;
        mAPIService.get_crew_groups(userID, companyId, type, currentYear).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A reply for a year the pager has already left is dropped; the request for the
                // year now shown fills the lists.
                if (requestYear != currentYear) {
                    return;
                }
                try {
                    // An unsuccessful status or empty body only closes the progress dialog,
                    // leaving the lists as they are.
                    if (response.isSuccessful() && response.body() != null) {
                        CalenderEventResponce calenderEventResponce = new Gson().fromJson(response.body().toString(), CalenderEventResponce.class);
                        // Any success value other than "1" shows the server's message and stops
                        // here.
                        if (calenderEventResponce.getSuccess().equalsIgnoreCase("1")) {
                            yearlyEventArray = new ArrayList<>();
                            allEventArray = new ArrayList<>();
                            ArrayList<CalenderEvent> eventSortedWithHeader = new ArrayList<>();
                            ArrayList<CalenderEvent> fetchedEvents = new ArrayList<>();
                            // Today's date in the application format; this local shadows the
                            // currentDate field and is used both to add a no-event row for today
                            // and to pick the scroll target.
                            String currentDate = ConstantData.getCurrentDate(application.getDateFormat());
                            new TaskRunner().executeAsync(new TaskRunner.CustomCallable() {
                                @Override
                                public void onPreExecute() {
                                }

                                @Override
                                public void onPostExecute(Object result) {
                                    // Appended before the isAdded check, so eventArray takes the
                                    // rows even when the fragment is no longer attached.
                                    eventArray.addAll(fetchedEvents);
                                    if (!isAdded()) return;
                                    try {
                                        calendarAdapter.setMarkData(markData);
                                        if (!eventArray.isEmpty()) {
                                            // Padding is a share of screen height and is set only
                                            // when there are events; on a 2000 px tall screen it
                                            // is 1500 px for the full list and 1404 px for the
                                            // sorted list.
                                            list_viewAll.setPadding(0, 0, 0, (int) (activity.getScreenHeight() * 0.75));
                                            rv_sorted.setPadding(0, 0, 0, (int) (activity.getScreenHeight() * 0.702));
                                        }

                                        setListData();
                                        setSortedListData(eventSortedWithHeader);
                                        // Auto-scroll runs only while imgList has no tag; the
                                        // target is the first row dated today, ignoring case, or
                                        // the last row when none matches, and the tag is then set
                                        // to 1 so later replies leave the position alone.
                                        if (imgList.getTag() == null) {
                                            if (!eventArray.isEmpty()) {
                                                int index = eventArray.size() - 1;
                                                for (int pos = 0; pos < eventArray.size(); pos++) {
                                                    CalenderEvent calender_event = eventArray.get(pos);
                                                    String yearlyDate = calender_event.getStart_date_only();
                                                    if (yearlyDate.equalsIgnoreCase(currentDate)) {
                                                        index = pos;
                                                        break;
                                                    }
                                                }
                                                int finalPosition = index;
                                                list_viewAll.post(() -> list_viewAll.scrollToPosition(finalPosition));
                                                imgList.setTag(1);
                                            }
                                        }
                                        // The first row dated today is the header of today's first
                                        // group, since each header copies the date of its group
                                        // and comes before it, so pos + 1 is the first event below
                                        // that header; a header at 4 scrolls to 5.
                                        if (!eventSortedWithHeader.isEmpty() && rv_sorted.getTag() == null) {
                                            int index = eventSortedWithHeader.size() - 1;
                                            for (int pos = 0; pos < eventSortedWithHeader.size(); pos++) {
                                                CalenderEvent calender_event = eventSortedWithHeader.get(pos);
                                                String yearlyDate = calender_event.getStart_date_only();
                                                if (yearlyDate.equalsIgnoreCase(currentDate)) {
                                                    index = pos + 1;
                                                    break;
                                                }
                                            }
                                            int finalPosition = index;
                                            rv_sorted.post(() -> rv_sorted.scrollToPosition(finalPosition));
                                            rv_sorted.setTag(1);
                                        }

                                        // Must run after eventArray has been filled above. The day
                                        // list below reads the map it builds.
                                        updateListToHashMap();
                                        updateList(sortListToSelectedDate(eventHashMap.get(getFormattedDate())));

                                        try {
                                            // A missing or malformed "data" array is caught and
                                            // leaves yearlyEventArray empty; the month view still
                                            // gets the map.
                                            String s = Objects.requireNonNull(response.body()).getAsJsonArray("data").toString();
                                            Type yearlyList = new TypeToken<ArrayList<CalenderEvent>>() {
                                            }.getType();
                                            ArrayList<CalenderEvent> yearlyEventList = new Gson().fromJson(s, yearlyList);
                                            yearlyEventArray.addAll(yearlyEventList);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        yearlyEventHashMap = new LinkedHashMap<>();
                                        yearlyEventHashMap.put(currentYear, yearlyEventArray);

                                        setEventToCalendar(yearlyEventHashMap);

                                        // Reached only when everything above succeeded; an
                                        // exception goes to the catch without closing the dialog
                                        // here.
                                        stopprogressdialog();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public Object call()  {
                                    try {
                                        JsonObject dataObject = response.body().getAsJsonObject("groupby_date");
                                        JSONObject obj = new JSONObject(dataObject.toString());
                                        SortedMap<String, ArrayList<ScheduleEventComparator>> todoListHashMap = jsonToMap(obj);
                                        if (todoListHashMap != null && !todoListHashMap.isEmpty()) {
                                            if (!todoListHashMap.containsKey(currentDate)) {
                                                ScheduleEventComparator scheduleEventComparator = new ScheduleEventComparator(activity);
                                                scheduleEventComparator.setStart_date_only(currentDate);
                                                scheduleEventComparator.setEnd_date_only(currentDate);
                                                scheduleEventComparator.setNoEvent(true);
                                                // The no-event row's full start date is the current
                                                // time, which is what the per-day start date sort
                                                // reads.
                                                scheduleEventComparator.setStart_date(ConstantData.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                                                ArrayList<ScheduleEventComparator> listEventComparator = new ArrayList<>();
                                                listEventComparator.add(scheduleEventComparator);
                                                todoListHashMap.put(currentDate, listEventComparator);
                                            }
                                            // For each day, rows are grouped by project name
                                            // followed by date in a TreeMap, so groups within a
                                            // day follow the string order of project names, e.g.
                                            // "Alpha" before "Beta".
                                            for (String key : todoListHashMap.keySet()) {
                                                ArrayList<ScheduleEventComparator> arrayList = todoListHashMap.get(key);
                                                Objects.requireNonNull(arrayList);
                                                ArrayList<ScheduleEventComparator> todoModels = new ArrayList<>(arrayList);
                                                TreeMap<String, ArrayList<ScheduleEventComparator>> todoModelByHeader = new TreeMap<>();
                                                for (int i = 0; i < todoModels.size(); i++) {
                                                    ScheduleEventComparator todoModel = todoModels.get(i);
                                                    try {
                                                        todoModel.setBaseActivity(activity);
                                                        String byHeader;
                                                        byHeader = todoModel.getProject_name() + todoModel.getStart_date_only();
                                                        if (!todoModelByHeader.containsKey(byHeader)) {
                                                            todoModelByHeader.put(byHeader, new ArrayList<>());
                                                        }
                                                        ArrayList<ScheduleEventComparator> arrayList1 = todoModelByHeader.get(byHeader);
                                                        Objects.requireNonNull(arrayList1);
                                                        arrayList1.add(todoModel);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                // Sort the day's events by start date
                                                Collections.sort(todoModels, (o1, o2) ->
                                                        Long.compare(ConstantData.getDateToMillis("yyyy-MM-dd HH:mm:ss", o1.getStart_date()),
                                                                ConstantData.getDateToMillis("yyyy-MM-dd HH:mm:ss", o2.getStart_date())));
                                                // Keys arrive in date order from getSortedMap, so
                                                // the fetched list ends up ordered by date, then by
                                                // start time within a day. eventArray is appended to
                                                // and never cleared in onPostExecute, so callers
                                                // reset it when a fresh list is wanted.
                                                fetchedEvents.addAll(todoModels);
                                                // Each group becomes one header row, copied from the
                                                // group's first row and marked isHeader "1",
                                                // followed by the group's own rows marked "0".
                                                for (String key1 : todoModelByHeader.keySet()) {
                                                    ArrayList<ScheduleEventComparator> listCalender = todoModelByHeader.get(key1);
                                                    Objects.requireNonNull(listCalender);
                                                    ScheduleEventComparator calender_event = listCalender.get(0);
                                                    ScheduleEventComparator calender = new ScheduleEventComparator(activity);
                                                    calender.setTitle(calender_event.getTitle());
                                                    calender.setFull_day(calender_event.getFull_day());
                                                    calender.setProject_name(calender_event.getProject_name());
                                                    calender.setProject_id(calender_event.getProject_id());
                                                    calender.setStart_date(calender_event.getStart_date());
                                                    calender.setStart_date_only(calender_event.getStart_date_only());
                                                    calender.setStart_time_only(calender_event.getStart_time_only());
                                                    calender.setEnd_date(calender_event.getEnd_date());
                                                    calender.setEnd_date_only(calender_event.getEnd_date_only());
                                                    calender.setEnd_time_only(calender_event.getEnd_time_only());
                                                    calender.setId(calender_event.getProject_id());
                                                    calender.setAssignee_name(calender_event.getAssignee_name());
                                                    calender.setAssignee_initial(calender_event.getAssignee_initial());
                                                    calender.setAssignee_initial(calender_event.getAssignee_initial());
                                                    calender.setPrj_address1(calender_event.getPrj_address1());
                                                    calender.setPrj_address2(calender_event.getPrj_address2());
                                                    calender.setPrj_city(calender_event.getPrj_city());
                                                    calender.setPrj_state(calender_event.getPrj_state());
                                                    calender.setPrj_zip(calender_event.getPrj_zip());
                                                    calender.setIs_time_off_requests(calender_event.getIs_time_off_requests());
                                                    calender.setNote(calender_event.getNote());
                                                    calender.setEmp_act_status(calender_event.getEmp_act_status());
                                                    calender.setEmp_act_status_name(calender_event.getEmp_act_status_name());
                                                    calender.setIsHeader("1");
                                                    eventSortedWithHeader.add(calender);
                                                    eventSortedWithHeader.addAll(todoModelByHeader.get(key1));
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        stopprogressdialog();
                                    }
                                    // Marks are built only from real events; no-event rows are
                                    // skipped so today is marked only when it has events. A date
                                    // that fails to parse leaves 0 milliseconds.
                                    String inputDateFormat = application.getDateFormat();
                                    for (int i = 0; i < fetchedEvents.size(); i++) {
                                        CalenderEvent calenderEvent = fetchedEvents.get(i);
                                        if (calenderEvent.isNoEvent()) continue;
                                        CustomDateFormat sdf = new CustomDateFormat(inputDateFormat);
                                        long milliseconds = 0;
                                        try {
                                            Date dt = sdf.parse(calenderEvent.getStart_date_only());
                                            milliseconds = dt.getTime();
                                            System.out.println("Date in milli :: " + milliseconds);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The day key comes from Calendarfragment.getDate; days
                                        // that Calendarfragment.isOutDated reports get "0" and all
                                        // others "1", and repeated days simply write the same key
                                        // again.
                                        String date = Calendarfragment.getDate(milliseconds);
                                        if (Calendarfragment.isOutDated(date))
                                            markData.put(date, "0");
                                        else
                                            markData.put(date, "1");
                                    }
                                    return null;
                                }
                            });

                        } else {
                            stopprogressdialog();
                            ContractorApplication.showToast(activity, calenderEventResponce.getMessage(), true);
                        }
                    } else {
                        stopprogressdialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stopprogressdialog();
                }
            }

            // A network failure shows an error toast and closes the dialog; this path does not
            // compare the year.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ContractorApplication.showErrorToast(activity, t);
                stopprogressdialog();
            }
        });
    }

    /**
     * Groups eventArray by start_date_only, appending to lists already in the map; every
     * getCrewGroups call in this class is preceded by resetting both eventArray and eventHashMap,
     * which keeps rows from being added twice.
     */
    private void updateListToHashMap() {
        for (int i = 0; i < eventArray.size(); i++) {
            CalenderEvent todoModel = eventArray.get(i);
            // A key mapped to null is treated like a missing key and gets a new list.
            if (eventHashMap.containsKey(todoModel.getStart_date_only()) && eventHashMap.get(todoModel.getStart_date_only()) != null) {
                ArrayList<CalenderEvent> arrayList = eventHashMap.get(todoModel.getStart_date_only());
                Objects.requireNonNull(arrayList);
                arrayList.add(todoModel);
            } else {
                ArrayList<CalenderEvent> arrayList = new ArrayList<>();
                arrayList.add(todoModel);
                eventHashMap.put(todoModel.getStart_date_only(), arrayList);
            }
        }
    }

    /**
     * The inherited isBaseOpen flag keeps a second tap from opening another screen. Rows whose
     * is_time_off_requests is empty under checkIdIsEmpty open the detail popup, whose cancel
     * clears the flag; other rows are turned into a LeadsActivity and opened in the edit screen.
     */
    public void editEvent(CalenderEvent eventDetails) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (BaseActivity.checkIdIsEmpty(eventDetails.getIs_time_off_requests())) {
                CrewEventDetailPopup customDialogClass = new CrewEventDetailPopup(activity, application.getDateFormat(), eventDetails);
                customDialogClass.setOnCancelListener(dialog -> isBaseOpen = false);
                customDialogClass.setOnCancelListener(dialog -> isBaseOpen = false);
                customDialogClass.show();
            } else {
                LeadsActivity leadsActivity = new LeadsActivity();
                leadsActivity.setLeads_activity_id(eventDetails.getId());
                leadsActivity.setTitle(eventDetails.getTitle());
                // project_id is used for both the type and its key name, and project_name becomes
                // the display name.
                leadsActivity.setType(eventDetails.getProject_id());
                leadsActivity.setType_keyname(eventDetails.getProject_id());
                leadsActivity.setType_displayname(eventDetails.getProject_name());
                leadsActivity.setConvert_date(eventDetails.getStart_date_only());
                leadsActivity.setConvert_time(eventDetails.getStart_time_only());
                leadsActivity.setConvert_end_date(eventDetails.getEnd_date_only());
                leadsActivity.setConvert_end_time(eventDetails.getEnd_time_only());
                leadsActivity.setNote(eventDetails.getNote());
                leadsActivity.setEmp_act_status(eventDetails.getEmp_act_status());
                editActivity(leadsActivity);
            }
        }
    }

    /**
     * Opens Emp_Add_activity in update and preview mode from the "emp" source, passing the
     * activity object and its ids as extras.
     */
    public void editActivity(LeadsActivity leadsActivity) {
        Intent intent = new Intent(activity, Emp_Add_activity.class);
        intent.putExtra("directory_id", leadsActivity.getAdded_user_id());
        intent.putExtra("id", leadsActivity.getLeads_activity_id());
        intent.putExtra("update", true);
        intent.putExtra("preview", true);
        intent.putExtra("from", "emp");
        intent.putExtra("data", leadsActivity);
        startActivity(intent);
    }

    /**
     * Turns the "groupby_date" object into a map sorted by the date its keys stand for.
     */
    public SortedMap<String, ArrayList<ScheduleEventComparator>> jsonToMap(JSONObject json) throws JSONException {
        return toMap(json);
    }

    /**
     * Array values become event lists via toList; a value that is not an array fails the ArrayList
     * cast, is caught, and its key is left out.
     */
    public SortedMap<String, ArrayList<ScheduleEventComparator>> toMap(JSONObject object) throws JSONException {
        HashMap<String, ArrayList<ScheduleEventComparator>> map = new HashMap<>();

        Iterator keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = (String) keysItr.next();
            Object value = object.get(key);

            try {
                if (value instanceof JSONArray) {
                    value = toList((JSONArray) value, key);
                }

                map.put(key, (ArrayList<ScheduleEventComparator>) value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return getSortedMap(map);
    }

    /**
     * Builds one event per array element; start_date_only comes from the map key, not from the
     * element. Elements whose emp_id is empty under checkIdIsEmpty are skipped, and since
     * getString throws on a missing key, an element missing any field except project_id is
     * dropped.
     */
    public List<ScheduleEventComparator> toList(JSONArray array, String key) throws JSONException {
        List<ScheduleEventComparator> list = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject object = new JSONObject(array.get(i).toString());
                if (!BaseActivity.checkIdIsEmpty(object.getString("emp_id"))) {
                    ScheduleEventComparator eventComparator = new ScheduleEventComparator(activity);
                    eventComparator.setTitle(object.getString("title"));
                    eventComparator.setFull_day(object.getString("full_day"));
                    eventComparator.setProject_name(object.getString("project_name"));
                    if (object.has("project_id"))
                        eventComparator.setProject_id(object.getString("project_id"));
                    eventComparator.setStart_date(object.getString("start_date"));
                    eventComparator.setStart_date_only(key);
                    eventComparator.setStart_time_only(object.getString("start_time_only"));
                    eventComparator.setEnd_date(object.getString("end_date"));
                    eventComparator.setEnd_date_only(object.getString("end_date_only"));
                    eventComparator.setEnd_time_only(object.getString("end_time_only"));
                    eventComparator.setId(object.getString("id"));
                    eventComparator.setEmpColor(object.getString("empColor"));
                    eventComparator.setAssignee_name(object.getString("assignee_name"));
                    eventComparator.setAssignee_initial(object.getString("assignee_initial"));
                    eventComparator.setPrj_address1(object.getString("prj_address1"));
                    eventComparator.setPrj_address2(object.getString("prj_address2"));
                    eventComparator.setPrj_city(object.getString("prj_city"));
                    eventComparator.setPrj_state(object.getString("prj_state"));
                    eventComparator.setPrj_zip(object.getString("prj_zip"));
                    eventComparator.setIs_time_off_requests(object.getString("is_time_off_requests"));
                    eventComparator.setNote(object.getString("note"));
                    eventComparator.setEmp_act_status(object.getString("emp_act_status"));
                    eventComparator.setEmp_act_status_name(object.getString("emp_act_status_name"));
                    eventComparator.setIsHeader("0");
                    list.add(eventComparator);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * Keys that parse to the same millisecond compare as equal, so putAll keeps one key and the
     * later list replaces the earlier one.
     */
    public SortedMap<String, ArrayList<ScheduleEventComparator>> getSortedMap(Map<String, ArrayList<ScheduleEventComparator>> eventHashMap) {
        // Keys are ordered by the date they represent
        SortedMap<String, ArrayList<ScheduleEventComparator>> treeMap = new TreeMap<>((o1, o2) ->
                Long.compare(ConstantData.getDateToMillis(application.getDateFormat(), o1),
                        ConstantData.getDateToMillis(application.getDateFormat(), o2)));

        // Add all the key-value pairs from the map to the TreeMap
        treeMap.putAll(eventHashMap);
        return treeMap;
    }

    /**
     * Section callback for the full list; it reads the eventArray field directly. An index out of
     * range is caught and reported as no section.
     */
    RecyclerSectionItemDecoration.SectionCallback sectionCallback = new RecyclerSectionItemDecoration.SectionCallback() {
        @Override
        public boolean isSection(int position) {
            boolean isSection;
            try {
                String header = eventArray.get(position).getStart_date_only();
                String previousheader = position == 0 ? eventArray.get(position).getStart_date_only() : eventArray.get(position - 1).getStart_date_only();
                isSection = position == 0 || !previousheader.equals(header);
                Log.e("CalenderActivity", "isSection() called with: position = [" + position + "] " +
                        isSection);
                return isSection;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public String getSectionHeader(int position) {
            return eventArray.get(position).getStart_date_only();
        }
    };

    /**
     * Builds a child transaction, lets setMainPane add the month view to it and commits; allowing
     * state loss avoids an exception when the commit comes after state was saved.
     */
    private void initFragments(long timeInMillis) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transition = fragmentManager.beginTransaction();
        setMainPane(transition, timeInMillis);
        transition.commitAllowingStateLoss();
    }

    /**
     * Always creates a new month-by-week view for initTime with this fragment passed in. With a
     * null transaction it builds and commits its own; otherwise the caller commits.
     */
    private void setMainPane(FragmentTransaction withTransition, long initTime) {
        FragmentManager fm = getChildFragmentManager();
        monthByWeekFragment = new MonthByWeekFragment(initTime, this);

        if (mCalendarToolbarHandler != null) {
            mCalendarToolbarHandler.setCurrentMainView();
        }
        refreshActionbarTitle(initTime);
        FragmentTransaction ft;
        boolean delayExec = false;
        if (withTransition == null) {
            delayExec = true;
            ft = fm.beginTransaction();
        } else {
            ft = withTransition;
        }

        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Replaces any month view already in the container, so month views do not stack up.
        ft.replace(R.id.fl_month_layout, monthByWeekFragment);

        if (delayExec) {
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Does nothing until the toolbar handler exists, which onViewCreated creates before
     * initFragments.
     */
    public void refreshActionbarTitle(long timeInMillis) {
        if (mCalendarToolbarHandler != null) {
            mCalendarToolbarHandler.setTime(timeInMillis);
        }
    }

    /**
     * monthByWeekFragment must already exist; initFragments creates it in onViewCreated before any
     * reply can reach this call.
     */
    private void setEventToCalendar(HashMap<Integer, ArrayList<CalenderEvent>> listHashMap) {
        monthByWeekFragment.setYearlyEventHashMap(listHashMap);
    }

    /**
     * Collects the CalenderEvent payloads of a tapped day, stamps each with the tapped date in the
     * application format as display text, sorts them and shows a bottom sheet titled in the "E dd
     * MMM, yyyy" pattern; a day without such events shows nothing.
     */
    public void onClickDay(ArrayList<Event> eventArrayList, Time time, long OnselectedDate) {
        ArrayList<CalenderEvent> todoList = new ArrayList<>();
        if (eventArrayList != null && !eventArrayList.isEmpty()) {
            for (int pos = 0; pos < eventArrayList.size(); pos++) {
                Event event = eventArrayList.get(pos);
                if (event.data instanceof CalenderEvent) {
                    String dataFormat = activity.application.getDateFormat();
                    String formattedDate = ConstantData.getMillisToDate(dataFormat, OnselectedDate);
                    CalenderEvent calender_event = (CalenderEvent) event.data;
                    // The display text is set on the event object itself, so anything else holding
                    // that object sees the new value.
                    calender_event.setDispay_text(formattedDate);
                    todoList.add(calender_event);
                }
            }
        }
        if (!todoList.isEmpty()) {
            String dateFormat = "E dd MMM, yyyy";
            String formattedDateString = ConstantData.getMillisToDate(dateFormat, OnselectedDate);
            Collections.sort(todoList, (calender_event, t1) -> {
                long startDateMillis;
                long endDateMillis;
                // Date plus time is used only when both rows have a start time; if either is
                // empty, both fall back to parsing their full start_date, so "08:00" against ""
                // compares full start dates.
                if (!calender_event.getStart_time_only().isEmpty() && !t1.getStart_time_only().isEmpty()) {
                    startDateMillis = ConstantData.getDateTimeToMillis(activity.application.getDateFormat(), calender_event.getStart_date_only() + " " +
                            calender_event.getStart_time_only());
                    endDateMillis = ConstantData.getDateTimeToMillis(activity.application.getDateFormat(), t1.getStart_date_only() + " " +
                            t1.getStart_time_only());
                } else {
                    startDateMillis = ConstantData.getDateTimeToMillisStaticFormat(calender_event.getStart_date());
                    endDateMillis = ConstantData.getDateTimeToMillisStaticFormat(t1.getStart_date());
                }
                return Long.compare(startDateMillis, endDateMillis);
            });
            CalendarEventBottomDialogFragment todoListCalenderPopup = new CalendarEventBottomDialogFragment(formattedDateString, todoList, this);
            todoListCalenderPopup.show(activity.getSupportFragmentManager(), "event");
        }
    }

    /**
     * Detaches the month view's event handler and clears the global reference so nothing keeps
     * pointing at the destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (monthByWeekFragment != null) {
            monthByWeekFragment.removeEventHandler();

        }
        ConstantData.crewScheduleFragment = null;
    }

    /**
     * Required by the base fragment; a global project change leaves this screen as it is.
     */
    @Override
    void onGlobalProjectChanged() {

    }
}
