/*
 * Shows a searchable, paged list of projects under three status tabs (open, completed and all),
 * loaded 20 at a time from the server. Each tab's list and the active filter can be cached in the
 * application object. The filter is the single JSON object in filterData. handleStatusTabFilter
 * rewrites its project_status for the selected tab, and getEmployeList sends it with the search
 * text. The response replaces or extends recordList, which is saved under the tab's key and handed
 * to the adapter. isSaveData switches between this cached mode and an uncached mode used when the
 * fragment is opened with a "status_key" argument or after typing a search. Filter apply and reset
 * arrive as EventBus events, and typing starts a reload one second after the last keystroke.
 */
package com.torvenor.ui.fragment;

import android.annotation.SuppressLint;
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
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.ProjectsFragmentBinding;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectResponce;
import com.torvenor.model.Types;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.filters.ProjectFilterDialogActivity;
import com.torvenor.ui.activity.projects.AddProjectActivity;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.adapter.ProjectsAdapter;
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
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectsFragment extends AbBaseFragment implements View.OnClickListener {
    /**
     * Cache keys for the tab lists. saveListLocal and getCurrentTabList use them for the open,
     * completed and all tabs in that order of constants: STATUS_UNPAID, STATUS_PAID, STATUS_ALL.
     */
    public static final String STATUS_PAID = "projects_complated";
    public static final String STATUS_UNPAID = "projects_open";
    public static final String STATUS_ALL = "projects_all";
    /**
     * Key of the saved filter JSON. onViewCreated also checks it to decide whether custom fields
     * still have to be requested.
     */
    public static final String FILTER = "projects_Filter";
    /**
     * Key of the module status list saved from each successful response and read back by
     * updateRecord for getStatusColor.
     */
    public static final String MODULE_STATUS = "projects_ModuleStatus";
    View view;
    MainActivity activity;
    ProjectsFragmentBinding binding;
    private ProjectsAdapter adapter;
    public Modules menuModule;
    /**
     * Main-thread handler used only to debounce the search. At most one serachApiCall is pending,
     * because searchResult removes the old one first.
     */
    private final Handler searchCall = new Handler(Looper.getMainLooper());
    private APIService mAPIService;
    /**
     * Only element 0 is ever read. It is the live filter object and is changed in place by
     * handleStatusTabFilter, updateFilterDrawer and getEmployeList.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    /**
     * Page size sent with every request. setPageIndex and the pagination check in onResponse
     * compare list sizes against it.
     */
    private int PROJECT_LENGTH = 20;
    LanguageHelper languageHelper;
    /**
     * Status entries from the module status cache, refreshed in updateRecord so getStatusColor
     * matches rows against the latest response.
     */
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    /**
     * List shown by the adapter. Its size is what setPageIndex turns into the next page index.
     */
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Last request sent. filter() keeps it so it can cancel the request before starting a new
     * load.
     */
    private Call<ProjectResponce> currentCall;
    private LinearLayoutManager mLayoutManager;
    private int visibleItemCount, totalItemCount;
    private int pastVisiblesItems;
    /**
     * Allows a scroll to the bottom to fetch the next page. getEmployeList clears it while a
     * request is in flight, and the response sets it again.
     */
    private boolean isPagination = true;
    /**
     * True while tab lists and the filter are saved to and read from the application caches. It is
     * false when opened with a status_key argument or after a search is typed.
     */
    private boolean isSaveData = true;
    private boolean isFromDash = false;
    /**
     * Page index sent with the next request. setPageIndex derives it from recordList, and callers
     * reset it to 0 before a fresh load.
     */
    private int index = 0;
    /**
     * Comma-joined status keys, and their names, for the open and completed tabs. initStatusKey
     * builds them and handleStatusTabFilter sends them.
     */
    private String tab_unpaid = "";
    private ArrayList<Types> unpaid_array = new ArrayList<>();
    private String tab_paid = "";
    private ArrayList<Types> paid_array = new ArrayList<>();
    private String tab_all = "";
    private String tab_unpaid_name = "";
    private String tab_paid_name = "";
    /**
     * Status filter chosen by the user, as a comma-joined key string. When it is non-empty,
     * handleStatusTabFilter narrows each tab to the keys it lists.
     */
    private String project_status_filter = "";
    /**
     * Holds "unassigned" when the arguments asked for that status. While it is set, onResponse
     * neither saves the filter nor updates the bubble.
     */
    private String project_status_filter_un = "";
    private final Runnable serachApiCall = this::search;

    /**
     * Debounced search target. It clears the list and all tab caches, so setPageIndex yields page
     * 0, and then fetches the first page with the current search text.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    /**
     * Keeps the host as a MainActivity, falling back to MainActivity.finalContex when the
     * attaching context is not one.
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
     * With a "status_key" argument, caching is switched off and the filter starts from the
     * defaults. Then only the customer, contact and status fields found in the argument's JSON are
     * copied over.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService(getActivity());
        isFromDash = false;
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            isFromDash = getArguments().getBoolean("from_dashboard", false);
            String statusArg = getArguments().getString("status_key");
            try {
                JSONObject jsonObject = getDefaultFilter();
                if (statusArg != null) {
                    JSONObject jsonObj = new JSONObject(statusArg);
                    if (jsonObj.has("customer")) {
                        jsonObject.put("customer", jsonObj.get("customer"));
                    }
                    if (jsonObj.has("customer_names")) {
                        jsonObject.put("customer_names", jsonObj.get("customer_names"));
                    }
                    if (jsonObj.has("project_contacts")) {
                        jsonObject.put("project_contacts", jsonObj.get("project_contacts"));
                    }
                    if (jsonObj.has("project_contacts_names")) {
                        jsonObject.put("project_contacts_names", jsonObj.get("project_contacts_names"));
                    }
                    if (jsonObj.has("project_status")) {
                        jsonObject.put("project_status", jsonObj.get("project_status"));
                        // The cast expects a string. Any other value type throws
                        // ClassCastException, and the catch below then falls back to the default
                        // filter.
                        project_status_filter = (String) jsonObj.get("project_status");
                    }
                    if (jsonObj.has("project_status_names")) {
                        jsonObject.put("project_status_names", jsonObj.get("project_status_names"));
                        project_status_filter_names = (String) jsonObj.get("project_status_names");
                    }
                    // Example: {"project_status":"unassigned"} leaves the filter JSON holding
                    // "unassigned", clears both user status fields and stores the marker in
                    // project_status_filter_un instead.
                    if (project_status_filter.equalsIgnoreCase("unassigned")) {
                        project_status_filter_un = "unassigned";
                        project_status_filter = "";
                        project_status_filter_names = "";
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


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view binding is kept in a field, and almost every method reads views through it.
        binding = ProjectsFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * setContent runs first so initStatusKey has built the tab keys before any load. menuModule is
     * assigned later, but the click handlers set in setContent read it only when they fire.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(activity, getClass());
        setContent();
        setAllListener();
        initAdapter();
        binding.editSearch.clearFocus();
        menuModule = activity.getModule("projects");
        binding.editSearch.setHintValue("Search for " + menuModule.getPlural_name());
        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));
        // The add button is hidden when the module's write permission ID is empty.
        if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
            binding.fabNew.setVisibility(View.GONE);
        } else {
            binding.fabNew.setVisibility(View.VISIBLE);
        }
        // Cached mode starts from a default filter and lets getFilter load the saved or server
        // filter. The dashboard path selects the All tab or the open tab and fetches page 0
        // directly.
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
        // Custom fields are requested only when no filter has been cached yet.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    private void setAllListener() {
        binding.tvBtnUnpaid.setOnClickListener(this);
        binding.tvBtnPaid.setOnClickListener(this);
        binding.tvBtnAll.setOnClickListener(this);
        // The floating button opens the add-project screen.
        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openNew();
            }
        });
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks a text change made by resetFilter, which must not start a search.
                // Any other change resets the tag to 0, turns caching off and schedules a
                // debounced search.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    isSaveData = false;
                    searchResult();
                }
                // The clear button shows only for non-blank text. Typing only spaces still
                // searches, but keeps the button hidden.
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
        // The Done action only hides the keyboard. The search was already queued by the text
        // watcher.
        binding.editSearch.setOnEditorActionListener((view, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
    }

    private void openNew() {
        startActivity(new Intent(getActivity(), AddProjectActivity.class));
    }

    /**
     * Each call restarts the one-second timer. Typing "abc" quickly therefore sends a single
     * search, 1000 ms after the "c".
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    public void clickForEdit(ProjectData projectData, int position) {
        // isBaseOpen is set before starting the preview, so a second tap cannot open another
        // preview while it stays set.
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.cleverTapEventTracking(menuModule, "View");
            // The tapped project is handed to the preview through the application object, not
            // through the intent.
            application.setModelType(projectData);
            try {
                // Started with request code 71. A failure to start is only logged, and isBaseOpen
                // stays set.
                startActivityForResult(new Intent(activity, ProjectPreviewActivity.class), 71);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Display names for project_status_filter. It is passed to the filter dialog and written back
     * into the filter by updateFilterDrawer.
     */
    private String project_status_filter_names = "";

    @SuppressLint("NotifyDataSetChanged")
    public void getEmployeList() {
        // The inline search spinner is used while the search box has focus. Otherwise the blocking
        // progress dialog is shown.
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // The user's status filter goes into the live filter first, so handleStatusTabFilter
        // narrows from it or replaces it with tab keys.
        if (!project_status_filter.isEmpty()) {
            try {
                filterData.get(0).put("project_status", project_status_filter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Cleared before sending so further scroll events cannot queue duplicate page requests.
        // The response decides whether paging resumes.
        isPagination = false;
        // When narrowing leaves the tab with no statuses, no request is made. The tab's cache is
        // dropped and the empty state is shown with recordList emptied.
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

        // Sends the company and user IDs, page index, page size, search text and the whole
        // filterData list. currentCall keeps the request so filter() can cancel it.
        currentCall = mAPIService.get_projects_filter("get_projects", application.getCompany_id(), application.getUser_id(), index, PROJECT_LENGTH, binding.editSearch.getText().toString(), filterData, "1");
        currentCall.enqueue(new Callback<ProjectResponce>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(@NonNull Call<ProjectResponce> call, @NonNull Response<ProjectResponce> response) {
                // Resetting the tag to 0 lets the text watcher search again after a resetFilter.
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.refreshEmployee.refreshComplete();
                binding.SearchProgerss.setVisibility(View.GONE);
                // A failed HTTP status or a null body leaves isPagination false from before the
                // request, so paging stops until a reload.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());
                        // The custom-ID flag is stored per module key. swipeRefreshView removes
                        // it, so it is refreshed on the next response.
                        CustomIdModel customIdModel = new CustomIdModel(response.body().getIs_custom_project_id(), "");
                        application.getCustomIdMap().put(menuModule.getModule_key(), customIdModel);
                        application.setDateFormat(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                        // The filter is saved (saveFilterLocal does so only in cached mode) and
                        // the bubble recounted, except while the unassigned marker is set.
                        if (!filterData.isEmpty() && project_status_filter_un.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        // Page 0 replaces the list. Later pages are appended to the current tab's
                        // cached list, or to recordList while caching is off.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            // Example in cached mode: the tab cache holds 20 rows and index is 1.
                            // A response of 20 rows gives a 40-row list, which saveListLocal
                            // stores back under the tab key.
                            ArrayList<ModelType> moduleData = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                            if (moduleData == null) {
                                moduleData = new ArrayList<>();
                            }
                            moduleData.addAll(response.body().getData());
                            recordList = moduleData;
                        }
                        saveListLocal();
                        // An empty result shows the no-data text and leaves index untouched.
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            // setData recomputes index from the new size. In cached mode it
                            // reloads recordList from the list just saved. In uncached mode it
                            // finds no cache and shows recordList as it is.
                            setData();
                        }
                        // Runs after setData, so this decides paging. A full page of 20 keeps it
                        // on; 13 rows turn it off.
                        isPagination = response.body().getData().size() >= PROJECT_LENGTH;
                    } else {
                        isPagination = false;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProjectResponce> call, @NonNull Throwable t) {
                // A call cancelled by filter() returns without touching the UI, so the spinners of
                // the newer request stay visible.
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

    //method for SetContent
    private void setContent() {
        // The help-video button drops search focus and opens the module's video links.
        binding.videoplayBtn.setOnClickListener(view -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });

        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        // Pull-to-refresh goes through swipeRefreshView, which reloads either the filter or the
        // dashboard query.
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        binding.cancelBtn.setOnClickListener(view -> {
            // Clearing the text fires the text watcher (the tag is not 1), which queues a search.
            // Focus and the keyboard are restored after the view has handled the change.
            binding.editSearch.setText("");
            binding.editSearch.post(() -> {
                binding.editSearch.requestFocus();
                showKeyboard(binding.editSearch);
            });
        });
        // The filter dialog gets the title, the user status filter and names, the selected tab's
        // status keys and the current filter JSON.
        binding.filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, ProjectFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getPlural_name());
            intent.putExtra("project_status_filter", project_status_filter);
            intent.putExtra("project_status_filter_names", project_status_filter_names);
            intent.putExtra("getTabFilter", getTabFilter());
            try {
                // With filterData empty, get(0) throws. The catch only logs it, and the dialog
                // opens without a "filter" extra.
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count. Example: 20 rows, 8 on screen and the first visible
                // at 12 give 8 + 12 >= 20, so the next page is requested if isPagination allows
                // it.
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

        // Tab status keys are built once here, before any load can use them.
        initStatusKey();
    }

    /**
     * The open tab gets every user type of type "project_status" except the one keyed "completed",
     * plus each project type item whose item type is "226". The completed tab holds only the type
     * returned for "completed".
     */
    private void initStatusKey() {
        unpaid_array = new ArrayList<>();
        if (application.getUserData() != null) {
            ArrayList<Types> types = application.getUserData().getTypes();
            for (int i = 0; i < types.size(); i++) {
                Types type = types.get(i);
                if (type.getType().equalsIgnoreCase("project_status")) {
                    if (!type.getKey().equalsIgnoreCase("completed")) {
                        unpaid_array.add(type);
                    }
                }
            }
        }
        if (ConstantData.projectTypeArray != null) {
            for (int i = 0; i < ConstantData.projectTypeArray.size(); i++) {
                // Each project type item is copied into a Types object whose key and type ID are
                // both its item ID.
                Types types = new Types();
                types.setKey(ConstantData.projectTypeArray.get(i).getItem_id());
                types.setName(ConstantData.projectTypeArray.get(i).getName());
                types.setType_id(ConstantData.projectTypeArray.get(i).getItem_id());
                if (ConstantData.projectTypeArray.get(i).getItem_type().equalsIgnoreCase("226")) {
                    unpaid_array.add(types);
                }
            }
        }
        Types type = activity.getType("completed");
        tab_unpaid = "";
        tab_unpaid_name = "";
        for (int i = 0; i < unpaid_array.size(); i++) {
            Types types = unpaid_array.get(i);
            // Key "14" is left out of the joined string but stays in unpaid_array, so
            // handleStatusTabFilter can still pick it when narrowing.
            if (types.getKey().equals("14")) {
                continue;
            }
            // Example: keys "1","14","3" with names A, B, C give tab_unpaid "1,3" and
            // tab_unpaid_name "A, C". Names are joined with ", ", keys with ",".
            if (tab_unpaid.isEmpty()) {
                tab_unpaid = types.getKey();
                tab_unpaid_name = types.getName();
            } else {
                tab_unpaid = tab_unpaid + "," + types.getKey();
                tab_unpaid_name = tab_unpaid_name + ", " + types.getName();
            }
        }
        tab_paid = type.getKey();
        tab_paid_name = type.getName();
        paid_array = new ArrayList<>();
        paid_array.add(type);
        // The All tab sends no status restriction.
        tab_all = "";
    }

    /**
     * Returns the selected tab's status keys, or the empty All-tab string when All or no tab is
     * selected.
     */
    private String getTabFilter() {
        if (binding.tvBtnPaid.isSelected()) {
            return tab_paid;
        } else if (binding.tvBtnUnpaid.isSelected()) {
            return tab_unpaid;
        }
        return tab_all;
    }

    /**
     * Handler for the "refreshProjects" event. It returns to page 0, drops all tab caches and
     * fetches, keeping the current filter and search text.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Uses the saved filter if one exists. Otherwise the module's filter is fetched from the
     * server. isSwipeRefresh keeps the current tab and, on error, the current filter.
     */
    private void getFilter(boolean isSwipeRefresh) {
        if (application.hasFilterData(FILTER)) {
            if (!isSwipeRefresh) {
                binding.tvBtnUnpaid.select();
            }
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            try {
                // A saved filter with a status switches to the All tab and adopts it as the user
                // filter. A missing "project_status_names" throws, and the catch reselects the
                // open tab.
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
            // Unlike the server path, the tab caches are kept, so setData can show a cached list
            // without a request.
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

                    // An unparsable response, a success flag other than "1" or missing data all
                    // fall back to the default filter.
                    if (filterResponse != null && filterResponse.getSuccess().equalsIgnoreCase("1") && filterResponse.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(filterResponse.getData().getFilter());
                        if (!isSwipeRefresh) {
                            try {
                                // On first load, a status in the server filter selects the All tab
                                // and becomes the user filter. Otherwise the open tab is selected.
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
                        } else {
                            try {
                                // On swipe refresh the tab stays. The server's status replaces the
                                // user filter only when it differs, and a missing key is only
                                // logged.
                                if (!filterData.get(0).getString("project_status").equalsIgnoreCase(project_status_filter)) {
                                    project_status_filter = filterData.get(0).getString("project_status");
                                    project_status_filter_names = filterData.get(0).getString("project_status_names");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (!isSwipeRefresh) {
                            binding.tvBtnUnpaid.select();
                        }
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter());
                    }
                    // The bubble is counted from the filter as received, without
                    // updateFilterDrawer's rewrite of the status fields.
                    updateBubble(filterData.get(0));
                    // Caches are dropped before setData, so in cached mode setData finds no list
                    // and fetches page 0 with the new filter.
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String response) {
                    // A failed load on first open falls back to the default filter and loads. On
                    // swipe refresh only the indicators stop and the current filter stays.
                    if (!isSwipeRefresh) {
                        binding.tvBtnUnpaid.select();
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter());
                        updateFilterDrawer(filterData.get(0));
                        removeAllSaveData();
                        setData();
                    } else {
                        binding.refreshEmployee.refreshComplete();
                        binding.SearchProgerss.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    //Method for initAdapter
    private void initAdapter() {
        // The adapter survives view recreation. The layout manager is rebuilt each time because
        // the scroll listener reads mLayoutManager.
        if (adapter == null) {
            adapter = new ProjectsAdapter(ProjectsFragment.this);
        }
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }

    //shows the cached list of the current tab, or loads it from the server
    private void setData() {
        ArrayList<ModelType> arrayList = getCurrentTabList();
        // In uncached mode an empty cache does not trigger a fetch; recordList is shown as it
        // stands. In cached mode the page index is taken from recordList (callers empty it first,
        // giving 0) before fetching.
        if (arrayList == null || arrayList.isEmpty()) {
            if (!isSaveData) {
                binding.recyclerView.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }
        } else {
            // recordList becomes a new list filled from the tab cache, and the view returns to the
            // top.
            recordList = new ArrayList<>();
            recordList.addAll(arrayList);
            binding.recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    /**
     * Derives the next page index from the list size, with a page size of 20. 0 items give 0. 13
     * give 0 and stop paging. 20 give 1. 45 give 45 / 20 = 2 and stop paging, as the last page was short.
     */
    private void setPageIndex() {
        // An empty list resets index but leaves isPagination as it was. getEmployeList clears it
        // anyway before the next request.
        if (recordList.isEmpty()) {
            index = 0;
        } else if (recordList.size() < PROJECT_LENGTH) {
            index = 0;
            isPagination = false;
        } else if (recordList.size() == PROJECT_LENGTH) {
            index = 1;
            isPagination = true;
        } else {
            // Example: 40 rows give index 40 / 20 = 2, and 40 % 20 == 0 keeps paging on.
            index = recordList.size() / PROJECT_LENGTH;
            isPagination = recordList.size() % PROJECT_LENGTH == 0;
        }
    }

    //remove the local saved data
    private void removeSaveList(String fromFile) {
        application.removeDataList(fromFile);
    }

    /**
     * Clears the three tab list caches. The saved filter cache is left in place.
     */
    public void removeAllSaveData() {
        removeSaveList(STATUS_UNPAID);
        removeSaveList(STATUS_PAID);
        removeSaveList(STATUS_ALL);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void updateRecord() {
        // The status list is reloaded before the adapter redraws, so rows coloured through
        // getStatusColor use the latest statuses.
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
        if (adapter != null) {
            adapter.doRefresh(recordList);
        }
        // An empty list swaps the list view for the no-data text.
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

    //method for set user Default filter
    private JSONObject getDefaultFilter() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("project_status", "");
            jsonObject.put("status", "0");
            jsonObject.put("project_type", "");
            jsonObject.put("start_date", "");
            jsonObject.put("end_date", "");
            jsonObject.put("customer", "");
            jsonObject.put("project_contacts", "");
            jsonObject.put("record_type", "project");
            jsonObject.put("project_status_names", "");
            jsonObject.put("project_type_names", "");
            jsonObject.put("customer_names", "");
            jsonObject.put("project_contacts_names", "");
            jsonObject.put("project_manager", "");
            jsonObject.put("project_manager_names", "");
            jsonObject.put("sales_rep", "");
            jsonObject.put("sales_rep_names", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns the selected tab's cached list. When no tab is selected or the tab has no cache, it
     * returns a new empty list.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        if (binding.tvBtnUnpaid.isSelected() && application.hasDataList(STATUS_UNPAID)) {
            return application.getArrayListCache(STATUS_UNPAID);
        } else if (binding.tvBtnPaid.isSelected() && application.hasDataList(STATUS_PAID)) {
            return application.getArrayListCache(STATUS_PAID);
        } else if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL)) {
            return application.getArrayListCache(STATUS_ALL);
        }
        return new ArrayList<>();
    }

    //method for update filter
    public void updateFilterDrawer(JSONObject jsonObject) {
        try {
            jsonObject.put("project_status", project_status_filter);
            jsonObject.put("project_status_names", project_status_filter_names);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateBubble(jsonObject);
    }

    @SuppressLint("SetTextI18n")
    //shows the number of active filters on the bubble
    public void updateBubble(JSONObject jsonObject) {
        try {
            int i = 0;
            if (jsonObject.has("project_status") && !jsonObject.getString("project_status").isEmpty()) {
                i = 1;
            }
            if (jsonObject.has("project_type") && !jsonObject.getString("project_type").isEmpty()) {
                i++;
            }
            if (jsonObject.has("start_date") && !jsonObject.getString("start_date").isEmpty()) {
                i++;
            }
            if (jsonObject.has("end_date") && !jsonObject.getString("end_date").isEmpty()) {
                i++;
            }
            if (jsonObject.has("customer") && !jsonObject.getString("customer").isEmpty()) {
                i++;
            }
            if (jsonObject.has("project_contacts") && !jsonObject.getString("project_contacts").isEmpty()) {
                i++;
            }
            if (jsonObject.has("project_manager") && !BaseActivity.checkIdIsEmpty(jsonObject.getString("project_manager"))) {
                i++;
            }
            if (jsonObject.has("sales_rep") && !BaseActivity.checkIdIsEmpty(jsonObject.getString("sales_rep"))) {
                i++;
            }
            if (jsonObject.has("status") && !jsonObject.getString("status").equalsIgnoreCase("0")) {
                i++;
            }
            binding.tvBubble.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
            binding.tvBubble.setText(i + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //method for refresh the list on swipe
    private void swipeRefreshView() {
        // The custom-ID flag is removed so the next response stores it again.
        application.getCustomIdMap().remove(menuModule.getModule_key());
        // Cached mode drops the saved filter and reloads it through getFilter(true), keeping the
        // current tab. Uncached mode refetches page 0 with the current filter.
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
     * Cancels the last request unless it is already cancelled. Then it drops
     * every tab cache and reloads through setData.
     */
    public void filter() {
        // Cancelling makes the old call's onFailure return early, so it cannot stop the new
        // request's spinners. A response that had already arrived is not affected.
        if (currentCall != null) {
            if (!currentCall.isCanceled()) {
                currentCall.cancel();
            }
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    /**
     * Only a focused search box is touched. Clearing is posted so it runs after the current event.
     */
    public void removeSearchFocus() {
        if (binding.editSearch.hasFocus()) {
            binding.editSearch.post(() -> {
                binding.editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    /**
     * Stores recordList under the selected tab's key, but only in cached mode. Uncached results
     * are never written to the tab caches.
     */
    private void saveListLocal() {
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

    /**
     * Saves the live filter object only in cached mode.
     */
    private void saveFilterLocal() {
        if (isSaveData && !filterData.isEmpty()) {
            application.saveFilterCache(FILTER, filterData.get(0));
        }
    }

    /**
     * Replaces the live filter with a fresh default object.
     */
    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter());
    }

    /**
     * Used in uncached mode on start and on swipe refresh. It returns to page 0, drops all caches
     * and fetches without reading any cache.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Tag 1 is set before clearing the text so the text watcher neither queues a search nor turns
     * caching off. isSaveData is set before filter(), so setData fetches page 0 with the default
     * filter.
     */
    public void resetFilter() {
        removeUnassigedFilter();
        setDefaultFilter();
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");
        project_status_filter = "";
        project_status_filter_names = "";
        isSaveData = true;
        filter();
        removeSearchFocus();
        // The activity receives a new default object, separate from the one placed in filterData.
        activity.updateFilter(menuModule, getDefaultFilter());
    }

    /**
     * Splits the user filter on commas and compares each trimmed entry exactly. Example: "3, 12"
     * matches "12" but not "1". An empty filter matches only an empty key.
     */
    private boolean hasStatusKey(String key) {
        for (String s : project_status_filter.split(",")) {
            if (s.trim().equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides the status sent for the selected tab. Without a status filter chosen by the user,
     * the tab's own keys are used and the All tab sends none. With one, the request narrows to the
     * tab's statuses that the filter string lists. Returns false only when that narrowing
     * leaves nothing. Exceptions are only logged and it still returns true, so the request goes
     * ahead with whatever filterData holds.
     */
    private boolean handleStatusTabFilter() {
        try {
            if (!filterData.isEmpty()) {
                if (project_status_filter.isEmpty()) {
                    if (binding.tvBtnUnpaid.isSelected()) {
                        // Without a user status filter, the open and completed tabs send their own
                        // joined keys.
                        filterData.get(0).put("project_status", tab_unpaid);
                        filterData.get(0).put("project_status_names", tab_unpaid_name);
                    } else if (binding.tvBtnPaid.isSelected()) {
                        filterData.get(0).put("project_status", tab_paid);
                        filterData.get(0).put("project_status_names", tab_paid_name);
                    } else {
                        // The All tab clears the status. In dashboard mode,
                        // handleRedirectionFromDashBord then puts back the status from the
                        // arguments.
                        filterData.get(0).put("project_status", "");
                        filterData.get(0).put("project_status_names", "");
                        handleRedirectionFromDashBord();
                    }
                } else {
                    // Starts from the tab's types and removes each one the user filter does not
                    // list.
                    ArrayList<Types> types = new ArrayList<>();
                    if (binding.tvBtnUnpaid.isSelected()) {
                        types.addAll(unpaid_array);
                        if (!isFromDash) {
                            for (int i = 0; i < unpaid_array.size(); i++) {
                                // Each key is matched against a whole entry of the comma-joined
                                // filter.
                                if (!hasStatusKey(unpaid_array.get(i).getKey()) && !paid_array.contains(unpaid_array.get(i))) {
                                    types.remove(unpaid_array.get(i));
                                }
                            }
                        } else {
                            // Dashboard mode first reapplies the argument's status to the filter,
                            // then matches each type ID with String.contains on the raw filter
                            // string instead of per entry.
                            handleRedirectionFromDashBord();
                            for (int i = 0; i < unpaid_array.size(); i++) {
                                if (!project_status_filter.contains(unpaid_array.get(i).getType_id()) && !paid_array.contains(unpaid_array.get(i))) {
                                    types.remove(unpaid_array.get(i));
                                }
                            }
                        }
                        if (types.isEmpty()) {
                            return false;
                        }
                        // Example: open keys 1, 3, 5 with user filter "3,5,9" leave types 3 and 5,
                        // sent as "3,5". Names are joined with "," here.
                        String statusKey = "", statusName = "";
                        for (int i = 0; i < types.size(); i++) {
                            if (statusKey.isEmpty()) {
                                statusKey = types.get(i).getKey();
                                statusName = types.get(i).getName();
                            } else {
                                statusKey = statusKey + "," + types.get(i).getKey();
                                statusName = statusName + "," + types.get(i).getName();
                            }
                        }
                        filterData.get(0).put("project_status", statusKey);
                        filterData.get(0).put("project_status_names", statusName);
                    } else if (binding.tvBtnPaid.isSelected()) {
                        // Same narrowing over the completed tab's single type.
                        types.addAll(paid_array);
                        if (!isFromDash) {
                            for (int i = 0; i < paid_array.size(); i++) {
                                if (!hasStatusKey(paid_array.get(i).getKey()) && !paid_array.contains(unpaid_array.get(i).getKey())) {
                                    types.remove(paid_array.get(i));
                                }
                            }
                        } else {
                            handleRedirectionFromDashBord();

                            for (int i = 0; i < paid_array.size(); i++) {
                                if (!project_status_filter.contains(paid_array.get(i).getType_id()) && !paid_array.contains(unpaid_array.get(i).getKey())) {
                                    types.remove(paid_array.get(i));
                                }
                            }
                        }
                        if (types.isEmpty()) {
                            return false;
                        }
                        String statusKey = "", statusName = "";
                        for (int i = 0; i < types.size(); i++) {
                            if (statusKey.isEmpty()) {
                                statusKey = types.get(i).getKey();
                                statusName = types.get(i).getName();
                            } else {
                                statusKey = statusKey + "," + types.get(i).getKey();
                                statusName = statusName + "," + types.get(i).getName();
                            }
                        }
                        filterData.get(0).put("project_status", statusKey);
                        filterData.get(0).put("project_status_names", statusName);
                    } else {
                        // The All tab keeps the user filter written in getEmployeList, apart from
                        // any dashboard status reapplied from the arguments.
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
     * Clears the unassigned marker and removes "status_key" from the arguments, so
     * handleRedirectionFromDashBord and selectTab stop using it.
     */
    public void removeUnassigedFilter() {
        project_status_filter_un = "";
        try {
            if (getArguments() != null) {
                getArguments().remove("status_key");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reapplies parts of the "status_key" argument to the live filter before a request. The
     * dashboard copies status fields; other uncached opens copy customer and contact fields.
     */
    private void handleRedirectionFromDashBord() {
        try {
            if (isFromDash) {
                if (getArguments() != null && getArguments().containsKey("status_key")) {
                    String statusArg = getArguments().getString("status_key");
                    try {
                        JSONObject jsonObject = filterData.get(0);
                        if (statusArg != null) {
                            JSONObject jsonObj = new JSONObject(statusArg);
                            if (jsonObj.has("project_status")) {
                                jsonObject.put("project_status", jsonObj.get("project_status"));
                            }
                            if (jsonObj.has("project_status_names")) {
                                jsonObject.put("project_status_names", jsonObj.get("project_status_names"));
                            }
                        }
                        // filterData is replaced by a new one-element list holding the same, now
                        // updated, object. An empty filterData makes get(0) throw, and the catch
                        // installs the default filter.
                        filterData = new ArrayList<>();
                        filterData.add(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter());
                    }
                }
            } else if (!isSaveData) {
                if (getArguments() != null && getArguments().containsKey("status_key")) {
                    String statusArg = getArguments().getString("status_key");
                    try {
                        JSONObject jsonObject = filterData.get(0);
                        if (statusArg != null) {
                            JSONObject jsonObj = new JSONObject(statusArg);
                            if (jsonObj.has("customer")) {
                                jsonObject.put("customer", jsonObj.get("customer"));
                            }
                            if (jsonObj.has("customer_names")) {
                                jsonObject.put("customer_names", jsonObj.get("customer_names"));
                            }
                            if (jsonObj.has("project_contacts")) {
                                jsonObject.put("project_contacts", jsonObj.get("project_contacts"));
                            }
                            if (jsonObj.has("project_contacts_names")) {
                                jsonObject.put("project_contacts_names", jsonObj.get("project_contacts_names"));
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //method for tab Listener
    @Override
    public void onClick(View view) {
        // Every click listener on this fragment is a tab, so the view ID picks the tab.
        selectTab(view.getId());
    }

    private void selectTab(int id) {
        // The list is hidden, keeping its space, until the reload calls updateRecord. Tapping the
        // already selected tab still reloads it.
        binding.recyclerView.setVisibility(View.INVISIBLE);
        ProjectsFragment.this.removeSearchFocus();
        if (id == R.id.tv_btn_unpaid) {
            if (!binding.tvBtnUnpaid.isSelected()) {
                binding.tvBtnUnpaid.select();
                binding.tvBtnPaid.unSelect();
                binding.tvBtnAll.unSelect();
            }
        } else if (id == R.id.tv_btn_paid) {
            if (!binding.tvBtnPaid.isSelected()) {
                binding.tvBtnPaid.select();
                binding.tvBtnUnpaid.unSelect();
                binding.tvBtnAll.unSelect();
            }
        } else if (id == R.id.tv_btn_all) {
            if (!binding.tvBtnAll.isSelected()) {
                binding.tvBtnAll.select();
                binding.tvBtnUnpaid.unSelect();
                binding.tvBtnPaid.unSelect();
            }
        }
        recordList = new ArrayList<>();
        // Cached mode shows the tab's cache or fetches it. Uncached mode always fetches page 0,
        // since recordList was just emptied.
        if (isSaveData) {
            setData();
        } else {
            setPageIndex();
            getEmployeList();
        }
        // Outside dashboard mode, the first tab change returns an uncached fragment to caching. It
        // stays uncached when the arguments are missing, or when the status_key text contains both
        // "customer" and "project_contacts".
        if (!isFromDash) {
            if (!isSaveData && getArguments() != null) {
                String statusArg = getArguments().getString("status_key");
                if (statusArg != null && statusArg.contains("customer") && statusArg.contains("project_contacts")) {
                } else {
                    isSaveData = true;
                }
            }
        }
    }

    //method for find status color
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
        // "refreshProjects" reloads from page 0 with the current filter.
        if (event.getType().equalsIgnoreCase("refreshProjects")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("projectsfilter_apply")) {
            // For an applied filter, the dialog's intent carries the filter JSON and the user
            // status fields. The filter replaces the live one and is also passed to the activity.
            Intent jsonObjectData = (Intent) event.getData();
            if (jsonObjectData != null) {
                String filter = jsonObjectData.getStringExtra("filter");
                project_status_filter = jsonObjectData.getStringExtra("project_status_filter");
                project_status_filter_names = jsonObjectData.getStringExtra("project_status_filter_names");
                try {
                    filterData.clear();
                    filterData.add(new JSONObject(filter));
                    activity.updateFilter(menuModule, filterData.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Applying a filter switches caching back on and clears the unassigned marker
                // before filter() reloads.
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
        // onStart runs on every return to the foreground, so the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment stays registered from onStart until onDestroy, so events posted while
        // another screen is in front still arrive.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Overrides the base class hook with no action, so a global project change does not reload
     * this list.
     */
    @Override
    void onGlobalProjectChanged() {

    }
}
