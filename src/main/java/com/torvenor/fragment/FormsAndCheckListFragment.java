/*
 * Shows a paged, searchable and filterable list of forms and checklists for the current module,
 * fetched from the API service 25 records at a time. On view creation the filter is taken from the
 * application cache under FILTER, or fetched with getModuleFilters, or built from the selected
 * project. setData then shows the cached list under LIST or calls getEmployeList. Each response
 * replaces or extends recordList, is cached while isSaveData holds, and sets the next page index
 * and whether more pages may exist. Typing is debounced through a main-thread Handler, scrolling
 * to the end loads the next page, and the filter screen result, a reset or an EventBus event
 * rebuilds the filter and reloads from page 0.
 */
package com.torvenor.fragment;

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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.LanguageEditText;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.filters.FormFilterDialogActivity;
import com.torvenor.form_checklist.AddCompanyFormsListActivity;
import com.torvenor.form_checklist.AdvancedFormActivity;
import com.torvenor.form_checklist.BasicFormActivity;
import com.torvenor.form_checklist.FormAndCheckListAdapter;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.model.formsAndCheckListResponse;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.Gson;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;
import com.sa90.materialarcmenu.ArcMenu;
import com.sa90.materialarcmenu.StateChangeListener;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FormsAndCheckListFragment extends AbBaseFragment {

    /**
     * Application cache key for the loaded record list, so a recreated view can show it without a
     * new request.
     */
    private static final String LIST = "forms_checklist_List";
    /**
     * Application cache key for the active filter object, also checked when the selected project
     * changes.
     */
    public static final String FILTER = "forms_checklist_Filter";
    /**
     * Posts the debounced search on the main thread, so the search runs where views may be
     * touched.
     */
    private final Handler searchCall = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private final Runnable serachApiCall = () -> search();

    public ArrayList<JSONObject> filterData = new ArrayList<>();
    public ArcMenu arcMenuAndroid;
    public LanguageEditText editSearch;
    MainActivity activity;
    View view;
    LanguageHelper languageHelper;
    private TextView txtDataNotFound, tv_bubble;
    private CustomSwipeRefreshLayout refreshEmployee;
    private APIService mAPIService;
    private ArrayList<ModelType> recordList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    /**
     * True while another page may be requested. getEmployeList clears it before each request so
     * scrolling cannot start a second load of the same page.
     */
    private boolean isPagination = true;
    /**
     * Takes the result of BaseActivity.checkIsEmpty on the search box as the user types. While
     * true, the list and filter are written to the application cache and setData may fetch.
     */
    private boolean isSaveData = true;
    /**
     * Page index sent with each request; setPageIndex derives it from the size of recordList.
     */
    private int index = 0;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    private RecyclerView recyclerView;
    private ProgressBar SearchProgerss;
    private ImageView cancelBtn, filterBtn, videoplayBtn;
    private Modules menuModule;
    /**
     * Held so filter() can cancel a request still in flight before starting a new one.
     */
    private Call<formsAndCheckListResponse> currentCall;

    FormAndCheckListAdapter adapter;

    /**
     * Run by the debounced runnable: drops the cached list so the new query starts at page 0
     * rather than appending to old results.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    @Override
    void onGlobalProjectChanged() {
        // With both the activity and module known, asks the activity to reopen this module for the
        // new project. Otherwise it drops the cached filter and reloads in place.
        if (activity != null && menuModule != null) {
            activity.menuClick(menuModule, false, null);
        } else {
            removeFilter();
            refreshView();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Falls back to the activity held in MainActivity.finalContex when the attaching context
        // is not a MainActivity.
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.forms_and_checklist_fragment, null);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order here matters: setContent binds the views that setAllListener and initAdapter
        // use, and menuModule must be set before the filter code below reads it.
        languageHelper = new LanguageHelper(activity, getClass());
        setContent();
        setAllListener();
        initAdapter();

        editSearch.clearFocus();

        menuModule = activity.getModule("forms_checklist");

        editSearch.setHintValue(("Search for " + menuModule.getModule_name()));

        txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));

        // The add menu appears only when the module's can_write value is "1".
        if (menuModule.getCan_write().equalsIgnoreCase("1")) {
            arcMenuAndroid.setVisibility(View.VISIBLE);
        } else {
            arcMenuAndroid.setVisibility(View.GONE);
        }

        // A cached filter whose project value does not contain the selected project's id is
        // dropped, so the list is not filtered by another project.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject filterObject = application.getFilterData(FILTER);
            if (filterObject.has("project")) {
                try {
                    if (!filterObject.getString("project").contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // While saving is on, start from the project default and let getFilter replace it with the
        // cached or fetched filter. Otherwise reload from page 0 without the cache.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else {
            callFromDashBoard();
        }

        // Custom fields are requested only when no filter is cached.
        if (!application.hasFilterData(FILTER))
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
    }

    private void setAllListener() {
        // Opening and closing the arc menu both show the same add dialog.
        arcMenuAndroid.setStateChangeListener(new StateChangeListener() {
            @Override
            public void onMenuOpened() {
                buttons_Dialog(activity);
            }

            @Override
            public void onMenuClosed() {
                buttons_Dialog(activity);
            }
        });

        editSearch.setHint("Search for Forms & Checklists");

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A tag of 1 marks a programmatic text change, as in resetFilter, and skips the
                // search. The tag goes back to 0 once a response or failure arrives.
                if (editSearch.getTag() == null || !editSearch.getTag().equals(1)) {
                    editSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(editSearch);
                    searchResult();
                }
                // The clear button shows only when the text is non-blank after trimming.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the keyboard only hides it; searching is driven by the text watcher.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AbBaseFragment.hideSoftKeyboard(activity);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Debounce: each keystroke removes the pending search and reposts it 1000 ms later, so only a
     * pause of one second in typing starts a request.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    public void clickForEdit(FormsAndCheckListData modelType, int position) {

        // isBaseOpen blocks a second tap from opening another editor. It is cleared here when the
        // editor type is neither "1" nor "2".
        if (!isBaseOpen) {
            isBaseOpen = true;
            // Editor type "1" opens BasicFormActivity and "2" opens AdvancedFormActivity. The
            // record goes through application.setModelType, not the intent, and the intent carries
            // only the position and flags.
            if (modelType.getChecklist_editor_type().equalsIgnoreCase("1")) {
                application.cleverTapEventTracking(menuModule, "View");

                try {
                    application.setModelType(modelType);

                    Intent intent = new Intent(activity, BasicFormActivity.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("position", position);
                    intent.putExtra("isXmlChange", true);
                    startActivityForResult(intent, 71);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (modelType.getChecklist_editor_type().equalsIgnoreCase("2")) {
                application.cleverTapEventTracking(menuModule, "View");

                try {
                    application.setModelType(modelType);

                    Intent intent = new Intent(activity,
                            AdvancedFormActivity.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("position", position);
                    intent.putExtra("isXmlChange", true);
                    startActivityForResult(intent, 71);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                isBaseOpen = false;
            }
        }
    }

    public void getEmployeList() {
        // A focused search box shows the inline spinner; otherwise the blocking progress dialog is
        // shown.
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }

        isPagination = false;

        // Requests page index with a page size of 25, the current search text and the current
        // filter list.
        currentCall = mAPIService.get_company_checklists(
                "get_company_checklists", application.getCompany_id(),
                application.getUser_id(), index, 25, editSearch.getText().toString(), "1", filterData);

        currentCall.enqueue(new Callback<formsAndCheckListResponse>() {
            @Override
            public void onResponse(Call<formsAndCheckListResponse> call, Response<formsAndCheckListResponse> response) {
                // Every response clears the search tag and stops all three progress indicators
                // before the body is checked.
                editSearch.setTag(0);
                stopprogressdialog();
                SearchProgerss.setVisibility(View.GONE);
                refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {

                    // Only a success value of "1" updates the list; any other value stops
                    // pagination and leaves the shown list as it was.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        try {
                            // The company date format in the response is copied into the logged-in
                            // user's settings; a failure anywhere in that chain is caught so the
                            // list still loads.
                            String format = response.body().getCompany_date_format();
                            ContractorApplication.loginUserData.getData().getSettings().setDATE_FORMAT(format);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Caches the filter that produced this response and refreshes the filter
                        // count bubble.
                        if (!filterData.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        ArrayList<ModelType> responseData;

                        // Page 0 replaces the list. Later pages are appended to the cached list
                        // under LIST. A missing cache, as during a search, starts from a copy of
                        // recordList.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            responseData = getCurrentTabList();
                            if (responseData == null) {
                                responseData = new ArrayList<>(recordList);
                            }
                            responseData.addAll(response.body().getData());
                            recordList = responseData;
                        }
                        // Cached only while isSaveData is true, so search results are not written
                        // under LIST.
                        saveListLocal();

                        // An empty result shows the no-data message directly. Otherwise setData
                        // copies the list from the cache, or keeps recordList, and advances index
                        // through setPageIndex.
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }

                        // A full page means more may follow. For example, 25 rows sets it true and
                        // 12 rows sets it false.
                        isPagination = response.body().getData().size() >= 25;
                    } else {
                        isPagination = false;
                    }

                }
            }

            @Override
            public void onFailure(Call<formsAndCheckListResponse> call, Throwable t) {
                // A call cancelled by filter() ends here and must not touch the UI or show an
                // error.
                if (call.isCanceled()) {
                    return;
                }
                editSearch.setTag(0);
                refreshEmployee.refreshComplete();
                SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                isPagination = false;
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    /**
     * Builds the add dialog at full screen width. Each of its three buttons dismisses it and opens
     * the company forms list with request code 71: type 0 with the favorites flag, type 0 for
     * company forms, and type 1 for the full library.
     */
    public void buttons_Dialog(final Context mcontext) {
        try {
            Dialog sort_dialog = new Dialog(mcontext);
            sort_dialog.setCancelable(true);
            sort_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Transparent window background so only the layout's own shape is drawn.
            Objects.requireNonNull(sort_dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            sort_dialog.setContentView(R.layout.dialog_filter_view_only);

            WindowManager wm = (WindowManager) (mcontext.getSystemService(Context.WINDOW_SERVICE));
            if (wm != null) {
                int width = wm.getDefaultDisplay().getWidth();

                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(sort_dialog.getWindow().getAttributes());
                // Set the width for the layout parameters
                params.width = (int) width;

                // Apply the newly created set of params on the window
                sort_dialog.getWindow().setAttributes(params);
            }
            wm.getDefaultDisplay().getHeight();

            TextView favoriteButton = sort_dialog.findViewById(R.id.favoriteButton);
            TextView templatesButton = sort_dialog.findViewById(R.id.templatesButton);
            TextView allFormsButton = sort_dialog.findViewById(R.id.allFormsButton);

            favoriteButton.setOnClickListener(v -> {
                sort_dialog.dismiss();
                Intent intent = new Intent(activity,
                        AddCompanyFormsListActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("isFav", true);
                intent.putExtra("title", "My Favorites");
                intent.putExtra("searchHint", "Search for My Favorites");
                startActivityForResult(intent, 71);
            });

            templatesButton.setOnClickListener(v -> {
                sort_dialog.dismiss();
                Intent intent = new Intent(activity,
                        AddCompanyFormsListActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("title", "Company Forms");
                intent.putExtra("searchHint", "Search for Company Forms");
                startActivityForResult(intent, 71);
            });

            allFormsButton.setOnClickListener(v -> {
                sort_dialog.dismiss();
                Intent intent = new Intent(activity,
                        AddCompanyFormsListActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("title", "All Forms & Checklists Library");
                intent.putExtra("searchHint", "Search for All Forms & Checklists Library");
                startActivityForResult(intent, 71);
            });

            sort_dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setContent() {
        editSearch = view.findViewById(R.id.editSearch);
        arcMenuAndroid = view.findViewById(R.id.arcmenu_android_example_layout);
        // The arc menu radius is 190 dp converted to pixels for this device.
        float radis = ConstantData.convertDpToPixel(190, activity);
        arcMenuAndroid.setRadius(radis);
        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        txtDataNotFound = view.findViewById(R.id.txtDataNotFound);
        tv_bubble = view.findViewById(R.id.tv_bubble);
        // Animation time 0 opens the menu at once, and opening at once shows the add dialog.
        arcMenuAndroid.setAnimationTime(0);

        recyclerView = view.findViewById(R.id.employeeList);
        filterBtn = view.findViewById(R.id.filterBtn);

        videoplayBtn = view.findViewById(R.id.videoplayBtn);

        videoplayBtn.setOnClickListener(v -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(v.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });

        // Clearing the text fires the text watcher and so a debounced search. Focus and the
        // keyboard are requested in a post so they apply after the text change.
        cancelBtn.setOnClickListener(v -> {
            editSearch.setText("");
            editSearch.post(() -> {
                editSearch.requestFocus();
                showKeyboard(editSearch);
            });
        });

        refreshEmployee = view.findViewById(R.id.refreshEmployee);
        refreshEmployee.setRefreshMode(2);

        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        refreshEmployee.setOnRefreshListener(() -> swipeRefreshView());

        // Opens the filter screen with request code 909 and the current filter as JSON. The try
        // catches an empty filterData, in which case no filter extra is sent.
        filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule, "Filter Clicked");

            Intent intent = new Intent(activity,
                    FormFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getModule_name());
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 909);
        });

        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Load the next page when scrolled to the end of the list
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count, and any such scroll also drops search focus.
                if (dy > 0) {
                    removeSearchFocus();
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    // Loads the next page once the last item is visible. For example, 7 visible
                    // rows starting at position 18 of 25 gives 25 ≥ 25.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        if (isPagination) {
                            getEmployeList();
                        }
                    }
                }
            }
        });
    }

    /**
     * Drops the cached list and fetches page 0 with the current filter and search text.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    private void getFilter(boolean isAlsoERemoveData) {
        // A cached filter is used as is and the list is shown from cache or fetched by setData.
        // Without one, the module's filter comes from the server.
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            setData();
        } else {

            if (editSearch.hasFocus()) {
                SearchProgerss.setVisibility(View.VISIBLE);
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
                    // A parse failure, a success value other than "1" or missing data falls back
                    // to the project default filter, as does onError.
                    if (filterResponse != null && filterResponse.getSuccess().equalsIgnoreCase("1") && filterResponse.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(filterResponse.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    // The cached list is dropped so setData finds nothing cached and requests page
                    // 0 with the new filter.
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
        // The adapter is created once and kept when the view is rebuilt.
        if (adapter == null) {
            adapter = new FormAndCheckListAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity,
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // setContent has already added a divider, so this check keeps the rows from getting a
        // second one.
        if (recyclerView.getItemDecorationCount() == 0) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
            recyclerView.addItemDecoration(dividerItemDecoration);
        }
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private void setData() {
        // With a non-empty cached list it is shown without a request. With saving off, the current
        // recordList is shown as it is. Otherwise the page index is set and a request is made.
        ArrayList<ModelType> data = getCurrentTabList();
        if (data != null && !data.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(data);
            recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        } else if (!isSaveData) {
            recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        } else {
            setPageIndex();
            getEmployeList();
        }
    }

    /**
     * Turns the loaded row count into the next page index for a page size of 25. For example, 0
     * rows gives 0, 12 rows gives 0 and stops pagination, 25 gives 1, and 60 gives 60 / 25 = 2.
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

    private void removeSaveList() {
        application.removeDataList(LIST);
    }

    /**
     * Only the cached list is removed; the cached filter stays.
     */
    private void removeAllSaveData() {
        removeSaveList();
    }


    private void updateRecord() {
        // Shows the list or the no-data message depending on whether recordList is empty, then
        // ends the pull-to-refresh and progress dialog. Both calls sit in a try because they may
        // run after those views are no longer usable.
        if (adapter != null)
            adapter.doRefresh(recordList);
        if (!recordList.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            txtDataNotFound.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            txtDataNotFound.setVisibility(View.VISIBLE);
        }
        try {
            refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a filter with empty start and end dates. The project id and name come from the
     * selected project when isProjectFilter is true and one is selected; otherwise both are empty
     * strings.
     */
    public JSONObject getDefaultFilter(boolean isProjectFilter) {
        JSONObject filter = new JSONObject();
        try {
            if (isProjectFilter && activity.selectedProject != null) {
                filter.put("project", activity.selectedProject.getId());
                filter.put("project_names", activity.selectedProject.getProject_name());
            } else {
                filter.put("project", "");
                filter.put("project_names", "");
            }
            filter.put("start_date", "");
            filter.put("end_date", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filter;
    }

    private ArrayList<ModelType> getCurrentTabList() {
        return application.getArrayListCache(LIST);
    }

    public void updateFilterDrawer(JSONObject filterObject) {
        updateBubble(filterObject);
    }

    /**
     * Counts up to three active filter parts. For example, a set project with only a start date
     * gives 2, and 0 hides the bubble.
     */
    public void updateBubble(JSONObject data) {
        // Show the number of active filters in the bubble
        int count = 0;
        try {
            if (data.has("project") && !BaseActivity.checkIdIsEmpty(data.getString("project"))) {
                count++;
            }
            if (data.has("start_date") && !data.getString("start_date").isEmpty()) {
                count++;
            }
            if (data.has("end_date") && !data.getString("end_date").isEmpty()) {
                count++;
            }
            tv_bubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tv_bubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void swipeRefreshView() {
        // While saving is on, the cached filter is dropped and fetched again, then setData loads
        // page 0 because the cache is empty. Otherwise page 0 is reloaded with the current search.
        if (isSaveData) {
            recordList = new ArrayList<>();
            index = 0;
            application.removeFilter(FILTER);
            getFilter(true);
        } else {
            callFromDashBoard();
        }
    }

    public void filter() {
        // Cancelling first keeps a slower response for the old filter from replacing the new
        // results; onFailure ignores the cancelled call.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        if (editSearch.hasFocus()) {
            // Posted so focus and the keyboard are cleared after the current scroll or click
            // handling finishes.
            editSearch.post(() -> {
                editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    private void saveListLocal() {
        // Caching is skipped while isSaveData is false.
        if (isSaveData) {
            application.saveArrayListCache(LIST, recordList);
        }
    }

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
     * Starts again from page 0 with no cached list.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    public void resetFilter() {
        setDefaultFilter();
        // Tag 1 is set before clearing the text so the text watcher does not start a debounced
        // search. filter() makes the one request instead, with saving on.
        editSearch.setTag(1);
        editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        // The activity is told of a filter with no project, unlike the project default kept here.
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From the filter screen, RESULT_OK with a filter extra replaces the filter, tells the
        // activity and reloads. A result code of 1 resets to the defaults.
        if (requestCode == 909) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String jsonString = data.getStringExtra("filter");
                try {
                    filterData.clear();
                    filterData.add(new JSONObject(jsonString));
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

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // Other parts of the app post this event type to force a reload from page 0.
        if (event.getType().equalsIgnoreCase("refreshFormsAndCheckLists")) {
            refreshView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times; the check avoids registering twice, and registration lasts
        // until onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
