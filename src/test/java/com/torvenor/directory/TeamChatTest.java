/*
 * Drives team chat against the test server: the plan gate, sending from the team-member list, the
 * dashboard icon and a project's chat tab, and replying through a chat push's notification. Sent
 * messages are found on the server through get_chats by their text, then checked on screen. The
 * helpers below hold the steps the tests share. The project seeded once for the class is the one
 * the project chat test opens.
 */
package com.torvenor.directory;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.RemoteInput;
import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.data.services.MyFirebaseMessagingService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.dashboard.dashboard2.FragmentMenuDrawer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Team chat, behind its plan gate: refused on a plan that leaves it out; on the top plan, opened from
 * the drawer and from the dashboard's chat icon, a conversation with a team member, a project's chat
 * tab, and a reply typed into a chat push's notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class TeamChatTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
        Ui.post("add_project", "project_name", "Quay Wall Repair", "project_id", "P-131", "customer_name", "Dana Pike");
    }

    @Test
    public void chatIsRefusedOnAPlanThatLeavesItOut() {
        // The plan is changed before the login below, so the whole session runs on the plan that
        // leaves chat out.
        AppDriver.server().paid("501", "11");
        try {
            com.torvenor.modules.login.view.UserLoginActivity login = Ui.loginScreen();
            Ui.logIn(login, "admin@example.com", "Passw0rd!");
            MainActivity main = (MainActivity) Ui.next(login);
            Ui.tap(drawer(main), R.id.iv_drawer_chat);
            assertEquals("You do not have access to Team Chat.", Ui.toast());
            // Besides showing the message, the tap must not have started any screen.
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            // This runs even when an assertion fails, so tests after this one do not run on the
            // plan that leaves chat out.
            AppDriver.server().paid("501", "22");
        }
    }

    @Test
    public void aMessageToATeamMemberFromTheDrawerIsStoredAndShownAgainOnReopening() {
        MainActivity main = Session.login();
        Ui.tap(drawer(main), R.id.iv_drawer_chat);
        Activity chats = Ui.next(main);
        Ui.tap(chats, R.id.layoutPerson);
        Activity chat = conversation(chats, "personFragment", "Jamie Reyes");
        send(chat, "Crane arrives at seven");
        // A message to Jamie Reyes is stored with name 102. The older-push reply test checks for
        // the same value.
        assertEquals("102", Ui.stored("get_chats", "message", "Crane arrives at seven").get("name").getAsString());
        chat.onBackPressed();
        // The conversation is closed with back, and the list screen is brought back before its
        // Chat tab is opened.
        Ui.returnTo(chats, chat);
        Ui.tap(chats, R.id.layoutChat);
        // The message must show on a new conversation screen opened from the Chat tab, not only on
        // the screen that sent it.
        Ui.shows(conversation(chats, "chatFragment", "Jamie Reyes"), "Crane arrives at seven");
    }

    @Test
    public void aMessageWithAPlusSignIsShownAsTyped() {
        MainActivity main = Session.login();
        Ui.tap(drawer(main), R.id.iv_drawer_chat);
        Activity chats = Ui.next(main);
        Ui.tap(chats, R.id.layoutPerson);
        // send checks that the chat shows the text exactly as typed, so a plus sign turned into a
        // space or dropped fails this test.
        send(conversation(chats, "personFragment", "Jamie Reyes"), "Order 2+2 pallets");
    }

    @Test
    public void aMessageSentFromTheDashboardsChatIconIsStoredAndShown() {
        MainActivity main = Session.login();
        // The icon is polled for until main has it. The explicit View type argument gives
        // waitFor's result the type that Ui.tap takes.
        Ui.tap(AppDriver.<View>waitFor("the dashboard's chat icon", () -> main.findViewById(R.id.imgCompanyChat), 10000));
        Activity chats = Ui.next(main);
        Ui.tap(chats, R.id.layoutPerson);
        send(conversation(chats, "personFragment", "Jamie Reyes"), "Bring the site keys");
        Ui.stored("get_chats", "message", "Bring the site keys");
    }

    @Test
    public void aMessageOnAProjectsChatTabIsStoredAndShownWhenTheProjectIsOpenedAgain() {
        MainActivity main = Session.login();
        Activity preview = project(main);
        Ui.type(preview, R.id.edt_send_message, "Pour starts at noon");
        Ui.tap(preview, R.id.iv_send_message);
        Ui.stored("get_chats", "message", "Pour starts at noon");
        // Finishing the preview makes the second project call open a new preview, which must load
        // the message.
        preview.finish();
        Ui.shows(project(main), "Pour starts at noon");
    }

    @Test
    public void aReplyTypedIntoAChatPushsNotificationShowsInTheConversation() {
        Session.login();
        RemoteMessage push = new RemoteMessage.Builder("101@fcm.example.com")
                .addData("title", "Jamie Reyes")
                .addData("message", "Is the north gate open?")
                .addData("extra", "[0,102,\"team_chat\",\"company_chat\",\"101\",\"501\",\"102\",\"\",\"\",\"\",\"\",\"Jamie Reyes\"]")
                .build();
        // Delivers the push straight to a messaging service created by Robolectric, which posts
        // the notification read below.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(push);
        NotificationManager manager = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The content intent is kept so the conversation can be opened at the end, as tapping the
        // notification would.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        // The first action is the reply. Its remote input's result key is where the typed answer
        // must go.
        Notification.Action reply = shown.actions[0];
        Intent typed = new Intent();
        Bundle answer = new Bundle();
        answer.putCharSequence(reply.getRemoteInputs()[0].getResultKey(), "The gate is open");
        // Adds the answer under that key to the fill-in intent, as the system does when a reply is
        // typed into a notification.
        android.app.RemoteInput.addResultsToIntent(reply.getRemoteInputs(), typed, answer);
        try {
            // Sending the action's pending intent with the fill-in delivers the reply. A cancelled
            // intent fails the test.
            reply.actionIntent.send(AppDriver.app(), 0, typed);
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        Ui.stored("get_chats", "message", "The gate is open");
        Ui.shows(AppDriver.open(com.torvenor.ui.activity.teamchat.NewCompanyChatActivity.class, opens), "The gate is open");
    }

    @Test
    public void aReplyFromTheOlderOfTwoChatPushesGoesToItsOwnConversation() {
        Session.login();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("101@fcm.example.com")
                .addData("title", "Jamie Reyes")
                .addData("message", "Did the rebar arrive?")
                .addData("extra", "[0,102,\"team_chat\",\"company_chat\",\"101\",\"501\",\"102\",\"\",\"\",\"\",\"\",\"Jamie Reyes\"]")
                .build());
        service.onMessageReceived(new RemoteMessage.Builder("101@fcm.example.com")
                .addData("title", "Site crew")
                .addData("message", "Crew meets at eight")
                .addData("extra", "[0,7,\"group_chat\",\"company_chat\",\"101\",\"501\",\"102\",\"\",\"7\",\"Site crew\",\"\",\"Jamie Reyes\"]")
                .build());
        NotificationManager manager = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The reply is taken from the notification posted under id 102, which the test's name says
        // is the older push's. The stored name 102 shows the reply reached that conversation and
        // not the group.
        Notification.Action reply = shadowOf(manager).getNotification(102).actions[0];
        Intent typed = new Intent();
        Bundle answer = new Bundle();
        answer.putCharSequence(reply.getRemoteInputs()[0].getResultKey(), "Yes, on the north pad");
        android.app.RemoteInput.addResultsToIntent(reply.getRemoteInputs(), typed, answer);
        try {
            reply.actionIntent.send(AppDriver.app(), 0, typed);
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        assertEquals("102", Ui.stored("get_chats", "message", "Yes, on the north pad").get("name").getAsString());
    }

    /** Opens the drawer with the toolbar's menu icon; returns its view. */
    private static View drawer(MainActivity main) {
        Ui.tap(main, R.id.my_custom_icon);
        // The pause lets the drawer's fragment attach before main's fragments are searched. If
        // none is found, the test fails with no drawer.
        AppDriver.idle(500);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentMenuDrawer) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no drawer");
    }

    @Test
    public void aGroupTheUserIsNotInOffersNoSendBar() {
        Session.login();
        // The conversation model is built by hand: a group named Site crew whose only member is
        // user 102, passed to the chat screen under the data extra.
        com.torvenor.ui.activity.teamchat.model.TeamChatServiceResponse.All group = new com.torvenor.ui.activity.teamchat.model.TeamChatServiceResponse.All();
        group.user_id = "7";
        group.name = "Site crew";
        group.tipe = "group";
        com.torvenor.model.Employee member = new com.torvenor.model.Employee();
        member.setUser_id("102");
        group.group_user.add(member);
        Activity chat = AppDriver.open(com.torvenor.ui.activity.teamchat.NewCompanyChatActivity.class,
                new Intent(AppDriver.app(), com.torvenor.ui.activity.teamchat.NewCompanyChatActivity.class).putExtra("data", group));
        // A user who is not among the group's members gets no send bar, and the check requires
        // GONE rather than INVISIBLE.
        assertEquals(View.GONE, chat.findViewById(R.id.layoutSend).getVisibility());
    }

    @Test
    public void aPersonSearchStillSearchesAfterTheTabsWereSwitched() {
        MainActivity main = Session.login();
        Ui.tap(drawer(main), R.id.iv_drawer_chat);
        Activity chats = Ui.next(main);
        Ui.tap(chats, R.id.layoutPerson);
        View persons = ((Fragment) Ui.field(chats, "personFragment")).requireView();
        // The same field object is used after the tabs are switched, so the second search is typed
        // into the same field as the first.
        android.widget.EditText search = persons.findViewById(R.id.editSearch);
        search.setText("Jam");
        AppDriver.waitFor("Jamie Reyes listed", () -> AppDriver.texts(persons).contains("Jamie Reyes"), 10000);
        // switching tabs clears every tab's search
        Ui.tap(chats, R.id.layoutChat);
        Ui.tap(chats, R.id.layoutPerson);
        search.setText("Zed");
        // Jamie Reyes must drop out for the typed Zed, which proves the search still filters after
        // the tab switch.
        AppDriver.waitFor("Jamie Reyes no longer listed", () -> !AppDriver.texts(persons).contains("Jamie Reyes"), 10000);
    }

    /** Opens the conversation of this name on the team chat's list (the fragment field of that tab). */
    private static Activity conversation(Activity chats, String tab, String name) {
        // The tab's fragment is read from the chats screen by field name, so renaming that field
        // breaks this helper.
        View list = ((Fragment) Ui.field(chats, tab)).requireView();
        // The tap comes once the name shows in the tab's list, and the screen it starts is the
        // conversation returned.
        Ui.tapWhenShown(list, name);
        return Ui.next(chats);
    }

    private static void send(Activity chat, String message) {
        // The three tests that send from a conversation screen use this; the project test types on
        // its preview instead.
        Ui.type(chat, R.id.edt_send_message, message);
        Ui.tap(chat, R.id.iv_send_message);
        Ui.shows(chat, message);
    }

    /** The project's preview, on its chat tab. */
    private static Activity project(MainActivity main) {
        Fragment list = Ui.openList(main, "projects", "Quay Wall Repair");
        Ui.tap(list.getView(), "Quay Wall Repair");
        Activity preview = Ui.next(main);
        // The Chat tab is found by its text inside the preview's menu view and tapped once it
        // shows. The same preview is returned.
        Ui.tapWhenShown(preview.findViewById(R.id.menu_view), "Chat");
        return preview;
    }
}
