/*
 * Shows a paged list of to-dos split into Open, Completed and All tabs, with a debounced search
 * box, a "My" checkbox and a filter dialog. The single active filter is the JSON object at
 * filterData.get(0); getEmployeList writes the tab's status ids into it and sends it with every
 * page request. When isSaveData is true, each tab's loaded rows and the filter are cached in the
 * application, so switching tabs can redraw from cache. Dashboard arguments, typing a search or a
 * failed cache setup switch to fresh fetches instead. EventBus events from the editor and filter
 * screens trigger refreshes, filter changes and resets.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.TodoFragmentBinding;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.ToDataResponce;
import com.torvenor.model.ToDoData;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.filters.ToDoFilterDialogActivity;
import com.torvenor.ui.activity.todos.EditToDosActivity;
import com.torvenor.ui.activity.todos.TodoPreviewActivity;
import com.torvenor.ui.adapter.ToDoAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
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

public class TodosFragment extends AbBaseFragment implements View.OnClickListener {

	/**
	 * Cache key for the module status list that is saved after each successful response and read
	 * by updateRecord for getStatusColor.
	 */
	public static final String MODULE_STATUS = "notes_ModuleStatus";

	ToDoAdapter adapter;
	LinearLayoutManager mLayoutManager;
	/**
	 * The three tab keys and FILTER are cache keys in the application; removeAllSaveData clears
	 * the three list caches together.
	 */
	private final String STATUS_OPEN = "todos_open_incomplete";
	private final String STATUS_COMPLETED = "todos_completed";
	private final String STATUS_ALL = "todos_all";
	private final String FILTER = "todos_Filter";
	/**
	 * Sent as "length" with each request, and also the divisor setPageIndex uses and the size of a
	 * full page that keeps paging on.
	 */
	private final int PAGE_LENGTH = 25;
	TodoFragmentBinding binding;
	Modules menuModule;
	/**
	 * Only element 0 is ever read; it holds the filter JSON sent with requests and edited by the
	 * checkbox, dialog and tab logic.
	 */
	public ArrayList<JSONObject> filterData = new ArrayList<>();
	public LanguageHelper languageHelper;
	MainActivity activity;
	int totalItemCount;
	/**
	 * index is the page number sent as "page"; the other three are scratch values for the scroll
	 * listener's end-of-list check.
	 */
	int index = 0, pastVisiblesItems, visibleItemCount;
	Handler searchCall = new Handler(Looper.getMainLooper());
	private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
	private ArrayList<ModelType> recordList = new ArrayList<>();
	/**
	 * True means rows and the filter are cached per tab; false means rows are fetched fresh and
	 * never saved.
	 */
	private boolean isSaveData = true;
	/**
	 * Gates scroll-triggered loading; the scroll listener clears it before fetching so a second
	 * scroll event cannot request the same page.
	 */
	private boolean isPagination = true;
	Runnable serachApiCall = this::search;
	/**
	 * Latest list request; tab switches and filter() cancel it, and a cancelled call's onFailure
	 * returns early without touching the UI.
	 */
	private Call<ResponseBody> currentCall;
	private APIService mAPIService;

	/**
	 * Debounced search target: with recordList emptied, setPageIndex yields page 0, so the search
	 * always starts from the first page.
	 */
	private void search() {
		recordList = new ArrayList<>();
		removeAllSaveData();
		setPageIndex();
		getEmployeList();
	}

	@Override
	void onGlobalProjectChanged() {
		// When the activity and module are known, clears the project from the filter, saves it
		// through updateModuleFilters, and reopens the module via menuClick once that returns.
		// Otherwise it drops the cached filter and reloads.
		if (activity != null && menuModule != null) {
			try {
				filterData.get(0).put("project", "");
				filterData.get(0).put("project_names", "");
				CommonApisCalls.updateModuleFilters(activity, menuModule, filterData.get(0), result ->
						activity.menuClick(menuModule, false, null));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			removeFilter();
			refreshView();
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Falls back to MainActivity.finalContex when the host context is not a MainActivity; both
		// branches cast to MainActivity.
		if (context instanceof MainActivity)
			activity = (MainActivity) context;
		else
			activity = (MainActivity) MainActivity.finalContex;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = TodoFragmentBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAPIService = ConstantData.getAPIService(getActivity());
		isSaveData = true;
		// A "status_key" argument means dashboard mode: caching is off, and only assignee and
		// assignee_names are copied onto a default filter. Bad JSON falls back to the plain
		// default. The binding does not exist yet here, so is_my_todo starts as "0".
		if (getArguments() != null && getArguments().containsKey("status_key")) {
			isSaveData = false;
			String filter = getArguments().getString("status_key");
			try {
				JSONObject param = getDefaultFilter(true);
				if (filter != null) {
					JSONObject jsonObject = new JSONObject(filter);
					if (jsonObject.has("assignee"))
						param.put("assignee", jsonObject.get("assignee"));
					if (jsonObject.has("assignee_names"))
						param.put("assignee_names", jsonObject.get("assignee_names"));
				}
				filterData = new ArrayList<>();
				this.filterData.add(param);
			} catch (Exception e) {
				e.printStackTrace();
				filterData = new ArrayList<>();
				this.filterData.add(getDefaultFilter(true));
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		languageHelper = new LanguageHelper(activity, getClass());
		// setContent selects the Open tab before any code reads the tab state; menuModule is
		// assigned afterwards, and the listeners read it only when they fire.
		setContent();
		setAllListener();
		initAdapter();
		binding.editSearch.clearFocus();
		menuModule = activity.getModule("todos");
		binding.editSearch.setHintValue("Search for " + menuModule.getPlural_name());
		binding.cbMyTodo.setTextValue(languageHelper.getStringFromString("My") + " " + menuModule.getPlural_name());
		binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));
		// A can_write of "1" shows the add button, and an access_to_all_data of "1" shows the "My"
		// checkbox.
		if (menuModule.getCan_write().equalsIgnoreCase("1"))
			binding.fabNew.setVisibility(View.VISIBLE);
		else
			binding.fabNew.setVisibility(View.GONE);
		if (menuModule.getAccess_to_all_data().equalsIgnoreCase("1")) {
			binding.cbMyTodo.setVisibility(View.VISIBLE);
		} else {
			binding.cbMyTodo.setVisibility(View.GONE);
		}

		// A saved filter is dropped when none of the ids in its project value is the selected
		// project's id.
		if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
			JSONObject object = application.getFilterData(FILTER);
			if (object.has("project")) {
				try {
					// The project value is split on commas with surrounding spaces, so "4, 7"
					// becomes ids 4 and 7.
					if (!Arrays.asList(object.getString("project").split("\\s*,\\s*")).contains(activity.selectedProject.getId()))
						removeFilter();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		// In caching mode a selected project always discards the cached filter, so getFilter
		// fetches it from the server. Dashboard mode skips caching and fetches rows directly.
		if (isSaveData) {
			filterData = new ArrayList<>();
			filterData.add(getDefaultFilter(true));
			if (activity.selectedProject != null) {
				removeFilter();
			}
			getFilter(false);
		} else
			callFromDashBoard();
		// Runs only when no filter is cached under FILTER at this point.
		if (!application.hasFilterData(FILTER))
			ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
	}

	private void getFilter(boolean isSwipeRefresh) {
		// A cached filter is used without any network call. Otherwise the server's filter is used,
		// with the default substituted when parsing fails, success is not "1", data is null or the
		// call errors. Tab caches are cleared in that case before setData loads.
		if (application.hasFilterData(FILTER)) {
			filterData = new ArrayList<>();
			filterData.add(application.getFilterData(FILTER));
			updateFilterDrawer(filterData.get(0));
			setData();
		} else {
			startprogressdialog();
			CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
				@Override
				public void onSuccess(String response) {
					FilterResponse filterResponse = null;
					try {
						filterResponse = new Gson().fromJson(response, FilterResponse.class);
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

	private void initAdapter() {
		// The adapter survives view recreation, but the layout manager is rebuilt because it binds
		// to the new RecyclerView.
		if (adapter == null)
			adapter = new ToDoAdapter(this);
		mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
		binding.employeeList.setLayoutManager(mLayoutManager);
		binding.employeeList.setNestedScrollingEnabled(false);
		binding.employeeList.setAdapter(adapter);
	}

	private void setData() {
		// Shows the selected tab's cached rows when present. With no cache, caching mode fetches
		// the page setPageIndex derives from recordList. In non-caching mode the tab caches are
		// always cleared, so this just displays recordList after a response.
		ArrayList<ModelType> todoData = getCurrentTabList();
		if (todoData == null || todoData.isEmpty()) {
			if (!isSaveData) {
				binding.employeeList.scrollTo(0, 0);
				updateRecord();
				setPageIndex();
			} else {
				setPageIndex();
				getEmployeList();
			}
		} else {
			this.recordList = new ArrayList<>();
			this.recordList.addAll(todoData);
			binding.employeeList.scrollTo(0, 0);
			updateRecord();
			setPageIndex();
		}
	}

	private void setPageIndex() {
		// Derives the next page number from how many rows are loaded, with PAGE_LENGTH 25. Empty
		// gives 0. Twelve rows gives 0 and stops paging. Exactly 25 gives 1 and allows paging, and
		// 60 gives 60 / 25 = 2 and stops paging, as its last page was partial.
		if (recordList.isEmpty())
			index = 0;
		else if (recordList.size() < PAGE_LENGTH) {
			index = 0;
			isPagination = false;
		} else {
			isPagination = recordList.size() % PAGE_LENGTH == 0;
			index = recordList.size() / PAGE_LENGTH;
		}
	}

	private void removeFilter() {
		application.removeFilter(FILTER);
	}

	private void removeSaveList(String key) {
		application.removeDataList(key);
	}

	private void removeAllSaveData() {
		// Clearing every tab's cache makes the next setData fetch from the server, not redraw
		// stale rows.
		removeSaveList(STATUS_OPEN);
		removeSaveList(STATUS_COMPLETED);
		removeSaveList(STATUS_ALL);
	}

	private void updateRecord() {
		// Reloads the status colour cache before the adapter rebinds, so getStatusColor uses the
		// statuses from the latest response.
		moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
		if (adapter != null)
			adapter.doRefresh(this.recordList);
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

	public void filter() {
		// Cancelling first stops an older request's page from merging into the new list. setData
		// then refetches page 0 in caching mode, or shows an empty list otherwise.
		if (currentCall != null && !currentCall.isCanceled())
			currentCall.cancel();
		this.recordList = new ArrayList<>();
		removeAllSaveData();
		setData();
	}

	public void removeSearchFocus() {
		if (binding.editSearch.hasFocus()) {
			binding.editSearch.clearFocus();
			// Hiding the keyboard is posted so it runs after the focus change has been handled.
			binding.editSearch.post(() -> hideSoftKeyboard(activity));
		}
	}

	private ArrayList<ModelType> getCurrentTabList() {
		// Returns the cache only for the selected tab and only if it exists; otherwise it returns
		// a new empty list.
		if (binding.tvBtnOpen.isSelected() && application.hasDataList(STATUS_OPEN))
			return application.getArrayListCache(STATUS_OPEN);
		else if (binding.tvBtnCompleted.isSelected() && application.hasDataList(STATUS_COMPLETED))
			return application.getArrayListCache(STATUS_COMPLETED);
		else if (binding.tvBtnAll.isSelected() && application.hasDataList(STATUS_ALL))
			return application.getArrayListCache(STATUS_ALL);
		return new ArrayList<>();
	}

	private void saveListLocal() {
		// Stores recordList under the selected tab's key; it does nothing outside caching mode.
		if (!isSaveData)
			return;
		if (binding.tvBtnOpen.isSelected())
			application.saveArrayListCache(STATUS_OPEN, recordList);
		else if (binding.tvBtnCompleted.isSelected())
			application.saveArrayListCache(STATUS_COMPLETED, recordList);
		else if (binding.tvBtnAll.isSelected())
			application.saveArrayListCache(STATUS_ALL, recordList);
	}

	private void saveFilterLocal() {
		if (!isSaveData)
			return;
		if (!filterData.isEmpty()) {
			application.saveFilterCache(FILTER, filterData.get(0));
		}
	}

	private void setAllListener() {
		binding.tvBtnOpen.setOnClickListener(this);
		binding.tvBtnCompleted.setOnClickListener(this);
		binding.tvBtnAll.setOnClickListener(this);
		binding.fabNew.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				openTodo(null);
			}
		});

		binding.editSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Tag 1 marks a programmatic clear from resetFilter, which must not trigger a search
				if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
					// Any user edit switches caching off and restarts the debounce. The tag is set
					// to 0 so later edits search too.
					binding.editSearch.setTag(0);
					isSaveData = false;
					searchResult();
				}
				if (!Objects.requireNonNull(binding.editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
					binding.cancelBtn.setVisibility(View.VISIBLE);
				} else {
					binding.cancelBtn.setVisibility(View.GONE);
				}
			}
		});

		binding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
			// The search key only hides the keyboard; the query itself runs from the text
			// watcher's debounce.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				hideSoftKeyboard(activity);
				return true;
			}
			return false;
		});

		binding.cbMyTodo.setOnClickListener(view -> {
			// Writes is_my_todo as "1" or "0", passes the filter to the activity, then reloads
			// from page 0.
			removeSearchFocus();
			try {
				filterData.get(0).put("is_my_todo", binding.cbMyTodo.isChecked() ? "1" : "0");
				activity.updateFilter(menuModule, filterData.get(0));
			} catch (Exception e) {
				e.printStackTrace();
			}
			refreshView();
		});
	}

	private void openTodo(ToDoData data) {
		// The item is handed over through application.setModelType, with null for a new to-do,
		// before the screen starts. Null opens the editor with "isNew"; anything else opens the
		// preview with "isDetail".
		application.setModelType(data);
		if (data == null) {
			Intent intent = new Intent(activity, EditToDosActivity.class);
			intent.putExtra("isNew", true);
			startActivity(intent);
		} else {
			Intent intent = new Intent(activity, TodoPreviewActivity.class);
			intent.putExtra("isDetail", true);
			startActivity(intent);
		}
	}

	// Debounces search input before hitting the API
	public void searchResult() {
		// Removing the pending runnable restarts the 1000 ms wait, so typing "abc" quickly runs
		// one search a second after the last key.
		searchCall.removeCallbacks(serachApiCall);
		searchCall.postDelayed(serachApiCall, 1000);
	}

	public void clickForEdit(ToDoData item, int position) {
		// Logs a "View" tracking event for the module before opening the preview.
		application.cleverTapEventTracking(menuModule, "View");
		openTodo(item);
	}

	public void employeeAdapter(ArrayList<ToDoData> data) {
		// A null list changes nothing but still stops the progress dialog. A missing adapter is
		// created without the rows; otherwise the rows are appended via loadMore.
		if (data != null) {
			if (data.size() != 0) {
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
				adapter.loadMore(data);
				adapter.notifyItemInserted(data.size());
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

	private void selectTab(int id) {
		// The list stays hidden until a load or cache redraws it. Tapping the already selected tab
		// still cancels the request and reloads it.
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
		if (currentCall != null) currentCall.cancel();
		recordList = new ArrayList<>();
		// Caching mode may redraw the tab from cache via setData. Otherwise recordList is empty
		// here, so page 0 is fetched.
		if (isSaveData) {
			setData();
		} else {
			setPageIndex();
			getEmployeList();
		}
	}

	public void getEmployeList() {
		// A focused search box gets the small inline spinner instead of the blocking dialog.
		if (binding.editSearch.hasFocus()) {
			binding.SearchProgerss.setVisibility(View.VISIBLE);
		} else {
			startprogressdialog();
		}
		// Must run before the request, since it writes the selected tab's status into the filter
		// that is sent below.
		updateFilter();
		Map<String, Object> map = new HashMap<>();
		map.put("op", "get_todo_task_list");
		map.put("user_id", application.getUser_id());
		map.put("company_id", application.getCompany_id());
		map.put("page", index);
		map.put("search", binding.editSearch.getText().toString());
		map.put("length", PAGE_LENGTH);
		map.put("need_status_color", "1");
		currentCall = mAPIService.getModuleList(map, filterData);
		currentCall.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				// Resetting the tag here ends the suppression that resetFilter set with tag 1.
				binding.editSearch.setTag(0);
				stopprogressdialog();
				binding.SearchProgerss.setVisibility(View.GONE);
				binding.refreshEmployee.refreshComplete();
				// A failed HTTP status or empty body stops the spinners but leaves the rows and
				// isPagination as they were.
				if (!response.isSuccessful() || response.body() == null) {
					return;
				}
				try {
					ToDataResponce response1 = new Gson().fromJson(response.body().string(), ToDataResponce.class);
					// On success "1", module statuses and the company date format are cached.
					// saveFilterLocal then saves the filter only in caching mode.
					if (response1.getSuccess().equalsIgnoreCase("1")) {
						application.saveModuleStatusCache(MODULE_STATUS, response1.getModule_status());
						application.setDateFormat(ConstantData.getDateFormate(response1.getCompany_date_format()));
						if (!filterData.isEmpty()) {
							saveFilterLocal();
							updateFilterDrawer(filterData.get(0));
						}
						// Page 0 replaces the list. Any later page is appended to the cached list
						// for the selected tab in caching mode, otherwise to the rows shown.
						if (index == 0) {
							recordList = new ArrayList<>();
							recordList.addAll(response1.getData());
						} else {
							// Example: the Open cache holds 25 rows and page 1 returns 25 more.
							// The list becomes 50 and is saved, and setData redraws it with
							// setPageIndex giving index 2.
							ArrayList<ModelType> list = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
							if (list == null)
								list = new ArrayList<>();
							list.addAll(response1.getData());
							recordList = list;
						}
						saveListLocal();
						// An empty result goes straight to updateRecord; setData in caching mode
						// would see an empty cache and fetch again.
						if (recordList.isEmpty())
							updateRecord();
						else
							setData();
						// Overrides setPageIndex: a full page of 25 keeps scroll paging on, and
						// any shorter page turns it off.
						isPagination = response1.getData().size() >= PAGE_LENGTH;
					} else {
						isPagination = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				// A cancelled call returns early, leaving the spinners to the request that
				// replaced it.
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

	private void updateFilter() {
		// Replaces any "status" from the dialog or the default "0" with type ids from the
		// activity. Open sends open_active and incomplete_active, Completed sends
		// complete_archived, and any other case sends all three, comma-joined.
		try {
			if (!filterData.isEmpty()) {
				filterData.get(0).remove("status");
				if (binding.tvBtnOpen.isSelected()) {
					String status = activity.getTypeId("open_active") + "," + activity.getTypeId("incomplete_active");
					filterData.get(0).put("status", status);
				} else if (binding.tvBtnCompleted.isSelected()) {
					filterData.get(0).put("status", activity.getTypeId("complete_archived"));
				} else {
					String status = activity.getTypeId("open_active")
							+ "," + activity.getTypeId("incomplete_active")
							+ "," + activity.getTypeId("complete_archived");

					filterData.get(0).put("status", status);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setContent() {
		// Open is preselected. Clearing the text through the cancel button fires the text watcher,
		// which schedules a fresh search.
		binding.tvBtnOpen.select();

		binding.videoplayBtn.setOnClickListener(view -> {
			removeSearchFocus();
			ContractorApplication.openVimeoURL(view.getContext(),
					menuModule.getVimeo_url(), menuModule.getVideo_link());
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

		binding.filterBtn.setOnClickListener(view1 -> {
			BaseActivity.hideSoftKeyboardRunnable(activity);
			Intent intent = new Intent(activity, ToDoFilterDialogActivity.class);
			intent.putExtra("title", menuModule.getPlural_name());
			try {
				intent.putExtra("filter", filterData.get(0).toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			startActivity(intent);
		});
		binding.employeeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Only downward scrolls can page. Example: 25 rows, the first visible at 18 and 7
				// visible gives 25 >= 25, so page index is fetched if paging is on.
				if (dy > 0) {
					removeSearchFocus();
					visibleItemCount = mLayoutManager.getChildCount();
					totalItemCount = mLayoutManager.getItemCount();
					pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
					if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && isPagination) {
						isPagination = false;
						getEmployeList();
					}
				}
			}
		});
	}

	public void refreshView() {
		// Reloads page 0 with empty caches but keeps the current isSaveData mode;
		// callFromDashBoard does the same steps.
		recordList = new ArrayList<>();
		index = 0;
		removeAllSaveData();
		getEmployeList();
	}

	public void updateFilterDrawer(JSONObject object) {
		try {
			// If is_my_todo is missing the checkbox keeps its state, but the bubble still updates.
			// jumpDrawablesToCurrentState skips the check animation.
			binding.cbMyTodo.setChecked(object.getString("is_my_todo").equals("1"));
			binding.cbMyTodo.jumpDrawablesToCurrentState();
		} catch (Exception e) {
			e.printStackTrace();
		}
		updateBubble(object);
	}

	public void updateBubble(JSONObject object) {
		try {
			// Counts active filters shown on the bubble. For example, a set assignee with
			// sort_due_date "0" and a project that checkIdIsEmpty treats as empty gives 1; a count
			// of 0 hides the bubble.
			int count = 0;
			if (object.has("project") &&
					!BaseActivity.checkIdIsEmpty(object.getString("project")))
				count++;
			if (object.has("assignee") && !object.getString("assignee").isEmpty())
				count++;
			if (object.has("sort_due_date") && !object.getString("sort_due_date").isEmpty()
					&& !object.getString("sort_due_date").equalsIgnoreCase("0"))
				count++;

			binding.tvBubble.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
			binding.tvBubble.setText(String.valueOf(count));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void swipeRefreshView() {
		// Caching mode drops the cached filter so getFilter refetches it from the server and
		// clears the tab caches. Dashboard mode reloads with the current filter.
		if (isSaveData) {
			removeSearchFocus();
			this.recordList = new ArrayList<>();
			index = 0;
			application.removeFilter(FILTER);
			getFilter(true);
		} else {
			callFromDashBoard();
		}
	}

	private JSONObject getDefaultFilter(boolean isRequestProject) {
		// Status and sort_due_date default to "0", and is_my_todo follows the checkbox once the
		// view exists. The project comes from the selected project only when isRequestProject is
		// true.
		JSONObject param = new JSONObject();
		try {
			String projectId = "";
			String projectName = "";
			if (isRequestProject && activity.selectedProject != null) {
				projectId = activity.selectedProject.getId();
				projectName = activity.selectedProject.getProject_name();
			}
			param.put("project", projectId);
			param.put("assignee", "");
			param.put("status", "0");
			param.put("sort_due_date", "0");
			param.put("is_my_todo", binding != null && binding.cbMyTodo.isChecked() ? "1" : "0");
			param.put("project_names", projectName);
			param.put("assignee_names", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return param;
	}

	private void setDefaultFilter() {
		filterData = new ArrayList<>();
		filterData.add(getDefaultFilter(true));
	}

	public void resetFilter() {
		// Tag 1 is set before clearing the text so the watcher skips its search and leaves caching
		// on. isSaveData is then forced true so filter() reloads through the cache path. The
		// activity receives a project-less default.
		setDefaultFilter();
		binding.editSearch.setTag(1);
		binding.editSearch.setText("");
		isSaveData = true;
		filter();
		removeSearchFocus();
		activity.updateFilter(menuModule, getDefaultFilter(false));
		activity.hideDrawer();
	}

	private void callFromDashBoard() {
		recordList = new ArrayList<>();
		index = 0;
		removeAllSaveData();
		getEmployeList();
	}

	public String getStatusColor(String status) {
		// Matches the status against each entry's key or item_id, ignoring case, and returns the
		// first match's colour. It falls back to a fixed grey when nothing matches.
		for (int i = 0; i < moduleStatusArrayList.size(); i++) {
			if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(status)
					|| moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(status)) {
				return moduleStatusArrayList.get(i).getStatus_color();
			}
		}
		return "#e2e4e6";
	}

	@Subscribe
	public void eventHandler(DefaultEvent event) {
		if (event.getType().equalsIgnoreCase("ADDEDtodos")) {
			binding.editSearch.setText("");
		} else if (event.getType().equalsIgnoreCase("refreshTodos") || event.getType().equalsIgnoreCase("deleteTodos")) {
			refreshView();
		} else if (event.getType().equalsIgnoreCase("todosfilter_apply")) {
			String object = String.valueOf(event.getData());
			try {
				filterData.clear();
				filterData.add(new JSONObject(object));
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
		// Registration is guarded so repeated onStart calls register once. It is undone only in
		// onDestroy, so events still arrive while the fragment is stopped.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops any pending debounced search so it cannot run after the fragment is destroyed.
		searchCall.removeCallbacks(serachApiCall);
		EventBus.getDefault().unregister(this);
	}
}
