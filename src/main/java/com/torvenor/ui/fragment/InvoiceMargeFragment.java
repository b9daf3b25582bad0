/*
 * Shows a searchable, paged list of merged invoices under Unpaid, Paid and All tabs, with the
 * active filter held as a JSON object in filterData. Every fetch goes through getEmployeList,
 * which requests 25 rows at page index after handleStatusTabFilter fits the filter's billing
 * statuses to the selected tab. Responses fill recordList, and setPageIndex derives the next page
 * from its size. While isSaveData is true, each tab's rows and the filter are cached on the
 * application under the STATUS_* and FILTER keys; a "status_key" argument or a typed search turns
 * that caching off. Filter, reset and refresh requests arrive as EventBus events.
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
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.InvoiceMargeFragmentBinding;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceResponce;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.Types;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.filters.InvoiceFilterDialogActivity;
import com.torvenor.ui.activity.invoice.EditInvoiceActivity;
import com.torvenor.ui.activity.invoice.InvoicePreviewActivity;
import com.torvenor.ui.adapter.InvoiceMargeAdapter;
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

/**
 * Listens to the three tab buttons itself through onClick; every other view gets a lambda or
 * anonymous listener in setContent or setAllListener.
 */
public class InvoiceMargeFragment extends AbBaseFragment implements View.OnClickListener {


    InvoiceMargeFragmentBinding binding;
    View view;
    /**
     * Set in onAttach and used throughout as the source of types, modules and the selected
     * project, so it must be set before onCreate builds a default filter.
     */
    MainActivity activity;
    LanguageHelper languageHelper;
    private InvoiceMargeAdapter adapter;
    private APIService mAPIService;
    /**
     * Main-thread handler used only to debounce searches: each keystroke removes the pending
     * serachApiCall and posts it again 1000 ms later.
     */
    private final Handler searchCall = new Handler(Looper.getMainLooper());
    private LinearLayoutManager mLayoutManager;
    /**
     * Last list request; filter() cancels it so a page fetched under the old filter cannot land
     * after the filter changes.
     */
    private Call<InvoiceResponce> currentCall;
    /**
     * Scroll snapshot taken in onScrolled to decide when the last row is on screen.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Holds the active filter as its only element; readers use get(0), and the list itself is
     * passed with each list request.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    private Modules menuModule;
    /**
     * Application cache key for the module statuses from the last successful response;
     * updateRecord reads it back for getStatusColor.
     */
    public static final String MODULE_STATUS = "invoice_merge_ModuleStatus";
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Whether scrolling to the end may request another page; cleared as each request starts and,
     * apart from its initial value, set true only by a response with at least 25 rows.
     */
    private boolean isPagination = true;
    /**
     * When true, fetched rows and the filter are cached per tab; false for a redirected entry or
     * while search results show, so those never overwrite the cached tabs.
     */
    private boolean isSaveData = true;
    /**
     * Set from the "from_dashboard" argument; makes handleRedirectionFromDashBord re-apply the
     * argument's billing statuses before each request.
     */
    private boolean isFromDash = false;
    /**
     * Zero-based page number sent with the next request, recomputed by setPageIndex from the size
     * of recordList.
     */
    private int index = 0;

    public static final String FILTER = "invoice_merge_Filter";

    /**
     * Comma-joined type ids a tab sends as billing_status when no billing status is chosen in the
     * filter; built in initStatusKey.
     */
    private String tab_unpaid = "";
    private ArrayList<Types> unpaid_array = new ArrayList<>();
    private String tab_paid = "";
    private ArrayList<Types> paid_array = new ArrayList<>();
    private String tab_all = "";
    /**
     * Cache keys for each tab's row list.
     */
    private static final String STATUS_UNPAID = "invoice_merge_unpaid";
    private static final String STATUS_PAID = "invoice_merge_paid";
    private static final String STATUS_ALL = "invoice_merge_all";
    private String tab_unpaid_name = "";
    private String tab_paid_name = "";
    /**
     * User-chosen billing status ids and names, kept apart from filterData because
     * handleStatusTabFilter overwrites the filter's copy with the tab-narrowed set before each
     * request.
     */
    private String billing_status_filter = "";
    private String billing_status_filter_names = "";

    /**
     * With the activity and module ready, clears the filter's project, saves the filter through
     * updateModuleFilters and, once that answers, asks the activity to open the module again via
     * menuClick; any exception, such as from an empty filterData, is only logged. Without them it
     * drops the cached filter and reloads page 0.
     */
    @Override
    void onGlobalProjectChanged() {

        if (activity != null && menuModule != null) {
            try {
                filterData.get(0).put("project", "");
                filterData.get(0).put("project_names", "");
                CommonApisCalls.updateModuleFilters(activity, menuModule, filterData.get(0), result -> activity.menuClick(menuModule, false, null));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            removeFilter();
            refreshView();
        }
    }


    /**
     * Falls back to MainActivity's static finalContex when attached to another context; onCreate
     * depends on this having run, since getDefaultFilter reads the activity's selectedProject.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            this.activity = (MainActivity) context;
        } else {
            this.activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService(getActivity());
        isFromDash = false;
        // A "status_key" argument holds a JSON object whose billing_status, billing_status_names,
        // customer and customer_names values are copied onto a default filter. Caching is turned
        // off so this redirected view never replaces the saved tabs or filter.
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            isFromDash = getArguments().getBoolean("from_dashboard",false);
            String status_key = getArguments().getString("status_key");
            try {

                JSONObject obj = getDefaultFilter(true);
                if (status_key != null) {
                    JSONObject objJT = new JSONObject(status_key);
                    if (objJT.has("billing_status")) {
                        obj.put("billing_status", objJT.get("billing_status"));
                        // The billing values are also kept in the billing_status_filter fields,
                        // since handleStatusTabFilter narrows from those fields rather than from
                        // the filter object. The String casts throw when the values are not
                        // strings, which lands in the catch below.
                        billing_status_filter = (String) objJT.get("billing_status");
                    }
                    if (objJT.has("billing_status_names")) {
                        obj.put("billing_status_names", objJT.get("billing_status_names"));
                        billing_status_filter_names = (String) objJT.get("billing_status_names");
                    }
                    if (objJT.has("customer")) {
                        obj.put("customer", objJT.get("customer"));
                    }
                    if (objJT.has("customer_names")) {
                        obj.put("customer_names", objJT.get("customer_names"));
                    }
                }

                filterData = new ArrayList<>();
                filterData.add(obj);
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
        binding = InvoiceMargeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are wired before menuModule is read; the listeners set up in setContent read
        // menuModule only when they fire.
        languageHelper = new LanguageHelper(activity, getClass());
        setContent();
        setAllListener();
        initAdapter();
        binding.editSearch.clearFocus();
        menuModule = activity.getModule("invoice_merge");
        binding.editSearch.setHintValue("Search for " + menuModule.getPlural_name());
        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));
        // The new-invoice button shows only when checkIdIsEmpty does not treat the module's
        // getCan_write value as empty.
        if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
            binding.fabNew.setVisibility(View.GONE);
        } else {
            binding.fabNew.setVisibility(View.VISIBLE);
        }

        // With a project selected, a cached filter whose project value does not contain that
        // project's id is dropped so it is not reused under another project.
        if (activity.selectedProject != null) {
            if (application.hasFilterData(FILTER)) {
                JSONObject obj = application.getFilterData(FILTER);
                if (obj.has("project")) {
                    try {
                        String id = obj.getString("project");
                        if (!id.contains(activity.selectedProject.getId())) {
                            removeFilter();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Normal entry starts from a default filter, drops any cached filter when a project is
        // selected, and lets getFilter load the filter from cache or server. A redirected entry
        // opens the All tab when it came from the dashboard, Unpaid otherwise, and fetches page 0
        // with the argument filter.
        if (isSaveData) {

            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            if (activity.selectedProject != null) {
                removeFilter();
            }
            getFilter(false);
        } else {
            if (isFromDash) {
                binding.tvBtnAll.select();

            } else {
                binding.tvBtnUnpaid.select();
            }
            callFromDashBoard();
        }
        // With no cached filter, starts ApiCallHandler's custom-field and terms requests for the
        // activity.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
            ApiCallHandler.getInstance().initCallForTerms(activity, true, null);
        }

    }

    private void setAllListener() {
        binding.tvBtnUnpaid.setOnClickListener(this);
        binding.tvBtnPaid.setOnClickListener(this);
        binding.tvBtnAll.setOnClickListener(this);
        // A null invoice makes openInvoice start the editor for a new one.
        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openInvoice(null, 0);
            }
        });
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks a programmatic text reset that must not trigger a search
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    // Any user edit resets the tag, turns caching off so search results are not
                    // stored as a tab's list, and restarts the 1000 ms debounce; the tag is also
                    // set back to 0 when a list request answers.
                    binding.editSearch.setTag(0);
                    isSaveData = false;
                    searchResult();
                }
                // The clear button shows only while the trimmed text is non-empty.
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
        // The keyboard search action only hides the keyboard; the search itself already runs from
        // the debounce.
        binding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
    }

    /**
     * Example: typing three characters in quick succession posts and removes the runnable twice,
     * so only one search runs, 1000 ms after the last key.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * Kept in a field so removeCallbacks matches the same Runnable instance each time.
     */
    private final Runnable serachApiCall = this::search;

    /**
     * Clearing recordList first makes setPageIndex pick page 0, and all three tab caches are
     * dropped so no tab shows rows fetched under the previous search text.
     */
    private void search() {
        this.recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    /**
     * Stores the invoice, or null, on the application through setModelType before starting either
     * activity; the intents carry no invoice, only the "isNew" flag for the editor. A null invoice
     * also resets InvoicePreviewActivity's static checkedDoubleBill.
     */
    private void openInvoice(InvoiceData invoice, int position) {
        application.setModelType(invoice);
        if (invoice == null) {
            InvoicePreviewActivity.checkedDoubleBill = false;
            Intent in = new Intent(activity, EditInvoiceActivity.class);
            in.putExtra("isNew", true);
            startActivity(in);
        } else {
            Intent in;
            try {
                in = new Intent(activity, InvoicePreviewActivity.class);
                startActivity(in);
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    }

    /**
     * Public entry for opening an invoice's preview, recording a "View" tracking event for the
     * module first.
     */
    public void clickForEdit(InvoiceData invoice, int position) {
        application.cleverTapEventTracking(menuModule, "View");
        openInvoice(invoice, position);
    }

    /**
     * Requests one page of 25 rows at index with the search text and filterData. The inline
     * progress bar is used while the search field has focus, the progress dialog otherwise.
     */
    public void getEmployeList() {
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        // Blocks further scroll-triggered loads until this request answers.
        isPagination = false;
        // The call object exists before handleStatusTabFilter runs; that method edits filterData's
        // first object in place, and when it returns false the call is never enqueued.
        currentCall = mAPIService.get_invoices_mearge("get_invoices", application.getCompany_id(), application.getUser_id(), index, binding.editSearch.getText().toString(), filterData, 25, "1");
        if (handleStatusTabFilter()) {
            currentCall.enqueue(new Callback<InvoiceResponce>() {
                @Override
                public void onResponse(@NonNull Call<InvoiceResponce> call, @NonNull Response<InvoiceResponce> response) {
                    // Clearing the tag lets text edits trigger searches again after a programmatic
                    // reset.
                    binding.editSearch.setTag(0);
                    stopprogressdialog();
                    binding.refreshEmployee.refreshComplete();
                    binding.SearchProgerss.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {

                                // Response-wide values (default message, status list, custom-id
                                // flag, total balance due) are stored on the application before
                                // the rows are handled.
                                application.setDefault_invoice_message(response.body().getDefault_invoice_message());
                                application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());
                                CustomIdModel customIdModel = new CustomIdModel(response.body().getIs_custom_invoice(), "");
                                application.getCustomIdMap().put(menuModule.getModule_key(), customIdModel);

                                application.setInv_total_balance_due(response.body().getInv_total_balance_due());
                                // The filter is cached first, then updateFilterDrawer writes
                                // billing_status_filter back into the same object, so the next
                                // request starts from the user's chosen statuses instead of the
                                // tab-narrowed ones.
                                if (!filterData.isEmpty()) {
                                    saveFilterLocal();
                                    updateFilterDrawer(filterData.get(0));
                                }
                                // Page 0 replaces the list. Later pages append: with caching on,
                                // to the tab's cached list; otherwise to recordList. Example: 25
                                // cached rows plus a 25-row page 1 gives 50 rows, for which
                                // setPageIndex then gives index 2.
                                if (index == 0) {
                                    recordList = new ArrayList<>();
                                    recordList.addAll(response.body().getData());
                                } else {
                                    if (isSaveData) {
                                        ArrayList<ModelType> list = getCurrentTabList();
                                        if (list == null)
                                            list = new ArrayList<>();
                                        list.addAll(response.body().getData());
                                        recordList = list;
                                    } else {
                                        recordList.addAll(response.body().getData());
                                    }
                                }
                                // Non-empty results go through setData, whose setPageIndex call is
                                // what moves index to the next page; an empty result only redraws.
                                saveListLocal();
                                if (recordList.isEmpty()) {
                                    updateRecord();
                                } else {
                                    setData();
                                }
                                // A short page, such as 12 rows, stops scroll-triggered requests.
                                isPagination = response.body().getData().size() >= 25;
                            } else {
                                // A success value other than "1" leaves the shown list as it was.
                                isPagination = false;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<InvoiceResponce> call, @NonNull Throwable t) {
                    // Calls canceled by filter() return here without touching the progress views
                    // or showing a toast, since a newer request now owns them.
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
        } else {
            // handleStatusTabFilter found no status of this tab in the filter, so that tab's cache
            // is cleared and the empty state shows without a request; updateRecord also stops the
            // progress dialog.
            if (binding.tvBtnUnpaid.isSelected()) {
                removeSaveList(STATUS_UNPAID);
            } else if (binding.tvBtnPaid.isSelected()) {
                removeSaveList(STATUS_PAID);
            }

            binding.SearchProgerss.setVisibility(View.GONE);
            recordList = new ArrayList<>();
            updateRecord();
            binding.refreshEmployee.refreshComplete();

        }
    }

    /**
     * Wires pull-to-refresh, the help video, the clear and filter buttons and scroll pagination,
     * then builds the tab status ids.
     */
    private void setContent() {
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        binding.videoplayBtn.setOnClickListener(view -> ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link()));
        // Clearing the text fires the TextWatcher, which schedules an empty search; focus and the
        // keyboard are restored in a posted task after the text change is handled.
        binding.cancelBtn.setOnClickListener(view -> {
            binding.editSearch.setText("");
            binding.editSearch.post(() -> {
                binding.editSearch.requestFocus();
                showKeyboard(binding.editSearch);
            });
        });
        // startActivity expects no result; eventHandler reads the same three extra names from the
        // Intent carried by an "invoice_mergefilter_apply" event.
        binding.filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent in = new Intent(activity, InvoiceFilterDialogActivity.class);
            in.putExtra("title", menuModule.getPlural_name());
            in.putExtra("getTabFilter", getTabFilter());
            in.putExtra("billing_status_filter", billing_status_filter);
            in.putExtra("billing_status_filter_names", billing_status_filter_names);
            try {
                in.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(in);
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count. Example: 5 visible rows starting at position 20 of
                // 25 gives 5 + 20 >= 25, so the next page is requested if isPagination allows.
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
        initStatusKey();
    }

    /**
     * Builds the per-tab status ids from the activity's invoice types: Unpaid is the submitted
     * type, Paid is paid plus write-off, and All joins Paid, Unpaid and the open, on-hold, charge
     * and denied types. Example with submitted "3", paid "5" and write-off "6": tab_unpaid "3",
     * tab_paid "5,6", and tab_all starts "5,6,3,".
     */
    private void initStatusKey() {
        Types tyInv_open = activity.getType("invoice_open");
        Types tyInv_on_hold = activity.getType("invoice_on_hold");
        Types tyInv_submitted = activity.getType("invoice_submitted");
        Types tyInv_charge = activity.getType("invoice_charge");
        Types tyInv_denied = activity.getType("invoice_denied");
        Types tyInv_paid = activity.getType("invoice_paid");
        Types tyInv_writeoff = activity.getType("invoice_writeoff");


        this.tab_unpaid = tyInv_submitted.getType_id();
        this.unpaid_array = new ArrayList<>();
        this.unpaid_array.add(tyInv_submitted);
        this.tab_paid = tyInv_paid.getType_id() + "," + tyInv_writeoff.getType_id();
        this.paid_array = new ArrayList<>();
        this.paid_array.add(tyInv_paid);
        this.paid_array.add(tyInv_writeoff);
        this.tab_all = tab_paid + "," + tab_unpaid + "," + tyInv_open.getType_id() + "," + tyInv_on_hold.getType_id() + "," + tyInv_charge.getType_id() + "," + tyInv_denied.getType_id();

        this.tab_unpaid_name = tyInv_submitted.getName();
        this.tab_paid_name = tyInv_paid.getName() + "," + tyInv_writeoff.getName();
    }

    /**
     * Paid is checked before Unpaid, and All is the fallback when neither is selected.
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
     * Reloads page 0 from the server after dropping the list and every tab cache; the filter is
     * kept.
     */
    public void refreshView() {
        this.recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Loads the filter from the application cache or else the server, then redraws through
     * setData. A non-empty billing_status moves the selection to All, since that tab sends the
     * chosen statuses without narrowing them to one group. A swipe refresh keeps the current tab.
     */
    private void getFilter(boolean isSwipeRefresh) {
        if (application.hasFilterData(FILTER)) {
            // Unpaid is the starting tab; the billing_status check below may switch it to All.
            if (!isSwipeRefresh)
                binding.tvBtnUnpaid.select();
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            try {
                if (filterData.get(0).has("billing_status") && !filterData.get(0).getString("billing_status").isEmpty()) {
                    binding.tvBtnAll.select();
                    binding.tvBtnUnpaid.unSelect();
                    binding.tvBtnPaid.unSelect();
                    billing_status_filter = filterData.get(0).getString("billing_status");
                    billing_status_filter_names = filterData.get(0).getString("billing_status_names");
                }
            } catch (Exception e) {
                e.printStackTrace();
                binding.tvBtnUnpaid.select();
            }
            updateFilterDrawer(filterData.get(0));
            // setData shows the tab's cached rows or, with caching on as in both callers, fetches
            // page 0 when none are cached.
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
                    FilterResponse data = null;
                    try {
                        data = new Gson().fromJson(response, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A success without data, or a response Gson could not parse, takes the
                    // default-filter branch below.
                    if (data != null && data.getSuccess().equalsIgnoreCase("1") && data.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(data.getData().getFilter(activity));
                        if (!isSwipeRefresh) {
                            try {
                                // First load: reset billing_status_filter and take it from the
                                // server filter, choosing All when one is set.
                                billing_status_filter = "";
                                if (filterData.get(0).has("billing_status") && !filterData.get(0).getString("billing_status").isEmpty()) {
                                    binding.tvBtnAll.select();
                                    binding.tvBtnUnpaid.unSelect();
                                    binding.tvBtnPaid.unSelect();
                                    billing_status_filter = filterData.get(0).getString("billing_status");
                                    billing_status_filter_names = filterData.get(0).getString("billing_status_names");
                                } else {
                                    binding.tvBtnUnpaid.select();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                binding.tvBtnUnpaid.select();
                            }
                        } else {
                            // On a swipe refresh the tab stays and only a changed billing status
                            // is copied; a missing billing_status key throws JSONException and
                            // leaves the fields as they were.
                            try {
                                if (!filterData.get(0).getString("billing_status").equalsIgnoreCase(billing_status_filter)) {
                                    billing_status_filter = filterData.get(0).getString("billing_status");
                                    billing_status_filter_names = filterData.get(0).getString("billing_status_names");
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
                        filterData.add(getDefaultFilter(true));
                    }
                    updateFilterDrawer(filterData.get(0));
                    // Caches are dropped so setData fetches with the new filter rather than
                    // showing old rows.
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String response) {
                    // A failed first load still shows data under the default filter; a failed
                    // swipe refresh only stops the spinners and keeps what is shown.
                    if (!isSwipeRefresh) {
                        binding.tvBtnUnpaid.select();
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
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

    /**
     * Creates the adapter once per fragment instance, passing this fragment and the application's
     * date format; the layout manager is rebuilt and stored for the scroll listener's position
     * checks.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new InvoiceMargeAdapter(this, application.getDateFormat());
        }
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Redraws the selected tab. A non-empty cached list replaces recordList and sets the next page
     * from its size. Without cached rows, a non-caching view shows recordList as it is, while a
     * caching view fetches from the page setPageIndex derives.
     */
    private void setData() {

        ArrayList<ModelType> list = getCurrentTabList();
        if (list != null && !list.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(list);
            binding.recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        } else {
            if (!isSaveData) {
                binding.recyclerView.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }
        }

    }

    /**
     * Maps the row count to the next zero-based page of 25: 0 rows gives 0, under 25 gives 0 and
     * stops pagination, 25 gives 1, and larger counts give size / 25, so 60 rows gives page 2.
     */
    private void setPageIndex() {
        if (recordList.isEmpty()) {
            this.index = 0;
        } else if (recordList.size() < 25) {
            this.index = 0;
            this.isPagination = false;
        } else if (recordList.size() == 25) {
            this.index = 1;
        } else {
            this.index = recordList.size() / 25;
        }
    }

    private void removeFilter() {
        application.removeFilter(FILTER);
    }

    private void removeSaveList(String status_key) {
        application.removeDataList(status_key);
    }

    /**
     * Drops all three tab caches; called whenever the filter, search or list is reset so no tab
     * shows rows fetched under other criteria.
     */
    private void removeAllSaveData() {
        removeSaveList(STATUS_UNPAID);
        removeSaveList(STATUS_PAID);
        removeSaveList(STATUS_ALL);
    }

    /**
     * Pushes recordList to the adapter and swaps between the list and the empty text, making the
     * list visible again after selectTab hid it. It also reloads the status list read by
     * getStatusColor and ends both refresh indicators.
     */
    private void updateRecord() {
        this.moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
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
        try {
            binding.refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every field is empty except status "0", which updateBubble treats as unset; attachProject
     * adds the selected project's id and name when there is one.
     */
    private JSONObject getDefaultFilter(boolean attachProject) {
        JSONObject obj = new JSONObject();
        try {
            String project_id = "";
            String project_name = "";
            if (attachProject) {
                if (activity.selectedProject != null) {
                    project_id = activity.selectedProject.getId();
                    project_name = activity.selectedProject.getProject_name();
                }
            }
            obj.put("project", project_id);
            obj.put("status", "0");
            obj.put("billing_status", "");
            obj.put("customer", "");
            obj.put("start_date", "");
            obj.put("end_date", "");
            obj.put("project_names", project_name);
            obj.put("customer_names", "");
            obj.put("billing_status_names", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Returns the selected tab's cached rows, or a new empty list when that tab has no cache or no
     * tab is selected.
     */
    private ArrayList<ModelType> getCurrentTabList() {

        if (binding.tvBtnUnpaid.isSelected() && application.hasDataList(STATUS_UNPAID)) {
            return application.getArrayListCache(STATUS_UNPAID);
        }
        if (binding.tvBtnPaid.isSelected() && application.hasDataList(STATUS_PAID)) {
            return application.getArrayListCache(STATUS_PAID);
        }
        if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL)) {
            return application.getArrayListCache(STATUS_ALL);
        }
        return new ArrayList<>();
    }

    /**
     * Caches recordList under the selected tab's key only while caching is on.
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
     * Restores the user's billing status choice into the given filter before counting, so the
     * badge reflects that choice and not the tab-narrowed ids.
     */
    public void updateFilterDrawer(JSONObject jsonObject) {
        try {
            jsonObject.put("billing_status", billing_status_filter);
            jsonObject.put("billing_status_names", billing_status_filter_names);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateBubble(jsonObject);

    }

    /**
     * Counts active filter fields for the badge: a project id checkIdIsEmpty does not treat as
     * empty, a non-empty billing_status, customer, start_date or end_date, and a status other than
     * "0". Example: project "12", customer "5", status "0" gives 2; a zero count hides the badge,
     * and missing keys are skipped.
     */
    public void updateBubble(JSONObject jsonObject) {
        try {
            int count = 0;
            if (jsonObject.has("project") && !BaseActivity.checkIdIsEmpty(jsonObject.getString("project"))) {
                count = count + 1;
            }
            if (jsonObject.has("billing_status") && !jsonObject.getString("billing_status").isEmpty()) {
                count = count + 1;
            }
            if (jsonObject.has("customer") && !jsonObject.getString("customer").isEmpty()) {
                count = count + 1;
            }
            if (jsonObject.has("start_date") && !jsonObject.getString("start_date").isEmpty()) {
                count = count + 1;
            }
            if (jsonObject.has("end_date") && !jsonObject.getString("end_date").isEmpty()) {
                count = count + 1;
            }
            if (jsonObject.has("status") && !jsonObject.getString("status").equalsIgnoreCase("0")) {
                count = count + 1;
            }
            binding.tvBubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            binding.tvBubble.setText(String.valueOf(count));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the module's custom-id entry, which the next successful response stores again. With
     * caching on, removing the cached filter before getFilter(true) sends getFilter to its server
     * branch when hasFilterData then reports nothing cached; a redirected view instead refetches
     * page 0 with its current filter.
     */
    private void swipeRefreshView() {
        application.getCustomIdMap().remove(menuModule.getModule_key());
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
     * Cancels the request in flight, whose onFailure then returns early, clears rows and caches,
     * and lets setData fetch page 0 when caching is on, as both callers set it.
     */
    public void filter() {
        if (currentCall != null) {
            if (!currentCall.isCanceled())
                currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    /**
     * Posted to the view's queue, so the focus and keyboard change run after the current callback
     * returns.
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
     * Only a caching view stores its filter, so a redirected or search view leaves the saved
     * filter untouched.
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
     * Refetches page 0 under the current filter and tab after dropping all caches; used for
     * redirected entries and their swipe refresh.
     */
    private void callFromDashBoard() {
        this.recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }
    /**
     * Tag 1 is set before clearing the text so the TextWatcher schedules no search. Caching is
     * turned back on and the dashboard flag off before filter() fetches again, and the activity
     * then receives a default filter without the project.
     */
    public void resetFilter() {
        setDefaultFilter();
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");
        billing_status_filter="";
        billing_status_filter_names="";
        isSaveData = true;
        isFromDash=false;
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    // Narrows the billing status filter to the selected tab; returns false when no status of the tab remains
    private boolean handleStatusTabFilter() {
        try {

            // An empty filterData skips all narrowing and still returns true.
            if (!filterData.isEmpty()) {
                // With a billing status chosen, the tab keeps only its own types whose id appears
                // in billing_status_filter. Example: choice "3,9" on Unpaid with submitted id "3"
                // sends billing_status "3"; on Paid with ids "5" and "6" nothing remains and the
                // method returns false.
                if (!billing_status_filter.isEmpty()) {
                    ArrayList<Types> finalArray = new ArrayList<>();
                    if (binding.tvBtnUnpaid.isSelected()) {
                        finalArray.addAll(unpaid_array);
                        if(!isFromDash) {
                            for (int i = 0; i < unpaid_array.size(); i++) {
                                if (!this.billing_status_filter.contains(unpaid_array.get(i).getType_id())) {
                                    finalArray.remove(unpaid_array.get(i));
                                }
                            }
                        }else{
                            // Coming from the dashboard, the argument's billing statuses are first
                            // written back into the filter; the test below still reads the
                            // billing_status_filter field.
                            handleRedirectionFromDashBord();
                            for (int i = 0; i < unpaid_array.size(); i++) {
                                if (!this.billing_status_filter.contains(unpaid_array.get(i).getType_id())) {
                                    finalArray.remove(unpaid_array.get(i));
                                }
                            }
                        }
                        if (finalArray.isEmpty()) {
                            return false;
                        }
                        // This local builder shadows the field, so the field keeps the user's full
                        // choice for the next call.
                        StringBuilder billing_status_filter = new StringBuilder();
                        String names = "";
                        for (int i = 0; i < finalArray.size(); i++) {
                            if (billing_status_filter.length() == 0) {
                                billing_status_filter = new StringBuilder(finalArray.get(i).getType_id());
                                names = finalArray.get(i).getName();
                            } else {
                                billing_status_filter.append(",").append(finalArray.get(i).getType_id());
                                names = names + "," + finalArray.get(i).getName();
                            }
                        }
                        filterData.get(0).put("billing_status", billing_status_filter.toString());
                        filterData.get(0).put("billing_status_names", names);

                    } else if (binding.tvBtnPaid.isSelected()) {
                        finalArray.addAll(paid_array);
                        if(!isFromDash) {
                            for (int i = 0; i < paid_array.size(); i++) {
                                if (!this.billing_status_filter.contains(paid_array.get(i).getType_id())) {
                                    finalArray.remove(paid_array.get(i));
                                }
                            }
                        }else{
                            handleRedirectionFromDashBord();
                            for (int i = 0; i < paid_array.size(); i++) {
                                if (!this.billing_status_filter.contains(paid_array.get(i).getType_id())) {
                                    finalArray.remove(paid_array.get(i));
                                }
                            }
                        }
                        if (finalArray.isEmpty()) {
                            return false;
                        }
                        // This local string also shadows the field.
                        String billing_status_filter = "";
                        String names = "";
                        for (int i = 0; i < finalArray.size(); i++) {
                            if (billing_status_filter.isEmpty()) {
                                billing_status_filter = finalArray.get(i).getType_id();
                                names = finalArray.get(i).getName();
                            } else {
                                billing_status_filter = billing_status_filter + "," + finalArray.get(i).getType_id();
                                names = names + "," + finalArray.get(i).getName();
                            }
                        }
                        filterData.get(0).put("billing_status", billing_status_filter);
                        filterData.get(0).put("billing_status_names", names);

                    }else {
                        // The All tab sends the chosen statuses unchanged, only re-applying the
                        // dashboard argument.
                        handleRedirectionFromDashBord();
                    }
                } else {
                    // With no status chosen, each tab sends its full id list from initStatusKey,
                    // and All sends an empty billing_status.
                    if (binding.tvBtnUnpaid.isSelected()) {
                        filterData.get(0).put("billing_status", tab_unpaid);
                        filterData.get(0).put("billing_status_names", tab_unpaid_name);
                    } else if (binding.tvBtnPaid.isSelected()) {
                        filterData.get(0).put("billing_status", tab_paid);
                        filterData.get(0).put("billing_status_names", tab_paid_name);
                    } else {
                        filterData.get(0).put("billing_status", "");
                        filterData.get(0).put("billing_status_names", "");
                        handleRedirectionFromDashBord();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Exceptions above are only logged, and the request still goes out.
        return true;
    }

    /**
     * Re-applies the "status_key" argument to the current filter object: from the dashboard its
     * billing status fields, otherwise, for a non-caching view, its customer fields. The same
     * object goes into a new single-element list; a parse failure swaps in a default filter
     * instead.
     */
    private void handleRedirectionFromDashBord() {
        try {
            if (isFromDash && getArguments() != null && getArguments().containsKey("status_key")) {
                String status_key = getArguments().getString("status_key");
                try {

                    JSONObject obj = filterData.get(0);
                    if (status_key != null) {
                        JSONObject objJT = new JSONObject(status_key);

                        if (objJT.has("billing_status")) {
                            obj.put("billing_status", objJT.get("billing_status"));

                        }
                        if (objJT.has("billing_status_names")) {
                            obj.put("billing_status_names", objJT.get("billing_status_names"));
                        }
                    }

                    filterData = new ArrayList<>();
                    filterData.add(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));
                }
            }   else if (!isSaveData && getArguments() != null && getArguments().containsKey("status_key")) {
                String status_key = getArguments().getString("status_key");
                try {

                    JSONObject obj = filterData.get(0);
                    if (status_key != null) {
                        JSONObject objJT = new JSONObject(status_key);

                        if (objJT.has("customer")) {
                            obj.put("customer", objJT.get("customer"));
                        }
                        if (objJT.has("customer_names")) {
                            obj.put("customer_names", objJT.get("customer_names"));
                        }
                    }

                    filterData = new ArrayList<>();
                    filterData.add(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));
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
     * Hides the list until updateRecord shows the new rows, switches the selection, and clears
     * recordList so setPageIndex starts at page 0. A caching view may redraw from the tab's cache;
     * otherwise the tab is fetched.
     */
    private void selectTab(int id) {
        binding.recyclerView.setVisibility(View.INVISIBLE);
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
        this.recordList = new ArrayList<>();
        if (isSaveData) {
            setData();
        } else {
            setPageIndex();
            getEmployeList();
        }
        // After a tab change, a view not from the dashboard that has arguments turns caching back
        // on unless its status_key mentions "customer"; a null status_key also turns it on. The
        // fetch above has already started under the previous setting.
        if (!isFromDash) {
            if (!isSaveData && getArguments() != null) {
                String status_key = getArguments().getString("status_key");
                if (status_key == null || !status_key.contains("customer")) {
                    isSaveData = true;
                }
            }
        }
    }


    /**
     * Matches the status by key or item id, ignoring case, in the list loaded by updateRecord;
     * unknown statuses get the fixed fallback colour "#e2e4e6".
     */
    public String getStatusColor(String statusKey) {
        for (int j = 0; j < moduleStatusArrayList.size(); j++) {
            if (moduleStatusArrayList.get(j).getKey().equalsIgnoreCase(statusKey) || moduleStatusArrayList.get(j).getItem_id().equalsIgnoreCase(statusKey)) {
                return moduleStatusArrayList.get(j).getStatus_color();
            }
        }
        return "#e2e4e6";
    }


    /**
     * Handles bus events by type name. An added invoice clears the search text, which triggers a
     * search through the TextWatcher unless the tag is 1; a refresh event reloads page 0; an apply
     * event replaces the filter and billing status choice from its Intent, informs the activity
     * and turns caching on before fetching; a reset event calls resetFilter.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("ADDEDinvoice_merge")) {
            binding.editSearch.setText("");
        } else if (event.getType().equalsIgnoreCase("refreshInvoiceMarges")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("invoice_mergefilter_apply")) {
            Intent intent = (Intent) event.getData();
            if (intent != null) {
                String filterJson = intent.getStringExtra("filter");
                billing_status_filter = intent.getStringExtra("billing_status_filter");
                billing_status_filter_names = intent.getStringExtra("billing_status_filter_names");
                try {
                    // filterData is cleared before the JSON is parsed, so a parse failure leaves
                    // it empty for the fetch that follows.
                    filterData.clear();
                    filterData.add(new JSONObject(filterJson));
                    activity.updateFilter(menuModule, filterData.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isSaveData = true;
                filter();
            }
        } else if (event.getType().equalsIgnoreCase("invoice_mergefilter_reset")) {
            resetFilter();
        }
    }

    /**
     * Registration lasts from the first start until onDestroy, so events are also handled while
     * the fragment is stopped; the isRegistered check keeps later starts from registering twice.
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
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
