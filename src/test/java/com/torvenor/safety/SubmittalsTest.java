package com.torvenor.safety;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.service.Jobs;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** The submittals module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class SubmittalsTest {

    @BeforeClass
    public static void records() {
        AppDriver.server();
        Jobs.post("add_submittal", "title", "Door hardware", "company_submittal_id", "SB-1", "project_id", "11", "project_name", "Harbor Pier");
        Jobs.post("add_submittal", "title", "Window schedule", "company_submittal_id", "SB-2", "project_id", "11", "project_name", "Harbor Pier");
    }

    @Test
    public void listShowsTheRecords() {
        RecyclerView list = Jobs.openList(Session.login(), "submittals");
        assertTrue(list.getAdapter().getItemCount() >= 2);
        assertTrue(AppDriver.viewWithText(list, "Door hardware") != null);
        assertTrue(AppDriver.viewWithText(list, "Window schedule") != null);
    }

    @Test
    public void tappedRecordOpensInPreview() {
        Activity preview = Jobs.openRecord(Session.login(), "submittals", "Window schedule");
        Jobs.shows(preview, "Window schedule");
    }

    @Test
    public void editedSubmittalIsStored() {
        Jobs.post("add_submittal", "title", "Roof membrane", "company_submittal_id", "SB-3", "project_id", "11", "project_name", "Harbor Pier");
        Activity edit = Jobs.edit(Jobs.openRecord(Session.login(), "submittals", "Roof membrane"));
        ((LinearEditTextView) edit.findViewById(R.id.let_title)).setText("Roof membrane rev 2");
        Jobs.save(edit, "get_submittals_list", "Roof membrane rev 2");
    }

    @Test
    public void addedSubmittalIsStored() {
        Jobs.post("add_project", "project_name", "Quay Tower");
        MainActivity main = Session.login();
        Jobs.openList(main, "submittals");
        Activity edit = Jobs.open(main, main.findViewById(R.id.fab_new));
        Activity picker = Jobs.open(edit, edit.findViewById(R.id.let_project));
        Jobs.choose(picker, "Quay Tower");
        Jobs.returnTo(edit, picker);
        ((LinearEditTextView) edit.findViewById(R.id.let_sumittals_id)).setText("SB-9");
        ((LinearEditTextView) edit.findViewById(R.id.let_title)).setText("Fire doors");
        Jobs.save(edit, "get_submittals_list", "Fire doors");
    }
}
