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

/** Bills from the drawer: the list, the required vendor of a new bill, the preview and an edit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class BillsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void theListShowsTheBills() {
        Ui.post("add_bill", "supplier_company_name", "Acme Supply", "project_name", "Price house", "total", "250");
        Ui.post("add_bill", "supplier_company_name", "Best Lumber", "project_name", "Ford garage", "total", "450");
        Ui.openList(Ui.freshLogin(), "bills", "Best Lumber", "Acme Supply");
    }

    @Test
    public void aBillOpensWithItsFields() {
        Ui.post("add_bill", "supplier_company_name", "Cole Hardware", "project_name", "Gray attic", "total", "250", "custom_bill_id", "B-41");
        Activity preview = preview("Cole Hardware");
        Ui.shows(preview, "Gray attic");
    }

    @Test
    public void aNewBillIsStoredForThePickedVendor() {
        String vendor = Ui.added("add_directory", "user_id", "type", "22", "company_name", "Stone Depot");
        Fragment list = Ui.openList(Ui.freshLogin(), "bills");
        Ui.tap(list.requireActivity(), R.id.ar_new);
        Activity edit = Ui.next(list.requireActivity());
        Ui.tap(edit, R.id.SaveBtn);
        assertEquals("Please Select Vendor", Ui.toast());
        Ui.tap(edit, R.id.let_vendor);
        Ui.contact(edit, Ui.next(edit), "Stone Depot");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.stored("get_bills", "supplier_id", vendor);
    }

    @Test
    public void anEditedBillIsStored() {
        String vendor = Ui.added("add_directory", "user_id", "type", "22", "company_name", "Reed Supply");
        Ui.post("add_bill", "supplier_id", vendor, "supplier_company_name", "Reed Supply", "company_bill_id", "B-51", "total", "300");
        Activity preview = preview("Reed Supply");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.type(edit, R.id.mle_notes, "Deliver on Friday");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.stored("get_bills", "notes", "Deliver on Friday");
    }

    /** The preview of the bill showing the text in the list. */
    private static Activity preview(String text) {
        Fragment list = Ui.openList(Ui.freshLogin(), "bills", text);
        Ui.tap(list.requireView(), text);
        Activity preview = Ui.next(list.requireActivity());
        Ui.shows(preview, text);
        return preview;
    }
}
