package com.torvenor.financial;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** A sub-contract's billed amount counts what the bills made from it billed: once billed in full it offers no further bill; its bills and their payments show in its Payment History. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class SubContractBilledTest {

    @Test
    public void aSubContractBilledInFullOffersNoFurtherBill() {
        String sider = Ui.added("add_directory", "user_id", "type", "4", "company_name", "Pell Siding");
        String contract = Ui.added("add_sub_contract", "sub_contract_id", "subject", "Siding labor crew", "contractor_id", sider, "total", "120000");
        Ui.post("add_sub_contract_item", "sub_contract_id", contract, "is_single_item", "1",
                "items[]", "{\"subject\":\"Siding labor\",\"item_type\":\"2\",\"quantity\":\"1\",\"unit_cost\":\"120000\",\"total\":\"120000\"}");
        Fragment list = Ui.openList(Ui.freshLogin(), "sub_contracts", "Siding labor crew");
        Ui.tap(list.requireView(), "Siding labor crew");
        Activity preview = Ui.next(list.requireActivity());
        // its total shown with the bill still to make (the tag the action menu reads)
        AppDriver.waitFor("the sub-contract's totals", () -> Boolean.TRUE.equals(preview.findViewById(R.id.tv_total).getTag()), 10000);
        Ui.action((FragmentActivity) preview, "Generate a Bill");
        Activity generate = Ui.next(preview);
        Ui.tap(generate, R.id.rbMaximum);
        Ui.tap(generate, R.id.SaveBtn);
        Ui.next(generate);
        // the preview reloads the sub-contract, now billed in full: no further bill
        AppDriver.waitFor("the sub-contract billed in full", () -> Boolean.FALSE.equals(preview.findViewById(R.id.tv_total).getTag()), 10000);
    }

    @Test
    public void aPartBillAndItsPaymentShowInThePaymentHistoryAndAnotherBillIsOffered() {
        String mason = Ui.added("add_directory", "user_id", "type", "4", "company_name", "Rook Masonry");
        String contract = Ui.added("add_sub_contract", "sub_contract_id", "subject", "Chimney rebuild", "contractor_id", mason);
        Ui.post("add_sub_contract_item", "sub_contract_id", contract, "is_single_item", "1",
                "items[]", "{\"subject\":\"Chimney labor\",\"item_type\":\"2\",\"quantity\":\"1\",\"unit_cost\":\"100000\",\"total\":\"100000\"}");
        String item = Ui.post("get_sub_contract_detail", "sub_contract_id", contract).getAsJsonObject("data").getAsJsonArray("items")
                .get(0).getAsJsonObject().get("item_id").getAsString();
        // a fixed 30 % bill, as the Generate Bill dialog sends it, and 100.00 paid on it
        String bill = Ui.post("copy_sub_contract_to_bill", "sub_contract_id", contract, "bill_option", "fixed", "bill_items[0][item_id]", item,
                "bill_items[0][final_percentage]", "30", "bill_items[0][final_amount]", "30000").get("bill_id").getAsString();
        Ui.post("add_bill_payment", "bill_id", bill, "amount", "10000", "payment_date", "12/06/2026");
        Fragment list = Ui.openList(Ui.freshLogin(), "sub_contracts", "Chimney rebuild");
        Ui.tap(list.requireView(), "Chimney rebuild");
        Activity preview = Ui.next(list.requireActivity());
        // billed 300.00 of 1,000.00: another bill offered
        AppDriver.waitFor("the sub-contract's totals", () -> Boolean.TRUE.equals(preview.findViewById(R.id.tv_total).getTag()), 10000);
        // the bill (total, paid, balance) and its payment in the Payment History, with the balance due
        Ui.shows(preview, "$300.00", "$100.00", "$200.00", "12/06/2026");
        assertEquals("$200.00", ((TextView) preview.findViewById(R.id.tv_bal_due)).getText().toString());
    }
}
