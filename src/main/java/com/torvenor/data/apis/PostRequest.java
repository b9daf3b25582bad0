/*
 * Sends a form-style POST through the shared APIService, adds the logged-in user and company ids
 * to the parameters, and reports the raw response body as a string to a listener. A caller builds
 * an instance with one of the constructors and then calls execute(). execute() enqueues the call
 * asynchronously and returns the instance, so cancelRequest() can stop the call later. When the
 * context is a BaseActivity and the loader flag is set, a progress dialog is shown before sending
 * and hidden when the call completes. The optional file or filter JSON lists choose which service
 * method builds the call.
 */
package com.torvenor.data.apis;

import android.content.Context;

import com.torvenor.ContractorApplication;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostRequest {
    private final APIService mAPIService;
    /**
     * Stays null when the constructor's context is not a BaseActivity, and execute() then sends
     * nothing.
     */
    private BaseActivity activity;
    private final Map<String, String> params;
    /**
     * When true, execute() shows the activity's progress dialog and both callbacks hide it;
     * onFailure also uses it to decide whether to show an error toast.
     */
    private final boolean isLoaderShow;
    /**
     * Each constructor sets at most one of the two listeners; the three-argument constructor sets
     * neither, so the outcome is then dropped.
     */
    private RequestResponseListener requestResponseListener;
    /**
     * Set only by execute(), and read by cancelRequest(); it is null until a request has been
     * enqueued.
     */
    Call<ResponseBody> call;
    private RequestResponseErrorListener requestResponseErrorListener;
    /**
     * When non-null, execute() sends the request through the file-list variant, even if filterData
     * is also set.
     */
    private ArrayList<JsonObject> aws_files_url = null;
    private ArrayList<JSONObject> filterData = null;

    public PostRequest(Context context, Map<String, String> params, boolean isLoaderShow, RequestResponseErrorListener requestResponseErrorListener) {
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
        this.params = params;
        this.isLoaderShow = isLoaderShow;
        this.requestResponseErrorListener = requestResponseErrorListener;
        this.mAPIService = ConstantData.getAPIService();
    }

    public PostRequest(Context context, Map<String, String> params, boolean isLoaderShow, RequestResponseListener requestResponseListener) {
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
        this.params = params;
        this.isLoaderShow = isLoaderShow;
        this.requestResponseListener = requestResponseListener;
        this.mAPIService = ConstantData.getAPIService();
    }

    public PostRequest(Context context, Map<String, String> params, boolean isLoaderShow) {
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
        this.params = params;
        this.isLoaderShow = isLoaderShow;
        this.mAPIService = ConstantData.getAPIService();
    }

    public PostRequest(Context context, Map<String, String> params, ArrayList<JsonObject> aws_files_url_json, boolean isLoaderShow, RequestResponseListener requestResponseListener) {
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
        this.params = params;
        this.aws_files_url = aws_files_url_json;
        this.isLoaderShow = isLoaderShow;
        this.requestResponseListener = requestResponseListener;
        this.mAPIService = ConstantData.getAPIService();
    }

    public PostRequest(Context context, Map<String, String> params, ArrayList<JsonObject> aws_files_url_json, boolean isLoaderShow, RequestResponseErrorListener requestResponseErrorListener) {
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
        this.params = params;
        this.aws_files_url = aws_files_url_json;
        this.isLoaderShow = isLoaderShow;
        this.requestResponseErrorListener = requestResponseErrorListener;
        this.mAPIService = ConstantData.getAPIService();
    }

    public PostRequest(Context context, Map<String, String> params, ArrayList<JsonObject> aws_files_url_json, ArrayList<JSONObject> filterData, boolean isLoaderShow, RequestResponseErrorListener requestResponseErrorListener) {
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
        this.params = params;
        this.aws_files_url = aws_files_url_json;
        this.filterData = filterData;
        this.isLoaderShow = isLoaderShow;
        this.requestResponseErrorListener = requestResponseErrorListener;
        this.mAPIService = ConstantData.getAPIService();
    }

    /**
     * Returns null without sending when there is no BaseActivity or when the application's user id
     * or company id is empty; otherwise it enqueues the call and returns this.
     */
    public PostRequest execute() {
        if (activity == null) {
            return null;
        }
        ContractorApplication application = (ContractorApplication) activity.getApplicationContext();
        if (application.getUser_id().isEmpty() || application.getCompany_id().isEmpty()) {
            return null;
        }
        if (isLoaderShow) {
            activity.startprogressdialog();
        }
        // Writes into the caller's map, so the map must be mutable; any existing user_id,
        // company_id or from entries are overwritten.
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());
        params.put("from", "Android");
        // The plain call is the default; the next block replaces it when a file list or, failing
        // that, a filter list was given.
        call = mAPIService.PostRequest(params);

        if (aws_files_url != null) {
            call = mAPIService.PostRequest(params, aws_files_url);
        } else if (filterData != null) {
            call = mAPIService.PostRequestWithFilter(params, filterData);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call_post, Response<ResponseBody> response) {
                try {
                    if (activity == null) {
                        return;
                    }
                    if (isLoaderShow) {
                        activity.stopprogressdialog();
                    }
                    // A non-successful response or an empty body reaches neither listener; only
                    // the loader is dismissed.
                    if (response.isSuccessful() && response.body() != null && requestResponseListener != null) {
                        try {
                            requestResponseListener.onSuccess(response.body().string());

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (response.isSuccessful() && response.body() != null && requestResponseErrorListener != null) {
                        try {
                            requestResponseErrorListener.onSuccess(response.body().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            // An IOException while reading the body goes to this listener's
                            // onFailure along with the call, whereas the plain listener only logs
                            // it.
                            requestResponseErrorListener.onFailure(call_post, e);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The toast appears only when the loader was requested and the throwable carries a
                // message.
                if (t.getMessage() != null) {
                    if (isLoaderShow) {
                        ContractorApplication.showErrorToast(activity, t);
                    }
                }
                if (requestResponseErrorListener != null) {
                    requestResponseErrorListener.onFailure(call, t);
                }
                if (isLoaderShow) {
                    activity.stopprogressdialog();
                }
            }
        });
        return this;
    }

    /**
     * Does nothing when no call has been enqueued; any exception from cancel is logged rather than
     * thrown.
     */
    public void cancelRequest() {
        try {
            if (call != null) {
                call.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface RequestResponseListener {
        void onSuccess(String response);
    }

    /**
     * Receives both the body text of successful responses and transport failures; the body is
     * passed through as text, not parsed.
     */
    public interface RequestResponseErrorListener {
        void onSuccess(String response);

        void onFailure(Call<ResponseBody> call, Throwable t);
    }

    public interface RequestResponseErrorListenerJSON {
        void onSuccess(JSONObject response);

        void onFailure(Call<ResponseBody> call, Throwable t);
    }
}
