/*
 * Shows a paged, searchable and filterable list of inspections inside MainActivity, and opens the
 * editor or preview for a row. The active filter and the loaded rows are kept in the application
 * object under the FILTER and LIST keys, and isSaveData decides whether fetched pages and the
 * filter are written back there. On first view, onViewCreated takes the filter from the cache or
 * the server, and setData either draws the cached rows or calls getEmployeList. The success
 * callback of getEmployeList merges the page into recordList, saves it and redraws. Search typing,
 * the filter screen, swipe-to-refresh, scrolling and EventBus events all lead back into these same
 * reload paths.
 */
package com.torvenor.fragment;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.InspectionAdapter;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.custom_widget.LanguageEditText;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.filters.InspectionFilterDialogActivity;
import com.torvenor.inspection.EditInspectionActivity;
import com.torvenor.inspection.InspectionCallsHandler;
import com.torvenor.inspection.InspectionPreviewActivity;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.InspectionData;
import com.torvenor.model.InspectionResponce;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Lives inside MainActivity and reads the selected project, the module settings and filter updates
 * from it, so activity must be set in onAttach before onViewCreated runs.
 */
public class InspectionFragment extends AbBaseFragment {
    ImageView videoplayBtn;
    RecyclerView recyclerView;
    ImageView filterBtn, cancelBtn;
    MainActivity activity;
    FloatingActionButton fab_new;
    View view;
    InspectionAdapter adapter;
    TextView txtDataNotFound, tv_bubble;
    public LanguageEditText editSearch;
    ProgressBar SearchProgerss;
    CustomSwipeRefreshLayout refreshEmployee;
    /**
     * Rows asked for per request, sent as "length"; a reply with fewer rows than this ends
     * pagination.
     */
    private final int PAGE_LENGTH = 25;
    /**
     * Holds the active filter as its single element at index 0, sent with every list request; code
     * replaces it with a fresh one-element list rather than adding a second entry.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    LinearLayoutManager mLayoutManager;
    /**
     * index is the page number sent as "page"; it is reset to 0 on reloads and recomputed by
     * setPageIndex from the row count. The other three are filled by the scroll listener.
     */
    int index = 0, pastVisiblesItems, visibleItemCount, totalItemCount;
    Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance, so searchResult can remove the pending post before adding a
     * new one.
     */
    private final Runnable serachApiCall = this::search;
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    private static final String LIST = "inspections_List";
    public static final String MODULE_STATUS = "inspections_ModuleStatus";
    private ArrayList<ModelType> recordList = new ArrayList<>();
    Modules menuModule;
    /**
     * isPagination stays false while a request is in flight, so further scrolling cannot start a
     * second fetch; isSaveData gates every write to the list and filter cache.
     */
    private boolean isPagination = true, isSaveData = true;
    private APIService mAPIService;
    /**
     * Kept so filter() can cancel a request that has not started yet.
     */
    private Call<ResponseBody> currentCall;

    /**
     * Static so other screens can drop this module's cached rows and filter without an instance.
     */
    public static void removeSaveData(ContractorApplication application) {
        application.removeDataList(LIST);
        application.removeFilter(FILTER);
    }

    /**
     * Runs one second after the last keystroke: the list is emptied, so setPageIndex gives index
     * 0, and page 0 is fetched with the current search text.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    /**
     * When activity and menuModule are known, the module is reopened through menuClick; otherwise
     * the saved filter is dropped and page 0 is reloaded.
     */
    @Override
    void onGlobalProjectChanged() {

        if (activity != null && menuModule != null) {
            activity.menuClick(menuModule, false, null);
        } else {
            removeFilter();
            refreshView();
        }
        //Here we get global project change event.
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Falls back to the static MainActivity.finalContex when the host context is not a
        // MainActivity.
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.inspection_fragment, null);
        return view;
    }

    public LanguageHelper languageHelper;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(requireActivity(), getClass());
        setContent();

        setAllListener();
        initAdapter();
        editSearch.clearFocus();
        menuModule = activity.getModule("inspections");

        editSearch.setHintValue("Search for " + menuModule.getModule_name());

        // The add button is shown only when the module's can_write value is "1".
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            fab_new.setVisibility(View.VISIBLE);
        } else {
            fab_new.setVisibility(View.GONE);
        }
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject filterData = application.getFilterData(FILTER);
            try {

                // Example: a saved project of "12, 34" becomes ["12","34"], so a selected id of
                // "34" keeps the filter, while "3" removes it.
                if (filterData.has("project")) {
                    String projectId = filterData.getString("project");
                    // The ids are compared whole, so a saved project filter holding the
                    // selected id among others is kept. Otherwise the saved filter is dropped.
                    if (!Arrays.asList(projectId.replace(" ", "").split(",")).contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // With caching on, a default filter is seeded and getFilter then uses the cached or server
        // filter; otherwise page 0 is fetched straight away without the cache.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else {
            callFromDashBoard();
        }
        // This is checked after the block above, which may have removed the filter, so custom
        // fields are requested only on the path where no cached filter exists.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setAllListener() {
        fab_new.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openInspection(null);
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A tag of 1 marks text set by code (resetFilter sets it before clearing the box),
                // so that change schedules no search; any user edit sets the tag to 0 and starts
                // the debounce.
                if (editSearch.getTag() == null || !editSearch.getTag().equals(1)) {
                    editSearch.setTag(0);
                    // The caching choice is made again from the search box on every user edit.
                    isSaveData = BaseActivity.checkIsEmpty(editSearch);
                    searchResult();
                }
                // INVISIBLE rather than GONE, so the search box layout does not shift when the
                // button hides.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The keyboard search key only hides the keyboard and consumes the action; the search
        // itself runs through the debounce.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
    }

    /**
     * Example: typing "abc" quickly posts the search three times, but each post removes the
     * previous one, so one search runs one second after the "c".
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * The row is handed over through application.setModelType; null opens the editor for a new
     * inspection, and a row opens its preview.
     */
    private void openInspection(InspectionData md) {
        application.setModelType(md);
        Intent intent;
        if (md == null) {
            intent = new Intent(activity, EditInspectionActivity.class);
        } else {
            intent = new Intent(activity, InspectionPreviewActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Logs a "View" event for the module, then opens the preview for the tapped row.
     */
    public void clickForEdit(InspectionData md, int i) {
        application.cleverTapEventTracking(menuModule, "View");
        openInspection(md);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void getEmployeList() {
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // Blocks scroll-triggered fetches until this request succeeds and decides whether more
        // pages exist.
        isPagination = false;
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("op", "get_inspections_list");
        jsonParams.put("user_id", application.getLoginUser().getUser_id());
        jsonParams.put("company_id", application.getLoginUser().getCompany_id());
       jsonParams.put("page", index);
        jsonParams.put("search", editSearch.getText().toString());
        jsonParams.put("length", PAGE_LENGTH);
        jsonParams.put("need_status_color", "1");
        currentCall = mAPIService.getModuleList(jsonParams, filterData);
        // currentCall keeps the call returned here, which filter() may cancel.
        currentCall = InspectionCallsHandler.getInspectionModuleList(activity, jsonParams, filterData, false, new InspectionCallsHandler.InspectionListResponse() {
            @Override
            public void onSuccess(InspectionResponce mainObject) {
                editSearch.setTag(0);
                SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();

                // The status list is cached so updateRecord and getStatusColor can colour rows.
                // The date format and the custom-id flag are stored app-wide, the flag keyed by
                // the module key.
                application.saveModuleStatusCache(MODULE_STATUS, mainObject.getModule_status());
                application.setDateFormat(ConstantData.getDateFormate(mainObject.getCompany_date_format()));
                CustomIdModel customIdModel = new CustomIdModel(mainObject.getIs_custom_inspection_id(), "");
                application.getCustomIdMap().put(menuModule.getModule_key(), customIdModel);
                // The filter is saved and the badge refreshed only after a successful fetch, so a
                // filter is cached only once a request with it has succeeded.
                if (!filterData.isEmpty()) {
                    saveFilterLocal();
                    updateFilterDrawer(filterData.get(0));
                }

                // Page 0 replaces the list. Later pages are appended to the cached list when
                // caching is on, so the cache must hold every page loaded so far. Otherwise
                // they are appended to recordList.
                if (index == 0) {
                    recordList = new ArrayList<>();
                    recordList.addAll(mainObject.getData());
                } else {
                    ArrayList<ModelType> tempRecordList = isSaveData ? getCurrentTabList() : recordList;
                    if (tempRecordList == null)
                        tempRecordList = new ArrayList<>();
                    tempRecordList.addAll(mainObject.getData());
                    recordList = tempRecordList;
                }
                // Writes only when isSaveData is true. Otherwise setData below finds no cached
                // rows, takes its !isSaveData branch, and still draws recordList through
                // updateRecord.
                saveListLocal();

                if (recordList.isEmpty()) {
                    updateRecord();
                } else {
                    setData();
                }

                // Example: a reply of 25 rows keeps pagination on, and a reply of 24 ends it.
                isPagination = mainObject.getData().size() >= PAGE_LENGTH;
            }

            @Override
            public void onFailed(String message) {
                // An empty message shows no toast. Pagination is turned off so scrolling does not
                // retry at once.
                if (!message.isEmpty())
                    ContractorApplication.showToast(activity, message, true);
                editSearch.setTag(0);
                refreshEmployee.refreshComplete();
                SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                isPagination = false;
            }
        });

    }

    /**
     * Binds every view and wires the click, refresh and scroll listeners. It must run before any
     * code that touches these fields.
     */
    private void setContent() {
        editSearch = view.findViewById(R.id.editSearch);
        fab_new = view.findViewById(R.id.fab_new);
        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        txtDataNotFound = view.findViewById(R.id.txtDataNotFound);
        tv_bubble = view.findViewById(R.id.tv_bubble);
        recyclerView = view.findViewById(R.id.employeeList);
        videoplayBtn = view.findViewById(R.id.videoplayBtn);
        videoplayBtn.setOnClickListener(view -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        filterBtn = view.findViewById(R.id.filterBtn);
        refreshEmployee = view.findViewById(R.id.refreshEmployee);
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        // Clearing the text fires the watcher and a debounced search. The keyboard is shown in a
        // post so it opens after focus is taken.
        cancelBtn.setOnClickListener(view -> {
            editSearch.setText("");
            editSearch.requestFocus();
            editSearch.post(() -> BaseTabFragment.showKeyboard(activity, editSearch));
        });
        // The current filter is passed as JSON; the try covers an empty filterData. Request code
        // 909 is handled in onActivityResult.
        filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule, "Filter Clicked");
            Intent intent = new Intent(activity, InspectionFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getModule_name());
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 909);
        });

        // Only downward scrolls are checked. Example: with 25 items, the first visible at position
        // 18 and 7 children, 18 + 7 >= 25 reaches the end, and a fetch starts if isPagination
        // allows it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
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

    @SuppressLint("NotifyDataSetChanged")
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * A cached filter is used as is, and setData draws the cached rows or fetches them. Otherwise
     * the module filter comes from the server, and a parse failure, a success value other than
     * "1", missing data or an error all fall back to the default filter for the selected project.
     * Both server branches clear the cached rows first, so setData then fetches.
     */
    private void getFilter(boolean isFromSwipeRefresh) {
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
                    if (filterResponse != null && filterResponse.getSuccess().equalsIgnoreCase("1") && filterResponse.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(filterResponse.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String data) {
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
     * The adapter survives view recreation, but a new layout manager is set each time because the
     * scroll listener reads mLayoutManager.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new InspectionAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Cached rows are copied into recordList and drawn. With no cached rows, caching on leads to a
     * fetch, and caching off redraws the current recordList.
     */
    private void setData() {
        ArrayList<ModelType> getArrList = getCurrentTabList();
        if (getArrList == null || getArrList.isEmpty()) {
            if (!isSaveData) {
                recyclerView.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }

        } else {
            recordList = new ArrayList<>();
            recordList.addAll(getArrList);
            recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    /**
     * Example: 0 rows gives index 0; 10 rows gives 0 and stops pagination; 25 rows gives 1; 60
     * rows gives 60 / 25 = 2 by integer division.
     */
    private void setPageIndex() {
        if (recordList.isEmpty()) {
            index = 0;
        } else if (recordList.size() < PAGE_LENGTH) {
            index = 0;
            isPagination = false;
        } else if (recordList.size() == PAGE_LENGTH) {
            index = 1;
        } else {
            index = (recordList.size() / PAGE_LENGTH);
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

    @SuppressLint("NotifyDataSetChanged")
    private void updateRecord() {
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
        try {
            refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True, with a project selected, prefills that project's id and name; otherwise every field is
     * an empty string.
     */
    public JSONObject getDefaultFilter(boolean isDefaultCompanyProject) {
        JSONObject yourFilter = new JSONObject();
        try {
            if (isDefaultCompanyProject && activity.selectedProject != null) {
                yourFilter.put("project", activity.selectedProject.getId());
                yourFilter.put("project_names", activity.selectedProject.getProject_name());
            } else {
                yourFilter.put("project", "");
                yourFilter.put("project_names", "");
            }
            yourFilter.put("start_date", "");
            yourFilter.put("end_date", "");
            yourFilter.put("inspection_status", "");
            yourFilter.put("inspection_status_names", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return yourFilter;
    }

    /**
     * May return null; callers check for it.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        return application.getArrayListCache(LIST);
    }

    public void updateFilterDrawer(JSONObject filterData) {
        updateBubble(filterData);
    }

    /**
     * A non-empty project counts once, however many ids it holds, and each non-empty date or
     * status adds one; the *_names fields are ignored. Example: project "12", a start date set and
     * an empty status give a badge of 2. No active criteria hide the badge.
     */
    public void updateBubble(JSONObject filterData) {
        try {
            int count = 0;
            if (filterData.has("project") && !BaseActivity.checkIdIsEmpty(filterData.getString("project"))) {
                count = 1;
            }
            if (filterData.has("start_date") && !filterData.getString("start_date").isEmpty()) {
                count++;
            }
            if (filterData.has("end_date") && !filterData.getString("end_date").isEmpty()) {
                count++;
            }
            if (filterData.has("inspection_status") && !filterData.getString("inspection_status").isEmpty()) {
                count++;
            }
            tv_bubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tv_bubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With caching on, the saved filter is dropped as well, so the filter is reloaded from the
     * server before the rows. Otherwise page 0 is fetched again.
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

    public static final String FILTER = "inspections_Filter";

    /**
     * Only a request that is neither cancelled nor started is cancelled. Both callers set
     * isSaveData to true first, so setData finds no cached rows and fetches with the new filter.
     */
    public void filter() {
        if (currentCall != null)
            if (!currentCall.isCanceled() && !currentCall.isExecuted()) {
                currentCall.cancel();
            }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    /**
     * Posted so focus is cleared and the keyboard hidden after the current scroll or click event
     * finishes.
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
        if (isSaveData) {
            application.saveArrayListCache(LIST, recordList);
        }
    }

    private void saveFilterLocal() {
        // Saves only the first element, the active filter.
        if (isSaveData && !filterData.isEmpty())
            application.saveFilterCache(FILTER, filterData.get(0));
    }

    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
    }

    /**
     * Same reload as refreshView, used while a search term turns caching off.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * The tag is set to 1 before the text is cleared, so the watcher starts no debounced search.
     * isSaveData is set so filter() fetches, and the activity receives the blank filter without a
     * project.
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
     * Returns the colour of the first status whose key or item id matches, ignoring case, and a
     * fixed grey when none matches or no statuses are cached.
     */
    public String getStatusColor(String key) {
        for (int i = 0; i < moduleStatusArrayList.size(); i++) {
            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(key) || moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(key)) {
                return moduleStatusArrayList.get(i).getStatus_color();
            }
        }
        return "#e2e4e6";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 909) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String stringExtra = data.getStringExtra("filter");
                try {
                    filterData.clear();
                    filterData.add(new JSONObject(stringExtra));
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
        if (event.getType().equalsIgnoreCase("refreshinspections")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("deleteinspections")) {
            refreshView();
        }
    }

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
