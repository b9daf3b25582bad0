/*
 * Covers materials in the cost item database: a new material, a rename through the edit screen,
 * and changes to the unit cost. Every test opens the list from a fresh login and uses the fab or a
 * listed row to reach the edit screen. Each then confirms the result by finding a material on the
 * server with the expected field value. Unit costs are typed in currency units and checked on the
 * server in hundredths, as the 9.50 to 950.0 and 4.35 to 435.0 cases show.
 */
package com.torvenor.financial;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The cost item database from the drawer: the materials list, a new material and an edit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class CostItemsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void aNewMaterialIsStoredWithItsName() {
        Fragment list = Ui.openList(Ui.freshLogin(), "database_items");
        Ui.tap(list.requireActivity(), R.id.fab_new);
        Activity edit = Ui.next(list.requireActivity());
        // Saving with no name is refused with the "Please Enter Name" toast before anything is
        // sent.
        Ui.tap(edit, R.id.SaveBtn);
        assertEquals("Please Enter Name", Ui.toast());
        Ui.type(edit, R.id.letName, "Corner bead");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.stored("get_materials", "name", "Corner bead");
    }

    @Test
    public void aMaterialOpensFromTheListAndItsEditIsStored() {
        Ui.post("add_material", "name", "Wood screws", "unit_cost", "7");
        Fragment list = Ui.openList(Ui.freshLogin(), "database_items", "Wood screws");
        Ui.tap(list.requireView(), "Wood screws");
        Activity edit = Ui.next(list.requireActivity());
        // the material opens on its preview; the edit icon opens its fields
        Ui.tap(edit, R.id.iv_action_edit);
        Ui.type(edit, R.id.letName, "Deck screws");
        Ui.tap(edit, R.id.SaveBtn);
        // The rename is checked by finding a material named Deck screws on the server.
        Ui.stored("get_materials", "name", "Deck screws");
    }

    @Test
    public void anEditOfTheUnitCostAloneAsksToSave() {
        Ui.post("add_material", "name", "Joist hangers", "unit_cost", "700");
        Fragment list = Ui.openList(Ui.freshLogin(), "database_items", "Joist hangers");
        Ui.tap(list.requireView(), "Joist hangers");
        Activity edit = Ui.next(list.requireActivity());
        Ui.tap(edit, R.id.iv_action_edit);
        // Only the unit cost is changed here. Tapping cancel must still ask whether to save, and
        // "Yes" saves.
        Ui.type(edit, R.id.etUnitCost, "9.50");
        Ui.tap(edit, R.id.cancel);
        Ui.answer("Yes");
        // The typed 9.50 is stored as 950.0, because 9.50 × 100 = 950.
        Ui.stored("get_materials", "unit_cost", "950.0");
    }

    @Test
    public void aUnitCostWithCentsIsStoredInWholeCents() {
        Ui.post("add_material", "name", "Drywall anchors", "unit_cost", "300");
        Fragment list = Ui.openList(Ui.freshLogin(), "database_items", "Drywall anchors");
        Ui.tap(list.requireView(), "Drywall anchors");
        Activity edit = Ui.next(list.requireActivity());
        Ui.tap(edit, R.id.iv_action_edit);
        Ui.type(edit, R.id.etUnitCost, "4.35");
        Ui.tap(edit, R.id.SaveBtn);
        // 4.35 is 435 cents, not 434.99999999999994
        Ui.stored("get_materials", "unit_cost", "435.0");
    }
}
