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

/** Bills from the drawer: the list and the required vendor of a new bill. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class BillsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void theListShowsTheBills() {
        Ledger.post("add_bill", "supplier_company_name", "Acme Supply", "project_name", "Price house", "total", "250");
        Ledger.post("add_bill", "supplier_company_name", "Best Lumber", "project_name", "Ford garage", "total", "450");
        Fragment list = Desk.list("bills", "Best Lumber");
        assertTrue(Desk.texts(list.requireView()).contains("Acme Supply"));
    }

    @Test
    public void aNewBillAsksForItsVendor() {
        Fragment list = Desk.list("bills", null);
        Activity edit = Desk.tap(list, R.id.ar_new);
        Desk.save(edit);
        assertEquals("Please Select Vendor", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBillOpensWithItsFields() {
        Ledger.post("add_bill", "supplier_company_name", "Cole Hardware", "project_name", "Gray attic", "total", "250", "custom_bill_id", "B-41");
        Activity preview = Desk.preview("bills", "Cole Hardware");
        assertTrue(Desk.texts(preview).toString(), Desk.texts(preview).contains("Gray attic"));
    }

    @Test
    public void theVendorPickerOfANewBillListsTheVendors() {
        Ledger.post("add_directory", "type", "22", "company_name", "Stone Depot");
        Activity edit = Desk.tap(Desk.list("bills", null), R.id.ar_new);
        edit.findViewById(R.id.let_vendor).performClick();
        Activity picker = Desk.next(edit);
        AppDriver.waitFor("Stone Depot in the picker", () -> Desk.texts(picker).contains("Stone Depot"), 10000);
    }
}
