/*
 * Shows the company's projects as a paged, searchable list split into three status tabs (open,
 * completed, all) and keeps it in step with a filter screen and a dashboard. Each fetch flows
 * through getEmployeList, which first lets handleStatusTabFilter write the selected tab's status
 * keys into the single filter object in filterData and then sends search text, page index and page
 * size to the projects endpoint. In caching mode (isSaveData) each tab's loaded rows and the last
 * filter are stored on the application object, so setData can show a tab without a network call.
 * Opening with a "status_key" argument switches caching off and seeds the filter from that JSON.
 * Filter screen results arrive as EventBus events, received only between onStart and onDestroy.
 */
package com.torvenor.fragment;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.databinding.ProjectsFragmentBinding;
import com.torvenor.filters.ProjectFilterDialogActivity;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectResponce;
import com.torvenor.model.Types;
import com.torvenor.projects.AddProjectActivity;
import com.torvenor.projects.ProjectPreviewActivity;
import com.torvenor.projects.ProjectsAdapter;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment hosting the project list; it is its own click listener for the three status tabs, and
 * every tab switch goes through selectTab.
 */
public class ProjectsFragment extends AbBaseFragment implements View.OnClickListener {
    /**
     * Handler used to delay the search API call while typing
     */
    private final Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * Host activity, taken in onAttach; it supplies the module record, status types and filter
     * updates, so most methods assume it is set.
     */
    MainActivity activity;
    View view;
    ProjectsFragmentBinding binding;
    LanguageHelper languageHelper;

    /**
     * Project Listing Adapter
     */
    private ProjectsAdapter adapter;
    /**
     * Filter List Array
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    /**
     * Api Service Interface
     */
    private APIService mAPIService;
    /**
     * Global Variable For Scrolling Page View
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Global Variable For Page
     */
    private int PROJECT_LENGTH = 20;
    /**
     * Module record for "projects", read in onViewCreated; its write flag controls the add button,
     * and its name, key and video links are used by the listeners set up earlier in setContent,
     * which only read it when clicked.
     */
    public Modules menuModule;
    /**
     * Spacial Case For setting specific Projects like Paid or unpaid.
     */
    public static final String MODULE_STATUS = "projects_ModuleStatus";
    public static final String STATUS_UNPAID = "projects_open";
    public static final String STATUS_PAID = "projects_complated";
    public static final String FILTER = "projects_Filter";
    public static final String STATUS_ALL = "projects_all";
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Gate for infinite scroll: getEmployeList clears it while a request is in flight, and a
     * response sets it true only when a full page came back, so scrolling to the end cannot start
     * overlapping requests.
     */
    private boolean isPagination = true;

    /**
     * Page Check Variable
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * True means caching mode: rows per tab and the filter are saved on the application and reused
     * by setData; onCreate clears it when a "status_key" argument is present, so those lists are
     * always fetched fresh.
     */
    private boolean isSaveData = true;
    /**
     * Latest list request, kept so filter() can cancel it before starting a new query; the
     * cancelled call's onFailure returns early.
     */
    private Call<ProjectResponce> currentCall;


    /**
     * Runnable that starts a new search
     */
    private final Runnable serachApiCall = this::search;
    /**
     * True only when the "status_key" argument carried "from_dashboard"; then the unpaid and paid
     * tabs take every key of their group instead of intersecting with the chosen status filter.
     */
    private boolean isFromDash = false;

    /**
     * Clears the cached lists and loads the first page for the current search text
     */
    private void search() {
        // A new list is assigned rather than cleared because the old one may already have been
        // handed to the adapter or the cache.
        recordList = new ArrayList<>();
        removeAllSaveData();
        // With the list just emptied, this resets the page index to 0 so the search starts from
        // the first page.
        setPageIndex();
        getEmployeList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When attached to some other context, the host is taken from the static context that
        // MainActivity keeps; the cast assumes that object is a MainActivity.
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
        isFromDash = false;
        // A "status_key" argument holds a JSON string; its customer, contact and status fields are
        // merged into a fresh default filter, and caching is turned off so those filtered rows
        // never overwrite the saved tab lists.
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            isFromDash = getArguments().getBoolean("from_dashboard", false);
            String status_Key = getArguments().getString("status_key");
            try {
                JSONObject js = getDefaultFilter();
                JSONObject js2 = status_Key != null ? new JSONObject(status_Key) : null;
                if (js2 != null) {
                    if (js2.has("customer")) {
                        js.put("customer", js2.get("customer"));
                    }
                    if (js2.has("customer_names")) {
                        js.put("customer_names", js2.get("customer_names"));
                    }
                    if (js2.has("project_contacts")) {
                        js.put("project_contacts", js2.get("project_contacts"));
                    }
                    if (js2.has("project_contacts_names")) {
                        js.put("project_contacts_names", js2.get("project_contacts_names"));
                    }
                    if (js2.has("project_status")) {
                        js.put("project_status", js2.get("project_status"));
                        project_status_filter = (String) js2.get("project_status");
                    }
                    if (js2.has("project_status_names")) {
                        js.put("project_status_names", js2.get("project_status_names"));
                        project_status_filter_names = (String) js2.get("project_status_names");
                    }
                    // The "unassigned" status is not a real status key: it is moved into
                    // project_status_filter_un and the normal status fields are cleared, and
                    // getEmployeList later writes it back as the request's project_status.
                    if (project_status_filter.equalsIgnoreCase("unassigned")) {
                        project_status_filter_un = "unassigned";
                        project_status_filter = "";
                        project_status_filter_names = "";
                    }
                }
                filterData = new ArrayList<>();
                filterData.add(js);
            } catch (Exception e) {
                e.printStackTrace();
                filterData = new ArrayList<>();
                filterData.add(getDefaultFilter());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProjectsFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(activity, getClass());
        // setContent must run before initAdapter because it builds the tab status lists through
        // initStatusKey, and the scroll listener it adds reads mLayoutManager only when the list
        // scrolls.
        setContent();
        setAllListener();
        initAdapter();
        binding.editSearch.clearFocus();
        menuModule = activity.getModule("projects");
        binding.editSearch.setHintValue("Search for " + menuModule.getModule_name());
        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));

        // The add button is shown only when the module's write flag is not empty.
        if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
            binding.fabNew.setVisibility(View.GONE);
        } else {
            binding.fabNew.setVisibility(View.VISIBLE);
        }
        // In caching mode the filter is restored from cache or server by getFilter, which also
        // picks the tab; otherwise the tab is chosen from how the screen was opened and the list
        // is fetched at once.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter());
            getFilter(false);
        } else {
            if (isFromDash) {
                binding.tvBtnAll.select();
            } else {
                binding.tvBtnUnpaid.select();
            }
            callFromDashBoard();
        }
        // Custom field data is loaded only when no project filter has been cached yet.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    /**
     * This method is used to set all listener
     */
    private void setAllListener() {
        binding.tvBtnUnpaid.setOnClickListener(this);
        binding.tvBtnPaid.setOnClickListener(this);
        binding.tvBtnAll.setOnClickListener(this);
        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openNew();
            }
        });
        /*
          This method is used to check search text change and call the API
         */
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks a text change made by code (resetFilter sets it before clearing the
                // box), so no search is scheduled for it; a typed change sets tag 0, leaves
                // caching mode and schedules a search.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    isSaveData = false;
                    searchResult();
                }
                // The clear button is shown only while the trimmed text is non-empty; INVISIBLE
                // keeps its space in the layout.
                if (!binding.editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /*
          hide the keyboard on the done action
         */
        binding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the Done action is consumed; other editor actions return false so the default
            // handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });

    }

    /**
     * Open the add project screen
     */
    private void openNew() {
        startActivity(new Intent(getActivity(), AddProjectActivity.class));
    }

    /**
     * Schedules the search one second after the last text change
     */
    public void searchResult() {
        // Removing the pending runnable before posting makes this a debounce: if keys are typed at
        // 0, 400 and 900 ms, only the post from 900 ms survives and search runs at about 1900 ms.
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * @param modelType Project Model Class
     * @param pos       Position of Click Item
     */
    public void clickForEdit(ProjectData modelType, int pos) {
        // isBaseOpen is a flag set here and declared elsewhere; it stops a second tap from opening
        // the preview twice. The chosen record is passed through the application object, not the
        // intent.
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.cleverTapEventTracking(menuModule, "View");
            application.setModelType(modelType);
            try {
                startActivityForResult(new Intent(activity, ProjectPreviewActivity.class), 71);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Get Project List Api Call
     */
    public void getEmployeList() {
        // A search in progress shows the small inline spinner; any other load shows the blocking
        // progress dialog.
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // Cleared before the request so the scroll listener cannot start another page while this
        // one loads.
        isPagination = false;
        // False means the selected tab and the chosen status filter share no keys; then the tab's
        // cache is dropped and an empty list is shown without calling the server.
        if (!handleStatusTabFilter()) {
            if (binding.tvBtnUnpaid.isSelected()) {
                removeSaveList(STATUS_UNPAID);
            } else if (binding.tvBtnPaid.isSelected()) {
                removeSaveList(STATUS_PAID);
            }
            binding.SearchProgerss.setVisibility(View.GONE);
            recordList = new ArrayList<>();
            updateRecord();
            binding.refreshEmployee.refreshComplete();
            return;
        }
        // While the unassigned mode is active it replaces whatever status keys the tab logic
        // wrote, lower-cased, as the request's project_status.
        if (!project_status_filter_un.isEmpty()) {
            try {
                filterData.get(0).put("project_status", project_status_filter_un.toLowerCase());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // index is the page number worked out by setPageIndex and PROJECT_LENGTH the page size;
        // the search text is sent untrimmed.
        currentCall = mAPIService.get_projects_filter("get_projects", application.getCompany_id(), application.getUser_id(), index, PROJECT_LENGTH, binding.editSearch.getText().toString(), filterData, "1");
        currentCall.enqueue(new Callback<ProjectResponce>() {
            @Override
            public void onResponse(Call<ProjectResponce> call, Response<ProjectResponce> response) {
                // Resetting the tag here lets later typing trigger searches again after a
                // code-driven text change.
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.refreshEmployee.refreshComplete();
                binding.SearchProgerss.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // Status colors, the custom id flag and the date format come with every
                        // successful page; the colors are read back by updateRecord for
                        // getStatusColor.
                        application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());
                        CustomIdModel customIdModel = new CustomIdModel(response.body().getIs_custom_project_id(), "");
                        application.getCustomIdMap().put(menuModule.getModule_key(), customIdModel);
                        application.setDateFormat(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                        // The filter is cached and the badge updated only outside unassigned mode,
                        // so the temporary "unassigned" status is never saved as the user's
                        // filter.
                        if (!filterData.isEmpty() && project_status_filter_un.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        // Page 0 replaces the list. Later pages are appended to the cached tab
                        // list in caching mode or to a copy of the current list otherwise; for
                        // example 20 cached rows plus a page of 20 give 40.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            ArrayList<ModelType> lst = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                            if (lst == null) {
                                lst = new ArrayList<>();
                            }
                            lst.addAll(response.body().getData());
                            recordList = lst;
                        }
                        saveListLocal();
                        // An empty result goes to updateRecord to show the no-data text; otherwise
                        // setData reads the list back from the tab cache.
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }
                        // Paging stays on only after a full page: 20 rows keep it on, 7 rows end
                        // it. A failed or empty HTTP response leaves it off from the start of the
                        // call.
                        isPagination = response.body().getData().size() >= PROJECT_LENGTH;
                    } else {
                        isPagination = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<ProjectResponce> call, Throwable t) {
                // A cancelled call comes from filter() replacing the query, so no toast is shown
                // and the progress views are left to the new request.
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

    /**
     * Adding all default views setting and call methods
     */
    private void setContent() {
        binding.videoplayBtn.setOnClickListener(v -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(v.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        // The refresh mode and head settings belong to the pull-to-refresh layout's own API; a
        // pull runs swipeRefreshView.
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        binding.cancelBtn.setOnClickListener(view -> {
            // Clearing the text goes through the watcher, so it schedules a new search with empty
            // text; focus and keyboard are restored after that on the next frame.
            binding.editSearch.setText("");
            binding.editSearch.post(() -> {
                binding.editSearch.requestFocus();
                showKeyboard(binding.editSearch);
            });
        });
        binding.filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule, "Filter Clicked");
            Intent intent1 = new Intent(activity, ProjectFilterDialogActivity.class);
            intent1.putExtra("title", menuModule.getModule_name());
            intent1.putExtra("project_status_filter", project_status_filter);
            intent1.putExtra("project_status_filter_names", project_status_filter_names);
            // The filter screen receives the current filter as a JSON string, the chosen status
            // keys and the selected tab's comma-joined keys; its result comes back through
            // eventHandler.
            intent1.putExtra("getTabFilter", getTabFilter());
            try {
                intent1.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent1);
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count. With 20 rows, 6 visible and the first visible at
                // position 14, 6 + 14 >= 20 loads the next page if paging is still on.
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

        // Must run after the login data is available, because the tab key strings are built from
        // it.
        initStatusKey();
    }


    /**
     * Establish the relation between States and Status for selected Tabs
     */
    private ArrayList<Types> unpaid_array = new ArrayList<>();
    /**
     * Comma-joined keys and names for each tab, built once by initStatusKey; an empty all-tab
     * string means no status limit.
     */
    private String tab_unpaid = "", tab_unpaid_name = "";
    private ArrayList<Types> paid_array = new ArrayList<>();
    private String tab_paid = "", tab_paid_name = "";
    private String tab_all = "";

    private void initStatusKey() {
        unpaid_array = new ArrayList<>();
        // The open tab collects every project_status type except "completed", then adds project
        // type entries whose item type matches the fixed code; those entries use their item id as
        // key.
        ArrayList<Types> types = application.getLoginUserData().getData().getTypes();
        for (int i = 0; i < types.size(); i++) {
            Types tps = types.get(i);
            if (tps.getType().equalsIgnoreCase("project_status") && !tps.getKey().equalsIgnoreCase("completed")) {
                unpaid_array.add(tps);
            }
        }

        if (ConstantData.projectTypeArray != null) {
            for (int j = 0; j < ConstantData.projectTypeArray.size(); j++) {
                Types tps = new Types();
                tps.setKey(ConstantData.projectTypeArray.get(j).getItem_id());
                tps.setName(ConstantData.projectTypeArray.get(j).getName());
                tps.setType_id(ConstantData.projectTypeArray.get(j).getItem_id());
                if (ConstantData.projectTypeArray.get(j).getItem_type().equalsIgnoreCase("226")) {
                    unpaid_array.add(tps);
                }
            }
        }

        Types completed = activity.getType("completed");
        tab_unpaid = "";
        tab_unpaid_name = "";
        // Keys are joined with "," and names with ", ", so keys "open" and "hold" give "open,hold"
        // and names "Open, Hold".
        for (int j = 0; j < unpaid_array.size(); j++) {
            Types tps = unpaid_array.get(j);
            if (tab_unpaid.isEmpty()) {
                tab_unpaid = tps.getKey();
                tab_unpaid_name = tps.getName();
            } else {
                tab_unpaid = tab_unpaid + "," + tps.getKey();
                tab_unpaid_name = tab_unpaid_name + ", " + tps.getName();
            }
        }
        // The completed tab holds only the type returned for "completed"; if that lookup returns
        // null this throws.
        tab_paid = completed.getKey();
        tab_paid_name = completed.getName();
        paid_array = new ArrayList<>();
        paid_array.add(completed);
        tab_all = "";
    }

    /**
     * Returns the comma-joined keys of the selected tab, or the empty all-tab string when neither
     * open nor completed is selected.
     */
    private String getTabFilter() {
        if (binding.tvBtnPaid.isSelected()) {
            return tab_paid;
        } else if (binding.tvBtnUnpaid.isSelected()) {
            return tab_unpaid;
        } else {
            return tab_all;
        }
    }

    /**
     * This method is used to refresh the project list
     */
    public void refreshView() {
        // Same reset as callFromDashBoard: drop rows and all three tab caches, then fetch page 0
        // with the current tab and filter.
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * isSwipeRefresh keeps the current tab on a pull-to-refresh instead of reselecting it from the
     * filter.
     */
    private void getFilter(boolean isSwipeRefresh) {
        // A cached filter is used as is; if it carries a status, the all tab is selected because
        // the chosen statuses can span both groups.
        if (application.hasFilterData(FILTER)) {
            if (!isSwipeRefresh) {
                binding.tvBtnUnpaid.select();
            }
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            try {
                if (filterData.get(0).has("project_status") && !filterData.get(0).getString("project_status").isEmpty()) {
                    binding.tvBtnAll.select();
                    binding.tvBtnUnpaid.unSelect();
                    binding.tvBtnPaid.unSelect();
                    project_status_filter = filterData.get(0).getString("project_status");
                    project_status_filter_names = filterData.get(0).getString("project_status_names");
                }
            } catch (Exception e) {
                e.printStackTrace();
                binding.tvBtnUnpaid.select();
            }
            // updateFilterDrawer writes the current status values into the filter before the badge
            // count.
            updateFilterDrawer(filterData.get(0));
            setData();
        } else {
            if (binding.editSearch.hasFocus()) {
                binding.SearchProgerss.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
            }
            // With no cached filter the saved one is requested from the server; any failure to
            // parse it counts as no data and falls back to the default filter.
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String successRes) {
                    FilterResponse filterResponse;
                    try {
                        filterResponse = new Gson().fromJson(successRes, FilterResponse.class);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        filterResponse = null;
                    }
                    if (filterResponse != null && filterResponse.getSuccess().equalsIgnoreCase("1") && filterResponse.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(filterResponse.getData().getFilter());
                        if (!isSwipeRefresh) {
                            try {
                                // Cleared first so a filter without a status does not keep a
                                // status chosen earlier.
                                project_status_filter = "";
                                if (filterData.get(0).has("project_status") && !filterData.get(0).getString("project_status").isEmpty()) {
                                    binding.tvBtnAll.select();
                                    binding.tvBtnUnpaid.unSelect();
                                    binding.tvBtnPaid.unSelect();
                                    project_status_filter = filterData.get(0).getString("project_status");
                                    project_status_filter_names = filterData.get(0).getString("project_status_names");
                                } else {
                                    binding.tvBtnUnpaid.select();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                binding.tvBtnUnpaid.select();
                            }
                        }
                    } else {
                        if (!isSwipeRefresh) {
                            binding.tvBtnUnpaid.select();
                        }
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter());
                    }
                    updateBubble(filterData.get(0));
                    // All tab caches are dropped because they were loaded under the previous
                    // filter; setData then finds no cache and fetches page 0.
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String errorRemarks) {
                    if (!isSwipeRefresh) {
                        binding.tvBtnUnpaid.select();
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter());
                        updateFilterDrawer(filterData.get(0));
                        removeAllSaveData();
                        setData();
                    } else {
                        // On a failed pull-to-refresh only the progress indicators are stopped and
                        // the old rows stay.
                        binding.refreshEmployee.refreshComplete();
                        binding.SearchProgerss.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void initAdapter() {
        // The adapter is kept across view recreation; the layout manager is rebuilt because the
        // RecyclerView is new each time.
        if (adapter == null) {
            adapter = new ProjectsAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        // Nested scrolling is turned off on the list itself.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }

    private void setData() {
        // The selected tab's cached rows are shown without a request. With no cache outside
        // caching mode, the current list, usually just emptied, is shown as is. With no cache in
        // caching mode, page 0 is fetched.
        ArrayList<ModelType> list = getCurrentTabList();
        if (list != null && !list.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(list);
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
     * Page number sent with the next request; it counts pages, not rows.
     */
    private int index = 0;

    private void setPageIndex() {
        // Worked from the row count: 0 rows give 0; 15 rows give 0 and stop paging; 20 give 1; 45
        // give 45 / 20 = 2.
        if (recordList.isEmpty()) {
            index = 0;
        } else if (recordList.size() < PROJECT_LENGTH) {
            index = 0;
            isPagination = false;
        } else if (recordList.size() == PROJECT_LENGTH) {
            index = 1;
        } else {
            index = recordList.size() / PROJECT_LENGTH;
        }
    }

    private void removeSaveList(String key) {
        application.removeDataList(key);
    }

    /**
     * All three tab caches are cleared together whenever the filter or search changes, as each was
     * loaded under the old query.
     */
    public void removeAllSaveData() {
        removeSaveList(STATUS_UNPAID);
        removeSaveList(STATUS_PAID);
        removeSaveList(STATUS_ALL);
    }

    private void updateRecord() {
        // Reloads the status colors saved from the last response so getStatusColor matches the
        // rows now given to the adapter.
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
        if (adapter != null) {
            adapter.doRefresh(recordList);
        }
        if (!recordList.isEmpty()) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.txtDataNotFound.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.txtDataNotFound.setVisibility(View.VISIBLE);
        }
        // Stopping the progress views is guarded because they may already be gone.
        try {
            binding.refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to create default filter
     */
    private JSONObject getDefaultFilter() {
        // Every filter field starts empty, "status" starts at "0" and "record_type" is "project";
        // updateBubble counts this as no active filter.
        JSONObject js = new JSONObject();
        try {
            js.put("project_status", "");
            js.put("status", "0");
            js.put("project_type", "");
            js.put("start_date", "");
            js.put("end_date", "");
            js.put("customer", "");
            js.put("project_contacts", "");
            js.put("record_type", "project");
            js.put("project_status_names", "");
            js.put("project_type_names", "");
            js.put("customer_names", "");
            js.put("project_contacts_names", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return js;
    }

    private ArrayList<ModelType> getCurrentTabList() {
        // A tab's cache is used only when that tab is selected and a list was saved under its key;
        // otherwise an empty list is returned, never null.
        if (binding.tvBtnUnpaid.isSelected() && application.hasDataList(STATUS_UNPAID)) {
            return application.getArrayListCache(STATUS_UNPAID);
        } else if (binding.tvBtnPaid.isSelected() && application.hasDataList(STATUS_PAID)) {
            return application.getArrayListCache(STATUS_PAID);
        } else if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL)) {
            return application.getArrayListCache(STATUS_ALL);
        } else {
            return new ArrayList<>();
        }
    }

    public void updateFilterDrawer(JSONObject js) {
        try {
            // Writes the user's chosen statuses back into the given filter, replacing the tab keys
            // that handleStatusTabFilter may have put there, so the badge shows what the user
            // picked.
            js.put("project_status", project_status_filter);
            js.put("project_status_names", project_status_filter_names);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateBubble(js);
    }

    public void updateBubble(JSONObject filter) {
        try {
            int i = 0;
            // Counts the active conditions: six fields count when non-empty and "status" counts
            // when not "0". A filter with a customer and a start date gives 2; zero hides the
            // badge.
            if (filter.has("project_status") && !filter.getString("project_status").isEmpty()) {
                i++;
            }
            if (filter.has("project_type") && !filter.getString("project_type").isEmpty()) {
                i++;
            }
            if (filter.has("start_date") && !filter.getString("start_date").isEmpty()) {
                i++;
            }
            if (filter.has("end_date") && !filter.getString("end_date").isEmpty()) {
                i++;
            }
            if (filter.has("customer") && !filter.getString("customer").isEmpty()) {
                i++;
            }
            if (filter.has("project_contacts") && !filter.getString("project_contacts").isEmpty()) {
                i++;
            }

            if (filter.has("status") && !filter.getString("status").equalsIgnoreCase("0")) {
                i++;
            }

            if (i > 0) {
                binding.tvBubble.setVisibility(View.VISIBLE);
            } else {
                binding.tvBubble.setVisibility(View.GONE);
            }
            binding.tvBubble.setText(String.valueOf(i));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void swipeRefreshView() {
        // The custom id entry is removed so the next response sets it again.
        application.getCustomIdMap().remove(menuModule.getModule_key());
        // In caching mode the cached filter is dropped and loaded again from the server; in
        // argument mode the same argument filter is fetched again from page 0.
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
        // Cancelling first stops the old query's response from merging its rows into the list
        // built for the new filter.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        if (binding.editSearch.hasFocus()) {
            // Posted so focus is cleared after the current scroll or click event finishes.
            binding.editSearch.post(() -> {
                binding.editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    private void saveListLocal() {
        // Only caching mode saves, under the key of the tab that was selected when the response
        // arrived.
        if (isSaveData) {
            if (binding.tvBtnUnpaid.isSelected()) {
                application.saveArrayListCache(STATUS_UNPAID, recordList);
            } else if (binding.tvBtnPaid.isSelected()) {
                application.saveArrayListCache(STATUS_PAID, recordList);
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

    /**
     * Global Variable For Filter
     */
    private String
            project_status_filter = "",
            project_status_filter_names = "",
            project_status_filter_un = "";

    /**
     * reset the filter
     */
    private void setDefaultFilter() {
        // Replaces the filter list with one default object; the previous object is not changed.
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter());
    }

    /**
     * call the Api from the Dashboard
     */

    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * This method is used to reset the Project filter
     */
    public void resetFilter() {
        // The order matters: tag 1 is set before clearing the text so the watcher does not
        // schedule a search, and caching mode is turned back on before filter() runs setData.
        removeUnassigedFilter();
        setDefaultFilter();
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");
        project_status_filter = "";
        project_status_filter_names = "";
        isSaveData = true;
        filter();
        removeSearchFocus();
        // Passes a new default filter object to the host, separate from the one now in filterData.
        activity.updateFilter(menuModule, getDefaultFilter());
    }

    private boolean hasStatusKey(String key) {
        // Splits on commas and trims each entry, so "open, hold" matches both "open" and "hold"
        // but not "hol".
        for (String s : project_status_filter.split(",")) {
            if (s.trim().equals(key)) {
                return true;
            }
        }
        return false;
    }

    private boolean handleStatusTabFilter() {
        try {
            if (!filterData.isEmpty()) {
                // With a chosen status filter, the open tab keeps only the open keys also in that
                // filter. For example, filter "open,completed" and open keys "open,hold" give
                // "open". From the dashboard the whole group is kept.
                if (!project_status_filter.isEmpty()) {
                    String ids = "", nm = "";
                    ArrayList<Types> array = new ArrayList<>();
                    if (binding.tvBtnUnpaid.isSelected()) {
                        array.addAll(unpaid_array);
                        if (!isFromDash) {
                            for (int i = 0; i < unpaid_array.size(); i++) {
                                // Membership is tested against each entry of the comma-joined
                                // filter, so a key matches only a whole entry.
                                if (!hasStatusKey(unpaid_array.get(i).getKey())) {
                                    array.remove(unpaid_array.get(i));
                                }
                            }
                        }
                        // No shared key means this tab would show nothing, so false tells
                        // getEmployeList to skip the request.
                        if (array.isEmpty()) {
                            return false;
                        }

                        for (int i = 0; i < array.size(); i++) {
                            if (ids.isEmpty()) {
                                ids = array.get(i).getKey();
                                nm = array.get(i).getName();
                            } else {
                                ids = ids + "," + array.get(i).getKey();
                                nm = nm + "," + array.get(i).getName();
                            }
                        }
                        // The narrowed keys and names overwrite the request filter. Names are
                        // joined with "," here but with ", " in initStatusKey.
                        filterData.get(0).put("project_status", ids);
                        filterData.get(0).put("project_status_names", nm);
                    } else if (binding.tvBtnPaid.isSelected()) {
                        array.addAll(paid_array);
                        if (!isFromDash) {
                            for (int i = 0; i < paid_array.size(); i++) {
                                if (!hasStatusKey(paid_array.get(i).getKey())) {
                                    array.remove(paid_array.get(i));
                                }
                            }
                        }
                        if (array.isEmpty()) {
                            return false;
                        }

                        for (int i = 0; i < array.size(); i++) {
                            if (ids.isEmpty()) {
                                ids = array.get(i).getKey();
                                nm = array.get(i).getName();
                            } else {
                                ids = ids + "," + array.get(i).getKey();
                                nm = nm + "," + array.get(i).getName();
                            }
                        }
                        filterData.get(0).put("project_status", ids);
                        filterData.get(0).put("project_status_names", nm);
                    } else {
                        // On the all tab the chosen statuses stay as they are and only the
                        // argument values from the screen's launch are applied.
                        handleRedirectionFromDashBord();
                    }
                } else {
                    // Without a chosen status filter each tab sends its full key list, and the all
                    // tab sends no status limit.
                    if (binding.tvBtnUnpaid.isSelected()) {
                        filterData.get(0).put("project_status", tab_unpaid);
                        filterData.get(0).put("project_status_names", tab_unpaid_name);
                    } else if (binding.tvBtnPaid.isSelected()) {
                        filterData.get(0).put("project_status", tab_paid);
                        filterData.get(0).put("project_status_names", tab_paid_name);
                    } else {
                        filterData.get(0).put("project_status", "");
                        filterData.get(0).put("project_status_names", "");
                        handleRedirectionFromDashBord();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * This method is used to remove the Unassigned Filter
     */
    public void removeUnassigedFilter() {
        project_status_filter_un = "";
        try {
            if (getArguments() != null) {
                // Removing the argument stops handleRedirectionFromDashBord and selectTab from
                // applying the launch filter again.
                getArguments().remove("status_key");
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    private void handleRedirectionFromDashBord() {
        try {
            // From the dashboard only the status fields of the argument are copied into the
            // filter.
            if (isFromDash && getArguments() != null && getArguments().containsKey("status_key")) {
                String status_Key = getArguments().getString("status_key");
                try {
                    JSONObject js = filterData.get(0);
                    JSONObject js2 = status_Key != null ? new JSONObject(status_Key) : null;
                    if (js2 != null) {
                        if (js2.has("project_status")) {
                            js.put("project_status", js2.get("project_status"));
                        }
                        if (js2.has("project_status_names")) {
                            js.put("project_status_names", js2.get("project_status_names"));
                        }

                    }
                    filterData = new ArrayList<>();
                    filterData.add(js);
                } catch (Exception e) {
                    e.printStackTrace();
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter());
                }
            } else if (!isSaveData && getArguments() != null && getArguments().containsKey("status_key")) {
                String status_Key = getArguments().getString("status_key");
                try {
                    JSONObject js = filterData.get(0);
                    JSONObject js2 = status_Key != null ? new JSONObject(status_Key) : null;
                    if (js2 != null) {
                        if (js2.has("customer")) {
                            js.put("customer", js2.get("customer"));
                        }
                        if (js2.has("customer_names")) {
                            js.put("customer_names", js2.get("customer_names"));
                        }
                        if (js2.has("project_contacts")) {
                            js.put("project_contacts", js2.get("project_contacts"));
                        }
                        if (js2.has("project_contacts_names")) {
                            js.put("project_contacts_names", js2.get("project_contacts_names"));
                        }
                    }
                    filterData = new ArrayList<>();
                    filterData.add(js);
                } catch (Exception e) {
                    e.printStackTrace();
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter());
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

    /**
     * This method is used to set click listener on status tabs
     *
     * @param id Click Id
     */
    private void selectTab(int id) {
        // The list is hidden until new rows arrive; updateRecord shows it again, or the no-data
        // text.
        binding.recyclerView.setVisibility(View.INVISIBLE);
        removeSearchFocus();
        switch (id) {
            case R.id.tv_btn_all:
                if (!binding.tvBtnAll.isSelected()) {
                    binding.tvBtnAll.select();
                    binding.tvBtnUnpaid.unSelect();
                    binding.tvBtnPaid.unSelect();
                }
                break;
            case R.id.tv_btn_paid:
                if (!binding.tvBtnPaid.isSelected()) {
                    binding.tvBtnPaid.select();
                    binding.tvBtnUnpaid.unSelect();
                    binding.tvBtnAll.unSelect();
                }
                break;
            case R.id.tv_btn_unpaid:
                if (!binding.tvBtnUnpaid.isSelected()) {
                    binding.tvBtnUnpaid.select();
                    binding.tvBtnPaid.unSelect();
                    binding.tvBtnAll.unSelect();
                }
                break;
            default:
                break;
        }
        recordList = new ArrayList<>();
        // In caching mode the new tab may show from cache; otherwise the unassigned mode is
        // dropped and page 0 is fetched, since the emptied list gives index 0.
        if (isSaveData) {
            setData();
        } else {
            removeUnassigedFilter();
            setPageIndex();
            getEmployeList();
        }
        // After the first tab switch in argument mode, caching is turned on unless the launch JSON
        // text contains both "customer" and "project_contacts", a plain substring check on the raw
        // text.
        if (isFromDash || isSaveData || getArguments() == null) {
            return;
        }
        String status_Key = getArguments().getString("status_key");
        if (status_Key == null || !status_Key.contains("customer") || !status_Key.contains("project_contacts")) {
            isSaveData = true;
        }
    }

    /**
     * @param id Getting project status color according to the status id
     * @return Color Code
     */
    public String getStatusColor(String id) {
        // Matches a status by key or item id, ignoring case, and returns its color; with no match,
        // or before any response has set the cache, the fixed fallback color is returned.
        for (int i = 0; i < moduleStatusArrayList.size(); i++) {
            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(id) || moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(id)) {
                return moduleStatusArrayList.get(i).getStatus_color();
            }
        }
        return "#e2e4e6";
    }

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // Three event types are handled: a refresh reloads from page 0, an applied filter replaces
        // the current filter, and a reset restores the default filter.
        if (event.getType().equalsIgnoreCase("refreshProjects")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("projectsfilter_apply")) {
            Intent intent = (Intent) event.getData();
            if (intent != null) {
                String str = intent.getStringExtra("filter");
                project_status_filter = intent.getStringExtra("project_status_filter");
                project_status_filter_names = intent.getStringExtra("project_status_filter_names");
                try {
                    // The list is cleared and refilled in place, then caching mode is turned on
                    // and the unassigned mode dropped so the reload uses the new filter on its
                    // own.
                    filterData.clear();
                    filterData.add(new JSONObject(str));
                    activity.updateFilter(menuModule, filterData.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isSaveData = true;
                removeUnassigedFilter();
                filter();
            }
        } else if (event.getType().equalsIgnoreCase("projectsfilter_reset")) {
            removeUnassigedFilter();
            resetFilter();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws on a second registration of the same subscriber, so the check keeps
        // repeated onStart calls safe; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    void onGlobalProjectChanged() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
