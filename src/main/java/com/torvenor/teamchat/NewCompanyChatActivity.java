/*
 * Displays one team chat conversation (group, project, client or a direct "users" chat) and lets
 * the user send text with mentions and file attachments. The conversation model comes either
 * straight from the serialized "data" extra or, when opened from a push, from a chat_global
 * request whose first result is put into that extra before bind runs. bind attaches a Firebase
 * child listener and loads history through get_msg_group in pages of 25, using the size of
 * alchatModels as the offset. Outgoing messages go to send_msg first; only on a successful reply
 * is the same model written into Firebase, and this activity's own listener then adds it to the
 * list. convData, the is*Chat flags, alchatModels and databaseRef are shared by all of these
 * paths.
 */
package com.torvenor.teamchat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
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
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.ImageCaptureActivity;
import com.torvenor.adapter.GroupChatAdapter;
import com.torvenor.attachment.FilePicker;
import com.torvenor.common.AppGalleryActivity;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.FileUploadHelperActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.model.Employee;
import com.torvenor.model.GroupChatMsgDetail;
import com.torvenor.model.GroupChatMsgReponce;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ResponseDataChat;
import com.torvenor.model.User;
import com.torvenor.service.MyFirebaseMessagingService;
import com.torvenor.teamchat.model.Person;
import com.torvenor.teamchat.model.TeamChatServiceResponse;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.MyBuildConfig;
import com.torvenor.utility.PermissionHelper;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewCompanyChatActivity extends BaseActivity implements View.OnClickListener, QueryTokenReceiver, SuggestionsResultListener, SuggestionsVisibilityManager {


    /**
     * Pool that rndNumber draws each of its ten key characters from. A character listed more than
     * once in the pool is picked proportionally more often.
     */
    private static final String ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfsfeebbfdcz154?fghjklzxcvbnm";
    /**
     * Action that updateMessageBroadCast is registered for. Intents with this action carry a
     * "type" extra of "send_file" or "refresh".
     */
    public static final String updateMessageBroadCastStr = "updateMessageBroadCast";
    /**
     * The node that is both listened to and written to. For group and direct chats it is
     * companyMainDatabaseRef itself; for project and client chats it is that node's "p" child.
     */
    private DatabaseReference databaseRef;
    private GroupChatAdapter mChatAdapter;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView recyclerOpenChannelChat;
    private TextView textTitle, textdelete, btnDetails;
    private LinearLayout llBtm, layoutSend;
    private ImageView ivAttachFile, ivSendMessage;
    private MentionsEditText edtSendMessage;
    User userData;
    TeamChatServiceResponse.All convData;
    private DatabaseReference mainDatabaseRef, companyMainDatabaseRef;
    private FirebaseDatabase database;
    /**
     * bind overwrites this from MyBuildConfig.IS_BETA before any reference is built, so this
     * initial value is never used in a path.
     */
    String whichDatabase = "beta";
    private static final String TAG = "NewCompanyChatActivity";
    ArrayList<Employee> empArrayList;
    LanguageHelper languageHelper;
    private Person.PersonLoader people;
    private PersonMentionAdapter adapter;
    private RecyclerView recyclerView;
    private AppCompatImageView iv_action_black;
    boolean isGroupChat = false;
    boolean isProjectChat = false;
    boolean isClientChat = false;
    /**
     * Set by any incoming child event and by any activity result. onBackPressed then returns
     * RESULT_OK so the caller can tell that something happened here.
     */
    boolean isApiCall = false;
    /**
     * Handed to GroupChatAdapter in bind. Its size serves both as the paging offset in getUserMsg
     * and as the end test in the scroll listener. bind replaces it with a fresh list before it
     * builds the adapter.
     */
    private List<GroupChatMsgDetail> alchatModels = new ArrayList<>();
    /**
     * Becomes false once a page returns fewer than 25 messages. The scroll listener then stops
     * requesting older pages.
     */
    private boolean isMoreMsgAvail = true;
    /**
     * Guards against overlapping page requests. It is cleared in both Retrofit callbacks of
     * getUserMsg.
     */
    private boolean isLoadingMore = false;
    /**
     * Bucket name reported to the mentions library. The same value is passed back in
     * onReceiveSuggestionsResult.
     */
    private static final String BUCKET = "people-network";
    /**
     * Handles two local broadcasts. "send_file" posts the given fileUrl as an attachment message.
     * "refresh" fetches messages only when its "id" extra matches the open conversation.
     * getUserMsg starts at the current list size, so a refresh requests the messages after those
     * already held rather than reloading from zero.
     */
    BroadcastReceiver updateMessageBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("type")) {
                if (intent.getStringExtra("type").equalsIgnoreCase("send_file")) {
                    String url = intent.getStringExtra("fileUrl");
                    sendMessageImage(url);
                } else if (intent.getStringExtra("type").equalsIgnoreCase("refresh")) {
                    if (intent.getStringExtra("id").equalsIgnoreCase(convData.getUser_id())) {
                        getUserMsg(true);
                    }
                }
            }
        }
    };

    /**
     * Configures the screen from the "data" extra. It must run after findViews, because it touches
     * views. It finishes the activity and returns early when the extra is missing or read access
     * is denied. openChat calls it again after replacing the extra, so every step here has to be
     * safe to repeat once the earlier listener and receiver have been removed.
     */
    private void bind() {

        // A fresh list makes a rebind start paging at offset 0. It also gives the new adapter an
        // empty backing list.
        alchatModels = new ArrayList<>();

        userData = application.getLoginUser();

        convData = (TeamChatServiceResponse.All) getIntent().getSerializableExtra("data");
        if (convData == null) {
            finish();
            return;
        }
        // Registered only after convData is known to exist. onDestroy unregisters it, and openChat
        // unregisters it before calling bind, because bind registers it again.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateMessageBroadCast, new IntentFilter(updateMessageBroadCastStr));

        languageHelper = new LanguageHelper(this, this.getClass());
        // menuModule is read later by setAdepter for its module key.
        menuModule = application.getModule("company_chat");

        if (MyBuildConfig.IS_BETA) {
            whichDatabase = "beta";
        } else {
            whichDatabase = "live";
        }

        // Checked before any Firebase node is touched. The return after finish keeps the listener,
        // the adapter and the history request from being set up.
        if (!hasAccessRead("company_chat")) {
            ContractorApplication.showToast(this, "You don't have access for Team Chat", false);
            finish();
            return;
        }


        database = FirebaseDatabase.getInstance(FirebaseApp.getInstance());

        // Pauses the preview screen's chat, project and client listeners while this conversation
        // is open. onDestroy enables all three again.
        if (TeamChatPreviewActivity.teamChatPreviewActivity != null) {
            TeamChatPreviewActivity.teamChatPreviewActivity.pauseChatListener();
            TeamChatPreviewActivity.teamChatPreviewActivity.pauseProjectListener();
            TeamChatPreviewActivity.teamChatPreviewActivity.pauseClientListener();
        }

        // Each of the three mention-capable types picks its member list, sets its flag and
        // installs a word tokenizer so that typed words reach onQueryReceived. Any other tipe,
        // such as "users", leaves people null, so no mention suggestions ever appear.
        if (convData.getTipe().equalsIgnoreCase("group")) {
            empArrayList = convData.getGroup_user();
            isGroupChat = true;
            ConstantData.chatPersonalPreviewList = convData.getGroup_user();
            people = new Person.PersonLoader(getResources());
            WordTokenizerConfig tokenizerConfig = new WordTokenizerConfig.Builder()
                    .build();

            WordTokenizer tokenizer = new WordTokenizer(tokenizerConfig);
            edtSendMessage.setTokenizer(tokenizer);
            btnDetails.setVisibility(View.VISIBLE);
            // "0" is the user id that onCreate gives the fallback "Everyone" group, so that group
            // gets no details button.
            if (convData.getUser_id().equalsIgnoreCase("0")) {
                btnDetails.setVisibility(View.GONE);
            }
        } else if (convData.getTipe().equalsIgnoreCase("project")) {
            empArrayList = convData.getProject_user();
            isProjectChat = true;
            ConstantData.chatPersonalPreviewList = convData.getProject_user();
            people = new Person.PersonLoader(getResources());
            WordTokenizerConfig tokenizerConfig = new WordTokenizerConfig.Builder()
                    .build();

            WordTokenizer tokenizer = new WordTokenizer(tokenizerConfig);
            edtSendMessage.setTokenizer(tokenizer);
            btnDetails.setVisibility(View.GONE);

        } else if (convData.getTipe().equalsIgnoreCase("client")) {
            empArrayList = convData.getClient_user();
            isClientChat = true;
            ConstantData.chatPersonalPreviewList = convData.getClient_user();
            people = new Person.PersonLoader(getResources());
            WordTokenizerConfig tokenizerConfig = new WordTokenizerConfig.Builder()
                    .build();

            WordTokenizer tokenizer = new WordTokenizer(tokenizerConfig);
            edtSendMessage.setTokenizer(tokenizer);
            btnDetails.setVisibility(View.GONE);
        } else {
            empArrayList = new ArrayList<>();
            isGroupChat = false;
            isProjectChat = false;
            isClientChat = false;
            btnDetails.setVisibility(View.GONE);
        }

        layoutSend.setVisibility(View.VISIBLE);
        // For project and client chats, sending requires project_messaging access (see
        // isFullAccess). Other chats always keep the send area.
        if (!isFullAccess()) {
            layoutSend.setVisibility(View.GONE);
        }

        edtSendMessage.setQueryTokenReceiver(this);
        edtSendMessage.setSuggestionsVisibilityManager(this);
        edtSendMessage.setHint(languageHelper.getStringFromId(R.string.write_message));


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonMentionAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        recyclerView.setItemAnimator(null);


        // Resulting paths: project is <db>/cp/<company>/p, client is
        // <db>/client_portal/<company>/p, and everything else is <db>/c/<company>. Here <db> is
        // "beta" or "live".
        if (isProjectChat) {
            mainDatabaseRef = database.getReference().child(whichDatabase);
            companyMainDatabaseRef = mainDatabaseRef.child("cp").child(application.getCompany_id());
            databaseRef = companyMainDatabaseRef.child("p");
        } else if (isClientChat) {
            mainDatabaseRef = database.getReference().child(whichDatabase);
            companyMainDatabaseRef = mainDatabaseRef.child("client_portal").child(application.getCompany_id());
            databaseRef = companyMainDatabaseRef.child("p");
        } else {
            mainDatabaseRef = database.getReference().child(whichDatabase);
            companyMainDatabaseRef = mainDatabaseRef.child("c").child(application.getCompany_id());
            databaseRef = companyMainDatabaseRef;
        }

        // Firebase calls onChildAdded for every child already under the node when a listener is
        // attached, not only for children added later.
        databaseRef.addChildEventListener(childEventListener);

        // The adapter callback with "delete_msg" turns the tapped message into a delete signal.
        // The tipe, chat_type and project_id (or name for group and direct chats) are set to the
        // values that onChildAdded's filter matches for this conversation. The signal is written
        // under a random key, and then the server delete is requested.
        mChatAdapter = new GroupChatAdapter(this, alchatModels, userData.getUser_id(), (genericModel, position, text) -> {
            if (text.equalsIgnoreCase("delete_msg")) {

                if (isClientChat) {
                    genericModel.setTipe("client");
                    genericModel.setChat_type("client_portal");
                    genericModel.setProject_id(convData.getUser_id());
                } else if (isProjectChat) {
                    genericModel.setTipe("rooms");
                    genericModel.setChat_type("project");
                    genericModel.setProject_id(convData.getUser_id());
                } else {
                    genericModel.setName(convData.getUser_id());
                }

                genericModel.setUser_id(loginUserData.getUser_id());
                genericModel.setType("chat");
                genericModel.setIs_deleted(1);
                genericModel.setData("delete");


                // The Firebase write comes before the API call. Listeners drop the message from
                // their lists whatever the server later answers.
                databaseRef.child(rndNumber()).setValue(genericModel);

                deleteMsg(genericModel);
            }
        });

        mLayoutManager = new LinearLayoutManager(this);
        // With a reversed layout, index 0 is drawn at the bottom. addFirst plus
        // scrollToPosition(0) therefore shows the newest message, and the last index sits at the
        // top, where the scroll listener asks for older pages.
        mLayoutManager.setReverseLayout(true);
        recyclerOpenChannelChat.setLayoutManager(mLayoutManager);
        recyclerOpenChannelChat.setAdapter(mChatAdapter);
        recyclerOpenChannelChat.setItemAnimator(null);

        // Loads the first page. alchatModels was just reset, so start is "0".
        getUserMsg(true);

        // hasAccess is stricter than the hasAccessRead check above. A reader without write access
        // sees the history but not the bottom input bar.
        if (!hasAccess("company_chat")) {
            llBtm.setVisibility(View.GONE);
        }

        // The Java literal "\\'" is a backslash followed by an apostrophe, so a stored name such
        // as Bob\'s team is shown as Bob's team.
        textTitle.setText(convData.getName().replace("\\'", "'"));

    }

    /**
     * Must run before bind and setListeners, since both dereference these views.
     */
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

    /**
     * Handles only additions. Each entry is decoded, matched against the open conversation, and
     * then added, deleted or applied as a group update.
     */
    ChildEventListener childEventListener = new ChildEventListener() {
        @Override
        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            // A new entry was pushed to the chat node; show it if it belongs to this conversation

            MyFirebaseMessagingService.clearNotifications(NewCompanyChatActivity.this, 91);

            try {
                isApiCall = true;
                // An empty-string value is ignored. Any exception in the parsing below falls into
                // the outer catch, which clears the node and reloads through the API.
                if (!dataSnapshot.getValue().equals("")) {
                    // The snapshot value is a map. Going through JSON lets Gson fill
                    // GroupChatMsgDetail by field name.
                    String json = new Gson().toJson(dataSnapshot.getValue());
                    Log.e(TAG, "onChildAdded: " + json);
                    GroupChatMsgDetail genericModel = new Gson().fromJson(json, GroupChatMsgDetail.class);
                    if (genericModel != null) {
                        // Messages are stored URL-encoded (sendMsg encodes them). For example,
                        // Hello+there%21 decodes to Hello there! before trimming.
                        genericModel.setMessage(URLDecoder.decode(genericModel.getMessage(), "UTF-8").trim());
                    }

                    if (genericModel != null) {

                        // Match rules by tipe: "rooms" and "client" compare project_id with the
                        // conversation id. "group" compares name, or group_id for a group_updated
                        // entry. "users" needs one participant to equal the conversation id and
                        // the other to equal the logged-in user. Entries of any other tipe stay
                        // disallowed.
                        boolean isAllow = false;
                        if (genericModel.getTipe().equalsIgnoreCase("rooms")) {
                            isAllow = convData.getUser_id().equalsIgnoreCase(genericModel.getProject_id());
                        } else if (genericModel.getTipe().equalsIgnoreCase("client")) {
                            isAllow = convData.getUser_id().equalsIgnoreCase(genericModel.getProject_id());
                        } else if (genericModel.getTipe().equalsIgnoreCase("users")) {
                            // Normalizes sender and receiver. With conversation id 7 and own id
                            // 12, an entry with user_id 12 and name 7 swaps to id 7 and other 12
                            // and passes. An entry with user_id 7 and name 12 keeps id 7 and other
                            // 12 and also passes.
                            String id = genericModel.getUser_id();
                            String other = genericModel.getName();
                            if (!id.equalsIgnoreCase(convData.getUser_id())) {
                                id = genericModel.getName();
                                other = genericModel.getUser_id();
                            }
                            isAllow = convData.getUser_id().equalsIgnoreCase(id) && application.getUser_id().equalsIgnoreCase(other);
                        } else if (genericModel.getTipe().equalsIgnoreCase("group")) {
                            String id = genericModel.getName();
                            if (genericModel.getData().equalsIgnoreCase("group_updated")) {
                                id = genericModel.getGroup_id();
                            }
                            isAllow = convData.getUser_id().equalsIgnoreCase(id);
                        }

                        if (isAllow) {
                            GroupChatMsgDetail genericModel1 = genericModel;
                            if (genericModel.getData().equalsIgnoreCase("delete")) {
                                mChatAdapter.deleteMsgFromList(genericModel1);

                            } else if (genericModel.getData().equalsIgnoreCase("group_updated")) {
                                textTitle.setText(genericModel.getName().replace("\\'", "'"));

                                // An empty member list is read as "no change to membership". A
                                // non-empty list without the current user means the user was
                                // removed: input is hidden, the removed notice is shown and
                                // listening stops.
                                if (!genericModel.getMembers().isEmpty() && !genericModel.getMembers().contains(application.getUser_id())) {
                                    layoutSend.setVisibility(View.GONE);
                                    textdelete.setVisibility(View.VISIBLE);
                                    databaseRef.removeEventListener(childEventListener);
                                }

                            } else if (genericModel.getData().equalsIgnoreCase("send") || genericModel.getData().equalsIgnoreCase("send_common") || genericModel.getData().equalsIgnoreCase("send_single_multiple")) {


                                // A non-empty user_id means the entry is one message. The else
                                // branch treats each child of the snapshot as a separate message.
                                if (!genericModel.getUser_id().equalsIgnoreCase("")) {
                                    // Stored dates are UTC strings from localToUTC. They are
                                    // converted to the device zone before display.
                                    genericModel1.setDate(ServerTimeToLocal(genericModel1.getDate()));
                                    // recive_name carries the sender's display name for group and
                                    // direct messages, so it replaces name, which for those chats
                                    // holds the conversation id.
                                    if (genericModel1.getRecive_name() != null) {
                                        genericModel1.setName(genericModel1.getRecive_name());
                                    }
                                    mChatAdapter.addFirst(genericModel1);
                                    recyclerOpenChannelChat.scrollToPosition(0);

                                    // Only messages from other people are marked read. The server
                                    // id is preferred, and the client timestamp string is the
                                    // fallback when no m_id came back.
                                    if (!genericModel1.getUser_id().equalsIgnoreCase(application.getUser_id())) {
                                        if (!BaseActivity.checkIdIsEmpty(genericModel1.getM_id())) {
                                            readMessage(genericModel1.getTipe(), genericModel1.getM_id(), genericModel1.getProject_id(), "", genericModel1.getUser_id());
                                        } else if (!BaseActivity.checkIdIsEmpty(genericModel1.getTimestamp_string())) {
                                            readMessage(genericModel1.getTipe(), "", genericModel1.getProject_id(), genericModel1.getTimestamp_string(), genericModel1.getUser_id());
                                        }
                                    }

                                } else {

                                    try {
                                        Iterator<DataSnapshot> iterator = dataSnapshot.getChildren().iterator();
                                        while (iterator.hasNext()) {
                                            DataSnapshot childSnapshot = iterator.next();

                                            if (childSnapshot != null) {

                                                GroupChatMsgDetail childModel = new GroupChatMsgDetail();
                                                // The children read here must each hold user_id,
                                                // message, recive_name and date. A missing one
                                                // throws, and the outer catch below then skips all
                                                // remaining children.
                                                childModel.setUser_id(dataSnapshot.child(childSnapshot.getKey()).child("user_id").getValue().toString());
                                                try {
                                                    Object object = dataSnapshot.child(childSnapshot.getKey()).child("images").getValue();
                                                    // Turns a missing "images" value into an exception,
                                                    // so that the catch stores an empty string instead.
                                                    Objects.requireNonNull(object);
                                                    childModel.setImages(object.toString());


                                                } catch (Exception e) {

                                                    e.printStackTrace();
                                                    childModel.setImages("");
                                                }

                                                try {
                                                    childModel.setUser_id(dataSnapshot.child(childSnapshot.getKey()).child("user_id").getValue().toString());
                                                } catch (Exception e) {

                                                    e.printStackTrace();
                                                    childModel.setImages("");
                                                }

                                                childModel.setMessage(URLDecoder.decode(dataSnapshot.child(childSnapshot.getKey()).child("message").getValue().toString(), "UTF-8").trim());
                                                childModel.setName(dataSnapshot.child(childSnapshot.getKey()).child("recive_name").getValue().toString());
                                                childModel.setDate(ServerTimeToLocal(dataSnapshot.child(childSnapshot.getKey()).child("date").getValue().toString()));
                                                mChatAdapter.addFirst(childModel);
                                                recyclerOpenChannelChat.scrollToPosition(0);
                                            }
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                            }
                        } else if (genericModel.getData().equalsIgnoreCase("group_updated") && convData.getUser_id().equalsIgnoreCase(genericModel.getGroup_id())) {
                            textTitle.setText(genericModel.getName().replace("\\'", "'"));

                            if (application != null && !genericModel.getMembers().isEmpty() && !genericModel.getMembers().contains(application.getUser_id())) {
                                layoutSend.setVisibility(View.GONE);
                                textdelete.setVisibility(View.VISIBLE);
                                databaseRef.removeEventListener(childEventListener);
                            }
                        }
                    }
                }
                // Runs after every entry, whether or not it was shown, and deletes the whole
                // company node. For project and client chats that node is the parent of
                // databaseRef. Entries therefore act as one-shot signals, not as stored history.
                companyMainDatabaseRef.removeValue();

            } catch (Exception e) {

                e.printStackTrace();
                // On any parsing failure the node is cleared the same way, and the next page is
                // fetched from the API without the loading indicator.
                companyMainDatabaseRef.removeValue();
                getUserMsg(false);
            }
        }

        // Removals caused by the removeValue calls above arrive here and are ignored, so shown
        // messages stay in the list.
        @Override
        public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }
    };

    /**
     * Must run after bind, because the scroll listener reads mLayoutManager and alchatModels when
     * it fires.
     */
    private void setListeners() {
        ivAttachFile.setOnClickListener(this);
        ivSendMessage.setOnClickListener(this);
        iv_action_black.setOnClickListener(this);
        btnDetails.setOnClickListener(this);
        // The keyboard's send action reuses the send button's click path, including its empty-text
        // check.
        edtSendMessage.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                ivSendMessage.performClick();
                return true;
            }
            return false;
        });

        recyclerOpenChannelChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                // Because the layout is reversed, the last position is the oldest message at the
                // top. With 25 items loaded, reaching position 24 requests a page with start 25.
                int lastPos = mLayoutManager.findLastVisibleItemPosition();
                Log.e(TAG, "onScrollStateChanged() " + lastPos);
                if (lastPos == alchatModels.size() - 1) {
                    if (isMoreMsgAvail && !isLoadingMore) {
                        isLoadingMore = true;
                        getUserMsg(true);
                    }
                }

            }
        });
    }

    /**
     * Formats the current instant in UTC. A device at UTC+5:30 reading 14:00:00 produces a string
     * whose time part is 08:30:00.
     */
    public static String localToUTC() {
        Date date = new Date();
        SimpleDateFormat sdf = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    /**
     * Reads the string as UTC and re-formats it in the device zone with the same pattern, so a
     * stored 08:30:00 becomes 14:00:00 at UTC+5:30. A ParseException leaves value at the current
     * time, so the message shows the time it was received.
     */
    public String ServerTimeToLocal(String serverDate) {
        SimpleDateFormat dateFormat = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");

        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date value = new Date();
        try {
            value = dateFormat.parse(serverDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        dateFormat.setTimeZone(TimeZone.getDefault());
        String dateFormatted = dateFormat.format(value);
        return dateFormatted;
    }

    /**
     * Parses a UTC string and formats it with a month-abbreviation, day and 12-hour clock pattern.
     * The zone set on the first formatter is not carried to the second one. Any failure returns an
     * empty string instead of throwing.
     */
    public static String UTCToLocal(String utcDate) {
        String dateInString = null;
        SimpleDateFormat sdf = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = sdf.parse(utcDate);
            sdf.setTimeZone(TimeZone.getDefault());
            sdf = new CustomDateFormat("MMM dd hh:mm aa");
            dateInString = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return dateInString;
    }

    /**
     * Builds a ten-character key by picking pool indexes uniformly at random. Every Firebase write
     * in this class uses one of these keys as the child name.
     */
    private static String rndNumber() {

        Random random = new Random();
        StringBuilder sb = new StringBuilder(10);

        for (int i = 0; i < 10; i++)
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
        Log.e(TAG, "rndNumber: " + sb.toString());
        return sb.toString();
    }

    /**
     * Two entry paths. A push intent names the chat by "chat_type" and "id", and the model is
     * fetched before bind. Any other start binds directly from the "data" extra. A push for a
     * "user" chat with an empty id binds nothing.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newchat_activity);

        findViews();
        if (getIntent().hasExtra("fromPush")) {


            if (getIntent().hasExtra("user_name")) {
                textTitle.setText(getIntent().getStringExtra("user_name").replace("\\'", "'"));
            }
            if (getIntent().hasExtra("notification_id")) {
                int id = getIntent().getIntExtra("notification_id", 1);
                MyFirebaseMessagingService.getNotificationManager(this).cancel(id);
            }

            // Push chat types map to request types: client, project and group keep their names,
            // and "user" is requested as "persons".
            if (getIntent().getStringExtra("chat_type").equalsIgnoreCase("client")) {
                getDataModel("client", "user", getIntent().getStringExtra("id"));
            } else if (getIntent().getStringExtra("chat_type").equalsIgnoreCase("project")) {
                getDataModel("project", "user", getIntent().getStringExtra("id"));
            } else if (getIntent().getStringExtra("chat_type").equalsIgnoreCase("group")) {
                String id = getIntent().getStringExtra("id");
                if (!checkIdIsEmpty(id)) {
                    getDataModel("group", "user", id);

                } else {

                    // A group push without an id opens the company-wide group, built locally with
                    // id "0" and put into the extra that bind reads.
                    TeamChatServiceResponse.All group = new TeamChatServiceResponse.All();
                    group.setName("Everyone");
                    group.setTipe("group");
                    group.setUser_id("0");
                    getIntent().putExtra("data", group);

                    bind();
                    setListeners();
                }
            } else if (getIntent().getStringExtra("chat_type").equalsIgnoreCase("user")) {
                String id = getIntent().getStringExtra("id");
                if (!checkIdIsEmpty(id)) {
                    getDataModel("persons", "user", id);
                }
            }

        } else {
            bind();
            setListeners();
        }

    }

    /**
     * Requests the conversation whose id is sources_id and binds the first entry of data.all. An
     * empty or malformed result throws, which shows "No Data Found" and closes the screen. A null
     * body only stops the progress dialog and leaves the screen unbound.
     */
    public void getDataModel(String chatType, String data, String id) {
        startprogressdialog();

        Map<String, String> map = new HashMap<>();
        map.put("data", data);
        map.put("search", "");
        map.put("user_id", application.getUser_id());
        map.put("company_id", application.getCompany_id());
        map.put("chat_type", chatType);
        map.put("start", "0");
        map.put("sources_id", id);


        mAPIService.chat_global(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                stopprogressdialog();

                if (response.body() != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<TeamChatServiceResponse>() {
                    }.getType();

                    try {
                        TeamChatServiceResponse teamChatServiceResponse = gson.fromJson(response.body().string(), type);
                        TeamChatServiceResponse.All group = teamChatServiceResponse.data.all.get(0);
                        getIntent().putExtra("data", group);

                        bind();
                        setListeners();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ContractorApplication.showToast(NewCompanyChatActivity.this, "No Data Found", false);
                        finish();
                    }
                }

                Log.d(TAG, "onResponse() called with: call = [" + call + "], response = [" + response + "]");
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                ConstantData.ErrorMessage(NewCompanyChatActivity.this, t);
                stopprogressdialog();
            }
        });

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Clears notification 91 once more after creation, in case one arrived while the screen
        // was being built.
        MyFirebaseMessagingService.clearNotifications(this, 91);
    }

    /**
     * Requests 25 messages from offset alchatModels.size(). With 50 held, start is "50". isClear
     * only decides whether the loading indicator is shown. group_id is added for group, project
     * and client chats.
     */
    public void getUserMsg(boolean isClear) {

        if (isClear) {
            showLoading();
        }

        HashMap<String, String> map = new HashMap<>();

        map.put("data", "message");
        map.put("ke", convData.getUser_id());
        map.put("tipe", convData.getTipe());
        map.put("limit", "25");
        map.put("start", "" + alchatModels.size());
        map.put("user_id", userData.getUser_id());
        map.put("company_id", userData.getCompany_id());

        if (isGroupChat || isProjectChat || isClientChat) {
            map.put("group_id", convData.getUser_id());
        }

        mAPIService.get_msg_group(map).enqueue(new Callback<GroupChatMsgReponce>() {
            @Override
            public void onResponse(@NonNull Call<GroupChatMsgReponce> call, @NonNull Response<GroupChatMsgReponce> response) {
                hideLoading();
                isLoadingMore = false;

                // A success flag other than "1" shows the server's message. A non-successful HTTP
                // reply or a null body does nothing beyond clearing the loading state.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {

                        ArrayList<GroupChatMsgDetail> booleanList = response.body().getData();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Orders newest first by parsed date. List.sort is a default method
                            // from API 24 on; older devices use Collections.sort with the same
                            // comparator. Dates that fail to parse count as 0 and sort last.
                            booleanList.sort((o1, o2) -> Long.compare(ConvertDateToMiliseconds(o2.getDate()), ConvertDateToMiliseconds(o1.getDate())));
                        } else {
                            Collections.sort(booleanList, (o1, o2) -> Long.compare(ConvertDateToMiliseconds(o2.getDate()), ConvertDateToMiliseconds(o1.getDate())));
                        }

                        // Removes the shared preference entry keyed by this conversation's id
                        // before the page is added.
                        sharedPreferenceHelper.remove(convData.getUser_id());
                        mChatAdapter.addAllFirst(booleanList);

                        // A full page of 25 assumes more may exist. For example, 17 returned means
                        // the start of the history was reached.
                        isMoreMsgAvail = response.body().getData().size() >= 25;
                    } else {
                        ContractorApplication.showToast(NewCompanyChatActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<GroupChatMsgReponce> call, @NonNull Throwable t) {
                hideLoading();
                isLoadingMore = false;
                ConstantData.ErrorMessage(NewCompanyChatActivity.this, t);
            }
        });
    }

    /**
     * Gives only a sort key. Both sides are parsed in the same zone, so relative order holds. A
     * ParseException gives 0.
     */
    private long ConvertDateToMiliseconds(String strDate) {
        long miliseconds = 0;
        SimpleDateFormat sdf = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            miliseconds = sdf.parse(strDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return miliseconds;
    }

    /**
     * Sends through the API first. Only a successful HTTP reply writes genericModel to Firebase,
     * which is how the sender's own message reaches this screen's list. The send button is
     * re-enabled in both callbacks. The input is cleared only for text messages, so an attachment
     * does not wipe a draft.
     */
    public void sendMsg(String msg, String attachmentUrl, String data, JSONArray mentionIds, GroupChatMsgDetail genericModel, String MsgTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("data", data);
        map.put("name", convData.getUser_id());
        map.put("ke", "Public");
        map.put("tipe", convData.getTipe());
        map.put("date", "1");
        map.put("message", msg);
        map.put("images", attachmentUrl);
        map.put("avatar", "https://avatars.example/u/1000001");
        map.put("img_type", "img");
        map.put("mention_ids", mentionIds);
        map.put("timestamp_string", MsgTime);

        // Project and client chats send the conversation's name and pass its id as project_id,
        // which replaces the id sent in "name" above.
        if (isProjectChat || isClientChat) {
            map.put("name", convData.getName());
            map.put("project_id", convData.getUser_id());
        }
        map.put("user_id", application.getLoginUser().getUser_id());
        map.put("company_id", application.getLoginUser().getCompany_id());

        if (!msg.isEmpty()) {
            edtSendMessage.setText("");
        }

        mAPIService.send_msg(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                ivSendMessage.setEnabled(true);
                ivSendMessage.setClickable(true);
                stopprogressdialog();
                Log.d(TAG, "onResponse() called with: call = [" + call + "], response = [" + response + "]");
                if (response.isSuccessful() && response.body() != null) {

                    try {
                        // Encoded so that the listener's decode restores the original. For
                        // example, a b is stored as a+b. The text includes any mention markup
                        // added in onClick.
                        genericModel.setMessage(URLEncoder.encode(genericModel.getMessage(), "UTF-8"));
                        JSONObject object = new JSONObject(response.body().string());

                        if (object.has("data")) {
                            object = object.getJSONObject("data");
                        }

                        // When the reply holds both keys, m_id wins because it is applied last.
                        // The id lets deleteMsg and readMessage use message_id instead of the
                        // timestamp.
                        if (object.has("last_msg_id")) {
                            genericModel.setM_id(object.getString("last_msg_id"));
                        }

                        if (object.has("m_id")) {
                            genericModel.setM_id(object.getString("m_id"));
                        }

                        databaseRef.child(rndNumber()).setValue(genericModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                        databaseRef.child(rndNumber()).setValue(genericModel);
                    }


                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                stopprogressdialog();
                ivSendMessage.setEnabled(true);
                ivSendMessage.setClickable(true);
                ConstantData.ErrorMessage(NewCompanyChatActivity.this, t);
            }
        });
    }

    /**
     * Identifies the message by server id, or by the client timestamp when no id is set. Only
     * client chats add type "client". The reply is only logged.
     */
    public void deleteMsg(GroupChatMsgDetail groupChatMsgDetail) {
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "delete_chat");

        if (isClientChat) {
            map.put("type", "client");
        }

        if (checkIdIsEmpty(groupChatMsgDetail.getM_id())) {
            map.put("timestamp_string", groupChatMsgDetail.getTimestamp_string());
        } else {
            map.put("message_id", groupChatMsgDetail.getM_id());
        }

        map.put("user_id", application.getLoginUser().getUser_id());
        map.put("company_id", application.getLoginUser().getCompany_id());

        mAPIService.delete_msg(map).enqueue(new Callback<ResponseDataChat>() {
            @Override
            public void onResponse(@NonNull Call<ResponseDataChat> call, @NonNull Response<ResponseDataChat> response) {
                Log.d(TAG, "onResponse() called with: call = [" + call + "], response = [" + response + "]");
            }

            @Override
            public void onFailure(@NonNull Call<ResponseDataChat> call, @NonNull Throwable t) {
                ConstantData.ErrorMessage(NewCompanyChatActivity.this, t);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnDetails:
                Intent intent = new Intent(NewCompanyChatActivity.this, EditGroupChatDialogActivity.class);
                intent.putExtra("isEdit", true);
                // Admin status is decided by comparing the conversation's admin id with the
                // logged-in user. Request code 120 is handled in onActivityResult.
                if (convData.getAdmin_id().equalsIgnoreCase(loginUserData.getUser_id())) {
                    intent.putExtra("isAdmin", true);
                } else {
                    intent.putExtra("isAdmin", false);
                }
                intent.putExtra("data", convData);
                startActivityForResult(intent, 120);
                break;

            case R.id.iv_action_black:
                onBackPressed();
                break;

            case R.id.iv_attach_file:
                hideSoftKeyboard(this);
                // A denied permission does nothing here. Request code 71 in
                // onRequestPermissionsResult is where a later grant opens the picker.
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

                // The trimmed text only tests for emptiness. The untrimmed text read again below
                // is what gets sent.
                String message = edtSendMessage.getText().toString().trim();
                if (!message.equalsIgnoreCase("")) {

                    // Disabled until one of sendMsg's callbacks re-enables it, which blocks a
                    // second send of the same text.
                    ivSendMessage.setEnabled(false);
                    ivSendMessage.setClickable(false);
                    // Millisecond time serves as a client-side id. It is the fallback key for
                    // delete and read marking when the server returns no m_id.
                    String MsgTime = String.valueOf(System.currentTimeMillis());
                    message = edtSendMessage.getText().toString();

                    JSONArray mentionIds = new JSONArray();

                    // For each mention span, adds an id/name object to mentionIds and wraps every
                    // occurrence of that first name in bold markup. For example, hi Ana becomes hi
                    // <strong><span> Ana </span></strong>. A failure on one span skips only that
                    // span.
                    if (edtSendMessage.getMentionsText().getMentionSpans().size() != 0) {

                        for (int i = 0; i < edtSendMessage.getMentionsText().getMentionSpans().size(); i++) {
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put("id", ((Person) edtSendMessage.getMentionsText().getMentionSpans().get(i).getMention()).getmId());
                                obj.put("name", ((Person) edtSendMessage.getMentionsText().getMentionSpans().get(i).getMention()).getFirstName());
                                mentionIds.put(obj);

                                String mention = ((Person) edtSendMessage.getMentionsText().getMentionSpans().get(i).getMention()).getFirstName();
                                String mentionMsg = "<strong><span> " + mention + " </span></strong>";
                                message = message.replace(mention, mentionMsg);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    }


                    // Project and client messages carry the sender's display name in name. Group
                    // and direct messages put the conversation id in name and the display name in
                    // recive_name, which onChildAdded swaps back for display.
                    GroupChatMsgDetail genericModel = new GroupChatMsgDetail();
                    if (isProjectChat || isClientChat) {
                        genericModel.setMessage(message);
                        genericModel.setU_id(userData.getUser_id());
                        genericModel.setDate(localToUTC());
                        genericModel.setName(loginUserData.getDisplay_name());
                        genericModel.setIs_allow_delete("1");
                        genericModel.setPlatform("android");
                        genericModel.setUser_id(loginUserData.getUser_id());
                        genericModel.setCompany_id(loginUserData.getCompany_id());
                        genericModel.setSelektor("Public");
                        genericModel.setImage("");
                    } else {
                        genericModel.setMessage(message);
                        genericModel.setU_id(userData.getUser_id());
                        genericModel.setDate(localToUTC());
                        genericModel.setName(convData.getUser_id());
                        genericModel.setChat_type("company");
                        genericModel.setTipe(convData.getTipe());
                        genericModel.setUser_id(userData.getUser_id());
                        genericModel.setCompany_id(userData.getCompany_id());
                        genericModel.setSelektor("Public");
                        genericModel.setImage("");
                        genericModel.setRecive_name(userData.getDisplay_name());
                        genericModel.setIs_allow_delete("1");
                    }
                    genericModel.setData("send");
                    genericModel.setKe("Public");
                    genericModel.setTimestamp_string(MsgTime);

                    // Overrides tipe, chat_type and project_id with the values that onChildAdded's
                    // "rooms" and "client" filters match. The members list holds every
                    // participant's user id.
                    if (isProjectChat) {
                        genericModel.setChat_type("project");
                        genericModel.setTipe("rooms");
                        genericModel.setProject_id(convData.getUser_id());

                        ArrayList<String> empArrayList = new ArrayList<>();

                        for (int i = 0; i < convData.getProject_user().size(); i++) {
                            empArrayList.add(convData.getProject_user().get(i).getUser_id());
                        }

                        genericModel.setMembers(empArrayList);
                    }

                    if (isClientChat) {
                        genericModel.setChat_type("client_portal");
                        genericModel.setTipe("client");
                        genericModel.setProject_id(convData.getUser_id());

                        ArrayList<String> empArrayList = new ArrayList<>();

                        for (int i = 0; i < convData.getClient_user().size(); i++) {
                            empArrayList.add(convData.getClient_user().get(i).getUser_id());
                        }

                        genericModel.setMembers(empArrayList);
                    }


                    // Checked against convData's tipe, not isGroupChat, so only conversations
                    // whose tipe is "group" get a member list here.
                    if (convData.getTipe().equalsIgnoreCase("group")) {

                        ArrayList<String> empArrayList = new ArrayList<>();

                        for (int i = 0; i < convData.getGroup_user().size(); i++) {
                            empArrayList.add(convData.getGroup_user().get(i).getUser_id());
                        }

                        genericModel.setMembers(empArrayList);
                    }

                    // Uses data "send", one of the kinds that onChildAdded adds to the list.
                    sendMsg(message, "", "send", mentionIds, genericModel, MsgTime);
                } else
                    ContractorApplication.showToast(NewCompanyChatActivity.this, "Please fill a message!", false);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK when any Firebase entry or activity result was seen, so the caller can
        // refresh. Otherwise the normal back behavior applies.
        if (isApiCall) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 71 is the permission request code handled here. A denial shows the permission alert, and
        // a grant opens the file picker.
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
        // Every result, including cancelled ones, counts as activity for onBackPressed. FilePicker
        // gets each result before the codes below are checked.
        isApiCall = true;
        FilePicker.getInstance().onActivityResult(this, requestCode, resultCode, data);
        // 90 is the camera capture result. Its images go to the upload screen.
        if (requestCode == 90 && data != null && data.hasExtra("data")) {
            try {
                ArrayList<ImageSelect> attachments = (ArrayList<ImageSelect>) data.getSerializableExtra("data");
                if (attachments != null) {
                    setAdepter(attachments);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 91 is the in-app gallery result. Its items already have URLs, so they are sent directly
        // as attachment messages.
        if (requestCode == 91 && data != null && data.hasExtra("data")) {
            try {

                ArrayList<ImageSelect> finalAttachmentList = (ArrayList<ImageSelect>) data.getSerializableExtra("data");
                if (finalAttachmentList == null) {
                    finalAttachmentList = new ArrayList<>();
                }
                // index is an activity field that the runnable below advances. It is reset to 0
                // for each new batch.
                index = 0;

                Handler handler = new Handler();
                ArrayList<ImageSelect> finalAttachmentList1 = finalAttachmentList;

                if (!finalAttachmentList1.isEmpty()) {
                    // Send the selected files one per second
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (finalAttachmentList1.size() <= index) {
                                handler.removeCallbacks(this);
                            } else {
                                try {
                                    sendMessageImage(finalAttachmentList1.get(index).getUrl());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                index++;
                                handler.postDelayed(this, 1000);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 120 is the details screen result. A "from" value of "delete" means the conversation is
        // gone; anything else replaces convData and refreshes only the title, while the flags and
        // Firebase path stay as bound.
        if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            try {

                if (data.getStringExtra("from").equalsIgnoreCase("delete")) {
                    finish();
                } else {
                    convData = (TeamChatServiceResponse.All) data.getSerializableExtra("data");

                    textTitle.setText(convData.getName().replace("\\'", "'"));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Hands the list to the upload screen through the application's intent map under
     * "attachments", not through the intent, and marks the upload as coming from chat with this
     * module's key.
     */
    private void setAdepter(ArrayList<ImageSelect> attachments) {
        application.getIntentMap().put("attachments", attachments);

        Intent intent = new Intent(context, FileUploadHelperActivity.class);
        intent.putExtra("fromChat", true);
        intent.putExtra("moduleKey", menuModule.getModule_key());
        startActivity(intent);
    }

    /**
     * Works only inside a group chat. It builds a direct "users" conversation with the message's
     * sender and rebinds in place. The listener and receiver are removed first because bind adds
     * both again, and bind's else branch clears the three chat flags.
     */
    public void openChat(GroupChatMsgDetail case_) {
        if (isGroupChat) {

            TeamChatServiceResponse.All group = new TeamChatServiceResponse.All();
            group.setAvatar(case_.getAvatar());
            group.setGroup_user(new ArrayList<>());
            group.setTipe("users");
            group.setUser_id(case_.getU_id());
            group.setAdmin_id(case_.getU_id());
            group.setName(case_.getName());

            getIntent().putExtra("data", group);
            databaseRef.removeEventListener(childEventListener);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(updateMessageBroadCast);
            bind();
        }
    }

    /**
     * An empty or null URL is ignored. Attachments go out with an empty message, the URL in both
     * image fields and data "send_common"; otherwise the model gets the same per-type fields as a
     * text message.
     */
    public void sendMessageImage(String url) {

        if (url == null || url.isEmpty()) {
            return;
        }
        String MsgTime = String.valueOf(System.currentTimeMillis());

        GroupChatMsgDetail genericModel = new GroupChatMsgDetail();
        if (isProjectChat || isClientChat) {

            genericModel.setMessage("");
            genericModel.setU_id(userData.getUser_id());
            genericModel.setDate(localToUTC());
            genericModel.setName(loginUserData.getDisplay_name());
            genericModel.setIs_allow_delete("1");
            genericModel.setPlatform("android");
            genericModel.setUser_id(loginUserData.getUser_id());
            genericModel.setCompany_id(loginUserData.getCompany_id());
            genericModel.setSelektor("Public");
            genericModel.setImage(url);
            genericModel.setImages(url);


        } else {

            genericModel.setMessage("");
            genericModel.setU_id(userData.getUser_id());
            genericModel.setDate(localToUTC());
            genericModel.setName(convData.getUser_id());
            genericModel.setChat_type("company");
            genericModel.setTipe(convData.getTipe());
            genericModel.setUser_id(userData.getUser_id());
            genericModel.setCompany_id(userData.getCompany_id());
            genericModel.setSelektor("Public");
            genericModel.setRecive_name(userData.getDisplay_name());
            genericModel.setImage(url);
            genericModel.setImages(url);

            genericModel.setIs_allow_delete("1");
        }
        genericModel.setData("send_common");
        genericModel.setKe("Public");
        genericModel.setTimestamp_string(MsgTime);

        if (isProjectChat) {
            genericModel.setChat_type("project");
            genericModel.setTipe("rooms");
            genericModel.setProject_id(convData.getUser_id());

            ArrayList<String> empArrayList = new ArrayList<>();

            for (int i = 0; i < convData.getProject_user().size(); i++) {
                empArrayList.add(convData.getProject_user().get(i).getUser_id());
            }

            genericModel.setMembers(empArrayList);
        }

        if (isClientChat) {
            genericModel.setChat_type("client_portal");
            genericModel.setTipe("client");
            genericModel.setProject_id(convData.getUser_id());

            ArrayList<String> empArrayList = new ArrayList<>();

            for (int i = 0; i < convData.getClient_user().size(); i++) {
                empArrayList.add(convData.getClient_user().get(i).getUser_id());
            }

            genericModel.setMembers(empArrayList);
        }


        if (convData.getTipe().equalsIgnoreCase("group")) {

            ArrayList<String> empArrayList = new ArrayList<>();

            for (int i = 0; i < convData.getGroup_user().size(); i++) {
                empArrayList.add(convData.getGroup_user().get(i).getUser_id());
            }

            genericModel.setMembers(empArrayList);
        }


        sendMsg("", url, "send_common", new JSONArray(), genericModel, MsgTime);
    }

    int index = 0;

    /**
     * The picker has three outcomes: files from storage go to the upload screen, the camera
     * returns under code 90, and the in-app gallery returns under code 91.
     */
    private void openFilePickerDialog() {
        FilePicker.getInstance().showDialog(NewCompanyChatActivity.this, true, new FilePicker.FilePickerListeners() {
            @Override
            public void onSelectedFilePaths(String[] supportImageUrls) {
                ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();

                for (int i = 0; i < supportImageUrls.length; i++) {

                    String supportImageUrl = supportImageUrls[i];
                    if (!supportImageUrl.isEmpty()) {
                        String path = "";


                        File file = new File(supportImageUrl);
                        // Missing or zero-length files are dropped. A path such as
                        // /sdcard/a/report.pdf becomes an entry named report.pdf, flagged as a
                        // file because its extension is not an image.
                        if (file.exists() && file.length() > 0) {
                            path = supportImageUrl;
                            String extension = ConstantData.getExtension(path);

                            boolean isFile = !ConstantData.isImage(extension);

                            // Image paths are replaced with the file's absolute path. Other files
                            // keep the path as it was given.
                            if (!isFile) {
                                path = file.getAbsolutePath();
                            }

                            ImageSelect file2 = new ImageSelect();
                            file2.setDeleted(false);
                            file2.setUrl("");
                            file2.setFiles(isFile);
                            file2.setNew(true);
                            // Positions are 1-based in the order kept files were added, so the
                            // first kept file gets 1.
                            file2.setPosition(imageSelectArrayList.size() + 1);
                            file2.setGallary(true);

                            file2.setPath(path);
                            file2.setExtention(extension);
                            file2.setImageName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));

                            imageSelectArrayList.add(file2);
                        }
                    }

                }

                // Called even when every path was dropped, so the upload screen may open with an
                // empty list.
                setAdepter(imageSelectArrayList);
            }


            @Override
            public void onCameraClick() {
                ConstantData.imageSelectsArrayList = new ArrayList<>();
                Intent intent = new Intent(NewCompanyChatActivity.this, ImageCaptureActivity.class);
                startActivityForResult(intent, 90);
            }

            @Override
            public void onAppGalleryClick() {
                Intent intent = new Intent(NewCompanyChatActivity.this, AppGalleryActivity.class);
                intent.putExtra("from", "daily_logs");
                intent.putExtra("project_id", "");
                startActivityForResult(intent, 91);
            }
        });
    }

    /**
     * Suggestions are computed synchronously and delivered straight to onReceiveSuggestionsResult.
     * The returned list only tells the library which bucket to wait for. With people null, nothing
     * is delivered.
     */
    @Override
    public List<String> onQueryReceived(@NonNull QueryToken queryToken) {
        List<String> buckets = Collections.singletonList(BUCKET);
        if (people != null) {
            List<Person> suggestions = people.getSuggestions(queryToken);
            SuggestionsResult result = new SuggestionsResult(queryToken, suggestions);
            onReceiveSuggestionsResult(result, BUCKET);
        }
        return buckets;
    }

    @Override
    public void onReceiveSuggestionsResult(@NonNull SuggestionsResult result, @NonNull String bucket) {
        List<? extends Suggestible> suggestions = result.getSuggestions();

        // A new adapter is made per result. swapAdapter with true removes and recycles the views
        // of the old one.
        adapter = new PersonMentionAdapter(result.getSuggestions());
        recyclerView.swapAdapter(adapter, true);

        // A null or empty suggestion list hides the mention list.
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
        // The list's visibility is the only record of whether suggestions are shown.
        return recyclerView.getVisibility() == View.VISIBLE;
    }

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
     * Rows whose item is not a Person are left unbound and keep whatever a recycled view showed
     * before.
     */
    private class PersonMentionAdapter extends RecyclerView.Adapter<ViewHolder> {

        private List<? extends Suggestible> suggestions;

        public PersonMentionAdapter(List<? extends Suggestible> suggestions) {
            this.suggestions = suggestions;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_mention_item, viewGroup, false);
            return new NewCompanyChatActivity.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            Suggestible suggestible = suggestions.get(i);
            if (!(suggestible instanceof Person)) {
                return;
            }
            final Person person = (Person) suggestible;
            viewHolder.name.setText(person.getFullName());

            try {
                // Loads the thumbnail variant by swapping "large/" for "thumb/", so
                // .../large/a.jpg becomes .../thumb/a.jpg. The user drawable is shown while
                // loading and on error, and an exception such as a null URL is caught.
                Glide.with(context).load(person.getPictureURL().replace("large/", "thumb/")).diskCacheStrategy(DiskCacheStrategy.ALL).dontTransform().dontAnimate().placeholder(R.drawable.user).error(R.drawable.user).into(viewHolder.picture);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Inserting the mention and then emptying and hiding the list keeps a stale suggestion
            // from being tapped twice. Focus returns to the input so typing continues.
            viewHolder.itemView.setOnClickListener(v -> {
                // Insert the selected mention into the edit text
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
     * Undoes bind's side effects: re-enables the preview screen's three listeners, unregisters the
     * broadcast receiver and detaches the Firebase listener. The null check covers a bind that
     * returned before databaseRef was set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (TeamChatPreviewActivity.teamChatPreviewActivity != null) {
            TeamChatPreviewActivity.teamChatPreviewActivity.enableChatListener();
            TeamChatPreviewActivity.teamChatPreviewActivity.enableProjectListener();
            TeamChatPreviewActivity.teamChatPreviewActivity.enableClientListener();
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateMessageBroadCast);

        if (databaseRef != null) {
            databaseRef.removeEventListener(childEventListener);
        }
    }

    /**
     * Only project and client chats depend on the project_messaging permission. Group and direct
     * chats always count as full access.
     */
    public boolean isFullAccess() {

        if (isProjectChat || isClientChat) {
            return hasAccess("project_messaging");
        } else {
            return true;
        }
    }

    /**
     * Marks a message read for the current user. to_user_id is the reader, user_id is the sender,
     * and either m_id or timestamp_string identifies the message. Both callbacks are empty, so
     * failures are ignored.
     */
    public void readMessage(String tipe, String m_id, String project_id, String timestamp_string, String u_id) {
        Map<String, String> map = new HashMap<>();
        map.put("data", "update_read_message");
        map.put("read_message_id", m_id);
        map.put("project_id", project_id);
        map.put("to_user_id", application.getUser_id());
        map.put("tipe", tipe);
        map.put("timestamp_string", timestamp_string);
        map.put("user_id", u_id);
        map.put("company_id", application.getCompany_id());

        mAPIService.chat_global(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

            }
        });

    }

    /**
     * Time of the last accepted openFile tap on the elapsedRealtime clock. Starting at 0 lets the
     * first tap through.
     */
    private long lastClickTime = 0;

    public void openFile(GroupChatMsgDetail case_) {

        // Ignore repeated taps within 1.5 seconds
        if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        ArrayList<ImageSelect> imageSelectArrayList1 = new ArrayList<>();
        ImageSelect imageSelect = new ImageSelect();
        imageSelect.setUrl(case_.getImage());
        imageSelect.setNew(false);


        String extension = ConstantData.getExtension(case_.getImage());

        boolean isFiles = true;
        // Only png, jpeg and jpg count as images. Every other extension, including an empty one,
        // opens as a file.
        if (extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("jpg"))
            isFiles = false;


        imageSelect.setFiles(isFiles);
        imageSelectArrayList1.add(imageSelect);

        // The viewer receives its single item through this static list, not through the intent.
        ConstantData.imageSelectArrayListZoom = imageSelectArrayList1;

        Intent intent = new Intent(NewCompanyChatActivity.this, ZoomFilesPhotoActivty.class);
        intent.putExtra("isEdit", false);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard so that it does not stay open over the next screen.
        hideSoftKeyboardRunnable(this);
    }
}
