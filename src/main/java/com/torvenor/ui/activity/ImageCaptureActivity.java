/*
 * Shows a camera preview and a gallery picker on one screen, and collects captured and picked
 * photos as ImageSelect records in a horizontal strip. A shutter press reaches onPicture through
 * the camera listener. onPicture decodes the JPEG, rotates or downscales it, stores it as a PNG
 * and passes the path to addNewImage on the UI thread. Gallery picks arrive in onActivityResult,
 * which rebuilds every gallery entry from the picker's full selection. The list is seeded from the
 * static ConstantData.imageSelectsArrayList and handed back through that same field, together with
 * result code 700, 900 or 500 and a "data" extra. Two orientation listeners are enabled at setup
 * and disabled in onDestroy, and the camera is opened half a second after each resume and closed
 * on pause.
 */
package com.torvenor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.databinding.CustomGalleryNewBinding;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ResponseData;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.files_photos.EditFilesPhotosActivity;
import com.torvenor.ui.activity.imageeditor.EditImageActivity;
import com.torvenor.ui.adapter.ImageSlider_CaptureAdapter;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.RealPathUtil;
import com.torvenor.utility.common.CopyFileToDownloadTask;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.gun0912.tedpermission.PermissionListener;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.size.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks on Save, the shutter and the camera-facing toggle through onClick. It relies on
 * members from TimerBaseActivity: application, startprogressdialog, stopprogressdialog and
 * hideSoftKeyboardRunnable.
 */
public class ImageCaptureActivity extends TimerBaseActivity implements View.OnClickListener {

    private static final String TAG = "MultiPhotoSelectActivit";
    /**
     * Set to the running instance in intViews. onDestroy clears it only while it still points at
     * that instance, so a newer instance that has already taken the slot keeps its reference.
     */
    public static Context context;
    /**
     * Static flag read only by imageEdit to choose how the editor is started.
     */
    public static boolean EditImageTypeOld;
    WindowManager mWindowManager;
    CustomGalleryNewBinding customGalleryNewBinding;
    private APIService mAPIService;
    /**
     * The working list of entries. It can hold entries flagged as files or deleted, which
     * imageAdapter hides from the strip but which are still handed back whole on exit. intViews
     * and onActivityResult may replace the list object itself, not just its contents.
     */
    public ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();
    public boolean onClick = false;
    /**
     * Turned true only by a successful deleteImage response. Back and Cancel read it to decide
     * between returning the current list with a result code and discarding it.
     */
    public boolean isDeleteImage = false;
    LanguageHelper languageHelper;
    private boolean mCapturingPicture;
    private long mCaptureTime;
    private Size mCaptureNativeSize;
    /**
     * mLastRotation holds the latest angle from orientationEventListener, in degrees from 0 to
     * 359, or -1 when the device lies flat. setMode reads it when a captured image is added.
     */
    int mLastRotation = 0, i;
    int orientaion_cnt;
    /**
     * isTakePhoto comes from the "take_photo" extra. After a server delete it selects result code
     * 900 instead of 500 on Back or Cancel.
     */
    boolean cam = false, isTakePhoto = false;
    String mode = "";
    /**
     * The picker's current selection. It is fed back to ImagePicker through setSelectedImages so
     * earlier picks reappear checked. Each picker result replaces it entirely.
     */
    ArrayList<Image> galleryImages = new ArrayList<>();
    OrientationEventListener myOrientationEventListener;
    OrientationEventListener orientationEventListener;
    /**
     * Main-looper handler that runs the delayed camera open from onResume. onPause removes all its
     * callbacks, so an open still pending when the activity pauses never runs after close.
     */
    private final Handler mOpenCameraHandler = new Handler(Looper.getMainLooper());

    /**
     * Writes bmp as a PNG into the directory from ContractorApplication.getImageDirectory, named
     * Img_ plus the current milliseconds. It returns the file, or null if writing failed; both
     * camera paths treat null as a failed capture. PNG is lossless, so the quality value of 100
     * does not change the output.
     */
    protected static File savebitmap(Context context, Bitmap bmp) {
        String MAIN_DIR_PATH = "";
        try {
            MAIN_DIR_PATH = Objects.requireNonNull(context.getExternalCacheDir()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MAIN_DIR_PATH = ContractorApplication.getImageDirectory(context);
        File file = new File(MAIN_DIR_PATH, "Img_" + System.currentTimeMillis() + ".png");
        // If the name is already taken, that file is deleted and a fresh timestamp is tried.
        // Within the same millisecond the name can repeat, but the old file is already gone, so
        // the path is simply reused.
        if (file.exists()) {
            file.delete();
            file = new File(MAIN_DIR_PATH, "Img_" + System.currentTimeMillis() + ".png");
        }
        // Try-with-resources closes the stream even when compress throws. The catch then deletes
        // the partial file so no broken image is left behind.
        try (OutputStream f = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
            f.flush();
            f.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
    }

    /**
     * Decodes the whole file at full size, then turns it upright using the file's own EXIF
     * orientation through rotateImage.
     */
    public static Bitmap getOriginalRotation(String path) {
        Bitmap decodeFile = BitmapFactory.decodeFile(path);
        int height = decodeFile.getHeight();
        int width = decodeFile.getWidth();
        decodeFile = rotateImage(decodeFile, path);
        return decodeFile;
    }

    /**
     * Reads the EXIF orientation from path, not from source, so path must be the file the pixels
     * came from. Only the three pure rotations map to an angle. Mirrored, transposed, normal and
     * missing tags all give 0, which is an identity matrix. For example, a 2560x1440 bitmap tagged
     * ROTATE_90 comes back as 1440x2560. If the EXIF cannot be read, source is returned unchanged.
     */
    public static Bitmap rotateImage(Bitmap source, String path) {
        try {
            int rotate = 0;
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    break;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            // Passing true for filter smooths the pixels when the bitmap is resampled during the
            // rotation.
            return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
            return source;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        customGalleryNewBinding = CustomGalleryNewBinding.inflate(getLayoutInflater());
        setContentView(customGalleryNewBinding.getRoot());
        languageHelper = new LanguageHelper(this, this.getClass());
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
        // Keeps the display awake while the camera preview is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        checkPermission();
        findViews();
        intViews();
        setListeners();
    }

    private void setListeners() {
        customGalleryNewBinding.buttonCircle.setOnClickListener(this);
        customGalleryNewBinding.btnclose.setOnClickListener(this);
        customGalleryNewBinding.frontcamera.setOnClickListener(this);
        // Stores each raw sensor angle in orientaion_cnt. Only the listener created in intViews
        // feeds setMode.
        myOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                orientaion_cnt = orientation;
            }
        };
        if (myOrientationEventListener.canDetectOrientation()) {
            myOrientationEventListener.enable();
        }
        // onPictureTaken passes the JPEG bytes to onPicture, for both takePicture and
        // takePictureSnapshot. onCameraOpened hides the progress overlay once the preview is live.
        customGalleryNewBinding.cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                onPicture(result.getData());
            }

            @Override
            public void onCameraOpened(@NonNull CameraOptions options) {
                super.onCameraOpened(options);
                customGalleryNewBinding.progressLayout.setVisibility(View.GONE);
            }
        });
        this.customGalleryNewBinding.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customGalleryNewBinding.select.setTextColor(getResources().getColor(R.color.colorAccent));
                customGalleryNewBinding.photo.setTextColor(getResources().getColor(R.color.black));
                customGalleryNewBinding.selectview.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                // Opens the multi-select gallery picker with request code 100, which
                // onActivityResult checks through shouldHandleResult. Earlier picks are
                // preselected from galleryImages, and the picker's own camera button is turned
                // off.
                ImagePicker.with(ImageCaptureActivity.this)
                        .setStatusBarColor(getString(R.string.colorPrimaryDark))
                        .setBackgroundColor("#EEEEEE")
                        .setToolbarTextColor("#FFFFFF")
                        .setToolbarIconColor("#FFFFFF")
                        .setToolbarColor(getString(R.string.colorPrimary))
                        .setProgressBarColor(getString(R.string.colorPrimaryDark))
                        .setIndicatorColor(getString(R.string.colorPrimary))
                        .setFolderMode(true)
                        .setFolderTitle(languageHelper.getStringFromString("Gallery"))
                        .setDirectoryName("Image Picker")
                        .setMultipleMode(true)
                        .setShowNumberIndicator(true)
                        .setShowCamera(false)
                        .setSelectedImages(galleryImages)
                        .setRequestCode(100)
                        .start();
            }
        });

        // Switches the tab styling back to camera mode. onResume also clicks this tab after
        // opening the camera, so the screen always returns in camera mode.
        this.customGalleryNewBinding.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customGalleryNewBinding.select.setTextColor(getResources().getColor(R.color.black));
                customGalleryNewBinding.photo.setTextColor(getResources().getColor(R.color.colorAccent));
                customGalleryNewBinding.selectview.setVisibility(View.GONE);
                customGalleryNewBinding.photoview.setVisibility(View.VISIBLE);
                customGalleryNewBinding.photolayout.setVisibility(View.VISIBLE);
                customGalleryNewBinding.photoview.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            }
        });
        // Behaves like onBackPressed. After a server delete, the current list goes back through
        // ConstantData and the "data" extra, with code 900 when take_photo was set (whatever the
        // list size) and 500 otherwise. Without a delete, the static list is reset to empty and
        // the activity finishes with no result set.
        this.customGalleryNewBinding.cancel.setOnClickListener(v -> {
            if (isDeleteImage) {
                if (isTakePhoto) {
                    if (imageSelectArrayList.size() == 0) {
                        ConstantData.imageSelectsArrayList = imageSelectArrayList;
                        setResult(900, new Intent().putExtras(getIntent()).putExtra("data", imageSelectArrayList));
                        finish();
                    } else {
                        ConstantData.imageSelectsArrayList = imageSelectArrayList;
                        setResult(900, new Intent().putExtras(getIntent()).putExtra("data", imageSelectArrayList));
                        finish();
                    }
                } else {
                    ConstantData.imageSelectsArrayList = imageSelectArrayList;
                    setResult(500, new Intent().putExtras(getIntent()).putExtra("data", imageSelectArrayList));
                    finish();
                }
            } else {
                ConstantData.imageSelectsArrayList = new ArrayList<ImageSelect>();
                finish();
            }
        });
    }

    /**
     * Registers the Save button, hides the bottom bar on Android 11, and makes the camera follow
     * the device orientation for its output.
     */
    private void findViews() {
        customGalleryNewBinding.SaveBtn.setOnClickListener(this);
        if (ContractorApplication.isAndroid11()) {
            customGalleryNewBinding.bottom.setVisibility(View.GONE);
        }
        customGalleryNewBinding.cameraView.setUseDeviceOrientation(true);
    }

    private void checkPermission() {
        // Granting needs no action because setup has already run. Denying the camera or storage
        // permission closes the screen.
        PermissionHelper.getInstance().checkStorageWithCameraPermission(this, null, new PermissionListener() {
            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                ImageCaptureActivity.this.finish();
            }
        });
    }

    /**
     * Reads the launch extras, prepares the strip, takes over any list left in ConstantData and
     * starts the orientation listener that setMode depends on.
     */
    public void intViews() {
        this.mAPIService = ConstantData.getAPIService(this);
        context = ImageCaptureActivity.this;
        isTakePhoto = getIntent().getBooleanExtra("take_photo", false);
        // The same "from" test appears in onClick. There, "isFromDashboard" sends Save on to
        // EditFilesPhotosActivity instead of returning a result, so the button reads Cancel here.
        if (getIntent().hasExtra("from") && Objects.requireNonNull(getIntent().getStringExtra("from")).equalsIgnoreCase("isFromDashboard")) {
            this.customGalleryNewBinding.cancel.setText(languageHelper.getStringFromString("Cancel"));
        } else {
            this.customGalleryNewBinding.cancel.setText(languageHelper.getStringFromString("Back"));
        }

        this.customGalleryNewBinding.listview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.customGalleryNewBinding.listview.setNestedScrollingEnabled(false);
        this.customGalleryNewBinding.photoview.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        this.customGalleryNewBinding.photoview.setVisibility(View.VISIBLE);
        this.customGalleryNewBinding.selectview.setVisibility(View.GONE);
        // Takes ownership of the static list and nulls the field, so another screen does not pick
        // up the same list later.
        if (ConstantData.imageSelectsArrayList != null) {
            imageSelectArrayList = ConstantData.imageSelectsArrayList;
            ConstantData.imageSelectsArrayList = null;
            // For each gallery entry, an Image is rebuilt from its stored id, URI and bucket so
            // the picker shows it as selected again. An entry that cannot be rebuilt is skipped;
            // it stays in the list but not in the picker's selection.
            for (int i = 0; i < imageSelectArrayList.size(); i++) {
                if (imageSelectArrayList.get(i).isGallary()) {
                    try {
                        ImageSelect imageSelect = imageSelectArrayList.get(i);
                        Image image = new Image(imageSelect.getId2(), imageSelect.getImageName(), Uri.parse(imageSelect.getUri()), imageSelect.getPath2(), imageSelect.getBucketId(), imageSelect.getBucketName());
                        galleryImages.add(image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            imageAdapter();
        }

        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // This listener feeds mLastRotation, which setMode reads. The one in setListeners only
        // updates orientaion_cnt. Both are disabled in onDestroy.
        orientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                mLastRotation = orientation;
                Log.e(TAG, "onOrientationChanged() called with: orientation = [" + orientation + "]");
            }
        };
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        }
    }

    /**
     * Two paths depend on the image_resolution setting. With "full", the raw JPEG is first written
     * to disk so rotateImage can read its EXIF, and the decoded bitmap is then rotated. Otherwise
     * the decoded bitmap goes through ConstantData.getImageQuality with no EXIF step. Both paths
     * decode within 2560x1440, record the original and converted sizes as "WxH" strings, save
     * through savebitmap, and finish in either addNewImage or restoreCaptureControls.
     */
    private void onPicture(@NonNull byte[] jpeg) {
        mCapturingPicture = false;
        long callbackTime = System.currentTimeMillis();
        if (SettingsManagerKt.userSettings(this).getImage_resolution().equals("full")) {
            String MAIN_DIR_PATH2 = ContractorApplication.getImageDirectory(ImageCaptureActivity.this);
            // This file receives the raw JPEG bytes, which keep their EXIF tag; the image that is
            // kept comes from savebitmap below.
            File file = new File(MAIN_DIR_PATH2, "img" + callbackTime + ".png");
            if (file.exists()) {
                file.delete();
                file = new File(MAIN_DIR_PATH2, "img" + callbackTime + ".png");
            }
            CameraUtils.writeToFile(jpeg, file, file1 -> {
                CameraUtils.decodeBitmap(jpeg, 2560, 1440, bitmap -> {
                    try {
                        int oHeight = bitmap.getHeight();
                        int oWidth = bitmap.getWidth();
                        Bitmap rotatedBitmap = rotateImage(bitmap, file1.getAbsolutePath());
                        int cHeight = rotatedBitmap.getHeight();
                        int cWidth = rotatedBitmap.getWidth();
                        // For example, a decoded 2560x1440 bitmap tagged ROTATE_90 records
                        // orignal_image_R "2560x1440" and convert_image_R "1440x2560".
                        String orignal_image_R = oWidth + "x" + oHeight;
                        String convert_image_R = cWidth + "x" + cHeight;
                        String camera_resoultion = null;
                        try {
                            // If the camera cannot report its picture size, the exception is
                            // caught and camera_resoultion stays null instead of failing the
                            // capture.
                            Size mCaptureNativeSize = customGalleryNewBinding.cameraView.getPictureSize();
                            camera_resoultion = mCaptureNativeSize.getWidth() + "x" + mCaptureNativeSize.getHeight();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String newPath = "";
                        File a = savebitmap(ImageCaptureActivity.this, rotatedBitmap);
                        // When saving fails, no entry is added, and the controls disabled by the
                        // shutter press are re-enabled here.
                        if (a == null) {
                            restoreCaptureControls();
                            return;
                        }
                        try {
                            newPath = a.getAbsolutePath();
                            // The decoded bitmap is recycled only after savebitmap has written the
                            // rotated copy.
                            if (bitmap != null) {
                                bitmap.recycle();
                                bitmap = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String finalPath = newPath;
                        final String finalCamera_resoultion = camera_resoultion;
                        // addNewImage changes views and the adapter, so it is posted to the UI
                        // thread with the captured values as finals.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addNewImage(finalPath, orignal_image_R, convert_image_R, finalCamera_resoultion);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        restoreCaptureControls();
                    }
                });
            });
        } else {
            CameraUtils.decodeBitmap(jpeg, 2560, 1440, bitmap -> {
                try {
                    int oHeight = bitmap.getHeight();
                    int oWidth = bitmap.getWidth();
                    Bitmap qualityBitmap = ConstantData.getImageQuality(bitmap);
                    int cHeight = qualityBitmap.getHeight();
                    int cWidth = qualityBitmap.getWidth();
                    String orignal_image_R = oWidth + "x" + oHeight;
                    String convert_image_R = cWidth + "x" + cHeight;
                    String camera_resoultion = null;
                    try {
                        Size mCaptureNativeSize = customGalleryNewBinding.cameraView.getPictureSize();
                        camera_resoultion = mCaptureNativeSize.getWidth() + "x" + mCaptureNativeSize.getHeight();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String newPath = "";
                    // Inside this lambda, this still refers to the activity, which savebitmap
                    // needs as its Context.
                    File a = savebitmap(this, qualityBitmap);
                    if (a == null) {
                        restoreCaptureControls();
                        return;
                    }
                    try {
                        newPath = a.getAbsolutePath();
                        if (bitmap != null) {
                            bitmap.recycle();
                            bitmap = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String finalPath = newPath;
                    final String finalCamera_resoultion = camera_resoultion;
                    runOnUiThread(() -> {
                        addNewImage(finalPath, orignal_image_R, convert_image_R, finalCamera_resoultion);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    restoreCaptureControls();
                }
            });
        }
        if (mCaptureTime == 0) {
            mCaptureTime = callbackTime - 300;
        }
        if (mCaptureNativeSize == null) mCaptureNativeSize = customGalleryNewBinding.cameraView.getPictureSize();
        mCaptureTime = 0;
        mCaptureNativeSize = null;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            try {
                // On a picker result, every existing gallery entry is dropped and rebuilt from the
                // new selection, while camera entries stay in place. Unselecting a photo in the
                // picker therefore removes it here.
                if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
                    galleryImages = ImagePicker.getImages(data);
                    // Removals are made on a copy so the loop over the original list keeps stable
                    // indexes.
                    ArrayList<ImageSelect> imageNewPath = new ArrayList<>(imageSelectArrayList);
                    for (int i = 0; i < imageSelectArrayList.size(); i++) {
                        if (imageSelectArrayList.get(i).isGallary()) {
                            imageNewPath.remove(imageSelectArrayList.get(i));
                        }
                    }
                    imageSelectArrayList = imageNewPath;
                    for (Image image : galleryImages) {
                        try {
                        String path = image.getPath();
                        File file = new File(path);
                        int orientation = 0;
                        // If the picker's path does not exist on disk, a path resolved from the
                        // content URI is used instead. setPath2 still stores the picker's own
                        // path, which intViews uses to rebuild the selection.
                        if (!file.exists()) {
                            path = RealPathUtil.getRealPath(this, image.getUri());
                        }
                        ImageSelect imageSelect = new ImageSelect();
                        imageSelect.setDeleted(false);
                        imageSelect.setUrl("");
                        imageSelect.setNew(true);
                        // The position is the image's index within the picker's selection, not
                        // within imageSelectArrayList.
                        imageSelect.setPosition(galleryImages.indexOf(image));
                        imageSelect.setGallary(true);
                        imageSelect.setId2(image.getId());
                        imageSelect.setBucketId(image.getBucketId());
                        imageSelect.setBucketName(image.getBucketName());
                        imageSelect.setPath2(image.getPath());
                        imageSelect.setUri(String.valueOf(image.getUri()));
                        Bitmap bm = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
                        // With "full", the source file is used as-is and both size strings hold
                        // its decoded size. If the file cannot be decoded, bm is null, reading its
                        // width throws, and the per-image catch skips that image.
                        if (SettingsManagerKt.userSettings(this).getImage_resolution().equals("full")) {
                            imageSelect.setPath(path);
                            imageSelect.setOrignal_image_R(bm.getWidth() + "x" + bm.getHeight());
                            imageSelect.setConvert_image_R(bm.getWidth() + "x" + bm.getHeight());
                        } else {
                            try {
                                ExifInterface ei = new ExifInterface(path);
                                // A read failure sets orientation to -1. With undefined (0) and
                                // normal, it skips the rotation check below.
                                orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                        ExifInterface.ORIENTATION_UNDEFINED);
                            } catch (Exception e) {
                                e.printStackTrace();
                                orientation = -1;
                            }
                            Matrix matrix = new Matrix();
                            switch (orientation) {
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    matrix.postRotate(90);
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    matrix.postRotate(180);
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    matrix.postRotate(270);
                                    break;
                                default:
                                    break;
                            }
                            // Any known orientation other than normal gets redrawn through the matrix
                            if (orientation > 0 && orientation != ExifInterface.ORIENTATION_NORMAL) {
                                try {
                                    Bitmap rotatedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                                    // createBitmap can return the same instance, so the source is
                                    // recycled only when a new bitmap was produced.
                                    if (bm != null && rotatedBitmap != bm) {
                                        try {
                                            bm.recycle();
                                            bm = null;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    bm = rotatedBitmap;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Unlike the camera path, orignal_image_R here is measured after the
                            // EXIF rotation. For example, a 4032x3024 file tagged ROTATE_90
                            // records 3024x4032 before getImageQuality changes it.
                            int oHeight = 0;
                            int oWidth = 0;
                            try {
                                oHeight = bm.getHeight();
                                oWidth = bm.getWidth();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            int cHeight = 0;
                            int cWidth = 0;
                            Bitmap qualityBitmap = null;
                            try {
                                qualityBitmap = ConstantData.getImageQuality(bm);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                cHeight = qualityBitmap.getHeight();
                                cWidth = qualityBitmap.getWidth();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // bm is recycled only after savebitmap has written qualityBitmap,
                            // which was made from it. If saving failed, a is null and the path is
                            // left unset.
                            File a = savebitmap(this, qualityBitmap);
                            if (bm != null) {
                                try {
                                    bm.recycle();
                                    bm = null;

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                imageSelect.setPath(a.getAbsolutePath());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            imageSelect.setOrignal_image_R(oWidth + "x" + oHeight);
                            imageSelect.setConvert_image_R(cWidth + "x" + cHeight);
                        }
                        // The name is a MMddyyHHmmss_SSS timestamp joined to the source file name
                        // with no separator. For example, a file named IMG_1.jpg becomes the stamp
                        // followed directly by IMG_1.jpg.
                        imageSelect.setImageName(new CustomDateFormat("MMddyyHHmmss_SSS").format(new Date()) + path.substring(path.lastIndexOf("/") + 1));
                        imageSelectArrayList.add(imageSelect);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Redraws the strip once, after all picked images have been processed.
                    imageAdapter();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // imageEdit starts the editor with code 77. A result code of 10 means the strip is
        // rebuilt.
        if (requestCode == 77) {
            if (resultCode == 10) {
                imageAdapter();
            }
        }
    }

    /**
     * Maps the last sensor angle to a label. 46 through 130 and 231 through 330 degrees are
     * landscape; everything else is portrait, including 0, 180 and the -1 that
     * OrientationEventListener reports when the device lies flat. For example, 200 gives portrait
     * and 300 gives landscape.
     */
    public void setMode() {
        if (mLastRotation > 330 && mLastRotation <= 360) {
            mode = "portrait";
        } else if (mLastRotation >= 270 && mLastRotation <= 330) {
            mode = "landscape";
        } else if (mLastRotation > 230 && mLastRotation < 270) {
            mode = "landscape";
        } else if (mLastRotation >= 180 && mLastRotation <= 230) {
            mode = "portrait";
        } else if (mLastRotation > 130 && mLastRotation < 180) {
            mode = "portrait";
        } else if (mLastRotation >= 90 && mLastRotation <= 130) {
            mode = "landscape";
        } else if (mLastRotation > 45 && mLastRotation < 90) {
            mode = "landscape";
        } else if (mLastRotation > 0 && mLastRotation <= 45) {
            mode = "portrait";
        } else {
            mode = "portrait";
        }
    }

    /**
     * Builds a camera entry from the stored file and its recorded sizes, appends it and redraws
     * the strip. setMode runs now, on the UI thread, so the portrait or landscape label reflects
     * the device at save time, not at the shutter press. The entry name uses its own timestamp,
     * which can differ from the file name savebitmap chose.
     */
    public void addNewImage(String path, String orignal_image_R, String convert_image_R, String camera_resoultion) {
        ImageSelect imageSelect = new ImageSelect();
        imageSelect.setDeleted(false);
        imageSelect.setUrl("");
        imageSelect.setNew(true);
        imageSelect.setFromCamera(true);
        imageSelect.setPath(path);
        imageSelect.setGallary(false);
        imageSelect.setConvert_image_R(convert_image_R);
        imageSelect.setOrignal_image_R(orignal_image_R);
        imageSelect.setCamera_resoultion(camera_resoultion);
        setMode();
        imageSelect.setMode(mode);
        imageSelect.setImageName("Img_" + System.currentTimeMillis() + ".png");
        imageSelectArrayList.add(imageSelect);
        imageAdapter();
        // Posted to the main looper, so it runs after this call's adapter refresh. The copy to
        // Downloads starts only when the save_image_to_device setting is "1".
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (SettingsManagerKt.userSettings(ImageCaptureActivity.this).getSave_image_to_device().equals("1")) {
                    new CopyFileToDownloadTask(getApplicationContext(), path).execute();
                }
                // The controls disabled by the shutter press are re-enabled here, or by
                // restoreCaptureControls when the picture could not be stored.
                customGalleryNewBinding.buttonCircle.setClickable(true);
                customGalleryNewBinding.buttonCircle.setEnabled(true);
                customGalleryNewBinding.photo.setEnabled(true);
                customGalleryNewBinding.select.setEnabled(true);
                customGalleryNewBinding.SaveBtn.setEnabled(true);
                customGalleryNewBinding.progressLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Re-enables exactly the controls the shutter press disabled, matching addNewImage. It goes
     * through runOnUiThread so callers can use it from camera callbacks on any thread.
     */
    private void restoreCaptureControls() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customGalleryNewBinding.buttonCircle.setClickable(true);
                customGalleryNewBinding.buttonCircle.setEnabled(true);
                customGalleryNewBinding.photo.setEnabled(true);
                customGalleryNewBinding.select.setEnabled(true);
                customGalleryNewBinding.SaveBtn.setEnabled(true);
                customGalleryNewBinding.progressLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds the strip from scratch each time, showing only entries that are neither files nor
     * deleted. For example, three entries with one deleted show two, and an empty result hides the
     * strip. The "IsEnable" extra, true by default, is passed to a new adapter on every call.
     */
    public void imageAdapter() {
        ArrayList<ImageSelect> imageSelectArrayList1 = new ArrayList<>();
        for (int j = 0; j < imageSelectArrayList.size(); j++) {
            if (!imageSelectArrayList.get(j).isFiles()) {
                if (!imageSelectArrayList.get(j).isDeleted()) {
                    imageSelectArrayList1.add(imageSelectArrayList.get(j));
                }
            }
        }
        if (imageSelectArrayList1.size() > 0) {
            customGalleryNewBinding.listview.setVisibility(View.VISIBLE);
        } else {
            customGalleryNewBinding.listview.setVisibility(View.GONE);
        }
        ImageSlider_CaptureAdapter imgAdp = new ImageSlider_CaptureAdapter(ImageCaptureActivity.this, imageSelectArrayList1, getIntent().getBooleanExtra("IsEnable", true));
        customGalleryNewBinding.listview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        customGalleryNewBinding.listview.setAdapter(imgAdp);
        customGalleryNewBinding.listview.setNestedScrollingEnabled(false);
    }

    /**
     * Stores the entry in ConstantData.imageSelectData for the editor, then starts
     * EditImageActivity with its path and position under request code 77. Both branches use the
     * same extras.
     */
    public void imageEdit(ImageSelect imageSelect, int pos) {
        ConstantData.imageSelectData = imageSelect;
        if (EditImageTypeOld) {
            Intent i = new Intent(ImageCaptureActivity.this, EditImageActivity.class);
            i.putExtra("path", imageSelect.getPath());
            i.putExtra("position", pos);
            i.putExtra("isEdit", false);
            startActivityForResult(i, 77);
        } else {
            Intent i = new Intent(ImageCaptureActivity.this, EditImageActivity.class);
            i.putExtra("path", imageSelect.getPath());
            i.putExtra("position", pos);
            i.putExtra("isEdit", false);
            startActivityForResult(i, 77);
        }
    }

    @Override
    public void onBackPressed() {
        if (isDeleteImage) {
            if (isTakePhoto) {
                if (imageSelectArrayList.size() == 0) {
                    ConstantData.imageSelectsArrayList = imageSelectArrayList;
                    setResult(900, new Intent().putExtras(getIntent()).putExtra("data", imageSelectArrayList));
                    finish();
                } else {
                    ConstantData.imageSelectsArrayList = imageSelectArrayList;
                    setResult(900, new Intent().putExtras(getIntent()).putExtra("data", imageSelectArrayList));
                    finish();
                }
            } else {
                ConstantData.imageSelectsArrayList = imageSelectArrayList;
                setResult(500, new Intent().putExtras(getIntent()).putExtra("data", imageSelectArrayList));
                finish();
            }
        } else {
            ConstantData.imageSelectsArrayList = new ArrayList<ImageSelect>();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Save with an empty list only shows a toast. When opened from the dashboard, the
        // MainActivity held in finalContex is switched to the files module, and a failed cast or
        // call is caught. The list is then passed to EditFilesPhotosActivity and this screen
        // closes. Otherwise the list returns with result code 700, both through ConstantData and
        // as the "data" extra.
        if (v == this.customGalleryNewBinding.SaveBtn) {
            if (imageSelectArrayList.size() != 0) {
                if (getIntent().hasExtra("from") && Objects.requireNonNull(getIntent().getStringExtra("from")).equalsIgnoreCase("isFromDashboard")) {
                    try {
                        MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                        mainActivity.menuClick(mainActivity.getModule("files"), true, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(this, EditFilesPhotosActivity.class);
                    intent.putExtra("from", "isFromDashboard");
                    intent.putExtra("data", imageSelectArrayList);
                    startActivity(intent);
                    finish();
                } else {
                    ConstantData.imageSelectsArrayList = imageSelectArrayList;
                    setResult(700, new Intent().putExtras(getIntent()).putExtra("data", imageSelectArrayList));
                    finish();
                }
            } else {
                ContractorApplication.showToast(this, "You haven't selected any image.", false);
            }
        } else if (v == this.customGalleryNewBinding.buttonCircle) {
            // All capture and selection controls stay disabled until addNewImage re-enables them
            // after the picture is stored (or restoreCaptureControls after a failed one), which
            // blocks a second capture while one is in flight.
            customGalleryNewBinding.buttonCircle.setClickable(false);
            customGalleryNewBinding.buttonCircle.setEnabled(false);
            customGalleryNewBinding.photo.setEnabled(false);
            customGalleryNewBinding.select.setEnabled(false);
            customGalleryNewBinding.SaveBtn.setEnabled(false);
            customGalleryNewBinding.progressLayout.setVisibility(View.VISIBLE);
            onClick = true;
            cam = true;
            mCapturingPicture = true;
            mCaptureTime = System.currentTimeMillis();
            mCaptureNativeSize = customGalleryNewBinding.cameraView.getPictureSize();
            // On Android 12 and later, the capture is a snapshot of the preview instead of a full
            // sensor capture. Either way the bytes arrive through onPictureTaken.
            if (ContractorApplication.isAndroid12OrUp()) {
                customGalleryNewBinding.cameraView.takePictureSnapshot();
            } else {
                customGalleryNewBinding.cameraView.takePicture(); // Capturing image when android version is below android 12
            }
        } else if (v == this.customGalleryNewBinding.frontcamera) {
            // Switches between the front and back cameras.
            customGalleryNewBinding.cameraView.toggleFacing();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        customGalleryNewBinding.cameraView.destroy();
        myOrientationEventListener.disable();
        orientationEventListener.disable();
        if (context == ImageCaptureActivity.this) context = null;
    }

    /**
     * Asks the server to delete a file for the current company and user. A success value of "1"
     * sets isDeleteImage, so Back, Cancel and Save then return the list. Any other value shows the
     * server's message. A non-2xx response is ignored apart from hiding the progress dialog, which
     * every callback path closes.
     */
    public void deleteImage(String file_id) {
        startprogressdialog();
        mAPIService.delete_file("delete_file", file_id, application.getCompany_id(), application.getUser_id())
                .enqueue(new Callback<ResponseData>() {
                    @Override
                    public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                        stopprogressdialog();
                        if (response.isSuccessful()) {
                            if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                                isDeleteImage = true;
                            } else if (response.body() != null && !response.body().getSuccess().equalsIgnoreCase("1")) {
                                ContractorApplication.showToast(ImageCaptureActivity.this, response.body().getMessage(), true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseData> call, Throwable t) {
                        stopprogressdialog();
                        ConstantData.ErrorMessage(ImageCaptureActivity.this, t);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            mOpenCameraHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    customGalleryNewBinding.cameraView.open();
                    customGalleryNewBinding.photo.performClick();
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mOpenCameraHandler.removeCallbacksAndMessages(null);
        customGalleryNewBinding.cameraView.close();
        hideSoftKeyboardRunnable(this);
    }
}
