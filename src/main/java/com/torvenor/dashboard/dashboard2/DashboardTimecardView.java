/*
 * A dashboard widget that shows the user's current personal time card and offers start, pause,
 * resume and stop controls. When inflation finishes it finds the host MainActivity and its
 * DashBoardFragment2, reads the GPS setting, draws the card through setTimeCardData, and attaches
 * click listeners that hand most of the work to that fragment. The view's state lives in a few
 * fields: the current TimeCardData, the cached application, and a string map of request values.
 * setTimeCardData fills that map and setAction changes it. When GPS is on, the pause, resume and
 * stop actions first check that GPS is enabled and location permission is held, and only then
 * update the location and continue.
 */
package com.torvenor.dashboard.dashboard2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.Location.LocationProvider;
import com.torvenor.R;
import com.torvenor.custom_widget.BaseLinearLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.model.TimeCardData;
import com.torvenor.time_card.ClockInResumeEmployeeTimeCardActivity;
import com.torvenor.utility.PermissionHelper;
import com.gun0912.tedpermission.PermissionListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DashboardTimecardView extends BaseLinearLayout {

    @BindView(R.id.startBtn)
    TextView startBtn;
    @BindView(R.id.pauseBtn)
    TextView pauseBtn;
    @BindView(R.id.iv_project)
    AppCompatImageView iv_project;
    @BindView(R.id.txtTimeCardProject)
    CustomTextView txtTimeCardProject;
    @BindView(R.id.resumeBtn)
    TextView resumeBtn;
    @BindView(R.id.stopBtn)
    TextView stopBtn;
    @BindView(R.id.ll_timecard)
    LinearLayout ll_timecard;
    MainActivity activity;
    TimeCardData timeCardData;
    ContractorApplication application;
    DashBoardFragment2 dashBoardFragment2;
    /**
     * Request parameters read through getValues. setTimeCardData rebuilds them, setAction edits
     * the action entry, and setValues replaces the whole map.
     */
    Map<String, String> values = new HashMap<>();
    /**
     * True when the user setting use_gps_for_time_card is anything other than "0". It stays false
     * if there is no user setting at all.
     */
    boolean isGPS;
    /**
     * This constructor neither inflates nor binds, so the bound view fields stay null when the
     * view is built this way.
     */
    public DashboardTimecardView(Context context) {
        super(context);
    }

    /**
     * The inflating constructor: it inflates and binds here, so the view fields are set before
     * onFinishInflate uses them.
     */
    public DashboardTimecardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    /**
     * Binding must come after inflation, because it looks up the inflated children by id.
     */
    void init() {
        inflate(getContext(), R.layout.timecard_widget, this);
        ButterKnife.bind(this);
    }

    /**
     * Reloads the current card from the application and picks which controls to show. It reads the
     * application field directly, so Application() must have run first, which onFinishInflate
     * ensures.
     */
    public void setTimeCardData() {
        timeCardData = application.getCurrentTimecard();
        setVisibility(VISIBLE);
        // With no card, only the start button is shown, and the values map keeps whatever it held
        // before.
        if (timeCardData == null) {
            setTimeCardDefultLayout();
            return;
        }
        // A crew card hides the whole widget. Case is ignored, so "Crew" matches too.
        if (timeCardData.getType().equalsIgnoreCase("crew")) {
            setVisibility(GONE);
            setTimeCardDefultLayout();
            return;
        }
        // A null project name or status throws inside this block and falls back to the default
        // layout. The values map is still filled afterwards.
        try {
            txtTimeCardProject.setText(timeCardData.getProject_name());
            startBtn.setVisibility(GONE);
            ll_timecard.setVisibility(View.VISIBLE);
            // A status of start or resume means the card is running, so pause is offered. A status
            // of break offers resume. Any other status falls back to showing the start button.
            if (timeCardData.getTimecard_status().equalsIgnoreCase("start") || timeCardData.getTimecard_status().equalsIgnoreCase("resume")) {
                pauseBtn.setVisibility(View.VISIBLE);
                resumeBtn.setVisibility(GONE);
            } else if (timeCardData.getTimecard_status().equalsIgnoreCase("break")) {
                pauseBtn.setVisibility(GONE);
                resumeBtn.setVisibility(View.VISIBLE);
            } else {
                setTimeCardDefultLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
            setTimeCardDefultLayout();
        }
        // The first four entries come from the card, and the rest are fixed blank or "0" defaults.
        // action starts as the card's last action until setAction overwrites it.
        values.put("project_id", timeCardData.getProject_id());
        values.put("cost_code_id", timeCardData.getCost_code_id());
        values.put("service_ticket_id", timeCardData.getService_ticket_id());
        values.put("action", timeCardData.getAction_taken());
        values.put("close_service_ticket", "");
        values.put("task_note", "");
        values.put("need_revise_time", "0");
        values.put("verify_time_confirm_text", "");
        values.put("any_injuries", "");
        values.put("injury_notes", "");
        values.put("create_daily_log", "");
    }


    public Map<String, String> getValues() {
        return values;
    }

    /**
     * This swaps in the given map itself, so later setAction and setTimeCardData calls write into
     * that map.
     */
    public void setValues(Map<String, String> values) {
        this.values = values;
    }

    /**
     * The order matters: find the host, read the GPS setting, draw the card, then attach
     * listeners. The listeners rely on activity and dashBoardFragment2, which stay null if the
     * host is not a MainActivity or flContent2 does not hold a DashBoardFragment2.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getContext() instanceof MainActivity) {
            activity = (MainActivity) getContext();
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.flContent2);
            if (fragment instanceof DashBoardFragment2) {
                dashBoardFragment2 = (DashBoardFragment2) fragment;
            }
        }

        // Calling Application() here also caches the application field, which setTimeCardData and
        // the stop listener read directly.
        if (Application().getUserSetting() != null) {
            isGPS = !Application().getUserSetting().getUse_gps_for_time_card().equalsIgnoreCase("0");
        }


        setTimeCardData();
        // Requests a location update and refetches the card if none is held. It then stores the
        // card as the application's model and opens the clock-in/resume screen for a result with
        // request code 3030.
        txtTimeCardProject.setOnClickListener(view -> {
            dashBoardFragment2.updateLocation(true);
            if (timeCardData == null) {
                timeCardData = Application().getCurrentTimecard();
            }
            if (timeCardData != null) {
                Application().setModelType(timeCardData);
                Intent intent = new Intent(activity, ClockInResumeEmployeeTimeCardActivity.class);
                activity.startActivityForResult(intent, 3030);
            }
        });
        // Tapping the project icon acts the same as tapping the project name.
        iv_project.setOnClickListener(view -> {
            txtTimeCardProject.performClick();
        });
        startBtn.setOnClickListener(view -> {
            dashBoardFragment2.startTimecard();
        });
        // With GPS on: if GPS is off, it prompts for location settings (code 123) and stops. If
        // permission is missing, it asks for it; once granted, it updates the location and
        // confirms before calling pauseTimeCard, and a denial does nothing. Without GPS, the
        // confirmation goes through updateTimeCard instead.
        pauseBtn.setOnClickListener(v -> {
            if (isGPS) {
                if (!LocationProvider.getInstance().checkGpsEnable(activity)) {
                    dashBoardFragment2.displayLocationSettingsRequest(activity, 123);
                    return;
                }
                if (!PermissionHelper.hasPermission(activity, PermissionHelper.locationPermission)) {
                    PermissionHelper.getInstance().checkLocationPermission(activity, null, new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            dashBoardFragment2.updateLocation(true);

                            AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                            alertdialogbuilder.setTitle("Time Card");
                            alertdialogbuilder.setMessage("Are you sure you want to Pause the Time Card?");
                            alertdialogbuilder.setNegativeButton("No", null);
                            alertdialogbuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dashBoardFragment2.pauseTimeCard();
                                }
                            });
                            alertdialogbuilder.show();
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {

                        }
                    });
                } else {
                    dashBoardFragment2.updateLocation(true);
                    AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                    alertdialogbuilder.setTitle("Time Card");
                    alertdialogbuilder.setMessage("Are you sure you want to Pause the Time Card?");
                    alertdialogbuilder.setNegativeButton("No", null);
                    alertdialogbuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dashBoardFragment2.pauseTimeCard();
                        }
                    });
                    alertdialogbuilder.show();
                }
            } else {
                AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                alertdialogbuilder.setTitle("Time Card");
                alertdialogbuilder.setMessage("Are you sure you want to Pause the Time Card?");
                alertdialogbuilder.setNegativeButton("No", null);
                alertdialogbuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The action is set first, so values already holds "break" when
                        // updateTimeCard is called.
                        setAction("break");
                        dashBoardFragment2.updateTimeCard();
                    }
                });
                alertdialogbuilder.show();
            }
        });
        // Works like pause: the GPS path ends in resumeTimeCard, while the non-GPS path sets the
        // action to "resume" and calls updateTimeCard.
        resumeBtn.setOnClickListener(v -> {
            if (isGPS) {
                if (!LocationProvider.getInstance().checkGpsEnable(activity)) {
                    dashBoardFragment2.displayLocationSettingsRequest(activity, 123);
                    return;
                }
                if (!PermissionHelper.hasPermission(activity, PermissionHelper.locationPermission)) {
                    PermissionHelper.getInstance().checkLocationPermission(activity, null, new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            dashBoardFragment2.updateLocation(true);
                            AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                            alertdialogbuilder.setTitle("Time Card");
                            alertdialogbuilder.setMessage("Are you sure you want to resume time card? ");
                            alertdialogbuilder.setNegativeButton("No", null);
                            alertdialogbuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dashBoardFragment2.resumeTimeCard();
                                }
                            });
                            alertdialogbuilder.show();
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {

                        }
                    });
                } else {
                    dashBoardFragment2.updateLocation(true);
                    AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                    alertdialogbuilder.setTitle("Time Card");
                    alertdialogbuilder.setMessage("Are you sure you want to resume time card? ");
                    alertdialogbuilder.setNegativeButton("No", null);
                    alertdialogbuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dashBoardFragment2.resumeTimeCard();
                        }
                    });
                    alertdialogbuilder.show();
                }
            } else {
                AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                alertdialogbuilder.setTitle("Time Card");
                alertdialogbuilder.setMessage("Are you sure you want to resume time card? ");
                alertdialogbuilder.setNegativeButton("No", null);
                alertdialogbuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The action is set before updateTimeCard so that the map carries "resume"
                        // at that point.
                        setAction("resume");
                        dashBoardFragment2.updateTimeCard();
                    }
                });
                alertdialogbuilder.show();
            }
        });
        // Does nothing when there is no current card. Otherwise it runs the same GPS and
        // permission checks as pause, then passes the card, freshly read from the application, to
        // clockOutDialog.
        stopBtn.setOnClickListener(view -> {
            if (application.getCurrentTimecard()==null){
                return;
            }
            if (isGPS) {
                if (!LocationProvider.getInstance().checkGpsEnable(activity)) {
                    dashBoardFragment2.displayLocationSettingsRequest(activity, 123);
                    return;
                }
                if (!PermissionHelper.hasPermission(activity, PermissionHelper.locationPermission)) {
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
                } else {
                    dashBoardFragment2.updateLocation(true);
                    dashBoardFragment2.clockOutDialog(application.getCurrentTimecard());
                }
            }else {
                dashBoardFragment2.clockOutDialog(application.getCurrentTimecard());

            }


        });


    }

    /**
     * The idle layout: the start button is visible and the running-card controls are hidden.
     */
    public void setTimeCardDefultLayout() {
        startBtn.setVisibility(View.VISIBLE);
        ll_timecard.setVisibility(GONE);
    }


    /**
     * Casts the application context once and caches it, so later calls return the same instance.
     */
    public ContractorApplication Application() {
        if (application == null) {
            application = (ContractorApplication) getContext().getApplicationContext();
        }
        return application;
    }


    /**
     * Changes only the action entry, leaving the other request values as they are.
     */
    public void setAction(String action) {
        values.put("action", action);
    }
}
