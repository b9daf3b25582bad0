/*
 * Shows the bills list in three status tabs (open, paid, all), with a one-second debounced text
 * search and a server-side filter dialog. The single filter object in filterData, the selected
 * tab, the search text and the page index feed each request in getEmployeList, whose reply fills
 * recordList and is shown through the adapter. While isSaveData is true, each tab's list and the
 * filter are cached in the application, so switching tabs can show cached rows without a request.
 * A launch from the dashboard passes "status_key", which turns caching off and loads page 0
 * directly. Each new request cancels the one before it, so only the latest reply updates the list.
 */
package com.torvenor.ui.fragment;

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
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.BillFragmentBinding;
import com.torvenor.model.BillsData;
import com.torvenor.model.BillsResponce;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.bills.BillPreviewActivity;
import com.torvenor.ui.activity.bills.EditBillActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.filters.BillFilterDialogActivity;
import com.torvenor.ui.adapter.BillsAdepter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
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

public class BillsFragment extends AbBaseFragment implements BillsAdepter.OnItemClick, View.OnClickListener {
    /**
     * Key under which the application caches this list's filter JSON.
     */
    public static final String FILTER = "bills_Filter";
    BillsAdepter adapter;
    /**
     * Application cache keys for the rows of the open, paid and all tabs.
     */
    private static final String STATUS_OPEN = "bills_open";
    private static final String STATUS_PAID = "bills_paid";
    private static final String STATUS_ALL = "bills_all";
    /**
     * Only element 0 is ever read or sent. It is the active filter JSON, replaced whole by
     * defaults, cache, server reply or the filter dialog.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    /**
     * Main-looper handler that holds the pending debounced search.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * Page number sent with each request. setPageIndex derives it from the number of rows held.
     */
    int index = 0;
    Modules menuModule;
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * isPagination lets the scroll listener ask for another page. isSaveData turns tab and filter
     * caching on. isDashboardView marks a launch with "status_key", which never caches.
     */
    private boolean isPagination = true, isSaveData = true, isDashboardView = false;
    private APIService mAPIService;
    BillFragmentBinding binding;
    LinearLayoutManager mLayoutManager;
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    public LanguageHelper languageHelper;
    /**
     * Latest bills request, kept so a tab switch, filter change or new request can cancel it.
     */
    private Call<BillsResponce> currentCall;
    MainActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // When the context is not MainActivity, the static MainActivity.finalContex is cast and
        // used instead.
        if (context instanceof MainActivity) {
            this.activity = (MainActivity) context;
        } else {
            this.activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService(getActivity());

        isSaveData = true;
        // The "status_key" argument is JSON from the dashboard. Only its directory and
        // directory_names are copied onto the default project filter. Any parse error falls back
        // to the plain default filter.
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            isDashboardView = true;
            String rootdata = getArguments().getString("status_key");
            try {
                JSONObject object = getDefaultFilter(true);
                if (rootdata != null) {
                    JSONObject jsonObject = new JSONObject(rootdata);
                    if (jsonObject.has("directory")) {
                        object.put("directory", jsonObject.get("directory"));
                    }
                    if (jsonObject.has("directory_names")) {
                        object.put("directory_names", jsonObject.get("directory_names"));
                    }
                }
                filterData = new ArrayList<>();
                filterData.add(object);
            } catch (Exception e) {
                e.printStackTrace();
                filterData = new ArrayList<>();
                filterData.add(getDefaultFilter(true));
            }
        }

    }

    /**
     * With the module loaded, the project is cleared in the filter, the filter is sent to the
     * server, and its callback reopens the module through menuClick. Otherwise the cached filter
     * is dropped and page 0 is reloaded.
     */
    @Override
    void onGlobalProjectChanged() {
        if (activity != null && menuModule != null) {
            try {
                filterData.get(0).put("project", "");
                filterData.get(0).put("project_names", "");
                CommonApisCalls.updateModuleFilters(activity, menuModule, filterData.get(0), s -> activity.menuClick(menuModule, false, null));

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            removeFilter();
            refreshView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        // Open is the starting tab. getDefaultFilter and handleStatuTabFilter read the selected
        // tab to set response_status, so this must come before the first request.
        binding.tvBtnOpen.select();
        // menuModule must be set before any request, because the reply stores the custom-id flag
        // under its module key.
        menuModule = activity.getModule("bills");
        binding.inSearch.etSearch.setHintValue(languageHelper.getStringFromString("Search for " + menuModule.getPlural_name()));
        // The New button appears only when the module's write flag is "1".
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            binding.arNew.setVisibility(View.VISIBLE);
        } else {
            binding.arNew.setVisibility(View.GONE);
        }
        // A saved filter whose project value does not list the selected project's id is
        // dropped, so the list cannot show another project's bills.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject filterData = application.getFilterData(FILTER);
            if (filterData.has("project")) {
                try {
                    if (!Arrays.asList(filterData.getString("project").split("\\s*,\\s*")).contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Custom fields and terms are loaded only when no filter is cached, which is the first
        // load or the load after a reset.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
            ApiCallHandler.getInstance().initCallForTerms(activity, true, null);
        }
        // In the caching path, a selected project always drops the cached filter here, so
        // getFilter fetches it from the server. The dashboard path skips getFilter and loads page
        // 0 with the filter built in onCreate.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            if (activity.selectedProject != null) {
                removeFilter();
            }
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
        // Clearing the text fires the watcher, which schedules a search. Focus and keyboard are
        // requested in a post, so they run after the text change has been handled.
        binding.inSearch.icSearchCancel.setOnClickListener(view -> {
            binding.inSearch.etSearch.setText("");
            binding.inSearch.etSearch.post(() -> {
                binding.inSearch.etSearch.requestFocus();
                showKeyboard(binding.inSearch.etSearch);
            });
        });
        // Opens the filter dialog with the current filter JSON. Its result arrives in
        // onActivityResult under request code 909.
        binding.inSearch.ivFilter.setOnClickListener(view -> {

            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent in = new Intent(activity, BillFilterDialogActivity.class);
            in.putExtra("title", menuModule.getPlural_name());
            try {
                in.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(in, 909);

        });
        binding.inSearch.ivVideo.setOnClickListener(view -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(activity, menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        binding.arNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null bill opens the editor for a new bill instead of the preview.
                onItemClick(null, 0);
            }
        });
        binding.inSearch.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Tag 1 marks a text change made by resetFilter, which must not schedule a search.
                // Any other change resets the tag to 0 and searches.
                if (binding.inSearch.etSearch.getTag() == null || !binding.inSearch.etSearch.getTag().equals(1)) {
                    binding.inSearch.etSearch.setTag(0);
                    // isSaveData follows BaseActivity.checkIsEmpty on the search box, so the
                    // result of this search decides whether lists are cached. A view opened from
                    // the dashboard never caches.
                    isSaveData = !isDashboardView && BaseActivity.checkIsEmpty(binding.inSearch.etSearch);
                    searchResult();
                }
                if (!Objects.requireNonNull(binding.inSearch.etSearch.getText()).toString().trim().equalsIgnoreCase("")) {
                    binding.inSearch.icSearchCancel.setVisibility(View.VISIBLE);
                } else {
                    binding.inSearch.icSearchCancel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.inSearch.etSearch.setOnEditorActionListener((view, actionId, event) -> {
            // Done only hides the keyboard and consumes the action. The search itself is driven by
            // the text watcher.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                BaseActivity.hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
    }


    private void setContent() {
        // Pages load only on downward scrolls. With 25 rows, 10 visible and the first visible at
        // 15, the sum of 25 reaches the item count, and the next page is requested if isPagination
        // allows it.
        binding.rvBills.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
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
     * Each keystroke removes the pending run and posts it again 1000 ms later, so search runs
     * once, one second after typing stops.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * The loader is the small spinner while the search box has focus, and the full dialog
     * otherwise.
     */
    public void getEmployeList(boolean showLoader) {
        if (showLoader) {
            if (binding.inSearch.etSearch.hasFocus()) {
                binding.inSearch.pbSearch.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
            }
        }
        // Pagination is turned off before the request, so further scrolling cannot start a
        // duplicate page load. The reply turns it back on.
        isPagination = false;
        // response_status is rewritten from the selected tab before sending, so a filter from the
        // cache or the dialog follows the tab.
        handleStatuTabFilter();
        if (currentCall != null) {
            currentCall.cancel();
        }
        // Sends company, user, page index, page size 25, the search text and the filter list.
        currentCall = mAPIService.get_bills("get_bills", application.getCompany_id(), application.getUser_id(), index, 25, Objects.requireNonNull(binding.inSearch.etSearch.getText()).toString(), filterData);
        currentCall.enqueue(new Callback<BillsResponce>() {
            @Override
            public void onResponse(@NonNull Call<BillsResponce> call, @NonNull Response<BillsResponce> response) {
                // Any reply re-enables searching from text changes after a resetFilter set tag 1.
                binding.inSearch.etSearch.setTag(0);
                stopprogressdialog();
                binding.inSearch.pbSearch.setVisibility(View.GONE);
                binding.swipeRefresh.refreshComplete();
                binding.tvNoData.refreshComplete();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Only a success value of "1" updates the list. Otherwise pagination stays
                        // off and the rows shown are kept.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // Stores the company's custom bill id flag per module key and the date
                            // format used elsewhere.
                            CustomIdModel customIdModel = new CustomIdModel(response.body().getIs_custom_bill_id(), "");
                            application.getCustomIdMap().put(menuModule.getModule_key(), customIdModel);
                            application.setDateFormat(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                            if (!filterData.isEmpty()) {
                                saveFilterLocal();
                                updateFilterDrawer(filterData.get(0));
                            }

                            // Page 0 replaces the list. A later page is appended to the cached
                            // list for the current tab, or to the list shown while caching is off,
                            // so the rows accumulate across pages.
                            if (index == 0) {
                                recordList = new ArrayList<>();
                                recordList.addAll(response.body().getData());

                            } else {
                                // With caching on, the page is appended to the selected tab's
                                // cached rows. With caching off, it is appended to a copy of the
                                // rows shown. For example, page 1 with 25 cached rows and 25 new
                                // rows gives 50.
                                ArrayList<ModelType> records = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                                if (records == null) {
                                    records = new ArrayList<>();
                                }
                                records.addAll(response.body().getData());
                                recordList = records;
                            }
                            saveListLocal();
                            if (recordList.isEmpty()) {
                                updateRecord();
                            } else {
                                setData();
                            }
                            // A full page of 25 rows means another page may exist. A shorter page
                            // ends pagination.
                            isPagination = response.body().getData().size() >= 25;

                        } else {
                            isPagination = false;
                        }
                    }
                }
            }

            // On failure, the loaders stop and an error toast is shown. Pagination stays off until
            // the next reload.
            @Override
            public void onFailure(@NonNull Call<BillsResponce> call, @NonNull Throwable t) {
                // A request cancelled by filter() is replaced by a new one, which owns the
                // loading state.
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
    public void onItemClick(BillsData data, int position) {
        // isBaseOpen is set here, so further taps are ignored while it stays true. The model
        // stored in the application is null for a new bill.
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(data);
            if (data == null) {
                Intent in = new Intent(activity, EditBillActivity.class);
                startActivityForResult(in, 71);
            } else {
                application.cleverTapEventTracking(menuModule, "View");
                Intent in = new Intent(activity, BillPreviewActivity.class);
                in.putExtra("data", data);
                startActivityForResult(in, 71);
            }
        }
    }

    /**
     * A cached filter is used as is, and setData shows the tab's cached rows or fetches them.
     * Otherwise the saved filter is fetched from the server. A swipe refresh shows no extra
     * loader, since the pull indicator is already showing.
     */
    private void getFilter(boolean isSwipe) {
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            setData();
        } else {
            if (!isSwipe) {
                if (binding.inSearch.etSearch.hasFocus()) {
                    binding.inSearch.pbSearch.setVisibility(View.VISIBLE);
                } else {
                    startprogressdialog();
                }
            }

            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String response) {
                    FilterResponse filterResponse = null;
                    try {
                        filterResponse = new Gson().fromJson(response, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A reply that fails to parse, lacks success "1" or has no data falls back to
                    // the default project filter.
                    if (filterResponse != null && filterResponse.getSuccess().equalsIgnoreCase("1") && filterResponse.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(filterResponse.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    // All tab caches are cleared because they were built with the previous filter.
                    // A swipe then loads page 0 directly, using the list and index its caller
                    // reset.
                    removeAllSaveData();
                    if (isSwipe) {
                        getEmployeList(false);
                    } else {
                        setData();

                    }
                }

                @Override
                public void onError(String response) {
                    // A failed filter fetch uses the default filter and still loads the list.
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
        // An existing adapter is reused when the view is created again. A new layout manager is
        // bound each time.
        if (adapter == null) {
            adapter = new BillsAdepter(activity, this, this);
        }
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.rvBills.setLayoutManager(mLayoutManager);
        binding.rvBills.setNestedScrollingEnabled(false);
        binding.rvBills.setAdapter(adapter);
    }

    /**
     * Cached rows for the selected tab are shown at once, and the page index is derived from their
     * count. With no cached rows, a caching view fetches page 0, and a non-caching view shows the
     * empty state.
     */
    private void setData() {
        ArrayList<ModelType> records = getCurrentTabList();
        if (records == null || records.isEmpty()) {
            if (!isSaveData) {
                binding.rvBills.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList(true);
            }
        } else {
            recordList = new ArrayList<>();
            recordList.addAll(records);
            binding.rvBills.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    /**
     * Derives the next page from the row count at 25 rows per page. Rows 0 give index 0, with
     * isPagination unchanged. Rows 10 give index 0 with no more pages. Rows 25 give index 1 with
     * more. Rows 60 give index 2 with no more. Rows 75 give index 3 with more.
     */
    private void setPageIndex() {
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
            isPagination = recordList.size() % 25 == 0;
        }
    }

    private void removeFilter() {
        application.removeFilter(FILTER);
    }


    private void removeSaveList(String key) {
        application.removeDataList(key);
    }

    /**
     * Clears the cached rows of all three tabs, used whenever the filter or search text changes
     * the result set.
     */
    private void removeAllSaveData() {
        removeSaveList(STATUS_OPEN);
        removeSaveList(STATUS_PAID);
        removeSaveList(STATUS_ALL);
    }

    /**
     * Kept as one instance, so removeCallbacks in searchResult removes exactly the pending run.
     */
    Runnable serachApiCall = this::search;

    /**
     * Shows the list or the empty view from recordList, then stops the pull indicator and the
     * progress dialog.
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


    /**
     * Clears the rows and every tab cache, then setData reloads. Its callers set isSaveData to
     * true first, so setData fetches page 0 rather than showing the empty state.
     */
    public void filter() {
        // A request still in flight is cancelled, so its late response cannot refill the list
        // built with the new filter.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        if (binding.inSearch.etSearch.hasFocus()) {
            // Posted, so focus is cleared and the keyboard hidden after the current scroll or
            // click event has been handled.
            binding.inSearch.etSearch.post(() -> {
                binding.inSearch.etSearch.clearFocus();
                hideSoftKeyboard(activity);
            });

        }
    }

    /**
     * Results depend on the search text, so the caches are cleared. setPageIndex on the empty list
     * gives page 0.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();

        getEmployeList(true);
    }

    /**
     * Reloads page 0 from the server, dropping all cached tab rows. The filter itself is kept.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList(true);
    }

    /**
     * Returns the application's cached rows for the selected tab, or a new empty list when that
     * tab has none cached.
     */
    private ArrayList<ModelType> getCurrentTabList() {

        if (binding.tvBtnOpen.isSelected() && application.hasDataList(STATUS_OPEN)) {
            return application.getArrayListCache(STATUS_OPEN);
        } else if (binding.tvBtnPaid.isSelected() && application.hasDataList(STATUS_PAID)) {
            return application.getArrayListCache(STATUS_PAID);
        } else if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL)) {
            return application.getArrayListCache(STATUS_ALL);
        } else {
            return new ArrayList<>();
        }

    }

    /**
     * Saves the rows under the selected tab's key, only while caching is on.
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
     * With isProject true and a project selected, the filter is scoped to that project. A status
     * of "0" and empty dates mean no status or date filter. response_status follows the tab: open
     * is "unpaid", paid is "paid", and all is empty.
     */
    private JSONObject getDefaultFilter(boolean isProject) {
        JSONObject object = new JSONObject();
        try {
            if (isProject && activity.selectedProject != null) {
                object.put("project", activity.selectedProject.getId());
                object.put("project_names", activity.selectedProject.getProject_name());
            } else {
                object.put("project", "");
                object.put("project_names", "");
            }
            object.put("directory", "");
            object.put("directory_names", "");
            object.put("status", "0");
            object.put("start_date", "");
            object.put("end_date", "");
            if (binding.tvBtnOpen.isSelected()) {
                object.put("response_status", "unpaid");
            } else if (binding.tvBtnPaid.isSelected()) {
                object.put("response_status", "paid");
            } else {
                object.put("response_status", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public void updateFilterDrawer(JSONObject object) {
        updateBubble(object);
    }

    /**
     * Counts the filters the user has set, for the badge on the filter icon. Project (judged by
     * checkIdIsEmpty), non-"0" status, directory, start date and end date count one each. With a
     * project and a start date the badge shows 2. response_status is never counted, so the tab
     * choice does not show.
     */
    public void updateBubble(JSONObject object) {
        try {
            int fcount = 0;
            if (object.has("project") && !BaseActivity.checkIdIsEmpty(object.getString("project"))) {
                fcount++;
            }
            if (object.has("status") && !object.getString("status").equalsIgnoreCase("0")) {
                fcount++;
            }
            if (object.has("directory") && !object.getString("directory").isEmpty()) {
                fcount++;
            }

            if (object.has("start_date") && !object.getString("start_date").isEmpty()) {
                fcount++;
            }
            if (object.has("end_date") && !object.getString("end_date").isEmpty()) {
                fcount++;
            }


            binding.inSearch.tvBubble.setVisibility(fcount > 0 ? View.VISIBLE : View.GONE);
            binding.inSearch.tvBubble.setText(String.valueOf(fcount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the saved filter so it is fetched again from the server. That reply then reloads page
     * 0. A view opened from the dashboard keeps its own filter and reloads page 0 directly.
     */
    private void swipeRefreshView() {
        recordList = new ArrayList<>();
        index = 0;
        if (isDashboardView) {
            getEmployeList(false);
            return;
        }
        application.removeFilter(FILTER);
        getFilter(true);

    }

    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
    }

    /**
     * Tag 1 is set before clearing the text, so the watcher does not also schedule a search.
     * filter() does the single reload. MainActivity receives a default filter without a project.
     */
    public void resetFilter() {
        setDefaultFilter();
        binding.inSearch.etSearch.setTag(1);
        binding.inSearch.etSearch.setText("");
        isSaveData = true;
        isDashboardView = false;
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter(false));

    }

    /**
     * The old response_status is removed and set again from the selected tab on every request. It
     * does nothing if no filter object is held.
     */
    private void handleStatuTabFilter() {
        try {
            if (!filterData.isEmpty()) {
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

    /**
     * The running request is cancelled and the list hidden while the new tab loads. Choosing the
     * tab that is already selected still reloads it.
     */
    private void selectTab(int id) {
        if (currentCall != null) {
            currentCall.cancel();
        }
        binding.swipeRefresh.setVisibility(View.INVISIBLE);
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
            default:
                break;
        }

        recordList = new ArrayList<>();
        // With caching on, setData may show the tab's cached rows without a request. Without
        // caching, the empty recordList gives page 0 and a fresh request.
        if (isSaveData) {
            setData();
        } else {
            setPageIndex();
            getEmployeList(true);
        }
    }

    /**
     * Used for dashboard launches, which never cache, so page 0 is always fetched from the server.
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
        // Request 909 is the filter dialog. RESULT_OK carries the new filter JSON, which replaces
        // the current one, is passed to MainActivity and turns caching back on before reloading.
        // Result code 1 resets the filter.
        if (requestCode == 909) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String filter = data.getStringExtra("filter");

                    try {
                        filterData.clear();
                        filterData.add(new JSONObject(filter));
                        activity.updateFilter(menuModule, filterData.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isSaveData = true;
                    isDashboardView = false;

                    filter();
                }

            } else if (resultCode == 1) {
                resetFilter();
            }
        }
    }

    /**
     * "ADDEDbills" only clears the search text. The watcher then schedules a search that reloads
     * page 0, unless the tag is 1. "refreshBills" reloads at once.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {

        if (event.getType().equalsIgnoreCase("ADDEDbills")) {
            binding.inSearch.etSearch.setText("");
        } else if (event.getType().equalsIgnoreCase("refreshBills")) {
            refreshView();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is guarded because onStart can run several times, and it is undone only in
        // onDestroy. Events are therefore still received while the fragment is stopped.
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
