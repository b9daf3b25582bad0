/*
 * Tests the leads module against the test server: editing a lead's company, lead value, quality
 * and best time to contact, and converting a lead to a customer. The two leads seeded once for the
 * class must show in the list beside the one the edit test seeds. Each other test seeds its own
 * type-204 lead and keeps the id the server returned. Every check polls that id's detail until the
 * field holds the expected value.
 */
package com.torvenor.directory;

import com.torvenor.AppDriver;
import com.torvenor.Session;
import com.torvenor.ui.activity.dashboard.MainActivity;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import com.torvenor.R;
import com.torvenor.Ui;
import androidx.fragment.app.FragmentActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Leads: the drawer's list, preview, add, edit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class LeadsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
        Ui.post("add_directory", "type", "204", "first_name", "Nia", "last_name", "Cole", "display_name", "Nia Cole", "company_name", "Cole Bakery");
        Ui.post("add_directory", "type", "204", "first_name", "Tom", "last_name", "Reed", "display_name", "Tom Reed", "company_name", "Reed Dental");
    }

    @Test
    public void editSavesTheChangedLead() {
        // Seeded at the lead_qualified stage, as are the leads of the edit tests below. The
        // convert test seeds its lead without a stage.
        String id = Ui.added("add_directory", "user_id", "type", "204", "first_name", "Ada", "last_name", "Finch", "company_name", "Finch Cafe",
                "stage", "lead_qualified");
        MainActivity main = Session.login();
        // The list must show all three names: the lead just seeded and the two from setup.
        Fragment list = Ui.openList(main, "leads", "Ada Finch", "Nia Cole", "Tom Reed");
        Ui.tap(list.getView(), "Ada Finch");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Ada", "Finch Cafe");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.type(edit, R.id.let_company_name, "Finch Bakery");
        Ui.tap(edit, R.id.SaveBtn);
        AppDriver.waitFor("the changed lead on the server", () -> "Finch Bakery".equals(
                Ui.post("get_directory_detail", "directory_id", id).getAsJsonObject("data").get("company_name").getAsString()), 10000);
    }

    @Test
    public void aLeadValueWithCentsIsStoredToTheCent() {
        String id = Ui.added("add_directory", "user_id", "type", "204", "first_name", "Lia", "last_name", "Stone", "company_name", "Stone Floors",
                "stage", "lead_qualified", "lead_value", "1000");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "leads", "Lia Stone");
        Ui.tap(list.getView(), "Lia Stone");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // The seeded 1000 cents is $10.00, and the typed value takes its place.
        Ui.type(edit, R.id.let_lead_value, "1.15");
        Ui.tap(edit, R.id.SaveBtn);
        // $1.15 is 115 cents
        AppDriver.waitFor("the lead value on the server", () -> "115".equals(
                Ui.post("get_directory_detail", "directory_id", id).getAsJsonObject("data").get("lead_value").getAsString()), 10000);
    }

    @Test
    public void aLeadsQualityChangedAloneIsOfferedForSavingOnLeaving() {
        // rating and favourite flag stored as the app saves them, so they count as unchanged
        String id = Ui.added("add_directory", "user_id", "type", "204", "first_name", "Rae", "last_name", "Moss", "company_name", "Moss Pools",
                "stage", "lead_qualified", "rating", "0", "is_favorite", "0");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "leads", "Rae Moss");
        Ui.tap(list.getView(), "Rae Moss");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // Quality is picked from a selector rather than typed. It is the only field changed, so
        // the save question on leaving comes from this pick alone.
        Ui.select(edit, R.id.let_quality, "2");
        edit.onBackPressed();
        // leaving asks whether to save the change, and yes stores it
        Ui.answer("Yes");
        AppDriver.waitFor("the quality on the server", () -> "2".equals(
                Ui.post("get_directory_detail", "directory_id", id).getAsJsonObject("data").get("quality").getAsString()), 10000);
    }

    @Test
    public void theFirstBestTimeToContactIsStored() {
        // Seeded with no best time to contact, so the pick below is the first one stored.
        String id = Ui.added("add_directory", "user_id", "type", "204", "first_name", "Eli", "last_name", "Park", "company_name", "Park Tiles",
                "stage", "lead_qualified");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "leads", "Eli Park");
        Ui.tap(list.getView(), "Eli Park");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // The screen shows the label Morning, but the server stores lowercase morning, which is
        // what the wait compares against.
        Ui.select(edit, R.id.let_best_time_to_contact, "Morning");
        Ui.tap(edit, R.id.SaveBtn);
        AppDriver.waitFor("the best time on the server", () -> "morning".equals(
                Ui.post("get_directory_detail", "directory_id", id).getAsJsonObject("data").get("lead_best_time_to_contact").getAsString()), 10000);
    }

    @Test
    public void convertMakesTheLeadACustomer() {
        String id = Ui.added("add_directory", "user_id", "type", "204", "first_name", "Bo", "last_name", "Wren", "company_name", "Wren Yoga");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "leads", "Bo Wren");
        Ui.tap(list.getView(), "Bo Wren");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Wren Yoga");
        // Convert to Customer is an entry in the preview's action menu. It opens a confirming
        // screen whose OK button carries the change out.
        Ui.action((FragmentActivity) preview, "Convert to Customer");
        Activity confirm = Ui.next(preview);
        Ui.tap(confirm, R.id.okbutton);
        // Type 204 turning into 3, the type a customer is stored with, on the same id means the
        // lead record itself became the customer.
        AppDriver.waitFor("the customer made of the lead", () -> "3".equals(
                Ui.post("get_directory_detail", "directory_id", id).getAsJsonObject("data").get("type").getAsString()), 10000);
    }
}
