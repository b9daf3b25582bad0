/*
 * Shows a searchable, filterable list of work orders that loads 25 records per page from the
 * server as the user scrolls. On first view it either reuses a filter and list cached in the
 * application under FILTER and LIST or asks the server for the module's saved filter. setData then
 * shows the cached list or calls getEmployeList for page 0. Responses replace or append to
 * recordList, which is cached only while isSaveData is true. Search text is debounced through a
 * Handler, and filter apply/reset arrives as EventBus events while the fragment is registered
 * between onStart and onDestroy.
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
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.WorkOrderAdepter;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.databinding.WorkorderFragmentBinding;
import com.torvenor.filters.WOFilterDialogActivity;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.WorkOrderData;
import com.torvenor.model.WorkOrderResponce;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.work_order.EditWorkOrderActivity;
import com.torvenor.work_order.WorkOrderPreviewActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkOrderFragment extends AbBaseFragment {
    WorkorderFragmentBinding binding;
    View view;
    WorkOrderAdepter adapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Recomputed on every downward scroll and used only to detect that the last item is on screen.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    MainActivity activity;
    public LanguageHelper languageHelper;

    public Modules menuModule;
    /**
     * Holds one filter object at index 0; the whole list is sent with each request, and the rest
     * of the code reads get(0).
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    private APIService mAPIService;
    /**
     * Page number sent to the server; setPageIndex derives it from how many records are already
     * loaded.
     */
    public int index = 0;
    Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks in searchResult can cancel a pending search before
     * posting a new one.
     */
    Runnable serachApiCall = this::search;
    public static final String FILTER = "work_orders_Filter";
    private static final String LIST = "work_orders_List";
    public static final String MODULE_STATUS = "work_orders_ModuleStatus";
    /**
     * Kept so filter() can cancel a request still in flight before starting a new one.
     */
    private Call<WorkOrderResponce> currentCall;
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Gates scroll-triggered loading; it is cleared while a request runs and once a page returns
     * fewer than 25 records.
     */
    private boolean isPagination = true;
    /**
     * When true, the list and filter are written to the application caches; it turns false for a
     * dashboard status argument or typed search.
     */
    private boolean isSaveData = true;

    /**
     * Clears the in-memory and cached list; setPageIndex on the empty list sets index to 0, so the
     * fetch starts at page 0.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    @Override
    void onGlobalProjectChanged() {
        // With a known activity and module the activity handles the switch through menuClick;
        // otherwise the cached filter is dropped and page 0 reloads.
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
        // Falls back to the static MainActivity.finalContex when the host is not a MainActivity;
        // the cast throws if that is something else.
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
        // A "status_key" argument is a JSON string carrying status and status_names; caching is
        // turned off so this filter is not saved over the user's own.
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            String status_id = getArguments().getString("status_key");
            try {
                JSONObject filterObject = getDefaultFilter(true);
                if (status_id != null) {
                    JSONObject jsonObject = new JSONObject(status_id);
                    filterObject.put("status", jsonObject.get("status"));
                    filterObject.put("status_names", jsonObject.get("status_names"));
                }
                filterData = new ArrayList<>();
                filterData.add(filterObject);
            } catch (Exception e) {
                e.printStackTrace();
                filterData = new ArrayList<>();
                filterData.add(getDefaultFilter(true));
            }

        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = WorkorderFragmentBinding
                .inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        languageHelper = new LanguageHelper(activity, this.getClass());
        setContent();
        setAllListener();
        initAdapter();
        binding.editSearch.clearFocus();
        // Listeners set above read menuModule only when clicked, so assigning it here is early
        // enough; can_write of "1" shows the add button.
        menuModule = activity.getModule("work_orders");
        binding.editSearch.setHintValue("Search for "+menuModule.getModule_name());

        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            binding.fabNew.setVisibility(View.VISIBLE);
        } else {
            binding.fabNew.setVisibility(View.GONE);
        }

        // A cached filter is dropped when its project string does not list the id of the
        // currently selected project.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject jsonSavedFilterData = application.getFilterData(FILTER);
            if (jsonSavedFilterData.has("project")) {
                try {
                    if (!listsId(jsonSavedFilterData.getString("project"), activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The cached path seeds a default filter, then getFilter replaces it from cache or server;
        // the dashboard path fetches page 0 with the argument filter.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else {
            callFromDashBoard();
        }
        // Custom fields are initialised only when no filter has been cached.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }


    /**
     * Splits a comma-separated id string and compares each trimmed part exactly, e.g. "12, 7" with
     * "7" is true, while "17" with "7" is false.
     */
    private static boolean listsId(String ids, String id) {
        for (String part : ids.split(",")) {
            if (part.trim().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private void setContent() {
        binding.videoplayBtn.setOnClickListener(v -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(v.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });

        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);

        binding.refreshEmployee.setOnRefreshListener(() -> swipeRefreshView());

        // Clearing the text fires onTextChanged and so a debounced search; the keyboard is shown
        // in a post so it runs after focus is applied.
        binding.cancelBtn.setOnClickListener(v -> {
            binding.editSearch.setText("");
            binding.editSearch.requestFocus();
            binding.editSearch.post(() -> BaseTabFragment.showKeyboard(activity, binding.editSearch));

        });

        binding.filterBtn.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule,"Filter Clicked");
            Intent intent = new Intent(activity, WOFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getModule_name());
            // Guards get(0) on an empty filter list; the dialog still opens, just without the
            // filter extra.
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);

        });
        binding.employeeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls load more. With 25 items, first visible 18 and 7 visible,
                // 18 + 7 >= 25 requests the next page; isPagination is false while that request
                // runs, which blocks duplicates.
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

        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A null model opens the editor for a new record.
                openNewWorkOver(null, 0);
            }
        });

        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

                // A tag of 1 marks a programmatic text change that must not trigger a search
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    // A tag other than 1 means a user edit; caching is turned off so search
                    // results do not replace the cached list, and the tag stays 1 until a response
                    // resets it.
                    binding.editSearch.setTag(0);
                    isSaveData = false;
                    searchResult();
                }
                // The clear button is shown only for non-blank text.
                if (!binding.editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        binding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The Done key runs the search at once instead of waiting for the debounce delay.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftKeyboard(activity);
                search();
                return true;
            }
            return false;
        });
    }


    private void openNewWorkOver(WorkOrderData model, int position) {
        // The model is handed over through the application; null opens the editor, and any record
        // opens the preview.
        application.setModelType(model);
        if (model == null) {
            startActivity(new Intent(activity, EditWorkOrderActivity.class));
        } else {
            startActivity(new Intent(activity, WorkOrderPreviewActivity.class));
        }
    }

    /**
     * Called for a tapped row; errors from opening the screen or tracking are printed and ignored.
     */
    public void clickForEdit(WorkOrderData model, int position) {
        try {
            openNewWorkOver(model, position);
            application.cleverTapEventTracking(menuModule,"View");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Debounces the search so the list is only requested after typing pauses
    public void searchResult() {
        // Typing three characters 300 ms apart reposts the runnable each time, so search runs
        // once, 1000 ms after the last keystroke.
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);

    }

    public void getEmployeList() {
        // The small inline spinner is used while typing, the full progress dialog otherwise.
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // Stays false if the response fails or has no body, so scrolling cannot fire another
        // request until a reload.
        isPagination = false;

        // Requests page index with a fixed page size of 25, the trimmed search text and the
        // current filter list.
        currentCall = mAPIService.get_workorder("get_work_orders",
                application.getCompany_id(),
                application.getUser_id(), index, 25, binding.editSearch.getText().toString().trim(),
                filterData,  "1");

        currentCall.enqueue(new Callback<WorkOrderResponce>() {
            @Override
            public void onResponse(@NonNull Call<WorkOrderResponce> call, @NonNull Response<WorkOrderResponce> response) {
                // Resets the search tag so later edits trigger searches again after a programmatic
                // clear.
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    // On success the module statuses, the custom-id flag for this module key and
                    // the company date format are stored in the application.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());
                        CustomIdModel customIdModel = new CustomIdModel(response.body()
                                .getIs_custom_work_order(), "");
                        application.getCustomIdMap().put(menuModule.getModule_key(), customIdModel);
                        application.setDateFormat(ConstantData.getDateFormate(response.body().getCompany_date_format()));

                        // Saves the filter when caching and refreshes the active-filter count.
                        if (!filterData.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        // Page 0 replaces the list. Later pages append to the list cached in the
                        // application under LIST, or to the loaded records when caching is off,
                        // starting from an empty list when nothing is cached.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());

                        } else {
                            // Copies recordList when caching is off, so the append builds a new
                            // list rather than changing the one shown.
                            ArrayList<ModelType> resultList = isSaveData ? getCurrentTabList() : new ArrayList<ModelType>(recordList);
                            if (resultList == null) {
                                resultList = new ArrayList<>();
                            }
                            resultList.addAll(response.body().getData());
                            recordList = resultList;
                        }
                        // Writes the list to the cache only when isSaveData is true.
                        saveListLocal();
                        // setData in cache mode copies the just-saved LIST into recordList;
                        // without caching it finds no cached list and shows recordList as it is.
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }
                        // A full page of 25 means more may follow; a page of 18 ends pagination.
                        isPagination = response.body().getData().size() >= 25;
                    } else {
                        // A reply whose success is not "1" stops pagination and leaves the list
                        // unchanged.
                        isPagination = false;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<WorkOrderResponce> call, @NonNull Throwable e) {
                // On failure the indicators are cleared and pagination stays off until something
                // reloads page 0.
                binding.editSearch.setTag(0);
                binding.refreshEmployee.refreshComplete();
                binding.SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                isPagination = false;
                ContractorApplication.showErrorToast(getActivity(), e);
            }
        });
    }

    /**
     * Reloads page 0 and drops the cached list, keeping the cached filter.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    private void getFilter(boolean isSwipe) {
        // A cached filter is applied straight away, and setData then shows the cached list or
        // fetches page 0.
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
                    FilterResponse model = null;
                    try {
                        model = new Gson().fromJson(response, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An unparseable reply, a success other than "1" or missing data all fall back
                    // to the default project filter.
                    if (model == null || (!model.getSuccess().equalsIgnoreCase("1") || model.getData() == null)) {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(model.getData().getFilter(activity));
                    }
                    updateBubble(filterData.get(0));
                    // The cached list is cleared so setData fetches fresh records when caching is
                    // on, or shows an empty list when it is off.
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
        // The adapter survives view recreation; a new layout manager is needed because each new
        // RecyclerView needs its own.
        if (adapter == null) {
            adapter = new WorkOrderAdepter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.employeeList.setLayoutManager(mLayoutManager);
        binding.employeeList.setNestedScrollingEnabled(false);
        binding.employeeList.setAdapter(adapter);
    }

    /**
     * Prefers the cached list; with nothing cached, cache mode fetches page 0, while non-cache
     * mode only redraws recordList and its page index.
     */
    private void setData() {
        ArrayList<ModelType> tempList = getCurrentTabList();
        if (tempList == null || tempList.isEmpty()) {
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
            recordList.addAll(tempList);
            binding.employeeList.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    // Derives the next page index from the number of records already loaded (25 per page)
    private void setPageIndex() {
        // 10 records give index 0 and stop pagination; 50 give index 2; 60 give index 2 and stop
        // pagination because the last page was partial.
        if (recordList.isEmpty()) {
            index = 0;
        } else if (recordList.size() < 25) {
            index = 0;
            isPagination = false;
        } else if (recordList.size() == 25) {
            index = 1;
        } else {
            index = recordList.size() / 25;
            if (recordList.size() % 25 != 0) {
                isPagination = false;
            }
        }
    }

    private void removeFilter() {
        application.removeFilter(FILTER);
    }

    private void removeSaveList() {
        application.removeDataList(LIST);
    }

    /**
     * Clears only the cached list; the cached filter is removed separately by removeFilter.
     */
    private void removeAllSaveData() {
        removeSaveList();
    }

    private void updateRecord() {

        // Reloads the statuses saved from the latest response so getStatusColor matches the
        // current data.
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
        if (adapter != null)
            adapter.doRefresh(recordList);

        // An empty list hides the RecyclerView and shows the "No Data Available" text.
        if (recordList.isEmpty()) {
            binding.employeeList.setVisibility(View.GONE);
            binding.txtDataNotFound.setVisibility(View.VISIBLE);
        } else {
            binding.employeeList.setVisibility(View.VISIBLE);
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
     * Default filter with every field empty and module_status "0", the values updateBubble does
     * not count; the selected project is added only when requested.
     */
    public JSONObject getDefaultFilter(boolean isProjectFilter) {
        JSONObject object = new JSONObject();
        try {
            if (isProjectFilter && activity.selectedProject != null) {
                object.put("project", activity.selectedProject.getId());
                object.put("project_names", activity.selectedProject.getProject_name());
            } else {
                object.put("project", "");
                object.put("project_names", "");
            }
            object.put("status", "");
            object.put("customer", "");
            object.put("start_date", "");
            object.put("end_date", "");
            object.put("module_status", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * May return null when nothing is cached; callers treat null as an empty list.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        return application.getArrayListCache(LIST);
    }

    public void updateFilterDrawer(JSONObject filterData) {
        updateBubble(filterData);
    }

    /**
     * Counts the filter fields that are set, e.g. customer and start_date filled with the rest
     * empty gives 2; a count of zero hides the bubble.
     */
    public void updateBubble(JSONObject filterObject) {
        try {
            int count = 0;
            if (filterObject.has("project") && !BaseActivity.checkIdIsEmpty(filterObject.getString("project"))) {
                count = count + 1;
            }
            if (filterObject.has("customer") && !filterObject.getString("customer").isEmpty()) {
                count = count + 1;
            }
            if (filterObject.has("start_date") && !filterObject.getString("start_date").isEmpty()) {
                count = count + 1;
            }
            if (filterObject.has("end_date") && !filterObject.getString("end_date").isEmpty()) {
                count = count + 1;
            }
            if (filterObject.has("status") && !filterObject.getString("status").isEmpty()) {
                count = count + 1;
            }
            if (filterObject.has("module_status") && !filterObject.getString("module_status").equalsIgnoreCase("0")) {
                count = count + 1;
            }
            binding.tvBubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            binding.tvBubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In cache mode the cached filter is dropped and fetched again from the server, which then
     * reloads the list; otherwise page 0 reloads with the current filter.
     */
    private void swipeRefreshView() {
        removeSearchFocus();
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
        // Cancels a pending request so its response cannot overwrite results for the new filter.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        // With the cache cleared, setData fetches page 0 when caching is on.
        setData();
    }

    public void removeSearchFocus() {
        if (binding.editSearch.hasFocus()) {
            // Focus is cleared in a post so it happens after any pending view work, then the
            // keyboard is hidden.
            binding.editSearch.post(() -> {
                binding.editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    private void saveListLocal() {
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

    /**
     * Reloads page 0 with the current filter and no cached list, used when caching is off.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    public void resetFilter() {
        setDefaultFilter();
        // Tag 1 keeps the text clear from starting a search, since filter() below reloads the list
        // anyway.
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");
        isSaveData = true;

        filter();
        removeSearchFocus();
        // The activity receives a default filter without a project, while this fragment keeps one
        // with the selected project.
        activity.updateFilter(menuModule, getDefaultFilter(false));

    }
    /**
     * Returns the color of the first status whose key or item id matches, ignoring case, or a
     * fixed grey when none matches.
     */
    public String getStatusColor(String status) {
        for (int i = 0; i < moduleStatusArrayList.size(); i++) {
            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(status) || moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(status)) {
                return moduleStatusArrayList.get(i).getStatus_color();
            }
        }
        return "#e2e4e6";
    }

    /**
     * Handles three event types, compared case-insensitively: refresh, filter apply and filter
     * reset.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("refreshWorkOrders")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("work_ordersfilter_apply")) {
            String filterObject = String.valueOf(event.getData());
            try {
                // The list is cleared before parsing, so bad event data leaves it empty; filter()
                // still runs and requests without a filter object.
                filterData.clear();
                filterData.add(new JSONObject(filterObject));
                activity.updateFilter(menuModule, filterData.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            isSaveData = true;
            filter();
        } else if (event.getType().equalsIgnoreCase("work_ordersfilter_reset")) {
            resetFilter();

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, so registration is checked; unregistering happens only in
        // onDestroy, so events also arrive while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
