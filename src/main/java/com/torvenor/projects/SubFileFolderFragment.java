/*
 * Shows the contents of one project folder level as a fragment hosted by ProjectPreviewActivity,
 * with two views: a folder/file list and an attachment grid of the files alone. The FolderModel
 * passed through newInstance decides which folder is loaded. Opening a subfolder fetches or reuses
 * its listing, then pushes a new instance of this fragment onto the shared back stack. The host
 * activity holds state that every instance reads and changes: folderMap (the breadcrumb path),
 * subFileFolderFragments (instances keyed by folder tag), and the two caches folderCacheMap and
 * fileCacheMap. Deletes and edits remove items from these caches and set fileUpdate, so that going
 * back through the breadcrumb refreshes the parent level.
 */
package com.torvenor.projects;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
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
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.WebViewActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.HashMapHandler;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.files_photos.EditFilesPhotosActivity;
import com.torvenor.files_photos.FilesPhotosPreviewActivity;
import com.torvenor.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.imageeditor.EditImageActivity;
import com.torvenor.model.FileAndPhotosNewCreateFolderResponce;
import com.torvenor.model.FileFolderResponse;
import com.torvenor.model.FileFolderType;
import com.torvenor.model.FileModel;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.FolderModel;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ResponseData;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.ConstantsKey;
import com.torvenor.utility.PermissionHelper;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubFileFolderFragment extends BaseTabFragment {

    ProjectFolderListView project_folder_list_view;
    EditAttachmentView editAttachmentView;
    CustomTextView txtDataNotFound2;
    /**
     * Set in onAttach only when the host is a ProjectPreviewActivity; most methods here
     * dereference it without a null check.
     */
    ProjectPreviewActivity projectPreviewActivity;
    CustomSwipeRefreshLayout swipe_refresh;
    LinearLayout ll_file_attachment2;
    /**
     * The folder this instance shows, restored from the arguments in onCreate; it stays null when
     * newInstance was given null.
     */
    FolderModel folderModel;
    /**
     * Bundle key under which newInstance stores the FolderModel and onCreate reads it back.
     */
    private static final String ARG_DATA = "NextRequestTime";

    public SubFileFolderFragment() {
    }


    /**
     * A null model adds no argument, so onCreate leaves folderModel null and onViewCreated loads
     * nothing. The model goes in as a Serializable, so the same data is restored when the system
     * recreates the fragment.
     */
    public static SubFileFolderFragment newInstance(FolderModel nextRequestTime) {
        SubFileFolderFragment fragment = new SubFileFolderFragment();
        Bundle args = new Bundle();
        if (nextRequestTime != null) {
            args.putSerializable(ARG_DATA, nextRequestTime);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ProjectPreviewActivity) {
            this.projectPreviewActivity = (ProjectPreviewActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(ARG_DATA)) {
            this.folderModel = (FolderModel) getArguments().getSerializable(ARG_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sub_file_folder, container, false);
    }

    /**
     * Gives the key that names a level in the back stack, the fragment tag and
     * subFileFolderFragments. It uses the folder id, or the module id when the folder id is empty,
     * so module root levels such as a folder with id "" and module id "12" get tag "12".
     */
    public static String getTagFromModel(final FolderModel folderModel) {
        return BaseActivity.checkIdIsEmpty(folderModel.getFolder_id()) ? folderModel.getModule_id() : folderModel.getFolder_id();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        project_folder_list_view = view.findViewById(R.id.project_folder_list_view);
        editAttachmentView = view.findViewById(R.id.editAttachmentView);
        txtDataNotFound2 = view.findViewById(R.id.txtDataNotFound2);
        ll_file_attachment2 = view.findViewById(R.id.ll_file_attachment2);

        // If the host is not a ProjectPreviewActivity, projectPreviewActivity is null and the
        // exception is caught. All three setters after the failing line are then skipped, and the
        // view keeps its defaults.
        try {
            editAttachmentView.setMenuModule(projectPreviewActivity.menuModule);
            editAttachmentView.setEnabled(projectPreviewActivity.isEditModeProject);
            editAttachmentView.setProject_id(projectPreviewActivity.projectData.getId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The attachment grid starts hidden; switchView toggles between it and the folder list.
        editAttachmentView.setFolderView(true);
        ll_file_attachment2.setVisibility(View.GONE);

        swipe_refresh = view.findViewById(R.id.swipe_refresh);
        swipe_refresh.setRefreshMode(2);
        swipe_refresh.enableTopProgressBar(false);
        swipe_refresh.setKeepTopRefreshingHead(false);
        project_folder_list_view.setFileFolderClickListener(new ProjectFolderListView.FolderAdapter.FileFolderClickListener() {
            @Override
            public void onClickOnFile(ArrayList<FileModel> files, int position1) {
                // Edit mode opens the editor for the tapped file. View mode opens a zoom viewer on
                // a one-item list built only from that file. Both paths are guarded by an
                // isBaseOpen flag, so a double tap starts the activity once.
                if (projectPreviewActivity != null) {
                    // A position of -1 is treated as the first file.
                    if (position1 == -1) {
                        position1 = 0;
                    }
                    if (projectPreviewActivity.isEditModeProject) {
                        if (!isBaseOpen) {
                            isBaseOpen = true;
                            // A Gson round trip copies the FileModel into a FilesAndPhotosData by
                            // matching JSON field names, because the editor takes that type.
                            FilesAndPhotosData filesAndPhotosData = new Gson().
                                    fromJson(new Gson().toJson(files.get(position1)), FilesAndPhotosData.class);
                            Intent intent = new Intent(projectPreviewActivity, EditFilesPhotosActivity.class);
                            intent.putExtra("data", filesAndPhotosData);
                            intent.putExtra("from", "project");
                            intent.putExtra("folder_id", folderModel.getFolder_id());
                            intent.putExtra("module_id", folderModel.getParent_id_module());
                            intent.putExtra("module_key", folderModel.getModule_key());
                            intent.putExtra("module_tag", getFolderName(folderModel));
                            // Request code 75 comes back to this fragment's onActivityResult,
                            // which reloads both views and the project's files.
                            startActivityForResult(intent, 75);
                        }
                    } else {
                        if (!projectPreviewActivity.isBaseOpen) {
                            projectPreviewActivity.isBaseOpen = true;
                            // The viewer reads its images from this static list rather than from
                            // the intent, so the list is replaced with a single entry and position
                            // is 0.
                            ConstantData.imageSelectArrayListZoom = new ArrayList<>();

                            FileModel imgListBean = files.get(position1);
                            String ext = ConstantData.getExtension(imgListBean.getFile_path());
                            boolean isFiles = !ConstantData.isImage(ext);
                            ImageSelect imageSelect = new ImageSelect();
                            imageSelect.setDeleted(false);
                            imageSelect.setFiles(isFiles);
                            imageSelect.setUrl(imgListBean.getFile_path());
                            imageSelect.setNew(false);
                            imageSelect.setNotes(imgListBean.getNotes());
                            imageSelect.setUploaded(true);
                            imageSelect.setImageName(imgListBean.getFile_name());
                            imageSelect.setPath(imgListBean.getFile_path());
                            imageSelect.setExtention(ext);
                            imageSelect.setRefrence_img_id(imgListBean.getRefrence_img_id());
                            imageSelect.setId(imgListBean.getImage_id());
                            ConstantData.imageSelectArrayListZoom.add(imageSelect);

                            Intent intent = new Intent(projectPreviewActivity, ZoomFilesPhotoActivty.class);
                            intent.putExtra("position", 0);
                            intent.putExtra("isEdit", false);
                            intent.putExtra("handleList", true);
                            // Started through the activity, not the fragment, so the 986 result
                            // goes to ProjectPreviewActivity and not to onActivityResult here.
                            projectPreviewActivity.startActivityForResult(intent, 986);
                        }
                    }
                }
            }

            @Override
            public void onClickOnFolder(FolderModel folderModel) {
                // Opening a folder fetches its listing (or reuses the cache) and then pushes a new
                // instance of this fragment for it.
                getSubFilesData(folderModel);
            }

            @Override
            public void onClickDeleteOnFolder(FileFolderType file) {
                if (file instanceof FolderModel) {
                    FolderModel folderModel1 = (FolderModel) file;
                    // A folder may be deleted only when checkIdIsEmpty holds for both its
                    // subfolder-file count and its file count. A count such as "3" in either one
                    // blocks the delete before any dialog is shown.
                    if (!checkIdIsEmpty(folderModel1.getTotal_subfolder_file_count()) || !checkIdIsEmpty(folderModel1.getTotal_file_count())) {
                        ContractorApplication.showToast(getContext(), "You can not delete the Folder. Please delete the files in the Folder first", true);
                        return;
                    }
                    final AlertDialog.Builder build = new AlertDialog.Builder(projectPreviewActivity, R.style.MyAlertDialogStyle);
                    build.setTitle("Delete?");
                    build.setMessage("This will delete the folder permanently and you will no longer have access the folder. Are you sure you want to delete this folder?");
                    build.setNegativeButton("No", null);

                    build.setPositiveButton("Yes", (di, i) -> {
                        deleteFolder(file);
                    });
                    build.show();
                } else {
                    // Any non-folder item is deleted as a file through
                    // deleteImage(FileFolderType), which casts it to FileModel.
                    DialogHandler.showDeleteImageDialog(projectPreviewActivity, new DialogHandler.DialogClickListener() {
                        @Override
                        public void onPositiveButtonClick(DialogInterface dialog, int id) {
                            deleteImage(file);
                        }

                        @Override
                        public void onNegativeButtonClick(DialogInterface dialog, int id) {

                        }
                    });
                }
            }

            @Override
            public void onFileRefreshed() {
                swipe_refresh.refreshComplete();
            }
        });

        // When the attachment view removes a file on its own, the same id is dropped from the list
        // and the caches here.
        editAttachmentView.setCustomEventLister(this::removeFileLocallyById);

        if (folderModel != null) {
            project_folder_list_view.setModuleId(folderModel.getModule_id());
            project_folder_list_view.setProjectId(folderModel.getProject_id());
            project_folder_list_view.setNextRequestId(folderModel.getNext_request_type());
            project_folder_list_view.setFolderId(folderModel.getFolder_id());
            // An empty or "2" next-request type makes the list view fetch the main module data.
            // Any other value makes it fill itself from cached data instead.
            if (folderModel.getNext_request_type().isEmpty() || folderModel.getNext_request_type().equals("2")) {
                project_folder_list_view.getMainModuleData();
            } else {
                project_folder_list_view.setDataCache();
            }
        }
        editAttachmentView.setOnFileActionListener((file, position) -> openFileAction(file, position));
        swipe_refresh.setOnRefreshListener(this::swipeRefreshView);
    }

    /**
     * Builds the per-file bottom sheet from getActionMenu and sends the chosen action id to
     * details, markup, download or a confirmed delete.
     */
    public void openFileAction(final ImageSelect file, final int position) {
        ActionBottomDialogFragment addPhotoBottomDialogFragment =
                new ActionBottomDialogFragment(getActionMenu(file), (view) -> {
                    if (view.getId() == ActionView.ActionId.details.getId()) {
                        clickForEdit(file, position);
                    } else if (view.getId() == ActionView.ActionId.markup.getId()) {
                        clickForEditMarkUp(file, position);
                    } else if (view.getId() == ActionView.ActionId.download.getId()) {
                        downloadFile(file);
                    } else if (view.getId() == ActionView.ActionId.delete.getId()) {
                        DialogHandler.showDeleteImageDialog(projectPreviewActivity, new DialogHandler.DialogClickListener() {
                            @Override
                            public void onPositiveButtonClick(DialogInterface dialog, int id) {
                                deleteImage(file);
                            }

                            @Override
                            public void onNegativeButtonClick(DialogInterface dialog, int id) {

                            }
                        });
                    }
                });
        addPhotoBottomDialogFragment.show(projectPreviewActivity.getSupportFragmentManager(), getClass().getName());
    }

    /**
     * Opens the read-only or editable preview of a file that has a FileModel; files without one do
     * nothing. The result comes back as request code 101.
     */
    private void clickForEdit(ImageSelect imageSelect, int position) {
        try {
            if (imageSelect != null && imageSelect.getFileModel() != null) {
                FilesAndPhotosData filesAndPhotosData = new Gson().
                        fromJson(new Gson().toJson(imageSelect.getFileModel()), FilesAndPhotosData.class);
                // projectPreviewActivity is dereferenced here before the null check below, so the
                // "isEdit" true branch can only run if this line does not throw.
                filesAndPhotosData.setProject_id(projectPreviewActivity.projectData.getId());
                filesAndPhotosData.setProject_name(projectPreviewActivity.projectData.getProject_name());
                Intent intent = new Intent(projectPreviewActivity, FilesPhotosPreviewActivity.class);
                if (projectPreviewActivity != null) {
                    intent.putExtra("isEdit", projectPreviewActivity.isEditModeProject);
                } else {
                    intent.putExtra("isEdit", true);
                }
                intent.putExtra("position", position);
                intent.putExtra("from", "project");
                intent.putExtra("data", filesAndPhotosData);
                startActivityForResult(intent, 101);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Images go to the in-app image editor (request code 77), which takes its image from
     * ConstantData.imageSelectData. Other files open in the web markup page instead (request code
     * 222).
     */
    public void clickForEditMarkUp(ImageSelect imageSelect, int position) {
        FilesAndPhotosData filesAndPhotosData = new Gson().
                fromJson(new Gson().toJson(imageSelect.getFileModel()), FilesAndPhotosData.class);
        if (!imageSelect.isFiles()) {
            ConstantData.imageSelectData =
                    BaseActivity.getImageSelect(filesAndPhotosData);
            Intent intent = new Intent(activity, EditImageActivity.class);
            intent.putExtra("path", filesAndPhotosData.getFile_path());
            intent.putExtra("position", position);
            intent.putExtra("fileId", filesAndPhotosData.getImage_id());
            intent.putExtra("isEdit", true);
            intent.putExtra("from", "FilePhoto");
            startActivityForResult(intent, 77);
        } else {
            openAnnotationMarkup(filesAndPhotosData);
        }
    }

    /**
     * The markup page URL is built from the file's path and image id and loaded in
     * WebViewActivity. A RESULT_OK return triggers a full refresh in onActivityResult.
     */
    public void openAnnotationMarkup(FilesAndPhotosData data) {
        try {
            String url = ConstantsKey.getMarkupAnnotationURL(application, data.getFile_path(), data.getImage_id());
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("doc", url);
            intent.putExtra("title", "Markup");
            startActivityForResult(intent, 222);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The download starts only after the storage and camera permission check grants access; a
     * denial does nothing.
     */
    public void downloadFile(final ImageSelect previewImage) {
        PermissionHelper.getInstance().checkStorageWithCameraPermission(projectPreviewActivity, null, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                executeFileDownload(previewImage);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        });
    }

    private void executeFileDownload(ImageSelect imageSelect) {
        if (imageSelect.getFileModel() != null) {
            // The saved name is the file name plus its extension; for name "plan" and ext "pdf"
            // the file is saved as "plan.pdf".
            String fileNameForDownload = imageSelect.getFileModel().getFile_name() + "." + imageSelect.getFileModel().getFile_ext();
            ContractorApplication.startDownload(projectPreviewActivity, imageSelect.getFileModel().getFile_path(), fileNameForDownload);
        }
    }

    /**
     * Filters the shared file context menu for one file. Each action's visibility is decided by
     * the rules below, applied in order, so a later rule can hide an action an earlier one showed.
     */
    private ArrayList<ActionView> getActionMenu(ImageSelect imageSelect) {
        ArrayList<ActionView> arrayList = new ArrayList<>();
        ArrayList<ActionView> actionViews = ActionView.getActionList(ActionView.ModuleClass.file_context_menu);
        for (int i = 0; i < actionViews.size(); i++) {
            ActionView actionView = actionViews.get(i);
            if (actionView.getId() == ActionView.ActionId.details.getId()) {
                // Details needs a FileModel, because clickForEdit has nothing to open without one.
                actionView.setVisible(imageSelect.getFileModel() != null);
            }

            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                // Delete is offered only to a main admin user ("1") and only for files that belong
                // to this project: the primary id equals the project id or is empty.
                actionView.setVisible(projectPreviewActivity.loginUserData.getIs_main_admin_user().equalsIgnoreCase("1")
                        && (imageSelect.getPrimary_id().equalsIgnoreCase(projectPreviewActivity.projectData.getId())
                        || checkIdIsEmpty(imageSelect.getPrimary_id())));
            }

            if (actionView.getId() == ActionView.ActionId.markup.getId()) {
                if (checkIdIsEmpty(projectPreviewActivity.menuModule.getCan_write())) {
                    // Without write access the markup action is left out of the menu
                    actionView.setVisible(false);
                    continue;
                } else if (imageSelect.getPrimary_id().equalsIgnoreCase(projectPreviewActivity.projectData.getId())
                        || checkIdIsEmpty(imageSelect.getPrimary_id())) {
                    // The extension check is partly exact and partly contains(). So "jpg", "png"
                    // and "jpeg" must match exactly, while "pdf", "xls", "xlsx", "doc", "docx" and
                    // "rtf" match by substring; a file ending in "gif" gets no markup.
                    String ext = ConstantData.getExtension(imageSelect.getPath());
                    if (ext.equals("jpg") || ext.equals("png") || ext.equals("jpeg") || ext.contains("pdf")
                            || ext.contains("xls") || ext.contains("rtf")
                            || ext.contains("xlx") || ext.contains("doc") || ext.contains("docx")) {
                        actionView.setVisible(true);
                    } else {
                        actionView.setVisible(false);
                    }
                } else {
                    actionView.setVisible(false);
                }
                // For spreadsheet files the markup action is relabelled "Edit". The same action
                // still opens the annotation page through clickForEditMarkUp.
                if (ImageSelect.isExcelEditFile(imageSelect.getPath())) {
                    actionView.setActionName("Edit");
                }
            }

            // Outside project edit mode, markup and delete are hidden whatever the rules above
            // decided.
            if (!projectPreviewActivity.isEditModeProject) {
                if (actionView.getId() == ActionView.ActionId.markup.getId()) {
                    actionView.setVisible(false);
                }
                if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                    actionView.setVisible(false);
                }
            }

            // Send email is never offered from this menu.
            if (actionView.getId() == ActionView.ActionId.send_email.getId()) {
                actionView.setVisible(false);
            }
            arrayList.add(actionView);
        }
        return arrayList;
    }

    /**
     * Only FileModel entries are kept, so folders in the list never reach the attachment grid. An
     * empty result shows the not-found text instead of the grid.
     */
    private void setFileAttachments(ArrayList<FileFolderType> fileFolderList1) {
        ArrayList<FileModel> fileList = new ArrayList<>();
        for (int i = 0; i < fileFolderList1.size(); i++) {
            if (fileFolderList1.get(i) instanceof FileModel) {
                fileList.add((FileModel) fileFolderList1.get(i));
            }
        }
        editAttachmentView.setAttachments(getFileAttachmentList(fileList));
        if (fileList.isEmpty()) {
            txtDataNotFound2.setVisibility(View.VISIBLE);
            editAttachmentView.setVisibility(View.GONE);
        } else {
            txtDataNotFound2.setVisibility(View.GONE);
            editAttachmentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pushes the subfolder onto R.id.rl_container2 with the folder tag used both as the fragment
     * tag and as the back stack name. The breadcrumb spans can then pop back to exactly this level
     * with POP_BACK_STACK_INCLUSIVE.
     */
    public void openFolder(FolderModel folderModel) {
        if (projectPreviewActivity != null) {
            FragmentTransaction transaction1 = projectPreviewActivity.getSupportFragmentManager().beginTransaction();
            SubFileFolderFragment subFileFolderFragment = SubFileFolderFragment.newInstance(folderModel);
            String folder_id = getTagFromModel(folderModel);
            transaction1.add(R.id.rl_container2, subFileFolderFragment,
                    folder_id);
            transaction1.addToBackStack(folder_id);
            // commitAllowingStateLoss lets the push happen even after the activity state has been
            // saved, for example when a network callback returns late.
            transaction1.commitAllowingStateLoss();
            // folderMap is the breadcrumb path; the contains check keeps a folder opened twice
            // from appearing twice in it.
            if (!projectPreviewActivity.folderMap.contains(folderModel)) {
                projectPreviewActivity.folderMap.add(folderModel);
            }
            // Registering by tag lets MyClickableSpan find this instance and refresh it when the
            // user navigates back to it.
            projectPreviewActivity.subFileFolderFragments.put(folder_id, subFileFolderFragment);
            prepareClickableSpannableString(projectPreviewActivity);
        }
    }

    /**
     * Pull-to-refresh reloads whichever view is showing: the folder list when the attachment grid
     * is hidden, otherwise the files.
     */
    private void swipeRefreshView() {
        if (ll_file_attachment2.getVisibility() != View.VISIBLE) {
            project_folder_list_view.refreshView();
        } else {
            refreshFilesView();
        }
    }

    /**
     * The cached file list is shown once and removed from fileCacheMap. The removal must come
     * before getSubFilesData, which would otherwise find the cache and return without asking the
     * server.
     */
    private void refreshFilesView() {
        String folder_id;
        if (BaseActivity.checkIdIsEmpty(folderModel.getFolder_id())) {
            folder_id = folderModel.getModule_id();
        } else {
            folder_id = folderModel.getFolder_id();
        }
        if (getContext() instanceof ProjectPreviewActivity) {
            if (((ProjectPreviewActivity) getContext()).fileCacheMap.containsKey(folder_id)) {
                try {
                    ArrayList<FileFolderType> files = ((ProjectPreviewActivity) getContext()).fileCacheMap.remove(folder_id);
                    filePhotoAdapter(files);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        getSubFilesData();
    }


    /**
     * Toggles between the folder list and the attachment grid. Files are fetched only the first
     * time the grid is shown with no attachments; later toggles reuse what it already holds.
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
     * Unregisters this level so that breadcrumb navigation stops addressing a detached instance. A
     * null folderModel or host makes this throw, and the exception is caught.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            projectPreviewActivity.subFileFolderFragments.remove(getTagFromModel(folderModel));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void refreshView() {
        project_folder_list_view.refreshView();
    }

    /**
     * Used when only the display state changed, such as leaving or entering edit mode: the adapter
     * is redrawn and the grid's enabled state follows the project's edit mode, with no network
     * request.
     */
    public void refreshAdaptorOnly() {
        project_folder_list_view.refreshAdaptorOnly();
        editAttachmentView.setEnabled(projectPreviewActivity.isEditModeProject);
    }

    /**
     * Gives the label used in the breadcrumb and as the editor's module tag. A real folder shows
     * its own name. Module roots map "misc_files_&_photos" to "Misc Files & Photos" and
     * "Unassigned_Files" to "Unassigned Files", compared ignoring case, and show any other module
     * name unchanged.
     */
    public static String getFolderName(FolderModel folderModel) {
        if (!BaseActivity.checkIdIsEmpty(folderModel.getFolder_id())) {
            return folderModel.getFolder_name();
        } else if (folderModel.getModule_name().equalsIgnoreCase("misc_files_&_photos")) {
            return "Misc Files & Photos";
        } else if (folderModel.getModule_name().equalsIgnoreCase("Unassigned_Files")) {
            return "Unassigned Files";
        } else {
            return folderModel.getModule_name();
        }
    }

    /**
     * Removes the same object from the visible list and from every cached list in both host
     * caches. Removal relies on list equality, so other levels that share the object lose it too.
     */
    public void removeItem(FileFolderType fileFolderType) {
        project_folder_list_view.removeItem(fileFolderType);
        try {
            for (String key : projectPreviewActivity.folderCacheMap.keySet()) {
                projectPreviewActivity.folderCacheMap.get(key).remove(fileFolderType);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            for (String key : projectPreviewActivity.fileCacheMap.keySet()) {
                projectPreviewActivity.fileCacheMap.get(key).remove(fileFolderType);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Works like removeItem when only an id is known. The matching object is looked up in each
     * cache separately, then removed from every list of that cache.
     */
    public void removeItemById(String file_id) {
        project_folder_list_view.removeItemById(file_id);
        try {
            FileFolderType fileFolderType = HashMapHandler.getFileFromMapItemList(projectPreviewActivity.folderCacheMap, file_id);
            if (fileFolderType != null) {
                for (String key : projectPreviewActivity.folderCacheMap.keySet()) {
                    projectPreviewActivity.folderCacheMap.get(key).remove(fileFolderType);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            FileFolderType fileFolderType = HashMapHandler.getFileFromMapItemList(projectPreviewActivity.fileCacheMap, file_id);
            if (fileFolderType != null) {
                for (String key : projectPreviewActivity.fileCacheMap.keySet()) {
                    projectPreviewActivity.fileCacheMap.get(key).remove(fileFolderType);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks the server to delete a folder of the current project. The server message is shown
     * whether or not it succeeded, but the folder is removed locally only when success is "1".
     */
    public void deleteFolder(FileFolderType file) {
        startprogressdialog();
        mAPIService.delete_folder("delete_project_folder",
                projectPreviewActivity.projectData.getId(),
                ((FolderModel) file).getFolder_id(),
                application.getCompany_id(), application.getUser_id()).enqueue(new Callback<FileAndPhotosNewCreateFolderResponce>() {
            @Override
            public void onResponse(Call<FileAndPhotosNewCreateFolderResponce> call, Response<FileAndPhotosNewCreateFolderResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ContractorApplication.showToast(activity, response.body().getMessage(), true);
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            removeItem(file);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FileAndPhotosNewCreateFolderResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(getActivity(), t);
            }
        });
    }

    public void deleteImage(FileFolderType file) {
        deleteImage(((FileModel) file).getImage_id());
    }

    /**
     * Deletes a file on the server by image id. On success it removes the file from this level's
     * list and caches, from the project-level attachment view, and from this grid. It also sets
     * fileUpdate so the parent level reloads when the user navigates back.
     */
    public void deleteImage(final String file_id) {
        startprogressdialog();
        mAPIService.delete_file("delete_file", file_id,
                application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ContractorApplication.showToast(projectPreviewActivity, response.body().getMessage(), true);
                            removeItemById(file_id);
                            projectPreviewActivity.fileFolderFragment.fileUpdate = true;
                            projectPreviewActivity.attachmentView.deleteFileByIdLocally(file_id);
                            editAttachmentView.deleteFileByIdLocally(file_id);
                        }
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
     * A file without a FileModel has no server id here, so nothing is deleted.
     */
    public void deleteImage(ImageSelect imageSelect) {
        if (imageSelect.getFileModel() != null) {
            deleteImage(imageSelect.getFileModel().getImage_id());
        }
    }

    /**
     * Marks the parent level for reload and drops the file from this level and from the caches,
     * without any server call.
     */
    public void removeFileLocallyById(String select_file_id) {
        projectPreviewActivity.fileFolderFragment.fileUpdate = true;
        removeItemById(select_file_id);
    }

    /**
     * Opens a subfolder. When its listing is already in folderCacheMap under its tag, the folder
     * opens at once with no request. Otherwise the listing is fetched, cached and then opened. A
     * failed request or a success value other than "1" leaves the current level in place.
     */
    public void getSubFilesData(final FolderModel folderModel) {
        String folder_id;
        if (BaseActivity.checkIdIsEmpty(folderModel.getFolder_id())) {
            folder_id = folderModel.getModule_id();
        } else {
            folder_id = folderModel.getFolder_id();
        }
        if (getContext() instanceof ProjectPreviewActivity) {
            if (((ProjectPreviewActivity) getContext()).folderCacheMap.containsKey(folder_id)) {
                try {
                    openFolder(folderModel);
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("op", "get_files_photo_foldername");
        hashMap.put("project_id", folderModel.getProject_id());
        hashMap.put("module_id", folderModel.getModule_id());
        hashMap.put("folder_id", folderModel.getFolder_id());
        hashMap.put("type", folderModel.getNext_request_type());
        hashMap.put("user_id", application.getUser_id());
        hashMap.put("company_id", application.getCompany_id());
        hashMap.put("from", "Android");
        String folder_id1 = folder_id;
        new PostRequest(getContext(), hashMap, true,
                new PostRequest.RequestResponseErrorListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("success") && jsonObject.getString("success").equals("1")) {
                                FileFolderResponse fileFolderResponse = new Gson().fromJson(result, FileFolderResponse.class);
                                ArrayList<FileFolderType> fileFolderList = new ArrayList<>();
                                // Subfolders are added before files, so in the cached listing
                                // folders come first.
                                fileFolderList.addAll(fileFolderResponse.getSub_folders());
                                fileFolderList.addAll(fileFolderResponse.getData());
                                if (getContext() instanceof ProjectPreviewActivity) {
                                    ((ProjectPreviewActivity) getContext()).folderCacheMap.put(folder_id1, fileFolderList);
                                }
                                openFolder(folderModel);
                            } else {
                                ContractorApplication.showToast(getContext(), jsonObject.getString("message"), true);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {


                    }
                }).execute();
    }

    /**
     * Rebuilds the breadcrumb from folderMap. Each segment links to the level after it: with
     * folderMap [A, B], "Files > " links to A, "A > " links to B, and "B " is plain text. Clicking
     * a segment pops everything from that linked level upward, so the clicked name becomes the
     * visible level. An empty folderMap clears the path text.
     */
    public static void prepareClickableSpannableString(final ProjectPreviewActivity projectPreviewActivity) {
        Spanny spanny = null;

        if (!projectPreviewActivity.folderMap.isEmpty()) {
            spanny = new Spanny("Files > ", new MyClickableSpan(projectPreviewActivity, projectPreviewActivity.folderMap.get(0)));
        }

        for (int i = 0; i < projectPreviewActivity.folderMap.size(); i++) {
            String itemName = getFolderName(projectPreviewActivity.folderMap.get(i)) + " > ";
            try {
                spanny.append(itemName, new MyClickableSpan(projectPreviewActivity, projectPreviewActivity.folderMap.get(i + 1)));
            } catch (Exception ex) {
                // The last folder has no next entry, so it is appended as plain text
                ex.printStackTrace();
                spanny.append(itemName.replace(">", ""));
            }
        }

        if (projectPreviewActivity.folderMap.isEmpty()) {
            projectPreviewActivity.setTextPath(null);
        } else {
            projectPreviewActivity.setTextPath(spanny);
        }

    }

    /**
     * One clickable breadcrumb segment. It holds the folder whose level is removed when the
     * segment is clicked, so the folder before it becomes visible.
     */
    public static class MyClickableSpan extends ClickableSpan {

        ProjectPreviewActivity projectPreviewActivity;
        FolderModel folderModel;

        public MyClickableSpan(final ProjectPreviewActivity projectPreviewActivity, final FolderModel folderModel) {
            this.projectPreviewActivity = projectPreviewActivity;
            this.folderModel = folderModel;
        }

        @Override
        public void onClick(View widget) {
            // Pops the back stack inclusively down to the linked folder's tag, then cuts folderMap
            // to the entries before it. With folderMap [A, B] and a click on "A > " (linked to B),
            // pos is 1, folderMap becomes [A] and A's fragment is refreshed. With pos 0 the path
            // becomes empty and the "MainFolder" instance is refreshed.
            if (projectPreviewActivity != null) {
                FragmentManager fragmentManager = projectPreviewActivity.getSupportFragmentManager();
                if (folderModel != null) {
                    fragmentManager.popBackStackImmediate(getTagFromModel(folderModel), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else {
                    fragmentManager.popBackStackImmediate("MainFolder", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                try {
                    int pos = projectPreviewActivity.folderMap.indexOf(folderModel);
                    List<FolderModel> folders = projectPreviewActivity.folderMap.subList(0, pos);
                    projectPreviewActivity.folderMap = new ArrayList<>(folders);
                    // fileUpdate asks for a full reload of the level returned to, while
                    // refreshAdaptor asks only for a redraw. Neither flag is cleared here.
                    if (projectPreviewActivity.fileFolderFragment.fileUpdate) {
                        if (!projectPreviewActivity.folderMap.isEmpty()) {
                            projectPreviewActivity.subFileFolderFragments.get(getTagFromModel(folders.get(pos - 1))).refreshView();
                        } else {
                            projectPreviewActivity.subFileFolderFragments.get("MainFolder").refreshView();
                        }
                    }
                    if (projectPreviewActivity.fileFolderFragment.refreshAdaptor) {
                        if (!projectPreviewActivity.folderMap.isEmpty()) {
                            projectPreviewActivity.subFileFolderFragments.get(getTagFromModel(folders.get(pos - 1))).refreshAdaptorOnly();
                        } else {
                            projectPreviewActivity.subFileFolderFragments.get("MainFolder").refreshAdaptorOnly();
                        }
                    }
                    projectPreviewActivity.fileFolderFragment.setSwitchIcon(false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Runs after the try block, so the breadcrumb is redrawn from folderMap even if
                // the refresh step threw.
                prepareClickableSpannableString(projectPreviewActivity);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.BLACK);
        }
    }

    /**
     * Every handled request code leads to reloading the list, the files and the project's files.
     * Results 75 (editor), 101 (preview, only with data) and 222 (markup) reload at once. Result
     * 77 (image editor) reloads at once only when no data is returned; when it returns a file id,
     * the modified date is updated on the server first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            refreshView();
            refreshFilesView();
            projectPreviewActivity.getFiles();
        }
        // The editor's result is accepted when it is RESULT_OK or the code 108.
        if (requestCode == 75 && resultCode == Activity.RESULT_OK || requestCode == 75 && resultCode == 108) {
            try {
                refreshView();
                refreshFilesView();
                projectPreviewActivity.getFiles();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    refreshView();
                    refreshFilesView();
                    projectPreviewActivity.getFiles();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        if (requestCode == 77 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String fileId = data.getStringExtra("fileId");
                if (fileId != null && !checkIdIsEmpty(fileId)) {
                    updateFileModified(fileId);
                }
            } else {
                try {
                    refreshView();
                    refreshFilesView();
                    projectPreviewActivity.getFiles();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Reloads after the server request returns, and the callback never reads its result, so the
     * refresh runs whatever the server answered.
     */
    private void updateFileModified(final String fileId) {
        if (BaseActivity.checkIdIsEmpty(fileId)) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("op", "update_files_date_modified");
        hashMap.put("file_id", fileId);
        new PostRequest(activity, hashMap, false, result -> {
            try {
                refreshView();
                refreshFilesView();
                projectPreviewActivity.getFiles();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }).execute();
    }

    /**
     * Loads the files for this level into the grid. A hit in fileCacheMap under the folder tag is
     * shown without a request. A fetch is cached only when success is "1"; any other answer shows
     * an empty grid and caches nothing.
     */
    public void getSubFilesData() {
        String folder_id;
        if (BaseActivity.checkIdIsEmpty(folderModel.getFolder_id())) {
            folder_id = folderModel.getModule_id();
        } else {
            folder_id = folderModel.getFolder_id();
        }
        if (getContext() instanceof ProjectPreviewActivity) {
            if (((ProjectPreviewActivity) getContext()).fileCacheMap.containsKey(folder_id)) {
                try {
                    ArrayList<FileFolderType> files = ((ProjectPreviewActivity) getContext()).fileCacheMap.get(folder_id);
                    filePhotoAdapter(files);
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("op", "get_all_files_for_module");
        hashMap.put("project_id", projectPreviewActivity.projectData.getId());
        // A module root sends its module id and an empty folder id. A real folder sends "0" as
        // module id along with its folder id.
        hashMap.put("module_id", checkIdIsEmpty(folderModel.getFolder_id()) ? folderModel.getModule_id() : "0");
        hashMap.put("folder_id", folderModel.getFolder_id());
        hashMap.put("user_id", application.getUser_id());
        hashMap.put("company_id", application.getCompany_id());
        hashMap.put("from", "Android");
        String folder_id1 = folder_id;
        new PostRequest(getContext(), hashMap, true,
                new PostRequest.RequestResponseErrorListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("success") && jsonObject.getString("success").equals("1")) {
                                FileFolderResponse fileFolderResponse = new Gson().fromJson(result, FileFolderResponse.class);
                                ArrayList<FileFolderType> list = new ArrayList<>(fileFolderResponse.getData());
                                filePhotoAdapter(list);
                                if (getContext() instanceof ProjectPreviewActivity) {
                                    ((ProjectPreviewActivity) getContext()).fileCacheMap.put(folder_id1, list);
                                }
                                // refreshComplete is called on every result path, including parse
                                // errors and network failure, so the pull-to-refresh spinner
                                // always stops.
                                swipe_refresh.refreshComplete();
                            } else {
                                filePhotoAdapter(new ArrayList<FileFolderType>());
                                swipe_refresh.refreshComplete();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            swipe_refresh.refreshComplete();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        swipe_refresh.refreshComplete();
                    }
                }).execute();
    }

    private void filePhotoAdapter(ArrayList<FileFolderType> files) {
        setFileAttachments(files);
    }

    /**
     * True when the attachment grid is the view shown, which is the same visibility test
     * swipeRefreshView uses.
     */
    public boolean isFilesView() {
        return ll_file_attachment2.getVisibility() == View.VISIBLE;
    }
}
