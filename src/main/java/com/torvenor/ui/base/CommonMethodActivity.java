package com.torvenor.ui.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.torvenor.ContractorApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The base of BaseActivity: what every screen shares below the app's own helpers, such as
 * preparing a photo for upload.
 */
public class CommonMethodActivity extends AppCompatActivity {

    /**
     * The image_resolution setting of the company: the longest side a photo keeps, and its JPEG
     * quality. FULL_RESOLUTION keeps the photo as it is.
     */
    public enum CompressionSetting {
        GOOD(1280, 70),
        BETTER(1920, 80),
        BEST(2560, 90),
        FULL_RESOLUTION(0, 100);

        final int maxSide;
        final int quality;

        CompressionSetting(int maxSide, int quality) {
            this.maxSide = maxSide;
            this.quality = quality;
        }
    }

    /**
     * Writes the photo at path again as the setting asks, turned upright, into the temp folder and
     * returns the new file's path. The original path comes back when nothing needs doing or the
     * image does not read.
     */
    public String compressImage(String path, CompressionSetting setting) {
        if (path == null || setting == null || setting == CompressionSetting.FULL_RESOLUTION) {
            return path;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= setting.maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        float ratio = (float) setting.maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        if (ratio < 1f) {
            matrix.postScale(ratio, ratio);
        }
        matrix.postRotate(rotation(path));
        Bitmap output = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        File file = new File(ContractorApplication.getTempDirectory(this), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            output.compress(Bitmap.CompressFormat.JPEG, setting.quality, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
    }

    private static int rotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
