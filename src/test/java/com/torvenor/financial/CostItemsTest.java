package com.torvenor.financial;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The cost item database from the drawer: the materials list and a new material. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class CostItemsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void theListShowsTheMaterials() {
        Ledger.post("add_material", "name", "Drywall sheet", "unit_cost", "12");
        Ledger.post("add_material", "name", "Joint compound", "unit_cost", "9");
        Fragment list = Desk.list("database_items", "Joint compound");
        assertTrue(Desk.texts(list.requireView()).contains("Drywall sheet"));
    }

    @Test
    public void aNewMaterialIsStoredWithItsName() {
        Fragment list = Desk.list("database_items", null);
        Activity edit = Desk.tap(list, R.id.fab_new);
        Desk.save(edit);
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        Desk.type(edit, R.id.letName, "Corner bead");
        Desk.save(edit);
        assertNotNull(Desk.stored("get_materials", "name", "Corner bead"));
    }

    @Test
    public void aMaterialOpensFromTheListAndItsEditIsStored() {
        Ledger.post("add_material", "name", "Wood screws", "unit_cost", "7");
        Activity edit = Desk.row(Desk.list("database_items", "Wood screws"), "Wood screws");
        Desk.type(edit, R.id.letName, "Deck screws");
        Desk.save(edit);
        assertNotNull(Desk.stored("get_materials", "name", "Deck screws"));
    }
}
