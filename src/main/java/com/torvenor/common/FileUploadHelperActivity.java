/*
 * Uploads the attachments handed over through the application's intent map to an S3 bucket one at
 * a time, then returns the updated list to the caller and closes. onCreate builds the S3 client
 * and transfer helper and keeps only attachments not marked deleted, and onPostCreate starts with
 * the first attachment that still has no URL. Each image goes up twice, first as a thumbnail and
 * then as a large or full-resolution copy, while other files go up once. The shared imageType
 * field records the stage, and onCompleted moves from stage to stage and from attachment to
 * attachment. Failures open a dialog offering retry, skip or discard, and a finished run ends in
 * uploadSuccessFully, which writes the list back under "attachments".
 */
package com.torvenor.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.model.ImageSelect;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.MyBuildConfig;

import java.io.File;
import java.util.ArrayList;

public class FileUploadHelperActivity extends BaseActivity {
    String module_key;
    /**
     * Current stage of the upload in progress: "thumb" and then "large" for images, "file" for
     * non-image attachments; it picks the folder segment of the S3 key and the branch taken in
     * onCompleted.
     */
    String imageType = "thumb";
    /**
     * Progress dialog shared by the uploads of one run; showProcess creates it only when none is
     * showing, and closeprocess dismisses it and sets it back to null.
     */
    public ProgressDialog pd;
    /**
     * Last key segment for the attachment being uploaded; setFileName sets it before an
     * attachment's thumb stage, and its large stage reuses it unchanged.
     */
    String fileName;
    /**
     * Attachments of this run; an entry with an empty URL still needs uploading, and onCompleted
     * sets the URL once its last stage finishes.
     */
    private ArrayList<ImageSelect> imageSelects = new ArrayList<>();
    TransferUtility transferUtility;
    TransferObserver observer;
    AmazonS3Client s3;
    BasicAWSCredentials credentials;
    /**
     * Decoded image carried from the thumb stage to the large stage of the same attachment; the
     * thumb stage recycles the previous one before decoding the next.
     */
    Bitmap bitmap = null;

    /**
     * Prepares the S3 upload helper from the stored AWS settings and loads the attachment list;
     * without a "moduleKey" extra the activity finishes at once, since that value forms part of
     * the upload key.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        // Registers the SDK's network-loss handler, which TransferUtility relies on to react to
        // connectivity changes.
        TransferNetworkLossHandler.getInstance(this);
        credentials = new BasicAWSCredentials(sharedPreferenceHelper.getAWSKey(), sharedPreferenceHelper.getAWSSecret());
        s3 = new AmazonS3Client(credentials, Region.getRegion(Regions.US_WEST_2));
        String AWS_Bucket = sharedPreferenceHelper.getAWSBucketName();
        // Uploads through transferUtility go to this bucket, so the keys passed to upload are
        // paths inside it.
        transferUtility = TransferUtility.builder().defaultBucket(AWS_Bucket).s3Client(s3).context(context).build();

        try {
            // A value under "attachments" that is not an ArrayList throws on the cast, which is
            // caught and leaves the empty list from the field initializer.
            if (application.getIntentMap().containsKey("attachments")) {
                imageSelects = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Attachments flagged deleted are dropped here, so they are neither uploaded nor returned
        // to the caller; three entries with the second deleted leave two, and progress shows "/2".
        ArrayList<ImageSelect> arrayList = new ArrayList<>();
        if (imageSelects != null) {
            for (int i = 0; i < imageSelects.size(); i++) {
                if (!imageSelects.get(i).isDeleted()) {
                    arrayList.add(imageSelects.get(i));
                }
            }
            imageSelects = arrayList;
        }
        module_key = getIntent().getStringExtra("moduleKey");
        if (module_key == null || module_key.isEmpty()) {
            finish();
        }
    }

    /**
     * Starts the run: the first attachment without a URL is uploaded from its thumb stage, and a
     * list where each entry already has a URL is returned at once without any upload.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        imageType = "thumb";
        int index = getNextFileUploadIndex();
        if (index != -1) {
            ImageSelect imageSelect = imageSelects.get(index);
            setFileName(imageSelect);
            upload(imageSelect);

        } else {
            uploadSuccessFully();
        }
    }

    /**
     * Derives fileName from the file name of the attachment's local path through
     * ConstantData.getFileName, passing whether it is a plain file; it must run before upload
     * because onPostExecute reads fileName to build the key.
     */
    public void setFileName(ImageSelect imageSelect) {
        File file = new File(imageSelect.getPath());
        fileName = ConstantData.getFileName(imageSelect.isFiles(), file.getName());
    }

    private int getNextFileUploadIndex() {
        for (int i = 0; i < imageSelects.size(); i++) {
            if (imageSelects.get(i).getUrl().isEmpty()) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Runs one stage for one attachment: the background step prepares the file to send, and the
     * UI-thread step builds the S3 key and starts the transfer, whose listener calls onCompleted
     * or shows the error dialog.
     */
    private void upload(ImageSelect imageSelect) {
        new TaskRunner().executeAsync(new TaskExecutor() {
            File uploadFile;

            // Opens the progress dialog unless one is already showing; during a large stage the
            // existing dialog stays up, and updateDialog with an empty message leaves its text
            // unchanged.
            @Override
            public void onPreExecute() {
                if (pd != null && pd.isShowing() && !imageType.equalsIgnoreCase("thumb")) {
                    runOnUiThread(() -> {
                        updateDialog(imageSelect, "");
                    });
                } else {
                    showProcess(imageSelect, FileUploadHelperActivity.this, "Uploading...");
                }
            }

            // Plain files are sent from their own path and switch imageType to "file"; images are
            // decoded at the thumb stage and turned into a thumbnail, then at the large stage sent
            // either as the full bitmap or as a large copy, depending on the user's
            // image_resolution setting.
            @Override
            public Object call() {
                if (imageSelect.isFiles()) {
                    imageType = "file";
                    uploadFile = new File(imageSelect.getPath());
                } else {
                    if (imageType.equalsIgnoreCase("thumb")) {
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        // Decoding happens only at the thumb stage and the large stage reuses this
                        // bitmap, so the two stages of one attachment must run back to back with
                        // no other thumb stage in between.
                        bitmap = checkRotation(imageSelect.getPath());
                    }
                    if (imageType.equalsIgnoreCase("thumb"))
                        uploadFile = ConstantData.savePreviewBitmap(ConstantData.saveThumbBitmap(bitmap, imageSelect.getPath(), context));
                    else if (application.getUserSetting().getImage_resolution().equals("full")) {
                        uploadFile = ConstantData.savePreviewBitmap(bitmap);
                    } else
                        uploadFile = ConstantData.savePreviewBitmap(ConstantData.saveLargeBitmap(bitmap, imageSelect.getPath(), context));
                }
                return uploadFile;
            }

            // Builds the key as folder + user id + "/" + module key + "/" + stage + "/" +
            // fileName; module key "chat", stage "thumb" and file "a.png" end the key in
            // "/chat/thumb/a.png". The metadata names the local file as an attachment and, for
            // images, sets a PNG content type.
            @Override
            public void onPostExecute(Object s) {
                String key = MyBuildConfig.AWSBucketFolder + application.getUser_id() + "/" + module_key + "/" + imageType + "/" + fileName;
                // An existing key is reused, switched to the folder of the current image type
                if (getIntent().hasExtra("key")) {
                    if (imageType.equalsIgnoreCase("thumb")) {
                        key = getIntent().getStringExtra("key").replace("/large", "/thumb");
                    } else {
                        key = getIntent().getStringExtra("key").replace("/thumb", "/large");
                    }
                }

                if (s instanceof File) {
                    File file = (File) s;
                    ObjectMetadata myObjectMetadata = new ObjectMetadata();
                    myObjectMetadata.setContentDisposition("attachment; filename=" + file.getName());
                    if (!imageSelect.isFiles()) {
                        myObjectMetadata.setContentType("image/png");
                    }
                    try {
                        // Uploaded with the PublicRead canned ACL; onCompleted later builds a
                        // plain https bucket URL from the same key.
                        observer = transferUtility.upload(key, file, myObjectMetadata, CannedAccessControlList.PublicRead);
                        // key is reassigned above, so an effectively final copy is needed for the
                        // listener below to capture.
                        String finalKey = key;
                        observer.setTransferListener(new TransferListener() {

                            // Only COMPLETED is acted on: the attachment records the bucket key
                            // and bucket name, and onCompleted advances the run; other states are
                            // ignored here.
                            @Override
                            public void onStateChanged(int id, TransferState state) {
                                switch (state) {
                                    case COMPLETED:
                                        imageSelect.setAws_bucket_key(finalKey);
                                        imageSelect.setAws_bucket_name(sharedPreferenceHelper.getAWSBucketName());
                                        onCompleted(finalKey, imageSelect);
                                        break;
                                    default:
                                        break;
                                }
                            }

                            // Progress callbacks only refresh the dialog's position counter on the
                            // UI thread; the byte counts are not shown.
                            @Override
                            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                                runOnUiThread(() -> updateDialog(imageSelect, "Uploading..."));
                            }

                            // The progress dialog is closed before the error dialog appears, so
                            // the choice made there starts a fresh dialog through showProcess.
                            @Override
                            public void onError(int id, Exception ex) {
                                closeprocess(context);
                                showFileUploadError(imageSelect);
                            }
                        });
                    } catch (Exception e) {
                        // A transfer that cannot be started leads to the same error dialog as one
                        // that fails later.
                        e.printStackTrace();
                        showFileUploadError(imageSelect);
                    }

                } else {
                    // A result that is not a File means the upload file could not be prepared, so
                    // the attachment is reported as failed.
                    closeprocess(context);
                    showFileUploadError(imageSelect);
                }
            }
        });

    }

    // On Samsung devices the image is rotated according to its EXIF orientation
    private Bitmap checkRotation(String imagePath) {
        // MANUFACTURER is matched case-sensitively against lower-case "samsung". Orientations
        // other than 90, 180 and 270 keep the bitmap as decoded; an exception or a null bitmap
        // falls through to a plain decode without rotation.
        if (Build.MANUFACTURER.contains("samsung")) {

            try {
                Bitmap myBitmap = BitmapFactory.decodeFile(imagePath);
                ExifInterface exifInterface = new ExifInterface(imagePath);
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                Bitmap bitmap = myBitmap;

                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        bitmap = TransformationUtils.rotateImage(myBitmap, 90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        bitmap = TransformationUtils.rotateImage(myBitmap, 180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        bitmap = TransformationUtils.rotateImage(myBitmap, 270);
                        break;
                }
                if (bitmap != null) {
                    return bitmap;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return BitmapFactory.decodeFile(imagePath);
    }

    /**
     * Advances the run after a stage finishes, chosen by imageType: a plain file gets its bucket
     * URL and the next attachment starts; a thumb stage switches to "large" and uploads the same
     * attachment again; a large stage deletes the local source, stores the thumbnail URL,
     * broadcasts it and starts the next attachment. imagePath holds the S3 key, not a local path.
     */
    public void onCompleted(String imagePath, ImageSelect imageSelect) {
        if (imageType.equalsIgnoreCase("file")) {
            String url = "https://" + sharedPreferenceHelper.getAWSBucketName() + ".s3.amazonaws.com/" + imagePath;
            int position = imageSelects.indexOf(imageSelect);
            imageSelect.setUrl(url);
            imageSelects.set(position, imageSelect);
            int index = getNextFileUploadIndex();
            if (index != -1) {
                imageType = "thumb";
                ImageSelect imageSelect1 = imageSelects.get(index);
                setFileName(imageSelect1);
                upload(imageSelect1);
            } else {
                uploadSuccessFully();
            }
        } else if (imageType.equalsIgnoreCase("large")) {
            imageSelect.setFromCamera(false);
            try {
                // The local source image is deleted only once both of its copies are in the
                // bucket.
                if (new File(imageSelect.getPath()).exists()) {
                    new File(imageSelect.getPath()).delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String url = "https://" + sharedPreferenceHelper.getAWSBucketName() + ".s3.amazonaws.com/" + imagePath;
            // The stored and broadcast URL points at the thumbnail copy: a key ending
            // "/large/a.png" gives a URL ending "/thumb/a.png".
            url = url.replace("large/", "thumb/");
            int position = imageSelects.indexOf(imageSelect);
            imageSelect.setUrl(url);
            imageSelects.set(position, imageSelect);
            // Receivers of "updateMessageBroadCast" get each finished image URL as "fileUrl" with
            // type "send_file"; plain files are not broadcast.
            Intent intent = new Intent("updateMessageBroadCast");
            intent.putExtra("fileUrl", url);
            intent.putExtra("type", "send_file");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            int index = getNextFileUploadIndex();
            if (index != -1) {
                imageType = "thumb";
                ImageSelect imageSelect1 = imageSelects.get(index);
                setFileName(imageSelect1);
                upload(imageSelect1);
            } else {
                uploadSuccessFully();
            }
        } else {
            // After the thumb stage, fileName and the bitmap are kept, so the large copy goes to
            // the same name under the "large" folder.
            imageType = "large";
            upload(imageSelect);
        }
    }

    /**
     * Shows the failure dialog unless the activity is finishing or destroyed, in which case the
     * run simply stops. When the local file still exists it offers Retry, Skip and Discard;
     * otherwise "File not found" with Skip and Discard only. An empty path counts as a missing
     * file.
     */
    private void showFileUploadError(ImageSelect imageSelect) {
        if (!isDestroyed() && !isFinishing()) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            builder.setTitle("Upload Error");
            boolean fileExists = !imageSelect.getPath().isEmpty() && new File(imageSelect.getPath()).exists();
            if (fileExists) {
                builder.setMessage(imageSelect.getImageName() + " " + "\nFile could not be uploaded for some reason");
            } else {
                builder.setMessage("File not found");
            }
            if (fileExists) {
                builder.setPositiveButton("Retry", (dialog, which) -> {
                    // Retry restarts from the thumb stage of the first attachment still without a
                    // URL, and the failed one is among those since it never received a URL.
                    imageType = "thumb";
                    int index1 = getNextFileUploadIndex();
                    if (index1 != -1) {
                        ImageSelect imageSelect1 = imageSelects.get(index1);
                        setFileName(imageSelect1);
                        upload(imageSelect1);
                    } else {
                        uploadSuccessFully();
                    }
                    dialog.dismiss();
                });
                builder.setNegativeButton("Skip", (dialog, which) -> {
                    // Skip drops the failed attachment from the list returned to the caller and
                    // carries on with the next one without a URL.
                    imageSelects.remove(imageSelect);
                    imageType = "thumb";
                    int index1 = getNextFileUploadIndex();
                    if (index1 != -1) {
                        ImageSelect imageSelect1 = imageSelects.get(index1);
                        setFileName(imageSelect1);
                        upload(imageSelect1);
                    } else {
                        uploadSuccessFully();
                    }
                    dialog.dismiss();
                });
                builder.setNeutralButton("Discard", (dialog, which) -> {
                    // Discard keeps only attachments that already have a URL and finishes, so
                    // failed and still pending ones are left out of the result.
                    ArrayList<ImageSelect> imageSelectsTemp = new ArrayList<>();
                    for (int i = 0; i < imageSelects.size(); i++) {
                        if (!imageSelects.get(i).getUrl().isEmpty()) {
                            imageSelectsTemp.add(imageSelects.get(i));
                        }
                    }
                    imageSelects = imageSelectsTemp;
                    uploadSuccessFully();

                });
            } else {
                // Works like Skip above; Retry is not offered here because there is no local file
                // to read again.
                builder.setPositiveButton("Skip", (dialog, which) -> {
                    imageSelects.remove(imageSelect);
                    imageType = "thumb";
                    int index1 = getNextFileUploadIndex();
                    if (index1 != -1) {
                        ImageSelect imageSelect1 = imageSelects.get(index1);
                        setFileName(imageSelect1);
                        upload(imageSelect1);
                    } else {
                        uploadSuccessFully();
                    }
                    dialog.dismiss();
                });
                builder.setNeutralButton("Discard", (dialog, which) -> {
                    ArrayList<ImageSelect> imageSelectsTemp = new ArrayList<>();
                    for (int i = 0; i < imageSelects.size(); i++) {
                        if (!imageSelects.get(i).getUrl().isEmpty()) {
                            imageSelectsTemp.add(imageSelects.get(i));
                        }
                    }
                    imageSelects = imageSelectsTemp;
                    uploadSuccessFully();

                });
            }
            builder.create().show();
        }

    }

    /**
     * Closes the dialog, publishes the current list under "attachments" in the application's
     * intent map for the caller to read, and returns RESULT_OK with the launching intent's extras
     * copied back.
     */
    void uploadSuccessFully() {
        closeprocess(context);
        application.getIntentMap().put("attachments", imageSelects);
        setResult(RESULT_OK, new Intent().putExtras(getIntent()));
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(FileUploadHelperActivity.this);
    }

    /**
     * Back presses are ignored, and with setFinishOnTouchOutside(false) a touch outside does not
     * close the activity either.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Changes the text only while the dialog is showing and the message is non-empty; with more
     * than one attachment a 1-based position is appended, so the second of three shows
     * "Uploading... (2/3)".
     */
    private void updateDialog(ImageSelect imageSelect, String messageString) {
        if (pd != null && pd.isShowing() && !messageString.isEmpty()) {
            if (imageSelects.size() > 1) {
                messageString = messageString + " (" + (imageSelects.indexOf(imageSelect) + 1) + "/" + imageSelects.size() + ")";
                pd.setMessage(messageString);
            } else {
                pd.setMessage(messageString);
            }
        }
    }

    /**
     * Does nothing while a dialog is already showing, so consecutive stages and attachments keep
     * one dialog; otherwise it replaces any old one with a new non-cancelable dialog carrying the
     * same position suffix as updateDialog.
     */
    public void showProcess(ImageSelect imageSelect, Context c, String messageString) {
        if (pd != null && pd.isShowing()) {
            return;
        }
        closeprocess(c);
        try {
            pd = new ProgressDialog(c);
            if (imageSelects.size() > 1) {
                messageString = messageString + " (" + (imageSelects.indexOf(imageSelect) + 1) + "/" + imageSelects.size() + ")";
                pd.setMessage(messageString);
            } else {
                pd.setMessage(messageString);
            }
            pd.setCancelable(false);
            if (pd != null) {
                pd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses and clears the dialog so the next showProcess call creates a new one; exceptions
     * from dismiss are caught and printed.
     */
    public void closeprocess(Context c) {
        try {
            if (pd != null) {
                pd.dismiss();
                pd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes each entry directly inside the application's directory path on a background task; a
     * non-empty subdirectory stays, since File.delete cannot remove it.
     */
    private void deleteAllFiles() {
        new TaskRunner().executeAsync(new TaskRunner.CustomCallable() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public Object call() throws Exception {
                try {
                    File dir = new File(application.getDirectoryPath());
                    if (dir.isDirectory()) {
                        String[] children = dir.list();
                        if (children != null)
                            for (String child : children) {
                                new File(dir, child).delete();
                            }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Object s) {
            }
        });
    }

}
