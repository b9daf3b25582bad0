/*
 * Downloads a URL to a file in the app's download directory and reports the saved path or an error
 * through DownloadComplete. execute reuses a file that already exists under the guessed name, and
 * otherwise hands a DownloadTask to TaskRunner.executeAsync. DownloadTask shows a progress dialog
 * in onPreExecute and copies the HTTP body in call. onPostExecute dismisses the dialog, calls back
 * and asks the media scanner to index the file before inserting an image row for it. call returns
 * null on success or a message string on failure, and onPostExecute uses that to choose the
 * callback.
 */
package com.torvenor.utility.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.URLUtil;

import com.torvenor.ContractorApplication;
import com.torvenor.utility.ConstantData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadFileTask {
    private final Context context;
    DownloadComplete downloadComplete;

    public DownloadFileTask(Context context, DownloadComplete com) {
        this.context = context;
        downloadComplete = com;
    }


    public void execute(String strurl) {
        File downloadFile = new File(ContractorApplication.getDownloadDirectory(), URLUtil.guessFileName(strurl, null, null));
        // An existing file with the same guessed name is returned at once, with no network request
        // and no dialog.
        if (downloadFile.exists()) {
            downloadComplete.onComplete(downloadFile.getAbsolutePath());
        } else {
            new TaskRunner().executeAsync(new DownloadTask(context, strurl, downloadFile, downloadComplete));
        }


    }

    public interface DownloadComplete {
        public void onComplete(String path);

        public void onFailed(String msg);
    }

    public static class DownloadTask extends TaskExecutor {
        String urlString;
        File outputFile;
        private final Context context;
        ProgressDialog mProgressDialog;
        DownloadComplete downloadComplete;

        public DownloadTask(Context context, String strurl, File outputfile, DownloadComplete com) {
            this.context = context;
            urlString = strurl;
            outputFile = outputfile;
            downloadComplete = com;
        }

        @Override
        public void onPreExecute() {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setTitle("Loading...");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        /**
         * The first update switches the dialog from indeterminate to a bar from 0 to 100.
         */
        public void publishProgress(Integer progress) {
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress);
        }

        @Override
        public Object call() {
            FileOutputStream fileOutputStream = null;
            InputStream inputStream = null;
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(urlString);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();

                // A non-OK status becomes the failure message, e.g. "Server returned HTTP 404 Not
                // Found", and the finally block still disconnects.
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + urlConnection.getResponseCode() + " " + urlConnection.getResponseMessage();
                }

                // getContentLength is -1 when the length is unknown, and then no progress is
                // published.
                int fileLength = urlConnection.getContentLength();

                inputStream = urlConnection.getInputStream();
                fileOutputStream = new FileOutputStream(outputFile);

                byte[] buffer = new byte[1024 * 5];
                long total = 0;
                int count;
                while ((count = inputStream.read(buffer)) != -1) {
                    total += count;
                    if (fileLength > 0) {
                        // Percent of bytes read so far, e.g. 10240 of 40960 gives 25; total is a
                        // long, so total * 100 is computed in long arithmetic before the int cast.
                        int thisPercentage = ((int) (total * 100 / fileLength));

                        // Progress is posted only when the context is an Activity, because the
                        // update must run on its UI thread.
                        if (context instanceof Activity)
                            ((Activity) context).runOnUiThread(() -> publishProgress(thisPercentage));
                    }
                    fileOutputStream.write(buffer, 0, count);
                }
            } catch (Exception e) {
                // The partial file is deleted only if it was opened, so a failure before that
                // point deletes nothing.
                if (fileOutputStream != null) {
                    outputFile.delete();
                }
                return e.toString();
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException ignored) {
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            // null is the success signal that onPostExecute reads.
            return null;
        }


        @Override
        public void onPostExecute(Object result) {
            mProgressDialog.dismiss();
            if (result != null) {
                downloadComplete.onFailed(result.toString());
                ContractorApplication.showToast(context, "Download error: " + result, true);
            } else {
                downloadComplete.onComplete(outputFile.getAbsolutePath());
            }

            // The scan runs after both outcomes and uses the output path.
            MediaScannerConnection.scanFile(context, new String[]{outputFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    try {

                        ContentValues values = new ContentValues();
                        final File file = new File(path);
                        final File parentFile = file.getParentFile();
                        String extension = ConstantData.getExtension(path);

                        // The bucket id is the hash of the lowercased parent path, and the bucket
                        // name is the lowercased folder name.
                        final String path_final = parentFile.toString().toLowerCase();
                        final String name = file.getName();
                        values.put(MediaStore.Images.Media.TITLE, name);
                        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                        values.put(MediaStore.Images.Media.DESCRIPTION, "");
                        // lastModified is in milliseconds, so DATE_ADDED and DATE_MODIFIED are
                        // converted to seconds while DATE_TAKEN keeps milliseconds.
                        values.put(MediaStore.Images.Media.DATE_ADDED, file.lastModified() / 1000);
                        values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
                        values.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
                        // The MIME type is built from the extension, e.g. jpg gives image/jpg.
                        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/" + extension);
                        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                        final String filename = parentFile.getName().toLowerCase();
                        values.put(MediaStore.Images.ImageColumns.BUCKET_ID, path_final.hashCode());
                        values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, filename);
                        values.put("_size", file.length());
                        values.put("_data", file.getAbsolutePath());
                        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }


}
