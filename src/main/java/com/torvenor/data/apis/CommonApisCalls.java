/*
 * Sends the app's server requests for time cards, module files and records, custom fields, notes,
 * module settings and filters, share links and signatures, and uploads profile pictures to S3.
 * Most methods build a parameter map whose "op" entry names the server action, pass it to a
 * PostRequest along with a listener, and call execute(). The other methods enqueue Retrofit calls
 * from ConstantData.getAPIService directly, and two of them return that Call so the caller can
 * cancel it. Results reach callers through the small listener interfaces declared here, and many
 * methods call them only when the reply's success field equals "1". Methods that cast the context
 * to BaseActivity start its progress dialog before sending and stop it when a reply or failure
 * arrives.
 */
package com.torvenor.data.apis;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.local.SharedPreferenceHelper;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.CommonNotesModel;
import com.torvenor.model.CommonNotesResponce;
import com.torvenor.model.CustomFieldsResponse;
import com.torvenor.model.FileAndPhotosAWSResponce;
import com.torvenor.model.FilesPreviewResponse;
import com.torvenor.model.MessageModel;
import com.torvenor.model.Modules;
import com.torvenor.model.NotesUpdateResponce;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.ShareLinkPopup;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.ProgressDlg;
import com.torvenor.utility.common.TaskExecutor;
import com.torvenor.utility.common.TaskRunner;
import com.torvenor.viewmodel.RequestHandler;
import com.torvenor.utility.MyBuildConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has only static methods and nested listener interfaces and keeps no fields, so each call carries
 * its own context and listener and calls share no state.
 */
public class CommonApisCalls {


    /**
     * Posts basePar unchanged to the company steps endpoint through RequestHandler, with null as
     * the last argument. Nothing in this method reads the reply, so the caller gets no outcome.
     */
    public static void updateCompanySteps(JSONObject basePar) {
        RequestHandler.INSTANCE.doPostRequest(MyBuildConfig.BASE_URL + "api/dashboard/update_company_steps", basePar, null);
    }

    /**
     * Asks the server for the time card that is running now, with from sent as GCT_FROM. Both the
     * reply and any failure go unchanged to the caller's listener, and only when that listener is
     * non-null. The reply is not parsed or checked here, so the caller must read its success field
     * itself.
     */
    public static void getCurrentRunningTimeCard(Context context, boolean isLoader, PostRequest.RequestResponseErrorListener requestResponseErrorListener, String from) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("op", "get_current_timecard");
        parameter.put("GCT_FROM", from);


        // The wrapping listener is there so that a null caller listener is allowed: each callback
        // checks for null before forwarding.
        PostRequest postRequest = new PostRequest(context, parameter, isLoader, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                if (requestResponseErrorListener != null) {
                    requestResponseErrorListener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (requestResponseErrorListener != null) {
                    requestResponseErrorListener.onFailure(call, t);
                }
            }
        });
        postRequest.execute();
    }

    /**
     * The same request for callers that name no origin: GCT_FROM is sent empty.
     */
    public static void getCurrentRunningTimeCard(Context context, boolean isLoader, PostRequest.RequestResponseErrorListener requestResponseErrorListener) {
        getCurrentRunningTimeCard(context, isLoader, requestResponseErrorListener, "");
    }

    /**
     * Enqueues the time-off notification for one time card and returns the Call so the caller can
     * cancel it. Only a successful HTTP response with a body reaches onSuccess. A non-2xx status
     * calls neither listener method, so the caller hears nothing in that case.
     */
    public static Call<ResponseBody> sendTimeOffNotificationSimple(BaseActivity context, String time_card_id, DefaultErrorResponseListener downloadFileListener) {
        Call<ResponseBody> responseBodyCall = ConstantData.getAPIService(context).sendTimeOffNotificationSimple(
                time_card_id
        );
        responseBodyCall
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                // The listener has no null check here. Any exception it throws,
                                // along with body read errors, is caught and reported to onError.
                                downloadFileListener.onSuccess(response.body().string());
                            } catch (Exception e) {
                                e.printStackTrace();
                                downloadFileListener.onError("");
                            }
                        }
                    }

                    // On a transport failure the error toast is shown before onError. If either
                    // one throws, the exception is caught and only printed.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        try
                        {
                            ContractorApplication.showErrorToast(context,t);
                            downloadFileListener.onError("");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
        return responseBodyCall;
    }

    /**
     * Uploads the selected images as files of one module record, then fetches the record's full
     * file list and gives it to the listener. The context must be a BaseActivity, or the casts
     * throw ClassCastException. The progress dialog starts here and stops on each path: when the
     * upload reply is refused, in both reload callbacks, and when the upload request fails. The
     * reload uses the company and user ids held by the activity's application, together with
     * module_key, primary_id and project_id.
     */
    public static void AddFileFromPreview(Activity context, String primary_id, String project_id, String module_id, String module_key, ArrayList<JsonObject> selected_images, String attach_image, AttachmentListener imagesUploadListener) {

        Map<String, String> parameter = new HashMap<>();
        parameter.put("op", "add_module_files");
        parameter.put("primary_id", primary_id);
        parameter.put("project_id", project_id);
        parameter.put("module_id", module_id);
        // attach_image goes in the form map, while selected_images goes to a separate argument of
        // the PostRequest constructor that takes a file list.
        parameter.put("attach_image", attach_image);
        ((BaseActivity) context).startprogressdialog();
        PostRequest postRequest = new PostRequest(context, parameter, selected_images, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                FilesPreviewResponse messageModel = new Gson().fromJson(result, FilesPreviewResponse.class);
                // If the reply does not parse, or if its success field is anything other than "1"
                // (for example "0"), the dialog stops, onFailed is called and the method returns,
                // so the reload below never runs.
                if (messageModel == null || !messageModel.getSuccess().equalsIgnoreCase("1")) {
                    ((BaseActivity) context).stopprogressdialog();
                    if (imagesUploadListener != null)
                        imagesUploadListener.onFailed();
                    return;
                }

                if (messageModel != null) {
                    // If the upload reports anything other than "1", the reload is not sent and
                    // onFailed is called above.
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                        // Reload the record's file list after the upload
                        ConstantData.getAPIService(context).get_record_aws_files("get_record_aws_files", ((BaseActivity) context).application.getCompany_id(), ((BaseActivity) context).application.getUser_id(), module_key, primary_id, project_id).enqueue(new Callback<FileAndPhotosAWSResponce>() {
                            @Override
                            public void onResponse(@NonNull Call<FileAndPhotosAWSResponce> response_data, @NonNull Response<FileAndPhotosAWSResponce> response) {
                                ((BaseActivity) context).stopprogressdialog();
                                // If the reload reply has a non-2xx status, a success field other
                                // than "1", or null data, the dialog stops but no listener method
                                // runs. The caller then gets no outcome, even though the upload
                                // itself succeeded.
                                if (response.isSuccessful() && response.body() != null) {
                                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                        if (response.body().getData() != null) {
                                            if (imagesUploadListener != null) {
                                                // Fall back to the files returned by the upload when the list is empty
                                                if (response.body().getData() != null && !response.body().getData().isEmpty())
                                                    imagesUploadListener.onSuccess(response.body().getData());
                                                else {
                                                    // Example: the upload returns two aws_files but the
                                                    // reload returns an empty list. The listener then
                                                    // receives the two files from the upload reply.
                                                    imagesUploadListener.onSuccess(messageModel.getAws_files());
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // A failed reload only closes the dialog. onFailed is not called here,
                            // unlike after a failed upload.
                            @Override
                            public void onFailure(@NonNull Call<FileAndPhotosAWSResponce> call, @NonNull Throwable t) {
                                ((BaseActivity) context).stopprogressdialog();
                            }
                        });

                    }
                }

            }

            // A failed upload request closes the dialog and reports onFailed, with no detail about
            // the cause.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ((BaseActivity) context).stopprogressdialog();
                if (imagesUploadListener != null)
                    imagesUploadListener.onFailed();
            }

        });
        postRequest.execute();
    }


    /**
     * Edits one detail row of a time card: clock in and out times and dates, project, cost code,
     * notes and service ticket links. modify_notes is always sent as "1". The old service ticket
     * id is sent together with the new one, and allow_service_tickets carries the caller's flag
     * unchanged.
     */
    public static void modifyTimeCardHistory(Context context, boolean isLoader, String timecard_id, String detail_id, String clock_in_time, String clock_out_time, String clock_in_date, String clock_out_date, String project_id, String cost_code_id, String notes, String service_ticket_id, String old_service_ticket_id, String is_chk_st_enable_temp, DefaultErrorResponseListener requestResponseListener) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("timecard_id", timecard_id);
        parameter.put("detail_id", detail_id);
        parameter.put("clock_in_time", clock_in_time);
        parameter.put("clock_out_time", clock_out_time);
        parameter.put("clock_in_date", clock_in_date);
        parameter.put("clock_out_date", clock_out_date);
        parameter.put("project_id", project_id);
        parameter.put("cost_code_id", cost_code_id);
        parameter.put("notes", notes);
        parameter.put("modify_notes", "1");
        parameter.put("allow_service_tickets", is_chk_st_enable_temp);
        parameter.put("service_ticket_id", service_ticket_id);
        parameter.put("old_service_ticket_id", old_service_ticket_id);
        parameter.put("op", "modify_timecard_detail");

        PostRequest postRequest = new PostRequest(context, parameter, isLoader, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                // If the reply says success "1", the raw JSON goes to onSuccess. Otherwise the
                // server's message is shown as a toast and onError("") follows. A reply that
                // parses to null calls neither method.
                MessageModel messageModel = new Gson().fromJson(result, MessageModel.class);
                if (messageModel != null) {
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                        if (requestResponseListener != null) {
                            requestResponseListener.onSuccess(result);
                        }
                    } else {
                        ContractorApplication.showToast(context, messageModel.getMessage(), true);
                        if (requestResponseListener != null) {
                            requestResponseListener.onError("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure whose Throwable has a null message is dropped, so the listener hears
                // nothing. Other failures pass the message text to onError.
                if(t.getMessage()!=null) {
                    if (requestResponseListener != null) {
                        requestResponseListener.onError(t.getMessage());
                    }
                }
            }
        });
        postRequest.execute();
    }


    /**
     * Fetches the client access settings of one module on a project. The listener is passed as a
     * lambda, so no failure handler is given. The caller gets the raw JSON only when success is
     * "1"; any other reply, and any failure, produce no callback.
     */
    public static void getProjectClientAccessSetting(Context context, boolean isLoader, String module_name, String project_id, DefaultResponseListener requestResponseListener) {
        Map<String, String> parameter = new HashMap<>();

        parameter.put("module_key", module_name);
        parameter.put("project_id", project_id);
        parameter.put("op", "get_project_client_access_settings");

        PostRequest postRequest = new PostRequest(context, parameter, isLoader, responce -> {
            MessageModel messageModel = new Gson().fromJson(responce, MessageModel.class);
            if (messageModel != null)
                if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                    if (requestResponseListener != null)
                        requestResponseListener.onSuccess(responce);
                }
        });
        postRequest.execute();
    }


    /**
     * Checks whether mail to the given address has bounced, with no loader. Every reply is passed
     * on raw and unchecked. A failed request also calls onSuccess, with "", so callers must treat
     * an empty string as "unknown".
     */
    public static void checkEmailBounce(Context context, String emailId, DefaultErrorResponseListener defaultResponseListener) {
        Map<String, String> parameter = new HashMap<>();

        parameter.put("email_id", emailId);
        parameter.put("op", "get_email_bounce");

        PostRequest postRequest = new PostRequest(context, parameter, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                if (defaultResponseListener != null)
                    defaultResponseListener.onSuccess(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (defaultResponseListener != null)
                    defaultResponseListener.onSuccess("");
            }
        });
        postRequest.execute();
    }

    /**
     * Saves custom field values on their own (op update_custom_field) when the layout has data and
     * the user may write custom fields. Otherwise the listener is called at once with null.
     */
    public static void saveCustomField(BaseActivity baseActivity, CustomFieldLayout layout, String customFieldId, String recordId, String module_id, String loginUserId, String companyId, CustomFieldResponseListener defaultResponseListener) {
        // The dialog starts before the branch, so both paths below stop it: the request callbacks,
        // or the else branch at once.
        baseActivity.startprogressdialog();
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("op", "update_custom_field");
        mapData.put("custom_field_id", customFieldId);
        mapData.put("record_id", recordId);
        mapData.put("module_id", module_id);
        mapData.put("user_id", loginUserId);
        mapData.put("company_id", companyId);
        // All three must hold before anything is sent. Example: with a null layout, or a user who
        // lacks write permission for custom fields, no request is made and the listener receives
        // null.
        if (layout != null && layout.isHasData() && baseActivity.application.isWriteCustomFields()) {
            // The layout is given the base map and builds the final parameters from it, and that
            // result is what update_custom_fields sends.
            ConstantData.getAPIService().update_custom_fields(layout.getAllParamsCalls(mapData)).enqueue(new Callback<CustomFieldsResponse>() {
                @Override
                public void onResponse(Call<CustomFieldsResponse> call, Response<CustomFieldsResponse> response) {
                    baseActivity.stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        // A reply other than "1" shows the server message as a toast, and the
                        // listener is not called. A non-2xx status or an empty body calls nothing.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            if (defaultResponseListener != null) {
                                defaultResponseListener.onSuccess(response.body());
                            }
                        } else {
                            ContractorApplication.showToast(baseActivity, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CustomFieldsResponse> call, Throwable t) {
                    baseActivity.stopprogressdialog();
                    ContractorApplication.showErrorToast(baseActivity, t);
                }
            });
        } else {
            baseActivity.stopprogressdialog();
            if (defaultResponseListener != null) {
                defaultResponseListener.onSuccess(null);
            }
        }
    }

    /**
     * Builds, without sending, the custom field parameters that a caller can merge into its own
     * save request. No "op" is set here. record_id is left out when BaseActivity.checkIdIsEmpty
     * reports it empty. When the layout is missing, has no data, or the user may not write custom
     * fields, an empty map is returned, so the caller can merge the result without branching.
     */
    public static Map<String, Object> saveCustomField2(BaseActivity context, CustomFieldLayout customFields2, String id, String record_id, String module_id, String user_uid, String company_uid) {

        Map<String, Object> parameter = new HashMap<>();

        parameter.put("custom_field_id", id);
        if (!BaseActivity.checkIdIsEmpty(record_id))
            parameter.put("record_id", record_id);
        parameter.put("module_id", module_id);
        parameter.put("user_id", user_uid);
        parameter.put("company_id", company_uid);
        if (customFields2 != null && customFields2.isHasData() && context.application.isWriteCustomFields()) {
            return customFields2.getAllParamsCalls(parameter);
        } else return new HashMap<>();

    }


    /**
     * Receives the parsed custom field reply after a save. saveCustomField passes null when
     * nothing had to be saved.
     */
    public interface CustomFieldResponseListener {
        void onSuccess(CustomFieldsResponse response);
    }

    /**
     * Receives the raw JSON reply. Most methods call it only after the success field equals "1".
     */
    public interface DefaultResponseListener {
        void onSuccess(String response);
    }

    // Uploads the thumbnail first; once it completes, the full-size image is uploaded.
    private static void upload(Context context, TransferUtility transferUtility, String userId, String moduleKey, String profileId, String filePath, ProfilePicUploadListener profilePicUploadListener, boolean isThumb) {
        // The progress dialog shown in onPreExecute is closed only after the large image finishes,
        // or when either pass fails. The thumbnail pass shows it again when the large pass starts.
        new TaskRunner().executeAsync(new TaskExecutor() {
            @Override
            public void onPreExecute() {
                ProgressDlg.showProcess(context, "Uploading...");
            }

            @Override
            public Object call() {
                // The thumbnail pass scales the picture down with thumbFromBitMap, and the large
                // pass decodes it with decodeFile. Both results are saved with savePreviewBitmap,
                // and onPostExecute then checks whether a File came back.
                return isThumb ? ConstantData.savePreviewBitmap(ConstantData.thumbFromBitMap(filePath)) : ConstantData.savePreviewBitmap(ConstantData.decodeFile(filePath));
            }

            @Override
            public void onPostExecute(Object response) {
                // When call() does not return a File, nothing is uploaded and the upload error
                // dialog is shown.
                if (response instanceof File) {
                    File file = (File) response;
                    ObjectMetadata objectMetadaa = new ObjectMetadata();
                    // The metadata makes the object download as an attachment under the local file
                    // name, labelled as PNG whatever the source format was.
                    objectMetadaa.setContentDisposition("attachment; filename=" + file.getName());
                    objectMetadaa.setContentType("image/png");
                    // Example: with userId "7", moduleKey "users" and profileId "p.png", the
                    // thumbnail pass writes the key AWSBucketFolder + "7/users/thumb/p.png" and
                    // the large pass writes AWSBucketFolder + "7/users/large/p.png".
                    String urlPath = MyBuildConfig.AWSBucketFolder + userId + "/" + moduleKey + "/" + (isThumb ? "thumb" : "large") + "/" + profileId;
                    // PublicRead makes the object readable without credentials, which the plain
                    // https URL built on completion depends on.
                    TransferObserver objectUpload = transferUtility.upload(urlPath, file, objectMetadaa, CannedAccessControlList.PublicRead);
                    objectUpload.setTransferListener(new TransferListener() {
                        @Override
                        public void onStateChanged(int id, TransferState state) {
                            // Only COMPLETED is acted on. Other states, such as in progress or
                            // waiting, are ignored here, and failures arrive through onError.
                            if (state == TransferState.COMPLETED) {
                                if (!isThumb) {
                                    ProgressDlg.closeprocess(context);
                                    // The URL reported is always the thumbnail's, even though the
                                    // large pass just finished. Example: ".../7/users/large/p.png"
                                    // becomes ".../7/users/thumb/p.png". replace changes every
                                    // "large/" in the string, including any inside the folder or
                                    // ids.
                                    String imageUrl = ("https://" + new SharedPreferenceHelper(context).getAWSBucketName() + ".s3.amazonaws.com/" + urlPath).replace("large/", "thumb/");
                                    if (profilePicUploadListener != null) {
                                        profilePicUploadListener.onUploaded(imageUrl);
                                    }
                                } else {
                                    // When the thumbnail completes, the same arguments start the
                                    // large pass. The listener is called once, after that second
                                    // pass.
                                    upload(context, transferUtility, userId, moduleKey, profileId, filePath, profilePicUploadListener, false);
                                }
                            }
                        }

                        @Override
                        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                            Log.i("TAG", "onProgressChanged: id" + id + " bytesCurrent" + bytesCurrent + " bytesTotal" + bytesTotal);
                        }

                        @Override
                        public void onError(int id, Exception ex) {
                            ProgressDlg.closeprocess(context);
                            // A failure in either pass closes the dialog and opens the same error
                            // dialog. The retry there starts again from the thumbnail.
                            showFileUploadError(context, transferUtility, userId, moduleKey, profileId, filePath, profilePicUploadListener, true);
                        }
                    });
                } else {
                    ProgressDlg.closeprocess(context);
                    showFileUploadError(context, transferUtility, userId, moduleKey, profileId, filePath, profilePicUploadListener, true);
                }
            }

        });
    }

    /**
     * With a file path, the dialog offers Retry and Cancel; without one, it offers only Ok. Cancel
     * and Ok both report an empty URL, so callers must read "" as "no picture uploaded".
     */
    private static void showFileUploadError(Context context, TransferUtility transferUtility, String userId, String moduleKey, String profileId, String filePath, ProfilePicUploadListener profilePicUploadListener, boolean isThumb) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle("Upload Error");
        builder.setMessage("File could not be uploaded for some reason");
        if (filePath != null) {
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Retry always starts again with the thumbnail pass, so a failed large upload
                    // uploads the thumbnail again as well.
                    upload(context, transferUtility, userId, moduleKey, profileId, filePath, profilePicUploadListener, true);
                }

            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (profilePicUploadListener != null) {
                        profilePicUploadListener.onUploaded("");
                    }
                }
            });
        } else {
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (profilePicUploadListener != null) {
                        profilePicUploadListener.onUploaded("");
                    }
                }
            });
        }
        builder.create().show();
    }

    /**
     * Builds a new S3 client for each call, using the key, secret and bucket name stored in
     * SharedPreferenceHelper, with the region fixed to US_WEST_2. It then starts the thumbnail
     * pass, which chains into the large pass. The listener is called once, with the thumbnail URL,
     * or with "" if the user gives up after an error.
     */
    public static void uploadProfilePic(Context context, String userId, String moduleKey, String profileId, String filePath, ProfilePicUploadListener profilePicUploadListener) {
        BasicAWSCredentials credentialsProvider = new BasicAWSCredentials(new SharedPreferenceHelper(context).getAWSKey(), new SharedPreferenceHelper(context).getAWSSecret());
        AmazonS3Client client = new AmazonS3Client(credentialsProvider, Region.getRegion(Regions.US_WEST_2));
        TransferUtility transferUtility = TransferUtility.builder().defaultBucket(new SharedPreferenceHelper(context).getAWSBucketName()).s3Client(client).context(context).build();
        upload(context, transferUtility, userId, moduleKey, profileId, filePath, profilePicUploadListener, true);
    }

    /**
     * onError often receives "" for a refused reply. Some methods pass the Throwable's message on
     * a transport failure, and checkEmailBounce reports failure through onSuccess("") instead.
     */
    public interface DefaultErrorResponseListener {
        void onError(String error);

        void onSuccess(String response);
    }

    /**
     * The delete request is sent only when the user confirms in the delete dialog; a negative
     * click does nothing. On success "1" the listener receives an empty list, not a refreshed one,
     * so the caller has to reload or remove the note itself.
     */
    public static void deleteNotes(Context context, CommonNotesModel.Data note, ResponseListener responseListener) {
        DialogHandler.showDeleteNoteDialog(context, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                Map<String, String> parameter = new HashMap<>();
                parameter.put("op", "delete_common_note");
                parameter.put("note_id", note.getNote_id());
                PostRequest request = new PostRequest(context, parameter, true, new PostRequest.RequestResponseListener() {

                    @Override
                    public void onSuccess(String res) {
                        try {
                            // A reply that parses to null makes getSuccess throw a
                            // NullPointerException. That exception, like any parse error, is
                            // caught and printed, and the listener is not called.
                            MessageModel messageModel = new Gson().fromJson(res, MessageModel.class);
                            if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                                if (responseListener != null)
                                    responseListener.onSuccess(new ArrayList<CommonNotesModel.Data>());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                request.execute();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {

            }
        });


    }

    public interface ResponseListener {
        void onSuccess(ArrayList<CommonNotesModel.Data> notes);
    }


    /**
     * Creates or updates a shared note on a record, with is_common_notes set to "1". The user and
     * company ids come from the logged-in user. The files in uploadFiles are sent with the form
     * fields through save_notes. The context must be a BaseActivity for the progress dialog and
     * the API service. On success "1" with data, the listener receives the notes_data list from
     * the reply.
     */
    public static void saveNote(Context context, String title, String description, String selected_images, ArrayList<JsonObject> uploadFiles, String common_note_id, String project_id_temp, String record_id, String module_key, ResponseListener responseListener) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("op", "add_common_note");
        parameter.put("is_common_notes", "1");
        parameter.put("title", title);
        parameter.put("description", description);
        parameter.put("user_id", UserDataManagerKt.loginUser(context).getUser_id());
        parameter.put("company_id", UserDataManagerKt.loginUser(context).getCompany_id());
        parameter.put("attach_image", selected_images);

        // An empty note id creates a new note
        if (common_note_id.isEmpty()) {
            // common_note_id must not be null, because isEmpty would throw. Both branches set the
            // same project, record and module keys, and only the id differs: "" is sent as "0",
            // while an id such as "42" is sent as it is.
            parameter.put("common_note_id", "0");
            parameter.put("project_id", project_id_temp);
            parameter.put("record_id", record_id);
            parameter.put("module_key", module_key);
        } else {
            parameter.put("common_note_id", common_note_id);
            parameter.put("project_id", project_id_temp);
            parameter.put("record_id", record_id);
            parameter.put("module_key", module_key);
        }
        ((BaseActivity) context).startprogressdialog();
        ConstantData.getAPIService((BaseActivity) context).save_notes(parameter, uploadFiles).enqueue(new Callback<NotesUpdateResponce>() {
            @Override
            public void onResponse(@NonNull Call<NotesUpdateResponce> call, @NonNull Response<NotesUpdateResponce> response) {
                ((BaseActivity) context).stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (response.body().getData() != null) {
                            if (responseListener != null)
                                responseListener.onSuccess(response.body().getData().getNotes_data());
                        }
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<NotesUpdateResponce> call, @NonNull Throwable t) {
                ((BaseActivity) context).stopprogressdialog();
                // A failed save closes the dialog and shows ConstantData.ErrorMessage. The
                // listener is not called.
                ConstantData.ErrorMessage(context, t);
            }
        });

    }

    /**
     * Fetches every shared note of one record in a module, for the logged-in user and company,
     * with a progress dialog. The listener receives the data list only when the reply says "1" and
     * carries data. A failure only closes the dialog.
     */
    public static void getNote(Context context, String record_id, String module_key, ResponseListener responseListener) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("op", "get_common_note");
        parameter.put("is_common_notes", "1");
        parameter.put("user_id", UserDataManagerKt.loginUser(context).getUser_id());
        parameter.put("company_id", UserDataManagerKt.loginUser(context).getCompany_id());
        parameter.put("record_id", record_id);
        parameter.put("module_key", module_key);
        ((BaseActivity) context).startprogressdialog();
        ConstantData.getAPIService((BaseActivity) context).get_notes(parameter).enqueue(new Callback<CommonNotesResponce>() {
            @Override
            public void onResponse(@NonNull Call<CommonNotesResponce> call, @NonNull Response<CommonNotesResponce> response) {
                ((BaseActivity) context).stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (response.body().getData() != null) {
                            if (responseListener != null)
                                responseListener.onSuccess(response.body().getData());
                        }
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<CommonNotesResponce> call, @NonNull Throwable t) {
                ((BaseActivity) context).stopprogressdialog();
            }
        });

    }

    /**
     * Sets the status of one module item, with is_achieve sent as status, and shows a loader. On
     * success "1" the raw reply goes to the listener. Otherwise the server message is shown as a
     * toast, and a reply that parses to null is ignored.
     */
    public static void ChangeActiveToAchieve(Context context, String primary_key, String module_key, String is_achieve, DefaultResponseListener defaultResponseListener) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("primary_key", primary_key);
        parameter.put("module_key", module_key);
        parameter.put("status", is_achieve);
        parameter.put("op", "update_module_item_status");

        PostRequest postRequest = new PostRequest(context, parameter, true, responce -> {
            MessageModel messageModel = new Gson().fromJson(responce, MessageModel.class);
            if (messageModel != null) {
                if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                    if (defaultResponseListener != null) {
                        defaultResponseListener.onSuccess(responce);
                    }
                } else
                    ContractorApplication.showToast(context, messageModel.getMessage(), true);
            }
        });
        postRequest.execute();
    }

    /**
     * Fetches the settings of a module by key and id, always with a loader. Only a success "1"
     * reply reaches the listener, and no failure handler is given.
     */
    public static void getModuleSetting(Context context, String moduledbKey, String moduleDBId, DefaultResponseListener defaultResponseListener) {

        Map<String, String> parameter = new HashMap<>();
        parameter.put("module_key", moduledbKey);
        parameter.put("module_id", moduleDBId);
        parameter.put("op", "get_module_dbid_setting");
        PostRequest postRequest = new PostRequest(context, parameter, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String response) {
                MessageModel messageModel = new Gson().fromJson(response, MessageModel.class);
                if (messageModel != null) {
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                        if (defaultResponseListener != null)
                            defaultResponseListener.onSuccess(response);
                    }
                }
            }
        });

        postRequest.execute();
    }
    /**
     * Does the same as the overload above, but the caller decides whether the loader is shown.
     */
    public static void getModuleSetting(Context context, String moduledbKey, String moduleDBId,boolean isLoader, DefaultResponseListener defaultResponseListener) {

        Map<String, String> parameter = new HashMap<>();
        parameter.put("module_key", moduledbKey);
        parameter.put("module_id", moduleDBId);
        parameter.put("op", "get_module_dbid_setting");
        PostRequest postRequest = new PostRequest(context, parameter, isLoader, responce -> {
            MessageModel messageModel = new Gson().fromJson(responce, MessageModel.class);
            if (messageModel != null) {
                if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                    if (defaultResponseListener != null)
                        defaultResponseListener.onSuccess(responce);
                }
            }
        });
        postRequest.execute();
    }

    /**
     * Lists the employees whose time cards are running now, with a loader. Only a reply of "1"
     * reaches the listener, and failures are ignored.
     */
    public static void getTimeCardEmployees(Context context, DefaultResponseListener defaultResponseListener) {

        Map<String, String> parameter = new HashMap<>();
        parameter.put("op", "get_running_timecard_employees");
        PostRequest postRequest = new PostRequest(context, parameter, true, responce -> {
            MessageModel messageModel = new Gson().fromJson(responce, MessageModel.class);
            if (messageModel != null) {
                if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                    if (defaultResponseListener != null)
                        defaultResponseListener.onSuccess(responce);
                }
            }
        });
        postRequest.execute();
    }

    /**
     * This variant reports outcomes both ways: a reply other than "1" calls onError(""), and a
     * failure passes its message to onError when the message is non-null.
     */
    public static void getModuleSetting(Context context, boolean isLoader, String moduledbKey, String moduleDBId, DefaultErrorResponseListener defaultResponseListener) {

        Map<String, String> parameter = new HashMap<>();
        parameter.put("module_key", moduledbKey);
        parameter.put("module_id", moduleDBId);
        parameter.put("op", "get_module_dbid_setting");
        PostRequest postRequest = new PostRequest(context, parameter, isLoader, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                MessageModel messageModel = new Gson().fromJson(response, MessageModel.class);
                if (messageModel != null) {
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                        if (defaultResponseListener != null)
                            defaultResponseListener.onSuccess(response);
                    } else {
                        if (defaultResponseListener != null)
                            defaultResponseListener.onError("");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(t.getMessage()!=null) {
                    if (defaultResponseListener != null)
                        defaultResponseListener.onError(t.getMessage());
                }
            }
        });
        postRequest.execute();
    }


    /**
     * Asks the server for a share link to one record page. If the reply says "1" and the link is
     * non-empty, the trimmed link opens in ShareLinkPopup. Example: success "1" with an empty
     * short_link shows the server message as a toast instead. Transport failures are ignored.
     */
    public static void generateShareLink(Context context, String module_key, String module_page, String record_id) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("module_key", module_key);
        parameter.put("module_page", module_page);
        parameter.put("record_id", record_id);
        parameter.put("op", "generate_share_link");
        PostRequest postRequest = new PostRequest(context, parameter, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                MessageModel messageModel = new Gson().fromJson(result, MessageModel.class);
                if (messageModel != null) {
                    if (messageModel.getSuccess().equalsIgnoreCase("1") && !messageModel.getShort_link().isEmpty()) {
                        showShareLinkDialog(context, messageModel.getShort_link().trim());
                    } else {
                        ContractorApplication.showToast(context, messageModel.getMessage(), true);

                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
        postRequest.execute();
    }


    public static void update_project_selection_setting(Context context, String project_selection) {
        // The cached login user is updated before the request is sent. Both the reply and any
        // failure are ignored, so the local value stays even if the server rejects it.
        UserDataManagerKt.loginUser(context).setProject_selection(project_selection);
        Map<String, String> parameters = new HashMap<>();
        parameters.put("project_selection", project_selection);
        parameters.put("op", "update_project_selection_setting");
        PostRequest post_request = new PostRequest(context, parameters, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

        post_request.execute();
    }


    public interface ProfilePicUploadListener {
        void onUploaded(String url);
    }


    /**
     * Opens the popup that shows the generated short link.
     */
    private static void showShareLinkDialog(Context context, String short_link) {
        new ShareLinkPopup(context, short_link).show();
    }


    /**
     * Turns sharing of one file with the client on or off, as set by is_file_shared, with no
     * loader. Only a reply of "1" reaches onSuccess; other replies call nothing. A transport
     * failure goes to onFailure.
     */
    public static void shareFileWithClient(Context context, String image_id, String is_file_shared, PostRequest.RequestResponseErrorListener requestResponseErrorListener) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("image_id", image_id);
        parameter.put("is_file_shared", is_file_shared);
        parameter.put("op", "update_file_shared_with_client");

        PostRequest postRequest = new PostRequest(context, parameter, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                MessageModel messageModel = new Gson().fromJson(result, MessageModel.class);
                if (messageModel != null) {
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                        if (requestResponseErrorListener != null) {
                            requestResponseErrorListener.onSuccess(result);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (requestResponseErrorListener != null) {
                    requestResponseErrorListener.onFailure(call, t);
                }
            }
        });
        postRequest.execute();
    }


    /**
     * Saves a signature for a record. path is sent as signature, and existFileId is sent as
     * is_signature_exist. The reply goes to onSuccess unchecked. A failure reports its message,
     * and a failure with a null message is dropped.
     */
    public static void updateSignature(Context context, String record_id, String module_id, String path, String existFileId, DefaultErrorResponseListener defaultErrorResponseListener) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("op", "update_signature");
        parameter.put("record_id", record_id);
        parameter.put("module_id", module_id);
        parameter.put("signature", path);
        parameter.put("is_signature_exist", existFileId);
        PostRequest postRequest = new PostRequest(context, parameter, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                if (defaultErrorResponseListener != null)
                    defaultErrorResponseListener.onSuccess(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(t.getMessage()!=null) {
                    if(defaultErrorResponseListener != null)
                        defaultErrorResponseListener.onError(t.getMessage());
                }
            }
        });
        postRequest.execute();
    }

    /**
     * Saves the chosen time card view without a loader. The raw reply goes to the listener
     * unchecked, and failures produce no callback.
     */
    public static void updateTimeCardView(Context context, String view, DefaultResponseListener defaultResponseListener) {

        Map<String, String> parameter = new HashMap<>();
        parameter.put("op", "update_timecard_settings");
        parameter.put("view", view);
        PostRequest postRequest = new PostRequest(context, parameter, false, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (defaultResponseListener != null)
                    defaultResponseListener.onSuccess(response);
            }
        });
        postRequest.execute();
    }


    /**
     * Saves the chosen daily log view in the same way: no loader, an unchecked reply, and no
     * failure handler.
     */
    public static void updateDailyLogsView(Context context, String view, DefaultResponseListener defaultResponseListener) {

        Map<String, String> parameter = new HashMap<>();
        parameter.put("op", "update_dailylog_settings");
        parameter.put("view", view);
        PostRequest postRequest = new PostRequest(context, parameter, false, responce -> {
            if (defaultResponseListener != null)
                defaultResponseListener.onSuccess(responce);
        });
        postRequest.execute();
    }

    public static void getModuleFilters(Context context, Modules module_data, DefaultErrorResponseListener responseListener) {
        // Nothing is sent, and no callback runs, when module_data is null or its module id is
        // empty. A null module id would throw at isEmpty.
        if (module_data != null && !module_data.getModule_id().isEmpty()) {
            Map<String, String> parameter = new HashMap<>();
            parameter.put("op", "get_module_filter");
            parameter.put("module_id", module_data.getModule_id());
            // The raw filter reply goes to onSuccess unchecked. A failure calls onError("").
            PostRequest postRequest = new PostRequest(context, parameter, false, new PostRequest.RequestResponseErrorListener() {
                @Override
                public void onSuccess(String response) {
                    if (responseListener != null)
                        responseListener.onSuccess(response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (responseListener != null)
                        responseListener.onError("");
                }
            });
            postRequest.execute();
        }
    }


    /**
     * Requests the previous time card details without naming a time card, with a loader. The raw
     * reply goes to onSuccess, and a failure calls onError("").
     */
    public static void copyFromPreviousDay(Context context, DefaultErrorResponseListener responseListener) {


        Map<String, String> parameter = new HashMap<>();
        parameter.put("op", "get_previous_timecard_details");
        PostRequest postRequest = new PostRequest(context, parameter, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String responce) {
                if (responseListener != null)
                    responseListener.onSuccess(responce);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (responseListener != null)
                    responseListener.onError("");
            }
        });
        postRequest.execute();
    }
    /**
     * Sends the same op as copyFromPreviousDay, but names the time card whose details should be
     * copied.
     */
    public static void copyThisCrewSheet(Context context,String timecard_id ,DefaultErrorResponseListener responseListener) {


        Map<String, String> parameter = new HashMap<>();
        parameter.put("op", "get_previous_timecard_details");
        parameter.put("timecard_id", timecard_id);
        PostRequest postRequest = new PostRequest(context, parameter, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String responce) {
                if (responseListener != null)
                    responseListener.onSuccess(responce);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (responseListener != null)
                    responseListener.onError("");
            }
        });
        postRequest.execute();
    }


    public static void updateModuleFilters(Context context, Modules module_data, JSONObject filter, DefaultResponseListener responseListener) {
        // As with the filter fetch, a null module or an empty module id skips the request, and the
        // listener is never called.
        if (module_data != null && !module_data.getModule_id().isEmpty()) {
            Map<String, String> parameter = new HashMap<>();
            parameter.put("op", "update_module_filter");
            parameter.put("module_id", module_data.getModule_id());
            // Escaped slashes in the serialized filter are unescaped before sending. For example, an
            // escaped "\/" is sent as "/".
            parameter.put("filter", filter.toString().replace("\\/", "/"));
            PostRequest postRequest = new PostRequest(context, parameter, false, new PostRequest.RequestResponseListener() {
                @Override
                public void onSuccess(String response) {
                    if (responseListener != null)
                        responseListener.onSuccess(response);
                }
            });
            postRequest.execute();
        }
    }

    /**
     * Does the same as updateModuleFilters, but also sends job_status_kanban_names as an empty
     * string.
     */
    public static void updateModuleFiltersST(Context context, Modules module_data, JSONObject filter, DefaultResponseListener responseListener) {
        if (module_data != null && !module_data.getModule_id().isEmpty()) {
            Map<String, String> parameter = new HashMap<>();
            parameter.put("op", "update_module_filter");
            parameter.put("module_id", module_data.getModule_id());
            parameter.put("job_status_kanban_names", "");
            parameter.put("filter", filter.toString().replace("\\/", "/"));
            PostRequest postRequest = new PostRequest(context, parameter, false, new PostRequest.RequestResponseListener() {
                @Override
                public void onSuccess(String response) {
                    if (responseListener != null)
                        responseListener.onSuccess(response);
                }
            });
            postRequest.execute();
        }
    }



    /**
     * Fetches a page of module items using the caller's parameters and filter list, and returns
     * the Call so a newer request can cancel it. The loader is started and stopped only when
     * isLoader is true.
     */
    public static Call<ResponseBody> getModuleList(BaseActivity context, Map<String, Object> param, ArrayList<JSONObject> filters, boolean isLoader, final DefaultErrorResponseListener downloadFileListener) {

        if (isLoader)
            context.startprogressdialog();
        Call<ResponseBody> responseBodyCall = ConstantData.getAPIService(context).getModuleList(
                param,
                filters
        );
        responseBodyCall
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        // The loader is stopped before the body is read, so it closes even when
                        // reading the body or the listener throws.
                        if (isLoader)
                            context.stopprogressdialog();
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                // downloadFileListener is not null-checked. Its exceptions, like
                                // body read errors, are caught and reported to onError.
                                downloadFileListener.onSuccess(response.body().string());
                            } catch (Exception e) {
                                e.printStackTrace();
                                downloadFileListener.onError("");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A cancelled call is replaced by a newer one, which keeps the loader.
                        if (call.isCanceled())
                            return;
                        // These steps run in order: stop the loader, show the toast, call onError.
                        // If one of them throws, the rest are skipped and the exception is only
                        // printed.
                        try
                        {
                            if (isLoader)
                                context.stopprogressdialog();
                            ContractorApplication.showErrorToast(context,t);

                            downloadFileListener.onError("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        return responseBodyCall;
    }


    /**
     * onFailed carries no detail and, in AddFileFromPreview, fires when the upload request fails
     * or its reply is not "1".
     */
    public interface AttachmentListener {
        /**
         * Receives the file list reloaded from the server after the upload, or the upload reply's
         * own aws_files when that list comes back empty.
         */
        void onSuccess(ArrayList<AWS_FileData> files);

        void onFailed();
    }
}
