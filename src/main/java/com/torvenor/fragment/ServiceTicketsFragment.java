/*
 * Shows a paged, searchable list of service tickets split into Open, Completed and All status
 * tabs, with a filter screen and a badge that counts active filter fields. setContent turns the
 * ticket status types into comma-joined id lists per tab. Before each request of up to 25 rows,
 * handleStatusTabFilter writes the selected tab's ids into the single JSON filter held in
 * filterData. While isSaveData is true, each tab's rows and the filter are cached in the
 * application, so setData can reuse a tab's rows and fetches only when that cache is empty. Filter
 * changes arrive as EventBus events, and scrolling to the end loads the next page.
 */
package com.torvenor.fragment;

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
import com.torvenor.action_bottom_sheet.StatusBottomDialogFragment;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.ServiceTicketsAdapter;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.databinding.ServiceTicketsFragmentBinding;
import com.torvenor.filters.STFilterDialogActivity;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.ServiceTicketsResponce;
import com.torvenor.model.Types;
import com.torvenor.service.APIService;
import com.torvenor.service_ticket.EditServiceTicketActivity;
import com.torvenor.service_ticket.ServiceTicketPreviewActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment whose host is taken to be MainActivity; it needs the activity's module, type and
 * project lookups from onViewCreated onward.
 */
public class ServiceTicketsFragment extends AbBaseFragment implements View.OnClickListener {

    View view;
    ServiceTicketsFragmentBinding binding;
    MainActivity activity;
    /**
     * Every reader uses element 0, and each writer clears or replaces the list before adding one
     * object, so in practice it holds a single filter.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    ServiceTicketsAdapter adapter;
    /**
     * Keys for application-level caches: module status and the saved filter here, and one ticket
     * list per tab in the three STATUS keys below.
     */
    public static final String MODULE_STATUS = "service_tickets_ModuleStatus";
    public static final String FILTER = "service_tickets_Filter";
    private static final String STATUS_OPEN = "service_tickets_open";
    private static final String STATUS_COMPLETED = "service_tickets_completed";
    private static final String STATUS_ALL = "service_tickets_all";
    /**
     * Page number sent to the API, with a page size of 25; setPageIndex derives it from the number
     * of rows already loaded.
     */
    int index = 0;
    public LanguageHelper languageHelper;
    /**
     * Scroll metrics, refreshed on each downward scroll to detect when the last row is on screen.
     */
    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;
    LinearLayoutManager mLayoutManager;
    /**
     * Search debounce: searchResult reposts serachApiCall on this main-thread handler, so only the
     * last keystroke within a second runs search().
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    private final Runnable serachApiCall = () -> search();
    /**
     * Kept so that filter() can cancel a request still in flight; onFailure then returns early for
     * the cancelled call.
     */
    private Call<ServiceTicketsResponce> currentCall;
    private APIService mAPIService;
    /**
     * Status list refreshed from the cache in updateRecord; getStatusColor and openStatus read it.
     */
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();

    public ServiceTicketsFragment() {
    }
    /**
     * Rows currently given to the adapter; most paths replace it with a new list rather than
     * clearing it.
     */
    private ArrayList<ModelType> recordList = new ArrayList<>();

    /**
     * Gate for scroll-triggered loading. getEmployeList clears it when a request starts, and it is
     * set true again only when a full page of 25 rows comes back.
     */
    private boolean isPagination = true;
    /**
     * Recomputed from BaseActivity.checkIsEmpty on the search box at each text change; it decides
     * whether lists and the filter are cached and whether tab switches may reuse cached rows.
     */
    private boolean isSaveData = true;

    /**
     * Status types belonging to each tab; handleStatusTabFilter intersects them with the user's
     * job status choice.
     */
    private ArrayList<Types> open_array = new ArrayList<>();
    private ArrayList<Types> completed_array = new ArrayList<>();

    /**
     * Comma-joined status type ids for each tab, built in setContent; tab_all is the open ids
     * followed by the completed ids.
     */
    private String tab_open, tab_completed, tab_all = "";
    private String tab_open_name = "", tab_completed_name = "";
    /**
     * The job status ids and names the user picked on the filter screen. They are kept apart from
     * the tab-derived value that handleStatusTabFilter writes into the filter object, and
     * updateFilterDrawer writes them back into it.
     */
    private String job_status_filter = "";
    private String job_status_filter_names = "";

    Modules menuModule;

    /**
     * Runs after the debounce. It drops every tab cache so that query results are not mixed with
     * cached pages; with an empty recordList, setPageIndex gives index 0, so the fetch starts at
     * the first page.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    /**
     * With a known module, this asks the activity to handle the module's menu entry again.
     * Otherwise it drops the saved filter and reloads from page 0.
     */
    @Override
    void onGlobalProjectChanged() {
        if (activity != null && menuModule != null) {
            activity.menuClick(menuModule, false, null);
        } else {
            removeFilter();
            refreshView();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // When the context is not a MainActivity, the static MainActivity.finalContex is cast
        // instead.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtained in onCreate so it exists before any view-lifecycle call reaches getEmployeList.
        mAPIService = ConstantData.getAPIService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ServiceTicketsFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The click lambdas set up in setContent read menuModule only when clicked, so assigning
        // it after setContent below still works; tab ids and arrays must exist before any fetch.
        languageHelper = new LanguageHelper(activity, getClass());
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
        setContent();
        setAllListener();
        initAdapter();
        binding.editSearch.clearFocus();
        menuModule = activity.getModule("service_tickets");
        binding.editSearch.setHintValue("Search for " + menuModule.getModule_name());

        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));

        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            binding.fabNew.setVisibility(View.VISIBLE);
        } else {
            binding.fabNew.setVisibility(View.GONE);
        }

        // A saved filter whose project ids do not include the currently selected project is
        // dropped, so a stale project filter is not reapplied.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject filterObj = application.getFilterData(FILTER);
            if (filterObj.has("project")) {
                try {
                    if (!containsId(filterObj.getString("project"), activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // isSaveData starts true, so a fresh view restores or fetches the filter through
        // getFilter; otherwise the Open tab is selected and the list is fetched with the current
        // search text.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else {
            binding.tvBtnOpen.select();
            callFromDashBoard();
        }

        // Custom fields are requested only when no filter is cached for this module.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    /**
     * Same reset as refreshView: page 0, empty rows, every tab cache dropped, then a fetch.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    private void setAllListener() {
        binding.tvBtnOpen.setOnClickListener(this);
        binding.tvBtnCompleted.setOnClickListener(this);
        binding.tvBtnAll.setOnClickListener(this);

        // A null ticket makes openServiceTicket launch the editor for a new ticket.
        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openServiceTicket(null, 0);
            }
        });

        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 is set by resetFilter just before it clears the text, so that programmatic
                // change starts no search; responses reset the tag to 0.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(binding.editSearch);
                    searchResult();
                }
                // The clear button shows only when the trimmed text is non-empty.
                if (!binding.editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // The search key only hides the keyboard; the query itself runs through the
                // debounced text watcher.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(activity);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Id list of the selected tab, sent to the filter screen. It falls back to the All list when
     * neither Open nor Completed is selected.
     */
    private String getTabFilter() {
        if (binding.tvBtnOpen.isSelected()) {
            return tab_open;
        } else if (binding.tvBtnCompleted.isSelected()) {
            return tab_completed;
        } else {
            return tab_all;
        }
    }

    /**
     * Each call cancels the pending search and reposts it 1000 ms later. Typing "a", "b", "c"
     * within a second therefore produces one search, one second after "c".
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    private void openServiceTicket(ServiceTicketsData data, int position) {
        // isBaseOpen keeps double taps from starting two screens. The ticket is stored on the
        // application before launch: null opens the editor, and a ticket opens the preview.
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(data);
            if (data == null) {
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

    public void clickForEdit(ServiceTicketsData data, int postion) {
        application.cleverTapEventTracking(menuModule, "View");
        openServiceTicket(data, postion);
    }

    /**
     * Inline spinner while the search box has focus, otherwise the progress dialog.
     */
    public void getEmployeList() {
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // Cleared before the request so that the scroll listener cannot start a second load of the
        // same page while this one runs.
        isPagination = false;
        // False means the user's job status filter shares no status with the selected tab. That
        // tab's cache is then dropped and an empty list is shown without a network call.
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
        // Requests page index with 25 rows, the search text and the filter list; the tab-specific
        // job status was just written into filterData.
        currentCall = mAPIService.get_service_tickets("get_service_tickets",
                application.getCompany_id(), application.getUser_id(),
                index, binding.editSearch.getText().toString(), filterData,
                25, "1");
        currentCall.enqueue(new Callback<ServiceTicketsResponce>() {
            @Override
            public void onResponse(Call<ServiceTicketsResponce> call, Response<ServiceTicketsResponce> response) {
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // Caches module status so that updateRecord can reload it for status
                        // colors.
                        application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());
                        CustomIdModel customIdModel = new CustomIdModel(response.body().getIs_custom_service_ticket(), "");
                        application.getCustomIdMap().put(menuModule.getModule_key(), customIdModel);
                        // The filter is saved, then updateFilterDrawer puts the user's own job
                        // status choice back into the object in place of the tab-derived ids, and
                        // it refreshes the badge.
                        if (!filterData.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        // Page 0 replaces the rows. Later pages append to the cached tab list
                        // while caching, or otherwise to a copy of the shown rows. Example: after
                        // 25 rows, index is 1; a second full page makes 50 rows and setPageIndex
                        // gives 2.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            ArrayList<ModelType> arrayList = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                            if (arrayList == null) {
                                arrayList = new ArrayList<>();
                            }
                            arrayList.addAll(response.body().getData());
                            recordList = arrayList;
                        }
                        setPageIndex();
                        saveListLocal();
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }
                        // A short page ends paging; for example, 12 rows means no further scroll
                        // loads.
                        isPagination = response.body().getData().size() >= 25;
                    } else {
                        isPagination = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceTicketsResponce> call, Throwable t) {
                // A call cancelled by filter() returns silently; the request that replaced it owns
                // the progress and refresh state.
                if (call.isCanceled()) {
                    return;
                }
                binding.editSearch.setTag(0);
                binding.refreshEmployee.refreshComplete();
                binding.SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                isPagination = false;
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    private void setContent() {
        // Clears search focus before opening the module's video.
        binding.videoplayBtn.setOnClickListener(v -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(v.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        binding.refreshEmployee.setOnRefreshListener(() -> swipeRefreshView());

        binding.cancelBtn.setOnClickListener(v -> {
            binding.editSearch.setText("");
            binding.editSearch.requestFocus();
            // Posted so the keyboard opens after the focus request has taken effect.
            binding.editSearch.post(() -> BaseTabFragment.showKeyboard(activity, binding.editSearch));
        });

        binding.filterBtn.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule, "Filter Clicked");
            Intent intent = new Intent(activity, STFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getModule_name());
            intent.putExtra("getTabFilter", getTabFilter());
            intent.putExtra("job_status_filter", job_status_filter);
            intent.putExtra("job_status_filter_names", job_status_filter_names);
            try {
                // Wrapped because get(0) throws when filterData is empty; the screen then opens
                // without a filter extra.
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count. Example: 25 items, first visible position 18 and 7
                // on screen gives 18+7 >= 25, so the next page loads if paging is still on.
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

        // Five statuses make up the Open tab and two the Completed tab. If their ids were 1 to 7
        // in this order, tab_open would be "1,2,3,4,5", tab_completed "6,7" and tab_all
        // "1,2,3,4,5,6,7".
        Types ticket_status_unscheduled = activity.getType("ticket_status_unscheduled");
        Types ticket_status_scheduled = activity.getType("ticket_status_scheduled");
        Types ticket_status_en_route = activity.getType("ticket_status_en_route");
        Types ticket_status_checked_in = activity.getType("ticket_status_checked_in");
        Types ticket_status_requires_followup = activity.getType("ticket_status_requires_followup");
        Types ticket_status_completed = activity.getType("ticket_status_completed");
        Types ticket_status_cancelled = activity.getType("ticket_status_cancelled");
        tab_open = ticket_status_unscheduled.getType_id() + "," +
                ticket_status_scheduled.getType_id() + "," +
                ticket_status_en_route.getType_id() + "," +
                ticket_status_checked_in.getType_id() + "," +
                ticket_status_requires_followup.getType_id();

        open_array = new ArrayList<>();
        open_array.add(ticket_status_unscheduled);
        open_array.add(ticket_status_scheduled);
        open_array.add(ticket_status_en_route);
        open_array.add(ticket_status_checked_in);
        open_array.add(ticket_status_requires_followup);

        completed_array = new ArrayList<>();
        completed_array.add(ticket_status_completed);
        completed_array.add(ticket_status_cancelled);
        tab_completed = ticket_status_completed.getType_id() + "," +
                ticket_status_cancelled.getType_id();
        tab_all = tab_open + "," + tab_completed;

        // Names are joined in the same order as the ids, so each position in the names string
        // lines up with the id string.
        tab_open_name = ticket_status_unscheduled.getName() + "," +
                ticket_status_scheduled.getName() + "," +
                ticket_status_en_route.getName() + "," +
                ticket_status_checked_in.getName() + "," +
                ticket_status_requires_followup.getName();

        tab_completed_name = ticket_status_completed.getName() + "," +
                ticket_status_cancelled.getName();
    }

    /**
     * Full reload from page 0 with every tab cache dropped; the refresh and delete events and
     * project changes use it.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * With a filter cached, it is restored without a network call. A non-empty job status selects
     * the All tab, and anything else selects Open. Then setData shows the cached rows or fetches
     * them. Without a cache, the module's filter is fetched from the server.
     */
    private void getFilter(boolean isRefresh) {
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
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
            if (binding.editSearch.hasFocus()) {
                binding.SearchProgerss.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
            }
            // isRefresh is true for swipe refresh, which leaves the tab selection as it is; an
            // unsuccessful response, a parse failure or an error falls back to the default filter
            // and the Open tab.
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
                        try {
                            // Cleared first so that a filter without a job status does not keep
                            // the previous choice.
                            job_status_filter = "";
                            if (filterData.get(0).has("job_status") && !filterData.get(0).getString("job_status").isEmpty()) {
                                if (!isRefresh) {
                                    binding.tvBtnAll.select();
                                    binding.tvBtnOpen.unSelect();
                                    binding.tvBtnCompleted.unSelect();
                                }
                                job_status_filter = filterData.get(0).getString("job_status");
                                job_status_filter_names = filterData.get(0).getString("job_status_names");
                            } else {
                                if (!isRefresh) {
                                    binding.tvBtnOpen.select();
                                    binding.tvBtnAll.unSelect();
                                    binding.tvBtnCompleted.unSelect();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        binding.tvBtnOpen.select();
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateFilterDrawer(filterData.get(0));
                    // Caches are dropped so that setData fetches with the new filter instead of
                    // showing rows from the old one.
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String message) {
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

    private void initAdapter() {
        // The adapter is reused if it already exists. A new layout manager is made each time
        // because the scroll listener reads mLayoutManager.
        if (adapter == null) {
            adapter = new ServiceTicketsAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Three cases: a cached list for the selected tab is shown as is; with caching off, the
     * current rows are shown; otherwise the list is fetched from page 0.
     */
    private void setData() {
        ArrayList<ModelType> arrayListCache = getCurrentTabList();
        if (arrayListCache != null && !arrayListCache.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(arrayListCache);
            binding.recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        } else if (!isSaveData) {
            binding.recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        } else {
            setPageIndex();
            getEmployeList();
        }
    }

    /**
     * Examples: 0 rows gives index 0; 10 rows gives 0 and turns paging off; 25 rows gives 1; 60
     * rows gives 60/25 = 2.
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

    private void removeSaveList(@NonNull String prefix) {
        application.removeDataList(prefix);
    }

    private void removeFilter() {
        application.removeFilter(FILTER);
    }

    /**
     * Drops the cached rows of all three tabs.
     */
    private void removeAllSaveData() {
        removeSaveList(STATUS_OPEN);
        removeSaveList(STATUS_COMPLETED);
        removeSaveList(STATUS_ALL);
    }

    /**
     * Reloads status colors before refreshing the adapter; an empty list hides the recycler and
     * shows the no-data text.
     */
    private void updateRecord() {
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
        if (adapter != null) {
            adapter.doRefresh(recordList);
        }
        if (recordList.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.txtDataNotFound.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.txtDataNotFound.setVisibility(View.GONE);
        }
        try {
            binding.refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blank filter where "0" in status means unset, which updateBubble skips. setProject false
     * leaves the project empty, as resetFilter passes to the activity.
     */
    private JSONObject getDefaultFilter(boolean setProject) {
        JSONObject js = new JSONObject();
        try {
            if (setProject && activity.selectedProject != null) {
                js.put("project", activity.selectedProject.getId());
                js.put("project_names", activity.selectedProject.getProject_name());
            } else {
                js.put("project", "");
                js.put("project_names", "");
            }
            js.put("job_status", "");
            js.put("priority", "");
            js.put("employee", "");
            js.put("start_date", "");
            js.put("end_date", "");
            js.put("status", "0");
            js.put("employee_names", "");
            js.put("priority_names", "");
            js.put("job_status_names", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return js;
    }

    /**
     * Cached rows of the selected tab, or a new empty list when that tab has nothing cached.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        if (binding.tvBtnOpen.isSelected() && application.hasDataList(STATUS_OPEN)) {
            return application.getArrayListCache(STATUS_OPEN);
        } else if (binding.tvBtnCompleted.isSelected() && application.hasDataList(STATUS_COMPLETED)) {
            return application.getArrayListCache(STATUS_COMPLETED);
        } else if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL)) {
            return application.getArrayListCache(STATUS_ALL);
        } else {
            return new ArrayList<>();
        }
    }

    private void saveListLocal() {
        // Only when caching is on, so search results never overwrite a tab's cached rows.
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
     * Puts the user's job status choice into the given object before counting it for the badge.
     */
    public void updateFilterDrawer(JSONObject list) {
        try {
            list.put("job_status", job_status_filter);
            list.put("job_status_names", job_status_filter_names);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateBubble(list);
    }

    /**
     * Counts the filter fields that are set: project through checkIdIsEmpty, status when not "0",
     * and the rest when non-empty. Example: a project plus a priority gives a badge of 2, and 0
     * hides the badge.
     */
    public void updateBubble(JSONObject list) {
        try {
            int jobSiteCounts = 0;
            if (list.has("project") && !BaseActivity.checkIdIsEmpty(list.getString("project")))
                jobSiteCounts += 1;
            if (list.has("job_status") && !list.getString("job_status").isEmpty()) jobSiteCounts += 1;
            if (list.has("employee") && !list.getString("employee").isEmpty()) jobSiteCounts += 1;
            if (list.has("start_date") && !list.getString("start_date").isEmpty()) jobSiteCounts += 1;
            if (list.has("end_date") && !list.getString("end_date").isEmpty()) jobSiteCounts += 1;
            if (list.has("priority") && !list.getString("priority").isEmpty()) jobSiteCounts += 1;
            if (list.has("status") && !list.getString("status").equalsIgnoreCase("0")) jobSiteCounts += 1;
            binding.tvBubble.setVisibility(jobSiteCounts > 0 ? View.VISIBLE : View.GONE);
            binding.tvBubble.setText(String.valueOf(jobSiteCounts));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void swipeRefreshView() {
        // Removes the cached custom id entry; the next successful response puts it back.
        application.getCustomIdMap().remove(menuModule.getModule_key());
        // With caching on, the saved filter is dropped and fetched again, keeping the current tab;
        // otherwise it reloads with the current search.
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
     * Cancels any in-flight request so that its late response cannot overwrite the new one, then
     * clears caches and reloads through setData.
     */
    public void filter() {
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        if (binding.editSearch.hasFocus()) {
            // Posted so focus is cleared and the keyboard hidden after any pending view work.
            binding.editSearch.post(() -> {
                binding.editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    /**
     * Not saved while a search is active.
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
     * Tag 1 set before clearing the text stops the watcher from starting its own search; filter()
     * performs the reload, and the activity gets the default filter without a project.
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
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    /**
     * Returns false only when the user picked job statuses and none of them belong to the selected
     * tab. For example, only the completed id picked with Open selected leaves temp_array empty.
     * Otherwise it writes the intersection into the filter, or with no choice the tab's own ids.
     * With the All tab and a user choice, the object keeps what updateFilterDrawer wrote.
     */
    private boolean handleStatusTabFilter() {
        try {
            if (!filterData.isEmpty()) {
                if (!job_status_filter.isEmpty()) {
                    ArrayList<Types> temp_array = new ArrayList<>();
                    if (binding.tvBtnOpen.isSelected()) {
                        temp_array.addAll(open_array);
                        for (int i = 0; i < open_array.size(); i++) {
                            if (!containsId(job_status_filter, open_array.get(i).getType_id())) {
                                temp_array.remove(open_array.get(i));
                            }
                        }
                        if (temp_array.isEmpty()) {
                            return false;
                        }
                        String id = "";
                        String name = "";
                        for (int i = 0; i < temp_array.size(); i++) {
                            if (id.isEmpty()) {
                                id = temp_array.get(i).getType_id();
                                name = temp_array.get(i).getName();
                            } else {
                                id += "," + temp_array.get(i).getType_id();
                                name += "," + temp_array.get(i).getName();
                            }
                        }
                        // Ids and names are joined in open_array order, whatever the order in the
                        // user's choice.
                        filterData.get(0).put("job_status", id);
                        filterData.get(0).put("job_status_names", name);
                    } else if (binding.tvBtnCompleted.isSelected()) {
                        temp_array.addAll(completed_array);
                        for (int i = 0; i < completed_array.size(); i++) {
                            if (!job_status_filter.contains(completed_array.get(i).getType_id())) {
                                temp_array.remove(completed_array.get(i));
                            }
                        }
                        if (temp_array.isEmpty()) {
                            return false;
                        }
                        StringBuilder id = new StringBuilder();
                        StringBuilder name = new StringBuilder();
                        for (int i = 0; i < temp_array.size(); i++) {
                            if (id.length() == 0) {
                                id = new StringBuilder(temp_array.get(i).getType_id());
                                name = new StringBuilder(temp_array.get(i).getName());
                            } else {
                                id.append(",").append(temp_array.get(i).getType_id());
                                name.append(",").append(temp_array.get(i).getName());
                            }
                        }
                        filterData.get(0).put("job_status", id.toString());
                        filterData.get(0).put("job_status_names", name.toString());
                    }
                } else {
                    if (binding.tvBtnOpen.isSelected()) {
                        filterData.get(0).put("job_status", tab_open);
                        filterData.get(0).put("job_status_names", tab_open_name);
                    } else if (binding.tvBtnCompleted.isSelected()) {
                        filterData.get(0).put("job_status", tab_completed);
                        filterData.get(0).put("job_status_names", tab_completed_name);
                    } else {
                        // With no user choice, the All tab sends an empty job status.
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

    /**
     * Matches whole comma-separated entries after trimming, so "12,3" contains "3" but not "1".
     */
    private static boolean containsId(String ids, String id) {
        for (String part : ids.split(",")) {
            if (part.trim().equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        selectTab(v.getId());
    }

    private void selectTab(int id) {
        // Hidden until updateRecord shows it again; tapping the tab that is already selected still
        // reloads.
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
        // Rows are cleared so that setPageIndex on the uncached path resets to page 0.
        recordList = new ArrayList<>();
        if (isSaveData) {
            setData();
        } else {
            setPageIndex();
            getEmployeList();
        }
    }

    /**
     * Matches the status against each entry's key or item id, ignoring case; unknown statuses get
     * a light grey.
     */
    public String getStatusColor(String status) {
        for (int i = 0; i < moduleStatusArrayList.size(); i++) {
            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(status) || moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(status)) {
                return moduleStatusArrayList.get(i).getStatus_color();
            }
        }
        return "#e2e4e6";
    }

    public void openStatus() {
        // Shows the cached statuses in a bottom sheet.
        new StatusBottomDialogFragment("Status", moduleStatusArrayList, status -> {
        }).show(getChildFragmentManager(), "status");
    }

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // Refresh and delete events reload everything. The apply event reads the filter JSON and
        // the user's job status from the Intent, tells the activity, turns caching on and reloads.
        // The reset event restores defaults.
        if (event.getType().equalsIgnoreCase("refreshServiceTickets") || event.getType().equalsIgnoreCase("deleteServiceTickets")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("service_ticketsfilter_apply")) {
            Intent data = (Intent) event.getData();
            if (data != null) {
                String mData = data.getStringExtra("filter");
                job_status_filter_names = data.getStringExtra("job_status_filter_names");
                job_status_filter = data.getStringExtra("job_status_filter");
                try {
                    filterData.clear();
                    filterData.add(new JSONObject(mData));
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

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on each return to the screen, so registration is guarded to avoid
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only when the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
