package com.torvenor.data.apis;

import android.content.Context;

import com.torvenor.ContractorApplication;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The save request of the edit screens: one authenticated POST through the shared API service,
 * like PostRequest, optionally with the uploaded files. Unlike PostRequest, every outcome reaches
 * the listener: a reply body goes to onSuccess, and an HTTP error status, an empty body or a
 * network failure goes to onFailure, so a screen can always enable its Save button again.
 */
public class PostRequest2 {
    private final APIService mAPIService;
    private BaseActivity activity;
    private final Map<String, Object> params;
    private final boolean isLoaderShow;
    private final RequestResponseErrorListener requestResponseErrorListener;
    private ArrayList<JsonObject> aws_files_url = null;
    Call<ResponseBody> call;

    public PostRequest2(Context context, Map<String, ?> params, boolean isLoaderShow, RequestResponseErrorListener requestResponseErrorListener) {
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
        // The screens build String or Object maps; a copy of either is sent.
        this.params = new HashMap<>(params);
        this.isLoaderShow = isLoaderShow;
        this.requestResponseErrorListener = requestResponseErrorListener;
        this.mAPIService = ConstantData.getAPIService();
    }

    public PostRequest2(Context context, Map<String, ?> params, ArrayList<JsonObject> aws_files_url_json, boolean isLoaderShow, RequestResponseErrorListener requestResponseErrorListener) {
        this(context, params, isLoaderShow, requestResponseErrorListener);
        this.aws_files_url = aws_files_url_json;
    }

    /**
     * Returns null without sending when the context was not a BaseActivity or the application has
     * no user or company id. Otherwise sends the request with user_id, company_id and from=Android
     * added to the parameters, and returns this.
     */
    public PostRequest2 execute() {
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
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());
        params.put("from", "Android");
        if (aws_files_url != null) {
            call = mAPIService.PostRequest2(params, aws_files_url);
        } else {
            call = mAPIService.PostRequest2(params);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call_post, Response<ResponseBody> response) {
                if (isLoaderShow) {
                    activity.stopprogressdialog();
                }
                if (requestResponseErrorListener == null) {
                    return;
                }
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        requestResponseErrorListener.onSuccess(response.body().string());
                    } else {
                        requestResponseErrorListener.onFailure(call_post, new IOException("HTTP " + response.code()));
                    }
                } catch (IOException e) {
                    requestResponseErrorListener.onFailure(call_post, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isLoaderShow) {
                    activity.stopprogressdialog();
                    if (t.getMessage() != null) {
                        ContractorApplication.showErrorToast(activity, t);
                    }
                }
                if (requestResponseErrorListener != null) {
                    requestResponseErrorListener.onFailure(call, t);
                }
            }
        });
        return this;
    }

    public interface RequestResponseErrorListener {
        void onSuccess(String response);

        void onFailure(Call<ResponseBody> call, Throwable t);
    }
}
