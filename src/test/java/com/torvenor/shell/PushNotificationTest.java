/*
 * Feeds Firebase push messages about to-dos straight into the app's messaging service and follows
 * the notifications it posts. Each message's extra field is a JSON array holding a leading 2, the
 * record id and module keys. The test takes the intent Robolectric saved for a notification, opens
 * the dashboard with it and expects the to-do preview to load the named record. The second test
 * sends two pushes and checks that the older notification still leads to its own record.
 */
package com.torvenor.shell;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.data.services.MyFirebaseMessagingService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.todos.TodoPreviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A push about a record: tapping its notification opens that record's preview. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void tappingTheNotificationOpensTheRecord() {
        // A second to-do with a similar name exists alongside the target, so the record is
        // identified by its task name rather than by being the only one.
        Ui.post("add_todo", "task_name", "Paint railings at Pier 4");
        String id = Ui.added("add_todo", "todo_id", "task_name", "Inspect scaffold at Pier 4");
        Session.login();
        RemoteMessage push = new RemoteMessage.Builder("101@fcm.example.com")
                .addData("title", "To-Do assigned to you")
                .addData("message", "Inspect scaffold at Pier 4")
                .addData("extra", "[2," + id + ",\"todo_assigned\",\"todos\",\"101\",\"501\"]")
                .build();
        // setupService creates the service through its lifecycle, and onMessageReceived is then
        // called directly with the built message.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(push);
        NotificationManager manager = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // One push must post exactly one notification.
        assertEquals(1, shown.size());
        // The saved intent is what tapping the notification starts; it opens the dashboard, which
        // then starts the preview.
        Intent tapped = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        MainActivity main = AppDriver.open(MainActivity.class, tapped);
        Activity preview = Ui.next(main);
        assertEquals(TodoPreviewActivity.class, preview.getClass());
        TextView task = preview.findViewById(R.id.tv_task_name);
        AppDriver.waitFor("the record's task name", () -> task.getText().toString().equals("Inspect scaffold at Pier 4"), 15000);
    }

    @Test
    public void tappingTheOlderOfTwoNotificationsOpensItsOwnRecord() {
        String older = Ui.added("add_todo", "todo_id", "task_name", "Seal deck joints at Pier 5");
        String newer = Ui.added("add_todo", "todo_id", "task_name", "Stack pallets at Pier 5");
        Session.login();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Both pushes go through the same service instance, the older record's first.
        for (String id : new String[]{older, newer}) {
            service.onMessageReceived(new RemoteMessage.Builder("101@fcm.example.com")
                    .addData("title", "To-Do assigned to you")
                    .addData("message", "To-do " + id)
                    .addData("extra", "[2," + id + ",\"todo_assigned\",\"todos\",\"101\",\"501\"]")
                    .build());
        }
        NotificationManager manager = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by an id made of "2" followed by the record id, so record
        // 37 gives 237. The test relies on each push keeping its own id, so the newer one does not
        // replace the older.
        Notification first = shadowOf(manager).getNotification(Integer.parseInt("2" + older));
        MainActivity main = AppDriver.open(MainActivity.class, shadowOf(first.contentIntent).getSavedIntent());
        // The screen the dashboard starts must show the older record's task name, not the newer
        // one's.
        TextView task = Ui.next(main).findViewById(R.id.tv_task_name);
        AppDriver.waitFor("the older record's task name", () -> task.getText().toString().equals("Seal deck joints at Pier 5"), 15000);
    }
}
