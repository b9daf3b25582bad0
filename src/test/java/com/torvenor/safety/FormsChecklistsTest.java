package com.torvenor.safety;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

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

/** The forms and checklists module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class FormsChecklistsTest {

    @BeforeClass
    public static void records() {
        AppDriver.server();
        Ui.post("add_checklist_form", "form_name", "Daily site check", "checklist_editor_type", "1");
        Ui.post("add_checklist_form", "form_name", "Scaffold check", "checklist_editor_type", "1");
    }

    @Test
    public void listShowsTheRecords() {
        Ui.openList(Session.login(), "forms_checklist", "Daily site check", "Scaffold check");
    }

    @Test
    public void tappedRecordOpensInPreview() {
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "forms_checklist", "Scaffold check").getView(), "Scaffold check");
        Ui.shows(Ui.next(main), "Scaffold check");
    }

    @Test
    public void formFilledFromACompanyFormIsStored() {
        Ui.post("add_company_form", "form_name", "Crane lift plan", "editor_type", "1", "form_json", "[]");
        MainActivity main = Session.login();
        Ui.openList(main, "forms_checklist", "Daily site check").getView().findViewById(R.id.btn_arc_add_form_checklist).performClick();
        Ui.answer("Templates");
        Activity forms = Ui.next(main);
        Ui.shows(forms, "Crane lift plan");
        Ui.tap(forms.getWindow().getDecorView(), "Crane lift plan");
        Activity form = Ui.next(forms);
        Ui.tap(form, R.id.SaveBtn);
        Ui.tap(form, R.id.SaveBtn);
        Ui.holds("get_company_checklists", "Crane lift plan");
        Ui.openList(main, "forms_checklist", "Crane lift plan");
    }

    @Test
    public void deleteRemovesTheForm() {
        Ui.post("add_checklist_form", "form_name", "Hot work check", "checklist_editor_type", "1");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "forms_checklist", "Hot work check").getView(), "Hot work check");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Hot work check");
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        AppDriver.waitFor("Hot work check gone from the server", () -> !Ui.post("get_company_checklists").toString().contains("Hot work check"), 10000);
    }
}
