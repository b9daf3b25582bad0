/*
 * Wraps one full-screen, non-cancelable progress dialog per instance. The constructor builds and
 * styles the dialog once, and the show and hide methods toggle it, so callers keep the handler and
 * pair each show with a hide.
 */
package com.torvenor.utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.torvenor.R;

import java.util.Objects;

public class ProgressDialogHandler {
    Dialog progressDialog;
    Context context;

    public ProgressDialogHandler(Context context) {
        this.context = context;
        progressDialog = new Dialog(context);
        Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must run before setContentView, because Android rejects feature requests once content
        // has been added.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.full_process_dialog);
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the spinner undarkened.
        Objects.requireNonNull(progressDialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Not cancelable, so the back button does not close it; only hideProgressDialog does.
        progressDialog.setCancelable(false);

        ProgressBar progress = progressDialog.findViewById(R.id.progressBar);
        try {
            // Tints the spinner with colorPrimaryDark. If this throws, the error is printed and
            // the dialog keeps its default color.
            progress.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * The isShowing guards make repeated show or hide calls no-ops.
     */
    public void showProgressDialog() {
        if (progressDialog != null)
            if (!progressDialog.isShowing())
                progressDialog.show();

    }

    public void hideProgressDialog() {

        if (progressDialog != null)
            if (progressDialog.isShowing())
                progressDialog.dismiss();
    }


}
