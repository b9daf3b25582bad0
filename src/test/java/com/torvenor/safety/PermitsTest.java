/*
 * Drives the permits screens under Robolectric in the same way. Permit types and permits are
 * posted to the server, a user logs in and opens the project_permits list, and the tests edit,
 * add, delete, filter and search there. Each test checks the server's answer or the list it shows.
 * The two permits posted for the class give every test names to wait for when the list opens.
 */
package com.torvenor.safety;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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

/** The permits module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class PermitsTest {

    @BeforeClass
    public static void records() {
        AppDriver.server();
        // the permit types the edit screen keeps for the life of the app
        Ui.post("add_custom_data", "item_type", "1054", "item_id", "77", "name", "Electrical Permit");
        Ui.post("add_custom_data", "item_type", "1054", "item_id", "78", "name", "Fence Permit");
        // Two permits posted for the whole class, so tests can wait on their names to know the
        // list has loaded.
        Ui.post("add_project_permit", "permit_type_name", "Building Permit", "permit_type", "1054", "permission", "P-100", "project_id", "11", "project_name", "Harbor Pier");
        Ui.post("add_project_permit", "permit_type_name", "Demolition Permit", "permit_type", "1054", "permission", "P-200", "project_id", "11", "project_name", "Harbor Pier");
    }

    @Test
    public void editedPermitIsStored() {
        // Posted with its own type id and zero fees, and found in the list by its type name.
        Ui.post("add_project_permit", "permit_type_name", "Electrical Permit", "permit_type", "77", "permission", "P-300", "fee", "0", "permit_fees", "0", "project_id", "11", "project_name", "Harbor Pier");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "project_permits", "Electrical Permit").getView(), "Electrical Permit");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.type(edit, R.id.mle_notes, "Posted at the gate");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.holds("get_project_permits", "Posted at the gate");
    }

    @Test
    public void addedPermitIsStored() {
        // The project is posted before login so that the project picker on the edit screen can
        // offer it.
        Ui.post("add_project", "project_name", "Cedar Hall", "project_id", "CH-1");
        MainActivity main = Session.login();
        Ui.openList(main, "project_permits", "Building Permit", "Demolition Permit");
        Ui.tap(main, R.id.fab_new);
        Activity edit = Ui.next(main);
        Ui.type(edit, R.id.let_permit, "P-900");
        Ui.tap(edit, R.id.let_project);
        Ui.choose(edit, Ui.next(edit), "Cedar Hall");
        // Ui.select takes the type from the let_permit_type field's own choices, here one of the
        // two custom types posted in the class setup.
        Ui.select(edit, R.id.let_permit_type, "Fence Permit");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.holds("get_project_permits", "P-900");
        // The new permit must be listed with both its project and its type name.
        Ui.openList(main, "project_permits", "Cedar Hall", "Fence Permit");
    }

    @Test
    public void deleteRemovesThePermit() {
        Ui.post("add_project_permit", "permit_type_name", "Sign Permit", "permit_type", "1054", "permission", "P-400", "project_id", "11", "project_name", "Harbor Pier");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "project_permits", "Sign Permit").getView(), "Sign Permit");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Sign Permit");
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        // Checks the whole get_project_permits text for the name, polling for up to 10000 ms.
        AppDriver.waitFor("Sign Permit gone from the server", () -> !Ui.post("get_project_permits").toString().contains("Sign Permit"), 10000);
    }

    @Test
    public void projectFilterShowsThatProjectsPermits() {
        // Ui.added returns the new project's id, read under "id", and that id ties the permit
        // below to this project.
        String birch = Ui.added("add_project", "id", "project_name", "Birch Court");
        Ui.post("add_project_permit", "permit_type_name", "Roofing Permit", "permit_type", "1054", "permission", "P-500", "project_id", birch, "project_name", "Birch Court");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "project_permits", "Roofing Permit", "Building Permit");
        // Filters the list to Birch Court; Roofing Permit is then expected listed and Building
        // Permit not.
        Ui.filterByProject(list, R.id.filterBtn, "Birch Court", "Roofing Permit", "Building Permit");
        // the saved filter is reset for the next list
        Ui.resetFilter(list, R.id.filterBtn);
        // Building Permit belongs to another project, so seeing it listed again shows that the
        // reset took effect.
        AppDriver.waitFor("Building Permit listed again", () -> Ui.lists(list, "Building Permit"), 10000);
    }

    @Test
    public void aSearchListsItsNextPageBelowTheFirst() {
        // Posts 30 matching permits numbered 01 to 30 with two digits, so the search results span
        // more than one page.
        for (int i = 1; i <= 30; i++) {
            Ui.post("add_project_permit", "permit_type_name", String.format("Quarry Permit %02d", i), "permit_type", "1054", "permission", String.format("Q-%02d", i), "project_id", "11", "project_name", "Harbor Pier");
        }
        Fragment list = Ui.openList(Session.login(), "project_permits", "Building Permit");
        ((TextView) list.requireView().findViewById(R.id.editSearch)).setText("Quarry Permit");
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        // 25 rows means the first page has arrived: of the 30 matches, 25 fill it and 5 remain for
        // the next.
        AppDriver.waitFor("the first page found", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 25, 10000);
        // scrolled to its end, the list takes the next page in below the first
        AppDriver.waitFor("both pages listed", () -> {
            // Each try scrolls down by one list height so the end is reached; the wait passes once
            // all 30 rows are in the adapter, within 15000 ms.
            rows.scrollBy(0, rows.getHeight());
            return rows.getAdapter().getItemCount() == 30;
        }, 15000);
    }
}
