/*
 * Shows one level of a project's files-and-photos folder tree inside ProjectPreviewActivity: a
 * folder list, plus a file-attachment panel the user can switch to. Opening a subfolder reads its
 * contents from the activity's folderCacheMap or fetches them, then stacks a new instance of this
 * fragment on the back stack. The activity's folderMap and a clickable breadcrumb track the path
 * that was opened. The file panel loads from the activity's fileCacheMap or the server, keyed by
 * the same id that getTagFromModel returns. Deletes and edits go to the server, then prune the
 * shared caches and set fileUpdate so a breadcrumb jump back refreshes the folder it lands on.
 */
package com.torvenor.ui.activity.projects;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.binaryfork.spanny.Spanny;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.FileAndPhotosNewCreateFolderResponce;
import com.torvenor.model.FileFolderResponse;
import com.torvenor.model.FileFolderType;
import com.torvenor.model.FileModel;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.FolderModel;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ResponseData;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.WebViewActivity;
import com.torvenor.ui.activity.files_photos.EditFilesPhotosActivity;
import com.torvenor.ui.activity.files_photos.FilesPhotosPreviewActivity;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.ui.activity.imageeditor.EditImageActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.ConstantsKey;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.viewmodel.RequestHandler;
import com.torvenor.utility.MyBuildConfig;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubFileFolderFragment extends BaseTabFragment {
    /**
     * Bundle key under which newInstance stores the FolderModel and onCreate reads it back; the
     * key's text says nothing about its content, so always use the constant.
     */
    private static final String ARG_DATA = "NextRequestTime";
    EditAttachmentView editAttachmentView;
    CustomTextView txtDataNotFound2;
    LinearLayout ll_file_attachment2;
    ProjectFolderListView project_folder_list_view;
    /**
     * Folder shown by this instance, read from the arguments in onCreate. It stays null when
     * newInstance was given null, and then onViewCreated starts no loading.
     */
    FolderModel folderModel;
    CustomSwipeRefreshLayout swipe_refresh;
    /**
     * Set in onAttach only when the host is ProjectPreviewActivity. Most handlers below use it
     * without a null check, so this fragment is meant to live only in that activity.
     */
    ProjectPreviewActivity projectPreviewActivity;

    /**
     * Wraps the folder in the arguments bundle so it survives fragment re-creation. With a null
     * folder the bundle stays empty and onCreate leaves folderModel null.
     */
    public static SubFileFolderFragment newInstance(FolderModel folderModel) {
        SubFileFolderFragment fragment = new SubFileFolderFragment();
        Bundle args = new Bundle();
        if (folderModel != null) {
            args.putSerializable(ARG_DATA, folderModel);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Prefers the folder id and falls back to the module id when the folder id is empty, so
     * module-level entries still get a key. The result serves as fragment tag, back-stack name,
     * key in subFileFolderFragments and key in both cache maps. Two folders with the same value
     * would collide in all of them.
     */
    public static String getTagFromModel(FolderModel folderModel) {
        return BaseActivity.checkIdIsEmpty(folderModel.getFolder_id()) ? folderModel.getModule_id() : folderModel.getFolder_id();
    }

    /**
     * Rebuilds the breadcrumb from folderMap. Example with folderMap [A, B, C]: the text is "Files
     * > A > B > C ". "Files > " links to A, "A > " links to B, "B > " links to C, and the trailing
     * "C " has no link. An empty map clears the path text.
     */
    public static void prepareClickableSpannableString(ProjectPreviewActivity projectPreviewActivity) {
        Spanny spanny = null;
        if (!projectPreviewActivity.folderMap.isEmpty()) {
            // The leading crumb links to the first folder, so clicking it pops every stacked
            // folder fragment and returns to the root view. When the map is empty spanny stays
            // null, but the loop below then does not run.
            spanny = new Spanny("Files > ", new MyClickableSpan(projectPreviewActivity, projectPreviewActivity.folderMap.get(0)));
        }
        for (int i = 0; i < projectPreviewActivity.folderMap.size(); i++) {
            String text = getFolderName(projectPreviewActivity.folderMap.get(i)) + " > ";
            try {
                // Each name carries the span of the folder after it, so clicking a name pops that
                // deeper folder inclusively and leaves the clicked folder on top.
                spanny.append(text, new MyClickableSpan(projectPreviewActivity, projectPreviewActivity.folderMap.get(i + 1)));
            } catch (Exception e) {
                e.printStackTrace();
                // The last folder has no following entry, so it is appended without the separator.
                spanny.append(text.replace(">", ""));
            }
        }
        // An empty map needs its own branch, because spanny is null in that case.
        if (projectPreviewActivity.folderMap.isEmpty()) {
            projectPreviewActivity.setTextPath(null);
        } else {
            projectPreviewActivity.setTextPath(spanny);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // With any other host, projectPreviewActivity stays null and later calls that use it will
        // fail or be skipped.
        if (context instanceof ProjectPreviewActivity) {
            projectPreviewActivity = (ProjectPreviewActivity) context;
        }
    }

    /**
     * A real folder shows its own name. Module-level entries map two fixed module keys to readable
     * labels, compared case-insensitively (for example "MISC_FILES_&_PHOTOS" gives "Misc Files &
     * Photos"), and any other module name is shown as it is.
     */
    public static String getFolderName(FolderModel folderModel) {
        if (!BaseActivity.checkIdIsEmpty(folderModel.getFolder_id())) {
            return folderModel.getFolder_name();
        }
        if (folderModel.getModule_name().equalsIgnoreCase("misc_files_&_photos")) {
            return "Misc Files & Photos";
        }
        if (folderModel.getModule_name().equalsIgnoreCase("Unassigned_Files")) {
            return "Unassigned Files";
        }
        return folderModel.getModule_name();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key check matters because newInstance leaves it out when no folder was passed.
            if (getArguments().containsKey(ARG_DATA)) {
                folderModel = (FolderModel) getArguments().getSerializable(ARG_DATA);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sub_file_folder, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        project_folder_list_view = view.findViewById(R.id.project_folder_list_view);
        editAttachmentView = view.findViewById(R.id.editAttachmentView);
        txtDataNotFound2 = view.findViewById(R.id.txtDataNotFound2);
        ll_file_attachment2 = view.findViewById(R.id.ll_file_attachment2);

        // Everything here reads activity state that may be missing, for example a null host or
        // null projectData. Any failure is logged, and the attachment view keeps its defaults
        // instead of crashing the screen.
        try {
            editAttachmentView.setMenuModule(projectPreviewActivity.menuModule);
            editAttachmentView.setEnabled(projectPreviewActivity.isEditModeProject);
            editAttachmentView.setProject_id(projectPreviewActivity.projectData.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Puts the attachment view in its folder mode before any attachments are set.
        editAttachmentView.setFolderView(true);
        // The folder list is shown first. switchView swaps between it and this attachment panel.
        ll_file_attachment2.setVisibility(View.GONE);
        swipe_refresh = view.findViewById(R.id.swipe_refresh);
        swipe_refresh.setRefreshMode(2);
        swipe_refresh.enableTopProgressBar(false);
        swipe_refresh.setKeepTopRefreshingHead(false);
        project_folder_list_view.setFileFolderClickListener(new ProjectFolderListView.FolderAdapter.FileFolderClickListener() {
            @Override
            public void onClickOnFile(ArrayList<FileModel> fileModels, int position) {
                if (projectPreviewActivity != null) {
                    // A position of -1 from the adapter is treated as the first file.
                    if (position == -1) {
                        position = 0;
                    }
                    if (projectPreviewActivity.isEditModeProject) {
                        // isBaseOpen stops repeated taps from starting a second editor while the
                        // flag is set.
                        if (!isBaseOpen) {
                            isBaseOpen = true;
                            // Serializing the FileModel to JSON and parsing it back into
                            // FilesAndPhotosData copies every field whose name matches between the
                            // two classes.
                            FilesAndPhotosData data = new Gson().fromJson(new Gson().toJson(fileModels.get(position)), FilesAndPhotosData.class);
                            Intent mIntent = new Intent(projectPreviewActivity, EditFilesPhotosActivity.class);
                            mIntent.putExtra("data", data);
                            mIntent.putExtra("from", "project");
                            mIntent.putExtra("folder_id", folderModel.getFolder_id());
                            mIntent.putExtra("module_id", folderModel.getParent_id_module());
                            mIntent.putExtra("module_key", folderModel.getModule_key());
                            mIntent.putExtra("module_tag", getFolderName(folderModel));
                            // onActivityResult refreshes on request 75 when the result is
                            // RESULT_OK or 108.
                            startActivityForResult(mIntent, 75);
                        }
                    } else {
                        // View mode guards on the activity's flag, not the fragment's, because the
                        // viewer is launched from the activity.
                        if (!projectPreviewActivity.isBaseOpen) {
                            projectPreviewActivity.isBaseOpen = true;
                            // The viewer reads this shared static list, so it is replaced with a
                            // fresh list holding only the tapped file.
                            ConstantData.imageSelectArrayListZoom = new ArrayList<>();
                            FileModel fileModel = fileModels.get(position);
                            String pathExt = fileModel.getFile_ext();
                            // Anything ConstantData.isImage rejects is flagged as a plain file.
                            boolean isFile = !ConstantData.isImage(pathExt);
                            ImageSelect imageSelect = new ImageSelect();
                            imageSelect.setDeleted(false);
                            imageSelect.setFiles(isFile);
                            // The viewer URL uses the thumbnail when one exists and falls back to
                            // the full file. The full path is still set separately below.
                            if (fileModel.getThumb_file_path().isEmpty()) {
                                imageSelect.setUrl(fileModel.getLarge_file_path());
                            } else {
                                imageSelect.setUrl(fileModel.getThumb_file_path());
                            }
                            imageSelect.setNew(false);
                            imageSelect.setNotes(fileModel.getNotes());
                            imageSelect.setUploaded(true);
                            imageSelect.setImageName(fileModel.getFile_name());
                            imageSelect.setPath(fileModel.getLarge_file_path());
                            imageSelect.setExtention(pathExt);
                            imageSelect.setRefrence_img_id(fileModel.getRefrence_img_id());
                            imageSelect.setId(fileModel.getImage_id());
                            ConstantData.imageSelectArrayListZoom.add(imageSelect);
                            Intent mIntent = new Intent(projectPreviewActivity, ZoomFilesPhotoActivty.class);
                            // Position 0 because the list built above holds exactly one item.
                            mIntent.putExtra("position", 0);
                            mIntent.putExtra("isEdit", false);
                            mIntent.putExtra("handleList", true);
                            // Started through the activity, so the 986 result reaches the
                            // activity's onActivityResult, not this fragment's.
                            projectPreviewActivity.startActivityForResult(mIntent, 986);
                        }
                    }
                }
            }

            @Override
            public void onClickOnFolder(FolderModel folderModel) {
                // Opens the folder from cache when possible; otherwise it fetches the folder
                // first.
                getSubFilesData(folderModel);
            }

            @Override
            public void onClickDeleteOnFolder(FileFolderType fileFolderType) {
                if (fileFolderType instanceof FolderModel) {
                    FolderModel folderModel = (FolderModel) fileFolderType;
                    // A folder can be deleted only when its subfolder count, nested-file count and
                    // file count all pass checkIdIsEmpty. Otherwise a toast tells the user to
                    // empty the folder first.
                    if (checkIdIsEmpty(folderModel.getTotal_subfolder_count()) && checkIdIsEmpty(folderModel.getTotal_subfolder_file_count()) && checkIdIsEmpty(folderModel.getTotal_file_count())) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(projectPreviewActivity, R.style.MyAlertDialogStyle);
                        builder.setTitle("Delete?");
                        builder.setMessage("This will delete the folder permanently and you will no longer have access the folder. Are you sure you want to delete this folder?");
                        builder.setNegativeButton("No", null);
                        builder.setPositiveButton("Yes", (dialog, which) -> {
                            deleteFolder(fileFolderType);
                        });
                        builder.show();
                    } else {
                        ContractorApplication.showToast(getContext(), "You can not delete the Folder. Please delete the files in the Folder first", true);
                    }
                } else {
                    // Every non-folder item is treated as a file here; deleteImage(FileFolderType)
                    // casts it to FileModel.
                    DialogHandler.showDeleteImageDialog(projectPreviewActivity, new DialogHandler.DialogClickListener() {
                        @Override
                        public void onPositiveButtonClick(DialogInterface dialogInterface, int b) {
                            deleteImage(fileFolderType);
                        }

                        @Override
                        public void onNegativeButtonClick(DialogInterface dialogInterface, int b) {

                        }
                    });
                }

            }

            @Override
            public void onFileRefreshed() {
                swipe_refresh.refreshComplete();
            }
        });
        // Deletions reported by the attachment view only prune local lists and caches, through
        // removeFileLocallyById.
        editAttachmentView.setCustomEventLister(this::removeFileLocallyById);
        if (folderModel != null) {
            // The list view needs module, project, request type and folder ids before it can load
            // anything.
            project_folder_list_view.setModuleId(folderModel.getModule_id());
            project_folder_list_view.setProjectId(folderModel.getProject_id());
            project_folder_list_view.setNextRequestId(folderModel.getNext_request_type());
            project_folder_list_view.setFolderId(folderModel.getFolder_id());
            // An empty request type or "2" makes the list fetch its data. Any other value tells it
            // to fill itself from the cached data.
            if (folderModel.getNext_request_type().isEmpty() || folderModel.getNext_request_type().equals("2")) {
                project_folder_list_view.getMainModuleData();
            } else {
                project_folder_list_view.setDataCache();
            }
        }
        // A tap on an attachment opens the action sheet built by openFileAction.
        editAttachmentView.setOnFileActionListener((data, position) -> {
            openFileAction(data, position);
        });
        // A pull refreshes whichever panel is visible; see swipeRefreshView.
        swipe_refresh.setOnRefreshListener(this::swipeRefreshView);
    }

    /**
     * Shows a bottom sheet of the actions getActionMenu allows for this file and sends each choice
     * to its handler. Ids that match none of the branches do nothing.
     */
    public void openFileAction(ImageSelect imageSelect, int position) {
        ArrayList<ActionView> data = getActionMenu(imageSelect);

        ActionBottomDialogFragment addPhotoBottomDialogFragment =
                new ActionBottomDialogFragment(data, view -> {
                    if (view.getId() == ActionView.ActionId.details.getId()) {
                        clickForEdit(imageSelect, position);
                    } else if (view.getId() == ActionView.ActionId.send_email.getId()) {
                        projectPreviewActivity.sendMailForSingleImage(imageSelect);
                    } else if (view.getId() == ActionView.ActionId.markup.getId()) {
                        clickForEditMarkUp(imageSelect, position);
                    } else if (view.getId() == ActionView.ActionId.download.getId()) {
                        downloadFile(imageSelect);
                    } else if (view.getId() == ActionView.ActionId.delete.getId()) {
                        DialogHandler.showDeleteImageDialog(projectPreviewActivity, new DialogHandler.DialogClickListener() {
                            @Override
                            public void onPositiveButtonClick(DialogInterface dialogInterface, int b) {
                                deleteImage(imageSelect);
                            }

                            @Override
                            public void onNegativeButtonClick(DialogInterface dialogInterface, int b) {

                            }
                        });
                    }
                });
        addPhotoBottomDialogFragment.show(projectPreviewActivity.getSupportFragmentManager(),
                getClass().getName());
    }

    /**
     * Opens the file detail screen with the file's data tagged with the current project id and
     * name. It does nothing when no FileModel is attached, and any failure is only logged. Request
     * 101 is refreshed in onActivityResult only when a result intent comes back.
     */
    private void clickForEdit(ImageSelect imageSelect, int pos) {
        try {

            if (imageSelect != null) {
                if (imageSelect.getFileModel() != null) {
                    FilesAndPhotosData fileData = new Gson().fromJson(new Gson().toJson(imageSelect.getFileModel()), FilesAndPhotosData.class);
                    fileData.setProject_id(projectPreviewActivity.projectData.getId());
                    fileData.setProject_name(projectPreviewActivity.projectData.getProject_name());
                    Intent mIntent = new Intent(projectPreviewActivity, FilesPhotosPreviewActivity.class);
                    // If the host is missing, the getId call above would already have thrown into
                    // the catch, so this branch is what normally runs.
                    if (projectPreviewActivity != null) {
                        mIntent.putExtra("isEdit", projectPreviewActivity.isEditModeProject);
                    } else {
                        mIntent.putExtra("isEdit", true);
                    }
                    mIntent.putExtra("position", pos);
                    mIntent.putExtra("from", "project");
                    mIntent.putExtra("data", fileData);
                    startActivityForResult(mIntent, 101);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Images go to the in-app image editor under request 77. Every other file goes to the web
     * markup view under request 222. Both results trigger refreshes in onActivityResult.
     */
    public void clickForEditMarkUp(ImageSelect imageSelect, int pos) {
        FilesAndPhotosData fileData = new Gson().fromJson(new Gson().toJson(imageSelect.getFileModel()), FilesAndPhotosData.class);
        if (!imageSelect.isFiles()) {
            // The editor reads the image from this static field, so it has to be set before the
            // activity starts.
            ConstantData.imageSelectData = BaseActivity.getImageSelect(fileData);
            Intent mIntent = new Intent(activity, EditImageActivity.class);
            mIntent.putExtra("path", fileData.getLarge_file_path());
            mIntent.putExtra("projectId", fileData.getProject_id());
            mIntent.putExtra("position", pos);
            mIntent.putExtra("fileId", fileData.getImage_id());
            mIntent.putExtra("isEdit", true);
            mIntent.putExtra("from", "FilePhoto");
            startActivityForResult(mIntent, 77);
        } else {
            openAnnotationMarkup(fileData);
        }
    }

    public void openAnnotationMarkup(FilesAndPhotosData fileData) {
        try {
            // ConstantsKey builds the markup URL from the full file path and image id. Any failure
            // is logged and no screen opens.
            String encodedURL = ConstantsKey.getMarkupAnnotationURL(application, fileData.getLarge_file_path(), fileData.getImage_id());
            Intent mIntent = new Intent(activity, WebViewActivity.class);
            mIntent.putExtra("doc", encodedURL);
            mIntent.putExtra("title", "Markup");
            startActivityForResult(mIntent, 222);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadFile(ImageSelect imageSelect) {
        // The download runs only after storage and camera permissions are granted. A denial does
        // nothing, not even a message.
        PermissionHelper.getInstance().checkStorageWithCameraPermission(projectPreviewActivity, null, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                executeFileDownload(imageSelect);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        });

    }

    private void executeFileDownload(ImageSelect imageSelect) {
        if (imageSelect.getFileModel() != null) {
            // The saved name joins base name and extension, for example "report" and "pdf" give
            // "report.pdf". It is skipped when there is no FileModel.
            String fileName = imageSelect.getFileModel().getFile_name() + "." + imageSelect.getFileModel().getFile_ext();
            ContractorApplication.startDownload(projectPreviewActivity, imageSelect.getFileModel().getLarge_file_path(), fileName);
        }
    }

    /**
     * Filters the file context menu for one attachment. Details needs a FileModel. Delete needs
     * the user's delete permission "1" and a file that belongs to this project or has no owner id.
     * Markup needs write access, a matching owner and a supported extension. Delete is hidden
     * whenever the project is not in edit mode.
     */
    private ArrayList<ActionView> getActionMenu(ImageSelect fileData) {
        ArrayList<ActionView> actionViews = new ArrayList<>();
        ArrayList<ActionView> actionViewList = ActionView.getActionList(ActionView.ModuleClass.file_context_menu);
        for (int i = 0; i < actionViewList.size(); i++) {
            ActionView actionView = actionViewList.get(i);
            if (actionView.getId() == ActionView.ActionId.details.getId()) {
                actionView.setVisible(fileData.getFileModel() != null);
            }
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                // A file whose primary id is another record's id is treated as belonging
                // elsewhere, so it cannot be deleted from here.
                actionView.setVisible(UserDataManagerKt.loginUser(projectPreviewActivity).getAllow_delete_module_items().equalsIgnoreCase("1") && (fileData.getPrimary_id().equalsIgnoreCase(projectPreviewActivity.projectData.getId()) || checkIdIsEmpty(fileData.getPrimary_id())));
            }
            if (actionView.getId() == ActionView.ActionId.markup.getId()) {
                if (checkIdIsEmpty(projectPreviewActivity.menuModule.getCan_write())) {
                    // Without write access the markup action is left out of the menu.
                    actionView.setVisible(false);
                    continue;
                } else {
                    if (fileData.getPrimary_id().equalsIgnoreCase(projectPreviewActivity.projectData.getId()) || checkIdIsEmpty(fileData.getPrimary_id())) {
                        String extension = ConstantData.getExtension(fileData.getPath());
                        // jpg, png and jpeg must match exactly; the others match as substrings.
                        // For example "docx" passes through "doc", and "xlsx" passes through
                        // "xls".
                        if (extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg") || extension.contains("pdf") || extension.contains("xls") || extension.contains("rtf")
                                || extension.contains("xlx") || extension.contains("doc") || extension.contains("docx")) {
                            actionView.setVisible(true);
                        } else {
                            actionView.setVisible(false);
                        }
                    } else {
                        actionView.setVisible(false);
                    }
                    // Excel files that can be edited keep the action but show it as "Edit".
                    if (ImageSelect.isExcelEditFile(fileData.getPath())) {
                        actionView.setActionName("Edit");
                    }
                    // Non-image files lose markup on basic and standard plans, even when the
                    // checks above made it visible.
                    if (fileData.isFiles()) {
                        if (projectPreviewActivity.isBasicPlan() || projectPreviewActivity.isStandardPlan()) {
                            actionView.setVisible(false);
                        }
                    }
                }

            }
            // This runs after the delete rule above, so view mode hides delete no matter what
            // permissions the user has.
            if (!projectPreviewActivity.isEditModeProject) {
                if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                    actionView.setVisible(false);
                }
            }
            actionViews.add(actionView);
        }
        return actionViews;
    }

    /**
     * Keeps only FileModel entries and drops subfolders. An empty result shows the not-found text
     * in place of the attachment view.
     */
    private void setFileAttachments(ArrayList<FileFolderType> data) {
        ArrayList<FileModel> fileModels = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof FileModel) {
                fileModels.add((FileModel) data.get(i));
            }
        }
        editAttachmentView.setAttachments(getFileAttachmentList(fileModels));
        if (fileModels.isEmpty()) {
            txtDataNotFound2.setVisibility(View.VISIBLE);
            editAttachmentView.setVisibility(View.GONE);
        } else {
            txtDataNotFound2.setVisibility(View.GONE);
            editAttachmentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pushes a new instance for the folder. It registers that instance in subFileFolderFragments
     * under its tag, records the folder in folderMap and rebuilds the breadcrumb. Without a host
     * it does nothing.
     */
    public void openFolder(FolderModel folderModel) {
        if (projectPreviewActivity != null) {
            FragmentTransaction transaction = projectPreviewActivity.getSupportFragmentManager().beginTransaction();
            SubFileFolderFragment fragment = newInstance(folderModel);
            String tag = getTagFromModel(folderModel);
            // add, not replace, keeps the parent fragment alive underneath, so popping returns to
            // it with its state. The back-stack name equals the tag, which lets MyClickableSpan
            // pop to it by name.
            transaction.add(R.id.rl_container2, fragment, tag);
            transaction.addToBackStack(tag);
            // Lets the transaction commit after the activity has saved state, at the cost of
            // losing it if the activity is restored.
            transaction.commitAllowingStateLoss();
            // contains relies on FolderModel equality, so reopening the same folder does not add a
            // second breadcrumb entry.
            if (!projectPreviewActivity.folderMap.contains(folderModel)) {
                projectPreviewActivity.folderMap.add(folderModel);
            }
            projectPreviewActivity.subFileFolderFragments.put(tag, fragment);
            prepareClickableSpannableString(projectPreviewActivity);
        }
    }

    /**
     * Refreshes the folder list when it is showing, or reloads the files when the attachment panel
     * is showing.
     */
    private void swipeRefreshView() {
        if (ll_file_attachment2.getVisibility() != View.VISIBLE) {
            project_folder_list_view.refreshView();
        } else {
            refreshFilesView();
        }
    }

    /**
     * Shows the cached file list once more and drops it from the cache. Because of that removal,
     * the getSubFilesData call that follows misses the cache and fetches fresh data. Swapping the
     * two steps would stop any refresh from reaching the server.
     */
    private void refreshFilesView() {
        String id;
        if (BaseActivity.checkIdIsEmpty(folderModel.getFolder_id())) {
            id = folderModel.getModule_id();
        } else {
            id = folderModel.getFolder_id();
        }
        if (getContext() instanceof ProjectPreviewActivity) {
            if (((ProjectPreviewActivity) getContext()).fileCacheMap.containsKey(id)) {
                try {
                    ArrayList<FileFolderType> data = ((ProjectPreviewActivity) getContext()).fileCacheMap.remove(id);
                    filePhotoAdapter(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        getSubFilesData();
    }

    /**
     * Toggles between the folder list and the attachment panel. Files are loaded lazily the first
     * time the panel opens with no attachments; later switches reuse what is already shown.
     */
    public void switchView() {
        if (ll_file_attachment2.getVisibility() == View.GONE) {
            ll_file_attachment2.setVisibility(View.VISIBLE);
            project_folder_list_view.setVisibility(View.GONE);
            if (editAttachmentView.getAttachmentList().isEmpty()) {
                getSubFilesData();
            }
        } else {
            ll_file_attachment2.setVisibility(View.GONE);
            project_folder_list_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unregisters this instance from the activity's map so the breadcrumb no longer refreshes a
     * detached fragment. Failures, such as a null folder, are only logged.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            projectPreviewActivity.subFileFolderFragments.remove(getTagFromModel(folderModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshView() {
        project_folder_list_view.refreshView();
    }

    /**
     * Redraws the folder list with its current data and syncs the attachment view with the edit
     * mode, which may have changed since creation.
     */
    public void refreshAdaptorOnly() {
        project_folder_list_view.refreshAdaptorOnly();
        editAttachmentView.setEnabled(projectPreviewActivity.isEditModeProject);
    }

    /**
     * Removes the item from the visible list and from every cached list in both maps, so no other
     * folder level shows it again. Removal uses equality, and a null cached list is logged and
     * ends the loop for that map.
     */
    public void removeItem(FileFolderType data) {
        project_folder_list_view.removeItem(data);
        try {
            for (String tag : projectPreviewActivity.folderCacheMap.keySet()) {
                Objects.requireNonNull(projectPreviewActivity.folderCacheMap.get(tag)).remove(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            for (String tag : projectPreviewActivity.fileCacheMap.keySet()) {
                Objects.requireNonNull(projectPreviewActivity.fileCacheMap.get(tag)).remove(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as removeItem but looks the object up by file id first. Each map is searched
     * separately, and nothing is removed from a map where the id is not found.
     */
    public void removeItemById(String fileId) {
        project_folder_list_view.removeItemById(fileId);
        try {
            FileFolderType folderType = HashMapHandler.getFileFromMapItemList(projectPreviewActivity.folderCacheMap, fileId);
            if (folderType != null) {
                for (String tag : projectPreviewActivity.folderCacheMap.keySet()) {
                    Objects.requireNonNull(projectPreviewActivity.folderCacheMap.get(tag)).remove(folderType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FileFolderType folderType = HashMapHandler.getFileFromMapItemList(projectPreviewActivity.fileCacheMap, fileId);
            if (folderType != null) {
                for (String tag : projectPreviewActivity.fileCacheMap.keySet()) {
                    Objects.requireNonNull(projectPreviewActivity.fileCacheMap.get(tag)).remove(folderType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to delete the folder in this project. The server's message is shown whether
     * or not the delete succeeded. Local lists and caches are pruned only when success is "1".
     */
    public void deleteFolder(FileFolderType fileFolderType) {
        startprogressdialog();
        mAPIService.delete_folder("delete_project_folder", projectPreviewActivity.projectData.getId(), ((FolderModel) fileFolderType).getFolder_id(), application.getCompany_id(), application.getUser_id()).enqueue(new Callback<FileAndPhotosNewCreateFolderResponce>() {
            @Override
            public void onResponse(Call<FileAndPhotosNewCreateFolderResponce> call, Response<FileAndPhotosNewCreateFolderResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(activity, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        removeItem(fileFolderType);
                    }
                }

            }

            @Override
            public void onFailure(Call<FileAndPhotosNewCreateFolderResponce> call, Throwable t) {
                stopprogressdialog();
                // Network errors only clear the progress dialog and report the error; the folder
                // stays in the list.
                ConstantData.ErrorMessage(getActivity(), t);
            }
        });
    }

    /**
     * The caller must pass a FileModel; other types fail the cast.
     */
    public void deleteImage(FileFolderType fileFolderType) {
        deleteImage(((FileModel) fileFolderType).getImage_id());
    }

    /**
     * Deletes a file on the server by id. On success it clears the file from this level's caches,
     * from the activity's attachment view and from this panel. A non-"1" response only shows the
     * server's message.
     */
    public void deleteImage(String file_id) {
        startprogressdialog();
        mAPIService.delete_file("delete_file", file_id, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        removeItemById(file_id);
                        // Marks files as changed, so a breadcrumb jump back makes MyClickableSpan
                        // refresh the folder it lands on.
                        projectPreviewActivity.fileFolderFragment.fileUpdate = true;
                        projectPreviewActivity.attachmentView.deleteFileByIdLocally(file_id);
                        editAttachmentView.deleteFileByIdLocally(file_id);
                    } else if (response.body() != null && !response.body().getSuccess().equalsIgnoreCase("1")) {
                        ContractorApplication.showToast(projectPreviewActivity, response.body().getMessage(), true);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(projectPreviewActivity, t);
            }
        });
    }

    /**
     * Does nothing for attachments without a FileModel, since there is no image id to send.
     */
    public void deleteImage(ImageSelect imageSelect) {
        if (imageSelect.getFileModel() != null) {
            deleteImage(imageSelect.getFileModel().getImage_id());
        }
    }

    /**
     * Raises the same changed flag that deleteImage raises, so navigating back refreshes the
     * parent even though no request was made here.
     */
    public void removeFileLocallyById(String imageId) {
        projectPreviewActivity.fileFolderFragment.fileUpdate = true;
        removeItemById(imageId);
    }

    /**
     * Opens a child folder. A folderCacheMap hit pushes the fragment at once. Otherwise it fetches
     * subfolders and files, caches them under the folder's id, and then pushes. The request type
     * sent is the child's next-request type.
     */
    public void getSubFilesData(FolderModel folderModel) {
        String id;
        if (BaseActivity.checkIdIsEmpty(folderModel.getFolder_id())) {
            id = folderModel.getModule_id();
        } else {
            id = folderModel.getFolder_id();
        }
        if (getContext() instanceof ProjectPreviewActivity) {
            if (((ProjectPreviewActivity) getContext()).folderCacheMap.containsKey(id)) {
                try {
                    // If opening from cache throws, the code logs the error and falls through to a
                    // network fetch.
                    openFolder(folderModel);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "get_files_photo_foldername");
        map.put("project_id", folderModel.getProject_id());
        map.put("module_id", folderModel.getModule_id());
        map.put("folder_id", folderModel.getFolder_id());
        map.put("type", folderModel.getNext_request_type());
        map.put("user_id", application.getUser_id());
        map.put("company_id", application.getCompany_id());
        map.put("from", "Android");
        new PostRequest(getContext(), map, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("success") && jsonObject.getString("success").equals("1")) {
                        FileFolderResponse response = new Gson().fromJson(data, FileFolderResponse.class);
                        ArrayList<FileFolderType> newData = new ArrayList<>();
                        // Subfolders come before files in the cached list, so the new level lists
                        // folders first.
                        newData.addAll(response.getSub_folders());
                        newData.addAll(response.getData());
                        if (getContext() instanceof ProjectPreviewActivity) {
                            ((ProjectPreviewActivity) getContext()).folderCacheMap.put(id, newData);
                        }
                        openFolder(folderModel);
                    } else {
                        ContractorApplication.showToast(getContext(), jsonObject.getString("message"), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure leaves the current level showing with no message.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {

            }
        }).execute();
    }

    /**
     * Each handled result reloads the folder list, the file panel (past the cache) and the
     * activity's files. Request 77 with result data instead reports the edit to the server first
     * and refreshes once that request succeeds.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            refreshView();
            refreshFilesView();
            projectPreviewActivity.getFiles();
        }
        // 108 is accepted as well as RESULT_OK for the detail editor.
        if (requestCode == 75 && (resultCode == Activity.RESULT_OK || resultCode == 108)) {
            try {
                refreshView();
                refreshFilesView();
                projectPreviewActivity.getFiles();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Results without an intent do not refresh here.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                refreshView();
                refreshFilesView();
                projectPreviewActivity.getFiles();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 77 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String fileId = data.getStringExtra("fileId");
                String signedUrl = data.getStringExtra("signedUrl");
                String projectId = data.getStringExtra("projectId");
                // An empty or missing file id means there is nothing to report, so nothing is
                // refreshed either.
                if (fileId != null && !checkIdIsEmpty(fileId)) {
                    updateFileModified(fileId, signedUrl, projectId);
                }
            } else {
                try {
                    refreshView();
                    refreshFilesView();
                    projectPreviewActivity.getFiles();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reports an edited file's new signed URL to the server, then refreshes. A JSON build failure
     * is logged, and the request is still sent with whatever fields were set.
     */
    private void updateFileModified(String fileId, String signedUrl, String projectId) {
        if (BaseActivity.checkIdIsEmpty(fileId)) {
            return;
        }
        startprogressdialog();
        JSONObject object = new JSONObject();
        try {
            object.put("fileId", fileId);
            object.put("fileUrl", signedUrl);
            object.put("projectId", projectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHandler.INSTANCE.doPostRequest(MyBuildConfig.BASE_URL + "api/file/editing", object, new CommonApisCalls.DefaultErrorResponseListener() {
            @Override
            public void onSuccess(String data) {
                stopprogressdialog();
                Activity hostActivity = getActivity();
                // Skips the refresh when the fragment is no longer attached, since the views and
                // host would be gone.
                if (hostActivity == null) return;
                // The refresh is posted to the UI thread because it touches views.
                hostActivity.runOnUiThread(() -> {
                    try {
                        refreshView();
                        refreshFilesView();
                        projectPreviewActivity.getFiles();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onError(String data) {
                // On error the dialog is cleared but no refresh runs, so the list keeps its old
                // state.
                Log.e("TAG", "onError: " + data);
                stopprogressdialog();
            }
        });
    }

    /**
     * Fills the attachment panel with this folder's files. It uses fileCacheMap when the id is
     * present; otherwise it fetches the files and caches them. Every path ends the swipe spinner
     * except a cache hit, where no refresh is running through this method.
     */
    public void getSubFilesData() {
        String id;
        if (BaseActivity.checkIdIsEmpty(folderModel.getFolder_id())) {
            id = folderModel.getModule_id();
        } else {
            id = folderModel.getFolder_id();
        }
        if (getContext() instanceof ProjectPreviewActivity) {
            if (((ProjectPreviewActivity) getContext()).fileCacheMap.containsKey(id)) {
                try {
                    // get, not remove, so the cache keeps its entry. Only refreshFilesView clears
                    // it.
                    ArrayList<FileFolderType> data = ((ProjectPreviewActivity) getContext()).fileCacheMap.get(id);
                    filePhotoAdapter(data);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "get_all_files_for_module");
        map.put("project_id", projectPreviewActivity.projectData.getId());
        // At module level (no folder id) the module id is sent. Inside a real folder "0" is sent
        // with the folder id. For example, folder "42" sends module_id "0" and folder_id "42".
        map.put("module_id", checkIdIsEmpty(folderModel.getFolder_id()) ? folderModel.getModule_id() : "0");
        map.put("folder_id", folderModel.getFolder_id());
        map.put("user_id", application.getUser_id());
        map.put("company_id", application.getCompany_id());
        map.put("from", "Android");
        new PostRequest(getContext(), map, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("success") && jsonObject.getString("success").equals("1")) {
                        FileFolderResponse response = new Gson().fromJson(data, FileFolderResponse.class);
                        ArrayList<FileFolderType> newData = new ArrayList<>(response.getData());
                        filePhotoAdapter(newData);
                        if (getContext() instanceof ProjectPreviewActivity) {
                            ((ProjectPreviewActivity) getContext()).fileCacheMap.put(id, newData);
                        }
                        swipe_refresh.refreshComplete();
                    } else {
                        // A response that is not a success shows an empty panel, so stale files
                        // are not left on screen. Nothing is cached in that case.
                        filePhotoAdapter(new ArrayList<>());
                        swipe_refresh.refreshComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    swipe_refresh.refreshComplete();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                swipe_refresh.refreshComplete();
            }
        }).execute();
    }

    /**
     * Single point that pushes a file list into the panel, used by both cache and network paths.
     */
    private void filePhotoAdapter(ArrayList<FileFolderType> data) {
        setFileAttachments(data);
    }

    /**
     * Lets the host tell whether the attachment panel, rather than the folder list, is the current
     * view.
     */
    public boolean isFilesView() {
        return ll_file_attachment2.getVisibility() == View.VISIBLE;
    }

    /**
     * Breadcrumb link. It pops the back stack down to its folder inclusively, trims folderMap to
     * the folders still open, refreshes the now-visible level if files or the adapter changed, and
     * rebuilds the breadcrumb.
     */
    public static class MyClickableSpan extends ClickableSpan {
        ProjectPreviewActivity projectPreviewActivity;
        FolderModel folderModel;

        public MyClickableSpan(ProjectPreviewActivity projectPreviewActivity, FolderModel folderModel) {
            this.projectPreviewActivity = projectPreviewActivity;
            this.folderModel = folderModel;
        }

        @Override
        public void onClick(View widget) {
            if (projectPreviewActivity != null) {
                FragmentManager fragmentManager = projectPreviewActivity.getSupportFragmentManager();
                if (folderModel != null) {
                    // Popping by the tag inclusively removes that folder's fragment and every one
                    // pushed after it.
                    fragmentManager.popBackStackImmediate(getTagFromModel(folderModel), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else {
                    fragmentManager.popBackStackImmediate("MainFolder", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                try {
                    // Trims the path to the entries before the popped folder. Example: folderMap
                    // [A, B, C] with a click on B's link gives index 1, so the path becomes [A].
                    int index = projectPreviewActivity.folderMap.indexOf(folderModel);
                    List<FolderModel> newData = projectPreviewActivity.folderMap.subList(0, index);
                    projectPreviewActivity.folderMap = new ArrayList<>(newData);
                    // The level now on top is the last remaining folder, newData.get(index - 1),
                    // or the "MainFolder" fragment when no folders remain.
                    if (projectPreviewActivity.fileFolderFragment.fileUpdate) {
                        if (!projectPreviewActivity.folderMap.isEmpty()) {
                            projectPreviewActivity.subFileFolderFragments.get(getTagFromModel(newData.get(index - 1))).refreshView();
                        } else {
                            projectPreviewActivity.subFileFolderFragments.get("MainFolder").refreshView();
                        }
                    }
                    if (projectPreviewActivity.fileFolderFragment.refreshAdaptor) {
                        if (!projectPreviewActivity.folderMap.isEmpty()) {
                            projectPreviewActivity.subFileFolderFragments.get(getTagFromModel(newData.get(index - 1))).refreshAdaptorOnly();
                        } else {
                            projectPreviewActivity.subFileFolderFragments.get("MainFolder").refreshAdaptorOnly();
                        }
                    }
                    projectPreviewActivity.fileFolderFragment.setSwitchIcon(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the trim so the breadcrumb matches the fragments left on the stack,
                // even if the refresh above threw.
                prepareClickableSpannableString(projectPreviewActivity);
            }
        }

        /**
         * Links are drawn in plain black with no underline, so the path reads as ordinary text.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.BLACK);
        }
    }

}
