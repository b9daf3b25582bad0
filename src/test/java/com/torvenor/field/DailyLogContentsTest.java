/*
 * Checks what each tab of the daily log edit screen stores, driving the app under Robolectric
 * against the test server. Tests seed data with Ui.post or Ui.added; log then makes a project with
 * a log dated today, edit logs in afresh and walks from the log list through the preview to the
 * edit screen on one tab, and save taps save and waits for the screen to finish. Most assertions
 * read the log back through detail by its id, log[1]; project-level records are matched by log[0].
 * Some tests build a picker through its ActivityController instead, to drive its lifecycle by
 * hand.
 */
package com.torvenor.field;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Ui;
import com.torvenor.ui.activity.daily_logs.EditDailyLogActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.popups.dialog_activity.MeterialDailyLogDialog;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What a daily log holds, edited on its tabs: materials used and delivered, equipment used and delivered (a new log starts with the equipment kept until returned), subs on site, a project note; an item taken out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class DailyLogContentsTest {

    /**
     * Formatted once when the class loads, in the month/day/year form log sends as arrival_date.
     */
    private static final String TODAY = new SimpleDateFormat("MM/dd/yyyy").format(new Date());

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void materialUsedFromTheDatabaseIsStored() {
        // Both materials must exist on the server before the picker loads its list.
        Ui.post("add_material", "name", "Portland cement", "unit", "bag", "unit_cost", "900");
        Ui.post("add_material", "name", "Rebar tie", "unit", "box", "unit_cost", "1500");
        String[] log = log("Linden Yard");
        Activity edit = edit("Linden Yard", "MTL");
        Ui.tap(edit, R.id.addMaterialImportBtn);
        Activity picker = Ui.next(edit);
        // Ticks both names in the picker's list; saving and returnTo hand them back to the edit
        // screen.
        Ui.tickAll(picker.findViewById(R.id.contactList), "Portland cement", "Rebar tie");
        Ui.tap(picker, R.id.SaveBtn);
        Ui.returnTo(edit, picker);
        save(edit);
        // Compared as a set, so their order in the reply does not matter but each name must
        // appear.
        Set<String> stored = new HashSet<>();
        detail(log[1]).getAsJsonArray("materials").forEach(m -> stored.add(m.getAsJsonObject().get("name").getAsString()));
        assertEquals(Set.of("Portland cement", "Rebar tie"), stored);
    }

    @Test
    public void materialPickerLeftBeforeItsListArrivesDoesNotCrash() {
        Ui.post("add_material", "name", "Mortar mix", "unit", "bag");
        log("Elm Crossing");
        Activity edit = edit("Elm Crossing", "MTL");
        Ui.tap(edit, R.id.addMaterialImportBtn);
        // Built directly from the intent the edit screen started, so the test can step the
        // picker's lifecycle itself.
        ActivityController<MeterialDailyLogDialog> picker = Robolectric.buildActivity(MeterialDailyLogDialog.class,
                Shadows.shadowOf(edit).getNextStartedActivity()).create().start().resume();
        // the user backs out at once; the materials reply comes after the picker is gone
        picker.get().onBackPressed();
        // The picker is fully torn down before the main looper runs on.
        picker.pause().stop().destroy();
        // Two seconds of idle time let the materials reply arrive after the picker is gone; the
        // test passes if nothing throws.
        AppDriver.idle(2000);
    }

    @Test
    public void materialTickedBeforeThePickerIsRecreatedIsStored() {
        Ui.post("add_material", "name", "Roof felt", "unit", "roll");
        String[] log = log("Ash Wharf");
        Activity edit = edit("Ash Wharf", "MTL");
        Ui.tap(edit, R.id.addMaterialImportBtn);
        ActivityController<MeterialDailyLogDialog> picker = Robolectric.buildActivity(MeterialDailyLogDialog.class,
                Shadows.shadowOf(edit).getNextStartedActivity()).setup();
        Ui.tickAll(picker.get().findViewById(R.id.contactList), "Roof felt");
        // the phone is turned: the picker is made anew and keeps the tick
        picker.recreate();
        // Gives the recreated picker time to load its list before save is tapped.
        AppDriver.idle(2000);
        Ui.tap(picker.get(), R.id.SaveBtn);
        Ui.returnTo(edit, picker.get());
        save(edit);
        // Only one material is ticked, so the first entry of materials is the one checked.
        assertEquals("Roof felt", detail(log[1]).getAsJsonArray("materials").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void materialSearchAnsweredAfterTheBoxIsClearedLeavesTheFullList() {
        Ui.post("add_material", "name", "Paver sand", "unit", "bag");
        Ui.post("add_material", "name", "Grout sealer", "unit", "can");
        log("Birch Court");
        Activity edit = edit("Birch Court", "MTL");
        Ui.tap(edit, R.id.addMaterialImportBtn);
        Activity picker = Ui.next(edit);
        android.widget.ListView list = picker.findViewById(R.id.contactList);
        // Waits until the adapter holds more than one material and returns that count as all; null
        // keeps waitFor polling.
        int all = AppDriver.waitFor("the materials", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1 ? list.getAdapter().getCount() : null, 8000);
        Ui.type(picker, R.id.editSearch, "Paver sand");
        // the search goes out a second after typing; the box is cleared before its reply comes
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        Ui.type(picker, R.id.editSearch, "");
        AppDriver.idle(2000);
        // The full count shows the late reply for Paver sand did not replace the list after the
        // box was cleared.
        assertEquals(all, list.getAdapter().getCount());
    }

    @Test
    public void equipmentDeliveredFromAnOrderIsStored() {
        String[] log = log("Sumac Lot");
        // The order belongs to log[0]'s project, so its items are offered on that project's log.
        String order = Ui.added("add_purchase_order", "purchase_order_id", "project_id", log[0], "supplier_company_name", "Pine Rentals", "subject", "Lift rental", "company_purchase_order_id", "PO-7");
        Ui.post("add_purchase_order_item", "purchase_order_id", order, "subject", "Scissor lift", "item_type", "162", "quantity", "1");
        Activity edit = edit("Sumac Lot", "EQUIP");
        Ui.tap(edit, R.id.addDeliveredEquipmentBtn);
        // The choice label joins the item's subject with the order's company purchase order id,
        // PO-7.
        Ui.choose(edit, Ui.next(edit), "Scissor lift (P0 #PO-7)");
        save(edit);
        JsonObject delivered = detail(log[1]).getAsJsonArray("delivered_items").get(0).getAsJsonObject();
        assertEquals("Scissor lift", delivered.get("item_name").getAsString());
        // delivered_by is expected to come from the order's supplier company name.
        assertEquals("Pine Rentals", delivered.get("delivered_by").getAsString());
    }

    @Test
    public void equipmentPickedFromTheProjectsEstimateIsStored() {
        String[] log = log("Aspen Ridge");
        String estimate = Ui.added("add_estimate", "estimate_id", "project_id", log[0], "title", "Site work");
        // The estimate item goes in as a JSON string under items[], with is_single_item set to 1.
        Ui.post("add_estimate_item", "estimate_id", estimate, "is_single_item", "1", "items[]", "{\"subject\":\"Skid steer\",\"item_type\":\"162\",\"unit_cost\":\"15000\"}");
        Activity edit = edit("Aspen Ridge", "EQUIP");
        Ui.tap(edit, R.id.addEquipmentImportBtn);
        Activity picker = Ui.next(edit);
        // the picker opens on the equipment of the project's estimates
        Ui.tapWhenShown(picker.getWindow().getDecorView(), "Skid steer");
        Ui.tap(picker, R.id.SaveBtn);
        Ui.returnTo(edit, picker);
        save(edit);
        assertEquals("Skid steer", detail(log[1]).getAsJsonArray("equipments").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void equipmentAddedOnThePickersAllTabIsListedThere() {
        log("Hazel Knoll");
        Activity edit = edit("Hazel Knoll", "EQUIP");
        Ui.tap(edit, R.id.addEquipmentImportBtn);
        Activity picker = Ui.next(edit);
        // The item is added on the All tab, so it must be listed there on return.
        Ui.tap(picker, R.id.tvBtnAll);
        Ui.tap(picker, R.id.ivAddItem);
        Activity add = Ui.next(picker);
        Ui.type(add, R.id.letItemName, "Post driver");
        // The default operator is picked on its own screen, then returnTo hands the choice back to
        // the add screen.
        Ui.tap(add, R.id.letDefaultOperator);
        Activity operators = Ui.next(add);
        Ui.pick(operators, "Jamie Reyes");
        Ui.tap(operators, R.id.tv_save);
        Ui.returnTo(add, operators);
        Ui.tap(add, R.id.SaveBtn);
        // The add screen finishing is taken as the item having been saved.
        AppDriver.waitFor("the item saved", add::isFinishing, 10000);
        Ui.returnTo(picker, add);
        Ui.shows(picker, "Post driver");
    }

    @Test
    public void aNewLogStartsWithTheEquipmentDeliveredUntilReturned() {
        String[] log = log("Juniper Yard");
        // The earlier log records an equipment delivery marked to show until returned and not yet
        // returned.
        Ui.post("update_daily_log", "log_id", log[1], "equipment_delivery[]",
                "{\"item_id\":\"0\",\"item_name\":\"Tower light\",\"delivered_by\":\"Pine Rentals\",\"show_until_returned\":\"1\",\"is_returned\":\"0\"}");
        // A new login, then a new log from the list's add button rather than the earlier log.
        MainActivity main = Ui.freshLogin();
        Fragment list = Ui.openList(main, "daily_logs");
        Ui.tap(list.getView(), R.id.btn_arc_add_dl);
        Activity edit = Ui.next(main);
        Ui.tap(edit, R.id.let_project);
        // Choosing the project is what brings the earlier log's open delivery into the new log.
        Ui.choose(edit, Ui.next(edit), "Juniper Yard");
        Ui.tap(((EditDailyLogActivity) edit).bottomTabs, "EQUIP");
        Ui.shows(edit, "Tower light", "Pine Rentals");
    }

    @Test
    public void equipmentDeliveredAtAWholeTenShowsItsPlainUnitPrice() {
        String[] log = log("Poplar Yard");
        Ui.post("update_daily_log", "log_id", log[1], "equipment_delivery[]",
                "{\"item_id\":\"0\",\"item_name\":\"Plate compactor\",\"delivered_by\":\"Pine Rentals\",\"unit_cost\":\"1000\"}");
        Activity edit = edit("Poplar Yard", "EQUIP");
        Ui.shows(edit, "Plate compactor");
        // 1000 hundredths: 10, not 1E+1
        assertEquals("10", ((LinearEditTextView) edit.findViewById(R.id.equipmentListview).findViewById(R.id.editUnitPrice)).getText());
    }

    @Test
    public void materialDeliveredAndUsedInPartsIsStored() {
        String[] log = log("Birch Landing");
        // Delivered 2.5 tons with 1.5 used; only qty_used is checked after saving.
        Ui.post("update_daily_log", "log_id", log[1], "material_delivery[]",
                "{\"item_id\":\"0\",\"item_name\":\"Pea gravel\",\"quantity\":\"2.5\",\"qty_used\":\"1.5\",\"unit\":\"ton\"}");
        Activity edit = edit("Birch Landing", "MTL");
        Ui.shows(edit, "Pea gravel");
        save(edit);
        // The fraction must survive the save and come back as the string 1.5.
        assertEquals("1.5", detail(log[1]).getAsJsonArray("delivered_items").get(0).getAsJsonObject().get("qty_used").getAsString());
    }

    @Test
    public void subOnTheJobsiteIsStored() {
        // The contact offered to pick is a directory entry of type 4; its user_id is expected back
        // as the row's directory_id.
        String sub = Ui.added("add_directory", "user_id", "type", "4", "first_name", "Rita", "last_name", "Ridge", "display_name", "Rita Ridge", "company_name", "Ridge Roofing");
        String[] log = log("Hawthorn Row");
        Activity edit = edit("Hawthorn Row", "People");
        Ui.tap(edit, R.id.iv_add_sub_on_jobsite);
        Ui.contact(edit, Ui.next(edit), "Rita Ridge");
        save(edit);
        assertEquals(sub, detail(log[1]).getAsJsonArray("delivered_items").get(0).getAsJsonObject().get("directory_id").getAsString());
    }

    @Test
    public void subAddedThenLeftAsksToSaveIt() {
        String sub = Ui.added("add_directory", "user_id", "type", "4", "first_name", "Ivy", "last_name", "Isle", "display_name", "Ivy Isle", "company_name", "Isle Masonry");
        String[] log = log("Alder Dock");
        Activity edit = edit("Alder Dock", "People");
        Ui.tap(edit, R.id.iv_add_sub_on_jobsite);
        Ui.contact(edit, Ui.next(edit), "Ivy Isle");
        // leaving asks whether to save the new row, and yes stores it
        edit.onBackPressed();
        Ui.answer("Yes");
        // Polls the detail until one row is stored, since the save runs after the dialog is
        // answered.
        AppDriver.waitFor("the sub stored", () -> detail(log[1]).getAsJsonArray("delivered_items").size() == 1, 10000);
        assertEquals(sub, detail(log[1]).getAsJsonArray("delivered_items").get(0).getAsJsonObject().get("directory_id").getAsString());
    }

    @Test
    public void hoursOnSiteTypedForASubAreStored() {
        Ui.post("add_directory", "type", "4", "first_name", "Otto", "last_name", "Oak", "display_name", "Otto Oak", "company_name", "Oak Framing");
        String[] log = log("Spruce Hollow");
        Activity edit = edit("Spruce Hollow", "People");
        Ui.tap(edit, R.id.iv_add_sub_on_jobsite);
        Ui.contact(edit, Ui.next(edit), "Otto Oak");
        // The hours are typed as text and must come back unchanged as time_on_site.
        Ui.type(edit, R.id.let_hour_on_site, "08:30");
        save(edit);
        assertEquals("08:30", detail(log[1]).getAsJsonArray("delivered_items").get(0).getAsJsonObject().get("time_on_site").getAsString());
    }

    @Test
    public void projectNoteAddedFromTheNotesTabIsStored() {
        String[] log = log("Rowan Gate");
        Activity edit = edit("Rowan Gate", "Notes");
        Ui.tap(edit, R.id.iv_add_project_note);
        Activity note = Ui.next(edit);
        Ui.type(note, R.id.let_title, "Gate hinge on back order");
        Ui.tap(note, R.id.SaveBtn);
        AppDriver.waitFor("the note saved", note::isFinishing, 10000);
        // The note is found by its title and must carry the log's project id, log[0].
        assertEquals(log[0], Ui.stored("get_project_note_list", "title", "Gate hinge on back order").get("project_id").getAsString());
    }

    @Test
    public void itemTakenOutOfTheLogIsDeleted() {
        String cement = Ui.added("add_material", "material_id", "name", "Sand bags", "unit", "bag");
        String[] log = log("Cherry Bend");
        // The material goes into the log directly on the server, keyed by its material id, so the
        // edit screen opens with it listed.
        Ui.post("update_daily_log", "log_id", log[1], "materials[]", "{\"item_id\":\"0\",\"item_primary_id\":\"" + cement + "\",\"quantity\":\"4\",\"unit\":\"bag\"}");
        Activity edit = edit("Cherry Bend", "MTL");
        // Waits for a view showing the name, then climbs its parents until one holds a delete
        // button, which is taken as the row.
        View row = AppDriver.waitFor("the material listed", () -> AppDriver.viewWithText(edit.getWindow().getDecorView(), "Sand bags"), 10000);
        while (row.findViewById(R.id.delete) == null) {
            row = (View) row.getParent();
        }
        Ui.tap(row, R.id.delete);
        // The deletion is confirmed in a dialog; the server is then polled until the log lists no
        // materials.
        Ui.answer("Yes");
        AppDriver.waitFor("the material gone", () -> detail(log[1]).getAsJsonArray("materials").size() == 0, 10000);
    }

    /** A project of this name with a log of today; returns their ids. */
    private static String[] log(String project) {
        // log[0] is the project id and log[1] the id of its log, arriving today at 07:00 AM.
        String id = Ui.added("add_project", "id", "project_name", project);
        return new String[]{id, Ui.added("add_daily_log", "log_id", "project_id", id, "project_name", project, "arrival_date", TODAY, "arrival_time", "07:00 AM")};
    }

    private static JsonObject detail(String log) {
        // Asks the server for the log's detail and returns the data object the tests read.
        return Ui.post("get_daily_log_detail", "log_id", log).getAsJsonObject("data");
    }

    /** Opens the project's log from the drawer, then its edit screen on the tab of this label. */
    private static Activity edit(String project, String tab) {
        // the directory the pickers list is loaded once a session
        MainActivity main = Ui.freshLogin();
        // Opens the daily logs list, waiting for the row labelled with this project.
        Fragment list = Ui.openList(main, "daily_logs", "Project: " + project);
        Ui.tap(list.getView(), "Project: " + project);
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // The edit screen is reached from the log preview's edit icon.
        assertTrue(edit instanceof EditDailyLogActivity);
        AppDriver.idle(1000);
        // Tabs are chosen by their label, such as MTL, EQUIP, People or Notes.
        Ui.tap(((EditDailyLogActivity) edit).bottomTabs, tab);
        return edit;
    }

    private static void save(Activity edit) {
        Ui.tap(edit, R.id.SaveBtn);
        // The screen finishing within 10 s is taken as the save being done; tests read the server
        // only after this.
        AppDriver.waitFor("the log saved", edit::isFinishing, 10000);
    }
}
