/*
 * Shows sub-contract records in a paged, searchable list with three status tabs (open, paid, all),
 * loaded 25 rows at a time through the get_sub_contracts call. One JSON filter object in
 * filterData[0] goes with every request, and its sc_status is rewritten from the selected tab just
 * before each call. When isSaveData is true, the filter and each tab's loaded rows are stored in
 * the application cache under FILTER and the STATUS_* keys, so switching tabs can reuse pages.
 * When it is false (after a status_key argument or user typing), lists are refetched. EventBus
 * events apply or reset the filter or force reloads, search typing is debounced by one second, and
 * scrolling to the end loads the next page while isPagination allows it.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.SubContracteFragmentBinding;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.SubContracteFragmentData;
import com.torvenor.model.SubContractsFragmentResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.filters.SCFilterDialogActivity;
import com.torvenor.ui.activity.subconractor.EditSubContractActivity;
import com.torvenor.ui.activity.subconractor.SubContractsPreviewActivity;
import com.torvenor.ui.adapter.SubContractsAdepter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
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
 * Acts as the click listener for the three status tab buttons; every click goes through selectTab.
 */
public class SubContractsFragment extends AbBaseFragment implements View.OnClickListener {


    SubContracteFragmentBinding binding;
    private APIService mAPIService;
    /**
     * Starts empty and is only ever replaced by a one-element list, so code reads index 0; a
     * get(0) on the empty list throws and is caught where used.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    SubContractsAdepter adapter;
    /**
     * Zero-based page number sent with each request at 25 rows per page, recomputed by
     * setPageIndex from the number of rows already held.
     */
    int index = 0;
    /**
     * Posts to the main looper so the debounced search runs on the UI thread, where it touches
     * views.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * Latest list request, kept so filter() and onDestroy can cancel it; canceled calls return
     * early in onFailure.
     */
    private Call<SubContractsFragmentResponce> currentCall;
    LinearLayoutManager mLayoutManager;
    MainActivity activity;

    public static final String FILTER = "sub_contracts_Filter";
    public static final String MODULE_STATUS = "sub_contracts_ModuleStatus";
    private static final String STATUS_OPEN = "sub_contracts_open";
    private static final String STATUS_PAID = "sub_contracts_paid";
    private static final String STATUS_ALL = "sub_contracts_all";

    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    private ArrayList<ModelType> recordList = new ArrayList<>();

    /**
     * Gates scroll-triggered loading; cleared while a request runs, on a short page, on failure
     * and on a non-"1" success flag.
     */
    private boolean isPagination = true;
    /**
     * True means caching mode: loaded rows and the filter are written to the application cache and
     * tab switches read from it.
     */
    private boolean isSaveData = true;
    Modules menuModule;
    int visibleItemCount, totalItemCount, pastVisiblesItems;

    /**
     * With a module and activity known, clears the project from the filter, pushes it to the
     * server and then has the activity reopen this module via menuClick; otherwise it drops the
     * cached filter and reloads page 0.
     */
    @Override
    void onGlobalProjectChanged() {
        if (activity != null && menuModule != null) {
            try {
                filterData.get(0).put("project", "");
                filterData.get(0).put("project_names", "");
                CommonApisCalls.updateModuleFilters(activity, menuModule, filterData.get(0),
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
     * Falls back to MainActivity.finalContex when the host is another context, because later code
     * calls getModule, selectedProject and updateFilter on a MainActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    /**
     * A status_key argument switches to non-caching mode and builds the filter from defaults plus
     * any directory and directory_names found in that JSON string.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService(getActivity());

        isSaveData = true;
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            String status_key = getArguments().getString("status_key");
            try {
                // binding is still null here, so getDefaultFilter's tab check throws inside its
                // own catch and the object lacks sc_status; handleStatuTabFilter adds it before
                // each request.
                JSONObject jsonObject = getDefaultFilter(true);
                if (status_key != null) {
                    JSONObject jsonObject1 = new JSONObject(status_key);
                    if (jsonObject1.has("directory")) {
                        jsonObject.put("directory", jsonObject1.get("directory"));
                    }
                    if (jsonObject1.has("directory_names")) {
                        jsonObject.put("directory_names", jsonObject1.get("directory_names"));
                    }

                }
                filterData = new ArrayList<>();
                filterData.add(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
                filterData = new ArrayList<>();
                filterData.add(getDefaultFilter(true));
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = SubContracteFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Listeners and the adapter are set before the Open tab is selected, and menuModule is looked
     * up before any request, since response handlers and the filter button read it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setContent();
        setAllListener();
        initAdapter();
        binding.editSearch.clearFocus();
        // Open is the starting tab, so the first request asks for sc_status "unpaid".
        binding.tvBtnOpen.select();
        menuModule = activity.getModule("sub_contracts");
        binding.editSearch.setHintValue("Search for " + menuModule.getPlural_name());
        if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
            binding.fabNew.setVisibility(View.GONE);
        } else {
            binding.fabNew.setVisibility(View.VISIBLE);
        }

        // A cached filter whose project string does not contain the selected project's id is
        // dropped; contains is a substring test, not an exact match.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject filterJSON = application.getFilterData(FILTER);
            if (filterJSON.has("project")) {
                try {
                    if (!filterJSON.getString("project").contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // In caching mode a selected project always drops the cached filter, so getFilter then
        // fetches the module filter from the server instead of reusing a stale one.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            if (activity.selectedProject != null) {
                removeFilter();
            }
            getFilter(false);
        } else {
            // Non-caching mode skips the saved filter and loads page 0 with the filter built in
            // onCreate.
            callFromDashBoard();
        }
        // In caching mode with a selected project the cached filter was just removed, so this call
        // runs in that case.
        if (!application.hasFilterData(SubContractsFragment.FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    private void setContent() {
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        // Mode 2 and the disabled top bar are settings of the custom refresh view; pulling runs
        // swipeRefreshView.
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        binding.videoplayBtn.setOnClickListener(v -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(v.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());

        });
        binding.cancelBtn.setOnClickListener(view -> {
            binding.editSearch.setText("");
            // Clearing the text fires the TextWatcher, which schedules a new search; focus and
            // keyboard come back on the next frame via post.
            binding.editSearch.post(() -> {
                binding.editSearch.requestFocus();
                showKeyboard(binding.editSearch);
            });
        });
        binding.filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent Filter = new Intent(activity, SCFilterDialogActivity.class);
            Filter.putExtra("title", menuModule.getPlural_name());
            try {
                // The filter screen gets the current filter as a JSON string; a get on an empty
                // filterData is caught and the screen opens without it.
                Filter.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(Filter);
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count. Example: 25 rows, first visible position 18 and 7
                // children visible gives 25 >= 25, so the next page loads if paging is on.
                if (dy > 0) {
                    removeSearchFocus();
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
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
        binding.tvBtnPaid.setOnClickListener(this);
        binding.tvBtnAll.setOnClickListener(this);

        // A null record makes openSubContractor open the edit screen for a new sub-contract.
        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openSubContractor(null, 0);
            }
        });

        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks a programmatic clear from resetFilter, so the watcher does not
                // search; any other tag means user input, which leaves caching mode and schedules
                // a debounced search.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    isSaveData = false;
                    searchResult();
                }
                // Whitespace-only text counts as empty and hides the cancel button.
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
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key only hides the keyboard; searching is driven by the TextWatcher,
                // not this action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftKeyboard(activity);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * isBaseOpen blocks a second launch until it is reset; the record is passed through
     * application.setModelType rather than the Intent, with null meaning a new record.
     */
    private void openSubContractor(SubContracteFragmentData data, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(data);
            if (data == null) {
                startActivity(new Intent(activity, EditSubContractActivity.class));
            } else {
                startActivity(new Intent(activity, SubContractsPreviewActivity.class));
            }
        }
    }

    /**
     * Records a View tracking event for this module before opening the preview screen.
     */
    public void clickForEdit(SubContracteFragmentData data, int position) {
        application.cleverTapEventTracking(menuModule, "View");
        openSubContractor(data, position);
    }

    /**
     * Each keystroke cancels the pending search and reposts it, so typing "abc" quickly sends one
     * request one second after the last key.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * One shared Runnable instance is needed so removeCallbacks matches the one posted earlier.
     */
    Runnable serachApiCall = this::search;

    /**
     * Clears the list and every tab cache first, so setPageIndex sees no rows and sets index to 0
     * before the request.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    public void getEmployeList() {
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // Paging is switched off while a request is in flight so that further scroll events do not
        // start overlapping loads. It is switched back on when a full page of 25 rows arrives, or
        // when a tab's cached full pages are shown.
        isPagination = false;
        // The tab's sc_status must be written into filterData before the call is built, because
        // the call sends filterData as it stands.
        handleStatuTabFilter();
        currentCall = mAPIService.getSubContarcte("get_sub_contracts", application.getCompany_id(), application.getUser_id(), index, 25, binding.editSearch.getText().toString(), filterData, "1");
        currentCall.enqueue(new Callback<SubContractsFragmentResponce>() {
            @Override
            public void onResponse(Call<SubContractsFragmentResponce> call, Response<SubContractsFragmentResponce> response) {
                // Resets the programmatic-clear tag so later typing triggers searches again.
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {

                        // The module statuses saved here are read back by updateRecord for
                        // getStatusColor.
                        application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());
                        // Stores the response's custom-id flag per module key in the application
                        // map.
                        CustomIdModel customIdModel = new CustomIdModel(response.body().getIs_custom_sub_contract_id(), "");
                        application.getCustomIdMap().put(menuModule.getModule_key(), customIdModel);

                        if (!filterData.isEmpty()) {
                            // saveFilterLocal writes the filter only in caching mode; the bubble
                            // count is refreshed either way.
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }

                        // Page 0 replaces the list. Later pages are appended to the cached list of
                        // the selected tab in caching mode, so the cache must hold the pages
                        // already shown, or to the current list otherwise.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            // Example in caching mode: the open tab cache holds 25 rows, index is
                            // 1, and 25 new rows make a 50-row list that replaces recordList and
                            // is saved back.
                            ArrayList<ModelType> arrayList = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                            if (arrayList == null) {
                                arrayList = new ArrayList<>();
                            }
                            arrayList.addAll(response.body().getData());
                            recordList = arrayList;
                        }
                        // Only in caching mode, and only under the key of the currently selected
                        // tab.
                        saveListLocal();

                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            // setData ends in setPageIndex on recordList, so the next scroll asks
                            // for the following page; 50 rows give index 2.
                            setData();
                        }
                        // Overrides the value setData set: a page shorter than 25 rows, including
                        // an empty one, stops further paging.
                        isPagination = !(response.body().getData().size() < 25);
                    } else {
                        // A non-"1" success flag stops paging; a failed HTTP status leaves paging
                        // off from before the call.
                        isPagination = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<SubContractsFragmentResponce> call, Throwable t) {
                // Cancellations from filter() or onDestroy return before touching binding, which
                // may no longer hold a live view.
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
     * A cached filter is used directly; otherwise the module filter is fetched, and success or
     * error both clear every tab cache and call setData, which loads page 0 in caching mode.
     */
    private void getFilter(boolean isSwapRefresh) {
        if (application.hasFilterData(SubContractsFragment.FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(SubContractsFragment.FILTER));
            updateFilterDrawer(filterData.get(0));
            // With a cached filter, setData may show a cached tab list without sending any
            // request.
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
                    FilterResponse filterResponse = null;
                    try {
                        Gson gson = new Gson();
                        filterResponse = gson.fromJson(response, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A parse failure, a non-"1" flag or missing data all fall back to the default
                    // filter.
                    if (filterResponse != null && filterResponse.getSuccess().equalsIgnoreCase("1") && filterResponse.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(filterResponse.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String response) {
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    setData();
                }
            });
        }
    }

    /**
     * The adapter survives view recreation, but a new LinearLayoutManager is made each time
     * because one layout manager cannot be attached to two RecyclerViews.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new SubContractsAdepter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * A non-empty cached tab list is copied in, shown and paging turned on. Without one,
     * non-caching mode shows the current recordList, and caching mode fetches from the index that
     * setPageIndex derives.
     */
    private void setData() {
        ArrayList<ModelType> arrayList = getCurrentTabList();
        if (arrayList != null && !arrayList.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(arrayList);
            binding.recyclerView.scrollTo(0, 0);
            updateRecord();
            isPagination = true;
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

    /**
     * Examples: 0 rows give index 0; 10 rows give 0 and stop paging; 25 rows give 1; 50 rows give
     * 2 with paging left as is.
     */
    private void setPageIndex() {
        if (recordList.isEmpty()) {
            index = 0;
        } else {
            if (recordList.size() < 25) {
                index = 0;
                isPagination = false;
            } else {
                if (recordList.size() == 25) {
                    index = 1;
                } else {
                    // Integer division, so 60 rows give index 2; a partial last page stops paging.
                    index = recordList.size() / 25;
                    if (recordList.size() % 25 != 0) {
                        isPagination = false;
                    }
                }
            }
        }
    }

    private void removeFilter() {
        application.removeFilter(SubContractsFragment.FILTER);
    }

    private void removeSaveList(String status) {
        application.removeDataList(status);
    }

    /**
     * A new search, filter or reload invalidates the rows of every tab, not just the selected one.
     */
    private void removeAllSaveData() {
        removeSaveList(STATUS_OPEN);
        removeSaveList(STATUS_PAID);
        removeSaveList(STATUS_ALL);
    }

    /**
     * Reloads the status cache before the adapter redraw so status colours match the latest
     * response, then shows either the list or the no-data text.
     */
    private void updateRecord() {
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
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
     * Drops a request that is still in flight, then reloads the current tab from scratch
     * with the current filterData.
     */
    public void filter() {
        if (currentCall != null) {
            if (!currentCall.isCanceled()) {
                currentCall.cancel();
            }
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    /**
     * Posted so focus is cleared after any pending view work, such as a scroll event in progress.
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
     * Unlike filter(), this does not cancel a running request and ignores any cache, always
     * fetching page 0.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Returns the cached list of the selected tab, or a new empty list when that tab has no cache
     * or no tab is selected.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        if (binding.tvBtnOpen.isSelected() && application.hasDataList(STATUS_OPEN)) {
            return application.getArrayListCache(STATUS_OPEN);
        } else if (binding.tvBtnPaid.isSelected() && application.hasDataList(STATUS_PAID)) {
            return application.getArrayListCache(STATUS_PAID);
        }
        if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL)) {
            return application.getArrayListCache(STATUS_ALL);
        }
        return new ArrayList<>();
    }

    private void saveListLocal() {
        if (isSaveData) {
            if (binding.tvBtnOpen.isSelected()) {
                application.saveArrayListCache(STATUS_OPEN, recordList);
            } else if (binding.tvBtnPaid.isSelected()) {
                application.saveArrayListCache(STATUS_PAID, recordList);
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
     * With setProject false or no selected project, the project fields are empty. status "0" is
     * what updateBubble treats as no status filter, and sc_status follows the selected tab.
     */
    private JSONObject getDefaultFilter(boolean setProject) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (setProject && activity.selectedProject != null) {
                jsonObject.put("project", activity.selectedProject.getId());
                jsonObject.put("project_names", activity.selectedProject.getProject_name());
            } else {
                jsonObject.put("project", "");
                jsonObject.put("project_names", "");
            }
            jsonObject.put("directory", "");
            jsonObject.put("directory_names", "");
            jsonObject.put("status", "0");
            if (binding.tvBtnOpen.isSelected()) {
                jsonObject.put("sc_status", "unpaid");
            } else if (binding.tvBtnPaid.isSelected()) {
                jsonObject.put("sc_status", "paid");
            } else {
                jsonObject.put("sc_status", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void updateFilterDrawer(JSONObject jsonObject) {
        updateBubble(jsonObject);
    }

    /**
     * Counts active filters for the badge: a non-empty project id, a status other than "0" and a
     * non-empty directory; sc_status is not counted. Example: project "12", status "0", directory
     * "" shows 1.
     */
    public void updateBubble(JSONObject jsonObject) {
        try {
            int size = 0;
            if (jsonObject.has("project") && !BaseActivity.checkIdIsEmpty(jsonObject.getString("project"))) {
                size++;
            }
            if (jsonObject.has("status") && !jsonObject.getString("status").equalsIgnoreCase("0")) {
                size++;
            }
            if (jsonObject.has("directory") && !jsonObject.getString("directory").isEmpty()) {
                size++;
            }
            binding.tvBubble.setVisibility((size > 0) ? View.VISIBLE : View.GONE);
            binding.tvBubble.setText(String.valueOf(size));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caching mode drops the cached filter and rebuilds it from the server; non-caching mode just
     * reloads page 0 with the current filter.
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
        filterData.add(getDefaultFilter(true));
    }

    /**
     * Tag 1 is set before the text is cleared so the watcher skips its search; caching mode is
     * restored, and the activity is told about a filter without a project.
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

    /**
     * Removes then re-puts sc_status so the key always matches the selected tab; an empty
     * filterData is left untouched.
     */
    private void handleStatuTabFilter() {
        try {
            if (!filterData.isEmpty()) {
                filterData.get(0).remove("sc_status");
                if (binding.tvBtnOpen.isSelected()) {
                    filterData.get(0).put("sc_status", "unpaid");
                } else if (binding.tvBtnPaid.isSelected()) {
                    filterData.get(0).put("sc_status", "paid");
                } else {
                    filterData.get(0).put("sc_status", "");
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        selectTab(view.getId());
    }

    /**
     * The list is hidden until updateRecord shows it again. Clicking the already selected tab
     * still reloads it.
     */
    private void selectTab(int id) {
        binding.recyclerView.setVisibility(View.INVISIBLE);
        switch (id) {
            case R.id.tv_btn_all:
                if (!binding.tvBtnAll.isSelected()) {
                    binding.tvBtnAll.select();
                    binding.tvBtnOpen.unSelect();
                    binding.tvBtnPaid.unSelect();
                }
                break;
            case R.id.tv_btn_open:
                if (!binding.tvBtnOpen.isSelected()) {
                    binding.tvBtnOpen.select();
                    binding.tvBtnPaid.unSelect();
                    binding.tvBtnAll.unSelect();
                }
                break;
            case R.id.tv_btn_paid:
                if (!binding.tvBtnPaid.isSelected()) {
                    binding.tvBtnPaid.select();
                    binding.tvBtnOpen.unSelect();
                    binding.tvBtnAll.unSelect();
                }
                break;
        }
        recordList = new ArrayList<>();
        if (isSaveData) {
            setData();
        } else {
            // recordList was just emptied, so this fetches page 0 for the new tab.
            setPageIndex();
            getEmployeList();
        }
    }

    /**
     * Always fetches page 0 and clears every tab cache, whatever the caching mode.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Matches the status key against each entry's key or item_id, ignoring case; with no match, or
     * before statuses are loaded, it returns a fixed fallback colour.
     */
    public String getStatusColor(String statusKey) {
        for (int i = 0; i < moduleStatusArrayList.size(); i++) {
            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(statusKey) || moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(statusKey)) {
                return moduleStatusArrayList.get(i).getStatus_color();
            }
        }
        return "#e2e4e6";
    }


    /**
     * Clearing the search text on ADDEDsub_contracts fires the TextWatcher, so it reloads through
     * a debounced search. An applied filter replaces filterData, is sent to the activity and
     * reloads in caching mode.
     */
    @Subscribe
    public void eventHandler(DefaultEvent defaultEvent) {
        if (defaultEvent.getType().equalsIgnoreCase("ADDEDsub_contracts")) {
            binding.editSearch.setText("");
        } else if (defaultEvent.getType().equalsIgnoreCase("refreshSubContracts") || defaultEvent.getType().equalsIgnoreCase("SUBMIT_FOR_APPROVAL")) {
            refreshView();
        } else if (defaultEvent.getType().equalsIgnoreCase("sub_contractsfilter_apply")) {
            String data = String.valueOf(defaultEvent.getData());
            try {
                // If the event data is not valid JSON, filterData is left empty after the clear,
                // and later get(0) calls fail inside their catch blocks.
                filterData.clear();
                filterData.add(new JSONObject(data));
                activity.updateFilter(menuModule, filterData.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            isSaveData = true;
            filter();
        } else if (defaultEvent.getType().equalsIgnoreCase("sub_contractsfilter_reset")) {
            resetFilter();
        }
    }

    /**
     * onStart runs on every return to the screen, so registration is guarded; unregistering
     * happens only in onDestroy, so events are still handled while stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Drops any pending debounced search and cancels the running request before unregistering from
     * EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        searchCall.removeCallbacks(serachApiCall);
        if (currentCall != null) {
            currentCall.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

}
