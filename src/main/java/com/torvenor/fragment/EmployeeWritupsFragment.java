/*
 * Shows a paged, searchable and filterable list of employee write-ups fetched from the server, and
 * opens them for preview or opens the editor for a new one. A request is built in getEmployeList
 * from the filter JSON in filterData, the search text and the page index. Each response becomes
 * recordList, which goes to the adapter through updateRecord. When isSaveData is true, the filter
 * and the loaded rows are also cached in the application under FILTER and LIST. setData rebuilds
 * the view from that cache and sets the next page index, so loads and cache reads are tied
 * together. onAttach must set activity before onViewCreated runs, because binding views, reading
 * the module and starting the first load all depend on it.
 */
package com.torvenor.fragment;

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
import com.torvenor.adapter.WritesUpsAdapter;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.custom_widget.LanguageEditText;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.employee_writeups.EditEmployeeWriteUpsActivity;
import com.torvenor.employee_writeups.EmployeeWriteUpsPreviewActivity;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.model.WriteUpsResponce;
import com.torvenor.model.WritesUpsData;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.Gson;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;
import com.sa90.materialarcmenu.ArcMenu;
import com.sa90.materialarcmenu.StateChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on the inherited application object, the isBaseOpen flag and the progress dialog helpers
 * for caching, launch guarding and loading indicators.
 */
public class EmployeeWritupsFragment extends AbBaseFragment {
    MainActivity activity;
    /**
     * Key for the filter JSON cached in the application, used when saving, reading and removing
     * the cached filter.
     */
    public static final String FILTER = "employee_writeups_Filter";
    /**
     * Key for the cached list of loaded rows, holding every page fetched so far in saved mode.
     */
    private static final String LIST = "employee_writeups_List";
    ImageView videoplayBtn, cancelBtn, filterBtn;
    ProgressBar SearchProgerss;
    RecyclerView recyclerView;
    TextView txtDataNotFound;
    View view;
    /**
     * Holds a single filter object at index 0, which is sent with every list request; callers
     * replace the whole list rather than editing it.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    /**
     * Used both as the requested page size and as the test for whether another page may exist.
     */
    private final int PAGE_LENGTH = 25;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Page number sent as "page"; 0 means the response replaces the list instead of extending it.
     */
    int index = 0;
    /**
     * Main-thread handler that delays the search runnable to debounce typing.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    LinearLayoutManager mLayoutManager;
    public LanguageEditText editSearch;
    public ArcMenu arcMenuAndroid;
    private final Runnable serachApiCall = this::search;
    CustomSwipeRefreshLayout refreshEmployee;
    WritesUpsAdapter adapter;
    /**
     * Rows currently shown; rebuilt from each response or from the cache.
     */
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * True only while the last page came back full; cleared when a request starts so scroll events
     * during loading don't send duplicate requests.
     */
    private boolean isPagination = true;
    /**
     * When false (launch with status_key arguments, or a non-empty search), results and filter are
     * not written to the application cache.
     */
    private boolean isSaveData = true;
    private APIService mAPIService;
    Modules menuModule;
    /**
     * Kept so filter() can cancel an in-flight request before reloading.
     */
    private Call<ResponseBody> currentCall;
    TextView tv_bubble;

    @Override
    void onGlobalProjectChanged() {
        // With a known module the activity reopens this menu entry; otherwise the cached filter is
        // dropped and page 0 is fetched again.
        if (null != activity && menuModule != null) {
            activity.menuClick(menuModule, false, null);
        } else {
            application.removeFilter(FILTER);
            refreshView();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Falls back to the static MainActivity.finalContex when the attaching context is not a
        // MainActivity; the cast fails if that object is not one either.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else activity = (MainActivity) MainActivity.finalContex;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService();
        if (getArguments() != null) {
            // A status_key argument copies only employee and employee_names into a default filter
            // and turns caching off; if the JSON can't be parsed, the plain default filter is used
            // instead.
            if (getArguments().containsKey("status_key")) {
                isSaveData = false;
                String stats = getArguments().getString("status_key");
                try {
                    JSONObject json = getDefaultFilter(true);
                    if (stats != null) {
                        JSONObject object = new JSONObject(stats);
                        if (object.has("employee")) {
                            json.put("employee", object.get("employee"));
                        }
                        if (object.has("employee_names")) {
                            json.put("employee_names", object.get("employee_names"));
                        }
                    }
                    filterData = new ArrayList<>();
                    filterData.add(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means layout params from the layout root are not applied
        // against a container.
        view = inflater.inflate(R.layout.employee_writeups_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before listeners and the adapter are set up, since both use the
        // fields that setContent assigns.
        setContent();
        setAllListener();
        initAdapter();
        editSearch.clearFocus();
        menuModule = activity.getModule("employee_writeups");
        editSearch.setHintValue("Search for " + menuModule.getModule_name());
        // The add menu is shown only when the module's write flag is "1".
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            arcMenuAndroid.setVisibility(View.VISIBLE);
        } else {
            arcMenuAndroid.setVisibility(View.GONE);
        }
        // Saved mode starts from the default filter and lets getFilter replace it with a cached or
        // server filter; dashboard mode keeps the filter built in onCreate and loads page 0
        // directly.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter();
        } else {
            callFromDashBoard();
        }

        // Custom fields are requested only when no filter has been cached yet.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }

    }

    private void setAllListener() {
        // Opening or closing the arc menu both start the editor for a new write-up; the isBaseOpen
        // guard in openEmp lets only the first of these launch it.
        arcMenuAndroid.setStateChangeListener(new StateChangeListener() {
            @Override
            public void onMenuOpened() {
                openEmp(null, 0);
            }

            @Override
            public void onMenuClosed() {
                openEmp(null, 0);
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A tag of 1 marks a programmatic text change that must not trigger a search
                if (editSearch.getTag() == null || !editSearch.getTag().equals(1)) {
                    editSearch.setTag(0);
                    // isSaveData takes the result of BaseActivity.checkIsEmpty on the box, so
                    // whether results are cached depends on the search text.
                    isSaveData = BaseActivity.checkIsEmpty(editSearch);
                    searchResult();
                }
                // INVISIBLE rather than GONE keeps the cancel button's space so the search box
                // doesn't shift.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard; the search itself comes from the
                // debounced text watcher.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(activity);
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Clearing recordList first makes setPageIndex choose page 0, and the cached list is removed
     * so the new results replace it.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    // Runs the search one second after the last text change
    public void searchResult() {
        // Removing the pending runnable first means only the last edit within one second runs;
        // typing "abc" quickly posts three times but searches once.
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    private void openEmp(WritesUpsData data, int pos) {
        // Once isBaseOpen is set, further calls do nothing until it is cleared, which stops double
        // launches from repeated taps.
        if (!isBaseOpen) {
            isBaseOpen = true;
            // The selected row reaches the next screen through the application rather than the
            // intent; null opens the editor for a new entry, and a row opens the preview.
            application.setModelType(data);
            if (data == null) {
                startActivity(new Intent(activity, EditEmployeeWriteUpsActivity.class));
            } else {
                startActivity(new Intent(activity, EmployeeWriteUpsPreviewActivity.class));
            }
        }
    }

    public void clickForEdit(WritesUpsData data, int pos) {
        application.cleverTapEventTracking(menuModule, "View");
        openEmp(data, pos);
    }

    public void getEmployeList() {

        // A focused search box gets the small inline spinner instead of the blocking progress
        // dialog.
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // Cleared before the request so that scrolling to the end while this page loads does not
        // start another request.
        isPagination = false;
        Map<String, Object> map = new HashMap<>();
        map.put("op", "get_employee_writeups_list");
        map.put("user_id", application.getLoginUser().getUser_id());
        map.put("company_id", application.getLoginUser().getCompany_id());
        map.put("page", index);
        map.put("search", editSearch.getText().toString());
        map.put("length", PAGE_LENGTH);
        // The filter list is sent with the query map, and the call is stored so filter() can
        // cancel it.
        currentCall = mAPIService.getModuleList(map, filterData);
        currentCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Resets the tag so the next user edit triggers a search again, including after
                // resetFilter set it to 1.
                editSearch.setTag(0);
                stopprogressdialog();
                SearchProgerss.setVisibility(View.GONE);
                refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        WriteUpsResponce apiResponse = new Gson().fromJson(response.body().string(), WriteUpsResponce.class);
                        if (apiResponse.getSuccess().equalsIgnoreCase("1")) {
                            application.setDateFormat(ConstantData.getDateFormate(apiResponse.getCompany_date_format()));
                            // The filter is cached and the badge is updated only after a
                            // successful response, so a failed request leaves the previous filter
                            // cached.
                            if (!filterData.isEmpty()) {
                                saveFilterLocal();
                                updateFilterDrawer(filterData.get(0));
                            }

                            // Page 0 replaces the list. Later pages are appended to the cached
                            // list in saved mode and to recordList otherwise, so in saved mode the
                            // cache must hold every earlier page for the append to be complete.
                            if (index == 0) {
                                recordList = new ArrayList<>();
                                recordList.addAll(apiResponse.getData());
                            } else {
                                // Copies recordList so the cache, not the shown list, is the base
                                // in saved mode; a missing cache starts from an empty list.
                                ArrayList<ModelType> tempList = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                                if (tempList == null) {
                                    tempList = new ArrayList<>();

                                }
                                tempList.addAll(apiResponse.getData());
                                recordList = tempList;
                            }
                            // Writes the rows only in saved mode; the next setData call reads them
                            // back and sets the page index.
                            saveListLocal();
                            if (recordList.isEmpty()) {
                                updateRecord();
                            } else {
                                // setData sets the next page index, because this callback never
                                // advances index itself.
                                setData();
                            }
                            // For example, 25 rows returned means another page may exist, while 10
                            // rows ends paging.
                            isPagination = apiResponse.getData().size() >= PAGE_LENGTH;
                        } else isPagination = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ContractorApplication.showErrorToast(getActivity(), e);
                    }
                } else {
                    // A non-2xx or empty response only shows the message; isPagination stays false
                    // from the start of the request.
                    ContractorApplication.showErrorToast(getActivity(), new Exception(response.message()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                editSearch.setTag(0);
                refreshEmployee.refreshComplete();
                SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                // After a failure, paging stays off until a refresh, search or filter reloads page
                // 0.
                isPagination = false;
                ContractorApplication.showErrorToast(getActivity(), e);
            }
        });
    }

    private void setContent() {
        editSearch = view.findViewById(R.id.editSearch);
        arcMenuAndroid = view.findViewById(R.id.arcmenu_android_example_layout);
        // The arc menu radius is 190 dp converted to pixels for this device.
        float radius = ConstantData.convertDpToPixel(190, activity);
        arcMenuAndroid.setRadius(radius);
        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        // An animation time of zero makes the arc menu open and close at once.
        arcMenuAndroid.setAnimationTime(0);
        recyclerView = view.findViewById(R.id.employeeList);
        txtDataNotFound = view.findViewById(R.id.txtDataNotFound);
        tv_bubble = view.findViewById(R.id.tv_bubble);
        filterBtn = view.findViewById(R.id.filterBtn);
        refreshEmployee = view.findViewById(R.id.refreshEmployee);
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        // Pull-to-refresh goes through swipeRefreshView, which picks the saved or dashboard reload
        // path.
        refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        videoplayBtn = view.findViewById(R.id.videoplayBtn);
        videoplayBtn.setOnClickListener(v -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(v.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        // Clearing the text fires the watcher, which schedules a fresh debounced search.
        cancelBtn.setOnClickListener((e) -> editSearch.setText(""));
        filterBtn.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule, "Filter Clicked");
            activity.showFilter();
        });
        // initAdapter later replaces this layout manager; the scroll listener reads the field, so
        // it measures whichever manager is current.
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0) {
                    removeSearchFocus();
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    // Loads more when the last item is on screen: for example, first visible 20
                    // plus 6 children is 26, which is at least 25 items, so the next page is
                    // requested.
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
     * Keeps the current filter and search text and refetches from page 0 with the cached list
     * cleared.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    private void getFilter() {
        // A cached filter avoids a network call; setData then shows the cached rows or fetches
        // page 0 if there are none.
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            setData();
        } else {
            startprogressdialog();
            // The progress dialog started here is stopped by the list load or by updateRecord,
            // which setData reaches on every path.
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String response) {
                    FilterResponse filterResponse = null;
                    try {
                        filterResponse = new Gson().fromJson(response, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Unparseable JSON, a success flag other than "1", or missing data all fall
                    // back to the default filter.
                    if (filterResponse == null || !filterResponse.getSuccess().equalsIgnoreCase("1") || filterResponse.getData() == null) {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(filterResponse.getData().getFilter(activity));
                    }
                    updateBubble(filterData.get(0));
                    // The cached list is dropped so setData fetches page 0 under the new filter
                    // instead of showing rows from the old one.
                    removeAllSaveData();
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

    /**
     * The adapter is created once and reused if the view is recreated; the decoration is added
     * only when the list has none, so repeated calls don't stack dividers.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new WritesUpsAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Cache-first display: cached rows are shown directly; with an empty cache, saved mode fetches
     * page 0, while dashboard mode shows whatever recordList holds, or the empty state.
     */
    private void setData() {
        ArrayList<ModelType> tempList = getCurrentTabList();
        if (tempList == null || tempList.isEmpty()) {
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
            recordList.addAll(tempList);
            recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    /**
     * Sets the next page to request from the number of rows held: 0 rows gives 0; 10 rows gives 0
     * and stops paging; 25 gives 1; 50 gives 2; 60 gives 2.
     */
    private void setPageIndex() {
        if (recordList.isEmpty()) {
            index = 0;
        } else if (recordList.size() < PAGE_LENGTH) {
            index = 0;
            isPagination = false;
        } else if (recordList.size() == PAGE_LENGTH) {
            index = 1;
        } else index = (recordList.size() / PAGE_LENGTH);
    }

    private void removeSaveList() {
        application.removeDataList(LIST);
    }

    /**
     * Removes only the cached rows; the cached filter stays until removeFilter is called.
     */
    private void removeAllSaveData() {
        removeSaveList();
    }

    /**
     * The list and the "no data" text are shown in turn, so exactly one is visible after each
     * refresh.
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
            // Also ends any pull-to-refresh and dialog, so paths that show cached data without a
            // request still clear the loading state.
            refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds a new object on every call with blank employee fields and status "0"; the argument
     * does not change the result.
     */
    public JSONObject getDefaultFilter(boolean isDummy) {
        JSONObject object = new JSONObject();
        try {
            object.put("employee", "");
            object.put("employee_names", "");
            object.put("status", "0");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    private ArrayList<ModelType> getCurrentTabList() {
        return application.getArrayListCache(LIST);
    }

    public void updateFilterDrawer(JSONObject object) {
        updateBubble(object);
    }

    /**
     * The badge counts active filter fields; only a non-empty employee value counts, so the badge
     * shows 1 or is hidden.
     */
    public void updateBubble(JSONObject object) {
        try {
            int c = 0;
            if (object.has("employee") && !object.getString("employee").isEmpty()) {
                c++;
            }
            tv_bubble.setVisibility(c > 0 ? View.VISIBLE : View.GONE);
            tv_bubble.setText(String.valueOf(c));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saved mode drops the cached filter so getFilter fetches it from the server again; dashboard
     * mode reloads page 0 with the filter from its arguments.
     */
    private void swipeRefreshView() {
        if (isSaveData) {
            recordList = new ArrayList<>();
            index = 0;
            application.removeFilter(FILTER);
            getFilter();
        } else {
            callFromDashBoard();
        }
    }

    /**
     * Cancelling the pending call keeps a response for the old filter from overwriting the list
     * that is reloaded here.
     */
    public void filter() {
        if (currentCall != null && !currentCall.isCanceled())
            currentCall.cancel();
        recordList = new ArrayList<>();
        removeAllSaveData();
        // With the cache and recordList cleared, setData fetches page 0 in saved mode.
        setData();
    }

    /**
     * Posting delays the focus change and keyboard hiding until the current event or scroll pass
     * has finished.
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
        if (isSaveData && !filterData.isEmpty()) {
            application.saveFilterCache(FILTER, filterData.get(0));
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

    public void resetFilter() {
        setDefaultFilter();
        // Tag 1 stops the cleared text from scheduling a search, since filter() already reloads;
        // the tag returns to 0 when the next response arrives.
        editSearch.setTag(1);
        editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    /**
     * Applies the same blank employee values and status "0" as the default filter, turns caching
     * back on, reloads, and passes the filter object to the activity.
     */
    public void applyFilter() throws JSONException {
        ArrayList<JSONObject> list = new ArrayList<>();
        JSONObject object = new JSONObject();
        object.put("employee", "");
        object.put("employee_names", "");
        object.put("status", "0");
        list.add(object);
        isSaveData = true;
        filterData = list;
        filter();
        activity.updateFilter(menuModule, object);
    }

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // Other screens post this event type to make the list reload from page 0 with the current
        // filter.
        if (event.getType().equalsIgnoreCase("refreshEmployeeWritups")) {
            refreshView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the check avoids registering twice;
        // unregistering only in onDestroy means events still arrive while the fragment is stopped.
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
