/*
 * A paged, searchable list of purchase orders, split into Open, Closed and All tabs by billing
 * status. A filter JSON object in filterData is loaded from the application cache or from the
 * server, narrowed to the selected tab's billing statuses by handleStatuTabFilter, and sent with
 * the search text and a page index to get_purchase_orders. Results are cached per tab under
 * STATUS_OPEN, STATUS_CLOSED and STATUS_ALL, but only while isSaveData is true, so a tab switch
 * can redraw from the cache without a request. Filter-dialog results arrive as EventBus events
 * while the fragment is registered between onStart and onDestroy.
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
import com.torvenor.adapter.PurcheshOrderAdepter;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.databinding.PurchaseOrderFragmentBinding;
import com.torvenor.filters.POFilterDialogActivity;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.model.PurchaseOrderResponce;
import com.torvenor.model.Types;
import com.torvenor.purchese_order.EditPurchaseOrderActivity;
import com.torvenor.purchese_order.PurchaseOrderPreviewActivity;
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

public class PurchaseOrderFragment extends AbBaseFragment implements View.OnClickListener {
    /**
     * Cache keys for each tab's saved list; removeAllSaveData clears all three whenever the
     * filter, search or project changes, so a stale tab list is never shown under a new filter.
     */
    private static final String STATUS_OPEN = "purchase_orders_open", STATUS_CLOSED = "purchase_orders_closed", STATUS_ALL = "purchase_orders_all";
    /**
     * Application cache key for the saved filter object; its presence decides whether getFilter
     * reads it locally or asks the server.
     */
    public static final String FILTER = "purchase_orders_Filter";
    public static final String MODULE_STATUS = "purchase_orders_ModuleStatus";
    /**
     * Kept so filter() can cancel a request that has been queued but not yet executed before
     * starting a new load.
     */
    private Call<PurchaseOrderResponce> currentCall;
    /**
     * Holds a single filter object at index 0; each path that replaces it builds a new one-element
     * list, and getEmployeList sends the list as is.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    /**
     * index is recomputed by setPageIndex from the number of rows already held, and is passed to
     * the request beside the page size of 25.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount, index = 0;
    PurcheshOrderAdepter adpter;
    LinearLayoutManager mLayoutManager;
    /**
     * Main-thread handler used only to debounce search requests through serachApiCall.
     */
    Handler searchcall = new Handler(Looper.getMainLooper());
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    MainActivity activity;
    private ArrayList<ModelType> employedatalist = new ArrayList<>();
    /**
     * Set false before each request so repeated scroll events cannot start another load, and set
     * back to true only when a response returns a full page of 25 rows.
     */
    private boolean isPagination = true;
    /**
     * When false, neither the per-tab lists nor the filter are written to the cache and setData
     * shows the held list instead of fetching; it is false for a dashboard launch with status_key
     * and while search text is present.
     */
    private boolean isSaveData = true;
    Modules menuModule;
    PurchaseOrderFragmentBinding binding;
    private APIService mAPIService;
    View view;
    /**
     * Comma-separated billing status ids and names for each tab, built in setContent from the
     * types held by the activity.
     */
    private String tab_open, tab_closed, tab_all = "", tab_open_name = "", tab_closed_name = "";
    private ArrayList<Types> open_array = new ArrayList<>();
    private ArrayList<Types> closed_array = new ArrayList<>();

    /**
     * The billing statuses the user picked in the filter dialog, kept apart from filterData
     * because handleStatuTabFilter overwrites the billing_status field of filterData with the
     * tab's narrowed list.
     */
    private String billing_status_filter = "";
    private String billing_status_filter_names = "";

    /**
     * Starts a fresh first-page search: the held list is emptied before setPageIndex so the index
     * resolves to 0, and every tab cache is dropped so results are not mixed with unsearched
     * lists.
     */
    private void search() {
        this.employedatalist = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    Runnable serachApiCall = this::search;

    /**
     * With a known activity and module, the whole module is reopened through the activity's menu;
     * otherwise the saved filter, whose project no longer applies, is removed and the list
     * reloaded.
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

    @Override
    public void onAttach(@NonNull Context context) {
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
        isSaveData = true;
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            String statusJson = getArguments().getString("status_key");
            try {
                JSONObject defaultFilterObject = getDefaultFilter(true);
                if (statusJson != null) {
                    JSONObject status_obj = new JSONObject(statusJson);
                    if (status_obj.has("directory"))
                        defaultFilterObject.put("directory", status_obj.get("directory"));
                    if (status_obj.has("directory_names"))
                        defaultFilterObject.put("directory_names", status_obj.get("directory_names"));
                }
                filterData = new ArrayList<>();
                filterData.add(defaultFilterObject);
            } catch (Exception e) {
                e.printStackTrace();
                filterData = new ArrayList<>();
                filterData.add(getDefaultFilter(true));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PurchaseOrderFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContent();
        setAllListener();
        initAdapter();
        binding.editSearch.clearFocus();
        menuModule = activity.getModule("purchase_orders");
        binding.editSearch.setHintValue("Search for " + menuModule.getModule_name());

        // The New button is hidden when the module's write permission id counts as empty to
        // checkIdIsEmpty.
        if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
            binding.fabNew.setVisibility(View.GONE);
        } else {
            binding.fabNew.setVisibility(View.VISIBLE);
        }

        // A cached filter whose project field does not contain the currently selected project's id
        // is dropped, so getFilter below fetches filters from the server instead of reusing
        // another project's filter.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject filter = application.getFilterData(FILTER);
            if (filter.has("project")) {
                try {
                    if (!filter.getString("project").contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The normal path restores or fetches the filter; the dashboard path selects Open and
        // fetches page 0 directly, with the preset filter from onCreate.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else {
            binding.tvBtnOpen.select();
            callFromDashBoard();
        }

        // When no filter is cached, custom fields and terms are also preloaded through
        // ApiCallHandler.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
            ApiCallHandler.getInstance().initCallForTerms(activity, true, null);
        }
    }



    @SuppressLint("NotifyDataSetChanged")
    private void setContent() {
        binding.videoplayBtn.setOnClickListener(v -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(v.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });

        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        // Pull-to-refresh goes through swipeRefreshView, which drops the cached filter and
        // refetches it from the server.
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);

        binding.cancelBtn.setOnClickListener(view -> {
            binding.editSearch.setText("");
            binding.editSearch.post(() -> {
                binding.editSearch.requestFocus(); // Request focus
                showKeyboard(binding.editSearch); // Optionally show the keyboard
            });
        });

        // The dialog receives the current tab's status ids, the user's own billing status choice
        // and the whole filter object as a string; its result comes back as a
        // purchase_ordersfilter_apply event handled in eventHandler.
        binding.filterBtn.setOnClickListener(view -> {

            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule,"Filter Clicked");

            Intent intent = new Intent(activity, POFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getModule_name());
            intent.putExtra("getTabFilter", getTabFilter());// run all tab user billing_status filter
            intent.putExtra("billing_status_filter", billing_status_filter);// run user sellected billing_status filter
            intent.putExtra("billing_status_filter_names", billing_status_filter_names);// run user sellected billing_status filter
            try {
                intent.putExtra("filter",filterData.get(0).toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);

        });


        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. Example: 5 visible rows, first visible
                // position 20 and 25 rows in the adapter give 5 + 20 >= 25, so the next page is
                // requested if isPagination allows it.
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

        // Each tab relies on these types being present; the Open tab takes five statuses and the
        // Closed tab three.
        Types on_hold = activity.getType("po_on_hold");
        Types pending = activity.getType("po_pending");
        Types approved = activity.getType("po_approved");
        Types declined = activity.getType("po_declined");
        Types pricing_requested = activity.getType("po_pricing_requested");
        Types received = activity.getType("po_received");
        Types paid = activity.getType("po_paid");
        Types canceled = activity.getType("po_canceled");


        // Ids are joined in the order on hold, pricing requested, pending, approved, declined, the
        // same order as open_array and tab_open_name.
        tab_open = on_hold.getType_id() + "," + pricing_requested.getType_id() + "," + pending.getType_id() + "," + approved.getType_id() + "," + declined.getType_id();
        open_array = new ArrayList<>();
        open_array.add(on_hold);
        open_array.add(pricing_requested);
        open_array.add(pending);
        open_array.add(approved);
        open_array.add(declined);

        closed_array = new ArrayList<>();
        closed_array.add(received);
        closed_array.add(paid);
        closed_array.add(canceled);

        // The All tab lists every login type whose type is purchase_order_billing_status, using
        // the type's key when its type id counts as empty; tab_all is only ever appended to and
        // starts empty from the field initializer.
        ArrayList<Types> billing_statusList = application.getLoginUserData().getData().getTypes();
        for (int i = 0; i < billing_statusList.size(); i++) {
            Types types = billing_statusList.get(i);
            if (types.getType().equalsIgnoreCase("purchase_order_billing_status")) {
                if (tab_all.isEmpty()) {
                    tab_all = BaseActivity.checkIdIsEmpty(types.getType_id()) ? types.getKey() : types.getType_id();
                } else {
                    tab_all = tab_all + "," + (BaseActivity.checkIdIsEmpty(types.getType_id()) ? types.getKey() : types.getType_id());
                }
            }
        }

        tab_closed = received.getType_id() + "," + paid.getType_id() + "," + canceled.getType_id();

        tab_open_name = on_hold.getName() + "," + pricing_requested.getName() + "," + pending.getName() + "," + approved.getName() + "," + declined.getName();
        tab_closed_name = received.getName() + "," + paid.getName() + "," + canceled.getName();

    }


    private void openNewPurchaseOrder() {
        // isBaseOpen guards against opening the editor twice from quick taps; the model type is
        // cleared first so the editor starts with no order, and the activity is started with
        // request code 71.
        if (!(isBaseOpen)) {
            isBaseOpen = true;
            application.setModelType(null);
            startActivityForResult(new Intent(activity, EditPurchaseOrderActivity.class), 71);
        }
    }

    private void setAllListener() {
        binding.tvBtnOpen.setOnClickListener(this);
        binding.tvBtnClosed.setOnClickListener(this);
        binding.tvBtnAll.setOnClickListener(this);
        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openNewPurchaseOrder();
            }
        });

        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A tag of 1 marks text changed by resetFilter, which must not start a search;
                // otherwise the tag is reset to 0 and a debounced search runs. isSaveData becomes
                // true only for empty text, so searched results are never cached.
                if (!(binding.editSearch.getTag() != null && binding.editSearch.getTag().equals(1))) {
                    binding.editSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(binding.editSearch);
                    searchResult();
                }

                // Clearing the text hides the cancel button and keeps the keyboard up for the next
                // query.
                if (!binding.editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelBtn.setVisibility(View.GONE);
                    showKeyboard(binding.editSearch);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done only hides the keyboard, because searching already happens as the text
                // changes.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AbBaseFragment.hideSoftKeyboard(activity);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Returns the comma list of status ids for the selected tab; All is the fallback when neither
     * Open nor Closed is selected.
     */
    private String getTabFilter() {
        if (binding.tvBtnOpen.isSelected()) {
            return tab_open;
        } else if (binding.tvBtnClosed.isSelected()) {
            return tab_closed;
        } else {
            return tab_all;
        }
    }

    @SuppressLint("SuspiciousIndentation")
    public void clickForEdit(PurchaseOrderData shoppingTodoModel, int pos) {
        application.setModelType(shoppingTodoModel);
        application.cleverTapEventTracking(menuModule,"View");
        Intent intent = new Intent(activity, PurchaseOrderPreviewActivity.class);
        startActivity(intent);
    }

    /**
     * Debounces typing: each change cancels the pending search and schedules it again, so the
     * request runs once 1000 ms after the last keystroke.
     */
    public void searchResult() {
        searchcall.removeCallbacks(serachApiCall);
        searchcall.postDelayed(serachApiCall, 1000);
    }


    /**
     * Loads one page for the selected tab. A spinner inside the search field is shown while the
     * field has focus, otherwise the progress dialog is used.
     */
    public void getEmployeList() {

        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }

        isPagination = false;

        // When the user's billing status choice has no status in this tab, no request is made: the
        // tab's cached list is removed and an empty list is shown.
        if (!handleStatuTabFilter()) {
            if (binding.tvBtnOpen.isSelected()) {
                removeSaveList(STATUS_OPEN);
            } else if (binding.tvBtnClosed.isSelected()) {
                removeSaveList(STATUS_CLOSED);
            }
            binding.SearchProgerss.setVisibility(View.GONE);
            employedatalist = new ArrayList<>();
            updateRecord();
            return;
        }

        // The request carries page index, page size 25, the search text and filterData after
        // handleStatuTabFilter has written the tab's billing statuses into it.
        currentCall = mAPIService.get_purcheshorder("get_purchase_orders", application.getCompany_id(), application.getUser_id(), index, 25, binding.editSearch.getText().toString(), filterData, "1");
        currentCall.enqueue(new Callback<PurchaseOrderResponce>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(@NonNull Call<PurchaseOrderResponce> call, @NonNull Response<PurchaseOrderResponce> response) {
                // Resets the search tag and stops all three progress indicators whatever the
                // outcome of the response.
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // A success flag of "1" also delivers module statuses, used later by
                        // getStatusColor, the custom id setting for this module and the company
                        // date format, all stored on the application.
                        application.saveModuleStatusCache(MODULE_STATUS,response.body().getModule_status());

                        CustomIdModel customIdModel = new CustomIdModel(response.body().getIs_custom_purchase_order_id(), "");
                        application.getCustomIdMap().put(menuModule.getModule_key(), customIdModel);
                        application.setDateFormat(ConstantData.getDateFormate(response.body().getCompany_date_format()));

                        // The filter is saved first with the tab's narrowed statuses, then
                        // updateFilterDrawer writes the user's own billing status choice back into
                        // the same object before counting the bubble.
                        if (!filterData.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }

                        // Page 0 replaces the list; a later page is appended to the list cached
                        // for the current tab, or to an empty list when that tab has nothing
                        // cached.
                        if (index == 0) {
                            employedatalist = new ArrayList<>();
                            employedatalist.addAll(response.body().getData());
                        } else {
                            ArrayList<ModelType> temp = getCurrentTabList();
                            if (temp == null)
                                temp = new ArrayList<>();
                            temp.addAll(response.body().getData());
                            employedatalist = temp;
                        }

                        saveListLocal();
                        if (employedatalist.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }

                        // A full page of 25 rows allows another load on scroll; a shorter page
                        // ends paging for this list.
                        isPagination = response.body().getData().size() >= 25;
                    } else {
                        isPagination = false;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<PurchaseOrderResponce> call, @NonNull Throwable t) {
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
     * Restores the filter and tab selection. A cached filter is used directly; otherwise module
     * filters are fetched, and a pull-to-refresh (isSwipeRefresh true) keeps the current tab
     * instead of reselecting it.
     */
    private void getFilter(boolean isSwipeRefresh) {
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));




            try {
                // A non-empty saved billing status means the user chose statuses in the dialog, so
                // the All tab is selected and the choice is copied into billing_status_filter; if
                // not, or if reading fails, Open is selected.
                if (filterData.get(0).has("billing_status") && !filterData.get(0).getString("billing_status").isEmpty()) {
                    binding.tvBtnAll.select();
                    binding.tvBtnOpen.unSelect();
                    binding.tvBtnClosed.unSelect();
                    billing_status_filter = filterData.get(0).getString("billing_status");
                    billing_status_filter_names = filterData.get(0).getString("billing_status_names");
                } else {
                    binding.tvBtnOpen.select();
                }
            } catch (Exception e) {
                e.printStackTrace();
                binding.tvBtnOpen.select();
            }

            updateFilterDrawer(filterData.get(0));
            setData();
        } else {
            if (binding.editSearch.hasFocus()) {
                binding.SearchProgerss.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
            }


            // The progress indicator started above is stopped by the load or display that setData
            // runs once this call returns.
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String result) {
                    FilterResponse filter = null;
                    Gson gson = new Gson();
                    try {
                        filter = gson.fromJson(result, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An unparseable body, a success flag other than "1" or missing data falls
                    // back to the default filter with the Open tab.
                    if (filter != null && filter.getSuccess().equalsIgnoreCase("1") && filter.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add((filter.getData().getFilter(activity)));



                        try {
                            // The previous choice is cleared before reading, so a server filter
                            // without billing statuses leaves billing_status_filter empty.
                            billing_status_filter = "";
                            if (filterData.get(0).has("billing_status") && !filterData.get(0).getString("billing_status").isEmpty()) {

                                if (!isSwipeRefresh) {
                                    binding.tvBtnAll.select();
                                    binding.tvBtnOpen.unSelect();
                                    binding.tvBtnClosed.unSelect();
                                }

                                billing_status_filter = filterData.get(0).getString("billing_status");
                                billing_status_filter_names = filterData.get(0).getString("billing_status_names");
                            } else {
                                if (!isSwipeRefresh) {
                                    binding.tvBtnOpen.select();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (!isSwipeRefresh) {
                                binding.tvBtnOpen.select();
                            }
                        }

                    } else {
                        binding.tvBtnOpen.select();
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }


                    // After a pull-to-refresh with search text present, the debounced search
                    // reloads with the new filter; in every other case all tab caches are cleared
                    // and setData fetches.
                    if (isSwipeRefresh && !BaseActivity.checkIsEmpty(binding.editSearch)) {
                        searchResult();
                    } else {
                        updateFilterDrawer(filterData.get(0));
                        removeAllSaveData();
                        setData();
                    }

                }

                @Override
                public void onError(String message) {
                    binding.tvBtnOpen.select();
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));
                    updateFilterDrawer(filterData.get(0));
                    removeAllSaveData();
                    setData();

                }
            });
        }
    }



    @SuppressLint("NotifyDataSetChanged")
    private void initAdapter() {
        // The adapter is created once and survives view recreation, while the layout manager is
        // rebuilt for the new RecyclerView.
        if (adpter == null) {
            adpter = new PurcheshOrderAdepter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adpter);
    }

    /**
     * Shows the current tab from the cache when it has rows, without a request. With caching off
     * the held list is shown as it is; otherwise the page index is reset from the empty list and
     * page 0 is fetched.
     */
    private void setData() {
        ArrayList<ModelType> temp = getCurrentTabList();
        if (temp != null && !temp.isEmpty()) {
            employedatalist = new ArrayList<>();
            employedatalist.addAll(temp);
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
     * Derives the next page from the rows held. Examples: 0 rows give 0; 10 rows give 0 and stop
     * paging; 25 rows give 1; 60 rows give 60 / 25 = 2 by integer division.
     */
    private void setPageIndex() {
        if (employedatalist.isEmpty()) {
            index = 0;
        } else if (employedatalist.size() < 25) {
            index = 0;
            isPagination = false;
        } else if (employedatalist.size() == 25) {
            index = 1;
        } else {
            index = employedatalist.size() / 25;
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

    @SuppressLint("NotifyDataSetChanged")
    private void updateRecord() {
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
        if (adpter != null) {
            adpter.doRefresh(employedatalist);
        }

        if (!employedatalist.isEmpty()) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.txtDataNotFound.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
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
     * Cancels a queued request that has not yet executed so its late response cannot overwrite the
     * new load, then drops all cached lists and reloads for the current tab.
     */
    public void filter() {
        if (currentCall != null && !currentCall.isCanceled() && !currentCall.isExecuted()) {
            currentCall.cancel();
        }
        employedatalist = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    /**
     * Focus is cleared on a posted runnable so it runs after the current touch or scroll event.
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
     * Forces page 0 from the server with the current filter, ignoring and clearing all cached tab
     * lists.
     */
    public void refreshView() {
        employedatalist = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Returns the cached list only for the selected tab and only if one exists; every other case
     * gives a new empty list rather than null.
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

    private void saveListLocal() {
        // Saved under the selected tab's key only while isSaveData is true, so searched or
        // dashboard results never replace the cached lists.
        if (isSaveData) {
            if (binding.tvBtnOpen.isSelected()) {
                application.saveArrayListCache(STATUS_OPEN, employedatalist);
            } else if (binding.tvBtnClosed.isSelected()) {
                application.saveArrayListCache(STATUS_CLOSED, employedatalist);
            } else if (binding.tvBtnAll.isSelected()) {
                application.saveArrayListCache(STATUS_ALL, employedatalist);
            }
        }
    }

    private void saveFilterLocal() {
        if (isSaveData && !filterData.isEmpty()) {
            application.saveFilterCache(FILTER, filterData.get(0));
        }
    }

    /**
     * Builds the empty filter: no directory, status "0" and no billing status, with the selected
     * project only when isSetDefaultProject is true and a project is selected, else an empty
     * project.
     */
    private JSONObject getDefaultFilter(boolean isSetDefaultProject) {
        JSONObject filterObject = new JSONObject();

        try {
            if (isSetDefaultProject && activity.selectedProject != null) {
                filterObject.put("project", activity.selectedProject.getId());
                filterObject.put("project_names", activity.selectedProject.getProject_name());
            } else {
                filterObject.put("project", "");
                filterObject.put("project_names", "");
            }
            filterObject.put("directory", "");
            filterObject.put("directory_names", "");
            filterObject.put("status", "0");
            filterObject.put("billing_status", "");
            filterObject.put("billing_status_names", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return filterObject;
    }

    /**
     * Writes the user's billing status choice into the given object before counting, so the bubble
     * reflects the dialog selection rather than the statuses narrowed for a tab.
     */
    public void updateFilterDrawer(JSONObject filterValue) {

        try {
            filterValue.put("billing_status", billing_status_filter);
            filterValue.put("billing_status_names", billing_status_filter_names);
        } catch (Exception e) {
            e.printStackTrace();
        }


        updateBubble(filterValue);
    }

    /**
     * Counts active filter fields: a project id that is not empty to checkIdIsEmpty, a status
     * other than "0", a directory and a billing status. Example: project "12" plus billing status
     * "3" with status "0" and no directory shows 2; a count of 0 hides the bubble.
     */
    public void updateBubble(JSONObject filterValue) {
        try {
            int totalCount = 0;
            if (filterValue.has("project") && !BaseActivity.checkIdIsEmpty(filterValue.getString("project"))) {
                totalCount++;
            }
            if (filterValue.has("status") && !filterValue.getString("status").equalsIgnoreCase("0")) {
                totalCount++;
            }
            if (filterValue.has("directory") && !filterValue.getString("directory").isEmpty()) {
                totalCount++;
            }


            if (filterValue.has("billing_status") && !filterValue.getString("billing_status").isEmpty()) {
                totalCount++;
            }

            binding.tvBubble.setVisibility(totalCount > 0 ? View.VISIBLE : View.GONE);
            binding.tvBubble.setText(String.valueOf(totalCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh removes the cached filter so getFilter(true) fetches it again from the
     * server while keeping the selected tab.
     */
    private void swipeRefreshView() {
        employedatalist = new ArrayList<>();
        index = 0;
        application.removeFilter(FILTER);
        getFilter(true);
    }

    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
    }

    /**
     * The search tag is set to 1 before clearing the text so the text watcher skips its own
     * search; filter() then reloads once with the default filter, and the activity receives a
     * default filter without the project.
     */
    public void resetFilter() {
        setDefaultFilter();
        binding.editSearch.setTag(1);
        billing_status_filter = "";
        billing_status_filter_names = "";
        binding.editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }


    // Narrows the billing status filter to the selected tab; returns false when no status of the tab matches
    private boolean handleStatuTabFilter() {
        try {
            if (!filterData.isEmpty()) {
                if (!billing_status_filter.isEmpty()) {
                    // Starts from the whole tab list and removes each status whose id does not
                    // occur in the user's choice string, keeping the tab's order.
                    ArrayList<Types> tab_paymnt_sattus = new ArrayList<>();

                    if (binding.tvBtnOpen.isSelected()) {
                        tab_paymnt_sattus.addAll(open_array);
                        for (int i = 0; i < open_array.size(); i++) {
                            if (!billing_status_filter.contains(open_array.get(i).getType_id())) {
                                tab_paymnt_sattus.remove(open_array.get(i));
                            }
                        }

                        if (tab_paymnt_sattus.isEmpty()) {
                            return false;
                        } else {
                            String idS = "";
                            String nameS = "";
                            for (int i = 0; i < tab_paymnt_sattus.size(); i++) {
                                if (idS.isEmpty()) {
                                    idS = tab_paymnt_sattus.get(i).getType_id();
                                    nameS = tab_paymnt_sattus.get(i).getName();
                                } else {
                                    idS = idS + "," + tab_paymnt_sattus.get(i).getType_id();
                                    nameS = nameS + "," + tab_paymnt_sattus.get(i).getName();
                                }
                            }

                            filterData.get(0).put("billing_status", idS);
                            filterData.get(0).put("billing_status_names", nameS);
                        }

                    } else if (binding.tvBtnClosed.isSelected()) {
                        tab_paymnt_sattus.addAll(closed_array);
                        for (int i = 0; i < closed_array.size(); i++) {
                            if (!billing_status_filter.contains(closed_array.get(i).getType_id())) {
                                tab_paymnt_sattus.remove(closed_array.get(i));
                            }
                        }

                        if (tab_paymnt_sattus.isEmpty()) {
                            return false;
                        } else {
                            // Same joining as the Open branch, built with StringBuilder.
                            StringBuilder idSB = new StringBuilder();
                            StringBuilder stringSB = new StringBuilder();

                            for (int i = 0; i < tab_paymnt_sattus.size(); i++) {
                                if (idSB.length() == 0) {
                                    idSB = new StringBuilder(tab_paymnt_sattus.get(i).getType_id());
                                    stringSB = new StringBuilder(tab_paymnt_sattus.get(i).getName());
                                } else {
                                    idSB.append(",").append(tab_paymnt_sattus.get(i).getType_id());
                                    stringSB.append(",").append(tab_paymnt_sattus.get(i).getName());
                                }
                            }

                            filterData.get(0).put("billing_status", idSB.toString());
                            filterData.get(0).put("billing_status_names", stringSB.toString());
                        }
                    }
                } else {
                    if (binding.tvBtnOpen.isSelected()) {
                        filterData.get(0).put("billing_status", tab_open);
                        filterData.get(0).put("billing_status_names", tab_open_name);
                    } else if (binding.tvBtnClosed.isSelected()) {
                        filterData.get(0).put("billing_status", tab_closed);
                        filterData.get(0).put("billing_status_names", tab_closed_name);
                    } else {
                        filterData.get(0).put("billing_status", "");
                        filterData.get(0).put("billing_status_names", "");
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View view) {
        // The three tab buttons share this listener and are told apart by view id in selectTab.
        selectTab(view.getId());

    }

    @SuppressLint("NotifyDataSetChanged")
    private void selectTab(int id) {
        // The list is hidden until updateRecord makes it visible again with the new tab's rows, so
        // old rows do not show under the new tab.
        binding.recyclerView.setVisibility(View.INVISIBLE);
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

        // The held list is emptied so setPageIndex resolves to page 0; with caching on setData may
        // reuse the tab's cached list, otherwise page 0 is fetched.
        employedatalist = new ArrayList<>();
        if (isSaveData) {
            setData();
        } else {
            setPageIndex();
            getEmployeList();
        }
    }

    /**
     * Dashboard entry always fetches page 0 with the preset filter and clears every cached tab
     * list first.
     */
    private void callFromDashBoard() {
        employedatalist = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Matches the status against each module status by key or item id, case-insensitively, and
     * returns the first match's color; with no match or an empty status list the fixed default
     * color is returned.
     */
    public String getStatusColor(String id) {
        for (int i = 0; i < moduleStatusArrayList.size(); i++) {
            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(id) || moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(id)) {
                return moduleStatusArrayList.get(i).getStatus_color();
            }
        }
        return "#e2e4e6";
    }

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("refreshPurchaseOrders")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("purchase_ordersfilter_apply")) {
            Intent data = (Intent) event.getData();
            if(data !=null){
                String filter = data.getStringExtra("filter");
                billing_status_filter = data.getStringExtra("billing_status_filter");
                billing_status_filter_names = data.getStringExtra("billing_status_filter_names");

                try {
                    // The list is cleared and refilled rather than replaced, and the new filter is
                    // passed to the activity before the reload.
                    filterData.clear();
                    filterData.add(new JSONObject(filter));
                    activity.updateFilter(menuModule, filterData.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Applying a dialog filter turns caching back on so the filtered lists and the
                // filter are saved again.
                isSaveData = true;
                filter();
            }
        }
        else if (event.getType().equalsIgnoreCase("purchase_ordersfilter_reset")) {
            resetFilter();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The check avoids registering twice when the fragment is started again while still
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
