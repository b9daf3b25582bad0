/*
 * Sends the device's current position to the server as a time card track point when a
 * "track_timecard" broadcast arrives, then refreshes the running time card. onReceive clears the
 * latitude and longitude held on the application, asks it for a fresh fix, and ten seconds later
 * calls updateTimecardTrack if location permission is granted and GPS is on. Because the
 * coordinates were zeroed first, a non-zero value at that point means a fix was stored during the
 * wait. The refreshed card is stored on the application and posted on EventBus, where
 * ForegroundTimeCardService redraws its notification from it.
 */
package com.torvenor.data.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torvenor.ContractorApplication;
import com.torvenor.utility.LocationProvider;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.SaveModelTimeCardData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.model.UpdateTokenResponseData;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.retrofit.APIService;
import com.google.gson.Gson;

import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddTimeCardTrackerActionReceiver extends BroadcastReceiver {
    private static final String TAG = AddTimeCardTrackerActionReceiver.class.getSimpleName();

    /**
     * Both fields are set at the start of each onReceive, and application must be set before
     * updateLocation or updateTimecardTrack run, since both read it.
     */
    APIService mAPIService;

    ContractorApplication application;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        Log.d(TAG, "onReceive: Request Track");
        application = (ContractorApplication) context.getApplicationContext();
        // With no logged-in user or no action the broadcast is ignored, so nothing below ever runs
        // with a null action.
        if (application.getLoginUser() == null || intent.getAction() == null) {
            return;
        }
        mAPIService = ConstantData.getAPIService();
        // Zeroing both coordinates keeps an old position from being sent; updateTimecardTrack
        // treats 0,0 as "no fix yet".
        application.setCurrentLogitude(0);
        application.setCurrentLatitude(0);
        updateLocation(context, true);
        // The 10000 ms delay on the main looper gives the location request time to finish.
        // Permission and GPS are checked at that later moment, because either may have changed
        // during the wait.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (PermissionHelper.hasPermission(context, PermissionHelper.locationPermission) && LocationProvider.getInstance().checkGpsEnable(context)) {
                if (Objects.requireNonNull(intent.getAction()).equalsIgnoreCase("track_timecard")) {
                    try {
                        updateTimecardTrack(context, intent.getStringExtra("user_id"), intent.getStringExtra("company_id"), intent.getStringExtra("timecard_id"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 10000);

    }

    public void updateLocation(Context context, boolean updateLatLong) {
        // A new position is requested only when GPS is on and the caller passes true. An exception
        // here is printed and swallowed, so the coordinates stay 0 and no track point is sent.
        if (LocationProvider.getInstance().checkGpsEnable(context) && updateLatLong) {
            try {
                application.updateLatLong();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateTimecardTrack(Context context, String userId, String companyId, String timecard_id) {
        try {
            Log.d(TAG, "Call: Location Start " + application.getCurrentLatitude());
            // Example: if the latitude and longitude are both still 0 after the wait, nothing is
            // sent and nothing is retried. If the latitude alone is non-zero, the point is sent.
            if (application.getCurrentLatitude() != 0 || application.getCurrentLogitude() != 0) {
                try {
                    // Queues an asynchronous "add_timecard_track" call with the company, user and
                    // time card ids and both coordinates formatted by
                    // BaseActivity.getLocationString; two other arguments are sent empty.
                    ConstantData.getAPIService().update_location("add_timecard_track", companyId, userId, timecard_id, "", BaseActivity.getLocationString(application.getCurrentLatitude()), BaseActivity.getLocationString(application.getCurrentLogitude()), "").enqueue(new Callback<UpdateTokenResponseData>() {
                        @Override
                        public void onResponse(Call<UpdateTokenResponseData> call, Response<UpdateTokenResponseData> response) {
                            // A refresh follows only a successful HTTP reply whose success field
                            // is "1". Other replies and network failures end the flow silently,
                            // since onFailure does nothing.
                            if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                                try {
                                    Log.d(TAG, "onResponse: Location Added");
                                    // The running card is fetched again so the copy on the
                                    // application and the notification show the state after the
                                    // track point was added.
                                    CommonApisCalls.getCurrentRunningTimeCard(context, false, new PostRequest.RequestResponseErrorListener() {
                                        @Override
                                        public void onSuccess(String result) {
                                            try {
                                                TimeCardUpdateResponce _response = new Gson().fromJson(result, TimeCardUpdateResponce.class);
                                                if (_response.getSuccess().equalsIgnoreCase("1")) {
                                                    // If getData throws, null is what gets stored on the
                                                    // application and passed to copyFrom.
                                                    Object _data_responce = null;
                                                    try {
                                                        _data_responce = _response.getData();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    application.setCurrentTimecard((TimeCardData) _data_responce);
                                                    // Posting a SaveModelTimeCardData reaches
                                                    // ForegroundTimeCardService.onUpdateNotification,
                                                    // which re-runs setData and rebuilds the timer
                                                    // notification.
                                                    EventBus.getDefault().post(SaveModelTimeCardData.copyFrom((TimeCardData) _data_responce));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ResponseBody> call, Throwable error) {

                                        }
                                    });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<UpdateTokenResponseData> call, Throwable t) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
