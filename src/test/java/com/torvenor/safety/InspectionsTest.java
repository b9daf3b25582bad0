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

/** The inspections module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class InspectionsTest {

    @BeforeClass
    public static void records() {
        AppDriver.server();
        Jobs.post("add_inspection", "inspection_type", "Framing", "company_inspection_id", "IN-1", "project_id", "11", "project_name", "Harbor Pier", "inspection_date", "12/01/2026");
        Jobs.post("add_inspection", "inspection_type", "Electrical rough-in", "company_inspection_id", "IN-2", "project_id", "11", "project_name", "Harbor Pier", "inspection_date", "12/02/2026");
    }

    @Test
    public void listShowsTheRecords() {
        RecyclerView list = Jobs.openList(Session.login(), "inspections");
        assertTrue(list.getAdapter().getItemCount() >= 2);
        assertTrue(AppDriver.viewWithText(list, "Framing") != null);
        assertTrue(AppDriver.viewWithText(list, "Electrical rough-in") != null);
    }

    @Test
    public void tappedRecordOpensInPreview() {
        Activity preview = Jobs.openRecord(Session.login(), "inspections", "Electrical rough-in");
        Jobs.shows(preview, "Electrical rough-in");
    }

    @Test
    public void editedInspectionIsStored() {
        Jobs.post("add_inspection", "inspection_type", "Plumbing", "company_inspection_id", "IN-3", "project_id", "11", "project_name", "Harbor Pier", "inspection_date", "12/03/2026");
        Activity edit = Jobs.edit(Jobs.openRecord(Session.login(), "inspections", "Plumbing"));
        ((LinearEditTextView) edit.findViewById(R.id.let_item_hash)).setText("IN-3");
        ((MultiLineEditTextView) edit.findViewById(R.id.mle_notes)).setText("Nail spacing checked");
        Jobs.save(edit, "get_inspections_list", "Nail spacing checked");
    }

    @Test
    public void addedInspectionIsStored() {
        Jobs.post("add_project", "project_name", "Birch Court");
        MainActivity main = Session.login();
        Jobs.openList(main, "inspections");
        Activity edit = Jobs.open(main, main.findViewById(R.id.fab_new));
        Activity picker = Jobs.open(edit, edit.findViewById(R.id.let_project));
        Jobs.choose(picker, "Birch Court");
        Jobs.returnTo(edit, picker);
        ((LinearEditTextView) edit.findViewById(R.id.let_item_hash)).setText("IN-9");
        ((LinearEditTextView) edit.findViewById(R.id.let_type)).setText("Final walk-through");
        Jobs.save(edit, "get_inspections_list", "Final walk-through");
    }
}
