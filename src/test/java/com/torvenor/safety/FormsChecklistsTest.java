/*
 * Drives the forms and checklists module in Robolectric against the test server. Most tests seed
 * forms with Ui.post, log in and open the "forms_checklist" list. From there they use the add
 * button's choices (Ui.answer with "Templates", allFormsButton or favoriteButton), or a list row,
 * to reach form screens. Results are checked on the server with Ui.stored, Ui.holds, Ui.count or a
 * polled request. Checklists with checklist_editor_type "2" carry page and element JSON in
 * form_json_android; those with "1" carry an array of element arrays. One test builds a
 * MultiChoiceTableMatrixView in a bare Activity, without logging in, and fills it with the choices
 * helper.
 */
package com.torvenor.safety;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.model.ValueTextModel;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.form_checklist.MultiChoiceColumn;
import com.torvenor.ui.views.MultiChoiceTableMatrixView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The forms and checklists module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class FormsChecklistsTest {

    /**
     * Runs once before any test. Tests that open the list expecting "Daily site check" or
     * "Scaffold check" depend on these two records.
     */
    @BeforeClass
    public static void records() {
        AppDriver.server();
        Ui.post("add_checklist_form", "form_name", "Daily site check", "checklist_editor_type", "1");
        Ui.post("add_checklist_form", "form_name", "Scaffold check", "checklist_editor_type", "1");
    }

    @Test
    public void formFilledFromACompanyFormIsStored() {
        Ui.post("add_company_form", "form_name", "Crane lift plan", "editor_type", "1", "form_json", "[]");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "forms_checklist", "Daily site check", "Scaffold check").getView(), R.id.btn_arc_add_form_checklist);
        // The add button offers a choice, and "Templates" leads to the screen that lists the
        // company forms.
        Ui.answer("Templates");
        Activity forms = Ui.next(main);
        Ui.shows(forms, "Crane lift plan");
        Ui.tap(forms.getWindow().getDecorView(), "Crane lift plan");
        Activity form = Ui.next(forms);
        // Save is tapped twice with no input in between. The seeded-form test fills the inspector
        // name and a Yes between the same two taps.
        Ui.tap(form, R.id.SaveBtn);
        Ui.tap(form, R.id.SaveBtn);
        Ui.holds("get_company_checklists", "Crane lift plan");
        Ui.openList(main, "forms_checklist", "Crane lift plan");
    }

    @Test
    public void checklistFilledFromTheSeededBasicFormIsListedWithItsAnswers() {
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "forms_checklist", "Daily site check").getView(), R.id.btn_arc_add_form_checklist);
        Ui.answer("Templates");
        Activity forms = Ui.next(main);
        // "Site Walkthrough" is not posted by this class; it comes from the server's own seed.
        // tapWhenShown is used because the name may not be on screen yet.
        Ui.tapWhenShown(forms.getWindow().getDecorView(), "Site Walkthrough");
        Activity form = Ui.next(forms);
        Ui.tap(form, R.id.SaveBtn);
        // The name typed here is the one that is later found on the server under the "inspector"
        // key.
        Ui.type(form, R.id.rootView, "Cy Diaz");
        Ui.tap(form.getWindow().getDecorView(), "Yes");
        Ui.tap(form, R.id.SaveBtn);
        Ui.stored("get_company_checklists", "inspector", "Cy Diaz");
        // The form and the picker are finished, so main is in front again before the list is
        // reopened.
        form.finish();
        forms.finish();
        Ui.tap(Ui.openList(main, "forms_checklist", "Site Walkthrough").getView(), "Site Walkthrough");
        Ui.shows(Ui.next(main), "Inspector", "Cy Diaz");
    }

    @Test
    public void advancedChecklistAnswerIsStoredAndShownAgain() {
        // This advanced checklist has one page with one text element named "operator" and titled
        // "Lift operator". The preview must show that title next to the answer.
        Ui.post("add_checklist_form", "form_name", "Boom lift plan", "checklist_editor_type", "2", "form_json_android",
                "[{\"pages\":[{\"name\":\"page1\",\"elements\":[{\"type\":\"text\",\"name\":\"operator\",\"title\":\"Lift operator\"}]}]}]");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "forms_checklist", "Boom lift plan").getView(), "Boom lift plan");
        Activity form = Ui.next(main);
        // The form opens from its list row, and the edit action is tapped before anything is
        // typed.
        Ui.tap(form, R.id.iv_action_edit);
        Ui.type(form, R.id.rootView, "Dee Ray");
        Ui.tap(form, R.id.SaveBtn);
        AppDriver.waitFor("the answer stored", () -> Ui.post("get_company_checklists").toString().contains("Dee Ray"), 10000);
        form.finish();
        // The checklist is reopened from the list, so the answer shown comes back from the server
        // and is not left over from the screen just finished.
        Ui.tap(Ui.openList(main, "forms_checklist", "Boom lift plan").getView(), "Boom lift plan");
        Ui.shows(Ui.next(main), "Lift operator", "Dee Ray");
    }

    @Test
    public void libraryTemplateCopiedIsMadeACompanyForm() {
        // added returns the new record's "form_id", which the next post uses to turn that form
        // into a library template.
        String template = Ui.added("add_company_form", "form_id", "form_name", "Trench plan", "editor_type", "1", "form_json", "[]");
        // a template of the library, no company's own
        Ui.post("update_company_form", "form_id", template, "company_id", "0", "admin_template", "1");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "forms_checklist", "Daily site check").getView(), R.id.btn_arc_add_form_checklist);
        // allFormsButton leads to the library of templates instead of the company's own forms.
        Ui.answer(R.id.allFormsButton);
        Activity library = Ui.next(main);
        Ui.tapWhenShown(library.getWindow().getDecorView(), "Trench plan");
        Ui.tap(Ui.next(library), R.id.copybtn);
        // The expected count of 2 is the library template plus the company copy, both named
        // "Trench plan", in the get_company_forms response.
        AppDriver.waitFor("a company form made of Trench plan", () -> Ui.count("get_company_forms", "form_name", "Trench plan") == 2, 10000);
        library.finish();
        // the copy is listed under Company Forms, the library's template is not
        Ui.tap(Ui.openList(main, "forms_checklist", "Daily site check").getView(), R.id.btn_arc_add_form_checklist);
        Ui.answer("Templates");
        Activity forms = Ui.next(main);
        Ui.shows(forms, "Trench plan");
        // A count of exactly 1 shows that Templates lists the copy but not the library original.
        // The message prints every text on the screen.
        assertEquals(AppDriver.texts(forms).toString(), 1, Collections.frequency(AppDriver.texts(forms), "Trench plan"));
    }

    @Test
    public void companyFormsListTheCompanysTemplateAndTheLibraryItsOwn() {
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "forms_checklist", "Daily site check").getView(), R.id.btn_arc_add_form_checklist);
        Ui.answer("Templates");
        Activity forms = Ui.next(main);
        Ui.shows(forms, "Site Walkthrough");
        // "Crane Lift Plan" here is a seeded library template. contains is case-sensitive, so the
        // "Crane lift plan" company form posted by another test does not match it.
        assertFalse(AppDriver.texts(forms).toString(), AppDriver.texts(forms).contains("Crane Lift Plan"));
        forms.finish();
        Ui.tap(Ui.openList(main, "forms_checklist", "Daily site check").getView(), R.id.btn_arc_add_form_checklist);
        Ui.answer(R.id.allFormsButton);
        Activity library = Ui.next(main);
        Ui.shows(library, "Crane Lift Plan");
        // Each list is checked both ways: the library must show its own template and leave out the
        // company's "Site Walkthrough".
        assertFalse(AppDriver.texts(library).toString(), AppDriver.texts(library).contains("Site Walkthrough"));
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
        // The deletion is checked only on the server, by repeating the request within a 10000
        // limit until the name is gone.
        AppDriver.waitFor("Hot work check gone from the server", () -> !Ui.post("get_company_checklists").toString().contains("Hot work check"), 10000);
    }

    @Test
    public void editedAnswerIsStoredAndShown() {
        // form_json_android holds one element array with a text field "operator", and form_data
        // stores one object keyed by that name. This is how the preview comes to show "Ann Lee".
        Ui.post("add_checklist_form", "form_name", "Crane inspection", "checklist_editor_type", "1",
                "form_json_android", "[[{\"type\":\"text\",\"name\":\"operator\",\"label\":\"Operator\"}]]", "form_data", "[{\"operator\":\"Ann Lee\"}]");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "forms_checklist", "Crane inspection").getView(), "Crane inspection");
        Activity form = Ui.next(main);
        Ui.shows(form, "Ann Lee");
        Ui.tap(form, R.id.iv_action_edit);
        ((TextView) AppDriver.viewWithText(form.getWindow().getDecorView(), "Ann Lee")).setText("Bo Park");
        Ui.tap(form, R.id.SaveBtn);
        Ui.stored("get_company_checklists", "operator", "Bo Park");
        // The same activity must show the new answer after the save, without being reopened.
        Ui.shows(form, "Bo Park");
    }

    @Test
    public void favouriteFormIsListedInMyFavorites() {
        // Both forms start with is_favorite "0", and only "Rigging plan" is starred. That lets the
        // favourites list be checked for one name in and one name out.
        Ui.post("add_company_form", "form_name", "Rigging plan", "editor_type", "1", "form_json", "[]", "is_favorite", "0");
        Ui.post("add_company_form", "form_name", "Lockout plan", "editor_type", "1", "form_json", "[]", "is_favorite", "0");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "forms_checklist", "Daily site check").getView(), R.id.btn_arc_add_form_checklist);
        Ui.answer("Templates");
        Activity forms = Ui.next(main);
        Ui.tapWhenShown(forms.getWindow().getDecorView(), "Rigging plan");
        Activity form = Ui.next(forms);
        Ui.tap(form, R.id.favBtn);
        // The poll reads the stored record's is_favorite as a string until it equals "1".
        AppDriver.waitFor("Rigging plan a favourite", () -> "1".equals(Ui.stored("get_company_forms", "form_name", "Rigging plan").get("is_favorite").getAsString()), 10000);
        form.finish();
        forms.finish();
        Ui.tap(Ui.openList(main, "forms_checklist", "Daily site check").getView(), R.id.btn_arc_add_form_checklist);
        Ui.answer(R.id.favoriteButton);
        Activity favourites = Ui.next(main);
        Ui.shows(favourites, "Rigging plan");
        // Absence is proven by waiting, within 5000, until viewWithText finds no view with that
        // text and returns null.
        AppDriver.waitFor("Lockout plan left out", () -> AppDriver.viewWithText(favourites.getWindow().getDecorView(), "Lockout plan") == null, 5000);
    }

    @Test
    public void advancedChecklistSavedAgainKeepsItsYesAndStoresOnlyTheTickedChoice() {
        // There are three elements: a text, a boolean and a checkbox with hasNone and two choices.
        // The saved data answers the text and the boolean but not the checkbox.
        Ui.post("add_checklist_form", "form_name", "Harness check", "checklist_editor_type", "2", "form_json_android",
                "[{\"pages\":[{\"name\":\"page1\",\"elements\":[{\"type\":\"text\",\"name\":\"operator\",\"title\":\"Lift operator\"},"
                        + "{\"type\":\"boolean\",\"name\":\"harness_checked\",\"title\":\"Harness checked\"},"
                        + "{\"type\":\"checkbox\",\"name\":\"anchors\",\"title\":\"Anchors\",\"choices\":[\"Beam clamp\",\"Roof anchor\"],\"hasNone\":1}]}]}]",
                "form_data", "[{\"page1\":{\"operator\":\"Ann Lee\",\"harness_checked\":true}}]");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "forms_checklist", "Harness check").getView(), "Harness check");
        Activity form = Ui.next(main);
        Ui.shows(form, "Ann Lee");
        Ui.tap(form, R.id.iv_action_edit);
        ((TextView) AppDriver.viewWithText(form.getWindow().getDecorView(), "Ann Lee")).setText("Bo Park");
        // Tapping the choice's label ticks "Beam clamp", the only checkbox answer given before the
        // save.
        Ui.tap(form.getWindow().getDecorView(), "Beam clamp");
        Ui.tap(form, R.id.SaveBtn);
        AppDriver.waitFor("the answers stored", () -> Ui.post("get_company_checklists").toString().contains("Bo Park"), 10000);
        // the yes given before is sent again, and the choice ticked without the untouched None
        String answers = Ui.stored("get_company_checklists", "form_name", "Harness check").get("form_data").toString();
        assertTrue(answers, answers.contains("harness_checked"));
        assertTrue(answers, answers.contains("Beam clamp") && !answers.contains("None"));
    }

    @Test
    public void advancedChecklistWithSelectAllSavedAgainStoresOnlyItsTickedChoice() {
        // The checkbox question has hasSelectAll and three choices, and the saved data already
        // ticks only "Top rail".
        Ui.post("add_checklist_form", "form_name", "Guardrail check", "checklist_editor_type", "2", "form_json_android",
                "[{\"pages\":[{\"name\":\"page1\",\"elements\":[{\"type\":\"text\",\"name\":\"operator\",\"title\":\"Lift operator\"},"
                        + "{\"type\":\"checkbox\",\"name\":\"rails\",\"title\":\"Rails\",\"choices\":[\"Top rail\",\"Mid rail\",\"Toe board\"],\"hasSelectAll\":1}]}]}]",
                "form_data", "[{\"page1\":{\"operator\":\"Ann Lee\",\"rails\":[\"Top rail\"]}}]");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "forms_checklist", "Guardrail check").getView(), "Guardrail check");
        Activity form = Ui.next(main);
        Ui.tap(form, R.id.iv_action_edit);
        ((TextView) AppDriver.viewWithText(form.getWindow().getDecorView(), "Ann Lee")).setText("Bo Park");
        // The choices are not touched before saving. Only the operator changes, so the stored
        // rails must still be exactly the one choice saved before.
        Ui.tap(form, R.id.SaveBtn);
        AppDriver.waitFor("the answers stored", () -> Ui.post("get_company_checklists").toString().contains("Bo Park"), 10000);
        String answers = Ui.stored("get_company_checklists", "form_name", "Guardrail check").get("form_data").toString();
        assertTrue(answers, answers.contains("Top rail") && !answers.contains("Mid rail") && !answers.contains("Toe board"));
    }

    @Test
    public void savedNumberAnswerIsShownOverTheQuestionsDefault() {
        // The question's default "12" differs from the saved "386", so seeing "386" shows that the
        // saved answer won over the default.
        Ui.post("add_checklist_form", "form_name", "Crew count", "checklist_editor_type", "1",
                "form_json_android", "[[{\"type\":\"number\",\"name\":\"crew\",\"label\":\"Crew size\",\"value\":\"12\"}]]", "form_data", "[{\"crew\":\"386\"}]");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "forms_checklist", "Crew count").getView(), "Crew count");
        Ui.shows(Ui.next(main), "Crew size", "386");
    }

    @Test
    public void advancedChecklistShowsEveryAnswerWhenOneStartsWithABracket() {
        // The note's answer begins with "[", as JSON arrays do. Both it and the operator's answer
        // must still be shown.
        Ui.post("add_checklist_form", "form_name", "Sling log", "checklist_editor_type", "2", "form_json_android",
                "[{\"pages\":[{\"name\":\"page1\",\"elements\":[{\"type\":\"text\",\"name\":\"note\",\"title\":\"Note\"},"
                        + "{\"type\":\"text\",\"name\":\"operator\",\"title\":\"Lift operator\"}]}]}]",
                "form_data", "[{\"page1\":{\"note\":\"[draft] sling tags read\",\"operator\":\"Cal Moss\"}}]");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "forms_checklist", "Sling log").getView(), "Sling log");
        Ui.shows(Ui.next(main), "[draft] sling tags read", "Cal Moss");
    }

    @Test
    public void advancedChecklistShowsAChoiceQuestionMarkedRequiredWithTrue() {
        // isRequired is given as the boolean true, and both choices of the radiogroup must still
        // be listed.
        Ui.post("add_checklist_form", "form_name", "Weather check", "checklist_editor_type", "2", "form_json_android",
                "[{\"pages\":[{\"name\":\"page1\",\"elements\":[{\"type\":\"radiogroup\",\"name\":\"weather\",\"title\":\"Weather\",\"isRequired\":true,\"choices\":[\"Clear sky\",\"Light rain\"]}]}]}]");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "forms_checklist", "Weather check").getView(), "Weather check");
        Ui.shows(Ui.next(main), "Clear sky", "Light rain");
    }

    @Test
    public void ratingScaleShowsItsMaxLabelAfterItsLastNumber() {
        // The scale runs to rateMax 3, and maxRateDescription gives it the label "Loud".
        Ui.post("add_checklist_form", "form_name", "Noise check", "checklist_editor_type", "2", "form_json_android",
                "[{\"pages\":[{\"name\":\"page1\",\"elements\":[{\"type\":\"rating\",\"name\":\"noise\",\"title\":\"Noise\",\"rateMax\":3,\"maxRateDescription\":\"Loud\"}]}]}]");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "forms_checklist", "Noise check").getView(), "Noise check");
        Activity form = Ui.next(main);
        Ui.shows(form, "Noise", "Loud");
        View loud = AppDriver.viewWithText(form.getWindow().getDecorView(), "Loud");
        ViewGroup scale = (ViewGroup) loud.getParent();
        // The label's parent is the scale row. "Loud" must be its last child, after the numbers 1
        // to 3.
        assertEquals(AppDriver.texts(scale).toString(), loud, scale.getChildAt(scale.getChildCount() - 1));
    }

    @Test
    public void choiceTickedInOneRowOfAMatrixLeavesTheNextRowsOwn() throws Exception {
        // A bare Activity hosts the matrix, so no login or server record is involved.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MultiChoiceColumn guard = new MultiChoiceColumn();
        guard.name = "Guard";
        guard.cellType = MultiChoiceColumn.CellType.checkbox;
        // The builder gets two rows, "North" and "South", one checkbox column "Guard" and one
        // choice "Fitted". The column width is 300, the first-column width 200, and the title and
        // description are empty.
        screen.setContentView(new MultiChoiceTableMatrixView(screen).setTitle("").setDescription("")
                .setRowTableData(choices("North", "South")).setColumnTableData(new ArrayList<>(Collections.singletonList(guard)))
                .setChoiceList(choices("Fitted")).setColumnWidth(new ArrayList<>(Collections.singletonList(300))).setFirstColumnWidth(200).build());
        // Waits 300 so the matrix's views are laid out before they are looked up by text.
        AppDriver.idle(300);
        // Each row is taken as the parent of its label, so the taps below stay within one row.
        ViewGroup north = (ViewGroup) AppDriver.viewWithText(screen.getWindow().getDecorView(), "North").getParent();
        ViewGroup south = (ViewGroup) AppDriver.viewWithText(screen.getWindow().getDecorView(), "South").getParent();
        Ui.tap(north, "Fitted");
        Ui.tap(south, "Fitted");
        // After "Fitted" is ticked in the north row, ticking it in the south row must leave the
        // south row's own checkbox checked.
        assertTrue(Ui.first(south, CheckBox.class).isChecked());
    }

    /**
     * Builds the models for the matrix rows and choices, setting only value on each. For example,
     * choices("North", "South") gives two models in that order.
     */
    private static ArrayList<ValueTextModel> choices(String... values) {
        ArrayList<ValueTextModel> choices = new ArrayList<>();
        for (String value : values) {
            ValueTextModel choice = new ValueTextModel();
            choice.value = value;
            choices.add(choice);
        }
        return choices;
    }

    @Test
    public void aSearchListsItsNextPageBelowTheFirst() {
        // Thirty forms named "Trench check 01" to "Trench check 30", zero-padded by %02d, all
        // match the search typed below.
        for (int i = 1; i <= 30; i++) {
            Ui.post("add_checklist_form", "form_name", String.format("Trench check %02d", i), "checklist_editor_type", "1");
        }
        Fragment list = Ui.openList(Session.login(), "forms_checklist", "Daily site check");
        ((TextView) list.requireView().findViewById(R.id.editSearch)).setText("Trench check");
        RecyclerView rows = list.requireView().findViewById(R.id.employeeList);
        // The first page holds 25 rows. With 30 matches, 5 are left for the next page.
        AppDriver.waitFor("the first page found", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 25, 10000);
        // scrolled to its end, the list takes the next page in below the first
        AppDriver.waitFor("both pages listed", () -> {
            // Each poll scrolls by one list height, to reach the end and bring in the next page,
            // until the count is 30.
            rows.scrollBy(0, rows.getHeight());
            return rows.getAdapter().getItemCount() == 30;
        }, 15000);
    }
}
