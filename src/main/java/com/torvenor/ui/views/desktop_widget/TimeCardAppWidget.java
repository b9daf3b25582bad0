/*
 * Draws the home-screen time card widget from stored preferences and the logged-in user. It shows
 * a login or access message when those checks fail, a loader while WIDGET_KEY is set, and
 * otherwise timer and buttons chosen by the stored card's status. The buttons are wired to
 * TimeCardWidgetActionReceiver broadcasts (pause, play, refresh) or to activities (stop, start).
 * Each system update broadcast becomes a single "refresh2" fetch. WIDGET_REFRESH_KEY blocks new
 * fetches until the receiver clears it, and "UpdateWidget" broadcasts redraw without fetching.
 */
package com.torvenor.ui.views.desktop_widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.LauncherActivity;
import com.torvenor.model.Modules;
import com.torvenor.model.SaveModelTimeCardData;
import com.torvenor.ui.activity.time_card.EmployeeTimeCardActivity;
import com.torvenor.data.local.SharedPreferenceHelper;
import com.google.gson.Gson;

import java.util.Date;
import java.util.Locale;

/**
 * Implementation of App Widget functionality.
 */
public class TimeCardAppWidget extends AppWidgetProvider {
    /**
     * True while a receiver action or manual refresh is running; it switches the widget to its
     * loader and stops updateTimer from writing the timer.
     */
    public static final String WIDGET_KEY = "WidgetKey";
    /**
     * True while a background "refresh2" fetch is running; it stops new system update broadcasts
     * from starting another fetch.
     */
    public static final String WIDGET_REFRESH_KEY = "WidgetRefreshKey";
    /**
     * Assigned at the start of each updateAppWidget call and read by updateTimer, so updateTimer
     * relies on updateAppWidget having set it first.
     */
    static SharedPreferenceHelper sharedPreferenceHelper;

    /**
     * Builds a fresh RemoteViews for one widget id and pushes it to the manager. The checks run in
     * order: logged-out message, then no-write-access message, then loader, then card display.
     * Each of the first three returns before any click handlers are attached.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.timecard_widget2);
        sharedPreferenceHelper = new SharedPreferenceHelper(context);
        ContractorApplication application = (ContractorApplication) context.getApplicationContext();

        // A new RemoteViews starts from the layout's defaults, so these lines set the baseline
        // visibility that the branches below override.
        views.setViewVisibility(R.id.tv_timer_label, View.VISIBLE);
        views.setViewVisibility(R.id.tv_user_name, View.VISIBLE);
        views.setViewVisibility(R.id.progressBar, View.GONE);
        views.setViewVisibility(R.id.ll_update_widget, View.GONE);
        views.setViewVisibility(R.id.tv_login_message, View.GONE);

        if (application.getLoginUser() == null) {
            views.setViewVisibility(R.id.ll_update_widget, View.GONE);
            views.setViewVisibility(R.id.ll_action_button, View.GONE);
            views.setViewVisibility(R.id.ll_start, View.GONE);
            views.setViewVisibility(R.id.tv_timer_label, View.GONE);
            views.setViewVisibility(R.id.tv_user_name, View.GONE);
            views.setViewVisibility(R.id.tv_login_message, View.VISIBLE);

            views.setTextViewText(R.id.tv_user_company_name, "Time Card");
            views.setTextViewText(R.id.tv_login_message, "Please LogIn into Application in order to use this feature.");

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
            return;
        } else {
            Modules mModule = sharedPreferenceHelper.getTimeCardModule();
            // When BaseActivity.checkIdIsEmpty is true for the stored time card module's can_write
            // value, the widget shows the msg_access text formatted with "Time Card" instead of
            // the card.
            if (mModule != null && BaseActivity.checkIdIsEmpty(mModule.getCan_write())) {
                views.setViewVisibility(R.id.ll_update_widget, View.GONE);
                views.setViewVisibility(R.id.ll_action_button, View.GONE);
                views.setViewVisibility(R.id.ll_start, View.GONE);
                views.setViewVisibility(R.id.tv_timer_label, View.GONE);
                views.setViewVisibility(R.id.tv_user_name, View.GONE);
                views.setViewVisibility(R.id.tv_login_message, View.VISIBLE);

                views.setTextViewText(R.id.tv_user_company_name, "Time Card");
                views.setTextViewText(R.id.tv_login_message, String.format(context.getResources().getString(R.string.msg_access),"Time Card"));

                // Instruct the widget manager to update the widget
                appWidgetManager.updateAppWidget(appWidgetId, views);
                return;
            }
        }


        if (sharedPreferenceHelper.getBoolean(WIDGET_KEY)) {
            Log.e("TAG", "updateAppWidget: refresh");
            views.setViewVisibility(R.id.progressBar, View.VISIBLE);
            // INVISIBLE rather than GONE keeps the buttons' space, so the layout does not change
            // size while the loader shows.
            views.setViewVisibility(R.id.ll_action_button, View.INVISIBLE);
            views.setViewVisibility(R.id.ll_start, View.INVISIBLE);
            views.setViewVisibility(R.id.ll_update_widget, View.INVISIBLE);

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
            return;
        }

        SaveModelTimeCardData mCardData = sharedPreferenceHelper.getRunningTimeCardData();
        // Only a stored card whose type is not "crew" shows the timer and action buttons.
        if (mCardData != null && !mCardData.getType().equalsIgnoreCase("crew")) {
            String json = new Gson().toJson(mCardData);
            Log.e("TAG", "updateAppWidget: value set . " + json);
            views.setTextViewText(R.id.tv_user_company_name, application.getLoginUser().getCompany_name());
            views.setTextViewText(R.id.tv_user_name, mCardData.getProject_name());
            views.setViewVisibility(R.id.ll_update_widget, View.VISIBLE);

            long counterSeconds = 0;
            try {
                // A missing or non-numeric counter leaves 0, which displays as "00:00:00".
                counterSeconds = Long.parseLong(mCardData.getCounter_seconds());
            } catch (Exception e) {
                e.printStackTrace();
            }

            views.setViewVisibility(R.id.ll_start, View.GONE);
            // "start" and "resume" are drawn the same way: the pause button is shown and the
            // resume button hidden.
            if (mCardData.getTimecard_status().equalsIgnoreCase("start")) {
                views.setViewVisibility(R.id.ll_action_button, View.VISIBLE);
                views.setViewVisibility(R.id.ll_pause, View.VISIBLE);
                views.setViewVisibility(R.id.ll_resume, View.GONE);
                long milliSeconds = counterSeconds * 1000;
                updateTimer(milliSeconds, views);
            } else if (mCardData.getTimecard_status().equalsIgnoreCase("resume")) {
                views.setViewVisibility(R.id.ll_action_button, View.VISIBLE);
                views.setViewVisibility(R.id.ll_pause, View.VISIBLE);
                views.setViewVisibility(R.id.ll_resume, View.GONE);
                long milliSeconds = counterSeconds * 1000;
                updateTimer(milliSeconds, views);
            } else if (mCardData.getTimecard_status().equalsIgnoreCase("break")) {
                views.setViewVisibility(R.id.ll_action_button, View.VISIBLE);
                views.setViewVisibility(R.id.ll_stop, View.VISIBLE);
                views.setViewVisibility(R.id.ll_resume, View.VISIBLE);
                views.setViewVisibility(R.id.ll_pause, View.GONE);
                long milliSeconds = counterSeconds * 1000;
                updateTimer(milliSeconds, views);
            }else {
                views.setTextViewText(R.id.tv_user_company_name, application.getLoginUser().getCompany_name());
                views.setTextViewText(R.id.tv_user_name, application.getLoginUser().getDisplay_name());
                views.setTextViewText(R.id.tv_timer_label, "00:00");
                views.setViewVisibility(R.id.ll_action_button, View.GONE);
                views.setViewVisibility(R.id.ll_update_widget, View.GONE);
                views.setViewVisibility(R.id.ll_start, View.VISIBLE);
            }
        } else {
            Log.e("TAG", "updateAppWidget: 00:00:00");
            views.setTextViewText(R.id.tv_user_company_name, application.getLoginUser().getCompany_name());
            views.setTextViewText(R.id.tv_user_name, application.getLoginUser().getDisplay_name());
            views.setTextViewText(R.id.tv_timer_label, "00:00:00");
            views.setViewVisibility(R.id.ll_action_button, View.GONE);
            views.setViewVisibility(R.id.ll_update_widget, View.GONE);
            views.setViewVisibility(R.id.ll_start, View.VISIBLE);
            // A stored crew card also hides the start button, so the widget shows only the user's
            // details.
            if(mCardData != null && mCardData.getType().equalsIgnoreCase("crew")){
                views.setViewVisibility(R.id.ll_start,View.GONE);
            }
            // The views are pushed here and then again at the end, once the click handlers are
            // attached.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

        // Stop opens the time card screen in a new task with the running card's id when one is
        // stored.
        Intent stopIntent = new Intent(context, EmployeeTimeCardActivity.class);
        stopIntent.putExtra("action", "StopTimeCard");
        stopIntent.setAction("StopTimeCard");
        if (mCardData != null) {
            stopIntent.putExtra("time_card_id", mCardData.getTimecard_id());
        }
        stopIntent.putExtra("fromPush", true);
        stopIntent.putExtra("call_detail", true);
        stopIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The receiver matches on the intent action, so "refresh", "pause" and "play" select its
        // behaviour; the "data" extra may be null.
        Intent refreshIntent = new Intent(context, TimeCardWidgetActionReceiver.class);
        refreshIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        refreshIntent.putExtra("action", "refresh");
        refreshIntent.putExtra("data", mCardData);
        refreshIntent.setAction("refresh");

        Intent pauseIntent = new Intent(context, TimeCardWidgetActionReceiver.class);
        pauseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pauseIntent.putExtra("action", "pause");
        pauseIntent.putExtra("data", mCardData);
        pauseIntent.setAction("pause");

        Intent playIntent = new Intent(context, TimeCardWidgetActionReceiver.class);
        playIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        playIntent.putExtra("action", "play");
        playIntent.putExtra("data", mCardData);
        playIntent.setAction("play");

        Intent startIntent = new Intent(context, EmployeeTimeCardActivity.class);
        startIntent.putExtra("action", "OpenNewTimeCard");
        startIntent.setAction("OpenNewTimeCard");
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent launchIntent = new Intent(context, LauncherActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Every PendingIntent uses request code 0, but each intent has a different action or
        // target, so FLAG_UPDATE_CURRENT updates each one separately instead of replacing another.
        views.setOnClickPendingIntent(R.id.ll_stop, PendingIntent.getActivity(context, 0, stopIntent, getIntentFlag()));
        views.setOnClickPendingIntent(R.id.ll_pause, PendingIntent.getBroadcast(context, 0, pauseIntent, getIntentFlag()));
        views.setOnClickPendingIntent(R.id.ll_resume, PendingIntent.getBroadcast(context, 0, playIntent, getIntentFlag()));
        views.setOnClickPendingIntent(R.id.ll_start, PendingIntent.getActivity(context, 0, startIntent, getIntentFlag()));
        views.setOnClickPendingIntent(R.id.iv_refresh, PendingIntent.getBroadcast(context, 0, refreshIntent, getIntentFlag()));

        views.setViewVisibility(R.id.tv_update_time, View.GONE);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * On Android 12 and later a PendingIntent must declare mutability, so FLAG_MUTABLE is added
     * there; older versions use FLAG_UPDATE_CURRENT alone.
     */
    public static int getIntentFlag() {
        int intentFlag = 0;
        if (ContractorApplication.isAndroid12OrUp()) {
            intentFlag = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            intentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        return intentFlag;
    }

    /**
     * Writes nothing while the loader is on. The 500 ms added before formatting rounds to the
     * nearest second, e.g. 3,661 seconds gives 3,661,500 ms and shows "01:01:01".
     */
    private static void updateTimer(long milliSecond, RemoteViews views) {
        if (sharedPreferenceHelper.getBoolean(WIDGET_KEY)) {
            return;
        } else {
            views.setTextViewText(R.id.tv_timer_label, "" + formatTimespan(milliSecond + 500));
        }
    }

    /**
     * Sends the "refresh2" broadcast to the receiver, which fetches the card without turning on
     * the loader.
     */
    public static void showNotification(Context context) {
        SaveModelTimeCardData mCardData = new SharedPreferenceHelper(context).getRunningTimeCardData();
        Intent updateIntent = new Intent(context, TimeCardWidgetActionReceiver.class);
        updateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        updateIntent.putExtra("action", "refresh2");
        updateIntent.putExtra("data", mCardData);
        updateIntent.setAction("refresh2");
        context.sendBroadcast(updateIntent);
    }

    /**
     * Hours are not wrapped at 24, e.g. 90,000,000 ms gives 90,000 s, 1,500 minutes and shows
     * "25:00:00"; the minute branch gives the same result as totalMins % 60 in both cases.
     */
    private static String formatTimespan(long timespan) {
        long totalSecs = timespan / 1000;
        long totalMins = totalSecs / 60;
        long hours = totalMins / 60;
        long mins = totalMins >= 60 ? totalMins % 60 : totalMins;
        long secs = totalSecs % 60;
        String formattedTime = String.format(Locale.US, "%02d:%02d:%02d", hours, mins, secs);
        return formattedTime;
    }

    /**
     * Formats the current time as a 12-hour clock with an AM/PM marker.
     */
    public static String getCurrentTime() {
        return new CustomDateFormat("hh:mm a").format(new Date());
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // "UpdateWidget" is renamed to the standard update action and passed straight to the base
        // class, so it redraws from stored data without starting a fetch.
        if (intent.getAction().equals("UpdateWidget")) {
            Log.e("TAG1", "onReceive: " + intent.getAction());
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            super.onReceive(context, intent);
        } else if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            Log.e("TAG1", "onReceive: " + intent.getAction());
            if (new SharedPreferenceHelper(context).getBoolean(TimeCardAppWidget.WIDGET_REFRESH_KEY)) {
                return;
            }
            Log.e("TAG1", "onReceive: API :" + intent.getAction());
            // The flag is set before the broadcast is sent, and only the receiver's
            // getTimecardForTop clears it when its call ends.
            new SharedPreferenceHelper(context).putBoolean(TimeCardAppWidget.WIDGET_REFRESH_KEY, true);
            TimeCardAppWidget.showNotification(context);
        } else {
            // Other widget broadcasts, such as enable, disable and delete, go to the base class
            // unchanged.
            super.onReceive(context, intent);
        }
    }



    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }

}
