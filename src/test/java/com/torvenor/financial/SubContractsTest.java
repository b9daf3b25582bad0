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

/** Sub-contracts from the drawer: the list and a new sub-contract through its edit screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class SubContractsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void theListShowsTheSubContracts() {
        Ledger.post("add_sub_contract", "subject", "Framing crew", "total", "5000");
        Ledger.post("add_sub_contract", "subject", "Electrical rough-in", "total", "3000");
        Fragment list = Desk.list("sub_contracts", "Electrical rough-in");
        assertTrue(Desk.texts(list.requireView()).contains("Framing crew"));
    }

    @Test
    public void aNewSubContractIsStoredForTheChosenProject() {
        Ledger.post("add_project", "project_name", "Cole porch");
        Fragment list = Desk.list("sub_contracts", null);
        Activity edit = Desk.tap(list, R.id.fab_new);
        Desk.save(edit);
        assertEquals("Please Select Project", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.let_project).performClick();
        Desk.choose(edit, Desk.next(edit), "Cole porch");
        Desk.type(edit, R.id.let_subject, "Siding crew");
        Desk.save(edit);
        assertNotNull(Desk.stored("get_sub_contracts", "subject", "Siding crew"));
    }

    @Test
    public void aSubContractOpensWithItsFields() {
        Ledger.post("add_project", "project_name", "Hale barn");
        String project = Desk.find("get_projects", "project_name", "Hale barn").get("id").getAsString();
        Ledger.post("add_sub_contract", "subject", "Roofing crew", "project_id", project, "project_name", "Hale barn", "total", "4000");
        Activity preview = Desk.preview("sub_contracts", "Roofing crew");
        assertTrue(Desk.texts(preview).toString(), Desk.texts(preview).contains("Hale barn"));
    }
}
