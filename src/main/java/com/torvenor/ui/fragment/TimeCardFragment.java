/*
 * Shows the user's time cards in three modes and creates new ones. The list mode loads pages of 25
 * rows with a text search and a saved filter. The calendar mode loads one month at a time and
 * shows the selected day's cards. The track mode has a second calendar plus per-employee overtime
 * totals for a date range. onCreate turns the arguments into filterData and registers the result
 * launchers, and onViewCreated binds the views, gates the add buttons by module write rights, then
 * loads through getFilter, setData and getEmployeList, or through getTimeCardForCalender. State
 * shared across the flow includes filterData (only element 0 is read), recordList with index and
 * isPagination for paging, month caches keyed by start-date strings, isSaveData (whether list and
 * filter are persisted), and isBaseOpen, which blocks a second editor launch while one is pending.
 */
package com.torvenor.ui.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.model.OverTimeHourModel;
import com.torvenor.model.OverTimeModelResponse;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardResponce;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.ui.activity.filters.TimeCardFilterDialogActivity;
import com.torvenor.ui.activity.filters.TimeCardReportDialogActivity;
import com.torvenor.ui.activity.time_card.CrewSheetActivity;
import com.torvenor.ui.activity.time_card.EmployeeTimeCardActivity;
import com.torvenor.ui.activity.time_card.NewCrewEmployeeTimeCard;
import com.torvenor.ui.adapter.OverTimeCardAdapter;
import com.torvenor.ui.adapter.PeopleOTTimeCardAdapter;
import com.torvenor.ui.adapter.TimeCardAdapter;
import com.torvenor.ui.adapter.TimeCardCalenderAdapter;
import com.torvenor.ui.adapter.TimeCardTrackCalenderAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.utility.AppPreferences;
import com.torvenor.utility.CommonUserPrefrance;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.CustomDayView;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.DownloadFileTask;
import com.torvenor.utility.common.ItemDecorator;
import com.torvenor.utility.common.LanguageHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gun0912.tedpermission.PermissionListener;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.MonthPager;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeCardFragment extends AbBaseFragment {

    /**
     * Cache key for the fetched list: saveListLocal writes it, getCurrentTabList reads it back in
     * setData, and removeSaveList deletes it before each fresh load.
     */
    private static final String LIST = "time_cards_List";
    /**
     * Cache key for the active filter JSON; saveFilterLocal writes it, getFilter prefers it over a
     * server round trip, and removeFilter drops it so the next getFilter asks the server again.
     */
    public static final String FILTER = "time_cards_Filter";
    public MainActivity activity;
    /**
     * Rows shown in the paged list. Page 0 replaces it and later pages are appended to it, and its
     * size is what setPageIndex turns into the next page number.
     */
    private ArrayList<ModelType> recordList = new ArrayList<>();
    public TimeCardAdapter adapter;

    public LanguageEditText editSearch;
    ProgressBar SearchProgerss;
    CustomSwipeRefreshLayout refreshEmployee;
    ImageButton viewBlur;
    public FloatingActionButton arcMenuAndroid;
    public FloatingActionButton fab_new;
    RecyclerView recyclerView;
    LinearLayoutManager mLayoutManager;
    View view;
    private APIService mAPIService;
    /**
     * Holds the active filter as element 0; it is sent whole as the filter argument of
     * get_time_card, and its project and directory keys are copied into the calendar and report
     * requests.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    /**
     * Page number sent to get_time_card. Zero makes the response replace recordList, and both list
     * and calendar responses also use zero as the signal to sync the list/calendar toggle.
     */
    public int index = 0;
    Gson gson = new Gson();
    //INFO App_modules
    Modules menuModule, crew_sheet, emp_time_card, crew_card_module;
    /**
     * Last list request in flight; filter() cancels it so a stale response cannot overwrite the
     * new one, and onFailure returns early for cancelled calls so the cancel leaves the UI alone.
     */
    private Call<TimeCardResponce> currentCall;
    TextView txtDataNotFound;
    /**
     * Main-thread handler that debounces the list search: searchResult reposts serachApiCall on it
     * one second after each keystroke.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    ImageView videoplayBtn, cancelBtn, iv_refresh;
    private ImageView calenderBtn;
    LinearLayoutCompat layout_item1, layout_item2, layout_item3;
    private TextView fab_arc_menu_2, fab_arc_menu_1;
    private ActivityResultLauncher<Intent> filterLauncher;
    private ActivityResultLauncher<Intent> downloadLauncher;
    ImageView filterBtn, filterBtn2;
    private ImageView downloadReport, downloadReport1;
    private ActivityResultLauncher<Intent> timeCardLauncher1;
    private ActivityResultLauncher<Intent> timeCardLauncher2;
    LanguageHelper languageHelper;


    /**
     * Starts a fresh search: an empty recordList makes setPageIndex set index to 0, and the cached
     * list is dropped so getEmployeList's page-0 response replaces everything with results for the
     * typed text.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList("search", "TimeCardFragment_241");
    }

    /**
     * A single stored Runnable is needed because Handler.removeCallbacks matches by instance; a
     * new lambda per keystroke could not cancel the pending search.
     */
    private final Runnable serachApiCall = this::search;


    /**
     * Filled by the list's scroll listener to detect that the last row is visible and the next
     * page should load.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    private TextView text1, txtMyhouerWeek;

    /**
     * Becomes true or false only 300 ms after toggleMenuVisibility starts, once the fades finish;
     * onResume reads it to close a menu left open.
     */
    public boolean isMenuOpen = false;

    /**
     * False while the running card is paused or on break, as set by onTimeCardUpdate; onStop then
     * asks the activity to check the running card.
     */
    private boolean checktimecardstop = true;


    /**
     * Reacts to a change of the global project. When the module is loaded it blanks the project in
     * the current filter, saves that filter on the server and has the activity reopen the module.
     * Before that, it just drops the saved filter and reloads.
     */
    @Override
    void onGlobalProjectChanged() {
        if (activity != null && menuModule != null) {
            try {
                // An empty filterData makes get(0) throw IndexOutOfBoundsException, which the
                // catch below only prints, so no update is sent in that case.
                JSONObject filterJsonObject = filterData.get(0);
                filterJsonObject.put("project", "");
                filterJsonObject.put("project_names", "");
                CommonApisCalls.updateModuleFilters(activity, menuModule, filterJsonObject,
                        response -> activity.menuClick(menuModule, false, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            removeFilter();
            refreshView();
        }
    }


    /**
     * Applies a running-card update carried by an Intent's "action" extra. time_update shows the
     * counter bar, stop hides it and marks the card stopped, pause and break show it and mark it
     * not stopped, and refreshAll reloads the current view. It does nothing until setContent has
     * bound tvTimeCardCounter.
     */
    public void onTimeCardUpdate(Intent intent) {
        try {
            if (intent.hasExtra("action")) {
                String action = intent.getStringExtra("action");
                if (tvTimeCardCounter != null) {
                    if (action.equalsIgnoreCase("time_update")) {
                        timeCardLayouts.setVisibility(View.VISIBLE);
                    } else if (action.equalsIgnoreCase("stop")) {
                        timeCardLayouts.setVisibility(View.GONE);
                        checktimecardstop = true;
                    } else if (action.equalsIgnoreCase("pause") || action.equalsIgnoreCase("break")) {
                        timeCardLayouts.setVisibility(View.VISIBLE);
                        checktimecardstop = false;
                    } else if (action.equalsIgnoreCase("refreshAll")) {
                        refreshView();
                    }

                    // The optional "time" extra updates the counter text, and an empty value keeps
                    // the previous text.
                    if (intent.hasExtra("time")) {
                        String timedata = intent.getStringExtra("time");
                        if (!BaseActivity.checkIsEmpty(timedata)) {
                            tvTimeCardCounter.setText(timedata);
                        }
                    }
                    // Tapping the counter opens the running card through the activity; the
                    // listener is set again on each update, which just replaces the previous one.
                    tvTimeCardCounter.setOnClickListener(view -> {
                        //INFO running timecard
                        activity.openCurrentRunningTimeCard();
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Outside a MainActivity the static MainActivity.finalContex is cast instead, so the
        // fragment still needs a MainActivity to exist somewhere to work.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this instance through ConstantData so code outside the fragment can reach it,
        // for example to push onTimeCardUpdate calls.
        ConstantData.timeCardFragment = this;
        mAPIService = ConstantData.getAPIService(getActivity());
        isOpenNew = false;
        // A "status_key" argument holds a JSON string. When present, caching is turned off so the
        // saved list and filter are neither read nor written, and onViewCreated loads through
        // callFromDashBoard. Its directory, directory_names and start_date values are laid over
        // the default filter.
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            String object = getArguments().getString("status_key");
            try {
                JSONObject jsonObject = getDefaultFilter(true);
                if (object != null) {
                    JSONObject objectMain = new JSONObject(object);
                    // An OpenNewTimeCard action turns caching back on, registers the launchers and
                    // returns. onViewCreated then opens a new employee card because isOpenNew is set.
                    if (objectMain.has("action") && objectMain.getString("action").equalsIgnoreCase("OpenNewTimeCard")) {
                        isOpenNew = true;
                        isSaveData = true;
                        setLaunchers();
                        return;
                    }
                    if (objectMain.has("directory")) {
                        jsonObject.put("directory", objectMain.get("directory"));
                    }
                    if (objectMain.has("directory_names")) {
                        jsonObject.put("directory_names", objectMain.get("directory_names"));
                    }

                    if (objectMain.has("start_date")) {
                        jsonObject.put("start_date", objectMain.get("start_date"));
                    }
                }
                // filterData always ends up holding exactly one object here: either the built
                // filter or, when the JSON is unreadable, the plain default.
                filterData = new ArrayList<>();
                filterData.add(jsonObject);

            } catch (Exception e) {
                e.printStackTrace();
                filterData = new ArrayList<>();
                filterData.add(getDefaultFilter(true));
            }


        }
        // Dropping the cached list here makes the first setData fetch from the server instead of
        // showing rows from an earlier visit.
        removeAllSaveData();
        // AndroidX requires registerForActivityResult to run before the fragment is started, so
        // the launchers are registered in onCreate on both exits, including the early return
        // above.
        setLaunchers();
    }

    /**
     * Registers the three result launchers used by this screen plus timeCardLauncher2; each lambda
     * reruns the load that matches the mode shown when the launched screen returns.
     */
    private void setLaunchers() {
        // The filter screen returns RESULT_OK with the new filter as a JSON string in the "filter"
        // extra, or RESULT_FIRST_USER to ask for a reset to the default filter.
        filterLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                //bundle is filter data added by adding key="filter" and jsonobject in string
                String bundle = result.getData().getStringExtra("filter");
                try {
                    // Clearing before adding keeps filterData at a single element, and
                    // activity.updateFilter passes the new filter to the activity.
                    filterData.clear();
                    filterData.add(new JSONObject(bundle));
                    activity.updateFilter(menuModule, filterData.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Caching is switched back on so the results of the new filter are persisted, then
                // filter() cancels any running request and reloads page 0.
                isSaveData = true;
                filter();
            } else if (result.getResultCode() == Activity.RESULT_FIRST_USER) {
                resetFilter();
            }
        });
        // The report screen returns a "downloadURL". DownloadFileTask fetches it; on success a
        // toast appears, the server is sent op unlink_temp_file, and the file is opened with
        // whatever app can view it, while a failure toasts the error text.
        downloadLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (result.getData() != null) {
                    String downloadURL = result.getData().getStringExtra("downloadURL");
                    new DownloadFileTask(activity, new DownloadFileTask.DownloadComplete() {
                        @Override
                        public void onComplete(String filepath) {
                            ContractorApplication.showToast(activity, "File Downloaded Successfully", false);
                            HashMap<String, String> params = new HashMap<>();
                            params.put("op", "unlink_temp_file");
                            new PostRequest(activity, params, false).execute();
                            // Opening can fail when no installed app handles the file type; that
                            // case shows a toast instead.
                            try {
                                ZoomFilesPhotoActivty.openFile(activity, filepath);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ContractorApplication.showToast(activity, "No Application available to view this file", false);
                            }
                        }

                        @Override
                        public void onFailed(String error) {
                            ContractorApplication.showToast(activity, error, true);
                        }
                    }).execute(downloadURL);
                }
            }
        });
        // Editors return result code 71 after a change. In calendar mode (calenderBtn tagged
        // "list") only the month is refetched, otherwise refreshView reloads the list or track
        // data.
        timeCardLauncher1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == 71) {
                if (calenderBtn != null && "list".equals(calenderBtn.getTag())) {
                    getTimeCardForCalender("onActivityResult LINE 1341");
                } else {
                    refreshView();
                }
            }
        });

        // Result code 72 refetches the month only while the calendar is shown, so a list view is
        // left unchanged.
        timeCardLauncher2 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == 72) {
                if (calenderBtn != null && "list".equals(calenderBtn.getTag())) {
                    getTimeCardForCalender("onActivityResult LINE 1347");
                }
            }
        });
    }

    /**
     * Deletes the saved filter so the next getFilter falls through to the server request.
     */
    private void removeFilter() {
        application.removeFilter(FILTER);
    }

    /**
     * Cards of the month shown in the first calendar, read from the cache under getStartDate().
     * Null means that month is not cached, so it must be fetched.
     */
    private ArrayList<ModelType> CURRENT_MONTH_TIME_CARD;
    /**
     * Overtime rows for the month shown in the track calendar, cached under
     * getStartDate(currentDate2) with "_track" appended.
     */
    private ArrayList<ModelType> CURRENT_MONTH_TIME_CARD_TRACK = new ArrayList();
    /**
     * Overtime rows for the start/end range of the group panel, fetched by getTimeCardOverTime and
     * grouped per employee by prepareDataForOverTime.
     */
    private ArrayList<OverTimeHourModel> CURRENT_MONTH_OVER_TIME = new ArrayList<>();

    /**
     * Gates the scroll-triggered next page. getEmployeList clears it when a request starts, so
     * repeated scroll events cannot queue the same page twice, and only a full page of 25 rows
     * sets it again.
     */
    private boolean isPagination = true;
    /**
     * When true, the list and filter are written to the cache. It is false for dashboard launches
     * with arguments and while search text is present, because onTextChanged sets it to whether
     * the box is empty.
     */
    private boolean isSaveData = true;
    /**
     * One-shot switch: getTimeCardForCalender clears it before clicking the toggle itself, so that
     * click does not report the view choice to the server; the toggle listener sets it back to
     * true after each click.
     */
    private boolean isUpdateViewSetting = true;
    /**
     * Server flag from the last list or month response, forwarded to every editor screen as the
     * "allow_timecard_tags" extra.
     */
    private boolean allow_timecard_tags = false;
    /**
     * Server flag from the last response, forwarded to the crew sheet screen as "ALLOW_COPY".
     */
    private boolean is_crew_sheet_running = false;

    /**
     * Set in onCreate for an OpenNewTimeCard action and consumed once at the end of onViewCreated.
     */
    private boolean isOpenNew = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setContent must run before the listeners and adapter because both use the views it
        // binds; the module lookups come after, and setContent only reads menuModule inside click
        // handlers.
        languageHelper = new LanguageHelper(activity, getClass());
        //CALL INIT LIST
        CURRENT_MONTH_TIME_CARD_TRACK = new ArrayList<>();
        setContent();
        setAllListener();
        initAdapter();
        editSearch.clearFocus();
        // menuModule and emp_time_card are both the "time_cards" module: the first drives hints,
        // filters and videos, and the second drives the new-card permission and tracking.
        menuModule = application.getModule("time_cards");
        editSearch.setHintValue("Search for " + menuModule.getPlural_name());
        this.crew_sheet = application.getModule("crew_sheet");
        this.emp_time_card = application.getModule("time_cards");
        this.crew_card_module = application.getModule("crew_card");

        // The order matters: toggleMenuVisibility reads the first item's alpha to decide whether
        // the menu is open.
        menuItems.add(layoutBtn1);
        menuItems.add(layoutBtn2);
        menuItems.add(layoutBtn3);
        initializeMenuState(); // Ensure all items are hidden initially

        // Each module's can_write value decides whether anything can be created. When all three
        // are empty ids, both the arc menu and the single add button are hidden.
        if (BaseActivity.checkIdIsEmpty(crew_sheet.getCan_write()) && BaseActivity.checkIdIsEmpty(emp_time_card.getCan_write()) && BaseActivity.checkIdIsEmpty(crew_card_module.getCan_write())) {
            arcMenuAndroid.setVisibility(View.GONE);
            fab_new.setVisibility(View.GONE);
        } else {
            arcMenuAndroid.setVisibility(View.VISIBLE);
        }

        // Counts creators the user may use; a layout tagged 1 marks its button as enabled, which
        // fab_new relies on to pick which button to click.
        int fabCountView = 0;

        try {
            // Tag 0 is set first so a failure in the permission check still leaves a tag that
            // fab_new can compare.
            layoutBtn1.setTag(0);
            if (this.emp_time_card != null) {
                if (!this.emp_time_card.getCan_write().equalsIgnoreCase("0")) {
                    fabCountView = fabCountView + 1;
                    layoutBtn1.setTag(1);
                } else {
                    layoutBtn1.setVisibility(View.GONE);
                    button1.setVisibility(View.GONE);
                    fab_arc_menu_1.setVisibility(View.GONE);
                }
            } else {
                layoutBtn1.setVisibility(View.GONE);
                button1.setVisibility(View.GONE);
                fab_arc_menu_1.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each module is checked in its own try block, so an exception from one leaves the other
        // two set up.
        try {
            layoutBtn3.setTag(0);
            if (crew_sheet != null) {
                if (crew_sheet.getCan_write().equalsIgnoreCase("0")) {
                    layoutBtn3.setVisibility(View.GONE);
                    button3.setVisibility(View.GONE);
                    text1.setVisibility(View.GONE);
                } else {
                    fabCountView = fabCountView + 1;
                    layoutBtn3.setTag(1);
                }
            } else {
                layoutBtn3.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                text1.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            layoutBtn2.setTag(0);
            if (crew_card_module != null) {
                if (crew_card_module.getCan_write().equalsIgnoreCase("0")) {
                    layoutBtn2.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);
                    fab_arc_menu_2.setVisibility(View.GONE);
                } else {
                    fabCountView = fabCountView + 1;
                    layoutBtn2.setTag(1);
                }
            } else {
                layoutBtn2.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                fab_arc_menu_2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With exactly one creator the arc menu is replaced by fab_new, which clicks that one
        // button directly. For example, with only crew_sheet writable the count is 1 and fab_new
        // performs button3's click; with two or three creators the arc menu stays.
        fab_new.setVisibility(View.GONE);
        if (fabCountView == 1) {
            arcMenuAndroid.setVisibility(View.GONE);
            fab_new.setVisibility(View.VISIBLE);
        }
        // With a global project selected, a saved filter survives only if its comma-separated
        // project list contains that project's id. For example, "12, 15" is split by the regex
        // into 12 and 15, so it is kept for project 15 and removed for project 7.
        if (activity.selectedProject != null) {
            if (application.hasFilterData(FILTER)) {
                JSONObject mainFilter = application.getFilterData(FILTER);
                if (mainFilter.has("project")) {
                    try {
                        // A saved filter is dropped when none of the ids in its project value is
                        // the selected global project's id.
                        if (!Arrays.asList(mainFilter.getString("project").split("\\s*,\\s*")).contains(activity.selectedProject.getId())) {
                            removeFilter();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The calendars must exist before loading, because the list and month paths call
        // getStartDate, which reads currentDate.
        initCalendar();
        index = 0;
        // Both containers stay hidden until a response or the toggle decides which one to show.
        refreshEmployee.setVisibility(View.GONE);
        ll_calender_view.setVisibility(View.GONE);

        // The stored screen is "list" or "calendar", from the server's timecard_view or from the
        // toggle. An empty value falls to the else branch: the month request then stores the
        // server's choice and, when that is list, clicks the toggle to switch.
        if (application.getTimeCardScreen().equalsIgnoreCase("list")) {
            if (isSaveData) {
                filterData = new ArrayList<>();
                JSONObject jsonObject = getDefaultFilter(true);
                filterData.add(jsonObject);
                // With a global project selected, the saved filter is dropped so getFilter asks
                // the server again instead of using a cached filter for another project.
                if (activity.selectedProject != null) {
                    removeFilter();
                }
                getFilter(false, "LINE 444");
            } else {
                // Dashboard launches skip the filter lookup and fetch page 0 directly with the
                // filter built in onCreate.
                callFromDashBoard("521");
            }
            // Prefills the month list from cache so a later switch to the calendar can skip the
            // request.
            CURRENT_MONTH_TIME_CARD = application.getArrayListCache(getStartDate());
        } else {
            // Calendar or empty setting: getFilter(true) ends in getTimeCardForCalender for the
            // month.
            filterData = new ArrayList<>();
            JSONObject jsonObject = getDefaultFilter(true);
            filterData.add(jsonObject);
            getFilter(true, "LINE 454");
            // For a stored calendar setting the calendar UI is set up at once: the filter button
            // becomes a reload button tagged "refresh" and the toggle is tagged "list".
            if (!application.getTimeCardScreen().isEmpty()) {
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
        // isBaseOpen is cleared first because openEmpTimeCard does nothing while it is set.
        if (isOpenNew) {
            isOpenNew = false;
            isBaseOpen = false;
            openEmpTimeCard("onViewCreated 546");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field because setContent looks up every widget on it;
        // with a null parent the root is not attached here.
        return view = inflater.inflate(R.layout.time_card_fragment, null);
    }


    private void setAllListener() {
        // Clicks the first creator whose layout tag is 1, trying employee card, crew card, then
        // crew sheet in that order.
        fab_new.setOnClickListener(view -> {
            if (layoutBtn1.getTag().equals(1)) {
                button1.performClick();
            } else if (layoutBtn2.getTag().equals(1)) {
                button2.performClick();
            } else if (layoutBtn3.getTag().equals(1)) {
                button3.performClick();
            }
        });
        // Clicks during the 300 ms open/close animation are ignored so the alpha and rotation
        // animations cannot overlap.
        arcMenuAndroid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle FAB click
                if (!isAnimating) {
                    toggleMenuVisibility();
                }
            }
        });

        viewBlur.setOnClickListener(view -> toggleMenuVisibility());
        // In calendar mode typing filters the day list locally through the adapter. In list mode
        // it debounces a server search, and in track mode the overtime adapters are also filtered
        // and their totals recomputed.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A "list" tag on the toggle means the calendar is currently showing and the
                // button offers the list.
                if (calenderBtn.getTag().equals("list")) {
                    if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                        cancelBtn.setVisibility(View.VISIBLE);
                    } else {
                        cancelBtn.setVisibility(View.GONE);
                    }
                    if (timecardCalenderAdapter != null) {
                        timecardCalenderAdapter.search();
                    }
                } else {
                    // Tag 1 marks text changed by code, such as clearing on a mode switch, so no
                    // server search runs; it is then set to 0 so the next user edit searches.
                    // Empty text turns caching back on and any search text turns it off.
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
                if (calenderBtn.getTag().equals("list")) {
                    if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                        cancelBtn.setVisibility(View.VISIBLE);
                    } else {
                        cancelBtn.setVisibility(View.GONE);
                    }
                    if (timecardCalenderAdapter != null) {
                        timecardCalenderAdapter.search();
                    }
                } else {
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

                // A non-null tag on cl_timecard_track means track mode is active. The people panel
                // and the track calendar are searched only when their tag marks them as the active
                // panel.
                if (cl_timecard_track.getTag() != null) {

                    // The people and group searches run only while the box has focus or holds
                    // text, so a clear done by code with no focus leaves their lists and totals
                    // alone.
                    if (peopleView.getTag() != null && peopleOTTimeCardAdapter != null) {
                        if (editSearch.hasFocus() || !BaseActivity.checkIsEmpty(editSearch)) {
                            peopleOTTimeCardAdapter.search();
                            calculatePeopleTime();
                        }
                    }

                    if (layoutTrackPeople.getTag() != null && timeCardTrackCalenderAdapter != null) {
                        timeCardTrackCalenderAdapter.search();
                    }
                    if (overTimeCardAdapter != null) {
                        if (editSearch.hasFocus() || !BaseActivity.checkIsEmpty(editSearch)) {
                            overTimeCardAdapter.search();
                            calculateTotalOverTime();
                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The search key only hides the keyboard; the search itself has already been started by
        // the text watcher.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
    }

    /**
     * Asks the server for the user's running card before opening an editor. If one runs, "crew"
     * opens the crew editor with running_timecard set, and any other type shows an alert naming
     * whether a crew card or a time card is running. If none runs, or the request was not
     * successful, a new crew or employee editor opens. isBaseOpen is cleared in both callbacks so
     * the buttons work again.
     */
    public void getTimecard(String type, String line) {
        try {
            startprogressdialog();
            Call<TimeCardUpdateResponce> call1 = mAPIService.get_current_timecard("get_current_timecard", application.getCompany_id(), application.getUser_id(), "TimeCardFragment_LINE " + line);
            call1.enqueue(new Callback<TimeCardUpdateResponce>() {
                @Override
                public void onResponse(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Response<TimeCardUpdateResponce> response) {

                    // Stops when the fragment has lost its activity, before any view or activity
                    // call.
                    if (getActivity() == null) return;

                    stopprogressdialog();
                    try {
                        // Keeps the selected project's view_in_timecard value in step with the
                        // server on every response; a missing global_project object is caught and
                        // printed.
                        if (activity.selectedProject != null && response.body() != null) {
                            activity.selectedProject.setView_in_timecard(response.body().getGlobal_project().getView_in_timecard());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                        TimeCardData data = response.body().getData();
                        if (type.equals("crew")) {
                            Intent intent = new Intent(activity, NewCrewEmployeeTimeCard.class);
                            intent.putExtra("allow_timecard_tags", allow_timecard_tags);
                            intent.putExtra("running_timecard", true);
                            timeCardLauncher1.launch(intent);
                        } else {
                            if (data.getType().equalsIgnoreCase("crew")) {
                                activity.AlartMsgWithTitle("Time Card", "There is a crew card already running.");
                            } else {
                                activity.AlartMsgWithTitle("Time Card", "There is a Time Card already running.");
                            }
                        }
                    } else {
                        if (type.equalsIgnoreCase("crew")) {
                            Intent intent = new Intent(activity, NewCrewEmployeeTimeCard.class);
                            intent.putExtra("allow_timecard_tags", allow_timecard_tags);
                            timeCardLauncher1.launch(intent);
                        } else {
                            Intent intent = new Intent(activity, EmployeeTimeCardActivity.class);
                            intent.putExtra("allow_timecard_tags", allow_timecard_tags);
                            timeCardLauncher1.launch(intent);
                        }
                    }
                    isBaseOpen = false;
                }

                @Override
                public void onFailure(@NonNull Call<TimeCardUpdateResponce> call, @NonNull Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(getActivity(), t);
                    isBaseOpen = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void searchResult() {
        // Removing and reposting restarts the one-second wait, so typing three letters quickly
        // sends a single search one second after the last letter.
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * Opens the editor for a tapped card; isBaseOpen stops a second tap from opening it twice. The
     * card is handed over through application.setModelType. A crew card opens the crew editor in
     * edit and history mode, a crew_sheet opens the crew sheet, and any other type opens the
     * employee editor by its time card id.
     */
    public void clickForEdit(TimeCardData data, int position) {
        if (isAdded() && getActivity() != null && !isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(data);
            if (data.getType().equalsIgnoreCase("crew")) {
                application.cleverTapEventTracking(crew_card_module, "View");
                Intent intent = new Intent(activity, NewCrewEmployeeTimeCard.class);
                intent.putExtra("allow_timecard_tags", allow_timecard_tags);
                intent.putExtra("isEdit", true);
                intent.putExtra("history", true);
                intent.putExtra("position", 0);
                intent.putExtra("fromList", true);
                timeCardLauncher1.launch(intent);
            } else if (data.getType().equalsIgnoreCase("crew_sheet")) {
                Intent intent = new Intent(activity, CrewSheetActivity.class);
                intent.putExtra("allow_timecard_tags", allow_timecard_tags);
                timeCardLauncher1.launch(intent);
                application.cleverTapEventTracking(crew_sheet, "View");
            } else {
                try {

                    Intent intent = new Intent(activity, EmployeeTimeCardActivity.class);
                    intent.putExtra("fromList", true);
                    intent.putExtra("time_card_id", data.getTimecard_id());
                    timeCardLauncher1.launch(intent);


                    application.cleverTapEventTracking(emp_time_card, "View");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fetches one list page: index as page, the typed text, the whole filterData array and a page
     * size of 25, plus a caller tag. The response either replaces or extends recordList.
     */
    public void getEmployeList(String type, String line) {
        // A small spinner in the search bar is used while typing so the keyboard and focus stay;
        // otherwise the blocking progress dialog is shown.
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        isPagination = false;
        currentCall = mAPIService.get_time_card("get_timecards", application.getCompany_id(), application.getUser_id(), index, editSearch.getText().toString(), "1", filterData, 25, type + "_" + line);
        currentCall.enqueue(new Callback<TimeCardResponce>() {
            @Override
            public void onResponse(@NonNull Call<TimeCardResponce> call, @NonNull Response<TimeCardResponce> response) {
                // Tag 0 re-enables server search for the next user edit once this response is in.
                editSearch.setTag(0);
                stopprogressdialog();
                SearchProgerss.setVisibility(View.GONE);
                refreshEmployee.refreshComplete();
                if (response.isSuccessful()) {
                    try {
                        if (activity.selectedProject != null && response.body() != null) {
                            activity.selectedProject.setView_in_timecard(response.body().getGlobal_project().getView_in_timecard());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {

                            // Company settings carried by the list response are copied into static
                            // holders, the application and the login user data. LOGIN_PREF_DATA is
                            // then rebuilt as the JSON of loginUserData.
                            ConstantData.has_labor_tc_cost_codes = response.body().getHas_labor_tc_cost_codes();
                            ConstantData.has_project_based_cost_codes = response.body().getHas_project_based_cost_codes();
                            allow_timecard_tags = response.body().getAllow_timecard_tags().equalsIgnoreCase("1");
                            is_crew_sheet_running = response.body().getIs_crew_sheet_running().equalsIgnoreCase("1");
                            try {
                                application.setVerify_time_by_employee(response.body().getVerify_time_by_employee());
                                application.setVerify_time_by_supervisor(response.body().getVerify_time_by_supervisor());

                                application.setDateFormat(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                                ConstantData.loginUserData.getData().getSettings().setDATE_FORMAT(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                                ContractorApplication.loginUserData.getData().getSettings().setDATE_FORMAT(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                                ConstantData.loginUserData.getData().getSettings().setVerify_time_by_supervisor(response.body().getVerify_time_by_supervisor());
                                ConstantData.loginUserData.getData().getSettings().setVerify_time_by_employee(response.body().getVerify_time_by_employee());
                                ConstantData.LOGIN_PREF_DATA = new CommonUserPrefrance();
                                ConstantData.LOGIN_PREF_DATA.data = gson.toJson(ConstantData.loginUserData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The server's preferred view is adopted only when the user has no
                            // stored choice yet.
                            if (application.getTimeCardScreen().isEmpty()) {
                                application.setTimeCardScreen(response.body().getTimecard_view());
                            }
                            // The weekly total is shown unless it is one of the zero forms
                            // "00:00", "0:00", "-00:00" or empty. It goes through Html.fromHtml,
                            // and LinkMovementMethod makes any links in it tappable.
                            if (!response.body().getWeekly_total_time().equalsIgnoreCase("00:00") && !response.body().getWeekly_total_time().equalsIgnoreCase("") && !response.body().getWeekly_total_time().equalsIgnoreCase("-00:00") && !response.body().getWeekly_total_time().equalsIgnoreCase("0:00")) {
                                txtMyhouerWeek.setVisibility(View.VISIBLE);
                                txtMyhouerWeek.setText(languageHelper.getStringFromString("My Hours for the Week") + " " + Html.fromHtml(response.body().getWeekly_total_time()));
                                txtMyhouerWeek.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                            // In track mode the containers are left alone so the list response
                            // cannot cover the track views.
                            if (cl_timecard_track.getTag() == null) {
                                if (application.getTimeCardScreen().equalsIgnoreCase("calendar")) {
                                    refreshEmployee.setVisibility(View.GONE);
                                    ll_calender_view.setVisibility(View.VISIBLE);
                                } else {
                                    refreshEmployee.setVisibility(View.VISIBLE);
                                    ll_calender_view.setVisibility(View.GONE);
                                }
                            }
                            // On a first page with the calendar preferred, the toggle is tagged
                            // "calendar" and clicked, which runs the switch into calendar mode.
                            if (index == 0) {
                                if (application.getTimeCardScreen().equalsIgnoreCase("calendar")) {
                                    calenderBtn.setTag("calendar");
                                    calenderBtn.performClick();
                                }
                            }

                            // The filter is cached (when caching is on) and its active-criteria
                            // count is refreshed on the filter buttons.
                            if (!filterData.isEmpty()) {
                                //INFO SAVE FILTER LOCALLY
                                saveFilterLocal();
                                updateFilterDrawer(filterData.get(0));
                            }
                            //INFO ADD ITEMS IN RECORDLIST
                            if (index == 0) {
                                // Page 0 replaces the rows and later pages append. For example,
                                // fetching index 1 after 25 rows adds up to 25 more, giving 50.
                                recordList = new ArrayList<>();
                                recordList.addAll(response.body().getData());
                            } else {
                                // A null recordList is replaced by an empty list before appending.
                                ArrayList<ModelType> modelTypes = recordList;
                                if (modelTypes == null) {
                                    modelTypes = new ArrayList<>();
                                }
                                modelTypes.addAll(response.body().getData());
                                recordList = modelTypes;
                            }
                            //INFO SAVE LIST LOCAL
                            saveListLocal();
                            //INFO CHECK RECORD LIST IF EMPTY THEN CALL
                            if (recordList.isEmpty()) {
                                // Empty results go straight to updateRecord to show the not-found
                                // text. Otherwise setData reads the just-saved cache back when
                                // caching is on, or shows recordList directly when caching is off
                                // and the cache is empty.
                                updateRecord();
                            } else {
                                setData("LINE 871");
                            }
                            // Runs after setData, so it overrides what setPageIndex decided: a
                            // full page of 25 allows one more page, 18 rows stop paging.
                            isPagination = response.body().getData().size() >= 25;

                        } else {
                            isPagination = false;
                        }

                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<TimeCardResponce> call, @NonNull Throwable t) {
                // Calls cancelled by filter() return here without touching the UI, which by then
                // belongs to the newer request.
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
     * Shows msg in the app's alert style with a single OK button that only closes it.
     */
    public void AlartMsg(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", (dialog, which) -> {
        });
        builder.show();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Only when the last update was a pause or break does stopping the fragment ask the
        // activity to check the running card.
        if (!checktimecardstop) {
            activity.timecardcheck();
            checktimecardstop = false;
        }
    }


    /**
     * Binds every view and wires the view-level listeners. The overtime range defaults to the
     * current month: the text shows the dates in the company format, and the tags keep MM/dd/yyyy,
     * which getOTCurrentFilter sends.
     */
    private void setContent() {
        tvDateRange = view.findViewById(R.id.tvDateRange);
        txtStartDate = view.findViewById(R.id.txtStartDate);
        txtToDate = view.findViewById(R.id.txtToDate);

        txtStartDate.setText(ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", ConstantData.getStartDateOfMonth()));
        txtStartDate.setTag(ConstantData.getStartDateOfMonth());

        txtToDate.setText(ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", ConstantData.getLastDateOfMonth()));
        txtToDate.setTag(ConstantData.getLastDateOfMonth());

        // The pickers are built after the texts are set because they read the texts for their
        // initial date and min/max limits.
        setStartDateTimeField();
        setEndDateTimeField();
        llStartDate = view.findViewById(R.id.llStartDate);
        llEndDate = view.findViewById(R.id.llEndDate);
        rvOverTime = view.findViewById(R.id.rvOverTime);
        rvOverTime.setLayoutManager(new LinearLayoutManager(requireActivity()));
        overTimeCardAdapter = new OverTimeCardAdapter(this);
        rvOverTime.setAdapter(overTimeCardAdapter);
        rvOverTime.setNestedScrollingEnabled(false);


        rvPeopleOverTime = view.findViewById(R.id.rvPeopleOverTime);
        rvPeopleOverTime.setLayoutManager(new LinearLayoutManager(requireActivity()));
        peopleOTTimeCardAdapter = new PeopleOTTimeCardAdapter(this);
        rvPeopleOverTime.setAdapter(peopleOTTimeCardAdapter);
        rvPeopleOverTime.setNestedScrollingEnabled(false);

        tvTotalRegular = view.findViewById(R.id.tvTotalRegular);
        tvTotalOT = view.findViewById(R.id.tvTotalOT);
        tvTotalAll = view.findViewById(R.id.tvTotalAll);

        tvPeopleRegular = view.findViewById(R.id.tvPeopleRegular);
        tvPeopleOT = view.findViewById(R.id.tvPeopleOT);
        tvPeopleAll = view.findViewById(R.id.tvPeopleAll);
        view1 = view.findViewById(R.id.view1);
        view2 = view.findViewById(R.id.view2);
        trackView = view.findViewById(R.id.trackView);
        peopleView = view.findViewById(R.id.peopleView);
        layoutTrackPeople = view.findViewById(R.id.layoutTrackPeople);
        layoutGroup = view.findViewById(R.id.layoutGroup);
        imgTrackPeople = view.findViewById(R.id.imgTrackPeople);
        imgGroup = view.findViewById(R.id.imgGroup);
        viewTrackPeople = view.findViewById(R.id.viewTrackPeople);
        viewGroup = view.findViewById(R.id.viewGroup);


        txtDataNotFound = view.findViewById(R.id.txtDataNotFound);
        fab_new = view.findViewById(R.id.fab_new);
        editSearch = view.findViewById(R.id.editSearch);

        arcMenuAndroid = view.findViewById(R.id.btn_arc_add_time_card);
        ConstantData.convertDpToPixel(190.0f, activity);

        videoplayBtn = view.findViewById(R.id.videoplayBtn);
        videoplayBtn.setOnClickListener(view -> ContractorApplication.openVimeoURL(view.getContext(), "582561187/a8457b6661", menuModule.getVideo_link()));
        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        txtMyhouerWeek = view.findViewById(R.id.txtMyhouerWeek);
        viewBlur = view.findViewById(R.id.viewBlur);
        recyclerView = view.findViewById(R.id.employeeList);

        text1 = view.findViewById(R.id.text1);
        fab_arc_menu_2 = view.findViewById(R.id.fab_arc_menu_2);
        fab_arc_menu_1 = view.findViewById(R.id.fab_arc_menu_1);
        filterBtn = view.findViewById(R.id.filterBtn);
        filterBtn2 = view.findViewById(R.id.filterBtn2);
        iv_refresh = view.findViewById(R.id.iv_refresh);
        calenderBtn = view.findViewById(R.id.calenderBtn);
        downloadReport = view.findViewById(R.id.downloadReport);
        downloadReport1 = view.findViewById(R.id.downloadReport1);

        // Both report buttons appear only for users with "timecard_reports" access.
        if (activity.hasAccess("timecard_reports")) {
            downloadReport.setVisibility(View.VISIBLE);
            downloadReport1.setVisibility(View.VISIBLE);
        } else {
            downloadReport.setVisibility(View.GONE);
            downloadReport1.setVisibility(View.GONE);
        }

        cl_timecard_track = view.findViewById(R.id.cl_timecard_track);

        ll_filter_track = view.findViewById(R.id.ll_filter_track);
        ll_offline_tag = view.findViewById(R.id.ll_offline_tag);

        ll_filterBtn = view.findViewById(R.id.ll_filterBtn);
        dateSelected = view.findViewById(R.id.dateSelected);
        tvTimeCardCounter = view.findViewById(R.id.tvTimeCardCounter);
        timeCardLayouts = view.findViewById(R.id.timeCardLayouts);
        dateSelected2 = view.findViewById(R.id.dateSelected2);
        monthPager = view.findViewById(R.id.calendar_view);
        monthPager2 = view.findViewById(R.id.calendar_view2);
        monthPager.setViewHeight(Utils.dpi2px(activity, 230));
        monthPager2.setViewHeight(Utils.dpi2px(activity, 230));
        ll_calender_view = view.findViewById(R.id.ll_calender_view);
        ll_calender_view2 = view.findViewById(R.id.ll_calender_view2);
        ll_main_view = view.findViewById(R.id.ll_main_view);

        rvToDoList = view.findViewById(R.id.list);
        rvToDoList2 = view.findViewById(R.id.list2);
        tv_bubble = view.findViewById(R.id.tv_bubble);
        tv_bubble2 = view.findViewById(R.id.tv_bubble2);
        layoutBtn1 = view.findViewById(R.id.layoutBtn1);
        layoutBtn2 = view.findViewById(R.id.layoutBtn2);
        layoutBtn3 = view.findViewById(R.id.layoutBtn3);
        button1 = view.findViewById(R.id.button1);
        button2 = view.findViewById(R.id.button2);
        button3 = view.findViewById(R.id.button3);

        layoutBtn3.setVisibility(View.GONE);
        hideMenuItems();


        // Toggles track mode; the tag on cl_timecard_track is the mode flag read by the text
        // watcher, getStartDate, getCurrentMonthTimeCardFilter, refreshView and the list response.
        // Entering hides the list UI, shows the second calendar and loads the track month if its
        // list is empty.
        cl_timecard_track.setOnClickListener(view -> {
            if (cl_timecard_track.getTag() == null) {
                cl_timecard_track.setTag(1);
                ll_filterBtn.setVisibility(View.GONE);
                ll_filter_track.setVisibility(View.GONE);

                ll_main_view.setVisibility(View.GONE);
                ll_calender_view2.setVisibility(View.VISIBLE);
                cl_timecard_track.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
                if (CURRENT_MONTH_TIME_CARD_TRACK.isEmpty()) {
                    getTimeCardOverTimeTrack();
                }
                // Clearing the search is posted with tag 1 so the clear does not start a list
                // search; on exit the mode tag is removed inside the same post, after the text is
                // cleared.
                new Handler().post(() -> {
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    editSearch.setTag(1);
                    editSearch.setText("");
                });
            } else {
                ll_main_view.setVisibility(View.VISIBLE);
                ll_calender_view2.setVisibility(View.GONE);
                ll_filterBtn.setVisibility(View.VISIBLE);
                ll_filter_track.setVisibility(View.GONE);
                cl_timecard_track.setColorFilter(null);
                new Handler().post(() -> {
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    editSearch.setTag(0);
                    editSearch.setText("");
                    cl_timecard_track.setTag(null);
                });

            }
        });

        // Switches between list and calendar. A "calendar" tag means the list is showing and the
        // button offers the calendar; after the switch the tag holds the other mode. The choice is
        // stored in the application and, unless suppressed, sent to the server.
        calenderBtn.setOnClickListener(view -> {
            removeSearchFocus();
            // Clearing search text first keeps a list query from carrying over into the calendar's
            // local search.
            if (!BaseActivity.checkIsEmpty(editSearch)) {
                editSearch.setText("");
            }

            // Entering the calendar turns the filter button into a reload button, hides the filter
            // count and shows the month from cache, or fetches it when the cache has none.
            if (calenderBtn.getTag().equals("calendar")) {
                filterBtn.setImageResource(R.drawable.ic_reload);
                filterBtn.setTag("refresh");
                refreshEmployee.setVisibility(View.GONE);
                tv_bubble.setVisibility(View.GONE);
                ll_calender_view.setVisibility(View.VISIBLE);
                calenderBtn.setTag("list");
                calenderBtn.setImageResource(R.drawable.ic_list);

                // The tag was just set to "list", so this stores "calendar"; the else branch below
                // stores "list" the same way.
                application.setTimeCardScreen(calenderBtn.getTag().equals("list") ? "calendar" : "list");
                CURRENT_MONTH_TIME_CARD = application.getArrayListCache(getStartDate());
                if (CURRENT_MONTH_TIME_CARD == null) {
                    startprogressdialog();
                    getTimeCardForCalender("calenderBtn setOnClickListener CURRENT_MONTH_TIME_CARD == null");
                } else {
                    updateCalendarDataList();
                }

            } else {
                // Leaving the calendar restores the filter button and reloads the list the same
                // way onViewCreated does, depending on whether caching is on.
                filterBtn.setImageResource(R.drawable.filter_icon);
                filterBtn.setTag("filter");
                calenderBtn.setTag("calendar");
                calenderBtn.setImageResource(R.drawable.ic_calender);
                refreshEmployee.setVisibility(View.VISIBLE);
                ll_calender_view.setVisibility(View.GONE);

                application.setTimeCardScreen(calenderBtn.getTag().equals("list") ? "calendar" : "list");

                if (isSaveData) {
                    filterData = new ArrayList<>();
                    JSONObject jsonObject = getDefaultFilter(true);
                    filterData.add(jsonObject);
                    getFilter(false, "1077");
                } else {
                    callFromDashBoard("1098");
                }
            }
            // A click made by getTimeCardForCalender clears this flag first, so the server is not
            // told about a view it sent itself.
            if (isUpdateViewSetting) {
                updateTimCardView();
            }
            isUpdateViewSetting = true;
        });
        downloadReport.setOnClickListener(view -> openTimeActivity());
        downloadReport1.setOnClickListener(view -> downloadReport.performClick());
        // Tag 1 marks the people tab as the active track sub-panel by default; the group tab moves
        // the tag to itself when chosen.
        layoutTrackPeople.setTag(1);
        layoutTrackPeople.setOnClickListener(view -> {
            editSearch.setTag(1);
            editSearch.setText("");
            BaseActivity.hideSoftKeyboardRunnable(activity);
            layoutGroup.setBackgroundColor(getResources().getColor(R.color.white));
            imgGroup.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.labelcolor4));
            viewGroup.setVisibility(View.GONE);

            layoutTrackPeople.setBackgroundColor(getResources().getColor(R.color.lighBlue));
            imgTrackPeople.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
            viewTrackPeople.setVisibility(View.VISIBLE);

            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            layoutTrackPeople.setTag(1);
            layoutGroup.setTag(null);
        });

        // Selecting the group tab fetches overtime for the date range only the first time, while
        // CURRENT_MONTH_OVER_TIME is still empty; changing a date refetches through the pickers.
        layoutGroup.setOnClickListener(view -> {

            layoutGroup.setBackgroundColor(getResources().getColor(R.color.lighBlue));
            imgGroup.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
            viewGroup.setVisibility(View.VISIBLE);

            layoutTrackPeople.setBackgroundColor(getResources().getColor(R.color.white));
            imgTrackPeople.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.labelcolor4));
            viewTrackPeople.setVisibility(View.GONE);

            BaseActivity.hideSoftKeyboardRunnable(activity);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            layoutGroup.setTag(1);
            layoutTrackPeople.setTag(null);
            if (CURRENT_MONTH_OVER_TIME.isEmpty()) {
                getTimeCardOverTime();
            }
            editSearch.setTag(1);
            editSearch.setText("");
        });

        // The pickers themselves refetch overtime when a different date is picked.
        llStartDate.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            startDatePickerDialog.show();
        });

        llEndDate.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            toDatePickerDialog.show();
        });
        filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            // A "refresh" tag is set in calendar mode, where the button reloads the month;
            // otherwise it opens the filter screen with the current filter.
            if (filterBtn.getTag().equals("refresh")) {
                startprogressdialog();
                getTimeCardForCalender("filterBtn setOnClickListener filterBtn.getTag().equals(refresh)");
            } else {
                Intent intent = new Intent(activity, TimeCardFilterDialogActivity.class);
                intent.putExtra("title", menuModule.getPlural_name());
                try {
                    intent.putExtra("filter", filterData.get(0).toString());
                    // Also passes whether completed projects may be shown for time cards; a
                    // failure here still opens the screen, without those extras.
                    intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getTime_cards());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                filterLauncher.launch(intent);
            }
        });
        // Second filter entry point; it passes only the title and filter, not the
        // completed-projects flag.
        filterBtn2.setOnClickListener(view -> {
            Intent intent = new Intent(activity, TimeCardFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getPlural_name());
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            filterLauncher.launch(intent);
        });
        iv_refresh.setOnClickListener(view -> {
            startprogressdialog();
            getTimeCardForCalender("iv_refresh setOnClickListener");
        });
        // Each row layout forwards to its button, so both share one handler.
        layoutBtn1.setOnClickListener(view -> button1.performClick());
        button1.setOnClickListener(view -> {
            openEmpTimeCard("button1");
        });

        layoutBtn2.setOnClickListener(view -> button2.performClick());
        // isBaseOpen is set before the async running-card check so a double tap launches one
        // editor; getTimecard's callbacks clear it.
        button2.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                getTimecard("crew", "1232");
            }
        });

        layoutBtn3.setOnClickListener(view -> button3.performClick());
        button3.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // Clearing the stored model makes the crew sheet open empty instead of showing the
                // last tapped card.
                application.setModelType(null);
                Intent intent = new Intent(activity, CrewSheetActivity.class);
                intent.putExtra("allow_timecard_tags", allow_timecard_tags);
                intent.putExtra("ALLOW_COPY", is_crew_sheet_running);
                timeCardLauncher1.launch(intent);
            }
        });

        refreshEmployee = view.findViewById(R.id.refreshEmployee);
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        // Pull to refresh reloads the filter and first page through swipeRefreshView.
        refreshEmployee.setOnRefreshListener(this::swipeRefreshView);

        cancelBtn.setOnClickListener(view -> {
            editSearch.requestFocus();
            editSearch.setText("");
            showKeyboard(requireActivity(), editSearch);
        });
        // Replaced in initAdapter, but the scroll listener reads the field each time it runs, so
        // it follows the newer manager.
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls page. For example, with 25 rows, 10 on screen and row 15
                // first visible, 10 + 15 reaches 25, so the next page loads if isPagination allows
                // it.
                if (dy > 0) {
                    removeSearchFocus();
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        if (isPagination) {
                            getEmployeList("pagination", "TimeCardFragment_1291");
                        }
                    }
                }
            }
        });
        ll_offline_tag.setVisibility(View.GONE);
        // The offline badge shows only when the stored preference "show_offline_timecard" equals
        // "1".
        if (AppPreferences.INSTANCE.getStringPref("show_offline_timecard").equalsIgnoreCase("1")) {
            ll_offline_tag.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Set for the 300 ms of a menu animation; both the FAB click and toggleMenuVisibility bail out
     * while it is true.
     */
    private boolean isAnimating = false;
    /**
     * Filled in onViewCreated with the three creator rows; element 0 is the state probe for the
     * toggle.
     */
    private List<View> menuItems = new ArrayList<>();

    /**
     * Hides and fully fades every item in menuItems; calling it before the list is filled has no
     * effect.
     */
    private void hideMenuItems() {
        for (View item : menuItems) {
            item.setVisibility(View.GONE);
            item.setAlpha(0f);
        }
    }

    /**
     * Opens the menu when the first item's alpha is 0, and closes it otherwise. All items and the
     * overlay follow that single reading, and isMenuOpen flips only after the 300 ms fades end.
     */
    public void toggleMenuVisibility() {
        if (isAnimating) return;

        isAnimating = true;

        // Check if the first menu item is currently visible
        boolean isVisible = menuItems.get(0).getAlpha() != 0f;
        float targetAlpha = isVisible ? 0f : 1f;

        // Show/hide the blur overlay before starting animations
        if (!isVisible) {
            viewBlur.setVisibility(View.VISIBLE); // Show blur if the menu is opening
        } else {
            viewBlur.setVisibility(View.GONE); // Hide blur if the menu is closing
        }

        // Animate FAB to rotate to 135 degrees when opened, or back to 0 when closed
        animateFabIcon(isVisible);

        // Each item fades in parallel to the same target, with the same 300 ms duration as the
        // delayed flag reset below.
        for (View item : menuItems) {
            animateFade(item, targetAlpha);
        }

        // Delay animation flag update based on menu transition time
        arcMenuAndroid.postDelayed(() -> {
            isAnimating = false;
            // !isVisible is the state just reached: a menu that was hidden is now open.
            isMenuOpen = !isVisible;
        }, 300);
    }

    /**
     * Puts the menu in its closed state without animation: transparent items, no overlay, FAB not
     * rotated.
     */
    private void initializeMenuState() {
        // Set menu items to invisible initially
        for (View item : menuItems) {
            item.setAlpha(0f);
        }
        viewBlur.setVisibility(View.GONE);
        arcMenuAndroid.setRotation(0f);
        isMenuOpen = false;
    }

    /**
     * Visibility changes at once while alpha animates: an opening item is visible during its
     * fade-in, a closing item disappears before its fade-out shows.
     */
    private void animateFade(View item, float targetAlpha) {
        ObjectAnimator fadeAnimation = ObjectAnimator.ofFloat(item, "alpha", targetAlpha);
        fadeAnimation.setDuration(300);
        fadeAnimation.start();
        item.setVisibility(targetAlpha == 1f ? View.VISIBLE : View.GONE);
    }

    /**
     * Receives the toggle's isVisible value, so false (menu opening) animates the rotation to 135
     * degrees and true snaps back to 0 with no animation.
     */
    private void animateFabIcon(boolean isOpening) {
        if (!isOpening) {
            // Rotate FAB from 0 to 135 degrees
            ObjectAnimator rotateAnimation = ObjectAnimator.ofFloat(arcMenuAndroid, "rotation", 135f);
            rotateAnimation.setDuration(300);
            rotateAnimation.start();
        } else {
            // Reset FAB to 0 degrees
            arcMenuAndroid.setRotation(0f);
        }
    }


    private void openTimeActivity() {
        // The report screen opens only after storage permission is granted; a denial does nothing,
        // and the result goes to downloadLauncher.
        PermissionHelper.getInstance().checkStoragePermission(activity, null, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(activity, TimeCardReportDialogActivity.class);
                try {
                    intent.putExtra("filter", filterData.get(0).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                downloadLauncher.launch(intent);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        });

    }

    //Emp Time Car Open
    private void openEmpTimeCard(String form) {
        // GPS is on unless the user setting is missing or "0". A location permission check is
        // added only when the logged-in user's track_gps_location is also "1".
        boolean isGPS = false;

        if (SettingsManagerKt.userSettings(this).getUse_gps_for_time_card() != null) {
            isGPS = !SettingsManagerKt.userSettings(this).getUse_gps_for_time_card().equalsIgnoreCase("0");
        }

        // isBaseOpen is set before the permission prompt and the async check, so repeated taps
        // cannot start a second flow.
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (isGPS && UserDataManagerKt.loginUser(this.activity).getTrack_gps_location().equals("1")) {
                PermissionHelper.getInstance().checkLocationPermission(activity, null, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        getTimecard("employee isGPS ", form);
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                    }
                });
            } else {
                getTimecard("employee isGPS else", form);
            }

        }

    }

    /**
     * Re-enables all creator buttons on return, and closes the arc menu if it was left open when
     * another screen came up.
     */
    @Override
    public void onResume() {
        super.onResume();
        layoutBtn1.setEnabled(true);
        button1.setEnabled(true);
        layoutBtn2.setEnabled(true);
        button2.setEnabled(true);
        layoutBtn3.setEnabled(true);
        button3.setEnabled(true);

        if (isMenuOpen) {
            toggleMenuVisibility();
        }
    }

    //calendar
    public TextView tv_bubble, tv_bubble2;
    /**
     * Calendar container of the main view; shown instead of refreshEmployee when the calendar is
     * the chosen screen.
     */
    private LinearLayout ll_calender_view;
    /**
     * The tag on each layout is 1 when its module is writable and 0 otherwise, set in
     * onViewCreated and read by fab_new.
     */
    private LinearLayoutCompat layoutBtn1, layoutBtn2, layoutBtn3;
    /**
     * tvTimeCardCounter shows the running card's time, and onTimeCardUpdate returns early until it
     * is bound.
     */
    private TextView button1, button2, button3, tvTimeCardCounter;
    private LinearLayout timeCardLayouts;
    /**
     * Its tag is null outside track mode and 1 inside it.
     */
    private ImageView cl_timecard_track;

    /**
     * Pager of month pages for the card calendar, driven by calendarAdapter.
     */
    private MonthPager monthPager;

    /**
     * Pager of month pages for the track calendar, driven by calendarAdapter2.
     */
    private MonthPager monthPager2;

    private RecyclerView rvToDoList;

    private RecyclerView rvToDoList2;

    private TextView dateSelected;

    private TextView dateSelected2;

    private LinearLayout ll_calender_view2;
    private LinearLayout ll_main_view;

    /**
     * Created lazily by updateList for the selected day's cards; the text watcher calls its search
     * in calendar mode.
     */
    private TimeCardCalenderAdapter timecardCalenderAdapter;
    private CalendarViewAdapter calendarAdapter, calendarAdapter2;

    /**
     * Day-key to marker maps given to the calendars: "0" for days Calendarfragment.isOutDated
     * reports, "1" for the rest. Entries are only added or overwritten.
     */
    HashMap<String, String> markData = new HashMap<>(), markDataTrack = new HashMap<>();
    /**
     * Created lazily by updateTimeCardTrack for the grouped track rows.
     */
    private TimeCardTrackCalenderAdapter timeCardTrackCalenderAdapter;

    /**
     * Selected or shown date of each calendar; getStartDate and the month requests derive their
     * ranges from them.
     */
    private CalendarDate currentDate, currentDate2;
    /**
     * Updated on page change; getStartDate only reads their day-of-month minimum from them.
     */
    private Calendar currentCalendar, currentCalendar2;


    /**
     * Builds both calendars. The listeners must exist before the adapters, which take them as
     * constructor arguments, and the pagers are attached last.
     */
    private void initCalendar() {
        //INFO CALL INIT DATE METHOD
        initCurrentDate();
        //INFO CALL INIT LISTENER
        initListener();
        //INFO SET CUSTOM DAY VIEW AND SET ON DATE SELECTOR LISTINER
        CustomDayView dayView = new CustomDayView(activity, R.layout.custom_day2);
        calendarAdapter = new CalendarViewAdapter(activity, onSelectDateListener, CalendarAttr.CalendarType.MONTH, CalendarAttr.WeekArrayType.Sunday, dayView, false);
        calendarAdapter.setOnCalendarTypeChangedListener(type -> {
            rvToDoList.scrollToPosition(0);
        });
        calendarAdapter.setMarkData(new HashMap<>());

        CustomDayView dayView2 = new CustomDayView(activity, R.layout.custom_day2);
        calendarAdapter2 = new CalendarViewAdapter(activity, onSelectDateListener2, CalendarAttr.CalendarType.MONTH, CalendarAttr.WeekArrayType.Sunday, dayView2, true);
        calendarAdapter2.setOnCalendarTypeChangedListener(type -> {
            rvToDoList2.scrollToPosition(0);
        });
        calendarAdapter.setMarkData(new HashMap<>());


        //INFO SET MONTH PAGER
        initMonthPager();

    }

    /**
     * Starts both calendars from a fresh CalendarDate. The header is built as month/day/year,
     * parsed as MM/dd/yyyy and shown as MMMM yyyy, so month 3 shows as the month name followed by
     * the year.
     */
    private void initCurrentDate() {
        currentDate = new CalendarDate();
        currentCalendar = CustomCalendar.getInstance(TimeZone.getDefault());

        try {
            String getDate = currentDate.getMonth() + "/" + currentDate.getDay() + "/" + currentDate.getYear();
            dateSelected.setText(ConstantData.dateModifiy(getDate, "MM/dd/yyyy", "MMMM yyyy", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //2ND ===============

        currentDate2 = new CalendarDate();
        currentCalendar2 = CustomCalendar.getInstance(TimeZone.getDefault());
        try {
            String getDate = currentDate2.getMonth() + "/" + currentDate2.getDay() + "/" + currentDate2.getYear();
            dateSelected2.setText(ConstantData.dateModifiy(getDate, "MM/dd/yyyy", "MMMM yyyy", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private OnSelectDateListener onSelectDateListener;

    /**
     * Creates the two day-selection listeners. Picking a day in the first calendar shows that
     * day's cards, loading the month first if it is not cached; picking in the second rebuilds the
     * track list for every selected day.
     */
    private void initListener() {

        try {
            onSelectDateListener = new OnSelectDateListener() {
                @Override
                public void onSelectDate(CalendarDate date) {
                    currentDate = date;
                    try {
                        String getDate = currentDate.getMonth() + "/" + currentDate.getDay() + "/" + currentDate.getYear();
                        dateSelected.setText(ConstantData.dateModifiy(getDate, "MM/dd/yyyy", "MMMM yyyy", 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The cache is checked on each tap because the tapped day may lie in a month
                    // that has not been loaded yet.
                    CURRENT_MONTH_TIME_CARD = application.getArrayListCache(getStartDate());
                    if (CURRENT_MONTH_TIME_CARD != null) {
                        updateList(sortListToSelectedDate());
                    } else {
                        startprogressdialog();
                        getTimeCardForCalender("initListener LINE 1426");
                    }
                }

                @Override
                public void onSelectOtherMonth(int offset) {
                    //偏移量 +1则为 加载下个月，以此类推
                    monthPager.selectOtherMonth(offset);
                }

            };
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            onSelectDateListener2 = new OnSelectDateListener() {
                @Override
                public void onSelectDate(CalendarDate date) {
                    currentDate2 = date;
                    if (date != null) {
                        try {
                            String getDate = date.getMonth() + "/" + date.getDay() + "/" + date.getYear();
                            dateSelected2.setText(ConstantData.dateModifiy(getDate, "MM/dd/yyyy", "MMMM yyyy", 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The second calendar allows several selected days, so the whole selection is
                    // regrouped on each tap.
                    updateTimeCardTrack(sortMapToSelectedDate());
                }

                @Override
                public void onSelectOtherMonth(int offset) {
                    //偏移量 +1则为 加载下个月，以此类推
                    monthPager2.selectOtherMonth(offset);
                }

            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private OnSelectDateListener onSelectDateListener2;

    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        calendarAdapter.setMarkData(new HashMap<>());

        // The static page index is set to 1000 when still 0, and both pagers start at that item;
        // the page adapter maps positions to its pages with position % pagers.size().
        if (MonthPager.CURRENT_DAY_INDEX == 0) {
            MonthPager.CURRENT_DAY_INDEX = 1000;
        }
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Alpha is sqrt(1 - |offset|): 1 for the centered page, about 0.71 half way, 0 at a full
        // page away.
        monthPager.setPageTransformer(false, (view, position) -> view.setAlpha((float) Math.sqrt(1 - Math.abs(position))));

        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                try {
                    // The progress dialog started here is stopped by the delayed task in
                    // updateCalendarDataList or by the request callbacks.
                    ArrayList<com.ldf.calendar.view.Calendar> pagers = calendarAdapter.getPagers();
                    if (pagers.get(position % pagers.size()) != null) {
                        startprogressdialog();
                        currentDate = pagers.get(position % pagers.size()).getSeedDate();
                        try {
                            String getDate = currentDate.getMonth() + "/" + currentDate.getDay() + "/" + currentDate.getYear();
                            dateSelected.setText(ConstantData.dateModifiy(getDate, "MM/dd/yyyy", "MMMM yyyy", 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        currentCalendar.set(Calendar.DAY_OF_MONTH, currentDate.getDay());
                        currentCalendar.set(Calendar.MONTH, currentDate.getMonth());
                        currentCalendar.set(Calendar.YEAR, currentDate.getYear());
                        // Each month is requested once and then read from cache until filter() or
                        // refreshView clears it.
                        CURRENT_MONTH_TIME_CARD = application.getArrayListCache(getStartDate());
                        if (CURRENT_MONTH_TIME_CARD == null) {
                            getTimeCardForCalender("onPageSelected LINE 1498");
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

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }


        });

        monthPager2.setAdapter(calendarAdapter2);
        calendarAdapter2.setMarkData(new HashMap<>());


        if (MonthPager.CURRENT_DAY_INDEX == 0) {
            MonthPager.CURRENT_DAY_INDEX = 1000;
        }
        monthPager2.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager2.setPageTransformer(false, (view, position2) -> view.setAlpha((float) Math.sqrt(1 - Math.abs(position2))));

        monthPager2.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                try {
                    ArrayList<com.ldf.calendar.view.Calendar> pagers = calendarAdapter2.getPagers();
                    if (pagers.get(position % pagers.size()) != null) {
                        startprogressdialog();
                        currentDate2 = pagers.get(position % pagers.size()).getSeedDate();
                        try {
                            String getDate = currentDate2.getMonth() + "/" + currentDate2.getDay() + "/" + currentDate2.getYear();
                            dateSelected2.setText(ConstantData.dateModifiy(getDate, "MM/dd/yyyy", "MMMM yyyy", 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        currentCalendar2.set(Calendar.DAY_OF_MONTH, currentDate2.getDay());
                        currentCalendar2.set(Calendar.MONTH, currentDate2.getMonth());
                        currentCalendar2.set(Calendar.YEAR, currentDate2.getYear());

                        // A month with no track cache gets an empty list at once and is then
                        // fetched.
                        CURRENT_MONTH_TIME_CARD_TRACK = application.getArrayListCache(getStartDate(currentDate2) + "_track");
                        // Adds the page's seed date to the selection, if not already selected, so
                        // the new month shows at least that day.
                        if (!calendarAdapter2.isSelectedDate(currentDate2)) {
                            calendarAdapter2.saveSelectedDate(currentDate2);
                        }

                        // A new empty list keeps the track list non-null until
                        // getTimeCardOverTimeTrack fills it.
                        if (CURRENT_MONTH_TIME_CARD_TRACK == null) {
                            CURRENT_MONTH_TIME_CARD_TRACK = new ArrayList<>();
                            getTimeCardOverTimeTrack();
                        } else {
                            updateCalendarDataListTrack();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }


        });

    }

    /**
     * Converts a yyyy-MM-dd string to millis and then to year, 1-based month and day, and removes
     * that day from the track calendar's selection. It does nothing before initCalendar.
     */
    public void removeDateSelected(String getDate) {
        if (calendarAdapter2 != null) {
            long dateToMillis = ConstantData.getDateToMillis("yyyy-MM-dd", getDate);
            Calendar calendar = CustomCalendar.getInstance();
            calendar.setTimeInMillis(dateToMillis);

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1; // Months are 0-based in Calendar
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            com.ldf.calendar.model.CalendarDate calendarDate = new com.ldf.calendar.model.CalendarDate(year, month, day);
            calendarAdapter2.removeDateSelection(calendarDate);
        }
    }


    /**
     * First day of the month shown, as MM/dd/yyyy; the track calendar is used in track mode.
     * getActualMinimum(DAY_OF_MONTH) is 1 for Gregorian calendars, so month 3 gives "03/01/"
     * followed by the year. It serves as both cache key and request start date, and is empty when
     * no date is set.
     */
    private String getStartDate() {
        if (cl_timecard_track.getTag() != null) {
            if (currentDate2 != null) {
                return String.format("%02d/%02d/%d",
                        currentDate2.getMonth(), currentCalendar2.getActualMinimum(Calendar.DAY_OF_MONTH), currentDate2.getYear());
            }
        } else {
            if (currentDate != null) {
                return String.format("%02d/%02d/%d",
                        currentDate.getMonth(), currentCalendar.getActualMinimum(Calendar.DAY_OF_MONTH), currentDate.getYear());
            }
        }
        return "";
    }

    /**
     * Same first-of-month string for a given date; used for the "_track" cache key, which must
     * match between the pager and getTimeCardOverTimeTrack.
     */
    private String getStartDate(CalendarDate currentDate) {
        if (currentDate != null) {
            return String.format("%02d/%02d/%d",
                    currentDate.getMonth(), currentCalendar2.getActualMinimum(Calendar.DAY_OF_MONTH), currentDate.getYear());
        }

        return "";
    }

    /**
     * A null currentDate raises NullPointerException; the catch then sets currentDate to a new
     * CalendarDate and formats that, so later reads are safe.
     */
    private String getSelectedDate() {
        try {
            return String.format("%02d/%02d/%d",
                    currentDate.getMonth(), currentDate.getDay(), currentDate.getYear());
        } catch (Exception e) {
            e.printStackTrace();
            return String.format("%02d/%02d/%d",
                    (currentDate = new CalendarDate()).getMonth(), currentDate.getDay(), currentDate.getYear());
        }
    }

    private String getSelectedDate(CalendarDate date) {
        try {
            return String.format("%02d/%02d/%d",
                    date.getMonth(), date.getDay(), date.getYear());
        } catch (Exception e) {
            e.printStackTrace();
            return String.format("%02d/%02d/%d",
                    (date = new CalendarDate()).getMonth(), date.getDay(), date.getYear());
        }
    }

    /**
     * Returns the day after the month's last day, as MM/dd/yyyy; month is 1-based, so month 4
     * gives "05/01/" with the year. The card calendar sends it as end_date.
     */
    private static String getLastDate(int month, int year) {
        java.util.Calendar calendar = CustomCalendar.getInstance();
        calendar.set(year, month - 1, 1);
        calendar.set(java.util.Calendar.DAY_OF_MONTH, calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        calendar.add(java.util.Calendar.DAY_OF_MONTH, 1);
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new CustomDateFormat("MM/dd/yyyy");
        return sdf.format(date);

    }


    /**
     * Returns the month's own last day, such as "04/30/" with the year for month 4; the track
     * request sends it as end_date.
     */
    private static String getLastDate2(int month, int year) {
        java.util.Calendar calendar = CustomCalendar.getInstance();
        calendar.set(year, month - 1, 1);
        calendar.set(java.util.Calendar.DAY_OF_MONTH, calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new CustomDateFormat("MM/dd/yyyy");
        return sdf.format(date);
    }

    /**
     * Builds the single-element filter for month requests, with empty defaults for every key.
     * Dates come from the calendar matching the mode, while project and directory are copied from
     * filterData[0]. A missing "project" key throws before directory is copied, leaving both
     * empty.
     */
    private ArrayList<JsonObject> getCurrentMonthTimeCardFilter() {
        ArrayList<JsonObject> objects = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("start_date", "");
        jsonObject.addProperty("end_date", "");
        jsonObject.addProperty("directory", "");
        jsonObject.addProperty("project", "");

        if (cl_timecard_track.getTag() == null) {
            if (currentDate != null) {
                String lastOfDate = getLastDate(currentDate.getMonth(), currentDate.getYear());
                jsonObject.addProperty("start_date", getStartDate());
                jsonObject.addProperty("end_date", lastOfDate);
            }
        } else {
            if (currentDate2 != null) {
                String lastOfDate = getLastDate2(currentDate2.getMonth(), currentDate2.getYear());
                jsonObject.addProperty("start_date", getStartDate());
                jsonObject.addProperty("end_date", lastOfDate);
            }
        }

        if (!filterData.isEmpty()) {
            try {
                jsonObject.addProperty("project", filterData.get(0).getString("project"));
                jsonObject.addProperty("directory", filterData.get(0).getString("directory"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        objects.add(jsonObject);
        return objects;
    }

    /**
     * Fetches the cards for the displayed month and caches them under getStartDate(). It also
     * copies the server flags and, on a first page, brings the list/calendar toggle in line with
     * the stored screen.
     */
    private void getTimeCardForCalender(String from) {
        Call<TimeCardResponce> currentCall = mAPIService.get_time_card_calender("get_timecards", application.getCompany_id(), application.getUser_id(), "1", getCurrentMonthTimeCardFilter(), from);
        currentCall.enqueue(new Callback<TimeCardResponce>() {
            @Override
            public void onResponse(@NonNull Call<TimeCardResponce> call, @NonNull Response<TimeCardResponce> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        if (activity.selectedProject != null) {
                            activity.selectedProject.setView_in_timecard(response.body().getGlobal_project().getView_in_timecard());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // A reply whose success is not "1" only stops the progress and shows the
                    // server message, so the month cache is left unchanged.
                    if (!response.body().getSuccess().equalsIgnoreCase("1")) {
                        stopprogressdialog();
                        ContractorApplication.showToast(activity, response.body().getMessage(), true);
                    } else {
                        allow_timecard_tags = response.body().getAllow_timecard_tags().equalsIgnoreCase("1");
                        is_crew_sheet_running = response.body().getIs_crew_sheet_running().equalsIgnoreCase("1");
                        application.setVerify_time_by_employee(response.body().getVerify_time_by_employee());
                        application.setVerify_time_by_supervisor(response.body().getVerify_time_by_supervisor());
                        ConstantData.has_labor_tc_cost_codes = response.body().getHas_labor_tc_cost_codes();
                        ConstantData.has_project_based_cost_codes = response.body().getHas_project_based_cost_codes();

                        if (application.getTimeCardScreen().isEmpty()) {
                            application.setTimeCardScreen(response.body().getTimecard_view());
                        }
                        // Outside track mode the month list is rebuilt from this response; in
                        // track mode an existing list is kept and the response is appended to it.
                        if (cl_timecard_track.getTag() == null || CURRENT_MONTH_TIME_CARD == null) {
                            CURRENT_MONTH_TIME_CARD = new ArrayList<>();
                        }
                        CURRENT_MONTH_TIME_CARD.addAll(response.body().getData());
                        application.saveArrayListCache(getStartDate(), CURRENT_MONTH_TIME_CARD);
                        updateCalendarDataList();
                        if (!response.body().getWeekly_total_time().equalsIgnoreCase("00:00") && !response.body().getWeekly_total_time().equalsIgnoreCase("") && !response.body().getWeekly_total_time().equalsIgnoreCase("-00:00") && !response.body().getWeekly_total_time().equalsIgnoreCase("0:00")) {
                            txtMyhouerWeek.setVisibility(View.VISIBLE);
                            txtMyhouerWeek.setText(Html.fromHtml("My Hours for the Week " + response.body().getWeekly_total_time()));
                            txtMyhouerWeek.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        // The containers follow the stored screen, which the first response may
                        // just have set.
                        if (application.getTimeCardScreen().equalsIgnoreCase("list")) {
                            refreshEmployee.setVisibility(View.VISIBLE);
                            ll_calender_view.setVisibility(View.GONE);
                        } else {
                            refreshEmployee.setVisibility(View.GONE);
                            ll_calender_view.setVisibility(View.VISIBLE);
                        }
                        if (index == 0) {
                            if (application.getTimeCardScreen().equalsIgnoreCase("list")) {
                                // Tagging "list" and clicking sends the toggle into its list
                                // branch; clearing isUpdateViewSetting stops the server from being
                                // told about its own choice.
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
                    }
                } else {
                    stopprogressdialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call<TimeCardResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    /**
     * Loads overtime rows for the track month through the report request. It replaces
     * CURRENT_MONTH_TIME_CARD_TRACK, caches it under the "_track" key and redraws the track
     * calendar.
     */
    private void getTimeCardOverTimeTrack() {
        startprogressdialog();
        Call<OverTimeModelResponse> responseCall = mAPIService.get_timecard_report_data("get_timecard_report_data", application.getCompany_id(), application.getUser_id(), getCurrentMonthTimeCardFilter());
        responseCall.enqueue(new Callback<OverTimeModelResponse>() {
            @Override
            public void onResponse(@NonNull Call<OverTimeModelResponse> call, @NonNull Response<OverTimeModelResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // Replaces the track list, so a reload of the same month adds no
                            // duplicates.
                            CURRENT_MONTH_TIME_CARD_TRACK = new ArrayList<>();
                            CURRENT_MONTH_TIME_CARD_TRACK.addAll(response.body().getData());
                            application.saveArrayListCache(getStartDate(currentDate2) + "_track", CURRENT_MONTH_TIME_CARD_TRACK);

                            updateCalendarDataListTrack();
                        } else {
                            stopprogressdialog();
                            ContractorApplication.showToast(activity, response.body().getMessage(), true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<OverTimeModelResponse> call, @NonNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    /**
     * Returns whether any cached card's clock-in date, parsed in the company format, falls on the
     * given day; both sides are compared as the millis of a date without time.
     */
    private boolean isDataAvailable(CalendarDate selectedDate) {
        long selectedDateMin = ConstantData.getDateToMillis("MM/dd/yyyy", getSelectedDate(selectedDate));
        for (int i = 0; i < CURRENT_MONTH_TIME_CARD.size(); i++) {
            ModelType modeObj = CURRENT_MONTH_TIME_CARD.get(i);
            if (modeObj instanceof TimeCardData modelData) {
                long clinInMin = ConstantData.getDateToMillis(application.getDateFormat(), modelData.getClock_in_date());
                if (selectedDateMin == clinInMin) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Marks every day that has a card (model type 0) in the first calendar, then sorts the month,
     * shows the selected day's cards and, one second later, stops the progress and redraws the
     * calendar at currentDate.
     */
    private void updateCalendarDataList() {
        for (int i = 0; i < CURRENT_MONTH_TIME_CARD.size(); i++) {
            // model type 0: time card entry
            if (CURRENT_MONTH_TIME_CARD.get(i).getModelType() == 0) {
                TimeCardData obj = (TimeCardData) CURRENT_MONTH_TIME_CARD.get(i);
                SimpleDateFormat sdf = new CustomDateFormat(application.getDateFormat());
                // An unparsable clock-in date leaves 0 millis, so the key for that moment gets
                // marked instead.
                long startMIn = 0;
                try {
                    Date mStartDate = sdf.parse(obj.getClock_in_date());
                    if (mStartDate != null)
                        startMIn = mStartDate.getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String finalDate = Calendarfragment.getDate(startMIn);
                if (Calendarfragment.isOutDated(finalDate)) {
                    markData.put(finalDate, "0");
                } else {
                    markData.put(finalDate, "1");
                }

            }
        }

        calendarAdapter.setMarkData(markData);
        sortList(CURRENT_MONTH_TIME_CARD);
        updateList(sortListToSelectedDate());
        // The redraw runs on the main looper one second later; the progress dialog stays up until
        // then.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            stopprogressdialog();
            calendarAdapter.notifyDataChanged(currentDate);
        }, 1000);
    }

    /**
     * Same marking for track rows (model type 35), parsing tc_date_final as yyyy-MM-dd, with a 500
     * ms delay before redraw.
     */
    private void updateCalendarDataListTrack() {
        for (int i = 0; i < CURRENT_MONTH_TIME_CARD_TRACK.size(); i++) {
            // model type 35: over time hour entry
            if (CURRENT_MONTH_TIME_CARD_TRACK.get(i).getModelType() == 35) {
                OverTimeHourModel obj = (OverTimeHourModel) CURRENT_MONTH_TIME_CARD_TRACK.get(i);
                SimpleDateFormat sdf = new CustomDateFormat("yyyy-MM-dd");
                long startMIn = 0;
                try {
                    Date mStartDate = sdf.parse(obj.getTc_date_final());
                    if (mStartDate != null)
                        startMIn = mStartDate.getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String finalDate = Calendarfragment.getDate(startMIn);
                if (Calendarfragment.isOutDated(finalDate)) {
                    markDataTrack.put(finalDate, "0");
                } else {
                    markDataTrack.put(finalDate, "1");
                }

            }
        }

        calendarAdapter2.setMarkData(markDataTrack);
        sortList(CURRENT_MONTH_TIME_CARD_TRACK);
        updateTimeCardTrack(sortMapToSelectedDate());
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            stopprogressdialog();
            calendarAdapter2.notifyDataChanged(currentDate2);
        }, 500);
    }

    /**
     * Keeps the month's cards whose clock-in date equals the selected day. Every entry is cast to
     * TimeCardData, so the list must hold only cards.
     */
    private ArrayList<ModelType> sortListToSelectedDate() {
        ArrayList<ModelType> newSortedList = new ArrayList();
        long selectedDateMin = ConstantData.getDateToMillis("MM/dd/yyyy", getSelectedDate());
        for (int i = 0; i < CURRENT_MONTH_TIME_CARD.size(); i++) {
            TimeCardData modelData = (TimeCardData) CURRENT_MONTH_TIME_CARD.get(i);
            long clinInMin = ConstantData.getDateToMillis(application.getDateFormat(), modelData.getClock_in_date());
            if (selectedDateMin == clinInMin) newSortedList.add(modelData);

        }


        return newSortedList;
    }


    /**
     * Builds an ordered map from day (yyyy-MM-dd) to that day's track rows for every selected day.
     * A day with no rows gets one row carrying only its date, so it still appears. For example,
     * days A with two rows and B with none give {A: [r1, r2], B: [placeholder]}.
     */
    private LinkedHashMap<String, List<ModelType>> sortMapToSelectedDate() {
        LinkedHashMap<String, List<ModelType>> newSortedList = new LinkedHashMap();
        ArrayList<CalendarDate> selectedDates = calendarAdapter2.getSelectedDates();
        ArrayList<ModelType> newSelectedList = new ArrayList<>();


        if (selectedDates != null && !selectedDates.isEmpty()) {
            for (int k = 0; k < selectedDates.size(); k++) {
                CalendarDate currentDate = selectedDates.get(k);
                long selectedDateMin = ConstantData.getDateToMillis("MM/dd/yyyy", getSelectedDate(currentDate));
                boolean isNewItemAdded = false;

                for (int i = 0; i < CURRENT_MONTH_TIME_CARD_TRACK.size(); i++) {
                    OverTimeHourModel modelData = (OverTimeHourModel) CURRENT_MONTH_TIME_CARD_TRACK.get(i);
                    long clinInMin = ConstantData.getDateToMillis("yyyy-MM-dd", modelData.getTc_date_final());
                    if (selectedDateMin == clinInMin) {
                        newSelectedList.add(modelData);
                        isNewItemAdded = true;
                    }
                }
                if (!isNewItemAdded) {
                    OverTimeHourModel modelData = new OverTimeHourModel();
                    modelData.setTc_date_final(ConstantData.getFormattedDate("yyyy-MM-dd", "MM/dd/yyyy", getSelectedDate(currentDate)));
                    newSelectedList.add(modelData);
                }
            }

        }
        // Sorting by date before grouping is what puts the LinkedHashMap keys in ascending day
        // order.
        sortList(newSelectedList);

        for (int i = 0; i < newSelectedList.size(); i++) {
            OverTimeHourModel modelData = (OverTimeHourModel) newSelectedList.get(i);
            if (!newSortedList.containsKey(modelData.getTc_date_final())) {
                newSortedList.put(modelData.getTc_date_final(), new ArrayList<>());
            }
            newSortedList.get(modelData.getTc_date_final()).add(modelData);
        }
        return newSortedList;
    }

    /**
     * Sorts ascending. Track rows compare by yyyy-MM-dd date. Cards compare by getClock_in_PST
     * millis when both have a clock-in time, and by clock-in date in the company format otherwise.
     * Any parse or cast failure makes the pair compare as equal.
     */
    public void sortList(ArrayList<ModelType> newList) {
        Collections.sort(newList, new Comparator<ModelType>() {
            final DateFormat f = new CustomDateFormat(application.getDateFormat());
            final DateFormat f2 = new CustomDateFormat("yyyy-MM-dd");

            @Override
            public int compare(ModelType o, ModelType o2) {
                if (o instanceof OverTimeHourModel modelData && o2 instanceof OverTimeHourModel modelData2) {

                    try {

                        if (!modelData.getTc_date_final().isEmpty() || !modelData2.getTc_date_final().isEmpty()) {
                            try {
                                return Objects.requireNonNull(f2.parse(modelData.getTc_date_final())).compareTo(f2.parse(modelData2.getTc_date_final()));
                            } catch (ParseException e) {
                                throw new IllegalArgumentException(e);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return 0;
                } else {
                    try {
                        TimeCardData assetsData = (TimeCardData) o;
                        TimeCardData assetsData2 = (TimeCardData) o2;

                        if (!assetsData.getClock_in_time().isEmpty() && !assetsData2.getClock_in_time().isEmpty()) {
                            return Long.compare(ConstantData.getDateTimeToMillisStaticFormat(assetsData.getClock_in_PST()), ConstantData.getDateTimeToMillisStaticFormat(assetsData2.getClock_in_PST()));
                        } else {
                            try {
                                return Objects.requireNonNull(f.parse(assetsData.getClock_in_date())).compareTo(f.parse(assetsData2.getClock_in_date()));
                            } catch (ParseException e) {
                                throw new IllegalArgumentException(e);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return 0;
                }
            }

        });
    }

    /**
     * Shows one day's cards in the calendar list, creating the adapter on first use. A tapped card
     * is looked up in ConstantData.timeCardArrayList (index -1 when absent) and opened through
     * clickForEdit.
     */
    private void updateList(ArrayList<ModelType> newSortedList) {
        if (timecardCalenderAdapter == null) {
            timecardCalenderAdapter = new TimeCardCalenderAdapter(this);
            rvToDoList.setAdapter(timecardCalenderAdapter);
            rvToDoList.setNestedScrollingEnabled(true);
            rvToDoList.addItemDecoration(new ItemDecorator(activity, false));
            rvToDoList.setLayoutManager(new LinearLayoutManager(activity));
            timecardCalenderAdapter.setClickListener((position, data) -> {
                int index = -1;
                if (ConstantData.timeCardArrayList != null) {
                    index = ConstantData.timeCardArrayList.indexOf(position);
                }
                clickForEdit(position, index);
            });
        }

        // Newest clock-in first
        Collections.sort(newSortedList, (lhs, rhs) -> {
            // Comparing rhs before lhs reverses the order, so a 14:00 clock-in sorts above a 09:00
            // one on the same day.
            long c2 = ConstantData.getDateTimeToMillis(application.getDateFormat(), ((TimeCardData) rhs).getClock_in_date() + " " + ((TimeCardData) rhs).getClock_in_time());
            long c1 = ConstantData.getDateTimeToMillis(application.getDateFormat(), ((TimeCardData) lhs).getClock_in_date() + " " + ((TimeCardData) lhs).getClock_in_time());
            return Long.compare(c2, c1);
        });

        timecardCalenderAdapter.doRefresh(newSortedList);
        // Search text typed earlier is reapplied to the new rows.
        if (!BaseActivity.checkIsEmpty(editSearch)) {
            if (timecardCalenderAdapter != null) {
                timecardCalenderAdapter.search();
            }
        }
    }

    /**
     * Shows the grouped track rows, creating the adapter and its layout on first use, and
     * reapplies any search text.
     */
    public void updateTimeCardTrack(LinkedHashMap<String, List<ModelType>> newSortedList) {
        if (timeCardTrackCalenderAdapter == null) {
            timeCardTrackCalenderAdapter = new TimeCardTrackCalenderAdapter(this);
            rvToDoList2.setAdapter(timeCardTrackCalenderAdapter);
            rvToDoList2.setNestedScrollingEnabled(true);
            rvToDoList2.addItemDecoration(new ItemDecorator(activity, false));
            rvToDoList2.setLayoutManager(new LinearLayoutManager(activity));
        }
        timeCardTrackCalenderAdapter.doRefresh(newSortedList);
        if (!BaseActivity.checkIsEmpty(editSearch)) {
            if (timeCardTrackCalenderAdapter != null) {
                timeCardTrackCalenderAdapter.search();
            }
        }
    }


    private void updateTimCardView() {
        // Sends "calendar" when the toggle is tagged "list" (calendar showing) and "list"
        // otherwise; the response is ignored.
        CommonApisCalls.updateTimeCardView(activity, calenderBtn.getTag().equals("list") ? "calendar" : "list", response -> {
        });
    }
    //calendar

    public void refreshView() {
        // Reloads whatever is on screen: in track mode the track month, in calendar mode the
        // month, and in list mode page 0 with the list cache cleared.
        removeAllSaveData();
        if (cl_timecard_track.getTag() == null) {
            if (calenderBtn.getTag().equals("calendar")) {
                recordList = new ArrayList<>();
                index = 0;
                getEmployeList("refreshView", "TimeCardFragment_2000");
            } else {
                startprogressdialog();
                getTimeCardForCalender("refreshView 2017");
            }
        } else {
            startprogressdialog();
            getTimeCardOverTimeTrack();
        }
    }

    /**
     * Loads the filter, then the data. A cached filter is used directly, and otherwise the
     * module's filters are fetched. That response can also set or clear the global project in the
     * activity and drawer. A missing or failed filter falls back to the default, and calenderView
     * picks the month fetch or setData.
     */
    private void getFilter(boolean calenderView, String form) {

        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            if (calenderView) {
                CURRENT_MONTH_TIME_CARD = application.getArrayListCache(getStartDate());
                startprogressdialog();
                getTimeCardForCalender("getFilter 2034");
            } else {
                setData("LINE 2037_" + form);
            }
        } else {
            startprogressdialog();
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(@NonNull String response) {
                    FilterResponse filterResponse = null;
                    try {
                        filterResponse = new Gson().fromJson(response, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A non-empty global project id becomes activity.selectedProject with its name
                    // and timecard flag; an empty id clears the drawer's project.
                    if (filterResponse != null && filterResponse.getSuccess().equalsIgnoreCase("1") && filterResponse.getGlobal_project() != null) {
                        String project_id = "";
                        try {
                            project_id = filterResponse.getGlobal_project().getProject_id();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!BaseActivity.checkIdIsEmpty(project_id)) {
                            ProjectData projectData = new ProjectData();
                            projectData.setId(filterResponse.getGlobal_project().getProject_id());
                            projectData.setProject_name(filterResponse.getGlobal_project().getProject_name());
                            projectData.setView_in_timecard(filterResponse.getGlobal_project().getView_in_timecard());
                            activity.selectedProject = projectData;
                            activity.updateGlobalProjectDrawer(activity.selectedProject);
                        } else {
                            activity.updateGlobalProjectDrawer(null);
                        }
                    }
                    if (filterResponse != null && filterResponse.getSuccess().equalsIgnoreCase("1") && filterResponse.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(filterResponse.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    // The cached list is dropped so setData fetches with the filter just loaded.
                    removeAllSaveData();
                    if (calenderView) {
                        CURRENT_MONTH_TIME_CARD = application.getArrayListCache(getStartDate());
                        startprogressdialog();
                        getTimeCardForCalender("getFilter 2064");
                    } else {
                        setData("LINE 2066_" + form);
                    }
                }

                @Override
                public void onError(@NonNull String response) {
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    if (calenderView) {
                        CURRENT_MONTH_TIME_CARD = application.getArrayListCache(getStartDate());
                        startprogressdialog();
                        getTimeCardForCalender("getFilter 2078");
                    } else {
                        setData("2081");
                    }
                }
            });

        }
    }

    /**
     * Creates the list adapter once. A divider is added only when none exists, because setContent
     * already added one, so a second call does not double the lines.
     */
    private void initAdapter() {
        if (adapter == null)
            adapter = new TimeCardAdapter(this);
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(dividerItemDecoration);
        }
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private void setData(String from) {

        // Cached rows win: with a cache the list is shown without a request. With no cache and
        // caching off, recordList is shown as is; with caching on, the matching page is fetched.
        ArrayList<ModelType> obtainList = getCurrentTabList();
        if (obtainList != null && !obtainList.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(obtainList);
            recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        } else {
            if (!isSaveData) {
                recyclerView.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList("setData", "TimeCardFragment_" + from);
            }
        }
    }

    /**
     * Derives the next page number from the rows held, at 25 rows per page, which is the page size
     * requested in getEmployeList. Fewer than 25 rows means one short page, so index stays 0 and
     * paging stops. Exactly 25 rows gives page 1. Above that, integer division is used, so 60 rows
     * give page 2, and paging stops as the last page was partial.
     */
    private void setPageIndex() {
        //INFO CHECK IF recordList IS EMPTY THEN SET THE INDEX = 0
        if (recordList.isEmpty()) {
            // An empty list leaves isPagination unchanged; only the branches below change it.
            index = 0;
        } else {
            if (recordList.size() < 25) {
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
    }

    private void removeSaveList() {
        application.removeDataList(LIST);
    }

    /**
     * Today this removes only the cached list; the saved filter and month caches are removed by
     * their own calls.
     */
    private void removeAllSaveData() {
        removeSaveList();
    }


    /**
     * Pushes recordList to the adapter, swaps between the list and the not-found text, and picks
     * the container from the stored screen. An empty setting shows the list.
     */
    private void updateRecord() {
        if (adapter != null) adapter.doRefresh(recordList);
        if (!recordList.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            txtDataNotFound.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            txtDataNotFound.setVisibility(View.VISIBLE);
        }

        if (!application.getTimeCardScreen().isEmpty()) {
            if (application.getTimeCardScreen().equalsIgnoreCase("list")) {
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
            stopprogressdialog();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Builds a filter with blank dates and directory. checkProject with a selected global project
     * fills the project id and name, while false always leaves them blank.
     */
    public JSONObject getDefaultFilter(boolean checkProject) {
        JSONObject filterObject = new JSONObject();
        try {
            if (checkProject && activity.selectedProject != null) {
                filterObject.put("project", activity.selectedProject.getId());
                filterObject.put("project_names", activity.selectedProject.getProject_name());
            } else {
                filterObject.put("project", "");
                filterObject.put("project_names", "");
            }
            filterObject.put("start_date", "");
            filterObject.put("end_date", "");
            filterObject.put("directory", "");
            filterObject.put("directory", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filterObject;
    }

    /**
     * Null when nothing is cached, which setData treats like an empty list.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        return application.getArrayListCache(LIST);
    }


    public void updateFilterDrawer(JSONObject filter) {
        updateBubble(filter);
    }

    /**
     * Counts active criteria: a non-empty project id, start date, end date and directory each add
     * one. For example, project "15" plus a start date gives 2. The count is hidden while the
     * button is the calendar reload or has no tag yet.
     */
    public void updateBubble(JSONObject filter) {
        try {
            int filterCount = 0;
            if (filter.has("project") && !BaseActivity.checkIdIsEmpty(filter.getString("project"))) {
                filterCount++;
            }
            if (filter.has("start_date") && !filter.getString("start_date").isEmpty()) {
                filterCount++;
            }
            if (filter.has("end_date") && !filter.getString("end_date").isEmpty()) {
                filterCount++;
            }
            if (filter.has("directory") && !filter.getString("directory").isEmpty()) {
                filterCount++;
            }
            if (filterBtn.getTag() == null || filterBtn.getTag().equals("refresh")) {
                tv_bubble.setVisibility(View.GONE);
                tv_bubble2.setVisibility(View.GONE);
            } else {
                tv_bubble.setVisibility(filterCount > 0 ? View.VISIBLE : View.GONE);
                tv_bubble2.setVisibility(filterCount > 0 ? View.VISIBLE : View.GONE);
            }
            tv_bubble.setText(String.valueOf(filterCount));
            tv_bubble2.setText(String.valueOf(filterCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull to refresh. With caching on it drops the saved filter so getFilter asks the server and
     * reloads page 0; otherwise the dashboard path refetches. Offline data is synced in both
     * cases.
     */
    private void swipeRefreshView() {
        if (isSaveData) {
            recordList = new ArrayList<>();
            index = 0;
            application.removeFilter(FILTER);
            getFilter(false, "2240");
        } else {
            callFromDashBoard("2192");
        }
        activity.getSyncOfflineData();
    }

    public void filter() {
        // Cancelling makes the old call's onFailure return early, so only the new load updates the
        // UI.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        // Also drops the month cache for the date shown, so the calendar refetches under the new
        // filter.
        application.removeDataList(getStartDate());
        removeAllSaveData();
        setData("2252");
    }

    public void removeSearchFocus() {
        if (editSearch.hasFocus()) {
            // Posting defers the focus change until the current event finishes.
            editSearch.post(() -> {
                editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    /**
     * Writes the list only with caching on, so search results and dashboard loads do not overwrite
     * the cached default list.
     */
    private void saveListLocal() {
        if (isSaveData) {
            //INFO SAVE RECORD LIST LOCALLY
            application.saveArrayListCache(LIST, recordList);
        }
    }

    /**
     * Saves only with caching on, so a search or a dashboard launch does not replace the stored
     * filter.
     */
    private void saveFilterLocal() {
        if (isSaveData) {
            //INFO SAVE FILTER FOR NEXT TIME TO LOAD
            if (!filterData.isEmpty()) {
                application.saveFilterCache(FILTER, filterData.get(0));
            }
        }
    }

    /**
     * Resets filterData to one default filter, including the selected global project.
     */
    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        JSONObject jsonObject = getDefaultFilter(true);
        filterData.add(jsonObject);
    }

    /**
     * Always fetches page 0 without touching the saved filter, which is what keeps dashboard
     * launches from reading or writing the cache.
     */
    private void callFromDashBoard(String form) {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList("callFromDashBoard", "TimeCardFragment_" + form);
    }

    public void resetFilter() {
        setDefaultFilter();
        // Tag 1 stops the text watcher from starting its own search while the text is cleared.
        editSearch.setTag(1);
        editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        // The activity receives a filter without project, while the local filter above keeps the
        // selected project.
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }


    private void getTimeCardOverTime() {
        startprogressdialog();
        // Uses the start and end tags in MM/dd/yyyy with empty project and directory, so this
        // range ignores the list filter.
        Call<OverTimeModelResponse> responseCall = mAPIService.get_timecard_report_data("get_timecard_report_data", application.getCompany_id(), application.getUser_id(), getOTCurrentFilter());
        responseCall.enqueue(new Callback<OverTimeModelResponse>() {
            @Override
            public void onResponse(@NonNull Call<OverTimeModelResponse> call, @NonNull Response<OverTimeModelResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            CURRENT_MONTH_OVER_TIME = new ArrayList<>();
                            CURRENT_MONTH_OVER_TIME.addAll(response.body().getData());

                            prepareDataForOverTime();

                        } else {
                            stopprogressdialog();
                            ContractorApplication.showToast(activity, response.body().getMessage(), true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<OverTimeModelResponse> call, @NonNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    private void prepareDataForOverTime() {
        LinkedHashMap<String, ArrayList<OverTimeHourModel>> timeCardData = new LinkedHashMap<>();
        // Sorting by lower-cased employee name first makes the LinkedHashMap keep employees in
        // name order, ignoring case.
        Collections.sort(CURRENT_MONTH_OVER_TIME, (o1, o2) -> o1.getEmployee().toLowerCase().compareTo(o2.getEmployee().toLowerCase()));
        for (int i = 0; i < CURRENT_MONTH_OVER_TIME.size(); i++) {
            OverTimeHourModel modelData = CURRENT_MONTH_OVER_TIME.get(i);
            // Rows are grouped by user id, so two employees who share a name stay in separate
            // groups.
            if (!timeCardData.containsKey(modelData.getUser_id())) {
                timeCardData.put(modelData.getUser_id(), new ArrayList<>());
            }
            timeCardData.get(modelData.getUser_id()).add(modelData);
        }
        setOverTimeAdapter(timeCardData);

    }

    /**
     * Reapplies any search text before totalling, so the totals match the rows on screen.
     */
    private void setOverTimeAdapter(LinkedHashMap<String, ArrayList<OverTimeHourModel>> timeCardData) {
        overTimeCardAdapter.doRefresh(timeCardData);
        if (!BaseActivity.checkIsEmpty(editSearch)) {
            if (overTimeCardAdapter != null) {
                overTimeCardAdapter.search();
            }
        }

        calculateTotalOverTime();

    }

    /**
     * Sums total seconds and overtime values over the adapter's filtered groups, derives regular
     * as total minus overtime, and rounds each to whole minutes (30 s or more rounds up). Example:
     * total 3690, overtime 1800 gives regular 1890, that is 31:30 rounded to 32 minutes; overtime
     * is 30 and total 62.
     */
    private void calculateTotalOverTime() {
        long overTime = 0;
        long regular = 0;
        long total = 0;

        LinkedHashMap<String, ArrayList<OverTimeHourModel>> tempDataMap = overTimeCardAdapter.getTempDataMap();

        for (String key : tempDataMap.keySet()) {
            ArrayList<OverTimeHourModel> dataList = tempDataMap.get(key);
            if (dataList != null) {
                for (int i = 0; i < dataList.size(); i++) {
                    OverTimeHourModel modelData = dataList.get(i);
                    try {
                        // A row whose overtime fails to parse still counts toward total, because
                        // total is added first.
                        total = total + Long.parseLong(modelData.getTotal_seconds());
                        overTime = overTime + Long.parseLong(modelData.getOt_hours());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Computed from running sums, so after the last group it equals overall total
                // minus overall overtime.
                regular = total - overTime;
            }

        }

        int seconds = (int) (regular % 60);
        int minutes = (int) (regular / 60);
        if (seconds >= 30) {
            minutes++;
        }
        // A zero overtime sum shows zero minutes for overtime and still shows the rounded regular
        // time.
        if (overTime != 0) {
            tvTotalRegular.setText(overTimeCardAdapter.getFormattedMin(minutes));
            seconds = (int) (overTime % 60);
            minutes = (int) (overTime / 60);
            if (seconds >= 30) {
                minutes++;
            }
            tvTotalOT.setText(overTimeCardAdapter.getFormattedMin(minutes));
        } else {
            tvTotalOT.setText(overTimeCardAdapter.getFormattedMin(0));
            tvTotalRegular.setText(overTimeCardAdapter.getFormattedMin(minutes));
        }

        seconds = (int) (total % 60);
        minutes = (int) (total / 60);
        if (seconds >= 30) {
            minutes++;
        }
        tvTotalAll.setText(overTimeCardAdapter.getFormattedMin(minutes));

        rvOverTime.setVisibility(View.VISIBLE);

    }

    private ArrayList<JsonObject> getOTCurrentFilter() {
        ArrayList<JsonObject> objects = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();

        // The tags hold MM/dd/yyyy, kept apart from the shown text, which uses the company format.
        jsonObject.addProperty("start_date", txtStartDate.getTag().toString());
        jsonObject.addProperty("end_date", txtToDate.getTag().toString());
        jsonObject.addProperty("directory", "");
        jsonObject.addProperty("project", "");

        objects.add(jsonObject);
        return objects;
    }

    /**
     * Builds the start-date picker from the shown start text. A new pick updates text and tag and
     * refetches overtime only if the date changed, then rebuilds the end picker so its minimum
     * follows. The end text caps the picker's maximum.
     */
    private void setStartDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!BaseActivity.checkIsEmpty(txtStartDate.getText().toString()))
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), txtStartDate.getText().toString()));

        startDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {

            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            String oldDate = txtStartDate.getText().toString();
            txtStartDate.setText(ConstantData.getMillisToDate(application.getDateFormat(), newDate.getTimeInMillis()));

            // Comparing the shown strings skips the request when the same day is picked again.
            if (!oldDate.equalsIgnoreCase(txtStartDate.getText().toString())) {
                txtStartDate.setTag(ConstantData.getFormattedDate("MM/dd/yyyy", application.getDateFormat(), txtStartDate.getText().toString()));
                getTimeCardOverTime();
            }

            isBaseOpen = false;
            setEndDateTimeField();
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Cancel, dismiss and the negative button all clear isBaseOpen so other screens can open
        // again.
        startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

        if (!txtToDate.getText().toString().equalsIgnoreCase("")) {
            long maxDate = ConstantData.getDateToMillis(application.getDateFormat(), txtToDate.getText().toString());
            startDatePickerDialog.getDatePicker().setMaxDate(maxDate);
        }

    }

    /**
     * Mirror of the start picker: a new end date refetches overtime when changed and rebuilds the
     * start picker so its maximum follows, while the start text sets this picker's minimum.
     */
    private void setEndDateTimeField() {
        try {
            Calendar newCalendar = Calendar.getInstance();
            if (!BaseActivity.checkIsEmpty(txtToDate.getText().toString()))
                newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), txtToDate.getText().toString()));


            toDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {

                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                String oldDate = txtToDate.getText().toString();
                txtToDate.setText(ConstantData.getMillisToDate(application.getDateFormat(), newDate.getTimeInMillis()));

                if (!oldDate.equalsIgnoreCase(txtToDate.getText().toString())) {
                    txtToDate.setTag(ConstantData.getFormattedDate("MM/dd/yyyy", application.getDateFormat(), txtToDate.getText().toString()));
                    getTimeCardOverTime();
                }

                setStartDateTimeField();
                isBaseOpen = false;


            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
            toDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
            toDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
            toDatePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isBaseOpen = false;
                }
            });
            if (!txtStartDate.getText().toString().equalsIgnoreCase("")) {
                long minDate = ConstantData.getDateToMillis(application.getDateFormat(), txtStartDate.getText().toString());
                toDatePickerDialog.getDatePicker().setMinDate(minDate);
            }
        } catch (Exception error) {
            error.printStackTrace();
        }

    }

    CustomTextView tvDateRange;
    /**
     * Text shows the company format; the tag holds MM/dd/yyyy for requests.
     */
    CustomTextView txtStartDate, txtToDate;
    LinearLayout llStartDate, llEndDate;
    private CustomDatePickerDialog startDatePickerDialog;
    private CustomDatePickerDialog toDatePickerDialog;
    /**
     * Totals of the group panel (first three) and the people panel (last three), all in rounded
     * minutes.
     */
    CustomTextView tvTotalRegular, tvTotalOT, tvTotalAll, tvPeopleRegular, tvPeopleOT, tvPeopleAll;
    /**
     * view1 is shown for the people tab and view2 for the group tab.
     */
    LinearLayout view1, view2;
    LinearLayout trackView;

    LinearLayout ll_filter_track;
    LinearLayout ll_offline_tag;
    LinearLayout ll_filterBtn;
    AppCompatImageView imgTrackPeople, imgGroup;
    View viewTrackPeople, viewGroup;

    /**
     * Its tag is 1 while one employee's rows are shown; onBackClick and the text watcher read it.
     */
    LinearLayout peopleView;
    LinearLayout layoutTrackPeople;
    LinearLayout layoutGroup;
    RecyclerView rvOverTime;
    OverTimeCardAdapter overTimeCardAdapter;
    RecyclerView rvPeopleOverTime;
    PeopleOTTimeCardAdapter peopleOTTimeCardAdapter;


    /**
     * Opens one employee's rows. It posts "time_cardsin_post" on EventBus, titles the panel with
     * the name and the shown date range, and swaps the panel tags so the watcher searches the
     * people adapter.
     */
    public void clickPeople(String userName, ArrayList<OverTimeHourModel> dataList) {
        EventBus.getDefault().post(new DefaultEvent("time_cardsin_post", ""));
        tvDateRange.setText(userName + " (" + BaseActivity.getText(txtStartDate) + "-" + BaseActivity.getText(txtToDate) + ")");

        peopleView.setTag(1);
        trackView.setTag(null);
        peopleView.setVisibility(View.VISIBLE);
        trackView.setVisibility(View.GONE);
        setPeopleAdaptor(dataList);
    }

    /**
     * Loads the employee's rows, reapplies search text and recomputes the people totals.
     */
    private void setPeopleAdaptor(ArrayList<OverTimeHourModel> timeCardData) {
        peopleOTTimeCardAdapter.doRefresh(timeCardData);
        if (!BaseActivity.checkIsEmpty(editSearch)) {
            if (peopleOTTimeCardAdapter != null) {
                peopleOTTimeCardAdapter.search();
            }
        }
        calculatePeopleTime();
    }

    /**
     * Same rounding as the group totals but over one filtered list; regular is computed once after
     * the loop. Example: 7260 s total with 3600 overtime gives 61 regular, 60 overtime and 121
     * total minutes.
     */
    private void calculatePeopleTime() {
        long overTime = 0;
        long regular = 0;
        long total = 0;

        ArrayList<OverTimeHourModel> tempDataMap = peopleOTTimeCardAdapter.getTempDataMap();
        for (int i = 0; i < tempDataMap.size(); i++) {
            OverTimeHourModel modelData = tempDataMap.get(i);
            try {
                total = total + Long.parseLong(modelData.getTotal_seconds());
                overTime = overTime + Long.parseLong(modelData.getOt_hours());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        regular = total - overTime;

        int seconds = (int) (regular % 60);
        int minutes = (int) (regular / 60);
        if (seconds >= 30) {
            minutes++;
        }
        tvPeopleRegular.setText(peopleOTTimeCardAdapter.getFormattedMin(minutes));

        seconds = (int) (overTime % 60);
        minutes = (int) (overTime / 60);
        if (seconds >= 30) {
            minutes++;
        }
        tvPeopleOT.setText(peopleOTTimeCardAdapter.getFormattedMin(minutes));

        seconds = (int) (total % 60);
        minutes = (int) (total / 60);
        if (seconds >= 30) {
            minutes++;
        }
        tvPeopleAll.setText(peopleOTTimeCardAdapter.getFormattedMin(minutes));


    }


    /**
     * Returns true after closing the people panel: it posts "time_cardsin_out", shows the group
     * panel again and reapplies the search to its totals. It returns false when nothing was
     * closed, so the caller handles back.
     */
    public boolean onBackClick() {
        if (peopleView.getTag() != null && peopleView != null) {
            EventBus.getDefault().post(new DefaultEvent("time_cardsin_out", ""));
            peopleView.setTag(null);
            trackView.setTag(1);
            peopleView.setVisibility(View.GONE);
            trackView.setVisibility(View.VISIBLE);
            if (overTimeCardAdapter != null) {
                overTimeCardAdapter.search();
                calculateTotalOverTime();
            }
            return true;
        } else {
            return false;
        }
    }
}
