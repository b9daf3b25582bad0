/*
 * Shows the user's purchase orders in a list that loads 25 at a time, with Open, Closed and All
 * tabs, a search box that waits 1 s after typing, a filter dialog and pull-to-refresh. The active
 * filter is one JSONObject at filterData index 0. Before each request, handleStatuTabFilter
 * rewrites its billing_status to the selected tab's statuses that the user also chose.
 * getEmployeList posts the request and merges each page into recordList. While isSaveData is true,
 * each tab's list and the filter are cached in application, and setData shows a cached tab list
 * before fetching anything. Filter apply, reset and refresh requests arrive as EventBus events,
 * received from onStart until onDestroy.
 */
package com.torvenor.ui.fragment;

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
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.PurchaseOrderFragmentBinding;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.model.PurchaseOrderResponce;
import com.torvenor.model.Types;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.filters.POFilterDialogActivity;
import com.torvenor.ui.activity.purchase_order.EditPurchaseOrderActivity;
import com.torvenor.ui.activity.purchase_order.PurchaseOrderPreviewActivity;
import com.torvenor.ui.adapter.PurchaseOrderAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.OnSingleClickListener;
import com.google.gson.Gson;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseOrderFragment extends AbBaseFragment implements View.OnClickListener {

	/**
	 * FILTER is the application cache key for the filter JSON; MODULE_STATUS keys the status list
	 * saved from each successful response, which getStatusColor reads through updateRecord.
	 */
	public static final String FILTER = "purchase_orders_Filter";
	public static final String MODULE_STATUS = "purchase_orders_ModuleStatus";

	View view;
	PurchaseOrderFragmentBinding binding;
	private APIService mAPIService;
	Modules menuModule;
	PurchaseOrderAdapter adapter;
	MainActivity activity;
	/**
	 * Only element 0 is ever read: it is the filter object sent with every request, and each
	 * reassignment replaces the list with one holding a single filter.
	 */
	public ArrayList<JSONObject> filterData = new ArrayList<>();
	/**
	 * Set by setPageIndex to the number of full 25-record pages already in recordList, and sent
	 * with the page size 25 on each request.
	 */
	int index = 0;
	int totalItemCount, visibleItemCount, pastVisiblesItems;
	LinearLayoutManager mLayoutManager;
	/**
	 * Main-thread handler used only to delay searches; see searchResult.
	 */
	Handler searchCall = new Handler(Looper.getMainLooper());



	/**
	 * Application cache keys for the list loaded under each tab, written by saveListLocal and read
	 * by getCurrentTabList.
	 */
	private static final String STATUS_OPEN = "purchase_orders_open";
	private static final String STATUS_CLOSED = "purchase_orders_closed";
	private static final String STATUS_ALL = "purchase_orders_all";

	/**
	 * Kept so filter() can cancel a request that is still running before it starts a new one.
	 */
	private Call<PurchaseOrderResponce> currentCall;
	private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
	private ArrayList<ModelType> recordList = new ArrayList<>();
	/**
	 * True while the last page came back full. getEmployeList clears it at the start of each
	 * request, so scroll events that come while a request runs do not start another one.
	 */
	private boolean isPagination = true;
	/**
	 * When true, tab lists and the filter are cached and reused. It is false after a launch with a
	 * "status_key" argument and while the search box holds text.
	 */
	private boolean isSaveData = true;
	/**
	 * The Types that make up the Open and Closed tabs; handleStatuTabFilter intersects them with
	 * the user's billing status choice.
	 */
	private ArrayList<Types> open_array = new ArrayList<>();
	private ArrayList<Types> closed_array = new ArrayList<>();
	/**
	 * Comma-joined type ids for each tab. tab_all starts empty and is built up in setContent.
	 */
	private String tab_open, tab_closed, tab_all = "";

	Runnable serachApiCall = () -> search();



	private String tab_open_name = "";
	private String tab_closed_name = "";
	/**
	 * The billing statuses the user picked in the filter dialog. They are kept apart from
	 * filterData's billing_status, which handleStatuTabFilter overwrites for each tab.
	 */
	private String billing_status_filter = "";
	private String billing_status_filter_names = "";

	/**
	 * Runs when the search delay ends: it clears the list and every tab cache, so setPageIndex
	 * sees an empty list and sets index 0, then fetches the first page.
	 */
	private void search() {
		recordList = new ArrayList<>();
		removeAllSaveData();
		setPageIndex();
		getEmployeList();
}

@Override
void onGlobalProjectChanged() {
		if (activity != null && menuModule != null) {
		try {
		filterData.get(0).put("project", "");
		filterData.get(0).put("project_names", "");
		CommonApisCalls.updateModuleFilters(activity, menuModule, filterData.get(0), s -> activity.menuClick(menuModule, false, null));
		} catch (Exception e) {
		e.printStackTrace();
		}
		removeFilter();
		refreshView();
		}
		}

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

		isSaveData = true;
		// A "status_key" argument is a JSON string. Only its directory fields are copied onto a
		// default filter, and caching is switched off. If parsing fails, a plain default filter is
		// used.
		if (getArguments() != null && getArguments().containsKey("status_key")) {
		isSaveData = false;
		String string = getArguments().getString("status_key");

		try {
		JSONObject defaultFilter = getDefaultFilter(true);
		if (string != null) {
		JSONObject jsonObject = new JSONObject(string);
		if (jsonObject.has("directory")) {
		defaultFilter.put("directory", jsonObject.get("directory"));
		}

		if (jsonObject.has("directory_names")) {
		defaultFilter.put("directory_names", jsonObject.get("directory_names"));
		}
		}
		filterData = new ArrayList<>();
		filterData.add(defaultFilter);
		} catch (Exception e) {
		e.printStackTrace();
		filterData = new ArrayList<>();
		filterData.add(getDefaultFilter(true));
		}

		}
		}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates the view binding that all later view access goes through.
		binding = PurchaseOrderFragmentBinding.inflate(inflater, container, false);
		View v = binding.getRoot();
		return v;
		}

@Override
public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setContent();
		setAllListener();
		initAdapter();
		binding.editSearch.clearFocus();
		menuModule = activity.getModule("purchase_orders");

		binding.editSearch.setHintValue("Search for " + menuModule.getPlural_name());
		// The create button is hidden when the module grants no write access.
		if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
		binding.fabNew.setVisibility(View.GONE);
		} else {
		binding.fabNew.setVisibility(View.VISIBLE);
		}
		// A cached filter whose project does not include the current project's id is thrown away,
		// so it cannot narrow the list to another project.
		if (activity.selectedProject != null) {
		if (application.hasFilterData(FILTER)) {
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
		}
		// With caching on, the filter starts as the default. Whenever a project is selected, the
		// cached filter is removed, so getFilter then loads the filters from the server.
		if (isSaveData) {
		filterData = new ArrayList<>();
		filterData.add(getDefaultFilter(true));
		if (activity.selectedProject != null) {
		removeFilter();
		}
		getFilter(false);
		} else {
		binding.tvBtnOpen.select();
		callFromDashBoard();
		}
		// When no filter is cached, custom fields and terms are loaded from the server ahead of
		// use.
		if (!application.hasFilterData(FILTER)) {
		ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
		ApiCallHandler.getInstance().initCallForTerms(activity, true, null);
		}
		}

@SuppressLint("SetTextI18n")
private void setContent() {
		// Plays the module's video after taking focus off the search box.
		binding.videoplayBtn.setOnClickListener(view -> {
		removeSearchFocus();
		ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
		});

		binding.refreshEmployee.setRefreshMode(2);
		binding.refreshEmployee.enableTopProgressBar(false);
		binding.refreshEmployee.setKeepTopRefreshingHead(false);
		// Pull-to-refresh reloads the filter from the server through swipeRefreshView.
		binding.refreshEmployee.setOnRefreshListener((CustomSwipeRefreshLayout.OnRefreshListener) () -> swipeRefreshView());

		// Clearing the text fires the text watcher, which starts the delayed search; focus and the
		// keyboard are restored on a later UI pass.
		binding.cancelBtn.setOnClickListener(view -> {
		binding.editSearch.setText("");
		binding.editSearch.post(() -> {
		binding.editSearch.requestFocus();
		showKeyboard(binding.editSearch);
		});

		});

		// Opens the filter dialog with the current tab's ids, the user's billing status choice and
		// the filter JSON. eventHandler reads extras with these same names from the
		// "purchase_ordersfilter_apply" event.
		binding.filterBtn.setOnClickListener(view -> {
		BaseActivity.hideSoftKeyboardRunnable(activity);
		Intent intent = new Intent(activity, POFilterDialogActivity.class);
		intent.putExtra("title", menuModule.getPlural_name());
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
		// Only downward scrolls are handled. The next page loads when the last visible position
		// reaches the item count: with 25 items, first visible position 20 and 5 visible, 20 + 5
		// >= 25, so a request starts if isPagination is true.
		if (dy > 0) {
		removeSearchFocus();
		visibleItemCount = mLayoutManager.getChildCount();
		totalItemCount = mLayoutManager.getItemCount();
		pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

		// load the next page once the end of the list is reached
		if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
		if (isPagination) {
		getEmployeList();
		}
		}

		}
		}
		});






		// Each of these status types must exist, because getType_id and getName are called on all
		// of them below.
		Types status_on_hold = activity.getType("po_on_hold");
		Types status_pending = activity.getType("po_pending");
		Types status_approved = activity.getType("po_approved");
		Types status_declined = activity.getType("po_declined");
		Types status_pricing_requested = activity.getType("po_pricing_requested");
		Types status_received = activity.getType("po_received");
		Types status_paid = activity.getType("po_paid");
		Types status_canceled = activity.getType("po_canceled");


		tab_open = status_on_hold.getType_id() + ","+ status_received.getType_id()  + ","+status_pricing_requested.getType_id()+ "," + status_pending.getType_id() + "," + status_approved.getType_id() + "," + status_declined.getType_id();

		open_array = new ArrayList<>();
		open_array.add(status_on_hold);
		open_array.add(status_pricing_requested);
		open_array.add(status_pending);
		open_array.add(status_approved);
		open_array.add(status_declined);
		open_array.add(status_received);
		closed_array = new ArrayList<>();
		closed_array.add(status_paid);
		closed_array.add(status_canceled);

		// tab_all joins every type whose type is purchase_order_billing_status, using the key when
		// type_id is empty. For example, ids "a", "" (key "k") and "c" give "a,k,c". The string is
		// appended to on each call, and it is only passed to the filter dialog.
		ArrayList<Types> po_status = application.getLoginUserData().getData().getTypes();
		for (int i = 0; i < po_status.size(); i++) {
		Types purchase_order_billing_status = po_status.get(i);
		if (purchase_order_billing_status.getType().equalsIgnoreCase("purchase_order_billing_status")) {
		if (tab_all.isEmpty()) {
		tab_all = BaseActivity.checkIdIsEmpty(purchase_order_billing_status.getType_id()) ? purchase_order_billing_status.getKey() : purchase_order_billing_status.getType_id();
		} else {
		tab_all = tab_all + "," + (BaseActivity.checkIdIsEmpty(purchase_order_billing_status.getType_id()) ? purchase_order_billing_status.getKey() : purchase_order_billing_status.getType_id());
		}

		}
		}
		tab_closed = status_paid.getType_id()+","+status_canceled.getType_id();

		// Display names matching tab_open and tab_closed. handleStatuTabFilter writes them as
		// billing_status_names when the user has chosen no billing status.
		tab_open_name = status_received.getName() + ","+status_on_hold.getName() +","+status_pricing_requested.getName()+","+ status_pending.getName() + "," + status_approved.getName() + "," + status_declined.getName();
		tab_closed_name = status_paid.getName() + ","+status_canceled.getName();
		}





@SuppressLint("NonConstantResourceId")
private void openNewPurchaseOrder() {
		if (!isBaseOpen) {
		isBaseOpen = true;
		application.setModelType(null);
		Intent intent = new Intent(activity, EditPurchaseOrderActivity.class);
		startActivityForResult(intent, 71);
		}
		}

/**
 * Tab clicks go to onClick, and the create button uses a single-click listener.
 */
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

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		// tag 1 marks a programmatic reset that must not trigger a search
		if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
		// The tag is set back to 0 here and when a response arrives. Caching stays on only while
		// the search box is empty, so search results are never written to the tab caches.
		binding.editSearch.setTag(0);
		isSaveData = BaseActivity.checkIsEmpty(binding.editSearch);
		searchResult();
		}
		// The clear button is shown only while the trimmed text is not empty; when it is hidden,
		// the keyboard is shown again.
		if (!Objects.requireNonNull(binding.editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
		binding.cancelBtn.setVisibility(View.VISIBLE);
		} else {
		binding.cancelBtn.setVisibility(View.GONE);
		showKeyboard(binding.editSearch);
		}

		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
		});
		binding.editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Done only hides the keyboard; the search itself is already scheduled by the text
		// watcher.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
		hideSoftKeyboard(activity);
		return true;
		}
		return false;
		}
		});
		}

/**
 * All is the fallback when neither Open nor Closed is selected.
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

/**
 * The tapped order is passed through application.setModelType, not the Intent, and a "View"
 * tracking event is sent first.
 */
public void clickForEdit(PurchaseOrderData item, int position) {
		application.setModelType(item);
		application.cleverTapEventTracking(menuModule, "View");
		Intent intent = new Intent(activity, PurchaseOrderPreviewActivity.class);
		startActivity(intent);
		}

/**
 * Each call removes the pending search and schedules a new one, so the search runs once, 1000 ms
 * after the last text change.
 */
public void searchResult() {
		searchCall.removeCallbacks(serachApiCall);
		searchCall.postDelayed(serachApiCall, 1000);
		}

public void getEmployeList() {

		// The small inline spinner is used while the user is typing; otherwise the full progress
		// dialog is shown.
		if (binding.editSearch.hasFocus()) {
		binding.SearchProgerss.setVisibility(View.VISIBLE);
		} else {
		startprogressdialog();
		}
		isPagination = false;
		// If the user's billing status choice has no status in the Open or Closed tab, no request
		// is sent: that tab's cache is cleared and an empty list is shown.
		if (!handleStatuTabFilter()) {
		if (binding.tvBtnOpen.isSelected()) {
		removeSaveList(STATUS_OPEN);
		} else if (binding.tvBtnClosed.isSelected()) {
		removeSaveList(STATUS_CLOSED);
		}
		binding.SearchProgerss.setVisibility(View.GONE);
		recordList = new ArrayList<>();
		updateRecord();
		return;
		}

		// Sends page index with 25 records, the search text and the filter list, which
		// handleStatuTabFilter has just adjusted for the selected tab.
		currentCall = mAPIService.get_purcheshorder("get_purchase_orders", application.getCompany_id(), application.getUser_id(), index, 25, binding.editSearch.getText().toString(), filterData, "1");
		currentCall.enqueue(new Callback<PurchaseOrderResponce>() {
		@Override
		public void onResponse(Call<PurchaseOrderResponce> call, Response<PurchaseOrderResponce> response) {
		binding.editSearch.setTag(0);
		stopprogressdialog();
		binding.SearchProgerss.setVisibility(View.GONE);

		binding.refreshEmployee.refreshComplete();
		if (response.isSuccessful()) {
		if (response.body() != null) {
		if (response.body().getSuccess().equalsIgnoreCase("1")) {

		// Saves the module status colours, the custom id setting and the company date format from
		// every successful page.
		application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());
		CustomIdModel mCustomIdModel = new CustomIdModel(response.body().getIs_custom_purchase_order_id(), "");
		application.getCustomIdMap().put(menuModule.getModule_key(), mCustomIdModel);

		application.setDateFormat(ConstantData.getDateFormate(response.body().getCompany_date_format()));


		// updateFilterDrawer writes the user's billing choice back over the per-tab value, so the
		// cached filter and the badge show what the user picked, not the narrowing done for the
		// tab.
		if (!filterData.isEmpty()) {
		saveFilterLocal();
		updateFilterDrawer(filterData.get(0));
		}

		// The first page replaces the list. Later pages are appended to the cached list for the
		// current tab, so the full list is saved again below.
		if (index == 0) {
		recordList = new ArrayList<>();
		recordList.addAll(response.body().getData());
		} else {
		recordList = getCurrentTabList();
		if (recordList == null) {
		recordList = new ArrayList<>();
		}
		recordList.addAll(response.body().getData());

		}
		saveListLocal();
		// A non-empty list goes through setData, which reloads it from the cache when caching is
		// on and recalculates index with setPageIndex.
		if (recordList.isEmpty()) {
		updateRecord();
		} else {
		setData();
		}
		// A full page of 25 means another page may exist; a shorter page stops scroll loading.
		isPagination = response.body().getData().size() >= 25;
		} else {
		isPagination = false;
		}
		}
		}
		}

@Override
public void onFailure(Call<PurchaseOrderResponce> call, Throwable t) {
		// A request cancelled by filter() changes no UI state; the request that replaced it does
		// that.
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
 * Gets the filter from the cache, or from the server when none is cached. A non-empty billing
 * status selects the All tab, and the user's choice is kept in billing_status_filter. On
 * pull-to-refresh, the current tab stays, and only a changed billing status is copied.
 */
private void getFilter(boolean isSwipeRefresh) {
		if (application.hasFilterData(FILTER)) {
		filterData = new ArrayList<>();
		filterData.add(application.getFilterData(FILTER));
		try {
		// With a cached filter, setData shows the cached tab list if there is one and otherwise
		// fetches.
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
		CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
		@Override
		public void onSuccess(String response) {
		FilterResponse filterResponse = null;
		try {
		filterResponse = new Gson().fromJson(response, FilterResponse.class);
		} catch (Exception e) {
		e.printStackTrace();
		}
		// A reply that cannot be parsed, or that does not report success, falls back to the
		// default filter on the Open tab.
		if (filterResponse != null && filterResponse.getSuccess().equalsIgnoreCase("1") && filterResponse.getData() != null) {
		filterData = new ArrayList<>();
		filterData.add(filterResponse.getData().getFilter(activity));
		if (!isSwipeRefresh) {
		try {
		billing_status_filter = "";
		if (filterData.get(0).has("billing_status") && !filterData.get(0).getString("billing_status").isEmpty()) {
		binding.tvBtnAll.select();
		binding.tvBtnOpen.unSelect();
		binding.tvBtnClosed.unSelect();
		billing_status_filter = filterData.get(0).getString("billing_status");
		billing_status_filter_names = filterData.get(0).getString("billing_status_names");
		}else{
		binding.tvBtnOpen.select();
		}
		} catch (JSONException e) {
		e.printStackTrace();
		binding.tvBtnOpen.select();
		}

		}else{
		try {
		// getString throws when billing_status is missing; the exception is caught and the earlier
		// selection is kept.
		if (!filterData.get(0).getString("billing_status").equalsIgnoreCase(billing_status_filter)) {
		billing_status_filter = filterData.get(0).getString("billing_status");
		billing_status_filter_names = filterData.get(0).getString("billing_status_names");
		}
		} catch (JSONException e) {
		e.printStackTrace();
		}
		}
		} else {
		binding.tvBtnOpen.select();
		filterData = new ArrayList<>();
		filterData.add(getDefaultFilter(true));
		}
		// A refresh while search text is present runs the search again. Otherwise all caches are
		// cleared, so setData fetches the first page with the new filter.
		if (isSwipeRefresh && !BaseActivity.checkIsEmpty(binding.editSearch)) {
		searchResult();
		} else {
		updateFilterDrawer(filterData.get(0));
		removeAllSaveData();
		setData();
		}
		}

@Override
public void onError(String response) {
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

private void initAdapter() {

		if (adapter == null) {
		adapter = new PurchaseOrderAdapter(this);
		}
		mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
		binding.recyclerView.setLayoutManager(mLayoutManager);
		binding.recyclerView.setNestedScrollingEnabled(false);
		binding.recyclerView.setAdapter(adapter);

		}


/**
 * Shows the cached list for the current tab if there is one. If not, it fetches when caching is
 * on, or else shows recordList as it stands. index is recalculated in every case.
 */
private void setData() {
		ArrayList<ModelType> tabList = getCurrentTabList();
		if (tabList == null || tabList.isEmpty()) {
		if (isSaveData) {
		setPageIndex();
		getEmployeList();
		} else {
		binding.recyclerView.scrollTo(0, 0);
		updateRecord();
		setPageIndex();
		}
		} else {
		recordList = new ArrayList<>();
		recordList.addAll(tabList);
		binding.recyclerView.scrollTo(0, 0);
		updateRecord();
		setPageIndex();
		}
		}

/**
 * For example, 0 records give index 0. 10 records give index 0 and stop paging. 25 records give
 * index 1. 50 or 60 records give index 2, since the division truncates.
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

/**
 * The status list is reloaded before the adapter refreshes, so getStatusColor uses the colours
 * from the latest response.
 */
private void updateRecord() {
		moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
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
 * Starts over with the current filter. With every cache cleared, setData fetches the first page
 * when caching is on.
 */
public void filter() {
		// A request still in flight is cancelled.
		if (currentCall != null && !currentCall.isCanceled()) {
		currentCall.cancel();
		}
		recordList = new ArrayList<>();
		removeAllSaveData();
		setData();

		}

/**
 * Focus is cleared on a later UI pass, and only when the search box has it.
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
 * Unlike setData, this always fetches, and it keeps the selected tab.
 */
public void refreshView() {
		recordList = new ArrayList<>();
		index = 0;
		removeAllSaveData();
		getEmployeList();
		}
/**
 * Never returns null; a tab with no cached list gets a new empty list.
 */
private ArrayList<ModelType> getCurrentTabList() {
		ArrayList<ModelType> tabList;
		if (binding.tvBtnOpen.isSelected() && application.hasDataList(STATUS_OPEN)) {
		tabList = application.getArrayListCache(STATUS_OPEN);
		} else if (binding.tvBtnClosed.isSelected() && application.hasDataList(STATUS_CLOSED)) {
		tabList = application.getArrayListCache(STATUS_CLOSED);
		} else if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL)) {
		tabList = application.getArrayListCache(STATUS_ALL);
		} else {
		tabList = new ArrayList<>();
		}
		return tabList;
		}

/**
 * Caching is skipped while isSaveData is false, so search results and status-argument launches
 * never fill the tab caches.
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
 * The defaults count as no filter in updateBubble: empty strings and status "0". The project is
 * included only when asked for and when a project is selected.
 */
private JSONObject getDefaultFilter(boolean isNeedProject) {
		JSONObject data = new JSONObject();
		try {
		if (isNeedProject && activity.selectedProject != null) {
		data.put("project", activity.selectedProject.getId());
		data.put("project_names", activity.selectedProject.getProject_name());
		} else {
		data.put("project", "");
		data.put("project_names", "");
		}
		data.put("directory", "");
		data.put("directory_names", "");
		data.put("status", "0");
		data.put("billing_status", "");
		data.put("billing_status_names", "");
		} catch (Exception e) {
		e.printStackTrace();
		}

		return data;
		}


@SuppressLint("SetTextI18n")
public void updateFilterDrawer(JSONObject filterData) {

		try {
		filterData.put("billing_status", billing_status_filter);
		filterData.put("billing_status_names", billing_status_filter_names);
		} catch (Exception e) {
		e.printStackTrace();
		}

		updateBubble(filterData);
		}
/**
 * Counts the filter fields that differ from the defaults. For example, a project id, status "0",
 * an empty directory and billing_status "x" give a badge of 2; a count of 0 hides the badge.
 */
public void updateBubble(JSONObject filterData) {
		try {
		int count = 0;
		if (filterData.has("project") && !BaseActivity.checkIdIsEmpty(filterData.getString("project"))) {
		count++;
		}
		if (filterData.has("status") && !filterData.getString("status").equalsIgnoreCase("0")) {
		count++;
		}

		if (filterData.has("directory") && !filterData.getString("directory").isEmpty()) {
		count++;
		}
		if (filterData.has("billing_status") && !filterData.getString("billing_status").isEmpty()) {
		count++;
		}

		binding.tvBubble.setVisibility((count > 0) ? View.VISIBLE : View.GONE);
		binding.tvBubble.setText(String.valueOf(count));
		} catch (Exception e) {
		e.printStackTrace();
		}
		}

/**
 * Drops the cached filter so getFilter(true) loads it again from the server.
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
 * Tag 1 makes the text watcher ignore the clear below, since filter() already fetches. The server
 * is sent the default filter without the project.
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
		// Example: if the user chose one Open status and one Closed status, the Open tab sends
		// only the Open one and the Closed tab only the Closed one. With no billing choice, Open
		// and Closed send their full lists and All sends an empty value. When there is a billing
		// choice and All is selected, billing_status is left as it is. An id counts as chosen if
		// String.contains finds it anywhere in the comma-joined choice.
		try {
		if (!filterData.isEmpty()) {
		if (!billing_status_filter.isEmpty()) {
		ArrayList<Types> array = new ArrayList<>();
		if (binding.tvBtnOpen.isSelected()) {
		array.addAll(open_array);
		for (int i = 0; i < open_array.size(); i++) {
		if (!billing_status_filter.contains(open_array.get(i).getType_id())) {
		array.remove(open_array.get(i));
		}
		}

		if (array.isEmpty()) {
		return false;
		}
		String type_id = "";
		String type_names = "";
		for (int i = 0; i < array.size(); i++) {
		if (type_id.isEmpty()) {
		type_id = array.get(i).getType_id();
		type_names = array.get(i).getName();
		} else {
		type_id = type_id + "," + array.get(i).getType_id();
		type_names = type_names + "," + array.get(i).getName();
		}
		}
		filterData.get(0).put("billing_status", type_id);
		filterData.get(0).put("billing_status_names", type_names);

		} else if (binding.tvBtnClosed.isSelected()) {
		array.addAll(closed_array);
		for (int i = 0; i < closed_array.size(); i++) {
		if (!billing_status_filter.contains(closed_array.get(i).getType_id())) {
		array.remove(closed_array.get(i));
		}
		}

		if (array.isEmpty()) {
		return false;
		}
		StringBuilder type_id = new StringBuilder();
		StringBuilder type_names = new StringBuilder();
		for (int i = 0; i < array.size(); i++) {
		if (type_id.length() == 0) {
		type_id = new StringBuilder(array.get(i).getType_id());
		type_names = new StringBuilder(array.get(i).getName());
		} else {
		type_id.append(",").append(array.get(i).getType_id());
		type_names.append(",").append(array.get(i).getName());
		}
		}
		filterData.get(0).put("billing_status", type_id.toString());
		filterData.get(0).put("billing_status_names", type_names.toString());

		}
		} else {
		if (binding.tvBtnOpen.isSelected()) {
		filterData.get(0).put("billing_status", tab_open);
		filterData.get(0).put("billing_status_names", tab_open_name);
		} else if (binding.tvBtnClosed.isSelected()) {
		filterData.get(0).put("billing_status", tab_closed);
		filterData.get(0).put("billing_status_names", tab_closed_name);
		}else{
		filterData.get(0).put("billing_status", "");
		filterData.get(0).put("billing_status_names", "");
		}
		}
		}
		} catch (Exception e) {
		e.printStackTrace();
		}

		// Also returns true when filterData is empty or an exception is caught, so the request
		// still goes out.
		return true;
		}

@Override
public void onClick(View view) {
		// Every tab click, including on the tab already selected, reloads through selectTab.
		selectTab(view.getId());
		}

@SuppressLint("NonConstantResourceId")
private void selectTab(int id) {
		// The list is hidden here until updateRecord shows it again or shows the empty message.
		binding.recyclerView.setVisibility(View.INVISIBLE);
		switch (id) {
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
		case R.id.tv_btn_open:
		if (!binding.tvBtnOpen.isSelected()) {
		binding.tvBtnOpen.select();
		binding.tvBtnClosed.unSelect();
		binding.tvBtnAll.unSelect();
		}
		break;
		}
		recordList = new ArrayList<>();
		// With caching on, a cached tab list is shown without a request. Otherwise a fresh first
		// page is fetched, since the list is empty and setPageIndex gives 0.
		if (isSaveData) {
		setData();
		} else {
		setPageIndex();
		getEmployeList();
		}

		}

/**
 * Used for status-argument launches; it always fetches the first page and clears every tab cache.
 */
private void callFromDashBoard() {
		recordList = new ArrayList<>();
		index = 0;
		removeAllSaveData();
		getEmployeList();
		}

/**
 * Matches a status by key or item id, ignoring case. A status that is not found gets a neutral
 * grey.
 */
public String getStatusColor(String key) {
		for (int i = 0; i < moduleStatusArrayList.size(); i++) {
		if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(key) || moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(key)) {
		return moduleStatusArrayList.get(i).getStatus_color();
		}
		}
		return "#e2e4e6";
		}


@Subscribe
public void eventHandler(DefaultEvent event) {
		// Clearing the text fires the text watcher, which starts the delayed search unless the tag
		// is 1.
		if (event.getType().equalsIgnoreCase("ADDEDpurchase_orders")) {
		binding.editSearch.setText("");
		} else if (event.getType().equalsIgnoreCase("refreshPurchaseOrders")) {
		refreshView();
		} else if (event.getType().equalsIgnoreCase("purchase_ordersfilter_apply")) {
		// The Intent carries the filter JSON and the user's billing choice. The filter is saved on
		// the server before the first page is fetched again with caching on.
		Intent data = (Intent) event.getData();
		if (data != null) {
		String filter = data.getStringExtra("filter");
		billing_status_filter = data.getStringExtra("billing_status_filter");
		billing_status_filter_names = data.getStringExtra("billing_status_filter_names");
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
		} else if (event.getType().equalsIgnoreCase("purchase_ordersfilter_reset")) {
		resetFilter();
		}

		}

@Override
public void onStart() {
		super.onStart();
		// The check prevents registering twice when the fragment starts again. Unregistering waits
		// until onDestroy, so events are still handled while the fragment is stopped.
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
