/*
 * Shows a paged, searchable and filterable list of estimates inside MainActivity, using the
 * application's caches for the filter object, the loaded rows and the module status list. On
 * start-up it either restores or fetches a filter through getFilter, or, when opened with a
 * status_key argument, builds a one-off filter and loads straight from the server through
 * callFromDashBoard. Every load goes through getEmployeList, which posts the search text,
 * filterData and page index to the estimates API in pages of 25. It then merges the rows into
 * recordList, caches them when isSaveData is true, and shows them through setData or updateRecord.
 * Typing is debounced on a main-thread Handler, scrolling to the end asks for more rows, and the
 * filter screen, swipe-to-refresh and EventBus events all reset the list and reload it.
 */
package com.torvenor.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.EstimateData;
import com.torvenor.model.EstimateResponce;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.estimate.EditEstimateActivity;
import com.torvenor.ui.activity.estimate.EstimatePreviewActivity;
import com.torvenor.ui.activity.filters.EstimateFilterDialogActivity;
import com.torvenor.ui.adapter.EstimateAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.utility.AppPreferences;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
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

public class EstimateFragment extends AbBaseFragment {

    /**
     * Keys for the application-level caches, used with hasFilterData/getFilterData,
     * getArrayListCache and getModuleStatusCache, so a recreated fragment can reuse the last
     * filter, rows and statuses without a new request.
     */
    public static final String FILTER = "estimates_Filter";
    public static final String LIST = "estimates_List";
    public static final String MODULE_STATUS = "estimates_ModuleStatus";

    /**
     * Small inline spinner, shown instead of the full progress dialog when a load starts while the
     * search box has focus, so the keyboard session is not interrupted.
     */
    private ProgressBar SearchProgerss;
    View view;
    /**
     * Scratch values filled in onScrolled to decide whether the last row is on screen.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    private ImageView videoplayBtn;
    private TextView txtDataNotFound, tv_bubble;
    private ImageView filterBtn, cancelBtn;
    public LanguageEditText editSearch;
    public FloatingActionButton arcMenuAndroid;
    private APIService mAPIService;
    MainActivity activity;
    private Call<EstimateResponce> currentCall;
    private EstimateAdapter adapter;
    LanguageHelper languageHelper;
    /**
     * Holds at most one filter JSONObject at index 0; this object is sent with each list request
     * and each filter screen launch. Code throughout replaces the list rather than mutating it, so
     * always read it through get(0).
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    private CustomSwipeRefreshLayout refreshEmployee;
    /**
     * Rows currently shown; replaced on a first page or reset, extended on later pages.
     */
    private ArrayList<ModelType> recordList = new ArrayList<>();
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    /**
     * isPagination gates scroll-triggered loads and is turned off while a request is in flight.
     * isSaveData decides whether results and filter are written to the shared caches; it is false
     * for dashboard-launched views and after the user types a search.
     */
    private boolean isPagination = true, isSaveData = true;
    /**
     * Page number sent to the API, derived from the row count in setPageIndex rather than
     * incremented per request.
     */
    private int index = 0;
    /**
     * Runs the debounced search on the UI thread; serachApiCall is the single posted task, so
     * removing it cancels a pending search.
     */
    private final Handler searchCall = new Handler(Looper.getMainLooper());
    private Modules menuModule;

    @Override
    void onGlobalProjectChanged() {
        if (activity != null && menuModule != null) {
            try {
                filterData.get(0).put("project", "");
                filterData.get(0).put("project_names", "");
                CommonApisCalls.updateModuleFilters(activity, menuModule, filterData.get(0), response -> activity.menuClick(menuModule, false, null));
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
        // When the host is not MainActivity, the static MainActivity.finalContex is cast instead;
        // later code relies on activity being non-null.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService(getActivity());
        // A status_key argument (a JSON filter string) marks a dashboard-launched view: isSaveData
        // goes false so these results never overwrite the cached estimate list or filter.
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            String filterString = getArguments().getString("status_key");
            try {
                JSONObject object = getDefaultFilter(true);
                JSONObject compareObject;
                if (filterString != null) {
                    compareObject = new JSONObject(filterString);
                    if (compareObject.has("project")) {
                        String projectId;
                        String preName;
                        String preIds = object.getString("project");
                        String preName1 = object.getString("project_names");
                        // Project ids are merged as a comma list. For example, if the default
                        // filter already holds project "12" and the argument holds "34", the
                        // result is "12,34", and the names are joined the same way.
                        if (preIds.isEmpty()) {
                            projectId = compareObject.get("project").toString();
                            preName = compareObject.get("project_names").toString();
                        } else {
                            projectId = preIds + "," + compareObject.get("project").toString();
                            preName = preName1 + "," + compareObject.get("project_names").toString();
                        }
                        object.put("project", projectId);
                        object.put("project_names", preName);
                    }
                    if (compareObject.has("customer"))
                        object.put("customer", compareObject.get("customer"));
                    if (compareObject.has("customer_names"))
                        object.put("customer_names", compareObject.get("customer_names"));
                    if (compareObject.has("approval_type"))
                        object.put("approval_type", compareObject.get("approval_type"));
                    if (compareObject.has("approval_type_names"))
                        object.put("approval_type_names", compareObject.get("approval_type_names"));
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
        view = inflater.inflate(R.layout.estimate_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(activity, getClass());
        setContent();
        setAllListener();
        initAdapter();
        editSearch.clearFocus();
        menuModule = activity.getModule("estimates");
        // menuModule must come from the activity before these lines; getModule returning null here
        // would fail on getPlural_name.
        editSearch.setHintValue("Search for " + menuModule.getPlural_name());
        txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));
        // The add button only appears when the module's can_write flag is the string "1".
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            arcMenuAndroid.setVisibility(View.VISIBLE);
        } else {
            arcMenuAndroid.setVisibility(View.GONE);
        }
        // A cached filter is discarded when the selected project's id is not found in its project
        // string. This is a substring check on the comma list, so "1" counts as present in "12".
        if (activity.selectedProject != null) {
            if (application.hasFilterData(FILTER)) {
                JSONObject cacheFilter = application.getFilterData(FILTER);
                if (cacheFilter.has("project")) {
                    try {
                        String cacheProjectIds = cacheFilter.getString("project");
                        if (!cacheProjectIds.contains(activity.selectedProject.getId())) {
                            removeFilter();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Normal launch: start from a default filter, and with a selected project clear any cached
        // filter so getFilter fetches a fresh one. A dashboard launch skips the filter lookup and
        // loads directly.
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
        // Custom fields are initialised only when no cached filter exists, which on normal launch
        // is the first visit after a reset.
        if (!application.hasFilterData(FILTER))
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);

    }


    private void setAllListener() {
        arcMenuAndroid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNewEstiamte();
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks a programmatic text change, as set by resetFilter, and suppresses
                // the search. Any user edit sets tag 0, stops caching, and schedules a debounced
                // search.
                if (editSearch.getTag() == null || !editSearch.getTag().equals(1)) {
                    editSearch.setTag(0);
                    isSaveData = false;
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
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard search action only hides the keyboard; the debounced TextWatcher
                // has already scheduled the request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(activity);
                    return true;
                }
                return false;
            }
        });
    }

    private void openNewEstiamte() {
        // isBaseOpen blocks a second screen launch from rapid taps. A null model type tells the
        // editor there is no existing estimate, and request code 71 is shared with the preview
        // screen.
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(null);
            Intent i = new Intent(activity, EditEstimateActivity.class);
            i.putExtra("whichScreen", "CreateNewEstimate");
            startActivityForResult(i, 71);
        }
    }

    public void searchResult() {
        // Debounce: each keystroke cancels the pending search and re-posts it, so a request only
        // fires once typing pauses for 1000 ms.
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);// 1 sec
    }

    /**
     * Stores the tapped estimate on the application for EstimatePreviewActivity to read, logs a
     * View event for the module, and opens the preview with request code 71.
     */
    public void clickForEdit(EstimateData mEmployee, int adapterPosition) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(mEmployee);
            application.cleverTapEventTracking(menuModule, "View");
            try {
                Intent in = new Intent(activity, EstimatePreviewActivity.class);
                startActivityForResult(in, 71);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void getEmployeList() {
        // Skips the request entirely when no user is logged in, leaving the current list and
        // spinners untouched.
        if (!AppPreferences.INSTANCE.isLogin()) {
            return;
        }
        if (editSearch.hasFocus())
            SearchProgerss.setVisibility(View.VISIBLE);
        else
            startprogressdialog();
        // Turning pagination off before the call keeps further scroll events from starting
        // overlapping requests. It is switched back on in onResponse only when a full page of 25
        // came back.
        isPagination = false;

        // Page size 25 here must match the 25 used in setPageIndex and the isPagination check
        // below. The call is kept in currentCall so filter() can cancel it.
        currentCall = mAPIService.get_estimate("get_estimates", application.getCompany_id(), application.getUser_id(), index, editSearch.getText().toString(), filterData, 25, "1");
        currentCall.enqueue(new Callback<EstimateResponce>() {
            @Override
            public void onResponse(@NonNull Call<EstimateResponce> call, @NonNull Response<EstimateResponce> response) {
                editSearch.setTag(0);
                stopprogressdialog();
                SearchProgerss.setVisibility(View.GONE);
                refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {

                        // The response's custom-estimate flag is stored per module key;
                        // swipeRefreshView removes it again.
                        CustomIdModel customIdModel = new CustomIdModel(response.body().getIs_custom_estimate(), "");
                        application.getCustomIdMap().put(menuModule.getModule_key(), customIdModel);

                        application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());
                        application.setDateFormat(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                        application.setEstimate_term_message(response.body().getEstimate_term_message());
                        // The filter is cached and the badge refreshed only after a successful
                        // response, so a failed request never persists a filter.
                        if (!filterData.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }

                        // Page 0 replaces the rows. Later pages append to the cached list when
                        // caching is on, so rows restored from the cache are kept; otherwise they
                        // append to recordList.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            ArrayList<ModelType> mRecordList = isSaveData ? getCurrentTabList() : recordList;
                            if (mRecordList == null) {
                                recordList.addAll(response.body().getData());
                            } else {
                                mRecordList.addAll(response.body().getData());
                                recordList = mRecordList;
                            }

                        }
                        saveListLocal();
                        // An empty result goes straight to updateRecord to show the empty message.
                        // setData is avoided here because with caching on and no cached rows it
                        // would call getEmployeList again.
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }
                        // This runs after setData/setPageIndex and overrides their pagination
                        // flag: more pages are assumed only when exactly a full page, or more,
                        // arrived.
                        isPagination = response.body().getData().size() >= 25;
                    } else {
                        isPagination = false;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<EstimateResponce> call, @NonNull Throwable t) {
                // A cancellation from filter() is ignored so the replacement request's spinners
                // and tag are not disturbed and no error toast appears.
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
        editSearch = (LanguageEditText) view.findViewById(R.id.editSearch);
        arcMenuAndroid = (FloatingActionButton) view.findViewById(R.id.btn_arc_add_estimate);
        txtDataNotFound = view.findViewById(R.id.txtDataNotFound);
        tv_bubble = view.findViewById(R.id.tv_bubble);
        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        cancelBtn = (ImageView) view.findViewById(R.id.cancelBtn);
        recyclerView = (RecyclerView) view.findViewById(R.id.employeeList);
        filterBtn = view.findViewById(R.id.filterBtn);
        videoplayBtn = view.findViewById(R.id.videoplayBtn);

        // The help video button first drops search focus so the keyboard closes before the
        // external video opens.
        videoplayBtn.setOnClickListener(view -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        refreshEmployee = view.findViewById(R.id.refreshEmployee);
        // Swipe-to-refresh is set to mode 2 with the top progress bar and sticky head off; a swipe
        // calls swipeRefreshView.
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        cancelBtn.setOnClickListener(view -> {
            // Clearing the text fires the TextWatcher, which schedules a search for the empty
            // query; the keyboard is reopened after layout via post.
            editSearch.setText("");
            editSearch.post(() -> BaseTabFragment.showKeyboard(activity, editSearch));
        });
        filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent i = new Intent(activity, EstimateFilterDialogActivity.class);
            i.putExtra("title", menuModule.getPlural_name());
            try {
                // The current filter goes to the filter screen as a JSON string; the result comes
                // back under the same "filter" key in onActivityResult with request code 909.
                i.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(i, 909);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count. When the first visible position plus the visible
                // child count reaches the item count (for example 20 + 5 >= 25), the end is on
                // screen and a load is requested if isPagination allows it.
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
     * Shows a plain message dialog with a single OK button that just dismisses it.
     */
    public void AlartMsg(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        builder.setMessage(msg);

        builder.setPositiveButton("OK", (dialogInterface, i) -> {
        });
        builder.show();
    }

    /**
     * Full reload from page 0 with the current filter and search text, dropping the cached rows
     * first.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }


    private void getFilter(boolean isSwipeRefresh) {
        // A cached filter is reused without a request; setData then shows cached rows or, with
        // none, loads them. Otherwise the module's saved filter is fetched from the server.
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            setData();
        } else {
            if (editSearch.hasFocus())
                SearchProgerss.setVisibility(View.VISIBLE);
            else
                startprogressdialog();
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String response) {
                    FilterResponse filterResponse = null;
                    try {
                        // A malformed response leaves filterResponse null and falls through to the
                        // default filter below, as does success not equal to "1" or a null data
                        // block.
                        filterResponse = new Gson().fromJson(response, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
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
                    // Cached rows were produced under the old filter, so they are dropped before
                    // setData triggers a fresh load.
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
        if (adapter == null) {
            adapter = new EstimateAdapter(this);
        }
        // A new layout manager is made each time the view is built, while the adapter instance
        // survives view recreation.
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private void setData() {
        // Three cases: cached rows exist, so show a copy of them and derive the page; nothing
        // cached but not caching, so show recordList as it is; nothing cached while caching, so
        // fetch from the server.
        ArrayList<ModelType> currentTabList = getCurrentTabList();
        if (currentTabList != null && !currentTabList.isEmpty()) {
            ArrayList<ModelType> projectArrayList = new ArrayList<>();
            projectArrayList.addAll(currentTabList);
            recordList = projectArrayList;
            recyclerView.scrollToPosition(0);
            updateRecord();
            setPageIndex();
        } else if (!isSaveData) {
            recyclerView.scrollToPosition(0);
            updateRecord();
            setPageIndex();
        } else {
            setPageIndex();
            getEmployeList();
        }
    }

    private void setPageIndex() {
        // Derives the next page from rows held, for pages of 25. 0 to 24 rows gives index 0 and no
        // more paging, 25 gives index 1, 50 gives 2, and 60 gives 2 with paging off because 60 %
        // 25 leaves a part page.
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
                if (recordList.size() % 25 != 0) {
                    isPagination = false;
                }
            }
        }
    }

    private void removeFilter() {
        application.removeFilter(FILTER);
    }

    private void removeSaveList() {
        application.removeDataList(LIST);
    }

    private void removeAllSaveData() {
        removeSaveList();
    }

    private void updateRecord() {
        // The status list is re-read from the cache before the adapter refreshes, so
        // getStatusColor sees the statuses saved by the latest response.
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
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
        // Also ends any swipe animation and dialog; wrapped because it can run when those views
        // are in an unexpected state.
        try {
            refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the empty filter with every key the badge and server expect. Status "0" counts as no
     * status filter, and isProject=true pre-selects the activity's current project when one is
     * selected.
     */
    public JSONObject getDefaultFilter(boolean isProject) {
        JSONObject defaultJsonObject = new JSONObject();
        try {
            if (isProject && activity.selectedProject != null) {
                defaultJsonObject.put("project", activity.selectedProject.getId());
                defaultJsonObject.put("project_names", activity.selectedProject.getProject_name());
            } else {
                defaultJsonObject.put("project", "");
                defaultJsonObject.put("project_names", "");
            }

            defaultJsonObject.put("status", "0");
            defaultJsonObject.put("estimate_template_only", "");
            defaultJsonObject.put("customer", "");
            defaultJsonObject.put("customer_names", "");
            defaultJsonObject.put("project_contact", "");
            defaultJsonObject.put("project_contact_names", "");
            defaultJsonObject.put("approval_type", "");
            defaultJsonObject.put("approval_type_names", "");
            defaultJsonObject.put("estimate_project_type", "");
            defaultJsonObject.put("estimate_project_type_names", "");
            defaultJsonObject.put("start_date", "");
            defaultJsonObject.put("end_date", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultJsonObject;
    }

    private ArrayList<ModelType> getCurrentTabList() {
        // May return null when nothing is cached; callers check for that.
        return application.getArrayListCache(LIST);
    }

    public void updateFilterDrawer(JSONObject obj) {
        updateBubble(obj);
    }

    /**
     * The badge counts each filter field that is set. Project and template-only use
     * checkIdIsEmpty, other fields count when non-empty, and status counts unless it is "0". For
     * example, project "12", customer "5" and status "0" give 2.
     */
    public void updateBubble(JSONObject obj) {
        try {
            int filterCount = 0;
            if (obj.has("project") && !BaseActivity.checkIdIsEmpty(obj.getString("project")))
                filterCount += 1;
            if (obj.has("estimate_template_only") && !BaseActivity.checkIdIsEmpty(obj.getString("estimate_template_only")))
                filterCount += 1;
            if (obj.has("customer") && !obj.getString("customer").isEmpty())
                filterCount += 1;
            if (obj.has("start_date") && !obj.getString("start_date").isEmpty()) {
                filterCount += 1;
            }
            if (obj.has("end_date") && !obj.getString("end_date").isEmpty()) {
                filterCount += 1;
            }
            if (obj.has("approval_type") && !obj.getString("approval_type").isEmpty()) {
                filterCount += 1;
            }
            if (obj.has("project_contact") && !obj.getString("project_contact").isEmpty()) {
                filterCount += 1;
            }
            if (obj.has("estimate_project_type") && !obj.getString("estimate_project_type").isEmpty()) {
                filterCount += 1;
            }
            if (obj.has("status") && !obj.getString("status").equalsIgnoreCase("0")) {
                filterCount += 1;
            }
            tv_bubble.setVisibility(filterCount > 0 ? View.VISIBLE : View.GONE);
            tv_bubble.setText(String.valueOf(filterCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void swipeRefreshView() {
        // The module's custom-id entry is dropped, and the next response stores it again.
        application.getCustomIdMap().remove(menuModule.getModule_key());
        // In normal mode the cached filter is dropped too, so getFilter re-fetches it from the
        // server before reloading. A dashboard view keeps its argument-built filter and only
        // reloads rows.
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
        // Cancelling the in-flight request stops an older result from landing after the new
        // filter's rows; the cancelled callback returns early.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        // Posted so focus and keyboard change after the current scroll or touch event has
        // finished.
        if (editSearch.hasFocus()) {
            editSearch.post(() -> {
                editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    private void saveListLocal() {
        // Dashboard and search results are kept out of the shared cache so they do not replace the
        // normal estimate list on the next visit.
        if (isSaveData) {
            application.saveArrayListCache(LIST, recordList);
        }
    }

    private void saveFilterLocal() {
        if (isSaveData) {
            if (!filterData.isEmpty()) {
                application.saveFilterCache(FILTER, filterData.get(0));
            }
        }
    }

    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
    }

    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Kept as a single field so searchResult and onDestroy can remove the same posted instance.
     */
    private final Runnable serachApiCall = this::search;

    private void search() {
        // recordList is emptied first, so setPageIndex resets index to 0 and the search starts
        // from the first page.
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    public void resetFilter() {
        // Tag 1 stops the text clear from scheduling another search, and isSaveData is restored
        // because the default filter is the normal mode. The activity then receives a default
        // filter with no project.
        setDefaultFilter();
        editSearch.setTag(1);
        editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    public String getStatusColor(String statusKey) {
        // Matches the status key against each status's key or item id, ignoring case. Unknown keys
        // fall back to a light grey hex colour.
        for (int i = 0; i < moduleStatusArrayList.size(); i++) {
            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(statusKey) || moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(statusKey)) {
                return moduleStatusArrayList.get(i).getStatus_color();
            }
        }
        return "#e2e4e6";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 909) {
            // A confirmed filter replaces index 0 and is passed to the activity, and caching is
            // switched back on. A parse failure leaves filterData empty but still reloads. Result
            // code 1 from the filter screen means reset to defaults.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String filterString = data.getStringExtra("filter");
                try {
                    filterData.clear();
                    filterData.add(new JSONObject(filterString));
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
        // After an estimate is added, clearing the search text fires the TextWatcher, which
        // schedules a fresh search; a refresh event reloads fully from page 0.
        if (event.getType().equalsIgnoreCase("ADDEDestimates")) {
            editSearch.setText("");
        } else if (event.getType().equalsIgnoreCase("refreshEstimates")) {
            refreshView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The registration check avoids a double register when onStart runs again without a
        // matching onDestroy in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending debounced search so it cannot run after the fragment is destroyed.
        searchCall.removeCallbacks(serachApiCall);
        EventBus.getDefault().unregister(this);
    }
}
