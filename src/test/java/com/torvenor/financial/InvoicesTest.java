/*
 * Exercises invoices from the list screen through to the server. Covered are creating an invoice
 * with its validation toasts and customer picker, the preview's Custom, Payments and Items tabs,
 * payments, retainage and payment terms, and deleting. The list's project filter and its Paid and
 * Unpaid tabs are checked too, as are invoices copied from a bill. Fixtures are posted straight to
 * the test server, the screens are driven through Ui, and each result is checked either by reading
 * records back with Ui.stored or Ui.holds, or by text shown on a screen. The private helpers open
 * an invoice's preview from the All tab and its edit screen's add-item chooser.
 */
package com.torvenor.financial;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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

/** Invoices from the drawer: the list and a new invoice for a picked customer, the preview with its Custom tab, a payment posted to an invoice and shown on its Payments tab, an invoice made from a bill with its total and balance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class InvoicesTest {

    /** The type id of the seed's invoice status Open. */
    private static final String OPEN = "1050";

    /**
     * Called once before any test of the class, so all of the tests' posts and reads go to the
     * server it sets up.
     */
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void aNewInvoiceIsStoredForThePickedCustomer() {
        String customer = Ui.added("add_directory", "user_id", "type", "3", "company_name", "Vale Homes", "display_name", "Vale Homes");
        // the company types its invoice numbers
        AppDriver.server().setting("is_custom_invoice", "1");
        // The finally block turns the setting off again even when an assertion fails, so later
        // tests see typed invoice numbers disabled.
        try {
            Fragment list = Ui.openList(Ui.freshLogin(), "invoice_merge");
            Ui.tap(list.requireActivity(), R.id.fab_new);
            Activity edit = Ui.next(list.requireActivity());
            // Saving is tried twice while the form is still incomplete: the invoice number is
            // checked before the customer, each with its own toast.
            Ui.tap(edit, R.id.SaveBtn);
            assertEquals("Please Enter Invoice#", Ui.toast());
            Ui.type(edit, R.id.let_invoice_hash, "INV-9");
            Ui.tap(edit, R.id.SaveBtn);
            assertEquals("Please Select Customer", Ui.toast());
            Ui.tap(edit, R.id.let_customer);
            Ui.contact(edit, Ui.next(edit), "Vale Homes");
            Ui.tap(edit, R.id.SaveBtn);
            // Ui.stored serves as the check that an invoice for the picked customer was stored.
            Ui.stored("get_invoices", "customer_id", customer);
            // the saved invoice opens on its preview, with its customer's name
            Ui.shows(Ui.next(edit), "INV-9", "Vale Homes");
        } finally {
            AppDriver.server().setting("is_custom_invoice", "0");
        }
    }

    @Test
    public void aContactAddedUnderACustomerIsOfferedOnTheCustomerPicker() {
        String customer = Ui.added("add_directory", "user_id", "type", "3", "company_name", "Park Homes", "display_name", "Park Homes");
        // The contact belongs to the customer through directory_id, and it is picked by its full
        // name.
        String omar = Ui.added("add_additional_contact", "contact_id", "directory_id", customer, "first_name", "Omar", "last_name", "Reyes");
        Fragment list = Ui.openList(Ui.freshLogin(), "invoice_merge");
        Ui.tap(list.requireActivity(), R.id.fab_new);
        Activity edit = Ui.next(list.requireActivity());
        Ui.tap(edit, R.id.let_customer);
        Ui.contact(edit, Ui.next(edit), "Omar Reyes");
        Ui.tap(edit, R.id.SaveBtn);
        // Picking the contact stores both ids: the contact's in customer_contact_id and its parent
        // customer's in customer_id.
        assertEquals(customer, Ui.stored("get_invoices", "customer_contact_id", omar).get("customer_id").getAsString());
    }

    @Test
    public void anInvoiceOpensWithItsFields() {
        // The custom field's name, text-1, links its definition to its value in form_array, so the
        // Custom tab shows the label with the value.
        Ui.post("add_invoice", "customer_id", "1", "customer_name", "Ann Cole", "project_name", "Moss porch", "total", "400", "company_invoice_id", "INV-31", "custom_field_form_json_decode", "[{\"name\":\"text-1\",\"type\":\"text\",\"label\":\"Gate code\"}]", "form_array", "{\"text-1\":\"4471\"}");
        Activity preview = preview("Moss porch");
        Ui.shows(preview, "INV-31");
        Ui.tap(preview.getWindow().getDecorView(), "Custom");
        Ui.shows(preview, "Gate code", "4471");
    }

    @Test
    public void aPaymentPostedToAnInvoiceIsStored() {
        String invoice = Ui.added("add_invoice", "invoice_id", "customer_id", "1", "customer_name", "Ann Cole", "project_name", "Lark porch", "total", "40000", "company_invoice_id", "INV-32");
        Activity preview = preview("Lark porch");
        // Picks the preview's menu action by its title; the cast is needed because Ui.action takes
        // a FragmentActivity.
        Ui.action((FragmentActivity) preview, "Post Payment to Invoice");
        Activity edit = Ui.next(preview);
        Ui.type(edit, R.id.let_amount, "150");
        Ui.select(edit, R.id.let_payment_type, "Check");
        // The payment needs an amount and a payment type before its save is tapped.
        Ui.tap(edit, R.id.SaveBtn);
        Ui.stored("get_payments", "invoice_id", invoice);
    }

    @Test
    public void anInvoiceMadeFromABillShowsItsTotalAndBalance() {
        String bill = Ui.added("add_bill", "bill_id", "supplier_company_name", "Heron Glass", "project_name", "Heron loft");
        Ui.post("add_bill_item", "bill_id", bill, "is_single_item", "1",
                "items[]", "{\"subject\":\"Panes\",\"item_type\":\"1\",\"quantity\":\"2\",\"unit_cost\":\"4000\",\"total\":\"8000\"}");
        // Copying the bill to an invoice is done on the server, so the new invoice is found on the
        // list by the bill's project name.
        Ui.post("copy_bill_to_invoice", "bill_id", bill);
        Fragment list = Ui.openList(Ui.freshLogin(), "invoice_merge", "Heron loft");
        // The row's textdate view shows the invoice's total, as $80.00.
        assertEquals("$80.00", ((TextView) row(list, "Heron loft").findViewById(R.id.textdate)).getText().toString());
        Ui.tap(list.requireView(), "Heron loft");
        Activity preview = Ui.next(list.requireActivity());
        // The balance due is filled in after the preview opens, so it is polled for up to ten
        // seconds rather than read at once.
        AppDriver.waitFor("the balance due", () -> "$80.00".equals(((TextView) preview.findViewById(R.id.tv_bal_due_value)).getText().toString()), 10000);
    }

    @Test
    public void aPaymentOnAnInvoiceShowsOnItsPaymentsTab() {
        String invoice = Ui.added("add_invoice", "invoice_id", "customer_id", "1", "customer_name", "Ann Cole", "project_name", "Kite porch", "total", "40000", "company_invoice_id", "INV-38");
        Ui.post("add_payment", "invoice_id", invoice, "amount", "15000", "payment_type", "1", "payment_date", "12/03/2026");
        Activity preview = preview("Kite porch");
        Ui.tap(preview.getWindow().getDecorView(), "Payments");
        // 15000 cents is shown as $150.00, next to the payment's date, on the Payments tab.
        Ui.shows(preview, "$150.00", "12/03/2026");
    }

    @Test
    public void anItemAddedOnTheItemsTabIsStored() {
        // an open invoice (its items can be changed)
        String invoice = Ui.added("add_invoice", "invoice_id", "customer_id", "1", "customer_name", "Ann Cole", "project_name", "Wren deck", "company_invoice_id", "INV-33", "approval_type", OPEN);
        Activity edit = items("Wren deck");
        Ui.answer(R.id.txtManuallyAddItem);
        Activity item = Ui.next(edit);
        Ui.type(item, R.id.editSubject, "Cedar boards");
        // The item type is chosen by its position in the spinner, not by its label.
        Ui.select(item, R.id.spinnerItemType, 1);
        Ui.type(item, R.id.editQuantity, "20");
        Ui.type(item, R.id.EditUnitCost, "7");
        Ui.tap(item, R.id.SaveBtn);
        // The item is stored by the item screen's own save, before the edit screen gets its result
        // back.
        Ui.holds("get_invoice_detail", "Cedar boards", "invoice_id", invoice);
        Ui.returnTo(edit, item);
        Ui.shows(edit, "Cedar boards");
    }

    @Test
    public void aRevisedRetainageIsStored() {
        String project = Ui.added("add_project", "id", "project_name", "Hale barn", "retention", "10");
        String invoice = Ui.added("add_invoice", "invoice_id", "customer_id", "1", "customer_name", "Ann Cole", "project_id", project,
                "project_name", "Hale barn", "invoice_retainage", "10", "company_invoice_id", "INV-34", "approval_type", OPEN);
        // The project's retention and the invoice's retainage both start at 10 %.
        items("Hale barn");
        Ui.answer(R.id.txtHeldRetainage);
        android.app.Dialog retainage = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) retainage.findViewById(R.id.txtRetainage)).setText("5");
        Ui.tap(retainage, R.id.btnOk);
        // Answers Yes to the confirmation shown after the retainage dialog's OK.
        Ui.answer("Yes");
        // The retainage is stored in decimal form, so the typed 5 is matched as "5.0".
        Ui.stored("get_invoices", "invoice_retainage", "5.0", "invoice_id", invoice);
    }

    @Test
    public void deleteRemovesTheInvoice() {
        String invoice = Ui.added("add_invoice", "invoice_id", "customer_id", "1", "customer_name", "Ann Cole", "project_name", "Finch shed", "company_invoice_id", "INV-35");
        Activity preview = preview("Finch shed");
        Ui.action((FragmentActivity) preview, "Delete");
        // Ui.confirmDelete answers the delete confirmation on the preview.
        Ui.confirmDelete(preview, "delete");
        // Once the invoice is gone, its detail lookup answers with success "0"; this is polled
        // because the delete reaches the server after the confirmation.
        AppDriver.waitFor("the invoice gone", () -> "0".equals(Ui.post("get_invoice_detail", "invoice_id", invoice).get("success").getAsString()), 10000);
    }

    @Test
    public void filterByProjectListsOnlyItsInvoices() {
        String cabin = Ui.added("add_project", "id", "project_name", "Lake cabin");
        Ui.post("add_invoice", "customer_name", "Ann Cole", "project_id", cabin, "project_name", "Lake cabin", "company_invoice_id", "INV-36");
        Ui.post("add_invoice", "customer_name", "Ann Cole", "project_id", Ui.added("add_project", "id", "project_name", "Rye shop"), "project_name", "Rye shop", "company_invoice_id", "INV-37");
        Fragment list = Ui.openList(Ui.freshLogin(), "invoice_merge", "Lake cabin", "Rye shop");
        // Filters on the first project and expects only it listed, with the second project's
        // invoice hidden.
        Ui.filterByProject(list, R.id.filterBtn, "Lake cabin", "Lake cabin", "Rye shop");
        // Clears the project filter again after the check.
        Ui.resetFilter(list, R.id.filterBtn);
    }

    @Test
    public void thePaidTabListsThePaidInvoiceAndNotTheSubmittedOne() {
        // the seed's invoice statuses Paid (1027, by its type id as the Status picker sends it) and Submitted (by its key)
        Ui.post("add_invoice", "customer_name", "Ann Cole", "project_name", "Gull dock", "company_invoice_id", "INV-38", "approval_type", "1027");
        Ui.post("add_invoice", "customer_name", "Ann Cole", "project_name", "Tern dock", "company_invoice_id", "INV-39", "approval_type", "invoice_submitted");
        // the list opens on its Unpaid tab
        Fragment list = Ui.openList(Ui.freshLogin(), "invoice_merge", "Tern dock");
        // Each wait checks both invoices at once, so a tab still showing the other invoice keeps
        // waiting.
        AppDriver.waitFor("only the submitted invoice on the Unpaid tab", () -> Ui.lists(list, "Tern dock") && !Ui.lists(list, "Gull dock"), 10000);
        Ui.tap(list.requireView(), R.id.tv_btn_paid);
        AppDriver.waitFor("only the paid invoice on the Paid tab", () -> Ui.lists(list, "Gull dock") && !Ui.lists(list, "Tern dock"), 10000);
        // Switches back to the Unpaid tab, on which the list opens.
        Ui.tap(list.requireView(), R.id.tv_btn_unpaid);
    }

    @Test
    public void theNet30TermSetsTheDueDate30DaysAfterTheInvoiceDate() {
        String invoice = Ui.added("add_invoice", "invoice_id", "customer_id", "1", "customer_name", "Ann Cole", "project_name", "Sedge porch",
                "company_invoice_id", "INV-40", "invoice_date", "12/01/2026", "approval_type", OPEN);
        Activity preview = preview("Sedge porch");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // Choosing Net 30 moves the due date 30 days on from the invoice date, from the first of
        // the month to the 31st.
        Ui.select(edit, R.id.let_terms, "Net 30");
        Ui.tap(edit, R.id.SaveBtn);
        // The invoice is matched by both its id and the new due date, so the read fails if the
        // date was not changed.
        Ui.stored("get_invoices", "due_date", "12/31/2026", "invoice_id", invoice);
    }

    /** The Items tab of the record's edit screen, its add-item chooser open; returns the edit screen. */
    private static Activity items(String text) {
        Activity preview = preview(text);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // The edit screen opens on another tab, so its Items tab is tapped by its label.
        Ui.tap(edit.getWindow().getDecorView(), "Items");
        Ui.tap(edit, R.id.ll_add_item);
        return edit;
    }

    /** The preview of the record showing the text in the list (on its All tab, where invoices of every status are listed). */
    private static Activity preview(String text) {
        Fragment list = Ui.openList(Ui.freshLogin(), "invoice_merge");
        Ui.tap(list.requireView(), R.id.tv_btn_all);
        // Half a second lets the All tab's list load before the row is scrolled to.
        AppDriver.idle(500);
        Ui.scrollTo(list, text);
        Ui.tap(list.requireView(), text);
        Activity preview = Ui.next(list.requireActivity());
        // Confirms that the preview opened is for the tapped invoice, by finding the same text on
        // it.
        Ui.shows(preview, text);
        return preview;
    }

    /** The list's row showing the text. */
    private static View row(Fragment list, String text) {
        // The block returns null until a row is found, so waitFor polls it for up to ten seconds
        // and returns the matching row.
        return AppDriver.waitFor("the " + text + " row", () -> {
            RecyclerView rows = Ui.rows(list.requireView());
            // Only the rows attached to the RecyclerView are searched, so the row must be on
            // screen; the null check covers a list not yet inflated.
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                if (AppDriver.viewWithText(rows.getChildAt(i), text) != null) {
                    return rows.getChildAt(i);
                }
            }
            return null;
        }, 10000);
    }

    @Test
    public void aRetainageTypedOverTheOneInTheFieldIsStored() {
        String project = Ui.added("add_project", "id", "project_name", "Sora barn", "retention", "10");
        String invoice = Ui.added("add_invoice", "invoice_id", "customer_id", "1", "customer_name", "Ann Cole", "project_id", project,
                "project_name", "Sora barn", "invoice_retainage", "10", "company_invoice_id", "INV-48", "approval_type", OPEN);
        items("Sora barn");
        Ui.answer(R.id.txtHeldRetainage);
        android.app.Dialog retainage = ShadowDialog.getLatestDialog();
        android.widget.EditText percent = retainage.findViewById(R.id.txtRetainage);
        percent.setText("6");
        // the 6 selected and a 4 typed over it
        percent.getText().replace(0, 1, "4");
        Ui.tap(retainage, R.id.btnOk);
        Ui.answer("Yes");
        // The typed 4 is stored in decimal form, as "4.0".
        Ui.stored("get_invoices", "invoice_retainage", "4.0", "invoice_id", invoice);
    }

    @Test
    public void savingAnInvoiceKeepsItsBilledToName() {
        String invoice = Ui.added("add_invoice", "invoice_id", "customer_id", "1", "customer_name", "Ann Cole", "billed_to", "1", "billed_to_display_name", "Ann Cole",
                "project_name", "Tansy porch", "company_invoice_id", "INV-49", "invoice_date", "12/01/2026", "approval_type", OPEN);
        Activity preview = preview("Tansy porch");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // Changing only the terms and saving checks that a save keeps the fields the edit screen
        // did not touch.
        Ui.select(edit, R.id.let_terms, "Net 30");
        Ui.tap(edit, R.id.SaveBtn);
        // The saved invoice, found by its new due date, must still hold the billed-to display name
        // it was created with.
        assertEquals("Ann Cole", Ui.stored("get_invoices", "due_date", "12/31/2026", "invoice_id", invoice).get("billed_to_display_name").getAsString());
    }
}
