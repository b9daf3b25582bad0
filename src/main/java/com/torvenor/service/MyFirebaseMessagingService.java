/*
 * Receives Firebase Cloud Messaging pushes and token refreshes, turns data payloads into system
 * notifications, and reports the device's push token and device details to the backend.
 * onMessageReceived passes the data map to handleDataMessage, which splits the "extra" field into
 * positional values. Two timecard types are handled silently with broadcasts. Every other type is
 * packed into a MainActivity intent and routed to a general, user-chat or group-chat notification
 * builder. The chat builders keep a per-conversation message history in SharedPreferenceHelper,
 * publish a long-lived dynamic shortcut and post a MessagingStyle notification with an inline
 * reply. A lazily created static NotificationManager is shared by every posting and cancelling
 * method.
 */
package com.torvenor.service;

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
import android.util.Log;

import androidx.annotation.NonNull;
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
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.LocalBroadCastHelper;
import com.torvenor.dashboard.LoginActivity;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.desktop_widget.TimeCardAppWidget;
import com.torvenor.model.MessageHistoryModel;
import com.torvenor.model.UpdateTokenResponseData;
import com.torvenor.notification.NotificationKTActivity;
import com.torvenor.teamchat.NewCompanyChatActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.MyBuildConfig;
import com.torvenor.utility.NotificationChatReplyReceiver;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.SharedPreferenceHelper;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each service instance keeps lazy caches of the application and the preference helper, plus a
 * one-minute guard flag for location requests; the static members work without an instance.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Channel for every notification that is not a user or group chat; createChannels registers it
     * and generateNotification posts to it, so both must use this same id.
     */
    public static final String ANDROID_CHANNEL_NAME = "ANDROID CHANNEL";
    public static final String ANDROID_CHANNEL_ID = "com.torvenor.android";

    /**
     * Channel used by both chat builders; createChatChannels registers it before either builder
     * posts.
     */
    public static final String CHAT_ANDROID_CHANNEL_NAME = "CHAT ANDROID CHANNEL";
    public static final String CHAT_ANDROID_CHANNEL_ID = "com.torvenor.android.chat";

    /**
     * Null until Application() or Pref() first runs, so instance code reads these through those
     * accessors rather than directly.
     */
    ContractorApplication application;
    SharedPreferenceHelper sharedPreferenceHelper;

    /**
     * RemoteInput result key under which the typed reply text is stored; all three reply actions
     * built in this class use it.
     */
    String KEY_REPLY = "key_reply";

    /**
     * Hint text shown in the inline reply field of every reply action.
     */
    String replyLabel = "Type your message here...";

    /**
     * Static cache filled on the first getNotificationManager call and then shared by all
     * instances and static helpers.
     */
    private static NotificationManager mManager;

    /**
     * Set by updateLocation and cleared one minute later on the main looper, so repeated track
     * pushes within that minute send no further broadcast.
     */
    boolean isApiCall = false;

    /**
     * Resolves a push token through a chain of stores, records it with Mixpanel and sends it, with
     * device and battery details, to the update_device_token endpoint. The token id returned by
     * the server is kept for later calls. Returns early without a company and user, and it returns
     * after scheduling a deferred retry when no token can be read synchronously.
     */
    public static void updateTokenServer(Context context) {
        ContractorApplication application = (ContractorApplication) context.getApplicationContext();
        // Without a company and a user there is nothing to register, so it returns before touching
        // any token store.
        if (application.getCompany_id().isEmpty() || application.getUser_id().isEmpty()) {
            return;
        }
        // First fallback: both values are replaced from ConstantData's old stores even when only
        // one of them is empty, so the token and its id stay a matching pair.
        if (application.getFirebaseToken().isEmpty() || application
                .getTokenId()
                .isEmpty()) {
            application.setFirebaseToken(ConstantData.getOldFirebaseToken(context));
            application.setTokenId(ConstantData.getOldTokenId(context));

        }
        // Second fallback: the pair saved in preferences by saveToken and saveTokenId.
        if (application.getFirebaseToken().isEmpty() || application
                .getTokenId()
                .isEmpty()) {
            application.setFirebaseToken(new SharedPreferenceHelper(context).getFirebaseToken());
            application.setTokenId(new SharedPreferenceHelper(context).getTokenId());

        }
        // Last resort: Task.getResult throws IllegalStateException while the token fetch has not
        // finished yet. That case falls into the catch, which registers a continuation for when
        // the token arrives.
        if (application.getFirebaseToken().isEmpty()) {
            try {
                application.setFirebaseToken(FirebaseMessaging
                        .getInstance()
                        .getToken()
                        .getResult());
                application.setTokenId(new SharedPreferenceHelper(context).getTokenId());
                // Saving the token here lets the preference fallback above find it on later calls.
                new SharedPreferenceHelper(context).saveToken(application.getFirebaseToken());
            } catch (Exception e) {
                e.printStackTrace();

                try {
                    // When the token arrives, it is saved and set on the application before the
                    // method calls itself again. That second pass therefore skips this fetch
                    // branch and goes on to the upload. The retry happens only when user data is
                    // loaded.
                    FirebaseMessaging.getInstance().getToken().onSuccessTask(new SuccessContinuation<String, Void>() {
                        @NonNull
                        @Override
                        public Task<Void> then(String s) {
                            new SharedPreferenceHelper(context).saveToken(s);
                            application.setFirebaseToken(s);
                            if (application.getUserData() != null) {
                                updateTokenServer(context);
                            }
                            return null;
                        }
                    });
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Without a token nothing is uploaded now; the upload happens only in the deferred
                // re-entrant call.
                return;
            }
        }

        // Mixpanel identity and push id are set in their own try block, so a failure here does not
        // stop the backend upload below.
        MixpanelAPI mixpanel = null;
        try {
            mixpanel = MixpanelAPI.getInstance(context, ConstantData.MIXPANEL_TOKEN);
            MixpanelAPI.People people = mixpanel.getPeople();
            people.identify(application.getUser_id());
            people.setPushRegistrationId(application.getFirebaseToken());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // In local builds the method stops after Mixpanel and never calls the backend.
            if (MyBuildConfig.IS_LOCAL) {
                return;
            }
            String uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String tokenId = application.getTokenId();
            // With no stored token id, "0" is sent. A successful response supplies the id that
            // onResponse then keeps in the application and in preferences, so later calls send
            // that id instead.
            if (BaseActivity.checkIsEmpty(tokenId)) {
                tokenId = "0";
            }
            int sdkVersion = Build.VERSION.SDK_INT;
            String release = Build.VERSION.RELEASE;
            String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
            // Example: level 37 and scale 100 give "BatteryLevel=37.0,PawerSaverMode=Off", because
            // the float percent is concatenated as is and power saver is off.
            String battery = "BatteryLevel=" + getBatteryLevel(context) + ",PawerSaverMode=" + isPowerSaverOnOff(context);

            String finalTokenId = tokenId;
            // The request is enqueued asynchronously, so this method returns before any response
            // arrives; the callbacks run later.
            ConstantData
                    .getAPIService()
                    .update_device_token("update_device_token",
                            application.getCompany_id(),
                            application.getUser_id(),
                            application.getFirebaseToken(),
                            uuid,
                            finalTokenId,
                            sdkVersion,
                            release,
                            deviceName,
                            "22.10.06",
                            battery
                    )
                    .enqueue(new Callback<UpdateTokenResponseData>() {
                                 @Override
                                 public void onResponse(Call<UpdateTokenResponseData> call, Response<UpdateTokenResponseData> response) {
                                     // Only a successful response with a body updates the token
                                     // id. Failures and error responses leave the stored id
                                     // unchanged and are not retried.
                                     if (response.isSuccessful()) {
                                         if (response.body() != null) {
                                             application.setTokenId(response.body().getToken_id());
                                             new SharedPreferenceHelper(context).saveTokenId(response.body().getToken_id());
                                         }
                                     }

                                 }

                                 @Override
                                 public void onFailure(Call<UpdateTokenResponseData> call, Throwable t) {

                                 }
                             }
                    );

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passing a null receiver to registerReceiver returns the last sticky ACTION_BATTERY_CHANGED
     * intent without registering anything. The level is scaled to a percent, so level 150 with
     * scale 200 gives 75.0. If either extra is missing, 50.0 is reported.
     */
    private static float getBatteryLevel(Context context) {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level == -1 || scale == -1) {
            return 50.0f;
        }
        return ((float) level / (float) scale) * 100.0f;
    }

    /**
     * Returns "On" or "Off" on API 21 and above, and "NA" on older releases.
     */
    private static String isPowerSaverOnOff(Context mContext) {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            PowerManager pm = (PowerManager) mContext.getSystemService(POWER_SERVICE);
            if (pm.isPowerSaveMode()) {
                return "On";
            } else
                return "Off";
        }
        return "NA";
    }

    /**
     * Returns "true" or "false" as text on API 23 and above, and "NA" below.
     */
    private static String isDeviceIdleMode(Context mContext) {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            PowerManager pm = (PowerManager) mContext.getSystemService(POWER_SERVICE);
            return pm.isDeviceIdleMode() + "";
        }
        return "NA";
    }

    /**
     * Checks this app's own package name; returns "true" or "false" on API 23 and above, and "NA"
     * below.
     */
    private static String isIgnoringBatteryOptimizations(Context mContext) {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            PowerManager pm = (PowerManager) mContext.getSystemService(POWER_SERVICE);
            return pm.isIgnoringBatteryOptimizations(mContext.getPackageName()) + "";
        }
        return "NA";
    }

    /**
     * Returns "true" or "false" as text on API 21 and above, and "NA" below.
     */
    private static String isInteractive(Context mContext) {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            PowerManager pm = (PowerManager) mContext.getSystemService(POWER_SERVICE);
            return pm.isInteractive() + "";
        }
        return "NA";
    }

    /**
     * The first call stores the system manager in the static field. Every later call returns that
     * same instance, whatever context is passed.
     */
    public static NotificationManager getNotificationManager(Context context) {
        if (mManager == null) {
            mManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * Cancels every notification this app has posted, general and chat alike.
     */
    public static void clearNotifications(Context context) {
        getNotificationManager(context).cancelAll();
    }

    /**
     * The id must match the one passed to notify. That is the sender id for user chats, the group
     * id for group chats, and the derived module and item number for general notifications.
     */
    public static void clearNotifications(Context context, int id) {
        try {
            getNotificationManager(context).cancel(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Casts the application context once and caches it; handleDataMessage and updateLocation call
     * instance code that relies on this.
     */
    public ContractorApplication Application() {
        if (application == null) {
            application = (ContractorApplication) getApplicationContext();
        }
        return application;
    }

    /**
     * Creates the preference helper on first use; chat history, the stored user id and the storage
     * bucket name are all read through it.
     */
    public SharedPreferenceHelper Pref() {
        if (sharedPreferenceHelper == null) {
            sharedPreferenceHelper = new SharedPreferenceHelper(getApplicationContext());
        }
        return sharedPreferenceHelper;
    }

    /**
     * Subscribes to the "global" topic and stores the new token in the application and in
     * preferences. It does not upload the token; the token reaches the backend only when
     * updateTokenServer is next called and reads it from those stores.
     */
    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        Log.e(TAG, "onNewToken received");
        FirebaseMessaging.getInstance().subscribeToTopic("global");
        Application().setFirebaseToken(s);
        new SharedPreferenceHelper(getApplicationContext()).saveToken(s);

    }

    /**
     * Pushes are dropped while no user is logged in. If the login lookup itself throws, the
     * exception is printed and processing continues. Only data payloads are handled, and any
     * Throwable from parsing or posting is caught and logged.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        ContractorApplication applicationContext = (ContractorApplication) getApplicationContext();
        try {
            if (applicationContext.getLoginUser() == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (remoteMessage.getData().size() > 0) {
                Log.i(TAG, "Data Payload: " + remoteMessage.getData().toString());
                handleDataMessage(remoteMessage.getData());
            }
        } catch (Throwable t) {
            Log.d("MYFCMLIST", "Error parsing FCM message", t);
        }
    }

    /**
     * Every parsed value starts as "", so any value not present in the payload still reaches the
     * intent extras as an empty string rather than null.
     */
    private void handleDataMessage(Map<String, String> extras) {
        String title = "" , message = "", module_id = "", moduleKey = "", item_id = "", NotificationType = "", user_id = ""
                , company_id = "", from_user_id = "", sender_image = "", group_id = "", group_name = "", group_image = "", from_user_name = "";

        try {
            // Escaped apostrophes are unescaped, so the text \' becomes '.
            if (extras.containsKey("title")) {
                if (extras.get("title") != null) {
                    title = Objects.requireNonNull(extras.get("title")).replace("\\'", "'");
                }
            }

            String extra = "";
            // Every square bracket is removed and the rest is split on every comma, so no
            // positional value may itself contain a comma. Example: [12,345,"team_chat"] becomes
            // 12, 345 and "team_chat", giving module 12, item 345 and type team_chat.
            if (extras.containsKey("extra")) {
                try {
                    extra = extras.get("extra");
                    extra = extra.replace("[", "");
                    extra = extra.replace("]", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // An empty extra leaves every positional value as "". The type then matches no branch
            // below, and the payload ends as a general notification.
            if (!extra.equalsIgnoreCase("")) {
                String[] split = extra.split(",");

                // Positions 0 and 1 are taken as they are and must exist. With fewer than two
                // fields, the outer catch drops the whole message. Positions 2 to 11 are optional:
                // each loses one leading and one trailing double quote, &apos; becomes ', and a
                // missing one becomes "".
                module_id = split[0];
                // Like module_id, the item id keeps any quotes and &apos; text because it is not
                // cleaned the way the later positions are.
                item_id = split[1];
                try {
                    NotificationType = split[2];
                    if (NotificationType.startsWith("\"")) {
                        NotificationType = NotificationType.substring(1);
                    }
                    if (NotificationType.endsWith("\"")) {
                        NotificationType = NotificationType.substring(0, NotificationType.length() - 1);
                    }
                    NotificationType = NotificationType.replace("&apos;", "'");
                } catch (Exception e) {
                    e.printStackTrace();
                    NotificationType = "";
                }
                try {
                    moduleKey = split[3];
                    if (moduleKey.startsWith("\"")) {
                        moduleKey = moduleKey.substring(1);
                    }
                    if (moduleKey.endsWith("\"")) {
                        moduleKey = moduleKey.substring(0, moduleKey.length() - 1);
                    }
                    moduleKey = moduleKey.replace("&apos;", "'");
                } catch (Exception e) {
                    e.printStackTrace();
                    moduleKey = "";
                }
                try {
                    user_id = split[4];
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
                    company_id = split[5];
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
                try {
                    // The sender id later serves as the user-chat notification id, shortcut id,
                    // locus id, bubble key and history key.
                    from_user_id = split[6];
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
                    // The sender image is a file name that getUserImage appends to a storage URL;
                    // an empty value keeps the default user icon.
                    sender_image = split[7];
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
                    // The group id later serves as the group notification id, shortcut id and
                    // history key, and goes into the storage path of the group image.
                    group_id = split[8];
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
                    group_name = split[9];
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
                    group_image = split[10];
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
                    // In group chats, this name followed by ":" is removed from the message text
                    // before it is shown.
                    from_user_name = split[11];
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

            // Location tracking is silent. It runs only when a stored user id exists, equals the
            // payload user id ignoring case, and the company and item ids are not empty; the item
            // id is passed as the timecard id. No notification is posted in any case.
            if (NotificationType.equalsIgnoreCase("timecard_track")) {
                if (!BaseActivity.checkIdIsEmpty(Pref().getUserId())) {
                    if (user_id.equalsIgnoreCase(Pref().getUserId())) {
                        if (!BaseActivity.checkIdIsEmpty(user_id)) {
                            if (!BaseActivity.checkIdIsEmpty(company_id)) {
                                if (!BaseActivity.checkIdIsEmpty(item_id)) {
                                    updateLocation(user_id, company_id, item_id);
                                }
                            }
                        }
                    }
                }
                return;
            }
            else if (NotificationType.equalsIgnoreCase("auto_break_timecard") || NotificationType.equalsIgnoreCase("auto_stop_timecard")) {
                if (!BaseActivity.checkIdIsEmpty(Pref().getUserId())) {
                    if (user_id.equalsIgnoreCase(Pref().getUserId())) {
                        if (!BaseActivity.checkIdIsEmpty(user_id)) {
                            if (!BaseActivity.checkIdIsEmpty(company_id)) {
                                if (!BaseActivity.checkIdIsEmpty(item_id)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("action", "refreshAll");
                                    bundle.putString("type", "employee");
                                    bundle.putString("timecard_id", item_id);
                                    LocalBroadCastHelper.sendUpdateTime(getApplicationContext(), bundle);
                                }
                            }
                        }
                    }
                }
                return;
            }
            // Like the title, the message has \' sequences unescaped.
            if (extras.containsKey("message")) {
                if (extras.get("message") != null) {
                    message = Objects.requireNonNull(extras.get("message")).replace("\\'", "'");
                }
            }
            // A missing title is replaced by the message, and the message is cleared. For example,
            // title "" and message "Shift starts" become title "Shift starts" and message "". If
            // both are empty, the method returns and nothing is shown.
            if (title != null) {
                if (title.equalsIgnoreCase("")) {
                    title = message;
                    message = "";
                }
            }
            if (title == null) {
                return;
            }
            if (title.isEmpty()) {
                return;
            }
            // The three builders read these extras back by these exact key names, so a key renamed
            // here must be renamed there too. CLEAR_TOP with SINGLE_TOP lets a tap reuse an
            // existing MainActivity instead of stacking a new one.
            Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
            resultIntent.putExtra("title", title);
            resultIntent.putExtra("message", message);
            resultIntent.putExtra("module_id", module_id);
            resultIntent.putExtra("moduleKey", moduleKey);
            resultIntent.putExtra("item_id", item_id);
            resultIntent.putExtra("NotificationType", NotificationType);
            resultIntent.putExtra("fromPush", true);
            resultIntent.putExtra("user_id", user_id);
            resultIntent.putExtra("company_id", company_id);
            resultIntent.putExtra("from_user_id", from_user_id);
            resultIntent.putExtra("sender_image", sender_image);
            resultIntent.putExtra("group_id", group_id);
            resultIntent.putExtra("group_name", group_name);
            resultIntent.putExtra("group_image", group_image);
            resultIntent.putExtra("from_user_name", from_user_name);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The type is compared ignoring case: team_chat goes to the user-chat builder,
            // group_chat to the group builder, and everything else to the general builder.
            if (NotificationType.equalsIgnoreCase("team_chat")) {
                showChatNotification(getApplicationContext(), resultIntent);
            }
            else {
                if (isGroup(NotificationType)) {
                    showChatGroupNotification(getApplicationContext(), resultIntent);
                }
                else {
                    showNotificationMessage(getApplicationContext(), resultIntent);
                }
            }

            // These local broadcasts are sent only while the app is in the foreground, so open
            // screens can refresh their chat bubble and notification list.
            try {
                if (!ContractorApplication.isAppIsInBackground(getApplicationContext())) {
                    Intent intent = new Intent("UpdateChatBubble");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    Intent intent1 = new Intent(NotificationKTActivity.UPDATE_NOTIFICATION);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Corporate note alerts additionally send their message text to the dashboard, but
            // only in the foreground and only while ConstantData still holds a dashboard fragment.
            try {
                if (!ContractorApplication.isAppIsInBackground(getApplicationContext())) {
                    if (NotificationType.equalsIgnoreCase("corporate_note_alert")) {
                        if (ConstantData.dashBoardFragment2 != null) {
                            LocalBroadCastHelper.updateNoteBroadCast(getApplicationContext(), message);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Any exception inside the parse or routing steps ends handling of this push after a
            // log line, so nothing after the failing step runs.
            Log.e(TAG, "Json Exception: " + e.getMessage());
        }
    }

    /**
     * The channel is registered before every post because on API 26 and above a notification sent
     * to an unregistered channel is not shown.
     */
    private void showNotificationMessage(Context context, Intent intent) {
        createChannels(context);
        generateNotification(context, intent);

    }

    /**
     * Registers the chat channel first, then builds the one-to-one conversation notification.
     */
    private void showChatNotification(Context context, Intent intent) {
        createChatChannels(context);
        generateUserChatNotification(context, intent);
    }

    /**
     * Registers the chat channel first, then builds the group conversation notification.
     */
    private void showChatGroupNotification(Context context, Intent intent) {
        createChatChannels(context);
        generateGroupChatNotification(context, intent);
    }

    /**
     * Calling createNotificationChannel again for an existing id does not change its importance,
     * lights, sound or vibration. Edits to these settings therefore take effect only where the
     * channel did not exist yet.
     */
    public void createChannels(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(ANDROID_CHANNEL_ID, ANDROID_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            mChannel.setShowBadge(true);
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), attributes);
            getNotificationManager(context).createNotificationChannel(mChannel);
        }
    }

    /**
     * Configured the same way as the general channel, but under the chat id and name; the same
     * rule about existing channels applies.
     */
    public void createChatChannels(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHAT_ANDROID_CHANNEL_ID, CHAT_ANDROID_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            mChannel.setShowBadge(true);
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), attributes);
            getNotificationManager(context).createNotificationChannel(mChannel);
        }
    }

    /**
     * Posts a general notification under an id derived from the module and item values, with a tap
     * intent to MainActivity. Project and client chat types instead open the chat screen and carry
     * a reply action. Nothing is posted when the title is null or empty.
     */
    public void generateNotification(Context context, Intent intent0) {
        String title = intent0.getStringExtra("title");
        String message = intent0.getStringExtra("message");
        String module_id = intent0.getStringExtra("module_id");
        String moduleKey = intent0.getStringExtra("moduleKey");
        String item_id = intent0.getStringExtra("item_id");

        // Quotes are removed and commas become spaces; the cleaned key is used for the
        // corporate_notes check and is passed on to the reply receiver as module_key.
        if (moduleKey != null) {
            moduleKey = moduleKey.replace("\"", "");
            moduleKey = moduleKey.replace(",", " ");
        }
        // Derives the id by concatenation. Module "12" and item "345" give 12345. If that text
        // does not parse, for example module "5" and item "abc", the item alone is tried, then the
        // module alone, giving 5. If nothing parses, the id is 0.
        int notify_id = 0;
        if (module_id != null && item_id != null) {
            try {
                String id = module_id + item_id;
                notify_id = Integer.parseInt(id);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    notify_id = Integer.parseInt(item_id);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    try {
                        notify_id = Integer.parseInt(module_id);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        notify_id = 0;
                    }
                }
            }
        }
        // Corporate notes get the current time truncated to an int, so each note gets its own id
        // instead of replacing an earlier one.
        if (moduleKey != null) {
            if (moduleKey.equalsIgnoreCase("corporate_notes")) {
                notify_id = (int) System.currentTimeMillis();
            }
        }
        // Module "91" always posts under id 91, so each such notification replaces the previous
        // one. This check runs last, so it overrides the corporate note id as well.
        if (module_id != null) {
            if (module_id.equalsIgnoreCase("91")) {
                notify_id = 91;
            }
        }

        // Request code 1234 with the same MainActivity target lets every general notification
        // match one PendingIntent, because extras do not count when PendingIntents are compared.
        // The extras a tap delivers therefore depend on the flags from
        // TimeCardAppWidget.getIntentFlag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1234, intent0, TimeCardAppWidget.getIntentFlag());

        if (title != null && !title.isEmpty()) {
            RemoteInput remoteInput =
                    new RemoteInput.Builder(KEY_REPLY).setLabel(replyLabel).build();

            // The reply broadcast carries every payload extra plus the derived id and cleaned key;
            // it is attached only for project and client chat types below.
            Intent actionIntent = new Intent(this, NotificationChatReplyReceiver.class);
            actionIntent.setAction("CONFIRM");
            actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            actionIntent.putExtras(intent0);
            actionIntent.putExtra("notification_id", notify_id);
            actionIntent.putExtra("module_key", moduleKey);

            NotificationCompat.InboxStyle stacking1 = new NotificationCompat.InboxStyle();
            String[] split = null;
            String main_message = "";
            // Multi-line messages are split on "<br>" or a newline. For example, "Clock in<br>Site
            // A\nGate 3" gives three inbox lines, and "Clock in" becomes the collapsed text. These
            // lines are not HTML-decoded; single-line messages go through Html.fromHtml instead.
            if (message.contains("\n") || message.contains("<br>")) {
                split = message.split("<br>|\\\n");
                for (int x = 0; x < split.length; x++) {
                    if (x == 0) {
                        main_message = split[x];
                    }
                    stacking1.addLine(split[x]);
                }
                stacking1.setBigContentTitle(title);
            }
            // Reply broadcasts from these notifications use request code 0 with the same
            // receiver and action, so they also resolve to one PendingIntent.
            PendingIntent replyPending = PendingIntent.getBroadcast(this, 0, actionIntent, TimeCardAppWidget.getIntentFlag());

            NotificationCompat.Action replyAction = new NotificationCompat.Action.Builder(
                    0, "REPLY", replyPending).addRemoteInput(remoteInput).setAllowGeneratedReplies(true).build();

            Notification notification;
            // Sound and vibration come both from the channel on API 26 and above and from
            // setDefaults on older releases, which have no channels.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, ANDROID_CHANNEL_ID);
            mBuilder.setSmallIcon(R.mipmap.ic_notification_icon);
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setContentTitle(title);
            mBuilder.setAutoCancel(true);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_notification));
            if (split != null) {
                mBuilder.setContentText(main_message);
                mBuilder.setStyle(stacking1);
            } else {
                mBuilder.setContentText(Html.fromHtml(message));
                mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(message)));
            }
            mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
            mBuilder.setContentIntent(pendingIntent);

            // For project and client chats, the tap opens the chat screen with chat_type project
            // or client and the item id, and the reply action is added. The request code 1234 is
            // shared, but the different target component gives this PendingIntent its own
            // identity.
            if (intent0.getStringExtra("NotificationType").equalsIgnoreCase("project_chat") || intent0.getStringExtra("NotificationType").equalsIgnoreCase("client_chat")) {
                Intent resultIntent = new Intent(context, NewCompanyChatActivity.class);
                resultIntent.setAction("data");
                resultIntent.putExtras(intent0);
                resultIntent.putExtra("fromPush", true);
                if (intent0.getStringExtra("NotificationType").equalsIgnoreCase("project_chat")) {
                    resultIntent.putExtra("chat_type", "project");
                } else {
                    resultIntent.putExtra("chat_type", "client");
                }
                resultIntent.putExtra("user_name", "");
                resultIntent.putExtra("id", intent0.getStringExtra("item_id"));
                resultIntent.putExtra("notification_id", notify_id);
                mBuilder.addAction(replyAction);
                PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 1234, resultIntent, TimeCardAppWidget.getIntentFlag());
                mBuilder.setContentIntent(resultPendingIntent);

                notification = mBuilder.build();
                // Posting under an id already shown replaces that notification rather than adding
                // another.
                getNotificationManager(context).notify(notify_id, notification);
            } else {
                notification = mBuilder.build();
                getNotificationManager(context).notify(notify_id, notification);
            }
        }
    }

    /**
     * Case-insensitive check for the group chat type; every other value, team_chat included,
     * returns false.
     */
    public boolean isGroup(String NotificationType) {
        if (NotificationType.equalsIgnoreCase("group_chat")) {
            return true;
        }
        return false;
    }

    public String getUserImage(String user_id, String image) {
        String imagePath = "https://" + Pref().getAWSBucketName() + ".s3.amazonaws.com/" + MyBuildConfig.AWSBucketFolder + "users/" + user_id + "/thumb/" + image;
        return imagePath;
    }

    /**
     * Same layout as getUserImage, but under "groups/" with the group id.
     */
    public String getGroupImage(String group_id, String group_image) {
        String imagePath = "https://" + Pref().getAWSBucketName() + ".s3.amazonaws.com/" + MyBuildConfig.AWSBucketFolder + "groups/" + group_id + "/thumb/" + group_image;
        return imagePath;
    }

    /**
     * Posts a one-to-one conversation notification keyed by the sender id. It publishes a matching
     * long-lived shortcut and adds a bubble on API 30 and above. All stored messages from this
     * sender are rendered, together with the new one, as one joined text.
     */
    public void generateUserChatNotification(Context context, Intent intent0) {
        String title = intent0.getStringExtra("title");
        String message = intent0.getStringExtra("message");
        String user_id = intent0.getStringExtra("user_id");
        String from_user_id = intent0.getStringExtra("from_user_id");
        String from_user_name = intent0.getStringExtra("from_user_name");
        String sender_image = intent0.getStringExtra("sender_image");
        String NotificationType = intent0.getStringExtra("NotificationType");


        if (title != null && !title.isEmpty()) {
            int notify_id = 0;
            // A non-numeric sender id falls back to 1, so all such senders share one notification
            // slot.
            try {
                notify_id = Integer.parseInt(from_user_id);
            } catch (Exception e) {
                e.printStackTrace();
                notify_id = 1;
            }

            IconCompat icon = IconCompat.createWithResource(context, R.drawable.ic_user_chat);
            Bitmap bitmap = null;
            try {
                if (!BaseActivity.checkIdIsEmpty(sender_image)) {
                    String userImage = getUserImage(from_user_id, sender_image);
                    // The blocking get waits for the download. This works because
                    // onMessageReceived runs off the main thread, and Glide rejects synchronous
                    // loads on the main thread. Only ExecutionException and InterruptedException
                    // fall back to the default icon.
                    bitmap = Glide.with(context).asBitmap().load(userImage).circleCrop().submit().get();
                    IconCompat iconCompat = IconCompat.createWithBitmap(bitmap);
                    icon = iconCompat;
                }
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }

            // The tap intent opens the chat screen with chat_type user and the sender as the id.
            // It is also used as the shortcut intent below.
            Intent resultIntent = new Intent(context, NewCompanyChatActivity.class);
            resultIntent.setAction("data");
            resultIntent.putExtra("fromPush", true);
            resultIntent.putExtra("chat_type", "user");
            resultIntent.putExtra("user_name", from_user_name);
            resultIntent.putExtra("id", from_user_id);
            resultIntent.putExtra("notification_id", notify_id);

            Person currentPerson1 = new Person.Builder().setKey(from_user_id).setName(from_user_name).setIcon(icon).build();

            try {
                // Conversation and bubble display need a long-lived shortcut whose id matches the
                // notification's shortcut id and bubble key, so all three use the sender id.
                // Adding a shortcut with an existing id updates it in place.
                ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, from_user_id);
                builder.setLocusId(new LocusIdCompat(from_user_id));
                builder.setActivity(new ComponentName(context, LoginActivity.class));
                builder.setShortLabel(from_user_name);
                builder.setIcon(icon);
                builder.setPerson(currentPerson1);
                builder.setLongLived(true);
                builder.setIntent(resultIntent);
                List<ShortcutInfoCompat> list = new ArrayList<>();
                list.add(builder.build());
                ShortcutManagerCompat.addDynamicShortcuts(context, list);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // MessagingStyle needs a Person for the device user; it is keyed by the payload user
            // id and labelled "You".
            Person mMe = new Person.Builder().setKey(user_id).setName("You").build();
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHAT_ANDROID_CHANNEL_ID);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Bubble metadata is keyed by the shortcut id, so the bubble opens the
                // conversation defined by the dynamic shortcut above.
                NotificationCompat.BubbleMetadata.Builder bubbleMetadata = new NotificationCompat.BubbleMetadata.Builder(from_user_id);

                bubbleMetadata.setDesiredHeight(context.getResources().getDimensionPixelSize(R.dimen.bubble_height));

                mBuilder.setBubbleMetadata(bubbleMetadata.build());
                mBuilder.setCategory(Notification.CATEGORY_MESSAGE);
            }

            mBuilder.setSmallIcon(R.mipmap.ic_notification_icon);
            mBuilder.setContentTitle(from_user_name);
            mBuilder.setShortcutId(from_user_id);
            mBuilder.setLocusId(new LocusIdCompat(from_user_id));
            mBuilder.addPerson(currentPerson1);
            mBuilder.setShowWhen(true);
            // Each conversation uses a request code derived from its chat type and id, so every
            // conversation keeps its own PendingIntent and extras.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, ("user" + from_user_id).hashCode(), resultIntent, TimeCardAppWidget.getIntentFlag());
            mBuilder.setContentIntent(resultPendingIntent);

            RemoteInput remoteInput =
                    new RemoteInput.Builder(KEY_REPLY).setLabel(replyLabel).build();

            // The reply broadcast carries the notification id and every payload extra. It uses the
            // same hashed request code as the tap intent, but a broadcast and an activity
            // PendingIntent never match each other.
            Intent actionIntent = new Intent(this, NotificationChatReplyReceiver.class);
            actionIntent.setAction("CONFIRM");
            actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            actionIntent.putExtra("notification_id", notify_id);
            actionIntent.putExtras(intent0);
            PendingIntent replyPending = PendingIntent.getBroadcast(this, ("user" + from_user_id).hashCode(), actionIntent, TimeCardAppWidget.getIntentFlag());

            NotificationCompat.Action replyAction = new NotificationCompat.Action.Builder(0, "Reply", replyPending).addRemoteInput(remoteInput)
                    .setAllowGeneratedReplies(true).build();

            mBuilder.addAction(replyAction);

            //------Adding history
            NotificationCompat.MessagingStyle messagingStyle = new NotificationCompat.MessagingStyle(mMe);

            // Stored messages for this sender are joined with newlines, the new message is added,
            // and the list is saved back. Stored "Hi" and "Are you there?" plus a new "On my way"
            // render as one message with three lines.
            ArrayList<MessageHistoryModel> messageData = new ArrayList<>();

            StringBuilder main_message = new StringBuilder();

            try {
                // If reading the history throws, the list stays empty. The save below then keeps
                // only the new message, and earlier history is replaced.
                messageData = Pref().getMessageData(from_user_id);
                for (int a = 0; a < messageData.size(); a++) {
                    if (main_message.length() == 0) {
                        main_message = new StringBuilder(Html.fromHtml(messageData.get(a).getMessage()).toString());
                    } else {
                        main_message.append("\n").append(Html.fromHtml(messageData.get(a).getMessage()).toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e(TAG, "generateUserChatNotification: " + messageData.size());

            // The new entry is appended after the joined text is built, so the joined text gets
            // the new message separately below.
            MessageHistoryModel model = new MessageHistoryModel();
            model.setMessage(message);
            model.setNotification_id(from_user_id);
            model.setType(NotificationType);
            model.setFrom_user_id(from_user_id);
            model.setFrom_user_name(from_user_name);
            messageData.add(model);


            // History is saved under the sender id before the notification is posted, so the next
            // push from this sender renders this message as well.
            Pref().putMessagesData(from_user_id, messageData);


            if (main_message.length() == 0) {
                main_message = new StringBuilder(Html.fromHtml(message).toString());
            } else {
                main_message.append("\n").append(Html.fromHtml(message).toString());
            }

            // The whole joined history becomes a single message stamped with the current time and
            // attributed to the sender.
            NotificationCompat.MessagingStyle.Message message_obj = new NotificationCompat.MessagingStyle.Message(main_message.toString(), System.currentTimeMillis(), currentPerson1);

            messagingStyle.addMessage(message_obj);
            messagingStyle.setGroupConversation(false);
            if (bitmap != null) {
                mBuilder.setLargeIcon(bitmap);
            }

            mBuilder.setStyle(messagingStyle);

            mBuilder.setWhen(System.currentTimeMillis());

            mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
            // Each push re-posts under the sender id, replacing the previous notification; that is
            // why the full history is rebuilt every time.
            getNotificationManager(context).notify(notify_id, mBuilder.build());
        }
    }

    /**
     * Posts a group conversation notification keyed by the group id. Unlike the user chat, each
     * stored message is rendered as a separate MessagingStyle entry with its own sender, icon and
     * stored time.
     */
    public void generateGroupChatNotification(Context context, Intent intent0) {
        String title = intent0.getStringExtra("title");
        String message = intent0.getStringExtra("message");
        String user_id = intent0.getStringExtra("user_id");
        String from_user_id = intent0.getStringExtra("from_user_id");
        String from_user_name = intent0.getStringExtra("from_user_name");
        String group_id = intent0.getStringExtra("group_id");
        String group_name = intent0.getStringExtra("group_name");
        String group_image = intent0.getStringExtra("group_image");
        String sender_image = intent0.getStringExtra("sender_image");
        String NotificationType = intent0.getStringExtra("NotificationType");

        if (title != null && !title.isEmpty()) {
            int notify_id = 0;
            // A non-numeric group id falls back to 1, so all such groups share one notification
            // slot.
            try {
                notify_id = Integer.parseInt(group_id);
            } catch (Exception e) {
                e.printStackTrace();
                notify_id = 1;
            }

            // The group image is used for the shortcut icon; the sender's image is loaded
            // separately for the message author.
            IconCompat icon = IconCompat.createWithResource(context, R.drawable.ic_group_chat);
            Bitmap bitmap;
            try {
                if (!BaseActivity.checkIdIsEmpty(group_image)) {
                    String groupImage = getGroupImage(group_id, group_image);
                    bitmap = Glide.with(context).asBitmap().load(groupImage).circleCrop().submit().get();
                    IconCompat iconCompat = IconCompat.createWithBitmap(bitmap);
                    icon = iconCompat;
                }
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }

            //Strip the "sender name:" prefix from the message
            message = message.replace(from_user_name + ":", "");
            // Every occurrence of "name:" is removed and the result trimmed. Sender "Crew1" and
            // message "Crew1: Be there at 8" give "Be there at 8".
            message = message.trim();

            IconCompat icon_group_user = IconCompat.createWithResource(context, R.drawable.ic_user_chat);
            Bitmap bitmap_user;
            try {
                if (!BaseActivity.checkIdIsEmpty(sender_image)) {
                    String userImage = getUserImage(from_user_id, sender_image);
                    bitmap_user = Glide.with(context).asBitmap().load(userImage).circleCrop().submit().get();
                    IconCompat iconCompat = IconCompat.createWithBitmap(bitmap_user);
                    icon_group_user = iconCompat;
                }
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }

            // The tap intent opens the chat screen with chat_type group, the group name as
            // user_name and the group id as the id; it is also the shortcut intent.
            Intent resultIntent = new Intent(context, NewCompanyChatActivity.class);
            resultIntent.setAction("data");
            resultIntent.putExtra("fromPush", true);
            resultIntent.putExtra("chat_type", "group");
            resultIntent.putExtra("user_name", group_name);
            resultIntent.putExtra("id", group_id);
            resultIntent.putExtra("notification_id", notify_id);

            // Represents the author of the new message, with the sender image as icon when it
            // loaded.
            Person currentPerson1 = new Person.Builder().setKey(from_user_id).setName(from_user_name).setIcon(icon_group_user).build();

            // The group shortcut uses the group id so that it matches the notification's shortcut
            // id, locus id and bubble key; unlike the user chat, no person is attached.
            try {
                ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, group_id);
                builder.setLocusId(new LocusIdCompat(group_id));
                builder.setActivity(new ComponentName(context, LoginActivity.class));
                builder.setShortLabel(group_name);
                builder.setIcon(icon);
                builder.setLongLived(true);
                builder.setIntent(resultIntent);
                List<ShortcutInfoCompat> list = new ArrayList<>();
                list.add(builder.build());
                ShortcutManagerCompat.addDynamicShortcuts(context, list);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Device user for the MessagingStyle, keyed by the payload user id and labelled "You".
            Person mMe = new Person.Builder().setKey(user_id).setName("You").build();
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHAT_ANDROID_CHANNEL_ID);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                NotificationCompat.BubbleMetadata.Builder bubbleMetadata = new NotificationCompat.BubbleMetadata.Builder(group_id);

                bubbleMetadata.setDesiredHeight(context.getResources().getDimensionPixelSize(R.dimen.bubble_height));

                mBuilder.setBubbleMetadata(bubbleMetadata.build());
                mBuilder.setCategory(Notification.CATEGORY_MESSAGE);
            }

            mBuilder.setSmallIcon(R.mipmap.ic_notification_icon);
            mBuilder.setContentTitle(group_name);
            mBuilder.setShortcutId(group_id);
            mBuilder.setLocusId(new LocusIdCompat(group_id));
            mBuilder.addPerson(currentPerson1);
            mBuilder.setShowWhen(true);
            // The "group" prefix keeps the hashed request code apart from a user chat with the
            // same numeric id. "group7" and "user7" hash differently, so each conversation keeps
            // its own PendingIntent.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, ("group" + group_id).hashCode(), resultIntent, TimeCardAppWidget.getIntentFlag());
            mBuilder.setContentIntent(resultPendingIntent);

            RemoteInput remoteInput =
                    new RemoteInput.Builder(KEY_REPLY).setLabel(replyLabel).build();

            // The reply broadcast carries the notification id and all payload extras, with the
            // same hashed request code as the tap intent.
            Intent actionIntent = new Intent(this, NotificationChatReplyReceiver.class);
            actionIntent.setAction("CONFIRM");
            actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            actionIntent.putExtra("notification_id", notify_id);
            actionIntent.putExtras(intent0);
            PendingIntent replyPending = PendingIntent.getBroadcast(this, ("group" + group_id).hashCode(), actionIntent, TimeCardAppWidget.getIntentFlag());

            NotificationCompat.Action replyAction = new NotificationCompat.Action.Builder(0, "Reply", replyPending).addRemoteInput(remoteInput)
                    .setAllowGeneratedReplies(true).build();

            mBuilder.addAction(replyAction);

            //------Adding history
            NotificationCompat.MessagingStyle messagingStyle = new NotificationCompat.MessagingStyle(mMe);

            // If reading the history throws part way through, the messages already added stay in
            // the style. The saved list then holds only the new message.
            ArrayList<MessageHistoryModel> messageData = new ArrayList<>();

            try {
                messageData = Pref().getMessageData(group_id);
                for (int a = 0; a < messageData.size(); a++) {

                    MessageHistoryModel user_model = messageData.get(a);
                    IconCompat icon_user = IconCompat.createWithResource(context, R.drawable.ic_user_chat);
                    Bitmap bitmap_message_user;
                    try {
                        if (!BaseActivity.checkIdIsEmpty(user_model.getSender_image())) {
                            // Each stored message loads its sender's thumbnail with a blocking
                            // request, so a long history means one download per entry before
                            // anything is posted.
                            String groupImage = getUserImage(user_model.getFrom_user_id(), user_model.getSender_image());
                            bitmap_message_user = Glide.with(context).asBitmap().load(groupImage).circleCrop().submit().get();
                            IconCompat iconCompat = IconCompat.createWithBitmap(bitmap_message_user);
                            icon_user = iconCompat;
                        }
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }

                    Person currentPerson = new Person.Builder().setKey(user_model.getFrom_user_id()).setName(user_model.getFrom_user_name()).setIcon(icon_user).build();

                    // Stored messages keep their own HTML-decoded text and stored timestamp,
                    // unlike the user chat, which joins them into one text.
                    NotificationCompat.MessagingStyle.Message message_message = new NotificationCompat.MessagingStyle.Message(Html.fromHtml(user_model.getMessage()), user_model.getTimeMillis(), currentPerson);

                    messagingStyle.addMessage(message_message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e(TAG, "generateUserChatNotification: " + messageData.size());

            // Group fields and the sender image are stored with the message, so later pushes can
            // rebuild this entry with its author and icon.
            MessageHistoryModel model = new MessageHistoryModel();
            model.setMessage(message);
            model.setNotification_id(from_user_id);
            model.setType(NotificationType);
            model.setFrom_user_id(from_user_id);
            model.setFrom_user_name(from_user_name);
            model.setSender_image(sender_image);
            model.setGroup_id(group_id);
            model.setGroup_name(group_name);
            model.setGroup_image(group_image);
            messageData.add(model);

            // The conversation title shows the group name, and the style is marked as a group
            // conversation below, so each message shows its sender.
            messagingStyle.setConversationTitle(group_name);


            // Saved under the group id before posting, so the next push to this group renders this
            // message from history.
            Pref().putMessagesData(group_id, messageData);

            // The new message is added last, stamped with the current time and attributed to the
            // sender built above.
            NotificationCompat.MessagingStyle.Message message_obj = new NotificationCompat.MessagingStyle.Message(Html.fromHtml(message), System.currentTimeMillis(), currentPerson1);

            messagingStyle.addMessage(message_obj);
            messagingStyle.setGroupConversation(true);

            mBuilder.setStyle(messagingStyle);

            mBuilder.setWhen(System.currentTimeMillis());

            mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
            // Posting under the group id replaces the group's previous notification, which already
            // held the history now shown again.
            getNotificationManager(context).notify(notify_id, mBuilder.build());
        }
    }


    /**
     * Without location permission nothing happens. Otherwise it broadcasts a track_timecard
     * request with the user, company and timecard ids to AddTimeCardTrackerActionReceiver, at most
     * once per minute.
     */
    public void updateLocation(String user_id, String company_id, String timecard_id) {
        if (PermissionHelper.hasPermission(getApplicationContext(), PermissionHelper.locationPermission)) {
            // The guard is an instance field, so a new service instance starts with it cleared.
            if (isApiCall) {
                return;
            }
            isApiCall = true;
            Intent serviceIntent = new Intent(this, AddTimeCardTrackerActionReceiver.class);
            serviceIntent.putExtra("action", "track_timecard");
            serviceIntent.setAction("track_timecard");
            serviceIntent.putExtra("user_id", user_id);
            serviceIntent.putExtra("company_id", company_id);
            serviceIntent.putExtra("timecard_id", timecard_id);
            sendBroadcast(serviceIntent);
            // 1 * 60 * 1000 is 60,000 ms; the guard clears one minute after the broadcast, on the
            // main thread.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                isApiCall = false;
            }, 1 * 60 * 1000);
        }
    }

}
