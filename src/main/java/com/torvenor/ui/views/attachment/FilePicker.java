/*
 * Offers a bottom-sheet menu of attachment sources (app gallery, camera, browse), opens the system
 * document picker for the browse entry, and turns the picker's result into local file paths for a
 * listener. One shared instance keeps the last sheet and the last listener. The showDialog methods
 * store the listener, and the host activity must then forward its own onActivityResult here with
 * the same request code. Before Android 10 the code first tries to resolve real file paths.
 * Otherwise, or when resolving fails, it copies every picked URI into the app's temp directory on
 * a background thread and reports the copies' paths.
 */
package com.torvenor.ui.views.attachment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;

import androidx.appcompat.app.AppCompatActivity;

import com.torvenor.ContractorApplication;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.ui.activity.files_photos.EditFilesPhotosActivity;
import com.torvenor.ui.activity.form_checklist.AdvancedFormActivity;
import com.torvenor.ui.activity.form_checklist.BasicFormActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.views.ActionView;
import com.torvenor.utility.RealPathUtil;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.common.RequestCodes;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class FilePicker {

    /**
     * Shared by every caller, so the sheet and listener fields below belong to whichever screen
     * used the picker last.
     */
    private static FilePicker filePicker;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static FilePicker getInstance() {
        if (filePicker == null) {
            filePicker = new FilePicker();
        }
        return filePicker;
    }

    /**
     * Gallery and camera taps are only forwarded, and this class does nothing else for them;
     * onSelectedFilePaths receives absolute paths, either resolved originals or copies in the temp
     * folder.
     */
    public interface FilePickerListeners {
        void onAppGalleryClick();
        void onCameraClick();
        void onSelectedFilePaths(String[] filePaths);
    }

    /**
     * The last sheet created; it is checked so that a second sheet is not stacked over one that is
     * still visible.
     */
    ActionBottomDialogFragment actionBottomDialogFragment;
    Dialog dialog;
    /**
     * Set by both bottom-sheet methods and read later by onActivityResult and the background copy,
     * so a newer showDialog call before a pick finishes redirects that pick's results to the newer
     * listener.
     */
    FilePickerListeners dialogSelectionListener;

    /**
     * Multiple selection only changes EXTRA_ALLOW_MULTIPLE on the picker intent and whether the
     * sheet is shown at once or posted.
     */
    public void showDialog(Context context, boolean multipleSelectionAllowed, FilePickerListeners dialogSelectionListener) {
        if(multipleSelectionAllowed) {
            showBottomDialog(context, dialogSelectionListener);
        } else {
            showBottomDialogSingleSelection(context, dialogSelectionListener);
        }
    }

    /**
     * Same as showDialog with multiple selection allowed.
     */
    public void showDialog(Context context, FilePickerListeners dialogSelectionListener) {
        showDialog(context, true, dialogSelectionListener);
    }

// []======================= Bottom Add Dialog ===========================[]

    /**
     * Show Bottom Dialog Fragment
     *
     */
    public void showBottomDialog(Context context, FilePickerListeners dialogSelectionListener) {
        // The listener is stored before the visibility check, so even when the visible sheet is
        // kept and the method returns early, results go to the newest listener.
        this.dialogSelectionListener = dialogSelectionListener;

        // If Dialog Is already Showing then return !!
        if (actionBottomDialogFragment != null && actionBottomDialogFragment.getDialog() != null) {
            if (actionBottomDialogFragment.getDialog().isShowing()) {
                return;
            }
        }

        new LanguageHelper(context, getClass());

        // The click handler uses the parameter captured here, not the field, for gallery and
        // camera taps; browse opens the picker with multiple selection on.
        actionBottomDialogFragment = new ActionBottomDialogFragment("", getActionMenu(context), view -> {
            if (view.getId() == ActionView.ActionId.click_app_gallery.getId()) {
                if (dialogSelectionListener != null)
                    dialogSelectionListener.onAppGalleryClick();

            } else if (view.getId() == ActionView.ActionId.click_camera.getId()) {
                if (dialogSelectionListener != null)
                    dialogSelectionListener.onCameraClick();

            } else if (view.getId() == ActionView.ActionId.click_browse.getId()) {
                openFilePicker(context, true, dialogSelectionListener);
            }

        });

        // Showing is posted to the current thread's message queue instead of done at once, unlike
        // the single-selection variant; the context must be an AppCompatActivity or the cast
        // throws when the post runs.
        new Handler().post(new Runnable() {
            public void run() {
                actionBottomDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), getClass().getName());
            }
        });

    }

    /**
     * Same menu and early return as showBottomDialog, but the sheet is shown immediately and
     * browse opens the picker for one item.
     */
    public void showBottomDialogSingleSelection(Context context, FilePickerListeners dialogSelectionListener) {
        this.dialogSelectionListener = dialogSelectionListener;

        // If Dialog Is already Showing then return !!
        if (actionBottomDialogFragment != null && actionBottomDialogFragment.getDialog() != null) {
            if (actionBottomDialogFragment.getDialog().isShowing()) {
                return;
            }
        }

        actionBottomDialogFragment = new ActionBottomDialogFragment("", getActionMenu(context), view -> {
            if (view.getId() == ActionView.ActionId.click_app_gallery.getId()) {
                if (dialogSelectionListener != null)
                    dialogSelectionListener.onAppGalleryClick();

            } else if (view.getId() == ActionView.ActionId.click_camera.getId()) {
                if (dialogSelectionListener != null)
                    dialogSelectionListener.onCameraClick();

            } else if (view.getId() == ActionView.ActionId.click_browse.getId()) {
                openFilePicker(context, false, dialogSelectionListener);
            }
        });

        actionBottomDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), getClass().getName());
    }

    /**
     * Takes the file_picker module's action list in order and hides the app-gallery entry when the
     * host is EditFilesPhotosActivity, BasicFormActivity or AdvancedFormActivity; the other
     * entries are kept as given.
     */
    private ArrayList<ActionView> getActionMenu(Context context) {
        ArrayList<ActionView> actionViews = new ArrayList<>();
        ArrayList<ActionView> actionViewList = ActionView.getActionList(ActionView.ModuleClass.file_picker);
        for (int i = 0; i < actionViewList.size(); i++) {
            ActionView actionView = actionViewList.get(i);
            if (actionView.getId() == ActionView.ActionId.click_app_gallery.getId()) {
                if (context instanceof EditFilesPhotosActivity || context instanceof BasicFormActivity || context instanceof AdvancedFormActivity) {
                    actionView.setVisible(false);
                }
            }
            actionViews.add(actionView);
        }

        return actionViews;
    }
// []===================== [Bottom Add Dialog ] ==========================[]


    // Method to open a file picker and support multiple file selection
    private void openFilePicker(Context context, boolean isMultiSelect, FilePickerListeners dialogSelectionListener) {
        String[] mimeTypes = {"application/*", "image/*", "text/*", "video/*"};

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        // Asks for read, write and persistable grants on the returned URIs along with the
        // document.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiSelect);  // This line allows multiple selection
        ((Activity) context).startActivityForResult(intent, RequestCodes.OPEN_MULTIPICK);
        // Inform the user about multiple selection
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Posted on the main looper 500 ms after launching the picker; the hint is shown only
            // when several items may be chosen.
            if (isMultiSelect) {
                ContractorApplication.showToast(context, "Long Press To Multi Selection", false);
            }
        }, 500);

    }

    /**
     * A cancelled pick or another request code still calls attachmentListener.onSuccess with an
     * empty list but reports no paths. If anything throws inside the try, the exception is only
     * logged, and neither listener is called from here.
     */
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data, CommonApisCalls.AttachmentListener attachmentListener) {
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.OPEN_MULTIPICK) {
            try {

                // multiple items were selected
                if (data.getClipData() != null) {
                    // Each item is resolved in order; the first one without a real path drops
                    // every path resolved so far and copies all items instead, so a batch is never
                    // a mix of originals and copies. Example: with three items where the second
                    // fails, all three are copied.
                    if (!ContractorApplication.isAndroid10OrUp()) { // below Android 10 try the real paths first
                        ArrayList<String> filePaths = new ArrayList<>();
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            String filepath = RealPathUtil.getRealPath(context, data.getClipData().getItemAt(i).getUri());
                            if (filepath == null || filepath.isEmpty()) {
                                ArrayList<Uri> fileuris = new ArrayList<>();
                                for (int j = 0; j < data.getClipData().getItemCount(); j++) {
                                    try {
                                        fileuris.add(data.getClipData().getItemAt(j).getUri());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                copyFilesToMyFiles(context, fileuris, attachmentListener);
                                return;
                            } else {
                                try {
                                    filePaths.add(filepath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Reached only when every item resolved; the paths keep the selection
                        // order and are delivered synchronously on the calling thread.
                        String[] paths = new String[filePaths.size()];
                        for (int i = 0; i < filePaths.size(); i++) {
                            paths[i] = filePaths.get(i);

                        }
                        if (dialogSelectionListener != null)
                            dialogSelectionListener.onSelectedFilePaths(paths);
                        if (attachmentListener != null) {
                            attachmentListener.onSuccess(new ArrayList<>());
                        }
                        return;
                    } else {
                        // On Android 10 and up, picked items are always copied, never resolved.
                        ArrayList<Uri> fileuris = new ArrayList<>();
                        for (int j = 0; j < data.getClipData().getItemCount(); j++) {
                            try {
                                fileuris.add(data.getClipData().getItemAt(j).getUri());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        copyFilesToMyFiles(context, fileuris, attachmentListener);
                    }
                } else if (data.getData() != null) {
                    if (ContractorApplication.isAndroid10OrUp()) {
                        ArrayList<Uri> fileuris = new ArrayList<>();
                        fileuris.add(data.getData());
                        copyFilesToMyFiles(context, fileuris, attachmentListener);
                    } else {
                        // A null or empty real path falls back to copying this one URI.
                        String realPath = RealPathUtil.getRealPath(context, data.getData());
                        if (realPath != null && !realPath.isEmpty()) {
                            String[] paths = new String[1];
                            paths[0] = RealPathUtil.getRealPath(context, data.getData());
                            if (dialogSelectionListener != null)
                                dialogSelectionListener.onSelectedFilePaths(paths);
                            if (attachmentListener != null) {
                                attachmentListener.onSuccess(new ArrayList<>());
                            }
                        } else {
                            ArrayList<Uri> fileuris = new ArrayList<>();
                            fileuris.add(data.getData());
                            copyFilesToMyFiles(context, fileuris, attachmentListener);
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            if (attachmentListener != null) {
                attachmentListener.onSuccess(new ArrayList<>());
            }
        }
    }


    /**
     * Same branching as the overload above, but there is no AttachmentListener, so a cancel or
     * another request code reports nothing at all.
     */
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.OPEN_MULTIPICK) {
            try {

                // multiple items were selected
                if (data.getClipData() != null) {
                    if (!ContractorApplication.isAndroid10OrUp()) { // below Android 10 try the real paths first
                        ArrayList<String> filePaths = new ArrayList<>();
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            String filepath = RealPathUtil.getRealPath(context, data.getClipData().getItemAt(i).getUri());
                            if (filepath == null || filepath.isEmpty()) {
                                ArrayList<Uri> fileuris = new ArrayList<>();
                                for (int j = 0; j < data.getClipData().getItemCount(); j++) {
                                    try {
                                        fileuris.add(data.getClipData().getItemAt(j).getUri());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                copyFilesToMyFiles(context, fileuris);
                                return;
                            } else {
                                try {
                                    filePaths.add(filepath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        String[] paths = new String[filePaths.size()];
                        for (int i = 0; i < filePaths.size(); i++) {
                            paths[i] = filePaths.get(i);

                        }
                        if (dialogSelectionListener != null)
                            dialogSelectionListener.onSelectedFilePaths(paths);
                        return;
                    } else {
                        ArrayList<Uri> fileuris = new ArrayList<>();
                        for (int j = 0; j < data.getClipData().getItemCount(); j++) {
                            try {
                                fileuris.add(data.getClipData().getItemAt(j).getUri());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        copyFilesToMyFiles(context, fileuris);
                    }
                } else if (data.getData() != null) {
                    if (ContractorApplication.isAndroid10OrUp()) {
                        ArrayList<Uri> fileuris = new ArrayList<>();
                        fileuris.add(data.getData());
                        copyFilesToMyFiles(context, fileuris);
                    } else {
                        String realPath = RealPathUtil.getRealPath(context, data.getData());
                        if (realPath != null && !realPath.isEmpty()) {
                            String[] paths = new String[1];
                            paths[0] = RealPathUtil.getRealPath(context, data.getData());
                            if (dialogSelectionListener != null)
                                dialogSelectionListener.onSelectedFilePaths(paths);
                        } else {
                            ArrayList<Uri> fileuris = new ArrayList<>();
                            fileuris.add(data.getData());
                            copyFilesToMyFiles(context, fileuris);
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Copies with no AttachmentListener; only the stored file-picker listener is told.
     */
    private void copyFilesToMyFiles(Context context, ArrayList<Uri> fileuris) {
        copyFilesToMyFiles(context, fileuris, null);
    }

    /**
     * Starts the progress dialog on the calling thread, then reads and copies every URI on a new
     * thread. Results come back through runOnUiThread only when the context is an Activity; for
     * any other context the thread ends without calling either listener and without stopping a
     * dialog.
     */
    private void copyFilesToMyFiles(Context context, ArrayList<Uri> fileuris, CommonApisCalls.AttachmentListener attachmentListener) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startprogressdialog();
        }
        new Thread(() -> {
            ArrayList<String> allPaths = new ArrayList<>();
            for (int i = 0; i < fileuris.size(); i++) {
                String fileName = "";
                // DISPLAY_NAME is read from the first row only; a missing column or a failed query
                // is logged and leaves the name empty.
                try (Cursor returnCursor = context.getContentResolver().query(fileuris.get(i), null, null, null, null)) {
                    if (returnCursor != null && returnCursor.getCount() > 0) {
                        returnCursor.moveToFirst();
                        /*
                         * Get the column indexes of the data in the Cursor,
                         * move to the first row in the Cursor, get the data,
                         * and display it.
                         */
                        fileName = returnCursor.getString(returnCursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                        returnCursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Items without a display name are skipped, so the paths array can be shorter than
                // the URI list and no longer lines up with it by index.
                if (fileName.isEmpty())
                    continue;

                // Only the extension changes; the bytes are copied unchanged. Example: "IMG_1.HEIC"
                // becomes "IMG_1.png".
                if (fileName.endsWith(".heic") || fileName.endsWith(".HEIC")) {
                    // The suffix must be exactly ".heic" or ".HEIC", so a mixed-case name like
                    // "a.Heic" keeps its extension.
                    fileName = fileName.substring(0, fileName.length() - 5) + ".png";
                }
                try (InputStream is = context.getContentResolver().openInputStream(fileuris.get(i))) {
                    // A null stream or a null temp directory skips the item silently, just like a
                    // missing name.
                    String folderPath = ContractorApplication.getTempDirectory(context);
                    if (is != null && folderPath != null) {
                        // keep only the last name segment so the copy stays inside the temp folder
                        File destination = new File(folderPath + "/" + new File(fileName).getName());
                        // Example: items 0 and 2 both named "a.pdf" end up as "a.pdf" and
                        // "2_a.pdf".
                        if (allPaths.contains(destination.getAbsolutePath()))
                            destination = new File(folderPath + "/" + i + "_" + new File(fileName).getName());
                        // An existing file of the same name in the temp folder is overwritten,
                        // unless it was copied earlier in this batch; then the item index is prefixed.
                        try (OutputStream fout = new FileOutputStream(destination);
                             BufferedOutputStream bot = new BufferedOutputStream(fout)) {
                            BufferedInputStream bin = new BufferedInputStream(is);

                            // Copies in 2 KB chunks and flushes after each chunk until read
                            // returns zero or less.
                            byte[] buf = new byte[2 * 1024];
                            int len;
                            while ((len = bin.read(buf)) > 0) {
                                bot.write(buf, 0, len);
                                bot.flush();
                            }

                            bot.close();
                            fout.close();
                            // A path is recorded only after its copy finishes; an exception midway
                            // leaves the partly written file but keeps it out of the result.
                            allPaths.add(destination.getAbsolutePath());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The array keeps the order in which the copies succeeded.
            String[] paths = new String[allPaths.size()];
            for (int i = 0; i < allPaths.size(); i++) {
                paths[i] = allPaths.get(i);
            }
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(() -> {
                    // The progress dialog is stopped on the UI thread before the listeners run,
                    // matching the start in the caller.
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).stopprogressdialog();
                    }
                    // The field is read when the copy ends, not when it began, so it reports to
                    // whichever listener was stored most recently.
                    if (dialogSelectionListener != null)
                        dialogSelectionListener.onSelectedFilePaths(paths);
                    // Receives an empty list here as in every other branch; the copied paths go
                    // only to the file-picker listener.
                    if (attachmentListener != null) {
                        attachmentListener.onSuccess(new ArrayList<>());
                    }
                });
            }

        }).start();
    }

}
