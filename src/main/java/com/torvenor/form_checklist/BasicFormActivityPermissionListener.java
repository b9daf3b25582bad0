/*
 * Answers a permission request for one upload button: a grant opens the file picker keyed by the
 * button's tag, and a denial is ignored.
 */
package com.torvenor.form_checklist;

import android.widget.Button;

import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

class BasicFormActivityPermissionListener implements PermissionListener {
    final BasicFormActivity activity;
    final Button mTextView;

    BasicFormActivityPermissionListener(BasicFormActivity activity, Button mTextView) {
        this.activity = activity;
        this.mTextView = mTextView;
    }


    @Override
    public void onPermissionGranted() {
        boolean is_multiple = false;
        if (mTextView.getContentDescription() != null) {
            // Only a content description of exactly "1" allows picking several files; a missing
            // one leaves single selection.
            is_multiple = mTextView.getContentDescription().equals("1");
        }
        activity.openFilePickerDialog(mTextView.getTag().toString(), is_multiple);
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
    }
}
