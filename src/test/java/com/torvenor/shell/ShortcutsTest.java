/*
 * Covers the dashboard's Add Shortcut tile. One test taps the tile, picks Daily Log in the module
 * picker, and checks both the dashboard and the server's dashboard data. The other long-presses
 * the tile with hand-built touch events and counts how many picker screens were started.
 */
package com.torvenor.shell;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torvenor.AppDriver;
import com.torvenor.Ui;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.popups.dialog_activity.SelectSortcutModule;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A dashboard shortcut: the add tile's picker puts the chosen module on the dashboard, and the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void aPickedModuleBecomesAShortcut() {
        MainActivity main = Session.login();
        Ui.shows(main, "Add Shortcut");
        // Daily Log must be absent beforehand, or its appearance later would prove nothing.
        assertFalse(AppDriver.texts(main).contains("Daily Log"));
        Ui.tap(main, R.id.imgModualOne);
        Activity picker = Ui.next(main);
        assertEquals(SelectSortcutModule.class, picker.getClass());
        Ui.tapWhenShown(picker.getWindow().getDecorView(), "Daily Log");
        AppDriver.waitFor("the picker to close", picker::isFinishing, 10000);
        Ui.shows(main, "Daily Log");
        // The server's dashboard data must now list daily_logs as a shortcut.
        assertTrue(Ui.post("get_dashboard_data").toString().contains("\"dashboard_shortcuts\":\"daily_logs\""));
    }

    @Test
    public void aLongPressOnTheAddTileOpensOnePicker() {
        MainActivity main = Session.login();
        Ui.shows(main, "Add Shortcut");
        // Drains the started-activity queue so that only screens started by the long press are
        // counted below.
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // screens the login opened
        }
        View tile = null;
        // Each pair is a tile image and its name label. The tile used is the first one whose shown
        // label reads Add Shortcut, so the test does not assume which slot holds it.
        int[][] slots = {{R.id.imgModualOne, R.id.txtModualNameOne}, {R.id.imgModualTwo, R.id.txtModualNameTwo},
                {R.id.imgModualThree, R.id.txtModualNameThree}, {R.id.imgModualFour, R.id.txtModualNameFour}};
        for (int[] slot : slots) {
            TextView name = main.findViewById(slot[1]);
            if (tile == null && name != null && name.isShown() && "Add Shortcut".contentEquals(name.getText())) {
                tile = main.findViewById(slot[0]);
            }
        }
        assertTrue(tile != null && tile.isShown());
        // Down and up share the same down time, and the up comes 1000 ms later. The looper runs in
        // between so a long-press callback can fire.
        long down = SystemClock.uptimeMillis();
        float x = tile.getWidth() / 2f;
        float y = tile.getHeight() / 2f;
        tile.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        AppDriver.idle(1000);
        tile.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idle(500);
        int pickers = 0;
        // Counts the started intents whose component is the picker; the assertion needs exactly
        // one, so a second start from the same gesture fails it.
        for (Intent started = Shadows.shadowOf(main).getNextStartedActivity(); started != null; started = Shadows.shadowOf(main).getNextStartedActivity()) {
            if (started.getComponent() != null && SelectSortcutModule.class.getName().equals(started.getComponent().getClassName())) {
                pickers++;
            }
        }
        assertEquals(1, pickers);
    }
}
