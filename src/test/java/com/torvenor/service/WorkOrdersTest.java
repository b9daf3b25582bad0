package com.torvenor.service;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** The work orders module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class WorkOrdersTest {

    @BeforeClass
    public static void records() {
        AppDriver.server();
        Jobs.post("add_work_order", "subject", "Repaint lobby");
        Jobs.post("add_work_order", "subject", "Replace roof vent");
    }

    @Test
    public void listShowsTheRecords() {
        RecyclerView list = Jobs.openList(Session.login(), "work_orders");
        assertTrue(list.getAdapter().getItemCount() >= 2);
        assertTrue(AppDriver.viewWithText(list, "Repaint lobby") != null);
        assertTrue(AppDriver.viewWithText(list, "Replace roof vent") != null);
    }

    @Test
    public void tappedRecordOpensInPreview() {
        Activity preview = Jobs.openRecord(Session.login(), "work_orders", "Replace roof vent");
        Jobs.shows(preview, "Replace roof vent");
    }

    @Test
    public void addedWorkOrderIsStored() {
        Jobs.post("add_project", "project_name", "Elm Yard");
        MainActivity main = Session.login();
        Jobs.openList(main, "work_orders");
        Activity edit = Jobs.open(main, main.findViewById(R.id.fab_new));
        Activity picker = Jobs.open(edit, edit.findViewById(R.id.let_project));
        Jobs.choose(picker, "Elm Yard");
        Jobs.returnTo(edit, picker);
        ((LinearEditTextView) edit.findViewById(R.id.let_wo_id)).setText("WO-9");
        ((LinearEditTextView) edit.findViewById(R.id.let_subject)).setText("Seal the driveway");
        Jobs.save(edit, "get_work_orders", "Seal the driveway");
    }
}
