/*
 * Shows the permits list for one module as a searchable, paged list with open, closed and all
 * tabs, fetching 25 rows per request through the API service. The active filter is a JSON object
 * kept as element 0 of filterData. It comes from the application cache, the server's saved module
 * filters, a filter-dialog event or a built-in default, and it is sent with every list request.
 * When isSaveData is true, each tab's rows and the filter are cached in the application object, so
 * setData can redraw a tab without a request. Search text is debounced on a main-thread Handler,
 * and scrolling to the end loads the next page. setPageIndex must run after recordList changes,
 * because it derives the next request's index from the list size.
 */
package com.torvenor.ui.fragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.FragmentPermirsBinding;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.model.PermitData;
import com.torvenor.model.PermitResponse;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.filters.PermitFilterDialogActivity;
import com.torvenor.ui.activity.permit.EditPermitActivity;
import com.torvenor.ui.activity.permit.PermitPreviewActivity;
import com.torvenor.ui.adapter.PermitListAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens for clicks on the three tab buttons and routes them to selectTab. EventBus events drive
 * filter apply, filter reset and refreshes.
 */
public class PermitsFragment extends AbBaseFragment implements View.OnClickListener {
    /**
     * STATUS_ALL, STATUS_OPEN and STATUS_CLOSED are application cache keys for each tab's rows.
     * FILTER is the key for the cached filter JSON.
     */
    public static final String STATUS_ALL = "project_permits_all";
    public static final String FILTER = "project_permits_Filter";
    private static final String STATUS_CLOSED = "project_permits_closed";
    private static final String STATUS_OPEN = "project_permits_open";
    /**
     * Posts on the main looper, so the debounced search touches views on the UI thread.
     */
    private final Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * Every path that replaces the filter rebuilds this as a one-element list, and only element 0
     * is read.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    FragmentPermirsBinding binding;
    View view;
    MainActivity activity;
    LanguageHelper languageHelper;
    private PermitListAdapter adapter;
    /**
     * Held so selectTab and filter() can cancel an in-flight request. onFailure ignores a
     * cancelled call.
     */
    private Call<PermitResponse> currentCall;
    private ArrayList<ModelType> recordList = new ArrayList<>();
    private int totalItemCount, pastVisiblesItems, visibleItemCount;
    private APIService mAPIService;
    private LinearLayoutManager mLayoutManager;
    /**
     * Cleared when a request starts, so the scroll listener cannot start a second page load while
     * one is pending. It is set true only when a full page of 25 rows arrives.
     */
    private boolean isPagination = true;
    /**
     * False when the fragment is opened with a status_key argument or once the user types a
     * search. While false, rows and filter are not cached, and an empty cache does not trigger a
     * fetch in setData.
     */
    private boolean isSaveData = true;
    /**
     * Page position sent with the next request. setPageIndex derives it from the number of rows
     * loaded.
     */
    private int index = 0;
    /**
     * A single Runnable instance, so removeCallbacks can withdraw a pending post before a new one
     * is queued.
     */
    private final Runnable serachApiCall = this::search;
    private Modules menuModule;

    /**
     * Clears rows and every tab cache. setPageIndex then sees an empty list and sets index 0, so
     * the request fetches the first page for the current text.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    /**
     * When the module is known, blanks the project in the filter, saves that filter to the server,
     * and lets the activity reopen the module once the save returns. Otherwise it drops the cached
     * filter and reloads page 0.
     */
    @Override
    void onGlobalProjectChanged() {
        if (activity != null && menuModule != null) {
            try {
                if (filterData.isEmpty()) {
                    // Makes sure element 0 exists before the put calls below. The default used
                    // here carries no project.
                    filterData.add(getDefaultFilter(false));
                }
                filterData.get(0).put("project", "");
                filterData.get(0).put("project_names", "");
                CommonApisCalls.updateModuleFilters(activity, menuModule, filterData.get(0), result -> activity.menuClick(menuModule, false, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            removeFilter();
            refreshView();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Falls back to MainActivity.finalContex when the host context is not a MainActivity. The
        // cast throws ClassCastException if that value is not one either.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService(getActivity());
        if (getArguments() != null) {
            // A status_key argument disables caching for this instance.
            if (getArguments().containsKey("status_key")) {
                isSaveData = false;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPermirsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(activity, getClass());

        setContent();
        setAllListener();
        initAdapter();
        // Makes Open the starting tab. getTabStatus and the statusValue mapping both read the
        // selection.
        binding.tvBtnOpen.select();
        binding.editSearch.clearFocus();
        // menuModule is used without a null check from here on, so the activity must return a
        // module for this key.
        menuModule = activity.getModule("project_permits");
        binding.editSearch.setHintValue("Search for " + menuModule.getPlural_name());
        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));
        // Only a can_write value of "1", compared case-insensitively, shows the add button.
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            binding.fabNew.setVisibility(View.VISIBLE);
        } else {
            binding.fabNew.setVisibility(View.GONE);
        }

        // Drops the cached filter when its project string does not contain the selected project's
        // id. A match anywhere in the stored string keeps it.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject filterData = application.getFilterData(FILTER);
            if (filterData.has("project")) {
                try {
                    String string = filterData.getString("project");
                    if (!string.contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // With caching on, a default filter with the selected project is built. The cached filter
        // is discarded whenever a project is selected, and getFilter then loads it. Without
        // caching, the first page is fetched straight away with whatever filterData holds.
        if (isSaveData) {
            setDefaultFilter();
            if (activity.selectedProject != null) {
                removeFilter();
            }
            getFilter(false);
        } else {
            callFromDashBoard();
        }
    }

    private void getFilter(boolean isRefreshCall) {
        // A cached filter is used as is, and setData shows the cached tab rows or fetches them.
        // Otherwise the module's saved filter is requested from the server.
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            setData();
        } else {
            // An inline spinner is shown while the search box has focus, and the blocking progress
            // dialog otherwise. getEmployeList uses the same rule.
            if (binding.editSearch.hasFocus()) {
                binding.SearchProgerss.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
            }
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String result) {
                    FilterResponse filterResponse = null;
                    try {
                        filterResponse = new Gson().fromJson((result), FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A parse failure, a success value other than "1", or missing data all fall
                    // back to the default filter scoped to the selected project. onError does the
                    // same.
                    if (filterResponse != null && filterResponse.getSuccess().equalsIgnoreCase("1") && filterResponse.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(filterResponse.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    // Clears every tab cache because the rows were loaded under a possibly
                    // different filter. With caching on, setData finds the cache empty and
                    // fetches.
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String error) {
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    setData();
                }
            });
        }

    }


    private void removeFilter() {
        application.removeFilter(PermitsFragment.FILTER);
    }

    private void openNewPermit() {
        startActivity(new Intent(activity, EditPermitActivity.class));
    }

    private void setAllListener() {
        binding.tvBtnOpen.setOnClickListener(this);
        binding.tvBtnClosed.setOnClickListener(this);
        binding.tvBtnAll.setOnClickListener(this);

        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openNewPermit();
            }
        });
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Tag 1 marks a programmatic clear from resetFilter, which must not start a
                // search. Any other change resets the tag to 0, turns caching off and schedules a
                // debounced search. The response callbacks set the tag back to 0.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    isSaveData = false;
                    searchResult();
                }
                // The clear button appears only when the trimmed text is not empty.
                if (!Objects.requireNonNull(binding.editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search action only hides the keyboard. The request itself comes from
            // the text watcher's debounce.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });

        binding.videoplayBtn.setOnClickListener(view -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(activity, menuModule.getVimeo_url(), menuModule.getVideo_link());
        });

        binding.filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, PermitFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getPlural_name());

            // If filterData is empty, get(0) throws, the exception is caught, and the dialog opens
            // without a filter extra.
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
        });
    }

    /**
     * Each call drops the pending search and reposts it, so the request runs 1000 ms after the
     * last change. For example, three keystrokes 300 ms apart produce one search about a second
     * after the third.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    public void clickForEdit(PermitData data) {
        // The preview launches only while isBaseOpen is false. The flag is then set, so rapid taps
        // open a single preview.
        if (!isBaseOpen) {
            isBaseOpen = true;
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule, "View");
            Intent intent = new Intent(activity, PermitPreviewActivity.class);
            intent.putExtra("data", data);
            startActivity(intent);
        }
    }


    /**
     * Requests one page of up to 25 rows for the selected tab, the current search text and
     * filterData, starting at index. The response either replaces the rows (index 0) or appends to
     * them.
     */
    public void getEmployeList() {

        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }

        isPagination = false;


        String statusValue;
        // Closed maps to "1", All to "2" and anything else, meaning Open, to "0". getTabStatus
        // uses the same mapping.
        if (binding.tvBtnClosed.isSelected()) {
            statusValue = "1";
        } else if (binding.tvBtnAll.isSelected()) {
            statusValue = "2";
        } else {
            statusValue = "0";
        }
        currentCall = mAPIService.get_permits("get_project_permits", application.getCompany_id(), application.getUser_id(), index, Objects.requireNonNull(binding.editSearch.getText()).toString(), 25, getTabStatus(), statusValue, filterData);
        currentCall.enqueue(new Callback<PermitResponse>() {
            @Override
            public void onResponse(@NonNull Call<PermitResponse> call, @NonNull Response<PermitResponse> response) {
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {

                        // On a successful response the filter is cached (when caching is on) and
                        // the badge count is refreshed.
                        if (!filterData.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }

                        // Page 0 replaces the rows. Later pages append to the cached tab list when
                        // caching, or to a copy of the current rows otherwise. For example, 25
                        // loaded rows plus a 10-row page at index 1 gives 35 rows.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            ArrayList<ModelType> subList = isSaveData ? getCurrentTabList() : new ArrayList<ModelType>(recordList);
                            if (subList == null) {
                                subList = new ArrayList<>();
                            }
                            subList.addAll(response.body().getData());
                            recordList = subList;
                        }
                        // Saved before rendering, because setData reads the rows back from the tab
                        // cache when caching is on.
                        saveListLocal();
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }
                        // A full page of 25 means more rows may exist. A shorter page stops
                        // further scroll loads.
                        isPagination = response.body().getData().size() >= 25;
                    } else {
                        isPagination = false;
                    }
                } else {
                    // An HTTP failure or empty body redraws the current rows, and isPagination
                    // stays false.
                    updateRecord();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PermitResponse> call, @NonNull Throwable t) {
                // A cancelled call is left alone because the code that cancelled it has already
                // started a new load or redraw.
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

    private String getTabStatus() {
        if (binding.tvBtnOpen.isSelected()) {
            return "0";
        }
        if (binding.tvBtnClosed.isSelected()) {
            return "1";
        }
        return "2";
    }


    private void setContent() {
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);

        // A pull-to-refresh goes through swipeRefreshView, which reloads the filter or the first
        // page.
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);

        binding.cancelBtn.setOnClickListener(view -> {
            // Clearing the text fires the text watcher, which schedules a search. Focus and
            // keyboard are posted so they apply after that change settles.
            binding.editSearch.setText("");
            binding.editSearch.post(() -> {
                binding.editSearch.requestFocus();
                showKeyboard(binding.editSearch);
            });
        });
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), mLayoutManager.getOrientation());
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Acts only on downward scrolls, and only when the last visible row reaches the
                // end of the list. For example, with 25 items, first visible position 18 and 7
                // visible, 18 + 7 >= 25 loads the next page if isPagination allows.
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
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    private void initAdapter() {
        // The adapter is kept across view recreation, and a divider is added only when the list
        // has no decoration yet.
        if (adapter == null) {
            adapter = new PermitListAdapter(this);
        }

        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), mLayoutManager.getOrientation());
        if (binding.recyclerView.getItemDecorationCount() == 0) {
            binding.recyclerView.addItemDecoration(dividerItemDecoration);
        }
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Takes the selected tab's cached rows. If there are none, it shows the empty state when
     * caching is off, or fetches from the computed index when it is on. Otherwise it copies the
     * cache into recordList and redraws from the top.
     */
    private void setData() {
        ArrayList<ModelType> subList = getCurrentTabList();
        if (subList == null || subList.isEmpty()) {
            if (!isSaveData) {
                binding.recyclerView.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }

        } else {
            recordList = new ArrayList<>();
            recordList.addAll(subList);
            binding.recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    /**
     * Examples: 0 rows gives index 0. 10 rows gives index 0 and stops paging. 25 rows gives index
     * 1, and 60 rows gives index 2 through integer division.
     */
    private void setPageIndex() {
        if (recordList.isEmpty()) {
            index = 0;
        } else {
            if (recordList.size() < 25) {
                index = 0;
                isPagination = false;
            } else if (recordList.size() == 25) {
                index = 1;
            } else {
                index = recordList.size() / 25;
            }
        }
    }

    private void removeSaveList(String filter) {
        application.removeDataList(filter);
    }

    private void removeAllSaveData() {
        removeSaveList(STATUS_OPEN);
        removeSaveList(STATUS_CLOSED);
        removeSaveList(STATUS_ALL);
    }

    /**
     * Passes recordList to the adapter and switches between the list and the "No Data" message.
     * Refresh and dialog are then stopped, with any exception caught so a stale view does not
     * crash.
     */
    private void updateRecord() {
        if (adapter != null) {
            adapter.doRefresh(recordList);
        }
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
     * With isProjectRequire and a selected project, the filter is scoped to that project.
     * Otherwise every field is blank and status is "0", which updateBubble does not count.
     */
    public JSONObject getDefaultFilter(boolean isProjectRequire) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (isProjectRequire && activity.selectedProject != null) {
                jsonObject.put("project", activity.selectedProject.getId());
                jsonObject.put("project_names", activity.selectedProject.getProject_name());
            } else {
                jsonObject.put("project", "");
                jsonObject.put("project_names", "");
            }
            jsonObject.put("status", "0");

            jsonObject.put("agency", "");
            jsonObject.put("agency_names", "");

            jsonObject.put("expire_start_date", "");
            jsonObject.put("expire_end_date", "");

            jsonObject.put("permit_type", "");
            jsonObject.put("permit_type_names", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns the cache for the selected tab when one exists, and a fresh empty list otherwise.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        if (binding.tvBtnOpen.isSelected() && application.hasDataList(STATUS_OPEN)) {
            return application.getArrayListCache(STATUS_OPEN);
        }
        if (binding.tvBtnClosed.isSelected() && application.hasDataList(STATUS_CLOSED)) {
            return application.getArrayListCache(STATUS_CLOSED);

        }
        if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL)) {
            return application.getArrayListCache(STATUS_ALL);
        }
        return new ArrayList<>();
    }

    public void updateFilterDrawer(JSONObject filterData) {
        updateBubble(filterData);

    }

    /**
     * Counts the active filter fields, up to six, and hides the badge at zero. For example, a
     * project with status "1" and all other fields empty shows 2.
     */
    public void updateBubble(JSONObject filterData) {
        try {
            int count = 0;
            // The project value is checked with BaseActivity.checkIdIsEmpty rather than a plain
            // emptiness test.
            if (filterData.has("project") && !BaseActivity.checkIdIsEmpty(filterData.getString("project"))) {
                count = count + 1;
            }
            if (filterData.has("agency") && !filterData.getString("agency").isEmpty()) {
                count = count + 1;
            }
            if (filterData.has("permit_type") && !filterData.getString("permit_type").isEmpty()) {
                count = count + 1;
            }
            if (filterData.has("expire_start_date") && !filterData.getString("expire_start_date").isEmpty()) {
                count = count + 1;
            }
            if (filterData.has("expire_end_date") && !filterData.getString("expire_end_date").isEmpty()) {
                count = count + 1;
            }
            // Status counts as active whenever it is not "0", the default.
            if (filterData.has("status") && !filterData.getString("status").equalsIgnoreCase("0")) {
                count = count + 1;
            }
            binding.tvBubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);

            binding.tvBubble.setText(String.valueOf(count));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With caching on, drops the cached filter and reruns getFilter, which reloads the module
     * filter from the server and then the rows. Otherwise it refetches page 0.
     */
    private void swipeRefreshView() {
        removeSearchFocus();
        if (isSaveData) {
            recordList = new ArrayList<>();
            index = 0;
            application.removeFilter(FILTER);
            getFilter(true);
        } else {
            callFromDashBoard();
        }
    }

    public void filter() {

        // A call still in flight is cancelled here.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        // With caching on, the emptied caches make setData fetch again using the new filter.
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        // Clearing focus and hiding the keyboard are posted, so they run after the current scroll
        // or click handling.
        if (binding.editSearch.hasFocus()) {
            binding.editSearch.post(() -> {
                binding.editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    private void saveListLocal() {
        // The rows are stored under the selected tab's key, and nothing is stored while caching is
        // off.
        if (isSaveData) {
            if (binding.tvBtnOpen.isSelected()) {
                application.saveArrayListCache(STATUS_OPEN, recordList);
            } else if (binding.tvBtnClosed.isSelected()) {
                application.saveArrayListCache(STATUS_CLOSED, recordList);
            } else if (binding.tvBtnAll.isSelected()) {
                application.saveArrayListCache(STATUS_ALL, recordList);
            }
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
     * Reloads page 0 without caching, and clears the tab caches so stale rows cannot be read back.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    @Override
    public void onClick(View v) {
        selectTab(v.getId());
    }

    private void selectTab(int id) {
        // Hidden until updateRecord shows it again. Tapping the tab that is already selected still
        // cancels and reloads.
        binding.recyclerView.setVisibility(View.INVISIBLE);
        if (id == R.id.tv_btn_open) {
            if (!binding.tvBtnOpen.isSelected()) {
                binding.tvBtnOpen.select();
                binding.tvBtnClosed.unSelect();
                binding.tvBtnAll.unSelect();
            }
        } else if (id == R.id.tv_btn_closed) {
            if (!binding.tvBtnClosed.isSelected()) {
                binding.tvBtnClosed.select();
                binding.tvBtnOpen.unSelect();
                binding.tvBtnAll.unSelect();
            }
        } else if (id == R.id.tv_btn_all) {
            if (!binding.tvBtnAll.isSelected()) {
                binding.tvBtnAll.select();
                binding.tvBtnOpen.unSelect();
                binding.tvBtnClosed.unSelect();

            }
        }
        if (currentCall != null) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        // With caching on, setData shows the new tab's cached rows or fetches them. Otherwise,
        // setPageIndex on the emptied list gives index 0 and page 0 is fetched.
        if (isSaveData) {
            setData();
        } else {
            setPageIndex();
            getEmployeList();
        }
    }

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // After a permit is added, clearing the search text fires the watcher, which searches
        // again unless the tag is 1.
        if (event.getType().equalsIgnoreCase("ADDEDproject_permits")) {
            binding.editSearch.setText("");
        } else if (event.getType().equalsIgnoreCase("refreshPermits") || event.getType().equalsIgnoreCase("deletePermits")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("project_permitsfilter_apply")) {
            // The filter dialog's JSON replaces element 0 and is passed to the activity. Caching
            // is then turned back on and filter() reloads.
            String mydata = String.valueOf(event.getData());
            try {
                filterData.clear();
                filterData.add(new JSONObject(mydata));
                activity.updateFilter(menuModule, filterData.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            isSaveData = true;
            filter();
        } else if (event.getType().equalsIgnoreCase("project_permitsfilter_reset")) {
            resetFilter();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while unregister happens only in onDestroy, so a second
        // registration is skipped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Withdraws any pending debounced search, so it cannot run after the fragment is
        // destroyed.
        searchCall.removeCallbacks(serachApiCall);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Restores the project-scoped default filter locally while sending the activity a default with
     * no project. Tag 1 keeps the text clear from scheduling its own search, and filter() loads
     * the first page with caching on.
     */
    public void resetFilter() {
        setDefaultFilter();
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter(false));

    }
}
