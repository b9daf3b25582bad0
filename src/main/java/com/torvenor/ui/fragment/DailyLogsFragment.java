/*
 * Shows daily log records either as a searchable list loaded 25 rows per page, or as a month
 * calendar that lists the logs of the selected day. In list mode, getFilter takes the filter from
 * the application cache or from the server, and setData either reuses the rows cached under LIST
 * or calls getEmployeList. Scrolling to the bottom asks for the next page. In calendar mode,
 * getTimeCardForCalender fetches one month, caches it under the month's first date followed by
 * "daily_logs", marks days on the MonthPager, and narrows the list to the selected day. The tags
 * on calenderBtn and filterBtn hold the current mode and are read by many of the methods here:
 * calenderBtn "calendar" means the list is showing, and "list" means the calendar is showing.
 */
package com.torvenor.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.DailyLogsResponse;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.daily_logs.DailyLogsPreviewActivity;
import com.torvenor.ui.activity.daily_logs.EditDailyLogActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.filters.DLFilterDialogActivity;
import com.torvenor.ui.adapter.DailyLogCalenderAdapter;
import com.torvenor.ui.adapter.DailyLogsAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.CustomDayView;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.ItemDecorator;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.MonthPager;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyLogsFragment extends AbBaseFragment {
    /**
     * Key under which the active filter JSON is cached in the application. The key is public, so
     * code outside this fragment can use the same entry.
     */
    public static final String FILTER = "daily_logs_Filter";
    /**
     * Key under which the rows loaded so far in list mode are cached, so that setData can show
     * them again without a request.
     */
    private static final String LIST = "daily_logs_List";

    View view;
    public MainActivity activity;

    DailyLogsAdapter adapter;
    public FloatingActionButton arcMenuAndroid;
    ImageView videoplayBtn, filterBtn, cancelBtn;
    public LanguageEditText editSearch;
    RecyclerView recyclerView;
    CustomSwipeRefreshLayout refreshEmployee;
    private ImageView calenderBtn;
    LinearLayoutManager mLayoutManager;
    Modules menuModule;

    private LinearLayout ll_calender_view;
    private MonthPager monthPager;
    private RecyclerView rvToDoList;
    private TextView dateSelected;

    TextView txtDataNotFound, tv_bubble;

    /**
     * Scratch counters written only by the scroll listener to decide when the last row has come
     * into view.
     */
    int pastVisiblesItems;
    int visibleItemCount;
    int totalItemCount;

    /**
     * The active filter is always read from element 0. Each path that replaces it builds a new
     * list holding one object, and getEmployeList sends the whole list to the server.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();

    ProgressBar SearchProgerss;

    /**
     * Page number sent to get_daily_logs, where 0 is the first page. When a response arrives with
     * index still 0, both responses also use it as the cue to set up the view mode.
     */
    int index = 0;
    /**
     * Debounces server searches: searchResult reposts serachApiCall on this main-thread handler
     * after every keystroke.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    Gson gson = new Gson();
    Runnable serachApiCall = this::search;

    /**
     * Rows currently given to DailyLogsAdapter in list mode; page 0 replaces it and later pages
     * are appended to it.
     */
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * All records of the month shown in the calendar. Null means the month was found neither in
     * the cache nor in a finished response.
     */
    private ArrayList<ModelType> CURRENT_MONTH_TIME_CARD;
    private DailyLogCalenderAdapter dailyLogCalenderAdapter;
    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;
    private CalendarDate currentDate;
    private Calendar currentCalendar;
    private APIService mAPIService;
    /**
     * Gates next-page requests. getEmployeList clears it while a request runs, and a response
     * turns it back on only when the page came back full.
     */
    private boolean isPagination = true;
    /**
     * Controls whether rows and filter are written to the application cache. It takes the result
     * of BaseActivity.checkIsEmpty on the search box as text changes, and is set back to true by
     * filter results and resetFilter.
     */
    private boolean isSaveData = true;
    /**
     * When false, the next calendar-button click does not send the chosen view to the server.
     * getTimeCardForCalender clears it before its own performClick, and the click handler sets it
     * back to true.
     */
    private boolean isUpdateViewSetting = true;
    /**
     * Latest list request, kept so that filter() can cancel it before loading with a new filter.
     */
    private Call<DailyLogsResponse> currentCall;
    /**
     * The month is 1-based and is turned into Calendar's 0-based month by subtracting 1. For
     * example, month 4 sets April 1, the actual maximum day is 30, and the result reads 04/30/
     * followed by the year. getCurrentMonthTimeCardFilter uses it as the default end of the
     * calendar request.
     */
    private static String getLastDate(int month, int year) {
        Calendar calendar = CustomCalendar.getInstance();
        calendar.set(year, month - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, maxDay);
        Date lastDate = calendar.getTime();
        return new CustomDateFormat("MM/dd/yyyy").format(lastDate);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // When the context is not a MainActivity, the fragment falls back to
        // MainActivity.finalContex and casts that. The rest of the fragment calls activity methods
        // without checking for null.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    void onGlobalProjectChanged() {
        // With a module loaded, the project is blanked in the filter, the server is updated, and
        // MainActivity then reloads the module through menuClick. Without one, only the cached
        // filter is dropped and the current mode is reloaded.
        if (activity != null && menuModule != null) {
            try {
                filterData.get(0).put("project", "");
                filterData.get(0).put("project_names", "");
                CommonApisCalls.updateModuleFilters(activity, menuModule, filterData.get(0), response -> {
                    activity.menuClick(menuModule, false, null);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            removeFilter();
            refreshView();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API service is created once per fragment instance and is shared by the list request
        // and the calendar request.
        mAPIService = ConstantData.getAPIService(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root view.
        view = inflater.inflate(R.layout.daily_logs_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: setContent binds every view field, and setAllListener and
        // initAdapter then use those fields.
        setContent();
        setAllListener();
        initAdapter();
        editSearch.clearFocus();
        // The module supplies the search hint and the write permission. The add button shows only
        // when getCan_write() is "1", ignoring case.
        menuModule = activity.getModule("daily_logs");
        editSearch.setHintValue("Search for " + menuModule.getPlural_name());
        arcMenuAndroid.setVisibility(menuModule.getCan_write().equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
        // With a global project selected, a cached filter is dropped when its project list does
        // not contain that project id. For example, "12, 15" splits on commas with surrounding
        // spaces into 12 and 15, so a selected id of 7 removes the filter.
        if (activity.selectedProject != null) {
            if (application.hasFilterData(FILTER)) {
                JSONObject filter = application.getFilterData(FILTER);
                if (filter.has("project")) {
                    try {
                        if (!Arrays.asList(filter.getString("project").split("\\s*,\\s*")).contains(activity.selectedProject.getId())) {
                            removeFilter();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        // Custom fields are requested only when no filter is cached; the true argument and the
        // null callback are passed through to ApiCallHandler.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
        initCalendar();
        // Both containers stay hidden until a response or a mode switch decides which one to show.
        refreshEmployee.setVisibility(View.GONE);
        ll_calender_view.setVisibility(View.GONE);

        // With saved screen "list" and caching on, the filter starts as the default with the
        // selected project. Any cached filter is dropped when a project is selected, and getFilter
        // then loads one. With caching off, callFromDashBoard reloads page 0 directly.
        if (application.getDailyLogScreen().equalsIgnoreCase("list")) {
            if (isSaveData) {
                filterData = new ArrayList<>();
                filterData.add(getDefaultFilter(true));
                if (activity.selectedProject != null) {
                    removeFilter();
                }
                getFilter(false, false);
            } else {
                callFromDashBoard();
            }
        } else {
            // Any other saved screen, including "calendar" and empty, loads the month through
            // getFilter. When the saved screen is non-empty, the calendar UI appears at once with
            // filterBtn acting as reload. When it is empty, the first calendar response decides
            // the screen from the server's dailylog_view.
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false, true);
            filterBtn.setImageResource(R.drawable.filter_icon);
            filterBtn.setTag("filter");
            if (!application.getDailyLogScreen().isEmpty()) {
                refreshEmployee.setVisibility(View.GONE);
                ll_calender_view.setVisibility(View.VISIBLE);
                filterBtn.setImageResource(R.drawable.ic_reload);
                filterBtn.setTag("refresh");
                refreshEmployee.setVisibility(View.GONE);
                tv_bubble.setVisibility(View.GONE);
                ll_calender_view.setVisibility(View.VISIBLE);
                calenderBtn.setTag("list");
                calenderBtn.setImageResource(R.drawable.ic_list);
            }
        }
    }


    private void setAllListener() {
        // The add button opens the editor with no record attached.
        arcMenuAndroid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNewDailyLog();
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While the calendar is showing (tag "list"), typing only filters the day's rows
                // already held in DailyLogCalenderAdapter, and no request is made.
                if (calenderBtn.getTag().equals("list")) {
                    if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                        cancelBtn.setVisibility(View.VISIBLE);
                    } else {
                        cancelBtn.setVisibility(View.GONE);
                    }
                    if (dailyLogCalenderAdapter != null) {
                        dailyLogCalenderAdapter.search();
                    }
                } else {
                    // Tag 1 is set by resetFilter before it clears the text, so that clearing does
                    // not start a search. Any other tag is reset to 0 and a debounced server
                    // search is scheduled.
                    if (editSearch.getTag() == null || !editSearch.getTag().equals(1)) {
                        editSearch.setTag(0);
                        isSaveData = BaseActivity.checkIsEmpty(editSearch);
                        searchResult();
                    }
                    if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                        cancelBtn.setVisibility(View.VISIBLE);
                    } else {
                        cancelBtn.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The search key only hides the keyboard, because the text watcher has already scheduled
        // the request.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                BaseActivity.hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
    }

    private void openNewDailyLog() {
        // isBaseOpen blocks a second screen from opening on a repeated tap. Request code 71 is not
        // handled by onActivityResult here.
        if (!isBaseOpen) {
            isBaseOpen = true;
            // Clears the model held by the application before the editor opens; clickForEdit
            // stores the chosen record there instead.
            application.setModelType(null);
            Intent intent = new Intent(activity, EditDailyLogActivity.class);
            startActivityForResult(intent, 71);
        }
    }

    public void searchResult() {
        // Each keystroke cancels the pending run and posts a new one 1000 ms later. Typing "abc"
        // quickly therefore runs search once, one second after the last letter.
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000L);
    }

    /**
     * Stores the tapped record in the application for DailyLogsPreviewActivity to read, guarded by
     * the same isBaseOpen flag as the editor.
     */
    public void clickForEdit(DailyLogsData dailyLogsData, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.cleverTapEventTracking(menuModule, "View");
            application.setModelType(dailyLogsData);
            Intent intent = null;
            try {
                intent = new Intent(activity, DailyLogsPreviewActivity.class);
                startActivityForResult(intent, 71);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void getEmployeList() {

        // A small inline progress bar is used while the user is typing, and the full progress
        // dialog otherwise.
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // Cleared before sending, so that scroll events cannot start a second request for the same
        // page while this one runs.
        isPagination = false;
        // Requests 25 rows starting at page index, with the trimmed search text and the filter
        // list; the call is kept in currentCall so it can be cancelled.
        currentCall = mAPIService.get_daily_logs("get_daily_logs", application.getCompany_id(), application.getUser_id(), index, editSearch.getText().toString().trim(), filterData, 25);
        currentCall.enqueue(new Callback<DailyLogsResponse>() {
            @Override
            public void onResponse(Call<DailyLogsResponse> call, Response<DailyLogsResponse> response) {
                // Tag 0 lets the next text change start a search again after a reset.
                editSearch.setTag(0);

                stopprogressdialog();
                SearchProgerss.setVisibility(View.GONE);
                refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        try {
                            // The company date format from the response is stored both on the
                            // login settings and in the application. updateCalendarDataList and
                            // sortListToSelectedDate later parse arrival dates with it.
                            ContractorApplication.loginUserData.getData().getSettings().setDATE_FORMAT(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                            application.setDateFormat(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (application.getDailyLogScreen().equalsIgnoreCase("calendar")) {
                            refreshEmployee.setVisibility(View.GONE);
                            ll_calender_view.setVisibility(View.VISIBLE);
                        } else {
                            refreshEmployee.setVisibility(View.VISIBLE);
                            ll_calender_view.setVisibility(View.GONE);
                        }

                        // On the first page with saved screen "calendar", the tag is set to
                        // "calendar" and performClick runs the click handler, which switches to
                        // the calendar and loads the month.
                        if (index == 0) {
                            if (application.getDailyLogScreen().equalsIgnoreCase("calendar")) {
                                calenderBtn.setTag("calendar");
                                calenderBtn.performClick();
                            }
                        }
                        // After each successful page, the filter is cached when caching is on and
                        // the filter badge is recounted.
                        if (!filterData.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        // Page 0 replaces the rows; later pages extend them.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            // Later pages are appended to the cached list, or to the rows shown
                            // when nothing is cached because isSaveData is false.
                            ArrayList<ModelType> list = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.addAll(response.body().getData());
                            recordList = list;
                        }
                        saveListLocal();
                        // With rows, setData takes the freshly cached list, or the in-memory rows
                        // when caching is off, shows them, and recomputes index through
                        // setPageIndex.
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }
                        // Runs after setData and overrides what setPageIndex decided. A page of 25
                        // rows allows another request; 24 rows ends paging.
                        isPagination = response.body().getData().size() >= 25;
                    } else {
                        isPagination = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<DailyLogsResponse> call, Throwable t) {
                // A cancelled call comes from filter(), which has already started a new request,
                // so the progress state is left to that request.
                if (call.isCanceled()) {
                    return;
                }
                editSearch.setTag(0);

                refreshEmployee.refreshComplete();
                SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                isPagination = false;
                ContractorApplication.showErrorToast(getActivity(), t);

            }
        });

    }

    private void setContent() {
        editSearch = view.findViewById(R.id.editSearch);
        arcMenuAndroid = view.findViewById(R.id.btn_arc_add_dl);
        txtDataNotFound = view.findViewById(R.id.txtDataNotFound);
        tv_bubble = view.findViewById(R.id.tv_bubble);
        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        videoplayBtn = view.findViewById(R.id.videoplayBtn);
        // The video button drops search focus before opening the module's video links from
        // menuModule.
        videoplayBtn.setOnClickListener(v -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(v.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        recyclerView = view.findViewById(R.id.employeeList);
        filterBtn = view.findViewById(R.id.filterBtn);
        refreshEmployee = view.findViewById(R.id.refreshEmployee);
        calenderBtn = view.findViewById(R.id.calenderBtn);
        dateSelected = view.findViewById(R.id.dateSelected);
        monthPager = view.findViewById(R.id.calendar_view);
        // Fixes the month grid at 230 dp, converted to pixels for this screen.
        monthPager.setViewHeight(Utils.dpi2px(activity, 230.0F));
        ll_calender_view = view.findViewById(R.id.ll_calender_view);
        rvToDoList = view.findViewById(R.id.list);
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        // A pull to refresh goes through swipeRefreshView, which reloads the filter and page 0.
        refreshEmployee.setOnRefreshListener(this::swipeRefreshView);

        cancelBtn.setOnClickListener(v -> {
            editSearch.setText("");
            // Focus and keyboard are requested on the next frame, after clearing the text has
            // passed through the text watcher.
            editSearch.post(() -> {
                editSearch.requestFocus();
                showKeyboard(editSearch);
            });
        });

        // Toggles between list and calendar. A non-empty search box is cleared first, which passes
        // through the text watcher. Tag "calendar" means the user is switching into the calendar.
        calenderBtn.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (!BaseActivity.checkIsEmpty(editSearch)) {
                editSearch.setText("");
            }
            if (calenderBtn.getTag().equals("calendar")) {

                filterBtn.setImageResource(R.drawable.ic_reload);
                filterBtn.setTag("refresh");

                refreshEmployee.setVisibility(View.GONE);
                tv_bubble.setVisibility(View.GONE);
                ll_calender_view.setVisibility(View.VISIBLE);

                calenderBtn.setTag("list");
                calenderBtn.setImageResource(R.drawable.ic_list);
                // The tag has just become "list", so "calendar" is saved as the screen.
                application.setDailyLogScreen(calenderBtn.getTag().equals("list") ? "calendar" : "list");

                // The month cache key is the first day of the month plus "daily_logs", for example
                // "04/01/" and the year followed by daily_logs. A missing entry triggers a
                // request; otherwise the cached month is drawn at once.
                CURRENT_MONTH_TIME_CARD = (application.getArrayListCache(getStartDate() + "daily_logs"));
                if (CURRENT_MONTH_TIME_CARD == null) {
                    startprogressdialog();
                    getTimeCardForCalender();
                } else {
                    updateCalendarDataList();
                }
            } else {
                // Switching back to the list restores the filter icon and reloads the filter and
                // rows the same way onViewCreated does.
                filterBtn.setImageResource(R.drawable.filter_icon);
                filterBtn.setTag("filter");

                calenderBtn.setTag("calendar");
                calenderBtn.setImageResource(R.drawable.ic_calender);

                refreshEmployee.setVisibility(View.VISIBLE);
                ll_calender_view.setVisibility(View.GONE);
                application.setDailyLogScreen(calenderBtn.getTag().equals("list") ? "calendar" : "list");

                if (isSaveData) {
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));
                    getFilter(false, false);
                } else {
                    callFromDashBoard();
                }

            }
            // Sends the chosen view to the server unless this click was made by
            // getTimeCardForCalender.
            if (isUpdateViewSetting) {
                updateTimCardView();
            }
            isUpdateViewSetting = true;
        });
        // In calendar mode (tag "refresh") the button refetches the current month. In list mode it
        // opens the filter dialog with the current filter as a JSON string, and the result returns
        // as request 909.
        filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (filterBtn.getTag() != null && filterBtn.getTag().equals("refresh")) {
                startprogressdialog();
                getTimeCardForCalender();
            } else {
                Intent intent = new Intent(activity, DLFilterDialogActivity.class);
                intent.putExtra("title", menuModule.getPlural_name());
                try {
                    intent.putExtra("filter", filterData.get(0).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 909);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. For example, 10 visible rows starting at
                // position 15 of 25 give 25 ≥ 25, so the next page is requested if paging is
                // allowed.
                if (dy > 0) {
                    removeSearchFocus();
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        if (isPagination) {
                            getEmployeList();
                        }
                    }
                }
            }
        });

    }

    public void refreshView() {
        removeAllSaveData();
        // Tag "calendar" means the list is showing: it reloads page 0 and drops the cached month
        // for the current date. Otherwise the month is refetched.
        if (calenderBtn.getTag().equals("calendar")) {
            recordList = new ArrayList<>();
            index = 0;
            getEmployeList();
            application.removeDataList(getStartDate() + "daily_logs");
        } else {
            startprogressdialog();
            getTimeCardForCalender();
        }
    }

    private void getFilter(boolean isSwipeRefresh, boolean isCalendarView) {
        // A cached filter is used as is, and setData may then show cached rows without a request.
        // Otherwise the filter comes from the server, with the default filter used when parsing
        // fails, success is not "1", data is missing, or the call errors.
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            if (isCalendarView) {
                CURRENT_MONTH_TIME_CARD = (application.getArrayListCache(getStartDate() + "daily_logs"));
                startprogressdialog();
                getTimeCardForCalender();
            } else {
                setData();
            }
        } else {
            if (editSearch.hasFocus()) {
                SearchProgerss.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
            }
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String response) {
                    FilterResponse filterResponse = null;
                    try {
                        filterResponse = new Gson().fromJson(response, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (filterResponse != null && filterResponse.getSuccess().equalsIgnoreCase("1") && filterResponse.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(filterResponse.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    // Clearing the cached rows makes setData request page 0 with the new filter
                    // instead of showing rows loaded under an older one.
                    removeAllSaveData();

                    if (isCalendarView) {
                        CURRENT_MONTH_TIME_CARD = (application.getArrayListCache(getStartDate() + "daily_logs"));
                        startprogressdialog();
                        getTimeCardForCalender();
                    } else {
                        setData();
                    }
                }

                @Override
                public void onError(String response) {
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));

                    updateBubble(filterData.get(0));
                    removeAllSaveData();

                    if (isCalendarView) {
                        CURRENT_MONTH_TIME_CARD = (application.getArrayListCache(getStartDate() + "daily_logs"));
                        startprogressdialog();
                        getTimeCardForCalender();
                    } else {
                        setData();
                    }
                }
            });
        }
    }

    private void initAdapter() {
        // The adapter object outlives view recreation. The layout manager is rebuilt because the
        // RecyclerView is new each time.
        if (adapter == null) {
            adapter = new DailyLogsAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setAdapter(adapter);
    }

    private void setData() {
        // Cache first: cached rows are copied in and shown, and the next page index is derived
        // without a request. When the cache is empty and caching is on, page 0 is fetched. With
        // caching off, whatever recordList holds is shown as is.
        ArrayList<ModelType> tempList = getCurrentTabList();
        if (tempList == null || tempList.isEmpty()) {
            if (!isSaveData) {
                recyclerView.scrollToPosition(0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }
        } else {
            recordList = new ArrayList<>();
            recordList.addAll(tempList);
            recyclerView.scrollToPosition(0);
            updateRecord();
            setPageIndex();
        }

    }

    private void search() {
        // Each search starts over with empty rows and an empty cache, so page 0 is requested with
        // the new text.
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    // Pages hold 25 records each
    private void setPageIndex() {
        // Derives the next page from the row count. 0 gives 0; 10 gives 0 and ends paging; 25
        // gives 1; 50 gives 2; 60 gives 2 and ends paging, because 60 % 25 = 10 means the last
        // page was short.
        if (recordList.isEmpty()) {
            index = 0;
        } else if (recordList.size() < 25) {
            index = 0;
            isPagination = false;
        } else if (recordList.size() == 25) {
            index = 1;
        } else {
            index = recordList.size() / 25;
            if (recordList.size() % 25 != 0) {
                isPagination = false;
            }
        }
    }

    private void removeFilter() {
        application.removeFilter(FILTER);
    }

    private void removeSaveList() {
        application.removeDataList(LIST);
    }

    /**
     * Clears only the cached rows; the cached filter under FILTER is kept.
     */
    private void removeAllSaveData() {
        removeSaveList();
    }

    private void updateRecord() {
        // Hands recordList to the adapter and switches between the list and the not-found text. It
        // then picks the container from the saved screen, treating an empty value as list, and
        // ends both the pull-to-refresh and the progress dialog.
        if (adapter != null) {
            adapter.doRefresh(recordList);
        }
        if (!recordList.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            txtDataNotFound.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            txtDataNotFound.setVisibility(View.VISIBLE);
        }

        if (!application.getDailyLogScreen().isEmpty()) {
            if (application.getDailyLogScreen().equalsIgnoreCase("list")) {

                refreshEmployee.setVisibility(View.VISIBLE);
                ll_calender_view.setVisibility(View.GONE);
            } else {

                refreshEmployee.setVisibility(View.GONE);
                ll_calender_view.setVisibility(View.VISIBLE);
            }
        } else {

            refreshEmployee.setVisibility(View.VISIBLE);
            ll_calender_view.setVisibility(View.GONE);
        }
        try {
            refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public JSONObject getDefaultFilter(boolean isSave) {
        JSONObject defaultFilter = new JSONObject();
        try {
            // With isSave false, or with no selected project, the project fields are blank.
            // resetFilter uses false when it reports the reset to the activity. A module_status of
            // "0" is what updateBubble treats as unset.
            if (!isSave || activity.selectedProject == null) {
                defaultFilter.put("project", "");
                defaultFilter.put("project_names", "");
            } else {
                defaultFilter.put("project", activity.selectedProject.getId());
                defaultFilter.put("project_names", activity.selectedProject.getProject_name());
            }
            defaultFilter.put("start_date", "");
            defaultFilter.put("end_date", "");
            defaultFilter.put("directory", "");
            defaultFilter.put("module_status", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultFilter;
    }

    private ArrayList<ModelType> getCurrentTabList() {
        // Returns whatever the application holds under LIST; setData and getEmployeList handle a
        // null result.
        return application.getArrayListCache(LIST);
    }

    public void updateFilterDrawer(JSONObject filter) {
        updateBubble(filter);
    }

    public void updateBubble(JSONObject filter) {
        try {
            int size = 0;
            // Counts the filter fields that are set. For example, a project id, a start date, an
            // empty end date and module_status "0" give a badge of 2.
            if (filter.has("project") && !BaseActivity.checkIdIsEmpty(filter.getString("project"))) {
                size = size + 1;
            }
            if (filter.has("directory") && !filter.getString("directory").isEmpty()) {
                size = size + 1;
            }
            if (filter.has("start_date") && !filter.getString("start_date").isEmpty()) {
                size = size + 1;
            }
            if (filter.has("end_date") && !filter.getString("end_date").isEmpty()) {
                size = size + 1;
            }

            if (filter.has("module_status") && !filter.getString("module_status").equalsIgnoreCase("0")) {
                size = size + 1;
            }

            // The badge shows only in list mode, where filterBtn's tag is not "refresh", and only
            // when at least one field counts.
            if (filterBtn.getTag() != null && !filterBtn.getTag().equals("refresh")) {
                tv_bubble.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
            } else {
                tv_bubble.setVisibility(View.GONE);
            }
            tv_bubble.setText(String.valueOf(size));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void swipeRefreshView() {
        // With caching on, the cached filter is dropped, so getFilter asks the server for it again
        // before loading page 0.
        if (isSaveData) {
            recordList = new ArrayList<>();
            index = 0;
            application.removeFilter(FILTER);
            getFilter(true, false);
        } else {
            callFromDashBoard();
        }
    }

    public void filter() {

        // Abandons a list request still in flight, so its reply cannot overwrite the list built
        // for the new filter.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        // The list and cache are then emptied, so setData requests page 0 with the current
        // filterData.
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        if (editSearch.hasFocus()) {
            // Posted so that clearing focus and hiding the keyboard happen after the current input
            // event is handled.
            editSearch.post(() -> {
                editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    private void saveListLocal() {
        // Nothing is written while caching is off, which leaves the LIST entry as
        // removeAllSaveData left it.
        if (isSaveData) {
            application.saveArrayListCache(LIST, recordList);
        }
    }

    private void saveFilterLocal() {
        if (isSaveData) {
            if (!filterData.isEmpty()) {
                application.saveFilterCache(FILTER, filterData.get(0));
            }
        }
    }

    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
    }

    private void callFromDashBoard() {
        // Reloads from page 0 and clears the cached rows first, so nothing from an earlier filter
        // or search is shown.
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();

    }

    public void resetFilter() {
        // Tag 1 stops the text watcher from searching when the text is cleared. filter() then
        // loads page 0 with the default filter, and the activity is told about a filter with no
        // project.
        setDefaultFilter();
        editSearch.setTag(1);
        editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    private void initCalendar() {
        // The date and the listener are set first because the CalendarViewAdapter constructor
        // receives onSelectDateListener; weeks start on Sunday and no days are marked yet.
        initCurrentDate();
        initListener();
        CustomDayView dayView = new CustomDayView(activity, R.layout.custom_day2);
        calendarAdapter = new CalendarViewAdapter(
                activity,
                onSelectDateListener,
                CalendarAttr.CalendarType.MONTH,
                CalendarAttr.WeekArrayType.Sunday, dayView, false);

        // Each change of calendar type scrolls the day list back to the top.
        calendarAdapter.setOnCalendarTypeChangedListener(type -> rvToDoList.scrollToPosition(0));
        calendarAdapter.setMarkData(new HashMap<>());

        initMonthPager();
    }

    private void initCurrentDate() {
        // Starts on today; the header shows the month name and year using the "MMMM yyyy" pattern.
        currentDate = new CalendarDate();
        currentCalendar = Calendar.getInstance(TimeZone.getDefault());
        try {
            String finalDate = currentDate.getMonth() + "/" + currentDate.getDay() + "/" + currentDate.getYear();
            dateSelected.setText(ConstantData.dateModifiy(finalDate, "MM/dd/yyyy", "MMMM yyyy", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        try {
            onSelectDateListener = new OnSelectDateListener() {
                @Override
                public void onSelectDate(CalendarDate date) {
                    currentDate = date;
                    try {
                        String finalDate = currentDate.getMonth() + "/" + currentDate.getDay() + "/" + currentDate.getYear();
                        dateSelected.setText(ConstantData.dateModifiy(finalDate, "MM/dd/yyyy", "MMMM yyyy", 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CURRENT_MONTH_TIME_CARD = (application.getArrayListCache(getStartDate() + "daily_logs"));
                    if (CURRENT_MONTH_TIME_CARD != null) {
                        updateList(sortListToSelectedDate());
                    } else {
                        startprogressdialog();
                        getTimeCardForCalender();
                    }
                }

                @Override
                public void onSelectOtherMonth(int offset) {
                    // Taps on a day from a neighbouring month move the pager by the given offset.
                    monthPager.selectOtherMonth(offset);

                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        calendarAdapter.setMarkData(new HashMap<>());
        // MonthPager.CURRENT_DAY_INDEX is static, so it is shared across instances; the pager
        // starts at page 1000 when it is still 0.
        if (MonthPager.CURRENT_DAY_INDEX == 0) {
            MonthPager.CURRENT_DAY_INDEX = 1000;
        }
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Pages fade as they slide: the centred page has alpha 1, and a page half a width away has
        // alpha sqrt(0.5), about 0.71.
        monthPager.setPageTransformer(false, (page, position) -> page.setAlpha(
                (float) Math.sqrt(1 - Math.abs(position))));

        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    ArrayList<com.ldf.calendar.view.Calendar> pagers = calendarAdapter.getPagers();
                    // The adapter reuses a fixed set of pagers, so position modulo their count
                    // picks the pager whose seed date becomes the selected date.
                    if (pagers.get(position % pagers.size()) != null) {
                        startprogressdialog();
                        currentDate = pagers.get(position % pagers.size()).getSeedDate();
                        try {
                            String finalDate = currentDate.getMonth() + "/" + currentDate.getDay() + "/" + currentDate.getYear();
                            dateSelected.setText(ConstantData.dateModifiy(finalDate, "MM/dd/yyyy", "MMMM yyyy", 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // currentCalendar is read only by getStartDate, for the actual minimum day
                        // of the month.
                        currentCalendar.set(Calendar.DAY_OF_MONTH, currentDate.getDay());
                        currentCalendar.set(Calendar.MONTH, currentDate.getMonth());
                        currentCalendar.set(Calendar.YEAR, currentDate.getYear());
                        // A month seen before is redrawn from the cache; otherwise it is fetched.
                        // The progress dialog started above is closed by either path.
                        CURRENT_MONTH_TIME_CARD = (application.getArrayListCache(getStartDate() + "daily_logs"));
                        if (CURRENT_MONTH_TIME_CARD == null) {
                            getTimeCardForCalender();
                        } else {
                            updateCalendarDataList();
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

    private String getStartDate() {
        // Returns an empty string until a date exists. Otherwise it pads month and day to two
        // digits, so month 4 gives "04/01/" and the year, because the minimum day is 1.
        String beginDate = "";
        if (currentDate != null) {
            int day = currentCalendar.getActualMinimum(Calendar.DAY_OF_MONTH);
            beginDate = String.format("%02d/%02d/%d", currentDate.getMonth(), day, currentDate.getYear());
        }
        return beginDate;
    }

    private String getSelectedDate() {
        // Same padded form as getStartDate but with the selected day; sortListToSelectedDate
        // parses it.
        return String.format("%02d/%02d/%d", currentDate.getMonth(), currentDate.getDay(), currentDate.getYear());
    }

    private ArrayList<JsonObject> getCurrentMonthTimeCardFilter() {
        // Defaults to the whole month shown. Project and directory come from the active filter,
        // and a non-empty start_date or end_date in that filter overrides the month bounds.
        ArrayList<JsonObject> filter = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("start_date", "");
        jsonObject.addProperty("end_date", "");
        jsonObject.addProperty("directory", "");
        jsonObject.addProperty("project", "");
        if (currentDate != null) {
            String lastDate = getLastDate(currentDate.getMonth(), currentDate.getYear());
            jsonObject.addProperty("start_date", getStartDate());
            jsonObject.addProperty("end_date", lastDate);
        }
        if (!filterData.isEmpty()) {
            try {
                jsonObject.addProperty("project", filterData.get(0).getString("project"));
                jsonObject.addProperty("directory", filterData.get(0).getString("directory"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (!filterData.get(0).getString("start_date").isEmpty()) {
                    jsonObject.addProperty("start_date", filterData.get(0).getString("start_date"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (!filterData.get(0).getString("end_date").isEmpty()) {
                    jsonObject.addProperty("end_date", filterData.get(0).getString("end_date"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        filter.add(jsonObject);
        return filter;
    }

    private void getTimeCardForCalender() {
        // The month key is captured before the request so the reply can be matched to the month it
        // was asked for.
        final String monthKey = getStartDate() + "daily_logs";
        Call<DailyLogsResponse> call = mAPIService.get_daily_logs_calender("get_daily_logs", application.getCompany_id(), application.getUser_id(), getCurrentMonthTimeCardFilter());
        call.enqueue(new Callback<DailyLogsResponse>() {
            @Override
            public void onResponse(Call<DailyLogsResponse> call, Response<DailyLogsResponse> response) {

                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // The first reply, made while no screen is saved yet, adopts the server's
                        // dailylog_view as the screen.
                        if (application.getDailyLogScreen().isEmpty()) {
                            application.setDailyLogScreen(response.body().getDailylog_view());
                        }
                        // When the user has moved to another month before the reply arrives, it is
                        // dropped without being cached or drawn.
                        if (!monthKey.equals(getStartDate() + "daily_logs")) {
                            return;
                        }
                        CURRENT_MONTH_TIME_CARD = new ArrayList<>();
                        CURRENT_MONTH_TIME_CARD.addAll(response.body().getData());
                        // The cache key is the month the request was made for, so switching back
                        // to this month later reuses the list without a request.
                        application.saveArrayListCache(monthKey, CURRENT_MONTH_TIME_CARD);
                        updateCalendarDataList();

                        if (application.getDailyLogScreen().equalsIgnoreCase("list")) {
                            refreshEmployee.setVisibility(View.VISIBLE);
                            ll_calender_view.setVisibility(View.GONE);
                        } else {
                            refreshEmployee.setVisibility(View.GONE);
                            ll_calender_view.setVisibility(View.VISIBLE);
                        }

                        // On index 0 with saved screen "list", a click on calenderBtn with tag
                        // "list" switches to the list without sending the view back to the server.
                        // Otherwise the calendar controls are set directly.
                        if (index == 0) {
                            if (application.getDailyLogScreen().equalsIgnoreCase("list")) {
                                calenderBtn.setTag("list");
                                isUpdateViewSetting = false;
                                calenderBtn.performClick();
                            } else {

                                filterBtn.setImageResource(R.drawable.ic_reload);
                                tv_bubble.setVisibility(View.GONE);
                                filterBtn.setTag("refresh");

                                calenderBtn.setTag("list");
                                calenderBtn.setImageResource(R.drawable.ic_list);
                            }
                        }
                    } else {
                        // An unsuccessful reply closes the progress dialog and shows the server's
                        // message.
                        stopprogressdialog();
                        ContractorApplication.showToast(activity, response.body().getMessage(), true);
                    }
                } else {
                    stopprogressdialog();
                }
            }

            @Override
            public void onFailure(Call<DailyLogsResponse> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(getActivity(), t);

            }
        });
    }

    private void updateCalendarDataList() {
        // Only records whose getModelType() is 15 are marked. Each arrival date is parsed with the
        // company format, and a failed parse leaves 0 ms. A day gets "0" when
        // Calendarfragment.isOutDated reports it as past, and "1" otherwise.
        HashMap<String, String> markData = new HashMap<>();
        for (int i = 0; i < CURRENT_MONTH_TIME_CARD.size(); i++) {
            if (CURRENT_MONTH_TIME_CARD.get(i).getModelType() == 15) {
                DailyLogsData dailyLogsData = (DailyLogsData) CURRENT_MONTH_TIME_CARD.get(i);
                SimpleDateFormat f = new CustomDateFormat(application.getDateFormat());
                long d = 0;
                try {
                    Date date = f.parse(dailyLogsData.getArrival_date());
                    if (date != null) {
                        d = date.getTime();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                long milliseconds = d;
                String currentDate = Calendarfragment.getDate(milliseconds);
                boolean isOldDate = Calendarfragment.isOutDated(currentDate);
                if (isOldDate) {
                    markData.put(currentDate, "0");
                } else {
                    markData.put(currentDate, "1");
                }
            }
        }
        calendarAdapter.setMarkData(markData);

        // Sorts the month by arrival time in PST in ascending order; a comparison that fails to
        // cast or parse returns 0.
        Collections.sort(CURRENT_MONTH_TIME_CARD, (first, second) -> {
            int i = 0;
            try {
                DailyLogsData D1 = (DailyLogsData) first;
                DailyLogsData D2 = (DailyLogsData) second;
                return Long.compare(ConstantData.getDateTimeToMillisStaticFormat(D1.getArrival_date_in_PST()), ConstantData.getDateTimeToMillisStaticFormat(D2.getArrival_date_in_PST()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return i;
        });
        ArrayList<ModelType> dailyLoags = sortListToSelectedDate();
        updateList(dailyLoags);
        // The progress dialog and the calendar redraw for the selected date wait 1000 ms after the
        // list update.
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = () -> {
            stopprogressdialog();
            calendarAdapter.notifyDataChanged(currentDate);
        };
        handler.postDelayed(runnable, 1000);
    }

    private ArrayList<ModelType> sortListToSelectedDate() {
        // Filters rather than sorts: it keeps the records whose arrival date, parsed with the
        // company format, gives the same milliseconds as the selected date parsed as MM/dd/yyyy.
        long milisecond = ConstantData.getDateToMillis("MM/dd/yyyy", getSelectedDate());
        ArrayList<ModelType> list = new ArrayList<>();
        for (int i = 0; i < CURRENT_MONTH_TIME_CARD.size(); i++) {
            DailyLogsData dailyLogsData = (DailyLogsData) CURRENT_MONTH_TIME_CARD.get(i);
            long miliseconds = ConstantData.getDateToMillis(application.getDateFormat(), dailyLogsData.getArrival_date());
            if (miliseconds == milisecond) {
                list.add(dailyLogsData);
            }
        }
        return list;
    }

    private void updateList(ArrayList<ModelType> dailyLoags) {
        // The adapter, decoration and layout are set up once; a tap on a row opens the preview
        // through clickForEdit.
        if (dailyLogCalenderAdapter == null) {
            dailyLogCalenderAdapter = new DailyLogCalenderAdapter(DailyLogsFragment.this);
            rvToDoList.setAdapter(dailyLogCalenderAdapter);
            rvToDoList.setNestedScrollingEnabled(true);
            rvToDoList.addItemDecoration(new ItemDecorator(activity, false));
            rvToDoList.setLayoutManager(new LinearLayoutManager(activity));
            dailyLogCalenderAdapter.setClickListener((action, pos) -> clickForEdit(action, 0));
        }
        // With search text present, the day's rows are set without a full refresh and then
        // searched, so the typed filter stays applied.
        if (BaseActivity.checkIsEmpty(editSearch)) {
            dailyLogCalenderAdapter.doRefresh(dailyLoags);
        } else {
            dailyLogCalenderAdapter.setDataOnly(dailyLoags);
            dailyLogCalenderAdapter.search();
        }
    }


    private void updateTimCardView() {
        // Sends "calendar" when the tag is "list", matching the value stored by setDailyLogScreen
        // in the click handler.
        CommonApisCalls.updateDailyLogsView(activity, calenderBtn.getTag().equals("list") ? "calendar" : "list", s -> {
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 909 comes from the filter dialog. RESULT_OK with a filter string replaces the
        // filter, tells the activity and reloads page 0. Result code 1 resets to the default
        // filter.
        if (requestCode == 909) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String filter = data.getStringExtra("filter");
                try {
                    filterData.clear();
                    filterData.add(new JSONObject(filter));
                    activity.updateFilter(menuModule, filterData.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isSaveData = true;
                filter();
            } else if (resultCode == 1) {
                resetFilter();
            }
        }
    }

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // After a new log is added, clearing the search text starts a fresh search through the
        // text watcher. After a refresh or a delete event, the current mode is reloaded.
        if (event.getType().equalsIgnoreCase("ADDEDdaily_logs")) {
            editSearch.setText("");
        } else if (event.getType().equalsIgnoreCase("refreshDailyLogs") || event.getType().equalsIgnoreCase("deletedailylogs")) {
            refreshView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is checked first because onStart runs on every return to the screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A search still waiting on the handler is removed so it cannot run after the fragment is
        // destroyed.
        searchCall.removeCallbacks(serachApiCall);
        EventBus.getDefault().unregister(this);
    }


}
