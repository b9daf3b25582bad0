/*
 * Copies a chosen attachment into the shared Downloads collection through MediaStore, taking it
 * either over HTTP from its URL or from a local file path, and shows a horizontal progress dialog
 * while it runs. execute shows the dialog on the caller's thread. A background thread then opens
 * the input stream, inserts a Downloads row, copies the bytes into it and posts progress, success
 * or failure back through the BaseActivity context. mProgressDialog is shared by execute, the
 * worker and showFailure, and every outcome dismisses it on the UI thread.
 */
package com.torvenor.common;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.URLUtil;

import com.torvenor.ContractorApplication;
import com.torvenor.activity.BaseActivity;
import com.torvenor.model.ImageSelect;
import com.torvenor.utility.ConstantData;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class DownloadFileTaskAndroid11 {
    private final Context context;
    /**
     * Created anew on each execute call; the worker thread and showFailure only touch it inside
     * runOnUiThread.
     */
    ProgressDialog mProgressDialog;


    public DownloadFileTaskAndroid11(Context context) {
        this.context = context;
    }

    public void execute(final ImageSelect fileModel) {

        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setTitle("Downloading...");
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        // This overrides the earlier setIndeterminate(true), so the dialog starts as a determinate
        // bar from 0 to 100.
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.show();

        new Thread(() -> {

            // Absolute path of the public Downloads directory, used only at the end to build the
            // path handed to the media scanner.
            String timeStamp =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

            Date list = new Date();
            // A 12-hour clock time is appended to the base name so repeated downloads get distinct
            // names, e.g. report.pdf fetched at 03:15:42 becomes report03:15:42.pdf.
            CustomDateFormat simpleDateFormat =   new CustomDateFormat("hh:mm:ss");
            String finalDate = simpleDateFormat.format(list);


            String filename = "";
            HttpURLConnection urlConnection = null;
            long fileLength = 0;
            InputStream inputStream = null;
            // The remote case needs an item that is not new and has a non-empty URL; anything else
            // is read as a local file from getPath().
            if (!fileModel.isNew() && !fileModel.getUrl().equalsIgnoreCase("")) {
                try {
                    String extension = ConstantData.getExtension(fileModel.getUrl());
                    filename = URLUtil.guessFileName(fileModel.getUrl(), null, null);
                    try {
                        // If the guessed name has no dot, substring(0, -1) throws, the exception
                        // is caught and the guessed name is kept without the time suffix.
                        filename = filename.substring(0, filename.lastIndexOf(".")) + finalDate + "." + extension;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    URL url = new URL(fileModel.getUrl());
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.connect();

                    // A non-OK response leaves the stream null and ends in the failure toast
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // getContentLength is -1 when the server sends no length, and that turns
                        // off the progress updates further down.
                        fileLength = urlConnection.getContentLength();
                        inputStream = urlConnection.getInputStream();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                File file = new File(fileModel.getPath());

                try {
                    inputStream = FileUtils.openInputStream(file.getAbsoluteFile());
                    String extension = ConstantData.getExtension(file.getAbsolutePath());
                    // Handles names without a dot, and adds no dot when getExtension returns an
                    // empty string, e.g. notes becomes notes03:15:42.
                    filename = (file.getName().lastIndexOf(".") >= 0 ? file.getName().substring(0, file.getName().lastIndexOf(".")) : file.getName()) + finalDate + (extension.isEmpty() ? "" : "." + extension);
                    fileLength = file.length();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }


            if (inputStream != null) {
                BufferedInputStream in = new BufferedInputStream(inputStream);

                ContentValues valuesImages = new ContentValues();
                Uri extrenalUri = null;

                valuesImages.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
                // The Downloads collection and RELATIVE_PATH need Android 10 (API 29); on older
                // versions extrenalUri stays null, the copy block is skipped and only the input
                // stream is closed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    valuesImages.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                    extrenalUri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, valuesImages);
                }

                if (extrenalUri != null) {

                    OutputStream stream = null;
                    try {
                        stream = context.getContentResolver().openOutputStream(extrenalUri);
                        if (stream != null) {
                            BufferedOutputStream out = new BufferedOutputStream(stream);

                            byte[] buffer = new byte[1024];
                            // The first chunk is read before the loop and each later read comes
                            // after the write, so the loop ends once read returns -1.
                            int bytesRead = in.read(buffer);
                            long total = 0;
                            while (bytesRead >= 0) {
                                total += bytesRead;
                                out.write(buffer, 0, bytesRead);
                                out.flush();
                                bytesRead = in.read(buffer);

                                // Progress is the percent of bytes copied so far, e.g. 512 of 2048
                                // gives 25, and it is posted to the UI thread that owns the
                                // dialog.
                                if (fileLength > 0) {
                                    final long finalTotal = total;
                                    final long finalFileLength = fileLength;
                                    ((BaseActivity) context).runOnUiThread(() ->
                                            mProgressDialog.setProgress((int) ((finalTotal * 100) / finalFileLength)));
                                }
                            }
                            out.close();
                            in.close();
                            // Success feedback runs only when the context is a BaseActivity; the
                            // toast, the media scan and the dismissal are queued together on the
                            // UI thread.
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).stopprogressdialog();
                                String finalFilename = filename;
                                ((BaseActivity) context).runOnUiThread(() -> {
                                    ContractorApplication.showToast(context, "Successfully Downloaded", false);
                                    try {



                                        // The scanned path is the Downloads directory plus the
                                        // generated name, matching the row inserted with
                                        // RELATIVE_PATH Downloads.
                                        MediaScannerConnection.scanFile(context, new String[]{timeStamp +"/"+ finalFilename    }, null, (path, uri1) -> {});

                                        mProgressDialog.dismiss();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                        }

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // Deleting the inserted row keeps a partly written entry out of Downloads
                        // before the failure message appears.
                        context.getContentResolver().delete(extrenalUri, null, null);
                        showFailure();
                    } catch (IOException e) {
                        e.printStackTrace();
                        context.getContentResolver().delete(extrenalUri, null, null);
                        showFailure();
                    } finally {
                        // Runs after success and failure alike, releasing the output stream and
                        // any HTTP connection that was opened.
                        IOUtils.closeQuietly(stream);
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                    }

                }
                // Also closes the buffered input when no MediaStore row could be created.
                IOUtils.closeQuietly(in);
            } else {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).stopprogressdialog();
                    ((BaseActivity) context).runOnUiThread(() -> {
                        mProgressDialog.dismiss();
                        ContractorApplication.showToast(context, "Something went to wrong. Please try again later.", false);
                    });
                }
            }
        }).start();
    }

    /**
     * Shows the same failure toast as the null-stream branch and dismisses the dialog, both on the
     * UI thread.
     */
    private void showFailure() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).stopprogressdialog();
            ((BaseActivity) context).runOnUiThread(() -> {
                mProgressDialog.dismiss();
                ContractorApplication.showToast(context, "Something went to wrong. Please try again later.", false);
            });
        }
    }
}
