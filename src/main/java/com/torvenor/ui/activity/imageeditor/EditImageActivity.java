/*
 * Loads one image into a PhotoEditor canvas, lets the user draw, erase, add text and stickers,
 * undo and redo, and then saves the result as a PNG and hands it back along one of several routes.
 * The image to edit arrives through the static ConstantData.imageSelectData, which onCreate takes
 * and then clears; images that are not new load from their URL through Glide, and new ones load
 * from a local file path. On save, savePhoto writes the file and then picks a route from isEdit,
 * the intent's "from" extra and the retain_original_image setting: upload through
 * FileUploadHelperActivity, delete the old server image first, or write straight into a list owned
 * by another activity reached through its static context. The upload routes come back through
 * onActivityResult, and addNewFile with addFiles then registers the uploaded file with the server.
 * totalAddVIew, kept current by the editor listener, decides whether a save changes anything at
 * all.
 */
package com.torvenor.ui.activity.imageeditor;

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
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.MessageModel;
import com.torvenor.model.ResponseData;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.FileUploadHelperActivity;
import com.torvenor.ui.activity.ImageCaptureActivity;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.ui.activity.imageeditor.base.BaseActivity;
import com.torvenor.ui.popups.TextEditorDialogFragment;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.common.CustomDateFormat;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the editor's listener, the click handler for every toolbar view, the receiver of brush
 * settings from the properties sheet and the receiver of stickers from the sticker sheet.
 */
public class EditImageActivity extends BaseActivity implements OnPhotoEditorListener
        , View.OnClickListener, PropertiesBSFragment.Properties, StickerBSFragment.StickerListener  {

    private static final String TAG = "EditImageActivity";
    /**
     * Request code matched in onActivityResult; a result under this code clears the overlays and
     * replaces the canvas source with the camera's returned bitmap.
     */
    private static final int CAMERA_REQUEST = 52;
    /**
     * Request code matched in onActivityResult; a result under this code clears the overlays and
     * decodes the picked image through MediaStore.
     */
    private static final int PICK_REQUEST = 53;
    private PhotoEditor mPhotoEditor;
    private PhotoEditorView mPhotoEditorView;
    private PropertiesBSFragment mPropertiesBSFragment;
    private StickerBSFragment mStickerBSFragment;
    /**
     * When true, onBackPressed ignores the back press entirely, with no dialog and no finish.
     */
    private boolean mIsFilterVisible;
    private final ConstraintSet mConstraintSet = new ConstraintSet();
    String imagePath= "";
    /**
     * The ImageCaptureActivity reached through its static context; the non-edit save paths add to
     * or replace entries in its imageSelectArrayList.
     */
    ImageCaptureActivity actitity;
    /**
     * Index of the edited image in the caller's list; the replace paths call set(position, ...)
     * with it, so it must be a valid index there.
     */
    int position= 0;
    /**
     * Chooses between the edit route and the capture route in savePhoto, and between handleResult
     * and a direct list replace in deleteImage's callback.
     */
    boolean isEdit= false;

    ImageSelect imageData;
    /**
     * Count of views added to the canvas, as last reported by the editor; zero at save time means
     * nothing was drawn, so the save just goes back.
     */
    int totalAddVIew = 0;
    TextView imgSave;

    ProgressBar progressBar1;
    private APIService mAPIService;
    Bitmap newBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        // The cast is only as good as what the static field holds; it is read here once and reused
        // by the save callbacks.
        actitity= (ImageCaptureActivity) ImageCaptureActivity.context;
        initViews();
        mAPIService = ConstantData.getAPIService(this);
        // The image is handed over through a static field instead of the intent. Clearing that
        // field right away keeps a later launch from picking up stale data; a null value makes the
        // activity finish just below.
        imageData= ConstantData.imageSelectData;
        ConstantData.imageSelectData= null;

        mPropertiesBSFragment = new PropertiesBSFragment();
        mStickerBSFragment = new StickerBSFragment();
        mStickerBSFragment.setStickerListener(this);
        mPropertiesBSFragment.setPropertiesChangeListener(this);

        mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView)
                .setPinchTextScalable(true) // set flag to make text scalable when pinch
                .build(); // build photo editor sdk

        // The listener has to be set before editing starts, so that totalAddVIew follows every add
        // and remove and tapping existing text reopens the text dialog.
        mPhotoEditor.setOnPhotoEditorListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imagePath = bundle.getString("path");
            position= bundle.getInt("position");
            try {
                // getBoolean returns false when the key is absent, so a launch without "isEdit"
                // takes the capture route when saving.
                isEdit = bundle.getBoolean("isEdit");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(imageData==null){
            finish();
            return;
        }
        // The progress loader goes up before loading, so every branch below has to stop it on
        // success, on failure and on the local-file path.
        startprogressdialog();
        if (!imageData.isNew()) {
            // Both Glide branches put the drawable into the canvas source. The ObjectKey signature
            // built from date_modified makes the disk cache treat a changed modified date as a new
            // image instead of reusing the cached copy.
            if (getIntent().hasExtra("from")) {
                Glide.with(this)
                        .load(imageData.getUrl())
                        .signature(new ObjectKey(imageData.getDate_modified()))
                        .apply(new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {

                        mPhotoEditorView.getSource().setImageDrawable(resource);
                        stopprogressdialog();

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        stopprogressdialog();
                        ContractorApplication.showToast(EditImageActivity.this, "Image Loading Fail.", false);
                        finish();
                    }
                });
            } else {

                // A CustomTarget must implement onLoadCleared; it is left empty because the
                // drawable is handed to the ImageView and not held here.
                Glide.with(context)
                        .load(imageData.getUrl())
                        .fitCenter()
                        .dontTransform()
                        .signature(new ObjectKey(imageData.getDate_modified()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new CustomTarget<Drawable>() {

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                                mPhotoEditorView.getSource().setImageDrawable(resource);
                                stopprogressdialog();
                            }

                            // A failed load shows a toast and the activity closes without a result.
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                stopprogressdialog();
                                ContractorApplication.showToast(EditImageActivity.this, "Image Loading Fail.", false);
                                finish();
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
            }
        } else {
            // New images load synchronously from their local path, so both loaders can be
            // dismissed right away.
            mPhotoEditorView.getSource().setImageURI(Uri.fromFile(new File(imageData.getPath())));
            hideLoading();
            stopprogressdialog();

        }
    }

    /**
     * Every toolbar view sends its clicks to onClick; the ids wired here are the cases that
     * onClick switches on.
     */
    private void initViews() {
        mPhotoEditorView = findViewById(R.id.photoEditorView);
        findViewById(R.id.imgUndo).setOnClickListener(this);
        findViewById(R.id.imgRedo).setOnClickListener(this);
        imgSave= findViewById(R.id.SaveBtn);
        imgSave.setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.timeCard).setOnClickListener(this);
        findViewById(R.id.txtBrush).setOnClickListener(this);
        findViewById(R.id.txtText).setOnClickListener(this);
        findViewById(R.id.txtEraser).setOnClickListener(this);
        findViewById(R.id.txtStiker).setOnClickListener(this);
    }

    /**
     * True only when the "from" extra is exactly "FilePhoto", case-sensitive; the null check keeps
     * equals from being called on a missing value.
     */
    public boolean isFromFilePhoto(){
       return  getIntent().hasExtra("from") && getIntent().getStringExtra("from") != null &&
               getIntent().getStringExtra("from").equals("FilePhoto");
    }
    /**
     * True only when the "from" extra is exactly "ProjectPhoto"; handleResult and savePhoto use it
     * to return the image as result data instead of writing into another activity's list.
     */
    public boolean isFromProjectPhoto(){
        return  getIntent().hasExtra("from") && getIntent().getStringExtra("from") != null &&
                getIntent().getStringExtra("from").equals("ProjectPhoto");
    }

    /**
     * The editor calls this when the user taps text already on the canvas. The dialog opens filled
     * with the current text and color, and its callback rewrites that same rootView, so no new
     * view is added and the count stays the same.
     */
    @Override
    public void onEditTextChangeListener(final View rootView, String text, int colorCode) {
        TextEditorDialogFragment textEditorDialogFragment =
                TextEditorDialogFragment.show(this, text, colorCode);
        textEditorDialogFragment.setOnTextEditorListener((inputText, colorCode1) -> {
            mPhotoEditor.editText(rootView, inputText, colorCode1);
        });
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        // Keeps the overlay count current; savePhoto reads it to tell an unchanged image from an
        // edited one.
        totalAddVIew = numberOfAddedViews;
    }

    @Override
    public void onRemoveViewListener(int numberOfAddedViews) {
        totalAddVIew = numberOfAddedViews;
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {

    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {

    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        totalAddVIew = numberOfAddedViews;
    }

    /**
     * Writes the canvas as a PNG in the app image directory, named by the current time in
     * milliseconds, and then routes the saved file. Every exit has to re-enable Save, because
     * saveImage disabled it first.
     */
    @SuppressLint("MissingPermission")
    private void savePhoto() {
        File file = new File(ContractorApplication.getImageDirectory(this)
                + File.separator + "" + System.currentTimeMillis() + ".png");
        try {
            // createNewFile can throw IOException; the catch at the end re-enables Save and shows
            // the exception message.
            file.createNewFile();

            // With clear-views enabled, the library removes the overlays from the canvas once it
            // has saved, and transparency keeps transparent pixels in the PNG.
            SaveSettings saveSettings = new SaveSettings.Builder()
                    .setClearViewsEnabled(true)
                    .setTransparencyEnabled(true)
                    .build();

            // Below Android 13, writing needs WRITE_EXTERNAL_STORAGE. Without it, the save stops
            // quietly after restoring the button and hiding the loader.
            if (!ContractorApplication.isAndroid13OrUp() && ActivityCompat.checkSelfPermission(this
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                imgSave.setClickable(true);
                imgSave.setEnabled(true);
                hideLoading();
                return;
            }
            mPhotoEditor.saveAsFile(file.getAbsolutePath(), saveSettings, new PhotoEditor.OnSaveListener() {
                @Override
                public void onSuccess(@NonNull String imagePath1) {

                    // With no added views, the file is still written, but the activity only goes
                    // back; onBackPressed then decides between the unsaved-changes dialog and a
                    // plain back.
                    if (totalAddVIew == 0) {
                        hideLoading();
                        onBackPressed();
                    } else {
                        if (isEdit) {
                            String shareFilesAndPhotosToNewModules = "";
                            // If reading the setting throws, the value stays "". The FilePhoto
                            // branch then treats it as not "1" and the other edit branch as not
                            // "0", so an empty value leads to different routes in the two
                            // branches.
                            try {
                                shareFilesAndPhotosToNewModules = SettingsManagerKt.userSettings(EditImageActivity.this).getRetain_original_image();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // In the FilePhoto route, both sub-branches put a one-element list
                            // holding the new image into the application intent map under
                            // "attachments" and start FileUploadHelperActivity; only the request
                            // code and the "key" extra differ.
                            if(isFromFilePhoto()) {

                                // Any value but "1" takes the upload path with request code 1234,
                                // which sends the original object's path as "key"; for example, a
                                // URL whose path is /a/b.png gives the key a/b.png.
                                if(!shareFilesAndPhotosToNewModules.equals("1")){
                                    hideLoading();
                                    stopprogressdialog();
                                    try {

                                        ImageSelect newImage = new ImageSelect();
                                        newImage.setUploaded(false);
                                        newImage.setNew(true);
                                        newImage.setPath(imagePath1);
                                        // The file name is the text after the last slash of the
                                        // saved path, passed through ConstantData.getFileName.
                                        newImage.setImageName(ConstantData.getFileName(false,
                                                imagePath1.substring(imagePath1.lastIndexOf("/") + 1)));

                                        ArrayList<ImageSelect> lst = new ArrayList<>();
                                        lst.add(newImage);

                                        String key = new URL(imageData.getUrl()).getPath().replaceFirst("/", "");
                                        application.getIntentMap().put("attachments", lst);
                                        Intent intent = new Intent(context, FileUploadHelperActivity.class);
                                        // An empty module key falls back to "files"; otherwise the
                                        // key of the file's own module is passed on.
                                        if(com.torvenor.ui.base.BaseActivity.checkIsEmpty(imageData.getFilesAndPhotosData().getModule_key())) {
                                            intent.putExtra("moduleKey", "files");
                                        }
                                        else{
                                            intent.putExtra("moduleKey", imageData.getFilesAndPhotosData().getModule_key());
                                        }
                                        intent.putExtra("key", key);
                                        startActivityForResult(intent, 1234);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        showSnackbar("Failed to save Image");
                                    }
                                }
                                else {
                                    hideLoading();
                                    stopprogressdialog();
                                    ImageSelect newImage = new ImageSelect();
                                    newImage.setUploaded(false);
                                    newImage.setNew(true);
                                    newImage.setPath(imagePath1);
                                    newImage.setImageName(ConstantData.getFileName(false,
                                            imagePath1.substring(imagePath1.lastIndexOf("/") + 1)));

                                    ArrayList<ImageSelect> lst = new ArrayList<>();
                                    lst.add(newImage);

                                    application.getIntentMap().put("attachments", lst);
                                    Intent intent = new Intent(context, FileUploadHelperActivity.class);
                                    // Unlike the branch above, a failure reading the module key
                                    // here only leaves the extra unset, and the helper is still
                                    // started.
                                    try {
                                        if(com.torvenor.ui.base.BaseActivity.checkIsEmpty(imageData.getFilesAndPhotosData().getModule_key())) {
                                            intent.putExtra("moduleKey", "files");
                                        }
                                        else{
                                            intent.putExtra("moduleKey", imageData.getFilesAndPhotosData().getModule_key());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    startActivityForResult(intent, 12345);
                                }
                            } else {
                                // Edit callers other than FilePhoto. A setting of "0" replaces the
                                // original, and any other value, including "" on a read failure,
                                // adds the edited copy next to it.
                                try {
                                    ImageSelect newImage = new ImageSelect();
                                    newImage.setUploaded(false);
                                    newImage.setNew(true);
                                    newImage.setPath(imagePath1);
                                    newImage.setImageName(ConstantData.getFileName(false,
                                            imagePath1.substring(imagePath1.lastIndexOf("/") + 1)));

                                    if (shareFilesAndPhotosToNewModules.equalsIgnoreCase("0")) {
                                        // An existing server image with a non-empty image id is
                                        // deleted first, and deleteImage's callback finishes the
                                        // route; without an id, or for a new image, the result is
                                        // handed back directly.
                                        if (!imageData.isNew()) {
                                            try {
                                                if (imageData.getImageData() != null && imageData.getImageData().getImage_id() != null &&
                                                        !imageData.getImageData().getImage_id().isEmpty()) {
                                                    deleteImage(imageData.getImageData().getImage_id(), newImage);
                                                } else {
                                                    handleResult(newImage);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            handleResult(newImage);
                                        }
                                    } else {
                                        // ProjectPhoto callers get result code 11, with the
                                        // caller's extras and the new image under "data"; the
                                        // other route appends to the zoom screen's Detail list and
                                        // returns code 10 with no data.
                                        if(isFromProjectPhoto()) {
                                            Intent intent = new Intent();
                                            intent.putExtras(getIntent());
                                            intent.putExtra("data",newImage);
                                            hideLoading();
                                            stopprogressdialog();
                                            setResult(11, intent);
                                            finish();
                                        }
                                        else {

                                            // A failure here, for example when the static context
                                            // is not a ZoomFilesPhotoActivty, is swallowed, and
                                            // the result is still set and the activity finishes.
                                            try {
                                                ((ZoomFilesPhotoActivty) ZoomFilesPhotoActivty.context).Detail.add(newImage);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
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

                            // The capture route reads the setting from the logged-in user data
                            // instead of the settings manager. "0" replaces the entry at position,
                            // and any other value, "" included, appends to the capture list.
                            try {
                                String curruntDate = "IMG_" + new CustomDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
                                ImageSelect newImage = new ImageSelect();
                                newImage.setUploaded(false);
                                newImage.setNew(true);
                                newImage.setPath(imagePath1);
                                newImage.setImageName(ConstantData.getFileName(false,
                                        imagePath1.substring(imagePath1.lastIndexOf("/") + 1)));

                                String shareFilesAndPhotosToNewModules = "";
                                try {
                                    shareFilesAndPhotosToNewModules = ConstantData.loginUserData.getData().getSettings().getRetain_original_image();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (!shareFilesAndPhotosToNewModules.equalsIgnoreCase("0")) {
                                    hideLoading();
                                    actitity.imageSelectArrayList.add(newImage);
                                    stopprogressdialog();
                                    setResult(10);
                                    finish();
                                } else {
                                    if (!imageData.isNew()) {
                                        try {
                                            // If the image data is missing, the exception lands
                                            // here and the user sees the failure snackbar, and the
                                            // activity stays open.
                                            deleteImage(imageData.getImageData().getImage_id(), newImage);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            hideLoading();
                                            stopprogressdialog();
                                            showSnackbar("Failed to save Image");
                                        }
                                    } else {
                                        try {
                                            // A bad position is swallowed here, and the activity
                                            // still finishes with code 10.
                                            actitity.imageSelectArrayList.set(position, newImage);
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
                                hideLoading();
                            }
                        }
                    }
                    // Runs after every branch, including those that have just called finish: the
                    // canvas now shows the flattened saved file, and Save is enabled again.
                    mPhotoEditorView.getSource().setImageURI(Uri.fromFile(new File(imagePath1)));
                    imgSave.setClickable(true);
                    imgSave.setEnabled(true);


                }

                @Override
                public void onFailure(@NonNull Exception exception) {
                    imgSave.setClickable(true);
                    imgSave.setEnabled(true);
                    hideLoading();
                    showSnackbar("Failed to save Image");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            imgSave.setClickable(true);
            imgSave.setEnabled(true);
            hideLoading();
            showSnackbar(e.getMessage());
        }
    }

    /**
     * Hands the edited image back to the caller. ProjectPhoto callers get code 10 with their own
     * extras plus "data". Other callers have Detail[position] of the zoom screen replaced and get
     * code 10 with the original extras.
     */
    private void handleResult(ImageSelect imageSelect) {
       if(isFromProjectPhoto()) {
            Intent intent = new Intent();

            if (getIntent() != null) {
                intent.putExtras(getIntent());
            }
            intent.putExtra("data", imageSelect);
        hideLoading();
        stopprogressdialog();
            setResult(10, intent);
            finish();
        }
        else {
           try {
               ((ZoomFilesPhotoActivty) ZoomFilesPhotoActivty.context).Detail.set(position, imageSelect);
           } catch (Exception ex) {
               ex.printStackTrace();
           }
           hideLoading();
           stopprogressdialog();
           Intent intent = new Intent();
           Bundle bundle =getIntent().getExtras();
           if(bundle!=null)
           {
              intent.putExtras(bundle);
           }
           setResult(10, intent);
           finish();
        }
    }

    /**
     * Disables Save first so repeated taps cannot start overlapping saves; both permission
     * outcomes re-enable it, the granted one through savePhoto's exits.
     */
    private void saveImage() {
        imgSave.setClickable(false);
        imgSave.setEnabled(false);
        PermissionHelper.getInstance().checkStoragePermission(this, null,
                new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        showLoading("Saving...");
                        // savePhoto runs 500 ms later on the main looper, after clearHelperBox has
                        // removed the selection frames from the canvas.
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
     * Compares sizes first, then every pixel with getPixel, and stops at the first difference; two
     * 1000x1000 bitmaps that match take a million pixel pairs. Null arguments throw.
     */
    public boolean equalsBitmap(Bitmap bitmap1, Bitmap bitmap2) {
        if (bitmap1.getHeight() != bitmap2.getHeight())
            return false;
        if (bitmap1.getWidth() != bitmap2.getWidth())
            return false;
        for (int y = 0; y < bitmap1.getHeight(); ++y) {
            for (int x = 0; x < bitmap1.getWidth(); ++x) {
                if (bitmap1.getPixel(x, y) != bitmap2.getPixel(x, y))
                    return false;
            }
        }
        return true;
    }

    /**
     * Calls the "delete_file" operation with the image id plus the app's company and user ids.
     * Only a success value of "1" moves on: edit mode goes through handleResult, and capture mode
     * replaces the list entry and returns code 10. A different value shows the server message, and
     * an HTTP error or empty body only hides the loaders, so the activity stays open.
     */
    public void deleteImage(String image_ID, final ImageSelect imageSelect) {
        mAPIService.delete_file("delete_file", image_ID, application.getCompany_id()
                , application.getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                stopprogressdialog();
                hideLoading();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            if (isEdit) {
                                handleResult(imageSelect);
                            } else {
                                actitity.imageSelectArrayList.set(position, imageSelect);
                                setResult(10);
                                finish();
                            }
                        } else {
                            ContractorApplication.showToast(EditImageActivity.this, response.body().getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseData> call, @NonNull Throwable t) {
                stopprogressdialog();
                hideLoading();
                // Network failures are reported through ConstantData.ErrorMessage, and the user
                // stays in the editor.
                ConstantData.ErrorMessage(EditImageActivity.this, t);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK returns here for every request code, so a cancelled
        // upload leaves the editor open with its edits.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PICK_REQUEST:
                try {
                    mPhotoEditor.clearAllViews();
                    Uri uri = data.getData();
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    mPhotoEditorView.getSource().setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case CAMERA_REQUEST:
                mPhotoEditor.clearAllViews();
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                mPhotoEditorView.getSource().setImageBitmap(photo);
                break;
            // Reads back the "attachments" list from the intent map and returns the URL of its
            // first element as "signedUrl", together with the caller's extras, under RESULT_OK.
            case 1234:
                if (resultCode == RESULT_OK) {
                    Intent intent1 = new Intent();
                    try {
                        ArrayList<ImageSelect> addedFiles = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments");
                        if (addedFiles != null) {
                            intent1.putExtra("signedUrl", addedFiles.get(0).getUrl());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent1.putExtras(getIntent());
                    setResult(RESULT_OK, intent1);
                    finish();
                }
                break;
            // Hands the first attachment's URL to addNewFile for server registration; the activity
            // stays open until that request succeeds, and any exception here finishes it without a
            // result.
            case 12345:
                if (resultCode == RESULT_OK) {
                    try {
                        ArrayList<ImageSelect> addedFiles = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments");
                        if (addedFiles != null) {
                            String signedUrl = addedFiles.get(0).getUrl();
                            addNewFile(signedUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Color, opacity and brush size from the properties sheet apply to strokes drawn after the
     * change.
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
     * Each sticker becomes a new image view on the canvas, which raises the count through
     * onAddViewListener.
     */
    @Override
    public void onStickerClick(Bitmap bitmap) {
        mPhotoEditor.addImage(bitmap);
    }


    /**
     * Base-class permission callback; a grant starts the same save flow as the Save button.
     */
    @Override
    public void isPermissionGranted(boolean isGranted, String permission) {
        if (isGranted) {
            saveImage();
        }
    }

    /**
     * Offers three choices on leaving with edits: Save runs the normal save flow, Cancel stays in
     * the editor, and Discard finishes without a result.
     */
    @SuppressLint("MissingPermission")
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

        builder.create().show();
    }

    /**
     * Dispatches the toolbar clicks wired in initViews; an id with no case here does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.SaveBtn:
                saveImage();
                break;
            case R.id.imgUndo:
                mPhotoEditor.undo();
                break;
            case R.id.imgRedo:
                mPhotoEditor.redo();
                break;
            case R.id.cancel:
                onBackPressed();
                break;
            case R.id.txtBrush:
                // Brush mode turns on at once. The sheet is shown in a posted runnable, and the
                // isAdded check keeps a second tap from showing the same fragment instance twice.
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
                break;
            case R.id.txtText:
                // A new text view is added only when the dialog reports done, which also raises
                // the overlay count.
                TextEditorDialogFragment textEditorDialogFragment = TextEditorDialogFragment.show(this);
                textEditorDialogFragment.setOnTextEditorListener(new TextEditorDialogFragment.TextEditor() {
                    @Override
                    public void onDone(String inputText, int colorCode) {
                        mPhotoEditor.addText(inputText, colorCode);
                    }
                });
                break;
            case R.id.txtEraser:
                // Switches the brush to erasing strokes; the properties sheet is not opened.
                mPhotoEditor.brushEraser();
                break;
            case R.id.txtStiker:
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        if (!mStickerBSFragment.isAdded())
                            mStickerBSFragment.show(getSupportFragmentManager(), mStickerBSFragment.getTag());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
        }
    }

    /**
     * With edits on the canvas, back shows the save dialog instead of leaving; an empty editor
     * cache lets the default back run.
     */
    @Override
    public void onBackPressed() {
        if (!mIsFilterVisible) {
            if (!mPhotoEditor.isCacheEmpty()) {
                showSaveDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Registers an uploaded file with the server. It points imageData at the signed URL, marks it
     * new and builds the add_files form from its FilesAndPhotosData. Without that data the
     * activity just finishes.
     */
    private void addNewFile(String url) {
        if(imageData==null || imageData.getFilesAndPhotosData()==null){
            finish();
            return;
        }
        imageData.setUrl(url);
        imageData.setNew(true);
        // The date uses the app's configured format, and the time uses "hh:mm a", so 2:05 in the
        // afternoon becomes "02:05 PM".
        String lastDate = new CustomDateFormat(application.getDateFormat()).format(CustomCalendar.getInstance().getTime());
        String lastTime = new CustomDateFormat("hh:mm a").format(CustomCalendar.getInstance().getTime());
        ArrayList<ImageSelect> lst= new ArrayList<>();
        lst.add(imageData);
        FilesAndPhotosData filesAndPhotosData= imageData.getFilesAndPhotosData();
        HashMap<String, String> mmap = new HashMap<>();
        mmap.put("notes", filesAndPhotosData.getNotes());
        mmap.put("file_name", filesAndPhotosData.getFile_name());
        mmap.put("project_id", filesAndPhotosData.getProject_id());
        mmap.put("company_id",filesAndPhotosData.getCompany_id());
        mmap.put("user_id", filesAndPhotosData.getUser_id());
        mmap.put("file_tags", filesAndPhotosData.getTag_names());
        mmap.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        mmap.put("is_file_shared", filesAndPhotosData.getIs_file_shared());
        mmap.put("op", "add_files");
        mmap.put("title", "");
        mmap.put("date_added", lastDate);
        mmap.put("time_added", lastTime);
        mmap.put("folder_id", filesAndPhotosData.getFolder_id());
        mmap.put("static_folder", filesAndPhotosData.getStatic_folder());
        // The same module id is sent under both module_id and upload_file_module_id.
        mmap.put("module_id", filesAndPhotosData.getModule_id());
        mmap.put("upload_file_module_id", filesAndPhotosData.getModule_id());
        addFiles(mmap,ConstantData.getImageJsonObject(lst));
    }
    /**
     * Posts the form map with the image JSON through PostRequest. Only a parsed success of "1"
     * logs the event, flags and refreshes the files fragment, and finishes with RESULT_OK;
     * anything else stops the loader and leaves the editor open.
     */
    private void addFiles(HashMap<String, String> mmap, ArrayList<JsonObject> jsonObjectArrayList) {
        new PostRequest(this, mmap, jsonObjectArrayList, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String message) {
                stopprogressdialog();
                Gson gson = new Gson();

                MessageModel model = gson.fromJson(message, MessageModel.class);
                if (model != null && model.getSuccess().equalsIgnoreCase("1")) {
                    application.cleverTapEventTracking(application.getModule("files"), "Added");
                    if (ConstantData.fileAndphotosFragment != null) {
                        if (ConstantData.fileAndphotosFragment.fileFolderFragment != null)
                            ConstantData.fileAndphotosFragment.fileFolderFragment.fileUpdate = true;

                        // The fragment is reached through a static field, so it refreshes only if
                        // it is still registered there.
                        ConstantData.fileAndphotosFragment.refreshView();
                    }
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                stopprogressdialog();
                // Network failures show an error toast, and the activity stays open so the user
                // can leave or try again.
                ContractorApplication.showErrorToast(EditImageActivity.this, error);
            }

        }).execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

}
