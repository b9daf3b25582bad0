/*
 * Shows change orders and change order requests in a paged, searchable list with three tabs (CO,
 * COR and all), loaded from the server 25 records at a time. While the search box is empty
 * (isSaveData), each tab's loaded records and the active filter JSON are kept in application-level
 * caches under the keys below, so switching tabs can redraw from a cache instead of refetching.
 * The tab, search, swipe, scroll, event and filter-result entry points all lead to setData or
 * getEmployeList. getEmployeList builds the request from pageIndex, the search text and
 * filterData, and its callback merges the page, saves the caches and redraws through setData.
 * pageIndex, recordList, isPagination and currentCall are shared state that each path resets in a
 * set order before fetching.
 */
package com.torvenor.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.ChangeOrderFragmentBinding;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.ChangeOrderResponce;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.change_order.CORPreviewActivity;
import com.torvenor.ui.activity.change_order.ChangeOderPreviewActivity;
import com.torvenor.ui.activity.change_order.EditChangeOrderActivity;
import com.torvenor.ui.activity.change_order.EditChangeOrderRequestActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.filters.COFilterDialogActivity;
import com.torvenor.ui.adapter.ChnageOrderAdapter;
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

public class ChangeOrdersFragment extends AbBaseFragment implements View.OnClickListener {


    /**
     * Cache keys for the three tab lists and for the filter, passed to the application's save,
     * get, has and remove methods.
     */
    private final String STATUS_CO = "change_orders_co";
    private final String STATUS_COR = "change_orders_cor";
    private final String STATUS_ALL = "change_orders_all";
    private final String FILTER = "change_orders_Filter";
    /**
     * Main-thread handler that debounces the search box, so a search runs only after typing
     * pauses.
     */
    private final Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * Holds the filter JSON that is sent with every list request; the code reads and writes only
     * index 0.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    /**
     * Key for the cached module status list that updateRecord reads and getStatusColor looks
     * colors up in.
     */
    public static final String MODULE_STATUS = "change_orders_ModuleStatus";
    ChangeOrderFragmentBinding binding;
    MainActivity activity;
    Dialog dialog;
    private APIService mAPIService;
    private Modules menuModule;
    /**
     * The list request in flight. It is cancelled before each new request and on a tab switch, so
     * only the latest result reaches the UI.
     */
    private Call<ChangeOrderResponce> currentCall;
    private LinearLayoutManager mLayoutManager;
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    private ChnageOrderAdapter adapter;
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Whether scrolling to the end of the list may fetch the next page.
     */
    private boolean isPagination = true;
    /**
     * True while the search box is empty. Only then are tab lists and the filter cached and read
     * back from the caches; a search result is kept only in recordList.
     */
    private boolean isSaveData = true;
    /**
     * Zero-based page number sent with the request; setPageIndex derives it from the number of
     * records already held.
     */
    private int pageIndex = 0;
    LanguageHelper languageHelper;
    /**
     * Kept as one field so removeCallbacks can match the exact instance that searchResult posted.
     */
    private final Runnable serachApiCall = this::search;

    /**
     * Runs after the search debounce. It clears all tab caches, so the new text never mixes with
     * cached results, and restarts from page 0 (setPageIndex gives 0 for the empty list).
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // When the host is not a MainActivity, the static MainActivity.finalContex is cast
        // instead; a host of any other type makes the cast throw.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API service is fetched once here, before onViewCreated or any list request needs it.
        mAPIService = ConstantData.getAPIService(this.getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Selects the CO tab by default; getCurrentTabList, saveListLocal and updateFilter all
        // decide by which tab is selected.
        binding.tvBtnCo.select();
        binding.tvBtnCo.select();
        languageHelper = new LanguageHelper(requireActivity(), getClass());
        setContent();
        setAllListener();
        initAdapter();
        binding.inSearch.etSearch.clearFocus();
        // menuModule must be set before the next lines, which read its name and write permission.
        menuModule = activity.getModule("change_orders");
        binding.inSearch.etSearch.setHintValue(languageHelper.getStringFromString("Search for " + menuModule.getPlural_name()));
        // The add button is shown only when the module's write flag is exactly "1".
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            binding.fabNew.setVisibility(View.VISIBLE);
        } else {
            binding.fabNew.setVisibility(View.GONE);
        }
        // If a project is selected and a cached filter's project string does not contain that
        // project's id, the cached filter is dropped so another project's filter is not reused;
        // contains is a plain substring test.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject filterData = application.getFilterData(FILTER);
            if (filterData.has("project")) {
                try {
                    if (!filterData.getString("project").contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // On a normal start, the default filter carries the selected project, any cached filter is
        // dropped when a project is selected, and getFilter loads the filter. While a search is
        // active, it reloads page 0 without caches instead.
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
        // Custom fields are requested only when no filter is cached at this point.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    /**
     * Full reload from page 0 that ignores and clears the tab caches; used when isSaveData is
     * false.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        pageIndex = 0;
        removeAllSaveData();
        getEmployeList();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding is created here, and every other method uses it, so none of them may run
        // before onCreateView.
        binding = ChangeOrderFragmentBinding.inflate(layoutInflater);
        return binding.getRoot();
    }

    /**
     * Uses the cached filter if one exists. Otherwise it fetches the module's filter from the
     * server. Both paths end in setData.
     */
    private void getFilter(boolean isSwipeRefresh) {
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            setData();
        } else {
            // While the search box has focus, the bubble view is shown instead of the blocking
            // progress dialog.
            if (binding.inSearch.etSearch.hasFocus()) {
                binding.inSearch.tvBubble.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
            }
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String response) {
                    FilterResponse dataResponse = null;
                    try {
                        dataResponse = new Gson().fromJson(response, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A server filter is used only if the body parses, success is "1" and data is
                    // present. Any other outcome, including a parse exception, falls back to the
                    // default filter with the selected project.
                    if (dataResponse != null && dataResponse.getSuccess().equalsIgnoreCase("1") && dataResponse.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(dataResponse.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    // The tab caches are cleared because the filter may have changed, so setData
                    // finds an empty list and, with isSaveData true, fetches page 0.
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String error) {
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    setData();
                }
            });
        }
    }

    private void setAllListener() {
        // The single-click listener keeps a fast double tap from opening the add dialog twice.
        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                buttons_Dialog(getActivity());
            }
        });
        // Tapping the blur view closes the add dialog, but only while it is showing and the
        // fragment is still attached.
        binding.viewBlur.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                if (isAdded()) {
                    dialog.dismiss();
                }
            }
        });
        binding.inSearch.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tag 1 marks a text change made by the code (resetFilter sets it before
                // clearing), so that change starts no search. The tag goes back to 0 when a list
                // request finishes.
                if (binding.inSearch.etSearch.getTag() == null || !binding.inSearch.etSearch.getTag().equals(1)) {
                    binding.inSearch.etSearch.setTag(0);
                    // Each user edit recomputes caching mode from the search box, so typing turns
                    // caching off and clearing the box turns it back on.
                    isSaveData = BaseActivity.checkIsEmpty(binding.inSearch.etSearch);
                    searchResult();
                }
                // The cancel icon is shown only for text that is not blank after trimming.
                if (!Objects.requireNonNull(binding.inSearch.etSearch.getText()).toString().trim().isEmpty()) {
                    binding.inSearch.icSearchCancel.setVisibility(View.VISIBLE);
                } else {
                    binding.inSearch.icSearchCancel.setVisibility(View.GONE);
                }
            }
        });
        // The keyboard's search key only hides the keyboard; the search itself is started by the
        // text watcher's debounce.
        binding.inSearch.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            } else {
                return false;
            }
        });
        binding.tvBtnCo.setOnClickListener(this);
        binding.tvBtnCor.setOnClickListener(this);
        binding.tvBtnAll.setOnClickListener(this);
    }

    /**
     * Builds the add dialog at full screen width, with one button for a change order and one for a
     * change order request.
     */
    public void buttons_Dialog(Context ctx) {
        try {
            dialog = new Dialog(requireActivity());
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_change_order);
            WindowManager wm = ((WindowManager) ctx.
                    getSystemService(Context.WINDOW_SERVICE));
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                int width = display.getWidth();
                // Copies the dialog window's current attributes and overrides only the width, so
                // the other attributes stay as they were.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = width;
                dialog.getWindow().setAttributes(layoutParams);
            }
            TextView btnCOR = dialog.findViewById(R.id.btnCOR);
            TextView btnCO = dialog.findViewById(R.id.btnCO);
            btnCO.setText("Add a New " + menuModule.getModule_name());
            btnCOR.setText("Add a New " + menuModule.getModule_name() + " Request");
            // Each button opens its screen on a click and then dismisses the dialog.
            btnCO.setOnClickListener(v -> {
                // The shared model is set to null before the editor opens, unlike clickForEdit,
                // which sets it to the tapped record.
                application.setModelType(null);
                startActivity(new Intent(activity, EditChangeOrderActivity.class));
                dialog.dismiss();
            });
            btnCOR.setOnClickListener(v -> {
                application.setModelType(null);
                startActivity(new Intent(activity, EditChangeOrderRequestActivity.class));
                dialog.dismiss();
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call cancels the pending search and posts it again 1000 ms later, so only the last
     * keystroke counts. Keys typed at 0, 300 and 600 ms give a single search at 1600 ms.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * Cancels a list call still in flight, then reloads from the caches or the server.
     */
    public void filter() {
        // Both callers set isSaveData to true before calling, so setData finds the emptied caches
        // and fetches page 0. With isSaveData false, setData would only show the empty list.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        if (binding.inSearch.etSearch.hasFocus()) {
            // Clearing focus is posted so it runs after the current event has finished.
            binding.inSearch.etSearch.post(() -> {
                binding.inSearch.etSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    /**
     * A record of type "cor" opens the request preview and any other type opens the change order
     * preview, each with the same extras. A null type throws inside the try and is only logged.
     */
    public void clickForEdit(ChangeOrderData data, int position) {
        application.cleverTapEventTracking(menuModule, "View");
        application.setModelType(data);
        try {
            if (data.getType().equalsIgnoreCase("cor")) {
                Intent intent = new Intent(activity, CORPreviewActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("position", position);
                intent.putExtra("data", data);
                startActivity(intent);
            } else {
                Intent intent = new Intent(activity, ChangeOderPreviewActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("position", position);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setContent() {
        binding.inSearch.ivVideo.setOnClickListener(view -> ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link()));
        binding.swipeRefresh.setRefreshMode(2);
        binding.swipeRefresh.enableTopProgressBar(false);
        binding.swipeRefresh.setKeepTopRefreshingHead(false);
        binding.swipeRefresh.setOnRefreshListener(this::swipeRefreshView);
        binding.inSearch.icSearchCancel.setOnClickListener(view -> {
            binding.inSearch.etSearch.setText("");
            binding.inSearch.etSearch.requestFocus();
            binding.inSearch.icSearchCancel.setVisibility(View.GONE);
            binding.inSearch.etSearch.post(() -> BaseTabFragment.showKeyboard(activity, binding.inSearch.etSearch));
        });
        // Opens the filter screen with the current filter as a string; its result comes back in
        // onActivityResult under request code 909.
        binding.inSearch.ivFilter.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, COFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getPlural_name());
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 909);
        });
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A downward scroll loads the next page once the last visible row reaches the end
                // of the list. For example, 8 visible rows from position 17 in a list of 25 give
                // 25 >= 25, so a fetch starts if isPagination is true.
                if (dy > 0) //check for scroll down
                {
                    removeSearchFocus();
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && isPagination) {
                        getEmployeList();
                    }
                }

            }
        });
    }

    private void initAdapter() {
        // The adapter survives view recreation. The layout manager is rebuilt because it must
        // belong to the new RecyclerView.
        if (adapter == null) {
            adapter = new ChnageOrderAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.rvList.setLayoutManager(mLayoutManager);
        binding.rvList.setNestedScrollingEnabled(false);
        binding.rvList.setAdapter(adapter);
    }

    /**
     * A non-empty cached list for the current tab is shown, and the page index is derived from its
     * size. With no cached list, a fetch starts only when isSaveData is true; during a search,
     * recordList is shown as it is. The response handler relies on this to show its merged result.
     */
    private void setData() {
        ArrayList<ModelType> list = getCurrentTabList();
        if (list == null || list.isEmpty()) {
            if (!isSaveData) {
                binding.rvList.scrollToPosition(0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }
        } else {
            recordList = new ArrayList<>();
            recordList.addAll(list);
            binding.rvList.scrollToPosition(0);
            updateRecord();
            setPageIndex();
        }
    }

    /**
     * The server returns 25 records per page, so the page index counts the full pages already
     * held. For 10 records, page 0 with paging off; for 25, page 1 with paging on; for 50, page 2
     * with paging on; for 60, page 2 with paging off (60 % 25 = 10). An empty list leaves
     * isPagination as it was.
     */
    private void setPageIndex() {
        if (recordList.isEmpty()) {
            pageIndex = 0;
        } else if (recordList.size() < 25) {
            pageIndex = 0;
            isPagination = false;
        } else if (recordList.size() == 25) {
            pageIndex = 1;
            isPagination = true;
        } else {
            pageIndex = (recordList.size() / 25);
            isPagination = recordList.size() % 25 == 0;
        }
    }

    private void removeFilter() {
        application.removeFilter(FILTER);
    }

    private void removeSaveList(@NonNull String status) {
        application.removeDataList(status);
    }

    /**
     * Drops all three tab caches whenever the search, filter or project changes, so no tab can
     * show stale records.
     */
    private void removeAllSaveData() {
        removeSaveList(STATUS_CO);
        removeSaveList(STATUS_COR);
        removeSaveList(STATUS_ALL);
    }

    /**
     * Reloads the status list for getStatusColor, hands recordList to the adapter, switches
     * between the list and the empty text, and then ends the refresh and progress indicators; any
     * exception from those last two is only logged.
     */
    private void updateRecord() {
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
        if (adapter != null) {
            adapter.doRefresh(recordList);
        }
        if (!recordList.isEmpty()) {
            binding.rvList.setVisibility(View.VISIBLE);
            binding.txtDataNotFound.setVisibility(View.GONE);
        } else {
            binding.rvList.setVisibility(View.GONE);
            binding.txtDataNotFound.setVisibility(View.VISIBLE);
        }
        try {
            binding.swipeRefresh.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        selectTab(view.getId());
    }

    /**
     * Cancels the running request and hides the list until updateRecord shows it again. Picking
     * the selected tab again changes no selection but still reloads: from the cache or the server
     * when caching, or from page 0 on the server during a search.
     */
    private void selectTab(int id) {
        if (currentCall != null) {
            currentCall.cancel();
        }
        binding.rvList.setVisibility(View.INVISIBLE);
        switch (id) {
            case R.id.tv_btn_co:
                if (!binding.tvBtnCo.isSelected()) {
                    binding.tvBtnCo.select();
                    binding.tvBtnCor.unSelect();
                    binding.tvBtnAll.unSelect();
                }
                break;
            case R.id.tv_btn_cor:
                if (!binding.tvBtnCor.isSelected()) {
                    binding.tvBtnCor.select();
                    binding.tvBtnCo.unSelect();
                    binding.tvBtnAll.unSelect();
                }
                break;
            case R.id.tv_btn_all:
                if (!binding.tvBtnAll.isSelected()) {
                    binding.tvBtnAll.select();
                    binding.tvBtnCo.unSelect();
                    binding.tvBtnCor.unSelect();
                }
                break;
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
     * updateFilter first writes the selected tab's type into the filter, so the request is scoped
     * to the tab. The page size of 25 must match the checks in setPageIndex and the response
     * handler.
     */
    private void getEmployeList() {
        if (binding.inSearch.etSearch.hasFocus()) {
            binding.inSearch.pbSearch.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        updateFilter();
        // Paging is switched off while the request is in flight so the scroll listener cannot
        // request the same page again. It is switched back on when a full page of 25 arrives, or
        // by setPageIndex for a cached list of full pages.
        isPagination = false;
        // The replaced call's onFailure sees isCanceled and returns without touching the UI.
        if (currentCall != null) {
            currentCall.cancel();
        }
        currentCall = mAPIService.get_change_orders("get_change_orders", application.getCompany_id(), application.getUser_id(), pageIndex, Objects.requireNonNull(binding.inSearch.etSearch.getText()).toString(), filterData, 25, "1");
        currentCall.enqueue(new Callback<ChangeOrderResponce>() {
            @Override
            public void onResponse(@NonNull Call<ChangeOrderResponce> call, @NonNull Response<ChangeOrderResponce> response) {
                binding.inSearch.etSearch.setTag(0);
                binding.swipeRefresh.refreshComplete();
                binding.inSearch.pbSearch.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    // On success, the module statuses and the module's custom-id flag are stored
                    // before the list is merged.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());
                        CustomIdModel customIdModel = new CustomIdModel(response.body().getIs_custom_change_order(), "");
                        application.getCustomIdMap().put(menuModule.getModule_key(), customIdModel);
                        if (!filterData.isEmpty()) {
                            // saveFilterLocal writes the filter to the cache only while isSaveData
                            // is true.
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        // Page 0 replaces the list. Later pages are appended to the cached list of
                        // the current tab, because the cache is what holds the earlier pages. In
                        // search mode nothing is cached, so they are appended to the current list.
                        if (pageIndex == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            ArrayList<ModelType> preList = isSaveData ? getCurrentTabList() : recordList;
                            if (preList == null) {
                                preList = new ArrayList<>();
                            }
                            preList.addAll(response.body().getData());
                            recordList = preList;
                        }
                        // The merged list is written to the selected tab's cache only when
                        // caching, which is where setData and the next page read it back.
                        saveListLocal();
                        // An empty result goes straight to updateRecord, because setData, finding
                        // an empty list with isSaveData true, would start another fetch. A
                        // non-empty result goes through setData, which also sets the next
                        // pageIndex.
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }
                        // Runs after setData and overrides the paging flag set by setPageIndex. A
                        // full page of 25 allows another fetch; a last page of, say, 12 stops
                        // paging.
                        isPagination = response.body().getData().size() >= 25;
                    } else {
                        isPagination = false;
                        stopprogressdialog();
                    }
                } else {
                    stopprogressdialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChangeOrderResponce> call, @NonNull Throwable t) {
                // A cancelled call was replaced by a newer one, so it returns without resetting
                // indicators or showing an error.
                if (call.isCanceled()) {
                    return;
                }
                binding.inSearch.etSearch.setTag(0);
                binding.swipeRefresh.refreshComplete();
                stopprogressdialog();
                isPagination = false;
                binding.inSearch.pbSearch.setVisibility(View.GONE);
                ConstantData.ErrorMessage(getActivity(), t);
            }
        });
    }

    /**
     * Returns the cache of the selected tab only if that cache exists; otherwise, including when
     * no tab is selected, it returns a new empty list.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        if (binding.tvBtnCo.isSelected() && application.hasDataList(STATUS_CO)) {
            return application.getArrayListCache(STATUS_CO);
        } else if (binding.tvBtnCor.isSelected() && application.hasDataList(STATUS_COR)) {
            return application.getArrayListCache(STATUS_COR);
        } else if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL)) {
            return application.getArrayListCache(STATUS_ALL);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * While a search is active, nothing is cached, so search results never enter a tab cache.
     */
    private void saveListLocal() {
        if (isSaveData) {
            if (binding.tvBtnCo.isSelected()) {
                application.saveArrayListCache(STATUS_CO, recordList);
            } else if (binding.tvBtnCor.isSelected()) {
                application.saveArrayListCache(STATUS_COR, recordList);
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
     * Reloads page 0 from the server after clearing all tab caches; it is used for a global
     * project change and the refreshChangeOrders event.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        pageIndex = 0;
        removeAllSaveData();
        getEmployeList();
    }

    public void updateFilterDrawer(JSONObject filter) {
        updateBubble(filter);
    }

    /**
     * Counts the active filter fields: project when checkIdIsEmpty rejects it, billing status and
     * the two dates when they are not empty, and status when it is not "0"; the names and type
     * keys are not counted. A filter with only a start date set and status "0" shows 1. The bubble
     * is hidden at 0.
     */
    public void updateBubble(JSONObject filter) {
        try {
            int count = 0;
            if (filter.has("project") && !BaseActivity.checkIdIsEmpty(filter.getString("project"))) {
                count++;
            }
            if (filter.has("billing_status") && !filter.getString("billing_status").isEmpty()) {
                count++;
            }
            if (filter.has("start_date") && !filter.getString("start_date").isEmpty()) {
                count++;
            }
            if (filter.has("end_date") && !filter.getString("end_date").isEmpty()) {
                count++;
            }
            if (filter.has("status") && !filter.getString("status").equalsIgnoreCase("0")) {
                count++;
            }

            binding.inSearch.tvBubble.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
            binding.inSearch.tvBubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When caching, it drops the cached filter and refetches it through getFilter, which clears
     * the tab caches on both outcomes. During a search, it reloads page 0 without caches.
     */
    private void swipeRefreshView() {
        if (isSaveData) {
            recordList = new ArrayList<>();
            pageIndex = 0;
            application.removeFilter(FILTER);
            getFilter(true);
        } else {
            callFromDashBoard();
        }
    }

    /**
     * With isAppend true, the selected project's id and name are filled in; with false, every
     * field is empty, as resetFilter sends to the activity. Status "0" is the value updateBubble
     * treats as unset.
     */
    private JSONObject getDefaultFilter(boolean isAppend) {
        JSONObject jsonObject = new JSONObject();
        try {
            String projectId = "";
            String projectName = "";
            if (isAppend) {
                if (activity.selectedProject != null) {
                    projectId = activity.selectedProject.getId();
                    projectName = activity.selectedProject.getProject_name();
                }
            }
            jsonObject.put("project", projectId);
            jsonObject.put("billing_status", "");
            jsonObject.put("start_date", "");
            jsonObject.put("end_date", "");
            jsonObject.put("status", "0");
            jsonObject.put("project_names", projectName);
            jsonObject.put("billing_status_names", "");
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
     * The order matters: tag 1 is set before the text is cleared so the text watcher starts no
     * search, and isSaveData is set to true before filter() so that call fetches page 0.
     */
    public void resetFilter() {
        setDefaultFilter();
        binding.inSearch.etSearch.setTag(1);
        binding.inSearch.etSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    /**
     * Sends "co" for the CO tab, "cor" for the COR tab and an empty type for the all tab,
     * replacing any earlier type.
     */
    private void updateFilter() {
        try {
            if (!filterData.isEmpty()) {
                filterData.get(0).remove("type");
                if (binding.tvBtnCo.isSelected()) {
                    filterData.get(0).put("type", "co");
                } else if (binding.tvBtnCor.isSelected()) {
                    filterData.get(0).put("type", "cor");
                } else {
                    filterData.get(0).put("type", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the color of the first status whose key or item id matches, ignoring case. Until
     * updateRecord has loaded statuses, or when nothing matches, it returns the fixed gray.
     */
    public String getStatusColor(String statusNumber) {
        for (int i = 0; i < moduleStatusArrayList.size(); i++) {
            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(statusNumber) || moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(statusNumber)) {
                return moduleStatusArrayList.get(i).getStatus_color();
            }
        }
        return "#e2e4e6";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 909 is handled. RESULT_OK with data replaces the filter, sends it to
        // the activity and reloads with caching on; result code 1 resets the filter; any other
        // code changes nothing. If the returned string fails to parse, filterData stays empty.
        if (requestCode == 909) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String result = data.getStringExtra("filter");
                try {
                    filterData.clear();
                    filterData.add(new JSONObject(result));
                    activity.updateFilter(menuModule, filterData.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isSaveData = true;
                filter();
            } else if (resultCode == 1) {
                resetFilter();
            }
        }
    }

    /**
     * ADDEDchange_orders clears the search box, which starts the debounced search unless the tag
     * is 1; refreshChangeOrders reloads page 0 from the server.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("ADDEDchange_orders")) {
            binding.inSearch.etSearch.setText("");
        } else if (event.getType().equalsIgnoreCase("refreshChangeOrders")) {
            refreshView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard prevents a second registration on a later onStart. Unregistering happens only
        // in onDestroy, so events still arrive while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending debounced search so it cannot run after the fragment is destroyed.
        searchCall.removeCallbacks(serachApiCall);
        EventBus.getDefault().unregister(this);
    }
}
