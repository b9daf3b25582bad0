/*
 * Drives the service tickets module under Robolectric, from the drawer's list through the preview,
 * edit, item and picker screens. Tests seed records with Ui.post or Ui.added, log in through
 * Session, follow each started activity with Ui.next and come back with Ui.returnTo. They check
 * the server with Ui.holds or Ui.stored. Records and server settings outlive a single test, so
 * each test uses its own titles and numbers, a changed setting is reset in finally, and
 * checkInClocksInOnTheTicket stops the timecard it opens.
 */
package com.torvenor.service;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.service_ticket.ServiceTicketPreviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The service tickets module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ServiceTicketsTest {

    /**
     * The two tickets seeded once here are what later tests wait for on the list before tapping
     * the new button.
     */
    @BeforeClass
    public static void records() {
        AppDriver.server();
        Ui.post("add_service_ticket", "title", "Leaking boiler", "company_ticket_id", "ST-1", "customer_id", "1", "customer_name", "Ann Diaz");
        Ui.post("add_service_ticket", "title", "Broken gate", "company_ticket_id", "ST-2", "customer_id", "1", "customer_name", "Ann Diaz");
    }

    @Test
    public void editedTicketIsStored() {
        Ui.post("add_service_ticket", "title", "Noisy pump", "company_ticket_id", "ST-3", "customer_id", "1", "customer_name", "Ann Diaz");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "service_tickets", "Noisy pump").getView(), "Noisy pump");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.type(edit, R.id.let_title, "Noisy pump fixed");
        Ui.tap(edit, R.id.SaveBtn);
        // Yes answers the prompt shown after Save, before the retitled ticket is looked for on the
        // server.
        Ui.answer("Yes");
        Ui.holds("get_service_tickets", "Noisy pump fixed");
    }

    @Test
    public void addedTicketIsStored() {
        Ui.post("add_directory", "type", "3", "first_name", "Ivy", "last_name", "Stone", "display_name", "Ivy Stone");
        // the company types its ticket numbers
        AppDriver.server().setting("is_custom_service_ticket", "1");
        // The try/finally resets is_custom_service_ticket to "0" even when a step fails.
        try {
            MainActivity main = Session.login();
            Ui.openList(main, "service_tickets", "Leaking boiler", "Broken gate");
            Ui.tap(main, R.id.fab_new);
            Activity edit = Ui.next(main);
            // The ticket number is typed because custom numbering is on, and the list must then
            // show the ticket as #ST-9.
            Ui.type(edit, R.id.let_ticket_hash, "ST-9");
            Ui.type(edit, R.id.let_title, "Clogged drain");
            Ui.tap(edit, R.id.let_customer);
            // The customer comes from a contact picker offering the directory entry of type 3
            // posted above.
            Ui.contact(edit, Ui.next(edit), "Ivy Stone");
            // a new ticket starts unscheduled, which needs no service date
            Ui.tap(edit, R.id.SaveBtn);
            Ui.holds("get_service_tickets", "Clogged drain");
            Ui.openList(main, "service_tickets", "Clogged drain", "#ST-9");
        } finally {
            AppDriver.server().setting("is_custom_service_ticket", "0");
        }
    }

    @Test
    public void ticketAddedWithoutANumberGetsTheNextOne() {
        // the seeded company has the server number its tickets: the # field shows no number to type
        int last = 0;
        // Finds the highest purely numeric company_ticket_id stored. A ticket without the field
        // counts as an empty string, and a number such as ST-1 fails \d+, so neither one moves
        // last. With stored numbers ST-1, ST-2 and 7, last ends at 7 and the new ticket must get
        // 8.
        for (com.google.gson.JsonElement ticket : Ui.post("get_service_tickets").getAsJsonArray("data")) {
            String number = ticket.getAsJsonObject().has("company_ticket_id") ? ticket.getAsJsonObject().get("company_ticket_id").getAsString() : "";
            last = number.matches("\\d+") ? Math.max(last, Integer.parseInt(number)) : last;
        }
        Ui.post("add_directory", "type", "3", "first_name", "Ole", "last_name", "Lund", "display_name", "Ole Lund");
        MainActivity main = Session.login();
        Ui.openList(main, "service_tickets", "Leaking boiler");
        Ui.tap(main, R.id.fab_new);
        Activity edit = Ui.next(main);
        // The edit screen must show Save to View before anything is saved.
        Ui.shows(edit, "Save to View");
        Ui.type(edit, R.id.let_title, "Burst hose");
        Ui.tap(edit, R.id.let_customer);
        Ui.contact(edit, Ui.next(edit), "Ole Lund");
        Ui.tap(edit, R.id.SaveBtn);
        String next = String.valueOf(last + 1);
        // next is then expected in three places: on the server, in the list as "#" + next, and in
        // tv_ticket_id on the preview, which is polled for up to 10000 ms.
        assertEquals(next, Ui.stored("get_service_tickets", "title", "Burst hose").get("company_ticket_id").getAsString());
        Ui.tap(Ui.openList(main, "service_tickets", "Burst hose", "#" + next).getView(), "Burst hose");
        Activity preview = Ui.next(main);
        AppDriver.waitFor("the ticket's number on its preview", () -> next.equals(((android.widget.TextView) preview.findViewById(R.id.tv_ticket_id)).getText().toString()), 10000);
    }

    @Test
    public void deleteRemovesTheTicket() {
        Ui.post("add_service_ticket", "title", "Stuck door", "company_ticket_id", "ST-4", "customer_id", "1", "customer_name", "Ann Diaz");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "service_tickets", "Stuck door").getView(), "Stuck door");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Stuck door");
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        // The server list is polled for up to 10000 ms, because the deletion is checked only
        // there.
        AppDriver.waitFor("Stuck door gone from the server", () -> !Ui.post("get_service_tickets").toString().contains("Stuck door"), 10000);
    }

    @Test
    public void itemAddedFromTheEditScreenIsStored() {
        String ticket = Ui.added("add_service_ticket", "service_ticket_id", "title", "Cold radiator", "company_ticket_id", "ST-5", "customer_id", "1", "customer_name", "Ann Diaz");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "service_tickets", "Cold radiator").getView(), "Cold radiator");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // The add button offers a choice. txtAddItem opens a blank item screen, while
        // txtFromDatabase in the next test opens a material picker.
        Ui.tap(edit, R.id.ll_add_item);
        Ui.answer(R.id.txtAddItem);
        Activity item = Ui.next(edit);
        Ui.type(item, R.id.editSubject, "Valve kit");
        // The item type is picked by index 1. Quantity 2 and unit cost 15 are typed next.
        Ui.select(item, R.id.spinnerItemType, 1);
        Ui.type(item, R.id.editQuantity, "2");
        Ui.type(item, R.id.EditUnitCost, "15");
        Ui.tap(item, R.id.SaveBtn);
        // The edit screen is not saved here, yet the server detail must already hold Valve kit
        // once the item screen has closed.
        Ui.returnTo(edit, item);
        Ui.shows(edit, "Valve kit");
        Ui.holds("get_service_ticket_detail", "Valve kit", "service_ticket_id", ticket);
    }

    @Test
    public void itemFromTheDatabaseIsStored() {
        // The material is posted first, so the picker's search for Brass can find it.
        Ui.post("add_material", "name", "Brass fitting", "unit_cost", "400", "hidden_cost", "400", "unit", "ea");
        String ticket = Ui.added("add_service_ticket", "service_ticket_id", "title", "Dripping tap", "company_ticket_id", "ST-7", "customer_id", "1", "customer_name", "Ann Diaz");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "service_tickets", "Dripping tap").getView(), "Dripping tap");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit, R.id.ll_add_item);
        Ui.answer(R.id.txtFromDatabase);
        Activity picker = Ui.next(edit);
        Ui.type(picker, R.id.editSearch, "Brass");
        android.view.View root = picker.getWindow().getDecorView();
        // The picker's rows are searched in its window's decor view, with a wait of up to 8000 ms.
        AppDriver.waitFor("Brass fitting on the picker", () -> AppDriver.viewWithText(root, "Brass fitting"), 8000);
        Ui.tap(root, "Brass fitting");
        Ui.tap(picker, R.id.SaveBtn);
        Ui.returnTo(edit, picker);
        Ui.shows(edit, "Brass fitting");
        // On this path the edit screen is saved and its prompt answered with Yes before the detail
        // is checked.
        Ui.tap(edit, R.id.SaveBtn);
        Ui.answer("Yes");
        Ui.holds("get_service_ticket_detail", "Brass fitting", "service_ticket_id", ticket);
    }

    @Test
    public void checkInClocksInOnTheTicket() {
        // The project's id is put on the ticket, so the clock-in screen can show Birch Court.
        String project = Ui.added("add_project", "id", "project_name", "Birch Court");
        String ticket = Ui.added("add_service_ticket", "service_ticket_id", "title", "Flickering lights", "company_ticket_id", "ST-6",
                "customer_id", "1", "customer_name", "Ann Diaz", "project_id", project, "project_name", "Birch Court");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "service_tickets", "Flickering lights").getView(), "Flickering lights");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Flickering lights");
        // The clock-in button opens a screen that must show the ticket's project; btn1 then clocks
        // in.
        Ui.tap(preview, R.id.tv_clock_in_st);
        Activity clockIn = Ui.next(preview);
        Ui.shows(clockIn, "Birch Court");
        Ui.tap(clockIn, R.id.btn1);
        Ui.returnTo(preview, clockIn);
        // The timecard is found by the ticket's id, stopped on the server and cleared from the
        // application, so later tests start with no current timecard.
        JsonObject card = Ui.stored("get_timecards", "service_ticket_id", ticket);
        Ui.post("update_timecard", "timecard_id", card.get("timecard_id").getAsString(), "action", "stop");
        com.torvenor.ContractorApplication.Companion.getInstance().setCurrentTimecard(null);
    }

    @Test
    public void newIntentLoadsTheTicketItNames() {
        // other is the id of a second ticket, handed to the preview later through the
        // application's model.
        String other = Ui.added("add_service_ticket", "service_ticket_id", "title", "Rattling vent", "company_ticket_id", "ST-11", "customer_id", "1", "customer_name", "Ann Diaz");
        Ui.post("add_directory", "type", "3", "first_name", "Eli", "last_name", "Ward", "display_name", "Eli Ward");
        MainActivity main = Session.login();
        Ui.openList(main, "service_tickets", "Leaking boiler");
        Ui.tap(main, R.id.fab_new);
        Activity edit = Ui.next(main);
        Ui.type(edit, R.id.let_title, "Loose railing");
        Ui.tap(edit, R.id.let_customer);
        Ui.contact(edit, Ui.next(edit), "Eli Ward");
        Ui.tap(edit, R.id.SaveBtn);
        // the saved ticket opens on its preview, which fetches nothing
        Activity preview = Ui.next(edit);
        Ui.shows(preview, "Loose railing");
        // a notification for another ticket reaches the open preview
        ServiceTicketsData named = new ServiceTicketsData();
        named.setService_ticket_id(other);
        ContractorApplication.Companion.getInstance().setModelType(named);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(preview, new Intent(preview, ServiceTicketPreviewActivity.class));
        Ui.shows(preview, "Rattling vent");
    }
}
