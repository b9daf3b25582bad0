/*
 * Handles the widget's button and refresh broadcasts: "refresh" and "refresh2" fetch the current
 * time card from the server and store it, while "pause" and "play" send a break or resume update
 * for the stored running card. Except for "refresh2", each broadcast first sets the WIDGET_KEY
 * preference and redraws the widget so it shows its loader. The network callbacks and the error
 * branches clear WIDGET_KEY and redraw. When the user setting asks for GPS, the location is
 * refreshed and the action is sent three seconds later. Otherwise the coordinates are zeroed and
 * the action is sent at once. The fields are filled on each broadcast and read later by the
 * delayed action and the callbacks.
 */
package com.torvenor.desktop_widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torvenor.ContractorApplication;
import com.torvenor.Location.LocationProvider;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LocalBroadCastHelper;
import com.torvenor.model.SaveModelTimeCardData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.SharedPreferenceHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeCardWidgetActionReceiver extends BroadcastReceiver {

    /**
     * These four fields are assigned in onReceive before any request is built, and they are read
     * later by performAction, editEmployee, getTimecardForTop and their callbacks, so those
     * methods assume onReceive has already run on this instance.
     */
    User userData;
    ContractorApplication application;
    APIService mAPIService;
    SaveModelTimeCardData timeCardData;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null) {
            application = (ContractorApplication) context.getApplicationContext();
            // Without a logged-in user the broadcast is dropped before any widget flag is touched,
            // so the widget state stays as it was.
            if(application.getLoginUser() == null){
                return;
            }
            userData = application.getLoginUser();
            mAPIService = ConstantData.getAPIService();

            // The stored running card is read once here, and this snapshot supplies the ids for
            // both the pause/resume update and the detail fetch.
            timeCardData = new SharedPreferenceHelper(context).getRunningTimeCardData();

            // "refresh2" is the broadcast sent by TimeCardAppWidget.showNotification after it sets
            // WIDGET_REFRESH_KEY, so it fetches without turning the loader on.
            if (intent.getAction().equalsIgnoreCase("refresh2")) {
                getTimecardForTop(context);
                return;
            }
            // Setting WIDGET_KEY before the redraw makes the widget hide its buttons and show the
            // progress bar while the request runs.
            new SharedPreferenceHelper(context).putBoolean(TimeCardAppWidget.WIDGET_KEY,true);
            application.updateWidgetNew();
            if(intent.getAction().equalsIgnoreCase("refresh")){
                getTimecardForTop(context);
                return;
            }
            // Any setting value other than "0" means location is required, so the action is only
            // sent when both permission and GPS are available.
            if(!application.getUserSetting().getUse_gps_for_time_card().equalsIgnoreCase("0")){
                if (PermissionHelper.hasPermission(context,PermissionHelper.locationPermission)) {
                    if (LocationProvider.getInstance().checkGpsEnable(context)) {
                        updateLocation(context,true);
                        // Give the location update time to finish before sending the action
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                performAction(context,intent);
                            }
                        }, 3000);
                    }else {
                        // GPS is off, so a toast is shown, no update is sent and the loader is
                        // cleared.
                        ContractorApplication.showToast(context,"GPS Location Required",false);
                        stopWidgetLoader(context);
                    }
                } else {
                    stopWidgetLoader(context);
                    ContractorApplication.showToast(context,"Location Permission is required. So Please open app and update TimeCard.",false);
                }
            }else {
                // With GPS not used, the request carries 0.0 for both latitude and longitude.
                application.setCurrentLatitude(0.0);
                application.setCurrentLogitude(0.0);
                performAction(context,intent);
            }
        }
    }

    private void performAction(Context context,Intent intent) {
        // Only "pause" (sent as action "break") and "play" (sent as "resume") do anything; any
        // other action, or no stored card, leaves this method without a request.
        if(intent.getAction()!= null && timeCardData != null){
            if(intent.getAction().equalsIgnoreCase("pause")){
                editEmployee(context,false,"break",timeCardData);
            }else if(intent.getAction().equalsIgnoreCase("play")){
                editEmployee(context,false,"resume",timeCardData);
            }
        }
    }

    /**
     * Clears WIDGET_KEY and redraws so the widget leaves its loading state; this is called from
     * each branch that ends without a successful update.
     */
    private void stopWidgetLoader(Context context) {
        new SharedPreferenceHelper(context).putBoolean(TimeCardAppWidget.WIDGET_KEY,false);
        application.updateWidgetNew();
    }

    /**
     * Asks the application to refresh its coordinates only when GPS is enabled and isSetText is
     * true. Any exception is printed and ignored, so the request then uses whatever coordinates
     * the application already holds.
     */
    public void updateLocation(Context mActivity, boolean isSetText) {
        if (LocationProvider.getInstance().checkGpsEnable(mActivity)) {
            if (isSetText) {
                try {
                    application.updateLatLong();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the form for an "update_timecard" request and sends it asynchronously. If the
     * response is "1", the returned card becomes the application's current card, is stored and
     * drives the timer service. The loader is then cleared and a "refreshAll" local broadcast is
     * sent. Any other success value triggers a re-fetch, and an HTTP error, null body or network
     * failure only clears the loader.
     */
    public void editEmployee(final Context mContext, boolean byGenerate, String status, SaveModelTimeCardData timeCardItem) {

        String companyId = "";
        try {
            companyId = timeCardItem.getCompany_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null cost code or project id is sent as an empty string instead.
        String costCodeId = "";
        try {
            if (timeCardItem.getCost_code_id() != null)
                costCodeId = timeCardItem.getCost_code_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String projectId = "";
        try {
            if (timeCardItem.getProject_id() != null)
                projectId = timeCardItem.getProject_id();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If any step throws while the map is filled, the exception is printed and the request is
        // still sent with the entries put before it.
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            hashMap.put("op", "update_timecard");
            hashMap.put("company_id", companyId);
            hashMap.put("user_id", timeCardItem.getUser_id());
            hashMap.put("project_id", projectId);
            hashMap.put("cost_code_id", costCodeId);
            hashMap.put("device_token_id", new SharedPreferenceHelper(mContext).getTokenId());

            // Clock-out coordinates are added only when byGenerate is true; performAction always
            // passes false.
            if (byGenerate) {
                hashMap.put("clockout_latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
                hashMap.put("clockout_longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
            }
            hashMap.put("latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
            hashMap.put("longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
            hashMap.put("timecard_id", timeCardItem.getTimecard_id());
            hashMap.put("action", status);
            hashMap.put("type", "employee");
            hashMap.put("is_dashboard_call", "1");
            hashMap.put("curr_time", ConstantData.GetCurruntTDateAndTime());

        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<TimeCardUpdateResponce> call = ConstantData.getAPIService().add_timecard(hashMap);
        call.enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        application.pushFirebase(response.body().getData());
                        application.setCurrentTimecard(response.body().getData());
                        application.startTimerService(SaveModelTimeCardData.copyFrom(response.body().getData()));
                        new SharedPreferenceHelper(mContext).putBoolean(TimeCardAppWidget.WIDGET_KEY,false);
                        new SharedPreferenceHelper(mContext).putRunningTimeCardData(SaveModelTimeCardData.copyFrom(response.body().getData()));
                        application.updateWidgetNew();
                        LocalBroadCastHelper.sendUpdateTime(mContext, "refreshAll", response.body().getData().getTimecard_id());
                    } else {
                        // The server refused the update, so the card is re-read to show the
                        // server's state; that fetch clears both widget flags.
                        getTimecardForTop(mContext);
                    }
                } else {
                    stopWidgetLoader(mContext);
                }
            }

            @Override
            public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                stopWidgetLoader(mContext);
            }
        });
    }

    /**
     * Parses the string as UTC and formats it again in the device's default zone with the same
     * pattern, e.g. "10:00:00" in UTC becomes "15:30:00" in a UTC+5:30 zone. If parsing fails, the
     * current time is formatted instead.
     */
    public String ServerTimeToLocal(String time) {
        SimpleDateFormat sdf = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date newDate = new Date();
        try {
            newDate = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(newDate);
    }

    /**
     * Returns the milliseconds between the given timestamp and now. The Calendar round trip gives
     * back the same value. Values below 10^12 are scaled, e.g. 5,000 becomes 5,000,000 before the
     * subtraction.
     */
    public long timeDiffrece(long timestamp) {
        Date d = new Date(timestamp);
        long unixTime = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            unixTime = calendar.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (unixTime < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            unixTime *= 1000;
        }
        long now = Calendar.getInstance().getTime().getTime();

        long diff = now - unixTime;
        return diff;
    }

    /**
     * Converts a UTC server time to local text, then parses that text back without setting a zone
     * on the parser, giving epoch milliseconds. A parse failure returns 0.
     */
    public long timeToMilliSeconds(String realTime) {
        realTime = ServerTimeToLocal(realTime);
        SimpleDateFormat dfDate = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        long milliseconds = 0;
        try {
            Date d = dfDate.parse(realTime);
            long dateInMilli = d.getTime();
            milliseconds = dateInMilli;
            System.out.println("Date in milli :: " + milliseconds);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milliseconds;
    }

    /**
     * Both flags are cleared and the widget redrawn on any response or failure. A crew card leaves
     * the stored card unchanged. Null data clears the stored card.
     */
    public void getTimecardForTop(Context context) {
        // Any exception thrown while the call is built or enqueued, such as a NullPointerException
        // when no running card was stored, is caught below and clears both flags.
        try {
            Log.e("TAG", "updateAppWidget: API Call");
            mAPIService.get_timecard_detail_limited_fields("get_timecard_detail_limited_fields", application.getCompany_id(), application.getUser_id(), timeCardData.getTimecard_id()).enqueue(new Callback<TimeCardUpdateResponce>() {
                @Override
                public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                    // The flags are cleared before the body is checked, so the widget leaves its
                    // loading state even when the response is an error or empty.
                    new SharedPreferenceHelper(context).putBoolean(TimeCardAppWidget.WIDGET_REFRESH_KEY,false);
                    new SharedPreferenceHelper(context).putBoolean(TimeCardAppWidget.WIDGET_KEY,false);
                    application.updateWidgetNew();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                TimeCardData timeCardRunningData = null;
                                try {
                                    timeCardRunningData = response.body().getData();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                Log.e("TAG", "updateAppWidget: API Response");
                                if(timeCardRunningData != null){
                                    // A crew card is never stored, which keeps the widget showing
                                    // the last individual card.
                                    if(!timeCardRunningData.getType().equalsIgnoreCase("crew")){
                                        new SharedPreferenceHelper(context).putRunningTimeCardData(SaveModelTimeCardData.copyFrom(timeCardRunningData));
                                        application.updateWidgetNew();
                                    }
                                }else {
                                    // Missing data means no card is running, so the stored card is
                                    // removed and the widget falls back to its start state.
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
                }

                @Override
                public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                    new SharedPreferenceHelper(context).putBoolean(TimeCardAppWidget.WIDGET_REFRESH_KEY,false);
                    new SharedPreferenceHelper(context).putBoolean(TimeCardAppWidget.WIDGET_KEY,false);
                    application.updateWidgetNew();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            new SharedPreferenceHelper(context).putBoolean(TimeCardAppWidget.WIDGET_REFRESH_KEY,false);
            stopWidgetLoader(context);
        }
    }
}
