/*
 * Starts a crop screen for the image file named in the "path" extra and returns the cropped file's
 * path to the caller under the same extra. onCreate launches the crop only on first creation.
 * onActivityResult reads the crop result and sets RESULT_OK with the path only on success. It then
 * finishes in every case, so on any other outcome the caller gets no data back.
 */
package com.torvenor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.RealPathUtil;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class HandleImageCaptureActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the crop screen was already started before recreation, and
        // returning here keeps a second one from opening.
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().hasExtra("path")) {
            Uri imageUri = Uri.fromFile(new File(getIntent().getStringExtra("path")));
            CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).start(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code used by the crop activity
        if (requestCode == 203) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK && result != null) {
                Uri resultUri = result.getUri();
                String finalPath = resultUri.getPath();
                // If the URI's path does not name an existing file, RealPathUtil resolves the URI
                // to a path instead.
                if (!new File(finalPath).exists()) {
                    finalPath = RealPathUtil.getRealPath(this, resultUri);
                }
                Intent intent = new Intent();
                intent.putExtra("path", finalPath);
                setResult(Activity.RESULT_OK,intent);
            }
        }
        // Runs for every request code and result, so this screen never stays open once the crop
        // screen returns.
        finish();

    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseActivity.hideSoftKeyboardRunnable(HandleImageCaptureActivity.this);
    }
}
