/*
 * Shows estimates as a paged list that can be searched and filtered, loading 25 rows per request
 * from the get_estimate call and adding each page to recordList. The active filter is the single
 * JSON object at filterData index 0, sent with the page index and search text; setPageIndex
 * derives the next page number from how many rows are held. When isSaveData is true, the filter
 * and rows are cached in the application under FILTER and LIST, and setData reuses the cache or
 * fetches. Typed searches, dashboard arguments and the filter screen's result all reset state
 * before reloading, and an EventBus event or a project change also triggers a reload.
 */
package com.torvenor.fragment;

import android.app.AlertDialog;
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
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.LanguageEditText;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.estimate.EditEstimateActivity;
import com.torvenor.estimate.EstimateAdapter;
import com.torvenor.estimate.EstimatePreviewActivity;
import com.torvenor.filters.EstimateFilterDialogActivity;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.EstimateData;
import com.torvenor.model.EstimateResponce;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onCreate reads the optional launch arguments before any view exists, and onViewCreated then
 * builds the views and picks either the cached path or the dashboard path for the first load.
 */
public class EstimateFragment extends AbBaseFragment {
    View view;
    public LanguageEditText editSearch;
    MainActivity activity;
    private APIService mAPIService;
    private TextView txtDataNotFound;
    /**
     * The code treats element 0 as the active filter, and every path that replaces the list adds
     * exactly one object; readers such as saveFilterLocal check for emptiness before calling
     * get(0).
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    /**
     * True only after a page came back with at least 25 rows, and set false while a request is
     * running, so the scroll listener cannot start a second load of the same page.
     */
    private boolean isPagination = true;
    private RecyclerView recyclerView;
    public ArcMenu arcMenuAndroid;
    private TextView tv_bubble;
    private ProgressBar SearchProgerss;
    /**
     * Rows gathered from every page loaded so far, in server order; the adapter shows this list.
     */
    private ArrayList<ModelType> recordList = new ArrayList<>();
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    /**
     * Zero based page number sent to the server; setPageIndex recomputes it from recordList's
     * size, and several reset paths set it to 0.
     */
    private int index = 0;
    public static final String LIST = "estimates_List";
    public static final String FILTER = "estimates_Filter";
    public static final String MODULE_STATUS = "estimates_ModuleStatus";
    private ImageView cancelBtn;
    private EstimateAdapter adapter;
    LanguageHelper languageHelper;
    /**
     * Debounce for typed search: searchResult reposts serachApiCall on this main-thread handler,
     * and onDestroy removes any pending post.
     */
    private final Handler searchCall = new Handler(Looper.getMainLooper());
    private final Runnable serachApiCall = this::search;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * True means the filter and rows are cached in the application and reused. It becomes false
     * for a dashboard launch with status_key or once the user types, so those results are not
     * cached. resetFilter and a filter screen result turn it back on.
     */
    private boolean isSaveData = true;
    private CustomSwipeRefreshLayout refreshEmployee;
    private Modules menuModule;
    private ImageView filterBtn, videoplayBtn;
    private Call<EstimateResponce> currentCall;

    @Override
    void onGlobalProjectChanged() {
        // With a known module the change is handed to the activity's menuClick; before menuModule
        // is set, the cached filter is dropped and the list reloads from page 0.
        if (activity != null && menuModule != null)
            activity.menuClick(menuModule, false, null);
        else {
            removeFilter();
            refreshView();
        }
    }

    /**
     * Run by the debounce runnable. recordList is emptied first so setPageIndex yields index 0,
     * and the cached list is removed so an earlier search's rows do not mix with the new result.
     */
    private void search() {
        this.recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // When the host is not a MainActivity, the static MainActivity.finalContex is used
        // instead, because the fragment calls MainActivity methods such as getModule and
        // updateFilter.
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
        // A status_key argument marks a dashboard launch. Caching is turned off, and onViewCreated
        // then loads through callFromDashBoard with the filter built here.
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            String status_data = getArguments().getString("status_key");
            try {
                // The default filter, which already holds the selected project, is the base; keys
                // from the JSON argument are merged into it.
                JSONObject d = getDefaultFilter(true);
                if (status_data != null) {
                    JSONObject extraFilterdata = new JSONObject(status_data);
                    if (extraFilterdata.has("project")) {
                        String project = d.getString("project");
                        String project_names = d.getString("project_names");
                        // Projects are combined, not replaced. For a default project "12" and an
                        // argument project "30", the result is "12,30", and project_names are
                        // joined in the same order; an empty default project takes the argument
                        // values as they are.
                        if (project.isEmpty()) {
                            project = extraFilterdata.get("project").toString();
                            project_names = extraFilterdata.get("project_names").toString();
                        } else {
                            project += "," + extraFilterdata.get("project").toString();
                            project_names += "," + extraFilterdata.get("project_names").toString();
                        }
                        d.put("project", project);
                        d.put("project_names", project_names);
                    }
                    // Customer and approval keys overwrite the default's blank values when the
                    // argument has them; other argument keys are ignored.
                    if (extraFilterdata.has("customer")) {
                        d.put("customer", extraFilterdata.get("customer"));
                    }
                    if (extraFilterdata.has("customer_names")) {
                        d.put("customer_names", extraFilterdata.get("customer_names"));
                    }
                    if (extraFilterdata.has("approval_type")) {
                        d.put("approval_type", extraFilterdata.get("approval_type"));
                    }
                    if (extraFilterdata.has("approval_type_names")) {
                        d.put("approval_type_names", extraFilterdata.get("approval_type_names"));
                    }
                }
                filterData = new ArrayList<>();
                filterData.add(d);
            } catch (Exception e) {
                e.printStackTrace();
                filterData = new ArrayList<>();
                filterData.add(getDefaultFilter(true));
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.estimate_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setContent must run before setAllListener and initAdapter, because both use views it
        // looks up; menuModule is read afterwards, and the click handlers read it only when they
        // fire.
        languageHelper = new LanguageHelper(activity, this.getClass());
        setContent();
        setAllListener();
        initAdapter();
        editSearch.clearFocus();
        menuModule = activity.getModule("estimates");
        editSearch.setHintValue("Search for " + menuModule.getModule_name());
        txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));
        // The create menu is shown only when the module's can_write flag is "1".
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            arcMenuAndroid.setVisibility(View.VISIBLE);
        } else {
            arcMenuAndroid.setVisibility(View.GONE);
        }
        // A cached filter is dropped when its project string does not contain the currently
        // selected project id, so a filter saved for another project is not reused. The test
        // compares each comma separated id of the stored string exactly.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject cache = application.getFilterData(FILTER);
            if (cache.has("project")) {
                try {
                    if (!Arrays.asList(cache.getString("project").split(",")).contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // In caching mode the default filter is a placeholder that getFilter replaces with the
        // cached or server filter before loading rows; a dashboard launch keeps the filter from
        // onCreate and fetches at once.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else {
            callFromDashBoard();
        }
        // Without a cached filter, ApiCallHandler's custom-field request is also started for this
        // activity.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }

    }


    private void setAllListener() {
        // Both the open and the close callback start the editor, so any tap on the arc menu opens
        // the create screen; the isBaseOpen guard in openNewEstiamte stops a second launch.
        arcMenuAndroid.setStateChangeListener(new StateChangeListener() {
            @Override
            public void onMenuOpened() {
                openNewEstiamte();
            }

            @Override
            public void onMenuClosed() {
                openNewEstiamte();
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks a change made by code: resetFilter sets it before clearing the text,
                // so no search is queued. A typed change sets tag 0, turns caching off and
                // schedules the debounced search. onResponse and onFailure set the tag back to 0.
                if (editSearch.getTag() == null || !editSearch.getTag().equals(1)) {
                    editSearch.setTag(0);
                    isSaveData = false;
                    searchResult();
                }
                // The clear button appears only when the text holds something other than spaces.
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
                // The keyboard's search action only hides the keyboard; the request itself comes
                // from the text watcher's debounce.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(activity);
                    return true;
                }
                return false;
            }
        });
    }

    private void openNewEstiamte() {
        // isBaseOpen is set before the launch, so a repeated tap while the screen opens does
        // nothing; request code 71 is also used for the preview screen.
        if (!isBaseOpen) {
            isBaseOpen = true;
            // The model held by the application is cleared for a new estimate, whereas
            // clickForEdit stores the tapped item there before opening the preview.
            application.setModelType(null);
            Intent intent = new Intent(activity, EditEstimateActivity.class);
            intent.putExtra("whichScreen", "CreateNewEstimate");
            startActivityForResult(intent, 71);
        }
    }

    public void searchResult() {
        // Each keystroke cancels the pending search and schedules a new one 1000 ms later. Typing
        // "a" and then "b" 300 ms apart gives one search, run 1000 ms after "b", with the text
        // "ab".
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * The item is stored in the application before the preview opens, and the view is tracked
     * against the module; the isBaseOpen guard stops a repeated tap.
     */
    public void clickForEdit(EstimateData data, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(data);
            application.cleverTapEventTracking(menuModule, "View");
            try {
                Intent intent = new Intent(activity, EstimatePreviewActivity.class);
                startActivityForResult(intent, 71);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void getEmployeList() {
        // No request is made without a logged-in user, and no spinner is shown.
        if (application.getLoginUser() == null) return;
        // The small inline spinner is used while the search box has focus, so the blocking dialog
        // does not take focus from typing.
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // Loading is blocked until the response decides whether another full page may follow.
        isPagination = false;
        // The request sends the page index, the current search text, the whole filter list and a
        // page size of 25; filter keeps the call so it can be cancelled.
        currentCall = mAPIService.get_estimate("get_estimates", application.getCompany_id(), application.getUser_id(), index, editSearch.getText().toString(), filterData, 25, "1");
        currentCall.enqueue(new Callback<EstimateResponce>() {
            @Override
            public void onResponse(Call<EstimateResponce> call, Response<EstimateResponce> response) {
                // Every spinner and the pull-to-refresh indicator stop whatever the outcome, and
                // the search tag is reset so later typing searches again.
                editSearch.setTag(0);
                stopprogressdialog();
                SearchProgerss.setVisibility(View.GONE);
                refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    // On success the response also fills application-wide values (the custom id
                    // flag for this module, module status colours, date format and term message)
                    // before the rows are handled.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        CustomIdModel customIdModel = new CustomIdModel(response.body().getIs_custom_estimate(), "");
                        application.getCustomIdMap().put(menuModule.getModule_key(), customIdModel);
                        application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());
                        application.setDateFormat(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                        application.setEstimate_term_message(response.body().getEstimate_term_message());
                        // The filter that produced this response is cached, in caching mode, and
                        // counted into the bubble.
                        if (!filterData.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        // Page 0 replaces the rows. Later pages are added to the cached list when
                        // there is one, since it holds what was shown, and otherwise to
                        // recordList. For example, 25 cached rows plus a page of 10 give 35.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            ArrayList<ModelType> tList = getCurrentTabList();
                            if (tList == null) {
                                recordList.addAll(response.body().getData());
                            } else {
                                tList.addAll(response.body().getData());
                                recordList = tList;
                            }
                        }
                        // The merged list is cached only in caching mode; setData then reads that
                        // cache back, or in the other mode shows recordList as it is.
                        saveListLocal();
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }
                        // Another page is allowed only when this one was full. After setData has
                        // run setPageIndex, a page of 10 rows ends paging and a page of 25 allows
                        // the next one.
                        isPagination = response.body().getData().size() >= 25;
                    } else {
                        isPagination = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<EstimateResponce> call, Throwable t) {
                // A call cancelled by filter arrives here too; it returns before touching the UI
                // so it does not reset state that belongs to the newer request.
                if (call.isCanceled()) return;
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
        arcMenuAndroid = view.findViewById(R.id.arcmenu_android_example_layout);
        // The arc menu's radius is 190 dp, converted to pixels for this screen's density.
        float radius = ConstantData.convertDpToPixel(190, activity);
        arcMenuAndroid.setRadius(radius);
        txtDataNotFound = view.findViewById(R.id.txtDataNotFound);
        tv_bubble = view.findViewById(R.id.tv_bubble);
        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        arcMenuAndroid.setAnimationTime(0);
        recyclerView = view.findViewById(R.id.employeeList);
        filterBtn = view.findViewById(R.id.filterBtn);
        videoplayBtn = view.findViewById(R.id.videoplayBtn);
        // The video button first drops search focus so the keyboard closes, then opens the
        // module's video links.
        videoplayBtn.setOnClickListener(view -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        refreshEmployee = view.findViewById(R.id.refreshEmployee);
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        // Pull to refresh goes to swipeRefreshView, which reloads either the cached filter or the
        // dashboard filter.
        refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        // Clearing the text fires the watcher with tag 0, so an empty search is scheduled; the
        // keyboard is reopened in a post so it runs once the text change has been handled.
        cancelBtn.setOnClickListener(view -> {
            editSearch.setText("");
            editSearch.post(() -> {
                BaseTabFragment.showKeyboard(activity, editSearch);
            });
        });
        filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule, "Filter Clicked");
            Intent intent = new Intent(activity, EstimateFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getModule_name());
            try {
                // The current filter travels as a JSON string; if filterData is empty, the
                // exception is caught and the screen opens without a filter extra. The result
                // returns under request code 909.
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 909);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. With 25 rows, 8 visible and the first visible
                // at position 17, 17 + 8 reaches 25 and the next page loads if paging is allowed.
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
        // The hint follows the user's label setting (quote, estimate or proposal); any other value
        // leaves the hint unchanged.
        if (application.getUserSetting().getEstimate_selected_label().equalsIgnoreCase("quote")) {
            editSearch.setHint("Search for Quotes");
        } else if (application.getUserSetting().getEstimate_selected_label().equalsIgnoreCase("estimate")) {
            editSearch.setHint("Search for Estimates");
        } else if (application.getUserSetting().getEstimate_selected_label().equalsIgnoreCase("proposal")) {
            editSearch.setHint("Search for Proposals");
        }

    }

    public void AlartMsg(String Msg) {
        // The dialog only shows the message; its OK button takes no action besides closing.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        alertDialogBuilder.setMessage(Msg);
        alertDialogBuilder.setPositiveButton("OK", (arg0, arg1) -> {

        });
        alertDialogBuilder.show();
    }


    /**
     * A full reload from page 0: the cached rows are removed but the cached filter is kept, so the
     * same filter is sent again.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * A cached filter is reused without a network call, and setData then shows the cached rows or
     * fetches them. Without one, the module's filter comes from the server, and the default filter
     * is used when the body fails to parse, success is not "1" or the call errors.
     */
    private void getFilter(boolean isForce) {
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
                public void onSuccess(String string) {
                    FilterResponse response = null;
                    try {
                        response = new Gson().fromJson(string, FilterResponse.class);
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
                    // The cached rows belong to an older filter, so they are removed before
                    // setData, which then fetches page 0 in caching mode.
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String message) {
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
        // The adapter is created once and kept across view recreation; the layout manager is
        // always new because the RecyclerView is new.
        if (adapter == null) {
            adapter = new EstimateAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // Nested scrolling is turned off on the list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }


    private void setData() {
        // The cached list, when present, is the source of truth: it is copied into recordList and
        // shown. Without it, the non-caching mode just redraws recordList, and the caching mode
        // computes the page index and fetches.
        ArrayList<ModelType> tList = getCurrentTabList();
        if (tList != null && !tList.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(tList);
            recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        } else {
            if (!isSaveData) {
                recyclerView.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }
        }
    }

    /**
     * Maps the number of held rows to the next page number for a page size of 25. For example, 0
     * rows give 0; 10 rows give 0 and stop paging; 25 give 1; 50 give 2; 60 give 2 and stop
     * paging, because a short page means the end was reached.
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
            if (recordList.size() % 25 != 0) {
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
     * Only the cached row list is removed; the cached filter stays, and removeFilter removes it
     * separately.
     */
    private void removeAllSaveData() {
        removeSaveList();
    }

    private void updateRecord() {
        // The module statuses cached from the last response are reloaded here for getStatusColor,
        // before the adapter redraws its rows.
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
        if (adapter != null) {
            adapter.doRefresh(recordList);
        }
        // The list and the no-data text are shown in turn, so an empty result shows only the
        // message.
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
     * Every filter key is blank and status is "0", so the bubble counts none of them except a set
     * project. With addSelected true, the selected project's id and name are filled in;
     * resetFilter passes false when reporting to the activity.
     */
    public JSONObject getDefaultFilter(boolean addSelected) {
        JSONObject json = new JSONObject();
        try {
            if (addSelected) {
                if (activity.selectedProject != null) {
                    json.put("project", activity.selectedProject.getId());
                    json.put("project_names", activity.selectedProject.getProject_name());
                } else {
                    json.put("project", "");
                    json.put("project_names", "");
                }
            } else {
                json.put("project", "");
                json.put("project_names", "");
            }
            json.put("status", "0");
            json.put("estimate_template_only", "");
            json.put("customer", "");
            json.put("customer_names", "");
            json.put("project_contact", "");
            json.put("project_contact_names", "");
            json.put("approval_type", "");
            json.put("approval_type_names", "");
            json.put("estimate_project_type", "");
            json.put("estimate_project_type_names", "");
            json.put("start_date", "");
            json.put("end_date", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    private ArrayList<ModelType> getCurrentTabList() {
        return application.getArrayListCache(LIST);
    }

    public void updateFilterDrawer(JSONObject data) {
        updateBubble(data);
    }

    /**
     * Counts active filter fields for the bubble. project and estimate_template_only count when
     * checkIdIsEmpty says they are not empty, status counts when it is not "0", and the rest count
     * when not empty. For example, customer "5" plus status "2" shows 2, and a count of 0 hides
     * the bubble.
     */
    public void updateBubble(JSONObject data) {
        try {
            int count = 0;
            if (data.has("project")) {
                if (!BaseActivity.checkIdIsEmpty(data.getString("project"))) {
                    count++;
                }
            }
            if (data.has("estimate_template_only")) {
                if (!BaseActivity.checkIdIsEmpty(data.getString("estimate_template_only"))) {
                    count++;
                }
            }
            if (data.has("customer") && !data.getString("customer").isEmpty()) {
                count++;
            }
            if (data.has("start_date") && !data.getString("start_date").isEmpty()) {
                count++;
            }
            if (data.has("end_date") && !data.getString("end_date").isEmpty()) {
                count++;
            }
            if (data.has("approval_type") && !data.getString("approval_type").isEmpty()) {
                count++;
            }
            if (data.has("project_contact") && !data.getString("project_contact").isEmpty()) {
                count++;
            }
            if (data.has("estimate_project_type") && !data.getString("estimate_project_type").isEmpty()) {
                count++;
            }
            if (data.has("status") && !data.getString("status").equalsIgnoreCase("0")) {
                count++;
            }
            tv_bubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tv_bubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void swipeRefreshView() {
        // The module's custom id entry is removed so the next successful response stores it again.
        application.getCustomIdMap().remove(menuModule.getModule_key());
        // In caching mode the cached filter is dropped as well, so getFilter fetches it again from
        // the server; the dashboard mode reloads page 0 with its current filter.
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
        // A running request is cancelled so its page cannot merge into the new result. Callers set
        // isSaveData to true first, so setData, finding no cached rows, fetches page 0.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        if (editSearch.hasFocus()) {
            // Clearing focus and hiding the keyboard are posted, so they run after the current
            // scroll or click has been handled.
            editSearch.post(() -> {
                editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    private void saveListLocal() {
        // Rows are cached only in caching mode, so search and dashboard results never replace the
        // saved list.
        if (isSaveData) {
            application.saveArrayListCache(LIST, recordList);
        }
    }

    private void saveFilterLocal() {
        // The filter is cached only in caching mode, and only when one exists.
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

    private void callFromDashBoard() {
        // Starts at page 0 with the filter built in onCreate; caching stays off, so the cache is
        // only cleared, never filled.
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    public void resetFilter() {
        setDefaultFilter();
        // Tag 1 makes the watcher ignore the text clear below, and filter performs the single
        // reload instead; the tag returns to 0 when that request finishes.
        editSearch.setTag(1);
        editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        // The activity receives the default filter without the selected project, while this list
        // keeps the one with the project.
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    public String getStatusColor(String status) {
        // The first status whose key or item_id matches, ignoring case, gives the colour; with no
        // match or no cached statuses, the fixed grey is returned.
        for (int i = 0; i < moduleStatusArrayList.size(); i++) {
            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(status) || moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(status)) {
                return moduleStatusArrayList.get(i).getStatus_color();
            }
        }
        return "#e2e4e6";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 909) {
            // -1 is Activity.RESULT_OK. The returned filter replaces the current one and is passed
            // to the activity; caching is turned back on and the list reloads through filter.
            if (resultCode == -1 && data != null) {
                String Filter = data.getStringExtra("filter");
                try {
                    filterData.clear();
                    filterData.add(new JSONObject(Filter));
                    activity.updateFilter(menuModule, filterData.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isSaveData = true;
                filter();
            } else if (resultCode == 1) {
                // the filter screen asked for a reset
                resetFilter();
            }
        }
    }

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // Any other event type is ignored; "refreshEstimates" reloads from page 0 with the current
        // filter.
        if (event.getType().equalsIgnoreCase("refreshEstimates")) {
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
        // A pending debounced search is removed so it cannot run after the fragment is destroyed,
        // and the EventBus registration from onStart is undone.
        searchCall.removeCallbacks(serachApiCall);
        EventBus.getDefault().unregister(this);
    }

}
