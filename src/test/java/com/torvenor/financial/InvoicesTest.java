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

/** Invoices from the drawer: the list and a new invoice for a picked customer, the preview, a payment posted to an invoice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class InvoicesTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void theListShowsTheInvoices() {
        Ui.post("add_invoice", "customer_name", "Dana Price", "project_name", "Price house", "total", "1500");
        Ui.post("add_invoice", "customer_name", "Lee Ford", "project_name", "Ford garage", "total", "700");
        Ui.openList(Ui.freshLogin(), "invoice_merge", "Ford garage", "Price house");
    }

    @Test
    public void aNewInvoiceIsStoredForThePickedCustomer() {
        String customer = Ui.added("add_directory", "user_id", "type", "3", "company_name", "Vale Homes", "display_name", "Vale Homes");
        Fragment list = Ui.openList(Ui.freshLogin(), "invoice_merge");
        Ui.tap(list.requireActivity(), R.id.fab_new);
        Activity edit = Ui.next(list.requireActivity());
        Ui.tap(edit, R.id.SaveBtn);
        assertEquals("Please Enter Invoice#", Ui.toast());
        Ui.type(edit, R.id.let_invoice_hash, "INV-9");
        Ui.tap(edit, R.id.SaveBtn);
        assertEquals("Please Select Customer", Ui.toast());
        Ui.tap(edit, R.id.let_customer);
        Ui.contact(edit, Ui.next(edit), "Vale Homes");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.stored("get_invoices", "customer_id", customer);
    }

    @Test
    public void anInvoiceOpensWithItsFields() {
        Ui.post("add_invoice", "customer_id", "1", "customer_name", "Ann Cole", "project_name", "Moss porch", "total", "400", "company_invoice_id", "INV-31");
        Ui.shows(preview("Moss porch"), "INV-31");
    }

    @Test
    public void aPaymentPostedToAnInvoiceIsStored() {
        String invoice = Ui.added("add_invoice", "invoice_id", "customer_id", "1", "customer_name", "Ann Cole", "project_name", "Lark porch", "total", "40000", "company_invoice_id", "INV-32");
        Activity preview = preview("Lark porch");
        Ui.action((FragmentActivity) preview, "Post Payment to Invoice");
        Activity edit = Ui.next(preview);
        Ui.type(edit, R.id.let_amount, "150");
        Ui.select(edit, R.id.let_payment_type, "Check");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.stored("get_payments", "invoice_id", invoice);
    }

    /** The preview of the record showing the text in the list. */
    private static Activity preview(String text) {
        Fragment list = Ui.openList(Ui.freshLogin(), "invoice_merge", text);
        Ui.tap(list.requireView(), text);
        Activity preview = Ui.next(list.requireActivity());
        Ui.shows(preview, text);
        return preview;
    }
}
