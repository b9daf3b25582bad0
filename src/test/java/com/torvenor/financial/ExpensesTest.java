/*
 * Exercises the expenses module on a Robolectric device against the test server that server()
 * starts once for the class. Tests post expenses through the API or type them into the edit
 * screen. preview() logs in afresh and opens an expense from its list. The tests then check what
 * the preview or edit screen shows and what the server stores afterwards, with custom form fields
 * covered through the Custom tab.
 */
package com.torvenor.financial;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Expenses from the drawer: the list, a new expense through its edit screen, the preview with its Custom tab, an edit and a delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class ExpensesTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void aNewExpenseIsStoredWithItsNameAndTotal() {
        Fragment list = Ui.openList(Ui.freshLogin(), "expenses");
        Ui.tap(list.requireActivity(), R.id.btn_arc_add_expense);
        Activity edit = Ui.next(list.requireActivity());
        // Saving without a name is refused with a toast, so only the second save stores the
        // expense.
        Ui.tap(edit, R.id.SaveBtn);
        assertEquals("Please Enter Expense Name", Ui.toast());
        Ui.type(edit, R.id.let_expense_name, "Tile saw rental");
        Ui.type(edit, R.id.let_expense_total, "75");
        Ui.tap(edit, R.id.SaveBtn);
        JsonObject stored = Ui.stored("get_project_expense", "expense_name", "Tile saw rental");
        // Amounts are kept in hundredths: the typed 75 is stored as 7500.
        assertEquals("7500", stored.get("amount").getAsString());
    }

    @Test
    public void anExpenseOpensWithItsFields() {
        Ui.post("add_expense", "expense_name", "Paint run", "amount", "4500", "custom_field_form_json_decode", "[{\"name\":\"text-1\",\"type\":\"text\",\"label\":\"Gate code\"}]", "form_array", "{\"text-1\":\"4471\"}");
        Activity preview = preview("Paint run");
        // The stored 4500 hundredths shows as $45.00.
        Ui.shows(preview, "$45.00");
        Ui.tap(preview.getWindow().getDecorView(), "Custom");
        Ui.shows(preview, "Gate code", "4471");
    }

    @Test
    public void anEditedExpenseIsStored() {
        Ui.post("add_expense", "expense_name", "Nail order", "amount", "2000", "expense_date", "12/05/2026");
        Activity preview = preview("Nail order");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.type(edit, R.id.let_expense_name, "Screw order");
        Ui.tap(edit, R.id.SaveBtn);
        // Fails unless an expense under the new name is stored.
        Ui.stored("get_project_expense", "expense_name", "Screw order");
    }

    @Test
    public void eachRadioGroupKeepsItsOwnOtherAnswer() {
        // Each radio group allows an Other answer; the stored answers, Side lane and Pier five,
        // match none of the listed values, so each must show as its own group's Other text.
        String fields = "[{\"name\":\"radio-1\",\"type\":\"radio-group\",\"label\":\"Gate\",\"other\":\"1\",\"values\":[{\"label\":\"North\",\"value\":\"north\"}]},"
                + "{\"name\":\"radio-2\",\"type\":\"radio-group\",\"label\":\"Dock\",\"other\":\"1\",\"values\":[{\"label\":\"East\",\"value\":\"east\"}]}]";
        Ui.post("add_expense", "expense_name", "Crane day", "amount", "8000", "expense_date", "12/05/2026", "custom_field_form_json_decode", fields, "form_array", "{\"radio-1\":\"Side lane\",\"radio-2\":\"Pier five\"}");
        Activity preview = preview("Crane day");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit.getWindow().getDecorView(), "Custom");
        Ui.shows(edit, "Side lane", "Pier five");
        Ui.tap(edit, R.id.SaveBtn);
        // The edit screen must close before the server is read back, or the old answers could be
        // read.
        AppDriver.waitFor("the edit saved and closed", () -> edit.isFinishing() || edit.isDestroyed(), 10000);
        JsonObject answers = Ui.stored("get_project_expense", "expense_name", "Crane day").getAsJsonObject("form_array");
        assertEquals("Side lane", answers.get("radio-1").getAsString());
        // Each group must come back with its own answer, not the other group's answer.
        assertEquals("Pier five", answers.get("radio-2").getAsString());
    }

    @Test
    public void aMultiSelectShowsOnlyItsSavedChoices() {
        // Crew 1 is offered but not chosen, and its value 1 is also the first digit of the chosen
        // 10.
        String fields = "[{\"name\":\"select-1\",\"type\":\"select\",\"label\":\"Crews\",\"multiple\":\"1\",\"values\":["
                + "{\"label\":\"Crew 1\",\"value\":\"1\"},{\"label\":\"Crew 10\",\"value\":\"10\"},{\"label\":\"Crew 2\",\"value\":\"2\"}]}]";
        // The answer is a JSON array of the chosen values, held inside a string.
        Ui.post("add_expense", "expense_name", "Crew lunch", "amount", "3000", "custom_field_form_json_decode", fields, "form_array", "{\"select-1\":\"[\\\"10\\\",\\\"2\\\"]\"}");
        Activity preview = preview("Crew lunch");
        Ui.tap(preview.getWindow().getDecorView(), "Custom");
        List<String> shown = Ui.texts(preview.getWindow().getDecorView());
        // The whole text "Crew 10, Crew 2" must be one shown text, so an extra Crew 1 would fail;
        // the message lists every shown text when the assertion fails.
        assertTrue(shown.toString(), shown.contains("Crew 10, Crew 2"));
    }

    @Test
    public void deleteRemovesTheExpense() {
        String expense = Ui.added("add_expense", "expense_id", "expense_name", "Dumpster fee", "amount", "9000");
        Activity preview = preview("Dumpster fee");
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        // The detail request for the deleted id must report success "0"; it is polled for up to 10
        // seconds.
        AppDriver.waitFor("the expense gone from the server", () -> "0".equals(
                Ui.post("get_project_expense_detail", "expense_id", expense).get("success").getAsString()), 10000);
    }

    /** The preview of the expense showing the text in the list. */
    private static Activity preview(String text) {
        Fragment list = Ui.openList(Ui.freshLogin(), "expenses", text);
        // The list has already waited for the text, so the tap has a row to hit.
        Ui.tap(list.requireView(), text);
        Activity preview = Ui.next(list.requireActivity());
        // Checking the opened screen for the text makes a wrong record fail here.
        Ui.shows(preview, text);
        return preview;
    }
}
