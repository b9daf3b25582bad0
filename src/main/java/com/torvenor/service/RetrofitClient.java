/*
 * Builds Retrofit instances whose OkHttp client adds app version, time zone, device and
 * client-time query parameters to every request. It logs each request and response, and rewrites
 * JSON responses so that empty "data" and some nested form fields are dropped before Gson parses
 * them. getClient builds a new client and Retrofit on each call, using the configured base URL
 * unless one is passed. A retry loop inside the interceptor relies on sendReqeust and the static
 * retry fields. Static helpers read request bodies as text and replace the encoded apostrophe
 * "%27" in JSON or form bodies.
 */
package com.torvenor.service;

import android.os.Build;
import android.util.Log;

import com.torvenor.utility.ConstantData;
import com.torvenor.utility.MyBuildConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * 2 * 60 * 1000 = 120000, applied as the connect timeout in milliseconds.
     */
    public static long CONNECTION_TIME_OUT = 2 * 60 * 1000;
    /**
     * Static, so it is shared by all clients and requests; each request resets it to 0 before
     * retrying.
     */
    public static int tryCount = 0;
    public static int maxLimit = 10;
    /**
     * Milliseconds slept between retries. With maxLimit 10, at most 30000 ms of sleeping per
     * request.
     */
    public static int waitThreshold = 3 * 1000;

    public static Retrofit getClient() {
        return getClient(null);
    }

    public static Retrofit getClient(String baseUrl) {
        // These values are fixed when getClient runs; only curr_time is recomputed for each
        // request.
        TimeZone tz = TimeZone.getDefault();
        boolean isDST = tz.inDaylightTime(new Date());
        // The short zone name depends on whether daylight saving is in effect at the moment the
        // client is built.
        String tzString = tz.getDisplayName(isDST, TimeZone.SHORT);
        String model = Build.MODEL;
        String Manufacture = Build.MANUFACTURER;
        String OsVersion = Build.VERSION.RELEASE;
        // Produces "<manufacturer>_<model>_<sdk level>(<release>)", for example with SDK 33 and
        // release 13 ending in "_33(13)".
        String deviceInfo = Manufacture + "_" + model + "_" + Build.VERSION.SDK_INT + "(" + OsVersion + ")";
        String tzId = tz.getID();


        String app_version = "";
        try {
            app_version = URLDecoder.decode("22.10.06", "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String di = "";
        String tz_str = "";
        String tz_id = "";
        try {
            di = URLDecoder.decode(deviceInfo, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // URLDecoder turns "+" into a space, so it is escaped first. Example: "GMT+05:30"
            // becomes "GMT%2B05:30" and decodes back to "GMT+05:30".
            tz_str = URLDecoder.decode(tzString.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tz_id = URLDecoder.decode(tzId.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The anonymous interceptor can only capture effectively final locals, hence these copies.
        String finalAppVersion = app_version;
        String finalDi = di;
        String finalTz_str = tz_str;
        String finalTz_id = tz_id;
        // Lenient Gson accepts slightly malformed JSON instead of failing the call.
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                // addQueryParameter encodes each value. This local shadows the method's baseUrl
                // parameter inside the interceptor.
                HttpUrl baseUrl = originalRequest.url().newBuilder()
                        .addQueryParameter("version", finalAppVersion)
                        .addQueryParameter("tz", finalTz_str)
                        .addQueryParameter("tzid", finalTz_id)
                        .addQueryParameter("DeviceInfo", finalDi)
                        .addQueryParameter("curr_time", ConstantData.GetCurruntTDateAndTime())
                        .addQueryParameter("from", "android").build();

                Request.Builder builder = originalRequest.newBuilder().url(baseUrl);
                Request request = builder.build();
                Log.i("API_LOG", "Request: " + request.toString());
                Response response = chain.proceed(request);
                tryCount = 0;
                // The loop runs only while response is null. sendReqeust returns null for a
                // non-2xx reply or an exception, so retries continue until a successful reply or
                // until maxLimit attempts.
                while (response == null && tryCount < maxLimit) {

                    Log.d("intercept", "Request failed - " + tryCount);
                    //Loop(ing) once more after X secs
                    tryCount++;
                    try {
                        Thread.sleep(waitThreshold);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    response = sendReqeust(chain, request);
                }
                try {
                    // string() consumes the body, which is why a new response is built from
                    // bodyString below.
                    String bodyString = response.body().string();
                    Log.i("API_LOG", "Response: " + bodyString);
                    try {

                        // A body that is not a JSON object throws here. The exception is caught
                        // and the unchanged text is still returned.
                        JSONObject json = new JSONObject(bodyString);
                        if (json.has("data")) {
                            // getString returns an array's JSON text, so an empty array matches
                            // "[]". Example: {"success":"1","data":[]} becomes {"success":"1"}, so
                            // Gson does not fail reading an empty array into an object field.
                            String data = json.getString("data");
                            if(data.isEmpty() || data.equalsIgnoreCase("[]")){
                                json.remove("data");
                            }
                            bodyString = json.toString();
                        }
                        // Every check edits the same json object, so the removals accumulate, and
                        // bodyString is refreshed after each step.
                        if (json.has("data") && json.get("data") instanceof JSONObject) {
                            JSONObject data = json.getJSONObject("data");
                            if (data.has("form_array")) {
                                String form_array = data.getString("form_array");
                                if(form_array.isEmpty() || form_array.equalsIgnoreCase("[]")){
                                    data.remove("form_array");
                                }
                            }
                            bodyString = json.toString();
                        }
                        if (json.has("data") && json.get("data") instanceof JSONObject) {
                            JSONObject data = json.getJSONObject("data");
                            if (data.has("custom_field_form_json_decode")) {
                                String jsonDecode = data.getString("custom_field_form_json_decode");
                                if(jsonDecode.isEmpty() || jsonDecode.equalsIgnoreCase("[]")){
                                    data.remove("custom_field_form_json_decode");
                                }
                            }
                            bodyString = json.toString();
                        }
                        // At the top level only an empty string is removed; "[]" is kept here.
                        if (json.has("custom_field_form_json_decode")) {
                            try {
                                String jsonDecode = json.getString("custom_field_form_json_decode");
                                if(jsonDecode.isEmpty()){
                                    json.remove("custom_field_form_json_decode");
                                }
                                bodyString = json.toString();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        if (json.has("data") && json.get("data") instanceof JSONObject) {
                            JSONObject data = json.getJSONObject("data");
                            if (data.has("custom_field_form_json_decode_opportunities")) {
                                String jsonDecode = data.getString("custom_field_form_json_decode_opportunities");
                                if(jsonDecode.isEmpty() || jsonDecode.equalsIgnoreCase("[]")){
                                    data.remove("custom_field_form_json_decode_opportunities");
                                }
                            }
                            bodyString = json.toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The original content type is reused for the rewritten body.
                    return response.newBuilder()
                            .body(
                                    ResponseBody.create(response.body().contentType(), bodyString)
                            )
                            .build();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return response;
            }
        });
        // 120 s read timeout, the same length as the connect timeout.
        client.readTimeout(120, TimeUnit.SECONDS);
        client.connectTimeout(CONNECTION_TIME_OUT, TimeUnit.MILLISECONDS);


        // A null baseUrl selects MyBuildConfig.BASE_URL.
        return new Retrofit.Builder()
                .baseUrl(baseUrl == null ? MyBuildConfig.BASE_URL : baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client.build())
                .build();


    }

    /**
     * Returns null for any non-2xx reply or exception, which tells the retry loop to try again.
     */
    public static Response sendReqeust(Interceptor.Chain chain, Request requestBuilder) {
        try {
            Response response = chain.proceed(requestBuilder);
            if (!response.isSuccessful()) {
                return null;
            }
            return response;
        } catch (Exception e) {
            return null;

        }
    }

    public static String bodyToString(final Request request) {
        try {
            // The body is read from a rebuilt copy of the request; an IOException yields the text
            // "did not work".
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }


    /**
     * Re-serialises the JSON body and replaces "%27" with "&apos;". For example, {"n":"O%27N"}
     * becomes {"n":"O&apos;N"}. Returns null when the body is not valid JSON.
     */
    public static RequestBody processApplicationJsonRequestBody(RequestBody requestBody) {
        // A null body reads as "", which fails JSON parsing and makes this method return null.
        final String oldRequestBodyInString = bodyToString(requestBody);

        try {
            final JSONObject jsonObject = new JSONObject(oldRequestBodyInString);

            String newRequestBodyInString = jsonObject.toString();
            newRequestBodyInString = newRequestBodyInString.replace("%27", "&apos;");
            return RequestBody.create(requestBody.contentType(), newRequestBodyInString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                // Writes the body into an okio Buffer and reads it back as UTF-8; a null body
                // gives "".
                request.writeTo(buffer);
                return buffer.readUtf8();
            } else return "";
        } catch (final IOException e) {
            return "did not work";
        }
    }

    public static RequestBody processFormDataRequestBody(RequestBody oldRequestBody) {
        new FormBody.Builder().build();

        // Converting Request Body to String

        String oldBodyString = bodyToString(oldRequestBody);
        // "%26apos%3B" is the URL-encoded form of "&apos;". Example: "name=O%27N" becomes
        // "name=O%26apos%3BN", which decodes to O&apos;N on the server.
        oldBodyString = oldBodyString.replace("%27", "%26apos%3B");
        return RequestBody.create(oldRequestBody.contentType(), oldBodyString);
    }
}
