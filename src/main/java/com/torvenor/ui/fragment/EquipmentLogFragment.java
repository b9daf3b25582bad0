/*
 * Shows the equipment_logs module as a paged, searchable and filterable RecyclerView list, loaded
 * 25 rows at a time through APIService.getModuleList. When the view is created it first settles
 * the filter (the application's cached FILTER entry, the server's module filter, or a default),
 * and setData then either shows the list cached under LIST or requests page 0. Text typed in the
 * search box runs a search one second after the last change, and scrolling to the end loads the
 * next page. index, isPagination, isSaveData, recordList and filterData are shared by every
 * callback, so any change to one of them has to follow the order used in getEmployeList and
 * setData. Results from the filter dialog (request 909) and EventBus events reset the state and
 * reload the list.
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
import com.torvenor.model.EquipmentData;
import com.torvenor.model.EquipmentResponce;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.equipment_log.EditEquipmentLogsActivity;
import com.torvenor.ui.activity.equipment_log.EquipmentLogsPreviewActivity;
import com.torvenor.ui.activity.filters.EquipmentFilterDialogActivity;
import com.torvenor.ui.adapter.EquipmentAdapter;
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
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most of the fields below are view references bound in setContent, so they are null until
 * onViewCreated has run.
 */
public class EquipmentLogFragment extends AbBaseFragment {
    /**
     * Key under which the application caches this module's filter JSON; other classes can read it
     * because it is public.
     */
    public static final String FILTER = "equipment_logs_Filter";
    /**
     * Key under which the application caches the loaded records, so a recreated view can show them
     * without a request.
     */
    private static final String LIST = "equipment_logs_List";

    /**
     * Sent as "length" with each request; it is also the size that decides whether more pages are
     * expected.
     */
    private final int PAGE_LENGTH = 25;
    Modules menuModule;
    public FloatingActionButton arcMenuAndroid;
    LinearLayoutManager mLayoutManager;
    /**
     * Holds the active filter at index 0 and is sent as the body of every list request; many calls
     * read get(0), so it normally holds exactly one object.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    View view;
    /**
     * Page number sent as "page"; setPageIndex derives it from recordList's size, not from the
     * last request.
     */
    int index = 0;
    MainActivity activity;
    ImageView cancelBtn;
    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;
    ProgressBar SearchProgerss;
    /**
     * Runs serachApiCall on the main thread so the debounced search can touch views.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    ImageView filterBtn;
    TextView txtDataNotFound;
    RecyclerView recyclerView;
    EquipmentAdapter adapter;
    CustomSwipeRefreshLayout refreshEmployee;
    TextView tv_bubble;
    ImageView videoplayBtn;
    public LanguageEditText editSearch;
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Gates scroll-triggered loads; getEmployeList sets it false while a request is in flight, so
     * repeated scroll events cannot start duplicate page requests.
     */
    private boolean isPagination = true;
    /**
     * While true, loaded records and the filter are written to the application cache and reloads
     * go through the cache path; each text change sets it from BaseActivity.checkIsEmpty on the
     * search box.
     */
    private boolean isSaveData = true;
    private final Runnable serachApiCall = this::search;
    /**
     * Kept so filter() can cancel a request still in flight; onFailure ignores cancelled calls.
     */
    private Call<ResponseBody> currentCall;
    private APIService mAPIService;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            // Fallback when the host context is not a MainActivity, because the fragment relies on
            // MainActivity members such as getModule and selectedProject.
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance and reused by every getEmployeList call.
        mAPIService = ConstantData.getAPIService(getActivity());

    }

    /**
     * Debounced search: with recordList emptied, setPageIndex yields index 0, so page 0 is fetched
     * with the current search text and the stale cached list is dropped first.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    @Override
    void onGlobalProjectChanged() {
        // With a module loaded, it blanks the project in the filter, saves that to the server and
        // then has the activity reopen the module; without one it only drops the cached filter and
        // reloads. A missing filterData entry throws and is caught.
        if (activity != null && menuModule != null) {
            try {
                filterData.get(0).put("project", "");
                filterData.get(0).put("project_names", "");
                CommonApisCalls.updateModuleFilters(activity, menuModule, filterData.get(0), s -> {
                    activity.menuClick(menuModule, false, null);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            removeFilter();
            refreshView();
        }
    }

    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied from a
        // container.
        view = inflater.inflate(R.layout.equipment_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before listeners are attached and the adapter is set, because both
        // use the bound fields.
        setContent();
        setAllListener();
        initAdapter();

        editSearch.clearFocus();
        menuModule = activity.getModule("equipment_logs");
        editSearch.setHintValue("Search for " + menuModule.getPlural_name());
        // Only a can_write value of "1" shows the add button, so users without write access cannot
        // open the editor from here.
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            arcMenuAndroid.setVisibility(View.VISIBLE);
        } else {
            arcMenuAndroid.setVisibility(View.GONE);
        }
        // A cached filter is dropped when its project string does not contain the selected
        // project's id, so a filter saved for another project is not reapplied.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject filters = application.getFilterData(FILTER);
            if (filters.has("project")) {
                try {
                    if (!filters.getString("project").contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // A default filter is set first so filterData.get(0) is valid before getFilter's network
        // answer arrives. With a project selected the cached filter is removed, so getFilter asks
        // the server again.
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

        // Custom fields are requested only when no filter is cached, which is the same case in
        // which getFilter goes to the server.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    private void setAllListener() {
        arcMenuAndroid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEquipment(null, 0);
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A tag of 1 marks a change made by code (resetFilter sets it before clearing the
                // text), so no extra search is queued. Any other change resets the tag and
                // restarts the debounce.
                if (editSearch.getTag() == null || !editSearch.getTag().equals(1)) {
                    editSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(editSearch);
                    searchResult();
                }

                // The trimmed text decides, so a box holding only spaces hides the clear button.
                if (Objects.requireNonNull(editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.GONE);
                } else {
                    cancelBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action only hides the keyboard; the search itself comes
                // from the debounce started by the text changes.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AbBaseFragment.hideSoftKeyboard(activity);
                    return true;
                }
                return false;
            }
        });
    }

    public void searchResult() {
        // Removing the pending run before posting restarts the one-second wait, so typing "abc"
        // quickly leads to a single search one second after the last key.
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    private void openEquipment(EquipmentData modelType, int i) {
        // isBaseOpen stops a fast double tap from starting two activities. The selected record
        // reaches the next screen through application.setModelType rather than the intent.
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(modelType);
            // A null record means a new entry, so the editor opens; an existing record opens in
            // the preview screen.
            if (modelType == null) {
                startActivity(new Intent(activity, EditEquipmentLogsActivity.class));
            } else {
                startActivity(new Intent(activity, EquipmentLogsPreviewActivity.class));
            }
        }
    }


    public void clickForEdit(EquipmentData modelType, int position) {
        // A "View" event is tracked for the module before the record opens.
        application.cleverTapEventTracking(menuModule, "View");

        openEquipment(modelType, position);
    }

    public void getEmployeList() {
        // While the search box has focus, the small inline spinner is shown instead of the
        // blocking progress dialog.
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // Blocks scroll-triggered loads until this request finishes; onResponse or onFailure sets
        // the flag again.
        isPagination = false;
        Map<String, Object> map = new HashMap<>();
        map.put("op", "get_equipment_logs_list");
        map.put("user_id", application.getUser_id());
        map.put("company_id", application.getCompany_id());
        map.put("page", index);
        map.put("search", editSearch.getText().toString());
        map.put("length", PAGE_LENGTH);
        // filterData travels as the request body alongside these parameters.
        currentCall = mAPIService.getModuleList(map, filterData);
        currentCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                // Resets the tag so later text changes can trigger searches again; the loading
                // indicators are stopped whatever the outcome.
                editSearch.setTag(0);
                stopprogressdialog();
                SearchProgerss.setVisibility(View.GONE);
                refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        EquipmentResponce productsResponce = new Gson().fromJson(response.body().string(), EquipmentResponce.class);
                        if (productsResponce.getSuccess().equalsIgnoreCase("1")) {
                            // The company date format from the response is applied app-wide before
                            // any rows are bound, so dates render in that format.
                            application.setDateFormat(ConstantData.getDateFormate(productsResponce.getCompany_date_format()));
                            try {
                                ContractorApplication.loginUserData.getData().getSettings().setDATE_FORMAT(productsResponce.getCompany_date_format());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The filter that produced a successful response is cached and the
                            // badge refreshed; the isEmpty check covers a failed parse in
                            // onActivityResult that left filterData empty.
                            if (!filterData.isEmpty()) {
                                saveFilterLocal();
                                updateFilterDrawer(filterData.get(0));
                            }
                            // Page 0 replaces the list. Later pages are appended to the list
                            // cached under LIST when caching is active, and to recordList
                            // otherwise.
                            if (index == 0) {
                                recordList = new ArrayList<>();
                                recordList.addAll(productsResponce.getData());
                            } else {
                                // getCurrentTabList may return null, for example after
                                // removeAllSaveData, so an empty list is used instead.
                                ArrayList<ModelType> tempList = isSaveData ? getCurrentTabList() : recordList;
                                if (tempList == null) {
                                    tempList = new ArrayList<>();
                                }
                                tempList.addAll(productsResponce.getData());
                                recordList = tempList;
                            }

                            saveListLocal();
                            // An empty result goes straight to updateRecord to show the no-data
                            // text; otherwise setData re-reads the cache and advances index
                            // through setPageIndex.
                            if (recordList.isEmpty()) {
                                updateRecord();
                            } else {
                                setData();
                            }
                            // This runs after setData, so it overrides any value setPageIndex set:
                            // a full page of 25 allows another load, while 12 rows stops paging.
                            isPagination = productsResponce.getData().size() >= PAGE_LENGTH;
                        } else {
                            isPagination = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                // A cancelled call belongs to a request replaced by filter(), whose new request
                // now owns the spinners and tag, so nothing is reset here.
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
        arcMenuAndroid = view.findViewById(R.id.btn_arc_add_equipment);
        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        recyclerView = view.findViewById(R.id.employeeList);
        filterBtn = view.findViewById(R.id.filterBtn);
        refreshEmployee = view.findViewById(R.id.refreshEmployee);
        // The refresh layout's pull listener calls swipeRefreshView.
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        videoplayBtn = view.findViewById(R.id.videoplayBtn);
        videoplayBtn.setOnClickListener(view -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        cancelBtn.setOnClickListener(view -> {
            // Clearing the text goes through the text watcher and queues a search. Focus and
            // keyboard are posted so they run after that change has been handled.
            editSearch.setText("");
            editSearch.post(() -> {
                editSearch.requestFocus();
                showKeyboard(editSearch);
            });
        });
        filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, EquipmentFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getPlural_name());
            try {
                // If filterData is empty, the dialog opens without a "filter" extra instead of the
                // click failing.
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Request code 909 is the one onActivityResult matches.
            startActivityForResult(intent, 909);
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so pulling back up never loads a page.
                if (dy > 0) //check for scroll down
                {
                    removeSearchFocus();
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    // True when the last visible row reaches the end: with 25 items, 8 visible and
                    // the first visible at 17, 8 + 17 >= 25 loads the next page if paging is
                    // allowed.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && isPagination) {
                        EquipmentLogFragment.this.getEmployeList();
                    }
                }
            }
        });
    }

    /**
     * Reloads from page 0 and drops the cached list but keeps the current filter.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    private void getFilter(boolean isSwipeRefresh) {
        // A cached filter is reused without a request; setData then shows the cached list or
        // fetches page 0.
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

            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String response) {
                    // A parse failure, a success flag other than "1", missing data or an onError
                    // callback all fall back to the default filter, so filterData always ends with
                    // one entry.
                    FilterResponse filterResponse = null;
                    try {
                        filterResponse = new Gson().fromJson(response, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (filterResponse != null) {
                        if (filterResponse.getSuccess().equalsIgnoreCase("1") && filterResponse.getData() != null) {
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
                    // The cached list is cleared so setData cannot show rows fetched under the old
                    // filter and must request page 0.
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
        // The adapter survives view recreation, but the layout manager is rebuilt because each new
        // view has a new RecyclerView.
        if (adapter == null) {
            adapter = new EquipmentAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Three cases: a non-empty cache is shown and index set from its size; outside cache mode the
     * current recordList is redrawn; otherwise, in cache mode with nothing cached, page 0 is
     * fetched.
     */
    private void setData() {
        ArrayList<ModelType> cashedList = getCurrentTabList();
        if (cashedList != null && !cashedList.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(cashedList);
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

    /**
     * Examples from the list size: 0 gives index 0; 10 gives 0 and stops paging; 25 gives 1; 50
     * gives 2; 60 gives 2 and stops paging, since 60 % 25 leaves 10 and a short page means the end
     * was reached.
     */
    private void setPageIndex() {
        if (recordList.isEmpty()) {
            index = 0;
        } else {
            if (recordList.size() < PAGE_LENGTH) {
                index = 0;
                isPagination = false;
            } else {
                if (recordList.size() == PAGE_LENGTH) {
                    index = 1;
                } else {
                    index = recordList.size() / PAGE_LENGTH;
                    if (recordList.size() % PAGE_LENGTH != 0) {
                        isPagination = false;
                    }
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

    /**
     * Only the cached list is removed; the cached filter stays until removeFilter is called.
     */
    private void removeAllSaveData() {
        removeSaveList();
    }

    private void updateRecord() {
        // The adapter receives the current recordList, and the empty view is swapped with the list
        // to match its size.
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
        // The refresh head and progress dialog are closed here too, because the cache path in
        // setData finishes without a network callback.
        try {
            refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With the flag set and a project selected, the filter is scoped to that project; otherwise
     * project fields are blank. Status "0" is the value updateBubble treats as no status filter.
     */
    public JSONObject getDefaultFilter(boolean isProejctCheck) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (isProejctCheck) {
                if (activity.selectedProject != null) {
                    jsonObject.put("project", activity.selectedProject.getId());
                    jsonObject.put("project_names", activity.selectedProject.getProject_name());
                } else {
                    jsonObject.put("project", "");
                    jsonObject.put("project_names", "");
                }
            } else {
                jsonObject.put("project", "");
                jsonObject.put("project_names", "");
            }
            jsonObject.put("equipments", "");
            jsonObject.put("equipment_names", "");
            jsonObject.put("status", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * May return null when nothing is cached; callers check for that.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        return application.getArrayListCache(LIST);
    }

    public void updateFilterDrawer(JSONObject s) {
        updateBubble(s);
    }

    /**
     * Counts active criteria for the badge: a project id judged non-empty, any equipments text,
     * and a status other than "0". For example, equipments "4,7" with status "2" and no project
     * shows 2, and a count of 0 hides the badge.
     */
    public void updateBubble(JSONObject filterData) {
        try {
            int count = 0;
            if (filterData.has("project") && !BaseActivity.checkIdIsEmpty(filterData.getString("project"))) {
                count++;
            }
            if (filterData.has("equipments") && !filterData.getString("equipments").isEmpty()) {
                count++;
            }
            if (filterData.has("status") && !filterData.getString("status").equalsIgnoreCase("0")) {
                count++;
            }
            tv_bubble.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
            tv_bubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void swipeRefreshView() {
        // In cache mode the cached filter is also dropped, so getFilter fetches it from the server
        // before reloading; during a search, page 0 is simply reloaded with the current text.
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
        // Cancelling first stops an older response from overwriting the list built under the new
        // filter.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        // With recordList and the cache emptied, setData in cache mode fetches page 0; otherwise
        // it redraws an empty list.
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        if (editSearch.hasFocus()) {
            // Posted so focus is cleared after the current scroll or click event finishes.
            editSearch.post(() -> {
                editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }

    }

    private void saveListLocal() {
        // Search results are not cached, so a cleared search brings back the unfiltered list
        // state.
        if (isSaveData) {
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
        // Same reload as refreshView: page 0 with the current search text and the cached list
        // dropped.
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    public void resetFilter() {
        setDefaultFilter();
        // The tag stops the text watcher from queuing a second search when the box is cleared,
        // since filter() already reloads.
        editSearch.setTag(1);
        editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        // The activity is given a filter with the project blank, which differs from the
        // project-scoped filter kept locally.
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK with data applies the returned filter; a result code of 1 resets to defaults.
        // If the "filter" extra is not valid JSON, filterData is left empty after clear().
        if (requestCode == 909) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String filter = data.getStringExtra("filter");
                    try {
                        filterData.clear();
                        filterData.add(new JSONObject(filter));
                        activity.updateFilter(menuModule, filterData.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isSaveData = true;
                    // isSaveData is set to true before filter() so the reload uses the cache path
                    // and stores the new filter after a successful response.
                    filter();
                }
            } else if (resultCode == 1) {
                resetFilter();
            }
        }

    }

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // Clearing the search text after an add triggers a search through the text watcher, unless
        // the tag is 1. The refresh event reloads from page 0.
        if (event.getType().equalsIgnoreCase("ADDEDequipment_logs")) {
            editSearch.setText("");
        } else if (event.getType().equalsIgnoreCase("refreshEquipmentLogs")) {
            refreshView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times over the fragment's life, so registration is checked first to
        // avoid registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A pending debounced search is removed so it cannot run against a destroyed fragment.
        searchCall.removeCallbacks(serachApiCall);
        EventBus.getDefault().unregister(this);
    }
}
