/*
 * Drives the purchase order screens against the server: a new order made through its edit screen,
 * the preview and its tabs, an added item, bills generated from an order, delivered quantities, a
 * copy, a delete, and the Open and Closed tabs. Most tests seed an order, and often an item,
 * through posts, open it with the preview helper, act through its menu, and then read the result
 * back from the server. Each test has its own subject and supplier name, so its lookups such as
 * get_bills by supplier company find only its own records. Amounts are posted in cents and shown
 * in dollars.
 */
package com.torvenor.financial;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Purchase orders from the drawer: the list, a new purchase order through its edit screen, the preview with its Custom tab, an item, a bill of it, delivered items, a copy and a delete, the Open and Closed tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class PurchaseOrdersTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void aNewPurchaseOrderIsStoredWithItsSubject() {
        Fragment list = Ui.openList(Ui.freshLogin(), "purchase_orders");
        Ui.tap(list.requireActivity(), R.id.fab_new);
        Activity edit = Ui.next(list.requireActivity());
        Ui.tap(edit, R.id.SaveBtn);
        // Saving with nothing filled in must be refused with this message until a subject is
        // typed.
        assertEquals("Please Enter Subject.", Ui.toast());
        Ui.type(edit, R.id.let_subject, "Cabinet order");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.stored("get_purchase_orders", "subject", "Cabinet order");
    }

    @Test
    public void aPurchaseOrderOpensWithItsFields() {
        Ui.post("add_purchase_order", "subject", "Tile order", "supplier_company_name", "Acme Supply", "total", "700", "custom_field_form_json_decode", "[{\"name\":\"text-1\",\"type\":\"text\",\"label\":\"Gate code\"}]", "form_array", "{\"text-1\":\"4471\"}");
        Activity preview = preview("Tile order");
        // The subtotal reads $0.00 even though a total of 700 was posted, because this order has
        // no items.
        Ui.shows(preview, "Sub Total: $0.00");
        // The Custom tab shows the field that custom_field_form_json_decode declares, with the
        // value that form_array gives it.
        Ui.tap(preview.getWindow().getDecorView(), "Custom");
        Ui.shows(preview, "Gate code", "4471");
    }

    @Test
    public void anItemAddedOnTheItemsTabIsStored() {
        String order = Ui.added("add_purchase_order", "purchase_order_id", "subject", "Trim order", "supplier_company_name", "Acme Supply");
        Activity preview = preview("Trim order");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit.getWindow().getDecorView(), "Items");
        Ui.tap(edit, R.id.ll_add_item);
        // The add-item dialog is answered with its add-item option, which opens the item activity.
        Ui.answer(R.id.txtAddItemtoEstimate);
        Activity item = Ui.next(edit);
        Ui.type(item, R.id.editSubject, "Oak casing");
        // Picks the spinner entry at index 1, not the first entry at index 0.
        Ui.select(item, R.id.spinnerItemType, 1);
        Ui.type(item, R.id.editQuantity, "6");
        Ui.type(item, R.id.EditUnitCost, "9");
        Ui.tap(item, R.id.SaveBtn);
        // Back on the edit screen, the item must be listed there and also be stored on the order
        // on the server.
        Ui.returnTo(edit, item);
        Ui.shows(edit, "Oak casing");
        Ui.holds("get_purchase_order_detail", "Oak casing", "purchase_order_id", order);
    }

    @Test
    public void aBillGeneratedFromTheOrderIsStored() {
        // Each bill test starts its order as po_approved before "Generate a Bill" is chosen.
        String order = Ui.added("add_purchase_order", "purchase_order_id", "subject", "Roof order", "supplier_company_name", "Slate Depot",
                "supplier_name", "Ann Slate", "billing_status_key", "po_approved");
        Ui.post("add_purchase_order_item", "purchase_order_id", order, "is_single_item", "1",
                "items[]", "{\"subject\":\"Ridge caps\",\"item_type\":\"1\",\"quantity\":\"3\",\"unit_cost\":\"2000\",\"total\":\"6000\"}");
        Activity preview = preview("Roof order");
        // Quantity 3 at a unit cost of 2000 makes 6000 cents, so the preview shows 60.00.
        Ui.shows(preview, "60.00");
        Ui.action((FragmentActivity) preview, "Generate a Bill");
        Activity generate = Ui.next(preview);
        Ui.shows(generate, "Ridge caps");
        Ui.tap(generate, R.id.SaveBtn);
        // The screen after the save shows the supplier, and the new bill is then found by the
        // supplier company name, which only this test uses.
        Ui.shows(Ui.next(generate), "Slate Depot");
        String bill = Ui.stored("get_bills", "supplier_company_name", "Slate Depot").get("bill_id").getAsString();
        Ui.holds("get_bill_detail", "Ridge caps", "bill_id", bill);
    }

    @Test
    public void aBillOfAQuantityWithAZeroAfterThePointStoresThatQuantity() {
        String order = Ui.added("add_purchase_order", "purchase_order_id", "subject", "Pipe order", "supplier_company_name", "Pipe Works",
                "supplier_name", "Cy Pipe", "billing_status_key", "po_approved");
        Ui.post("add_purchase_order_item", "purchase_order_id", order, "is_single_item", "1",
                "items[]", "{\"subject\":\"Copper pipe\",\"item_type\":\"1\",\"quantity\":\"3\",\"unit_cost\":\"2000\",\"total\":\"6000\"}");
        Activity preview = preview("Pipe order");
        Ui.action((FragmentActivity) preview, "Generate a Bill");
        Activity generate = Ui.next(preview);
        // The billed quantity is typed as 2.05, with a zero right after the point.
        Ui.type(generate, R.id.tv_qty, "2.05");
        Ui.tap(generate, R.id.SaveBtn);
        Ui.shows(Ui.next(generate), "Pipe Works");
        String bill = Ui.stored("get_bills", "supplier_company_name", "Pipe Works").get("bill_id").getAsString();
        // The stored quantity must match "2.05" exactly, so a value such as 2.5 fails the check.
        Ui.holds("get_bill_detail", "\"quantity\":\"2.05\"", "bill_id", bill);
    }

    @Test
    public void aBillOfPartOfTheOrderShowsOnItsBillHistoryAndItsItem() {
        String order = Ui.added("add_purchase_order", "purchase_order_id", "subject", "Stone order", "supplier_company_name", "Quarry Co",
                "supplier_name", "Al Stone", "billing_status_key", "po_approved");
        Ui.post("add_purchase_order_item", "purchase_order_id", order, "is_single_item", "1",
                "items[]", "{\"subject\":\"Flagstone\",\"item_type\":\"1\",\"quantity\":\"10\",\"unit_cost\":\"500\",\"total\":\"5000\"}");
        // The item id is read from the first entry of the order's items, so that the bill below
        // can name that item.
        String item = Ui.post("get_purchase_order_detail", "purchase_order_id", order).getAsJsonObject("data").getAsJsonArray("items")
                .get(0).getAsJsonObject().get("item_id").getAsString();
        // 4 of the 10 billed, and 10.00 of that bill paid
        String bill = Ui.post("generate_bill_from_purchase_order", "purchase_order_id", order,
                "billing_items[0][item_id]", item, "billing_items[0][billing_qty]", "4").get("bill_id").getAsString();
        // A payment of 1000 cents, $10.00, on the bill; its date is checked on the Bill History
        // tab.
        Ui.post("add_bill_payment", "bill_id", bill, "amount", "1000", "payment_date", "12/05/2026");
        Activity preview = preview("Stone order");
        Ui.tap(preview.getWindow().getDecorView(), "Bill History");
        // The Bill History tab must show the payment's date, its amount as -$10.00, and $40.00.
        Ui.shows(preview, "12/05/2026", "-$10.00", "$40.00");
        Ui.tap(preview.getWindow().getDecorView(), "Items");
        Ui.tap(preview.getWindow().getDecorView(), "Flagstone");
        Activity shown = Ui.next(preview);
        // The item's screen must show the 4 billed out of 10 as its billed quantity.
        assertEquals("4", ((TextView) shown.findViewById(R.id.tv_billed_qty)).getText().toString());
    }

    @Test
    public void deliveredQuantitiesAreStored() {
        String order = Ui.added("add_purchase_order", "purchase_order_id", "subject", "Brick order", "supplier_company_name", "Clay Works",
                "supplier_name", "Bo Clay");
        Ui.post("add_purchase_order_item", "purchase_order_id", order, "is_single_item", "1",
                "items[]", "{\"subject\":\"Face brick\",\"item_type\":\"1\",\"quantity\":\"500\",\"unit_cost\":\"80\",\"total\":\"40000\"}");
        Activity preview = preview("Brick order");
        // 500 bricks at 80 cents make 40000 cents, so the preview shows 400.00.
        Ui.shows(preview, "400.00");
        Ui.action((FragmentActivity) preview, "Record Delivered Items");
        Activity deliver = Ui.next(preview);
        Ui.shows(deliver, "Face brick");
        // Records 200 of the 500 ordered as delivered.
        Ui.type(deliver, R.id.tv_qty, "200");
        Ui.tap(deliver, R.id.SaveBtn);
        Ui.holds("get_purchase_order_detail", "\"delivered_quantity\":\"200\"", "purchase_order_id", order);
    }

    @Test
    public void deleteRemovesThePurchaseOrder() {
        String order = Ui.added("add_purchase_order", "purchase_order_id", "subject", "Glass order", "supplier_company_name", "Acme Supply");
        Activity preview = preview("Glass order");
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        // waitFor polls the detail call for up to 10000 ms until it reports success "0" for this
        // order's id.
        AppDriver.waitFor("the purchase order gone from the server", () -> "0".equals(
                Ui.post("get_purchase_order_detail", "purchase_order_id", order).get("success").getAsString()), 10000);
    }

    @Test
    public void makeACopyStoresASecondPurchaseOrder() {
        Ui.post("add_purchase_order", "subject", "Nail order", "supplier_company_name", "Acme Supply");
        Activity preview = preview("Nail order");
        Ui.action((FragmentActivity) preview, "Make a Copy");
        // Yes confirms the copy, and the wait passes once the server lists two orders with this
        // subject.
        Ui.answer("Yes");
        AppDriver.waitFor("two Nail orders", () -> Ui.count("get_purchase_orders", "subject", "Nail order") == 2, 10000);
    }

    @Test
    public void makeACopyIsAskedAgainAfterThePhoneTurnedWithTheQuestionOpen() {
        Ui.post("add_purchase_order", "subject", "Bolt order", "supplier_company_name", "Acme Supply");
        Activity preview = preview("Bolt order");
        Ui.action((FragmentActivity) preview, "Make a Copy");
        // The first dialog is kept so that the wait below can tell a newly asked question apart
        // from it.
        Dialog asked = ShadowDialog.getLatestDialog();
        // the phone turned with the question open: Android makes the preview anew
        ActivityController<?> screen = Ui.field(Shadows.shadowOf(preview), "controller");
        screen.recreate();
        // After recreate, the controller holds the new activity, and the steps that follow run on
        // it.
        Activity turned = screen.get();
        Ui.shows(turned, "Bolt order");
        Ui.action((FragmentActivity) turned, "Make a Copy");
        // The question counts as asked again only for a dialog that is not the first one, is
        // showing, and contains "generate a copy". The test waits up to 5000 ms for it.
        AppDriver.waitFor("the copy question asked again", () -> ShadowDialog.getLatestDialog() != asked && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("generate a copy"), 5000);
        // Answering No closes the question without asking for a copy.
        Ui.answer("No");
    }

    @Test
    public void theClosedTabListsTheCanceledOrderAndNotTheApprovedOne() {
        // the seed's order statuses Approved (1031, by its type id as the Status picker sends it) and Canceled (by its key)
        Ui.post("add_purchase_order", "subject", "Pine order", "supplier_company_name", "Acme Supply", "billing_status", "1031");
        Ui.post("add_purchase_order", "subject", "Fir order", "supplier_company_name", "Acme Supply", "billing_status", "po_canceled");
        // the list opens on its Open tab
        Fragment list = Ui.openList(Ui.freshLogin(), "purchase_orders", "Pine order");
        // Both lists fill from the server, so each tab is polled for up to 10000 ms until one
        // order is present and the other is absent.
        AppDriver.waitFor("only the approved order on the Open tab", () -> Ui.lists(list, "Pine order") && !Ui.lists(list, "Fir order"), 10000);
        Ui.tap(list.requireView(), R.id.tv_btn_closed);
        AppDriver.waitFor("only the canceled order on the Closed tab", () -> Ui.lists(list, "Fir order") && !Ui.lists(list, "Pine order"), 10000);
        // The test ends on the Open tab; nothing is asserted after this tap.
        Ui.tap(list.requireView(), R.id.tv_btn_open);
    }

    /** The preview of the record showing the text in the list. */
    private static Activity preview(String text) {
        // Opens the purchase order list on the text, taps that row, and confirms that the preview
        // reached shows the same text.
        Fragment list = Ui.openList(Ui.freshLogin(), "purchase_orders", text);
        Ui.tap(list.requireView(), text);
        Activity preview = Ui.next(list.requireActivity());
        Ui.shows(preview, text);
        return preview;
    }

    @Test
    public void aTypedDeliveredQuantityStaysWhenItsRowIsTicked() {
        String order = Ui.added("add_purchase_order", "purchase_order_id", "subject", "Block order", "supplier_company_name", "Clay Works",
                "supplier_name", "Bo Clay");
        Ui.post("add_purchase_order_item", "purchase_order_id", order, "is_single_item", "1",
                "items[]", "{\"subject\":\"Cinder block\",\"item_type\":\"1\",\"quantity\":\"300\",\"unit_cost\":\"90\",\"total\":\"27000\"}");
        Activity preview = preview("Block order");
        // 300 blocks at 90 cents make 27000 cents, so the preview shows 270.00.
        Ui.shows(preview, "270.00");
        Ui.action((FragmentActivity) preview, "Record Delivered Items");
        Activity deliver = Ui.next(preview);
        Ui.shows(deliver, "Cinder block");
        Ui.type(deliver, R.id.tv_qty, "120");
        // ticking the row redraws it
        Ui.tap(deliver, R.id.cb_select_item);
        Ui.tap(deliver, R.id.SaveBtn);
        // The stored delivered_quantity must be the 120 typed before the tick.
        Ui.holds("get_purchase_order_detail", "\"delivered_quantity\":\"120\"", "purchase_order_id", order);
    }
}
