/*
 * A started service that only logs its lifecycle and tries to keep itself alive. START_STICKY asks
 * the system to recreate it after it is killed, and removing the app's task starts a fresh copy of
 * the same class.
 */
package com.torvenor.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class RunningService extends Service {
    String TAG = "RunningService: ";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand: Service Start");
        // With START_STICKY the system may recreate the service later and call this again with a
        // null intent, which this method never reads.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) { //Restarting the service if it is removed.
        Log.e(TAG, "onTaskRemoved: ");
        Intent service = new Intent(getApplicationContext(), getClass());
        service.setPackage(getPackageName());
        startService(service);
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: stop service" );
    }
}
