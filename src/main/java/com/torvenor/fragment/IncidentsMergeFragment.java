/*
 * Shows a paged, searchable list of incident records for the "incidents" module, with a filter
 * dialog, pull-to-refresh and an arc menu that opens a new record. Every load goes through
 * getEmployeList, which sends the search text, list_for and the single filter object in
 * filterData, 25 rows per page, with index as the page number. When isSaveData is true, the filter
 * and loaded rows are cached in the application under FILTER and LIST, and setData and getFilter
 * restore from that cache before asking the server. Dashboard launches, non-empty searches and
 * rows passed in arguments turn caching off. Search typing is debounced through searchCall, and an
 * EventBus event reloads the list.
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.IncidentsMergeAdapter;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.custom_widget.LanguageEditText;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.filters.IncidentFilterDialogActivity;
import com.torvenor.incident_merge.EditIncidentsMergeActivity;
import com.torvenor.incident_merge.PreviewIncidentActivity;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.IncidentsResponce;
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

public class IncidentsMergeFragment extends AbBaseFragment {

    /**
     * Key for this screen's cached row list in the application. removeSaveData clears it from
     * outside the fragment.
     */
    private static final String LIST = "incidents_List";
    /**
     * Key for the cached filter object. It is saved only after a successful list load, and only
     * while isSaveData is true.
     */
    public static final String FILTER = "incidents_Filter";
    /**
     * Holds at most one filter JSON object, and it is sent as the filter list in each request.
     * Several paths read element 0, so those paths need it to be non-empty.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    /**
     * Zero-based page number for the next request. setPageIndex derives it from recordList.size()
     * / 25.
     */
    int index = 0;
    View view;
    Handler searchCall = new Handler(Looper.getMainLooper());
    Gson gson = new Gson();
    TextView tv_bubble, txtDataNotFound;
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    IncidentsMergeAdapter adapter;
    Modules menuModule;
    public LanguageEditText editSearch;
    /**
     * The list scope sent to the server. It defaults to "all" and is overwritten from the filter's
     * "list_for" key or from the filter dialog result.
     */
    String list_for = "all";
    MainActivity activity;
    ProgressBar SearchProgerss;
    LinearLayoutManager mLayoutManager;
    public ArcMenu arcMenuAndroid;
    RecyclerView recyclerView;
    ImageView filterBtn, videoplayBtn, cancelBtn;
    CustomSwipeRefreshLayout refreshEmployee;
    private Call<IncidentsResponce> currentCall;
    private APIService mAPIService;

    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Allows scroll-triggered loading. It is cleared while a request is in flight, so one scroll
     * burst can't send duplicate calls. A success sets it again only if the page came back full.
     */
    private boolean isPagination = true;
    /**
     * True when rows and filter go to the application cache. False for dashboard launches with
     * "status_key" and while the search box is not empty.
     */
    private boolean isSaveData = true;

    public IncidentsMergeFragment() {
    }

    /**
     * Clears both the cached row list and the cached filter, so the next view creation starts from
     * the server.
     */
    public static void removeSaveData(ContractorApplication mApplication) {
        mApplication.removeDataList(LIST);
        mApplication.removeFilter(FILTER);
    }

    /**
     * Stored as one Runnable instance so that removeCallbacks in searchResult can cancel a pending
     * search before reposting it.
     */
    private final Runnable serachApiCall = IncidentsMergeFragment.this::search;

    /**
     * Starts a fresh search. The list is emptied first, so setPageIndex resets index to 0, and the
     * cached rows are dropped so page 0 replaces them.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host is not MainActivity, falls back to the static MainActivity.finalContex and
        // casts it. Any other type there would fail the cast.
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
        // A "status_key" argument means the screen was opened with a preset from outside. Caching
        // is turned off so the preset doesn't overwrite the user's saved filter.
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            String json = getArguments().getString("status_key");
            try {
                // Only "directory" and "directory_names" are copied from the passed JSON onto the
                // default filter; all other keys keep their blank defaults.
                JSONObject defaultFilter = getDefaultFilter(true);
                if (json != null) {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("directory")) {
                        defaultFilter.put("directory", jsonObject.get("directory"));
                    }
                    if (jsonObject.has("directory_names")) {
                        defaultFilter.put("directory_names", jsonObject.get("directory_names"));
                    }
                }
                filterData = new ArrayList<>();
                filterData.add(defaultFilter);
            } catch (Exception ex) {
                ex.printStackTrace();
                filterData = new ArrayList<>();
                filterData.add(getDefaultFilter(true));
            }
        }
    }

    @Override
    void onGlobalProjectChanged() {
        // With a known host and module, the module is reopened through the activity. Otherwise the
        // cached filter is dropped and page 0 is reloaded for the new project.
        if (activity != null && menuModule != null) {
            activity.menuClick(menuModule, false, null);
        } else {
            removeFilter();
            refreshView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.incidents_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters here: setContent binds the views and listeners, and initAdapter then
        // replaces the layout manager that setContent created.
        setContent();
        setAllListener();
        initAdapter();
        editSearch.clearFocus();
        // menuModule is read from the activity here. Later code that uses it, such as the hint,
        // write permission and tracking, runs only after this point.
        menuModule = activity.getModule("incidents");
        editSearch.setHintValue("Search for " + menuModule.getModule_name());
        // The arc menu, which opens a new incident, appears only when the module's can_write flag
        // is "1".
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            arcMenuAndroid.setVisibility(View.VISIBLE);
        } else {
            arcMenuAndroid.setVisibility(View.GONE);
        }

        // A cached filter is dropped when its comma-separated project ids do not include the id
        // of the currently selected project.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject jsonObject = application.getFilterData(FILTER);
            if (jsonObject.has("project")) {
                try {
                    // With a cached project value of "12, 15", the split gives ["12", "15"], so
                    // the filter is kept for project 15 and dropped for project 7.
                    if (!Arrays.asList(jsonObject.getString("project").trim().split("\\s*,\\s*")).contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // With caching on, a default filter is set first as a fallback, and getFilter then
        // replaces it from the cache or the server. Without caching, page 0 loads directly with
        // the filter built in onCreate.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else {
            callFromDashBoard();
        }

        // With no cached filter, custom fields are also requested. When the cache held a filter,
        // this call is skipped.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    private void setAllListener() {
        // Opening and closing the arc menu both route to the new-incident editor, because
        // openIncidents is given a null record.
        arcMenuAndroid.setStateChangeListener(new StateChangeListener() {

            @Override
            public void onMenuOpened() {
                IncidentsMergeFragment.this.openIncidents(null, 0);
            }

            @Override
            public void onMenuClosed() {
                IncidentsMergeFragment.this.openIncidents(null, 0);
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A tag of 1 marks a text change made by code, such as in resetFilter, so no
                // search starts. Any other value resets the tag to 0, sets caching from the
                // empty-check on the box, and starts the debounced search.
                if (editSearch.getTag() == null || !editSearch.getTag().equals(1)) {
                    editSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(editSearch);
                    searchResult();
                }

                // The clear button is shown only while the box holds non-whitespace text.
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
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action only hides the keyboard, because the search itself already
                // runs from the text watcher.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(activity);
                    return true;
                }
                return false;
            }
        });
    }

    public void searchResult() {
        // Restarts a one-second wait on every call. For example, three keystrokes 300 ms apart
        // produce one search, one second after the last keystroke.
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    private void openIncidents(IncidentsData workLogData, int position) {
        // isBaseOpen is set before the activity starts, so repeated taps or menu events while it
        // is set open nothing more.
        if (!isBaseOpen) {
            isBaseOpen = true;
            // The record goes to the application rather than into the intent. A null record opens
            // the editor for a new incident, and a non-null record opens the preview.
            application.setModelType(workLogData);
            if (workLogData == null)
                startActivityForResult(new Intent(activity, EditIncidentsMergeActivity.class), 71);
            else
                startActivityForResult(new Intent(activity, PreviewIncidentActivity.class), 71);
        }
    }

    public void clickForEdit(IncidentsData workLogData, int position) {
        application.cleverTapEventTracking(menuModule, "View");
        openIncidents(workLogData, position);
    }

    public void getEmployeList() {
        // While the user is typing, the inline spinner is used instead of the blocking dialog.
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }

        isPagination = false;

        // Page size 25 is passed together with index. The same 25 is used by setPageIndex and by
        // the full-page test below, so all three must change together.
        currentCall = mAPIService.get_incidents("get_incidents_list", application.getCompany_id(), application.getUser_id(), index, 25, editSearch.getText().toString(), list_for, filterData);
        currentCall.enqueue(new Callback<IncidentsResponce>() {
            @Override
            public void onResponse(@NonNull Call<IncidentsResponce> call, @NonNull Response<IncidentsResponce> response) {
                // Clears the programmatic-change tag, so later typing triggers searches again.
                editSearch.setTag(0);
                stopprogressdialog();
                SearchProgerss.setVisibility(View.GONE);
                refreshEmployee.refreshComplete();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // Stores the server's custom-id flag for this module's key and the
                            // company date format in the application before the rows are shown.
                            CustomIdModel customIdModel = new CustomIdModel(response.body().getIs_custom_incident_id(), "");
                            application.getCustomIdMap().put(menuModule.getModule_key(), customIdModel);
                            application.setDateFormat(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                            // The active filter is cached and the badge is refreshed only after
                            // the server has accepted a request made with it.
                            if (!filterData.isEmpty()) {
                                saveFilterLocal();
                                updateFilterDrawer(filterData.get(0));
                            }

                            // Page 0 replaces the list. With caching on, later pages are appended
                            // to the cached list in the application; otherwise they are appended to
                            // recordList.
                            if (index == 0) {
                                recordList = new ArrayList<>();
                                recordList.addAll(response.body().getData());
                            } else {
                                // With caching on, the cached list is the base and can be null,
                                // for example after the cache was cleared; a null becomes an empty
                                // list.
                                ArrayList<ModelType> receivedRecord = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                                if (receivedRecord == null) {
                                    receivedRecord = new ArrayList<>();
                                }
                                receivedRecord.addAll(response.body().getData());
                                recordList = receivedRecord;
                            }

                            // Runs before setData, because setData rereads the cache. With caching
                            // on, recordList is rebuilt from the list just saved and index
                            // advances. For example, 25 rows give index 1, and 50 rows give index
                            // 2.
                            saveListLocal();

                            // An empty result goes to updateRecord rather than setData. Otherwise
                            // setData would see an empty cache and, with caching on, request page
                            // 0 again in a loop.
                            if (recordList.isEmpty()) {
                                updateRecord();
                            } else {
                                setData();
                            }
                            // Runs after setData, so this full-page test overrides the flag that
                            // setPageIndex set. A 25-row page allows another load, and a 24-row
                            // page stops loading.
                            isPagination = response.body().getData().size() >= 25;

                        } else {
                            // A non-"1" success value stops further paging. For a non-successful
                            // response or a null body, paging stays off from the start of the
                            // call.
                            isPagination = false;
                        }

                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<IncidentsResponce> call, @NonNull Throwable t) {
                // A call cancelled by filter() ends here without touching the UI or the flags,
                // because the newer request owns them.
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
        arcMenuAndroid = (ArcMenu) view.findViewById(R.id.arcmenu_android_example_layout);
        // Sets the arc menu radius to 190 dp, converted to pixels for this display.
        float with = ConstantData.convertDpToPixel(190, activity);
        arcMenuAndroid.setRadius(with);
        txtDataNotFound = (TextView) view.findViewById(R.id.txtDataNotFound);
        tv_bubble = (TextView) view.findViewById(R.id.tv_bubble);
        SearchProgerss = (ProgressBar) view.findViewById(R.id.SearchProgerss);
        cancelBtn = (ImageView) view.findViewById(R.id.cancelBtn);
        videoplayBtn = (ImageView) view.findViewById(R.id.videoplayBtn);

        videoplayBtn.setOnClickListener(v -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(v.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });

        arcMenuAndroid.setAnimationTime(0);
        recyclerView = (RecyclerView) view.findViewById(R.id.employeeList);
        filterBtn = (ImageView) view.findViewById(R.id.filterBtn);

        refreshEmployee = (CustomSwipeRefreshLayout) view.findViewById(R.id.refreshEmployee);
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        refreshEmployee.setOnRefreshListener(() -> {
            swipeRefreshView();
        });

        // Emptying the box fires the text watcher with tag 0, which queues a search for the
        // unfiltered list. The keyboard is shown in a posted task so that it opens after focus is
        // granted.
        cancelBtn.setOnClickListener(view -> {
            editSearch.setText("");
            editSearch.requestFocus();
            editSearch.post(() -> {
                BaseTabFragment.showKeyboard(activity, editSearch);
            });
        });

        filterBtn.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule, "Filter Clicked");
            Intent intent = new Intent(activity, IncidentFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getModule_name());
            intent.putExtra("list_for", list_for);
            // get(0) throws when filterData is empty. In that case the dialog opens without a
            // "filter" extra.
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 909);
        });

        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        recyclerView.addItemDecoration(mDividerItemDecoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls are checked. For example, 10 visible rows starting at
                // position 15 of 25 give 25 >= 25, so the next page loads if paging is allowed.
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
     * Full reload from page 0 that keeps the current filter and search text but drops the cached
     * rows.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * If a cached filter exists, it is restored and setData shows the cached rows or loads them.
     * Otherwise the module's saved filter is fetched from the server. The filter is not cached
     * here; getEmployeList caches it once a list load succeeds.
     */
    private void getFilter(boolean isForceFully) {
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            try {
                if (filterData.get(0).has("list_for")) {
                    list_for = filterData.get(0).getString("list_for");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            setData();

        } else {

            if (editSearch.hasFocus()) {
                SearchProgerss.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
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

                    // Uses the server filter only when the body parses, success is "1" and data is
                    // present. Otherwise it falls back to the default filter.
                    if (filterResponse != null && filterResponse.getSuccess().equalsIgnoreCase("1") && filterResponse.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(filterResponse.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    // Cached rows are cleared because they belong to the old filter. The setData
                    // call that follows then finds no cache and, with caching on, loads page 0.
                    removeAllSaveData();

                    try {
                        if (filterData.get(0).has("list_for")) {
                            list_for = filterData.get(0).getString("list_for");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    setData();
                }

                @Override
                public void onError(String message) {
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
            adapter = new IncidentsMergeAdapter(this);
        }
        // Replaces the manager created in setContent. The scroll listener reads the field
        // mLayoutManager, so it follows this new instance.
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        // setContent has already added a divider, so this check keeps a second divider from
        // stacking on top of it.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(mDividerItemDecoration);
        }
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private void setData() {
        // Cached rows are shown without a request when present. Without a cache, caching mode
        // loads page 0, and non-caching mode shows what recordList already holds.
        ArrayList<ModelType> receivedWorkLog = getCurrentTabList();
        if (receivedWorkLog == null || receivedWorkLog.isEmpty()) {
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
            recordList.addAll(receivedWorkLog);
            recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    private void setPageIndex() {
        // Maps list size to the next page. 0 rows gives index 0; 10 rows gives index 0 with paging
        // off; 25 gives 1; 60 gives 60 / 25 = 2.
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

    private void removeSaveList() {
        application.removeDataList(LIST);
    }

    /**
     * Only the cached row list is cleared; the cached filter is left in place.
     */
    private void removeAllSaveData() {
        removeSaveList();
    }

    private void updateRecord() {
        // Pushes the current list to the adapter and switches between the list and the "not found"
        // text. The try keeps a failure while stopping the spinners from escaping.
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Builds a blank filter with every key the dialog and the badge read. The project is preset
     * only when isProjectChange is true and a project is selected.
     */
    public JSONObject getDefaultFilter(boolean isProjectChange) {
        JSONObject js = new JSONObject();
        try {
            if (isProjectChange && activity.selectedProject != null) {
                js.put("project", activity.selectedProject.getId());
                js.put("project_names", activity.selectedProject.getProject_name());
            } else {
                js.put("project", "");
                js.put("project_names", "");
            }
            js.put("start_date", "");
            js.put("end_date", "");
            js.put("inspection_status", "");
            js.put("inspection_status_names", "");
            js.put("directory", "");
            js.put("directory_names", "");
            js.put("list_for", "all");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return js;
    }

    private ArrayList<ModelType> getCurrentTabList() {
        return application.getArrayListCache(LIST);
    }

    public void updateFilterDrawer(JSONObject jsObject) {
        updateBubble(jsObject);
    }

    /**
     * Counts the active criteria for the badge. Project (checked with checkIdIsEmpty), start date,
     * end date, directory, and a list_for other than "all" are counted. Project plus a start date
     * gives 2. A count of 0 hides the badge.
     */
    public void updateBubble(JSONObject jsObject) {
        try {
            int count = 0;
            if (jsObject.has("project") && !BaseActivity.checkIdIsEmpty(jsObject.getString("project"))) {
                count++;
            }

            if (jsObject.has("start_date") && !jsObject.getString("start_date").isEmpty()) {
                count++;
            }

            if (jsObject.has("end_date") && !jsObject.getString("end_date").isEmpty()) {
                count++;
            }

            if (jsObject.has("directory") && !jsObject.getString("directory").isEmpty()) {
                count++;
            }

            if (jsObject.has("list_for") && !jsObject.getString("list_for").isEmpty()) {
                if (!jsObject.getString("list_for").equalsIgnoreCase("all"))
                    count++;
            }

            tv_bubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tv_bubble.setText(String.valueOf(count));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void swipeRefreshView() {
        // With caching on, a pull-to-refresh also drops the cached filter, so getFilter fetches
        // the saved filter from the server again before reloading page 0.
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
        // Cancels any request still running so that its late response can't mix old rows into the
        // new result.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        if (editSearch.hasFocus()) {
            // Posted so that clearing focus and hiding the keyboard run after the current scroll
            // or click event finishes.
            editSearch.post(() -> {
                editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    private void saveListLocal() {
        // Rows are written to the cache only in caching mode. Non-caching results live only in
        // recordList.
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

    /**
     * Reloads page 0 with the filter already in filterData and bypasses both caches. Dashboard
     * launches use this for every refresh.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    public void resetFilter() {
        setDefaultFilter();
        // Sets the tag before setText(""), so the watcher skips its debounced search; filter()
        // loads the reset list instead.
        editSearch.setTag(1);
        editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        // Reports a default filter without a project to the activity, while the local filter does
        // keep the selected project.
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 909 is the filter dialog. RESULT_OK brings a new list_for and filter JSON, and
        // result code 1 asks for a reset.
        if (requestCode == 909) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                list_for = intent.getStringExtra("list_for");
                String selectedFilter = intent.getStringExtra("filter");
                try {
                    // If the returned JSON fails to parse, filterData stays empty after the clear,
                    // so the reload sends no filter object and nothing is cached as the filter.
                    filterData.clear();
                    filterData.add(new JSONObject(selectedFilter));
                    activity.updateFilter(menuModule, filterData.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A new filter turns caching back on, so the following setData loads page 0 and
                // caches it.
                isSaveData = true;
                filter();
            } else if (resultCode == 1) {
                resetFilter();
            }
        }
    }

    @Subscribe()
    public void eventHandler(DefaultEvent event) {
        // Other components post a "refreshIncidentsMerges" event after changing incidents, and
        // this reloads page 0 in response.
        if (event.getType().equalsIgnoreCase("refreshIncidentsMerges")) {
            refreshView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked first because EventBus throws when the same subscriber is registered twice, and
        // onStart can run many times.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters when the fragment is destroyed rather than on stop, so events still reach it
        // while it is stopped.
        EventBus.getDefault().unregister(this);
    }


}
