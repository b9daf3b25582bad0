/*
 * Keeps every value in one private preferences file, app_data, opened on the application context.
 * Plain values go straight through typed put and get pairs; objects pass through putObject and
 * getObject, or a TypeToken read for collections, and the named accessors tie each key constant to
 * one of these paths. Writes use apply(), so a read right after sees the new value in memory while
 * the disk write finishes later. getObject gives null for anything absent or unreadable, and each
 * public getter then picks its own default.
 */
package com.torvenor.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvenor.model.MessageHistoryModel;
import com.torvenor.model.Modules;
import com.torvenor.model.SaveModelTimeCardData;
import com.torvenor.model.Settings;
import com.torvenor.model.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The app's stored values: the login user, settings and modules, the running timecard, the AWS
 * bucket keys, the device token and the plain key/value pairs screens keep. Objects are stored as
 * Gson JSON. A missing object reads as an empty one, never null.
 */
public class SharedPreferenceHelper {

    /**
     * Changing the file name starts an empty store; values in the old file are no longer read.
     */
    private static final String PREF_NAME = "app_data";
    private static final String USER_DETAILS = "user_details";
    private static final String SETTINGS = "settings";
    private static final String MODULES = "modules_data";
    /**
     * Data is found by the string, not the constant's name, so changing any string here loses what
     * was saved under it.
     */
    private static final String RUNNING_TIME_CARD = "RUNNING_TIME_CARD_NEW";
    private static final String TIME_CARD_MODULE = "timecard_module";
    private static final String USER_NAME = "user_name";
    private static final String USER_ID = "user_id";
    private static final String COMPANY_ID = "company_id";
    private static final String FIREBASE_TOKEN = "firebase_token";
    private static final String TOKEN_ID = "token_id";
    private static final String AWS_BUCKET_NAME = "aws_bucket_name";
    private static final String AWS_KEY = "aws_key";
    private static final String AWS_SECRET = "aws_secret";
    private static final String LATITUDE = "current_latitude";
    private static final String LONGITUDE = "current_longitude";
    /**
     * Prefix for one key per chat: chat id 42 is stored under chat_messages_42.
     */
    private static final String MESSAGES = "chat_messages_";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public SharedPreferenceHelper(Context context) {
        // Application context, so holding this helper does not hold an Activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, with no result to
        // check.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // An absent key reads as an empty string.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        // Removes every key in the file at once, login data, tokens, AWS keys and the running card
        // included.
        preferences.edit().clear().apply();
    }

    private void putObject(String key, Object value) {
        // A null value removes the key, so the next read finds nothing rather than the JSON text
        // null.
        if (value == null) {
            remove(key);
        } else {
            putString(key, gson.toJson(value));
        }
    }

    private <T> T getObject(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        // Absent, empty and unparseable JSON all return null, so a corrupt value reads the same as
        // an absent one.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True once a login has stored the user, its settings and its modules.
     */
    public boolean isHasLoginData() {
        // Checks only that the keys exist; a stored value that no longer parses still counts.
        return preferences.contains(USER_DETAILS) && preferences.contains(SETTINGS) && preferences.contains(MODULES);
    }

    public void putUserDetails(User user) {
        putObject(USER_DETAILS, user);
    }

    public User getUserDetails() {
        User user = getObject(USER_DETAILS, User.class);
        // A fresh User when nothing usable is stored, so callers see empty fields, not null.
        return user != null ? user : new User();
    }

    public void putSettings(Settings settings) {
        putObject(SETTINGS, settings);
    }

    public Settings getSettings() {
        Settings settings = getObject(SETTINGS, Settings.class);
        return settings != null ? settings : new Settings();
    }

    /**
     * Keeps the order of the map, so the modules come back in the order they were saved.
     */
    public void putModulesData(LinkedHashMap<String, Modules> modules) {
        putObject(MODULES, modules);
    }

    public LinkedHashMap<String, Modules> getModulesData() {
        String json = preferences.getString(MODULES, null);
        if (json != null && !json.isEmpty()) {
            try {
                // The TypeToken keeps the generic types, so the values come back as Modules; a
                // plain Map type would give Gson's own map objects.
                LinkedHashMap<String, Modules> modules = gson.fromJson(json, new TypeToken<LinkedHashMap<String, Modules>>() {
                }.getType());
                // Stored text null parses to null and falls through to the empty map below.
                if (modules != null) {
                    return modules;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new LinkedHashMap<>();
    }

    /**
     * The card the home-screen widget and the timer notification show; null removes it.
     */
    public void putRunningTimeCardData(SaveModelTimeCardData timeCardData) {
        putObject(RUNNING_TIME_CARD, timeCardData);
    }

    public SaveModelTimeCardData getRunningTimeCardData() {
        // No default here: null when nothing is stored or the JSON does not parse.
        return getObject(RUNNING_TIME_CARD, SaveModelTimeCardData.class);
    }

    /**
     * The chat messages a notification of this chat (a user or group id) shows, oldest first.
     */
    public void putMessagesData(String chatId, ArrayList<MessageHistoryModel> messages) {
        // The whole list is written each time, replacing the one stored before.
        putObject(MESSAGES + chatId, messages);
    }

    public ArrayList<MessageHistoryModel> getMessageData(String chatId) {
        // Same key as putMessagesData builds, so the chat id must match exactly.
        String json = preferences.getString(MESSAGES + chatId, null);
        if (json != null && !json.isEmpty()) {
            try {
                ArrayList<MessageHistoryModel> messages = gson.fromJson(json, new TypeToken<ArrayList<MessageHistoryModel>>() {
                }.getType());
                if (messages != null) {
                    return messages;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    public void putTimeCardModule(Modules module) {
        putObject(TIME_CARD_MODULE, module);
    }

    public Modules getTimeCardModule() {
        // Null when nothing is stored, like getRunningTimeCardData.
        return getObject(TIME_CARD_MODULE, Modules.class);
    }

    public void setUserNameForSave(String userName) {
        putString(USER_NAME, userName);
    }

    public String getUserNameForSave() {
        return getString(USER_NAME);
    }

    public String getUserName() {
        // Reads the same user_name key as getUserNameForSave.
        return getUserNameForSave();
    }

    public void setUserIdForSave(String userId) {
        putString(USER_ID, userId);
    }

    public String getUserIdForSave() {
        return getString(USER_ID);
    }

    public String getUserId() {
        // Reads the same user_id key as getUserIdForSave.
        return getUserIdForSave();
    }

    public void setCompanyIdForSave(String companyId) {
        putString(COMPANY_ID, companyId);
    }

    public String getCompanyIdForSave() {
        return getString(COMPANY_ID);
    }

    public void saveToken(String token) {
        putString(FIREBASE_TOKEN, token);
    }

    public String getFirebaseToken() {
        return getString(FIREBASE_TOKEN);
    }

    /**
     * The id the server gave this device's push token (update_device_token).
     */
    public void saveTokenId(String tokenId) {
        putString(TOKEN_ID, tokenId);
    }

    public String getTokenId() {
        return getString(TOKEN_ID);
    }

    public void saveAWSBucketName(String bucketName) {
        putString(AWS_BUCKET_NAME, bucketName);
    }

    public String getAWSBucketName() {
        return getString(AWS_BUCKET_NAME);
    }

    public void saveAWSKey(String key) {
        putString(AWS_KEY, key);
    }

    public String getAWSKey() {
        return getString(AWS_KEY);
    }

    public void saveAWSSecret(String secret) {
        putString(AWS_SECRET, secret);
    }

    public String getAWSSecret() {
        return getString(AWS_SECRET);
    }

    /**
     * The last position an offline timecard used; 0.0 when none is known.
     */
    public double getCurrentLatitude() {
        // SharedPreferences has no double type, so the double's raw bits are kept in a long; 12.5
        // comes back as exactly 12.5, where putFloat would round to float precision.
        return Double.longBitsToDouble(preferences.getLong(LATITUDE, 0L));
    }

    public void setCurrentLatitude(double latitude) {
        preferences.edit().putLong(LATITUDE, Double.doubleToRawLongBits(latitude)).apply();
    }

    public double getCurrentLogitude() {
        // Same bit encoding as the latitude, under current_longitude.
        return Double.longBitsToDouble(preferences.getLong(LONGITUDE, 0L));
    }

    public void setCurrentLogitude(double longitude) {
        preferences.edit().putLong(LONGITUDE, Double.doubleToRawLongBits(longitude)).apply();
    }
}
