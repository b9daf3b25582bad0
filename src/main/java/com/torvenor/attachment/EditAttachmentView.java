/*
 * Shows a list of ImageSelect attachments in a FilesRecyclerView and lets the user add items from
 * a file picker, the camera or the app gallery, remove them, and pass pending ones to an upload
 * screen. attachmentList is the shared state; each change ends in refresh(), which drops deleted
 * items, reorders the rest, sets the add button's visibility for the host activity, hands the list
 * to the recycler and shows or hides the card. Screens are started through the host Activity's
 * startActivityForResult, so the host must forward its results to one of the onActivityResult
 * overloads, which read extras or the application's intent map back into attachmentList. The
 * context must be an Activity (a BaseActivity for file clicks), and uploadImages needs
 * setMenuModule to have been called first.
 */
package com.torvenor.attachment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.DeleteObjectRequest;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.ImageCaptureActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.bills.EditBillActivity;
import com.torvenor.common.AddEditNoteActivity;
import com.torvenor.common.AppGalleryActivity;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.FileUploadHelperActivity;
import com.torvenor.common.HandleImageCaptureActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.TaskRunner;
import com.torvenor.correspondence.EditCorrespondenceActivity;
import com.torvenor.cost_item_database.EditCostItemDatabaseActivity;
import com.torvenor.cost_item_database.EditGroupItemActivity;
import com.torvenor.custom_widget.BaseLinearLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.dialog_activity.AddCertificate;
import com.torvenor.dialog_activity.SendEmailActivity;
import com.torvenor.directory.AddInsurance;
import com.torvenor.directory.AddPolicy;
import com.torvenor.directory.EditMiscContactActivity;
import com.torvenor.estimate.EditEstimateActivity;
import com.torvenor.estimate.EstimatePreviewActivity;
import com.torvenor.expenses.EditExpenseActivity;
import com.torvenor.files_photos.EditFilesPhotosActivity;
import com.torvenor.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.incident_merge.EditIncidentsMergeActivity;
import com.torvenor.inspection.EditInspectionActivity;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.MessageModel;
import com.torvenor.model.Modules;
import com.torvenor.notes.EditNoteActivity;
import com.torvenor.permit.EditPermitActivity;
import com.torvenor.projects.AddProjectActivity;
import com.torvenor.projects.ProjectPreviewActivity;
import com.torvenor.punchlist.AddPunchListItem;
import com.torvenor.service_ticket.EditServiceTicketActivity;
import com.torvenor.submittals.AddItemSubmittal;
import com.torvenor.todos.EditToDosActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.FileProvider;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.SharedPreferenceHelper;
import com.torvenor.vehicle_log.EditVehicleLogActivity;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives click, delete and action callbacks from the recycler once setAttachmentAdapter
 * registers this view as its listener in onFinishInflate.
 */
public class EditAttachmentView extends BaseLinearLayout implements FileAdaptor.OnFileClickListener {
    /**
     * Kept exactly as passed in; many branches test its runtime class to change behaviour per
     * host, and several casts assume it is an Activity.
     */
    private final Context context;
    @BindView(R.id.tv_attachment_label)
    CustomTextView tv_attachment_label;
    @BindView(R.id.cv_attachment)
    CardView cv_attachment;
    @BindView(R.id.iv_add_attachment)
    AppCompatImageView iv_add_attachment;
    @BindView(R.id.iv_add_attachment_preview)
    AppCompatImageView iv_add_attachment_preview;
    @BindView(R.id.ll_attachment_punchlist)
    LinearLayout ll_attachment_punchlist;
    @BindView(R.id.ll_attachment_label)
    LinearLayout ll_attachment_label;
    @BindView(R.id.ll_attachment_preview)
    LinearLayout ll_attachment_preview;
    @BindView(R.id.tv_add_attachments)
    CustomTextView tv_add_attachments;
    @BindView(R.id.rv_file_attachment)
    FilesRecyclerView rv_file_attachment;
    @BindView(R.id.tvLabelOnly)
    CustomTextView tvLabelOnly;
    @BindView(R.id.imgSortimg)
    AppCompatImageView imgSortimg;
    /**
     * When true, the label row stays visible beside a hidden card as long as there are
     * attachments; when false the label row is always hidden.
     */
    boolean showLabel = false;
    /**
     * Snapshot of the app-gallery items taken by getImageDataList when the gallery opens; the
     * result for request 91 uses it to find items the user deselected.
     */
    ArrayList<ImageSelect> tempImage = new ArrayList<>();
    /**
     * Path of the file the system camera writes to; empty when no capture is pending, and cleared
     * once cropping starts or the capture is cancelled.
     */
    String currentPhotoPath = "";
    /**
     * Set by uploadImages and called when the upload screen returns RESULT_OK on request 12345.
     */
    ImageUploadListener ImageUploadListener;
    /**
     * Set by openCropImage and called once by addImageFile after the cropped file is added, then
     * reset to null.
     */
    ImageUploadListener cropImageListener;
    LanguageHelper languageHelper;
    private boolean isPreviewMode;
    /**
     * Starts empty and may be replaced as a whole by setAttachments, updateAttachments or activity
     * results; getCount and getAttachmentList allow null, but most other methods iterate it
     * directly.
     */
    private ArrayList<ImageSelect> attachmentList = new ArrayList<>();
    private Modules menuModule;
    /**
     * Mirrors setEnabled; sent to the zoom screen as "isEdit" and required for opening the editor
     * in folder view.
     */
    private boolean enabled = true;
    private boolean isFolderView;
    OnFileActionListener onFileActionListener;
    /**
     * Becomes true after a server delete made through deleteImage(ImageSelect) succeeds.
     */
    private boolean isApiCall = false;
    /**
     * When true, onFileDelete skips the server delete by image id, so such items fall through to
     * the later branches.
     */
    private boolean isCopyItem = false;
    private String project_id;
    private CustomEventLister customEventLister;

    /**
     * Each constructor stores the context before iniViews, because inflation reads this field.
     */
    public EditAttachmentView(Context context) {
        super(context);
        this.context = context;
        iniViews();
    }

    public EditAttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        iniViews();
    }

    public EditAttachmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        iniViews();
    }

    /**
     * Keeps items that are marked app-gallery, have a non-empty id and an empty reference image
     * id; the same test is used by getGalleryAttachImage, isGalleryImageUpload and the pending
     * branch of handleDeletedFiles.
     */
    public static ArrayList<ImageSelect> getGalleryAttachImageList(ArrayList<ImageSelect> attachmentList) {
        ArrayList<ImageSelect> tempImage = new ArrayList<>();
        for (int i = 0; i < attachmentList.size(); i++) {
            ImageSelect imageSelect = attachmentList.get(i);
            if (imageSelect.isAppGallery() && !BaseActivity.checkIdIsEmpty(imageSelect.getId()) && BaseActivity.checkIdIsEmpty(imageSelect.getRefrence_img_id())) {
                tempImage.add(imageSelect);
            }
        }
        return tempImage;
    }

    /**
     * Returns a new bitmap rotated by angle degrees with filtering; for 90 or 270 degrees the
     * width and height swap.
     */
    private static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private void iniViews() {
        inflate(context, R.layout.edit_file_attachment_layout, this);
        ButterKnife.bind(this);
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    public void showAttachmentLabel() {
        ll_attachment_label.setVisibility(VISIBLE);
    }

    public AppCompatImageView getImgSortimg() {
        return imgSortimg;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setCopyItem(boolean copyItem) {
        isCopyItem = copyItem;
    }

    public boolean isFolderView() {
        return isFolderView;
    }

    /**
     * Turning folder view on hides the add button; turning it off does not show it again, and
     * while it is on neither refresh nor setEnabled touches the button.
     */
    public void setFolderView(boolean folderView) {
        isFolderView = folderView;
        if (folderView) {
            tv_add_attachments.setVisibility(GONE);
        }
    }

    /**
     * The sort icon is hidden too, but only when the host is ProjectPreviewActivity.
     */
    public void hideAttachmentLabel() {
        ll_attachment_label.setVisibility(GONE);
        if (context instanceof ProjectPreviewActivity)
            imgSortimg.setVisibility(GONE);
    }

    public void setCustomEventLister(CustomEventLister customEventLister) {
        this.customEventLister = customEventLister;
    }

    /**
     * Goes through the same click path as the add button, including keyboard hiding and the
     * permission check.
     */
    public void onAddAttachmentClick() {
        tv_add_attachments.performClick();
    }

    /**
     * refresh calls this only when the list is empty, so from there getCount is 0 and the label
     * row is hidden whatever showLabel is.
     */
    public void hideAttachmentView() {
        cv_attachment.setVisibility(GONE);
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
        cv_attachment.setVisibility(VISIBLE);
        if (showLabel) {
            showAttachmentLabel();
        } else {
            hideAttachmentLabel();
        }

    }

    public void setOnFileActionListener(OnFileActionListener onFileActionListener) {
        this.onFileActionListener = onFileActionListener;
    }

    /**
     * Any exception from the recycler, such as a bad position, is logged and turns into null.
     */
    public ImageSelect getFile(int position) {
        try {
            return rv_file_attachment.getFile(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setMenuModule(Modules menuModule) {
        this.menuModule = menuModule;
    }

    /**
     * Returns 0 rather than failing when the list is null.
     */
    public int getCount() {
        if (attachmentList == null) {
            return 0;
        }
        return attachmentList.size();
    }

    public boolean isApiCall() {
        return isApiCall;
    }

    public void setApiCall(boolean apiCall) {
        isApiCall = apiCall;
    }

    public void notifyChangedItem(int position) {
        rv_file_attachment.notifyChangedItem(position);
    }

    /**
     * Switches to the punch-list add row and hides the other two rows and the text button;
     * setEnableInPreview below does the same for the preview row.
     */
    public void setPunchListItem() {
        ll_attachment_punchlist.setVisibility(VISIBLE);
        tv_add_attachments.setVisibility(GONE);
        ll_attachment_label.setVisibility(GONE);
        ll_attachment_preview.setVisibility(GONE);
    }

    public void setEnableInPreview() {
        ll_attachment_preview.setVisibility(VISIBLE);
        tv_add_attachments.setVisibility(GONE);
        ll_attachment_label.setVisibility(GONE);
        ll_attachment_punchlist.setVisibility(GONE);
    }

    public void hideButton(boolean isHide) {
        tv_add_attachments.setVisibility(isHide ? GONE : VISIBLE);
    }

    /**
     * Runs when this view is inflated from XML; the texts, all click listeners and the recycler
     * listener are set up only here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        languageHelper = new LanguageHelper(getContext(), getClass());

        tv_add_attachments.setText(languageHelper.getStringFromId(R.string.txt_add_attachments));
        tv_attachment_label.setText(languageHelper.getStringFromString("Attachments"));
        if (context instanceof SendEmailActivity) {
            tv_add_attachments.setBackgroundResource(R.drawable.round_directary_gray);
        }
        // Hides the keyboard for the host, then asks for storage and camera permission; the picker
        // opens only when permission is granted, and a denial does nothing.
        tv_add_attachments.setOnClickListener(view -> {

            removeFocus();
            if (context instanceof EditNoteActivity)
                BaseActivity.hideSoftKeyboardRunnable((EditNoteActivity) context);

            if (context instanceof EditBillActivity)
                BaseActivity.hideSoftKeyboardRunnable((EditBillActivity) context);

            PermissionHelper.getInstance().checkStorageWithCameraPermission(context, tv_add_attachments, new PermissionListener() {

                @Override
                public void onPermissionGranted() {
                    openFilePickerDialog();
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {

                }
            });

        });
        // For a punch-list host, stores this view in the host's editAttachmentView field before
        // opening the picker.
        iv_add_attachment.setOnClickListener(view -> {
            if (context instanceof AddPunchListItem) {

                ((AddPunchListItem) context).editAttachmentView = EditAttachmentView.this;
            }

            tv_add_attachments.performClick();
        });
        iv_add_attachment_preview.setOnClickListener(view -> tv_add_attachments.performClick());
        setAttachmentAdapter();
    }

    /**
     * Hides the soft keyboard when the host is one of the listed activity types; other hosts are
     * left alone.
     */
    private void removeFocus() {
        if (context instanceof EditGroupItemActivity) {
            BaseActivity.hideSoftKeyboardRunnable((EditGroupItemActivity) context);
        }
        if (context instanceof EditCostItemDatabaseActivity) {
            BaseActivity.hideSoftKeyboardRunnable((EditCostItemDatabaseActivity) context);
        }
        if (context instanceof SendEmailActivity) {
            BaseActivity.hideSoftKeyboardRunnable((SendEmailActivity) context);
        }
        if (context instanceof EditInspectionActivity) {
            BaseActivity.hideSoftKeyboardRunnable((EditInspectionActivity) context);
        }
        if (context instanceof AddPunchListItem) {
            BaseActivity.hideSoftKeyboardRunnable((AddPunchListItem) context);
        }
        if (context instanceof EditToDosActivity) {
            BaseActivity.hideSoftKeyboardRunnable((EditToDosActivity) context);
        }
        if (context instanceof EditServiceTicketActivity) {
            BaseActivity.hideSoftKeyboardRunnable((EditServiceTicketActivity) context);
        }
        if (context instanceof EditFilesPhotosActivity) {
            BaseActivity.hideSoftKeyboardRunnable((EditFilesPhotosActivity) context);
        }
        if (context instanceof AddCertificate) {
            BaseActivity.hideSoftKeyboardRunnable((AddCertificate) context);
        }
        if (context instanceof EditMiscContactActivity) {
            BaseActivity.hideSoftKeyboardRunnable((EditMiscContactActivity) context);
        }
        if (context instanceof EditCorrespondenceActivity) {
            BaseActivity.hideSoftKeyboardRunnable((EditCorrespondenceActivity) context);
        }
        if (context instanceof AddItemSubmittal) {
            BaseActivity.hideSoftKeyboardRunnable((AddItemSubmittal) context);
        }

        if (context instanceof EditVehicleLogActivity) {
            BaseActivity.hideSoftKeyboardRunnable((EditVehicleLogActivity) context);
        }
        if (context instanceof EditPermitActivity) {
            BaseActivity.hideSoftKeyboardRunnable((EditPermitActivity) context);
        }
        if (context instanceof EditPermitActivity) {
            BaseActivity.hideSoftKeyboardRunnable((EditPermitActivity) context);
        }
        if (context instanceof EditExpenseActivity) {
            BaseActivity.hideSoftKeyboardRunnable((EditExpenseActivity) context);
        }
        if (context instanceof EditIncidentsMergeActivity) {
            BaseActivity.hideSoftKeyboardRunnable((EditIncidentsMergeActivity) context);
        }
        if (context instanceof AddEditNoteActivity) {
            BaseActivity.hideSoftKeyboardRunnable((AddEditNoteActivity) context);
        }
        if (context instanceof AddInsurance) {
            BaseActivity.hideSoftKeyboardRunnable((AddInsurance) context);
        }
        if (context instanceof AddPolicy) {
            BaseActivity.hideSoftKeyboardRunnable((AddPolicy) context);
        }
    }

    /**
     * Also sets whether the recycler allows deleting; the add button follows enabled except in
     * folder view and for AddPunchListItem or ProjectPreviewActivity hosts, where refresh decides
     * it.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        rv_file_attachment.setDeletable(enabled);
        if (!isFolderView) {
            if (!(context instanceof AddPunchListItem || context instanceof ProjectPreviewActivity))
                tv_add_attachments.setVisibility(enabled ? VISIBLE : GONE);
        }
    }

    /**
     * Calls refresh so the add button's visibility is worked out again for the new mode.
     */
    public void setIsPreviewMode(boolean isPreviewMode) {
        this.isPreviewMode = isPreviewMode;
        refresh();
    }

    /**
     * Preview mode and disabled are set before the rows are hidden, then setAttachments refreshes;
     * in ProjectPreviewActivity that refresh can still show the add button when the host has
     * "projects" access.
     */
    public void setReadOnlyView(ArrayList<ImageSelect> attachmentList) {
        setIsPreviewMode(true);
        setEnabled(false);
        ll_attachment_preview.setVisibility(GONE);
        ll_attachment_punchlist.setVisibility(GONE);
        tv_add_attachments.setVisibility(GONE);
        tvLabelOnly.setVisibility(VISIBLE);

        setAttachments(attachmentList);
    }

    /**
     * Items with a non-empty reference image id are marked app-gallery in place; refresh then
     * swaps the stored list for a new filtered, reordered one, so later changes to the caller's
     * list are not seen.
     */
    public void setAttachments(ArrayList<ImageSelect> attachmentList) {
        for (int i = 0; i < attachmentList.size(); i++) {
            if (!BaseActivity.checkIdIsEmpty(attachmentList.get(i).getRefrence_img_id())) {
                attachmentList.get(i).setAppGallery(true);
            }
        }
        this.attachmentList = attachmentList;
        refresh();
    }

    /**
     * Keeps local items that are not on the server yet (empty url and empty id, or app-gallery
     * with empty reference id) and appends them to the incoming list, which is changed in place.
     * Example: current [A uploaded, B local, C gallery pick], incoming [A2, D] gives [A2, D, B, C]
     * before refresh reorders it.
     */
    public void updateAttachments(ArrayList<ImageSelect> attachmentList) {
        ArrayList<ImageSelect> tempImage = new ArrayList<>();
        for (int i = 0; i < this.attachmentList.size(); i++) {
            if (this.attachmentList.get(i).getUrl().isEmpty() && BaseActivity.checkIdIsEmpty(this.attachmentList.get(i).getId())) {
                tempImage.add(this.attachmentList.get(i));
            } else if (this.attachmentList.get(i).isAppGallery() && BaseActivity.checkIdIsEmpty(this.attachmentList.get(i).getRefrence_img_id())) {
                tempImage.add(this.attachmentList.get(i));
            }
        }

        this.attachmentList = attachmentList;

        this.attachmentList.addAll(tempImage);
        setAttachments(this.attachmentList);
    }


    /**
     * Joins the ids of the app-gallery items that pass the same test as getGalleryAttachImageList
     * with commas, e.g. ids 4 and 9 give "4,9"; returns "" when there are none.
     */
    public String getGalleryAttachImage() {
        StringBuilder ids = null;
        for (int i = 0; i < attachmentList.size(); i++) {
            ImageSelect imageSelect = attachmentList.get(i);
            if (imageSelect.isAppGallery() && !BaseActivity.checkIdIsEmpty(imageSelect.getId()) && BaseActivity.checkIdIsEmpty(imageSelect.getRefrence_img_id())) {
                if (ids == null) {
                    ids = new StringBuilder(imageSelect.getId());
                } else {
                    ids.append(",");
                    ids.append(imageSelect.getId());
                }
            }
        }

        if (ids != null) {
            return ids.toString();
        }

        return "";
    }

    /**
     * Drops items flagged deleted, places uploaded items (non-empty url) before pending ones, then
     * sorts so items with isFiles true come first. Collections.sort is stable, so uploaded stays
     * before pending within each group. Example: [U1 image, P1 file, P2 image, U2 file] splits
     * into [U1,U2]+[P1,P2] and then sorts to [U2,P1,U1,P2].
     */
    private void handleDeletedFiles() {
        ArrayList<ImageSelect> uploadedFiles = new ArrayList<>();
        ArrayList<ImageSelect> pendingFiles = new ArrayList<>();
        for (int i = 0; i < attachmentList.size(); i++) {
            ImageSelect imageSelect = attachmentList.get(i);
            if (imageSelect.isDeleted()) {

            } else {
                if (imageSelect.getUrl().isEmpty()) {
                    pendingFiles.add(imageSelect);
                } else {
                    if (imageSelect.isAppGallery() && !BaseActivity.checkIdIsEmpty(imageSelect.getId()) && BaseActivity.checkIdIsEmpty(imageSelect.getRefrence_img_id())) {
                        pendingFiles.add(imageSelect);
                    } else
                        uploadedFiles.add(attachmentList.get(i));
                }
            }
        }
        attachmentList = new ArrayList<>(uploadedFiles);
        this.attachmentList.addAll(pendingFiles);
        Collections.sort(attachmentList, (p1, p2) -> Boolean.compare(p2.isFiles(), p1.isFiles()));
    }

    /**
     * Filtering comes first so the recycler and the empty check both see the list without deleted
     * items; attachmentList must not be null here because handleDeletedFiles iterates it.
     */
    private void refresh() {
        handleDeletedFiles();
        if (!isFolderView) {
            // In folder view the button is left unchanged. Otherwise preview mode hides it except
            // for the two hosts below; a punch-list host always hides it, a project-preview host
            // shows it only with "projects" access (an exception leaves it as it was), and every
            // other host shows it.
            if ((isPreviewMode) && !(context instanceof AddPunchListItem || context instanceof ProjectPreviewActivity)) {
                tv_add_attachments.setVisibility(GONE);
            } else {
                if (context instanceof AddPunchListItem) {
                    tv_add_attachments.setVisibility(GONE);
                } else if (context instanceof ProjectPreviewActivity) {
                    try {
                        if (((ProjectPreviewActivity) context).hasAccess("projects")) {
                            tv_add_attachments.setVisibility(VISIBLE);
                        } else {
                            tv_add_attachments.setVisibility(GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    tv_add_attachments.setVisibility(VISIBLE);
            }
        }
        rv_file_attachment.setFilesList(attachmentList);


        if (attachmentList == null || attachmentList.isEmpty()) {
            hideAttachmentView();
        } else {
            showAttachmentView();
        }
    }

    /**
     * position indexes attachmentList as it was reordered by the last refresh; an out-of-range
     * position throws IndexOutOfBoundsException.
     */
    public void updateFile(ImageSelect imageSelect, int position) {
        attachmentList.set(position, imageSelect);
        refresh();
    }

    public void addFile(ImageSelect imageSelect) {
        attachmentList.add(imageSelect);
        refresh();
    }

    public void cameraClick() {
        openCamera();
    }

    /**
     * On the isAndroid11 path, starts the system camera with a FileProvider output file and keeps
     * its path; if no camera app resolves or the file can't be created, nothing starts. Otherwise
     * it copies the list into ConstantData.imageSelectsArrayList and opens ImageCaptureActivity.
     * Both paths use request 90.
     */
    private void openCamera() {

        if (ContractorApplication.isAndroid11()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = DialogHandler.createImageFile(getContext());
                    } catch (IOException ex) {
                    }

                    if (photoFile != null) {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(),
                                getContext().getPackageName() + ".provider", photoFile));
                        // On Lollipop and lower the write grant for the output content URI is
                        // added by hand so the camera app can write the photo.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                        // Saved before launch; the result for request 90 uses a non-empty path to
                        // tell a full-size capture from a thumbnail extra.
                        currentPhotoPath = photoFile.getAbsolutePath();

                        ((Activity) context).startActivityForResult(takePictureIntent, 90);
                    }
                }
            } catch (ActivityNotFoundException e) {
            }
        } else {
            ConstantData.imageSelectsArrayList = new ArrayList<>(attachmentList);
            Intent intent = new Intent(context, ImageCaptureActivity.class);
            // The capture screen gets "IsEnable" false when the preview add row is showing, or
            // when a project preview is not in edit mode.
            if (ll_attachment_preview.getVisibility() == VISIBLE) {
                intent.putExtra("IsEnable", false);
            } else if (context instanceof ProjectPreviewActivity) {
                if (!((ProjectPreviewActivity) context).isEditModeProject) {
                    intent.putExtra("IsEnable", false);
                }
            }
            ((Activity) context).startActivityForResult(intent, 90);
        }
    }

    /**
     * Returns the live list, not a copy, or a new empty list when it is null.
     */
    public ArrayList<ImageSelect> getAttachmentList() {
        if (attachmentList == null)
            return new ArrayList<>();
        return attachmentList;
    }

    /**
     * Keeps items that are not deleted, have a url and are not app-gallery.
     */
    public ArrayList<ImageSelect> getUploadedImageList() {
        ArrayList<ImageSelect> uploadedImageList = new ArrayList<>();

        for (int i = 0; i < attachmentList.size(); i++) {
            if (!attachmentList.get(i).isDeleted() && !attachmentList.get(i).getUrl().isEmpty() && !attachmentList.get(i).isAppGallery()) {
                uploadedImageList.add(attachmentList.get(i));
            }
        }

        return uploadedImageList;
    }

    /**
     * Same as getUploadedImageList but includes app-gallery items.
     */
    public ArrayList<ImageSelect> getUploadedAllImageList() {
        ArrayList<ImageSelect> uploadedImageList = new ArrayList<>();

        for (int i = 0; i < attachmentList.size(); i++) {
            if (!attachmentList.get(i).isDeleted() && !attachmentList.get(i).getUrl().isEmpty()) {
                uploadedImageList.add(attachmentList.get(i));
            }
        }

        return uploadedImageList;
    }


    public ArrayList<ImageSelect> getGalleryAttachImageList() {
        ArrayList<ImageSelect> tempImage = new ArrayList<>();
        for (int i = 0; i < attachmentList.size(); i++) {
            ImageSelect imageSelect = attachmentList.get(i);
            if (imageSelect.isAppGallery() && !BaseActivity.checkIdIsEmpty(imageSelect.getId()) && BaseActivity.checkIdIsEmpty(imageSelect.getRefrence_img_id())) {
                tempImage.add(imageSelect);
            }
        }
        return tempImage;
    }

    /**
     * Joins, with commas, the image ids from the image data of uploaded, non-deleted items; items
     * without image data or with an empty image id are skipped, and "" is returned when none
     * match.
     */
    public String getUploadedImageIds() {
        StringBuilder ids = null;
        for (int i = 0; i < attachmentList.size(); i++) {
            if (!attachmentList.get(i).isDeleted() && !attachmentList.get(i).getUrl().isEmpty()) {
                if (attachmentList.get(i).getImageData() != null && !BaseActivity.checkIdIsEmpty(attachmentList.get(i).getImageData().getImage_id())) {
                    if (ids == null) {
                        ids = new StringBuilder(attachmentList.get(i).getImageData().getImage_id());
                    } else {
                        ids.append(",");
                        ids.append(attachmentList.get(i).getImageData().getImage_id());
                    }
                }
            }
        }
        return ids == null ? "" : ids.toString();
    }

    private void setAttachmentAdapter() {
        rv_file_attachment.setFileListener(this);
    }

    /**
     * In enabled folder view, opens the file editor; otherwise opens the zoom screen. The host's
     * isBaseOpen flag is set before either launch, so more clicks are ignored while it stays true.
     */
    @Override
    public void onFileClick(ImageSelect file, int position) {
        removeFocus();
        if (isFolderView && enabled) {
            openEditImage(file);

        } else {
            if (!((BaseActivity) context).isBaseOpen) {
                ((BaseActivity) context).isBaseOpen = true;

                // The zoom screen reads the list from ConstantData; "handleList" makes its result
                // come back on request 90, where the list is read from the intent map under
                // "attachments2".
                ConstantData.imageSelectArrayListZoom = rv_file_attachment.getFilesList();
                Intent intent = new Intent(context, ZoomFilesPhotoActivty.class);
                intent.putExtra("position", position);
                intent.putExtra("isEdit", enabled);
                intent.putExtra("handleList", true);
                ((Activity) context).startActivityForResult(intent, 90);
            }
        }

    }

    /**
     * Checked in order: a SendEmailActivity host only removes locally; otherwise an item with an
     * image id (and not a copy) is deleted on the server by that id; an app-gallery item with an
     * empty reference id is removed locally; an item with an id is deleted on the server by id;
     * anything else is removed locally, and also from S3 for a punch-list host.
     */
    @Override
    public void onFileDelete(ImageSelect file, int position) {
        removeFocus();
        if (context instanceof SendEmailActivity) {
            attachmentList.remove(file);
            refresh();
            return;
        }

        if (!isCopyItem && file.getImageData() != null && file.getImageData().getImage_id() != null && !BaseActivity.checkIdIsEmpty(file.getImageData().getImage_id())) {
            deleteImage(file);
        } else if (file.isAppGallery() && BaseActivity.checkIdIsEmpty(file.getRefrence_img_id())) {
            attachmentList.remove(file);
            refresh();
        } else if (!BaseActivity.checkIdIsEmpty(file.getId())) {
            deleteImage(file, file.getId());
        } else {
            attachmentList.remove(file);
            refresh();
            if (context instanceof AddPunchListItem) {
                deleteImageFromAWS(file);
            }
        }
    }

    /**
     * Forwarded only when a listener has been set; otherwise ignored.
     */
    @Override
    public void onFileAction(ImageSelect file, int position) {
        if (onFileActionListener != null)
            onFileActionListener.onFileAction(file, position);
    }


    /**
     * Removes only the first item whose id equals id; any exception during the search is logged
     * and refresh still runs.
     */
    public void deleteFileByIdLocally(String id) {

        try {
            for (int i = 0; i < attachmentList.size(); i++) {
                if (attachmentList.get(i).getId().equals(id)) {
                    attachmentList.remove(i);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        refresh();
    }


    /**
     * Without an image id, the item is removed locally (and from S3 for a punch-list host).
     * Otherwise a "delete_file" request is posted, and the item is removed only when the
     * response's success field is "1"; any other response leaves the list unchanged.
     */
    public void deleteImage(ImageSelect file) {
        if (file.getImageData() == null || BaseActivity.checkIdIsEmpty(file.getImageData().getImage_id())) {
            attachmentList.remove(file);
            refresh();
            if (context instanceof AddPunchListItem) {
                deleteImageFromAWS(file);
            }
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("op", "delete_file");
        map.put("image_id", file.getImageData().getImage_id());
        new PostRequest(context, map, true, response -> {
            MessageModel successModal = new Gson().fromJson(response, MessageModel.class);
            if (successModal != null && successModal.getSuccess().equalsIgnoreCase("1")) {
                ContractorApplication.showToast(context, successModal.getMessage(), true);
                attachmentList.remove(file);
                refresh();
                isApiCall = true;
            }
        }).execute();
    }

    /**
     * Posts "delete_file" with the given id; on success "1" it removes the item, refreshes and
     * passes the id to customEventLister, but leaves isApiCall unchanged.
     */
    public void deleteImage(ImageSelect file, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("op", "delete_file");
        map.put("image_id", id);
        new PostRequest(context, map, true, response -> {
            MessageModel successModal = new Gson().fromJson(response, MessageModel.class);
            if (successModal != null && successModal.getSuccess().equalsIgnoreCase("1")) {
                ContractorApplication.showToast(context, successModal.getMessage(), true);
                attachmentList.remove(file);
                refresh();
                if (customEventLister != null) {
                    customEventLister.onFileDeleted(id);
                }
            }
        }).execute();
    }

    /**
     * Returns at once if there is no context; every item picked in one dialog is added and then
     * refresh runs once.
     */
    final void openFilePickerDialog() {
        if (context == null) return;

        FilePicker.getInstance().showDialog(context, true, new FilePicker.FilePickerListeners() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                for (int i = 0; i < files.length; i++) {
                    String path = files[i];

                    // Empty paths and files that are missing or zero-length are skipped without a
                    // message.
                    if (path.isEmpty()) continue;

                    File extFile = new File(path);

                    if (!(extFile.exists() && extFile.length() > 0)) continue;

                    String ext = ConstantData.getExtension(path);
                    boolean isFile = !ConstantData.isImage(ext);

                    if (!isFile)
                        path = extFile.getAbsolutePath();

                    ImageSelect gallery = new ImageSelect();
                    gallery.setDeleted(false);
                    gallery.setUrl("");
                    gallery.setFiles(isFile);
                    gallery.setNew(true);
                    // Position is size plus one when added, so two picks into an empty list get 1
                    // and 2; the empty url marks the item as pending, which isImageUpload reports.
                    gallery.setPosition(attachmentList.size() + 1);
                    gallery.setGallary(true);
                    gallery.setPath(path);
                    gallery.setExtention(ext);
                    // The name is the text after the last '/', e.g. "/sdcard/x/report.pdf" gives
                    // "report.pdf".
                    gallery.setImageName(extFile.getAbsolutePath().substring(extFile.getAbsolutePath().lastIndexOf("/") + 1));

                    attachmentList.add(gallery);
                }

                refresh();
            }

            @Override
            public void onCameraClick() {
                openCamera();
            }

            @Override
            public void onAppGalleryClick() {
                openAppGallery();
            }
        });
    }

    /**
     * The file model is copied into a FilesAndPhotosData through a Gson round trip; request 75 has
     * no branch in this class's onActivityResult.
     */
    private void openEditImage(ImageSelect file) {
        if (!((BaseActivity) context).isBaseOpen) {
            ((BaseActivity) context).isBaseOpen = true;

            FilesAndPhotosData filesAndPhotosData = new Gson().fromJson(new Gson().toJson(file.getFileModel()), FilesAndPhotosData.class);

            Intent i = new Intent(getContext(), EditFilesPhotosActivity.class);
            i.putExtra("data", filesAndPhotosData);
            i.putExtra("from", "project");
            i.putExtra("folder_id", file.getFileModel().getFolder_id());
            i.putExtra("module_id", file.getFileModel().getModule_id());
            i.putExtra("module_key", file.getFileModel().getModule_key());
            ((Activity) context).startActivityForResult(i, 75);
        }
    }

    /**
     * getImageDataList also snapshots the current gallery items into tempImage, which the request
     * 91 result needs; four host types add the "estimate" flag.
     */
    private void openAppGallery() {

        Intent intent = new Intent(context, AppGalleryActivity.class);
        intent.putExtra("data", getImageDataList());
        intent.putExtra("project_id", project_id);
        if (context instanceof EstimatePreviewActivity || context instanceof EditEstimateActivity || context instanceof AddProjectActivity || context instanceof ProjectPreviewActivity)
            intent.putExtra("estimate", true);
        ((Activity) context).startActivityForResult(intent, 91);
    }

    /**
     * The cast picks this overload, because a plain null would also match the AttachmentListener
     * overload and fail to compile as ambiguous.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data, (ImageUploadListener) null);
    }

    /**
     * Every result goes to FilePicker first. For requests 90 and 91 the extras, not resultCode,
     * decide what is done, except that a system camera photo is cropped only on RESULT_OK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, ImageUploadListener listener) {
        FilePicker.getInstance().onActivityResult(context, requestCode, resultCode, data);

        if (requestCode == 90) {

            // Request 90 is handled in two ways: on the isAndroid11 path by the zoom-list result
            // or the system camera output, otherwise by the full list returned from
            // ImageCaptureActivity.
            if (ContractorApplication.isAndroid11()) {
                // The zoom screen leaves the edited list in the intent map under "attachments2";
                // the listener is called even when no list is found.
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
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    // A non-empty currentPhotoPath with RESULT_OK means the system camera wrote the
                    // full-size photo there, so it goes straight to cropping. A cancel clears the
                    // path. Otherwise a "data" Bitmap
                    // extra is saved to a file on a background task and that file is cropped.
                    if (currentPhotoPath != null && !currentPhotoPath.isEmpty()) {
                        if (resultCode == Activity.RESULT_OK)
                            addFile(listener);
                        else
                            currentPhotoPath = "";
                    } else {
                        try {
                            if (data != null && data.getExtras() != null && data.getExtras().containsKey("data")) {
                                startprogressdialog();
                                // The thumbnail bitmap is saved off the main thread; the progress
                                // dialog stops in onPostExecute, and a null result (save failed)
                                // adds nothing.
                                new TaskRunner().executeAsync(new TaskRunner.CustomCallable() {
                                    @Override
                                    public void onPreExecute() {

                                    }

                                    @Override
                                    public void onPostExecute(Object apiResponse) {
                                        stopprogressdialog();
                                        if (apiResponse instanceof File) {
                                            File file = (File) apiResponse;
                                            currentPhotoPath = file.getAbsolutePath();
                                            addFile(listener);
                                        }
                                    }

                                    @Override
                                    public Object call() throws Exception {
                                        try {
                                            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                                            return ConstantData.savePreviewBitmap(getContext(), bitmap);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return null;
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            } else {
                // ImageCaptureActivity returns the whole list in "data", and it replaces
                // attachmentList.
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
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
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
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                }
            }
        }

        if (requestCode == 91) {
            // The gallery returns the full selection. Example: before opening, tempImage holds {A,
            // B}; a result of {B, C} adds C, keeps B and removes A. Matching uses ImageSelect's
            // equals through indexOf and remove.
            if (data != null && data.hasExtra("data")) {
                try {
                    ArrayList<ImageSelect> list = (ArrayList<ImageSelect>) data.getSerializableExtra("data");
                    if (list == null) {
                        list = new ArrayList<>();
                    }

                    if (attachmentList == null)
                        attachmentList = new ArrayList<>();

                    // Add newly picked gallery items; items still left in tempImage were deselected and get removed
                    for (int i = 0; i < list.size(); i++) {
                        ImageSelect selected = list.get(i);
                        int index = tempImage.indexOf(selected);
                        tempImage.remove(selected);
                        if (index == -1)
                            attachmentList.add(selected);
                    }
                    attachmentList.removeAll(tempImage);
                    refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onSuccess();
                }

            }
        }

        // Only RESULT_OK counts; the list under "attachments" is the one uploadImages put there,
        // now updated by the upload screen, and both the passed listener and the stored upload
        // listener are called.
        if (resultCode == Activity.RESULT_OK && requestCode == 12345) {
            try {
                ArrayList<ImageSelect> list = (ArrayList<ImageSelect>) ((ContractorApplication) getContext().getApplicationContext()).getIntentMap().get("attachments");
                if (list != null) {
                    attachmentList = list;
                    refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (listener != null) {
                listener.onSuccess();
            }
            if (ImageUploadListener != null)
                ImageUploadListener.onSuccess();
        }

        // The crop screen's "path" extra is added as a new pending file.
        if (requestCode == 125 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("path")) {
                if (data.getStringExtra("path") != null) {
                    addImageFile(data.getStringExtra("path"));
                }
            }

        }

    }

    /**
     * Needs a non-empty currentPhotoPath; the path is cleared after starting so a later result
     * can't crop it twice. If the context is not an Activity, nothing starts but the path is still
     * cleared.
     */
    private void openCropImage(ImageUploadListener listener) {
        if (currentPhotoPath != null && !currentPhotoPath.isEmpty()) {

            cropImageListener = listener;

            Intent intent = new Intent(getContext(), HandleImageCaptureActivity.class);
            intent.putExtra("path", currentPhotoPath);
            if (getContext() instanceof Activity)
                ((Activity) getContext()).startActivityForResult(intent, 125);
            currentPhotoPath = "";
        }
    }

    /**
     * Only starts cropping; the file is added later, when request 125 returns.
     */
    void addFile(ImageUploadListener listener) {
        openCropImage(listener);

    }

    /**
     * Unlike the picker, does not check that the file exists; an exception is logged and refresh
     * still runs, and the crop listener is called once and then cleared.
     */
    void addImageFile(String path) {
        if (path.isEmpty()) return;
        try {
            if (attachmentList == null)
                attachmentList = new ArrayList<>();

            String ext = ConstantData.getExtension(path);
            boolean isFile = !ConstantData.isImage(ext);

            File extFile = new File(path);

            ImageSelect gallery = new ImageSelect();
            gallery.setDeleted(false);
            gallery.setUrl("");
            gallery.setFiles(isFile);
            gallery.setNew(true);
            gallery.setPosition(attachmentList.size() + 1);
            gallery.setGallary(true);
            gallery.setPath(path);
            gallery.setExtention(ext);
            gallery.setImageName(extFile.getAbsolutePath().substring(extFile.getAbsolutePath().lastIndexOf("/") + 1));

            attachmentList.add(gallery);
        } catch (Exception e) {
            e.printStackTrace();
        }

        refresh();
        if (cropImageListener != null)
            cropImageListener.onSuccess();
        cropImageListener = null;
    }

    /**
     * Only forwards to FilePicker with the AttachmentListener; attachmentList is not changed here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, CommonApisCalls.AttachmentListener listener) {
        FilePicker.getInstance().onActivityResult(context, requestCode, resultCode, data, listener);
    }

    /**
     * After the usual result handling, any request code other than 12345 starts an upload when
     * some item has an empty url and reports onFailed otherwise; success passes an empty list to
     * the listener.
     */
    public void onActivityResultAndUpload(int requestCode, int resultCode, Intent data, CommonApisCalls.AttachmentListener listener) {

        onActivityResult(requestCode, resultCode, data);
        if (requestCode != 12345) {
            if (isImageUpload()) {
                uploadImages(() -> {
                    if (listener != null) {
                        listener.onSuccess(new ArrayList<>());
                    }
                });
            } else {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        }
    }

    /**
     * True when any item has an empty url, i.e. has not been uploaded yet.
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
     * Same test as getGalleryAttachImageList, stopping at the first match.
     */
    public boolean isGalleryImageUpload() {
        for (int i = 0; i < attachmentList.size(); i++) {
            if (attachmentList.get(i).isAppGallery() && !BaseActivity.checkIdIsEmpty(attachmentList.get(i).getId()) && BaseActivity.checkIdIsEmpty(attachmentList.get(i).getRefrence_img_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the app-gallery items and also resets tempImage to a separate list with the same
     * items.
     */
    private ArrayList<ImageSelect> getImageDataList() {
        tempImage = new ArrayList<>();
        ArrayList<ImageSelect> alreadySelected = new ArrayList<>();

        for (int i = 0; i < attachmentList.size(); i++) {
            if (attachmentList.get(i).isAppGallery()) {
                alreadySelected.add(attachmentList.get(i));
                tempImage.add(attachmentList.get(i));
            }
        }


        return alreadySelected;
    }

    /**
     * Throws when no module is set. The live list is put into the intent map under "attachments",
     * and FileUploadHelperActivity gets the module key; its result arrives as request 12345.
     */
    public void uploadImages(ImageUploadListener listener) {
        if (this.menuModule == null) {
            throw new RuntimeException("Modules require to not null");
        }
        ((ContractorApplication) context.getApplicationContext()).getIntentMap().put("attachments", attachmentList);
        ImageUploadListener = listener;
        Intent i = new Intent(context, FileUploadHelperActivity.class);
        i.putExtra("moduleKey", menuModule.getModule_key());
        ((Activity) context).startActivityForResult(i, 12345);
    }

    /**
     * Skips items with no url; two background threads each delete one S3 key, the bucket key with
     * "large/" changed to "thumb/" and with "thumb/" changed to "large/". Credentials come from
     * SharedPreferenceHelper, failures are only logged, and the caller has already removed the
     * item from the list.
     */
    private void deleteImageFromAWS(ImageSelect file) {
        if (file.getUrl().isEmpty()) {
            return;
        }
        new Thread(() -> {
            try {
                BasicAWSCredentials credentials = new BasicAWSCredentials(new SharedPreferenceHelper(context).getAWSKey(),
                        new SharedPreferenceHelper(context).getAWSSecret());

                AmazonS3Client s3Client = new AmazonS3Client(credentials, Region.getRegion(Regions.US_WEST_2));

                s3Client.deleteObject(new DeleteObjectRequest(file.getAws_bucket_name(),
                        file.getAws_bucket_key().replace("large/", "thumb/")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();

        new Thread(() -> {
            try {
                BasicAWSCredentials credentials = new BasicAWSCredentials(new SharedPreferenceHelper(context).getAWSKey(),
                        new SharedPreferenceHelper(context).getAWSSecret());

                AmazonS3Client s3Client = new AmazonS3Client(credentials, Region.getRegion(Regions.US_WEST_2));

                s3Client.deleteObject(new DeleteObjectRequest(file.getAws_bucket_name(),
                        file.getAws_bucket_key().replace("thumb/", "large/")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Lets the host handle the recycler's file action through onFileAction.
     */
    public interface OnFileActionListener {
        void onFileAction(ImageSelect file, int position);
    }

    /**
     * Called after attachments are returned from another screen or after an upload or crop
     * finishes.
     */
    public interface ImageUploadListener {
        void onSuccess();
    }

    /**
     * Told the id of a file after a server delete by id succeeds.
     */
    public interface CustomEventLister {
        void onFileDeleted(String id);
    }
}
