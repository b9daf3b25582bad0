/*
 * Static helpers that send the app's server requests and report results through small callback
 * interfaces. Most methods fill a string map with an "op" key that names the server operation,
 * send it with PostRequest or a Retrofit call from ConstantData.getAPIService(), parse the JSON
 * reply with Gson, and call the listener only when the success field equals "1". Profile pictures
 * instead go to S3 through TransferUtility: a thumbnail upload, then a full-size upload, then the
 * listener receives the thumbnail URL, with a retry dialog on error. Several methods cast the
 * Context to BaseActivity to read the logged-in user and drive its progress dialog, so they need
 * an activity of that type.
 */
package com.torvenor.common;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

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
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.ShareLinkPopup;
import com.torvenor.apis.PostRequest;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.CommonNotesResponce;
import com.torvenor.model.CustomFieldsResponse;
import com.torvenor.model.FilesPreviewResponse;
import com.torvenor.model.MessageModel;
import com.torvenor.model.Modules;
import com.torvenor.model.NotesUpdateResponce;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.MyBuildConfig;
import com.torvenor.utility.ProgressDlg;
import com.torvenor.utility.SharedPreferenceHelper;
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
 * Holds no fields; each method is static, builds its own request, and reports back asynchronously
 * through the listener interfaces nested below.
 */
public class CommonApisCalls {

    /**
     * Passes the raw reply straight to the caller without parsing it, so the caller gets the JSON
     * even when the server's success flag is not "1".
     */
    public static void getCurrentRunningTimeCard(Context context, boolean loader,
                                                 PostRequest.RequestResponseErrorListener requestResponseErrorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_current_timecard");
        // The wrapper listener exists so callers may pass null; both callbacks check for null
        // before forwarding.
        PostRequest postRequest = new PostRequest(context, params, loader, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                if (requestResponseErrorListener != null) requestResponseErrorListener.onSuccess(result);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (requestResponseErrorListener != null)
                    requestResponseErrorListener.onFailure(call, t);
            }
        });
        postRequest.execute();
    }


    /**
     * The JsonObject list goes to PostRequest together with the parameter map, and attach_image
     * carries the base64 string as a plain parameter.
     */
    public static void AddFileFromPreview(Context ctx, String recordId, String project_id, String module_id, ArrayList<JsonObject> list, String base64, AttachmentListener attachmentListener) {
        Map<String, String> params = new HashMap<>();
        params.put("op", "add_module_files");
        params.put("primary_id", recordId);
        params.put("project_id", project_id);
        params.put("module_id", module_id);
        params.put("attach_image", base64);
        new PostRequest(ctx, params, list, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                FilesPreviewResponse previewResponse = new Gson().fromJson(result, FilesPreviewResponse.class);
                // Only a parsed reply whose success flag is "1" (compared case-insensitively)
                // reaches the listener; any other reply triggers neither onSuccess nor onFailed.
                if (previewResponse != null && previewResponse.getSuccess().equalsIgnoreCase("1")) {
                    if (attachmentListener != null) {
                        attachmentListener.onSuccess(previewResponse.getAws_files());

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only transport failures reach onFailed; a server-side rejection stays silent.
                if (attachmentListener != null) attachmentListener.onFailed();
            }
        }).execute();
    }

    /**
     * All values are sent as given, with modify_notes fixed to "1"; the caller formats dates,
     * times and ids.
     */
    public static void modifyTimeCardHistory(Context context, boolean loader, String timecard_id, String detail_id, String clockIn, String clockOut, String clockInDate, String clockOutDate, String projectId, String costCode, String notes, DefaultErrorResponseListener defaultResponseListener) {
        Map<String, String> params = new HashMap<>();
        params.put("timecard_id", timecard_id);
        params.put("detail_id", detail_id);
        params.put("clock_in_time", clockIn);
        params.put("clock_out_time", clockOut);
        params.put("clock_in_date", clockInDate);
        params.put("clock_out_date", clockOutDate);
        params.put("project_id", projectId);
        params.put("cost_code_id", costCode);
        params.put("notes", notes);
        params.put("modify_notes", "1");
        params.put("op", "modify_timecard_detail");
        PostRequest postRequest = new PostRequest(context, params, loader, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                MessageModel messageModel = new Gson().fromJson(result, MessageModel.class);
                if (messageModel != null) {
                    // On "1" the caller gets the raw JSON; otherwise the server message is shown
                    // as a toast and onError gets an empty string, because the message has already
                    // been shown.
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                        if (defaultResponseListener != null) defaultResponseListener.onSuccess(result);
                    } else {
                        ContractorApplication.showToast(context, messageModel.getMessage(), true);
                        if (defaultResponseListener != null) defaultResponseListener.onError("");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // If the throwable has no message, no callback fires at all, so a caller waiting
                // on this listener may never hear back.
                if (t.getMessage() != null) {
                    if (defaultResponseListener != null) defaultResponseListener.onError(t.getMessage());
                }
            }
        });
        postRequest.execute();
    }

    /**
     * Only a success of "1" is reported; failures and rejections produce no callback. The lambda
     * works because the single-method RequestResponseListener is the target type.
     */
    public static void getProjectClientAccessSetting(Context context, boolean loader, String key, String project_id, DefaultResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("module_key", key);
        params.put("project_id", project_id);
        params.put("op", "get_project_client_access_settings");
        PostRequest postRequest = new PostRequest(context, params, loader, result -> {
            MessageModel model = new Gson().fromJson(result, MessageModel.class);
            if (model != null) {
                if (model.getSuccess().equalsIgnoreCase("1")) {
                    if (listener != null) listener.onSuccess(result);
                }
            }
        });
        postRequest.execute();
    }

    /**
     * Always runs without a loader, since false is passed to PostRequest.
     */
    public static void checkEmailBounce(Context context, String emailId, DefaultErrorResponseListener defaultResponseListener) {
        Map<String, String> params = new HashMap<>();
        params.put("email_id", emailId);
        params.put("op", "get_email_bounce");
        PostRequest postRequest = new PostRequest(context, params, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                if (defaultResponseListener != null) defaultResponseListener.onSuccess(result);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request is reported through onSuccess with an empty string, so callers
                // must treat "" as "no bounce information" rather than as a reply.
                if (defaultResponseListener != null) defaultResponseListener.onSuccess("");
            }
        });
        postRequest.execute();
    }

    public static void saveCustomField(BaseActivity baseActivity,
                                       CustomFieldLayout layout,
                                       String customFieldId,
                                       String recordId,
                                       String module_id,
                                       String loginUserId,
                                       String companyId,
                                       CustomFieldResponseListener defaultResponseListener) {
        baseActivity.startprogressdialog();
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("op", "update_custom_field");
        mapData.put("custom_field_id", customFieldId);
        mapData.put("record_id", recordId);
        mapData.put("module_id", module_id);
        mapData.put("user_id", loginUserId);
        mapData.put("company_id", companyId);
        // Saving happens only when a layout exists, it holds data, and the application allows
        // writing custom fields; otherwise nothing is sent.
        if (layout != null && layout.isHasData() && baseActivity.application.isWriteCustomFields()) {
            // The layout turns the prepared map into the Retrofit call, so the keys put above must
            // be present before this point.
            Call<CustomFieldsResponse> call = layout.getAllParamsCalls(mapData);
            call.enqueue(new Callback<CustomFieldsResponse>() {
                @Override
                public void onResponse(Call<CustomFieldsResponse> call, Response<CustomFieldsResponse> response) {
                    baseActivity.stopprogressdialog();
                    // A non-2xx response or an empty body closes the dialog and then ends
                    // silently: no toast and no callback.
                    if (response.isSuccessful() && response.body() != null) {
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
            // The skip path still reports success, but with null, so CustomFieldResponseListener
            // implementations must accept a null response.
            baseActivity.stopprogressdialog();
            if (defaultResponseListener != null) {
                defaultResponseListener.onSuccess(null);
            }
        }
    }

    /**
     * Nothing is sent until the user confirms in the delete dialog; data must be non-null because
     * its note id is read inside the positive handler.
     */
    public static void deleteNotes(Context context, CommonNotesModel.Data data, ResponseListener responseListener) {
        DialogHandler.showDeleteNoteDialog(context, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int id) {
                Map<String, String> params = new HashMap<>();
                params.put("op", "delete_common_note");
                params.put("note_id", data.getNote_id());
                PostRequest postRequest = new PostRequest(context, params, true, new PostRequest.RequestResponseListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            MessageModel responseResult = new Gson().fromJson(result, MessageModel.class);
                            // On success the listener gets a new empty list rather than refreshed
                            // notes, so callers must reload or remove the entry themselves.
                            if (responseResult.getSuccess().equalsIgnoreCase("1")) {
                                if (responseListener != null)
                                    responseListener.onSuccess(new ArrayList<>());
                            }
                            // The server message is shown whether or not the delete succeeded.
                            ContractorApplication.showToast(context, responseResult.getMessage(), true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                });
                postRequest.execute();
            }

            // Cancelling the dialog does nothing; the listener is not told.
            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int id) {

            }
        });
    }

    /**
     * Context must be a BaseActivity, since it is cast to read the logged-in user and to drive the
     * progress dialog; local_id must be non-null.
     */
    static void saveNote(Context context, String note_title, String note_desc, String base64, ArrayList<JsonObject> list, String local_id, String projectId, String projectId1, String moduleKey, ResponseListener responseListener) {
        Map<String, String> params = new HashMap<>();
        params.put("op", "add_common_note");
        params.put("is_common_notes", "1");
        params.put("title", note_title);
        params.put("description", note_desc);
        params.put("user_id", ((BaseActivity) context).application.getLoginUser().getUser_id());
        params.put("company_id", ((BaseActivity) context).application.getLoginUser().getCompany_id());
        params.put("attach_image", base64);
        // An empty local_id creates a new note by sending common_note_id "0"; any other value is
        // sent as the id of the note to update. Both branches send the same project, record and
        // module fields.
        if (local_id.isEmpty()) {
            params.put("common_note_id", "0");
            params.put("project_id", projectId);
            params.put("record_id", projectId1);
            params.put("module_key", moduleKey);
        } else {
            params.put("common_note_id", local_id);
            params.put("project_id", projectId);
            params.put("record_id", projectId1);
            params.put("module_key", moduleKey);
        }
        ((BaseActivity) context).startprogressdialog();
        // The JsonObject list is sent alongside the string parameters by the API service's
        // save_notes call.
        Call<NotesUpdateResponce> responseCall = ConstantData.getAPIService().save_notes(params, list);
        responseCall.enqueue(new Callback<NotesUpdateResponce>() {
            @Override
            public void onResponse(Call<NotesUpdateResponce> call, Response<NotesUpdateResponce> response) {
                ((BaseActivity) context).stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // The server message is shown before the success check, so rejections are also
                    // reported to the user.
                    ContractorApplication.showToast(context, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {

                        // The listener receives the notes list nested inside the reply's data
                        // object, and only when that object is present.
                        if (response.body().getData() != null) {
                            if (responseListener != null) {
                                responseListener.onSuccess(response.body().getData().getNotes_data());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NotesUpdateResponce> call, Throwable t) {
                ((BaseActivity) context).stopprogressdialog();
                // A transport failure closes the dialog and shows an error through ConstantData;
                // the listener is not called.
                ConstantData.ErrorMessage(context, t);
            }
        });
    }

    /**
     * local_id is sent as record_id, so it identifies the record whose notes are fetched, not a
     * note.
     */
    public static void getNote(Context context, String local_id, String moduleKey, ResponseListener responseListener) {
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_common_note");
        params.put("is_common_notes", "1");
        params.put("user_id", ((BaseActivity) context).application.getLoginUser().getUser_id());
        params.put("company_id", ((BaseActivity) context).application.getLoginUser().getCompany_id());
        params.put("record_id", local_id);
        params.put("module_key", moduleKey);
        ((BaseActivity) context).startprogressdialog();
        Call<CommonNotesResponce> responseCall = ConstantData.getAPIService().get_notes(params);
        responseCall.enqueue(new Callback<CommonNotesResponce>() {
            @Override
            public void onResponse(Call<CommonNotesResponce> call, Response<CommonNotesResponce> response) {
                ((BaseActivity) context).stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (response.body().getData() != null) {
                            if (responseListener != null) {
                                // The reply's data is already the list of notes and is handed over
                                // as is.
                                responseListener.onSuccess(response.body().getData());
                            }
                        }
                    }
                }
            }

            // On failure only the dialog is closed; the listener is never called, so callers get
            // no signal.
            @Override
            public void onFailure(Call<CommonNotesResponce> call, Throwable t) {
                ((BaseActivity) context).stopprogressdialog();
            }
        });
    }

    // Uploads the thumbnail first; once it completes, the full-size image is uploaded.
    private static void upload(Context context, TransferUtility transferUtility, String userId, String moduleKey, String profileId, String filePath, ProfilePicUploadListener profilePicUploadListener, boolean isThumb) {
        // Runs in three stages: onPreExecute opens the dialog, call() prepares the image file, and
        // onPostExecute starts the S3 transfer with that file.
        new TaskRunner().executeAsync(new TaskExecutor() {
            @Override
            public void onPreExecute() {
                // Each pass opens the dialog, both the thumbnail pass and the full-size pass; it
                // is closed only when the full-size pass completes or when either pass fails.
                ProgressDlg.showProcess(context, "Uploading...");
            }

            @Override
            public Object call() {
                // isThumb chooses between a thumbnail bitmap and the decoded full image; either is
                // written out by savePreviewBitmap, and only a File result leads to an upload.
                return isThumb ? ConstantData.savePreviewBitmap(ConstantData.thumbFromBitMap(filePath)) : ConstantData.savePreviewBitmap(ConstantData.decodeFile(filePath));
            }

            @Override
            public void onPostExecute(Object response) {
                if (response instanceof File) {
                    File file = (File) response;
                    // The metadata marks the object as a PNG download named after the local file.
                    ObjectMetadata objectMetadaa = new ObjectMetadata();
                    objectMetadaa.setContentDisposition("attachment; filename=" + file.getName());
                    objectMetadaa.setContentType("image/png");
                    // The key is folder + userId/moduleKey/thumb-or-large/profileId; for example
                    // userId "7", moduleKey "m", profileId "p" gives the folder followed by
                    // 7/m/large/p on the full-size pass.
                    String urlPath = MyBuildConfig.AWSBucketFolder + userId + "/" + moduleKey + "/" + (isThumb ? "thumb" : "large") + "/" + profileId;
                    // The key is relative to the default bucket set in uploadProfilePic, and the
                    // object is uploaded with public-read access.
                    TransferObserver objectUpload = transferUtility.upload(urlPath, file, objectMetadaa, CannedAccessControlList.PublicRead);
                    objectUpload.setTransferListener(new TransferListener() {
                        @Override
                        public void onStateChanged(int id, TransferState state) {
                            // Only COMPLETED is acted on; other states such as progress or pause
                            // are ignored here, and errors go to onError.
                            if (state == TransferState.COMPLETED) {
                                if (!isThumb) {
                                    ProgressDlg.closeprocess(context);
                                    String imageUrl = ("https://" + new SharedPreferenceHelper(context).getAWSBucketName() + ".s3.amazonaws.com/" + urlPath).replace("large/", "thumb/");
                                    if (profilePicUploadListener != null) {
                                        profilePicUploadListener.onUploaded(imageUrl);
                                    }
                                } else {
                                    // Finishing the thumbnail starts the same routine again with
                                    // isThumb false, reusing every other argument.
                                    upload(context, transferUtility, userId, moduleKey, profileId, filePath, profilePicUploadListener, false);
                                }
                            }
                        }

                        @Override
                        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                            // Progress is only logged and never shown to the user.
                            Log.i("TAG", "onProgressChanged: id" + id + " bytesCurrent" + bytesCurrent + " bytesTotal" + bytesTotal);
                        }

                        @Override
                        public void onError(int id, Exception ex) {
                            // A failure on either pass closes the dialog and offers a retry.
                            ProgressDlg.closeprocess(context);
                            showFileUploadError(context, transferUtility, userId, moduleKey, profileId, filePath, profilePicUploadListener, true);
                        }
                    });
                }
            }

        });
    }

    /**
     * Builds a modal error dialog whose buttons either restart the upload or finish it with an
     * empty result.
     */
    private static void showFileUploadError(Context context, TransferUtility transferUtility, String userId, String moduleKey, String profileId, String filePath, ProfilePicUploadListener profilePicUploadListener, boolean isThumb) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle("Upload Error");
        builder.setMessage("File could not be uploaded for some reason");
        // With a file path the user may retry or cancel; without one only an Ok button is offered,
        // since there is nothing to upload again.
        if (filePath != null) {
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Retry restarts the whole sequence from the thumbnail pass with the same
                    // arguments, even if the failure happened on the full-size pass.
                    upload(context, transferUtility, userId, moduleKey, profileId, filePath, profilePicUploadListener, true);
                }

            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (profilePicUploadListener != null) {
                        // Cancel reports an empty string, which ProfilePicUploadListener callers
                        // must read as "no image uploaded".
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
     * Entry point for image uploads; the S3 client and transfer utility are built fresh on every
     * call.
     */
    public static void uploadProfilePic(Context context, String userId, String moduleKey, String profileId, String filePath, ProfilePicUploadListener profilePicUploadListener) {
        // The access key and secret come from shared preferences, each read through its own helper
        // instance.
        BasicAWSCredentials credentialsProvider = new BasicAWSCredentials(new SharedPreferenceHelper(context).getAWSKey(), new SharedPreferenceHelper(context).getAWSSecret());
        // The client is fixed to the US West (Oregon) region, so the stored bucket must live
        // there.
        AmazonS3Client client = new AmazonS3Client(credentialsProvider, Region.getRegion(Regions.US_WEST_2));
        // The bucket name set as the default here is the same one used to build the public URL
        // after upload.
        TransferUtility transferUtility = TransferUtility.builder().defaultBucket(new SharedPreferenceHelper(context).getAWSBucketName()).s3Client(client).context(context).build();
        // The upload always starts with the thumbnail pass.
        upload(context, transferUtility, userId, moduleKey, profileId, filePath, profilePicUploadListener, true);
    }

    /**
     * Receives the public thumbnail URL on success, or an empty string when the user cancels or
     * dismisses the error dialog.
     */
    public interface ProfilePicUploadListener {
        public void onUploaded(String imagePath);
    }

    /**
     * Sends the new status for the item named by primary_key in the given module; on a parsed
     * reply the server message is shown as a toast whether or not it succeeded.
     */
    public static void ChangeActiveToAchieve(Context context, String key, String moduleKey, String status, DefaultResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("primary_key", key);
        params.put("module_key", moduleKey);
        params.put("status", status);
        params.put("op", "update_module_item_status");
        PostRequest postRequest = new PostRequest(context, params, true, result -> {
            MessageModel model = new Gson().fromJson(result, MessageModel.class);
            if (model != null) {
                if (model.getSuccess().equalsIgnoreCase("1")) {
                    if (listener != null) listener.onSuccess(result);
                }
                ContractorApplication.showToast(context, model.getMessage(), true);
            }
        });
        postRequest.execute();
    }

    /**
     * Always shows the loader and reports only a success flag of "1"; failures and rejections are
     * silent.
     */
    public static void getModuleSetting(Context context, String module_key, String db_id, DefaultResponseListener defaultResponseListener) {
        Map<String, String> params = new HashMap<>();
        params.put("module_key", module_key);
        params.put("module_id", db_id);
        params.put("op", "get_module_dbid_setting");
        PostRequest postRequest = new PostRequest(context, params, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String result) {
                MessageModel model = new Gson().fromJson(result, MessageModel.class);
                if (model != null) {
                    if (model.getSuccess().equalsIgnoreCase("1")) {
                        if (defaultResponseListener != null) defaultResponseListener.onSuccess(result);
                    }
                }
            }


        });
        postRequest.execute();
    }

    /**
     * Same request as the overload above, but the caller decides whether the loader is shown.
     */
    public static void getModuleSetting(Context context, String module_key, String db_id, boolean loader, DefaultResponseListener defaultResponseListener) {
        Map<String, String> params = new HashMap<>();
        params.put("module_key", module_key);
        params.put("module_id", db_id);
        params.put("op", "get_module_dbid_setting");
        PostRequest postRequest = new PostRequest(context, params, loader, result -> {
            MessageModel model = new Gson().fromJson(result, MessageModel.class);
            if (model != null) {
                if (model.getSuccess().equalsIgnoreCase("1")) {
                    if (defaultResponseListener != null)
                        defaultResponseListener.onSuccess(result);
                }
            }
        });
        postRequest.execute();
    }

    /**
     * Only a success of "1" is forwarded, and the listener receives the raw JSON to parse itself.
     */
    public static void getTimeCardEmployees(Context context, DefaultResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_running_timecard_employees");
        PostRequest postRequest = new PostRequest(context, params, true, result -> {
            MessageModel model = new Gson().fromJson(result, MessageModel.class);
            if (model != null) {
                if (model.getSuccess().equalsIgnoreCase("1")) {
                    if (listener != null) listener.onSuccess(result);
                }
            }
        });
        postRequest.execute();
    }

    /**
     * This overload also reports problems: a rejection calls onError(""), a failure with a message
     * calls onError with that message, and a failure without a message calls nothing.
     */
    public static void getModuleSetting(Context context, boolean loader, String module_key, String db_id, DefaultErrorResponseListener defaultResponseListener) {
        Map<String, String> params = new HashMap<>();
        params.put("module_key", module_key);
        params.put("module_id", db_id);
        params.put("op", "get_module_dbid_setting");
        PostRequest postRequest = new PostRequest(context, params, loader, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                MessageModel model = new Gson().fromJson(result, MessageModel.class);
                if (model != null) {
                    if (model.getSuccess().equalsIgnoreCase("1")) {
                        if (defaultResponseListener != null) defaultResponseListener.onSuccess(result);
                    }else{
                        // An empty string here means the server answered but did not return "1".
                        if (defaultResponseListener != null) defaultResponseListener.onError("");

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A throwable without a message produces no callback.
                if (t.getMessage() != null) {
                    if (defaultResponseListener != null) defaultResponseListener.onError(t.getMessage());
                }
            }
        });
        postRequest.execute();
    }

    /**
     * Success-only callback that receives the raw JSON reply; used where errors are either ignored
     * or shown as toasts by the method itself.
     */
    public interface DefaultResponseListener {
        void onSuccess(String message);
    }

    /**
     * Receives the parsed custom-field reply, or null when saveCustomField skipped the request.
     */
    public interface CustomFieldResponseListener {
        void onSuccess(CustomFieldsResponse customFieldsResponse);

    }

    /**
     * Receives note entries; deleteNotes passes an empty list, saveNote and getNote pass server
     * data.
     */
    public interface ResponseListener {
        void onSuccess(ArrayList<CommonNotesModel.Data> list);

    }

    /**
     * onError receives either an empty string (already reported or no detail) or a throwable's
     * message.
     */
    public interface DefaultErrorResponseListener {
        void onSuccess(String message);

        void onError(String message);

    }

    /**
     * onFailed is called only for transport failures of AddFileFromPreview.
     */
    public interface AttachmentListener {
        void onSuccess(ArrayList<AWS_FileData> aws_files);

        void onFailed();
    }

    /**
     * The share link is requested for one record on one module screen and shown in a popup; the
     * caller gets no callback.
     */
    public static void generateShareLink(Context context, String module_key, String run_screen, String primary_key) {
        Map<String, String> params = new HashMap<>();
        params.put("module_key", module_key);
        params.put("module_page", run_screen);
        params.put("record_id", primary_key);
        params.put("op", "generate_share_link");
        PostRequest postRequest = new PostRequest(context, params, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                MessageModel messageModel = new Gson().fromJson(result, MessageModel.class);
                if (messageModel != null) {
                    // The popup opens only when success is "1" and the short link is non-empty;
                    // the link is trimmed first.
                    if (messageModel.getSuccess().equalsIgnoreCase("1") && !messageModel.getShort_link().isEmpty()) {
                        showShareLinkDialog(context,messageModel.getShort_link().trim());
                    }else{
                        // Any other parsed reply shows the server message instead.
                        ContractorApplication.showToast(context,messageModel.getMessage(),true);
                    }
                }
            }

            // Transport failures are ignored, so the user sees nothing beyond whatever PostRequest
            // itself shows.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
        postRequest.execute();
    }

    /**
     * The new value is stored on the logged-in user before the request is sent, so the local
     * setting changes even if the server call fails.
     */
    public static void update_project_selection_setting(Context context,String value) {
        ((ContractorApplication) context.getApplicationContext()).getLoginUser().setProject_selection(value);
        Map<String, String> params = new HashMap<>();
        params.put("project_selection", value);
        params.put("op", "update_project_selection_setting");
        // Both callbacks are empty; the reply is neither parsed nor reported.
        PostRequest postRequest = new PostRequest(context, params, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
        postRequest.execute();
    }

    /**
     * Opens the share popup with the given short link.
     */
    private static void showShareLinkDialog(Context context, String short_link) {
        ShareLinkPopup popup=new ShareLinkPopup(context,short_link);
        popup.show();
    }

    /**
     * Only a success of "1" reaches the listener; failures and rejections produce no callback.
     */
    public static void deleteFile(Context context, String imageId, DefaultResponseListener defaultResponseListener) {
        Map<String, String> params = new HashMap<>();
        params.put("image_id", imageId);
        params.put("op", "delete_file");
        PostRequest postRequest = new PostRequest(context, params, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String result) {
                MessageModel messageModel = new Gson().fromJson(result, MessageModel.class);
                if (messageModel != null) {
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                        if (defaultResponseListener != null)
                            defaultResponseListener.onSuccess(result);
                    }
                }
            }
        });
        postRequest.execute();
    }

    /**
     * Runs without a loader; a success of "1" forwards the raw JSON, transport failures go to the
     * caller as they are, and rejections are silent.
     */
    public static void shareFileWithClient(Context context, String image_id, String isShared, PostRequest.RequestResponseErrorListener requestResponseErrorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("image_id", image_id);
        params.put("is_file_shared", isShared);
        params.put("op", "update_file_shared_with_client");
        PostRequest postRequest = new PostRequest(context, params, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                MessageModel messageModel = new Gson().fromJson(result, MessageModel.class);
                if (messageModel != null) {
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                        if (requestResponseErrorListener != null)
                            requestResponseErrorListener.onSuccess(result);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (requestResponseErrorListener != null)
                    requestResponseErrorListener.onFailure(call, t);
            }
        });
        postRequest.execute();
    }

    /**
     * The raw reply is forwarded without checking the success flag, so callers must read it
     * themselves.
     */
    public static void updateSignature(Context context, String record_id, String module_id, String signature, String isSignExists, DefaultErrorResponseListener defaultErrorResponseListener) {
        Map<String, String> params = new HashMap<>();
        params.put("op", "update_signature");
        params.put("record_id", record_id);
        params.put("module_id", module_id);
        params.put("signature", signature);
        params.put("is_signature_exist", isSignExists);
        PostRequest postRequest = new PostRequest(context, params, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                if (defaultErrorResponseListener != null) defaultErrorResponseListener.onSuccess(result);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A throwable without a message produces no callback.
                if (t.getMessage() != null) {
                    if (defaultErrorResponseListener != null) defaultErrorResponseListener.onError(t.getMessage());
                }
            }
        });
        postRequest.execute();
    }

    /**
     * Saves the time card view choice without a loader and forwards the raw reply unparsed.
     */
    public static void updateTimeCardView(Context context, String value, DefaultResponseListener defaultResponseListener) {
        Map<String, String> params = new HashMap<>();
        params.put("op", "update_timecard_settings");
        params.put("view", value);
        PostRequest postRequest = new PostRequest(context, params, false, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String result) {
                if (defaultResponseListener != null) defaultResponseListener.onSuccess(result);
            }


        });
        postRequest.execute();
    }

    /**
     * Same pattern as updateTimeCardView, for the daily log view setting.
     */
    public static void updateDailyLogsView(Context context, String value, DefaultResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("op", "update_dailylog_settings");
        params.put("view", value);
        PostRequest postRequest = new PostRequest(context, params, false, result -> {
            if (listener != null) listener.onSuccess(result);
        });
        postRequest.execute();
    }

    public static void getModuleFilters(Context context, Modules mModules, DefaultErrorResponseListener defaultResponseListener) {
        // Without a module or with an empty module id nothing is sent and no callback fires.
        if (mModules != null && !mModules.getModule_id().isEmpty()) {
            Map<String, String> params = new HashMap<>();
            params.put("op", "get_module_filter");
            params.put("module_id", mModules.getModule_id());
            PostRequest postRequest = new PostRequest(context, params, false, new PostRequest.RequestResponseErrorListener() {
                @Override
                public void onSuccess(String result) {
                    if (defaultResponseListener != null) defaultResponseListener.onSuccess(result);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Any transport failure becomes onError with an empty string.
                    if (defaultResponseListener != null) defaultResponseListener.onError("");

                }
            });
            postRequest.execute();

        }
    }

    /**
     * Same guard as getModuleFilters: no module or an empty id means no request and no callback.
     */
    public static void updateModuleFilters(Context context, Modules mModules, JSONObject filter, DefaultResponseListener defaultResponseListener) {
        if (mModules != null && !mModules.getModule_id().isEmpty()) {
            Map<String, String> params = new HashMap<>();
            params.put("op", "update_module_filter");
            params.put("module_id", mModules.getModule_id());
            // Every backslash is removed from the serialized filter; for example a value
            // serialized as x\/y is sent as x/y. Escaped quotes inside values lose their backslash
            // too.
            params.put("filter", filter.toString().replace("\\",""));
            PostRequest postRequest = new PostRequest(context, params, false, new PostRequest.RequestResponseListener() {
                @Override
                public void onSuccess(String result) {
                    if (defaultResponseListener != null) defaultResponseListener.onSuccess(result);
                }

            });
            postRequest.execute();

        }
    }

    /**
     * Returns the enqueued call so the caller can cancel it; the listener is not null-checked and
     * must be supplied.
     */
    public static Call<ResponseBody> getModuleList(BaseActivity baseActivity, Map<String, Object> params, ArrayList<JSONObject> list, boolean loader, DefaultErrorResponseListener defaultErrorResponseListener) {
        if (loader) baseActivity.startprogressdialog();
        Call<ResponseBody> responseCall = ConstantData.getAPIService().getModuleList(params, list);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (loader) baseActivity.stopprogressdialog();
                // A non-2xx response or an empty body only closes the loader; no callback fires.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            // The body can be read only once, so this string is the sole copy of
                            // the reply; exceptions thrown by the listener are also caught below.
                            defaultErrorResponseListener.onSuccess(response.body().string());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // The loader is closed, an error toast is shown, and onError gets an empty string; any
            // exception on this path is only printed.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    if (loader) baseActivity.stopprogressdialog();
                    ContractorApplication.showErrorToast(baseActivity, t);
                    defaultErrorResponseListener.onError("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return responseCall;

    }

}
