/*
 * Adds a blocking spinner dialog and a snackbar helper for image-editor screens. It extends the
 * app's common base activity. The class keeps at most one progress dialog reference, which
 * showLoading replaces and hideLoading dismisses.
 */
package com.torvenor.ui.activity.imageeditor.base;

import android.app.ProgressDialog;
import android.view.View;

import com.torvenor.ContractorApplication;
import com.google.android.material.snackbar.Snackbar;

public class BaseActivity extends com.torvenor.ui.base.BaseActivity {

    public static final int READ_WRITE_STORAGE = 52;

    private ProgressDialog mProgressDialog;

    protected void showLoading(String message) {
        // Dismisses any earlier dialog first, so repeated showLoading calls never stack spinners.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(message);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so only hideLoading or a later showLoading removes it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        // The reference is kept after dismissal, so later calls just dismiss the same dialog
        // again.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void showSnackbar(String message) {
        // Snackbars need a view to attach to; when the content root is missing, the message falls
        // back to a toast.
        View view = findViewById(android.R.id.content);
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        } else {
            ContractorApplication.showToast(this, message, true);
        }
    }
}
