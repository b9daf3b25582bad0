package com.torvenor.utility.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a local file into the device's Downloads folder, under a folder named after the app and
 * the given sub-folder ("Images" unless one is given), e.g. Download/App name/Files/plan.pdf. On
 * Android 10 and later it goes through the media store, before that straight to the public folder.
 * The copy runs in the background; the optional listener hears the saved location or the error on
 * the main thread.
 */
public class CopyFileToDownloadTask {

    private final Context context;
    private final String path;
    private final String subFolder;
    private final CopyComplete listener;

    public CopyFileToDownloadTask(Context context, String path) {
        this(context, path, "Images", null);
    }

    public CopyFileToDownloadTask(Context context, String path, String subFolder, CopyComplete listener) {
        this.context = context;
        this.path = path;
        this.subFolder = subFolder;
        this.listener = listener;
    }

    public void execute() {
        new TaskRunner().executeAsync(new TaskRunner.CustomCallable<String>() {
            private String error;

            @Override
            public void onPreExecute() {
            }

            @Override
            public String call() {
                try {
                    return copy();
                } catch (Exception e) {
                    e.printStackTrace();
                    error = e.getMessage() == null ? e.toString() : e.getMessage();
                    return null;
                }
            }

            @Override
            public void onPostExecute(String savedTo) {
                if (listener == null) {
                    return;
                }
                if (savedTo != null) {
                    listener.onComplete(savedTo);
                } else {
                    listener.onFailed(error);
                }
            }
        });
    }

    private String copy() throws Exception {
        File source = new File(path);
        if (!source.exists()) {
            throw new IllegalArgumentException("File not found: " + path);
        }
        String appFolder = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        String folder = subFolder == null || subFolder.isEmpty() ? appFolder : appFolder + File.separator + subFolder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, source.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType(source.getName()));
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + folder);
            Uri target = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (target == null) {
                throw new IllegalStateException("Could not create the download");
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = resolver.openOutputStream(target)) {
                copy(in, out);
            }
            return target.toString();
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folder);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("Could not create " + dir);
        }
        File target = new File(dir, source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        }
        return target.getAbsolutePath();
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private static String mimeType(String name) {
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return type == null ? "application/octet-stream" : type;
    }

    public interface CopyComplete {
        void onComplete(String filepath);

        void onFailed(String error);
    }
}
