/*
 * Sends the text typed into a chat notification's inline reply. onReceive accepts only a "CONFIRM"
 * action while a user is logged in, reads the reply, builds a GroupChatMsgDetail from the intent's
 * extras and picks the beta or live Firebase branch. sendMsg then posts the message to the server
 * and, once the server answers with a body, copies the message into Firebase and cancels the
 * notification. onReceive sets the helper, API service and database reference fields that sendMsg
 * and its callback use, so sendMsg must run after onReceive.
 */
package com.torvenor.utility;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.RemoteInput;

import com.torvenor.ContractorApplication;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.model.GroupChatMsgDetail;
import com.torvenor.retrofit.APIService;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationChatReplyReceiver extends BroadcastReceiver {

    private static final String ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfsfeebbfdcz154?fghjklzxcvbnm";
    private FirebaseDatabase database;
    private DatabaseReference databaseRef;
    /**
     * Top-level Firebase node; onReceive overwrites it on each broadcast based on
     * MyBuildConfig.IS_BETA.
     */
    String whichDatabase = "beta";
    /**
     * RemoteInput result key; it has to match the key the notification's reply action was built
     * with.
     */
    String KEY_REPLY = "key_reply";
    private SharedPreferenceHelper sharedPreferenceHelper;
    public APIService mAPIService;

    /**
     * Builds a 15-character key by drawing each character uniformly from ALLOWED_CHARACTERS; the
     * keys are random rather than time-ordered, so Firebase children do not sort by send time.
     */
    private static String rndNumber() {
        Random rnd = new Random();
        StringBuilder sb = new StringBuilder(15);
        for (int i = 0; i < 15; i++)
            sb.append(ALLOWED_CHARACTERS.charAt(rnd.nextInt(ALLOWED_CHARACTERS.length())));
        return sb.toString();
    }

    /**
     * Formats the current instant as yyyy-MM-dd HH:mm:ss in UTC; for example, 14:30 local time in
     * a UTC+05:30 zone gives 09:00:00 on the same date.
     */
    public static String localToUTC() { //date format
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(date);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getAction() == null) {
            return;
        }
        if (!intent.getAction().equalsIgnoreCase("CONFIRM")) {
            return;
        }
        if (((ContractorApplication) context.getApplicationContext()).getLoginUser() == null) {
            return;
        }

        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
        // Stays empty when the intent carries no RemoteInput results or no text under KEY_REPLY,
        // and an empty message is still sent.
        String reply = "";
        if (remoteInput != null) {
            CharSequence replySource = remoteInput.getCharSequence(KEY_REPLY);
            if (replySource != null) {
                reply = replySource.toString();
            }
        }

        sharedPreferenceHelper = new SharedPreferenceHelper(context);

        mAPIService = ConstantData.getAPIService();

        if (MyBuildConfig.IS_BETA)
            whichDatabase = "beta";
        else
            whichDatabase = "live";

        final String finalReply = reply;
        // The same timestamp_string goes into both the Firebase copy and the server request map.
        String timestamp_string = String.valueOf(System.currentTimeMillis());
        final GroupChatMsgDetail newMsg = new GroupChatMsgDetail();
        newMsg.setMessage(finalReply);
        newMsg.setU_id(intent.getStringExtra("user_id"));
        newMsg.setDate(localToUTC());
        newMsg.setUser_id(intent.getStringExtra("user_id"));
        newMsg.setCompany_id(intent.getStringExtra("company_id"));
        newMsg.setRecive_name(sharedPreferenceHelper.getUserName());
        newMsg.setSelektor("Public");
        newMsg.setImage("");
        newMsg.setData("send");
        newMsg.setKe("Public");
        newMsg.setIs_allow_delete("1");
        newMsg.setTimestamp_string(timestamp_string);
        newMsg.setMembers(new ArrayList<>());
        database = FirebaseDatabase.getInstance(FirebaseApp.getInstance());
        // The path is beta or live, then c, then company_id; the company_id extra must be present
        // to build it.
        databaseRef = database.getReference().child(whichDatabase).child("c").child(intent.getStringExtra("company_id"));

        // Requires the NotificationType extra. team_chat addresses the sender's from_user_id, and
        // group_chat addresses the group. project_chat and client_chat address the group and also
        // take the project from item_id. Any other type leaves name and tipe unset.
        if (intent.getStringExtra("NotificationType").equalsIgnoreCase("team_chat")) {
            newMsg.setName(intent.getStringExtra("from_user_id"));
            newMsg.setTipe("users");
            newMsg.setChat_type("company");
        } else if (intent.getStringExtra("NotificationType").equalsIgnoreCase("group_chat")) {
            newMsg.setName(intent.getStringExtra("group_id"));
            newMsg.setTipe("group");
            newMsg.setChat_type("company");
        } else if (intent.getStringExtra("NotificationType").equalsIgnoreCase("project_chat")) {
            newMsg.setName(intent.getStringExtra("group_id"));
            newMsg.setTipe("rooms");
            newMsg.setChat_type("project");
            newMsg.setProject_id(intent.getStringExtra("item_id"));
        } else if (intent.getStringExtra("NotificationType").equalsIgnoreCase("client_chat")) {
            newMsg.setName(intent.getStringExtra("group_id"));
            newMsg.setTipe("client");
            newMsg.setChat_type("client_portal");
            newMsg.setProject_id(intent.getStringExtra("item_id"));
        }
        sendMsg(context, reply, "", "send", new JSONArray(), newMsg, timestamp_string, intent);
    }

    public void sendMsg(Context context, String msg, String img, String type, JSONArray mentionsID, GroupChatMsgDetail response, String timestamp_string, Intent intent) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("data", type);
        map.put("name", response.getName());
        map.put("ke", "Public");
        map.put("tipe", response.getTipe());
        map.put("date", "1");
        map.put("message", msg);
        map.put("images", img);
        map.put("avatar", "https://avatars.example/u/1000000");
        map.put("img_type", "img");
        map.put("mention_ids", mentionsID);
        map.put("timestamp_string", timestamp_string);
        map.put("user_id", intent.getStringExtra("user_id"));
        map.put("company_id", intent.getStringExtra("company_id"));

        // Project rooms and client chats also carry project_id; the name entry is written again
        // with the same value.
        if (response.getTipe().equalsIgnoreCase("rooms")
                || response.getTipe().equalsIgnoreCase("client")
        ) {
            map.put("name", response.getName());
            map.put("project_id", response.getProject_id());
        }
        mAPIService.send_msg(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response1) {
                // A non-2xx reply or an empty body does nothing: there is no Firebase write, no
                // cancel and no toast, so the notification stays.
                if (response1.isSuccessful()) {
                    if (response1.body() != null) {
                        try {
                            // The body is read once here; if the fields are wrapped in a "data"
                            // object, that object is unwrapped first.
                            JSONObject mainJson = new JSONObject(response1.body().string());

                            if (mainJson.has("data")) {
                                mainJson = mainJson.getJSONObject("data");
                            }
                            if (mainJson.has("last_msg_id")) {
                                response.setM_id(mainJson.getString("last_msg_id"));
                            }
                            // Checked after last_msg_id, so when both keys exist m_id wins.
                            if (mainJson.has("m_id")) {
                                response.setM_id(mainJson.getString("m_id"));
                            }

                            // Stores the whole GroupChatMsgDetail under a fresh random key beside
                            // the company's other messages.
                            databaseRef.child(rndNumber()).setValue(response);

                            // Clears the stored entry for the conversation, which is the sender id
                            // for team chats and the group id for group chats; project and client
                            // chats leave theirs untouched.
                            if (intent.getStringExtra("NotificationType").equalsIgnoreCase("team_chat")) {
                                sharedPreferenceHelper.remove(intent.getStringExtra("from_user_id"));
                            } else if (intent.getStringExtra("NotificationType").equalsIgnoreCase("group_chat")) {
                                sharedPreferenceHelper.remove(intent.getStringExtra("group_id"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure still writes the message to Firebase, but without a
                            // server message id and without clearing the stored entry.
                            databaseRef.child(rndNumber()).setValue(response);
                        }
                        // Without the notification_id extra this cancels id 0.
                        int notification_id = intent.getIntExtra("notification_id", 0);
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            notificationManager.cancel(notification_id);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                // Only transport failures reach this toast, and the notification is not cancelled.
                Toast.makeText(context.getApplicationContext(), "Message not sent. Please try again.", Toast.LENGTH_LONG).show();
            }
        });
    }
}
