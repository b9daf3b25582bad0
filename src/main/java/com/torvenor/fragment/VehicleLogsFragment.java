/*
 * Shows a paged list of vehicle log records fetched with a "get_vehicle_logs_list" request, with a
 * debounced search box, a filter held as a JSON object in filterData, pull-to-refresh and paging
 * driven by scrolling. When the view is created, it reuses a filter cached in the application
 * under FILTER or fetches the module's filters. setData then shows the list cached under LIST, or
 * calls getEmployeList. While isSaveData is true, each successful response writes recordList and
 * the filter back to the application cache, so a later view can rebuild without a request.
 * EventBus events refresh, apply or reset the filter, and index and isPagination carry the paging
 * state between requests.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.VehicleLogsAdapter;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.databinding.VhicleFragmentBinding;
import com.torvenor.filters.VehicleLogFilterDialogActivity;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.model.VehicleLogsData;
import com.torvenor.model.VhicleLogsResponce;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.vehicle_log.EditVehicleLogActivity;
import com.torvenor.vehicle_log.VehicleLogPreviewActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleLogsFragment extends AbBaseFragment {


    /**
     * Key for the filter JSON in the application's filter cache, written by saveFilterLocal and
     * read in onViewCreated and getFilter.
     */
    public static final String FILTER = "vehicle_logs_Filter";

    /**
     * Key for the cached record list, written by saveListLocal, read by getCurrentTabList and
     * cleared by removeSaveList.
     */
    private static final String LIST = "vehicle_logs_List";

    /**
     * Page size sent as "length"; setPageIndex also uses it, and a response with fewer rows than
     * this ends pagination.
     */
    private final int PAGE_LENGTH = 25;

    private MainActivity activity;
    private APIService mAPIService;
    /**
     * Main-thread handler used only to delay serachApiCall; onDestroy removes any pending run.
     */
    private final Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * Page number sent as "page"; the reload paths reset it to 0 and setPageIndex derives it from
     * the size of recordList.
     */
    private int index = 0;
    /**
     * Gate for the scroll listener: getEmployeList clears it when a request starts, so scrolling
     * cannot send a second request while one is pending. Only a full page in a successful response
     * sets it again.
     */
    private boolean isPagination = true;
    private Modules menuModule;

    /**
     * Filter sent as the request body; the code reads only element 0, so each path that rebuilds
     * it adds exactly one object.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();

    /**
     * Rows currently handed to the adapter through updateRecord.
     */
    private ArrayList<ModelType> recordList = new ArrayList<>();
    private VehicleLogsAdapter adapter;

    private LinearLayoutManager mLayoutManager;
    /**
     * Scroll metrics, written and read only inside onScrolled.
     */
    private int totalItemCount, pastVisiblesItems, visibleItemCount;
    VhicleFragmentBinding binding;
    LanguageHelper languageHelper;
    /**
     * Last enqueued list request, kept so that filter() and onDestroy can cancel it.
     */
    private Call<ResponseBody> currentCall;

    /**
     * Decides caching mode: true after filter apply or reset, and otherwise set from
     * BaseActivity.checkIsEmpty(editSearch) on each typed change. When true, results and the
     * filter are cached, and later pages are appended to the cached list; when false, nothing is
     * saved.
     */
    private boolean isSaveData = true;

    @Override
    void onGlobalProjectChanged() {
        if (activity != null && menuModule != null) {
            activity.menuClick(menuModule, false, null);
        } else {
            removeFilter();
            refreshView();
        }
    }

    public VehicleLogsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // When the context is not a MainActivity, the static MainActivity.finalContex is cast
        // instead, so that field must hold a MainActivity here.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API service is fetched once per fragment instance and reused for every list request.
        mAPIService = ConstantData.getAPIService();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = VhicleFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setContent installs the listeners and a layout manager, and initAdapter then installs
        // its own layout manager and attaches the adapter. menuModule is set afterwards, before
        // getFilter passes it to getModuleFilters.
        languageHelper = new LanguageHelper(activity, getClass());

        setContent();
        setAllListener();
        initAdapter();
        binding.editSearch.clearFocus();
        menuModule = activity.getModule("vehicle_logs");
        binding.editSearch.setHintValue("Search for " + menuModule.getModule_name());
        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));
        // The button for a new record appears only when the module's write flag is the string "1".
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            binding.fabNew.setVisibility(View.VISIBLE);
        } else {
            binding.fabNew.setVisibility(View.GONE);

        }

        // A saved filter is kept only if one of the ids in its "project" value is the selected project's id;
        // otherwise it is removed before getFilter can reuse it.
        if (activity.selectedProject != null) {
            if (application.hasFilterData(FILTER)) {
                JSONObject json = application.getFilterData(FILTER);
                if (json.has("project")) {
                    try {
                        // For example, a cached project value "12,15" is split into ["12","15"]; a
                        // selected id "15" keeps the filter, and "7" removes it.
                        if (!Arrays.asList(json.getString("project").split(",")).contains(activity.selectedProject.getId())) {
                            removeFilter();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The first view takes the cached-mode path: a default filter gives filterData an element
        // 0 before getFilter replaces it. In search mode, callFromDashBoard reloads page 0 without
        // consulting the cache.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else {
            callFromDashBoard();
        }
        // The custom-fields call is started only when no filter is cached at this point, for
        // example after removeFilter above.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    private void setAllListener() {
        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A null record makes openVehicleLog open the editor for a new log instead of the
                // preview.
                openVehicleLog(null, 0);
            }
        });

        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks a text change made by resetFilter, so clearing the text does not
                // schedule a search. Any other change sets the tag to 0, updates isSaveData and
                // restarts the one-second delay; responses reset the tag to 0.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(binding.editSearch);
                    searchResult();
                }
                // INVISIBLE rather than GONE keeps the cancel button's space in the layout while
                // the text is blank.
                if (!binding.editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        binding.editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard and consumes the action; the request
                // itself comes from the delayed run scheduled by the text watcher.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(activity);
                    return true;
                }
                return false;
            }
        });
    }

    // Debounces typing: the search runs one second after the last change.
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * A single Runnable field is posted each time, so removeCallbacks matches the pending
     * instance. A fresh lambda on each change would never be removed, and every keystroke would
     * send a request.
     */
    private final Runnable serachApiCall = this::search;

    private void search() {
        // With recordList emptied and the cache cleared, setPageIndex yields index 0, so the
        // request fetches the first page for the current text.
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    public void clickForEdit(VehicleLogsData data, int position) {
        // A "View" tracking event is recorded before the existing record is opened.
        application.cleverTapEventTracking(menuModule, "View");
        openVehicleLog(data, position);
    }


    private void openVehicleLog(VehicleLogsData data, int position) {
        // isBaseOpen is set before starting an activity, so repeated taps are ignored while it
        // stays true.
        if (!isBaseOpen) {
            isBaseOpen = true;
            // The record reaches the next screen through application.setModelType rather than the
            // intent; it is null for a new log.
            application.setModelType(data);
            if (data == null) {
                startActivity(new Intent(activity, EditVehicleLogActivity.class));
            } else {
                startActivity(new Intent(activity, VehicleLogPreviewActivity.class));
            }
        }
    }

    public void getEmployeList() {
        // The inline spinner is used while the search box has focus, and the progress dialog is
        // used otherwise.
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // Cleared before the request so the scroll listener cannot fire an overlapping page load.
        isPagination = false;

        Map<String, Object> map = new HashMap<>();
        map.put("op", "get_vehicle_logs_list");
        map.put("user_id", application.getLoginUser().getUser_id());
        map.put("company_id", application.getLoginUser().getCompany_id());
        map.put("page", index);
        map.put("search", binding.editSearch.getText().toString());
        map.put("length", PAGE_LENGTH);

        // filterData is sent with the map, and the call is kept in currentCall so it can be
        // cancelled later.
        currentCall = mAPIService.getModuleList(map, filterData);
        currentCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();
                // On an HTTP error or an empty body, only the progress views are reset; the list
                // stays as it was, and isPagination stays false.
                if (response.isSuccessful() && response.body() != null) {
                    VhicleLogsResponce responce = null;
                    try {
                        // Any parse failure or null field from here on is caught below, which
                        // leaves the shown list unchanged and paging off.
                        responce = new Gson().fromJson(response.body().string(), VhicleLogsResponce.class);
                        if (responce.getSuccess().equalsIgnoreCase("1")) {
                            // The company date format from the response updates both the
                            // application and the login settings. The inner try keeps a missing
                            // settings chain from stopping the list update.
                            application.setDateFormat(ConstantData.getDateFormate(responce.getCompany_date_format()));
                            try {
                                ContractorApplication.loginUserData.getData().getSettings().setDATE_FORMAT(responce.getCompany_date_format());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The filter is cached and the bubble updated only after a successful
                            // response, so a failed request leaves the previous cached filter in
                            // place.
                            if (!filterData.isEmpty()) {
                                saveFilterLocal();
                                updateFilterDrawer(filterData.get(0));
                            }
                            // Page 0 replaces the list. Later pages are appended to the cached
                            // list in the application, or to recordList during a search.
                            if (index == 0) {
                                recordList = new ArrayList<>();
                                recordList.addAll(responce.getData());
                            } else {
                                ArrayList<ModelType> list = isSaveData ? getCurrentTabList() : recordList;
                                if (list == null) {
                                    // A missing cached list starts a new one, so a later page
                                    // still shows.
                                    list = new ArrayList<>();
                                }
                                list.addAll(responce.getData());
                                recordList = list;
                            }

                            saveListLocal();

                            // An empty result shows the no-data text directly. Otherwise setData
                            // copies the cached list in cached mode; in search mode search()
                            // cleared the cache, so setData falls back to updateRecord with
                            // recordList.
                            if (recordList.isEmpty()) {
                                updateRecord();
                            } else {
                                setData();
                            }

                            // For example, 25 returned rows keep paging on, while 24 rows mark the
                            // last page.
                            isPagination = responce.getData().size() >= PAGE_LENGTH;
                        } else {
                            // A success flag other than "1" stops paging until a reload resets the
                            // flag.
                            isPagination = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Calls cancelled by filter() or onDestroy return here without touching the views.
                if (call.isCanceled()) {
                    return;
                }
                binding.editSearch.setTag(0);
                binding.refreshEmployee.refreshComplete();
                binding.SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                isPagination = false;
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    private void setContent() {

        binding.videoplayBtn.setOnClickListener(v -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(v.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });

        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);

        binding.cancelBtn.setOnClickListener(v -> {
            // Clearing the text goes through the watcher and schedules a search with empty text.
            // Focus and the keyboard are requested in a post, so they run after the text change.
            binding.editSearch.setText("");
            binding.editSearch.post(() -> {
                binding.editSearch.requestFocus();
                showKeyboard(binding.editSearch);
            });
        });
        // The filter screen receives the module name and the current filter JSON. The try lets the
        // screen open without a filter extra when filterData is empty.
        binding.filterBtn.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule, "Filter Clicked");
            BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, VehicleLogFilterDialogActivity.class);
                intent.putExtra("title", menuModule.getModule_name());
                try {
                    intent.putExtra("filter", filterData.get(0).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(intent);

        });

        // initAdapter replaces this layout manager. The scroll listener reads the mLayoutManager
        // field, so it uses the later one, and initAdapter adds a divider only when none exists,
        // so one divider remains.
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.employeeList.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                binding.employeeList.getContext(), mLayoutManager.getOrientation());
        binding.employeeList.addItemDecoration(dividerItemDecoration);
        binding.employeeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. For example, 5 visible rows starting at
                // position 20 of 25 give 25 ≥ 25, which loads the next page if paging is on.
                if (dy > 0) {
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
     * Reloads from page 0 with the current filter, discarding the cached list but not the cached
     * filter.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    private void getFilter(boolean isRefresh) {
        // A cached filter is reused directly, and setData shows the cached list or fetches one.
        // Otherwise the module filters are requested from the server.
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            setData();
        } else {
            if (binding.editSearch.hasFocus()) {
                binding.SearchProgerss.setVisibility(View.VISIBLE);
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
                    // A successful response with data supplies the filter. A response without
                    // data, a failed response or a parse failure falls back to the default filter
                    // for the selected project.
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
                    // The cached list is cleared so that setData, in cached mode, fetches page 0
                    // with the new filter.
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
        // The adapter is created once per fragment and reattached when the view is recreated.
        if (adapter == null)
            adapter = new VehicleLogsAdapter(this);
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.employeeList.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                binding.employeeList.getContext(), mLayoutManager.getOrientation());
        if (binding.employeeList.getItemDecorationCount() == 0)
            binding.employeeList.addItemDecoration(dividerItemDecoration);
        binding.employeeList.setLayoutManager(mLayoutManager);
        binding.employeeList.setNestedScrollingEnabled(false);
        binding.employeeList.setAdapter(adapter);
    }

    private void setData() {
        // A non-empty cached list is shown without a network request. With no cached list, cached
        // mode fetches one, and search mode shows the current recordList.
        ArrayList<ModelType> itemList = getCurrentTabList();
        if (itemList == null || itemList.isEmpty()) {
            if (!isSaveData) {
                binding.employeeList.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }
        } else {
            recordList = new ArrayList<>();
            recordList.addAll(itemList);
            binding.employeeList.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    /**
     * The next page index is derived from the number of rows held. For example, 0 rows give 0, 10
     * rows give 0 and stop paging, 25 rows give 1, and 60 rows give 60/25 = 2 by integer division.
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
     * Only the list cache is cleared; the cached filter stays until removeFilter runs.
     */
    private void removeAllSaveData() {
        removeSaveList();
    }


    private void updateRecord() {

        if (adapter != null) {
            // The adapter receives the recordList reference itself, not a copy made here.
            adapter.doRefresh(recordList);
        }

        if (!recordList.isEmpty()) {
            binding.employeeList.setVisibility(View.VISIBLE);
            binding.txtDataNotFound.setVisibility(View.GONE);
        } else {
            binding.employeeList.setVisibility(View.GONE);
            binding.txtDataNotFound.setVisibility(View.VISIBLE);
        }

        try {
            binding.refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With isProject true and a selected project, the filter carries that project's id and name;
     * for example, id "12" gives project "12". All other fields are blank, with status "0".
     * resetFilter uses the false form to send a filter with no project to the activity.
     */
    public JSONObject getDefaultFilter(boolean isProject) {
        JSONObject filter = new JSONObject();
        try {
            if (isProject && activity.selectedProject != null) {
                filter.put("project", activity.selectedProject.getId());
                filter.put("project_names", activity.selectedProject.getProject_name());
            } else {
                filter.put("project", "");
                filter.put("project_names", "");
            }
            filter.put("employee", "");
            filter.put("employee_names", "");
            filter.put("vehicle", "");
            filter.put("vehicle_names", "");
            filter.put("status", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filter;
    }


    /**
     * The cached list is cast without a check, and it may be null when nothing is cached under
     * LIST.
     */
    @SuppressWarnings("unchecked")
    private ArrayList<ModelType> getCurrentTabList() {
        return application.getArrayListCache(LIST);
    }

    public void updateFilterDrawer(JSONObject jsonFilter) {
        updateBubble(jsonFilter);
    }


    /**
     * The bubble counts active filter fields: a project accepted by checkIdIsEmpty, a non-empty
     * employee, a non-empty vehicle, and a status other than "0". For example, project "12",
     * vehicle "3" and status "0" give a count of 2. A count of 0 hides the bubble.
     */
    public void updateBubble(JSONObject jsonFilter) {
        try {
            int count = 0;
            if (jsonFilter.has("project") && !BaseActivity.checkIdIsEmpty(jsonFilter.getString("project"))) {
                count++;
            }
            if (jsonFilter.has("employee") && !jsonFilter.getString("employee").isEmpty()) {
                count++;
            }

            if (jsonFilter.has("vehicle") && !jsonFilter.getString("vehicle").isEmpty()) {
                count++;
            }

            if (jsonFilter.has("status") && !jsonFilter.getString("status").equalsIgnoreCase("0")) {
                count++;
            }
            binding.tvBubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            binding.tvBubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void swipeRefreshView() {
        // In cached mode, the cached filter is dropped, so getFilter requests the filters from the
        // server again before the list reloads. In search mode, only page 0 is reloaded.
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
     * Cancels the held call unless it is already cancelled, then clears the cached
     * list so setData reloads from page 0 with the current filterData.
     */
    public void filter() {
        if (currentCall != null) {
            if (!currentCall.isCanceled()) {
                currentCall.cancel();
            }
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        // Clearing focus and hiding the keyboard are posted, so they run after the current event
        // finishes.
        if (binding.editSearch.hasFocus()) {
            binding.editSearch.post(() -> {
                binding.editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    private void saveListLocal() {
        // Search-mode results are never cached, so the cached list always reflects the last reload
        // made in cached mode.
        if (isSaveData) {
            application.saveArrayListCache(LIST, recordList);
        }
    }

    private void saveFilterLocal() {
        // Only element 0 of filterData is cached, matching how it is read back.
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
     * Reloads page 0 without reading the cache, after clearing it.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * The order matters. Tag 1 stops the text change from scheduling a search, and isSaveData is
     * set before filter(), so setData fetches and caches a fresh page 0. Locally, the reset filter
     * keeps the selected project, while the activity receives the filter with no project.
     */
    public void resetFilter() {
        setDefaultFilter();
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }


    @Subscribe()
    public void eventHandler(DefaultEvent event) {
        // "refreshVehicleLogs" reloads the list, "vehicle_logsfilter_apply" installs the filter
        // carried in the event data, and "vehicle_logsfilter_reset" restores the default filter.
        if (event.getType().equalsIgnoreCase("refreshVehicleLogs")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("vehicle_logsfilter_apply")) {
            // If the data does not parse, filterData stays empty after the clear, and the reload
            // still runs.
            String filter = String.valueOf(event.getData());
            try {
                filterData.clear();
                filterData.add(new JSONObject(filter));
                activity.updateFilter(menuModule, filterData.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            isSaveData = true;
            filter();
        } else if (event.getType().equalsIgnoreCase("vehicle_logsfilter_reset")) {
            resetFilter();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The check avoids registering twice when onStart repeats. Unregistering happens only in
        // onDestroy, so events still arrive while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        // The pending search run is removed and the request cancelled before the view goes away,
        // so neither one reaches the bound views afterwards.
        searchCall.removeCallbacks(serachApiCall);
        if (currentCall != null) {
            currentCall.cancel();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
