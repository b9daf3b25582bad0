/*
 * Drives the work orders module: adding, deleting and editing orders on the screens, the creation
 * line on the preview, and paging of the list. Two orders are seeded before all cases, and all
 * cases share the server. A case that changes a company setting therefore puts it back in a
 * finally block, and other cases make orders under subjects of their own.
 */
package com.torvenor.service;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The work orders module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class WorkOrdersTest {

    @BeforeClass
    public static void records() {
        AppDriver.server();
        // Two known rows that addedWorkOrderIsStored waits for before it presses the add button.
        Ui.post("add_work_order", "subject", "Repaint lobby");
        Ui.post("add_work_order", "subject", "Replace roof vent");
    }

    @Test
    public void addedWorkOrderIsStored() {
        // The project the new order is tied to through the picker on the edit screen.
        Ui.post("add_project", "project_name", "Elm Yard");
        // the company types its work order numbers
        AppDriver.server().setting("is_custom_work_order", "1");
        try {
            MainActivity main = Session.login();
            Ui.openList(main, "work_orders", "Repaint lobby", "Replace roof vent");
            Ui.tap(main, R.id.fab_new);
            Activity edit = Ui.next(main);
            Ui.tap(edit, R.id.let_project);
            Ui.choose(edit, Ui.next(edit), "Elm Yard");
            Ui.type(edit, R.id.let_wo_id, "WO-9");
            Ui.type(edit, R.id.let_subject, "Seal the driveway");
            Ui.tap(edit, R.id.SaveBtn);
            Ui.holds("get_work_orders", "Seal the driveway");
            // the saved order opens on its preview
            Ui.shows(Ui.next(edit), "WO-9");
        } finally {
            // Put back even if a step fails, so that later cases on the shared server start with
            // it at 0.
            AppDriver.server().setting("is_custom_work_order", "0");
        }
    }

    @Test
    public void deleteRemovesTheOrder() {
        Ui.post("add_work_order", "subject", "Fix handrail");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "work_orders", "Fix handrail").getView(), "Fix handrail");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Fix handrail");
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        // The delete is checked on the server, polled for up to 10 seconds until no order carries
        // the subject.
        AppDriver.waitFor("Fix handrail gone from the server", () -> !Ui.post("get_work_orders").toString().contains("Fix handrail"), 10000);
    }

    @Test
    public void thePreviewShowsWhenTheOrderWasCreated() {
        Ui.post("add_work_order", "subject", "Patch ceiling");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "work_orders", "Patch ceiling").getView(), "Patch ceiling");
        Activity preview = Ui.next(main);
        // The minute of creation can't be known, so the pattern takes any two-digit hour and
        // minute with AM or PM after today's date in MM/dd/yyyy; the doubled backslashes make \d a
        // regex digit.
        String created = "Created: " + Ui.today("MM/dd/yyyy") + " \\d\\d:\\d\\d [AP]M by Alex Morgan";
        // Polls every text in the preview until one matches the whole pattern.
        AppDriver.waitFor("the day and time it was created", () -> AppDriver.texts(preview).stream().anyMatch(t -> t.matches(created)), 10000);
    }

    @Test
    public void previewAfterAnEditListsTheItemAddedWithTheOld() {
        String project = Ui.added("add_project", "id", "project_name", "Shelving site");
        String order = Ui.added("add_work_order", "work_order_id", "subject", "Mount shelves", "company_order_id", "WO-31",
                "project_id", project, "project_name", "Shelving site");
        // The old item: 1 at 4000 cents, $40.00.
        Ui.post("add_work_order_item", "work_order_id", order, "subject", "Shelf bracket", "quantity", "1", "unit_cost", "4000", "total", "4000");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "work_orders", "Mount shelves").getView(), "Mount shelves");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit, R.id.ll_add_item);
        Ui.answer(R.id.txtManuallyAddItem);
        Activity item = Ui.next(edit);
        Ui.type(item, R.id.editSubject, "Wall anchor");
        Ui.select(item, R.id.spinnerItemType, 1);
        Ui.type(item, R.id.editQuantity, "2");
        // Typed in dollars: 2 at $35.00 is $70.00, so with the old $40.00 item the two add up to
        // the $110.00 checked below.
        Ui.type(item, R.id.EditUnitCost, "35");
        Ui.tap(item, R.id.SaveBtn);
        Ui.returnTo(edit, item);
        Ui.tap(edit, R.id.SaveBtn);
        AppDriver.waitFor("the edit saved", edit::isFinishing, 10000);
        // the preview shows the record the save answered
        Ui.returnTo(preview, edit);
        Ui.tap(preview.getWindow().getDecorView(), "Items");
        Ui.shows(preview, "Shelf bracket", "Wall anchor", "$110.00");
    }

    @Test
    public void aReopenedListWithAShortLastPageListsNoOrderTwice() {
        // more orders than one page holds, the last page short
        int total = Ui.post("get_work_orders").getAsJsonArray("data").size();
        // Adds orders until there are more than 25 and the count is not a multiple of 25, so with
        // 25 to a page the last page is short. From 3 it adds 23 to reach 26, a full page and a
        // last page of 1; from 50 it adds 1.
        for (; total <= 25 || total % 25 == 0; total++) {
            Ui.post("add_work_order", "subject", "Clean gutters " + total);
        }
        // A copy that does not change, because the lambda below can't capture total, which the
        // loop changes.
        int all = total;
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "work_orders");
        AppDriver.waitFor("every order listed", () -> {
            // Each poll looks up the list's RecyclerView, which is null until it is laid out, and
            // scrolls one screen further so that the next page is asked for.
            RecyclerView rows = Ui.rows(list.requireView());
            if (rows == null) {
                return false;
            }
            rows.scrollBy(0, rows.getHeight());
            // Done once the adapter holds every order, all pages loaded.
            return rows.getAdapter().getItemCount() == all;
        }, 15000);
        // opened again, the list shows the orders loaded before; scrolled to its end, it loads none of them again
        Fragment again = Ui.openList(main, "work_orders", "Clean gutters");
        RecyclerView rows = Ui.rows(again.requireView());
        // Ten scrolls of one screen each, with pauses, give the list every chance to ask for pages
        // again, and the count must stay at all.
        for (int i = 0; i < 10; i++) {
            rows.scrollBy(0, rows.getHeight());
            AppDriver.idle(200);
        }
        assertEquals(all, rows.getAdapter().getItemCount());
    }
}
