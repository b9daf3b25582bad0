/*
 * Tests the correspondence module, mostly RFIs, against a test server as a user reaches it from
 * the drawer. The class setup adds two records with the same subject under different project
 * names, and some tests open the list until both show. Most tests post a correspondence with its
 * recipient in user_to, open it from the list, enter edit from the preview and save. They then
 * search the raw get_correspondence response for a stored string with Ui.holds. Others check the
 * list's Draft, Open and All tabs, including paging past the first 25 rows. Tests that switch on
 * custom RFI numbers turn the setting off again in a finally block.
 */
package com.torvenor.safety;

import android.app.Activity;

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

import static org.junit.Assert.assertTrue;

/** The correspondence module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class CorrespondenceTest {

    @BeforeClass
    public static void records() {
        AppDriver.server();
        // Two records share the subject Beam size under different projects, so the list has to
        // tell them apart by project name.
        Ui.post("add_correspondence", "project_name", "Harbor Pier", "type", "124", "subject", "Beam size");
        Ui.post("add_correspondence", "project_name", "Mill Street", "type", "124", "subject", "Beam size");
    }

    @Test
    public void addedRfiIsStored() {
        Ui.post("add_project", "project_name", "Pine Lofts");
        Ui.post("add_directory", "type", "2", "first_name", "Rhea", "last_name", "Quinn", "display_name", "Rhea Quinn");
        // the company types its RFI numbers
        AppDriver.server().setting("is_custom_rfi", "1");
        try {
            MainActivity main = Session.login();
            Ui.tap(Ui.openList(main, "correspondences", "Harbor Pier", "Mill Street").getView(), R.id.btn_arc_add_correspondance);
            // The add button first offers the kinds of correspondence, and RFI is the answer
            // picked here.
            Ui.answer("RFI");
            Activity edit = Ui.next(main);
            Ui.type(edit, R.id.let_item_hash, "RFI-9");
            Ui.tap(edit, R.id.let_project);
            // The project field opens a picker activity, and Ui.choose returns to the form with
            // Pine Lofts set.
            Ui.choose(edit, Ui.next(edit), "Pine Lofts");
            Ui.tap(edit, R.id.let_date);
            // The date and time pickers are each accepted with OK, which keeps their default
            // values.
            Ui.answer("OK");
            Ui.tap(edit, R.id.et_time);
            Ui.answer("OK");
            Ui.tap(edit, R.id.let_to);
            Ui.contact(edit, Ui.next(edit), "Rhea Quinn");
            Ui.type(edit, R.id.mle_information_required, "Slab thickness at the ramp");
            Ui.tap(edit, R.id.SaveBtn);
            // Ui.holds looks for the typed text anywhere in the server's correspondence response.
            Ui.holds("get_correspondence", "Slab thickness at the ramp");
            // The list must show both the project and the typed number with a hash in front.
            Ui.openList(main, "correspondences", "Pine Lofts", "#RFI-9");
        } finally {
            AppDriver.server().setting("is_custom_rfi", "0");
        }
    }

    @Test
    public void editedRfiIsStored() {
        // The recipient's id returned here is built into user_to below, so the stored value can be
        // compared later.
        String to = Ui.added("add_directory", "user_id", "type", "2", "first_name", "Sol", "last_name", "Berg", "display_name", "Sol Berg");
        Ui.post("add_correspondence", "project_id", "11", "project_name", "Dock Row", "prj_type", "project", "type", "124", "company_correspondence_id", "RFI-7",
                "correspondence_date", "12/01/2026", "correspondence_time", "03:00 PM", "user_to", to + "|0", "info_request", "Rebar spacing");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "correspondences", "Dock Row").getView(), "Dock Row");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.type(edit, R.id.mle_information_required, "Rebar spacing at the dock wall");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.holds("get_correspondence", "Rebar spacing at the dock wall");
        // the time goes back as the form read it, still in the afternoon
        Ui.holds("get_correspondence", "\"correspondence_time\":\"03:00 PM\"");
    }

    @Test
    public void aCaseOnlyEditOfAnRfiAsksToSave() {
        String to = Ui.added("add_directory", "user_id", "type", "2", "first_name", "Ida", "last_name", "Moss", "display_name", "Ida Moss");
        Ui.post("add_correspondence", "project_id", "12", "project_name", "Wharf Row", "prj_type", "project", "type", "124", "company_correspondence_id", "RFI-8",
                "correspondence_date", "12/02/2026", "correspondence_time", "09:00 AM", "user_to", to + "|0", "info_request", "rebar lap length");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "correspondences", "Wharf Row").getView(), "Wharf Row");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // Only the first letter's case changes, from rebar to Rebar, so the form has to treat a
        // case change as an edit.
        Ui.type(edit, R.id.mle_information_required, "Rebar lap length");
        Ui.tap(edit, R.id.cancel);
        // Cancel asks whether to save; Yes saves, and the stored text must then have the capital
        // R.
        Ui.answer("Yes");
        Ui.holds("get_correspondence", "Rebar lap length");
    }

    @Test
    public void notesTypedIntoAComplianceNoticeStayShownOnCommonFields() {
        Ui.post("add_correspondence", "project_id", "13", "project_name", "Slip Way", "prj_type", "project", "type", "123", "notice_type", "3463",
                "correspondence_date", "12/02/2026", "correspondence_time", "10:00 AM");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "correspondences", "Slip Way").getView(), "Slip Way");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // The response is typed before the switch, so the check below proves the typed text
        // survives the form being rebuilt.
        Ui.type(edit, R.id.mle_resolution_response, "Guard rail refitted");
        // all fields, then back to the common ones
        Ui.tap(edit, R.id.tv_field_swicher);
        Ui.tap(edit, R.id.tv_field_swicher);
        // isShown needs the field and all its parents to be visible, so it fails if the common
        // view hides the field.
        assertTrue(edit.findViewById(R.id.mle_resolution_response).isShown());
    }

    @Test
    public void aComplianceNoticeSavedWithItsRecipientsUntouchedKeepsTheirContactIds() {
        String to = Ui.added("add_directory", "user_id", "type", "2", "first_name", "Lev", "last_name", "Dorn", "display_name", "Lev Dorn");
        Ui.post("add_correspondence", "project_id", "14", "project_name", "Salt Quay", "prj_type", "project", "type", "123", "notice_type", "3463",
                "correspondence_date", "12/03/2026", "correspondence_time", "10:00 AM", "user_to", to + "|0");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "correspondences", "Salt Quay").getView(), "Salt Quay");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // Only the response is changed; the recipients field is never touched before saving.
        Ui.type(edit, R.id.mle_resolution_response, "Fence posts reset");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.holds("get_correspondence", "Fence posts reset");
        // The stored user_to must be the same id and suffix that were posted, so the untouched
        // recipient is saved back unchanged.
        Ui.holds("get_correspondence", "\"user_to\":\"" + to + "|0\"");
    }

    @Test
    public void aScheduleNoticeSavedWithItsRecipientsUntouchedKeepsTheirContactIds() {
        String to = Ui.added("add_directory", "user_id", "type", "2", "first_name", "Ned", "last_name", "Hale", "display_name", "Ned Hale");
        Ui.post("add_correspondence", "project_id", "15", "project_name", "Kelp Quay", "prj_type", "project", "type", "122", "notice_type", "3461",
                "correspondence_date", "12/04/2026", "correspondence_time", "10:00 AM", "user_to", to + "|0");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "correspondences", "Kelp Quay").getView(), "Kelp Quay");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // The days delayed field is the one edit, and it must be stored as days_delay 37.
        Ui.type(edit, R.id.let_day_delayed, "37");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.holds("get_correspondence", "\"days_delay\":\"37\"");
        Ui.holds("get_correspondence", "\"user_to\":\"" + to + "|0\"");
    }

    @Test
    public void anRfiSavedWithItsRecipientsUntouchedKeepsTheirContactIds() {
        String to = Ui.added("add_directory", "user_id", "type", "2", "first_name", "Oda", "last_name", "Venn", "display_name", "Oda Venn");
        Ui.post("add_correspondence", "project_id", "16", "project_name", "Reed Quay", "prj_type", "project", "type", "124", "company_correspondence_id", "RFI-10",
                "correspondence_date", "12/04/2026", "correspondence_time", "09:00 AM", "user_to", to + "|0", "info_request", "Sill height");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "correspondences", "Reed Quay").getView(), "Reed Quay");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // Only the information text changes, and the recipient list must come back as posted.
        Ui.type(edit, R.id.mle_information_required, "Sill height at the quay gate");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.holds("get_correspondence", "Sill height at the quay gate");
        Ui.holds("get_correspondence", "\"user_to\":\"" + to + "|0\"");
    }

    @Test
    public void theDraftTabListsTheDraftsAndTheOpenTabTheOthers() {
        // the seed's RFI statuses Draft (1042) and Pending (1043)
        Ui.post("add_correspondence", "project_name", "Gull Wharf", "type", "124", "subject", "Pile caps", "rfi_status", "1042");
        Ui.post("add_correspondence", "project_name", "Tern Wharf", "type", "124", "subject", "Pile caps", "rfi_status", "1043");
        MainActivity main = Session.login();
        androidx.fragment.app.Fragment list = Ui.openList(main, "correspondences", "Draft", "Gull Wharf");
        // Ui.lists is polled on the list fragment: the Draft tab must hold Gull Wharf and lack
        // Tern Wharf.
        AppDriver.waitFor("only the draft on the Draft tab", () -> Ui.lists(list, "Gull Wharf") && !Ui.lists(list, "Tern Wharf"), 10000);
        // The Open tab button carries the id tv_btn_closed, and it shows only the pending record.
        Ui.tap(list.requireView(), R.id.tv_btn_closed);
        AppDriver.waitFor("only the pending one on the Open tab", () -> Ui.lists(list, "Tern Wharf") && !Ui.lists(list, "Gull Wharf"), 10000);
        // The Open button id leads back to the Draft tab, as the Draft tab check in the next test
        // also relies on.
        Ui.tap(list.requireView(), R.id.tv_btn_open);
    }

    @Test
    public void aFullTabShownAgainAfterAShortOneTakesItsNextPage() {
        // Thirty more records with a pending status make the All tab longer than one page of 25.
        for (int i = 1; i <= 30; i++) {
            Ui.post("add_correspondence", "project_name", String.format("Tide Basin %02d", i), "type", "124", "subject", "Fenders", "rfi_status", "1043");
        }
        Fragment list = Ui.openList(Session.login(), "correspondences", "Harbor Pier");
        RecyclerView rows = list.requireView().findViewById(R.id.employeeList);
        Ui.tap(list.requireView(), R.id.tv_btn_newall);
        // The All tab's first page is exactly 25 rows.
        AppDriver.waitFor("the first page of All", () -> rows.getAdapter().getItemCount() == 25, 10000);
        // the short Draft tab, then All again from its cached first page
        Ui.tap(list.requireView(), R.id.tv_btn_open);
        // Fewer than 25 rows means the Draft tab has replaced the All rows in the same adapter.
        AppDriver.waitFor("the Draft tab", () -> rows.getAdapter().getItemCount() < 25, 10000);
        Ui.tap(list.requireView(), R.id.tv_btn_newall);
        AppDriver.waitFor("All's next page below its first", () -> {
            // Each poll scrolls down one list height, so the paging can trigger; the wait passes
            // once more than 25 rows are in the adapter.
            rows.scrollBy(0, rows.getHeight());
            return rows.getAdapter().getItemCount() > 25;
        }, 15000);
    }

    @Test
    public void deleteRemovesTheRfi() {
        Ui.post("add_correspondence", "project_name", "Quay Side", "type", "124", "subject", "Anchor bolts");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "correspondences", "Quay Side").getView(), "Quay Side");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Quay Side");
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        // The whole correspondence response is searched as text, and the wait passes once Quay
        // Side no longer appears in it.
        AppDriver.waitFor("Quay Side gone from the server", () -> !Ui.post("get_correspondence").toString().contains("Quay Side"), 10000);
    }
}
