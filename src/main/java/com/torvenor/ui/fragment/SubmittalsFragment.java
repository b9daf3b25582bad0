/*
 * Shows a paged list of submittals under three status tabs (open, approved, all), with a search
 * box, a filter dialog and a swipe refresh. The filter lives as one JSON object at index 0 of
 * filterData. handleStatuTabFilter writes the selected tab's status into it before getEmployeList
 * sends it with the search text and a page index. When isSaveData is set, pages are merged and
 * cached per tab in the application along with the filter, and setData replays a cached tab list
 * before asking the server. EventBus events from other screens reload the list, apply or reset the
 * filter, or clear the search.
 */
package com.torvenor.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.SubmittalFragmentBinding;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.SubmittalDetail;
import com.torvenor.model.SubmittalListResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.filters.SubmittalsFilterDialogActivity;
import com.torvenor.ui.activity.submittals.EditSubmittalsActivity;
import com.torvenor.ui.activity.submittals.SubmittalPreviewActivity;
import com.torvenor.ui.adapter.SubmittalsAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmittalsFragment extends AbBaseFragment implements View.OnClickListener {
    /**
     * Keys for the application's caches: one for the filter JSON, three for the per-tab record
     * lists, and a public one for the module status list that updateRecord reads back.
     */
    private static final String FILTER = "submittals_Filter";
    private static final String STATUS_OPEN = "submittals_open";
    private static final String STATUS_APPROVED = "submittals_approved";
    private static final String STATUS_ALL = "submittals_all";
    public static final String MODULE_STATUS = "submittals_ModuleStatus";
    MainActivity activity;
    SubmittalsAdapter adapter;
    SubmittalFragmentBinding binding;
    LanguageHelper languageHelper;
    LinearLayoutManager mLayoutManager;
    /**
     * Code throughout reads get(0) without a size check, so this list is expected to hold exactly
     * one filter object once the view exists.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    View view;
    /**
     * Page number sent with each request; setPageIndex derives it from recordList's size, and the
     * reset paths set it to 0.
     */
    int index = 0;
    Gson gson = new Gson();
    Handler searchCall = new Handler(Looper.getMainLooper());
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * isPagination gates scroll-triggered loading and is cleared when a request starts, so fast
     * scrolling cannot queue duplicate page requests. isSaveData chooses whether results and
     * filter are cached; the search watcher recomputes it from the box.
     */
    private boolean isPagination = true, isSaveData = true;
    /**
     * Single Runnable instance so searchResult can remove the pending run before posting a new
     * one.
     */
    Runnable serachApiCall = this::search;
    private long lastClickTime = 0;
    public Modules menuModule;
    private APIService mAPIService;
    /**
     * Latest list request; tab switches and filter changes cancel it, and onFailure ignores
     * cancelled calls.
     */
    private Call<SubmittalListResponce> currentCall;

    /**
     * Emptying recordList before setPageIndex forces index 0, and the tab caches are dropped so
     * search results never merge with cached lists.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }


    @Override
    void onGlobalProjectChanged() {
        // With a module known, the project is blanked in the saved filter, sent to the server, and
        // the activity reopens the module in the callback; otherwise only the cached filter is
        // dropped and page 0 reloads.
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
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            // Falls back to the activity's static context when the host is not passed as a
            // MainActivity.
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService(getActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SubmittalFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // filterData is filled before the listeners are set, so the filter button always finds an
        // object at index 0.
        languageHelper = new LanguageHelper(activity, getClass());
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter());
        setContent();
        setAllListener();
        initAdapter();

        // Open is the starting tab, so getDefaultFilter below builds an open-status filter.
        binding.tvBtnOpen.select();
        binding.editSearch.clearFocus();
        // menuModule is dereferenced right away, so the activity must know the "submittals" module
        // at this point.
        menuModule = activity.getModule("submittals");
        binding.editSearch.setHintValue("Search for " + menuModule.getPlural_name());
        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));
        if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
            binding.fabNew.setVisibility(View.GONE);
        } else {
            binding.fabNew.setVisibility(View.VISIBLE);
        }

        // A cached filter whose project value does not list the selected project's id is
        // discarded before the list loads.
        if (activity.selectedProject != null) {
            if (application.hasFilterData(FILTER)) {
                JSONObject data = application.getFilterData(FILTER);
                if (data.has("project")) {
                    try {
                        // The cached project value is split on commas with any surrounding spaces;
                        // for example "12, 15" becomes ["12","15"], and a selected id of "15"
                        // keeps the filter.
                        if (!Arrays.asList(data.getString("project").split("\\s*,\\s*")).contains(activity.selectedProject.getId())) {
                            removeFilter();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // isSaveData starts true, so the normal path rebuilds the default filter and loads the
        // stored filter through getFilter. The other branch reloads page 0 without touching
        // caches.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter());
            if (activity.selectedProject != null)
                removeFilter();
            getFilter(false);
        } else {
            callFromDashBoard();
        }

        // Custom fields are requested only when no filter is cached for this module at this point.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    /**
     * Starts again at page 0 with empty tab caches, so no cached list is replayed.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    private void setAllListener() {
        binding.tvBtnOpen.setOnClickListener(this);
        binding.tvBtnApproved.setOnClickListener(this);
        binding.tvBtnAll.setOnClickListener(this);
        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openSubmittal(null, 0);
            }
        });
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Tag 1 marks a text change made by resetFilter, which must not start a search.
                // Any other change resets the tag, recomputes isSaveData from the box and
                // schedules the debounced search.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(binding.editSearch);
                    searchResult();
                }
                // The clear button shows only while the trimmed text is non-empty.
                if (!Objects.requireNonNull(binding.editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The keyboard's search key only hides the keyboard; the request itself comes from the
        // debounce.
        binding.editSearch.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
    }

    // Debounces the search so the list is requested one second after typing stops.
    public void searchResult() {
        // For example, typing "a" then "b" within a second removes the run scheduled by "a", so
        // one request is sent a second after "b".
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    private void openSubmittal(SubmittalDetail data, int position) {
        // Taps within 1500 ms of the previous accepted tap are dropped, so a double tap cannot
        // open two screens.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // The record reaches the next screen through the application, not the intent; null opens
        // the create screen, anything else the preview.
        application.setModelType(data);
        if (data == null) {
            startActivity(new Intent(activity, EditSubmittalsActivity.class));
        } else {
            startActivity(new Intent(activity, SubmittalPreviewActivity.class));
        }
    }

    public void clickForEdit(SubmittalDetail data, int position) {
        application.cleverTapEventTracking(menuModule, "View");
        openSubmittal(data, position);
    }


    public void getEmployeList() {
        // A focused search box gets the inline spinner instead of the blocking dialog.
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        isPagination = false;
        // Runs before the call is built because filterData is sent as the request body and must
        // carry the current tab's status.
        handleStatuTabFilter();
        // Requests a page of 25 at index with the current search text.
        currentCall = mAPIService.get_submittal("get_submittals_list", application.getCompany_id(),
                application.getUser_id(), index, Objects.requireNonNull(binding.editSearch.getText()).toString(), filterData, 25, "1");
        currentCall.enqueue(new Callback<SubmittalListResponce>() {
            @Override
            public void onResponse(Call<SubmittalListResponce> call, Response<SubmittalListResponce> response) {
                // Resetting the tag lets later typing start searches again.
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();

                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // A successful reply also refreshes the module status cache, the company
                        // date format and this module's custom-id flag.
                        application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());
                        application.setDateFormat(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                        CustomIdModel model = new CustomIdModel(response.body().getIs_custom_submittal(), "");
                        application.getCustomIdMap().put(menuModule.getModule_key(), model);
                        if (!filterData.isEmpty()) {
                            // saveFilterLocal stores the filter only when isSaveData is set; the
                            // bubble is refreshed either way.
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }

                        // Index 0 means a fresh first page, so the list is replaced. Later pages
                        // are appended to the list cached for the selected tab. While searching
                        // nothing is cached, so they are appended to recordList.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            ArrayList<ModelType> list = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.addAll(response.body().getData());
                            recordList = list;
                        }
                        // saveListLocal caches the merged list under the selected tab when
                        // isSaveData is set. setData then reads it back, or shows recordList
                        // directly while searching, and recomputes index.
                        saveListLocal();
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }
                        // Runs after setData, so it decides paging last: 25 rows returned means
                        // more may exist, while 12 stops paging.
                        isPagination = response.body().getData().size() >= 25;

                    } else {
                        // A reply whose success field is not "1" stops paging. A failed HTTP reply
                        // or empty body leaves isPagination false from the request start.
                        isPagination = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<SubmittalListResponce> call, Throwable t) {
                // A cancelled call belongs to a replaced request, so its UI cleanup is left to the
                // newer one.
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
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        // Pull-to-refresh goes through swipeRefreshView, which decides between reloading the
        // filter and a plain reload.
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        binding.videoplayBtn.setOnClickListener(view -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });

        binding.cancelBtn.setOnClickListener(view -> {
            // Clearing the text passes through the watcher, which schedules a fresh search. The
            // keyboard is shown in a post so it runs after the focus request has been handled.
            binding.editSearch.setText("");
            binding.editSearch.requestFocus();
            binding.editSearch.post(() -> {
                showKeyboard(binding.editSearch);
            });
        });

        binding.filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            // The dialog gets the current filter as a JSON string; its result comes back as the
            // submittalsfilter_apply event.
            Intent intent = new Intent(activity, SubmittalsFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getPlural_name());
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. For example, 5 visible rows starting at
                // position 20 of 25 gives 25 ≥ 25 and loads the next page if isPagination allows.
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
     * Drops every tab cache and fetches page 0; used by the refresh event and when the global
     * project changes without a module.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    private void getFilter(boolean isSwipeRefresh) {
        // A cached filter is used as is, and setData may then replay a cached tab list without a
        // request.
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
                    FilterResponse responseModel;
                    try {
                        responseModel = new Gson().fromJson(response, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        responseModel = null;
                    }
                    // A parse error, a success value other than "1", missing data or onError all
                    // fall back to the default filter. Caches are then cleared, so setData fetches
                    // page 0 when isSaveData is set.
                    if (responseModel != null && responseModel.getSuccess().equalsIgnoreCase("1") && responseModel.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(responseModel.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter());
                    }
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String response) {
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter());
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    setData();
                }
            });
        }
    }

    private void initAdapter() {
        // The adapter survives view recreation. A new layout manager is made each time because the
        // scroll listener reads mLayoutManager.
        if (adapter == null) adapter = new SubmittalsAdapter(this);
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Prefers the selected tab's cached list. With none cached, it fetches when caching is on, or
     * shows recordList as it is while searching.
     */
    private void setData() {
        ArrayList<ModelType> list = getCurrentTabList();
        if (list != null && !list.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(list);
            // Scrolls back to the top because the list was replaced rather than appended to.
            binding.recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        } else {
            if (!isSaveData) {
                binding.recyclerView.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }
        }
    }

    /**
     * Turns the number of records already held into the next page index, with pages of 25. For
     * example, 0 records gives 0, 10 records gives 0 and stops paging, 25 gives 1 and allows
     * paging, and 60 gives 60 / 25 = 2 and stops paging, as its last page was partial. The 25
     * branch gives the same value as the division.
     */
    private void setPageIndex() {
        if (recordList.isEmpty()) {
            index = 0;
        } else {
            if (recordList.size() < 25) {
                index = 0;
                isPagination = false;
            } else {
                isPagination = true;
                if (recordList.size() == 25) {
                    index = 1;
                } else {
                    index = (recordList.size() / 25);
                    if (recordList.size() % 25 != 0) {
                        isPagination = false;
                    }
                }
            }
        }
    }

    /**
     * Drops only the cached filter; the tab lists stay until removeAllSaveData.
     */
    private void removeFilter() {
        application.removeFilter(FILTER);
    }

    private void removeSaveList(String key) {
        application.removeDataList(key);
    }

    /**
     * All three tabs are cleared together so no tab keeps results from an older filter or search.
     */
    private void removeAllSaveData() {
        removeSaveList(STATUS_OPEN);
        removeSaveList(STATUS_APPROVED);
        removeSaveList(STATUS_ALL);
    }

    private void updateRecord() {

        // Reloads the status list that getStatusColor searches before the adapter receives the new
        // records.
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
        if (adapter != null) {
            adapter.doRefresh(recordList);
        }
        // The list and the no-data text are shown one at a time, which also undoes selectTab's
        // INVISIBLE.
        if (!recordList.isEmpty()) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.txtDataNotFound.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.txtDataNotFound.setVisibility(View.VISIBLE);
        }
        try {
            binding.refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JSONObject getDefaultFilter() {
        JSONObject filter = new JSONObject();
        try {
            // The project comes from the globally selected project, or stays blank when none is
            // selected.
            if (activity.selectedProject != null) {
                filter.put("project", activity.selectedProject.getId());
                filter.put("project_names", activity.selectedProject.getProject_name());
            } else {
                filter.put("project", "");
                filter.put("project_names", "");
            }
            filter.put("status", "0");
            if (binding.tvBtnOpen.isSelected()) {
                // The open tab covers two type ids joined by a comma, so ids A and B give "A,B";
                // the all tab sends an empty status.
                filter.put("submittal_status", activity.getTypeId("submittal_draft") + "," + activity.getTypeId("submittal_pending"));
            } else if (binding.tvBtnApproved.isSelected()) {
                filter.put("submittal_status", activity.getTypeId("submittal_approved"));
            } else {
                filter.put("submittal_status", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filter;
    }

    /**
     * Returns the selected tab's cached list, or a new empty list when that tab has nothing cached
     * or no tab is selected.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        if (binding.tvBtnOpen.isSelected() && application.hasDataList(STATUS_OPEN)) {
            return application.getArrayListCache(STATUS_OPEN);
        } else if (binding.tvBtnApproved.isSelected() && application.hasDataList(STATUS_APPROVED)) {
            return application.getArrayListCache(STATUS_APPROVED);
        } else if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL)) {
            return application.getArrayListCache(STATUS_ALL);
        } else {
            return new ArrayList<>();
        }
    }

    private void saveListLocal() {
        // Nothing is cached while searching or when no tab is selected.
        if (isSaveData) {
            if (binding.tvBtnOpen.isSelected()) {
                application.saveArrayListCache(STATUS_OPEN, recordList);
            } else if (binding.tvBtnApproved.isSelected()) {
                application.saveArrayListCache(STATUS_APPROVED, recordList);
            } else if (binding.tvBtnAll.isSelected()) {
                application.saveArrayListCache(STATUS_ALL, recordList);
            }
        }
    }

    private void saveFilterLocal() {
        if (isSaveData && !filterData.isEmpty()) {
            application.saveFilterCache(FILTER, filterData.get(0));
        }
    }

    public void updateFilterDrawer(JSONObject filter) {
        updateBubble(filter);
    }

    public void updateBubble(JSONObject data) {
        try {
            int count = 0;
            // One count for a non-empty project and one for a status other than "0". For example,
            // project "12" with status "0" shows 1, and a count of 0 hides the bubble.
            if (data.has("project") && !BaseActivity.checkIdIsEmpty(data.getString("project"))) {
                count++;
            }
            if (data.has("status") && !data.getString("status").equalsIgnoreCase("0")) {
                count++;
            }
            binding.tvBubble.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
            binding.tvBubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void swipeRefreshView() {
        // With caching on, the cached filter is dropped and reloaded through getFilter, which then
        // fetches page 0; while searching, it reloads page 0 directly.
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
        // The in-flight request is cancelled first so its response cannot overwrite the results
        // for the new filter.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }


    public void removeSearchFocus() {
        if (binding.editSearch.hasFocus()) {
            // Posted so the focus change and keyboard hiding run after the current callback
            // finishes.
            binding.editSearch.post(() -> {
                binding.editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter());
    }

    public void resetFilter() {
        setDefaultFilter();
        // Tag 1 stops the watcher from starting a search when the text is cleared just below;
        // caching is turned back on before filter reloads page 0.
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        // A new default filter object is built for the activity rather than sharing the one in
        // filterData.
        activity.updateFilter(menuModule, getDefaultFilter());
    }

    private void handleStatuTabFilter() {
        try {
            if (!filterData.isEmpty()) {
                // Overwrites any status chosen in the filter dialog with the selected tab's
                // status, using the same mapping as getDefaultFilter.
                filterData.get(0).remove("submittal_status");
                if (binding.tvBtnOpen.isSelected()) {
                    filterData.get(0).put("submittal_status", activity.getTypeId("submittal_draft") + "," + activity.getTypeId("submittal_pending"));
                } else if (binding.tvBtnApproved.isSelected()) {
                    filterData.get(0).put("submittal_status", activity.getTypeId("submittal_approved"));
                } else {
                    filterData.get(0).put("submittal_status", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        selectTab(v.getId());
    }

    private void selectTab(int id) {
        // The list stays hidden until updateRecord shows it again. Tapping the tab already
        // selected still cancels the request and reloads.
        binding.recyclerView.setVisibility(View.INVISIBLE);
        switch (id) {
            case R.id.tv_btn_all:
                if (!binding.tvBtnAll.isSelected()) {
                    binding.tvBtnAll.select();
                    binding.tvBtnOpen.unSelect();
                    binding.tvBtnApproved.unSelect();
                }
                break;
            case R.id.tv_btn_approved:
                if (!binding.tvBtnApproved.isSelected()) {
                    binding.tvBtnApproved.select();
                    binding.tvBtnOpen.unSelect();
                    binding.tvBtnAll.unSelect();
                }
                break;

            case R.id.tv_btn_open:
                if (!binding.tvBtnOpen.isSelected()) {
                    binding.tvBtnOpen.select();
                    binding.tvBtnApproved.unSelect();
                    binding.tvBtnAll.unSelect();
                }
                break;

            default:
                break;
        }
        if (currentCall != null) currentCall.cancel();
        recordList = new ArrayList<>();
        // With caching on, a tab with a cached list is shown without a request. While searching,
        // the empty recordList gives index 0 and page 0 is fetched.
        if (isSaveData) {
            setData();
        } else {
            setPageIndex();
            getEmployeList();
        }
    }

    public String getStatusColor(String key) {
        String color = "#e2e4e6";
        // Matches a status key or item id, ignoring case, and takes the first match. With no match
        // or no statuses loaded, the fixed default color is returned.
        for (int i = 0; i < moduleStatusArrayList.size(); i++) {
            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(key) || moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(key)) {
                color = moduleStatusArrayList.get(i).getStatus_color();
                break;
            }
        }
        return color;
    }

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("ADDEDsubmittals")) {
            // Clearing the text goes through the watcher, which schedules a search unless the tag
            // is 1.
            binding.editSearch.setText("");
        } else if (event.getType().equalsIgnoreCase("refreshSubmittals")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("submittalsfilter_apply")) {
            String data = String.valueOf(event.getData());
            try {
                // The dialog's JSON replaces the filter in place; the activity is told, caching is
                // turned back on, and filter reloads page 0.
                filterData.clear();
                filterData.add(new JSONObject(data));
                activity.updateFilter(menuModule, filterData.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            isSaveData = true;
            filter();
        } else if (event.getType().equalsIgnoreCase("submittalsfilter_reset")) {
            resetFilter();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check prevents a second registration when onStart runs again without an unregister
        // in between.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, the only place the fragment leaves the bus.
        EventBus.getDefault().unregister(this);
    }

}
