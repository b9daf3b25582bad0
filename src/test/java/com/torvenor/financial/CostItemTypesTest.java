/*
 * Covers the cost item database's non-material kinds through the same list fragment. It switches
 * the kind shown by selecting it in the tfType spinner, then adds, archives or deletes items and
 * reads them back from the server. The server is started once for the class, so each test seeds
 * and checks only its own names. kind selects a kind and pauses for the list, and item opens a
 * labor item's edit screen by its listed name.
 */
package com.torvenor.financial;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The cost item database's other kinds: labor, equipment, subcontractor and other items added, an item archived and one deleted, a group of items. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class CostItemTypesTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void eachKindOfItemIsStoredAsThatKind() {
        // Each row holds the kind's spinner label, the name typed for the new item, and the server
        // call that must return an item with that name.
        String[][] kinds = {{"Labor", "Framer hour", "get_labors"}, {"Equipment", "Skid steer", "get_equipments"},
                {"Subcontractor", "Drywall crew", "get_sub_contractors"}, {"Other", "Dump fee", "get_other_items"}};
        Fragment list = Ui.openList(Ui.freshLogin(), "database_items");
        // All four kinds share one list fragment. Each pass switches the kind before tapping
        // fab_new, so the new item's form is for that kind.
        for (String[] kind : kinds) {
            kind(list, kind[0]);
            Ui.tap(list.requireActivity(), R.id.fab_new);
            Activity edit = Ui.next(list.requireActivity());
            Ui.type(edit, R.id.letName, kind[1]);
            Ui.tap(edit, R.id.SaveBtn);
            Ui.stored(kind[2], "name", kind[1]);
        }
    }

    @Test
    public void anItemArchivedIsMarkedAndOneDeletedIsGone() {
        String kept = Ui.added("add_labor", "labor_id", "name", "Painter hour", "unit_cost", "4000");
        String dropped = Ui.added("add_labor", "labor_id", "name", "Helper hour", "unit_cost", "2500");
        Fragment list = Ui.openList(Ui.freshLogin(), "database_items");
        Activity edit = item(list, "Painter hour");
        Ui.action((FragmentActivity) edit, "Archive This Item");
        Ui.answer("Yes");
        // Archiving is checked on the server as is_deleted "1" on the kept labor record, while the
        // record itself stays listed.
        Ui.stored("get_labors", "is_deleted", "1", "labor_id", kept);
        edit = item(list, "Helper hour");
        Ui.action((FragmentActivity) edit, "Delete");
        Ui.answer("Yes");
        // The deleted labor item counts as gone once its detail request reports success "0",
        // polled for up to 10 seconds.
        AppDriver.waitFor("the labor item gone", () -> "0".equals(Ui.post("get_labor_detail", "labor_id", dropped).get("success").getAsString()), 10000);
    }

    @Test
    public void aGroupIsStoredWithTheItemsChosenForIt() {
        String plank = Ui.added("add_material", "material_id", "name", "Cedar plank", "unit_cost", "1200");
        Fragment list = Ui.openList(Ui.freshLogin(), "database_items");
        kind(list, "Item Groups");
        Ui.tap(list.requireActivity(), R.id.fab_new);
        Activity edit = Ui.next(list.requireActivity());
        // The group form's name field is let_name, not the letName used on the item forms.
        Ui.type(edit, R.id.let_name, "Deck kit");
        Ui.tap(edit, R.id.iv_add_item);
        Activity items = Ui.next(edit);
        Ui.pick(items, "Cedar plank");
        Ui.tap(items, R.id.SaveBtn);
        Ui.returnTo(edit, items);
        Ui.tap(edit, R.id.SaveBtn);
        // The group's first stored item must point back to the material through reference_item_id.
        assertEquals(plank, Ui.stored("get_mleso_groups", "name", "Deck kit").getAsJsonArray("items").get(0).getAsJsonObject().get("reference_item_id").getAsString());
    }

    /** Chooses the kind of items the list shows. */
    private static void kind(Fragment list, String name) {
        // The kind selector is the second spinner inside the tfType FilterOptionView.
        android.widget.Spinner kinds = ((com.torvenor.ui.views.FilterOptionView) list.requireView().findViewById(R.id.tfType)).getSpinner2();
        // Compares every adapter entry with the name and selects each match. If several entries
        // match, the last one stays selected; if none match, the selection is left unchanged.
        for (int i = 0; i < kinds.getAdapter().getCount(); i++) {
            if (name.equals(kinds.getAdapter().getItem(i))) {
                kinds.setSelection(i);
            }
        }
        // Gives the list one second to reload for the newly selected kind before the caller taps
        // anything in it.
        AppDriver.idle(1000);
    }

    /** The edit screen of the labor item showing the name on the list. */
    private static Activity item(Fragment list, String name) {
        // Both items here are labor items, so the Labor kind is selected before waiting for the
        // name to appear and tapping it.
        kind(list, "Labor");
        Ui.tapWhenShown(list.requireView(), name);
        return Ui.next(list.requireActivity());
    }
}
