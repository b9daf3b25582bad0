/*
 * Shows daily logs either as a paged, searchable list or as a month calendar, and switches between
 * them with calenderBtn. That button's tag names the view it will open: "calendar" while the list
 * is shown, "list" while the calendar is shown. List rows come from get_daily_logs in pages of 25,
 * driven by index, the search text and filterData. When isSaveData is set, the rows and the filter
 * are cached in the application under LIST and FILTER, so setData can show them again without a
 * request. Calendar data comes from get_daily_logs_calender for the whole visible month, is cached
 * under the month's start date plus "daily_logs", marked on the calendar and narrowed to the
 * selected day. Filter-dialog results, swipe refresh and EventBus events lead back into filter(),
 * refreshView() or getFilter(), which reset the list state before reloading.
 */
package com.torvenor.fragment;

import android.annotation.SuppressLint;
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
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.ItemDecorator;
import com.torvenor.custom_widget.LanguageEditText;
import com.torvenor.daily_logs.DailyLogCalenderAdapter;
import com.torvenor.daily_logs.DailyLogsAdapter;
import com.torvenor.daily_logs.DailyLogsPreviewActivity;
import com.torvenor.daily_logs.EditDailyLogActivity;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.filters.DLFilterDialogActivity;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.DailyLogsResponse;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.CustomDayView;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.MonthPager;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;
import com.sa90.materialarcmenu.ArcMenu;
import com.sa90.materialarcmenu.StateChangeListener;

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

/**
 * Hosted by MainActivity. It relies on application and isBaseOpen, which come from AbBaseFragment.
 */
public class DailyLogsFragment extends AbBaseFragment {

    // ===========================================================
    // Constants
    // ===========================================================
    public static final String FILTER = "daily_logs_Filter";
    /**
     * Application cache key for recordList. saveListLocal writes it, getCurrentTabList reads it,
     * and removeSaveList clears it.
     */
    private static final String LIST = "daily_logs_List";

    // ===========================================================
    // Fields
    // ===========================================================
    public MainActivity activity;
    RecyclerView recyclerView;
    ImageView filterBtn;
    CustomSwipeRefreshLayout refreshEmployee;
    ProgressBar SearchProgerss;
    ImageView cancelBtn, videoplayBtn;
    TextView txtDataNotFound, tv_bubble;
    public LanguageEditText editSearch;
    public ArcMenu arcMenuAndroid;
    /**
     * Written only by the list's scroll listener, to decide when the last row has come into view.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    LinearLayoutManager mLayoutManager;
    DailyLogsAdapter adapter;
    /**
     * Every assignment in this class leaves exactly one JSON filter in this list, and the code
     * reads it at index 0.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    /**
     * Page number sent with each list request. setPageIndex derives it from recordList's size;
     * refreshes and dashboard reloads reset it to 0.
     */
    int index = 0;
    /**
     * Main-thread handler used only to delay serachApiCall, so that typing is debounced.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    Gson gson = new Gson();
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Lets the scroll listener request more rows. getEmployeList clears it while a request is in
     * flight and sets it from the size of the returned page.
     */
    private boolean isPagination = true;
    /**
     * When true, the list and filter are written to the application cache. The search watcher sets
     * it from BaseActivity.checkIsEmpty on the search box, so a search result is not cached as the
     * default list.
     */
    private boolean isSaveData = true;
    Modules menuModule;
    /**
     * Latest list request, kept so that filter() can cancel it before reloading.
     */
    private Call<DailyLogsResponse> currentCall;
    View view;
    private MonthPager monthPager;
    private RecyclerView rvToDoList;
    private TextView dateSelected;
    private ImageView calenderBtn;
    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;
    private CalendarDate currentDate;
    private LinearLayout ll_calender_view;
    private APIService mAPIService;
    private Calendar currentCalendar;
    private DailyLogCalenderAdapter dailyLogCalenderAdapter;
    /**
     * Logs for the month the calendar shows, either read from the cache keyed by getStartDate() +
     * "daily_logs" or freshly fetched.
     */
    private ArrayList<ModelType> CURRENT_MONTH_TIME_CARD;
    /**
     * Cleared only before a programmatic calenderBtn click in getTimeCardForCalender, so that
     * click does not send the view preference to the server; the click handler sets it back to
     * true.
     */
    private boolean isUpdateViewSetting = true;

    /**
     * Posted through searchCall after a delay; runs search() on the main thread.
     */
    Runnable serachApiCall = () -> DailyLogsFragment.this.search();

    // ===========================================================
    // Methods
    // ===========================================================
    private static String getLastDate(int month, int year) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, 1);
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        Date time = cal.getTime();
        SimpleDateFormat serverDateFormat = new CustomDateFormat("MM/dd/yyyy");
        return serverDateFormat.format(time);
    }

    /**
     * Takes the hosting MainActivity from the context. When the context is another type, it falls
     * back to the static MainActivity.finalContex, cast the same way.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    /**
     * With a loaded module, the activity re-opens the module through menuClick. Otherwise the
     * saved filter is dropped and the current view reloads.
     */
    @Override
    void onGlobalProjectChanged() {
        if (activity != null && menuModule !=null){
            activity.menuClick(menuModule, false, null);
        } else {
            removeFilter();
            refreshView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once per fragment instance and used by both the list and the calendar requests.
        mAPIService = ConstantData.getAPIService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is kept in the view field, because setContent finds every widget
        // through it.
        view = inflater.inflate(R.layout.daily_logs_fragment, null);
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle
            savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be looked up before listeners and the adapter are attached to them, so this
        // order is required.
        setContent();
        setAllListener();
        initAdapter();

        editSearch.clearFocus();
        // The module's can_write value decides whether the create menu shows: only "1" makes it
        // visible.
        menuModule = activity.getModule("daily_logs");
        editSearch.setHintValue("Search for " + menuModule.getModule_name());
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            arcMenuAndroid.setVisibility(View.VISIBLE);
        } else {
            arcMenuAndroid.setVisibility(View.GONE);
        }

        // A saved filter is checked against a project only when one is selected globally.
        if (activity.selectedProject != null) {
            if (application.hasFilterData(FILTER)) {
                JSONObject jsonObject = application.getFilterData(FILTER);
                if (jsonObject.has("project")) {
                    try {
                        // A saved filter is dropped when its project does not contain the selected
                        // project's id. The stored string is split on commas and each id is compared whole.
                        if (!Arrays.asList(jsonObject.getString("project").split(",")).contains(activity.selectedProject.getId())) {
                            removeFilter();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Without a saved filter, custom fields are requested through ApiCallHandler before the
        // first load.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
        // The calendar is set up before any load path because getStartDate, used for cache keys,
        // reads currentDate and currentCalendar, which initCalendar sets.
        initCalendar();
        refreshEmployee.setVisibility(View.GONE);
        ll_calender_view.setVisibility(View.GONE);
        // List preference: while caching is on, the default filter is set and then replaced by the
        // saved or server filter in getFilter. Otherwise the list reloads from page 0 with the
        // current filter.
        if (application.getDailyLogScreen().equalsIgnoreCase("list")) {
            if (isSaveData) {
                filterData = new ArrayList<>();
                filterData.add(getDefaultFilter(true));
                getFilter(false, false);
            } else {
                callFromDashBoard();
            }
        } else {
            // Any other preference, including an empty one, loads the month for the calendar. An
            // empty preference is later filled from the server's dailylog_view in
            // getTimeCardForCalender.
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false, true);
            filterBtn.setImageResource(R.drawable.filter_icon);
            filterBtn.setTag("filter");
            // A stored non-empty preference shows the calendar at once and turns the filter button
            // into a reload button tagged "refresh".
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
        // Both opening and closing the arc menu call openNewDailyLog; its isBaseOpen check stops a
        // second launch while the flag is set.
        arcMenuAndroid.setStateChangeListener(new StateChangeListener() {
            @Override
            public void onMenuOpened() {
                openNewDailyLog();
            }

            @Override
            public void onMenuClosed() {
                openNewDailyLog();
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Tag "list" means the calendar is showing, so the text only filters the calendar
                // adapter locally and no request is sent.
                if (calenderBtn.getTag().equals("list")) {
                    if (!DailyLogsFragment.this.editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                        cancelBtn.setVisibility(View.VISIBLE);
                    } else {
                        cancelBtn.setVisibility(View.INVISIBLE);
                    }
                    if (dailyLogCalenderAdapter != null) {
                        dailyLogCalenderAdapter.search();
                    }
                } else {
                    // In list view a tag of 1 suppresses the server search; resetFilter sets it,
                    // and each list response sets it back to 0. Otherwise isSaveData follows the
                    // search box and a debounced search is queued.
                    if (editSearch.getTag() == null || !editSearch.getTag().equals(1)) {
                        editSearch.setTag(0);
                        isSaveData = BaseActivity.checkIsEmpty(editSearch);
                        searchResult();
                    }

                    if (!DailyLogsFragment.this.editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                        cancelBtn.setVisibility(View.VISIBLE);
                    } else {
                        cancelBtn.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The IME search action only hides the keyboard, because the text watcher has already
        // queued the search.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                BaseActivity.hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
    }

    /**
     * Clears the application's shared model before starting EditDailyLogActivity with request code
     * 71, whereas clickForEdit stores the chosen log there. isBaseOpen stops repeated launches.
     */
    private void openNewDailyLog() {
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(null);
            Intent intent = new Intent(activity, EditDailyLogActivity.class);
            startActivityForResult(intent, 71);
        }
    }

    /**
     * Debounce: each keystroke removes the pending runnable and posts it again 1000 ms later. For
     * example, typing three letters 300 ms apart sends one search, one second after the last
     * letter.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * Logs a "View" tracking event, stores the tapped log as the application model and opens the
     * preview screen with request code 71. Any launch exception is only printed.
     */
    public void clickForEdit(DailyLogsData dailyLog, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.cleverTapEventTracking(menuModule, "View");
            application.setModelType(dailyLog);
            try {
                Intent intent1 = new Intent(activity, DailyLogsPreviewActivity.class);
                startActivityForResult(intent1, 71);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the small search spinner when the search box has focus, and the full progress dialog
     * otherwise. Pagination is then turned off until the response arrives.
     */
    public void getEmployeList() {
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        isPagination = false;
        // Sends the page index, the trimmed search text, the single filter object and a page size
        // of 25.
        currentCall = mAPIService.get_daily_logs("get_daily_logs", application.getCompany_id(),
                application.getUser_id(), index, editSearch.getText().toString().trim(), filterData, 25);
        currentCall.enqueue(new Callback<DailyLogsResponse>() {
            @Override
            public void onResponse(@NonNull Call<DailyLogsResponse> call,
                                   @NonNull Response<DailyLogsResponse> response) {
                // Once filter() has cancelled this call, its result is ignored and the progress
                // state is left to the newer request.
                if (call.isCanceled()) {
                    return;
                }
                // Setting the tag back to 0 lets the next text change trigger a search again after
                // resetFilter set it to 1.
                editSearch.setTag(0);
                stopprogressdialog();
                SearchProgerss.setVisibility(View.GONE);
                refreshEmployee.refreshComplete();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            try {
                                // The company date format from the response is stored in both the
                                // login settings and the application; updateCalendarDataList later
                                // parses arrival dates with it. A failure here is printed and does
                                // not stop the list from loading.
                                ContractorApplication.loginUserData.getData().getSettings().
                                        setDATE_FORMAT(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                                application.setDateFormat(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            if (application.getDailyLogScreen().equalsIgnoreCase("calendar")) {
                                refreshEmployee.setVisibility(View.GONE);
                                ll_calender_view.setVisibility(View.VISIBLE);
                            } else {
                                refreshEmployee.setVisibility(View.VISIBLE);
                                ll_calender_view.setVisibility(View.GONE);

                            }
                            // On the first page with the calendar preference, the tag is set to
                            // "calendar" and the button is clicked, which runs the
                            // switch-to-calendar branch of its handler.
                            if (index == 0 && application.getDailyLogScreen().equalsIgnoreCase("calendar")) {
                                calenderBtn.setTag("calendar");
                                calenderBtn.performClick();
                            }
                            // Caches the filter (only when isSaveData is on) and refreshes the
                            // badge count.
                            if (!filterData.isEmpty()) {
                                saveFilterLocal();
                                updateFilterDrawer(filterData.get(0));
                            }
                            // Page 0 replaces the list. Later pages are appended to the cached
                            // list, to the rows shown while searching, or to a new list when
                            // nothing is cached.
                            if (index == 0) {
                                recordList = new ArrayList<>();
                                recordList.addAll(response.body().getData());
                            } else {
                                // Later pages extend the cached list when caching is on, using an
                                // empty list if the cache is missing, and a copy of recordList
                                // otherwise.
                                ArrayList<ModelType> tempData = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                                if (tempData == null) {
                                    tempData = new ArrayList<>();
                                }
                                tempData.addAll(response.body().getData());
                                recordList = tempData;
                            }
                            saveListLocal();
                            if (recordList.isEmpty()) {
                                updateRecord();
                            } else {
                                setData();
                            }
                            // A full page means more may follow. For example, 25 rows keep
                            // pagination on, while 24 rows turn it off.
                            isPagination = response.body().getData().size() >= 25;
                        } else {
                            // A response whose success value is not "1" stops further
                            // scroll-triggered loads, but the current rows stay shown.
                            isPagination = false;
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DailyLogsResponse> call, @NonNull Throwable t) {
                // Network failure also turns pagination off, so scrolling does not retry until a
                // reload resets the list.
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

    /**
     * Looks up every widget from the inflated view and wires the click, refresh and scroll
     * handlers.
     */
    private void setContent() {
        editSearch = view.findViewById(R.id.editSearch);
        arcMenuAndroid = view.findViewById(R.id.arcmenu_android_example_layout);
        // The arc menu radius of 190 dp is converted to pixels for the current display density.
        float rr = ConstantData.convertDpToPixel(190, activity);
        arcMenuAndroid.setRadius(rr);
        txtDataNotFound = view.findViewById(R.id.txtDataNotFound);
        tv_bubble = view.findViewById(R.id.tv_bubble);
        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        videoplayBtn = view.findViewById(R.id.videoplayBtn);
        // Clears search focus, then opens the module's video using its Vimeo URL and video link.
        videoplayBtn.setOnClickListener(view -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        arcMenuAndroid.setAnimationTime(0);
        recyclerView = view.findViewById(R.id.employeeList);
        filterBtn = view.findViewById(R.id.filterBtn);
        refreshEmployee = view.findViewById(R.id.refreshEmployee);
        calenderBtn = view.findViewById(R.id.calenderBtn);
        dateSelected = view.findViewById(R.id.dateSelected);
        monthPager = view.findViewById(R.id.calendar_view);
        monthPager.setViewHeight(Utils.dpi2px(activity, 230));
        ll_calender_view = view.findViewById(R.id.ll_calender_view);
        rvToDoList = view.findViewById(R.id.list);
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        // Pull-to-refresh goes through swipeRefreshView, which reloads the filter or the dashboard
        // list.
        refreshEmployee.setOnRefreshListener(DailyLogsFragment.this::swipeRefreshView);

        // Clearing the text fires the watcher first. Focus and the keyboard are posted so they
        // apply after that change.
        cancelBtn.setOnClickListener(v -> {
            editSearch.setText("");
            editSearch.post(() -> {
                editSearch.requestFocus();
                showKeyboard(editSearch);
            });
        });
        // Toggles between list and calendar according to the button's tag, stores the chosen view
        // as the application preference, and reports it to the server unless isUpdateViewSetting
        // was cleared.
        calenderBtn.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            // The text is cleared before the tag flips, so the watcher reacts as the view being
            // left: a list-view clear queues a server search, and a calendar-view clear re-filters
            // the day list.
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
                // The tag has just become "list", so the stored preference becomes "calendar".
                application.setDailyLogScreen(calenderBtn.getTag().equals("list") ? "calendar" : "list");
                // Uses the cached month when present; otherwise fetches it behind the progress
                // dialog.
                CURRENT_MONTH_TIME_CARD = application.getArrayListCache(getStartDate() + "daily_logs");
                if (CURRENT_MONTH_TIME_CARD == null) {
                    startprogressdialog();
                    getTimeCardForCalender();
                } else {
                    updateCalendarDataList();
                }
            } else {
                filterBtn.setImageResource(R.drawable.filter_icon);
                filterBtn.setTag("filter");
                calenderBtn.setTag("calendar");
                calenderBtn.setImageResource(R.drawable.ic_calender);
                refreshEmployee.setVisibility(View.VISIBLE);
                ll_calender_view.setVisibility(View.GONE);
                application.setDailyLogScreen(calenderBtn.getTag().equals("list") ? "calendar" : "list");
                // Back in list view, caching mode reloads through getFilter. With an active
                // search, the list reloads from page 0 instead.
                if (isSaveData) {
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));
                    getFilter(false, false);

                } else {
                    callFromDashBoard();
                }
            }
            // The flag is checked and then set to true, so a single programmatic click skips
            // reporting exactly once.
            if (isUpdateViewSetting) {
                updateTimCardView();
            }
            isUpdateViewSetting = true;
        });
        // Tag "refresh", used in calendar view, re-fetches the visible month. Otherwise the filter
        // dialog opens with request code 909 and the current filter as a JSON string.
        filterBtn.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (filterBtn.getTag() != null && filterBtn.getTag().equals("refresh")) {
                startprogressdialog();
                getTimeCardForCalender();
            } else {
                application.cleverTapEventTracking(menuModule, "Filter Clicked");
                Intent intent = new Intent(activity, DLFilterDialogActivity.class);
                intent.putExtra("title", menuModule.getModule_name());
                try {
                    intent.putExtra("filter", filterData.get(0).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 909);
            }
        });
        // Only downward scrolls are considered. For example, 10 visible children starting at
        // position 15 of 25 items gives 25 >= 25, so the next page loads if pagination is on.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    removeSearchFocus();
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && isPagination) {
                        getEmployeList();
                    }
                }
            }
        });
    }

    /**
     * The cached list is always cleared first. Tag "calendar" means the list is showing, so it
     * reloads from page 0 and drops the month cache; otherwise the month is re-fetched.
     */
    public void refreshView() {
        removeAllSaveData();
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

    /**
     * A saved filter is used directly. Without one, the module's filters are fetched from the
     * server, and any parse failure, unsuccessful response or error falls back to the default
     * filter. In every case the result feeds setData, or the month fetch when isCalendar is set.
     */
    private void getFilter(boolean isReload, boolean isCalendar) {
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            if (isCalendar) {
                CURRENT_MONTH_TIME_CARD = application.getArrayListCache(getStartDate() + "daily_logs");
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
                    if (filterResponse != null && filterResponse.getSuccess().equalsIgnoreCase("1")) {
                        if (filterResponse.getData() != null) {
                            filterData = new ArrayList<>();
                            filterData.add(filterResponse.getData().getFilter(activity));
                        } else {
                            filterData = new ArrayList<>();
                            filterData.add(getDefaultFilter(true));
                        }
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    // The cached list is cleared after a server filter arrives, so setData finds
                    // no rows and requests page 0 with the new filter.
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    if (isCalendar) {
                        CURRENT_MONTH_TIME_CARD = application.getArrayListCache(getStartDate() + "daily_logs");
                        startprogressdialog();
                        getTimeCardForCalender();
                    } else {
                        setData();
                    }

                }

                @Override
                public void onError(String msg) {
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    if (isCalendar) {
                        CURRENT_MONTH_TIME_CARD = application.getArrayListCache(getStartDate() + "daily_logs");
                        startprogressdialog();
                        getTimeCardForCalender();
                    } else {
                        setData();
                    }
                }
            });
        }
    }

    /**
     * The adapter is reused if it already exists. A new layout manager is made each time because
     * one cannot be shared between RecyclerView instances.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new DailyLogsAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Cached rows, when present, are copied into recordList and shown without a request. With no
     * cached rows, caching mode fetches from the computed page. Outside caching mode an empty list
     * is shown and nothing is fetched.
     */
    private void setData() {
        ArrayList<ModelType> tempList = getCurrentTabList();
        if (tempList == null || tempList.isEmpty()) {
            if (!isSaveData) {
                recyclerView.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
                return;
            }
            setPageIndex();
            getEmployeList();
        } else {
            recordList = new ArrayList<>();
            recordList.addAll(tempList);
            recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    /**
     * Runs after the debounce. It clears the list and cache so that setPageIndex yields 0, then
     * fetches the first page for the new text.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    /**
     * Maps the row count to the next page. For example: 0 rows gives 0; 10 rows gives 0 with
     * pagination off; 25 gives 1; 60 gives 60 / 25 = 2.
     */
    private void setPageIndex() {
        if (recordList.isEmpty()) {
            index = 0;
        } else if (recordList.size() < 25) {
            index = 0;
            isPagination = false;
        } else if (recordList.size() == 25) {
            index = 1;
        } else {
            index = recordList.size() / 25;
        }
    }

    private void removeFilter() {
        application.removeFilter(FILTER);
    }

    private void removeSaveList() {
        application.removeDataList(LIST);
    }

    /**
     * Only the cached list is cleared; the saved filter under FILTER is kept.
     */
    private void removeAllSaveData() {
        removeSaveList();
    }

    /**
     * Pushes recordList to the adapter and swaps between the list and the empty message. The
     * container follows the stored preference, with list as the default when the preference is
     * empty.
     */
    private void updateRecord() {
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
        // Ends the pull-to-refresh and the progress dialog. Exceptions from either are printed and
        // ignored.
        try {
            refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With isClear and a selected project, the filter is limited to that project; otherwise every
     * field is empty. A module_status of "0" is the value updateBubble treats as unset.
     */
    public JSONObject getDefaultFilter(boolean isClear) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (isClear && activity.selectedProject != null) {
                jsonObject.put("project", activity.selectedProject.getId());
                jsonObject.put("project_names", activity.selectedProject.getProject_name());
            } else {
                jsonObject.put("project", "");
                jsonObject.put("project_names", "");
            }
            jsonObject.put("start_date", "");
            jsonObject.put("end_date", "");
            jsonObject.put("directory", "");
            jsonObject.put("module_status", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private ArrayList<ModelType> getCurrentTabList() {
        return application.getArrayListCache(LIST);
    }

    /**
     * Only refreshes the badge count from the given filter.
     */
    public void updateFilterDrawer(JSONObject jsonObject) {
        updateBubble(jsonObject);
    }

    /**
     * Counts active filter fields, up to five. For example, a project id plus a module_status of
     * "1" gives 2. The badge is hidden when the count is 0 or the filter button is in "refresh"
     * mode.
     */
    public void updateBubble(JSONObject jsonObject) {
        try {
            int bubble = 0;
            if (jsonObject.has("project") && !BaseActivity.checkIdIsEmpty(jsonObject.getString("project"))) {
                bubble = bubble + 1;
            }

            if (jsonObject.has("directory") && !jsonObject.getString("directory").isEmpty()) {
                bubble = bubble + 1;
            }

            if (jsonObject.has("start_date") && !jsonObject.getString("start_date").isEmpty()) {
                bubble = bubble + 1;
            }
            if (jsonObject.has("end_date") && !jsonObject.getString("end_date").isEmpty()) {
                bubble = bubble + 1;
            }
            if (jsonObject.has("module_status") && !jsonObject.getString("module_status").equalsIgnoreCase("0")) {
                bubble = bubble + 1;
            }

            if (filterBtn.getTag() != null && !filterBtn.getTag().equals("refresh")) {
                tv_bubble.setVisibility(bubble > 0 ? View.VISIBLE : View.GONE);
            } else {
                tv_bubble.setVisibility(View.GONE);
            }
            tv_bubble.setText(String.valueOf(bubble));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In caching mode, the saved filter is dropped so getFilter fetches it again from the server.
     * With an active search, only the list reloads.
     */
    private void swipeRefreshView() {
        if (isSaveData) {
            recordList = new ArrayList<>();
            index = 0;
            application.removeFilter(FILTER);
            getFilter(true, false);
        } else {
            callFromDashBoard();
        }
    }

    /**
     * A list request still in flight is cancelled before the list is reloaded.
     */
    public void filter() {
        if (currentCall != null) {
            if (!currentCall.isCanceled()) {
                currentCall.cancel();
            }
        }

        // Emptying recordList and the cache makes setPageIndex pick page 0 and makes setData fetch
        // it.
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    /**
     * Clearing focus and hiding the keyboard are posted, so they run after the current event has
     * finished.
     */
    public void removeSearchFocus() {
        if (editSearch.hasFocus()) {
            editSearch.post(() -> {
                editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    /**
     * Rows are cached only in caching mode, so a search result never replaces the default cached
     * list.
     */
    private void saveListLocal() {
        if (isSaveData) {
            application.saveArrayListCache(LIST, recordList);
        }
    }

    private void saveFilterLocal() {
        if (isSaveData && !filterData.isEmpty()) {
            application.saveFilterCache(FILTER, filterData.get(0));
        }
    }

    /**
     * Replaces the filter with the project-only default without reloading anything.
     */
    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
    }

    /**
     * Reloads from page 0 with the current filter and search text, after clearing the cached rows.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Tag 1 is set before the text is cleared, so the watcher does not queue a second search;
     * filter() performs the reload. The activity is then told about an empty filter that has no
     * project.
     */
    public void resetFilter() {
        setDefaultFilter();
        editSearch.setTag(1);
        editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    /**
     * The select listener is built before the adapter because the adapter constructor takes it.
     * Marks start empty until a month is loaded.
     */
    private void initCalendar() {

        initCurrentDate();

        initListener();

        CustomDayView customDayView = new CustomDayView(activity, R.layout.custom_day2);
        calendarAdapter = new CalendarViewAdapter(activity, onSelectDateListener, CalendarAttr.CalendarType.MONTH,
                CalendarAttr.WeekArrayType.Sunday, customDayView, false);
        calendarAdapter.setOnCalendarTypeChangedListener(type -> rvToDoList.scrollToPosition(0));
        HashMap<String, String> markData = new HashMap<>();
        calendarAdapter.setMarkData(markData);
        initMonthPager();
    }

    /**
     * 初始化当月
     */
    private void initCurrentDate() {

        currentDate = new CalendarDate();
        currentCalendar = Calendar.getInstance(TimeZone.getDefault());

        try {
            // The header shows only the month name and year, reformatted from the M/d/yyyy string
            // built from currentDate.
            String date = currentDate.getMonth() + "/" + currentDate.getDay() + "/" + currentDate.getYear();
            String dateModifiy = ConstantData.dateModifiy(date, "MM/dd/yyyy", "MMMM yyyy", 0);
            dateSelected.setText(dateModifiy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picking a day updates the header, then shows that day's logs from the month cache, or
     * fetches the month when it is not cached.
     */
    private void initListener() {
        try {
            onSelectDateListener = new OnSelectDateListener() {
                @Override
                public void onSelectDate(CalendarDate date) {
                    currentDate = date;
                    try {
                        String date1 = currentDate.getMonth() + "/" + currentDate.getDay() + "/" + currentDate.getYear();
                        String dateModify = ConstantData.dateModifiy(date1, "MM/dd/yyyy", "MMMM yyyy", 0);
                        dateSelected.setText(dateModify);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CURRENT_MONTH_TIME_CARD = application.getArrayListCache(getStartDate() + "daily_logs");
                    if (CURRENT_MONTH_TIME_CARD != null) {
                        updateList(sortListToSelectedDate());
                    } else {
                        startprogressdialog();
                        getTimeCardForCalender();
                    }
                }

                @Override
                public void onSelectOtherMonth(int offset) {
                    //偏移量 -1表示上一个月 ， 1表示下一个月
                    monthPager.selectOtherMonth(offset);
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the adapter, starts on the shared CURRENT_DAY_INDEX page and fades neighbouring pages.
     * Each page change reloads the data for its month.
     */
    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        HashMap<String, String> markData = new HashMap<>();
        calendarAdapter.setMarkData(markData);
        // The static index is set to 1000 when still 0, so every fragment instance opens on that
        // same pager position.
        if (MonthPager.CURRENT_DAY_INDEX == 0) {
            MonthPager.CURRENT_DAY_INDEX = 1000;
        }
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Alpha is sqrt(1 - |position|). For example, a page 0.75 away from the centre is drawn at
        // alpha 0.5.
        monthPager.setPageTransformer(false, (view, position) -> view.setAlpha((float) Math.sqrt(1 - Math.abs(position))));
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    ArrayList<com.ldf.calendar.view.Calendar> pagers = calendarAdapter.getPagers();
                    // The pager position is reduced modulo the number of pager views held by the
                    // adapter to find the view showing this month.
                    if (pagers.get(position % pagers.size()) != null) {
                        startprogressdialog();
                        currentDate = pagers.get(position % pagers.size()).getSeedDate();
                        try {
                            String date = currentDate.getMonth() + "/" + currentDate.getDay() + "/" + currentDate.getYear();

                            String dateModify = ConstantData.dateModifiy(date, "MM/dd/yyyy", "MMMM yyyy", 0);

                            dateSelected.setText(dateModify);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // currentCalendar is read only by getStartDate, for the month's minimum
                        // day.
                        currentCalendar.set(Calendar.DATE, currentDate.getDay());
                        currentCalendar.set(Calendar.MONTH, currentDate.getMonth());
                        currentCalendar.set(Calendar.YEAR, currentDate.getYear());
                        // The progress dialog was started above. It is stopped by
                        // updateCalendarDataList's delayed post or by the fetch callbacks.
                        CURRENT_MONTH_TIME_CARD = application.getArrayListCache(getStartDate() + "daily_logs");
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
        });
    }

    /**
     * Start-of-month string that also forms the month cache key. For example, month 3 gives
     * "03/01/" followed by the year. If currentDate is null it returns "", so the key is just
     * "daily_logs".
     */
    private String getStartDate() {
        if (currentDate != null) {
            int firstDate = currentCalendar.getActualMinimum(Calendar.DAY_OF_MONTH);
            return String.format("%02d/%02d/%d", currentDate.getMonth(), firstDate, currentDate.getYear());
        }
        return "";
    }

    /**
     * Zero-padded MM/dd/yyyy of the selected day. For example, month 3 day 7 gives "03/07/"
     * followed by the year. It is compared with arrival dates in sortListToSelectedDate.
     */
    private String getSelectedDate() {
        return String.format("%02d/%02d/%d", currentDate.getMonth(), currentDate.getDay(), currentDate.getYear());
    }

    /**
     * Builds the calendar request filter: the whole month from getStartDate to getLastDate, plus
     * project and directory copied from the list filter. If a key is missing, the JSONException is
     * printed and the fields keep whatever was already set.
     */
    private ArrayList<JsonObject> getCurrentMonthTimeCardFilter() {
        ArrayList<JsonObject> filterData = new ArrayList<>();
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
        if (!this.filterData.isEmpty())
            try {
                jsonObject.addProperty("project", this.filterData.get(0).getString("project"));
                jsonObject.addProperty("directory", this.filterData.get(0).getString("directory"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        filterData.add(jsonObject);
        return filterData;
    }

    /**
     * Fetches every log of the visible month. A successful response is cached under the month key
     * and drawn. Every failure branch stops the progress dialog, and the success path leaves that
     * to updateCalendarDataList.
     */
    private void getTimeCardForCalender() {
        mAPIService.get_daily_logs_calender("get_daily_logs", application.getCompany_id(),
                application.getUser_id(), getCurrentMonthTimeCardFilter()).enqueue(new Callback<DailyLogsResponse>() {
            @Override
            public void onResponse(@NonNull Call<DailyLogsResponse> call,
                                   @NonNull Response<DailyLogsResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The server's preferred view is adopted only when the user has no
                            // stored preference.
                            if (application.getDailyLogScreen().isEmpty()) {
                                application.setDailyLogScreen(response.body().getDailylog_view());
                            }
                            CURRENT_MONTH_TIME_CARD = new ArrayList<>();
                            CURRENT_MONTH_TIME_CARD.addAll(response.body().getData());
                            application.saveArrayListCache(getStartDate() + "daily_logs", CURRENT_MONTH_TIME_CARD);
                            updateCalendarDataList();
                            if (application.getDailyLogScreen().equalsIgnoreCase("list")) {
                                refreshEmployee.setVisibility(View.VISIBLE);
                                ll_calender_view.setVisibility(View.GONE);
                            } else {
                                refreshEmployee.setVisibility(View.GONE);
                                ll_calender_view.setVisibility(View.VISIBLE);
                            }
                            // On the first load, a list preference switches to the list with a
                            // programmatic click that is not reported to the server. Otherwise the
                            // reload button and list icon are set for calendar view.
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
                            stopprogressdialog();
                            ContractorApplication.showToast(activity, response.body().getMessage(), true);
                        }
                    } else {
                        stopprogressdialog();
                    }
                } else {
                    stopprogressdialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call<DailyLogsResponse> call, @NonNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    /**
     * Marks each day that has a log, sorts the month's logs by PST arrival time, and then shows
     * the selected day's logs.
     */
    private void updateCalendarDataList() {
        HashMap<String, String> markData = new HashMap<>();
        for (int i = 0; i < CURRENT_MONTH_TIME_CARD.size(); i++) {
            // Only entries whose model type is 15 are marked. When an arrival date fails to parse,
            // millis stays 0 and that value is still converted into a mark key.
            if (CURRENT_MONTH_TIME_CARD.get(i).getModelType() == 15) {
                DailyLogsData reminderPdfVO = (DailyLogsData) CURRENT_MONTH_TIME_CARD.get(i);
                long millis = 0;
                SimpleDateFormat serverDateFormat = new CustomDateFormat(application.getDateFormat());
                try {
                    Date dateObj = serverDateFormat.parse(reminderPdfVO.getArrival_date());
                    if (dateObj != null) {
                        millis = dateObj.getTime();

                    }
                    System.out.println("Date in milli :: " + millis);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String date = Calendarfragment.getDate(millis);
                // Days that Calendarfragment.isOutDated reports as past get mark "0"; all other
                // days get "1".
                if (Calendarfragment.isOutDated(date)) {
                    markData.put(date, "0");
                } else {
                    markData.put(date, "1");
                }
            }
        }

        calendarAdapter.setMarkData(markData);

        // When either arrival time fails to parse, the comparator returns 0 and treats the two
        // logs as equal.
        Collections.sort(CURRENT_MONTH_TIME_CARD, (o1, o2) -> {
            try {
                DailyLogsData contactData = (DailyLogsData) o1;
                DailyLogsData contactData1 = (DailyLogsData) o2;
                long inDate1 =  ConstantData.getDateTimeToMillisStaticFormat(contactData.getArrival_date_in_PST());
                long inDate2 = ConstantData.getDateTimeToMillisStaticFormat(contactData1.getArrival_date_in_PST());
                return Long.compare(inDate1, inDate2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        });

        updateList(sortListToSelectedDate());

        // The dialog is stopped and the calendar redrawn with the new marks 1000 ms later, on the
        // main thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            stopprogressdialog();
            calendarAdapter.notifyDataChanged(currentDate);
        }, 1000);
    }

    /**
     * Keeps the logs whose arrival date, parsed in the company format, gives the same millisecond
     * value as the selected day parsed as MM/dd/yyyy. Every cached element is cast to
     * DailyLogsData.
     */
    private ArrayList<ModelType> sortListToSelectedDate() {
        long selectedDate = ConstantData.getDateToMillis("MM/dd/yyyy", getSelectedDate());
        ArrayList<ModelType> list = new ArrayList<>();
        for (int i = 0; i < CURRENT_MONTH_TIME_CARD.size(); i++) {
            DailyLogsData contactData = (DailyLogsData) CURRENT_MONTH_TIME_CARD.get(i);
            long inDate = ConstantData.getDateToMillis(application.getDateFormat(), contactData.getArrival_date());
            if (inDate == selectedDate) {
                list.add(contactData);
            }
        }
        return list;
    }

    /**
     * Creates the day-list adapter once, with its decoration and layout manager, on first use.
     */
    private void updateList(ArrayList<ModelType> data) {

        if (dailyLogCalenderAdapter == null) {
            dailyLogCalenderAdapter = new DailyLogCalenderAdapter(this);
            rvToDoList.setAdapter(dailyLogCalenderAdapter);
            rvToDoList.setNestedScrollingEnabled(true);
            rvToDoList.addItemDecoration(new ItemDecorator(activity, false));
            rvToDoList.setLayoutManager(new LinearLayoutManager(activity));
            // Taps open the preview through clickForEdit, always passing 0 as the position.
            dailyLogCalenderAdapter.setClickListener((data1, position) -> clickForEdit(data1, 0));
        }
        // With search text present, the data is set and the current search is re-applied, so the
        // visible rows stay filtered.
        if (BaseActivity.checkIsEmpty(editSearch)) {
            dailyLogCalenderAdapter.doRefresh(data);
        } else {
            dailyLogCalenderAdapter.setDataOnly(data);
            dailyLogCalenderAdapter.search();
        }
    }
    /**
     * Sends the view preference to the server. A tag of "list" means the calendar is showing, so
     * "calendar" is sent; the result is ignored.
     */
    private void updateTimCardView() {
        CommonApisCalls.updateDailyLogsView(activity,
                calenderBtn.getTag().equals("list") ? "calendar" : "list", result -> {
                });
    }

    /**
     * Request 909 is the filter dialog. RESULT_OK carries the new filter JSON, which replaces
     * filterData, is passed to the activity and triggers a cached reload. A result code of 1
     * resets the filter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 909) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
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
                }
            } else if (resultCode == 1) {
                resetFilter();
            }
        }
    }

    /**
     * The "refreshDailyLogs" and "deletedailylogs" events, compared ignoring case, reload the
     * current view through refreshView.
     */
    @Subscribe
    public void eventHandler(DefaultEvent events) {
        if (events.getType().equalsIgnoreCase("refreshDailyLogs") || events.getType().equalsIgnoreCase("deletedailylogs")) {
            refreshView();
        }
    }

    /**
     * onStart can run many times, so the subscriber registers only when not already registered; it
     * unregisters in onDestroy.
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
}
