/*
 * Exercises opportunities, which the server stores as projects of type opportunity, through the
 * app's list, preview, edit, filter and action-menu screens. Setup seeds two opportunities, a
 * customer contact and one project type, 5101, that later tests rely on; each test then logs in,
 * works the screens, and checks the result with get_projects, get_project_detail or get_estimates.
 * Server changes are polled with AppDriver.waitFor, and list checks read the row texts Ui.texts
 * collects from the list's view.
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
import android.content.DialogInterface;
import org.robolectric.shadows.ShadowAlertDialog;
import static org.junit.Assert.assertEquals;
import com.google.gson.JsonObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Opportunities: the drawer's list, preview, add, edit, convert to a project. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class OpportunitiesTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
        // The two seeded opportunities serve as rows that openList waits for, showing the list has
        // loaded.
        Ui.post("add_project", "type", "opportunity", "project_name", "Lakeside Kitchen", "customer_name", "Ivy Stone");
        Ui.post("add_project", "type", "opportunity", "project_name", "Elm Street Garage", "customer_name", "Omar Hale");
        // A type 3 directory entry, the customer that the add test picks by name.
        Ui.post("add_directory", "type", "3", "first_name", "Ivy", "last_name", "Stone", "company_name", "Stone Interiors");
        // the company's project types: custom items of the project type key (type id 188)
        Ui.post("add_custom_data", "item_type", "188", "item_id", "5101", "key", "5101", "name", "Residential");
    }

    @Test
    public void addSavesTheOpportunityWithTheChosenContactTypeAndStage() {
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "opportunities", "Lakeside Kitchen");
        Ui.tap(list.getView(), R.id.fab_new);
        Activity add = Ui.next(main);
        Ui.type(add, R.id.let_title, "Garden Shed");
        // the contact comes first: choosing one sets the type from the contact's lead details
        Ui.tap(add, R.id.let_contact);
        Ui.choose(add, Ui.next(add), "Ivy Stone");
        // Index 0 of the project type spinner is expected to be the one seeded type, which the
        // save stores as 5101.
        Ui.select(add, R.id.let_pro_type, 0);
        // The stage is picked by its label, New, and the server stores the key
        // opportunity_stage_new for it.
        Ui.select(add, R.id.let_stage, "New");
        Ui.tap(add, R.id.SaveBtn);
        // Looked up with record_type opportunity, so a project of the same name would not match.
        JsonObject stored = Ui.stored("get_projects", "project_name", "Garden Shed", "record_type", "opportunity");
        assertEquals("5101", stored.get("project_type").getAsString());
        assertEquals("opportunity_stage_new", stored.get("stage").getAsString());
        // The new opportunity must also appear in the list when it is reopened.
        Ui.openList(main, "opportunities", "Garden Shed");
    }

    @Test
    public void editSavesTheChangedOpportunity() {
        // Seeded with stage and project type keys, ids and names so the edit screen opens with
        // those choices filled and only the title changes before save.
        String id = Ui.added("add_project", "id", "type", "opportunity", "project_name", "Dock Repair", "project_id", "O-201",
                "customer_name", "Ivy Stone", "customer_id", "101", "stage", "opportunity_stage_new", "stage_key", "opportunity_stage_new",
                "stage_name", "New", "project_type", "1005", "project_type_key", "project_type_residential", "project_type_name", "Residential");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "opportunities", "Dock Repair");
        Ui.tap(list.getView(), "Dock Repair");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Dock Repair");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.type(edit, R.id.let_title, "Dock Repair and Paint");
        Ui.tap(edit, R.id.SaveBtn);
        // The edited title is stored as project_name.
        AppDriver.waitFor("the changed opportunity on the server", () -> "Dock Repair and Paint".equals(
                Ui.post("get_project_detail", "id", id).getAsJsonObject("data").get("project_name").getAsString()), 10000);
    }

    @Test
    public void convertMakesTheOpportunityAProject() {
        String id = Ui.added("add_project", "id", "type", "opportunity", "project_name", "Boathouse Roof", "project_id", "O-202", "customer_name", "Ivy Stone");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "opportunities", "Boathouse Roof");
        Ui.tap(list.getView(), "Boathouse Roof");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Boathouse Roof");
        // The action asks for confirmation in an AlertDialog, accepted through its positive button
        // on the next line.
        Ui.action((FragmentActivity) preview, "Convert to Project");
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Conversion keeps the same id and turns record_type from opportunity to project.
        AppDriver.waitFor("the project made of the opportunity", () -> "project".equals(
                Ui.post("get_project_detail", "id", id).getAsJsonObject("data").get("record_type").getAsString()), 10000);
        // Exactly one project of that name shows that the conversion changed the record rather
        // than adding a second one.
        assertEquals(1, Ui.post("get_projects", "search", "Boathouse Roof").getAsJsonArray("data").size());
    }

    @Test
    public void saveWithoutATitleShowsTheScreensMessage() {
        MainActivity main = Session.login();
        // Waits for both seeded rows before tapping the add button.
        Fragment list = Ui.openList(main, "opportunities", "Lakeside Kitchen", "Elm Street Garage");
        Ui.tap(list.getView(), R.id.fab_new);
        Activity add = Ui.next(main);
        Ui.tap(add, R.id.SaveBtn);
        assertEquals("Please Enter Title", Ui.toast());
    }

    @Test
    public void createAnEstimateOpensTheEstimateMadeOfTheOpportunity() {
        Ui.post("add_project", "type", "opportunity", "project_name", "Attic Insulation", "project_id", "O-203", "customer_name", "Omar Hale");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "opportunities", "Attic Insulation");
        Ui.tap(list.getView(), "Attic Insulation");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Attic Insulation");
        // Create an Estimate opens the estimate preview directly, and the server then has to list
        // an estimate titled like the opportunity.
        Ui.action((FragmentActivity) preview, "Create an Estimate");
        Activity estimate = Ui.next(preview);
        assertEquals(com.torvenor.ui.activity.estimate.EstimatePreviewActivity.class, estimate.getClass());
        Ui.stored("get_estimates", "title", "Attic Insulation");
    }

    @Test
    public void filterByCustomerListsOnlyTheirOpportunities() {
        String ruiz = Ui.added("add_directory", "directory_id", "type", "3", "first_name", "Tess", "last_name", "Ruiz", "company_name", "Ruiz Farms");
        Ui.post("add_project", "type", "opportunity", "project_name", "Ruiz Barn", "customer_id", ruiz, "customer_name", "Tess Ruiz");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "opportunities", "Ruiz Barn", "Lakeside Kitchen");
        // The filter screen's customer field opens a contact picker, where the newly added contact
        // is chosen.
        Ui.tap(list.getView(), R.id.filterBtn);
        Activity filter = Ui.next(main);
        Ui.tap(filter, R.id.tfCustomer);
        Ui.contact(filter, Ui.next(filter), "Tess Ruiz");
        Ui.tap(filter, R.id.btnApply);
        // The filtered list has to show this customer's opportunity and hide another customer's.
        AppDriver.waitFor("only Ruiz Barn listed", () -> {
            java.util.List<String> shown = Ui.texts(list.getView());
            return shown.contains("Ruiz Barn") && !shown.contains("Lakeside Kitchen");
        }, 10000);
        // the saved filter is reset for the next list
        Ui.tap(list.getView(), R.id.filterBtn);
        // The reset is checked by another customer's opportunity coming back into the list.
        Activity again = Ui.next(main);
        Ui.tap(again, R.id.btnReset);
        Ui.openList(main, "opportunities", "Lakeside Kitchen");
    }

    @Test
    public void deleteRemovesTheOpportunity() {
        String id = Ui.added("add_project", "id", "type", "opportunity", "project_name", "Shed Teardown", "customer_name", "Omar Hale");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "opportunities", "Shed Teardown");
        Ui.tap(list.getView(), "Shed Teardown");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Shed Teardown");
        Ui.action((FragmentActivity) preview, "Delete Opportunity");
        // Delete Opportunity opens its own confirm screen, which needs the word delete typed in
        // before okbutton.
        Activity confirm = Ui.next(preview);
        Ui.type(confirm, R.id.editTypeText, "delete");
        Ui.tap(confirm, R.id.okbutton);
        AppDriver.waitFor("the opportunity gone from the server", () -> "0".equals(
                Ui.post("get_project_detail", "id", id).get("success").getAsString()), 10000);
        // Returning to the preview hands it the confirm screen's result before the list is
        // checked.
        Ui.returnTo(preview, confirm);
        // A non-null Ui.rows is required first, so a list with no rows built yet cannot pass the
        // missing-title check.
        AppDriver.waitFor("the opportunity gone from the list", () -> Ui.rows(list.getView()) != null
                && !Ui.texts(list.getView()).contains("Shed Teardown"), 10000);
    }

    @Test
    public void archiveStoresTheStatusAndHidesTheOpportunity() {
        String id = Ui.added("add_project", "id", "type", "opportunity", "project_name", "Fence Mending", "customer_name", "Omar Hale");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "opportunities", "Fence Mending");
        Ui.tap(list.getView(), "Fence Mending");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Fence Mending");
        Ui.action((FragmentActivity) preview, "Archive This Item");
        // Answers the archive confirmation with Yes.
        Ui.answer("Yes");
        // Archiving sets is_deleted to 1 while the detail request still returns the record.
        AppDriver.waitFor("the opportunity archived on the server", () -> "1".equals(
                Ui.post("get_project_detail", "id", id).getAsJsonObject("data").get("is_deleted").getAsString()), 10000);
        AppDriver.waitFor("the opportunity gone from the list", () -> Ui.rows(list.getView()) != null
                && !Ui.texts(list.getView()).contains("Fence Mending"), 10000);
    }

    @Test
    public void editWithoutAScoreSavesAnEmptyScore() {
        // Seeded without a score, so the edit screen's score spinner starts on its placeholder.
        String id = Ui.added("add_project", "id", "type", "opportunity", "project_name", "Slip Lights", "project_id", "O-205",
                "customer_name", "Ivy Stone", "customer_id", "101", "stage", "opportunity_stage_new", "stage_key", "opportunity_stage_new",
                "stage_name", "New", "project_type", "1005", "project_type_key", "project_type_residential", "project_type_name", "Residential");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "opportunities", "Slip Lights");
        Ui.tap(list.getView(), "Slip Lights");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.type(edit, R.id.let_title, "Slip Lights and Rails");
        Ui.tap(edit, R.id.SaveBtn);
        AppDriver.waitFor("the changed opportunity on the server", () -> "Slip Lights and Rails".equals(
                Ui.post("get_project_detail", "id", id).getAsJsonObject("data").get("project_name").getAsString()), 10000);
        // the score spinner stays on its "Select Score" placeholder, which is no score
        assertEquals("", Ui.post("get_project_detail", "id", id).getAsJsonObject("data").get("score").getAsString());
    }

    @Test
    public void editOpensAnOpportunityWithACustomerNameButNoCustomerId() {
        // Only a customer name and no customer_id: the edit screen must still open and show that
        // name.
        Ui.post("add_project", "type", "opportunity", "project_name", "Porch Swing", "customer_name", "Omar Hale");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "opportunities", "Porch Swing");
        Ui.tap(list.getView(), "Porch Swing");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Ui.shows(Ui.next(preview), "Porch Swing", "Omar Hale");
    }
}
