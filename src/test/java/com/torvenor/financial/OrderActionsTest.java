/*
 * Drives the change order and purchase order screens under Robolectric, seeding records through
 * server posts and then checking what the server stored after each tapped flow. Each test logs in
 * afresh and opens its own list. The tests share only the server's data, so each uses its own
 * project, subject and supplier names to keep its lookups from matching another test's records.
 * The private preview helper is the shared way into a record: open the module's list on the text,
 * tap that row, and confirm that the next activity shows the same text.
 */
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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A change order request added; a purchase order generated of a change order's items; a purchase order's pricing request sent to its supplier. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class OrderActionsTest {

    /**
     * Calls AppDriver.server() once, before any test in the class posts to it; the returned value
     * is not kept here.
     */
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void aChangeOrderRequestIsStored() {
        String project = Ui.added("add_project", "id", "project_name", "Tern porch");
        // the company types its change order numbers
        AppDriver.server().setting("is_custom_change_order", "1");
        // The finally block puts the setting back to 0 even when a step fails, because every later
        // test in the run uses the same server.
        try {
            Fragment list = Ui.openList(Ui.freshLogin(), "change_orders");
            Ui.tap(list.requireActivity(), R.id.fab_new);
            // The new-record dialog offers a choice, and btnCOR picks the request kind; the stored
            // row is matched below on type "cor".
            Ui.tap(ShadowDialog.getLatestDialog(), R.id.btnCOR);
            Activity edit = Ui.next(list.requireActivity());
            Ui.type(edit, R.id.let_change_order_hash, "COR-5");
            Ui.type(edit, R.id.let_subject, "Wider steps");
            Ui.tap(edit, R.id.let_project);
            // Tapping the project field opens a picker activity, and Ui.choose picks the project
            // seeded above by its name.
            Ui.choose(edit, Ui.next(edit), "Tern porch");
            Ui.tap(edit, R.id.SaveBtn);
            // The saved request is found by its subject and type. Its project_id must equal the id
            // returned when the project was added, which ties the request to the project picked on
            // screen.
            assertEquals(project, Ui.stored("get_change_orders", "subject", "Wider steps", "type", "cor").get("project_id").getAsString());
        } finally {
            AppDriver.server().setting("is_custom_change_order", "0");
        }
    }

    @Test
    public void generatePoStoresAPurchaseOrderOfTheChosenItems() {
        String project = Ui.added("add_project", "id", "project_name", "Gull loft");
        String order = Ui.added("add_change_order", "change_order_id", "subject", "Loft stairs", "project_id", project, "project_name", "Gull loft");
        // The two items are posted one at a time, each as a single JSON string under items[]. Only
        // the first will be ticked later, so Handrail is the item that must stay off the purchase
        // order.
        Ui.post("add_change_order_item", "change_order_id", order, "is_single_item", "1", "items[]", "{\"subject\":\"Stair kit\",\"quantity\":\"1\",\"unit_cost\":\"40000\",\"total\":\"40000\"}");
        Ui.post("add_change_order_item", "change_order_id", order, "is_single_item", "1", "items[]", "{\"subject\":\"Handrail\",\"quantity\":\"1\",\"unit_cost\":\"9000\",\"total\":\"9000\"}");
        Activity preview = preview("change_orders", "Loft stairs");
        Ui.action((FragmentActivity) preview, "Generate Purchase Order");
        Activity items = Ui.next(preview);
        // Only Stair kit is ticked, so the purchase order is made from that one of the change
        // order's two items.
        Ui.tapWhenShown(items.getWindow().getDecorView(), "Stair kit");
        Ui.tap(items, R.id.SaveBtn);
        // After the save, control comes back to the preview, which then opens one more activity.
        // Only then is the new purchase order looked up by its ref_co_id link to the change order.
        Ui.returnTo(preview, items);
        Ui.next(preview);
        String po = Ui.stored("get_purchase_orders", "ref_co_id", order).get("purchase_order_id").getAsString();
        Ui.holds("get_purchase_order_detail", "Stair kit", "purchase_order_id", po);
        // Together with the check above, this shows that the order holds the ticked item and not
        // the unticked one.
        assertFalse(Ui.post("get_purchase_order_detail", "purchase_order_id", po).toString().contains("Handrail"));
    }

    @Test
    public void aPricingRequestIsSentToTheSupplier() {
        // The supplier is a directory entry. Its id and e-mail are copied onto the purchase order
        // so that the pricing request has an address to go to.
        String supplier = Ui.added("add_directory", "user_id", "type", "22", "first_name", "Rex", "last_name", "Pyle", "company_name", "Pyle Supply", "email", "rex@example.com");
        // The order starts as po_on_hold; the last assertion expects it to have moved to
        // po_pricing_requested.
        String order = Ui.added("add_purchase_order", "purchase_order_id", "subject", "Siding order", "supplier_id", supplier, "supplier_name", "Rex Pyle",
                "supplier_email", "rex@example.com", "billing_status_key", "po_on_hold");
        Ui.post("add_purchase_order_item", "purchase_order_id", order, "is_single_item", "1", "items[]", "{\"subject\":\"Cedar siding\",\"quantity\":\"40\"}");
        Activity preview = preview("purchase_orders", "Siding order");
        Ui.action((FragmentActivity) preview, "Submit Pricing Request");
        Activity pdf = Ui.next(preview);
        // The approval button on the PDF screen starts the request, and answering Yes confirms it
        // before the supplier picker opens.
        Ui.tap(pdf, R.id.txtApprovalBtn);
        Ui.answer("Yes");
        // the order's supplier comes chosen
        Activity suppliers = Ui.next(pdf);
        Ui.tap(suppliers, R.id.tv_save);
        Ui.returnTo(pdf, suppliers);
        // Serves only as a check that a sent e-mail was recorded for this order; the returned row
        // is not read.
        Ui.stored("get_sent_emails", "purchase_order_id", order);
        assertEquals("po_pricing_requested", Ui.post("get_purchase_order_detail", "purchase_order_id", order).getAsJsonObject("data").get("billing_status_key").getAsString());
    }

    /** The preview of the record showing the text in the module's list. */
    private static Activity preview(String module, String text) {
        // The list is opened on the record's text so that the row can then be tapped by that same
        // text. Ui.shows confirms that the activity reached is the preview of this record.
        Fragment list = Ui.openList(Ui.freshLogin(), module, text);
        Ui.tap(list.requireView(), text);
        Activity preview = Ui.next(list.requireActivity());
        Ui.shows(preview, text);
        return preview;
    }
}
