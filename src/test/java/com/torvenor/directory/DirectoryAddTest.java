/*
 * Adds one contact of each kind from the directory list's add menu and checks the type the server
 * stores for it: 2 for an employee, 22 for a vendor, 23 for a misc contact, 4 for a contractor and
 * 204 for a lead. Every test reaches its edit screen through addScreen. All but the last then go
 * through saved, which taps Save and polls the server's search until exactly one entry matches.
 * The last test checks the screen's own message when a vendor has no company.
 */
package com.torvenor.directory;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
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

/** Adding employees, vendors, contractors, misc contacts and leads through their edit screens, from the directory's add menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class DirectoryAddTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /** Opens the add menu's item of the directory list; returns the edit screen it opened. */
    private static Activity addScreen(int item) {
        MainActivity main = Session.login();
        // Every test here uses the add menu of the employees list, shown with Jamie Reyes,
        // whatever kind of contact it adds.
        Fragment list = Ui.openList(main, "employees", "Jamie Reyes");
        Ui.tap(list.getView(), R.id.btn_arc_add_directory);
        // The pause lets the add menu show before its item is tapped. Which item opens which kind
        // is what the tests below assert.
        AppDriver.idle(500);
        Ui.tap(list.getView(), item);
        return Ui.next(main);
    }

    /** Taps Save and waits for the server to hold one entry matching the search; returns it. */
    private static JsonObject saved(Activity edit, String search) {
        Ui.tap(edit, R.id.SaveBtn);
        return AppDriver.waitFor(search + " on the server", () -> {
            JsonObject reply = Ui.post("get_directories", "search", search);
            // Exactly one match ends the wait and is returned. No match, or several because the
            // search also finds other entries, returns null, and polling goes on up to the limit.
            return reply.getAsJsonArray("data").size() == 1 ? reply.getAsJsonArray("data").get(0).getAsJsonObject() : null;
        }, 10000);
    }

    @Test
    public void addSavesTheEmployee() {
        Activity edit = addScreen(R.id.layoutBtn2);
        Ui.type(edit, R.id.let_first_name, "Ken");
        Ui.type(edit, R.id.let_last_name, "Marsh");
        assertEquals("2", saved(edit, "Marsh").get("type").getAsString());
    }

    @Test
    public void addSavesTheVendor() {
        Activity edit = addScreen(R.id.layoutBtn3);
        Ui.type(edit, R.id.let_company_name, "Granite Supply Co");
        assertEquals("22", saved(edit, "Granite Supply Co").get("type").getAsString());
    }

    @Test
    public void addSavesTheMiscContact() {
        Activity edit = addScreen(R.id.layoutBtn4);
        Ui.type(edit, R.id.let_company_name, "City Permit Office");
        Ui.type(edit, R.id.let_first_name, "Lou");
        Ui.type(edit, R.id.let_last_name, "Park");
        assertEquals("23", saved(edit, "City Permit Office").get("type").getAsString());
    }

    @Test
    public void addSavesTheContractor() {
        Activity edit = addScreen(R.id.layoutBtn5);
        Ui.type(edit, R.id.let_company_name, "Sparks Electric");
        assertEquals("4", saved(edit, "Sparks Electric").get("type").getAsString());
    }

    @Test
    public void addSavesTheLead() {
        Activity edit = addScreen(R.id.layoutBtn6);
        Ui.type(edit, R.id.let_first_name, "Vera");
        Ui.type(edit, R.id.let_last_name, "Lind");
        Ui.type(edit, R.id.let_company_name, "Lind Studio");
        assertEquals("204", saved(edit, "Lind Studio").get("type").getAsString());
    }

    @Test
    public void aContactAddedFromAPickerKeepsItsCell() {
        // The lead's edit screen is used here. Sales is tapped before the assigned-to field, whose
        // picker has an add button that opens a screen for a new contact.
        Activity edit = addScreen(R.id.layoutBtn6);
        Ui.tap(edit.getWindow().getDecorView(), "Sales");
        Ui.tap(edit, R.id.let_assigned_to);
        Activity picker = Ui.next(edit);
        Ui.tap(picker, R.id.iv_add);
        Activity contact = Ui.next(picker);
        Ui.type(contact, R.id.let_first_name, "Gus");
        Ui.type(contact, R.id.let_last_name, "Ferro");
        Ui.type(contact, R.id.let_title, "Foreman");
        Ui.type(contact, R.id.let_cell, "5551234567");
        // the cell typed is stored with the contact
        assertEquals("5551234567", saved(contact, "Ferro").get("cell").getAsString().replaceAll("\\D", ""));
    }

    @Test
    public void vendorWithoutACompanyShowsTheScreensMessage() {
        Activity edit = addScreen(R.id.layoutBtn3);
        Ui.tap(edit, R.id.SaveBtn);
        // Nothing is polled on the server here; the message is read straight after the tap.
        assertEquals("Please Enter Company Name", Ui.toast());
    }
}
