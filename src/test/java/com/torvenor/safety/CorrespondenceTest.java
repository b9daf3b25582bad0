package com.torvenor.safety;

import android.app.Activity;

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

/** The correspondence module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class CorrespondenceTest {

    @BeforeClass
    public static void records() {
        AppDriver.server();
        Ui.post("add_correspondence", "project_name", "Harbor Pier", "type", "124", "subject", "Beam size");
        Ui.post("add_correspondence", "project_name", "Mill Street", "type", "124", "subject", "Beam size");
    }

    @Test
    public void listShowsTheRecords() {
        Ui.openList(Session.login(), "correspondences", "Harbor Pier", "Mill Street");
    }

    @Test
    public void tappedRecordOpensInPreview() {
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "correspondences", "Mill Street").getView(), "Mill Street");
        Ui.shows(Ui.next(main), "Mill Street");
    }

    @Test
    public void addedRfiIsStored() {
        Ui.post("add_project", "project_name", "Pine Lofts");
        Ui.post("add_directory", "type", "2", "first_name", "Rhea", "last_name", "Quinn", "display_name", "Rhea Quinn");
        MainActivity main = Session.login();
        Ui.openList(main, "correspondences", "Harbor Pier").getView().findViewById(R.id.btn_arc_add_correspondance).performClick();
        Ui.answer("RFI");
        Activity edit = Ui.next(main);
        Ui.type(edit, R.id.let_item_hash, "RFI-9");
        Ui.tap(edit, R.id.let_project);
        Ui.choose(edit, Ui.next(edit), "Pine Lofts");
        Ui.tap(edit, R.id.let_date);
        Ui.answer("OK");
        Ui.tap(edit, R.id.et_time);
        Ui.answer("OK");
        Ui.tap(edit, R.id.let_to);
        Ui.contact(edit, Ui.next(edit), "Rhea Quinn");
        Ui.type(edit, R.id.mle_information_required, "Slab thickness at the ramp");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.holds("get_correspondence", "Slab thickness at the ramp");
        Ui.openList(main, "correspondences", "Pine Lofts");
    }
}
