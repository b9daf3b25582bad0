/*
 * Shows a paged, tab-filtered list of sub-contracts, fetched 25 at a time from the API, with a
 * debounced search box, a filter screen and a bubble that counts active filter parts. The single
 * filter JSONObject in filterData goes out with each request, after handleStatuTabFilter writes
 * the selected tab's sc_status into it. In caching mode (isSaveData) each tab's loaded rows and
 * the filter are stored in the application object under fixed keys, and setData shows a stored
 * list or starts a fetch. Typing a search or launching from the dashboard switches caching mode
 * off. Filter results and refresh requests come back as EventBus events handled in eventHandler.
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
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.SubContractsAdepter;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.databinding.SubContracteFragmentBinding;
import com.torvenor.filters.SCFilterDialogActivity;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.SubContracteFragmentData;
import com.torvenor.model.SubContractsFragmentResponce;
import com.torvenor.service.APIService;
import com.torvenor.subconractor.EditSubContractActivity;
import com.torvenor.subconractor.SubContractsPreviewActivity;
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
 * Clicks on the three status tabs arrive through onClick, which the fragment implements itself.
 */
public class SubContractsFragment extends AbBaseFragment implements View.OnClickListener {
    MainActivity activity;
    /**
     * Key under which the application caches this module's filter; whether it exists also decides
     * if custom fields are requested in onViewCreated.
     */
    public static final String FILTER = "sub_contracts_Filter";
    /**
     * Key for the module status list saved from each successful response and read back in
     * updateRecord for the row colors.
     */
    public static final String MODULE_STATUS = "sub_contracts_ModuleStatus";
    /**
     * Cache keys for the loaded rows of the Open, Paid and All tabs; removeAllSaveData clears all
     * three together when the filter or search changes, so pages from an earlier query are
     * dropped.
     */
    private static final String STATUS_OPEN = "sub_contracts_open";
    private static final String STATUS_PAID = "sub_contracts_paid";
    private static final String STATUS_ALL = "sub_contracts_all";
    private APIService mAPIService;
    SubContractsAdepter adapter;
    SubContracteFragmentBinding binding;
    Modules menuModule;
    /**
     * Holds one filter object at index 0; the list itself is passed to the API, and index 0 is
     * what the filter screen, the cache and the bubble read.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    LinearLayoutManager mLayoutManager;
    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;
    /**
     * Page number sent to the API with a page size of 25; setPageIndex derives it from how many
     * rows are already loaded.
     */
    int index = 0;
    /**
     * Debounce for search: searchResult reposts serachApiCall on each keystroke, so only the last
     * edit within a second runs search.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * Last request, kept so filter() and onDestroy can cancel it.
     */
    private Call<SubContractsFragmentResponce> currentCall;
    Runnable serachApiCall = () -> search();
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Lets the scroll listener request the next page; it is cleared while a request is in flight
     * and after a short or failed page.
     */
    private boolean isPagination = true;
    /**
     * Caching mode flag: true stores lists and the filter in the application per tab; false
     * (dashboard launch or typing in search) keeps results only in recordList.
     */
    private boolean isSaveData = true;

    /**
     * Starts a search from the first page: the list and all tab caches are cleared first, so
     * setPageIndex computes index 0 and the response replaces the list rather than appending to
     * it.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    @Override
    void onGlobalProjectChanged() {
        // With both an activity and a module, the module is reopened through the activity's menu;
        // otherwise the cached filter is dropped and the list reloaded here.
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
        // Falls back to the static context held on MainActivity when attached to another context;
        // the cast still requires that context to be a MainActivity.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService();
        isSaveData = true;
        // A status_key argument marks a launch from the dashboard: caching is turned off and the
        // default filter takes its directory fields from the passed JSON.
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            String josnData = getArguments().getString("status_key");
            try {
                // Only directory and directory_names are copied across; any other keys in the
                // argument are ignored.
                JSONObject jsonObject = getDefaultFilter(true);
                if (josnData != null) {
                    JSONObject jsonObject1 = new JSONObject(josnData);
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
        binding = SubContracteFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners and the adapter are set up before the Open tab is selected, so the default
        // filter built below and the first tab lookup see Open as selected.
        setContent();
        setAllListener();
        initAdapter();
        binding.editSearch.clearFocus();
        binding.tvBtnOpen.select();

        // menuModule must exist here: its name fills the search hint, and an empty can_write value
        // hides the add button.
        menuModule = activity.getModule("sub_contracts");
        binding.editSearch.setHintValue("Search for " + menuModule.getModule_name());
        if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
            binding.fabNew.setVisibility(View.GONE);
        } else {
            binding.fabNew.setVisibility(View.VISIBLE);
        }
        if (activity.selectedProject != null) {
            // A cached filter whose project value does not contain the current project's id,
            // tested as a substring, is discarded so that getFilter loads a fresh one.
            if (application.hasFilterData(FILTER)) {
                JSONObject obj = application.getFilterData(FILTER);
                if (obj.has("project")) {
                    try {
                        if (!obj.getString("project").contains(activity.selectedProject.getId())) {
                            removeFilter();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Caching mode starts from a default filter and then loads the cached or server filter;
        // dashboard mode fetches at once with the filter built in onCreate.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else {
            callFromDashBoard();
        }
        // When no filter is cached yet, custom field definitions are also requested through
        // ApiCallHandler.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    private void setContent() {
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        // Pull-to-refresh goes through swipeRefreshView, which reloads the filter in caching mode
        // and refetches otherwise.
        binding.refreshEmployee.setOnRefreshListener(() -> {
            swipeRefreshView();
        });
        binding.videoplayBtn.setOnClickListener(v -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(v.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        binding.cancelBtn.setOnClickListener(v -> {
            binding.editSearch.setText("");
            // Focus and keyboard are posted so they run after the text change from clearing has
            // been handled.
            binding.editSearch.post(() -> {
                binding.editSearch.requestFocus();
                showKeyboard(binding.editSearch);
            });
        });
        binding.filterBtn.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);

            application.cleverTapEventTracking(menuModule, "Filter Clicked");
            Intent intent = new Intent(activity, SCFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getModule_name());
            try {
                // The current filter is handed to the filter screen as a JSON string; eventHandler
                // accepts results as sub_contractsfilter_apply and sub_contractsfilter_reset
                // events.
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls count. The next page loads once the last visible row
                // reaches the end: with 25 rows, 8 visible and the first visible at 17, 8 + 17 =
                // 25 >= 25. isPagination is false during a request, which stops repeat calls while
                // scrolling continues.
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
        binding.tvBtnPaid.setOnClickListener(this);
        binding.tvBtnAll.setOnClickListener(this);
        // A null record opens the editor for a new sub-contract.
        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openSubContractor(null, 0);
            }
        });
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Tag 1 marks a programmatic clear from resetFilter, which must not start a
                // search; any other edit turns off caching and schedules a debounced search. The
                // tag returns to 0 when the next response or failure arrives.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    isSaveData = false;
                    searchResult();
                }
                // The clear button shows only while the trimmed text is non-empty.
                if (!binding.editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        binding.editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done only hides the keyboard; the search itself already runs from the text
                // watcher.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftKeyboard(activity);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * isBaseOpen blocks a second launch from quick taps. The record is handed over through
     * application.setModelType; null opens the editor, and a record opens the preview screen.
     */
    private void openSubContractor(SubContracteFragmentData data, int pos) {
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

    public void clickForEdit(SubContracteFragmentData data, int pos) {
        application.cleverTapEventTracking(menuModule, "View");
        openSubContractor(data, pos);

    }

    /**
     * Removing the pending runnable first restarts the one-second wait on each call.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * The spinner depends on focus: inline progress while the search box is focused, otherwise the
     * progress dialog.
     */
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
        // Paging stays blocked until the response decides whether another page exists.
        isPagination = false;
        // sc_status is rewritten from the selected tab just before the request, so a tab change
        // needs no separate filter edit.
        handleStatuTabFilter();
        // The request carries the page index, the page size 25 and the search text, with the
        // filterData list as the filter.
        currentCall = mAPIService.getSubContarcte("get_sub_contracts", application.getCompany_id(), application.getUser_id(), index, 25, binding.editSearch.getText().toString(), filterData, "1");
        currentCall.enqueue(new Callback<SubContractsFragmentResponce>() {

            @Override
            public void onResponse(Call<SubContractsFragmentResponce> call, Response<SubContractsFragmentResponce> response) {
                // Resetting the tag here lets text edits start searches again after a reset.
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // Module statuses and the custom id flag are stored from every successful
                        // page.
                        application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());
                        CustomIdModel idModel = new CustomIdModel(response.body().getIs_custom_sub_contract_id(), "");
                        application.getCustomIdMap().put(menuModule.getModule_key(), idModel);
                        // saveFilterLocal caches the filter only in caching mode, while the bubble
                        // is refreshed in either mode.
                        if (!filterData.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        // Index 0 means a fresh first page, so it replaces the list. Any later
                        // page is appended to the selected tab's cached list in caching mode, or
                        // to the current list otherwise.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            ArrayList<ModelType> arrayList = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                            // A missing cache yields an empty list, so the new page still becomes
                            // recordList.
                            if (arrayList == null) {
                                arrayList = new ArrayList<>();
                            }
                            arrayList.addAll(response.body().getData());
                            recordList = arrayList;
                        }
                        // In caching mode the merged list is written under the selected tab's key,
                        // so setData then reads back the same rows and recomputes index from them.
                        saveListLocal();
                        // An empty result goes straight to updateRecord: in caching mode setData
                        // would find an empty tab list and call getEmployeList again.
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }

                        // A full page of 25 means more may follow, while fewer ends paging; a
                        // success flag other than "1" also ends it.
                        isPagination = response.body().getData().size() >= 25;
                    } else {
                        isPagination = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<SubContractsFragmentResponce> call, Throwable t) {
                // A cancelled call comes from filter() or onDestroy; returning early leaves the
                // newer request's progress and state untouched.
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

    private void getFilter(boolean isFilterAvailable) {
        // A cached filter is used at once and setData shows the cached tab list or fetches;
        // otherwise the module's filters are fetched from the server and the result becomes
        // filterData.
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
                public void onSuccess(String json) {
                    FilterResponse response = null;
                    try {
                        response = new Gson().fromJson(json, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A null response, a success flag other than "1" or missing data all fall back
                    // to the default filter, as does onError below.
                    if (response == null || !response.getSuccess().equalsIgnoreCase("1") || response.getData() == null) {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(response.getData().getFilter(activity));
                    }
                    updateBubble(filterData.get(0));
                    // Tab caches are cleared before setData, so it fetches with the new filter
                    // instead of showing rows loaded under an older one.
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String msg) {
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
        // The adapter is kept across view recreation, while each new view gets a fresh layout
        // manager, which the scroll listener reads.
        if (adapter == null)
            adapter = new SubContractsAdepter(this);
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Three cases: a cached list for the selected tab is shown without a request; in non-caching
     * mode the current recordList is redrawn as it is; in caching mode with nothing cached, a
     * fetch starts from the index setPageIndex gives.
     */
    private void setData() {
        ArrayList<ModelType> arrayList = getCurrentTabList();
        if (arrayList != null && !arrayList.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(arrayList);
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
     * Derives the next page from the rows held, at 25 per page: 0 rows gives 0; 1 to 24 gives 0
     * and stops paging; exactly 25 gives 1; more gives size / 25, so 50 gives 2 and 60 also gives
     * 2.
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

    private void removeAllSaveData() {
        removeSaveList(STATUS_OPEN);
        removeSaveList(STATUS_PAID);
        removeSaveList(STATUS_ALL);
    }

    /**
     * Status colors are reloaded before the adapter redraws, so getStatusColor matches the latest
     * response; the empty-state text replaces the list when there are no rows.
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
     * Cancelling first keeps an older response from landing after the filter changed; the cleared
     * list and caches then make setData fetch page 0 in caching mode.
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
     * Posted so focus clears after the current event, such as a scroll, has finished.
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
     * Used for the refresh event and for project changes: it clears everything and fetches page 0
     * in either mode.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Returns the selected tab's cached rows, or an empty list when that tab has nothing stored or
     * no tab is selected.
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

    /**
     * Does nothing outside caching mode, so search and dashboard results are not written to the
     * tab caches.
     */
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
     * Builds the baseline filter: the selected project when asked for and one exists, empty
     * directory fields, status "0", and sc_status from the selected tab (unpaid for Open, paid for
     * Paid, empty otherwise).
     */
    private JSONObject getDefaultFilter(boolean isNeedToAddProject) {
        JSONObject filterobj = new JSONObject();
        try {
            if (isNeedToAddProject && activity.selectedProject != null) {
                filterobj.put("project", activity.selectedProject.getId());
                filterobj.put("project_names", activity.selectedProject.getProject_name());
            } else {
                filterobj.put("project", "");
                filterobj.put("project_names", "");
            }
            filterobj.put("directory", "");
            filterobj.put("directory_names", "");
            filterobj.put("status", "0");
            if (binding.tvBtnOpen.isSelected()) {
                filterobj.put("sc_status", "unpaid");
            } else if (binding.tvBtnPaid.isSelected()) {
                filterobj.put("sc_status", "paid");
            } else {
                filterobj.put("sc_status", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filterobj;
    }

    public void updateFilterDrawer(JSONObject jsonObject) {
        updateBubble(jsonObject);
    }

    /**
     * Counts active filter parts: a project id that is not empty, a status other than "0" and a
     * directory that is not empty. For example, a project set with status "0" and an empty
     * directory gives 1, so the bubble shows 1; a count of 0 hides it.
     */
    public void updateBubble(JSONObject jsonObject) {
        try {
            int bubbleCount = 0;
            if (jsonObject.has("project")) {
                if (!BaseActivity.checkIdIsEmpty(jsonObject.getString("project"))) {
                    bubbleCount++;
                }
            }
            if (jsonObject.has("status")) {
                if (!jsonObject.getString("status").equalsIgnoreCase("0")) {
                    bubbleCount++;
                }
            }
            if (jsonObject.has("directory")) {
                if (!jsonObject.getString("directory").isEmpty()) {
                    bubbleCount++;
                }
            }
            binding.tvBubble.setVisibility(bubbleCount > 0 ? View.VISIBLE : View.GONE);
            binding.tvBubble.setText(String.valueOf(bubbleCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caching mode drops the cached filter and reloads it through getFilter, which also clears the
     * tab caches and refetches; dashboard mode just refetches from page 0.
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
     * Tag 1 is set before clearing the text so the watcher does not start a search; caching mode
     * is then restored and the list reloaded, and the activity receives a default filter without
     * the project.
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
     * Removing and re-putting sc_status keeps the status in step with the tab; an empty filterData
     * list is left alone.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        selectTab(view.getId());
    }

    /**
     * The list stays hidden until updateRecord shows it or the empty text; reselecting the active
     * tab still reloads.
     */
    private void selectTab(int id) {
        binding.recyclerView.setVisibility(View.INVISIBLE);
        switch (id) {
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
            case R.id.tv_btn_all:
                if (!binding.tvBtnAll.isSelected()) {
                    binding.tvBtnAll.select();
                    binding.tvBtnOpen.unSelect();
                    binding.tvBtnPaid.unSelect();
                }
                break;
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
     * Dashboard-mode reload: the list and every tab cache are cleared so the request asks for page
     * 0.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();

    }

    /**
     * Matches a status by key or item id, ignoring case, and returns the first match's color; with
     * no match, or before any response has saved statuses, a fixed fallback color is returned.
     */
    public String getStatusColor(String key) {
        for (int i = 0; i < moduleStatusArrayList.size(); i++) {
            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(key) || moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(key)) {
                return moduleStatusArrayList.get(i).getStatus_color();
            }
        }
        return "#e2e4e6";
    }

    /**
     * Handles three event types: a refresh request; an applied filter whose JSON replaces
     * filterData and is passed to the activity before reloading in caching mode; and a reset.
     */
    @Subscribe
    public void eventHandler(DefaultEvent eventModel) {
        if (eventModel.getType().equalsIgnoreCase("refreshSubContracts")) {
            refreshView();
        } else if (eventModel.getType().equalsIgnoreCase("sub_contractsfilter_apply")) {
            String json = String.valueOf(eventModel.getData());
            try {
                filterData.clear();
                filterData.add(new JSONObject(json));
                activity.updateFilter(menuModule, filterData.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            isSaveData = true;
            filter();
        } else if (eventModel.getType().equalsIgnoreCase("sub_contractsfilter_reset")) {
            resetFilter();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids registering twice when onStart runs again after the fragment was
        // stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // The pending debounced search and any in-flight request are stopped so neither reaches
        // the view after the fragment is gone; the fragment is then removed from the bus.
        super.onDestroy();
        searchCall.removeCallbacks(serachApiCall);
        if (currentCall != null) {
            currentCall.cancel();
        }
        EventBus.getDefault().unregister(this);
    }
}
