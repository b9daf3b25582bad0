/*
 * Sends in-process broadcasts through LocalBroadcastManager, each on one of the action names
 * declared here, so receivers in the same app that are registered for that action get the extras.
 * Each sender builds a new Intent and sends it at once, and nothing is kept between calls.
 */
package com.torvenor.utility.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LocalBroadCastHelper {
    /**
     * Receivers must register for these exact strings; the value of UpdateTime differs from its
     * field name.
     */
    public static final String UpdateDashBoard = "UpdateDashBoard";
    public static final String UpdateCompanyNote = "UpdateCompanyNote";
    public static final String UpdateGlobalProjectChange = "UpdateGlobalProjectChange";
    public static final String UpdateGlobalProject = "UpdateGlobalProject";
    public static final String UpdateChatBubble = "UpdateChatBubble";
    public static final String UpdateWidget = "UpdateWidget";
    public static final String UpdateTime = "UpdateTimeCardTime";


    public static void updateNoteBroadCast(Context context,String text){
        Intent intent = new Intent(UpdateCompanyNote);
        intent.putExtra("note",text);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    public static void clearGlobalProjectBroadCast(Context context){
        Intent intent = new Intent(UpdateGlobalProject);
        intent.putExtra("clear",true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    public static void updateDashBoard(Context context){
        Intent intent = new Intent(UpdateDashBoard);
        intent.putExtra("update",true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void setUpdateWidget(Context context, String value) {
        Intent intent = new Intent(UpdateWidget);
        intent.putExtra("UpdateWidget", true);
        intent.putExtra("shortcut", value);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Puts type under "action" and time under "time", so type "start" and time "08:00" arrive
     * together on UpdateTimeCardTime.
     */
    public static void sendUpdateTime(Context context,String type, String time) {
        Bundle b=new Bundle();
        b.putString("action",type);
        b.putString("time",time);

        sendUpdateTime(context,b);
    }
    /**
     * Every key in the bundle is copied onto the intent, so callers can send extras beyond action
     * and time.
     */
    public static void sendUpdateTime(Context context,Bundle bundle) {
        Intent intent = new Intent(UpdateTime);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }
}
