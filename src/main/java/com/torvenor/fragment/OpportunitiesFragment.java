/*
 * Shows a searchable, filterable list of opportunities that is loaded from the server 25 rows per
 * page. The screen runs in one of two modes. In cached mode (isSaveData true), the filter and the
 * loaded rows are written to the application cache and read back. In uncached mode, used for
 * dashboard arguments and typed searches, rows are only held in recordList. Filter changes arrive
 * as EventBus events and go through filter(), which cancels any in-flight request and starts again
 * from page 0. setPageIndex derives the next page number from how many rows are held, so every
 * load runs through it before the next scroll fetch.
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
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.databinding.OpportunitiesFragmentBinding;
import com.torvenor.filters.OppoFilterDialogActivity;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectResponce;
import com.torvenor.opportunity.EditOpportunityActivity;
import com.torvenor.opportunity.OpportunitiesAdapter;
import com.torvenor.opportunity.OpportunityPreviewActivity;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpportunitiesFragment extends AbBaseFragment {
    /**
     * Keys under which the row list, the active filter and the module statuses are stored in the
     * application cache.
     */
    public static final String LIST = "opportunities_List";
    public static final String FILTER = "opportunities_Filter";
    public static final String MODULE_STATUS = "opportunities_ModuleStatus";
    OpportunitiesFragmentBinding binding;
    View view;
    MainActivity activity;
    /**
     * True for cached mode. It is cleared by dashboard arguments and by typing in the search box,
     * and set again when a filter is applied or reset.
     */
    public boolean isSaveData = true;
    public Modules menuModule;
    public LanguageHelper languageHelper;
    LinearLayoutManager mLayoutManager;
    private APIService mAPIService;
    private Call<ProjectResponce> currentCall;
    int pastVisiblesItems;
    int visibleItemCount;
    int totalItemCount;
    OpportunitiesAdapter adapter;
    /**
     * Holds at most the active filter as element 0. The whole list is sent as the filter parameter
     * of the list request.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    /**
     * Zero-based page number of the next request. It is recomputed by setPageIndex rather than
     * incremented.
     */
    public int index = 0;
    /**
     * Debounces search: each keystroke reposts serachApiCall on the main thread and removes the
     * earlier post.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    Runnable serachApiCall = () -> search();
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Gates scroll-triggered loading. It is set false while a request is in flight and re-enabled
     * only when a full page comes back.
     */
    private boolean isPagination = true;

    /**
     * Starts a fresh search. With recordList emptied, setPageIndex sets index to 0, so the request
     * fetches the first page.
     */
    private void search() {
        this.recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Falls back to the static activity reference when the host context is not a MainActivity,
        // so later calls on activity have a target.
        if (context instanceof MainActivity) {
            this.activity = (MainActivity) context;
        } else {
            this.activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService();
        // A "status_key" argument switches to uncached mode and narrows the default filter. Only
        // customer, project_type and their name keys are copied over the defaults, and any other
        // keys in the argument are ignored.
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            String stringData = getArguments().getString("status_key");
            try {
                JSONObject filter = getDefaultFilter();
                if (stringData != null) {
                    JSONObject jsonObject = new JSONObject(stringData);

                    if (jsonObject.has("customer"))
                        filter.put("customer", jsonObject.get("customer"));
                    if (jsonObject.has("project_type"))
                        filter.put("project_type", jsonObject.get("project_type"));
                    if (jsonObject.has("customer_names"))
                        filter.put("customer_names", jsonObject.get("customer_names"));
                    if (jsonObject.has("project_type_names"))
                        filter.put("project_type_names", jsonObject.get("project_type_names"));
                }
                filterData = new ArrayList<>();
                filterData.add(filter);
            } catch (Exception e) {
                e.printStackTrace();
                filterData = new ArrayList<>();
                filterData.add(getDefaultFilter());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OpportunitiesFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: menuModule must be looked up before any listener uses it. getFilter
        // and callFromDashBoard both read it when they build a request.
        languageHelper = new LanguageHelper(requireActivity(), getClass());
        setContent();
        initAdapter();
        binding.editSearch.clearFocus();
        menuModule = activity.getModule("opportunities");
        binding.editSearch.setHintValue("Search for " + menuModule.getModule_name());
        // The new-opportunity button is shown only when the module's write permission id is not
        // empty.
        if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
            binding.fabNew.setVisibility(View.GONE);
        } else {
            binding.fabNew.setVisibility(View.VISIBLE);
        }
        // Cached mode starts with the default filter and lets getFilter replace it from cache or
        // from the server. Uncached mode keeps the filter built in onCreate and loads page 0
        // directly.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter());
            getFilter();
        } else {
            callFromDashBoard();
        }
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    /**
     * Example: typing "a" then "b" within a second removes the first pending run, so a single
     * search fires one second after "b".
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    public void clickForEdit(ProjectData dmList, int postiton) {
        // isBaseOpen blocks a second tap from opening a second preview before the first one is
        // handled. The selected row is passed through the application rather than the intent.
        if (isBaseOpen)
            return;
        isBaseOpen = true;
        application.cleverTapEventTracking(menuModule, "View");
        try {
            application.setModelType(dmList);
            startActivityForResult(new Intent(activity, OpportunityPreviewActivity.class), 71);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getEmployeList() {
        // Shows the small inline spinner while the search box has focus, and the blocking progress
        // dialog otherwise.
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // Cleared before the request so scroll events during the call cannot start a duplicate
        // fetch of the same page.
        isPagination = false;

        currentCall = mAPIService.get_opportunity_filter("get_projects", application.getCompany_id(), application.getUser_id(), index,
                25, binding.editSearch.getText().toString(), "opportunity", filterData, "1");
        currentCall.enqueue(new Callback<ProjectResponce>() {
            @Override
            public void onResponse(Call<ProjectResponce> call, Response<ProjectResponce> response) {
                // Resets the search tag to 0 so that text changes trigger searches again after a
                // reset has suppressed them.
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.refreshEmployee.refreshComplete();
                binding.SearchProgerss.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // A successful response also refreshes shared settings: status
                            // colours, the custom-id flag stored under this module's key, and the
                            // company date format.
                            application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());
                            CustomIdModel customIdModel = new CustomIdModel(response.body().getIs_custom_opportunity_id(), "");
                            application.getCustomIdMap().put(menuModule.getModule_key(), customIdModel);
                            application.setDateFormat(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                            if (!filterData.isEmpty()) {
                                saveFilterLocal();
                                updateFilterDrawer(filterData.get(0));
                            }

                            // Page 0 replaces the list; later pages are appended to the cached
                            // list in cached mode, or to the held list otherwise, so that list
                            // must already hold the earlier pages in order.
                            if (index == 0) {
                                recordList = new ArrayList<>();
                                recordList.addAll(response.body().getData());
                            } else {
                                ArrayList<ModelType> records = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                                if (records == null) records = new ArrayList<>();
                                records.addAll(response.body().getData());
                                recordList = records;
                            }
                            // Writes the merged list only in cached mode. setData below then reads
                            // it back in that mode, and in either mode it calls setPageIndex,
                            // which moves index to the next page.
                            saveListLocal();
                            if (recordList.isEmpty()) {
                                updateRecord();
                            } else {
                                setData();
                            }

                            // Example: 25 rows returned keeps paging on, while 12 rows means the
                            // last page was reached and scrolling stops fetching.
                            isPagination = response.body().getData().size() >= 25;
                        } else {
                            isPagination = false;
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<ProjectResponce> call, Throwable error) {
                binding.editSearch.setTag(0);
                binding.refreshEmployee.refreshComplete();
                binding.SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                // Requests cancelled by filter() end here without an error toast and without
                // touching isPagination again.
                if (call.isCanceled()) return;
                isPagination = false;
                ContractorApplication.showErrorToast(getActivity(), error);
            }
        });
    }

    private void setContent() {
        binding.videoplayBtn.setOnClickListener(v -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(v.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        // Pull-to-refresh is routed to swipeRefreshView, which reloads the filter in cached mode
        // or page 0 in uncached mode.
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        binding.cancelBtn.setOnClickListener(v -> {
            // Clearing the text fires the text watcher and so a debounced search. Focus and
            // keyboard are requested in a post so they apply after the text change settles.
            binding.editSearch.setText("");
            binding.editSearch.post(() -> {
                binding.editSearch.requestFocus();
                showKeyboard(binding.editSearch);
            });
        });
        binding.filterBtn.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule, "Filter Clicked");
            Intent intent = new Intent(activity, OppoFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getModule_name());
            try {
                // If filterData is empty, get(0) throws and is caught, so the filter screen opens
                // without a current filter extra.
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    removeSearchFocus();
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    // Example: 5 visible rows starting at position 20 of 25 gives 25 >= 25, so the
                    // next page loads if paging is still enabled.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && isPagination) {
                        getEmployeList();
                    }
                }
            }
        });
        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openNew();
            }
        });
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A tag of 1 marks a programmatic text change from resetFilter. That change
                // neither starts a search nor leaves cached mode. The tag stays 1 until a list
                // response or failure sets it back to 0.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    isSaveData = false;
                    searchResult();
                }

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
        binding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard search key only hides the keyboard. The search itself is already driven
            // by the debounced watcher.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
    }

    private void openNew() {
        if (!isAdded()) {
            return;
        }
        Intent intent;
        // A null model type tells the edit screen to create a new opportunity rather than edit
        // one.
        application.setModelType(null);
        intent = new Intent(activity, EditOpportunityActivity.class);
        startActivity(intent);
    }

    /**
     * Reloads from page 0 with the current filter and search text, after dropping the cached rows.
     */
    public void refreshView() {
        this.recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    private void getFilter() {
        // A cached filter is reused and its rows are shown through setData. That may fetch page 0
        // when no rows are cached in cached mode.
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
            // Without a cached filter, the saved module filter is requested. An unsuccessful,
            // unparseable or failed reply falls back to the default filter. Both paths clear the
            // saved rows, so setData loads page 0.
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String result) {
                    FilterResponse filterResponse = null;
                    try {
                        filterResponse = new Gson().fromJson(result, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (filterResponse != null && filterResponse.getSuccess().equalsIgnoreCase("1") && filterResponse.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(filterResponse.getData().getFilter());
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter());
                    }
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String error) {
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter());
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    setData();
                }
            });
        }
    }

    private void initAdapter() {
        // The adapter survives view recreation because it is created once. The layout manager is
        // rebuilt because it is tied to the new RecyclerView.
        if (adapter == null) {
            adapter = new OpportunitiesAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * If no rows are cached, uncached mode shows recordList as held, while cached mode fetches.
     * Cached rows are copied into recordList and shown instead. Every branch recomputes index from
     * recordList.
     */
    private void setData() {
        ArrayList<ModelType> records = getCurrentTabList();
        if (records == null || records.isEmpty()) {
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
            recordList.addAll(records);
            binding.recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    /**
     * Maps held rows to the next page number. Example: 0 rows gives 0, 12 rows gives 0 and stops
     * paging, 25 rows gives 1, and 60 rows gives 60 / 25 = 2 by integer division.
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

    private void removeSaveList() {
        application.removeDataList(LIST);
    }

    private void removeAllSaveData() {
        removeSaveList();
    }

    private void updateRecord() {
        // Reloads the cached status list before the adapter redraws, so getStatusColor sees
        // statuses from the latest response.
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
        if (adapter != null) {
            adapter.doRefresh(recordList);
        }
        // Switches between the list and the no-data message depending on whether any rows are
        // held.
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
     * Builds the unfiltered state: every criterion is empty and status is "0". updateBubble counts
     * neither, so the default filter shows no badge. The split key still produces "score_names".
     */
    public JSONObject getDefaultFilter() {
        JSONObject filterObject = new JSONObject();
        try {
            filterObject.put("project_type", "");
            filterObject.put("status", "0");
            filterObject.put("customer", "");
            filterObject.put("stage", "");
            filterObject.put("score", "");
            filterObject.put("assigned_to", "");
            filterObject.put("referral_source", "");
            filterObject.put("referral_source_names", "");
            filterObject.put("project_type_names", "");
            filterObject.put("stage_names", "");
            filterObject.put("score_" +
                    "names", "");
            filterObject.put("customer_names", "");
            filterObject.put("assigned_to_names", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filterObject;
    }

    private ArrayList<ModelType> getCurrentTabList() {
        return application.getArrayListCache(LIST);
    }

    public void updateFilterDrawer(JSONObject filterObject) {
        updateBubble(filterObject);
    }

    /**
     * Counts active criteria for the filter badge. A criterion counts when its key is present and
     * not empty. assigned_to is counted when it is not an empty id, and status is counted when it
     * is not "0". Example: stage "3" plus status "2" shows 2. Any JSON error leaves the badge as
     * it was.
     */
    public void updateBubble(JSONObject jsonObject) {
        try {
            int count = 0;
            if (jsonObject.has("project_type") && !jsonObject.getString("project_type").isEmpty()) {
                count = count + 1;
            }
            if (jsonObject.has("stage") && !jsonObject.getString("stage").isEmpty()) {
                count = count + 1;
            }
            if (jsonObject.has("score") && !jsonObject.getString("score").isEmpty()) {
                count = count + 1;
            }
            if (jsonObject.has("customer") && !jsonObject.getString("customer").isEmpty()) {
                count = count + 1;
            }
            if (jsonObject.has("referral_source") && !jsonObject.getString("referral_source").isEmpty()) {
                count = count + 1;
            }
            if (jsonObject.has("assigned_to") && !BaseActivity.checkIdIsEmpty(jsonObject.getString("assigned_to"))) {
                count = count + 1;
            }
            if (jsonObject.has("status") && !jsonObject.getString("status").equalsIgnoreCase("0")) {
                count = count + 1;
            }
            binding.tvBubble.setVisibility((count > 0) ? View.VISIBLE : View.GONE);
            binding.tvBubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void swipeRefreshView() {
        // In cached mode the cached filter is removed first, so getFilter loads it again rather
        // than reusing it, and then the rows reload.
        if (isSaveData) {
            recordList = new ArrayList<>();
            index = 0;
            application.removeFilter(FILTER);
            getFilter();
        } else {
            callFromDashBoard();
        }
    }

    public void filter() {
        // Cancelling stops a response for the old filter from being merged into the list for the
        // new one.
        if (currentCall != null) {
            if (!currentCall.isCanceled()) {
                currentCall.cancel();
            }
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        if (binding.editSearch.hasFocus()) {
            // Clearing focus and hiding the keyboard are posted so they run after the current
            // scroll or click event.
            binding.editSearch.post(() -> {
                binding.editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    private void saveListLocal() {
        // Only cached mode writes rows or the filter to the application cache. Uncached results
        // never replace what cached mode stored.
        if (isSaveData) {
            application.saveArrayListCache(LIST, recordList);
        }
    }

    private void saveFilterLocal() {
        if (isSaveData && !filterData.isEmpty()) {
            application.saveFilterCache(FILTER, filterData.get(0));
        }
    }

    public void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter());
    }

    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Order matters here. The tag is set to 1 before the text is cleared so the watcher does not
     * start a search or switch to uncached mode. filter() then reloads with the default filter,
     * and the activity is told about the reset.
     */
    public void resetFilter() {
        setDefaultFilter();
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter());
    }

    /**
     * Returns the colour of the first status whose key or item id matches id, ignoring case. The
     * grey fallback is used when nothing matches, including before any statuses are loaded.
     */
    public String getStatusColor(String id) {
        for (int i = 0; i < moduleStatusArrayList.size(); i++) {
            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(id) || moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(id)) {
                return moduleStatusArrayList.get(i).getStatus_color();
            }
        }
        return "#e2e4e6";
    }

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("refreshOpportunities")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("opportunitiesfilter_apply")) {
            String data = String.valueOf(event.getData());
            try {
                // If the event data does not parse, filterData stays empty. The reload below then
                // runs without a filter object and without saving one.
                filterData.clear();
                filterData.add(new JSONObject(data));
                activity.updateFilter(menuModule, filterData.get(0));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Applying a filter always returns to cached mode, even after a dashboard or
            // typed-search view.
            isSaveData = true;
            filter();
        } else if (event.getType().equalsIgnoreCase("opportunitiesfilter_reset")) {
            resetFilter();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, so registration is checked first. Unregistering happens only
        // in onDestroy, so events are still received while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Changing the global project has no effect on this list.
     */
    @Override
    void onGlobalProjectChanged() {

    }
}
