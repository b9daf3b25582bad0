/*
 * Shows a paged list of incidents fetched from the API 25 at a time, with a debounced search box,
 * a filter dialog, swipe-to-refresh, an add button and infinite scroll. The active filter is one
 * JSONObject at filterData index 0. While isSaveData is true, both that filter and the fetched
 * list are cached in the application under FILTER and LIST, so a recreated view can show them
 * without a network call. Opening with a "status_key" argument turns caching off and builds the
 * filter from that argument. The usual path is onViewCreated, then getFilter (from cache or
 * server), then setData, which either shows the cached list or calls getEmployeList. Scrolling to
 * the end fetches the next page, and EventBus events can clear the search or reload.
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.IncidentsResponce;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.filters.IncidentFilterDialogActivity;
import com.torvenor.ui.activity.incident_merge.EditIncidentsMergeActivity;
import com.torvenor.ui.activity.incident_merge.PreviewIncidentActivity;
import com.torvenor.ui.adapter.IncidentsMergeAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IncidentsMergeFragment extends AbBaseFragment {

    /**
     * Application cache key for the fetched incident list, read by getCurrentTabList and written
     * by saveListLocal.
     */
    private static final String LIST = "incidents_List";
    /**
     * Application cache key for the saved filter JSON; removeSaveData clears it together with
     * LIST.
     */
    public static final String FILTER = "incidents_Filter";
    public LanguageEditText editSearch;
    public FloatingActionButton arcMenuAndroid;
    /**
     * Only element 0 is read or written as the active filter, but the whole list is sent as the
     * filter argument of get_incidents.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    ProgressBar SearchProgerss;
    TextView tv_bubble, txtDataNotFound;

    ImageView cancelBtn, filterBtn;
    ImageView videoplayBtn;
    RecyclerView recyclerView;
    LinearLayoutManager mLayoutManager;
    IncidentsMergeAdapter adapter;
    CustomSwipeRefreshLayout refreshEmployee;
    MainActivity activity;
    /**
     * Page number sent to get_incidents. It is derived from recordList's size by setPageIndex
     * rather than incremented after each response.
     */
    int index = 0;
    /**
     * Main-looper handler used only to delay and debounce searches posted by searchResult.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    Gson gson = new Gson();
    String list_for = "all";
    View view;
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    private APIService mAPIService;
    private ArrayList<ModelType> recordList = new ArrayList<>();
    Modules menuModule;
    /**
     * Held so filter() can cancel a request still in flight; onFailure returns early for cancelled
     * calls.
     */
    private Call<IncidentsResponce> currentCall;
    /**
     * Gates the scroll listener. getEmployeList sets it false while a request runs, and a
     * successful response sets it true only when a full page of 25 came back.
     */
    private boolean isPagination = true;
    /**
     * When false, nothing is written to the LIST or FILTER cache. It is false when opened with
     * "status_key", and each user edit of the search box resets it from BaseActivity.checkIsEmpty.
     */
    private boolean isSaveData = true;

    /**
     * Static so callers can drop both cached entries without a fragment instance.
     */
    public static void removeSaveData(ContractorApplication contractorApplication) {
        contractorApplication.removeDataList(LIST);
        contractorApplication.removeFilter(FILTER);
    }

    /**
     * Kept in a field so removeCallbacks matches the exact Runnable instance that postDelayed
     * queued.
     */
    private final Runnable serachApiCall = this::search;

    /**
     * With recordList emptied, setPageIndex resolves index to 0, so the search always starts from
     * the first page and drops the cached list.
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

        // The argument is a JSON string. Only "directory" and "directory_names" are copied onto
        // the default filter, and a parse error falls back to the plain default filter.
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            String status = getArguments().getString("status_key");
            try {
                JSONObject jsonObject = getDefaultFilter(true);
                if (status != null) {
                    JSONObject data = new JSONObject(status);
                    if (data.has("directory")) {
                        jsonObject.put("directory", data.get("directory"));
                    }
                    if (data.has("directory_names")) {
                        jsonObject.put("directory_names", data.get("directory_names"));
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
    void onGlobalProjectChanged() {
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
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is stored in the field because setContent looks up every child view
        // through it.
        view = inflater.inflate(R.layout.incidents_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContent();
        setAllListener();
        initAdapter();
        editSearch.clearFocus();

        menuModule = activity.getModule("incidents");
        editSearch.setHintValue("Search for " + menuModule.getPlural_name());

        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            arcMenuAndroid.setVisibility(View.VISIBLE);
        } else {
            arcMenuAndroid.setVisibility(View.GONE);
        }

        // A cached filter is dropped when its "project" string does not contain the selected
        // project's id; this is a substring test, not an exact match.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject data = application.getFilterData(FILTER);
            if (data.has("project")) {
                try {
                    if (!data.getString("project").contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // With caching on, a selected project also discards the cached filter. getFilter then
        // loads the filter from the server instead of the cache.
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

        // getFilter's server call is asynchronous, so when the filter was not cached this check
        // still sees no filter and the custom-field fetch starts.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    private void setAllListener() {
        // A null item makes openIncidents launch the editor instead of the preview.
        arcMenuAndroid.setOnClickListener(view -> openIncidents(null, 0));

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Tag 1 marks a programmatic text change that must not trigger a search
                if (editSearch.getTag() == null || !editSearch.getTag().equals(1)) {
                    // Resetting the tag here re-arms searching. When the tag is 1, it stays 1
                    // until a response or failure in getEmployeList sets it back to 0.
                    editSearch.setTag(0);
                    // With search text present, this keeps search results from overwriting the
                    // cached list, since saveListLocal and saveFilterLocal check isSaveData.
                    isSaveData = BaseActivity.checkIsEmpty(editSearch);
                    searchResult();
                }
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    cancelBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The keyboard's search action only hides the keyboard; the search itself comes from the
        // debounced text watcher.
        editSearch.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
    }

    /**
     * Each keystroke cancels the pending run and reposts it 1000 ms later. Typing "abc" quickly
     * therefore runs one search about a second after "c".
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    private void openIncidents(IncidentsData item, int position) {
        // isBaseOpen blocks a second launch from rapid taps. The item goes through
        // application.setModelType rather than the Intent, and request code 71 has no branch in
        // onActivityResult here.
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(item);
            if (item == null) {
                startActivityForResult(new Intent(activity, EditIncidentsMergeActivity.class), 71);
            } else {
                startActivityForResult(new Intent(activity, PreviewIncidentActivity.class), 71);
            }
        }
    }

    public void clickForEdit(IncidentsData item, int position) {
        application.cleverTapEventTracking(menuModule, "View");
        openIncidents(item, position);
    }

    public void getEmployeList() {
        // A focused search box gets the small inline spinner instead of the blocking progress
        // dialog.
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }

        // Stops the scroll listener from starting duplicate page requests while this one is
        // pending.
        isPagination = false;
        // Sends the page index, page size 25, the raw search text, list_for and the filter list in
        // one request.
        currentCall = mAPIService.get_incidents("get_incidents_list", application.getCompany_id(), application.getUser_id(), index, 25, editSearch.getText().toString(), list_for, filterData);
        currentCall.enqueue(new Callback<IncidentsResponce>() {
            @Override
            public void onResponse(@NonNull Call<IncidentsResponce> call, @NonNull Response<IncidentsResponce> response) {
                ArrayList<ModelType> NewData;
                // Clears a programmatic tag of 1 so later typing triggers searches again.
                editSearch.setTag(0);
                stopprogressdialog();
                SearchProgerss.setVisibility(View.GONE);
                refreshEmployee.refreshComplete();

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // Whether the company uses custom incident ids is stored per module
                            // key, and the company date format is applied app-wide.
                            CustomIdModel customIdModel = new CustomIdModel(response.body().getIs_custom_incident_id(), "");
                            application.getCustomIdMap().put(menuModule.getModule_key(), customIdModel);
                            application.setDateFormat(ConstantData.getDateFormate(response.body().getCompany_date_format()));

                            // The filter reaches the cache only after the server accepts it with
                            // success "1".
                            if (!filterData.isEmpty()) {
                                saveFilterLocal();
                                updateFilterDrawer(filterData.get(0));
                            }
                            // Page 0 replaces the list. With caching on, later pages are appended
                            // to the cached list; otherwise they are appended to recordList.
                            if (index == 0) {
                                recordList = new ArrayList<>();
                                recordList.addAll(response.body().getData());
                            } else {
                                // A null cached list, such as after removeAllSaveData, becomes an
                                // empty base, so the new page is not lost.
                                NewData = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                                if (NewData == null) {
                                    NewData = new ArrayList<>();
                                }
                                NewData.addAll(response.body().getData());
                                recordList = NewData;
                            }
                            saveListLocal();
                            // setData re-reads the list and calls setPageIndex. With caching on,
                            // 50 cached items give index 2 for the next scroll.
                            if (recordList.isEmpty()) {
                                updateRecord();
                            } else {
                                setData();
                            }
                            // This runs after setData, so it overrides the pagination value set by
                            // setPageIndex. A page of 25 re-enables scrolling, and a page of 12
                            // disables it.
                            isPagination = response.body().getData().size() >= 25;
                        } else {
                            isPagination = false;
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<IncidentsResponce> call, @NonNull Throwable t) {
                // A cancelled call, as from filter(), returns without touching the UI, so a newer
                // request's spinner state is not cleared.
                if (call.isCanceled()) {
                    return;
                }
                editSearch.setTag(0);
                refreshEmployee.refreshComplete();
                SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                // Pagination stays off after a failure until a later successful full page turns it
                // back on.
                isPagination = false;
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    private void setContent() {
        editSearch = (LanguageEditText) view.findViewById(R.id.editSearch);
        arcMenuAndroid = (FloatingActionButton) view.findViewById(R.id.btn_arc_add_incidents);
        txtDataNotFound = (TextView) view.findViewById(R.id.txtDataNotFound);
        tv_bubble = (TextView) view.findViewById(R.id.tv_bubble);
        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        videoplayBtn = view.findViewById(R.id.videoplayBtn);
        videoplayBtn.setOnClickListener(view -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.employeeList);
        filterBtn = (ImageView) view.findViewById(R.id.filterBtn);
        refreshEmployee = (CustomSwipeRefreshLayout) view.findViewById(R.id.refreshEmployee);
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        // Clearing the text fires onTextChanged and schedules a debounced search. The keyboard is
        // shown in a post so it opens after the focus change is applied.
        cancelBtn.setOnClickListener(view -> {
            editSearch.setText("");
            editSearch.requestFocus();
            editSearch.post(() -> BaseTabFragment.showKeyboard(activity, editSearch));
        });
        // The current filter JSON and list_for go to the dialog, and its result comes back under
        // request code 909.
        filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, IncidentFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getPlural_name());
            intent.putExtra("list_for", list_for);
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 909);
        });

        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count. With 10 children visible, first visible position 15
                // and 25 items, 10 + 15 >= 25, so the next page loads if isPagination is true.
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
     * Keeps the current filter and search text but restarts from page 0 with the cached list
     * removed.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    private void getFilter(boolean isSwipeRefresh) {
        // A cached filter skips the server. setData then shows the cached list, or fetches when
        // the list cache is empty and caching is on.
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            try {
                if (filterData.get(0).has("list_for")) {
                    list_for = filterData.get(0).getString("list_for");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setData();
            return;
        }
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }

        // The spinner shown above is not stopped in these callbacks; setData stops it through
        // updateRecord, or the getEmployeList response does.
        CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
            @Override
            public void onSuccess(String data) {
                FilterResponse filterResponse = null;
                try {
                    // A Gson parse failure leaves filterResponse null and falls through to the
                    // default filter.
                    filterResponse = new Gson().fromJson(data, FilterResponse.class);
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
                // Clearing the cached list makes setData find nothing, so with caching on it
                // fetches page 0 under the new filter.
                removeAllSaveData();
                try {
                    if (filterData.get(0).has("list_for")) {
                        list_for = filterData.get(0).getString("list_for");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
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

    /**
     * The adapter is created once and reused when the view is recreated. The divider is added only
     * when no decoration is present, because setContent already adds one.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new IncidentsMergeAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(dividerItemDecoration);
        }
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * This has three outcomes. A cached list is shown as is. With nothing cached and caching on,
     * the list is fetched. With nothing cached and caching off, the empty state is shown.
     */
    private void setData() {
        ArrayList<ModelType> currentlist = getCurrentTabList();
        if (currentlist == null || currentlist.isEmpty()) {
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
            recordList.addAll(currentlist);
            recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    /**
     * Converts the number of loaded items into the next page number. For example, 0 items gives 0,
     * 10 gives 0 with pagination off, and 25 gives 1.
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
            // Integer division, so 60 items give index 2 and 75 give 3.
            index = (recordList.size() / 25);
        }
    }

    private void removeFilter() {
        application.removeFilter(FILTER);
    }

    private void removeSaveList() {
        application.removeDataList(LIST);
    }

    /**
     * Only the cached list is removed; the cached filter stays.
     */
    private void removeAllSaveData() {
        removeSaveList();
    }

    /**
     * The adapter receives recordList itself. The list or the "not found" text is shown depending
     * on whether it is empty, and refresh and progress are stopped here.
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
     * With isProjectCheck and a selected project, the filter is scoped to that project; otherwise
     * the project keys are empty. list_for defaults to "all".
     */
    public JSONObject getDefaultFilter(boolean isProjectCheck) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (isProjectCheck && activity.selectedProject != null) {
                jsonObject.put("project", activity.selectedProject.getId());
                jsonObject.put("project_names", activity.selectedProject.getProject_name());
            } else {
                jsonObject.put("project", "");
                jsonObject.put("project_names", "");
            }
            jsonObject.put("start_date", "");
            jsonObject.put("end_date", "");
            jsonObject.put("inspection_status", "");
            jsonObject.put("inspection_status_names", "");
            jsonObject.put("directory", "");
            jsonObject.put("directory_names", "");
            jsonObject.put("list_for", "all");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * May return null when nothing is cached; both callers handle that.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        return application.getArrayListCache(LIST);
    }

    public void updateFilterDrawer(JSONObject jsonObject) {
        updateBubble(jsonObject);
    }

    /**
     * Counts active criteria for the badge. It counts a non-empty project id, start date, end date
     * and directory, plus list_for when it is not "all"; inspection_status is not counted. For
     * example, a project and a start date with list_for "all" show 2.
     */
    public void updateBubble(JSONObject jsonObject) {
        try {
            int count = 0;
            if (jsonObject.has("project") && !BaseActivity.checkIdIsEmpty(jsonObject.getString("project"))) {
                count++;
            }
            if (jsonObject.has("start_date") && !jsonObject.getString("start_date").isEmpty()) {
                count++;
            }
            if (jsonObject.has("end_date") && !jsonObject.getString("end_date").isEmpty()) {
                count++;
            }

            if (jsonObject.has("directory") && !jsonObject.getString("directory").isEmpty()) {
                count++;
            }

            if (jsonObject.has("list_for") && !jsonObject.getString("list_for").isEmpty()) {
                if (!jsonObject.getString("list_for").equalsIgnoreCase("all")) {
                    count++;
                }
            }

            tv_bubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tv_bubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void swipeRefreshView() {
        // With caching on, the cached filter is dropped, so getFilter fetches it again from the
        // server and then reloads the list. Otherwise it reloads with the argument-built filter.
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
        // Cancelling first keeps an older response from being merged into the list that the new
        // request rebuilds.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        if (editSearch.hasFocus()) {
            // Posted so the focus clear and keyboard hide run after the current scroll or click
            // event finishes.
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
        if (isSaveData && !filterData.isEmpty()) {
            application.saveFilterCache(FILTER, filterData.get(0));
        }
    }

    /**
     * Overwrites the active filter but not the cached one; the cache changes only after the next
     * successful response.
     */
    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
    }

    /**
     * Same reset as refreshView: page 0 with an emptied list cache and the existing filter.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    public void resetFilter() {
        setDefaultFilter();
        // Tag 1 before setText keeps this text change from scheduling a debounced search, because
        // filter() below already fetches.
        editSearch.setTag(1);
        editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        // The activity receives a default filter without the project scope, while the local filter
        // keeps the selected project.
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK replaces the filter in place and reports it to the activity, while result code
        // 1 resets it. If the returned JSON fails to parse, filterData stays empty after clear and
        // the request goes out without a filter object.
        if (requestCode == 909) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                list_for = data.getStringExtra("list_for");
                String saveFilterData = data.getStringExtra("filter");
                try {
                    filterData.clear();
                    filterData.add(new JSONObject(saveFilterData));
                    activity.updateFilter(menuModule, filterData.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Setting this before filter() makes setData fetch from the server instead of only
                // showing the empty state.
                isSaveData = true;
                filter();
            } else if (resultCode == 1) {
                resetFilter();
            }
        }
    }

    /**
     * "ADDEDincidents" clears the search text, which triggers a debounced reload.
     * "refreshIncidentsMerges" reloads directly.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("ADDEDincidents")) {
            editSearch.setText("");
        } else if (event.getType().equalsIgnoreCase("refreshIncidentsMerges")) {
            refreshView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check keeps repeated onStart calls from registering twice;
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending debounced search so it cannot run after the fragment is destroyed.
        searchCall.removeCallbacks(serachApiCall);
        EventBus.getDefault().unregister(this);
    }
}
