/*
 * Turns "pause" and "play" broadcasts into break and resume updates for the logged-in user's
 * current employee timecard. onReceive first loads the application, API service and current
 * timecard into fields. It stops the timer instead when there is no card or the card is stopped,
 * and skips crew cards. It optionally refreshes the location, then after five seconds calls
 * editEmployee. editEmployee posts an update_timecard request, and its callback either spreads the
 * returned card over Firebase, a local broadcast and EventBus, or stops ForegroundTimeCardService.
 * getTimecardForTop reads the same fields, so it needs an earlier onReceive on this instance.
 */
package com.torvenor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.torvenor.ContractorApplication;
import com.torvenor.Location.LocationProvider;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LocalBroadCastHelper;
import com.torvenor.model.SaveModelTimeCardData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.model.User;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.SharedPreferenceHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeCardActionReceiver extends BroadcastReceiver {

    /**
     * Assigned only inside onReceive; editEmployee's callback and getTimecardForTop dereference
     * it, so they need onReceive to have run first on this receiver instance.
     */
    ContractorApplication application;
    /**
     * Only getTimecardForTop uses this field; editEmployee fetches its own service from
     * ConstantData.
     */
    APIService mAPIService;
    TimeCardData timeCardData;
    User userData;
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent, no logged-in user or an intent without an action all return silently,
        // with no event posted and no request sent.
        if(intent!=null){

            application = (ContractorApplication) context.getApplicationContext();
            if(application.getLoginUser()!=null)
            {
                if(intent.getAction()!=null )
                {
                    userData = application.getLoginUser();
                    mAPIService = ConstantData.getAPIService();
                    timeCardData = application.getCurrentTimecard();
                    // Posted before the timecard checks, so subscribers get REMOVE_ACTION even
                    // when the code below only stops the timer.
                    EventBus.getDefault().post(new DefaultEvent("REMOVE_ACTION",""));
                    // With no current card, or a card whose last action was "stop" (any case),
                    // there is nothing to pause or resume: the timer is stopped and notification
                    // id 101 is cancelled.
                    if (timeCardData==null || timeCardData.getAction_taken().equalsIgnoreCase("stop")){
                        application.stopTimerService();
                        ForegroundTimeCardService.getNotificationManager(context).cancel(101);
                        return;
                    }

                    // Crew cards are not updated from here; if reading the type throws, the
                    // exception is printed and the card is handled as an employee card.
                    try
                    {
                        if( timeCardData.getType().equalsIgnoreCase("crew"))
                        {
                            return;
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // Any value other than "0" enables a refresh, but only with location
                    // permission and GPS on; otherwise the last stored coordinates stay. With "0"
                    // the coordinates are zeroed, so the request is built from 0.0.
                    if (!application.getUserSetting().getUse_gps_for_time_card().equalsIgnoreCase("0")){
                        if(PermissionHelper.hasPermission(context,PermissionHelper.locationPermission) && LocationProvider.getInstance().checkGpsEnable(context)) {
                            updateLocation(context,true);
                        }
                    }
                    else {
                        application.setCurrentLatitude(0.0);
                        application.setCurrentLogitude(0.0);
                    }
                    // The update is posted to the main thread 5000 ms later, and editEmployee
                    // reads the application's coordinates at that moment, not when the broadcast
                    // arrived.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // "pause" becomes server action "break" and "play"
                                                // becomes "resume", compared without case; any other
                                                // action sends nothing after the delay.
                                                String action = Objects.requireNonNull(intent.getAction());
                                                if (action.equalsIgnoreCase("pause")) {
                                                    editEmployee(context, false,"break",timeCardData);
                                                } else if (action.equalsIgnoreCase("play")) {
                                                    editEmployee(context, false,"resume",timeCardData);
                                                }
                                            }
                                        }
                            , 5000);

                }
            }
        }
    }

    /**
     * Does nothing unless GPS is on and isAdd is true; an exception from updateLatLong is printed
     * and swallowed.
     */
    public void updateLocation(Context context,boolean isAdd){

        if(LocationProvider.getInstance().checkGpsEnable(context) && isAdd) {
            try {
                application.updateLatLong();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a form map for add_timecard. isRemove adds clock-out coordinates on top of the
     * regular ones, and onReceive always passes false.
     */
    public void editEmployee(final Context context, final boolean isRemove, String action,TimeCardData data) {
        // Cost code and project fall back to "" when their getter returns null or throws;
        // company_id keeps "" only when the getter throws.
        String company_id = "";
        String cost_code_id = "";
        String project_id = "";
        try {
            company_id=data.getCompany_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if(data.getCost_code_id()!=null)
                cost_code_id=data.getCost_code_id();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if(data.getProject_id()!=null)
                project_id=data.getProject_id();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One outer try wraps every put, so an exception stops the remaining puts and the partly
        // filled map is still sent below.
        HashMap<String,String> map=new HashMap<>();
        try {
            map.put("op", "update_timecard");
            map.put("company_id", company_id);
            map.put("user_id",  data.getUser_id());
            map.put("project_id",  project_id);
            map.put("cost_code_id", cost_code_id);
            map.put("device_token_id", new SharedPreferenceHelper(context).getTokenId());
            if(isRemove)
            {
                map.put("clockout_latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
                map.put("clockout_longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
            }
            map.put("latitude", BaseActivity.getLocationString(application.getCurrentLatitude()));
            map.put("longitude", BaseActivity.getLocationString(application.getCurrentLogitude()));
            try {
                map.put("timecard_id",  data.getTimecard_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            map.put("action",action);
            map.put("type","employee");
            map.put("is_dashboard_call","1");
            map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // HTTP success with success "1" spreads the returned card. A body with another success
        // value refreshes and stops the service, and an HTTP error or empty body only stops it.
        ConstantData.getAPIService().add_timecard(map).enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        application.pushFirebase(response.body().getData());
                        // Only non-crew cards trigger the refreshAll broadcast, but every
                        // successful card is posted on EventBus as a SaveModelTimeCardData copy.
                        if(!response.body().getData().getType().equalsIgnoreCase("crew"))
                        {
                            try
                            {
                                LocalBroadCastHelper.sendUpdateTime(context, "refreshAll", response.body().getData().getTimecard_id());
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(SaveModelTimeCardData.copyFrom(response.body().getData()));
                    }
                    else {
                        // The timecard id here comes from the rejected response; if it has no data
                        // the exception is printed and the service is still stopped.
                        try {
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
                t.printStackTrace();
                try {
                    LocalBroadCastHelper.sendUpdateTime(context, "refreshAll", data.getTimecard_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Parses the text as UTC, then formats the same Date in the device zone. With a zone of
     * UTC+5:30, a time of 10:00:00 comes back as 15:30:00. On a parse failure the current time is
     * formatted instead.
     */
    public String ServerTimeToLocal(String time) {
        SimpleDateFormat simpleFormatter = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date();
        try {
            date = simpleFormatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        simpleFormatter.setTimeZone(TimeZone.getDefault());
        return simpleFormatter.format(date);
    }

    /**
     * Sends the text through ServerTimeToLocal, then parses the local string with a new formatter;
     * 0 is returned only when this second parse fails.
     */
    public long timeToMilliSeconds(String time) {


        String currentTimeZoneTime = ServerTimeToLocal(time);
        SimpleDateFormat sdf = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        Date mDate;
        long timeInMilliseconds = 0;
        try {
            mDate = sdf.parse(currentTimeZoneTime);
            timeInMilliseconds = mDate.getTime();
            System.out.println("Date in milli :: " + timeInMilliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeInMilliseconds;
    }

    /**
     * Stops ForegroundTimeCardService directly; unlike the early exit in onReceive it does not
     * call application.stopTimerService or cancel notification 101.
     */
    private void stopTimerService(Context context) {
        Intent serviceIntent = new Intent(context, ForegroundTimeCardService.class);
        context.stopService(serviceIntent);
    }

    /**
     * Fetches the current card for the application's company and user. An exception thrown while
     * building the call is caught here, and a failed call is ignored.
     */
    public void getTimecardForTop(final Context context) {
        try {
            mAPIService.get_current_timecard("get_current_timecard",application.getCompany_id(),application.getLoginUser().getUser_id()).enqueue(new Callback<TimeCardUpdateResponce>() {
                @Override
                public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                    if (response.isSuccessful() && response.body()!= null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            TimeCardData timeCardData = null;
                            try {
                                 timeCardData = response.body().getData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Stored even when null, which clears any card the application held
                            // before.
                            application.setCurrentTimecard(timeCardData);
                            // The timer service is started only for a non-null, non-crew card,
                            // with a SaveModelTimeCardData copy of it.
                            if (timeCardData!= null && !timeCardData.getType().equalsIgnoreCase("crew")){
                                application.startTimerService(SaveModelTimeCardData.copyFrom(timeCardData));
                            }
                        }

                    }
                }
                @Override
                public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {

                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
