/*
 * Drives the punch list screens under Robolectric against a server started once for the class.
 * Each test seeds records through server posts, logs in and walks the UI by taps. Screens are
 * reached in a chain with Ui.next, each step taking the activity the previous one launched, so
 * taps and next calls must follow the app's navigation in order. Saves run asynchronously, so
 * waits poll with a timeout in milliseconds. Most outcomes are then read back from the server
 * rather than only from the screen.
 */
package com.torvenor.field;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.punchlist.AddPunchListItem;
import com.torvenor.ui.activity.punchlist.EditPunchListActivity;
import com.torvenor.ui.activity.punchlist.PunchlistPreviewActivity;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** Punch lists as a user reaches them: the drawer's list, then add (with its project), preview, edit, filter and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class PunchListsTest {

    /**
     * Runs once before any test, so every test in the class works against the same server; seeded
     * names differ per test, and lookups by name stay apart.
     */
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void addAnItemToAPunchList() {
        // Seeds the list through the server and keeps the value returned for punchlist_id, which
        // the item lookup below filters on.
        String id = Ui.added("add_punchlist", "punchlist_id", "punchlist_name", "Garage snags");
        MainActivity main = Session.login();
        // The seeded name is passed along with the module key, and the tap below then finds the
        // row by that same text.
        Fragment list = Ui.openList(main, "punchlists", "Garage snags");
        Ui.tap(list.getView(), "Garage snags");
        // Each Ui.next takes the activity started from the one given, so preview, edit and item
        // form a chain that must follow the taps in this order.
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit, R.id.iv_add_punchlist);
        Activity item = Ui.next(edit);
        assertTrue(item instanceof AddPunchListItem);
        Ui.tap(item, R.id.let_assigned_to);
        // The picker is the activity the assigned-to tap opened; it is passed together with the
        // item screen that started it.
        Ui.contact(item, Ui.next(item), "Alex Morgan");
        Ui.type(item, R.id.let_area, "Patch the drywall");
        Ui.tap(item, R.id.let_due_date);
        // Accepts the date dialog as it opens, so the due date is filled without typing one.
        Ui.answer("OK");
        Ui.tap(item, R.id.SaveBtn);
        // Saving finishes the item screen; its finishing flag is polled for up to 10000 ms because
        // the save completes asynchronously.
        AppDriver.waitFor("the item saved", item::isFinishing, 10000);
        // The server side is checked too: the new area text must appear among the items fetched
        // for this punch list's id.
        Ui.holds("get_punchlist_items", "Patch the drywall", "punchlist_id", id);
        // Brings the edit screen back after the item screen closed, so its refreshed item list can
        // be checked.
        Ui.returnTo(edit, item);
        // the punch list's items, one assignee's list with its count
        Ui.shows(edit, "Alex Morgan", "# of Items: 1");
    }

    @Test
    public void aStatusChosenForAnItemStaysWhenTheListRedraws() {
        String id = Ui.added("add_punchlist", "punchlist_id", "punchlist_name", "Porch snags");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "punchlists", "Porch snags").getView(), "Porch snags");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit, R.id.iv_add_punchlist);
        Activity item = Ui.next(edit);
        Ui.tap(item, R.id.let_assigned_to);
        Ui.contact(item, Ui.next(item), "Alex Morgan");
        Ui.type(item, R.id.let_area, "Fix the rail");
        Ui.tap(item, R.id.let_due_date);
        Ui.answer("OK");
        Ui.tap(item, R.id.SaveBtn);
        AppDriver.waitFor("the item saved", item::isFinishing, 10000);
        Ui.returnTo(edit, item);
        // the saved item opened again and marked complete, then its list redrawn before saving
        Ui.tap(edit.getWindow().getDecorView(), "# of Items: 1");
        // Tapping the count row opens the item screen again for the item saved above.
        Activity again = Ui.next(edit);
        Ui.tap(again, R.id.let_assigned_to);
        Ui.contact(again, Ui.next(again), "Alex Morgan");
        Ui.tap(again, R.id.ll_header2);
        Ui.select(again, R.id.let_status, "Complete");
        ((RecyclerView) again.findViewById(R.id.rv_assigned_contractor)).getAdapter().notifyDataSetChanged();
        // The adapter is told its data changed right after the status pick, forcing rows to
        // rebind; the pause lets that redraw run before saving, so the stored count shows whether
        // the chosen status survived it.
        AppDriver.idle(500);
        Ui.tap(again, R.id.SaveBtn);
        // One completed item is expected in this punch list's completed_items once the save
        // reaches the server.
        Ui.stored("get_punchlist_items", "completed_items", "1", "punchlist_id", id);
    }

    @Test
    public void addPreviewAndEditAPunchList() {
        // Only a project is seeded; the punch list itself is created through the UI with this
        // project picked for it.
        Ui.post("add_project", "project_name", "Aspen Lofts");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "punchlists");
        // The list's new button opens an empty edit screen.
        Ui.tap(list.getView(), R.id.fab_new);
        Activity edit = Ui.next(main);
        assertTrue(edit instanceof EditPunchListActivity);
        ((LinearEditTextView) edit.findViewById(R.id.let_title)).setText("Lobby snags");
        Ui.tap(edit, R.id.let_project);
        Ui.choose(edit, Ui.next(edit), "Aspen Lofts");
        Ui.tap(edit, R.id.SaveBtn);
        // Saving a new list goes on to its preview rather than back to the list.
        Activity preview = Ui.next(edit);
        assertTrue(preview instanceof PunchlistPreviewActivity);
        // The preview fills in the saved record (its details container stays hidden in this layout)
        AppDriver.waitFor("the preview filled in", () -> "Lobby snags".contentEquals(
                ((TextView) preview.findViewById(R.id.tv_title)).getText()), 10000);
        // Asserts that the new title reached the server's list.
        Ui.stored("get_punchlists_list", "punchlist_name", "Lobby snags");

        // The same record is edited again from its preview; the renamed title must replace the old
        // one on the server.
        Ui.tap(preview, R.id.iv_action_edit);
        Activity change = Ui.next(preview);
        ((LinearEditTextView) change.findViewById(R.id.let_title)).setText("Lobby and stair snags");
        Ui.tap(change, R.id.SaveBtn);
        Ui.stored("get_punchlists_list", "punchlist_name", "Lobby and stair snags");
    }

    @Test
    public void filterByProjectThenDeleteAPunchList() {
        // Two projects with one list each; only the first project's id is kept, because the filter
        // below targets that project.
        String barn = Ui.added("add_project", "id", "project_name", "Red Barn");
        Ui.post("add_punchlist", "punchlist_name", "Barn door snags", "project_id", barn);
        Ui.post("add_punchlist", "punchlist_name", "Silo snags", "project_id", Ui.added("add_project", "id", "project_name", "Grain Silo"));
        Fragment list = Ui.openList(Ui.freshLogin(), "punchlists", "Barn door snags", "Silo snags");
        Ui.filterByProject(list, R.id.filterBtn, "Red Barn", "Barn door snags", "Silo snags");
        Ui.tap(list.getView(), "Barn door snags");
        // requireActivity gives the activity hosting the list fragment, which is the one that
        // launched the preview.
        Activity preview = Ui.next(list.requireActivity());
        // Delete is picked from the preview's action menu and then confirmed.
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        // Polls the whole list response as text until the deleted name is gone; the other seeded
        // name does not contain it, so only the deleted list can match.
        AppDriver.waitFor("the punch list gone from the server", () -> !Ui.post("get_punchlists_list").toString().contains("Barn door snags"), 10000);
        // Clears the project filter set above.
        Ui.resetFilter(list, R.id.filterBtn);
    }

    @Test
    public void aTitleChangedOnlyInCaseIsOfferedForSavingOnLeaving() {
        String yard = Ui.added("add_project", "id", "project_name", "Elm Yard");
        Ui.post("add_punchlist", "punchlist_name", "Shed snags", "project_id", yard, "project_name", "Elm Yard");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "punchlists", "Shed snags");
        Ui.tap(list.getView(), "Shed snags");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        ((LinearEditTextView) edit.findViewById(R.id.let_title)).setText("Shed Snags");
        // Only the letter case of the title changed; backing out must still treat that as a change
        // and ask before leaving.
        edit.onBackPressed();
        // leaving asks whether to save the change, and yes stores it
        AlertDialog asked = AppDriver.waitFor("the save question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null, 5000);
        // The wait returns the latest dialog once it is a showing AlertDialog and null until then;
        // its positive button saves the title.
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The stored name must keep the new capitalization.
        Ui.stored("get_punchlists_list", "punchlist_name", "Shed Snags");
    }

    @Test
    public void aSearchListsItsNextPageBelowTheFirst() {
        // Thirty lists share one prefix, more than the 25 rows the first search page is expected
        // to hold below, so all 30 can only be reached through a second page.
        for (int i = 1; i <= 30; i++) {
            Ui.post("add_punchlist", "punchlist_name", String.format("Deck snags %02d", i));
        }
        Fragment list = Ui.openList(Ui.freshLogin(), "punchlists");
        // Waits until the list shows rows before the search is typed, so the search replaces a
        // loaded list.
        AppDriver.waitFor("the punch lists shown", () -> Ui.rows(list.requireView()) != null, 10000);
        ((TextView) list.requireView().findViewById(R.id.editSearch)).setText("Deck snags");
        // the search starts a second after the typing
        AppDriver.idle(1500);
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        // The first page counts as done when the full-screen progress dialog, read from the
        // fragment's progressbarfull field, is hidden and the adapter holds 25 rows.
        AppDriver.waitFor("the first page found", () -> !Ui.<Dialog>field(list, "progressbarfull").isShowing()
                && rows.getAdapter().getItemCount() == 25, 10000);
        // scrolled to its end, the list takes the next page in below the first
        AppDriver.waitFor("both pages listed", () -> {
            // Each poll scrolls one list height further; the wait ends when the adapter holds all
            // 30, 25 from the first page plus 5 from the next.
            rows.scrollBy(0, rows.getHeight());
            return rows.getAdapter().getItemCount() == 30;
        }, 15000);
    }
}
