/*
 * Drives the incidents module in Robolectric against the test server. Tests seed incidents with
 * Ui.post (txn_type "incident"), log in and open the "incidents" list. They add an incident, edit
 * one from its preview, filter the list or delete an incident, and then check the server's
 * response or the screens. One test switches the is_custom_incident_id setting on and restores it
 * in a finally block. The filter test resets its filter before it ends.
 */
package com.torvenor.safety;

import android.app.Activity;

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

/** The incidents module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class IncidentsTest {

    /**
     * Runs once before any test. addedIncidentIsStored expects "Dana Fox" and "Lee Park" in the
     * list.
     */
    @BeforeClass
    public static void records() {
        AppDriver.server();
        Ui.post("add_incidents_employee_writeup", "employee_involved", "Dana Fox", "txn_type", "incident", "description", "Slipped on ice");
        Ui.post("add_incidents_employee_writeup", "employee_involved", "Lee Park", "txn_type", "incident", "description", "Cut by a saw");
    }

    @Test
    public void addedIncidentIsStored() {
        // Seeds a custom item named "Near miss" with item_id "79". The select on let_incident_type
        // can then offer that name, and the edit test uses "79" as the incident_type.
        Ui.post("add_custom_data", "item_type", "1059", "item_id", "79", "name", "Near miss");
        // the company types its incident numbers
        AppDriver.server().setting("is_custom_incident_id", "1");
        // The finally block sets the setting back to "0" even if a step fails, so the other tests
        // run with the setting off.
        try {
            MainActivity main = Session.login();
            Ui.tap(Ui.openList(main, "incidents", "Dana Fox", "Lee Park").getView(), R.id.btn_arc_add_incidents);
            Activity edit = Ui.next(main);
            // The incident number is typed by hand because the custom-number setting was just
            // switched on.
            Ui.type(edit, R.id.let_incident, "INC-9");
            Ui.tap(edit, R.id.let_date);
            Ui.answer("OK");
            Ui.select(edit, R.id.let_incident_type, "Near miss");
            Ui.type(edit, R.id.mle_incident_description, "Pallet fell off the forklift");
            Ui.tap(edit, R.id.SaveBtn);
            Ui.holds("get_incidents_list", "Pallet fell off the forklift");
            // the list's rows show no numbers; the preview does
            Ui.tap(Ui.openList(main, "incidents", "Pallet fell off the forklift").getView(), "Pallet fell off the forklift");
            Ui.shows(Ui.next(main), "INC-9");
        } finally {
            AppDriver.server().setting("is_custom_incident_id", "0");
        }
    }

    @Test
    public void editedIncidentShowsTheNewDescription() {
        Ui.post("add_custom_data", "item_type", "1059", "item_id", "79", "name", "Near miss");
        // The seeded incident uses incident_type "79", the custom item posted just before, and
        // fills the date and time. Only the description is changed on the edit screen.
        Ui.post("add_incidents_employee_writeup", "employee_involved", "Cole Ray", "txn_type", "incident", "company_incident_id", "INC-5",
                "incident_date", "12/01/2026", "incident_time", "09:00 AM", "incident_type", "79", "description", "Ladder tipped over");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "incidents", "Cole Ray").getView(), "Cole Ray");
        Activity preview = Ui.next(main);
        // Editing starts from the preview, so the edit screen is the activity after preview.
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.type(edit, R.id.mle_incident_description, "Ladder tipped over in the wind");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.holds("get_incidents_list", "Ladder tipped over in the wind");
        Ui.openList(main, "incidents", "Ladder tipped over in the wind");
    }

    @Test
    public void theNearMissTypeListsTheNearMisses() {
        // the seed's incident types Near Miss (5301) and Property Damage (5302)
        Ui.post("add_incidents_employee_writeup", "employee_involved", "Ida Gale", "txn_type", "incident", "incident_type", "5301", "description", "Beam swung close");
        Ui.post("add_incidents_employee_writeup", "employee_involved", "Ned Hale", "txn_type", "incident", "incident_type", "5302", "description", "Dented the gate");
        MainActivity main = Session.login();
        // The fragment is kept, because the filter results are read from it after the filter
        // screen closes.
        androidx.fragment.app.Fragment list = Ui.openList(main, "incidents", "Ida Gale", "Ned Hale");
        Ui.tap(list.requireView(), R.id.filterBtn);
        Activity filter = Ui.next(main);
        // The type is chosen by the name "Near Miss", the seed's type with id 5301 that Ida Gale's
        // incident carries.
        Ui.select(filter, R.id.tfType, "Near Miss");
        Ui.tap(filter, R.id.btnApply);
        // Control goes back to main before the list is checked, since the filter screen was in
        // front.
        Ui.returnTo(main, filter);
        // The wait lasts, within 10000, until Ida Gale is listed and Ned Hale is not.
        AppDriver.waitFor("only the near miss listed", () -> Ui.lists(list, "Ida Gale") && !Ui.lists(list, "Ned Hale"), 10000);
        // The filter is reset before the test ends, because it could otherwise still narrow the
        // list for later tests that open it.
        Ui.resetFilter(list, R.id.filterBtn);
    }

    @Test
    public void deleteRemovesTheIncident() {
        Ui.post("add_incidents_employee_writeup", "employee_involved", "Kim Lowe", "txn_type", "incident", "description", "Bumped head");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "incidents", "Kim Lowe").getView(), "Kim Lowe");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Bumped head");
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        // The deletion is checked on the server by repeating the list request until "Kim Lowe" no
        // longer appears in it.
        AppDriver.waitFor("Kim Lowe gone from the server", () -> !Ui.post("get_incidents_list").toString().contains("Kim Lowe"), 10000);
    }
}
