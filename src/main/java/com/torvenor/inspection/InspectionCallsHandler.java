/*
 * Groups static helpers for inspection server calls that report back through callbacks.
 * getInspectionModuleList adds the list operation and the login user's ids to the caller's
 * parameter map, delegates the request to CommonApisCalls.getModuleList, and converts the JSON
 * text it receives into an InspectionResponce for the caller's listener. sendNotification shows
 * the activity's progress dialog, enqueues a notification request for one inspection, and closes
 * the dialog on both success and failure.
 */
package com.torvenor.inspection;

import com.torvenor.ContractorApplication;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.model.InspectionResponce;
import com.torvenor.model.ResponseData;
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

    public static Call<ResponseBody> getInspectionModuleList(BaseActivity activity, Map<String, Object> map, ArrayList<JSONObject> listData,
                                                             boolean isLocal, InspectionListResponse estimateListResponse) {
        // The caller's map is modified in place, and these three keys overwrite any values the
        // caller put there.
        map.put("op", "get_inspections_list");
        map.put("user_id", activity.application.getLoginUser().getUser_id());
        map.put("company_id", activity.application.getLoginUser().getCompany_id());
        // Returns the Call produced by getModuleList unchanged; the isLocal flag and listData are
        // passed straight through.
        return CommonApisCalls.getModuleList(activity, map, listData, isLocal, new CommonApisCalls.DefaultErrorResponseListener() {

            @Override
            public void onSuccess(String string) {
                try {
                    InspectionResponce dailyLogResponse = new Gson().fromJson(string, InspectionResponce.class);
                    // Only the string "1" counts as success. If parsing fails or the success field
                    // is missing, the exception is caught and reported through onFailed.
                    if (dailyLogResponse.getSuccess().equalsIgnoreCase("1")) {
                        estimateListResponse.onSuccess(dailyLogResponse);
                    } else {
                        estimateListResponse.onFailed(dailyLogResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    estimateListResponse.onFailed(e.getMessage());
                }
            }

            @Override
            public void onError(String string) {
                try {
                    // Errors from the shared call are forwarded as failures. An exception thrown
                    // by the listener itself is caught and printed here.
                    estimateListResponse.onFailed(string);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void sendNotification(BaseActivity activity, String inspectionId) {
        activity.startprogressdialog();
        ConstantData.getAPIService().send_notification_inspection("send_notification_inspection", inspectionId,
                activity.application.getCompany_id(), activity.application.getLoginUser().getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                activity.stopprogressdialog();
                // A non-2xx status or an empty body only closes the dialog and shows nothing,
                // while transport failures go to ConstantData.ErrorMessage.
                if (response.isSuccessful() && response.body() != null) {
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
     * Callback for getInspectionModuleList. For a parsed response, onSuccess is called only when
     * the success field equals "1"; every other outcome reaches onFailed with a message.
     */
    public interface InspectionListResponse {
        void onSuccess(InspectionResponce inspectionResponce);

        void onFailed(String message);
    }
}
