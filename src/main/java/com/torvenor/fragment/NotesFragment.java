/*
 * Shows a paged list of project notes under three status tabs (open, closed, all), with a
 * debounced search box, a project filter and pull-to-refresh. On view creation a filter is taken
 * from the application cache or fetched from the server, then setData either shows a list cached
 * per tab in ContractorApplication or calls getEmployeList, which posts the filter and page index
 * and appends or replaces results. recordList, index, isPagination, isSaveData and filterData are
 * shared by every path, and isSaveData decides whether lists and the filter are cached at all.
 * EventBus events reload the list or apply or reset the filter.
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.NotesAdapter;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.databinding.NotesFragmentBinding;
import com.torvenor.filters.NotesFilterDialogActivity;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.NotesData;
import com.torvenor.model.NotesResponce;
import com.torvenor.notes.EditNoteActivity;
import com.torvenor.notes.NotePreviewActivity;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;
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

public class NotesFragment extends AbBaseFragment implements View.OnClickListener {
    /**
     * index is the page number sent to the server; the other three are scratch values refreshed by
     * the scroll listener to detect the end of the list.
     */
    public int index = 0, visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Page size sent as "length"; setPageIndex and the isPagination check after each response both
     * divide or compare against it.
     */
    private final int PAGE_LENGTH = 25;
    MainActivity activity;
    NotesFragmentBinding binding;
    LinearLayoutManager mLayoutManager;
    NotesAdapter adapter;
    /**
     * Latest list request; filter and selectTab cancel it so a response for an old tab or filter
     * is not merged into the new one.
     */
    private Call<ResponseBody> currentCall;
    private APIService mAPIService;
    /**
     * Element 0 is the filter object sent with every list request; handleStatuTabFilter rewrites
     * its "status" key before each call.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    public Modules menuModule;
    /**
     * Main-looper handler used only to debounce search requests.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    LanguageHelper languageHelper;
    /**
     * Status colours loaded from the application cache in updateRecord and read by getStatusColor.
     */
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    /**
     * The keys below name per-tab list caches, the saved filter and the status colours inside
     * ContractorApplication.
     */
    private static final String STATUS_OPEN = "notes_open";
    private static final String STATUS_CLOSED = "notes_closed";
    public static final String STATUS_ALL = "notes_all";
    public static final String FILTER = "notes_Filter";
    public static final String MODULE_STATUS = "notes_ModuleStatus";
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * isPagination allows the scroll listener to load another page; isSaveData is taken from the
     * search box check and turns list and filter caching on or off.
     */
    private boolean isPagination = true, isSaveData = true;

    public NotesFragment() {
    }

    /**
     * Clears the three tab lists and the saved filter, but not the status colour cache.
     */
    public static void removeSaveData(ContractorApplication application) {
        application.removeDataList(STATUS_OPEN);
        application.removeDataList(STATUS_CLOSED);
        application.removeDataList(STATUS_ALL);
        application.removeFilter(FILTER);
    }

    /**
     * Posted by searchResult; the handler needs the same instance each time so removeCallbacks can
     * cancel a pending run.
     */
    Runnable serachApiCall = this::search;

    /**
     * Empties the records first so setPageIndex yields index 0, then drops every tab cache and
     * fetches the first page for the current search text.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    @Override
    void onGlobalProjectChanged() {
        // With the module known, the host activity re-opens it through menuClick; otherwise the
        // saved filter is dropped and the list reloaded here.
        if (activity != null && menuModule != null) {
            activity.menuClick(menuModule, false, null);
        } else {
            removeFilter();
            refreshView();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // When the host isn't a MainActivity, the static MainActivity.finalContex is used instead.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NotesFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(activity, this.getClass());
        filterData = new ArrayList<>();
        // The status key is not set on this object here; handleStatuTabFilter adds it before each
        // request.
        filterData.add(getDefaultFilter(true));
        setContent();
        setAllListener();
        initAdapter();
        // Open is the starting tab, so the first request asks for status "1".
        binding.tvBtnOpen.select();
        binding.editSearch.clearFocus();
        // The "notes" module supplies the search hint, the write permission, the filter request
        // and the tracking event.
        menuModule = activity.getModule("notes");
        binding.editSearch.setHintValue("Search for " + menuModule.getModule_name());
        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));
        // The new-note button appears only when can_write is "1".
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            binding.fabNew.setVisibility(View.VISIBLE);
        } else {
            binding.fabNew.setVisibility(View.GONE);
        }
        if (activity.selectedProject != null) {
            if (application.hasFilterData(FILTER)) {
                JSONObject tempFilterObject = application.getFilterData(FILTER);
                if (tempFilterObject.has("project")) {
                    try {
                        String project = tempFilterObject.getString("project");
                        // A saved filter is kept only when its project value lists the selected
                        // project id. Otherwise it is dropped and fetched again.
                        if (!Arrays.asList(project.trim().split("\\s*,\\s*")).contains(activity.selectedProject.getId())) {
                            removeFilter();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // isSaveData survives view recreation; when a search was active it is false, and
        // callFromDashBoard discards caches and reloads page 0 for the current text.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else {
            callFromDashBoard();
        }
    }

    /**
     * A saved filter is applied at once; without one the module filters are requested, and both
     * the success and error paths fall back to the default project filter when needed, clear the
     * tab caches and end in setData.
     */
    private void getFilter(boolean isRefresh) {
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            setData();
        } else {
            // An inline spinner is used while the user types in the search box, a full dialog
            // otherwise.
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
                    // Only a response with success "1" and non-null data supplies the filter; a
                    // parse failure leaves filterResponse null and takes the default branch.
                    if (filterResponse != null && filterResponse.getSuccess().equalsIgnoreCase("1") && filterResponse.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(filterResponse.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    // Tab lists cached under an earlier filter would not match the new one, so
                    // they are dropped before setData looks for them.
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


    /**
     * The adapter is created once per fragment instance and reused, while the layout manager is
     * rebuilt because each new view needs its own.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new NotesAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.employeeList.setLayoutManager(mLayoutManager);
        binding.employeeList.setNestedScrollingEnabled(false);
        binding.employeeList.setAdapter(adapter);
    }

    /**
     * A cached list for the selected tab is shown as is. Without one, the current recordList is
     * shown while caching is off and it holds records, and otherwise page 0 is fetched.
     */
    private void setData() {
        ArrayList<ModelType> dataList = getCurrentTabList();
        if (dataList != null && !dataList.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(dataList);
            // Restored lists start from the top.
            binding.employeeList.scrollTo(0, 0);
            updateRecord();
            // Sets the next page from the restored size, e.g. 50 cached notes give index 2 with
            // paging on, and 30 give index 1 with paging off.
            setPageIndex();
        } else {
            if (!isSaveData && !recordList.isEmpty()) {
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }
        }

    }

    /**
     * Derives the next page from the number of loaded records: 0 gives index 0; 1 to 24 give index
     * 0 and stop paging; exactly 25 give index 1; above that, size/25 with paging only on an exact
     * multiple, so 60 gives index 2 and stops.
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
            isPagination = recordList.size() % PAGE_LENGTH == 0;
        }
    }

    private void removeFilter() {
        application.removeFilter(FILTER);
    }

    private void removeSaveList(String name) {
        application.removeDataList(name);
    }

    private void removeAllSaveData() {
        removeSaveList(STATUS_OPEN);
        removeSaveList(STATUS_CLOSED);
        removeSaveList(STATUS_ALL);
    }

    /**
     * Status colours are reloaded from cache before the adapter is refreshed, and the list or the
     * empty-state text is shown depending on whether any record exists.
     */
    private void updateRecord() {
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
        if (adapter != null) adapter.doRefresh(recordList);
        if (!recordList.isEmpty()) {
            binding.employeeList.setVisibility(View.VISIBLE);
            binding.txtDataNotFound.setVisibility(View.GONE);
        } else {
            binding.employeeList.setVisibility(View.GONE);
            binding.txtDataNotFound.setVisibility(View.VISIBLE);
        }
        // Exceptions from stopping the spinners are printed and ignored so the list update above
        // still stands.
        try {
            binding.SearchProgerss.setVisibility(View.GONE);
            binding.refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setAllListener() {
        binding.videoplayBtn.setOnClickListener(view -> {
            ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        binding.tvBtnOpen.setOnClickListener(this);
        binding.tvBtnClosed.setOnClickListener(this);
        binding.tvBtnAll.setOnClickListener(this);
        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openNotes(null, 0);
            }
        });
        // Each edit not tagged 1 resets the tag, sets isSaveData from BaseActivity.checkIsEmpty on
        // the box and schedules a debounced search.
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // tag 1 marks a programmatic reset that must not trigger a search
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(binding.editSearch);
                    searchResult();
                }
                // The clear button shows only when the trimmed text is not empty.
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
        // The search key only hides the keyboard; the search itself is already scheduled by the
        // text watcher.
        binding.editSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
    }

    /**
     * isBaseOpen, from the base fragment, is set before launching so a second tap while it is set
     * opens nothing. A null note opens the editor for a new note; otherwise the preview opens,
     * with the note handed over through application.setModelType rather than the intent.
     */
    private void openNotes(NotesData data, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (data == null) {
                application.setModelType(null);
                startActivity(new Intent(activity, EditNoteActivity.class));
            } else {
                Intent intent = new Intent(activity, NotePreviewActivity.class);
                application.setModelType(data);
                startActivity(intent);
            }
        }
    }


    /**
     * Debounces typing: each call cancels the pending search and waits 1000 ms, so typing "abc"
     * quickly leads to one request one second after the last key.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * Cancels any running request, empties records and caches, so setData finds nothing and
     * fetches page 0 with the current filter.
     */
    public void filter() {
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    /**
     * Focus is cleared on a posted runnable, after the current event has been handled.
     */
    public void removeSearchFocus() {
        if (binding.editSearch.hasFocus()) {
            binding.editSearch.post(() -> {
                binding.editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    public void clickForEdit(NotesData data, int position) {
        // The "View" tracking event is sent before the note opens; exceptions from opening it are
        // printed and swallowed.
        application.cleverTapEventTracking(menuModule, "View");
        try {
            openNotes(data, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Paging is switched off while a request is running so further scroll events don't send
     * duplicate page requests; the response turns it back on when a full page came back.
     */
    public void getEmployeList() {
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        isPagination = false;
        handleStatuTabFilter();
        Map<String, Object> params = new HashMap<>();
        params.put("op", "get_project_note_list");
        params.put("user_id", application.getLoginUser().getUser_id());
        params.put("company_id", application.getLoginUser().getCompany_id());
        params.put("page", index);
        params.put("search", binding.editSearch.getText().toString());
        params.put("length", PAGE_LENGTH);
        params.put("need_status_color", "1");
        currentCall = mAPIService.getModuleList(params, filterData);
        currentCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Clears tag 1 set by resetFilter so later typing triggers searches again.
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        NotesResponce data = new Gson().fromJson(response.body().string(), NotesResponce.class);
                        if (data.getSuccess().equalsIgnoreCase("1")) {
                            application.saveModuleStatusCache(MODULE_STATUS, data.getModule_status());
                            application.setDateFormat(ConstantData.getDateFormate(data.getCompany_date_format()));
                            // The filter is stored only after a successful response, and
                            // saveFilterLocal stores it only while caching is on.
                            if (!filterData.isEmpty()) {
                                saveFilterLocal();
                                updateFilterDrawer(filterData.get(0));
                            }
                            // Page 0 replaces the list; later pages are appended to the current
                            // tab list, which is the cached tab list or, with caching off,
                            // recordList itself.
                            if (index == 0) {
                                recordList = new ArrayList<>();
                                recordList.addAll(data.getData());
                            } else {
                                ArrayList<ModelType> mainlist = getCurrentTabList();
                                if (mainlist == null) {
                                    mainlist = new ArrayList<>();
                                }
                                mainlist.addAll(data.getData());
                                recordList = mainlist;
                            }
                            // The list is saved before setData so setData reads it back and runs
                            // setPageIndex, e.g. a first page of 25 moves index to 1.
                            saveListLocal();
                            // An empty result goes straight to updateRecord, because setData with
                            // no records would call getEmployeList and request again.
                            if (recordList.isEmpty()) {
                                updateRecord();
                            } else {
                                setData();
                            }
                            // Overrides what setPageIndex set: a full page of 25 keeps paging on,
                            // a shorter one stops it.
                            isPagination = data.getData().size() >= PAGE_LENGTH;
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
                binding.editSearch.setTag(0);
                binding.refreshEmployee.refreshComplete();
                binding.SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                // Canceled calls come from tab switches or filter changes, so they keep the
                // current paging state and show no error.
                if (call.isCanceled()) return;
                isPagination = false;
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    private void setContent() {
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        // Pull-to-refresh discards the saved filter and starts again from getFilter.
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        binding.cancelBtn.setOnClickListener(view -> {
            // Clearing the text fires the watcher, which schedules a search with the empty text;
            // focus and keyboard return afterwards.
            binding.editSearch.setText("");
            binding.editSearch.post(() -> {
                binding.editSearch.requestFocus();
                showKeyboard(binding.editSearch);
            });
        });
        binding.filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, NotesFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getModule_name());
            try {
                // The current filter goes to the dialog as a JSON string; an empty filterData
                // throws here, which is printed, and the dialog opens without it.
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
        });
        binding.employeeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can load more: with 25 items, first visible 18 and 7 on
                // screen, 18 + 7 >= 25 requests the next page if paging is on.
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
        binding.slidingTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0, 1 and 2 forward to the open, closed and all buttons, so both
                // controls go through onClick and selectTab.
                if (binding.slidingTabs.getSelectedTabPosition() == 0) {
                    binding.tvBtnOpen.performClick();
                } else if (binding.slidingTabs.getSelectedTabPosition() == 1) {
                    binding.tvBtnClosed.performClick();
                } else if (binding.slidingTabs.getSelectedTabPosition() == 2) {
                    binding.tvBtnAll.performClick();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Full reload of page 0 with the current filter and search text, after dropping every tab
     * cache.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Returns the cached list only for the selected tab and only if one exists; otherwise, with
     * caching off it returns recordList itself (the same object, not a copy), and with caching on
     * an empty list.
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
            } else {
                return new ArrayList<>();
            }
        }
    }

    /**
     * Saves under the selected tab's key only while caching is on, so search results never
     * overwrite a tab cache.
     */
    private void saveListLocal() {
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
     * Puts the selected project's id and name into a new object when asked and a project is
     * selected, empty strings otherwise. The status is written into the current filterData element
     * 0, not into the returned object; exceptions, including on an empty list, are printed and the
     * object is still returned.
     */
    private JSONObject getDefaultFilter(boolean isSetProject) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (isSetProject && activity.selectedProject != null) {
                jsonObject.put("project", activity.selectedProject.getId());
                jsonObject.put("project_names", activity.selectedProject.getProject_name());
            } else {
                jsonObject.put("project", "");
                jsonObject.put("project_names", "");
            }
            if (binding.tvBtnOpen.isSelected()) {
                filterData.get(0).put("status", "1");
            } else if (binding.tvBtnClosed.isSelected()) {
                filterData.get(0).put("status", "0");
            } else {
                filterData.get(0).put("status", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void updateFilterDrawer(JSONObject jsonObject) {
        updateBubble(jsonObject);
    }

    /**
     * Counts only a non-empty project value, so the bubble shows "1" or is hidden.
     */
    public void updateBubble(JSONObject jsonObject) {
        try {
            int bubbleCount = 0;
            if (jsonObject.has("project") && !BaseActivity.checkIdIsEmpty(jsonObject.getString("project"))) {
                bubbleCount++;
            }
            binding.tvBubble.setVisibility(bubbleCount > 0 ? View.VISIBLE : View.GONE);
            binding.tvBubble.setText(String.valueOf(bubbleCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing the saved filter makes getFilter fetch it from the server, and that path also
     * clears the tab caches before loading.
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
     * Tag 1 is set before clearing the text so the watcher skips its search, then caching is
     * turned on and filter reloads; the activity receives a default filter without a project.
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

    /**
     * Maps the selected tab to the status sent: "1" for open, "0" for closed, empty for all;
     * nothing is written when filterData is empty.
     */
    private void handleStatuTabFilter() {
        try {
            if (!filterData.isEmpty()) {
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

    /**
     * Cancels the running request and hides the list until updateRecord shows it again. Choosing
     * the already selected tab still reloads; with caching on, setData may show the cached list at
     * once, otherwise the empty recordList sets index 0 and page 0 is fetched.
     */
    private void selectTab(int id) {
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
     * Starts a fresh page 0 request without using any cached tab list.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Matches the status by key or item_id, ignoring case; the first match wins and an unknown id
     * gets a fixed grey.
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
     * "refreshNotes" and "deleteNotes" reload the list; "notesfilter_apply" replaces the filter;
     * "notesfilter_reset" restores the default one.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("refreshNotes") || event.getType().equalsIgnoreCase("deleteNotes")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("notesfilter_apply")) {
            // If the data doesn't parse, filterData stays empty and the following request is sent
            // with no filter object.
            String data = String.valueOf(event.getData());
            try {
                filterData.clear();
                filterData.add(new JSONObject(data));
                activity.updateFilter(menuModule, filterData.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            isSaveData = true;
            filter();
        } else if (event.getType().equalsIgnoreCase("notesfilter_reset")) {
            resetFilter();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration is checked to avoid registering twice and lasts until onDestroy, so events
        // that arrive while the fragment is stopped are still handled.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
