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

/** The forms and checklists module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class FormsChecklistsTest {

    @BeforeClass
    public static void records() {
        AppDriver.server();
        Jobs.post("add_checklist_form", "form_name", "Daily site check", "checklist_editor_type", "1");
        Jobs.post("add_checklist_form", "form_name", "Scaffold check", "checklist_editor_type", "1");
    }

    @Test
    public void listShowsTheRecords() {
        RecyclerView list = Jobs.openList(Session.login(), "forms_checklist");
        assertTrue(list.getAdapter().getItemCount() >= 2);
        assertTrue(AppDriver.viewWithText(list, "Daily site check") != null);
        assertTrue(AppDriver.viewWithText(list, "Scaffold check") != null);
    }

    @Test
    public void tappedRecordOpensInPreview() {
        Activity preview = Jobs.openRecord(Session.login(), "forms_checklist", "Scaffold check");
        Jobs.shows(preview, "Scaffold check");
    }
}
