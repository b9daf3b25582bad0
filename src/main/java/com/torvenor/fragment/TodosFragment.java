/*
 * Shows a paged list of to-do tasks under three tabs (open, completed, all), with a debounced text
 * search, a separate filter screen and a "my to-dos" checkbox. Element 0 of filterData is the
 * filter JSON. Each request to getEmployeList combines it with the selected tab's status ids, the
 * search text and a page index, then merges the returned page into recordList, and setData and
 * updateRecord pass that list to the adapter. In caching mode (isSaveData), each tab's list and
 * the filter are kept in the application object so a tab can reload without a request; search
 * input and dashboard arguments switch that mode off. EventBus events from other screens refresh
 * the list or apply or reset the filter, and the subscriber is registered in onStart.
 */
package com.torvenor.fragment;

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
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.databinding.TodoFragmentBinding;
import com.torvenor.filters.ToDoFilterDialogActivity;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.ToDataResponce;
import com.torvenor.model.ToDoData;
import com.torvenor.service.APIService;
import com.torvenor.todos.EditToDosActivity;
import com.torvenor.todos.ToDoAdapter;
import com.torvenor.todos.TodoPreviewActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The class handles View.OnClickListener itself so the three tab views share one onClick, which
 * passes the clicked id to selectTab.
 */
@SuppressLint("NotifyDataSetChanged")
public class TodosFragment extends AbBaseFragment implements View.OnClickListener {
    /**
     * Built in onViewCreated from the host activity and this class; used to translate the
     * empty-state text.
     */
    public LanguageHelper languageHelper;
    TodoFragmentBinding binding;
    ToDoAdapter adapter;
    LinearLayoutManager mLayoutManager;
    MainActivity activity;
    private APIService mAPIService;
    /**
     * Cache keys for each tab's list in the application object; removeAllSaveData clears all three
     * together.
     */
    private final String STATUS_OPEN = "todos_open_incomplete";
    private final String STATUS_COMPLETED = "todos_completed";
    private final String STATUS_ALL = "todos_all";
    /**
     * Written by the scroll listener on each downward scroll to decide when the end of the list
     * has been reached.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    Modules menuModule;
    /**
     * Key under which the filter JSON is cached in the application object and checked by
     * hasFilterData.
     */
    private final String FILTER = "todos_Filter";
    /**
     * Sent as "length" with every request, and used by setPageIndex and by the isPagination check
     * on each response.
     */
    private final int PAGE_LENGTH = 25;
    /**
     * The latest list request, kept so filter() can cancel it before starting a new load.
     */
    private Call<ResponseBody> currentCall;
    /**
     * Only element 0 is read. It is sent with every list request and changed in place by
     * updateFilter, the checkbox handler and the filter events.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    /**
     * Page number sent as "page"; a response for page 0 replaces recordList instead of extending
     * it.
     */
    int index = 0;
    /**
     * Main-thread handler and runnable used to debounce search: searchResult reposts the runnable,
     * and onDestroy removes any pending run.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    Runnable serachApiCall = this::search;
    public static final String MODULE_STATUS = "notes_ModuleStatus";
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Caching mode. It starts true, turns false when the fragment is opened with "status_key"
     * arguments or the user types a search, and turns true again when a filter is applied or
     * reset.
     */
    private boolean isSaveData = true;
    /**
     * Allows the scroll listener to request the next page. It is cleared before each
     * scroll-triggered request and set again from the size of the response.
     */
    private boolean isPagination = true;

    /**
     * Starts from an empty list with no tab caches, so setPageIndex yields page 0 and
     * getEmployeList fetches fresh results for the current search text.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }


    /**
     * When both the host activity and the module are known, the project change goes to the
     * activity's menuClick; otherwise the cached filter is dropped and the list reloads directly.
     */
    @Override
    void onGlobalProjectChanged() {
        if (activity != null && menuModule != null) {
            activity.menuClick(menuModule, false, null);
        } else {
            removeFilter();
            refreshView();
        }
    }

    /**
     * Falls back to the static MainActivity.finalContex when the host context is not a
     * MainActivity, so activity is set before onCreate calls getDefaultFilter.
     */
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
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TodoFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService();
        isSaveData = true;
        // A "status_key" argument turns caching off and builds the filter from the default plus
        // any assignee fields in that JSON. For example, {"assignee":"5"} gives the default filter
        // with assignee "5".
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            String statusJson = getArguments().getString("status_key");
            try {
                JSONObject jsonObject = getDefaultFilter(true);
                if (statusJson != null) {
                    JSONObject jsonObject1 = new JSONObject(statusJson);
                    if (jsonObject1.has("assignee")) {
                        jsonObject.put("assignee", jsonObject1.get("assignee"));
                    }
                    if (jsonObject1.has("assignee_names")) {
                        jsonObject.put("assignee_names", jsonObject1.get("assignee_names"));
                    }
                }
                filterData = new ArrayList<>();
                filterData.add(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
                filterData = new ArrayList<>();
                filterData.add(getDefaultFilter(true));
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(activity, getClass());
        // setContent selects the Open tab first, so later calls that read the selected tab
        // (updateFilter, getCurrentTabList) always find one.
        setContent();
        setAllListener();
        initAdapter();
        binding.editSearch.clearFocus();
        // menuModule is looked up here, and click handlers and requests read it, so they depend on
        // the view having been created.
        menuModule = activity.getModule("todos");
        binding.editSearch.setHintValue("Search for " + menuModule.getModule_name());
        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));
        // The New button is shown only when the module's can_write flag is "1".
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            binding.fabNew.setVisibility(View.VISIBLE);
        } else {
            binding.fabNew.setVisibility(View.GONE);
        }
        // The "my to-dos" checkbox appears only for role parent ids "1" or "2" whose module grants
        // access to all data.
        if (application.getLoginUser().getRole_parent_id().equals("1") || application.getLoginUser().getRole_parent_id().equals("2")) {
            if (menuModule.getAccess_to_all_data().equalsIgnoreCase("1")) {
                binding.cbMyTodo.setVisibility(View.VISIBLE);
            } else {
                binding.cbMyTodo.setVisibility(View.GONE);
            }
        } else {
            binding.cbMyTodo.setVisibility(View.GONE);
        }

        // With a project selected globally, a cached filter is kept only if its comma-separated
        // project ids include that project's id.
        if (activity.selectedProject != null) {
            if (application.hasFilterData(FILTER)) {
                JSONObject filter = application.getFilterData(FILTER);
                if (filter.has("project")) {
                    try {
                        String selectProject = filter.getString("project");
                        // The stored project string is split on commas and each id compared exactly.
                        // A saved filter whose project does not include the selected project's id is
                        // discarded.
                        if (!Arrays.asList(selectProject.split("\\s*,\\s*")).contains(activity.selectedProject.getId())) {
                            removeFilter();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // In caching mode the filter starts as the default and getFilter replaces it with the
        // cached or server filter. Otherwise the dashboard path reloads from page 0 with the
        // filter built in onCreate.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else {
            callFromDashBoard();
        }
        // Custom fields are requested only when no filter is cached yet.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }


    /**
     * A cached filter is used directly. Otherwise the module filters are fetched, and both
     * outcomes clear the tab caches before setData, because those lists were built with an earlier
     * filter.
     */
    private void getFilter(boolean isRefresh) {
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            setData();
        } else {
            startprogressdialog();
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String json) {
                    FilterResponse filterResponse = null;
                    try {
                        filterResponse = new Gson().fromJson(json, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The server filter is accepted only when the response parses, success equals
                    // "1" and data is present; any other case uses the default filter.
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
                public void onError(String mMessage) {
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
     * The adapter is kept across view recreation, but a new layout manager is made each time
     * because the scroll listener reads mLayoutManager.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new ToDoAdapter(this);
        }

        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.employeeList.setLayoutManager(mLayoutManager);
        binding.employeeList.setNestedScrollingEnabled(false);
        binding.employeeList.setAdapter(adapter);
    }

    /**
     * Shows the selected tab's cached list when one exists. Without one, caching mode fetches from
     * the server, while non-caching mode shows recordList as it is. The response handler calls
     * this after saveListLocal, so in caching mode it reads back the list just cached.
     */
    private void setData() {
        ArrayList<ModelType> data = getCurrentTabList();
        if (data == null || data.isEmpty()) {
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
            recordList.addAll(data);
            binding.employeeList.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    /**
     * Sets index to the number of full pages already loaded, which is the next page to request.
     * For example, 0 rows gives 0, 10 rows gives 0 and stops pagination, 25 rows gives 1 and 60
     * rows gives 60/25 = 2.
     */
    private void setPageIndex() {
        if (recordList.isEmpty()) {
            index = 0;
        } else {
            if (recordList.size() < PAGE_LENGTH) {
                index = 0;
                isPagination = false;
            } else if (recordList.size() == PAGE_LENGTH) {
                index = 1;

            } else {
                index = recordList.size() / PAGE_LENGTH;
            }
        }
    }

    private void removeFilter() {
        application.removeFilter(FILTER);
    }

    private void removeSaveList(String key) {
        application.removeDataList(key);
    }

    /**
     * Clears all three tab caches so the next load of any tab goes to the server.
     */
    private void removeAllSaveData() {
        removeSaveList(STATUS_OPEN);
        removeSaveList(STATUS_COMPLETED);
        removeSaveList(STATUS_ALL);
    }


    /**
     * Reloads the status colours used by getStatusColor, passes recordList to the adapter,
     * switches between the list and the empty text, and ends both the pull-to-refresh and the
     * progress dialog.
     */
    private void updateRecord() {
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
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
        try {
            binding.refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A pending call that is not already cancelled gets cancelled. After that, the lists and
     * their caches are cleared and the list reloads for the current tab.
     */
    public void filter() {
        if (currentCall != null) {
            if (!(currentCall.isCanceled())) {
                currentCall.cancel();
            }
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        // With recordList and the caches now empty, setData takes the server path in caching mode.
        setData();
    }

    public void removeSearchFocus() {
        if (binding.editSearch.hasFocus()) {
            binding.editSearch.clearFocus();
            // The keyboard is hidden on a later pass of the message queue, after the focus change
            // has been handled.
            binding.editSearch.post(() -> {
                hideSoftKeyboard(activity);
            });
        }
    }

    /**
     * Returns the selected tab's cached list, or a new empty list when that tab has no cache or no
     * tab is selected.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        if (binding.tvBtnOpen.isSelected() && application.hasDataList(STATUS_OPEN)) {
            return application.getArrayListCache(STATUS_OPEN);
        } else if (binding.tvBtnCompleted.isSelected() && application.hasDataList(STATUS_COMPLETED)) {
            return application.getArrayListCache(STATUS_COMPLETED);
        } else if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL)) {
            return application.getArrayListCache(STATUS_ALL);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Stores recordList under the selected tab's key, but only in caching mode, so search results
     * are never cached.
     */
    private void saveListLocal() {
        if (isSaveData) {
            if (binding.tvBtnOpen.isSelected()) {
                application.saveArrayListCache(STATUS_OPEN, recordList);
            } else if (binding.tvBtnCompleted.isSelected()) {
                application.saveArrayListCache(STATUS_COMPLETED, recordList);
            } else if (binding.tvBtnAll.isSelected()) {
                application.saveArrayListCache(STATUS_ALL, recordList);
            }
        }
    }

    /**
     * Only element 0 is saved, and only in caching mode.
     */
    private void saveFilterLocal() {
        if (isSaveData && !filterData.isEmpty()) {
            application.saveFilterCache(FILTER, filterData.get(0));
        }
    }


    private void setAllListener() {
        binding.tvBtnOpen.setOnClickListener(this);
        binding.tvBtnCompleted.setOnClickListener(this);
        binding.tvBtnAll.setOnClickListener(this);
        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openTodo(null);
            }
        });
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tag 1 marks a text change made by resetFilter, and that change starts no search.
                // Any other edit sets tag 0, leaves caching mode and schedules a debounced search.
                // Every response resets the tag to 0.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    isSaveData = false;
                    searchResult();
                }
                // The clear button appears only for non-blank text; INVISIBLE keeps its layout
                // space.
                if (!binding.editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The search key only hides the keyboard, because the text watcher already triggers the
        // search.
        binding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
        // Writes "1" or "0" into is_my_todo on the shared filter, reports the filter to the
        // activity, then reloads from page 0 with the tab caches cleared.
        binding.cbMyTodo.setOnClickListener(v -> {
            removeSearchFocus();
            try {
                filterData.get(0).put("is_my_todo", (binding.cbMyTodo.isChecked()) ? "1" : "0");
                activity.updateFilter(menuModule, filterData.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshView();
        });
    }

    /**
     * The item, or null for a new to-do, is stored with setModelType before the screen starts.
     * Null opens the editor in new mode; any other value opens the preview.
     */
    private void openTodo(ToDoData todoData) {
        application.setModelType(todoData);
        if (todoData == null) {
            Intent homeIntent = new Intent(activity, EditToDosActivity.class);
            homeIntent.putExtra("isNew", true);
            startActivity(homeIntent);
        } else {
            Intent homeIntent = new Intent(activity, TodoPreviewActivity.class);
            homeIntent.putExtra("isDetail", true);
            startActivity(homeIntent);
        }
    }


    // Debounces search input so the list is only reloaded once typing pauses
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        // Each keystroke removes the pending run, so typing "abc" quickly runs search once, one
        // second after the last key.
        searchCall.postDelayed(serachApiCall, 1000L);
    }

    public void clickForEdit(ToDoData toDoData, int position) {
        // A "View" tracking event is recorded before the preview opens.
        application.cleverTapEventTracking(menuModule, "View");
        openTodo(toDoData);
    }


    /**
     * A non-null batch toggles the empty state by its own size and is appended through loadMore
     * when an adapter exists. A null batch only stops the progress dialog.
     */
    public void employeeAdapter(ArrayList<ToDoData> todoLists) {
        if (todoLists != null) {
            if (todoLists.size() != 0) {
                binding.employeeList.setVisibility(View.VISIBLE);
                binding.txtDataNotFound.setVisibility(View.GONE);
            } else {
                binding.employeeList.setVisibility(View.GONE);
                binding.txtDataNotFound.setVisibility(View.VISIBLE);
            }
            if (adapter == null) {
                adapter = new ToDoAdapter(this);
                binding.employeeList.setAdapter(adapter);
            } else {
                adapter.loadMore(todoLists);
                adapter.notifyItemInserted(todoLists.size());
            }
        }
        try {
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        selectTab(v.getId());
    }

    /**
     * The list is hidden while the tab reloads; updateRecord shows it again. Selecting the current
     * tab still reloads. In caching mode setData uses the tab cache or fetches; otherwise page 0
     * is fetched, since recordList is empty.
     */
    private void selectTab(int id) {
        binding.employeeList.setVisibility(View.INVISIBLE);
        removeSearchFocus();
        if (id == R.id.tv_btn_open) {
            if (!binding.tvBtnOpen.isSelected()) {
                binding.tvBtnOpen.select();
                binding.tvBtnCompleted.unSelect();
                binding.tvBtnAll.unSelect();
            }
        } else if (id == R.id.tv_btn_completed) {
            if (!binding.tvBtnCompleted.isSelected()) {
                binding.tvBtnCompleted.select();
                binding.tvBtnOpen.unSelect();
                binding.tvBtnAll.unSelect();
            }
        } else if (id == R.id.tv_btn_all) {
            if (!binding.tvBtnAll.isSelected()) {
                binding.tvBtnAll.select();
                binding.tvBtnOpen.unSelect();
                binding.tvBtnCompleted.unSelect();
            }
        }
        recordList = new ArrayList<>();
        if (isSaveData) {
            setData();
        } else {
            setPageIndex();
            getEmployeList();
        }
    }


    public void getEmployeList() {
        // An inline spinner is used while the search box has focus; otherwise the full progress
        // dialog.
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // Writes the selected tab's status ids into the filter so the request body matches the
        // visible tab.
        updateFilter();
        Map<String, Object> map = new HashMap<>();
        map.put("op", "get_todo_task_list");
        map.put("user_id", application.getLoginUser().getUser_id());
        map.put("company_id", application.getLoginUser().getCompany_id());
        map.put("page", index);
        map.put("search", binding.editSearch.getText().toString());
        map.put("length", PAGE_LENGTH);
        map.put("need_status_color", "1");
        // The filter list is sent along with the parameter map, and the call is stored so filter()
        // can cancel it.
        currentCall = mAPIService.getModuleList(map, filterData);
        currentCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();
                // A non-successful or empty response only stops the progress indicators and leaves
                // the list and isPagination unchanged.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        Gson gson = new Gson();
                        String dataString = response.body().string();
                        ToDataResponce dataResponce = gson.fromJson(dataString, ToDataResponce.class);
                        if (dataResponce.getSuccess().equalsIgnoreCase("1")) {
                            // Status colours and the company date format from each successful
                            // response are cached before the list is rebuilt.
                            application.saveModuleStatusCache(MODULE_STATUS, dataResponce.getModule_status());
                            application.setDateFormat(ConstantData.getDateFormate(dataResponce.getCompany_date_format()));
                            if (!filterData.isEmpty()) {
                                saveFilterLocal();
                                updateFilterDrawer(filterData.get(0));
                            }
                            // Page 0 replaces the list. Later pages are appended to the tab's
                            // cached list in caching mode, so this depends on saveListLocal having
                            // stored the earlier pages. Otherwise they extend the rows shown.
                            if (index == 0) {
                                recordList = new ArrayList<>();
                                recordList.addAll(dataResponce.getData());
                            } else {
                                ArrayList<ModelType> data = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                                if (data == null) {
                                    data = new ArrayList<>();
                                }
                                data.addAll(dataResponce.getData());
                                recordList = data;
                            }
                            saveListLocal();
                            if (recordList.isEmpty()) {
                                updateRecord();
                            } else {
                                setData();
                            }
                            // A full page suggests more rows: 25 returned rows allow another
                            // scroll load, 24 do not.
                            isPagination = dataResponce.getData().size() >= PAGE_LENGTH;
                        } else {
                            isPagination = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A cancelled call returns without touching the UI, since filter() has already
                // started the next request.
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
     * Open sends "open_active,incomplete_active" type ids, Completed sends "complete_archived",
     * and any other state (the All tab) sends all three, joined by commas.
     */
    private void updateFilter() {
        try {
            if (!filterData.isEmpty()) {
                filterData.get(0).remove("status");
                if (binding.tvBtnOpen.isSelected()) {
                    filterData.get(0).put("status", activity.getTypeId("open_active") + "," + activity.getTypeId("incomplete_active"));
                } else if (binding.tvBtnCompleted.isSelected()) {
                    filterData.get(0).put("status", activity.getTypeId("complete_archived"));
                } else {
                    String val = activity.getTypeId("open_active") + "," + activity.getTypeId("incomplete_active") + "," + activity.getTypeId("complete_archived");
                    filterData.get(0).put("status", val);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setContent() {
        // Open is the initial tab.
        binding.tvBtnOpen.select();
        binding.videoplayBtn.setOnClickListener(view -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);

        binding.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.editSearch.setText("");
            }
        });
        binding.filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule, "Filter Clicked");
            Intent eventIntent = new Intent(activity, ToDoFilterDialogActivity.class);
            eventIntent.putExtra("title", menuModule.getModule_name());
            try {
                eventIntent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(eventIntent);
        });
        // Only downward scrolls are checked. With 5 visible rows, the first at position 20 and 25
        // items, 20 + 5 >= 25 loads the next page. isPagination is cleared first so repeated
        // scroll events cannot send duplicate requests.
        binding.employeeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    removeSearchFocus();
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        if (isPagination) {
                            isPagination = false;
                            getEmployeList();
                        }
                    }
                }
            }
        });

    }

    /**
     * Reloads page 0 with the tab caches cleared but the current filter and search text kept.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();

    }


    /**
     * A filter without is_my_todo throws inside the try block, which leaves the checkbox
     * unchanged; the bubble is still updated. jumpDrawablesToCurrentState skips the checkbox
     * animation.
     */
    @SuppressLint("SetTextI18n")
    public void updateFilterDrawer(JSONObject jsonObject) {
        try {
            binding.cbMyTodo.setChecked(jsonObject.getString("is_my_todo").equals("1"));
            binding.cbMyTodo.jumpDrawablesToCurrentState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateBubble(jsonObject);
    }

    /**
     * Counts project, assignee and a due-date sort other than "0". For example, an assignee of
     * "5", a sort_due_date of "1" and a project that checkIdIsEmpty reports as empty give 2. A
     * count of 0 hides the bubble.
     */
    @SuppressLint("SetTextI18n")
    public void updateBubble(JSONObject jsonObject) {
        try {
            int count = 0;
            if (jsonObject.has("project") && !BaseActivity.checkIdIsEmpty(jsonObject.getString("project"))) {
                count = count + 1;
            }
            if (jsonObject.has("assignee") && !jsonObject.getString("assignee").isEmpty()) {
                count = count + 1;
            }
            if (jsonObject.has("sort_due_date") && !jsonObject.getString("sort_due_date").isEmpty() && !jsonObject.getString("sort_due_date").equalsIgnoreCase("0")) {
                count = count + 1;
            }
            binding.tvBubble.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
            binding.tvBubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Caching mode drops the cached filter and fetches it again, and that path clears the tab
     * caches and reloads. Otherwise the list reloads from page 0 with the current filter.
     */
    private void swipeRefreshView() {
        if (isSaveData) {
            removeSearchFocus();
            recordList = new ArrayList<>();
            index = 0;
            application.removeFilter(FILTER);
            getFilter(true);
        } else {
            callFromDashBoard();
        }
    }


    /**
     * Status and sort_due_date start at "0", and there is no is_my_todo key. Passing false, or
     * having no selected project, leaves project and project_names empty.
     */
    private JSONObject getDefaultFilter(boolean isProject) {
        JSONObject jsonObject = new JSONObject();
        try {
            String projectId = "", projectName = "";
            if (isProject && activity.selectedProject != null) {
                projectId = activity.selectedProject.getId();
                projectName = activity.selectedProject.getProject_name();
            }
            jsonObject.put("project", projectId);
            jsonObject.put("assignee", "");
            jsonObject.put("status", "0");
            jsonObject.put("sort_due_date", "0");
            jsonObject.put("project_names", projectName);
            jsonObject.put("assignee_names", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
    }

    /**
     * The order matters. Tag 1 is set before the text is cleared so the watcher starts no search,
     * and caching is switched back on before filter() so the reload uses the cache path. The
     * activity receives the default filter without a project.
     */
    public void resetFilter() {
        setDefaultFilter();
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter(false));
        activity.hideDrawer();
    }

    /**
     * Reloads from page 0 with the tab caches cleared, using whatever filter is current.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }


    /**
     * Matches a status by key or item id, ignoring case; with no match or an empty status cache,
     * returns a fixed default colour.
     */
    public String getStatusColor(String id) {
        for (int i = 0; i < moduleStatusArrayList.size(); i++) {
            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(id) || moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(id)) {
                return moduleStatusArrayList.get(i).getStatus_color();
            }
        }
        return "#e2e4e6";
    }

    /**
     * Events arrive only after onStart has registered this fragment. An applied filter replaces
     * element 0, is reported to the activity, switches caching back on and reloads through
     * filter().
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("refreshTodos") || event.getType().equalsIgnoreCase("deleteTodos")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("todosfilter_apply")) {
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
        } else if (event.getType().equalsIgnoreCase("todosfilter_reset")) {
            resetFilter();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check is needed because onStart can run again while still registered, and a second
        // register call would fail.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A pending debounced search is removed so it cannot run after the fragment is destroyed.
        searchCall.removeCallbacks(serachApiCall);
        EventBus.getDefault().unregister(this);
    }

}
