/*
 * Offers a choice of camera, in-app gallery or the system document browser, then turns the browsed
 * documents into local file paths for a listener. One shared instance from getInstance holds the
 * listener and the open dialog or bottom sheet. Each show method stores the listener, and its
 * browse action launches ACTION_OPEN_DOCUMENT with request code 2020. The hosting activity must
 * pass its result to onActivityResult. Below Android 10 that method tries to resolve real paths
 * with RealPathUtil. Otherwise it copies each document into the temp directory on a background
 * thread and reports the copied paths on the UI thread.
 */
package com.torvenor.attachment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.LanguageHelper;
import com.torvenor.files_photos.EditFilesPhotosActivity;
import com.torvenor.files_photos.ImageSharingActivity;
import com.torvenor.form_checklist.AdvancedFormActivity;
import com.torvenor.form_checklist.BasicFormActivity;
import com.torvenor.utility.RealPathUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

public class FilePicker {

    /**
     * Shared by every caller, so the listener and dialog fields below carry over from one screen
     * to the next.
     */
    private static FilePicker filePicker;

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static FilePicker getInstance() {
        if (filePicker == null) {
            filePicker = new FilePicker();
        }
        return filePicker;
    }

    /**
     * Sheet built by the latest bottom-sheet call; it is checked so that a second sheet is not
     * opened while this one is showing.
     */
    ActionBottomDialogFragment actionBottomDialogFragment;

    /**
     * Set by every show method, including one that returns early. onActivityResult and the
     * background copy report to whatever listener is stored here when they run, so a newer call
     * takes over the results of a pick that is still pending.
     */
    FilePickerListeners dialogSelectionListener;
    /**
     * Non-null while the centred dialog is open. The show methods do nothing until a button,
     * cancel or back press sets it to null again.
     */
    Dialog dialog;

    /**
     * Routes to a bottom sheet; the flag only decides whether the browse action allows several
     * documents to be selected.
     */
    public void showDialog(Context context, boolean isShowMultiSelection, FilePickerListeners dialogSelectionListener) {
        if (isShowMultiSelection) {
            showBottomDialog(context, dialogSelectionListener);
        } else {
            showBottomDialogSingleSelection(context, dialogSelectionListener);
        }
    }

    /**
     * Centred-dialog variant whose browse action allows multiple selection. A call made while the
     * dialog field is non-null is ignored, and its listener is not stored.
     */
    public void showDialog(Context context, FilePickerListeners dialogSelectionListener) {
        if (dialog == null) {
            this.dialogSelectionListener = dialogSelectionListener;
            dialog = new Dialog(context);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Throws if the dialog has no window, before any view is set up.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.add_picture_dialog);
            final Button select = dialog.findViewById(R.id.buttonfromgllery);
            final Button takepicture = dialog.findViewById(R.id.buttonwithcamera);
            final Button cancel = dialog.findViewById(R.id.buttoncancel);
            final Button appGallery = dialog.findViewById(R.id.buttonFromAppGallery);
            // Hides the app-gallery button for these host screens, the same rule getActionMenu
            // applies to the bottom sheet.
            if (context instanceof EditFilesPhotosActivity || context instanceof ImageSharingActivity || context instanceof BasicFormActivity || context instanceof AdvancedFormActivity) {
                appGallery.setVisibility(View.GONE);
            }
            // Each button clears the field before acting, so the next show call builds a fresh
            // dialog.
            select.setOnClickListener(v -> {
                dialog.dismiss();
                if (dialog != null) {
                    dialog = null;
                }
                // true becomes EXTRA_ALLOW_MULTIPLE in the picker intent.
                openFilePicker(context, true, dialogSelectionListener);
            });
            takepicture.setOnClickListener(v -> {
                dialog.dismiss();
                if (dialog != null) {
                    dialog = null;
                }
                if (dialogSelectionListener != null) {
                    dialogSelectionListener.onCameraClick();
                }
            });
            appGallery.setOnClickListener(v -> {
                dialog.dismiss();
                if (dialog != null) {
                    dialog = null;
                }
                if (dialogSelectionListener != null) {
                    dialogSelectionListener.onAppGalleryClick();
                }
            });
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
                dialog = null;
            });
            // setCancelable(true) lets back or an outside touch close the dialog without a button;
            // this clears the field in that case too.
            dialog.setOnCancelListener(dialogInterface -> {
                if (dialog != null) {
                    dialog = null;
                }
            });
            dialog.setOnCancelListener(dialogInterface -> {
                if (dialog != null) {
                    dialog = null;
                }
            });
            dialog.show();
        }
    }

    /**
     * Same dialog as showDialog, but browse opens the picker for a single document.
     */
    public void showDialogSingleSelection(Context context, FilePickerListeners dialogSelectionListener) {
        if (dialog == null) {
            this.dialogSelectionListener = dialogSelectionListener;
            dialog = new Dialog(context);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.add_picture_dialog);
            final Button select = dialog.findViewById(R.id.buttonfromgllery);
            final Button takepicture = dialog.findViewById(R.id.buttonwithcamera);
            final Button cancel = dialog.findViewById(R.id.buttoncancel);
            final Button appGallery = dialog.findViewById(R.id.buttonFromAppGallery);
            if (context instanceof EditFilesPhotosActivity || context instanceof ImageSharingActivity || context instanceof BasicFormActivity || context instanceof AdvancedFormActivity) {
                appGallery.setVisibility(View.GONE);
            }
            select.setOnClickListener(v -> {
                dialog.dismiss();
                if (dialog != null) {
                    dialog = null;
                }
                // false limits the picker to one document, so the result arrives in getData rather
                // than ClipData.
                openFilePicker(context, false, dialogSelectionListener);
            });
            takepicture.setOnClickListener(v -> {
                dialog.dismiss();
                if (dialog != null) {
                    dialog = null;
                }
                if (dialogSelectionListener != null) {
                    dialogSelectionListener.onCameraClick();
                }
            });
            appGallery.setOnClickListener(v -> {
                dialog.dismiss();
                if (dialog != null) {
                    dialog = null;
                }
                if (dialogSelectionListener != null) {
                    dialogSelectionListener.onAppGalleryClick();
                }
            });
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
                dialog = null;
            });
            dialog.setOnCancelListener(dialogInterface -> {
                if (dialog != null) {
                    dialog = null;
                }
            });
            dialog.setOnCancelListener(dialogInterface -> {
                if (dialog != null) {
                    dialog = null;
                }
            });
            dialog.show();
        }
    }

    /**
     * The field is replaced before the early return. If a sheet is already showing, its buttons
     * still call the listener captured when it was built, while browse results go to this new one.
     */
    public void showBottomDialog(Context context, FilePickerListeners dialogSelectionListener) {
        this.dialogSelectionListener = dialogSelectionListener;
        if (actionBottomDialogFragment != null && actionBottomDialogFragment.getDialog() != null && actionBottomDialogFragment.getDialog().isShowing()) {
            return;
        }
        new LanguageHelper(context, getClass());
        // Untitled sheet; taps are told apart by comparing the tapped view's id with the ActionId
        // values.
        actionBottomDialogFragment = new ActionBottomDialogFragment("", getActionMenu(context), v -> {
            if (v.getId() == ActionView.ActionId.click_app_gallery.getId()) {
                if (dialogSelectionListener != null) {
                    dialogSelectionListener.onAppGalleryClick();
                }
            } else if (v.getId() == ActionView.ActionId.click_camera.getId()) {
                if (dialogSelectionListener != null) {
                    dialogSelectionListener.onCameraClick();
                }
            } else if (v.getId() == ActionView.ActionId.click_browse.getId()) {
                openFilePicker(context, true, dialogSelectionListener);
            }
        });
        // The context must be an AppCompatActivity; any other context fails this cast.
        actionBottomDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), getClass().getName());
    }

    /**
     * Same sheet as showBottomDialog, except that browse opens the single-document picker.
     */
    public void showBottomDialogSingleSelection(Context context, FilePickerListeners dialogSelectionListener) {
        this.dialogSelectionListener = dialogSelectionListener;
        if (actionBottomDialogFragment != null && actionBottomDialogFragment.getDialog() != null && actionBottomDialogFragment.getDialog().isShowing()) {
            return;
        }
        actionBottomDialogFragment = new ActionBottomDialogFragment("", getActionMenu(context), v -> {
            if (v.getId() == ActionView.ActionId.click_app_gallery.getId()) {
                if (dialogSelectionListener != null) {
                    dialogSelectionListener.onAppGalleryClick();
                }
            } else if (v.getId() == ActionView.ActionId.click_camera.getId()) {
                if (dialogSelectionListener != null) {
                    dialogSelectionListener.onCameraClick();
                }
            } else if (v.getId() == ActionView.ActionId.click_browse.getId()) {
                openFilePicker(context, false, dialogSelectionListener);
            }
        });
        actionBottomDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), getClass().getName());
    }

    /**
     * Copies the file_picker action list. The app-gallery entry is kept but marked invisible for
     * the four host screens, so the menu size never changes.
     */
    private ArrayList<ActionView> getActionMenu(Context context) {
        ArrayList<ActionView> actionViews = new ArrayList<>();
        ArrayList<ActionView> array = ActionView.getActionList(ActionView.ModuleClass.file_picker);
        for (int i = 0; i < array.size(); i++) {
            ActionView d = array.get(i);
            if (d.getId() == ActionView.ActionId.click_app_gallery.getId() && (context instanceof EditFilesPhotosActivity || context instanceof ImageSharingActivity || context instanceof BasicFormActivity || context instanceof AdvancedFormActivity)) {
                d.setVisible(false);
            }
            actionViews.add(d);
        }
        return actionViews;
    }

    /**
     * Starts the system document picker for the hosting activity. The context must be an Activity,
     * and 2020 must match the check in onActivityResult.
     */
    private void openFilePicker(Context context, boolean isShowMultiSelection, FilePickerListeners dialogSelectionListener) {
        String[] mimeTypes = {"application/*", "image/*"};
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        // Asks for read, write and persistable grants on the returned URIs.
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isShowMultiSelection);
        ((Activity) context).startActivityForResult(intent, 2020);
        // Posts the hint toast to the main looper 500 ms after launch, whichever selection mode
        // was requested.
        new Handler(Looper.getMainLooper()).postDelayed(() -> ContractorApplication.showToast(context, "Long Press To Multi Selection", false), 500);
    }

    /**
     * Handles only a successful result for code 2020. Any other result, including a cancelled
     * pick, still calls attachmentListener.onSuccess with an empty list, so the caller always
     * learns that picking has ended.
     */
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data, CommonApisCalls.AttachmentListener attachmentListener) {
        if (resultCode == Activity.RESULT_OK && requestCode == 2020) {
            try {
                // A multi-select pick returns its documents in ClipData; a single pick leaves this
                // null and uses getData.
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    // Below Android 10, direct paths are tried first.
                    if (!ContractorApplication.isAndroid10OrUp()) {
                        ArrayList<String> filesPaths = new ArrayList<>();
                        boolean isAllRealPathFound = true;
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            String realPath = RealPathUtil.getRealPath(context, clipData.getItemAt(i).getUri());
                            // One document without a path abandons the whole lookup. For example,
                            // with 3 picks where the second fails, the loop breaks and all 3 URIs
                            // are copied, including the first one that resolved.
                            if (realPath == null || realPath.isEmpty()) {
                                isAllRealPathFound = false;
                                break;
                            }
                            try {
                                filesPaths.add(realPath);
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        }
                        if (isAllRealPathFound) {
                            String[] paths = new String[filesPaths.size()];
                            for (int i = 0; i < filesPaths.size(); i++) {
                                paths[i] = filesPaths.get(i);
                            }
                            // Resolved paths go straight to the listener. The empty onSuccess list
                            // only signals completion.
                            if (dialogSelectionListener != null) {
                                dialogSelectionListener.onSelectedFilePaths(paths);
                            }
                            if (attachmentListener != null) {
                                attachmentListener.onSuccess(new ArrayList<>());
                            }
                        } else {
                            ArrayList<Uri> fileUris = new ArrayList<>();
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                try {
                                    fileUris.add(clipData.getItemAt(i).getUri());
                                } catch (Exception ignored) {
                                    ignored.printStackTrace();
                                }
                            }
                            // Copying reports to both listeners later, from the UI thread.
                            copyFilesToMyFiles(context, fileUris, attachmentListener);
                        }
                    } else {
                        ArrayList<Uri> fileUris = new ArrayList<>();
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            try {
                                fileUris.add(clipData.getItemAt(i).getUri());
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        }
                        copyFilesToMyFiles(context, fileUris, attachmentListener);
                    }
                } else if (data.getData() != null) {
                    if (!ContractorApplication.isAndroid10OrUp()) {
                        String realPath = RealPathUtil.getRealPath(context, data.getData());
                        if (realPath != null && !realPath.isEmpty()) {
                            String[] paths = new String[1];
                            paths[0] = RealPathUtil.getRealPath(context, data.getData());
                            if (dialogSelectionListener != null) {
                                dialogSelectionListener.onSelectedFilePaths(paths);
                            }
                            if (attachmentListener != null) {
                                attachmentListener.onSuccess(new ArrayList<>());
                            }
                        } else {
                            ArrayList<Uri> fileUris = new ArrayList<>();
                            fileUris.add(data.getData());
                            copyFilesToMyFiles(context, fileUris, attachmentListener);
                        }
                    } else {
                        ArrayList<Uri> fileUris = new ArrayList<>();
                        fileUris.add(data.getData());
                        copyFilesToMyFiles(context, fileUris, attachmentListener);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (attachmentListener != null) {
                attachmentListener.onSuccess(new ArrayList<>());
            }
        }
    }

    /**
     * Same flow without an attachment listener. Only the stored listener receives paths, and a
     * cancelled pick or another request code produces no callback.
     */
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 2020) {
            try {
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    if (!ContractorApplication.isAndroid10OrUp()) {
                        ArrayList<String> filesPaths = new ArrayList<>();
                        boolean isAllRealPathFound = true;
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            String realPath = RealPathUtil.getRealPath(context, clipData.getItemAt(i).getUri());
                            if (realPath == null || realPath.isEmpty()) {
                                isAllRealPathFound = false;
                                break;
                            }
                            try {
                                filesPaths.add(realPath);
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        }
                        if (isAllRealPathFound) {
                            String[] paths = new String[filesPaths.size()];
                            for (int i = 0; i < filesPaths.size(); i++) {
                                paths[i] = filesPaths.get(i);
                            }
                            if (dialogSelectionListener != null) {
                                dialogSelectionListener.onSelectedFilePaths(paths);
                            }
                        } else {
                            ArrayList<Uri> fileUris = new ArrayList<>();
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                try {
                                    fileUris.add(clipData.getItemAt(i).getUri());
                                } catch (Exception ignored) {
                                    ignored.printStackTrace();
                                }
                            }
                            copyFilesToMyFiles(context, fileUris);
                        }
                    } else {
                        ArrayList<Uri> fileUris = new ArrayList<>();
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            try {
                                fileUris.add(clipData.getItemAt(i).getUri());
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        }
                        copyFilesToMyFiles(context, fileUris);
                    }
                } else if (data.getData() != null) {
                    if (!ContractorApplication.isAndroid10OrUp()) {
                        String realPath = RealPathUtil.getRealPath(context, data.getData());
                        if (realPath != null && !realPath.isEmpty()) {
                            String[] paths = new String[1];
                            paths[0] = RealPathUtil.getRealPath(context, data.getData());
                            if (dialogSelectionListener != null) {
                                dialogSelectionListener.onSelectedFilePaths(paths);
                            }
                        } else {
                            ArrayList<Uri> fileUris = new ArrayList<>();
                            fileUris.add(data.getData());
                            copyFilesToMyFiles(context, fileUris);
                        }
                    } else {
                        ArrayList<Uri> fileUris = new ArrayList<>();
                        fileUris.add(data.getData());
                        copyFilesToMyFiles(context, fileUris);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies without an attachment listener.
     */
    private void copyFilesToMyFiles(Context context, ArrayList<Uri> fileUris) {
        copyFilesToMyFiles(context, fileUris, null);
    }

    /**
     * Shows a progress dialog when the host is a BaseActivity, then reads and writes every URI on
     * a new thread. A document whose name cannot be read, whose stream or temp directory is null,
     * or whose copy throws is skipped. The reported array can therefore be shorter than fileUris,
     * or empty.
     */
    private void copyFilesToMyFiles(Context context, ArrayList<Uri> fileUris, CommonApisCalls.AttachmentListener attachmentListener) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startprogressdialog();
        }
        new Thread(() -> {
            ArrayList<String> filesPaths = new ArrayList<>();
            for (int i = 0; i < fileUris.size(); i++) {
                String fileName = "";
                // Reads the document's display name from the content resolver. fileName stays
                // empty if the cursor is null, has no rows or throws.
                try (Cursor cursor = context.getContentResolver()
                        .query(fileUris.get(i), null, null, null, null)) {
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int nameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                        // Keeps only the last path segment. A name of "." or "..", or a null name
                        // that makes File throw, leaves the document skipped.
                        fileName = baseFileName(cursor.getString(nameIndex));
                        cursor.close();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (!fileName.isEmpty()) {
                    // Renames only the extension. For example, "IMG_1.heic" (10 chars) becomes
                    // substring(0, 5) "IMG_1" plus ".png", giving "IMG_1.png". A mixed-case "Heic"
                    // is not matched, and the stream below is copied as it is.
                    if (fileName.endsWith(".heic") || fileName.endsWith(".HEIC")) {
                        fileName = fileName.substring(0, fileName.length() - 5) + ".png";
                    }
                    try (InputStream inputStream = context.getContentResolver().openInputStream(fileUris.get(i))) {
                        String tempDirectory = ContractorApplication.getTempDirectory(context);
                        if (inputStream != null && tempDirectory != null) {
                            // The target is named from the display name alone, so two picks with
                            // the same name write the same file, and the later copy replaces the
                            // earlier one.
                            File file = new File(tempDirectory + "/" + fileName);


                            try (FileOutputStream fos = new FileOutputStream(file);
                                 BufferedOutputStream bos = new BufferedOutputStream(fos)) {
                                BufferedInputStream bis = new BufferedInputStream(inputStream);
                                // Copies in 2048-byte chunks until read returns a non-positive
                                // count, which includes -1 at end of stream.
                                byte[] b = new byte[2048];
                                int i1 = bis.read(b);
                                while (i1 > 0) {
                                    bos.write(b, 0, i1);
                                    bos.flush();
                                    i1 = bis.read(b);
                                }
                                bos.close();
                                fos.close();
                                // The path is added only after the whole stream has been written
                                // without an exception.
                                filesPaths.add(file.getAbsolutePath());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            String[] paths = new String[filesPaths.size()];
            for (int i = 0; i < filesPaths.size(); i++) {
                paths[i] = filesPaths.get(i);
            }
            // Callbacks run only for an Activity context, on its UI thread, after the progress
            // dialog is stopped. Any other context gets no callback.
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(() -> {
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).stopprogressdialog();
                    }
                    if (dialogSelectionListener != null) {
                        dialogSelectionListener.onSelectedFilePaths(paths);
                    }
                    if (attachmentListener != null) {
                        attachmentListener.onSuccess(new ArrayList<>());
                    }
                });
            }

        }).start();
    }

    /**
     * Takes the last name segment: "docs/a.pdf" gives "a.pdf", while "." and ".." give an empty
     * string, which the caller skips.
     */
    private static String baseFileName(String name) {
        String base = new File(name).getName();
        return ".".equals(base) || "..".equals(base) ? "" : base;
    }

    /**
     * Callbacks from the chooser. onSelectedFilePaths receives absolute local paths, either
     * resolved directly or from copies in the temp directory.
     */
    public interface FilePickerListeners {
        void onCameraClick();

        void onAppGalleryClick();

        void onSelectedFilePaths(String[] paths);
    }
}
