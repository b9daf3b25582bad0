/*
 * A card that lists a note's attachments and lets the user add files from a picker, the camera or
 * a crop screen, delete them, zoom into them and send them to an upload screen. attachmentList is
 * the shared state: each add or delete changes it and then calls refresh, which drops deleted
 * entries, puts files ahead of images and hands the list to the recycler. Entries with an empty
 * URL count as not yet uploaded. The host activity must forward its results to onActivityResult,
 * which routes them by request code; some lists travel through static fields or the application's
 * intent map.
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
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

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
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives the recycler's file callbacks: a tap opens the zoom screen, a delete removes the entry
 * locally or on the server, and any other action is passed to the OnFileActionListener.
 */
public class EditAttachmentNoteView extends BaseLinearLayout implements FileAdaptor.OnFileClickListener {
    @BindView(R.id.tv_add_attachments)
    public CustomTextView tv_add_attachments;
    @BindView(R.id.rv_file_attachment)
    FilesRecyclerView rv_file_attachment;
    @BindView(R.id.cv_attachment)
    CardView cv_attachment;
    LanguageHelper languageHelper;
    ImageUploadListener cropImageListener;
    ImageUploadListener ImageUploadListener;
    /**
     * Path of a captured photo waiting to be cropped; an empty string means none is pending, and
     * openCropImage clears it once the crop screen has been started.
     */
    String currentPhotoPath = "";
    OnFileActionListener onFileActionListener;
    /**
     * refresh replaces this list with a filtered copy, so a list handed to setAttachments is not
     * the object kept afterwards.
     */
    private ArrayList<ImageSelect> attachmentList = new ArrayList<>();
    private Modules menuModule;
    private boolean isPreviewMode;
    /**
     * Passed to the zoom screen as isEdit and to the recycler's delete option through setEnabled.
     */
    private boolean enabled = true;
    private final Context context;

    public EditAttachmentNoteView(@NonNull Context context) {
        super(context);
        this.context = context;
        iniViews();
    }

    public EditAttachmentNoteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        iniViews();
    }

    public EditAttachmentNoteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        iniViews();
    }


    /**
     * Returns a new bitmap turned by angle degrees with filtering; a quarter turn swaps the sides,
     * so a 400 by 300 source gives a 300 by 400 result.
     */
    private static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Inflates the layout into this view and binds the annotated fields, so the bound fields are
     * set before any other method runs.
     */
    private void iniViews() {
        inflate(context, R.layout.edit_note_file_attachment_layout, this);
        ButterKnife.bind(this);
    }

    public void hideButton() {
        tv_add_attachments.setVisibility(GONE);
    }

    /**
     * Runs the same permission check and picker as a user tap on the add label.
     */
    public void clickAddAttachment() {
        tv_add_attachments.performClick();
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
        languageHelper = new LanguageHelper(getContext(), getClass());
        tv_add_attachments.setText(languageHelper.getStringFromString("Add Attachments"));
        tv_add_attachments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only after storage and camera permission is granted; a denial
                // does nothing and the user gets no further response.
                PermissionHelper
                        .getInstance()
                        .checkStorageWithCameraPermission(context, tv_add_attachments,
                                new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        openFilePickerDialog();
                                    }

                                    @Override
                                    public void onPermissionDenied(List<String> deniedPermissions) {
                                    }
                                });
            }
        });

        // Registers this view for the recycler's tap, delete and action callbacks.
        setAttachmentAdapter();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Stores the flag for the zoom screen and passes it to the recycler as its delete option.
        this.enabled = enabled;
        rv_file_attachment.setDeletable(enabled);
        tv_add_attachments.setVisibility(GONE);
    }

    public void setIsPreviewMode(boolean previewMode) {
        isPreviewMode = previewMode;
        refresh();
    }

    /**
     * The list may still hold deleted entries; refresh filters them out into a new list, so later
     * adds here do not reach the caller's list.
     */
    public void setAttachments(ArrayList<ImageSelect> attachmentList) {
        this.attachmentList = attachmentList;
        refresh();
    }

    public void updateAttachments(ArrayList<ImageSelect> attachmentList) {
        this.attachmentList = attachmentList;
        refresh();
    }

    /**
     * Builds a new list of the entries not marked deleted and stores it in attachmentList, leaving
     * the earlier list object as it was.
     */
    private void handleDeletedFiles() {
        ArrayList<ImageSelect> tempList = new ArrayList<>();
        for (int i = 0; i < attachmentList.size(); i++) {
            if (!attachmentList.get(i).isDeleted()) {
                tempList.add(attachmentList.get(i));
            }
        }
        attachmentList = tempList;
        // Files go ahead of images: Boolean.compare on (o2, o1) puts true first, and the stable
        // sort keeps each group's order, so [image A, file B, image C] becomes [B, A, C].
        Collections.sort(attachmentList, new Comparator<ImageSelect>() {
            @Override
            public int compare(ImageSelect o1, ImageSelect o2) {
                return Boolean.compare(o2.isFiles(), o1.isFiles());
            }
        });
    }

    /**
     * Every change to the attachments ends here: deleted entries are removed, the recycler gets
     * the new list, and the card is shown only while at least one entry is left.
     */
    private void refresh() {

        handleDeletedFiles();
        tv_add_attachments.setVisibility(GONE);
        rv_file_attachment.setFilesList(attachmentList);
        if (attachmentList != null && !attachmentList.isEmpty()) {
            cv_attachment.setVisibility(VISIBLE);
        } else {
            cv_attachment.setVisibility(GONE);
        }
    }

    public void updateFile(ImageSelect selectedFile, int position) {
        rv_file_attachment.updateFile(selectedFile, position);
    }

    /**
     * Never returns null; a null list gives a new empty one.
     */
    public ArrayList<ImageSelect> getAttachmentList() {
        if (attachmentList == null)
            return new ArrayList<>();
        return attachmentList;
    }

    /**
     * Entries already on the server, meaning entries that are not deleted and have a non-empty
     * URL.
     */
    public ArrayList<ImageSelect> getUploadedImageList() {
        ArrayList<ImageSelect> imageList = new ArrayList<>();
        for (int i = 0; i < attachmentList.size(); i++) {
            if (!attachmentList.get(i).isDeleted() && !attachmentList.get(i).getUrl().isEmpty()) {
                imageList.add(attachmentList.get(i));
            }
        }
        return imageList;
    }

    /**
     * Collects the image ids of server entries, those with image data, a non-empty id and a URL.
     * Local additions have an empty URL and are left out.
     */
    public ArrayList<String> getOldImages() {
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < attachmentList.size(); i++) {
            if (attachmentList.get(i).getImageData() != null && !attachmentList.get(i).getImageData().getImage_id().isEmpty() && !attachmentList.get(i).getUrl().isEmpty()) {
                images.add(attachmentList.get(i).getImageData().getImage_id());
            }
        }
        return images;
    }

    private void setAttachmentAdapter() {
        rv_file_attachment.setFileListener(this);
    }

    /**
     * Context must be a BaseActivity. isBaseOpen is set before the zoom screen starts, so further
     * taps do nothing while it stays set.
     */
    @Override
    public void onFileClick(ImageSelect selectedFile, int position) {
        if (!((BaseActivity) context).isBaseOpen) {
            ((BaseActivity) context).isBaseOpen = true;
            // The zoom screen receives the list through this static field, not through the Intent.
            ConstantData.imageSelectArrayListZoom = rv_file_attachment.getFilesList();
            Intent intent = new Intent(context, ZoomFilesPhotoActivty.class);
            intent.putExtra("position", position);
            intent.putExtra("isEdit", enabled);
            intent.putExtra("handleList", true);
            ((Activity) context).startActivityForResult(intent, 900);
        }
    }

    /**
     * Entries with a server image id are deleted through the API and leave the list only on
     * success; other entries are removed locally at once.
     */
    @Override
    public void onFileDelete(ImageSelect selectedFile, int position) {
        if (selectedFile.getImageData() != null && selectedFile.getImageData().getImage_id() != null) {
            deleteImage(selectedFile);
        } else {
            attachmentList.remove(selectedFile);
            refresh();
        }
    }

    @Override
    public void onFileAction(ImageSelect selectedFile, int position) {
        if (onFileActionListener != null) {
            onFileActionListener.onFileAction(selectedFile, position);
        }
    }

    /**
     * Posts a delete_file request for the entry's image id. Only a reply whose success field
     * equals 1 shows the message and removes the entry; any other reply leaves the list unchanged.
     */
    public void deleteImage(ImageSelect selectedImage) {
        Map<String, String> parms1 = new HashMap<>();
        parms1.put("op", "delete_file");
        parms1.put("image_id", selectedImage.getImageData().getImage_id());

        new PostRequest(context, parms1, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String data) {
                MessageModel messageModel = new Gson().fromJson(data, MessageModel.class);
                if (messageModel != null) {
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                        ContractorApplication.showToast(context, messageModel.getMessage(), true);
                        attachmentList.remove(selectedImage);
                        refresh();
                    }
                }
            }
        }).execute();
    }

    /**
     * A path is kept only if it is non-empty and names an existing file longer than zero bytes;
     * skipped paths give no message.
     */
    private void openFilePickerDialog() {
        FilePicker.getInstance()
                .showDialog(context, true, new FilePicker.FilePickerListeners() {
                    @Override
                    public void onSelectedFilePaths(String[] paths) {
                        for (int i = 0; i < paths.length; i++) {
                            String path = paths[i];
                            if (!path.isEmpty()) {
                                File file = new File(path);
                                if (file.exists() && file.length() > 0) {
                                    String extension = ConstantData.getExtension(path);
                                    boolean isFile = !ConstantData.isImage(extension);
                                    if (!isFile)
                                        path = file.getAbsolutePath();
                                    // A new entry gets an empty URL, which marks it as not yet
                                    // uploaded, and a 1-based position. With two entries present,
                                    // two picks get positions 3 and 4, because the list grows
                                    // after each add.
                                    ImageSelect media = new ImageSelect();
                                    media.setDeleted(false);
                                    media.setUrl("");
                                    media.setFiles(isFile);
                                    media.setNew(true);
                                    media.setPosition(attachmentList.size() + 1);
                                    media.setGallary(true);
                                    media.setPath(path);
                                    media.setExtention(extension);
                                    // The name is the part after the last slash, so /a/b/photo.jpg
                                    // gives photo.jpg.
                                    media.setImageName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));
                                    attachmentList.add(media);
                                }
                            }
                        }
                        // A single refresh after the loop redraws the list once for the whole
                        // batch.
                        refresh();
                    }

                    @Override
                    public void onCameraClick() {
                        // When isAndroid11 holds, the system camera writes to a new file exposed
                        // through this app's provider authority. Otherwise the list is shared with
                        // the capture screen through a static field, and the result comes back
                        // under code 9999.
                        if (ContractorApplication.isAndroid11()) {
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            try {
                                if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                                    // Create the File where the photo should go
                                    File photoFile = null;
                                    try {
                                        photoFile = DialogHandler.createImageFile(getContext());
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                        Toast.makeText(getContext(), "Unable to create photo file", Toast.LENGTH_SHORT).show();
                                    }
                                    // Continue only if the File was successfully created
                                    if (photoFile != null) {
                                        Uri photoURI = FileProvider.getUriForFile(getContext(),
                                                getContext().getPackageName() + ".provider",
                                                photoFile);
                                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                        // Saved so that the result for code 90 can find the photo
                                        // and send it to cropping.
                                        currentPhotoPath = photoFile.getAbsolutePath();
                                        ((Activity) context).startActivityForResult(takePictureIntent, 90);
                                    }
                                }
                            } catch (ActivityNotFoundException ex) {
                            }
                        } else {
                            ConstantData.imageSelectsArrayList = attachmentList;
                            Intent intent = new Intent(context, ImageCaptureActivity.class);
                            ((Activity) context).startActivityForResult(intent, 9999);
                        }
                    }

                    @Override
                    public void onAppGalleryClick() {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards with no listener, so for an upload result only the listener stored by
        // uploadImages is notified.
        onActivityResult(requestCode, resultCode, data, null);
    }

    /**
     * FilePicker sees every result first. The codes handled here are 9999 and 90 for capture, 54321 for
     * the upload helper and 125 for the crop screen.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, ImageUploadListener listener) {
        FilePicker.getInstance()
                .onActivityResult(context, requestCode, resultCode, data);
        if (requestCode == 9999 || requestCode == 90) {
            if (ContractorApplication.isAndroid11()) {
                // A saved camera path goes straight to cropping once a photo was taken; a cancel
                // clears it. Otherwise the thumbnail Bitmap in the "data" extra is saved off the
                // main thread and then cropped.
                if (currentPhotoPath != null && !currentPhotoPath.isEmpty()) {
                    if (resultCode == Activity.RESULT_OK)
                        addFile(listener);
                    else
                        currentPhotoPath = "";
                } else {
                    // A null Intent makes getExtras throw; the catch below ends handling with
                    // nothing added.
                    try {
                        if (data.getExtras() != null)
                            if (data.getExtras().containsKey("data")) {
                                startprogressdialog();
                                new TaskRunner().executeAsync(new TaskRunner.CustomCallable() {
                                    @Override
                                    public void onPreExecute() {
                                    }

                                    @Override
                                    public void onPostExecute(Object object) {
                                        stopprogressdialog();
                                        // A null result from call, which happens when saving
                                        // failed, only closes the progress dialog.
                                        if (object instanceof File) {
                                            File file = (File) object;
                                            currentPhotoPath = file.getAbsolutePath();
                                            addFile(listener);
                                        }
                                    }

                                    @Override
                                    public Object call() throws Exception {
                                        try {
                                            Bitmap userImage = (Bitmap) data.getExtras()
                                                    .get("data");
                                            return ConstantData.savePreviewBitmap(getContext(), userImage);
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

            } else {
                // In this branch the capture screen returns the whole edited list, either in the
                // data extra or, when handleList is set, through the application's intent map
                // under attachments2. Either one replaces attachmentList.
                if (data != null && data.hasExtra("data")) {
                    try {
                        ArrayList<ImageSelect> arrayList = (ArrayList<ImageSelect>) data
                                .getSerializableExtra("data");
                        if (arrayList != null) {
                            attachmentList = arrayList;
                            refresh();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The listener is notified even when reading the list failed.
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else if (data != null && data.hasExtra("handleList")) {
                    try {
                        ArrayList<ImageSelect> arrayList = (ArrayList<ImageSelect>) application
                                .getIntentMap()
                                .get("attachments2");
                        if (arrayList != null) {
                            attachmentList = arrayList;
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
        // Upload results come back through the application's intent map under attachments, the key
        // uploadImages wrote. The passed listener and the stored one are both notified, even if
        // the read failed.
        if (resultCode == Activity.RESULT_OK && requestCode == 54321) {
            try {
                ArrayList<ImageSelect> arrayList = (ArrayList<ImageSelect>) ((ContractorApplication) getContext()
                        .getApplicationContext()).getIntentMap()
                        .get("attachments");
                if (arrayList != null) {
                    attachmentList = arrayList;
                    refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onSuccess();
            }
            if (ImageUploadListener != null) {
                ImageUploadListener.onSuccess();
            }
        }
        // The crop screen returns the cropped file's path, which becomes a new entry.
        if (requestCode == RequestCodes.OPEN_IMAGE_CROP && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("path") && data.getStringExtra("path") != null) {
                addImageFile(data.getStringExtra("path"));
            }
        }
    }

    /**
     * Does nothing when no path is pending. The path is cleared even when the context is not an
     * Activity and no crop screen starts, and the listener is kept for addImageFile to call.
     */
    private void openCropImage(ImageUploadListener listener) {
        if (currentPhotoPath != null && !currentPhotoPath.isEmpty()) {
            cropImageListener = listener;
            Intent intent = new Intent(getContext(), HandleImageCaptureActivity.class);
            intent.putExtra("path", currentPhotoPath);
            if (getContext() instanceof Activity)
                ((Activity) getContext()).startActivityForResult(intent, RequestCodes.OPEN_IMAGE_CROP);
            currentPhotoPath = "";
        }
    }

    /**
     * Captured photos pass through the crop screen before they are added to the list.
     */
    void addFile(ImageUploadListener listener) {
        openCropImage(listener);
    }

    /**
     * Builds the same kind of entry as the picker; an empty path does nothing at all, including
     * skipping the listener.
     */
    void addImageFile(String path) {
        if (!path.isEmpty()) {
            try {
                if (attachmentList == null) {
                    attachmentList = new ArrayList<>();
                }
                String extension = ConstantData.getExtension(path);
                boolean isFile = !ConstantData.isImage(extension);
                File file = new File(path);
                ImageSelect media = new ImageSelect();
                media.setDeleted(false);
                media.setUrl("");
                media.setFiles(isFile);
                media.setNew(true);
                media.setPosition(attachmentList.size() + 1);
                media.setGallary(true);
                media.setPath(path);
                media.setExtention(extension);
                media.setImageName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));
                attachmentList.add(media);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // refresh and the crop listener run even if building the entry threw; the listener is
            // then cleared so it fires at most once per crop.
            refresh();
            if (cropImageListener != null)
                cropImageListener.onSuccess();
            cropImageListener = null;
        }

    }

    /**
     * True when any entry has an empty URL, meaning it still has to be uploaded; an empty list
     * gives false.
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
     * Number of entries with an empty URL; zero when isImageUpload is false.
     */
    private int getAttachmentUploadCount() {
        int count = 0;
        if (isImageUpload()) {
            for (int i = 0; i < attachmentList.size(); i++) {
                if (attachmentList.get(i).getUrl().isEmpty()) {
                    ++count;
                }
            }
        }
        return count;
    }

    private ArrayList<ImageSelect> getAttachmentUploadList() {
        ArrayList<ImageSelect> newList = new ArrayList<>();
        if (isImageUpload()) {
            for (int i = 0; i < attachmentList.size(); i++) {
                if (attachmentList.get(i).getUrl().isEmpty()) {
                    newList.add(attachmentList.get(i));
                }
            }
        }
        return newList;
    }

    /**
     * Entries that have a URL, but only while some upload is pending; if every entry already has a
     * URL, the result is empty.
     */
    private ArrayList<ImageSelect> getAttachmentOldList() {
        ArrayList<ImageSelect> oldList = new ArrayList<>();
        if (isImageUpload()) {
            for (int i = 0; i < attachmentList.size(); i++) {
                if (!attachmentList.get(i).getUrl().isEmpty()) {
                    oldList.add(attachmentList.get(i));
                }
            }
        }
        return oldList;
    }

    /**
     * setMenuModule must be called first, or this throws. The list reaches the upload screen
     * through the application's intent map under attachments, and the listener is stored for the
     * 54321 result.
     */
    public void uploadImages(ImageUploadListener listener) {
        if (menuModule != null) {
            ((ContractorApplication) context.getApplicationContext()).getIntentMap().put("attachments", attachmentList);
            ImageUploadListener = listener;
            Intent intent = new Intent(context, FileUploadHelperActivity.class);
            intent.putExtra("moduleKey", menuModule.getModule_key());
            ((Activity) context).startActivityForResult(intent, 54321);
        } else {
            throw new RuntimeException("Modules require to not null");
        }
    }

    /**
     * Notified once an upload, capture or crop result has updated the list.
     */
    public interface ImageUploadListener {
        void onSuccess();
    }

    /**
     * Receives file actions other than tap and delete, passed straight on from the recycler.
     */
    public interface OnFileActionListener {
        void onFileAction(ImageSelect selectedFile, int position);
    }
}
