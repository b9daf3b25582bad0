/*
 * Shows a paged, searchable list of service tickets under three status tabs (open, completed,
 * all), backed by a server filter and by per-tab row lists cached in `application`. onViewCreated
 * builds a default filter and wires the views, then getFilter takes the filter from the cache or
 * the server and calls setData. setData shows cached rows for the selected tab or calls
 * getEmployeList. getEmployeList narrows `job_status` to the tab in handleStatusTabFilter,
 * requests 25 rows per page with Retrofit, and merges, caches and displays the result. Search
 * typing, tab clicks, swipe refresh, scrolling and EventBus events all lead back into this path,
 * sharing recordList, index, isPagination, isSaveData and filterData.
 */
package com.torvenor.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.ServiceTicketsFragmentBinding;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.ServiceTicketsResponce;
import com.torvenor.model.Types;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.filters.STFilterDialogActivity;
import com.torvenor.ui.activity.service_ticket.EditServiceTicketActivity;
import com.torvenor.ui.activity.service_ticket.ServiceTicketPreviewActivity;
import com.torvenor.ui.adapter.ServiceTicketsAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.StatusBottomDialogFragment;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each tab view registers this fragment as its click listener, so onClick receives every tab tap
 * and passes its view id to selectTab.
 */
public class ServiceTicketsFragment extends AbBaseFragment implements View.OnClickListener {
    View view;
    ServiceTicketsFragmentBinding binding;
    MainActivity activity;
    ServiceTicketsAdapter adapter;
    /**
     * Every assignment in this class puts one filter object at index 0, and the rest of the code
     * reads that entry; handleStatusTabFilter and saveFilterLocal check for an empty list before
     * using it.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    /**
     * Scratch values for the scroll listener's bottom-of-list check, taken from mLayoutManager on
     * each downward scroll.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    LinearLayoutManager mLayoutManager;
    /**
     * Zero-based page number sent with each request; setPageIndex derives it from the number of
     * rows already held.
     */
    int index = 0;
    Modules menuModule;
    /**
     * Bound to the main looper so the debounced search runnable runs on the UI thread and can
     * touch the views.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    private APIService mAPIService;
    /**
     * Latest list request, kept so filter() can cancel it before starting a new one.
     */
    private Call<ServiceTicketsResponce> currentCall;
    /**
     * Same key as the "service_tickets_Filter" literals used with hasFilterData and getFilterData,
     * so removeFilter clears the entry those checks read.
     */
    public static final String FILTER = "service_tickets_Filter";
    public static final String MODULE_STATUS = "service_tickets_ModuleStatus";
    /**
     * Cache keys for each tab's row list; getCurrentTabList, saveListLocal and removeAllSaveData
     * pick one from the selected tab.
     */
    private static final String STATUS_OPEN = "service_tickets_open";
    private static final String STATUS_COMPLETED = "service_tickets_completed";
    private static final String STATUS_ALL = "service_tickets_all";
    /**
     * Reloaded from the module status cache in updateRecord, and read by getStatusColor and
     * openStatus.
     */
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    /**
     * Rows currently given to the adapter; the page index and the empty-state view are both
     * computed from it.
     */
    private ArrayList<ModelType> recordList = new ArrayList<>();
    public LanguageHelper languageHelper;
    /**
     * isPagination allows the scroll listener to load the next page; getEmployeList clears it
     * while a request is in flight. isSaveData is true while the search box is empty, and only
     * then are lists and the filter cached and tab switches served from cache.
     */
    private boolean isPagination = true, isSaveData = true;
    /**
     * Status types per tab, filled in setContent and intersected with the dialog's status choice
     * in handleStatusTabFilter.
     */
    private ArrayList<Types> open_array = new ArrayList<>();
    private ArrayList<Types> completed_array = new ArrayList<>();
    /**
     * Comma-joined status type ids and display names per tab, built in setContent; tab_all is the
     * open ids followed by the completed ids.
     */
    private String tab_all = "", tab_open, tab_open_name = "";
    private String tab_completed, tab_completed_name = "";

    /**
     * Status ids and names picked in the filter screen; empty means the selected tab alone decides
     * which statuses are requested.
     */
    private String job_status_filter = "";
    private String job_status_filter_names = "";

    /**
     * Target of the debounced search. Clearing recordList first makes setPageIndex yield page 0.
     * Clearing the caches keeps a later tab switch from showing rows that ignore the new search
     * text.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    @Override
    void onGlobalProjectChanged() {
        if (activity == null || menuModule == null) {
            removeFilter();
            if (binding != null) {
                refreshView();
            }
        } else {
            try {
                filterData.get(0).put("project", "");
                filterData.get(0).put("project_names", "");
                CommonApisCalls.updateModuleFilters(activity, menuModule, filterData.get(0), v -> activity.menuClick(menuModule, false, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onViewCreated, so getEmployeList always has a service when the
        // first request goes out.
        mAPIService = ConstantData.getAPIService(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ServiceTicketsFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(activity, getClass());
        filterData = new ArrayList<>();
        // A default filter goes in before any listener is set, so handlers that read
        // filterData.get(0) never see an empty list.
        filterData.add(getDefaultFilter(true));
        setContent();
        setAllListener();
        initAdapter();
        binding.editSearch.clearFocus();
        // The module is looked up after the listeners are set; those listeners only read
        // menuModule when the user acts, by which time it is assigned.
        menuModule = activity.getModule("service_tickets");
        binding.cbMySt.setTextValue(languageHelper.getStringFromString("My") + " " + menuModule.getPlural_name());
        binding.editSearch.setHintValue("Search for " + menuModule.getPlural_name());
        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));
        // The new-ticket button shows only when the module's can_write flag is "1", and the "My"
        // checkbox only when access_to_all_data is "1".
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            binding.fabNew.setVisibility(View.VISIBLE);
        } else {
            binding.fabNew.setVisibility(View.GONE);
        }
        if (menuModule.getAccess_to_all_data().equalsIgnoreCase("1")) {
            binding.cbMySt.setVisibility(View.VISIBLE);
        } else {
            binding.cbMySt.setVisibility(View.GONE);
        }

        // With a global project selected, a cached filter whose project string does not contain
        // that project's id (a substring test) is discarded, so the filter is rebuilt for the
        // current project.
        if (activity.selectedProject != null) {
            if (application.hasFilterData("service_tickets_Filter")) {
                JSONObject dataa = application.getFilterData("service_tickets_Filter");
                if (dataa.has("project")) {
                    try {
                        if (!dataa.getString("project").contains(activity.selectedProject.getId())) {
                            removeFilter();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // isSaveData is true unless search text changed it, so a fresh view loads the saved or
        // server filter through getFilter. While a search is active, the Open tab is selected and
        // page 0 is fetched directly with the caches cleared.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            if (activity.selectedProject != null) {
                removeFilter();
            }
            getFilter(false);
        } else {
            binding.tvBtnOpen.select();
            callFromDashBoard();
        }
        // This runs after getFilter(false) has started. The filter is cached only after a list
        // response arrives, so this branch is taken whenever getFilter went to the server.
        if (!application.hasFilterData("service_tickets_Filter")) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }


    /**
     * Same reset as refreshView. swipeRefreshView and onViewCreated use it while a search is
     * active, when the saved filter must not be reloaded.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    private void setAllListener() {
        // Toggling "My" stores is_own_data as "1" or "0", sends the filter through the activity,
        // then reloads from page 0 with the caches cleared.
        binding.cbMySt.setOnClickListener(v -> {
            removeSearchFocus();
            try {
                filterData.get(0).put("is_own_data", binding.cbMySt.isChecked() ? "1" : "0");
                activity.updateFilter(menuModule, filterData.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshView();
        });
        binding.tvBtnOpen.setOnClickListener(this);
        binding.tvBtnCompleted.setOnClickListener(this);
        binding.tvBtnAll.setOnClickListener(this);

        // Passing null to openServiceTicket opens the edit screen for a new ticket.
        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openServiceTicket(null, 0);
            }
        });
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A tag of 1 is set by resetFilter before it clears the text, so that programmatic
                // change skips the debounced search. Any other tag searches. isSaveData becomes
                // true only when the box is empty, which turns tab caching back on.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(binding.editSearch);
                    searchResult();
                }
                // The cancel button shows while the trimmed text is non-empty.
                if (!Objects.requireNonNull(binding.editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard search action only hides the keyboard; the debounced text watcher
                // has already scheduled the request.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(activity);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Falls back to tab_all when neither Open nor Completed is selected; the result is passed to
     * the filter screen.
     */
    private String getTabFilter() {
        if (binding.tvBtnOpen.isSelected())
            return tab_open;
        else if (binding.tvBtnCompleted.isSelected()) {
            return tab_completed;
        }
        return tab_all;
    }

    /**
     * Each keystroke removes the pending runnable and posts it again 1000 ms later. Typing four
     * letters 200 ms apart therefore sends one search, one second after the last key.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * Held in a field so removeCallbacks finds the same Runnable instance that was posted.
     */
    private final Runnable serachApiCall = this::search;

    /**
     * The isBaseOpen flag lets only one screen start while it is set. The ticket, or null for a
     * new one, is handed to application.setModelType before the edit or preview screen starts;
     * last_position is not read.
     */
    private void openServiceTicket(ServiceTicketsData last_data, int last_position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(last_data);
            if (last_data == null) {
                startActivity(new Intent(activity, EditServiceTicketActivity.class));
            } else {
                try {
                    startActivity(new Intent(activity, ServiceTicketPreviewActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Records a "View" tracking event for the module, then opens the preview screen for the
     * ticket.
     */
    public void clickForEdit(ServiceTicketsData data, int position) {
        application.cleverTapEventTracking(menuModule, "View");
        openServiceTicket(data, position);
    }

    /**
     * Shows the inline search spinner while the search box has focus, otherwise the progress
     * dialog. Clearing isPagination stops the scroll listener from firing a duplicate load until
     * the response sets it again.
     */
    public void getEmployeList() {
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        isPagination = false;
        // A false result means the filter screen's statuses include none of the selected tab's
        // statuses. The tab then shows an empty list without a request, and its cache is dropped.
        if (!handleStatusTabFilter()) {
            if (binding.tvBtnOpen.isSelected()) {
                removeSaveList(STATUS_OPEN);
            } else if (binding.tvBtnCompleted.isSelected()) {
                removeSaveList(STATUS_COMPLETED);
            }
            binding.SearchProgerss.setVisibility(View.GONE);
            recordList = new ArrayList<>();
            updateRecord();
            return;
        }
        // Falls back to "0" when the filter has no is_own_data entry or filterData is empty.
        String is_own_data;
        try {
            is_own_data = filterData.get(0).getString("is_own_data");
        } catch (Exception e) {
            e.printStackTrace();
            is_own_data = "0";
        }
        // Sends the page index, the raw search text, the filter list and a page size of 25; the
        // size must match the checks in setPageIndex and below.
        currentCall = mAPIService.get_service_tickets("get_service_tickets",
                application.getCompany_id(), application.getUser_id(), index, binding.editSearch.getText().toString(), filterData, 25, "1", is_own_data);
        currentCall.enqueue(new Callback<ServiceTicketsResponce>() {
            @Override
            public void onResponse(Call<ServiceTicketsResponce> call, @NonNull Response<ServiceTicketsResponce> response) {
                // Resetting the tag to 0 undoes resetFilter's 1, so later typing triggers searches
                // again.
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();
                // On an HTTP error or an empty body only the spinners stop. isPagination stays
                // false, so scrolling loads nothing more until a refresh or tab change.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                // On success "1", the module statuses and the custom-id flag for this module are
                // cached for the adapter's later use.
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());
                    CustomIdModel customIdModel = new CustomIdModel(response.body().getIs_custom_service_ticket(), "");
                    application.getCustomIdMap().put(menuModule.getModule_key(), customIdModel);

                    // The filter is saved while it still holds the tab-narrowed job_status.
                    // updateFilterDrawer then writes the dialog's status choice back into
                    // job_status, and the next request narrows it again.
                    if (!filterData.isEmpty()) {
                        saveFilterLocal();
                        updateFilterDrawer(filterData.get(0));
                    }
                    // Page 0 replaces the list. Later pages are appended to the tab's cached rows,
                    // which must already hold the earlier pages in order, or while searching to
                    // the rows shown.
                    if (index == 0) {
                        recordList = new ArrayList<>();
                        recordList.addAll(response.body().getData());
                    } else {
                        // When not searching, the cached tab list holds the earlier pages. While
                        // searching, a copy of the shown rows is used. A null cache becomes an
                        // empty list.
                        ArrayList<ModelType> tempList = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                        if (tempList == null) {
                            tempList = new ArrayList<>();
                        }
                        tempList.addAll(response.body().getData());
                        recordList = tempList;
                    }
                    // Stores the merged rows for the selected tab, only when not searching.
                    saveListLocal();
                    if (recordList.isEmpty()) {
                        updateRecord();
                    } else {
                        // setData calls setPageIndex, which is how the page advances: 25 rows set
                        // index 1, and after the second full page 50 rows set index 2.
                        setData();
                    }
                    // Runs after setData and overrides its isPagination. A page of 25 rows allows
                    // another load, while 12 rows stops paging.
                    isPagination = response.body().getData().size() >= 25;
                } else {
                    isPagination = false;
                }
            }

            @Override
            public void onFailure(Call<ServiceTicketsResponce> call, Throwable t) {
                // A call cancelled by filter() leaves the UI alone, because the replacement
                // request manages the spinners.
                if (call.isCanceled()) {
                    return;
                }
                binding.editSearch.setTag(0);
                binding.refreshEmployee.refreshComplete();
                binding.SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                // After a network failure paging stays off; a refresh, tab change or search
                // restarts loading.
                isPagination = false;
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    /**
     * Must run before any request, because handleStatusTabFilter reads the tab id strings and type
     * lists built at the end of this method.
     */
    private void setContent() {
        binding.videoplayBtn.setOnClickListener(v -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(v.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });

        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        // A pull-to-refresh gesture calls swipeRefreshView.
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);

        // Clearing the text fires onTextChanged, which turns caching back on and schedules a
        // debounced search, then the keyboard is reopened on the field.
        binding.cancelBtn.setOnClickListener(view -> {
            binding.editSearch.setText("");
            binding.editSearch.requestFocus();
            binding.editSearch.post(() -> BaseTabFragment.showKeyboard(activity, binding.editSearch));
        });

        // The filter screen receives the current filter as JSON, the selected tab's ids and the
        // status choice. No result is read back here; eventHandler applies filters that arrive as
        // events.
        binding.filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, STFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getPlural_name());
            intent.putExtra("getTabFilter", getTabFilter());
            intent.putExtra("job_status_filter", job_status_filter);
            intent.putExtra("job_status_filter_names", job_status_filter_names);
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls check for more. Example: with 25 items, first visible
                // position 18 and 7 children on screen, 18 + 7 >= 25, so the next page loads if
                // isPagination allows it.
                if (dy > 0) //check for scroll down
                {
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
        Types taskstatusUnScheduled = activity.getType("ticket_status_unscheduled");
        Types taskStatusScheduled = activity.getType("ticket_status_scheduled");
        Types taskStatusEnRoute = activity.getType("ticket_status_en_route");
        Types taskStatusCheckedIn = activity.getType("ticket_status_checked_in");
        Types taskStatusFollowup = activity.getType("ticket_status_requires_followup");
        Types taskstatusCompleted = activity.getType("ticket_status_completed");
        Types taskstatusCancelled = activity.getType("ticket_status_cancelled");
        // Open covers unscheduled, scheduled, en route, checked in and requires followup;
        // completed covers completed and cancelled. The id strings and name strings list the types
        // in the same order, so the positions line up.
        tab_open = taskstatusUnScheduled.getType_id() + "," + taskStatusScheduled.getType_id() + "," + taskStatusEnRoute.getType_id() + "," + taskStatusCheckedIn.getType_id() + "," + taskStatusFollowup.getType_id();
        open_array = new ArrayList<>();
        open_array.add(taskstatusUnScheduled);
        open_array.add(taskStatusScheduled);
        open_array.add(taskStatusEnRoute);
        open_array.add(taskStatusCheckedIn);
        open_array.add(taskStatusFollowup);

        completed_array = new ArrayList<>();
        completed_array.add(taskstatusCompleted);
        completed_array.add(taskstatusCancelled);

        tab_completed = taskstatusCompleted.getType_id() + "," + taskstatusCancelled.getType_id();
        // With open ids a,b,c,d,e and completed ids f,g, tab_all is "a,b,c,d,e,f,g".
        tab_all = tab_open + "," + tab_completed;

        tab_open_name = taskstatusUnScheduled.getName() + "," + taskStatusScheduled.getName() + "," + taskStatusEnRoute.getName() + "," + taskStatusCheckedIn.getName() + "," + taskStatusFollowup.getName();
        tab_completed_name = taskstatusCompleted.getName() + "," + taskstatusCancelled.getName();
    }

    /**
     * Clears the caches as well as the rows, so the next load comes from the server starting at
     * page 0.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * A cached filter is used as is, and the cached tab lists are kept, so setData may show rows
     * without a request. A dialog status choice in it selects the All tab, otherwise Open is
     * selected.
     */
    private void getFilter(boolean isSwiprefresh) {
        if (application.hasFilterData("service_tickets_Filter")) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData("service_tickets_Filter"));
            try {
                if (filterData.get(0).has("job_status") && !filterData.get(0).getString("job_status").isEmpty()) {
                    binding.tvBtnAll.select();
                    binding.tvBtnOpen.unSelect();
                    binding.tvBtnCompleted.unSelect();
                    job_status_filter = filterData.get(0).getString("job_status");
                    job_status_filter_names = filterData.get(0).getString("job_status_names");
                } else {
                    binding.tvBtnOpen.select();
                }
            } catch (Exception e) {
                e.printStackTrace();
                binding.tvBtnOpen.select();
            }
            updateFilterDrawer(filterData.get(0));
            setData();
        } else {
            // With no cached filter, the module filter comes from the server and the caches are
            // cleared before setData, so the list is always fetched again.
            if (binding.editSearch.hasFocus()) {
                binding.SearchProgerss.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
            }
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String response) {

                    FilterResponse filterResponse;
                    try {
                        filterResponse = new Gson().fromJson(response, FilterResponse.class);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        filterResponse = null;
                    }
                    // An unparsable response, a success flag other than "1" or missing data falls
                    // back to the default filter. On swipe refresh the tab the user chose is kept.
                    if (filterResponse == null || !filterResponse.getSuccess().equalsIgnoreCase("1") || filterResponse.getData() == null) {
                        if (!isSwiprefresh) {
                            binding.tvBtnOpen.select();
                        }
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(filterResponse.getData().getFilter(activity));

                        try {
                            // Cleared before reading, so a server filter without job_status drops
                            // any earlier dialog choice.
                            job_status_filter = "";
                            if (filterData.get(0).has("job_status") && !filterData.get(0).getString("job_status").isEmpty()) {
                                if (!isSwiprefresh) {
                                    binding.tvBtnAll.select();
                                    binding.tvBtnOpen.unSelect();
                                    binding.tvBtnCompleted.unSelect();
                                }
                                job_status_filter = filterData.get(0).getString("job_status");
                                job_status_filter_names = filterData.get(0).getString("job_status_names");
                            } else {
                                if (!isSwiprefresh) {
                                    binding.tvBtnOpen.select();
                                    binding.tvBtnAll.unSelect();
                                    binding.tvBtnCompleted.unSelect();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    updateFilterDrawer(filterData.get(0));
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String response) {
                    binding.tvBtnOpen.select();
                    binding.tvBtnAll.unSelect();
                    binding.tvBtnCompleted.unSelect();
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));
                    updateFilterDrawer(filterData.get(0));
                    removeAllSaveData();
                    setData();
                }
            });
        }
    }

    /**
     * The adapter survives view recreation. A new layout manager is attached each time because the
     * scroll listener reads mLayoutManager from the current view.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new ServiceTicketsAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }


    /**
     * Prefers the selected tab's cached rows; for example, switching back to a cached Completed
     * tab needs no network call. With no cache it shows the current rows while searching, and
     * otherwise fetches. setPageIndex then continues paging after the rows shown.
     */
    private void setData() {
        ArrayList<ModelType> tempList = getCurrentTabList();

        if (tempList != null && !tempList.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(tempList);
            binding.recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        } else {
            if (!isSaveData) {
                binding.recyclerView.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }
        }
    }

    private void setPageIndex() {
        // Worked examples: 0 rows gives page 0. 10 rows gives page 0 and stops pagination. 25 rows
        // gives page 1. 60 rows gives 60 / 25 = 2 and stops pagination, as the last page was short.
        if (recordList.isEmpty()) {
            index = 0;
        } else if (recordList.size() < 25) {
            index = 0;
            isPagination = false;
        } else if (recordList.size() == 25) {
            index = 1;
            isPagination = true;
        } else {
            index = recordList.size() / 25;
            isPagination = true;
            if (recordList.size() % 25 != 0) {
                isPagination = false;
            }
        }
    }

    private void removeSaveList(String key) {
        application.removeDataList(key);
    }

    private void removeFilter() {
        application.removeFilter(FILTER);
    }

    /**
     * Drops all three tab caches, because a filter, search or project change invalidates every
     * tab's rows.
     */
    private void removeAllSaveData() {
        removeSaveList(STATUS_OPEN);
        removeSaveList(STATUS_COMPLETED);
        removeSaveList(STATUS_ALL);
    }

    /**
     * The status list is reloaded first so getStatusColor and openStatus use the statuses from the
     * latest successful response. The list or the empty message is shown depending on recordList.
     */
    private void updateRecord() {
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
        if (adapter != null)
            adapter.doRefresh(recordList);
        if (!recordList.isEmpty()) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.txtDataNotFound.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.txtDataNotFound.setVisibility(View.VISIBLE);
        }
        try {
            binding.refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The project is filled from the global selection only when check_global is true; resetFilter
     * passes false for the copy it reports to the activity. Status "0" and empty strings are what
     * updateBubble counts as unset. is_own_data follows the checkbox, so binding must already
     * exist.
     */
    private JSONObject getDefaultFilter(boolean check_global) {
        JSONObject data = new JSONObject();
        try {
            if (check_global && activity.selectedProject != null) {
                data.put("project", activity.selectedProject.getId());
                data.put("project_names", activity.selectedProject.getProject_name());
            } else {
                data.put("project", "");
                data.put("project_names", "");
            }
            data.put("job_status", "");
            data.put("priority", "");
            data.put("employee", "");
            data.put("start_date", "");
            data.put("end_date", "");
            data.put("status", "0");
            data.put("is_own_data", binding.cbMySt.isChecked() ? "1" : "0");
            data.put("employee_names", "");
            data.put("priority_names", "");
            data.put("job_status_names", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Returns an empty list when the selected tab has no cache. A cache entry itself may come back
     * null, which callers check for.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        if (binding.tvBtnOpen.isSelected() && application.hasDataList(STATUS_OPEN)) {
            return application.getArrayListCache(STATUS_OPEN);
        } else if (binding.tvBtnCompleted.isSelected() && application.hasDataList(STATUS_COMPLETED)) {
            return application.getArrayListCache(STATUS_COMPLETED);
        } else if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL)) {
            return application.getArrayListCache(STATUS_ALL);
        }
        return new ArrayList<>();
    }

    /**
     * Search results are never cached, so a search cannot overwrite a tab's unfiltered rows.
     */
    private void saveListLocal() {
        if (isSaveData) {
            if (binding.tvBtnOpen.isSelected()) {
                application.saveArrayListCache(STATUS_OPEN, recordList);
            } else if (binding.tvBtnCompleted.isSelected()) {
                application.saveArrayListCache(STATUS_COMPLETED, recordList);
            } else if (binding.tvBtnAll.isSelected()) {
                application.saveArrayListCache(STATUS_ALL, recordList);
            }
        }
    }

    /**
     * Keeps the filter's job_status equal to the dialog choice, syncs the checkbox without
     * animation through jumpDrawablesToCurrentState, and recounts the bubble.
     */
    public void updateFilterDrawer(JSONObject filter) {
        try {
            filter.put("job_status", job_status_filter);
            filter.put("job_status_names", job_status_filter_names);
        } catch (Exception e) {
           e.printStackTrace();
        }
        try {
            binding.cbMySt.setChecked(filter.getString("is_own_data").equals("1"));
            binding.cbMySt.jumpDrawablesToCurrentState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateBubble(filter);
    }

    /**
     * Counts the active filter fields. Example: a project id plus a start_date, with status "0"
     * and the rest empty, shows a bubble of 2. A count of 0 hides the bubble.
     */
    public void updateBubble(JSONObject appliedFilter) {
        try {
            int count = 0;
            if (appliedFilter.has("project") && !BaseActivity.checkIdIsEmpty(appliedFilter.getString("project"))) {
                count++;
            }
            if (appliedFilter.has("job_status") && !appliedFilter.getString("job_status").isEmpty()) {
                count++;
            }
            if (appliedFilter.has("employee") && !appliedFilter.getString("employee").isEmpty()) {
                count++;
            }
            if (appliedFilter.has("start_date") && !appliedFilter.getString("start_date").isEmpty()) {
                count++;
            }
            if (appliedFilter.has("end_date") && !appliedFilter.getString("end_date").isEmpty()) {
                count++;
            }
            if (appliedFilter.has("priority") && !appliedFilter.getString("priority").isEmpty()) {
                count++;
            }
            if (appliedFilter.has("status") && !appliedFilter.getString("status").equalsIgnoreCase("0")) {
                count++;
            }
            binding.tvBubble.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
            binding.tvBubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops this module's custom-id entry. When not searching, the cached filter is discarded and
     * reloaded from the server with the current tab kept. While searching, page 0 is fetched again
     * with the filter in memory.
     */
    private void swipeRefreshView() {
        application.getCustomIdMap().remove(menuModule.getModule_key());
        if (isSaveData) {
            recordList = new ArrayList<>();
            index = 0;
            application.removeFilter(FILTER);
            getFilter(true);
        } else {
            callFromDashBoard();
        }
    }

    /**
     * Cancels any request in flight so a late response cannot merge into the new list. Callers in
     * this class set isSaveData to true first, so setData finds no cache and requests page 0.
     */
    public void filter() {
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    /**
     * Posted so focus clears and the keyboard hides after the current touch or scroll event has
     * been handled.
     */
    public void removeSearchFocus() {
        if (binding.editSearch.hasFocus()) {
            binding.editSearch.post(() -> {
                binding.editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    /**
     * Saved only when not searching and when a filter object exists.
     */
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
     * The tag is set to 1 before the text is cleared so the watcher does not schedule a second
     * search; filter() issues the request itself. The tag returns to 0 in the request callbacks.
     * The activity receives a default filter with the project left blank.
     */
    public void resetFilter() {
        setDefaultFilter();
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");
        job_status_filter = "";
        job_status_filter_names = "";
        isSaveData = true;
        filter();
        removeSearchFocus();
        activity.updateFilterSt(menuModule, getDefaultFilter(false));
    }

    /**
     * Writes the selected tab's statuses into job_status. Example: if the dialog chose open
     * statuses A and C plus completed status F, Open sends "A,C", Completed sends "F", and All
     * leaves job_status as it is. Without a dialog choice, Open and Completed send their full id
     * lists and All sends "". It returns false only when the dialog choice and the tab share no
     * status, and true even after an exception.
     */
    private boolean handleStatusTabFilter() {
        try {
            if (!filterData.isEmpty()) {
                if (!job_status_filter.isEmpty()) {
                    ArrayList<Types> tabFilter_List = new ArrayList<>();
                    String job_status = "";
                    String job_status_names = "";
                    if (binding.tvBtnOpen.isSelected()) {
                        tabFilter_List.addAll(open_array);
                        for (int i = 0; i < open_array.size(); i++) {
                            // The dialog string is split on commas with any spaces around them,
                            // and ids are matched by exact string equality.
                            if (!Arrays.asList(job_status_filter.split("\\s*,\\s*")).contains(open_array.get(i).getType_id())) {
                                tabFilter_List.remove(open_array.get(i));
                            }
                        }
                        if (tabFilter_List.isEmpty()) {
                            return false;
                        } else {
                            for (int i = 0; i < tabFilter_List.size(); i++) {
                                if (job_status.isEmpty()) {
                                    job_status = tabFilter_List.get(i).getType_id();
                                    job_status_names = tabFilter_List.get(i).getName();
                                } else {
                                    job_status = job_status + "," + tabFilter_List.get(i).getType_id();
                                    job_status_names = job_status_names + "," + tabFilter_List.get(i).getName();
                                }
                            }
                            filterData.get(0).put("job_status", job_status);
                            filterData.get(0).put("job_status_names", job_status_names);
                        }
                    } else if (binding.tvBtnCompleted.isSelected()) {
                        tabFilter_List.addAll(completed_array);
                        for (int i = 0; i < completed_array.size(); i++) {
                            if (!Arrays.asList(job_status_filter.split("\\s*,\\s*")).contains(completed_array.get(i).getType_id())) {
                                tabFilter_List.remove(completed_array.get(i));
                            }
                        }
                        if (tabFilter_List.isEmpty()) {
                            return false;
                        } else {
                            // Builds the same comma-joined id and name strings as the Open branch,
                            // only with StringBuilder.
                            StringBuilder job_status1 = new StringBuilder();
                            StringBuilder job_status_names1 = new StringBuilder();
                            for (int i = 0; i < tabFilter_List.size(); i++) {
                                if (job_status1.length() == 0) {
                                    job_status1 = new StringBuilder(tabFilter_List.get(i).getType_id());
                                    job_status_names1 = new StringBuilder(tabFilter_List.get(i).getName());
                                } else {
                                    job_status1.append(",").append(tabFilter_List.get(i).getType_id());
                                    job_status_names1.append(",").append(tabFilter_List.get(i).getName());
                                }
                            }
                            filterData.get(0).put("job_status", job_status1.toString());
                            filterData.get(0).put("job_status_names", job_status_names1.toString());
                        }
                    }
                } else {
                    if (binding.tvBtnOpen.isSelected()) {
                        filterData.get(0).put("job_status", tab_open);
                        filterData.get(0).put("job_status_names", tab_open_name);
                    } else if (binding.tvBtnCompleted.isSelected()) {
                        filterData.get(0).put("job_status", tab_completed);
                        filterData.get(0).put("job_status_names", tab_completed_name);
                    } else {
                        filterData.get(0).put("job_status", "");
                        filterData.get(0).put("job_status_names", "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        selectTab(v.getId());
    }

    /**
     * The list is hidden until updateRecord shows it again. Tapping the tab that is already
     * selected still reloads. With caching on, the tab's cache is used; while searching, page 0 is
     * fetched, because setPageIndex gives 0 for the cleared list.
     */
    private void selectTab(int id) {
        binding.recyclerView.setVisibility(View.INVISIBLE);
        if (id == R.id.tv_btn_open) {
            if (!binding.tvBtnOpen.isSelected()) {
                binding.tvBtnOpen.select();
                binding.tvBtnCompleted.unSelect();
                binding.tvBtnAll.unSelect();
            }
        } else if (id == R.id.tv_btn_completed) {
            if (!binding.tvBtnCompleted.isSelected()) {
                binding.tvBtnCompleted.select();
                binding.tvBtnOpen.unSelect();
                binding.tvBtnAll.unSelect();
            }
        } else if (id == R.id.tv_btn_all) {
            if (!binding.tvBtnAll.isSelected()) {
                binding.tvBtnAll.select();
                binding.tvBtnOpen.unSelect();
                binding.tvBtnCompleted.unSelect();
            }
        }
        recordList = new ArrayList<>();
        if (isSaveData) {
            setData();
        } else {
            setPageIndex();
            getEmployeList();
        }
    }

    /**
     * Returns the colour of the first status whose key or item id matches, ignoring case, and a
     * fixed grey when none match or the status list is empty.
     */
    public String getStatusColor(String search) {
        for (int i = 0; i < moduleStatusArrayList.size(); i++) {
            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(search) || moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(search)) {
                return moduleStatusArrayList.get(i).getStatus_color();
            }
        }
        return "#e2e4e6";
    }

    /**
     * Shows the cached statuses in a bottom sheet; the selection callback does nothing.
     */
    public void openStatus() {
        StatusBottomDialogFragment timelineBottomSheet = new StatusBottomDialogFragment("Status", moduleStatusArrayList, status -> {});
        timelineBottomSheet.show(getChildFragmentManager(), "status");
    }

    /**
     * Clearing the search text on "ADDEDservice_tickets" goes through the text watcher, so the
     * list reloads after the debounce. An apply event with no Intent is ignored. Otherwise its
     * filter JSON replaces filterData, caching is turned on, and filter() reloads.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("ADDEDservice_tickets")) {
            binding.editSearch.setText("");
        } else if (event.getType().equalsIgnoreCase("refreshServiceTickets")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("deleteServiceTickets")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("service_ticketsfilter_apply")) {
            Intent intent = (Intent) event.getData();
            if (intent != null) {
                String status = intent.getStringExtra("filter");
                job_status_filter_names = intent.getStringExtra("job_status_filter_names");
                job_status_filter = intent.getStringExtra("job_status_filter");
                try {
                    filterData.clear();
                    filterData.add(new JSONObject(status));
                    activity.updateFilter(menuModule, filterData.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isSaveData = true;
                filter();
            }
        } else if (event.getType().equalsIgnoreCase("service_ticketsfilter_reset")) {
            resetFilter();
        }
    }


    /**
     * The registration check avoids registering twice when onStart runs again.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregistering only here means events are still delivered between onStop and onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
