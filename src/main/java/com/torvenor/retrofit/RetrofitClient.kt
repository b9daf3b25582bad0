/*
 * Builds Retrofit clients whose single OkHttp interceptor manages the bearer token, tags each
 * request and cleans up each JSON response. Before a request goes out, the interceptor reads the
 * stored access token's expiry and, when it is missing or close to expiry, fetches a new one from
 * the auth endpoint using the stored auth token. It then adds app, device, time zone, company and
 * user query parameters, plus one operation field copied from a form body, and sets the
 * Authorization header. After the response arrives, it reads the whole body, posts logout events
 * or shows subscription dialogs for certain status fields, removes empty data fields, and returns
 * the body rebuilt from the edited text.
 */
package com.torvenor.retrofit

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import com.torvenor.ContractorApplication
import com.torvenor.ui.popups.DialogHandler
import com.torvenor.utility.AppPreferences
import com.torvenor.utility.ConstantData
import com.torvenor.utility.DefaultEvent
import com.torvenor.utility.MyBuildConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Each getClient call builds a new OkHttpClient and Retrofit instance, so the interceptor's
 * captured values belong to that one client.
 */
object RetrofitClient {
    var maxLimit = 10
    /**
     * The interceptor sets this back to zero after every request it passes down the chain.
     */
    var tryCount = 0
    var waitThreshold = 3000
    /**
     * 2 * 60 * 1000 = 120000 ms, used below as the connect timeout.
     */
    var CONNECTION_TIME_OUT: Long = 2 * 60 * 1000
    /**
     * baseUrl falls back to MyBuildConfig.BASE_URL when null, and activity is the context used for
     * subscription dialogs, which are shown only when it is non-null.
     */
    @JvmStatic
    fun getClient(baseUrl: String? = null, activity: Context? = null): Retrofit {
        val tz = TimeZone.getDefault()
        // The short name depends on whether daylight time is in effect now.
        val tzString = tz.getDisplayName(tz.inDaylightTime(Date()), TimeZone.SHORT)
        val build = Build.MODEL
        val build1 = Build.MANUFACTURER
        val build4 = Build.VERSION.RELEASE
        // For example, manufacturer "Acme", model "X1", SDK 33 and release "13" give
        // "Acme_X1_33(13)".
        val device = build1 + "_" + build + "_" + Build.VERSION.SDK_INT + "(" + build4 + ")"
        val timezone: String? = tz.id
        // These values are computed once per getClient call and captured by the interceptor, so
        // all requests made through one client send the same values. When decoding fails, the
        // empty default stays.
        var appVersion:String=""
        try {
            appVersion = URLDecoder.decode("25.07.03", "UTF-8")
        } catch (e: Exception) {
           e.printStackTrace()
        }
        var appVersionCode=""
        try {
            appVersionCode = URLDecoder.decode(360.toString(), "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var deviceInfo: String=""
        try {
            deviceInfo = URLDecoder.decode(device, "UTF-8")
        } catch (e: Exception) {
           e.printStackTrace()
        }
        var tzString_data:String=""
        try {
            // Escaping "+" first keeps URLDecoder from turning it into a space: "GMT+05:30"
            // becomes "GMT%2B05:30" and decodes back to "GMT+05:30".
            tzString_data = URLDecoder.decode(tzString.replace("+", "%2B"), "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var timezone_data:String?=""
        try {
            timezone_data = URLDecoder.decode(timezone?.replace("+", "%2B"), "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Lenient parsing lets the converter accept JSON that strict Gson would reject.
        val gson = GsonBuilder()
            .setLenient()
            .create()
        val clientBuilder = OkHttpClient.Builder()
        // The interceptor runs in order: check token expiry, refresh if needed, add query
        // parameters, attach the token, proceed, then inspect and rewrite the response body.
        clientBuilder.addInterceptor(Interceptor { chain ->
            var access_token = AppPreferences.getStringPref("access_token_api3")
            var auth_token = AppPreferences.getStringPref("auth_token")
            var need_refresh_token=false
            try {
                // A token without a second dot-separated part, or a payload without "exp", throws
                // here and is caught below. In that case need_refresh_token stays false.
                if(access_token!=null && access_token.length>0){
                    // Read the expiry from the JWT payload; refresh when it expires within 30 minutes
                    val chunks = access_token.split(".")
                    var payload = chunks[1]
                    // Base64 needs a length that is a multiple of four, so a 10-character payload
                    // gets two "=" to reach 12.
                    while (payload.length % 4 != 0) {
                        payload += "="
                    }
                    val decoder = Base64.decode(payload, Base64.URL_SAFE)
                    val decodedString = String(decoder, Charset.forName("UTF-8"))
                    val jsonObject = JSONObject(decodedString)
                    val jwt_exp = jsonObject.getString("exp")
                    val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    // exp is in epoch seconds. Changing the calendar's time zone afterwards does
                    // not change timeInMillis, so the difference below is simply expiry minus now.
                    utcCalendar.timeInMillis = jwt_exp.toLong() * 1000
                    utcCalendar.timeZone = TimeZone.getDefault()
                    val time_in_millis = utcCalendar.timeInMillis - System.currentTimeMillis()
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(time_in_millis)
                    // A token expiring in 20 minutes gives 20 and triggers a refresh. An already
                    // expired token gives a negative count and also triggers one.
                    if(minutes<=30){
                        need_refresh_token=true
                    }
                }

            } catch (e: java.lang.Exception) {
               e.printStackTrace()
            }

            try {
                // A refresh is attempted only when an auth token is stored and the access token is
                // empty or near expiry. Without an auth token, the request goes out with whatever
                // access token exists.
                if(auth_token!=null && auth_token.length>0){
                    if(access_token==null || access_token.length==0 || need_refresh_token){
                        try {
                            val json = JSONObject()
                            json.put("authToken", AppPreferences.getStringPref("auth_token"))
                            val jsondata = json.toString()
                            // A separate plain client sends this call, so it does not pass back
                            // through this interceptor. The call blocks the current request until
                            // the refresh finishes.
                            val clientauto = OkHttpClient()
                            val MEDIA_TYPE: MediaType = "application/json".toMediaType()
                            val request12 = Request.Builder()
                                .url(MyBuildConfig.BASE_URL + "api/auth/authWeb")
                                .method("POST", jsondata.toRequestBody(MEDIA_TYPE))
                                .addHeader("Content-Type", "application/json")
                                .build()
                            val response = clientauto.newCall(request12).execute()
                            // On success, both the new access token and the refresh token are
                            // stored. The header step below re-reads the preference, so the new
                            // token is used for this very request.
                            if (response.isSuccessful && response.body != null) {
                                val responseBody = response.body!!.string();
                                val loginResTemp = JSONObject(responseBody)
                                val authData = loginResTemp.getJSONObject("data");
                                AppPreferences.setStringPref("access_token_api3",authData.getString("accessToken"))
                                AppPreferences.setStringPref("refresh_token",authData.getString("refreshToken"))
                            } else {
                                // On failure, nothing is stored and the request continues with the
                                // old or empty token.
                                response.close()
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            val builder2 = chain.request()
            // Gson serializes the request body object reflectively. For an OkHttp form body this
            // exposes its encodedNames and encodedValues lists, which the loop below reads.
            val bodyString = Gson().toJson(builder2.body).toString()
            val originalHttpUrl = builder2.url
            val url = originalHttpUrl.newBuilder()
            url.addQueryParameter("version", appVersion)
            url.addQueryParameter("versionCode", appVersionCode)
            url.addQueryParameter("tz", tzString_data)
            url.addQueryParameter("tzid", timezone_data)
            url.addQueryParameter("DeviceInfo", deviceInfo)
            // Unlike the values above, the current time is computed again for every request.
            url.addQueryParameter("curr_time", ConstantData.GetCurruntTDateAndTime())
            url.addQueryParameter("from", "android")
            // The company id from preferences takes precedence. The application instance's
            // company_id is used only when the preference is empty, and neither adds "c" when both
            // are empty. User id follows the same rule below.
            if(AppPreferences.getCompanyId().isNotEmpty() && AppPreferences.getCompanyId().length>0){
                url.addQueryParameter("c", AppPreferences.getCompanyId())
            }else if(ContractorApplication.getInstance().company_id.isNotEmpty() && ContractorApplication.getInstance().company_id.length>0){
                url.addQueryParameter("c", ContractorApplication.getInstance().company_id)
            }

            if(AppPreferences.getUserId().isNotEmpty() && AppPreferences.getUserId().length>0){
                url.addQueryParameter("u", AppPreferences.getUserId())
            }else if(ContractorApplication.getInstance().user_id.isNotEmpty() && ContractorApplication.getInstance().user_id.length>0){
                url.addQueryParameter("u", ContractorApplication.getInstance().user_id)
            }
            try {
                // Copy the first operation field of a form body into the query string
                if(bodyString.isNotEmpty() && bodyString.length>0){
                    val bodyJsonObj=JSONObject(bodyString)
                    if(bodyJsonObj.has("encodedNames") && bodyJsonObj.has("encodedValues")){
                        val encodedNames=bodyJsonObj.getJSONArray("encodedNames")
                        val encodedValues=bodyJsonObj.getJSONArray("encodedValues")
                        for(i in 0 until encodedNames.length()){
                            val encodedNameKey=encodedNames.getString(i)
                            // Names are matched without regard to case: "op", "OPP", "GTlist" or
                            // "gctItems" all qualify, and the value is URL-decoded before being
                            // added.
                            if(encodedNameKey.equals("op",true) || encodedNameKey.equals("opp",true) || encodedNameKey.startsWith("GT",true) || encodedNameKey.startsWith("GCT",true)){
                                val encodedValue=encodedValues.getString(i)
                                url.addQueryParameter(encodedNameKey, URLDecoder.decode(encodedValue, "UTF-8"))
                                // Only the first matching field is copied, even if later fields
                                // also match.
                                break;
                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            val ll: HttpUrl = url.build()
            var authenticatedRequest: Request? = null
            try {
                // The preference is read again after the refresh step so that a freshly stored
                // token is sent.
                access_token = AppPreferences.getStringPref("access_token_api3")
                if(access_token!=null && access_token.length>0){
                    authenticatedRequest = builder2.newBuilder()
                        .header("Authorization", "Bearer " + AppPreferences.getStringPref("access_token_api3"))
                        .url(ll)
                        .build()
                }else{
                    authenticatedRequest = builder2.newBuilder()
                        .url(ll)
                        .build()
                }
            } catch (ev: java.lang.Exception) {
                ev.printStackTrace()
                // If building the request throws, the request still goes out with the new URL but
                // without an Authorization header.
                authenticatedRequest = builder2.newBuilder()
                    .url(ll)
                    .build()
            }
            val response = chain.proceed(authenticatedRequest)
            tryCount = 0
            try {
                // A response body can be read only once, so every return below must wrap
                // responseMainStr in a new ResponseBody.
                var responseMainStr = response.body!!.string()
                try {
                    System.gc()
                } catch (ex:Exception) {
                    ex.printStackTrace()
                }
                try {
                    val fullJsonObj = JSONObject(responseMainStr)
                    try {
                        // Matches a body with statusCode 401 and error.need_logout equal to 1. The
                        // forceLogout event is posted to the default EventBus.
                        if(fullJsonObj.has("statusCode") && fullJsonObj.getInt("statusCode")==401 && fullJsonObj.has("error") && fullJsonObj.getJSONObject(
                                "error"
                            ).has("need_logout") && fullJsonObj.getJSONObject("error").getInt("need_logout") == 1){
                            EventBus.getDefault().post(DefaultEvent("forceLogout", null))
                            // This early return hands back the unedited text and skips every check
                            // and cleanup step below.
                            return@Interceptor response.newBuilder().body(ResponseBody.create(response.body!!.contentType(), responseMainStr)).build();
                        }
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                        Log.d("TAG", "getClient: ${ex.message}");
                    }

                    try {
                        if (fullJsonObj.has("show_offline_timecard")) {
                            AppPreferences.setStringPref("show_offline_timecard",fullJsonObj.getString("show_offline_timecard"))
                        }
                    } catch (ev: java.lang.Exception) {
                        ev.printStackTrace()
                    }
                    // The subscription checks apply only when the logged-in user has a non-empty
                    // paddle_subscription_id.
                    if(AppPreferences.getLoginUser()?.paddle_subscription_id!=null && (AppPreferences.getLoginUser())?.paddle_subscription_id!!.length>0){
                        try {
                            if(fullJsonObj.has("subscription_status") && fullJsonObj.getString("subscription_status").equals("Cancelled", true)){
                                if(activity!=null){
                                    // requestCount gates the dialog: the check happens here, but
                                    // the value is set to 1 inside the runnable posted to the main
                                    // thread. A dialog is shown only while the count is still 0.
                                    if(DialogHandler.requestCount==0){
                                        Handler(Looper.getMainLooper()).post {
                                            DialogHandler.requestCount=1;
                                            DialogHandler.showFullScreenDialog(activity, fullJsonObj.getString("subscription_status"))
                                        }
                                        // After scheduling the dialog, the response is returned
                                        // unedited, skipping the cleanup steps below.
                                        return@Interceptor response.newBuilder().body(ResponseBody.create(response.body!!.contentType(), responseMainStr)).build();
                                    }
                                }
                            }
                        } catch (ex: java.lang.Exception) {
                            ex.printStackTrace()
                        }

                        try {
                            if(fullJsonObj.has("paddle_account_status")){
                                // The dialog is shown when the account status contains "Bill" or
                                // "User", ignoring case.
                                if((fullJsonObj.getString("paddle_account_status").contains("Bill",true) || fullJsonObj.getString("paddle_account_status").contains("User",true)) ){
                                    if(activity!=null){
                                        if(DialogHandler.requestCount==0){
                                            Handler(Looper.getMainLooper()).post {
                                                DialogHandler.requestCount=1;
                                                DialogHandler.showFullScreenDialog(activity, fullJsonObj.getString("paddle_account_status"))
                                            }
                                            return@Interceptor response.newBuilder().body(ResponseBody.create(response.body!!.contentType(), responseMainStr)).build();
                                        }
                                    }
                                }
                            }
                        } catch (ex: java.lang.Exception) {
                            ex.printStackTrace()
                        }
                    }

                    try {
                        // A "success" value of "999" or "888" posts forceLogout, but unlike the
                        // 401 case, processing continues. A missing "success" key throws and is
                        // caught.
                        if (fullJsonObj.getString("success").equals("999", true) || fullJsonObj.getString("success").equals("888", true)) {
                            EventBus.getDefault().post(DefaultEvent("forceLogout", null))
                        }
                    } catch (ev: java.lang.Exception) {
                        ev.printStackTrace()
                    }
                    // Drop empty values so they do not break parsing into objects
                    if (fullJsonObj.has("data")) {
                        // getString returns an array's JSON text, so an empty array gives "[]" and
                        // is removed, as is an empty string. An empty object gives "{}" and is
                        // kept.
                        val dataStr = fullJsonObj.getString("data")
                        if (dataStr.length == 0 || dataStr.equals("[]", true)) {
                            fullJsonObj.remove("data")
                        }
                    }
                    // The nested cleanups only run when "data" survived the step above and is an
                    // object. Each one removes its key under the same "" or "[]" rule.
                    if (fullJsonObj.has("data") && fullJsonObj.get("data") is JSONObject) {
                        val fullMainData = fullJsonObj.getJSONObject("data")
                        if (fullMainData.has("form_array")) {
                            val dataStr = fullMainData.getString("form_array")
                            if (dataStr.length == 0 || dataStr.equals("[]", true)) {
                                fullMainData.remove("form_array")
                            }
                        }
                    }
                    if (fullJsonObj.has("data") && fullJsonObj.get("data") is JSONObject) {
                        val fullMainData = fullJsonObj.getJSONObject("data")
                        if (fullMainData.has("custom_field_form_json_decode")) {
                            val dataStr = fullMainData.getString("custom_field_form_json_decode")
                            if (dataStr.length == 0 || dataStr.equals("[]", true)) {
                                fullMainData.remove("custom_field_form_json_decode")
                            }
                        }
                    }
                    try {
                        // At the top level, this key is removed only when it is an empty string. A
                        // top-level "[]" is kept.
                        if (fullJsonObj.has("custom_field_form_json_decode")) {
                            val dataStr = fullJsonObj.getString("custom_field_form_json_decode")
                            if (dataStr.length == 0) {
                                fullJsonObj.remove("custom_field_form_json_decode")
                            }
                        }
                    } catch (ev: java.lang.Exception) {
                        ev.printStackTrace()
                    }
                    if (fullJsonObj.has("data") && fullJsonObj.get("data") is JSONObject) {
                        val fullMainData = fullJsonObj.getJSONObject("data")
                        if (fullMainData.has("custom_field_form_json_decode_opportunities")) {
                            val dataStr = fullMainData.getString("custom_field_form_json_decode_opportunities")
                            if (dataStr.length == 0 || dataStr.equals("[]", true)) {
                                fullMainData.remove("custom_field_form_json_decode_opportunities")
                            }
                        }
                    }
                    if (fullJsonObj.has("data") && fullJsonObj.get("data") is JSONObject) {
                        val fullMainData = fullJsonObj.getJSONObject("data")
                        if (fullMainData.has("modules")) {
                            val dataStr = fullMainData.getString("modules")
                            if (dataStr.length == 0 || dataStr.equals("[]", true)) {
                                fullMainData.remove("modules")
                            }
                        }
                    }
                    // Reserializing applies all of the removals above to the text that is
                    // returned.
                    responseMainStr = fullJsonObj.toString()
                } catch (E: java.lang.Exception) {
                    // If the body is not a JSON object, the exception lands here and the raw text
                    // is returned unchanged.
                    E.printStackTrace()
                }
                // The body was consumed above, so hand back a fresh one
                return@Interceptor response.newBuilder().body(ResponseBody.create(response.body!!.contentType(), responseMainStr)).build();
            } catch (ev: java.io.IOException) {
                // I/O errors while reading the body are rethrown, so they reach the caller as a
                // failed call.
                throw ev
            } catch (ev: java.lang.Exception) {
                ev.printStackTrace()
            }
            // Reached only when a non-I/O exception escapes the block above. It returns the
            // response exactly as the chain produced it.
            response
        })
        // The read timeout is 120 seconds, matching the 120000 ms connect timeout.
        clientBuilder.readTimeout(2 * 60, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(CONNECTION_TIME_OUT, TimeUnit.MILLISECONDS);
        // Every call made through this Retrofit instance goes through the interceptor above and is
        // parsed by the lenient Gson converter.
        val retrofit=  Retrofit.Builder()
            .baseUrl(baseUrl ?: MyBuildConfig.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(clientBuilder.build())
            .build();

        return retrofit;
    }



}
