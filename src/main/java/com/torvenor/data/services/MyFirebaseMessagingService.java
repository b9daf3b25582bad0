/*
 * Turns Firebase pushes for a logged-in user into system notifications, timecard refreshes or
 * location-tracking broadcasts, and registers the device's push token with the backend.
 * onMessageReceived passes data payloads to handleDataMessage. That method splits the "extra"
 * field by position into ids and a notification type. Timecard types trigger updateLocation,
 * updateTimer or a local broadcast and then stop. Every other type builds one MainActivity intent
 * holding all parsed fields, and one of three generators reads it back: plain, one-to-one chat or
 * group chat. The chat generators keep per-conversation history in SharedPreferenceHelper and
 * publish conversation shortcuts and bubble metadata, while a static NotificationManager is cached
 * on first use.
 */
package com.torvenor.data.services;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;
import androidx.core.app.RemoteInput;
import androidx.core.content.LocusIdCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.torvenor.ContractorApplication;
import com.torvenor.LauncherActivity;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.data.local.SharedPreferenceHelper;
import com.torvenor.model.MessageHistoryModel;
import com.torvenor.model.SaveModelTimeCardData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.model.UpdateTokenResponseData;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.notification.NotificationKTActivity;
import com.torvenor.ui.activity.teamchat.NewCompanyChatActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.AppPreferences;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.MyBuildConfig;
import com.torvenor.utility.NotificationChatReplyReceiver;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.common.LocalBroadCastHelper;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The counters and the isApiCall throttle are instance fields, so they start again at zero and
 * false whenever the platform creates a new instance of this service.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String CHAT_ANDROID_CHANNEL_NAME = "CHAT ANDROID CHANNEL";
    public static final String ANDROID_CHANNEL_NAME = "ANDROID CHANNEL";
    /**
     * The chat channel id is the general id with ".chat" appended, so chat and non-chat
     * notifications go to two distinct channels with separate settings.
     */
    public static final String CHAT_ANDROID_CHANNEL_ID = "com.torvenor.android" + ".chat";
    public static final String ANDROID_CHANNEL_ID = "com.torvenor.android";
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Filled by the first context passed to getNotificationManager and kept for the life of the
     * process; later contexts are ignored.
     */
    private static NotificationManager mManager;
    ContractorApplication application;
    SharedPreferenceHelper sharedPreferenceHelper;
    /**
     * RemoteInput stores the typed reply in its result bundle under this key, so whatever reads
     * the reply must use the same string.
     */
    String KEY_REPLY = "key_reply";
    String replyLabel = "Type your message here...";
    /**
     * Set by updateLocation and cleared 60 seconds later on the main looper; while it is true,
     * further tracking pushes send no broadcast.
     */
    boolean isApiCall = false;
    /**
     * This counter and apiCall below are only embedded in the diagnostic text that updateTimer
     * sends with get_current_timecard.
     */
    int messageReceived = 0;
    int apiCall = 0;

    /**
     * Does nothing until both company id and user id are known. It fills any missing token fields
     * from two fallbacks in turn, then asks Firebase for the current token and uploads it.
     */
    public static void updateTokenServer(Context context) {

        ContractorApplication app = (ContractorApplication) context.getApplicationContext();
        // If either id is empty, no token work happens at all, and no fallback or upload runs.
        if (app.getCompany_id().isEmpty() || app.getUser_id().isEmpty()) {
            //Do nothing
        } else {
            // First fallback: if either token field is empty, both are overwritten together from
            // the older values kept by ConstantData.
            if (app.getFirebaseToken().isEmpty() || app.getTokenId().isEmpty()) {
                app.setFirebaseToken(ConstantData.getOldFirebaseToken(context));
                app.setTokenId(ConstantData.getOldTokenId(context));
            }
            // Second fallback, run only if the first still left a field empty: both values are
            // reloaded from SharedPreferenceHelper.
            if (app.getFirebaseToken().isEmpty() || app.getTokenId().isEmpty()) {
                app.setFirebaseToken(new SharedPreferenceHelper(context).getFirebaseToken());
                app.setTokenId(new SharedPreferenceHelper(context).getTokenId());
            }
            try {
                // Task.getResult throws when the token task has not finished yet, so on a cold
                // start this usually jumps straight to the catch block below.
                String refreshedToken = FirebaseMessaging.getInstance().getToken().getResult();
                app.setFirebaseToken(refreshedToken);
                // The token id is reloaded from preferences here when they hold one; otherwise the
                // id filled in by the fallbacks above is kept.
                String prefTokenId = new SharedPreferenceHelper(context).getTokenId();
                if (!BaseActivity.checkIsEmpty(prefTokenId))
                    app.setTokenId(prefTokenId);
                // Runs only when the token was available synchronously; the asynchronous path
                // below uploads from its own callback instead.
                uploadToken(context, refreshedToken);
            } catch (Exception e) {
                // Fallback path: it waits for the token task, then saves the token to preferences
                // and to the application.
                e.printStackTrace();
                try {
                    FirebaseMessaging.getInstance().getToken().onSuccessTask(token -> {
                        new SharedPreferenceHelper(context).saveToken(token);
                        app.setFirebaseToken(token);
                        // Upload is skipped while the application has no user data, although the
                        // token is still saved above.
                        if (app.getUserData() != null)
                            uploadToken(context, token);
                        return null;
                    });
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

    }

    /**
     * Sends the token and a device profile to the backend, except in local builds. The token id
     * the server returns is stored in both the application and preferences, so the next upload
     * sends it.
     */
    private static void uploadToken(Context context, String refreshedToken) {
        if (MyBuildConfig.IS_LOCAL)
            return;
        ContractorApplication app = (ContractorApplication) context.getApplicationContext();
        // The Settings.Secure ANDROID_ID is sent as the device's push id, alongside the Firebase
        // token.
        String pushId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        String token_id = app.getTokenId();
        if (BaseActivity.checkIsEmpty(token_id)) {
            // With no token id stored yet, "0" is sent instead of an empty value.
            token_id = "0";
        }
        int androidVersion = Build.VERSION.SDK_INT;
        String versionRelease = Build.VERSION.RELEASE;
        // Manufacturer and model are joined by an underscore; for example, maker "X" with model "Y
        // 2" gives "X_Y 2".
        String manufacturer = Build.MANUFACTURER + "_" + Build.MODEL;
        // Builds a comma-separated key=value diagnostic, e.g.
        // "BatteryLevel=87.5,PawerSaverMode=Off,LocationPermission=true,BackgroundLocationPermission=false,NotificationPermission33=true".
        // Background location is reported false below Android Q without asking PermissionHelper.
        String pc = "BatteryLevel=" + getBatteryLevel(context) + ","
                + "PawerSaverMode=" + isPowerSaverOnOff(context) + ","
                + "LocationPermission=" + PermissionHelper.hasPermission(context, PermissionHelper.locationPermission) + ","
                + "BackgroundLocationPermission=" + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && PermissionHelper.hasPermission(context, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION})) + ","
                + "NotificationPermission33=" + (PermissionHelper.hasPermission(context, PermissionHelper.callPushNotification));
        ConstantData.getAPIService(null).update_device_token("update_device_token", app.getCompany_id(), app.getUser_id(), refreshedToken, pushId, token_id, androidVersion, versionRelease, manufacturer, "25.07.03", pc).enqueue(new Callback<UpdateTokenResponseData>() {
            @Override
            public void onResponse(Call<UpdateTokenResponseData> call, Response<UpdateTokenResponseData> response) {
                // An unsuccessful response or an empty body leaves the stored token id unchanged.
                if (response.isSuccessful() && response.body() != null) {

                    app.setTokenId(response.body().getToken_id());
                    new SharedPreferenceHelper(context).saveTokenId(response.body().getToken_id());
                }
            }

            // Network failures are ignored with no retry; the next call to updateTokenServer tries
            // again.
            @Override
            public void onFailure(Call<UpdateTokenResponseData> call, Throwable t) {

            }
        });
    }

    /**
     * Reads the sticky battery broadcast by registering a null receiver, so nothing stays
     * registered. It returns the charge as a percentage.
     */
    private static float getBatteryLevel(Context context) {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Missing extras yield a neutral 50.0 rather than a division by -1; otherwise, for
        // example, level 45 with scale 50 gives 45/50*100 = 90.0.
        if (level == -1 || scale == -1) return 50.0f;
        return ((float) level / scale) * 100.0f;
    }

    /**
     * Reports PowerManager's power-save mode as the text "On" or "Off" for the diagnostic string.
     */
    private static String isPowerSaverOnOff(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(POWER_SERVICE);
        if (powerManager.isPowerSaveMode()) {
            return "On";
        } else {
            return "Off";
        }
    }

    /**
     * This and the two helpers below return PowerManager flags as the strings "true" or "false".
     */
    private static String isDeviceIdleMode(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(POWER_SERVICE);
        return String.valueOf(powerManager.isDeviceIdleMode());
    }

    private static String isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(POWER_SERVICE);
        return String.valueOf(powerManager.isIgnoringBatteryOptimizations(context.getPackageName()));
    }

    private static String isInteractive(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(POWER_SERVICE);
        return String.valueOf(powerManager.isInteractive());
    }

    /**
     * Lazily caches the system NotificationManager in the static field, so every notify and cancel
     * goes through the same instance.
     */
    public static NotificationManager getNotificationManager(Context context) {
        if (mManager == null) {
            mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * Removes every notification this app has posted, chat conversations included.
     */
    public static void clearNotifications(Context context) {
        MyFirebaseMessagingService.getNotificationManager(context).cancelAll();
    }

    /**
     * The id must match the one used in notify: the sender id for user chats, the group id for
     * group chats, or the derived inbox id for other notifications. Failures are only printed.
     */
    public static void clearNotifications(Context context, int notification_id) {
        try {
            MyFirebaseMessagingService.getNotificationManager(context).cancel(notification_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Lazily casts and caches the application context, which supplies the company id, user id,
     * token fields and current timecard.
     */
    public ContractorApplication Application() {
        if (application == null)
            application = (ContractorApplication) getApplicationContext();
        return application;
    }

    /**
     * Lazily creates one SharedPreferenceHelper per service instance; the chat generators read and
     * write message history through it.
     */
    public SharedPreferenceHelper Pref() {
        if (sharedPreferenceHelper == null)
            sharedPreferenceHelper = new SharedPreferenceHelper(getApplicationContext());
        return sharedPreferenceHelper;
    }

    /**
     * Subscribes to the "global" topic and stores the new token in the application and
     * preferences; nothing is uploaded here, so the server learns of it only through
     * updateTokenServer.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.e(TAG, "onNewToken");
        FirebaseMessaging.getInstance().subscribeToTopic("global");
        Application().setFirebaseToken(s);
        new SharedPreferenceHelper(getApplicationContext()).saveToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e(TAG, "From: " + remoteMessage.getFrom());
        // Counted before the login check, so the figure includes pushes that are then dropped.
        messageReceived++;
        // While logged out, every push is dropped without a notification.
        if (!AppPreferences.INSTANCE.isLogin()) {
            return;
        }


        try {
            // A data payload takes precedence; the notification payload is used only when the data
            // map is empty.
            if (remoteMessage.getData().size() > 0) {
                Log.i(TAG, "Data Payload: " + remoteMessage.getData().toString());
                handleDataMessage(remoteMessage.getData());
            } else {
                if (remoteMessage.getNotification() == null) {
                    // A push with neither data nor a notification part is ignored.
                    return;
                }
                Log.i(TAG, "Data Payload else: " + remoteMessage.getNotification());
                Log.i(TAG, "Data Payload else: " + remoteMessage.getNotification().getBody());
                Log.i(TAG, "Data Payload else: " + new Gson().toJson(remoteMessage));
                // Shown with the plain title and body, without the MainActivity extras that data
                // messages carry.
                showNotificationMessageSample(getApplicationContext(), remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
            }
        } catch (Throwable e) {
            Log.d("MYFCMLIST", "Error parsing FCM message", e);
        }


    }


    /**
     * Parses one data payload and sends it to exactly one action. Ids from the "extra" field
     * either trigger timecard work and return early, or they are packed into an intent that drives
     * one of the notification generators.
     */
    private void handleDataMessage(Map<String, String> dataHash) {
        try {
            // Everything except extra starts as "", so the intent extras built later are empty
            // strings rather than null whenever a field is missing.
            String title = "", message = "", module_key = "", notification_type = "",
                    module_id = "", item_id = "", extra, user_id = "",
                    company_id = "", from_user_id = "", sender_image = "", group_id = "",
                    group_name = "", group_image = "", from_user_name = "";

            if (dataHash.containsKey("title") && dataHash.get("title") != null) {
                // Backslash-escaped apostrophes are unescaped, for example Don\'t becomes Don't.
                title = Objects.requireNonNull(dataHash.get("title")).replace("\\'", "'");
            }


            // Square brackets are removed wherever they appear, for example [12,345,"team_chat"]
            // becomes 12,345,"team_chat".
            if (dataHash.containsKey("extra")) {
                extra = "";
                try {
                    extra = dataHash.get("extra");
                    extra = extra.replace("[", "");
                    extra = extra.replace("]", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                extra = "";
            }


            // An empty extra skips all positional parsing, so only title and message are used and
            // every id stays "".
            if (!extra.equalsIgnoreCase("")) {
                // Fields are found by position only, so a comma inside any value splits it and
                // moves every later field to the wrong index.
                String[] extraArray = extra.split(",");

                // Module id and item id keep any quotes; from index 2 onward, one leading and one
                // trailing quote are removed and &apos; is decoded.
                module_id = extraArray[0];
                // Unlike the later fields this access has no own try, so an extra with a single
                // element ends the whole message in the outer catch.
                item_id = extraArray[1];

                // A missing index falls back to "". For example, the element "team_chat" in quotes
                // becomes team_chat.
                try {
                    notification_type = extraArray[2];
                    if (notification_type.startsWith("\"")) {
                        notification_type = notification_type.substring(1);
                    }
                    if (notification_type.endsWith("\"")) {
                        notification_type = notification_type.substring(0, notification_type.length() - 1);
                    }
                    // HTML-escaped apostrophes are decoded after the quotes are trimmed, so a
                    // value such as O&apos;Neil becomes O'Neil.
                    notification_type = notification_type.replace("&apos;", "'");

                } catch (Exception e) {
                    e.printStackTrace();
                    notification_type = "";
                }

                try {
                    module_key = extraArray[3];
                    if (module_key.startsWith("\"")) {
                        module_key = module_key.substring(1);
                    }
                    if (module_key.endsWith("\"")) {
                        module_key = module_key.substring(0, module_key.length() - 1);
                    }
                    module_key = module_key.replace("&apos;", "'");
                } catch (Exception e) {
                    e.printStackTrace();
                    module_key = "";
                }
                try {
                    user_id = extraArray[4];
                    if (user_id.startsWith("\"")) {
                        user_id = user_id.substring(1);
                    }
                    if (user_id.endsWith("\"")) {
                        user_id = user_id.substring(0, user_id.length() - 1);
                    }
                    user_id = user_id.replace("&apos;", "'");
                } catch (Exception e) {
                    e.printStackTrace();
                    user_id = "";
                }

                try {
                    company_id = extraArray[5];
                    if (company_id.startsWith("\"")) {
                        company_id = company_id.substring(1);
                    }
                    if (company_id.endsWith("\"")) {
                        company_id = company_id.substring(0, company_id.length() - 1);
                    }
                    company_id = company_id.replace("&apos;", "'");
                } catch (Exception e) {
                    e.printStackTrace();
                    company_id = "";
                }

                // Tracking pushes show no notification. Work happens only when the target user
                // equals the logged-in user, ignoring case, and user, company and item ids are all
                // non-empty.
                if (notification_type.equalsIgnoreCase("timecard_track")) {
                    if (!BaseActivity.checkIdIsEmpty(Pref().getUserId()) && user_id.equalsIgnoreCase(Pref().getUserId()) && !BaseActivity.checkIdIsEmpty(user_id) && !BaseActivity.checkIdIsEmpty(company_id) && !BaseActivity.checkIdIsEmpty(item_id)) {
                        updateLocation(user_id, company_id, item_id);
                        // The label is only copied into the diagnostic text of the timecard
                        // request.
                        updateTimer("timecard_track 398", user_id, company_id);
                    }
                    return;
                }

                // Automatic break or stop pushes only ask open screens to refresh, through a local
                // broadcast that carries the timecard id.
                if (notification_type.equalsIgnoreCase("auto_break_timecard") || notification_type.equalsIgnoreCase("auto_stop_timecard")) {
                    if (!BaseActivity.checkIdIsEmpty(Pref().getUserId()) && user_id.equalsIgnoreCase(Pref().getUserId()) && !BaseActivity.checkIdIsEmpty(user_id) && !BaseActivity.checkIdIsEmpty(company_id) && !BaseActivity.checkIdIsEmpty(item_id)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "refreshAll");
                        bundle.putString("type", "employee");
                        bundle.putString("timecard_id", item_id);
                        LocalBroadCastHelper.sendUpdateTime(getApplicationContext(), bundle);
                    }
                    // Returns even when the user check fails, so these types never fall through to
                    // a visible notification.
                    return;
                }

                // Fields 6 to 11 are parsed only for non-timecard types, because the timecard
                // branches above have already returned.
                try {
                    from_user_id = extraArray[6];
                    if (from_user_id.startsWith("\"")) {
                        from_user_id = from_user_id.substring(1);
                    }
                    if (from_user_id.endsWith("\"")) {
                        from_user_id = from_user_id.substring(0, from_user_id.length() - 1);
                    }
                    from_user_id = from_user_id.replace("&apos;", "'");
                } catch (Exception e) {
                    e.printStackTrace();
                    from_user_id = "";
                }

                try {
                    sender_image = extraArray[7];
                    if (sender_image.startsWith("\"")) {
                        sender_image = sender_image.substring(1);
                    }
                    if (sender_image.endsWith("\"")) {
                        sender_image = sender_image.substring(0, sender_image.length() - 1);
                    }
                    sender_image = sender_image.replace("&apos;", "'");
                } catch (Exception e) {
                    e.printStackTrace();
                    sender_image = "";
                }

                try {
                    group_id = extraArray[8];
                    if (group_id.startsWith("\"")) {
                        group_id = group_id.substring(1);
                    }
                    if (group_id.endsWith("\"")) {
                        group_id = group_id.substring(0, group_id.length() - 1);
                    }
                    group_id = group_id.replace("&apos;", "'");
                } catch (Exception e) {
                    e.printStackTrace();
                    group_id = "";
                }


                try {
                    group_name = extraArray[9];
                    if (group_name.startsWith("\"")) {
                        group_name = group_name.substring(1);
                    }
                    if (group_name.endsWith("\"")) {
                        group_name = group_name.substring(0, group_name.length() - 1);
                    }
                    group_name = group_name.replace("&apos;", "'");
                } catch (Exception e) {
                    e.printStackTrace();
                    group_name = "";
                }

                try {
                    group_image = extraArray[10];
                    if (group_image.startsWith("\"")) {
                        group_image = group_image.substring(1);
                    }
                    if (group_image.endsWith("\"")) {
                        group_image = group_image.substring(0, group_image.length() - 1);
                    }
                    group_image = group_image.replace("&apos;", "'");
                } catch (Exception e) {
                    e.printStackTrace();
                    group_image = "";
                }


                try {
                    from_user_name = extraArray[11];
                    if (from_user_name.startsWith("\"")) {
                        from_user_name = from_user_name.substring(1);
                    }
                    if (from_user_name.endsWith("\"")) {
                        from_user_name = from_user_name.substring(0, from_user_name.length() - 1);
                    }
                    from_user_name = from_user_name.replace("&apos;", "'");
                } catch (Exception e) {
                    e.printStackTrace();
                    from_user_name = "";
                }
            }

            // The message is unescaped the same way as the title.
            if (dataHash.containsKey("message") && dataHash.get("message") != null) {
                message = Objects.requireNonNull(dataHash.get("message")).replace("\\'", "'");
            }


            // An empty title is replaced by the message, which is then cleared; for example, title
            // "" with message "Shift approved" becomes title "Shift approved" with message "".
            if (title != null && title.equalsIgnoreCase("")) {
                title = message;
                message = "";
            }

            // When both title and message are empty, nothing is shown and no broadcast is sent.
            if (title != null && !title.isEmpty()) {
                // This intent carries every parsed field; the generators read their values back
                // from its extras rather than taking parameters.
                Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                resultIntent.putExtra("title", title);
                resultIntent.putExtra("message", message);
                resultIntent.putExtra("module_id", module_id);
                resultIntent.putExtra("moduleKey", module_key);
                resultIntent.putExtra("item_id", item_id);
                resultIntent.putExtra("NotificationType", notification_type);
                resultIntent.putExtra("fromPush", true);
                resultIntent.putExtra("user_id", user_id);
                resultIntent.putExtra("company_id", company_id);
                resultIntent.putExtra("from_user_id", from_user_id);
                resultIntent.putExtra("sender_image", sender_image);
                resultIntent.putExtra("group_id", group_id);
                resultIntent.putExtra("group_name", group_name);
                resultIntent.putExtra("group_image", group_image);
                resultIntent.putExtra("from_user_name", from_user_name);
                // CLEAR_TOP with SINGLE_TOP delivers the tap to an existing MainActivity at the
                // top of the stack instead of stacking a new copy.
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // The routing is case-insensitive: "team_chat" goes to the one-to-one style,
                // "group_chat" to the group style, and every other type to the general
                // notification.
                if (notification_type.equalsIgnoreCase("team_chat")) {
                    showChatNotification(getApplicationContext(), resultIntent);
                } else if (isGroup(notification_type)) {
                    showChatGroupNotification(getApplicationContext(), resultIntent);
                } else {
                    showNotificationMessage(getApplicationContext(), resultIntent);
                }


                try {
                    // Only while the app is in the foreground, open screens are told through local
                    // broadcasts to refresh chat bubbles and the notification list.
                    if (!ContractorApplication.isAppIsInBackground(getApplicationContext())) {
                        Intent intent = new Intent("UpdateChatBubble");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        Intent newIntent = new Intent(NotificationKTActivity.UPDATE_NOTIFICATION);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(newIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // A corporate note push also forwards its message text to the dashboard, but
                    // only when the app is in the foreground and ConstantData holds a dashboard
                    // fragment.
                    if (!ContractorApplication.isAppIsInBackground(getApplicationContext()) && notification_type.equalsIgnoreCase("corporate_note_alert")) {
                        if (ConstantData.dashBoardFragment2 != null)
                            LocalBroadCastHelper.updateNoteBroadCast(getApplicationContext(), message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        } catch (Exception e) {
            // Parsing or display errors are only logged, and the push is then lost.
            Log.e(TAG, "Json Exception: " + e.getMessage());
        }
    }


    /**
     * Handles notification-only payloads; the channel is created before posting, since a
     * notification on a missing channel is not shown on Android 8 and later.
     */
    private void showNotificationMessageSample(Context context, String title, String message) {
        createChannels(context);
        generateNotificationSample(context, title, message);
        // Title and body are passed where updateTimer expects user and company ids; updateTimer
        // uses them only in its diagnostic text and requests the timecard for the application's
        // own ids.
        if (message.equals("track_timecard"))
            updateTimer("track_timecard 571", title, message);

    }

    /**
     * Creates or refreshes the general channel, then posts through generateNotification.
     */
    private void showNotificationMessage(Context context, Intent intent) {
        createChannels(context);
        generateNotification(context, intent);
    }

    /**
     * Uses the chat channel; creating a channel that already exists keeps any sound or importance
     * changes the user made.
     */
    private void showChatNotification(Context context, Intent intent) {
        createChatChannels(context);
        generateUserChatNotification(context, intent);
    }

    private void showChatGroupNotification(Context context, Intent intent) {
        createChatChannels(context);
        generateGroupChatNotification(context, intent);
    }

    /**
     * Android fixes a channel's sound, lights and vibration at first creation, so changing these
     * settings later has no effect on devices that already have this channel id.
     */
    public void createChannels(Context context) {
        NotificationChannel mChannel = new NotificationChannel(
                ANDROID_CHANNEL_ID,
                ANDROID_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH);
        mChannel.enableLights(true);
        mChannel.enableVibration(true);
        mChannel.setLightColor(Color.GREEN);
        // VISIBILITY_PRIVATE hides the message content on a secure lock screen and shows only a
        // redacted version.
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        mChannel.setShowBadge(true);
        // The default notification ringtone is played with sonification and notification usage, so
        // the system treats it as an alert sound and not as media.
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);
        getNotificationManager(context).createNotificationChannel(mChannel);
    }

    /**
     * Same settings as createChannels, but under the chat channel id, so users can tune chat
     * alerts separately.
     */
    public void createChatChannels(Context context) {
        NotificationChannel mChannel = new NotificationChannel(
                CHAT_ANDROID_CHANNEL_ID,
                CHAT_ANDROID_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH);
        mChannel.enableLights(true);
        mChannel.enableVibration(true);
        mChannel.setLightColor(Color.GREEN);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        mChannel.setShowBadge(true);
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);
        getNotificationManager(context).createNotificationChannel(mChannel);
    }

    /**
     * Builds the general notification from the extras of the MainActivity intent. A numeric id is
     * derived from the module and item ids; it serves both as the notification id and as the
     * PendingIntent request code, so a later push with the same id replaces the earlier one.
     */
    public void generateNotification(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("message");
        String module_id = intent.getStringExtra("module_id");
        String module_key = intent.getStringExtra("moduleKey");
        String item_id = intent.getStringExtra("item_id");
        int inbox_id = 0;
        // Quotes are removed and commas become spaces, so the key compares cleanly below and in
        // the reply extras.
        if (module_key != null)
            module_key = module_key.replace("\"", "").replace(",", " ");

        // The id is tried as the module and item digits joined, then the item id alone, then the
        // module id alone, and stays 0 if none parses. For example, "12"+"345" gives 12345, while
        // "7"+"2147483647" overflows int, so 2147483647 is used instead.
        if (module_id != null && item_id != null) {
            try {
                inbox_id = Integer.parseInt(module_id + item_id);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    inbox_id = Integer.parseInt(item_id);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    try {
                        inbox_id = Integer.parseInt(module_id);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }

        // Corporate notes get an id from the low 32 bits of the current time, which may be
        // negative, so each note gets its own notification instead of replacing the last.
        if (module_key != null && module_key.equalsIgnoreCase("corporate_notes")) {
            inbox_id = (int) System.currentTimeMillis();
        }
        // Module "91" always uses id 91, so such notifications replace one another.
        if (module_id != null && module_id.equalsIgnoreCase("91")) {
            inbox_id = 91;
        }

        // The incoming intent itself is wrapped; with FLAG_UPDATE_CURRENT, a later PendingIntent
        // with the same request code overwrites the extras of an earlier one still on screen.
        Intent resultIntent = intent;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, inbox_id, resultIntent, getIntentFlag());

        // A null or empty title means nothing is posted.
        if (title != null && !title.isEmpty()) {
            RemoteInput remoteInput = new RemoteInput.Builder(KEY_REPLY).setLabel(replyLabel)
                    .build();

            // The reply broadcast carries all original extras plus the notification id, so the
            // receiver can reply and then update or cancel this notification.
            Intent intentReply = new Intent(this, NotificationChatReplyReceiver.class);
            intentReply.setAction("CONFIRM");
            intentReply.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentReply.putExtras(intent);
            intentReply.putExtra("notification_id", inbox_id);
            intentReply.putExtra("module_key", module_key);
            String msgText = "";
            String[] history_arr = null;
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            // Multi-line messages split on either "<br>" or a newline; for example, "Line
            // A<br>Line B" shows "Line A" collapsed and both lines when expanded.
            if (message.contains("\n") || message.contains("<br>")) {
                String regex = "<br>|\\\n";
                history_arr = message.split(regex);
                for (int i = 0; i < history_arr.length; i++) {
                    if (i == 0)
                        msgText = history_arr[i];
                    inboxStyle.addLine(history_arr[i]);
                }
                inboxStyle.setBigContentTitle(title);
            }
            // This reply broadcast uses the notification id as request code with FLAG_UPDATE_CURRENT.
            PendingIntent replyIntent = PendingIntent.getBroadcast(this, inbox_id, intentReply, getIntentFlag());
            // Built here for every notification but attached only for project and client chat
            // below.
            NotificationCompat.Action replyAction = new NotificationCompat.Action.Builder(0, "REPLY", replyIntent).addRemoteInput(remoteInput).setAllowGeneratedReplies(true).build();

            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, ANDROID_CHANNEL_ID);
            builder.setSmallIcon(R.drawable.ic_notification_icon);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentTitle(title);
            builder.setAutoCancel(true);
            // The launcher bitmap is decoded again from resources for each notification.
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher2_playstore));

            // Html.fromHtml renders simple markup in the text; the multi-line case shows only the
            // first line collapsed.
            if (history_arr != null) {
                builder.setContentText(Html.fromHtml(msgText));
                builder.setStyle(inboxStyle);
            } else {
                builder.setContentText(Html.fromHtml(message));
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(message)));
            }
            // On Android 8 and later the channel's sound and vibration take effect; these defaults
            // matter only below that.
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            builder.setContentIntent(pendingIntent);

            // Project and client chat add the reply action and replace the tap target, so the tap
            // opens NewCompanyChatActivity with chat_type "project" or "client" and the item id as
            // the conversation id.
            if (intent.getStringExtra("NotificationType").equalsIgnoreCase("project_chat") || intent.getStringExtra("NotificationType").equalsIgnoreCase("client_chat")) {
                Intent receiverIntent = new Intent(context, NewCompanyChatActivity.class);
                receiverIntent.setAction("data");
                receiverIntent.putExtras(intent);
                receiverIntent.putExtra("fromPush", true);
                if (intent.getStringExtra("NotificationType").equalsIgnoreCase("project_chat")) {
                    receiverIntent.putExtra("chat_type", "project");
                } else {
                    receiverIntent.putExtra("chat_type", "client");
                }
                receiverIntent.putExtra("user_name", "");
                receiverIntent.putExtra("id", intent.getStringExtra("item_id"));
                receiverIntent.putExtra("notification_id", inbox_id);
                builder.addAction(replyAction);
                pendingIntent = PendingIntent.getActivity(context, inbox_id, receiverIntent, getIntentFlag());
                builder.setContentIntent(pendingIntent);
            }
            // Posting with an existing id replaces that notification instead of adding a new one.
            getNotificationManager(context).notify(inbox_id, builder.build());
        }
    }

    /**
     * From Android 12 every PendingIntent must declare its mutability; FLAG_MUTABLE lets
     * RemoteInput add the typed reply to the reply intents, and FLAG_UPDATE_CURRENT refreshes
     * extras on reuse.
     */
    public static int getIntentFlag() {
        return ContractorApplication.isAndroid12OrUp() ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Notification-only pushes use fixed request code 1234 and notification id 1, so each one
     * replaces the previous. A tap opens MainActivity with no extras.
     */
    public void generateNotificationSample(Context context, String title, String message) {
        Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1234, resultIntent, getIntentFlag());

        // A null title or an empty body posts nothing.
        if (title != null && !message.isEmpty()) {
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, ANDROID_CHANNEL_ID);
            builder.setSmallIcon(R.drawable.ic_notification_icon);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setAutoCancel(true);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher2_playstore));
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            builder.setContentIntent(pendingIntent);
            getNotificationManager(context).notify(1, builder.build());
        }
    }

    /**
     * Case-insensitive check for the group chat type, used by handleDataMessage's routing.
     */
    public boolean isGroup(String type) {
        return type.equalsIgnoreCase("group_chat");
    }

    /**
     * For example, user "42" with image "a.jpg" gives MENU_ICON_URL followed by
     * "users/42/thumb/a.jpg".
     */
    public String getUserImage(String user_id, String image) {
        return MyBuildConfig.MENU_ICON_URL + "users/" + user_id + "/thumb/" + image;
    }

    /**
     * Same layout as getUserImage, but under the "groups/" folder and keyed by group id.
     */
    public String getGroupImage(String group_id, String image) {
        return MyBuildConfig.MENU_ICON_URL + "groups/" + group_id + "/thumb/" + image;
    }

    /**
     * Posts one conversation notification per sender, keyed by the sender id. It shows the stored
     * message history plus the new message, publishes a long-lived shortcut, and on Android 11 and
     * later adds bubble metadata.
     */
    public void generateUserChatNotification(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("message");
        String user_id = intent.getStringExtra("user_id");
        String from_user_id = intent.getStringExtra("from_user_id");
        String from_user_name = intent.getStringExtra("from_user_name");
        String sender_image = intent.getStringExtra("sender_image");
        String notification_type = intent.getStringExtra("NotificationType");

        if (title != null && !title.isEmpty()) {
            int inbox_id = 0;
            try {
                // The sender id is the notification id, so a sender's messages update one
                // notification; a non-numeric id falls back to 1, which all such senders then
                // share.
                inbox_id = Integer.parseInt(from_user_id);
            } catch (Exception e) {
                e.printStackTrace();
                inbox_id = 1;
            }

            // Glide's submit().get() blocks until the image loads; this works because
            // onMessageReceived runs off the main thread, and Glide refuses blocking loads on it.
            IconCompat userIcon = IconCompat.createWithResource(context, R.drawable.ic_user_chat);
            Bitmap loadedImage = null;
            try {
                if (!BaseActivity.checkIdIsEmpty(sender_image)) {
                    String profilePicture = getUserImage(from_user_id, sender_image);
                    loadedImage = Glide.with(context).asBitmap().load(profilePicture).circleCrop().submit().get();
                    userIcon = IconCompat.createWithBitmap(loadedImage);
                }
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }

            // The markup is decoded first, so an escaped link such as &lt;a
            // href="files/pic.png"&gt; becomes a literal tag; splitting on "<a" and then on quotes
            // yields files/pic.png at index 1.
            String textMessage = Html.fromHtml(message).toString();
            Bitmap imgBitmap = null;
            try {
                if (textMessage.contains("<a") && textMessage.contains("href=")) {
                    String filePath = "";
                    for (String s : textMessage.split("<a")) {
                        if (s.contains("href=")) {
                            filePath = s.split("\"")[1];
                            break;
                        }
                    }
                    String extension = ConstantData.getExtension(filePath);
                    if (!extension.isEmpty()) {
                        // When ConstantData.getExtension finds an extension, the text becomes
                        // "{file}" both in the notification and in the saved history; image
                        // extensions also load a preview bitmap.
                        message = "{file}";
                        if (ConstantData.isImage(extension) && !filePath.isEmpty()) {
                            imgBitmap = Glide.with(context).asBitmap().load(filePath).submit().get();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Opens the one-to-one chat with this sender; the shortcut and the content intent both
            // use it.
            Intent intent1 = new Intent(context, NewCompanyChatActivity.class);
            intent1.setAction("data");
            intent1.putExtra("fromPush", true);
            intent1.putExtra("chat_type", "user");
            intent1.putExtra("user_name", from_user_name);
            intent1.putExtra("id", from_user_id);
            intent1.putExtra("notification_id", inbox_id);
            // The sender as a Person keyed by the sender id; MessagingStyle and the shortcut use
            // it to attribute messages.
            Person person = new Person.Builder()
                    .setKey(from_user_id)
                    .setName(from_user_name)
                    .setIcon(userIcon)
                    .build();
            try {
                // A long-lived shortcut whose id matches setShortcutId below is what lets Android
                // 11 and later treat the notification as a conversation and allow bubbles.
                ShortcutInfoCompat.Builder shortcutInfoCompatBuilder = new ShortcutInfoCompat.Builder(context, from_user_id);
                shortcutInfoCompatBuilder.setLocusId(new LocusIdCompat(from_user_id));
                shortcutInfoCompatBuilder.setActivity(new ComponentName(context, LauncherActivity.class));
                shortcutInfoCompatBuilder.setShortLabel(from_user_name);
                shortcutInfoCompatBuilder.setIcon(userIcon);
                shortcutInfoCompatBuilder.setPerson(person);
                shortcutInfoCompatBuilder.setLongLived(true);
                shortcutInfoCompatBuilder.setIntent(intent1);
                List<ShortcutInfoCompat> shortcuts = new ArrayList<>();
                shortcuts.add(shortcutInfoCompatBuilder.build());
                // A failure to publish the shortcut is only printed, and the notification is still
                // posted.
                ShortcutManagerCompat.addDynamicShortcuts(context, shortcuts);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The local user is shown as "You"; MessagingStyle needs this Person as the
            // conversation owner.
            Person mySelf = new Person.Builder()
                    .setKey(user_id)
                    .setName("You")
                    .build();

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHAT_ANDROID_CHANNEL_ID);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The bubble refers to the shortcut by the same sender id, so it depends on the
                // shortcut published above.
                NotificationCompat.BubbleMetadata.Builder bubbleDataBuilder = new NotificationCompat.BubbleMetadata.Builder(from_user_id);

                bubbleDataBuilder.setDesiredHeight(context.getResources().getDimensionPixelSize(R.dimen.bubble_height));
                NotificationCompat.BubbleMetadata bubbleData = bubbleDataBuilder.build();
                builder.setBubbleMetadata(bubbleData);
                builder.setCategory(Notification.CATEGORY_MESSAGE);
            }

            // Chat content intents use the notification id as request code with FLAG_UPDATE_CURRENT.
            short SHORTCUT_REQUEST_CODE = 1;
            // Shortcut id and locus id both equal the sender id, tying this notification to the
            // shortcut and to the chat screen.
            builder.setSmallIcon(R.drawable.ic_notification_icon)
                    .setContentTitle(from_user_name)
                    .setShortcutId(from_user_id)
                    .setLocusId(new LocusIdCompat(from_user_id))
                    .addPerson(person)
                    .setShowWhen(true)
                    .setContentIntent(PendingIntent.getActivity(context, inbox_id, intent1, getIntentFlag()));


            RemoteInput remoteInput = new RemoteInput.Builder(KEY_REPLY).setLabel(replyLabel)
                    .build();

            // notification_id is set before putExtras, so an incoming extra with the same key
            // would win.
            Intent intentReply = new Intent(this, NotificationChatReplyReceiver.class);
            intentReply.setAction("CONFIRM");
            intentReply.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentReply.putExtra("notification_id", inbox_id);
            intentReply.putExtras(intent);
            // The reply broadcast uses the same request code as the content intent, but it is a
            // separate PendingIntent because it is a broadcast.
            PendingIntent replyIntent = PendingIntent.getBroadcast(this, inbox_id, intentReply, getIntentFlag());
            NotificationCompat.Action replyAction = new NotificationCompat.Action.Builder(0, "Reply", replyIntent).addRemoteInput(remoteInput).setAllowGeneratedReplies(true).build();
            builder.addAction(replyAction);

            NotificationCompat.MessagingStyle messagingStyle = new NotificationCompat.MessagingStyle(mySelf);
            // Earlier messages from this sender are read from preferences and joined with
            // newlines. The new message is then saved back, so the list grows by one with each
            // push.
            ArrayList<MessageHistoryModel> list = new ArrayList<>();
            StringBuilder history = new StringBuilder();
            try {
                // If reading or rendering fails, the history built so far is kept and the new
                // message is still appended and saved.
                list = Pref().getMessageData(from_user_id);
                for (int i = 0; i < list.size(); i++) {
                    if (history.length() == 0)
                        history = new StringBuilder(Html.fromHtml(list.get(i).getMessage()));
                    else
                        history.append("\n").append(Html.fromHtml(list.get(i).getMessage()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e(TAG, "generateUserChatNotification: " + list.size());
            MessageHistoryModel messageHistoryModel = new MessageHistoryModel();
            messageHistoryModel.setMessage(message);
            messageHistoryModel.setNotification_id(from_user_id);
            messageHistoryModel.setType(notification_type);
            messageHistoryModel.setFrom_user_id(from_user_id);
            messageHistoryModel.setFrom_user_name(from_user_name);
            list.add(messageHistoryModel);
            // Saved before posting, so the next push from this sender shows this message as
            // history even if posting fails.
            Pref().putMessagesData(from_user_id, list);
            String historyMessages = "";
            // For example, stored "Hi" and "Are you there" with new "Yes" give "Hi\nAre you
            // there\nYes"; with no history the raw, unrendered message is used.
            if (history.length() == 0)
                historyMessages = message;
            else
                historyMessages = history + "\n" + Html.fromHtml(message);


            // The whole history goes into a single message attributed to the sender at the current
            // time, not one message per entry.
            messagingStyle.addMessage(new NotificationCompat.MessagingStyle.Message(historyMessages, System.currentTimeMillis(), person));
            messagingStyle.setGroupConversation(false);

            if (loadedImage != null)
                builder.setLargeIcon(loadedImage);

            // An image attachment replaces the conversation style with a big picture preview and
            // "{file}" as text.
            if (imgBitmap != null) {
                builder.setContentText(message);
                builder.setLargeIcon(imgBitmap);
                builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(imgBitmap));
            } else {
                builder.setStyle(messagingStyle);
            }

            builder.setWhen(System.currentTimeMillis());
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
            // The sender-based id replaces the previous notification for this conversation.
            getNotificationManager(context).notify(inbox_id, builder.build());
        }
    }


    /**
     * Posts one conversation notification per group, keyed by the group id. Each stored message
     * appears as its own line with its sender, avatar and timestamp, followed by the new message.
     */
    public void generateGroupChatNotification(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("message");
        String user_id = intent.getStringExtra("user_id");
        String from_user_id = intent.getStringExtra("from_user_id");
        String from_user_name = intent.getStringExtra("from_user_name");
        String group_id = intent.getStringExtra("group_id");
        String group_name = intent.getStringExtra("group_name");
        String group_image = intent.getStringExtra("group_image");
        String sender_image = intent.getStringExtra("sender_image");
        String notification_type = intent.getStringExtra("NotificationType");

        if (title != null && !title.isEmpty()) {
            int inbox_id = 0;
            try {
                // The group id is the notification id; a non-numeric id falls back to 1, which all
                // such groups then share.
                inbox_id = Integer.parseInt(group_id);
            } catch (Exception e) {
                e.printStackTrace();
                inbox_id = 1;
            }

            // The group picture becomes the shortcut icon; it falls back to the bundled group icon
            // when none is set or the download fails.
            IconCompat groupIcon = IconCompat.createWithResource(context, R.drawable.ic_group_chat);
            try {
                if (!BaseActivity.checkIdIsEmpty(group_image)) {
                    String profilePicture = getGroupImage(group_id, group_image);
                    Bitmap loadedImage = Glide.with(context).asBitmap().load(profilePicture).circleCrop().submit().get();
                    groupIcon = IconCompat.createWithBitmap(loadedImage);
                }
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
            // Removes the "Name:" text wherever it occurs; for example, sender "Lee" with message
            // "Lee: hello" becomes "hello".
            message = message.replace(from_user_name + ":", "").trim();
            IconCompat userIcon = IconCompat.createWithResource(context, R.drawable.ic_user_chat);
            try {
                if (!BaseActivity.checkIdIsEmpty(sender_image)) {
                    String profilePicture = getUserImage(from_user_id, sender_image);
                    Bitmap loadedImage = Glide.with(context).asBitmap().load(profilePicture).circleCrop().submit().get();
                    userIcon = IconCompat.createWithBitmap(loadedImage);
                }
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }

            // File links become "{file}" as in user chat, but group messages never get an image
            // preview.
            try {
                String textMessage = Html.fromHtml(message).toString();
                if (textMessage.contains("<a") && textMessage.contains("href=")) {
                    String filePath = "";
                    for (String s : textMessage.split("<a")) {
                        if (s.contains("href=")) {
                            filePath = s.split("\"")[1];
                            break;
                        }
                    }
                    String extension = ConstantData.getExtension(filePath);
                    if (!extension.isEmpty()) {
                        message = "{file}";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Opens the group chat, with the group name as the title and the group id as the
            // conversation id.
            Intent intent1 = new Intent(context, NewCompanyChatActivity.class);
            intent1.setAction("data");
            intent1.putExtra("fromPush", true);
            intent1.putExtra("chat_type", "group");
            intent1.putExtra("user_name", group_name);
            intent1.putExtra("id", group_id);
            intent1.putExtra("notification_id", inbox_id);
            Person person = new Person.Builder()
                    .setKey(from_user_id)
                    .setName(from_user_name)
                    .setIcon(userIcon)
                    .build();
            // The group shortcut is keyed by the group id and shows the group icon; no Person is
            // attached, since many people post in the group.
            try {
                ShortcutInfoCompat.Builder shortcutInfoCompatBuilder = new ShortcutInfoCompat.Builder(context, group_id);
                shortcutInfoCompatBuilder.setLocusId(new LocusIdCompat(group_id));
                shortcutInfoCompatBuilder.setActivity(new ComponentName(context, LauncherActivity.class));
                shortcutInfoCompatBuilder.setShortLabel(group_name);
                shortcutInfoCompatBuilder.setIcon(groupIcon);
                shortcutInfoCompatBuilder.setLongLived(true);
                shortcutInfoCompatBuilder.setIntent(intent1);
                List<ShortcutInfoCompat> shortcuts = new ArrayList<>();
                shortcuts.add(shortcutInfoCompatBuilder.build());
                ShortcutManagerCompat.addDynamicShortcuts(context, shortcuts);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Person mySelf = new Person.Builder()
                    .setKey(user_id)
                    .setName("You")
                    .build();

            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, CHAT_ANDROID_CHANNEL_ID);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The bubble refers to the group shortcut published above by the same id.
                NotificationCompat.BubbleMetadata.Builder bubbleDataBuilder =
                        new NotificationCompat.BubbleMetadata.Builder(group_id);

                bubbleDataBuilder.setDesiredHeight(context.getResources().getDimensionPixelSize(R.dimen.bubble_height));
                NotificationCompat.BubbleMetadata bubbleData = bubbleDataBuilder.build();
                builder.setBubbleMetadata(bubbleData);
                builder.setCategory(Notification.CATEGORY_MESSAGE);
            }

            short SHORTCUT_REQUEST_CODE = 1;
            // Shortcut and locus ids both equal the group id, tying this notification to the group
            // shortcut.
            builder.setSmallIcon(R.drawable.ic_notification_icon)
                    .setContentTitle(group_name)
                    .setShortcutId(group_id)
                    .setLocusId(new LocusIdCompat(group_id))
                    .addPerson(person)
                    .setShowWhen(true)
                    .setContentIntent(PendingIntent.getActivity(context, inbox_id, intent1, getIntentFlag()));


            RemoteInput remoteInput = new RemoteInput.Builder(KEY_REPLY).setLabel(replyLabel)
                    .build();

            Intent intentReply = new Intent(this, NotificationChatReplyReceiver.class);
            intentReply.setAction("CONFIRM");
            intentReply.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentReply.putExtra("notification_id", inbox_id);
            intentReply.putExtras(intent);
            // Request code is the group id, so each group keeps its own reply PendingIntent.
            PendingIntent replyIntent = PendingIntent.getBroadcast(this, inbox_id, intentReply, getIntentFlag());
            NotificationCompat.Action replyAction = new NotificationCompat.Action.Builder(0, "Reply", replyIntent).addRemoteInput(remoteInput).setAllowGeneratedReplies(true).build();
            builder.addAction(replyAction);

            // Each stored entry is added as a separate message with its own sender, avatar and
            // saved timestamp, unlike the single combined text in user chat.
            NotificationCompat.MessagingStyle messagingStyle = new NotificationCompat.MessagingStyle(mySelf);
            ArrayList<MessageHistoryModel> list = new ArrayList<>();
            try {
                list = Pref().getMessageData(group_id);
                for (int i = 0; i < list.size(); i++) {
                    MessageHistoryModel messageHistoryModel = list.get(i);
                    IconCompat userIcon1 = IconCompat.createWithResource(context, R.drawable.ic_user_chat);
                    try {
                        // Avatars are downloaded again, one blocking load per stored entry, so
                        // posting takes longer as the group's history grows.
                        if (!BaseActivity.checkIdIsEmpty(messageHistoryModel.getSender_image())) {
                            String profilePicture = getUserImage(messageHistoryModel.getFrom_user_id(), messageHistoryModel.getSender_image());
                            Bitmap loadedImage = Glide.with(context).asBitmap().load(profilePicture).circleCrop().submit().get();
                            userIcon1 = IconCompat.createWithBitmap(loadedImage);
                        }
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }
                    Person person1 = new Person.Builder()
                            .setKey(messageHistoryModel.getFrom_user_id())
                            .setName(messageHistoryModel.getFrom_user_name())
                            .setIcon(userIcon1)
                            .build();
                    messagingStyle.addMessage(new NotificationCompat.MessagingStyle.Message(Html.fromHtml(messageHistoryModel.getMessage()), messageHistoryModel.getTimeMillis(), person1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e(TAG, "generateUserChatNotification: " + list.size());

            // Sender image and group fields are stored with each entry, so later rebuilds can show
            // the right avatar for it.
            MessageHistoryModel messageHistoryModel = new MessageHistoryModel();
            messageHistoryModel.setMessage(message);
            messageHistoryModel.setNotification_id(from_user_id);
            messageHistoryModel.setType(notification_type);
            messageHistoryModel.setFrom_user_id(from_user_id);
            messageHistoryModel.setFrom_user_name(from_user_name);
            messageHistoryModel.setSender_image(sender_image);
            messageHistoryModel.setGroup_id(group_id);
            messageHistoryModel.setGroup_name(group_name);
            messageHistoryModel.setGroup_image(group_image);
            list.add(messageHistoryModel);
            messagingStyle.setConversationTitle(group_name);
            // The list is saved with the new entry before it is shown; the entry appears once,
            // through the addMessage call below.
            Pref().putMessagesData(group_id, list);

            messagingStyle.addMessage(new NotificationCompat.MessagingStyle.Message(Html.fromHtml(message), System.currentTimeMillis(), person));
            // Group mode makes the system show each sender's name beside the message.
            messagingStyle.setGroupConversation(true);

            builder.setStyle(messagingStyle);
            builder.setWhen(System.currentTimeMillis());
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
            getNotificationManager(context).notify(inbox_id, builder.build());
        }
    }

    /**
     * Triggers a location update for the given timecard by broadcasting to
     * AddTimeCardTrackerActionReceiver. It requires both the timecard GPS setting and user
     * tracking set to "1", plus location permission, and it sends at most one broadcast per minute
     * per service instance.
     */
    public void updateLocation(String user_id, String company_id, String timecard_id) {
        boolean isEnableGPS = SettingsManagerKt.userSettings(this).getUse_gps_for_time_card().equalsIgnoreCase("1") && UserDataManagerKt.loginUser(this).getTrack_gps_location().equals("1");
        if (!isEnableGPS || !PermissionHelper.hasPermission(getApplicationContext(), PermissionHelper.locationPermission)) {
            return;
        }
        // While a previous broadcast is less than 60 seconds old, further tracking pushes are
        // dropped.
        if (isApiCall)
            return;
        isApiCall = true;
        // Explicit broadcast to the receiver class; the action is set both as an extra and as the
        // intent action.
        Intent intent = new Intent(this, AddTimeCardTrackerActionReceiver.class);
        intent.putExtra("action", "track_timecard");
        intent.setAction("track_timecard");
        intent.putExtra("user_id", user_id);
        intent.putExtra("company_id", company_id);
        intent.putExtra("timecard_id", timecard_id);
        sendBroadcast(intent);

        // Allow the next tracking broadcast after one minute
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> isApiCall = false,
                60000);
    }

    /**
     * Fetches the current timecard for the application's own company and user ids, not the passed
     * ones. The passed ids, the label and both counters go only into the last argument; for
     * example, label "x", 3 messages, 2 calls, company "5" and user "9" give "FCM
     * class_x_msg_cnt=3_api_cnt=2_c=5_u=9".
     */
    public void updateTimer(String from, String user_id, String company_id) {
        apiCall++;
        Log.e(TAG,"onResponse: Call" );
        ConstantData.getAPIService(null).get_current_timecard("get_current_timecard", Application().getCompany_id(), Application().getUser_id(), "FCM class_" + from + "_msg_cnt=" + messageReceived + "_api_cnt=" + apiCall + "_c=" + company_id + "_u=" + user_id).enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                Log.e(TAG,"onResponse: " );
                // Only a successful response whose success field equals "1", ignoring case,
                // updates anything.
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    TimeCardData timeCardData = null;
                    try {
                        // If reading the data throws, timeCardData stays null and that null is
                        // still stored and posted below.
                        timeCardData = response.body().getData();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The application keeps the current timecard, and a copy is posted on the
                    // default EventBus for screens subscribed to it.
                    Application().setCurrentTimecard(timeCardData);
                    EventBus.getDefault().post(SaveModelTimeCardData.copyFrom(timeCardData));
                }
            }

            // Failures are ignored; the timecard stays as it was until the next push or call.
            @Override
            public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {

            }
        });
    }
}
