/*
 * Translates UI text by looking it up in a shared JSON map keyed by the MD5 hex of the English
 * text, and falls back to the text itself when no entry is found. The map comes from
 * ContractorApplication when an instance is built. getLanguage fetches a map from the server,
 * saveLanguageLocally stores one in shared preferences, and loadLanguage reads it back into both
 * the application and this instance. Words missing from a non-empty map are added to it by
 * addWord, so a later lookup of the same text finds the text itself.
 */
package com.torvenor.utility.common;

import android.content.Context;
import android.util.Log;

import com.torvenor.ContractorApplication;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.data.local.SharedPreferenceHelper;
import com.torvenor.utility.MyBuildConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguageHelper {

    private Context context;
    private ContractorApplication contractorApplication;
    private final boolean mIsEnableTranslation = true;
    APIService mAPIService;
    SharedPreferenceHelper preferenceHelper;
    /**
     * Holds the same object as the application's map when read at construction or in loadLanguage;
     * if the application later swaps in a new map, this instance keeps the old one until
     * loadLanguage runs on it.
     */
    private JSONObject languageJson;

    public enum UniquestIdentity {
        common_toast

    }

    private String uniqueIdentity;

    public LanguageHelper(Context context, Class<?> UniqueIdentity) {
        this.context = context;
        // The simple class name, such as "NotesAdaptor", is used only to label addWord log lines.
        this.uniqueIdentity = UniqueIdentity.getSimpleName();
        contractorApplication = ((ContractorApplication) context.getApplicationContext());
        this.languageJson = contractorApplication.getLanguageJson();
        mAPIService = ConstantData.getAPIService();
        preferenceHelper = new SharedPreferenceHelper(context);

    }

    public LanguageHelper(Context context, String UniqueIdentity) {
        this.context = context;
        this.uniqueIdentity = UniqueIdentity;
        contractorApplication = ((ContractorApplication) context.getApplicationContext());
        this.languageJson = contractorApplication.getLanguageJson();
        mAPIService = ConstantData.getAPIService();
        preferenceHelper = new SharedPreferenceHelper(context);
    }

    /**
     * Hashes the platform-default bytes of s and writes the digest as lower-case hex. BigInteger
     * drops leading zero bytes, so zeros are put back in front until the string reaches 32
     * characters, the full length of an MD5 hex digest. A null s throws, and an unavailable
     * algorithm returns an empty string.
     */
    public static String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            BigInteger  number = new BigInteger (1, messageDigest);
            StringBuilder appendMD5 = new StringBuilder(number.toString(16));
            while (appendMD5.length() < 32)
                appendMD5.insert(0, "0");
            return appendMD5.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads a string resource and translates it like any other text, so resource text can also be
     * recorded in the map as a missing word.
     */
    public String getStringFromId(int id) {
        String text = context.getResources().getString(id);
        return getConvertedString(text);
    }

    public String getStringFromString(String text) {
        // Null becomes empty and spaces are trimmed before hashing, so "Save " and "Save" share
        // one key.
        if (text == null) text = "";
        text = text.trim();
        if (mIsEnableTranslation) {
            return getConvertedString(text);
        } else {
            return text.replace("&apos;", "'");
        }
    }

    /**
     * Lookup only: it never records a missing word and leaves "&apos;" as it is.
     */
    public String getStringFromStringOnly(String text) {
        return getConvertedStringOnly(text);
    }

    private String getConvertedStringOnly(String text) {
        return getStringFromMD5KeyJsonOnly(md5(text), text);
    }

    private String getConvertedString(String text) {
        return getStringFromMD5KeyJson(md5(text), text);
    }

    /**
     * An absent or empty map, or empty text, returns the text with "&apos;" turned into an
     * apostrophe and records nothing. With a map, a missing key is recorded through addWord and
     * the text is returned without that replacement, while a found key returns its value with the
     * replacement.
     */
    private String getStringFromMD5KeyJson(String key, String text) {
        if (languageJson == null || languageJson.length() == 0 || text.isEmpty()) {
            return text.replace("&apos;", "'");
        }
        String returnValue = text;
        if (!languageJson.has(key)) {
            addWord(key, text);
            return text;
        }
        try {
            // If getString cannot return the value, the original text is used instead and recorded
            // again under the same key.
            returnValue = languageJson.getString(key);
            returnValue = returnValue.replace("&apos;", "'");
        } catch (JSONException e) {
            e.printStackTrace();
            addWord(key, text);
            returnValue = text;
            returnValue = returnValue.replace("&apos;", "'");
        }
        return returnValue;

    }

    /**
     * Uses the same guard and lookup order as getStringFromMD5KeyJson, and every fallback returns
     * the text exactly as it was passed.
     */
    private String getStringFromMD5KeyJsonOnly(String key, String text) {
        if (languageJson == null || languageJson.length() == 0 || text.isEmpty()) {
            return text;
        }
        String returnValue = text;
        if (!languageJson.has(key)) {
            return text;
        }
        try {
            returnValue = languageJson.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            returnValue = text;
        }
        return returnValue;

    }

    /**
     * With Date "D", Time "T" and User "U" this gives "Created: D T by U", with "Created" and "by"
     * translated.
     */
    public String getCreatedBy(String Date, String Time, String User) {
        String create = getStringFromString("Created") + ":";
        return create + " " + Date + " " + Time + " " + getStringFromString("by") + " " + User;
    }

    /**
     * Gives "Scheduled By: U at D T", with the user first, unlike getCreatedBy.
     */
    public String getScheduleBy(String Date, String Time, String User) {
        String create = getStringFromString("Scheduled By") + ":";
        return create + " " + User + " " + getStringFromString("at") + " " + Date + " " + Time;
    }

    /**
     * Gives "Uploaded by U D T", with no word between the user and the date.
     */
    public String getUploadedBy2(String Date, String Time, String User) {
        String upload = "";
        upload += getStringFromString("Uploaded by");

        return upload + " " + User + " " + Date + " " + Time;
    }

    /**
     * Records only non-empty text, and only while the application has a non-empty user id and
     * company id; both must be non-null or this throws. The word goes into both the application's
     * map and this instance's map, creating either one if it is absent, so other helpers that
     * share the application map see it too.
     */
    private void addWord(String key, String text) {
        if (!text.equalsIgnoreCase("") && !contractorApplication.getUser_id().isEmpty() && !contractorApplication.getCompany_id().isEmpty()) {
            try {
                if (key != null) {
                    if (contractorApplication.languageJson == null)
                        contractorApplication.languageJson = new JSONObject();
                    if (languageJson == null)
                        languageJson = new JSONObject();

                    contractorApplication.languageJson.put(key, text);
                    languageJson.put(key, text);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("TAG", "addWord:Text " + uniqueIdentity + "==>" + key + "==>" + text);
            if (contractorApplication.getLoginUser() != null && !contractorApplication.getLoginUser().getLanguage().isEmpty() &&
                    !contractorApplication.getLoginUser().getLanguage().equals("en")) {
            }
        }
    }

    /**
     * Stores the JSON text and sets the isLang flag in shared preferences. onPostExecute passes an
     * empty JSONObject to onSuccess whatever call returned, so the listener cannot tell whether
     * the save worked.
     */
    public void saveLanguageLocally(final JSONObject jsonObject, final PostRequest.RequestResponseErrorListenerJSON requestResponseErrorListener) {
        TaskRunner taskRunner = new TaskRunner();
        taskRunner.executeAsync(new TaskRunner.CustomCallable<Boolean>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public Boolean call() throws Exception {
                try {
                    preferenceHelper.putString("json_lang_ata", jsonObject.toString());
                    preferenceHelper.putBoolean("isLang", true);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                return true;
            }

            @Override
            public void onPostExecute(Boolean value) {
                requestResponseErrorListener.onSuccess(new JSONObject());
            }

        });

    }

    /**
     * Parses the JSON saved by saveLanguageLocally and sets it as both the application map and
     * this instance's map. If reading or parsing fails, call returns null and both maps stay as
     * they were, yet onPostExecute still calls onSuccess with an empty string.
     */
    public void loadLanguage(final Context context, final PostRequest.RequestResponseErrorListener requestResponseErrorListener) {
        TaskRunner taskRunner = new TaskRunner();
        taskRunner.executeAsync(new TaskRunner.CustomCallable<Boolean>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public Boolean call() throws Exception {
                try {
                    ContractorApplication contractorApplication = (ContractorApplication) context.getApplicationContext();
                    String s = preferenceHelper.getString("json_lang_ata");
                    contractorApplication.languageJson = new JSONObject(s);
                    languageJson = contractorApplication.languageJson;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                return true;
            }

            @Override
            public void onPostExecute(Boolean value) {
                requestResponseErrorListener.onSuccess("");
            }

        });
    }

    public void getLanguage(final Context context, final String lang, final PostRequest.RequestResponseErrorListenerJSON requestResponseErrorListener) {

        TaskRunner taskRunner = new TaskRunner();
        taskRunner.executeAsync(new TaskRunner.CustomCallable<JSONObject>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public JSONObject call() throws Exception {
                try {
                    // The locale goes straight into the query string, so lang "fr" ends the URL
                    // with "locale=fr".
                    String url = MyBuildConfig.URL_PDF + "version=22.10.06&from=android&op=get_translations&locale=" + lang;
                    url = url.trim();
                    return getJSONStringFromUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onPostExecute(JSONObject value) {
                // A failed request arrives as null and is turned into an empty JSONObject, so
                // callers see a failure only as an empty map.
                if (value != null) {
                    requestResponseErrorListener.onSuccess(value);
                } else {
                    requestResponseErrorListener.onSuccess(new JSONObject());
                }
            }

        });
    }


    /**
     * Returns the "data" object of a 200 response body. A 200 whose body is not JSON or has no
     * "data" gives an empty JSONObject, while any other status or an IOException gives null. The
     * connection is disconnected on every path.
     */
    private JSONObject getJSONStringFromUrl(String u) {
        HttpURLConnection con = null;
        try {
            URL url = new URL(u);
            con = (HttpURLConnection) url.openConnection();
            int HttpResult = con.getResponseCode();
            if (HttpResult == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(
                        new InputStreamReader(con.getInputStream()));
                String line = null;
                StringBuffer sb = new StringBuffer(4096);
                sb.append("");

                try {
                    // readLine drops line breaks, so a body split over several lines is joined
                    // with nothing between them before parsing.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                } finally {
                    br.close();
                }
                try {
                    JSONObject jsonObject = new JSONObject(sb.toString());
                    if (jsonObject.has("data")) {
                        return jsonObject.getJSONObject("data");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return new JSONObject();
            }
        } catch (IOException e) {

        } finally {
            if (con != null) con.disconnect();
        }
        return null;
    }
}
