package com.torvenor.financial;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Purchase orders from the drawer: the list and a new purchase order through its edit screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class PurchaseOrdersTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void theListShowsThePurchaseOrders() {
        Ledger.post("add_purchase_order", "subject", "Windows order", "supplier_company_name", "Acme Supply", "total", "2000");
        Ledger.post("add_purchase_order", "subject", "Door hardware", "supplier_company_name", "Best Lumber", "total", "300");
        Fragment list = Desk.list("purchase_orders", "Door hardware");
        assertTrue(Desk.texts(list.requireView()).contains("Windows order"));
    }

    @Test
    public void aNewPurchaseOrderIsStoredWithItsSubject() {
        Fragment list = Desk.list("purchase_orders", null);
        Activity edit = Desk.tap(list, R.id.fab_new);
        Desk.save(edit);
        assertEquals("Please Enter Subject.", ShadowToast.getTextOfLatestToast());
        Desk.type(edit, R.id.let_subject, "Cabinet order");
        Desk.save(edit);
        assertNotNull(Desk.stored("get_purchase_orders", "subject", "Cabinet order"));
    }

    @Test
    public void aPurchaseOrderOpensWithItsFields() {
        Ledger.post("add_purchase_order", "subject", "Tile order", "supplier_company_name", "Acme Supply", "total", "700");
        Activity preview = Desk.preview("purchase_orders", "Tile order");
        assertTrue(Desk.texts(preview).toString(), Desk.texts(preview).contains("Sub Total: $0.00"));
    }
}
