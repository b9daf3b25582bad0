/*
 * Drives the estimate preview's action menu against the test server. Each test stores an estimate
 * through the API, logs in afresh and opens the estimate from its list through preview(). It then
 * picks a menu action and follows the screens that action opens with Ui.next. Results are checked
 * on the server through the sent-email record, the estimate's project_id or the stored invoice,
 * and generated records are also looked for in their list. server() starts the server once for the
 * class, before any test posts records.
 */
package com.torvenor.financial;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** An estimate from its preview: submitted to the customer for approval by e-mail; once approved, its project and its invoice generated. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class EstimateProcessingTest {

    @BeforeClass
    public static void server() {
        // Every test posts records and reads them back, so the server must be up before the first
        // test runs.
        AppDriver.server();
    }

    @Test
    public void submittedForApprovalTheEstimateIsEmailedToTheCustomer() {
        String estimate = Ui.added("add_estimate", "estimate_id", "title", "Porch stairs", "customer_id", "1", "customer_name", "Ann Cole",
                "customer_email", "ann@example.com", "approval_type", "estimate_bidding");
        Activity preview = preview(Ui.freshLogin(), "Porch stairs");
        Ui.action((FragmentActivity) preview, "View/Email PDF (Submit for Approval)");
        // the module's one PDF template opens at once
        Activity pdf = Ui.next(Ui.next(preview));
        // The approval button asks for confirmation, and answering Yes opens the screen where the
        // approval e-mail is written.
        Ui.tap(pdf, R.id.txtApprovalBtn);
        Ui.answer("Yes");
        Activity submit = Ui.next(pdf);
        Ui.type(submit, R.id.et_subject, "Porch stairs estimate");
        Ui.type(submit, R.id.et_message, "Please approve.");
        Ui.tap(submit, R.id.tv_send);
        // The server keeps the e-mail sent for this estimate; req_from being send_to_approval
        // shows that it went out through the approval path, not the plain e-mail path of the next
        // test.
        assertEquals("send_to_approval", Ui.stored("get_sent_emails", "estimate_id", estimate).get("req_from").getAsString());
    }

    @Test
    public void theEmailedPdfIsTheOneShownWithoutACoverSheet() {
        String estimate = Ui.added("add_estimate", "estimate_id", "title", "Garden wall", "customer_id", "1", "customer_name", "Ann Cole",
                "customer_email", "ann@example.com", "approval_type", "estimate_bidding");
        Activity preview = preview(Ui.freshLogin(), "Garden wall");
        Ui.action((FragmentActivity) preview, "View/Email PDF (Submit for Approval)");
        // As in the approval test, the screen between the preview and the PDF is passed over.
        Activity pdf = Ui.next(Ui.next(preview));
        Ui.tap(pdf, R.id.emailpdfbtn);
        // The e-mail button first opens a recipient picker; the e-mail form opens only after a
        // pick is saved.
        Activity picker = Ui.next(pdf);
        Ui.pick(picker, "Jamie Reyes");
        Ui.tap(picker, R.id.tv_save);
        Activity email = Ui.next(picker);
        Ui.type(email, R.id.editSubject, "Garden wall estimate");
        Ui.tap(email, R.id.SaveBtn);
        com.google.gson.JsonElement cover = Ui.stored("get_sent_emails", "estimate_id", estimate).get("show_cover_sheet");
        // A missing show_cover_sheet flag compares as null and fails the assertion instead of
        // throwing, so only an explicit "0" passes.
        assertEquals("0", cover == null ? null : cover.getAsString());
    }

    @Test
    public void generateProjectListsTheEstimatesProject() {
        // a customer of its own: the project is its customer's, and saving an invoice of a customer with a project asks first whether to assign it
        String customer = Ui.added("add_directory", "user_id", "type", "3", "company_name", "Birch Homes", "display_name", "Birch Homes");
        String estimate = Ui.added("add_estimate", "estimate_id", "title", "Birch garage", "customer_id", customer, "customer_name", "Birch Homes", "approval_type", "estimate_approved");
        MainActivity main = Ui.freshLogin();
        Activity preview = preview(main, "Birch garage");
        Ui.action((FragmentActivity) preview, "Generate Project");
        // The screen the action opens is awaited but not used; the result is checked on the server
        // instead.
        Ui.next(preview);
        // Polls the estimate's detail for up to 10 seconds until project_id is no longer empty, so
        // the projects list is opened only after the link exists.
        AppDriver.waitFor("the estimate linked to its project", () -> !Ui.post("get_estimate_detail", "estimate_id", estimate)
                .getAsJsonObject("data").get("project_id").getAsString().isEmpty(), 10000);
        Ui.openList(main, "projects", "Birch garage");
    }

    @Test
    public void generateInvoiceListsTheEstimatesInvoice() {
        String project = Ui.added("add_project", "id", "project_name", "Cedar kitchen");
        String estimate = Ui.added("add_estimate", "estimate_id", "title", "Kitchen cabinets", "customer_id", "1", "customer_name", "Ann Cole",
                "project_id", project, "project_name", "Cedar kitchen", "approval_type", "estimate_approved");
        MainActivity main = Ui.freshLogin();
        Activity preview = preview(main, "Kitchen cabinets");
        Ui.action((FragmentActivity) preview, "Generate Invoice");
        // The invoice screen that opens must carry the estimate's project name.
        Ui.shows(Ui.next(preview), "Cedar kitchen");
        // Fails unless the server holds an invoice with this estimate_id.
        Ui.stored("get_invoices", "estimate_id", estimate);
        Ui.openList(main, "invoice_merge", "Cedar kitchen");
    }

    /** The preview of the estimate showing the text in the list. */
    private static Activity preview(MainActivity main, String text) {
        // openList waits until the list shows the text, so the tap below has a row to hit.
        Fragment list = Ui.openList(main, "estimates", text);
        Ui.tap(list.requireView(), text);
        Activity preview = Ui.next(list.requireActivity());
        // Checking the opened screen for the same text makes a wrong record fail here rather than
        // later in the caller.
        Ui.shows(preview, text);
        return preview;
    }
}
