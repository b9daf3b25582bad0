/*
 * Checks the project and date filters of the financial lists against the test server. records()
 * starts the server and posts one purchase order, one sub-contract and one expense for each of the
 * projects Elm yard and Oak yard. The project filter test can then expect one record kept and one
 * dropped in each list. The other tests add their own records. A filter is saved on the server per
 * module, so the list tests reset it at the end, and the global-project test clears it by posting
 * an empty filter.
 */
package com.torvenor.financial;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.torvenor.AppDriver;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The project filter of the purchase order, sub-contract and expense lists: a project picked, only its records listed, then reset. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class FinancialFiltersTest {

    @BeforeClass
    public static void records() {
        // The server must be up before any record is posted.
        AppDriver.server();
        String elm = Ui.added("add_project", "id", "project_name", "Elm yard");
        String oak = Ui.added("add_project", "id", "project_name", "Oak yard");
        Ui.post("add_purchase_order", "subject", "Elm rebar", "project_id", elm, "project_name", "Elm yard");
        Ui.post("add_purchase_order", "subject", "Oak rebar", "project_id", oak, "project_name", "Oak yard");
        Ui.post("add_sub_contract", "subject", "Elm paving", "project_id", elm, "project_name", "Elm yard");
        Ui.post("add_sub_contract", "subject", "Oak paving", "project_id", oak, "project_name", "Oak yard");
        Ui.post("add_expense", "expense_name", "Elm diesel", "amount", "40", "project_id", elm, "project_name", "Elm yard");
        Ui.post("add_expense", "expense_name", "Oak diesel", "amount", "50", "project_id", oak, "project_name", "Oak yard");
    }

    @Test
    public void projectFilterListsOnlyThatProjectsRecords() {
        MainActivity main = Ui.freshLogin();
        filters(main, "purchase_orders", "Elm rebar", "Oak rebar");
        filters(main, "sub_contracts", "Elm paving", "Oak paving");
        filters(main, "expenses", "Elm diesel", "Oak diesel");
    }

    /** Opens the list, filters it to Elm yard, sees only the kept record, and resets the filter. */
    private static void filters(MainActivity main, String key, String kept, String dropped) {
        // openList waits for both records first, so a record missing later has been dropped by the
        // filter, not absent from the start.
        Fragment list = Ui.openList(main, key, kept, dropped);
        Ui.filterByProject(list, R.id.filterBtn, "Elm yard", kept, dropped);
        Ui.resetFilter(list, R.id.filterBtn);
        // After the reset, the dropped record must come back within 10 seconds.
        AppDriver.waitFor(key + " listing " + dropped + " again", () -> Ui.lists(list, dropped), 10000);
    }

    @Test
    public void dateRangeListsOnlyTheExpensesOfThoseDays() {
        // Dates are month/day/year: Birch fuel on Nov 3 and Pine fuel on Dec 10, 2026.
        Ui.post("add_expense", "expense_name", "Birch fuel", "amount", "30", "expense_date", "11/03/2026");
        Ui.post("add_expense", "expense_name", "Pine fuel", "amount", "60", "expense_date", "12/10/2026");
        MainActivity main = Ui.freshLogin();
        Fragment list = Ui.openList(main, "expenses", "Birch fuel", "Pine fuel");
        list.requireView().findViewById(R.id.filterBtn).performClick();
        Activity filter = Ui.next(main);
        // Month 11, counted from 0, is December, so both start and end are Dec 10, 2026, a one-day
        // range that holds only Pine fuel.
        pickDate(filter, R.id.tfStartDate, 2026, 11, 10);
        pickDate(filter, R.id.tfEndDate, 2026, 11, 10);
        Ui.tap(filter, R.id.btnApply);
        Ui.returnTo(main, filter);
        AppDriver.waitFor("only the expense of Dec 10 listed", () -> Ui.lists(list, "Pine fuel") && !Ui.lists(list, "Birch fuel"), 10000);
        // Reset so the expenses list is not left filtered by date.
        Ui.resetFilter(list, R.id.filterBtn);
    }

    @Test
    public void aProjectNameWithQuotesIsSavedWholeInTheListsFilter() {
        String pier = Ui.added("add_project", "id", "project_name", "Pier \"B\" yard");
        Ui.post("add_purchase_order", "subject", "Pier bolts", "project_id", pier, "project_name", "Pier \"B\" yard");
        MainActivity main = Ui.freshLogin();
        Fragment list = Ui.openList(main, "purchase_orders", "Pier bolts");
        Ui.filterByProject(list, R.id.filterBtn, "Pier \"B\" yard");
        // The module's id, read from the app's module list, is the key the saved filter is fetched
        // by.
        String module = ((ContractorApplication) AppDriver.app()).getModule("purchase_orders").getModule_id();
        AppDriver.waitFor("the filter saved with the project's name", () -> {
            // Missing data, or data or filter that is not an object, means the filter is not saved
            // yet, and the poll goes on.
            JsonElement data = Ui.post("get_module_filter", "module_id", module).get("data");
            JsonElement filter = data != null && data.isJsonObject() ? data.getAsJsonObject().get("filter") : null;
            // The quotes must survive the round trip, so project_names must equal the whole name.
            return filter != null && filter.isJsonObject()
                    && "Pier \"B\" yard".equals(filter.getAsJsonObject().get("project_names").getAsString());
        }, 10000);
        Ui.resetFilter(list, R.id.filterBtn);
    }

    /** Picks the day (month from 0) on the date picker the field opens. */
    static void pickDate(Activity screen, int field, int year, int month, int day) {
        Ui.tap(screen, field);
        // The dialog taken is the last one opened, which is the one the tap just opened.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button applies the date, and the short idle lets the field show it.
        AppDriver.idle(300);
    }

    @Test
    public void theGlobalProjectJoinsASavedFilterWhoseIdHoldsItsId() {
        String ash = Ui.added("add_project", "id", "project_name", "Ash yard");
        Ui.post("add_purchase_order", "subject", "Ash lumber", "project_id", ash, "project_name", "Ash yard");
        // The saved filter's project is Ash's id with a 0 appended, so its text contains Ash's id
        // without being it, and it carries a different project name.
        Ui.post("update_module_filter", "module_id", "66", "filter", "{\\\"project\\\":\\\"" + ash + "0\\\",\\\"project_names\\\":\\\"Ash annex\\\"}");
        Ui.post("update_global_project", "project_id", ash);
        try {
            MainActivity main = Ui.freshLogin();
            // The list is opened only once the app has loaded the global project.
            AppDriver.waitFor("the global project", () -> main.selectedProject != null, 10000);
            // Ash lumber must still be listed.
            Ui.openList(main, "purchase_orders", "Ash lumber");
        } finally {
            // Runs even when the test fails, clearing the global project and the saved filter so
            // other tests in the class start without them.
            Ui.post("update_global_project", "project_id", "0");
            Ui.post("update_module_filter", "module_id", "66", "filter", "{}");
        }
    }
}
