package com.torvenor.safety;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.service.Jobs;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** The permits module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class PermitsTest {

    @BeforeClass
    public static void records() {
        AppDriver.server();
        Jobs.post("add_project_permit", "permit_type_name", "Building Permit", "permit_type", "1054", "permission", "P-100", "project_id", "11", "project_name", "Harbor Pier");
        Jobs.post("add_project_permit", "permit_type_name", "Demolition Permit", "permit_type", "1054", "permission", "P-200", "project_id", "11", "project_name", "Harbor Pier");
    }

    @Test
    public void listShowsTheRecords() {
        RecyclerView list = Jobs.openList(Session.login(), "project_permits");
        assertTrue(list.getAdapter().getItemCount() >= 2);
        assertTrue(AppDriver.viewWithText(list, "Building Permit") != null);
        assertTrue(AppDriver.viewWithText(list, "Demolition Permit") != null);
    }

    @Test
    public void tappedRecordOpensInPreview() {
        Activity preview = Jobs.openRecord(Session.login(), "project_permits", "Demolition Permit");
        Jobs.shows(preview, "Demolition Permit");
    }

    @Test
    public void editedPermitIsStored() {
        Jobs.post("add_custom_data", "item_type", "1054", "item_id", "77", "name", "Electrical Permit");
        Jobs.post("add_project_permit", "permit_type_name", "Electrical Permit", "permit_type", "77", "permission", "P-300", "fee", "0", "permit_fees", "0", "project_id", "11", "project_name", "Harbor Pier");
        Activity edit = Jobs.edit(Jobs.openRecord(Session.login(), "project_permits", "Electrical Permit"));
        ((MultiLineEditTextView) edit.findViewById(R.id.mle_notes)).setText("Posted at the gate");
        Jobs.save(edit, "get_project_permits", "Posted at the gate");
    }
}
