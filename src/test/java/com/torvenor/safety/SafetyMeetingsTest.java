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

/** The safety meetings module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class SafetyMeetingsTest {

    @BeforeClass
    public static void records() {
        AppDriver.server();
        Jobs.post("add_safety_meeting", "title", "Ladder safety");
        Jobs.post("add_safety_meeting", "title", "Trench safety");
    }

    @Test
    public void listShowsTheRecords() {
        RecyclerView list = Jobs.openList(Session.login(), "safety_meetings");
        assertTrue(list.getAdapter().getItemCount() >= 2);
        assertTrue(AppDriver.viewWithText(list, "Ladder safety") != null);
        assertTrue(AppDriver.viewWithText(list, "Trench safety") != null);
    }

    @Test
    public void tappedRecordOpensInPreview() {
        Activity preview = Jobs.openRecord(Session.login(), "safety_meetings", "Trench safety");
        Jobs.shows(preview, "Trench safety");
    }
}
