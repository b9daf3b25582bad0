package com.torvenor.safety;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.AppDriver;
import com.torvenor.Session;
import com.torvenor.service.Jobs;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** The incidents module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class IncidentsTest {

    @BeforeClass
    public static void records() {
        AppDriver.server();
        Jobs.post("add_incidents_employee_writeup", "employee_involved", "Dana Fox", "txn_type", "incident", "description", "Slipped on ice");
        Jobs.post("add_incidents_employee_writeup", "employee_involved", "Lee Park", "txn_type", "incident", "description", "Cut by a saw");
    }

    @Test
    public void listShowsTheRecords() {
        RecyclerView list = Jobs.openList(Session.login(), "incidents");
        assertTrue(list.getAdapter().getItemCount() >= 2);
        assertTrue(AppDriver.viewWithText(list, "Dana Fox") != null);
        assertTrue(AppDriver.viewWithText(list, "Lee Park") != null);
    }

    @Test
    public void tappedRecordOpensInPreview() {
        Activity preview = Jobs.openRecord(Session.login(), "incidents", "Lee Park");
        Jobs.shows(preview, "Cut by a saw");
    }
}
