/*
 * Exercises the actions a service ticket's preview offers beyond plain editing, under Robolectric.
 * Each test posts a ticket through ticket(), opens its preview through preview() and triggers an
 * action by button or menu. It then checks the result on the server, by polling detail() or by
 * finding a record with Ui.stored in get_sent_emails, get_invoices or get_payments. The timer test
 * restores the server settings it changes in a finally block, so the rest of the class runs with
 * them as they were.
 */
package com.torvenor.service;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.invoice.InvoicePreviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A service ticket's actions: the technician's timer, the hours revised, the status mails, an invoice and a payment of it, the reminder and the technicians' notice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ServiceTicketActionsTest {

    /**
     * Nothing is seeded for the class; each test posts its own ticket through ticket().
     */
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void technicianChecksInPausesResumesAndChecksOut() {
        // the company uses the ticket's own timer rather than time cards on tickets
        AppDriver.server().setting("allow_service_ticket_in_timecard", "0");
        // The finally below resets both settings even when a step fails.
        AppDriver.server().setting("show_service_ticket_timer_section", "1");
        try {
            String ticket = ticket("Humming transformer", "job_status", "1014");
            Activity preview = preview(Session.login(), "Humming transformer");
            // Each pair holds a button's id name and the check_status the ticket must reach after
            // that button is used. Steps run in the order check in, pause, resume, check out.
            String[][] steps = {{"tv_check_in", "check_in"}, {"tv_pause", "pause"}, {"tv_resume", "resume"}, {"tv_check_out", "check_out"}};
            for (String[] step : steps) {
                // getIdentifier resolves the view id from its name at runtime, which lets the
                // table hold names instead of R.id constants.
                int button = preview.getResources().getIdentifier(step[0], "id", preview.getPackageName());
                // The button is awaited before the tap. Yes then confirms, and detail() is polled
                // until check_status equals the step's name.
                AppDriver.waitFor(step[0] + " shown", () -> preview.findViewById(button).isShown(), 10000);
                Ui.tap(preview, button);
                Ui.answer("Yes");
                AppDriver.waitFor("the ticket " + step[1], () -> step[1].equals(detail(ticket).get("check_status").getAsString()), 10000);
            }
        } finally {
            AppDriver.server().setting("allow_service_ticket_in_timecard", "1");
            // The timer section setting is given null here, not a value.
            AppDriver.server().setting("show_service_ticket_timer_section", null);
        }
    }

    @Test
    public void hoursRevisedOnTheEditScreen() {
        // counter_seconds 3600 seeds the ticket with one hour.
        String ticket = ticket("Tripped breaker", "counter_seconds", "3600");
        Activity preview = preview(Session.login(), "Tripped breaker");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit, R.id.iv_edit_time);
        // The hours dialog is the most recent dialog shown after the edit-time tap.
        Dialog hours = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) hours.findViewById(R.id.et_total_hour)).setText("02:30:00");
        Ui.tap(hours, R.id.okbutton);
        // 02:30:00 comes to 2 × 3600 + 30 × 60 = 9000 seconds, the value detail() is polled for.
        AppDriver.waitFor("the hours revised", () -> "9000".equals(detail(ticket).get("counter_seconds").getAsString()), 10000);
    }

    @Test
    public void enRouteStatusMailsTheCustomer() {
        String ticket = ticket("Sticking valve", "job_status", "1014");
        Activity preview = preview(Session.login(), "Sticking valve");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.select(edit, R.id.let_job_status, "En Route");
        Ui.tap(edit, R.id.SaveBtn);
        // no service date yet: the user saves without one
        Ui.answer("Yes");
        // The edit screen finishing shows that the save went through. Back on the preview, a
        // second Yes answers its prompt, after which a send_enroute_status_mail record for this
        // ticket is expected.
        AppDriver.waitFor("the edit saved", edit::isFinishing, 10000);
        Ui.returnTo(preview, edit);
        Ui.answer("Yes");
        Ui.stored("get_sent_emails", "sent_op", "send_enroute_status_mail", "service_ticket_id", ticket);
    }

    @Test
    public void invoiceMadeOfTheTicketIsListed() {
        String ticket = ticket("Rattling duct", "project_name", "Quince Lodge");
        // The item is posted straight to the ticket, so the invoice made from it must carry Duct
        // tape.
        Ui.post("add_service_ticket_item", "service_ticket_id", ticket, "subject", "Duct tape", "quantity", "2", "unit_cost", "500", "total", "1000");
        MainActivity main = Session.login();
        Activity preview = preview(main, "Rattling duct");
        Ui.action((FragmentActivity) preview, "Create/Modify Invoice");
        // The invoice action must open InvoicePreviewActivity. The invoice is then found by the
        // ticket's id and must hold the item, and the invoice list must show the ticket's project.
        assertTrue(Ui.next(preview) instanceof InvoicePreviewActivity);
        String invoice = Ui.stored("get_invoices", "service_ticket_id", ticket).get("invoice_id").getAsString();
        Ui.holds("get_invoice_detail", "Duct tape", "invoice_id", invoice);
        Ui.openList(main, "invoice_merge", "Quince Lodge");
    }

    @Test
    public void paymentPostedFromTheTicket() {
        // The invoice shares no field with the ticket; it is reached only by picking it in the
        // payment screen. Its total of 800 appears in the picker label below as $8.00.
        String invoice = Ui.added("add_invoice", "invoice_id", "customer_id", "1", "customer_name", "Ann Diaz", "project_name", "Plum annex", "total", "800", "company_invoice_id", "88");
        ticket("Loose railing");
        Activity preview = preview(Session.login(), "Loose railing");
        Ui.action((FragmentActivity) preview, "Post Payment");
        Activity edit = Ui.next(preview);
        Ui.tap(edit, R.id.let_ref_invoice);
        Ui.choose(edit, Ui.next(edit), "Inv. #88 ($8.00) - Plum annex - Ann Diaz");
        Ui.type(edit, R.id.let_amount, "5");
        Ui.select(edit, R.id.let_payment_type, "Check");
        Ui.tap(edit, R.id.SaveBtn);
        // The payment is found by the picked invoice's id.
        Ui.stored("get_payments", "invoice_id", invoice);
    }

    @Test
    public void reminderAndTechniciansNoticeAreSent() {
        String ticket = ticket("Flooded basement", "job_status", "1014", "service_tech", "101");
        Activity preview = preview(Session.login(), "Flooded basement");
        // The reminder needs no confirmation, while the technicians' notice needs a Yes. Each
        // action leaves its own sent_op record for this ticket.
        Ui.action((FragmentActivity) preview, "Send Service Reminder");
        Ui.stored("get_sent_emails", "sent_op", "send_service_ticket_reminder", "service_ticket_id", ticket);
        Ui.action((FragmentActivity) preview, "Notify Technicians");
        Ui.answer("Yes");
        Ui.stored("get_sent_emails", "sent_op", "send_notification_service_ticket", "service_ticket_id", ticket);
    }

    /**
     * Builds the ticket as key/value pairs and posts it, returning its service_ticket_id. The
     * fixed title, number and customer pairs come first, followed by the caller's pairs. The
     * number is "ST-" plus the title's length: Tripped breaker has 15 characters, so it becomes
     * ST-15.
     */
    private static String ticket(String title, String... fields) {
        String[] pairs = {"title", title, "company_ticket_id", "ST-" + title.length(), "customer_id", "1", "customer_name", "Ann Diaz"};
        // copyOf grows the 8 fixed entries to make room for the caller's, and arraycopy fills the
        // tail; two extra fields give 10 entries.
        String[] all = java.util.Arrays.copyOf(pairs, pairs.length + fields.length);
        System.arraycopy(fields, 0, all, pairs.length, fields.length);
        return Ui.added("add_service_ticket", "service_ticket_id", all);
    }

    /**
     * Reads the ticket's detail anew on every call, which is why the polls call it inside their
     * lambdas.
     */
    private static com.google.gson.JsonObject detail(String ticket) {
        return Ui.post("get_service_ticket_detail", "service_ticket_id", ticket).getAsJsonObject("data");
    }

    /** Opens the ticket showing the title from the drawer's list. */
    private static Activity preview(MainActivity main, String title) {
        // The list is awaited until it shows the title, the title is tapped, and the preview must
        // show the same title before it is returned.
        Fragment list = Ui.openList(main, "service_tickets", title);
        Ui.tap(list.getView(), title);
        Activity preview = Ui.next(main);
        Ui.shows(preview, title);
        return preview;
    }
}
