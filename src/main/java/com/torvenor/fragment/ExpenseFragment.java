/*
 * Shows a searchable, filterable, paged list of expenses loaded from a remote API, with the
 * current list and filter kept in an application-level cache. When the view is created it reads
 * the expenses module, drops a saved filter that does not match the selected project, then either
 * restores the cached filter and list through getFilter and setData, or, when opened with a
 * status_key argument, fetches fresh data without caching. getEmployeList requests pages of 25
 * rows using the shared index, filterData and search text, then merges each page into recordList
 * and decides whether more pages exist. Typing is debounced, scrolling to the end loads the next
 * page, and filter results, swipe refresh and the refreshExpenses event reset state and reload.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.ExpenseAdapter;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.custom_widget.LanguageEditText;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.expenses.EditExpenseActivity;
import com.torvenor.expenses.ExpensePreviewActivity;
import com.torvenor.filters.ExpenseFilterDialogActivity;
import com.torvenor.model.ExpenseData;
import com.torvenor.model.ExpenseResponce;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.Gson;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;
import com.sa90.materialarcmenu.ArcMenu;
import com.sa90.materialarcmenu.StateChangeListener;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that lists expenses, handing rows to ExpenseAdapter and opening the create, preview and
 * filter screens for results.
 */
public class ExpenseFragment extends AbBaseFragment {


    /**
     * Small spinner used instead of the full progress dialog while the search field has focus.
     */
    ProgressBar SearchProgerss;

    public LanguageEditText editSearch;
    public ArcMenu arcMenuAndroid;
    ImageView cancelBtn;
    TextView tv_bubble;
    ExpenseAdapter adapter;
    View view;
    ImageView filterBtn;
    MainActivity activity;
    CustomSwipeRefreshLayout refreshEmployee;
    RecyclerView recyclerView;
    private APIService mAPIService;
    /**
     * Latest list request, kept so that filter() can cancel it before resetting the list.
     */
    private Call<ExpenseResponce> currentCall;
    LinearLayoutManager mLayoutManager;
    /**
     * Holds the active filter at index 0. Every reader in this class uses get(0), and each reset
     * replaces the whole list with a single object.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    Modules menuModule;
    /**
     * Scroll metrics refreshed on each downward scroll to detect when the list end is reached.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Page number sent to the API. setPageIndex derives it from recordList size, and any reset
     * sets it to 0.
     */
    int index = 0;
    TextView txtDataNotFound;
    ImageView videoplayBtn;
    /**
     * Main-looper handler used only to debounce search requests.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    Gson gson = new Gson();
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Gate for loading the next page. It is cleared while a request is in flight and stays false
     * after a short, failed or unsuccessful page.
     */
    private boolean isPagination = true;
    /**
     * Controls whether the list and filter are read from and written to the application cache. A
     * status_key argument sets it false, and each typed change sets it from
     * BaseActivity.checkIsEmpty.
     */
    private boolean isSaveData = true;
    /**
     * Cache key for the saved expense filter. It is public, so code outside this class can
     * reference it.
     */
    public static final String FILTER = "expenses_Filter";
    private static final String LIST = "expenses_List";

    private final Runnable serachApiCall = () -> {
        search();
    };


    /**
     * Starts a new search from the first page. Because recordList is emptied first, setPageIndex
     * sets index to 0 before the fetch.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }


    /**
     * When both the activity and the module are known, the activity re-runs its menu click for
     * this module. Otherwise the saved filter is dropped and the list reloads from page 0.
     */
    @Override
    void onGlobalProjectChanged() {
        if (activity != null && menuModule != null) {
            activity.menuClick(menuModule, false, null);
        } else {
            removeFilter();
            refreshView();
        }
    }


    /**
     * Falls back to the static MainActivity.finalContex when the attaching context is not a
     * MainActivity.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    /**
     * A status_key argument turns off caching and builds the filter from the project default plus
     * any vendor keys. For example, status_key {"vendor":"5"} produces the default filter with
     * vendor set to "5". If parsing fails, the plain default filter is used.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService();
        isSaveData = true;
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            String status_key = getArguments().getString("status_key");
            try {
                JSONObject object = getDefaultFilter(true);
                if (status_key != null) {
                    JSONObject fromObj = new JSONObject(status_key);
                    if (fromObj.has("vendor")) {
                        object.put("vendor", fromObj.get("vendor"));
                    }

                    if (fromObj.has("vendor_names")) {
                        object.put("vendor_names", fromObj.get("vendor_names"));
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

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own parameters apply.
        view = inflater.inflate(R.layout.expense_fragment, null);
        return view;
    }

    /**
     * setContent must run first because setAllListener and initAdapter use the views it finds.
     * menuModule is read afterwards, and the listeners use it only when they fire.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContent();
        setAllListener();
        initAdapter();
        editSearch.clearFocus();
        menuModule = activity.getModule("expenses");
        editSearch.setHintValue("Search for " + menuModule.getModule_name());
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            arcMenuAndroid.setVisibility(View.VISIBLE);
        } else {
            arcMenuAndroid.setVisibility(View.GONE);
        }

        // Checks a cached filter against the project now selected, so a filter saved for another
        // project is not restored.
        if ((activity.selectedProject != null) && application.hasFilterData(FILTER)) {
            JSONObject filterObj = application.getFilterData(FILTER);
            if (filterObj.has("project")) {
                try {
                    String projectId = filterObj.getString("project");
                    // The stored project value is split on commas. A saved filter is dropped
                    // only when none of its project ids equals the selected project's id.
                    if (!Arrays.asList(projectId.split("\\s*,\\s*")).contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // With caching on, a default filter is installed and then possibly replaced by the cached
        // or server filter. A dashboard launch keeps the filter built in onCreate and fetches
        // directly.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else {
            callFromDashBoard();
        }

        // Custom fields are initialised only when no filter is cached yet.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    private void setAllListener() {
        // Both opening and closing the arc menu call openExpense with no data, which launches the
        // create screen. isBaseOpen blocks a second launch.
        arcMenuAndroid.setStateChangeListener(new StateChangeListener() {
            @Override
            public void onMenuOpened() {
                openExpense(null,0);
            }

            @Override
            public void onMenuClosed() {
                openExpense(null,0);
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks a programmatic reset that should not trigger a search
                if (null == editSearch.getTag() || !editSearch.getTag().equals(1)) {
                    editSearch.setTag(0);
                    // Caching follows the search text, so a filtered search result is not stored
                    // as the module's list.
                    isSaveData = BaseActivity.checkIsEmpty(editSearch);
                    // Each real keystroke restarts the one-second debounce rather than sending a
                    // request.
                    searchResult();
                }
                // The clear button is shown only when the trimmed text is non-empty, so a field
                // holding only spaces keeps it hidden.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action only hides the keyboard. The request itself comes
                // from the debounced text watcher.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(activity);
                    return true;
                }
                return false;
            }
        });
    }

    // Debounces the search request by one second
    public void searchResult() {
        // Removing the pending runnable first means only the last change within 1000 ms triggers
        // search(). For example, typing "ab" quickly sends one request, not two.
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * Stores the selected row, or null, as the shared model type, then opens the edit screen for a
     * new expense or the preview screen for an existing one, both with request code 71. isAdded
     * and isBaseOpen stop launches from a detached fragment or while another screen is already
     * opening.
     */
    private void openExpense(ExpenseData data,int position){
        if (!isAdded()) {
            return;
        }
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(data);
            if(data==null){
                startActivityForResult(new Intent(activity, EditExpenseActivity.class), 71);
            }else {
                application.cleverTapEventTracking(menuModule,"View");
                startActivityForResult(new Intent(activity, ExpensePreviewActivity.class), 71);
            }
        }
    }

    public void clickForEdit(ExpenseData data, int position) {
        openExpense(data,position);
    }

    /**
     * Fetches one page of up to 25 rows for the current index, search text and filterData.
     * isPagination is cleared before the call so scrolling cannot start an overlapping load.
     */
    public void getEmployeList() {
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        isPagination = false;
        currentCall = mAPIService.get_project_expense("get_project_expense", application.getCompany_id(), application.getUser_id(), index, editSearch.getText().toString(), filterData, 25);
        currentCall.enqueue(new Callback<ExpenseResponce>() {
            @Override
            public void onResponse(Call<ExpenseResponce> call, Response<ExpenseResponce> response) {
                // Resetting the tag here ends any programmatic-reset state set by resetFilter.
                editSearch.setTag(0);
                stopprogressdialog();
                SearchProgerss.setVisibility(View.GONE);
                refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        try {
                            ConstantData.isQuickBookSync = response.body().getQuickbook_sync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            ContractorApplication.loginUserData.getData().getSettings().setDATE_FORMAT(response.body().getCompany_date_format());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Caches the filter that produced this page and refreshes the filter count
                        // bubble.
                        if (!filterData.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        // Page 0 replaces the list. Later pages are appended to the cached list
                        // when caching is on, or to a copy of recordList otherwise. For example,
                        // 25 cached rows plus a 25-row page give 50 rows.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            ArrayList<ModelType> cacheData = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                            if (cacheData == null) {
                                cacheData = new ArrayList<>();
                            }
                            cacheData.addAll(response.body().getData());
                            recordList = cacheData;
                        }
                        // Writes the merged list to the cache only when isSaveData is true.
                        saveListLocal();
                        // An empty result shows the no-data view through updateRecord. A non-empty
                        // result goes through setData, which reloads the list just cached.
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }
                        // Only a full page allows another load. For example, 18 rows means the
                        // last page was reached.
                        isPagination = response.body().getData().size() >= 25;
                    } else {
                        // An unsuccessful flag stops paging. A non-2xx response or empty body
                        // leaves isPagination false from the start of the request.
                        isPagination = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<ExpenseResponce> call, Throwable t) {
                // A cancelled call, such as one stopped by filter(), returns without touching the
                // UI or paging state.
                if (call.isCanceled()) {
                    return;
                }
                editSearch.setTag(0);
                refreshEmployee.refreshComplete();
                SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                isPagination = false;
                ContractorApplication.showErrorToast(ExpenseFragment.this.getActivity(), t);
            }
        });
    }

    private void setContent() {
        editSearch = (LanguageEditText) view.findViewById(R.id.editSearch);

        arcMenuAndroid = (ArcMenu) view.findViewById(R.id.arcmenu_android_example_layout);
        // The arc menu radius is 190dp converted to pixels for this device.
        float radius = ConstantData.convertDpToPixel(190f, activity);
        arcMenuAndroid.setRadius(radius);

        SearchProgerss = (ProgressBar) view.findViewById(R.id.SearchProgerss);
        cancelBtn = (ImageView) view.findViewById(R.id.cancelBtn);
        arcMenuAndroid.setAnimationTime(0);

        recyclerView = (RecyclerView) view.findViewById(R.id.employeeList);
        txtDataNotFound = (TextView) view.findViewById(R.id.txtDataNotFound);
        tv_bubble = (TextView) view.findViewById(R.id.tv_bubble);
        filterBtn = (ImageView) view.findViewById(R.id.filterBtn);
        videoplayBtn = (ImageView) view.findViewById(R.id.videoplayBtn);
        videoplayBtn.setOnClickListener(view1 -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(view1.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });

        refreshEmployee = (CustomSwipeRefreshLayout) view.findViewById(R.id.refreshEmployee);
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        refreshEmployee.setOnRefreshListener(() -> swipeRefreshView());
        // Clearing the text fires the text watcher, which schedules a debounced search.
        cancelBtn.setOnClickListener(view -> editSearch.setText(""));
        // Opens the filter screen with the current filter as JSON, and its result comes back under
        // request code 909. If no filter is present, the exception is caught and the screen opens
        // without one.
        filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule,"Filter Clicked");
            Intent i = new Intent(activity, ExpenseFilterDialogActivity.class);
            i.putExtra("title", menuModule.getModule_name());
            try {
                i.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();;
            }
            startActivityForResult(i, 909);
        });

        // Handles downward scrolls only. For example, 5 visible rows starting at position 20 of 25
        // gives 25 >= 25, so the next page loads if isPagination allows it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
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
     * Reloads from page 0 with the current filter and clears the cached list first, so no stale
     * rows are merged.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * A cached filter is used directly and setData then shows the cached list or fetches it.
     * Otherwise the module filters are requested from the server.
     */
    private void getFilter(boolean isRefresh) {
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
                    FilterResponse responseObject = null;
                    try {
                        responseObject = (new Gson()).fromJson(response, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();;
                    }
                    // The server filter is used only when parsing succeeds, the success flag is
                    // "1" and data is present. Any other outcome, including onError, falls back to
                    // the default filter.
                    if (responseObject != null && responseObject.getSuccess().equalsIgnoreCase("1") && responseObject.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(responseObject.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    // The cached list is cleared so that setData fetches page 0 with the new
                    // filter when caching is on.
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

    /**
     * The adapter is created once and reused when the view is recreated. The layout manager is
     * rebuilt each time because the RecyclerView is new.
     */
    private void initAdapter() {
        if (adapter == null)
            adapter = new ExpenseAdapter(this);

        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A non-empty cached list is shown and the page index is set to continue after it. With no
     * cache, a non-caching instance just shows the current recordList, while a caching instance
     * fetches.
     */
    private void setData() {
        ArrayList<ModelType> cacheData = getCurrentTabList();
        if (cacheData != null && !cacheData.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(cacheData);
            recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        } else {
            if (!isSaveData) {
                recyclerView.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }
        }
    }

    /**
     * Converts the loaded row count into the next page number by integer division by 25. For
     * example, 25 rows give 1, 60 rows give 2, and 10 rows give 0 and also stop pagination because
     * the last page was short.
     */
    private void setPageIndex() {
        if (recordList.isEmpty()) {
            index = 0;
        } else {
            if (recordList.size() < 25) {
                index = 0;
                isPagination = false;
            } else if (recordList.size() == 25) {
                index = 1;
            } else {
                index = recordList.size() / 25;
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
     * Clears the cached list only. The cached filter is cleared separately through removeFilter.
     */
    private void removeAllSaveData() {
        removeSaveList();
    }

    /**
     * Hands recordList to the adapter and switches between the list and the no-data text. It also
     * ends any refresh animation and progress dialog.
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
     * Builds the filter with nothing selected. Status "0" is the value updateBubble treats as no
     * status filter, and passing false leaves the project empty even when one is selected.
     */
    public JSONObject getDefaultFilter(boolean isProject) {
        JSONObject obj = new JSONObject();
        try {

            if (isProject && activity.selectedProject != null) {
                obj.put("project", activity.selectedProject.getId());
                obj.put("project_names", activity.selectedProject.getProject_name());
            } else {
                obj.put("project", "");
                obj.put("project_names", "");
            }
            obj.put("status", "0");
            obj.put("employee", "");
            obj.put("employee_names", "");
            obj.put("directory", "");
            obj.put("directory_names", "");
            obj.put("expense_by", "");
            obj.put("expense_by_names", "");
        } catch (Exception e) {
            e.printStackTrace();;
        }
        return obj;
    }

    private ArrayList<ModelType> getCurrentTabList() {
        return application.getArrayListCache(LIST);

    }

    public void updateFilterDrawer(JSONObject obj) {
        updateBubble(obj);
    }

    /**
     * Counts the filter criteria that are set and shows the count in the bubble, hidden at 0. For
     * example, a project plus a start_date shows 2. Any JSON error leaves the bubble unchanged.
     */
    public void updateBubble(JSONObject obj) {
        try {
            int totalBubbleCount = 0;
            if (obj.has("project") && !BaseActivity.checkIdIsEmpty(obj.getString("project"))) {
                totalBubbleCount = totalBubbleCount + 1;
            }
            if (obj.has("directory") && !obj.getString("directory").isEmpty()) {
                totalBubbleCount = totalBubbleCount + 1;
            }
            if (obj.has("vendor") && !obj.getString("vendor").isEmpty()) {
                totalBubbleCount = totalBubbleCount + 1;
            }
            if (obj.has("expense_by") && !obj.getString("expense_by").isEmpty()) {
                totalBubbleCount = totalBubbleCount + 1;
            }
            if (obj.has("start_date") && !obj.getString("start_date").isEmpty()) {
                totalBubbleCount = totalBubbleCount + 1;
            }
            if (obj.has("end_date") && !obj.getString("end_date").isEmpty()) {
                totalBubbleCount = totalBubbleCount + 1;
            }
            if (obj.has("status") && !obj.getString("status").equalsIgnoreCase("0")) {
                totalBubbleCount = totalBubbleCount + 1;
            }
            if (totalBubbleCount > 0) {
                tv_bubble.setVisibility(View.VISIBLE);
            } else {
                tv_bubble.setVisibility(View.GONE);
            }
            tv_bubble.setText(String.valueOf(totalBubbleCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With caching on, both the cached filter and the cached list are cleared, so getFilter asks
     * the server for the filter again before reloading. A dashboard launch just refetches page 0.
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
     * Resets to an empty list and clears the cached list, then setData fetches page 0 with the
     * current filterData when caching is on.
     */
    public void filter() {
        // A call still in flight is cancelled, so its response cannot arrive after this reset.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }


    /**
     * Clearing focus is posted to the view's message queue rather than done inside the current
     * callback.
     */
    public void removeSearchFocus() {
        if (editSearch.hasFocus()) {
            editSearch.post(new Runnable() {
                @Override
                public void run() {
                    editSearch.clearFocus();
                    hideSoftKeyboard(activity);
                }
            });
        }
    }

    private void saveListLocal() {
        if (isSaveData) {
            application.saveArrayListCache(LIST, recordList);
        }
    }

    /**
     * Only the single filter at index 0 is cached.
     */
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
     * Reloads page 0 while keeping the filter built from the dashboard arguments.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();

    }


    /**
     * Tag 1 is set before clearing the text so the watcher does not start its own search. filter()
     * then performs the single reload, and the activity receives the filter without a project.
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


    /**
     * Request 909 is the filter screen. RESULT_OK with data replaces the filter, tells the
     * activity and reloads with caching on, while result code 1 resets everything.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 909) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String filter = data.getStringExtra("filter");
                try {
                    filterData.clear();
                    filterData.add(new JSONObject(filter));
                    activity.updateFilter(menuModule, filterData.get(0));
                } catch (Exception e) {
                    e.printStackTrace();;
                }
                isSaveData = true;
                filter();
            } else if (resultCode == 1) {
                resetFilter();
            }
        }
    }


    /**
     * The refreshExpenses event triggers the same reload as a swipe refresh.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("refreshExpenses")) {
            swipeRefreshView();
        }
    }

    /**
     * Registers on every start only when not already registered, because onStart can run several
     * times before onDestroy.
     */
    @Override
    public void onStart() {
        super.onStart();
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
