package com.torvenor.financial;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Sub-contracts from the drawer: the list, a new sub-contract through its edit screen, the preview and an edit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class SubContractsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void theListShowsTheSubContracts() {
        Ui.post("add_sub_contract", "subject", "Framing crew", "total", "5000");
        Ui.post("add_sub_contract", "subject", "Electrical rough-in", "total", "3000");
        Ui.openList(Ui.freshLogin(), "sub_contracts", "Electrical rough-in", "Framing crew");
    }

    @Test
    public void aNewSubContractIsStoredForTheChosenProject() {
        Ui.post("add_project", "project_name", "Cole porch");
        Fragment list = Ui.openList(Ui.freshLogin(), "sub_contracts");
        Ui.tap(list.requireActivity(), R.id.fab_new);
        Activity edit = Ui.next(list.requireActivity());
        Ui.tap(edit, R.id.SaveBtn);
        assertEquals("Please Select Project", Ui.toast());
        Ui.tap(edit, R.id.let_project);
        Ui.choose(edit, Ui.next(edit), "Cole porch");
        Ui.type(edit, R.id.let_subject, "Siding crew");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.stored("get_sub_contracts", "subject", "Siding crew");
    }

    @Test
    public void aSubContractOpensWithItsFields() {
        String project = Ui.added("add_project", "id", "project_name", "Hale barn");
        Ui.post("add_sub_contract", "subject", "Roofing crew", "project_id", project, "project_name", "Hale barn", "total", "4000");
        Ui.shows(preview("Roofing crew"), "Hale barn");
    }

    @Test
    public void anEditedSubContractIsStored() {
        String project = Ui.added("add_project", "id", "project_name", "Dale shed");
        Ui.post("add_sub_contract", "subject", "Concrete crew", "agreement", "SC-7", "project_id", project, "project_name", "Dale shed", "total", "2000");
        Activity preview = preview("Concrete crew");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.type(edit, R.id.let_subject, "Footing crew");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.stored("get_sub_contracts", "subject", "Footing crew");
    }

    /** The preview of the sub-contract showing the text in the list. */
    private static Activity preview(String text) {
        Fragment list = Ui.openList(Ui.freshLogin(), "sub_contracts", text);
        Ui.tap(list.requireView(), text);
        Activity preview = Ui.next(list.requireActivity());
        Ui.shows(preview, text);
        return preview;
    }
}
