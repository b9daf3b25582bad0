/*
 * Shows a paged list of forms and checklists loaded from an API, with a debounced text search, a
 * filter screen and a small cache on the application object stored under the LIST and FILTER keys.
 * On view creation the fragment settles on a filter: the cached one, one fetched with the module
 * filter call, or a built default. setData then shows the cached list or calls getEmployeList,
 * which asks for 25 records at page index and either replaces or extends the list. isSaveData is
 * set from the search box and is forced true by a reset or a new filter; list and filter are
 * written to the cache only while it is true. Scrolling to the end loads the next page while
 * isPagination is true, and isPagination is cleared as each request starts.
 */
package com.torvenor.ui.fragment;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.model.formsAndCheckListResponse;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.filters.FormFilterDialogActivity;
import com.torvenor.ui.activity.form_checklist.AddCompanyFormsListActivity;
import com.torvenor.ui.activity.form_checklist.AdvancedFormActivity;
import com.torvenor.ui.activity.form_checklist.BasicFormActivity;
import com.torvenor.ui.adapter.FormAndCheckListAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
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

public class FormsAndCheckListFragment extends AbBaseFragment {
    /**
     * Key for the record list cached on the application object. It is written only while
     * isSaveData is true and is cleared by removeAllSaveData before each fresh load.
     */
    private static final String LIST = "forms_checklist_List";
    /**
     * Key for the cached filter JSON. It is dropped when the selected project no longer matches
     * it, on swipe refresh, and when the global project changes.
     */
    public static final String FILTER = "forms_checklist_Filter";
    public LanguageEditText editSearch;
    public FloatingActionButton arcMenuAndroid;
    MainActivity activity;
    View view;
    private ProgressBar SearchProgerss;
    private CustomSwipeRefreshLayout refreshEmployee;
    private LinearLayoutManager mLayoutManager;
    private ImageView cancelBtn, videoplayBtn, filterBtn;
    FormAndCheckListAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Scroll counters refreshed in onScrolled; the code uses them only for the end-of-list check.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private TextView txtDataNotFound, tv_bubble;
    private Modules menuModule;
    LanguageHelper languageHelper;
    /**
     * Main-thread handler that debounces search by holding at most one pending serachApiCall.
     */
    private final Handler searchCall = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    /**
     * Search path run by the debounced Runnable: it empties the list and the cached list, so
     * setPageIndex yields page 0, then fetches with the current search text.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    @Override
    void onGlobalProjectChanged() {
        // With a module known, blanks the project fields of the current filter, saves it to the
        // server, then reopens the module through menuClick. An empty filterData makes get(0)
        // throw, and the catch absorbs it.
        if (activity != null && menuModule != null) {
            try {
                filterData.get(0).put("project", "");
                filterData.get(0).put("project_names", "");
                CommonApisCalls.updateModuleFilters(activity, menuModule, filterData.get(0), response -> activity.menuClick(menuModule, false, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without an activity or module, only the cached filter is dropped and the list
            // reloads from page 0.
            removeFilter();
            refreshView();
        }
    }

    /**
     * Builds a filter in which every key holds an empty string. The project id and name are filled
     * only when isRequestProject is true and a project is selected, so resetFilter can pass false
     * to get a blank project.
     */
    public JSONObject getDefaultFilter(boolean isRequestProject) {
        JSONObject defaultFilter = new JSONObject();
        try {
            if (isRequestProject && activity.selectedProject != null) {
                defaultFilter.put("project", activity.selectedProject.getId());
                defaultFilter.put("project_names", activity.selectedProject.getProject_name());
            } else {
                defaultFilter.put("project", "");
                defaultFilter.put("project_names", "");

            }
            defaultFilter.put("start_date", "");
            defaultFilter.put("end_date", "");
            defaultFilter.put("checklist_status", "");
            defaultFilter.put("checklist_status_names", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultFilter;
    }

    /**
     * One Runnable instance, so removeCallbacks in searchResult and onDestroy can find and cancel
     * the pending search.
     */
    private final Runnable serachApiCall = this::search;
    /**
     * The active filter is element 0; the code reads only that element, and the whole list is sent
     * as the filter argument of the list request.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    private APIService mAPIService;
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * True while more pages may exist. getEmployeList clears it before each request, so the scroll
     * listener cannot start a second one, and the response sets it again only after a full page.
     */
    private boolean isPagination = true;
    /**
     * True when results may be cached, that is, when no search text is active. The text watcher
     * sets it from the search box, and resetFilter and a filter result set it back to true.
     */
    private boolean isSaveData = true;
    /**
     * Zero-based page number sent to the API. setPageIndex derives it from the size of recordList.
     */
    private int index = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity is taken from the context when it is a MainActivity, and from
        // MainActivity.finalContex otherwise.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API service is created once per fragment instance and reused for every page request.
        mAPIService = ConstantData.getAPIService(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.forms_and_checklist_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setContent has to run first, because setAllListener and initAdapter use the views it
        // looks up.
        languageHelper = new LanguageHelper(activity, getClass());
        setContent();
        setAllListener();
        initAdapter();
        editSearch.clearFocus();
        // menuModule is resolved here, after the listeners are set, and is then used for the hint,
        // filter calls and tracking.
        menuModule = activity.getModule("forms_checklist");
        editSearch.setHintValue("Search for " + menuModule.getPlural_name());
        txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));
        // A cached filter whose project string does not contain the selected project id is
        // dropped. For example, cached "12,15" with selected id "15" is kept, while cached "12" is
        // removed.
        if (activity.selectedProject != null) {
            if (application.hasFilterData(FILTER)) {
                JSONObject mObjFilter = application.getFilterData(FILTER);
                if (mObjFilter.has("project")) {
                    try {
                        if (!mObjFilter.getString("project").contains(activity.selectedProject.getId())) {
                            removeFilter();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The default filter goes in first so that filterData is never empty while getFilter
        // decides between the cache and the server. When a project is selected the cached filter
        // is removed here, so getFilter fetches it again.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            if (activity.selectedProject != null) {
                removeFilter();
            }
            getFilter(false);
        } else {
            // In search mode the list reloads from page 0 with the current text, without resolving
            // a filter.
            callFromDashBoard();
        }
        // Checked after the branches above, so a filter removed there also triggers the
        // custom-field load.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    private void setAllListener() {
        arcMenuAndroid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons_Dialog(activity);
            }
        });
        editSearch.setHint("Search for Forms & Checklists");
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks a text change made by code; resetFilter sets it before clearing the
                // text, so no search starts. The tag is put back to 0 here or when a request ends.
                if (editSearch.getTag() == null || !editSearch.getTag().equals(1)) {
                    editSearch.setTag(0);
                    // A non-empty search turns caching off, so search results never overwrite the
                    // cached list.
                    isSaveData = BaseActivity.checkIsEmpty(editSearch);
                    searchResult();
                }
                // The cancel button shows only for non-blank text, so text made only of spaces
                // hides it.
                if (!Objects.requireNonNull(editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    cancelBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done only hides the keyboard; the search has already been started by the text
                // changes.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftKeyboard(activity);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Debounce: each call cancels the pending search and posts it again 1000 ms later. Typing
     * "abc" quickly therefore runs a single search about one second after the last key.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    public void clickForEdit(FormsAndCheckListData formData, int pos) {
        // isBaseOpen blocks a second editor from opening on repeated taps. Editor type "1" opens
        // the basic form and "2" the advanced form; any other type resets the guard and opens
        // nothing.
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (formData.getChecklist_editor_type().equalsIgnoreCase("1")) {
                application.cleverTapEventTracking(menuModule, "View");
                try {
                    // The record is handed to the editor through the application object, not
                    // through the intent; only position and flags travel as extras.
                    application.setModelType(formData);
                    Intent intent = new Intent(activity, BasicFormActivity.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("position", pos);
                    intent.putExtra("isXmlChange", true);
                    startActivityForResult(intent, 71);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            } else if (formData.getChecklist_editor_type().equalsIgnoreCase("2")) {
                application.cleverTapEventTracking(menuModule, "View");
                try {
                    application.setModelType(formData);
                    Intent intent = new Intent(activity, AdvancedFormActivity.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("position", pos);
                    intent.putExtra("isXmlChange", true);
                    startActivityForResult(intent, 71);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            } else {
                isBaseOpen = false;
            }
        }
    }

    private Call<formsAndCheckListResponse> currentCall;

    public void getEmployeList() {
        // A small inline spinner is shown while the user is typing, and the full progress dialog
        // otherwise.
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        isPagination = false;
        // Requests page index with a page size of 25, the raw search text and filterData. The call
        // is kept in currentCall so that filter() can cancel it.
        currentCall = mAPIService.get_company_checklists("get_company_checklists", application.getCompany_id(), application.getUser_id(), index, 25, editSearch.getText().toString(), "1", filterData);
        currentCall.enqueue(new Callback<formsAndCheckListResponse>() {
            @Override
            public void onResponse(Call<formsAndCheckListResponse> call, @NonNull Response<formsAndCheckListResponse> response) {
                editSearch.setTag(0);
                stopprogressdialog();
                SearchProgerss.setVisibility(View.GONE);
                refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    // A success value of "1" is treated as success. The company date format from
                    // the response is copied into the logged-in user's settings, and failures
                    // there are ignored.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        try {
                            ContractorApplication.loginUserData.getData().getSettings().setDATE_FORMAT(response.body().getCompany_date_format());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The filter is cached and the bubble updated only after a load succeeds.
                        if (!filterData.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        // Page 0 replaces the list. Later pages are appended to the cached list
                        // under LIST, or to recordList during a search, since search results are
                        // not cached.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            // Later pages extend the cached list when caching is on. If nothing is
                            // cached yet, the records already shown are copied so they are not
                            // lost.
                            ArrayList<ModelType> tempRecords = isSaveData ? getCurrentTabList() : recordList;
                            if (tempRecords == null) {
                                tempRecords = new ArrayList<>(recordList);
                            }
                            tempRecords.addAll(response.body().getData());
                            recordList = tempRecords;
                        }
                        // The merged list is cached only when isSaveData is true. index is not
                        // advanced here.
                        saveListLocal();
                        if (!recordList.isEmpty()) {
                            setData();
                        } else {
                            updateRecord();
                        }
                        // A full page means more may follow: 25 records turn pagination on, and 12
                        // turn it off.
                        isPagination = response.body().getData().size() >= 25;
                    } else {
                        isPagination = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<formsAndCheckListResponse> call, @NonNull Throwable t) {
                // Requests cancelled by filter() return quietly; the fresh request started by
                // filter() owns the UI state.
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

    public void buttons_Dialog(Context context) {
        try {
            // The menu offers three entries, all opening AddCompanyFormsListActivity with request
            // code 71: favourites (type 0 with isFav), company forms (type 0) and the full library
            // (type 1).
            final Dialog settingsDialog = new Dialog(context);
            settingsDialog.setCancelable(true);
            settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(settingsDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            settingsDialog.setContentView(R.layout.dialog_filter_view_only);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                // The dialog width is set to the full display width.
                int width = wm.getDefaultDisplay().getWidth();

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(settingsDialog.getWindow().getAttributes());
                lp.width = width;
                settingsDialog.getWindow().setAttributes(lp);
            }

            int height = wm.getDefaultDisplay().getHeight();

            final TextView favoriteButton = settingsDialog.findViewById(R.id.favoriteButton);
            final TextView templatesButton = settingsDialog.findViewById(R.id.templatesButton);
            final TextView allFormsButton = settingsDialog.findViewById(R.id.allFormsButton);

            favoriteButton.setOnClickListener(v -> {
                settingsDialog.dismiss();
                Intent intent = new Intent(activity, AddCompanyFormsListActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("isFav", true);
                intent.putExtra("title", "My Favorites");
                intent.putExtra("searchHint", "Search for My Favorites");
                startActivityForResult(intent, 71);
            });
            templatesButton.setOnClickListener(v -> {
                settingsDialog.dismiss();
                Intent intent = new Intent(activity, AddCompanyFormsListActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("title", "Company Forms");
                intent.putExtra("searchHint", "Search for Company Forms");
                startActivityForResult(intent, 71);
            });

            allFormsButton.setOnClickListener(v -> {
                settingsDialog.dismiss();
                Intent intent = new Intent(activity, AddCompanyFormsListActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("title", "All Forms & Checklists Library");
                intent.putExtra("searchHint", "Search for All Forms & Checklists Library");
                startActivityForResult(intent, 71);
            });

            settingsDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setContent() {
        // Relies on view having been set by onCreateView.
        editSearch = view.findViewById(R.id.editSearch);
        arcMenuAndroid = view.findViewById(R.id.btn_arc_add_form_checklist);
        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        txtDataNotFound = view.findViewById(R.id.txtDataNotFound);
        tv_bubble = view.findViewById(R.id.tv_bubble);
        recyclerView = view.findViewById(R.id.employeeList);
        filterBtn = view.findViewById(R.id.filterBtn);
        videoplayBtn = view.findViewById(R.id.videoplayBtn);
        // Clears search focus before opening the module's help video.
        videoplayBtn.setOnClickListener(v -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(v.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        // Clearing the text triggers a search through the watcher; focus and keyboard are
        // requested in a post so they apply after the change.
        cancelBtn.setOnClickListener(v -> {
            editSearch.setText("");
            editSearch.post(() -> {
                editSearch.requestFocus();
                showKeyboard(editSearch);
            });
        });
        refreshEmployee = view.findViewById(R.id.refreshEmployee);
        // Swipe refresh is wired to swipeRefreshView with the top progress bar turned off.
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        filterBtn.setOnClickListener(v -> {

            BaseActivity.hideSoftKeyboardRunnable(activity);

            // Passes the current filter as a JSON string; the result returns with request code
            // 909. If filterData is empty, the catch lets the screen open with no filter extra.
            Intent intent = new Intent(activity, FormFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getPlural_name());
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 909);

        });

        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        recyclerView.addItemDecoration(mDividerItemDecoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count. With 10 rows visible, the first at position 15 and
                // 25 items in total, 10 + 15 >= 25, so the next page loads if pagination is on.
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
     * Full reload from page 0 that keeps the current filter and search text; the refresh event
     * also uses it.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    private void getFilter(boolean isSwipeRefresh) {
        // A cached filter is used at once and the list comes from setData. Otherwise the module
        // filter is fetched, and a default is built if parsing fails or success is not "1".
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
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    if (filterResponse != null && filterResponse.getSuccess().equalsIgnoreCase("1") && filterResponse.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(filterResponse.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    // Whichever filter is chosen, the bubble is updated and the cached list
                    // cleared, so setData fetches fresh records under the new filter.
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
        // The adapter survives view recreation, and a divider is added only when none is present,
        // so recreating the view does not stack dividers.
        if (adapter == null) {
            adapter = new FormAndCheckListAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(mDividerItemDecoration);
        }
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private void setData() {
        // The cached list wins: if it has records they are shown and index is derived from their
        // count. An empty cache shows the current list in search mode and fetches in normal mode.
        ArrayList<ModelType> tempRecords = getCurrentTabList();
        if (tempRecords != null && !tempRecords.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(tempRecords);
            recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        } else {
            if (!isSaveData) {
                recyclerView.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }
        }
    }

    private void setPageIndex() {
        // Maps list size to the next page: 0 gives 0; 12 gives 0 and turns pagination off; 25
        // gives 1; 60 gives 60 / 25 = 2 by integer division.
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
     * Clears only the cached list; the cached filter is removed separately through removeFilter.
     */
    private void removeAllSaveData() {
        removeSaveList();
    }

    private void updateRecord() {
        // Also ends the refresh spinner and progress dialog, because setData can reach here
        // without any request.
        if (adapter != null) {
            adapter.doRefresh(recordList);
        }
        // An empty list hides the RecyclerView and shows the no-data text.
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

    private ArrayList<ModelType> getCurrentTabList() {
        // Can be empty or null when nothing is cached; every caller here checks for both.
        return application.getArrayListCache(LIST);
    }

    public void updateFilterDrawer(JSONObject jsonObject) {
        updateBubble(jsonObject);
    }

    /**
     * Counts the active filters shown on the bubble. Project and status use checkIdIsEmpty, dates
     * count when non-empty, and missing keys count as inactive. For example, project "12" with
     * only start_date set gives 2.
     */
    public void updateBubble(JSONObject object) {
        try {
            int selectedFilter = 0;
            if (object.has("project") && !BaseActivity.checkIdIsEmpty(object.getString("project"))) {
                selectedFilter++;
            }
            if (object.has("checklist_status") && !BaseActivity.checkIdIsEmpty(object.getString("checklist_status"))) {
                selectedFilter++;
            }
            if (object.has("start_date") && !object.getString("start_date").isEmpty()) {
                selectedFilter++;
            }
            if (object.has("end_date") && !object.getString("end_date").isEmpty()) {
                selectedFilter++;
            }
            tv_bubble.setVisibility(selectedFilter > 0 ? View.VISIBLE : View.GONE);
            tv_bubble.setText(String.valueOf(selectedFilter));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void swipeRefreshView() {
        // In normal mode the cached filter is dropped and fetched again. In search mode the list
        // reloads from page 0 with the same text.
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
        // Cancelling the running request makes its onFailure return early, so an old page cannot
        // overwrite the list for the new filter.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        // After the cache is cleared, setData finds it empty and fetches in normal mode.
        removeAllSaveData();
        setData();
    }

    public void removeSearchFocus() {
        if (editSearch.hasFocus()) {
            // Posted so that focus clears and the keyboard hides after the current event or scroll
            // pass.
            editSearch.post(() -> {
                editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    private void saveListLocal() {
        // Only lists without a search are cached under LIST.
        if (isSaveData) application.saveArrayListCache(LIST, recordList);
    }

    private void saveFilterLocal() {
        // Caches only filter element 0, and only in normal mode.
        if (isSaveData && !filterData.isEmpty()) application.saveFilterCache(FILTER, filterData.get(0));
    }

    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
    }

    /**
     * Used when the view opens in search mode, or on swipe refresh in search mode; it fetches page
     * 0 directly.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    public void resetFilter() {
        setDefaultFilter();
        // The tag is set before the text is cleared, so the watcher skips its own search and
        // filter() makes the single reload. The activity receives a filter with a blank project.
        editSearch.setTag(1);
        editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 909 is the filter screen. RESULT_OK replaces the filter with the returned JSON and
        // pushes it to the activity, a result code of 1 resets it, and any other result leaves it
        // unchanged.
        if (requestCode == 909) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String filterData = data.getStringExtra("filter");
                try {
                    this.filterData.clear();
                    this.filterData.add(new JSONObject(filterData));
                    activity.updateFilter(menuModule, this.filterData.get(0));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

                // A new filter turns caching back on, so the reloaded list and filter are stored
                // again.
                isSaveData = true;
                filter();
            } else if (resultCode == 1) {
                resetFilter();
            }
        }
    }

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // Any component can post this event type, matched without regard to case, to force a
        // reload from page 0.
        if (event.getType().equalsIgnoreCase("refreshFormsAndCheckLists")) {
            refreshView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because onStart can run several times while the fragment is alive; registration
        // ends only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending debounced search so it cannot run against a destroyed view.
        searchCall.removeCallbacks(serachApiCall);
        EventBus.getDefault().unregister(this);
    }
}
