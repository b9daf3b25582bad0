/*
 * Logs in and checks the dashboard: the projects widget lists posted projects once it is scrolled
 * into view, and a drawer row swaps the module shown in the main content area.
 */
package com.torvenor.shell;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.AppDriver;
import com.torvenor.Ui;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.utility.ConstantData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The dashboard and its drawer: widgets list the company's records, and a drawer row opens its module. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void theProjectsWidgetListsTheProjects() {
        Ui.post("add_project", "project_name", "Maple Street Duplex");
        Ui.post("add_project", "project_name", "Ocean View Deck");
        MainActivity main = Session.login();
        // The dashboard's widget list, read from the fragment's field named recyclerview; its
        // adapter fills only after the widgets load, hence the wait for more than two.
        RecyclerView widgets = Ui.field(ConstantData.dashBoardFragment2, "recyclerview");
        AppDriver.waitFor("the widgets", () -> widgets.getAdapter() != null && widgets.getAdapter().getItemCount() > 2, 15000);
        // The user scrolls the dashboard down to the projects widget.
        for (int i = 0; i < widgets.getAdapter().getItemCount() && !AppDriver.texts(main).contains("Current Projects"); i++) {
            widgets.scrollToPosition(i);
            AppDriver.idle(300);
        }
        Ui.shows(main, "Current Projects");
        Ui.shows(main, "Maple Street Duplex");
        Ui.shows(main, "Ocean View Deck");
    }

    @Test
    public void aDrawerRowOpensItsModule() {
        MainActivity main = Session.login();
        Ui.tap(main, R.id.my_custom_icon);
        AppDriver.idle(500);
        // The drawer opens after the icon tap and a pause, and tapWhenShown waits for the row to
        // show before it taps.
        Ui.tapWhenShown(main.findViewById(R.id.fragment_navigation_drawer), "Daily Logs");
        AppDriver.idle(1500);
        // flContent holds the module fragment in view, and its class name tells which module
        // opened.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.flContent);
        assertNotNull(shown);
        assertEquals("DailyLogsFragment", shown.getClass().getSimpleName());
    }
}
