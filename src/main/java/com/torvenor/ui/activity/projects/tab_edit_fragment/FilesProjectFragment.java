/*
 * Shows a project's file attachments in a tab and handles per-file actions: markup, download and
 * delete. After the view is inflated, ButterKnife binds it and initViews() loads app services and
 * the module passed to the attachment view. It also registers a listener, so a tapped file opens a
 * bottom-sheet action menu. Downloads first ask for storage permission, then copy server files by
 * path or URL, or save local images on a background task. Markup edits start EditImageActivity
 * with request code 102, and onActivityResult writes the edited file back into the attachment
 * view.
 */
package com.torvenor.ui.activity.projects.tab_edit_fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.TaskExecutor;
import com.torvenor.utility.common.TaskRunner;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.activity.imageeditor.EditImageActivity;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.ui.activity.projects.AddProjectActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.PermissionHelper;
import com.gun0912.tedpermission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FilesProjectFragment extends BaseTabFragment {
    /**
     * Set only when the host is AddProjectActivity; initViews() dereferences it without a check,
     * so the fragment must be hosted there.
     */
    private AddProjectActivity editInvoiceActivity;
    @BindView(R.id.editAttachmentView)
    public EditAttachmentView editAttachmentView;
    @BindView(R.id.tv_created_by)
    CustomTextView tvCreatedBy;
    /**
     * Filled in initViews(), which must run before setAttachments() hands it to the attachment
     * view.
     */
    private Modules menuModule;

    public FilesProjectFragment() {
        // Required empty public constructor
    }

    public static FilesProjectFragment newInstance() {
        return new FilesProjectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AddProjectActivity) {
            editInvoiceActivity = (AddProjectActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_file_project, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before initViews(), because initViews() registers a listener on
        // editAttachmentView.
        ButterKnife.bind(this, view);
        initViews();
        setAttachments();
        // Without the "project_finance_tab" permission, the files stay visible but read-only: the
        // attachment view switches to preview mode and is disabled.
        if (!hasAccess("project_finance_tab")) {
            editAttachmentView.setIsPreviewMode(true);
            editAttachmentView.setEnabled(false);
        }
    }

    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
    }

    public EditAttachmentView getEditAttachmentView() {
        return editAttachmentView;
    }

    private void initViews() {
        application = (ContractorApplication) editInvoiceActivity.getApplicationContext();
        application.getLoginUser();
        mAPIService = ConstantData.getAPIService();

        menuModule = application.getModule("invoice_merge");
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
        new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
        // Taps from the attachment view always open the action menu with inPreviewMode false.
        editAttachmentView.setOnFileActionListener((imageSelect, position) -> openFileAction(imageSelect, position, false));
    }

    /**
     * The click handler tells actions apart by comparing the clicked view id with each ActionId.
     * Delete removes the file only after the user confirms in a dialog, and cancelling does
     * nothing.
     */
    public void openFileAction(ImageSelect imageSelect, int position, boolean inPreviewMode) {
        ActionBottomDialogFragment addPhotoBottomDialogFragment =
                new ActionBottomDialogFragment(getActionMenu(imageSelect, inPreviewMode), view -> {
                    if (view.getId() == ActionView.ActionId.markup.getId()) {
                        clickForEditMarkUp(imageSelect, position);
                    } else if (view.getId() == ActionView.ActionId.download.getId()) {
                        downloadFile(imageSelect);
                    } else if (view.getId() == ActionView.ActionId.delete.getId()) {
                        DialogHandler.showDeleteImageDialog(requireContext(), new DialogHandler.DialogClickListener() {
                            @Override
                            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                                editAttachmentView.onFileDelete(imageSelect, position);
                            }

                            @Override
                            public void onNegativeButtonClick(DialogInterface dialog, int which) {

                            }
                        });
                    }
                });
        // The fragment is shown through the child fragment manager, so it is tied to this
        // fragment's lifecycle.
        addPhotoBottomDialogFragment.show(getChildFragmentManager(), getClass().getName());
    }

    /**
     * If permission is denied, the listener does nothing and no download starts.
     */
    public void downloadFile(ImageSelect imageSelect) {
        PermissionHelper.getInstance().checkStorageWithCameraPermission(requireContext(), null, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                executeFileDownload(imageSelect);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        });
    }

    /**
     * Picks the first available source in order: server metadata, then a remote URL, then a local
     * path. With metadata name "plan" and extension "pdf", the saved name is "plan.pdf". If all
     * three are absent or empty, nothing happens.
     */
    private void executeFileDownload(ImageSelect imageSelect) {
        if (imageSelect.getImageData() != null) {
            String fileName = imageSelect.getImageData().getFile_name() + "." + imageSelect.getImageData().getFile_ext();
            ContractorApplication.startDownload(requireContext(), imageSelect.getImageData().getFile_path(), fileName);
        } else if (!imageSelect.getUrl().isEmpty()) {
            // The file name is inferred from the URL itself, since no metadata is available on
            // this branch.
            ContractorApplication.startDownload(requireContext(), imageSelect.getUrl(), URLUtil.guessFileName(imageSelect.getUrl(), null, null));
        } else if (!imageSelect.getPath().isEmpty()) {
            downloadLocallyFinal(imageSelect);
        }
    }

    /**
     * Decodes a local image off the main thread and saves it through ConstantData.downloadImage,
     * with a progress dialog shown around the work.
     */
    private void downloadLocallyFinal(ImageSelect imageSelect) {
        TaskRunner taskRunner = new TaskRunner();
        taskRunner.executeAsync(new TaskExecutor() {
            @Override
            public void onPreExecute() {
                startprogressdialog();
            }

            @Override
            public Object call() {
                Bitmap bitmap = ZoomFilesPhotoActivty.getBitmap("file:///" + imageSelect.getPath());
                if (bitmap != null) {
                    return ConstantData.downloadImage(requireContext(), bitmap);
                } else {
                    bitmap = ZoomFilesPhotoActivty.getBitmap(imageSelect.getPath());
                    if (bitmap != null) {
                        return ConstantData.downloadImage(requireContext(), bitmap);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Object result) {
                stopprogressdialog();
                // A File result is passed to the media scanner so the system media store indexes
                // the saved image.
                if (result instanceof File) {
                    MediaScannerConnection.scanFile(requireContext(), new String[]
                            {((File) result).getAbsolutePath()}, null, (s, uri) -> {
                    });
                }
                // Any non-null result counts as success, whether or not it is a File, and a null
                // result ends silently.
                if (result != null) {
                    ContractorApplication.showToast(requireContext(), "Successfully Downloaded", false);
                }
            }
        });
    }

    /**
     * Builds the menu from the file_context_menu list, always hiding details and send_email.
     * Markup stays visible only for items that are not plain files, and it is relabelled "Edit"
     * when the path is an Excel edit file.
     */
    private ArrayList<ActionView> getActionMenu(ImageSelect imageSelect, boolean inPreviewMode) {
        ArrayList<ActionView> actionViews = new ArrayList<>();
        ArrayList<ActionView> menuList = ActionView.getActionList(ActionView.ModuleClass.file_context_menu);
        for (int i = 0; i < menuList.size(); i++) {
            ActionView actionMenu = menuList.get(i);
            if (actionMenu.getId() == ActionView.ActionId.details.getId() ||
                    actionMenu.getId() == ActionView.ActionId.send_email.getId()) {
                actionMenu.setVisible(false);
            }
            if (actionMenu.getId() == ActionView.ActionId.markup.getId()) {
                actionMenu.setVisible(!imageSelect.isFiles());
                if (ImageSelect.isExcelEditFile(imageSelect.getPath()))
                    actionMenu.setActionName("Edit");
            }
            actionViews.add(actionMenu);
        }
        return actionViews;
    }

    public void clickForEditMarkUp(ImageSelect imageSelectData, int imageposition) {
        // Plain files are ignored; only image items can be opened in the image editor.
        if (!imageSelectData.isFiles()) {
            // The selected item is also kept in a static field on ConstantData, next to the intent
            // extras.
            ConstantData.imageSelectData = imageSelectData;

            Intent intent = new Intent(requireContext(), EditImageActivity.class);
            intent.putExtra("path", imageSelectData.getPath());
            intent.putExtra("position", imageposition);
            intent.putExtra("isEdit", true);
            intent.putExtra("from", "ProjectPhoto");
            startActivityForResult(intent, 102);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the markup request (102) with result code 10 and a data intent are
        // handled; every other result is ignored.
        if (requestCode == 102 && resultCode == 10 && data != null) {
            try {
                ImageSelect imageSelect = (ImageSelect) data.getSerializableExtra("data");
                // A missing "position" extra falls back to -1, and then no update is made.
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    editAttachmentView.updateFile(imageSelect, position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
