/*
 * Tests the estimates module end to end on a Robolectric device. Records are posted to the test
 * server started in server(), then the list, preview and edit screens are driven through Ui
 * helpers. The outcome is checked on screen or by querying the server again. Most tests reach a
 * record through preview(), which logs in afresh and opens the estimate from its list. tab()
 * switches the edit screen's tabs, and row() finds a list row so its cells can be read. Where the
 * server or the list updates after a tap, waits poll for up to 10 seconds.
 */
package com.torvenor.financial;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Estimates from the drawer: the list, a new estimate through its edit screen, the list's total of an estimate's items, the preview with its Custom tab, a section added to its items, a note edited on its Details tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class EstimatesTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void aNewEstimateIsStoredWithItsTitle() {
        Fragment list = Ui.openList(Ui.freshLogin(), "estimates");
        Ui.tap(list.requireActivity(), R.id.btn_arc_add_estimate);
        Activity edit = Ui.next(list.requireActivity());
        // Saving with an empty title is refused with a toast, so only the second save, after the
        // title is typed, stores the estimate.
        Ui.tap(edit, R.id.SaveBtn);
        assertEquals("Please Enter Title.", Ui.toast());
        Ui.type(edit, R.id.let_title, "Deck addition");
        Ui.tap(edit, R.id.SaveBtn);
        JsonObject stored = Ui.stored("get_estimates", "title", "Deck addition");
        // A new estimate is stored with status "0".
        assertEquals("0", stored.get("status").getAsString());
    }

    @Test
    public void anEstimateOpensWithItsFields() {
        // custom_field_form_json_decode defines a text field named text-1 labelled Gate code, and
        // form_array holds its answer under that name; the Custom tab must show the label and the
        // answer together.
        Ui.post("add_estimate", "title", "Porch rebuild", "customer_name", "Ann Cole", "total", "900", "custom_field_form_json_decode", "[{\"name\":\"text-1\",\"type\":\"text\",\"label\":\"Gate code\"}]", "form_array", "{\"text-1\":\"4471\"}");
        Activity preview = preview("Porch rebuild");
        Ui.tap(preview.getWindow().getDecorView(), "Custom");
        Ui.shows(preview, "Gate code", "4471");
    }

    @Test
    public void anEstimateListsItsItemsTotal() {
        // two lines, one taxed at the estimate's 10%
        String estimate = Ui.added("add_estimate", "estimate_id", "title", "Deck stairs", "customer_name", "Lee Ford", "total_tax_rate", "10");
        // Each call adds one line through a single items[] entry; apply_global_tax chooses whether
        // the estimate's tax rate applies to that line, here 0 for Treads and 1 for Stringers.
        Ui.post("add_estimate_item", "estimate_id", estimate, "is_single_item", "1",
                "items[]", "{\"subject\":\"Treads\",\"item_type\":\"1\",\"quantity\":\"6\",\"unit_cost\":\"2500\",\"total\":\"15000\",\"apply_global_tax\":\"0\"}");
        Ui.post("add_estimate_item", "estimate_id", estimate, "is_single_item", "1",
                "items[]", "{\"subject\":\"Stringers\",\"item_type\":\"1\",\"quantity\":\"3\",\"unit_cost\":\"3000\",\"total\":\"9000\",\"apply_global_tax\":\"1\"}");
        Fragment list = Ui.openList(Ui.freshLogin(), "estimates", "Deck stairs");
        // Worked total: Treads 15000 untaxed plus Stringers 9000 with 10% tax, which is 9900,
        // gives 24900 hundredths, shown as $249.00. The wait polls the row's total cell until it
        // reads that value.
        AppDriver.waitFor("the items' total on the row", () -> "$249.00".equals(((TextView) row(list, "Deck stairs").findViewById(R.id.textTotal)).getText().toString()), 10000);
    }

    @Test
    public void aSectionAddedToAnEstimateShowsInItsItems() {
        Ui.post("add_estimate", "title", "Garage build", "customer_name", "Lee Ford", "total", "0");
        Activity preview = preview("Garage build");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        tab(edit, "Items");
        // The Items tab's add button offers a choice, and answering Add new section opens the
        // section form.
        Ui.tap(edit.getWindow().getDecorView(), "Add Item to Estimate");
        Ui.answer("Add new section");
        Activity section = Ui.next(edit);
        Ui.type(section, R.id.let_section_name, "Framing");
        Ui.tap(section, R.id.SaveBtn);
        // The edit screen is brought back after the section form closes, so its items can be
        // checked for the new section.
        Ui.returnTo(edit, section);
        Ui.shows(edit, "Framing");
    }

    @Test
    public void aNoteEditedOnTheDetailsTabIsListedOnceWithItsNewText() {
        String estimate = Ui.added("add_estimate", "estimate_id", "title", "Roof patch", "customer_name", "Lee Ford", "total", "0");
        // common_note_id "0" adds a new note, which record_id and module_key attach to this
        // estimate.
        Ui.post("add_common_note", "common_note_id", "0", "record_id", estimate, "module_key", "estimates", "title", "First note");
        Activity preview = preview("Roof patch");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.shows(edit, "First note");
        // The edit icon is looked up inside the notes block, so an icon with the same id elsewhere
        // on the screen is not tapped.
        Ui.tap(edit.findViewById(R.id.editCommonNotes), R.id.iv_edit_image);
        Activity note = Ui.next(edit);
        Ui.type(note, R.id.et_title, "Edited note");
        Ui.tap(note, R.id.SaveBtn);
        Ui.returnTo(edit, note);
        // Both conditions are needed: the new text present and the old text gone, so a note added
        // as a copy beside the first one fails.
        AppDriver.waitFor("the note listed once with its new text", () -> AppDriver.texts(edit).contains("Edited note") && !AppDriver.texts(edit).contains("First note"), 10000);
    }

    @Test
    public void makeACopyStoresASecondEstimate() {
        Ui.post("add_estimate", "title", "Shed build", "customer_name", "Lee Ford", "total", "500");
        Activity preview = preview("Shed build");
        Ui.action((FragmentActivity) preview, "Make a Copy");
        Activity copy = Ui.next(preview);
        Ui.tap(copy, R.id.SaveBtn);
        // Saving the copy asks a question, and the copy is stored only after Yes.
        Ui.answer("Yes");
        Ui.returnTo(preview, copy);
        // The search must return exactly two estimates, the original and its copy.
        AppDriver.waitFor("two estimates Shed build", () -> Ui.post("get_estimates", "search", "Shed build").getAsJsonArray("data").size() == 2, 10000);
    }

    @Test
    public void deleteRemovesTheEstimate() {
        String estimate = Ui.added("add_estimate", "estimate_id", "title", "Fence repair", "customer_name", "Lee Ford", "total", "300");
        Activity preview = preview("Fence repair");
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        // The detail request for the deleted id must report success "0"; it is polled for up to 10
        // seconds.
        AppDriver.waitFor("the estimate gone", () -> "0".equals(Ui.post("get_estimate_detail", "estimate_id", estimate).get("success").getAsString()), 10000);
    }

    @Test
    public void filterByProjectListsOnlyItsEstimates() {
        String cabin = Ui.added("add_project", "id", "project_name", "Reed cabin");
        Ui.post("add_estimate", "title", "Cabin porch", "project_id", cabin, "project_name", "Reed cabin");
        // Shop floor belongs to a second project, so the filter to Reed cabin has one estimate to
        // drop.
        Ui.post("add_estimate", "title", "Shop floor", "project_id", Ui.added("add_project", "id", "project_name", "Moss shop"));
        Fragment list = Ui.openList(Ui.freshLogin(), "estimates", "Cabin porch", "Shop floor");
        Ui.filterByProject(list, R.id.filterBtn, "Reed cabin", "Cabin porch", "Shop floor");
        // The filter is reset at the end so the estimates list is not left filtered.
        Ui.resetFilter(list, R.id.filterBtn);
    }

    /** Taps the bottom tab of this name. */
    private static void tab(Activity screen, String name) {
        // The first TabLayout under the window is taken; on a screen with more than one, only that
        // first one is searched.
        TabLayout tabs = Ui.first(screen.getWindow().getDecorView(), TabLayout.class);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a tab with no text into "null", so such a tab never matches a
            // real name.
            if (name.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).view.performClick();
                // The half-second idle lets the tab's page show before the caller looks at it.
                AppDriver.idle(500);
                return;
            }
        }
        // A missing tab fails the test at once instead of letting it carry on with the wrong page.
        throw new AssertionError("no tab " + name);
    }

    /** The preview of the record showing the text in the list. */
    private static Activity preview(String text) {
        Fragment list = Ui.openList(Ui.freshLogin(), "estimates", text);
        Ui.tap(list.requireView(), text);
        Activity preview = Ui.next(list.requireActivity());
        // Checking the opened screen for the text makes a wrong record fail here.
        Ui.shows(preview, text);
        return preview;
    }

    /** The list's row showing the text. */
    private static View row(Fragment list, String text) {
        return AppDriver.waitFor("the " + text + " row", () -> {
            // rows may be null before the list holds a RecyclerView, and the loop condition stops
            // at once in that case.
            RecyclerView rows = Ui.rows(list.requireView());
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                if (AppDriver.viewWithText(rows.getChildAt(i), text) != null) {
                    // The row view itself is returned so the caller can find a cell inside it by
                    // id.
                    return rows.getChildAt(i);
                }
            }
            // Null stands for no matching row yet.
            return null;
        }, 10000);
    }

    @Test
    public void anEstimateShowsTheAnswersAfterANumberInItsFields() {
        // text-2 is defined first and answered with the number 4 rather than a string; the test
        // checks that text-1, which comes after it, still shows its answer.
        Ui.post("add_estimate", "title", "Shed roof", "customer_name", "Ann Cole", "total", "900", "custom_field_form_json_decode", "[{\"name\":\"text-2\",\"type\":\"text\",\"label\":\"Crew size\"},{\"name\":\"text-1\",\"type\":\"text\",\"label\":\"Gate code\"}]", "form_array", "{\"text-2\":4,\"text-1\":\"4471\"}");
        Activity preview = preview("Shed roof");
        Ui.tap(preview.getWindow().getDecorView(), "Custom");
        Ui.shows(preview, "Gate code", "4471");
    }
}
