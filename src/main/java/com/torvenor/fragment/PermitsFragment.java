/*
 * Shows the permits of the selected project as a paged list with open, closed and all tabs, a
 * search box that waits one second after typing, and a filter held as a JSON object. Each page of
 * 25 comes from get_permits on the APIService, sent with the tab status, search text and
 * filterData. When isSaveData is true, each tab's list and the filter are cached in the
 * application object under the STATUS_* and FILTER keys, so switching tabs or reopening can redraw
 * without a request. onViewCreated loads the filter through getFilter, setData picks the cached
 * list or calls getEmployeList, and each response is merged into recordList, cached and passed to
 * the adapter. EventBus events refresh the list, apply a new filter or reset it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.databinding.FragmentPermirsBinding;
import com.torvenor.filters.PermitFilterDialogActivity;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.model.PermitData;
import com.torvenor.model.PermitResponse;
import com.torvenor.permit.EditPermitActivity;
import com.torvenor.permit.PermitListAdapter;
import com.torvenor.permit.PermitPreviewActivity;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that drives the permit list and receives its row taps through clickForEdit.
 */
public class PermitsFragment extends AbBaseFragment implements View.OnClickListener {


    /**
     * Application cache keys, one per tab, for the rows loaded so far in that tab.
     */
    private static final String STATUS_OPEN = "project_permits_open";
    private static final String STATUS_CLOSED = "project_permits_closed";
    public static final String STATUS_ALL = "project_permits_all";
    public FragmentPermirsBinding binding;
    MainActivity activity;
    /**
     * Handler and runnable used to delay the search: each keystroke reposts the runnable, so only
     * the last one runs.
     */
    private Handler searchCall = new Handler(Looper.getMainLooper());
    private final Runnable serachApiCall = () -> search();
    View view;
    private Modules menuModule;
    /**
     * Application cache key for the filter object that applies to every tab.
     */
    public final static String FILTER = "project_permits_Filter";
    /**
     * Only element 0 is ever read; the whole list is passed to get_permits as the filter
     * parameter.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();    private APIService mAPIService;
    LanguageHelper languageHelper;
    private ArrayList<ModelType> recordList = new ArrayList<>();
    private PermitListAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * isPagination allows the scroll listener to request another page; isSaveData turns tab
     * caching on or off and decides whether setData may serve cached rows.
     */
    private boolean isPagination = true, isSaveData = true;
    /**
     * Page number sent to get_permits, recomputed from recordList's size by setPageIndex instead
     * of being incremented after each response.
     */
    private int index = 0;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    private Call<PermitResponse> currentCall;

    /**
     * Runs from the search delay: with recordList emptied, setPageIndex sets index to 0, so the
     * query reloads from the first page and every tab cache is dropped.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    /**
     * If the activity and module are known, the activity is asked to open this module again;
     * otherwise the stored filter is dropped and page 0 is reloaded.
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

    public PermitsFragment() {
        // Required empty public constructor
    }

    /**
     * Uses MainActivity.finalContex when the attaching context is not a MainActivity, so activity
     * is set in both cases.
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
     * A "status_key" argument turns caching off, and onViewCreated then loads fresh data through
     * callFromDashBoard.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService();
        if (getArguments() != null) {
            if (getArguments().containsKey("status_key")) {
                isSaveData = false;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = FragmentPermirsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Order matters: listeners and the adapter are set before the open tab is selected, and the
     * tab must be selected before any request, because getTabStatus and getCurrentTabList read the
     * tab selection.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(activity, this.getClass());
        setContent();
        setAllListener();
        initAdapter();

        binding.tvBtnOpen.select();
        binding.editSearch.clearFocus();
        // menuModule is read without a null check here and by the later calls that use its name,
        // rights and links.
        menuModule = activity.getModule("project_permits");
        binding.editSearch.setHintValue("Search for " + menuModule.getModule_name());
        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));

        // The add button is shown only when the module's can_write value is "1".
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            binding.fabNew.setVisibility(View.VISIBLE);
        } else {
            binding.fabNew.setVisibility(View.GONE);
        }

        // A cached filter whose project list leaves out the selected project is dropped. For
        // example, "12, 15" splits on commas with surrounding spaces into 12 and 15, so a selected
        // id of 20 removes the filter.
        if (activity.selectedProject != null) {
            if (application.hasFilterData(FILTER)) {
                JSONObject filterObj = application.getFilterData(FILTER);
                if (filterObj.has("project")) {
                    try {
                        if (!Arrays.asList(filterObj.getString("project").split("\\s*,\\s*")).contains(activity.selectedProject.getId())) {
                            removeFilter();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // With caching on, a default filter is in place until getFilter replaces it; without
        // caching, the list is fetched directly.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else {
            callFromDashBoard();
        }

    }

    /**
     * With no cached filter, the module's filters are fetched from the server. A success of "1"
     * with data supplies element 0, and any other result or an error uses the default filter.
     * Either way the tab caches are cleared before setData, so setData requests page 0. A cached
     * filter is reused as it is, and setData may then draw cached rows without any request.
     */
    private void getFilter(boolean isRefresh) {
        if (!application.hasFilterData(FILTER)) {
            // While the search box has focus, only the small search spinner is shown instead of
            // the full progress dialog; getEmployeList makes the same choice.
            if (binding.editSearch.hasFocus()) {
                binding.SearchProgerss.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
            }
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String result) {
                    FilterResponse filterResponse = null;
                    try {
                        filterResponse = new Gson().fromJson(result, FilterResponse.class);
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
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String errorMsg) {
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    setData();
                }
            });
        } else {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            setData();
        }
    }


    private void removeFilter() {
        application.removeFilter(FILTER);
    }

    private void openNewPermit() {
        Intent i = new Intent(activity, EditPermitActivity.class);
        startActivity(i);
    }

    private void setAllListener() {
        binding.tvBtnOpen.setOnClickListener(this);
        binding.tvBtnClosed.setOnClickListener(this);
        binding.tvBtnAll.setOnClickListener(this);
        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openNewPermit();
            }
        });

        // Tag 1 marks a change made by code (resetFilter sets it before clearing the text), so
        // that change starts no search. Any other change sets the tag to 0, turns caching off and
        // schedules a search.
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    isSaveData = false;
                    searchResult();
                }
                // The clear button shows only while the trimmed text is not empty.
                if (!binding.editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);

                } else {
                    binding.cancelBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The search action only hides the keyboard, because the search already runs from the text
        // watcher.
        binding.editSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });

        binding.videoplayBtn.setOnClickListener(v -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(activity, menuModule.getVimeo_url(), menuModule.getVideo_link());
        });

        // The filter screen gets the current filter object as a JSON string and later answers
        // through the EventBus events handled in eventHandler.
        binding.filterBtn.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule, "Filter Clicked");
            Intent intent = new Intent(activity, PermitFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getModule_name());
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
        });
    }


    /**
     * For example, three keystrokes within one second lead to a single search one second after the
     * last one.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }


    /**
     * isBaseOpen, from the base class, blocks a second preview from opening on quick repeated
     * taps.
     */
    public void clickForEdit(PermitData data) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule, "View");
            Intent i = new Intent(activity, PermitPreviewActivity.class);
            i.putExtra("data", data);
            startActivity(i);
        }
    }

    /**
     * Sets isPagination to false before sending, so the scroll listener cannot start a second
     * request while this one is in flight. The response then sets it again from the page size.
     */
    public void getEmployeList() {
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        isPagination = false;
        // Same mapping as getTabStatus: closed is "1", all is "2" and open is "0".
        String search_visibility = binding.tvBtnClosed.isSelected() ? "1" : binding.tvBtnAll.isSelected() ? "2" : "0";
        currentCall = mAPIService.get_permits("get_project_permits", application.getCompany_id(), application.getUser_id(), index, Objects.requireNonNull(binding.editSearch.getText()).toString(), 25, getTabStatus(), search_visibility, filterData);
        currentCall.enqueue(new Callback<PermitResponse>() {
            @Override
            public void onResponse(@NotNull Call<PermitResponse> call, @NotNull Response<PermitResponse> response) {
                // Resets the tag so that text changes made by the user start searches again after
                // resetFilter set it to 1.
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // The filter is cached and the badge updated only after the server
                        // accepted the request.
                        if (!filterData.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        // Page 0 replaces the list. A later page is appended to the cached tab
                        // list when caching is on, otherwise to a copy of the current rows.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll((response.body().getData()));
                        } else {
                            ArrayList<ModelType> temp = isSaveData ? getCurrentTabList() : new ArrayList<ModelType>(recordList);
                            if (temp == null) {
                                temp = new ArrayList<>();
                            }
                            temp.addAll(response.body().getData());
                            recordList = temp;
                        }
                        // The merged list is cached before setData runs, because setData reads the
                        // tab cache and copies it back into recordList.
                        saveListLocal();
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }
                        // Runs after setData's setPageIndex, so the size of this page decides
                        // whether more pages are requested: 25 rows allows another page, 24 or
                        // fewer stops paging.
                        isPagination = response.body().getData().size() >= 25;
                    } else {
                        isPagination = false;
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<PermitResponse> call, @NotNull Throwable t) {
                // A request cancelled by filter() is ignored, leaving the progress views to the
                // request that replaced it.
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
     * Status sent to the API: open is "0", closed is "1", and anything else, including no selected
     * tab, is "2".
     */
    private String getTabStatus() {
        if (binding.tvBtnOpen.isSelected()) {
            return "0";
        } else if (binding.tvBtnClosed.isSelected()) {
            return "1";
        } else {
            return "2";
        }
    }

    private void setContent() {

        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);

        // Clearing the text triggers the watcher's delayed search; focus and the keyboard are
        // requested in a post so they apply after the text change.
        binding.cancelBtn.setOnClickListener(v -> {
            binding.editSearch.setText("");
            binding.editSearch.post(() -> {
                binding.editSearch.requestFocus();
                showKeyboard(binding.editSearch);
            });
        });


        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), mLayoutManager.getOrientation());
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls load more. For example, with 25 rows, the first visible at
                // position 20 and 5 on screen, 20 + 5 >= 25, so the next page is requested if
                // isPagination allows it.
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

    }

    /**
     * Reloads from page 0 and drops every tab cache, whether or not caching is on.
     */
    public void refreshView(){
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * The adapter is kept across view recreations. The divider is added only when none exists, so
     * the one already added by setContent stays the only one.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new PermitListAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), mLayoutManager.getOrientation());
        if (binding.recyclerView.getItemDecorationCount() == 0) {
            binding.recyclerView.addItemDecoration(dividerItemDecoration);
        }
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * The local recordList, read from the tab cache, hides the field of the same name. With no
     * cached rows, caching off shows the rows already in the field and caching on requests the
     * page given by setPageIndex. With cached rows, they are copied into the field and drawn.
     */
    private void setData() {
        ArrayList<ModelType> recordList = getCurrentTabList();
        if (recordList == null || recordList.isEmpty()) {
            if (!isSaveData) {
                binding.recyclerView.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }
        } else {
            this.recordList = new ArrayList<>();
            this.recordList.addAll(recordList);
            binding.recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    /**
     * Computes the next page from the row count. For example, 0 rows gives 0; 10 rows gives 0 and
     * stops paging; 25 gives 1; 50 gives 2; and 60 gives 60 / 25 = 2 by integer division.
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

    private void removeSaveList(String key) {
        application.removeDataList(key);
    }

    private void removeAllSaveData() {
        removeSaveList(STATUS_OPEN);
        removeSaveList(STATUS_CLOSED);
        removeSaveList(STATUS_ALL);
    }
    /**
     * Passes the rows to the adapter and switches between the list and the empty message. It also
     * ends the pull refresh and the progress dialog, which matters for cached redraws that send no
     * request.
     */
    private void updateRecord() {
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
     * Filter with every field empty and status "0"; the project fields are filled only when asked
     * for and a project is selected.
     */
    public JSONObject getDefaultFilter(boolean isSelectedProjectSet) {
        JSONObject obj = new JSONObject();
        try {
            if (isSelectedProjectSet && activity.selectedProject != null) {
                obj.put("project", activity.selectedProject.getId());
                obj.put("project_names", activity.selectedProject.getProject_name());
            } else {
                obj.put("project", "");
                obj.put("project_names", "");
            }
            obj.put("status", "0");
            obj.put("agency", "");
            obj.put("agency_names", "");
            obj.put("expire_start_date", "");
            obj.put("expire_end_date", "");
            obj.put("permit_type", "");
            obj.put("permit_type_names", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Returns the cached rows of the selected tab, or a new empty list when that tab has no cache
     * or no tab is selected.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        if (binding.tvBtnOpen.isSelected() && application.hasDataList(STATUS_OPEN)) {
            return application.getArrayListCache(STATUS_OPEN);
        } else if (binding.tvBtnClosed.isSelected() && application.hasDataList(STATUS_CLOSED)) {
            return application.getArrayListCache(STATUS_CLOSED);
        } else if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL)) {
            return application.getArrayListCache(STATUS_ALL);
        } else {
            return new ArrayList<>();
        }
    }
    public void updateFilterDrawer(JSONObject models) {
        updateBubble(models);
    }
    /**
     * Counts the filter fields in use for the badge. Status counts when it is not "0", and project
     * is checked with checkIdIsEmpty. For example, project "12", agency "" and status "1" give a
     * badge of 2.
     */
    public void updateBubble(JSONObject models) {
        try {
            int size = 0;
            if (models.has("project") && !BaseActivity.checkIdIsEmpty(models.getString("project"))) {
                size++;
            }
            if (models.has("agency") && !models.getString("agency").isEmpty()) {
                size++;
            }
            if (models.has("permit_type") && !models.getString("permit_type").isEmpty()) {
                size++;
            }
            if (models.has("expire_start_date") && !models.getString("expire_start_date").isEmpty()) {
                size++;
            }
            if (models.has("expire_end_date") && !models.getString("expire_end_date").isEmpty()) {
                size++;
            }
            if (models.has("status") && !models.getString("status").equalsIgnoreCase("0")) {
                size++;
            }
            binding.tvBubble.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
            binding.tvBubble.setText(String.valueOf(size));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With caching on, a pull refresh drops the stored filter so that getFilter fetches it again
     * before reloading the rows; otherwise page 0 is fetched directly.
     */
    private void swipeRefreshView() {
        removeSearchFocus();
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
     * After the caches are cleared, setData finds no rows. With caching on it then requests page
     * 0, because setPageIndex sees an empty list; with caching off it only shows an empty list.
     */
    public void filter() {
        // A call still in flight is cancelled here.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }


    /**
     * Focus is cleared and the keyboard hidden in a post, because this runs from scroll and click
     * callbacks.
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
     * Rows are cached under the key of the selected tab, and only while caching is on.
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

    /**
     * Only element 0 of filterData is cached, and only while caching is on.
     */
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
     * Fetches page 0 without reading any cache; this is the entry path used when caching is off.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    @Override
    public void onClick(View v) {
        selectTab(v.getId());
    }

    /**
     * The list is hidden until setData or a response redraws it. Tapping the tab that is already
     * selected still reloads it, because only the selection change is skipped.
     */
    private void selectTab(int id) {
        binding.recyclerView.setVisibility(View.INVISIBLE);
        switch (id) {
            case R.id.tv_btn_open:
                if (!binding.tvBtnOpen.isSelected()) {
                    binding.tvBtnOpen.select();
                    binding.tvBtnClosed.unSelect();
                    binding.tvBtnAll.unSelect();
                }
                break;
            case R.id.tv_btn_closed:
                if (!binding.tvBtnClosed.isSelected()) {
                    binding.tvBtnClosed.select();
                    binding.tvBtnOpen.unSelect();
                    binding.tvBtnAll.unSelect();
                }
                break;

            case R.id.tv_btn_all:
                if (!binding.tvBtnAll.isSelected()) {
                    binding.tvBtnAll.select();
                    binding.tvBtnOpen.unSelect();
                    binding.tvBtnClosed.unSelect();
                }
                break;
        }
        recordList = new ArrayList<>();
        // With caching on, a tab that was loaded before redraws from its cache; otherwise page 0
        // is requested with the new tab's status.
        if (isSaveData) {
            setData();
        } else {
            setPageIndex();
            getEmployeList();
        }
    }

    /**
     * Refresh and delete events reload page 0. Apply replaces the filter with the JSON string from
     * the event, passes it to the activity, turns caching on and reloads. Reset restores the
     * default filter.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("refreshPermits")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("deletePermits")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("project_permitsfilter_apply")) {
            String filterdata = String.valueOf(event.getData());
            try {
                filterData.clear();
                filterData.add(new JSONObject(filterdata));
                activity.updateFilter(menuModule,filterData.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            isSaveData = true;
            filter();
        } else if (event.getType().equalsIgnoreCase("project_permitsfilter_reset")) {
            resetFilter();
        }
    }

    /**
     * Registration is checked first because onStart runs again each time the fragment returns to
     * the foreground.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // A pending delayed search is removed so that it cannot run after the fragment is
        // destroyed.
        searchCall.removeCallbacks(serachApiCall);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Tag 1 keeps the text clearing from starting its own delayed search, so the reload comes only
     * from filter(). The activity receives the default filter without a project, while this
     * fragment keeps one with the selected project.
     */
    public void resetFilter() {
        setDefaultFilter();
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule,getDefaultFilter(false));
    }



}
