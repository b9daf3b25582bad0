/*
 * Base activity that forwards each local broadcast with the action "UpdateTimeCardTime" to the
 * subclass's onTimeCardUpdate. The receiver is registered in onCreate and unregistered in
 * onDestroy, so broadcasts reach it between those two calls. The class also builds a shared
 * half-turn rotation animation and offers a formatter that turns a millisecond span into an
 * hours:minutes:seconds string.
 */
package com.torvenor.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Locale;

public abstract class AbsTimerBaseActivity extends BaseActivity {
    public RotateAnimation rotate;
    /**
     * onDestroy must unregister this same instance, so it is kept in a field rather than created
     * inline at registration.
     */
    BroadcastReceiver updateTimeCardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onTimeCardUpdate(intent);
        }
    };

    public abstract void onTimeCardUpdate(Intent intent);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocalBroadcastManager.getInstance(AbsTimerBaseActivity.this).registerReceiver(
                (updateTimeCardReceiver),
                new IntentFilter("UpdateTimeCardTime"));

        // Turns from 0 to 180 degrees around the view's own centre, because both pivots are 0.5 of
        // the view's size. It runs for 500 ms at constant speed because of the linear
        // interpolator.
        rotate = new RotateAnimation(
                0, 180,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        rotate.setDuration(500);
        rotate.setInterpolator(new LinearInterpolator());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(AbsTimerBaseActivity.this).unregisterReceiver(updateTimeCardReceiver);
    }

    /**
     * Truncates to whole seconds and never wraps hours. For example, 90061000 ms gives 90061 s and
     * 1501 min, so hours 25, minutes 1501 % 60 = 1 and seconds 1, producing "25:01:01".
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
    protected void onPause() {
        super.onPause();
        // Calls the inherited keyboard-hiding helper each time the activity leaves the foreground.
        hideSoftKeyboardRunnable(AbsTimerBaseActivity.this);
    }
}
