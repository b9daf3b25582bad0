/*
 * Checks that picking a project in the global-project dialog, reached from the drawer, makes the
 * drawer's label show that project's name. The test adds two projects on the server, opens the
 * drawer, taps the label, picks a project in the dialog's list and waits for the label text. The
 * after-class hook sets the server's global project back to 0 so later classes start without one.
 */
package com.torvenor.shell;

import android.app.Activity;
import android.widget.TextView;

import com.torvenor.AppDriver;
import com.torvenor.Ui;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;

import org.junit.AfterClass;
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

    /** The lists of later tests show every project again. */
    @AfterClass
    public static void noProject() {
        Ui.post("update_global_project", "project_id", "0");
    }

    @Test
    public void theChosenProjectShowsInTheDrawer() {
        Ui.post("add_project", "project_name", "Bayview Lofts");
        Ui.post("add_project", "project_name", "Cedar Court Remodel");
        MainActivity main = Session.login();
        // The toolbar icon opens the drawer, and the idle lets it lay out before its label is
        // looked up.
        Ui.tap(main, R.id.my_custom_icon);
        AppDriver.idle(500);
        // The label is found inside the drawer fragment's view, and this same TextView is polled
        // at the end once the dialog has closed.
        TextView global = main.findViewById(R.id.fragment_navigation_drawer).findViewById(R.id.tv_global_project);
        Ui.tap(global);
        Activity choose = Ui.next(main);
        assertEquals(ProjectSelectionDialog.class, choose.getClass());
        Ui.tapWhenShown(choose.getWindow().getDecorView(), "Default project");
        tapInList(choose.findViewById(R.id.contactList), "Cedar Court Remodel");
        // The dialog finishing marks the choice as made; only then is control handed back to the
        // dashboard.
        AppDriver.waitFor("the choice", choose::isFinishing, 15000);
        Ui.returnTo(main, choose);
        AppDriver.waitFor("the drawer to name the project", () -> global.getText().toString().equals("Cedar Court Remodel"), 15000);
    }

    /** Scrolls the list row by row, as a user does, until a row shows the text; then taps it. */
    private static void tapInList(android.widget.AbsListView list, String text) {
        // A list with no adapter or no rows yet would end the scroll loop at once, so the rows are
        // waited for first.
        AppDriver.waitFor("rows in the list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 15000);
        // The loop takes at most one step per row and stops as soon as a row with the text exists
        // or the last position has been selected.
        for (int i = 0; i < list.getAdapter().getCount() && AppDriver.viewWithText(list, text) == null; i++) {
            list.setSelection(i);
            // Relayout after each selection lets the rows for the new position be built before the
            // next check.
            list.requestLayout();
            AppDriver.idle(100);
        }
        Ui.tapWhenShown(list, text);
    }
}
