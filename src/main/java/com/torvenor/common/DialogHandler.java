/*
 * Static helpers that build and show alert dialogs, plus a profile-picture chooser and a helper
 * that makes a camera output file. Most confirmation dialogs are one-shot builders that pass
 * button presses to a DialogClickListener or DialogThreeClickListener. showDialog and both
 * showDialogAppTitle overloads share the static builder adb as a guard. Each of them shows nothing
 * while adb is set, sets it before showing, and clears it on a button press, cancel or dismiss.
 * isGuardFree also clears adb once its activity is finishing or destroyed. The chooser starts
 * camera or picker activities with request codes and stores the camera file path in
 * currentPhotoPath for the caller's result handling.
 */
package com.torvenor.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.EditDailyLogActivity;
import com.torvenor.model.Modules;
import com.torvenor.model.TimeCardData;
import com.torvenor.teamchat.EditGroupChatDialogActivity;
import com.torvenor.utility.FileProvider;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class DialogHandler {

    /**
     * Builder of the guarded dialog now open, or null when there is none. It is public and static,
     * so code anywhere in the app reads and writes the same guard.
     */
    public static AlertDialog.Builder adb;

    /**
     * Clears the guard when its dialog's activity is finishing or destroyed, then reports whether
     * it is free.
     */
    private static boolean isGuardFree() {
        if (adb != null) {
            Context c = adb.getContext();
            // Unwraps ContextWrapper layers until an Activity or a context that is not a wrapper
            // is reached.
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            // Without this reset, a builder left behind by a finished activity would keep the
            // guard set and block every later guarded dialog.
            if (c instanceof Activity && (((Activity) c).isFinishing() || ((Activity) c).isDestroyed())) {
                adb = null;
            }
        }
        // A base context that is not an Activity is never treated as stale, so its builder stays
        // until one of its listeners clears it.
        return adb == null;
    }

    /**
     * Uses the framework android.app.AlertDialog rather than the androidx one used elsewhere. It
     * does nothing when activity is null, and its OK button only closes the dialog.
     */
    public static void showAlertDialog(Activity activity, String message) {
        if (activity != null) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            builder.setTitle(activity.getResources().getString(R.string.cf_app_name));
            builder.setMessage(message);
            builder.setPositiveButton("OK", (dialog, id) -> {
            });

            builder.show();
        }
    }

    /**
     * Same as the two-argument form, but takes the title from the caller instead of the app name.
     */
    public static void showAlertDialog(Activity activity, String title, String message) {
        if (activity != null) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton("OK", (dialog, id) -> {
            });

            builder.show();
        }
    }

    /**
     * Dialog with no title; both buttons forward to the listener, so callers must handle Yes and
     * No.
     */
    public static void showNoteDialog(Context context, DialogClickListener dialogClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(null);
        builder.setMessage(context.getString(R.string.txt_alert_save_note_msg));

        builder.setNegativeButton(context.getString(R.string.txt_no), (dialog, which) -> {
            dialogClickListener.onNegativeButtonClick(dialog, which);
        });
        builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> {
            dialogClickListener.onPositiveButtonClick(dialog, which);
        });
        builder.show();
    }

    /**
     * Offers to open a new daily log. It shows only while the activity is alive and checkIdIsEmpty
     * returns false for both the daily_logs module's can_write and prompt_generate_daily_log
     * values.
     */
    public static void showCreateDailyLogDialog(BaseActivity context, TimeCardData data) {
        Modules modules = context.getMenuModule("daily_logs");

        if (!context.isFinishing() && !context.isDestroyed() && !BaseActivity.checkIdIsEmpty(modules.getCan_write()) && !BaseActivity.checkIdIsEmpty(modules.getPrompt_generate_daily_log())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            builder.setTitle(context.getString(R.string.cf_app_name));
            builder.setMessage("Do you want to create your Daily Log now?");

            // A null listener lets No simply close the dialog.
            builder.setNegativeButton(context.getString(R.string.txt_no), null);
            builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> {
                context.application.setModelType(null);
                Intent dailyLog = new Intent(context, EditDailyLogActivity.class);
                // Project extras are added only when the id is all digits. For example, "42"
                // passes, while "" or "abc" send no project extras.
                if (data.getProject_id().matches("\\d+")) {
                    dailyLog.putExtra("project_name", data.getProject_name());
                    dailyLog.putExtra("id", data.getProject_id());
                }
                context.startActivity(dailyLog);
            });
            builder.show();
        }
    }

    /**
     * Only Yes reaches the listener; No just closes the dialog, so onNegativeButtonClick is never
     * called from here.
     */
    public static void showDeleteImageDialog(Context context, DialogClickListener dialogClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(context.getString(R.string.txt_alert_delete_title));
        builder.setMessage(context.getString(R.string.txt_alert_delete_msg_attachment));

        builder.setNegativeButton(context.getString(R.string.txt_no), null);
        builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> {
            dialogClickListener.onPositiveButtonClick(dialog, which);
        });
        builder.show();
    }

    /**
     * Same shape as showDeleteImageDialog with the section message: only Yes calls the listener.
     */
    public static void showDeleteSectionDialog(Context context, DialogClickListener dialogClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(context.getString(R.string.txt_alert_delete_title));
        builder.setMessage(context.getString(R.string.txt_alert_delete_msg_section));

        builder.setNegativeButton(context.getString(R.string.txt_no), null);

        builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> {
            dialogClickListener.onPositiveButtonClick(dialog, which);
        });
        builder.show();
    }

    /**
     * Same shape with the note message; No just closes the dialog.
     */
    public static void showDeleteNoteDialog(Context context, DialogClickListener dialogClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(context.getString(R.string.txt_alert_delete_title));
        builder.setMessage(context.getString(R.string.txt_alert_delete_msg_note));

        builder.setNegativeButton(context.getString(R.string.txt_no), null);

        builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> {
            dialogClickListener.onPositiveButtonClick(dialog, which);
        });
        builder.show();
    }

    /**
     * Same title, message and buttons whether isVideo is true or false; only Yes calls the
     * listener.
     */
    public static void showFileAttachDeleteDialog(Context context, boolean isVideo, DialogClickListener dialogClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(context.getString(R.string.txt_alert_delete_title));
        builder.setMessage(context.getString(R.string.txt_alert_delete_msg_attachment));

        builder.setNegativeButton(context.getString(R.string.txt_no), null);

        builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> {
            dialogClickListener.onPositiveButtonClick(dialog, which);
        });
        builder.show();
    }

    /**
     * Goes through showDialog, so the shared guard applies, and cancelable false blocks closing by
     * back press or an outside touch.
     */
    public static void showArchiveItemDialog(Context context, DialogClickListener dialogClickListener) {
        showDialog(context, context.getResources().getString(R.string.cf_app_name), "Are you sure you want to archive this item? To view it or Activate it later, set the filter to show Archived items.", "Yes", "No", false, dialogClickListener);
    }

    /**
     * Same guarded flow as showArchiveItemDialog, worded for screens that show archived items in a
     * tab.
     */
    public static void showArchiveItemDialogTab(Context context, DialogClickListener dialogClickListener) {
        showDialog(context, context.getResources().getString(R.string.cf_app_name), "Are you sure you want to archive this item? To view it or Activate it later, select Archived Tab to see Archived items.", "Yes", "No", false, dialogClickListener);
    }

    /**
     * Guarded Yes/No dialog titled "Delete?" that cannot be cancelled.
     */
    public static void showDeleteItemDialog(Context context, DialogClickListener dialogClickListener) {
        showDialog(context, "Delete?", "Are you sure you want to delete this item?", "Yes", "No", false, dialogClickListener);
    }

    /**
     * Guarded dialog that asks to mark the item Closed/Completed, under the app name.
     */
    public static void showArchiveItemDialogCorr(Context context, DialogClickListener dialogClickListener) {
        showDialog(context, context.getResources().getString(R.string.cf_app_name), "Are you sure you want to mark this item as Closed/Completed?", "Yes", "No", false, dialogClickListener);
    }

    /**
     * Not guarded, so it may stack on other dialogs. Each of the three buttons calls its own
     * listener method.
     */
    public static void showThereOptionDialog(Context context, String title, String message, String btnPositiveText, String btnNegativeText, String btnNeutralText, DialogThreeClickListener dialogClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        // The title is set only when it is non-empty; a null title throws at isEmpty.
        if (!title.isEmpty())
            builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton(btnPositiveText, (dialog, which) -> {
            dialogClickListener.onPositiveButtonClick(dialog, which);
        });
        builder.setNegativeButton(btnNegativeText, (dialog, which) -> {
            dialogClickListener.onNegativeButtonClick(dialog, which);
        });
        builder.setNeutralButton(btnNeutralText, (dialog, which) -> {
            dialogClickListener.onNeutralButtonClick(dialog, which);
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    public static void showDialog(Context context, String msgTitle, String msg, String
            posBtnName, String negBtnName, boolean cancelable, DialogClickListener
                                          dialogClickListener) {
        // Returns without showing anything while another guarded dialog still holds adb.
        if (isGuardFree()) {
            adb = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            adb.setTitle(msgTitle);
            adb.setMessage(msg);
            adb.setCancelable(cancelable);
            // The negative button is added only for a non-null, non-empty negBtnName. The positive
            // button is always added, even when posBtnName is null.
            if (negBtnName != null && !negBtnName.isEmpty()) {
                adb.setNegativeButton(negBtnName, (dialog, which) ->
                {
                    dialogClickListener.onNegativeButtonClick(dialog, which);
                    // adb is cleared only after the callback returns. A guarded dialog requested
                    // inside the callback therefore still finds the guard set and is not shown.
                    adb = null;
                });
            }

            adb.setPositiveButton(posBtnName, (dialog, which) ->
            {
                dialogClickListener.onPositiveButtonClick(dialog, which);
                adb = null;
            });
            // The cancel and dismiss listeners also clear the guard, which covers back press and
            // dismissal from code. Dismiss also follows each button press, so clearing twice has
            // no further effect.
            adb.setOnCancelListener(dialogInterface -> adb = null);
            adb.setOnDismissListener(dialogInterface -> adb = null);
            // Creates and shows the dialog. The builder stays in adb, not the dialog it created.
            adb.show();
        }
    }

    /**
     * Guarded Yes/No dialog under the app name that cannot be cancelled. No only clears the guard
     * and never calls the listener.
     */
    public static void showDialogAppTitle(Context context, String msg, DialogClickListener
            dialogClickListener) {
        if (isGuardFree()) {
            adb = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            adb.setTitle(context.getResources().getString(R.string.cf_app_name));
            adb.setMessage(msg);
            adb.setCancelable(false);
            adb.setNegativeButton("No", (dialog, which) ->
            {
                adb = null;
            });

            adb.setPositiveButton("Yes", (dialog, which) ->
            {
                dialogClickListener.onPositiveButtonClick(dialog, which);
                adb = null;
            });
            adb.setOnCancelListener(dialogInterface -> adb = null);
            adb.setOnDismissListener(dialogInterface -> adb = null);
            adb.show();
        }
    }

    /**
     * Like the two-argument overload, but the caller gives the title and cancelable flag, and No
     * passes the press to onNegativeButtonClick.
     */
    public static void showDialogAppTitle(Context context, String title, String msg, boolean cancelable,
                                          DialogClickListener dialogClickListener) {
        if (isGuardFree()) {
            adb = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            adb.setTitle(title);
            adb.setMessage(msg);
            adb.setCancelable(cancelable);

            adb.setNegativeButton("No", (dialog, which) ->
            {
                dialogClickListener.onNegativeButtonClick(dialog, which);
                adb = null;
            });

            adb.setPositiveButton("Yes", (dialog, which) ->
            {
                dialogClickListener.onPositiveButtonClick(dialog, which);
                adb = null;
            });
            adb.setOnCancelListener(dialogInterface -> adb = null);
            adb.setOnDismissListener(dialogInterface -> adb = null);
            adb.show();
        }
    }

    /**
     * Not guarded, so each call shows a new dialog even if one is already open. Both buttons
     * forward to the listener.
     */
    public static void showSaveChangesDialog(Context context, DialogClickListener dialogClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(context.getString(R.string.cf_app_name));
        builder.setMessage(context.getString(R.string.txt_alert_save_changes_msg));

        builder.setNegativeButton(context.getString(R.string.txt_no), (dialog, which) -> {
            dialogClickListener.onNegativeButtonClick(dialog, which);
        });
        builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> {
            dialogClickListener.onPositiveButtonClick(dialog, which);
        });
        builder.show();
    }

    /**
     * Not guarded; asks whether to cancel a note, and both buttons forward to the listener.
     */
    public static void showCancelChangesDialog(Context context, DialogClickListener dialogClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(context.getString(R.string.cf_app_name));
        builder.setMessage(context.getString(R.string.txt_alert_cancel_note));

        builder.setNegativeButton(context.getString(R.string.txt_no), (dialog, which) -> {
            dialogClickListener.onNegativeButtonClick(dialog, which);
        });
        builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> {
            dialogClickListener.onPositiveButtonClick(dialog, which);
        });
        builder.show();
    }

    /**
     * Generic delete confirmation; only Yes reaches the listener.
     */
    public static void showDeleteDialog(Context context, DialogClickListener dialogClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(context.getString(R.string.txt_alert_delete_title));
        builder.setMessage(context.getString(R.string.txt_alert_msg));

        builder.setNegativeButton(context.getString(R.string.txt_no), null);
        builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> {
            dialogClickListener.onPositiveButtonClick(dialog, which);
        });
        builder.show();
    }

    /**
     * Request codes for the results of the isAndroid11 path's camera and document picker. The
     * ImagePicker path uses request code 100 for both camera and gallery.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 1;
    public static final int REQUEST_IMAGE_SELECT = 2;

    /**
     * Absolute path of the last file handed to the camera. It is set just before the capture
     * starts and keeps its old value when no capture starts.
     */
    public static String currentPhotoPath;

    /**
     * Shows a custom chooser dialog with camera, gallery and cancel buttons; tapping the
     * background layout also closes it. Each choice first dismisses the chooser, and results come
     * back through the activity's onActivityResult.
     */
    public static void profileImageSetDialog(Activity activity) {


        final Dialog dialog_edit = new Dialog(activity);
        dialog_edit.setCancelable(true);
        dialog_edit.setCanceledOnTouchOutside(true);
        dialog_edit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the layout's own drawing show.
        Objects.requireNonNull(dialog_edit.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_edit.setContentView(R.layout.changeprofilepic_dialog);
        CustomTextView tit = (CustomTextView) dialog_edit.findViewById(R.id.toptitleis);
        Button camabtn = (Button) dialog_edit.findViewById(R.id.buttoncamera);
        Button gallerybtn = (Button) dialog_edit.findViewById(R.id.buttongallery);
        Button cancelbtn = (Button) dialog_edit.findViewById(R.id.buttoncancel);
        RelativeLayout rl = (RelativeLayout) dialog_edit.findViewById(R.id.rl_bg);

        // The title text changes only on the group chat editing screen; other screens keep the
        // layout's text.
        if (activity instanceof EditGroupChatDialogActivity) {
            tit.setText("Group Profile Picture");
        }

        camabtn.setOnClickListener(v -> {
            dialog_edit.dismiss();

            // When isAndroid11 is true, the system camera writes to a FileProvider uri. Otherwise
            // ImagePicker opens in camera-only mode.
            if (ContractorApplication.isAndroid11()) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    // Ensure that there's a camera activity to handle the intent
                    if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File photoFile = null;
                        // On IOException photoFile stays null, so no capture starts and
                        // currentPhotoPath is left as it was.
                        try {
                            photoFile = createImageFile(activity);
                        } catch (IOException e) {
                        }
                        // Continue only if the File was successfully created
                        if (photoFile != null) {
                            Uri photoURI = FileProvider.getUriForFile(activity,
                                    activity.getPackageName() + ".provider",
                                    photoFile);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            // The path is stored before the camera starts, so the
                            // REQUEST_IMAGE_CAPTURE result handler can find the file the camera
                            // wrote.
                            currentPhotoPath = photoFile.getAbsolutePath();
                            activity.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                        }
                    }
                } catch (ActivityNotFoundException e) {
                }
            } else {
                ImagePicker.with(activity)
                        .setMultipleMode(false)
                        .setCameraOnly(true)
                        .setRequestCode(100)
                        .start();

            }


        });
        gallerybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_edit.dismiss();

                // When isAndroid11 is true, the system document picker opens for a single image
                // with read, write and persistable grants requested. Otherwise the styled
                // ImagePicker gallery opens without its camera tile.
                if (ContractorApplication.isAndroid11()) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                    activity.startActivityForResult(intent, REQUEST_IMAGE_SELECT);
                } else {
                    ImagePicker.with(activity)
                            .setStatusBarColor(activity.getString(R.string.colorPrimaryDark))
                            .setBackgroundColor("#EEEEEE")
                            .setToolbarTextColor("#FFFFFF")
                            .setToolbarIconColor("#FFFFFF")
                            .setToolbarColor(activity.getString(R.string.colorPrimary))
                            .setProgressBarColor(activity.getString(R.string.colorPrimaryDark))
                            .setIndicatorColor(activity.getString(R.string.colorPrimary))
                            .setFolderMode(true)
                            .setFolderTitle("Gallery")
                            .setDirectoryName("Contractor Foreman")
                            .setMultipleMode(false)
                            .setShowNumberIndicator(false)
                            .setShowCamera(false)
                            .setRequestCode(100)
                            .start();
                }
            }
        });
        cancelbtn.setOnClickListener(v -> {
            dialog_edit.dismiss();
        });

        rl.setOnClickListener(v -> {
            dialog_edit.dismiss();
        });

        // Any exception from show() is printed and not rethrown, so the caller carries on.
        try {
            dialog_edit.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Creates an empty file in the app's external Pictures directory. File.createTempFile adds
     * random digits between prefix and suffix, giving names like Img_<millis>_<digits>.png, so two
     * calls within the same millisecond still get different files.
     */
    public static File createImageFile(Context context) throws IOException {
        // Create an image file name
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String imageFileName = "Img" + "_" + timeStamp + "_";
        // getExternalFilesDir can return null, and createTempFile then falls back to the default
        // temporary directory.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".png",         /* suffix */
                storageDir      /* directory */
        );
        return image;
    }

    /**
     * Two-button callback used by most dialogs here. Several of them only ever call
     * onPositiveButtonClick, and the int is the button value the dialog passes in.
     */
    public interface DialogClickListener {
        void onNegativeButtonClick(DialogInterface dialogInterface, int i);

        void onPositiveButtonClick(DialogInterface dialogInterface, int i);
    }

    /**
     * Three-button callback used by showThereOptionDialog; each method matches one button.
     */
    public interface DialogThreeClickListener {
        void onNegativeButtonClick(DialogInterface dialogInterface, int i);

        void onPositiveButtonClick(DialogInterface dialogInterface, int i);

        void onNeutralButtonClick(DialogInterface dialogInterface, int i);
    }
}
