/*
 * Each test seeds one contact on the server and keeps the id it gets back. The shared helper then
 * opens that contact from its module's list, changes one field on the edit screen and saves it,
 * and archives the contact from its preview. The server is checked after each step by polling the
 * contact's detail: first for the saved field, then for the archive flag.
 */
package com.torvenor.directory;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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

/** An employee, a vendor and a contractor edited on their own edit screens, then archived from their previews. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ContactEditsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void anEmployeeIsEditedThenArchived() {
        String id = Ui.added("add_directory", "user_id", "type", "2", "first_name", "Cal", "last_name", "Doyle", "email", "cal@example.com");
        // The name passed is the label the list shows for the contact. That is the full name for
        // this employee and the company for the vendor and contractor below. The key must name the
        // detail field that stores what the edit field holds.
        editThenArchive("employees", "Cal Doyle", id, R.id.let_last_name, "Doyle-Reyes", "last_name");
    }

    @Test
    public void aVendorIsEditedThenArchived() {
        String id = Ui.added("add_directory", "user_id", "type", "22", "first_name", "Pat", "last_name", "Lowe", "company_name", "Lowe Lumber");
        editThenArchive("vendors", "Lowe Lumber", id, R.id.let_company_name, "Lowe Timber", "company_name");
    }

    @Test
    public void aContractorIsEditedThenArchived() {
        String id = Ui.added("add_directory", "user_id", "type", "4", "first_name", "Sid", "last_name", "Knox", "company_name", "Knox Plumbing");
        editThenArchive("contractors", "Knox Plumbing", id, R.id.let_company_name, "Knox Heating", "company_name");
    }

    /** Opens the contact from the module's list, saves the field changed on its edit screen, then archives it from its preview. */
    private static void editThenArchive(String module, String name, String id, int field, String changed, String key) {
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, module, name);
        Ui.tap(list.getView(), name);
        Activity preview = Ui.next(main);
        Ui.shows(preview, name);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.type(edit, field, changed);
        Ui.tap(edit, R.id.SaveBtn);
        // This wait comes before the edit screen is left, so archiving starts from a contact whose
        // change is already stored. Until the detail holds the typed value, polling goes on up to
        // the limit passed.
        AppDriver.waitFor(key + " changed on the server", () -> changed.equals(detail(id).get(key).getAsString()), 10000);
        Ui.returnTo(preview, edit);
        Ui.action((FragmentActivity) preview, "Archive This Item");
        // Archiving asks for confirmation first. Only after Yes is the contact's is_deleted
        // expected to turn to 1, which the next wait polls for.
        Ui.answer("Yes");
        AppDriver.waitFor("the contact archived on the server", () -> "1".equals(detail(id).get("is_deleted").getAsString()), 10000);
    }

    /**
     * Both waits call this on every poll, and each call posts a fresh detail request.
     */
    private static JsonObject detail(String id) {
        return Ui.post("get_directory_detail", "directory_id", id).getAsJsonObject("data");
    }
}
