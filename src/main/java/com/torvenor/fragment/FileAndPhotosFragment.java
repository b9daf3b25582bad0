/*
 * Shows the files-and-photos module in one of two views, chosen by a button whose tag holds the
 * label of the view a tap switches to. One is a flat list or grid, loaded from the server in pages
 * of 40. The other is a folder view held by a child fragment. Loaded items are kept in recordList.
 * While isSaveData is true they are also cached in the application under LIST, and the filter
 * under FILTER, so setData can redraw from the cache and setPageIndex can resume paging from the
 * list size. Searching, filtering, swipe refresh, sort changes, bus events and activity results
 * clear the cache and call getEmployeList again. The active filter is one JSON object kept as
 * element 0 of filterData.
 */
package com.torvenor.fragment;

import android.app.Activity;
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.binaryfork.spanny.Spanny;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.WebViewActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.custom_widget.LanguageEditText;
import com.torvenor.custom_widget.LanguageTextView;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.files_photos.EditFilesPhotosActivity;
import com.torvenor.files_photos.FilesAndPhotosGridAdapter;
import com.torvenor.files_photos.FilesAndPhotosListAdapter;
import com.torvenor.files_photos.FilesPhotosPreviewActivity;
import com.torvenor.files_photos.ModuleFileFolderFragment;
import com.torvenor.files_photos.ModuleSubFileFolderFragment;
import com.torvenor.filters.FilesFilterDialogActivity;
import com.torvenor.imageeditor.EditImageActivity;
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
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.ConstantsKey;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.PermissionHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
     * Items shown by both adapters. Resets give this field a new list rather than clearing it, and
     * the adapters receive the new list through doRefresh in updateRecord.
     */
    public ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Items picked for emailing while selection mode is on. Insertion order is kept, so
     * attachments follow the order in which items were picked. The map is replaced with an empty
     * one whenever selection mode ends.
     */
    public LinkedHashMap<String, ModelType> selectedDataMap = new LinkedHashMap<>();
    /**
     * Every write to this list leaves exactly one element, either after a new list or after
     * clear(). The code reads element 0 as the active filter and sends the whole list with each
     * fetch.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    /**
     * Key for the filter cached in the application. It is public so other code can check or drop
     * the saved filter for this module.
     */
    public static final String FILTER = "files_Filter";
    private static final String LIST = "files_List";
    private FilesAndPhotosListAdapter adapterList;
    private FilesAndPhotosGridAdapter adapterGrid;
    View view;
    public ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();
    /**
     * Static, so every instance and the adapters share one selection-mode flag. onCreate sets it
     * back to false so a new fragment never starts in selection mode.
     */
    public static boolean checkboxVisible = false;
    public Modules menuModule;
    public MainActivity activity;
    public FloatingActionButton fab_new;
    RecyclerView employeeGrid;
    RecyclerView employeeList;
    public ProgressBar SearchProgerss;
    public ImageButton viewBlur;
    public ImageView emailBtn, imgListOrder;
    LinearLayoutManager mLayoutManager;
    private GridLayoutManager gridLayoutManager;
    public LanguageEditText editSearch;
    /**
     * Set before an editor or preview screen is started, so a second tap cannot start another.
     * onActivityResult clears it on every result, and openFile clears it when starting the preview
     * throws.
     */
    public boolean isOpen = false;
    ImageView filterBtn;
    public LanguageTextView btnChangeview;
    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;
    public TextView btnCancelEmail, addEmail;
    /**
     * Per-key caches that the folder views keep on this fragment. shareWithClient searches
     * fileCacheMap for the shared file, and removeFolderSaveData replaces folderCacheMap during
     * filtering.
     */
    public LinkedHashMap<String, ArrayList<FileFolderType>> folderCacheMap = new LinkedHashMap<>();
    public ArrayList<FolderModel> folderMap = new ArrayList<>();
    public LinkedHashMap<String, ArrayList<FileFolderType>> fileCacheMap = new LinkedHashMap<>();
    public LinkedHashMap<String, ModuleSubFileFolderFragment> subFileFolderFragments = new LinkedHashMap<>();
    public ImageView imgFolderListGrid, imgListGrid;
    private ImageView cancelBtn;
    RelativeLayout rlFileView;
    FrameLayout fl_container_file;
    public ModuleFileFolderFragment fileFolderFragment;
    /**
     * Zero-based page number sent with each fetch. It is recomputed from the list size by
     * setPageIndex, or set to 0 by the reset paths.
     */
    int index = 0;
    /**
     * Runs on the main looper so the debounced search can touch views directly.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * Set to false as soon as a fetch starts, so repeated scroll events cannot enqueue duplicate
     * requests. It is set back to true only by a successful response that carries a full page.
     */
    private boolean isPagination = true;
    private APIService mAPIService;
    CustomSwipeRefreshLayout refreshListView, refreshListView2;
    private TextView txtDataNot, txtDataNot2;
    /**
     * Posted and removed by searchResult. Because the same Runnable instance is used both times,
     * removeCallbacks cancels the pending search on each keystroke.
     */
    private final Runnable serachApiCall = this::search;
    /**
     * Decides whether lists and filters are written to the application cache. It follows
     * BaseActivity.checkIsEmpty on the search box after each user edit, and the filter paths set
     * it back to true.
     */
    private boolean isSaveData = true;
    TextView tv_bubble;
    /**
     * Sent with every fetch. It is replaced by the value the filter dialog returns, and
     * resetFilter sets it back to "0".
     */
    String all_project_check = "0";
    /**
     * Kept so filter() can cancel a fetch still in flight. The failure callback skips the error
     * toast for calls that were cancelled.
     */
    private Call<FileAndPhotosResponce> currentCall;
    public LanguageHelper languageHelper;

    public FileAndPhotosFragment() {

    }

    /**
     * Runs one second after typing stops. It drops the cached list first, so setPageIndex sees an
     * empty list and sets index to 0. getEmployeList then loads page 0 for the new query.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    /**
     * When both the activity and the module are known, the module is reopened through the
     * activity's menu. Otherwise the saved filter is dropped and the current view reloads.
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
        ConstantData.fileAndphotosFragment = this;
        mAPIService = ConstantData.getAPIService();
        checkboxVisible = false;

        languageHelper = new LanguageHelper(requireActivity(), getClass());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root attributes are not resolved against the
        // container.
        view = inflater.inflate(R.layout.file_and_photos_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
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
        // The module looked up by the "files" key supplies the search hint, the write permission,
        // the filter calls and the sort key.
        menuModule = activity.getModule("files");
        editSearch.setHintValue("Search for " + menuModule.getModule_name());

        // The add button is shown only when the module's can_write value is not an empty id.
        if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
            fab_new.setVisibility(View.GONE);
        } else {
            fab_new.setVisibility(View.VISIBLE);
        }

        // A saved filter is dropped when its "project" value does not contain the id of the
        // project now selected. This stops an old project's filter from carrying over. The check
        // compares each comma-separated id whole.
        if (activity.selectedProject != null && application.hasFilterData(FILTER)) {
            JSONObject temp = null;
            temp = application.getFilterData(FILTER);
            if (temp.has("project")) {
                try {
                    // For example, a saved project "12, 15" splits to ["12", "15"]. With project
                    // 15 selected the filter is kept. With project 1 selected it is removed, even
                    // though "12" contains the character 1.
                    if (!Arrays.asList(temp.getString("project").split("\\s*,\\s*")).contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // isSaveData starts true, so the first view seeds a default filter. getFilter then
        // replaces it with the cached filter or with the server's.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else {
            callFromDashBoard();
        }
    }

    private void setAllListener() {
        fab_new.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openFile(null, 0);
            }
        });

        // Each user edit updates isSaveData, restarts the debounced list search, toggles the clear
        // button and forwards the trimmed query to every open sub-folder fragment.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks a change made by code. resetFilter sets it before clearing the text,
                // so that clear does not start a second search. Each fetch response sets the tag
                // back to 0.
                if (editSearch.getTag() == null || !editSearch.getTag().equals(1)) {
                    editSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(editSearch);
                    searchResult();
                }
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                }else{
                    cancelBtn.setVisibility(View.INVISIBLE);
                }
                // Exceptions here are caught, so one failing sub-fragment cannot break typing in
                // the box.
                try {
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
            public void afterTextChanged(Editable s) {
            }
        });
        // The keyboard's search key only hides the keyboard. The search itself already runs from
        // the text watcher after the delay.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
        // Paging trigger for the list, checked only on downward scrolls. For example, 10 visible
        // children, first visible position 30 and 40 items give 40 >= 40, so the next page loads
        // if isPagination allows it.
        employeeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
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

        // Same paging trigger for the two-column grid. It shares the counter fields with the list
        // listener, because only one of the two is on screen at a time.
        employeeGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    removeSearchFocus();
                    visibleItemCount = gridLayoutManager.getChildCount();
                    totalItemCount = gridLayoutManager.getItemCount();
                    pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();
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
     * A null item opens the upload screen. An item opens its preview at the given position. Both
     * use request 71, and an OK result for 71 makes onActivityResult reload the current view.
     */
    private void openFile(FilesAndPhotosData data, int pos) {
        if (data == null) {
            Intent i = new Intent(activity, EditFilesPhotosActivity.class);
            startActivityForResult(i, 71);
        } else {
            try {
                Intent i = new Intent(activity, FilesPhotosPreviewActivity.class);
                i.putExtra("position", pos);
                i.putExtra("data", data);
                startActivityForResult(i, 71);
            } catch (Exception e) {
                e.printStackTrace();
                isOpen = false;
            }
        }
    }

    /**
     * Items whose is_image value is "1" open in the image editor on request 77, with the item
     * handed over through ConstantData.imageSelectData. Any other item opens the markup web page.
     * Only the editor path is guarded by isOpen.
     */
    public void clickForEditMarkUp(FilesAndPhotosData item, int position) {
        if (item.getIs_image().equals("1")) {
            if (!isOpen) {
                isOpen = true;
                ConstantData.imageSelectData = BaseActivity.getImageSelect(item);
                Intent i = new Intent(activity, EditImageActivity.class);
                i.putExtra("path", item.getFile_path());
                i.putExtra("position", position);
                i.putExtra("fileId", item.getImage_id());
                i.putExtra("isEdit", true);
                i.putExtra("from", "FilePhoto");
                startActivityForResult(i, 77);
            }
        } else {
            openAnnotationMarkup(item);
        }
    }

    /**
     * The markup URL is built from the file path and id. An OK result for request 222 reloads the
     * view, so the list picks up the changed file.
     */
    public void openAnnotationMarkup(FilesAndPhotosData item) {
        try {
            String markup_url = ConstantsKey.getMarkupAnnotationURL(application, item.getFile_path(), item.getImage_id());
            Intent i = new Intent(activity, WebViewActivity.class);
            i.putExtra("doc", markup_url);
            i.putExtra("title", "Markup");
            startActivityForResult(i, 222);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The isOpen guard stops a double tap from opening two previews.
     */
    public void clickForEdit(FilesAndPhotosData item, int position) {
        if (!isOpen) {
            isOpen = true;
            application.cleverTapEventTracking(menuModule, "View");
            openFile(item, position);
        }
    }

    /**
     * A tag of "View All Files" means the folder view is on screen. In that case the list is not
     * fetched: its cache is only dropped, so switching back loads fresh results. The folder
     * fragments receive the query directly from the text watcher.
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
     * dialog, so typing is not interrupted. Requests ask for 40 items starting at page index.
     */
    public void getEmployeList() {
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        isPagination = false;

        currentCall = mAPIService.get_aws_files("get_aws_files",
                application.getCompany_id(), application.getUser_id(),
                editSearch.getText().toString(), filterData, index, 40,all_project_check);

        currentCall.enqueue(new Callback<FileAndPhotosResponce>() {
            @Override
            public void onResponse(@NonNull Call<FileAndPhotosResponce> call, @NonNull Response<FileAndPhotosResponce> response) {
                // This callback runs for both typed searches and code-driven reloads. It clears
                // the tag that suppresses searches and stops every progress indicator before the
                // response is checked.
                editSearch.setTag(0);
                stopprogressdialog();
                SearchProgerss.setVisibility(View.GONE);
                refreshListView.refreshComplete();
                refreshListView2.refreshComplete();
                // An unsuccessful response or a null body leaves isPagination false. Scrolling
                // then loads nothing more until a later successful fetch with a full page.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // The server returns the stored sort order with each page, and it is shown
                        // on the sort icon.
                        setSpinnerSortFileAndPhoto(response.body().getFile_sortorder());
                        if (!filterData.isEmpty()) {
                            // The filter is cached only after a successful load, so the saved
                            // filter is always one that the server accepted.
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        // Page 0 replaces the list. Later pages are added to the list cached in
                        // the application under LIST. When nothing is cached, they are added to the
                        // list already shown.
                        if (index == 0) {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else {
                            ArrayList<ModelType> templist = getCurrentTabList();
                            if (templist == null) {
                                templist = new ArrayList<>(recordList);
                            }
                            templist.addAll(response.body().getData());
                            recordList = templist;
                        }
                        saveListLocal();
                        // An empty result goes straight to updateRecord to show the empty text.
                        // setData would see an empty cache and, with isSaveData true, start
                        // another fetch.
                        if (recordList.isEmpty()) {
                            updateRecord();
                        } else {
                            setData();
                        }
                        // A full page means more may follow. For example, 40 items keep paging on,
                        // and 17 items turn it off.
                        isPagination = (response.body().getData().size() >= 40);
                    } else {
                        isPagination = false;
                    }
                }
            }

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
     * Binds the views and wires the header controls. Both refresh containers use swipeRefreshView,
     * so pulling either one reloads the same way.
     */
    private void setContent() {
        editSearch = (LanguageEditText) view.findViewById(R.id.editSearch);
        fab_new = (FloatingActionButton) view.findViewById(R.id.fab_new);
        SearchProgerss = (ProgressBar) view.findViewById(R.id.SearchProgerss);
        viewBlur = (ImageButton) view.findViewById(R.id.viewBlur);
        cancelBtn = (ImageView) view.findViewById(R.id.cancelBtn);
        emailBtn = (ImageView) view.findViewById(R.id.emailBtn);
        tv_bubble = (TextView) view.findViewById(R.id.tv_bubble);
        txtDataNot = (TextView) view.findViewById(R.id.txtDataNot);
        txtDataNot2 = (TextView) view.findViewById(R.id.txtDataNot2);

        employeeList = (RecyclerView) view.findViewById(R.id.employeeList);
        employeeGrid = (RecyclerView) view.findViewById(R.id.employeeGrid);
        btnChangeview = (LanguageTextView) view.findViewById(R.id.btnChangeview);
        btnCancelEmail = (TextView) view.findViewById(R.id.btnCancelEmail);
        addEmail = (TextView) view.findViewById(R.id.addEmail);
        filterBtn = view.findViewById(R.id.filterBtn);
        refreshListView = (CustomSwipeRefreshLayout) view.findViewById(R.id.refreshListView);
        refreshListView2 = (CustomSwipeRefreshLayout) view.findViewById(R.id.refreshListView2);
        fl_container_file = (FrameLayout) view.findViewById(R.id.fl_container_file);
        rlFileView = (RelativeLayout) view.findViewById(R.id.rlFileView);
        refreshListView.setRefreshMode(2);
        refreshListView.enableTopProgressBar(false);
        refreshListView.setKeepTopRefreshingHead(false);
        refreshListView.setOnRefreshListener(this::swipeRefreshView);
        refreshListView2.setRefreshMode(2);
        refreshListView2.enableTopProgressBar(false);
        refreshListView2.setKeepTopRefreshingHead(false);
        refreshListView2.setOnRefreshListener(this::swipeRefreshView);
        imgFolderListGrid = (ImageView) view.findViewById(R.id.imgFolderListGrid);
        imgFolderListGrid.setImageResource(R.drawable.project_file_view);
        imgListGrid = (ImageView) view.findViewById(R.id.imgListGrid);
        imgListGrid.setImageResource(R.drawable.list_ui);
        // Swaps which refresh container is visible and sets the icon to the other mode. setData
        // then redraws from the cached list without a new fetch.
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
        // The tag holds the current sort method set by setSpinnerSortFileAndPhoto, and a tap sends
        // the other method. The icon is disabled until the server replies, so a second tap cannot
        // send a conflicting update. A null tag, before the first successful fetch, makes taps do
        // nothing.
        imgListOrder.setOnClickListener(v -> {
            if (imgListOrder.getTag() != null) {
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

        // Switching between folder list and folder grid is handled by the child fragment.
        imgFolderListGrid.setOnClickListener(v -> {
            if(fileFolderFragment!=null){
                fileFolderFragment.switchView();
            }
        });

        ImageView videoplayBtn = (ImageView) view.findViewById(R.id.videoplayBtn);
        videoplayBtn.setOnClickListener(view -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(view.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        FileAndPhotosFragment fragment = this;
        // The tag always holds the label on the button, which names the view a tap opens. On
        // switching to the flat view, the list is fetched only when the search box is empty and
        // nothing has been loaded yet. With a query in the box, the debounced search runs instead.
        btnChangeview.setOnClickListener(view -> {
            if (btnChangeview.getTag().toString().equalsIgnoreCase("View All Files")) {
                btnChangeview.setTextValue("View Project Folders");
                btnChangeview.setTag("View Project Folders");
                emailBtn.setVisibility(View.VISIBLE);
                imgListGrid.setVisibility(View.VISIBLE);
                imgListOrder.setVisibility(View.VISIBLE);
                imgFolderListGrid.setVisibility(View.GONE);
                if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                    fab_new.setVisibility(View.GONE);
                } else {
                    fab_new.setVisibility(View.VISIBLE);
                }
                rlFileView.setVisibility(View.VISIBLE);
                fl_container_file.setVisibility(View.GONE);
                if (BaseActivity.checkIsEmpty(editSearch)) {
                    if (recordList.isEmpty()) {
                        setPageIndex();
                        getEmployeList();
                    }

                } else {
                    searchResult();
                }

            } else {
                // The folder layout toggle is offered only when folderMap holds more than one
                // entry.
                if(folderMap.size()>1){
                    imgFolderListGrid.setVisibility(View.VISIBLE);
                }else{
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
                // The folder fragment is created once and then reused. filter() sets it to null in
                // the flat-view branch, so the next switch builds a new one with the current
                // filter.
                if(fragment.fileFolderFragment==null){
                    initFileFolderFragment();
                }
            }
        });
        addEmail.setOnClickListener(view -> {
            removeSearchFocus();
            fragment.selectedFileList();
        });

        // Clicking the email button while selection mode is on leaves selection mode, so cancel
        // reuses that path.
        btnCancelEmail.setOnClickListener(view -> {
            removeSearchFocus();
            emailBtn.performClick();
            btnCancelEmail.setVisibility(View.GONE);
            btnChangeview.setVisibility(View.VISIBLE);
        });

        // Toggles selection mode. The adapters are redrawn so they read the shared checkboxVisible
        // flag. Leaving the mode also discards the current selection.
        emailBtn.setOnClickListener(view -> {
            try {
                removeSearchFocus();
                if (addEmail.getVisibility() == View.VISIBLE) {
                    selectedDataMap = new LinkedHashMap<>();
                    addEmail.setVisibility(View.GONE);
                    btnChangeview.setVisibility(View.VISIBLE);
                    btnCancelEmail.setVisibility(View.GONE);
                    checkboxVisible = false;
                    fragment.adapterGrid.notifyDataSetChanged();
                    fragment.adapterList.notifyDataSetChanged();
                    btnChangeview.setVisibility(View.VISIBLE);
                } else {
                    addEmail.setVisibility(View.VISIBLE);
                    btnCancelEmail.setVisibility(View.VISIBLE);
                    btnChangeview.setVisibility(View.GONE);
                    checkboxVisible = true;
                    fragment.adapterGrid.notifyDataSetChanged();
                    fragment.adapterList.notifyDataSetChanged();
                    btnChangeview.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });


        // Clearing the text fires the text watcher, which schedules a fresh search. Focus and the
        // keyboard are posted so they apply after the text change has been handled.
        cancelBtn.setOnClickListener(v -> {
            editSearch.setText("");
            editSearch.post(() -> {
                editSearch.requestFocus();
                showKeyboard(activity, editSearch);
            });
        });


        // Opens the filter dialog on request 909 with the current filter as JSON text. If
        // filterData is empty, the exception is caught and the dialog opens without a filter.
        filterBtn.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            application.cleverTapEventTracking(menuModule, "Filter Clicked");
            Intent intent = new Intent(activity, FilesFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getModule_name());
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
     * The filter list is passed as its toString, which for one element is "[" plus the object's
     * JSON plus "]". commitAllowingStateLoss lets the switch go through even after the activity
     * state has been saved.
     */
    public void initFileFolderFragment() {
        imgFolderListGrid.setVisibility(View.GONE);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        fileFolderFragment = ModuleFileFolderFragment.newInstance(filterData.toString());
        transaction.replace(R.id.fl_container_file, fileFolderFragment, "folderView");
        transaction.commitAllowingStateLoss();
    }


    /**
     * Turns each picked FilesAndPhotosData into an uploaded, non-deleted attachment and skips any
     * other type. An extension that is not an image marks the item as a file. The list reaches the
     * email screen through the static ConstantData field, on request 10.
     */
    private void selectedFileList() {
        imageSelectArrayList = new ArrayList<>();
        for (String key : selectedDataMap.keySet()) {
            ModelType data = selectedDataMap.get(key);
            if (data instanceof FilesAndPhotosData) {
                FilesAndPhotosData image = (FilesAndPhotosData) data;
                String ext = ConstantData.getExtension(image.getFile_path());
                boolean isFile = !(ConstantData.isImage(ext));
                ImageSelect imageSelect = new ImageSelect();
                imageSelect.setDeleted(false);
                imageSelect.setId(image.getImage_id());
                imageSelect.setFiles(isFile);
                imageSelect.setUrl(image.getFile_path());
                imageSelect.setNew(false);
                imageSelect.setUploaded(true);
                imageSelect.setImageName(image.getFile_name());
                imageSelect.setPath(image.getFile_path());
                imageSelect.setExtention(ext);
                imageSelect.setDate_added(image.getDate_added());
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
                // Shown when nothing of the right type was picked, so the email screen never opens
                // with no attachments.
                ContractorApplication.showToast(getActivity(), "Please select at least one attachment to send mail", true);
            }
        }
    }


    /**
     * Builds a one-item attachment list the same way as selectedFileList. It opens the email
     * screen on request 11, and any result for 11 clears the static list again.
     */
    public void sendMailForSingleImage(FilesAndPhotosData image) {
        ConstantData.imageSelectArraySendEmail = new ArrayList<>();
        String ext = ConstantData.getExtension(image.getFile_path());
        boolean isFile = !(ConstantData.isImage(ext));
        ImageSelect imageSelect = new ImageSelect();
        imageSelect.setDeleted(false);
        imageSelect.setId(image.getImage_id());
        imageSelect.setFiles(isFile);
        imageSelect.setUrl(image.getFile_path());
        imageSelect.setNew(false);
        imageSelect.setUploaded(true);
        imageSelect.setImageName(image.getFile_name());
        imageSelect.setPath(image.getFile_path());
        imageSelect.setExtention(ext);
        imageSelect.setDate_added(image.getDate_added());
        ConstantData.imageSelectArraySendEmail.add(imageSelect);
        Intent intent = new Intent(getActivity(), SelectDirectory.class);
        intent.putExtra("isEdit", true);
        intent.putExtra("ForEmail", true);
        intent.putExtra("screen", "filephoto");
        intent.putExtra("id", "");
        intent.putExtra("subject", "Project Details");
        startActivityForResult(intent, 11);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isOpen = false;
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            refreshView();
        }
        // A result code of 10 from the email screen ends selection mode and redraws both adapters
        // without the checkboxes.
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

        // The editor returns the position it was opened with. The row at that position is stamped
        // with the local time, for example "2000-01-31 14:05:09", and both adapters redraw it. The
        // server is then told about the change. Cast or index errors are caught so the server
        // update still runs.
        if (requestCode == 77 && resultCode == Activity.RESULT_OK && data != null) {
            int position = data.getIntExtra("position", -1);
            String fileId = data.getStringExtra("fileId");
            if (position != -1) {
                CustomDateFormat customDateFormat = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
                String date_modified = customDateFormat.format(new Date());

                try {
                    ((FilesAndPhotosData) recordList.get(position)).setDate_modified(date_modified);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (adapterGrid != null) {
                        adapterGrid.updateReloadItem(position, date_modified);
                    }
                    if (adapterList != null) {
                        adapterList.updateReloadItem(position, date_modified);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateFileModified(fileId);
            }
        }

        // An OK result replaces the filter and all-projects flag from the dialog. It tells the
        // activity, which updates the badge through the callback, and then reloads with caching
        // on. RESULT_FIRST_USER means the dialog asked for a reset.
        if (requestCode == 909) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                all_project_check = data.getStringExtra("all_project_check");
                String filterData_ = data.getStringExtra("filter");
                try {
                    filterData.clear();
                    filterData.add(new JSONObject(filterData_));
                    activity.updateFilter(menuModule, filterData.get(0), v -> FileAndPhotosFragment.this.updateBubble(filterData.get(0)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isSaveData = true;
                filter();
            } else if (resultCode == Activity.RESULT_FIRST_USER) {
                resetFilter();
            }
        }


    }

    /**
     * An empty id sends nothing. When the request finishes, the folder view is marked as updated
     * and reloaded through the registered instance, if there is one.
     */
    private void updateFileModified(String fileId) {
        if (BaseActivity.checkIdIsEmpty(fileId)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("op", "update_files_date_modified");
        map.put("file_id", fileId);
        new PostRequest(activity, map, false, result -> {
            if (ConstantData.fileAndphotosFragment != null && ConstantData.fileAndphotosFragment.fileFolderFragment != null) {
                ConstantData.fileAndphotosFragment.fileFolderFragment.fileUpdate = true;
                ConstantData.fileAndphotosFragment.fileFolderFragment.refreshView();
            }
        }).execute();
    }

    /**
     * Flips the shared state: "1" is sent as "0", and any other value is sent as "1". The tapped
     * view is disabled until the request ends. After success, the grid row, the recordList item
     * and the first matching FileModel in fileCacheMap are updated. Finding that cached match
     * returns early, so the server message toast is then skipped.
     */
    public void shareWithClient(View view, FilesAndPhotosData filesAndPhotosData, int position) {
        view.setClickable(false);
        view.setEnabled(false);
        startprogressdialog();
        String is_file_shared = (filesAndPhotosData.getIs_file_shared().equalsIgnoreCase("1")) ? "0" : "1";
        CommonApisCalls.shareFileWithClient(activity, filesAndPhotosData.getImage_id(), is_file_shared, new PostRequest.RequestResponseErrorListener() {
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
                                for (String key : fileCacheMap.keySet()) {
                                    ArrayList<FileFolderType> list = fileCacheMap.get(key);
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i) instanceof FileModel && ((FileModel) list.get(i)).getImage_id().equalsIgnoreCase(filesAndPhotosData.getImage_id())) {
                                            ((FileModel) list.get(i)).setIsFileShare(is_file_shared);
                                            fileFolderFragment.notifyOnly();
                                            return;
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
     * Resets to page 0 and drops the cache. It then reloads whichever view is on screen, judged by
     * the button tag.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        if (btnChangeview.getTag().toString().equalsIgnoreCase("View All Files")) {
            refreshFileFolderFragment();
        } else {
            getEmployeList();
        }
    }

    /**
     * The child treats an OK result for request 71 as its reload signal, so this reuses that path.
     */
    private void refreshFileFolderFragment() {
        if (fileFolderFragment != null) {
            fileFolderFragment.onActivityResult(71, Activity.RESULT_OK, null);
        }
    }

    /**
     * Unlike refreshView, this always fetches the flat list, whatever view is on screen.
     */
    public void refreshPhotos() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * A cached filter is used directly, and setData shows the cached list or fetches it. Otherwise
     * the module's filter is loaded from the server. A parse failure, a non-"1" success value or
     * missing data falls back to the default filter, and refreshView then loads page 0.
     */
    private void getFilter(boolean isAll) {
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
                        filterData.add(filterResponse.getData().getFilter(activity));
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    refreshView();
                }

                @Override
                public void onError(String error) {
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
     * Adapters are created once and kept across view recreation, so their state survives. Nested
     * scrolling is turned off on both lists.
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
     * The cached list is preferred. With no cache, a fetch starts only when isSaveData is true.
     * Otherwise the empty state is shown.
     */
    private void setData() {
        ArrayList<ModelType> templist = getCurrentTabList();
        if (templist == null || templist.isEmpty()) {
            if (!isSaveData) {
                employeeList.scrollTo(0, 0);
                employeeGrid.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }
        } else {
            recordList = new ArrayList<>();
            recordList.addAll(templist);
            employeeList.scrollTo(0, 0);
            employeeGrid.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    /**
     * Derives the next page from how many items are loaded. For example, 0 gives 0; 25 gives 0 and
     * paging off; 40 gives 1; 80 gives 2.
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

    public void removeFilter() {
        application.removeFilter(FILTER);
    }

    private void removeSaveList() {
        application.removeDataList(LIST);
    }

    /**
     * Only the cached list under LIST is dropped. The cached filter stays until removeFilter is
     * called.
     */
    public void removeAllSaveData() {
        removeSaveList();
    }

    public void removeFolderSaveData() {
        folderCacheMap = new LinkedHashMap<>();
    }

    /**
     * Pushes recordList into both adapters and shows either the lists or the empty text. It also
     * closes the blocking progress dialog.
     */
    private void updateRecord() {
        if (employeeGrid.getAdapter() == null) {
            employeeGrid.invalidate();
            employeeGrid.setLayoutManager(gridLayoutManager);
            employeeGrid.setAdapter(adapterGrid);
        }
        if (this.adapterGrid != null) {
            this.adapterGrid.doRefresh(recordList);
        }
        if (employeeGrid.getAdapter() == null) {
            employeeList.invalidate();
            employeeList.setLayoutManager(mLayoutManager);
            employeeList.setAdapter(adapterList);
        }
        if (this.adapterList != null) {
            this.adapterList.doRefresh(recordList);
        }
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
        }
        try {
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a filter with every key present and blank. When asked, and when a project is
     * selected, it fills project and project_names from that project. resetFilter passes false so
     * the activity receives a filter with no project.
     */
    public JSONObject getDefaultFilter(boolean isProjectAssigned) {
        JSONObject obj = new JSONObject();
        try {
            if (isProjectAssigned && activity.selectedProject != null) {
                obj.put("project", activity.selectedProject.getId());
                obj.put("project_names", activity.selectedProject.getProject_name());
            } else {
                obj.put("project", "");
                obj.put("project_names", "");
            }
            obj.put("customer", "");
            obj.put("customer_names", "");
            obj.put("tags", "");
            obj.put("tags_names", "");
            obj.put("extension", "");
            obj.put("extension_names", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Unchecked cast of whatever is cached under LIST. Callers treat null as no cache.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        return (ArrayList<ModelType>) application.getArrayListCache(LIST);
    }


    public void updateFilterDrawer(JSONObject filterData) {
        handleFileAndPhotosFilterData(filterData);
        updateBubble(filterData);
    }

    /**
     * Counts the filter parts that are set, for the badge. Project uses the empty-id check, and
     * the others a plain empty-string check. For example, project "12" and tags "3", with the rest
     * blank, gives 2. A count of 0 hides the badge.
     */
    public void updateBubble(JSONObject filterData) {
        try {
            int count = 0;
            if (filterData.has("project") && !BaseActivity.checkIdIsEmpty(filterData.getString("project"))) {
                count++;
            }
            if (filterData.has("customer") && !filterData.getString("customer").isEmpty()) {
                count++;
            }
            if (filterData.has("tags") && !filterData.getString("tags").isEmpty()) {
                count++;
            }
            if (filterData.has("extension") && !filterData.getString("extension").isEmpty()) {
                count++;
            }
            tv_bubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tv_bubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleFileAndPhotosFilterData(JSONObject filterData) {


    }

    /**
     * With caching on, the saved filter is discarded, so getFilter loads it again from the server
     * and then reloads page 0. Otherwise only the list is fetched again with the current filter.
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
     * An in-flight fetch is cancelled so its late result cannot replace the filtered one. With the
     * folder view on screen, this uses fileFolderFragment, which is set once that view has been
     * opened. In the flat view, setData fetches afresh because the cache was just dropped.
     */
    public void filter() {
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        recordList = new ArrayList<>();
        removeAllSaveData();
        removeFolderSaveData();
        if (btnChangeview.getTag().toString().equalsIgnoreCase("View All Files")) {
            fileFolderFragment.fileUpdate = true;
            fileFolderFragment.refreshView();
        } else {
            setData();
            fileFolderFragment = null;
        }
    }

    /**
     * Posted, so focus is cleared after the current touch or scroll event has been handled.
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
     * Writes happen only while isSaveData is true.
     */
    private void saveListLocal() {
        if (isSaveData) {
            application.saveArrayListCache(LIST, recordList);
        }
    }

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
     * Reloads page 0 with the current filter and query, without touching the cached filter.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Tag 1 stops clearing the text from scheduling a search, because filter() starts the fetch
     * itself. isSaveData is forced on so the reset results are cached.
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

    public void setTextPath(Spanny spanny) {
        if (fileFolderFragment != null) {
            fileFolderFragment.setTextPath(spanny);
        }
    }

    /**
     * The download starts only once storage and camera permission are granted. A denial does
     * nothing.
     */
    public void downloadFile(View view, FilesAndPhotosData fileData) {
        PermissionHelper.getInstance().checkStorageWithCameraPermission(activity, view,  new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                executeFileDownload(fileData);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        });

    }

    /**
     * The saved name is the file name plus its extension, for example "plan" and "pdf" give
     * "plan.pdf".
     */
    private void executeFileDownload(FilesAndPhotosData fileData) {
        String filename = fileData.getFile_name() + "." + fileData.getFile_ext();
        ContractorApplication.startDownload(activity, fileData.getFile_path(), filename);
    }

    /**
     * On success the item is removed from recordList by equality, and both adapters redraw. Any
     * other answer leaves the list unchanged.
     */
    public void deleteImage(FilesAndPhotosData model) {
        String did = model.getImage_id();
        startprogressdialog();
        mAPIService.delete_file("delete_file", did, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ContractorApplication.showToast(activity, response.body().getMessage(), true);

                        recordList.remove(model);
                        if (adapterGrid != null) {
                            adapterGrid.notifyDataSetChanged();
                        }
                        if (adapterList != null) {
                            adapterList.notifyDataSetChanged();
                        }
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
     * The method is stored in the tag so the sort button knows which method to send next.
     */
    public void setSpinnerSortFileAndPhoto(String method) {
        if (method.equalsIgnoreCase("file_name")) {
            imgListOrder.setImageResource(R.drawable.file_sort_1_9);
        } else {
            imgListOrder.setImageResource(R.drawable.file_sort_a_z);
        }
        imgListOrder.setTag(method);
    }

    /**
     * The sort order is stored on the server for this user and module. Any successful HTTP
     * response counts as accepted and reloads the list from page 0, and the sort button is enabled
     * again in both outcomes.
     */
    public void updateSortMethodFileAndPhoto(String method) {
        startprogressdialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "update_files_sort_order");
        map.put("sort_order", method);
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
                    imgListOrder.setTag(method);
                    setSpinnerSortFileAndPhoto(method);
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
     * Either event type drops the cache and reloads page 0, whichever view is on screen.
     */
    @Subscribe
    public void eventHandler(DefaultEvent defaultEvent) {
        if (defaultEvent.getType().equalsIgnoreCase("refreshFiles") || defaultEvent.getType().equalsIgnoreCase("deleteDeleteFile")) {
            recordList = new ArrayList<>();
            index = 0;
            removeAllSaveData();
            getEmployeList();
        }

    }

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
