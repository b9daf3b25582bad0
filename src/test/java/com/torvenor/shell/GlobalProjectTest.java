package com.torvenor.shell;

import android.app.Activity;
import android.widget.TextView;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Choosing the global project in the drawer: the drawer then names it. */
@RunWith(RobolectricTestRunner.class)
public class GlobalProjectTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void theChosenProjectShowsInTheDrawer() {
        Screens.post("add_project", "project_name", "Bayview Lofts");
        Screens.post("add_project", "project_name", "Cedar Court Remodel");
        MainActivity main = Session.login();
        main.findViewById(R.id.my_custom_icon).performClick();
        AppDriver.idle(500);
        TextView global = main.findViewById(R.id.fragment_navigation_drawer).findViewById(R.id.tv_global_project);
        global.performClick();
        Activity choose = Screens.next(main);
        assertEquals(ProjectSelectionDialog.class, choose.getClass());
        Screens.tap(choose.getWindow().getDecorView(), "Default project");
        Screens.tapInList(choose.findViewById(R.id.contactList), "Cedar Court Remodel");
        AppDriver.waitFor("the choice", choose::isFinishing, 15000);
        Screens.result(main, choose);
        AppDriver.waitFor("the drawer to name the project", () -> global.getText().toString().equals("Cedar Court Remodel"), 15000);
    }
}
