/*
 * Checks the recipient tags on the e-mail screen that a customer's preview opens, using the
 * customer seeded once for the class. Tapping the customer's tag opens a contact picker, and only
 * the tag's delete mark removes the tag. The sent e-mail is then found on the server by its
 * subject.
 */
package com.torvenor.directory;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** An e-mail to a customer from the e-mail icon of their preview: the recipients shown as tags on the e-mail screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ContactEmailTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
        Ui.post("add_directory", "type", "3", "first_name", "Nora", "last_name", "Finch", "display_name", "Nora Finch",
                "company_name", "Finch Bakery", "email", "nora@finchbakery.example");
    }

    @Test
    public void aTapOnARecipientOpensThePickerAndOnlyItsDeleteMarkDropsIt() {
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "customers", "Finch Bakery");
        Ui.tap(list.getView(), "Finch Bakery");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_email);
        Activity email = Ui.next(preview);
        View screen = email.getWindow().getDecorView();
        // This taps the tag's text, not its mark. That opens the picker, where the next line picks
        // Jamie Reyes, and Nora Finch stays, as the check below shows both names.
        Ui.tapWhenShown(screen, "Nora Finch");
        Ui.contact(email, Ui.next(email), "Jamie Reyes");
        Ui.shows(email, "Nora Finch", "Jamie Reyes");
        // the first tag's delete mark: Nora Finch's
        Ui.tap(screen, "\u00D7");
        Ui.type(email, R.id.editSubject, "Delivery window");
        Ui.tap(email, R.id.SaveBtn);
        // Nora Finch's address is absent from what was sent, so the delete mark removed her tag
        // and the earlier tap on the tag did not.
        assertEquals("field@example.com", Ui.stored("get_sent_emails", "custom_subject", "Delivery window").get("emails[]").getAsString());
    }
}
