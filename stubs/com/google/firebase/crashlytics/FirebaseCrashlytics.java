// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics). The served 18.4.3 needs
// firebase-sessions 1.0.2, whose registrar needs firebase-components 17.1.0: with the build's
// 17.0.0 the app's Firebase start fails (NoClassDefFoundError:
// com/google/firebase/components/Qualified). This one keeps the user id and custom keys that
// crash reports would carry, and logs them.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserId(String id) {
        userId = id;
        Log.d(TAG, "user id " + id);
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
        Log.d(TAG, key + " = " + value);
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized Map<String, String> getCustomKeys() {
        return new LinkedHashMap<>(customKeys);
    }
}
