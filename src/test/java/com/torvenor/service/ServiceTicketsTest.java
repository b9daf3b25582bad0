package com.torvenor.service;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** The service tickets module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ServiceTicketsTest {

    @BeforeClass
    public static void records() {
        AppDriver.server();
        Jobs.post("add_service_ticket", "title", "Leaking boiler", "company_ticket_id", "ST-1", "customer_id", "1", "customer_name", "Ann Diaz");
        Jobs.post("add_service_ticket", "title", "Broken gate", "company_ticket_id", "ST-2", "customer_id", "1", "customer_name", "Ann Diaz");
    }

    @Test
    public void listShowsTheRecords() {
        RecyclerView list = Jobs.openList(Session.login(), "service_tickets");
        assertTrue(list.getAdapter().getItemCount() >= 2);
        assertTrue(AppDriver.viewWithText(list, "Leaking boiler") != null);
        assertTrue(AppDriver.viewWithText(list, "Broken gate") != null);
    }

    @Test
    public void tappedRecordOpensInPreview() {
        Activity preview = Jobs.openRecord(Session.login(), "service_tickets", "Broken gate");
        Jobs.shows(preview, "Broken gate");
    }

    @Test
    public void editedTicketIsStored() {
        Jobs.post("add_service_ticket", "title", "Noisy pump", "company_ticket_id", "ST-3", "customer_id", "1", "customer_name", "Ann Diaz");
        Activity edit = Jobs.edit(Jobs.openRecord(Session.login(), "service_tickets", "Noisy pump"));
        ((LinearEditTextView) edit.findViewById(R.id.let_title)).setText("Noisy pump fixed");
        Jobs.save(edit, "Yes", "get_service_tickets", "Noisy pump fixed");
    }
}
