package com.torvenor.financial;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Change orders from the drawer: the list and a new change order through its edit screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class ChangeOrdersTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void theListShowsTheChangeOrders() {
        Ui.post("add_change_order", "subject", "Extra outlets", "total", "300");
        Ui.post("add_change_order", "subject", "Upgrade fixtures", "total", "900");
        Ui.openList(Ui.freshLogin(), "change_orders", "Upgrade fixtures", "Extra outlets");
    }

    @Test
    public void aNewChangeOrderIsStoredWithItsSubject() {
        String project = Ui.added("add_project", "id", "project_name", "Bell kitchen");
        Fragment list = Ui.openList(Ui.freshLogin(), "change_orders");
        Ui.tap(list.requireActivity(), R.id.fab_new);
        // the chooser's CO button starts on its touch
        long now = SystemClock.uptimeMillis();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCO)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Activity edit = Ui.next(list.requireActivity());
        Ui.tap(edit, R.id.SaveBtn);
        assertEquals("Please enter all required fields.", Ui.toast());
        Ui.type(edit, R.id.let_subject, "Move wall");
        Ui.tap(edit, R.id.SaveBtn);
        assertEquals("Please Select Project", Ui.toast());
        Ui.tap(edit, R.id.let_project);
        Ui.choose(edit, Ui.next(edit), "Bell kitchen");
        Ui.tap(edit, R.id.SaveBtn);
        JsonObject stored = Ui.stored("get_change_orders", "subject", "Move wall");
        assertEquals(project, stored.get("project_id").getAsString());
    }

    @Test
    public void aChangeOrderOpensWithItsFields() {
        String project = Ui.added("add_project", "id", "project_name", "Gray attic");
        Ui.post("add_change_order", "subject", "Attic vents", "project_id", project, "project_name", "Gray attic", "total", "300");
        preview("Attic vents");
    }

    /** The preview of the record showing the text in the list. */
    private static Activity preview(String text) {
        Fragment list = Ui.openList(Ui.freshLogin(), "change_orders", text);
        Ui.tap(list.requireView(), text);
        Activity preview = Ui.next(list.requireActivity());
        Ui.shows(preview, text);
        return preview;
    }
}
