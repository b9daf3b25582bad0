/*
 * Central helper for Android runtime permission requests. Each check method disables the
 * triggering view, asks TedPermission for one fixed permission set with its own rationale text and
 * the shared denial message, then re-enables the view and forwards the grant or denial to the
 * caller's listener. Location requests are skipped when neither the time_cards nor the crew_card
 * module has a can_read value, and an instance flag stops them from overlapping. Background
 * location goes through a static custom dialog that requests the permission from the activity
 * directly. The static hasPermission overloads check grants without prompting.
 */
package com.torvenor.utility;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.app.ActivityCompat;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.RequestCodes;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.Modules;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.List;
import java.util.Objects;

public class PermissionHelper {
    /**
     * Created lazily by getInstance and cleared by removeStaticData.
     */
    private static PermissionHelper permissionHelper;
    /**
     * Coarse and fine location are requested as one set; TedPermission reports a denial with the
     * list of whichever entries were refused.
     */
    public static final String[] locationPermission = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Same as storageWithCameraPermission plus RECORD_AUDIO.
     */
    private final String[] storageWithCameraPermissionwithMicrophone = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };
    private final String[] storageWithCameraPermission = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    private final String[] storagePermission = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    private final String[] contactPermission = new String[]{
            Manifest.permission.READ_CONTACTS,
    };
    private final String[] callPermission = new String[]{
            Manifest.permission.CALL_PHONE
    };
    /**
     * Posting notifications is a runtime permission from API 33.
     */
    public static final String[] callPushNotification = new String[]{
            Manifest.permission.POST_NOTIFICATIONS
    };
    /**
     * Handed to TedPermission as the denied message by every request method here, including
     * askPushPermission.
     */
    public static final String deniedMessage = "Denying permission will result in some features not working as you would expect them to. \n\nPlease turn on permissions at [Setting] > [Permission]";
    /**
     * Static, so at most one background-location dialog exists across all instances. Non-null
     * means one has been built or is showing, and its cancel and dismiss listeners reset the field
     * to null.
     */
    static Dialog dialog;

    /**
     * True while a location request is in flight. checkLocationPermission returns early while it
     * is set, and clears it on the module-skip path and in both callbacks.
     */
    boolean isRequestLocation = false;

    /**
     * Creates the shared instance on the first call. After removeStaticData, the next call builds
     * a fresh instance with isRequestLocation false.
     */
    public static PermissionHelper getInstance() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper();
        }
        return permissionHelper;
    }

    /**
     * Drops only the singleton reference and leaves the static dialog field as it is.
     */
    public void removeStaticData() {
        permissionHelper = null;
    }

    /**
     * Public, so separate instances can exist beside the shared one, each with its own
     * isRequestLocation flag.
     */
    public PermissionHelper() {

    }


    /**
     * Single-permission check with no API level guard. checkCallingOrSelfPermission also counts a
     * permission held by the calling process in an IPC. A call with a single String binds here
     * rather than to the varargs overload.
     */
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns false as soon as one listed permission is not granted. Below API 23 (M), or with a
     * null context or array, it returns true without checking, and an empty array also yields
     * true. Example: {CAMERA granted, RECORD_AUDIO not} stops at RECORD_AUDIO and returns false.
     */
    public static boolean hasPermission(Context context, String... permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permission != null) {
            for (String p : permission) {
                if (ActivityCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Shows the prompt only when all of these hold: ContractorApplication.isAndroid11() is true,
     * BaseActivity.checkIdIsEmpty does not report the time_cards can_read as empty, no dialog is
     * pending, and ACCESS_BACKGROUND_LOCATION is not yet granted.
     */
    public static void checkBackGroundLocationPermission(Activity activity) {
        if (ContractorApplication.isAndroid11()) {
            ContractorApplication contractorApplication = (ContractorApplication) activity.getApplicationContext();
            Modules timModuleData = contractorApplication.getModule("time_cards");
            if (BaseActivity.checkIdIsEmpty(timModuleData.getCan_read())) {
                return;
            }
            // The dialog == null test keeps repeated calls from stacking a second dialog over a
            // pending one.
            if (dialog == null && !PermissionHelper.hasPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                dialog = new Dialog(activity);
                dialog.setCancelable(true);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background lets the layout draw its own background instead
                // of the default dialog frame.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.location_access_dialog);
                CustomTextView btnCancel = dialog.findViewById(R.id.tv_cancel);
                CustomTextView btnContinue = dialog.findViewById(R.id.tv_continue);
                btnCancel.setOnClickListener(v -> dialog.dismiss());
                btnContinue.setOnClickListener(v -> {
                    dialog.dismiss();
                    // Background location is requested on its own. The result
                    // reaches the activity's onRequestPermissionsResult with request code 7070.
                    ActivityCompat.requestPermissions(activity, new String[]{
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    }, RequestCodes.REQUEST_CODE_BACKGROUND);
                });

                // The lambda parameter shadows the static field, so the field is reached through
                // the class name. Either way out of the dialog frees the slot for a later call.
                dialog.setOnCancelListener(dialog -> PermissionHelper.dialog = null);
                dialog.setOnDismissListener(dialog -> PermissionHelper.dialog = null);
                try {
                    // If the activity is finishing, show is skipped and the field is reset, so the
                    // next call can build a new dialog.
                    if (!activity.isFinishing() && dialog != null) {
                        dialog.show();
                    } else {
                        dialog = null;
                    }
                } catch (Exception e) {
                    // Any exception from show is printed and the field is reset for the same
                    // reason.
                    dialog = null;
                    e.printStackTrace();
                }
            }
        }
    }


    public void checkLocationPermission(Context context, View view, PermissionListener listener) {
        if (view != null) {
            view.setEnabled(false);
        }
        // A second call while a request is pending returns here without prompting and without
        // calling its listener.
        if (isRequestLocation) {
            return;
        }
        // Set before the module lookup so the flag also covers the skip path, which clears it
        // again.
        isRequestLocation = true;
        ContractorApplication contractorApplication = (ContractorApplication) context.getApplicationContext();
        Modules timModuleData = contractorApplication.getModule("time_cards");
        Modules crewModuleData = contractorApplication.getModule("crew_card");
        // Example: with time_cards can_read empty but crew_card can_read set, the request still
        // runs. Only when both are empty does the method return without prompting and without
        // calling the listener.
        if (BaseActivity.checkIdIsEmpty(timModuleData.getCan_read()) && BaseActivity.checkIdIsEmpty(crewModuleData.getCan_read())) {
            isRequestLocation = false;
            if (view != null) {
                view.setEnabled(true);
            }
            return;
        }
        // TedPermission shows the rationale before the system prompt, and results arrive through
        // the anonymous listener below.
        TedPermission.with(context)
                .setRationaleTitle("Location Access Permission")
                .setRationaleConfirmText("Continue")
                .setRationaleMessage("Your company has required GPS logging. The location is only recorded while you are clocked in.")
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The flag is cleared before the view is re-enabled and the listener is
                        // notified, so a listener that starts another location check is not
                        // blocked.
                        isRequestLocation = false;
                        if (view != null) {
                            view.setEnabled(true);
                        }
                        if (listener != null) {
                            listener.onPermissionGranted();
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        // Cleared first for the same reason. On denial the caller's listener is
                        // told before the view is re-enabled.
                        isRequestLocation = false;
                        if (listener != null) {
                            listener.onPermissionDenied(deniedPermissions);
                        }
                        if (view != null) {
                            view.setEnabled(true);
                        }
                    }
                })
                .setDeniedMessage(deniedMessage)
                .setPermissions(locationPermission)
                .check();
    }

    /**
     * Requests camera and both external-storage permissions together. The triggering view stays
     * disabled until TedPermission reports back, so a repeated tap cannot start a second request.
     */
    public void checkStorageWithCameraPermission(Context context, View view, PermissionListener listener) {
        if (view != null) {
            view.setEnabled(false);
        }

        TedPermission.with(context)
                .setRationaleTitle("Camera/Files Access Permission")
                .setRationaleConfirmText("Continue")
                .setRationaleMessage("Your captured / selected photos or files will be stored on Contractor Foreman and available to view under Files & Photos section.")
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (view != null) {
                            view.setEnabled(true);
                        }
                        if (listener != null) {
                            listener.onPermissionGranted();
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        if (view != null) {
                            view.setEnabled(true);
                        }
                        if (listener != null) {
                            listener.onPermissionDenied(deniedPermissions);
                        }
                    }
                })
                .setDeniedMessage(deniedMessage)
                .setPermissions(storageWithCameraPermission)
                .check();
    }

    /**
     * Same flow as checkStorageWithCameraPermission with RECORD_AUDIO added to the set. On denial,
     * deniedPermissions holds only the refused entries, for example just RECORD_AUDIO if the rest
     * were granted.
     */
    public void checkStorageWithCameraPermissionWithMicrophone(Context context, View view, PermissionListener listener) {
        if (view != null) {
            view.setEnabled(false);
        }

        TedPermission.with(context)
                .setRationaleTitle("Camera/Files Access Permission")
                .setRationaleConfirmText("Continue")
                .setRationaleMessage("Your captured / selected photos or files will be stored on Contractor Foreman and available to view under Files & Photos section.")
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (view != null) {
                            view.setEnabled(true);
                        }
                        if (listener != null) {
                            listener.onPermissionGranted();
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        if (view != null) {
                            view.setEnabled(true);
                        }
                        if (listener != null) {
                            listener.onPermissionDenied(deniedPermissions);
                        }
                    }
                })
                .setDeniedMessage(deniedMessage)
                .setPermissions(storageWithCameraPermissionwithMicrophone)
                .check();
    }

    /**
     * Storage-only variant with its own rationale wording. No instance flag guards it, so only the
     * disabled view prevents overlapping requests.
     */
    public void checkStoragePermission(Context context, View view, PermissionListener listener) {
        if (view != null) {
            view.setEnabled(false);
        }

        TedPermission.with(context)
                .setRationaleTitle("Files Access Permission")
                .setRationaleConfirmText("Continue")
                .setRationaleMessage("Your selected photos or files will be stored on Contractor Foreman and available to view under Files & Photos section.")
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (view != null) {
                            view.setEnabled(true);
                        }
                        if (listener != null) {
                            listener.onPermissionGranted();
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        if (view != null) {
                            view.setEnabled(true);
                        }
                        if (listener != null) {
                            listener.onPermissionDenied(deniedPermissions);
                        }
                    }
                })
                .setDeniedMessage(deniedMessage)
                .setPermissions(storagePermission)
                .check();
    }

    /**
     * Contacts-only variant of the same flow: disable the view, request, re-enable the view,
     * forward the result.
     */
    public void checkContactPermission(Context context, View view, PermissionListener listener) {
        if (view != null) {
            view.setEnabled(false);
        }

        TedPermission.with(context)
                .setRationaleTitle("Contact Access Permission")
                .setRationaleConfirmText("Continue")
                .setRationaleMessage("We need your permission to import contact information from your device to your Contractor Foreman account.")
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (view != null) {
                            view.setEnabled(true);
                        }
                        if (listener != null) {
                            listener.onPermissionGranted();
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        if (view != null) {
                            view.setEnabled(true);
                        }
                        if (listener != null) {
                            listener.onPermissionDenied(deniedPermissions);
                        }
                    }
                })
                .setDeniedMessage(deniedMessage)
                .setPermissions(contactPermission)
                .check();
    }

    /**
     * Asks for POST_NOTIFICATIONS once the home screen is up. Only API 33 and later make it a
     * runtime permission, and a granted one is not asked again.
     */
    public void askPushPermission(Activity activity) {
        // Example: on API 32 the first test returns at once. On API 33 with the permission already
        // granted, the varargs hasPermission returns true and nothing is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || hasPermission(activity, callPushNotification)) {
            return;
        }
        // Both callbacks are empty, so the result is passed to no one; TedPermission still
        // receives the shared denied message.
        TedPermission.with(activity)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                    }
                })
                .setDeniedMessage(deniedMessage)
                .setPermissions(callPushNotification)
                .check();
    }

    /**
     * Requests CALL_PHONE with the same view and listener handling as the other check methods.
     */
    public void checkCallPermission(Context context, View view, PermissionListener listener) {
        if (view != null) {
            view.setEnabled(false);
        }

        TedPermission.with(context)
                .setRationaleTitle("Phone/Call Access Permission")
                .setRationaleConfirmText("Continue")
                .setRationaleMessage("We need your permission for the 'click to call/text' function to work.")
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (view != null) {
                            view.setEnabled(true);
                        }
                        if (listener != null) {
                            listener.onPermissionGranted();
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        if (view != null) {
                            view.setEnabled(true);
                        }
                        if (listener != null) {
                            listener.onPermissionDenied(deniedPermissions);
                        }
                    }
                })
                .setDeniedMessage(deniedMessage)
                .setPermissions(callPermission)
                .check();
    }
}
