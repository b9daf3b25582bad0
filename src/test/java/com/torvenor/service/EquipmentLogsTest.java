package com.torvenor.service;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.AppDriver;
import com.torvenor.Session;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** The equipment logs module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class EquipmentLogsTest {

    @BeforeClass
    public static void records() {
        AppDriver.server();
        Jobs.post("add_equipment_log", "equipment_name", "Skid steer", "hours_used", "3");
        Jobs.post("add_equipment_log", "equipment_name", "Scissor lift", "hours_used", "3");
    }

    @Test
    public void listShowsTheRecords() {
        RecyclerView list = Jobs.openList(Session.login(), "equipment_logs");
        assertTrue(list.getAdapter().getItemCount() >= 2);
        assertTrue(AppDriver.viewWithText(list, "Skid steer") != null);
        assertTrue(AppDriver.viewWithText(list, "Scissor lift") != null);
    }

    @Test
    public void tappedRecordOpensInPreview() {
        Activity preview = Jobs.openRecord(Session.login(), "equipment_logs", "Scissor lift");
        Jobs.shows(preview, "Scissor lift");
    }
}
