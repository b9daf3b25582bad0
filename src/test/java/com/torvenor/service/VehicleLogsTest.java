/*
 * Drives the vehicle log screens against the server that AppDriver sets up. Each case seeds
 * records with Ui.post, logs in, opens the list from the drawer and acts on the screens, then
 * reads the server back to see the change stored. The server and the two logs seeded before all
 * cases are shared by every case in the class, so each case works on a log or vehicle of its own.
 */
package com.torvenor.service;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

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

/** The vehicle logs module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class VehicleLogsTest {

    @BeforeClass
    public static void records() {
        // Called first so that the posts below have a server to reach.
        AppDriver.server();
        // Two logs that differ only in vehicle name give the list known rows; addedLogIsStored
        // waits for both before it presses the add button.
        Ui.post("add_vehicle_log", "vehicle_name", "Ford F-150", "purpose", "Supply run", "start_mileage", "100", "end_mileage", "140", "log_date", "12/01/2026", "fullname", "Dana Fox", "directory_id", "101", "vehicle_id", "7");
        Ui.post("add_vehicle_log", "vehicle_name", "Ram 2500", "purpose", "Supply run", "start_mileage", "100", "end_mileage", "140", "log_date", "12/01/2026", "fullname", "Dana Fox", "directory_id", "101", "vehicle_id", "7");
    }

    @Test
    public void editedLogIsStored() {
        // This log carries no start or end mileage, and its edit must still be stored.
        Ui.post("add_vehicle_log", "vehicle_name", "Van 3", "purpose", "Supply run", "log_date", "12/01/2026", "fullname", "Dana Fox", "directory_id", "101", "vehicle_id", "7");
        MainActivity main = Session.login();
        // openList returns the list fragment once the vehicle name shows, and the tap goes to that
        // row; the preview it opens is what Ui.next returns.
        Ui.tap(Ui.openList(main, "vehicle_logs", "Van 3").getView(), "Van 3");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.type(edit, R.id.mle_purpose, "Concrete pickup");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.holds("get_vehicle_logs_list", "Concrete pickup");
    }

    @Test
    public void addedLogIsStored() {
        // A vehicle of its own, so the vehicle field's picker can offer it.
        Ui.post("add_vehicle", "name", "Ford Transit", "vehicle_name", "Ford Transit");
        MainActivity main = Session.login();
        Ui.openList(main, "vehicle_logs", "Ford F-150", "Ram 2500");
        Ui.tap(main, R.id.fab_new);
        Activity edit = Ui.next(main);
        Ui.tap(edit, R.id.let_vehical);
        // Ui.next gives the picker that the vehicle field opened, and the vehicle is chosen there
        // by name.
        Ui.choose(edit, Ui.next(edit), "Ford Transit");
        Ui.type(edit, R.id.mle_purpose, "Lumber delivery");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.holds("get_vehicle_logs_list", "Lumber delivery");
    }

    @Test
    public void deleteRemovesTheLog() {
        Ui.post("add_vehicle_log", "vehicle_name", "Jeep 4", "purpose", "Supply run", "start_mileage", "100", "end_mileage", "140", "log_date", "12/01/2026", "fullname", "Dana Fox", "directory_id", "101", "vehicle_id", "7");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "vehicle_logs", "Jeep 4").getView(), "Jeep 4");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Jeep 4");
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        // The delete reaches the server in the background, so the list is polled for up to 10
        // seconds until the vehicle name is gone.
        AppDriver.waitFor("Jeep 4 gone from the server", () -> !Ui.post("get_vehicle_logs_list").toString().contains("Jeep 4"), 10000);
    }
}
