/*
 * Declares the HTTP contract the app uses to reach its backend, one method per request, for
 * Retrofit to turn into a working client. Most methods form-post to the service.php script. An op
 * value, sent as a form field or fixed in the URL query, travels with company_id and user_id. Chat
 * traffic goes to global_chats.php or chat_service.php. A few JSON endpoints take a whole URL or a
 * prebuilt body. Relative paths resolve against the base URL set on the Retrofit builder. Lists
 * travel as repeated bracketed form keys such as filter[] or aws_files_url[], one pair per
 * element. Each reply is bound to the declared model type by the converter installed on that
 * builder.
 */
package com.torvenor.retrofit;

import com.torvenor.model.AddBillsItemResponce;
import com.torvenor.model.AllItemResponse;
import com.torvenor.model.AllItemResponseList;
import com.torvenor.model.AppSettingStarted;
import com.torvenor.model.BillRefResponse;
import com.torvenor.model.BillsItemResponce;
import com.torvenor.model.BillsResponce;
import com.torvenor.model.CalenderEventResponce;
import com.torvenor.model.CalenderNewEventResponce;
import com.torvenor.model.ChangeOrderEstimateItemResponce;
import com.torvenor.model.ChangeOrderItemResponse;
import com.torvenor.model.ChangeOrderResponce;
import com.torvenor.model.ChangeOrderUpdateResponce;
import com.torvenor.model.ChatMsgReponce;
import com.torvenor.model.CommonNotesResponce;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.CopySectionResponce;
import com.torvenor.model.CorrespondanceResponse;
import com.torvenor.model.CorrespondanceUpdateResponse;
import com.torvenor.model.CostCodeResponse;
import com.torvenor.model.CustomFieldsResponse;
import com.torvenor.model.CustumePDFTempleteResponce;
import com.torvenor.model.DailyLogsResponse;
import com.torvenor.model.DailyLogsUpdateResponse;
import com.torvenor.model.DailylogProjectRefDetailModel;
import com.torvenor.model.DefaultSettingResponce;
import com.torvenor.model.DefaultSettingSetResponce;
import com.torvenor.model.DeleteRecordResponseData;
import com.torvenor.model.DeliveredItemModelResponse;
import com.torvenor.model.EmployeeCertificateResponse;
import com.torvenor.model.EmployeeData;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.EquipmentDailyLogResponce;
import com.torvenor.model.EquipmentLogResponce;
import com.torvenor.model.EquipmentResponce;
import com.torvenor.model.EquipmentUpdateResponce;
import com.torvenor.model.EstimateInvoiceItemResponce;
import com.torvenor.model.EstimateResponce;
import com.torvenor.model.EstimateSeactionItemResponce;
import com.torvenor.model.EstimateTempleteResponce;
import com.torvenor.model.EstimateUpdateResponce;
import com.torvenor.model.ExpenseResponce;
import com.torvenor.model.ExpenseUpdateResponce;
import com.torvenor.model.FileAndPhotosAWSResponce;
import com.torvenor.model.FileAndPhotosFolderResponce;
import com.torvenor.model.FileAndPhotosNewCreateFolderResponce;
import com.torvenor.model.FileAndPhotosResponce;
import com.torvenor.model.FileAndPhotosUpdateResponce;
import com.torvenor.model.FileExtentionResponce;
import com.torvenor.model.GlobalProjectUpdateResponce;
import com.torvenor.model.GlobleSearchResponse;
import com.torvenor.model.GroupChatMsgReponce;
import com.torvenor.model.GroupResponce;
import com.torvenor.model.GroupsResponse;
import com.torvenor.model.GroupsResponseDetails;
import com.torvenor.model.IncidentsResponce;
import com.torvenor.model.IncidentsUpdateResponce;
import com.torvenor.model.InspectionResponce;
import com.torvenor.model.InspectionUpdateResponce;
import com.torvenor.model.InvoceMargeItemResponce;
import com.torvenor.model.InvoicTeamResponce;
import com.torvenor.model.InvoiceItemResponce;
import com.torvenor.model.InvoicePaymentResponce;
import com.torvenor.model.InvoiceResponce;
import com.torvenor.model.InvoiceUpdateResponce;
import com.torvenor.model.LanguageReponse;
import com.torvenor.model.LeadActivityResponse;
import com.torvenor.model.LeadDetailResponse;
import com.torvenor.model.LeadSalesActivityResponse;
import com.torvenor.model.LoginUserData;
import com.torvenor.model.MessageModel;
import com.torvenor.model.MeterialResponse;
import com.torvenor.model.ModuleAutoResponce;
import com.torvenor.model.NewItemDatabaseResponce;
import com.torvenor.model.NotesResponce;
import com.torvenor.model.NotesUpdateResponce;
import com.torvenor.model.OshaUpdateResponce;
import com.torvenor.model.OverTimeModelResponse;
import com.torvenor.model.PaymentResponse;
import com.torvenor.model.PaymentUpdateResponse;
import com.torvenor.model.PermitDetailsResponse;
import com.torvenor.model.PermitResponse;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectContactResponce;
import com.torvenor.model.ProjectEstimateItemResponce;
import com.torvenor.model.ProjectResponce;
import com.torvenor.model.ProjectSOVItemResponce;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.ProjectWeatherResponce;
import com.torvenor.model.PunchListItemResponce;
import com.torvenor.model.PunchListResponce;
import com.torvenor.model.PunchListUpdateResponce;
import com.torvenor.model.PurcheshOrderBillItemResponce;
import com.torvenor.model.PurchaseOrderItemResponce;
import com.torvenor.model.PurchaseOrderItemResponse;
import com.torvenor.model.PurchaseOrderResponce;
import com.torvenor.model.ResponseData;
import com.torvenor.model.ResponseDataChat;
import com.torvenor.model.ResponseDataEmailPdf;
import com.torvenor.model.ResponseSeactionData;
import com.torvenor.model.RetainageResponce;
import com.torvenor.model.SaftyMeetingUpdateResponce;
import com.torvenor.model.ScheduleTaskResponce;
import com.torvenor.model.ScopOfWorkResponce;
import com.torvenor.model.ServiceResponce;
import com.torvenor.model.ServiceTicketsAddItemResponce;
import com.torvenor.model.ServiceTicketsResponce;
import com.torvenor.model.ServiceTicketsUpdateResponce;
import com.torvenor.model.SubContracterItemResponce;
import com.torvenor.model.SubContracterResponce;
import com.torvenor.model.SubContractsFragmentResponce;
import com.torvenor.model.SubmittalDetailResponce;
import com.torvenor.model.SubmittalListResponce;
import com.torvenor.model.TagCategoryResponce;
import com.torvenor.model.TagResponce;
import com.torvenor.model.TaxRateResponce;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardResponce;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.model.TimeMaterialResponce;
import com.torvenor.model.TimeZoneResponse;
import com.torvenor.model.ToDataResponce;
import com.torvenor.model.ToDataUpdateResponce;
import com.torvenor.model.TopicDetails;
import com.torvenor.model.TopicNameNewResponce;
import com.torvenor.model.TopicNameResponce;
import com.torvenor.model.UnreadMsgResponce;
import com.torvenor.model.UpdateTokenResponseData;
import com.torvenor.model.UserMenuSortResponce;
import com.torvenor.model.UserSubcriptionResponce;
import com.torvenor.model.VariationItemResponse;
import com.torvenor.model.VehicleMeterResponce;
import com.torvenor.model.VehiclesResponce;
import com.torvenor.model.VhicleLogsDataResponce;
import com.torvenor.model.VhicleLogsResponce;
import com.torvenor.model.VhicleLogsUpdateResponce;
import com.torvenor.model.WorkOrderEstimateItemResponce;
import com.torvenor.model.WorkOrderItemDetailResponce;
import com.torvenor.model.WorkOrderItemDetailitemResponce;
import com.torvenor.model.WorkOrderResponce;
import com.torvenor.model.WriteUpsResponce;
import com.torvenor.model.WriteUpsUpdateResponce;
import com.torvenor.model.WritesUpsData;
import com.torvenor.model.formsAndCheckListDetailResponse;
import com.torvenor.model.formsAndCheckListFormResponse;
import com.torvenor.model.formsAndCheckListImagesResponse;
import com.torvenor.model.formsAndCheckListResponse;
import com.torvenor.model.formsAndCheckListUpdateFormResponse;
import com.torvenor.model.formsAndCheckUpdateResponse;
import com.torvenor.model.laberResponce;
import com.torvenor.model.writeUpsDetailsResponse;
import com.torvenor.ui.activity.onbording.viewmodel.CurrencyModel;
import com.torvenor.ui.activity.onbording.viewmodel.EnableModuleParent;
import com.torvenor.ui.activity.onbording.viewmodel.PrimaryIndustryModel;
import com.torvenor.ui.activity.teamchat.model.ChatResponse;
import com.torvenor.ui.activity.teamchat.model.DeleteGroupResponse;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime through Retrofit.create. Each method call returns
 * a fresh Call that sends nothing until execute or enqueue is invoked. A Call runs only once, so
 * repeating a request needs clone(). Annotation mistakes, such as a form method with no field,
 * raise exceptions when the method is first used, unless eager validation is turned on. Methods
 * that share a name are separate endpoints to Retrofit; Java's overload resolution on the argument
 * list picks between them.
 */
public interface APIService {

    public String deviceInfoQuery = "service.php";
    public String deviceInfoQueryMakeSuggation = "_api/signin";
    /**
     * Path of the global chat script. get_unread_msg, get_msg, get_msg_group, send_msg,
     * chat_global, chat_service_global, send_msg_multiple_file and send_chat_msg post here instead
     * of to service.php.
     */
    public String deviceInfoQueryChat = "global_chats.php";
    /**
     * Path of the project chat script. Only get_msg_project and send_msg_project use it, so
     * project messages are read and written on a different script from global and group chat.
     */
    public String deviceInfoQueryProjectChat = "chat_service.php";

    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<LoginUserData> login_user(
            @Field("op") String op,
            @Field("email") String email,
            @Field("password") String password

    );

    @FormUrlEncoded
    @POST(deviceInfoQueryChat)
    Call<JsonObject> get_unread_msg(@FieldMap Map<String, String> Params);

    /**
     * Same transport as get_unread_msg, but the reply binds to ChatMsgReponce. get_msg_project
     * uses that model on the project chat script, so both message lists parse the same way.
     */
    @FormUrlEncoded
    @POST(deviceInfoQueryChat)
    Call<ChatMsgReponce> get_msg(@FieldMap Map<String, String> Params);

    /**
     * Group variant of get_msg on the same global chat script. It differs only in binding the
     * reply to GroupChatMsgReponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQueryChat)
    Call<GroupChatMsgReponce> get_msg_group(@FieldMap Map<String, String> Params);

    /**
     * Reads project messages from chat_service.php into ChatMsgReponce, the type get_msg returns
     * from the global chat script.
     */
    @FormUrlEncoded
    @POST(deviceInfoQueryProjectChat)
    Call<ChatMsgReponce> get_msg_project(@FieldMap Map<String, String> Params);

    /**
     * The map takes Object values, so numbers and flags can go in directly; Retrofit turns each
     * value into a string before form-encoding it. The reply is an unparsed ResponseBody, which
     * the caller must read and then close.
     */
    @FormUrlEncoded
    @POST(deviceInfoQueryChat)
    Call<ResponseBody> send_msg(@FieldMap Map<String, Object> Params);

    /**
     * Posts a project message to chat_service.php. The reply binds to ResponseDataChat, the type
     * send_msg_multiple_file, read_msg and delete_msg also use.
     */
    @FormUrlEncoded
    @POST(deviceInfoQueryProjectChat)
    Call<ResponseDataChat> send_msg_project(@FieldMap Map<String, String> Params);

    @Headers({
            "Content-Type: application/json",
            "Connection: Keep-Alive"
    })
    @POST
    Call<ResponseBody> getMakeSuggestionURL(
            @Url String url,
            @Body RequestBody params);

    /**
     * Same mechanics as getMakeSuggestionURL: the caller supplies the URL, the static header
     * forces the JSON content type, and the body goes out untouched. The reply comes back as a raw
     * ResponseBody, so the caller extracts any new token itself.
     */
    @Headers({
            "Content-Type: application/json",
            "Connection: Keep-Alive"
    })
    @POST
    Call<ResponseBody> refreshToken(
            @Url String url,
            @Body RequestBody params);

    /**
     * Relative path with a trailing slash, resolved against the base URL like service.php. Headers
     * come from the per-call map, where a null key or value makes Retrofit throw. The body is not
     * form-encoded, so its media type is whatever the caller's RequestBody declares.
     */
    @POST("api/weather/")
    Call<ResponseBody> getWeatherData(
            @HeaderMap Map<String, String> headers,
            @Body RequestBody params);

    /**
     * Retrofit URL-encodes the id and puts it in place of {id}; a null id throws instead of
     * leaving an empty segment. For example, id 42 gives
     * api/directory/42/send-time-off-notification relative to the base URL. Headers and body are
     * passed through as for getWeatherData.
     */
    @POST("api/directory/{id}/send-time-off-notification")
    Call<ResponseBody> sendTimeOffNotification(
            @Path("id") String id,
            @HeaderMap Map<String, String> headers,
            @Body RequestBody params);

    /**
     * Same path as sendTimeOffNotification, with no headers and no body. POST needs a body, so
     * Retrofit sends an empty one.
     */
    @POST("api/directory/{id}/send-time-off-notification")
    Call<ResponseBody> sendTimeOffNotificationSimple(
            @Path("id") String id);

    /**
     * Form pairs go out in parameter order: op, company_id, user_id, every appSettingMap entry,
     * one report_filter[] pair per list element, then GT_FROM. For example, two filter objects
     * give two report_filter[] pairs. An empty list adds no pair and a null list is skipped. The
     * report comes back as a raw body.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> generateRepost(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @FieldMap Map<String, String> appSettingMap,
            @Field("report_filter[]") ArrayList<JSONObject> report_filter,
            @Field("GT_FROM") String GT_FROM

    );

    /**
     * Overload of generateRepost without GT_FROM. A five-argument call resolves here, and the
     * request then carries no GT_FROM pair.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> generateRepost(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @FieldMap Map<String, String> appSettingMap,
            @Field("report_filter[]") ArrayList<JSONObject> report_filter
    );

    /**
     * Only the map is sent. Every field, op included if present, comes from appSettingMap, and the
     * reply binds to ModuleAutoResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ModuleAutoResponce> module_auto_number(@FieldMap Map<String, String> appSettingMap);

    /**
     * Login variant that posts op, code and otp_token instead of email and password. It returns
     * LoginUserData like login_user. A null otp_token is left out of the form.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<LoginUserData> login_user2(
            @Field("op") String op,
            @Field("code") String code,
            @Field("otp_token") String otp_token
    );

    /**
     * Posts is_manual and three token fields. Any token passed as null is omitted, so the request
     * carries only the non-null tokens. The reply binds to LoginUserData.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<LoginUserData> auto_login(
            @Field("op") String op,
            @Field("is_manual") String is_manual,
            @Field("auth_token") String auth_token,
            @Field("access_token") String access_token,
            @Field("refresh_token") String refresh_token
    );

    /**
     * Posts the credentials together with is_new_session. The reply is a raw body that the caller
     * decodes itself instead of receiving a model.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> get_identification(
            @Field("op") String op,
            @Field("email") String email,
            @Field("password") String password,
            @Field("is_new_session") String is_new_session
    );

    /**
     * Sends only op and auth_token, with no company or user ids, and returns the raw body.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> getAssociatedAccont(
            @Field("op") String op,
            @Field("auth_token") String auth_token
    );

    /**
     * GET with op fixed in the URL query and no parameters. The Call<String> return needs a
     * converter on the Retrofit builder that can produce a String.
     */
    @GET(deviceInfoQuery + "?op=demo")
    Call<String> get_pdf_data_base64();

    /**
     * Posts origin, username and otp_token alongside op and returns the raw body for the caller to
     * interpret.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> get_identification_selection(
            @Field("op") String op,
            @Field("origin") String origin,
            @Field("username") String username,
            @Field("otp_token") String otp_token
    );

    /**
     * Fetches one incident by incident_id and module_id. IncidentsUpdateResponce is also what
     * add_incident returns, so the detail and save paths share one model.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<IncidentsUpdateResponce> get_incident_detail(
            @Field("op") String op,
            @Field("incident_id") String incident_id,
            @Field("module_id") String module_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Paged list request. page and length are primitives and are always sent, for example
     * page=2&length=20, while a null search or list_for is omitted. Each filter JSONObject becomes
     * its own filter[] pair.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<IncidentsResponce> get_incidents(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int page, @Field("length") int length, @Field("search") String search,
            @Field("list_for") String list_for,
            @Field("filter[]") ArrayList<JSONObject> filter
    );

    /**
     * Same list request without list_for. Seven arguments resolve to this overload.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<IncidentsResponce> get_incidents(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int page, @Field("length") int length, @Field("search") String search,
            @Field("filter[]") ArrayList<JSONObject> filter
    );

    /**
     * Smallest incident list call, with no paging, search or filter fields.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<IncidentsResponce> get_incidents_all(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id
    );

    /**
     * Filter variant taking Gson JsonObject elements instead of org.json JSONObject. Fields follow
     * parameter order, so the filter[] pairs go out before company_id and user_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<IncidentsResponce> get_incidents_all_with_filter(
            @Field("op") String op,
            @Field("filter[]") ArrayList<JsonObject> filter,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Map entries are written first, then one aws_files_url[] pair per attached file object. An
     * empty list adds none and a null list is skipped.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<IncidentsUpdateResponce> add_incident(
            @FieldMap Map<String, String> Params, @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType
    );

    /**
     * Posts op, code, otp_token and login_2fa and returns the raw body. login_user2 posts the same
     * first three fields but binds LoginUserData.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> verifyOTP(
            @Field("op") String op,
            @Field("code") String code,
            @Field("otp_token") String otp_token,
            @Field("login_2fa") String login_2fa
    );

    /**
     * Posts only op, using_otp and otp_code, with no token or ids, and returns the raw body.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> verifyCellOTP(
            @Field("op") String op,
            @Field("using_otp") String using_otp,
            @Field("otp_code") String otp_code
    );

    /**
     * Paged subcontract list. page and length always travel; search and need_status_color are sent
     * only when non-null. The filter adds one filter[] pair per element.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<SubContractsFragmentResponce> getSubContarcte(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("page") int page,
            @Field("length") int length,
            @Field("search") String search,
            @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("need_status_color") String need_status_color
    );

    /**
     * Unpaged subcontract list that returns the same SubContractsFragmentResponce as
     * getSubContarcte. limited_fields is passed through as given, and the filter uses Gson
     * JsonObject elements.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<SubContractsFragmentResponce> get_sub_contracter_(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("limited_fields") String limited_fields,
            @Field("filter[]") ArrayList<JsonObject> filter
    );

    /**
     * Sorted subcontractor lookup with status, order_by and popup_call. It binds
     * SubContracterResponce, a different model from the SubContractsFragmentResponce lists above.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<SubContracterResponce> get_csubcontarcter_sort(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("status") String status, @Field("order_by") String order_by, @Field("popup_call") String popup_call
    );

    /**
     * Overload that adds searchStr and page. The int page is always sent; a null searchStr is
     * omitted.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<SubContracterResponce> get_csubcontarcter_sort(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("status") String status, @Field("order_by") String order_by, @Field("popup_call") String popup_call,
            @Field("searchStr") String searchStr,
            @Field("page") int page
    );

    /**
     * Posts incident_id with the company and user ids. Of the three send_notification calls, only
     * this one returns MessageModel; the inspection and to-do versions return ResponseData.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<MessageModel> send_notification_incidents(
            @Field("op") String op,
            @Field("incident_id") String incident_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Same shape as send_notification_incidents, keyed by inspection_id, with the reply bound to
     * ResponseData.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> send_notification_inspection(
            @Field("op") String op,
            @Field("inspection_id") String inspection_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> send_notification_todo(
            @Field("op") String op,
            @Field("todo_id") String todo_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Sends a status value with the ids and binds the result to TimeZoneResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TimeZoneResponse> getTimeZone(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("status") String status
    );

    /**
     * Sends nothing but the Params entries. No op, company or user field is added here, so they
     * travel only if the map holds them.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<SubContracterItemResponce> get_subContracter_detail(
            @FieldMap Map<String, String> Params
    );

    /**
     * Map-only detail request like get_subContracter_detail. The reply binds to
     * PurchaseOrderItemResponce, the type add_purchesh_order also returns.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PurchaseOrderItemResponce> get_purcheshOrder_detail(
            @FieldMap Map<String, String> Params
    );

    /**
     * Paged purchase-order list. page and length are always present; search and need_status_color
     * are dropped when null; the filter expands to one filter[] pair per JSONObject.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PurchaseOrderResponce> get_purcheshorder(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int page, @Field("length") int length, @Field("search") String search,
            @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("need_status_color") String need_status_color
    );

    /**
     * Unpaged purchase-order list that returns PurchaseOrderResponce like get_purcheshorder. It
     * filters with Gson JsonObject elements and passes limited_fields as given.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PurchaseOrderResponce> get_purcheshorder_(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("limited_fields") String limited_fields,
            @Field("filter[]") ArrayList<JsonObject> filter
    );

    /**
     * The Object-valued map goes first, then project_items[], estimate_items[] and aws_files_url[]
     * pairs in that order. Each list contributes one pair per element and may be empty.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PurchaseOrderItemResponce> add_purchesh_order(
            @FieldMap Map<String, Object> appSettingMap,
            @Field("project_items[]") ArrayList<JsonObject> project_items,
            @Field("estimate_items[]") ArrayList<JsonObject> estimate_items,
            @Field("aws_files_url[]") ArrayList<JsonObject> awsFiles
    );

    /**
     * Map-only detail fetch. add_Item_work_order, add_Item_work_order_item and delete_order_item
     * share its WorkOrderItemDetailResponce reply type.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<WorkOrderItemDetailResponce> get_workorder_detail(
            @FieldMap Map<String, String> Params
    );

    /**
     * Paged work-order list. It adds is_own_data after need_status_color, and both are omitted
     * when null.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<WorkOrderResponce> get_workorder(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int page, @Field("length") int length, @Field("search") String search,
            @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("need_status_color") String need_status_color,
            @Field("is_own_data") String is_own_data
    );

    /**
     * Map-only save whose reply binds to WorkOrderItemDetailResponce, the same model as
     * get_workorder_detail.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<WorkOrderItemDetailResponce> add_Item_work_order(
            @FieldMap Map<String, String> appSettingMap
    );

    /**
     * Sends only the Params entries and binds DefaultSettingResponce; set_defualSetting writes
     * settings back with a different reply type.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<DefaultSettingResponce> get_defualSetting(
            @FieldMap Map<String, String> Params
    );

    /**
     * Generic map request with Object values, each turned into a string, returning the raw body
     * for the caller to parse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> getModuleList(
            @FieldMap Map<String, Object> Params
    );

    /**
     * Overload that adds one filter[] pair per JSONObject after the map entries.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> getModuleList(
            @FieldMap Map<String, Object> Params,@Field("filter[]") ArrayList<JSONObject> post_jsonObjectType
    );

    /**
     * General-purpose form post to service.php. The map alone defines the request, and the raw
     * ResponseBody comes back for the caller to parse and close.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> PostRequest(
            @FieldMap Map<String, String> Params
    );

    /**
     * PostRequest with attachments: the map entries, then one aws_files_url[] pair per JsonObject.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> PostRequest(
            @FieldMap Map<String, String> Params, @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType
    );

    /**
     * Like PostRequest, but the map holds Object values, which Retrofit turns into strings before
     * encoding.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> PostRequest2(
            @FieldMap Map<String, Object> Params
    );

    /**
     * Object-map variant that also appends aws_files_url[] pairs, one per element.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> PostRequest2(
            @FieldMap Map<String, Object> Params, @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType
    );

    /**
     * Same request shape as the one-argument PostRequest2: an Object-valued map to service.php
     * with a raw body back.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> PostRequestObject(
            @FieldMap Map<String, Object> Params
    );

    /**
     * Map-only post whose reply binds to MessageModel.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<MessageModel> add_word(
            @FieldMap Map<String, String> Params
    );

    /**
     * Map-only form request. It returns formsAndCheckListFormResponse, while the overload below
     * with explicit fields returns formsAndCheckListResponse. Overloading is allowed because the
     * parameter lists differ.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<formsAndCheckListFormResponse> get_company_forms(
            @FieldMap Map<String, String> Params
    );

    /**
     * Each directory string becomes one directory[] pair, and each filter JsonObject one filter[]
     * pair. Here search comes before length, unlike get_company_checklists.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<formsAndCheckListResponse> get_company_forms(
            @Field("op") String op,
            @Field("directory[]") ArrayList<String> directory,
            @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int page, @Field("search") String search, @Field("length") int length,
            @Field("filter[]") ArrayList<JsonObject> filter
    );

    /**
     * Paged checklist list with an advance_form flag. The flag is omitted when null; page and
     * length are always sent.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<formsAndCheckListResponse> get_company_checklists(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int page, @Field("length") int length, @Field("search") String search,
            @Field("advance_form") String advance_form,
            @Field("filter[]") ArrayList<JSONObject> filter
    );

    /**
     * Map-only fetch of one checklist's detail into formsAndCheckListDetailResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<formsAndCheckListDetailResponse> get_checklist_detail(
            @FieldMap Map<String, String> Params
    );

    /**
     * Map-only fetch of a checklist's images into formsAndCheckListImagesResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<formsAndCheckListImagesResponse> get_checklist_images(
            @FieldMap Map<String, String> Params);


    /**
     * Map entries plus one filter[] pair per JsonObject; the result binds to TimeMaterialResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TimeMaterialResponce> get_TimeMaterial(
            @FieldMap Map<String, String> Params, @Field("filter[]") ArrayList<JsonObject> post_jsonObjectType
    );

    /**
     * Form-encoded save of time-and-material items taken entirely from the map.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> add_time_materials_items(
            @FieldMap Map<String, String> Params
    );

    /**
     * Overload that skips form encoding. The RequestBody is sent as built, so every value, op
     * included, must already be in it, in the media type it declares.
     */
    @POST(deviceInfoQuery)
    Call<ResponseBody> add_time_materials_items(@Body RequestBody body);


    /**
     * Generic map post whose reply binds to ResponseData, the same small result model used by many
     * status and delete calls below.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> doPost(
            @FieldMap Map<String, String> Params
    );

    /**
     * Same shape as doPost; the map's entries alone decide which record and status are sent.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> change_status(
            @FieldMap Map<String, String> Params
    );


    /**
     * Map-only note save returning NotesUpdateResponce, the model shared by the other note calls.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<NotesUpdateResponce> add_payment_note(@FieldMap Map<String, String> Params);
    // Add update Project
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectAddResponce> update_project(
            @FieldMap Map<String, Object> Params, @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType
    );

    /**
     * Fetches one project by project_id. record_type is omitted when null. The reply binds to
     * ProjectAddResponce, the model add_project and convert_to_project also return.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectAddResponce> get_project_detail(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("project_id") String project_id,
            @Field("user_id") String user_id,
            @Field("record_type") String record_type
    );

    /**
     * Map-only payment save returning PaymentUpdateResponse, the same model get_payment_detail
     * returns.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PaymentUpdateResponse> add_payment(@FieldMap Map<String, String> appSettingMap);

    /**
     * The Object-valued project map goes first, followed by one aws_files_url[] pair per file.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectAddResponce> add_project(
            @FieldMap Map<String, Object> Params, @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType
    );

    /**
     * Map-only conversion call that returns ProjectAddResponce like the project add and detail
     * calls.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectAddResponce> convert_to_project(@FieldMap Map<String, String> Params);

    // Get projects Notes
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<NotesResponce> get_notes(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("page") int page,
            @Field("search") String search,
            @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("length") int length,
            @Field("need_status_color") String need_status_color


    );

    /**
     * Map-only overload of get_notes. It returns CommonNotesResponce instead of the NotesResponce
     * of the field-based version.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<CommonNotesResponce> get_notes(@FieldMap Map<String, String> Params);

    /**
     * Note save with map entries first, then aws_files_url[] pairs.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<NotesUpdateResponce> save_notes(
            @FieldMap Map<String, String> Params, @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType
    );

    /**
     * Same request shape as save_notes for project notes, with the same NotesUpdateResponce reply.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<NotesUpdateResponce> add_project_note(
            @FieldMap Map<String, String> Params, @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType
    );

    /**
     * Here length is a String, so a null value drops the pair, unlike the int length in paged
     * calls, which is always sent. The filter elements are Gson JsonObjects.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectResponce> get_AllprojectsForAdvanced(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("global_call") String global_call,
            @Field("filter[]") ArrayList<JsonObject> filter,
            @Field("record_type") String record_type,
            @Field("length") String length

    );

    // show Notes Detail Notes
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<NotesUpdateResponce> get_notes_detail(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("note_id") String note_id,
            @Field("user_id") String user_id
    );

    /**
     * Map-only request that reuses NotesUpdateResponce as its reply model.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<NotesUpdateResponce> changePassword(
            @FieldMap Map<String, String> Params
    );

    /**
     * Map-only post that reuses NotesUpdateResponce for the reply.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<NotesUpdateResponce> sendFeddback(
            @FieldMap Map<String, String> Params
    );

    /**
     * Map-only update that also binds NotesUpdateResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<NotesUpdateResponce> update_crew_time(
            @FieldMap Map<String, String> Params
    );

    /**
     * Map entries are sent first, then aws_files_url[] pairs, then checklist[] pairs, each list
     * expanding element by element.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EstimateUpdateResponce> add_estimate(
            @FieldMap Map<String, String> Params
            , @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType,
            @Field("checklist[]") ArrayList<JsonObject> Checklist_json_array


    );

    /**
     * Posts the user's timezone offset and abbreviation as strings, along with the ids, and binds
     * AppSettingStarted.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<AppSettingStarted> getAppSettingStarted(
            @Field("op") String op,
            @Field("timezone_user_offset") String timezone_user_offset,
            @Field("timezone_abbreviation") String timezone_abbreviation,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Same four fields as getPrimaryIndustry, but the reply binds to PrimaryIndustryModel instead
     * of ProjectTypeResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PrimaryIndustryModel> getPrimaryIndustrys(
            @Field("op") String op,
            @Field("company_type") String company_type,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Identical request to getPrimaryIndustrys; only the reply model differs.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectTypeResponce> getPrimaryIndustry(
            @Field("op") String op,
            @Field("company_type") String company_type,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Sends only op and the ids, and the reply binds to PrimaryIndustryModel.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PrimaryIndustryModel> getUpdatePlanRequest(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Posts popup_type, is_startup_completed and step with the ids; any of these left null is
     * omitted.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PrimaryIndustryModel> doUpdatePlanFinishRequest(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("popup_type") String popup_type,
            @Field("is_startup_completed") String is_startup_completed,
            @Field("step") String step
    );

    /**
     * Fetches the company's module list into EnableModuleParent from op and the ids alone.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EnableModuleParent> getCompanyModuleList(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Fetches financial settings into CurrencyModel using only op and the ids.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<CurrencyModel> getCompanyFinancialSettings(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Map-only update returning ResponseData.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> update_sort_method(
            @FieldMap Map<String, String> appSettingMap
    );

    /**
     * Map-only post returning ResponseData.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> process_estiment(@FieldMap Map<String, String> Params
    );


    /**
     * Map-only post returning the raw body, like PostRequest.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> doPostCommon(@FieldMap Map<String, String> Params
    );


    /**
     * The Java parameter is pageIndex, but the form key is "page"; Retrofit uses the annotation
     * value, not the parameter name.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectResponce> get_projects(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("page") int pageIndex,
            @Field("length") int length,
            @Field("filter[]") ArrayList<JsonObject> filter


    );

    /**
     * Unpaged project list with a Gson filter list.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectResponce> get_project(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("filter[]") ArrayList<JsonObject> filter
    );

    /**
     * Map entries first, then one filter[] pair per JsonObject.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectResponce> get_project_filter(
            @FieldMap Map<String, String> Params, @Field("filter[]") ArrayList<JsonObject> filter
    );

    // Get projects Opportunity

    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectResponce> get_opportunity_filter(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int pageIndex, @Field("length") int pagelength,
            @Field("search") String search, @Field("record_type") String record_type,
            @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("need_status_color") String need_status_color

    );

    // Get project filter
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectResponce> get_projects_filter(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("page") int pageIndex,
            @Field("length") int pagelength,
            @Field("search") String search,
            @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("need_status_color") String need_status_color

    );


    // Get directorys filter
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EmployeeData> get_directories_filter_directories_fragment(
            @Field("op") String op,
            @Field("directory[]") ArrayList<String> directory,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("page") int pageIndex,
            @Field("length") int pagelength,
            @Field("search") String search,
            @Field("directory_module") String directory_module,
            @Field("is_project_contact_call") String is_project_contact_call,
            @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("need_status_color") String need_status_color

    );

    /**
     * Each directory string adds a directory[] pair. For example, a list of two types gives two
     * such pairs before company_id. is_project_contact_call is omitted when null.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EmployeeData> get_directories_filter(
            @Field("op") String op,
            @Field("directory[]") ArrayList<String> directory,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("page") int pageIndex,
            @Field("length") int pagelength,
            @Field("search") String search,
            @Field("is_project_contact_call") String is_project_contact_call,
            @Field("filter[]") ArrayList<JsonObject> filter


    );

    /**
     * Directory search where search comes before length. Both page and length are ints and always
     * sent.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EmployeeData> get_directories_search(
            @Field("op") String op,
            @Field("directory[]") ArrayList<String> directory,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("page") int pageIndex,
            @Field("search") String search,
            @Field("length") int pagelength,
            @Field("filter[]") ArrayList<JsonObject> filter
    );

    /**
     * types[] here takes a single String, so exactly one pair is sent despite the bracketed name;
     * a null value sends none.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectTypeResponce> get_type(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("types[]") String types,
            @Field("module_id") String module_id

    );

    /**
     * Same request shape and reply model as get_type.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectTypeResponce> get_type_Bills(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("types[]") String types,
            @Field("module_id") String module_id

    );

    /**
     * Two parameters share the key types[]. Both pairs are sent in parameter order, for example
     * types[]=a&types[]=b, and either is dropped when null.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectTypeResponce> get_type_expence(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("types[]") String types,
            @Field("types[]") String types2,
            @Field("module_id") String module_id

    );

    /**
     * Type lookup keyed by status_key and module_id instead of a types[] list.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectTypeResponce> get_type_no_module(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("status_key") String status_key,
            @Field("module_id") String module_id

    );

    /**
     * Overload with a list: each string becomes its own types[] pair after module_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectTypeResponce> get_type_no_module(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("module_id") String module_id,
            @Field("types[]") ArrayList<String> types_extra


    );

    /**
     * Overload without module_id; the types list alone drives the lookup.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectTypeResponce> get_type_no_module(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("types[]") ArrayList<String> types


    );

    // Get projects with opp
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectResponce> get_AllprojectswithOpp(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("global_call") String global_call,
            @Field("record_type") String record_type,
            @Field("category") String category,
            @Field("length") String length,
            @Field("filter[]") ArrayList<JsonObject> filter,
            @Field("view_in_schedule_projects") String view_in_schedule_projects

    );

    // Get projects
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectResponce> get_Allprojects(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("global_call") String global_call,
            @Field("length") String length,
            @Field("filter[]") ArrayList<JsonObject> filter

    );

    // Get projects
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectResponce> get_Allprojects(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("global_call") String global_call,
            @Field("length") String length,
            @Field("filter[]") ArrayList<JsonObject> filter,
            @Field("record_type") String record_type

    );

    /**
     * Map entries then aws_files_url[] pairs, with the same NotesUpdateResponce reply as
     * add_project_note.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<NotesUpdateResponce> update_project_note(
            @FieldMap Map<String, String> Params, @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType
    );

    /**
     * Map-only file save plus one aws_files_url[] pair per file, returning
     * FileAndPhotosUpdateResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<FileAndPhotosUpdateResponce> add_file(@FieldMap Map<String, String> appSettingMap,
                                               @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType
    );

    /**
     * Same five fields as get_co_estiment_items, but the reply binds to
     * WorkOrderEstimateItemResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<WorkOrderEstimateItemResponce> get_project_estiment_items(
            @Field("op") String op,
            @Field("project_id") String project_id,
            @Field("module_id") String module_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Identical request to get_project_estiment_items; the reply binds to
     * ChangeOrderEstimateItemResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ChangeOrderEstimateItemResponce> get_co_estiment_items(
            @Field("op") String op,
            @Field("project_id") String project_id,
            @Field("module_id") String module_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Item lookup with an extra is_module flag. Every argument is a String, so any null is simply
     * omitted.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<AllItemResponseList> get_equipments_item(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("status") String status,
            @Field("order_by") String order_by,
            @Field("popup_call") String popup_call,
            @Field("searchStr") String searchStr,
            @Field("is_module") String is_module


    );

    /**
     * Same as get_equipments_item without is_module; both return AllItemResponseList.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<AllItemResponseList> get_item(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("status") String status,
            @Field("order_by") String order_by,
            @Field("popup_call") String popup_call,
            @Field("searchStr") String searchStr


    );

    /**
     * Fetches the variations of one item identified by item_id and item_type.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<VariationItemResponse> get_item_variations(
            @Field("op") String op,
            @Field("item_id") String item_id,
            @Field("item_type") String item_type,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Sorted, searchable group lookup with no page field, returning GroupsResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<GroupsResponse> get_ItemGroups_sort(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("status") String status, @Field("order_by") String order_by, @Field("popup_call") String popup_call,
            @Field("searchStr") String searchStr
    );


    // get estimate item tempelet
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EstimateTempleteResponce> get_estimate_items_templete(
            @Field("op") String op,
            @Field("estimate_id") String estimate_id,
            @Field("module_id") String module_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Same fields as get_estimate_items_templete, but the reply binds to
     * EstimateInvoiceItemResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EstimateInvoiceItemResponce> get_estimate_items_invoice(
            @Field("op") String op,
            @Field("estimate_id") String estimate_id,
            @Field("module_id") String module_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Fetches purchase-order items by purchase_order_id and module_id into
     * PurcheshOrderBillItemResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PurcheshOrderBillItemResponce> get_purchesh_order_items_(
            @Field("op") String op,
            @Field("purchase_order_id") String purchase_order_id,
            @Field("module_id") String module_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Same reply model as get_purchesh_order_items_, but keyed by sub_contract_id and without a
     * module_id field.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PurcheshOrderBillItemResponce> get_sub_contract_items_(
            @Field("op") String op,
            @Field("sub_contract_id") String sub_contract_id,

            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Each section id becomes one sections[] pair. The import flags travel only when non-null.
     * This method sends import_attachments and a project_id; copy_estimate sends neither, and
     * posts import_attachment instead.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EstimateUpdateResponce> get_templete_estimate_detail(
            @Field("op") String op,
            @Field("estimate_id") String estimate_id,
            @Field("project_id") String project_id,
            @Field("template_estimate_id") String template_estimate_id,
            @Field("sections[]") ArrayList<String> sections,
            @Field("company_id") String company_id,
            @Field("add_section") String add_section,
            @Field("delete_existing_sections") String delete_existing_sections,

            @Field("user_id") String user_id,
            @Field("import_scope") String import_scope,
            @Field("import_inclusions") String import_inclusions,
            @Field("import_exclusions") String import_exclusions,
            @Field("import_terms") String import_terms,
            @Field("import_estimate_template_id") String import_estimate_template_id,
            @Field("import_estimate_fields") String import_estimate_fields,
            @Field("import_coversheet") String import_coversheet,
            @Field("import_attachments") String import_attachments,
            @Field("import_quantity") String import_quantity
    );


    /**
     * Request close to get_templete_estimate_detail, with no project_id and the singular key
     * import_attachment. The reply binds to the same EstimateUpdateResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EstimateUpdateResponce> copy_estimate(
            @Field("op") String op,
            @Field("estimate_id") String estimate_id,
            @Field("template_estimate_id") String template_estimate_id,
            @Field("sections[]") ArrayList<String> sections,
            @Field("company_id") String company_id,
            @Field("add_section") String add_section,
            @Field("delete_existing_sections") String delete_existing_sections,

            @Field("user_id") String user_id,
            @Field("import_scope") String import_scope,
            @Field("import_inclusions") String import_inclusions,
            @Field("import_exclusions") String import_exclusions,
            @Field("import_terms") String import_terms,
            @Field("import_estimate_template_id") String import_estimate_template_id,

            @Field("import_estimate_fields") String import_estimate_fields,
            @Field("import_coversheet") String import_coversheet,
            @Field("import_attachment") String import_attachment,
            @Field("import_quantity") String import_quantity
    );

    /**
     * Removes one item by purchase_order_id and item_id; the reply binds to the list model
     * PurchaseOrderResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PurchaseOrderResponce> delete_Purchese_order_item(
            @Field("op") String op,
            @Field("purchase_order_id") String purchase_order_id,
            @Field("item_id") String item_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    // Delete bill item
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PurchaseOrderResponce> delete_bill_item(
            @Field("op") String op,
            @Field("bill_id") String bill_id,
            @Field("item_id") String item_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Map entries followed by one items[] pair per JsonObject item.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EstimateSeactionItemResponce> add_estimate_seaction_items(
            @FieldMap Map<String, String> Params,
            @Field("items[]") ArrayList<JsonObject> Items_json_array
    );

    /**
     * Map-only item save returning ResponseData.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> add_estimate_item(@FieldMap Map<String, String> Params

    );


    /**
     * Here user_id is sent before company_id, the reverse of most calls; form order follows
     * parameter order.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ContactResponce> get_additional_contacts(
            @Field("op") String op,
            @Field("directory_id") String directory_id,
            @Field("user_id") String user_id,
            @Field("company_id") String company_id
    );

    // Get Lead Detail
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<LeadDetailResponse> get_lead_detail(
            @Field("op") String op,
            @Field("directory_id") String directory_id,
            @Field("user_id") String user_id,
            @Field("company_id") String company_id
    );

    // Get Laeds
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EmployeeData> get_Leads(
            @Field("op") String op, @Field("directory[]") ArrayList<String> directory,

            @Field("company_id") String company_id, @Field("user_id") String user_id, @Field("page") int page,

            @Field("length") int length, @Field("search") String search, @Field("filter[]") ArrayList<JsonObject> filter
    );

    // Get Laed filter
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EmployeeData> get_lead_filter(
            @Field("op") String op, @Field("directory[]") ArrayList<String> directory,

            @Field("company_id") String company_id, @Field("user_id") String user_id, @Field("page") int page,

            @Field("length") int length, @Field("search") String search, @Field("directory_module") String directory_module,
            @Field("filter[]") ArrayList<JsonObject> filter
    );

    /**
     * Differs from get_lead_activity only by letter case, which Java treats as a separate method.
     * It binds LeadSalesActivityResponse instead of LeadActivityResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<LeadSalesActivityResponse> get_lead_Activity(
            @Field("op") String op,
            @Field("directory_id") String directory_id,
            @Field("user_id") String user_id,
            @Field("company_id") String company_id
    );

    /**
     * Same four fields as get_lead_Activity; only the reply model differs.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<LeadActivityResponse> get_lead_activity(
            @Field("op") String op,
            @Field("directory_id") String directory_id,
            @Field("user_id") String user_id,
            @Field("company_id") String company_id
    );

    /**
     * Fetches certificates for one directory_id into EmployeeCertificateResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EmployeeCertificateResponse> get_employee_certificates(
            @Field("op") String op,
            @Field("directory_id") String directory_id,
            @Field("user_id") String user_id,
            @Field("company_id") String company_id
    );

    /**
     * Detail fetch with company_id before user_id, bound to EmployeeDetails like
     * get_directory_detail.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EmployeeDetails> get_customer_detail(
            @Field("op") String op,
            @Field("directory_id") String directory_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Detail fetch with user_id before company_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EmployeeDetails> get_directory_detail(
            @Field("op") String op,
            @Field("directory_id") String directory_id,
            @Field("user_id") String user_id,
            @Field("company_id") String company_id
    );

    /**
     * Overload that adds limited_fields, which is dropped when null.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EmployeeDetails> get_directory_detail(
            @Field("op") String op,
            @Field("directory_id") String directory_id,
            @Field("user_id") String user_id,
            @Field("company_id") String company_id,
            @Field("limited_fields") String limited_fields
    );

    /**
     * Same as the four-field get_directory_detail plus user_settings, under a distinct name.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EmployeeDetails> get_directory_detail2(
            @Field("op") String op,
            @Field("directory_id") String directory_id,
            @Field("user_id") String user_id,
            @Field("company_id") String company_id,
            @Field("user_settings") String user_settings
    );


    /**
     * Paged daily-log list. search, the filter pairs and length follow page, and the int length is
     * always sent.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<DailyLogsResponse> get_daily_logs(@Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
                                           @Field("page") int pagetIndex, @Field("search") String search,
                                           @Field("filter[]") ArrayList<JSONObject> filter,
                                           @Field("length") int length);

    /**
     * Calendar variant with no paging, filtered by Gson JsonObject elements.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<DailyLogsResponse> get_daily_logs_calender(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("filter[]") ArrayList<JsonObject> filter
    );

    /**
     * Fetches one log by log_id and module_id. The reply model DailyLogsUpdateResponse is shared
     * with add_daily_log and getModuleRefList.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<DailyLogsUpdateResponse> get_daily_log_detail(
            @Field("op") String op,
            @Field("log_id") String log_id,
            @Field("module_id") String module_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Fetches the project reference detail for one project_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<DailylogProjectRefDetailModel> get_daily_project_reference_detail(
            @Field("op") String op,
            @Field("project_id") String project_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Map entries go first, then aws_files_url[], material_delivery[], equipment_delivery[],
     * materials[], equipments[] and sub_on_site[] pairs in that order. Each list adds one pair per
     * element, and an empty list adds nothing.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<DailyLogsUpdateResponse> add_daily_log(
            @FieldMap Map<String, Object> appSettingMap,
            @Field("aws_files_url[]") ArrayList<JsonObject> awsFiles,
            @Field("material_delivery[]") ArrayList<JsonObject> material_delivery,
            @Field("equipment_delivery[]") ArrayList<JsonObject> equipment_delivery,
            @Field("materials[]") ArrayList<JsonObject> materials,
            @Field("equipments[]") ArrayList<JsonObject> equipments,
            @Field("sub_on_site[]") ArrayList<JsonObject> sub_on_site
    );

    /**
     * Sends the modules and need_module_detail strings with the log and module ids, and returns
     * DailyLogsUpdateResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<DailyLogsUpdateResponse> getModuleRefList(
            @Field("op") String op,
            @Field("log_id") String log_id,
            @Field("module_id") String module_id,
            @Field("modules") String modules,
            @Field("need_module_detail") String need_module_detail,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Paged punch list. page and length are ints and always sent; is_own_data is omitted when
     * null.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PunchListResponce> get_punchlists(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int pagetIndex, @Field("search") String search,
            @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("length") int pagelength, @Field("is_own_data") String is_own_data
    );

    /**
     * Detail fetch by punchlist_id; add_punchlist returns the same PunchListUpdateResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PunchListUpdateResponce> get_punchlist_detail(
            @Field("op") String op,
            @Field("punchlist_id") String punchlist_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Map-only save returning PunchListUpdateResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PunchListUpdateResponce> add_punchlist(
            @FieldMap Map<String, String> appSettingMap
    );

    /**
     * Map entries are sent first, then items[] pairs from org.json objects, then aws_files_url[]
     * and attach_image_item_reference[] pairs from Gson objects.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> add_punchlist_item(
            @FieldMap Map<String, String> appSettingMap,
            @Field("items[]") ArrayList<JSONObject> items,
            @Field("aws_files_url[]") ArrayList<JsonObject> awsFiles,
            @Field("attach_image_item_reference[]") ArrayList<JsonObject> attach_image_item_reference
    );

    // Get permits
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PermitResponse> get_permits(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int pageIndex, @Field("searchStr") String searchStr,
            @Field("length") int length, @Field("status") String status, @Field("is_expired") String is_expired,
            @Field("filter[]") ArrayList<JSONObject> filter
    );

    /**
     * Unpaged overload of get_permits with limited_fields and a Gson filter list.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PermitResponse> get_permits(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("limited_fields") String limited_fields,
            @Field("filter[]") ArrayList<JsonObject> filter
    );

    /**
     * Paged inspection list with need_status_color, which is left out when null.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<InspectionResponce> get_inspection(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int page, @Field("search") String search,
            @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("length") int length, @Field("need_status_color") String need_status_color
    );

    /**
     * Overload using limited_fields instead of paging. Its filter still takes org.json JSONObject
     * elements.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<InspectionResponce> get_inspection(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("limited_fields") String limited_fields,
            @Field("filter[]") ArrayList<JSONObject> filter
    );

    /**
     * The Object map goes first, then checklist[] pairs, then aws_files_url[] pairs.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<InspectionUpdateResponce> add_inspection(
            @FieldMap Map<String, Object> appSettingMap,
            @Field("checklist[]") ArrayList<JsonObject> Checklist_json_array,
            @Field("aws_files_url[]") ArrayList<JsonObject> awsFiles
    );

    /**
     * Paged list of write-ups with search, filter pairs and an int length.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<WriteUpsResponce> get_employee_writeups(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int page, @Field("search") String search,
            @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("length") int length
    );

    /**
     * Same four fields as get_employee_writeup_detail, but the reply binds to WritesUpsData.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<WritesUpsData> get_writeup_detail(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("writeup_id") String writeup_id
    );

    /**
     * Map entries then aws_files_url[] pairs, returning WriteUpsUpdateResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<WriteUpsUpdateResponce> add_employee_writeup(
            @FieldMap Map<String, String> appSettingMap,
            @Field("aws_files_url[]") ArrayList<JsonObject> awsFiles
    );

    // Get Bills
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<BillsResponce> get_bills(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int pageIndex, @Field("length") int length, @Field("search") String search,
            @Field("filter[]") ArrayList<JSONObject> filter
    );

    /**
     * Paged log list returning EquipmentResponce; search is omitted when null.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EquipmentResponce> get_equipment_logs(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int page, @Field("search") String search,
            @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("length") int length
    );

    /**
     * Map entries then aws_files_url[] pairs, returning EquipmentUpdateResponce, the type
     * get_equipment_log_detail also returns.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EquipmentUpdateResponce> add_equipment_log(
            @FieldMap Map<String, String> appSettingMap,
            @Field("aws_files_url[]") ArrayList<JsonObject> awsFiles
    );

    // Coorespondance
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<CorrespondanceResponse> get_correspondence(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int pageIndex, @Field("search") String search,
            @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("length") int pagelength
    );

    // Coorespondance
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<CorrespondanceResponse> get_correspondence_(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("limited_fields") String limited_fields,
            @Field("filter[]") ArrayList<JsonObject> filter
    );

    /**
     * Fetches one record by correspondence_id and module_id. sent_request returns the same
     * CorrespondanceUpdateResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<CorrespondanceUpdateResponse> get_correspondence_detail(
            @Field("op") String op,
            @Field("correspondence_id") String correspondence_id,
            @Field("module_id") String module_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Same request as get_writeup_detail; the reply binds to writeUpsDetailsResponse instead.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<writeUpsDetailsResponse> get_employee_writeup_detail(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("writeup_id") String writeup_id
    );

    /**
     * Equipment list filtered only by status.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EquipmentLogResponce> get_equipments(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("status") String status);

    /**
     * Overload that adds order_by.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EquipmentLogResponce> get_equipments(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("status") String status, @Field("order_by") String order_by);


    /**
     * Daily-log equipment lookup scoped by project_id, with status, ordering and popup_call.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EquipmentDailyLogResponce> get_equipmentsDailyLog(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("project_id") String project_id,
            @Field("status") String status, @Field("order_by") String order_by, @Field("popup_call") String popup_call);

    /**
     * Sorted equipment list with popup_call and no search or page.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EquipmentLogResponce> get_equipmentsSort(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("status") String status, @Field("order_by") String order_by, @Field("popup_call") String popup_call);

    /**
     * Overload that adds searchStr and an int page, which is always sent.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EquipmentLogResponce> get_equipmentsSort(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("status") String status, @Field("order_by") String order_by,
            @Field("popup_call") String popup_call,
            @Field("searchStr") String searchStr,
            @Field("page") int page
    );

    /**
     * Sorted material list without search or page.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<MeterialResponse> get_materials_sort(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("status") String status, @Field("order_by") String order_by, @Field("popup_call") String popup_call
    );

    /**
     * Overload that adds searchStr and an always-present page.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<MeterialResponse> get_materials_sort(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("status") String status, @Field("order_by") String order_by, @Field("popup_call") String popup_call,
            @Field("searchStr") String searchStr,
            @Field("page") int page
    );


    /**
     * Sends user_id before company_id and binds the menu order to UserMenuSortResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<UserMenuSortResponce> get_menu(
            @Field("op") String op, @Field("user_id") String user_id, @Field("company_id") String company_id

    );

    /**
     * Material list by status and order_by, with no popup_call.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<MeterialResponse> get_materials(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("status") String status, @Field("order_by") String order_by
    );

    /**
     * Paged ticket list. need_status_color and is_own_data travel only when non-null.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ServiceTicketsResponce> get_service_tickets(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int pageIndex, @Field("search") String search,
            @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("length") int length, @Field("need_status_color") String need_status_color,
            @Field("is_own_data") String is_own_data
    );

    /**
     * Overload used without paging. limited_fields and is_timecard_call follow the filter pairs.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ServiceTicketsResponce> get_service_tickets(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,

            @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("limited_fields") String limited_fields, @Field("is_timecard_call") String is_timecard_call
    );

    /**
     * Map-only detail fetch returning ServiceTicketsUpdateResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ServiceTicketsUpdateResponce> get_detail_service_Tickets(
            @FieldMap Map<String, String> appSettingMap
    );

    /**
     * The Object map goes first, then aws_files_url[] pairs, then items[] pairs.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ServiceTicketsUpdateResponce> add_service_Tickets(
            @FieldMap Map<String, Object> appSettingMap,
            @Field("aws_files_url[]") ArrayList<JsonObject> awsFiles,
            @Field("items[]") ArrayList<JsonObject> Items_json_array
    );

    /**
     * Fetches the history of one service_ticket_id into ServiceTicketsUpdateResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ServiceTicketsUpdateResponce> get_ticket_hiestry(
            @Field("op") String op,
            @Field("service_ticket_id") String service_ticket_id,
            @Field("user_id") String user_id,
            @Field("company_id") String company_id
    );

    /**
     * Posts service_ticket_id with the ids and returns ResponseData.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> set_service_ticket_remainder(
            @Field("op") String op,
            @Field("service_ticket_id") String service_ticket_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Service list filtered by status.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ServiceResponce> get_services(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("status") String status

    );

    /**
     * Vehicle list filtered by status.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<VehiclesResponce> get_vehicles(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("status") String status

    );

    /**
     * Fetches one meeting by meeting_id and module_id into SaftyMeetingUpdateResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<SaftyMeetingUpdateResponce> get_safety_meeting_detail(
            @Field("op") String op,
            @Field("meeting_id") String meeting_id,
            @Field("module_id") String module_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * The Object map goes first, then aws_files_url[] pairs, then one signatures[] pair per
     * signature object.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<SaftyMeetingUpdateResponce> add_safety_meeting(
            @FieldMap Map<String, Object> appSettingMap,
            @Field("aws_files_url[]") ArrayList<JsonObject> awsFiles,
            @Field("signatures[]") ArrayList<JsonObject> signatures
    );

    /**
     * Topic list with an only_topics flag, which is omitted when null.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TopicNameResponce> get_safety_topics(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("only_topics") String only_topics
    );

    /**
     * Fetches one topic by topic_id into TopicDetails.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TopicDetails> get_safety_topic_detail(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("topic_id") String topic_id
    );

    /**
     * Map-only topic save returning TopicNameNewResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TopicNameNewResponce> add_safety_topic(
            @FieldMap Map<String, String> appSettingMap
    );

    /**
     * Paged vehicle-log list with length before search and the filter pairs last.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<VhicleLogsResponce> get_vehicle_logs(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int pageIndex, @Field("length") int length, @Field("search") String search,
            @Field("filter[]") ArrayList<JSONObject> filter

    );


    /**
     * Paged payment list with need_status_color.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PaymentResponse> get_payments(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int pageIndex, @Field("search") String search,
            @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("length") int length, @Field("need_status_color") String need_status_color
    );

    /**
     * Unpaged overload filtered by Gson JsonObject elements.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ChangeOrderResponce> get_change_orders(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("filter[]") ArrayList<JsonObject> filter

    );

    /**
     * Paged overload using org.json JSONObject filters and need_status_color.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ChangeOrderResponce> get_change_orders(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int pageIndex, @Field("search") String search,
            @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("length") int length, @Field("need_status_color") String need_status_color
    );

    /**
     * Unpaged estimate list with limited_fields after the filter pairs.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EstimateResponce> get_estimates(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("limited_fields") String limited_fields

    );

    /**
     * Paged estimate list bound to the same EstimateResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EstimateResponce> get_estimate(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int pageIndex, @Field("search") String search,
            @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("length") int length, @Field("need_status_color") String need_status_color
    );

    /**
     * Estimate list with has_template, limited_fields and estimate_for_opportunity; any of them
     * left null is omitted.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EstimateResponce> get_estimate_list(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("has_template") String has_template,
            @Field("filter[]") ArrayList<JsonObject> filter,
            @Field("limited_fields") String limited_fields,
            @Field("estimate_for_opportunity") String estimate_for_opportunity
    );

    /**
     * Sends only op and the ids.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EstimateResponce> get_estimate_templete(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id

    );

    /**
     * Paged invoice list returning InvoiceResponce, the same model as get_invoicesAll.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<InvoiceResponce> get_invoices_mearge(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int pageIndex, @Field("search") String search,
            @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("length") int length, @Field("need_status_color") String need_status_color
    );

    /**
     * Detail fetch by estimate_id with no module_id field.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EstimateUpdateResponce> get_estimate_detail(
            @Field("op") String op,
            @Field("estimate_id") String estimate_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Map-only post returning CopySectionResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<CopySectionResponce> copy_section(@FieldMap Map<String, String> Params
    );

    /**
     * Fetches one change order by change_order_id and module_id into ChangeOrderUpdateResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ChangeOrderUpdateResponce> get_change_order_detail(
            @Field("op") String op,
            @Field("change_order_id") String change_order_id,
            @Field("module_id") String module_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Sends only op and the ids and binds ScopOfWorkResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ScopOfWorkResponce> get_scop_of_work(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Map entries first, then aws_files_url[] pairs, then one cor_items[] pair per item.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ChangeOrderUpdateResponce> update_change_order(@FieldMap Map<String, String> appSettingMap,
                                                        @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType,
                                                        @Field("cor_items[]") ArrayList<JsonObject> Items_json_array
    );

    /**
     * Map-only section save returning ResponseSeactionData.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseSeactionData> add_estimate_seaction(@FieldMap Map<String, String> Params
    );

    /**
     * Fetches the items of one change order into ChangeOrderItemResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ChangeOrderItemResponse> get_change_order_items(
            @Field("op") String op,
            @Field("change_order_id") String change_order_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id

    );


    /**
     * Fetches contacts for a project into ProjectContactResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectContactResponce> get_project_contacts(
            @Field("op") String op,
            @Field("project_id") String project_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id

    );

    /**
     * directory[] here is a single String, so one pair is sent. The reply binds to EmployeeData
     * rather than ProjectContactResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EmployeeData> get_project_contects(
            @Field("op") String op,
            @Field("project_id") String project_id,
            @Field("additional_contact_details") String additional_contact_details,
            @Field("directory[]") String directory,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Map entries then one items[] pair per item, returning ProjectSOVItemResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectSOVItemResponce> add_project_sov_items(
            @FieldMap Map<String, String> Params,
            @Field("items[]") ArrayList<JsonObject> Items_json_array
    );

    /**
     * Map entries then items[] pairs, returning AddBillsItemResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<AddBillsItemResponce> add_bill_discount_item(
            @FieldMap Map<String, String> Params,
            @Field("items[]") ArrayList<JsonObject> Items_json_array
    );

    /**
     * Budget items fetched by project_id and module_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectEstimateItemResponce> get_project_budget_items(
            @Field("op") String op,
            @Field("project_id") String project_id,
            @Field("module_id") String module_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Overload that adds need_section between module_id and company_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectEstimateItemResponce> get_project_budget_items(
            @Field("op") String op,
            @Field("project_id") String project_id,
            @Field("module_id") String module_id,
            @Field("need_section") String need_section,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Same six fields as the need_section overload of get_project_budget_items, but the reply
     * binds to InvoceMargeItemResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<InvoceMargeItemResponce> get_project_budget_items_invoice(
            @Field("op") String op,
            @Field("project_id") String project_id,
            @Field("module_id") String module_id,
            @Field("need_section") String need_section,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Map entries followed by items[] pairs, returning ResponseData.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> add_estimate_items(@FieldMap Map<String, String> Params,
                                          @Field("items[]") ArrayList<JsonObject> Items_json_array
    );


    /**
     * Map entries then aws_files_url[] pairs, returning LeadDetailResponse, the same model as
     * get_lead_detail.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<LeadDetailResponse> add_leads(@FieldMap Map<String, String> Params,
                                       @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType);

    /**
     * Object map plus aws_files_url[] pairs, with no item lists.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ChangeOrderUpdateResponce> add_change_order(@FieldMap Map<String, Object> appSettingMap,
                                                     @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType
    );

    /**
     * Overload that also sends cor_items[] and then estimate_items[] pairs after the files.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ChangeOrderUpdateResponce> add_change_order(@FieldMap Map<String, Object> appSettingMap,
                                                     @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType,
                                                     @Field("cor_items[]") ArrayList<JsonObject> post_jsonObjectcor_itemsType,
                                                     @Field("estimate_items[]") ArrayList<JsonObject> post_estimate_itemsType


    );

    /**
     * Map entries then items[] pairs, returning ServiceTicketsAddItemResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ServiceTicketsAddItemResponce> add_mannual_item_st(
            @FieldMap Map<String, String> Params,
            @Field("items[]") ArrayList<JsonObject> post_jsonObjectType
    );

    /**
     * Paged expense list with an always-present int length.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ExpenseResponce> get_project_expense(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int pageIndex, @Field("search") String search, @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("length") int pagelength);

    /**
     * Unpaged overload with limited_fields and a Gson filter list.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ExpenseResponce> get_project_expense_(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("limited_fields") String limited_fields,
            @Field("filter[]") ArrayList<JsonObject> filter);

    /**
     * Map entries then aws_files_url[] pairs, returning ExpenseUpdateResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ExpenseUpdateResponce> add_project_expense(
            @FieldMap Map<String, String> Params, @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType
    );

    /**
     * Fetches retainage for one project_id from explicit fields.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<RetainageResponce> get_retainage(
            @Field("op") String op, @Field("project_id") String project_id, @Field("company_id") String company_id, @Field("user_id") String user_id
    );

    /**
     * Map-only fetch returning the same RetainageResponce as get_retainage.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<RetainageResponce> get_project_retainage(
            @FieldMap Map<String, String> Params
    );

    /**
     * Detail fetch by expense_id and module_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ExpenseUpdateResponce> get_expense_detail(
            @Field("op") String op,
            @Field("expense_id") String expense_id,
            @Field("module_id") String module_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Deletes one item by punchlist_id and item_id; the reply binds to ContactResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ContactResponce> delete_punchlist_item(
            @Field("op") String op,
            @Field("punchlist_id") String punchlist_id,
            @Field("item_id") String item_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Deletes a folder by project_id and folder_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<FileAndPhotosNewCreateFolderResponce> delete_folder(
            @Field("op") String op,
            @Field("project_id") String project_id,
            @Field("folder_id") String folder_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Renames a folder; the new folder_name comes before folder_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<FileAndPhotosNewCreateFolderResponce> update_folder(
            @Field("op") String op,
            @Field("project_id") String project_id,
            @Field("folder_name") String folder_name,
            @Field("folder_id") String folder_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Paged file list scoped by project, folder, module and type. page and length are always sent;
     * all_project_check and search are omitted when null.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<FileAndPhotosResponce> get_file_photo_files(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("filter[]") ArrayList<JsonObject> filter,
            @Field("project_id") String project_id, @Field("folder_id") String folder_id,
            @Field("module_id") String module_id, @Field("type") String type,
            @Field("page") int page, @Field("length") int length,
            @Field("all_project_check") String all_project_check,
            @Field("search") String search
    );

    /**
     * Filtered folder listing with paging and a type string.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<FileAndPhotosFolderResponce> get_file_and_photo_filter(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("search") String search, @Field("filter[]") ArrayList<JsonObject> filter,
            @Field("page") int page, @Field("length") int length,
            @Field("all_project_check") String all_project_check,
            @Field("type") String type
    );

    /**
     * Folder listing without paging, filtered by org.json JSONObject elements.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<FileAndPhotosFolderResponce> get_file_photo_folder(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("search") String search, @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("type") String type
    );

    /**
     * type is an int here, so it is always sent, unlike the String type in the other folder calls.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<FileAndPhotosFolderResponce> get_file_photo_subfolder(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("project_id") String project_id, @Field("type") int type,
            @Field("module_id") String module_id, @Field("folder_id") String folder_id
    );

    /**
     * Fetches files attached to one record by module_key and primary_key.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<FileAndPhotosAWSResponce> get_record_aws_files(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("module_key") String module_key, @Field("primary_key") String primary_key
    );

    /**
     * Overload that adds project_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<FileAndPhotosAWSResponce> get_record_aws_files(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("module_key") String module_key, @Field("primary_key") String primary_key, @Field("project_id") String project_id
    );


    /**
     * Fetches files by filter alone, returning FileAndPhotosAWSResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<FileAndPhotosAWSResponce> get_aws_files(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("filter[]") ArrayList<JSONObject> filter

    );

    /**
     * Overload with search and paging whose reply binds to FileAndPhotosResponce instead.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<FileAndPhotosResponce> get_aws_files(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("search") String search, @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("page") int page, @Field("length") int length,
            @Field("all_project_check") String all_project_check
    );


    /**
     * Same fields as the paged get_aws_files, but the filter takes Gson JsonObject elements.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<FileAndPhotosResponce> get_aws_files2(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("search") String search, @Field("filter[]") ArrayList<JsonObject> filter,
            @Field("page") int page, @Field("length") int length,
            @Field("all_project_check") String all_project_check
    );

    /**
     * Sends only op and the ids and binds FileExtentionResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<FileExtentionResponce> get_Extention(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id

    );

    /**
     * The path literal equals deviceInfoQuery, so this posts to the same script. The overload adds
     * an int timeline_view, which is always sent.
     */
    @FormUrlEncoded
    @POST("service.php")
    Call<FileAndPhotosResponce> get_aws_files(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("search") String search, @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("page") int page, @Field("length") int length,
            @Field("all_project_check") String all_project_check,
            @Field("timeline_view") int timeline_view
    );

    /**
     * Fetches one other-item by other_item_id into AllItemResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<AllItemResponse> get_other_item_detail(
            @Field("op") String op,
            @Field("other_item_id") String other_item_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id

    );

    /**
     * Tag categories into TagCategoryResponce; get_tag_categories sends the same fields but binds
     * TagResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TagCategoryResponce> get_tag_categories_array(
            @Field("op") String op,

            @Field("user_id") String user_id,
            @Field("company_id") String company_id

    );

    /**
     * Same request as get_tag_categories_array with a different reply model.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TagResponce> get_tag_categories(
            @Field("op") String op,

            @Field("user_id") String user_id,
            @Field("company_id") String company_id

    );

    /**
     * Map-only post returning TagResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TagResponce> edit_image_note(

            @FieldMap Map<String, String> Params
    );


    /**
     * Map entries, then aws_files_url[] pairs, then items[] pairs.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<GroupsResponseDetails> add_mle_group(
            @FieldMap Map<String, String> Params,
            @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType
            , @Field("items[]") ArrayList<JsonObject> Items_json_array

    );

    /**
     * Fetches one group by group_id with an is_module_call flag, which is omitted when null.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<GroupsResponseDetails> get_mlesho_group_detail(
            @Field("op") String op,
            @Field("group_id") String group_id,
            @Field("is_module_call") String is_module_call,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );


    /**
     * Tag categories for one module, bound to TagCategoryResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TagCategoryResponce> get_tag_categories_tc(
            @Field("op") String op,
            @Field("module") String module,
            @Field("user_id") String user_id,
            @Field("company_id") String company_id

    );

    /**
     * Delivered items for a project filtered by item_type.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<DeliveredItemModelResponse> get_po_items_delivered(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("project_id") String project_id,
            @Field("item_type") String item_type

    );

    /**
     * Sends only op and the ids and binds InvoicTeamResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<InvoicTeamResponce> getInvoicTerm(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id

    );

    /**
     * Tax rates filtered by status.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TaxRateResponce> get_tax_details(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("status") String status
    );

    /**
     * weather_json is sent as one string field, so the caller serialises the weather object before
     * the call.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectWeatherResponce> update_daily_log_weather(
            @Field("op") String op,
            @Field("log_id") String log_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("weather_json") String weather_json,
            @Field("weather_temp") String weather_temp

    );

    /**
     * Weather lookup for a project on arrival_date, with a modules_flag.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectWeatherResponce> get_project_weather_detail(
            @Field("op") String op,
            @Field("project_id") String project_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("arrival_date") String arrival_date,
            @Field("modules_flag") String modules_flag
    );

    /**
     * Group list filtered by status.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<GroupResponce> getGroups(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("status") String status

    );

    /**
     * Overload without status.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<GroupResponce> getGroups(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Map entries, then one group_members[] pair per member id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<DeleteGroupResponse> add_edit_group(
            @FieldMap Map<String, String> Params,
            @Field("group_members[]") ArrayList<String> group_members
    );

    /**
     * Map-only delete returning DeleteGroupResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<DeleteGroupResponse> delete_group(
            @FieldMap Map<String, String> Params
    );

    /**
     * Map-only post to the global chat script returning the raw body.
     */
    @FormUrlEncoded
    @POST(deviceInfoQueryChat)
    Call<ResponseBody> chat_global(

            @FieldMap Map<String, String> Params

    );

    // Add service_ticket_id chat
    @FormUrlEncoded
    @POST(deviceInfoQueryChat)
    Call<ResponseBody> chat_service_global(

            @FieldMap Map<String, String> Params

    );

    /**
     * Map-only post whose reply binds to BillsItemResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<BillsItemResponce> create_event(
            @FieldMap Map<String, String> appSettingMap
    );

    /**
     * op is fixed in the URL, and company_id and user_id are added as query parameters. The form
     * body carries only the map entries, so the ids do not appear in the body.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery + "?op=add_calendar_event")
    Call<CalenderNewEventResponce> add_calender_event(
            @Query("company_id") String company_id,
            @Query("user_id") String user_id,
            @FieldMap Map<String, String> Params
    );

    /**
     * Sends only op and the ids and returns a ProjectResponce list.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ProjectResponce> get_project_to_add_files(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Map entries then filter[] pairs from org.json objects, with a raw body back.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> PostRequestWithFilter(
            @FieldMap Map<String, String> Params
            , @Field("filter[]") ArrayList<JSONObject> post_jsonObjectType
    );

    /**
     * Same as PostRequestWithFilter, but with an Object-valued map.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> PostRequestWithFilter2(
            @FieldMap Map<String, Object> Params
            , @Field("filter[]") ArrayList<JSONObject> post_jsonObjectType
    );

    /**
     * Creates a folder under parent_module_id and parent_folder_id; any of them left null is
     * omitted.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<FileAndPhotosNewCreateFolderResponce> add_folder(
            @Field("op") String op,
            @Field("project_id") String project_id,
            @Field("folder_name") String folder_name,
            @Field("parent_module_id") String parent_module_id,
            @Field("parent_folder_id") String parent_folder_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id


    );

    /**
     * Fetches one equipment record into AllItemResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<AllItemResponse> get_equipment_detail(
            @Field("op") String op,
            @Field("equipment_id") String equipment_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id

    );

    /**
     * Fetches one material record into AllItemResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<AllItemResponse> get_material_detail(
            @Field("op") String op,
            @Field("material_id") String material_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id

    );


    /**
     * Fetches one subcontractor by contractor_id into AllItemResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<AllItemResponse> get_sub_contractor_detail(
            @Field("op") String op,
            @Field("contractor_id") String contractor_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id

    );

    /**
     * Fetches one labor record by labor_id into AllItemResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<AllItemResponse> get_labor_detail(
            @Field("op") String op,
            @Field("labor_id") String labor_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id

    );

    /**
     * Sorted labor list without search or page.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<laberResponce> get_laberSort(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("status") String status, @Field("order_by") String order_by, @Field("popup_call") String popup_call
    );

    /**
     * Overload that adds searchStr and an always-present page.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<laberResponce> get_laberSort(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("status") String status, @Field("order_by") String order_by, @Field("popup_call") String popup_call,
            @Field("searchStr") String searchStr,
            @Field("page") int page
    );


    /**
     * Object-valued map only, returning CustomFieldsResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<CustomFieldsResponse> update_custom_fields(@FieldMap Map<String, Object> appSettingMap
    );

    /**
     * Map-only delete returning DeleteRecordResponseData.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<DeleteRecordResponseData> delete_record(
            @FieldMap Map<String, String> appSettingMap
    );

    /**
     * device_sdk is an int and always sent; the other device strings are dropped when null.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<UpdateTokenResponseData> update_device_token(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("device_token") String device_token,
            @Field("hardware_id") String hardware_id, @Field("token_id") String token_id,
            @Field("device_sdk") int device_sdk,
            @Field("device_os_version") String device_os_version,
            @Field("device_name") String device_name,
            @Field("device_app_version") String device_app_version,
            @Field("extra_info") String extra_info
    );

    /**
     * latitude and longitude are passed as strings, so the caller formats the numbers before
     * sending.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<UpdateTokenResponseData> update_location(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("timecard_id") String timecard_id,
            @Field("employees") String employees,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("extraParam") String extraParam
    );

    /**
     * Posts op, the ids and a from string, returning UpdateTokenResponseData.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<UpdateTokenResponseData> rate_app(

            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("from") String from


    );

    /**
     * GET with op fixed in the URL; user_id and company_id are appended as query parameters and
     * left out when null.
     */
    @GET(deviceInfoQuery + "?op=get_calendar_events")
    Call<CalenderEventResponce> get_cal_event(
            @Query("user_id") String user_id,
            @Query("company_id") String company_id

    );

    /**
     * The URL already carries op and two fixed flags. The query parameters are appended after
     * them; year is an int and always present.
     */
    @GET(deviceInfoQuery + "?op=get_crew_groups&need_collection=0&need_data_collection=1")
    Call<JsonObject> get_crew_groups(
            @Query("user_id") String user_id,
            @Query("company_id") String company_id,
            @Query("show_my_events") String show_my_events,
            @Query("year") int year

    );

    /**
     * POST with op fixed in the URL and every value in the query string. There is no body
     * parameter, so Retrofit sends an empty body.
     */
    @POST(deviceInfoQuery + "?op=get_calendar_event_dates")
    Call<JsonObject> get_cal_event_infinite(
            @Query("user_id") String user_id,
            @Query("company_id") String company_id,
            @Query("event_ids") String event_ids,
            @Query("quarter") String quarter,
            @Query("year") int year


    );

    /**
     * GET whose URL fixes op; more and year are ints and always appended, the string parameters
     * only when non-null.
     */
    @GET(deviceInfoQuery + "?op=get_calendar_events_5_3_14")
    Call<JsonObject> get_cal_eventt(
            @Query("user_id") String user_id,
            @Query("company_id") String company_id,
            @Query("more") int more,
            @Query("year") int year,
            @Query("get_unassigned") String get_unassigned,
            @Query("project_employees") String project_employees

    );

    /**
     * POST carrying only query parameters, so the body is empty.
     */
    @POST(deviceInfoQuery + "?op=refresh_calendar_events")
    Call<JsonObject> sync_Event(
            @Query("user_id") String user_id,
            @Query("company_id") String company_id

    );

    /**
     * GET with op fixed in the URL and the ids as query parameters.
     */
    @GET(deviceInfoQuery + "?op=get_schedule_calendar_events")
    Call<JsonObject> get_schedule_calendar_events(
            @Query("user_id") String user_id,
            @Query("company_id") String company_id

    );

    /**
     * Two-argument get_schedule_tasks: the ids only, with no project filter.
     */
    @GET(deviceInfoQuery + "?op=get_schedule_tasks")
    Call<JsonObject> get_schedule_tasks(
            @Query("user_id") String user_id,
            @Query("company_id") String company_id

    );

    /**
     * Builds exactly the same request as the three-argument get_schedule_tasks.
     */
    @GET(deviceInfoQuery + "?op=get_schedule_tasks")
    Call<JsonObject> get_schedule_tasks_project(
            @Query("user_id") String user_id,
            @Query("company_id") String company_id,
            @Query("project") String project

    );

    /**
     * Overload that adds the project query parameter; the JsonObject reply is read by the caller.
     */
    @GET(deviceInfoQuery + "?op=get_schedule_tasks")
    Call<JsonObject> get_schedule_tasks(
            @Query("user_id") String user_id,
            @Query("company_id") String company_id,
            @Query("project") String project

    );

    /**
     * Map-only fetch returning ScheduleTaskResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ScheduleTaskResponce> get_schedule_task_detail(
            @FieldMap Map<String, String> appSettingMap
    );

    /**
     * projects is sent as one string field; the reply binds to ContactResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ContactResponce> update_schedule_item(
            @Field("op") String op,
            @Field("projects") String projects,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * POST with op fixed in the URL and the ids as query parameters; the body is empty.
     */
    @POST(deviceInfoQuery + "?op=get_dashboard_data")
    Call<JsonObject> get_dashboard_data(
            @Query("company_id") String company_id,
            @Query("user_id") String user_id

    );

    /**
     * Map-only post returning the raw body.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> forcePasswordUpdate(
            @FieldMap Map<String, String> appSettingMap
    );

    /**
     * Map entries, then one settings[] pair per string.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<DefaultSettingSetResponce> set_defualSetting(
            @FieldMap Map<String, String> appSettingMap,
            @Field("settings[]") ArrayList<String> settings
    );

    /**
     * Map-only post returning CorrespondanceUpdateResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<CorrespondanceUpdateResponse> sent_request(@FieldMap Map<String, String> Params
    );

    /**
     * A GET endpoint sharing its name with the POST add_directory overloads below. Overload
     * resolution picks it only for a call with two String arguments.
     */
    @GET(deviceInfoQuery + "?op=add_directory")
    Call<EmployeeData> add_directory(
            @Query("user_id") String user_id,
            @Query("company_id") String company_id
    );


    // Get Equipment detail
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EquipmentUpdateResponce> get_equipment_log_detail(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("log_id") String log_id

    );


    /**
     * Paged directory list; directory[] pairs come before company_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EmployeeData> get_directories(
            @Field("op") String op,
            @Field("directory[]") ArrayList<String> directory,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("page") int page,
            @Field("length") int length,
            @Field("filter[]") ArrayList<JsonObject> filter
    );

    /**
     * Unpaged overload with group, service and additional-contact flags. The filter pairs come
     * before company_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EmployeeData> get_directories(
            @Field("op") String op,
            @Field("directory[]") ArrayList<String> directory,
            @Field("filter[]") ArrayList<JsonObject> filter,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("group_details") String group_details,
            @Field("service_details") String service_details,
            @Field("additional_contact_details") String additional_contact_details
    );

    /**
     * Directory list without paging or extra flags.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EmployeeData> getAlldirectories(
            @Field("op") String op,
            @Field("directory[]") ArrayList<String> directory,
            @Field("filter[]") ArrayList<JsonObject> filter,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Sends no user_id field, only op, the directory list, the filter and company_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EmployeeData> getAlldirectories_myGrpup(
            @Field("op") String op,
            @Field("directory[]") ArrayList<String> directory,
            @Field("filter[]") ArrayList<JsonObject> filter,
            @Field("company_id") String company_id
    );

    /**
     * The reply is declared as Object, so the caller receives whatever untyped structure the
     * installed converter produces. Each directory entry is sent as a directory_data[] pair.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<Object> add_multiple_directory(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("directory_data[]") ArrayList<JsonObject> directory_data
    );

    /**
     * To-do template list filtered by has_template.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ToDataResponce> get_todo_list_templete(
            @Field("op") String op,

            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("has_template") String has_template

    );

    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ToDataUpdateResponce> get_todo_detail(
            @Field("op") String op,
            @Field("todo_id") String todo_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id

    );

    /**
     * The Object map goes first, then sections[] pairs from org.json objects, then aws_files_url[]
     * pairs from Gson objects.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ToDataUpdateResponce> update_todo_list(
            @FieldMap Map<String, Object> appSettingMap,
            @Field("sections[]") ArrayList<JSONObject> sections,
            @Field("aws_files_url[]") ArrayList<JsonObject> awsFiles
    );

    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> update_todo_item_status(
            @Field("op") String op,
            @Field("item_id") String item_id,
            @Field("status") String status,
            @Field("todo_id") String todo_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Map entries then aws_files_url[] pairs, returning VhicleLogsUpdateResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<VhicleLogsUpdateResponce> update_vehicle(
            @FieldMap Map<String, String> Params,
            @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType
    );

    /**
     * Posts to the global chat script; one list_of_files[] pair is sent per file object.
     */
    @FormUrlEncoded
    @POST(deviceInfoQueryChat)
    Call<ResponseDataChat> send_msg_multiple_file(

            @FieldMap Map<String, String> appSettingMap,
            @Field("list_of_files[]") ArrayList<JsonObject> Items_json_array
    );

    /**
     * Sends only op and the ids and binds UserSubcriptionResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<UserSubcriptionResponce> get_user_subscription_url(

            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id

    );

    /**
     * Sends original_company_id instead of company_id and reuses UserSubcriptionResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<UserSubcriptionResponce> get_DisableDemo(

            @Field("op") String op,
            @Field("original_company_id") String original_company_id,
            @Field("user_id") String user_id

    );

    /**
     * Deletes one item of a service ticket; the reply binds to ContactResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ContactResponce> delete_ServiceItem_contact(
            @Field("op") String op,
            @Field("item_id") String item_id,
            @Field("service_ticket_id") String service_ticket_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id

    );

    /**
     * Fetches one vehicle log by log_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<VhicleLogsDataResponce> get_vehicle_logs_detail(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("log_id") String log_id
    );

    /**
     * Sends only op and the ids and binds VehicleMeterResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<VehicleMeterResponce> get_vehicle_odometers(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id

    );

    /**
     * POST overload of add_directory: the string map, then aws_files_url[] pairs.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EmployeeDetails> add_directory(
            @FieldMap Map<String, String> Params, @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType
    );

    /**
     * Object-map overload that also sends insurance[] and licenses[] pairs before aws_files_url[].
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EmployeeDetails> add_directory(
            @FieldMap Map<String, Object> Params,
            @Field("insurance[]") ArrayList<JsonObject> insurance_type,
            @Field("licenses[]") ArrayList<JsonObject> insurance_license,
            @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType
    );

    /**
     * Map entries then one modules[] pair per module object.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EmployeeDetails> update_directory_menu(@FieldMap Map<String, String> appSettingMap,
                                                @Field("modules[]") ArrayList<JsonObject> Items_json_array
    );

    /**
     * Fetches one permit by permit_id into PermitDetailsResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PermitDetailsResponse> get_permit_detail(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("permit_id") String permit_id,
            @Field("user_id") String user_id
    );

    /**
     * Map entries then aws_files_url[] pairs; the reply binds to ResponseData rather than
     * EmployeeDetails.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> update_directory(
            @FieldMap Map<String, String> Params, @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType
    );

    /**
     * Deletes one contact by contact_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ContactResponce> delete_additional_contact(
            @Field("op") String op,
            @Field("contact_id") String contact_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id

    );


    /**
     * Map-only update returning ResponseData.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> update_company_note(
            @FieldMap Map<String, String> Params
    );

    /**
     * Deletes one certificate; the reply binds to EmployeeCertificateResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EmployeeCertificateResponse> delete_certificate_contact(
            @Field("op") String op,
            @Field("certificate_id") String certificate_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id

    );

    /**
     * Removes one item by invoice_id and item_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ContactResponce> delete_invoice_item(
            @Field("op") String op,
            @Field("invoice_id") String invoice_id,
            @Field("item_id") String item_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id


    );

    /**
     * Deletes one image by image_id and returns ContactResponce. delete_file sends the same fields
     * but binds ResponseData.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ContactResponce> delete_image_photo(
            @Field("op") String op,
            @Field("image_id") String image_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id


    );

    /**
     * Removes one item from an estimate.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ContactResponce> delete_estimate_item(
            @Field("op") String op,
            @Field("estimate_id") String estimate_id,
            @Field("item_id") String item_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id


    );

    /**
     * Removes one item from a change order.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ContactResponce> delete_change_order_item(
            @Field("op") String op,
            @Field("change_order_id") String change_order_id,
            @Field("item_id") String item_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id


    );

    /**
     * Deletes one lead activity by lead_activity_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ContactResponce> delete_leadActivity(
            @Field("op") String op,
            @Field("lead_activity_id") String lead_activity_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id

    );

    /**
     * Removes one budget item from a project.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ContactResponce> delete_project_budget_item(
            @Field("op") String op,
            @Field("project_id") String project_id,
            @Field("item_id") String item_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id


    );

    /**
     * Removes one item from a submittal.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ContactResponce> delete_submittal_item(
            @Field("op") String op,
            @Field("submittal_id") String submittal_id,
            @Field("item_id") String item_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id


    );

    /**
     * Deletes one event by event_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ContactResponce> delete_osha_event(
            @Field("op") String op,
            @Field("event_id") String event_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id


    );

    /**
     * Map-only save returning OshaUpdateResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<OshaUpdateResponce> add_osha_event(
            @FieldMap Map<String, String> appSettingMap
    );

    /**
     * Removes one item by item_id and log_id, returning ResponseData.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> delete_item(
            @Field("op") String op,
            @Field("item_id") String item_id,
            @Field("log_id") String log_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id


    );

    /**
     * Sends only op and username, with no ids, and binds LoginUserData.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<LoginUserData> reset_password(
            @Field("op") String op,
            @Field("username") String username

    );

    /**
     * Deletes one item by item_id, returning ResponseData.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> delete_lince(
            @Field("op") String op,
            @Field("item_id") String item_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id


    );

    /**
     * Map-only save returning ResponseData.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> add_additional_contact(
            @FieldMap Map<String, String> Params

    );

    /**
     * The Object map goes first, then aws_files_url[], checklist[] and one sections[] pair per
     * section string.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<EstimateUpdateResponce> add_edit_estimate(@FieldMap Map<String, Object> appSettingMap,
                                                   @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType,
                                                   @Field("checklist[]") ArrayList<JsonObject> Checklist_json_array,
                                                   @Field("sections[]") ArrayList<String> sections
    );

    /**
     * Map-only update returning GlobalProjectUpdateResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<GlobalProjectUpdateResponce> update_global_project(

            @FieldMap Map<String, String> appSettingMap
    );

    /**
     * Onboarding step update from six explicit fields, returning the raw body.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> updatePopupStatusAddContact(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("step") String step,
            @Field("is_startup_completed") String is_startup_completed,
            @Field("popup_type") String popup_type

    );

    /**
     * Overload that adds a map of JSONObject values, each turned into a string and sent as one
     * form pair after popup_type.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> updatePopupStatusAddContact(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("step") String step,
            @Field("is_startup_completed") String is_startup_completed,
            @Field("popup_type") String popup_type,
            @FieldMap Map<String, JSONObject> Params

    );

    /**
     * Overload that bypasses form encoding: the caller-built RequestBody carries every value, op
     * included.
     */
    @POST(deviceInfoQuery)
    Call<ResponseBody> updatePopupStatusAddContact(@Body RequestBody body);


    /**
     * Twenty-five string fields sent in parameter order. Any left null is omitted, so a step
     * update carries only the values the caller filled in.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> updatePopupStatusCompanyDetail(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("step") String step,

            @Field("company_name") String company_name,
            @Field("company_employee") String company_employee,
            @Field("company_type") String company_type,
            @Field("company_primary_industry") String company_primary_industry,
            @Field("other_primary_industry") String other_primary_industry,
            @Field("company_phone") String company_phone,
            @Field("phone_format") String phone_format,
            @Field("annual_revenue") String annual_revenue,

            @Field("accounting_software") String accounting_software,
            @Field("onboard_experience") String onboard_experience,
            @Field("onboard_training") String onboard_training,
            @Field("recommend_detail") String recommend_detail,
            @Field("street") String street,
            @Field("street2") String street2,
            @Field("city") String city,
            @Field("state") String state,

            @Field("zip_code") String zip_code,
            @Field("image") String image,
            @Field("invoice_selection") String invoice_selection,
            @Field("invoice_client") String invoice_client,
            @Field("is_startup_completed") String is_startup_completed,
            @Field("popup_type") String popup_type

    );

    /**
     * Onboarding default-settings step. Null fields are omitted, and the reply binds to
     * PrimaryIndustryModel.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PrimaryIndustryModel> updatePopupStatusDefaultSetting(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("step") String step,

            @Field("user_language") String user_language,
            @Field("formated_schedule_first_hour") String formated_schedule_first_hour,
            @Field("formated_schedule_last_hour") String formated_schedule_last_hour,
            @Field("date_format") String date_format,
            @Field("weekend_schedule") String weekend_schedule,
            @Field("first_week_day") String first_week_day,
            @Field("temperature_scale") String temperature_scale,
            @Field("l_city") String l_city,

            @Field("l_zip") String l_zip,
            @Field("timezone_id") String timezone_id,
            @Field("currency") String currency,
            @Field("job_cost_wage_field") String job_cost_wage_field,
            @Field("tax_format") String tax_format,
            @Field("tax_all_items") String tax_all_items,

            @Field("is_startup_completed") String is_startup_completed,
            @Field("popup_type") String popup_type

    );

    /**
     * Map entries, then one emails[] pair per address, then one attached_email_files[] pair per
     * file.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseDataEmailPdf> send_custom_email(
            @FieldMap Map<String, String> appSettingMap,
            @Field("emails[]") ArrayList<String> emails,
            @Field("attached_email_files[]") ArrayList<String> attached_email_files
    );

    /**
     * Map entries then emails[] pairs, returning ResponseDataEmailPdf.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseDataEmailPdf> pdf_customer_estimate(
            @FieldMap Map<String, String> appSettingMap,
            @Field("emails[]") ArrayList<String> emails
    );

    /**
     * Object-valued map only, returning MessageModel.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<MessageModel> update_project_start_end_date(@FieldMap Map<String, Object> appSettingMap
    );

    /**
     * Map entries then one markup_items[] pair per object.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> update_mu(@FieldMap Map<String, String> appSettingMap,
                                 @Field("markup_items[]") ArrayList<JsonObject> Items_json_array
    );

    //Update Main Menu
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<MessageModel> update_modual_position(@FieldMap Map<String, String> appSettingMap,
                                              @Field("modules[]") ArrayList<JsonObject> Items_json_array
    );

    /**
     * The whole JSONObject travels as a single check_list_form_json field after the map entries.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<formsAndCheckUpdateResponse> add_checklist_form(@FieldMap Map<String, String> appSettingMap, @Field("check_list_form_json") JSONObject check_list_form_json
    );

    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<formsAndCheckUpdateResponse> add_checklist_form(
            @FieldMap Map<String, Object> Params
            , @FieldMap Map<String, String> post_jsonObjectTyperer

    );

    /**
     * Both maps are sent in order, and a key shared by both produces two pairs.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<formsAndCheckUpdateResponse> add_checklist_Images(@FieldMap Map<String, String> Params, @FieldMap Map<String, String> post_jsonObjectType);

    /**
     * Map-only post returning formsAndCheckListUpdateFormResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<formsAndCheckListUpdateFormResponse> add_form_to_favorite(@FieldMap Map<String, String> appSettingMap
    );

    /**
     * Sends the search text as q with the ids.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<GlobleSearchResponse> get_globle_search_data(@Field("op") String op,
                                                      @Field("company_id") String company_id,
                                                      @Field("user_id") String user_id,
                                                      @Field("q") String q
    );

    /**
     * Object-valued map posted to the global chat script, with the reply bound to ChatResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQueryChat)
    Call<ChatResponse> send_chat_msg(

            @FieldMap Map<String, Object> appSettingMap

    );

    /**
     * Map entries then items[] pairs, returning ResponseData.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> add_discount(@FieldMap Map<String, String> appSettingMap,
                                    @Field("items[]") ArrayList<JsonObject> Items_json_array
    );

    /**
     * Same request shape as add_discount, returning PurchaseOrderResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PurchaseOrderResponce> add_discount_PO(@FieldMap Map<String, String> appSettingMap,
                                                @Field("items[]") ArrayList<JsonObject> Items_json_array
    );

    /**
     * Same shape, returning ChangeOrderItemResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ChangeOrderItemResponse> add_discount_cor(@FieldMap Map<String, String> appSettingMap,
                                                   @Field("items[]") ArrayList<JsonObject> Items_json_array
    );

    /**
     * Same shape, returning InvoiceItemResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<InvoiceItemResponce> add_discount_invoice(@FieldMap Map<String, String> appSettingMap,
                                                   @Field("items[]") ArrayList<JsonObject> Items_json_array
    );

    /**
     * Map-only overload of get_bills returning BillsItemResponce instead of BillsResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<BillsItemResponce> get_bills(@FieldMap Map<String, String> appSettingMap);

    /**
     * Map-only post returning BillsItemResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<BillsItemResponce> copy_bill(@FieldMap Map<String, String> appSettingMap);

    /**
     * Map-only post returning InvoiceUpdateResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<InvoiceUpdateResponce> copy_work_order_to_invoice(@FieldMap Map<String, String> appSettingMap);

    /**
     * Map-only post returning InvoiceUpdateResponce, like copy_work_order_to_invoice.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<InvoiceUpdateResponce> copy_bill_to_invoice(@FieldMap Map<String, String> appSettingMap);

    /**
     * Each chosen item id is sent as an items[] pair. delete_existing_items is omitted when null.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ChangeOrderUpdateResponce> copy_co_items_from_template(

            @Field("op") String op,
            @Field("change_order_id") String change_order_id,
            @Field("delete_existing_items") String delete_existing_items,
            @Field("template_change_order_id") String template_change_order_id,
            @Field("items[]") ArrayList<String> coItems,
            @Field("company_id") String company_id,
            @Field("project_id") String project_id,
            @Field("user_id") String user_id
    );

    /**
     * One files[] pair per file string, tied to module_id and primary_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> add_files(

            @Field("op") String op,
            @Field("module_id") String module_id,
            @Field("primary_id") String primary_id,
            @Field("files[]") ArrayList<String> awsFiles,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id


    );


    //cal service ticket
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ServiceTicketsUpdateResponce> check_in_service_ticket(

            @Field("op") String op,
            @Field("service_ticket_id") String service_ticket_id,
            @Field("check_in") String check_in,
            @Field("check_out") String check_out,
            @Field("check_pause") String check_pause,
            @Field("check_resume") String check_resume,
            @Field("user_id") String user_id,
            @Field("company_id") String company_id

    );

    /**
     * Posts to the same fixed op=add_calendar_event URL as add_calender_event, with the same query
     * ids and map body. It differs only in returning a raw JsonObject.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery + "?op=add_calendar_event")
    Call<JsonObject> delecte_cal_event(
            @Query("user_id") String user_id,
            @Query("company_id") String company_id,
            @FieldMap Map<String, String> Params
    );

    /**
     * Removes one section by section_id and estimate_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> delete_estiment_seaction(
            @Field("op") String op,
            @Field("section_id") String section_id,
            @Field("estimate_id") String estimate_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Deletes one file by image_id, returning ResponseData.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> delete_file(
            @Field("op") String op,
            @Field("image_id") String image_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Posts module_id and is_visible with the ids, returning PrimaryIndustryModel.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PrimaryIndustryModel> updateModuleAccess(
            @Field("op") String op,
            @Field("module_id") String module_id,
            @Field("is_visible") String is_visible,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * The Object map goes first, then aws_files_url[], wc_items[], co_items[], estimate_items[]
     * and project_items[] pairs. wc_items and co_items carry strings, not JSON objects.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<SubContracterItemResponce> add_subContracte(
            @FieldMap Map<String, Object> appSettingMap,
            @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType,
            @Field("wc_items[]") ArrayList<String> wc_items_json_array,
            @Field("co_items[]") ArrayList<String> co_items_json_array,
            @Field("estimate_items[]") ArrayList<JsonObject> Items_json_array,
            @Field("project_items[]") ArrayList<JsonObject> Items_Project_json_array
    );

    /**
     * Map entries then aws_files_url[] pairs, returning BillsItemResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<BillsItemResponce> add_bills(
            @FieldMap Map<String, String> appSettingMap,
            @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType
    );

    /**
     * Two string maps sent one after the other; a key found in both is sent twice.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PurchaseOrderItemResponce> generate_bill(
            @FieldMap Map<String, String> appSettingMap,
            @FieldMap Map<String, String> workOrderMap
    );


    /**
     * Same two-map shape as generate_bill, returning BillsItemResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<BillsItemResponce> generate_bill_sc(
            @FieldMap Map<String, String> appSettingMap,
            @FieldMap Map<String, String> workOrderMap
    );

    /**
     * Map entries then items[] pairs, returning WorkOrderItemDetailitemResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<WorkOrderItemDetailitemResponce> add_Item_work_order_item_add(
            @FieldMap Map<String, String> appSettingMap,
            @Field("items[]") ArrayList<JsonObject> post_jsonObjectType

    );

    /**
     * Map entries then items[] pairs, returning PurchaseOrderItemResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PurchaseOrderItemResponse> add_po_single_item(
            @FieldMap Map<String, String> appSettingMap,
            @Field("items[]") ArrayList<JsonObject> Items_json_array

    );

    /**
     * Same request shape as add_Item_work_order_item, but the reply binds to
     * WorkOrderItemDetailResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<WorkOrderItemDetailResponce> add_Item_work_order_item(
            @FieldMap Map<String, String> appSettingMap,
            @Field("items[]") ArrayList<JsonObject> post_jsonObjectType

    );

    /**
     * Map entries then aws_files_url[] pairs, returning WorkOrderItemDetailitemResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<WorkOrderItemDetailitemResponce> add_Item_submittal(
            @FieldMap Map<String, String> appSettingMap,
            @Field("aws_files_url[]") ArrayList<JsonObject> post_jsonObjectType

    );

    /**
     * Paged submittal list with need_status_color.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<SubmittalListResponce> get_submittal(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int page, @Field("search") String search,
            @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("length") int length, @Field("need_status_color") String need_status_color
    );

    /**
     * Fetches one submittal; update_submittals returns the same SubmittalDetailResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<SubmittalDetailResponce> get_submittal_detail(
            @Field("op") String op,
            @Field("submittal_id") String submittal_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * The Object map goes first, then one items[] pair per item.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<SubmittalDetailResponce> update_submittals(
            @FieldMap Map<String, Object> appSettingMap,
            @Field("items[]") ArrayList<JsonObject> Items_json_array
    );

    /**
     * Map-only post returning SubmittalDetailResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<SubmittalDetailResponce> submittal_submit_for_online_approval(
            @FieldMap Map<String, String> appSettingMap
    );

    /**
     * Map-only save returning NewItemDatabaseResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<NewItemDatabaseResponce> add_database_item(
            @FieldMap Map<String, String> appSettingMap
    );

    /**
     * Fetches invoice data for one service_ticket_id into InvoiceUpdateResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<InvoiceUpdateResponce> getService_ticket_invoic(

            @Field("op") String op,
            @Field("service_ticket_id") String service_ticket_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id

    );

    /**
     * Map entries then items[] pairs, returning PurchaseOrderItemResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PurchaseOrderItemResponse> add_SC_items(@FieldMap Map<String, String> appSettingMap,
                                                 @Field("items[]") ArrayList<JsonObject> post_jsonObjectType
    );

    /**
     * Reference list with limited_fields and a Gson filter list.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<BillRefResponse> get_po_sc_ref(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("limited_fields") String limited_fields,
            @Field("filter[]") ArrayList<JsonObject> filter
    );

    /**
     * Map entries then items[] pairs, returning InvoiceItemResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<InvoiceItemResponce> add_invoice_items(
            @FieldMap Map<String, String> appSettingMap,
            @Field("items[]") ArrayList<JsonObject> Items_json_array
    );

    /**
     * Fetches items of one invoice; need_section and is_saprate_estimate_sections are omitted when
     * null.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<InvoiceItemResponce> get_invoice_items(
            @Field("op") String op,
            @Field("invoice_id") String invoice_id,
            @Field("need_section") String need_section,
            @Field("is_saprate_estimate_sections") String is_saprate_estimate_sections,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Payment list for one invoice with a get_payment_link flag.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<InvoicePaymentResponce> get_invoice_payments(

            @Field("op") String op,
            @Field("invoice_id") String invoice_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("get_payment_link") String get_payment_link

    );

    /**
     * Detail fetch by invoice_id and module_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<InvoiceUpdateResponce> get_invoice_detail(

            @Field("op") String op,
            @Field("invoice_id") String invoice_id,
            @Field("module_id") String module_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id

    );

    /**
     * Overload that adds need_section and is_saprate_estimate_sections.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<InvoiceUpdateResponce> get_invoice_detail(

            @Field("op") String op,
            @Field("invoice_id") String invoice_id,
            @Field("module_id") String module_id,
            @Field("need_section") String need_section,
            @Field("is_saprate_estimate_sections") String is_saprate_estimate_sections,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id

    );

    /**
     * Map entries, then aws_files_url[], project_items[], change_order[] and work_order[] pairs in
     * that order.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<InvoiceUpdateResponce> add_invoice_marge(

            @FieldMap Map<String, String> appSettingMap,
            @Field("aws_files_url[]") ArrayList<JsonObject> awsFiles,
            @Field("project_items[]") ArrayList<JsonObject> project_items,
            @Field("change_order[]") ArrayList<JsonObject> change_order,
            @Field("work_order[]") ArrayList<JsonObject> work_order

    );

    /**
     * The Object map goes first, then ten lists in parameter order, each sent as bracketed pairs.
     * An empty list adds nothing to the body.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<InvoiceUpdateResponce> update_invoice_marge(

            @FieldMap Map<String, Object> appSettingMap,
            @Field("aws_files_url[]") ArrayList<JsonObject> awsFiles,
            @Field("project_items[]") ArrayList<JsonObject> project_items,
            @Field("material_change_order[]") ArrayList<JsonObject> material_change_order,
            @Field("co_items[]") ArrayList<JsonObject> co_items,
            @Field("work_order[]") ArrayList<JsonObject> work_order,
            @Field("purchase_orders[]") ArrayList<JsonObject> purchase_orders,
            @Field("expenses[]") ArrayList<JsonObject> expenses,
            @Field("timecard_items[]") ArrayList<JsonObject> timecard_items,
            @Field("equipmentlog_items[]") ArrayList<JsonObject> equipmentlog_items,
            @Field("bills[]") ArrayList<JsonObject> bills

    );

    // all invoice
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<InvoiceResponce> get_invoicesAll(@Field("op") String op,
                                          @Field("company_id") String company_id,
                                          @Field("user_id") String user_id,
                                          @Field("filter[]") ArrayList<JsonObject> filter
    );

    /**
     * The Java parameter is called work_order_id, but the form key is sub_contract_id, because the
     * annotation sets the key.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<WorkOrderItemDetailResponce> delete_subcontracter_item(
            @Field("op") String op,
            @Field("sub_contract_id") String work_order_id,
            @Field("item_id") String item_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Removes one item by work_order_id and item_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<WorkOrderItemDetailResponce> delete_order_item(
            @Field("op") String op,
            @Field("work_order_id") String work_order_id,
            @Field("item_id") String item_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * The Java parameter is named bill_id, but the value travels under the key payment_id set by
     * the annotation.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PaymentUpdateResponse> get_payment_detail(
            @Field("op") String op,
            @Field("payment_id") String bill_id,
            @Field("module_id") String module_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Same four fields as timecard_detail and the four-argument get_timecard_detail.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TimeCardUpdateResponce> get_timecard_detail_limited_fields(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("timecard_id") String timecard_id
    );

    /**
     * Identical request shape to get_timecard_detail_limited_fields.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TimeCardUpdateResponce> timecard_detail(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("timecard_id") String timecard_id
    );

    /**
     * Four-argument overload, the same shape as timecard_detail.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TimeCardUpdateResponce> get_timecard_detail(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("timecard_id") String timecard_id
    );

    /**
     * Overload that adds is_detail_call, which is omitted when null.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TimeCardUpdateResponce> get_timecard_detail(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("timecard_id") String timecard_id,
            @Field("is_detail_call") String is_detail_call
    );

    /**
     * Paged time-card list. GT_FROM comes last and is omitted when null.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TimeCardResponce> get_time_card(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("page") int page, @Field("search") String search,
            @Field("need_weekly_hours") String need_weekly_hours,
            @Field("filter[]") ArrayList<JSONObject> filter,
            @Field("length") int length,
            @Field("GT_FROM") String GT_FROM
    );

    /**
     * Calendar variant with no paging and Gson filter elements.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TimeCardResponce> get_time_card_calender(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("need_weekly_hours") String need_weekly_hours,
            @Field("filter[]") ArrayList<JsonObject> filter,
            @Field("GT_FROM") String GT_FROM
    );

    /**
     * Current time-card lookup. Note the key is GCT_FROM, not GT_FROM.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TimeCardUpdateResponce> get_current_timecard(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("GCT_FROM") String GCT_FROM
    );

    /**
     * String-map save returning TimeCardUpdateResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TimeCardUpdateResponce> add_timecard(
            @FieldMap Map<String, String> appSettingMap
    );

    /**
     * Object-valued map save with the same reply model.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TimeCardUpdateResponce> add_timecard2(
            @FieldMap Map<String, Object> appSettingMap
    );

    /**
     * Object map plus one timecard_notes[] pair per note object.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TimeCardUpdateResponce> add_timecard_from_screen(
            @FieldMap Map<String, Object> appSettingMap,
            @Field("timecard_notes[]") ArrayList<JSONObject> timecard_notes
    );

    /**
     * One details[] pair per detail string, returning the raw body.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseBody> add_time_cards(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("details[]") ArrayList<String> details
    );

    /**
     * Object map plus one emp_detail[] pair per employee.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TimeCardUpdateResponce> add_crew_sheet(
            @FieldMap Map<String, Object> appSettingMap,
            @Field("emp_detail[]") ArrayList<JsonObject> emp_detail
    );

    /**
     * Overload that also sends timecard_notes[] pairs after emp_detail[].
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TimeCardUpdateResponce> add_crew_sheet(
            @FieldMap Map<String, Object> appSettingMap,
            @Field("emp_detail[]") ArrayList<JsonObject> emp_detail,
            @Field("timecard_notes[]") ArrayList<JSONObject> timecard_notes
    );

    /**
     * Map entries then injury_ary[] pairs.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TimeCardUpdateResponce> update_timecard(
            @FieldMap Map<String, String> appSettingMap,
            @Field("injury_ary[]") ArrayList<JsonObject> injury_ary
    );

    /**
     * Posts timecard_id and device_token_id with the ids.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TimeCardUpdateResponce> copy_timecard_history(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("timecard_id") String timecard_id,
            @Field("device_token_id") String device_token_id
    );

    /**
     * Removes one detail row of a time card by detail_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TimeCardUpdateResponce> remove_auto_break_detail(
            @Field("op") String op,
            @Field("timecard_id") String timecard_id,
            @Field("detail_id") String detail_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("device_token_id") String device_token_id
    );

    /**
     * Sends the new clock-in and clock-out times and dates with project_id and cost_code_id; null
     * fields are omitted.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TimeCardUpdateResponce> modify_timecard_detail(
            @Field("op") String op,
            @Field("timecard_id") String timecard_id,
            @Field("detail_id") String detail_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("clock_in_time") String clock_in_time,
            @Field("clock_out_time") String clock_out_time,
            @Field("clock_in_date") String clock_in_date,
            @Field("clock_out_date") String clock_out_date,
            @Field("project_id") String project_id,
            @Field("cost_code_id") String cost_code_id
    );

    /**
     * Crew version keyed by detail_id and crew_user, with no timecard_id field.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TimeCardUpdateResponce> modify_crew_timecard_detail(
            @Field("op") String op,
            @Field("detail_id") String detail_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("crew_user") String crew_user,
            @Field("clock_in_time") String clock_in_time,
            @Field("clock_out_time") String clock_out_time,
            @Field("clock_in_date") String clock_in_date,
            @Field("clock_out_date") String clock_out_date,
            @Field("project_id") String project_id,
            @Field("cost_code_id") String cost_code_id
    );

    /**
     * Returns TimeCardData rather than TimeCardUpdateResponce. modify_project_cost_code is omitted
     * when null.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TimeCardData> modify_crew_timecard_info(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("timecard_id") String timecard_id,
            @Field("project_id") String project_id,
            @Field("cost_code_id") String cost_code_id,
            @Field("modify_project_cost_code") String modify_project_cost_code
    );

    /**
     * Like modify_crew_timecard_detail, but without project_id and cost_code_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<TimeCardUpdateResponce> modify_crew_timecard_project_detail(
            @Field("op") String op,
            @Field("detail_id") String detail_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("crew_user") String crew_user,
            @Field("clock_in_time") String clock_in_time,
            @Field("clock_out_time") String clock_out_time,
            @Field("clock_in_date") String clock_in_date,
            @Field("clock_out_date") String clock_out_date
    );

    /**
     * Report data filtered by Gson JsonObject elements, returning OverTimeModelResponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<OverTimeModelResponse> get_timecard_report_data(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("filter[]") ArrayList<JsonObject> filter
    );

    /**
     * Cost codes for one module, with a timecard_cost_code flag.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<CostCodeResponse> get_cost_codes(
            @Field("op") String op, @Field("company_id") String company_id, @Field("user_id") String user_id,
            @Field("timecard_cost_code") String timecard_cost_code,
            @Field("module_id") String module_id
    );

    /**
     * Variant without module_id that sends has_parent_code, need_qb_default_code and project_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<CostCodeResponse> get_cost_codes_no_moduleid(
            @Field("op") String op,
            @Field("has_parent_code") String has_parent_code,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id,
            @Field("timecard_cost_code") String timecard_cost_code,
            @Field("need_qb_default_code") String need_qb_default_code,
            @Field("project_id") String project_id
    );

    /**
     * The Object map goes first, then aws_files_url[], then estimate_items[] pairs.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<WorkOrderItemDetailResponce> add_work_order(
            @FieldMap Map<String, Object> appSettingMap,
            @Field("aws_files_url[]") ArrayList<JsonObject> awsFiles,
            @Field("estimate_items[]") ArrayList<JsonObject> estimate_items
    );

    /**
     * The Object map goes first, then aws_files_url[], po_items[], expenses[] and sc_items[]
     * pairs.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<BillsItemResponce> update_bills(
            @FieldMap Map<String, Object> appSettingMap,
            @Field("aws_files_url[]") ArrayList<JsonObject> awsFiles,
            @Field("po_items[]") ArrayList<JsonObject> po_items,
            @Field("expenses[]") ArrayList<JsonObject> expenses,
            @Field("sc_items[]") ArrayList<JsonObject> Items_json_array
    );

    /**
     * Map-only post returning MessageModel.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<MessageModel> copy_demo_data(
            @FieldMap Map<String, String> appSettingMap
    );

    /**
     * Unlike get_unread_msg, this posts to service.php rather than the chat script.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<UnreadMsgResponce> unread_msg_count(@FieldMap Map<String, String> Params
    );

    /**
     * Map-only post to service.php returning ResponseDataChat.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseDataChat> read_msg(@FieldMap Map<String, String> Params
    );

    /**
     * Same endpoint and reply model as read_msg.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseDataChat> delete_msg(@FieldMap Map<String, String> Params
    );

    /**
     * Fetches items of one punch list into PunchListItemResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<PunchListItemResponce> get_punchlist_items(
            @Field("op") String op,
            @Field("punchlist_id") String punchlist_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Updates one sub-item's status using item_id, punchlist_item_id and punchlist_id.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<ResponseData> update_punchlist_sub_item_status(
            @Field("op") String op,
            @Field("item_id") String item_id,
            @Field("status") String status,
            @Field("punchlist_item_id") String punchlist_item_id,
            @Field("punchlist_id") String punchlist_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Fetches one inspection; add_inspection returns the same InspectionUpdateResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<InspectionUpdateResponce> get_inspection_detail(
            @Field("op") String op,
            @Field("inspection_id") String inspection_id,
            @Field("module_id") String module_id,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * Map-only post returning SaftyMeetingUpdateResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<SaftyMeetingUpdateResponce> mark_unmark(
            @FieldMap Map<String, String> appSettingMap
    );

    /**
     * Map-only fetch returning CustumePDFTempleteResponce.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<CustumePDFTempleteResponce> get_custum_tmp(
            @FieldMap Map<String, String> appSettingMap
    );

    /**
     * Sends only op and the ids and binds LanguageReponse.
     */
    @FormUrlEncoded
    @POST(deviceInfoQuery)
    Call<LanguageReponse> get_languege(
            @Field("op") String op,
            @Field("company_id") String company_id,
            @Field("user_id") String user_id
    );

    /**
     * GET to a caller-given URL with no parameters; the raw body must be closed after reading.
     */
    @GET
    Call<ResponseBody> get_lagnauage_services(@Url String url);

    /**
     * GET whose URL carries a fixed op, with version, from, op and locale appended as query
     * parameters; null values are left out.
     */
    @GET(deviceInfoQuery + "?op=get_calendar_events_5_3_14")
    Call<JsonObject> get_lagnauage_services(
            @Query("version") String version,
            @Query("from") String from,
            @Query("op") String op,
            @Query("locale") String locale
    );
}
