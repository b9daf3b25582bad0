/*
 * Checks how invoice items reach the server from each source the edit screen's add-item chooser
 * offers, and how single items show and save in their own editors. Most tests post their fixtures
 * straight to the server with Ui.post or Ui.added. They then open the invoice's preview from the
 * list's All tab, move to the edit screen's Items tab through the private helpers, and read the
 * stored items back to check subjects, references and totals in cents. The work-order-item tests
 * skip the list: they place an InvoiceItemData in a static field and open its editor directly.
 */
package com.torvenor.financial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Ui;
import com.torvenor.ui.activity.invoice.AddInvoiceIExpencetems;
import com.torvenor.ui.activity.invoice.AddInvoiceITimeCardtems;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.ui.popups.dialog_activity.WorkOrderItems;
import com.torvenor.utility.ConstantData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** An invoice submitted to its client; its items taken from time and material (change orders; orders and expenses kept on its save), an approved estimate, the schedule of values, the cost item database, and a discount. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class InvoiceItemSourcesTest {

    /**
     * Called once before any test of the class, so every Ui.post, Ui.added and Ui.stored call in
     * the tests goes to the server it sets up.
     */
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void submitToClientEmailsTheInvoice() {
        // an invoice without a due date can't be sent
        String invoice = Ui.added("add_invoice", "invoice_id", "customer_id", "1", "customer_name", "Ann Cole", "customer_email", "ann@example.com",
                "project_name", "Plum porch", "total", "40000", "company_invoice_id", "INV-51", "due_date", "12/31/2026");
        Activity preview = preview("Plum porch");
        // Picks the preview's action by its menu title; the cast is needed because Ui.action takes
        // a FragmentActivity.
        Ui.action((FragmentActivity) preview, "Submit to Client");
        // the module's one PDF template opens at once
        Activity pdf = Ui.next(Ui.next(preview));
        Ui.tap(pdf, R.id.emailpdfbtn);
        // the invoice's customer comes chosen
        Activity picker = Ui.next(pdf);
        // One second of idle lets the picker finish loading its preselected customer before its
        // save is tapped.
        AppDriver.idle(1000);
        Ui.tap(picker, R.id.tv_save);
        Activity email = Ui.next(picker);
        Ui.type(email, R.id.editSubject, "Invoice INV-51");
        Ui.tap(email, R.id.SaveBtn);
        // The sent-email record stored for this invoice names the PDF template used, which shows
        // that the chain from submit through picker and email screen reached the server.
        assertEquals("pdf_invoice", Ui.stored("get_sent_emails", "invoice_id", invoice).get("pdf").getAsString());
    }

    @Test
    public void aDiscountIsStoredAsADiscountItem() {
        String invoice = invoice("Kiwi shed", "INV-52", "");
        items("Kiwi shed");
        // Chooses the Discount entry of the add-item chooser that items() left open.
        Ui.answer(R.id.txtDiscount);
        Dialog discount = ShadowDialog.getLatestDialog();
        ((EditText) discount.findViewById(R.id.editDiscountAmt)).setText("50");
        Ui.tap(discount, R.id.okbutton);
        // The 50 typed in the dialog is stored as 5000 in unit_cost, the amount in cents (50 ×
        // 100); the discount line is found by its is_discount_item flag rather than by a subject.
        assertEquals("5000", Ui.stored("get_invoice_items", "is_discount_item", "1", "invoice_id", invoice).get("unit_cost").getAsString());
    }

    @Test
    public void anItemOfTheCostDatabaseIsStoredOnTheInvoice() {
        // Adds a cost database material at 35.00 (3500 cents), so that it appears in the import
        // list.
        Ui.post("add_material", "name", "Porch paint", "unit_cost", "3500");
        String invoice = invoice("Pear porch", "INV-53", "");
        Activity edit = items("Pear porch");
        Ui.answer(R.id.txtImportItemsfromDatabase);
        Activity database = Ui.next(edit);
        // Waits for the material's row to appear in the database screen's list before tapping it.
        Ui.tapWhenShown(database.getWindow().getDecorView(), "Porch paint");
        Ui.tap(database, R.id.SaveBtn);
        // The database screen's result is handed to the edit screen before the edit screen's own
        // save stores the picked item on the invoice.
        Ui.returnTo(edit, database);
        Ui.tap(edit, R.id.SaveBtn);
        Ui.holds("get_invoice_items", "Porch paint", "invoice_id", invoice);
    }

    @Test
    public void anApprovedEstimatesItemIsStoredOnTheInvoice() {
        String project = Ui.added("add_project", "id", "project_name", "Fig barn");
        String estimate = Ui.added("add_estimate", "estimate_id", "title", "Barn doors", "company_estimate_id", "EST-54", "customer_name", "Ann Cole",
                "project_id", project, "project_name", "Fig barn", "approval_type", "estimate_approved");
        // The section's Ui.added runs while the item's JSON is being built, so the section exists
        // and its id is filled into section_id before the item itself is posted.
        Ui.post("add_estimate_item", "estimate_id", estimate, "is_single_item", "1", "items[]", "{\"subject\":\"Barn door set\",\"quantity\":\"2\",\"unit_cost\":\"30000\",\"total\":\"60000\",\"section_id\":\""
                + Ui.added("add_estimate_section", "section_id", "estimate_id", estimate, "section_name", "Doors", "custom_section_id", "1") + "\"}");
        String invoice = invoice("Fig barn", "INV-54", project);
        Activity edit = items("Fig barn");
        Ui.answer(R.id.txtEstimateApproved);
        Activity importing = Ui.next(edit);
        Ui.tap(importing, R.id.txtEstimate);
        // The estimate is chosen in the picker screen by its label, built as "Est. #number -
        // customer - project".
        Ui.choose(importing, Ui.next(importing), "Est. #EST-54 - Ann Cole - Fig barn");
        Ui.tapWhenShown(importing.getWindow().getDecorView(), "Barn door set");
        Ui.tap(importing, R.id.SaveBtn);
        // Answers Yes to the confirmation shown after the import screen's save.
        Ui.answer("Yes");
        Ui.returnTo(edit, importing);
        // the save's reply read (the items saved): no error toast
        AppDriver.idle(1500);
        assertNull(ShadowToast.getLatestToast());
        // the items reloaded show the imported item under its estimate section
        Ui.shows(edit, "Barn door set");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.holds("get_invoice_items", "Barn door set", "invoice_id", invoice);
    }

    @Test
    public void anEstimatePickedInsteadOfAnotherImportsOnlyItsOwnItems() {
        String project = Ui.added("add_project", "id", "project_name", "Teak barn");
        // Two approved estimates on one project, each with a single item, so that switching
        // between them can be told apart by item.
        approvedEstimate(project, "Teak barn", "EST-81", "Teak gate");
        approvedEstimate(project, "Teak barn", "EST-82", "Teak fence");
        String invoice = invoice("Teak barn", "INV-81", project);
        Activity edit = items("Teak barn");
        Ui.answer(R.id.txtEstimateApproved);
        Activity importing = Ui.next(edit);
        Ui.tap(importing, R.id.txtEstimate);
        Ui.choose(importing, Ui.next(importing), "Est. #EST-81 - Ann Cole - Teak barn");
        Ui.tapWhenShown(importing.getWindow().getDecorView(), "Teak gate");
        // the other estimate picked instead: only its item is listed, and only it is imported
        Ui.tap(importing, R.id.txtEstimate);
        Ui.choose(importing, Ui.next(importing), "Est. #EST-82 - Ann Cole - Teak barn");
        Ui.tapWhenShown(importing.getWindow().getDecorView(), "Teak fence");
        // After the second estimate is picked, the first estimate's item must be gone from the
        // import screen, not merely left unticked.
        assertFalse(Ui.texts(importing.getWindow().getDecorView()).contains("Teak gate"));
        Ui.tap(importing, R.id.SaveBtn);
        Ui.answer("Yes");
        Ui.returnTo(edit, importing);
        AppDriver.idle(1500);
        Ui.tap(edit, R.id.SaveBtn);
        Ui.holds("get_invoice_items", "Teak fence", "invoice_id", invoice);
        // Checks the whole response text, so the first estimate's item must be absent from every
        // stored field.
        assertFalse(Ui.post("get_invoice_items", "invoice_id", invoice).toString().contains("Teak gate"));
    }

    @Test
    public void anItemOfTheScheduleOfValuesIsStoredOnTheInvoice() {
        String project = Ui.added("add_project", "id", "project_name", "Yam lodge");
        // Schedule-of-values lines are the project's budget items, posted here with
        // update_project_budget_item.
        Ui.post("update_project_budget_item", "project_id", project, "is_single_item", "1", "items[]", "{\"project_id\":\"" + project
                + "\",\"subject\":\"Lodge framing\",\"quantity\":\"1\",\"unit_cost\":\"500000\",\"total\":\"500000\"}");
        String invoice = invoice("Yam lodge", "INV-55", project);
        Activity edit = items("Yam lodge");
        Ui.answer(R.id.txtFromScheduleofValues);
        Activity values = Ui.next(edit);
        // The budget line is listed by its subject and ticked once it appears on the values
        // screen.
        Ui.tapWhenShown(values.getWindow().getDecorView(), "Lodge framing");
        Ui.tap(values, R.id.SaveBtn);
        Ui.returnTo(edit, values);
        Ui.tap(edit, R.id.SaveBtn);
        Ui.holds("get_invoice_items", "Lodge framing", "invoice_id", invoice);
    }

    @Test
    public void aLineOfTheScheduleOfValuesInvoicedInStepsShowsAllThatIsBilled() {
        String project = Ui.added("add_project", "id", "project_name", "Elm hall");
        Ui.post("update_project_budget_item", "project_id", project, "is_single_item", "1", "items[]", "{\"subject\":\"Hall roofing\",\"quantity\":\"1\",\"unit_cost\":\"400000\",\"total\":\"400000\"}");
        // The budget line's item_id is read back, because each invoice's SOV line refers to it by
        // that id.
        String line = Ui.stored("get_project_budget_items", "subject", "Hall roofing", "project_id", project).get("item_id").getAsString();
        // 25 % of it billed on a first invoice, 30 % on a second, as the invoice's save sends its SOV lines
        Ui.post("update_invoice", "invoice_id", invoice("Elm hall", "INV-57", project), "project_items[]",
                "{\"item_id\":\"" + line + "\",\"total\":\"100000\",\"billing_ratio\":\"25\",\"billing_option\":\"percentage\"}");
        Ui.post("update_invoice", "invoice_id", invoice("Elm hall", "INV-58", project), "project_items[]",
                "{\"item_id\":\"" + line + "\",\"total\":\"120000\",\"billing_ratio\":\"30\",\"billing_option\":\"percentage\"}");
        Fragment list = Ui.openList(Ui.freshLogin(), "invoice_merge");
        Ui.tap(list.requireView(), R.id.tv_btn_all);
        Ui.scrollTo(list, "Inv. #INV-58");
        Ui.tap(list.requireView(), "Inv. #INV-58");
        Activity preview = Ui.next(list.requireActivity());
        Ui.tap(preview.getWindow().getDecorView(), "Items");
        Ui.tap(preview.getWindow().getDecorView(), "Hall roofing");
        // Tapping the line on the second invoice's Items tab opens its SOV line editor.
        Activity line58 = Ui.next(preview);
        // Billed is 25 + 30 = 55 across both invoices, remaining is 100 − 55 = 45, and the share
        // to bill on this invoice is its own 30.
        assertEquals("55", ((TextView) line58.findViewById(R.id.editBilled)).getText().toString());
        assertEquals("45", ((TextView) line58.findViewById(R.id.editRemain)).getText().toString());
        assertEquals("30", ((TextView) line58.findViewById(R.id.editToBill)).getText().toString());
    }

    @Test
    public void anExpenseItemOpenedFromThePreviewShowsItsDescription() {
        String invoice = invoice("Lime shed", "INV-82", "");
        Ui.post("add_invoice_item", "invoice_id", invoice, "is_single_item", "1", "items[]",
                "{\"subject\":\"Lime fuel\",\"reference_module_id\":\"12\",\"quantity\":\"1\",\"unit_cost\":\"4200\",\"total\":\"4200\",\"description\":\"Diesel for the lift\"}");
        Activity preview = preview("Lime shed");
        Ui.tap(preview.getWindow().getDecorView(), "Items");
        Ui.tap(preview.getWindow().getDecorView(), "Lime fuel");
        Activity item = Ui.next(preview);
        // The description section is shown only when the item has a description, so both its
        // visibility and its text are checked.
        assertEquals(View.VISIBLE, item.findViewById(R.id.ll_desc_section).getVisibility());
        assertEquals("Diesel for the lift", ((TextView) item.findViewById(R.id.tv_desc_section)).getText().toString());
    }

    @Test
    public void anExpenseItemShowsItsCostCodesNameAndCode() {
        String invoice = invoice("Teal shed", "INV-83", "");
        Ui.post("add_invoice_item", "invoice_id", invoice, "is_single_item", "1", "items[]",
                "{\"subject\":\"Teal fuel\",\"reference_module_id\":\"12\",\"quantity\":\"1\",\"unit_cost\":\"4200\",\"total\":\"4200\",\"cost_code_id\":\"7\",\"cost_code_name\":\"Fuel\",\"cost_code\":\"01-200\"}");
        Activity preview = preview("Teal shed");
        Ui.tap(preview.getWindow().getDecorView(), "Items");
        Ui.tap(preview.getWindow().getDecorView(), "Teal fuel");
        Activity item = Ui.next(preview);
        // The cost code shows as its name followed by its code in parentheses, taken from
        // cost_code_name and cost_code.
        assertEquals("Fuel (01-200)", ((TextView) item.findViewById(R.id.tv_cost_code)).getText().toString());
    }

    @Test
    public void aChangeOrderBilledAsTimeAndMaterialIsStoredOnTheInvoice() {
        String project = Ui.added("add_project", "id", "project_name", "Date annex");
        String order = Ui.added("add_change_order", "change_order_id", "subject", "Annex vents", "project_id", project, "project_name", "Date annex");
        // One item, 2 × 8000 = 16000 cents, on the change order.
        Ui.post("add_change_order_item", "change_order_id", order, "is_single_item", "1", "items[]", "{\"subject\":\"Vent kit\",\"quantity\":\"2\",\"unit_cost\":\"8000\",\"total\":\"16000\"}");
        String invoice = invoice("Date annex", "INV-56", project);
        Activity edit = items("Date annex");
        Ui.answer(R.id.txtTimeMaterial);
        Activity material = Ui.next(edit);
        // Opens the change-order tab of the time-and-material screen; the order is then ticked by
        // its subject.
        Ui.tap(material, R.id.changeOrderBtn);
        Ui.tapWhenShown(material.getWindow().getDecorView(), "Annex vents");
        Ui.tap(material, R.id.SaveBtn);
        Ui.returnTo(edit, material);
        // The edit screen's save is never tapped here, so the item is already stored once the
        // time-and-material screen's save returns; reference_primary_id carries the change order's
        // id.
        assertEquals(order, Ui.stored("get_invoice_items", "subject", "Vent kit", "invoice_id", invoice).get("reference_primary_id").getAsString());
    }

    @Test
    public void aChangeOrderUntickedAgainIsNotStoredOnTheInvoice() {
        String project = Ui.added("add_project", "id", "project_name", "Fig annex");
        // Two change orders, each with one item of 50.00, built from subject pairs of order and
        // item.
        for (String[] one : new String[][]{{"Fig vents", "Vent box"}, {"Fig flashing", "Flashing roll"}}) {
            String order = Ui.added("add_change_order", "change_order_id", "subject", one[0], "project_id", project, "project_name", "Fig annex");
            Ui.post("add_change_order_item", "change_order_id", order, "is_single_item", "1", "items[]", "{\"subject\":\"" + one[1] + "\",\"quantity\":\"1\",\"unit_cost\":\"5000\",\"total\":\"5000\"}");
        }
        String invoice = invoice("Fig annex", "INV-81", project);
        Activity edit = items("Fig annex");
        Ui.answer(R.id.txtTimeMaterial);
        Activity material = Ui.next(edit);
        Ui.tap(material, R.id.changeOrderBtn);
        Ui.tapWhenShown(material.getWindow().getDecorView(), "Fig vents");
        // ticked, then taken off again
        Ui.tap(material.getWindow().getDecorView(), "Fig flashing");
        Ui.tap(material.getWindow().getDecorView(), "Fig flashing");
        Ui.tap(material, R.id.SaveBtn);
        Ui.returnTo(edit, material);
        // Ui.stored serves as the check that the ticked order's item was stored; its returned
        // object is not needed.
        Ui.stored("get_invoice_items", "subject", "Vent box", "invoice_id", invoice);
        // The unticked order's item must be absent from the whole stored response.
        assertFalse(Ui.post("get_invoice_items", "invoice_id", invoice).toString().contains("Flashing roll"));
    }

    @Test
    public void ordersAndAnExpensePickedAsTimeAndMaterialAreStoredOnTheInvoice() {
        String project = Ui.added("add_project", "id", "project_name", "Birch annex");
        String nails = order(project, "Birch nails", "3000");
        String screws = order(project, "Birch screws", "3600");
        String fuel = Ui.added("add_expense", "expense_id", "expense_name", "Birch fuel", "amount", "4200", "project_id", project);
        // A second expense is left unticked, so the stored items and the 108.00 total show that
        // only picked records are taken.
        Ui.post("add_expense", "expense_name", "Birch meals", "amount", "3100", "project_id", project);
        String invoice = invoice("Birch annex", "INV-77", project);
        Activity preview = preview("Birch annex");
        // The edit screen is opened from a preview that is kept, so the preview can be returned to
        // and read again after the save.
        Activity edit = edit(preview);
        Ui.tap(edit, R.id.ll_add_item);
        Ui.answer(R.id.txtTimeMaterial);
        Activity material = Ui.next(edit);
        // Purchase orders are on the first tab, which is shown when the screen opens; expenses
        // need their own tab tapped first.
        Ui.tickAll(material.findViewById(R.id.listPurcheshOrder), "Birch nails", "Birch screws");
        Ui.tap(material, R.id.expensesBtn);
        Ui.tickAll(material.findViewById(R.id.listExpenses), "Birch fuel");
        Ui.tap(material, R.id.SaveBtn);
        Ui.returnTo(edit, material);
        Ui.tap(edit, R.id.SaveBtn);
        // each picked record an item naming its source, at its total
        String[][] picked = {{"Birch nails", nails, "3000"}, {"Birch screws", screws, "3600"}, {"Birch fuel", fuel, "4200"}};
        for (String[] one : picked) {
            JsonObject item = Ui.stored("get_invoice_items", "subject", one[0], "invoice_id", invoice);
            assertEquals(one[1], item.get("reference_primary_id").getAsString());
            assertEquals(one[2], item.get("total").getAsString());
        }
        // the saved invoice, read again by its preview, opens listing all three on its Items tab
        Ui.returnTo(preview, edit);
        AppDriver.idle(1500);
        // 108.00 is 30.00 + 36.00 + 42.00, the three picked totals (3000 + 3600 + 4200 cents); the
        // unticked expense adds nothing.
        Ui.shows(edit(preview), "Birch nails", "Birch screws", "Birch fuel", "108.00");
    }

    @Test
    public void aTimeCardPickedAsTimeAndMaterialIsStoredOnTheInvoice() {
        // the admin, at a billing rate of 40.00 an hour, worked 2.5 hours on the project yesterday
        Ui.post("update_directory", "directory_id", "101", "billing_rate", "4000");
        String project = Ui.added("add_project", "id", "project_name", "Rowan annex");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // 86400000 ms is one day, so the card is dated the previous calendar day in the device's
        // time zone.
        String yesterday = day.format(new Date(System.currentTimeMillis() - 86400000L));
        String card = Ui.added("add_timecard", "timecard_id", "type", "employee", "action", "start", "project_id", project, "curr_time", yesterday + " 08:00:00");
        // Started and stopped two and a half hours apart on that day, which gives the card 150
        // minutes.
        Ui.post("update_timecard", "timecard_id", card, "action", "stop", "curr_time", yesterday + " 10:30:00");
        String invoice = invoice("Rowan annex", "INV-78", project);
        Activity edit = items("Rowan annex");
        Ui.answer(R.id.txtTimeMaterial);
        Activity material = Ui.next(edit);
        Ui.tap(material, R.id.timeCardBtn);
        // The card is ticked by the employee name shown on its row.
        Ui.tickAll(material.findViewById(R.id.listTimeCard), "Alex Morgan");
        Ui.tap(material, R.id.SaveBtn);
        Ui.returnTo(edit, material);
        Ui.tap(edit, R.id.SaveBtn);
        // an item naming the card's clock-in detail: its 150 minutes at the rate
        String clockIn = Ui.stored("get_timecards", "timecard_id", card).getAsJsonArray("history").get(0).getAsJsonObject().get("detail_id").getAsString();
        JsonObject item = Ui.stored("get_invoice_items", "reference_primary_id", clockIn, "invoice_id", invoice);
        assertEquals(card, item.get("timecard_id").getAsString());
        assertEquals("150", item.get("total_mins").getAsString());
        // 150 minutes at 4000 cents an hour is 150 / 60 × 4000 = 10000 cents, that is 100.00.
        assertEquals("10000", item.get("total").getAsString());
    }

    @Test
    public void timeAndMaterialListsTheOrdersOfItsDateRange() {
        // ordered 90 and 10 days ago; the screen opens on the last 60 days
        String project = Ui.added("add_project", "id", "project_name", "Aspen hall");
        SimpleDateFormat day = new SimpleDateFormat("MM/dd/yyyy");
        // The L suffix makes the product a long; 90 days in milliseconds (7,776,000,000) would
        // overflow an int.
        Ui.post("add_purchase_order", "subject", "Old lath", "project_id", project, "order_date", day.format(new Date(System.currentTimeMillis() - 90 * 86400000L)));
        Ui.post("add_purchase_order", "subject", "New lath", "project_id", project, "order_date", day.format(new Date(System.currentTimeMillis() - 10 * 86400000L)));
        invoice("Aspen hall", "INV-80", project);
        Activity edit = items("Aspen hall");
        Ui.answer(R.id.txtTimeMaterial);
        Activity material = Ui.next(edit);
        // Only the order inside the default range is listed when the screen first opens.
        Ui.shows(material, "New lath");
        assertFalse(Ui.texts(material.getWindow().getDecorView()).contains("Old lath"));
        // the range started 120 days ago, filtered again
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -120);
        // Sets the start date through the same picker helper the financial filter tests use, to a
        // date 120 days back.
        FinancialFiltersTest.pickDate(material, R.id.editStartDate, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        // The list is loaded again only when Filter is tapped, so both orders appear only after
        // it.
        Ui.tap(material, R.id.txtFilter);
        Ui.shows(material, "Old lath", "New lath");
    }

    @Test
    public void aNewExpenseItemIsSavedBack() {
        Ui.freshLogin();
        // Opens the expense item editor directly, without an invoice, with the preview extra set.
        Activity item = AppDriver.open(AddInvoiceIExpencetems.class, new Intent(AppDriver.app(), AddInvoiceIExpencetems.class).putExtra("preview", true));
        Ui.type(item, R.id.editSubject, "42");
        Ui.tap(item, R.id.SaveBtn);
        // The check reads the result code the editor set on finishing after its save.
        assertEquals(3, shadowOf(item).getResultCode());
    }

    @Test
    public void aNewTimeCardItemIsSavedBack() {
        Ui.freshLogin();
        Activity item = AppDriver.open(AddInvoiceITimeCardtems.class, new Intent(AppDriver.app(), AddInvoiceITimeCardtems.class).putExtra("preview", true));
        Ui.type(item, R.id.editSubject, "Alex Morgan");
        Ui.tap(item, R.id.SaveBtn);
        assertEquals(3, shadowOf(item).getResultCode());
    }

    @Test
    public void aPercentageTypedOnAWorkOrderItemWithNoTotalShowsItsAmount() {
        // the item's amount was cleared and saved, so it holds no total
        InvoiceItemData line = new InvoiceItemData();
        // 100000 cents is an original item total of 1000.00, and no total is set on the item.
        line.setOriginal_item_total("100000");
        Activity item = workOrderItem(line);
        Ui.type(item, R.id.editToBill, "20");
        // 20 % of 1000.00 gives 200.00 in the dollar field, worked from the original total because
        // the item has no total of its own.
        assertEquals("200.00", ((TextView) item.findViewById(R.id.editToBillDollar)).getText().toString());
    }

    @Test
    public void anAmountTypedOverWhatIsLeftToBillIsSavedAtTheCap() {
        // 70 % of 1,000.00 billed, 30 % of it on this invoice: at most 60 % (600.00) on it
        InvoiceItemData line = new InvoiceItemData();
        // Of the 1000.00 original, 70 % is billed in all, 30 % of it on this invoice, and this
        // invoice's current total is 300.00 (30000 cents).
        line.setOriginal_item_total("100000");
        line.setTotal("30000");
        line.setTotal_bill("70");
        line.setPaid_bill("30");
        line.setPaid_bill_copy("30");
        Activity item = workOrderItem(line);
        EditText dollars = item.findViewById(R.id.editToBillDollar);
        // The field is focused before its text changes, as it would be when a user types into it.
        dollars.requestFocus();
        // 950.00 is above the 600.00 cap, which is 100 − 70 = 30 % still unbilled plus this
        // invoice's own 30 %, that is 60 % of 1000.00.
        dollars.setText("950");
        Ui.tap(item, R.id.SaveBtn);
        // The editor saves into the same InvoiceItemData object it was given, so the test reads
        // the capped 60000 from it directly.
        assertEquals("60000", line.getTotal());
    }

    /** The editor of a work order item of an open invoice, opened on this item. */
    private static Activity workOrderItem(InvoiceItemData line) {
        Ui.freshLogin();
        // The item is handed over through this static field before the activity opens; the intent
        // carries only the preview flag.
        ConstantData.estimentitems = line;
        return AppDriver.open(WorkOrderItems.class, new Intent(AppDriver.app(), WorkOrderItems.class).putExtra("preview", true));
    }

    /** A new open invoice (the seed's status Open) of Ann Cole's for the project of this name (and id, when one is given); returns its id. */
    private static String invoice(String project, String number, String projectId) {
        // With an empty projectId, the invoice carries only the project's name.
        return Ui.added("add_invoice", "invoice_id", "customer_id", "1", "customer_name", "Ann Cole", "project_id", projectId, "project_name", project, "company_invoice_id", number, "invoice_date", "12/01/2026",
                "approval_type", "1050");
    }

    /** An approved estimate of Ann Cole's for the project, with one item in a section. */
    private static void approvedEstimate(String project, String projectName, String number, String item) {
        String estimate = Ui.added("add_estimate", "estimate_id", "title", number, "company_estimate_id", number, "customer_name", "Ann Cole",
                "project_id", project, "project_name", projectName, "approval_type", "estimate_approved");
        Ui.post("add_estimate_item", "estimate_id", estimate, "is_single_item", "1", "items[]", "{\"subject\":\"" + item + "\",\"quantity\":\"1\",\"unit_cost\":\"20000\",\"total\":\"20000\",\"section_id\":\""
                + Ui.added("add_estimate_section", "section_id", "estimate_id", estimate, "section_name", "Yard", "custom_section_id", "1") + "\"}");
    }

    /** A purchase order of the project with one item at this total (cents); returns its id. */
    private static String order(String project, String subject, String total) {
        String order = Ui.added("add_purchase_order", "purchase_order_id", "subject", subject, "project_id", project);
        // Quantity 1 with unit cost equal to the total, so the order's item total is exactly the
        // given amount.
        Ui.post("add_purchase_order_item", "purchase_order_id", order, "is_single_item", "1",
                "items[]", "{\"subject\":\"Box\",\"quantity\":\"1\",\"unit_cost\":\"" + total + "\",\"total\":\"" + total + "\"}");
        return order;
    }

    /** The Items tab of the invoice's edit screen, its add-item chooser open; returns the edit screen. */
    private static Activity items(String text) {
        Activity edit = edit(preview(text));
        // Opens the add-item chooser; each test then answers it with the entry for its item
        // source.
        Ui.tap(edit, R.id.ll_add_item);
        return edit;
    }

    /** The Items tab of the edit screen opened from the invoice's preview; returns the edit screen. */
    private static Activity edit(Activity preview) {
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // The edit screen opens on another tab, so its Items tab is tapped by its label.
        Ui.tap(edit.getWindow().getDecorView(), "Items");
        return edit;
    }

    /** The preview of the invoice showing the text in the list (on its All tab, where open invoices are listed). */
    private static Activity preview(String text) {
        Fragment list = Ui.openList(Ui.freshLogin(), "invoice_merge");
        Ui.tap(list.requireView(), R.id.tv_btn_all);
        // Half a second lets the All tab's list load before the row is scrolled to.
        AppDriver.idle(500);
        // The row may lie below the visible part of the list, so it is scrolled into view before
        // being tapped.
        Ui.scrollTo(list, text);
        Ui.tap(list.requireView(), text);
        Activity preview = Ui.next(list.requireActivity());
        // Confirms that the preview opened is for the tapped invoice, by finding the same text on
        // it.
        Ui.shows(preview, text);
        return preview;
    }
}
