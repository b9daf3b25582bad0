/*
 * Drives the invoice list's status filter end to end. Two invoices with different statuses are
 * posted to the test server, and the list is opened on its All tab. The Status filter is then set
 * through the filter screen and its picker, and each screen's result is handed back with
 * Ui.returnTo before the next tap.
 */
package com.torvenor.financial;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The invoice list's filter on the app's screen size: a status picked and applied, only the invoices of that status listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class InvoiceFilterTest {

    @Test
    public void aPickedStatusListsOnlyItsInvoices() {
        AppDriver.server();
        // the seed's invoice statuses Open (1050) and On Hold (1051), by their type ids
        Ui.post("add_invoice", "customer_name", "Ann Cole", "project_name", "Crow shed", "company_invoice_id", "INV-41", "approval_type", "1050");
        Ui.post("add_invoice", "customer_name", "Ann Cole", "project_name", "Dove shed", "company_invoice_id", "INV-42", "approval_type", "1051");
        Fragment list = Ui.openList(Ui.freshLogin(), "invoice_merge");
        Ui.tap(list.requireView(), R.id.tv_btn_all);
        // Waiting for both invoices first proves the list has loaded, so the later absence of the
        // other invoice comes from the filter and not from a list still loading.
        AppDriver.waitFor("both invoices on the All tab", () -> Ui.lists(list, "Crow shed") && Ui.lists(list, "Dove shed"), 10000);
        list.requireView().findViewById(R.id.filterBtn).performClick();
        Activity filter = Ui.next(list.requireActivity());
        Ui.tap(filter, R.id.tfStatus);
        Activity picker = Ui.next(filter);
        Ui.pick(picker, "On Hold");
        Ui.tap(picker, R.id.SaveBtn);
        Ui.returnTo(filter, picker);
        Ui.tap(filter, R.id.btnApply);
        Ui.returnTo(list.requireActivity(), filter);
        AppDriver.waitFor("only the invoice on hold listed", () -> Ui.lists(list, "Dove shed") && !Ui.lists(list, "Crow shed"), 10000);
        Ui.resetFilter(list, R.id.filterBtn);
    }
}
