/*
 * Handles the home-screen widget's time card broadcasts. Refresh actions fetch the running card's
 * status and counter from the server. Pause and play actions may first refresh GPS, then post an
 * update_timecard request. When offline, or when that request fails, a pause or resume is applied
 * locally instead: it shifts the static timer fields on ForegroundTimeCardService and saves the
 * timer state to shared preferences. The "WidgetKey" preference is the widget's loader flag: it is
 * set true before an action and cleared on the completion paths, each followed by
 * application.updateWidgetNew(). The fields hold the running card, connectivity and API service
 * for one broadcast and its callbacks.
 */
package com.torvenor.ui.views.desktop_widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.torvenor.ContractorApplication;
import com.torvenor.common.Log;
import com.torvenor.data.local.SharedPreferenceHelper;
import com.torvenor.data.services.ForegroundTimeCardService;
import com.torvenor.model.SaveModelTimeCardData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.utility.AppPreferences;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.LocationProvider;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LocalBroadCastHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeCardWidgetActionReceiver extends BroadcastReceiver {
    /**
     * Running card loaded from shared preferences in onReceive; editEmployee, pauseTimer and
     * resumeTimer change this same object before it is stored back.
     */
    SaveModelTimeCardData timeCardData;

    ContractorApplication application;
    /**
     * Decides between the offline branch and the server request in editEmployee and
     * getTimecardForTop; onFailure in editEmployee sets it false so its retry runs offline.
     */
    public boolean isConnected = false;

    /**
     * Used only by getTimecardForTop; editEmployee asks ConstantData for its own service.
     */
    APIService mAPIService;

    /**
     * Dispatches on the intent action. "refresh2" only refreshes from the server, and "refresh"
     * also turns on the loader first. Any other action turns on the loader and reaches
     * performAction, after a delayed GPS update when GPS is enabled in preferences and tracked for
     * the user.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent != null) {
            application = (ContractorApplication) context.getApplicationContext();
            // Logged-out users get no widget handling at all, and the loader flag is left as it
            // was.
            if (!AppPreferences.INSTANCE.isLogin()) {
                return;
            }
            mAPIService = ConstantData.getAPIService(null);
            timeCardData = new SharedPreferenceHelper(context).getRunningTimeCardData();
            if (intent.hasExtra("isConnected")) {

                isConnected = intent.getBooleanExtra("isConnected", false);
            }
            // This overwrites any value read from the "isConnected" extra, so the live
            // connectivity check alone picks the offline or server path.
            isConnected = ConstantData.isConnected(context);
            // "refresh2" skips the loader flag and the immediate widget redraw done for every
            // other action.
            if (intent.getAction().equalsIgnoreCase("refresh2")) {
                getTimecardForTop(context, timeCardData);
            } else {

                // Setting WidgetKey true and redrawing shows the widget's loader; stopWidgetLoader
                // or a finished request later sets it back to false.
                new SharedPreferenceHelper(context).putBoolean("WidgetKey", true);
                application.updateWidgetNew();

                if (intent.getAction().equalsIgnoreCase("refresh")) {
                    getTimecardForTop(context, timeCardData);
                } else {
                    // GPS is used only when the time card GPS preference is not "0" and the
                    // logged-in user's track flag is "1"; otherwise coordinates are zeroed and the
                    // action runs at once.
                    if (!AppPreferences.INSTANCE.getUseGPSForTimeCard().equalsIgnoreCase("0") && UserDataManagerKt.loginUser(context).getTrack_gps_location().equals("1")) {
                        if (PermissionHelper.hasPermission(context, PermissionHelper.locationPermission)) {
                            if (LocationProvider.getInstance().checkGpsEnable(context)) {
                                // Refreshes the application's coordinates, which editEmployee
                                // later reads through getCurrentLatitude and getCurrentLogitude.
                                updateLocation(context, true);

                                // Give the location update time to finish before sending the action
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        performAction(context, intent);
                                    }
                                }, MainActivity.API_REQ_DELAY);

                            } else {
                                // With GPS off, or without location permission below, the pause or
                                // play is dropped and only the loader is stopped.
                                ContractorApplication.showToast(context, "GPS Location Required", false);
                                stopWidgetLoader(context);
                            }
                        } else {
                            stopWidgetLoader(context);
                            ContractorApplication.showToast(context, "Location Permission is required. So Please open app and update TimeCard.", false);
                        }

                    } else {
                        // Coordinates are reset to 0.0 because editEmployee's own GPS check reads
                        // userSettings rather than AppPreferences; if that check still passes,
                        // zeros are sent instead of an earlier fix.
                        application.setCurrentLatitude(0.0);
                        application.setCurrentLogitude(0.0);
                        performAction(context, intent);
                    }
                }
            }
        }
    }

    /**
     * Maps "pause" to a "break" update and "play" to a "resume" update, both with isStop false.
     * Any other action, or no stored running card, only stops the loader; a null action does
     * nothing, leaving the loader on.
     */
    private void performAction(Context context, Intent intent) {
        if (intent.getAction() != null) {
            if (timeCardData != null) {
                if (intent.getAction()
                        .equalsIgnoreCase("pause")) {
                    editEmployee(context, false, "break", timeCardData);

                } else if (intent.getAction()
                        .equalsIgnoreCase("play")) {
                    editEmployee(context, false, "resume", timeCardData);

                } else {
                    stopWidgetLoader(context);
                }
            } else {
                stopWidgetLoader(context);
            }
        }
    }

    /**
     * Clears the loader flag and redraws so the widget leaves its busy state without changing the
     * stored card.
     */
    private void stopWidgetLoader(Context context) {
        new SharedPreferenceHelper(context).putBoolean("WidgetKey", false);
        application.updateWidgetNew();
    }

    /**
     * Calls application.updateLatLong only when the user tracks GPS, GPS is enabled and
     * isCheckForType is true. Exceptions are printed and swallowed, so the action still runs with
     * whatever coordinates the application already holds.
     */
    public void updateLocation(Context context, boolean isCheckForType) {

        if (UserDataManagerKt.loginUser( context).getTrack_gps_location().equals("1")) {
            if (LocationProvider.getInstance().checkGpsEnable(context)) {
                if (isCheckForType) {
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
     * Builds the update_timecard request map and writes the same values into timeCardData. Online,
     * it posts the map and, on success, stores the server's card as the running card. Offline, it
     * pauses or resumes the local timer for "break" or "resume". Each ID is read in its own try,
     * so one failure leaves that ID empty without skipping the rest.
     */
    public void editEmployee(final Context context, final boolean isStop, final String action, SaveModelTimeCardData timeCardData) {

        String companyID = "", costCodeID = "", projectID = "";

        try {
            companyID = timeCardData.getCompany_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (timeCardData.getCost_code_id() != null) {
                costCodeID = timeCardData.getCost_code_id();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (timeCardData.getProject_id() != null) {
                projectID = timeCardData.getProject_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The whole map is filled inside one try, so an exception partway leaves the later keys
        // absent, and the request below is still sent with what was put.
        HashMap<String, String> obj = new HashMap<>();
        try {
            obj.put("op", "update_timecard");
            obj.put("company_id", companyID);
            timeCardData.setCompany_id(companyID);
            obj.put("user_id", timeCardData.getUser_id());
            timeCardData.setUser_id(timeCardData.getUser_id());
            obj.put("project_id", projectID);
            timeCardData.setProject_id(projectID);
            obj.put("cost_code_id", costCodeID);
            timeCardData.setCost_code_id(costCodeID);
            obj.put("device_token_id", new SharedPreferenceHelper(context).getTokenId());


            // Clock-out coordinates are added only for a stop; performAction always passes false,
            // so widget actions send only latitude and longitude.
            if (isStop) {
                if (SettingsManagerKt.userSettings( context).getUse_gps_for_time_card().equalsIgnoreCase("1") && UserDataManagerKt.loginUser( context).getTrack_gps_location().equals("1")) {
                    obj.put("clockout_latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
                    obj.put("clockout_longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
                    timeCardData.setClockout_latitude(BaseActivity.getLocationString(application.getCurrentLatitude()));
                    timeCardData.setClockout_longitude(BaseActivity.getLocationString(application.getCurrentLogitude()));
                } else {
                    obj.put("clockout_latitude", "");
                    obj.put("clockout_longitude", "");
                    timeCardData.setClockout_latitude("");
                    timeCardData.setClockout_longitude("");
                }
            }

            // Coordinates are sent only when userSettings enables GPS for time cards and the user
            // tracks GPS; otherwise both are empty strings.
            if (SettingsManagerKt.userSettings( context).getUse_gps_for_time_card().equalsIgnoreCase("1") && UserDataManagerKt.loginUser( context).getTrack_gps_location().equals("1")) {

                obj.put("latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
                obj.put("longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));

            } else {
                obj.put("latitude", "");
                obj.put("longitude", "");
            }

            obj.put("timecard_id", timeCardData.getTimecard_id());
            obj.put("action", action);
            // Action and status both take the requested action so the locally saved card shows it
            // even before, or without, a server reply.
            timeCardData.setAction(action);
            timeCardData.setTimecard_status(action);
            obj.put("type", "employee");
            obj.put("is_dashboard_call", "1");
            obj.put("curr_time", ConstantData.GetCurruntTDateAndTime());


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Offline: the local timer is adjusted and the card saved and broadcast, with no request
        // queued.
        if (!isConnected) {
            if (action.equals("break")) {
                // Pause Timer
                if (ForegroundTimeCardService.isTimerRunning) {
                    // Freezes elapsed time at the break: a timer started 90,000 ms ago gives
                    // elapsedTimeInMillis 90000, which pauseTimer saves as 90 counter seconds.
                    ForegroundTimeCardService.elapsedTimeInMillis = System.currentTimeMillis() - ForegroundTimeCardService.startTimeInMillis;
                    pauseTimer(context);
                    application.pushFirebase(TimeCardData.copyFrom(timeCardData));

                    application.startTimerService(timeCardData);
                    application.setCurrentTimecard(TimeCardData.copyFrom(timeCardData));

                    String formattedTime;
                    // Hours, minutes, seconds: 3,725,000 ms gives 3725000/3600000 = 1,
                    // (3725000/60000) % 60 = 2 and 3725 % 60 = 5, so "01:02:05".
                    formattedTime = String.format(
                            Locale.getDefault(),
                            "%02d:%02d:%02d",
                            ForegroundTimeCardService.elapsedTimeInMillis / (1000 * 60 * 60),
                            (ForegroundTimeCardService.elapsedTimeInMillis / (1000 * 60)) % 60,
                            (ForegroundTimeCardService.elapsedTimeInMillis / 1000) % 60
                    );
                    ForegroundTimeCardService.timerLiveData.postValue(formattedTime);
                }

            }
            // Unlike break, resume does not check isTimerRunning, so it always restarts counting
            // from the stored elapsed time.
            if (action.equals("resume")) {

                // Moves the start back by the paused elapsed time so counting continues: resuming
                // at time T after a 90,000 ms offset sets the start to T − 90000.
                ForegroundTimeCardService.startTimeInMillis = System.currentTimeMillis() - ForegroundTimeCardService.elapsedTimeInMillis;
                resumeTimer(context);
                application.pushFirebase(TimeCardData.copyFrom(timeCardData));

                application.startTimerService(timeCardData);
                application.setCurrentTimecard(TimeCardData.copyFrom(timeCardData));

                // Right after the shift this is about elapsedTimeInMillis, so the display resumes
                // at the paused value instead of zero.
                long elapsed = System.currentTimeMillis() - ForegroundTimeCardService.startTimeInMillis;

                String timeText = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                        (elapsed / (1000 * 60 * 60)),
                        (elapsed / (1000 * 60)) % 60,
                        (elapsed / 1000) % 60);
                ForegroundTimeCardService.timerLiveData.postValue(timeText);
            }
            // Clears the loader and saves the changed card. A "refreshAll" broadcast with the card
            // id then tells other listeners to refresh.
            new SharedPreferenceHelper(context).putBoolean("WidgetKey", false);
            new SharedPreferenceHelper(context).putRunningTimeCardData(timeCardData);
            application.updateWidgetNew();
            LocalBroadCastHelper.sendUpdateTime(context, "refreshAll", timeCardData.getTimecard_id());
        } else {

            ConstantData.getAPIService( null).add_timecard(obj).enqueue(new Callback<TimeCardUpdateResponce>() {
                @Override
                public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // Only success "1" makes the server's card the current, timed and stored
                        // card; any other value runs a detail refresh, which also clears the
                        // loader.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            application.pushFirebase(response.body().getData());
                            application.setCurrentTimecard(response.body().getData());
                            application.startTimerService(SaveModelTimeCardData.copyFrom(response.body().getData()));
                            new SharedPreferenceHelper(context).putBoolean("WidgetKey", false);
                            new SharedPreferenceHelper(context).putRunningTimeCardData(SaveModelTimeCardData.copyFrom(response.body().getData()));
                            application.updateWidgetNew();

                            LocalBroadCastHelper.sendUpdateTime(context, "refreshAll", response.body().getData().getTimecard_id());
                        } else {
                            getTimecardForTop(context, timeCardData);
                        }
                    } else {
                        // HTTP error or empty body: the loader stops and the stored card stays as
                        // it was.
                        stopWidgetLoader(context);
                    }
                }

                @Override
                public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                    // A network failure falls back to the local pause or resume.
                    isConnected = false;
                    // isConnected was set false just above, so this call takes the offline branch
                    // and cannot reach the network again.
                    editEmployee(context, isStop, action, timeCardData);
                }
            });
        }
    }

    /**
     * Marks the service paused and writes "break" and the whole seconds of elapsedTimeInMillis
     * into the card, then saves timer state. It must run after elapsedTimeInMillis is set, or the
     * counter is stale.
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

    /**
     * Needs startTimeInMillis already shifted by editEmployee; the counter then equals seconds
     * since that shifted start, about the paused elapsed value.
     */
    private void resumeTimer(Context context) {
        ForegroundTimeCardService.isPaused = false;

        if (timeCardData != null) {
            timeCardData.setTimecard_status("resume");
            timeCardData.setAction("resume");
            long elapsed = (System.currentTimeMillis() - ForegroundTimeCardService.startTimeInMillis) / 1000;
            timeCardData.setCounter_seconds(Long.toString(elapsed));
        }
        new SharedPreferenceHelper(context).putString("timecard_status", "resume");
        saveTimerState(context);
    }

    /**
     * Saves the four static timer fields under is_running, is_paused, start_time and pause_offset,
     * where pause_offset holds elapsedTimeInMillis.
     */
    private void saveTimerState(Context context) {
        new SharedPreferenceHelper(context).putBoolean("is_running", ForegroundTimeCardService.isTimerRunning);
        new SharedPreferenceHelper(context).putBoolean("is_paused", ForegroundTimeCardService.isPaused);
        new SharedPreferenceHelper(context).putLong("start_time", ForegroundTimeCardService.startTimeInMillis);
        new SharedPreferenceHelper(context).putLong("pause_offset", ForegroundTimeCardService.elapsedTimeInMillis);
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string as UTC and formats the same Date in the device's
     * default zone with the same formatter; 12:00:00 UTC becomes 14:00:00 in a UTC+2 zone. If
     * parsing fails, userDate keeps its new Date() value, so the current time is returned.
     */
    public String ServerTimeToLocal(String ServerTime) {
        SimpleDateFormat form = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        form.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateFormatted = "";
        Date userDate = new Date();
        try {
            userDate = form.parse(ServerTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TimeZone curentLocation = TimeZone.getDefault();
        form.setTimeZone(curentLocation);
        dateFormatted = form.format(userDate);
        return dateFormatted;
    }

    /**
     * Returns milliseconds from timeStart until now; the Calendar round trip leaves the value
     * unchanged.
     */
    public long timeDiffrece(long timeStart) {
        Date d1 = new Date(timeStart);

        long timeAppier = 0;
        try {
            Calendar cal1 = CustomCalendar.getInstance();
            cal1.setTime(d1);
            timeAppier = cal1.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Values below this are treated as seconds rather than milliseconds
        if (timeAppier < 1000000000000L) {
            // For example 1,600,000,000 is below the limit and becomes 1,600,000,000,000 ms before
            // the difference is taken.
            timeAppier *= 1000;
        }

        Calendar cal2 = CustomCalendar.getInstance();
        cal2.setTime(new Date());
        long c2 = cal2.getTimeInMillis();
        return c2 - timeAppier;
    }

    /**
     * Converts the UTC string to local text, then parses that text in the default zone. The round
     * trip gives the epoch millis of the original instant, or 0 if the second parse fails.
     */
    public long timeToMilliSeconds(String ServerTime) {
        String localTime = ServerTimeToLocal(ServerTime);
        SimpleDateFormat form = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        Date userDate = null;
        try {
            userDate = form.parse(localTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (userDate != null ? userDate.getTime() : 0L);
    }

    /**
     * Offline, it clears both widget flags and, when a card is given, saves the stored card with
     * data's status and the "elapsed_seconds" value. Online, it requests limited details by
     * company, user and the timeCardData field's id, not data's.
     */
    public void getTimecardForTop(Context context, SaveModelTimeCardData data) {
        if (!isConnected) {
            new SharedPreferenceHelper(context).putBoolean("WidgetRefreshKey", false);
            new SharedPreferenceHelper(context).putBoolean("WidgetKey", false);
            if (data != null) {
                // The "elapsed_seconds" value is written unchanged as the counter seconds.
                long elapsedTimeInMillis = new SharedPreferenceHelper(context).getLong("elapsed_seconds", 0L);

                SaveModelTimeCardData timeCardData;

                // The stored card is reloaded and only its status is taken from data, so other
                // fields keep their stored values.
                timeCardData = new SharedPreferenceHelper(context).getRunningTimeCardData();
                timeCardData.setTimecard_status(data.getTimecard_status());
                timeCardData.setCounter_seconds(String.valueOf(elapsedTimeInMillis));
                new SharedPreferenceHelper(context).putRunningTimeCardData(timeCardData);
            }
            application.updateWidgetNew();
        } else {
            try {

                Log.e("TAG", "updateAppWidget: API Call");
                // If no running card is stored, timeCardData is null and this throws; the catch
                // below then clears both flags and redraws.
                Call<TimeCardUpdateResponce> user = mAPIService.get_timecard_detail_limited_fields("get_timecard_detail_limited_fields",
                        AppPreferences.INSTANCE.getCompanyId(),
                        AppPreferences.INSTANCE.getUserId(), timeCardData.getTimecard_id());


                user.enqueue(new Callback<TimeCardUpdateResponce>() {

                    @Override
                    public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                        // Both refresh flags are cleared and the widget redrawn before the body is
                        // inspected, so the loader stops whatever the server returns.
                        new SharedPreferenceHelper(context).putBoolean("WidgetRefreshKey", false);
                        new SharedPreferenceHelper(context).putBoolean("WidgetKey", false);
                        application.updateWidgetNew();
                        if (response.isSuccessful() && response.body() != null) {

                            if (response.body().getSuccess().equalsIgnoreCase("1")) {

                                TimeCardData timeCardUpdateResponce = null;
                                try {
                                    timeCardUpdateResponce = response.body().getData();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Log.e("TAG", "updateAppWidget: API Response");
                                if (timeCardUpdateResponce != null) {
                                    // Crew cards are not copied; for others, the server's status
                                    // and counter replace those of the stored card.
                                    if (!timeCardUpdateResponce.getType().equalsIgnoreCase("crew")) {

                                        SaveModelTimeCardData timeCardData = new SharedPreferenceHelper(context).getRunningTimeCardData();
                                        timeCardData.setTimecard_status(timeCardUpdateResponce.getTimecard_status());
                                        timeCardData.setCounter_seconds(timeCardUpdateResponce.getCounter_seconds());
                                        new SharedPreferenceHelper(context).putRunningTimeCardData(timeCardData);

                                        application.updateWidgetNew();
                                    }
                                } else {
                                    // A success without data clears the stored running card, so
                                    // the widget redraws with none.
                                    new SharedPreferenceHelper(context).putRunningTimeCardData(null);
                                    application.updateWidgetNew();
                                }

                            } else {
                                // The server's message is shown and the stored card is left
                                // unchanged.
                                ContractorApplication.showToast(context, response.body().getMessage(), true);
                            }
                        }
                    }

                    // A network failure only clears the flags and redraws; the stored card keeps
                    // its last values.
                    @Override
                    public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                        new SharedPreferenceHelper(context).putBoolean("WidgetRefreshKey", false);
                        new SharedPreferenceHelper(context).putBoolean("WidgetKey", false);
                        application.updateWidgetNew();
                    }

                });
            } catch (Exception ex) {
                // Same cleanup as the callbacks, so a failure while building or queueing the call
                // still stops the loader.
                ex.printStackTrace();
                new SharedPreferenceHelper(context).putBoolean("WidgetRefreshKey", false);
                new SharedPreferenceHelper(context).putBoolean("WidgetKey", false);
                application.updateWidgetNew();
            }
        }
    }
}
