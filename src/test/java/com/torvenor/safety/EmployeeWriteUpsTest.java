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

/** The employee write-ups module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class EmployeeWriteUpsTest {

    @BeforeClass
    public static void records() {
        AppDriver.server();
        Jobs.post("add_employee_writeup", "employee_fullname", "Dana Fox");
        Jobs.post("add_employee_writeup", "employee_fullname", "Lee Park");
    }

    @Test
    public void listShowsTheRecords() {
        RecyclerView list = Jobs.openList(Session.login(), "employee_writeups");
        assertTrue(list.getAdapter().getItemCount() >= 2);
        assertTrue(AppDriver.viewWithText(list, "Dana Fox") != null);
        assertTrue(AppDriver.viewWithText(list, "Lee Park") != null);
    }

    @Test
    public void tappedRecordOpensInPreview() {
        Activity preview = Jobs.openRecord(Session.login(), "employee_writeups", "Lee Park");
        Jobs.shows(preview, "Lee Park");
    }
}
