/*
 * Shows a user's time cards in three modes inside MainActivity. The list mode loads pages of 25
 * and searches the server after a short delay. The calendar mode marks days that have cards and
 * lists the chosen day's cards. The track mode shows overtime per selected day, or per person over
 * a date range. Loads go through APIService into shared fields: filterData holds the one active
 * filter, recordList and index drive paging, and the CURRENT_MONTH_* lists hold month data, which
 * is also cached in the application under a month key. View tags serve as mode flags, and child
 * screens report back through onActivityResult.
 */
package com.torvenor.fragment;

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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.DownloadFileTask;
import com.torvenor.common.ItemDecorator;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LanguageEditText;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.filters.TimeCardFilterDialogActivity;
import com.torvenor.filters.TimeCardReportDialogActivity;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.model.OverTimeHourModel;
import com.torvenor.model.OverTimeModelResponse;
import com.torvenor.model.SaveModelTimeCardData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardResponce;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.service.APIService;
import com.torvenor.time_card.CrewSheetActivity;
import com.torvenor.time_card.EmployeeTimeCardActivity;
import com.torvenor.time_card.NewCrewEmployeeTimeCard;
import com.torvenor.time_card.OverTimeCardAdapter;
import com.torvenor.time_card.PeopleOTTimeCardAdapter;
import com.torvenor.time_card.TimeCardAdapter;
import com.torvenor.time_card.TimeCardCalenderAdapter;
import com.torvenor.time_card.TimeCardTrackCalenderAdapter;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.CustomDayView;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.PermissionHelper;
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
import com.sa90.materialarcmenu.ArcMenu;
import com.sa90.materialarcmenu.StateChangeListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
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

/**
 * Uses application, isBaseOpen, the progress dialog and the keyboard helpers without declaring
 * them, so they come from AbBaseFragment. isBaseOpen is set before a child screen or a
 * running-card lookup starts, and it is checked first, so a second quick tap does not open a
 * second screen.
 */
public class TimeCardFragment extends AbBaseFragment {

    /**
     * Cache key for the saved list rows. saveListLocal writes under this key and getCurrentTabList
     * reads it back for setData.
     */
    private static final String LIST = "time_cards_List";
    /**
     * Key for the active filter in the application's filter store. saveFilterLocal writes it,
     * getFilter reads it, and removeFilter and swipeRefreshView delete it.
     */
    public static final String FILTER = "time_cards_Filter";
    /**
     * Host screen, set in onAttach. Calls to the selected project, the shared alert, the filter
     * update and the running-card screen all go through it.
     */
    public MainActivity activity;
    public TimeCardAdapter adapter;
    ProgressBar SearchProgerss;
    public LanguageEditText editSearch;
    public ArcMenu arcMenuAndroid;
    ImageButton viewBlur;
    public FloatingActionButton fab_new;
    /**
     * Holds the active filter as its only element. Every reader uses index 0, and each place that
     * rebuilds the list adds exactly one object.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<JSONObject>();
    /**
     * Page number sent with get_time_card. Pages hold 25 rows, and setPageIndex derives this value
     * from how many rows are already held.
     */
    public int index = 0;
    LinearLayoutManager mLayoutManager;
    Gson gson = new Gson();
    /**
     * Main-thread handler that delays the server search. One handler and one runnable let each
     * keystroke cancel the run that is still pending.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * The last list request, kept so filter() can cancel it before a new filtered load starts.
     */
    private Call<TimeCardResponce> currentCall;
    private APIService mAPIService;
    View view;
    RecyclerView recyclerView;
    private CustomDatePickerDialog startDatePickerDialog;
    private CustomDatePickerDialog toDatePickerDialog;
    TextView txtDataNotFound;
    ImageView cancelBtn;
    ImageView videoplayBtn;
    private TextView txtMyhouerWeek;
    private TextView fab_arc_menu_1;
    CustomSwipeRefreshLayout refreshEmployee;
    private ImageView calenderBtn, downloadReport, cl_timecard_track;
    ImageView filterBtn, filterBtn2;
    ImageView iv_refresh;
    private LinearLayout ll_calender_view, ll_calender_view2;
    LinearLayout ll_filterBtn, ll_filter_track;
    private LinearLayout ll_main_view;
    private TextView fab_arc_menu_2;
    private TextView text1;
    private Button button1, button2, button3;
    private TextView dateSelected, dateSelected2;
    private TextView tvTimeCardCounter;
    private LinearLayout timeCardLayouts;
    LanguageHelper languageHelper;
    private MonthPager monthPager, monthPager2;
    LinearLayout view1, view2;
    private CalendarViewAdapter calendarAdapter;
    private CalendarViewAdapter calendarAdapter2;
    private OnSelectDateListener onSelectDateListener, onSelectDateListener2;
    private CalendarDate currentDate, currentDate2;
    private Calendar currentCalendar;
    private Calendar currentCalendar2;
    private RecyclerView rvToDoList, rvToDoList2;
    private TimeCardCalenderAdapter timecardCalenderAdapter;
    private TimeCardTrackCalenderAdapter timeCardTrackCalenderAdapter;
    private LinearLayout layoutBtn1, layoutBtn2, layoutBtn3;

    public TextView tv_bubble, tv_bubble2;
    /**
     * Module records read from the application in onViewCreated. Their write flags decide which
     * new-card options appear, and menuModule also supplies the title and the video link.
     */
    Modules menuModule, crew_card_module, emp_time_card, crew_sheet;

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses the given context when it is a MainActivity. Otherwise it falls back to the static
        // MainActivity.finalContex, cast to MainActivity.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this instance in ConstantData so it can be reached from elsewhere, and takes
        // the shared API service used by every request in this class.
        ConstantData.timeCardFragment = this;
        mAPIService = ConstantData.getAPIService();
        isOpenNew = false;

        // A status_key argument carries a prepared JSON request from another screen. isSaveData is
        // set to false, so saveListLocal and saveFilterLocal write nothing while it stays false.
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            String status = getArguments().getString("status_key");
            try {
                JSONObject defaultJSONFilter = getDefaultFilter(true);
                if (status != null) {
                    JSONObject jsonObject = new JSONObject(status);
                    // The OpenNewTimeCard action only asks for the employee card screen. Returning
                    // here skips the filter setup and also skips removeAllSaveData, so the cached
                    // list is kept. onViewCreated then opens the screen through isOpenNew.
                    if (jsonObject.has("action") && jsonObject.getString("action").equalsIgnoreCase("OpenNewTimeCard")) {
                        isOpenNew = true;
                        isSaveData = true;
                        return;
                    }

                    // Copies directory, directory_names and start_date from the status JSON onto
                    // the default project filter. Keys that are absent keep their empty default
                    // values.
                    if (jsonObject.has("directory")) {
                        defaultJSONFilter.put("directory", jsonObject.get("directory"));
                    }

                    if (jsonObject.has("directory_names")) {
                        defaultJSONFilter.put("directory_names", jsonObject.get("directory_names"));
                    }


                    if (jsonObject.has("start_date")) {
                        defaultJSONFilter.put("start_date", jsonObject.get("start_date"));
                    }
                }
                filterData = new ArrayList<>();
                filterData.add(defaultJSONFilter);

            } catch (Exception e) {
                e.printStackTrace();
                filterData = new ArrayList<>();
                filterData.add(getDefaultFilter(true));
            }
        }
        // Drops the cached list rows under LIST, so this fragment's first list load does not show
        // rows saved earlier.
        removeAllSaveData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent. The view is kept in the field because setContent looks up every
        // widget from it.
        return view = inflater.inflate(R.layout.time_card_fragment, null);
    }

    private void removeFilter() {
        application.removeFilter(FILTER);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. setContent binds the widgets and builds the date pickers. setAllListener
        // needs fab_new, editSearch and arcMenuAndroid from it. initAdapter needs recyclerView.
        languageHelper = new LanguageHelper(activity, getClass());
        CURRENT_MONTH_TIME_CARD_TRACK = new ArrayList<>();
        setContent();
        setAllListener();
        initAdapter();
        editSearch.clearFocus();
        menuModule = (application.getModule("time_cards"));
        editSearch.setHintValue("Search for " + menuModule.getModule_name());
        // GPS is used unless the user setting is exactly "0". When GPS is on, opening an employee
        // card first asks for location permission.
        isGPS = !application.getUserSetting().getUse_gps_for_time_card().equalsIgnoreCase("0");
        crew_sheet = (application.getModule("crew_sheet"));
        emp_time_card = (application.getModule("time_cards"));
        crew_card_module = (application.getModule("crew_card"));

        // checkIdIsEmpty tests each write flag. When all three modules fail it, both the arc menu
        // and the single button are hidden. Otherwise the arc menu is shown here, and the count
        // below may replace it.
        if (BaseActivity.checkIdIsEmpty(crew_sheet.getCan_write()) && BaseActivity.checkIdIsEmpty(emp_time_card.getCan_write()) && BaseActivity.checkIdIsEmpty(crew_card_module.getCan_write())) {
            arcMenuAndroid.setVisibility(View.GONE);
            fab_new.setVisibility(View.GONE);
        } else {
            arcMenuAndroid.setVisibility(View.VISIBLE);
        }
        // Counts how many of the three new-card kinds may be created. Each option layout's tag
        // becomes 1 when allowed and stays 0 otherwise, and fab_new reads these tags to pick what
        // to open.
        int add_btn_view = 0;
        // Each module has its own try block. An exception while reading one flag leaves that
        // option's tag at 0, and the remaining checks still run.
        try {
            layoutBtn1.setTag(0);
            if (emp_time_card != null) {
                if (!emp_time_card.getCan_write().equalsIgnoreCase("0")) {
                    layoutBtn1.setTag(1);
                    add_btn_view++;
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

        try {
            layoutBtn3.setTag(0);
            if (crew_sheet != null) {
                if (!crew_sheet.getCan_write().equalsIgnoreCase("0")) {
                    layoutBtn3.setTag(1);
                    add_btn_view++;
                } else {
                    layoutBtn3.setVisibility(View.GONE);
                    button3.setVisibility(View.GONE);
                    text1.setVisibility(View.GONE);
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
                if (!crew_card_module.getCan_write().equalsIgnoreCase("0")) {
                    layoutBtn2.setTag(1);
                    add_btn_view++;
                } else {
                    layoutBtn2.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);
                    fab_arc_menu_2.setVisibility(View.GONE);
                }
            } else {
                layoutBtn2.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                fab_arc_menu_2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With exactly one allowed option, a single button replaces the arc menu. For example,
        // write access only to crew cards gives add_btn_view 1, and fab_new then calls
        // getTimecard("crew"). With two or three options, the arc menu stays as set above.
        fab_new.setVisibility(View.GONE);
        if (add_btn_view == 1) {
            arcMenuAndroid.setVisibility(View.GONE);
            fab_new.setVisibility(View.VISIBLE);
        }

        // A saved filter that belongs to another project is dropped. If its project string does
        // not contain the selected project's id, the stored filter is removed, so the default
        // filter for the current project applies.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject jsonObject = application.getFilterData(FILTER);
            if (jsonObject.has("project")) {
                try {
                    if (!jsonObject.getString("project").contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The calendars must exist before the loads below, because their responses call into
        // calendarAdapter and read currentDate.
        initCalendar();
        index = 0;
        refreshEmployee.setVisibility(View.GONE);
        ll_calender_view.setVisibility(View.GONE);
        // Acts on the stored screen preference. "list" loads the paged list and also fills the
        // calendar month in the background. Any other value loads the calendar month, and a
        // non-empty value switches the widgets to calendar mode right away.
        if (application.getTimeCardScreen().equalsIgnoreCase("list")) {
            // With saving on, the saved or server filter is applied and the rows come from cache
            // or a new request. Otherwise the filter supplied through status_key is used, and the
            // cache is not read.
            if (isSaveData) {
                filterData = new ArrayList<>();
                filterData.add(getDefaultFilter(true));
                getFilter(false);
            } else {
                callFromDashBoard();
            }
            // Takes the current month from cache first, so the calendar can show something before
            // getTimeCardForCalender returns.
            CURRENT_MONTH_TIME_CARD = application.getArrayListCache(getStartDate());
            startprogressdialog();
            getTimeCardForCalender();
        } else {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(true);
            if (!application.getTimeCardScreen().isEmpty()) {
                refreshEmployee.setVisibility(View.GONE);
                ll_calender_view.setVisibility(View.VISIBLE);
                filterBtn.setImageResource(R.drawable.ic_reload);
                // In calendar mode filterBtn's tag is "refresh", so a tap reloads the month
                // instead of opening the filter screen. calenderBtn's tag "list" means the
                // calendar is showing and the next tap returns to the list.
                filterBtn.setTag("refresh");
                refreshEmployee.setVisibility(View.GONE);
                tv_bubble.setVisibility(View.GONE);
                ll_calender_view.setVisibility(View.VISIBLE);
                calenderBtn.setTag("list");
                calenderBtn.setImageResource(R.drawable.ic_list);
            }
        }
        // Runs after setup, so openEmpTimeCard can find the widgets and the GPS flag. isBaseOpen
        // is cleared first because openEmpTimeCard returns at once while it is set.
        if (isOpenNew) {
            isOpenNew = false;
            isBaseOpen = false;
            openEmpTimeCard();
        }
    }

    private void setAllListener() {
        // In single-button mode this opens the first allowed kind, in the order employee card,
        // crew card, crew sheet, using the tags set in onViewCreated.
        fab_new.setOnClickListener(view -> {
            if (layoutBtn1.getTag().equals(1)) {
                openEmpTimeCard();
            } else if (layoutBtn2.getTag().equals(1)) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    getTimecard("crew");
                }
            } else if (layoutBtn3.getTag().equals(1)) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    arcMenuAndroid.toggleMenu();
                    // clickForEdit sets the same shared model type to the card being edited.
                    // Clearing it here stops an earlier card from being passed to the crew sheet
                    // screen.
                    application.setModelType(null);
                    Intent intent = new Intent(activity, CrewSheetActivity.class);
                    intent.putExtra("allow_timecard_tags", allow_timecard_tags);
                    startActivityForResult(intent, 71);
                }
            }
        });
        // The arc menu's last child turns to 135 degrees when the menu opens and back to 0 when it
        // closes. The blur overlay shows only while the menu is open, and tapping the overlay
        // closes the menu.
        arcMenuAndroid.setStateChangeListener(new StateChangeListener() {
            @Override
            public void onMenuOpened() {
                viewBlur.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(arcMenuAndroid.getChildAt(arcMenuAndroid.getChildCount() - 1), "rotation", 0, 135).start();
            }

            @Override
            public void onMenuClosed() {
                viewBlur.setVisibility(View.GONE);
                ObjectAnimator.ofFloat(arcMenuAndroid.getChildAt(arcMenuAndroid.getChildCount() - 1), "rotation", 135, 0).start();
            }
        });
        viewBlur.setOnClickListener(v -> arcMenuAndroid.toggleMenu());
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

                // In calendar mode (tag "list"), the text only filters the day rows held by
                // timecardCalenderAdapter. In list mode it starts a delayed server search unless
                // the tag is 1; code sets tag 1 before clearing the text itself. isSaveData
                // becomes true only for an empty query, so rows found by a search are not cached.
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


                // The same mode check runs a second time for each change. In list mode the second
                // searchResult call only restarts the same delay, so one request still goes out.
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

                // In the track view the text also filters the open track tab: the person detail
                // list with its totals, the selected-days list, and the grouped overtime list with
                // its totals. Totals are recomputed only when the box has focus or holds text.
                if (cl_timecard_track.getTag() != null) {
                    if (peopleView.getTag() != null) {
                        if (peopleOTTimeCardAdapter != null) {
                            if (editSearch.hasFocus() || !BaseActivity.checkIsEmpty(editSearch)) {
                                peopleOTTimeCardAdapter.search();
                                calculatePeopleTime();
                            }
                        }
                    }
                    if (layoutTrackPeople.getTag() != null) {
                        if (timeCardTrackCalenderAdapter != null) {
                            timeCardTrackCalenderAdapter.search();
                        }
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The keyboard's search key only hides the keyboard, because the text watcher already runs
        // the search.
        editSearch.setOnEditorActionListener((v, keyCode, event) -> {
            if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
    }

    @Override
    void onGlobalProjectChanged() {
        // Reopens the module through the host menu, which rebuilds the screen for the new project.
        // Without a host or module, it drops the saved filter and reloads in place.
        if (activity != null && menuModule != null) {
            activity.menuClick(menuModule, false, null);
        } else {
            removeFilter();
            refreshView();
        }
    }

    /**
     * Handles timer updates. time_update, pause and break show the running-card strip, stop hides
     * it, and refreshAll reloads the current view. Nothing happens until setContent has bound
     * tvTimeCardCounter.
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
                    } else if (action.equalsIgnoreCase("pause")) {
                        timeCardLayouts.setVisibility(View.VISIBLE);
                    } else if (action.equalsIgnoreCase("break")) {
                        timeCardLayouts.setVisibility(View.VISIBLE);
                    } else if (action.equalsIgnoreCase("refreshAll")) {
                        refreshView();
                    }

                    // A non-empty time replaces the counter text. The click listener is attached
                    // again on each update and opens the running card through the host.
                    if (intent.hasExtra("time")) {
                        String time = intent.getStringExtra("time");
                        if (!BaseActivity.checkIsEmpty(time)) {
                            tvTimeCardCounter.setText(time);
                        }
                    }

                    tvTimeCardCounter.setOnClickListener(v -> activity.openCurrentRunningTimeCard());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the user's running card. When success is "1", the card is stored on the
     * application, pushed to the timer display, and the timer service starts with a copy. A failed
     * request is ignored.
     */
    private void getCurrentTimeCard() {
        try {
            mAPIService.get_current_timecard("get_current_timecard", application.getCompany_id(), application.getLoginUser().getUser_id()).enqueue(new Callback<TimeCardUpdateResponce>() {
                @Override
                public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            // Each response also carries the global project's view_in_timecard
                            // flag, which is copied onto the selected project. An exception from a
                            // missing value is only logged.
                            if (activity.selectedProject != null) {
                                activity.selectedProject.setView_in_timecard(response.body().getGlobal_project().getView_in_timecard());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            TimeCardData data = response.body().getData();
                            application.setCurrentTimecard(data);
                            application.updateTimeCardTimer(data);
                            application.startTimerService(SaveModelTimeCardData.copyFrom(data));
                        }
                    }
                }

                @Override
                public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks for a running card before opening a new one. If the server reports one, a message
     * names its kind and nothing opens. Otherwise the crew or employee screen opens with request
     * code 71, and isBaseOpen is cleared when the answer or a failure arrives.
     */
    public void getTimecard(String type) {
        try {
            startprogressdialog();
            mAPIService.get_current_timecard("get_current_timecard", application.getCompany_id(), application.getLoginUser().getUser_id()).enqueue(new Callback<TimeCardUpdateResponce>() {
                @Override
                public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                    // The fragment may have been detached while waiting. Returning here avoids
                    // touching views or starting screens, and it leaves isBaseOpen as it was.
                    if (getActivity() == null) {
                        return;
                    }
                    stopprogressdialog();
                    try {
                        if (activity.selectedProject != null && response.body() != null) {
                            activity.selectedProject.setView_in_timecard(response.body().getGlobal_project().getView_in_timecard());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Any running card, of either kind, blocks a new one. The open arc menu is
                    // closed first in both branches, so the message or the new screen is not
                    // covered by it.
                    if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                        if (arcMenuAndroid.isMenuOpened()) {
                            arcMenuAndroid.toggleMenu();
                        }
                        if (response.body().getData().getType().equalsIgnoreCase("crew")) {
                            activity.AlartMsgWithTitle("Timecard", "There is a crew card already running.");
                        } else {
                            activity.AlartMsgWithTitle("Timecard", "There is a time card already running.");
                        }
                    } else {
                        if (arcMenuAndroid.isMenuOpened()) {
                            arcMenuAndroid.toggleMenu();
                        }
                        if (type.equalsIgnoreCase("crew")) {
                            Intent intent = new Intent(activity, NewCrewEmployeeTimeCard.class);
                            intent.putExtra("allow_timecard_tags", allow_timecard_tags);
                            startActivityForResult(intent, 71);
                        } else {
                            Intent intent = new Intent(activity, EmployeeTimeCardActivity.class);
                            intent.putExtra("allow_timecard_tags", allow_timecard_tags);
                            startActivityForResult(intent, 71);
                        }
                    }
                    isBaseOpen = false;
                }

                @Override
                public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(getActivity(), t);
                    isBaseOpen = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Restarts a one-second delay on every call. Typing "abc" quickly sends one request after the
     * last letter instead of three.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * Stores the card on the application, then opens the edit screen for its type. It returns at
     * once while isBaseOpen is set, so a repeated tap opens nothing.
     */
    public void clickForEdit(final TimeCardData dataTimeCard, int pos) {
        if (isAdded() && getActivity() != null) {
            if (isBaseOpen) {
                return;
            }
            isBaseOpen = true;
            application.setModelType(dataTimeCard);
            // Crew cards open NewCrewEmployeeTimeCard in edit-from-history mode. Crew sheets open
            // CrewSheetActivity with only the tag flag. Any other type opens
            // EmployeeTimeCardActivity by card id. Each path logs a View event for its own module
            // through the application.
            if (dataTimeCard.getType().equalsIgnoreCase("crew")) {
                application.cleverTapEventTracking(crew_card_module, "View");
                Intent intentCrew = new Intent(activity, NewCrewEmployeeTimeCard.class);
                intentCrew.putExtra("allow_timecard_tags", allow_timecard_tags);
                intentCrew.putExtra("isEdit", true);
                intentCrew.putExtra("history", true);
                intentCrew.putExtra("position", 0);
                intentCrew.putExtra("fromList", true);
                startActivityForResult(intentCrew, 71);
            } else if (dataTimeCard.getType().equalsIgnoreCase("crew_sheet")) {
                Intent intent = new Intent(activity, CrewSheetActivity.class);
                intent.putExtra("allow_timecard_tags", allow_timecard_tags);
                startActivityForResult(intent, 71);
                application.cleverTapEventTracking(crew_sheet, "View");
            } else {
                try {
                    Intent intent = new Intent(activity, EmployeeTimeCardActivity.class);
                    intent.putExtra("fromList", true);
                    intent.putExtra("time_card_id", dataTimeCard.getTimecard_id());
                    startActivityForResult(intent, 71);
                    application.cleverTapEventTracking(emp_time_card, "View");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Fetches one page of 25 list rows for the current index, search text and filter. While
     * typing, a small spinner by the search box is used; otherwise the full progress dialog.
     * isPagination is cleared before the request, so the scroll listener cannot ask for more rows
     * until this response sets it again.
     */
    public void getEmployeList() {
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        isPagination = false;
        currentCall = (mAPIService.get_time_card("get_timecards", application.getCompany_id(), application.getUser_id(), index, editSearch.getText().toString(), "1", filterData, 25));
        currentCall.enqueue(new Callback<TimeCardResponce>() {
            @Override
            public void onResponse(@NonNull Call<TimeCardResponce> call, @NonNull Response<TimeCardResponce> response) {
                // Resets the tag to 0 on every reply, which allows server searches for later
                // keystrokes.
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

                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // A successful page also refreshes company settings kept in static and
                        // application state: the cost code flags, the tag flag passed to child
                        // screens, the verification settings and the date format. The date format
                        // is written into both copies of the login data, and the login data is
                        // serialized again into the stored JSON.
                        ConstantData.has_labor_tc_cost_codes = response.body().getHas_labor_tc_cost_codes();
                        ConstantData.has_project_based_cost_codes = response.body().getHas_project_based_cost_codes();
                        allow_timecard_tags = response.body().getAllow_timecard_tags().equalsIgnoreCase("1");

                        try {
                            application.setVerify_time_by_employee(response.body().getVerify_time_by_employee());
                            application.setVerify_time_by_supervisor(response.body().getVerify_time_by_supervisor());
                            application.setDateFormat(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                            ConstantData.loginUserData.getData().getSettings().setDATE_FORMAT(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                            ContractorApplication.loginUserData.getData().getSettings().setDATE_FORMAT(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                            ConstantData.loginUserData.getData().getSettings().setVerify_time_by_supervisor(response.body().getVerify_time_by_supervisor());
                            ConstantData.loginUserData.getData().getSettings().setVerify_time_by_employee(response.body().getVerify_time_by_employee());
                            ConstantData.LOGIN_PREF_DATA.data = gson.toJson(ConstantData.loginUserData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The server's view choice applies only while no screen preference is
                        // stored.
                        if (application.getTimeCardScreen().isEmpty()) {
                            application.setTimeCardScreen(response.body().getTimecard_view());
                        }
                        // Shows the weekly total only when it is not empty and not one of "00:00",
                        // "0:00" or "-00:00". Once shown, this code never hides it again.
                        if (!response.body().getWeekly_total_time().equalsIgnoreCase("00:00") && !response.body().getWeekly_total_time().equalsIgnoreCase("") && !response.body().getWeekly_total_time().equalsIgnoreCase("-00:00") && !response.body().getWeekly_total_time().equalsIgnoreCase("0:00")) {
                            txtMyhouerWeek.setVisibility(View.VISIBLE);
                            txtMyhouerWeek.setText(languageHelper.getStringFromString("My Hours for the Week") + " " + Html.fromHtml(response.body().getWeekly_total_time()));
                            txtMyhouerWeek.setMovementMethod(LinkMovementMethod.getInstance());
                        }

                        // Outside the track view, the stored preference decides whether the list
                        // container or the calendar container is visible.
                        if (cl_timecard_track.getTag() == null) {
                            if (application.getTimeCardScreen().equalsIgnoreCase("calendar")) {
                                refreshEmployee.setVisibility(View.GONE);
                                ll_calender_view.setVisibility(View.VISIBLE);
                            } else {
                                refreshEmployee.setVisibility(View.VISIBLE);
                                ll_calender_view.setVisibility(View.GONE);
                            }
                        }
                        // On the first page, a calendar preference switches modes. Setting the tag
                        // to "calendar" makes the click take the branch that shows the calendar.
                        if (index == 0) {
                            if (application.getTimeCardScreen().equalsIgnoreCase("calendar")) {
                                calenderBtn.setTag("calendar");
                                calenderBtn.performClick();
                            }
                        }
                        // Saves the filter when saving is on, and updates the filter count bubble
                        // from it.
                        if (!filterData.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        // The first page replaces the list. Later pages are appended to the rows
                        // already held.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            ArrayList<ModelType> recordList = TimeCardFragment.this.recordList;
                            if (recordList == null) {
                                recordList = new ArrayList<>();
                            }
                            recordList.addAll(response.body().getData());
                            TimeCardFragment.this.recordList = recordList;
                        }
                        // Saves the rows only when isSaveData is true. An empty result shows the
                        // no-data text through updateRecord instead of rows.
                        saveListLocal();
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }
                        // A full page means more rows may exist. 25 rows allow the next load, and
                        // 24 rows stop paging.
                        isPagination = response.body().getData().size() >= 25;
                        // When the server names a running card, it is fetched so the timer strip
                        // and the timer service match the server.
                        if (!response.body().getCurrent_timecard().isEmpty()) {
                            getCurrentTimeCard();
                        }
                    } else {
                        isPagination = false;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<TimeCardResponce> call, @NonNull Throwable t) {
                // A request cancelled by filter() does not reset the UI or show an error, because
                // a newer request has already replaced it.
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
     * Shows a message whose single OK button only closes the dialog.
     */
    public void AlartMsg(String Msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        alertDialog.setMessage(Msg);
        alertDialog.setPositiveButton("OK",
                (dialog, which) -> {
                });
        alertDialog.show();
    }

    /**
     * Kept as one instance so removeCallbacks in searchResult can find and drop the pending run.
     */
    private final Runnable serachApiCall = this::search;

    /**
     * Starts a new search from page 0. The list and its cache are cleared, and setPageIndex on the
     * empty list sets index to 0 before the request.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    CustomTextView txtStartDate, txtToDate, tvDateRange;
    /**
     * Returns the day after the month's last day as MM/dd/yyyy, used as the end date of the
     * calendar request. month is 1-based: for month 4 the Calendar gets month 3, its last day is
     * 30, and adding one day gives 05/01 followed by the year.
     */
    private static String getLastDate(int month, int year) {
        Calendar cal = Calendar.getInstance();

        cal.set(year, month - 1, 1);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        // then add
        cal.add(Calendar.DAY_OF_MONTH, 1);
        Date lastDate = cal.getTime();
        SimpleDateFormat df = new CustomDateFormat("MM/dd/yyyy");

        return df.format(lastDate);
    }

    /**
     * Returns the month's last day as MM/dd/yyyy, with no extra day, used as the end date of the
     * track request. For month 4 it gives 04/30 followed by the year.
     */
    private static String getLastDate2(int month, int year) {
        Calendar cal = Calendar.getInstance();

        cal.set(year, month - 1, 1);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastDate = cal.getTime();
        SimpleDateFormat df = new CustomDateFormat("MM/dd/yyyy");

        return df.format(lastDate);
    }

    /**
     * Binds every widget and attaches most click listeners. It runs first in onViewCreated because
     * the later setup steps and these listeners read the fields it sets.
     */
    private void setContent() {
        tvDateRange = (CustomTextView) view.findViewById(R.id.tvDateRange);

        txtStartDate = view.findViewById(R.id.txtStartDate);
        txtToDate = view.findViewById(R.id.txtToDate);
        // The overtime range starts as the current month. The text shows it in the company date
        // format, while the tag keeps MM/dd/yyyy for getOTCurrentFilter.
        txtStartDate.setText(ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", ConstantData.getStartDateOfMonth()));
        txtStartDate.setTag(ConstantData.getStartDateOfMonth());
        txtToDate.setText(ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", ConstantData.getLastDateOfMonth()));
        txtToDate.setTag(ConstantData.getLastDateOfMonth());

        // The pickers read the start and end texts set just above, so these calls must come after
        // them.
        setStartDateTimeField();
        setEndDateTimeField();

        llStartDate = (LinearLayout) view.findViewById(R.id.llStartDate);
        llEndDate = (LinearLayout) view.findViewById(R.id.llEndDate);

        rvOverTime = (RecyclerView) view.findViewById(R.id.rvOverTime);
        rvOverTime.setLayoutManager(new LinearLayoutManager(requireActivity()));
        overTimeCardAdapter = new OverTimeCardAdapter(this);
        rvOverTime.setAdapter(overTimeCardAdapter);
        rvOverTime.setNestedScrollingEnabled(false);

        rvPeopleOverTime = (RecyclerView) view.findViewById(R.id.rvPeopleOverTime);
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
        arcMenuAndroid = view.findViewById(R.id.arcmenu_android_example_layout);

        // 190dp converted to pixels, used as the arc menu radius.
        float angle = ConstantData.convertDpToPixel(190, activity);
        arcMenuAndroid.setRadius(angle);

        videoplayBtn = (ImageView) view.findViewById(R.id.videoplayBtn);
        videoplayBtn.setOnClickListener(view -> ContractorApplication.openVimeoURL(view.getContext(), "582561187/a8457b6661", menuModule.getVideo_link()));
        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        txtMyhouerWeek = view.findViewById(R.id.txtMyhouerWeek);
        viewBlur = (ImageButton) view.findViewById(R.id.viewBlur);
        // Zero animation time makes the arc menu open and close at once.
        arcMenuAndroid.setAnimationTime(0);
        recyclerView = view.findViewById(R.id.employeeList);

        text1 = view.findViewById(R.id.text1);
        fab_arc_menu_2 = view.findViewById(R.id.fab_arc_menu_2);
        fab_arc_menu_1 = view.findViewById(R.id.fab_arc_menu_1);
        filterBtn = view.findViewById(R.id.filterBtn);
        filterBtn2 = view.findViewById(R.id.filterBtn2);
        iv_refresh = view.findViewById(R.id.iv_refresh);
        calenderBtn = view.findViewById(R.id.calenderBtn);

        downloadReport = view.findViewById(R.id.downloadReport);
        ImageView downloadReport1 = view.findViewById(R.id.downloadReport1);
        cl_timecard_track = view.findViewById(R.id.cl_timecard_track);

        ll_filter_track = view.findViewById(R.id.ll_filter_track);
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
        // The crew sheet layout starts hidden, and nothing later in this class makes it visible
        // again.
        layoutBtn3.setVisibility(View.GONE);

        // Toggles the track view. Its tag is null while the list or calendar shows and 1 while
        // tracking. Entering hides both filter bars and the main view, and it loads overtime data
        // only when the track list is empty.
        cl_timecard_track.setOnClickListener(v -> {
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
                // The search text is cleared on a later main-thread turn. Entering uses tag 1, so
                // clearing the text starts no list search; leaving sets tag 0 first, so the
                // cleared text goes through the normal search path.
                new Handler().post(() -> {
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    editSearch.setTag(1);
                    editSearch.setText("");
                });
            } else {
                ll_main_view.setVisibility(View.VISIBLE);
                ll_calender_view2.setVisibility(View.GONE);
                cl_timecard_track.setTag(null);
                ll_filterBtn.setVisibility(View.VISIBLE);
                ll_filter_track.setVisibility(View.GONE);
                cl_timecard_track.setColorFilter(null);
                new Handler().post(() -> {
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    editSearch.setTag(0);
                    editSearch.setText("");
                });
            }
        });

        // Switches between list and calendar after clearing any search text. The tag names the
        // mode the next tap switches to. "calendar" means the list is showing now, so this tap
        // shows the calendar, sets the tag to "list" and stores the matching preference.
        calenderBtn.setOnClickListener(v -> {
            removeSearchFocus();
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
                application.setTimeCardScreen(calenderBtn.getTag().equals("list") ? "calendar" : "list");
                // A cached month is shown at once. Only a month with no cache needs a request.
                CURRENT_MONTH_TIME_CARD = application.getArrayListCache(getStartDate());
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
                application.setTimeCardScreen(calenderBtn.getTag().equals("list") ? "calendar" : "list");
                // Back to the list. The same choice as in onViewCreated is made between loading
                // with the saved filter and the no-cache dashboard path.
                if (isSaveData) {
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));
                    getFilter(false);
                } else {
                    callFromDashBoard();
                }
            }
            // Sends the new mode to the server unless getTimeCardForCalender cleared the flag
            // before calling performClick. The flag is then set back to true for the next click.
            if (isUpdateViewSetting) {
                updateTimCardView();
            }
            isUpdateViewSetting = true;
        });

        downloadReport.setOnClickListener(v -> openTimeActivity());

        // The second report icon forwards to the first, so both open the same report screen.
        downloadReport1.setOnClickListener(v -> downloadReport.performClick());

        // The track view starts on the per-day tab. The two tab layouts' tags record which tab is
        // active.
        layoutTrackPeople.setTag(1);
        layoutTrackPeople.setOnClickListener(view -> {
            // Clears the search with tag 1, so the change starts no list search, then moves the
            // highlight to this tab.
            editSearch.setTag(1);
            editSearch.setText("");
            BaseActivity.hideSoftKeyboardRunnable(activity);

            layoutGroup.setBackgroundColor(getResources().getColor(R.color.white));
            imgGroup.setColorFilter(ContextCompat.getColor(TimeCardFragment.this.requireActivity(), R.color.labelcolor4));
            viewGroup.setVisibility(View.GONE);

            layoutTrackPeople.setBackgroundColor(getResources().getColor(R.color.lighBlue));
            imgTrackPeople.setColorFilter(ContextCompat.getColor(TimeCardFragment.this.requireActivity(), R.color.colorPrimary));
            viewTrackPeople.setVisibility(View.VISIBLE);

            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            layoutTrackPeople.setTag(1);
            layoutGroup.setTag(null);
        });

        layoutGroup.setOnClickListener(view -> {
            layoutGroup.setBackgroundColor(getResources().getColor(R.color.lighBlue));
            imgGroup.setColorFilter(ContextCompat.getColor(TimeCardFragment.this.requireActivity(), R.color.colorPrimary));
            viewGroup.setVisibility(View.VISIBLE);

            layoutTrackPeople.setBackgroundColor(getResources().getColor(R.color.white));
            imgTrackPeople.setColorFilter(ContextCompat.getColor(TimeCardFragment.this.requireActivity(), R.color.labelcolor4));
            viewTrackPeople.setVisibility(View.GONE);

            BaseActivity.hideSoftKeyboardRunnable(activity);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            layoutGroup.setTag(1);
            layoutTrackPeople.setTag(null);

            // Grouped overtime data is loaded only the first time this tab opens while the list is
            // empty. The date pickers reload it when the range changes.
            if (CURRENT_MONTH_OVER_TIME.isEmpty()) {
                getTimeCardOverTime();
            }
            editSearch.setTag(1);
            editSearch.setText("");
        });

        llStartDate.setOnClickListener(view -> startDatePickerDialog.show());
        llEndDate.setOnClickListener(view -> toDatePickerDialog.show());

        // In calendar mode the icon is a reload button (tag "refresh") that fetches the month
        // again. Otherwise it opens the filter screen with the current filter as JSON under
        // request code 909.
        filterBtn.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (filterBtn.getTag().equals("refresh")) {
                startprogressdialog();
                getTimeCardForCalender();
            } else {
                Intent intent = new Intent(activity, TimeCardFilterDialogActivity.class);
                intent.putExtra("title", menuModule.getModule_name());
                try {
                    intent.putExtra("filter", filterData.get(0).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 909);
                application.cleverTapEventTracking(menuModule, "Filter Clicked");
            }


        });

        // The track view's filter button always opens the filter screen, whatever the mode.
        filterBtn2.setOnClickListener(v -> {
            application.cleverTapEventTracking(menuModule, "Filter Clicked");
            Intent intent = new Intent(activity, TimeCardFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getModule_name());
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 909);
        });

        // Fetches the calendar month again through getTimeCardForCalender.
        iv_refresh.setOnClickListener(v -> {
            startprogressdialog();
            getTimeCardForCalender();
        });

        // Each creation option has a layout and a button with the same action. Employee and crew
        // cards go through the running-card check; crew sheets open directly.
        layoutBtn1.setOnClickListener(view -> openEmpTimeCard());
        button1.setOnClickListener(view -> openEmpTimeCard());

        layoutBtn2.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                getTimecard("crew");
            }
        });

        button2.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                getTimecard("crew");
            }
        });

        layoutBtn3.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                arcMenuAndroid.toggleMenu();
                application.setModelType(null);
                Intent intent = new Intent(activity, CrewSheetActivity.class);
                intent.putExtra("allow_timecard_tags", allow_timecard_tags);
                startActivityForResult(intent, 71);
            }
        });
        button3.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                arcMenuAndroid.toggleMenu();
                application.setModelType(null);
                Intent intent = new Intent(activity, CrewSheetActivity.class);
                intent.putExtra("allow_timecard_tags", allow_timecard_tags);
                startActivityForResult(intent, 71);
            }
        });

        refreshEmployee = view.findViewById(R.id.refreshEmployee);
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        // Pulling the list down calls swipeRefreshView.
        refreshEmployee.setOnRefreshListener(this::swipeRefreshView);

        // Clearing the text keeps focus on the search box and shows the keyboard for a new query.
        cancelBtn.setOnClickListener(v -> {
            editSearch.requestFocus();
            editSearch.setText("");
            showKeyboard(requireActivity(), editSearch);
        });

        // initAdapter later stores a new layout manager in this same field. The scroll listener
        // reads the field while scrolling, so it uses the manager that is attached at that time.
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count. With 10 visible rows starting at position 15 of 25,
                // 10 + 15 >= 25, so the next page is requested when paging is allowed.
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

    LinearLayout llEndDate, llStartDate;
    RecyclerView rvOverTime, rvPeopleOverTime;
    OverTimeCardAdapter overTimeCardAdapter;
    PeopleOTTimeCardAdapter peopleOTTimeCardAdapter;

    CustomTextView tvTotalRegular, tvTotalOT, tvTotalAll, tvPeopleRegular, tvPeopleOT, tvPeopleAll;
    LinearLayout trackView, peopleView, layoutTrackPeople, layoutGroup;
    AppCompatImageView imgTrackPeople, imgGroup;
    View viewTrackPeople, viewGroup;


    /**
     * Opens the report screen. A RESULT_OK with a download URL is handled under request 908.
     */
    private void openTimeActivity() {
        startActivityForResult(new Intent(activity, TimeCardReportDialogActivity.class), 908);
    }

    /**
     * Opens a new employee card once. When GPS is required, it waits for location permission and
     * does nothing more if permission is denied. Otherwise it goes straight to the running-card
     * check.
     */
    private void openEmpTimeCard() {
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (isGPS) {
                PermissionHelper.getInstance().checkLocationPermission(activity, null, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        getTimecard("employee");
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                    }
                });
            } else {
                getTimecard("employee");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 909 is the filter screen. It returns the chosen filter as JSON, which replaces
        // the single filter, is passed to the host, and triggers a reload with saving on. Result
        // code 1 means reset.
        if (requestCode == 909) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String filter = intent.getStringExtra("filter");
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
        } else if (requestCode == 908) {
            // Request 908 downloads the report file. After the download, the server is asked
            // through unlink_temp_file to delete its temporary copy, and the file is opened; a
            // toast appears when no app can show it.
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String url = intent.getStringExtra("downloadURL");
                new DownloadFileTask(activity, new DownloadFileTask.DownloadComplete() {
                    @Override
                    public void onComplete(String fileUrl) {
                        ContractorApplication.showToast(activity, "File Downloaded Successfully", false);
                        HashMap<String, String> param = new HashMap<>();
                        param.put("op", "unlink_temp_file");
                        new PostRequest(activity, param, false).execute();
                        try {
                            ZoomFilesPhotoActivty.openFile(activity, fileUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ContractorApplication.showToast(activity, "No Application available to view this file", false);
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        ContractorApplication.showToast(activity, errorMsg, true);
                    }
                }).execute(url);
            }
        } else if (requestCode == 71 && resultCode == 71) {
            if (calenderBtn.getTag().equals("list")) {
                getTimeCardForCalender();
            } else {
                refreshView();
            }
        } else if (requestCode == 71 && resultCode == 72) {
            if (calenderBtn.getTag().equals("list")) {
                getTimeCardForCalender();
            }
        } else {
            getCurrentTimeCard();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Enables the new-card buttons again each time the screen comes back.
        layoutBtn1.setEnabled(true);
        button1.setEnabled(true);
        layoutBtn2.setEnabled(true);
        button2.setEnabled(true);
        layoutBtn3.setEnabled(true);
        button3.setEnabled(true);
    }

    /**
     * Builds two calendars: the first for the main calendar mode, the second for the track view.
     * sortMapToSelectedDate reads the second one's list of selected dates.
     */
    private void initCalendar() {
        // Dates and listeners must exist first, because each adapter takes its listener as a
        // constructor argument.
        initCurrentDate();
        initListener();
        CustomDayView customDayView = new CustomDayView(activity, R.layout.custom_day2);
        calendarAdapter = new CalendarViewAdapter(activity, onSelectDateListener, CalendarAttr.CalendarType.MONTH,
                CalendarAttr.WeekArrayType.Sunday, customDayView, false);
        // A change of calendar type scrolls the matching day list back to its top.
        calendarAdapter.setOnCalendarTypeChangedListener(type -> rvToDoList.scrollToPosition(0));
        calendarAdapter.setMarkData(new HashMap<>());

        CustomDayView customDayView2 = new CustomDayView(activity, R.layout.custom_day2);
        calendarAdapter2 = new CalendarViewAdapter(activity, onSelectDateListener2, CalendarAttr.CalendarType.MONTH,
                CalendarAttr.WeekArrayType.Sunday, customDayView2, true);
        calendarAdapter2.setOnCalendarTypeChangedListener(type -> rvToDoList2.scrollToPosition(0));
        calendarAdapter.setMarkData(new HashMap<>());

        initMonthPager();
    }

    /**
     * Both calendars start on today, and their headers show the month as "MMMM yyyy".
     */
    private void initCurrentDate() {
        currentDate = new CalendarDate();
        currentCalendar = Calendar.getInstance(TimeZone.getDefault());
        try {
            String currentDate1 = currentDate.getMonth() + "/" + currentDate.getDay() + "/" + currentDate.getYear();
            dateSelected.setText(ConstantData.dateModifiy(currentDate1, "MM/dd/yyyy", "MMMM yyyy", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        currentDate2 = new CalendarDate();
        currentCalendar2 = Calendar.getInstance(TimeZone.getDefault());
        try {
            String currentDate2Str = currentDate2.getMonth() + "/" + currentDate2.getDay() + "/" + currentDate2.getYear();
            dateSelected2.setText(ConstantData.dateModifiy(currentDate2Str, "MM/dd/yyyy", "MMMM yyyy", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tap on a day in the main calendar shows that day's cards from the cached month, or fetches
     * the month when no cache exists. A tap on a day in the track calendar rebuilds the per-day
     * list from all selected dates.
     */
    private void initListener() {
        try {
            onSelectDateListener = new OnSelectDateListener() {
                @Override
                public void onSelectDate(CalendarDate date) {
                    currentDate = date;
                    try {
                        String currentDate2 = currentDate.getMonth() + "/" + currentDate.getDay() + "/" + currentDate.getYear();
                        dateSelected.setText(ConstantData.dateModifiy(currentDate2, "MM/dd/yyyy", "MMMM yyyy", 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // getStartDate reads currentDate, set above, so the cache key matches the
                    // tapped day's month.
                    CURRENT_MONTH_TIME_CARD = application.getArrayListCache(getStartDate());
                    if (CURRENT_MONTH_TIME_CARD != null) {
                        ArrayList<ModelType> arrayList = sortListToSelectedDate();
                        updateList(arrayList);
                    } else {
                        startprogressdialog();
                        getTimeCardForCalender();
                    }
                }

                @Override
                public void onSelectOtherMonth(int offset) {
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
                            String currentDate2 = date.getMonth() + "/" + date.getDay() + "/" + date.getYear();
                            dateSelected2.setText(ConstantData.dateModifiy(currentDate2, "MM/dd/yyyy", "MMMM yyyy", 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    updateTimeCardTrack(sortMapToSelectedDate());
                }

                @Override
                public void onSelectOtherMonth(int offset) {
                    monthPager2.selectOtherMonth(offset);
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects each MonthPager to its adapter. Both start on the static
     * MonthPager.CURRENT_DAY_INDEX, which is set to 1000 when it is still 0.
     */
    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        calendarAdapter.setMarkData(new HashMap<>());
        if (MonthPager.CURRENT_DAY_INDEX == 0) {
            MonthPager.CURRENT_DAY_INDEX = 1000;
        }
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Fades the neighbouring months. Alpha is the square root of 1 minus the page offset, so a
        // page half off screen has alpha of about 0.71.
        monthPager.setPageTransformer(false, (view, position) -> view.setAlpha((float) Math.sqrt(1 - Math.abs(position))));
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    ArrayList<com.ldf.calendar.view.Calendar> pagers = calendarAdapter.getPagers();
                    // Pager views are reused in a ring, so the page position is taken modulo their
                    // count; with three views, page 1001 maps to view 2. That view's seed date
                    // becomes the current month.
                    if (pagers.get(position % pagers.size()) != null) {
                        startprogressdialog();
                        currentDate = pagers.get(position % pagers.size()).getSeedDate();
                        try {
                            String currentDate2 = currentDate.getMonth() + "/" + currentDate.getDay() + "/" + currentDate.getYear();
                            dateSelected.setText(ConstantData.dateModifiy(currentDate2, "MM/dd/yyyy", "MMMM yyyy", 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        currentCalendar.set(Calendar.DAY_OF_MONTH, currentDate.getDay());
                        currentCalendar.set(Calendar.MONTH, currentDate.getMonth());
                        currentCalendar.set(Calendar.YEAR, currentDate.getYear());


                        // A cached month is shown directly. Otherwise it is fetched. In both cases
                        // updateCalendarDataList stops the progress dialog started above.
                        CURRENT_MONTH_TIME_CARD = application.getArrayListCache(getStartDate());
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

        monthPager2.setAdapter(calendarAdapter2);
        calendarAdapter2.setMarkData(new HashMap<>());
        if (MonthPager.CURRENT_DAY_INDEX == 0) {
            MonthPager.CURRENT_DAY_INDEX = 1000;
        }
        monthPager2.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager2.setPageTransformer(false, (view, position) -> view.setAlpha((float) Math.sqrt(1 - Math.abs(position))));
        monthPager2.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    ArrayList<com.ldf.calendar.view.Calendar> pagers = calendarAdapter2.getPagers();
                    if (pagers.get(position % pagers.size()) != null) {
                        startprogressdialog();
                        currentDate2 = pagers.get(position % pagers.size()).getSeedDate();
                        try {
                            String currentDate2Str = currentDate2.getMonth() + "/" + currentDate2.getDay() + "/" + currentDate2.getYear();
                            dateSelected2.setText(ConstantData.dateModifiy(currentDate2Str, "MM/dd/yyyy", "MMMM yyyy", 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        currentCalendar2.set(Calendar.DAY_OF_MONTH, currentDate2.getDay());
                        currentCalendar2.set(Calendar.MONTH, currentDate2.getMonth());
                        currentCalendar2.set(Calendar.YEAR, currentDate2.getYear());


                        // The track month is cached under its first-day key plus "_track". If the
                        // seed date is not already selected, it is added to the selection, so
                        // after a month change the per-day list contains at least that date.
                        CURRENT_MONTH_TIME_CARD_TRACK = application.getArrayListCache(getStartDate(currentDate2) + "_track");
                        if (!calendarAdapter2.isSelectedDate(currentDate2)) {
                            calendarAdapter2.saveSelectedDate(currentDate2);
                        }

                        // With no cache, the list is emptied before the request. A day tap in the
                        // meantime shows only placeholder rows.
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
        });
    }

    /**
     * Removes one date from the track calendar's selection. The date arrives as yyyy-MM-dd.
     * Calendar months are 0-based, so one is added to build the 1-based CalendarDate.
     */
    public void removeDateSelected(String selectedDate) {
        if (calendarAdapter2 != null) {
            long millis = ConstantData.getDateToMillis("yyyy-MM-dd", selectedDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            CalendarDate calendarDate = new CalendarDate(year, month, day);
            calendarAdapter2.removeDateSelection(calendarDate);
        }
    }


    /**
     * Month data for the calendar and for the track view. A null CURRENT_MONTH_TIME_CARD means the
     * month is not cached yet and must be fetched from the server.
     */
    private ArrayList<ModelType> CURRENT_MONTH_TIME_CARD, CURRENT_MONTH_TIME_CARD_TRACK = new ArrayList<>();
    private ArrayList<OverTimeHourModel> CURRENT_MONTH_OVER_TIME = new ArrayList<>();
    /**
     * Builds the first-day key of the shown month as MM/dd/yyyy: from the track calendar when the
     * track view is open, from the main calendar otherwise. The day is Calendar's actual minimum,
     * 1, so month 3 gives 03/01 followed by the year. The same string is the month cache key and
     * the request's start date.
     */
    private String getStartDate() {
        if (cl_timecard_track.getTag() != null) {
            if (currentDate2 != null) {
                return String.format("%02d/%02d/%d", currentDate2.getMonth(),
                        currentCalendar2.getActualMinimum(Calendar.DAY_OF_MONTH), currentDate2.getYear());
            }
        } else {
            if (currentDate != null) {
                return String.format("%02d/%02d/%d", currentDate.getMonth(),
                        currentCalendar.getActualMinimum(Calendar.DAY_OF_MONTH), currentDate.getYear());
            }
        }
        return "";
    }

    /**
     * Same key as getStartDate, but for a given track date. Callers add "_track" to it.
     */
    private String getStartDate(CalendarDate calendarDate) {
        if (calendarDate != null) {
            return String.format("%02d/%02d/%d", calendarDate.getMonth(),
                    currentCalendar2.getActualMinimum(Calendar.DAY_OF_MONTH), calendarDate.getYear());
        }
        return "";

    }

    /**
     * Formats the selected day as MM/dd/yyyy. If currentDate is missing, it is reset to today and
     * today is returned.
     */
    private String getSelectedDate() {
        try {
            return String.format("%02d/%02d/%d", currentDate.getMonth(),
                    currentDate.getDay(), currentDate.getYear());
        } catch (Exception e) {
            e.printStackTrace();
            currentDate = new CalendarDate();
            return String.format("%02d/%02d/%d", currentDate.getMonth(),
                    currentDate.getDay(), currentDate.getYear());
        }
    }

    /**
     * Same format for a given date, falling back to today when formatting fails.
     */
    private String getSelectedDate(CalendarDate calendarDate) {
        try {
            return String.format("%02d/%02d/%d", calendarDate.getMonth(),
                    calendarDate.getDay(), calendarDate.getYear());
        } catch (Exception e) {
            e.printStackTrace();
            CalendarDate calendarDate2 = new CalendarDate();
            return String.format("%02d/%02d/%d", calendarDate2.getMonth(),
                    calendarDate2.getDay(), calendarDate2.getYear());
        }
    }


    /**
     * Builds the single Gson filter for calendar and track requests. In the main calendar the
     * range ends on the first day of the next month; in the track view it ends on the month's last
     * day. Project and directory come from the active filter. If project is missing, the exception
     * leaves both blank; if only directory is missing, project is kept.
     */
    private ArrayList<JsonObject> getCurrentMonthTimeCardFilter() {
        ArrayList<JsonObject> list = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("start_date", "");
        jsonObject.addProperty("end_date", "");
        jsonObject.addProperty("directory", "");
        jsonObject.addProperty("project", "");
        if (cl_timecard_track.getTag() == null) {
            if (currentDate != null) {
                String getLastDate = getLastDate(currentDate.getMonth(), currentDate.getYear());
                jsonObject.addProperty("start_date", getStartDate());
                jsonObject.addProperty("end_date", getLastDate);
            }
        } else {
            if (currentDate2 != null) {
                String getLastDate = getLastDate2(currentDate2.getMonth(), currentDate2.getYear());
                jsonObject.addProperty("start_date", getStartDate());
                jsonObject.addProperty("end_date", getLastDate);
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
        list.add(jsonObject);
        return list;
    }

    /**
     * Loads the whole shown month of cards. Outside the track view the month list is replaced; in
     * the track view, rows are added to any existing list. The result is cached by month key, the
     * marks and day list are rebuilt, and on the first load the screen is put into the stored
     * mode.
     */
    private void getTimeCardForCalender() {
        mAPIService.get_time_card_calender("get_timecards", application.getCompany_id(), application.getUser_id(), "1", getCurrentMonthTimeCardFilter()).enqueue(new Callback<TimeCardResponce>() {
            @Override
            public void onResponse(Call<TimeCardResponce> call, Response<TimeCardResponce> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        if (activity.selectedProject != null) {
                            activity.selectedProject.setView_in_timecard(response.body().getGlobal_project().getView_in_timecard());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        allow_timecard_tags = response.body().getAllow_timecard_tags().equalsIgnoreCase("1");
                        application.setVerify_time_by_employee(response.body().getVerify_time_by_employee());
                        application.setVerify_time_by_supervisor(response.body().getVerify_time_by_supervisor());
                        ConstantData.has_labor_tc_cost_codes = response.body().getHas_labor_tc_cost_codes();
                        ConstantData.has_project_based_cost_codes = response.body().getHas_project_based_cost_codes();
                        if (application.getTimeCardScreen().isEmpty()) {
                            application.setTimeCardScreen(response.body().getTimecard_view());
                        }

                        if (cl_timecard_track.getTag() == null || CURRENT_MONTH_TIME_CARD == null) {
                            CURRENT_MONTH_TIME_CARD = new ArrayList<>();
                        }

                        CURRENT_MONTH_TIME_CARD.addAll(response.body().getData());
                        // The cache key is computed when the response arrives, so it names the
                        // month shown at that moment.
                        application.saveArrayListCache(getStartDate(), CURRENT_MONTH_TIME_CARD);
                        updateCalendarDataList();

                        if (!response.body().getWeekly_total_time().equalsIgnoreCase("00:00") && !response.body().getWeekly_total_time().equalsIgnoreCase("") && !response.body().getWeekly_total_time().equalsIgnoreCase("-00:00") && !response.body().getWeekly_total_time().equalsIgnoreCase("0:00")) {
                            txtMyhouerWeek.setVisibility(View.VISIBLE);
                            txtMyhouerWeek.setText(Html.fromHtml("My Hours for the Week " + response.body().getWeekly_total_time()));
                            txtMyhouerWeek.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        if (application.getTimeCardScreen().equalsIgnoreCase("list")) {
                            refreshEmployee.setVisibility(View.VISIBLE);
                            ll_calender_view.setVisibility(View.GONE);
                        } else {
                            refreshEmployee.setVisibility(View.GONE);
                            ll_calender_view.setVisibility(View.VISIBLE);
                        }

                        // On the first load the mode is set without a server update. A list
                        // preference clicks the button with tag "list" and isUpdateViewSetting
                        // false, which shows the list. Otherwise the calendar widgets are set
                        // directly.
                        if (index == 0) {
                            if (application.getTimeCardScreen().equalsIgnoreCase("list")) {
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
                        // A server refusal shows its message. The dialog is stopped here because
                        // updateCalendarDataList, which normally stops it, is not reached.
                        stopprogressdialog();
                        ContractorApplication.showToast(activity, response.body().getMessage(), true);
                    }
                } else {
                    stopprogressdialog();
                }
            }

            @Override
            public void onFailure(Call<TimeCardResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    /**
     * Loads the overtime rows for the shown track month. They replace the track list and are
     * cached under the month key plus "_track".
     */
    private void getTimeCardOverTimeTrack() {
        startprogressdialog();
        mAPIService.get_timecard_report_data("get_timecard_report_data", application.getCompany_id(), application.getUser_id(), getCurrentMonthTimeCardFilter()).enqueue(new Callback<OverTimeModelResponse>() {
            @Override
            public void onResponse(Call<OverTimeModelResponse> call, Response<OverTimeModelResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // On success the track list is replaced. An exception while reading the
                        // body is only logged, and the previous rows stay shown.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {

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
            public void onFailure(Call<OverTimeModelResponse> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    /**
     * Tells whether any card in the month list has the given day as its clock-in date. Both dates
     * are compared as milliseconds after parsing.
     */
    private boolean isDataAvailable(CalendarDate calendarDate) {
        String selectedDate = getSelectedDate(calendarDate);
        long selectedDateInMill = ConstantData.getDateToMillis("MM/dd/yyyy", selectedDate);
        for (int i = 0; i < CURRENT_MONTH_TIME_CARD.size(); i++) {
            ModelType modelType = CURRENT_MONTH_TIME_CARD.get(i);
            if (modelType instanceof TimeCardData) {
                TimeCardData clockInDate = (TimeCardData) modelType;
                long clockInDateInMill = ConstantData.getDateToMillis(application.getDateFormat(), clockInDate.getClock_in_date());
                if (selectedDateInMill == clockInDateInMill) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Marks for the two calendars, keyed by Calendarfragment.getDate strings. They are fields that
     * are never cleared, so marks from months already visited stay in the maps.
     */
    HashMap<String, String> markData = new HashMap<>();
    HashMap<String, String> markDataTrack = new HashMap<>();

    /**
     * Marks each day that has a card: "0" when Calendarfragment.isOutDated reports the date, "1"
     * otherwise. It then sorts the month, shows the selected day's cards, and after one second
     * stops the dialog and redraws the calendar.
     */
    private void updateCalendarDataList() {

        for (int i = 0; i < CURRENT_MONTH_TIME_CARD.size(); i++) {
            // Only rows with model type 0 are cast to TimeCardData and marked.
            if (CURRENT_MONTH_TIME_CARD.get(i).getModelType() == 0) {
                TimeCardData timeCardData = (TimeCardData) CURRENT_MONTH_TIME_CARD.get(i);

                CustomDateFormat f = new CustomDateFormat(application.getDateFormat());
                // A date that fails to parse leaves millisecond at 0, and that value still
                // produces a mark.
                long millisecond = 0;
                try {
                    Date d = f.parse(timeCardData.getClock_in_date());
                    if (d != null) {
                        millisecond = d.getTime();
                    }
                    System.out.println("Date in milli :: " + millisecond);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String dateData = Calendarfragment.getDate(millisecond);
                if (Calendarfragment.isOutDated(dateData)) {
                    markData.put(dateData, "0");
                } else {
                    markData.put(dateData, "1");
                }
            }
        }

        calendarAdapter.setMarkData(markData);
        sortList(CURRENT_MONTH_TIME_CARD);
        ArrayList<ModelType> arrayList = sortListToSelectedDate();
        updateList(arrayList);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            stopprogressdialog();
            calendarAdapter.notifyDataChanged(currentDate);
        }, 1000);
    }

    /**
     * Track version of updateCalendarDataList. Rows with model type 35 are cast to
     * OverTimeHourModel and dated from tc_date_final in yyyy-MM-dd. The selected days are rebuilt,
     * and the redraw waits half a second.
     */
    private void updateCalendarDataListTrack() {

        for (int i = 0; i < CURRENT_MONTH_TIME_CARD_TRACK.size(); i++) {
            if (CURRENT_MONTH_TIME_CARD_TRACK.get(i).getModelType() == 35) {
                OverTimeHourModel timeCardData = (OverTimeHourModel) CURRENT_MONTH_TIME_CARD_TRACK.get(i);
                CustomDateFormat f = new CustomDateFormat("yyyy-MM-dd");
                long millisecond = 0;
                try {
                    Date d = f.parse(timeCardData.getTc_date_final());
                    if (d != null) {
                        millisecond = d.getTime();
                    }
                    System.out.println("Date in milli :: " + millisecond);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String dateData = Calendarfragment.getDate(millisecond);
                if (Calendarfragment.isOutDated(dateData)) {
                    markDataTrack.put(dateData, "0");
                } else {
                    markDataTrack.put(dateData, "1");
                }
            }
        }

        calendarAdapter2.setMarkData(markDataTrack);
        sortList(CURRENT_MONTH_TIME_CARD_TRACK);
        LinkedHashMap<String, List<ModelType>> map = sortMapToSelectedDate();
        updateTimeCardTrack(map);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            stopprogressdialog();
            calendarAdapter2.notifyDataChanged(currentDate2);
        }, 500);
    }


    /**
     * Keeps only the cards whose clock-in date, parsed in the company format, equals the selected
     * day. Every entry is cast to TimeCardData, so the month list must hold only cards.
     */
    private ArrayList<ModelType> sortListToSelectedDate() {
        ArrayList<ModelType> newList = new ArrayList<>();
        String selectedDate = getSelectedDate();
        long selectedDateInMill = ConstantData.getDateToMillis("MM/dd/yyyy", selectedDate);
        for (int i = 0; i < CURRENT_MONTH_TIME_CARD.size(); i++) {
            TimeCardData timeCardData = (TimeCardData) CURRENT_MONTH_TIME_CARD.get(i);
            long clockInDateInMill = ConstantData.getDateToMillis(application.getDateFormat(), timeCardData.getClock_in_date());
            if (selectedDateInMill == clockInDateInMill) {
                newList.add(timeCardData);
            }
        }
        return newList;
    }

    /**
     * Builds the per-day track list for every selected date, in date order. A date with rows adds
     * all of them. A date with none adds one placeholder holding only the date. For two selected
     * days, one with two rows and one with none, the map has two keys holding two rows and one
     * row.
     */
    private LinkedHashMap<String, List<ModelType>> sortMapToSelectedDate() {
        LinkedHashMap<String, List<ModelType>> hashMap = new LinkedHashMap<>();
        ArrayList<CalendarDate> selectedDates = calendarAdapter2.getSelectedDates();
        ArrayList<ModelType> newList = new ArrayList<>();
        if (selectedDates != null && !selectedDates.isEmpty()) {
            for (int i = 0; i < selectedDates.size(); i++) {
                CalendarDate selectedCalenderDate = selectedDates.get(i);
                long selectedDateInMill = ConstantData.getDateToMillis("MM/dd/yyyy", getSelectedDate(selectedCalenderDate));
                boolean isFound = false;
                for (int j = 0; j < CURRENT_MONTH_TIME_CARD_TRACK.size(); j++) {
                    OverTimeHourModel timeCardData = (OverTimeHourModel) CURRENT_MONTH_TIME_CARD_TRACK.get(j);
                    long clockInDateInMill = ConstantData.getDateToMillis("yyyy-MM-dd", timeCardData.getTc_date_final());
                    if (selectedDateInMill == clockInDateInMill) {
                        isFound = true;
                        newList.add(timeCardData);
                    }
                }
                if (!isFound) {
                    OverTimeHourModel timeCardData = new OverTimeHourModel();
                    // The placeholder's date is converted to yyyy-MM-dd, so it groups and sorts
                    // like real rows.
                    timeCardData.setTc_date_final(ConstantData.getFormattedDate("yyyy-MM-dd", "MM/dd/yyyy", getSelectedDate(selectedCalenderDate)));
                    newList.add(timeCardData);
                }
            }
        }
        sortList(newList);
        // LinkedHashMap keeps keys in order of first appearance, so the keys come out in sorted
        // date order.
        for (int i = 0; i < newList.size(); i++) {
            OverTimeHourModel timeCardData = (OverTimeHourModel) newList.get(i);
            if (!hashMap.containsKey(timeCardData.getTc_date_final())) {
                hashMap.put(timeCardData.getTc_date_final(), new ArrayList<>());
            }
            List<ModelType> list = hashMap.get(timeCardData.getTc_date_final());
            Objects.requireNonNull(list).add(timeCardData);
        }
        return hashMap;
    }

    /**
     * Sorts in place by date. Two overtime rows compare by tc_date_final. Any other pair is
     * treated as two time cards. If either card lacks a clock-in time, they compare by clock-in
     * date in the company format; otherwise by clock_in_PST converted to milliseconds. Any
     * exception makes the pair compare as equal.
     */
    public void sortList(ArrayList<ModelType> arrayList) {
        Collections.sort(arrayList, new Comparator<ModelType>() {
            final DateFormat f = new CustomDateFormat(application.getDateFormat());
            final DateFormat f2 = new CustomDateFormat("yyyy-MM-dd");

            @Override
            public int compare(ModelType o1, ModelType o2) {
                try {

                    if (o1 instanceof OverTimeHourModel && o2 instanceof OverTimeHourModel) {
                        try {
                            OverTimeHourModel timeCardData1 = (OverTimeHourModel) o1;
                            OverTimeHourModel timeCardData2 = (OverTimeHourModel) o2;
                            // Two empty dates compare as equal without parsing. A single empty
                            // date makes parse fail, and the outer catch turns that into 0.
                            if (!timeCardData1.getTc_date_final().isEmpty() || !timeCardData2.getTc_date_final().isEmpty()) {
                                try {
                                    return f2.parse(timeCardData1.getTc_date_final()).compareTo(f2.parse(timeCardData2.getTc_date_final()));
                                } catch (final ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            } else {
                                return 0;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return 0;
                        }
                    } else {
                        TimeCardData tD1 = (TimeCardData) o1;
                        TimeCardData tD2 = (TimeCardData) o2;

                        // When either card has no clock-in time, only the dates are compared.
                        if (tD1.getClock_in_time().isEmpty() || tD2.getClock_in_time().isEmpty()) {
                            try {
                                return f.parse(tD1.getClock_in_date()).compareTo(f.parse(tD2.getClock_in_date()));
                            } catch (final ParseException e) {
                                throw new IllegalArgumentException(e);
                            }
                        } else {
                            long time1 = ConstantData.getDateTimeToMillisStaticFormat(tD1.getClock_in_PST());
                            long time2 = ConstantData.getDateTimeToMillisStaticFormat(tD2.getClock_in_PST());
                            return Long.compare(time1, time2);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });
    }

    /**
     * Creates the calendar day adapter on first use, then refreshes it. An active search is
     * applied again to the new rows. Clicking a row opens it through clickForEdit with its
     * position in ConstantData.timeCardArrayList, or -1 when that list is null.
     */
    private void updateList(ArrayList<ModelType> arrayList) {


        if (timecardCalenderAdapter == null) {
            timecardCalenderAdapter = new TimeCardCalenderAdapter(this);
            rvToDoList.setAdapter(timecardCalenderAdapter);
            rvToDoList.setNestedScrollingEnabled(true);
            rvToDoList.addItemDecoration(new ItemDecorator(activity, false));
            rvToDoList.setLayoutManager(new LinearLayoutManager(activity));
            timecardCalenderAdapter.setClickListener((modelType, position) -> clickForEdit(modelType, ConstantData.timeCardArrayList != null ? ConstantData.timeCardArrayList.indexOf(modelType) : -1));
        }

        timecardCalenderAdapter.doRefresh(arrayList);
        if (!BaseActivity.checkIsEmpty(editSearch)) {
            if (timecardCalenderAdapter != null) {
                timecardCalenderAdapter.search();
            }
        }
    }

    /**
     * Track version of updateList. It is fed the per-day map, and search text is applied to it
     * again.
     */
    public void updateTimeCardTrack(LinkedHashMap<String, List<ModelType>> arrayList) {
        if (timeCardTrackCalenderAdapter == null) {
            timeCardTrackCalenderAdapter = new TimeCardTrackCalenderAdapter(this);
            rvToDoList2.setAdapter(timeCardTrackCalenderAdapter);
            rvToDoList2.setNestedScrollingEnabled(true);
            rvToDoList2.addItemDecoration(new ItemDecorator(activity, false));
            rvToDoList2.setLayoutManager(new LinearLayoutManager(activity));
        }

        timeCardTrackCalenderAdapter.doRefresh(arrayList);
        if (!BaseActivity.checkIsEmpty(editSearch)) {
            if (timeCardTrackCalenderAdapter != null) {
                timeCardTrackCalenderAdapter.search();
            }
        }
    }


    /**
     * Read once in onViewCreated from the user setting.
     */
    private boolean isGPS;

    /**
     * Sends the mode now showing: tag "list" means the calendar is visible, so "calendar" is sent.
     * The response is ignored.
     */
    private void updateTimCardView() {
        CommonApisCalls.updateTimeCardView(activity, (calenderBtn.getTag().equals("list") ? "calendar" : "list"), s -> {
        });
    }

    /**
     * Reloads whatever is visible: track data in the track view, the first list page when the list
     * shows (tag "calendar"), or the calendar month otherwise. Cached list rows are dropped first.
     */
    public void refreshView() {
        removeAllSaveData();
        if (cl_timecard_track.getTag() == null) {
            if (calenderBtn.getTag().equals("calendar")) {
                recordList = new ArrayList<>();
                index = 0;
                getEmployeList();
            } else {
                startprogressdialog();
                getTimeCardForCalender();
            }
        } else {
            startprogressdialog();
            getTimeCardOverTimeTrack();
        }
    }

    //------------------------------Filter ----------------------------
    private void getFilter(boolean isCal) {
        // Applies the saved filter when one exists. Otherwise it asks the server for the module's
        // filter, falling back to the default project filter on a bad reply or an error. Then the
        // calendar month loads (isCal), or setData shows cached rows or fetches page 0. The server
        // path also clears the cached list rows before loading.
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            if (isCal) {
                CURRENT_MONTH_TIME_CARD = application.getArrayListCache(getStartDate());
                startprogressdialog();
                getTimeCardForCalender();
            } else {
                setData();
            }
        } else {
            startprogressdialog();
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
                    removeAllSaveData();
                    if (isCal) {
                        CURRENT_MONTH_TIME_CARD = application.getArrayListCache(getStartDate());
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
                    if (isCal) {
                        CURRENT_MONTH_TIME_CARD = application.getArrayListCache(getStartDate());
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
     * Creates the list adapter once and attaches it with a new layout manager, which replaces the
     * one stored in setContent.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new TimeCardAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows cached list rows when present and sets the page index from their count. With no cache,
     * it shows an empty list when saving is off, and requests a page when saving is on.
     */
    private void setData() {
        ArrayList<ModelType> savedTabList = getCurrentTabList();
        if (savedTabList != null && !savedTabList.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(savedTabList);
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
                getEmployeList();
            }
        }
    }

    /**
     * Works out the next page from the rows held, at 25 per page. 0 rows give 0. 10 rows give 0
     * and stop paging. 25 rows give 1. 60 rows give 60 / 25 = 2.
     */
    private void setPageIndex() {
        if (recordList.isEmpty()) {
            index = 0;
        } else if (recordList.size() < 25) {
            isPagination = false;
            index = 0;
        } else if (recordList.size() == 25) {
            index = 1;
        } else {
            index = recordList.size() / 25;
        }
    }

    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * isPagination allows the next page load. isSaveData allows caching and is false for search
     * and dashboard results. isUpdateViewSetting lets a mode switch be sent to the server.
     * allow_timecard_tags comes from the server and is passed to child screens.
     */
    private boolean isPagination = true, isSaveData = true, isUpdateViewSetting = true, allow_timecard_tags = false;
    /**
     * Scroll positions the list's scroll listener uses to detect the bottom.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;

    private void removeSaveList() {
        application.removeDataList(LIST);
    }


    /**
     * Drops only the list cache. Calendar month caches are kept.
     */
    private void removeAllSaveData() {
        removeSaveList();
    }

    /**
     * Gives recordList to the list adapter and toggles the no-data text. It shows the container
     * that matches the stored mode, or the list when none is stored, then stops any progress
     * dialog.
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
     * Builds the default filter: the selected project when setDefault is true and a project is
     * selected, blank project fields otherwise, with empty dates and directory.
     */
    public JSONObject getDefaultFilter(boolean setDefault) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (setDefault && activity.selectedProject != null) {
                jsonObject.put("project", activity.selectedProject.getId());
                jsonObject.put("project_names", activity.selectedProject.getProject_name());
            } else {
                jsonObject.put("project", "");
                jsonObject.put("project_names", "");
            }
            jsonObject.put("start_date", "");
            jsonObject.put("end_date", "");
            jsonObject.put("directory", "");
            jsonObject.put("directory", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns the cached list rows. setData treats a null and an empty result alike.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        return application.getArrayListCache(LIST);
    }

    public void updateFilterDrawer(JSONObject jsonObject) {
        updateBubble(jsonObject);
    }


    /**
     * Counts the non-empty filter fields among project, start date, end date and directory, so the
     * bubble shows 0 to 4; a project plus a start date shows 2. The bubbles are hidden in calendar
     * mode, where filterBtn's tag is "refresh", and before that tag is set.
     */
    public void updateBubble(JSONObject jsonObject) {
        try {
            int count = 0;
            if (jsonObject.has("project") && !BaseActivity.checkIdIsEmpty(jsonObject.getString("project"))) {
                count = count + 1;
            }
            if (jsonObject.has("start_date") && !jsonObject.getString("start_date").isEmpty()) {
                count = count + 1;
            }
            if (jsonObject.has("end_date") && !jsonObject.getString("end_date").isEmpty()) {
                count = count + 1;
            }
            if (jsonObject.has("directory") && !jsonObject.getString("directory").isEmpty()) {
                count = count + 1;
            }
            if (filterBtn.getTag() == null || filterBtn.getTag().equals("refresh")) {
                tv_bubble.setVisibility(View.GONE);
                tv_bubble2.setVisibility(View.GONE);
            } else {
                tv_bubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                tv_bubble2.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
            tv_bubble.setText(String.valueOf(count));
            tv_bubble2.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With saving on, the saved filter is dropped and the filter is read again from the server
     * before page 0 loads. Otherwise the dashboard filter is reloaded without using the cache.
     */
    private void swipeRefreshView() {
        if (isSaveData) {
            recordList = new ArrayList<>();
            index = 0;
            application.removeFilter(FILTER);
            getFilter(false);
        } else {
            callFromDashBoard();
        }
    }


    /**
     * Applies a changed filter. Any list request still running is cancelled, so its rows cannot be
     * added to the new list. The month cache for the shown date and the list cache are dropped,
     * and setData then fetches page 0 when saving is on.
     */
    public void filter() {
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        application.removeDataList(getStartDate());
        removeAllSaveData();
        setData();
    }

    /**
     * Posted so focus is cleared after the current event finishes. It acts only when the box has
     * focus.
     */
    public void removeSearchFocus() {
        if (editSearch.hasFocus()) {
            editSearch.post(() -> {
                editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }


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

    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
    }


    /**
     * Loads page 0 with the current filter and does not read the cache. Each place that calls it
     * does so while isSaveData is false.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Restores the default project filter and clears the search with tag 1, so no extra search
     * starts, then reloads with saving on. The host receives a filter with a blank project, while
     * this screen keeps the selected project.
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
     * Loads overtime rows for the range chosen in the date pickers, then rebuilds the grouped list
     * and its totals.
     */
    private void getTimeCardOverTime() {
        startprogressdialog();
        mAPIService.get_timecard_report_data("get_timecard_report_data", application.getCompany_id(), application.getUser_id(), getOTCurrentFilter()).enqueue(new Callback<OverTimeModelResponse>() {
            @Override
            public void onResponse(Call<OverTimeModelResponse> call, Response<OverTimeModelResponse> response) {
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
            public void onFailure(Call<OverTimeModelResponse> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    /**
     * Sorts rows by employee name, ignoring case, then groups them by user id. Groups keep the
     * order of each user id's first sorted row.
     */
    private void prepareDataForOverTime() {
        LinkedHashMap<String, ArrayList<OverTimeHourModel>> hashMap = new LinkedHashMap<>();

        Collections.sort(CURRENT_MONTH_OVER_TIME, (o1, o2) -> o1.getEmployee().toLowerCase().compareTo(o2.getEmployee().toLowerCase()));

        for (int i = 0; i < CURRENT_MONTH_OVER_TIME.size(); i++) {
            OverTimeHourModel timeCardData = (OverTimeHourModel) CURRENT_MONTH_OVER_TIME.get(i);
            if (!hashMap.containsKey(timeCardData.getUser_id())) {
                hashMap.put(timeCardData.getUser_id(), new ArrayList<>());
            }
            ArrayList<OverTimeHourModel> list = hashMap.get(timeCardData.getUser_id());
            Objects.requireNonNull(list).add(timeCardData);
        }

        setOverTimeAdapter(hashMap);
    }

    /**
     * Refreshes the grouped list, applies any search text again, and recomputes the totals from
     * the adapter's filtered map.
     */
    private void setOverTimeAdapter(LinkedHashMap<String, ArrayList<OverTimeHourModel>> hashMap) {
        overTimeCardAdapter.doRefresh(hashMap);
        if (!BaseActivity.checkIsEmpty(editSearch)) {
            if (overTimeCardAdapter != null) {
                overTimeCardAdapter.search();
            }
        }
        calculateTotalOverTime();
    }

    /**
     * Sums total_seconds and ot_hours over the rows the adapter currently shows, so the totals
     * follow the search. Regular is the total minus overtime. Each sum is divided by 60. For
     * example, a total of 3690 and overtime of 1200 give regular 2490: regular shows as 42 (41
     * remainder 30), overtime as 20, and the total as 62.
     */
    private void calculateTotalOverTime() {
        LinkedHashMap<String, ArrayList<OverTimeHourModel>> tempDataMap = overTimeCardAdapter.getTempDataMap();
        Iterator iterator = tempDataMap.keySet().iterator();
        long totalRegular = 0, totalOT = 0, totalALL = 0;

        for (Iterator<String> it = iterator; it.hasNext(); ) {
            String j = (String) iterator.next();
            ArrayList<OverTimeHourModel> data = tempDataMap.get(j);

            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    OverTimeHourModel timeCardData = (OverTimeHourModel) data.get(i);
                    try {
                        // A row whose values fail to parse is logged and skipped. If only the
                        // second value fails, the first has already been added.
                        totalALL += Long.parseLong(timeCardData.getTotal_seconds());
                        totalOT += Long.parseLong(timeCardData.getOt_hours());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                totalRegular = totalALL - totalOT;
            }
        }

        // values are rounded to the nearest whole unit
        int minutes = (int) (totalRegular % 60);
        int numOfRegular = (int) (totalRegular / 60);
        if (minutes >= 30) {
            numOfRegular = numOfRegular + 1;
        }

        // Both branches set the same two texts. With no overtime, the overtime text is formatted
        // from 0.
        if (totalOT != 0) {
            tvTotalRegular.setText(overTimeCardAdapter.getFormattedMin((int) (numOfRegular)));

            minutes = (int) (totalOT % 60);
            int numOfOT = (int) (totalOT / 60);

            if (minutes >= 30) {
                numOfOT = numOfOT + 1;
            }
            tvTotalOT.setText(overTimeCardAdapter.getFormattedMin((int) (numOfOT)));

        } else {
            tvTotalOT.setText(overTimeCardAdapter.getFormattedMin((int) (0)));
            tvTotalRegular.setText(overTimeCardAdapter.getFormattedMin((int) (numOfRegular)));

        }


        minutes = (int) (totalALL % 60);
        int numOfTotal = (int) (totalALL / 60);
        if (minutes >= 30) {
            numOfTotal = numOfTotal + 1;
        }

        tvTotalAll.setText(overTimeCardAdapter.getFormattedMin((int) (numOfTotal)));
        rvOverTime.setVisibility(View.VISIBLE);
    }


    /**
     * The grouped overtime request uses the picker range kept in the date tags as MM/dd/yyyy. It
     * always sends a blank project and directory.
     */
    private ArrayList<JsonObject> getOTCurrentFilter() {
        ArrayList<JsonObject> filterData = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("start_date", txtStartDate.getTag().toString());
        jsonObject.addProperty("end_date", txtToDate.getTag().toString());
        jsonObject.addProperty("directory", "");
        jsonObject.addProperty("project", "");

        filterData.add(jsonObject);
        return filterData;
    }

    /**
     * Builds the start date picker from the current start text. Picking a day sets the text in the
     * company format and the tag in MM/dd/yyyy. Overtime reloads only when the text changed. The
     * end picker is rebuilt so its minimum follows the new start. The start picker's maximum is
     * the current end date.
     */
    private void setStartDateTimeField() {
        Calendar startDateCalendar = Calendar.getInstance();
        if (!BaseActivity.checkIsEmpty(txtStartDate.getText().toString())) {
            long startInMill = ConstantData.getDateToMillis(application.getDateFormat(), txtStartDate.getText().toString());
            startDateCalendar.setTimeInMillis(startInMill);
        }
        startDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            String start = txtStartDate.getText().toString();
            txtStartDate.setText(ConstantData.getMillisToDate(application.getDateFormat(), newDate.getTimeInMillis()));
            if (!start.equalsIgnoreCase(txtStartDate.getText().toString())) {
                txtStartDate.setTag(ConstantData.getFormattedDate("MM/dd/yyyy", application.getDateFormat(), txtStartDate.getText().toString()));
                getTimeCardOverTime();
            }
            isBaseOpen = false;
            setEndDateTimeField();
        }, startDateCalendar.get(Calendar.YEAR), startDateCalendar.get(Calendar.MONTH), startDateCalendar.get(Calendar.DAY_OF_MONTH));

        startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        // The cancel button, the cancel listener and the dismiss listener all clear isBaseOpen,
        // however the dialog closes.
        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

        if (!txtToDate.getText().toString().equalsIgnoreCase("")) {
            long endInMill = ConstantData.getDateToMillis(application.getDateFormat(), txtToDate.getText().toString());
            startDatePickerDialog.getDatePicker().setMaxDate(endInMill);
        }
    }

    /**
     * Mirror of the start picker. Its minimum is the start date. A changed end reloads overtime
     * and rebuilds the start picker so its maximum follows. Exceptions during setup are only
     * logged.
     */
    private void setEndDateTimeField() {
        try {
            Calendar endDateCalendar = Calendar.getInstance();
            if (!BaseActivity.checkIsEmpty(txtToDate.getText().toString())) {
                long endInMill = ConstantData.getDateToMillis(application.getDateFormat(), txtToDate.getText().toString());
                endDateCalendar.setTimeInMillis(endInMill);
            }
            toDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                String end = txtToDate.getText().toString();
                txtToDate.setText(ConstantData.getMillisToDate(application.getDateFormat(), newDate.getTimeInMillis()));
                if (!end.equalsIgnoreCase(txtToDate.getText().toString())) {
                    txtToDate.setTag(ConstantData.getFormattedDate("MM/dd/yyyy", application.getDateFormat(), txtToDate.getText().toString()));
                    getTimeCardOverTime();
                }
                setStartDateTimeField();
                isBaseOpen = false;
            }, endDateCalendar.get(Calendar.YEAR), endDateCalendar.get(Calendar.MONTH), endDateCalendar.get(Calendar.DAY_OF_MONTH));

            toDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
            toDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
            toDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isBaseOpen = false;
                }
            });

            if (!txtStartDate.getText().toString().equalsIgnoreCase("")) {
                long startInMill = ConstantData.getDateToMillis(application.getDateFormat(), txtStartDate.getText().toString());
                toDatePickerDialog.getDatePicker().setMinDate(startInMill);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens one person's overtime detail from the grouped list. It posts a "time_cardsin_post"
     * event, puts the person and range in the header, moves the tags from the group list to the
     * detail, and fills the rows and their totals.
     */
    public void clickPeople(String title, ArrayList<OverTimeHourModel> data) {
        EventBus.getDefault().post(new DefaultEvent("time_cardsin_post", ""));
        tvDateRange.setText(title + " (" + BaseActivity.getText(txtStartDate) + "-" + BaseActivity.getText(txtToDate) + ")");
        peopleView.setTag(1);
        trackView.setTag(null);
        peopleView.setVisibility(View.VISIBLE);
        trackView.setVisibility(View.GONE);
        setPeopleAdaptor(data);
    }

    private void setPeopleAdaptor(ArrayList<OverTimeHourModel> data) {
        peopleOTTimeCardAdapter.doRefresh(data);
        if (!BaseActivity.checkIsEmpty(editSearch)) {
            peopleOTTimeCardAdapter.search();
        }
        calculatePeopleTime();
    }

    /**
     * Same sums, division by 60 and rounding as calculateTotalOverTime, over the detail rows the
     * adapter currently shows. Regular is computed once, after the loop.
     */
    private void calculatePeopleTime() {
        ArrayList<OverTimeHourModel> tempDataMap = peopleOTTimeCardAdapter.getTempDataMap();
        long totalRegular = 0, totalOT = 0, totalALL = 0;
        for (int i = 0; i < tempDataMap.size(); i++) {
            OverTimeHourModel timeCardData = (OverTimeHourModel) tempDataMap.get(i);
            try {
                totalALL += Long.parseLong(timeCardData.getTotal_seconds());
                totalOT += Long.parseLong(timeCardData.getOt_hours());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        totalRegular = totalALL - totalOT;
        int minutes = (int) (totalRegular % 60);
        int numOfRegular = (int) (totalRegular / 60);
        if (minutes >= 30) {
            numOfRegular = numOfRegular + 1;
        }
        tvPeopleRegular.setText(peopleOTTimeCardAdapter.getFormattedMin((int) (numOfRegular)));

        minutes = (int) (totalOT % 60);
        int numOfOT = (int) (totalOT / 60);

        if (minutes >= 30) {
            numOfOT = numOfOT + 1;
        }
        tvPeopleOT.setText(peopleOTTimeCardAdapter.getFormattedMin((int) (numOfOT)));

        minutes = (int) (totalALL % 60);
        int numOfTotal = (int) (totalALL / 60);
        if (minutes >= 30) {
            numOfTotal = numOfTotal + 1;
        }
        tvPeopleAll.setText(peopleOTTimeCardAdapter.getFormattedMin((int) (numOfTotal)));
    }

    /**
     * Back-press handler. When the person detail is open, it returns to the grouped list, posts
     * "time_cardsin_out", applies the search to the grouped list again, recomputes totals and
     * returns true. Otherwise it returns false, leaving the press to the caller.
     */
    public boolean onBackClick() {
        if (peopleView.getTag() != null) {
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

    /**
     * Set in onCreate for the OpenNewTimeCard action, and used once at the end of onViewCreated.
     */
    private boolean isOpenNew = false;
}
