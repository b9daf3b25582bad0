/*
 * Drives the submittals module end to end under Robolectric. Each test seeds records with Ui.post
 * against the server from AppDriver, logs in through Session, opens the submittals list from the
 * drawer and walks the screens with Ui, where Ui.next hands over the activity that the last step
 * started. Results are checked on screen with Ui.shows and on the server with Ui.holds, Ui.stored
 * or a polled AppDriver.waitFor. Records seeded by records() or by any test stay for the rest of
 * the class, so each test uses its own titles and numbers and finds its record by title rather
 * than by position.
 */
package com.torvenor.safety;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.torvenor.AppDriver;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.model.SubmittalDetail;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.submittals.SubmittalPreviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The submittals module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class SubmittalsTest {

    /**
     * Runs once for the class. The two records posted here are what later tests wait for when they
     * open the list: addedSubmittalIsStored waits on both before tapping the new button, and
     * newIntentLoadsTheSubmittalItNames waits on Door hardware.
     */
    @BeforeClass
    public static void records() {
        AppDriver.server();
        Ui.post("add_submittal", "title", "Door hardware", "company_submittal_id", "SB-1", "project_id", "11", "project_name", "Harbor Pier");
        Ui.post("add_submittal", "title", "Window schedule", "company_submittal_id", "SB-2", "project_id", "11", "project_name", "Harbor Pier");
    }

    @Test
    public void editedSubmittalIsStored() {
        Ui.post("add_submittal", "title", "Roof membrane", "company_submittal_id", "SB-3", "project_id", "11", "project_name", "Harbor Pier");
        MainActivity main = Session.login();
        // openList waits until the list shows the title, and tapping that text opens the preview,
        // whose edit button leads to the edit screen.
        Ui.tap(Ui.openList(main, "submittals", "Roof membrane").getView(), "Roof membrane");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.type(edit, R.id.let_title, "Roof membrane rev 2");
        Ui.tap(edit, R.id.SaveBtn);
        // The retitled record must then appear under get_submittals_list with its new title, so
        // the edit reached the server and did not only change the screen.
        Ui.holds("get_submittals_list", "Roof membrane rev 2");
    }

    @Test
    public void addedSubmittalIsStored() {
        Ui.post("add_project", "project_name", "Quay Tower");
        // the company types its submittal numbers
        AppDriver.server().setting("is_custom_submittal", "1");
        // The try/finally puts is_custom_submittal back to "0" even when a step fails, so later
        // tests in the class do not inherit custom numbering.
        try {
            MainActivity main = Session.login();
            // Opening the list waits for both seeded titles, so the floating new button is tapped
            // only after the list has loaded.
            Ui.openList(main, "submittals", "Door hardware", "Window schedule");
            Ui.tap(main, R.id.fab_new);
            Activity edit = Ui.next(main);
            // The project field opens a picker activity, which Ui.choose takes from Ui.next and
            // answers with Quay Tower, the project posted at the top of this test.
            Ui.tap(edit, R.id.let_project);
            Ui.choose(edit, Ui.next(edit), "Quay Tower");
            // The number field is typed because the setting above is on.
            Ui.type(edit, R.id.let_sumittals_id, "SB-9");
            Ui.type(edit, R.id.let_title, "Fire doors");
            Ui.tap(edit, R.id.SaveBtn);
            Ui.holds("get_submittals_list", "Fire doors");
            // the saved submittal opens on its preview
            Ui.shows(Ui.next(edit), "SB-9");
        } finally {
            AppDriver.server().setting("is_custom_submittal", "0");
        }
    }

    @Test
    public void deleteRemovesTheSubmittal() {
        Ui.post("add_submittal", "title", "Paint colours", "company_submittal_id", "SB-8", "project_id", "11", "project_name", "Harbor Pier");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "submittals", "Paint colours").getView(), "Paint colours");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Paint colours");
        // Delete is picked from the preview's action menu, and Ui.confirmDelete answers the
        // confirmation with "delete". The server list is then polled for up to 10000 ms, because
        // the removal is checked only on the server.
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        AppDriver.waitFor("Paint colours gone from the server", () -> !Ui.post("get_submittals_list").toString().contains("Paint colours"), 10000);
    }

    @Test
    public void addedItemIsStoredWithItsApprovalAndListed() {
        Ui.post("add_submittal", "title", "Curtain wall", "company_submittal_id", "SB-4", "project_id", "11", "project_name", "Harbor Pier");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "submittals", "Curtain wall").getView(), "Curtain wall");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // The item button on the edit screen opens the item screen, where a number, a name and the
        // Approved status are entered before saving.
        Ui.tap(edit, R.id.iv_submittal_item);
        Activity item = Ui.next(edit);
        Ui.type(item, R.id.let_item, "1");
        Ui.type(item, R.id.let_item_name, "Mullion caps");
        Ui.select(item, R.id.let_status, "Approved");
        Ui.tap(item, R.id.SaveBtn);
        // The submittal's id is read back from the list by its title, and its detail must then
        // contain the status code 1403 for the item saved with Approved chosen.
        Ui.holds("get_submittal_detail", "\"status\":\"1403\"", "submittal_id", Ui.stored("get_submittals_list", "title", "Curtain wall").get("submittal_id").getAsString());
        // Back on the edit screen after the item screen closes, the new item name must be listed
        // there too.
        Ui.returnTo(edit, item);
        Ui.shows(edit, "Mullion caps");
    }

    @Test
    public void copiedItemIsListedBesideItsSource() {
        // Ui.added returns the new record's submittal_id, which both the item post below and the
        // final detail check need.
        String submittal = Ui.added("add_submittal", "submittal_id", "title", "Anchor layout", "company_submittal_id", "SB-6", "project_id", "11", "project_name", "Harbor Pier");
        // an item sent back to be resubmitted, which the item list offers to copy
        Ui.post("add_submittal_item", "submittal_id", submittal, "item_number", "1", "item_name", "Anchor bolts",
                "submittal_status_key", "resubmit_submittal", "submittal_status_name", "Revise and Resubmit");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "submittals", "Anchor layout").getView(), "Anchor layout");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.shows(edit, "Anchor bolts");
        // The copy button is found inside the item list, and the Yes that follows confirms the
        // copy.
        Ui.tap(edit.findViewById(R.id.lstSubmittals), R.id.iv_copy);
        Ui.answer("Yes");
        // Both the screen and the server are polled. The list must show the item name exactly
        // twice, once for the source and once for the copy, and the detail's items array must grow
        // from one entry to two.
        AppDriver.waitFor("the copy listed", () -> Collections.frequency(Ui.texts(edit.findViewById(R.id.lstSubmittals)), "Anchor bolts") == 2, 10000);
        AppDriver.waitFor("two items stored", () -> Ui.post("get_submittal_detail", "submittal_id", submittal).getAsJsonObject("data").getAsJsonArray("items").size() == 2, 10000);
    }

    @Test
    public void submittedForOnlineApprovalIsSentToTheApprover() {
        // The seeded submittal already names an external approver and an email, which is where the
        // approval action is expected to send it.
        Ui.post("add_submittal", "title", "Handrail drawings", "company_submittal_id", "SB-5", "project_id", "11", "project_name", "Harbor Pier",
                "external_approved_by", "102", "external_approved_by_name", "Jamie Reyes", "external_approved_by_email", "field@example.com");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "submittals", "Handrail drawings").getView(), "Handrail drawings");
        Activity preview = Ui.next(main);
        Ui.action((FragmentActivity) preview, "Submit for Online Approval");
        Ui.answer("Yes");
        // After the Yes, the list record's approval_sent_to must equal that approver email, and
        // the open preview must show Pending.
        Ui.holds("get_submittals_list", "\"approval_sent_to\":\"field@example.com\"");
        Ui.shows(preview, "Pending");
    }

    @Test
    public void openTabPagesOnAfterTheShortApprovedTab() {
        // Posts Sheet 1 to Sheet 26, all with status 1034. That is one more than the 25 rows the
        // first page is expected to hold.
        for (int i = 1; i <= 26; i++) {
            Ui.post("add_submittal", "title", "Sheet " + i, "company_submittal_id", "SB-S" + i, "project_id", "11", "project_name", "Harbor Pier", "status", "1034");
        }
        MainActivity main = Session.login();
        Fragment list = Session.module(main, "submittals");
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        // The first page is awaited at exactly 25 rows; with more open records than that, any
        // further rows have to come from paging.
        AppDriver.waitFor("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 25, 10000);
        // the drafts are open, so the approved tab holds less than a page; the open tab's first page is kept
        Ui.tap(list.requireView(), R.id.tv_btn_approved);
        // The approved tab must show fewer than 25 rows. After switching back to the open tab,
        // scrollTo must still reach Door hardware, which was seeded in records().
        AppDriver.waitFor("the approved tab", () -> rows.getAdapter().getItemCount() < 25, 10000);
        Ui.tap(list.requireView(), R.id.tv_btn_open);
        Ui.scrollTo(list, "Door hardware");
    }

    @Test
    public void newIntentLoadsTheSubmittalItNames() {
        // other is the id of a second submittal, handed to the preview later through the
        // application's model.
        String other = Ui.added("add_submittal", "submittal_id", "title", "Flashing details", "company_submittal_id", "SB-11", "project_id", "11", "project_name", "Harbor Pier");
        Ui.post("add_project", "project_name", "Sill Court");
        MainActivity main = Session.login();
        Ui.openList(main, "submittals", "Door hardware");
        Ui.tap(main, R.id.fab_new);
        Activity edit = Ui.next(main);
        Ui.tap(edit, R.id.let_project);
        Ui.choose(edit, Ui.next(edit), "Sill Court");
        Ui.type(edit, R.id.let_title, "Sill pans");
        Ui.tap(edit, R.id.SaveBtn);
        // the saved submittal opens on its preview, which fetches nothing
        Activity preview = Ui.next(edit);
        // Before any new intent, the preview opened by the save shows Sill pans.
        Ui.shows(preview, "Sill pans");
        // a notification for another submittal reaches the open preview
        SubmittalDetail named = new SubmittalDetail();
        named.setSubmittal_id(other);
        ContractorApplication.Companion.getInstance().setModelType(named);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(preview, new Intent(preview, SubmittalPreviewActivity.class));
        Ui.shows(preview, "Flashing details");
    }
}
