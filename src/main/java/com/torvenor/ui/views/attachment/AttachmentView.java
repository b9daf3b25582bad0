/*
 * Shows attachments in a FilesRecyclerView with an add button, and sends picking, camera capture,
 * cropping, zoom, delete and upload to other screens. attachmentList is the shared state, and each
 * change to it goes through refresh(). refresh() drops items marked deleted, sorts them and
 * redraws the list. Lists pass to and from other activities through static ConstantData fields and
 * the application's intent map keys "attachments" and "attachments2". The context is cast to
 * Activity, and to BaseActivity for clicks outside preview mode. Results land on that Activity, so
 * new files appear here only when it passes them to onActivityResult.
 */
package com.torvenor.ui.views.attachment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.activity.ImageCaptureActivity;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.activity.FileUploadHelperActivity;
import com.torvenor.ui.activity.HandleImageCaptureActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.TaskRunner;
import com.torvenor.ui.views.custom_widget.BaseLinearLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.MessageModel;
import com.torvenor.model.Modules;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.FileProvider;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.common.RequestCodes;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttachmentView extends BaseLinearLayout implements FileAdaptor.OnFileClickListener {

    /**
     * Used to read the "attachments2" list from the intent map when the zoom screen returns.
     */
    public ContractorApplication application;
    LanguageHelper languageHelper;
    OnFileActionListener onFileActionListener;
    @BindView(R.id.rv_file_attachment)
    FilesRecyclerView rv_file_attachment;
    @BindView(R.id.tv_add_attachments)
    CustomTextView tv_add_attachments;

    /**
     * Camera output file path; a non-empty value means a capture is waiting for its result, and it
     * is reset to "" on cancel or once cropping starts.
     */
    String currentPhotoPath = "";

    /**
     * Cast to Activity to launch other screens, so this view only works inside an Activity.
     */
    private final Context context;

    /**
     * Replaced wholesale by refresh() and by returned lists, so callers must not rely on keeping a
     * reference to it.
     */
    private ArrayList<ImageSelect> attachmentList = new ArrayList<>();
    private boolean isPreviewMode;
    private boolean enabled = true;
    private Modules menuModule;
    /**
     * The first holds the callback from uploadImages and fires on the upload result;
     * cropImageListener holds the camera callback until the cropped file is added.
     */
    ImageUploadListener ImageUploadListener, cropImageListener;

    public AttachmentView(final Context context) {
        super(context);
        this.context = context;
        iniViews();
    }

    public AttachmentView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        iniViews();
    }

    public AttachmentView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        iniViews();
    }

    /**
     * Returns a new bitmap of the whole source turned by angle degrees; at 90 degrees a 200x100
     * source comes back 100x200.
     */
    private static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Inflates before binding, because ButterKnife can only find the child ids after the layout is
     * attached.
     */
    private void iniViews() {
        inflate(context, R.layout.file_attachment_layout, this);
        application = (ContractorApplication) context.getApplicationContext();
        ButterKnife.bind(this);
    }

    public void setMenuModule(Modules menuModule) {
        this.menuModule = menuModule;
    }

    public void setOnFileActionListener(OnFileActionListener onFileActionListener) {
        this.onFileActionListener = onFileActionListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        languageHelper = new LanguageHelper(getContext(), this.getClass());
        tv_add_attachments.setText(languageHelper.getStringFromString("Add Attachments"));
        tv_add_attachments.setOnClickListener(view ->
        {
            // The picker opens only after storage and camera permissions are granted; a denial
            // does nothing.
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

        setAttachmentAdapter();
    }

    /**
     * super is not called. refresh() keeps the add button hidden in preview mode or while disabled.
     * enabled is passed to the zoom screen as isEdit.
     */
    @Override
    public void setEnabled(boolean enabled) {
        rv_file_attachment.setDeletable(enabled);
        // Unlike refresh(), this shows the add button whenever enabled, even in preview mode,
        // until the next refresh() hides it again.
        tv_add_attachments.setVisibility(enabled ? VISIBLE : GONE);
        this.enabled = enabled;
    }

    public void setIsPreviewMode(boolean is) {
        isPreviewMode = is;
        refresh();
    }

    /**
     * The list is taken by reference, but refresh() swaps in a new filtered copy, so later edits
     * to the caller's list are not seen.
     */
    public void setAttachments(ArrayList<ImageSelect> attachmentList) {
        this.attachmentList = attachmentList;
        refresh();
    }

    /**
     * Behaves exactly like setAttachments.
     */
    public void updateAttachments(ArrayList<ImageSelect> attachmentList) {
        this.attachmentList = attachmentList;
        refresh();
    }

    /**
     * Removes deleted items, then puts items with isFiles true first. For example image A, deleted
     * file B and file C become [C, A].
     */
    private void handleDeletedFiles() {
        ArrayList<ImageSelect> normalAttachments = new ArrayList<>();
        for (int i = 0; i < attachmentList.size(); i++)
            if (!attachmentList.get(i).isDeleted())
                normalAttachments.add(attachmentList.get(i));
        attachmentList = normalAttachments;

        // Sorting after the reassignment still orders attachmentList, since both names point to
        // the same list; the sort is stable, so order within each group is kept.
        Collections.sort(normalAttachments, (item, item1) -> Boolean.compare(item1.isFiles(), item.isFiles()));
    }

    private void refresh() {
        handleDeletedFiles();
        tv_add_attachments.setVisibility(isPreviewMode || !enabled ? GONE : VISIBLE);
        // The recycler gets the same list instance that this view keeps.
        rv_file_attachment.setFilesList(attachmentList);
    }

    public void updateFile(ImageSelect item, int position) {
        // Only the recycler row changes; attachmentList is not touched.
        rv_file_attachment.updateFile(item, position);
    }

    public ArrayList<ImageSelect> getAttachmentList() {
        // A null list yields a fresh empty list that is not stored back.
        return attachmentList == null ? new ArrayList<ImageSelect>() : attachmentList;
    }

    /**
     * Returns the items already uploaded, meaning not deleted and with a non-empty url.
     */
    public ArrayList<ImageSelect> getUploadedImageList() {
        ArrayList<ImageSelect> aList = new ArrayList<>();
        for (int i = 0; i < attachmentList.size(); i++) {
            if (!attachmentList.get(i).isDeleted() && !attachmentList.get(i).getUrl().isEmpty()) {
                aList.add(attachmentList.get(i));
            }
        }
        return aList;
    }

    private void setAttachmentAdapter() {
        rv_file_attachment.setFileListener(this);
    }

    @Override
    public void onFileClick(ImageSelect item, int position) {
        // Outside preview mode, BaseActivity.isBaseOpen stops a second zoom screen from opening on
        // a double tap, and the screen is started for result 90. In preview mode it is started
        // without a result, so nothing returns here.
        if (!isPreviewMode) {
            if (!((BaseActivity) context).isBaseOpen) {
                ((BaseActivity) context).isBaseOpen = true;
                // The zoom screen reads the list from this static field, not from the intent.
                ConstantData.imageSelectArrayListZoom = rv_file_attachment.getFilesList();
                Intent intent = new Intent(context, ZoomFilesPhotoActivty.class);
                intent.putExtra("position", position);
                intent.putExtra("handleList", true);
                // onActivityResult checks for a handleList extra on the returned data. It uses
                // that extra to tell the zoom result apart from a camera result with the same code
                // 90.
                intent.putExtra("isEdit", enabled);
                ((Activity) context).startActivityForResult(intent, 90);
            }
        } else {
            ConstantData.imageSelectArrayListZoom = rv_file_attachment.getFilesList();
            Intent intent = new Intent(context, ZoomFilesPhotoActivty.class);
            intent.putExtra("position", position);
            intent.putExtra("isEdit", enabled);
            ((Activity) context).startActivity(intent);
        }
    }

    @Override
    public void onFileDelete(ImageSelect item, int position) {
        // Items with a server image id are removed only after the server confirms. Local-only
        // items are removed at once, with a toast.
        if (item.getImageData() != null && item.getImageData().getImage_id() != null) {
            deleteImage(item);
        } else {
            attachmentList.remove(item);
            ContractorApplication.showToast(context, context.getString(R.string.txt_msg_image_delete_successfully), false);
            refresh();
        }
    }

    @Override
    public void onFileAction(ImageSelect item, int position) {
        if (onFileActionListener != null) {
            onFileActionListener.onFileAction(item, position);
        }
    }

    public interface OnFileActionListener {
        void onFileAction(ImageSelect item, int position);
    }

    /**
     * Sends op delete_file with the image id. The item leaves the list only when the response's
     * success field equals "1", ignoring case; any other response changes nothing on screen.
     */
    public void deleteImage(ImageSelect item) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("op", "delete_file");
        hashMap.put("image_id", item.getImageData().getImage_id());

        new PostRequest(context, hashMap, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String responseBody) {
                MessageModel model = new Gson().fromJson(responseBody, MessageModel.class);
                if (model != null && model.getSuccess().equalsIgnoreCase("1")) {
                    ContractorApplication.showToast(context, model.getMessage(), true);
                    attachmentList.remove(item);
                    refresh();
                }
            }
        }).execute();
    }

    final void openFilePickerDialog() {
        FilePicker.getInstance().showDialog(context, true, new FilePicker.FilePickerListeners() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                // A path is skipped if it is empty, if no file exists there, or if the file has
                // zero length.
                for (int i = 0; i < files.length; i++) {
                    final String imagePath = files[i];
                    if (imagePath.isEmpty()) continue;

                    final File file = new File(imagePath);
                    if (!file.exists()) continue;
                    if (!(file.length() > 0)) continue;

                    final String extension = ConstantData.getExtension(imagePath);
                    final boolean isDocument = !ConstantData.isImage(extension);
                    // Documents keep the path as picked; images use the file's absolute path.
                    final String path = isDocument ? imagePath : file.getAbsolutePath();
                    final ImageSelect item = new ImageSelect();
                    item.setDeleted(false);
                    // An empty url marks the item as not yet uploaded, which is what isImageUpload
                    // and the upload lists test for.
                    item.setUrl("");
                    item.setFiles(isDocument);
                    item.setNew(true);
                    // Positions are 1-based and follow the growing list. With 2 existing items,
                    // two picked files get positions 3 and 4.
                    item.setPosition(attachmentList.size() + 1);
                    item.setGallary(true);

                    item.setPath(path);
                    item.setExtention(extension);
                    // The name is the text after the last slash, so "/sdcard/a/b.pdf" gives
                    // "b.pdf".
                    item.setImageName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));
                    attachmentList.add(item);
                }

                // One refresh after the loop covers all added files.
                refresh();
            }

            @Override
            public void onCameraClick() {
                // When isAndroid11() is true, the system camera writes into a file from
                // FileProvider. Otherwise ImageCaptureActivity takes the current list through
                // ConstantData.imageSelectsArrayList.
                if (ContractorApplication.isAndroid11()) {

                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    try {
                        // The capture starts only if some activity handles the intent. A failure
                        // to create the file, or an ActivityNotFoundException, ends it silently.
                        if (takePictureIntent.resolveActivity(AttachmentView.this.getContext().getPackageManager()) != null) {
                            File photoFile = null;
                            try {
                                photoFile = DialogHandler.createImageFile(AttachmentView.this.getContext());
                            } catch (IOException ex) {
                            }
                            // Continue only if the File was successfully created
                            if (photoFile != null) {
                                Uri photoURI = FileProvider.getUriForFile(AttachmentView.this.getContext(),
                                        AttachmentView.this.getContext().getPackageName() + ".provider",
                                        photoFile);
                                // With EXTRA_OUTPUT the camera writes the full image to photoURI.
                                // The stored currentPhotoPath is what onActivityResult uses to
                                // find it.
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                currentPhotoPath = photoFile.getAbsolutePath();
                                ((Activity) context).startActivityForResult(takePictureIntent, 90);
                            }
                        }
                    } catch (ActivityNotFoundException e) {
                    }

                } else {

                    ConstantData.imageSelectsArrayList = attachmentList;

                    Intent intent = new Intent(context, ImageCaptureActivity.class);
                    ((Activity) context).startActivityForResult(intent, 90);
                }
            }

            @Override
            public void onAppGalleryClick() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same handling as the four-argument form, but with no caller callback.
        onActivityResult(requestCode, resultCode, data, null);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, ImageUploadListener imageUploadListener) {
        // Each result is first passed to FilePicker, whatever its code.
        FilePicker.getInstance().onActivityResult(context, requestCode, resultCode, data);

        if (requestCode == 90) {
            // This camera branch runs only when isAndroid11() is true and the data has no
            // handleList extra. The zoom screen result, which has that extra, goes to the else
            // branch.
            if (ContractorApplication.isAndroid11() && (data == null || !data.hasExtra("handleList"))) {

                // A stored path with RESULT_OK means the full photo is on disk and goes to
                // cropping; a cancel clears the path. Otherwise a thumbnail bitmap in the "data"
                // extra is saved to a file off the main thread. A null data throws inside the try
                // and is swallowed.
                if (currentPhotoPath != null && !currentPhotoPath.isEmpty()) {
                    if (resultCode == Activity.RESULT_OK)
                        addFile(imageUploadListener);
                    else
                        currentPhotoPath = "";
                } else {
                    try {
                        if (data.getExtras() != null && data.getExtras().containsKey("data")) {
                            // The progress dialog stays up while the bitmap is saved in the
                            // background, and onPostExecute closes it.
                            startprogressdialog();
                            new TaskRunner()
                                    .executeAsync(new TaskRunner.CustomCallable() {
                                        @Override
                                        public void onPreExecute() {
                                        }

                                        @Override
                                        public Object call() {
                                            try {
                                                Bitmap photo = (Bitmap) data.getExtras().get("data");
                                                return ConstantData.savePreviewBitmap(getContext(), photo);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            return null;
                                        }

                                        @Override
                                        public void onPostExecute(Object result) {
                                            stopprogressdialog();
                                            // Only a File result goes on; if saving failed, call()
                                            // returned null and the flow just stops.
                                            if (result instanceof File) {
                                                File file = (File) result;
                                                currentPhotoPath = file.getAbsolutePath();
                                                // The saved thumbnail then goes to cropping, the
                                                // same as a full-size capture.
                                                addFile(imageUploadListener);
                                            }


                                        }
                                    });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Reached when isAndroid11() is false or when the result carries handleList. A
                // serialized ImageSelect list in the "data" extra replaces attachmentList.
                if (data != null && data.hasExtra("data")) {
                    try {
                        ArrayList<ImageSelect> imageUploadList = (ArrayList<ImageSelect>) data.getSerializableExtra("data");
                        if (imageUploadList != null) {
                            attachmentList = imageUploadList;
                            refresh();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The callback fires even if reading the list failed.
                    if (imageUploadListener != null) imageUploadListener.onSuccess();

                } else if (data != null && data.hasExtra("handleList")) {

                    try {
                        // The zoom screen's edited list comes back through the intent map, not
                        // through the intent.
                        ArrayList<ImageSelect> imageUploadList = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments2");
                        if (imageUploadList != null) {
                            attachmentList = imageUploadList;
                            refresh();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (imageUploadListener != null) imageUploadListener.onSuccess();
                }
            }
        }

        // Upload result: the list stored under "attachments" by uploadImages is read back. Both
        // the given callback and the one stored by uploadImages are notified; a cancelled upload
        // notifies neither.
        if (resultCode == Activity.RESULT_OK && requestCode == 12345) {
            try {
                ArrayList<ImageSelect> imageUploadList = (ArrayList<ImageSelect>) ((ContractorApplication) getContext()
                        .getApplicationContext()).getIntentMap().get("attachments");

                if (imageUploadList != null) {
                    attachmentList = imageUploadList;
                    refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (imageUploadListener != null) imageUploadListener.onSuccess();
            if (this.ImageUploadListener != null) this.ImageUploadListener.onSuccess();
        }

        // A confirmed crop returns the edited image path, which becomes a new attachment.
        if (requestCode == RequestCodes.OPEN_IMAGE_CROP && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("path")) {
                if (data.getStringExtra("path") != null) {
                    addImageFile(data.getStringExtra("path"));
                }
            }
        }
    }

    private void openCropImage(ImageUploadListener imageUploadListener) {

        // Does nothing when no capture is pending, so cropImageListener is then left unchanged.
        if (currentPhotoPath == null || currentPhotoPath.isEmpty()) return;
        cropImageListener = imageUploadListener;

        Intent intent = new Intent(getContext(), HandleImageCaptureActivity.class);
        intent.putExtra("path", currentPhotoPath);
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).startActivityForResult(intent, RequestCodes.OPEN_IMAGE_CROP);
        }

        // Cleared even when the context is not an Activity and no crop screen started, so the next
        // code 90 result is not taken for a pending capture.
        currentPhotoPath = "";
    }

    void addFile(ImageUploadListener imageUploadListener) {
        openCropImage(imageUploadListener);
    }

    void addImageFile(String imagePath) {
        // An empty path is ignored, and the crop callback stays stored.
        if (imagePath.isEmpty()) return;

        try {
            // Unlike the picker, this does not check that the file exists or has content.
            if (attachmentList == null) attachmentList = new ArrayList<>();

            final String extension = ConstantData.getExtension(imagePath);
            final boolean isDocument = !ConstantData.isImage(extension);
            final File file = new File(imagePath);
            final ImageSelect item = new ImageSelect();
            item.setDeleted(false);
            item.setUrl("");
            item.setFiles(isDocument);
            item.setNew(true);
            item.setPosition(attachmentList.size() + 1);
            item.setGallary(true);
            item.setPath(imagePath);
            item.setExtention(extension);
            item.setImageName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));
            attachmentList.add(item);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The refresh and the one-shot crop callback run even if building the item threw.
        refresh();
        if (cropImageListener != null) cropImageListener.onSuccess();
        cropImageListener = null;
    }

    /**
     * True if any item has an empty url; an empty list gives false.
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
     * Counts items with an empty url, so urls "", "x", "" give 2.
     */
    private int getAttachmentUploadCount() {
        int attchmentCount = 0;

        if (isImageUpload()) {
            for (int i = 0; i < attachmentList.size(); i++) {
                if (attachmentList.get(i).getUrl().isEmpty()) {
                    attchmentCount++;
                }
            }
        }
        return attchmentCount;
    }

    private ArrayList<ImageSelect> getAttachmentUploadList() {
        ArrayList<ImageSelect> attchmentCount = new ArrayList<>();

        if (isImageUpload()) {
            for (int i = 0; i < attachmentList.size(); i++) {
                if (attachmentList.get(i).getUrl().isEmpty()) {
                    attchmentCount.add(attachmentList.get(i));
                }
            }
        }
        return attchmentCount;
    }

    /**
     * Returns uploaded items only while at least one item still lacks a url. If every item has a
     * url, this returns an empty list.
     */
    private ArrayList<ImageSelect> getAttachmentOldList() {
        ArrayList<ImageSelect> attchmentCount = new ArrayList<>();

        if (isImageUpload()) {
            for (int i = 0; i < attachmentList.size(); i++) {
                if (!attachmentList.get(i).getUrl().isEmpty()) {
                    attchmentCount.add(attachmentList.get(i));
                }
            }

        }
        return attchmentCount;
    }

    public void uploadImages(ImageUploadListener imageUploadListener) {

        // menuModule must be set first, because its module key is sent to the upload screen.
        if (menuModule == null) {
            throw new RuntimeException("Modules require to not null");
        }
        ((ContractorApplication) context.getApplicationContext()).getIntentMap().put("attachments", attachmentList);
        ImageUploadListener = imageUploadListener;

        Intent intent = new Intent(context, FileUploadHelperActivity.class);
        intent.putExtra("moduleKey", menuModule.getModule_key());
        ((Activity) context).startActivityForResult(intent, 12345);
    }

    public interface ImageUploadListener {
        void onSuccess();
    }
}
