/*
 * Shows notes in three status tabs (open, closed, all) and loads them 25 at a time from one list
 * API, reacting to search text, a filter dialog and bus events. onViewCreated first resolves a
 * filter: the application cache, else the server, else a default. It then calls setData, which
 * either shows the cached list for the selected tab or calls getEmployeList. Every request goes
 * through getEmployeList, whose response merges the page into recordList, caches the list, filter
 * and status colors in the application, and re-enters setData so setPageIndex can derive the next
 * page. The methods share recordList, index, isPagination, filterData (one JSONObject at slot 0)
 * and isSaveData, which decides whether anything is cached.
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
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.NotesFragmentBinding;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.NotesData;
import com.torvenor.model.NotesResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.filters.NotesFilterDialogActivity;
import com.torvenor.ui.activity.notes.EditNoteActivity;
import com.torvenor.ui.activity.notes.NotePreviewActivity;
import com.torvenor.ui.adapter.NotesAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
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
 * The fragment is itself the click listener for the three status buttons, and onClick routes each
 * of them to selectTab.
 */
public class NotesFragment extends AbBaseFragment implements View.OnClickListener {
    NotesFragmentBinding binding;
    private APIService mAPIService;
    /**
     * Sent as "length", used as the divisor in setPageIndex, and used as the full-page threshold
     * that decides whether another page may exist.
     */
    private final int PAGE_LENGTH = 25;
    LinearLayoutManager mLayoutManager;
    NotesAdapter adapter;
    /**
     * A scroll snapshot filled in onScrolled to detect when the last row becomes visible.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * The active filter is a single JSONObject at slot 0. It is replaced whole rather than merged,
     * and it is sent with every list request.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    /**
     * Sent as "page". At 0 the response replaces recordList; at any other value the response is
     * appended to the tab's list.
     */
    public int index = 0;
    /**
     * A main-looper handler that only debounces search input.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    LanguageHelper languageHelper;
    MainActivity activity;
    public Modules menuModule;
    /**
     * Keys under which the application caches this screen's filter, module statuses and the list
     * of each tab.
     */
    public static final String FILTER = "notes_Filter";
    public static final String MODULE_STATUS = "notes_ModuleStatus";
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Gates scroll-triggered loading. It is cleared when a request starts and set again from the
     * size of the response.
     */
    private boolean isPagination = true;
    public static final String STATUS_ALL = "notes_all";
    private static final String STATUS_OPEN = "notes_open";
    private static final String STATUS_CLOSED = "notes_closed";
    /**
     * When true, tab lists and the filter are cached under the keys above. While search text is
     * typed it follows the field's emptiness check, so cached and searched results are kept apart.
     */
    private boolean isSaveData = true;
    /**
     * Kept so that a tab switch or a filter change can cancel an in-flight request before starting
     * a new one.
     */
    private Call<ResponseBody> currentCall;

    /**
     * Static so that callers without a fragment instance can drop all three cached tab lists and
     * the cached filter.
     */
    public static void removeSaveData(ContractorApplication application) {
        application.removeDataList(STATUS_OPEN);
        application.removeDataList(STATUS_CLOSED);
        application.removeDataList(STATUS_ALL);
        application.removeFilter(FILTER);
    }

    /**
     * A single runnable instance, so removeCallbacks in searchResult and onDestroy can find the
     * pending search.
     */
    Runnable serachApiCall = this::search;

    /**
     * Runs once the debounce ends. It empties recordList and the caches so that setPageIndex
     * yields page 0, then fetches with the current search text.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    /**
     * When the activity and module are known, it blanks the project in the current filter and
     * pushes the filters to the server, and on the response it asks the activity to run its menu
     * click for this module. Any exception, including an empty filterData, is only logged.
     * Otherwise it drops the cached filter and reloads from page 0.
     */
    @Override
    void onGlobalProjectChanged() {
        if (activity != null && menuModule != null) {
            try {
                filterData.get(0).put("project", "");
                filterData.get(0).put("project_names", "");
                CommonApisCalls.updateModuleFilters(activity, menuModule, filterData.get(0),
                        response -> activity.menuClick(menuModule, false, null));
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
        // When not attached to a MainActivity, it falls back to the static
        // MainActivity.finalContex, which the cast assumes is a MainActivity.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NotesFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(activity, getClass());
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
        setContent();
        setAllListener();
        initAdapter();
        // The open tab is selected before getDefaultFilter runs again below, so the default filter
        // built there carries status "1".
        binding.tvBtnOpen.select();
        binding.editSearch.clearFocus();
        menuModule = activity.getModule("notes");
        binding.editSearch.setHintValue(languageHelper.getStringFromString("Search for") + " " + menuModule.getPlural_name());
        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));
        // A can_write value of "1" shows the new-note button; any other value hides it.
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            binding.fabNew.setVisibility(View.VISIBLE);
        } else {
            binding.fabNew.setVisibility(View.GONE);
        }
        // A cached filter is dropped when its project value does not contain the selected
        // project's id, so another project's filter is not reused.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject projectFilter = application.getFilterData(FILTER);
            if (projectFilter.has("project")) {
                try {
                    if (!projectFilter.getString("project").contains(activity.selectedProject.getId()))
                        removeFilter();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // isSaveData is true on a new instance, so this branch runs. With a selected project the
        // cached filter is dropped here, so getFilter fetches filters from the server.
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
    }

    /**
     * isSwipeRefresh only changes the step after a server fetch: true calls getEmployeList
     * directly, and false goes through setData.
     */
    private void getFilter(boolean isSwipeRefresh) {
        // A cached filter is used without asking the server, and setData may then show cached
        // lists with no request at all.
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            setData();
        } else
        {
            // Shows the inline search spinner while the field has focus, and otherwise a blocking
            // dialog; getEmployeList uses the same rule.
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
                    // Success "1" with data uses the server's filter. Anything else, including a
                    // parse failure that leaves filterResponse null, falls back to the default
                    // filter.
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
                    // Cached lists are dropped so that lists built under an older filter are not
                    // shown with the new one.
                    removeAllSaveData();
                    if (isSwipeRefresh) {
                        getEmployeList();
                    } else {
                        setData();
                    }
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

    /**
     * The adapter survives view recreation, while the layout manager and recycler wiring are
     * rebuilt for each new binding.
     */
    private void initAdapter() {
        if (adapter == null)
            adapter = new NotesAdapter(this);
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.employeeList.setLayoutManager(mLayoutManager);
        binding.employeeList.setNestedScrollingEnabled(false);
        binding.employeeList.setAdapter(adapter);
    }

    private void setData() {
        // Example: a cached open list of 50 is copied into recordList, sets isPagination true (50
        // % 25 == 0), and setPageIndex gives index 2. An empty list in search mode shows the empty
        // state without a request; otherwise page 0 is requested.
        ArrayList<ModelType> mDatalist = getCurrentTabList();
        if (mDatalist != null && !mDatalist.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(mDatalist);
            binding.employeeList.scrollTo(0, 0);
            updateRecord();
            // 50 records make this true, while 60 make it false because the last page was short.
            isPagination = recordList.size() % PAGE_LENGTH == 0;
            setPageIndex();
        } else {
            if (!isSaveData) {
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }
        }
    }

    // Derives the next page to request from the number of records already loaded.
    private void setPageIndex() {
        if (recordList.isEmpty()) {
            index = 0;
        } else {
            // Worked cases: 10 records give index 0 with paging off, 60 give index 2 with paging
            // off, and 75 give index 3 with paging on.
            if (recordList.size() < PAGE_LENGTH) {
                index = 0;
                isPagination = false;
            } else {
                if (recordList.size() == PAGE_LENGTH) {
                    index = 1;
                } else {
                    index = recordList.size() / PAGE_LENGTH;
                    isPagination = recordList.size() % PAGE_LENGTH == 0;
                }
            }
        }
    }

    private void removeFilter() {
        application.removeFilter(FILTER);
    }

    private void removeSaveList(String key) {
        application.removeDataList(key);
    }

    private void removeAllSaveData() {
        removeSaveList(STATUS_OPEN);
        removeSaveList(STATUS_CLOSED);
        removeSaveList(STATUS_ALL);
    }

    private void updateRecord() {
        // Reloads the status list that getStatusColor searches, so colors follow the latest
        // response.
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);

        if (adapter != null)
            adapter.doRefresh(recordList);
        if (!recordList.isEmpty()) {
            binding.employeeList.setVisibility(View.VISIBLE);
            binding.txtDataNotFound.setVisibility(View.GONE);
        } else {
            binding.employeeList.setVisibility(View.GONE);
            binding.txtDataNotFound.setVisibility(View.VISIBLE);
        }
        // The spinner and refresh-state calls are wrapped so that a failure is only logged.
        try {
            binding.SearchProgerss.setVisibility(View.GONE);
            binding.refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAllListener() {
        binding.videoplayBtn.setOnClickListener(view -> ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link()));
        binding.tvBtnOpen.setOnClickListener(this);
        binding.tvBtnClosed.setOnClickListener(this);
        binding.tvBtnAll.setOnClickListener(this);
        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openNotes(null, 0);
            }
        });
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A tag of 1 marks a programmatic reset that must not trigger a search.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(binding.editSearch);
                    searchResult();
                }
                // The clear button is shown only while the trimmed text is non-empty.
                if (Objects.requireNonNull(binding.editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.GONE);
                } else {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The IME search key only hides the keyboard and consumes the action, because the search
        // itself runs from the debounced watcher.
        binding.editSearch.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
    }

    private void openNotes(NotesData data, int pos) {
        // A second tap is ignored while isBaseOpen is true. Null data opens the editor with a
        // cleared model; otherwise the preview opens with the note passed through the application.
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent;
            if (data == null) {
                application.setModelType(null);
                intent = new Intent(activity, EditNoteActivity.class);
            } else {
                intent = new Intent(activity, NotePreviewActivity.class);
                application.setModelType(data);
            }
            startActivity(intent);
        }
    }

    // Debounces search input before calling the API.
    public void searchResult() {
        // Example: keystrokes at 0, 300 and 600 ms cancel each earlier post, so only one search
        // runs, at 1600 ms.
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * Cancels the running request and clears all lists, then lets setData decide. With isSaveData
     * true this becomes a page-0 request; with false it shows the empty state.
     */
    public void filter() {
        if (currentCall != null && !currentCall.isCanceled())
            currentCall.cancel();
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        // Acts only while the field has focus. onScrolled calls it on every downward scroll, and
        // clearing the focus and hiding the keyboard are posted to the field.
        if (binding.editSearch.hasFocus()) {
            binding.editSearch.post(() -> {
                binding.editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    public void clickForEdit(NotesData selectedRecod, int position) {
        // Logs a "View" event for this module through the application, then opens the preview; any
        // exception is logged.
        application.cleverTapEventTracking(menuModule, "View");
        try {
            openNotes(selectedRecod, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getEmployeList() {
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // Cleared before the request so that more scroll events cannot start the same page twice.
        isPagination = false;
        // Rewrites the filter's status from the selected tab so that every request matches the
        // visible tab.
        handleStatuTabFilter();
        Map<String, Object> mapping = new HashMap<>();
        mapping.put("op", "get_project_note_list");
        mapping.put("user_id", application.getUser_id());
        mapping.put("company_id", application.getCompany_id());
        mapping.put("page", index);
        mapping.put("search", binding.editSearch.getText().toString());
        mapping.put("length", PAGE_LENGTH);
        mapping.put("need_status_color", "1");
        // The filter list travels alongside the parameter map on every call.
        currentCall = mAPIService.getModuleList(mapping, filterData);
        currentCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Any completion resets the tag to 0, which ends the watcher suppression set by
                // resetFilter.
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String mResponse = response.body().string();
                        NotesResponce responce = new Gson().fromJson(mResponse, NotesResponce.class);
                        if (responce.getSuccess().equalsIgnoreCase("1")) {
                            application.saveModuleStatusCache(MODULE_STATUS, responce.getModule_status());
                            application.setDateFormat(ConstantData.getDateFormate(responce.getCompany_date_format()));
                            if (!filterData.isEmpty()) {
                                // Caches the filter (a no-op in search mode) and refreshes the
                                // filter badge.
                                saveFilterLocal();
                                updateFilterDrawer(filterData.get(0));
                            }
                            // Page 0 replaces the list. Later pages append to the cached tab list,
                            // or in search mode to recordList, or to a new list when neither
                            // exists. Example: 25 cached plus 25 received gives 50, and setData
                            // then sets index to 2.
                            if (index == 0) {
                                recordList = new ArrayList<>();
                                recordList.addAll(responce.getData());
                            } else {
                                ArrayList<ModelType> mDatalist1 = getCurrentTabList();
                                if (mDatalist1 == null)
                                    mDatalist1 = new ArrayList<>();
                                mDatalist1.addAll(responce.getData());
                                recordList = mDatalist1;
                            }
                            saveListLocal();
                            // An empty result shows the empty state; otherwise setData re-reads
                            // the list and recomputes the index.
                            if (recordList.isEmpty()) {
                                updateRecord();
                            } else {
                                setData();
                            }
                            // Overrides the value setData computed: a full page of 25 allows
                            // another request, while a page of 12 stops paging.
                            isPagination = responce.getData().size() >= PAGE_LENGTH;
                        } else {
                            isPagination = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        updateRecord();
                    }
                } else {
                    updateRecord();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                binding.editSearch.setTag(0);
                binding.refreshEmployee.refreshComplete();
                binding.SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                // A cancelled call returns without a toast, and isPagination stays false as set
                // when the request started.
                if (call.isCanceled()) return;
                isPagination = false;
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    private void setContent() {
        // Pull-to-refresh is wired to swipeRefreshView.
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        // Clearing the text fires the watcher, which schedules a search; focus and keyboard are
        // then restored on the field's queue.
        binding.cancelBtn.setOnClickListener(view -> {
            binding.editSearch.setText("");
            binding.editSearch.post(() -> {
                binding.editSearch.requestFocus();
                showKeyboard(binding.editSearch);
            });
        });

        // The dialog receives the title and the current filter as a JSON string, and the chosen
        // filter comes back as a "notesfilter_apply" bus event.
        binding.filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, NotesFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getPlural_name());
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
        });
        // Example: 8 visible rows from position 42 with 50 items gives 50 >= 50, so the next page
        // loads when isPagination allows.
        binding.employeeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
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
        // Tab positions 0, 1 and 2 click the matching status buttons, so taps on the tabs and on
        // the buttons both go through selectTab.
        binding.slidingTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (binding.slidingTabs.getSelectedTabPosition() == 0) {
                    binding.tvBtnOpen.performClick();
                } else if (binding.slidingTabs.getSelectedTabPosition() == 1) {
                    binding.tvBtnClosed.performClick();
                } else if (binding.slidingTabs.getSelectedTabPosition() == 2) {
                    binding.tvBtnAll.performClick();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Reloads from page 0 whatever the mode, after dropping every cached tab list.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Returns the selected tab's cached list. Without one, search mode returns recordList itself,
     * and cached mode returns an empty list, which makes setData fetch.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        if (binding.tvBtnOpen.isSelected() && application.hasDataList(STATUS_OPEN)) {
            return application.getArrayListCache(STATUS_OPEN);
        } else if (binding.tvBtnClosed.isSelected() && application.hasDataList(STATUS_CLOSED)) {
            return application.getArrayListCache(STATUS_CLOSED);
        } else if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL)) {
            return application.getArrayListCache(STATUS_ALL);
        } else {
            if (!isSaveData) {
                return recordList;
            }
            return new ArrayList<>();
        }
    }

    private void saveListLocal() {
        // Saves only in cached mode, under the key of the selected tab; with no tab selected
        // nothing is saved.
        if (isSaveData) {
            if (binding.tvBtnOpen.isSelected()) {
                application.saveArrayListCache(STATUS_OPEN, recordList);
            } else if (binding.tvBtnClosed.isSelected()) {
                application.saveArrayListCache(STATUS_CLOSED, recordList);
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
     * The project comes from the selected project only when isSetProject is true. The status
     * follows the tab: "1" for open, "0" for closed, and empty for all.
     */
    private JSONObject getDefaultFilter(boolean isSetProject) {
        JSONObject filter = new JSONObject();
        try {
            if (isSetProject && activity.selectedProject != null) {
                filter.put("project", activity.selectedProject.getId());
                filter.put("project_names", activity.selectedProject.getProject_name());
            } else {
                filter.put("project", "");
                filter.put("project_names", "");
            }
            if (binding.tvBtnOpen.isSelected()) {
                filter.put("status", "1");
            } else if (binding.tvBtnClosed.isSelected()) {
                filter.put("status", "0");
            } else {
                filter.put("status", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filter;
    }

    public void updateFilterDrawer(JSONObject object) {
        updateBubble(object);
    }

    /**
     * Only the "project" key is counted, so the badge shows 1 or is hidden.
     */
    public void updateBubble(JSONObject object) {
        try {
            int count = 0;
            if (object.has("project")) {
                if (!BaseActivity.checkIdIsEmpty(object.getString("project"))) {
                    count++;
                }
            }
            binding.tvBubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            binding.tvBubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dropping the cached filter forces getFilter(true) to reload filters from the server before
     * the list.
     */
    private void swipeRefreshView() {
        recordList = new ArrayList<>();
        index = 0;
        application.removeFilter(FILTER);
        getFilter(true);
    }

    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
    }

    /**
     * Tag 1 is set before clearing the text so that the watcher starts no search. isSaveData is
     * set true before filter() so that it requests page 0. The activity receives a default filter
     * without a project.
     */
    public void resetFilter() {
        setDefaultFilter();
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        activity.updateFilter(this.menuModule, getDefaultFilter(false));
    }

    private void handleStatuTabFilter() {
        try {
            if (!filterData.isEmpty()) {
                // The status is removed and put back from the tab, so a filter from the dialog or
                // the cache cannot send another tab's status.
                filterData.get(0).remove("status");
                if (binding.tvBtnOpen.isSelected()) {
                    filterData.get(0).put("status", "1");
                } else if (binding.tvBtnClosed.isSelected()) {
                    filterData.get(0).put("status", "0");
                } else {
                    filterData.get(0).put("status", "");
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
        // Cancels first so that an older response cannot overwrite the new tab's list. The list
        // stays invisible until updateRecord shows it. Cached mode then shows the cache or
        // fetches, and search mode fetches page 0 with the search text.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        binding.employeeList.setVisibility(View.INVISIBLE);
        if (id == R.id.tv_btn_open) {
            if (!binding.tvBtnOpen.isSelected()) {
                binding.tvBtnOpen.select();
                binding.tvBtnClosed.unSelect();
                binding.tvBtnAll.unSelect();
            }
        } else if (id == R.id.tv_btn_closed) {
            if (!binding.tvBtnClosed.isSelected()) {
                binding.tvBtnClosed.select();
                binding.tvBtnOpen.unSelect();
                binding.tvBtnAll.unSelect();
            }
        } else if (id == R.id.tv_btn_all) {
            if (!binding.tvBtnAll.isSelected()) {
                binding.tvBtnAll.select();
                binding.tvBtnOpen.unSelect();
                binding.tvBtnClosed.unSelect();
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

    /**
     * Loads page 0 with all caches dropped; onViewCreated takes this path when isSaveData is
     * false.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Returns the color of the first status whose key or item id matches without regard to case,
     * and a fixed default color when none matches.
     */
    public String getStatusColor(String status) {
        for (int i = 0; i < moduleStatusArrayList.size(); i++) {
            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(status) || moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(status)) {
                return moduleStatusArrayList.get(i).getStatus_color();
            }
        }
        return "#e2e4e6";
    }

    /**
     * "ADDEDnotes" clears the search text, refresh and delete events reload page 0, apply replaces
     * the filter with the event's JSON, and reset calls resetFilter.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("ADDEDnotes")) {
            binding.editSearch.setText("");
        } else if (event.getType().equalsIgnoreCase("refreshNotes") || event.getType().equalsIgnoreCase("deleteNotes")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("notesfilter_apply")) {
            String filter = String.valueOf(event.getData());
            try {
                // If the JSON fails to parse, filterData is left empty and the following request
                // carries no filter object.
                filterData.clear();
                filterData.add(new JSONObject(filter));
                activity.updateFilter(this.menuModule, filterData.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set true so that filter() requests page 0 under the new filter instead of showing an
            // empty search result.
            isSaveData = true;
            filter();
        } else if (event.getType().equalsIgnoreCase("notesfilter_reset")) {
            resetFilter();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, so the fragment registers only once. It stays registered
        // until onDestroy, including while stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending debounced search so that it cannot run after the fragment is
        // destroyed.
        searchCall.removeCallbacks(serachApiCall);
        EventBus.getDefault().unregister(this);
    }

}
