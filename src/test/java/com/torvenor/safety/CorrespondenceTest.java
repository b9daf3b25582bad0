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

/** The correspondence module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class CorrespondenceTest {

    @BeforeClass
    public static void records() {
        AppDriver.server();
        Jobs.post("add_correspondence", "project_name", "Harbor Pier", "type", "124", "subject", "Beam size");
        Jobs.post("add_correspondence", "project_name", "Mill Street", "type", "124", "subject", "Beam size");
    }

    @Test
    public void listShowsTheRecords() {
        RecyclerView list = Jobs.openList(Session.login(), "correspondences");
        assertTrue(list.getAdapter().getItemCount() >= 2);
        assertTrue(AppDriver.viewWithText(list, "Harbor Pier") != null);
        assertTrue(AppDriver.viewWithText(list, "Mill Street") != null);
    }

    @Test
    public void tappedRecordOpensInPreview() {
        Activity preview = Jobs.openRecord(Session.login(), "correspondences", "Mill Street");
        Jobs.shows(preview, "Mill Street");
    }
}
