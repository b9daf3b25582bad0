/*
 * Checks that the toolbar's bell opens the notification screen, which lists the titles and
 * messages of notifications added on the server.
 */
package com.torvenor.shell;

import com.torvenor.AppDriver;
import com.torvenor.Ui;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.notification.NotificationKTActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The toolbar's bell opens the user's notifications, each with its title and message. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void theBellListsTheNotifications() {
        Ui.post("add_notification", "msg_title", "Invoice 1042 approved", "msg_body", "Marked approved by the client.");
        Ui.post("add_notification", "msg_title", "Daily log due", "msg_body", "Submit today's log for Pier 4.");
        MainActivity main = Session.login();
        Ui.tap(main, R.id.iv_recent_history);
        // The next started activity is cast, so if any other screen opens the test fails with a
        // ClassCastException.
        NotificationKTActivity list = (NotificationKTActivity) Ui.next(main);
        Ui.shows(list, "Invoice 1042 approved");
        Ui.shows(list, "Submit today's log for Pier 4.");
        // The screen's title must be the first text found in its view tree.
        assertEquals("Notifications", AppDriver.texts(list).get(0));
    }
}
