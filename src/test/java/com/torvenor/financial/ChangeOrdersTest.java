package com.torvenor.financial;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
        Ledger.post("add_change_order", "subject", "Extra outlets", "total", "300");
        Ledger.post("add_change_order", "subject", "Upgrade fixtures", "total", "900");
        Fragment list = Desk.list("change_orders", "Upgrade fixtures");
        assertTrue(Desk.texts(list.requireView()).contains("Extra outlets"));
    }

    @Test
    public void aNewChangeOrderIsStoredWithItsSubject() {
        Ledger.post("add_project", "project_name", "Bell kitchen");
        Fragment list = Desk.list("change_orders", null);
        list.requireView().findViewById(R.id.fab_new).performClick();
        AppDriver.idle(500);
        long now = SystemClock.uptimeMillis();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCO)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Activity edit = Desk.next(list.requireActivity());
        Desk.save(edit);
        assertEquals("Please enter all required fields.", ShadowToast.getTextOfLatestToast());
        Desk.type(edit, R.id.let_subject, "Move wall");
        Desk.save(edit);
        assertEquals("Please Select Project", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.let_project).performClick();
        Desk.choose(edit, Desk.next(edit), "Bell kitchen");
        Desk.save(edit);
        JsonObject stored = Desk.stored("get_change_orders", "subject", "Move wall");
        assertEquals(Desk.find("get_projects", "project_name", "Bell kitchen").get("id").getAsString(), stored.get("project_id").getAsString());
    }

    @Test
    public void aChangeOrderOpensWithItsFields() {
        Ledger.post("add_project", "project_name", "Gray attic");
        String project = Desk.find("get_projects", "project_name", "Gray attic").get("id").getAsString();
        Ledger.post("add_change_order", "subject", "Attic vents", "project_id", project, "project_name", "Gray attic", "total", "300");
        Activity preview = Desk.preview("change_orders", "Attic vents");
        assertTrue(Desk.texts(preview).toString(), Desk.texts(preview).contains("Attic vents"));
    }
}
