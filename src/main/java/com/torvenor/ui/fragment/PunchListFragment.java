/*
 * Shows a paged, searchable list of punch-list records under open, closed and all tabs, filtered
 * by one JSON filter object. Every request, tab switch, checkbox change and filter-dialog result
 * edits filterData's first element, and getEmployeList sends it with the search text and page
 * index, replacing or appending to recordList. While isSaveData is true, each tab's list and the
 * filter are read from and written to the application cache, so switching tabs can show cached
 * rows without a request. Typing in the search box recomputes isSaveData and schedules a debounced
 * reload. EventBus events received after onStart trigger refresh, reset or apply-filter flows.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.PunchListFragmentBinding;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.model.PunchListData;
import com.torvenor.model.PunchListResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.filters.PunchListFilterDialogActivity;
import com.torvenor.ui.activity.punchlist.EditPunchListActivity;
import com.torvenor.ui.activity.punchlist.PunchlistPreviewActivity;
import com.torvenor.ui.adapter.PunchListAdapter;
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

public class PunchListFragment extends AbBaseFragment implements View.OnClickListener {
    /**
     * Application cache tags, one per tab; removeAllSaveData clears the same three tags by their
     * literal strings.
     */
    private static final String STATUS_OPEN = "punchlists_open";
    private static final String STATUS_CLOSED = "punchlists_closed";
    private static final String STATUS_ALL = "punchlists_all";
    /**
     * Cache key for the saved filter object; onViewCreated and swipeRefreshView drop it to force a
     * fresh filter.
     */
    public static final String FILTER = "punchlists_Filter";

    MainActivity activity;
    Modules menuModule;
    /**
     * Main-looper handler used only to debounce search runs.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    PunchListFragmentBinding binding;
    private APIService mAPIService;
    /**
     * Rows currently shown; most paths replace it with a new list rather than mutate it, and
     * updateRecord hands this reference to the adapter.
     */
    private ArrayList<ModelType> recordList = new ArrayList<>();
    PunchListAdapter adapter;
    View view;
    /**
     * Only element 0 is used as the live filter; the whole list is sent as the filter parameter of
     * each list request.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    public LanguageHelper languageHelper;
    LinearLayoutManager mLayoutManager;
    /**
     * Scroll metrics refreshed on each downward scroll to detect reaching the end.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Page number sent with the request; setPageIndex derives it from recordList's size.
     */
    int index = 0;
    /**
     * Gates scroll-triggered loading; getEmployeList clears it and a full page of results sets it
     * again.
     */
    private boolean isPagination = true;
    /**
     * When true, tab lists and the filter go through the application cache; the search watcher
     * sets it from BaseActivity.checkIsEmpty on the search field.
     */
    private boolean isSaveData = true;
    /**
     * Latest list request, kept so filter() can cancel it before starting a new load.
     */
    private Call<PunchListResponce> currentCall;

    /**
     * With activity and module known, blanks the project in the filter, saves it through
     * CommonApisCalls and then re-opens this module via menuClick; otherwise it drops the cached
     * filter and reloads page 0. An empty filterData throws inside the try and is only logged.
     */
    @Override
    void onGlobalProjectChanged() {
        if(activity!=null && menuModule!=null){
            try {
                filterData.get(0).put("project","");
                filterData.get(0).put("project_names","");

                CommonApisCalls.updateModuleFilters(activity, menuModule, filterData.get(0), response -> {
                    activity.menuClick(menuModule,false,null);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            removeFilter();
            refreshView();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // When the host is not a MainActivity, the static MainActivity.finalContex is cast
        // instead.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One API service per fragment instance, created before any view exists.
        mAPIService = ConstantData.getAPIService(getActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = PunchListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters below: getDefaultFilter reads the checkbox and tab views, so it runs after
        // binding is inflated, and menuModule is looked up before the texts and visibility that
        // read it.
        languageHelper = new LanguageHelper(activity, PunchListFragment.this.getClass());
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
        setContent();
        setAllListener();
        initAdapter();
        binding.tvBtnOpen.select();
        binding.editSearch.clearFocus();
        menuModule = activity.getModule("punchlists");
        binding.editSearch.setHintValue("Search for " + menuModule.getPlural_name());
        binding.cbMySt.setTextValue(languageHelper.getStringFromString("My") + " " + menuModule.getPlural_name());
        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));
        // The add button is hidden when the module's write id is empty.
        if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
            binding.fabNew.setVisibility(View.GONE);
        } else {
            binding.fabNew.setVisibility(View.VISIBLE);
        }
        if (menuModule.getAccess_to_all_data().equalsIgnoreCase("1")) {
            binding.cbMySt.setVisibility(View.VISIBLE);
        } else {
            binding.cbMySt.setVisibility(View.GONE);
        }
        // A cached filter whose project string does not contain the selected project id is
        // dropped; for example a cached "12,15" is kept for project "15" but removed for project
        // "7".
        if (activity.selectedProject!=null && application.hasFilterData(FILTER)){
            JSONObject data = application.getFilterData(FILTER);
            if (data.has("project")) {
                try {
                    if (!data.getString("project").contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // In the cached path the filter restarts from defaults and, with a project selected, any
        // cached filter is dropped, so getFilter fetches the server's filter; otherwise the list
        // loads directly from the server.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            if(activity.selectedProject!=null){
                removeFilter();
            }
            getFilter(false);
        } else {
            callFromDashBoard();
        }

        // Custom fields are requested only when no filter is cached.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }


    /**
     * Resets to page 0 and clears all three tab caches before loading, so the results are always
     * fresh.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    private void setContent() {
        binding.videoplayBtn.setOnClickListener(view -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        // Pull-to-refresh goes through swipeRefreshView, which chooses the cached or direct reload
        // path.
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);

        binding.cancelBtn.setOnClickListener(view -> {
            // Clearing the text fires the TextWatcher, which schedules a new search.
            binding.editSearch.setText("");
            binding.editSearch.requestFocus();
            // Posted so the keyboard opens after the focus request has been applied.
            binding.editSearch.post(() -> BaseTabFragment.showKeyboard(activity, binding.editSearch));
        });

        binding.filterBtn.setOnClickListener(view -> {

            BaseActivity.hideSoftKeyboardRunnable(activity);

            Intent filter = new Intent(activity, PunchListFilterDialogActivity.class);
            filter.putExtra("title", menuModule.getPlural_name());
            try {
                // The dialog receives the current filter as a JSON string; a missing element is
                // logged and the dialog opens without it.
                filter.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {

                e.printStackTrace();
            }
            startActivity(filter);
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count; when the last visible position reaches the item
                // count, the next page loads. For example, 25 items with 8 visible starting at 17
                // gives 8 + 17 = 25 >= 25, so a load starts if isPagination allows it.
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

    private void setAllListener() {
        binding.tvBtnOpen.setOnClickListener(this);
        binding.tvBtnClosed.setOnClickListener(this);
        binding.tvBtnAll.setOnClickListener(this);

        binding.cbMySt.setOnClickListener(view -> {
            removeSearchFocus();
            try {
                // Stores "1" or "0" as is_own_data, pushes the filter to the activity and reloads
                // from page 0.
                filterData.get(0).put("is_own_data", binding.cbMySt.isChecked() ? "1" : "0");
                activity.updateFilter(menuModule, filterData.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshView();
        });

        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A null record opens the editor for a new punch list.
                openPunchList(null, 0);
            }
        });

        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Tag 1 marks the programmatic clear done by resetFilter, so that change schedules
                // no search; the tag returns to 0 only here or in a request callback, so until
                // then text changes do not search.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(binding.editSearch);
                    searchResult();
                }

                // The cancel button shows only when the trimmed text is non-empty.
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
        binding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The IME search key only hides the keyboard; the search itself runs through the
            // debounce.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
    }

    /**
     * Kept as a field so removeCallbacks matches the exact Runnable that postDelayed queued.
     */
    Runnable serachApiCall = this::search;

    // Debounces search input: runs the search one second after the last change.
    public void searchResult() {
        // Removing the pending run first means only the last change in a burst searches; edits at
        // 0 ms and 600 ms give one search at 1600 ms.
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    private void search() {
        // Clears the list and caches, so setPageIndex sets index 0 and the search starts from the
        // first page.
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    private void openPunchList(PunchListData data, int position) {
        // The record, or null for a new one, is stored on the application for the next screen;
        // null opens the editor, anything else opens the preview.
        application.setModelType(data);
        if (data == null) {
            startActivity(new Intent(activity, EditPunchListActivity.class));
        } else {
            startActivity(new Intent(activity, PunchlistPreviewActivity.class));
        }

    }

    public void clickForEdit(PunchListData data, int pos) {
        // Tracks a view event for this module before opening the record.
        application.cleverTapEventTracking(menuModule,"View");
        openPunchList(data, pos);
    }


    public void getEmployeList() {
        String filter_data;
        try {
            // A missing is_own_data key or an empty filterData falls back to "0".
            filter_data = filterData.get(0).getString("is_own_data");
        } catch (Exception e) {

            e.printStackTrace();
            filter_data = "0";
        }

        // An inline progress bar appears while the search box has focus; otherwise the full
        // dialog.
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // Cleared before the request so scroll events cannot start a second page load while this
        // one is running. A successful response, or a tab's cached full pages, set it back to true.
        isPagination = false;
        // completed_status is rewritten from the selected tab just before sending, so a stale
        // value in the filter never reaches the server.
        handleStatuTabFilter();
        // Page size 25 here must match the 25 used in setPageIndex and in the pagination check
        // below.
        currentCall = mAPIService.get_punchlists("get_punchlists_list", application.getCompany_id(), application.getUser_id(), index, binding.editSearch.getText().toString().trim(), filterData, 25, filter_data);
        currentCall.enqueue(new Callback<PunchListResponce>() {
            @Override
            public void onResponse(@NonNull Call<PunchListResponce> call, @NonNull Response<PunchListResponce> response) {
                // Resetting the tag re-enables searches suppressed after resetFilter.
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();
                // An unsuccessful HTTP response or empty body changes no rows and leaves
                // isPagination false.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (!filterData.isEmpty()) {
                            // The filter is cached and the checkbox and bubble are synced only
                            // after a successful response.
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        // Page 0 replaces the rows; later pages are copied and extended, so
                        // recordList is never mutated in place.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            // Later pages are appended to the rows already held in recordList.
                            ArrayList<ModelType> newList = new ArrayList<>(recordList);
                            if (newList == null) {
                                newList = new ArrayList<>();
                            }
                            newList.addAll(response.body().getData());
                            recordList = newList;
                        }
                        // setData then re-reads this tab's cache, which now holds the merged list,
                        // and setPageIndex derives the next index.
                        saveListLocal();
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }

                        // Runs after setData so the page size decides pagination over
                        // setPageIndex; 25 rows allow another load, 12 do not.
                        isPagination = response.body().getData().size() >= 25;
                    } else {
                        isPagination = false;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<PunchListResponce> call, @NonNull Throwable t) {
                // A call cancelled by filter() returns here, leaving the spinners and tag to the
                // newer request.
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

    /**
     * Maps the selected tab to completed_status: open gives "1", closed "0", all "".
     */
    private void handleStatuTabFilter() {
        try {
            if (!filterData.isEmpty()) {
                filterData.get(0).remove("completed_status");
                if (binding.tvBtnOpen.isSelected()) {
                    filterData.get(0).put("completed_status", "1");
                } else if (binding.tvBtnClosed.isSelected()) {
                    filterData.get(0).put("completed_status", "0");
                } else {
                    filterData.get(0).put("completed_status", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A cached filter is used at once and setData shows the cached tab or fetches it; otherwise
     * the module's filter is fetched, and any parse failure, non-success or error falls back to
     * the default filter.
     */
    private void getFilter(boolean isSwap) {
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            setData();
        } else {
            if (binding.editSearch.hasFocus()) {
                binding.SearchProgerss.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
            }
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String responce) {
                    FilterResponse response = null;
                    try {
                        response = new Gson().fromJson(responce, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (response != null && response.getSuccess().equalsIgnoreCase("1") && response.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(response.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    // Caches are cleared after a new filter arrives, so setData finds no cached
                    // list and, with isSaveData true, fetches.
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String responce) {
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    setData();
                }
            });
        }
    }

    private void initAdapter() {
        // The adapter survives view recreation; the layout manager and RecyclerView wiring are
        // rebuilt for each new view.
        if (adapter == null) {
            adapter = new PunchListAdapter(PunchListFragment.this);
        }
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }

    private void setData()
    {
        // A cached list for the tab is shown directly; with no cache, the cached path fetches from
        // the server, while the direct path shows the rows already in recordList.
        ArrayList<ModelType> list = getCurrentTabList();

        if (list == null || list.isEmpty()) {
            if (isSaveData) {
                setPageIndex();
                getEmployeList();
            } else {
                binding.recyclerView.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            }
        } else {
            recordList = new ArrayList<>();
            recordList.addAll(list);
            binding.recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    // Pages hold 25 records; derives the next page index from the loaded count.
    private void setPageIndex() {
        // Derives the next page from the row count: 0 rows gives index 0; 10 gives 0 with paging
        // off; 25 gives 1; 50 gives 2 with paging on; 60 gives 2 with paging off because 60 % 25
        // is 10.
        if (recordList.isEmpty()) {
            index = 0;
        } else {
            if (recordList.size() < 25) {
                index = 0;
                isPagination = false;
            } else {
                isPagination = true;
                if (recordList.size() == 25) {
                    index = 1;
                } else {
                    index = recordList.size() / 25;
                    if (recordList.size() % 25 != 0) {
                        isPagination = false;
                    }
                }
            }
        }
    }

    private void removeFilter() {
        application.removeFilter(FILTER);
    }

    private void removeSaveList(String tag) {
        application.removeDataList(tag);
    }

    private void removeAllSaveData() {
        removeSaveList("punchlists_open");
        removeSaveList("punchlists_closed");
        removeSaveList("punchlists_all");
    }

    private void updateRecord() {
        // Passes recordList to the adapter and swaps between the list and the empty-state text.
        if (adapter != null)
            adapter.doRefresh(recordList);
        if (!recordList.isEmpty()) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.txtDataNotFound.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.txtDataNotFound.setVisibility(View.VISIBLE);
        }
        // Ends the pull-refresh animation and the progress dialog for both cached and loaded data.
        try {
            binding.refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void filter() {
        // A call that is not yet cancelled is cancelled here, so its response cannot replace the
        // new list.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        // After cancelling, the rows and caches are cleared, so setData fetches in the cached path
        // or shows an empty list otherwise.
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        if (binding.editSearch.hasFocus()) {
            // Posted so focus clears and the keyboard hides after the current event finishes.
            binding.editSearch.post(() -> {
                binding.editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    /**
     * Skips reading the cache and loads page 0 for the current tab.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * A cache is read only for the selected tab; no cache gives an empty list, which setData
     * treats as a miss.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        if (binding.tvBtnOpen.isSelected() && application.hasDataList(STATUS_OPEN)) {
            return application.getArrayListCache(STATUS_OPEN);
        } else if (binding.tvBtnClosed.isSelected() && application.hasDataList(STATUS_CLOSED)) {
            return application.getArrayListCache(STATUS_CLOSED);
        } else if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL)) {
            return application.getArrayListCache(STATUS_ALL);
        } else {
            return new ArrayList<>();
        }
    }

    private void saveListLocal() {
        // Only the cached path saves, so search results never overwrite a tab's cached list.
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

    //Filter
    private JSONObject getDefaultFilter(boolean is_default) {
        // With is_default and a selected project, the project is pre-filled; status "0" counts as
        // unset in updateBubble.
        JSONObject job_Filter = new JSONObject();
        try {
            if (is_default && activity.selectedProject != null) {
                job_Filter.put("project", activity.selectedProject.getId());
                job_Filter.put("project_names", activity.selectedProject.getProject_name());
            } else {
                job_Filter.put("project", "");
                job_Filter.put("project_names", "");
            }

            job_Filter.put("is_own_data", binding.cbMySt.isChecked() ? "1" : "0");
            job_Filter.put("status", "0");
            if (binding.tvBtnOpen.isSelected()) {
                job_Filter.put("completed_status", "1");
            } else if (binding.tvBtnClosed.isSelected()) {
                job_Filter.put("completed_status", "0");
            } else {
                job_Filter.put("completed_status", "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return job_Filter;
    }

    public void updateFilterDrawer(JSONObject jObj) {
        try {
            // A missing is_own_data key leaves the checkbox as is, but the bubble is still
            // updated.
            binding.cbMySt.setChecked(jObj.getString("is_own_data").equals("1"));
            // Skips the checkbox's state-change animation so the sync is not animated.
            binding.cbMySt.jumpDrawablesToCurrentState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateBubble(jObj);
    }

    public void updateBubble(JSONObject jObj) {
        try {
            // Counts active filters: a non-empty project and a status other than "0". For example
            // project "12" with status "0" shows 1; both empty or "0" hides the bubble.
            int selected = 0;
            if (jObj.has("project") && !BaseActivity.checkIdIsEmpty(jObj.getString("project"))) {
                selected++;
            }
            if (jObj.has("status")) {
                if (!jObj.getString("status").equalsIgnoreCase("0")) {
                    selected++;
                }
            }
            binding.tvBubble.setVisibility(selected > 0 ? View.VISIBLE : View.GONE);
            binding.tvBubble.setText(String.valueOf(selected));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In the cached path the cached filter is dropped and the server filter is fetched, and that
     * flow then reloads the list; otherwise the list reloads directly.
     */
    private void swipeRefreshView() {
        if (isSaveData) {
            recordList = new ArrayList<>();
            index = 0;
            application.removeFilter(FILTER);
            getFilter(true);
        } else {
            callFromDashBoard();
        }
    }


    private void setDefaultFilter() {
        // Replaces the filter with the project-aware default built from the current checkbox and
        // tab.
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
    }

    public void resetFilter() {
        setDefaultFilter();
        // Tag 1 stops the text clear from scheduling a search, and isSaveData is set here because
        // the watcher skips that update.
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        // The activity receives a default filter with the project left blank, while filterData
        // keeps the selected project.
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    @Override
    public void onClick(View view) {
        selectTab(view.getId());
    }

    private void selectTab(int id) {
        // The list stays hidden until setData or a response calls updateRecord.
        binding.recyclerView.setVisibility(View.INVISIBLE);
        switch (id) {
            case R.id.tv_btn_open:
                if (!binding.tvBtnOpen.isSelected()) {
                    binding.tvBtnOpen.select();
                    binding.tvBtnClosed.unSelect();
                    binding.tvBtnAll.unSelect();
                }
                break;
            case R.id.tv_btn_closed:
                if (!binding.tvBtnClosed.isSelected()) {
                    binding.tvBtnClosed.select();
                    binding.tvBtnOpen.unSelect();
                    binding.tvBtnAll.unSelect();
                }
                break;
            case R.id.tv_btn_all:
                if (!binding.tvBtnAll.isSelected()) {
                    binding.tvBtnAll.select();
                    binding.tvBtnOpen.unSelect();
                    binding.tvBtnClosed.unSelect();
                }
                break;
        }
        // Cached path: show the tab's cache or fetch it. Direct path: the emptied list sets index
        // 0 and the server is queried.
        recordList = new ArrayList<>();
        if (isSaveData) {
            setData();
        } else {
            setPageIndex();
            getEmployeList();
        }
    }


    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // Clearing the text schedules a debounced search through the TextWatcher.
        if (event.getType().equalsIgnoreCase("ADDEDpunchlists")) {
            binding.editSearch.setText("");
        } else if (event.getType().equalsIgnoreCase("refreshPunchLists") || event.getType().equalsIgnoreCase("deletePunchLists")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("punchlistsfilter_apply")) {
            String data = String.valueOf(event.getData());
            try {
                // Cleared before parsing, so invalid JSON leaves filterData empty; filter() still
                // runs and the request then falls back to "0" for is_own_data.
                filterData.clear();
                filterData.add(new JSONObject(data));
                activity.updateFilter(menuModule, filterData.get(0));
            } catch (Exception e) {

                e.printStackTrace();
            }
            isSaveData = true;
            filter();
        } else if (event.getType().equalsIgnoreCase("punchlistsfilter_reset")) {
            resetFilter();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is checked so a repeated onStart does not register twice; unregistering
        // happens in onDestroy, so events also arrive while the fragment is stopped.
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
