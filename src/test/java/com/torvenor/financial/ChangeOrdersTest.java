/*
 * Drives the change-order screens of the app end to end under Robolectric, against a server that
 * AppDriver.server() starts once before the first test of the class. Most tests seed records first
 * through Ui.post or Ui.added, using subjects found in no other test. They then walk the UI from a
 * fresh login through the list, the preview and the edit screen, and check the outcome either on
 * screen or by reading the record back from the server. The two helpers at the bottom,
 * newChangeOrder and preview, hold the shared navigation, and each starts from Ui.freshLogin.
 */
package com.torvenor.financial;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Change orders from the drawer: the list and a new change order through its edit screen, the preview with its Custom tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class ChangeOrdersTest {

    /**
     * Runs once for the whole class, so the records posted by one test are still on the server
     * when later tests run; each test therefore checks only records it created itself.
     */
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void aNewChangeOrderIsStoredWithItsSubject() {
        // The project id kept here is what the saved change order's project_id must equal at the
        // end.
        String project = Ui.added("add_project", "id", "project_name", "Bell kitchen");
        Activity edit = newChangeOrder();
        Ui.tap(edit, R.id.SaveBtn);
        // Validation runs in a fixed order: the blank subject is reported first, and the missing
        // project only after a subject is typed, as the next toast shows.
        assertEquals("Please enter all required fields.", Ui.toast());
        Ui.type(edit, R.id.let_subject, "Move wall");
        Ui.tap(edit, R.id.SaveBtn);
        assertEquals("Please Select Project", Ui.toast());
        Ui.tap(edit, R.id.let_project);
        // Ui.next(edit) is the project picker that the tap on let_project opened; the project is
        // chosen by its name.
        Ui.choose(edit, Ui.next(edit), "Bell kitchen");
        Ui.tap(edit, R.id.SaveBtn);
        // The change order is looked up on the server by its subject, which is unique to this
        // test.
        JsonObject stored = Ui.stored("get_change_orders", "subject", "Move wall");
        assertEquals(project, stored.get("project_id").getAsString());
    }

    @Test
    public void requestedByOffersTheProjectsCustomerAndContacts() {
        // The customer's id links the contact posted next to it and is set as the project's
        // customer_id.
        String customer = Ui.added("add_directory", "user_id", "type", "3", "company_name", "Tate Homes", "display_name", "Tate Homes");
        String contact = Ui.added("add_additional_contact", "contact_id", "directory_id", customer, "first_name", "Nia", "last_name", "Tate");
        String ivy = Ui.added("add_directory", "user_id", "type", "4", "first_name", "Ivy", "last_name", "Chen");
        // The project gets Tate Homes as customer_id and Ivy Chen as a project contact, so the
        // Requested By picker should list both of them.
        Ui.post("add_project", "project_name", "Tate loft", "customer_id", customer, "project_contacts", ivy);
        Activity edit = newChangeOrder();
        Ui.type(edit, R.id.let_subject, "Loft stairs");
        Ui.tap(edit, R.id.let_project);
        Ui.choose(edit, Ui.next(edit), "Tate loft");
        Ui.tap(edit, R.id.let_requested_by);
        Activity picker = Ui.next(edit);
        Ui.shows(picker, "Tate Homes", "Ivy Chen");
        // Nia Tate is an additional contact of the customer rather than the customer itself, and
        // choosing her must store her contact_id as requested_by.
        Ui.choose(edit, picker, "Nia Tate");
        Ui.tap(edit, R.id.SaveBtn);
        assertEquals(contact, Ui.stored("get_change_orders", "subject", "Loft stairs").get("requested_by").getAsString());
        // The screen opened after saving shows the requester as the contact's name followed by the
        // customer's company name in parentheses.
        Ui.shows(Ui.next(edit), "Nia Tate (Tate Homes)");
    }

    @Test
    public void aChangeOrderOpensWithItsFields() {
        String project = Ui.added("add_project", "id", "project_name", "Gray attic");
        // custom_field_form_json_decode declares one text field, text-1, labelled Gate code, and
        // form_array gives text-1 the value 4471. The Custom tab should pair the label with that
        // value.
        Ui.post("add_change_order", "subject", "Attic vents", "project_id", project, "project_name", "Gray attic", "total", "300", "custom_field_form_json_decode", "[{\"name\":\"text-1\",\"type\":\"text\",\"label\":\"Gate code\"}]", "form_array", "{\"text-1\":\"4471\"}");
        Activity preview = preview("Attic vents");
        // The tab is found by its visible text on the window's decor view, because no view id is
        // used for it.
        Ui.tap(preview.getWindow().getDecorView(), "Custom");
        Ui.shows(preview, "Gate code", "4471");
    }

    @Test
    public void anItemAddedOnTheItemsTabIsStored() {
        String project = Ui.added("add_project", "id", "project_name", "Cole bath");
        String order = Ui.added("add_change_order", "change_order_id", "subject", "Add vanity", "project_id", project, "project_name", "Cole bath");
        Activity preview = preview("Add vanity");
        // The edit icon on the preview opens the edit screen, and the item is added from its Items
        // tab.
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit.getWindow().getDecorView(), "Items");
        Ui.tap(edit, R.id.ll_add_item);
        // ll_add_item opens a chooser of ways to add an item; txtManuallyAddItem picks the
        // hand-entered form.
        Ui.answer(R.id.txtManuallyAddItem);
        Activity item = Ui.next(edit);
        Ui.type(item, R.id.editSubject, "Oak vanity");
        // Index 1 of the item type spinner is chosen by position, not by label.
        Ui.select(item, R.id.spinnerItemType, 1);
        Ui.type(item, R.id.editQuantity, "1");
        Ui.type(item, R.id.EditUnitCost, "450");
        Ui.tap(item, R.id.SaveBtn);
        // Checks that the server's change order detail for this change order mentions the new
        // subject.
        Ui.holds("get_change_order_detail", "Oak vanity", "change_order_id", order);
        // The edit screen must list the item after the item form closes, not only the server.
        Ui.returnTo(edit, item);
        Ui.shows(edit, "Oak vanity");
    }

    @Test
    public void itemsCopiedFromATemplateReplaceTheChangeOrdersItems() {
        // The template is posted with is_template 1. Its response's data object gives the
        // change_order_id used for its item and the company_order_id used in the picker's label.
        JsonObject template = Ui.post("add_change_order", "subject", "Porch kit", "is_template", "1", "type", "co").getAsJsonObject("data");
        Ui.post("add_change_order_item", "change_order_id", template.get("change_order_id").getAsString(), "is_single_item", "1", "items[]", "{\"subject\":\"Cedar posts\",\"quantity\":\"4\"}");
        String project = Ui.added("add_project", "id", "project_name", "Lind porch");
        String order = Ui.added("add_change_order", "change_order_id", "subject", "Wider porch", "project_id", project, "project_name", "Lind porch");
        // Pine posts is the change order's own item, and it must be gone after the import.
        Ui.post("add_change_order_item", "change_order_id", order, "is_single_item", "1", "items[]", "{\"subject\":\"Pine posts\",\"quantity\":\"4\"}");
        Activity preview = preview("Wider porch");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit.getWindow().getDecorView(), "Items");
        Ui.tap(edit, R.id.ll_add_item);
        Ui.answer(R.id.txtCOTemplate);
        Activity popup = Ui.next(edit);
        Ui.tap(popup, R.id.txtChangeOrder);
        // Templates are listed as "CO #", the template's company_order_id, " - " and its subject.
        Ui.choose(popup, Ui.next(popup), "CO #" + template.get("company_order_id").getAsString() + " - Porch kit");
        Ui.shows(popup, "Cedar posts");
        Ui.tap(popup, R.id.cb_select_all);
        // cb_delele_item asks for the change order's existing items to be deleted on import.
        // Without it, as in the last test of the class, the existing item stays.
        Ui.tap(popup, R.id.cb_delele_item);
        Ui.tap(popup, R.id.SaveBtn);
        Ui.answer("Yes");
        Ui.returnTo(edit, popup);
        Ui.shows(edit, "Cedar posts");
        // The whole detail response is turned into text so one check can cover both subjects. The
        // same text is the assertion message when the check fails.
        String stored = Ui.post("get_change_order_detail", "change_order_id", order).toString();
        assertTrue(stored, stored.contains("Cedar posts") && !stored.contains("Pine posts"));
    }

    @Test
    public void deleteRemovesTheChangeOrder() {
        String order = Ui.added("add_change_order", "change_order_id", "subject", "Skylight", "total", "800");
        Activity preview = preview("Skylight");
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        // The detail request reporting success "0" for the deleted id is taken as the record being
        // gone. It is polled for up to 10 seconds.
        AppDriver.waitFor("the change order gone", () -> "0".equals(Ui.post("get_change_order_detail", "change_order_id", order).get("success").getAsString()), 10000);
    }

    @Test
    public void filterByProjectListsOnlyItsChangeOrders() {
        String cabin = Ui.added("add_project", "id", "project_name", "Dune cabin");
        Ui.post("add_change_order", "subject", "Cabin deck", "project_id", cabin, "project_name", "Dune cabin");
        // The second change order belongs to a different project, so only its subject tells the
        // two rows apart once the list is filtered.
        Ui.post("add_change_order", "subject", "Shop door", "project_id", Ui.added("add_project", "id", "project_name", "Kiln shop"));
        // The list is opened once both subjects are listed, so the filter starts from a list that
        // shows both.
        Fragment list = Ui.openList(Ui.freshLogin(), "change_orders", "Cabin deck", "Shop door");
        Ui.filterByProject(list, R.id.iv_filter, "Dune cabin", "Cabin deck", "Shop door");
        Ui.resetFilter(list, R.id.iv_filter);
    }

    @Test
    public void aChangeOrderArchivedFromItsPreviewShowsOnlyWithRecordStatusArchived() {
        Ui.post("add_change_order", "subject", "Porch light", "type", "co");
        Ui.post("add_change_order", "subject", "Bay window", "type", "co");
        Fragment list = Ui.openList(Ui.freshLogin(), "change_orders", "Bay window", "Porch light");
        // The archived record is chosen from the list rather than through preview(), so the same
        // list fragment can be watched after the archive.
        Ui.tap(list.requireView(), "Bay window");
        Activity preview = Ui.next(list.requireActivity());
        Ui.shows(preview, "Bay window");
        Ui.action((FragmentActivity) preview, "Archive This Item");
        Ui.answer("Yes");
        // Waits until Bay window has left the default list while Porch light stays in it, which
        // shows the archive hid only that record.
        AppDriver.waitFor("the archived one gone from the list", () -> !Ui.lists(list, "Bay window") && Ui.lists(list, "Porch light"), 10000);
        list.requireView().findViewById(R.id.iv_filter).performClick();
        Activity filter = Ui.next(list.requireActivity());
        // The record status filter is set to Archived on the filter screen that iv_filter opened;
        // btnApply applies it and closes that screen.
        Ui.select(filter, R.id.tfRecordStatus, "Archived");
        Ui.tap(filter, R.id.btnApply);
        Ui.returnTo(list.requireActivity(), filter);
        // With the Archived filter the expected result flips: Bay window is listed and Porch light
        // is not.
        AppDriver.waitFor("only the archived one listed", () -> Ui.lists(list, "Bay window") && !Ui.lists(list, "Porch light"), 10000);
        Ui.resetFilter(list, R.id.iv_filter);
    }

    @Test
    public void theCorTabListsOnlyRequestsAndTheTemplatePickerOnlyTemplates() {
        // Three records: a plain change order, a request with type "cor", and a template with type
        // "co". Each tab and the template picker should show only its own kind.
        Ui.post("add_change_order", "subject", "Barn loft", "type", "co", "is_template", "0");
        Ui.post("add_change_order", "subject", "Barn doors", "type", "cor", "is_template", "0");
        Ui.post("add_change_order", "subject", "Loft kit", "type", "co", "is_template", "1");
        Fragment list = Ui.openList(Ui.freshLogin(), "change_orders", "Barn loft");
        Ui.tap(list.requireView(), R.id.tv_btn_cor);
        // The COR tab must show the request and hide the plain change order.
        AppDriver.waitFor("only requests on the COR tab", () -> Ui.lists(list, "Barn doors") && !Ui.lists(list, "Barn loft"), 10000);
        Ui.tap(list.requireView(), R.id.tv_btn_co);
        AppDriver.waitFor("the CO tab again", () -> Ui.lists(list, "Barn loft"), 10000);
        Ui.tap(list.requireView(), "Barn loft");
        Activity preview = Ui.next(list.requireActivity());
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit.getWindow().getDecorView(), "Items");
        Ui.tap(edit, R.id.ll_add_item);
        Ui.answer(R.id.txtCOTemplate);
        Activity popup = Ui.next(edit);
        Ui.tap(popup, R.id.txtChangeOrder);
        Activity picker = Ui.next(popup);
        // The template picker lists the template. The assertion below checks that the request,
        // which is not a template, is missing from every text in that window.
        Ui.shows(picker, "Loft kit");
        assertFalse(Ui.texts(picker.getWindow().getDecorView()).toString().contains("Barn doors"));
    }

    @Test
    public void backOnATabOfFullPagesTheListTakesItsNextPage() {
        // Thirty records with zero-padded subjects, "Eave trim 01" to "Eave trim 30", are more
        // than the 25 rows of one page.
        for (int i = 1; i <= 30; i++) {
            Ui.post("add_change_order", "subject", String.format("Eave trim %02d", i), "type", "co", "is_template", "0");
        }
        Fragment list = Ui.openList(Ui.freshLogin(), "change_orders");
        RecyclerView rows = list.requireView().findViewById(R.id.rv_list);
        // The first page is taken as loaded once the adapter holds exactly 25 rows.
        AppDriver.waitFor("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 25, 10000);
        // the COR tab's short list, then the CO tab's first page again
        Ui.tap(list.requireView(), R.id.tv_btn_cor);
        // Only a count below 25 is checked here, since the COR tab's row count depends on requests
        // posted by other tests.
        AppDriver.waitFor("the COR tab", () -> rows.getAdapter().getItemCount() < 25, 10000);
        Ui.tap(list.requireView(), R.id.tv_btn_co);
        AppDriver.waitFor("the CO tab's first page", () -> rows.getAdapter().getItemCount() == 25, 10000);
        // The list is scrolled by one screen height on each poll, for up to 15 seconds, until a
        // count above 25 shows the next page was appended.
        AppDriver.waitFor("the next page listed below it", () -> {
            rows.scrollBy(0, rows.getHeight());
            return rows.getAdapter().getItemCount() > 25;
        }, 15000);
    }

    /** A new change order's edit screen, from the list's add button and the chooser's CO. */
    private static Activity newChangeOrder() {
        // Starts from a fresh login with no text to wait for, since no change order needs to be
        // listed first.
        Fragment list = Ui.openList(Ui.freshLogin(), "change_orders");
        Ui.tap(list.requireActivity(), R.id.fab_new);
        // fab_new opens a dialog that asks for the kind of record, and btnCO picks a change order.
        Ui.tap(ShadowDialog.getLatestDialog(), R.id.btnCO);
        return Ui.next(list.requireActivity());
    }

    /** The preview of the record showing the text in the list. */
    private static Activity preview(String text) {
        // Opens the list and waits for the text to be listed, taps that row, and checks that the
        // preview shows the same text before returning it.
        Fragment list = Ui.openList(Ui.freshLogin(), "change_orders", text);
        Ui.tap(list.requireView(), text);
        Activity preview = Ui.next(list.requireActivity());
        Ui.shows(preview, text);
        return preview;
    }

    @Test
    public void itemsCopiedFromATemplateBesideTheChangeOrdersOwnAreListedOnce() {
        // The template is seeded with two items, and the change order with an item of its own,
        // Vinyl gutter.
        JsonObject template = Ui.post("add_change_order", "subject", "Gutter kit", "is_template", "1", "type", "co").getAsJsonObject("data");
        String kit = template.get("change_order_id").getAsString();
        Ui.post("add_change_order_item", "change_order_id", kit, "is_single_item", "1", "items[]", "{\"subject\":\"Copper gutter\",\"quantity\":\"2\"}");
        Ui.post("add_change_order_item", "change_order_id", kit, "is_single_item", "1", "items[]", "{\"subject\":\"Downspout\",\"quantity\":\"1\"}");
        String order = Ui.added("add_change_order", "change_order_id", "subject", "Roof drainage");
        Ui.post("add_change_order_item", "change_order_id", order, "is_single_item", "1", "items[]", "{\"subject\":\"Vinyl gutter\",\"quantity\":\"3\"}");
        Activity preview = preview("Roof drainage");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit.getWindow().getDecorView(), "Items");
        Ui.tap(edit, R.id.ll_add_item);
        Ui.answer(R.id.txtCOTemplate);
        Activity popup = Ui.next(edit);
        Ui.tap(popup, R.id.txtChangeOrder);
        Ui.choose(popup, Ui.next(popup), "CO #" + template.get("company_order_id").getAsString() + " - Gutter kit");
        Ui.shows(popup, "Copper gutter", "Downspout");
        Ui.tap(popup, R.id.cb_select_all);
        // Unlike the replace test, cb_delele_item is left unticked, so the import adds to the
        // change order's items instead of replacing them.
        Ui.tap(popup, R.id.SaveBtn);
        Ui.answer("Yes");
        Ui.returnTo(edit, popup);
        Ui.shows(edit, "Copper gutter", "Downspout");
        // Vinyl gutter must appear exactly once among the edit screen's texts: still there, and
        // not listed twice after the import redraws the list. The message is the full list of
        // texts.
        assertEquals(AppDriver.texts(edit).toString(), 1, Collections.frequency(AppDriver.texts(edit), "Vinyl gutter"));
    }
}
