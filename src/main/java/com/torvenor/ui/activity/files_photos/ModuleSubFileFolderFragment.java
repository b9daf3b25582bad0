/*
 * Shows one level of a files-and-photos folder tree, either as a folder list (FileFolderListView)
 * or as a two-column grid of files, with a pull-to-refresh wrapper around both. Each instance
 * works with a parent FileAndPhotosFragment and shares its state: fileCacheMap and folderCacheMap
 * hold fetched contents, folderMap is the breadcrumb path, and subFileFolderFragments maps tags to
 * live instances. All of these are keyed by the same folder id or "project_module" string. Tapping
 * a folder fills folderCacheMap, either from the server or from an existing entry, and then pushes
 * a new instance onto the back stack under that key. The breadcrumb is rebuilt each time, and
 * clicking one of its segments pops back to that level. File actions start preview, editor or
 * markup activities, and their results come back through onActivityResult, which refreshes both
 * views.
 */
package com.torvenor.ui.activity.files_photos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.binaryfork.spanny.Spanny;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.FileAndPhotosNewCreateFolderResponce;
import com.torvenor.model.FileFolderResponse;
import com.torvenor.model.FileFolderType;
import com.torvenor.model.FileModel;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.FolderModel;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.MessageModel;
import com.torvenor.model.ResponseData;
import com.torvenor.ui.activity.WebViewActivity;
import com.torvenor.ui.activity.imageeditor.EditImageActivity;
import com.torvenor.ui.adapter.FilesGridAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseFragment;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.fragment.FileAndPhotosFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.FileFolderListView;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.ConstantsKey;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.viewmodel.RequestHandler;
import com.torvenor.utility.MyBuildConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gun0912.tedpermission.PermissionListener;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModuleSubFileFolderFragment extends BaseTabFragment {
    /**
     * Bundle key under which newInstance stores the serialized FolderModel that onCreate reads
     * back.
     */
    private static final String ARG_DATA = "NextRequestTime";


    private static final String ARG_FILTER_DATA = "FilterData";
    public FileFolderListView folder_list_view;
    /**
     * Container of the file grid. Its visibility is the only record of which mode is active:
     * VISIBLE means grid mode and GONE means folder-list mode, as read by isFilesView, switchView
     * and swipeRefreshView.
     */
    LinearLayout ll_file_attachment2;
    public NestedScrollView containerScrollView;
    /**
     * Parent screen that owns the shared caches, the breadcrumb list, the search box and the
     * grid-toggle icon. It is found in onViewCreated, and most methods here dereference it.
     */
    public FileAndPhotosFragment fileAndPhotosFragment;
    /**
     * Created lazily by the first filePhotoAdapter call and stays null until then, which is why
     * switchView and search check it.
     */
    FilesGridAdapter filesGridAdapter;
    /**
     * Folder this instance displays, taken from the fragment arguments. Its folder, project and
     * module ids form the cache key used throughout the class.
     */
    FolderModel folderModel;
    CustomSwipeRefreshLayout swipe_refresh;
    RecyclerView employeeList;
    public CustomTextView txtDataNotFound2;
    /**
     * "1" while the folder requested has the module key "static", else "0"; each folder request
     * sets it anew.
     */
    String static_folder = "0";


    /**
     * Wraps the folder in the arguments bundle so it survives fragment recreation. A null folder
     * leaves the bundle empty, so folderModel stays null and onViewCreated loads nothing.
     */
    public static ModuleSubFileFolderFragment newInstance(FolderModel type) {
        ModuleSubFileFolderFragment fragment = new ModuleSubFileFolderFragment();
        Bundle args = new Bundle();
        if (type != null) {
            args.putSerializable(ARG_DATA, type);
        }
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The containsKey check keeps folderModel null for instances built with a null folder,
        // instead of reading a missing key.
        if (getArguments() != null && getArguments().containsKey(ARG_DATA)) {
            folderModel = (FolderModel) getArguments().getSerializable(ARG_DATA);


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_sub_file_photo_folder, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        folder_list_view = view.findViewById(R.id.folder_list_view);
        employeeList = view.findViewById(R.id.employeeList);
        txtDataNotFound2 = view.findViewById(R.id.txtDataNotFound2);
        ll_file_attachment2 = view.findViewById(R.id.ll_file_attachment2);
        // Every instance starts in folder-list mode. The grid appears only after switchView.
        ll_file_attachment2.setVisibility(View.GONE);

        swipe_refresh = view.findViewById(R.id.swipe_refresh);
        swipe_refresh.setRefreshMode(2);
        swipe_refresh.enableTopProgressBar(false);
        swipe_refresh.setKeepTopRefreshingHead(false);
        containerScrollView = view.findViewById(R.id.containerScrollView);
        // Pull-to-refresh is enabled only while the scroll view sits at its top (scrollY <= 0). A
        // downward drag in the middle of the content therefore scrolls the content and does not
        // trigger a refresh.
        containerScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
            int scrollY = containerScrollView.getScrollY();
            Log.e("TAG", "onScrollChanged: " + scrollY + "  " + containerScrollView.getScrollX());
            swipe_refresh.setEnabled(scrollY <= 0);
        });

        folder_list_view.setFileFolderClickListener(new FileFolderListView.FileFolderClickListener() {
            @Override
            public void onClickOnImage(FileModel data, final int position) {
                ConstantData.imageSelectArrayListZoom = new ArrayList<>();
                String ext = data.getFile_ext();
                boolean isApplication = !ConstantData.isImage(ext);
                ImageSelect imageSelect = new ImageSelect();
                imageSelect.setDeleted(false);
                imageSelect.setFiles(isApplication);
                // The thumbnail is preferred as the display URL and the large path is the
                // fallback. For example, thumb "" and large "a/big.jpg" gives url "a/big.jpg",
                // while path is always the large file.
                if (data.getThumb_file_path().isEmpty())
                    imageSelect.setUrl(data.getLarge_file_path());
                else imageSelect.setUrl(data.getThumb_file_path());


                imageSelect.setNew(false);
                imageSelect.setNotes(data.getNotes());
                imageSelect.setUploaded(true);
                imageSelect.setImageName(data.getFile_name());

                imageSelect.setPath(data.getLarge_file_path());
                imageSelect.setRefrence_img_id(data.getRefrence_img_id());
                imageSelect.setId(data.getImage_id());
                imageSelect.setExtention(ext);
                ConstantData.imageSelectArrayListZoom.add(imageSelect);
                Intent intent = new Intent(activity, ZoomFilesPhotoActivty.class);
                intent.putExtra("position", 0);
                intent.putExtra("isEdit", false);
                intent.putExtra("handleList", true);
                activity.startActivityForResult(intent, 986);

            }

            @Override
            public void onClickOnFile(ArrayList<FileModel> data, int position) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ArrayList<FileModel> fileData = data;
                    FileModel dd = fileData.get(position);

                    // Converts a FileModel to a FilesAndPhotosData with a Gson round trip. Fields
                    // whose JSON names match are copied, and the rest keep their defaults.
                    Gson gson = new Gson();
                    String json = gson.toJson(dd);

                    FilesAndPhotosData singleData = new Gson().fromJson(json, FilesAndPhotosData.class);

                    application.cleverTapEventTracking(fileAndPhotosFragment.menuModule, "View");
                    Intent intent = new Intent(activity, FilesPhotosPreviewActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("data", singleData);
                    // Request code 71 is handled in onActivityResult, which refreshes both views
                    // on RESULT_OK or on result 108.
                    startActivityForResult(intent, 71);
                }

            }

            @Override
            public void onClickOnFolder(FolderModel fileFolderType) {

                // Next-request type "2" goes through getSubMainFolderData, which reads only the
                // "data" array as folders, except when the project id is "unassigned_files". Every
                // other case goes through getSubFolderData, which merges sub_folders and data.
                if (fileFolderType.getNext_request_type().equals("2") && !fileFolderType.getProject_id().equalsIgnoreCase("unassigned_files")) {
                    getSubMainFolderData(fileFolderType);
                } else {
                    getSubFolderData(fileFolderType);
                }

            }

            @Override
            public void onClickDeleteOnFolder(FileFolderType fileFolderType) {
                // A folder is offered for deletion only when checkIdIsEmpty holds for its
                // subfolder count, subfolder-file count and file count. A folder with any content
                // opens the rename dialog instead.
                if (fileFolderType instanceof FolderModel) {
                    FolderModel folderModel = (FolderModel) fileFolderType;
                    if (checkIdIsEmpty(folderModel.getTotal_subfolder_count()) && checkIdIsEmpty(folderModel.getTotal_subfolder_file_count()) && checkIdIsEmpty(folderModel.getTotal_file_count())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyAlertDialogStyle);
                        builder.setTitle("Delete?");
                        builder.setMessage("This will delete the folder permanently and you will no longer have access the folder. Are you sure you want to delete this folder?");
                        builder.setNegativeButton("No", null);
                        // "Yes" calls deleteFolder, while the null "No" listener just closes the
                        // dialog.
                        builder.setPositiveButton("Yes", (dialog, which) -> deleteFolder(fileFolderType));
                        builder.show();

                    } else {
                        updateFolderName(folderModel);
                    }
                } else
                    DialogHandler.showDeleteImageDialog(getContext(), new DialogHandler.DialogClickListener() {
                        @Override
                        public void onPositiveButtonClick(DialogInterface dialog, int id) {
                            deleteImage(fileFolderType);
                        }

                        @Override
                        public void onNegativeButtonClick(DialogInterface dialog, int id) {

                        }
                    });

            }

            @Override
            public void onFileRefreshed() {
                // Stops the pull-to-refresh spinner once the folder list reports that it has
                // reloaded.
                swipe_refresh.refreshComplete();
            }
        });
        try {
            // The cast throws if some other fragment sits in flContent. The catch then leaves the
            // field null, and the static fallback below fills it in.
            fileAndPhotosFragment = (FileAndPhotosFragment) requireActivity().getSupportFragmentManager().findFragmentById(R.id.flContent);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fileAndPhotosFragment == null) {
            fileAndPhotosFragment = ConstantData.fileAndphotosFragment;
        }
        if (folderModel != null) {
            folder_list_view.setNextRequestId(folderModel.getNext_request_type());
            folder_list_view.setModuleId(folderModel.getModule_id());
            folder_list_view.setProjectId(folderModel.getProject_id());
            folder_list_view.setFolderId(folderModel.getFolder_id());
            try {
                // Passes the parent's current search text down, so a newly opened level is
                // filtered the same way. Any exception, for example from a missing parent or
                // search box, is only logged.
                folder_list_view.setSearch(fileAndPhotosFragment.editSearch.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty or "1" request type loads module data through the list view. For other
            // types, getSubMainFolderData or getSubFolderData already stored this folder's
            // contents in folderCacheMap under its tag before creating this fragment.
            if (folderModel.getNext_request_type().isEmpty() || folderModel.getNext_request_type().equals("1")) {
                folder_list_view.getMainModuleData();
            } else {
                folder_list_view.setDataCache();
            }
        }

        swipe_refresh.setOnRefreshListener(this::swipeRefreshView);
    }

    /**
     * Refreshes only the view that is showing: the folder list when the grid is hidden, or the
     * grid through refreshFilesView.
     */
    private void swipeRefreshView() {
        if (ll_file_attachment2.getVisibility() != View.VISIBLE)
            folder_list_view.refreshView();
        else {
            refreshFilesView();
        }
    }

    /**
     * The folder list always reloads. A visible grid gets a full refresh. A hidden grid is redrawn
     * from its cached list, and that entry is removed, so the next getSubFilesData goes to the
     * server.
     */
    public void refreshBothView() {
        folder_list_view.refreshView();
        if (ll_file_attachment2.getVisibility() == View.VISIBLE) {
            refreshFilesView();
        } else {
            // Cache key: the folder id, or "projectId_moduleId" when the folder id is empty. For
            // example, folder "" with project "12" and module "5" gives "12_5", while folder "88"
            // gives "88".
            String code_id = BaseActivity.checkIdIsEmpty(folderModel.getFolder_id()) ? folderModel.getProject_id() + "_" + folderModel.getModule_id() : folderModel.getFolder_id();
            if (fileAndPhotosFragment != null && fileAndPhotosFragment.fileCacheMap.containsKey(code_id))
                try {
                    filePhotoAdapter(fileAndPhotosFragment.fileCacheMap.remove(code_id));
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Shows any cached list at once and removes it from the cache. getSubFilesData then finds no
     * entry and fetches fresh data, which replaces the stale grid when it arrives.
     */
    public void refreshFilesView() {
        String code_id = BaseActivity.checkIdIsEmpty(folderModel.getFolder_id()) ? folderModel.getProject_id() + "_" + folderModel.getModule_id() : folderModel.getFolder_id();
        if (fileAndPhotosFragment != null && fileAndPhotosFragment.fileCacheMap.containsKey(code_id))
            try {
                filePhotoAdapter(fileAndPhotosFragment.fileCacheMap.remove(code_id));
            } catch (Exception e) {
                e.printStackTrace();
            }
        getSubFilesData();
    }

    public void switchView() {
        // Toggles between the two modes, and the icon shows the mode not currently displayed. The
        // grid is fetched only when it has no adapter yet or the adapter is empty, so switching
        // back and forth reuses loaded data.
        if (ll_file_attachment2.getVisibility() == View.GONE) {
            ll_file_attachment2.setVisibility(View.VISIBLE);
            folder_list_view.setVisibility(View.GONE);
            fileAndPhotosFragment.imgFolderListGrid.setImageResource(R.drawable.project_folder_view);
            if (filesGridAdapter == null || filesGridAdapter.getItemCount() == 0) {
                getSubFilesData();
            }
        } else {
            fileAndPhotosFragment.imgFolderListGrid.setImageResource(R.drawable.project_file_view);
            ll_file_attachment2.setVisibility(View.GONE);
            folder_list_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On the first call it builds the adapter and a two-column grid. Nested scrolling is turned
     * off because the list sits inside a NestedScrollView. With a non-empty search box, the new
     * data is stored and then filtered instead of shown whole.
     */
    private void filePhotoAdapter(ArrayList<FileFolderType> data) {

        String text = getText(fileAndPhotosFragment.editSearch);
        if (filesGridAdapter == null) {
            filesGridAdapter = new FilesGridAdapter(activity, this);
            GridLayoutManager linearLayoutManager2 = new GridLayoutManager(activity, 2);
            employeeList.setLayoutManager(linearLayoutManager2);
            employeeList.setNestedScrollingEnabled(false);
            employeeList.setAdapter(filesGridAdapter);
            filesGridAdapter.setDataOnly(data);
            filesGridAdapter.doRefresh(data);
            if (!text.isEmpty()) {
                filesGridAdapter.getFilter().filter(text);
            }
        } else {
            if (text.isEmpty()) {
                filesGridAdapter.setDataOnly(data);
                filesGridAdapter.doRefresh(data);
            } else {
                filesGridAdapter.setDataOnly(data);
                filesGridAdapter.getFilter().filter(text);
            }
        }
        // The empty check uses the unfiltered data. A search that matches nothing still leaves the
        // grid area visible, and only a truly empty folder shows the not-found text.
        if (data.isEmpty()) {
            employeeList.setVisibility(View.GONE);
            containerScrollView.setVisibility(View.GONE);
            txtDataNotFound2.setVisibility(View.VISIBLE);
        } else {
            employeeList.setVisibility(View.VISIBLE);
            containerScrollView.setVisibility(View.VISIBLE);
            txtDataNotFound2.setVisibility(View.GONE);
        }
    }

    public boolean isFilesView() {
        return ll_file_attachment2.getVisibility() == View.VISIBLE;
    }

    /**
     * On a cache hit it shows the cached list and returns without a request. It uses get rather
     * than remove, so the entry stays for later calls. If the cached list fails to display, it
     * falls through to the network fetch.
     */
    public void getSubFilesData() {

        String code_id = BaseActivity.checkIdIsEmpty(folderModel.getFolder_id()) ? folderModel.getProject_id() + "_" + folderModel.getModule_id() : folderModel.getFolder_id();
        if (fileAndPhotosFragment != null && fileAndPhotosFragment.fileCacheMap.containsKey(code_id)) {
            try {
                filePhotoAdapter(fileAndPhotosFragment.fileCacheMap.get(code_id));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        HashMap<String, String> param = new HashMap<>();
        param.put("op", "get_all_files_for_module");
        param.put("project_id", folderModel.getProject_id());
        // module_id is sent only for module-level nodes. When the folder id is set, "0" is sent
        // and folder_id identifies the target. For example, folder "88" sends module_id "0" and
        // folder_id "88".
        param.put("module_id", checkIdIsEmpty(folderModel.getFolder_id()) ? folderModel.getModule_id() : "0");
        param.put("folder_id", folderModel.getFolder_id());
        param.put("user_id", application.getUser_id());
        param.put("company_id", application.getCompany_id());
        param.put("from", "Android");
        // The request carries the parent's filterData. A response without success "1" shows an
        // empty grid, and every path, including parse errors and failures, ends the refresh
        // spinner.
        new PostRequest(getContext(), param, null, fileAndPhotosFragment.filterData, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("success") && jsonObject.getString("success").equals("1")) {

                        FileFolderResponse fileFolderResponse = new Gson().fromJson(response, FileFolderResponse.class);
                        ArrayList<FileFolderType> arrayList = new ArrayList<>(fileFolderResponse.getData());
                        filePhotoAdapter(arrayList);
                        // Only cache unfiltered results
                        if (fileAndPhotosFragment != null && checkIsEmpty(fileAndPhotosFragment.editSearch)) {
                            fileAndPhotosFragment.fileCacheMap.put(code_id, arrayList);
                        }
                        swipe_refresh.refreshComplete();

                    } else {
                        filePhotoAdapter(new ArrayList<>());
                        swipe_refresh.refreshComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    swipe_refresh.refreshComplete();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                swipe_refresh.refreshComplete();
            }
        }).execute();
    }


    /**
     * The same key formula is used for cache keys, fragment tags, back-stack names and
     * subFileFolderFragments keys. Keeping them identical is what lets breadcrumb clicks pop to
     * the right entry.
     */
    public static String getTagFromModel(FolderModel folderModel) {
        return BaseActivity.checkIdIsEmpty(folderModel.getFolder_id()) ? folderModel.getProject_id() + "_" + folderModel.getModule_id() : folderModel.getFolder_id();
    }

    /**
     * Applies the query to both views. The grid is filtered only after its adapter exists.
     */
    public void search(String charSequence) {
        folder_list_view.search(charSequence);
        if (filesGridAdapter != null)
            filesGridAdapter.getFilter().filter(charSequence);
    }

    /**
     * Builds the breadcrumb so that each segment links to the next path element. For folderMap [A,
     * B], "All Projects > " links to A, "A > " links to B, and "B" is appended plain. spanny is
     * null only when folderMap is empty, and then the loop body never runs.
     */
    public static void prepareClickableSpannableString(FileAndPhotosFragment fileAndPhotosFragment) {
        Spanny spanny = null;

        if (!fileAndPhotosFragment.folderMap.isEmpty()) {
            spanny = new Spanny("All Projects > ", new MyClickableSpan(fileAndPhotosFragment, fileAndPhotosFragment.folderMap.get(0)));
        }

        for (int i = 0; i < fileAndPhotosFragment.folderMap.size(); i++) {
            String text = getFolderName(fileAndPhotosFragment.folderMap.get(i)) + " > ";
            try {
                // For the last element, get(i + 1) is out of range and throws. The catch then
                // appends that segment without a link and drops its ">".
                spanny.append(text, new MyClickableSpan(fileAndPhotosFragment, fileAndPhotosFragment.folderMap.get(i + 1)));
            } catch (Exception e) {
                // Last path element has no following folder to link to
                e.printStackTrace();
                spanny.append(text.replace(">", ""));
            }

        }
        if (fileAndPhotosFragment.folderMap.isEmpty())
            fileAndPhotosFragment.setTextPath(null);
        else
            fileAndPhotosFragment.setTextPath(spanny);
        // The grid/list toggle icon is shown only below the first level, that is, when the path
        // holds more than one folder.
        if (fileAndPhotosFragment.folderMap.size() > 1) {
            fileAndPhotosFragment.imgFolderListGrid.setVisibility(View.VISIBLE);
        } else
            fileAndPhotosFragment.imgFolderListGrid.setVisibility(View.GONE);
    }

    /**
     * Chooses a display name in a fixed order: folder name when a folder id exists, then two fixed
     * labels for special module names, then the project name when there is no module id, and
     * otherwise the module name.
     */
    public static String getFolderName(FolderModel folderModel) {
        if (!BaseActivity.checkIdIsEmpty(folderModel.getFolder_id())) {
            return folderModel.getFolder_name();
        } else if (folderModel.getModule_name().equalsIgnoreCase("misc_files_&_photos")) {
            return "Misc Files & Photos";
        } else if (folderModel.getModule_name().equalsIgnoreCase("Unassigned_Files")) {
            return "Unassigned Files";
        } else if (BaseActivity.checkIdIsEmpty(folderModel.getModule_id())) {
            return folderModel.getProject_name();
        }
        return folderModel.getModule_name();
    }

    /**
     * Same order as getFolderName, except a node with no folder or module id still returns its
     * module name rather than the project name.
     */
    public static String getFolderTagName(FolderModel folderModel) {
        if (!BaseActivity.checkIdIsEmpty(folderModel.getFolder_id())) {
            return folderModel.getFolder_name();
        } else if (folderModel.getModule_name().equalsIgnoreCase("misc_files_&_photos")) {
            return "Misc Files & Photos";
        } else if (folderModel.getModule_name().equalsIgnoreCase("Unassigned_Files")) {
            return "Unassigned Files";
        }
        return folderModel.getModule_name();
    }

    /**
     * Breadcrumb link. Clicking it pops the back stack inclusively up to the linked folder's
     * entry. That removes the linked folder's own fragment and leaves the level before it, which
     * is the folder named by the clicked segment.
     */
    public static class MyClickableSpan extends ClickableSpan {
        FolderModel folderModel;
        FileAndPhotosFragment fileAndPhotosFragment;

        public MyClickableSpan(FileAndPhotosFragment fileAndPhotosFragment, FolderModel folderModel) {
            this.fileAndPhotosFragment = fileAndPhotosFragment;
            this.folderModel = folderModel;
        }

        @Override
        public void onClick(View widget) {
            if (fileAndPhotosFragment != null) {
                FragmentManager ft = fileAndPhotosFragment.getActivity().getSupportFragmentManager();
                if (folderModel != null) {
                    ft.popBackStackImmediate(getTagFromModel(folderModel), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else {
                    // A null link target pops everything down to, and including, the entry named
                    // "MainFolder".
                    ft.popBackStackImmediate("MainFolder", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                try {
                    // Truncates the path to the elements before the linked one. For [A, B], a
                    // click on "A > " links to B at index 1, which leaves [A]. When fileUpdate is
                    // set, it refreshes the now-visible level, which is A here, or the
                    // "MainFolder" instance when the path becomes empty.
                    int index = fileAndPhotosFragment.folderMap.indexOf(folderModel);
                    List<FolderModel> fploderMap = fileAndPhotosFragment.folderMap.subList(0, index);
                    fileAndPhotosFragment.folderMap = new ArrayList<>(fploderMap);
                    if (fileAndPhotosFragment.fileFolderFragment.fileUpdate) {
                        if (!fileAndPhotosFragment.folderMap.isEmpty()) {
                            fileAndPhotosFragment.subFileFolderFragments.get(getTagFromModel(fploderMap.get(index - 1))).refreshView();
                        } else {
                            fileAndPhotosFragment.subFileFolderFragments.get("MainFolder").refreshView();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                prepareClickableSpannableString(fileAndPhotosFragment);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.BLACK);
        }
    }

    /**
     * Puts this single file into the shared static email list, replacing it each time, and then
     * opens SelectDirectory in email mode with code 11.
     */
    public void sendMailForSingleImage(FileModel data) {
        ConstantData.imageSelectArraySendEmail = new ArrayList<>();
        String ext = data.getFile_ext();
        boolean isApplication = !ConstantData.isImage(ext);
        ImageSelect imageSelect = new ImageSelect();
        imageSelect.setDeleted(false);
        imageSelect.setId(data.getImage_id());
        imageSelect.setFiles(isApplication);
        if (data.getThumb_file_path().isEmpty())
            imageSelect.setUrl(data.getLarge_file_path());
        else imageSelect.setUrl(data.getThumb_file_path());


        imageSelect.setNew(false);
        imageSelect.setUploaded(true);
        imageSelect.setImageName(data.getFile_name());

        imageSelect.setPath(data.getLarge_file_path());
        imageSelect.setExtention(ext);
        imageSelect.setDate_added(data.getDate_added());
        ConstantData.imageSelectArraySendEmail.add(imageSelect);
        Intent intent1 = new Intent(getActivity(), SelectDirectory.class);
        intent1.putExtra("isEdit", true);
        intent1.putExtra("ForEmail", true);
        intent1.putExtra("screen", "filephoto");
        intent1.putExtra("id", "");
        intent1.putExtra("subject", "Project Details");
        startActivityForResult(intent1, 11);
    }

    /**
     * Same guarded preview launch as onClickOnFile. It also passes the "project2" source and the
     * file's folder and module ids.
     */
    public void clickForEdit(FileModel fileData, int position) {


        if (!isBaseOpen) {
            isBaseOpen = true;
            FileModel dd = fileData;

            Gson gson = new Gson();
            String json = gson.toJson(dd);

            FilesAndPhotosData singleData = new Gson().fromJson(json, FilesAndPhotosData.class);
            application.cleverTapEventTracking(fileAndPhotosFragment.menuModule, "View");
            Intent intent = new Intent(activity, FilesPhotosPreviewActivity.class);
            intent.putExtra("from", "project2");
            intent.putExtra("position", position);
            intent.putExtra("folder_id", fileData.getFolder_id());
            intent.putExtra("module_id", fileData.getModule_id());
            intent.putExtra("data", singleData);
            startActivityForResult(intent, 71);
        }
    }


    public void clickForEditMarkUp(FileModel fileData, int position) {


        // A file whose is_image is "1" opens the image editor with code 77, and its result updates
        // the file on the server. Any other file opens web markup with code 222.
        if (fileData.is_image().equals("1")) {
            if (!isBaseOpen) {
                isBaseOpen = true;
                FileModel dd = fileData;

                Gson gson = new Gson();
                String json = gson.toJson(dd);

                FilesAndPhotosData singleData = new Gson().fromJson(json, FilesAndPhotosData.class);

                ConstantData.imageSelectData = BaseActivity.getImageSelect(singleData);
                Intent intent = new Intent(activity, EditImageActivity.class);
                intent.putExtra("path", singleData.getLarge_file_path());
                intent.putExtra("projectId", singleData.getProject_id());
                intent.putExtra("position", position);
                intent.putExtra("fileId", singleData.getImage_id());
                intent.putExtra("isEdit", true);
                intent.putExtra("from", "FilePhoto");
                startActivityForResult(intent, 77);
            }
        } else {
            openAnnotationMarkup(fileData);
        }
    }

    public void openAnnotationMarkup(FileModel fileModel) {
        try {
            // The markup URL is built from the file's large path and id. Any exception while
            // building or launching is only logged.
            String docUrl = ConstantsKey.getMarkupAnnotationURL(application, fileModel.getLarge_file_path(), fileModel.getImage_id());
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("doc", docUrl);
            intent.putExtra("title", "Markup");
            startActivityForResult(intent, 222);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Flips the share flag: "1" becomes "0", and anything else becomes "1". The view is disabled
     * for the duration of the request to block repeat taps, and it is re-enabled on both success
     * and failure.
     */
    public void shareWithClient(View view, FileModel fileModel, int position) {
        view.setClickable(false);
        view.setEnabled(false);
        startprogressdialog();
        String is_file_shared = "1";
        if (fileModel.getIsFileShare().equalsIgnoreCase("1")) {
            is_file_shared = "0";
        }
        String finalIs_file_shared = is_file_shared;
        CommonApisCalls.shareFileWithClient(activity, fileModel.getImage_id(), finalIs_file_shared, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                stopprogressdialog();
                view.setClickable(true);
                view.setEnabled(true);
                try {
                    MessageModel messageModel = new Gson().fromJson(response, MessageModel.class);
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                        try {
                            // Only a success of "1" updates the grid row and the parent's photos.
                            // The server message is shown as a toast either way.
                            filesGridAdapter.updateShareWithClient(position, finalIs_file_shared);
                            fileAndPhotosFragment.refreshPhotos();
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


    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Unregisters this instance so later breadcrumb refreshes no longer look it up. A null
            // parent or null folderModel is caught and logged.
            fileAndPhotosFragment.subFileFolderFragments.remove(getTagFromModel(folderModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void refreshView() {
        folder_list_view.refreshView();
    }

    /**
     * In grid mode this reuses a cached list when one exists. Otherwise it only reloads the list
     * view's adapter.
     */
    public void refreshAdaptorOnly() {
        if (isFilesView()) {
            getSubFilesData();
        } else
            folder_list_view.refreshAdaptorOnly();

    }

    /**
     * Removes the item from the folder list and then reloads the grid from the server, because
     * refreshFilesView drops this folder's cache entry.
     */
    public void removeItem(FileFolderType fileFolderType) {
        folder_list_view.removeItem(fileFolderType);
        refreshFilesView();
    }

    public void deleteFolder(final FileFolderType callModel) {
        startprogressdialog();
        // The model is cast to FolderModel. Only the folder branch of onClickDeleteOnFolder calls
        // this method.
        mAPIService.delete_folder("delete_project_folder", ((FolderModel) callModel).getProject_id(), ((FolderModel) callModel).getFolder_id(), application.getCompany_id(), application.getUser_id()).enqueue(new Callback<FileAndPhotosNewCreateFolderResponce>() {
            @Override
            public void onResponse(final Call<FileAndPhotosNewCreateFolderResponce> call, final Response<FileAndPhotosNewCreateFolderResponce> response) {
                stopprogressdialog();

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ContractorApplication.showToast(activity, response.body().getMessage(), true);
                        // On success the item is removed and fileUpdate is set on the parent's
                        // main folder fragment. MyClickableSpan reads that flag to decide whether
                        // to refresh the level it returns to.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            removeItem(callModel);
                            try {
                                fileAndPhotosFragment.fileFolderFragment.fileUpdate = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }


                }
            }

            @Override
            public void onFailure(final Call<FileAndPhotosNewCreateFolderResponce> call, final Throwable t) {
                stopprogressdialog();

                ConstantData.ErrorMessage(getActivity(), t);
            }
        });
    }

    /**
     * Rename dialog. It is not cancelable by outside touch. The cleared window flags let the edit
     * text take focus with the soft keyboard showing, and both cancel and dismiss reset
     * isBaseOpen.
     */
    public void updateFolderName(FolderModel model) {
        final Dialog alertDialog = new Dialog(activity);
        alertDialog.setCancelable(false);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setContentView(R.layout.create_folder);
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        final CustomEditText editFolder = alertDialog.findViewById(R.id.editFolder);

        final TextView txtTitle = alertDialog.findViewById(R.id.txtTitle);
        final TextView okbutton = alertDialog.findViewById(R.id.okbutton);
        final TextView Cancelbutton = alertDialog.findViewById(R.id.Cancelbutton);
        alertDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        alertDialog.setOnDismissListener(dialog -> isBaseOpen = false);

        Cancelbutton.setOnClickListener(view -> alertDialog.cancel());
        txtTitle.setText("Update Folder");

        okbutton.setText("Modify");
        okbutton.setOnClickListener(view -> {
            // A blank or whitespace-only name only shows a toast and keeps the dialog open.
            if (editFolder.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(getActivity(), "Please Enter Folder Name", false);
            } else {
                String folder_name = BaseActivity.getText(editFolder);

                //Call API for UpdateFolder Name
                try {
                    // The fragment to refresh is whatever findFragmentById returns for
                    // rl_container2, which is the most recently added instance there.
                    updateFolderAPI(folder_name, model, alertDialog, (ModuleSubFileFolderFragment) requireActivity().getSupportFragmentManager().findFragmentById(R.id.rl_container2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        alertDialog.show();
        editFolder.setText(model.getFolder_name());
        editFolder.requestFocus();
        // The keyboard is requested in a post, so it runs after the dialog's view is attached and
        // focused.
        editFolder.post(() -> {
            BaseFragment.showKeyboard(activity, editFolder);

        });
    }

    public void updateFolderAPI(String name, FolderModel createFolder, final Dialog alertDialog, final ModuleSubFileFolderFragment fileFolderFragment) {
        startprogressdialog();
        // The dialog is dismissed only when success is "1". On a non-"1" result or a failure it
        // stays open with the typed name, so the user can retry.
        mAPIService.update_folder("update_project_folder", createFolder.getProject_id(), name, createFolder.getFolder_id(), application.getCompany_id(), application.getUser_id()).enqueue(new Callback<FileAndPhotosNewCreateFolderResponce>() {
            @Override
            public void onResponse(final Call<FileAndPhotosNewCreateFolderResponce> call, final Response<FileAndPhotosNewCreateFolderResponce> response) {
                stopprogressdialog();

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ContractorApplication.showToast(activity, response.body().getMessage(), true);
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            stopprogressdialog();

                            ContractorApplication.showToast(activity, response.body().getMessage(), true);
                            alertDialog.dismiss();
                            try {
                                fileFolderFragment.refreshView();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }


                }
            }

            @Override
            public void onFailure(final Call<FileAndPhotosNewCreateFolderResponce> call, final Throwable t) {
                stopprogressdialog();

                ConstantData.ErrorMessage(getActivity(), t);
            }
        });
    }

    public void deleteImage(FileFolderType callModel) {
        // The model is cast to FileModel, and only its image id is sent.
        final String image_id = ((FileModel) callModel).getImage_id();
        startprogressdialog();
        mAPIService.delete_file("delete_file", image_id, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(final Call<ResponseData> call, final Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        removeItem(callModel);
                        try {
                            fileAndPhotosFragment.fileFolderFragment.fileUpdate = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // After a successful delete, a "deleteDeleteFile" event goes on the
                        // default EventBus so that other subscribers can update.
                        EventBus.getDefault().post(new DefaultEvent("deleteDeleteFile", ""));
                    } else if (response.body() != null && !response.body().getSuccess().equalsIgnoreCase("1")) {
                        ContractorApplication.showToast(getContext(), response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(final Call<ResponseData> call, final Throwable t) {
                stopprogressdialog();

                ConstantData.ErrorMessage(getContext(), t);
            }
        });
    }

    public void openFolder(FolderModel fileFolderType) {
        // Adds the new level rather than replacing this one, under a back-stack name equal to its
        // tag. MyClickableSpan needs that name to pop by name. commitAllowingStateLoss lets this
        // run from network callbacks even after state has been saved.
        if (fileAndPhotosFragment != null) {
            androidx.fragment.app.FragmentTransaction ft = requireActivity().getSupportFragmentManager().beginTransaction();
            ModuleSubFileFolderFragment subFileFolderFragment = ModuleSubFileFolderFragment.newInstance(fileFolderType);
            String tag = getTagFromModel(fileFolderType);
            ft.add(R.id.rl_container2, subFileFolderFragment, tag);
            ft.addToBackStack(tag);
            ft.commitAllowingStateLoss();
            // The contains check prevents duplicate breadcrumb entries. The registry put
            // overwrites any earlier instance with the same tag.
            if (!fileAndPhotosFragment.folderMap.contains(fileFolderType))
                fileAndPhotosFragment.folderMap.add(fileFolderType);
            fileAndPhotosFragment.subFileFolderFragments.put(tag, subFileFolderFragment);
            prepareClickableSpannableString(fileAndPhotosFragment);
        }

    }


    public void getSubMainFolderData(FolderModel fileFolderType) {

        String code_id = BaseActivity.checkIdIsEmpty(fileFolderType.getFolder_id()) ? fileFolderType.getProject_id() + "_" + fileFolderType.getModule_id() : fileFolderType.getFolder_id();
        // A cached folder is opened directly without a request. The new instance reads that cache
        // through setDataCache.
        if (fileAndPhotosFragment != null && fileAndPhotosFragment.folderCacheMap.containsKey(code_id)) {
            try {
                openFolder(fileFolderType);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // static_folder is recomputed for every fetch: "1" when the module key equals "static"
        // ignoring case, else "0".
        static_folder = fileFolderType.getModule_key().equalsIgnoreCase("static") ? "1" : "0";
        HashMap<String, String> param = new HashMap<>();
        param.put("op", "get_files_photo_foldername");
        param.put("project_id", fileFolderType.getProject_id());
        param.put("module_id", fileFolderType.getModule_id());
        param.put("folder_id", fileFolderType.getFolder_id());
        param.put("type", fileFolderType.getNext_request_type());
        param.put("user_id", application.getUser_id());
        param.put("static_folder", static_folder);
        param.put("company_id", application.getCompany_id());
        param.put("from", "Android");
        new PostRequest(getContext(), param, null, fileAndPhotosFragment.filterData, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("success") && jsonObject.getString("success").equals("1")) {
                        ArrayList<FileFolderType> arrayList = new ArrayList<>();
                        if (jsonObject.has("data")) {
                            // Only the "data" array is read, and it is parsed as FolderModel
                            // items. When "data" is absent, an empty list is cached and the folder
                            // still opens.
                            Type type = new TypeToken<ArrayList<FolderModel>>() {
                            }.getType();
                            arrayList.addAll(new Gson().fromJson(jsonObject.getJSONArray("data").toString(), type));
                        }
                        if (fileAndPhotosFragment != null)
                            fileAndPhotosFragment.folderCacheMap.put(code_id, arrayList);
                        openFolder(fileFolderType);
                    } else {
                        ContractorApplication.showToast(getContext(), jsonObject.getString("message"), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure does nothing: no folder opens and no message is shown.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        }).execute();
    }


    public void getSubFolderData(FolderModel fileFolderType) {
        String code_id = BaseActivity.checkIdIsEmpty(fileFolderType.getFolder_id()) ? fileFolderType.getProject_id() + "_" + fileFolderType.getModule_id() : fileFolderType.getFolder_id();

        if (fileAndPhotosFragment != null && fileAndPhotosFragment.folderCacheMap.containsKey(code_id)) {
            try {
                openFolder(fileFolderType);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        static_folder = fileFolderType.getModule_key().equalsIgnoreCase("static") ? "1" : "0";
        HashMap<String, String> param = new HashMap<>();
        param.put("op", "get_files_photo_foldername");
        param.put("project_id", fileFolderType.getProject_id());
        param.put("module_id", fileFolderType.getModule_id());
        param.put("folder_id", fileFolderType.getFolder_id());
        param.put("static_folder", static_folder);
        param.put("type", fileFolderType.getNext_request_type());
        param.put("user_id", application.getUser_id());
        param.put("company_id", application.getCompany_id());
        param.put("from", "Android");
        new PostRequest(getContext(), param, null, fileAndPhotosFragment.filterData, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("success") && jsonObject.getString("success").equals("1")) {
                        FileFolderResponse fileFolderResponse = new Gson().fromJson(response, FileFolderResponse.class);
                        ArrayList<FileFolderType> arrayList = new ArrayList<>();
                        // Sub-folders are added before the data items, so folders come first in
                        // the cached list.
                        arrayList.addAll(fileFolderResponse.getSub_folders());
                        arrayList.addAll(fileFolderResponse.getData());
                        if (fileAndPhotosFragment != null)
                            fileAndPhotosFragment.folderCacheMap.put(code_id, arrayList);
                        openFolder(fileFolderType);
                    } else {
                        // When success is not "1", the server's message is shown as a toast and no
                        // folder opens.
                        ContractorApplication.showToast(getContext(), jsonObject.getString("message"), true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        }).execute();
    }

    public void downloadFile(View view, final FileModel fileData) {

        // The download starts only after the storage and camera permission check grants. A denial
        // does nothing.
        PermissionHelper.getInstance().checkStorageWithCameraPermission(activity, view, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                executeFileDownload(fileData);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        });

    }

    private void executeFileDownload(FileModel fl) {
        // Saved name is the file name plus its extension. For example, "report" and "pdf" give
        // "report.pdf".
        String fileName = fl.getFile_name() + "." + fl.getFile_ext();
        ContractorApplication.startDownload(activity, fl.getLarge_file_path(), fileName);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // After markup (222) or a preview with code 71 or 75 ends with RESULT_OK or 108, both the
        // folder list and the grid reload.
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            refreshView();
            refreshFilesView();
        }

        if (requestCode == 75 && (resultCode == Activity.RESULT_OK || resultCode == 108)) {
            try {
                refreshView();
                refreshFilesView();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (requestCode == 71 && (resultCode == Activity.RESULT_OK || resultCode == 108)) {
            refreshView();
            refreshFilesView();
        }
        // After an image edit, the server is updated only when result data is present and the
        // position is not the -1 default.
        if (requestCode == 77 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                int pos = data.getIntExtra("position", -1);
                String fileId = data.getStringExtra("fileId");
                String signedURL = data.getStringExtra("signedUrl");
                String projectId = data.getStringExtra("projectId");
                if (pos != -1) {
                    updateFileModified(fileId, signedURL, projectId);
                }
            }
        }
    }

    private void updateFileModified(String fileId, String signedURL, String projectId) {
        // An empty file id skips the request entirely, so no progress dialog is started.
        if (BaseActivity.checkIdIsEmpty(fileId)) {
            return;
        }
        startprogressdialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fileId", fileId);
            jsonObject.put("fileUrl", signedURL);
            jsonObject.put("projectId", projectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts the JSON body to BASE_URL + "api/file/editing" through RequestHandler.
        RequestHandler.INSTANCE.doPostRequest(MyBuildConfig.BASE_URL + "api/file/editing", jsonObject, new CommonApisCalls.DefaultErrorResponseListener() {
            @Override
            public void onSuccess(String response) {
                stopprogressdialog();
                // The success callback returns early when the fragment has no host activity.
                // Otherwise the refresh is posted to the UI thread, since the callback is not
                // assumed to run there.
                Activity hostActivity = getActivity();
                if (hostActivity == null) return;
                hostActivity.runOnUiThread(() -> {
                    refreshView();
                    refreshFilesView();
                });
            }

            // A failed update is only logged, and the views are not refreshed.
            @Override
            public void onError(String message) {
                android.util.Log.e("TAG", "onError: " + message);
                stopprogressdialog();
            }
        });
    }

}
