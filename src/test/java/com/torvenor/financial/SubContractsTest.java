/*
 * Drives the sub-contract screens against the test server: each test seeds records with Ui.post or
 * Ui.added, opens the drawer's list with a fresh login, works the list, preview, edit, item and
 * bill screens by taps and typing, then reads the outcome back from the server rather than from
 * the screen. Most tests reach the preview through the preview helper, which waits for the list to
 * show a subject before tapping it. The bill tests first wait for the preview's tv_total tag to
 * become a Boolean, the tag the action menu reads. Each test uses its own subjects, so lookups by
 * text match only its own records.
 */
package com.torvenor.financial;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Sub-contracts from the drawer: the list, a new sub-contract through its edit screen, the preview with its Custom tab, an edit, an item, a bill of it and a delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class SubContractsTest {

    /**
     * Runs once before any test in the class, so every test works against the same server set up
     * by AppDriver.server.
     */
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void aNewSubContractIsStoredForTheChosenProject() {
        // The project is made first so the edit screen's project picker lists it and it can be
        // chosen by name below.
        Ui.post("add_project", "project_name", "Cole porch");
        Fragment list = Ui.openList(Ui.freshLogin(), "sub_contracts");
        Ui.tap(list.requireActivity(), R.id.fab_new);
        Activity edit = Ui.next(list.requireActivity());
        Ui.tap(edit, R.id.SaveBtn);
        // An empty save is refused with the project message, and the same edit screen stays in use
        // for the retry that follows.
        assertEquals("Please Select Project", Ui.toast());
        Ui.tap(edit, R.id.let_project);
        Ui.choose(edit, Ui.next(edit), "Cole porch");
        Ui.type(edit, R.id.let_subject, "Siding crew");
        Ui.tap(edit, R.id.SaveBtn);
        // Checks the server's sub-contract list for the typed subject, so what is tested is the
        // save request and not just the screen.
        Ui.stored("get_sub_contracts", "subject", "Siding crew");
    }

    @Test
    public void deletingTheRetainagesPointCannotLeaveMoreThanAHundred() {
        Fragment list = Ui.openList(Ui.freshLogin(), "sub_contracts");
        Ui.tap(list.requireActivity(), R.id.fab_new);
        Activity edit = Ui.next(list.requireActivity());
        // 10.5 is within a hundred, so the field takes it as typed.
        Ui.type(edit, R.id.let_work_retainage, "10.5");
        // let_work_retainage is a container, so the EditText found inside it is the one whose text
        // is edited.
        EditText retainage = Ui.first(edit.findViewById(R.id.let_work_retainage), EditText.class);
        retainage.getText().delete(2, 3); // the keyboard's backspace after the point
        // Deleting the point from 10.5 would leave 105, more than a hundred, so the field has to
        // keep 10.5 unchanged.
        assertEquals("10.5", retainage.getText().toString());
    }

    @Test
    public void aSubContractOpensWithItsFields() {
        String project = Ui.added("add_project", "id", "project_name", "Hale barn");
        // The custom form declares one text field, text-1, labelled Gate code, and form_array
        // gives text-1 the value 4471; the Custom tab has to show the label from the form and the
        // value matched to it by name.
        Ui.post("add_sub_contract", "subject", "Roofing crew", "project_id", project, "project_name", "Hale barn", "total", "4000", "custom_field_form_json_decode", "[{\"name\":\"text-1\",\"type\":\"text\",\"label\":\"Gate code\"}]", "form_array", "{\"text-1\":\"4471\"}");
        Activity preview = preview("Roofing crew");
        Ui.shows(preview, "Hale barn");
        // The Custom tab is found by its label text in the window, not by an id.
        Ui.tap(preview.getWindow().getDecorView(), "Custom");
        Ui.shows(preview, "Gate code", "4471");
    }

    @Test
    public void anEditedSubContractIsStored() {
        String project = Ui.added("add_project", "id", "project_name", "Dale shed");
        // Seeded with a project already set, which the edit screen's save requires, so only the
        // subject changes before saving.
        Ui.post("add_sub_contract", "subject", "Concrete crew", "agreement", "SC-7", "project_id", project, "project_name", "Dale shed", "total", "2000");
        Activity preview = preview("Concrete crew");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.type(edit, R.id.let_subject, "Footing crew");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.stored("get_sub_contracts", "subject", "Footing crew");
    }

    @Test
    public void anItemAddedOnTheItemsTabIsStored() {
        String project = Ui.added("add_project", "id", "project_name", "Lark deck");
        String contract = Ui.added("add_sub_contract", "sub_contract_id", "subject", "Decking crew", "project_id", project, "project_name", "Lark deck");
        Activity preview = preview("Decking crew");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // Items is a tab of the edit screen, so a new item is added through the edit screen rather
        // than from the preview.
        Ui.tap(edit.getWindow().getDecorView(), "Items");
        Ui.tap(edit, R.id.ll_add_item);
        // ll_add_item opens a chooser; answering it with the txtAddItemtoEstimate option leads to
        // the item screen that Ui.next picks up.
        Ui.answer(R.id.txtAddItemtoEstimate);
        Activity item = Ui.next(edit);
        Ui.type(item, R.id.editSubject, "Joist labor");
        Ui.select(item, R.id.spinnerItemType, 1);
        Ui.type(item, R.id.editQuantity, "8");
        Ui.type(item, R.id.EditUnitCost, "40");
        Ui.tap(item, R.id.SaveBtn);
        // Returning to the edit screen hands it the item screen's result, after which the edit
        // screen has to list the new item.
        Ui.returnTo(edit, item);
        Ui.shows(edit, "Joist labor");
        // The item is checked in the server's detail of the sub-contract whose id Ui.added
        // returned.
        Ui.holds("get_sub_contract_detail", "Joist labor", "sub_contract_id", contract);
    }

    @Test
    public void aBillGeneratedFromTheSubContractIsStored() {
        String roofer = Ui.added("add_directory", "user_id", "type", "4", "company_name", "Hale Roofing");
        String contract = Ui.added("add_sub_contract", "sub_contract_id", "subject", "Re-roof crew", "contractor_id", roofer, "total", "300000");
        Ui.post("add_sub_contract_item", "sub_contract_id", contract, "is_single_item", "1",
                "items[]", "{\"subject\":\"Shingle labor\",\"item_type\":\"2\",\"quantity\":\"1\",\"unit_cost\":\"300000\",\"total\":\"300000\"}");
        Activity preview = preview("Re-roof crew");
        // Waits for the tv_total tag to be a Boolean of either value, the tag the action menu
        // reads, before Generate a Bill is looked for.
        AppDriver.waitFor("the sub-contract's totals", () -> preview.findViewById(R.id.tv_total).getTag() instanceof Boolean, 10000);
        Ui.action((FragmentActivity) preview, "Generate a Bill");
        Activity generate = Ui.next(preview);
        // rbMaximum asks for the largest bill the dialog allows, here over the single 300000 item.
        Ui.tap(generate, R.id.rbMaximum);
        Ui.tap(generate, R.id.SaveBtn);
        Ui.next(generate);
        // The bill is found by the sub-contract's subject, and its detail must then hold the
        // item's subject Shingle labor.
        String bill = Ui.stored("get_bills", "subject", "Re-roof crew").get("bill_id").getAsString();
        Ui.holds("get_bill_detail", "Shingle labor", "bill_id", bill);
    }

    @Test
    public void aFixedBillBillsEveryItemOfALongSubContract() {
        String roofer = Ui.added("add_directory", "user_id", "type", "4", "company_name", "Vale Roofing");
        String contract = Ui.added("add_sub_contract", "sub_contract_id", "subject", "Long re-roof crew", "contractor_id", roofer);
        // Twenty items of 10000 each, so the fixed bill has to cover rows the dialog's list may
        // never have shown.
        for (int i = 1; i <= 20; i++) {
            Ui.post("add_sub_contract_item", "sub_contract_id", contract, "is_single_item", "1",
                    "items[]", "{\"subject\":\"Roof section " + i + "\",\"item_type\":\"2\",\"quantity\":\"1\",\"unit_cost\":\"10000\",\"total\":\"10000\"}");
        }
        Activity preview = preview("Long re-roof crew");
        AppDriver.waitFor("the sub-contract's totals", () -> preview.findViewById(R.id.tv_total).getTag() instanceof Boolean, 10000);
        Ui.action((FragmentActivity) preview, "Generate a Bill");
        Activity generate = Ui.next(preview);
        Ui.tap(generate, R.id.rbFixed);
        // With rbFixed chosen, the dialog's own tv_qty takes one percentage, 50, for the items.
        Ui.type(generate, R.id.tv_qty, "50");
        // Gives the app a second to take in the typed percentage before the save.
        AppDriver.idle(1000);
        Ui.tap(generate, R.id.SaveBtn);
        Ui.next(generate);
        String bill = Ui.stored("get_bills", "subject", "Long re-roof crew").get("bill_id").getAsString();
        // every item at 50 %, those whose rows were never shown too
        assertEquals(20, Ui.post("get_bill_detail", "bill_id", bill).getAsJsonObject("data").getAsJsonArray("items").size());
    }

    @Test
    public void aPercentageTypedInARowThatScrollsAwayIsBilled() {
        String roofer = Ui.added("add_directory", "user_id", "type", "4", "company_name", "Wren Roofing");
        String contract = Ui.added("add_sub_contract", "sub_contract_id", "subject", "Ridge re-roof crew", "contractor_id", roofer);
        for (int i = 1; i <= 20; i++) {
            Ui.post("add_sub_contract_item", "sub_contract_id", contract, "is_single_item", "1",
                    "items[]", "{\"subject\":\"Ridge section " + i + "\",\"item_type\":\"2\",\"quantity\":\"1\",\"unit_cost\":\"10000\",\"total\":\"10000\"}");
        }
        Activity preview = preview("Ridge re-roof crew");
        AppDriver.waitFor("the sub-contract's totals", () -> preview.findViewById(R.id.tv_total).getTag() instanceof Boolean, 10000);
        Ui.action((FragmentActivity) preview, "Generate a Bill");
        Activity generate = Ui.next(preview);
        Ui.tap(generate, R.id.rbFixed);
        Ui.type(generate, R.id.tv_qty, "50");
        AppDriver.idle(1000);
        // 20 % typed in the first row, which is then scrolled away and its row reused
        RecyclerView rows = generate.findViewById(R.id.rv_items);
        // Row 0 is bound now, so its view holder exists; the 20 typed in its own tv_qty is meant
        // to override the dialog-wide 50 for that item only.
        EditText first = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_qty);
        // Focused first, as a user's typing into the row would leave it.
        first.requestFocus();
        first.setText("20");
        // Four scrolls of a full list height each carry the first row well off screen, so its
        // holder can be reused for a later item.
        for (int i = 0; i < 4; i++) {
            rows.scrollBy(0, rows.getHeight());
            AppDriver.idle(200);
        }
        Ui.tap(generate, R.id.SaveBtn);
        Ui.next(generate);
        String bill = Ui.stored("get_bills", "subject", "Ridge re-roof crew").get("bill_id").getAsString();
        String billed = null;
        // Items are matched by subject, so the check does not depend on the order of the bill's
        // items.
        for (JsonElement item : Ui.post("get_bill_detail", "bill_id", bill).getAsJsonObject("data").getAsJsonArray("items")) {
            if ("Ridge section 1".equals(item.getAsJsonObject().get("subject").getAsString())) {
                billed = item.getAsJsonObject().get("total").getAsString();
            }
        }
        // 20 % of the first item's 10000 is 2000; the dialog's 50 % would give 5000, so the typed
        // row value must survive the scrolling to reach the bill.
        assertEquals("2000", billed);
    }

    @Test
    public void deleteRemovesTheSubContract() {
        String contract = Ui.added("add_sub_contract", "sub_contract_id", "subject", "Gutter crew", "total", "1000");
        Activity preview = preview("Gutter crew");
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        // A detail reply with success 0 is taken as the sub-contract being gone.
        AppDriver.waitFor("the sub-contract gone from the server", () -> "0".equals(
                Ui.post("get_sub_contract_detail", "sub_contract_id", contract).get("success").getAsString()), 10000);
    }

    /** The preview of the sub-contract showing the text in the list. */
    private static Activity preview(String text) {
        // The list is opened with the text to wait for, so the tap finds its row; Ui.shows then
        // confirms the preview that opened is this record's.
        Fragment list = Ui.openList(Ui.freshLogin(), "sub_contracts", text);
        Ui.tap(list.requireView(), text);
        Activity preview = Ui.next(list.requireActivity());
        Ui.shows(preview, text);
        return preview;
    }

    @Test
    public void aFlatTotalCostKeepsItsCentsWhenTheItemIsSavedAgain() {
        String contract = Ui.added("add_sub_contract", "sub_contract_id", "subject", "Railing crew");
        // The item carries a flat markup of 2550 with is_makrup_percentage 0; only the subject is
        // changed on screen, so any change to the markup comes from the item screen's own resend.
        Ui.post("add_sub_contract_item", "sub_contract_id", contract, "is_single_item", "1",
                "items[]", "{\"subject\":\"Rail labor\",\"item_type\":\"163\",\"quantity\":\"1\",\"unit_cost\":\"2000\",\"markup\":\"2550\",\"is_makrup_percentage\":\"0\",\"total\":\"2000\"}");
        Activity preview = preview("Railing crew");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit.getWindow().getDecorView(), "Items");
        Ui.tap(edit.getWindow().getDecorView(), "Rail labor");
        Activity item = Ui.next(edit);
        Ui.type(item, R.id.editSubject, "Rail install");
        Ui.tap(item, R.id.SaveBtn);
        // Waiting for the new subject first makes sure the markup is read only after the resave
        // has reached the server.
        Ui.holds("get_sub_contract_detail", "Rail install", "sub_contract_id", contract);
        // the total cost of 25.50 is sent again as 2550, not cut to 2500
        assertEquals("2550", Ui.post("get_sub_contract_detail", "sub_contract_id", contract).getAsJsonObject("data").getAsJsonArray("items")
                .get(0).getAsJsonObject().get("markup").getAsString());
    }
}
