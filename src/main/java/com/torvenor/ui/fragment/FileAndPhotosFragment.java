/*
 * Shows the files module as a list or a two-column grid of files fetched from get_aws_files in
 * pages of 40, and can switch to a project folder view hosted in a child ModuleFileFolderFragment.
 * The filter lives in filterData at index 0. It comes from the application's filter cache, from
 * the server's module filters, or from the filter dialog. Typing is debounced for one second and
 * then reloads from page 0. Loaded rows sit in recordList and are also cached under LIST while the
 * search box is empty (isSaveData), so setData can show them without a request. index holds the
 * next page number, and isPagination stops scroll-driven loads while a request is running or after
 * a short page.
 */
package com.torvenor.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.binaryfork.spanny.Spanny;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.FileAndPhotosResponce;
import com.torvenor.model.FileFolderType;
import com.torvenor.model.FileModel;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.FolderModel;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.MessageModel;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.model.ResponseData;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.WebViewActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.files_photos.EditFilesPhotosActivity;
import com.torvenor.ui.activity.files_photos.FilePhotoTimeLineViewActivity;
import com.torvenor.ui.activity.files_photos.FilesPhotosPreviewActivity;
import com.torvenor.ui.activity.files_photos.ModuleFileFolderFragment;
import com.torvenor.ui.activity.files_photos.ModuleSubFileFolderFragment;
import com.torvenor.ui.activity.filters.FilesFilterDialogActivity;
import com.torvenor.ui.activity.imageeditor.EditImageActivity;
import com.torvenor.ui.adapter.FilesAndPhotosGridAdapter;
import com.torvenor.ui.adapter.FilesAndPhotosListAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.utility.AppPreferences;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.ConstantsKey;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.torvenor.viewmodel.RequestHandler;
import com.torvenor.utility.MyBuildConfig;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileAndPhotosFragment extends AbBaseFragment {
    /**
     * Key under which the current filter JSON is cached in the application object; it is public so
     * other screens can use the same key.
     */
    public static final String FILTER = "files_Filter";
    /**
     * Key under which the loaded file rows are cached in the application object; read by
     * getCurrentTabList and written by saveListLocal.
     */
    private static final String LIST = "files_List";
    /**
     * Static, so every instance shares it; onCreate resets it to false and the email button
     * toggles it, and each change is followed by notifyDataSetChanged on both adapters.
     */
    public static boolean checkboxVisible;
    public ProgressBar SearchProgerss;
    public MainActivity activity;
    public TextView addEmail;
    public TextView btnCancelEmail;
    public LanguageTextView btnChangeview;
    public LanguageEditText editSearch;
    public ImageView emailBtn;
    public ImageView imgFolderListGrid;
    public ImageView imgListGrid;
    public ImageView imgListOrder;
    public FloatingActionButton fab_new;
    public ImageButton viewBlur;
    public ModuleFileFolderFragment fileFolderFragment;
    public Modules menuModule;
    public LanguageHelper languageHelper;
    RecyclerView employeeList;
    RecyclerView employeeGrid;
    LinearLayoutManager mLayoutManager;
    /**
     * Scratch values shared by both scroll listeners to test whether the last loaded row has come
     * into view.
     */
    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;
    CustomSwipeRefreshLayout refreshListView;
    CustomSwipeRefreshLayout refreshListView2;
    ImageView filterBtn;
    FrameLayout fl_container_file;
    RelativeLayout rlFileView;
    TextView tv_bubble;
    /**
     * Either "0" or "1". It is sent with every list request and to the filter dialog, replaced by
     * the dialog's result, and a value of "1" adds one to the filter bubble count.
     */
    String all_project_check = "0";
    /**
     * Maps a folder id to its files; shareWithClient scans it to update the share flag of a file
     * shown in the folder view.
     */
    public LinkedHashMap<String, ArrayList<FileFolderType>> fileCacheMap = new LinkedHashMap<>();
    public ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Rows picked while email selection mode is on; selectedFileList reads it and leaving the mode
     * replaces it with an empty map.
     */
    public LinkedHashMap<String, ModelType> selectedDataMap = new LinkedHashMap<>();
    /**
     * Holds the active filter as a single JSONObject at index 0, and most code reads get(0), so it
     * must not be empty at those points; the whole list is sent with each list request.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    public ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();
    /**
     * Every fragment in this map is given the trimmed search text on each change to the search
     * box.
     */
    public LinkedHashMap<String, ModuleSubFileFolderFragment> subFileFolderFragments = new LinkedHashMap<>();
    /**
     * Set when a preview or image editor is started and cleared in onActivityResult, so a second
     * tap cannot open a second screen in the meantime.
     */
    public boolean isOpen = false;
    /**
     * Replaced with an empty map by removeFolderSaveData whenever filter() runs.
     */
    public LinkedHashMap<String, ArrayList<FileFolderType>> folderCacheMap = new LinkedHashMap<>();
    public ArrayList<FolderModel> folderMap = new ArrayList<>();
    /**
     * Zero-based page number sent with the next list request; setPageIndex recomputes it from
     * recordList's size with a page size of 40.
     */
    int index = 0;
    /**
     * Runs on the main thread so the delayed search can touch views; serachApiCall is posted here
     * for debouncing.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    View view;
    private FilesAndPhotosListAdapter adapterList;
    private FilesAndPhotosGridAdapter adapterGrid;
    private ImageView cancelBtn;
    private GridLayoutManager gridLayoutManager;
    private APIService mAPIService;
    /**
     * True only when another page may exist and no list request is running; getEmployeeList sets
     * it false before each call.
     */
    private boolean isPagination = true;
    /**
     * True while the search box is empty. Only then are the list and filter cached, and it decides
     * between reloading the filter and reloading the list on swipe.
     */
    private boolean isSaveData = true;
    /**
     * The debounced search, posted 1000 ms after the last keystroke and removed again by each new
     * keystroke and in onDestroy.
     */
    private final Runnable serachApiCall = this::search;
    private TextView txtDataNot;
    private TextView txtDataNot2;
    private AppCompatImageView imgTimeLine;
    /**
     * The most recent list request, kept so filter() can cancel it before starting over.
     */
    private Call<FileAndPhotosResponce> currentCall;

    /**
     * Starts a search from scratch: clearing recordList first makes setPageIndex pick page 0, and
     * dropping the cached list stops a stale cache from being shown.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeeList();

    }

    /**
     * When both the activity and the module are known, the project fields of the current filter
     * are blanked and saved to the server, and the callback asks the activity to handle a menu
     * click on this module again. If filterData is empty, get(0) throws and the catch only logs
     * it. Otherwise the cached filter is dropped and the current view is reloaded.
     */
    @Override
    void onGlobalProjectChanged() {
        if (activity != null && menuModule != null) {
            try {
                filterData.get(0).put("project", "");
                filterData.get(0).put("project_names", "");
                CommonApisCalls.updateModuleFilters(activity, menuModule, filterData.get(0), s -> {
                    activity.menuClick(menuModule, false, null);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            removeFilter();
            refreshView();
        }
    }

    /**
     * Keeps the host as a MainActivity. When the attaching context is something else,
     * MainActivity.finalContex is used instead, and that cast throws if it is not a MainActivity
     * either.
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
     * Registers this instance in ConstantData.fileAndphotosFragment so code holding only that
     * static reference can reach it. onDestroy clears the reference only if it still points here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantData.fileAndphotosFragment = this;
        mAPIService = ConstantData.getAPIService(getActivity());
        checkboxVisible = false;
        languageHelper = new LanguageHelper(requireActivity(), getClass());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes are not applied from
        // the container; the view is kept in a field because setContent and setAllListener look up
        // children through it.
        view = inflater.inflate(R.layout.file_and_photos_fragment, null);
        return view;
    }

    /**
     * Order matters here: setContent binds the views that setAllListener and initAdapter then use.
     * The module is looked up by the key "files", and its write permission decides whether the add
     * button is shown.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContent();
        setAllListener();
        initAdapter();
        editSearch.clearFocus();
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        gridLayoutManager = new GridLayoutManager(activity, 2);
        employeeList.setLayoutManager(mLayoutManager);
        employeeGrid.setLayoutManager(gridLayoutManager);
        refreshListView.setVisibility(View.VISIBLE);
        refreshListView2.setVisibility(View.GONE);
        menuModule = activity.getModule("files");
        editSearch.setHintValue("Search for " + menuModule.getPlural_name());
        if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())){
            fab_new.setVisibility(View.GONE);
        }else {
            fab_new.setVisibility(View.VISIBLE);
        }
        // A cached filter is dropped when its project value does not contain the id of the project
        // currently selected in the activity, so getFilter will not reuse a filter made for
        // another project.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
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
        // On first display (empty search) a default filter is set first so filterData.get(0) is
        // valid. With a selected project the cached filter is removed, so getFilter asks the
        // server. The sort icon is restored from the saved preference.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            if(activity.selectedProject != null){
                removeFilter();
            }
            getFilter(false);
            setSpinnerSortFileAndPhoto(AppPreferences.INSTANCE.getStringPref("file_sortorder"));

        } else {
            // With search text present nothing is cached, so the list is simply reloaded from page
            // 0 under the current filter.
            callFromDashBoard();
        }
    }

    private void setAllListener() {
        imgTimeLine = view.findViewById(R.id.imgTimeLine);
        // The timeline screen gets the search text, or the hint when the box is empty, plus "1" or
        // "0" to say which it is, along with the filter list as JSON and the current page index.
        imgTimeLine.setOnClickListener(view -> {
            Intent intent = new Intent(activity, FilePhotoTimeLineViewActivity.class);
            String search = editSearch.getText().toString().isEmpty() ? editSearch.getHint().toString() : editSearch.getText().toString();
            intent.putExtra("searchHint", search);
            intent.putExtra("isForSearch", editSearch.getText().toString().isEmpty() ? "0" : "1");
            intent.putExtra("filter", new Gson().toJson(filterData));
            intent.putExtra("index", index);
            startActivity(intent);
        });
        // A null item makes openFile start the editor for a new file; its result code 71 triggers
        // a reload.
        fab_new.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openFile(null, 0);

            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks a programmatic reset that must not trigger a search
                if (editSearch.getTag() == null || !editSearch.getTag().equals(1)) {
                    // Resetting the tag to 0 turns suppression off again. isSaveData follows
                    // whether the box is now empty, and searchResult debounces the request.
                    editSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(editSearch);
                    searchResult();
                }
                // The clear button is shown only when the text, after trimming, is not empty.
                if (!Objects.requireNonNull(editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    cancelBtn.setVisibility(View.GONE);
                }
                try {
                    // Every registered sub-folder fragment filters on the same trimmed text; any
                    // exception is only logged so typing keeps working.
                    for (String key : subFileFolderFragments.keySet()) {
                        ModuleSubFileFolderFragment fragment = subFileFolderFragments.get(key);
                        if (fragment != null) {
                            fragment.search(editSearch.getText().toString().trim());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The keyboard's search action only hides the keyboard, because the text watcher already
        // starts the search; other actions are left to the default handling.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });

        // Only downward scrolls count. A load starts when the last loaded row is visible, for
        // example 6 visible rows starting at position 34 out of 40 gives 40 >= 40. Because
        // getEmployeeList clears isPagination at once, further scrolls do nothing until the
        // response decides whether more pages exist.
        employeeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    removeSearchFocus();
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        if (isPagination) {
                            getEmployeeList();
                        }
                    }
                }
            }
        });

        // Same paging rule as the list, measured on the two-column grid manager, so the next page
        // loads whichever layout is showing.
        employeeGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    removeSearchFocus();
                    visibleItemCount = gridLayoutManager.getChildCount();
                    totalItemCount = gridLayoutManager.getItemCount();
                    pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        if (isPagination) {
                            getEmployeeList();
                        }
                    }
                }
            }
        });
    }

    /**
     * A null item opens the editor for a new file in this module. Otherwise the preview opens with
     * the row position and the item. Both use request code 71. If starting the preview throws,
     * isOpen is cleared so the next tap can try again.
     */
    private void openFile(FilesAndPhotosData filesAndPhotosData, int index) {
        if (filesAndPhotosData == null) {
            Intent intent = new Intent(activity, EditFilesPhotosActivity.class);
            intent.putExtra("module_id", menuModule.getModule_id());
            startActivityForResult(intent, 71);
        } else {
            try {
                Intent intent = new Intent(activity, FilesPhotosPreviewActivity.class);
                intent.putExtra("position", index);
                intent.putExtra("data", filesAndPhotosData);
                startActivityForResult(intent, 71);
            } catch (Exception e) {
                e.printStackTrace();
                isOpen = false;
            }
        }
    }

    /**
     * Image files, where getIs_image is "1", open the image editor with request code 77. The item
     * is also handed over through ConstantData.imageSelectData, and isOpen blocks a second open.
     * All other files go to the web markup screen.
     */
    public void clickForEditMarkUp(FilesAndPhotosData filesAndPhotosData, int index) {
        if (filesAndPhotosData.getIs_image().equals("1")) {
            if (!isOpen) {
                isOpen = true;
                ConstantData.imageSelectData = BaseActivity.getImageSelect(filesAndPhotosData);
                Intent intent = new Intent(activity, EditImageActivity.class);
                intent.putExtra("path", filesAndPhotosData.getLarge_file_path());
                intent.putExtra("position", index);
                intent.putExtra("fileId", filesAndPhotosData.getImage_id());
                intent.putExtra("isEdit", true);
                intent.putExtra("from", "FilePhoto");
                startActivityForResult(intent, 77);
            }
        } else {
            openAnnotationMarkup(filesAndPhotosData);
        }

    }

    /**
     * The markup page URL is built from the file's large path and id; request code 222 with
     * RESULT_OK reloads the current view. Failures are only logged.
     */
    public void openAnnotationMarkup(FilesAndPhotosData filesAndPhotosData) {
        try {
            String url = ConstantsKey.getMarkupAnnotationURL(application, filesAndPhotosData.getLarge_file_path(), filesAndPhotosData.getImage_id());
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("doc", url);
            intent.putExtra("title", "Markup");
            startActivityForResult(intent, 222);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guarded by isOpen so repeated taps open one preview; a "View" tracking event for the module
     * is recorded before the preview starts.
     */
    public void clickForEdit(FilesAndPhotosData data, int index) {
        if (!isOpen) {
            isOpen = true;
            application.cleverTapEventTracking(menuModule, "View");
            openFile(data, index);
        }
    }

    /**
     * Removing the pending runnable first means only the last change within 1000 ms runs a search.
     * While the folder view is showing (tag "View All Files"), the list and its cache are just
     * cleared and no request is made; switching back to the file list then loads it.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        if (!btnChangeview.getTag().toString().equalsIgnoreCase("View All Files")) {
            searchCall.postDelayed(serachApiCall, 1000);
        } else {
            recordList = new ArrayList<>();
            removeAllSaveData();
        }
    }

    /**
     * While the search box has focus, the small inline spinner is shown instead of the blocking
     * progress dialog. The request sends the search text, the whole filter list, the page index, a
     * page size of 40 and all_project_check, and is kept in currentCall so filter() can cancel it.
     */
    public void getEmployeeList() {
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        this.isPagination = false;
        currentCall = mAPIService.get_aws_files("get_aws_files", application.getCompany_id(), application.getUser_id(), editSearch.getText().toString(), filterData, index, 40, all_project_check);
        currentCall.enqueue(new Callback<FileAndPhotosResponce>() {
            @Override
            public void onResponse(@NonNull Call<FileAndPhotosResponce> call, @NonNull Response<FileAndPhotosResponce> response) {
                // Any response ends the suppression set by tag 1, and every progress indicator and
                // both pull-to-refresh spinners are stopped before the body is checked.
                editSearch.setTag(0);
                stopprogressdialog();
                SearchProgerss.setVisibility(View.GONE);
                refreshListView.refreshComplete();
                refreshListView2.refreshComplete();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The server's sort order is applied to the sort icon and saved as the
                            // preference, so the icon matches the order of the rows just returned.
                            setSpinnerSortFileAndPhoto(response.body().getFile_sortorder());
                            // A successful response saves the filter to the cache (only while the
                            // search box is empty) and refreshes the bubble count.
                            if (!filterData.isEmpty()) {
                                saveFilterLocal();
                                updateFilterDrawer(filterData.get(0));
                            }
                            // Page 0 replaces the list. Later pages append to the cached list. If
                            // nothing is cached, they are added to the list already shown.
                            if (index == 0) {
                                recordList = new ArrayList<>();
                                recordList.addAll(response.body().getData());
                            } else {
                                ArrayList<ModelType> currentList = getCurrentTabList();
                                if (currentList == null || currentList.isEmpty()) {
                                    currentList = new ArrayList<>(recordList);
                                }
                                currentList.addAll(response.body().getData());
                                recordList = currentList;
                            }
                            // Only cached while isSaveData is true. setData then reads the cache
                            // or falls back to recordList, and setPageIndex turns the new size
                            // into the next page, e.g. 40 rows gives page 1, 80 gives 2, and 95
                            // gives 2.
                            saveListLocal();
                            if (recordList.isEmpty()) {
                                updateRecord();
                            } else {
                                setData();
                            }
                            // A full page of 40 means more may follow; 39 or fewer ends paging. A
                            // failed HTTP status or a null body leaves isPagination false, as set
                            // before the call.
                            isPagination = response.body().getData().size() >= 40;
                        } else {
                            isPagination = false;
                        }
                    }
                }
            }

            // A failed call stops all spinners and ends paging. No error toast is shown when the
            // call was cancelled, which is what filter() does to a running request.
            @Override
            public void onFailure(@NonNull Call<FileAndPhotosResponce> call, @NonNull Throwable t) {
                editSearch.setTag(0);
                refreshListView.refreshComplete();
                refreshListView2.refreshComplete();
                SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                isPagination = false;
                if (!call.isCanceled()) {
                    ContractorApplication.showErrorToast(getActivity(), t);
                }
            }
        });
    }

    /**
     * Binds every view and sets up both pull-to-refresh layouts the same way, so a pull on either
     * one runs swipeRefreshView.
     */
    private void setContent() {
        editSearch = (LanguageEditText) view.findViewById(R.id.editSearch);
        fab_new = view.findViewById(R.id.fab_new);
        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        viewBlur = view.findViewById(R.id.viewBlur);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        emailBtn = view.findViewById(R.id.emailBtn);
        tv_bubble = view.findViewById(R.id.tv_bubble);
        txtDataNot = view.findViewById(R.id.txtDataNot);
        txtDataNot2 = view.findViewById(R.id.txtDataNot2);
        employeeList = view.findViewById(R.id.employeeList);
        employeeGrid = view.findViewById(R.id.employeeGrid);
        btnChangeview = view.findViewById(R.id.btnChangeview);
        btnCancelEmail = view.findViewById(R.id.btnCancelEmail);
        addEmail = view.findViewById(R.id.addEmail);
        filterBtn = view.findViewById(R.id.filterBtn);
        refreshListView = view.findViewById(R.id.refreshListView);
        refreshListView2 = view.findViewById(R.id.refreshListView2);
        fl_container_file = view.findViewById(R.id.fl_container_file);
        rlFileView = view.findViewById(R.id.rlFileView);
        refreshListView.setRefreshMode(2);
        refreshListView.enableTopProgressBar(false);
        refreshListView.setKeepTopRefreshingHead(false);
        refreshListView.setOnRefreshListener(this::swipeRefreshView);
        refreshListView2.setRefreshMode(2);
        refreshListView2.enableTopProgressBar(false);
        refreshListView2.setKeepTopRefreshingHead(false);
        refreshListView2.setOnRefreshListener(this::swipeRefreshView);
        imgFolderListGrid = view.findViewById(R.id.imgFolderListGrid);
        imgFolderListGrid.setImageResource(R.drawable.project_file_view);
        imgListGrid = view.findViewById(R.id.imgListGrid);
        imgListGrid.setImageResource(R.drawable.list_ui);
        // Swaps visibility between the two refresh layouts and sets the icon to the other mode.
        // Calling setData afterwards pushes the current rows to the adapters.
        imgListGrid.setOnClickListener(view -> {
            imgListGrid.setImageResource(0);
            if (refreshListView.getVisibility() == View.VISIBLE) {
                refreshListView.setVisibility(View.GONE);
                refreshListView2.setVisibility(View.VISIBLE);
                imgListGrid.setImageResource(R.drawable.project_file_view);
            } else {
                imgListGrid.setImageResource(R.drawable.list_ui);
                refreshListView.setVisibility(View.VISIBLE);
                refreshListView2.setVisibility(View.GONE);
            }
            setData();
        });
        imgListOrder = (ImageView) view.findViewById(R.id.imgListOrder);
        // The tag holds the current sort order, and a tap requests the other one. Before the first
        // sort order is set the tag is null and taps are ignored. The button stays disabled until
        // the update request answers, and the icon changes at once, before the server confirms.
        imgListOrder.setOnClickListener(view -> {
            if (!(imgListOrder.getTag() == null)) {
                imgListOrder.setClickable(false);
                imgListOrder.setEnabled(false);
                if (imgListOrder.getTag().equals("file_name")) {
                    imgListOrder.setImageResource(R.drawable.file_sort_a_z);
                    updateSortMethodFileAndPhoto("date_added");

                } else {
                    imgListOrder.setImageResource(R.drawable.file_sort_1_9);
                    updateSortMethodFileAndPhoto("file_name");
                }
            }
        });
        // The folder layout toggle is handled by the child fragment; before that fragment exists,
        // taps do nothing.
        imgFolderListGrid.setOnClickListener(view -> {
            if (fileFolderFragment != null) {
                fileFolderFragment.switchView();
            }
        });

        ((ImageView) view.findViewById(R.id.videoplayBtn)).setOnClickListener(view -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        // The tag "View All Files" means the folder view is showing, so a tap goes back to the
        // file list. There the add button again follows write permission. With an empty search a
        // request is made only if nothing is loaded. With search text the debounced search runs
        // instead.
        btnChangeview.setOnClickListener(view -> {
            if (btnChangeview.getTag().toString().equalsIgnoreCase("View All Files")) {
                btnChangeview.setTextValue("View Project Folders");
                btnChangeview.setTag("View Project Folders");
                emailBtn.setVisibility(View.VISIBLE);
                imgListGrid.setVisibility(View.VISIBLE);
                imgListOrder.setVisibility(View.VISIBLE);
                imgFolderListGrid.setVisibility(View.GONE);
                if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())){
                    fab_new.setVisibility(View.GONE);
                }else {
                    fab_new.setVisibility(View.VISIBLE);
                }
                rlFileView.setVisibility(View.VISIBLE);
                fl_container_file.setVisibility(View.GONE);
                if (BaseActivity.checkIsEmpty(editSearch)) {
                    if (recordList.isEmpty()) {
                        setPageIndex();
                        getEmployeeList();
                    }
                } else {
                    searchResult();
                }
            } else {
                // The folder layout toggle appears only when folderMap has more than one entry.
                // Email selection controls and the add button are hidden while folders are shown.
                if (folderMap.size() > 1) {
                    imgFolderListGrid.setVisibility(View.VISIBLE);
                } else {
                    imgFolderListGrid.setVisibility(View.GONE);
                }
                imgListOrder.setVisibility(View.GONE);
                imgListGrid.setVisibility(View.GONE);
                rlFileView.setVisibility(View.GONE);
                fab_new.setVisibility(View.GONE);
                fl_container_file.setVisibility(View.VISIBLE);
                addEmail.setVisibility(View.GONE);
                btnCancelEmail.setVisibility(View.GONE);
                emailBtn.setVisibility(View.GONE);
                btnChangeview.setTextValue("View All Files");
                btnChangeview.setTag("View All Files");
                // The folder fragment is created the first time this view is opened; later toggles
                // reuse it.
                if (fileFolderFragment == null) {
                    initFileFolderFragment();
                }
            }
        });

        // Sends the rows picked in selection mode to the email screen.
        addEmail.setOnClickListener(view -> {
            removeSearchFocus();
            selectedFileList();
        });
        // Leaves selection mode by replaying the email button's tap. Since addEmail is visible at
        // that point, that handler takes its leaving branch.
        btnCancelEmail.setOnClickListener(view -> {
            removeSearchFocus();
            emailBtn.performClick();
            btnCancelEmail.setVisibility(View.GONE);
            btnChangeview.setVisibility(View.VISIBLE);

        });
        // Nothing happens when no rows are loaded. The visibility of addEmail tells which mode is
        // on: leaving clears the selection and hides the checkboxes, entering shows them and hides
        // the view switch.
        emailBtn.setOnClickListener(view -> {
            if (!recordList.isEmpty()) {
                try {
                    removeSearchFocus();
                    if (addEmail.getVisibility() == View.VISIBLE) {
                        selectedDataMap = new LinkedHashMap<>();
                        addEmail.setVisibility(View.GONE);
                        btnChangeview.setVisibility(View.VISIBLE);
                        btnCancelEmail.setVisibility(View.GONE);
                        checkboxVisible = false;
                        adapterGrid.notifyDataSetChanged();
                        adapterList.notifyDataSetChanged();
                        btnChangeview.setVisibility(View.VISIBLE);
                    } else {
                        addEmail.setVisibility(View.VISIBLE);
                        btnCancelEmail.setVisibility(View.VISIBLE);
                        btnChangeview.setVisibility(View.GONE);
                        checkboxVisible = true;
                        adapterGrid.notifyDataSetChanged();
                        adapterList.notifyDataSetChanged();
                        btnChangeview.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Clearing the text fires the text watcher and so a debounced search. Focus and keyboard
        // are posted so they are applied after this click has been handled.
        cancelBtn.setOnClickListener(view1 -> {
            editSearch.setText("");
            editSearch.post(() -> {
                editSearch.requestFocus();
                showKeyboard(activity, editSearch);
            });
        });
        // The dialog receives the module name, the search text, all_project_check and the filter
        // JSON; if filterData is empty the filter extra is left out. Its result arrives under
        // request code 909.
        filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, FilesFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getPlural_name());
            intent.putExtra("search", editSearch.getText().toString());
            intent.putExtra("all_project_check", all_project_check);
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 909);
        });
    }

    /**
     * The child is created with the filter list's string form, which is a bracketed list of the
     * JSON object text. It is placed in the activity's fragment manager, and
     * commitAllowingStateLoss commits even after state has been saved.
     */
    public void initFileFolderFragment() {
        imgFolderListGrid.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fileFolderFragment = ModuleFileFolderFragment.newInstance(filterData.toString());
        fragmentTransaction.replace(R.id.fl_container_file, fileFolderFragment, "folderView");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Only FilesAndPhotosData entries are converted. The thumbnail path is used as the URL unless
     * it is empty, in which case the large path is used. A file counts as a non-image when
     * ConstantData.isImage rejects its extension. The list reaches the email screen through the
     * static ConstantData.imageSelectArraySendEmail. An empty selection shows a toast instead.
     */
    private void selectedFileList() {
        imageSelectArrayList = new ArrayList<>();

        for (String key : selectedDataMap.keySet()) {
            ModelType modelType = selectedDataMap.get(key);
            if (modelType instanceof FilesAndPhotosData) {
                FilesAndPhotosData file = (FilesAndPhotosData) modelType;
                String extension = file.getFile_ext();
                boolean isFile = !ConstantData.isImage(extension);
                ImageSelect imageSelect = new ImageSelect();
                imageSelect.setDeleted(false);
                imageSelect.setId(file.getImage_id());
                imageSelect.setFiles(isFile);
                if (file.getThumb_file_path().isEmpty()) {
                    imageSelect.setUrl(file.getLarge_file_path());
                } else {
                    imageSelect.setUrl(file.getThumb_file_path());
                }
                imageSelect.setNew(false);
                imageSelect.setUploaded(true);
                imageSelect.setImageName(file.getFile_name());
                imageSelect.setPath(file.getLarge_file_path());
                imageSelect.setExtention(extension);
                imageSelect.setDate_added(file.getDate_added());
                imageSelectArrayList.add(imageSelect);
            }
        }
        if (imageSelectArrayList != null) {
            if (imageSelectArrayList.size() > 0) {
                ConstantData.imageSelectArraySendEmail = imageSelectArrayList;
                Intent intent = new Intent(getActivity(), SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("ForEmail", true);
                intent.putExtra("additionalContect", true);
                intent.putExtra("screen", "filephoto");
                intent.putExtra("id", "");
                intent.putExtra("subject", "Project Details");
                intent.putExtra("isEdit", true);
                intent.putExtra("ForEmail", true);
                startActivityForResult(intent, 10);
            } else {
                ContractorApplication.showToast(getActivity(), "Please select at least one attachment to send mail", true);
            }
        }
    }

    /**
     * Builds the same email attachment as selectedFileList for one file and replaces the static
     * list with it. A project id is attached and the project shown only when the file has a
     * non-empty one. Request code 11 clears the static list again on return.
     */
    public void sendMailForSingleImage(FilesAndPhotosData file) {
        ConstantData.imageSelectArraySendEmail = new ArrayList<>();
        ImageSelect imageSelect;
        String extension = file.getFile_ext();
        boolean isFile = !ConstantData.isImage(extension);
        imageSelect = new ImageSelect();
        imageSelect.setDeleted(false);
        imageSelect.setId(file.getImage_id());
        imageSelect.setFiles(isFile);
        if (file.getThumb_file_path().isEmpty()) {
            imageSelect.setUrl(file.getLarge_file_path());
        } else {
            imageSelect.setUrl(file.getThumb_file_path());
        }
        imageSelect.setNew(false);
        imageSelect.setUploaded(true);
        imageSelect.setImageName(file.getFile_name());
        imageSelect.setPath(file.getLarge_file_path());
        imageSelect.setExtention(extension);
        imageSelect.setDate_added(file.getDate_added());
        ConstantData.imageSelectArraySendEmail.add(imageSelect);
        Intent intent = new Intent(getActivity(), SelectDirectory.class);
        intent.putExtra("isEdit", true);
        intent.putExtra("ForEmail", true);
        intent.putExtra("screen", "filephoto");
        intent.putExtra("id", "");
        intent.putExtra("subject", "Project Details");
        if (!BaseActivity.checkIdIsEmpty(file.getProject_id())) {
            intent.putExtra("project_id", file.getProject_id());
            intent.putExtra("isProjectVisible", true);
        }
        startActivityForResult(intent, 11);
    }

    /**
     * isOpen is cleared for every result so the next preview or editor can open. Each request code
     * is then handled on its own: 222 and 71 reload, 10 leaves selection mode, 11 clears the email
     * list, 77 records an image edit, and 909 applies or resets the filter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isOpen = false;

        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            refreshView();
        }

        // The email screen reports a send with result code 10, which ends selection mode and hides
        // the checkboxes.
        if (requestCode == 10 && resultCode == 10) {
            addEmail.setVisibility(View.GONE);
            btnCancelEmail.setVisibility(View.GONE);
            btnChangeview.setVisibility(View.VISIBLE);
            selectedDataMap = new LinkedHashMap<>();
            checkboxVisible = false;
            adapterGrid.notifyDataSetChanged();
            adapterList.notifyDataSetChanged();

        }
        if (requestCode == 11) {
            ConstantData.imageSelectArraySendEmail = new ArrayList<>();
        }
        if (requestCode == 71 && resultCode == Activity.RESULT_OK) {
            refreshView();

        }
        // A position of -1, the default when the extra is missing, skips the update. Otherwise the
        // row's modified time is set to now in "yyyy-MM-dd HH:mm:ss", both adapters redraw that
        // row, and the server is told about the edit. position must be a valid index into
        // recordList.
        if (requestCode == 77 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                int position = data.getIntExtra("position", -1);
                String id = data.getStringExtra("fileId");
                String signedUrl = data.getStringExtra("signedUrl");
                if (position != -1) {
                    String dateModified = new CustomDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    try {
                        ((FilesAndPhotosData) recordList.get(position)).setDate_modified(dateModified);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (adapterGrid != null) {
                            adapterGrid.updateReloadItem(position, dateModified);
                        }
                        if (adapterList != null) {
                            adapterList.updateReloadItem(position, dateModified);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    updateFileModified(id, signedUrl, ((FilesAndPhotosData) recordList.get(position)).getProject_id());
                }
            }
        }
        // RESULT_OK carries a new filter, search text and all_project_check. The filter replaces
        // filterData and is saved through the activity, and the bubble is updated once that
        // finishes. Result code 1 means the dialog asked for a reset.
        if (requestCode == 909) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                all_project_check = data.getStringExtra("all_project_check");
                String filterString = data.getStringExtra("filter");
                try {
                    filterData.clear();
                    filterData.add(new JSONObject(filterString));
                    activity.updateFilter(menuModule, filterData.get(0), s -> {
                        // Callback to update bubble after updateFilter completes
                        updateBubble(filterData.get(0));
                    });
                    String search = data.getStringExtra("search");
                    // setText fires the text watcher. isSaveData is then set from the search text
                    // again, matching the value the watcher just set.
                    editSearch.setText(search);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // filter() then clears the caches and reloads for the new filter.
                isSaveData = BaseActivity.checkIsEmpty(editSearch);
                filter();

            } else if (resultCode == 1) {
                resetFilter();
            }
        }
    }

    /**
     * Does nothing when the file id is empty. It posts the file id, the signed URL and the project
     * id to the editing endpoint, and on success reloads the current view while a fragment is
     * still registered in ConstantData. Errors are only logged.
     */
    private void updateFileModified(String selectedId, String signedUrl, String project_id) {
        if (BaseActivity.checkIdIsEmpty(selectedId))
            return;
        startprogressdialog();
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("fileId", selectedId);
            jsonData.put("fileUrl", signedUrl);
            jsonData.put("projectId", project_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHandler.INSTANCE.doPostRequest(MyBuildConfig.BASE_URL + "api/file/editing", jsonData, new CommonApisCalls.DefaultErrorResponseListener() {
            @Override
            public void onSuccess(String response) {
                stopprogressdialog();

                if (ConstantData.fileAndphotosFragment != null) {
                    refreshView();
                }
            }

            @Override
            public void onError(String errorResponse) {
                stopprogressdialog();
                Log.e("TAG", "onError: " + errorResponse);
            }
        });
    }

    /**
     * The share flag is flipped: "1" becomes "0" and any other value becomes "1". The tapped view
     * stays disabled until the request ends. On success the grid row and the recordList item at
     * position take the new value. In the folder cache, the first file with the same id is updated
     * and the child redrawn, and the early return then skips the message toast.
     */
    public void shareWithClient(View view, FilesAndPhotosData data, int position) {
        view.setClickable(false);
        view.setEnabled(false);
        startprogressdialog();
        String is_file_shared = data.getIs_file_shared().equalsIgnoreCase("1") ? "0" : "1";
        CommonApisCalls.shareFileWithClient(activity, data.getImage_id(), is_file_shared, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                stopprogressdialog();
                view.setClickable(true);
                view.setEnabled(true);
                try {
                    MessageModel messageModel = new Gson().fromJson(response, MessageModel.class);
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                        try {
                            adapterGrid.updateShareWithClient(position, is_file_shared);
                            if (recordList != null) {
                                ((FilesAndPhotosData) recordList.get(position)).setIs_file_shared(is_file_shared);
                            }

                            if (fileFolderFragment != null) {
                                for (String folderId : fileCacheMap.keySet()) {
                                    ArrayList<FileFolderType> files = fileCacheMap.get(folderId);
                                    for (int i = 0; i < files.size(); i++) {
                                        if (files.get(i) instanceof FileModel) {
                                            if (((FileModel) files.get(i)).getImage_id().equalsIgnoreCase(data.getImage_id())) {
                                                (((FileModel) files.get(i))).setIsFileShare(is_file_shared);
                                                fileFolderFragment.notifyOnly();
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ContractorApplication.showToast(activity, messageModel.getMessage(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopprogressdialog();
                view.setClickable(true);
                view.setEnabled(true);
            }
        });
    }

    /**
     * In the file list, page 0 is fetched again. While the folder view shows, the child's
     * onActivityResult is called with 71 and RESULT_OK so it reloads.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        if (!btnChangeview.getTag().toString().equalsIgnoreCase("View All Files")) {
            getEmployeeList();
        } else {
            if (fileFolderFragment != null) {
                fileFolderFragment.onActivityResult(71, Activity.RESULT_OK, null);
            }
        }
    }
    /**
     * Reloads the file list from page 0 whichever view is showing; used after a sort change.
     */
    public void refreshPhotos() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeeList();
    }

    /**
     * A cached filter is reused, and setData then shows the cached rows or fetches them. Otherwise
     * the server's saved module filter is loaded. Success with data uses it, any other reply uses
     * the default, and refreshView then reloads. On error the default is used, and because the
     * list cache is dropped first, setData fetches when the search box is empty.
     */
    private void getFilter(boolean isSwipeRefresh) {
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
                    if (filterResponse != null && filterResponse.getSuccess().equalsIgnoreCase("1") && filterResponse.getData() != null) {
                        filterData = new ArrayList<>();
                        filterData.add(filterResponse.getData().getFilter(FileAndPhotosFragment.this.activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    refreshView();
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

    /**
     * Adapters are created once per fragment instance and reused if the view is recreated, while
     * new layout managers are attached each time.
     */
    private void initAdapter() {
        if (adapterList == null) {
            adapterList = new FilesAndPhotosListAdapter(activity, this);
        }
        if (adapterGrid == null) {
            adapterGrid = new FilesAndPhotosGridAdapter(activity, this);
        }
        gridLayoutManager = new GridLayoutManager(activity, 2);
        employeeGrid.setLayoutManager(gridLayoutManager);
        employeeGrid.setNestedScrollingEnabled(false);
        employeeGrid.setAdapter(adapterGrid);

        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        employeeList.setLayoutManager(mLayoutManager);
        employeeList.setNestedScrollingEnabled(false);
        employeeList.setAdapter(adapterList);
    }

    /**
     * If the cache has rows, they replace recordList, the lists scroll to the top and the page
     * index follows the row count. With nothing cached and an empty search box, page 0 is fetched.
     * With search text, the current recordList is shown without a request.
     */
    private void setData() {
        ArrayList<ModelType> model = getCurrentTabList();
        if (model == null || model.isEmpty()) {
            if (!isSaveData) {
                employeeList.scrollTo(0, 0);
                employeeGrid.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeeList();
            }
        } else {
            recordList = new ArrayList<>();
            recordList.addAll(model);
            employeeList.scrollTo(0, 0);
            employeeGrid.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }

    }

    /**
     * Empty or short lists restart at page 0, and fewer than 40 rows also ends paging. Otherwise
     * the next page is the number of full pages: 40 rows gives 1, 80 gives 2, 119 gives 2 by
     * integer division.
     */
    private void setPageIndex() {
        if (recordList.isEmpty()) {
            index = 0;
        } else if (recordList.size() < 40) {
            index = 0;
            isPagination = false;
        } else if (recordList.size() == 40) {
            index = 1;
        } else {
            index = recordList.size() / 40;
        }
    }

    /**
     * Drops only the cached filter; filterData itself is left as it is.
     */
    public void removeFilter() {
        application.removeFilter(FILTER);
    }

    /**
     * Drops the cached rows, so the next setData finds an empty cache.
     */
    private void removeSaveList() {
        application.removeDataList(LIST);
    }

    public void removeAllSaveData() {
        removeSaveList();
    }

    /**
     * Starts an empty folder cache; called from filter() so folders are not reused across filters.
     */
    public void removeFolderSaveData(){
        folderCacheMap=new LinkedHashMap<>();
    }
    /**
     * Pushes recordList to both adapters so either layout is current. An empty list hides both
     * lists, shows both no-data messages, and puts the view switch back in place of the email
     * selection buttons. The progress dialog is stopped, and any error from doing so is only
     * logged.
     */
    private void updateRecord() {
        if (employeeGrid.getAdapter() == null) {
            employeeGrid.invalidate();
            employeeGrid.setLayoutManager(gridLayoutManager);
            employeeGrid.setAdapter(adapterGrid);
        }
        if (adapterGrid != null)
            adapterGrid.doRefresh(recordList);

        if (employeeGrid.getAdapter() == null) {
            employeeList.invalidate();
            employeeList.setLayoutManager(mLayoutManager);
            employeeList.setAdapter(adapterList);
        }

        if (adapterList != null)
            adapterList.doRefresh(recordList);
        if (!recordList.isEmpty()) {
            employeeList.setVisibility(View.VISIBLE);
            employeeGrid.setVisibility(View.VISIBLE);
            txtDataNot.setVisibility(View.GONE);
            txtDataNot2.setVisibility(View.GONE);
        } else {
            employeeList.setVisibility(View.GONE);
            employeeGrid.setVisibility(View.GONE);
            txtDataNot.setVisibility(View.VISIBLE);
            txtDataNot2.setVisibility(View.VISIBLE);
            addEmail.setVisibility(View.GONE);
            btnCancelEmail.setVisibility(View.GONE);
            btnChangeview.setVisibility(View.VISIBLE);
        }
        try {
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Every filter key is present with an empty string, so updateBubble counts none of them. Only
     * when asked and a project is selected are the project id and name filled in.
     */
    public JSONObject getDefaultFilter(boolean add_project_filter_data) {
        JSONObject jsonObject_data = new JSONObject();
        try {
            if (add_project_filter_data && activity.selectedProject != null) {
                jsonObject_data.put("project", activity.selectedProject.getId());
                jsonObject_data.put("project_names", activity.selectedProject.getProject_name());
            } else {
                jsonObject_data.put("project", "");
                jsonObject_data.put("project_names", "");
            }

            jsonObject_data.put("customer", "");
            jsonObject_data.put("customer_names", "");

            jsonObject_data.put("tags", "");
            jsonObject_data.put("tags_names", "");

            jsonObject_data.put("extension", "");
            jsonObject_data.put("extension_names", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonObject_data;
    }

    /**
     * Returns the cached rows stored under LIST; callers handle both null and empty.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        return application.getArrayListCache(LIST);
    }

    /**
     * Refreshes the filter drawer and the bubble count from the given filter.
     */
    public void updateFilterDrawer(JSONObject jsonObject_data) {
        handleFileAndPhotosFilterData(jsonObject_data);
        updateBubble(jsonObject_data);
    }
    /**
     * Counts a non-empty project, customer, tags and extension, plus one for all_project_check "1"
     * and one for search text. For example, project "5", tags set and a search typed gives 3. At 0
     * the bubble is hidden.
     */
    public void updateBubble(JSONObject jsonObject_data) {
        try {
            int count = 0;
            if (jsonObject_data.has("project") && !BaseActivity.checkIdIsEmpty(jsonObject_data.getString("project"))) {
                count++;
            }
            if (jsonObject_data.has("customer") && !jsonObject_data.getString("customer").isEmpty()) {
                count++;
            }
            if (jsonObject_data.has("tags") && !jsonObject_data.getString("tags").isEmpty()) {
                count++;
            }
            if (jsonObject_data.has("extension") && !jsonObject_data.getString("extension").isEmpty()) {
                count++;
            }
            if(all_project_check.equalsIgnoreCase("1")){
                count++;
            }
            if (!BaseActivity.checkIsEmpty(editSearch)) {
                count++;
            }

            tv_bubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tv_bubble.setText(String.valueOf(count));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With an empty search box, the cached filter is dropped so getFilter asks the server again,
     * and its reply reloads the list. With search text only the list is reloaded from page 0.
     */
    private void swipeRefreshView() {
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
     * The running request is cancelled first so its late reply cannot overwrite the new results,
     * and cancelled failures show no toast. In folder view only the child reloads. In list view
     * setData also runs, which fetches page 0 when the search box is empty and otherwise shows the
     * emptied list.
     */
    public void filter() {
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        removeFolderSaveData();
        if (fileFolderFragment != null) {
            if (btnChangeview.getTag().toString().equalsIgnoreCase("View All Files")) {
                fileFolderFragment.fileUpdate=true;
                fileFolderFragment.refreshView();
            }else {
                setData();
                fileFolderFragment.fileUpdate=true;
                fileFolderFragment.refreshView();
            }
        } else {
            setData();
        }
    }

    /**
     * The clear and keyboard hide are posted so they run after the current event, which scroll
     * callbacks need; nothing happens when the box has no focus.
     */
    public void removeSearchFocus() {
        if (editSearch.hasFocus()) {
            editSearch.post(() -> {
                editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    /**
     * Rows are cached only for an empty search, so search results never replace the cached
     * unfiltered list.
     */
    private void saveListLocal() {
        if (isSaveData) {
            application.saveArrayListCache(LIST, recordList);
        }
    }

    /**
     * Saves the filter at index 0 only for an empty search and a non-empty filter list.
     */
    public void saveFilterLocal() {
        if (isSaveData && !filterData.isEmpty()) {
            application.saveFilterCache(FILTER, filterData.get(0));
        }
    }

    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
    }

    /**
     * Reloads page 0 under the current filter without touching the filter cache; used when search
     * text is present.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeeList();
    }

    /**
     * Tag 1 keeps the text watcher from starting a search when the box is cleared, and filter()
     * does the single reload instead. The activity receives a default filter without a project.
     */
    public void resetFilter() {
        setDefaultFilter();
        editSearch.setTag(1);
        editSearch.setText("");
        isSaveData = true;
        all_project_check = "0";
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    private void handleFileAndPhotosFilterData(JSONObject jsonObject_data) {

    }

    /**
     * Forwards the folder path text to the folder fragment; nothing happens before it exists.
     */
    public void setTextPath(Spanny spannableString) {
        if (fileFolderFragment != null) {
            fileFolderFragment.setTextPath(spannableString);
        }
    }

    /**
     * The download starts only after storage and camera permissions are granted; a denial does
     * nothing.
     */
    public void downloadFile(View view, FilesAndPhotosData file) {
        PermissionHelper.getInstance().checkStorageWithCameraPermission(activity, view, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                executeFileDownload(file);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        });
    }

    /**
     * The saved name joins the file name and extension with a dot, for example "plan" and "pdf"
     * give "plan.pdf".
     */
    private void executeFileDownload(FilesAndPhotosData file) {
        String fileName = file.getFile_name() + "." + file.getFile_ext();
        ContractorApplication.startDownload(activity, file.getLarge_file_path(), fileName);
    }


    /**
     * On success the row is removed from recordList by object equality, the cache is updated, and
     * both adapters redraw. A reply whose success flag is not "1" shows the server's message. A
     * failed call shows an error.
     */
    public void deleteImage(FilesAndPhotosData data) {
        String fileId = data.getImage_id();
        startprogressdialog();
        mAPIService.delete_file("delete_file", fileId, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        recordList.remove(data);
                        saveListLocal();
                        if (adapterGrid != null) {
                            adapterGrid.notifyDataSetChanged();
                        }
                        if (adapterList != null) {
                            adapterList.notifyDataSetChanged();
                        }
                    } else if (response.body() != null && !response.body().getSuccess().equalsIgnoreCase("1")) {
                        ContractorApplication.showToast(activity, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseData> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(activity, t);
            }
        });
    }

    /**
     * "file_name" selects one icon and any other order the other. The order is stored as the
     * button's tag, which the sort tap reads, and in preferences for the next start.
     */
    public void setSpinnerSortFileAndPhoto(String tag) {

        if (tag.equalsIgnoreCase("file_name")) {
            imgListOrder.setImageResource(R.drawable.file_sort_1_9);
        } else {
            imgListOrder.setImageResource(R.drawable.file_sort_a_z);
        }
        imgListOrder.setTag(tag);
        AppPreferences.INSTANCE.setStringPref("file_sortorder", tag);
    }

    /**
     * Saves the chosen order for this company, module and user. On an HTTP success, the tag, icon
     * and preference are updated and the list reloads from page 0. The button is enabled again
     * whether the request succeeds or fails.
     */
    public void updateSortMethodFileAndPhoto(String sortMethod) {
        startprogressdialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "update_files_sort_order");
        map.put("sort_order", sortMethod);
        map.put("company_id", application.getCompany_id());
        map.put("module_key", menuModule.getModule_key());
        map.put("user_id", application.getUser_id());
        activity.hideDrawer();
        mAPIService.update_sort_method(map).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                imgListOrder.setClickable(true);
                imgListOrder.setEnabled(true);
                stopprogressdialog();
                if (response.isSuccessful()) {
                    imgListOrder.setTag(sortMethod);
                    com.torvenor.common.Log.d("TAG", "updateSortMethodFileAndPhoto onResponse: " + sortMethod);
                    setSpinnerSortFileAndPhoto(sortMethod);
                    refreshPhotos();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseData> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(activity, t);
                imgListOrder.setClickable(true);
                imgListOrder.setEnabled(true);

            }
        });
    }

    /**
     * Either event type throws away the loaded rows and cache and fetches page 0 again.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("refreshFiles") || event.getType().equalsIgnoreCase("deleteDeleteFile")) {
            recordList = new ArrayList<>();
            index = 0;
            removeAllSaveData();
            getEmployeeList();
        }
    }

    /**
     * The check avoids registering twice when onStart runs again. Unregistering happens only in
     * onDestroy, so events still arrive while the fragment is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Removes the pending debounced search so it cannot run after destruction, stops receiving
     * events, and clears the static reference only if another instance has not taken it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        searchCall.removeCallbacks(serachApiCall);
        EventBus.getDefault().unregister(this);
        if (ConstantData.fileAndphotosFragment == this) {
            ConstantData.fileAndphotosFragment = null;
        }
    }
}
