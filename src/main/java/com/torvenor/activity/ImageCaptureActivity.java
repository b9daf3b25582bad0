/*
 * Runs a screen that builds a list of photos from camera shots and gallery picks, then returns
 * that list to the caller. onCreate wires the views and reads the incoming list. onResume opens
 * the camera after a short delay. A shutter tap disables the controls and takes a picture.
 * onPicture decodes, converts and saves it, and addNewImage then appends an entry and re-enables
 * the controls. Gallery picks come back through onActivityResult under request code 100 and
 * replace every earlier gallery entry. imageAdapter redraws the horizontal strip from
 * imageSelectArrayList after each change. Leaving the screen sets result code 900, 500 or 700
 * depending on the isDeleteImage and take_photo flags and on which button was used.
 */
package com.torvenor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.adapter.ImageSlider_CaptureAdapter;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.databinding.CustomGalleryNewBinding;
import com.torvenor.files_photos.EditFilesPhotosActivity;
import com.torvenor.imageeditor.EditImageActivity;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ResponseData;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.RealPathUtil;
import com.gun0912.tedpermission.PermissionListener;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.otaliastudios.cameraview.BitmapCallback;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.FileCallback;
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
 * Lets the user take photos with the camera or pick images from the gallery.
 * The current selection is read from and handed back through ConstantData.imageSelectsArrayList.
 */
public class ImageCaptureActivity extends TimerBaseActivity implements View.OnClickListener {

    /**
     * Static reference to the live instance. It is set in intViews and cleared in onDestroy only
     * while it still points to this instance.
     */
    public static Context context;
    private static final String TAG = "MultiPhotoSelectActivit";
    /**
     * Static switch read by imageEdit when choosing how to start the image editor.
     */
    public static boolean EditImageTypeOld;
    int index;
    /**
     * Working list of every entry: camera shots, gallery picks, and any entries flagged as files
     * or deleted that arrived from the caller. Only imageAdapter filters out the last two. The
     * list object is replaced in intViews and onActivityResult rather than edited in place.
     */
    public ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();
    CustomGalleryNewBinding customGalleryNewBinding;
    public boolean onClick = false;
    /**
     * Becomes true only after a successful server delete in deleteImage. Back and cancel then
     * return the whole list with a result code; otherwise they hand back an empty list.
     */
    public boolean isDeleteImage = false;
    private APIService mAPIService;
    WindowManager mWindowManager;
    /**
     * Latest reading from orientationEventListener, in degrees from 0 to 359, or
     * OrientationEventListener.ORIENTATION_UNKNOWN (-1) when the device lies flat. setMode turns
     * it into a mode string.
     */
    int mLastRotation = 0;
    boolean cam = false;
    /**
     * Taken from the take_photo intent extra. It picks result code 900 over 500 when leaving after
     * a delete.
     */
    boolean isTakePhoto = false;
    String mode = "";
    /**
     * Both listeners are enabled during setup and disabled in onDestroy. The first stores its
     * reading in orientaion_cnt, the second in mLastRotation.
     */
    OrientationEventListener myOrientationEventListener;
    OrientationEventListener orientationEventListener;
    /**
     * Runs the delayed camera open from onResume. onPause removes its pending callbacks so a
     * queued open never runs after the screen is paused.
     */
    private final Handler mOpenCameraHandler = new Handler(Looper.getMainLooper());
    int orientaion_cnt;
    /**
     * Capture bookkeeping. The shutter tap in onClick sets it, and onPicture clears it again once
     * each picture has been handed off.
     */
    private Size mCaptureNativeSize;
    private long mCaptureTime;
    private boolean mCapturingPicture;
    LanguageHelper languageHelper;
    /**
     * The gallery picker's current selection. It is passed back through setSelectedImages so the
     * picker opens with earlier picks already ticked, rebuilt from gallery entries in intViews,
     * and replaced wholesale by each picker result.
     */
    ArrayList<Image> galleryImages = new ArrayList<>();


    /**
     * Saves the bitmap as a PNG named Img_ plus the current milliseconds in the app image
     * directory and returns the file, or null if writing fails. When the name already exists, the
     * old file is deleted and the name rebuilt from a fresh time reading, which can repeat the
     * same name within one millisecond. PNG is lossless, so the quality argument 100 has no effect
     * on the output.
     */
    protected static File savebitmap(final Context context, final Bitmap bmp) {
        String file_path = null;
        try {
            file_path = context.getExternalCacheDir().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String imageDirectory = ContractorApplication.getImageDirectory(context);
        File file = new File(imageDirectory, "Img_" + System.currentTimeMillis() + ".png");
        if (file.exists()) {
            file.delete();
            file = new File(imageDirectory, "Img_" + System.currentTimeMillis() + ".png");
        }
        try (OutputStream fOut = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);

            fOut.flush();
            fOut.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

    /**
     * Decodes the file at full size and hands it to rotateImage, which turns it upright according
     * to its EXIF tag. BitmapFactory.decodeFile returns null for a file it cannot decode, and the
     * getHeight call that follows then throws.
     */
    public static Bitmap getOriginalRotation(String path) {

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        return rotateImage(bitmap, path);
    }

    /**
     * Reads the EXIF orientation tag at path and rotates the bitmap to match. Only the three pure
     * rotation tags change degrees. Normal, missing, mirrored or transposed tags keep 0, so the
     * bitmap comes back unrotated. For example, tag ROTATE_90 on a 4000x3000 bitmap yields
     * 3000x4000. If the EXIF read fails, the input bitmap is returned as it is.
     */
    public static Bitmap rotateImage(Bitmap bitmap, String path) {
        try {
            ExifInterface ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            int degrees = 0;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        } catch (Exception e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    /**
     * Setup order matters: the binding must be inflated and set before intViews and setListeners
     * touch its views. intViews also calls imageAdapter, which needs the list view to exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        customGalleryNewBinding = CustomGalleryNewBinding.inflate(getLayoutInflater());
        setContentView(customGalleryNewBinding.getRoot());
        languageHelper = new LanguageHelper(ImageCaptureActivity.this, getClass());
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Opaque black ARGB value for the status bar, available only from Lollipop on.
            window.setStatusBarColor(0xff000000);
        }
        // Keeps the display on while the camera preview is showing.
        getWindow()
                .addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Starts the storage and camera permission check. A denial finishes the screen; a grant
        // does nothing here because the camera is opened in onResume.
        checkPermission();
        findViews();
        intViews();
        setListeners();

    }

    /**
     * Routes the shutter, close and switch-camera buttons to onClick(View). Registers the
     * orientation and camera listeners. Gives the Select, Photo and Cancel views their own
     * handlers.
     */
    private void setListeners() {
        customGalleryNewBinding.buttonCircle.setOnClickListener(this);
        customGalleryNewBinding.btnclose.setOnClickListener(this);
        customGalleryNewBinding.frontcamera.setOnClickListener(this);


        // Stores the raw device angle on every sensor change. It is enabled only when the device
        // can report orientation at all.
        myOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int deviceOrientation) {
                orientaion_cnt = deviceOrientation;
            }
        };
        if (myOrientationEventListener.canDetectOrientation()) {
            myOrientationEventListener.enable();
        }

        // Forwards each captured picture's bytes to onPicture. Hides the progress overlay once the
        // camera reports it is open, so the overlay covers the time before the preview is ready.
        customGalleryNewBinding.cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
                super.onPictureTaken(result);
                ImageCaptureActivity.this.onPicture(result.getData());
            }

            @Override
            public void onCameraOpened(@NonNull CameraOptions options) {
                super.onCameraOpened(options);
                customGalleryNewBinding.progressLayout.setVisibility(View.GONE);

            }
        });

        // Highlights the Select tab and opens the multi-select gallery picker in folder mode, with
        // its own camera button turned off and the current galleryImages preselected. Request code
        // 100 is the one onActivityResult checks for.
        customGalleryNewBinding.select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                customGalleryNewBinding.select.setTextColor(getResources().getColor(R.color.colorAccent));
                customGalleryNewBinding.photo.setTextColor(getResources().getColor(R.color.black));

                customGalleryNewBinding.selectview.setBackgroundColor(getResources().getColor(R.color.colorAccent));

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

        // Switches the highlight to the Photo tab and shows the capture layout. onResume also
        // triggers this through performClick once the camera is opened.
        customGalleryNewBinding.photo.setOnClickListener(new View.OnClickListener() {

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
        // Same branching as onBackPressed. After a server delete, the full working list is
        // published and returned with code 900 when take_photo was set, or 500 otherwise. Without
        // a delete, an empty list is published and the screen finishes without setting a result.
        customGalleryNewBinding.cancel.setOnClickListener(view -> {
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
                ConstantData.imageSelectsArrayList = new ArrayList<>();
                finish();
            }
        });

    }

    /**
     * Registers the Save button. On Android 11, as reported by ContractorApplication.isAndroid11,
     * it hides the bottom bar. It also tells the camera view to take device rotation into account
     * for its output.
     */
    private void findViews() {


        customGalleryNewBinding.SaveBtn.setOnClickListener(this);

        if (ContractorApplication.isAndroid11()) {
            customGalleryNewBinding.bottom.setVisibility(View.GONE);
        }

        customGalleryNewBinding.cameraView.setUseDeviceOrientation(true);
    }

    /**
     * The null second argument is passed through to PermissionHelper unchanged. The listener alone
     * decides what happens after the request.
     */
    private void checkPermission() {
        PermissionHelper.getInstance().checkStorageWithCameraPermission(ImageCaptureActivity.this, null, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied(List<String> list) {
                finish();
            }
        });

    }

    /**
     * Reads the incoming list from ConstantData and then sets the static to null, so a later
     * launch does not pick up a stale list. For each gallery entry it rebuilds a picker Image so
     * the picker shows it as already selected. If the Image constructor throws for one entry, only
     * that entry is skipped.
     */
    public void intViews() {
        mAPIService = ConstantData.getAPIService();
        context = ImageCaptureActivity.this;
        isTakePhoto = (getIntent().getBooleanExtra("take_photo", false));

        customGalleryNewBinding.listview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        customGalleryNewBinding.listview.setNestedScrollingEnabled(false);
        customGalleryNewBinding.photoview.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        customGalleryNewBinding.photoview.setVisibility(View.VISIBLE);
        customGalleryNewBinding.selectview.setVisibility(View.GONE);

        if (ConstantData.imageSelectsArrayList != null) {
            imageSelectArrayList = ConstantData.imageSelectsArrayList;
            ConstantData.imageSelectsArrayList = null;
            for (int i = 0; i < imageSelectArrayList.size(); i++) {
                if (imageSelectArrayList.get(i).isGallary()) {
                    try {
                        ImageSelect mg = imageSelectArrayList.get(i);
                        Image image = new Image(mg.getId2(), mg.getImageName(), Uri.parse(mg.getUri()), mg.getPath2(), mg.getBucketId(), mg.getBucketName());
                        galleryImages.add(image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            imageAdapter();

        }


        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Feeds mLastRotation, which setMode reads when a camera entry is added. Every change is
        // logged at error level.
        orientationEventListener = new OrientationEventListener(this,
                SensorManager.SENSOR_DELAY_NORMAL) {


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
     * Turns the captured bytes into a saved image and a new list entry. Without user settings, or
     * when image_resolution is anything but "full", the bytes are decoded with a 4500 by 4500 size
     * cap, passed through ConstantData.getImageQuality and saved as a PNG. With "full", the bytes
     * are first written to their own file, then decoded, rotated per EXIF and saved again. Both
     * paths finish by calling addNewImage on the UI thread, and both call restoreCaptureControls
     * when they fail.
     */
    private void onPicture(byte[] data) {

        mCapturingPicture = false;
        long captureTime = System.currentTimeMillis();
        if (application.getUserSetting() == null || !application.getUserSetting().getImage_resolution().equals("full")) {


            // The two size limits are upper bounds on the decoded width and height, so a larger
            // capture is scaled down before getImageQuality sees it.
            CameraUtils.decodeBitmap(data, 4500, 4500, new BitmapCallback() {
                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    try {

                        String preview_r = "";
                        String orign = "";
                        String camera_r = null;
                        int originalHeight = 0;
                        int originalWidth = 0;
                        originalHeight = bitmap.getHeight();
                        originalWidth = bitmap.getWidth();


                        Bitmap convertBitmap = ConstantData.getImageQuality(bitmap);
                        int convertHeight = convertBitmap.getHeight();
                        int convertWidth = convertBitmap.getWidth();

                        // The decoded size is recorded as the original resolution and the
                        // getImageQuality output as the converted one. For example, a 4000x3000
                        // decode reduced to 1600x1200 is stored as original "4000x3000" and
                        // converted "1600x1200".
                        preview_r = originalWidth + "x" + originalHeight;
                        orign = convertWidth + "x" + convertHeight;
                        // The camera's picture size can be unavailable. The exception is caught
                        // and camera_r stays null, so the entry is still added, just without a
                        // camera resolution.
                        try {
                            Size size = customGalleryNewBinding.cameraView.getPictureSize();
                            camera_r = size.getWidth() + "x" + size.getHeight();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // If saving fails, the bitmap is not recycled, no entry is added and the
                        // controls are re-enabled.
                        File file = savebitmap(ImageCaptureActivity.this, convertBitmap);
                        if (file == null) {
                            restoreCaptureControls();
                            return;
                        }
                        String path = "";
                        try {
                            path = file.getAbsolutePath();
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String finalOrign = orign;
                        String finalCamera_r = camera_r;
                        String finalPreview_r = preview_r;
                        String finalPath = path;
                        // The entry is added on the UI thread because addNewImage rebuilds the
                        // adapter and changes views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addNewImage(finalPath, finalPreview_r, finalOrign, finalCamera_r);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        restoreCaptureControls();
                    }
                }
            });


        } else {


            // The raw capture goes to img plus the capture time in milliseconds. An existing file
            // of that name is deleted first, so the write starts on a fresh file.
            String file_name = "img" + captureTime + ".png";
            File file;
            String path = ContractorApplication.getImageDirectory(ImageCaptureActivity.this);
            file = new File(path, file_name);
            if (file.exists()) {
                file.delete();
                file = new File(path, file_name);
            }
            CameraUtils.writeToFile(data, file, new FileCallback() {
                @Override
                public void onFileReady(@Nullable File file) {
                    try {

                        String file_path = file.getAbsolutePath();
                        Bitmap bitmap = BitmapFactory.decodeFile(file_path);
                        int height = bitmap.getHeight();
                        int width = bitmap.getWidth();


                        Bitmap convertBitmap = rotateImage(bitmap, file.getAbsolutePath());
                        int convert_height = convertBitmap.getHeight();
                        int convert_width = convertBitmap.getWidth();

                        String preview_r = width + "x" + height;
                        String orign = convert_width + "x" + convert_height;
                        String camera_r = null;
                        try {
                            Size size = customGalleryNewBinding.cameraView.getPictureSize();
                            camera_r = size.getWidth() + "x" + size.getHeight();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A second copy, named by savebitmap, holds the rotated image, and that
                        // copy's path is what the entry records. If savebitmap returns null,
                        // getAbsolutePath throws inside the inner try, so path1 stays empty and an
                        // entry with an empty path is still added.
                        File file1 = savebitmap(ImageCaptureActivity.this, convertBitmap);
                        String path1 = "";
                        try {
                            path1 = file1.getAbsolutePath();
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String finalOrign = orign;
                        String finalCamera_r = camera_r;
                        String finalPreview_r = preview_r;
                        String finalPath = path1;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addNewImage(finalPath, finalPreview_r, finalOrign, finalCamera_r);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        restoreCaptureControls();
                    }
                }
            });

        }
        // This runs right after the decode or write has been started, not after it finishes.
        // Whatever the earlier values were, both fields end up reset to 0 and null, ready for the
        // next shutter tap.
        if (mCaptureTime == 0) mCaptureTime = captureTime - 300;
        if (mCaptureNativeSize == null) mCaptureNativeSize = customGalleryNewBinding.cameraView.getPictureSize();
        mCaptureTime = 0;
        mCaptureNativeSize = null;
    }

    /**
     * Handles two results: gallery picks under request code 100, which only run when data is
     * non-null, and returns from the image editor under request code 77. The picker branch is
     * wrapped in one try, so an exception anywhere inside it drops the rest of the picks without
     * any message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            try {
                if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
                    // The picker returns its whole selection, preselected images included. So
                    // every earlier gallery entry is removed from a copy of the list, and an entry
                    // is rebuilt for each returned image, while camera entries keep their places.
                    galleryImages = ImagePicker.getImages(data);
                    ArrayList<ImageSelect> selectArrayList2 = new ArrayList<>(imageSelectArrayList);
                    for (int i = 0; i < imageSelectArrayList.size(); i++) {
                        if (imageSelectArrayList.get(i).isGallary()) {
                            selectArrayList2.remove(imageSelectArrayList.get(i));

                        }
                    }
                    imageSelectArrayList = selectArrayList2;
                    for (Image image : galleryImages) {
                        String path = image.getPath();
                        File file = new File(path);
                        // When the picker's path does not exist as a file, the path is resolved
                        // again from the content URI through RealPathUtil.
                        if (!file.exists()) {
                            path = RealPathUtil.getRealPath(ImageCaptureActivity.this, image.getUri());
                        }


                        ImageSelect imageSelect = new ImageSelect();
                        imageSelect.setDeleted(false);
                        imageSelect.setUrl("");
                        imageSelect.setNew(true);
                        // The position is the image's index in the returned selection, not its
                        // index in imageSelectArrayList.
                        imageSelect.setPosition(galleryImages.indexOf(image));
                        imageSelect.setGallary(true);
                        imageSelect.setId2(image.getId());
                        imageSelect.setBucketId(image.getBucketId());
                        imageSelect.setBucketName(image.getBucketName());
                        imageSelect.setPath2(image.getPath());
                        imageSelect.setUri(String.valueOf(image.getUri()));


                        Bitmap bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
                        // With "full", the picked file is used as it is, so both resolutions are
                        // equal, for example "4032x3024". Without user settings, the image is
                        // converted. An exception anywhere in the loop ends it, so images after the
                        // failing one are not added and the strip is not refreshed.
                        if (application.getUserSetting() != null && application.getUserSetting().getImage_resolution().equals("full")) {
                            imageSelect.setPath(path);
                            imageSelect.setOrignal_image_R(bitmap.getWidth() + "x" + bitmap.getHeight());
                            imageSelect.setConvert_image_R(bitmap.getWidth() + "x" + bitmap.getHeight());

                        } else {
                            ExifInterface exif = null;
                            // UNDEFINED (0) is kept when the tag is missing, and -1 marks a failed
                            // EXIF read. The check further down rotates only for values above 0
                            // other than NORMAL.
                            int orientation = ExifInterface.ORIENTATION_UNDEFINED;
                            try {
                                exif = new ExifInterface(path);
                                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                            } catch (Exception e) {
                                e.printStackTrace();
                                orientation = -1;
                            }
                            int degrees = 0;


                            Matrix matrix = new Matrix();
                            switch (orientation) {
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    degrees = 90;
                                    matrix.postRotate(degrees);
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    degrees = 180;
                                    matrix.postRotate(degrees);
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    degrees = 270;
                                    matrix.postRotate(degrees);
                                    break;
                            }


                            // Mirrored or transposed tags also pass this check, but their matrix
                            // stays identity, so createBitmap may hand back the same bitmap. That
                            // is why the old bitmap is recycled only when a different object comes
                            // back. For example, ROTATE_90 on a 4032x3024 photo leaves a 3024x4032
                            // bitmap.
                            if (orientation > 0 && orientation != ExifInterface.ORIENTATION_NORMAL) {
                                try {

                                    Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                    if (bitmap != null && scaledBitmap != bitmap) {
                                        try {
                                            bitmap.recycle();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    //this bitmap will hold our final orientation fixed image
                                    bitmap = scaledBitmap;
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            int originalHeight = 0;
                            int originalWidth = 0;

                            try {
                                originalHeight = bitmap.getHeight();
                                originalWidth = bitmap.getWidth();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }


                            // Each step from here on is guarded separately. A failed conversion or
                            // save leaves the converted size at 0x0, or leaves the path unset, but
                            // the entry is still added.
                            Bitmap convertBitmap = null;
                            try {
                                convertBitmap = ConstantData.getImageQuality(bitmap);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            int convertHeight = 0;
                            int convertWidth = 0;
                            try {
                                convertHeight = convertBitmap.getHeight();
                                convertWidth = convertBitmap.getWidth();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            File file1 = savebitmap(ImageCaptureActivity.this, convertBitmap);


                            try {
                                if (bitmap != null) {
                                    bitmap.recycle();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                imageSelect.setPath(file1.getAbsolutePath());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            imageSelect.setOrignal_image_R(originalWidth + "x" + originalHeight);
                            imageSelect.setConvert_image_R(convertWidth + "x" + convertHeight);
                        }

                        // The name is the current time in the pattern MMddyyHHmmss_SSS followed by
                        // the last path segment. Picking the same file twice therefore gives
                        // different names unless both happen in the same millisecond.
                        imageSelect.setImageName(new CustomDateFormat("MMddyyHHmmss_SSS").format(new Date()) + path.substring(path.lastIndexOf("/") + 1));
                        imageSelectArrayList.add(imageSelect);

                    }
                    imageAdapter();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Checked even when data is null. Only result code 10 from the editor redraws the strip;
        // any other result leaves it unchanged.
        if (requestCode == 77) {
            if (resultCode == 10) {
                imageAdapter();
            }
        }
    }


    /**
     * Maps mLastRotation to a mode string. Every reading from 90 through 269 degrees gives
     * "landscape". Anything else gives "portrait", including 270 to 359, 0 to 89 and -1 (unknown).
     * For example, 100 gives landscape, and both 300 and -1 give portrait.
     */
    public void setMode() {

        if (mLastRotation > 330 && mLastRotation <= 360) {
            mode = "portrait";

        } else if (mLastRotation >= 270 && mLastRotation <= 330) {
            mode = "portrait";

        } else if (mLastRotation > 230 && mLastRotation < 270) {
            mode = "landscape";

        } else if (mLastRotation >= 180 && mLastRotation <= 230) {
            mode = "landscape";
        } else if (mLastRotation > 130 && mLastRotation < 180) {
            mode = "landscape";

        } else if (mLastRotation >= 90 && mLastRotation <= 130) {
            mode = "landscape";

        } else if (mLastRotation > 45 && mLastRotation < 90) {
            mode = "portrait";
        } else if (mLastRotation > 0 && mLastRotation <= 45) {
            mode = "portrait";
        } else {
            mode = "portrait";

        }
    }

    /**
     * Appends a camera entry and redraws the strip, so it must run on the main thread. The
     * orientation mode is read here, after decoding and saving have finished, not at the moment of
     * the shutter tap. The image name is built from a new time reading, so it can differ from the
     * name savebitmap gave the file. Re-enabling the controls is posted to the main looper, so it
     * runs after the adapter update.
     */
    public void addNewImage(String path, String originalResolution, String convertedResolution, String cameraResolution) {
        ImageSelect imageSelect = new ImageSelect();
        imageSelect.setDeleted(false);
        imageSelect.setUrl("");
        imageSelect.setNew(true);
        imageSelect.setFromCamera(true);
        imageSelect.setPath(path);
        imageSelect.setGallary(false);
        imageSelect.setConvert_image_R(convertedResolution);
        imageSelect.setOrignal_image_R(originalResolution);
        imageSelect.setCamera_resoultion(cameraResolution);
        setMode();
        imageSelect.setMode(mode);
        String s = "Img_" + System.currentTimeMillis() + ".png";
        imageSelect.setImageName(s);
        Log.d("filename", "filename" + s);
        imageSelectArrayList.add(imageSelect);

        imageAdapter();
        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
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
     * Undoes the shutter-tap lockout on the capture failure paths. Without it, the shutter and
     * tabs would stay disabled behind the progress overlay, because addNewImage is then never
     * called.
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
     * Shows only entries that are neither flagged as files nor deleted. A new adapter and layout
     * manager are created on every call. The IsEnable extra, true when absent, is passed to the
     * adapter, and the strip is hidden when nothing is left to show.
     */
    public void imageAdapter() {
        ArrayList<ImageSelect> arrayList = new ArrayList<>();
        for (int i = 0; i < imageSelectArrayList.size(); i++) {
            if (!imageSelectArrayList.get(i).isFiles() && !imageSelectArrayList.get(i).isDeleted()) {
                arrayList.add(imageSelectArrayList.get(i));
            }
        }
        if (arrayList.size() > 0) {
            customGalleryNewBinding.listview.setVisibility(View.VISIBLE);
        } else {
            customGalleryNewBinding.listview.setVisibility(View.GONE);
        }
        ImageSlider_CaptureAdapter imageSlider_captureAdapter = new ImageSlider_CaptureAdapter(ImageCaptureActivity.this, arrayList, getIntent().getBooleanExtra("IsEnable", true));
        customGalleryNewBinding.listview.setLayoutManager(new LinearLayoutManager(ImageCaptureActivity.this, LinearLayoutManager.HORIZONTAL, false));
        customGalleryNewBinding.listview.setAdapter(imageSlider_captureAdapter);
        customGalleryNewBinding.listview.setNestedScrollingEnabled(false);
    }

    /**
     * Puts the entry in ConstantData.imageSelectData for the editor to read, then starts
     * EditImageActivity with the path, the position and isEdit false. Request code 77 brings the
     * result back to onActivityResult.
     */
    public void imageEdit(ImageSelect imageSelectData, int position) {
        ConstantData.imageSelectData = imageSelectData;
        if (EditImageTypeOld) {
            Intent intent = new Intent(ImageCaptureActivity.this, EditImageActivity.class);
            intent.putExtra("path", imageSelectData.getPath());
            intent.putExtra("position", position);
            intent.putExtra("isEdit", false);
            startActivityForResult(intent, 77);
        } else {
            Intent intent = new Intent(ImageCaptureActivity.this, EditImageActivity.class);
            intent.putExtra("path", imageSelectData.getPath());
            intent.putExtra("position", position);
            intent.putExtra("isEdit", false);
            startActivityForResult(intent, 77);
        }

    }


    /**
     * Does not call super, so the back key always goes through this branching. It sets 900 or 500
     * with the working list after a server delete, and otherwise publishes an empty list and
     * finishes without a result.
     */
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
            ConstantData.imageSelectsArrayList = new ArrayList<>();
            finish();
        }
    }

    /**
     * Save: an empty list only shows a toast. When the extra from equals isFromDashboard, ignoring
     * case, MainActivity's static finalContex is switched to the files module, and any failure
     * there, including a failed cast, is caught. The list then goes to EditFilesPhotosActivity.
     * Otherwise the list is published through ConstantData and returned with code 700.
     */
    @Override
    public void onClick(View v) {
        if (v == customGalleryNewBinding.SaveBtn) {
            if (imageSelectArrayList.size() != 0) {
                if (getIntent().hasExtra("from") && Objects.requireNonNull(getIntent().getStringExtra("from")).equalsIgnoreCase("isFromDashboard")) {
                    try {
                        MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                        mainActivity.menuClick(mainActivity.getModule("files"), true, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(ImageCaptureActivity.this, EditFilesPhotosActivity.class);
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

        }
        // Disables the shutter, the tabs and Save and shows the progress overlay. They stay that
        // way until addNewImage or restoreCaptureControls re-enables them, so a second tap cannot
        // start another capture while one is running.
        if (v == customGalleryNewBinding.buttonCircle) {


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
            // On Android 12 and up, as reported by ContractorApplication.isAndroid12OrUp, a
            // snapshot is taken from the preview instead of a full picture.
            if (ContractorApplication.isAndroid12OrUp()) {
                customGalleryNewBinding.cameraView.takePictureSnapshot();
            } else {
                customGalleryNewBinding.cameraView.takePicture();
            }

        }
        if (v == customGalleryNewBinding.frontcamera) {
            customGalleryNewBinding.cameraView.toggleFacing();
        }

    }


    /**
     * Releases the camera view and stops both orientation listeners. The static context is cleared
     * only when it still refers to this instance, so a newer instance's reference is not wiped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        customGalleryNewBinding.cameraView.destroy();
        myOrientationEventListener.disable();
        orientationEventListener.disable();
        if (context == ImageCaptureActivity.this) context = null;
    }

    /**
     * Asks the server to delete the file for the current company and user. Only a success value of
     * "1" sets isDeleteImage and shows the server's message. Other replies and unsuccessful
     * responses just close the progress dialog, and network failures go to
     * ConstantData.ErrorMessage. The local list is not changed here.
     */
    public void deleteImage(String fileId) {
        startprogressdialog();
        Call<ResponseData> call = mAPIService.delete_file("delete_file", fileId, application.getCompany_id(), application.getLoginUser().getUser_id());
        call.enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            isDeleteImage = true;
                            ContractorApplication.showToast(ImageCaptureActivity.this, response.body().getMessage(), true);
                        }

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

    /**
     * Opens the camera 500 ms after each resume and then simulates a Photo tab click. The catch
     * covers only scheduling the task, not an exception thrown later when the camera opens.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try {
            mOpenCameraHandler
                    .postDelayed(new Runnable() {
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

    /**
     * Cancels a camera open that is still waiting, so it cannot run after the pause. Then it
     * closes the camera and hides the soft keyboard.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mOpenCameraHandler.removeCallbacksAndMessages(null);
        customGalleryNewBinding.cameraView.close();
        hideSoftKeyboardRunnable(ImageCaptureActivity.this);
    }

}
