/*
 * Shows a paged list of submittals split into Open, Approved and All tabs, with a debounced text
 * search, a filter screen and pull-to-refresh. Each load goes through getEmployeList, which sends
 * the first stored filter object (its submittal_status rewritten for the selected tab), the search
 * text and a page index to the API. It then replaces or appends to recordList and hands the list
 * to the adapter. While the search box is empty, isSaveData is on, and each tab's loaded rows and
 * the filter are cached in the application object, so switching tabs replays cached rows through
 * setData instead of refetching. Filter changes arrive as EventBus events, which clear those
 * caches and start again from page 0.
 */
package com.torvenor.fragment;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.SubmittalsAdapter;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.databinding.SubmittalFragmentBinding;
import com.torvenor.filters.SubmittalsFilterDialogActivity;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.SubmittalDetail;
import com.torvenor.model.SubmittalListResponce;
import com.torvenor.service.APIService;
import com.torvenor.submittals.EditSubmittalsActivity;
import com.torvenor.submittals.SubmittalPreviewActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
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
     * Cache key for the status list, with colors, returned by each list response; updateRecord
     * reads it back for getStatusColor.
     */
    public static final String MODULE_STATUS = "submittals_ModuleStatus";
    /**
     * Application cache keys: one for the saved filter object and one per tab for the loaded rows.
     */
    private static final String FILTER = "submittals_Filter";
    private static final String STATUS_OPEN = "submittals_open";
    private static final String STATUS_APPROVED = "submittals_approved";
    private static final String STATUS_ALL = "submittals_all";
    MainActivity activity;
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    SubmittalFragmentBinding binding;
    View v;
    SubmittalsAdapter adapter;
    public Modules menuModule;
    LinearLayoutManager mLayoutManager;
    /**
     * Scroll metrics used only by the scroll listener to detect the bottom of the list.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Zero-based page number sent with each request, with a page size of 25. setPageIndex
     * recomputes it from the list size; it is never incremented directly after a response.
     */
    int index = 0;
    Gson gson = new Gson();

    /**
     * Main-thread handler that delays the search so a burst of typing triggers only one request.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());


    private APIService mAPIService;
    LanguageHelper languageHelper;
    /**
     * Last request sent, kept so filter() can cancel it before starting over.
     */
    private Call<SubmittalListResponce> currentCall;
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Allows the scroll listener to fetch another page; it is cleared while a request is in flight
     * and after a short or failed page.
     */
    private boolean isPagination = true;
    /**
     * True when results may be cached per tab; it is set from the search box so typed searches are
     * not cached.
     */
    private boolean isSaveData = true;

    public SubmittalsFragment() {

    }

    @Override
    void onGlobalProjectChanged() {
        if (activity != null && menuModule != null)
            activity.menuClick(menuModule, false, null);
        else {
            removeFilter();
            refreshView();
        }
    }

    @Override
    public void onAttach(Context context) {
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
        mAPIService = ConstantData.getAPIService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SubmittalFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(activity, getClass());

        // Built before the Open tab is selected, so this first object cannot yet carry the Open
        // status ids.
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter());
        setContent();
        setAllListener();
        initAdapter();
        binding.tvBtnOpen.select();
        binding.editSearch.clearFocus();
        // menuModule is needed by the search hint, the write check, filter fetching and the
        // custom-id map, so it must be set before any of those run.
        menuModule = activity.getModule("submittals");
        binding.editSearch.setHintValue("Search for " + menuModule.getModule_name());
        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));
        // Hides the create button when the module's write id is empty.
        if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write()))
            binding.fabNew.setVisibility(View.GONE);
        else
            binding.fabNew.setVisibility(View.VISIBLE);
        // A saved filter tied to other projects is discarded. For example, a saved project value
        // "12,15" with selected project id "20" removes it, so getFilter fetches fresh filters.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject object = application.getFilterData(FILTER);
            if (object.has("project")) {
                try {
                    if (!Arrays.asList(object.getString("project").split(",")).contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Rebuilt now that Open is selected, so the default filter holds the draft and pending
        // ids; getFilter then replaces it with the saved or server filter.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter());
            getFilter(false);
        } else
            callFromDashBoard();

        // Custom fields are requested only when no saved filter exists.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    /**
     * Reload path used while searching: it wipes all tab caches and fetches page 0 for the current
     * text.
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Tag 1 marks a programmatic clear from resetFilter, which must not start a
                // search. Any other tag lets typing start the debounced search, and each response
                // sets the tag back to 0.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    // Search text switches caching off, so results of a typed query never
                    // overwrite the cached tab lists.
                    isSaveData = BaseActivity.checkIsEmpty(binding.editSearch);
                    searchResult();
                }
                // The clear button appears only when the trimmed text is not blank, so spaces
                // alone keep it hidden.
                if (!Objects.requireNonNull(binding.editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.editSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            // The search key only hides the keyboard; the request itself comes from the text
            // watcher.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }

            return false;
        });


    }

    public void searchResult() {
        // Removing the pending runnable first restarts the 1000 ms wait on each keystroke. Typing
        // three letters 300 ms apart fires one search 1000 ms after the last letter.
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    Runnable serachApiCall = this::search;

    private void search() {
        // Search starts from an empty list, so setPageIndex yields page 0. It also clears the
        // cached tabs, since they no longer match the query.
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    private long mLastClickTime = 0;

    private void openSubmittal(SubmittalDetail moduleType, int position) {
        // Ignores taps within 1500 ms of the previous one, so a double tap opens only one screen.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // The selected submittal is passed through the application object. Null means create, so
        // the edit screen opens; a row opens the preview instead.
        application.setModelType(moduleType);
        if (moduleType == null) {
            startActivity(new Intent(activity, EditSubmittalsActivity.class));
        } else {
            startActivity(new Intent(activity, SubmittalPreviewActivity.class));
        }
    }

    public void clickForEdit(SubmittalDetail moduleType, int position) {
        application.cleverTapEventTracking(menuModule, "View");
        openSubmittal(moduleType, position);
    }

    public void getEmployeList() {

        // A focused search box shows its inline spinner instead of the full progress dialog.
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }

        // Blocks further scroll-triggered requests until this one returns.
        isPagination = false;
        // The tab's status ids are written into the filter just before sending, so the selected
        // tab always overrides any submittal_status in a saved filter.
        handleStatuTabFilter();

        currentCall = mAPIService.get_submittal("get_submittals_list",
                application.getCompany_id(), application.getUser_id(), index,
                Objects.requireNonNull(binding.editSearch.getText()).toString(), filterData,
                25, "1"
        );

        currentCall.enqueue(new Callback<SubmittalListResponce>() {
            @Override
            public void onResponse(Call<SubmittalListResponce> call, Response<SubmittalListResponce> response) {
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();
                if (response.isSuccessful() && (response.body() != null)) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // Status colors, date format and the custom-id flag from each successful
                        // response are stored for the adapter and other screens.
                        application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());
                        application.setDateFormat(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                        CustomIdModel customIdModel = new CustomIdModel(response.body().getIs_custom_submittal(), "");
                        application.getCustomIdMap().put(menuModule.getModule_key(), customIdModel);
                        // The filter is cached and the badge refreshed only after the server has
                        // accepted it.
                        if (!filterData.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        // Page 0 replaces the list. Later pages are appended to the cached list of
                        // the current tab, so the cache must already hold the earlier pages. While
                        // searching nothing is cached, so they are appended to recordList.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            ArrayList<ModelType> temprecordList = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                            if (temprecordList == null) {
                                temprecordList = new ArrayList<>();
                            }
                            temprecordList.addAll(response.body().getData());
                            recordList = temprecordList;
                        }
                        // Stores the merged list under the current tab when caching is on;
                        // otherwise nothing is saved.
                        saveListLocal();
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            // setData reads the list back, from the cache or from recordList while
                            // searching, and recomputes index from its size; this is how the next
                            // page number advances.
                            setData();
                        }


                        // A full page of 25 allows another fetch: 25 rows keep paging on, while 10
                        // rows end it.
                        isPagination = !(response.body().getData().size() < 25);
                    } else {
                        isPagination = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<SubmittalListResponce> call, Throwable t) {
                // filter() cancels the call before starting a new load, so a canceled call leaves
                // the UI alone.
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
        // Pull-to-refresh calls swipeRefreshView.
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);

        binding.videoplayBtn.setOnClickListener(v -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(v.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        binding.cancelBtn.setOnClickListener(v -> {
            binding.editSearch.setText("");
            binding.editSearch.requestFocus();
            binding.editSearch.post(() -> showKeyboard(binding.editSearch));
        });
        binding.filterBtn.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule, "Filter Clicked");
            // The filter screen receives the current filter as a JSON string and reports back
            // through the submittalsfilter_apply or submittalsfilter_reset events.
            Intent intent = new Intent(activity, SubmittalsFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getModule_name());
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging, and they also drop search focus.
                if (dy > 0) {
                    removeSearchFocus();
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    // The bottom is reached when the first visible position plus the visible count
                    // covers all items. With 25 items, first visible 18 and 7 visible, 25 >= 25
                    // fetches the next page.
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
     * Full reload: drops every tab cache so page 0 of the current tab is fetched.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    private void getFilter(boolean b) {
        // A saved filter is reused without a network call; setData then shows the cached tab list
        // or fetches it.
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            setData();
        } else {
            if (binding.editSearch.hasFocus()) {
                binding.SearchProgerss.setVisibility(View.VISIBLE);
            } else
                startprogressdialog();

            // Without a saved filter, the module's filters come from the server. A parse failure,
            // an unsuccessful flag or an error falls back to the default filter.
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String res) {
                    FilterResponse filterResponse = null;
                    try {
                        filterResponse = new Gson().fromJson(res, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (filterResponse != null && filterResponse.getSuccess().equalsIgnoreCase("1") && filterResponse.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(filterResponse.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter());
                    }

                    updateBubble(filterData.get(0));

                    // Tab lists cached under an earlier filter are dropped, so setData fetches
                    // page 0 here.
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String msg) {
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
        // The adapter is kept across view recreation, but the layout manager is new each time
        // because the scroll listener reads it.
        if (adapter == null) {
            adapter = new SubmittalsAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the current tab's cached list when there is one. With no cache, caching mode fetches
     * from the server, while search mode shows recordList as it stands, which holds the search
     * results after a response.
     */
    private void setData() {
        ArrayList<ModelType> temprecordList = getCurrentTabList();
        if (temprecordList == null || temprecordList.isEmpty()) {
            if (!isSaveData) {
                binding.recyclerView.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }
        } else {
            recordList = new ArrayList<>();
            recordList.addAll(temprecordList);
            binding.recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    private void setPageIndex() {
        // Derives the page to request from the rows held. 0 rows give page 0; 1 to 24 give page 0
        // and stop paging; 25 give page 1; above that it uses integer division, so 50 rows give
        // page 2.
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

    private void removeSaveList(String key) {
        application.removeDataList(key);
    }

    /**
     * Clears all three tab caches together, since they share one filter and one search.
     */
    private void removeAllSaveData() {
        removeSaveList(STATUS_OPEN);
        removeSaveList(STATUS_APPROVED);
        removeSaveList(STATUS_ALL);
    }


    private void updateRecord() {
        // Reloads status colors before the adapter redraws, since getStatusColor reads this list.
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
        if (adapter != null)
            adapter.doRefresh(recordList);
        if (!recordList.isEmpty()) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.txtDataNotFound.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.txtDataNotFound.setVisibility(View.VISIBLE);
        }
        // refreshComplete and the dialog stop are wrapped so a failure there cannot interrupt the
        // caller.
        try {
            binding.refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The default filter holds the selected project (or empty values), status "0", and
     * submittal_status from the selected tab. Open joins the draft and pending type ids with a
     * comma, and All is empty.
     */
    private JSONObject getDefaultFilter() {
        JSONObject object = new JSONObject();
        try {
            if (activity.selectedProject != null) {
                object.put("project", activity.selectedProject.getId());
                object.put("project_names", activity.selectedProject.getProject_name());
            } else {
                object.put("project", "");
                object.put("project_names", "");
            }
            object.put("status", "0");
            if (binding.tvBtnOpen.isSelected()) {
                object.put("submittal_status", activity.getTypeId("submittal_draft") + "," + activity.getTypeId("submittal_pending"));
            } else if (binding.tvBtnApproved.isSelected()) {
                object.put("submittal_status", activity.getTypeId("submittal_approved"));

            } else {
                object.put("submittal_status", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Returns the cached rows for the selected tab, or a new empty list when that tab has none.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        if (binding.tvBtnOpen.isSelected() && application.hasDataList(STATUS_OPEN)) {
            return application.getArrayListCache(STATUS_OPEN);
        } else if (binding.tvBtnApproved.isSelected() && application.hasDataList(STATUS_APPROVED)) {
            return application.getArrayListCache(STATUS_APPROVED);
        } else if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL)) {
            return application.getArrayListCache(STATUS_ALL);
        }
        return new ArrayList<>();
    }

    private void saveListLocal() {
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

    /**
     * Saved only while caching is on, so a filter used during a search is not kept.
     */
    private void saveFilterLocal() {
        if (isSaveData) {
            if (!filterData.isEmpty()) {
                application.saveFilterCache(FILTER, filterData.get(0));
            }
        }
    }



    public void updateFilterDrawer(JSONObject object) {
        updateBubble(object);

    }

    /**
     * The badge count is the number of active criteria, at most 2: a non-empty project adds 1 and
     * a status other than "0" adds 1. Project "12" with status "0" shows 1, and a count of 0 hides
     * the badge.
     */
    public void updateBubble(JSONObject object) {
        try {
            int i = 0;
            if (object.has("project") && !BaseActivity.checkIdIsEmpty(object.getString("project"))) {
                i += 1;
            }
            if (object.has("status") && !object.getString("status").equalsIgnoreCase("0")) {
                i += 1;
            }
            binding.tvBubble.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
            binding.tvBubble.setText(String.valueOf(i));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    private void swipeRefreshView() {
        // In caching mode the saved filter is dropped, so getFilter refetches filters from the
        // server before the list; while searching only the list is reloaded.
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
        // Cancelling first keeps a slower earlier response from overwriting the list built under
        // the new filter.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        // With every cache cleared, setData fetches page 0 in caching mode.
        removeAllSaveData();
        setData();
    }


    public void removeSearchFocus() {
        if (binding.editSearch.hasFocus()) {
            // Posted to the view's queue so focus clears and the keyboard hides after the current
            // event finishes.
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
        // Tag 1 makes the text watcher skip the clear below, so only filter() issues a request.
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");
        // Caching is switched back on because the search text is now empty.
        isSaveData = true;
        filter();
        removeSearchFocus();
        // The activity gets a separately built default object, not the one held in filterData.
        activity.updateFilter(menuModule, getDefaultFilter());
    }

    private void handleStatuTabFilter() {
        try {
            if (!filterData.isEmpty()) {
                // Removed before the put so the value always reflects the selected tab.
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
        int id = v.getId();
        selectTab(id);
    }

    private void selectTab(int id) {
        // The list stays hidden until setData or the response redraws it, so rows of the previous
        // tab are not shown.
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
        // In caching mode setData replays the tab's cache or fetches it. While searching, the tab
        // is always fetched from page 0 because recordList was just emptied.
        recordList = new ArrayList<>();
        if (isSaveData) {
            setData();
        } else {
            setPageIndex();
            getEmployeList();
        }
    }

    public String getStatusColor(String key) {
        // Matches the key against each status's key or item id, ignoring case. The first match
        // wins, and unknown keys get the light gray fallback.
        for (int i = 0; i < moduleStatusArrayList.size(); i++) {
            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(key) ||
                    moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(key)) {
                return moduleStatusArrayList.get(i).getStatus_color();
            }
        }
        return "#e2e4e6";
    }


    @Subscribe
    public void eventHandler(DefaultEvent defaultEvent) {

        // refreshSubmittals reloads page 0; submittalsfilter_apply replaces the filter with the
        // event's JSON and reloads; submittalsfilter_reset restores the default.
        if (defaultEvent.getType().equalsIgnoreCase("refreshSubmittals")) {

            refreshView();

        } else if (defaultEvent.getType().equalsIgnoreCase("submittalsfilter_apply")) {

            String applyfilter = String.valueOf(defaultEvent.getData());
            try {
                // Cleared in place so only the applied filter is sent. If the JSON fails to parse,
                // the list stays empty and handleStatuTabFilter skips it.
                filterData.clear();
                filterData.add(new JSONObject(applyfilter));
                activity.updateFilter(menuModule, filterData.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            isSaveData = true;
            filter();

        } else if (defaultEvent.getType().equalsIgnoreCase("submittalsfilter_reset")) {
            resetFilter();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because onStart can run again while still registered, and EventBus throws on a
        // second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only here, so events still reach the fragment between onStop and onDestroy.
        EventBus.getDefault().unregister(this);
    }
}
