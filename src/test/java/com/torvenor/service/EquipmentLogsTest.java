/*
 * Drives the equipment logs module under Robolectric through its list, add, edit, preview, filter,
 * search and paging screens. Each test seeds logs and lookup records with Ui.post, logs in through
 * Session, opens the list from the drawer and steps through screens with Ui.next. It then checks
 * the server with Ui.holds or Ui.stored and the screen with Ui.shows or polled waits. Logs posted
 * by one test remain for the next, so the paging test counts what is already stored before adding
 * more.
 */
package com.torvenor.service;

import android.app.Activity;
import android.widget.TextView;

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

/** The equipment logs module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class EquipmentLogsTest {

    /**
     * The Skid steer and Scissor lift logs are seeded once for the class. They let
     * addedLogIsStored wait for a loaded list before tapping its add button.
     */
    @BeforeClass
    public static void records() {
        AppDriver.server();
        Ui.post("add_equipment_log", "equipment_name", "Skid steer", "hours_used", "3");
        Ui.post("add_equipment_log", "equipment_name", "Scissor lift", "hours_used", "3");
    }

    @Test
    public void addedLogIsStored() {
        // Equipment, a project and a directory entry are posted first, so the edit screen's three
        // pickers have Mini excavator, Oak Depot and an operator contact to offer.
        Ui.post("add_equipment", "name", "Mini excavator", "unit", "hr", "unit_cost", "40", "markup", "0", "hidden_markup", "0", "is_markup_percentage", "1", "cost_code_id", "0");
        Ui.post("add_project", "project_name", "Oak Depot");
        Ui.post("add_directory", "type", "2", "first_name", "Noel", "last_name", "Grant", "display_name", "Noel Grant");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "equipment_logs", "Skid steer", "Scissor lift").getView(), R.id.btn_arc_add_equipment);
        Activity edit = Ui.next(main);
        // Each lookup field opens its own picker activity, taken with Ui.next and answered with
        // Ui.choose or, for the operator, with Ui.contact.
        Ui.tap(edit, R.id.let_equipment);
        Ui.choose(edit, Ui.next(edit), "Mini excavator");
        Ui.tap(edit, R.id.let_location_project);
        Ui.choose(edit, Ui.next(edit), "Oak Depot");
        Ui.tap(edit, R.id.let_employee_operator);
        Ui.contact(edit, Ui.next(edit), "Noel Grant");
        Ui.type(edit, R.id.let_start_hours, "00010:00");
        Ui.type(edit, R.id.let_end_hours, "00012:00");
        Ui.tap(edit, R.id.SaveBtn);
        // The log is checked on the server first, and then the reopened list must show it as well.
        Ui.holds("get_equipment_logs_list", "Mini excavator");
        Ui.openList(main, "equipment_logs", "Mini excavator");
    }

    @Test
    public void deleteRemovesTheLog() {
        Ui.post("add_equipment_log", "equipment_name", "Plate compactor", "hours_used", "3");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "equipment_logs", "Plate compactor").getView(), "Plate compactor");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Plate compactor");
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        // The server list is polled for up to 10000 ms, because the deletion is checked only
        // there.
        AppDriver.waitFor("Plate compactor gone from the server", () -> !Ui.post("get_equipment_logs_list").toString().contains("Plate compactor"), 10000);
    }

    @Test
    public void editedLogShowsTheNewProject() {
        Ui.post("add_project", "project_name", "Elm Yard");
        // The log is seeded with equipment, operator, date and both forms of hours, so the edit
        // screen opens filled in and only the project is changed.
        Ui.post("add_equipment_log", "equipment_id", "5", "equipment_name", "Boom lift", "operator_id", "101", "operator_name", "Alex Morgan",
                "used_date", "12/01/2026", "e_begin_hours", "00010:00", "e_end_hours", "00012:00", "begin_hours", "10", "end_hours", "12");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "equipment_logs", "Boom lift").getView(), "Boom lift");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit, R.id.let_location_project);
        Ui.choose(edit, Ui.next(edit), "Elm Yard");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.holds("get_equipment_logs_list", "Elm Yard");
        // After returning from the edit screen, the preview itself must show the new project, not
        // only the server list.
        Ui.returnTo(preview, edit);
        Ui.shows(preview, "Elm Yard");
    }

    @Test
    public void anEditKeepsTheFuelAddedAsStored() {
        Ui.post("add_project", "project_name", "Ash Court");
        // Ui.added returns the log_id, which is used below to read this one log back.
        String id = Ui.added("add_equipment_log", "log_id", "equipment_id", "5", "equipment_name", "Light tower", "operator_id", "101", "operator_name", "Alex Morgan",
                "used_date", "12/01/2026", "e_begin_hours", "00010:00", "e_end_hours", "00012:00", "begin_hours", "10", "end_hours", "12", "fuel_added", "12.5");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "equipment_logs", "Light tower").getView(), "Light tower");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit, R.id.let_location_project);
        Ui.choose(edit, Ui.next(edit), "Ash Court");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.holds("get_equipment_logs_list", "Ash Court");
        // Fuel added is never touched on the edit screen, so the saved log must still hold "12.5"
        // exactly as it was posted.
        assertEquals("12.5", Ui.stored("get_equipment_logs_list", "log_id", id).get("fuel_added").getAsString());
    }

    @Test
    public void hoursWithAZeroAfterThePointShowAsStored() {
        // The begin hours 12.05 have a zero after the point. The preview must show 12.05 and 14.5
        // just as they were posted.
        Ui.post("add_equipment_log", "equipment_name", "Air compressor", "begin_hours", "12.05", "end_hours", "14.5");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "equipment_logs", "Air compressor").getView(), "Air compressor");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "12.05", "14.5");
    }

    @Test
    public void projectFilterShowsThatProjectsLogs() {
        // Trencher is posted under the new project and Dozer under project 11, so a filter on Fir
        // Lane separates the two.
        String fir = Ui.added("add_project", "id", "project_name", "Fir Lane");
        Ui.post("add_equipment_log", "equipment_name", "Trencher", "hours_used", "3", "project_id", fir);
        Ui.post("add_equipment_log", "equipment_name", "Dozer", "hours_used", "3", "project_id", "11");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "equipment_logs", "Trencher", "Dozer");
        Ui.filterByProject(list, R.id.filterBtn, "Fir Lane", "Trencher", "Dozer");
        // the saved filter is reset for the next list
        Ui.resetFilter(list, R.id.filterBtn);
        // The list is polled for up to 10000 ms until Dozer shows again after the reset.
        AppDriver.waitFor("Dozer listed again", () -> Ui.lists(list, "Dozer"), 10000);
    }

    @Test
    public void aSearchListsItsNextPageBelowTheFirst() {
        // Posts thirty logs, Pipe laser 01 to Pipe laser 30; %02d pads each number to two digits.
        // All of them match the search text typed below.
        for (int i = 1; i <= 30; i++) {
            Ui.post("add_equipment_log", "equipment_name", String.format("Pipe laser %02d", i), "hours_used", "3");
        }
        Fragment list = Ui.openList(Session.login(), "equipment_logs");
        ((TextView) list.requireView().findViewById(R.id.editSearch)).setText("Pipe laser");
        // Waits 1500 ms after the search text is set, before the rows are counted.
        AppDriver.idle(1500);
        RecyclerView rows = list.requireView().findViewById(R.id.employeeList);
        // The first page of search results must reach exactly 25 rows.
        AppDriver.waitFor("the first page found", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 25, 10000);
        // scrolled to its end, the list takes the next page in below the first
        AppDriver.waitFor("both pages listed", () -> {
            rows.scrollBy(0, rows.getHeight());
            return rows.getAdapter().getItemCount() == 30;
        }, 15000);
    }

    @Test
    public void aListOpenedAgainAsksForNoPageTwice() {
        // full pages of 25 and a last page of 5
        int all = Ui.post("get_equipment_logs_list").getAsJsonArray("data").size();
        // Adds logs until there are at least 30 and the total leaves 5 over whole pages of 25.
        // Starting from 28 it adds 2 to reach 30; starting from 33 it continues to 55.
        for (; all < 30 || all % 25 != 5; all++) {
            Ui.post("add_equipment_log", "equipment_name", "Post driver", "hours_used", "3");
        }
        // Copied into logs because the lambdas below need an effectively final local.
        int logs = all;
        MainActivity main = Session.login();
        RecyclerView rows = Ui.openList(main, "equipment_logs").requireView().findViewById(R.id.employeeList);
        AppDriver.waitFor("every log listed", () -> {
            rows.scrollBy(0, rows.getHeight());
            return rows.getAdapter() != null && rows.getAdapter().getItemCount() == logs;
        }, 15000);
        // opened again, the list shows what it holds and, scrolled to its end, takes in no page twice
        RecyclerView again = Ui.openList(main, "equipment_logs").requireView().findViewById(R.id.employeeList);
        for (int i = 0; i < 10; i++) {
            again.scrollBy(0, again.getHeight());
            AppDriver.idle(200);
        }
        assertEquals(logs, again.getAdapter().getItemCount());
    }
}
