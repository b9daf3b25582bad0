/*
 * Clocks an employee in to a service ticket from the ticket preview or edit screen. clickOnClockIn
 * asks for location permission when the GPS setting is on, then asks the server for a running
 * timecard. A running crew card blocks the clock-in; otherwise the verify-time screen is opened
 * for a result. When that screen returns "start", an employee timecard is added on the server, and
 * the application's current timecard, timer service, widgets and clock buttons are updated. The
 * handler keeps the host activity, the ticket and a GPS flag read once at construction.
 */
package com.torvenor.ui.activity.service_ticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.torvenor.ContractorApplication;
import com.torvenor.common.RequestCodes;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.utility.common.LocalBroadCastHelper;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.SaveModelTimeCardData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.ui.activity.time_card.ClockInResumeEmployeeTimeCardActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.PermissionHelper;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClockInToSTHandler {
    BaseActivity baseActivity;
    CustomTextView customTextView;
    ServiceTicketsData serviceTicketsData;
    boolean isGPS;
    public ClockInToSTHandler(BaseActivity baseActivity, CustomTextView customTextView) {
        this.baseActivity = baseActivity;
        this.customTextView = customTextView;
        // GPS is on for any setting other than "0" (case ignored), so "1" gives true and "0" gives
        // false. The setting is read only here, so a later change is not seen by this instance.
        isGPS = !baseActivity.application.getUserSetting().getUse_gps_for_time_card().equalsIgnoreCase("0");
    }

    /**
     * Call this before clickOnClockIn: with no ticket set, showClockInPopup does nothing and the
     * flow stops without any message.
     */
    public void setServiceTicketsData(ServiceTicketsData serviceTicketsData) {
        this.serviceTicketsData = serviceTicketsData;
    }

    /**
     * Without GPS the running-card check starts at once. With GPS it starts only when location
     * permission is already held or is granted through the prompt.
     */
    public void clickOnClockIn() {
        if (isGPS) {
            if (PermissionHelper.hasPermission(baseActivity, PermissionHelper.locationPermission)) {
                startTimecard();
            } else {
                PermissionHelper.getInstance().checkLocationPermission(baseActivity, null, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        startTimecard();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                    }
                });
            }
        } else {
            startTimecard();
        }
    }

    private void startTimecard() {
        checkRunningTimeCard();
    }

    /**
     * A success of "1" with data stores that card as the application's current timecard. A crew
     * card then shows an alert and stops. Any other type, a missing card or a success other than
     * "1" opens the verify-time screen. A transport failure is ignored, and parsing exceptions are
     * only printed.
     */
    public void checkRunningTimeCard() {
        try {
            CommonApisCalls.getCurrentRunningTimeCard(baseActivity, true, new PostRequest.RequestResponseErrorListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        TimeCardUpdateResponce model = new Gson().fromJson(response, TimeCardUpdateResponce.class);
                        // The stored location is refreshed ahead of the clock-in only when GPS is
                        // on and permission is held.
                        if (isGPS) {
                            if (PermissionHelper.hasPermission(baseActivity, PermissionHelper.locationPermission)) {
                                baseActivity.application.updateLatLong();
                            }
                        }

                        if (model.getSuccess().equalsIgnoreCase("1")) {
                            TimeCardData timeCardData = null;
                            try {
                                timeCardData = model.getData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (timeCardData != null) {
                                baseActivity.application.setCurrentTimecard(timeCardData);
                                if (timeCardData.getType().equalsIgnoreCase("crew")) {
                                    baseActivity.AlartMsgWithTitle("Timecard","There is a crew card already running.");
                                } else {
                                    showClockInPopup();
                                }
                            } else {
                                showClockInPopup();
                            }
                        } else {
                            showClockInPopup();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable responce) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showClockInPopup() {


        if (serviceTicketsData != null) {
            // The current timecard, which checkRunningTimeCard may just have stored, is passed to
            // setModelType before the screen opens.
            baseActivity.application.setModelType(baseActivity.application.getCurrentTimecard());
            Intent intent = new Intent(baseActivity, ClockInResumeEmployeeTimeCardActivity.class);
            // The ticket travels through the application's intent map under "service_tickets"
            // rather than as an extra, and "fromST" marks the launch as coming from a ticket.
            baseActivity.application.getIntentMap().put("service_tickets", serviceTicketsData);
            intent.putExtra("fromST", true);
            // Only the preview and edit screens launch it, with OPEN_VERIFY_TIME; any other
            // BaseActivity opens nothing.
            if (baseActivity instanceof ServiceTicketPreviewActivity) {
                ((ServiceTicketPreviewActivity) baseActivity).startActivityForResult(intent, RequestCodes.OPEN_VERIFY_TIME);

            } else if (baseActivity instanceof EditServiceTicketActivity) {
                ((EditServiceTicketActivity) baseActivity).startActivityForResult(intent, RequestCodes.OPEN_VERIFY_TIME);
            }
        }

    }

    /**
     * A result arrives here only if the host activity passes its own onActivityResult arguments
     * in. Only OPEN_VERIFY_TIME with RESULT_OK and non-null data is handled, and only the actions
     * "refresh" and "start" (case ignored). Any other action does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCodes.OPEN_VERIFY_TIME && resultCode == Activity.RESULT_OK && data != null) {

            String action = data.getStringExtra("action");

            String project_id = data.getStringExtra("project_id");
            String cost_code_id = data.getStringExtra("cost_code_id");
            String service_ticket_id = data.getStringExtra("service_ticket_id");


            if (action.equalsIgnoreCase("refresh")) {


                // A refreshAll update carrying the current timecard's id is broadcast, and the
                // host's clock button is then reset.
                LocalBroadCastHelper.sendUpdateTime(baseActivity, "refreshAll",
                        baseActivity.application.getCurrentTimecard().getTimecard_id());


                if (baseActivity instanceof ServiceTicketPreviewActivity) {
                    ((ServiceTicketPreviewActivity) baseActivity).setClockButtonVisibility();
                }
                if (baseActivity instanceof EditServiceTicketActivity) {
                    ((EditServiceTicketActivity) baseActivity).setClockButtonVisibility();
                }
            } else if (action.equalsIgnoreCase("start")) {
                // Without GPS the timecard is added at once, using whatever location the
                // application already holds.
                if (isGPS) {
                    baseActivity.application.updateLatLong();
                    baseActivity.startprogressdialog();
                    // Give the location update time to finish before clocking in.
                    android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> {
                        Log.i("LocationUpdate", "Add: Time card Add");
                        AddNewEmployee(project_id, cost_code_id, service_ticket_id);
                    }, MainActivity.API_REQ_DELAY);
                } else {
                    AddNewEmployee(project_id, cost_code_id, service_ticket_id);
                }
            }
        }
    }

    /**
     * Posts an employee "start" timecard for the given project, cost code and ticket. It also
     * sends the company and user ids, the device token, the current time and the clock-in
     * coordinates. allow_service_tickets and is_dashboard_call are always sent as "1". The
     * progress dialog shown here is closed in both callbacks.
     */
    public void AddNewEmployee(String project_id, String cost_code_id, String service_ticket_id) {

        baseActivity.startprogressdialog();

        String company_id = baseActivity.application.getCompany_id();
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "add_timecard");
        params.put("company_id", company_id);
        params.put("user_id", baseActivity.application.getUser_id());
        params.put("device_token_id", baseActivity.sharedPreferenceHelper.getTokenId());
        params.put("project_id", project_id);
        params.put("cost_code_id", cost_code_id);
        params.put("type", "employee");
        // The coordinates are the application's last stored latitude and longitude, formatted by
        // getLocationString, so they are only as fresh as that stored fix.
        params.put("clockin_latitude", BaseActivity.getLocationString(baseActivity.application.getCurrentLatitude()));
        params.put("clockin_longitude", BaseActivity.getLocationString(baseActivity.application.getCurrentLogitude()));
        params.put("action", "start");
        params.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        params.put("service_ticket_id", service_ticket_id);
        params.put("allow_service_tickets", "1");
        params.put("is_dashboard_call", "1");

        baseActivity.mAPIService.add_timecard(params).enqueue(new Callback<TimeCardUpdateResponce>() {
            @Override
            public void onResponse(Call<TimeCardUpdateResponce> call, Response<TimeCardUpdateResponce> response) {
                baseActivity.stopprogressdialog();

                if (response.isSuccessful()) {

                    if (response.body() != null) {

                        // The server message is shown for any successful response with a body,
                        // whether or not success is "1". An HTTP error response only closes the
                        // dialog.
                        ContractorApplication.showToast(baseActivity, response.body().getMessage(),
                                true);

                        if (response.body().getSuccess().equalsIgnoreCase("1")) {

                            // On success the returned card becomes the current timecard and is
                            // pushed to Firebase. SaveModelTimeCardData.copyFrom of it then starts
                            // the timer service.
                            baseActivity.application.setCurrentTimecard(response.body().getData());

                            baseActivity.application.pushFirebase(response.body().getData());

                            baseActivity.application.startTimerService(SaveModelTimeCardData.copyFrom(response.body().getData()));

                            // The time card list and the dashboard widget are refreshed only when
                            // those static fragment references are set.
                            if (ConstantData.timeCardFragment != null) {
                                //Refresh time card list.
                                ConstantData.timeCardFragment.refreshView();
                            }

                            if (ConstantData.dashBoardFragment2 != null) {
                                ConstantData.dashBoardFragment2.updateTimeCardWidget(response.body().getData());
                            }

                            // Both the preview and edit screens refresh their clock button here.
                            if (baseActivity instanceof ServiceTicketPreviewActivity) {
                                ((ServiceTicketPreviewActivity) baseActivity).setClockButtonVisibility();
                            }
                            if (baseActivity instanceof EditServiceTicketActivity) {
                                ((EditServiceTicketActivity) baseActivity).setClockButtonVisibility();
                            }
                            // The deleteTodos event with the ticket id is posted on the default
                            // EventBus only when checkIdIsEmpty finds the id not empty.
                            if (!BaseActivity.checkIdIsEmpty(service_ticket_id)) {
                                EventBus.getDefault().post(new DefaultEvent("deleteTodos", service_ticket_id));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TimeCardUpdateResponce> call, Throwable t) {
                baseActivity.stopprogressdialog();
                ContractorApplication.showErrorToast(baseActivity, t);
            }
        });
    }

}
