/*
 * Shows a paged list of employee write-ups, fetched 25 rows at a time through the module-list API
 * with the current search text and one filter object. The fragment runs in one of two modes. With
 * isSaveData true, rows and filter are cached in the application under LIST and FILTER and reused.
 * When opened with a "status_key" argument, that caching is off and the list is reloaded directly.
 * onViewCreated binds views, then either resolves a filter (getFilter, then setData, then
 * getEmployeList) or calls callFromDashBoard. Search, scroll paging, pull-to-refresh, filter reset
 * and EventBus events all reload through getEmployeList, sharing recordList, index, isPagination
 * and filterData.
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.model.WriteUpsResponce;
import com.torvenor.model.WritesUpsData;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.employee_writeups.EditEmployeeWriteUpsActivity;
import com.torvenor.ui.activity.employee_writeups.EmployeeWriteUpsPreviewActivity;
import com.torvenor.ui.adapter.WritesUpsAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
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
import retrofit2.Callback;
import retrofit2.Response;

public class EmployeeWritupsFragment extends AbBaseFragment {
    View view;
    MainActivity activity;
    private APIService mAPIService;
    /**
     * Kept so filter() can cancel an in-flight request before starting a new one.
     */
    private Call<ResponseBody> currentCall;
    /**
     * Page number sent as "page". Zero makes the response replace the rows instead of appending.
     * setPageIndex recomputes it from the row count after each load.
     */
    int index = 0;
    int totalItemCount;
    int visibleItemCount;
    int pastVisiblesItems;
    /**
     * Sent as "length", and also used as the full-page threshold that decides whether more pages
     * exist.
     */
    private final int PAGE_LENGTH = 25;
    /**
     * Gates the scroll listener. It is forced false while a request is in flight and reset from
     * the size of the returned page.
     */
    private boolean isPagination = true;
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * The same Runnable instance is posted and removed, which lets each keystroke cancel the
     * previously scheduled search.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    private final Runnable serachApiCall = this::search;
    WritesUpsAdapter adapter;
    LinearLayoutManager mLayoutManager;
    /**
     * When true, loaded rows and the filter are written to the application caches. It is cleared
     * in onCreate for dashboard launches and re-set on every typed change from
     * BaseActivity.checkIsEmpty.
     */
    private boolean isSaveData = true;
    /**
     * Holds a single filter JSONObject at index 0, passed with every list request.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    public FloatingActionButton arcMenuAndroid;
    public LanguageEditText editSearch;
    public static final String FILTER = "employee_writeups_Filter";
    private static final String LIST = "employee_writeups_List";
    CustomSwipeRefreshLayout refreshEmployee;
    Modules menuModule;
    ProgressBar SearchProgerss;
    ImageView cancelBtn, filterBtn, videoplayBtn;
    TextView txtDataNotFound, tv_bubble;
    RecyclerView recyclerView;

    /**
     * When both the host activity and module are known, the whole module is reopened through
     * menuClick. Otherwise the cached filter is dropped and the list reloads from page 0.
     */
    @Override
    void onGlobalProjectChanged() {
        if (activity != null && menuModule != null) {
            activity.menuClick(menuModule, false, null);
        } else {
            application.removeFilter(FILTER);
            refreshView();
        }
    }

    /**
     * Uses MainActivity.finalContex when the attaching context is not a MainActivity. The cast
     * throws if that value is not a MainActivity either.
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
     * A "status_key" argument is a JSON string. Only its "employee" and "employee_names" values
     * are copied onto the default filter. For example, {"employee":"12"} gives
     * {"employee":"12","employee_names":"","status":"0"}. A parse failure falls back to the plain
     * default filter.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService(getActivity());

        if (getArguments() != null) {
            if (getArguments().containsKey("status_key")) {
                isSaveData = false;
                String filter = getArguments().getString("status_key");
                try {
                    JSONObject object = getDefaultFilter(true);
                    if (filter != null) {
                        JSONObject data = new JSONObject(filter);
                        if (data.has("employee")) {
                            object.put("employee", data.get("employee"));
                        }
                        if (data.has("employee_names")) {
                            object.put("employee_names", data.get("employee_names"));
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.employee_writeups_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setContent must bind the views before the listeners and the adapter use them. menuModule
        // is read after it, and before the branch below, because getFilter and the toolbar text
        // need it.
        setContent();
        setAllListener();
        initAdapter();
        editSearch.clearFocus();
        menuModule = activity.getModule("employee_writeups");
        editSearch.setHintValue("Search for " + menuModule.getPlural_name());
        // The add button appears only when the module's can_write is "1".
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            arcMenuAndroid.setVisibility(View.VISIBLE);
        } else {
            arcMenuAndroid.setVisibility(View.GONE);
        }
        // The default filter is set first so that filterData is never empty. getFilter may then
        // replace it with the cached or server filter.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter();
        } else {
            callFromDashBoard();
        }

        // Custom fields are requested only when no filter is cached yet.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    private void setAllListener() {
        arcMenuAndroid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEmp(null, 0);
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks a programmatic clear (see resetFilter), which skips the debounced
                // search. Any other change resets the tag to 0 and schedules one.
                if (editSearch.getTag() == null || !editSearch.getTag().equals(1)) {
                    editSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(editSearch);
                    searchResult();
                }
                // The clear button shows only for text that is non-blank after trimming.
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
                // The IME search action only hides the keyboard. The request itself comes from the
                // debounce in the TextWatcher.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(activity);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Clears rows and cached rows. setPageIndex on the now-empty list sets index to 0, so page 0
     * is fetched with the current search text.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    /**
     * Each call reschedules the search, so it fires 1000 ms after the last text change rather than
     * once per keystroke.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000L);
    }

    /**
     * isBaseOpen blocks a second launch while one screen is opening. The record travels through
     * application.setModelType, not the Intent. A null record opens the editor for a new entry,
     * and any other opens the preview.
     */
    private void openEmp(WritesUpsData data, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(data);
            if (data == null) {
                startActivity(new Intent(activity, EditEmployeeWriteUpsActivity.class));
            } else {
                startActivity(new Intent(activity, EmployeeWriteUpsPreviewActivity.class));
            }
        }
    }

    /**
     * Logs a "View" tracking event for the module before opening the preview for the given record.
     */
    public void clickForEdit(WritesUpsData data, int position) {
        application.cleverTapEventTracking(menuModule, "View");
        openEmp(data, position);
    }

    public void getEmployeList() {
        // Shows the inline spinner while the search field has focus, and the progress dialog
        // otherwise.
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // Turning paging off here stops further scroll events from firing duplicate requests until
        // this one finishes.
        isPagination = false;
        Map<String, Object> map = new HashMap<>();
        map.put("op", "get_employee_writeups_list");
        map.put("user_id", application.getUser_id());
        map.put("company_id", application.getCompany_id());
        map.put("page", index);
        map.put("search", editSearch.getText().toString());
        map.put("length", PAGE_LENGTH);
        // The call is stored so filter() can cancel it. filterData goes with the map of list
        // parameters.
        currentCall = mAPIService.getModuleList(map, filterData);
        currentCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                // Resets the search tag so the next typed change searches normally.
                editSearch.setTag(0);

                stopprogressdialog();
                SearchProgerss.setVisibility(View.GONE);
                refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The body is parsed by hand with Gson. A missing or malformed body lands
                        // in the catch below and shows an error toast.
                        WriteUpsResponce responce = new Gson().fromJson(response.body().string(), WriteUpsResponce.class);
                        if (responce.getSuccess().equalsIgnoreCase("1")) {

                            // The company date format from each successful response is pushed into
                            // the application.
                            application.setDateFormat(ConstantData.getDateFormate(responce.getCompany_date_format()));

                            // On success the filter is cached (when caching is on) and the filter
                            // badge is refreshed from it.
                            if (!filterData.isEmpty()) {
                                saveFilterLocal();
                                updateFilterDrawer(filterData.get(0));
                            }

                            // Page 0 replaces the rows. Later pages are appended to the cached
                            // list, or to the rows shown when caching is off.
                            if (index == 0) {
                                recordList = new ArrayList<>();
                                recordList.addAll(responce.getData());
                            } else {
                                // With caching on, the page is appended to the cached rows;
                                // otherwise it is appended to a copy of recordList. For example,
                                // 25 cached rows plus a 25-row page 1 give 50 rows.
                                ArrayList<ModelType> list = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                list.addAll(responce.getData());
                                recordList = list;
                            }

                            // Does nothing when caching is off.
                            saveListLocal();

                            // setData re-reads the rows from the cache when caching is on, copies
                            // them into recordList and recomputes index for the next page.
                            if (recordList.isEmpty()) {
                                updateRecord();
                            } else {
                                setData();
                            }

                            // Runs after setData, so it overrides any isPagination value set by
                            // setPageIndex. A full 25-row page keeps paging on, and 10 rows turns
                            // it off.
                            isPagination = responce.getData().size() >= PAGE_LENGTH;

                        } else {
                            // A success flag other than "1" stops paging without showing a
                            // message.
                            isPagination = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ContractorApplication.showErrorToast(getActivity(), e);
                    }
                } else {
                    // A non-2xx or empty response shows its HTTP message as a toast. Paging stays
                    // off because isPagination was cleared before the request.
                    ContractorApplication.showErrorToast(getActivity(), new Exception(response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A cancelled call, from filter(), returns without touching the spinners, so the
                // newer request keeps its progress UI.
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
        arcMenuAndroid = view.findViewById(R.id.btn_arc_add_emp_writes_up);
        ConstantData.convertDpToPixel(190.0F, activity);
        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        cancelBtn = view.findViewById(R.id.cancelBtn);

        recyclerView = view.findViewById(R.id.employeeList);
        txtDataNotFound = view.findViewById(R.id.txtDataNotFound);
        tv_bubble = view.findViewById(R.id.tv_bubble);
        filterBtn = view.findViewById(R.id.filterBtn);
        refreshEmployee = view.findViewById(R.id.refreshEmployee);
        // Pull-to-refresh is routed to swipeRefreshView.
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        videoplayBtn = view.findViewById(R.id.videoplayBtn);
        // Clears search focus before opening the module's help video.
        videoplayBtn.setOnClickListener(view -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        // Clearing the text goes through the TextWatcher, which schedules a fresh search.
        cancelBtn.setOnClickListener(view -> editSearch.setText(""));
        filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            activity.showFilter();
        });
        // initAdapter replaces this layout manager. The scroll listener reads the mLayoutManager
        // field at scroll time, so it follows the replacement.
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                mLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Loads the next page when the last visible row reaches the end. For example, 8
                // visible rows with the first at 17 out of 25 gives 25 >= 25, which triggers a
                // fetch if isPagination allows it.
                if (dy > 0) {  // Scrolling down
                    removeSearchFocus();
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                        if (isPagination) {
                            getEmployeList();
                        }
                    }
                }
            }
        });
    }

    /**
     * Reloads from page 0 with the current filter, discarding cached rows first.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * A cached filter is used as is, and setData shows cached rows or fetches them. Otherwise the
     * module's filters are fetched. An unparsable response, a failed call or a missing payload
     * falls back to the default filter. Both remote paths clear cached rows before setData.
     */
    private void getFilter() {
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

    /**
     * An existing adapter is reused across view recreation. A divider is added only when none is
     * present, and setContent already adds one.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new WritesUpsAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                mLayoutManager.getOrientation());
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Empty cache with caching off: shows the current recordList, possibly empty, and resets index
     * without fetching. Empty cache with caching on: fetches. Otherwise the cached rows replace
     * recordList and the list scrolls to the top.
     */
    private void setData() {
        ArrayList<ModelType> list = getCurrentTabList();
        if (list == null || list.isEmpty()) {
            if (!isSaveData) {
                recyclerView.scrollToPosition(0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }
        } else {
            recordList = new ArrayList<>();
            recordList.addAll(list);
            recyclerView.scrollToPosition(0);
            updateRecord();
            setPageIndex();
        }
    }

    /**
     * Derives the next page to request from the row count. 0 rows gives index 0. 10 rows gives 0
     * and turns paging off. 25 gives 1, 50 gives 2, and 60 gives 2 and turns paging off, since a
     * partial page means the end was reached.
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
            if (recordList.size() % PAGE_LENGTH != 0) {
                isPagination = false;
            }
        }
    }


    private void removeSaveList() {
        application.removeDataList(LIST);
    }


    /**
     * Only the cached rows are cleared here. The cached filter is left in place.
     */
    private void removeAllSaveData() {
        removeSaveList();
    }

    /**
     * Pushes recordList into the adapter and swaps between the list and the empty-state text. The
     * refresh and dialog teardown are wrapped so that an exception there is only logged.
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
     * Blank employee fields with status "0", used wherever no other filter applies.
     */
    public JSONObject getDefaultFilter(boolean isRequestProject) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("employee", "");
            jsonObject.put("employee_names", "");
            jsonObject.put("status", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private ArrayList<ModelType> getCurrentTabList() {
        return application.getArrayListCache(LIST);
    }

    public void updateFilterDrawer(JSONObject jsonObject) {
        updateBubble(jsonObject);
    }

    /**
     * The badge counts only a non-empty "employee" value, so it shows "1" or is hidden.
     */
    public void updateBubble(JSONObject jsonObject) {
        try {
            int count = 0;
            if (jsonObject.has("employee")) {
                count += !jsonObject.getString("employee").isEmpty() ? 1 : 0;
            }
            tv_bubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tv_bubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With caching on, the cached filter is dropped so getFilter re-fetches it from the server. In
     * dashboard mode, page 0 is reloaded with the dashboard filter.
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
     * Cancelling first prevents the old request's late response from overwriting the new results.
     * With the cache cleared, setData fetches page 0 when caching is on.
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
     * Posted so focus is cleared and the keyboard hidden after the current input event finishes.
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

    /**
     * Only the first filter object is cached, and only when caching is on.
     */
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
     * Keeps the filter from onCreate and reloads page 0 without resolving a filter from cache or
     * server.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Tag 1 stops the TextWatcher from scheduling its own search for the clear, because filter()
     * already reloads. Caching is turned back on, and the activity receives the default filter.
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
     * Replaces filterData with blank employee fields and status "0", turns caching on, reloads,
     * and passes the same object to the activity.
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

    /**
     * "ADDEDemployee_writeups" clears the search text, which schedules a search through the
     * TextWatcher when the tag is not 1. "refreshEmployeeWritups" reloads from page 0.
     */
    @Subscribe
    public void eventHandler(DefaultEvent defaultEvent) {
        if (defaultEvent.getType().equalsIgnoreCase("ADDEDemployee_writeups")) {
            editSearch.setText("");
        } else if (defaultEvent.getType().equalsIgnoreCase("refreshEmployeeWritups")) {
            refreshView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, so registration is guarded. Unregistering happens only in
        // onDestroy, so events are still handled while the fragment is stopped.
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
