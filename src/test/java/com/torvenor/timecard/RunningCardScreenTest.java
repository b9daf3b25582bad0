/*
 * Clocks a user in on a new project through the screen opened by button1 and checks what the
 * running card shows. onScreen counts a view only if it is shown, has a visible rect of nonzero
 * height, and ends within the window's decor view, so a view pushed below the window fails. The
 * card is stopped in a finally block so it does not stay running.
 */
package com.torvenor.timecard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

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

import static org.junit.Assert.assertTrue;

/** The time card a user has just clocked in on, as its screen shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class RunningCardScreenTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void runningCardShowsItsProjectTimerAndControls() {
        Ui.added("add_project", "id", "project_name", "Larch Depot", "view_in_timecard", "1");
        MainActivity main = Session.login();
        TimeCardsTest.add(Ui.openList(main, "time_cards"), R.id.button1);
        Activity card = Ui.next(main);
        assertTrue("Pause shows before the clock-in", !onScreen(card, R.id.llPause));
        Ui.tap(card, R.id.flProject);
        Ui.choose(card, Ui.next(card), "Larch Depot");
        Ui.tap(card, R.id.llStart);
        // get_current_timecard's data is null until the clock-in is stored, and returning null
        // keeps waitFor polling for up to 10000 ms.
        String id = AppDriver.waitFor("the clock-in stored", () -> {
            com.google.gson.JsonObject running = Ui.post("get_current_timecard").getAsJsonObject("data");
            return running != null ? running.get("timecard_id").getAsString() : null;
        }, 10000);
        try {
            Ui.shows(card, "Larch Depot", "Pause", "Stop");
            // Each view is named by its resource entry name in the failure message.
            for (int view : new int[]{R.id.tvProject, R.id.tvTimer, R.id.llPause, R.id.llStop}) {
                assertTrue(card.getResources().getResourceEntryName(view) + " is not on the screen", onScreen(card, view));
            }
            assertTrue("Clock In still shows", !onScreen(card, R.id.llStart));
        } finally {
            Ui.post("update_timecard", "timecard_id", id, "action", "stop");
        }
    }

    /** Whether the view shows within the screen's window. */
    private static boolean onScreen(Activity screen, int id) {
        View view = screen.findViewById(id);
        Rect shown = new Rect();
        // For example, with an 891dp-tall window at xhdpi the decor view is about 1782 px, so a
        // view whose visible rect ends at 1800 px fails even though part of it shows.
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.height() > 0
                && shown.bottom <= screen.getWindow().getDecorView().getHeight();
    }
}
