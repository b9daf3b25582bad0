/*
 * Shows a paged, searchable and filterable list of inspection records and opens an inspection for
 * viewing or creation. The filter is one JSONObject held at filterData index 0. It is taken from
 * the application cache or fetched from the server, and it is sent with each list request that
 * getEmployeList makes in pages of PAGE_LENGTH. While isSaveData is true, the fetched pages and
 * the filter are also written to application caches under the LIST and FILTER keys, and setData
 * rebuilds the list from that cache. Typing in the search box, pull-to-refresh, scrolling to the
 * bottom, the filter screen result and EventBus events all end up clearing state and calling
 * getEmployeList again.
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
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.InspectionData;
import com.torvenor.model.InspectionResponce;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.filters.InspectionFilterDialogActivity;
import com.torvenor.ui.activity.inspection.EditInspectionActivity;
import com.torvenor.ui.activity.inspection.InspectionCallsHandler;
import com.torvenor.ui.activity.inspection.InspectionPreviewActivity;
import com.torvenor.ui.adapter.InspectionAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class InspectionFragment extends AbBaseFragment {

    /**
     * Keys under which this screen's filter, list and module statuses are kept in the
     * application-wide caches; removeSaveData and the cache helpers below all go through them.
     */
    public static final String FILTER = "inspections_Filter";
    private static final String LIST = "inspections_List";
    public static final String MODULE_STATUS = "inspections_ModuleStatus";
    ProgressBar SearchProgerss;
    MainActivity activity;
    InspectionAdapter adapter;
    ImageView cancelBtn;
    private Call<ResponseBody> currentCall;
    public LanguageEditText editSearch;
    FloatingActionButton fab_new;
    ImageView filterBtn;
    /**
     * Page number sent as "page" in the list request; setPageIndex derives it from the number of
     * records already loaded.
     */
    int index;
    public LanguageHelper languageHelper;
    private APIService mAPIService;
    LinearLayoutManager mLayoutManager;
    Modules menuModule;
    int pastVisiblesItems;
    RecyclerView recyclerView;
    CustomSwipeRefreshLayout refreshEmployee;
    int totalItemCount;
    TextView tv_bubble;
    TextView txtDataNotFound;
    View view;
    int visibleItemCount;
    ImageView videoplayBtn;
    Handler searchCall;
    /**
     * Used both as the "length" sent to the server and as the threshold for deciding whether more
     * pages exist.
     */
    private final int PAGE_LENGTH = 25;
    /**
     * Only element 0 is ever read, so code that indexes it assumes at least one filter object has
     * been added.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    /**
     * Held as one Runnable instance so that removeCallbacks can cancel a pending search posted
     * earlier with the same object.
     */
    private final Runnable serachApiCall = this::search;
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    private ArrayList<ModelType> recordList = new ArrayList<>();

    /**
     * Gates scroll-triggered loading: cleared while a request is in flight or after a short or
     * failed page, and set again only when a full page arrives.
     */
    private boolean isPagination = true;
    /**
     * When true, loaded pages and the filter are written to and read from the application caches;
     * the search watcher sets it from BaseActivity.checkIsEmpty on the search box.
     */
    private boolean isSaveData = true;

    public InspectionFragment() {
        index = 0;
        // The handler is bound to the main looper, so the delayed search runs on the UI thread
        // where it touches views.
        searchCall = new Handler(Looper.getMainLooper());
    }

    /**
     * Static so that other code can drop this screen's cached list and filter without holding a
     * fragment instance.
     */
    public static void removeSaveData(ContractorApplication app) {
        app.removeDataList(LIST);
        app.removeFilter(FILTER);
    }

    /**
     * Clears the list and cached pages first, so setPageIndex sees an empty list, sets index to 0
     * and the fetch starts from the first page.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    @Override
    void onGlobalProjectChanged() {
        // Without the activity or module there is no module to update on the server, so the saved
        // filter is dropped and the list reloads from page 0.
        if (activity == null || menuModule == null) {
            removeFilter();
            refreshView();
        } else {
            try {
                // Blanks the project fields, pushes the filter to the server, then reopens the
                // module through the activity; an empty filterData throws here, and the catch
                // leaves the filter unsent.
                filterData.get(0).put("project", "");
                filterData.get(0).put("project_names", "");

                CommonApisCalls.updateModuleFilters(activity, menuModule,
                        filterData.get(0), response -> activity.menuClick(menuModule, false, null));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            // Falls back to the static context held by MainActivity when the host context is not a
            // MainActivity.
            activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.inspection_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setContent must run before setAllListener and initAdapter, because both use the views it
        // looks up.
        languageHelper = new LanguageHelper(requireActivity(), getClass());
        setContent();
        setAllListener();
        initAdapter();

        editSearch.clearFocus();
        menuModule = activity.getModule("inspections");
        editSearch.setHintValue("Search for " + menuModule.getPlural_name());

        // The create button shows only when the module's can_write flag equals "1".
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            fab_new.setVisibility(View.VISIBLE);
        } else {
            fab_new.setVisibility(View.GONE);
        }

        // A cached filter whose project string does not contain the currently selected project id
        // is discarded, so a stale project filter is not reused.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject filter = application.getFilterData(FILTER);
            if (filter.has("project"))
                try {
                    if (!filter.getString("project").contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

        }

        // With caching on, the default filter is installed, the cached filter is dropped when a
        // project is selected, and getFilter loads or fetches filters and then the list; otherwise
        // the list is reloaded directly.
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

        // Custom fields are requested only when no filter is cached.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }


    }

    private void setAllListener() {

        fab_new.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openInspection(null);
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks a programmatic text change (see resetFilter) and skips the debounced
                // search; any other change resets the tag to 0 and schedules a search.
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
            public void afterTextChanged(Editable editable) {
            }
        });

        editSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            // The search action only hides the keyboard; the search itself is driven by the
            // debounce in the text watcher.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });

    }

    // Debounces typing: the search runs one second after the last change.
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    private void openInspection(InspectionData inspectionData) {
        // The selected record is handed over through the application object; null opens the edit
        // screen for a new inspection, any other value opens the preview.
        application.setModelType(inspectionData);
        if (inspectionData == null)
            startActivity(new Intent(activity, EditInspectionActivity.class));
        else
            startActivity(new Intent(activity, InspectionPreviewActivity.class));
    }

    public void clickForEdit(InspectionData inspectionData, int i) {
        application.cleverTapEventTracking(menuModule, "View");

        openInspection(inspectionData);
    }

    /**
     * Fetches page `index` with the current search text and filterData, then merges the result
     * into recordList and refreshes the screen.
     */
    public void getEmployeList() {

        // While the search box has focus, only the inline spinner shows instead of the blocking
        // progress dialog.
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }

        // Blocks the scroll listener from starting another request until this one finishes.
        isPagination = false;

        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("op", "get_inspections_list");
        stringObjectMap.put("user_id", application.getUser_id());
        stringObjectMap.put("company_id", application.getCompany_id());
        stringObjectMap.put("page", index);
        stringObjectMap.put("search", editSearch.getText().toString());
        stringObjectMap.put("length", PAGE_LENGTH);
        stringObjectMap.put("need_status_color", "1");

        currentCall = mAPIService.getModuleList(stringObjectMap, filterData);
        currentCall = InspectionCallsHandler.getInspectionModuleList(activity, stringObjectMap, filterData, false, new InspectionCallsHandler.InspectionListResponse() {
            @Override
            public void onSuccess(InspectionResponce defaultResponse) {
                editSearch.setTag(0);
                SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();

                // Module statuses are cached here so that updateRecord and getStatusColor can use
                // the latest status colors.
                application.saveModuleStatusCache(MODULE_STATUS, defaultResponse.getModule_status());
                application.setDateFormat(ConstantData.getDateFormate(defaultResponse.getCompany_date_format()));
                CustomIdModel customIdModel = new CustomIdModel(defaultResponse.getIs_custom_inspection_id(), "");
                // Stores whether custom inspection ids are used, keyed by this module's key in the
                // application's map.
                application.getCustomIdMap().put(menuModule.getModule_key(), customIdModel);
                if (!filterData.isEmpty()) {
                    saveFilterLocal();
                    updateFilterDrawer(filterData.get(0));
                }
                // Page 0 replaces the list. Later pages are appended to the cached list when
                // caching is on, and to recordList otherwise.
                if (index == 0) {
                    recordList = new ArrayList<>();
                    recordList.addAll(defaultResponse.getData());
                } else {
                    ArrayList<ModelType> list = isSaveData ? getCurrentTabList() : recordList;
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.addAll(defaultResponse.getData());
                    recordList = list;
                }

                saveListLocal();

                if (recordList.isEmpty()) {
                    updateRecord();
                } else {
                    setData();
                }
                // More pages are expected only after a full page: 25 results keep pagination on,
                // 12 turn it off.
                isPagination = defaultResponse.getData().size() >= PAGE_LENGTH;
            }

            @Override
            public void onFailed(String error) {
                // An empty error string shows no toast, but the progress indicators are still
                // cleared.
                if (!error.isEmpty()) {
                    ContractorApplication.showToast(activity, error, true);
                }
                editSearch.setTag(0);
                refreshEmployee.refreshComplete();
                SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                // Pagination is turned off after a failure, so further scrolling does not retry
                // until the list is reloaded.
                isPagination = false;
            }
        });
    }

    private void setContent() {
        editSearch = view.findViewById(R.id.editSearch);
        fab_new = view.findViewById(R.id.fab_new);
        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        txtDataNotFound = view.findViewById(R.id.txtDataNotFound);
        tv_bubble = view.findViewById(R.id.tv_bubble);
        recyclerView = view.findViewById(R.id.employeeList);
        videoplayBtn = view.findViewById(R.id.videoplayBtn);
        videoplayBtn.setOnClickListener(v -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(v.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        filterBtn = view.findViewById(R.id.filterBtn);

        refreshEmployee = view.findViewById(R.id.refreshEmployee);
        // Configures the pull-to-refresh widget without the top progress bar; pulling calls
        // swipeRefreshView.
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        refreshEmployee.setOnRefreshListener(this::swipeRefreshView);

        cancelBtn.setOnClickListener(view -> {
            // Clearing the text fires the text watcher, which schedules a fresh search; the
            // keyboard is shown in a post so that it follows the focus request.
            editSearch.setText("");
            editSearch.requestFocus();
            editSearch.post(() -> BaseTabFragment.showKeyboard(activity, editSearch));
        });

        filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, InspectionFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getPlural_name());
            try {
                // The current filter is passed as a JSON string; onActivityResult handles request
                // code 909.
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 909);

        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count. For example, with 25 items, 7 visible and the first
                // visible at position 18, 7 + 18 >= 25 triggers the next page if pagination is
                // allowed.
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
     * Resets to page 0, drops the cached list and refetches. EventBus refresh and delete events
     * use it, and onGlobalProjectChanged uses it when the activity or module is missing.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * A cached filter is used as is; otherwise filters are fetched from the server, and a parse
     * failure, a success value other than "1", missing data or an error all fall back to the
     * default filter.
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
                    FilterResponse defaultResponse = null;
                    try {
                        defaultResponse = new Gson().fromJson(response, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (defaultResponse == null || !defaultResponse.getSuccess().equalsIgnoreCase("1") || defaultResponse.getData() == null) {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(defaultResponse.getData().getFilter(activity));
                    }

                    updateBubble(filterData.get(0));

                    // The cached list is cleared before setData, so setData finds no cache and,
                    // with caching on, requests page 0.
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
        // The adapter is created once and reused when the view is recreated; the layout manager is
        // rebuilt because it belongs to the new RecyclerView.
        if (adapter == null) {
            adapter = new InspectionAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilds recordList from the cached list when it has entries. With no cache, caching off
     * shows the current recordList, and caching on fetches the first page.
     */
    private void setData() {
        ArrayList<ModelType> cacheData = getCurrentTabList();
        if (cacheData == null || cacheData.isEmpty()) {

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
            recordList.addAll(cacheData);
            recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    /**
     * Maps the loaded count to the next page number. 0 records give 0; 10 give 0 and stop
     * pagination; 25 give 1; 60 give 60 / 25 = 2.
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
            index = recordList.size() / PAGE_LENGTH;
        }
    }

    private void removeFilter() {
        application.removeFilter(FILTER);
    }

    private void removeSaveList() {
        application.removeDataList(LIST);
    }

    /**
     * Clears only the cached list; the cached filter is kept.
     */
    private void removeAllSaveData() {
        removeSaveList();
    }

    private void updateRecord() {
        // Status colors are reloaded from the cache before the adapter redraws, so getStatusColor
        // reads values from the latest response.
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
        if (adapter != null)
            adapter.doRefresh(recordList);
        // An empty list hides the RecyclerView and shows the not-found text instead.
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
     * Builds the blank filter with six keys; with getPref true and a selected project, the project
     * id and name are prefilled, otherwise they are empty strings.
     */
    public JSONObject getDefaultFilter(boolean getPref) {
        JSONObject obj = new JSONObject();
        try {
            if (getPref && activity.selectedProject != null) {
                obj.put("project", activity.selectedProject.getId());
                obj.put("project_names", activity.selectedProject.getProject_name());
            } else {
                obj.put("project", "");
                obj.put("project_names", "");
            }
            obj.put("start_date", "");
            obj.put("end_date", "");
            obj.put("inspection_status", "");
            obj.put("inspection_status_names", "");
        } catch (Exception e) {
            e.printStackTrace();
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
     * Counts the filter fields that are set and shows the count in the bubble, hiding it at zero.
     * For example, a project plus a start date gives "2". The project counts unless
     * BaseActivity.checkIdIsEmpty reports its id empty.
     */
    public void updateBubble(JSONObject obj) {

        try {
            int countCheck = 0;

            if (obj.has("project") && !BaseActivity.checkIdIsEmpty(obj.getString("project"))) {
                countCheck += 1;
            }
            if (obj.has("start_date") && !obj.getString("start_date").isEmpty()) {
                countCheck += 1;
            }
            if (obj.has("end_date") && !obj.getString("end_date").isEmpty()) {
                countCheck += 1;
            }
            if (obj.has("inspection_status") && !obj.getString("inspection_status").isEmpty()) {
                countCheck += 1;
            }

            tv_bubble.setVisibility(countCheck > 0 ? View.VISIBLE : View.GONE);
            tv_bubble.setText(String.valueOf(countCheck));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With caching on, the cached filter is dropped so that getFilter fetches it from the server;
     * that path clears the cached list and reloads page 0.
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
     * A request is cancelled unless it has been cancelled already. The list is
     * then rebuilt from the cleared cache.
     */
    public void filter() {
        if (currentCall != null) {
            if (!currentCall.isCanceled()) {
                currentCall.cancel();
            }
        }
        // After the cache is cleared, setData reloads page 0 when caching is on, or shows an empty
        // list when it is off.
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        if (editSearch.hasFocus()) {
            // Posted to the view's queue, so the focus change and keyboard hiding run after the
            // current event is handled.
            editSearch.post(() -> {
                editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    private void saveListLocal() {
        // Pages loaded while caching is off are kept only in recordList and never overwrite the
        // cached list.
        if (isSaveData) {
            application.saveArrayListCache(LIST, recordList);
        }
    }

    private void saveFilterLocal() {
        if (isSaveData) {
            if (!filterData.isEmpty())
                application.saveFilterCache(FILTER, filterData.get(0));
        }
    }

    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
    }

    /**
     * Same reset as refreshView, used when cached data should not be read.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    public void resetFilter() {
        setDefaultFilter();
        // Tag 1 is set before the text is cleared, so the watcher does not schedule a second
        // search on top of the reload done by filter().
        editSearch.setTag(1);
        editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        // The activity receives the blank filter with no project prefilled.
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    /**
     * Returns the color of the first status whose key or item id matches, ignoring case; an
     * unknown key or an empty status list yields the default grey.
     */
    public String getStatusColor(String statusKey) {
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
            // RESULT_OK with data carries the new filter JSON, which replaces filterData and is
            // passed to the activity; result code 1 from the filter screen means reset.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String filter = data.getStringExtra("filter");
                try {
                    filterData.clear();
                    filterData.add(new JSONObject(filter));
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
        // Clearing the search text after an add fires the text watcher, which reloads the list
        // after the debounce delay.
        if (event.getType().equalsIgnoreCase("ADDEDinspections")) {
            editSearch.setText("");
        } else if (event.getType().equalsIgnoreCase("refreshinspections") || event.getType().equalsIgnoreCase("deleteinspections")) {
            refreshView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard avoids registering twice, because EventBus rejects a subscriber that is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending debounced search so that it cannot run against the destroyed
        // fragment's views.
        searchCall.removeCallbacks(serachApiCall);
        EventBus.getDefault().unregister(this);
    }
}
