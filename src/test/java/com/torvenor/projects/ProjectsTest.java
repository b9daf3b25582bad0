/*
 * Tests the projects module end to end against a test server: the drawer list, the project preview
 * and its tabs, and the add, edit, archive and delete flows. The class setup adds two projects and
 * one customer that several tests share, and most other tests add their own records with Ui.post
 * or Ui.added. Each test logs in, opens the projects list until a given name shows, taps into the
 * preview and drives the screens. It then checks either the stored record on the server or what
 * the screen shows. Money goes to the server in cents and shows in dollars, so 150000 sent appears
 * as $1,500.00. The level helper waits on the fragment in the preview's folder container until a
 * new folder level shows a given text.
 */
package com.torvenor.projects;

import com.torvenor.AppDriver;
import com.torvenor.Session;
import com.torvenor.ui.activity.dashboard.MainActivity;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import com.torvenor.R;
import com.torvenor.Ui;
import androidx.fragment.app.FragmentActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import android.view.View;
import android.widget.TextView;
import com.google.gson.JsonObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Projects: the drawer's list, the preview with its tabs, add, edit, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ProjectsTest {

    @BeforeClass
    public static void server() {
        // The shared seed: Harbor Deck and Maple School Roof are reused by the list, preview and
        // e-mail tests, and Rosa Diaz is the customer the add test picks.
        AppDriver.server();
        Ui.post("add_project", "project_name", "Harbor Deck", "project_id", "P-101", "customer_name", "Dana Pike", "project_status", "project_status_active");
        Ui.post("add_project", "project_name", "Maple School Roof", "project_id", "P-102", "customer_name", "Lee Brandt", "project_status", "project_status_pending");
        // Type 3 is the directory type the add screen's customer picker lists, since Rosa Diaz is
        // chosen from it.
        Ui.post("add_directory", "type", "3", "first_name", "Rosa", "last_name", "Diaz", "company_name", "Diaz Builders");
    }

    @Test
    public void addSavesTheProjectWithTheChosenCustomerAndType() {
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "projects", "Harbor Deck");
        Ui.tap(list.getView(), R.id.fab_new);
        Activity add = Ui.next(main);
        Ui.shows(add, "New Project");
        // Tapping the customer field opens a picker activity, and Ui.choose picks the row there
        // and returns to the form.
        Ui.tap(add, R.id.let_customer);
        Ui.choose(add, Ui.next(add), "Rosa Diaz");
        // The chosen customer must show on the form before saving, or the project would be saved
        // without one.
        Ui.shows(add, "Rosa Diaz");
        Ui.type(add, R.id.let_Project_id, "P-120");
        Ui.type(add, R.id.let_project_name, "Cedar Porch");
        // one of the company's project types the seed gives
        Ui.select(add, R.id.let_project_type, "Addition");
        Ui.tap(add, R.id.SaveBtn);
        JsonObject stored = Ui.stored("get_projects", "project_name", "Cedar Porch");
        // The stored type is compared with an id and not with the label Addition, so the spinner's
        // label has to map to the type's id when saving.
        assertEquals("5102", stored.get("project_type").getAsString());
        // Opening the list until Cedar Porch shows proves the new project also reaches the drawer
        // list.
        Ui.openList(main, "projects", "Cedar Porch");
    }

    @Test
    public void deleteRemovesTheProject() {
        // The project is added just for this test, so deleting it leaves the shared seed as it
        // was.
        String id = Ui.added("add_project", "id", "project_name", "Old Barn Demo", "project_id", "P-109", "customer_name", "Dana Pike");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "projects", "Old Barn Demo");
        Ui.tap(list.getView(), "Old Barn Demo");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Old Barn Demo");
        Ui.action((FragmentActivity) preview, "Delete Project");
        // Ui.confirmDelete is given the phrase the confirmation asks for.
        Ui.confirmDelete(preview, "delete project");
        // A deleted project makes the detail call answer with success set to 0, which the wait
        // polls for up to ten seconds.
        AppDriver.waitFor("the project gone from the server", () -> "0".equals(
                Ui.post("get_project_detail", "id", id).get("success").getAsString()), 10000);
    }

    @Test
    public void editSavesTheChangedProject() {
        // The project is added with a full set of customer, type and status fields so that the
        // edit form opens already filled in.
        String id = Ui.added("add_project", "id", "project_name", "Pier Lights", "project_id", "P-110", "customer_name", "Dana Pike",
                "customer_id", "101", "project_type", "project_type_residential", "project_type_name", "Residential", "project_status", "project_status_active");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "projects", "Pier Lights");
        Ui.tap(list.getView(), "Pier Lights");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Pier Lights");
        // The edit icon switches the preview into edit mode in the same activity, so the Details
        // tab and the Save button are reached through preview.
        Ui.tap(preview, R.id.iv_action_edit);
        Ui.tap(preview.getWindow().getDecorView(), "Details");
        Ui.type(preview, R.id.let_project_name, "Pier Lights Phase 2");
        Ui.tap(preview, R.id.SaveBtn);
        // The wait passes only once the detail call returns the new name, which proves the save
        // went to the server.
        AppDriver.waitFor("the changed project on the server", () -> "Pier Lights Phase 2".equals(
                Ui.post("get_project_detail", "id", id).getAsJsonObject("data").get("project_name").getAsString()), 10000);
    }

    @Test
    public void editListsTheCurrentStatusOnce() {
        // the seed's type Residential (1005) and status Active (by its key, as the list's status tabs send it)
        Ui.post("add_project", "project_name", "Quay Shed", "project_id", "P-111", "customer_name", "Dana Pike", "project_type", "1005", "project_status", "project_status_active");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "projects", "Quay Shed");
        Ui.tap(list.getView(), "Quay Shed");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Ui.tap(preview.getWindow().getDecorView(), "Details");
        // Selecting another status first makes the spinner build its full list, which the loop
        // below reads back.
        Ui.select(preview, R.id.let_project_status, "Completed");
        android.widget.Spinner spinner = Ui.first(preview.findViewById(R.id.let_project_status), android.widget.Spinner.class);
        List<String> statuses = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Every text of every row view the adapter makes is gathered, so a status shown twice
            // in any form is counted.
            statuses.addAll(Ui.texts(spinner.getAdapter().getView(i, null, spinner)));
        }
        // Active must appear exactly once: the project's current status must not be listed a
        // second time beside the company's list.
        assertEquals(statuses.toString(), 1, Collections.frequency(statuses, "Active"));
        // No entry may carry the (Archived) suffix, so archived statuses stay out of the choices.
        assertFalse(statuses.toString(), statuses.toString().contains("(Archived)"));
    }

    @Test
    public void theContractAmountTypedShowsOnThePreview() {
        // the amount as the edit screen sends what was typed (1500, in cents)
        Ui.post("add_project", "project_name", "Dune Fence", "project_id", "P-112", "customer_name", "Dana Pike", "project_status", "project_status_active",
                "contract_amount", "150000");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "projects", "Dune Fence");
        Ui.tap(list.getView(), "Dune Fence");
        Activity preview = Ui.next(main);
        Ui.tap(preview.getWindow().getDecorView(), "Details");
        // Ui.shows waits for the text, and the assert then pins it to the contract amount field
        // and not to some other view that shows the same sum.
        Ui.shows(preview, "$1,500.00");
        assertEquals("$1,500.00", ((TextView) preview.findViewById(R.id.tv_contract_amount)).getText().toString());
    }

    @Test
    public void addWithoutTheRequiredFieldsShowsTheScreensMessage() {
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "projects", "Harbor Deck");
        Ui.tap(list.getView(), R.id.fab_new);
        Activity add = Ui.next(main);
        Ui.shows(add, "New Project");
        Ui.tap(add, R.id.SaveBtn);
        assertEquals("Please enter all required fields.", Ui.toast());
    }

    @Test
    public void previewTabsShowTheirParts() {
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "projects", "Maple School Roof");
        Ui.tap(list.getView(), "Maple School Roof");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Maple School Roof");
        View root = preview.getWindow().getDecorView();
        Ui.tap(root, "Financial");
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ll_financial_tab).getVisibility());
        // the back arrow leads from a tab to the summary's tabs
        Ui.tap(preview, R.id.iv_action_black);
        Ui.tap(root, "Files");
        assertEquals(View.VISIBLE, preview.findViewById(R.id.rl_file_tab).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.ll_financial_tab).getVisibility());
        Ui.tap(preview, R.id.iv_action_black);
        Ui.tap(root, "SOV");
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ll_project_sov_tab).getVisibility());
        Ui.tap(preview, R.id.iv_action_black);
        Ui.tap(root, "Details");
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ll_project_detail_tab).getVisibility());
    }

    @Test
    public void financialTabShowsTheRevisedContractWhatWasBilledAndPaidAndTheInvoice() {
        // Contract 1000000 cents is $10,000.00, and the one change order item adds 50000 cents, so
        // the revised amount is $10,500.00.
        String project = Ui.added("add_project", "id", "project_name", "Tern Loft", "project_id", "P-160", "contract_amount", "1000000");
        String order = Ui.added("add_change_order", "change_order_id", "subject", "Loft stairs", "project_id", project, "project_name", "Tern Loft", "type", "co");
        // The item goes in as a JSON string under items[], with is_single_item set to 1.
        Ui.post("add_change_order_item", "change_order_id", order, "is_single_item", "1", "items[]", "{\"subject\":\"Oak treads\",\"quantity\":\"1\",\"unit_cost\":\"50000\",\"total\":\"50000\"}");
        // An invoice of 300000 cents gives Amount Billed $3,000.00, and the payment below of
        // 100000 cents gives Amount Paid $1,000.00.
        String invoice = Ui.added("add_invoice", "invoice_id", "project_id", project, "project_name", "Tern Loft", "invoice_date", "12/01/2026", "total", "300000");
        Ui.post("add_payment", "invoice_id", invoice, "amount", "100000", "payment_date", "12/03/2026");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "projects", "Tern Loft");
        Ui.tap(list.getView(), "Tern Loft");
        Activity preview = Ui.next(main);
        // The revised amount shows on the preview's first view, before any tab is tapped.
        Ui.shows(preview, "Revised Contract Amount (w/CO's): $10,500.00");
        Ui.tap(preview.getWindow().getDecorView(), "Financial");
        // Total: $3,000.00 is the invoice row's own total, shown with its date 12/01/2026.
        Ui.shows(preview, "Amount Billed: $3,000.00", "Amount Paid: $1,000.00", "12/01/2026", "Total: $3,000.00");
    }

    @Test
    public void financialTabListsAPaymentWithoutAnAmountAndCountsItAsNothing() {
        String project = Ui.added("add_project", "id", "project_name", "Wren Barn", "project_id", "P-170");
        String invoice = Ui.added("add_invoice", "invoice_id", "project_id", project, "project_name", "Wren Barn", "invoice_date", "12/01/2026", "total", "250000");
        Ui.post("add_payment", "invoice_id", invoice, "amount", "100000", "payment_date", "12/03/2026");
        // The second payment has no amount field at all; it must still list by its date and add
        // nothing to the total.
        Ui.post("add_payment", "invoice_id", invoice, "payment_date", "12/04/2026");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "projects", "Wren Barn");
        Ui.tap(list.getView(), "Wren Barn");
        Activity preview = Ui.next(main);
        Ui.tap(preview.getWindow().getDecorView(), "Financial");
        // The total stays at the one real payment: 100000 cents plus nothing is $1,000.00.
        Ui.shows(preview, "12/03/2026", "12/04/2026", "Total: $1,000.00");
    }

    @Test
    public void filesFolderViewOpensTheProjectsFolderToItsFile() {
        String project = Ui.added("add_project", "id", "project_name", "Birch Hall", "project_id", "P-150");
        // The folder id kept here ties the file below to the Permits folder.
        String folder = Ui.added("add_project_folder", "folder_id", "project_id", project, "folder_name", "Permits");
        Ui.post("add_files", "file_name", "site-plan.pdf", "file_ext", "pdf", "project_id", project, "folder_id", folder);
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "projects", "Birch Hall");
        Ui.tap(list.getView(), "Birch Hall");
        FragmentActivity preview = (FragmentActivity) Ui.next(main);
        Ui.shows(preview, "Birch Hall");
        Ui.tap(preview.getWindow().getDecorView(), "Files");
        // the tab's switch to its folders
        Ui.tap(preview, R.id.iv_sw_file_folder);
        // The first level is taken with no earlier view to exclude, once the folder view shows
        // Permits.
        View projectLevel = level(preview, null, "Permits");
        Ui.tap(projectLevel, "Permits");
        // The level before is passed so that the wait only passes on a new folder level that lists
        // the file, not on the old one still in the container.
        level(preview, projectLevel, "site-plan.pdf");
    }

    @Test
    public void filterByCustomerListsOnlyTheirProjects() {
        // The customer is added with type 3 so that the filter's directory picker offers Nina
        // Volk.
        String volk = Ui.added("add_directory", "directory_id", "type", "3", "first_name", "Nina", "last_name", "Volk", "company_name", "Volk Homes");
        Ui.post("add_project", "project_name", "Volk Terrace", "project_id", "P-130", "customer_id", volk, "customer_name", "Nina Volk");
        MainActivity main = Session.login();
        // The list must show both projects before filtering, so the later absence of Harbor Deck
        // comes from the filter.
        Fragment list = Ui.openList(main, "projects", "Volk Terrace", "Harbor Deck");
        Ui.tap(list.getView(), R.id.filterBtn);
        Activity filter = Ui.next(main);
        Ui.tap(filter, R.id.tfDirectory);
        // Ui.contact picks Nina Volk on the directory screen opened by tapping the field.
        Ui.contact(filter, Ui.next(filter), "Nina Volk");
        Ui.tap(filter, R.id.btnApply);
        // The list's own view is polled, and it must contain Volk Terrace and lack Harbor Deck at
        // the same time.
        AppDriver.waitFor("only Volk Terrace listed", () -> {
            java.util.List<String> shown = Ui.texts(list.getView());
            return shown.contains("Volk Terrace") && !shown.contains("Harbor Deck");
        }, 10000);
        // the saved filter is reset for the next list
        Ui.tap(list.getView(), R.id.filterBtn);
        Activity again = Ui.next(main);
        Ui.tap(again, R.id.btnReset);
        // Harbor Deck showing again proves the reset took effect before the next test opens the
        // list.
        Ui.openList(main, "projects", "Harbor Deck");
    }

    @Test
    public void emailToAProjectContactIsSent() {
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "projects", "Harbor Deck");
        Ui.tap(list.getView(), "Harbor Deck");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Harbor Deck");
        Ui.tap(preview.getWindow().getDecorView(), "Contacts");
        // The seed's customer name must show on the Contacts tab before the e-mail is started.
        Ui.shows(preview, "Dana Pike");
        Ui.tap(preview, R.id.txtEmailProject);
        Activity picker = Ui.next(preview);
        View root = picker.getWindow().getDecorView();
        // The picker fills its rows after opening, so the test waits for the name before tapping
        // it.
        AppDriver.waitFor("Jamie Reyes on the directory", () -> AppDriver.viewWithText(root, "Jamie Reyes"), 8000);
        Ui.tap(root, "Jamie Reyes");
        Ui.tap(picker, R.id.tv_save);
        Activity email = Ui.next(picker);
        Ui.tap(email, R.id.SaveBtn);
        // The e-mail screen finishes once sending is done, and the wait polls isFinishing for up
        // to ten seconds.
        AppDriver.waitFor("the e-mail sent", () -> email.isFinishing(), 10000);
        // The activity must finish with RESULT_OK, which is the sent case rather than a cancel.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(email).getResultCode());
    }

    @Test
    public void editContactsListTheCustomersAdditionalContacts() {
        String customer = Ui.added("add_directory", "user_id", "type", "3", "company_name", "Lund Homes", "display_name", "Lund Homes");
        // The extra contact is added to the customer's directory entry, not to the project, so the
        // edit Contacts tab must pull it from the customer.
        Ui.post("add_additional_contact", "directory_id", customer, "first_name", "Kai", "last_name", "Lund", "phone", "5550142");
        Ui.post("add_project", "project_name", "Lund Porch", "customer_id", customer);
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "projects", "Lund Porch").getView(), "Lund Porch");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Lund Porch");
        Ui.tap(preview, R.id.iv_action_edit);
        Ui.tap(preview.getWindow().getDecorView(), "Contacts");
        // Both the company and the extra contact with its phone must show on the edit form's
        // Contacts tab.
        Ui.shows(preview, "Lund Homes", "Kai Lund", "5550142");
    }

    @Test
    public void archiveStoresTheStatusAndHidesTheProject() {
        String id = Ui.added("add_project", "id", "project_name", "Quarry Shed", "project_id", "P-140", "customer_name", "Dana Pike");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "projects", "Quarry Shed");
        Ui.tap(list.getView(), "Quarry Shed");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Quarry Shed");
        Ui.action((FragmentActivity) preview, "Archive This Item");
        // The archive question is the latest dialog Robolectric has seen, and it counts only while
        // showing; null means not yet.
        android.app.Dialog sure = AppDriver.waitFor("the archive question", () -> {
            android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() ? latest : null;
        }, 5000);
        ((android.widget.TextView) sure.findViewById(R.id.editTypeText)).setText("ARCHIVE");
        Ui.answer(R.id.okbutton);
        // Archiving stores is_deleted as 1 on the project rather than removing it, which the
        // detail call still returns.
        AppDriver.waitFor("the project archived on the server", () -> "1".equals(
                Ui.post("get_project_detail", "id", id).getAsJsonObject("data").get("is_deleted").getAsString()), 10000);
        // Ui.rows must not be null before the texts are read, so the check waits for the list to
        // have rows, and then Quarry Shed must be gone.
        AppDriver.waitFor("the project gone from the list", () -> Ui.rows(list.getView()) != null
                && !Ui.texts(list.getView()).contains("Quarry Shed"), 10000);
    }

    @Test
    public void anSovItemWithAFractionalMarkupShowsItsProfit() {
        String project = Ui.added("add_project", "id", "project_name", "Wren Studio", "project_id", "P-114");
        // The item is sent as JSON: 2 units at 10000 cents is 20000, and 12.5 percent of that is
        // 2500, giving the total of 22500.
        Ui.post("update_project_budget_item", "project_id", project, "is_single_item", "1", "items[]", "{\"project_id\":\"" + project
                + "\",\"subject\":\"Studio trim\",\"quantity\":\"2\",\"unit_cost\":\"10000\",\"markup\":\"12.5\",\"total\":\"22500\"}");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "projects", "Wren Studio").getView(), "Wren Studio");
        Activity preview = Ui.next(main);
        Ui.tap(preview.getWindow().getDecorView(), "SOV");
        // The item row shows after the SOV tab loads, so the tap waits for it.
        Ui.tapWhenShown(preview.getWindow().getDecorView(), "Studio trim");
        // 12.5 % on 2 x $100.00
        Ui.shows(Ui.next(preview), "Profit $25.00");
    }

    /** The folder level shown in the project's folder view (another than the given one) once it shows the text. */
    private static View level(FragmentActivity preview, View before, String text) {
        // Each poll reads the fragment now in rl_container2; the view it returns must differ from
        // before and contain the text, otherwise null keeps the wait going.
        return AppDriver.waitFor(text + " in the folder view", () -> {
            Fragment shown = preview.getSupportFragmentManager().findFragmentById(R.id.rl_container2);
            View view = shown == null ? null : shown.getView();
            return view != null && view != before && AppDriver.viewWithText(view, text) != null ? view : null;
        }, 10000);
    }
}
