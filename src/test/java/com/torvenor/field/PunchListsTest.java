package com.torvenor.field;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.punchlist.EditPunchListActivity;
import com.torvenor.ui.activity.punchlist.PunchlistPreviewActivity;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** Punch lists as a user reaches them: the drawer's list, then add (with its project), preview and edit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class PunchListsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void listShowsThePunchLists() {
        Field.post("add_punchlist", "punchlist_name", "Kitchen snags", "project_name", "Cedar Hall");
        Field.post("add_punchlist", "punchlist_name", "Roof snags", "project_name", "Birch Yard");
        MainActivity main = Session.login();
        Fragment list = Session.module(main, "punchlists");
        Field.waitShown(list.getView(), "Kitchen snags", "Roof snags");
    }

    @Test
    public void addPreviewAndEditAPunchList() {
        Field.post("add_project", "project_name", "Aspen Lofts");
        MainActivity main = Session.login();
        Fragment list = Session.module(main, "punchlists");
        Activity edit = Field.open(main, list.getView().findViewById(R.id.fab_new));
        assertTrue(edit instanceof EditPunchListActivity);
        AppDriver.idle(1000);
        ((LinearEditTextView) edit.findViewById(R.id.let_title)).setText("Lobby snags");
        Activity picker = Field.open(edit, edit.findViewById(R.id.let_project));
        Field.waitShown(Field.root(picker), "Aspen Lofts");
        Field.tapText(Field.root(picker), "Aspen Lofts");
        Field.returnTo(edit, picker);
        Activity preview = Field.open(edit, edit.findViewById(R.id.SaveBtn));
        assertTrue(preview instanceof PunchlistPreviewActivity);
        // The preview fills in the saved record (its details container stays hidden in this layout)
        AppDriver.waitFor("the preview filled in", () -> "Lobby snags".contentEquals(
                ((TextView) preview.findViewById(R.id.tv_title)).getText()), 10000);
        assertTrue(Field.post("get_punchlists_list").toString().contains("Lobby snags"));

        Activity change = Field.open(preview, preview.findViewById(R.id.iv_action_edit));
        AppDriver.idle(1000);
        ((LinearEditTextView) change.findViewById(R.id.let_title)).setText("Lobby and stair snags");
        change.findViewById(R.id.SaveBtn).performClick();
        AppDriver.waitFor("the edit saved", change::isFinishing, 10000);
        assertTrue(Field.post("get_punchlists_list").toString().contains("Lobby and stair snags"));
    }
}
