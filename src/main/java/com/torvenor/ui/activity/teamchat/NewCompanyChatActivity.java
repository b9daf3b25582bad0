/*
 * Shows one chat conversation (group, project, client or one-to-one), loads its history from the
 * server and keeps it live through a Firebase child listener. onCreate either binds straight from
 * the intent's "data" extra or, when opened from a push, first fetches the conversation with
 * getDataModel and stores it in that extra; bind then reads it, picks the database path by chat
 * type, attaches the listener, builds the message adapter and requests the first page. Outgoing
 * text and files go to the server through sendMsg and, once accepted, are written under a random
 * key in Firebase. onChildAdded filters each event to the open conversation, shows or deletes the
 * message, marks it read and clears the node. Typed mentions flow through the Spyglass query,
 * result and visibility callbacks into PersonMentionAdapter.
 */
package com.torvenor.ui.activity.teamchat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.data.services.MyFirebaseMessagingService;
import com.torvenor.model.Employee;
import com.torvenor.model.GroupChatMsgDetail;
import com.torvenor.model.GroupChatMsgReponce;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ResponseDataChat;
import com.torvenor.model.User;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.AppGalleryActivity;
import com.torvenor.ui.activity.FileUploadHelperActivity;
import com.torvenor.ui.activity.ImageCaptureActivity;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.ui.activity.teamchat.model.ChatData;
import com.torvenor.ui.activity.teamchat.model.ChatResponse;
import com.torvenor.ui.activity.teamchat.model.Person;
import com.torvenor.ui.activity.teamchat.model.TeamChatServiceResponse;
import com.torvenor.ui.adapter.GroupChatAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.attachment.FilePicker;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.MyBuildConfig;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gun0912.tedpermission.PermissionListener;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsResultListener;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.ui.MentionsEditText;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.apache.commons.io.FilenameUtils;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Spyglass interfaces let the MentionsEditText ask this activity for suggestions
 * (onQueryReceived), hand back results (onReceiveSuggestionsResult) and show or hide the list
 * (displaySuggestions, isDisplayingSuggestions); onClick serves the toolbar, attach and send
 * buttons.
 */
public class NewCompanyChatActivity extends BaseActivity implements View.OnClickListener, QueryTokenReceiver, SuggestionsResultListener, SuggestionsVisibilityManager {
    private static final String TAG = "NewCompanyChatActivity";

    private AppCompatImageView iv_action_black;
    private TextView textTitle, textdelete, btnDetails;
    private LinearLayout layoutSend;
    private RecyclerView recyclerOpenChannelChat;
    private LinearLayout llBtm;
    private ImageView ivAttachFile, ivSendMessage;
    private MentionsEditText edtSendMessage;
    private FirebaseDatabase database;
    /**
     * mainDatabaseRef is the whichDatabase root; databaseRef is the path the child listener
     * watches and where every outgoing event is written.
     */
    private DatabaseReference mainDatabaseRef, databaseRef;
    /**
     * Node removed after each handled event; it is databaseRef itself for company chats and the
     * parent of databaseRef for project and client chats.
     */
    private DatabaseReference companyMainDatabaseRef;
    private GroupChatAdapter mChatAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Member list of the open conversation, taken from the group, project or client user list in
     * bind and empty for a one-to-one chat.
     */
    ArrayList<Employee> empArrayList;
    /**
     * The conversation being shown; its user id field holds the group, project, client or person
     * id and is what incoming events are matched against.
     */
    TeamChatServiceResponse.All convData;
    User userData;
    /**
     * Top-level database node, chosen in bind from MyBuildConfig.IS_BETA.
     */
    String whichDatabase = "beta";
    /**
     * Exactly one of these three flags is true for group, project and client chats; all stay false
     * for a one-to-one chat, and bind resets them in that case.
     */
    boolean isGroupChat = false;
    boolean isProjectChat = false;
    boolean isClientChat = false;
    LanguageHelper languageHelper;

    // PEOPLE NETWORK IS OUR TOKEN BUCKET
    private static final String BUCKET = "people-network";
    // LOADER FOR THE MENTION SUGGESTIONS
    private Person.PersonLoader people;
    // THE SUGGESTIONS ADAPTER
    private PersonMentionAdapter adapter;
    // VIEW THAT HOLDS OUR RESULTS; WE SHOW/HIDE THIS BASED ON EMPTY/NON-EMPTY RESULTS
    private RecyclerView recyclerView;

    /**
     * Set when a Firebase event arrives or any activity result comes back; onBackPressed then
     * returns RESULT_OK so the caller can tell something happened here.
     */
    boolean isApiCall = false;

    /**
     * bind replaces this list and hands it to GroupChatAdapter; its size is used as the paging
     * offset and in the scroll check.
     */
    private List<GroupChatMsgDetail> alchatModels = new ArrayList<>();
    /**
     * Becomes false as soon as a page brings back fewer than 25 messages, which stops further
     * scroll-triggered loads.
     */
    private boolean isMoreMsgAvail = true;
    /**
     * Prevents a second page request while one is in flight; both getUserMsg callbacks reset it.
     */
    private boolean isLoadingMore = false;
    /**
     * Action name the receiver is registered for in bind; senders elsewhere use this constant to
     * reach the open chat.
     */
    public static final String updateMessageBroadCastStr = "updateMessageBroadCast";

    /**
     * Handles two broadcast kinds: "send_file" sends the given file URL as a chat message, and
     * "refresh" reloads the history but only when its "id" matches the open conversation.
     */
    BroadcastReceiver updateMessageBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            if (intent.hasExtra("type")) {
                if (intent.getStringExtra("type").equalsIgnoreCase("send_file")) {
                    String fileUrl = intent.getStringExtra("fileUrl");
                    sendMessageImage(fileUrl);
                } else if (intent.getStringExtra("type").equalsIgnoreCase("refresh")) {

                    if (intent.getStringExtra("id").equalsIgnoreCase(convData.getUser_id())) {
                        // The adapter is cleared before the reload so the history is fetched again
                        // with the loader shown.
                        mChatAdapter.removeAll();
                        getUserMsg(true);
                    }
                }
            }

        }
    };

    /**
     * Only onChildAdded does any work; every event written under databaseRef, by this device or
     * another, passes through it.
     */
    ChildEventListener childEventListener = new ChildEventListener() {
        @Override
        public void onChildAdded(@NonNull DataSnapshot dataSnapshot1, @Nullable String previousChildName) {

            // Dismisses the chat notifications, so a message arriving while this screen is open
            // does not leave a notification behind.
            MyFirebaseMessagingService.clearNotifications(NewCompanyChatActivity.this, 91);
            GroupChatMsgDetail groupChatMsgDetail = null;
            try {
                // Marks that data changed so back navigation reports RESULT_OK.
                isApiCall = true;

                // An empty-string value skips all handling and falls through to the node removal
                // below.
                if (!dataSnapshot1.getValue().equals("")) {
                    // Gson turns the Firebase value (a map) into JSON and back into
                    // GroupChatMsgDetail, which maps the stored fields onto the model.
                    String data = new Gson().toJson(dataSnapshot1.getValue());
                    Log.e(TAG, "onChildAdded: " + data);
                    groupChatMsgDetail = new Gson().fromJson(data, GroupChatMsgDetail.class);
                    if (groupChatMsgDetail != null) {
                        // Message text is stored URL-encoded (sendMsg encodes it before writing),
                        // so it is decoded and trimmed before display.
                        String message = URLDecoder.decode(groupChatMsgDetail.getMessage(), "UTF-8").trim();
                        groupChatMsgDetail.setMessage(message);
                    }

                    // isAdd decides whether the event belongs to this conversation; each chat type
                    // compares a different field with convData's id.
                    boolean isAdd = false;

                    if (groupChatMsgDetail != null) {
                        // Project ("rooms") and client events are matched by project_id, which
                        // outgoing project and client messages set to the conversation id.
                        if (groupChatMsgDetail.getTipe().equalsIgnoreCase("rooms")) {
                            if (convData.getUser_id().equalsIgnoreCase(groupChatMsgDetail.getProject_id())) {
                                isAdd = true;
                            } else {
                                isAdd = false;
                            }
                        } else if (groupChatMsgDetail.getTipe().equalsIgnoreCase("client")) {
                            if (convData.getUser_id().equalsIgnoreCase(groupChatMsgDetail.getProject_id())) {
                                isAdd = true;
                            } else {
                                isAdd = false;
                            }
                        } else if (groupChatMsgDetail.getTipe().equalsIgnoreCase("users")) {
                            String chat_name = groupChatMsgDetail.getUser_id();
                            String other = groupChatMsgDetail.getName();
                            if (!chat_name.equalsIgnoreCase(convData.getUser_id())) {
                                chat_name = groupChatMsgDetail.getName();
                                other = groupChatMsgDetail.getUser_id();
                            }
                            if (convData.getUser_id().equalsIgnoreCase(chat_name) && application.getUser_id().equalsIgnoreCase(other)) {
                                isAdd = true;
                            } else {
                                isAdd = false;
                            }
                        } else if (groupChatMsgDetail.getTipe().equalsIgnoreCase("group")) {
                            // Group events carry the group id in name (outgoing group messages set
                            // name to the conversation id), except "group_updated", which carries
                            // it in group_id.
                            String chat_name = groupChatMsgDetail.getName();

                            if (groupChatMsgDetail.getData().equalsIgnoreCase("group_updated")) {
                                chat_name = groupChatMsgDetail.getGroup_id();
                            }

                            if (convData.getUser_id().equalsIgnoreCase(chat_name)) {
                                isAdd = true;
                            } else {
                                isAdd = false;
                            }
                        } else {
                            isAdd = false;
                        }

                        if (isAdd) {
                            // A matched delete removes the message from the list, then the node is
                            // cleared and handling stops.
                            if (groupChatMsgDetail.getData().equalsIgnoreCase("delete")) {

                                mChatAdapter.deleteMsgFromList(groupChatMsgDetail);
                                // Removing the processed node keeps handled events from staying in
                                // the database, where onChildAdded would deliver them again the
                                // next time a listener attaches.
                                companyMainDatabaseRef.removeValue();
                                return;
                            } else if (groupChatMsgDetail.getData().equalsIgnoreCase("group_updated")) {
                                // A group rename updates the toolbar title; stored names may
                                // contain backslash-escaped quotes, which are unescaped here.
                                textTitle.setText((groupChatMsgDetail.getName()).replace("\\'", "'"));
                                if (!groupChatMsgDetail.getMembers().isEmpty()) {
                                    if (groupChatMsgDetail.getMembers().contains(application.getUser_id())) {

                                    }
                                }


                                companyMainDatabaseRef.removeValue();
                                return;
                            } else if (groupChatMsgDetail.getData().equalsIgnoreCase("send")
                                    || groupChatMsgDetail.getData().equalsIgnoreCase("send_common")
                                    || groupChatMsgDetail.getData().equalsIgnoreCase("send_single_multiple")) {

                            } else {
                                companyMainDatabaseRef.removeValue();
                                return;
                            }
                        } else {
                            // An event for another conversation is dropped, but a rename of this
                            // group still updates the title even when the name-based match above
                            // failed.
                            if (groupChatMsgDetail.getData().equalsIgnoreCase("group_updated") && convData.getUser_id().equalsIgnoreCase(groupChatMsgDetail.getGroup_id())) {
                                textTitle.setText((groupChatMsgDetail.getName()).replace("\\'", "'"));
                            }
                            companyMainDatabaseRef.removeValue();
                            return;
                        }


                    } else {
                        companyMainDatabaseRef.removeValue();
                        return;
                    }
                    try {
                        // A snapshot with a user_id child is a single message; otherwise each
                        // child of the snapshot is treated as its own message in the loop below.
                        if (dataSnapshot1.hasChild("user_id")) {
                            groupChatMsgDetail.setUser_id(dataSnapshot1.child("user_id").getValue().toString());
                            try {
                                groupChatMsgDetail.setIs_allow_delete(dataSnapshot1.child("is_allow_delete").getValue().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                                groupChatMsgDetail.setImages("");
                            }

                            try {
                                groupChatMsgDetail.setImages(Objects.requireNonNull(dataSnapshot1.child("images").getValue()).toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                                groupChatMsgDetail.setImages("");
                            }
                            try {
                                groupChatMsgDetail.setUser_id(dataSnapshot1.child("user_id").getValue().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                                groupChatMsgDetail.setImages("");
                            }
                            // Message and date are read again from the raw snapshot; the date is
                            // normalized by ServerTimeToLocal to yyyy-MM-dd HH:mm:ss.
                            groupChatMsgDetail.setMessage(URLDecoder.decode(dataSnapshot1.child("message").getValue().toString(), "UTF-8").trim());
                            // After matching, name is reused for display: the sender's display
                            // name in recive_name replaces the routing value when present.
                            if (dataSnapshot1.child("recive_name").getValue() != null) {
                                groupChatMsgDetail.setName(dataSnapshot1.child("recive_name").getValue().toString());
                            }
                            groupChatMsgDetail.setDate(ServerTimeToLocal(dataSnapshot1.child("date").getValue().toString()));
                            // The layout is reversed, so index 0 is the newest message at the
                            // bottom; scrolling to 0 keeps the new message in view.
                            mChatAdapter.addFirst(groupChatMsgDetail);
                            recyclerOpenChannelChat.scrollToPosition(0);
                        } else {
                            // Children that are null or hold an empty string are skipped; each
                            // remaining child becomes a separate message added at the bottom.
                            for (DataSnapshot dataSnapshot : dataSnapshot1.getChildren()) {
                                if (dataSnapshot != null && dataSnapshot.getValue() != null && !dataSnapshot.getValue().equals("")) {
                                    GroupChatMsgDetail msgDetail = new GroupChatMsgDetail();
                                    msgDetail.setUser_id(dataSnapshot1.child(dataSnapshot.getKey()).child("user_id").getValue().toString());


                                    try {
                                        msgDetail.setIs_allow_delete(dataSnapshot1.child(dataSnapshot.getKey()).child("is_allow_delete").getValue().toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        msgDetail.setImages("");
                                    }

                                    try {
                                        msgDetail.setImages(Objects.requireNonNull(dataSnapshot1.child(dataSnapshot.getKey()).child("images").getValue()).toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        msgDetail.setImages("");
                                    }

                                    try {
                                        msgDetail.setUser_id(dataSnapshot1.child(dataSnapshot.getKey()).child("user_id").getValue().toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        msgDetail.setImages("");
                                    }

                                    msgDetail.setMessage(URLDecoder.decode(dataSnapshot1.child(dataSnapshot.getKey()).child("message").getValue().toString(), "UTF-8").trim());
                                    if (dataSnapshot1.child(dataSnapshot.getKey()).child("recive_name").getValue() != null) {
                                        msgDetail.setName(dataSnapshot1.child(dataSnapshot.getKey()).child("recive_name").getValue().toString());
                                    }
                                    msgDetail.setDate(ServerTimeToLocal(dataSnapshot1.child(dataSnapshot.getKey()).child("date").getValue().toString()));
                                    mChatAdapter.addFirst(msgDetail);
                                    recyclerOpenChannelChat.scrollToPosition(0);
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        // Read receipts go only for other users' messages; the server message id
                        // is preferred and timestamp_string is the fallback, and with neither
                        // nothing is sent.
                        if (!groupChatMsgDetail.getUser_id().equalsIgnoreCase(application.getUser_id())) {

                            if (!checkIdIsEmpty(groupChatMsgDetail.getM_id())) {
                                readMessage(groupChatMsgDetail.getTipe(), groupChatMsgDetail.getM_id(), groupChatMsgDetail.getProject_id(), "", groupChatMsgDetail.getUser_id());

                            } else if (!checkIdIsEmpty(groupChatMsgDetail.getTimestamp_string())) {
                                readMessage(groupChatMsgDetail.getTipe(), "", groupChatMsgDetail.getProject_id(), groupChatMsgDetail.getTimestamp_string(), groupChatMsgDetail.getUser_id());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        // If the receipt step throws, the node is cleared and the whole history is
                        // reloaded without the loader; getUserMsg then scrolls to the newest
                        // message.
                        companyMainDatabaseRef.removeValue();
                        mChatAdapter.removeAll();
                        getUserMsg(false);
                        return;
                    }
                }

                // Normal end of handling: the processed node is removed.
                companyMainDatabaseRef.removeValue();
            } catch (Exception e) {
                // Any other exception, for example a null child value, leads to the same
                // clear-and-reload recovery as the receipt failure.
                e.printStackTrace();

                companyMainDatabaseRef.removeValue();
                mChatAdapter.removeAll();
                getUserMsg(false);
            }


        }

        // Only additions are acted on; changes, removals, moves and cancellation are ignored.
        @Override
        public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot snapshot) {

        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
    };

    /**
     * Returns the current time as yyyy-MM-dd HH:mm:ss. It formats in the login user's zone and
     * parses back with the same formatter, which yields the same instant with milliseconds
     * dropped. The output formatter renders that instant in UTC. If the round trip fails, the text is
     * built in UTC instead.
     */
    public String localToUTC() {
        TimeZone tz = TimeZone.getTimeZone(UserDataManagerKt.loginUser(this).getTimezone_utc_tz_id());
        SimpleDateFormat df = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        df.setTimeZone(tz);
        // Example: for a user zone at UTC+05:30 at 10:00 UTC this formats 15:30:00, parsing it
        // back in that zone gives the 10:00 UTC instant again, and the UTC formatter below writes
        // 10:00:00.
        String nowAsISO = df.format(new Date());
        try {
            Date date1 = df.parse(nowAsISO);
            df = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            nowAsISO = df.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
            Date date = new Date();
            df = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            nowAsISO = df.format(date);
        }

        return nowAsISO;
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss string as UTC and renders it with the "MMM dd hh:mm aa" pattern
     * through a new CustomDateFormat; any parse failure, including null input, returns an empty
     * string.
     */
    public static String UTCToLocal(String UTCTime) {
        SimpleDateFormat format = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = format.parse(UTCTime);
            format.setTimeZone(TimeZone.getDefault());
            String date_ = new CustomDateFormat("MMM dd hh:mm aa").format(date);
            return date_;
        } catch (Exception e) {
            e.printStackTrace();
            return "";

        }

    }

    private static final String ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfsfeebbfdcz154?fghjklzxcvbnm";

    /**
     * Builds a 10-character key by drawing characters at random from ALLOWED_CHARACTERS; every
     * Firebase write in this class uses it as the child key under databaseRef.
     */
    private static String rndNumber() {
        Random rnd = new Random();
        StringBuilder sb = new StringBuilder(10);
        for (int i = 0; i < 10; i++)
            sb.append(ALLOWED_CHARACTERS.charAt(rnd.nextInt(ALLOWED_CHARACTERS.length())));
        Log.e(TAG, "rndNumber: " + sb.toString());
        return sb.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews must run before bind or the push lookup, because both use the views.
        setContentView(R.layout.newchat_activity);
        findViews();


        // Push launches only carry a chat type and id, so the conversation is fetched first; other
        // launches already carry it in the "data" extra and bind at once.
        if (getIntent().hasExtra("fromPush")) {
            if (getIntent().hasExtra("user_name")) {
                textTitle.setText(
                        (getIntent().getStringExtra("user_name")).replace("\\'", "'"));
            }

            if (getIntent().hasExtra("notification_id")) {
                // Cancels the specific notification that opened the screen, besides the general
                // clearing done elsewhere.
                int notification_id = getIntent().getIntExtra("notification_id", 1);
                MyFirebaseMessagingService.getNotificationManager(this).cancel(notification_id);
            }

            // chat_type values map to getDataModel types: client to "client", project to
            // "project", group to "group" and user to "persons".
            if (getIntent().getStringExtra("chat_type").equalsIgnoreCase("client")) {
                getDataModel("client", "user", getIntent().getStringExtra("id"));

            } else if (getIntent().getStringExtra("chat_type").equalsIgnoreCase("project")) {
                getDataModel("project", "user", getIntent().getStringExtra("id"));

            } else if (getIntent().getStringExtra("chat_type").equalsIgnoreCase("group")) {
                String groupid = getIntent().getStringExtra("id");
                // An empty group id means the company-wide group; it is built locally with id "0"
                // and no server call, and bind hides the details button for that id.
                if (!checkIdIsEmpty(groupid)) {
                    getDataModel("group", "user", groupid);
                } else {

                    TeamChatServiceResponse.All convData = new TeamChatServiceResponse.All();
                    convData.setName("Everyone");
                    convData.setTipe("group");
                    convData.setUser_id("0");
                    getIntent().putExtra("data", convData);

                    // bind goes first because the click and scroll listeners use fields it sets
                    // up.
                    bind();

                    setListeners();

                }

            } else if (getIntent().getStringExtra("chat_type").equalsIgnoreCase("user")) {
                String groupid = getIntent().getStringExtra("id");
                if (!checkIdIsEmpty(groupid)) {
                    getDataModel("persons", "user", groupid);
                }
            }
        } else {
            bind();

            setListeners();

        }

    }

    /**
     * Looks the conversation up through chat_global and, on success, stores the first result in
     * the intent's "data" extra so bind reads it exactly as in a normal launch. Listeners are
     * attached only after this succeeds.
     */
    public void getDataModel(String chatType, String data, String sourceId) {
        startprogressdialog();
        Map<String, String> data_send = new HashMap<>();
        data_send.put("data", data);
        data_send.put("search", "");
        data_send.put("user_id", application.getUser_id());
        data_send.put("company_id", application.getCompany_id());
        data_send.put("chat_type", chatType);
        data_send.put("start", "0");
        data_send.put("sources_id", sourceId);

        mAPIService.chat_global(data_send).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                NewCompanyChatActivity.this.stopprogressdialog();
                if (response.body() != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<TeamChatServiceResponse>() {
                    }.getType();
                    TeamChatServiceResponse teamChatServiceResponse = null;
                    try {
                        teamChatServiceResponse = gson.fromJson(response.body().string(), type);

                        // An empty result list throws here, and the catch below shows "No Data
                        // Found" and closes the screen.
                        TeamChatServiceResponse.All convData = teamChatServiceResponse.data.all.get(0);
                        getIntent().putExtra("data", convData);

                        bind();

                        setListeners();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ContractorApplication.showToast(NewCompanyChatActivity.this, "No Data Found", false);
                        finish();
                    }
                } else {
                    ContractorApplication.showToast(NewCompanyChatActivity.this, "No Data Found", false);

                    finish();
                }

                Log.d(TAG, "onResponse() called with: call = [" + call + "], response = [" + response + "]");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the error is shown and the dialog stopped, but the screen
                // stays open without a bound conversation.
                ConstantData.ErrorMessage(NewCompanyChatActivity.this, t);
                NewCompanyChatActivity.this.stopprogressdialog();
            }
        });
    }

    /**
     * Sets up the screen for the conversation in the intent's "data" extra; openChat calls it
     * again to switch conversations. Order matters: access checks, then the per-type setup that
     * fixes the chat flags, then the database paths that depend on those flags, then the adapter
     * and first page.
     */
    private void bind() {

        // A fresh list means paging restarts from offset 0 after a switch.
        alchatModels = new ArrayList<>();

        userData = UserDataManagerKt.loginUser(this);

        convData = (TeamChatServiceResponse.All) getIntent().getSerializableExtra("data");
        if (convData == null) {
            finish();
            return;
        }
        // Registered on every bind; openChat unregisters before re-binding and onDestroy
        // unregisters at the end.
        LocalBroadcastManager.getInstance(NewCompanyChatActivity.this).registerReceiver(updateMessageBroadCast,
                new IntentFilter(updateMessageBroadCastStr));
        languageHelper = new LanguageHelper(this, getClass());
        menuModule = application.getModule("company_chat");

        if (MyBuildConfig.IS_BETA) {
            whichDatabase = "beta";
        } else {
            whichDatabase = "live";
        }

        // Users without read access to company_chat are shown a toast and the screen closes.
        if (!hasAccessRead("company_chat")) {
            ContractorApplication.showToast(this, "You don't have access for Team Chat", false);
            finish();
            return;
        }
        database = FirebaseDatabase.getInstance(FirebaseApp.getInstance());


        // The preview screen's listeners are paused while this chat is open and re-enabled in
        // onDestroy.
        if (TeamChatPreviewActivity.teamChatPreviewActivity != null) {
            TeamChatPreviewActivity.teamChatPreviewActivity.pauseChatListener();
            TeamChatPreviewActivity.teamChatPreviewActivity.pauseProjectListener();
            TeamChatPreviewActivity.teamChatPreviewActivity.pauseClientListener();
        }


        layoutSend.setVisibility(View.VISIBLE);
        // Only group, project and client chats get a member list, a PersonLoader and a mention
        // tokenizer; in a one-to-one chat people stays null, so onQueryReceived offers no
        // suggestions.
        if (convData.getTipe().equalsIgnoreCase("group")) {

            empArrayList = convData.getGroup_user();
            isGroupChat = true;
            ConstantData.chatPersonalPreviewList = convData.getGroup_user();
            people = new Person.PersonLoader(getResources());
            final WordTokenizerConfig config = new WordTokenizerConfig.Builder()
                    .build();
            final WordTokenizer tokenizer = new WordTokenizer(config);
            edtSendMessage.setTokenizer(tokenizer);
            btnDetails.setVisibility(View.VISIBLE);

            // Id "0" is the company-wide group built in onCreate, which has no details screen.
            if (convData.getUser_id().equalsIgnoreCase("0")) {
                btnDetails.setVisibility(View.GONE);
            }

            // A user who is not in a non-empty member list cannot send: the send bar is hidden and
            // textdelete is shown instead. An empty member list leaves sending enabled.
            ArrayList<String> mem = new ArrayList<>();
            for (int i = 0; i < convData.getGroup_user().size(); i++) {
                mem.add(convData.getGroup_user().get(i).getUser_id());
            }
            if (!mem.isEmpty()) {
                if (!mem.contains(application.getUser_id())) {
                    layoutSend.setVisibility(View.GONE);
                    textdelete.setVisibility(View.VISIBLE);
                }

            }
        } else if (convData.getTipe().equalsIgnoreCase("project")) {
            empArrayList = convData.getProject_user();
            isProjectChat = true;

            ConstantData.chatPersonalPreviewList = convData.getProject_user();
            people = new Person.PersonLoader(getResources());
            final WordTokenizerConfig config = new WordTokenizerConfig.Builder()
                    .build();

            final WordTokenizer tokenizer = new WordTokenizer(config);
            edtSendMessage.setTokenizer(tokenizer);
            btnDetails.setVisibility(View.GONE);
        } else if (convData.getTipe().equalsIgnoreCase("client")) {
            empArrayList = convData.getClient_user();
            isClientChat = true;

            ConstantData.chatPersonalPreviewList = convData.getClient_user();
            people = new Person.PersonLoader(getResources());
            final WordTokenizerConfig config = new WordTokenizerConfig.Builder()
                    .build();
            final WordTokenizer tokenizer = new WordTokenizer(config);
            edtSendMessage.setTokenizer(tokenizer);
            btnDetails.setVisibility(View.GONE);
        } else {
            empArrayList = new ArrayList<>();
            isGroupChat = false;
            isProjectChat = false;
            isClientChat = false;
            btnDetails.setVisibility(View.GONE);
        }

        // Project and client chats also need project_messaging access to send; isFullAccess
        // returns true for every other type.
        if (!isFullAccess()) {
            layoutSend.setVisibility(View.GONE);
        }

        edtSendMessage.setQueryTokenReceiver(this);
        edtSendMessage.setSuggestionsVisibilityManager(this);
        edtSendMessage.setHint(languageHelper.getStringFromId(R.string.write_message));
        // Mention suggestions use their own vertical list, hidden until a query returns results.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonMentionAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);


        // Paths: project chats listen on <db>/cp/<company>/p, client chats on
        // <db>/client_portal/<company>/p, and all other chats on <db>/c/<company>.
        mainDatabaseRef = database.getReference().child(whichDatabase);

        if (isProjectChat) {

            companyMainDatabaseRef = mainDatabaseRef.child("cp").child(application.getCompany_id());
            databaseRef = companyMainDatabaseRef.child("p");
        } else if (isClientChat) {

            companyMainDatabaseRef = mainDatabaseRef.child("client_portal").child(application.getCompany_id());
            databaseRef = companyMainDatabaseRef.child("p");
        } else {

            companyMainDatabaseRef = mainDatabaseRef.child("c").child(application.getCompany_id());
            databaseRef = companyMainDatabaseRef;
        }

        databaseRef.addChildEventListener(childEventListener);

        // Only the "delete_msg" action is handled. The routing fields are set so onChildAdded on
        // every device matches the event: client and project chats set tipe and project_id, other
        // chats set name to the conversation id. A delete event is written to Firebase first so
        // open screens drop the message, then the server delete is requested.
        mChatAdapter = new GroupChatAdapter(NewCompanyChatActivity.this, alchatModels, userData.getUser_id(), (groupChatMsgDetail, position, from) -> {
            if (from.equalsIgnoreCase("delete_msg")) {
                if (isClientChat) {
                    groupChatMsgDetail.setTipe("client");
                    groupChatMsgDetail.setChat_type("client_portal");
                    groupChatMsgDetail.setProject_id(convData.getUser_id());
                } else if (isProjectChat) {
                    groupChatMsgDetail.setTipe("rooms");
                    groupChatMsgDetail.setChat_type("project");
                    groupChatMsgDetail.setProject_id(convData.getUser_id());
                } else {
                    groupChatMsgDetail.setName(convData.getUser_id());
                }

                // For a one-to-one chat this makes user_id me and name the peer, which is the pair
                // the "users" matching rule expects.
                groupChatMsgDetail.setUser_id(application.getUser_id());
                groupChatMsgDetail.setType("chat");
                groupChatMsgDetail.setIs_deleted(1);
                groupChatMsgDetail.setData("delete");

                databaseRef.child(rndNumber()).setValue(groupChatMsgDetail);

                deleteMsg(groupChatMsgDetail);
            }


        });

        mLayoutManager = new LinearLayoutManager(this);
        // Reverse layout puts index 0 at the bottom, so the newest message sits at the bottom and
        // the end of the list is the oldest loaded message at the top.
        mLayoutManager.setReverseLayout(true);
        recyclerOpenChannelChat.setLayoutManager(mLayoutManager);
        recyclerOpenChannelChat.setAdapter(mChatAdapter);
        recyclerOpenChannelChat.setItemAnimator(null);

        // First page, with the loader shown; later pages come from the scroll listener.
        getUserMsg(true);


        // Without company_chat access the bottom input bar is hidden entirely.
        if (!hasAccess("company_chat")) {
            llBtm.setVisibility(View.GONE);
        }

        // Removes backslash escapes before quotes in the stored conversation name.
        textTitle.setText((convData.getName()).replace("\\'", "'"));

    }

    private void findViews() {
        iv_action_black = findViewById(R.id.iv_action_black);
        textTitle = findViewById(R.id.textTitle);

        textdelete = findViewById(R.id.textdelete);
        btnDetails = findViewById(R.id.btnDetails);
        layoutSend = findViewById(R.id.layoutSend);
        recyclerOpenChannelChat = findViewById(R.id.recycler_open_channel_chat);
        llBtm = findViewById(R.id.ll_btm);

        ivAttachFile = findViewById(R.id.iv_attach_file);
        edtSendMessage = findViewById(R.id.edt_send_message);
        ivSendMessage = findViewById(R.id.iv_send_message);
        recyclerView = findViewById(R.id.mentions_grid);


    }

    private void setListeners() {
        ivAttachFile.setOnClickListener(this);
        ivSendMessage.setOnClickListener(this);
        iv_action_black.setOnClickListener(this);
        btnDetails.setOnClickListener(this);
        // The keyboard's send action reuses the send button's click, so both paths share the
        // empty-text check and button disabling.
        edtSendMessage.setOnEditorActionListener((v, action, event) -> {
            if (action == EditorInfo.IME_ACTION_SEND) {
                ivSendMessage.performClick();
                return true;
            }
            return false;
        });
        recyclerOpenChannelChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // In the reversed layout the last visible position is the oldest message shown.
                // Example: with 25 loaded, reaching index 24 requests the next page with start=25,
                // unless the last page was short or a request is pending.
                int position = mLayoutManager.findLastVisibleItemPosition();
                Log.e(TAG, "onScrollStateChanged() " + position);
                if (position == alchatModels.size() - 1) {
                    if (isMoreMsgAvail && !isLoadingMore) {
                        isLoadingMore = true;
                        getUserMsg(true);
                    }
                }
            }

        });

    }


    /**
     * Normalizes a server date to yyyy-MM-dd HH:mm:ss. Input in the "E, d MMM yyyy HH:mm:ss Z"
     * form is parsed and re-formatted in UTC. Anything else is parsed
     * and re-formatted in UTC, so a trimmed, well-formed value comes back unchanged. Unparseable
     * input yields the current time.
     */
    public String ServerTimeToLocal(String ServerTime) {
        // isCheckFormat picks the branch: RFC-style dates with an offset are converted to UTC, so
        // 10:00 at +0200 becomes 08:00:00.
        if (ConstantData.isCheckFormat(ServerTime, "E, d MMM yyyy HH:mm:ss Z")) {
            SimpleDateFormat df = new CustomDateFormat("E, d MMM yyyy HH:mm:ss Z");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date variable_date = new Date();
            String variable_string = "";
            try {
                variable_date = df.parse(ServerTime.trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            df = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            variable_string = df.format(variable_date);
            return variable_string;
        } else {
            SimpleDateFormat df = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date variable_date = new Date();
            String variable_string = "";
            try {
                variable_date = df.parse(ServerTime.trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            variable_string = df.format(variable_date);
            return variable_string;
        }


    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Clears the same chat notifications as onChildAdded once the screen is created.
        MyFirebaseMessagingService.clearNotifications(this, 91);

    }

    /**
     * Requests up to 25 messages starting at the number already loaded; showLoader is true for the
     * first page and scroll paging, and false for the recovery reloads from onChildAdded.
     */
    public void getUserMsg(boolean showLoader) {
        if (showLoader) {
            showLoading();
        }
        HashMap<String, String> data_send = new HashMap<>();
        data_send.put("data", "message");
        data_send.put("ke", convData.getUser_id());
        data_send.put("tipe", convData.getTipe());
        data_send.put("limit", "25");
        data_send.put("start", alchatModels.size() + "");
        data_send.put("user_id", application.getUser_id());
        data_send.put("company_id", application.getCompany_id());
        // Group, project and client chats also send the conversation id as group_id; one-to-one
        // chats send only "ke".
        if (isGroupChat || isProjectChat || isClientChat) {
            data_send.put("group_id", convData.getUser_id());
        }

        mAPIService.get_msg_group(data_send).enqueue(new Callback<GroupChatMsgReponce>() {
            @Override
            public void onResponse(@NotNull Call<GroupChatMsgReponce> call, @NotNull Response<GroupChatMsgReponce> response) {
                hideLoading();
                isLoadingMore = false;
                // A non-2xx response or a null body does nothing besides hiding the loader; a body
                // with success other than "1" shows its message.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {

                        ArrayList<GroupChatMsgDetail> gl = response.body().getData();

                        gl.sort(new Comparator<GroupChatMsgDetail>() {
                            @Override
                            public int compare(GroupChatMsgDetail o, GroupChatMsgDetail t1) {
                                // Comparing t1 before o sorts newest first. Example: 10:05:00
                                // sorts ahead of 10:00:00. Dates that are null or unparseable
                                // count as 0 and sort last.
                                return Long.compare(ConvertDateToMiliseconds(t1.getDate()), ConvertDateToMiliseconds(o.getDate()));
                            }
                        });

                        // Removes the entry stored in sharedPreferenceHelper under this
                        // conversation's id once messages are loaded.
                        sharedPreferenceHelper.remove(convData.getUser_id());
                        mChatAdapter.addAllFirst(gl);
                        // A full page of 25 leaves paging on; fewer, such as 12, means the oldest
                        // message has been reached.
                        isMoreMsgAvail = response.body().getData().size() < 25 ? false : true;
                        if (!showLoader) {
                            // Only the recovery reloads jump to the newest message; normal paging
                            // keeps the user's scroll position.
                            recyclerOpenChannelChat.scrollToPosition(0);
                        }


                    } else {
                        ContractorApplication.showToast(NewCompanyChatActivity.this, response.body().getMessage(), true);
                    }

                }
            }

            @Override
            public void onFailure(@NotNull Call<GroupChatMsgReponce> call, @NotNull Throwable t) {
                hideLoading();
                isLoadingMore = false;
                ConstantData.ErrorMessage(NewCompanyChatActivity.this, t);
            }
        });
    }

    /**
     * Converts a yyyy-MM-dd HH:mm:ss string to epoch milliseconds for sorting, returning 0 for
     * null or unparseable input. Only relative order is used, so the zone matters only in that
     * every string is parsed the same way.
     */
    private long ConvertDateToMiliseconds(String date) {
        if (date == null) {
            return 0;
        }
        long timeInMilliseconds = 0;
        CustomDateFormat sdf = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date mDate = sdf.parse(date);
            timeInMilliseconds = mDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeInMilliseconds;
    }


    /**
     * Posts the message to the server and, only after it is accepted, writes chatMsgDetail under
     * databaseRef. The sender's own screen shows the message only when that write comes back
     * through onChildAdded, which also skips the read receipt because the user id is the sender's
     * own.
     */
    public void sendMsg(String message, String img, String data, JSONArray jsonArray, GroupChatMsgDetail chatMsgDetail, String localMId) {

        HashMap<String, Object> data_send = new HashMap<String, Object>();
        data_send.put("data", data);
        data_send.put("name", convData.getUser_id());
        data_send.put("ke", "Public");
        data_send.put("tipe", convData.getTipe());
        data_send.put("date", "1");
        data_send.put("message", message);
        data_send.put("images", img);
        data_send.put("avatar", "https://avatars.example/u/0000000");
        data_send.put("img_type", "img");
        data_send.put("mention_ids", jsonArray);
        data_send.put("timestamp_string", localMId);
        data_send.put("is_allow_delete", "1");
        // Project and client chats use the conversation name and pass the conversation id as
        // project_id instead of relying on name.
        if (isProjectChat || isClientChat) {
            data_send.put("name", convData.getName());
            data_send.put("project_id", convData.getUser_id());
        }
        data_send.put("user_id", application.getUser_id());
        data_send.put("company_id", application.getCompany_id());
        // Image sends pass an empty message, so any text still being typed is kept.
        if (!message.isEmpty()) {
            edtSendMessage.setText("");
        }
        mAPIService.send_chat_msg(data_send).enqueue(new Callback<ChatResponse>() {
            @Override
            public void onResponse(@NotNull Call<ChatResponse> call, @NotNull Response<ChatResponse> response) {
                // Re-enables the send button that onClick disabled, on success or failure alike.
                ivSendMessage.setEnabled(true);
                ivSendMessage.setClickable(true);
                Log.d(TAG, "onResponse() called with: call = [" + call + "], response = [" + response + "]");
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The message is URL-encoded before the write because onChildAdded decodes
                        // it on arrival.
                        chatMsgDetail.setMessage(URLEncoder.encode(chatMsgDetail.getMessage(), "UTF-8"));
                        ChatData data = response.body().getData();

                        // When both ids are non-empty, m_id wins because it is applied last; it is
                        // later used for read receipts and deletion.
                        if (!data.last_msg_id.isEmpty()) {
                            chatMsgDetail.setM_id(data.last_msg_id);
                        }

                        if (!data.m_id.isEmpty()) {
                            chatMsgDetail.setM_id(data.m_id);
                        }

                        chatMsgDetail.setIs_allow_delete("1");

                        if (!data.image.isEmpty()) {
                            chatMsgDetail.setImage(data.image);
                        }

                        databaseRef.child(rndNumber()).setValue(chatMsgDetail);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(@NotNull Call<ChatResponse> call, @NotNull Throwable t) {
                ivSendMessage.setEnabled(true);
                ivSendMessage.setClickable(true);
                ConstantData.ErrorMessage(NewCompanyChatActivity.this, t);
            }
        });
    }

    /**
     * Asks the server to delete a message, identified by its server id when one exists and
     * otherwise by the timestamp_string set at send time. The response is only logged.
     */
    public void deleteMsg(GroupChatMsgDetail groupChatMsgDetail) {

        HashMap<String, String> data_send = new HashMap<String, String>();

        data_send.put("op", "delete_chat");
        if (isClientChat) {
            data_send.put("type", "client");
        }

        if (checkIdIsEmpty(groupChatMsgDetail.getM_id())) {
            data_send.put("timestamp_string", groupChatMsgDetail.getTimestamp_string());
        } else {
            data_send.put("message_id", groupChatMsgDetail.getM_id());
        }

        data_send.put("user_id", application.getUser_id());
        data_send.put("company_id", application.getCompany_id());

        mAPIService.delete_msg(data_send).enqueue(new Callback<ResponseDataChat>() {
            @Override
            public void onResponse(@NotNull Call<ResponseDataChat> call, @NotNull Response<ResponseDataChat> response) {
                Log.d(TAG, "onResponse() called with: call = [" + call + "], response = [" + response + "]");
            }

            @Override
            public void onFailure(@NotNull Call<ResponseDataChat> call, @NotNull Throwable t) {
                ConstantData.ErrorMessage(NewCompanyChatActivity.this, t);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_black:
                onBackPressed();
                break;

            case R.id.btnDetails: {
                Intent intent = new Intent(this, EditGroupChatDialogActivity.class);
                intent.putExtra("isEdit", true);
                // The details screen opens in admin mode only when the current user is the
                // conversation's admin.
                if (convData.getAdmin_id().equalsIgnoreCase(application.getUser_id())) {
                    intent.putExtra("isAdmin", true);
                } else {
                    intent.putExtra("isAdmin", false);
                }
                intent.putExtra("data", convData);
                // Request code 120 is handled in onActivityResult, which either closes this screen
                // or takes the updated conversation.
                startActivityForResult(intent, 120);
            }
            break;

            case R.id.iv_attach_file:
                hideSoftKeyboard(this);

                // The picker opens only after storage permission is granted; a denial does
                // nothing.
                PermissionHelper.getInstance().checkStoragePermission(this, null, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        openFilePickerDialog();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                    }
                });
                break;

            case R.id.iv_send_message:
                // Text that is empty or only whitespace is rejected with a toast and nothing is
                // sent.
                if (!edtSendMessage.getText().toString().trim().equalsIgnoreCase("")) {

                    // The button stays disabled until a send callback re-enables it, which
                    // prevents double sends.
                    ivSendMessage.setEnabled(false);
                    ivSendMessage.setClickable(false);
                    String sendMsg;
                    // The send time in milliseconds becomes timestamp_string, the id used for
                    // deletes and read receipts until the server assigns m_id.
                    String currentMilli = String.valueOf(System.currentTimeMillis());
                    sendMsg = edtSendMessage.getText().toString();
                    JSONArray sendMsgArray = new JSONArray();

                    // Each mention adds an {id, name} object to mention_ids and wraps the
                    // mentioned first name in strong/span tags in the text. replace affects every
                    // occurrence, so a first name typed twice is wrapped twice.
                    if (edtSendMessage.getMentionsText().getMentionSpans().size() != 0) {
                        for (int i = 0; i < edtSendMessage.getMentionsText().getMentionSpans().size(); i++) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("id", ((Person) edtSendMessage.getMentionsText().getMentionSpans().get(i).getMention()).getmId());
                                jsonObject.put("name", ((Person) edtSendMessage.getMentionsText().getMentionSpans().get(i).getMention()).getFirstName());
                                sendMsgArray.put(jsonObject);

                                String firstName = ((Person) edtSendMessage.getMentionsText().getMentionSpans().get(i).getMention()).getFirstName();

                                sendMsg = sendMsg.replace(firstName, "<strong><span> " + firstName + " </span></strong>");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    GroupChatMsgDetail chatMsgDetail = new GroupChatMsgDetail();
                    // Company chats put the conversation id in name, which group matching reads;
                    // project and client chats put the sender's display name there and route by
                    // project_id instead.
                    if (!isProjectChat && !isClientChat) {
                        chatMsgDetail.setMessage(sendMsg);
                        chatMsgDetail.setU_id(userData.getUser_id());
                        chatMsgDetail.setDate(localToUTC());
                        chatMsgDetail.setName(convData.getUser_id());
                        chatMsgDetail.setChat_type("company");
                        chatMsgDetail.setTipe(convData.getTipe());
                        chatMsgDetail.setUser_id(userData.getUser_id());
                        chatMsgDetail.setCompany_id(userData.getCompany_id());
                        chatMsgDetail.setSelektor("Public");
                        chatMsgDetail.setImage("");
                        chatMsgDetail.setRecive_name(userData.getDisplay_name());
                        chatMsgDetail.setData("send");
                        chatMsgDetail.setKe("Public");
                        chatMsgDetail.setIs_allow_delete("1");
                        chatMsgDetail.setTimestamp_string(currentMilli);
                        chatMsgDetail.setIs_allow_delete("1");
                        // Group messages carry the member ids, which onChildAdded reads back on
                        // "group_updated" events.
                        if (convData.getTipe().equalsIgnoreCase("group")) {
                            ArrayList<String> mem = new ArrayList<>();
                            for (int i = 0; i < convData.getGroup_user().size(); i++) {
                                mem.add(convData.getGroup_user().get(i).getUser_id());
                            }
                            chatMsgDetail.setMembers(mem);
                        }
                    } else {
                        chatMsgDetail.setMessage(sendMsg);
                        chatMsgDetail.setU_id(userData.getUser_id());
                        chatMsgDetail.setDate(localToUTC());
                        chatMsgDetail.setName(UserDataManagerKt.loginUser(this).getDisplay_name());
                        chatMsgDetail.setIs_allow_delete("1");
                        chatMsgDetail.setPlatform("android");
                        chatMsgDetail.setUser_id(application.getUser_id());
                        chatMsgDetail.setCompany_id(application.getCompany_id());
                        chatMsgDetail.setSelektor("Public");
                        chatMsgDetail.setImage("");
                        chatMsgDetail.setProject_id(convData.getUser_id());
                        chatMsgDetail.setData("send");
                        chatMsgDetail.setKe("Public");
                        chatMsgDetail.setTimestamp_string(currentMilli);
                        chatMsgDetail.setIs_allow_delete("1");
                        if (isProjectChat) {
                            chatMsgDetail.setChat_type("project");
                            chatMsgDetail.setTipe("rooms");
                            ArrayList<String> mem = new ArrayList<>();
                            for (int i = 0; i < convData.getProject_user().size(); i++) {
                                mem.add(convData.getProject_user().get(i).getUser_id());
                            }
                            chatMsgDetail.setMembers(mem);
                        }

                        if (isClientChat) {
                            chatMsgDetail.setChat_type("client_portal");
                            chatMsgDetail.setTipe("client");
                            ArrayList<String> mem = new ArrayList<>();
                            for (int i = 0; i < convData.getClient_user().size(); i++) {
                                mem.add(convData.getClient_user().get(i).getUser_id());
                            }
                            chatMsgDetail.setMembers(mem);
                        }
                    }
                    // The mention-tagged text is both sent to the server and stored in
                    // chatMsgDetail for the Firebase write.
                    sendMsg(sendMsg, "", "send", sendMsgArray, chatMsgDetail, currentMilli);
                } else {
                    ContractorApplication.showToast(this, "Please fill a message!", false);
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // After any incoming event or activity result the screen closes with RESULT_OK so the
        // caller can refresh; otherwise back behaves normally.
        if (isApiCall) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Request code 71 re-checks the permissions: a denial shows the permission alert, and a
        // grant opens the picker as the attach button would.
        if (requestCode == 71) {
            if (!hasPermissions(this, permissions)) {
                ConstantData.alertPermission(this);
            } else {
                hideSoftKeyboard(this);
                openFilePickerDialog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returning activity, even one cancelled, marks the screen as changed for
        // onBackPressed.
        isApiCall = true;

        // FilePicker sees every result first, so its own request codes are handled there.
        FilePicker.getInstance().onActivityResult(this, requestCode, resultCode, data);

        // Code 90 is the camera screen started in onCameraClick; its files go through the upload
        // helper.
        if (requestCode == 90) {
            ArrayList<ImageSelect> fileList = null;
            if (data != null && data.hasExtra("data")) {
                try {
                    fileList = (ArrayList<ImageSelect>) data.getSerializableExtra("data");
                    if (fileList != null) {
                        openFileUpload(fileList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // Code 91 is the app gallery started in onAppGalleryClick; its items are sent straight by
        // URL without the upload helper.
        if (requestCode == 91) {
            ArrayList<ImageSelect> fileList = null;
            if (data != null && data.hasExtra("data")) {
                fileList = (ArrayList<ImageSelect>) data.getSerializableExtra("data");
                uploadInChat(fileList);
            }
        }

        // Code 12345 is the upload helper; its list is read back from the application's intent map
        // under the key openFileUpload used.
        if (requestCode == 12345) {
            if (resultCode == RESULT_OK) {
                try {
                    uploadInChat((ArrayList<ImageSelect>) application.getIntentMap().get("attachments"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // From the details screen, a "from" value of "delete" closes the chat; otherwise the
        // returned conversation replaces convData and the title is refreshed.
        if (requestCode == 120) {
            if (resultCode == RESULT_OK) {

                try {
                    String from = data.getStringExtra("from");
                    if (from.equalsIgnoreCase("delete")) {
                        finish();
                    } else {
                        convData = (TeamChatServiceResponse.All) data.getSerializableExtra("data");
                        textTitle.setText((convData.getName()).replace("\\'", "'"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the files in order through a main-thread Handler, using the index field as the cursor.
     * Example: three files are sent at 0 s, 1 s and 2 s, and the run at 3 s stops the dialog. A
     * null or empty list sends nothing and shows no dialog.
     */
    private void uploadInChat(ArrayList<ImageSelect> fileList) {
        try {

            if (fileList == null) {
                fileList = new ArrayList<>();
            }

            index = 0;
            final Handler handler = new Handler();
            if (!fileList.isEmpty()) {
                startprogressdialog();

                ArrayList<ImageSelect> finalFileList = fileList;
                // Sends one attachment per second until the list is done
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalFileList.size() <= NewCompanyChatActivity.this.index) {
                            handler.removeCallbacks(this);

                            NewCompanyChatActivity.this.stopprogressdialog();
                            adapter.notifyDataSetChanged();
                        } else {

                            try {
                                // sendMessageImage ignores items whose URL is null or empty, but
                                // the cursor still advances past them.
                                sendMessageImage(finalFileList.get(NewCompanyChatActivity.this.index).getUrl());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            NewCompanyChatActivity.this.index++;
                            handler.postDelayed(this, 1000);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list travels through the application's intent map rather than intent extras; menuModule,
     * set in bind, supplies the module key.
     */
    private void openFileUpload(ArrayList<ImageSelect> list) {
        application.getIntentMap().put("attachments", list);
        Intent intent = new Intent(context, FileUploadHelperActivity.class);
        intent.putExtra("fromChat", true);
        intent.putExtra("moduleKey", menuModule.getModule_key());
        startActivityForResult(intent, 12345);
    }

    /**
     * Only in a group chat, switches this screen in place to a one-to-one chat with the message's
     * sender. The listener and receiver are removed first because bind attaches and registers them
     * again, and bind's one-to-one branch clears the group flag.
     */
    public void openChat(GroupChatMsgDetail message) {


        if (isGroupChat) {

            TeamChatServiceResponse.All convData = new TeamChatServiceResponse.All();

            convData.setAvatar(message.getAvatar());
            convData.setGroup_user(new ArrayList<>());
            convData.setTipe("users");
            convData.setUser_id(message.getU_id());
            convData.setAdmin_id(message.getU_id());
            convData.setName(message.getName());

            getIntent().putExtra("data", convData);
            databaseRef.removeEventListener(childEventListener);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(updateMessageBroadCast);
            bind();
        }
    }

    /**
     * Sends one file URL as a message with empty text; the fields mirror the text path in onClick
     * except that image and images hold the URL and data is "send_common". A null or empty URL
     * sends nothing.
     */
    public void sendMessageImage(String fileUrl) {
        if (fileUrl != null && !fileUrl.isEmpty()) {

            String currentMilli = String.valueOf(System.currentTimeMillis());

            GroupChatMsgDetail chatMsgDetail = new GroupChatMsgDetail();
            if (!isProjectChat && !isClientChat) {
                chatMsgDetail.setMessage("");
                chatMsgDetail.setU_id(userData.getUser_id());
                chatMsgDetail.setDate(localToUTC());
                chatMsgDetail.setName(convData.getUser_id());
                chatMsgDetail.setChat_type("company");
                chatMsgDetail.setTipe(convData.getTipe());
                chatMsgDetail.setUser_id(userData.getUser_id());
                chatMsgDetail.setCompany_id(userData.getCompany_id());
                chatMsgDetail.setSelektor("Public");
                chatMsgDetail.setRecive_name(userData.getDisplay_name());
                chatMsgDetail.setImage(fileUrl);
                chatMsgDetail.setImages(fileUrl);
                chatMsgDetail.setData("send_common");
                chatMsgDetail.setKe("Public");
                chatMsgDetail.setIs_allow_delete("1");
                chatMsgDetail.setTimestamp_string(currentMilli);
                if (convData.getTipe().equalsIgnoreCase("group")) {
                    ArrayList<String> mem = new ArrayList<>();
                    for (int i = 0; i < convData.getGroup_user().size(); i++) {
                        mem.add(convData.getGroup_user().get(i).getUser_id());
                    }
                    chatMsgDetail.setMembers(mem);
                }
            } else {
                chatMsgDetail.setMessage("");
                chatMsgDetail.setU_id(userData.getUser_id());
                chatMsgDetail.setDate(localToUTC());
                chatMsgDetail.setName(UserDataManagerKt.loginUser(this).getDisplay_name());
                chatMsgDetail.setIs_allow_delete("1");
                chatMsgDetail.setPlatform("android");
                chatMsgDetail.setUser_id(application.getUser_id());
                chatMsgDetail.setCompany_id(application.getCompany_id());
                chatMsgDetail.setSelektor("Public");
                chatMsgDetail.setImage(fileUrl);
                chatMsgDetail.setImages(fileUrl);
                chatMsgDetail.setProject_id(convData.getUser_id());
                chatMsgDetail.setData("send_common");
                chatMsgDetail.setKe("Public");
                chatMsgDetail.setTimestamp_string(currentMilli);
                if (isProjectChat) {
                    chatMsgDetail.setChat_type("project");
                    chatMsgDetail.setTipe("rooms");
                    ArrayList<String> mem = new ArrayList<>();
                    for (int i = 0; i < convData.getProject_user().size(); i++) {
                        mem.add(convData.getProject_user().get(i).getUser_id());
                    }
                    chatMsgDetail.setMembers(mem);
                }

                if (isClientChat) {
                    chatMsgDetail.setChat_type("client_portal");
                    chatMsgDetail.setTipe("client");
                    ArrayList<String> mem = new ArrayList<>();
                    for (int i = 0; i < convData.getClient_user().size(); i++) {
                        mem.add(convData.getClient_user().get(i).getUser_id());
                    }
                    chatMsgDetail.setMembers(mem);
                }
            }

            sendMsg("", fileUrl, "send_common", new JSONArray(), chatMsgDetail, currentMilli);
        }
    }

    /**
     * Cursor into the list uploadInChat is sending; it is reset to 0 at the start of each batch.
     */
    int index = 0;

    private void openFilePickerDialog() {

        FilePicker.getInstance().showDialog(this, true, new FilePicker.FilePickerListeners() {
            @Override
            public void onSelectedFilePaths(String[] files) {

                // Keeps only non-empty paths to files that exist and are longer than zero bytes.
                // Images use the absolute path, position is 1-based, and the name is the text
                // after the last '/'. openFileUpload runs even when nothing is kept.
                ArrayList<ImageSelect> fileList = new ArrayList<>();
                for (int i = 0; i < files.length; i++) {
                    String path = files[i];
                    if (!path.isEmpty()) {
                        File file = new File(path);
                        if (file.exists() && file.length() > 0) {
                            String extension = ConstantData.getExtension(path);
                            boolean isFile = !ConstantData.isImage(extension);

                            if (!isFile)
                                path = file.getAbsolutePath();
                            ImageSelect imageSelect = new ImageSelect();
                            imageSelect.setDeleted(false);
                            imageSelect.setUrl("");
                            imageSelect.setFiles(isFile);
                            imageSelect.setNew(true);
                            imageSelect.setPosition(fileList.size() + 1);
                            imageSelect.setGallary(true);
                            imageSelect.setPath(path);
                            imageSelect.setExtention(extension);
                            imageSelect.setImageName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));
                            fileList.add(imageSelect);
                        }
                    }
                }
                openFileUpload(fileList);
            }

            @Override
            public void onCameraClick() {
                // Clears the shared capture list before the camera opens.
                ConstantData.imageSelectsArrayList = new ArrayList<>();
                Intent intent = new Intent(NewCompanyChatActivity.this, ImageCaptureActivity.class);
                startActivityForResult(intent, 90);
            }

            @Override
            public void onAppGalleryClick() {
                Intent intent = new Intent(NewCompanyChatActivity.this, AppGalleryActivity.class);
                intent.putExtra("from", "daily_logs");
                intent.putExtra("project_id", "");
                try {
                    // The conversation id is passed as project_id only when the launching intent
                    // has isShowProject set to "true"; any error falls back to an empty id.
                    if (getIntent().hasExtra("isShowProject")) {
                        String isShowProject = getIntent().getStringExtra("isShowProject");
                        if (isShowProject.equalsIgnoreCase("true")) {
                            intent.putExtra("project_id", convData.getUser_id());

                        }
                    }
                } catch (Exception e1) {
                    intent.putExtra("project_id", "");
                }
                startActivityForResult(intent, 91);
            }
        });
    }

    @Override
    public List<String> onQueryReceived(@NonNull final QueryToken queryToken) {
        List<String> buckets = Collections.singletonList(BUCKET);
        if (people != null) {
            List<Person> suggestions = people.getSuggestions(queryToken);
            onReceiveSuggestionsResult(new SuggestionsResult(queryToken, suggestions), BUCKET);
        }

        return buckets;
    }

    @Override
    public void onReceiveSuggestionsResult(@NonNull SuggestionsResult result, @NonNull String bucket) {
        List<? extends Suggestible> suggestions = result.getSuggestions();
        // Each result gets a new adapter, and swapAdapter with true removes and recycles the rows
        // already shown.
        adapter = new PersonMentionAdapter(result.getSuggestions());
        recyclerView.swapAdapter(adapter, true);
        // A null or empty result hides the suggestion list.
        boolean display = suggestions != null && suggestions.size() > 0;
        displaySuggestions(display);
    }

    @Override
    public void displaySuggestions(boolean display) {
        if (display) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isDisplayingSuggestions() {
        // The list's visibility is the only record of whether suggestions are showing.
        return recyclerView.getVisibility() == View.VISIBLE;
    }

    /**
     * Holds the name, picture and progress views of one suggestion row.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView picture;
        public ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.person_name);
            picture = itemView.findViewById(R.id.person_image);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Shows the suggestions for the current query; it keeps the list it is given and never changes
     * it.
     */
    private class PersonMentionAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<? extends Suggestible> suggestions;

        public PersonMentionAdapter(List<? extends Suggestible> people) {
            suggestions = people;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.grid_mention_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Suggestible suggestible = suggestions.get(position);
            // Rows whose suggestion is not a Person are left unbound.
            if (!(suggestible instanceof Person)) {
                return;
            }
            final Person person = (Person) suggestible;
            holder.name.setText(person.getFullName());
            try {
                // The picture URL is loaded with a user placeholder, also shown on error, and
                // failures here are only logged.
                Glide.with(context)
                        .load(person.getPictureURL())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontTransform()
                        .dontAnimate()
                        .placeholder(R.drawable.user).error(R.drawable.user)
                        .into(holder.picture);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Choosing a suggestion inserts it as a mention span, empties and hides the list, and
            // returns focus to the input.
            holder.itemView.setOnClickListener(v -> {
                edtSendMessage.insertMention(person);
                recyclerView.swapAdapter(new PersonMentionAdapter(new ArrayList<>()), true);
                displaySuggestions(false);
                edtSendMessage.requestFocus();
            });
        }

        @Override
        public int getItemCount() {
            return suggestions.size();
        }
    }


    /**
     * Undoes what bind set up: re-enables the preview screen's listeners, unregisters the receiver
     * and, if a conversation was bound, detaches the Firebase listener.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (TeamChatPreviewActivity.teamChatPreviewActivity != null) {
            TeamChatPreviewActivity.teamChatPreviewActivity.enableChatListener();
            TeamChatPreviewActivity.teamChatPreviewActivity.enableProjectListener();
            TeamChatPreviewActivity.teamChatPreviewActivity.enableClientListener();
        }

        LocalBroadcastManager.getInstance(NewCompanyChatActivity.this).unregisterReceiver(updateMessageBroadCast);

        if (databaseRef != null) {
            databaseRef.removeEventListener(childEventListener);
        }

    }

    public boolean isProjectChat() {
        return isProjectChat;
    }

    public boolean isClientChat() {
        return isClientChat;
    }

    public boolean isGroupChat() {
        return isGroupChat;
    }

    /**
     * Project and client chats need project_messaging access to send; group and one-to-one chats
     * always may.
     */
    public boolean isFullAccess() {
        if (isProjectChat || isClientChat) {
            return hasAccess("project_messaging");
        }
        return true;
    }

    /**
     * Marks a message as read for the current user (to_user_id) while user_id is the sender. The
     * request is fire-and-forget: both callbacks ignore the outcome.
     */
    public void readMessage(String tipe, String m_id, String project_id, String timestamp_string, String
            user_id) {
        Map<String, String> data_send = new HashMap<>();
        data_send.put("data", "update_read_message");
        data_send.put("read_message_id", m_id);
        data_send.put("project_id", project_id);
        data_send.put("to_user_id", application.getUser_id());
        data_send.put("tipe", tipe);
        data_send.put("timestamp_string", timestamp_string);
        data_send.put("user_id", user_id);
        data_send.put("company_id", application.getCompany_id());

        mAPIService.chat_global(data_send)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                    }

                    @Override
                    public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                    }
                });
    }

    /**
     * Elapsed-realtime time of the last accepted openFile call, used to drop repeat taps.
     */
    private long lastClickTime = 0;

    public void openFile(GroupChatMsgDetail message) {
        // Taps within 1500 ms of the last accepted one are ignored. Example: a second tap 800 ms
        // later does nothing; one at 1600 ms opens the file.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
            return;
        }

        boolean isFile = true;
        String extension = ConstantData.getExtension(message.getImage());
        isFile = !ConstantData.isImage(extension);

        lastClickTime = SystemClock.elapsedRealtime();
        ArrayList<ImageSelect> list = new ArrayList<>();
        ImageSelect imageSelect = new ImageSelect();


        imageSelect.setUrl(message.getImage());
        imageSelect.setPath(message.getImage());
        imageSelect.setImageName(FilenameUtils.getBaseName(message.getImage()));
        imageSelect.setExtention(FilenameUtils.getExtension(message.getImage()));
        imageSelect.setNew(false);
        imageSelect.setFiles(isFile);
        list.add(imageSelect);
        // The zoom screen reads the single-item list from this static field instead of from intent
        // extras.
        ConstantData.imageSelectArrayListZoom = list;
        Intent intent = new Intent(NewCompanyChatActivity.this, ZoomFilesPhotoActivty.class);
        intent.putExtra("isEdit", false);


        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen is paused.
        hideSoftKeyboardRunnable(this);
    }


}
