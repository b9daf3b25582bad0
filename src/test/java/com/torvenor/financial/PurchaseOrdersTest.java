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
        Ui.post("add_purchase_order", "subject", "Windows order", "supplier_company_name", "Acme Supply", "total", "2000");
        Ui.post("add_purchase_order", "subject", "Door hardware", "supplier_company_name", "Best Lumber", "total", "300");
        Ui.openList(Ui.freshLogin(), "purchase_orders", "Door hardware", "Windows order");
    }

    @Test
    public void aNewPurchaseOrderIsStoredWithItsSubject() {
        Fragment list = Ui.openList(Ui.freshLogin(), "purchase_orders");
        Ui.tap(list.requireActivity(), R.id.fab_new);
        Activity edit = Ui.next(list.requireActivity());
        Ui.tap(edit, R.id.SaveBtn);
        assertEquals("Please Enter Subject.", Ui.toast());
        Ui.type(edit, R.id.let_subject, "Cabinet order");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.stored("get_purchase_orders", "subject", "Cabinet order");
    }

    @Test
    public void aPurchaseOrderOpensWithItsFields() {
        Ui.post("add_purchase_order", "subject", "Tile order", "supplier_company_name", "Acme Supply", "total", "700");
        Ui.shows(preview("Tile order"), "Sub Total: $0.00");
    }

    /** The preview of the record showing the text in the list. */
    private static Activity preview(String text) {
        Fragment list = Ui.openList(Ui.freshLogin(), "purchase_orders", text);
        Ui.tap(list.requireView(), text);
        Activity preview = Ui.next(list.requireActivity());
        Ui.shows(preview, text);
        return preview;
    }
}
