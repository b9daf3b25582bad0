/*
 * Shows a paged, searchable list of directory contacts, or of leads only when the fragment's
 * arguments carry a true "leads" flag, fetched from the server thirty rows per request.
 * onViewCreated binds the views and listeners, then either loads the cached or server filter
 * through getFilter or, while the search box has text, fetches directly; getFilter, setData and
 * getEmployeList then hand control to one another until rows are shown. Fetched pages and the
 * filter live in application-level caches under keys that onCreate switches between directory and
 * lead names, with a second list cache for the project view chosen by btnProjectContect's "0"/"1"
 * tag. isSaveData, recomputed from the search box, decides whether pages are cached or only held
 * in recordList. Filter and contact-import screens report back through onActivityResult, which
 * reloads the list.
 */
package com.torvenor.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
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
import com.torvenor.directory.ContractorPreviewActivity;
import com.torvenor.directory.DirectoryAdapter;
import com.torvenor.directory.EditContractorActivity;
import com.torvenor.directory.EditLeadActivity;
import com.torvenor.directory.EditMiscContactActivity;
import com.torvenor.directory.LeadPreviewActivity;
import com.torvenor.directory.MiscPreviewActivity;
import com.torvenor.directory.PhoneContactSelectionActivity;
import com.torvenor.directory.customer.CustomerPreviewActivity;
import com.torvenor.directory.customer.EditCustomerActivity;
import com.torvenor.directory.employee.EditEmployeeActivity;
import com.torvenor.directory.employee.EmployeePreviewActivity;
import com.torvenor.directory.vendor.EditVendorActivity;
import com.torvenor.directory.vendor.VendorPreviewActivity;
import com.torvenor.filters.DirectoryFilterDialogActivity;
import com.torvenor.filters.LeadFilterDialogActivity;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeData;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleStatus;
import com.torvenor.model.Modules;
import com.torvenor.model.Types;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.PermissionHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;
import com.sa90.materialarcmenu.ArcMenu;
import com.sa90.materialarcmenu.StateChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses members it does not declare, such as application, isBaseOpen, startprogressdialog,
 * stopprogressdialog and showKeyboard, which come from AbBaseFragment.
 */
public class DirectoryFragment extends AbBaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    public FloatingActionButton fab_new;
    public LanguageEditText editSearch;
    public ArcMenu arcMenuAndroid;
    /**
     * FILTER and MODULE_STATUS, like LIST and LIST_PROJECT below, are application cache keys;
     * onCreate swaps all four for lead-prefixed keys so the directory and lead screens never share
     * cached filters, statuses or pages.
     */
    public String FILTER = "directories_Filter";
    public String MODULE_STATUS = "directories_ModuleStatus";
    /**
     * Only element 0 is ever read: it is the active filter object sent with every list request,
     * counted by updateBubble and handed to the filter dialogs.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    /**
     * The type ids sent with a list request; handleDirectoryType recomputes it before each
     * request, so the values set in onViewCreated are replaced at fetch time.
     */
    public ArrayList<String> contactType = new ArrayList<>();
    /**
     * Page index sent to the server; setPageIndex derives it from recordList's size, and a
     * response whose success flag is not "1" sets it to -1.
     */
    int index = 0;
    RecyclerView recyclerView;
    DirectoryAdapter adapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Scratch values for the scroll listener's end-of-list test.
     */
    int visibleItemCount, pastVisiblesItems, totalItemCount;
    /**
     * Runs on the main looper so the debounced search and its view updates stay on the UI thread.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    ImageView filterBtn, videoplayBtn, cancelBtn;
    CustomSwipeRefreshLayout refreshEmployee;
    ProgressBar SearchProgerss;
    Modules menuModule;
    MainActivity activity;
    View view;
    boolean isFromLead = false;
    LanguageHelper languageHelper;
    private APIService mAPIService;
    private LinearLayout layoutBtn1, layoutBtn2, layoutBtn3, layoutBtn4, layoutBtn5, layoutBtn6;
    private Button button1, button2, button3, button4, button5, button6;
    private TextView txtDataNotFound, tv_bubble, btnProjectContect, btnImportContect;
    private ImageButton viewBlur;
    /**
     * The latest list request, kept so filter() can cancel it before starting a replacement.
     */
    private Call<EmployeeData> currentCall;
    private String LIST = "directories_List";
    private String LIST_PROJECT = "directories_Project";
    /**
     * Status entries that getStatusColor searches; updateRecord reloads them from the
     * MODULE_STATUS cache before each redraw.
     */
    private ArrayList<ModuleStatus> moduleStatusArrayList = new ArrayList<>();
    /**
     * Rows currently shown; page 0 replaces it and later pages are appended, and setPageIndex
     * reads its size to pick the next page.
     */
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * isPagination gates scroll-triggered loads: getEmployeList clears it when a request starts
     * and only a successful page of 25 or more rows sets it again. isSaveData starts true and is
     * true in cached mode, false while a search is typed.
     */
    private boolean isPagination = true, isSaveData = true;
    /**
     * Posted with a delay by searchResult, so it runs only once typing pauses.
     */
    private final Runnable serachApiCall = () -> {
        search();
    };

    /**
     * These six ids are the ones clickForEdit maps to preview screens: 2 employee, 3 customer, 4
     * contractor, 22 vendor, 23 misc contact, 204 lead. A new list is built per call, so callers
     * may change it freely.
     */
    public static ArrayList<String> getAllTypeIds() {
        ArrayList<String> list = new ArrayList<>();
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("22");
        list.add("23");
        list.add("204");
        return list;
    }

    /**
     * Every later step uses activity as a MainActivity for modules, permissions and filter
     * updates, so a host other than MainActivity falls back to the shared
     * MainActivity.finalContex.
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
     * The lead flag must be read here, before onViewCreated, because the cache keys switched below
     * are used by the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this instance in ConstantData.directoryFragment so other code can reach the
        // live fragment.
        ConstantData.directoryFragment = this;
        mAPIService = ConstantData.getAPIService();
        if (getArguments() != null) {
            if (getArguments().getBoolean("leads", false)) {
                isFromLead = true;
                LIST = "leads_List";
                LIST_PROJECT = "leads_Project";
                FILTER = "leads_Filter";
                MODULE_STATUS = "leads_ModuleStatus";
            }
        }
    }

    /**
     * With the module known, the activity is asked to reopen this module through menuClick;
     * otherwise the cached filter is dropped and the list reloaded in place.
     */
    @Override
    void onGlobalProjectChanged() {
        if (activity != null && menuModule != null) {
            activity.menuClick(menuModule, false, null);
        } else {
            application.removeFilter(FILTER);
            refreshView();
        }
    }

    /**
     * Keeps the inflated root in the view field, which setContent searches for every child view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.directory_fragment, null);
        return view;
    }

    /**
     * Order matters: setContent finds the views that setAllListener and initAdapter then use, and
     * both run before any load can reach the adapter. Lead mode drops its cached lists and filter
     * so leads always load fresh and pins the type to 204; the new-lead button shows only with
     * write access to the leads module. Directory mode uses all six type ids and shows the add
     * menu and import button only with write access to the directories module.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(activity, getClass());
        setContent();
        setAllListener();
        initAdapter();
        editSearch.clearFocus();
        if (isFromLead) {
            removeAllSaveData();
            application.removeFilter(FILTER);
            contactType = new ArrayList<>();
            contactType.add("204");
            editSearch.setHint(languageHelper.getStringFromString("Search for Leads"));
            menuModule = activity.getModule("leads");
            arcMenuAndroid.setVisibility(View.GONE);
            btnImportContect.setVisibility(View.GONE);
            if (!BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                fab_new.setVisibility(View.VISIBLE);
            } else {
                fab_new.setVisibility(View.GONE);
            }
        } else {
            fab_new.setVisibility(View.GONE);
            contactType = getAllTypeIds();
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
        // In cached mode a default filter is put in place first so filterData is never empty, and
        // getFilter(false) then swaps in the cached or server filter and shows cached rows or
        // fetches page 0. While the box has text the list is refetched with that text.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else {
            callFromDashBoard();
        }
        // Overrides the visibility setContent chose: the project toggle shows only when the
        // selected project has a non-empty id and this is not the lead screen.
        if (activity != null) {
            if (activity.selectedProject != null && !BaseActivity.checkIdIsEmpty(activity.selectedProject.getId()) && !isFromLead) {
                btnProjectContect.setVisibility(View.VISIBLE);
            } else {
                btnProjectContect.setVisibility(View.GONE);
            }
        }
        // Terms and custom fields are fetched only when no filter is cached for this mode, that
        // is, on a first load or after the filter was dropped.
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForTerms(activity, true, null);
        }
        if (!application.hasFilterData(FILTER)) {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    /**
     * Builds a type picker list that always starts with an "all" placeholder, followed by every
     * user_type entry whose module the user can read, as judged by getDirectoryList. For example,
     * with vendor and employee types where only vendors are readable, the result is the
     * placeholder and the vendor entry. If reading user data throws, only the placeholder is
     * returned; an exception inside the loop stops it and returns the entries added so far.
     */
    public ArrayList<Types> getTypeList() {
        ArrayList<Types> arrayList = new ArrayList<>();
        ArrayList<Types> arrayList1 = null;
        try {
            arrayList1 = application.getUserData().getTypes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Types type = new Types();
            type.setType_id("all");
            type.setName("Select Type");
            arrayList.add(type);
            if (arrayList1 != null) {
                for (int i = 0; i < arrayList1.size(); i++) {
                    Types types = arrayList1.get(i);
                    if (types.getType().equalsIgnoreCase("user_type")) {
                        if (!getDirectoryList(types).equalsIgnoreCase("")) {
                            arrayList.add(types);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Maps a type's key to the module whose read access governs it and returns the type id when
     * readable, otherwise "". Unknown keys also give "", which getTypeList treats as excluded.
     */
    public String getDirectoryList(Types types) {
        switch (types.getKey()) {
            case "vendor":
                return activity.hasAccessRead("vendors") ? types.getType_id() : "";
            case "lead":
                return activity.hasAccessRead("leads") ? types.getType_id() : "";
            case "customer":
                return activity.hasAccessRead("customers") ? types.getType_id() : "";
            case "contractor":
                return activity.hasAccessRead("contractors") ? types.getType_id() : "";
            case "misc_contact":
                return activity.hasAccessRead("misc_contacts") ? types.getType_id() : "";
            case "employee":
                return activity.hasAccessRead("employees") ? types.getType_id() : "";
            default:
                return "";
        }
    }

    /**
     * Each add action clears the application's model type first, so the editor opens empty instead
     * of showing the last previewed contact.
     */
    private void setAllListener() {
        fab_new.setOnClickListener(view -> {
            application.setModelType(null);
            Intent intent1 = new Intent(activity, EditLeadActivity.class);
            intent1.putExtra("isDirectory", true);
            startActivityForResult(intent1, 71);
        });
        // The last child of the arc menu is rotated 0 to 135 degrees on open and back on close,
        // and the blur overlay shows only while the menu is open; tapping the overlay toggles the
        // menu shut.
        this.arcMenuAndroid.setStateChangeListener(new StateChangeListener() {
            public void onMenuOpened() {
                viewBlur.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(arcMenuAndroid.getChildAt(arcMenuAndroid.getChildCount() - 1), "rotation", new float[]{0.0f, 135.0f}).start();
            }

            public void onMenuClosed() {
                viewBlur.setVisibility(View.GONE);
                ObjectAnimator.ofFloat(arcMenuAndroid.getChildAt(arcMenuAndroid.getChildCount() - 1), "rotation", new float[]{135.0f, 0.0f}).start();
            }
        });
        viewBlur.setOnClickListener(view -> arcMenuAndroid.toggleMenu());
        // A tag of 1 marks a text change made by code; resetFilter sets it before clearing the box
        // so no debounced search runs, since filter() reloads instead. Any other change sets the
        // tag to 0, recomputes isSaveData so emptying the box returns to cached mode, and
        // schedules a search.
        editSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (editSearch.getTag() == null || !editSearch.getTag().equals(1)) {
                    editSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(editSearch);
                    searchResult();
                }
                // The clear button shows only when the trimmed text is non-empty; INVISIBLE rather
                // than GONE keeps the search box's width steady.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The Done key only hides the keyboard and consumes the event; other actions fall through
        // to default handling.
        editSearch.setOnEditorActionListener((view, i, confirm) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                BaseActivity.hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
        // The current filter is passed as JSON text so the dialog can preselect it; lead mode uses
        // the lead dialog with request 909, the directory uses 908. If filterData is empty the
        // exception is caught and the dialog opens without a filter extra.
        filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule, "Filter Clicked");
            if (isFromLead) {
                Intent intent1 = new Intent(activity, LeadFilterDialogActivity.class);
                intent1.putExtra("title", menuModule.getModule_name());
                try {
                    intent1.putExtra("filter", filterData.get(0).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent1, 909);
            } else {
                Intent intent1 = new Intent(activity, DirectoryFilterDialogActivity.class);
                intent1.putExtra("title", menuModule.getModule_name());
                try {
                    intent1.putExtra("filter", filterData.get(0).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent1, 908);
            }
        });
    }

    /**
     * Removing the pending runnable before reposting keeps only the last keystroke's timer. Typing
     * "a" then "b" within a second posts, cancels and reposts, so search runs once, a second after
     * "b".
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * isBaseOpen blocks a second tap from opening a second preview. The tapped item is stored in
     * the application, where the preview screen can read it, and the type id selects which preview
     * opens.
     */
    public void clickForEdit(Employee item, int tag) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(item);
            application.cleverTapEventTracking(null, item.getType_name() + " View");
            if (item.getType().equalsIgnoreCase("2")) {
                Intent intent1 = new Intent(activity, EmployeePreviewActivity.class);
                startActivityForResult(intent1, 71);
            } else if (item.getType().equalsIgnoreCase("3")) {
                Intent intent1 = new Intent(activity, CustomerPreviewActivity.class);
                startActivityForResult(intent1, 71);
            } else if (item.getType().equalsIgnoreCase("4")) {
                Intent intent1 = new Intent(activity, ContractorPreviewActivity.class);
                startActivityForResult(intent1, 71);
            } else if (item.getType().equalsIgnoreCase("22")) {
                Intent intent1 = new Intent(activity, VendorPreviewActivity.class);
                startActivityForResult(intent1, 71);
            } else if (item.getType().equalsIgnoreCase("23")) {
                Intent intent1 = new Intent(activity, MiscPreviewActivity.class);
                startActivityForResult(intent1, 71);
            } else if (item.getType().equalsIgnoreCase("204")) {
                Intent intent1 = new Intent(activity, LeadPreviewActivity.class);
                startActivityForResult(intent1, 71);
            }
        }
    }

    /**
     * Dropping recordList and the caches makes setPageIndex return 0, so the search fetches the
     * first page for the current text.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    /**
     * The inline spinner shows while the search box has focus, the full dialog otherwise.
     * isPagination is cleared before enqueueing so scroll events during the request cannot start a
     * duplicate page load.
     */
    public void getEmployeList() {
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        handleDirectoryType();
        isPagination = false;
        // Sends the page index, a page size of 30, the search text, btnProjectContect's tag as the
        // project flag and the filter list; the tag must not be null here, as toString is called
        // on it.
        currentCall = mAPIService.get_directories_filter_directories_fragment("get_directories", contactType, application.getCompany_id(), application.getUser_id(), index, 30, Objects.requireNonNull(editSearch.getText()).toString(), "1", btnProjectContect.getTag().toString(), filterData, "1");
        currentCall.enqueue(new Callback<EmployeeData>() {
            @Override
            public void onResponse(@NotNull Call<EmployeeData> call, @NotNull Response<EmployeeData> response) {
                // Loading indicators and the project toggle are reset before the body is checked,
                // so even an unsuccessful reply leaves the screen usable.
                editSearch.setTag(0);
                stopprogressdialog();
                SearchProgerss.setVisibility(View.GONE);
                btnProjectContect.setEnabled(true);
                btnProjectContect.setClickable(true);
                refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    // On success the company date format is copied into both login data holders
                    // and module statuses are cached for getStatusColor; a failure there is
                    // swallowed so the rows are still shown.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        try {
                            ConstantData.loginUserData.getData().getSettings().setDATE_FORMAT(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                            ContractorApplication.loginUserData.getData().getSettings().setDATE_FORMAT(ConstantData.getDateFormate(response.body().getCompany_date_format()));
                            application.saveModuleStatusCache(MODULE_STATUS, response.body().getModule_status());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The filter is cached and the bubble count refreshed only after the
                        // server has accepted it with a successful reply.
                        if (!filterData.isEmpty()) {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        // Page 0 replaces the list outright. Later pages are appended to the
                        // cached list for the current tab, so that cache must already hold the
                        // earlier pages. During a search nothing is cached, so they are appended
                        // to recordList. If the cache is null, the page starts a new list.
                        if (index == 0) {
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
                        // The combined list is written back to the current tab's cache, which
                        // saveListLocal does only in cached mode.
                        saveListLocal();
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }
                        // A page of 30 rows keeps paging on; a page of 12 stops it, as does any
                        // page under 25 rows.
                        isPagination = response.body().getData().size() >= 25;
                    } else {
                        // A reply whose success flag is not "1" leaves the rows as they are, and
                        // isPagination stays false.
                        index = -1;
                    }
                }
            }

            @Override
            public void onFailure(Call<EmployeeData> call, Throwable t) {
                // A cancelled call has been replaced by a newer request, which updates the screen.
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
                // Only a real failure reaches here; loading indicators are reset and the error is
                // shown as a toast.
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    /**
     * Must run before any other method reads a view field. The arc menu radius is 230dp converted
     * to pixels for this screen's density, and an animation time of 0 makes it open without
     * animation.
     */
    private void setContent() {
        fab_new = view.findViewById(R.id.fab_new);
        editSearch = view.findViewById(R.id.editSearch);
        arcMenuAndroid = view.findViewById(R.id.arcmenu_android_example_layout);
        float radius = ConstantData.convertDpToPixel(230f, activity);
        arcMenuAndroid.setRadius(radius);
        filterBtn = view.findViewById(R.id.filterBtn);
        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        txtDataNotFound = view.findViewById(R.id.txtDataNotFound);
        tv_bubble = view.findViewById(R.id.tv_bubble);
        btnProjectContect = view.findViewById(R.id.btnProjectContect);
        btnImportContect = view.findViewById(R.id.btnImportContect);
        // Tints the inline search spinner with the primary dark color.
        SearchProgerss.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.MULTIPLY);
        viewBlur = view.findViewById(R.id.viewBlur);
        arcMenuAndroid.setAnimationTime(0);
        recyclerView = view.findViewById(R.id.employeeList);
        videoplayBtn = view.findViewById(R.id.videoplayBtn);
        videoplayBtn.setOnClickListener(view -> {

            removeSearchFocus();

            ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        // First pass at the project toggle's visibility; onViewCreated refines it once the lead
        // flag and the project id are checked.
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
        button1 = view.findViewById(R.id.button1);
        button2 = view.findViewById(R.id.button2);
        button3 = view.findViewById(R.id.button3);
        button4 = view.findViewById(R.id.button4);
        button5 = view.findViewById(R.id.button5);
        button6 = view.findViewById(R.id.button6);
        // Each add entry, whether layoutBtnN or buttonN, checks write access to its own module
        // before opening that module's editor, shows a read-only alert otherwise, and closes the
        // menu after launching. The layout entries for customers, leads and contractors also pass
        // isDirectory; the button entries do not.
        layoutBtn1.setOnClickListener((View v) -> {
            if (!BaseActivity.checkIdIsEmpty(activity.getModule("customers").getCan_write())) {
                application.setModelType(null);
                Intent intent1 = new Intent(activity, EditCustomerActivity.class);
                intent1.putExtra("isDirectory", true);
                startActivityForResult(intent1, 71);
                arcMenuAndroid.toggleMenu();
            } else {
                ConstantData.alertMsg(activity, "Alert", activity.getResources().getString(R.string.read_only_access));
            }
        });
        layoutBtn2.setOnClickListener(view -> {
            if (!BaseActivity.checkIdIsEmpty(activity.getModule("employees").getCan_write())) {
                application.setModelType(null);
                Intent intent1 = new Intent(activity, EditEmployeeActivity.class);
                startActivityForResult(intent1, 71);
                arcMenuAndroid.toggleMenu();
            } else {
                ConstantData.alertMsg(activity, "Alert", activity.getResources().getString(R.string.read_only_access));
            }
        });
        layoutBtn6.setOnClickListener(view -> {
            if (!BaseActivity.checkIdIsEmpty(activity.getModule("leads").getCan_write())) {
                application.setModelType(null);
                Intent intent1 = new Intent(activity, EditLeadActivity.class);
                intent1.putExtra("isDirectory", true);
                startActivityForResult(intent1, 71);
                arcMenuAndroid.toggleMenu();
            } else {
                ConstantData.alertMsg(activity, "Alert", activity.getResources().getString(R.string.read_only_access));
            }
        });
        layoutBtn3.setOnClickListener(view -> {
            if (!BaseActivity.checkIdIsEmpty(activity.getModule("vendors").getCan_write())) {
                application.setModelType(null);
                Intent intent1 = new Intent(activity, EditVendorActivity.class);
                startActivityForResult(intent1, 71);
                arcMenuAndroid.toggleMenu();
            } else {
                ConstantData.alertMsg(activity, "Alert", activity.getResources().getString(R.string.read_only_access));
            }
        });
        layoutBtn4.setOnClickListener(view -> {
            if (!BaseActivity.checkIdIsEmpty(activity.getModule("misc_contacts").getCan_write())) {
                application.setModelType(null);
                Intent intent1 = new Intent(activity, EditMiscContactActivity.class);
                startActivityForResult(intent1, 71);
                arcMenuAndroid.toggleMenu();
            } else {
                ConstantData.alertMsg(activity, "Alert", activity.getResources().getString(R.string.read_only_access));
            }
        });
        layoutBtn5.setOnClickListener(view -> {
            if (!BaseActivity.checkIdIsEmpty(activity.getModule("contractors").getCan_write())) {
                application.setModelType(null);
                Intent intent1 = new Intent(activity, EditContractorActivity.class);
                intent1.putExtra("isDirectory", true);
                startActivityForResult(intent1, 71);
                arcMenuAndroid.toggleMenu();
            } else {
                ConstantData.alertMsg(activity, "Alert", activity.getResources().getString(R.string.read_only_access));
            }
        });
        // The tag flips between "0" for all contacts and "1" for the selected project, and the
        // label names the view a further tap switches to. The toggle stays disabled until a
        // response or setData re-enables it, blocking repeat taps mid-load; getFilter(true) then
        // shows that view's cached rows or fetches them.
        btnProjectContect.setOnClickListener(view -> {
            btnProjectContect.setEnabled(false);
            btnProjectContect.setClickable(false);
            btnProjectContect.setTag(view.getTag().equals("0") ? "1" : "0");
            if (btnProjectContect.getTag().equals("1")) {
                btnProjectContect.setText("All Contacts");
            } else {
                btnProjectContect.setText("My Project");
            }
            removeSearchFocus();
            recordList = new ArrayList<>();
            getFilter(true);
        });
        // Import needs contact permission; once granted the picker opens with request 999, whose
        // result reloads the list. A denial does nothing.
        btnImportContect.setOnClickListener(view -> PermissionHelper.getInstance().checkContactPermission(activity, view, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                pickContacts();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        }));
        button1.setOnClickListener((View v) -> {
            if (!BaseActivity.checkIdIsEmpty(activity.getModule("customers").getCan_write())) {
                application.setModelType(null);
                Intent intent1 = new Intent(activity, EditCustomerActivity.class);
                startActivityForResult(intent1, 71);
                arcMenuAndroid.toggleMenu();
            } else {
                ConstantData.alertMsg(activity, "Alert", activity.getResources().getString(R.string.read_only_access));
            }
        });
        button6.setOnClickListener(view -> {
            if (!BaseActivity.checkIdIsEmpty(activity.getModule("leads").getCan_write())) {
                application.setModelType(null);
                Intent intent1 = new Intent(activity, EditLeadActivity.class);
                startActivityForResult(intent1, 71);
                arcMenuAndroid.toggleMenu();
            } else {
                ConstantData.alertMsg(activity, "Alert", activity.getResources().getString(R.string.read_only_access));
            }
        });
        button2.setOnClickListener(view -> {
            if (!BaseActivity.checkIdIsEmpty(activity.getModule("employees").getCan_write())) {
                application.setModelType(null);
                Intent intent1 = new Intent(activity, EditEmployeeActivity.class);
                startActivityForResult(intent1, 71);
                arcMenuAndroid.toggleMenu();
            } else {
                ConstantData.alertMsg(activity, "Alert", activity.getResources().getString(R.string.read_only_access));
            }
        });
        button3.setOnClickListener(view -> {
            if (!BaseActivity.checkIdIsEmpty(activity.getModule("vendors").getCan_write())) {
                application.setModelType(null);
                Intent intent1 = new Intent(activity, EditVendorActivity.class);
                startActivityForResult(intent1, 71);
                arcMenuAndroid.toggleMenu();
            } else {
                ConstantData.alertMsg(activity, "Alert", activity.getResources().getString(R.string.read_only_access));
            }
        });
        button4.setOnClickListener(view -> {
            if (!BaseActivity.checkIdIsEmpty(activity.getModule("misc_contacts").getCan_write())) {
                application.setModelType(null);
                Intent intent1 = new Intent(activity, EditMiscContactActivity.class);
                startActivityForResult(intent1, 71);
                arcMenuAndroid.toggleMenu();
            } else {
                ConstantData.alertMsg(activity, "Alert", activity.getResources().getString(R.string.read_only_access));
            }
        });

        button5.setOnClickListener(view -> {
            if (!BaseActivity.checkIdIsEmpty(activity.getModule("contractors").getCan_write())) {
                application.setModelType(null);
                Intent intent1 = new Intent(activity, EditContractorActivity.class);
                startActivityForResult(intent1, 71);
                arcMenuAndroid.toggleMenu();
            } else {
                ConstantData.alertMsg(activity, "Alert", activity.getResources().getString(R.string.read_only_access));
            }
        });

        // A pull on the refresh layout goes through swipeRefreshView, which reloads according to
        // the current mode.
        refreshEmployee = view.findViewById(R.id.refreshEmployee);
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        refreshEmployee.setOnRefreshListener(() -> {
            swipeRefreshView();
        });
        // Clearing the text passes through the text watcher with tag 0, so it also schedules a
        // fresh search. Showing the keyboard is posted so it runs after focus is granted.
        cancelBtn.setOnClickListener(view -> {
            editSearch.setText("");
            editSearch.requestFocus();
            editSearch.post(() -> {
                showKeyboard(editSearch);
            });
        });

        // Only downward scrolls are checked. With 30 rows loaded, 8 visible and the first at
        // position 22, 22 + 8 reaches 30, so the next page is requested if isPagination allows.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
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
    }

    /**
     * A full reload from page 0 with all cached lists dropped; used after a contact import and
     * when the global project changes without a known module.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * A cached filter is used without a network call; otherwise the module's filters are fetched
     * and any parse failure, missing data or error falls back to the default filter. With
     * applyFirst in search mode the list is fetched straight away; in every other case setData
     * shows cached rows or fetches. The server path drops the list caches first, so setData
     * fetches rather than showing rows loaded under an older filter.
     */
    private void getFilter(boolean applyFirst) {
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            if (applyFirst && !isSaveData) {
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
                public void onSuccess(String body) {
                    FilterResponse response = null;
                    try {
                        response = new Gson().fromJson(body, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The fetched filter is not cached here; saveFilterLocal stores it only after
                    // a list request using it succeeds.
                    if (response != null && response.getSuccess().equalsIgnoreCase("1")) {
                        if (response.getData() != null) {
                            filterData = new ArrayList<>();
                            filterData.add(response.getData().getFilter(activity));
                        } else {
                            filterData = new ArrayList<>();
                            filterData.add(getDefaultFilter(true));
                        }
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    if (applyFirst && !isSaveData) {
                        setPageIndex();
                        getEmployeList();
                    } else {
                        setData();
                    }
                }

                @Override
                public void onError(String message) {
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    if (applyFirst && !isSaveData) {
                        setPageIndex();
                        getEmployeList();
                    } else {
                        setData();
                    }
                }
            });
        }
    }

    /**
     * The adapter survives view recreation, but a new layout manager is made each time because one
     * can only be attached to a single RecyclerView.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new DirectoryAdapter(activity, this, application.getLoginUser());
        }
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Cached rows for the current tab win: they are shown and the page index is set from their
     * count, so a cache of 60 rows makes the next scroll ask for page 2. In search mode recordList
     * is shown as is. In cached mode with nothing cached, the first page is fetched.
     */
    private void setData() {
        // A list shown anew starts at its top; a page added below the rows in view leaves them
        // where they are.
        if (index == 0 || recordList.isEmpty()) {
            recyclerView.scrollToPosition(0);
        }
        ArrayList<ModelType> arrayList = getCurrentTabList();
        if (arrayList != null && !arrayList.isEmpty()) {
            recordList = new ArrayList<>();
            recordList.addAll(arrayList);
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
            setPageIndex();
            getEmployeList();
        }
    }

    /**
     * Converts the number of rows already held into the next page index, at the 30 rows that
     * getEmployeList requests per call, rounded up so that a short last page is not asked for
     * again. For example, 0 rows gives 0, 10 rows gives 0 and stops paging, 25 to 30 give 1, and
     * 60 gives 2.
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
            index = (recordList.size() + 29) / 30;
        }
    }

    /**
     * Both tabs' caches are dropped together so neither can show rows loaded under an older filter
     * or search.
     */
    private void removeSaveList() {
        application.removeDataList(LIST);
        application.removeDataList(LIST_PROJECT);
    }

    private void removeAllSaveData() {
        removeSaveList();
    }

    /**
     * Module statuses are reloaded before the adapter redraws so status colors match the latest
     * reply. The empty-state text replaces the list when there are no rows, and failures while
     * stopping indicators are swallowed.
     */
    private void updateRecord() {
        moduleStatusArrayList = application.getModuleStatusCache(MODULE_STATUS);
        if (adapter != null) {
            adapter.doRefresh(recordList);
        }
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
     * Empty type and tags with status "0" count as no active filters, so updateBubble hides the
     * bubble for this object.
     */
    public JSONObject getDefaultFilter(boolean isAll) {
        JSONObject object = new JSONObject();
        try {
            object.put("directory_type", "");
            object.put("directory_type_names", "");
            object.put("tags", "");
            object.put("tags_names", "");
            object.put("status", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Tag "0" reads the all-contacts cache and any other tag the project cache; the result may be
     * null when nothing is cached.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        if (btnProjectContect.getTag().equals("0")) {
            return application.getArrayListCache(LIST);
        } else {
            return application.getArrayListCache(LIST_PROJECT);
        }
    }

    public void updateFilterDrawer(JSONObject object) {
        updateBubble(object);
    }

    /**
     * Counts the filter fields in use and shows the count on the bubble, hiding it at zero. The
     * directory counts directory_type; both modes count non-empty tags and a status other than
     * "0"; leads add seven lead fields. A lead filter with tags "5", status "0" and a non-empty
     * stage shows 2. A JSON error leaves the bubble unchanged.
     */
    public void updateBubble(JSONObject object) {
        try {
            int count = 0;
            if (!isFromLead) {
                if (object.has("directory_type") && !object.getString("directory_type").isEmpty()) {
                    count += 1;
                }
            }
            if (object.has("tags") && !object.getString("tags").isEmpty()) {
                count += 1;
            }
            if (object.has("status") && !object.getString("status").equalsIgnoreCase("0")) {
                count += 1;
            }
            if (isFromLead) {
                if (object.has("referral_source") && !object.getString("referral_source").isEmpty()) {
                    count += 1;
                }
                if (object.has("project_type") && !object.getString("project_type").isEmpty()) {
                    count += 1;
                }
                if (object.has("stage") && !object.getString("stage").isEmpty()) {
                    count += 1;
                }
                if (object.has("quality") && !object.getString("quality").isEmpty()) {
                    count += 1;
                }
                if (object.has("created_end_date") && !object.getString("created_end_date").isEmpty()) {
                    count += 1;
                }
                if (object.has("created_start_date") && !object.getString("created_start_date").isEmpty()) {
                    count += 1;
                }
                if (object.has("assignee") && !BaseActivity.checkIdIsEmpty(object.getString("assignee"))) {
                    count += 1;
                }
            }
            tv_bubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tv_bubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leads refetch page 0 with the current filter. The directory in cached mode drops its cached
     * filter so getFilter fetches it from the server and then loads page 0. During a search the
     * current text is refetched from page 0.
     */
    private void swipeRefreshView() {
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

    /**
     * A request still in flight is cancelled before the new list is loaded.
     */
    public void filter() {
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        // Lead mode fetches page 0 with the current filter without dropping the cached lists.
        if (isFromLead) {
            recordList = new ArrayList<>();
            setPageIndex();
            getEmployeList();
        } else {
            // The directory drops its caches and reloads through setData when the search box is
            // empty. During a search the list is fetched directly.
            recordList = new ArrayList<>();
            removeAllSaveData();
            if (isSaveData) {
                setData();
            } else {
                setPageIndex();
                getEmployeList();
            }
        }
    }

    /**
     * Posted so the keyboard hides and focus clears after the current click is handled.
     */
    public void removeSearchFocus() {
        if (editSearch.hasFocus()) {
            editSearch.post(() -> {
                BaseActivity.hideSoftKeyboardRunnable(activity);
                editSearch.clearFocus();
            });
        }
    }

    /**
     * Writes to the cache of the tab the project toggle currently shows, and nothing during a
     * search.
     */
    private void saveListLocal() {
        if (isSaveData) {
            if (btnProjectContect.getTag().equals("0")) {
                application.saveArrayListCache(LIST, recordList);
            } else {
                application.saveArrayListCache(LIST_PROJECT, recordList);
            }
        }
    }

    /**
     * The filter is cached only in cached mode, so a filter applied during a search is not what a
     * later screen restores.
     */
    private void saveFilterLocal() {
        if (isSaveData) {
            if (!filterData.isEmpty()) {
                application.saveFilterCache(FILTER, filterData.get(0));
            }
        }
    }

    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
    }

    /**
     * Refetches page 0 with the current search text after dropping both tabs' caches, leaving the
     * filter as it is.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Tag 1 makes the text watcher skip the box clearing, so filter() performs the only reload.
     * The directory returns to cached mode; leads keep isSaveData as it was. The activity is also
     * given the default filter.
     */
    public void resetFilter() {
        setDefaultFilter();
        editSearch.setTag(1);
        editSearch.setText("");
        if (!isFromLead) {
            isSaveData = true;
        }
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    /**
     * Starts from ConstantData's directory list and, when the filter names directory types,
     * replaces it with those: "3,22" becomes ["3", "22"] and "4" becomes ["4"]. Lead mode always
     * ends with the single id 204, whatever the filter says.
     */
    private void handleDirectoryType() {
        contactType = ConstantData.getDirectoryList(activity);
        try {
            JSONObject filter = filterData.get(0);
            if (filter.has("directory_type") && !filter.getString("directory_type").isEmpty()) {
                contactType = new ArrayList<>();
                String directory = filter.getString("directory_type");
                try {
                    if (directory.contains(",")) {
                        contactType = new ArrayList<>(Arrays.asList(directory.split(",")));
                    } else {
                        contactType.add(directory);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    contactType.add(directory);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isFromLead) {
            contactType = new ArrayList<>();
            contactType.add("204");
        }
    }

    /**
     * Matches the status by key or by item id, ignoring case, and returns the first match's color,
     * or "" when nothing matches.
     */
    public String getStatusColor(String moduleStatus) {
        for (int j = 0; j < moduleStatusArrayList.size(); j++) {
            if (moduleStatusArrayList.get(j).getKey().equalsIgnoreCase(moduleStatus) || moduleStatusArrayList.get(j).getItem_id().equalsIgnoreCase(moduleStatus)) {
                return moduleStatusArrayList.get(j).getStatus_color();
            }
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 908:
                // -1 is Activity.RESULT_OK. Result code 1 asks for a reset. The directory also
                // pushes the new filter to the activity and returns to cached mode unless a
                // search is active.
                if (resultCode == -1 && data != null) {
                    String filterInfo = data.getStringExtra("filter");
                    try {
                        filterData.clear();
                        filterData.add(new JSONObject(filterInfo));
                        activity.updateFilter(menuModule, filterData.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isSaveData = BaseActivity.checkIsEmpty(editSearch);
                    filter();
                } else if (resultCode == 1) {
                    resetFilter();
                }
                break;
            // The lead filter result is applied and reloaded through filter(), but unlike request
            // 908 it is not pushed to the activity and isSaveData is left unchanged.
            case 909:
                if (resultCode == -1 && data != null) {
                    String filterInfo = data.getStringExtra("filter");
                    try {
                        filterData.clear();
                        filterData.add(new JSONObject(filterInfo));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    filter();
                } else if (resultCode == 1) {
                    resetFilter();
                }
                break;
            // A successful contact import reloads the list from page 0.
            case 999:
                if (resultCode == -1) {
                    refreshView();
                }
                break;
        }
    }

    /**
     * Request 999 ties the picker's result to the reload in onActivityResult.
     */
    final void pickContacts() {
        Intent intent = new Intent(activity, PhoneContactSelectionActivity.class);
        startActivityForResult(intent, 999);
    }

    /**
     * This class itself starts no loader; the three loader callbacks do no work.
     */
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


}
