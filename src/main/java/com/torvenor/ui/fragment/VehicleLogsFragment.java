/*
 * Shows a paged, searchable list of vehicle log records inside MainActivity, loaded 25 at a time
 * through a "get_vehicle_logs_list" request. Each request sends the single filter JSON object held
 * in filterData together with the search text and a page index. onViewCreated loads that filter
 * from the application cache, from the server or from defaults, and then calls setData. setData
 * either shows a cached list or fetches page 0. Each later page is fetched by scrolling to the end
 * of the list. The isSaveData flag decides whether the list and filter are written to the
 * application caches under the FILTER and LIST keys. EventBus events from other screens apply,
 * reset or reload the list.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.VhicleFragmentBinding;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.model.VehicleLogsData;
import com.torvenor.model.VhicleLogsResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.filters.VehicleLogFilterDialogActivity;
import com.torvenor.ui.activity.vehicle_log.EditVehicleLogActivity;
import com.torvenor.ui.activity.vehicle_log.VehicleLogPreviewActivity;
import com.torvenor.ui.adapter.VehicleLogsAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * Uses application, isBaseOpen and the progress and keyboard helpers inherited from
 * AbBaseFragment, and expects MainActivity as its host.
 */
public class VehicleLogsFragment extends AbBaseFragment {
    /**
     * Holds the "vehicle_logs" module, looked up in onViewCreated, which supplies the plural name,
     * the write permission, the video links and the module passed to the filter APIs.
     */
    private Modules menuModule;
    /**
     * Set in onAttach, either from the attaching context or from MainActivity.finalContex.
     */
    private MainActivity activity;
    private APIService mAPIService;
    private VehicleLogsAdapter adapter;
    /**
     * Scroll metrics that are recomputed on every downward scroll to detect when the last row is
     * in view.
     */
    private int visibleItemCount;
    private LinearLayoutManager mLayoutManager;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * The latest list request. filter() and onDestroy cancel it, and onFailure ignores cancelled
     * calls.
     */
    private Call<ResponseBody> currentCall;
    /**
     * Key under which the application caches this screen's filter JSON.
     */
    public static final String FILTER = "vehicle_logs_Filter";

    /**
     * Key under which the application caches the loaded rows.
     */
    private static final String LIST = "vehicle_logs_List";

    /**
     * Page size sent as "length". It also drives setPageIndex and the check for whether more pages
     * exist.
     */
    private final int PAGE_LENGTH = 25;

    /**
     * Main-thread handler used only to debounce the search runnable.
     */
    private final android.os.Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * Always read at index 0, where the single active filter object lives. The whole list is sent
     * with each request.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();

    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Gates scroll-triggered loading. It is cleared when a request starts and set again only when
     * a successful response returns a full page.
     */
    private boolean isPagination = true;
    /**
     * When true, responses are written to the list and filter caches, and setData fetches from the
     * server instead of showing an empty state.
     */
    private boolean isSaveData = true;

    /**
     * Page number sent as "page", starting at 0.
     */
    private int index = 0;
    VhicleFragmentBinding binding;
    /**
     * Posted by searchResult after a delay and removed again in onDestroy.
     */
    private final Runnable serachApiCall = this::search;
    LanguageHelper languageHelper;
    /**
     * Starts from an empty list and drops the cached list, so setPageIndex resets index to 0
     * before page 0 is fetched with the current search text.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }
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
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists so that every later getEmployeList call has a service to
        // use.
        mAPIService = ConstantData.getAPIService(getActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VhicleFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(activity,getClass());

        setContent();
        setAllListener();
        initAdapter();
        binding.editSearch.clearFocus();
        // The lines below dereference this module without a null check.
        menuModule = activity.getModule("vehicle_logs");
        binding.editSearch.setHintValue("Search for " + menuModule.getPlural_name());
        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));

        // A write permission of "1" shows the button for creating a new log.
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            binding.fabNew.setVisibility(View.VISIBLE);
        } else {
            binding.fabNew.setVisibility(View.GONE);
        }

        // A cached filter is discarded when none of the ids in its project value is the selected
        // project's id.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            // Example: a project value of "12, 15" splits into "12" and "15". A selected project
            // id of "15" keeps the cached filter, and "7" removes it.
            JSONObject filter = application.getFilterData(FILTER);
            if (filter.has("project")) {
                try {
                    if (!Arrays.asList(filter.getString("project").split("\\s*,\\s*")).contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // When isSaveData is true, the fragment starts from a default filter. With a selected
        // project, the cached filter is also removed, so getFilter takes the server path.
        // Otherwise the current filter is kept and page 0 is reloaded.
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
        // Runs the custom-field request when no filter is cached at this point, which happens
        // whenever getFilter took the server path.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }



    private void setAllListener() {
        // A null record makes openVehicleLog open the editor for a new log.
        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openVehicleLog(null, 0);
            }
        });
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Tag 1 marks a programmatic reset that must not trigger a search
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    // Clears a leftover programmatic marker so that later user edits trigger
                    // searches again.
                    binding.editSearch.setTag(0);
                    // Whether results get cached follows checkIsEmpty on the search box, because
                    // saveListLocal, saveFilterLocal and the page-append step all read isSaveData.
                    isSaveData = BaseActivity.checkIsEmpty(binding.editSearch);
                    searchResult();
                }

                // Runs even for programmatic resets, so the cancel button always matches the
                // trimmed text.
                if (!Objects.requireNonNull(binding.editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search itself is already scheduled by the text watcher, so the search key
                // only hides the keyboard and consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(activity);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Every call removes the pending runnable and posts it again for 1000 ms, so only the last
     * change in a burst runs. For example, three keystrokes 300 ms apart start one search, 1 s
     * after the third.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    public void clickForEdit(final VehicleLogsData dataItems, int position) {
        // Records a "View" tracking event before opening the existing record in preview.
        application.cleverTapEventTracking(menuModule, "View");
        openVehicleLog(dataItems, position);
    }


    private void openVehicleLog(VehicleLogsData dataItems, int position) {
        // Sets isBaseOpen before starting an activity, so repeated calls are ignored while the
        // flag stays true. The record, or null for a new log, is handed over through
        // application.setModelType.
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(dataItems);
            if (dataItems == null) {
                startActivity(new Intent(activity,EditVehicleLogActivity.class));
            } else {
                startActivity(new Intent(activity,VehicleLogPreviewActivity.class));
            }
        }
    }

    public void getEmployeList() {
        // Shows the small inline spinner while the user is searching and the blocking dialog
        // otherwise.
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // Blocks the scroll listener from issuing another request while this one is in flight.
        isPagination = false;

        Map<String, Object> body = new HashMap<>();
        body.put("op", "get_vehicle_logs_list");
        body.put("user_id", application.getUser_id());
        body.put("company_id", application.getCompany_id());
        body.put("page", index);
        body.put("search", binding.editSearch.getText().toString());
        body.put("length", PAGE_LENGTH);

        // Stored so that filter() and onDestroy can cancel it.
        currentCall = mAPIService.getModuleList(body, filterData);
        currentCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Ends any programmatic-reset marker so that user typing searches again.
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();
                // A failed HTTP status or an empty body leaves isPagination false, so no further
                // pages load until another request starts.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        VhicleLogsResponce responce = new Gson().fromJson(response.body().string(), VhicleLogsResponce.class);
                        if (responce.getSuccess().equalsIgnoreCase("1")) {
                            // Applies the company date format both to the application and to the
                            // logged-in user's settings. A failure in the second step is only
                            // printed.
                            application.setDateFormat(ConstantData.getDateFormate(responce.getCompany_date_format()));
                            try {
                                ContractorApplication.loginUserData.getData().getSettings().setDATE_FORMAT(responce.getCompany_date_format());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Every successful response caches the filter, when isSaveData allows,
                            // and recounts the filter bubble.
                            if (!filterData.isEmpty()) {
                                saveFilterLocal();
                                updateFilterDrawer(filterData.get(0));
                            }

                            // Page 0 replaces the list. Later pages extend the cached list, and
                            // that cache is written only while isSaveData is true. Otherwise they
                            // extend recordList.
                            if (index == 0) {
                                recordList = new ArrayList<>();
                                recordList.addAll(responce.getData());
                            } else {
                                ArrayList<ModelType> filteredList = isSaveData ? getCurrentTabList() : recordList;
                                // The cache can be null when nothing was saved, so the new page
                                // starts a fresh list.
                                if (filteredList == null) {
                                    filteredList = new ArrayList<>();
                                }
                                filteredList.addAll(responce.getData());
                                recordList = filteredList;
                            }
                            // Written to the cache only while isSaveData is true.
                            saveListLocal();
                            if (recordList.isEmpty()) {
                                updateRecord();
                            } else {
                                setData();
                            }
                            // A full page means more may follow. For example, 25 rows keeps paging
                            // on, and 12 rows stops it.
                            isPagination = responce.getData().size() >= PAGE_LENGTH;
                        } else {
                            isPagination = false;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Cancelled calls come from filter() or onDestroy. Returning early avoids touching
                // views that may already be gone or are about to be reloaded.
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
        binding.videoplayBtn.setOnClickListener(view -> {
            removeSearchFocus();
            // Clears search focus before opening the module's video.
            ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });

        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        // Pulling to refresh calls swipeRefreshView.
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        binding.cancelBtn.setOnClickListener(view -> {
            // Clearing the text goes through the text watcher, which schedules a debounced search
            // unless the marker tag is 1. Focus and the keyboard are requested after a post, once
            // the view has handled the change.
            binding.editSearch.setText("");
            binding.editSearch.post(() -> {
                binding.editSearch.requestFocus();
                showKeyboard(binding.editSearch);
            });
        });

        binding.filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, VehicleLogFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getPlural_name());

            try {
                // If filterData is empty, the exception is printed and the dialog opens without a
                // "filter" extra.
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
        });


        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.employeeList.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.employeeList.getContext(), mLayoutManager.getOrientation());
        binding.employeeList.addItemDecoration(dividerItemDecoration);
        binding.employeeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. For example, with 25 items, 10 on screen and
                // the first visible at 15, 10 + 15 ≥ 25 loads the next page if paging is still on.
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
     * Reloads from page 0 with the current filter and search, and drops only the cached list.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();

    }


    private void getFilter(boolean isSwipeRefresh) {
        // A cached filter is used as it is, and setData then shows the cached list or fetches page
        // 0. Otherwise the filter comes from the server, with the default filter used on a parse
        // failure, an unsuccessful response or an error.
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
                    if (filterResponse != null && filterResponse.getSuccess().equalsIgnoreCase("1") && filterResponse.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(filterResponse.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    // Emptying the list cache first makes setData fetch page 0 when isSaveData is
                    // true, or show the empty state when it is false.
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
        // The adapter survives view recreation and is only attached again to the new RecyclerView.
        if (adapter == null) {
            adapter = new VehicleLogsAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.employeeList.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.employeeList.getContext(),
                mLayoutManager.getOrientation());
        // setContent has already added a divider, so this check prevents a second one.
        if (binding.employeeList.getItemDecorationCount() == 0)
            binding.employeeList.addItemDecoration(dividerItemDecoration);

        binding.employeeList.setLayoutManager(mLayoutManager);
        binding.employeeList.setNestedScrollingEnabled(false);
        binding.employeeList.setAdapter(adapter);
    }


    /**
     * Shows the cached list when there is one. With no cached list, it fetches when isSaveData is
     * true and otherwise shows the empty state.
     */
    private void setData() {
        ArrayList<ModelType> filteredList = getCurrentTabList();
        if (filteredList == null || filteredList.isEmpty()) {
            if (!isSaveData) {
                // Scrolls up, shows the empty state and resets index to 0 without any request.
                binding.employeeList.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }
        } else {
            // The cached rows are shown without a request, and setPageIndex works out which page
            // to request next.
            recordList = new ArrayList<>();
            recordList.addAll(filteredList);
            binding.employeeList.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    // Derives the next page to request from the number of records already loaded
    private void setPageIndex() {
        if (recordList.isEmpty()) {
            index = 0;
        } else if (recordList.size() < PAGE_LENGTH) {
            index = 0;
            isPagination = false;
        } else if (recordList.size() == PAGE_LENGTH) {
            // Exactly one full page cached means page 1 is next.
            index = 1;
        } else {
            // Integer division gives the next page. For example, 60 loaded records gives 60 / 25 =
            // 2, and 75 gives 3. A partial last page (60) also stops paging.
            index = recordList.size() / PAGE_LENGTH;
            if (recordList.size() % PAGE_LENGTH != 0) {
                isPagination = false;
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
     * Removes only the cached list. The cached filter stays until removeFilter is called.
     */
    private void removeAllSaveData() {
        removeSaveList();
    }


    /**
     * Pushes recordList to the adapter, switches between the list and the "No Data Available"
     * text, and ends both refresh indicators. Exceptions from that last step are only printed.
     */
    private void updateRecord() {
        if (adapter != null) {
            adapter.doRefresh(recordList);
        }
        if (!recordList.isEmpty()) {
            binding.employeeList.setVisibility(View.VISIBLE);
            binding.txtDataNotFound.setVisibility(View.GONE);
        } else {
            binding.employeeList.setVisibility(View.GONE);
            binding.txtDataNotFound.setVisibility(View.VISIBLE);
        }
        
        try { binding.refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the baseline filter: empty employee and vehicle, status "0", and the selected project
     * only when isRequestProject is true and a project is selected. updateBubble does not count
     * the empty or "0" values.
     */
    public JSONObject getDefaultFilter(boolean isRequestProject) {
        JSONObject jsonParams = new JSONObject();
        try {
            if (isRequestProject && activity.selectedProject != null) {
                jsonParams.put("project", activity.selectedProject.getId());
                jsonParams.put("project_names", activity.selectedProject.getProject_name());
            } else {
                jsonParams.put("project", "");
                jsonParams.put("project_names", "");
            }
            jsonParams.put("employee", "");
            jsonParams.put("employee_names", "");

            jsonParams.put("vehicle", "");
            jsonParams.put("vehicle_names", "");

            jsonParams.put("status", "0");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonParams;
    }


    private ArrayList<ModelType> getCurrentTabList() {
        // May return null when nothing is cached, and setData and the page-append step allow for
        // that.
        return application.getArrayListCache(LIST);
    }


    public void updateFilterDrawer(JSONObject jsonParams) {
        updateBubble(jsonParams);
    }


    // Shows the number of active (non-default) filters on the filter button
    public void updateBubble(JSONObject jsonParams) {
        try {
            int counter = 0;
            // Example: employee "", vehicle "4" and status "1" with no project counts 2. Whether a
            // project value counts depends on checkIdIsEmpty.
            if (jsonParams.has("project") && !BaseActivity.checkIdIsEmpty(jsonParams.getString("project"))) {
                counter++;
            }
            if (jsonParams.has("employee")) {
                if (!jsonParams.getString("employee").isEmpty()) {
                    counter++;
                }
            }
            if (jsonParams.has("vehicle")) {
                if (!jsonParams.getString("vehicle").isEmpty()) {
                    counter++;
                }
            }
            if (jsonParams.has("status") && !jsonParams.getString("status").equalsIgnoreCase("0")) {
                counter++;
            }

            // The count text is set even when the bubble is hidden for 0.
            binding.tvBubble.setVisibility(counter > 0 ? View.VISIBLE : View.GONE);
            binding.tvBubble.setText(String.valueOf(counter));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void swipeRefreshView() {
        // When caching is on, it drops the cached filter and reloads it from the server through
        // getFilter, which then fetches page 0. Otherwise it reloads page 0 with the current
        // filter and search.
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
        // Cancelling the in-flight request keeps a response made under the old filter from
        // replacing the new list.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        // With an empty list and no cached list, setData fetches page 0 when isSaveData is true.
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }


    public void removeSearchFocus() {
        if (binding.editSearch.hasFocus()) {
            // Posted so that focus is cleared after the current event, and the keyboard is hidden
            // along with it.
            binding.editSearch.post(() -> {
                binding.editSearch.clearFocus();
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

    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
    }


    /**
     * Reloads page 0 with the current filter and drops the cached list.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    public void resetFilter() {
        // The local default keeps the selected project, while the host receives a default filter
        // without a project.
        setDefaultFilter();
        // Tag 1 must be set before clearing the text so the watcher skips its debounced search.
        // The tag stays 1 until the list response or a failure sets it back to 0.
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");
        // Forces caching on so that filter() fetches page 0 instead of showing an empty state.
        isSaveData = true;
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // Clearing the search text goes through the text watcher, which schedules a fresh search.
        if (event.getType().equalsIgnoreCase("ADDED" + "vehicle_logs")) {
            binding.editSearch.setText("");
        } else if (event.getType().equalsIgnoreCase("refreshVehicleLogs")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("vehicle_logsfilter_apply")) {
            String jsonParams = String.valueOf(event.getData());
            try {
                // The applied filter replaces the current one and is reported to the host before
                // caching is enabled and the list is reloaded.
                filterData.clear();
                filterData.add(new JSONObject(jsonParams));
                activity.updateFilter(menuModule, filterData.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            isSaveData = true;
            filter();
        } else if (event.getType().equalsIgnoreCase("vehicle_logsfilter_reset")) {
            // Reset behaves the same as resetFilter, including clearing the search box.
            resetFilter();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects a second registration of the same subscriber, so registration happens
        // only once. It stays registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        // Drops any pending debounced search and cancels the in-flight request before the fragment
        // is torn down.
        searchCall.removeCallbacks(serachApiCall);
        if (currentCall != null) {
            currentCall.cancel();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
