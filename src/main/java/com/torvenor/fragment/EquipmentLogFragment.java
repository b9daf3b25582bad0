/*
 * Shows a searchable, filterable list of equipment log records that the server returns in pages of
 * 25. While the search box is empty, the active filter and the fetched rows are cached in the
 * application object. On view creation the fragment resolves its module and checks the saved
 * filter against the selected project, then either loads a filter (getFilter, then setData) or
 * fetches directly. setData reuses the cached list when it has rows and otherwise calls
 * getEmployeList, whose callback replaces or appends rows, caches them and decides whether
 * scrolling may load more. Typing is debounced by one second, the filter screen answers through
 * onActivityResult with request code 909, and an event bus message forces a full reload.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.EquipmentAdapter;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.custom_widget.LanguageEditText;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.equipment_log.EditEquipmentLogsActivity;
import com.torvenor.equipment_log.EquipmentLogsPreviewActivity;
import com.torvenor.filters.EquipmentFilterDialogActivity;
import com.torvenor.model.EquipmentData;
import com.torvenor.model.EquipmentResponce;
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

public class EquipmentLogFragment extends AbBaseFragment {

    /**
     * Cache key for the active filter JSON; swipeRefreshView removes it through the
     * class-qualified name.
     */
    public static final String FILTER = "equipment_logs_Filter";
    /**
     * Cache key for the fetched record list, read by getCurrentTabList and written by
     * saveListLocal.
     */
    private static final String LIST = "equipment_logs_List";
    MainActivity activity;
    /**
     * Sent as the "length" parameter and also used as the threshold that decides whether another
     * page may exist.
     */
    private final int PAGE_LENGTH = 25;
    EquipmentAdapter adapter;
    RecyclerView recyclerView;
    private APIService mAPIService;

    LinearLayoutManager mLayoutManager;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    View view;
    TextView txtDataNotFound;
    Modules menuModule;
    TextView tv_bubble;
    public LanguageEditText editSearch;
    public ArcMenu arcMenuAndroid;
    ProgressBar SearchProgerss;
    ImageView cancelBtn, filterBtn, videoplayBtn;
    /**
     * Writes in this class put one filter object at index 0, and readers use only that element;
     * the whole list is passed to getModuleList with every request.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    /**
     * Page number sent as "page"; reset to 0 for fresh loads and otherwise derived from the list
     * size by setPageIndex.
     */
    int index = 0;
    CustomSwipeRefreshLayout refreshEmployee;
    /**
     * Search debouncing runs on the main thread, so the posted search can touch views directly.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * A single runnable instance, so removeCallbacks in searchResult can cancel the one still
     * pending.
     */
    private final Runnable serachApiCall = this::search;
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Gate for scroll-triggered loads: it is cleared while a request is in flight and set to true
     * again only when a full page arrives.
     */
    private boolean isPagination = true;
    /**
     * True when the search box is empty or after a filter result or reset; it decides whether rows
     * and filter are cached and whether setData fetches or just shows an empty list.
     */
    private boolean isSaveData = true;
    /**
     * The latest request; filter() cancels it, and onFailure then returns early without a toast.
     */
    private Call<ResponseBody> currentCall;

    public EquipmentLogFragment() {
        // Required empty public constructor
    }

    /**
     * Target of the debounce: it drops the rows and the cached list, and setPageIndex on the now
     * empty list sets index to 0 before fetching.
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
            // Hosts other than MainActivity fall back to the static MainActivity.finalContex, cast
            // to MainActivity.
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is obtained before the view exists, because getEmployeList needs it.
        mAPIService = ConstantData.getAPIService();
    }

    @Override
    void onGlobalProjectChanged() {
        // With the module known, the activity is asked to reopen it through menuClick; otherwise
        // the saved filter is dropped and the list reloads from page 0.
        if (activity != null && menuModule != null) {
            activity.menuClick(menuModule, false, null);
        } else {
            removeFilter();
            refreshView();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.equipment_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setContent must run first, because the listener setup and initAdapter use the views it
        // finds; menuModule is resolved afterwards, and the listeners that read it fire only
        // later.
        setContent();
        setAllListener();

        initAdapter();

        editSearch.clearFocus();
        menuModule = activity.getModule("equipment_logs");
        editSearch.setHintValue("Search for " + menuModule.getModule_name());

        // Only a can_write value of "1" shows the arc menu.
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            arcMenuAndroid.setVisibility(View.VISIBLE);
        } else {
            arcMenuAndroid.setVisibility(View.GONE);
        }

        // A saved filter whose project value does not contain the selected project's id is
        // discarded. The check compares whole comma-separated ids in the stored string.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject filterData = application.getFilterData(FILTER);
            if (filterData.has("project")) {
                try {
                    // Example: a stored project value of "12, 7" splits into ["12","7"], so a
                    // selected id of "7" keeps the filter, while an id of "1" removes it even
                    // though "12" contains that digit.
                    if (!Arrays.asList(filterData.getString("project").split("\\s*,\\s*")).contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The default filter is seeded first so filterData is not empty while getFilter runs;
        // getFilter then replaces it with the cached or server filter.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else {
            callFromDashBoard();
        }

        if (!application.hasFilterData(FILTER)) {
            // The custom-fields call is made only when no filter is cached.
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    private void setAllListener() {
        // Opening and closing the menu both launch the edit screen with no record; the isBaseOpen
        // guard in openEquipment stops a second launch.
        arcMenuAndroid.setStateChangeListener(new StateChangeListener() {
            @Override
            public void onMenuOpened() {
                openEquipment(null, 0);
            }

            @Override
            public void onMenuClosed() {
                openEquipment(null, 0);
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A tag of 1 marks a programmatic change (resetFilter sets it), so no search is
                // scheduled; user edits set the tag to 0, recompute isSaveData from
                // BaseActivity.checkIsEmpty and schedule the debounced search.
                if (editSearch.getTag() == null || !editSearch.getTag().equals(1)) {
                    editSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(editSearch);
                    searchResult();
                }

                // Whitespace-only text counts as empty, and INVISIBLE keeps the cancel button's
                // layout space.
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
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action only hides the keyboard and consumes the event; the
                // text watcher has already scheduled the search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(activity);
                    return true;
                }
                return false;
            }
        });
    }

    public void searchResult() {
        // Each keystroke removes the pending run and reposts it 1000 ms later, so typing "pump"
        // quickly produces one search, one second after the last key.
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    private void openEquipment(final EquipmentData data, int pos) {
        // The isBaseOpen flag from the base class blocks repeat launches, and the record, or null
        // for a new one, is handed over through application.setModelType rather than intent
        // extras.
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(data);
            Intent intent;
            if (data == null) {
                intent = new Intent(activity, EditEquipmentLogsActivity.class);
                startActivity(intent);
            } else {
                intent = new Intent(activity, EquipmentLogsPreviewActivity.class);
                startActivity(intent);
            }
        }
    }

    public void clickForEdit(EquipmentData item, int pos) {
        // The "View" event is tracked before the preview opens.
        application.cleverTapEventTracking(menuModule, "View");

        openEquipment(item, pos);
    }

    public void getEmployeList() {
        // An inline spinner is shown while the search box has focus, and the progress dialog
        // otherwise.
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // Cleared before enqueueing, so scroll events during the request cannot start a duplicate
        // load.
        isPagination = false;

        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("op", "get_equipment_logs_list");
        stringObjectMap.put("user_id", application.getLoginUser().getUser_id());
        stringObjectMap.put("company_id", application.getLoginUser().getCompany_id());
        stringObjectMap.put("page", index);
        // The raw search text is sent untrimmed, together with the current index and the page
        // length of 25.
        stringObjectMap.put("search", editSearch.getText().toString());
        stringObjectMap.put("length", PAGE_LENGTH);

        currentCall = mAPIService.getModuleList(stringObjectMap, filterData);
        currentCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The tag is reset so later user edits schedule searches again.
                editSearch.setTag(0);
                stopprogressdialog();
                SearchProgerss.setVisibility(View.GONE);
                refreshEmployee.refreshComplete();
                // On a failed status or empty body the spinners are stopped and the method
                // returns; isPagination stays false.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                try {
                    // The body is parsed by hand with Gson; a parse failure lands in the outer
                    // catch and leaves the list unchanged.
                    EquipmentResponce responce = new Gson().fromJson(response.body().string(), EquipmentResponce.class);
                    if (responce.getSuccess().equalsIgnoreCase("1")) {
                        application.setDateFormat(ConstantData.getDateFormate(responce.getCompany_date_format()));
                        try {
                            // The inner try keeps a failure in this settings chain from stopping
                            // the list update.
                            ContractorApplication.loginUserData.getData().getSettings().setDATE_FORMAT(responce.getCompany_date_format());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!filterData.isEmpty()) {
                            // The filter is cached (only when isSaveData) and the bubble count
                            // refreshed after every successful response.
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        // Page 0 replaces the list. Later pages are appended to the cached list
                        // when caching is active, and to recordList otherwise.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(responce.getData());
                        } else {
                            // Example: with caching on, 25 cached rows plus 25 new rows gives a
                            // recordList of 50.
                            ArrayList<ModelType> quoteArrayList = isSaveData ? getCurrentTabList() : recordList;
                            if (quoteArrayList == null) {
                                quoteArrayList = new ArrayList<>();
                            }
                            quoteArrayList.addAll(responce.getData());
                            recordList = quoteArrayList;
                        }

                        saveListLocal();

                        // A non-empty list goes through setData, which copies the cached list when
                        // it has rows; when the cache is empty and caching is off, setData simply
                        // shows recordList via updateRecord.
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }

                        // A page of 25 leaves scrolling enabled, while 24 or fewer ends it.
                        isPagination = responce.getData().size() >= PAGE_LENGTH;
                    } else {
                        isPagination = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A canceled call comes from filter(), which has already started a new load, so
                // the spinners and state are left to it.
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
        txtDataNotFound = view.findViewById(R.id.txtDataNotFound);
        tv_bubble = view.findViewById(R.id.tv_bubble);
        editSearch = view.findViewById(R.id.editSearch);
        arcMenuAndroid = view.findViewById(R.id.arcmenu_android_example_layout);
        float v1 = ConstantData.convertDpToPixel(190, activity);
        // The 190 dp radius is converted to pixels for this device.
        arcMenuAndroid.setRadius(v1);

        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        cancelBtn = view.findViewById(R.id.cancelBtn);

        arcMenuAndroid.setAnimationTime(0L);
        recyclerView = view.findViewById(R.id.employeeList);
        filterBtn = view.findViewById(R.id.filterBtn);

        refreshEmployee = view.findViewById(R.id.refreshEmployee);
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        // Pull-to-refresh is routed to swipeRefreshView.
        refreshEmployee.setOnRefreshListener(this::swipeRefreshView);

        videoplayBtn = view.findViewById(R.id.videoplayBtn);
        videoplayBtn.setOnClickListener(view -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });

        cancelBtn.setOnClickListener(view -> {
            // Clearing the text with a tag other than 1 fires the watcher, which recomputes
            // isSaveData and schedules a search; focus and keyboard are requested in a post, after
            // that change.
            editSearch.setText("");
            editSearch.post(() -> {
                editSearch.requestFocus();
                showKeyboard(editSearch);
            });
        });

        filterBtn.setOnClickListener(view -> {
            application.cleverTapEventTracking(menuModule, "Filter Clicked");
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, EquipmentFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getModule_name());
            try {
                // If filterData is empty, get(0) throws and is caught, and the filter screen opens
                // without the extra.
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 909);
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Only downward scrolls page. Example: 10 visible rows from position 15 with 25
                // total gives 25 >= 25, so a load starts if isPagination allows it.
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

    public void refreshView() {
        // Full reset: the rows and the cached list are dropped and page 0 is fetched; used by the
        // event handler and on project change.
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    private void getFilter(boolean refresh) {
        // With a cached filter, setData may show the cached rows without any network call.
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            setData();
        } else {
            if (editSearch.hasFocus()) {
                SearchProgerss.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
            }
            // Without a cached filter, the module filters are fetched; a bad, unparseable or
            // failed response falls back to the default filter with the selected project.
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String responce) {
                    FilterResponse response = null;
                    try {
                        response = new Gson().fromJson(responce, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (response != null && response.getSuccess().equalsIgnoreCase("1") && response.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(response.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }

                    updateBubble(filterData.get(0));
                    // The cached list is cleared, so setData fetches page 0 when isSaveData is
                    // true, or shows an empty list otherwise.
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
        // The adapter survives view recreation, but a new layout manager is needed for each new
        // RecyclerView.
        if (adapter == null) {
            adapter = new EquipmentAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private void setData() {
        // The cached list decides the path: no cached rows means fetch (caching on) or show empty
        // (caching off), and cached rows are copied and shown without a request.
        ArrayList<ModelType> quoteArrayList = getCurrentTabList();
        if (quoteArrayList == null || quoteArrayList.isEmpty()) {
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
            recordList.addAll(quoteArrayList);
            recyclerView.scrollTo(0, 0);
            updateRecord();

            setPageIndex();

        }
    }

    /**
     * Example: 0 rows gives index 0; 10 rows gives 0 and stops paging; 25 rows gives 1; 60 rows
     * gives 2 through integer division.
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

    /**
     * Only the list cache is removed here; the filter cache stays.
     */
    private void removeAllSaveData() {
        removeSaveList();
    }

    /**
     * Hands recordList to the adapter, swaps the list and the empty message, and stops both
     * refresh indicators.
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
     * Without loadProject or a selected project, the project keys are empty; an empty equipments
     * value and a status of "0" are the values updateBubble does not count.
     */
    public JSONObject getDefaultFilter(boolean loadProject) {
        JSONObject selectedFilters = new JSONObject();

        try {
            if (loadProject && activity.selectedProject != null) {
                selectedFilters.put("project", activity.selectedProject.getId());
                selectedFilters.put("project_names", activity.selectedProject.getProject_name());
            } else {
                selectedFilters.put("project", "");
                selectedFilters.put("project_names", "");
            }

            selectedFilters.put("equipments", "");
            selectedFilters.put("equipments_names", "");

            selectedFilters.put("status", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return selectedFilters;
    }

    /**
     * May return null; setData and the response handler both allow for that.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        return application.getArrayListCache(LIST);
    }

    public void updateFilterDrawer(JSONObject filters) {
        updateBubble(filters);
    }

    /**
     * Counts active filter groups: for example, equipments "3" with status "0" adds one for
     * equipments and none for status, plus one for project if BaseActivity.checkIdIsEmpty treats
     * its value as set.
     */
    public void updateBubble(JSONObject selectedFilters) {
        try {
            int count = 0;
            if (selectedFilters.has("project") && !BaseActivity.checkIdIsEmpty(selectedFilters.getString("project"))) {
                count++;
            }
            if (selectedFilters.has("equipments") && !selectedFilters.getString("equipments").isEmpty()) {
                count++;
            }
            if (selectedFilters.has("status") && !selectedFilters.getString("status").equalsIgnoreCase("0")) {
                count++;
            }
            tv_bubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tv_bubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void swipeRefreshView() {
        // With caching on, the cached filter is removed so getFilter asks the server again;
        // otherwise the list is fetched at page 0 with the current search text.
        if (isSaveData) {
            recordList = new ArrayList<>();
            index = 0;
            application.removeFilter(EquipmentLogFragment.FILTER);
            getFilter(true);
        } else {
            callFromDashBoard();
        }
    }

    public void filter() {
        // The in-flight request is canceled so a late response cannot overwrite the new result;
        // with the cache cleared, setData then fetches or shows an empty list depending on
        // isSaveData.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        if (editSearch.hasFocus()) {
            // Clearing focus and hiding the keyboard are posted so they run after the current
            // event.
            editSearch.post(() -> {
                editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    private void saveListLocal() {
        if (isSaveData) {
            // Rows are cached only while no search text is active.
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
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    public void resetFilter() {
        // The order matters: the default filter is set first, tag 1 keeps the text clear from
        // scheduling a search, and isSaveData is set so filter() fetches; the activity receives
        // the default filter without a project.
        setDefaultFilter();
        editSearch.setTag(1);
        editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 909) {
            // RESULT_OK with data replaces the filter and tells the activity, and a result code of
            // 1 resets everything; if the returned string fails to parse, filterData is left
            // empty.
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
    public void eventHandler(DefaultEvent defaultEvent) {
        // The event type is compared case-insensitively.
        if (defaultEvent.getType().equalsIgnoreCase("refreshEquipmentLogs")) {
            refreshView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check prevents double registration when onStart runs again; the fragment unregisters
        // only in onDestroy.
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
