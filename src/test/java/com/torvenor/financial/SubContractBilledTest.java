package com.torvenor.financial;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A sub-contract's billed amount counts the bills made from it: once billed in full it offers no further bill. */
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
}
