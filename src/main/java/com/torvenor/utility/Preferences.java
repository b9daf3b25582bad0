package com.torvenor.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Session flags of the screens, such as "logout". clear() drops them all at logout, apart from the
 * values kept by SharedPreferenceHelper and AppPreferences.
 */
public class Preferences {

    private static final String PREF_NAME = "session";

    private final SharedPreferences preferences;

    public Preferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
