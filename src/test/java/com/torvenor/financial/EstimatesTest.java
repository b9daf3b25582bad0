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

/** Estimates from the drawer: the list, a new estimate through its edit screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class EstimatesTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void theListShowsTheEstimates() {
        Ledger.post("add_estimate", "title", "Kitchen remodel", "customer_name", "Dana Price", "total", "1200");
        Ledger.post("add_estimate", "title", "Roof repair", "customer_name", "Lee Ford", "total", "800");
        Fragment list = Desk.list("estimates", "Roof repair");
        assertTrue(Desk.texts(list.requireView()).contains("Kitchen remodel"));
    }

    @Test
    public void aNewEstimateIsStoredWithItsTitle() {
        Fragment list = Desk.list("estimates", null);
        Activity edit = Desk.tap(list, R.id.btn_arc_add_estimate);
        Desk.save(edit);
        assertEquals("Please Enter Title.", ShadowToast.getTextOfLatestToast());
        Desk.type(edit, R.id.let_title, "Deck addition");
        Desk.save(edit);
        JsonObject stored = Desk.stored("get_estimates", "title", "Deck addition");
        assertEquals("0", stored.get("status").getAsString());
    }

    @Test
    public void anEstimateOpensWithItsFields() {
        Ledger.post("add_estimate", "title", "Porch rebuild", "customer_name", "Ann Cole", "total", "900");
        Activity preview = Desk.preview("estimates", "Porch rebuild");
        assertTrue(Desk.texts(preview).toString(), Desk.texts(preview).contains("Porch rebuild"));
    }
}
