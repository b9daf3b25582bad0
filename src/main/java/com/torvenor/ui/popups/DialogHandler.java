/*
 * Builds and shows the app's popups: plain alerts, yes/no confirmations, a three-button chooser, a
 * full-screen account status screen, and a picker that starts camera or gallery capture. Most
 * methods build an AlertDialog and pass button clicks to a DialogClickListener or
 * DialogThreeClickListener the caller supplies. showDialog and both showDialogAppTitle overloads
 * share the static builder adb as a guard, so only one of them is on screen at a time.
 * showFullScreenDialog uses the isOpen flag the same way and hands non-cancelled statuses to a web
 * view that reports back through a JavaScript bridge. The image picker records the camera output
 * path in currentPhotoPath and leaves the result to the calling activity's onActivityResult.
 */
package com.torvenor.ui.popups;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.interfaces.WebAppInterface;
import com.torvenor.model.Modules;
import com.torvenor.model.TimeCardData;
import com.torvenor.obj.UserDataManager;
import com.torvenor.retrofit.CryptoUtils;
import com.torvenor.ui.activity.daily_logs.EditDailyLogActivity;
import com.torvenor.ui.activity.teamchat.EditGroupChatDialogActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.utility.AppPreferences;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.FileProvider;
import com.torvenor.utility.MyBuildConfig;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static members and shared state, so every caller in the process sees the same guards,
 * the same full-screen dialog and the same photo path.
 */
public class DialogHandler {
    /**
     * Request code for the system camera intent, with the photo written to the file whose path is
     * stored in currentPhotoPath.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Request code used by both system gallery paths (the photo picker and the document picker).
     */
    public static final int REQUEST_IMAGE_SELECT = 2;
    /**
     * Guard shared by the three guarded methods: non-null while their dialog is up, and set back
     * to null by every button, cancel and dismiss listener and by isGuardFree.
     */
    public static AlertDialog.Builder adb;
    /**
     * True while no account status dialog is showing; showFullScreenDialog sets it false after
     * showing, and only the logout button and the web page callback set it back to true.
     */
    public static boolean isOpen=true;
    /**
     * Reset to zero wherever isOpen is set back to true; no method shown here reads it.
     */
    public static int requestCount = 0;
    /**
     * The current full-screen status dialog, kept static so the click and web page callbacks can
     * dismiss it after showFullScreenDialog returns.
     */
    public static Dialog dialog;
    /**
     * Absolute path of the file the camera was told to write to, kept so the result handler can
     * find the photo after REQUEST_IMAGE_CAPTURE returns.
     */
    public static String currentPhotoPath;

    /**
     * Clears the guard when its dialog's screen is finishing or gone (a rotation destroys it
     * without dismissing the dialog), then tells whether it is free.
     */
    private static boolean isGuardFree() {
        // The builder's context can be a wrapper such as a themed context around the screen, so
        // the loop unwraps base contexts until it reaches an Activity; if none is found, for
        // example an application context, the guard is left as it is.
        if (adb != null) {
            Context c = adb.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            // Without this reset, a screen destroyed while its dialog was open would leave adb
            // set, and every later guarded dialog would be dropped silently.
            if (c instanceof Activity && (((Activity) c).isFinishing() || ((Activity) c).isDestroyed())) {
                adb = null;
            }
        }
        return adb == null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void showFullScreenDialog(Context activit, String isActiveStatus){
     // Only one account status dialog is shown at a time
     if(!isOpen)return;
        // Replaces the static dialog each time; the isOpen check above keeps an earlier one from
        // being lost while it is still showing.
        dialog = new Dialog(activit);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_custom_popup);
        // Neither back nor an outside tap can close this screen, so it leaves only through logout,
        // the web page result or the reactivation request.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Full-size, transparent and full-screen so the custom layout covers the whole app.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        LanguageTextView txt_dialog_title = dialog.findViewById(R.id.txt_dialog_title);
        LanguageTextView txt_dialog_desc = dialog.findViewById(R.id.txt_dialog_desc);
        CustomTextView tv_btn = dialog.findViewById(R.id.tv_btn);
        ProgressBar pr_loader = dialog.findViewById(R.id.pr_loader);
        ProgressBar pr_loader_delay = dialog.findViewById(R.id.pr_loader_delay);
        CardView cvMessageContainer = dialog.findViewById(R.id.cvMessageContainer);
        AppCompatImageView img_account_paused = dialog.findViewById(R.id.img_account_paused);
        WebView webView = dialog.findViewById(R.id.webView);


        // The sub-user branch is chosen when checkIdIsEmpty judges the login user's main-admin
        // value empty; that user gets a paused notice and a logout button, never the billing web
        // page.
        if(BaseActivity.checkIdIsEmpty(UserDataManager.INSTANCE.getLoginUser().is_main_admin_user())){
            txt_dialog_title.setText("");
            txt_dialog_desc.setText(R.string.txt_your_account_ispause_sub_user);
            txt_dialog_desc.setTextColor(ContextCompat.getColor(activit, R.color.colorAccent));
            tv_btn.setText(R.string.txt_logout);
            cvMessageContainer.setVisibility(VISIBLE);
            webView.setVisibility(GONE);
            img_account_paused.setVisibility(VISIBLE);
            txt_dialog_title.setVisibility(GONE);

            tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Frees the guard before logging out, so a later session can show the status
                    // screen again.
                    isOpen=true;
                    requestCount = 0;
                    // Logout is not done here; it is posted as a "forceLogout" event for whatever
                    // subscriber handles it.
                    EventBus.getDefault().post(new DefaultEvent("forceLogout", null));
                    dialog.dismiss();
                }
            });

        }else {

            // Compared without case, so "cancelled" and "CANCELLED" both show the
            // reactivation-link screen instead of the web view.
            if(isActiveStatus.equalsIgnoreCase("Cancelled")){
                txt_dialog_title.setText(R.string.txt_your_subscription_is_cancelled);
                txt_dialog_desc.setText(R.string.txt_subscription_is_cancelled_desc);
                tv_btn.setText(R.string.txtx_send_reactivation_link);
                cvMessageContainer.setVisibility(VISIBLE);
                webView.setVisibility(GONE);

                tv_btn.setOnClickListener(v->{
                    // Shows the spinner in place of the button while the request runs, which also
                    // keeps the user from sending a second request before this one answers.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        pr_loader.setVisibility(VISIBLE);
                        tv_btn.setVisibility(GONE);
                    });
                    try {
                        // The request is keyed by the company id held on the application; whether
                        // it succeeds or fails, the reply text is shown as a toast and the button
                        // comes back so the link can be requested again.
                        ContractorApplication.Companion.checkoutLink(ContractorApplication.getInstance().getCompany_id(), new CommonApisCalls.DefaultErrorResponseListener() {
                            @Override
                            public void onSuccess(String response) {
                                // Posted to the main looper so the view changes run on the UI
                                // thread, whichever thread the listener is called on.
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    pr_loader.setVisibility(GONE);
                                    tv_btn.setVisibility(VISIBLE);
                                    ContractorApplication.showToast(activit, response, true);
                                });
                            }

                            @Override
                            public void onError(String errorMessage) {
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    pr_loader.setVisibility(GONE);
                                    tv_btn.setVisibility(VISIBLE);
                                    ContractorApplication.showToast(activit, errorMessage, true);
                                });
                            }
                        });


                    }catch (Exception e){e.printStackTrace(); }

                });
            }else{
                cvMessageContainer.setVisibility(GONE);
                webView.setVisibility(VISIBLE);
                // Lowercased here; extracted matches on substrings of this value to decide which
                // page to load.
                var status=isActiveStatus.toLowerCase();
                extracted(webView, activit, status,txt_dialog_title, txt_dialog_desc, tv_btn, cvMessageContainer, pr_loader_delay);
            }
        }

        // isOpen is cleared only after show returns, so if show throws the guard stays open and a
        // later call can try again.
        dialog.show();

       isOpen=false;

    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private static void extracted(WebView webView, Context activit, String  isActiveStatus, LanguageTextView txt_dialog_title, LanguageTextView txt_dialog_desc, CustomTextView tv_btn, CardView cvMessageContainer, ProgressBar pr_loader_delay) {

        // Start as empty strings so the page URLs below still build when there is no login user or
        // reading the ids throws.
        String subscriptionId="";
        String customerId="";
        try {
            if (UserDataManager.INSTANCE.getLoginUser() != null) {
                subscriptionId = UserDataManager.INSTANCE.getLoginUser().getPaddle_subscription_id();
                customerId = UserDataManager.INSTANCE.getLoginUser().getPaddle_customer_id();

            }
        }catch (Exception e){e.printStackTrace();}

        // JavaScript and DOM storage are needed for the billing and pause pages, which report back
        // through the "Android" bridge added below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // On a reported load error the view is switched to a blank page rather than
                // showing the browser's error page.
                view.loadUrl("about:blank");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);


            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });

        // "0" from the page means logout, anything else means the account was reactivated
        WebAppInterface webAppInterface = new WebAppInterface(activit, result -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                isOpen=true;
                requestCount = 0;
                 if (result.equalsIgnoreCase("0")) {
                     EventBus.getDefault().post(new DefaultEvent("forceLogout", null));
                    dialog.dismiss();
                } else {

                     // For a non-"0" result, the message card and web view are hidden and only the
                     // delay spinner shows; after 5000 ms the dialog closes and a
                     // "REFRESH_DASHBOARD" event asks for the dashboard to reload.
                     pr_loader_delay.setVisibility(VISIBLE);
                     cvMessageContainer.setVisibility(GONE);
                     webView.setVisibility(GONE);

                     new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        dialog.dismiss();
                         EventBus.getDefault().post(new DefaultEvent("REFRESH_DASHBOARD", ""));

                     }, 5000);
                }
            });
        });

        // Exposes the interface to page scripts as window.Android, which is how the loaded page
        // returns its result.
        webView.addJavascriptInterface(webAppInterface, "Android");

        // Substring match on the lowercased status, so any status that contains "bill" takes this
        // branch and is checked before "user".
        if(isActiveStatus.toLowerCase().contains("bill")){
            txt_dialog_title.setText(R.string.txt_account_paused_due_to_invalid_payment);
            txt_dialog_desc.setText(Html.fromHtml(activit.getString(R.string.txt_account_paused_due_to_invalid_payment_desc)));
            tv_btn.setText(R.string.txt_update_payment_mehtod);
            cvMessageContainer.setVisibility(VISIBLE);
            // The message card shows first, while the payment page loads hidden behind it;
            // pressing the button swaps the card for the already loaded page.
            webView.setVisibility(GONE);

            // Page address is the build's base URL plus the subscription and customer ids as query
            // parameters, either of which may be the empty string.
            webView.loadUrl(MyBuildConfig.BASE_URL + "payment-method?sub_id="+subscriptionId+"&cust_id="+customerId);

            tv_btn.setOnClickListener(v->{
                cvMessageContainer.setVisibility(GONE);
                webView.setVisibility(VISIBLE);

            });
        }else if(isActiveStatus.toLowerCase().contains("user")){
            // The four values are joined with double-underscore separators, for example
            // company_id=12__user_id=7__customerId=c1__subscriptionId=s1, before being encrypted
            // into the enc parameter.
            var userInfo="company_id="+UserDataManager.INSTANCE.getLoginUser().getCompany_id()+"__user_id="+ UserDataManager.INSTANCE.getLoginUser().getUser_id()+"__customerId="+customerId+"__subscriptionId="+subscriptionId;
            try {
                userInfo=CryptoUtils.encrypt("YOUR_ENCRYPTION_KEY", userInfo);
            }catch (Exception e){e.printStackTrace();}
            // In this branch the caller has already hidden the message card and shown the web
            // view, so the page appears straight away.
            webView.loadUrl(MyBuildConfig.BASE_URL + "churnkey_pause_by_user.php?churn="+ AppPreferences.INSTANCE.getStringPref("access_token_api3")+"&enc="+userInfo);

        }
    }

    /**
     * Shows the message under the app name with one OK button that only closes the alert; a null
     * activity shows nothing.
     */
    public static void showAlertDialog(Activity activity, String msg) {
        if (activity != null) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            builder.setTitle(activity.getResources().getString(R.string.cf_app_name));
            builder.setMessage(msg);
            builder.setPositiveButton("OK", (dialog, which) -> {
            });
            builder.show();
        }

    }

    /**
     * Same as the Activity overload but takes any Context; when a caller's static type is
     * Activity, Java picks the Activity overload.
     */
    public static void showAlertDialog(Context activity, String msg) {
        if (activity != null) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            builder.setTitle(activity.getResources().getString(R.string.cf_app_name));
            builder.setMessage(msg);
            builder.setPositiveButton("OK", (dialog, which) -> {
            });
            builder.show();
        }
    }

    /**
     * Like the other overloads, but the caller supplies the title.
     */
    public static void showAlertDialog(Activity activity, String title, String msg) {
        if (activity != null) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setPositiveButton("OK", (dialog, which) -> {
            });
            builder.show();
        }
    }

    /**
     * Has no title and is not guarded, so it can stack on top of other dialogs; both buttons go to
     * the listener.
     */
    public static void showNoteDialog(Context context, DialogHandler.DialogClickListener dialogClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(null);
        builder.setMessage(context.getString(R.string.txt_alert_save_note_msg));
        builder.setNegativeButton(context.getString(R.string.txt_no), (dialog, which) -> dialogClickListener.onNegativeButtonClick(dialog, which));
        builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> dialogClickListener.onPositiveButtonClick(dialog, which));
        builder.show();
    }

    public static void showCreateDailyLogDialog(BaseActivity context, TimeCardData timeCardData) {
        try {
            // Hiding the keyboard is best effort: any exception it throws is logged and the dialog
            // is still offered.
            BaseActivity.hideSoftKeyboardRunnable(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Modules menuModule = context.getMenuModule("daily_logs");

        // Shown only while the screen is alive and checkIdIsEmpty judges neither the daily-log
        // module's write value nor its prompt value empty; otherwise the call does nothing.
        if (!context.isFinishing() && !context.isDestroyed() && !BaseActivity.checkIdIsEmpty(menuModule.getCan_write())  && !BaseActivity.checkIdIsEmpty(menuModule.getPrompt_generate_daily_log())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            builder.setTitle(context.getString(R.string.cf_app_name));
            builder.setMessage("Do you want to create your Daily Log now?");

            builder.setNegativeButton(context.getString(R.string.txt_no), (dialog, which) -> {

            });
            builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> {

                // Clears the application's model type before the editor opens.
                context.application.setModelType(null);
                Intent intent = new Intent(context, EditDailyLogActivity.class);
                // The project is passed on only when its id is all digits: "42" matches, while ""
                // or "abc" do not, and the editor then opens with no project.
                if (timeCardData.getProject_id().matches("\\d+")) {
                    intent.putExtra("project_name", timeCardData.getProject_name());
                    intent.putExtra("id", timeCardData.getProject_id());
                }
                context.startActivity(intent);


            });


            builder.show();
        }
    }

    /**
     * Only the Yes button reaches the listener; No just closes the alert, so onNegativeButtonClick
     * is never called from here.
     */
    public static void showDeleteImageDialog(Context context, DialogClickListener dialogClickListener) {
        try {
            // The cast throws for a non-Activity context; the catch logs it and the dialog is
            // still shown, just without hiding the keyboard.
            BaseActivity.hideSoftKeyboardRunnable((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(context.getString(R.string.txt_alert_delete_title));
        builder.setMessage(context.getString(R.string.txt_alert_delete_msg_attachment));
        builder.setNegativeButton(context.getString(R.string.txt_no), (dialog, which) -> {

        });
        builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> dialogClickListener.onPositiveButtonClick(dialog, which));


        builder.show();
    }

    /**
     * Confirms deleting a section; as with the image dialog, only Yes is passed to the listener.
     */
    public static void showDeleteSectionDialog(Context context, DialogClickListener dialogClickListener) {
        try {
            BaseActivity.hideSoftKeyboardRunnable((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(context.getString(R.string.txt_alert_delete_title));
        builder.setMessage(context.getString(R.string.txt_alert_delete_msg_section));
        builder.setNegativeButton(context.getString(R.string.txt_no), (dialog, which) -> {

        });
        builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> dialogClickListener.onPositiveButtonClick(dialog, which));


        builder.show();
    }

    /**
     * Confirms deleting a note; only Yes is passed to the listener.
     */
    public static void showDeleteNoteDialog(Context context, DialogClickListener dialogClickListener) {
        try {
            BaseActivity.hideSoftKeyboardRunnable((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(context.getString(R.string.txt_alert_delete_title));
        builder.setMessage(context.getString(R.string.txt_alert_delete_msg_note));
        builder.setNegativeButton(context.getString(R.string.txt_no), (dialog, which) -> {

        });
        builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> dialogClickListener.onPositiveButtonClick(dialog, which));


        builder.show();
    }

    /**
     * Confirms a mass delete; only Yes is passed to the listener.
     */
    public static void showDeleteMassDialog(Context context, DialogClickListener dialogClickListener) {
        try {
            BaseActivity.hideSoftKeyboardRunnable((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(context.getString(R.string.txt_alert_delete_title));
        builder.setMessage(context.getString(R.string.title_mass_delete));
        builder.setNegativeButton(context.getString(R.string.txt_no), (dialog, which) -> {

        });
        builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> dialogClickListener.onPositiveButtonClick(dialog, which));


        builder.show();
    }

    /**
     * isImage is not read; the attachment delete message is used either way, and only Yes is
     * passed to the listener.
     */
    public static void showFileAttachDeleteDialog(Context context, boolean isImage, DialogClickListener dialogClickListener) {
        try {
            BaseActivity.hideSoftKeyboardRunnable((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(context.getString(R.string.txt_alert_delete_title));
        builder.setMessage(context.getString(R.string.txt_alert_delete_msg_attachment));
        builder.setNegativeButton(context.getString(R.string.txt_no), (dialog, which) -> {

        });
        builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> dialogClickListener.onPositiveButtonClick(dialog, which));
        builder.show();
    }

    public static void showArchiveItemDialog(Context context, DialogClickListener dialogClickListener) {
        try {
            BaseActivity.hideSoftKeyboardRunnable((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Goes through showDialog, so it is non-cancelable and is dropped without a callback while
        // another guarded dialog is showing.
        showDialog(context, context.getResources().getString(R.string.cf_app_name), "Are you sure you want to archive this item? To view it or Activate it later, set the filter to show Archived items.", "Yes", "No", false, dialogClickListener);
    }

    public static void showArchiveItemDialogTab(Context context, DialogClickListener dialogClickListener) {
        try {
            BaseActivity.hideSoftKeyboardRunnable((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same as showArchiveItemDialog except for the message, which points to the Archived tab.
        showDialog(context, context.getResources().getString(R.string.cf_app_name), "Are you sure you want to archive this item? To view it or Activate it later, select Archived Tab to see Archived items.", "Yes", "No", false, dialogClickListener);
    }

    public static void showDeleteItemDialog(Context context, DialogClickListener dialogClickListener) {
        try {
            BaseActivity.hideSoftKeyboardRunnable((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Guarded like the archive dialogs; showDialog hides the keyboard again, which does no
        // harm.
        showDialog(context, "Delete?", "Are you sure you want to delete this Item?", "Yes", "No", false, dialogClickListener);
    }


    public static void showArchiveItemDialogCorr(Context context, DialogClickListener dialogClickListener) {
        // Skips the keyboard step here because showDialog performs it.
        showDialog(context, context.getResources().getString(R.string.cf_app_name), "Are you sure you want to mark this item as Closed/Completed?", "Yes", "No", false, dialogClickListener);
    }

    /**
     * Maps the three labels to AlertDialog slots: left becomes the positive button, right the
     * negative and mid the neutral, each passed to the matching listener method.
     */
    public static void showThereOptionDialog(Context context, String title, String msg, String left, String right, String mid, DialogThreeClickListener dialogClickListener) {
        try {
            BaseActivity.hideSoftKeyboardRunnable((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        // title must not be null, since isEmpty is called on it; an empty title leaves the alert
        // without a title bar.
        if (!title.isEmpty()) builder.setTitle(title);

        builder.setMessage(msg);
        builder.setPositiveButton(left, ((DialogInterface dialog, int which) -> {
            dialogClickListener.onPositiveButtonClick(dialog, which);
        }));

        builder.setNegativeButton(right, ((DialogInterface dialog, int which) -> {
            dialogClickListener.onNegativeButtonClick(dialog, which);
        }));

        builder.setNeutralButton(mid, ((DialogInterface dialog, int which) -> {
            dialogClickListener.onNeutralButtonClick(dialog, which);
        }));

        AlertDialog alertDialog = builder.create();

        // Show the Alert Dialog box
        alertDialog.show();
    }

    /**
     * Shows the request only if the guard is free; otherwise it is dropped and the listener is
     * never called, so callers cannot count on a callback.
     */
    public static void showDialog(Context context, String title, String msg, String yes, String no, boolean iscanceble, DialogClickListener dialogClickListener) {
        try {
            BaseActivity.hideSoftKeyboardRunnable((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isGuardFree()) {
            adb = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            adb.setTitle(title);
            adb.setMessage(msg);
            adb.setCancelable(iscanceble);
            // With a null or empty no label only the positive button appears.
            if (no != null && !no.isEmpty()) {
                adb.setNegativeButton(no, (dialog, which) -> {
                    dialogClickListener.onNegativeButtonClick(dialog, which);
                    adb = null;
                });
            }
            // Each click clears adb after the listener runs; the cancel and dismiss listeners
            // below clear it too, so back presses and programmatic dismissals also free the guard.
            adb.setPositiveButton(yes, (dialog, which) -> {
                dialogClickListener.onPositiveButtonClick(dialog, which);
                adb = null;
            });
            adb.setOnCancelListener(dialog -> adb = null);
            adb.setOnDismissListener(dialog -> adb = null);
            adb.show();
        }
    }

    /**
     * Guarded like showDialog, but does not hide the keyboard, and its No button clears the guard
     * without calling the listener.
     */
    public static void showDialogAppTitle(Context context, String msg, DialogClickListener dialogClickListener) {
        if (isGuardFree()) {
            adb = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            adb.setTitle(context.getResources().getString(R.string.cf_app_name));

            adb.setMessage(msg);
            // Not cancelable, so only Yes, No or a dismissal releases the guard; the cancel
            // listener is kept as a second way to clear it.
            adb.setCancelable(false);
            adb.setNegativeButton("No", (dialog, which) -> {
                adb = null;
            });
            adb.setPositiveButton("Yes", (dialog, which) -> {
                dialogClickListener.onPositiveButtonClick(dialog, which);
                adb = null;
            });
            adb.setOnCancelListener(dialog -> {
                adb = null;
            });
            adb.setOnDismissListener(dialog -> adb = null);
            adb.show();
        }
    }

    /**
     * Guarded like showDialog, with fixed "Yes" and "No" labels and both clicks passed to the
     * listener.
     */
    public static void showDialogAppTitle(Context context, String title, String msg, boolean iscancel, DialogClickListener dialogClickListener) {
        try {
            BaseActivity.hideSoftKeyboardRunnable((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isGuardFree()) {
            adb = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            adb.setTitle(title);

            adb.setMessage(msg);
            adb.setCancelable(iscancel);
            adb.setNegativeButton("No", (dialog, which) -> {
                dialogClickListener.onNegativeButtonClick(dialog, which);
                adb = null;
            });
            adb.setPositiveButton("Yes", (dialog, which) -> {
                dialogClickListener.onPositiveButtonClick(dialog, which);
                adb = null;
            });
            adb.setOnCancelListener(dialog -> adb = null);
            adb.setOnDismissListener(dialog -> adb = null);
            adb.show();
        }
    }

    /**
     * Not guarded, so it can appear over another dialog; both buttons go to the listener.
     */
    public static void showSaveChangesDialog(Context context, DialogHandler.DialogClickListener dialogClickListener) {
        try {
            BaseActivity.hideSoftKeyboardRunnable((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(context.getString(R.string.cf_app_name));
        builder.setMessage(context.getString(R.string.txt_alert_save_changes_msg));
        builder.setNegativeButton(context.getString(R.string.txt_no), (dialog, which) -> dialogClickListener.onNegativeButtonClick(dialog, which));
        builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> dialogClickListener.onPositiveButtonClick(dialog, which));
        builder.show();
    }

    /**
     * Same shape as showSaveChangesDialog with the timecard message.
     */
    public static void showSaveTImecardDialog(Context context, DialogHandler.DialogClickListener dialogClickListener) {
        try {
            BaseActivity.hideSoftKeyboardRunnable((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(context.getString(R.string.cf_app_name));
        builder.setMessage(context.getString(R.string.txt_alert_Timecard_changes_msg));
        builder.setNegativeButton(context.getString(R.string.txt_no), (dialog, which) -> dialogClickListener.onNegativeButtonClick(dialog, which));
        builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> dialogClickListener.onPositiveButtonClick(dialog, which));
        builder.show();
    }

    /**
     * Same shape as showSaveChangesDialog with the cancel-note message.
     */
    public static void showCancelChangesDialog(Context context, DialogHandler.DialogClickListener dialogClickListener) {
        try {
            BaseActivity.hideSoftKeyboardRunnable((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(context.getString(R.string.cf_app_name));
        builder.setMessage(context.getString(R.string.txt_alert_cancel_note));

        builder.setNegativeButton(context.getString(R.string.txt_no), (dialog, which) -> dialogClickListener.onNegativeButtonClick(dialog, which));
        builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> dialogClickListener.onPositiveButtonClick(dialog, which));
        builder.show();
    }

    /**
     * Generic delete confirmation; only Yes is passed to the listener.
     */
    public static void showDeleteDialog(Context context, DialogHandler.DialogClickListener dialogClickListener) {
        try {
            BaseActivity.hideSoftKeyboardRunnable((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(context.getString(R.string.txt_alert_delete_title));
        builder.setMessage(context.getString(R.string.txt_alert_msg));
        builder.setNegativeButton(context.getString(R.string.txt_no), (dialog, which) -> {

        });
        builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> dialogClickListener.onPositiveButtonClick(dialog, which));


        builder.show();
    }

    /**
     * No title is set; only Yes is passed to the listener.
     */
    public static void showAdditinalconDeleteDialog(Context context, DialogHandler.DialogClickListener dialogClickListener) {
        try {
            BaseActivity.hideSoftKeyboardRunnable((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setMessage("Are you sure you want to delete this Contact? ");
        builder.setNegativeButton(context.getString(R.string.txt_no), (dialog, which) -> {

        });
        builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> dialogClickListener.onPositiveButtonClick(dialog, which));


        builder.show();
    }

    /**
     * It shows a dialog box with two options : Camera and Gallery. If the user selects Camera, the
     * camera app will be opened to take a picture. If the user selects Gallery, the gallery app will be
     * opened to select a picture
     *
     * @param activity The activity that this dialog is being shown from.
     */
    public static void profileImageSetDialog(Activity activity) {
        try {
            BaseActivity.hideSoftKeyboardRunnable(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A local dialog that shadows the static field, so it does not disturb the full-screen
        // status dialog.
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.changeprofilepic_dialog);
        CustomTextView toptitleis = dialog.findViewById(R.id.toptitleis);

        Button buttoncamera = dialog.findViewById(R.id.buttoncamera);
        Button buttongallery = dialog.findViewById(R.id.buttongallery);
        Button buttoncancel = dialog.findViewById(R.id.buttoncancel);
        RelativeLayout rl_bg = dialog.findViewById(R.id.rl_bg);
        // Only the group chat editor changes the heading; other screens keep the layout's default
        // text.
        if (activity instanceof EditGroupChatDialogActivity) {
            toptitleis.setText("Group Profile Picture");
        }

        buttoncamera.setOnClickListener(view -> {
            // The chooser is dismissed before anything is launched, so if no launch happens the
            // user is simply returned to the screen.
            dialog.dismiss();
            // When isAndroid11 is true, the system camera writes the full image into a file this
            // app owns; otherwise the ImagePicker library captures the photo and replies with
            // request code 100.
            if (ContractorApplication.isAndroid11()) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    // Without an app that can handle the capture intent, or if the temp file
                    // cannot be created, nothing is launched and no error is shown.
                    if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                        File photoFile = null;
                        try {
                            photoFile = createImageFile(activity);
                        } catch (IOException ex) {
                        }
                        if (photoFile != null) {
                            // The authority must match the provider declared as package name plus
                            // ".provider", or getUriForFile cannot build the content URI the
                            // camera needs in order to write.
                            Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photoFile);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            // Stored before launch because the camera result does not carry the
                            // file path back.
                            currentPhotoPath = photoFile.getAbsolutePath();
                            activity.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                        }
                    }
                } catch (ActivityNotFoundException e) {
                }
            } else {
                ImagePicker.with(activity).setMultipleMode(false).setCameraOnly(true).setRequestCode(100).start();
            }
        });

        buttongallery.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("IntentReset")
            @RequiresApi(api = Build.VERSION_CODES.N)

            @Override
            public void onClick(View view) {

                dialog.dismiss();

                // The newest-system test comes first, so the document picker below is used only
                // when isAndroid13OrUp is false and isAndroid11 is true.
                if (ContractorApplication.isAndroid13OrUp()) {
                    Intent pickMedia = new Intent(MediaStore.ACTION_PICK_IMAGES);
                    try {
                        activity.startActivityForResult(pickMedia, REQUEST_IMAGE_SELECT);
                    } catch (ActivityNotFoundException e) {
                    }

                } else if (ContractorApplication.isAndroid11()) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // Asks for read, write and persistable access to the chosen image URI, single
                    // selection only, with results under REQUEST_IMAGE_SELECT.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                    activity.startActivityForResult(intent, REQUEST_IMAGE_SELECT);

                } else {
                    // Fallback for systems where neither check passes: the library gallery in
                    // folder mode with the camera tile hidden, one image only, replying with
                    // request code 100 like the library camera path.
                    ImagePicker.with(activity).setStatusBarColor(activity.getString(R.string.colorPrimaryDark)).setBackgroundColor("#EEEEEE").setToolbarTextColor("#FFFFFF").setToolbarIconColor("#FFFFFF").setToolbarColor(activity.getString(R.string.colorPrimary)).setProgressBarColor(activity.getString(R.string.colorPrimaryDark)).setIndicatorColor(activity.getString(R.string.colorPrimary)).setFolderMode(true).setFolderTitle("Gallery")// folder selection title
                            .setDirectoryName("Contractor Foreman")// directory name for captured images
                            .setMultipleMode(false).setShowNumberIndicator(false).setShowCamera(false).setRequestCode(100).start();
                }
            }
        });

        buttoncancel.setOnClickListener(view -> dialog.dismiss());
        // A tap on the background container closes the chooser just like the cancel button.
        rl_bg.setOnClickListener(v -> dialog.dismiss());
        try {
            // Any exception from show is only logged, so a call made while the screen is going
            // away fails quietly.
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * It creates a temporary file in the app's external Pictures directory.
     *
     * @param context The context of the activity.
     * @return The image file is being returned.
     */
    public static File createImageFile(Context context) throws IOException {
        // createTempFile adds a random part between the prefix and ".png", giving names like
        // Img_<millis>_<random>.png, so two calls in the same millisecond still get different
        // files.
        String imageFileName = "Img_" + System.currentTimeMillis() + "_";
        // The directory is the app's own external Pictures folder; if getExternalFilesDir returns
        // null, createTempFile falls back to the system temp directory.
        return File.createTempFile(imageFileName, ".png", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }


    /**
     * Callback used by the two-button dialogs; some of them pass only the positive click and never
     * call onNegativeButtonClick.
     */
    public interface DialogClickListener {
        void onPositiveButtonClick(DialogInterface dialog, int which);

        void onNegativeButtonClick(DialogInterface dialog, int which);

    }


    /**
     * Callback for showThereOptionDialog, with one method for each of its three buttons.
     */
    public interface DialogThreeClickListener {
        void onPositiveButtonClick(DialogInterface dialog, int which);

        void onNegativeButtonClick(DialogInterface dialog, int which);

        void onNeutralButtonClick(DialogInterface dialog, int which);
    }
}
