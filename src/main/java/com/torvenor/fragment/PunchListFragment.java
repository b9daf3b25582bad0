/*
 * Shows a paged list of punch list records under Open, Closed and All tabs, with a search box, a
 * filter dialog and pull-to-refresh. The active filter sits at index 0 of filterData;
 * getEmployeList sends it to the API along with the page index, the trimmed search text and a page
 * size of 25. Each response is merged into recordList, cached per tab in the application object
 * while isSaveData is true, and handed to the adapter. setData, setPageIndex and the scroll
 * listener share recordList, index and isPagination to decide between reading the cache and
 * fetching the next page. EventBus events trigger reloads, filter changes and resets.
 */
package com.torvenor.fragment;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.PunchListAdapter;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.databinding.PunchListFragmentBinding;
import com.torvenor.filters.PunchListFilterDialogActivity;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.model.PunchListData;
import com.torvenor.model.PunchListResponce;
import com.torvenor.punchlist.EditPunchListActivity;
import com.torvenor.punchlist.PunchlistPreviewActivity;
import com.torvenor.service.APIService;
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

public class PunchListFragment extends AbBaseFragment implements View.OnClickListener {

    /**
     * If the activity and module are known, the project change is passed to activity.menuClick.
     * Otherwise the cached filter is dropped and the list reloads from page 0.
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

    /**
     * Holds the "punchlists" module looked up in onViewCreated. Its name, write permission, video
     * links and tracking all come from here, and it is null until then.
     */
    Modules menuModule;
    PunchListFragmentBinding binding;
    private APIService mAPIService;
    public LanguageHelper languageHelper;
    /**
     * The code treats element 0 as the active filter object: it is sent to the API, passed to the
     * filter dialog, cached and used for the bubble count.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    /**
     * Page number sent to the API. Each page is 25 rows; 0 means a fresh load.
     */
    int index = 0;

    LinearLayoutManager mLayoutManager;
    int visibleItemCount, pastVisiblesItems, totalItemCount;
    /**
     * Cache key for the active filter. The three status keys below cache one accumulated list per
     * tab.
     */
    public static final String FILTER = "punchlists_Filter";
    private static final String STATUS_OPEN = "punchlists_open";
    private static final String STATUS_CLOSED = "punchlists_closed";
    private static final String STATUS_ALL = "punchlists_all";

    MainActivity activity;
    View view;
    PunchListAdapter adapter;
    /**
     * Main-thread handler that debounces the search request posted by searchResult.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());

    Runnable serachApiCall = this::search;
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * isPagination is cleared when a request starts, so scrolling cannot send duplicates, and is
     * set again only by a full 25-row page. isSaveData is true while the search box is empty and
     * decides whether lists and the filter are cached and read back.
     */
    private boolean isPagination = true, isSaveData = true;

    /**
     * Runs after the search text settles. The list and the tab caches are cleared, so setPageIndex
     * sees an empty list and sets index 0 before the fetch.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    @Override
    public void onAttach(Context context) {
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
        mAPIService = ConstantData.getAPIService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = PunchListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs activity from onAttach. The default filter is built before the views are wired.
        languageHelper = new LanguageHelper(activity, getClass());
        filterData = new ArrayList<>();
        this.filterData.add(getDefaultFilter(true));
        setContent();
        setAllListener();
        initAdapter();

        binding.tvBtnOpen.select();

        binding.editSearch.clearFocus();
        // Must be set before the lines below read the module name and permission.
        menuModule = activity.getModule("punchlists");

        binding.editSearch.setHintValue("Search for " + menuModule.getModule_name());

        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));

        // The new-item button shows only when the module's can_write value is not empty by
        // checkIdIsEmpty.
        if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
            binding.fabNew.setVisibility(View.GONE);
        } else {
            binding.fabNew.setVisibility(View.VISIBLE);
        }


        // A cached filter is dropped when its project string does not contain the selected project
        // id. For example, cached "12,15" with project "15" keeps the cache.
        if (activity.selectedProject != null) {
            if (application.hasFilterData(FILTER)) {
                JSONObject filterData = application.getFilterData(FILTER);
                if (filterData.has("project")) {
                    try {
                        String project = filterData.getString("project");
                        if (!project.contains(activity.selectedProject.getId()))
                            removeFilter();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Rebuilt after the Open tab is selected, so completed_status reflects it. isSaveData
        // survives view recreation, so when search text was active the filter is left alone and
        // only the list reloads.
        if (isSaveData) {
            filterData = new ArrayList<>();
            this.filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else {
            callFromDashBoard();
        }

        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    /**
     * Reloads from page 0 with the current filter and without refetching it. The tab caches are
     * cleared first so nothing stale is read back.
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
        // Pull-to-refresh is handled by swipeRefreshView.
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);

        binding.cancelBtn.setOnClickListener(view -> {
            // Clearing the text fires onTextChanged, which schedules a search. The keyboard is
            // shown in a post so it opens after focus is applied.
            binding.editSearch.setText("");
            binding.editSearch.requestFocus();
            binding.editSearch.post(() -> BaseTabFragment.showKeyboard(activity, binding.editSearch));
        });

        binding.filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule, "Filter Clicked");
            Intent intent = new Intent(activity, PunchListFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getModule_name());
            // get(0) throws on an empty list. The catch lets the dialog open without a filter
            // extra.
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Acts only on downward scrolls. Once the last loaded row is visible, the next
                // page is requested. For example, 7 visible rows starting at position 18 of 25
                // gives 25 >= 25 and fetches.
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
        binding.tvBtnOpen.setOnClickListener(this::onClick);
        binding.tvBtnClosed.setOnClickListener(this::onClick);
        binding.tvBtnAll.setOnClickListener(this::onClick);

        // A null record opens the create screen.
        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openPunchList(null, 0);
            }
        });

        binding.editSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Tag 1 marks a programmatic reset that must not trigger a search
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(binding.editSearch);
                    searchResult();
                }

                // The clear button follows the trimmed text: visible when there is text, invisible
                // when blank.
                String searchText = binding.editSearch.getText().toString().trim();
                if (!searchText.equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelBtn.setVisibility(View.INVISIBLE);
                }

            }
        });
        binding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search key only hides the keyboard, because the debounced text watcher already
            // runs the search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
    }

    /**
     * Each call drops the pending runnable and reposts it one second later. Only the last change
     * in a one-second burst reaches the API.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    private void openPunchList(PunchListData data, int position) {
        // The record is stored in the application object before the next screen starts. Null opens
        // the editor; a record opens the preview.
        application.setModelType(data);
        if (data == null)
            startActivity(new Intent(activity, EditPunchListActivity.class));
        else
            startActivity(new Intent(activity, PunchlistPreviewActivity.class));
    }

    public void clickForEdit(PunchListData data, int position) {
        // Logs a "View" tracking event before opening the record.
        application.cleverTapEventTracking(menuModule, "View");
        openPunchList(data, position);
    }

    /**
     * The latest list request, kept so filter() can cancel it.
     */
    private Call<PunchListResponce> currentCall;

    public void getEmployeList() {

        // Shows the inline spinner while the search box is focused and the progress dialog
        // otherwise.
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        isPagination = false;

        // The status tab is written into the filter object before it is sent.
        handleStatuTabFilter();

        currentCall = mAPIService.get_punchlists("get_punchlists_list", application.getCompany_id(), application.getUser_id(), index, binding.editSearch.getText().toString().trim(), filterData, 25);

        currentCall.enqueue(new Callback<PunchListResponce>() {
            @Override
            public void onResponse(Call<PunchListResponce> call, Response<PunchListResponce> response) {
                // Clears a tag of 1 set by resetFilter, so later typing searches again.
                binding.editSearch.setTag(0);

                stopprogressdialog();
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // On success the filter is cached (only while isSaveData) and the
                            // bubble count is refreshed.
                            if (!filterData.isEmpty()) {
                                saveFilterLocal();
                                updateFilterDrawer(filterData.get(0));
                            }
                            // Page 0 replaces the list. Later pages are appended to the rows
                            // already held in recordList.
                            if (index == 0) {

                                recordList = new ArrayList<>();
                                recordList.addAll(response.body().getData());
                            } else {

                                // Appends the new page to a copy of the rows already loaded.
                                ArrayList<ModelType> list = new ArrayList<>(recordList);
                                if (list == null)
                                    list = new ArrayList<>();

                                list.addAll(response.body().getData());
                                recordList = list;
                            }

                            // Caches the whole accumulated list under the selected tab's key.
                            saveListLocal();

                            if (recordList.isEmpty()) {

                                // With isSaveData false nothing was cached, so setData takes the
                                // branch that shows recordList as it stands.
                                updateRecord();
                            } else {

                                setData();
                            }

                            // Runs after setData, so it overrides any value setPageIndex set. A
                            // page of 25 allows another request; 12 rows stop paging.
                            isPagination = response.body().getData().size() >= 25;
                        } else {
                            isPagination = false;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PunchListResponce> call, Throwable t) {
                // A call cancelled by filter() returns here, so it does not hide progress or show
                // an error for the newer load.
                if (call.isCanceled()) {
                    return;
                }
                binding.editSearch.setTag(0);
                binding.refreshEmployee.refreshComplete();
                binding.SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                // Scrolling requests no more pages until a later response brings a full page.
                isPagination = false;
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    /**
     * Rewrites completed_status in filter object 0 from the selected tab: Open "1", Closed "0",
     * All "". The mutated object is the one later cached. This matches getDefaultFilter.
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
     * Uses the cached filter when there is one and lets setData show the cached tab list or fetch.
     * Otherwise the module's filters are requested from the server.
     */
    private void getFilter(boolean isCall) {
        if (application.hasFilterData(FILTER)) {
            this.filterData = new ArrayList<>();
            this.filterData.add(application.getFilterData(FILTER));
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
                public void onSuccess(String response) {

                    FilterResponse responseModel = null;
                    try {
                        Gson gson = new Gson();
                        responseModel = gson.fromJson(response, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A default filter replaces a Gson parse failure, a success value other than
                    // "1", or null data.
                    if (responseModel != null) {
                        if (responseModel.getSuccess().equalsIgnoreCase("1")) {
                            if (responseModel.getData() != null) {
                                filterData = new ArrayList<>();
                                filterData.add(responseModel.getData().getFilter(activity));
                            } else {
                                filterData = new ArrayList<>();
                                filterData.add(getDefaultFilter(true));
                            }
                        } else {
                            filterData = new ArrayList<>();
                            filterData.add(getDefaultFilter(true));
                        }
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));

                    // Both callers run only while isSaveData is true, so after the caches are
                    // cleared setData finds no cache and fetches.
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String message) {

                    // A request error also falls back to the default filter and a fresh fetch.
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
        // The adapter survives view recreation. A new layout manager is needed because each view
        // has its own RecyclerView.
        if (adapter == null) {
            adapter = new PunchListAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the cached list for the selected tab. With no cache, it fetches while caching is on,
     * or shows recordList as it is when caching is off. Either way the page index is then derived
     * from recordList.
     */
    private void setData() {

        ArrayList<ModelType> records = getCurrentTabList();

        if (records == null || records.isEmpty()) {

            if (isSaveData) {
                setPageIndex();
                getEmployeList();
            } else {
                binding.recyclerView.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            }
            return;
        }

        recordList = new ArrayList<>();
        recordList.addAll(records);
        binding.recyclerView.scrollTo(0, 0);
        updateRecord();
        setPageIndex();

    }

    /**
     * Derives the next page from the rows held. Empty gives 0. 12 rows give 0 and stop paging. 25
     * rows give 1. 60 rows give 60 / 25 = 2.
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

    private void removeSaveList(String key) {
        application.removeDataList(key);
    }

    /**
     * Clearing all three tab caches makes the next setData fetch instead of reusing old rows.
     */
    private void removeAllSaveData() {
        removeSaveList(STATUS_OPEN);
        removeSaveList(STATUS_CLOSED);
        removeSaveList(STATUS_ALL);
    }

    /**
     * Pushes recordList to the adapter, switches between the list and the no-data message, then
     * ends the refresh and progress indicators.
     */
    private void updateRecord() {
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
     * After cancelling, the list and caches are cleared, so setData reloads under the current
     * filter when caching is on.
     */
    public void filter() {

        // A call that is not yet cancelled is cancelled here, so its response cannot replace the
        // new list.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }

        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        if (binding.editSearch.hasFocus()) {
            // Posted, so focus is cleared and the keyboard hidden after the current event
            // finishes.
            binding.editSearch.post(() -> {
                binding.editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    /**
     * Reloads from page 0, keeping the current filter.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Returns the selected tab's cached list, or a new empty list when that tab has none.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        if (binding.tvBtnOpen.isSelected() && application.hasDataList(STATUS_OPEN)) {
            return application.getArrayListCache(STATUS_OPEN);
        } else if (binding.tvBtnClosed.isSelected() && application.hasDataList(STATUS_CLOSED)) {
            return application.getArrayListCache(STATUS_CLOSED);
        } else if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL)) {
            return application.getArrayListCache(STATUS_ALL);
        }
        return new ArrayList<>();
    }

    private void saveListLocal() {
        // Lists are cached only while the search box is empty, each tab under its own key.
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

    /**
     * With project true and a selected project, its id and name are filled in; otherwise both are
     * blank. status "0" and the tab's completed_status complete the default.
     */
    private JSONObject getDefaultFilter(boolean project) {
        JSONObject jsonObject = new JSONObject();

        try {
            if (project && activity.selectedProject != null) {
                jsonObject.put("project", activity.selectedProject.getId());
                jsonObject.put("project_names", activity.selectedProject.getProject_name());
            } else {
                jsonObject.put("project", "");
                jsonObject.put("project_names", "");
            }
            jsonObject.put("status", "0");

            if (binding.tvBtnOpen.isSelected()) {
                jsonObject.put("completed_status", "1");
            } else if (binding.tvBtnClosed.isSelected()) {
                jsonObject.put("completed_status", "0");
            } else {
                jsonObject.put("completed_status", "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void updateFilterDrawer(JSONObject filterObject) {
        updateBubble(filterObject);
    }

    /**
     * Counts fields that differ from the default: a non-empty project and a status other than "0".
     * For example, project "15" with status "2" shows 2, and 0 hides the bubble. completed_status
     * is not counted.
     */
    public void updateBubble(JSONObject filterObject) {
        try {
            int bubbleCount = 0;
            if (filterObject.has("project") && !BaseActivity.checkIdIsEmpty(filterObject.getString("project"))) {
                bubbleCount++;
            }

            if (filterObject.has("status") && !filterObject.getString("status").equalsIgnoreCase("0")) {
                bubbleCount++;
            }
            binding.tvBubble.setVisibility(bubbleCount > 0 ? View.VISIBLE : View.GONE);
            binding.tvBubble.setText(String.valueOf(bubbleCount));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * While caching, the cached filter is dropped and refetched from the server before reloading.
     * With search text, only the list reloads.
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
        filterData = new ArrayList<>();
        this.filterData.add(getDefaultFilter(true));
    }

    /**
     * The tag is set to 1 before the text is cleared, so the text watcher skips its search;
     * filter() then runs the single reload. isSaveData is forced true because the box is now
     * empty. The activity gets a default filter without a project.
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

    @Override
    public void onClick(View view) {
        int id = view.getId();
        selectTab(id);

    }

    private void selectTab(int id) {
        // Hidden until updateRecord makes it visible again. Tapping the selected tab leaves the
        // selection unchanged but still reloads.
        binding.recyclerView.setVisibility(View.INVISIBLE);

        if ((id == R.id.tv_btn_open && !binding.tvBtnOpen.isSelected())) {
            binding.tvBtnOpen.select();
            binding.tvBtnClosed.unSelect();
            binding.tvBtnAll.unSelect();
        } else if ((id == R.id.tv_btn_closed && !binding.tvBtnClosed.isSelected())) {
            binding.tvBtnClosed.select();
            binding.tvBtnOpen.unSelect();
            binding.tvBtnAll.unSelect();
        } else if ((id == R.id.tv_btn_all && !binding.tvBtnAll.isSelected())) {
            binding.tvBtnAll.select();
            binding.tvBtnOpen.unSelect();
            binding.tvBtnClosed.unSelect();
        }
        recordList = new ArrayList<>();
        // While caching, setData shows the tab's cache or fetches it. Otherwise the empty list
        // gives setPageIndex index 0 and the search results are refetched.
        if (isSaveData) {


            setData();
        } else {
            setPageIndex();
            getEmployeList();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Guarded so repeated onStart calls do not register twice. Unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("refreshPunchLists") || event.getType().equalsIgnoreCase("deletePunchLists")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("punchlistsfilter_apply")) {
            String data = String.valueOf(event.getData());
            try {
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
}
