/*
 * Shows the invoice-merge module's invoices as a paged list, 25 per request, split into Unpaid,
 * Paid and All tabs. The active filter is a JSON object kept as filterData.get(0). Before each
 * request, handleStatusTabFilter rewrites its billing_status to match the selected tab. In normal
 * mode (isSaveData) the filter and each tab's list are cached in the application object, so
 * switching tabs can reuse them. When the fragment is opened with a "status_key" argument, or when
 * the user types a search, those caches are bypassed. The filter dialog reports back through
 * EventBus events, which eventHandler turns into a fresh load.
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
import com.torvenor.databinding.InvoiceMargeFragmentBinding;
import com.torvenor.filters.InvoiceFilterDialogActivity;
import com.torvenor.invoice.EditInvoiceActivity;
import com.torvenor.invoice.InvoiceMargeAdapter;
import com.torvenor.invoice.InvoicePreviewActivity;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceResponce;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.Types;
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

public class InvoiceMargeFragment extends AbBaseFragment implements View.OnClickListener {
    /**
     * Cache key for the module status list from the latest response; updateRecord reads it back
     * for getStatusColor.
     */
    public static final String MODULE_STATUS = "invoice_merge_ModuleStatus";
    /**
     * Key of the saved filter JSON in the application cache; getFilter prefers it over asking the
     * server.
     */
    public static final String FILTER = "invoice_merge_Filter";
    /**
     * Per-tab cache keys for loaded invoice lists; saveListLocal and getCurrentTabList pick one by
     * the selected tab.
     */
    private static final String STATUS_UNPAID = "invoice_merge_unpaid";
    private static final String STATUS_PAID = "invoice_merge_paid";
    private static final String STATUS_ALL = "invoice_merge_all";
    /**
     * Main-thread handler used only to debounce search requests through serachApiCall.
     */
    private final Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * Always replaced as a whole and filled with one filter object; many methods read get(0)
     * directly.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    View view;
    InvoiceMargeFragmentBinding binding;
    MainActivity activity;
    LanguageHelper languageHelper;
    private APIService mAPIService;
    private InvoiceMargeAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Scroll metrics refreshed on each downward scroll to detect that the last row is visible.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Gates loading the next page: cleared when a request starts and set again only when a full
     * page of 25 comes back.
     */
    private boolean isPagination = true;
    /**
     * True in normal mode, where filter and tab lists are cached; false after a dashboard
     * "status_key" argument or a typed search, so results are neither cached nor read from cache.
     */
    private boolean isSaveData = true;
    /**
     * Set from the "from_dashboard" argument; selects the All tab on start and makes
     * handleRedirectionFromDashBord reapply the argument's billing status.
     */
    private boolean isFromDash = false;
    private Modules menuModule;
    /**
     * Page number sent to the server; setPageIndex derives it from the size of recordList.
     */
    private int index = 0;
    /**
     * Comma-joined type ids for each tab, built by initStatusKey and written into the filter when
     * no dialog billing status is set.
     */
    private String tab_unpaid = "";
    private ArrayList<Types> unpaid_array = new ArrayList<>();
    private String tab_paid = "";
    private ArrayList<Types> paid_array = new ArrayList<>();
    private String tab_all = "";

    private String tab_unpaid_name = "";
    private String tab_paid_name = "";
    /**
     * Billing status ids chosen in the filter dialog or passed by the dashboard; when non-empty,
     * the Unpaid and Paid tabs are narrowed to the ids that also appear here.
     */
    private String billing_status_filter = "";
    private String billing_status_filter_names = "";
    /**
     * Last request built by getEmployeList, kept so filter() can cancel it.
     */
    private Call<InvoiceResponce> currentCall;
    private final Runnable serachApiCall = () -> search();

    /**
     * Debounced search: drops every cached tab list and starts from page 0. setPageIndex yields 0
     * because recordList was just emptied.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    /**
     * If the host and module are known, asks the activity to reopen this module so the screen is
     * rebuilt for the new project. Otherwise it drops the saved filter and reloads in place.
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
     * When the host is not a MainActivity, falls back to the static MainActivity.finalContex;
     * later code relies on activity being a MainActivity.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity = ((MainActivity) MainActivity.finalContex);
        }
    }

    /**
     * Reads an optional "status_key" argument, a JSON string that can carry billing_status,
     * customer and their *_names. Its values are copied over a default filter and the fragment
     * switches to uncached mode. A malformed string, or a non-string billing status value, is
     * caught and replaced by the plain default filter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService();
        isFromDash = false;
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            isFromDash = getArguments().getBoolean("from_dashboard", false);
            String status_key = getArguments().getString("status_key");
            try {
                JSONObject jsonObject = getDefaultFilter(true);
                if (status_key != null) {
                    JSONObject jsonObject_ = new JSONObject(status_key);
                    if (jsonObject_.has("billing_status")) {
                        jsonObject.put("billing_status", jsonObject_.get("billing_status"));
                        billing_status_filter = (String) jsonObject_.get("billing_status");
                    }
                    if (jsonObject_.has("billing_status_names")) {
                        jsonObject.put("billing_status_names", jsonObject_.get("billing_status_names"));
                        billing_status_filter_names = (String) jsonObject_.get("billing_status_names");

                    }
                    if (jsonObject_.has("customer")) {
                        jsonObject.put("customer", jsonObject_.get("customer"));
                    }
                    if (jsonObject_.has("customer_names")) {
                        jsonObject.put("customer_names", jsonObject_.get("customer_names"));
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

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = InvoiceMargeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setContent runs before menuModule is read, which works because its click listeners read
        // menuModule only when clicked. initStatusKey, called inside setContent, needs the
        // activity's types to be available.
        languageHelper = new LanguageHelper(activity, getClass());

        setContent();
        setAllListener();
        initAdapter();
        binding.editSearch.clearFocus();

        menuModule = activity.getModule("invoice_merge");
        binding.editSearch.setHintValue("Search for " + menuModule.getModule_name());

        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));

        // An empty write permission on the module hides the button for creating an invoice.
        if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
            binding.fabNew.setVisibility(View.GONE);
        } else {
            binding.fabNew.setVisibility(View.VISIBLE);
        }

        // A saved filter is discarded when its project string does not contain the selected
        // project id. For example, saved "12,15" is kept for project "15" but dropped for "3".
        // getFilter then fetches the server filter instead.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject filterJsonObject = application.getFilterData(FILTER);

            if (filterJsonObject.has("project")) {
                try {
                    String model_project_id = filterJsonObject.getString("project");
                    if (!model_project_id.contains(activity.selectedProject.getId())) {

                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Normal mode seeds a default filter that getFilter replaces with the cached or server
        // filter. Dashboard mode selects All or Unpaid and loads page 0 with the argument filter.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));

            getFilter(false);
        } else {
            if (isFromDash) {
                binding.tvBtnAll.select();
            } else {
                binding.tvBtnUnpaid.select();
            }
            callFromDashBoard();
        }


        // With no saved filter, which includes one just discarded above, custom field and terms
        // data are requested through ApiCallHandler.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
            ApiCallHandler.getInstance().initCallForTerms(activity, true, null);
        }

    }

    private void setAllListener() {
        binding.tvBtnUnpaid.setOnClickListener(this);
        binding.tvBtnPaid.setOnClickListener(this);
        binding.tvBtnAll.setOnClickListener(this);
        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openInvoice(null, 0);
            }
        });
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks the programmatic clear done by resetFilter, so that change does not
                // start a search. Any other edit resets the tag, switches to uncached mode and
                // schedules a debounced search. The response callbacks also set the tag back to 0.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    isSaveData = false;
                    searchResult();
                }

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

        // The keyboard's search action only hides the keyboard; the text watcher has already
        // scheduled the search.
        binding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
    }

    /**
     * Each call removes the pending search and reposts it. The request therefore runs 1000 ms
     * after the last keystroke, and typing five characters quickly yields one request.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * The model is handed over through the application object before launching. A null model opens
     * the editor for a new invoice; otherwise the preview screen opens.
     */
    private void openInvoice(InvoiceData model, int position) {
        application.setModelType(model);
        if (model == null) { // new
            startActivity(new Intent(activity, EditInvoiceActivity.class));
        } else {
            try {
                startActivity(new Intent(activity, InvoicePreviewActivity.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Entry point used by the adapter when a row is tapped; records a "View" tracking event before
     * opening the invoice.
     */
    public void clickForEdit(InvoiceData model, int position) {
        application.cleverTapEventTracking(menuModule, "View");
        openInvoice(model, position);
    }

    /**
     * Loads the page at index with the search text and filterData.get(0). An inline spinner shows
     * while the search box has focus; otherwise the full progress dialog shows. isPagination is
     * cleared first so the scroll listener cannot start a second request while this one is
     * pending.
     */
    public void getEmployeList() {

        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        isPagination = false;
        currentCall = mAPIService.get_invoices_mearge("get_invoices", application.getCompany_id(),
                application.getUser_id(), index, binding.editSearch.getText().toString(), filterData, 25,
                "1");
        // If the selected tab shares no status with the dialog's billing status, no request is
        // sent. For example, a filter of only the paid type while Unpaid is selected gives no
        // match. The tab's cache is dropped and an empty list is shown.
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
        currentCall.enqueue(new Callback<InvoiceResponce>() {
            @Override
            public void onResponse(Call<InvoiceResponce> call, Response<InvoiceResponce> response) {
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.refreshEmployee.refreshComplete();
                binding.SearchProgerss.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // On success the response also refreshes shared data held by the
                        // application: the default invoice message, module statuses, the custom-id
                        // flag for this module and the total balance due.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {

                            application.setDefault_invoice_message(response.body().getDefault_invoice_message());
                            application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());

                            CustomIdModel customIdModel = new CustomIdModel(response.body().getIs_custom_invoice(), "");
                            application.getCustomIdMap().put(menuModule.getModule_key(), customIdModel);

                            application.setInv_total_balance_due(response.body().getInv_total_balance_due());
                            if (!filterData.isEmpty()) {
                                saveFilterLocal();
                                // updateFilterDrawer writes billing_status_filter back into the
                                // filter, replacing the tab ids handleStatusTabFilter put there,
                                // so the bubble counts the dialog's choice.
                                updateFilterDrawer(filterData.get(0));
                            }


                            // Page 0 replaces the list. Later pages append to recordList in
                            // uncached mode, or to the cached tab list in normal mode, which then
                            // becomes recordList.
                            if (index == 0) {
                                recordList = new ArrayList<>();
                                recordList.addAll(response.body().getData());
                            } else {
                                if (!isSaveData) {
                                    recordList.addAll(response.body().getData());
                                } else {
                                    ArrayList<ModelType> tabWiseData = getCurrentTabList();
                                    if (tabWiseData == null) tabWiseData = new ArrayList<>();
                                    tabWiseData.addAll(response.body().getData());
                                    recordList = tabWiseData;
                                }
                            }
                            saveListLocal();
                            if (recordList.isEmpty()) {
                                updateRecord();
                            } else {
                                setData();
                            }
                            // A full page means more may follow. For example, 25 rows keep
                            // pagination on, while 12 rows turn it off. A non-success flag, HTTP
                            // error or empty body leaves it off.
                            isPagination = response.body().getData().size() >= 25;
                        } else {
                            isPagination = false;
                        }
                    }
                }
            }

            // Network failures stop the spinners, stop pagination and show an error toast; the
            // current list is kept.
            @Override
            public void onFailure(Call<InvoiceResponce> call, Throwable t) {
                binding.editSearch.setTag(0);
                binding.refreshEmployee.refreshComplete();
                binding.SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                isPagination = false;
                ContractorApplication.showErrorToast(getActivity(), t);
            }

        });
    }

    private void setContent() {
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        binding.refreshEmployee.setOnRefreshListener(() -> swipeRefreshView());

        // Opens the module's video using the module's two video fields.
        binding.videoplayBtn.setOnClickListener(view1 -> ContractorApplication.openVimeoURL(view1.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link()));

        // Clearing the text fires the watcher, which schedules a search. Focus and keyboard are
        // posted so they apply after that change.
        binding.cancelBtn.setOnClickListener(view1 -> {
            binding.editSearch.setText("");
            binding.editSearch.post(() -> {
                binding.editSearch.requestFocus();
                showKeyboard(binding.editSearch);
            });
        });
        // The filter dialog gets the current tab's type ids, the dialog billing status and the
        // whole filter JSON. Its result returns through the "invoice_mergefilter_apply" event.
        binding.filterBtn.setOnClickListener(view12 -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule, "Filter Clicked");
            Intent intent = new Intent(activity, InvoiceFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getModule_name());
            intent.putExtra("getTabFilter", getTabFilter());
            intent.putExtra("billing_status_filter", billing_status_filter);
            intent.putExtra("billing_status_filter_names", billing_status_filter_names);

            try {
                intent.putExtra("filter", filterData.get(0).toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);

        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls count. Example: 10 visible rows starting at position 15
                // with 25 items gives 10 + 15 >= 25, so the next page is requested if isPagination
                // allows.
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
        initStatusKey();
    }

    /**
     * Builds the tab id strings from seven activity types, each expected to exist. Unpaid holds
     * only the submitted type, Paid holds paid and write-off, and All joins all seven ids.
     */
    private void initStatusKey() {
        Types openType = activity.getType("invoice_open");
        Types onHoldType = activity.getType("invoice_on_hold");
        Types submittedType = activity.getType("invoice_submitted");
        Types chargeType = activity.getType("invoice_charge");
        Types deniedType = activity.getType("invoice_denied");
        Types paidType = activity.getType("invoice_paid");
        Types writeoffType = activity.getType("invoice_writeoff");
        tab_unpaid = submittedType.getType_id();

        unpaid_array = new ArrayList<>();
        unpaid_array.add(submittedType);


        tab_paid = paidType.getType_id() + "," + writeoffType.getType_id();


        paid_array = new ArrayList<>();
        paid_array.add(paidType);
        paid_array.add(writeoffType);

        tab_all = tab_paid + "," + tab_unpaid + "," + openType.getType_id() + "," + onHoldType.getType_id() + "," + chargeType.getType_id() + "," + deniedType.getType_id();

        tab_unpaid_name = submittedType.getName();
        tab_paid_name = paidType.getName() + "," + writeoffType.getName();


    }

    /**
     * Paid is checked first, then Unpaid; any other state, including no selection, maps to All.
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
     * Full reload: empties the list, returns to page 0 and drops every tab cache before fetching.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();

        getEmployeList();
    }

    /**
     * Loads the filter from the application cache if present, otherwise from the server, then
     * calls setData. A non-empty billing status in that filter switches to the All tab and is
     * remembered as the dialog choice. isSwipeRefresh keeps the current tab instead of reselecting
     * Unpaid.
     */
    private void getFilter(boolean isSwipeRefresh) {

        if (application.hasFilterData(FILTER)) {
            if (!isSwipeRefresh) {
                binding.tvBtnUnpaid.select();
            }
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
                    // A parse failure leaves responseModel null, which takes the default-filter
                    // branch below.
                    FilterResponse responseModel = null;
                    try {
                        responseModel = new Gson().fromJson(response, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (responseModel != null && responseModel.getSuccess().equalsIgnoreCase("1") && responseModel.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(responseModel.getData().getFilter(activity));
                        if (!isSwipeRefresh) {

                            try {

                                // Cleared first so a billing status from an earlier filter does
                                // not survive when the server filter has none.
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
                        }


                    } else {
                        if (!isSwipeRefresh) {
                            binding.tvBtnUnpaid.select();
                        }

                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }

                    // Tab caches are dropped so setData, in normal mode, fetches with the new
                    // filter instead of showing old lists.
                    updateFilterDrawer(filterData.get(0));
                    removeAllSaveData();
                    setData();

                }

                // On a swipe refresh the error only stops the spinners and leaves the list and
                // filter as they were. On a first load it falls back to the default filter and
                // loads.
                @Override
                public void onError(String errorMessage) {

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
     * The adapter survives view recreation, while the layout manager is rebuilt each time because
     * it belongs to the new RecyclerView.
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
     * Shows the selected tab's cached list without a request when one exists. Otherwise, in normal
     * mode it fetches from the page computed here. In uncached mode it only shows recordList as it
     * is.
     */
    private void setData() {

        ArrayList<ModelType> tabWiseData = getCurrentTabList();
        if (tabWiseData != null && !tabWiseData.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(tabWiseData);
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
     * Pages are 25 rows. Examples: 0 rows gives 0; 10 rows gives 0 and turns pagination off; 25
     * rows gives 1; 60 rows gives 60 / 25 = 2.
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
            index = (recordList.size() / 25);
        }
    }

    private void removeFilter() {
        application.removeFilter(FILTER);
    }

    private void removeSaveList(String key) {
        application.removeDataList(key);
    }

    /**
     * Dropping all three tab caches makes the next setData in normal mode fetch again.
     */
    private void removeAllSaveData() {
        removeSaveList(STATUS_UNPAID);
        removeSaveList(STATUS_PAID);
        removeSaveList(STATUS_ALL);
    }

    /**
     * The status list is reloaded before the adapter refresh so getStatusColor uses the statuses
     * from the latest response. The list and the "No Data Available" text are toggled by
     * emptiness, and spinners are stopped.
     */
    private void updateRecord() {
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
        if (adapter != null)
            adapter.doRefresh(recordList);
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
     * Filter with every criterion empty and status "0". The project is filled only when
     * isFromProject is true and a project is selected; resetFilter uses false to send a
     * project-less filter to the activity.
     */
    private JSONObject getDefaultFilter(boolean isFromProject) {
        JSONObject jsonObject = new JSONObject();
        try {
            String projectId = "";
            String projectName = "";
            if (isFromProject && activity.selectedProject != null) {
                projectId = activity.selectedProject.getId();
                projectName = activity.selectedProject.getProject_name();
            }

            jsonObject.put("project", projectId);
            jsonObject.put("status", "0");
            jsonObject.put("billing_status", "");
            jsonObject.put("customer", "");
            jsonObject.put("start_date", "");
            jsonObject.put("end_date", "");
            jsonObject.put("project_names", projectName);
            jsonObject.put("customer_names", "");
            jsonObject.put("billing_status_names", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns the selected tab's cached list, or a new empty list when that tab has none; it never
     * returns null.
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

    /**
     * Does nothing in uncached mode; otherwise stores recordList under the selected tab's key.
     */
    private void saveListLocal() {
        if (!isSaveData) return;
        if (binding.tvBtnUnpaid.isSelected()) {
            application.saveArrayListCache(STATUS_UNPAID, recordList);
        } else if (binding.tvBtnPaid.isSelected()) {
            application.saveArrayListCache(STATUS_PAID, recordList);
        } else if (binding.tvBtnAll.isSelected()) {
            application.saveArrayListCache(STATUS_ALL, recordList);
        }
    }

    /**
     * Overlays the dialog billing status onto the given filter, mutating it, before counting
     * criteria.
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
     * Counts set criteria for the badge: project, billing status, customer, start date, end date,
     * and a status other than "0". Example: project "7" plus a start date shows 2. The *_names
     * fields are never counted.
     */
    public void updateBubble(JSONObject jsonObject) {
        try {
            int count = 0;
            if (jsonObject.has("project") && !BaseActivity.checkIdIsEmpty(jsonObject.getString("project"))) {
                count++;
            }
            if (jsonObject.has("billing_status") && !jsonObject.getString("billing_status").isEmpty()) {
                count++;
            }
            if (jsonObject.has("customer") && !jsonObject.getString("customer").isEmpty()) {
                count++;
            }
            if (jsonObject.has("start_date") && !jsonObject.getString("start_date").isEmpty()) {
                count++;
            }
            if (jsonObject.has("end_date") && !jsonObject.getString("end_date").isEmpty()) {
                count++;
            }
            if (jsonObject.has("status") && !jsonObject.getString("status").equalsIgnoreCase("0")) {
                count++;
            }
            binding.tvBubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            binding.tvBubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops this module's custom-id entry so the next response sets it again. Normal mode forgets
     * the saved filter and fetches it from the server while keeping the tab. Dashboard mode
     * reloads page 0 with the argument filter.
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
     * Cancels currentCall only while it has been neither executed nor enqueued. It then empties
     * the list and caches so setData fetches with the current filter.
     */
    public void filter() {
        if (currentCall != null && !currentCall.isCanceled() && !currentCall.isExecuted()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    /**
     * Posted so focus and keyboard change after the current scroll callback finishes.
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
     * Persists the filter only in normal mode, so search or dashboard filters are never cached.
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
     * Loads page 0 with the current filter and no cached lists; used for dashboard mode and its
     * swipe refresh.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Restores the default filter and empties the search box with tag 1, so the watcher does not
     * search. It clears the dialog billing status and returns to normal mode before reloading. The
     * activity receives a default filter without project.
     */
    public void resetFilter() {
        setDefaultFilter();
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");

        billing_status_filter = "";
        billing_status_filter_names = "";

        isSaveData = true;
        isFromDash = false;
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    /**
     * Writes the billing status for the selected tab into filterData.get(0). With a dialog choice,
     * Unpaid and Paid keep only their types whose id occurs in that choice, using a substring
     * check, and return false when none remain. All keeps the dialog choice apart from dashboard
     * overrides. Without a dialog choice, the tab's full id list is used, and All clears it. Every
     * other path, including a caught exception, returns true.
     */
    private boolean handleStatusTabFilter() {
        try {
            if (!filterData.isEmpty()) {
                if (!billing_status_filter.isEmpty()) {

                    String type_ids = "";
                    String names = "";
                    ArrayList<Types> types = new ArrayList<>();
                    if (binding.tvBtnUnpaid.isSelected()) {
                        types.addAll(unpaid_array);
                        if (!isFromDash) {
                            for (int i = 0; i < unpaid_array.size(); i++) {
                                if (!billing_status_filter.contains(unpaid_array.get(i).getType_id())) {
                                    types.remove(unpaid_array.get(i));
                                }
                            }
                        } else {
                            handleRedirectionFromDashBord();
                            for (int i = 0; i < unpaid_array.size(); i++) {
                                if (!billing_status_filter.contains(unpaid_array.get(i).getType_id())) {
                                    types.remove(unpaid_array.get(i));
                                }
                            }
                        }

                        if (types.isEmpty())
                            return false;

                        // Joins the remaining types into comma-separated ids and names, for
                        // example "id1" or "id1,id2".
                        StringBuilder typIds = new StringBuilder();

                        for (int i = 0; i < types.size(); i++) {
                            if (typIds.length() == 0) {
                                typIds = new StringBuilder(types.get(i).getType_id());
                                names = types.get(i).getName();
                            } else {
                                typIds.append(",").append(types.get(i).getType_id());
                                names += "," + types.get(i).getName();
                            }

                        }
                        type_ids = typIds.toString();

                        filterData.get(0).put("billing_status", type_ids);
                        filterData.get(0).put("billing_status_names", names);
                    } else if (binding.tvBtnPaid.isSelected()) {
                        types.addAll(paid_array);

                        if (!isFromDash) {
                            for (int i = 0; i < paid_array.size(); i++) {
                                if (!billing_status_filter.contains(paid_array.get(i).getType_id())) {
                                    types.remove(paid_array.get(i));
                                }
                            }
                        } else {
                            handleRedirectionFromDashBord();
                            for (int i = 0; i < paid_array.size(); i++) {
                                if (!billing_status_filter.contains(paid_array.get(i).getType_id())) {
                                    types.remove(paid_array.get(i));
                                }
                            }
                        }
                        if (types.isEmpty()) {
                            return false;
                        }

                        for (int i = 0; i < types.size(); i++) {
                            if (type_ids.isEmpty()) {
                                type_ids = types.get(i).getType_id();
                                names = types.get(i).getName();
                            } else {
                                type_ids = type_ids + "," + types.get(i).getType_id();
                                names = names + "," + types.get(i).getName();
                            }
                        }
                        filterData.get(0).put("billing_status", type_ids);
                        filterData.get(0).put("billing_status_names", names);
                    } else {
                        {
                            handleRedirectionFromDashBord();

                        }
                    }
                } else {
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
        return true;
    }

    /**
     * From the dashboard, reapplies the argument's billing status to the filter. Otherwise, in
     * uncached mode with an argument, only the customer fields are reapplied. A malformed argument
     * resets the filter to the default.
     */
    private void handleRedirectionFromDashBord() {
        try {
            if (isFromDash && getArguments() != null && getArguments().containsKey("status_key")) {
                String status_key = getArguments().getString("status_key");
                try {
                    JSONObject jsonObject = filterData.get(0);
                    if (status_key != null) {
                        JSONObject jsonObject_ = new JSONObject(status_key);
                        if (jsonObject_.has("billing_status")) {
                            jsonObject.put("billing_status", jsonObject_.get("billing_status"));
                        }
                        if (jsonObject_.has("billing_status_names")) {
                            jsonObject.put("billing_status_names", jsonObject_.get("billing_status_names"));
                        }
                    }
                    filterData = new ArrayList<>();
                    filterData.add(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));
                }
            } else if (!isSaveData && getArguments() != null && getArguments().containsKey("status_key")) {
                String status_key = getArguments().getString("status_key");
                try {
                    JSONObject jsonObject = filterData.get(0);
                    if (status_key != null) {
                        JSONObject jsonObject_ = new JSONObject(status_key);
                        if (jsonObject_.has("customer")) {
                            jsonObject.put("customer", jsonObject_.get("customer"));
                        }
                        if (jsonObject_.has("customer_names")) {
                            jsonObject.put("customer_names", jsonObject_.get("customer_names"));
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        selectTab(v.getId());
    }

    /**
     * The list is hidden until updateRecord shows it again for the new tab. Normal mode goes
     * through setData, which uses the cache or fetches; uncached mode always fetches.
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
        recordList = new ArrayList<>();
        if (isSaveData) {
            setData();
        } else {
            setPageIndex();
            getEmployeList();
        }
        // After the first tab switch in argument mode, not from the dashboard and without a
        // customer in the argument, the fragment returns to normal caching.
        if (!isFromDash && !isSaveData && getArguments() != null) {
            String status_key = getArguments().getString("status_key");
            if (status_key == null || !status_key.contains("customer")) {
                isSaveData = true;
            }
        }

    }

    /**
     * Finds the status whose key or item id equals statusKey, ignoring case, and returns its
     * color; with no match it returns the fixed default color.
     */
    public String getStatusColor(String statusKey) {

        for (int i = 0; i < moduleStatusArrayList.size(); i++) {

            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(statusKey) || moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(statusKey)) {
                return moduleStatusArrayList.get(i).getStatus_color();
            }
        }

        return "#e2e4e6";
    }

    /**
     * Handles three events: a plain reload, a filter applied in the dialog and a filter reset. The
     * apply event takes the filter and billing status from the intent, tells the activity, returns
     * to normal mode and reloads. If the filter string fails to parse, filterData stays empty
     * because it was cleared first.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("refreshInvoiceMarges")) {
            refreshView();
        } else if (event.getType().equalsIgnoreCase("invoice_mergefilter_apply")) {
            Intent intent = (Intent) event.getData();
            if (intent != null) {
                String filter = intent.getStringExtra("filter");
                billing_status_filter = intent.getStringExtra("billing_status_filter");
                billing_status_filter_names = intent.getStringExtra("billing_status_filter_names");
                try {
                    filterData.clear();
                    filterData.add(new JSONObject(filter));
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

    @Override
    public void onStart() {
        super.onStart();
        // Checked because onStart runs on every return to the screen, and registering twice would
        // fail. Events keep arriving until onDestroy unregisters.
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
