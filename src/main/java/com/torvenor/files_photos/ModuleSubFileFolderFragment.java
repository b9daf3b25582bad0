/*
 * Shows one level of a files-and-photos folder tree, with a folder list and a two-column file grid
 * that the user can switch between. Opening a folder stacks a new instance of this fragment
 * through a fragment transaction. Each level is keyed by a tag: the folder id, or "project_module"
 * when there is no folder id. The parent FileAndPhotosFragment holds the state all levels share:
 * the file and folder caches, the breadcrumb list folderMap, the registry of open levels, the
 * search box and the filter data. Data comes from PostRequest calls and is cached per tag. Deletes
 * go through mAPIService, and results from launched screens trigger reloads of the list and the
 * grid.
 */
package com.torvenor.files_photos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.binaryfork.spanny.Spanny;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.WebViewActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.DialogHandler;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.fragment.FileAndPhotosFragment;
import com.torvenor.imageeditor.EditImageActivity;
import com.torvenor.model.FileAndPhotosNewCreateFolderResponce;
import com.torvenor.model.FileFolderResponse;
import com.torvenor.model.FileFolderType;
import com.torvenor.model.FileModel;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.FolderModel;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.MessageModel;
import com.torvenor.model.ResponseData;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.ConstantsKey;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.PermissionHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gun0912.tedpermission.PermissionListener;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModuleSubFileFolderFragment extends BaseTabFragment {
    /**
     * Bundle key used by newInstance to store the FolderModel and by onCreate to read it back.
     */
    private static final String ARG_DATA = "NextRequestTime";
    private static final String ARG_FILTER_DATA = "FilterData";
    /**
     * Grid of files inside ll_file_attachment2; filePhotoAdapter gives it its adapter and a
     * two-column layout.
     */
    RecyclerView employeeList;
    /**
     * Created lazily on the first filePhotoAdapter call, so it stays null until a file list has
     * been shown; switchView and search check for that.
     */
    FilesGridAdapter filesGridAdapter;
    public FileFolderListView folder_list_view;
    /**
     * Its visibility works as the mode flag for the whole class: VISIBLE means file grid mode
     * (isFilesView), GONE means folder list mode.
     */
    LinearLayout ll_file_attachment2;
    CustomTextView txtDataNotFound2;
    /**
     * Parent fragment whose fields are shared by every open level; most methods below dereference
     * it.
     */
    FileAndPhotosFragment fileAndPhotosFragment;
    CustomSwipeRefreshLayout swipe_refresh;
    /**
     * The level this fragment shows; null when newInstance was given null, in which case
     * onViewCreated loads nothing.
     */
    FolderModel folderModel;
    NestedScrollView containerScrollView;

    /**
     * Stores the model only when it is non-null, so onCreate leaves the field null otherwise.
     */
    public static ModuleSubFileFolderFragment newInstance(FolderModel folderModel) {
        ModuleSubFileFolderFragment fragment = new ModuleSubFileFolderFragment();
        Bundle args = new Bundle();
        if (folderModel != null) {
            args.putSerializable(ARG_DATA, folderModel);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_DATA)) {
                folderModel = ((FolderModel) getArguments().getSerializable(ARG_DATA));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_sub_file_photo_folder, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        folder_list_view = view.findViewById(R.id.folder_list_view);
        employeeList = view.findViewById(R.id.employeeList);
        txtDataNotFound2 = view.findViewById(R.id.txtDataNotFound2);
        ll_file_attachment2 = view.findViewById(R.id.ll_file_attachment2);
        // Every level starts in folder list mode; the grid appears only after switchView.
        ll_file_attachment2.setVisibility(View.GONE);
        swipe_refresh = view.findViewById(R.id.swipe_refresh);
        // The swipe layout is set up without its top progress bar and without keeping the
        // refreshing head; refreshComplete calls below end each refresh.
        swipe_refresh.setRefreshMode(2);
        swipe_refresh.enableTopProgressBar(false);
        swipe_refresh.setKeepTopRefreshingHead(false);
        containerScrollView = view.findViewById(R.id.containerScrollView);
        // The listener ignores its scroll arguments and reads the position from the view itself,
        // logging each change.
        containerScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
            int scrollY = containerScrollView.getScrollY();
            Log.e("TAG", "onScrollChanged: " + scrollY + "  " + containerScrollView.getScrollX());
            // Pull-to-refresh only while the content is scrolled to the top
            swipe_refresh.setEnabled(scrollY <= 0);
        });


        // Routes taps, deletes and reload-done events from the folder list view into this
        // fragment.
        folder_list_view.setFileFolderClickListener(new FileFolderListView.FileFolderClickListener() {
            @Override
            public void onClickOnImage(FileModel fileModel, int position) {
                // A fresh one-item list goes into a static field for the zoom screen to read,
                // which is why position 0 is passed.
                ConstantData.imageSelectArrayListZoom = new ArrayList<>();
                String extension = ConstantData.getExtension(fileModel.getFile_path());
                // Any extension that ConstantData.isImage rejects marks the entry as a file rather
                // than an image.
                boolean isFile = !(ConstantData.isImage(extension));

                ImageSelect imageSelect = new ImageSelect();
                imageSelect.setDeleted(false);
                imageSelect.setFiles(isFile);
                imageSelect.setUrl(fileModel.getFile_path());
                imageSelect.setNew(false);
                imageSelect.setNotes(fileModel.getNotes());
                imageSelect.setUploaded(true);
                imageSelect.setImageName(fileModel.getFile_name());
                imageSelect.setPath(fileModel.getFile_path());

                imageSelect.setRefrence_img_id(fileModel.getRefrence_img_id());
                imageSelect.setId(fileModel.getImage_id());
                imageSelect.setExtention(extension);
                ConstantData.imageSelectArrayListZoom.add(imageSelect);

                Intent myIntent = new Intent(activity, ZoomFilesPhotoActivty.class);
                myIntent.putExtra("position", 0);
                myIntent.putExtra("isEdit", false);
                myIntent.putExtra("handleList", true);
                // Launched through the activity, so the result for code 986 is delivered to the
                // activity and not to this fragment's onActivityResult.
                activity.startActivityForResult(myIntent, 986);
            }


            @Override
            public void onClickOnFile(ArrayList<FileModel> modelArrayList, int position) {
                // isBaseOpen blocks a second launch from quick repeated taps; it is set here and
                // must be cleared elsewhere, or later taps do nothing.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // Serialising the FileModel to JSON and parsing it back copies its matching
                    // fields into the FilesAndPhotosData type that the preview screen takes.
                    FilesAndPhotosData filesAndPhotosData = new Gson().fromJson(new Gson().toJson(modelArrayList.get(position)), FilesAndPhotosData.class);
                    application.cleverTapEventTracking(fileAndPhotosFragment.menuModule, "View");
                    Intent intent = new Intent(activity, FilesPhotosPreviewActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("data", filesAndPhotosData);
                    // Started from the fragment, so request code 71 comes back to onActivityResult
                    // here, which reloads the list and the grid on RESULT_OK or result code 108.
                    startActivityForResult(intent, 71);
                }
            }

            @Override
            public void onClickOnFolder(FolderModel folderModel) {
                // Type "2" with any project other than "unassigned_files" loads through
                // getSubMainFolderData, which reads a list of folders. Every other case loads
                // through getSubFolderData, which merges subfolders and files. Both end in
                // openFolder.
                if (folderModel.getNext_request_type().equals("2") && !folderModel.getProject_id().equalsIgnoreCase("unassigned_files")) {
                    getSubMainFolderData(folderModel);
                } else {
                    getSubFolderData(folderModel);
                }
            }

            @Override
            public void onClickDeleteOnFolder(FileFolderType fileFolderType) {
                if (fileFolderType instanceof FolderModel) {
                    FolderModel folderModel = (FolderModel) fileFolderType;
                    // A folder can be deleted only when checkIdIsEmpty accepts both its
                    // subfolder-file count and its file count; any other count stops with a toast
                    // before a dialog is shown.
                    if (!checkIdIsEmpty(folderModel.getTotal_subfolder_file_count()) || !checkIdIsEmpty(folderModel.getTotal_file_count())) {
                        ContractorApplication.showToast(getContext(),
                                "You can not delete the Folder. Please delete the files in the Folder first",
                                false);
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyAlertDialogStyle);
                    builder.setTitle("Delete?");
                    builder.setMessage("This will delete the folder permanently and you will no longer have access the folder. Are you sure you want to delete this folder?");
                    builder.setNegativeButton("No", null);
                    // The original FileFolderType is passed on, and deleteFolder casts it back to
                    // FolderModel.
                    builder.setPositiveButton("Yes", (dialog1, which1) -> deleteFolder(fileFolderType));
                    builder.show();
                } else {
                    // Every item that is not a folder is treated as a file; deleteImage casts it
                    // to FileModel.
                    DialogHandler.showDeleteImageDialog(getContext(), new DialogHandler.DialogClickListener() {
                        @Override
                        public void onPositiveButtonClick(DialogInterface dialog, int which) {
                            deleteImage(fileFolderType);
                        }

                        @Override
                        public void onNegativeButtonClick(DialogInterface dialog, int which) {

                        }
                    });
                }
            }

            @Override
            public void onFileRefreshed() {
                // The folder list signals that its reload has finished, which stops the swipe
                // spinner started by swipeRefreshView.
                swipe_refresh.refreshComplete();
            }
        });

        // The parent is looked up in the flContent container; a missing activity or a fragment of
        // another type lands in the catch, and the static reference is used instead.
        try {
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            fileAndPhotosFragment = ((FileAndPhotosFragment) fragmentManager.findFragmentById(R.id.flContent));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fileAndPhotosFragment == null) {
            fileAndPhotosFragment = ConstantData.fileAndphotosFragment;
        }

        // The ids are given to the folder list before any load, because both load paths below
        // depend on them.
        if (folderModel != null) {
            folder_list_view.setNextRequestId(folderModel.getNext_request_type());
            folder_list_view.setModuleId(folderModel.getModule_id());
            folder_list_view.setProjectId(folderModel.getProject_id());
            folder_list_view.setFolderId(folderModel.getFolder_id());

            try {
                // A newly opened level starts with the parent's current search text; if the parent
                // or its search box is missing, the search is simply skipped.
                folder_list_view.setSearch(fileAndPhotosFragment.editSearch.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty or "1" request type loads from the server; any other type calls
            // setDataCache. For those types, getSubMainFolderData and getSubFolderData put this
            // level's list into the parent's folderCacheMap under this tag before opening it.
            if (folderModel.getNext_request_type().isEmpty() || folderModel.getNext_request_type().equals("1")) {
                folder_list_view.getMainModuleData();
            } else {
                folder_list_view.setDataCache();
            }
        }
        swipe_refresh.setOnRefreshListener(() -> swipeRefreshView());
    }

    private void swipeRefreshView() {
        // A swipe refreshes only the view that is currently visible.
        if (ll_file_attachment2.getVisibility() != View.VISIBLE) {
            folder_list_view.refreshView();
        } else {
            refreshFilesView();
        }
    }

    /**
     * Always reloads the folder list. In files mode it refreshes the grid fully. In folder mode it
     * only re-renders a cached file list, if one exists, and removes that entry so the next
     * getSubFilesData goes to the server.
     */
    public void refreshBothView() {
        folder_list_view.refreshView();
        if (ll_file_attachment2.getVisibility() == View.VISIBLE) {
            refreshFilesView();
        } else {
            String tag;
            // Same key rule as getTagFromModel: with no folder id, project "12" and module "5"
            // give "12_5"; otherwise the folder id alone is the key.
            if (BaseActivity.checkIdIsEmpty(folderModel.getFolder_id())) {
                tag = folderModel.getProject_id() + "_" + folderModel.getModule_id();
            } else {
                tag = folderModel.getFolder_id();
            }
            if (fileAndPhotosFragment != null && fileAndPhotosFragment.fileCacheMap.containsKey(tag)) {
                try {
                    filePhotoAdapter(fileAndPhotosFragment.fileCacheMap.remove(tag));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the cached list at once, then fetches again. Removing the entry before getSubFilesData
     * is what forces that call past its cache check and onto the network.
     */
    public void refreshFilesView() {
        String tag;
        if (BaseActivity.checkIdIsEmpty(folderModel.getFolder_id())) {
            tag = folderModel.getProject_id() + "_" + folderModel.getModule_id();
        } else {
            tag = folderModel.getFolder_id();
        }
        if (fileAndPhotosFragment != null && fileAndPhotosFragment.fileCacheMap.containsKey(tag)) {
            try {
                filePhotoAdapter(fileAndPhotosFragment.fileCacheMap.remove(tag));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getSubFilesData();
    }


    public void switchView() {
        // Switching into files mode fetches only when the grid has never been filled or is empty;
        // switching back keeps the grid's data for the next switch.
        if (ll_file_attachment2.getVisibility() == View.GONE) {
            ll_file_attachment2.setVisibility(View.VISIBLE);
            folder_list_view.setVisibility(View.GONE);
            // The parent's toggle icon is swapped so that it reflects the current mode.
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
     * Shows a file list in the grid, creating the adapter on first use, and re-applies any active
     * search. It then toggles the empty-state text.
     */
    private void filePhotoAdapter(ArrayList<FileFolderType> dataList) {
        // Reads the search from the parent, so the parent must be set before any file list is
        // shown.
        String search = getText(fileAndPhotosFragment.editSearch);
        if (filesGridAdapter == null) {
            filesGridAdapter = new FilesGridAdapter(activity, this);
            // Nested scrolling is turned off because the grid sits inside containerScrollView,
            // which does the scrolling.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
            employeeList.setLayoutManager(layoutManager);
            employeeList.setNestedScrollingEnabled(false);
            employeeList.setAdapter(filesGridAdapter);
            filesGridAdapter.setDataOnly(dataList);
            filesGridAdapter.doRefresh(dataList);
            if (!search.isEmpty()) {
                filesGridAdapter.getFilter().filter(search);
            }
        } else {
            // With a search term active, the new data is set and then re-filtered, so the grid
            // keeps matching the search box. On first creation the same filter is applied.
            if (search.isEmpty()) {
                filesGridAdapter.setDataOnly(dataList);
                filesGridAdapter.doRefresh(dataList);
            } else {
                filesGridAdapter.setDataOnly(dataList);
                filesGridAdapter.getFilter().filter(search);
            }
        }
        // The empty state depends on the unfiltered list, so a search that matches nothing still
        // leaves the grid container visible.
        if (dataList.isEmpty()) {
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
     * Loads the files of this level. A cache hit renders with get, keeping the entry, and returns
     * without a request; a miss asks the server.
     */
    public void getSubFilesData() {
        String tag;
        if (BaseActivity.checkIdIsEmpty(folderModel.getFolder_id())) {
            tag = folderModel.getProject_id() + "_" + folderModel.getModule_id();
        } else {
            tag = folderModel.getFolder_id();
        }
        if (fileAndPhotosFragment != null && fileAndPhotosFragment.fileCacheMap.containsKey(tag)) {
            try {
                filePhotoAdapter(fileAndPhotosFragment.fileCacheMap.get(tag));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("op", "get_all_files_for_module");
        params.put("project_id", folderModel.getProject_id());
        // The module id is sent only at module level; inside a folder "0" is sent, and folder_id
        // selects the files. For example, a folder with id "40" sends module "0" and folder "40".
        params.put("module_id", checkIdIsEmpty(folderModel.getFolder_id()) ? folderModel.getModule_id() : "0");
        params.put("folder_id", folderModel.getFolder_id());
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());
        params.put("from", "Android");
        // The parent's filterData goes along with the request, so the server applies the parent's
        // filters.
        new PostRequest(getContext(), params, null, fileAndPhotosFragment.filterData, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response1) {
                try {
                    JSONObject jsonObject = new JSONObject(response1);

                    if (jsonObject.has("success") && jsonObject.getString("success").equals("1")) {
                        FileFolderResponse folderResponse = new Gson().fromJson(response1, FileFolderResponse.class);


                        // Copied into a list of the FileFolderType supertype, because the adapter
                        // and the cache hold that element type.
                        ArrayList<FileFolderType> fileFolderTypeArrayList = new ArrayList<>(folderResponse.getData());
                        filePhotoAdapter(fileFolderTypeArrayList);
                        // The result is cached only when checkIsEmpty reports the search box
                        // empty.
                        if (fileAndPhotosFragment != null && checkIsEmpty(fileAndPhotosFragment.editSearch)) {
                            fileAndPhotosFragment.fileCacheMap.put(tag, fileFolderTypeArrayList);
                        }
                        swipe_refresh.refreshComplete();
                    } else {
                        // A response without success "1" shows the empty state and caches nothing.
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
     * Key used for the file and folder caches, for back-stack entries, for fragment tags and for
     * the parent's subFileFolderFragments registry.
     */
    public static String getTagFromModel(FolderModel folderModel) {
        String tag;
        if (BaseActivity.checkIdIsEmpty(folderModel.getFolder_id())) {
            tag = folderModel.getProject_id() + "_" + folderModel.getModule_id();
        } else {
            tag = folderModel.getFolder_id();
        }
        return tag;
    }

    public void search(String text) {
        // The grid is filtered only when it exists; the folder list is always filtered.
        folder_list_view.search(text);
        if (filesGridAdapter != null) {
            filesGridAdapter.getFilter().filter(text);
        }
    }

    /**
     * Builds the breadcrumb from folderMap; each label's span points to the entry after it. With
     * folderMap [A, B], "All Projects > " links to A and "A > " links to B. The get(i + 1) for B
     * throws, so "B" is appended without its ">" and without a link.
     */
    public static void prepareClickableSpannableString(FileAndPhotosFragment fileAndPhotosFragment) {
        Spanny spanny = null;

        if (!fileAndPhotosFragment.folderMap.isEmpty()) {
            spanny = new Spanny("All Projects > ", new MyClickableSpan(fileAndPhotosFragment, fileAndPhotosFragment.folderMap.get(0)));
        }

        for (int i = 0; i < fileAndPhotosFragment.folderMap.size(); i++) {
            String string = getFolderName(fileAndPhotosFragment.folderMap.get(i)) + " > ";
            try {
                spanny.append(string, new MyClickableSpan(fileAndPhotosFragment, fileAndPhotosFragment.folderMap.get(i + 1)));
            } catch (Exception e) {
                e.printStackTrace();
                spanny.append(string.replace(">", ""));
            }
        }


        // An empty path clears the parent's breadcrumb text.
        if (fileAndPhotosFragment.folderMap.isEmpty()) {
            fileAndPhotosFragment.setTextPath(null);
        } else {
            fileAndPhotosFragment.setTextPath(spanny);
        }

        // The mode toggle is shown only when the path is more than one level deep.
        if (fileAndPhotosFragment.folderMap.size() > 1) {
            fileAndPhotosFragment.imgFolderListGrid.setVisibility(View.VISIBLE);
        } else {
            fileAndPhotosFragment.imgFolderListGrid.setVisibility(View.GONE);
        }
    }

    /**
     * A breadcrumb link that returns to the level just below its folder and trims the path to
     * match.
     */
    public static class MyClickableSpan extends ClickableSpan {
        FileAndPhotosFragment fileAndPhotosFragment;
        FolderModel folderModel;

        public MyClickableSpan(FileAndPhotosFragment fileAndPhotosFragment, FolderModel folderModel) {
            this.fileAndPhotosFragment = fileAndPhotosFragment;
            this.folderModel = folderModel;
        }

        @Override
        public void onClick(@NonNull View view) {
            if (fileAndPhotosFragment != null) {
                FragmentManager fragmentManager = fileAndPhotosFragment.getActivity().getSupportFragmentManager();
                if (folderModel != null) {
                    // Popping inclusive removes the fragment with this tag and every level above
                    // it. A null folder pops back to the "MainFolder" entry.
                    fragmentManager.popBackStackImmediate(getTagFromModel(folderModel), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else {
                    fragmentManager.popBackStackImmediate("MainFolder", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }

                try {
                    // Trims the path to the entries before the clicked folder. With [A, B, C],
                    // clicking the span for B gives index 1, leaves [A] and shows A's level,
                    // matching the pop above.
                    int index = fileAndPhotosFragment.folderMap.indexOf(folderModel);
                    List<FolderModel> subFolderList = fileAndPhotosFragment.folderMap.subList(0, index);
                    fileAndPhotosFragment.folderMap = new ArrayList<>(subFolderList);

                    // After a delete has set fileUpdate, the level now on top is reloaded: the
                    // last remaining path entry's registered fragment, or "MainFolder" when the
                    // path is empty.
                    if (fileAndPhotosFragment.fileFolderFragment.fileUpdate) {
                        if (!fileAndPhotosFragment.folderMap.isEmpty()) {
                            FolderModel folderModel = subFolderList.get(index - 1);
                            ModuleSubFileFolderFragment moduleSubFileFolderFragment = fileAndPhotosFragment.subFileFolderFragments.get(getTagFromModel(folderModel));
                            moduleSubFileFolderFragment.refreshView();
                        } else {
                            ModuleSubFileFolderFragment moduleSubFileFolderFragment = fileAndPhotosFragment.subFileFolderFragments.get("MainFolder");
                            moduleSubFileFolderFragment.refreshView();
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Rebuilt after trimming so the breadcrumb text matches the new path.
                prepareClickableSpannableString(fileAndPhotosFragment);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Breadcrumb links are drawn as plain black text without an underline.
            ds.setUnderlineText(false);
            ds.setColor(Color.BLACK);
        }
    }

    /**
     * Picks a display label in order: the folder name when there is a folder id, then fixed labels
     * for two module names, then the project name when there is no module id, otherwise the module
     * name.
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
        } else {
            return folderModel.getModule_name();
        }
    }

    public void sendMailForSingleImage(FileModel fileModel) {
        // A one-item list in a static field is what the email flow in SelectDirectory reads.
        ConstantData.imageSelectArraySendEmail = new ArrayList<>();

        String extension = ConstantData.getExtension(fileModel.getFile_path());
        boolean isFile = !(ConstantData.isImage(extension));

        ImageSelect imageSelect = new ImageSelect();
        imageSelect.setDeleted(false);
        imageSelect.setId(fileModel.getImage_id());
        imageSelect.setFiles(isFile);
        imageSelect.setUrl(fileModel.getFile_path());
        imageSelect.setNew(false);
        imageSelect.setUploaded(true);
        imageSelect.setImageName(fileModel.getFile_name());
        imageSelect.setPath(fileModel.getFile_path());
        imageSelect.setExtention(extension);
        imageSelect.setDate_added(fileModel.getDate_added());
        ConstantData.imageSelectArraySendEmail.add(imageSelect);

        Intent intent = new Intent(getActivity(), SelectDirectory.class);
        intent.putExtra("isEdit", true);
        intent.putExtra("ForEmail", true);
        intent.putExtra("screen", "filephoto");
        intent.putExtra("id", "");
        intent.putExtra("subject", "Project Details");
        startActivityForResult(intent, 11);
    }

    /**
     * Opens the same preview as a tap on a file, adding the folder and module ids and the
     * "project2" source. It uses the same double-launch guard and request code 71.
     */
    public void clickForEdit(FileModel fileModel, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            FilesAndPhotosData filesAndPhotosData = new Gson().fromJson(new Gson().toJson(fileModel), FilesAndPhotosData.class);
            application.cleverTapEventTracking(fileAndPhotosFragment.menuModule, "View");
            Intent intent = new Intent(activity, FilesPhotosPreviewActivity.class);
            intent.putExtra("from", "project2");
            intent.putExtra("position", position);
            intent.putExtra("folder_id", fileModel.getFolder_id());
            intent.putExtra("module_id", fileModel.getModule_id());
            intent.putExtra("data", filesAndPhotosData);
            startActivityForResult(intent, 71);
        }
    }

    public void clickForEditMarkUp(FileModel fileModel, int position) {
        // Images, marked by is_image "1", open in the in-app editor with data handed over through
        // a static field. Every other file opens in the web markup screen.
        if (fileModel.is_image().equals("1")) {
            if (!isBaseOpen) {
                isBaseOpen = true;
                FilesAndPhotosData filesAndPhotosData = new Gson().fromJson(new Gson().toJson(fileModel), FilesAndPhotosData.class);
                ConstantData.imageSelectData = BaseActivity.getImageSelect(filesAndPhotosData);
                Intent intent = new Intent(activity, EditImageActivity.class);
                intent.putExtra("path", filesAndPhotosData.getFile_path());
                intent.putExtra("position", position);
                intent.putExtra("fileId", filesAndPhotosData.getImage_id());
                intent.putExtra("isEdit", true);
                intent.putExtra("from", "FilePhoto");
                // Code 77 returns to onActivityResult, which reads the "position" and "fileId"
                // extras and then updates the file's modified date.
                startActivityForResult(intent, 77);
            }
        } else {
            openAnnotationMarkup(fileModel);
        }
    }

    public void openAnnotationMarkup(FileModel fileModel) {
        try {
            // The markup URL is built from the file path and image id; any exception is only
            // logged, and nothing opens.
            String url = ConstantsKey.getMarkupAnnotationURL(application, fileModel.getFile_path(), fileModel.getImage_id());
            Intent intentMarkup = new Intent(activity, WebViewActivity.class);
            intentMarkup.putExtra("doc", url);
            intentMarkup.putExtra("title", "Markup");
            // Request code 222 reloads the list and the grid on RESULT_OK.
            startActivityForResult(intentMarkup, 222);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareWithClient(View view, FileModel fileModel, int position) {
        // The button stays disabled until either callback runs, so repeated taps send no extra
        // requests.
        view.setClickable(false);
        view.setEnabled(false);
        startprogressdialog();
        String shareValue = "1";
        // Toggles sharing: a current value of "1" sends "0", and any other value sends "1".
        if (fileModel.getIsFileShare().equalsIgnoreCase("1")) {
            shareValue = "0";
        }
        String is_file_shared = shareValue;
        CommonApisCalls.shareFileWithClient(activity, fileModel.getImage_id(), is_file_shared, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                stopprogressdialog();
                view.setClickable(true);
                view.setEnabled(true);
                try {
                    MessageModel messageModel = new Gson().fromJson(response, MessageModel.class);
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                        try {
                            // Updates only the tapped grid row and then asks the parent to refresh
                            // photos; errors here are logged and the toast below still shows.
                            filesGridAdapter.updateShareWithClient(position, is_file_shared);
                            fileAndPhotosFragment.refreshPhotos();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The server message is shown whether or not success was "1".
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
            // Removes this level from the parent's registry; a null folderModel makes the tag
            // lookup throw, which is caught.
            fileAndPhotosFragment.subFileFolderFragments.remove(getTagFromModel(folderModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshView() {
        folder_list_view.refreshView();
    }

    /**
     * Reloads only the visible view; in files mode the cache is used if present.
     */
    public void refreshAdaptorOnly() {
        if (isFilesView()) {
            getSubFilesData();
        } else {
            folder_list_view.refreshAdaptorOnly();
        }
    }

    /**
     * Removes the item from the folder list, then refreshFilesView drops this level's cached file
     * list and fetches it again, so the grid loses the item too.
     */
    public void removeItem(FileFolderType fileFolderType) {
        folder_list_view.removeItem(fileFolderType);
        refreshFilesView();
    }

    /**
     * The server message is shown for every successful HTTP response with a body. Only success "1"
     * removes the item and sets fileUpdate, which a later breadcrumb click reads to reload the
     * level it returns to.
     */
    public void deleteFolder(FileFolderType fileFolderType) {
        startprogressdialog();
        mAPIService.delete_folder("delete_project_folder", ((FolderModel) fileFolderType).getProject_id(), ((FolderModel) fileFolderType).getFolder_id()
                , application.getCompany_id(), application.getUser_id()).enqueue(new Callback<FileAndPhotosNewCreateFolderResponce>() {
            @Override
            public void onResponse(@NonNull Call<FileAndPhotosNewCreateFolderResponce> call, @NonNull Response<FileAndPhotosNewCreateFolderResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(activity, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        removeItem(fileFolderType);
                        try {
                            fileAndPhotosFragment.fileFolderFragment.fileUpdate = true;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<FileAndPhotosNewCreateFolderResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(getActivity(), t);
            }
        });
    }

    public void deleteImage(FileFolderType fileFolderType) {
        String attachementId = ((FileModel) fileFolderType).getImage_id();
        startprogressdialog();
        mAPIService.delete_file("delete_file", attachementId, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                stopprogressdialog();
                // All three conditions must hold before the message, removal and event happen;
                // other responses only hide the progress dialog.
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    ContractorApplication.showToast(getContext(), response.body().getMessage(), true);
                    removeItem(fileFolderType);
                    try {
                        fileAndPhotosFragment.fileFolderFragment.fileUpdate = true;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Broadcasts the deletion on the default EventBus for any subscriber.
                    EventBus.getDefault().post(new DefaultEvent("deleteDeleteFile", ""));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseData> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(getContext(), t);
            }
        });
    }

    /**
     * Opens a folder as a new level on top. It does nothing when there is no parent, because the
     * path, the registry and the breadcrumb all live there.
     */
    public void openFolder(FolderModel folderModel) {
        if (fileAndPhotosFragment != null) {
            FragmentTransaction mTransaction = requireActivity().getSupportFragmentManager().beginTransaction();

            ModuleSubFileFolderFragment newStep = newInstance(folderModel);
            String tag = ModuleSubFileFolderFragment.getTagFromModel(folderModel);
            // The new level is added rather than replacing this one, so this fragment stays below
            // it. Its back-stack name equals the tag so breadcrumb links can pop it by name.
            mTransaction.add(R.id.rl_container2, newStep, tag);
            mTransaction.addToBackStack(tag);
            // Allowing state loss lets the commit run from a network callback even after the
            // activity has saved its state.
            mTransaction.commitAllowingStateLoss();

            // The path gets no duplicates, so reopening a folder already in it does not add a
            // second breadcrumb.
            if (!fileAndPhotosFragment.folderMap.contains(folderModel)) {
                fileAndPhotosFragment.folderMap.add(folderModel);
            }
            fileAndPhotosFragment.subFileFolderFragments.put(tag, newStep);
            prepareClickableSpannableString(fileAndPhotosFragment);
        }
    }

    /**
     * Loads the child folders of a folder and opens it. On a cache hit it opens directly without a
     * request.
     */
    public void getSubMainFolderData(FolderModel folderModel) {
        String tag;
        if (BaseActivity.checkIdIsEmpty(folderModel.getFolder_id())) {
            tag = folderModel.getProject_id() + "_" + folderModel.getModule_id();
        } else {
            tag = folderModel.getFolder_id();
        }
        if (fileAndPhotosFragment != null && fileAndPhotosFragment.folderCacheMap.containsKey(tag)) {
            try {
                openFolder(folderModel);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "get_files_photo_foldername");
        params.put("project_id", folderModel.getProject_id());
        params.put("module_id", folderModel.getModule_id());
        params.put("folder_id", folderModel.getFolder_id());
        params.put("type", folderModel.getNext_request_type());
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());
        params.put("from", "Android");
        new PostRequest(getContext(), params, null, fileAndPhotosFragment.filterData, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response1) {
                try {
                    JSONObject jsonObject = new JSONObject(response1);
                    if (jsonObject.has("success") && jsonObject.getString("success").equals("1")) {
                        ArrayList<FileFolderType> mainModuleList = new ArrayList<>();
                        // A successful response without "data" still caches an empty list and
                        // opens the folder.
                        if (jsonObject.has("data")) {
                            Gson gson = new Gson();
                            Type collectionType = new TypeToken<ArrayList<FolderModel>>() {
                            }.getType();
                            mainModuleList.addAll(gson.fromJson(jsonObject.getJSONArray("data").toString(), collectionType));
                        }
                        if (fileAndPhotosFragment != null) {
                            fileAndPhotosFragment.folderCacheMap.put(tag, mainModuleList);
                        }
                        openFolder(folderModel);
                    } else {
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

    /**
     * Same flow as getSubMainFolderData, but the cached list holds the subfolders followed by the
     * files.
     */
    public void getSubFolderData(FolderModel folderModel) {

        String tag;
        if (BaseActivity.checkIdIsEmpty(folderModel.getFolder_id())) {
            tag = folderModel.getProject_id() + "_" + folderModel.getModule_id();
        } else {
            tag = folderModel.getFolder_id();
        }
        if (fileAndPhotosFragment != null && fileAndPhotosFragment.folderCacheMap.containsKey(tag)) {
            try {
                openFolder(folderModel);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("op", "get_files_photo_foldername");
        params.put("project_id", folderModel.getProject_id());
        params.put("module_id", folderModel.getModule_id());
        params.put("folder_id", folderModel.getFolder_id());
        params.put("type", folderModel.getNext_request_type());
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());
        params.put("from", "Android");

        new PostRequest(getContext(), params, null, fileAndPhotosFragment.filterData, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response1) {
                try {
                    JSONObject jsonObject = new JSONObject(response1);

                    if (jsonObject.has("success") && jsonObject.getString("success").equals("1")) {
                        FileFolderResponse folderResponse = new Gson().fromJson(response1, FileFolderResponse.class);
                        ArrayList<FileFolderType> fileFolderTypes = new ArrayList<>();
                        // Subfolders are added first, so they come before files in the cached
                        // list.
                        fileFolderTypes.addAll(folderResponse.getSub_folders());
                        fileFolderTypes.addAll(folderResponse.getData());

                        if (fileAndPhotosFragment != null) {
                            fileAndPhotosFragment.folderCacheMap.put(tag, fileFolderTypes);
                        }
                        openFolder(folderModel);
                    } else {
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

    public void downloadFile(View view, FileModel fileData) {
        // The download starts only after the storage and camera permission check passes; a denial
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

    private void executeFileDownload(FileModel fileData) {

        // The name and the extension are joined with a dot: "plan" and "pdf" give "plan.pdf".
        String fileName = fileData.getFile_name() + "." + fileData.getFile_ext();

        ContractorApplication.startDownload(activity, fileData.getFile_path(), fileName);
    }

    /**
     * Each request code this fragment started is checked on its own; codes 222, 71 and 75 reload
     * the list and the grid, and 77 updates the file's modified date.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 222) {
            if (resultCode == Activity.RESULT_OK) {
                refreshView();
                refreshFilesView();
            }
        }
        if (requestCode == 75) {
            if (resultCode == Activity.RESULT_OK || resultCode == 108) {
                try {
                    refreshView();
                    refreshFilesView();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (requestCode == 71) {
            if (resultCode == Activity.RESULT_OK || resultCode == 108) {
                refreshView();
                refreshFilesView();
            }
        }
        if (requestCode == 77) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // -1 is the default for a missing position, and in that case no update is
                    // sent.
                    int position = data.getIntExtra("position", -1);
                    String fileId = data.getStringExtra("fileId");
                    if (position != -1) {
                        updateFileModified(fileId);
                    }
                }
            }
        }
    }

    /**
     * Tells the server that the file changed after an edit and reloads both views once it
     * succeeds; an empty id sends nothing.
     */
    private void updateFileModified(String fileId) {
        if (BaseActivity.checkIdIsEmpty(fileId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("op", "update_files_date_modified");
        params.put("file_id", fileId);
        new PostRequest(activity, params, true, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                    refreshView();
                    refreshFilesView();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).execute();
    }
}
