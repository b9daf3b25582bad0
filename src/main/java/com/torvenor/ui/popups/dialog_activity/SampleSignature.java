/*
 * Captures a handwritten signature and delivers it to the caller as a local file path or as an
 * uploaded URL. The screen first reads its launch extras, then keeps Save and Clear disabled until
 * the pad reports a finished stroke. Saving turns the pad into an image file and passes it to
 * imageUploadSignature. In offline mode that method finishes at once with the file path. Otherwise
 * it starts FileUploadHelperActivity, sharing the image list through the application's intent map
 * under "attachments", and onActivityResult reads the URL back from that same list. Each
 * successful result uses result code 10 and is also stored in ConstantData.SingnatureUrl.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.app.Activity;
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

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.ImageSelect;
import com.torvenor.ui.activity.FileUploadHelperActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.ProgressDlg;
import com.torvenor.utility.common.LanguageHelper;
import com.williamww.silkysignature.views.SignaturePad;

import java.io.File;
import java.util.ArrayList;

public class SampleSignature extends BaseActivity implements View.OnClickListener {
    SignaturePad signature_pad2;
    private Button clearButton, saveButton;
    private TextView hintText;
    private ImageView closeButton;
    String filePath = "";
    LanguageHelper languageHelper;
    String moduleKey ="";
    String fromButtonsubmit ="";
    boolean isthumb = false;
    /**
     * Chooses between returning the saved file's local path and going through the upload activity.
     */
    boolean isForOffline = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_signature);

        languageHelper = new LanguageHelper(this, getClass());

        moduleKey = getIntent().getStringExtra("moduleKey");
        fromButtonsubmit = getIntent().getStringExtra("fromBtnSubmit");

        // Missing extras become empty strings so the later equals checks never run on null.
        if (moduleKey == null){
            moduleKey = "";
        }
        if (fromButtonsubmit == null){
            fromButtonsubmit = "";
        }

        // getExtras returns null when the screen is started without extras, and getBoolean then
        // throws; the catch leaves isForOffline false in that case.
        Bundle b= getIntent().getExtras();
        try {
            isForOffline =b.getBoolean("isForOffline", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViews();
    }

    private void findViews() {

        hintText = findViewById(R.id.hintText);
        signature_pad2 = findViewById(R.id.signature_pad2);
        clearButton = findViewById(R.id.clear_button);
        saveButton = findViewById(R.id.save_button);
        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        clearButton.setText(languageHelper.getStringFromString("Clear Signature"));
        saveButton.setText(languageHelper.getStringFromString("Save Signature"));
        if (fromButtonsubmit != null && fromButtonsubmit.equals("submit")) {
            saveButton.setText(languageHelper.getStringFromString("Submit Signature"));
        }
        // Both buttons start disabled and gray, so nothing can be saved or cleared before the pad
        // has been touched.
        saveButton.setEnabled(false);
        clearButton.setEnabled(false);
        saveButton.setBackgroundColor(getResources().getColor(R.color.line_gray));
        clearButton.setBackgroundColor(getResources().getColor(R.color.line_gray));


        // onStartSigning only restyles the buttons, and onSigned is what enables them. onClear,
        // which also fires after the Clear button's clear() call, puts back the hint and the
        // disabled gray state.
        signature_pad2.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                hintText.setVisibility(View.GONE);
                saveButton.setBackgroundResource(R.drawable.rounded_btn_primary_color);
                clearButton.setBackgroundResource(R.drawable.rounded_btn_primary_color);
            }

            @Override
            public void onSigned() {
                saveButton.setEnabled(true);
                clearButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                hintText.setVisibility(View.VISIBLE);
                saveButton.setEnabled(false);
                clearButton.setEnabled(false);
                saveButton.setBackgroundColor(getResources().getColor(R.color.line_gray));
                clearButton.setBackgroundColor(getResources().getColor(R.color.line_gray));
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            finish();
        } else if (view == saveButton) {

            // The bitmap work is posted 300 ms later on the main thread, after the progress dialog
            // has been shown.
            ProgressDlg.showProcess(SampleSignature.this, "Uploading...");
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    // A null trimmed bitmap counts as no signature in both branches, which closes
                    // the dialog and shows a toast.
                    Bitmap transparentSignatureBitmap = signature_pad2.getTransparentSignatureBitmap(true);
                    // Callers that pass "from" always get the full pad bitmap. Their result later
                    // also carries the original "data" extra back as "Items".
                    if(getIntent().hasExtra("from") ){
                        filePath = ConstantData.getFileName(false, "");
                        Bitmap signaturebitmap = signature_pad2.getSignatureBitmap();
                        if(transparentSignatureBitmap!=null) {
                            imageUploadSignature("large",signaturebitmap);
                        } else {
                            ContractorApplication.showToast(SampleSignature.this, "Please Enter a Signature.", true);
                            ProgressDlg.closeprocess(SampleSignature.this);
                        }
                    } else {
                        filePath = ConstantData.getFileName(false, "");
                        if (transparentSignatureBitmap != null) {
                            // A small cropped signature falls back to the full pad bitmap
                            int desiredWidth = (int) (signature_pad2.getWidth() * 0.20);
                            // With a 1000x400 pad the thresholds are 200 wide and 140 high. A
                            // 150x300 trimmed signature fails the width check, so the full pad
                            // bitmap is uploaded instead.
                            int desiredHeight = (int) (signature_pad2.getHeight() * 0.35);
                            if (transparentSignatureBitmap.getWidth() < desiredWidth || transparentSignatureBitmap.getHeight() < desiredHeight) {
                                Bitmap signaturebitmap = signature_pad2.getSignatureBitmap();
                                imageUploadSignature("large",signaturebitmap);
                            } else {
                                // A larger trimmed signature is drawn onto a white canvas of the
                                // same size and config, so its transparent pixels come out white
                                // in the saved image.
                                Bitmap whiteBackgroundBitmap = Bitmap.createBitmap(transparentSignatureBitmap.getWidth(), transparentSignatureBitmap.getHeight(), transparentSignatureBitmap.getConfig());
                                Canvas whiteBackgroundCanvas = new Canvas(whiteBackgroundBitmap);
                                whiteBackgroundCanvas.drawColor(Color.WHITE);
                                whiteBackgroundCanvas.drawBitmap(transparentSignatureBitmap, 0, 0, null);
                                imageUploadSignature("large",whiteBackgroundBitmap);
                            }
                        } else {
                            ProgressDlg.closeprocess(SampleSignature.this);
                            ContractorApplication.showToast(SampleSignature.this, "Please Enter a Signature.", true);
                        }
                    }
                }
            }, 300);
        } else if (view == clearButton) {
            signature_pad2.clear();
        }
    }


    /**
     * The "thumb" type shrinks the bitmap before saving; every call in this screen passes "large".
     * On both paths the progress dialog opened by onClick is closed here.
     */
    public void imageUploadSignature(final String imageTyep, final Bitmap profileimagebitmap) {
        File pictureFile ;
        if (imageTyep.equalsIgnoreCase("thumb"))
            pictureFile = ConstantData.savePreviewBitmap(ConstantData.thumbFromBitMapSafety(profileimagebitmap), this);
        else
            pictureFile = ConstantData.savePreviewBitmap(profileimagebitmap, this);
        // Offline mode skips the upload. The local path goes into the shared field and back to the
        // caller as "data" with result code 10.
        if (isForOffline) {
            ProgressDlg.closeprocess(SampleSignature.this);
            ConstantData.SingnatureUrl = pictureFile.getAbsolutePath();
            setResult(10, new Intent().putExtra("data", pictureFile.getAbsolutePath()));
            finish();
        } else {
            ArrayList<ImageSelect> imagelist = new ArrayList<>();
            ImageSelect image = new ImageSelect();
            image.setPath(pictureFile.getAbsolutePath());
            // The image name is the text after the last '/', so ".../sig_1.png" becomes
            // "sig_1.png".
            String imageNmae = pictureFile.getAbsolutePath().substring(pictureFile.getAbsolutePath().lastIndexOf("/") + 1);
            image.setImageName(imageNmae);
            imagelist.add(image);
            // The upload activity reads this list from the shared map. onActivityResult later
            // reads the same "attachments" entry to get the uploaded URL.
            application.getIntentMap().put("attachments", imagelist);
            Intent intent = new Intent(context, FileUploadHelperActivity.class);
            intent.putExtra("moduleKey", moduleKey);
            ProgressDlg.closeprocess(SampleSignature.this);
            ((Activity) context).startActivityForResult(intent, 12345);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 12345 with RESULT_OK is handled; any other result leaves the screen open
        // with the signature still on the pad.
        if (requestCode == 12345 && resultCode == RESULT_OK) {
            try {
                ArrayList<ImageSelect> imagelist = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments");
                if (imagelist != null) {
                    // An upload that failed comes back without a URL; the screen stays open for
                    // another try.
                    if (imagelist.get(0).getUrl().isEmpty()) {
                        ProgressDlg.closeprocess(SampleSignature.this);
                        ContractorApplication.showToast(SampleSignature.this, "Upload failed, please try again", true);
                        return;
                    }
                    // The uploaded URL is kept in the shared field and returned as "data" with
                    // result code 10.
                    ConstantData.SingnatureUrl = imagelist.get(0).getUrl();
                    if (getIntent().hasExtra("from")) {
                        // For "from" callers the serializable "data" extra they launched with is
                        // passed back under "Items".
                        setResult(10, new Intent().putExtra("data", imagelist.get(0).getUrl()).putExtra("Items", getIntent().getSerializableExtra("data")));
                    } else {
                        setResult(10, new Intent().putExtra("data", imagelist.get(0).getUrl()));
                    }
                    finish();
                }
            } catch (Exception e) {
                // An empty list at get(0) or a null URL ends up here; the error is printed and the
                // screen stays open.
                e.printStackTrace();
            }
        }
    }
}
