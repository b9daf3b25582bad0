/*
 * Shows a paged, searchable and filterable list of work orders and opens a work order for creating
 * or previewing. The active filter is the single JSONObject at filterData.get(0), which is sent
 * with every request; loaded rows go into recordList and, while isSaveData is true, both are
 * cached under FILTER and LIST so a later visit can show them without reloading. onViewCreated
 * either reuses or fetches a filter through getFilter, or, when the fragment was opened with a
 * status_key argument, loads straight away through callFromDashBoard. setData decides whether to
 * show cached rows or call getEmployeList, which fetches pages of 25, merges them and lets
 * setPageIndex and isPagination drive scroll paging. EventBus events and the filter dialog change
 * filterData and restart the load from page 0.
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
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.WorkorderFragmentBinding;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.WorkOrderData;
import com.torvenor.model.WorkOrderResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.filters.WOFilterDialogActivity;
import com.torvenor.ui.activity.work_order.EditWorkOrderActivity;
import com.torvenor.ui.activity.work_order.WorkOrderPreviewActivity;
import com.torvenor.ui.adapter.WorkOrderAdepter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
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

/**
 * Lifecycle order matters here: onAttach sets activity, onCreate may build filterData from the
 * arguments with that activity, and onViewCreated needs both the binding and activity before any
 * load starts.
 */
public class WorkOrderFragment extends AbBaseFragment {

    /**
     * Cache keys: FILTER holds the current filter object, MODULE_STATUS holds the status list
     * saved from each successful response, and LIST holds the merged record list.
     */
    public static final String FILTER = "work_orders_Filter";
    public static final String MODULE_STATUS = "work_orders_ModuleStatus";
    private static final String LIST = "work_orders_List";
    MainActivity activity;
    View view;
    WorkorderFragmentBinding binding;
    public Modules menuModule;
    /**
     * Only element 0 is ever read, and the list is replaced wholesale in several places; most
     * reads of get(0) sit inside try blocks, so an empty list is logged instead of crashing.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    WorkOrderAdepter adapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Page number sent with each request; fresh loads reset it to 0 and setPageIndex recomputes it
     * from the loaded size.
     */
    public int index = 0;
    public LanguageHelper languageHelper;
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Debounces typed searches on the main thread; serachApiCall is the single runnable that
     * searchResult removes and posts again.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    Runnable serachApiCall = this::search;
    /**
     * Kept so filter() can cancel an in-flight request; onFailure returns early for canceled
     * calls.
     */
    private Call<WorkOrderResponce> currentCall;
    private APIService mAPIService;
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * isPagination gates scroll-triggered loads and is cleared while a request runs, so fast
     * scrolling can't send the same page twice. isSaveData controls whether the list and filter
     * are written to the cache; typing a search or opening with status_key turns it off.
     */
    private boolean isPagination = true, isSaveData = true;

    /**
     * Emptying recordList first makes setPageIndex return index 0, so the search starts from the
     * first page.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    @Override
    void onGlobalProjectChanged() {
        // With a module known, the project is cleared in the filter, sent through
        // updateModuleFilters, and the callback hands the module to activity.menuClick; otherwise
        // the cached filter is dropped and the list reloads from page 0.
        if (activity != null && menuModule != null) {
            try {
                // Empty strings match the no-project shape produced by getDefaultFilter(false).
                filterData.get(0).put("project", "");
                filterData.get(0).put("project_names", "");
                CommonApisCalls.updateModuleFilters(activity, menuModule, filterData.get(0), s ->
                        activity.menuClick(menuModule, false, null));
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
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            // Falls back to the static MainActivity.finalContex; the cast needs that context to be
            // a MainActivity.
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService(getActivity());
        // A status_key argument turns caching off, so this narrowed view never overwrites the
        // cached list, and onViewCreated goes through callFromDashBoard instead.
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            String statusKeyJson = getArguments().getString("status_key");
            try {
                // At this point binding is still null, so the default filter gets is_own_data "0",
                // while activity is already set by onAttach, so the selected project can be filled
                // in.
                JSONObject defaultObject = getDefaultFilter(true);
                if (statusKeyJson != null) {
                    JSONObject jsonObject = new JSONObject(statusKeyJson);
                    // Only status and status_names are copied from the argument JSON; any other
                    // keys in it are ignored. A missing key makes get throw, which lands in the
                    // catch below.
                    defaultObject.put("status", jsonObject.get("status"));
                    defaultObject.put("status_names", jsonObject.get("status_names"));
                }
                filterData = new ArrayList<>();
                filterData.add(defaultObject);
            } catch (Exception e) {
                e.printStackTrace();
                filterData = new ArrayList<>();
                filterData.add(getDefaultFilter(true));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WorkorderFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(activity, getClass());
        setContent();
        setAllListener();
        initAdapter();
        // getEmployeList picks the inline spinner when the search box has focus and the progress
        // dialog otherwise, so clearing focus makes the first load use the dialog.
        binding.editSearch.clearFocus();
        // The lines that follow call methods on menuModule directly, so getModule must return a
        // module for "work_orders".
        menuModule = activity.getModule("work_orders");
        binding.editSearch.setHintValue("Search for " + menuModule.getPlural_name());
        binding.cbMySt.setTextValue(languageHelper.getStringFromString("My") + " " + menuModule.getPlural_name());
        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));

        // Both permissions arrive as the strings "1" or otherwise; any value other than "1" hides
        // the control.
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            binding.fabNew.setVisibility(View.VISIBLE);
        } else {
            binding.fabNew.setVisibility(View.GONE);
        }

        if (menuModule.getAccess_to_all_data().equalsIgnoreCase("1")) {
            binding.cbMySt.setVisibility(View.VISIBLE);
        } else {
            binding.cbMySt.setVisibility(View.GONE);
        }

        // The project check looks for the selected project's id in the stored id list. A cached
        // filter without the selected project is dropped so the server filter is loaded again.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject filter = application.getFilterData(FILTER);
            if (filter.has("project")) {
                try {
                    // The split tolerates spaces around commas. For example, project "12, 15"
                    // gives ["12","15"]: selected id "15" keeps the cached filter and "7" removes
                    // it.
                    if (!Arrays.asList(filter.getString("project").split("\\s*,\\s*")).contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // With caching on, filterData starts from the default; a selected project also drops the
        // cached filter, so getFilter fetches the server filter instead of reusing the cache.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            if (activity.selectedProject != null) {
                removeFilter();
            }
            getFilter(false);
        } else {
            // Loads page 0 at once with the filterData that onCreate built from status_key.
            callFromDashBoard();
        }
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    private void setContent() {
        binding.videoplayBtn.setOnClickListener(view1 -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(view1.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);

        binding.cancelBtn.setOnClickListener(view1 -> {
            // Clearing the text fires onTextChanged, which schedules a debounced search because
            // the tag is not 1.
            binding.editSearch.setText("");
            binding.editSearch.requestFocus();
            // Posting defers showing the keyboard until the view has handled the focus request.
            binding.editSearch.post(() -> BaseTabFragment.showKeyboard(activity, binding.editSearch));
        });
        binding.filterBtn.setOnClickListener(view1 -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, WOFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getPlural_name());
            try {
                // The dialog receives the current filter as a JSON string; if filterData is empty
                // the error is caught and the dialog opens without that extra.
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
        });


        binding.employeeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a load, and they also drop search focus.
                if (dy > 0) {
                    removeSearchFocus();
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    // Example: 10 visible rows starting at position 15 with 25 loaded gives 10 +
                    // 15 >= 25, so the next page is requested if isPagination allows it.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        if (isPagination)
                            getEmployeList();
                    }

                }
            }
        });
    }

    private void setAllListener() {
        binding.cbMySt.setOnClickListener(view1 -> {
            removeSearchFocus();
            try {
                // is_own_data must be written before refreshView, because getEmployeList reads it
                // from filterData for the request.
                filterData.get(0).put("is_own_data", binding.cbMySt.isChecked() ? "1" : "0");
                activity.updateFilter(menuModule, filterData.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshView();
        });

        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // A null work order means a new one: openNewWorkOver clears the shared model and
                // opens the edit screen.
                openNewWorkOver(null, 0);
            }
        });

        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Tag 1 marks a programmatic clear from resetFilter, so no search is scheduled;
                // any other change resets the tag, stops caching and schedules the debounced
                // search. Responses set the tag back to 0.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    isSaveData = false;
                    searchResult();
                }

                // Text made only of spaces counts as empty, so the cancel button stays hidden.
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
            // The Done key runs the search at once instead of waiting for the one-second delay.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // hide virtual keyboard
                hideSoftKeyboard(activity);
                search();
                return true;
            }
            return false;
        });

    }

    private void openNewWorkOver(WorkOrderData workOrderData, int pos) {
        // The work order is handed over through application.setModelType, with null for a new one;
        // a non-null value opens the preview screen instead of the edit screen.
        application.setModelType(workOrderData);
        if (workOrderData == null) {
            startActivity(new Intent(activity, EditWorkOrderActivity.class));
        } else {
            startActivity(new Intent(activity, WorkOrderPreviewActivity.class));
        }
    }

    public void clickForEdit(WorkOrderData workOrderData, int pos) {
        // Failures while opening the screen or sending the "View" tracking event are caught and
        // printed, so a tap can't crash the list.
        try {
            openNewWorkOver(workOrderData, pos);
            application.cleverTapEventTracking(menuModule, "View");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void searchResult() {
        // Each call cancels the pending search and posts it again, so only the last change runs.
        // For example, four keystrokes 200 ms apart produce one search one second after the last.
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    public void getEmployeList() {
        String is_own_data = "0";
        try {
            // A filter without is_own_data, or an empty filterData, leaves the default "0".
            is_own_data = filterData.get(0).getString("is_own_data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // Cleared before sending; it is set again only by a successful response, so a failed or
        // unsuccessful request leaves paging off until a fresh load.
        isPagination = false;
        // Sends the page index with a page size of 25, the trimmed search text and the whole
        // filterData list.
        currentCall = mAPIService.get_workorder("get_work_orders", application.getCompany_id(), application.getUser_id(), index, 25, binding.editSearch.getText().toString().trim(), filterData, "1", is_own_data);
        currentCall.enqueue(new Callback<WorkOrderResponce>() {
            @Override
            public void onResponse(@NonNull Call<WorkOrderResponce> call, @NonNull Response<WorkOrderResponce> response) {
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();
                // A non-2xx response or empty body only clears the indicators; records and paging
                // stay as they were.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {

                        // Statuses cached here are read back by updateRecord for getStatusColor,
                        // and the custom-id flag is stored under this module's key.
                        application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());

                        CustomIdModel model = new CustomIdModel(response.body().getIs_custom_work_order(), "");
                        application.getCustomIdMap().put(menuModule.getModule_key(), model);

                        application.setDateFormat(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                        // After each successful page the filter is cached (when caching is on) and
                        // the checkbox and bubble are synced to it.
                        if (!filterData.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }

                        // Page 0 replaces the list. Later pages append to the cached list, or to
                        // the loaded records when caching is off, and setData/setPageIndex then
                        // derive the next index from the new size.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            // With caching on, the new page is appended to the cached list, not to
                            // recordList; a missing cache counts as empty. For example, 25 cached
                            // plus 25 new gives 50.
                            ArrayList<ModelType> recordListTemp = isSaveData ? getCurrentTabList() : new ArrayList<ModelType>(recordList);
                            if (recordListTemp == null) {
                                recordListTemp = new ArrayList<>();
                            }
                            recordListTemp.addAll(response.body().getData());
                            recordList = recordListTemp;
                        }

                        // The merged list is saved before rendering, so setData reads back the
                        // cache that already holds the new page.
                        saveListLocal();
                        // An empty result shows "No Data Available" through updateRecord;
                        // otherwise setData renders the cached list when present, or recordList as
                        // it is.
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }
                        // Runs after setData, so it has the final say: a full page of 25 keeps
                        // paging on, while 18 rows stop it.
                        isPagination = response.body().getData().size() >= 25;
                    } else {
                        // The server reported failure through its success flag, so scroll paging
                        // stays off.
                        isPagination = false;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<WorkOrderResponce> call, @NonNull Throwable t) {
                // A call canceled by filter() leaves the indicators to the request that replaced
                // it.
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

    public void refreshView() {
        // Resets the page directly and clears the list cache so the next response replaces rather
        // than appends.
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    private void getFilter(boolean isSwipeRefresh) {
        // A cached filter is reused and setData shows cached rows or fetches them; without one,
        // the module filter is fetched from the server.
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
                public void onSuccess(String response) {
                    FilterResponse responceModel = null;
                    try {
                        // A Gson parse failure leaves responceModel null, which falls through to
                        // the default filter below.
                        responceModel = new Gson().fromJson(response, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (responceModel != null && responceModel.getSuccess().equalsIgnoreCase("1") && responceModel.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(responceModel.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    // Only the bubble is updated here; the own-data checkbox is synced later by
                    // updateFilterDrawer in getEmployeList.
                    updateBubble(filterData.get(0));
                    // With the list cache cleared and caching on, setData finds nothing cached and
                    // calls getEmployeList for page 0.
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
        // The adapter is created once per fragment instance, while the layout manager is rebuilt
        // for each new view.
        if (adapter == null) {
            adapter = new WorkOrderAdepter(WorkOrderFragment.this);
        }
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.employeeList.setLayoutManager(mLayoutManager);
        binding.employeeList.setNestedScrollingEnabled(false);
        binding.employeeList.setAdapter(adapter);
    }

    private void setData() {
        // Three cases: cached rows are copied into recordList and shown; no cache with caching on
        // fetches from the server; no cache with caching off shows recordList as it is.
        ArrayList<ModelType> recordListTemp = getCurrentTabList();
        if (recordListTemp == null || recordListTemp.isEmpty()) {
            if (!isSaveData) {
                binding.employeeList.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }
        } else {
            recordList = new ArrayList<>();
            recordList.addAll(recordListTemp);
            binding.employeeList.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    /**
     * Turns the loaded size into the next page number, with pages of 25. For example 0 items gives
     * 0, 24 gives 0 and stops paging, 25 gives 1, 50 gives 2, and 60 gives 2 by integer division
     * and stops paging, as its last page was partial.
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
            index = (recordList.size() / 25);
            if (recordList.size() % 25 != 0) {
                isPagination = false;
            }
        }
    }

    private void removeFilter() {
        // Only this module's cached filter is removed, under the FILTER key.
        application.removeFilter(FILTER);
    }

    private void removeSaveList() {
        application.removeDataList(LIST);
    }

    private void removeAllSaveData() {
        // Clears only the list cache; the cached filter stays.
        removeSaveList();
    }

    private void updateRecord() {
        // Statuses are reloaded before the adapter refresh, so getStatusColor uses those from the
        // latest response.
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
        if (adapter != null) {
            adapter.doRefresh(recordList);
        }

        if (!recordList.isEmpty()) {
            binding.employeeList.setVisibility(View.VISIBLE);
            binding.txtDataNotFound.setVisibility(View.GONE);
        } else {
            binding.employeeList.setVisibility(View.GONE);
            binding.txtDataNotFound.setVisibility(View.VISIBLE);
        }
        // Stops both the pull-to-refresh head and the progress dialog, whichever one was started.
        try {
            binding.refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public JSONObject getDefaultFilter(boolean isProjectSet) {
        JSONObject jsonObject = new JSONObject();
        try {
            // isProjectSet false gives an empty project, as resetFilter sends to the activity.
            if (isProjectSet && activity.selectedProject != null) {
                jsonObject.put("project", activity.selectedProject.getId());
                jsonObject.put("project_names", activity.selectedProject.getProject_name());
            } else {
                jsonObject.put("project", "");
                jsonObject.put("project_names", "");
            }
            // && binds tighter than ?:, so "1" results only when a binding exists and the checkbox
            // is checked.
            jsonObject.put("is_own_data", binding != null && binding.cbMySt.isChecked() ? "1" : "0");
            jsonObject.put("status", "");
            jsonObject.put("customer", "");
            jsonObject.put("start_date", "");
            jsonObject.put("end_date", "");
            // module_status "0" counts as unset; updateBubble ignores it.
            jsonObject.put("module_status", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private ArrayList<ModelType> getCurrentTabList() {
        // Returns null when nothing is cached; callers treat null like an empty list.
        return application.getArrayListCache(LIST);
    }

    public void updateFilterDrawer(JSONObject jsonObject) {
        try {
            binding.cbMySt.setChecked(jsonObject.getString("is_own_data").equals("1"));
            // Jumps the checkbox straight to its new state without the toggle animation.
            binding.cbMySt.jumpDrawablesToCurrentState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateBubble(jsonObject);
    }

    public void updateBubble(JSONObject filterObjectTemp) {
        try {
            int count = 0;
            // Each non-empty filter field adds one. For example, project "5", status "2",
            // module_status "0" and the rest empty give a bubble of 2; missing keys are skipped.
            if (filterObjectTemp.has("project") && !BaseActivity.checkIdIsEmpty(filterObjectTemp.getString("project"))) {
                count++;
            }
            if (filterObjectTemp.has("customer") && !filterObjectTemp.getString("customer").isEmpty()) {
                count++;
            }
            if (filterObjectTemp.has("start_date") && !filterObjectTemp.getString("start_date").isEmpty()) {
                count++;
            }
            if (filterObjectTemp.has("end_date") && !filterObjectTemp.getString("end_date").isEmpty()) {
                count++;
            }
            if (filterObjectTemp.has("status") && !filterObjectTemp.getString("status").isEmpty()) {
                count++;
            }
            if (filterObjectTemp.has("module_status") && !filterObjectTemp.getString("module_status").equalsIgnoreCase("0")) {
                count++;
            }

            // A count of 0 hides the bubble.
            binding.tvBubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            binding.tvBubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void swipeRefreshView() {
        removeSearchFocus();
        // With caching on, the cached filter is dropped and fetched again from the server before
        // the list reloads; otherwise the list reloads from page 0 with the current filter.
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
        // Canceling prevents a late response from the old filter from merging into the new list.
        if (currentCall != null && !currentCall.isCanceled())
            currentCall.cancel();
        recordList = new ArrayList<>();
        removeAllSaveData();
        // Both callers set isSaveData true first, so setData finds no cache and fetches page 0.
        setData();
    }

    public void removeSearchFocus() {
        if (binding.editSearch.hasFocus()) {
            // Posted so the focus change and keyboard hiding run after the current event finishes.
            binding.editSearch.post(() -> {
                binding.editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    private void saveListLocal() {
        // Caching is skipped for searches and status_key views, so they never replace the cached
        // list.
        if (isSaveData) {
            application.saveArrayListCache(LIST, recordList);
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

    private void callFromDashBoard() {
        // Same steps as refreshView: page 0, cleared list cache, fresh request.
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    public void resetFilter() {
        // The local filter keeps the selected project, while the one sent through updateFilter
        // below has an empty project.
        setDefaultFilter();
        // Tag 1 must be set before setText so the TextWatcher skips its debounced search; filter()
        // then runs the single load with caching back on.
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    public String getStatusColor(String stageId){
        String color = "#e2e4e6";
        // The first status whose key or item id matches, ignoring case, wins; no match or an empty
        // list gives the default grey.
        for (int l = 0; l < moduleStatusArrayList.size(); l++) {
            if (moduleStatusArrayList.get(l).getKey().equalsIgnoreCase(stageId) || moduleStatusArrayList.get(l).getItem_id().equalsIgnoreCase(stageId)) {
                return moduleStatusArrayList.get(l).getStatus_color();
            }
        }
        return color;
    }

    @Subscribe
    public void eventHandler(DefaultEvent defaultEvent) {
        if (defaultEvent.getType().equalsIgnoreCase("ADDEDwork_orders")) {
            // Clearing the text goes through the TextWatcher, which turns caching off and
            // schedules a debounced search.
            binding.editSearch.setText("");
        } else if (defaultEvent.getType().equalsIgnoreCase("refreshWorkOrders") || defaultEvent.getType().equalsIgnoreCase("SUBMIT_FOR_APPROVAL")) {
            refreshView();
        } else if (defaultEvent.getType().equalsIgnoreCase("work_ordersfilter_apply")) {
            // The local name hides the field, hence this.filterData below.
            String filterData = String.valueOf(defaultEvent.getData());
            try {
                // The list is cleared before parsing; if the data is not valid JSON it stays
                // empty, and the next request goes out with no filter object and is_own_data "0".
                this.filterData.clear();
                this.filterData.add(new JSONObject(filterData));
                activity.updateFilter(menuModule, this.filterData.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            isSaveData = true;
            filter();
        } else if (defaultEvent.getType().equalsIgnoreCase("work_ordersfilter_reset")) {
            resetFilter();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids registering twice when onStart runs again, which EventBus would reject.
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
