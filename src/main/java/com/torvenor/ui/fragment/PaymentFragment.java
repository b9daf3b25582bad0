/*
 * Shows a paged, searchable list of payments split into four status tabs, loaded from the payments
 * API 25 records at a time and cached per tab while no search text is typed. A request is built by
 * getEmployeList from the shared filterData, page index and search text, and each response either
 * replaces or extends recordList. The response is saved under the selected tab's cache key, then
 * shown through setData and updateRecord. Tab clicks, filter events, swipe refresh and a
 * one-second debounced search each cancel or reset that state before loading again. The isSaveData
 * and isPagination flags decide whether results are cached and whether scrolling may load another
 * page.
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
import com.torvenor.databinding.PaymentFragmentBinding;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.PaymentData;
import com.torvenor.model.PaymentResponse;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.filters.PaymentFilterDialogActivity;
import com.torvenor.ui.activity.payment.EditPaymentActivity;
import com.torvenor.ui.activity.payment.PaymentPreviewActivity;
import com.torvenor.ui.adapter.PaymentAdapter;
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
 * Holds the list state in fields shared by every callback: filterData (always used as a single
 * JSON filter at element 0), recordList, the page index and the in-flight call. Request callbacks
 * and UI events all run on the main thread.
 */
public class PaymentFragment extends AbBaseFragment implements View.OnClickListener {

    /**
     * Key for this module's filter in the application-level cache, checked in onViewCreated,
     * getFilter and swipeRefreshView.
     */
    public static final String FILTER = "payments_Filter";
    public static final String MODULE_STATUS = "payments_ModuleStatus";
    /**
     * The four status keys are the per-tab list cache keys written by saveListLocal and read by
     * getCurrentTabList.
     */
    private static final String STATUS_RECEIVED = "payments_received";
    private static final String STATUS_REVIEW = "payments_review";
    private static final String STATUS_VERIFIED = "payments_verified";
    private static final String STATUS_ALL = "payments_all";
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    MainActivity activity;

    PaymentFragmentBinding binding;
    PaymentAdapter adapter;
    View view;
    LanguageHelper languageHelper;
    LinearLayoutManager mLayoutManager;
    /**
     * Scroll metrics refreshed on each downward scroll to decide whether the last row has come
     * into view.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    Modules menuModule;
    /**
     * Page number of the next request, not a record offset; setPageIndex derives it from the
     * number of records held.
     */
    int index = 0;
    /**
     * Main-thread handler that debounces search typing; its pending runnable is removed in
     * onDestroy.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    private APIService mAPIService;

    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // When the attaching context is not MainActivity, the static MainActivity.finalContex is
        // used instead, so activity is set either way.
        if (context instanceof MainActivity)
            this.activity = (MainActivity) context;
        else
            this.activity = (MainActivity) MainActivity.finalContex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API service is created once per fragment instance, so the same service is reused
        // when the view is recreated.
        mAPIService = ConstantData.getAPIService(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = PaymentFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    void onGlobalProjectChanged() {
        // With a module loaded, the filter's project is cleared, the change is sent through
        // updateModuleFilters, and the activity then reopens this module through menuClick.
        // Without a module, only the cached filter is dropped and page 0 is refetched.
        if (activity != null && menuModule != null) {
            try {
                filterData.get(0).put("project", "");
                filterData.get(0).put("project_names", "");
                CommonApisCalls.updateModuleFilters(activity, menuModule, filterData.get(0),
                        s -> activity.menuClick(menuModule, false, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            removeFilter();
            refreshView();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(activity, this.getClass());

        // A project-scoped default filter is put in place before listeners and adapter exist, so
        // any request fired during setup has a filter. Its payment_status is rewritten from the
        // selected tab before every request anyway.
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));

        setContent();
        setAllListener();
        initAdapter();
        binding.editSearch.clearFocus();
        // The Received tab is selected before any list cache is read, because getCurrentTabList
        // and saveListLocal key their work on the selected tab.
        binding.tvBtnReceived.select();

        menuModule = activity.getModule("payments");
        binding.editSearch.setHintValue("Search for " + menuModule.getPlural_name());
        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));

        // The new-payment button is hidden when the module's can_write id is empty.
        if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
            binding.fabNew.setVisibility(View.GONE);
        } else {
            binding.fabNew.setVisibility(View.VISIBLE);
        }

        // Drop a cached filter that belongs to a different project
        if (activity.selectedProject != null) {
            if (application.hasFilterData(FILTER)) {
                JSONObject filterObject = application.getFilterData(FILTER);
                if (filterObject.has("project")) {
                    try {
                        if (!filterObject.getString("project").contains(activity.selectedProject.getId())) {
                            removeFilter();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // With caching on, the default filter is rebuilt and a cached filter is discarded while a
        // project is selected. getFilter then uses the cached filter or loads one from the server.
        // Otherwise all tab caches are cleared and page 0 is fetched directly.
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

        // This call is made only when no filter for this module is cached at this point.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    private void callFromDashBoard() {
        // Clears the list, the page index and every tab cache, so the next fetch starts from page
        // 0 with nothing reused.
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    private void setAllListener() {
        binding.tvBtnReceived.setOnClickListener(this);
        binding.tvBtnReview.setOnClickListener(this);
        binding.tvBtnVerified.setOnClickListener(this);
        binding.tvBtnAll.setOnClickListener(this);

        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openPayment(null, 0);
            }
        });

        // Each edit to the search box, apart from programmatic ones tagged 1, recomputes
        // isSaveData from the box and restarts the search debounce.
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Tag 1 marks a programmatic reset that must not trigger a search
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    // Resetting the tag here, and in both request callbacks, lets later edits
                    // trigger searches again after a programmatic reset.
                    binding.editSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(binding.editSearch);
                    searchResult();
                }

                // The clear button is shown only while the trimmed text is non-empty, so a query
                // of only spaces keeps it hidden.
                if (!Objects.requireNonNull(binding.editSearch.getText()).toString().trim().equalsIgnoreCase(""))
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                else
                    binding.cancelBtn.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The keyboard's search action only hides the keyboard; the query itself is already sent
        // by the debounce.
        binding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
    }

    public void searchResult() {
        // Removing the pending runnable before posting again means rapid typing produces one
        // search, 1000 ms after the last change.
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * Kept as one field so removeCallbacks can match the exact instance posted earlier; a fresh
     * method reference each time would not be removed.
     */
    Runnable serachApiCall = this::search;

    private void search() {
        // With recordList emptied, setPageIndex sets index to 0, so a search always requests the
        // first page.
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    private void openPayment(PaymentData paymentData, int position) {
        // The isBaseOpen flag blocks a second launch from a double tap until it is cleared again.
        // The selected payment is stored on the application before the screen starts: null opens
        // the editor for a new payment, anything else opens the preview.
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(paymentData);
            if (paymentData == null)
                startActivity(new Intent(activity, EditPaymentActivity.class));
            else
                startActivity(new Intent(activity, PaymentPreviewActivity.class));
        }
    }

    public void clickForEdit(PaymentData paymentData, int position) {
        // Records a "View" tracking event for this module before opening the preview.
        application.cleverTapEventTracking(menuModule, "View");
        openPayment(paymentData, position);
    }

    public void getEmployeList() {
        // An inline spinner is used while the search box has focus, otherwise the progress dialog,
        // so typing is not covered by a dialog.
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // Pagination is turned off while a request is in flight so the scroll listener cannot
        // start a duplicate page load.
        isPagination = false;
        // The tab's payment status is written into the filter just before sending, so a filter
        // restored from cache cannot carry another tab's status.
        handleStatuTabFilter();
        // Sends the page number, trimmed search text and filter, with 25 as the page size, which
        // matches the 25 used by setPageIndex and the pagination check below.
        currentCall = mAPIService.get_payments("get_payments", application.getCompany_id(), application.getUser_id(), index, binding.editSearch.getText().toString().trim(), filterData, 25, "1");
        currentCall.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(@NonNull Call<PaymentResponse> call, @NonNull Response<PaymentResponse> response) {
                // Calls cancelled by selectTab or filter are ignored, so a stale response cannot
                // overwrite the list of a newly chosen tab or filter.
                if (call.isCanceled()) return;
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {

                        // Module statuses are cached first because updateRecord reloads them for
                        // getStatusColor while rows are bound.
                        application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());

                        if (!filterData.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }

                        // Page 0 replaces the list. Later pages are appended to the selected tab's
                        // cached list, or to recordList while nothing is cached.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            // With caching on, the page is appended to the selected tab's cached
                            // list; with caching off, to a copy of recordList.
                            ArrayList<ModelType> list = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.addAll(response.body().getData());
                            recordList = list;
                        }

                        // After saving, setData reads this tab's cache back when isSaveData is
                        // true. During a search the caches were cleared, so setData falls through
                        // to updateRecord and shows recordList directly.
                        saveListLocal();

                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }
                        // Only a full page of 25 enables further loads. For example, a page of 10
                        // rows after 25 existing ones leaves 35 records and stops pagination.
                        isPagination = response.body().getData().size() >= 25;
                    } else {
                        isPagination = false;
                    }

                } else {
                    // A failed HTTP response still refreshes the view with whatever recordList
                    // holds, including the empty state.
                    updateRecord();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PaymentResponse> call, @NonNull Throwable t) {
                if (call.isCanceled()) return;
                binding.editSearch.setTag(0);
                binding.refreshEmployee.refreshComplete();
                binding.SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                // Pagination stays off after a failure, so scrolling does not retry until the list
                // is reloaded.
                isPagination = false;
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });

    }

    private void setContent() {
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);

        binding.videoplayBtn.setOnClickListener(view -> ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link()));
        binding.cancelBtn.setOnClickListener(view -> binding.editSearch.setText(""));
        // The filter screen receives the module's plural name and the current filter serialized as
        // JSON. eventHandler accepts a filter JSON string through the paymentsfilter_apply event.
        binding.filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, PaymentFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getPlural_name());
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
                // Only downward scrolls are checked. For example, 7 visible rows starting at
                // position 18 of 25 gives 7 + 18 >= 25 and loads the next page if pagination is
                // on.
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

    private void getFilter(boolean isSwipeRefresh) {
        // A cached filter is used as is, and setData then shows the tab's cached list or fetches
        // it. Otherwise the filter is fetched from the server.
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            setData();
        } else {
            startprogressdialog();
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String response) {
                    FilterResponse filterResponse = null;
                    try {
                        filterResponse = new Gson().fromJson(response, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An unparseable response, a success value other than "1", null data and
                    // onError all fall back to the project-scoped default filter, so filterData
                    // always has an element 0.
                    if (filterResponse != null && filterResponse.getSuccess().equalsIgnoreCase("1")) {
                        if (filterResponse.getData() != null) {
                            filterData = new ArrayList<>();
                            filterData.add(filterResponse.getData().getFilter(activity));
                        } else {
                            filterData = new ArrayList<>();
                            filterData.add(getDefaultFilter(true));
                        }
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    // Tab caches are cleared before setData so that, with caching on, setData
                    // fetches page 0 under the new filter instead of showing old lists.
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

    private void initAdapter() {
        // The adapter survives view recreation, but a new layout manager is made each time because
        // one can be attached to only one RecyclerView.
        if (adapter == null) {
            adapter = new PaymentAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * isPagination gates scroll-triggered loads. isSaveData is true while no search is typed and
     * controls whether lists and the filter are cached.
     */
    private boolean isPagination = true, isSaveData = true;

    /**
     * Status metadata reloaded in updateRecord and searched by getStatusColor.
     */
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();

    /**
     * Records currently shown by the adapter.
     */
    private ArrayList<ModelType> recordList = new ArrayList<>();

    private void setData() {

        // A cached list for the selected tab is shown without a request. With no cache, caching
        // off just redraws recordList, while caching on starts a fetch from the derived page
        // index.
        ArrayList<ModelType> list = getCurrentTabList();
        if (list != null && !list.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(list);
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

    // Derives the next page to load from the number of records already held (25 per page)
    private void setPageIndex() {
        // For example, 0 records gives page 0, 10 gives page 0 and turns pagination off, 25 gives
        // page 1, and 60 gives 60 / 25 = 2.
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
     * Every tab cache is cleared together, so any change of query, filter or project invalidates
     * all four tabs at once.
     */
    private void removeAllSaveData() {
        removeSaveList(STATUS_RECEIVED);
        removeSaveList(STATUS_REVIEW);
        removeSaveList(STATUS_VERIFIED);
        removeSaveList(STATUS_ALL);
    }

    private void updateRecord() {
        // Status metadata is reloaded before the adapter redraws rows, so getStatusColor sees the
        // statuses of the latest response.
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
        if (adapter != null) {
            adapter.doRefresh(recordList);
        }
        // The recycler is shown only with records, otherwise the "No Data Available" text; this
        // also undoes the INVISIBLE set by selectTab.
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

    public void filter() {
        // The in-flight request is cancelled so its late response cannot replace the newly
        // filtered list.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        // Both callers in this class set isSaveData to true before calling, so setData finds no
        // cache and fetches page 0.
        setData();
    }

    public void removeSearchFocus() {
        if (binding.editSearch.hasFocus()) {
            // Focus clearing and keyboard hiding are posted to the view's queue rather than run
            // inline.
            binding.editSearch.post(() -> {
                binding.editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * The most recently enqueued list request; it is cancelled on tab changes and filter changes.
     */
    private Call<PaymentResponse> currentCall;

    private ArrayList<ModelType> getCurrentTabList() {
        // Returns the selected tab's cached list, or a new empty list when that tab has no cache
        // or no tab is selected.
        if (binding.tvBtnReceived.isSelected() && application.hasDataList(STATUS_RECEIVED)) {
            return application.getArrayListCache(STATUS_RECEIVED);
        } else if (binding.tvBtnReview.isSelected() && application.hasDataList(STATUS_REVIEW)) {
            return application.getArrayListCache(STATUS_REVIEW);
        } else if (binding.tvBtnVerified.isSelected() && application.hasDataList(STATUS_VERIFIED)) {
            return application.getArrayListCache(STATUS_VERIFIED);
        } else if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL)) {
            return application.getArrayListCache(STATUS_ALL);
        } else {
            return new ArrayList<>();
        }
    }

    private void saveListLocal() {
        // Search results are never cached, so a tab's cache always holds the unsearched list for
        // the current filter.
        if (isSaveData) {
            if (binding.tvBtnReceived.isSelected()) {
                application.saveArrayListCache(STATUS_RECEIVED, recordList);
            } else if (binding.tvBtnReview.isSelected()) {
                application.saveArrayListCache(STATUS_REVIEW, recordList);
            } else if (binding.tvBtnVerified.isSelected()) {
                application.saveArrayListCache(STATUS_VERIFIED, recordList);
            } else if (binding.tvBtnAll.isSelected()) {
                application.saveArrayListCache(STATUS_ALL, recordList);
            }
        }
    }

    private void saveFilterLocal() {
        // Saved only when not searching and only element 0, the one filter the request uses.
        if (isSaveData && (!filterData.isEmpty())) {
            application.saveFilterCache(FILTER, filterData.get(0));
        }
    }

    private JSONObject getDefaultFilter(boolean isProject) {
        JSONObject filter = new JSONObject();
        try {
            // The project comes from the activity's selected project only when isProject is true;
            // otherwise both project fields are empty strings.
            if (isProject && activity.selectedProject != null) {
                filter.put("project", activity.selectedProject.getId());
                filter.put("project_names", activity.selectedProject.getProject_name());
            } else {
                filter.put("project", "");
                filter.put("project_names", "");
            }
            filter.put("customer", "");
            filter.put("customer_names", "");
            // Status "0" is the value updateBubble does not count as an active filter.
            filter.put("status", "0");

            // The payment status type id follows the selected tab, with an empty value for All or
            // when no tab is selected.
            if (binding.tvBtnReceived.isSelected()) {
                filter.put("payment_status", activity.getTypeId("pay_pending_review"));
            } else if (binding.tvBtnReview.isSelected()) {
                filter.put("payment_status", activity.getTypeId("pay_in_review"));
            } else if (binding.tvBtnVerified.isSelected()) {
                filter.put("payment_status", activity.getTypeId("pay_verified"));
            } else {
                filter.put("payment_status", "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return filter;
    }

    public void updateFilterDrawer(JSONObject filter) {
        updateBubble(filter);
    }

    public void updateBubble(JSONObject filter) {
        try {
            // Counts the active criteria shown on the filter badge. For example, a set project,
            // status "0" and an empty customer give 1; the badge hides at 0.
            int filterCount = 0;

            if (filter.has("project") && !BaseActivity.checkIdIsEmpty(filter.getString("project"))) {
                filterCount += 1;
            }
            if (filter.has("status")) {
                if (!filter.getString("status").equalsIgnoreCase("0")) {
                    filterCount += 1;
                }
            }
            if (filter.has("customer")) {
                if (!filter.getString("customer").isEmpty())
                    filterCount += 1;
            }

            binding.tvBubble.setVisibility(filterCount <= 0 ? View.GONE : View.VISIBLE);
            binding.tvBubble.setText(String.valueOf(filterCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void swipeRefreshView() {
        // With caching on, the cached filter is discarded and reloaded, and getFilter's server
        // path then clears the tab caches and fetches page 0. During a search, the list is simply
        // refetched from page 0.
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

    public void resetFilter() {
        setDefaultFilter();
        // Tag 1 makes the TextWatcher skip the clear below, so no debounced search runs;
        // isSaveData is therefore set by hand, and filter() makes the single fetch.
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");
        isSaveData = true;
        removeAllSaveData();
        filter();
        removeSearchFocus();

        // The activity receives a default filter without the selected project, unlike the
        // project-scoped one kept in filterData.
        activity.updateFilter(menuModule, getDefaultFilter(false));

    }

    private void handleStatuTabFilter() {
        try {
            if (!filterData.isEmpty()) {
                // The previous status is removed before the new one is put, so the filter always
                // carries the current tab's value.
                filterData.get(0).remove("payment_status");
                if (binding.tvBtnReceived.isSelected()) {
                    filterData.get(0).put("payment_status", activity.getTypeId("pay_pending_review"));
                } else if (binding.tvBtnReview.isSelected()) {
                    filterData.get(0).put("payment_status", activity.getTypeId("pay_in_review"));
                } else if (binding.tvBtnVerified.isSelected()) {
                    filterData.get(0).put("payment_status", activity.getTypeId("pay_verified"));
                } else {
                    filterData.get(0).put("payment_status", activity.getTypeId(""));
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

    private void selectTab(int resId) {
        // Pagination is re-enabled for the new tab, and the recycler stays invisible until
        // updateRecord shows the list or the empty state.
        isPagination = true;
        binding.recyclerView.setVisibility(View.INVISIBLE);
        removeSearchFocus();
        switch (resId) {
            case R.id.tv_btn_received:
                // Tapping the tab that is already selected leaves the selection as it is but still
                // reloads below.
                if (!binding.tvBtnReceived.isSelected()) {
                    binding.tvBtnReceived.select();
                    binding.tvBtnReview.unSelect();
                    binding.tvBtnVerified.unSelect();
                    binding.tvBtnAll.unSelect();
                }
                break;

            case R.id.tv_btn_review:
                if (!binding.tvBtnReview.isSelected()) {
                    binding.tvBtnReview.select();
                    binding.tvBtnReceived.unSelect();
                    binding.tvBtnVerified.unSelect();
                    binding.tvBtnAll.unSelect();
                }
                break;
            case R.id.tv_btn_verified:
                if (!binding.tvBtnVerified.isSelected()) {
                    binding.tvBtnVerified.select();
                    binding.tvBtnReceived.unSelect();
                    binding.tvBtnReview.unSelect();
                    binding.tvBtnAll.unSelect();
                }
                break;

            case R.id.tv_btn_all:
                if (!binding.tvBtnAll.isSelected()) {
                    binding.tvBtnAll.select();
                    binding.tvBtnReceived.unSelect();
                    binding.tvBtnReview.unSelect();
                    binding.tvBtnVerified.unSelect();
                }
                break;
            default:
                break;
        }

        // The previous tab's request is cancelled so its response is ignored by the isCanceled
        // checks in the callbacks.
        if (currentCall != null) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();

        // With caching on, setData shows the tab's cached list or fetches it. While searching,
        // page 0 is always refetched for the new tab.
        if (isSaveData) {
            setData();
        } else {
            setPageIndex();
            getEmployeList();
        }
    }

    public String getStatusColor(String type) {
        // Matches the type against either the status key or the item id, ignoring case, and
        // returns the first match's color. The fixed hex color is returned when nothing matches,
        // including before any status has been cached.
        for (int i = 0; i < moduleStatusArrayList.size(); i++) {
            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(type) || moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(type)) {
                return moduleStatusArrayList.get(i).getStatus_color();
            }
        }
        return "#e2e4e6";
    }


    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // Clearing the search text with no tag of 1 goes through the TextWatcher, which schedules
        // a debounced search.
        if (event.getType().equalsIgnoreCase("ADDEDpayments")) {
            binding.editSearch.setText("");
        } else if (event.getType().equalsIgnoreCase("refreshPayments")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("paymentsfilter_apply")) {
            String filter = String.valueOf(event.getData());
            try {
                // The filter list is cleared and refilled instead of replaced. The new filter is
                // sent to the activity before reloading.
                filterData.clear();
                filterData.add(new JSONObject(filter));
                activity.updateFilter(menuModule, filterData.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }

            isSaveData = true;
            filter();
        } else if (event.getType().equalsIgnoreCase("paymentsfilter_reset")) {
            resetFilter();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, so registration is guarded against registering twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A pending debounced search is removed so it cannot run after the fragment is destroyed.
        searchCall.removeCallbacks(serachApiCall);
        EventBus.getDefault().unregister(this);
    }

}
