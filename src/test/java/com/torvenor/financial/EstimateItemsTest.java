/*
 * Drives an estimate's Items tab. Sections and items are seeded through the server, then added,
 * imported, copied or re-marked through the section menus and add-item choosers, and checked on
 * screen and on the server. Amounts are posted in hundredths and shown in currency units, so
 * several tests trace one value through both forms. ConstantData.ImportmeterialArrayList is
 * cleared before every test that imports from the cost database, so materials posted in that test
 * are offered. items opens the Items tab of an estimate by title, and sectionMenu opens the menu
 * of one section.
 */
package com.torvenor.financial;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Ui;
import com.torvenor.ui.popups.dialog_activity.AddItems;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** An estimate's Items tab: a section added is stored with the estimate, an item added by hand to a section, the sections of a template imported, a section copied, a cost item's variations offered, a cost item imported at its hidden cost. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class EstimateItemsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void aSectionAddedIsStoredWithTheEstimate() {
        // The estimate id is kept to read the estimate's detail back from the server after the
        // section is saved.
        String estimate = Ui.added("add_estimate", "estimate_id", "title", "Loft build", "customer_name", "Lee Ford", "approval_type", "estimate_bidding");
        Activity edit = items("Loft build");
        Ui.tap(edit, R.id.ll_add_item);
        Ui.answer(R.id.txtAddNewSection);
        Activity section = Ui.next(edit);
        Ui.type(section, R.id.let_section_name, "Joists");
        Ui.tap(section, R.id.SaveBtn);
        Ui.holds("get_estimate_detail", "Joists", "estimate_id", estimate);
    }

    @Test
    public void anItemAddedToASectionIsStoredUnderIt() {
        String estimate = Ui.added("add_estimate", "estimate_id", "title", "Attic insulation", "customer_name", "Lee Ford", "approval_type", "estimate_bidding");
        // The section is seeded with custom_section_id 1. The id returned here is what the new
        // item's stored section_id must equal.
        String section = Ui.added("add_estimate_section", "section_id", "estimate_id", estimate, "section_name", "Insulation", "custom_section_id", "1");
        Activity edit = items("Attic insulation");
        Ui.shows(edit, "Insulation");
        // The item is added from this section's own menu rather than from ll_add_item, so it lands
        // under the section.
        sectionMenu(edit, "Insulation");
        Ui.answer(R.id.txtAddMenualItem);
        Activity item = Ui.next(edit);
        Ui.type(item, R.id.editSubject, "Batt insulation");
        Ui.select(item, R.id.spinnerItemType, 1);
        Ui.type(item, R.id.editQuantity, "12");
        Ui.type(item, R.id.EditUnitCost, "30");
        Ui.tap(item, R.id.SaveBtn);
        // The new item is found by its subject among this estimate's items, and its section_id
        // must match the seeded section.
        assertEquals(section, Ui.stored("get_estimate_items", "subject", "Batt insulation", "estimate_id", estimate).get("section_id").getAsString());
        Ui.returnTo(edit, item);
        Ui.shows(edit, "Batt insulation");
    }

    @Test
    public void aTemplatesSectionImportedIsStoredWithItsItems() {
        // The template is an estimate with is_template 1 and company_estimate_id TPL-1. Its one
        // item is posted into a section that is created inline in the same statement.
        String template = Ui.added("add_estimate", "estimate_id", "title", "Bath template", "company_estimate_id", "TPL-1", "approval_type", "estimate_template", "is_template", "1");
        Ui.post("add_estimate_item", "estimate_id", template, "is_single_item", "1", "items[]", "{\"subject\":\"Floor tile\",\"section_id\":\""
                + Ui.added("add_estimate_section", "section_id", "estimate_id", template, "section_name", "Tile work", "custom_section_id", "1") + "\"}");
        String estimate = Ui.added("add_estimate", "estimate_id", "title", "Hall bath", "company_estimate_id", "EST-7", "customer_id", "1", "customer_name", "Lee Ford", "approval_type", "estimate_bidding");
        Activity edit = items("Hall bath");
        Ui.tap(edit, R.id.ll_add_item);
        Ui.answer(R.id.txtimportFromEstiment);
        Activity importing = Ui.next(edit);
        Ui.tap(importing, R.id.txtEstimate);
        // Templates are offered as "Template: ", the title, and the company_estimate_id in
        // parentheses.
        Ui.choose(importing, Ui.next(importing), "Template: Bath template (TPL-1)");
        // The template's sections load after it is chosen, so the test waits for Tile work before
        // ticking select-all.
        AppDriver.waitFor("the template's sections", () -> AppDriver.viewWithText(importing.getWindow().getDecorView(), "Tile work"), 8000);
        Ui.tap(importing, R.id.checkbox_select_all);
        Ui.tap(importing, R.id.SaveBtn);
        Ui.answer("Yes");
        Ui.returnTo(edit, importing);
        Ui.shows(edit, "Tile work", "Floor tile");
        // The imported item must show under its section on screen and also be part of the
        // estimate's detail on the server.
        Ui.holds("get_estimate_detail", "Floor tile", "estimate_id", estimate);
    }

    @Test
    public void aBulkMarkupIsStoredOnTheSectionsItemsOfThatType() {
        String estimate = Ui.added("add_estimate", "estimate_id", "title", "Porch rails", "customer_name", "Lee Ford", "approval_type", "estimate_bidding");
        String section = Ui.added("add_estimate_section", "section_id", "estimate_id", estimate, "section_name", "Rails", "custom_section_id", "1");
        // A shared JSON prefix ending in a comma; each post below appends its own subject and
        // item_type and closes the object.
        String item = "{\"quantity\":\"4\",\"unit_cost\":\"5000\",\"section_id\":\"" + section + "\",";
        // Both items are the same size and in the same section, and differ only in subject and
        // item_type.
        Ui.post("add_estimate_item", "estimate_id", estimate, "is_single_item", "1", "items[]", item + "\"subject\":\"Rail install\",\"item_type\":\"163\"}");
        Ui.post("add_estimate_item", "estimate_id", estimate, "is_single_item", "1", "items[]", item + "\"subject\":\"Cedar rail\",\"item_type\":\"161\"}");
        Activity edit = items("Porch rails");
        Ui.shows(edit, "Rails");
        sectionMenu(edit, "Rails");
        Ui.answer(R.id.txtBulkMarkup);
        android.app.Dialog markup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) markup.findViewById(R.id.txtLabor)).setText("15");
        // radioSection limits the markup to this section, and radioApplyAll applies it to every
        // matching item in it.
        Ui.tap(markup, R.id.radioSection);
        Ui.tap(markup, R.id.radioApplyAll);
        Ui.tap(markup, R.id.okbtn);
        // The 15 typed into txtLabor must be stored on Rail install, while Cedar rail must have no
        // markup key at all.
        assertEquals("15", Ui.stored("get_estimate_items", "subject", "Rail install", "estimate_id", estimate).get("markup").getAsString());
        assertFalse(Ui.stored("get_estimate_items", "subject", "Cedar rail", "estimate_id", estimate).has("markup"));
    }

    @Test
    public void aSectionWithAnUnsavedItemIsCopied() {
        Ui.post("add_material", "name", "Pine stud", "unit_cost", "900");
        // the app keeps the cost items it fetched for the rest of the process: a fresh start fetches them
        com.torvenor.utility.ConstantData.ImportmeterialArrayList = null;
        String estimate = Ui.added("add_estimate", "estimate_id", "title", "Shed frame", "customer_name", "Lee Ford", "approval_type", "estimate_bidding");
        Ui.added("add_estimate_section", "section_id", "estimate_id", estimate, "section_name", "Framing", "custom_section_id", "1");
        Activity edit = items("Shed frame");
        Ui.shows(edit, "Framing");
        sectionMenu(edit, "Framing");
        // Pine stud is imported into Framing but not saved before the section is copied.
        Ui.answer(R.id.txtImportDatabase);
        Activity database = Ui.next(edit);
        Ui.tapWhenShown(database.getWindow().getDecorView(), "Pine stud");
        Ui.tap(database, R.id.SaveBtn);
        Ui.returnTo(edit, database);
        sectionMenu(edit, "Framing");
        Ui.answer(R.id.txtCopySection);
        Ui.answer("Yes");
        // the unsaved item is saved first, then the section copied below it with its item
        AppDriver.waitFor("the copied section with its item", () -> java.util.Collections.frequency(AppDriver.texts(edit), "Framing") == 2
                && java.util.Collections.frequency(AppDriver.texts(edit), "Pine stud") == 2, 8000);
    }

    @Test
    public void aCostItemsVariationsAreOfferedOnItsEstimateItem() {
        // item_variations is posted as one comma-separated string, and each part should be offered
        // as its own variation.
        Ui.post("add_material", "name", "Cedar plank", "unit_cost", "1200", "item_variations", "Red, Blue");
        com.torvenor.utility.ConstantData.ImportmeterialArrayList = null;
        String estimate = Ui.added("add_estimate", "estimate_id", "title", "Deck paint", "customer_name", "Lee Ford", "approval_type", "estimate_bidding");
        Ui.added("add_estimate_section", "section_id", "estimate_id", estimate, "section_name", "Boards", "custom_section_id", "1");
        Activity edit = items("Deck paint");
        Ui.shows(edit, "Boards");
        sectionMenu(edit, "Boards");
        Ui.answer(R.id.txtImportDatabase);
        Activity database = Ui.next(edit);
        Ui.tapWhenShown(database.getWindow().getDecorView(), "Cedar plank");
        Ui.tap(database, R.id.SaveBtn);
        Ui.returnTo(edit, database);
        // The imported item is opened by tapping its subject, and txtVariation opens the list of
        // its variations.
        Ui.tap(edit.getWindow().getDecorView(), "Cedar plank");
        Activity item = Ui.next(edit);
        Ui.tap(item, R.id.txtVariation);
        Ui.shows(Ui.next(item), "Red", "Blue");
    }

    @Test
    public void aCostItemImportedComesInAtItsHiddenCost() {
        // Unit costs are posted in hundredths, so 1875 is 18.75 and 2400 is 24.00, each with its
        // own hidden_markup percentage.
        Ui.post("add_material", "name", "Hemlock joist", "unit_cost", "1875", "hidden_markup", "10");
        Ui.post("add_material", "name", "Cedar post", "unit_cost", "2400", "hidden_markup", "15");
        // Cleared again, as in the copy test, so the two materials posted just above are fetched.
        com.torvenor.utility.ConstantData.ImportmeterialArrayList = null;
        String estimate = Ui.added("add_estimate", "estimate_id", "title", "Deck joists", "customer_name", "Lee Ford", "approval_type", "estimate_bidding");
        Ui.added("add_estimate_section", "section_id", "estimate_id", estimate, "section_name", "Joists", "custom_section_id", "1");
        Activity edit = items("Deck joists");
        Ui.shows(edit, "Joists");
        sectionMenu(edit, "Joists");
        Ui.answer(R.id.txtImportDatabase);
        Activity database = Ui.next(edit);
        // Both materials are ticked in one pass of the import list and saved together.
        Ui.tickAll(database.findViewById(R.id.ContactList), "Hemlock joist", "Cedar post");
        Ui.tap(database, R.id.SaveBtn);
        Ui.returnTo(edit, database);
        Ui.shows(edit, "Hemlock joist", "Cedar post");
        // its unit cost 18.75 raised by its MU of 10%
        Ui.tap(edit.getWindow().getDecorView(), "Hemlock joist");
        Activity item = Ui.next(edit);
        Ui.shows(item, "Hemlock joist");
        // 18.75 × 1.10 = 20.625, which the unit cost field shows rounded to two places as 20.63.
        assertEquals("20.63", Ui.first(item.findViewById(R.id.EditUnitCost), android.widget.EditText.class).getText().toString());
        // The first item's screen is closed and the edit screen resumed before the second item is
        // opened.
        item.finish();
        Ui.returnTo(edit, item);
        // 24.00 raised by its MU of 15%
        Ui.tap(edit.getWindow().getDecorView(), "Cedar post");
        Activity second = Ui.next(edit);
        Ui.shows(second, "Cedar post");
        // 24.00 × 1.15 = 27.60, which shows that each item uses its own hidden markup and not the
        // first one's.
        assertEquals("27.60", Ui.first(second.findViewById(R.id.EditUnitCost), android.widget.EditText.class).getText().toString());
    }

    @Test
    public void anItemImportedAfterAnotherIsUntickedStaysInItsSection() {
        Ui.post("add_material", "name", "Larch beam", "unit_cost", "1500");
        Ui.post("add_material", "name", "Spruce joist", "unit_cost", "1100");
        Ui.post("add_material", "name", "Cedar shake", "unit_cost", "300");
        com.torvenor.utility.ConstantData.ImportmeterialArrayList = null;
        String estimate = Ui.added("add_estimate", "estimate_id", "title", "Barn roof", "customer_name", "Lee Ford", "approval_type", "estimate_bidding");
        Ui.added("add_estimate_section", "section_id", "estimate_id", estimate, "section_name", "Walls", "custom_section_id", "1");
        // Two sections are seeded so that "Roofing" marks where the Walls section ends in the
        // on-screen order.
        Ui.added("add_estimate_section", "section_id", "estimate_id", estimate, "section_name", "Roofing", "custom_section_id", "2");
        Activity edit = items("Barn roof");
        Ui.shows(edit, "Walls", "Roofing");
        sectionMenu(edit, "Walls");
        Ui.answer(R.id.txtImportDatabase);
        Activity database = Ui.next(edit);
        // The first import ticks Larch beam and Spruce joist into Walls.
        Ui.tickAll(database.findViewById(R.id.ContactList), "Larch beam", "Spruce joist");
        Ui.tap(database, R.id.SaveBtn);
        Ui.returnTo(edit, database);
        Ui.shows(edit, "Larch beam", "Spruce joist");
        // imported again: Larch beam unticked, Cedar shake ticked
        sectionMenu(edit, "Walls");
        Ui.answer(R.id.txtImportDatabase);
        Activity again = Ui.next(edit);
        // Ticking the already-imported Larch beam again unticks it, while Cedar shake is newly
        // ticked.
        Ui.tickAll(again.findViewById(R.id.ContactList), "Larch beam", "Cedar shake");
        Ui.tap(again, R.id.SaveBtn);
        Ui.returnTo(edit, again);
        AppDriver.waitFor("Cedar shake listed under Walls, above Roofing", () -> {
            java.util.List<String> shown = AppDriver.texts(edit);
            // The position in the collected texts is read as screen order. Cedar shake before
            // Roofing means it was placed under Walls, and Larch beam must have been removed.
            return !shown.contains("Larch beam") && shown.contains("Cedar shake") && shown.indexOf("Cedar shake") < shown.indexOf("Roofing");
        }, 8000);
    }

    @Test
    public void aLumpSumItemOpensWithTheCentsOfItsAmount() {
        String estimate = Ui.added("add_estimate", "estimate_id", "title", "Gate posts", "customer_name", "Lee Ford", "approval_type", "estimate_bidding");
        String section = Ui.added("add_estimate_section", "section_id", "estimate_id", estimate, "section_name", "Posts", "custom_section_id", "1");
        // The markup is an amount, with both is_markup_percentage and is_makrup_percentage sent as
        // "0". A unit_cost of 10000 is 100.00, and a markup of 12550 is expected to show as the
        // item's total of 125.50.
        Ui.post("add_estimate_item", "estimate_id", estimate, "is_single_item", "1", "items[]", "{\"subject\":\"Post setting\",\"quantity\":\"1\",\"unit_cost\":\"10000\","
                + "\"is_markup_percentage\":\"0\",\"is_makrup_percentage\":\"0\",\"markup\":\"12550\",\"section_id\":\"" + section + "\"}");
        Activity edit = items("Gate posts");
        Ui.shows(edit, "Posts");
        Ui.tap(edit.getWindow().getDecorView(), "Post setting");
        Activity item = Ui.next(edit);
        Ui.shows(item, "Post setting");
        // the amount charged, 125.50, not cut to 125.00
        assertEquals("125.50", Ui.first(item.findViewById(R.id.editTotalCost), android.widget.EditText.class).getText().toString());
    }

    @Test
    public void aBulkMarkupLeavesAnAmountItemOfAnotherTypeAtItsAmount() {
        String estimate = Ui.added("add_estimate", "estimate_id", "title", "Garden gate", "customer_name", "Lee Ford", "approval_type", "estimate_bidding");
        String section = Ui.added("add_estimate_section", "section_id", "estimate_id", estimate, "section_name", "Hinges", "custom_section_id", "1");
        // The same amount markup of 12550 as the lump-sum test, on an item of type 163.
        Ui.post("add_estimate_item", "estimate_id", estimate, "is_single_item", "1", "items[]", "{\"subject\":\"Gate hanging\",\"item_type\":\"163\",\"quantity\":\"1\",\"unit_cost\":\"10000\","
                + "\"is_markup_percentage\":\"0\",\"is_makrup_percentage\":\"0\",\"markup\":\"12550\",\"section_id\":\"" + section + "\"}");
        Activity edit = items("Garden gate");
        Ui.shows(edit, "Hinges");
        sectionMenu(edit, "Hinges");
        Ui.answer(R.id.txtBulkMarkup);
        android.app.Dialog markup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) markup.findViewById(R.id.txtMaterial)).setText("10");
        Ui.tap(markup, R.id.radioSection);
        Ui.tap(markup, R.id.radioApplyAll);
        Ui.tap(markup, R.id.okbtn);
        Ui.tap(edit.getWindow().getDecorView(), "Gate hanging");
        Activity item = Ui.next(edit);
        // a labour item keeps its amount when only materials get a markup
        assertEquals("125.50", Ui.first(item.findViewById(R.id.editTotalCost), android.widget.EditText.class).getText().toString());
    }

    @Test
    public void aLumpSumItemWithoutAddedMarkupIsStoredAtItsLumpSum() {
        String estimate = Ui.added("add_estimate", "estimate_id", "title", "Fence stain", "customer_name", "Lee Ford", "approval_type", "estimate_bidding");
        String section = Ui.added("add_estimate_section", "section_id", "estimate_id", estimate, "section_name", "Stain", "custom_section_id", "1");
        // The item form is opened directly by intent instead of through the list, after a fresh
        // login.
        Ui.freshLogin();
        Activity item = AppDriver.open(AddItems.class, new Intent(AppDriver.app(), AddItems.class).putExtra("estimate_id", estimate).putExtra("section_id", section)
                .putExtra("isNewEntery", true).putExtra("whichScreen", "estimate").putExtra("isAddMarkup", false));
        Ui.type(item, R.id.editSubject, "Stain coat");
        Ui.select(item, R.id.spinnerItemType, 1);
        // rbDoller is tapped before the amounts, then a total of 120 is typed over the 2 × 50 that
        // quantity and unit cost give.
        Ui.tap(item, R.id.rbDoller);
        Ui.type(item, R.id.editQuantity, "2");
        Ui.type(item, R.id.EditUnitCost, "50");
        Ui.type(item, R.id.editTotalCost, "120");
        Ui.tap(item, R.id.SaveBtn);
        // the full 120.00 charged, in hundredths, not the 100.00 of 2 x 50
        assertEquals("12000", Ui.stored("get_estimate_items", "subject", "Stain coat", "estimate_id", estimate).get("total").getAsString());
    }

    @Test
    public void aSetToZeroBulkMarkupShowsOnTheSectionsItemWithoutOne() {
        String estimate = Ui.added("add_estimate", "estimate_id", "title", "Deck stairs", "customer_name", "Lee Ford", "approval_type", "estimate_bidding");
        String section = Ui.added("add_estimate_section", "section_id", "estimate_id", estimate, "section_name", "Stairs", "custom_section_id", "1");
        // The item is seeded with no markup field, so any markup it shows later comes from the
        // bulk markup.
        Ui.post("add_estimate_item", "estimate_id", estimate, "is_single_item", "1", "items[]", "{\"subject\":\"Stair build\",\"item_type\":\"163\",\"quantity\":\"2\",\"unit_cost\":\"5000\",\"section_id\":\"" + section + "\"}");
        Activity edit = items("Deck stairs");
        Ui.shows(edit, "Stairs");
        sectionMenu(edit, "Stairs");
        Ui.answer(R.id.txtBulkMarkup);
        android.app.Dialog markup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) markup.findViewById(R.id.txtLabor)).setText("15");
        Ui.tap(markup, R.id.radioSection);
        // radioNoApplySetZero is the option under test here, in place of radioApplyAll.
        Ui.tap(markup, R.id.radioNoApplySetZero);
        Ui.tap(markup, R.id.okbtn);
        Ui.tap(edit.getWindow().getDecorView(), "Stair build");
        Activity item = Ui.next(edit);
        // the item shows the 15% markup the server now stores on it
        assertEquals("15", Ui.first(item.findViewById(R.id.editMarkup), android.widget.EditText.class).getText().toString());
    }

    /** Opens the action menu of the section showing the name. */
    private static void sectionMenu(Activity edit, String name) {
        // The name must already be shown, since viewWithText looks for a view with that exact
        // text.
        View row = AppDriver.viewWithText(edit.getWindow().getDecorView(), name);
        // Climbs from the label to the nearest ancestor that contains imgEditOption, so the tap
        // opens that section's menu and not another section's.
        while (row.findViewById(R.id.imgEditOption) == null) {
            row = (View) row.getParent();
        }
        Ui.tap(row, R.id.imgEditOption);
        // A short pause lets the menu appear before the caller answers it.
        AppDriver.idle(300);
    }

    /** The Items tab of the estimate's edit screen. */
    private static Activity items(String title) {
        // Each call starts from a fresh login and waits for the estimate's title in the list
        // before tapping it.
        Fragment list = Ui.openList(Ui.freshLogin(), "estimates", title);
        Ui.tap(list.requireView(), title);
        Activity preview = Ui.next(list.requireActivity());
        Ui.shows(preview, title);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // Switches to the Items tab by its visible text and returns the edit screen, ready for
        // ll_add_item or a section menu.
        Ui.tap(edit.getWindow().getDecorView(), "Items");
        return edit;
    }
}
