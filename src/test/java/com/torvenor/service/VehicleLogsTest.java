package com.torvenor.service;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** The vehicle logs module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class VehicleLogsTest {

    @BeforeClass
    public static void records() {
        AppDriver.server();
        Jobs.post("add_vehicle_log", "vehicle_name", "Ford F-150", "purpose", "Supply run", "start_mileage", "100", "end_mileage", "140", "log_date", "12/01/2026", "fullname", "Dana Fox", "directory_id", "101", "vehicle_id", "7");
        Jobs.post("add_vehicle_log", "vehicle_name", "Ram 2500", "purpose", "Supply run", "start_mileage", "100", "end_mileage", "140", "log_date", "12/01/2026", "fullname", "Dana Fox", "directory_id", "101", "vehicle_id", "7");
    }

    @Test
    public void listShowsTheRecords() {
        RecyclerView list = Jobs.openList(Session.login(), "vehicle_logs");
        assertTrue(list.getAdapter().getItemCount() >= 2);
        assertTrue(AppDriver.viewWithText(list, "Ford F-150") != null);
        assertTrue(AppDriver.viewWithText(list, "Ram 2500") != null);
    }

    @Test
    public void tappedRecordOpensInPreview() {
        Activity preview = Jobs.openRecord(Session.login(), "vehicle_logs", "Ram 2500");
        Jobs.shows(preview, "Ram 2500");
    }

    @Test
    public void editedLogIsStored() {
        Jobs.post("add_vehicle_log", "vehicle_name", "Van 3", "purpose", "Supply run", "log_date", "12/01/2026", "fullname", "Dana Fox", "directory_id", "101", "vehicle_id", "7");
        Activity edit = Jobs.edit(Jobs.openRecord(Session.login(), "vehicle_logs", "Van 3"));
        ((MultiLineEditTextView) edit.findViewById(R.id.mle_purpose)).setText("Concrete pickup");
        Jobs.save(edit, "get_vehicle_logs_list", "Concrete pickup");
    }

    @Test
    public void addedLogIsStored() {
        Jobs.post("add_vehicle", "name", "Ford Transit", "vehicle_name", "Ford Transit");
        MainActivity main = Session.login();
        Jobs.openList(main, "vehicle_logs");
        Activity edit = Jobs.open(main, main.findViewById(R.id.fab_new));
        Activity picker = Jobs.open(edit, edit.findViewById(R.id.let_vehical));
        Jobs.choose(picker, "Ford Transit");
        Jobs.returnTo(edit, picker);
        ((MultiLineEditTextView) edit.findViewById(R.id.mle_purpose)).setText("Lumber delivery");
        Jobs.save(edit, "get_vehicle_logs_list", "Lumber delivery");
    }
}
