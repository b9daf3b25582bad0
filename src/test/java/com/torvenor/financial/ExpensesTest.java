package com.torvenor.financial;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Expenses from the drawer: the list, a new expense through its edit screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class ExpensesTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void theListShowsTheExpenses() {
        Ledger.post("add_expense", "expense_name", "Lumber run", "amount", "120");
        Ledger.post("add_expense", "expense_name", "Fuel", "amount", "60");
        Fragment list = Desk.list("expenses", "Fuel");
        assertTrue(Desk.texts(list.requireView()).contains("Lumber run"));
    }

    @Test
    public void aNewExpenseIsStoredWithItsNameAndTotal() {
        Fragment list = Desk.list("expenses", null);
        Activity edit = Desk.tap(list, R.id.btn_arc_add_expense);
        Desk.save(edit);
        assertEquals("Please Enter Expense Name", ShadowToast.getTextOfLatestToast());
        Desk.type(edit, R.id.let_expense_name, "Tile saw rental");
        Desk.type(edit, R.id.let_expense_total, "75");
        Desk.save(edit);
        JsonObject stored = Desk.stored("get_project_expense", "expense_name", "Tile saw rental");
        assertEquals("7500", stored.get("amount").getAsString());
    }

    @Test
    public void anExpenseOpensWithItsFields() {
        Ledger.post("add_expense", "expense_name", "Paint run", "amount", "4500");
        Activity preview = Desk.preview("expenses", "Paint run");
        assertTrue(Desk.texts(preview).toString(), Desk.texts(preview).contains("$45.00"));
    }
}
