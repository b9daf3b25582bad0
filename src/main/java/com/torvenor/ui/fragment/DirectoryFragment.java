/*
 * Shows a paged, searchable list of directory contacts, or of leads when the "leads" argument is
 * set, fetched from the directories API 30 rows per request. The current filter is taken from the
 * application's saved filter, from the module's filter endpoint, or from getDefaultFilter.
 * handleDirectoryType turns that filter into type ids, getEmployeList sends the request, and the
 * reply is merged into recordList, which setData and updateRecord hand to the adapter. While the
 * search box is empty, each list is cached per tab (all contacts or project contacts) under keys
 * chosen in onCreate, and setPageIndex derives the next page from how many rows are held. Typing
 * is debounced by one second, filter dialogs report back through onActivityResult, and an animated
 * add menu opens editors only for modules the user may write.
 */
package com.torvenor.ui.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeData;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.directory.ContractorPreviewActivity;
import com.torvenor.ui.activity.directory.EditContractorActivity;
import com.torvenor.ui.activity.directory.EditLeadActivity;
import com.torvenor.ui.activity.directory.EditMiscContactActivity;
import com.torvenor.ui.activity.directory.LeadPreviewActivity;
import com.torvenor.ui.activity.directory.MiscPreviewActivity;
import com.torvenor.ui.activity.directory.PhoneContactSelectionActivity;
import com.torvenor.ui.activity.directory.customer.CustomerPreviewActivity;
import com.torvenor.ui.activity.directory.customer.EditCustomerActivity;
import com.torvenor.ui.activity.directory.employee.EditEmployeeActivity;
import com.torvenor.ui.activity.directory.employee.EmployeePreviewActivity;
import com.torvenor.ui.activity.directory.vendor.EditVendorActivity;
import com.torvenor.ui.activity.directory.vendor.VendorPreviewActivity;
import com.torvenor.ui.activity.filters.DirectoryFilterDialogActivity;
import com.torvenor.ui.activity.filters.LeadFilterDialogActivity;
import com.torvenor.ui.adapter.DirectoryAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.common.LanguageHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the cursor loader callbacks only as empty methods; nothing in this class starts a
 * loader, and every row comes from the network API.
 */
public class DirectoryFragment extends AbBaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    //region Declarations
    LanguageHelper languageHelper;
    View view;
    DirectoryAdapter adapter;
    public LanguageEditText editSearch;
    /**
     * Opens the seven-item add menu in directory mode; fab_new instead adds a lead directly in
     * leads mode.
     */
    public FloatingActionButton arcMenuAndroid;
    public FloatingActionButton fab_new;
    /**
     * FILTER and MODULE_STATUS are cache keys in the application object; onCreate swaps them, with
     * LIST and LIST_PROJECT, to "leads_" keys so the two modes never read each other's cached
     * data.
     */
    public String FILTER = "directories_Filter";
    public String MODULE_STATUS = "directories_ModuleStatus";
    ImageView filterBtn;
    ProgressBar SearchProgerss;
    CustomSwipeRefreshLayout refreshEmployee;
    ImageView cancelBtn;
    /**
     * The current filter sits at index 0, and callers read only that element; it is also sent
     * whole with every list request.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    private TextView btnImportContect, btnProjectContect;
    /**
     * Rebuilt by handleDirectoryType before every request, so any value set from outside is
     * replaced.
     */
    public ArrayList<String> contactType = new ArrayList<>();
    /**
     * Kept so filter() can cancel a request still in flight before it starts a new one.
     */
    private Call<EmployeeData> currentCall;

    /**
     * Zero-based page number sent with each request; setPageIndex recomputes it from recordList,
     * and an unsuccessful reply sets it to -1.
     */
    int index = 0;
    LinearLayoutManager mLayoutManager;
    private APIService mAPIService;
    MainActivity activity;
    RecyclerView recyclerView;

    /**
     * Posts serachApiCall on the main thread, so a delayed search can touch views directly.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    public boolean isFromLead = false;
    /**
     * Cache keys for the two tabs: LIST when btnProjectContect's tag is "0", LIST_PROJECT when it
     * is "1".
     */
    private String LIST = "directories_List";
    private String LIST_PROJECT = "directories_Project";
    /**
     * Filled from the module-status cache in updateRecord and searched by getStatusColor.
     */
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    private TextView txtDataNotFound, tv_bubble;
    ImageView videoplayBtn;
    Modules menuModule;
    /**
     * The rows the adapter shows; it is also the list saved to the current tab's cache and the
     * count setPageIndex works from.
     */
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Written by the scroll listener on each downward scroll to decide whether the last row has
     * come into view.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    private LinearLayoutCompat layoutBtn1, layoutBtn2, layoutBtn3, layoutBtn4, layoutBtn5, layoutBtn6, layoutBtn7;
    private TextView button1, button2, button3, button4, button5, button6, button7;
    //endregion

    private boolean isPagination = true;
    /**
     * True while the search box is empty by BaseActivity.checkIsEmpty; only then are lists and the
     * filter cached, and a false value makes setData show recordList instead of a cached tab.
     */
    private boolean isSaveData = true;
    /**
     * Held in a field so the same Runnable instance can be removed from searchCall again by
     * searchResult and onDestroy.
     */
    private final Runnable serachApiCall = this::search;
    private ImageButton viewBlur;
    /**
     * Set for the 300 ms of a menu animation so taps in that time do not start a second,
     * overlapping toggle.
     */
    private boolean isAnimating = false;
    private List<View> menuItems = new ArrayList<>();
    /**
     * Updated only when the animation delay ends, so it lags the visible state by up to 300 ms.
     */
    public boolean isMenuOpen = false;

    /**
     * Returns a new list on each call, holding the six type codes that clickForEdit routes to
     * preview screens.
     */
    public static ArrayList<String> getAllTypeIds() {
        ArrayList<String> getAllTypeIds = new ArrayList<>();
        getAllTypeIds.add("2");
        getAllTypeIds.add("3");
        getAllTypeIds.add("4");
        getAllTypeIds.add("22");
        getAllTypeIds.add("23");
        getAllTypeIds.add("204");
        return getAllTypeIds;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast in the else branch relies on the static MainActivity.finalContex being a
        // MainActivity; a host of any other type would fail with ClassCastException there.
        if (context instanceof MainActivity) {
            this.activity = (MainActivity) context;
        } else {
            this.activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this instance through a static field in ConstantData, so other classes reach
        // it there; each new instance replaces the previous one.
        ConstantData.directoryFragment = this;
        this.mAPIService = ConstantData.getAPIService(getActivity());
        if (getArguments() != null) {
            // The "leads" argument switches the fragment into leads mode before any view exists,
            // so every later key and request uses the lead settings.
            if (getArguments().getBoolean("leads", false)) {
                isFromLead = true;
                LIST = "leads_List";
                LIST_PROJECT = "leads_Project";
                FILTER = "leads_Filter";
                MODULE_STATUS = "leads_ModuleStatus";
            }
        }
    }

    @Override
    void onGlobalProjectChanged() {
        // With the activity and module known, reopening the menu entry rebuilds the screen for the
        // new project; otherwise the saved filter is dropped and the list is fetched again in
        // place.
        if (activity != null && menuModule != null) {
            activity.menuClick(menuModule, false, null);
        } else {
            application.removeFilter(FILTER);
            refreshView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the root is kept in the view field that
        // setContent searches for its children.
        return view = inflater.inflate(R.layout.directory_fragment, null);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(activity, getClass());
        // Order matters here: setContent finds the views that setAllListener and initAdapter use,
        // and menuItems can be filled only after the layout buttons exist.
        setContent();
        setAllListener();
        initAdapter();
        editSearch.clearFocus();

        menuItems.add(layoutBtn1);
        menuItems.add(layoutBtn2);
        menuItems.add(layoutBtn3);
        menuItems.add(layoutBtn4);
        menuItems.add(layoutBtn5);
        menuItems.add(layoutBtn6);
        menuItems.add(layoutBtn7);
        // Starts the add menu closed, with every item transparent, the blur layer hidden and the
        // button unrotated.
        initializeMenuState();
        if (isFromLead) {
            // Leads mode clears both list caches on every view creation, so lead lists are always
            // fetched fresh.
            removeAllSaveData();
            editSearch.setHint(languageHelper.getStringFromString("Search for Leads"));
            menuModule = activity.getModule("leads");
            arcMenuAndroid.setVisibility(View.GONE);
            btnImportContect.setVisibility(View.GONE);
            // A write permission for the module decides whether any add control is shown: the lead
            // button in leads mode, or the add menu and contact import in directory mode.
            if (!BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                fab_new.setVisibility(View.VISIBLE);
            } else {
                fab_new.setVisibility(View.GONE);
            }
        } else {
            fab_new.setVisibility(View.GONE);
            menuModule = activity.getModule("directories");
            editSearch.setHintValue("Search for Contacts");
            if (!BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                arcMenuAndroid.setVisibility(View.VISIBLE);
                btnImportContect.setVisibility(View.VISIBLE);
            } else {
                arcMenuAndroid.setVisibility(View.GONE);
                btnImportContect.setVisibility(View.GONE);
            }
        }
        txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));
        // isSaveData is true unless a search was left active, so the usual path starts from the
        // default filter and lets getFilter replace it with a saved or server filter.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else {
            callFromDashBoard();
        }
        if (activity != null) {
            if (activity.selectedProject != null && !BaseActivity.checkIdIsEmpty(activity.selectedProject.getId())
                    && !isFromLead) {
                btnProjectContect.setVisibility(View.VISIBLE);
            } else {
                btnProjectContect.setVisibility(View.GONE);
            }
        }
        // When no filter is saved yet for this mode, terms and custom fields are requested as
        // well; both calls check the same condition.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForTerms(activity, true, null);
        }
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }


    private void setAllListener() {
        fab_new.setOnClickListener(v -> {
            application.setModelType(null);
            Intent intent = new Intent(activity, EditLeadActivity.class);
            intent.putExtra("isDirectory", true);
            // Request code 71 is used for every add, edit and preview screen this fragment opens.
            startActivityForResult(intent, 71);
        });
        arcMenuAndroid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button tap is ignored during an animation, while the blur tap below relies
                // on toggleMenuVisibility's own guard.
                if (!isAnimating) {
                    toggleMenuVisibility();
                }
            }
        });
        viewBlur.setOnClickListener(v -> {
            toggleMenuVisibility();
        });
        hideMenuItems();

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A tag of 1 marks text set from code (resetFilter sets it before clearing the
                // box), so that change starts no search; the tag goes back to 0 here or when the
                // next reply arrives.
                if (editSearch.getTag() == null || !editSearch.getTag().equals(1)) {
                    editSearch.setTag(0);
                    // Entering text turns caching off, and clearing the box turns it back on,
                    // before the debounced search runs.
                    isSaveData = BaseActivity.checkIsEmpty(editSearch);
                    searchResult();
                }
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

        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The Done key only closes the keyboard; the search itself is already scheduled by the
            // text watcher.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                BaseActivity.hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });

        filterBtn.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            // The two filter dialogs are told apart by request codes 909 (leads) and 908
            // (directory), and both receive the current filter as a JSON string.
            if (isFromLead) {
                Intent intent = new Intent(activity, LeadFilterDialogActivity.class);
                intent.putExtra("title", menuModule.getPlural_name());
                try {
                    intent.putExtra("filter", filterData.get(0).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 909);
            } else {
                Intent intent = new Intent(activity, DirectoryFilterDialogActivity.class);
                intent.putExtra("title", menuModule.getPlural_name());
                try {
                    intent.putExtra("filter", filterData.get(0).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 908);
            }
        });
    }

    private void hideMenuItems() {
        for (View item : menuItems) {
            item.setVisibility(View.GONE);
            item.setAlpha(0f);
        }
    }

    public void toggleMenuVisibility() {
        if (isAnimating) return;

        isAnimating = true;

        // The first menu item's alpha stands for the whole menu: any value other than 0 counts as
        // open, so this call closes it, and 0 counts as closed, so it opens.
        boolean isMenuVisible = menuItems.get(0).getAlpha() != 0f;
        float targetAlpha = isMenuVisible ? 0f : 1f;
        if (!isMenuVisible) {
            viewBlur.setVisibility(View.VISIBLE);
        } else {
            viewBlur.setVisibility(View.GONE);
        }
        animateFabIcon(isMenuVisible);

        for (View item : menuItems) {
            animateFade(item, targetAlpha);
        }

        // The flags change only after the 300 ms the fade and rotation take, so a toggle can't
        // start halfway through an animation.
        arcMenuAndroid.postDelayed(() -> {
            isAnimating = false;
            isMenuOpen = !isMenuVisible;
        }, 300);
    }

    private void initializeMenuState() {
        for (View item : menuItems) {
            item.setAlpha(0f);
        }
        viewBlur.setVisibility(View.GONE);
        arcMenuAndroid.setRotation(0f);
        isMenuOpen = false;
    }

    private void animateFade(View view, float targetAlpha) {
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", targetAlpha);
        fadeAnimator.setDuration(300);
        fadeAnimator.start();

        // Visibility is switched at the start, not when the fade ends: opening makes items visible
        // so they can fade in, and closing takes them out of the layout straight away.
        view.setVisibility(targetAlpha == 1f ? View.VISIBLE : View.GONE);
    }

    private void animateFabIcon(boolean isMenuVisible) {
        if (!isMenuVisible) {
            // Opening turns the add button 135 degrees over 300 ms, and closing sets it back to 0
            // at once without animating.
            ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(arcMenuAndroid, "rotation", 135f);
            rotateAnimator.setDuration(300);
            rotateAnimator.start();
        } else {
            arcMenuAndroid.setRotation(0f);
        }
    }

    public void searchResult() {
        // Each keystroke cancels the pending search and starts a new 1000 ms wait; typing "abc"
        // quickly gives a single search one second after the "c".
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    public void clickForEdit(final Employee data, int position) {
        // isBaseOpen, from the base fragment, blocks a second tap from opening another screen, and
        // the tapped row is handed to that screen through application.setModelType.
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(data);
            // Each type code picks the module that is tracked and the preview screen: 2 employees,
            // 3 customers, 4 contractors, 22 vendors, 23 misc contacts and 204 leads; any other
            // code opens nothing.
            if (data.getType().equalsIgnoreCase("2")) {
                application.cleverTapEventTracking(application.getModule("employees"), "View");
                startActivityForResult(new Intent(activity, EmployeePreviewActivity.class), 71);
            } else if (data.getType().equalsIgnoreCase("3")) {
                application.cleverTapEventTracking(application.getModule("customers"), "View");
                startActivityForResult(new Intent(activity, CustomerPreviewActivity.class), 71);
            } else if (data.getType().equalsIgnoreCase("4")) {
                application.cleverTapEventTracking(application.getModule("contractors"), "View");
                startActivityForResult(new Intent(activity, ContractorPreviewActivity.class), 71);
            } else if (data.getType().equalsIgnoreCase("22")) {
                application.cleverTapEventTracking(application.getModule("vendors"), "View");
                startActivityForResult(new Intent(activity, VendorPreviewActivity.class), 71);
            } else if (data.getType().equalsIgnoreCase("23")) {
                application.cleverTapEventTracking(application.getModule("misc_contacts"), "View");
                startActivityForResult(new Intent(activity, MiscPreviewActivity.class), 71);
            } else if (data.getType().equalsIgnoreCase("204")) {
                application.cleverTapEventTracking(application.getModule("leads"), "View");
                startActivityForResult(new Intent(activity, LeadPreviewActivity.class), 71);
            }
        }
    }

    private void search() {
        // A new search starts from an empty list with both tab caches cleared, so setPageIndex
        // resets index to 0 before the request.
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();

    }

    //region Request employee list
    public void getEmployeList() {
        // While the user is typing, only the small inline spinner shows, so a full progress dialog
        // does not cover the keyboard.
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        handleDirectoryType();
        // Paging is switched off while the request is in flight, so the scroll listener can't send
        // the same page a second time.
        isPagination = false;
        // Requests 30 rows from row block index with the typed text, the chosen type ids, the tab
        // flag from btnProjectContect's tag ("1" asks for project contacts) and the current
        // filter.
        currentCall = mAPIService.get_directories_filter_directories_fragment("get_directories", contactType, application.getCompany_id(), application.getUser_id(), index, 30, Objects.requireNonNull(editSearch.getText()).toString(), "1", btnProjectContect.getTag().toString(), filterData, "1");
        currentCall.enqueue(new Callback<EmployeeData>() {
            @Override
            public void onResponse(@NonNull Call<EmployeeData> call, @NonNull Response<EmployeeData> response) {
                // The reply clears the programmatic-text marker and re-enables the tab button that
                // its click handler disabled.
                editSearch.setTag(0);
                stopprogressdialog();
                SearchProgerss.setVisibility(View.GONE);
                btnProjectContect.setEnabled(true);
                btnProjectContect.setClickable(true);
                refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        try {
                            // The company date format from the reply is stored in both copies of
                            // the login data; a failure here is caught, so it can't stop the list
                            // from showing.
                            ConstantData.loginUserData.getData().getSettings().setDATE_FORMAT(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                            ContractorApplication.loginUserData.getData().getSettings().setDATE_FORMAT(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                            application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A filter the server accepted is cached (only while caching is on) and
                        // its count is shown on the bubble.
                        if (!filterData.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        // Page 0 replaces the list. Later pages are appended to the cached list
                        // for the current tab, so that cache must hold every earlier page. During
                        // a search nothing is cached, so they are appended to recordList.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            ArrayList<ModelType> tabList = isSaveData ? getCurrentTabList() : recordList;
                            if (tabList == null) {
                                tabList = new ArrayList<>();
                            }
                            tabList.addAll(response.body().getData());
                            recordList = tabList;
                        }
                        // Caching happens before display, because setData prefers the cached tab
                        // list and would otherwise show the older copy.
                        saveListLocal();
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            // setData runs setPageIndex, which moves index forward to the next
                            // page; for example 30 cached rows give index 1, so the next scroll
                            // asks for the second block.
                            setData();
                        }
                        // This runs after setData and has the final say: a page of 25 or more rows
                        // keeps paging on, and a shorter page ends it.
                        isPagination = response.body().getData().size() >= 25;
                    } else {
                        // An unsuccessful reply leaves paging off, as set before the request,
                        // until a refresh, filter or search resets index.
                        index = -1;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<EmployeeData> call, @NonNull Throwable t) {
                // filter() cancels the older request before it sends a new one; the cancelled call
                // must not hide the new spinner or show an error.
                if (call.isCanceled()) {
                    return;
                }
                editSearch.setTag(0);
                refreshEmployee.refreshComplete();
                SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                isPagination = false;
                btnProjectContect.setEnabled(true);
                btnProjectContect.setClickable(true);
                ContractorApplication.showErrorToast(getActivity(), t);
            }

        });
    }

    //endregion

    private void setContent() {
        fab_new = view.findViewById(R.id.fab_new);
        editSearch = view.findViewById(R.id.editSearch);
        arcMenuAndroid = view.findViewById(R.id.btn_arc_add_directory);
        ConstantData.convertDpToPixel(230.0F, activity);
        filterBtn = view.findViewById(R.id.filterBtn);
        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        txtDataNotFound = view.findViewById(R.id.txtDataNotFound);
        tv_bubble = view.findViewById(R.id.tv_bubble);
        btnProjectContect = view.findViewById(R.id.btnProjectContect);
        btnImportContect = view.findViewById(R.id.btnImportContect);
        // Tints the inline search spinner with the app's dark primary colour.
        SearchProgerss.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
        viewBlur = view.findViewById(R.id.viewBlur);
        recyclerView = view.findViewById(R.id.employeeList);
        videoplayBtn = view.findViewById(R.id.videoplayBtn);
        // Opens the module's help video; menuModule is read only at tap time, after onViewCreated
        // has set it.
        videoplayBtn.setOnClickListener(v -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(v.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        // This first visibility is refined in onViewCreated, which also needs a project id and
        // directory mode.
        if (activity != null) {
            if (activity.selectedProject != null) {
                btnProjectContect.setVisibility(View.VISIBLE);
            } else {
                btnProjectContect.setVisibility(View.GONE);
            }
        }

        layoutBtn1 = view.findViewById(R.id.layoutBtn1);
        layoutBtn2 = view.findViewById(R.id.layoutBtn2);
        layoutBtn3 = view.findViewById(R.id.layoutBtn3);
        layoutBtn4 = view.findViewById(R.id.layoutBtn4);
        layoutBtn5 = view.findViewById(R.id.layoutBtn5);
        layoutBtn6 = view.findViewById(R.id.layoutBtn6);
        layoutBtn7 = view.findViewById(R.id.layoutBtn7);
        button1 = view.findViewById(R.id.button1);
        button2 = view.findViewById(R.id.button2);
        button3 = view.findViewById(R.id.button3);
        button4 = view.findViewById(R.id.button4);
        button5 = view.findViewById(R.id.button5);
        button6 = view.findViewById(R.id.button6);
        button7 = view.findViewById(R.id.button7);

        // Each add entry checks that module's write permission when tapped and shows an alert in
        // its place when it is missing; the menu closes only when an editor opens.
        layoutBtn1.setOnClickListener(v -> {
            if (BaseActivity.checkIdIsEmpty(activity.getModule("customers").getCan_write())) {
                ConstantData.alertMsg(activity, getResources().getString(R.string.cf_app_name), "You don’t have access to add customers");
            } else {
                application.setModelType(null);
                Intent intent = new Intent(activity, EditCustomerActivity.class);
                intent.putExtra("isDirectory", true);
                startActivityForResult(intent, 71);
                toggleMenuVisibility();
            }
        });

        layoutBtn2.setOnClickListener(v -> {
            if (BaseActivity.checkIdIsEmpty(activity.getModule("employees").getCan_write())) {
                ConstantData.alertMsg(activity, getResources().getString(R.string.cf_app_name), "You don’t have access to add employees");
            } else {
                application.setModelType(null);
                startActivityForResult(new Intent(activity, EditEmployeeActivity.class), 71);
                toggleMenuVisibility();
            }
        });

        // layoutBtn7 and button7 open the employee editor with "isUser" set, while layoutBtn2 and
        // button2 open the same editor without it.
        layoutBtn7.setOnClickListener(v -> {
            if (BaseActivity.checkIdIsEmpty(activity.getModule("employees").getCan_write())) {
                ConstantData.alertMsg(activity, getResources().getString(R.string.cf_app_name), "You don’t have access to add employees");
            } else {
                application.setModelType(null);
                Intent intent = new Intent(activity, EditEmployeeActivity.class);
                intent.putExtra("isUser", true);
                startActivityForResult(intent, 71);
                toggleMenuVisibility();
            }
        });

        layoutBtn6.setOnClickListener(v -> {
            if (BaseActivity.checkIdIsEmpty(activity.getModule("leads").getCan_write())) {
                ConstantData.alertMsg(activity, getResources().getString(R.string.cf_app_name), "You don’t have access to add leads");
            } else {
                application.setModelType(null);
                Intent intent = new Intent(activity, EditLeadActivity.class);
                intent.putExtra("isDirectory", true);
                startActivityForResult(intent, 71);
                toggleMenuVisibility();
            }
        });

        layoutBtn3.setOnClickListener(v -> {
            if (BaseActivity.checkIdIsEmpty(activity.getModule("vendors").getCan_write())) {
                ConstantData.alertMsg(activity, getResources().getString(R.string.cf_app_name), "You don’t have access to add vendors");
            } else {
                application.setModelType(null);
                startActivityForResult(new Intent(activity, EditVendorActivity.class), 71);
                toggleMenuVisibility();
            }
        });

        layoutBtn4.setOnClickListener(v -> {
            if (BaseActivity.checkIdIsEmpty(activity.getModule("misc_contacts").getCan_write())) {
                ConstantData.alertMsg(activity, getResources().getString(R.string.cf_app_name), "You don’t have access to add misc_contacts");
            } else {
                application.setModelType(null);
                startActivityForResult(new Intent(activity, EditMiscContactActivity.class), 71);
                toggleMenuVisibility();
            }
        });

        layoutBtn5.setOnClickListener(v -> {
            if (BaseActivity.checkIdIsEmpty(activity.getModule("contractors").getCan_write())) {
                ConstantData.alertMsg(activity, getResources().getString(R.string.cf_app_name), "You don’t have access to add contractors");
            } else {
                application.setModelType(null);
                Intent intent = new Intent(activity, EditContractorActivity.class);
                intent.putExtra("isDirectory", true);
                startActivityForResult(intent, 71);
                toggleMenuVisibility();
            }
        });


        // The tag flips between "0" (all contacts) and "1" (project contacts), and the label names
        // the other tab, the one a further tap switches to.
        btnProjectContect.setOnClickListener(v -> {
            // Disabled until a reply or setData turns it back on, so repeated taps can't stack tab
            // switches.
            btnProjectContect.setEnabled(false);
            btnProjectContect.setClickable(false);
            btnProjectContect.setTag(v.getTag().equals("0") ? "1" : "0");
            if (btnProjectContect.getTag().equals("1")) {
                btnProjectContect.setText("All Contacts");
            } else {
                btnProjectContect.setText("My Project");
            }
            removeSearchFocus();
            recordList = new ArrayList<>();
            // Passing true lets getFilter fetch directly during a search; otherwise setData shows
            // the tab's cached list or fetches it.
            getFilter(true);
        });

        // The contact picker opens only after the contact permission is granted; a denial does
        // nothing.
        btnImportContect.setOnClickListener(v -> PermissionHelper.getInstance().checkContactPermission(activity,
                v, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        pickContacts();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                    }
                }));
        button1.setOnClickListener(v -> {
            if (BaseActivity.checkIdIsEmpty(activity.getModule("customers").getCan_write())) {
                ConstantData.alertMsg(activity, getResources().getString(R.string.cf_app_name), "You don’t have access to add customers");
            } else {
                application.setModelType(null);
                startActivityForResult(new Intent(activity, EditCustomerActivity.class), 71);
                toggleMenuVisibility();
            }
        });

        button6.setOnClickListener(v -> {
            // Unlike the other entries, this one also needs the leads module to be readable and
            // enabled through hasAccessReadWithEnable.
            if (!BaseActivity.checkIdIsEmpty(activity.getModule("leads").getCan_write()) && activity.hasAccessReadWithEnable("leads")) {
                application.setModelType(null);
                startActivityForResult(new Intent(activity, EditLeadActivity.class), 71);
                toggleMenuVisibility();
            } else {
                ConstantData.alertMsg(activity, getResources().getString(R.string.cf_app_name), "You don’t have access to add leads");
            }
        });

        button2.setOnClickListener(v -> {
            if (BaseActivity.checkIdIsEmpty(activity.getModule("employees").getCan_write())) {
                ConstantData.alertMsg(activity, getResources().getString(R.string.cf_app_name), "You don’t have access to add employees");
            } else {
                application.setModelType(null);
                startActivityForResult(new Intent(activity, EditEmployeeActivity.class), 71);
                toggleMenuVisibility();
            }
        });

        button7.setOnClickListener(v -> {
            if (BaseActivity.checkIdIsEmpty(activity.getModule("employees").getCan_write())) {
                ConstantData.alertMsg(activity, getResources().getString(R.string.cf_app_name), "You don’t have access to add employees");
            } else {
                application.setModelType(null);
                Intent intent = new Intent(activity, EditEmployeeActivity.class);
                intent.putExtra("isUser", true);
                startActivityForResult(intent, 71);
                toggleMenuVisibility();
            }
        });

        button3.setOnClickListener(v -> {
            if (BaseActivity.checkIdIsEmpty(activity.getModule("vendors").getCan_write())) {
                ConstantData.alertMsg(activity, getResources().getString(R.string.cf_app_name), "You don’t have access to add vendors");
            } else {
                application.setModelType(null);
                startActivityForResult(new Intent(activity, EditVendorActivity.class), 71);
                toggleMenuVisibility();
            }
        });
        button4.setOnClickListener(v -> {
            if (BaseActivity.checkIdIsEmpty(activity.getModule("misc_contacts").getCan_write())) {
                ConstantData.alertMsg(activity, getResources().getString(R.string.cf_app_name), "You don’t have access to add misc_contacts");
            } else {
                application.setModelType(null);
                startActivityForResult(new Intent(activity, EditMiscContactActivity.class), 71);
                toggleMenuVisibility();
            }
        });
        button5.setOnClickListener(v -> {
            if (BaseActivity.checkIdIsEmpty(activity.getModule("contractors").getCan_write())) {
                ConstantData.alertMsg(activity, getResources().getString(R.string.cf_app_name), "You don’t have access to add contractors");
            } else {
                application.setModelType(null);
                startActivityForResult(new Intent(activity, EditContractorActivity.class), 71);
                toggleMenuVisibility();
            }
        });

        refreshEmployee = view.findViewById(R.id.refreshEmployee);
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        // Pull to refresh goes through swipeRefreshView, which picks the reload path that suits
        // the mode.
        refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        cancelBtn.setOnClickListener(v -> {
            editSearch.setText("");
            editSearch.requestFocus();
            editSearch.post(() -> showKeyboard(editSearch));
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so scrolling up never starts a page request.
                if (dy > 0) //check for scroll down
                {

                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    // Fires when the last row is on screen; for example 8 visible rows from
                    // position 22 of 30 give 8 + 22 >= 30, so the next page is requested if paging
                    // is on.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {

                        if (isPagination) {
                            getEmployeList();
                        }
                    }
                }
            }
        });
    }

    public void refreshView() {
        // Unlike search, this resets index directly and does not consult setPageIndex.
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    private void getFilter(boolean isRequestProject) {
        // A filter saved earlier for this mode is used as it is, with no server call; the bubble
        // is updated from it before the list loads.
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            // Only a tab switch during a search fetches directly; other cases go through setData,
            // which shows the tab's cache or fetches when it is empty.
            if (isRequestProject && !isSaveData) {
                setPageIndex();
                getEmployeList();
            } else {
                setData();
            }
        } else {
            if (editSearch.hasFocus()) {
                SearchProgerss.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
            }
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String response) {
                    FilterResponse responce = null;
                    try {
                        responce = new Gson().fromJson(response, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Leads mode ignores the server filter and always starts from the default lead
                    // filter; a reply that can't be parsed, is unsuccessful or has no data falls
                    // back to the default filter as well.
                    if (!isFromLead && responce != null && responce.getSuccess().equalsIgnoreCase("1") && responce.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(responce.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    // The caches were built under an older filter, so they are cleared before the
                    // list is shown under this one.
                    removeAllSaveData();
                    if (isRequestProject && !isSaveData) {
                        setPageIndex();
                        getEmployeList();
                    } else {
                        setData();
                    }
                }

                @Override
                public void onError(String response) {
                    // A failed filter request continues with the default filter, so the list still
                    // loads.
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    if (isRequestProject && !isSaveData) {
                        setPageIndex();
                        getEmployeList();
                    } else {
                        setData();
                    }
                }
            });
        }
    }

    private void initAdapter() {

        // The adapter is kept across view re-creation, while the layout manager is made new for
        // each new RecyclerView.
        if (adapter == null) {
            adapter = new DirectoryAdapter(activity, DirectoryFragment.this, application.getLoginUser());
        }

        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // Nested scrolling is turned off so the RecyclerView's own scrolling drives the paging
        // listener.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private void setData() {

        // A list shown anew starts at its top; a page added below the rows in view leaves them
        // where they are.
        if (index == 0 || recordList.isEmpty()) {
            recyclerView.scrollToPosition(0);
        }
        // Read before recordList is touched, so a cached tab replaces whatever is in memory.
        ArrayList<ModelType> cacheList = getCurrentTabList();
        if (cacheList != null && !cacheList.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(cacheList);
            updateRecord();
            setPageIndex();
            btnProjectContect.setEnabled(true);
            btnProjectContect.setClickable(true);
        } else if (!isSaveData) {
            updateRecord();
            setPageIndex();
            btnProjectContect.setEnabled(true);
            btnProjectContect.setClickable(true);
        } else {
            // With caching on and no cached rows yet, the page is derived from recordList and
            // fetched; an empty list asks for page 0.
            setPageIndex();
            getEmployeList();
        }

    }

    /**
     * Derives the next page to request from how many records are already held, at the 30 rows
     * getEmployeList requests per page, rounded up so that a short last page is not asked for again.
     * 60 cached records give 2, 25 to 30 give 1, and anything under 25 means the first page was the
     * whole list, so paging stops. A list of full pages turns paging back on.
     */
    private void setPageIndex() {
        // An empty list leaves isPagination as it was, and the request sets it once the reply
        // arrives.
        if (recordList.isEmpty()) {
            index = 0;
        } else if (recordList.size() < 25) {
            index = 0;
            isPagination = false;
        } else if (recordList.size() == 25) {
            index = 1;
            isPagination = true;
        } else {
            // For 45 rows, (45 + 29) / 30 = 2 and 45 % 30 = 15, so index is 2 but paging stops; 90
            // rows give index 3 with paging on.
            index = (recordList.size() + 29) / 30;
            isPagination = recordList.size() % 30 == 0;
        }
    }

    /**
     * Clears the caches of both tabs at once, so a later switch can't show rows kept under an old
     * filter or search.
     */
    private void removeSaveList() {
        application.removeDataList(LIST);
        application.removeDataList(LIST_PROJECT);
    }

    private void removeAllSaveData() {
        removeSaveList();
    }

    private void updateRecord() {
        // Reloaded on each display so getStatusColor uses the statuses saved from the latest
        // reply.
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
        if (adapter != null) {
            adapter.doRefresh(recordList);
        }
        // An empty list hides the RecyclerView and shows the "No Data Available" text set in
        // onViewCreated.
        if (!recordList.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            txtDataNotFound.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            txtDataNotFound.setVisibility(View.VISIBLE);
        }
        // Ends the pull to refresh and progress dialog whether the rows came from the cache or the
        // network.
        try {
            refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The default has every field empty apart from status "0", which updateBubble does not count,
     * so it shows no bubble; in leads mode the type is fixed to lead code 204.
     */
    public JSONObject getDefaultFilter(boolean isRequestProject) {
        JSONObject obj = new JSONObject();
        try {
            if (isFromLead) {
                obj.put("directory_type", "204");
                obj.put("directory_type_names", "Lead");
            } else {
                obj.put("directory_type", "");
                obj.put("directory_type_names", "");
            }
            obj.put("tags", "");
            obj.put("tags_names", "");
            obj.put("service", "");
            obj.put("service_names", "");
            obj.put("status", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    private ArrayList<ModelType> getCurrentTabList() {
        // The tab tag picks the cache: "0" reads LIST and any other value reads LIST_PROJECT, the
        // same rule saveListLocal uses.
        if (btnProjectContect.getTag().equals("0")) {
            return application.getArrayListCache(LIST);
        } else {
            return application.getArrayListCache(LIST_PROJECT);
        }
    }

    public void updateFilterDrawer(JSONObject filterData) {
        updateBubble(filterData);
    }

    /**
     * Counts the filter fields in use; for example directory_type "3,4", tags "", status "2" and
     * service "" give 2, and a count of 0 hides the bubble.
     */
    public void updateBubble(JSONObject filterData) {
        try {
            int filterCount = 0;
            // Leads mode skips the type field because its type is always lead code 204 and is not
            // a choice the user made.
            if (!isFromLead && filterData.has("directory_type") && !filterData.getString("directory_type").isEmpty()) {
                filterCount = filterCount + 1;
            }
            if (filterData.has("tags") && !filterData.getString("tags").isEmpty()) {
                filterCount = filterCount + 1;
            }
            if (filterData.has("status") && !filterData.getString("status").equalsIgnoreCase("0")) {
                filterCount = filterCount + 1;
            }
            if (filterData.has("service") && !filterData.getString("service").isEmpty()) {
                filterCount = filterCount + 1;
            }
            if (isFromLead) {
                if (filterData.has("referral_source") && !filterData.getString("referral_source").isEmpty()) {
                    filterCount = filterCount + 1;
                }
                if (filterData.has("project_type") && !filterData.getString("project_type").isEmpty()) {
                    filterCount = filterCount + 1;
                }
                if (filterData.has("stage") && !filterData.getString("stage").isEmpty()) {
                    filterCount = filterCount + 1;
                }
                if (filterData.has("quality") && !filterData.getString("quality").isEmpty()) {
                    filterCount = filterCount + 1;
                }
                if (filterData.has("created_end_date") && !filterData.getString("created_end_date").isEmpty()) {
                    filterCount = filterCount + 1;
                }
                if (filterData.has("created_start_date") && !filterData.getString("created_start_date").isEmpty()) {
                    filterCount = filterCount + 1;
                }
                // The assignee counts only when BaseActivity.checkIdIsEmpty treats it as set, not
                // merely when the string is non-empty.
                if (filterData.has("assignee") && !BaseActivity.checkIdIsEmpty(filterData.getString("assignee"))) {
                    filterCount = filterCount + 1;
                }
            }
            tv_bubble.setVisibility(filterCount <= 0 ? View.GONE : View.VISIBLE);
            tv_bubble.setText(String.valueOf(filterCount));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void swipeRefreshView() {
        // Leads reload the list alone; the directory, when not searching, also drops the saved
        // filter so getFilter asks the server for it again; during a search the list is fetched
        // again from page 0.
        if (isFromLead) {
            recordList = new ArrayList<>();
            index = 0;
            setPageIndex();
            getEmployeList();
        } else if (isSaveData) {
            recordList = new ArrayList<>();
            index = 0;
            application.removeFilter(FILTER);
            getFilter(false);
        } else {
            callFromDashBoard();
        }
    }

    public void filter() {
        // The request still in flight belongs to the old filter, and its reply must not overwrite
        // the new list.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        if (isFromLead) {
            recordList = new ArrayList<>();
            setPageIndex();
            getEmployeList();
        } else {
            recordList = new ArrayList<>();
            // Cached lists belong to the old filter, so they are cleared. setData then finds no
            // cache and fetches again. During a search the list is fetched directly.
            removeAllSaveData();
            if (isSaveData) {
                setData();
            } else {
                setPageIndex();
                getEmployeList();
            }
        }
    }

    public void removeSearchFocus() {
        if (editSearch.hasFocus()) {
            // Posted so the keyboard is hidden and focus cleared after the current event is
            // handled.
            editSearch.post(() -> {
                BaseActivity.hideSoftKeyboardRunnable(activity);
                editSearch.clearFocus();
            });
        }
    }

    private void saveListLocal() {
        // Only non-search lists are cached, under the current tab's key, so search results never
        // replace a tab's normal list.
        if (isSaveData) {
            if (btnProjectContect.getTag().equals("0")) {
                application.saveArrayListCache(LIST, recordList);
            } else {
                application.saveArrayListCache(LIST_PROJECT, recordList);
            }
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

    private void callFromDashBoard() {
        // Fetches from page 0 with both caches cleared, used when a search is still active as the
        // view is created or refreshed.
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    public void resetFilter() {
        setDefaultFilter();
        // Tag 1 stops the text watcher from scheduling its own search when the box is cleared
        // below, since filter() already loads the list.
        editSearch.setTag(1);
        editSearch.setText("");
        if (!isFromLead) {
            // Clearing the search turns directory caching back on; leads mode leaves the flag
            // unchanged.
            isSaveData = true;
        }
        filter();
        removeSearchFocus();
        if (!isFromLead) {
            // The activity is told the default filter too, so its copy matches the reset state.
            activity.updateFilter(menuModule, getDefaultFilter(false));
        }
    }

    // This Method for add Directory type between Customers/Employees/Vendors/Miscellaneous Contacts filter.
    private void handleDirectoryType() {
        // With no type filter, every directory type from ConstantData.getDirectoryList is
        // requested.
        contactType = ConstantData.getDirectoryList(activity);
        try {
            JSONObject filter = filterData.get(0);
            if (filter.has("directory_type") && !filter.getString("directory_type").isEmpty()) {
                contactType = new ArrayList<>();
                String type = filter.getString("directory_type");
                try {
                    // A list such as "3,22" becomes ["3", "22"], and "4" becomes ["4"]; the parts
                    // are not trimmed, so "3, 22" gives " 22".
                    if (type.contains(",")) {
                        contactType = new ArrayList<>(Arrays.asList(type.split(",")));
                    } else {
                        contactType.add(type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    contactType.add(type);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Leads mode always asks for type 204 alone, whatever the filter holds.
        if (isFromLead) {
            contactType = new ArrayList<>();
            contactType.add("204");
        }
    }

    public String getStatusColor(String key) {
        String color = "";
        // The first status whose key or item id matches the key, ignoring case, gives the colour;
        // with no match the result is an empty string.
        for (int i = 0; i < moduleStatusArrayList.size(); i++) {
            if (moduleStatusArrayList.get(i).getKey().equalsIgnoreCase(key) || moduleStatusArrayList.get(i).getItem_id().equalsIgnoreCase(key)) {
                color = moduleStatusArrayList.get(i).getStatus_color();
                break;
            }
        }
        return color;
    }

    //region ActivityResult
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The contact import screen (request 999) reloads the list from page 0 when it reports
            // success.
            case 999:
                if (resultCode == Activity.RESULT_OK) {
                    refreshView();
                }
                break;
            case 909:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String filtertext = data.getStringExtra("filter");
                    try {
                        // The list is cleared before parsing, so the new filter becomes the only
                        // element at index 0.
                        filterData.clear();
                        filterData.add(new JSONObject(filtertext));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    filter();
                } else if (resultCode == 1) {
                    resetFilter();
                }
                break;
            case 908:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String filtertext = data.getStringExtra("filter");
                    try {
                        filterData.clear();
                        filterData.add(new JSONObject(filtertext));
                        if (!isFromLead) {
                            // The directory filter is also pushed to the activity so it holds the
                            // same filter.
                            activity.updateFilter(menuModule, filterData.get(0));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A newly applied directory filter turns caching back on unless a search is
                    // active.
                    isSaveData = BaseActivity.checkIsEmpty(editSearch);
                    filter();
                } else if (resultCode == 1) {
                    resetFilter();
                }
                break;
        }
    }

    //endregion
    private void pickContacts() {
        Intent intent = new Intent(activity, PhoneContactSelectionActivity.class);
        // Request code 999 lets onActivityResult reload the list after contacts are imported.
        startActivityForResult(intent, 999);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        return null;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {

    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any debounced search still waiting, so it can't run once the fragment is
        // destroyed.
        searchCall.removeCallbacks(serachApiCall);
    }
}
