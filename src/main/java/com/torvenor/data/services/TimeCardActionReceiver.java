/*
 * Handles pause and play actions sent to a broadcast receiver for the running employee time card,
 * for example from the timer notification. onReceive checks login and the current time card, may
 * refresh the location, and after five seconds calls editEmployee with "break" or "resume".
 * editEmployee builds an update_timecard request. When offline, it changes the static timer state
 * of ForegroundTimeCardService, persists it to preferences and refreshes listeners and the widget.
 * When online, it sends the request and reacts to the reply. A network failure switches
 * isConnected off and replays the same call through the offline path.
 */
package com.torvenor.data.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.torvenor.ContractorApplication;
import com.torvenor.data.local.SharedPreferenceHelper;
import com.torvenor.model.SaveModelTimeCardData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.AppPreferences;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.LocationProvider;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LocalBroadCastHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeCardActionReceiver extends BroadcastReceiver {

    APIService mAPIService;
    /**
     * Chooses between the offline path and the network request in editEmployee; it is set from the
     * "isConnected" extra and cleared by onFailure.
     */
    public boolean isConnected = false;

    TimeCardData timeCardData;
    /**
     * Gets true after an offline pause and false after an offline resume, so observers can switch
     * their pause and resume state.
     */
    public static MutableLiveData<Boolean> timerLivePauseResume = new MutableLiveData<>();
    ContractorApplication application;

    @Override
    public void onReceive(final Context context, final Intent intent) {

        if (intent != null) {

            application = (ContractorApplication) context.getApplicationContext();
            // Broadcasts that arrive while logged out are dropped before any state is read.
            if (!AppPreferences.INSTANCE.isLogin()) {
                return;
            }
            if (intent.getAction() != null) {
                mAPIService = ConstantData.getAPIService(null);

                // Without the extra, the field keeps whatever value this instance already holds.
                if (intent.hasExtra("isConnected")) {
                    isConnected = intent.getBooleanExtra("isConnected", false);
                }
                timeCardData = application.getCurrentTimecard();
                // Posted before any early return, so observers get REMOVE_ACTION even when the
                // action then ends up ignored.
                EventBus.getDefault().post(new DefaultEvent("REMOVE_ACTION", ""));

                // With no current card, or one already stopped, the service and notification 101
                // are torn down instead of sending an action.
                if (timeCardData == null || timeCardData.getAction_taken().equalsIgnoreCase("stop")) {
                    application.stopTimerService();
                    ForegroundTimeCardService.getNotificationManager(context).cancel(101);
                    return;
                }

                try {

                    // Crew cards are ignored here. If getType throws, for example on a null type,
                    // the exception is swallowed and the card is handled as an employee card.
                    if (timeCardData.getType().equalsIgnoreCase("crew")) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // A setting of "0" zeroes the stored coordinates. Otherwise a refresh is only
                // requested when both the location permission and GPS are available.
                if (AppPreferences.INSTANCE.getUseGPSForTimeCard().equalsIgnoreCase("0")) {
                    application.setCurrentLatitude(0.0);
                    application.setCurrentLogitude(0.0);
                } else {
                    if ((PermissionHelper.hasPermission(context, PermissionHelper.locationPermission)) && LocationProvider.getInstance().checkGpsEnable(context)) {
                        updateLocation(context, true);
                    }
                }

                // Give the location update time to finish before sending the action
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Any action other than "pause" or "play" schedules a run that does
                        // nothing.
                        if (Objects.requireNonNull(intent.getAction()).equalsIgnoreCase("pause")) {
                            editEmployee(context, false, "break", timeCardData);
                        } else if (intent.getAction().equalsIgnoreCase("play")) {
                            editEmployee(context, false, "resume", timeCardData);
                        }
                    }
                }, 5 * 1000);
            }

        }
    }

    /**
     * Only calls application.updateLatLong when the logged-in user tracks GPS ("1"), GPS is on and
     * force_enabel is true. Failures are printed and otherwise ignored.
     */
    public void updateLocation(Context context, boolean force_enabel) {
        if (UserDataManagerKt.loginUser(context).getTrack_gps_location().equals("1")) {
            if (LocationProvider.getInstance().checkGpsEnable(context)) {
                if (force_enabel) {
                    try {
                        application.updateLatLong();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        }
    }

    /**
     * Builds the update_timecard request and sends it or applies it locally, depending on
     * isConnected. The map is built first in both paths, although only the network path sends it.
     */
    public void editEmployee(Context context, boolean isStop, String action, TimeCardData timeCardData) {

        String comp_id = "";
        // Unlike the two ids below, company_id is not replaced with "" when the getter returns
        // null.
        try {
            comp_id = timeCardData.getCompany_id();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String cost_code_id = "";
        try {
            cost_code_id = timeCardData.getCost_code_id() != null ? timeCardData.getCost_code_id() : "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        String project_id = "";
        try {
            project_id = timeCardData.getProject_id() != null ? timeCardData.getProject_id() : "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, String> map = new HashMap<>();
        // The puts share one try, so an exception stops filling the map at that point, while the
        // rest of the method still runs with a partly built request.
        try {
            map.put("op", "update_timecard");
            map.put("company_id", comp_id);
            map.put("user_id", timeCardData.getUser_id());
            map.put("project_id", project_id);
            map.put("cost_code_id", cost_code_id);
            map.put("device_token_id", new SharedPreferenceHelper(context).getTokenId());

            // Clock-out coordinates are sent only for stop requests. They are real values only
            // when the GPS setting is "1" and the user tracks GPS, and empty strings otherwise.
            if (isStop) {

                if (SettingsManagerKt.userSettings(context).getUse_gps_for_time_card().equalsIgnoreCase("1")) {
                    if (UserDataManagerKt.loginUser(context).getTrack_gps_location().equals("1")) {
                        map.put("clockout_latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
                        map.put("clockout_longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
                    } else {
                        map.put("clockout_latitude", "");
                        map.put("clockout_longitude", "");
                    }
                } else {
                    map.put("clockout_latitude", "");
                    map.put("clockout_longitude", "");
                }
            }
            // The same two-part check as above decides the regular coordinates. Here the setting
            // is read from userSettings, whereas onReceive read AppPreferences.
            if (SettingsManagerKt.userSettings(context).getUse_gps_for_time_card().equalsIgnoreCase("1")) {
                if (UserDataManagerKt.loginUser(context).getTrack_gps_location().equals("1")) {
                    map.put("latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
                    map.put("longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
                } else {
                    map.put("latitude", "");
                    map.put("longitude", "");
                }
            } else {
                map.put("latitude", "");
                map.put("longitude", "");
            }
            try {
                map.put("timecard_id", timeCardData.getTimecard_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            map.put("action", action);
            map.put("type", "employee");
            map.put("is_dashboard_call", "1");
            map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Offline path: updates local timer state and listeners, then returns without a request.
        if (!isConnected) {

            if (action.equals("break")) {
                // A break only takes effect while the service timer is running. Otherwise the code
                // skips straight to the refresh steps below.
                if (ForegroundTimeCardService.isTimerRunning) {
                    // Pause timer
                    ForegroundTimeCardService.elapsedTimeInMillis = System.currentTimeMillis() - ForegroundTimeCardService.startTimeInMillis;
                    pauseTimer(context);
                    application.pushFirebase(timeCardData);
                    application.startTimerService(SaveModelTimeCardData.copyFrom(timeCardData));
                    application.setCurrentTimecard(timeCardData);

                    // Hours are not wrapped. For example, 3,725,000 ms gives 3725000/3600000 = 1,
                    // (3725000/60000)%60 = 62%60 = 2 and (3725000/1000)%60 = 5, so "01:02:05".
                    String formattedTime = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                            ForegroundTimeCardService.elapsedTimeInMillis / 3600000,
                            (ForegroundTimeCardService.elapsedTimeInMillis / 60000) % 60,
                            (ForegroundTimeCardService.elapsedTimeInMillis / 1000) % 60);
                    ForegroundTimeCardService.timerLiveData.postValue(formattedTime);

                    timerLivePauseResume.postValue(true);

                }
            }

            if (action.equals("resume")) {
                // Moves the start back by the paused elapsed time so counting continues from where
                // it stopped. With 600,000 ms elapsed, start becomes now minus 600,000 and the
                // display reads "00:10:00". Unlike a break, a resume does not check
                // isTimerRunning.
                ForegroundTimeCardService.startTimeInMillis = System.currentTimeMillis() - ForegroundTimeCardService.elapsedTimeInMillis;
                resumeTimer(context);
                application.pushFirebase(timeCardData);
                application.startTimerService(SaveModelTimeCardData.copyFrom(timeCardData));
                application.setCurrentTimecard(timeCardData);

                long elapsedTimeInMillis = System.currentTimeMillis() - ForegroundTimeCardService.startTimeInMillis;
                String formattedTime = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                        elapsedTimeInMillis / 3600000,
                        (elapsedTimeInMillis / 60000) % 60,
                        (elapsedTimeInMillis / 1000) % 60);
                ForegroundTimeCardService.timerLiveData.postValue(formattedTime);

                timerLivePauseResume.postValue(false);
            }

            // These refresh steps run for both offline actions, and also when a break was skipped
            // because the timer was not running.
            LocalBroadCastHelper.sendUpdateTime(context, "refreshAll", timeCardData.getTimecard_id());
            EventBus.getDefault().post(SaveModelTimeCardData.copyFrom(timeCardData));
            new SharedPreferenceHelper(context).putBoolean("WidgetKey", false);
            new SharedPreferenceHelper(context).putRunningTimeCardData(SaveModelTimeCardData.copyFrom(timeCardData));

            application.updateWidgetNew();

            return;
        }

        // The online path leaves the local timer untouched. A reply without success "1", or an
        // HTTP error, stops the foreground service. A network failure falls back to the local
        // pause or resume.
        ConstantData.getAPIService(null).add_timecard(map).enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {

                // A successful reply with a null body counts as a failure, the same as an HTTP
                // error.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        application.pushFirebase(response.body().getData());
                        // The crew check uses the type in the server's reply, not the card that
                        // was sent.
                        if (!response.body().getData().getType().equalsIgnoreCase("crew")) {
                            try {
                                LocalBroadCastHelper.sendUpdateTime(context, "refreshAll", response.body().getData().getTimecard_id());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(SaveModelTimeCardData.copyFrom(response.body().getData()));
                    } else {
                        try {
                            // Wrapped in try because the data in an unsuccessful reply may be
                            // missing. The service is stopped whether or not the broadcast
                            // succeeds.
                            LocalBroadCastHelper.sendUpdateTime(context, "refreshAll", response.body().getData().getTimecard_id());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        stopTimerService(context);
                    }
                } else {
                    stopTimerService(context);
                }
            }

            @Override
            public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                // Clearing the flag before the retry makes the repeated editEmployee call take the
                // offline branch, so it cannot loop back to the network.
                isConnected = false;
                editEmployee(context, isStop, action, timeCardData);
            }
        });

    }


    /**
     * Acts on the timeCardData field. onReceive passes that same object to editEmployee, so the
     * card sent on and this one are the same object. The counter holds whole seconds of
     * elapsedTimeInMillis.
     */
    private void pauseTimer(Context context) {
        ForegroundTimeCardService.isPaused = true;
        if (timeCardData != null) {
            timeCardData.setTimecard_status("break");
            timeCardData.setAction("break");
            timeCardData.setCounter_seconds(String.valueOf(ForegroundTimeCardService.elapsedTimeInMillis / 1000));
        }
        new SharedPreferenceHelper(context).putString("timecard_status", "break");
        saveTimerState(context);
    }

    private void resumeTimer(Context context) {
        ForegroundTimeCardService.isPaused = false;
        if (timeCardData != null) {
            timeCardData.setTimecard_status("resume");
            timeCardData.setAction("resume");
            // Right after the start time is shifted, this equals the paused elapsed time in
            // seconds, plus any time since the shift.
            long timerLong = (System.currentTimeMillis() - ForegroundTimeCardService.startTimeInMillis) / 1000;

            timeCardData.setCounter_seconds(Long.toString(timerLong));
        }
        new SharedPreferenceHelper(context).putString("timecard_status", "resume");
        saveTimerState(context);


    }

    /**
     * Saves the four static timer values of ForegroundTimeCardService under fixed preference keys,
     * so they can be read back after the process restarts.
     */
    private void saveTimerState(Context context) {
        new SharedPreferenceHelper(context).putBoolean("is_running", ForegroundTimeCardService.isTimerRunning);
        new SharedPreferenceHelper(context).putBoolean("is_paused", ForegroundTimeCardService.isPaused);
        new SharedPreferenceHelper(context).putLong("start_time", ForegroundTimeCardService.startTimeInMillis);
        new SharedPreferenceHelper(context).putLong("pause_offset", ForegroundTimeCardService.elapsedTimeInMillis);

    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string as UTC and formats the same instant in the device's
     * default zone. For a zone of UTC+05:30, a time part of 12:00:00 becomes 17:30:00. If parsing
     * fails, gmt keeps its new Date() value, so the current time is returned.
     */
    public String ServerTimeToLocal(String ServerTime) {
        String dateToReturn;
        SimpleDateFormat sdf = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date gmt = new Date();

        try {
            gmt = sdf.parse(ServerTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdf.setTimeZone(TimeZone.getDefault());

        dateToReturn = sdf.format(gmt);

        return dateToReturn;
    }

    /**
     * Converts the server time to the local string and then parses that string with a fresh
     * formatter. Returns 0 when that second parse fails.
     */
    public long timeToMilliSeconds(String ServerTime) {

        String dateToReturn = ServerTimeToLocal(ServerTime);
        long timeInMilliseconds = 0;
        SimpleDateFormat mSimpleDateFormat = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        Date mDate;
        try {
            mDate = mSimpleDateFormat.parse(dateToReturn);
            timeInMilliseconds = mDate.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeInMilliseconds;
    }


    /**
     * Stops ForegroundTimeCardService, which the network path uses when the server reply is an
     * error or is not "1".
     */
    private void stopTimerService(Context context) {
        Intent serviceIntent = new Intent(context, ForegroundTimeCardService.class);
        context.stopService(serviceIntent); // Stop the service
    }

}
