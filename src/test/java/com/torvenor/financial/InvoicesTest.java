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

/** Invoices from the drawer: the list and the required fields of a new invoice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class InvoicesTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void theListShowsTheInvoices() {
        Ledger.post("add_invoice", "customer_name", "Dana Price", "project_name", "Price house", "total", "1500");
        Ledger.post("add_invoice", "customer_name", "Lee Ford", "project_name", "Ford garage", "total", "700");
        Fragment list = Desk.list("invoice_merge", "Ford garage");
        assertTrue(Desk.texts(list.requireView()).contains("Price house"));
    }

    @Test
    public void aNewInvoiceAsksForItsNumberThenItsCustomer() {
        Fragment list = Desk.list("invoice_merge", null);
        Activity edit = Desk.tap(list, R.id.fab_new);
        Desk.save(edit);
        assertEquals("Please Enter Invoice#", ShadowToast.getTextOfLatestToast());
        Desk.type(edit, R.id.let_invoice_hash, "INV-9");
        Desk.save(edit);
        assertEquals("Please Select Customer", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInvoiceOpensWithItsFields() {
        Ledger.post("add_invoice", "customer_id", "1", "customer_name", "Ann Cole", "project_name", "Cole porch", "total", "400", "company_invoice_id", "INV-31");
        Activity preview = Desk.preview("invoice_merge", "Cole porch");
        assertTrue(Desk.texts(preview).toString(), Desk.texts(preview).contains("INV-31"));
    }
}
