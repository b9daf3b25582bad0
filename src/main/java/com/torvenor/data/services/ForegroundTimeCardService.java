/*
 * Keeps an ongoing foreground notification for the logged-in user's active time card, showing its
 * counter with Pause or Resume and Stop buttons. It can also tick an elapsed-time string into
 * timerLiveData for a screen. onStartCommand takes the card from the "data" extra or from the
 * application's current card, registers on EventBus and calls setData. setData works out the
 * counter and status, and build turns them into the notification. Later SaveModelTimeCardData
 * events re-run setData, a REMOVE_ACTION event strips the buttons, and the static timer fields are
 * shared with outside code and read by the ticking thread.
 */
package com.torvenor.data.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.lifecycle.MutableLiveData;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.views.desktop_widget.TimeCardAppWidget;
import com.torvenor.model.SaveModelTimeCardData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.User;
import com.torvenor.ui.activity.time_card.EmployeeTimeCardActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.data.local.SharedPreferenceHelper;
import com.torvenor.retrofit.APIService;

import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForegroundTimeCardService extends Service {


    /**
     * createChannels and every builder use this id, and on Android O and later a notification is
     * posted only to a channel that already exists.
     */
    public static final String ANDROID_CHANNEL_ID = "com.torvenor.android.timer";
    public static final String ANDROID_CHANNEL_NAME = "ANDROID CHANNEL TIMER";
    /**
     * Because the id is fixed, each startForeground call replaces the same notification, and
     * stopService can cancel it by this id.
     */
    public static final int TIMER_NOTIFICATION_ID = 101;
    /**
     * Cached by getNotificationManager and shared by every instance, since it is static.
     */
    private static NotificationManager mManager;
    // Timer state shared with the time card screens, the widget and the notification actions.
    public static boolean isTimerRunning = false;
    public static boolean isPaused = false;
    public static long startTimeInMillis = 0L;
    public static long elapsedTimeInMillis = 0L;
    public static long endTimeInMillis = 0L;
    public static Thread timerJob = null;
    /**
     * postValue is used because the ticking thread writes from a background thread, not the main
     * one.
     */
    public static final MutableLiveData<String> timerLiveData = new MutableLiveData<>();
    User userData;
    String title;
    public SaveModelTimeCardData timeCardData;
    SharedPreferenceHelper sharedPreferenceHelper;

    NotificationCompat.Builder builder = null;
    /**
     * Holds the counter in milliseconds shown as the notification text. It keeps its last value
     * between builds.
     */
    long longCountDown = 0l;

    public static NotificationManager getNotificationManager(Context context) {
        if (mManager == null) {
            mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // setData reads the user id from this helper for crew cards. onCreate runs before the
        // first onStartCommand, so the helper is ready by then.
        sharedPreferenceHelper = new SharedPreferenceHelper(getApplicationContext());
    }

    APIService mAPIService;

    ContractorApplication application;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The channel is created on every start command. Creating a channel again with the same id
        // only updates it.
        createChannels(this);
        // The offline time card screen starts the service with its clock-in time and shows the
        // elapsed time the service ticks out.
        if (intent != null && intent.hasExtra("START_TIME")) {
            // The ticking thread loops only while isTimerRunning is true, so the caller must set
            // that flag before sending START_TIME, or the thread ends at once.
            startTimeInMillis = intent.getLongExtra("START_TIME", startTimeInMillis);
            startTimer();
        }
        application = (ContractorApplication) getApplicationContext();
        // With no logged-in user the service stops itself instead of showing a notification.
        if (application.getLoginUser() == null) {
            stopService();
            return START_STICKY_COMPATIBILITY;
        }
        userData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        // An explicit "data" extra takes priority. When the intent is null, as after a sticky
        // restart, or the extra is absent, the card comes from the application.
        if (intent != null && intent.hasExtra("data")) {
            timeCardData = (SaveModelTimeCardData) intent.getSerializableExtra("data");
        } else {
            timeCardData = SaveModelTimeCardData.copyFrom(application.getCurrentTimecard());
        }
        // Only the presence of a "stop" extra matters here, not its value.
        if (timeCardData == null || (intent != null && intent.hasExtra("stop"))) {
            stopService();
            return START_STICKY_COMPATIBILITY;
        }
        // onStartCommand runs on every startService call, and EventBus throws if the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setData();
        // START_STICKY lets the system restart the service with a null intent. That case falls
        // back to the application's card above.
        return START_STICKY;
    }

    void setData() {
        try {
            String status = "";
            long t = 0;
            if (timeCardData == null) {
                stopService(new Intent(ForegroundTimeCardService.this, ForegroundTimeCardService.class));
                return;
            }
            title = timeCardData.getProject_name();
            // Crew cards take the counter from the log entry of the logged-in user. Example:
            // entries for users "7" and "9", logged-in user "9" with counter "125", gives t = 125
            // and the card's action_taken as status. With no matching entry, t stays 0 and status
            // stays "", and build still shows 00:00:00 with only a Stop button.
            if (timeCardData.getType().equalsIgnoreCase("crew")) {
                if (timeCardData.getCrewEmpLog() != null && !timeCardData.getCrewEmpLog().isEmpty()) {
                    for (int i = 0; i < timeCardData.getCrewEmpLog().size(); i++) {
                        if (timeCardData.getCrewEmpLog().get(i).getUser_id().equalsIgnoreCase(sharedPreferenceHelper.getUserId())) {
                            try {
                                t = Long.parseLong(timeCardData.getCrewEmpLog().get(i).getCounter_seconds());
                                status = timeCardData.getAction_taken();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }
            } else {
                try {
                    // If parsing throws, status is never assigned and stays "". build then stops
                    // the service, because "" is not one of the statuses it accepts.
                    t = Long.parseLong(timeCardData.getCounter_seconds());
                    status = timeCardData.getTimecard_status();
                    Log.e("TAG", "onStartCommand: " + t);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Objects.equals also copes with a null status.
            if (Objects.equals(status, "stop")) {
                stopService();
                return;
            }
            build(status, t);

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading the card stops the service rather than leaving a stale
            // notification up.
            stopService();
        }
    }

    private void build(String status, long t) {
        // Stop opens the time card screen with a StopTimeCard action rather than sending a
        // broadcast. Pause and Resume go to TimeCardActionReceiver with the card attached.
        Intent stopTnt = new Intent(this, EmployeeTimeCardActivity.class);
        stopTnt.putExtra("action", "StopTimeCard");
        stopTnt.setAction("StopTimeCard");
        stopTnt.putExtra("time_card_id", timeCardData.getTimecard_id());
        stopTnt.putExtra("fromPush", true);
        stopTnt.putExtra("call_detail", true);
        stopTnt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent pauseTnt = new Intent(this, TimeCardActionReceiver.class);
        pauseTnt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pauseTnt.putExtra("action", "pause");
        pauseTnt.putExtra("data", timeCardData);
        // Pause and play are broadcasts to the same receiver with request code 0. Android tells
        // PendingIntents apart by action, not by extras, so without these distinct actions the two
        // would be treated as the same PendingIntent.
        pauseTnt.setAction("pause");

        Intent playTnt = new Intent(this, TimeCardActionReceiver.class);
        playTnt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        playTnt.putExtra("action", "play");
        playTnt.putExtra("data", timeCardData);
        playTnt.setAction("play");
        // All four PendingIntents below use the flag value returned by this widget helper.
        int fi = TimeCardAppWidget.getIntentFlag();

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, stopTnt, fi);


        final NotificationCompat.Action.Builder stopActionBuilder = new NotificationCompat.Action.Builder(IconCompat.createWithResource(getApplicationContext(), R.drawable.ic_stop), "Stop", pendingIntent);

        PendingIntent pausePendingIntent = PendingIntent.getBroadcast(this, 0, pauseTnt, fi);
        final NotificationCompat.Action.Builder pauseActionBuilder = new NotificationCompat.Action.Builder(IconCompat.createWithResource(getApplicationContext(), R.drawable.ic_pause), "Pause", pausePendingIntent);

        PendingIntent playPendingIntent = PendingIntent.getBroadcast(this, 0, playTnt, fi);
        final NotificationCompat.Action.Builder playActionBuilder = new NotificationCompat.Action.Builder(IconCompat.createWithResource(getApplicationContext(), R.drawable.ic_play), "Resume", playPendingIntent);


        // Tapping the notification body opens MainActivity with "OpenTimeCard", and the flags
        // reuse an instance already on top.
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setAction("OpenTimeCard");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, fi);


        builder = new NotificationCompat.Builder(this, ANDROID_CHANNEL_ID);
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        IconCompat iconCompat = IconCompat.createWithResource(getApplicationContext(), R.mipmap.ic_notification_icon);
        // The IconCompat overload of setSmallIcon is used from Android M; older versions take the
        // plain resource id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setSmallIcon(iconCompat);
        } else {
            builder.setSmallIcon((R.mipmap.ic_notification_icon));
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher_notification);
        builder.setLargeIcon(bitmap);
        builder.setContentIntent(intent);

        builder.setContentTitle(title);
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);

        // setData has already returned on "stop", so this always runs. Example: t = 3725 gives
        // 3725000 ms, shown as "01:02:05".
        if (!Objects.equals(status, "stop")) {
            longCountDown = t * 1000;
        }
        String lastSyncValue = formatTimespan(longCountDown);
        // The text is fixed when the notification is built. It changes only when setData runs
        // again, through a new start command or an EventBus event.
        builder.setContentText(lastSyncValue);

        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setOnlyAlertOnce(true);
        builder.setOngoing(true);
        // Crew cards skip the button choice and get only Stop.
        if (!timeCardData.getType().equalsIgnoreCase("crew")) {
            if (status.equalsIgnoreCase("start") || status.equalsIgnoreCase("resume")) {
                builder.addAction(pauseActionBuilder.build());
            } else if (status.equalsIgnoreCase("break")) {
                builder.addAction(playActionBuilder.build());
            } else {
                // Any other status, such as "" after a failed read, stops the service and returns
                // before startForeground is called.
                stopService(new Intent(ForegroundTimeCardService.this, ForegroundTimeCardService.class));
                return;
            }
        }

        // The Stop button is always the last action.
        builder.addAction(stopActionBuilder.build());
        startForeground(TIMER_NOTIFICATION_ID, builder.build());
    }

    /**
     * Posts the elapsed time once a second while a timer runs; while paused it shows the frozen
     * offset. The screens stop it through isTimerRunning or by interrupting timerJob.
     */
    private void startTimer() {
        if (timerJob != null && timerJob.isAlive()) {
            return;
        }
        timerJob = new Thread(() -> {
            try {
                while (isTimerRunning) {
                    // While paused the frozen elapsedTimeInMillis is shown. Example: if running
                    // with startTimeInMillis at 10:00:00 and the clock now at 10:01:05, the
                    // elapsed time is 65000 ms, posted as "00:01:05".
                    long elapsed = isPaused ? elapsedTimeInMillis : System.currentTimeMillis() - startTimeInMillis;
                    timerLiveData.postValue(formatTimespan(elapsed));
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                // stopped by the screen
            }
        });
        timerJob.start();
    }

    public void stopService() {
        try {
            // Cancels the notification, asks the system to stop this service, then drops
            // foreground state. Any exception is printed and ignored.
            getNotificationManager(this).cancel(TIMER_NOTIFICATION_ID);
            stopService(new Intent(ForegroundTimeCardService.this, ForegroundTimeCardService.class));
            stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void createChannels(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_MIN sets how prominently the system shows notifications on this channel.
            NotificationChannel androidChannel = new NotificationChannel(ANDROID_CHANNEL_ID, ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_MIN);
            androidChannel.enableLights(true);
            androidChannel.setLightColor(Color.BLUE);
            androidChannel.setVibrationPattern(new long[]{0});
            androidChannel.enableVibration(true);
            androidChannel.setShowBadge(true);
            androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            AudioAttributes attributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            androidChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), attributes);
            getNotificationManager(context).createNotificationChannel(androidChannel);
        }
    }


    @Override
    public void onDestroy() {
        stopForeground(true);//true will remove notification
        // Unregistering releases the EventBus reference to this instance so no more events reach
        // it after destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Hours are not wrapped. For example, 3725000 ms gives 1 hour, 62 % 60 = 2 minutes and 5
     * seconds, "01:02:05", and 90000000 ms gives "25:00:00".
     */
    private String formatTimespan(long timeInMilliseconds) {
        long seconds = timeInMilliseconds / 1000;

        long minutes = seconds / 60;
        long hour = minutes / 60;
        // Below 60 the remainder equals minutes anyway, so this branch changes nothing in that
        // case.
        if (minutes >= 60) {
            minutes = minutes % 60;
        }
        seconds = seconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minutes, seconds);

    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only runs through start commands.
        return null;
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // When the user removes the app's task, the service stops itself, and onDestroy removes
        // the notification.
        stopSelf();
    }

    /**
     * Receives the refreshed card posted by AddTimeCardTrackerActionReceiver and redraws the
     * notification from it.
     */
    @Subscribe
    public void onUpdateNotification(SaveModelTimeCardData timeCardData) {
        this.timeCardData = timeCardData;
        setData();
    }

    @Subscribe
    public void onUpdateNotification(DefaultEvent event) {
        // Before the first build the builder is null and nothing happens. Otherwise every button,
        // Stop included, is removed and the notification is posted again.
        if (event.getType().equals("REMOVE_ACTION")) {
            if (builder != null) {
                builder.mActions.clear();
                startForeground(TIMER_NOTIFICATION_ID, builder.build());
            }
        }
    }
}
