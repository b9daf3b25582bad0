/*
 * Shows the dashboard's time-card widget and routes its button taps to the dashboard fragment. The
 * current time card, read from the application object, decides which buttons are visible. It also
 * fills a string map of request fields that the fragment reads back through getValues. Pause,
 * resume and stop can be gated on the device's GPS state and the location permission, as set by
 * the user's settings. Confirmed actions are handed to DashBoardFragment2, which must already have
 * been found in the hosting MainActivity before any button is tapped.
 */
package com.torvenor.ui.activity.dashboard.dashboard2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.RequestCodes;
import com.torvenor.model.TimeCardData;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.time_card.ClockInResumeEmployeeTimeCardActivity;
import com.torvenor.ui.views.custom_widget.BaseLinearLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.LocationProvider;
import com.torvenor.utility.PermissionHelper;
import com.gun0912.tedpermission.PermissionListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Expects to be inflated from XML: the attribute constructor binds the child views, and
 * onFinishInflate then attaches the host, loads the state and wires the listeners.
 */
public class DashboardTimecardView extends BaseLinearLayout {
    /**
     * Set only when the view's context is a MainActivity. It is used as the context for dialogs,
     * permission checks and starting activities.
     */
    MainActivity activity;
    /**
     * Filled lazily by Application(). Stop clicks read this field directly and depend on
     * setTimeCardData having called Application() during onFinishInflate.
     */
    ContractorApplication application;
    /**
     * Resolved from the fragment container flContent2. Every button handler calls into it without
     * a null check, so that fragment must be present.
     */
    DashBoardFragment2 dashBoardFragment2;
    CustomTextView txtTimeCardProject;
    AppCompatImageView iv_project;
    TextView startBtn;
    TextView pauseBtn;
    TextView resumeBtn;
    TextView stopBtn;
    LinearLayout ll_timecard;
    /**
     * Request fields for the current time card, keyed by server field name. getValues hands out
     * this same map, so later put calls are visible to its holder.
     */
    Map<String, String> values = new HashMap<>();
    TimeCardData timeCardData;
    /**
     * Captured once in onFinishInflate. A later change to the user's setting is not seen until the
     * view is inflated again.
     */
    boolean isGPS;

    public DashboardTimecardView(Context context) {
        super(context);
    }

    public DashboardTimecardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Attaches timecard_widget to this layout, then looks up the child views. It must run before
     * onFinishInflate, which uses every one of these fields.
     */
    void init() {
        inflate(getContext(), R.layout.timecard_widget, this);
        txtTimeCardProject = findViewById(R.id.txtTimeCardProject);
        iv_project = findViewById(R.id.iv_project);
        startBtn = findViewById(R.id.startBtn);
        pauseBtn = findViewById(R.id.pauseBtn);
        resumeBtn = findViewById(R.id.resumeBtn);
        stopBtn = findViewById(R.id.stopBtn);
        ll_timecard = findViewById(R.id.ll_timecard);
    }

    /**
     * Rebuilds the widget from the application's current time card and refreshes the request map.
     * With no card it shows only the start button. A "crew" card hides the whole widget. For any
     * other card, status start/resume shows pause, break shows resume, and anything else falls
     * back to the start button.
     */
    public void setTimeCardData() {
        timeCardData = Application().getCurrentTimecard();
        if (timeCardData == null) {
            setTimeCardDefultLayout();
            return;
        }
        // Compared case-insensitively, so "Crew" or "CREW" also hides the widget. getType must not
        // be null, or this throws outside the try block.
        if (timeCardData.getType().equalsIgnoreCase("crew")) {
            // The default layout is still applied, so the inner views are reset if the widget is
            // shown again later.
            setVisibility(GONE);
            setTimeCardDefultLayout();
            return;
        }
        // A null project name or status makes a getter call throw. The catch then resets to the
        // start-button layout instead of leaving a half-updated widget.
        try {
            txtTimeCardProject.setText(timeCardData.getProject_name());
            startBtn.setVisibility(GONE);
            ll_timecard.setVisibility(VISIBLE);
            if (timeCardData.getTimecard_status().equalsIgnoreCase("start") ||
                    timeCardData.getTimecard_status().equalsIgnoreCase("resume")) {
                pauseBtn.setVisibility(VISIBLE);
                resumeBtn.setVisibility(GONE);
            } else if (timeCardData.getTimecard_status().equalsIgnoreCase("break")) {
                pauseBtn.setVisibility(GONE);
                resumeBtn.setVisibility(VISIBLE);
            } else {
                setTimeCardDefultLayout();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
            setTimeCardDefultLayout();
        }
        // This runs even when the try block failed or fell back to the default layout, so the map
        // always reflects the current card's ids. Existing keys are overwritten; keys set by other
        // callers but not listed here survive.
        values.put("project_id", timeCardData.getProject_id());
        values.put("cost_code_id", timeCardData.getCost_code_id());
        values.put("service_ticket_id", timeCardData.getService_ticket_id());
        // Seeds the action from the card. The non-GPS pause and resume paths overwrite it with
        // "break" or "resume" through setAction.
        values.put("action", timeCardData.getAction_taken());
        values.put("close_service_ticket", "");
        values.put("task_note", "");
        // The remaining fields are reset to fixed defaults: an empty string, or "0" for
        // need_revise_time. Values entered in an earlier clock-out flow are cleared on every
        // refresh.
        values.put("need_revise_time", "0");
        values.put("verify_time_confirm_text", "");
        values.put("any_injuries", "");
        values.put("injury_notes", "");
        values.put("create_daily_log", "");
        values.put("toggle_notify_customer", "");

    }


    public Map<String, String> getValues() {
        return values;
    }

    /**
     * Replaces the map reference. Later setTimeCardData and setAction calls write into the new
     * map.
     */
    public void setValues(Map<String, String> values) {
        this.values = values;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The host is looked up only for a MainActivity context. In any other context, activity
        // and dashBoardFragment2 stay null.
        if (getContext() instanceof MainActivity) {
            activity = ((MainActivity) getContext());
            Fragment header = activity.getSupportFragmentManager().findFragmentById(R.id.flContent2);
            if (header instanceof DashBoardFragment2) {
                dashBoardFragment2 = (DashBoardFragment2) header;
            }
        }
        // Any value other than "0", compared case-insensitively, turns on the GPS checks for
        // pause, resume and stop.
        isGPS = !SettingsManagerKt.userSettings(getContext()).getUse_gps_for_time_card().equalsIgnoreCase("0");
        setTimeCardData();
        // Refreshes the location before opening the verify-time screen. If the card was missing at
        // the last refresh, it is re-read here so that a card created since then can still be
        // opened.
        txtTimeCardProject.setOnClickListener(view -> {
            dashBoardFragment2.updateLocation(true);
            if (timeCardData == null) {
                timeCardData = Application().getCurrentTimecard();
            }
            if (timeCardData != null) {
                // The selected card is stored on the application object before launch. The
                // time-card activity started next finds its model there.
                Application().setModelType(timeCardData);
                Intent intent = new Intent(activity, ClockInResumeEmployeeTimeCardActivity.class);
                // Launched for a result with OPEN_VERIFY_TIME, so MainActivity's result handling
                // receives the outcome.
                activity.startActivityForResult(intent, RequestCodes.OPEN_VERIFY_TIME);
            }
        });
        iv_project.setOnClickListener(view -> {
            // The icon reuses the project label's click path, so both targets behave the same way.
            txtTimeCardProject.performClick();
        });
        startBtn.setOnClickListener(view -> {
            // Starting a card is fully delegated. The widget's layout changes only when
            // setTimeCardData is called again.
            dashBoardFragment2.startTimecard();

        });
        // GPS checks apply only when the setting is on and the logged-in user's track flag is
        // exactly "1". Otherwise a plain confirmation is shown. The two paths end in different
        // fragment calls: pauseTimeCard versus setAction("break") plus updateTimeCard(false).
        pauseBtn.setOnClickListener(view -> {
            if (isGPS && UserDataManagerKt.loginUser(activity).getTrack_gps_location().equals("1")) {
                boolean isGpsEnable = LocationProvider.getInstance().checkGpsEnable(activity);
                // When location services are off, the fragment is asked to show the settings
                // request with request code 123 and no dialog appears. The user has to tap again
                // afterwards.
                if (!isGpsEnable) {
                    dashBoardFragment2.displayLocationSettingsRequest(activity, 123);
                    return;
                }
                boolean isLocationPermission = PermissionHelper.hasPermission(activity, PermissionHelper.locationPermission);
                if (isLocationPermission) {
                    // The location is refreshed before the dialog appears, so a fresh fix can be
                    // ready when "Yes" is chosen.
                    dashBoardFragment2.updateLocation(true);
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                    builder1.setTitle("Time Card");
                    builder1.setMessage("Are you sure you want to Pause the Time Card?");
                    builder1.setNegativeButton("No", null);
                    builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dashBoardFragment2.pauseTimeCard();
                        }
                    });
                    builder1.show();
                } else {
                    // Asks for the location permission and shows the same confirmation only once
                    // it is granted. If it is denied, the time card is left unchanged.
                    PermissionHelper.getInstance().checkLocationPermission(activity, null, new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            dashBoardFragment2.updateLocation(true);
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                            builder1.setTitle("Time Card");
                            builder1.setMessage("Are you sure you want to Pause the Time Card?");
                            builder1.setNegativeButton("No", null);
                            builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dashBoardFragment2.pauseTimeCard();
                                }
                            });
                            builder1.show();
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                        }
                    });
                }
            } else {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                builder1.setTitle("Time Card");
                builder1.setMessage("Are you sure you want to Pause the Time Card?");
                builder1.setNegativeButton("No", null);
                builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The action is set before updateTimeCard, because the fragment reads it
                        // from the values map.
                        setAction("break");
                        dashBoardFragment2.updateTimeCard(false);
                    }
                });
                builder1.show();
            }
        });
        // Mirrors the pause handler, with the same GPS gating and permission flow. The GPS path
        // calls resumeTimeCard; the plain path sets action "resume" and calls
        // updateTimeCard(false).
        resumeBtn.setOnClickListener(view -> {
            if (isGPS && UserDataManagerKt.loginUser(activity).getTrack_gps_location().equals("1")) {
                boolean isGpsEnable = LocationProvider.getInstance().checkGpsEnable(activity);
                if (!isGpsEnable) {
                    dashBoardFragment2.displayLocationSettingsRequest(activity, 123);
                    return;
                }
                boolean isLocationPermission = PermissionHelper.hasPermission(activity, PermissionHelper.locationPermission);
                if (isLocationPermission) {
                    dashBoardFragment2.updateLocation(true);
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                    builder1.setTitle("Time Card");
                    builder1.setMessage("Are you sure you want to Resume the Time Card? ");
                    builder1.setNegativeButton("No", null);
                    builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dashBoardFragment2.resumeTimeCard();
                        }
                    });
                    builder1.show();
                } else {
                    PermissionHelper.getInstance().checkLocationPermission(activity, null, new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            dashBoardFragment2.updateLocation(true);
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                            builder1.setTitle("Time Card");
                            builder1.setMessage("Are you sure you want to Resume the Time Card? ");
                            builder1.setNegativeButton("No", null);
                            builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dashBoardFragment2.resumeTimeCard();
                                }
                            });
                            builder1.show();
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                        }
                    });
                }
            } else {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                builder1.setTitle("Time Card");
                builder1.setMessage("Are you sure you want to Resume the Time Card? ");
                builder1.setNegativeButton("No", null);
                builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "resume" action must be in the map before updateTimeCard sends it.
                        setAction("resume");
                        dashBoardFragment2.updateTimeCard(false);
                    }
                });
                builder1.show();
            }
        });

        stopBtn.setOnClickListener(view -> {
            // The card is read again from the application rather than from timeCardData, so a card
            // cleared since the last refresh stops the handler here.
            if (application.getCurrentTimecard() == null) return;
            if (isGPS && UserDataManagerKt.loginUser(activity).getTrack_gps_location().equals("1")) {
                boolean isGpsEnable = LocationProvider.getInstance().checkGpsEnable(activity);
                if (!isGpsEnable) {
                    dashBoardFragment2.displayLocationSettingsRequest(activity, 123);
                    return;
                }
                boolean isLocationPermission = PermissionHelper.hasPermission(activity, PermissionHelper.locationPermission);
                if (isLocationPermission) {
                    dashBoardFragment2.updateLocation(true);
                    // The clock-out dialog receives the card as it is right now. In the permission
                    // callback below, the card is read again at grant time.
                    dashBoardFragment2.clockOutDialog(application.getCurrentTimecard());
                } else {
                    PermissionHelper.getInstance().checkLocationPermission(activity, null, new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            dashBoardFragment2.updateLocation(true);
                            dashBoardFragment2.clockOutDialog(application.getCurrentTimecard());
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                        }
                    });
                }
            } else {
                dashBoardFragment2.clockOutDialog(application.getCurrentTimecard());
            }
        });
    }

    /**
     * Shows only the start button and hides the row holding the project label and the pause,
     * resume and stop buttons. It does not touch the widget's own visibility, so a widget hidden
     * for a crew card stays hidden.
     */
    public void setTimeCardDefultLayout() {
        startBtn.setVisibility(VISIBLE);
        ll_timecard.setVisibility(GONE);
    }

    /**
     * Caches the application object on first use. Every later call, and the stop handler's direct
     * field reads, use that same instance.
     */
    public ContractorApplication Application() {
        if (application == null) {
            application = (ContractorApplication) getContext().getApplicationContext();
        }
        return application;
    }

    /**
     * Overwrites only the "action" entry. The other request fields keep whatever setTimeCardData
     * last put there.
     */
    public void setAction(String action) {
        values.put("action", action);
    }
}
