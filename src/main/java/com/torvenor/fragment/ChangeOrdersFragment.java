/*
 * Shows a paged, searchable list of change orders split into three tabs (CO, COR and all), fetched
 * from the server 25 records per page. The filter JSON comes from the application's cache, from
 * the module-filter endpoint, or from local defaults. Before each list request, a "type" key is
 * set in it from the selected tab. While isSaveData is true, each tab's fetched list and the
 * filter are cached in the application under fixed keys, so switching tabs can reuse them.
 * isSaveData is recomputed from the search box after each edit, and typing schedules a debounced
 * reload. Scrolling drives paging through isPagination, which is cleared while a request is in
 * flight and set again only when a full page arrives.
 */
package com.torvenor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.torvenor.activity.BaseActivity;
import com.torvenor.change_order.CORPreviewActivity;
import com.torvenor.change_order.ChangeOderPreviewActivity;
import com.torvenor.change_order.ChnageOrderAdapter;
import com.torvenor.change_order.EditChangeOrderActivity;
import com.torvenor.change_order.EditChangeOrderRequestActivity;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.databinding.ChangeOrderFragmentBinding;
import com.torvenor.filters.COFilterDialogActivity;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.ChangeOrderResponce;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.service.APIService;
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

/**
 * Acts as the click listener only for the three tab buttons, which are wired in setAllListener and
 * routed to selectTab.
 */
public class ChangeOrdersFragment extends AbBaseFragment implements View.OnClickListener {
    /**
     * Key under which the server's module status list is cached; updateRecord reads it back so
     * getStatusColor can look up colours.
     */
    public static final String MODULE_STATUS = "change_orders_ModuleStatus";
    /**
     * Cache keys for each tab's record list, one per tab; removeAllSaveData always clears all
     * three together.
     */
    private final String STATUS_CO = "change_orders_co";
    private final String STATUS_COR = "change_orders_cor";
    private final String STATUS_ALL = "change_orders_all";
    /**
     * Key for the cached filter JSON, shared by getFilter, saveFilterLocal, removeFilter and the
     * project check in onViewCreated.
     */
    private final String FILTER = "change_orders_Filter";
    /**
     * Main-thread handler used only to debounce search; searchResult reposts the same runnable
     * with a 1000 ms delay.
     */
    private final Handler searchCall = new Handler(Looper.getMainLooper());
    MainActivity activity;
    /**
     * After any assignment in this class, it holds no filter or exactly one filter at index 0. The
     * whole list is sent with each list request.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    LanguageHelper languageHelper;
    Dialog dialog;
    ChangeOrderFragmentBinding binding;
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    /**
     * Scroll metrics, rewritten on every downward scroll to decide whether the last row is
     * visible.
     */
    private int visibleItemCount, pastVisiblesItems, totalItemCount;
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Latest list request, kept so filter() can cancel it before starting a new load.
     */
    private Call<ChangeOrderResponce> currentCall;
    private ChnageOrderAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    private APIService mAPIService;
    private Modules menuModule;
    /**
     * isPagination is true when another page may be requested. isSaveData decides whether lists
     * and the filter are cached per tab, and whether setData may reuse or fetch.
     */
    private boolean isPagination = true, isSaveData = true;
    /**
     * Zero-based page number sent to the server. setPageIndex derives it from recordList's size.
     */
    private int pageIndex = 0;

    public ChangeOrdersFragment() {

    }

    /**
     * Kept as one field so removeCallbacks in searchResult cancels the same instance that was
     * posted.
     */
    private final Runnable serachApiCall = this::search;

    /**
     * Clears the list and every tab cache first, so setPageIndex sees an empty list and requests
     * page 0 with the current search text.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    /**
     * Falls back to MainActivity.finalContex when the attaching context is not a MainActivity, so
     * activity is set before the view is built.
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
     * With no activity or module yet, drops the cached filter and reloads directly; otherwise
     * hands the module to activity.menuClick with false and null.
     */
    @Override
    void onGlobalProjectChanged() {
        if (activity == null || menuModule == null) {
            removeFilter();
            refreshView();
        } else {
            activity.menuClick(menuModule, false, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API service is obtained once per fragment instance and reused by every
        // getEmployeList call.
        mAPIService = ConstantData.getAPIService();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvBtnCo.select();
        binding.tvBtnCo.select();
        languageHelper = new LanguageHelper(requireActivity(), getClass());
        setContent();
        setAllListener();
        initAdapter();
        binding.inSearch.etSearch.clearFocus();
        // The listeners registered in setContent read menuModule only when clicked, so assigning
        // it after they are set still works.
        menuModule = activity.getModule("change_orders");
        binding.inSearch.etSearch.setHintValue(languageHelper.getStringFromString("Search for " + menuModule.getModule_name()));

        // Only a can_write value of "1" (any case) shows the add button; any other value hides it.
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            binding.fabNew.setVisibility(View.VISIBLE);
        } else {
            binding.fabNew.setVisibility(View.GONE);
        }

        // If a project is selected globally, a cached filter whose comma-separated "project" ids
        // lack that project is discarded. For example, "12, 15" splits into ["12","15"], so
        // selected id "20" removes it. getFilter then builds or fetches a fresh filter instead.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject filter = application.getFilterData(FILTER);
            if (filter.has("project")) {
                try {
                    if (!Arrays.asList(filter.getString("project").trim().split("\\s*,\\s*")).contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // In cache mode, a default filter is installed as a placeholder until getFilter replaces
        // it. Otherwise the list reloads from page 0 with caches cleared.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else {
            callFromDashBoard();
        }

        // Custom fields are requested only when no filter is cached.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    /**
     * Reload from page 0 that ignores every tab cache; used when not in cache mode.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        pageIndex = 0;
        removeAllSaveData();
        getEmployeList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflated without a parent; the returned root becomes the fragment's view.
        binding = ChangeOrderFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * A cached filter is used at once and setData may reuse a cached tab list. Otherwise the
     * module filter is fetched. A response that parses with success "1" and data supplies the
     * filter. A parse failure, another success value or an error falls back to the default filter
     * with the selected project. Both fetch outcomes clear the tab caches before setData, so
     * setData will request fresh data.
     */
    private void getFilter(boolean request) {
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            setData();
        } else {
            // While the search box has focus, the filter bubble is shown rather than a blocking
            // progress dialog.
            if (binding.inSearch.etSearch.hasFocus()) {
                binding.inSearch.tvBubble.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
            }
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String response) {
                    FilterResponse moduleFilter = null;
                    try {
                        moduleFilter = new Gson().fromJson(response, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (moduleFilter != null && moduleFilter.getSuccess().equalsIgnoreCase("1") && moduleFilter.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(moduleFilter.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String msg) {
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
        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                buttons_Dialog(getActivity());
            }
        });
        // Tapping the blur overlay closes the new-item dialog, but only when it is showing and the
        // fragment is still added.
        binding.viewBlur.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing() && isAdded()) {
                dialog.dismiss();
            }
        });

        binding.inSearch.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Tag 1 marks a text change made by resetFilter, which must not start a search.
                // Any other tag is reset to 0, isSaveData is recomputed from the box, and a
                // debounced search is scheduled. The tag returns to 0 when the next list request
                // finishes.
                if (binding.inSearch.etSearch.getTag() == null || !binding.inSearch.etSearch.getTag().equals(1)) {
                    binding.inSearch.etSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(binding.inSearch.etSearch);
                    searchResult();
                }


                // The clear icon appears only when the trimmed text is non-empty, so whitespace
                // alone hides it.
                if (!((Editable) Objects.requireNonNull(binding.inSearch.etSearch.getText())).toString().trim().isEmpty()) {
                    binding.inSearch.icSearchCancel.setVisibility(View.VISIBLE);
                } else {
                    binding.inSearch.icSearchCancel.setVisibility(View.GONE);

                }

            }
        });
        // The search action key only hides the keyboard; searching itself is driven by the text
        // watcher.
        binding.inSearch.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });

        binding.tvBtnCo.setOnClickListener(this);
        binding.tvBtnCor.setOnClickListener(this);
        binding.tvBtnAll.setOnClickListener(this);
    }

    /**
     * Builds a full-width, untitled, transparent-background dialog from dialog_change_order with
     * two choices. Failures while building it are caught and printed, and no dialog is shown.
     */
    public void buttons_Dialog(Context context) {
        try {
            dialog = new Dialog(requireActivity());
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_change_order);
            // The window manager comes from the passed context; its default display width is
            // applied as the dialog width.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                int width = wm.getDefaultDisplay().getWidth(); // deprecated
                WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                wmlp.copyFrom(dialog.getWindow().getAttributes());
                wmlp.width = width;
                dialog.getWindow().setAttributes(wmlp);
            }
            TextView btnCOR = dialog.findViewById(R.id.btnCOR);
            TextView btnCO = dialog.findViewById(R.id.btnCO);
            // Each button opens its screen on a click and then dismisses the dialog.
            btnCO.setOnClickListener(v -> {
                // Clearing the shared model type makes the editor start without any previously
                // opened record.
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
     * Each edit cancels the pending search and reposts it, so the search runs once, 1000 ms after
     * the last change. Three keystrokes 300 ms apart produce a single request.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * Cancels any in-flight request (its onFailure returns early on cancel), then clears the list
     * and all tab caches. setData then fetches in cache mode, or just shows the empty list
     * otherwise.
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
     * Clearing focus is posted so it runs after the current scroll or touch handling, then hides
     * the keyboard.
     */
    public void removeSearchFocus() {
        if (binding.inSearch.etSearch.hasFocus()) {
            binding.inSearch.etSearch.post(() -> {
                binding.inSearch.etSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    /**
     * Stores the record as the shared model type. A record of type "cor" (any case) opens the COR
     * preview; any other type opens the change-order preview. Both receive isEdit, the adapter
     * position and the record. An exception such as a null type is caught, and nothing opens.
     */
    public void clickForEdit(ChangeOrderData record, int pos) {
        application.cleverTapEventTracking(menuModule, "View");
        application.setModelType(record);
        try {
            if (record.getType().equalsIgnoreCase("cor")) {
                Intent intent;
                intent = new Intent(activity, CORPreviewActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("position", pos);
                intent.putExtra("data", record);
                startActivity(intent);
            } else {
                Intent intent;
                intent = new Intent(activity, ChangeOderPreviewActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("position", pos);
                intent.putExtra("data", record);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setContent() {
        // Opens the module's video link when the video icon is tapped.
        binding.inSearch.ivVideo.setOnClickListener(v -> {
            ContractorApplication.openVimeoURL(v.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        binding.swipeRefresh.setRefreshMode(2);
        binding.swipeRefresh.enableTopProgressBar(false);
        binding.swipeRefresh.setKeepTopRefreshingHead(false);
        // Pull-to-refresh goes to swipeRefreshView, which chooses between a filter reload and a
        // plain reload.
        binding.swipeRefresh.setOnRefreshListener(this::swipeRefreshView);
        // Setting the text to empty fires the text watcher, which schedules a debounced search;
        // the keyboard is shown after the field is refocused.
        binding.inSearch.icSearchCancel.setOnClickListener(v -> {
            binding.inSearch.etSearch.setText("");
            binding.inSearch.etSearch.requestFocus();
            binding.inSearch.icSearchCancel.setVisibility(View.GONE);

            binding.inSearch.etSearch.post(() -> BaseTabFragment.showKeyboard(activity, binding.inSearch.etSearch));
        });
        // Opens the filter screen with request code 909, handled in onActivityResult. The current
        // filter is sent as a string; if filterData is empty, the lookup throws and the intent
        // goes without it.
        binding.inSearch.ivFilter.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule, "Filter Clicked");
            Intent intent = new Intent(activity, COFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getModule_name());
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 909);
        });
        // Only downward scrolls count. With 25 items, first visible position 18 and 7 children, 18
        // + 7 >= 25 loads the next page. This happens only if isPagination is true, and
        // getEmployeList clears it at once to block duplicate requests.
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    removeSearchFocus();
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        if (isPagination)
                            getEmployeList();

                    }
                }
            }
        });
    }

    /**
     * The adapter survives view recreation and keeps its data; the layout manager is recreated
     * each time because it belongs to the new RecyclerView.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new ChnageOrderAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.rvList.setLayoutManager(mLayoutManager);
        binding.rvList.setNestedScrollingEnabled(false);
        binding.rvList.setAdapter(adapter);
    }

    /**
     * A non-empty cached list for the selected tab is shown without a network call, and the page
     * index is derived from its size. Outside cache mode, the current recordList is shown as it
     * is; in cache mode, an empty cache triggers a fetch. After a response, getEmployeList calls
     * this again, and in cache mode the freshly saved list is read back here.
     */
    private void setData() {
        ArrayList<ModelType> arrayListCache = getCurrentTabList();
        if (arrayListCache != null && !arrayListCache.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(arrayListCache);
            binding.rvList.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        } else {
            if (!isSaveData) {
                binding.rvList.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }
        }
    }

    /**
     * Pages hold 25 records. Sizes map as follows: 0 gives page 0; 10 gives page 0 and stops
     * paging; 25 gives page 1; 60 gives 60 / 25 = 2 by integer division. The next request asks for
     * that page.
     */
    private void setPageIndex() {
        if (recordList.isEmpty())
            pageIndex = 0;
        else if (recordList.size() < 25) {
            pageIndex = 0;
            isPagination = false;
        } else if (recordList.size() == 25)
            pageIndex = 1;
        else
            pageIndex = recordList.size() / 25;

    }

    private void removeFilter() {
        application.removeFilter(FILTER);
    }

    private void removeSaveList(String key) {
        application.removeDataList(key);
    }

    /**
     * Called before every reload, so no tab can show a list fetched under an older filter or
     * search.
     */
    private void removeAllSaveData() {
        removeSaveList(STATUS_CO);
        removeSaveList(STATUS_COR);
        removeSaveList(STATUS_ALL);
    }

    /**
     * Reloads the cached statuses for getStatusColor, passes the list to the adapter and toggles
     * the list against the not-found text. It also restores the visibility that selectTab set to
     * INVISIBLE, then ends the refresh animation and progress dialog.
     */
    private void updateRecord() {
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
        if (adapter != null) {
            adapter.doRefresh(recordList);
        }

        if (recordList.isEmpty()) {
            binding.rvList.setVisibility(View.GONE);
            binding.txtDataNotFound.setVisibility(View.VISIBLE);

        } else {
            binding.rvList.setVisibility(View.VISIBLE);
            binding.txtDataNotFound.setVisibility(View.GONE);

        }

        try {
            binding.swipeRefresh.refreshComplete();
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
     * The list is hidden while switching, and selection changes only if the tapped tab is not
     * already selected. In cache mode, setData then reuses that tab's cache or fetches; otherwise
     * the empty list gives page 0 and a fresh request.
     */
    private void selectTab(int viewId) {
        binding.rvList.setVisibility(View.INVISIBLE);
        switch (viewId) {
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
     * Shows the small search spinner when the box has focus, or the progress dialog otherwise. It
     * then stamps the tab type into the filter and sends page index, search text, filter list,
     * page size 25 and "1".
     */
    private void getEmployeList() {

        if (binding.inSearch.etSearch.hasFocus()) {
            binding.inSearch.pbSearch.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        updateFilter();
        // Cleared before the request so further scroll events cannot queue another page until a
        // response arrives.
        isPagination = false;
        currentCall = mAPIService.get_change_orders("get_change_orders", application.getCompany_id(), application.getUser_id(), pageIndex, Objects.requireNonNull(binding.inSearch.etSearch.getText()).toString(), filterData, 25, "1");
        currentCall.enqueue(new Callback<ChangeOrderResponce>() {
            @Override
            public void onResponse(@NonNull Call<ChangeOrderResponce> call, @NonNull Response<ChangeOrderResponce> response) {
                // Resetting the tag to 0 lets later edits, including the one after resetFilter,
                // schedule searches again.
                binding.inSearch.etSearch.setTag(0);
                binding.swipeRefresh.refreshComplete();
                binding.inSearch.pbSearch.setVisibility(View.INVISIBLE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // Module statuses are cached for colour lookups, and the custom-ID
                            // flag is stored under this module's key.
                            application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());
                            CustomIdModel customIdModel = new CustomIdModel(response.body().getIs_custom_change_order(), "");
                            application.getCustomIdMap().put(menuModule.getModule_key(), customIdModel);

                            // The filter is cached and the bubble recounted only after a
                            // successful response, so a failed request leaves the previous cache
                            // in place.
                            if (!filterData.isEmpty()) {
                                saveFilterLocal();
                                updateFilterDrawer(filterData.get(0));
                            }
                            // Page 0 replaces the list. Later pages are appended to the cached
                            // list of the selected tab, or to an empty list if that tab has
                            // nothing cached. In search mode they are appended to the current list.
                            if (pageIndex == 0) {
                                recordList = new ArrayList<>();
                                recordList.addAll(response.body().getData());
                            } else {
                                ArrayList<ModelType> list = isSaveData ? getCurrentTabList() : recordList;
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                list.addAll(response.body().getData());
                                recordList = list;
                            }
                            // In cache mode, the combined list becomes the selected tab's cache
                            // before setData reads it back.
                            saveListLocal();


                            // An empty result goes straight to updateRecord to show the not-found
                            // text, since setData would fetch again on an empty cache.
                            if (recordList.isEmpty()) {
                                updateRecord();
                            } else {
                                setData();
                            }

                            // Only a full page of 25 records or more allows another page to be
                            // requested.
                            if (response.body().getData().size() >= 25) {
                                isPagination = true;
                            } else {
                                isPagination = false;
                            }
                        } else {
                            isPagination = false;
                            stopprogressdialog();
                        }

                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChangeOrderResponce> call, @NonNull Throwable t) {
                // A canceled call was replaced by a newer request, so it must not touch the
                // spinner, tag or paging state.
                if (call.isCanceled()) {
                    return;
                }
                binding.inSearch.etSearch.setTag(0);
                binding.swipeRefresh.refreshComplete();
                stopprogressdialog();
                isPagination = false;
                binding.inSearch.pbSearch.setVisibility(View.INVISIBLE);
                ConstantData.ErrorMessage(getActivity(), t);
            }
        });
    }

    /**
     * Returns the selected tab's cached list, or a new empty list when that tab has nothing cached
     * or no tab is selected.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        ArrayList<ModelType> list = new ArrayList<>();
        if (binding.tvBtnCo.isSelected() && application.hasDataList(STATUS_CO)) {
            list = application.getArrayListCache(STATUS_CO);
        } else if (binding.tvBtnCor.isSelected() && application.hasDataList(STATUS_COR)) {
            list = application.getArrayListCache(STATUS_COR);
        } else if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL)) {
            list = application.getArrayListCache(STATUS_ALL);
        }
        return list;
    }

    /**
     * Search results are never cached; only cache-mode lists are stored under the selected tab's
     * key.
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

    /**
     * Stores the first filter, including the tab "type" added by updateFilter.
     */
    private void saveFilterLocal() {
        if (isSaveData && !filterData.isEmpty()) {
            application.saveFilterCache(FILTER, filterData.get(0));
        }
    }

    /**
     * Full reload from page 0 that keeps the current filter and search text but drops every tab
     * cache.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        pageIndex = 0;
        removeAllSaveData();
        getEmployeList();
    }

    public void updateFilterDrawer(JSONObject filterData) {
        updateBubble(filterData);
    }

    /**
     * Counts active filters: a project id not judged empty by checkIdIsEmpty, a non-empty billing
     * status, start date or end date, and a status other than "0". Missing keys are skipped. For
     * example, billing_status "2", status "0" and the rest empty give a count of 1, and the bubble
     * shows "1". The bubble is hidden at 0, and a JSON error leaves it unchanged.
     */
    public void updateBubble(JSONObject filterData) {
        try {
            int total = 0;
            if (filterData.has("project")) {
                if (!BaseActivity.checkIdIsEmpty(filterData.getString("project"))) {
                    total = total + 1;
                }
            }
            if (filterData.has("billing_status")) {
                if (!filterData.getString("billing_status").isEmpty()) {
                    total = total + 1;
                }
            }
            if (filterData.has("start_date")) {
                if (!filterData.getString("start_date").isEmpty()) {
                    total = total + 1;
                }
            }
            if (filterData.has("end_date")) {
                if (!filterData.getString("end_date").isEmpty()) {
                    total = total + 1;
                }
            }
            if (filterData.has("status")) {
                if (!filterData.getString("status").equalsIgnoreCase("0")) {
                    total = total + 1;
                }
            }
            binding.inSearch.tvBubble.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
            binding.inSearch.tvBubble.setText(String.valueOf(total));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In cache mode, drops the cached filter and rebuilds it through getFilter, which also clears
     * tab caches and reloads. Otherwise it does a plain page 0 reload.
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
     * Empty strings and status "0" are exactly what updateBubble counts as inactive. Defaults
     * therefore add nothing to the bubble except a selected project.
     */
    private JSONObject getDefaultFilter(boolean includeSelectedProject) {
        JSONObject filterData = new JSONObject();
        try {
            String projectId = "";
            String project_name = "";

            if (includeSelectedProject && activity.selectedProject != null) {
                projectId = activity.selectedProject.getId();
                project_name = activity.selectedProject.getProject_name();
            }

            filterData.put("project", projectId);
            filterData.put("billing_status", "");
            filterData.put("start_date", "");
            filterData.put("end_date", "");
            filterData.put("status", "0");
            filterData.put("project_names", project_name);
            filterData.put("billing_status_names", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filterData;
    }

    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
    }

    /**
     * Tag 1 stops the cleared text from scheduling a second, debounced search. Caching is
     * re-enabled and filter() reloads at once. The activity receives defaults without the selected
     * project.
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
     * Edits the first filter in place, setting "type" to "co", "cor" or "" for the all tab. The
     * old value is removed first, so each request carries only the current tab.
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
     * The first status whose key or item id matches the name, ignoring case, supplies the colour.
     * With no match, or before statuses are cached, the fixed default colour string is returned.
     */
    public String getStatusColor(String name) {
        for (int i = 0; i < moduleStatusArrayList.size(); i++) {
            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(name) ||
                    moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(name)) {
                return moduleStatusArrayList.get(i).getStatus_color();
            }
        }
        return "#e2e4e6";
    }

    /**
     * For request 909 with RESULT_OK and data, the returned filter string replaces the current
     * filter and is reported to the activity. Caching is re-enabled and the list reloaded. If
     * parsing fails, filterData stays empty and the reload sends no filter. Result code 1 means
     * reset.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 909) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String newData = data.getStringExtra("filter");
                    try {
                        filterData.clear();
                        filterData.add(new JSONObject(newData));
                        activity.updateFilter(menuModule, filterData.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isSaveData = true;
                    filter();
                }
            } else if (resultCode == 1) {
                //Reset Filter
                resetFilter();

            }
        }
    }

    /**
     * Reloads the list when a "refreshChangeOrders" event is posted.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // Only the "refreshChangeOrders" event type, compared ignoring case, triggers a full
        // reload; other types are ignored.
        if (event.getType().equalsIgnoreCase("refreshChangeOrders")) {
            refreshView();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, and EventBus rejects registering the
        // same subscriber twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in onStart, so refresh events stop reaching it
        // once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
