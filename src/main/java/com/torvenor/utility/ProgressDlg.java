/*
 * Keeps a single static ProgressDialog for the whole app. showProcess does nothing while one is
 * showing; otherwise it dismisses any old one and shows a new non-cancelable dialog with the
 * message. closeprocess dismisses and clears it.
 */
package com.torvenor.utility;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDlg {

    public static ProgressDialog pd;

    public static void showProcess(Context context, String message) {
        // A dialog that is already showing keeps its old message, and the new message is ignored.
        if (pd != null && pd.isShowing()) {
            return;
        }
        closeprocess(context);
        try {
            pd = new ProgressDialog(context);
            pd.setMessage(message);
            pd.setCancelable(false);
            if (pd != null) {
                pd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void closeprocess(Context context) {
        try {
            if (pd != null) {
                pd.dismiss();
                pd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
