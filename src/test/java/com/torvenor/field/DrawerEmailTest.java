/*
 * Tests an e-mail sent from the drawer's mail icon. The test seeds a directory entry of type "2"
 * with an address, logs in afresh and opens the drawer and its mail screen. It then picks the
 * contact for the To field, types a subject and sends. Last, it finds the sent e-mail by its
 * subject and checks its operation name and that the seeded address appears in it.
 */
package com.torvenor.field;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.popups.dialog_activity.SendEmailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An e-mail written from the drawer's mail icon to an employee of the directory. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class DrawerEmailTest {

    /**
     * JUnit calls this once, before any test here runs.
     */
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void emailToAContactIsSent() {
        Ui.post("add_directory", "type", "2", "first_name", "Owen", "last_name", "Pratt", "display_name", "Owen Pratt", "email", "owen@pratt.example");
        // the directory the picker lists is loaded once a session
        MainActivity main = Ui.freshLogin();
        // The first tap opens the drawer; the half-second idle gives it time to show before its
        // mail icon is tapped.
        Ui.tap(main, R.id.my_custom_icon);
        AppDriver.idle(500);
        Ui.tap(main, R.id.iv_drawer_mail);
        Activity email = Ui.next(main);
        assertTrue(email instanceof SendEmailActivity);
        Ui.tap(email, R.id.txtTo);
        // Tapping the To field opens a picker screen, and the contact is chosen there by display
        // name.
        Ui.contact(email, Ui.next(email), "Owen Pratt");
        Ui.type(email, R.id.editSubject, "Site visit on Friday");
        Ui.tap(email, R.id.SaveBtn);
        // The send screen finishing is taken as the sign that the e-mail was sent.
        AppDriver.waitFor("the e-mail sent", email::isFinishing, 10000);
        JsonObject sent = Ui.stored("get_sent_emails", "custom_subject", "Site visit on Friday");
        assertEquals("send_custom_email", sent.get("sent_op").getAsString());
        // The whole stored record is searched as text, so the address counts wherever the server
        // keeps it.
        assertTrue(sent.toString().contains("owen@pratt.example"));
    }
}
