/*
 * Shows and edits the files attached to an estimate inside the estimate editing activity. The
 * estimate comes from the fragment arguments or from the application's current model, and is
 * pushed again through setEstimateData. Its attachments are loaded into an attachment view, whose
 * file taps open a bottom-sheet action menu. From that menu, detail edits and image markup run in
 * other activities and come back through onActivityResult, which replaces the edited item by
 * position. Download, delete and client sharing are handled here. The host activity supplies the
 * menu permissions, the project and the unsaved-changes flag.
 */
package com.torvenor.estimate.tab_fagments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.WebViewActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.attachment.FileAdaptor;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.TaskExecutor;
import com.torvenor.common.TaskRunner;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.estimate.EditEstimateActivity;
import com.torvenor.files_photos.EditFilesPhotosActivity;
import com.torvenor.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.imageeditor.EditImageActivity;
import com.torvenor.model.EstimateData;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.MessageModel;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.ConstantsKey;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.SharedPreferenceHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gun0912.tedpermission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Several methods dereference editEstimateActivity without a check, so this fragment must be
 * attached to an EditEstimateActivity.
 */
public class FilesEstimateFragment extends BaseTabFragment {

    @BindView(R.id.tv_lock_msg)
    CustomTextView tv_lock_msg;
    @BindView(R.id.showOnPDF)
    CheckBox showOnPDF;

    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;

    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;
    /**
     * Set only in onAttach; it stays null when the host is another kind of activity.
     */
    private EditEstimateActivity editEstimateActivity;
    /**
     * May be null for a new estimate; initViews and setAttachments check for that case, but
     * updateView assumes it is set.
     */
    private EstimateData estimateData;


    /**
     * Created in onViewCreated, so updateView and anything that formats the creator line need the
     * view to exist first.
     */
    LanguageHelper languageHelper;
    /**
     * The estimate is stored under the key "data" only when non-null, so onCreate checks for the
     * key before reading it.
     */
    public static FilesEstimateFragment newInstance(EstimateData data) {
        FilesEstimateFragment fragment = new FilesEstimateFragment();
        Bundle args = new Bundle();
        if (data != null) {
            args.putSerializable("data", data);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Calls updateView at once, which touches the bound views. Call it only after onViewCreated
     * and with a non-null estimate.
     */
    public void setEstimateData(EstimateData objectOfModel) {
        this.estimateData = objectOfModel;
        updateView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EditEstimateActivity) {
            editEstimateActivity = (EditEstimateActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument copy is read first and then replaced by the application's model when that
        // model is an EstimateData, so the shared model wins.
        if (getArguments() != null) {
            if (getArguments().containsKey("data")) {
                estimateData = (EstimateData) getArguments().getSerializable("data");
            }
        }
        if (application.getModelType() instanceof EstimateData) {
            estimateData = (EstimateData) application.getModelType();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_files_estimate, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initViews and setListeners, which use the bound fields.
        ButterKnife.bind(this, view);
        languageHelper=new LanguageHelper(requireActivity(),getClass());

        initViews();
        setListeners();

        // When an estimate exists, initViews has already called setAttachments through updateView,
        // so the listener and list are set twice; the second call just repeats the same setup.
        setAttachments();
    }

    private void initViews() {
        // The show-on-PDF checkbox is always hidden, but its checked state is still filled in and
        // sent by getFilesHashMap.
        showOnPDF.setVisibility(View.GONE);
        if (estimateData != null) {
            updateView();
        } else {
            CustomDateFormat dateFormat = new CustomDateFormat(application.getDateFormat());
            String currentTime = dateFormat.format(Calendar.getInstance().getTime());

            CustomDateFormat time_format = new CustomDateFormat("hh:mm a");
            String timeString = time_format.format(Calendar.getInstance().getTime());
        }
    }

    private void updateView() {
        setAttachments();
        // Only the value "1" checks the box; any other value leaves it unchecked.
        // getShow_files_on_pdf must not return null here.
        showOnPDF.setChecked(estimateData.getShow_files_on_pdf().equalsIgnoreCase("1"));
        // The cover-sheet flag is saved to shared preferences only when the estimate has one, so a
        // missing value keeps whatever was stored before.
        if (estimateData.getShow_coversheet_in_pdf()!=null){
            new SharedPreferenceHelper(editEstimateActivity).putString("show_coversheet_in_pdf",
                    estimateData.getShow_coversheet_in_pdf());
        }

        tv_created_by.setText(languageHelper.getCreatedBy(estimateData.getDate_added(),
                estimateData.getTime_added(),
                estimateData.getEmployee()));

        tv_lock_msg.setVisibility(View.GONE);
    }

    /**
     * Skips the checkbox's state animation so it shows the new state at once. The null check
     * covers a call before the view is bound.
     */
    public void updateState() {
        if (showOnPDF != null) {
            showOnPDF.jumpDrawablesToCurrentState();
        }
    }

    private void setListeners() {
        showOnPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the checkbox marks the host as having unsaved changes, even when it
                // is tapped back to its old state.
                editEstimateActivity.saveChanges = true;
            }
        });
    }

    private void setAttachments() {
        // Items in the attachment view open the action menu as non-associated files.
        editAttachmentView.setOnFileActionListener((imageSelect, clickedPosition) -> {
            openFileAction(imageSelect, clickedPosition, false);
        });
        // The host's menu module sets write permissions for the attachment view; the project id is
        // passed only when the host has a project.
        editAttachmentView.setMenuModule(editEstimateActivity.menuModule);
        if (editEstimateActivity.getProject() != null) {
            editAttachmentView.setProject_id(editEstimateActivity.getProject().getId());
        }
        // The estimate's stored file list is converted to attachment items with the app's date
        // format. With no estimate, the view keeps its current list.
        if (estimateData != null)
            editAttachmentView.setAttachments(BaseActivity.getAttachmentList(estimateData.getAws_files(), application.getDateFormat()));
    }

    public EditAttachmentView getEditAttachmentView() {
        return editAttachmentView;
    }

    /**
     * Maps the checkbox to "1" when checked and "0" otherwise, under show_files_on_pdf, for the
     * save request.
     */
    public HashMap<String, Object> getFilesHashMap() {
        HashMap<String, Object> params = new HashMap<>();
        if (showOnPDF.isChecked()) {
            params.put("show_files_on_pdf", "1");
        } else {
            params.put("show_files_on_pdf", "0");
        }
        return params;
    }

    /**
     * Converts the files the attachment view reports as uploaded into JSON objects for the save
     * request.
     */
    public ArrayList<JsonObject> getImageUrlListArray() {
       return ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
    }

    /**
     * The share icon is disabled until the request ends, so repeated taps cannot send overlapping
     * toggles. The new state is the opposite of the item's current flag: "1" becomes "0", and any
     * other value becomes "1".
     */
    public void shareWithClient(final ImageView view, ImageSelect imageSelectData, FileAdaptor fileAdaptor, int position) {
        view.setClickable(false);
        view.setEnabled(false);

        startprogressdialog();
        // Toggle the current shared state
        String is_file_shared = imageSelectData.getIs_file_shared().equalsIgnoreCase("1") ? "0" : "1";

        // On success, and only when the server reports success "1", the item at position and its
        // nested image data get the new flag, and only that row is refreshed. The server message
        // is shown as a toast either way. On failure the icon is re-enabled without a message.
        CommonApisCalls.shareFileWithClient(editEstimateActivity, imageSelectData.getId(), is_file_shared, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                stopprogressdialog();
                view.setClickable(true);
                view.setEnabled(true);
                try {
                    MessageModel messageModel = new Gson().fromJson(response, MessageModel.class);
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                        try {
                            ((ImageSelect) fileAdaptor.getFiles().get(position)).setIs_file_shared(is_file_shared);
                            // Items that exist only locally have no image data, so only the outer
                            // item is updated for them.
                            if (((ImageSelect) fileAdaptor.getFiles().get(position)).getImageData()!=null) {
                                ((ImageSelect) fileAdaptor.getFiles().get(position)).getImageData().setIs_file_shared(is_file_shared);
                            }
                            fileAdaptor.notifyChangedItem(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ContractorApplication.showToast(editEstimateActivity, messageModel.getMessage(), true);
                } catch (Exception exception) {
                    exception.printStackTrace();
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
     * Builds the menu from getActionMenu and sends the tapped action by its id. The delete action
     * asks for confirmation first, and cancelling does nothing. isAssociated is passed on to edit
     * and delete.
     */
    public void openFileAction(ImageSelect imageSelectData, int selectedPosition, boolean isAssociated) {
        ActionBottomDialogFragment addPhotoBottomDialogFragment =
                new ActionBottomDialogFragment(getActionMenu(imageSelectData, isAssociated), view -> {
                    if (view.getId() == ActionView.ActionId.details.getId()) {
                        clickForEdit(imageSelectData, selectedPosition, isAssociated);
                    } else if (view.getId() == ActionView.ActionId.markup.getId()) {
                        clickForEditMarkUp(imageSelectData, selectedPosition);
                    } else if (view.getId() == ActionView.ActionId.download.getId()) {
                        downloadFile(imageSelectData);
                    } else if (view.getId() == ActionView.ActionId.delete.getId()) {
                        DialogHandler.showDeleteImageDialog(editEstimateActivity, new DialogHandler.DialogClickListener() {
                            @Override
                            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                                deleteImage(imageSelectData, isAssociated);
                            }

                            @Override
                            public void onNegativeButtonClick(DialogInterface dialog, int which) {

                            }
                        });
                    }
                });
        // The fragment's class name is used as the tag when the sheet is shown.
        addPhotoBottomDialogFragment.show(editEstimateActivity.getSupportFragmentManager(), getClass().getName());

    }

    /**
     * Photos open the image editor with request code 102, and the item is also placed in the
     * static ConstantData.imageSelectData for that editor. Files open the web markup page instead.
     */
    public void clickForEditMarkUp(ImageSelect imageSelectData, int selectedPosition) {
        if (!imageSelectData.isFiles()) {
            ConstantData.imageSelectData = imageSelectData;
            Intent intent = new Intent(editEstimateActivity, EditImageActivity.class);
            intent.putExtra("path", imageSelectData.getPath());
            intent.putExtra("position", selectedPosition);
            intent.putExtra("isEdit", true);
            intent.putExtra("from", "ProjectPhoto");
            startActivityForResult(intent, 102);
        } else {
            openAnnotationMarkup(imageSelectData);
        }
    }

    public void openAnnotationMarkup(ImageSelect imageSelectData) {
        try {
            // Needs the item's image data for the image id; a local-only item throws here and the
            // exception is only printed.
            String url = ConstantsKey.getMarkupAnnotationURL(application, imageSelectData.getPath(), imageSelectData.getImageData().getImage_id());
            Intent i = new Intent(editEstimateActivity, WebViewActivity.class);
            i.putExtra("doc", url);
            i.putExtra("title", "Markup");
            startActivityForResult(i, 222);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each branch replaces the item at the returned position. A missing position extra gives -1
     * and leaves the list unchanged. Cast or read errors are printed and ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 is returned by the image editor after an edit
        if (requestCode == 102 && resultCode == 10) {
            // Request 102 returns an ImageSelect directly.
            if (data != null) {
                try {
                    ImageSelect imageSelect = (ImageSelect) data.getSerializableExtra("data");
                    int selectedPosition = data.getIntExtra("position", -1);
                    if (selectedPosition != -1) {
                        editAttachmentView.updateFile(imageSelect, selectedPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // Request 101 returns the edited files-and-photos record, which must be converted to an
        // ImageSelect before it replaces the list item.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    FilesAndPhotosData photosData = (FilesAndPhotosData) data.getSerializableExtra("data");
                    ImageSelect imageSelectData = BaseActivity.getImageSelect(photosData);
                    int selectedPosition = data.getIntExtra("position", -1);
                    if (selectedPosition != -1) {
                        editAttachmentView.updateFile(imageSelectData, selectedPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }


    }

    /**
     * isAssociated is accepted but not used; removal is done by the attachment view itself.
     */
    public void deleteImage(ImageSelect imageSelectData, boolean isAssociated) {
        editAttachmentView.deleteImage(imageSelectData);
    }

    /**
     * Runs only for items with server image data, so local-only items do nothing on details. Opens
     * the detail editor with request code 101, whose result onActivityResult handles.
     */
    private void clickForEdit(ImageSelect imageSelectData, int pos, boolean isAssociated) {
        try {
            if (imageSelectData != null && imageSelectData.getImageData() != null) {
                // Serialises the image data and parses it back to copy it into a
                // FilesAndPhotosData by matching JSON field names; fields with no matching name
                // are dropped.
                String json = new Gson().toJson(imageSelectData.getImageData());
                FilesAndPhotosData photosData = new Gson().fromJson(json, FilesAndPhotosData.class);
                Intent intent = new Intent(activity, EditFilesPhotosActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("position", pos);
                intent.putExtra("isAssociated", isAssociated);
                // RECORD_ID is added only when an estimate is loaded.
                if (estimateData != null)
                    intent.putExtra("RECORD_ID", estimateData.getEstimate_id());
                intent.putExtra("from", "project");
                intent.putExtra("data", photosData);
                intent.putExtra("isDetail", true);
                startActivityForResult(intent, 101);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The download runs only after storage and camera permissions are granted; a denial does
     * nothing.
     */
    public void downloadFile(final ImageSelect imageSelectData) {
        PermissionHelper.getInstance().checkStorageWithCameraPermission(editEstimateActivity, null, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                executeFileDownload(imageSelectData);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        });
    }

    /**
     * Server files are downloaded from their stored path, named from file_name and file_ext, for
     * example "plan" and "pdf" give "plan.pdf". Items without image data are saved from their
     * local bitmap.
     */
    private void executeFileDownload(ImageSelect imageSelectData) {
        if (imageSelectData.getImageData() != null) {
            String fileName = imageSelectData.getImageData().getFile_name() + "." + imageSelectData.getImageData().getFile_ext();
            ContractorApplication.startDownload(editEstimateActivity, imageSelectData.getImageData().getFile_path(), fileName);
        } else {
            downloadLocallyFinal(imageSelectData);
        }
    }

    private void downloadLocallyFinal(ImageSelect imageSelectData) {
        TaskRunner taskRunner = new TaskRunner();
        taskRunner.executeAsync(new TaskExecutor() {
            @Override
            public void onPreExecute() {
                startprogressdialog();
            }

            @Override
            public Object call() {
                File file;
                String path = "file:///" + imageSelectData.getPath();
                Bitmap bitmap = ZoomFilesPhotoActivty.getBitmap(path);
                if (bitmap != null) {
                    file = ConstantData.downloadImage(editEstimateActivity, bitmap);
                } else {
                    Bitmap bitmap1 = ZoomFilesPhotoActivty.getBitmap(imageSelectData.getPath());
                    if (bitmap1 != null) {
                        file = ConstantData.downloadImage(editEstimateActivity, bitmap1);
                    } else {
                        file = null;
                    }

                }
                return file;
            }

            @Override
            public void onPostExecute(Object anObject) {
                stopprogressdialog();
                // Only a produced file is passed to the media scanner so it shows in media apps;
                // the success toast follows in every case.
                if (anObject instanceof File) {
                    MediaScannerConnection.scanFile(editEstimateActivity, new String[]{((File) anObject).getAbsolutePath()}, null, (path1, uri) -> {

                    });
                }

                ContractorApplication.showToast(editEstimateActivity, "Successfully Downloaded", false);
            }
        });
    }


    /**
     * Starts from the file context-menu list and sets visibility per action; every action is
     * added, including hidden ones, so the sheet must respect the visible flag.
     */
    private ArrayList<ActionView> getActionMenu(ImageSelect imageSelectData, boolean isAssociated) {
        ArrayList<ActionView> actionViewArrayList = new ArrayList<>();
        ArrayList<ActionView> actionViews = ActionView.getActionList(ActionView.ModuleClass.file_context_menu);

        for (int i = 0; i < actionViews.size(); i++) {
            ActionView actionView = actionViews.get(i);
            if (actionView.getId() == ActionView.ActionId.details.getId()) {
                actionView.setVisible(true);
            }
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                // Delete is shown only to the main admin user, whose flag must equal "1" exactly.
                actionView.setVisible(application.getLoginUser().getIs_main_admin_user().equals("1"));
            }
            if (actionView.getId() == ActionView.ActionId.download.getId()) {
                // Download is shown only when the item has a non-empty URL; getUrl must not return
                // null.
                actionView.setVisible(!imageSelectData.getUrl().isEmpty());
            }

            if (actionView.getId() == ActionView.ActionId.markup.getId()) {
                // Markup is shown when the host's write permission id is not empty. For paths that
                // ImageSelect treats as editable Excel files it is renamed "Edit"; otherwise it
                // keeps its default visibility.
                if (!checkIdIsEmpty(editEstimateActivity.menuModule.getCan_write())) {
                    actionView.setVisible(true);
                    if (ImageSelect.isExcelEditFile(imageSelectData.getPath())) {
                        actionView.setActionName("Edit");
                    }
                }
            }
            // Send email is always hidden for estimate files.
            if (actionView.getId() == ActionView.ActionId.send_email.getId()) {
                actionView.setVisible(false);
            }
            actionViewArrayList.add(actionView);
        }
        return actionViewArrayList;
    }


}
