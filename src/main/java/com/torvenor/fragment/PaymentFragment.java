/*
 * Shows the company's payments in four status tabs (received, in review, verified, all) and loads
 * them from the payments API in pages of 25. On first display it either reuses a filter cached in
 * the application object or fetches the module's filter from the server. `setData` then shows the
 * cached list for the selected tab, or calls `getEmployeList`, which stamps the tab's
 * `payment_status` into the filter and sends the request. Each successful response replaces or
 * extends `recordList`, caches it under the tab's key and refreshes the adapter. `recordList`,
 * `index`, `isPagination`, `isSaveData` and `filterData` are shared by every path, so callers
 * reset them before a reload.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.PaymentAdapter;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.databinding.PaymentFragmentBinding;
import com.torvenor.filters.PaymentFilterDialogActivity;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.PaymentData;
import com.torvenor.model.PaymentResponse;
import com.torvenor.payment.EditPaymentActivity;
import com.torvenor.payment.PaymentPreviewActivity;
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

public class PaymentFragment extends AbBaseFragment implements View.OnClickListener {
    /**
     * Keys for the per-tab list caches in the application object. `saveListLocal` writes the
     * selected tab's list under one of them, `getCurrentTabList` reads it back, and
     * `removeAllSaveData` clears all four.
     */
    private static final String STATUS_RECEIVED = "payments_received";
    private static final String STATUS_REVIEW = "payments_review";
    private static final String STATUS_VERIFIED = "payments_verified";
    private static final String STATUS_ALL = "payments_all";

    /**
     * `FILTER` keys the cached filter JSON. `MODULE_STATUS` keys the status list saved from each
     * successful response, which `updateRecord` reloads for `getStatusColor`.
     */
    public static final String FILTER = "payments_Filter";
    public static final String MODULE_STATUS = "payments_ModuleStatus";

    /**
     * Page offset sent with each request; `setPageIndex` derives it from the size of `recordList`.
     */
    int index = 0;
    View view;
    MainActivity activity;
    Modules menuModule;
    private APIService mAPIService;
    PaymentAdapter adapter;
    /**
     * Holds one filter object at position 0; every reader uses `get(0)`, and `getEmployeList`
     * sends the whole list as the request's filter.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    PaymentFragmentBinding binding;
    /**
     * Together with `serachApiCall` this debounces typing, so `search` runs on the main thread
     * only after input pauses.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    Runnable serachApiCall = this::search;
    /**
     * Kept so `filter()` can cancel an in-flight request; both callbacks return early for a
     * cancelled call.
     */
    private Call<PaymentResponse> currentCall;
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    LanguageHelper languageHelper;
    private ArrayList<ModelType> recordList = new ArrayList<>();
    LinearLayoutManager mLayoutManager;
    /**
     * Refreshed on each downward scroll to decide whether the last row is visible.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Gates scroll-triggered loads. `getEmployeList` sets it false for the duration of a request,
     * so fast scrolling cannot queue duplicate pages. A response with fewer than 25 rows leaves it
     * false.
     */
    private boolean isPagination = true;
    /**
     * True while the search box is empty. It decides whether tab lists and the filter are read
     * from and written to the application cache; search results are never cached.
     */
    private boolean isSaveData = true;


    /**
     * Runs after the debounce delay. It empties `recordList` first so `setPageIndex` yields 0,
     * then drops every tab cache and fetches the first page for the current text.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    @Override
    void onGlobalProjectChanged() {
        // When the activity and module are known, the reload is left entirely to `menuClick`, and
        // the cached filter is not touched here.
        if (activity != null && menuModule != null) {
            activity.menuClick(menuModule, false, null);
            return;
        }
        // Otherwise the cached filter is dropped, since it may name the old project, and page 0 is
        // fetched.
        removeFilter();
        refreshView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Falls back to the static `MainActivity.finalContex`; the cast throws
        // `ClassCastException` if that object is not a `MainActivity`.
        if (context instanceof MainActivity)
            activity = (MainActivity) context;
        else activity = (MainActivity) MainActivity.finalContex;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PaymentFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. `getDefaultFilter` runs before any tab is selected, so its
        // `payment_status` comes from whatever selection the views start with.
        // `handleStatuTabFilter` overwrites that value before every request.
        languageHelper = new LanguageHelper(activity, this.getClass());
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
        setContent();
        setAllListener();
        initAdapter();
        binding.editSearch.clearFocus();
        // Received is the default tab; `getCurrentTabList`, `saveListLocal` and the status filter
        // all key off which tab is selected.
        binding.tvBtnReceived.select();
        // `menuModule` is dereferenced without a check, so `getModule` must return a module for
        // "payments" here.
        menuModule = activity.getModule("payments");
        binding.editSearch.setHintValue("Search for " + menuModule.getModule_name());
        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));
        // The add button is shown only when the module's `can_write` id is not empty.
        if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) binding.fabNew.setVisibility(View.GONE);
        else binding.fabNew.setVisibility(View.VISIBLE);
        // A cached filter is discarded when the selected project's id does not occur in its
        // `project` string. This is a substring test: a cached value "12,34" is kept for id "34".
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject jo = application.getFilterData(FILTER);
            if (jo.has("project")) {
                try {
                    if (!jo.getString("project").contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // `isSaveData` starts true, so a fresh fragment goes through `getFilter`. If the view is
        // rebuilt while a search is active, `callFromDashBoard` reloads without the cache.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else callFromDashBoard();
        // The filter is cached only after a successful payments response, so on a first visit this
        // still sees no filter and initialises the custom fields.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }

    }

    /**
     * Reloads page 0 without reading the cached filter or tab lists; used while a search is
     * active.
     */
    private void callFromDashBoard() {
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
                // A null payment opens the create screen rather than the preview.
                openPayment(null, 0);
            }
        });
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks text set by code (see `resetFilter`), so no search is scheduled. Tag
                // 0 re-arms the watcher for the next user edit; the response callbacks also reset
                // it to 0.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    // Typing turns caching off, and clearing the box turns it back on before the
                    // debounced search runs.
                    isSaveData = BaseActivity.checkIsEmpty(binding.editSearch);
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
        // The keyboard's search key only hides the keyboard; the request itself comes from the
        // debounce.
        binding.editSearch.setOnEditorActionListener((v, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
    }

    /**
     * Each change cancels the pending run and posts a new one 1000 ms later. Typing "abc" quickly
     * therefore sends one request, about a second after the last key.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    private void openPayment(PaymentData paymentData, int pos) {
        // `isBaseOpen` stops a double tap from starting two screens. The payment (null for a new
        // one) is put in the application object for the next screen before it starts.
        if (isBaseOpen) return;
        isBaseOpen = true;
        application.setModelType(paymentData);
        if (paymentData == null) {
            Intent intent = new Intent(activity, EditPaymentActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(activity, PaymentPreviewActivity.class);
            startActivity(intent);
        }
    }

    public void clickForEdit(PaymentData data, int pos) {
        // Logs a "View" event for the module before opening the preview.
        application.cleverTapEventTracking(menuModule, "View");
        openPayment(data, pos);
    }

    public void getEmployeList() {
        // A focused search box gets the inline spinner; otherwise the blocking progress dialog is
        // shown.
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        isPagination = false;
        // Must run before the request is built so the filter carries the selected tab's
        // `payment_status`.
        handleStatuTabFilter();
        // Requests page `index` with a page size of 25, the current trimmed search text and
        // `filterData`.
        currentCall = mAPIService.get_payments("get_payments", application.getCompany_id(),
                application.getUser_id(), index, binding.editSearch.getText().toString().trim(), filterData,
                25, "1");
        currentCall.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(@NonNull Call<PaymentResponse> call, @NonNull Response<PaymentResponse> response) {
                // Results of a request cancelled by `filter()` are dropped so they cannot
                // overwrite the newer list.
                if (call.isCanceled()) return;
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());
                            // The filter is cached and the bubble updated only after a successful
                            // load, which ties the cached filter to data that actually came back.
                            if (!filterData.isEmpty()) {
                                saveFilterLocal();
                                updateFilterDrawer(filterData.get(0));
                            }
                            // Page 0 replaces the list. Later pages append to the cached tab list
                            // when caching, otherwise to a copy of `recordList`. Example: 25
                            // cached rows plus 25 new ones gives 50.
                            if (index == 0) {
                                recordList = new ArrayList<>();
                                recordList.addAll(response.body().getData());
                            } else {
                                ArrayList<ModelType> tmp = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                                if (tmp == null) tmp = new ArrayList<>();
                                tmp.addAll(response.body().getData());
                                recordList = tmp;
                            }
                            saveListLocal();
                            if (recordList.isEmpty()) {
                                updateRecord();
                            } else {
                                setData();
                            }
                            // Paging stays on only after a full page: 25 rows keeps it on, 10 rows
                            // turns it off.
                            isPagination = response.body().getData().size() >= 25;
                        } else {
                            // A body whose success flag is not "1" leaves the list unchanged. An
                            // HTTP error or a null body does the same, and `isPagination` stays
                            // false from the request start.
                            isPagination = false;
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<PaymentResponse> call, @NonNull Throwable t) {
                if (call.isCanceled()) return;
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
        // Pull-to-refresh calls `swipeRefreshView`.
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);

        binding.videoplayBtn.setOnClickListener(view -> ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link()));

        // Clearing the text fires the watcher, which schedules a search unless the tag is 1.
        binding.cancelBtn.setOnClickListener(view -> binding.editSearch.setText(""));

        binding.filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule, "Filter Clicked");
            // The filter screen receives the module name and the current filter as a JSON string.
            Intent intent = new Intent(activity, PaymentFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getModule_name());
            // Guards `get(0)`, which throws when `filterData` is empty.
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
                // Only downward scrolls can load more. Example: 25 items with 7 visible from
                // position 18 gives 18 + 7 = 25 >= 25, so the next page is fetched if paging is
                // on.
                if (dy > 0) {
                    removeSearchFocus();
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && isPagination) {
                        getEmployeList();
                    }
                }
            }
        });
    }

    /**
     * A cached filter is used directly. Otherwise the module filter comes from the server and is
     * parsed with Gson. A parse failure, a success flag other than "1", missing data or an error
     * callback all fall back to the default project filter.
     */
    private void getFilter(boolean pullRefresh) {
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            setData();
        } else {
            startprogressdialog();
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String responseString) {
                    FilterResponse filterResponce = null;
                    try {
                        Gson gson = new Gson();
                        filterResponce = gson.fromJson(responseString, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (filterResponce != null && filterResponce.getSuccess().equalsIgnoreCase("1") && filterResponce.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(filterResponce.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    // The tab caches are cleared because the filter may have changed, so the
                    // `setData` that follows finds nothing and fetches page 0.
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String requestType) {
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
        // The adapter survives view recreation. The layout manager is rebuilt with each view
        // because the scroll listener reads `mLayoutManager`.
        if (adapter == null) {
            adapter = new PaymentAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * A cached list for the selected tab is shown without a network call. With no cache, a fetch
     * happens only when caching is on; during a search, `recordList` is shown as it is.
     */
    private void setData() {
        ArrayList<ModelType> tmp = getCurrentTabList();
        if (tmp == null || tmp.isEmpty()) {
            if (!isSaveData) {
                binding.recyclerView.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }
        } else {
            // Copies the cached rows so later appends to `recordList` start from a separate list.
            recordList = new ArrayList<>();
            recordList.addAll(tmp);
            binding.recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    /**
     * Derives the next page from the rows already loaded. 0 rows gives 0. 10 rows gives 0 and
     * turns paging off. 25 gives 1. 60 gives 60 / 25 = 2 by integer division.
     */
    private void setPageIndex() {
        if (recordList.isEmpty()) {
            index = 0;
        } else if (recordList.size() < 25) {
            index = 0;
            isPagination = false;
        } else if (recordList.size() == 25) index = 1;
        else index = recordList.size() / 25;
    }

    private void removeFilter() {
        application.removeFilter(FILTER);
    }

    private void removeSaveList(String listName) {
        application.removeDataList(listName);
    }

    private void removeAllSaveData() {
        removeSaveList(STATUS_RECEIVED);
        removeSaveList(STATUS_REVIEW);
        removeSaveList(STATUS_VERIFIED);
        removeSaveList(STATUS_ALL);
    }

    private void updateRecord() {
        // The status list is reloaded from the cache filled by the last successful response, so
        // row colours follow it.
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
        // Ends the pull-to-refresh and dismisses the progress dialog once the list is shown,
        // whatever path led here.
        try {
            binding.refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a changed filter. Any request still running is cancelled and the list and tab caches
     * are emptied. `setData` then finds no cache and, while caching is on, fetches page 0.
     */
    public void filter() {
        // Only a call that has not been cancelled yet is cancelled here.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        if (binding.editSearch.hasFocus()) {
            // Posting defers clearing focus and hiding the keyboard to the next pass of the UI
            // thread. It is used from scroll and tab handlers.
            binding.editSearch.post(() -> {
                binding.editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    /**
     * Full reload from page 0 that keeps the current filter and search text.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Returns the selected tab's cached list, or a new empty list when that tab has nothing
     * cached.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        if (binding.tvBtnReceived.isSelected() && application.hasDataList(STATUS_RECEIVED))
            return application.getArrayListCache(STATUS_RECEIVED);
        if (binding.tvBtnReview.isSelected() && application.hasDataList(STATUS_REVIEW))
            return application.getArrayListCache(STATUS_REVIEW);
        if (binding.tvBtnVerified.isSelected() && application.hasDataList(STATUS_VERIFIED))
            return application.getArrayListCache(STATUS_VERIFIED);
        if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL))
            return application.getArrayListCache(STATUS_ALL);
        return new ArrayList<>();
    }

    private void saveListLocal() {
        // Search results are not cached, so a cleared search does not bring back filtered rows.
        if (!isSaveData) return;
        if (binding.tvBtnReceived.isSelected())
            application.saveArrayListCache(STATUS_RECEIVED, recordList);
        else if (binding.tvBtnReview.isSelected())
            application.saveArrayListCache(STATUS_REVIEW, recordList);
        else if (binding.tvBtnVerified.isSelected())
            application.saveArrayListCache(STATUS_VERIFIED, recordList);
        else if (binding.tvBtnAll.isSelected())
            application.saveArrayListCache(STATUS_ALL, recordList);
    }

    private void saveFilterLocal() {
        if (!isSaveData) return;
        if (!filterData.isEmpty()) {
            application.saveFilterCache(FILTER, filterData.get(0));
        }
    }

    /**
     * With `isProject` true and a project selected, the filter is scoped to that project;
     * otherwise project fields are blank. A status of "0" counts as unset in `updateBubble`.
     */
    private JSONObject getDefaultFilter(boolean isProject) {
        JSONObject filterObj = new JSONObject();
        try {
            if (isProject && activity.selectedProject != null) {
                filterObj.put("project", activity.selectedProject.getId());
                filterObj.put("project_names", activity.selectedProject.getProject_name());
            } else {
                filterObj.put("project", "");
                filterObj.put("project_names", "");
            }
            filterObj.put("customer", "");
            filterObj.put("customer_names", "");
            filterObj.put("status", "0");
            // The All tab, or no selected tab, gets an empty `payment_status`.
            if (binding.tvBtnReceived.isSelected())
                filterObj.put("payment_status", activity.getTypeId("pay_pending_review"));
            else if (binding.tvBtnReview.isSelected())
                filterObj.put("payment_status", activity.getTypeId("pay_in_review"));
            else if (binding.tvBtnVerified.isSelected())
                filterObj.put("payment_status", activity.getTypeId("pay_verified"));
            else filterObj.put("payment_status", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filterObj;
    }

    public void updateFilterDrawer(JSONObject jo) {
        updateBubble(jo);
    }

    /**
     * Counts active filter fields. Example: project set, status "0" and customer "" give a bubble
     * showing 1; a count of 0 hides it.
     */
    public void updateBubble(JSONObject jo) {
        try {
            int count = 0;
            if (jo.has("project") && !BaseActivity.checkIdIsEmpty(jo.getString("project"))) {
                count++;
            }
            if (jo.has("status") && !jo.getString("status").equalsIgnoreCase("0")) {
                count++;
            }
            if (jo.has("customer") && !jo.getString("customer").isEmpty()) {
                count++;
            }
            binding.tvBubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            binding.tvBubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void swipeRefreshView() {
        // When not searching, the cached filter is dropped and fetched again from the server;
        // `getFilter` then clears the tab caches and reloads. During a search it only reloads page
        // 0.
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
     * The tag is set to 1 before clearing the text so the watcher schedules no extra search.
     * `isSaveData` is set true so `filter()` fetches and caches. The activity receives a filter
     * with blank project fields.
     */
    public void resetFilter() {
        setDefaultFilter();
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");
        isSaveData = true;
        removeAllSaveData();
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    /**
     * Replaces `payment_status` in the filter with the selected tab's type id. For All it uses
     * `getTypeId("")`, while `getDefaultFilter` puts a plain empty string.
     */
    private void handleStatuTabFilter() {
        try {
            if (!filterData.isEmpty()) {
                filterData.get(0).remove("payment_status");
                if (binding.tvBtnReceived.isSelected())
                    filterData.get(0).put("payment_status", activity.getTypeId("pay_pending_review"));
                else if (binding.tvBtnReview.isSelected())
                    filterData.get(0).put("payment_status", activity.getTypeId("pay_in_review"));
                else if (binding.tvBtnVerified.isSelected())
                    filterData.get(0).put("payment_status", activity.getTypeId("pay_verified"));
                else filterData.get(0).put("payment_status", activity.getTypeId(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        selectTab(v.getId());
    }

    /**
     * Paging is re-enabled and the list hidden until `updateRecord` shows it again. Tapping the
     * tab already selected still reloads. With caching on, a cached tab list is reused; otherwise
     * page 0 is fetched, since `recordList` was just emptied.
     */
    private void selectTab(int id) {
        isPagination = true;
        binding.recyclerView.setVisibility(View.INVISIBLE);
        removeSearchFocus();
        switch (id) {
            case R.id.tv_btn_all:
                if (!binding.tvBtnAll.isSelected()) {
                    binding.tvBtnAll.select();
                    binding.tvBtnReceived.unSelect();
                    binding.tvBtnReview.unSelect();
                    binding.tvBtnVerified.unSelect();
                }
                break;
            case R.id.tv_btn_received:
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
     * Matches the key or the item id, ignoring case, against the cached module statuses. When
     * nothing matches, it returns the fixed grey "#e2e4e6".
     */
    public String getStatusColor(String status_key_or_id) {
        for (int i = 0; i < moduleStatusArrayList.size(); i++) {
            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(status_key_or_id) || moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(status_key_or_id))
                return moduleStatusArrayList.get(i).getStatus_color();
        }
        return "#e2e4e6";
    }

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // "refreshPayments" reloads page 0. "paymentsfilter_apply" replaces the filter with the
        // event's JSON, passes it to the activity and re-applies it. "paymentsfilter_reset"
        // restores the defaults.
        if (event.getType().equalsIgnoreCase("refreshPayments")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("paymentsfilter_apply")) {
            String data = String.valueOf(event.getData());
            try {
                // The list is cleared before parsing, so malformed event data leaves `filterData`
                // empty, and `handleStatuTabFilter` then adds no tab status.
                filterData.clear();
                filterData.add(new JSONObject(data));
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
        // Registration happens in `onStart`, guarded against doing it twice, and is undone only in
        // `onDestroy`, so events still arrive while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
