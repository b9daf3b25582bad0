package com.torvenor.service;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The work orders module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class WorkOrdersTest {

    @BeforeClass
    public static void records() {
        AppDriver.server();
        Ui.post("add_work_order", "subject", "Repaint lobby");
        Ui.post("add_work_order", "subject", "Replace roof vent");
    }

    @Test
    public void addedWorkOrderIsStored() {
        Ui.post("add_project", "project_name", "Elm Yard");
        // the company types its work order numbers
        AppDriver.server().setting("is_custom_work_order", "1");
        try {
            MainActivity main = Session.login();
            Ui.openList(main, "work_orders", "Repaint lobby", "Replace roof vent");
            Ui.tap(main, R.id.fab_new);
            Activity edit = Ui.next(main);
            Ui.tap(edit, R.id.let_project);
            Ui.choose(edit, Ui.next(edit), "Elm Yard");
            Ui.type(edit, R.id.let_wo_id, "WO-9");
            Ui.type(edit, R.id.let_subject, "Seal the driveway");
            Ui.tap(edit, R.id.SaveBtn);
            Ui.holds("get_work_orders", "Seal the driveway");
            // the saved order opens on its preview
            Ui.shows(Ui.next(edit), "WO-9");
        } finally {
            AppDriver.server().setting("is_custom_work_order", "0");
        }
    }

    @Test
    public void deleteRemovesTheOrder() {
        Ui.post("add_work_order", "subject", "Fix handrail");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "work_orders", "Fix handrail").getView(), "Fix handrail");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Fix handrail");
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        AppDriver.waitFor("Fix handrail gone from the server", () -> !Ui.post("get_work_orders").toString().contains("Fix handrail"), 10000);
    }
}
