/*
 * Lets the user draw, write text, erase and place stickers over one photo, then saves the result
 * as a PNG and returns it to the screen that opened this one. onCreate takes the image from the
 * static ConstantData.imageSelectData slot and loads it into the editor view: a server image
 * through Glide, or a local file directly. The editor and two bottom-sheet fragments report back
 * to this activity as their listener. Saving goes through saveImage for the storage permission,
 * then savePhoto after a short delay. On success, savePhoto picks a route from isEdit, the "from"
 * extra and the retain-original setting: replace or append in a caller's list, delete the old
 * server file first, or upload through FileUploadHelperActivity and register the upload with
 * addNewFile and addFiles. totalAddVIew, kept current by the editor's add and remove callbacks,
 * tells savePhoto whether anything was added at all.
 */
package com.torvenor.imageeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.ImageCaptureActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.FileUploadHelperActivity;
import com.torvenor.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.imageeditor.base.BaseActivity;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.MessageModel;
import com.torvenor.model.ResponseData;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.PermissionHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gun0912.tedpermission.PermissionListener;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//Image Edit Activity
public class EditImageActivity extends BaseActivity implements OnPhotoEditorListener, View.OnClickListener, PropertiesBSFragment.Properties, StickerBSFragment.StickerListener {

    private final ConstraintSet mConstraintSet = new ConstraintSet();
    private static final String TAG = "EditImageActivity";
    /**
     * Index of the entry that the edited image replaces in the caller's list. It is read from the
     * "position" extra, and Bundle.getInt gives 0 when that key is absent.
     */
    int position = 0;
    /**
     * Read from the "isEdit" extra. It selects the branch in savePhoto's success handler and in
     * deleteImage's response handler.
     */
    boolean isEdit = false;
    /**
     * Number of views currently added to the editor, as reported by the editor callbacks below.
     * When it is 0 at save time, savePhoto changes no list and uploads nothing.
     */
    int totalAddVIew = 0;
    /**
     * Capture screen instance taken from its static context field. The non-edit save paths and
     * deleteImage write the result into its imageSelectArrayList.
     */
    ImageCaptureActivity actitity;
    ImageSelect imageData;
    ProgressBar progressBar1;
    Bitmap newBitmap;
    /**
     * Request codes for camera and gallery results. onActivityResult matches them and replaces the
     * editor's source image after clearing the added views.
     */
    private static final int CAMERA_REQUEST = 52;
    private static final int PICK_REQUEST = 53;

    private PhotoEditor mPhotoEditor;
    private PhotoEditorView mPhotoEditorView;
    private PropertiesBSFragment mPropertiesBSFragment;
    private StickerBSFragment mStickerBSFragment;
    TextView imgSave;
    private APIService mAPIService;
    /**
     * Set from the "path" extra. Inside the save callback, the parameter of the same name hides
     * this field, so the code there works on the newly saved file's path.
     */
    String imagePath = "";
    /**
     * While true, onBackPressed does nothing.
     */
    private boolean mIsFilterVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        // The cast requires the static field to hold an ImageCaptureActivity; any other type
        // throws ClassCastException here. A null value passes through and stays null.
        actitity = (ImageCaptureActivity) ImageCaptureActivity.context;
        initViews();
        mAPIService = ConstantData.getAPIService();
        // The image is handed over through a static slot. Clearing it right after reading means a
        // later opening of the editor cannot pick up this image again.
        imageData = ConstantData.imageSelectData;
        ConstantData.imageSelectData = null;
        mPropertiesBSFragment = new PropertiesBSFragment();
        mStickerBSFragment = new StickerBSFragment();
        mStickerBSFragment.setStickerListener(this);
        mPropertiesBSFragment.setPropertiesChangeListener(this);

        // The builder links the editor to the view. Pinch scaling makes added text resizable with
        // two fingers.
        PhotoEditor.Builder builder = new PhotoEditor.Builder(this, mPhotoEditorView)
                .setPinchTextScalable(true)
        ;
        mPhotoEditor = builder.build();
        mPhotoEditor.setOnPhotoEditorListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imagePath = bundle.getString("path");
            position = bundle.getInt("position");

            try {
                // getBoolean returns false when the key is missing, so an editor opened without
                // "isEdit" follows the non-edit save paths.
                isEdit = bundle.getBoolean("isEdit");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Without an image there is nothing to edit. return stops the loading code below from
        // dereferencing null.
        if (imageData == null) {
            finish();
            return;
        }

        // The progress dialog stays up until the image is in the view: each load path below stops
        // it when it finishes.
        startprogressdialog();
        // Server image: the URL's "thumb/" segment becomes "large/", so ".../thumb/a.jpg" loads
        // ".../large/a.jpg". Keying the Glide cache on date_modified makes a changed server copy
        // load fresh instead of coming from the disk cache.
        if (!imageData.isNew()) {
            // Opened with a "from" extra: the ready drawable goes straight into the editor's
            // source view, and the progress dialog is stopped.
            if (getIntent().hasExtra("from")) {
                Glide.with(EditImageActivity.this).load(imageData.getUrl().replace("thumb/", "large/"))
                        .signature(new ObjectKey(imageData.getDate_modified()))
                        .apply(new RequestOptions().fitCenter())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                mPhotoEditorView.getSource().setImageDrawable(resource);
                                stopprogressdialog();
                            }
                        });
            } else {
                // Without "from", a CustomTarget is used. Its onLoadCleared is handled as a load
                // failure: it shows a toast and closes the editor.
                Glide.with(context).load(imageData.getUrl().replace("thumb/", "large/"))
                        .fitCenter()
                        .dontTransform()
                        .signature(new ObjectKey(imageData.getDate_modified()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                mPhotoEditorView.getSource().setImageDrawable(resource);
                                stopprogressdialog();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                stopprogressdialog();
                                ContractorApplication.showToast(EditImageActivity.this, "Image Loading Fail.", false);
                                finish();
                            }
                        });
            }
        } else {
            // A new image is a local file, so it is shown from its path with no network load.
            mPhotoEditorView.getSource().setImageURI(Uri.fromFile(new File(imageData.getPath())));
            hideLoading();
            stopprogressdialog();
        }
    }

    /**
     * Binds the editor view and the toolbar controls. Each control's click goes to onClick, which
     * dispatches on the view id.
     */
    private void initViews() {
        mPhotoEditorView = findViewById(R.id.photoEditorView);
        findViewById(R.id.imgUndo).setOnClickListener(this);
        findViewById(R.id.imgRedo).setOnClickListener(this);
        imgSave = findViewById(R.id.SaveBtn);
        imgSave.setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.timeCard).setOnClickListener(this);
        findViewById(R.id.txtBrush).setOnClickListener(this);
        findViewById(R.id.txtText).setOnClickListener(this);
        findViewById(R.id.txtEraser).setOnClickListener(this);
        findViewById(R.id.txtStiker).setOnClickListener(this);
    }

    /**
     * The hasExtra and null checks let a missing "from" extra yield false instead of throwing.
     * Only the exact value "FilePhoto" matches.
     */
    public boolean isFromFilePhoto() {
        return getIntent().hasExtra("from") && getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("FilePhoto");
    }

    /**
     * Same test as isFromFilePhoto, for the value "ProjectPhoto". It decides whether results go
     * back through an Intent or into the zoom screen's list.
     */
    public boolean isFromProjectPhoto() {
        return getIntent().hasExtra("from") && getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("ProjectPhoto");
    }

    /**
     * Tapping existing text opens the text dialog filled with that text and colour. On done, the
     * same view is edited in place rather than a new one being added.
     */
    @Override
    public void onEditTextChangeListener(View rootView, String text, int colorCode) {
        TextEditorDialogFragment textEditorDialogFragment = TextEditorDialogFragment.show(this, text, colorCode);
        textEditorDialogFragment.setOnTextEditorListener((inputText, newColorCode) -> mPhotoEditor.editText(rootView, inputText, newColorCode));
    }

    /**
     * Each add and remove callback overwrites the count with the editor's own total, so the field
     * follows the editor rather than counting events itself.
     */
    @Override
    public void onAddViewListener(ViewType viewType, int totalAddVIew) {
        this.totalAddVIew = totalAddVIew;
    }

    @Override
    public void onRemoveViewListener(int totalAddVIew) {
        this.totalAddVIew = totalAddVIew;
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {

    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
    }

    /**
     * Second remove overload. It keeps the count in sync in the same way as the other one.
     */
    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        this.totalAddVIew = numberOfAddedViews;
    }

    @SuppressLint("MissingPermission")
    private void savePhoto() {
        // The output file is "<millis>.png" in the app's image directory, so two saves in
        // different milliseconds get different names.
        String res = ContractorApplication.getImageDirectory(EditImageActivity.this) + File.separator + System.currentTimeMillis() + ".png";
        File file = new File(res);
        try {
            // An IOException here skips the save and goes to the catch below, which re-enables
            // Save and shows the error text.
            file.createNewFile();

            // After the save, the added views are cleared from the editor. Transparent pixels are
            // kept in the PNG.
            SaveSettings saveSettings = new SaveSettings.Builder().setClearViewsEnabled(true).setTransparencyEnabled(true).build();

            // Without write permission, only the Save button is restored, so the user can tap it
            // again.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                imgSave.setClickable(true);
                imgSave.setEnabled(true);

            } else {
                // The save runs asynchronously. Every route below starts from the saved file's
                // path given to onSuccess.
                mPhotoEditor.saveAsFile(file.getAbsolutePath(), saveSettings,
                        new PhotoEditor.OnSaveListener() {
                            @Override
                            public void onSuccess(@NonNull String imagePath) {
                                // Nothing was added, so the saved PNG goes to no list or upload.
                                // The screen leaves through this activity's own onBackPressed.
                                if (totalAddVIew == 0) {
                                    hideLoading();
                                    onBackPressed();
                                } else {
                                    if (isEdit) {
                                        // The default "" applies when the setting lookup throws.
                                        // Traced: in the FilePhoto branch, "" is not "1", so it
                                        // takes the replace-upload route. In the other branch, ""
                                        // is not "0", so it takes the keep-original route.
                                        String retainOriginalImage = "";
                                        try {
                                            retainOriginalImage = application.getUserSetting().getRetain_original_image();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // From the file and photo screen, both routes upload
                                        // through FileUploadHelperActivity. The new image is
                                        // passed in the application's intent map under
                                        // "attachments", not in the Intent.
                                        if (isFromFilePhoto()) {
                                            // Any value other than "1" replaces the existing
                                            // server file. The "key" extra names that file, and
                                            // onActivityResult handles the result under request
                                            // 1234.
                                            if (!retainOriginalImage.equals("1")) {
                                                hideLoading();
                                                stopprogressdialog();
                                                try {
                                                    ImageSelect imageSelect = new ImageSelect();
                                                    imageSelect.setUploaded(false);
                                                    imageSelect.setNew(true);
                                                    imageSelect.setPath(imagePath);
                                                    imageSelect.setImageName(ConstantData.getFileName(false, imagePath.substring(imagePath.lastIndexOf("/") + 1)));
                                                    ArrayList<ImageSelect> imageSelects = new ArrayList<>();
                                                    imageSelects.add(imageSelect);
                                                    URL obj2 = new URL(imageData.getUrl());
                                                    // Only the first slash is removed, so a URL path
                                                    // "/a/b.png" becomes the key "a/b.png".
                                                    String path2 = obj2.getPath().replaceFirst("/", "");
                                                    application.getIntentMap().put("attachments", imageSelects);
                                                    Intent intent = new Intent(context, FileUploadHelperActivity.class);
                                                    // An empty module key falls back to "files".
                                                    if (com.torvenor.activity.BaseActivity.checkIsEmpty(imageData.getFilesAndPhotosData().getModule_key())) {
                                                        intent.putExtra("moduleKey", "files");
                                                    } else {
                                                        intent.putExtra("moduleKey", imageData.getFilesAndPhotosData().getModule_key());
                                                    }
                                                    intent.putExtra("key", path2);
                                                    startActivityForResult(intent, 1234);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            } else {
                                                // "1" keeps the original. The upload goes out
                                                // without a "key" extra under request 12345, and
                                                // onActivityResult then registers it as a new file
                                                // through addNewFile.
                                                hideLoading();
                                                stopprogressdialog();
                                                ImageSelect imageSelect = new ImageSelect();
                                                imageSelect.setUploaded(false);
                                                imageSelect.setNew(true);
                                                imageSelect.setPath(imagePath);

                                                imageSelect.setImageName(ConstantData.getFileName(false, imagePath.substring(imagePath.lastIndexOf("/") + 1)));
                                                ArrayList<ImageSelect> imageSelects = new ArrayList<>();
                                                imageSelects.add(imageSelect);
                                                application.getIntentMap().put("attachments", imageSelects);
                                                Intent intent = new Intent(context, FileUploadHelperActivity.class);
                                                try {
                                                    if (com.torvenor.activity.BaseActivity.checkIsEmpty(imageData.getFilesAndPhotosData().getModule_key())) {
                                                        intent.putExtra("moduleKey", "files");
                                                    } else {
                                                        intent.putExtra("moduleKey", imageData.getFilesAndPhotosData().getModule_key());
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                startActivityForResult(intent, 12345);
                                            }
                                        } else {
                                            // Not from the file and photo screen. The saved image
                                            // becomes a new, not-yet-uploaded ImageSelect that
                                            // either replaces the edited entry or is added beside
                                            // it.
                                            try {
                                                ImageSelect imageSelect = new ImageSelect();
                                                imageSelect.setUploaded(false);
                                                imageSelect.setNew(true);
                                                imageSelect.setPath(imagePath);
                                                imageSelect.setImageName(ConstantData.getFileName(false, imagePath.substring(imagePath.lastIndexOf("/") + 1)));

                                                // "0" drops the original. A server image with a
                                                // non-empty id is deleted first, and deleteImage's
                                                // callback calls handleResult. Otherwise
                                                // handleResult runs at once.
                                                if (retainOriginalImage.equalsIgnoreCase("0")) {
                                                    if (!imageData.isNew()) {
                                                        if (imageData.getImageData() != null && imageData.getImageData().getImage_id() != null && !imageData.getImageData().getImage_id().isEmpty()) {
                                                            try {
                                                                deleteImage(imageData.getImageData().getImage_id(), imageSelect);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            handleResult(imageSelect);
                                                        }
                                                    } else {
                                                        handleResult(imageSelect);
                                                    }
                                                } else {
                                                    // Keeping the original: a ProjectPhoto caller gets
                                                    // the image back with result code 11 and all of its
                                                    // own extras.
                                                    if (isFromProjectPhoto()) {
                                                        Intent data = new Intent();
                                                        data.putExtras(getIntent());
                                                        data.putExtra("data", imageSelect);
                                                        hideLoading();
                                                        stopprogressdialog();
                                                        setResult(11, data);
                                                        finish();
                                                    } else {
                                                        // Other callers: the image is appended to the zoom
                                                        // screen's Detail list through its static context,
                                                        // and the result is code 10. A failed cast or a null
                                                        // context is caught, and the result is still set.
                                                        try {
                                                            ((ZoomFilesPhotoActivty) ZoomFilesPhotoActivty.context).Detail.add(imageSelect);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        hideLoading();
                                                        stopprogressdialog();
                                                        setResult(10);
                                                        finish();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    } else {
                                        // Non-edit flow from the capture screen. Here the setting
                                        // comes from the logged-in user data rather than the
                                        // application's user settings.
                                        try {

                                                CustomDateFormat customDateFormat = new CustomDateFormat("yyyyMMdd_HHmmss");
                                                String timeStamp = customDateFormat.format(new Date());
                                            String retainOriginalImage = "";
                                            ImageSelect imageSelect = new ImageSelect();
                                            imageSelect.setUploaded(false);
                                            imageSelect.setNew(true);
                                            imageSelect.setPath(imagePath);
                                            imageSelect.setImageName(ConstantData.getFileName(false, imagePath.substring(imagePath.lastIndexOf("/") + 1)));
                                            try {
                                                retainOriginalImage = ConstantData.loginUserData.getData().getSettings().getRetain_original_image();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // "0" drops the original. A local image is replaced at
                                            // position in the capture list. A server image is
                                            // deleted first, and deleteImage performs the
                                            // replacement.
                                            if (retainOriginalImage.equalsIgnoreCase("0")) {

                                                if (imageData.isNew()) {
                                                    try {
                                                        actitity.imageSelectArrayList.set(position, imageSelect);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    hideLoading();
                                                    stopprogressdialog();
                                                    setResult(10);
                                                    finish();
                                                } else {
                                                    // Any exception here, for example a null image id,
                                                    // is caught silently. In that case the activity
                                                    // stays open.
                                                    try {

                                                        deleteImage(imageData.getImageData().getImage_id(), imageSelect);

                                                    } catch (Exception e) {
                                                    }
                                                }
                                            } else {
                                                // Any other value, including "" from a failed
                                                // lookup, keeps the original and appends the new
                                                // image to the capture list.
                                                hideLoading();
                                                actitity.imageSelectArrayList.add(imageSelect);
                                                stopprogressdialog();
                                                setResult(10);
                                                finish();
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            hideLoading();
                                        }

                                    }
                                }
                                // This runs after whichever route above was taken, including
                                // routes that already called finish(). The view then shows the
                                // saved file, and Save is enabled again.
                                mPhotoEditorView.getSource().setImageURI(Uri.fromFile(new File(imagePath)));
                                imgSave.setClickable(true);
                                imgSave.setEnabled(true);
                            }

                            @Override
                            public void onFailure(@NonNull Exception exception) {
                                // A failed save restores the Save button, hides the loading view
                                // and reports the failure in a snackbar.
                                imgSave.setClickable(true);
                                imgSave.setEnabled(true);
                                hideLoading();
                                showSnackbar("Failed to save Image");
                            }
                        });
            }
            return;
        } catch (IOException e) {
            e.printStackTrace();
            imgSave.setClickable(true);
            imgSave.setEnabled(true);
            hideLoading();
            showSnackbar(e.getMessage());
        }

        return;
    }

    /**
     * Delivers a replacement: a ProjectPhoto caller gets the image plus its original extras with
     * code 10. Any other caller has entry position of the zoom screen's Detail list overwritten,
     * then also gets code 10.
     */
    private void handleResult(ImageSelect imageSelect) {
        if (isFromProjectPhoto()) {
            Intent data = new Intent();
            data.putExtras(getIntent());
            data.putExtra("data", imageSelect);
            hideLoading();
            stopprogressdialog();
            setResult(10, data);
            finish();
        } else {
            try {
                ((ZoomFilesPhotoActivty) ZoomFilesPhotoActivty.context).Detail.set(position, imageSelect);
            } catch (Exception e) {
                e.printStackTrace();
            }
            hideLoading();
            stopprogressdialog();
            setResult(10);
            finish();
        }
    }

    /**
     * Save is disabled first so repeated taps cannot start a second save while permission and
     * saving are in progress.
     */
    @SuppressLint("MissingPermission")
    private void saveImage() {
        imgSave.setClickable(false);
        imgSave.setEnabled(false);

        PermissionHelper.getInstance().checkStoragePermission(EditImageActivity.this, null, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                showLoading("Saving...");
                // The selection helper box is removed before saving. savePhoto is then posted to
                // run 500 ms later on the main thread.
                mPhotoEditor.clearHelperBox();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        savePhoto();
                    }
                }, 500);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                imgSave.setClickable(true);
                imgSave.setEnabled(true);
            }
        });

    }

    /**
     * Bitmaps differ as soon as their heights, their widths or any pixel differ. The pixel scan
     * goes row by row and stops at the first mismatch. Two 1000x1000 bitmaps that are equal cost
     * 2,000,000 getPixel calls. A null argument throws NullPointerException.
     */
    public boolean equalsBitmap(Bitmap bmp1, Bitmap bmp2) {

        int referenceHeight = bmp1.getHeight();
        int expectedAchievedHeight = bmp2.getHeight();

        int referenceWidth = bmp1.getWidth();
        int expectedAchievedWidth = bmp2.getWidth();

        if (referenceHeight != expectedAchievedHeight) {
            return false;
        }
        if (referenceWidth != expectedAchievedWidth) {
            return false;
        }

        for (int i = 0; i < referenceHeight; i++) {
            for (int j = 0; j < referenceWidth; j++) {
                if (bmp1.getPixel(j, i) != bmp2.getPixel(j, i)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Asks the server to delete the original file by id, on behalf of the current company and
     * user. The replacement is delivered only after the server confirms.
     */
    public void deleteImage(String id, ImageSelect imageSelect) {
        mAPIService.delete_file("delete_file", id, application.getCompany_id(),
                application.getLoginUser().getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                hideLoading();
                // The flow continues only for an HTTP success with a body whose success field is
                // "1". Any other answer leaves the activity open with the dialogs already hidden.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // Edit flow: handleResult delivers the result. Capture flow: the new
                            // image replaces the one at position in the capture list.
                            if (isEdit) {
                                handleResult(imageSelect);
                            } else {
                                actitity.imageSelectArrayList.set(position, imageSelect);
                                setResult(10);
                                finish();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                // A network failure hides the dialogs and shows the error, and the activity stays
                // open.
                stopprogressdialog();
                hideLoading();
                ConstantData.ErrorMessage(EditImageActivity.this, t);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result replaces the source image with the bitmap from the "data" extra, after
        // the earlier drawings are cleared.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            mPhotoEditor.clearAllViews();
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            mPhotoEditorView.getSource().setImageBitmap(photo);
        } else if (requestCode == PICK_REQUEST && resultCode == RESULT_OK) {
            // A gallery result is decoded from the returned Uri. An IOException leaves the current
            // image in place.
            try {
                mPhotoEditor.clearAllViews();
                Uri uri = data.getData();
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                mPhotoEditorView.getSource().setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1234) {
            if (resultCode == RESULT_OK) {
                try {
                    ArrayList<ImageSelect> response = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments");
                    if (response != null) {
                        ContractorApplication.showToast(this, "File Updated Successfully", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent data1 = new Intent();
                data1.putExtras(getIntent());
                setResult(RESULT_OK, data1);
                finish();
            }
        } else if (requestCode == 12345) {
            if (resultCode == RESULT_OK) {
                try {
                    ArrayList<ImageSelect> response = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments");
                    if (response != null) {
                        ImageSelect modelFilesAndPhotoList = response.get(0);
                        addNewFile(modelFilesAndPhotoList.getUrl());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }
        }

    }

    /**
     * The next three callbacks forward brush settings from the properties sheet straight to the
     * editor.
     */
    @Override
    public void onColorChanged(int colorCode) {
        mPhotoEditor.setBrushColor(colorCode);
    }

    @Override
    public void onOpacityChanged(int opacity) {
        mPhotoEditor.setOpacity(opacity);
    }

    @Override
    public void onBrushSizeChanged(int brushSize) {
        mPhotoEditor.setBrushSize(brushSize);
    }

    /**
     * A sticker picked in the sticker sheet is added to the editor as an image view.
     */
    @Override
    public void onStickerClick(Bitmap bitmap) {
        mPhotoEditor.addImage(bitmap);
    }

    /**
     * Saving is retried only when the permission was granted.
     */
    @Override
    public void isPermissionGranted(boolean isGranted, String permission) {
        if (isGranted) {
            saveImage();
        }
    }

    /**
     * Confirms leaving with unsaved edits. Save runs the normal save, Cancel stays in the editor,
     * and Discard closes without setting a result.
     */
    private void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setMessage("Are you want to exit without saving image ?");
        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveImage();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNeutralButton("Discard", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * One handler serves every control registered in initViews. Ids without a branch do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.SaveBtn) {
            saveImage();
        } else if (id == R.id.cancel) {
            onBackPressed();
        } else if (id == R.id.imgUndo) {
            mPhotoEditor.undo();
        } else if (id == R.id.imgRedo) {
            mPhotoEditor.redo();
        } else if (id == R.id.txtBrush) {
            // Drawing mode is switched on at once. The properties sheet is shown in a later
            // main-thread message, and the isAdded check stops a fast second tap from adding the
            // same fragment twice.
            mPhotoEditor.setBrushDrawingMode(true);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {

                    try {
                        if (!mPropertiesBSFragment.isAdded())
                            mPropertiesBSFragment.show(getSupportFragmentManager(), mPropertiesBSFragment.getTag());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } else if (id == R.id.txtText) {
            // A fresh, empty text dialog opens. On done, the text is added as a new view in the
            // chosen colour.
            TextEditorDialogFragment textEditorDialogFragment = TextEditorDialogFragment.show(this);
            textEditorDialogFragment.setOnTextEditorListener(new TextEditorDialogFragment.TextEditor() {
                @Override
                public void onDone(String inputText, int colorCode) {
                    mPhotoEditor.addText(inputText, colorCode);
                }
            });
        } else if (id == R.id.txtEraser) {
            mPhotoEditor.brushEraser();
        } else if (id == R.id.txtStiker) {
            // The sticker sheet uses the same posted show and isAdded guard as the properties
            // sheet.
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    if (!mStickerBSFragment.isAdded())
                        mStickerBSFragment.show(getSupportFragmentManager(), mStickerBSFragment.getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

    }

    /**
     * When the editor reports a non-empty cache, leaving first asks whether to save. Otherwise
     * back works as usual.
     */
    @Override
    public void onBackPressed() {
        if (mIsFilterVisible) {

        } else if (!mPhotoEditor.isCacheEmpty()) {
            showSaveDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Registers the uploaded copy as a new file. Without the original's file data there is nothing
     * to copy, so the editor closes.
     */
    private void addNewFile(String url) {
        if (imageData == null || imageData.getFilesAndPhotosData() == null) {
            finish();
            return;
        }
        // The image record now points at the uploaded URL and is marked new before it is turned
        // into JSON below.
        imageData.setUrl(url);
        imageData.setNew(true);
        // The date uses the user's configured format. The time uses 12-hour "hh:mm a", so 15:05
        // becomes "03:05 PM".
        CustomDateFormat customDateFormat = new CustomDateFormat(application.getDateFormat());
        String DateTime = customDateFormat.format(Calendar.getInstance().getTime());
        @SuppressLint("SimpleDateFormat") CustomDateFormat customDateFormat1 = new CustomDateFormat("hh:mm a");
        String time = customDateFormat1.format(Calendar.getInstance().getTime());
        ArrayList<ImageSelect> modelFilesAndPhotoArrayList = new ArrayList<>();
        modelFilesAndPhotoArrayList.add(imageData);

        FilesAndPhotosData data = imageData.getFilesAndPhotosData();
        // Most fields are copied from the original file's data, so the copy lands in the same
        // project, folder and module. The module id is sent twice, under module_id and
        // upload_file_module_id, and the title is empty.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("notes", data.getNotes());
        hashMap.put("file_name", data.getFile_name());
        hashMap.put("project_id", data.getProject_id());
        hashMap.put("company_id", data.getCompany_id());
        hashMap.put("user_id", data.getUser_id());
        hashMap.put("file_tags", data.getTag_names());
        hashMap.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        hashMap.put("is_file_shared", data.getIs_file_shared());
        hashMap.put("op", "add_files");
        hashMap.put("title", "");
        hashMap.put("date_added", DateTime);
        hashMap.put("time_added", time);
        hashMap.put("folder_id", data.getFolder_id());
        hashMap.put("static_folder", data.getStatic_folder());
        hashMap.put("module_id", data.getModule_id());
        hashMap.put("upload_file_module_id", data.getModule_id());
        // The list holds only the edited image. It is converted to the JSON form that the
        // add_files request sends.
        addFiles(hashMap, ConstantData.getImageJsonObject(modelFilesAndPhotoArrayList));
    }

    /**
     * Posts the form and image JSON. The server's message is shown whatever it says. Only success
     * "1" records the event, refreshes the files list and returns RESULT_OK.
     */
    private void addFiles(HashMap<String, String> hashMap, ArrayList<JsonObject> jsonObjects) {
        new PostRequest(EditImageActivity.this, hashMap, jsonObjects,
                true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                stopprogressdialog();
                MessageModel response = new Gson().fromJson(result, MessageModel.class);
                if (response != null) {
                    ContractorApplication.showToast(EditImageActivity.this, response.getMessage(), true);
                    if (response.getSuccess().equalsIgnoreCase("1")) {
                        application.cleverTapEventTracking(application.getModule("files"),"Added");
                        // The shared files fragment is refreshed only if it is present. Its folder
                        // fragment is flagged with fileUpdate before the refresh.
                        if (ConstantData.fileAndphotosFragment != null) {
                            if (ConstantData.fileAndphotosFragment.fileFolderFragment != null) {
                                ConstantData.fileAndphotosFragment.fileFolderFragment.fileUpdate = true;
                            }
                            ConstantData.fileAndphotosFragment.refreshView();
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(EditImageActivity.this, t);
            }
        }).execute();
    }

    /**
     * Hides the soft keyboard when the screen is paused, for example while the text dialog has it
     * open.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
