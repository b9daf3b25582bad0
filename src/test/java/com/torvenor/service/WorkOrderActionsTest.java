/*
 * Exercises a work order's preview, edit, line item and invoice screens against the shared server.
 * Each case builds its own order with order(), which makes a project first, and opens it with
 * preview(), which finds the subject in the drawer's work order list and waits for the preview to
 * show it. Amounts are posted in cents, so a unit_cost of 10000 is $100.00. After acting on a
 * screen, each case reads the stored record back by its work_order_id.
 */
package com.torvenor.service;

import android.app.Activity;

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

import static org.junit.Assert.assertTrue;

/** A work order's edit, its line items and the invoice made of it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class WorkOrderActionsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void editedOrderIsStored() {
        String order = order("Patch drywall", "WO-21");
        Activity preview = preview(Session.login(), "Patch drywall");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.type(edit, R.id.let_subject, "Patch and paint drywall");
        Ui.tap(edit, R.id.SaveBtn);
        // The read below waits for the edit screen to finish, so that it cannot run ahead of the
        // save and find the old subject.
        AppDriver.waitFor("the edit saved", edit::isFinishing, 10000);
        Ui.holds("get_work_order_detail", "Patch and paint drywall", "work_order_id", order);
        // Brings the preview back in front of the finished edit screen so that its refreshed text
        // can be checked.
        Ui.returnTo(preview, edit);
        Ui.shows(preview, "Patch and paint drywall");
    }

    @Test
    public void lineItemAddedOnTheEditScreenIsStored() {
        String order = order("Hang doors", "WO-22");
        Activity preview = preview(Session.login(), "Hang doors");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit, R.id.ll_add_item);
        // The add button offers a choice, and this picks adding the item by hand, which opens the
        // item screen.
        Ui.answer(R.id.txtManuallyAddItem);
        Activity item = Ui.next(edit);
        Ui.type(item, R.id.editSubject, "Door hinge");
        Ui.select(item, R.id.spinnerItemType, 1);
        Ui.type(item, R.id.editQuantity, "3");
        Ui.type(item, R.id.EditUnitCost, "12");
        Ui.tap(item, R.id.SaveBtn);
        // The item is checked twice: on the edit screen it returns to, and in the stored detail,
        // which holds it even though the order itself was not saved again.
        Ui.returnTo(edit, item);
        Ui.shows(edit, "Door hinge");
        Ui.holds("get_work_order_detail", "Door hinge", "work_order_id", order);
    }

    @Test
    public void invoiceMadeOfTheOrderIsListed() {
        // Ui.added returns the value under the named key, here the new order's work_order_id,
        // which the item and the invoice lookup use.
        String order = Ui.added("add_work_order", "work_order_id", "subject", "Reset pavers", "company_order_id", "WO-23",
                "customer_id", "1", "customer_name", "Ann Diaz", "project_name", "Aspen Walk");
        // One item of 4 at 250 cents each, so its total is 1000 cents, $10.00.
        Ui.post("add_work_order_item", "work_order_id", order, "subject", "Paver sand", "quantity", "4", "unit_cost", "250", "total", "1000");
        MainActivity main = Session.login();
        Activity preview = preview(main, "Reset pavers");
        Ui.action((FragmentActivity) preview, "Create/Modify Invoice");
        // The menu action opens the invoice preview directly, and by then an invoice for the order
        // is expected on the server.
        assertTrue(Ui.next(preview) instanceof InvoicePreviewActivity);
        // Ui.stored finds the invoice record whose work_order_id is this order, and its invoice_id
        // leads to the invoice detail.
        String invoice = Ui.stored("get_invoices", "work_order_id", order).get("invoice_id").getAsString();
        Ui.holds("get_invoice_detail", "Paver sand", "invoice_id", invoice);
        // The new invoice must also show under its project name in the merge list.
        Ui.openList(main, "invoice_merge", "Aspen Walk");
    }

    @Test
    public void anAmountMarkupWithCentsKeepsItsCentsWhenTheItemIsSavedAgain() {
        String order = order("Trim windows", "WO-24");
        // An amount markup of 12050 cents, not a percentage, since is_markup_percentage is 0, on a
        // unit cost of 10000 cents.
        Ui.post("add_work_order_item", "work_order_id", order, "subject", "Trim board", "item_type", "161", "quantity", "1", "unit_cost", "10000",
                "is_markup_percentage", "0", "markup", "12050", "total", "12050");
        Activity preview = preview(Session.login(), "Trim windows");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // The item row is found by its subject anywhere in the window, and tapping it opens the
        // item screen.
        Ui.tap(edit.getWindow().getDecorView(), "Trim board");
        Activity item = Ui.next(edit);
        // Saved with no change, so the stored markup has to come back exactly as it was posted.
        Ui.tap(item, R.id.SaveBtn);
        AppDriver.waitFor("the item saved", item::isFinishing, 10000);
        // the full amount of $120.50 is stored as it was, not cut to $120
        Ui.holds("get_work_order_detail", "\"markup\":\"12050\"", "work_order_id", order);
    }

    @Test
    public void anAmountMarkupOnAFractionalQuantityShowsItsPercentage() {
        String order = order("Lay tiles", "WO-25");
        // The percentage rests on quantity times unit cost, 12500 cents, so the fractional
        // quantity must count in full.
        Ui.post("add_work_order_item", "work_order_id", order, "subject", "Floor tile", "quantity", "2.5", "unit_cost", "5000",
                "is_markup_percentage", "0", "markup", "15000", "total", "15000");
        Activity preview = preview(Session.login(), "Lay tiles");
        // The items are reached through Items on the preview before the row can be tapped.
        Ui.tap(preview.getWindow().getDecorView(), "Items");
        Ui.tap(preview.getWindow().getDecorView(), "Floor tile");
        // 2.5 at $50.00 costs $125.00, so $150.00 is a $25.00 profit, 20% on the cost
        Ui.shows(Ui.next(preview), "20% MU");
    }

    /** A stored order of a project, with its subject and number. */
    private static String order(String subject, String number) {
        // Each order gets its own project, named after the subject, whose id comes back under key
        // id and links the order through project_id.
        String project = Ui.added("add_project", "id", "project_name", subject + " site");
        return Ui.added("add_work_order", "work_order_id", "subject", subject, "company_order_id", number, "project_id", project, "project_name", subject + " site");
    }

    /** Opens the order showing the subject from the drawer's list. */
    private static Activity preview(MainActivity main, String subject) {
        // openList returns the list fragment once the subject shows, and the tap then hits that
        // row.
        Ui.tap(Ui.openList(main, "work_orders", subject).getView(), subject);
        Activity preview = Ui.next(main);
        Ui.shows(preview, subject);
        return preview;
    }
}
