/*
 * Covers the actions on a single payment's preview: edit, delete, e-mailing its PDF and opening
 * its invoice. Each test first seeds its own invoice and payment through the payment helper, using
 * a distinct project name and invoice number so that the list opened by preview holds the row it
 * needs. It then walks the screens and reads the result back from the server.
 */
package com.torvenor.financial;

import android.app.Activity;
import android.view.View;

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

/** A payment from its preview: edited, deleted, its PDF e-mailed, its invoice opened. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class PaymentActionsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void anEditedPaymentIsStoredWithItsNewAmount() {
        // The payment's id is kept so that the stored record can be checked after the edit.
        String payment = payment("Teal shed", "81");
        Activity preview = preview("Teal shed");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // Typed as 250 but checked below as "25000": amounts are held in cents, just as the
        // helper's 10000 is the $100 payment.
        Ui.type(edit, R.id.let_amount, "250");
        Ui.tap(edit, R.id.SaveBtn);
        // Ui.holds looks in the get_payments response for this payment and expects to find the new
        // amount text in it.
        Ui.holds("get_payments", "\"amount\":\"25000\"", "payment_id", payment);
    }

    @Test
    public void deleteRemovesThePayment() {
        String payment = payment("Lime porch", "82");
        Activity preview = preview("Lime porch");
        Ui.action((FragmentActivity) preview, "Delete");
        // The delete question is answered by passing the word "delete" to Ui.confirmDelete.
        Ui.confirmDelete(preview, "delete");
        // The removal is not checked straight away. waitFor polls the detail call for up to 10000
        // ms until it reports success "0" for this id.
        AppDriver.waitFor("the payment gone", () -> "0".equals(Ui.post("get_payment_detail", "payment_id", payment).get("success").getAsString()), 10000);
    }

    @Test
    public void thePaymentsPdfIsEmailed() {
        String payment = payment("Rose deck", "83");
        Activity preview = preview("Rose deck");
        Ui.action((FragmentActivity) preview, "View/Email PDF");
        Activity pdf = Ui.next(preview);
        Ui.tap(pdf, R.id.emailpdfbtn);
        Activity picker = Ui.next(pdf);
        View root = picker.getWindow().getDecorView();
        // The contact row is not tapped until it appears; the test waits up to 8000 ms for it in
        // the picker's view tree.
        AppDriver.waitFor("Jamie Reyes on the directory", () -> AppDriver.viewWithText(root, "Jamie Reyes"), 8000);
        Ui.tap(root, "Jamie Reyes");
        Ui.tap(picker, R.id.tv_save);
        Activity email = Ui.next(picker);
        Ui.type(email, R.id.editSubject, "Payment received, Rose deck");
        Ui.tap(email, R.id.SaveBtn);
        // The sent e-mail recorded for this payment must name "pdf_payment" as its pdf, which ties
        // the attachment to the payment.
        assertEquals("pdf_payment", Ui.stored("get_sent_emails", "payment_id", payment).get("pdf").getAsString());
    }

    @Test
    public void viewInvoiceOpensThePaymentsInvoice() {
        payment("Sage attic", "84");
        Activity preview = preview("Sage attic");
        Ui.action((FragmentActivity) preview, "View Invoice");
        // The next activity must show the project name, which the invoice shares with the payment
        // through the helper.
        Ui.shows(Ui.next(preview), "Sage attic");
    }

    /** A payment of $100 on a new invoice of this number for the project name; returns the payment's id. */
    private static String payment(String project, String number) {
        // The invoice total 40000 is $400, and company_invoice_id takes the caller's number, so
        // each test has its own invoice number.
        String invoice = Ui.added("add_invoice", "invoice_id", "customer_id", "1", "customer_name", "Ann Cole", "project_name", project, "total", "40000", "company_invoice_id", number);
        // The payment repeats the invoice's project name and number, and those are what the list
        // text and the invoice screen are matched on. The amount 10000 is $100.
        return Ui.added("add_payment", "payment_id", "invoice_id", invoice, "customer_name", "Ann Cole", "project_name", project, "amount", "10000",
                "payment_type", "1048", "approval_status", "1028", "payment_date", "12/03/2026", "company_invoice_id", number);
    }

    /** The preview of the payment showing the text in the list. */
    private static Activity preview(String text) {
        // Opens the payments list on the text, taps that row, and confirms that the preview
        // reached shows the same text.
        Fragment list = Ui.openList(Ui.freshLogin(), "payments", text);
        Ui.tap(list.requireView(), text);
        Activity preview = Ui.next(list.requireActivity());
        Ui.shows(preview, text);
        return preview;
    }
}
