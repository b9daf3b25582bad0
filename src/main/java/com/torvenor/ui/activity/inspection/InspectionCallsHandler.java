/*
 * Wraps two inspection API calls made on behalf of a BaseActivity, both using the user and company
 * ids held by activity.application. sendNotification sends a notification request for one
 * inspection id, shows a progress dialog while the call runs, and closes it on any response or
 * failure. getInspectionModuleList adds the list operation and ids to the caller's map and hands
 * the request to CommonApisCalls.getModuleList. It then parses the returned text with Gson into an
 * InspectionResponce and passes the outcome to an InspectionListResponse.
 */
package com.torvenor.ui.activity.inspection;

import com.torvenor.ContractorApplication;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.InspectionResponce;
import com.torvenor.model.ResponseData;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InspectionCallsHandler {

    public static void sendNotification(BaseActivity activity, String id) {
        activity.startprogressdialog();
        Call<ResponseData> call = ConstantData.getAPIService(null).send_notification_inspection("send_notification_inspection", id, activity.application.getCompany_id(), activity.application.getUser_id());
        call.enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                // The dialog is closed before the response is checked, so it is dismissed for
                // every response, successful or not.
                activity.stopprogressdialog();
                // A successful response shows nothing; the server message is shown only for a
                // non-success response that still has a body.
                if (response.isSuccessful()) {
                } else if (response.body() != null) {
                    ContractorApplication.showToast(activity, response.body().getMessage(), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                activity.stopprogressdialog();
                ConstantData.ErrorMessage(activity, t);
            }
        });
    }


    /**
     * Mutates the caller's map: the op, user_id and company_id entries overwrite any values
     * already stored under those keys. listResponse and iscall pass through unchanged, and the
     * Call returned by getModuleList is handed back to the caller.
     */
    public static Call<ResponseBody> getInspectionModuleList(BaseActivity activity, Map<String, Object> map, ArrayList<JSONObject> listResponse, boolean iscall, InspectionListResponse inspectionListResponse) {
        map.put("op", "get_inspections_list");
        map.put("user_id", activity.application.getUser_id());
        map.put("company_id", activity.application.getCompany_id());
        return CommonApisCalls.getModuleList(activity, map, listResponse, iscall, new CommonApisCalls.DefaultErrorResponseListener() {
            @Override
            public void onSuccess(String string) {
                // A parse failure is printed and reported through onFailed.
                try {
                    InspectionResponce inspectionResponce = new Gson().fromJson(string, InspectionResponce.class);
                    // Success means the field equals "1", ignoring case. A null success field
                    // throws here, and the catch below reports it through onFailed.
                    if (inspectionResponce.getSuccess().equalsIgnoreCase("1")) {
                        // An exception thrown by the caller's own onSuccess is also caught below,
                        // so onFailed can follow a call to onSuccess.
                        inspectionListResponse.onSuccess(inspectionResponce);
                    } else {
                        inspectionListResponse.onFailed(inspectionResponce.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    inspectionListResponse.onFailed(e.getMessage());
                }
            }

            @Override
            public void onError(String string) {
                // Exceptions thrown by the caller's onFailed are printed and swallowed, so they
                // never reach the network callback.
                try {
                    inspectionListResponse.onFailed(string);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public interface InspectionListResponse {
        void onSuccess(InspectionResponce inspectionResponce);

        void onFailed(String string);
    }
}
