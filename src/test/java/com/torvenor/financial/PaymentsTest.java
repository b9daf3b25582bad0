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

/** Payments from the drawer: the list and a new payment against an invoice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class PaymentsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void theListShowsThePayments() {
        Ledger.post("add_payment", "customer_name", "Dana Price", "project_name", "Price house", "amount", "100", "payment_date", "12/01/2026");
        Ledger.post("add_payment", "customer_name", "Lee Ford", "project_name", "Ford garage", "amount", "50", "payment_date", "12/02/2026");
        Fragment list = Desk.list("payments", "Ford garage");
        assertTrue(Desk.texts(list.requireView()).contains("Price house"));
    }

    @Test
    public void aNewPaymentIsStoredForTheChosenInvoice() {
        Ledger.post("add_invoice", "customer_name", "Ann Cole", "project_name", "Cole porch", "total", "400", "company_invoice_id", "77");
        Fragment list = Desk.list("payments", null);
        Activity edit = Desk.tap(list, R.id.fab_new);
        Desk.save(edit);
        assertEquals("Please Select Ref. Invoice#", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.let_ref_invoice).performClick();
        Desk.choose(edit, Desk.next(edit), "Inv. #77 ($4.00) - Cole porch - Ann Cole");
        Desk.type(edit, R.id.let_amount, "150");
        Desk.save(edit);
        assertEquals("Please Select Payment Type", ShadowToast.getTextOfLatestToast());
        Desk.select(edit, R.id.let_payment_type, 0);
        Desk.save(edit);
        assertNotNull(Desk.stored("get_payments", "invoice_id", Desk.find("get_invoices", "company_invoice_id", "77").get("invoice_id").getAsString()));
    }

    @Test
    public void aPaymentOpensWithItsFields() {
        Ledger.post("add_invoice", "customer_name", "Ann Cole", "project_name", "Gray attic", "total", "400", "company_invoice_id", "78");
        String invoice = Desk.find("get_invoices", "company_invoice_id", "78").get("invoice_id").getAsString();
        Ledger.post("add_payment", "invoice_id", invoice, "customer_name", "Ann Cole", "project_name", "Gray attic", "amount", "10000", "payment_type", "1", "payment_date", "12/03/2026");
        Activity preview = Desk.row(Desk.list("payments", "Gray attic"), "Gray attic");
        assertTrue(Desk.texts(preview).toString(), Desk.texts(preview).contains("$100.00"));
    }
}
