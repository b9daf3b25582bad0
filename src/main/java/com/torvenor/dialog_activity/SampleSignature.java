/*
 * Lets the user draw a signature on a pad, turns it into a bitmap and uploads it to Amazon S3
 * twice: first at full size under a "large" folder, then as a thumbnail under a "thumb" folder.
 * Pressing save posts a delayed task that picks a bitmap and calls imageUploadSignature("large").
 * When that upload completes on the UI thread, imageUploadSignature calls itself with "thumb".
 * After the second completion it returns the URL with result code 10 and finishes. The isthumb
 * flag tracks which pass is running, and filePath is set once per save so both passes share one
 * file name.
 */
package com.torvenor.dialog_activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.model.User;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.MyBuildConfig;
import com.torvenor.utility.ProgressDlg;
import com.williamww.silkysignature.views.SignaturePad;

import java.io.File;

public class SampleSignature extends BaseActivity implements View.OnClickListener {
    private SignaturePad mSignaturePad;
    private TextView hintText;
    private Button mClearButton;
    private Button mSaveButton;
    private ImageView closeButton;
    LanguageHelper languageHelper;
    User loginUserData;
    /**
     * Generated once per save press, before either upload, so the large and thumb objects differ
     * only by their type folder.
     */
    String filePath = "";
    /**
     * Written by the background thread after each successful put; after the thumb pass it holds
     * the thumb URL, which is the one returned.
     */
    String singnatureUrl = "";
    String moduleKey = "";
    /**
     * Phase flag: false while the large upload runs, true during the thumb upload, and reset to
     * false on finish or failure.
     */
    boolean isthumb = false;
    AmazonS3 s3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_signature);

        languageHelper = new LanguageHelper(this,getClass());
        try {
            // Any exception from this chain is only logged, and loginUserData keeps its previous
            // value.
            loginUserData = ConstantData.loginUserData.getData().getUser();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Normalised to "" so the key builder can test isEmpty instead of null.
        moduleKey = getIntent().getStringExtra("moduleKey");
        if (moduleKey == null) {
            moduleKey = "";
        }
        findViews();
    }

    private void findViews() {
        hintText = (TextView) findViewById(R.id.hintText);
        mSignaturePad = (SignaturePad) findViewById(R.id.signature_pad2);
        mClearButton = (Button) findViewById(R.id.clear_button);
        mSaveButton = (Button) findViewById(R.id.save_button);
        closeButton = (ImageView) findViewById(R.id.closeButton);
        closeButton.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);
        mClearButton.setOnClickListener(this);

        mClearButton.setText(languageHelper.getStringFromString("Clear Signature"));
        mSaveButton.setText(languageHelper.getStringFromString("Save Signature"));

        // Both buttons start grey and disabled; onSigned enables them and onClear restores this
        // state.
        mSaveButton.setEnabled(false);
        mClearButton.setEnabled(false);
        mSaveButton.setBackgroundColor(getResources().getColor(R.color.line_gray));
        mClearButton.setBackgroundColor(getResources().getColor(R.color.line_gray));

        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                hintText.setVisibility(View.GONE);
                // Only the look changes when a stroke starts; the buttons stay disabled until
                // onSigned fires.
                mSaveButton.setBackgroundResource(R.drawable.rounded_btn_primary_color);
                mClearButton.setBackgroundResource(R.drawable.rounded_btn_primary_color);

            }

            @Override
            public void onSigned() {
                mSaveButton.setEnabled(true);
                mClearButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                hintText.setVisibility(View.VISIBLE);
                mSaveButton.setEnabled(false);
                mClearButton.setEnabled(false);
                mSaveButton.setBackgroundColor(getResources().getColor(R.color.line_gray));
                mClearButton.setBackgroundColor(getResources().getColor(R.color.line_gray));
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            finish();
        } else if (view == mSaveButton) {
            // The bitmap work is posted 300 ms later on the main looper, after the progress dialog
            // call has returned.
            ProgressDlg.showProcess(this, "Uploading...");
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A null result is treated as "no signature" in both branches below.
                    Bitmap signatureTransparentBitmap = mSignaturePad.getTransparentSignatureBitmap(true);
                    // Callers that pass "from" always get the whole pad bitmap, and their "data"
                    // extra is echoed back as "Items" in the result.
                    if (SampleSignature.this.getIntent().hasExtra("from")) {
                        filePath = ConstantData.getFileName(false, "");
                        Bitmap bitmap = mSignaturePad.getSignatureBitmap();
                        if (signatureTransparentBitmap != null) {
                            imageUploadSignature("large", bitmap);
                        } else {
                            ContractorApplication.showToast(SampleSignature.this, "Please Enter Proper Signature", true);
                            ProgressDlg.closeprocess(SampleSignature.this);
                        }

                    } else {
                        filePath = ConstantData.getFileName(false, "");
                        if (signatureTransparentBitmap != null) {

                            // Example: a 1000x400 pad gives thresholds of 200 and 140. A cropped
                            // 150x300 signature is too narrow, so the whole pad bitmap is sent. A
                            // 600x200 crop passes, so the flattened crop is sent.
                            int minAreaThreshold = (int) (mSignaturePad.getWidth() * 0.2);
                            int minHeightThreshold = (int) (mSignaturePad.getHeight() * 0.35);

                            int signedAreaWidth = signatureTransparentBitmap.getWidth();
                            int signedAreaHeight = signatureTransparentBitmap.getHeight();

                            if (signedAreaWidth < minAreaThreshold || signedAreaHeight < minHeightThreshold) {
                                Bitmap bitmap = mSignaturePad.getSignatureBitmap();
                                imageUploadSignature("large", bitmap);

                            } else {

                                // Flatten the cropped transparent signature onto a white background
                                Bitmap transparentBitmap = signatureTransparentBitmap;
                                // Same size and config as the crop; it is filled white before
                                // drawing so transparent pixels come out white in the saved image.
                                Bitmap resultBitmap = Bitmap.createBitmap(transparentBitmap.getWidth(), transparentBitmap.getHeight(), transparentBitmap.getConfig());
                                Canvas canvas = new Canvas(resultBitmap);
                                canvas.drawColor(Color.WHITE);
                                canvas.drawBitmap(transparentBitmap, 0, 0, null);
                                imageUploadSignature("large", resultBitmap);

                            }
                        } else {
                            ProgressDlg.closeprocess(SampleSignature.this);
                            ContractorApplication.showToast(SampleSignature.this, "Please Enter Proper Signature", true);
                        }
                    }

                }
            }, 300);

        } else if (view == mClearButton) {
            mSignaturePad.clear();
        }
    }

    /**
     * Saves the bitmap to a file on the calling thread, then uploads it on a new thread and
     * reports back on the UI thread. A "thumb" type is scaled with thumbFromBitMapSafety before
     * saving; any other type is saved as given.
     */
    public void imageUploadSignature(String imageTyep, Bitmap profileimagebitmap) {
        File imgFile = null;
        if (imageTyep.equalsIgnoreCase("thumb")) {
            imgFile = ConstantData.savePreviewBitmap(ConstantData.thumbFromBitMapSafety(profileimagebitmap));
        } else {
            imgFile = ConstantData.savePreviewBitmap(profileimagebitmap);
        }

        try {
            // Only an IllegalArgumentException from building the credentials or the client is
            // caught here.
            BasicAWSCredentials credentials = new BasicAWSCredentials(sharedPreferenceHelper.getAWSKey(), sharedPreferenceHelper.getAWSSecret());

            // A new client is built on every call, so the large and thumb passes each replace s3.
            s3 = new AmazonS3Client(credentials, Region.getRegion(Regions.US_WEST_2));
            // The anonymous Runnable can only capture a final or effectively final local, hence
            // this copy.
            final File f = imgFile;
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        if (f != null) {

                            // Key layout is folder + user id + "/" + optional moduleKey + "/" +
                            // type + "/" + filePath. For user 42, module "jobs" and type "thumb",
                            // the key is the folder, then "42/jobs/thumb/", then the file name.
                            PutObjectRequest por = new PutObjectRequest(sharedPreferenceHelper.getAWSBucketName(), MyBuildConfig.AWSBucketFolder + loginUserData.getUser_id() + "/" + (!moduleKey.isEmpty() ? moduleKey + "/" : "") + imageTyep + "/" + filePath, f);
                            // Each uploaded object is given the public-read canned ACL.
                            por.setCannedAcl(CannedAccessControlList.PublicRead);
                            s3.putObject(por);

                            // Mirrors the key exactly, under the bucket's virtual-hosted
                            // s3.amazonaws.com host.
                            singnatureUrl = "https://" + sharedPreferenceHelper.getAWSBucketName() + ".s3.amazonaws.com/" + MyBuildConfig.AWSBucketFolder + loginUserData.getUser_id() + "/" + (!moduleKey.isEmpty() ? moduleKey + "/" : "") + imageTyep + "/" + filePath;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing the flag means the next save press starts again with
                                // the large pass.
                                isthumb = false;
                                ProgressDlg.closeprocess(SampleSignature.this);
                                ContractorApplication.showToast(SampleSignature.this, "Upload failed, please try again", true);
                            }
                        });
                        // Returning here keeps the success runnable below from running after a
                        // failure.
                        return;
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // True only on the second completion, so the URL published and
                            // returned is the thumb one.
                            if (isthumb) {
                                ProgressDlg.closeprocess(SampleSignature.this);
                                isthumb = false;
                                ConstantData.SingnatureUrl = singnatureUrl;
                                if (getIntent().hasExtra("from")) {
                                    // Result code 10 is used on both paths; only the "from" path
                                    // adds the "Items" extra.
                                    setResult(10, new Intent().putExtra("data", singnatureUrl).putExtra("Items", getIntent().getSerializableExtra("data")));
                                } else {
                                    setResult(10, new Intent().putExtra("data", singnatureUrl));
                                }
                                finish();
                            } else {
                                // Starts the thumb pass from the same source bitmap; its file save
                                // runs here on the UI thread.
                                isthumb = true;
                                imageUploadSignature("thumb", profileimagebitmap);
                            }
                        }
                    });

                }
            }).start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
