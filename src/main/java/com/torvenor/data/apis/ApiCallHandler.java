/*
 * Fills the application's cached lists for form pickers (projects, equipment, directory entries
 * and vehicles) and the invoice terms, through one shared instance. initCallForCustomFields starts
 * a Retrofit fetch for each list that is still empty and sets a pending flag for it. Each reply or
 * failure clears its flag and calls handleCustomFieldsCall, which notifies the listener once no
 * flag is left. initCallForTerms does the same for invoice terms through a PostRequest. The
 * activity, listeners and application live in fields shared by every call, so an init method must
 * run before the fetches it starts read them.
 */
package com.torvenor.data.apis;

import android.os.Handler;
import android.os.Looper;

import com.torvenor.ContractorApplication;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.EmployeeData;
import com.torvenor.model.EquipmentLogResponce;
import com.torvenor.model.InvoicTeamResponce;
import com.torvenor.model.ProjectResponce;
import com.torvenor.model.VehiclesResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCallHandler {

    /**
     * Single shared instance; destroyAll drops it, so the next getInstance builds a new one with
     * every flag false.
     */
    private static ApiCallHandler apiCallHandler = null;

    /**
     * Creates the instance on first use and reassigns mAPIService from ConstantData on every call,
     * so fetches use the service returned by the latest lookup.
     */
    public static ApiCallHandler getInstance() {
        if (apiCallHandler == null) {
            apiCallHandler = new ApiCallHandler();
        }
        apiCallHandler.mAPIService = ConstantData.getAPIService();
        return apiCallHandler;
    }

    public void destroyAll() {
        apiCallHandler = null;
    }

    /**
     * While isCustomProcessing or isTermProcessing is true, the matching init method returns
     * early. Each of the four isCustom...Data flags marks a fetch whose reply has not yet arrived.
     */
    private boolean isCustomProcessing = false;
    private boolean isTermProcessing = false;
    private boolean isCustomProjectData = false;
    private boolean isCustomEquipmentData = false;
    private boolean isCustomDirectoryData = false;
    private boolean isCustomVehicleData = false;

    BaseActivity activity;
    private APIService mAPIService;
    ApiCallListener apiCallListener;
    ApiCallListener termCallListener;
    ContractorApplication application;

    public void initCallForCustomFields(BaseActivity activity, boolean isCustomProcessing, ApiCallListener listener) {
        this.activity = activity;
        this.apiCallListener = listener;
        // The activity and listener are replaced before this guard. A call made during a run
        // therefore starts no fetches, but the run's final onSuccess goes to the new listener and
        // the earlier one is not called. The guard only blocks later calls when true was passed
        // in.
        if (this.isCustomProcessing) return;

        application = (ContractorApplication) activity.getApplicationContext();

        this.isCustomProcessing = isCustomProcessing;
        isCustomProjectData = false;
        isCustomEquipmentData = false;
        isCustomDirectoryData = false;
        isCustomVehicleData = false;
        // Each flag is set to true before its fetch is enqueued, so no early reply can find every
        // flag false. For example, if only the project list is empty, one request is sent, and its
        // reply clears the last flag and fires the listener.
        if (application.getProjectAllListAdvanced().size() == 0) {
            isCustomProjectData = true;
            getAllProjectList();
        }
        if (application.getEquipmentLogListForms().size() == 0) {
            isCustomEquipmentData = true;
            getEquipmentList();
        }
        if (application.getDirectoryListForms().size() == 0) {
            isCustomDirectoryData = true;
            getDirectoryList();
        }
        if (application.getVehicleListForms().size() == 0) {
            isCustomVehicleData = true;
            getVehicleList();
        }
        // With every list cached nothing is fetched; the listener then runs after the caller's own
        // setup, as it does after a reply.
        if (!isCustomProjectData && !isCustomEquipmentData && !isCustomDirectoryData && !isCustomVehicleData)
            new Handler(Looper.getMainLooper()).post(this::handleCustomFieldsCall);
    }

    public void initCallForTerms(BaseActivity activity, boolean isTermProcessing, ApiCallListener listener) {
        this.activity = activity;
        this.termCallListener = listener;
        // Same guard as the custom-fields flow: the activity and listener are replaced even when
        // the call returns here.
        if (this.isTermProcessing) return;

        application = (ContractorApplication) activity.getApplicationContext();

        this.isTermProcessing = isTermProcessing;
        // An empty cache triggers a fetch whose reply calls termCallListener. A filled cache
        // clears the flag and calls the listener at once on this thread, before this method
        // returns, unlike the posted callback in initCallForCustomFields.
        if (application.getInvoiceTerms().size() == 0) {
            getInvoiceTerm();
        } else {
            this.isTermProcessing = false;
            if (listener != null)
                listener.onSuccess();
        }
    }

    private void handleCustomFieldsCall() {
        // Fires once the project, equipment, directory and vehicle fetches have all settled. It then
        // clears isCustomProcessing so a later call can start a new run.
        if (!isCustomProjectData && !isCustomEquipmentData && !isCustomDirectoryData && !isCustomVehicleData) {
            isCustomProcessing = false;
            if (apiCallListener != null)
                apiCallListener.onSuccess();
        }
    }

    /**
     * Used by both flows and carries no result, so callers read the fetched lists from the
     * application.
     */
    public interface ApiCallListener {
        void onSuccess();
    }

    private void getAllProjectList() {
        try {
            // The company and user ids come from the activity's application object; the string
            // arguments are fixed values sent as they stand.
            mAPIService.get_AllprojectsForAdvanced("get_projects_forms",
                            activity.application.getCompany_id(),
                            activity.application.getUser_id(),
                            "1",
                            ConstantData.getDefaultProjectFilter(),
                            "project",
                            "300")
                    .enqueue(new Callback<ProjectResponce>() {
                        @Override
                        public void onResponse(Call<ProjectResponce> call, Response<ProjectResponce> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                // A pending flag is cleared on every reply or failure. Only a "1"
                                // reply (case-insensitive) stores the list.
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                    application.setProjectAllListAdvanced(response.body().getData());
                                }
                            }
                            // The flag is cleared after the list is stored, so the list is already
                            // in place when handleCustomFieldsCall notifies the listener.
                            isCustomProjectData = false;
                            handleCustomFieldsCall();
                        }

                        @Override
                        public void onFailure(Call<ProjectResponce> call, Throwable t) {
                            isCustomProjectData = false;
                            handleCustomFieldsCall();
                        }
                    });
        } catch (Exception e) {
            // An exception thrown while building or enqueuing the request is printed and not
            // passed to the caller.
            e.printStackTrace();
        }

    }

    private void getEquipmentList() {
        try {
            mAPIService.get_equipments("get_equipments_forms",
                            activity.application.getCompany_id(),
                            activity.application.getUser_id(), "0")
                    .enqueue(new Callback<EquipmentLogResponce>() {
                        @Override
                        public void onResponse(Call<EquipmentLogResponce> call, Response<EquipmentLogResponce> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                    application.setEquipmentLogListForms(response.body().getData());
                                }
                            }
                            isCustomEquipmentData = false;
                            handleCustomFieldsCall();
                        }

                        @Override
                        public void onFailure(Call<EquipmentLogResponce> call, Throwable t) {
                            isCustomEquipmentData = false;
                            handleCustomFieldsCall();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDirectoryList() {
        try {
            // The directory request sends these group ids, plus one category object with an empty
            // group and service and a status of "0".
            ArrayList<String> groups = new ArrayList<>();
            groups.add("2");
            groups.add("3");
            groups.add("4");
            groups.add("22");
            groups.add("23");
            groups.add("204");

            ArrayList<JsonObject> catergories = new ArrayList<>();
            JsonObject object = new JsonObject();
            object.addProperty("group", "");
            object.addProperty("service", "");
            object.addProperty("status", "0");
            catergories.add(object);
            mAPIService.get_directories("get_directories_forms", groups, catergories,
                            activity.application.getCompany_id(),
                            activity.application.getUser_id(), "0", "0", "0")
                    .enqueue(new Callback<EmployeeData>() {
                        @Override
                        public void onResponse(Call<EmployeeData> call, Response<EmployeeData> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                    application.setDirectoryListForms(response.body().getData());
                                }
                            }
                            isCustomDirectoryData = false;
                            handleCustomFieldsCall();
                        }

                        @Override
                        public void onFailure(Call<EmployeeData> call, Throwable t) {
                            isCustomDirectoryData = false;
                            handleCustomFieldsCall();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getVehicleList() {
        try {
            // Unlike the other three fetches, this one reads the ids from the handler's own
            // application field, which initCallForCustomFields sets.
            mAPIService.get_vehicles("get_vehicles_forms",
                            application.getCompany_id(),
                            application.getUser_id(), "0")
                    .enqueue(new Callback<VehiclesResponce>() {
                        @Override
                        public void onResponse(Call<VehiclesResponce> call, Response<VehiclesResponce> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                    application.setVehicleListForms(response.body().getData());
                                }
                            }
                            isCustomVehicleData = false;
                            handleCustomFieldsCall();
                        }

                        @Override
                        public void onFailure(Call<VehiclesResponce> call, Throwable t) {
                            isCustomVehicleData = false;
                            handleCustomFieldsCall();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on the activity and application fields set by initCallForTerms, so it must be called
     * after that method. The flag is cleared and the listener called on every reply; the terms are
     * stored only on a "1" reply with non-null data.
     */
    public void getInvoiceTerm() {
        try {

            // The request body carries only the op parameter.
            Map<String, String> parms = new HashMap<>();
            parms.put("op", "get_invoice_terms");

            // The lambda receives the raw response string and parses it with Gson into
            // InvoicTeamResponce.
            new PostRequest(activity, parms, false, response -> {
                InvoicTeamResponce model = new Gson().fromJson(response, InvoicTeamResponce.class);
                if (model.getSuccess().equalsIgnoreCase("1")) {
                    if (model.getData() != null) {
                        application.setInvoiceTerms(model.getData());
                        application.setDefault_term(model.getDefault_term());
                    }
                }
                // The flag is cleared before notifying, so a listener that calls initCallForTerms
                // again is not stopped by the guard.
                isTermProcessing = false;
                if (termCallListener != null) {
                    termCallListener.onSuccess();
                }
            }).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
