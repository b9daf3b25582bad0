/*
 * Tests the actions started from a project's preview screen, run against a test server through the
 * app's own screens. Each test adds its project, and sometimes a customer, through Ui.added and
 * keeps the returned id. It then reaches the preview through preview(), or an add screen through
 * added(), which goes one step further through the preview's New sheet. After saving, it reads the
 * stored record back from the server by that project id. Tests that switch on a company setting
 * for typed numbers turn it off again in a finally block, so later tests see the setting off.
 */
package com.torvenor.projects;

import android.app.Activity;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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

/** A project's own actions: a new invoice for it, records added from its New sheet, procurement enabled, a to-do shared with a client who has access. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ProjectActionsTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test in the class; each test then adds the records it needs.
        AppDriver.server();
    }

    @Test
    public void createNewInvoiceStoresAnInvoiceOfTheProject() {
        // The id kept here is the one the invoice must carry at the end, although the invoice
        // screen is only ever given the project.
        String customer = Ui.added("add_directory", "user_id", "type", "3", "first_name", "Ada", "last_name", "Wren", "company_name", "Wren Homes");
        String project = Ui.added("add_project", "id", "project_name", "Wren Hall", "customer_id", customer, "customer_name", "Wren Homes");
        // the company types its invoice numbers
        AppDriver.server().setting("is_custom_invoice", "1");
        // The finally block turns the setting off even when a step fails, so other tests never
        // inherit typed invoice numbers.
        try {
            Activity preview = preview("Wren Hall");
            // The cast is needed because Ui.action takes a FragmentActivity, while preview()
            // returns a plain Activity.
            Ui.action((FragmentActivity) preview, "Create New Invoice");
            Activity edit = Ui.next(preview);
            // The new invoice must already show both the project and its customer's company before
            // anything is typed.
            Ui.shows(edit, "Wren Hall", "Wren Homes");
            // A number is typed because the setting above makes the company supply it.
            Ui.type(edit, R.id.let_invoice_hash, "INV-61");
            Ui.tap(edit, R.id.SaveBtn);
            // The invoice is found by project id, and its customer_id must equal the directory
            // entry's id, so the customer came over from the project.
            assertEquals(customer, Ui.stored("get_invoices", "project_id", project).get("customer_id").getAsString());
        } finally {
            AppDriver.server().setting("is_custom_invoice", "0");
        }
    }

    @Test
    public void aNoteAddedFromTheNewSheetIsStoredWithTheProject() {
        String project = Ui.added("add_project", "id", "project_name", "Pine Annex");
        // added() opens the preview, the New sheet and this entry, and checks that the add screen
        // names the project.
        Activity edit = added("Pine Annex", "Add Note");
        Ui.type(edit, R.id.let_title, "Gravel due Friday");
        Ui.tap(edit, R.id.SaveBtn);
        // Both the title and the project id are passed, so the note must be stored under this
        // project.
        Ui.stored("get_project_note_list", "title", "Gravel due Friday", "project_id", project);
    }

    @Test
    public void anInspectionAddedFromTheNewSheetIsStoredWithTheProject() {
        String project = Ui.added("add_project", "id", "project_name", "Oak Depot");
        // the company types its inspection numbers
        AppDriver.server().setting("is_custom_inspection_id", "1");
        try {
            Activity edit = added("Oak Depot", "Add Inspection");
            // The inspection number is typed here for the same reason as the invoice number above.
            Ui.type(edit, R.id.let_item_hash, "IN-21");
            Ui.type(edit, R.id.let_type, "Footing check");
            Ui.tap(edit, R.id.SaveBtn);
            Ui.stored("get_inspections_list", "inspection_type", "Footing check", "project_id", project);
        } finally {
            AppDriver.server().setting("is_custom_inspection_id", "0");
        }
    }

    @Test
    public void aPunchListAddedFromTheNewSheetIsStoredWithTheProject() {
        String project = Ui.added("add_project", "id", "project_name", "Elm Studio");
        Activity edit = added("Elm Studio", "Add Punchlist");
        Ui.type(edit, R.id.let_title, "Studio snags");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.stored("get_punchlists_list", "punchlist_name", "Studio snags", "project_id", project);
    }

    @Test
    public void aDailyLogAddedFromTheNewSheetIsStoredWithTheProject() {
        String project = Ui.added("add_project", "id", "project_name", "Ash Barn");
        Activity edit = added("Ash Barn", "Add Daily Log");
        // Nothing is typed, so a daily log with only its defaults must still save and be found by
        // its project id.
        Ui.tap(edit, R.id.SaveBtn);
        Ui.stored("get_daily_logs", "project_id", project);
    }

    @Test
    public void aTodoOfAProjectWithClientAccessIsSharedWithTheClient() {
        // Client access is turned on for this project so that the to-do screen can offer sharing.
        String project = Ui.added("add_project", "id", "project_name", "Fir Lodge", "enable_client_access", "1");
        Activity edit = added("Fir Lodge", "Add To-Do");
        Ui.type(edit, R.id.let_task_name, "Pick tile colour");
        CheckBox share = edit.findViewById(R.id.checkShareWithClient);
        // The checkbox is clicked only once it is shown, since a click before that would not count
        // as the user's choice.
        AppDriver.waitFor("the share-with-client option", share::isShown, 10000);
        share.performClick();
        Ui.tap(edit, R.id.SaveBtn);
        // The stored to-do must carry is_shared set to 1, which is what the ticked box sends.
        assertEquals("1", Ui.stored("get_todo_task_list", "task_name", "Pick tile colour", "project_id", project).get("is_shared").getAsString());
    }

    @Test
    public void enableProcurementTurnsOnTheProjectsProcurementTab() {
        String project = Ui.added("add_project", "id", "project_name", "Yew Works", "approved_estimates", "1");
        Activity preview = preview("Yew Works");
        Ui.action((FragmentActivity) preview, "Enable Procurement");
        Ui.shows(preview, "Procurement");
        // The flag is read back from the data object of the project detail, so the test proves the
        // change was stored and not only shown.
        assertEquals("1", Ui.post("get_project_detail", "id", project).getAsJsonObject("data").get("enable_procurement_tab").getAsString());
    }

    /** The add screen the project's New sheet opens for this entry. */
    private static Activity added(String project, String entry) {
        Activity preview = preview(project);
        Ui.tap(preview.getWindow().getDecorView(), "New");
        // Each poll scans the activity's fragments for a DialogFragment whose dialog exists;
        // returning null means the sheet is not up yet.
        DialogFragment sheet = AppDriver.waitFor("the New sheet", () -> {
            for (Fragment f : ((FragmentActivity) preview).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    return (DialogFragment) f;
                }
            }
            return null;
        }, 5000);
        // The entry is tapped inside the dialog's own window, because the sheet's views do not
        // hang under the activity's decor view.
        Ui.tap(sheet.getDialog().getWindow().getDecorView(), entry);
        Activity edit = Ui.next(preview);
        // Shows the add screen opened for this project, not a blank one.
        Ui.shows(edit, project);
        return edit;
    }

    /** The preview of the project showing the name on the projects list. */
    private static Activity preview(String name) {
        // Each call logs in again and opens the projects list filtered to the name, so every test
        // starts from the dashboard.
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "projects", name);
        Ui.tap(list.getView(), name);
        // Ui.next(main) takes the activity that tapping the row started.
        Activity preview = Ui.next(main);
        Ui.shows(preview, name);
        return preview;
    }
}
