// Stand-in for ImagePicker (com.nguyenhoanglam.imagepicker): picks images through the system's
// document picker (several when in multiple mode) or takes one with the camera app, and turns the
// answer into Image objects with a file path: files the picker only shares as content are copied
// into the app's cache, in a folder named after the directory name.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImagePicker {

    private static final String TAG = "ImagePicker";

    static Context appContext;
    static String directoryName = "ImagePicker";

    private ImagePicker() {
    }

    public static Builder with(Activity activity) {
        appContext = activity.getApplicationContext();
        return new Builder(activity);
    }

    public static boolean shouldHandleResult(int requestCode, int resultCode, Intent data, int expectedRequestCode) {
        return requestCode == expectedRequestCode && resultCode == Activity.RESULT_OK && data != null;
    }

    public static ArrayList<Image> getImages(Intent data) {
        ArrayList<Image> images = new ArrayList<>();
        if (data == null || appContext == null) return images;
        Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
        if (thumbnail instanceof Bitmap) {
            File file = new File(folder(), "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 95, out);
                // The bucket ID is always 0 in this stub, where ImagePicker gives the image's
                // MediaStore bucket.
                images.add(new Image(file.lastModified(), file.getName(), Uri.fromFile(file), file.getAbsolutePath(), 0, directoryName));
            } catch (Exception e) {
                Log.e(TAG, "saving the photo failed", e);
            }
            return images;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) add(images, clip.getItemAt(i).getUri());
        } else {
            add(images, data.getData());
        }
        return images;
    }

    private static File folder() {
        File dir = new File(appContext.getCacheDir(), directoryName);
        dir.mkdirs();
        return dir;
    }

    private static void add(ArrayList<Image> images, Uri uri) {
        if (uri == null) return;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            File f = new File(uri.getPath());
            images.add(new Image(f.lastModified(), f.getName(), uri, f.getAbsolutePath(), 0, f.getParentFile() == null ? "" : f.getParentFile().getName()));
            return;
        }
        ContentResolver resolver = appContext.getContentResolver();
        String name = null;
        try (Cursor c = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) name = c.getString(0);
        } catch (Exception e) {
            Log.w(TAG, "no name for " + uri, e);
        }
        if (name == null) name = "IMG_" + System.currentTimeMillis() + ".jpg";
        long id;
        try {
            // The ID comes from the digits of the URI's last segment, or from the URI's hash when
            // that fails, where ImagePicker uses the image's MediaStore ID.
            id = Long.parseLong(uri.getLastPathSegment().replaceAll("\\D", ""));
        } catch (Exception e) {
            id = uri.hashCode();
        }
        File copy = new File(folder(), id + "_" + name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        } catch (Exception e) {
            Log.e(TAG, "reading " + uri + " failed", e);
            return;
        }
        images.add(new Image(id, name, uri, copy.getAbsolutePath(), 0, directoryName));
    }

    public static class Builder {
        private final Activity activity;
        private boolean multipleMode;
        private boolean cameraOnly;
        private int requestCode = 100;
        private String folderTitle;
        private ArrayList<Image> selectedImages = new ArrayList<>();
        // the colours and options below style the library's own screen; the system picker has its own
        private String statusBarColor, backgroundColor, toolbarTextColor, toolbarIconColor, toolbarColor, progressBarColor, indicatorColor;
        private boolean folderMode, showNumberIndicator, showCamera = true;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setStatusBarColor(String color) {
            statusBarColor = color;
            return this;
        }

        public Builder setBackgroundColor(String color) {
            backgroundColor = color;
            return this;
        }

        public Builder setToolbarTextColor(String color) {
            toolbarTextColor = color;
            return this;
        }

        public Builder setToolbarIconColor(String color) {
            toolbarIconColor = color;
            return this;
        }

        public Builder setToolbarColor(String color) {
            toolbarColor = color;
            return this;
        }

        public Builder setProgressBarColor(String color) {
            progressBarColor = color;
            return this;
        }

        public Builder setIndicatorColor(String color) {
            indicatorColor = color;
            return this;
        }

        public Builder setFolderMode(boolean folderMode) {
            this.folderMode = folderMode;
            return this;
        }

        public Builder setFolderTitle(String title) {
            folderTitle = title;
            return this;
        }

        public Builder setDirectoryName(String name) {
            directoryName = name;
            return this;
        }

        public Builder setMultipleMode(boolean multipleMode) {
            this.multipleMode = multipleMode;
            return this;
        }

        public Builder setShowNumberIndicator(boolean show) {
            showNumberIndicator = show;
            return this;
        }

        public Builder setShowCamera(boolean show) {
            showCamera = show;
            return this;
        }

        public Builder setCameraOnly(boolean cameraOnly) {
            this.cameraOnly = cameraOnly;
            return this;
        }

        /**
         * The list is only stored, so the system picker opens with nothing chosen; ImagePicker's
         * own screen shows these images as already selected.
         */
        public Builder setSelectedImages(ArrayList<Image> images) {
            selectedImages = images == null ? new ArrayList<>() : images;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public void start() {
            Intent intent;
            if (cameraOnly) {
                // No output file is passed, so the camera app returns only a small preview bitmap
                // in the "data" extra, which getImages saves as a JPEG; ImagePicker has the camera
                // write the full-size photo to a file.
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multipleMode);
                intent = Intent.createChooser(intent, folderTitle);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
