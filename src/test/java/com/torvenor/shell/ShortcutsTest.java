package com.torvenor.shell;

import android.app.Activity;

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
        assertFalse(AppDriver.texts(main).contains("Daily Log"));
        Ui.tap(main, R.id.imgModualOne);
        Activity picker = Ui.next(main);
        assertEquals(SelectSortcutModule.class, picker.getClass());
        Ui.tapWhenShown(picker.getWindow().getDecorView(), "Daily Log");
        AppDriver.waitFor("the picker to close", picker::isFinishing, 10000);
        Ui.shows(main, "Daily Log");
        assertTrue(Ui.post("get_dashboard_data").toString().contains("\"dashboard_shortcuts\":\"daily_logs\""));
    }
}
