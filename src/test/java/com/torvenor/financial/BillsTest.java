/*
 * Exercises the bills module under Robolectric. Tests seed vendors, projects, bills, items and
 * payments through Ui.post, log in again, open the bills list from the drawer and drive the list,
 * preview, edit, item, payment and filter screens with Ui.next. They then check both the screens
 * and the records the server returns. Money is posted and stored in hundredths and shown as
 * decimals, so a stored 5000 is 50.00 on screen, and several tests check that conversion in both
 * directions. Most tests reach their bill through the preview helper, which opens the list, taps
 * the row holding a text and returns the preview once it shows that text.
 */
package com.torvenor.financial;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.AppDriver;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Bills from the drawer: the list, the required vendor of a new bill, the preview with its Custom tab, an edit, an item, a payment (a fully paid one listed with no balance and shown PAID), an invoice of it, a copy (a new bill of its own), a delete and the project filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class BillsTest {

    /**
     * Runs once for the class; every test then adds to the same server, so list checks look for
     * names that the test itself set.
     */
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void aBillOpensWithItsFields() {
        // The custom-field form and its answers are posted as JSON strings: the form declares a
        // text field text-1 labelled Gate code, and form_array holds its value, which the Custom
        // tab must show beside that label.
        Ui.post("add_bill", "supplier_company_name", "Cole Hardware", "project_name", "Gray attic", "total", "250", "custom_bill_id", "B-41",
                "custom_field_form_json_decode", "[{\"name\":\"text-1\",\"type\":\"text\",\"label\":\"Gate code\"}]", "form_array", "{\"text-1\":\"4471\"}");
        Activity preview = preview("Cole Hardware");
        Ui.shows(preview, "Gray attic");
        Ui.tap(preview.getWindow().getDecorView(), "Custom");
        Ui.shows(preview, "Gate code", "4471");
    }

    @Test
    public void aNewBillIsStoredForThePickedVendor() {
        // Ui.added posts the record and returns the named field of the reply, here the new
        // directory entry's user_id, which the saved bill must carry as supplier_id.
        String vendor = Ui.added("add_directory", "user_id", "type", "22", "company_name", "Stone Depot");
        Fragment list = Ui.openList(Ui.freshLogin(), "bills");
        Ui.tap(list.requireActivity(), R.id.ar_new);
        Activity edit = Ui.next(list.requireActivity());
        // A save with no vendor chosen must be refused with this toast; the edit screen stays
        // open, so the same activity is used for the steps that follow.
        Ui.tap(edit, R.id.SaveBtn);
        assertEquals("Please Select Vendor", Ui.toast());
        Ui.tap(edit, R.id.let_vendor);
        Ui.contact(edit, Ui.next(edit), "Stone Depot");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.stored("get_bills", "supplier_id", vendor);
    }

    @Test
    public void anEditedBillIsStored() {
        String vendor = Ui.added("add_directory", "user_id", "type", "22", "company_name", "Reed Supply");
        Ui.post("add_bill", "supplier_id", vendor, "supplier_company_name", "Reed Supply", "company_bill_id", "B-51", "total", "300");
        Activity preview = preview("Reed Supply");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // The notes are the only change, and finding the stored bill by that note shows the edit
        // reached the server record.
        Ui.type(edit, R.id.mle_notes, "Deliver on Friday");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.stored("get_bills", "notes", "Deliver on Friday");
    }

    @Test
    public void anItemAddedOnTheItemsTabIsStored() {
        String vendor = Ui.added("add_directory", "user_id", "type", "22", "company_name", "Mast Lumber");
        String bill = Ui.added("add_bill", "bill_id", "supplier_id", vendor, "supplier_company_name", "Mast Lumber", "company_bill_id", "B-61");
        Activity preview = preview("Mast Lumber");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // the Items tab
        ((com.google.android.material.tabs.TabLayout) edit.findViewById(R.id.bottom_tabs)).getTabAt(1).view.performClick();
        // The short idle lets the Items page lay out after the tab switch, before its add button
        // is tapped.
        AppDriver.idle(300);
        Ui.tap(edit, R.id.ll_add_item);
        // Ui.answer chooses the manual-entry option offered after the add button, which leads to
        // the item screen.
        Ui.answer(R.id.txtManuallyAddItem);
        Activity item = Ui.next(edit);
        Ui.type(item, R.id.editSubjectDetail, "Drywall sheets");
        Ui.select(item, R.id.spinnerItemTypeDetail, 1);
        Ui.type(item, R.id.editQuantity, "4");
        Ui.type(item, R.id.EditUnitCost, "12");
        Ui.tap(item, R.id.SaveBtn);
        // Ui.holds fetches the bill's detail by bill_id and expects the item's subject in it, so
        // the item was stored on this bill.
        Ui.holds("get_bill_detail", "Drywall sheets", "bill_id", bill);
        // Back on the edit screen, the new item must also be listed on its Items page.
        Ui.returnTo(edit, item);
        Ui.shows(edit, "Drywall sheets");
    }

    @Test
    public void aPostedPaymentShowsOnTheBill() {
        String bill = Ui.added("add_bill", "bill_id", "supplier_company_name", "Pine Supply", "company_bill_id", "B-71");
        // Amounts are posted in hundredths: 10 studs at 500 make 5000, so the preview shows 50.00
        // before any payment.
        Ui.post("add_bill_item", "bill_id", bill, "is_single_item", "1",
                "items[]", "{\"subject\":\"Studs\",\"item_type\":\"1\",\"quantity\":\"10\",\"unit_cost\":\"500\",\"total\":\"5000\"}");
        Activity preview = preview("Pine Supply");
        Ui.shows(preview, "50.00");
        Ui.action((FragmentActivity) preview, "Post Payment");
        Activity payment = Ui.next(preview);
        Ui.type(payment, R.id.let_amount, "20");
        Ui.tap(payment, R.id.SaveBtn);
        Ui.returnTo(preview, payment);
        // The 20.00 payment takes the amount shown from 50.00 down to 30.00 once the payment
        // screen has closed.
        Ui.shows(preview, "30.00");
        // The 20 typed is stored as 2000 hundredths among the bill's payments.
        Ui.holds("get_bill_payments", "2000", "bill_id", bill);
    }

    @Test
    public void aPaymentSavedAgainFromTheEditScreenKeepsItsCents() {
        String bill = Ui.added("add_bill", "bill_id", "supplier_company_name", "Wren Supply", "company_bill_id", "B-73");
        Ui.post("add_bill_item", "bill_id", bill, "is_single_item", "1",
                "items[]", "{\"subject\":\"Sills\",\"item_type\":\"1\",\"quantity\":\"2\",\"unit_cost\":\"1000\",\"total\":\"2000\"}");
        // A payment of 435 hundredths, that is 4.35, is posted with a note so that its row can be
        // tapped by that text on the edit screen.
        Ui.post("add_bill_payment", "bill_id", bill, "amount", "435", "payment_date", "12/03/2026", "payment_notes", "Deposit");
        Activity preview = preview("Wren Supply");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit.getWindow().getDecorView(), "Deposit");
        Activity payment = Ui.next(edit);
        // The payment screen must show the stored 435 as 4.35, and saving it with only the notes
        // changed must store 435 again, keeping the cents exactly.
        Ui.shows(payment, "4.35");
        Ui.type(payment, R.id.et_section_notes, "Deposit by check");
        Ui.tap(payment, R.id.SaveBtn);
        assertEquals("435", Ui.stored("get_bill_payments", "payment_notes", "Deposit by check", "bill_id", bill).get("amount").getAsString());
    }

    @Test
    public void aFullyPaidBillListsItsTotalWithNoBalanceAndShowsPaid() {
        String bill = Ui.added("add_bill", "bill_id", "supplier_company_name", "Lark Supply", "company_bill_id", "B-91");
        // 4 joists at 3000 make 12000, and the 12000 payment below pays the bill in full.
        Ui.post("add_bill_item", "bill_id", bill, "is_single_item", "1",
                "items[]", "{\"subject\":\"Joists\",\"item_type\":\"1\",\"quantity\":\"4\",\"unit_cost\":\"3000\",\"total\":\"12000\"}");
        Ui.post("add_bill_payment", "bill_id", bill, "amount", "12000", "payment_date", "12/03/2026");
        // a bill paid in full is listed on the Paid tab
        Fragment list = Ui.openList(Ui.freshLogin(), "bills");
        // The Paid tab replaces the list's rows; the idle lets it load before scrolling, because
        // row searches only the rows currently laid out.
        Ui.tap(list.requireView(), R.id.tv_btn_paid);
        AppDriver.idle(500);
        Ui.scrollTo(list, "Lark Supply");
        // the row's Total, Paid and Balance Due
        View row = row(list, "Lark Supply");
        // 12000 hundredths shows as $120.00 under both Total and Paid, leaving a balance due of
        // $0.00.
        assertEquals("$120.00", ((TextView) row.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("$120.00", ((TextView) row.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals("$0.00", ((TextView) row.findViewById(R.id.tvBalDue)).getText().toString());
        Ui.tap(list.requireView(), "Lark Supply");
        Activity preview = Ui.next(list.requireActivity());
        // The label is checked for being shown as well as for its text, since a view can hold text
        // while hidden.
        AppDriver.waitFor("the PAID label", () -> {
            TextView paid = preview.findViewById(R.id.tv_paid_lable);
            return paid.isShown() && "Paid".equals(paid.getText().toString());
        }, 10000);
    }

    @Test
    public void anInvoiceGeneratedFromTheBillIsStored() {
        String project = Ui.added("add_project", "id", "project_name", "Tern loft");
        // The bill carries both its project's id and name before the invoice is generated from the
        // preview's action menu.
        String bill = Ui.added("add_bill", "bill_id", "supplier_company_name", "Tern Glass", "project_id", project, "project_name", "Tern loft");
        Ui.post("add_bill_item", "bill_id", bill, "is_single_item", "1",
                "items[]", "{\"subject\":\"Skylight\",\"item_type\":\"1\",\"quantity\":\"1\",\"unit_cost\":\"12000\",\"total\":\"12000\"}");
        Activity preview = preview("Tern Glass");
        Ui.shows(preview, "120.00");
        Ui.action((FragmentActivity) preview, "Generate an Invoice");
        // The screen this opens is not used; the check is made on the server's invoices.
        Ui.next(preview);
        // The invoice is found by the bill's vendor name, and its invoice_id then fetches the
        // invoice detail, which must hold the bill's item.
        com.google.gson.JsonObject stored = Ui.stored("get_invoices", "supplier_company_name", "Tern Glass");
        String invoice = stored.get("invoice_id").getAsString();
        // numbered as a new invoice
        assertEquals(true, stored.get("company_invoice_id").getAsString().matches("\\d+"));
        Ui.holds("get_invoice_detail", "Skylight", "invoice_id", invoice);
    }

    @Test
    public void deleteRemovesTheBill() {
        String bill = Ui.added("add_bill", "bill_id", "supplier_company_name", "Wren Supply", "company_bill_id", "B-81");
        Activity preview = preview("Wren Supply");
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        // The detail call for the deleted bill_id must answer with success 0; the wait gives the
        // delete time to reach the server.
        AppDriver.waitFor("the bill gone from the server", () -> "0".equals(
                Ui.post("get_bill_detail", "bill_id", bill).get("success").getAsString()), 10000);
    }

    @Test
    public void filterByProjectListsOnlyItsBills() {
        String cabin = Ui.added("add_project", "id", "project_name", "Reed cabin");
        String shop = Ui.added("add_project", "id", "project_name", "Moss shop");
        Ui.post("add_bill", "supplier_company_name", "Fir Supply", "project_id", cabin, "project_name", "Reed cabin");
        Ui.post("add_bill", "supplier_company_name", "Elm Supply", "project_id", shop, "project_name", "Moss shop");
        Fragment list = Ui.openList(Ui.freshLogin(), "bills", "Fir Supply", "Elm Supply");
        Ui.tap(list.requireView(), R.id.iv_filter);
        Activity filter = Ui.next(list.requireActivity());
        Ui.tap(filter, R.id.tfProject);
        Activity picker = Ui.next(filter);
        Ui.tapWhenShown(picker.getWindow().getDecorView(), "Reed cabin");
        Ui.tap(picker, R.id.SaveBtn);
        Ui.returnTo(filter, picker);
        Ui.tap(filter, R.id.btnApply);
        Ui.returnTo(list.requireActivity(), filter);
        // Both conditions are needed: the kept bill must be listed and the other must not, so that
        // both an empty list and an unfiltered one fail.
        AppDriver.waitFor("only Fir Supply listed", () -> {
            java.util.List<String> shown = Ui.texts(list.requireView());
            return shown.stream().anyMatch(t -> t.contains("Fir Supply")) && shown.stream().noneMatch(t -> t.contains("Elm Supply"));
        }, 10000);
        // the saved filter is reset for the next list
        Ui.tap(list.requireView(), R.id.iv_filter);
        Activity again = Ui.next(list.requireActivity());
        // btnReset clears the filter, and the other project's bill returning to the list shows
        // that the reset took effect.
        Ui.tap(again, R.id.btnReset);
        Ui.returnTo(list.requireActivity(), again);
        AppDriver.waitFor("Elm Supply listed again", () -> Ui.texts(list.requireView()).stream().anyMatch(t -> t.contains("Elm Supply")), 10000);
    }

    @Test
    public void copyBillStoresANewBillOfItsOwn() {
        // a bill numbered by the server, added by another user on another day
        Ui.post("add_bill", "supplier_company_name", "Ash Supply", "emp_username", "Kim Lee", "date_added", "01/05/2026", "time_added", "09:00 AM");
        // The preview's bill number is parsed as a long so that the copy's number can be checked
        // as the next one.
        Activity preview = preview("Ash Supply");
        long number = Long.parseLong(((TextView) preview.findViewById(R.id.tv_bill_id)).getText().toString());
        Ui.action((FragmentActivity) preview, "Copy Bill");
        // Ui.count asks the server how many bills match the vendor name; a count of two means the
        // copy was stored as a bill of its own.
        AppDriver.waitFor("two Ash Supply bills", () -> Ui.count("get_bills", "supplier_company_name", "Ash Supply") == 2, 10000);
        // the preview shows the copy: the next number, added by the user now
        String created = "Created: " + Ui.today("MM/dd/yyyy") + " \\d\\d:\\d\\d [AP]M by Alex Morgan";
        // The created line is matched as a pattern with today's date in MM/dd/yyyy and any time of
        // day, so the copy must carry the logged-in user and the current day, not the seeded
        // bill's user and day.
        AppDriver.waitFor("the copy's number and author", () -> String.valueOf(number + 1).equals(
                ((TextView) preview.findViewById(R.id.tv_bill_id)).getText().toString())
                && AppDriver.texts(preview).stream().anyMatch(t -> t.matches(created)), 10000);
    }

    @Test
    public void aNoteAddedFromThePreviewShowsOnIt() {
        String bill = Ui.added("add_bill", "bill_id", "supplier_company_name", "Hale Lumber", "company_bill_id", "B-71");
        Activity preview = preview("Hale Lumber");
        Ui.tap(preview, R.id.iv_add_note);
        Activity note = Ui.next(preview);
        // The note's title is the text looked for afterwards, both on the preview and in the
        // bill's detail reply.
        Ui.type(note, R.id.et_title, "Call before delivery");
        Ui.tap(note, R.id.SaveBtn);
        Ui.returnTo(preview, note);
        Ui.shows(preview, "Call before delivery");
        // and with the bill when it is opened again
        Ui.holds("get_bill_detail", "Call before delivery", "bill_id", bill);
    }

    @Test
    public void theOpenTabListsTheUnpaidBillAndNotThePaidOne() {
        String birch = Ui.added("add_bill", "bill_id", "supplier_company_name", "Birch Supply", "company_bill_id", "B-91");
        String cedar = Ui.added("add_bill", "bill_id", "supplier_company_name", "Cedar Supply", "company_bill_id", "B-92");
        for (String bill : new String[]{birch, cedar}) {
            // Each bill gets one item of 2 at 50000, which is 100000 hundredths or 1,000.00.
            Ui.post("add_bill_item", "bill_id", bill, "is_single_item", "1",
                    "items[]", "{\"subject\":\"Joists\",\"item_type\":\"1\",\"quantity\":\"2\",\"unit_cost\":\"50000\",\"total\":\"100000\"}");
        }
        // Cedar's bill paid in full
        Ui.post("add_bill_payment", "bill_id", cedar, "amount", "100000", "payment_date", "12/01/2026");
        // The list opens on the Open tab; the payment of 100000 pays one bill in full, so that
        // bill must be listed only on the Paid tab.
        Fragment list = Ui.openList(Ui.freshLogin(), "bills", "Birch Supply");
        AppDriver.waitFor("only the unpaid bill on the Open tab", () -> Ui.lists(list, "Birch Supply") && !Ui.lists(list, "Cedar Supply"), 10000);
        Ui.tap(list.requireView(), R.id.tv_btn_paid);
        AppDriver.waitFor("only the paid bill on the Paid tab", () -> Ui.lists(list, "Cedar Supply") && !Ui.lists(list, "Birch Supply"), 10000);
        Ui.tap(list.requireView(), R.id.tv_btn_open);
    }

    @Test
    public void aSearchListsItsNextPageBelowTheFirst() {
        for (int i = 1; i <= 30; i++) {
            // %02d pads the numbers to two digits, giving thirty names that all match the search
            // text.
            Ui.post("add_bill", "supplier_company_name", String.format("Quill Timber %02d", i));
        }
        Fragment list = Ui.openList(Ui.freshLogin(), "bills");
        ((TextView) list.requireView().findViewById(R.id.et_search)).setText("Quill Timber");
        RecyclerView rows = list.requireView().findViewById(R.id.rv_bills);
        // The first page is expected to hold 25 of the 30 matches.
        AppDriver.waitFor("the first page found", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 25, 10000);
        // scrolled to its end, the list takes the next page in below the first
        AppDriver.waitFor("both pages listed", () -> {
            // Each try scrolls by one list height, and the remaining 5 rows arrive only once the
            // end is reached, which brings the count to 30.
            rows.scrollBy(0, rows.getHeight());
            return rows.getAdapter().getItemCount() == 30;
        }, 15000);
    }

    @Test
    public void backOnATabOfFullPagesTheListTakesItsNextPage() {
        for (int i = 1; i <= 30; i++) {
            Ui.post("add_bill", "supplier_company_name", String.format("Wren Glass %02d", i));
        }
        Fragment list = Ui.openList(Ui.freshLogin(), "bills");
        RecyclerView rows = list.requireView().findViewById(R.id.rv_bills);
        AppDriver.waitFor("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 25, 10000);
        // the Paid tab's short list, then the Open tab's first page again
        Ui.tap(list.requireView(), R.id.tv_btn_paid);
        // Any count below 25 shows that the Paid tab's list has replaced the Open tab's.
        AppDriver.waitFor("the Paid tab", () -> rows.getAdapter().getItemCount() < 25, 10000);
        Ui.tap(list.requireView(), R.id.tv_btn_open);
        AppDriver.waitFor("the Open tab's first page", () -> rows.getAdapter().getItemCount() == 25, 10000);
        // After switching back, scrolling must still fetch more than the first 25 rows, so paging
        // has to work again on a tab that was reloaded.
        AppDriver.waitFor("the next page listed below it", () -> {
            rows.scrollBy(0, rows.getHeight());
            return rows.getAdapter().getItemCount() > 25;
        }, 15000);
    }

    @Test
    public void aSearchClearedOnBillsOpenedForOneVendorLeavesTheBillsListWhole() throws Exception {
        String vendor = Ui.added("add_directory", "user_id", "type", "22", "company_name", "Fern Tile");
        Ui.post("add_bill", "supplier_id", vendor, "supplier_company_name", "Fern Tile");
        Ui.post("add_bill", "supplier_company_name", "Gale Stone");
        MainActivity main = Ui.freshLogin();
        // the vendor's bills, as a dashboard opens them
        main.menuClick(((ContractorApplication) AppDriver.app()).getModule("bills"), false, new JSONObject().put("directory", vendor));
        AppDriver.idle(1500);
        // reduce keeps the last visible fragment, which is taken to be the list just opened.
        Fragment narrowed = main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).reduce((a, b) -> b).get();
        TextView search = narrowed.requireView().findViewById(R.id.et_search);
        // The search is typed and then cleared, with an idle after each query; the list must then
        // return to the vendor's bills only, not to every bill.
        search.setText("Fern");
        AppDriver.idle(1500);
        search.setText("");
        AppDriver.idle(1500);
        AppDriver.waitFor("the vendor's bills again", () -> Ui.lists(narrowed, "Fern Tile") && !Ui.lists(narrowed, "Gale Stone"), 10000);
        // the bills from the drawer: every vendor's
        Ui.openList(main, "bills", "Gale Stone");
    }

    @Test
    public void aSubContractLinesThisBillAmountIsStoredInHundredths() {
        String contract = Ui.added("add_sub_contract", "sub_contract_id", "subject", "Flue liner", "supplier_company_name", "Flint Masonry");
        Ui.post("add_sub_contract_item", "sub_contract_id", contract, "is_single_item", "1",
                "items[]", "{\"subject\":\"Liner labor\",\"item_type\":\"162\",\"quantity\":\"1\",\"unit_cost\":\"100000\",\"total\":\"100000\"}");
        // The line's item_id from the sub-contract detail is what ties the bill's line to it in
        // the copy request.
        String item = Ui.post("get_sub_contract_detail", "sub_contract_id", contract).getAsJsonObject("data").getAsJsonArray("items")
                .get(0).getAsJsonObject().get("item_id").getAsString();
        // a bill of 30 % of the sub-contract's 1,000.00 line
        String bill = Ui.post("copy_sub_contract_to_bill", "sub_contract_id", contract, "bill_option", "fixed", "bill_items[0][item_id]", item,
                "bill_items[0][final_percentage]", "30", "bill_items[0][final_amount]", "30000").get("bill_id").getAsString();
        Activity preview = preview("Flint Masonry");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        ((com.google.android.material.tabs.TabLayout) edit.findViewById(R.id.bottom_tabs)).getTabAt(1).view.performClick();
        AppDriver.idle(300);
        Ui.tap(edit.getWindow().getDecorView(), "Liner labor");
        Activity line = Ui.next(edit);
        // This Bill: 250.00 of the line
        Ui.type(line, R.id.editThisBill, "250");
        Ui.tap(line, R.id.SaveBtn);
        // The stored value is read from sc_paid_bill_amt on the first item of the detail reply's
        // data.items array.
        AppDriver.waitFor("This Bill stored as 25000 hundredths", () -> "25000".equals(Ui.post("get_bill_detail", "bill_id", bill).getAsJsonObject("data")
                .getAsJsonArray("items").get(0).getAsJsonObject().get("sc_paid_bill_amt").getAsString()), 10000);
    }

    @Test
    public void aSubContractLineOfAFractionalQuantityKeepsItsFullTotal() {
        String contract = Ui.added("add_sub_contract", "sub_contract_id", "subject", "Hearth stone", "supplier_company_name", "Birch Masonry");
        // A quantity of 1.15 at 100000 gives a total of 115000, and the bill takes 10 % of it,
        // 11500.
        Ui.post("add_sub_contract_item", "sub_contract_id", contract, "is_single_item", "1",
                "items[]", "{\"subject\":\"Hearth labor\",\"item_type\":\"162\",\"quantity\":\"1.15\",\"unit_cost\":\"100000\",\"total\":\"115000\"}");
        String item = Ui.post("get_sub_contract_detail", "sub_contract_id", contract).getAsJsonObject("data").getAsJsonArray("items")
                .get(0).getAsJsonObject().get("item_id").getAsString();
        String bill = Ui.post("copy_sub_contract_to_bill", "sub_contract_id", contract, "bill_option", "fixed", "bill_items[0][item_id]", item,
                "bill_items[0][final_percentage]", "10", "bill_items[0][final_amount]", "11500").get("bill_id").getAsString();
        Activity preview = preview("Birch Masonry");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        ((com.google.android.material.tabs.TabLayout) edit.findViewById(R.id.bottom_tabs)).getTabAt(1).view.performClick();
        AppDriver.idle(300);
        Ui.tap(edit.getWindow().getDecorView(), "Hearth labor");
        Activity line = Ui.next(edit);
        // The 200 typed for This Bill is expected back as 20000 hundredths.
        Ui.type(line, R.id.editThisBill, "200");
        Ui.tap(line, R.id.SaveBtn);
        // 1.15 x 1,000.00 is 1,150.00: 115000 hundredths, not a cent short
        AppDriver.waitFor("This Bill stored", () -> "20000".equals(Ui.post("get_bill_detail", "bill_id", bill).getAsJsonObject("data")
                .getAsJsonArray("items").get(0).getAsJsonObject().get("sc_paid_bill_amt").getAsString()), 10000);
        // The total is read after the save has been seen on the server, so it is the saved line's
        // total.
        assertEquals("115000", Ui.post("get_bill_detail", "bill_id", bill).getAsJsonObject("data")
                .getAsJsonArray("items").get(0).getAsJsonObject().get("total").getAsString());
    }

    @Test
    public void anItemsFixedMarkupShowsItsCents() {
        String bill = Ui.added("add_bill", "bill_id", "supplier_company_name", "Lark Supply", "company_bill_id", "B-97");
        // A fixed markup (is_markup_percentage 0) of 12550 on 2 at 1000: 2000 plus 12550 gives the
        // posted total of 14550.
        Ui.post("add_bill_item", "bill_id", bill, "is_single_item", "1",
                "items[]", "{\"subject\":\"Trim boards\",\"item_type\":\"1\",\"quantity\":\"2\",\"unit_cost\":\"1000\",\"markup\":\"12550\",\"is_markup_percentage\":\"0\",\"total\":\"14550\"}");
        Activity preview = preview("Lark Supply");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        ((com.google.android.material.tabs.TabLayout) edit.findViewById(R.id.bottom_tabs)).getTabAt(1).view.performClick();
        AppDriver.idle(300);
        Ui.tap(edit.getWindow().getDecorView(), "Trim boards");
        Activity item = Ui.next(edit);
        // the stored 12550 hundredths shown as 125.50, with its cents
        Ui.shows(item, "125.50");
    }

    @Test
    public void anItemsPreviewShowsItsMarkupAndProfit() {
        String bill = Ui.added("add_bill", "bill_id", "supplier_company_name", "Teal Supply", "company_bill_id", "B-98");
        // A percentage markup (is_markup_percentage 1) of 15 on 2 at 1000: cost 2000, markup 300,
        // total 2300.
        Ui.post("add_bill_item", "bill_id", bill, "is_single_item", "1", "items[]", "{\"subject\":\"Deck screws\",\"item_type\":\"1\",\"item_category\":\"item\","
                + "\"quantity\":\"2\",\"unit_cost\":\"1000\",\"markup\":\"15\",\"is_markup_percentage\":\"1\",\"total\":\"2300\"}");
        Activity preview = preview("Teal Supply");
        Ui.tap(preview.getWindow().getDecorView(), "Items");
        Ui.tap(preview.getWindow().getDecorView(), "Deck screws");
        Activity item = Ui.next(preview);
        // 15 % on 2 at 10.00
        assertEquals("15% MU", ((TextView) item.findViewById(R.id.tv_markup)).getText().toString());
        // The profit shown is the markup amount, 300 hundredths shown as $3.00.
        assertEquals("Profit $3.00", ((TextView) item.findViewById(R.id.tv_profit)).getText().toString());
    }

    @Test
    public void aBillSavedAgainKeepsItsOrdersReferenceId() {
        String vendor = Ui.added("add_directory", "user_id", "type", "22", "company_name", "Gale Tile");
        String order = Ui.added("add_purchase_order", "purchase_order_id", "subject", "Tile order", "supplier_id", vendor);
        // a bill referring to the order, as the Ref. PO picker saved it: ref_po with the prefix, reference_primary_id without
        Ui.post("add_bill", "supplier_id", vendor, "supplier_company_name", "Gale Tile", "company_bill_id", "B-95",
                "ref_po", "PO" + order, "reference_primary_id", order, "reference_po_name", "PO #1: Tile order");
        Activity preview = preview("Gale Tile");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.type(edit, R.id.mle_notes, "Tiles for the bath");
        Ui.tap(edit, R.id.SaveBtn);
        // The order id must survive a save that changes only the notes; reference_primary_id is
        // compared with the bare id, without the PO prefix that ref_po carries.
        assertEquals(order, Ui.stored("get_bills", "notes", "Tiles for the bath").get("reference_primary_id").getAsString());
    }

    /** The preview of the bill showing the text in the list. */
    private static Activity preview(String text) {
        // Each call logs in again, so the list loads after the test's records were posted.
        Fragment list = Ui.openList(Ui.freshLogin(), "bills", text);
        Ui.tap(list.requireView(), text);
        Activity preview = Ui.next(list.requireActivity());
        // Checking the text on the preview confirms that the tapped row opened the matching bill.
        Ui.shows(preview, text);
        return preview;
    }

    /** The list's row showing the text. */
    private static View row(Fragment list, String text) {
        // Only the children the RecyclerView has laid out are searched, so the row must already be
        // on screen; the lambda yields null while no row holds the text, and the row it finds is
        // what this method returns through waitFor.
        return AppDriver.waitFor("the " + text + " row", () -> {
            RecyclerView rows = Ui.rows(list.requireView());
            // rows is null before the list's RecyclerView is found, and the loop then ends at
            // once.
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                if (AppDriver.viewWithText(rows.getChildAt(i), text) != null) {
                    return rows.getChildAt(i);
                }
            }
            return null;
        }, 10000);
    }
}
