/*
 * Shows an editable list of file and photo attachments and keeps it in one list of ImageSelect
 * items, which the embedded file list renders. Tapping add checks storage and camera permission
 * and opens a picker; picked paths are added directly, while the camera, zoom, app gallery, crop
 * and upload screens are started for a result. The host activity must forward its onActivityResult
 * to this view, which tells the screens apart by request codes 90, 91, 12345 and OPEN_IMAGE_CROP.
 * Deletes go through a "delete_file" server request, and the item is removed locally only after a
 * success reply. Every list change ends in refresh(), which moves not-yet-uploaded items to the
 * end, updates the add button and pushes the list to the view.
 */
package com.torvenor.ui.views.attachment;

import static android.app.Activity.RESULT_OK;
import static com.torvenor.ContractorApplication.isAndroid11;
import static com.torvenor.ui.base.BaseActivity.checkIdIsEmpty;
import static com.torvenor.ui.base.BaseActivity.hideSoftKeyboardRunnable;
import static com.torvenor.ui.popups.DialogHandler.createImageFile;
import static com.torvenor.utility.ConstantData.getExtension;
import static com.torvenor.utility.ConstantData.imageSelectsArrayList;
import static com.torvenor.utility.ConstantData.isImage;
import static com.torvenor.utility.ConstantData.savePreviewBitmap;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.EditFileAttachmentLayoutBinding;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.MessageModel;
import com.torvenor.model.Modules;
import com.torvenor.ui.activity.AddEditNoteActivity;
import com.torvenor.ui.activity.AppGalleryActivity;
import com.torvenor.ui.activity.FileUploadHelperActivity;
import com.torvenor.ui.activity.HandleImageCaptureActivity;
import com.torvenor.ui.activity.ImageCaptureActivity;
import com.torvenor.ui.activity.bills.EditBillActivity;
import com.torvenor.ui.activity.correspondence.EditCorrespondenceActivity;
import com.torvenor.ui.activity.cost_item_database.EditCostItemDatabaseActivity;
import com.torvenor.ui.activity.cost_item_database.EditGroupItemActivity;
import com.torvenor.ui.activity.directory.AddInsurance;
import com.torvenor.ui.activity.directory.AddPolicy;
import com.torvenor.ui.activity.directory.EditMiscContactActivity;
import com.torvenor.ui.activity.estimate.EditEstimateActivity;
import com.torvenor.ui.activity.estimate.EstimatePreviewActivity;
import com.torvenor.ui.activity.expenses.EditExpenseActivity;
import com.torvenor.ui.activity.files_photos.EditFilesPhotosActivity;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.ui.activity.incident_merge.EditIncidentsMergeActivity;
import com.torvenor.ui.activity.inspection.EditInspectionActivity;
import com.torvenor.ui.activity.notes.EditNoteActivity;
import com.torvenor.ui.activity.permit.EditPermitActivity;
import com.torvenor.ui.activity.projects.AddProjectActivity;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.activity.punchlist.AddPunchListItem;
import com.torvenor.ui.activity.service_ticket.EditServiceTicketActivity;
import com.torvenor.ui.activity.submittals.AddItemSubmittal;
import com.torvenor.ui.activity.todos.EditToDosActivity;
import com.torvenor.ui.activity.vehicle_log.EditVehicleLogActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.AddCertificate;
import com.torvenor.ui.popups.dialog_activity.SendEmailActivity;
import com.torvenor.ui.views.custom_widget.BaseLinearLayout;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.FileProvider;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.TaskRunner;
import com.torvenor.common.RequestCodes;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the file list's click, delete and action listener, registered in
 * setAttachmentAdapter. Many methods cast the context to Activity or BaseActivity, so the view
 * must live inside such a host.
 */
public class EditAttachmentView extends BaseLinearLayout implements FileAdaptor.OnFileClickListener {
    EditFileAttachmentLayoutBinding binding;
    private final Context context;
    /**
     * When true, the "Attachments" label stays visible next to the card; hideAttachmentView still
     * shows it only while the list is non-empty.
     */
    boolean showLabel = false;
    LanguageHelper languageHelper;
    /**
     * Snapshot of the app-gallery items sent to AppGalleryActivity, made by getImageDataList.
     * Result 91 is compared against it to find which of those items the user dropped.
     */
    ArrayList<ImageSelect> tempImage = new ArrayList<>();
    /**
     * The first listener is stored by uploadImages and called again when result 12345 arrives. The
     * second is held by openCropImage until addImageFile runs after the crop result.
     */
    ImageUploadListener ImageUploadListener, cropImageListener;
    /**
     * Absolute path of the photo file being captured or cropped. An empty string means no capture
     * is pending, and openCropImage clears it once the crop screen is launched.
     */
    String currentPhotoPath = "";
    private boolean isFolderView;
    /**
     * Only read when opening the app gallery, where it is passed as the "project_id" extra.
     */
    private String project_id;

    public EditAttachmentView(Context context) {
        super(context);
        this.context = context;
        // Every constructor inflates the layout, so the binding exists before onFinishInflate
        // reads it.
        iniViews();
    }

    public EditAttachmentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        iniViews();
    }

    /**
     * Keeps app-gallery items that have an id but an empty reference image id. This is the same
     * test that getGalleryAttachImage, isGalleryImageUpload and handleDeletedFiles use for gallery
     * picks that are not yet linked.
     */
    public static ArrayList<ImageSelect> getGalleryAttachImageList(ArrayList<ImageSelect> attachmentList) {
        ArrayList<ImageSelect> list = new ArrayList<>();
        for (int i = 0; i < attachmentList.size(); i++) {
            if (attachmentList.get(i).isAppGallery()) {
                if (!checkIdIsEmpty(attachmentList.get(i).getId()) && checkIdIsEmpty(attachmentList.get(i).getRefrence_img_id()))
                    list.add(attachmentList.get(i));
            }
        }
        return list;
    }

    /**
     * Builds a new bitmap through a rotation matrix, with filtering turned on. For a quarter turn
     * the sides swap, so a 400x300 source at angle 90 gives a 300x400 result.
     */
    private static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public EditAttachmentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        iniViews();
    }

    /**
     * Read by refresh to hide the add button; set through setIsPreviewMode. It is separate from
     * the isPreviewMode parameters of setAttachments and onActivityResult, which never change it.
     */
    private boolean isPreviewMode;
    /**
     * Decides whether rows can be deleted, whether the zoom screen opens in edit mode, and whether
     * folder-view clicks open the edit screen.
     */
    private boolean enabled = true;
    private Modules menuModule;
    /**
     * The single backing list. The setters and several result branches replace it with the list
     * they are given rather than a copy, and handleDeletedFiles swaps in a new list on each
     * refresh.
     */
    private ArrayList<ImageSelect> attachmentList = new ArrayList<>();

    private void iniViews() {
        // attachToRoot is true, so the inflated layout becomes this view's child, and the binding
        // is the only way to reach its widgets.
        binding = EditFileAttachmentLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    public void showAttachmentLabel() {
        binding.llAttachmentLabel.setVisibility(VISIBLE);
    }

    public AppCompatImageView getImgSortimg() {
        return binding.imgSortimg;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    /**
     * When true, onFileDelete skips the delete by image_data id, so a copied item falls through to
     * the gallery and plain-id branches.
     */
    public void setCopyItem(boolean copyItem) {
        isCopyItem = copyItem;
    }
    public boolean isFolderView() {
        return isFolderView;
    }

    /**
     * Only hides the add button. refresh and setEnabled leave the button alone while folder view
     * is on, so it stays hidden; passing false does not show it again.
     */
    public void setFolderView(boolean folderView) {
        isFolderView = folderView;
        if(folderView){
            binding.tvAddAttachments.setVisibility(GONE);
        }
    }

    public void hideAttachmentLabel() {
        binding.llAttachmentLabel.setVisibility(GONE);
        // In the project preview screen the sort icon goes away together with the label.
        if (context instanceof ProjectPreviewActivity) {
            binding.imgSortimg.setVisibility(GONE);
        }
    }

    private CustomEventLister customEventLister;

    public void setCustomEventLister(CustomEventLister customEventLister) {
        this.customEventLister = customEventLister;
    }

    public void onAddAttachmentClick() {
        // Runs the real click listener, so the keyboard is hidden and permissions are checked
        // exactly as for a tap.
        binding.tvAddAttachments.performClick();
    }

    /**
     * Called by refresh when the list is empty. With showLabel set, the label is kept only while
     * getCount() is above zero.
     */
    public void hideAttachmentView() {
        binding.cvAttachment.setVisibility(GONE);
        if (showLabel) {
            if (getCount() > 0) {
                showAttachmentLabel();
            } else {
                hideAttachmentLabel();
            }
        } else {
            hideAttachmentLabel();
        }
    }

    public void showAttachmentView() {
        binding.cvAttachment.setVisibility(VISIBLE);
        if (showLabel) {
            showAttachmentLabel();
        } else {
            hideAttachmentLabel();
        }
    }

    OnFileActionListener onFileActionListener;

    public void setOnFileActionListener(OnFileActionListener onFileActionListener) {
        this.onFileActionListener = onFileActionListener;
    }

    public ImageSelect getFile(int position) {
        try {
            // A bad position, or any other error from the list, is logged and turns into a null
            // return.
            return binding.rvFileAttachment.getFile(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Modules getMenuModule() {
        return menuModule;
    }

    public void setMenuModule(Modules menuModule) {
        this.menuModule = menuModule;
    }

    public int getCount() {
        return attachmentList == null ? 0 : attachmentList.size();
    }

    /**
     * Set to true only after a successful server delete in deleteImage(ImageSelect). Nothing in
     * this view resets it; callers read it through isApiCall() or set it with setApiCall().
     */
    private boolean isApiCall = false;

    public boolean isApiCall() {
        return isApiCall;
    }

    public void setApiCall(boolean apiCall) {
        isApiCall = apiCall;
    }

    public void notifyChangedItem(int index) {
        binding.rvFileAttachment.notifyChangedItem(index);
    }

    /**
     * Swaps the main add button for the punch-list add icon, whose click runs the same add flow.
     */
    public void setPunchListItem() {
        binding.llAttachmentPunchlist.setVisibility(VISIBLE);
        binding.tvAddAttachments.setVisibility(GONE);
        binding.llAttachmentLabel.setVisibility(GONE);
        binding.llAttachmentPreview.setVisibility(GONE);
    }
    /**
     * Shows the preview-row add icon. openCamera checks whether this row is visible to decide
     * whether the capture screen gets IsEnable false.
     */
    public void setEnableInPreview() {
        binding.llAttachmentPreview.setVisibility(VISIBLE);
        binding.tvAddAttachments.setVisibility(GONE);
        binding.llAttachmentLabel.setVisibility(GONE);
        binding.llAttachmentPunchlist.setVisibility(GONE);
    }

    public void hideButton(boolean isHide) {
        binding.tvAddAttachments.setVisibility(isHide ? GONE : VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        // Texts and click listeners are set up here, so they exist only after the framework calls
        // onFinishInflate, as it does for views inflated from XML.
        super.onFinishInflate();
        languageHelper = new LanguageHelper(getContext(), this.getClass());
        binding.tvAddAttachments.setText(languageHelper.getStringFromId(R.string.txt_add_attachments));
        binding.tvAttachmentLabel.setText(languageHelper.getStringFromString("Attachments"));
        if (context instanceof SendEmailActivity) {
            binding.tvAddAttachments.setBackgroundResource(R.drawable.round_directary_gray);
        }
        binding.tvAddAttachments.setOnClickListener(view -> {
            removeFocus();
            // The picker opens only once storage and camera permission are granted; a denial does
            // nothing.
            PermissionHelper.getInstance().checkStorageWithCameraPermission(context, binding.tvAddAttachments, new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    openFilePickerDialog(false);
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {}
            });

        });
        binding.ivAddAttachment.setOnClickListener(view -> {
            // For punch-list items, this view is stored on the activity's editAttachmentView field
            // before the shared add flow runs.
            if (context instanceof AddPunchListItem) {
                ((AddPunchListItem) context).editAttachmentView = EditAttachmentView.this;
            }
            binding.tvAddAttachments.performClick();
        });
        binding.ivAddAttachmentPreview.setOnClickListener(view -> {
            removeFocus();
            // Same flow as the main add button, except that true is passed down, and it reaches
            // AppGalleryActivity as the "isPreviewMode" extra.
            PermissionHelper.getInstance().checkStorageWithCameraPermission(context, binding.tvAddAttachments, new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    openFilePickerDialog(true);
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {}
            });
        });
        setAttachmentAdapter();
    }

    /**
     * Hides the soft keyboard only for the host activity types listed here; other hosts keep their
     * focus and keyboard.
     */
    private void removeFocus() {
        if (context instanceof EditNoteActivity) {
            hideSoftKeyboardRunnable(((EditNoteActivity) context));
        }

        if (context instanceof EditBillActivity) {
            hideSoftKeyboardRunnable(((EditBillActivity) context));
        }
        if (context instanceof EditGroupItemActivity) {
            hideSoftKeyboardRunnable(((EditGroupItemActivity) context));
        }
        if (context instanceof EditCostItemDatabaseActivity) {
            hideSoftKeyboardRunnable(((EditCostItemDatabaseActivity) context));
        }
        if (context instanceof SendEmailActivity) {
            hideSoftKeyboardRunnable(((SendEmailActivity) context));
        }
        if (context instanceof EditInspectionActivity) {
            hideSoftKeyboardRunnable(((EditInspectionActivity) context));
        }
        if (context instanceof AddPunchListItem) {
            hideSoftKeyboardRunnable(((AddPunchListItem) context));
        }
        if (context instanceof EditToDosActivity) {
            hideSoftKeyboardRunnable(((EditToDosActivity) context));
        }
        if (context instanceof EditServiceTicketActivity) {
            hideSoftKeyboardRunnable(((EditServiceTicketActivity) context));
        }
        if (context instanceof EditFilesPhotosActivity) {
            hideSoftKeyboardRunnable(((EditFilesPhotosActivity) context));
        }
        if (context instanceof AddCertificate) {
            hideSoftKeyboardRunnable(((AddCertificate) context));
        }
        if (context instanceof EditMiscContactActivity) {
            hideSoftKeyboardRunnable(((EditMiscContactActivity) context));
        }
        if (context instanceof EditCorrespondenceActivity) {
            hideSoftKeyboardRunnable(((EditCorrespondenceActivity) context));
        }
        if (context instanceof AddItemSubmittal) {
            hideSoftKeyboardRunnable(((AddItemSubmittal) context));
        }
        if (context instanceof EditVehicleLogActivity) {
            hideSoftKeyboardRunnable(((EditVehicleLogActivity) context));
        }
        if (context instanceof EditPermitActivity) {
            hideSoftKeyboardRunnable(((EditPermitActivity) context));
        }
        if (context instanceof EditPermitActivity) {
            hideSoftKeyboardRunnable(((EditPermitActivity) context));
        }
        if (context instanceof EditExpenseActivity) {
            hideSoftKeyboardRunnable(((EditExpenseActivity) context));
        }
        if (context instanceof EditIncidentsMergeActivity) {
            hideSoftKeyboardRunnable(((EditIncidentsMergeActivity) context));
        }
        if (context instanceof AddEditNoteActivity) {
            hideSoftKeyboardRunnable(((AddEditNoteActivity) context));
        }
        if (context instanceof AddInsurance) {
            hideSoftKeyboardRunnable(((AddInsurance) context));
        }
        if (context instanceof AddPolicy) {
            hideSoftKeyboardRunnable(((AddPolicy) context));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // setDeletable follows the enabled flag. The add button is left alone in folder view and
        // in punch-list and project-preview hosts, where refresh sets its visibility.
        this.enabled = enabled;
        binding.rvFileAttachment.setDeletable(enabled);
        if (!isFolderView) {
            if (!(context instanceof AddPunchListItem || context instanceof ProjectPreviewActivity)) {
                binding.tvAddAttachments.setVisibility(enabled ? VISIBLE : GONE);
            }
        }
    }

    public void setIsPreviewMode(boolean isPreviewMode) {
        // Refreshing right away makes the add button follow the new mode.
        this.isPreviewMode = isPreviewMode;
        refresh();
    }

    /**
     * setIsPreviewMode refreshes the old list first. The explicit visibility changes then hide
     * every add control and show the plain label, and setAttachments refreshes with the new list
     * last.
     */
    public void setReadOnlyView(ArrayList<ImageSelect> attachmentList) {
        setIsPreviewMode(true);
        setEnabled(false);
        binding.llAttachmentPreview.setVisibility(GONE);
        binding.llAttachmentPunchlist.setVisibility(GONE);
        binding.tvAddAttachments.setVisibility(GONE);
        binding.tvLabelOnly.setVisibility(VISIBLE);
        setAttachments(attachmentList);
    }

    public void setAttachments(ArrayList<ImageSelect> attachmentList) {
        setAttachments(attachmentList, false);
    }

    /**
     * The new items are appended, then refresh moves any that are not yet uploaded to the end.
     */
    public void addAttachments(ArrayList<ImageSelect> attachmentList) {
        this.attachmentList.addAll(attachmentList);
        refresh();
    }

    /**
     * Items with a reference image id are marked as app-gallery items. The caller's items are
     * changed and its list object is kept. With isPreviewMode true nothing is redrawn until a
     * later refresh.
     */
    public void setAttachments(ArrayList<ImageSelect> attachmentList, boolean isPreviewMode) {
        for (int i = 0; i < attachmentList.size(); i++) {
            if (!checkIdIsEmpty(attachmentList.get(i).getRefrence_img_id())) {
                attachmentList.get(i).setAppGallery(true);
            }
        }
        this.attachmentList = attachmentList;
        if (!isPreviewMode) {
            refresh();
        }
    }

    /**
     * The server list given here is changed in place: the kept local items are appended to it. For
     * a current list [U1 uploaded, N1 unsent, G1 gallery pick without reference id] and an
     * incoming [S1, S2], the result is [S1, S2, N1, G1], then marked and refreshed.
     */
    public void updateAttachments(ArrayList<ImageSelect> attachmentList) {
        // Keep files that are not uploaded yet and newly picked gallery files
        ArrayList<ImageSelect> list = new ArrayList<>();
        for (int i = 0; i < this.attachmentList.size(); i++) {
            if (this.attachmentList.get(i).getUrl().isEmpty() && checkIdIsEmpty(this.attachmentList.get(i).getId())) {
                list.add(this.attachmentList.get(i));
            } else if (this.attachmentList.get(i).isAppGallery()) {
                if (checkIdIsEmpty(this.attachmentList.get(i).getRefrence_img_id())) {
                    list.add(this.attachmentList.get(i));
                }
            }
        }
        this.attachmentList = attachmentList;
        this.attachmentList.addAll(list);
        setAttachments(this.attachmentList);
    }


    /**
     * Joins the ids of unlinked gallery picks with commas; for ids 5 and 9 this gives "5,9", and
     * with no match it returns "". The deleted flag is not checked here.
     */
    public String getGalleryAttachImage() {
        StringBuilder stringBuilder = null;
        for (int i = 0; i < attachmentList.size(); i++) {
            ImageSelect imageSelect = attachmentList.get(i);
            if (imageSelect.isAppGallery()) {
                if (!checkIdIsEmpty(imageSelect.getId())) {
                    if (checkIdIsEmpty(imageSelect.getRefrence_img_id())) {
                        if (stringBuilder == null) {
                            stringBuilder = new StringBuilder(imageSelect.getId());
                        } else {
                            stringBuilder.append(",").append(imageSelect.getId());
                        }
                    }
                }

            }
        }
        if (stringBuilder != null) {
            return stringBuilder.toString();
        }
        return "";
    }

    // Drops deleted files and moves files that still need uploading or linking to the end
    private void handleDeletedFiles() {
        ArrayList<ImageSelect> tempList = new ArrayList<>();
        ArrayList<ImageSelect> newTempList = new ArrayList<>();
        // Deleted items are left out. Items with an empty url, and gallery items with an id but no
        // reference id, go to newTempList; everything else keeps its relative order in tempList.
        // For example, [N1 unsent, U1, G1 unlinked, U2] becomes [U1, U2, N1, G1].
        for (int i = 0; i < attachmentList.size(); i++) {
            ImageSelect imageSelect = attachmentList.get(i);
            if (!imageSelect.isDeleted()) {
                if (imageSelect.getUrl().isEmpty()) {
                    newTempList.add(imageSelect);
                } else if (imageSelect.isAppGallery()) {
                    if (!checkIdIsEmpty(imageSelect.getId())) {
                        if (checkIdIsEmpty(imageSelect.getRefrence_img_id()))
                            newTempList.add(imageSelect);
                        else {
                            tempList.add(attachmentList.get(i));
                        }
                    } else {
                        tempList.add(attachmentList.get(i));
                    }
                } else {
                    tempList.add(attachmentList.get(i));
                }
            }
        }
        // A new list object replaces the old one, so a reference a caller took earlier no longer
        // tracks this view's contents.
        attachmentList = new ArrayList<>(tempList);
        attachmentList.addAll(newTempList);
    }

    /**
     * Nearly every change ends here. The steps run in this order: prune and reorder, set the add
     * button, push the list to the view, then show or hide the card according to whether the list
     * is empty.
     */
    private void refresh() {
        handleDeletedFiles();
        if (!isFolderView) {
            // Preview mode hides the add button except in punch-list and project-preview hosts. Of
            // those, punch list always hides it, and project preview shows it only with "projects"
            // access.
            if (!(isPreviewMode && !(context instanceof AddPunchListItem) && !(context instanceof ProjectPreviewActivity))) {
                if (context instanceof AddPunchListItem) {
                    binding.tvAddAttachments.setVisibility(GONE);
                } else if (context instanceof ProjectPreviewActivity) {
                    try {
                        if (((ProjectPreviewActivity) context).hasAccess("projects")) {
                            binding.tvAddAttachments.setVisibility(VISIBLE);
                        } else {
                            binding.tvAddAttachments.setVisibility(GONE);
                        }
                    } catch (Exception e) {
                        // If the access check throws, the button keeps whatever visibility it had.
                        e.printStackTrace();
                    }
                } else {
                    binding.tvAddAttachments.setVisibility(VISIBLE);
                }
            } else {
                binding.tvAddAttachments.setVisibility(GONE);
            }
        }
        binding.rvFileAttachment.setFilesList(attachmentList);
        if (attachmentList == null || attachmentList.isEmpty()) {
            hideAttachmentView();
        } else {
            showAttachmentView();
        }
    }
    /**
     * The index refers to the order produced by the last refresh, which is the order the file list
     * shows.
     */
    public void updateFile(ImageSelect imageSelect,int index) {
        attachmentList.set(index,imageSelect);
        refresh();
    }
    /**
     * Nothing is reordered or redrawn; the caller has to refresh or call notifyChangedItem.
     */
    public void updateFileNoRefresh(ImageSelect imageSelect,int index) {
        attachmentList.set(index,imageSelect);
    }
    public void addFile(ImageSelect imageSelect) {
        attachmentList.add(imageSelect);
        refresh();
    }

    public void cameraClick() {
        openCamera();
    }

    /**
     * Both branches use request code 90. On the isAndroid11 path the system camera writes into a
     * file made here and exposed through the app's ".provider" FileProvider authority. If no
     * camera app resolves or the file can't be created, nothing happens.
     */
    public void openCamera() {
        if (isAndroid11()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile(getContext());
                    } catch (IOException ex) {
                    }
                    if (photoFile != null) {
                        Uri photoURI = FileProvider.getUriForFile(getContext(),
                                getContext().getPackageName() + ".provider",
                                photoFile);

                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        // Recorded before launch so that result 90 can find the full-size image
                        // and send it to cropping.
                        currentPhotoPath = photoFile.getAbsolutePath();

                        ((Activity) context).startActivityForResult(intent, 90);
                    }
                }
            } catch (ActivityNotFoundException ignored) {
            }

        } else {
            // The in-app capture screen receives a copy of the current list through a shared
            // static field, not through the intent.
            imageSelectsArrayList = new ArrayList<>(attachmentList);
            Intent intent = new Intent(context, ImageCaptureActivity.class);
            // IsEnable is false when the preview-row icon is showing, or when a project preview is
            // not in edit mode.
            if (binding.llAttachmentPreview.getVisibility() == VISIBLE) {
                intent.putExtra("IsEnable", false);
            } else {
                if (context instanceof ProjectPreviewActivity) {
                    if (!((ProjectPreviewActivity) context).isEditModeProject)
                        intent.putExtra("IsEnable", false);
                }
            }
            ((Activity) context).startActivityForResult(intent, 90);

        }
    }

    public ArrayList<ImageSelect> getAttachmentList() {
        // The live list is returned, so changes a caller makes show up only after a later refresh.
        if (attachmentList == null)
            return new ArrayList<>();
        return attachmentList;
    }

    /**
     * Removes time-material items locally only, with no server call.
     */
    public void removeTimeMaterialAttachment() {
        ArrayList<ImageSelect> list = new ArrayList<>();
        for (int i = 0; i < attachmentList.size(); i++) {
            if (!attachmentList.get(i).isTimeMaterial()) {
                list.add(attachmentList.get(i));
            }
        }
        this.attachmentList = list;
        refresh();
    }
    public void removeTimeMaterialAttachmentById(String id) {
        ArrayList<ImageSelect> list = new ArrayList<>();
        for (int i = 0; i < attachmentList.size(); i++) {
            // Calls equals on the given id, so the id must not be null. Items whose primary id
            // differs, or is null, are kept.
            if (!id.equals(attachmentList.get(i).getPrimary_id())) {
                list.add(attachmentList.get(i));
            }
        }
        this.attachmentList = list;
        refresh();
    }

    /**
     * Counts items that are not deleted, have a url and are not app-gallery items.
     */
    public ArrayList<ImageSelect> getUploadedImageList() {
        ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();
        for (int i = 0; i < attachmentList.size(); i++) {
            if (!attachmentList.get(i).isDeleted() && !attachmentList.get(i).getUrl().isEmpty()) {
                if (!attachmentList.get(i).isAppGallery())
                    imageSelectArrayList.add(attachmentList.get(i));
            }
        }
        return imageSelectArrayList;
    }
    /**
     * Same as getUploadedImageList, but app-gallery items are included.
     */
    public ArrayList<ImageSelect> getUploadedAllImageList() {
        ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();
        for (int i = 0; i < attachmentList.size(); i++) {
            if (!attachmentList.get(i).isDeleted() && !attachmentList.get(i).getUrl().isEmpty()) {
                imageSelectArrayList.add(attachmentList.get(i));
            }
        }
        return imageSelectArrayList;
    }
    public ArrayList<ImageSelect> getGalleryAttachImageList() {
        ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();
        for (int i = 0; i < attachmentList.size(); i++) {
            ImageSelect imageSelect = attachmentList.get(i);
            if (imageSelect.isAppGallery()) {
                if (!checkIdIsEmpty(imageSelect.getId())) {
                    if (checkIdIsEmpty(imageSelect.getRefrence_img_id()))
                        imageSelectArrayList.add(imageSelect);
                }

            }
        }
        return imageSelectArrayList;
    }

    /**
     * Joins the image_data ids of uploaded, non-deleted items with commas, e.g. "12,15". Items
     * without image data or with an empty id are skipped, and no match returns "".
     */
    public String getUploadedImageIds() {
        StringBuilder stringBuilder = null;
        for (int i = 0; i < attachmentList.size(); i++) {
            if (!attachmentList.get(i).isDeleted() && !attachmentList.get(i).getUrl().isEmpty()) {
                if (attachmentList.get(i).getImageData() != null && !checkIdIsEmpty(attachmentList.get(i).getImageData().getImage_id())) {
                    if (stringBuilder == null) {
                        stringBuilder = new StringBuilder(attachmentList.get(i).getImageData().getImage_id());
                    } else {
                        stringBuilder.append(",");
                        stringBuilder.append(attachmentList.get(i).getImageData().getImage_id());
                    }
                }
            }
        }
        return stringBuilder == null ? "" : stringBuilder.toString();
    }

    private void setAttachmentAdapter() {
        binding.rvFileAttachment.setFileListener(this);
    }

    private boolean isCopyItem = false;

    @Override
    public void onFileClick(ImageSelect item, int pos) {
        removeFocus();
        // Folder-view rows open the file's edit screen only while the view is enabled; every other
        // click opens the zoom screen.
        if (isFolderView && enabled) {
            openEditImage(item);
        } else {
            // The host's isBaseOpen flag blocks a second launch while one screen is already
            // opening. Setting it requires the host to be a BaseActivity.
            if (!((BaseActivity) context).isBaseOpen) {
                ((BaseActivity) context).isBaseOpen = true;
                // The zoom screen reads the shown list through a shared static field. The
                // handleList extra matches the handleList branch that result 90 handles in
                // onActivityResult.
                ConstantData.imageSelectArrayListZoom = binding.rvFileAttachment.getFilesList();
                Intent intent = new Intent(context, ZoomFilesPhotoActivty.class);
                intent.putExtra("position", pos);
                intent.putExtra("isEdit", enabled);
                intent.putExtra("handleList", true);
                // Punch-list hosts always open the zoom screen read-only, overriding the enabled
                // value put just above.
                if (getContext() instanceof AddPunchListItem)
                    intent.putExtra("isEdit", false);


                // A result is asked for only while editing is allowed; in read-only mode the
                // screen is just started.
                if (enabled) {
                    ((Activity) context).startActivityForResult(intent, 90);
                } else {
                    ((Activity) context).startActivity(intent);
                }
            }
        }

    }

    @Override
    public void onFileDelete(ImageSelect item, int position) {
        removeFocus();
        if (context instanceof SendEmailActivity) {
            attachmentList.remove(item);
            refresh();
        } else {
            if (!isCopyItem && item.getImageData() != null && item.getImageData().getImage_id() != null && !checkIdIsEmpty(item.getImageData().getImage_id())) {
                deleteImage(item);
            } else {
                if (item.isAppGallery()) {
                    if (checkIdIsEmpty(item.getRefrence_img_id())) {
                        attachmentList.remove(item);
                        refresh();
                    } else {
                        if (!checkIdIsEmpty(item.getId()) && !item.isTimeMaterial()) {
                            deleteImage(item, item.getId());
                        } else {
                            attachmentList.remove(item);
                            refresh();
                        }
                    }
                } else {
                    if (!checkIdIsEmpty(item.getId()) && !item.isTimeMaterial()) {
                        deleteImage(item, item.getId());
                    } else {
                        attachmentList.remove(item);
                        refresh();
                    }
                }
            }
        }
    }

    @Override
    public void onFileAction(ImageSelect item, int position) {
        if (onFileActionListener != null)
            onFileActionListener.onFileAction(item, position);
    }

    /**
     * Removes only the first item whose id matches. Any error during the scan is logged, and the
     * view refreshes anyway.
     */
    public void deleteFileByIdLocally(String fileId) {
        try {
            for (int i = 0; i < this.attachmentList.size(); i++) {
                ImageSelect imageSelect = this.attachmentList.get(i);
                if (imageSelect.getId().equals(fileId)) {
                    this.attachmentList.remove(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refresh();
    }

    /**
     * The server is asked to delete by image_data id, and the item stays in the list unless the
     * reply's success field is "1". Time-material items, and items without that id, are removed
     * locally only.
     */
    public void deleteImage(ImageSelect item) {
        if (item.getImageData() != null && !checkIdIsEmpty(item.getImageData().getImage_id()) && !item.isTimeMaterial()) {
            Map<String, String> params = new HashMap<>();
            params.put("op", "delete_file");
            params.put("image_id", item.getImageData().getImage_id());
            PostRequest postRequest = new PostRequest(context, params, true, response -> {
                Gson gson = new Gson();
                MessageModel messageModel = gson.fromJson(response, MessageModel.class);
                if (messageModel != null) {
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                        attachmentList.remove(item);
                        refresh();
                        isApiCall = true;
                    }

                }
            });
            postRequest.execute();
        } else {
            attachmentList.remove(item);
            refresh();
        }

    }

    /**
     * Always calls the server with the given id. After a success reply the item is removed and the
     * custom listener gets the same id; any other reply leaves the list unchanged.
     */
    public void deleteImage(ImageSelect item, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("op", "delete_file");
        params.put("image_id", id);
        PostRequest postRequest = new PostRequest(context, params, true, response -> {
            Gson gson = new Gson();
            MessageModel messageModel = gson.fromJson(response, MessageModel.class);
            if (messageModel != null) {
                if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                    attachmentList.remove(item);
                    refresh();
                    if (customEventLister != null)
                        customEventLister.onFileDeleted(id);
                }
            }
        });
        postRequest.execute();
    }

    /**
     * The isPreviewMode parameter only reaches the app-gallery branch. Picked files are added with
     * no server call.
     */
    private void openFilePickerDialog(boolean isPreviewMode) {
        if (context == null)
            return;
        FilePicker.getInstance().showDialog(context, true, new FilePicker.FilePickerListeners() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                for (int i = 0; i < files.length; i++) {
                    String path = files[i];
                    // Empty paths, missing files and zero-length files are skipped without a
                    // message.
                    if (!path.isEmpty()) {
                        File file = new File(path);
                        if (file.exists()) {
                            if (file.length() > 0) {
                                String ext = ConstantData.getExtension(path);
                                boolean isfile = !ConstantData.isImage(ext);
                                if (!isfile)
                                    path = file.getAbsolutePath();
                                ImageSelect imageSelect = new ImageSelect();
                                imageSelect.setDeleted(false);
                                // An empty url marks the item as not uploaded, so isImageUpload
                                // reports it and handleDeletedFiles moves it to the end.
                                imageSelect.setUrl("");
                                imageSelect.setFiles(isfile);
                                imageSelect.setNew(true);
                                // The position is one more than the current size; because the list
                                // grows inside the loop, two picks into an empty list get 1 and 2.
                                imageSelect.setPosition(attachmentList.size() + 1);
                                imageSelect.setGallary(true);
                                imageSelect.setPath(path);
                                imageSelect.setExtention(ext);
                                // The name is the text after the last slash, so
                                // "/storage/x/pic.jpg" gives "pic.jpg".
                                imageSelect.setImageName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));
                                attachmentList.add(imageSelect);
                            }

                        }
                    }
                }
                // One refresh runs after all the picked files are added.
                refresh();
            }

            @Override
            public void onCameraClick() {
                openCamera();
            }

            @Override
            public void onAppGalleryClick() {
                openAppGallery(isPreviewMode);
            }
        });
    }

    /**
     * The file model is converted to FilesAndPhotosData by a Gson JSON round trip, so only fields
     * with matching JSON names carry over. onActivityResult here does not react to request code
     * 75; the host receives that result.
     */
    private void openEditImage(ImageSelect imageSelect) {
        if (!((BaseActivity) context).isBaseOpen) {
            ((BaseActivity) context).isBaseOpen = true;
            Gson gson = new Gson();
            String model = gson.toJson(imageSelect.getFileModel());
            FilesAndPhotosData filesAndPhotosData = new Gson().fromJson(model, FilesAndPhotosData.class);
            Intent intent = new Intent(getContext(), EditFilesPhotosActivity.class);
            intent.putExtra("data", filesAndPhotosData);
            intent.putExtra("from", "project");
            intent.putExtra("folder_id", imageSelect.getFileModel().getFolder_id());
            intent.putExtra("module_id", imageSelect.getFileModel().getModule_id());
            intent.putExtra("module_key", imageSelect.getFileModel().getModule_key());
            ((Activity) context).startActivityForResult(intent, 75);
        }
    }

    private void openAppGallery(boolean isPreviewMode) {
        Intent intent = new Intent(context, AppGalleryActivity.class);
        // getImageDataList also resets the tempImage snapshot that result 91 is compared against.
        intent.putExtra("data", getImageDataList());
        intent.putExtra("isPreviewMode", isPreviewMode);
        intent.putExtra("project_id", project_id);

        // Estimate and project hosts pass the "estimate" extra.
        if (context instanceof EstimatePreviewActivity || context instanceof EditEstimateActivity || context instanceof AddProjectActivity || context instanceof ProjectPreviewActivity) {
            intent.putExtra("estimate", true);
        }

        ((Activity) context).startActivityForResult(intent, 91);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles a forwarded result with preview mode off and no extra listener.
        onActivityResult(requestCode, resultCode, data, false, null);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean isPreviewMode, ImageUploadListener ImageUploadListener) {
        // FilePicker sees every result first, whatever the request code.
        FilePicker.getInstance().onActivityResult(context, requestCode, resultCode, data);
        // 90: camera or zoom screen result
        if (requestCode == 90) {
            if (isAndroid11()) {
                // The zoom screen hands back its edited list through the application intent map
                // under "attachments2", and that list replaces the current one.
                if (data != null && data.hasExtra("handleList")) {
                    try {
                        ArrayList<ImageSelect> list = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments2");
                        if (list != null) {
                            attachmentList = list;
                            refresh();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (ImageUploadListener != null)
                        ImageUploadListener.onSuccess();
                } else {
                    // A non-empty currentPhotoPath with RESULT_OK means the system camera wrote the
                    // full image to the file this view created, so that file is sent to crop; a
                    // cancel clears the path. Without it, only the thumbnail bitmap in the "data"
                    // extra is available. It is saved to a file off the main thread and then
                    // cropped.
                    if (currentPhotoPath != null && !currentPhotoPath.isEmpty()) {
                        if (resultCode == Activity.RESULT_OK)
                            addFile(ImageUploadListener);
                        else
                            currentPhotoPath = "";
                    } else {
                        try {
                            if (data != null) {
                                if (data.getExtras() != null) {
                                    if (data.getExtras().containsKey("data")) {
                                        // The thumbnail is saved to a file in call().
                                        // onPostExecute stops the progress dialog and starts
                                        // cropping only when a File comes back, so a failed save
                                        // just ends the dialog.
                                        startprogressdialog();
                                        new TaskRunner().executeAsync(new TaskRunner.CustomCallable() {
                                            @Override
                                            public void onPostExecute(Object response) {
                                                stopprogressdialog();
                                                if (response instanceof File) {
                                                    File file = (File) response;
                                                    currentPhotoPath = file.getAbsolutePath();
                                                    addFile(ImageUploadListener);
                                                }
                                            }

                                            @Override
                                            public Object call() throws Exception {
                                                try {
                                                    Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
                                                    return savePreviewBitmap(getContext(), imageBitmap);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                return null;
                                            }

                                            @Override
                                            public void onPreExecute() {

                                            }
                                        });

                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // The in-app capture screen returns the whole list under "data", and that list
                // replaces the current one.
                if (data != null && data.hasExtra("data")) {
                    try {
                        ArrayList<ImageSelect> list = (ArrayList<ImageSelect>) data.getSerializableExtra("data");
                        if (list != null) {
                            attachmentList = list;
                            refresh();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (ImageUploadListener != null)
                        ImageUploadListener.onSuccess();
                } else if (data != null && data.hasExtra("handleList")) {
                    try {
                        ArrayList<ImageSelect> list = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments2");
                        if (list != null) {
                            attachmentList = list;
                            refresh();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (ImageUploadListener != null)
                        ImageUploadListener.onSuccess();
                }
            }
        }
        // 91: app gallery result
        if (requestCode == 91) {
            // Gallery picks are compared with the snapshot. Sent [G1, G2] and returned [G1, G3]:
            // G1 is found and removed from tempImage, and G3 is not found so it is appended. The
            // leftover [G2] is then removed from the list, giving G1 and G3. Matching uses
            // ImageSelect.equals through indexOf and removeAll.
            if (data != null && data.hasExtra("data")) {
                try {
                    ArrayList<ImageSelect> list = (ArrayList<ImageSelect>) data.getSerializableExtra("data");
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    if (attachmentList == null)
                        attachmentList = new ArrayList<>();

                    for (int i = 0; i < list.size(); i++) {
                        ImageSelect item = list.get(i);
                        int index = tempImage.indexOf(item);
                        tempImage.remove(item);
                        if (index == -1) {
                            attachmentList.add(item);
                        }
                    }
                    attachmentList.removeAll(tempImage);
                    if (!isPreviewMode)
                        refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ImageUploadListener != null)
                    ImageUploadListener.onSuccess();
            }
        }
        if (resultCode == RESULT_OK && requestCode == 102) {
            Toast.makeText(context, "102Called", Toast.LENGTH_SHORT).show();
        }
        // 12345: upload helper result
        if (resultCode == RESULT_OK && requestCode == 12345) {
            try {
                // Reads back the list that uploadImages put under the same "attachments" key. Both
                // the listener passed in and the one stored by uploadImages are then notified.
                ArrayList<ImageSelect> imageSelectArrayList = (ArrayList<ImageSelect>) ((ContractorApplication) getContext().getApplicationContext()).getIntentMap().get("attachments");
                if (imageSelectArrayList != null) {
                    attachmentList = imageSelectArrayList;
                    if (!isPreviewMode)
                        refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (ImageUploadListener != null)
                ImageUploadListener.onSuccess();

            if (this.ImageUploadListener != null)
                this.ImageUploadListener.onSuccess();
        }
        if (requestCode == RequestCodes.OPEN_IMAGE_CROP && resultCode == RESULT_OK) {
            // The crop screen returns the final file path, which is then added as a new unsent
            // item.
            if (data != null && data.hasExtra("path") && data.getStringExtra("path") != null) {
                addImageFile(data.getStringExtra("path"), isPreviewMode);
            }
        }
    }

    private void openCropImage(ImageUploadListener ImageUploadListener) {
        // The path is cleared right after the launch, so a later camera result can't crop the same
        // file twice. It is cleared even when the context is not an Activity and nothing was
        // started.
        if (currentPhotoPath != null && !currentPhotoPath.isEmpty()) {
            cropImageListener = ImageUploadListener;
            Intent intent = new Intent(getContext(), HandleImageCaptureActivity.class);
            intent.putExtra("path", currentPhotoPath);
            if(getContext() instanceof Activity){
                ((Activity)getContext()).startActivityForResult(intent,RequestCodes.OPEN_IMAGE_CROP);
            }
            currentPhotoPath = "";
        }
    }

    /**
     * Does not add anything itself; the file joins the list only when the crop result comes back.
     */
    void addFile(ImageUploadListener ImageUploadListener) {
        openCropImage(ImageUploadListener);
    }

    void addImageFile(String currentPhotoPath,boolean isPreviewMode) {
        // An empty path returns early, and cropImageListener stays set.
        if (currentPhotoPath.isEmpty())
            return;
        try {
            if (attachmentList == null)
                attachmentList = new ArrayList<>();
            String ext = getExtension(currentPhotoPath);
            boolean isfile = !isImage(ext);
            File file = new File(currentPhotoPath);

            ImageSelect imageSelect = new ImageSelect();
            imageSelect.setDeleted(false);
            imageSelect.setUrl("");
            imageSelect.setFiles(isfile);
            imageSelect.setNew(true);
            imageSelect.setPosition(attachmentList.size() + 1);
            imageSelect.setGallary(true);
            imageSelect.setPath(currentPhotoPath);
            imageSelect.setExtention(ext);

            imageSelect.setImageName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));

            attachmentList.add(imageSelect);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The crop listener is notified and cleared even if building the item failed.
        if (!isPreviewMode)
            refresh();
        if (cropImageListener != null)
            cropImageListener.onSuccess();
        cropImageListener = null;
    }

    /**
     * Only FilePicker handles this result; none of this view's request-code branches run.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, CommonApisCalls.AttachmentListener attachmentListener) {
        FilePicker.getInstance().onActivityResult(context, requestCode, resultCode, data, attachmentListener);
    }

    /**
     * Any result other than 12345 is followed by an upload when some item still lacks a url, and
     * success is reported with an empty list. When nothing is pending, onFailed is called instead.
     */
    public void onActivityResultAndUpload(int requestCode, int resultCode, Intent data, CommonApisCalls.AttachmentListener attachmentListener) {
        onActivityResult(requestCode, resultCode, data);
        if (requestCode != 12345) {
            if (isImageUpload()) {
                uploadImages(() -> {
                    if(attachmentListener != null){
                        attachmentListener.onSuccess(new ArrayList<>());
                    }
                });
            }else {
                if(attachmentListener != null){
                    attachmentListener.onFailed();
                }
            }
        }
    }

    /**
     * True as soon as any item has an empty url, e.g. one fresh pick among uploaded files. An
     * empty list gives false.
     */
    public boolean isImageUpload() {
        for (int i = 0; i < attachmentList.size(); i++) {
            if (attachmentList.get(i).getUrl().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same test as getGalleryAttachImage and returns at the first match.
     */
    public boolean isGalleryImageUpload() {
        for (int i = 0; i < attachmentList.size(); i++) {
            if (attachmentList.get(i).isAppGallery()) {
                if (!checkIdIsEmpty(attachmentList.get(i).getId())) {
                    if (checkIdIsEmpty(attachmentList.get(i).getRefrence_img_id()))
                        return true;
                }
            }
        }
        return false;
    }

    private ArrayList<ImageSelect> getImageDataList() {
        // Resets the snapshot each time, so result 91 is compared only against the gallery items
        // sent with the latest launch.
        tempImage = new ArrayList<>();
        ArrayList<ImageSelect> list = new ArrayList<>();
        for (int i = 0; i < attachmentList.size(); i++) {
            if (attachmentList.get(i).isAppGallery()) {
                list.add(attachmentList.get(i));
                tempImage.add(attachmentList.get(i));
            }
        }
        return list;
    }

    public void uploadImages(ImageUploadListener ImageUploadListener) {
        if (menuModule == null) {
            // setMenuModule must be called first, because the module key goes to the upload
            // screen.
            throw new RuntimeException("Modules require to not null");
        }
        ((ContractorApplication) context.getApplicationContext()).getIntentMap().put("attachments", attachmentList);
        this.ImageUploadListener = ImageUploadListener;
        Intent intent = new Intent(context, FileUploadHelperActivity.class);
        intent.putExtra("moduleKey", menuModule.getModule_key());
        ((Activity) context).startActivityForResult(intent, 12345);
    }

    public interface ImageUploadListener {
        void onSuccess();
    }

    public interface OnFileActionListener {
        void onFileAction(ImageSelect item, int position);
    }

    /**
     * Called only by deleteImage(ImageSelect, String), after the server reports success.
     */
    public interface CustomEventLister {
        void onFileDeleted(String id);
    }
}
