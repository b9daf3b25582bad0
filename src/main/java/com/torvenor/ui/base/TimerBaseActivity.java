/*
 * Base activity that keeps a "Time Card" counter label in the subclass layout up to date. Local
 * broadcasts with the action "UpdateTimeCardTime" pass through handleTimer, which shows or hides
 * the label and updates its text from the intent's extras. On each resume, onResume rebuilds the
 * label from the application's current time card, but only when that card is on a break. Both
 * paths do nothing when the layout has no tvTimeCardCounter view, and both make a tap on the label
 * call openCurrentRunningTimeCard. The class also provides a half-turn rotation animation, a
 * millisecond formatter and two static string filters.
 */
package com.torvenor.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvenor.R;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.model.TimeCardData;

import java.util.Locale;

public abstract class TimerBaseActivity extends BaseActivity {
    /**
     * Built in onCreate and used by onResume; handleTimer creates its own local helper instead.
     */
    LanguageHelper languageHelper;

    /**
     * Returns silently when the intent has no "action" extra or the layout lacks the counter view.
     * Any exception, including one from a null action string, is printed and swallowed.
     */
    public void handleTimer(Intent intent) {
        try {
            if (!intent.hasExtra("action")) return;
            String action = intent.getStringExtra("action");
            AppCompatTextView tvTimeCardCounter = findViewById(R.id.tvTimeCardCounter);
            if (tvTimeCardCounter == null) return;
            LanguageHelper languageHelper = new LanguageHelper(context, "LocalBroadCastHelper");

            // "time_update", "pause" and "break" show the label and "stop" hides it, all matched
            // case-insensitively. Any other action leaves the visibility unchanged but still
            // updates the text below.
            if (action.equalsIgnoreCase("time_update")) {
                tvTimeCardCounter.setVisibility(View.VISIBLE);
            } else if (action.equalsIgnoreCase("stop")) {
                tvTimeCardCounter.setVisibility(View.GONE);
            } else if (action.equalsIgnoreCase("pause") || action.equalsIgnoreCase("break")) {
                tvTimeCardCounter.setVisibility(View.VISIBLE);
            }

            // The text changes only for a non-empty "time" extra, which is shown after the
            // translated "Time Card" prefix.
            if (intent.hasExtra("time")) {
                String time = intent.getStringExtra("time");
                if (!checkIsEmpty(time)) {
                    tvTimeCardCounter.setText(languageHelper.getStringFromString("Time Card") + " " + time);
                }
            }

            // The listener is set again on every broadcast, so the label stays clickable even if
            // it was first made visible here.
            tvTimeCardCounter.setOnClickListener(v -> openCurrentRunningTimeCard());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RotateAnimation rotate;
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    BroadcastReceiver updateTimeCardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleTimer(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocalBroadcastManager.getInstance(TimerBaseActivity.this).registerReceiver(
                (updateTimeCardReceiver),
                new IntentFilter("UpdateTimeCardTime"));

        rotate = new RotateAnimation(
                0, 180,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        rotate.setDuration(500);
        rotate.setInterpolator(new LinearInterpolator());
        // Must be created here, before onResume runs, because onResume reads this field to
        // translate the label prefix.
        languageHelper = new LanguageHelper(TimerBaseActivity.this, getClass());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(TimerBaseActivity.this).unregisterReceiver(updateTimeCardReceiver);
    }

    /**
     * Hours are not wrapped at 24. For example, 3725000 ms is 3725 s and 62 min, which gives
     * "01:02:05".
     */
    public String formatTimespan(final long timeInMilliseconds) {
        final long totalSeconds = timeInMilliseconds / 1000;
        final long totalMinutes = totalSeconds / 60;
        final long hours = totalMinutes / 60;
        long minutes = totalMinutes;
        if (totalMinutes >= 60) {
            minutes %= 60;
        }
        final long seconds = totalSeconds % 60;

        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            if (application.getCurrentTimecard() != null) {
                AppCompatTextView tvTimeCardCounter = findViewById(R.id.tvTimeCardCounter);
                if (tvTimeCardCounter != null) {
                    TimeCardData timecard_data = application.getCurrentTimecard();
                    long counter = 0;
                    // An "employee" card counts only when its timecard_status equals "break", and
                    // that check is case-sensitive. Any other status returns early and leaves the
                    // label as it was.
                    if (timecard_data.getType().equalsIgnoreCase("" + "employee")) {
                        if (timecard_data.getTimecard_status().equals("break")) {
                            try {
                                // An unparseable counter keeps counter at 0, so the label shows
                                // "00:00:00".
                                counter = Long.parseLong(timecard_data.getCounter_seconds());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else return;
                    } else {
                        // Other card types count only when action_taken is "break". For a "crew"
                        // card, the first log entry whose user_id matches the signed-in user
                        // supplies the seconds. With no match, or for a type other than crew,
                        // counter stays 0.
                        if (timecard_data.getAction_taken().equals("break")) {
                            if (timecard_data.getType().equalsIgnoreCase("crew") && !timecard_data.getCrewEmpLog().isEmpty()) {
                                for (int i = 0; i < timecard_data.getCrewEmpLog().size(); i++) {
                                    TimeCardData.crewEmpLog crewEmpLog = timecard_data.getCrewEmpLog().get(i);
                                    if (application.getUser_id().equalsIgnoreCase(crewEmpLog.getUser_id())) {
                                        try {
                                            counter = Long.parseLong(crewEmpLog.getCounter_seconds());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    }
                                }
                            }
                        } else return;
                    }
                    tvTimeCardCounter.setVisibility(View.VISIBLE);
                    // The counter is held in seconds, so it is multiplied by 1000 before
                    // formatting. For example, "3725" becomes "Time Card 01:02:05".
                    tvTimeCardCounter.setText(languageHelper.getStringFromString("Time Card") + " " + formatTimespan(counter * 1000));
                    tvTimeCardCounter.setOnClickListener(v -> openCurrentRunningTimeCard());

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the result of checkIdIsEmpty applied to the user setting's temperature_scale value.
     */
    public boolean isPostalZipScale() {
        return checkIdIsEmpty(application.getUserSetting().getTemperature_scale());
    }

    /**
     * Keeps only digits and '/', so "12/3a4 " becomes "12/34".
     */
    public static String removeAllChar(String str) {
        str = str.replaceAll("[^0-9/]", "");
        return str.trim();
    }

    /**
     * Keeps only the ASCII letters A to Z and a to z, so "Ab-1 c" becomes "Abc".
     */
    public static String removeAllNumberSpeChar(String str) {
        str = str.replaceAll("[^a-zA-Z]", "");
        return str.trim();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(TimerBaseActivity.this);
    }
}
