/*
 * Shows a paged, searchable list of expense records loaded 25 at a time from the project-expense
 * API, with the active filter kept as a JSON object at index 0 of filterData and a bubble showing
 * how many filter fields are set. In cached mode (isSaveData true) the filter is read from the
 * application cache or fetched from the module-filter API, and each successful page writes the
 * list and filter back to the application cache under the LIST and FILTER keys. When opened with a
 * "status_key" argument, caching is off and the list is fetched straight from page 0 with vendor
 * values from that argument. Search text is debounced by one second on the main thread, scrolling
 * to the end loads the next page while isPagination allows it, the filter dialog returns through
 * request code 909, and EventBus events clear the search or reload the list.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.ExpenseData;
import com.torvenor.model.ExpenseResponce;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.expenses.EditExpenseActivity;
import com.torvenor.ui.activity.expenses.ExpensePreviewActivity;
import com.torvenor.ui.activity.filters.ExpenseFilterDialogActivity;
import com.torvenor.ui.adapter.ExpenseAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpenseFragment extends AbBaseFragment {
    /**
     * Application-cache key for the rows loaded so far, used only while isSaveData is true.
     */
    private static final String LIST = "expenses_List";
    /**
     * Application-cache key for the saved filter object, also checked in onViewCreated to decide
     * whether custom fields must be fetched.
     */
    public static final String FILTER = "expenses_Filter";
    ImageView cancelBtn, filterBtn, videoplayBtn;
    public LanguageEditText editSearch;
    public FloatingActionButton arcMenuAndroid;
    ProgressBar SearchProgerss;
    RecyclerView recyclerView;
    TextView txtDataNotFound, tv_bubble;
    MainActivity activity;
    ExpenseAdapter adapter;
    LinearLayoutManager mLayoutManager;
    private APIService mAPIService;
    View view;
    Modules menuModule;
    private Call<ExpenseResponce> currentCall;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Code here reads only element 0 as the active filter, while the whole list is sent as the
     * filter argument of the expense request.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    /**
     * Page number sent to the API, where each page holds 25 rows; setPageIndex derives it from the
     * number of rows held.
     */
    int index = 0;
    Handler searchCall;
    CustomSwipeRefreshLayout refreshEmployee;
    Gson gson;
    private ArrayList<ModelType> recordList;
    /**
     * isPagination gates scroll loading and is false while a request is in flight; isSaveData
     * decides whether list and filter go through the application cache.
     */
    private boolean isPagination = true, isSaveData = true;

    public ExpenseFragment() {
        // Main-looper handler, so the debounced search runs on the UI thread and can touch views.
        this.searchCall = new Handler(Looper.getMainLooper());
        this.gson = new Gson();
        this.recordList = new ArrayList<>();
    }

    @Override
    void onGlobalProjectChanged() {
        // With the activity and module ready, the project is blanked in the current filter, saved
        // through updateModuleFilters, and the activity reopens the module once that returns; any
        // failure, such as an empty filterData, is only logged.
        if (activity != null && menuModule != null) {
            try {
                filterData.get(0).put("project", "");
                filterData.get(0).put("project_names", "");
                CommonApisCalls.updateModuleFilters(activity, menuModule, filterData.get(0), response -> activity.menuClick(menuModule, false, null));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Without an activity or module, the cached filter is dropped and page 0 is fetched
            // again.
            removeFilter();
            refreshView();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // When the host is not a MainActivity, the static MainActivity.finalContex is cast
        // instead.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService(getActivity());
        isSaveData = true;
        // The "status_key" argument carries a JSON string; only vendor and vendor_names are copied
        // onto the default filter, and caching is turned off so this filter is never written over
        // the saved one.
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            String module_type = getArguments().getString("status_key");
            try {
                JSONObject jsonObject = getDefaultFilter(true);
                if (module_type != null) {
                    JSONObject filterJson = new JSONObject(module_type);
                    if (filterJson.has("vendor")) {
                        jsonObject.put("vendor", filterJson.get("vendor"));
                    }

                    if (filterJson.has("vendor_names")) {
                        jsonObject.put("vendor_names", filterJson.get("vendor_names"));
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
        view = inflater.inflate(R.layout.expense_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setContent must run first because the listeners and adapter set up next use the views it
        // finds.
        setContent();
        setAllListener();
        initAdapter();
        editSearch.clearFocus();
        // The module is dereferenced without a null check here and in later listeners, so an
        // "expenses" module must exist on the activity.
        menuModule = activity.getModule("expenses");
        editSearch.setHintValue("Search for " + menuModule.getPlural_name());
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            arcMenuAndroid.setVisibility(View.VISIBLE);
        } else {
            arcMenuAndroid.setVisibility(View.GONE);
        }
        // A cached filter whose project string does not contain the selected project's id is
        // discarded, so the list follows the globally selected project.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject jsonObject = application.getFilterData(FILTER);
            if (jsonObject.has("project")) {
                try {
                    if (!jsonObject.getString("project").contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Cached mode starts from the default filter, drops any cached filter when a project is
        // selected, then getFilter loads from cache or server; dashboard mode fetches page 0
        // directly.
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

        // Custom fields are requested when no filter is cached; when getFilter went to the server,
        // its reply is asynchronous and is cached only after a later successful list fetch.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }

    }

    private void setAllListener() {
        arcMenuAndroid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null expense opens the editor for a new record.
                openExpense(null, 0);
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks a text change made by resetFilter, which fetches on its own, so no
                // search is scheduled; the tag is set back to 0 when a response arrives.
                if (editSearch.getTag() == null || !editSearch.getTag().equals(1)) {
                    editSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(editSearch);
                    searchResult();
                }
                if (!Objects.requireNonNull(editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    cancelBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard; the query itself is already scheduled by
                // the text watcher.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(activity);
                    return true;
                }
                return false;
            }
        });

    }

    public void searchResult() {
        // Each change cancels the pending search and reposts it, so typing "abc" quickly produces
        // one request 1000 ms after the last key.
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    final private Runnable serachApiCall = () -> search();

    /**
     * Clearing the list and its cache first makes setPageIndex see an empty list and set index to
     * 0, so the search starts from page 0.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    private void openExpense(ExpenseData modal, int position) {
        // Skips launching when detached, and isBaseOpen, set before launching, stops a second
        // screen opening while it is true.
        if (!isAdded()) {
            return;
        }
        if (!isBaseOpen) {
            isBaseOpen = true;
            // The chosen expense, or null for a new one, is handed to the next screen through the
            // application object rather than intent extras.
            application.setModelType(modal);
            if (modal == null) {
                startActivityForResult(new Intent(activity, EditExpenseActivity.class), 71);
            } else {
                application.cleverTapEventTracking(menuModule, "View");
                startActivityForResult(new Intent(activity, ExpensePreviewActivity.class), 71);
            }
        }
    }

    public void clickForEdit(ExpenseData modal, int position) {
        openExpense(modal, position);
    }

    public void getEmployeList() {
        // A focused search field gets the small inline spinner, otherwise the blocking progress
        // dialog is shown.
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // Blocks the scroll listener from starting another request until this one reports back.
        isPagination = false;
        // Sends the action name, company and user, page index, search text, filter list and page
        // size 25.
        currentCall = mAPIService.get_project_expense("get_project_expense", application.getCompany_id(), application.getUser_id(), index, editSearch.getText().toString(), filterData, 25);
        currentCall.enqueue(new Callback<ExpenseResponce>() {
            @Override
            public void onResponse(Call<ExpenseResponce> call, Response<ExpenseResponce> response) {
                // Clears the programmatic-change tag so later typing schedules searches again.
                editSearch.setTag(0);
                stopprogressdialog();
                SearchProgerss.setVisibility(View.GONE);
                refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {

                        try {
                            // Stores the company date format from the response in the global login
                            // settings; a missing object there is only logged.
                            ContractorApplication.loginUserData.getData().getSettings().setDATE_FORMAT(response.body().getCompany_date_format());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The filter is cached, in cached mode, only after a successful fetch, and
                        // the bubble is redrawn from it.
                        if (!filterData.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        // Page 0 replaces the list. Later pages are appended to the cached list
                        // when caching is on, so the cache has to hold every page loaded so far,
                        // and to the rows shown otherwise.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            ArrayList<ModelType> list = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.addAll(response.body().getData());
                            recordList = list;
                        }
                        // Writes the merged rows to the cache only in cached mode.
                        saveListLocal();
                        // An empty result shows the not-found text; otherwise setData shows the
                        // rows and recomputes index, e.g. 50 rows held gives index 2 for the next
                        // scroll.
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }
                        // A full page of 25 means more rows may exist; this runs after setData, so
                        // it overrides what setPageIndex set.
                        isPagination = response.body().getData().size() >= 25;
                    } else {
                        isPagination = false;
                    }
                }

            }

            @Override
            public void onFailure(Call<ExpenseResponce> call, Throwable t) {
                // Requests cancelled by filter() return here without touching the UI or the list.
                if (call.isCanceled()) {
                    return;
                }
                editSearch.setTag(0);
                refreshEmployee.refreshComplete();
                SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                isPagination = false;
                ContractorApplication.showErrorToast(getActivity(), t);


            }
        });
    }

    private void setContent() {
        editSearch = view.findViewById(R.id.editSearch);
        arcMenuAndroid = view.findViewById(R.id.btn_arc_add_expense);
        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        recyclerView = view.findViewById(R.id.employeeList);
        txtDataNotFound = view.findViewById(R.id.txtDataNotFound);
        tv_bubble = view.findViewById(R.id.tv_bubble);
        filterBtn = view.findViewById(R.id.filterBtn);
        videoplayBtn = view.findViewById(R.id.videoplayBtn);
        // The lambda's view is the tapped button, so its context opens the video links.
        videoplayBtn.setOnClickListener(view -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        refreshEmployee = view.findViewById(R.id.refreshEmployee);
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        // Clearing the text goes through the text watcher, which schedules a debounced reload.
        cancelBtn.setOnClickListener(view -> editSearch.setText(""));
        // The current filter goes to the dialog as JSON; if filterData is empty, the exception is
        // logged and the dialog opens without it.
        filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, ExpenseFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getPlural_name());
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 909);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count; with 25 items, first visible 18 and 7 visible, 18 +
                // 7 >= 25 and the next page is requested.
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

    /**
     * Reloads page 0 with the current filter, dropping the cached rows but keeping the cached
     * filter.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * A cached filter is used at once; otherwise the saved module filter is fetched from the
     * server, and a parse failure, unsuccessful reply or error falls back to the default filter.
     */
    private void getFilter(boolean isSwipeRefresh) {
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            setData();
        } else {
            startprogressdialog();
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String jsonArray) {
                    FilterResponse response = null;
                    try {
                        response = new Gson().fromJson(jsonArray, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Requires success "1" and a data object before building the filter from it.
                    if (response != null && response.getSuccess().equalsIgnoreCase("1") && response.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(response.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    // The cached rows are cleared so setData, always reached here in cached mode,
                    // fetches page 0 with the new filter.
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String error) {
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
        // The adapter survives view recreation, but a new layout manager is bound each time since
        // the RecyclerView is new.
        if (adapter == null) {
            adapter = new ExpenseAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Cached rows are shown as they are; with none, cached mode fetches from the server, while
     * dashboard mode just shows the current, possibly empty, list.
     */
    private void setData() {
        ArrayList<ModelType> list = getCurrentTabList();
        if (list != null && !list.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(list);
            recyclerView.scrollToPosition(0);
            updateRecord();
            setPageIndex();
        } else if (isSaveData) {
            setPageIndex();
            getEmployeList();
        } else {
            recyclerView.scrollToPosition(0);
            updateRecord();
            setPageIndex();
        }

    }

    /**
     * Derives the next page from the rows held at 25 per page: 0 gives 0, 10 gives 0 and stops
     * paging, 25 gives 1, 50 gives 2, 60 gives 2 and stops paging.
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
     * Clears only the cached rows; the cached filter is removed separately through removeFilter.
     */
    private void removeAllSaveData() {
        removeSaveList();
    }

    /**
     * Pushes recordList to the adapter, swaps list and empty text by emptiness, and ends both
     * refresh and progress indicators.
     */
    private void updateRecord() {
        if (adapter != null) {
            adapter.doRefresh(recordList);
        }
        if (!recordList.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            txtDataNotFound.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            txtDataNotFound.setVisibility(View.VISIBLE);
        }
        try {
            refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status "0" is the unfiltered value that updateBubble does not count; if activity is null
     * while project data is requested, the exception is logged and an empty object is returned.
     */
    public JSONObject getDefaultFilter(boolean updateProjectData) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (updateProjectData && activity.selectedProject != null) {
                jsonObject.put("project", activity.selectedProject.getId());
                jsonObject.put("project_names", activity.selectedProject.getProject_name());
            } else {
                jsonObject.put("project", "");
                jsonObject.put("project_names", "");
            }
            jsonObject.put("status", "0");
            jsonObject.put("employee", "");
            jsonObject.put("employee_names", "");
            jsonObject.put("directory", "");
            jsonObject.put("directory_names", "");
            jsonObject.put("expense_by", "");
            jsonObject.put("expense_by_names", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * May return null, which callers treat as no cached rows.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        return application.getArrayListCache(LIST);
    }

    public void updateFilterDrawer(JSONObject filterData) {
        updateBubble(filterData);
    }

    /**
     * Counts set fields, such as project "5" and status "2" with the rest empty giving 2; employee
     * is not counted, and the bubble is hidden at 0.
     */
    public void updateBubble(JSONObject filterData) {
        try {
            int count = 0;
            if (filterData.has("project") && !BaseActivity.checkIdIsEmpty(filterData.getString("project"))) {
                count = 1;
            }
            if (filterData.has("directory") && !filterData.getString("directory").isEmpty()) {
                count++;
            }

            if (filterData.has("vendor") && !filterData.getString("vendor").isEmpty()) {
                count++;
            }
            if (filterData.has("expense_by") && !filterData.getString("expense_by").isEmpty()) {
                count++;
            }
            if (filterData.has("start_date") && !filterData.getString("start_date").isEmpty()) {
                count++;
            }
            if (filterData.has("end_date") && !filterData.getString("end_date").isEmpty()) {
                count++;
            }
            if (filterData.has("status") && !filterData.getString("status").equalsIgnoreCase("0")) {
                count++;
            }
            tv_bubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tv_bubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cached mode drops the cached filter so getFilter reloads it from the server before fetching
     * rows; dashboard mode reloads page 0 with its argument filter.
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

    /**
     * The in-flight request is cancelled so its late page cannot merge into the list that is about
     * to be rebuilt.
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
     * Posting defers clearing focus and hiding the keyboard until the current event, such as a
     * scroll callback, has finished.
     */
    public void removeSearchFocus() {
        if (editSearch.hasFocus()) {
            editSearch.post(() -> {
                editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    private void saveListLocal() {
        if (isSaveData)
            application.saveArrayListCache(LIST, recordList);
    }

    private void saveFilterLocal() {
        if (isSaveData) {
            if (!filterData.isEmpty())
                application.saveFilterCache(FILTER, filterData.get(0));
        }
    }

    /**
     * Resets to a single default filter that keeps the selected project.
     */
    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
    }

    /**
     * Dashboard-mode reload from page 0, bypassing the filter cache.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * The tag is set before the text is cleared, so the watcher skips its own search and filter()
     * does the one fetch; the activity gets a default filter without project data.
     */
    public void resetFilter() {
        setDefaultFilter();
        editSearch.setTag(1);
        editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result replaces the filter with the returned JSON, tells the activity and
        // refetches in cached mode; result code 1 resets all filters.
        if (requestCode == 909) {
            if (resultCode == activity.RESULT_OK && data != null) {
                String filterData1 = data.getStringExtra("filter");
                try {
                    filterData.clear();
                    filterData.add(new JSONObject(filterData1));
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

    /**
     * "ADDEDexpenses" clears the search text, which normally schedules a debounced reload through
     * the watcher; "refreshExpenses" reloads page 0 at once.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("ADDEDexpenses")) {
            editSearch.setText("");
        } else if (event.getType().equalsIgnoreCase("refreshExpenses")) {
            refreshView();
        }


    }


    @Override
    public void onStart() {
        super.onStart();
        // The guard stops a second registration when onStart runs again; unregistering happens
        // only in onDestroy, so events still arrive while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending debounced search so it cannot run after the fragment is destroyed.
        searchCall.removeCallbacks(serachApiCall);
        EventBus.getDefault().unregister(this);
    }
}
