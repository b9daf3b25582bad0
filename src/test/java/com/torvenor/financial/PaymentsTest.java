/*
 * Tests the payments list and preview: a payment made on the edit screen, including the validation
 * messages met on the way, and a seeded payment opened to read its amount and a custom field.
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

/** Payments from the drawer: the list and a new payment against an invoice, the preview with its Custom tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class PaymentsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void aNewPaymentIsStoredForTheChosenInvoice() {
        String invoice = Ui.added("add_invoice", "invoice_id", "customer_name", "Ann Cole", "project_name", "Cole porch", "total", "400", "company_invoice_id", "77");
        Fragment list = Ui.openList(Ui.freshLogin(), "payments");
        Ui.tap(list.requireActivity(), R.id.fab_new);
        Activity edit = Ui.next(list.requireActivity());
        // Saving with nothing filled in must stop at the first check, which is that no reference
        // invoice has been picked.
        Ui.tap(edit, R.id.SaveBtn);
        assertEquals("Please Select Ref. Invoice#", Ui.toast());
        Ui.tap(edit, R.id.let_ref_invoice);
        // The picker label joins the invoice number, the total in dollars, the project and the
        // customer. Here the total 400 reads as $4.00.
        Ui.choose(edit, Ui.next(edit), "Inv. #77 ($4.00) - Cole porch - Ann Cole");
        Ui.type(edit, R.id.let_amount, "150");
        Ui.tap(edit, R.id.SaveBtn);
        // With the invoice and amount filled in, the save now stops at the next check, the missing
        // payment type, which shows the checks run in turn.
        assertEquals("Please Select Payment Type", Ui.toast());
        Ui.select(edit, R.id.let_payment_type, "Check");
        Ui.tap(edit, R.id.SaveBtn);
        // The new payment is found by the id of the invoice picked on screen.
        Ui.stored("get_payments", "invoice_id", invoice);
    }

    @Test
    public void aPaymentOpensWithItsFields() {
        String invoice = Ui.added("add_invoice", "invoice_id", "customer_name", "Ann Cole", "project_name", "Gray attic", "total", "400", "company_invoice_id", "78");
        // custom_field_form_json_decode declares a text field named text-1 with the label Gate
        // code, and form_array gives its value under that name.
        Ui.post("add_payment", "invoice_id", invoice, "customer_name", "Ann Cole", "project_name", "Gray attic", "amount", "10000", "payment_type", "1", "payment_date", "12/03/2026", "custom_field_form_json_decode", "[{\"name\":\"text-1\",\"type\":\"text\",\"label\":\"Gate code\"}]", "form_array", "{\"text-1\":\"4471\"}");
        Activity preview = preview("Gray attic");
        // The amount 10000 is in cents and shows as $100.00.
        Ui.shows(preview, "$100.00");
        Ui.tap(preview.getWindow().getDecorView(), "Custom");
        // The Custom tab must show both the field's label and its value.
        Ui.shows(preview, "Gate code", "4471");
    }

    /** The preview of the record showing the text in the list. */
    private static Activity preview(String text) {
        Fragment list = Ui.openList(Ui.freshLogin(), "payments", text);
        Ui.tap(list.requireView(), text);
        Activity preview = Ui.next(list.requireActivity());
        Ui.shows(preview, text);
        return preview;
    }
}
