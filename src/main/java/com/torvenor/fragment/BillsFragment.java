/*
 * Shows bills as a list in three status tabs (open, paid, all), loaded 25 rows at a time from the
 * get_bills API, and caches each tab's rows and the active filter in the application object.
 * onCreate decides whether results may be cached (isSaveData) from an optional status_key
 * argument. onViewCreated then either restores or fetches a filter through getFilter, or loads
 * fresh through callFromDashBoard. setData serves the selected tab from cache or calls
 * getEmployeList, which stamps the tab's status into filterData, sends it, then replaces or
 * appends recordList and stores it. Debounced search, the filter screen, swipe refresh and the
 * refreshBills event all wipe the tab caches and reload.
 */
package com.torvenor.fragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.bills.BillPreviewActivity;
import com.torvenor.bills.BillsAdepter;
import com.torvenor.bills.EditBillActivity;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.LanguageHelper;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.databinding.BillFragmentBinding;
import com.torvenor.filters.BillFilterDialogActivity;
import com.torvenor.model.BillsData;
import com.torvenor.model.BillsResponce;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.Gson;
import com.sa90.materialarcmenu.StateChangeListener;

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
 * isBaseOpen, application and the progress helpers are inherited from AbBaseFragment. This class
 * is both the adapter's row click target and the click listener for the three tab buttons.
 */
public class BillsFragment extends AbBaseFragment implements BillsAdepter.OnItemClick, View.OnClickListener {

    MainActivity activity;
    BillsAdepter adapter;
    Modules menuModule;
    LinearLayoutManager mLayoutManager;
    private APIService mAPIService;
    BillFragmentBinding binding;
    public LanguageHelper languageHelper;
    /**
     * Holds the most recent request so that filter() can cancel it before a stale page lands in a
     * list that has just been reset.
     */
    private Call<BillsResponce> currentCall;
    public static final String FILTER = "bills_Filter";
    /**
     * Only element 0 is ever read or written; the whole list is sent as the filter argument of
     * get_bills.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * index is the page number sent to get_bills, with a page size of 25; the other three are
     * scratch values for the scroll check.
     */
    int index = 0, visibleItemCount, totalItemCount, pastVisiblesItems;
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * isPagination gates scroll loading and is set false while a request is in flight. isSaveData
     * is false in dashboard mode and while search text is present, and then neither tab lists nor
     * the filter are written to the application cache.
     */
    private boolean isPagination = true, isSaveData = true;
    /**
     * Application cache keys for the row list of each tab; removeAllSaveData clears all three
     * together.
     */
    private static final String STATUS_OPEN = "bills_open";
    private static final String STATUS_PAID = "bills_paid";
    private static final String STATUS_ALL = "bills_all";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Falls back to the static MainActivity.finalContex when the host context is not a
        // MainActivity; that value must then be a MainActivity for the cast to succeed.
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
        isSaveData = true;
        // A status_key argument marks a dashboard launch. Only directory and directory_names are
        // copied from its JSON onto the default filter, and isSaveData is cleared so this filter
        // is never persisted.
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            String statusData = getArguments().getString("status_key");
            try {
                JSONObject filter = getDefaultFilter(true);
                if (statusData != null) {
                    JSONObject jsonobject = new JSONObject(statusData);
                    if (jsonobject.has("directory")) {
                        filter.put("directory", jsonobject.get("directory"));
                    }
                    if (jsonobject.has("directory_names")) {
                        filter.put("directory_names", jsonobject.get("directory_names"));
                    }
                }
                filterData = new ArrayList<>();
                filterData.add(filter);
            } catch (Exception e) {
                e.printStackTrace();
                filterData = new ArrayList<>();
                filterData.add(getDefaultFilter(true));
            }
        }
    }

    @Override
    void onGlobalProjectChanged() {
        // Once the module is known, the activity re-runs its menu click for this module and
        // nothing else happens here; the filter is dropped and the list reloaded only before
        // onViewCreated has set menuModule.
        if (activity != null && menuModule != null) {
            activity.menuClick(menuModule, false, null);
            return;
        }
        removeFilter();
        refreshView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BillFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(requireActivity(), getClass());
        setContent();
        setAllListener();
        initAdapter();
        binding.inSearch.etSearch.clearFocus();
        // The open tab is selected before any data is loaded, so the first filter and cache key
        // follow it.
        binding.tvBtnOpen.select();
        // menuModule must be set here, before any listener fires, because most click handlers and
        // the response handler read it.
        menuModule = activity.getModule("bills");
        binding.inSearch.etSearch.setHintValue(languageHelper.getStringFromString("Search for " + menuModule.getModule_name()));
        // The create-bill menu is shown only when the module's write flag is "1".
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            binding.arNew.setVisibility(View.VISIBLE);
        } else {
            binding.arNew.setVisibility(View.GONE);
        }
        // A saved filter is dropped when its project field does not list the currently selected
        // project's id.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject filterData = application.getFilterData(FILTER);
            if (filterData.has("project")) {
                try {
                    // Example: a saved project of "12, 15" splits on commas with any surrounding
                    // spaces into ["12", "15"]; a selected project id of "15" keeps the filter and
                    // "20" removes it.
                    if (!Arrays.asList(filterData.getString("project").split("\\s*,\\s*")).contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Custom fields and terms are requested only when no saved filter exists, which is also
        // the case just after the check above removed one.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
            ApiCallHandler.getInstance().initCallForTerms(activity, true, null);
        }
        // In cached mode a default filter is installed first and getFilter replaces it with the
        // saved or server one. In dashboard mode the filter built in onCreate is used directly.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else {
            callFromDashBoard();
        }
    }


    private void setAllListener() {
        binding.tvBtnOpen.setOnClickListener(this);
        binding.tvBtnPaid.setOnClickListener(this);
        binding.tvBtnAll.setOnClickListener(this);
        binding.swipeRefresh.setOnRefreshListener(this::swipeRefreshView);
        binding.tvNoData.setOnRefreshListener(this::swipeRefreshView);
        // Clearing the text fires the text watcher, which schedules a debounced search with an
        // empty query. Focus and the keyboard are then requested in a runnable posted to the view.
        binding.inSearch.icSearchCancel.setOnClickListener(view -> {
            binding.inSearch.etSearch.setText("");
            binding.inSearch.etSearch.post(() -> {
                binding.inSearch.etSearch.requestFocus();
                showKeyboard(binding.inSearch.etSearch);
            });
        });
        binding.inSearch.ivFilter.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule, "Filter Clicked");
            Intent intent = new Intent(activity, BillFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getModule_name());
            // Only the first filter object is handed to the filter screen; if filterData is empty
            // the screen opens without a filter extra. Its answer comes back in onActivityResult
            // under request code 909.
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 909);
        });

        binding.inSearch.ivVideo.setOnClickListener(view -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(activity, menuModule.getVimeo_url(), menuModule.getVideo_link());
        });

        // Both opening and closing the arc menu call onItemClick with a null model, which opens
        // EditBillActivity for a new bill; isBaseOpen stops a second launch from the paired
        // callback.
        binding.arNew.setStateChangeListener(new StateChangeListener() {
            @Override
            public void onMenuOpened() {
                onItemClick(null, 0);
            }

            @Override
            public void onMenuClosed() {
                onItemClick(null, 0);
            }
        });

        binding.inSearch.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks a text change made by code (resetFilter), which must not start a
                // search. Any other change turns caching on only when the box is empty, so search
                // results are never stored as tab lists.
                if (binding.inSearch.etSearch.getTag() == null || !binding.inSearch.etSearch.getTag().equals(1)) {
                    binding.inSearch.etSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(binding.inSearch.etSearch);
                    searchResult();
                }
                // The cancel icon shows only when the trimmed text is non-empty; text of only
                // spaces still triggers a search but hides the icon.
                if (!Objects.requireNonNull(binding.inSearch.etSearch.getText()).toString().trim().equalsIgnoreCase("")) {
                    binding.inSearch.icSearchCancel.setVisibility(View.VISIBLE);
                } else {
                    binding.inSearch.icSearchCancel.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.inSearch.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The Done key only hides the keyboard, because searching is already driven by the
            // text watcher.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                BaseActivity.hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });

    }

    private void setContent() {
        float radius = ConstantData.convertDpToPixel(190f, activity);
        binding.arNew.setAnimationTime(0L);
        binding.arNew.setRadius(radius);
        binding.rvBills.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls load more. Example: 10 visible rows with the first at
                // position 15 and 25 loaded gives 25 >= 25, so the next page is fetched if paging
                // is on. getEmployeList clears isPagination at once, so further scroll events do
                // not send duplicate requests.
                if (dy > 0) {
                    removeSearchFocus();
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && isPagination) {
                        getEmployeList(true);
                    }

                }
            }
        });
    }

    /**
     * Held in a field so that removeCallbacks can find and cancel the pending search.
     */
    Runnable serachApiCall = () -> search();

    /**
     * Debounces typing: each keystroke cancels the pending search and reposts it 1000 ms later, so
     * search() runs only after a full second with no edits.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    public void getEmployeList(boolean isProgress) {
        // While the search box has focus a small inline progress bar is shown instead of the
        // blocking dialog.
        if (isProgress) {
            if (binding.inSearch.etSearch.hasFocus()) {
                binding.inSearch.pbSearch.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
            }
        }
        isPagination = false;
        // The selected tab overrides any response_status in the filter, so the same filter object
        // serves all three tabs.
        handleStatuTabFilter();
        currentCall = mAPIService.get_bills("get_bills", application.getCompany_id(), application.getUser_id(), index, 25, Objects.requireNonNull(binding.inSearch.etSearch.getText()).toString(), filterData);
        currentCall.enqueue(new Callback<BillsResponce>() {
            @Override
            public void onResponse(@NonNull Call<BillsResponce> call, @NonNull Response<BillsResponce> response) {
                // Resets the marker set by resetFilter so that later typing starts searches again.
                binding.inSearch.etSearch.setTag(0);
                stopprogressdialog();
                binding.inSearch.pbSearch.setVisibility(View.GONE);
                binding.swipeRefresh.refreshComplete();
                binding.tvNoData.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // Every successful response also updates the module's custom-id flag and
                        // the company date format kept in the application.
                        CustomIdModel idModel = new CustomIdModel(response.body().getIs_custom_bill_id(), "");
                        application.getCustomIdMap().put(menuModule.getModule_key(), idModel);
                        application.setDateFormat(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                        // The filter is saved locally and the bubble count refreshed only after
                        // the server has accepted a request with it.
                        if (!filterData.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        // Page 0 replaces the list. Later pages are appended to the cached tab
                        // list in cached mode, or to a copy of the in-memory list otherwise; the
                        // result is then written back by saveListLocal.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            ArrayList<ModelType> cacheRecord = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                            if (cacheRecord == null) {
                                cacheRecord = new ArrayList<>();
                            }
                            cacheRecord.addAll(response.body().getData());
                            recordList = cacheRecord;
                        }
                        saveListLocal();
                        // setData reads the list just cached and recomputes index from its size
                        // through setPageIndex, which is how the page number advances after each
                        // load.
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }
                        // Runs after setData, so it overrides the flag set by setPageIndex: a page
                        // of 25 rows keeps paging on, and a page of 18 rows stops it.
                        isPagination = response.body().getData().size() >= 25;
                    } else {
                        // A body whose success is not "1" stops paging and leaves the list as it
                        // was. A failed HTTP status only hides the progress indicators above.
                        isPagination = false;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BillsResponce> call, @NonNull Throwable t) {
                // A call cancelled by filter() returns here without touching the UI, leaving
                // progress handling to the request that replaced it.
                if (call.isCanceled()) {
                    return;
                }
                binding.inSearch.etSearch.setTag(0);
                binding.swipeRefresh.refreshComplete();
                binding.tvNoData.refreshComplete();
                binding.inSearch.pbSearch.setVisibility(View.GONE);
                stopprogressdialog();
                isPagination = false;
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    @Override
    public void onItemClick(BillsData model, int type) {
        // The selected bill (null for a new one) is stored in the application before either screen
        // opens; both screens use request code 71.
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(model);
            if (model == null) {
                Intent intent = new Intent(activity, EditBillActivity.class);
                startActivityForResult(intent, 71);
            } else {
                application.cleverTapEventTracking(menuModule, "View");
                Intent intent = new Intent(activity, BillPreviewActivity.class);
                intent.putExtra("data", model);
                startActivityForResult(intent, 71);
            }
        }
    }

    private void getFilter(boolean isShowRefreshing) {
        // A saved filter skips the network entirely and the list is served through setData, from
        // the tab cache when present.
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            setData();

        } else {
            // The swipe path (true) shows no progress here because the refresh indicator is
            // already visible.
            if (!isShowRefreshing) {
                if (binding.inSearch.etSearch.hasFocus()) {
                    binding.inSearch.pbSearch.setVisibility(View.VISIBLE);
                } else {
                    startprogressdialog();
                }
            }
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String json) {
                    FilterResponse response = null;
                    try {
                        response = new Gson().fromJson(json, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Falls back to the default filter when the JSON does not parse, success is
                    // not "1" or there is no data. Either way the tab caches are cleared, since
                    // rows cached under another filter no longer match.
                    if (response != null && response.getSuccess().equalsIgnoreCase("1") && response.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(response.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    // After a swipe the first page is fetched directly; otherwise setData fetches
                    // it because the caches were just cleared.
                    if (isShowRefreshing) {
                        getEmployeList(false);
                    } else {
                        setData();
                    }
                }

                @Override
                public void onError(String error) {
                    // On an error the default filter is used and the list reloaded the same way as
                    // on an unusable response.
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
        // The adapter survives view recreation while the layout manager is rebuilt each time,
        // because the scroll listener reads counts from mLayoutManager.
        if (adapter == null) {
            adapter = new BillsAdepter(activity, this, this);
        }
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.rvBills.setLayoutManager(mLayoutManager);
        binding.rvBills.setNestedScrollingEnabled(false);
        binding.rvBills.setAdapter(adapter);
    }

    private void setData() {
        ArrayList<ModelType> cacheRecord = getCurrentTabList();
        // An empty cache in cached mode triggers a fetch. In uncached mode it shows the empty
        // state without a request.
        if (cacheRecord == null || cacheRecord.isEmpty()) {
            if (!isSaveData) {
                binding.rvBills.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
                return;
            }
            setPageIndex();
            getEmployeList(true);
        } else {
            recordList = new ArrayList<>();
            recordList.addAll(cacheRecord);
            binding.rvBills.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    /**
     * Derives the next page from the loaded row count: 0 or fewer than 25 rows give page 0 (fewer
     * than 25 also stops paging), exactly 25 gives 1, and 60 gives 60 / 25 = 2.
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
     * All three tabs are cleared together because a filter or search change affects each of them.
     */
    private void removeAllSaveData() {
        removeSaveList(STATUS_OPEN);
        removeSaveList(STATUS_PAID);
        removeSaveList(STATUS_ALL);
    }

    /**
     * Switches between the list and the empty view, and ends any refresh indicator and progress
     * dialog.
     */
    private void updateRecord() {
        if (adapter != null) {
            adapter.doRefresh(recordList);
        }
        if (!recordList.isEmpty()) {
            binding.swipeRefresh.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
        } else {
            binding.swipeRefresh.setVisibility(View.GONE);
            binding.tvNoData.setVisibility(View.VISIBLE);
        }
        binding.swipeRefresh.refreshComplete();
        stopprogressdialog();
    }


    public void filter() {
        // Cancels the in-flight page so its onFailure returns silently, then empties the list and
        // caches so setData fetches page 0 under the new filter in cached mode.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        if (binding.inSearch.etSearch.hasFocus()) {
            // Focus is cleared and the keyboard hidden in a posted runnable rather than within the
            // scroll callback.
            binding.inSearch.etSearch.post(() -> {
                binding.inSearch.etSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    private void search() {
        // With recordList emptied, setPageIndex sets index to 0, so a search always starts from
        // the first page.
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList(true);
    }

    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList(true);
    }

    /**
     * Returns the cached rows for the selected tab, or a new empty list when that tab has nothing
     * cached.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        if (binding.tvBtnOpen.isSelected() && application.hasDataList(STATUS_OPEN)) {
            return application.getArrayListCache(STATUS_OPEN);
        } else if (binding.tvBtnPaid.isSelected() && application.hasDataList(STATUS_PAID)) {
            return application.getArrayListCache(STATUS_PAID);
        } else if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL)) {
            return application.getArrayListCache(STATUS_ALL);
        }
        return new ArrayList<>();
    }

    private void saveListLocal() {
        // Nothing is written in uncached mode, so dashboard or search results never replace a
        // tab's cached list.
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
     * withProject false yields a filter with blank project fields, as sent to the activity by
     * resetFilter. A status of "0" is the value updateBubble treats as no status filter.
     */
    private JSONObject getDefaultFilter(boolean withProject) {
        JSONObject defaultFilter = new JSONObject();
        try {
            if (withProject && activity.selectedProject != null) {
                defaultFilter.put("project", activity.selectedProject.getId());
                defaultFilter.put("project_names", activity.selectedProject.getProject_name());
            } else {
                defaultFilter.put("project", "");
                defaultFilter.put("project_names", "");
            }
            defaultFilter.put("directory", "");
            defaultFilter.put("directory_names", "");
            defaultFilter.put("status", "0");
            defaultFilter.put("start_date", "");
            defaultFilter.put("end_date", "");
            // Uses the same tab-to-status mapping as handleStatuTabFilter: open is "unpaid", paid
            // is "paid", and all is blank.
            if (binding.tvBtnOpen.isSelected()) {
                defaultFilter.put("response_status", "unpaid");
            } else if (binding.tvBtnPaid.isSelected()) {
                defaultFilter.put("response_status", "paid");
            } else {
                defaultFilter.put("response_status", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultFilter;
    }

    public void updateFilterDrawer(JSONObject filter) {
        updateBubble(filter);
    }

    /**
     * Counts project, status, directory, start date and end date when set; names and
     * response_status are not counted. Example: project "12" plus a start date with status "0"
     * shows a bubble of 2, while a count of 0 hides the bubble.
     */
    public void updateBubble(JSONObject filter) {
        try {
            int totalFilter = 0;
            if (filter.has("project") && !BaseActivity.checkIdIsEmpty(filter.getString("project"))) {
                totalFilter = totalFilter + 1;
            }
            if (filter.has("status") && !filter.getString("status").equalsIgnoreCase("0")) {
                int filterCount = 1;
                totalFilter = totalFilter + filterCount;
            }
            if (filter.has("directory") && !filter.getString("directory").isEmpty()) {
                int filterCount = 1;
                totalFilter = totalFilter + filterCount;
            }
            if (filter.has("start_date") && !filter.getString("start_date").isEmpty()) {
                int filterCount = 1;
                totalFilter = totalFilter + filterCount;
            }
            if (filter.has("end_date") && !filter.getString("end_date").isEmpty()) {
                int filterCount = 1;
                totalFilter = totalFilter + filterCount;
            }
            binding.inSearch.tvBubble.setVisibility(totalFilter > 0 ? View.VISIBLE : View.GONE);
            binding.inSearch.tvBubble.setText(String.valueOf(totalFilter));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void swipeRefreshView() {
        // Dropping the saved filter makes getFilter fetch it from the server and then reload page
        // 0.
        recordList = new ArrayList<>();
        index = 0;
        application.removeFilter(FILTER);
        getFilter(true);
    }

    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
    }

    public void resetFilter() {
        setDefaultFilter();
        // Tag 1 keeps the text watcher from scheduling a search when the box is cleared here;
        // filter() does the reload instead.
        binding.inSearch.etSearch.setTag(1);
        binding.inSearch.etSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        // The activity is told about the reset with a filter that has no project, while the list
        // keeps the project-scoped default installed above.
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    private void handleStatuTabFilter() {
        try {
            if (!filterData.isEmpty()) {
                // The tab decides the status: open sends "unpaid", paid sends "paid" and all sends
                // an empty value.
                filterData.get(0).remove("response_status");
                if (binding.tvBtnOpen.isSelected()) {
                    filterData.get(0).put("response_status", "unpaid");
                } else if (binding.tvBtnPaid.isSelected()) {
                    filterData.get(0).put("response_status", "paid");
                } else {
                    filterData.get(0).put("response_status", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        selectTab(view.getId());
    }

    private void selectTab(int viewId) {
        // The list is hidden until new data arrives, so rows from the previous tab are never shown
        // under the new one.
        binding.swipeRefresh.setVisibility(View.INVISIBLE);
        switch (viewId) {
            case R.id.tv_btn_open:
                // Tapping the tab that is already selected skips the toggle but still reloads the
                // list below.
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
            case R.id.tv_btn_all:
                if (!binding.tvBtnAll.isSelected()) {
                    binding.tvBtnAll.select();
                    binding.tvBtnOpen.unSelect();
                    binding.tvBtnPaid.unSelect();
                }
                break;
        }
        recordList = new ArrayList<>();
        // Cached mode serves the tab from its cache or fetches when that tab has nothing stored.
        // Uncached mode always fetches page 0, because the empty list sets index to 0.
        if (isSaveData) {
            setData();
        } else {
            setPageIndex();
            getEmployeList(true);
        }
    }


    /**
     * Loads page 0 with the filter built in onCreate, after clearing any cached tab lists.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 909) {
            // A confirmed filter replaces the current one, is passed to the activity, turns
            // caching back on and reloads. A result code of 1 means reset instead.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String result = data.getStringExtra("filter");
                try {
                    filterData.clear();
                    filterData.add(new JSONObject(result));
                    activity.updateFilter(menuModule, filterData.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isSaveData = true;
                filter();
            } else if (resultCode == 1) {
                resetFilter();
            }
        }
    }

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // Other screens post refreshBills to force a full reload of page 0 with caches cleared.
        if (event.getType().equalsIgnoreCase("refreshBills")) {
            refreshView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The registration check stops onStart from registering twice. Since unregistering happens
        // only in onDestroy, events still arrive while the fragment is stopped.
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
