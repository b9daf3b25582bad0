/*
 * Shows a paged, searchable and filterable list of opportunity records. getEmployeList fetches
 * them 25 at a time from the get_projects endpoint, sending the current search text and the one
 * filter JSONObject held at index 0 of filterData. When isSaveData is true, the page list, module
 * statuses and filter are cached on the application object under the LIST, MODULE_STATUS and
 * FILTER keys, so the view can be redrawn from cache; a status_key argument or typing a search
 * switches to uncached mode instead. Search typing is debounced on a main-looper Handler, and
 * scrolling to the end loads the next page while isPagination allows. EventBus events from the
 * filter screen apply, reset or refresh the list.
 */
package com.torvenor.ui.fragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.OpportunitiesFragmentBinding;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.filters.OppoFilterDialogActivity;
import com.torvenor.ui.activity.opportunity.EditOpportunityActivity;
import com.torvenor.ui.activity.opportunity.OpportunityPreviewActivity;
import com.torvenor.ui.adapter.OpportunitiesAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses application, isBaseOpen and the progress-dialog and keyboard helpers that it gets from
 * AbBaseFragment, since none of them are declared here.
 */
public class OpportunitiesFragment extends AbBaseFragment {

    OpportunitiesFragmentBinding binding;
    public LanguageHelper languageHelper;
    public Modules menuModule;
    LinearLayoutManager mLayoutManager;
    OpportunitiesAdapter adapter;
    /**
     * True means the list and filter are read from and written to the application cache; false
     * keeps results only in recordList.
     */
    public boolean isSaveData = true;
    /**
     * Every read uses position 0, and each assignment in this class leaves at most one filter
     * object here; the whole list is sent as the request's filter parameter.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    /**
     * Page index sent with a fixed page size of 25; setPageIndex derives it from the size of
     * recordList.
     */
    public int index = 0;
    View view;
    MainActivity activity;
    Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance, so removeCallbacks can cancel a pending search before it is
     * posted again.
     */
    Runnable serachApiCall = this::search;
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    private APIService mAPIService;
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Gate for loading the next page: cleared as soon as a request starts so repeated scroll
     * callbacks do not fire duplicate requests, and set again only when a full page comes back.
     */
    private boolean isPagination = true;
    public static final String LIST = "opportunities_List";
    public static final String MODULE_STATUS = "opportunities_ModuleStatus";
    public static final String FILTER = "opportunities_Filter";
    /**
     * Kept so filter() can cancel an in-flight page request before reloading with a new filter.
     */
    private Call<ProjectResponce> currentCall;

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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService(getActivity());
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            String projectData = getArguments().getString("status_key");
            JSONObject jsonObject = null;
            try {
                jsonObject = getDefaultFilter();
                // finalFilterData and jsonObject are the same object, so the puts below change the
                // filter that is added to filterData afterwards.
                JSONObject finalFilterData = jsonObject;
                if (projectData != null) {
                    JSONObject filterfromDash = new JSONObject(projectData);
                    if (filterfromDash.has("project_type")) {
                        finalFilterData.put("project_type", filterfromDash.get("project_type"));
                    }
                    if (filterfromDash.has("customer")) {
                        finalFilterData.put("customer", filterfromDash.get("customer"));
                    }
                    if (filterfromDash.has("customer_names")) {
                        finalFilterData.put("customer_names", filterfromDash.get("customer_names"));
                    }
                    if (filterfromDash.has("project_type_names")) {
                        finalFilterData.put("project_type_names", filterfromDash.get("project_type_names"));
                    }
                }
                filterData = new ArrayList<>();
                filterData.add(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
                filterData = new ArrayList<>();
                filterData.add(getDefaultFilter());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = OpportunitiesFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(requireActivity(), getClass());
        setContent();
        initAdapter();
        binding.editSearch.clearFocus();
        menuModule = activity.getModule("opportunities");
        binding.editSearch.setHintValue("Search for " + menuModule.getPlural_name());
        // The new-record button shows only when the module's can_write id is not empty according
        // to BaseActivity.checkIdIsEmpty.
        if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
            binding.fabNew.setVisibility(View.GONE);
        } else {
            binding.fabNew.setVisibility(View.VISIBLE);
        }
        // In cached mode the filter is reset to the default and then replaced by getFilter with
        // the cached or server filter; otherwise page 0 is fetched with the filter built in
        // onCreate.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter());
            getFilter();
        } else {
            callFromDashBoard();
        }

        // Custom fields are requested only when no filter is cached yet.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    /**
     * Debounce: each call removes the pending search and posts it again 1000 ms later, so typing
     * "abc" quickly sends one request for "abc" rather than three.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * The list and cached LIST are cleared first, so setPageIndex sees an empty list and sets
     * index 0 before page 0 is loaded.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    public void clickForEdit(ProjectData modelType, int extra) {
        // isBaseOpen stops repeated taps from opening the preview more than once; the chosen
        // record is handed over through application.setModelType and the preview starts with
        // request code 71.
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.cleverTapEventTracking(menuModule, "View");
            try {
                application.setModelType(modelType);
                startActivityForResult(new Intent(activity, OpportunityPreviewActivity.class), 71);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void getEmployeList() {

        // Shows the small inline spinner while the search field has focus, and the full progress
        // dialog otherwise.
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }

        isPagination = false;

        // Sends the page index, page size 25, search text, the "opportunity" type, the filter list
        // and a constant "1"; the call is kept in currentCall so it can be cancelled.
        currentCall = mAPIService.get_opportunity_filter("get_projects", application.getCompany_id(), application.getUser_id(), index, 25, binding.editSearch.getText().toString(), "opportunity", filterData, "1");
        currentCall.enqueue(new Callback<ProjectResponce>() {
            @Override
            public void onResponse(Call<ProjectResponce> call, Response<ProjectResponce> response) {

                // Resets the tag to 0 so that later text changes trigger searches again after
                // resetFilter set it to 1.
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.refreshEmployee.refreshComplete();
                binding.SearchProgerss.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    ProjectResponce modelResponce = response.body();
                    if (modelResponce != null) {
                        // A success value of "1" caches the module statuses, stores the custom-id
                        // flag by module key and sets the company date format before the list is
                        // handled.
                        if (modelResponce.getSuccess().equalsIgnoreCase("1")) {
                            application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());
                            CustomIdModel customIdModel = new CustomIdModel(modelResponce.getIs_custom_opportunity_id(), "");
                            application.getCustomIdMap().put(menuModule.getModule_key(), customIdModel);

                            application.setDateFormat(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                            // saveFilterLocal stores the filter only in cached mode, but the
                            // bubble count is updated in both modes.
                            if (!filterData.isEmpty()) {
                                saveFilterLocal();
                                updateFilterDrawer(filterData.get(0));
                            }
                            // Page 0 replaces the list. Later pages are appended to the cached
                            // LIST list in cached mode, or to the current `recordList` otherwise.
                            if (index == 0) {
                                recordList = new ArrayList<>();
                                recordList.addAll(modelResponce.getData());
                            } else {
                                ArrayList<ModelType> listDataArrayList = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                                // The cached list can be missing, for example after
                                // removeAllSaveData, so a fresh list stands in for it.
                                if (listDataArrayList == null) {
                                    listDataArrayList = new ArrayList<>();
                                }
                                listDataArrayList.addAll((modelResponce.getData()));
                                recordList = listDataArrayList;
                            }
                            // In uncached mode nothing is written, so the cached list stays as it
                            // was before the search.
                            saveListLocal();
                            // An empty result goes straight to updateRecord to show the not-found
                            // text. Otherwise setData reads the just-saved list back in cached
                            // mode, or shows recordList as it is, and then recomputes index.
                            if (recordList.isEmpty()) {
                                updateRecord();
                            } else {
                                setData();
                            }
                            // Set after setData, so this decides paging: 25 records on the page
                            // allow another request, while 12 stop it. An unsuccessful HTTP
                            // response or a null body leaves it false from the start of the
                            // request.
                            isPagination = response.body().getData().size() >= 25;
                        } else {
                            isPagination = false;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProjectResponce> call, Throwable t) {
                binding.editSearch.setTag(0);
                binding.refreshEmployee.refreshComplete();
                binding.SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                // Spinners are cleared first; a call cancelled by filter() then returns without
                // turning off paging or showing an error toast.
                if (call.isCanceled()) return;
                isPagination = false;
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    private void setContent() {
        // Opens the module's video link from menuModule, read when clicked, after dropping search
        // focus.
        binding.videoplayBtn.setOnClickListener(v -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(v.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });

        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        // Pull-to-refresh goes to swipeRefreshView, which reloads differently in cached and
        // dashboard modes.
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);

        // Clearing the text fires the text watcher and so a debounced search. Focus and keyboard
        // are posted so they run after the text change is handled.
        binding.cancelBtn.setOnClickListener(view1 -> {
            binding.editSearch.setText("");
            binding.editSearch.post(() -> {
                binding.editSearch.requestFocus();
                showKeyboard(binding.editSearch);
            });
        });

        // The dialog gets the module title, id and current filter JSON. startActivity returns no
        // result here; eventHandler handles the apply and reset events instead.
        binding.filterBtn.setOnClickListener(view12 -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, OppoFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getPlural_name());
            intent.putExtra("module_id", menuModule.getModule_id());
            // If filterData is empty, get(0) throws and the dialog opens without a filter extra.
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            startActivity(intent);
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls count. For example, 25 items with the first visible at 18
                // and 7 on screen gives 18 + 7 >= 25, so the next page loads if isPagination
                // allows it.
                if (dy > 0) { // check for scroll down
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

        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openNew();
            }
        });

        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // tag 1 marks text cleared by a filter reset; no search then
                if (!(binding.editSearch.getTag() != null && binding.editSearch.getTag().equals(1))) {
                    binding.editSearch.setTag(0);
                    // A typed search switches to uncached mode, so the search results do not
                    // overwrite the cached list.
                    isSaveData = false;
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
        // The search key only hides the keyboard, because the debounced watcher already runs the
        // search.
        binding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
    }

    private void openNew() {
        // Guards against clicks that arrive after the fragment is detached. The shared selected
        // model is cleared before the editor opens.
        if (!isAdded()) {
            return;
        }
        application.setModelType(null);
        Intent intent = new Intent(activity, EditOpportunityActivity.class);
        startActivity(intent);
    }

    /**
     * Full reload from page 0 that drops the cached list but keeps the current filter and search
     * text.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * A cached filter is applied at once, and setData then uses the cached list or fetches page 0.
     * Otherwise the module's filter is requested: a parse failure, a non-"1" success or an error
     * falls back to the default filter. The cached list is then cleared so setData loads fresh
     * data.
     */
    private void getFilter() {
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
                public void onSuccess(String result) {
                    FilterResponse response = null;
                    try {
                        response = new Gson().fromJson(result, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (response != null && response.getSuccess().equalsIgnoreCase("1") && response.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(response.getData().getFilter());
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter());
                    }
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String error) {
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
        // The adapter survives view recreation, but a new layout manager is needed each time
        // because it belongs to the new RecyclerView.
        if (adapter == null) {
            adapter = new OpportunitiesAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Three cases: a non-empty cache is shown and indexed; in uncached mode recordList is shown as
     * it is; in cached mode with no cache, page 0 or the derived page is fetched.
     */
    private void setData() {
        ArrayList<ModelType> listDataArrayList = getCurrentTabList();
        if (listDataArrayList != null && !listDataArrayList.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(listDataArrayList);
            binding.recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        } else if (!isSaveData) {
            binding.recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        } else {
            setPageIndex();
            getEmployeList();
        }
    }

    /**
     * Derives the next page from how many records are held: 0 gives 0, 10 gives 0 with paging off,
     * 25 gives 1, 60 gives 2 and 75 gives 3.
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
            index = recordList.size() / 25;
        }
    }

    private void removeSaveList() {
        application.removeDataList(LIST);
    }

    /**
     * Clears only the cached list; the cached filter and module statuses stay.
     */
    private void removeAllSaveData() {
        removeSaveList();
    }

    private void updateRecord() {
        // Reloads the cached statuses so getStatusColor matches the latest response, then swaps
        // between the list and the not-found text.
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
        if (adapter != null) {
            adapter.doRefresh(recordList);
        }
        if (recordList.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.txtDataNotFound.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.txtDataNotFound.setVisibility(View.GONE);
        }
        try {
            binding.refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blank criteria and status "0" form the unfiltered state; updateBubble counts 0 for this
     * object.
     */
    public JSONObject getDefaultFilter() {
        JSONObject defaultFilter = new JSONObject();
        try {
            defaultFilter.put("project_type", "");
            defaultFilter.put("status", "0");
            defaultFilter.put("customer", "");
            defaultFilter.put("stage", "");
            defaultFilter.put("score", "");
            defaultFilter.put("assigned_to", "");
            defaultFilter.put("referral_source", "");
            defaultFilter.put("referral_source_names", "");
            defaultFilter.put("project_type_names", "");
            defaultFilter.put("stage_names", "");
            defaultFilter.put("score_names", "");
            defaultFilter.put("customer_names", "");
            defaultFilter.put("assigned_to_names", "");
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return defaultFilter;
    }

    private ArrayList<ModelType> getCurrentTabList() {
        return application.getArrayListCache(LIST);
    }

    public void updateFilterDrawer(JSONObject getJsonObject) {
        updateBubble(getJsonObject);
    }

    /**
     * Counts active criteria for the badge; the *_names keys are not counted. For example,
     * project_type "3", status "2" and everything else blank gives 2, while status "0" adds
     * nothing. Any JSON exception leaves the badge unchanged.
     */
    public void updateBubble(JSONObject getJsonObject) {
        try {
            int count = 0;
            if (getJsonObject.has("project_type") && !getJsonObject.getString("project_type").isEmpty()) {
                count++;
            }
            if (getJsonObject.has("stage") && !getJsonObject.getString("stage").isEmpty()) {
                count++;
            }
            if (getJsonObject.has("score") && !getJsonObject.getString("score").isEmpty()) {
                count++;
            }
            if (getJsonObject.has("customer") && !getJsonObject.getString("customer").isEmpty()) {
                count++;
            }
            if (getJsonObject.has("referral_source") && !getJsonObject.getString("referral_source").isEmpty()) {
                count++;
            }
            if (getJsonObject.has("assigned_to") && !BaseActivity.checkIdIsEmpty(getJsonObject.getString("assigned_to"))) {
                count++;
            }
            if (getJsonObject.has("status") && !getJsonObject.getString("status").equalsIgnoreCase("0")) {
                count++;
            }
            binding.tvBubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            binding.tvBubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In cached mode the cached filter is dropped, so getFilter asks the server again; in
     * dashboard mode page 0 is refetched with the current filter.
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

    public void filter() {
        // Cancelling makes the old request's onFailure return early, so a stale page cannot land
        // in the new list.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        // With the list and cache cleared, setData in cached mode fetches page 0; in uncached mode
        // it shows the empty list.
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        if (binding.editSearch.hasFocus()) {
            // Posted so focus is cleared and the keyboard hidden after the current scroll or click
            // event finishes.
            binding.editSearch.post(() -> {
                binding.editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    @Override
    void onGlobalProjectChanged() {

    }

    private void saveListLocal() {
        // Writes happen only in cached mode, so search and dashboard results never replace the
        // cached list.
        if (isSaveData) {
            application.saveArrayListCache(LIST, recordList);
        }
    }

    private void saveFilterLocal() {
        if (isSaveData && !filterData.isEmpty()) {
            application.saveFilterCache(FILTER, filterData.get(0));
        }
    }

    public void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter());
    }

    private void callFromDashBoard() {
        // Reloads page 0 with whatever filter onCreate built, discarding the cached list.
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    public void resetFilter() {
        setDefaultFilter();
        // Tag 1 is set before the text is cleared, so the watcher neither posts a search nor
        // leaves cached mode; getEmployeList's callbacks set it back to 0.
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        // Sends the activity a new default filter object rather than the one held in filterData.
        activity.updateFilter(menuModule, getDefaultFilter());
    }

    /**
     * The first status whose key or item id matches, ignoring case, gives the color; with no match
     * or no cached statuses the fallback "#e2e4e6" is returned.
     */
    public String getStatusColor(String status) {
        for (int i = 0; i < moduleStatusArrayList.size(); i++) {
            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(status) || moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(status)) {
                return moduleStatusArrayList.get(i).getStatus_color();
            }
        }
        return "#e2e4e6";
    }

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("ADDEDopportunities")) {
            binding.editSearch.setText("");
        } else if (event.getType().equalsIgnoreCase("refreshOpportunities")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("opportunitiesfilter_apply")) {
            String data = String.valueOf(event.getData());
            try {
                filterData.clear();
                filterData.add(new JSONObject(data));
                activity.updateFilter(menuModule, filterData.get(0));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            isSaveData = true;
            filter();
        } else if (event.getType().equalsIgnoreCase("opportunitiesfilter_reset")) {
            resetFilter();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any queued debounced search so it cannot run after the fragment is destroyed.
        searchCall.removeCallbacks(serachApiCall);
        EventBus.getDefault().unregister(this);
    }

}
