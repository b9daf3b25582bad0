/*
 * Drives the inspections screens end to end under Robolectric against the server that
 * AppDriver.server() returns. Each test posts its records with Ui.post and logs in. It then opens
 * the list and moves from list to preview to edit screen through Ui.next. At the end it checks the
 * server's answer rather than the screen. The records posted once for the class give the list two
 * known inspections, and most tests post one more with its own type so it can be found by name. A
 * server setting switched on for a test is set back in a finally block.
 */
package com.torvenor.safety;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.inspection.InspectionPreviewActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The inspections module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class InspectionsTest {

    /**
     * Runs once for the class, and the two inspections it posts stay on the server for every test,
     * which is why the add test waits for both names before tapping the new button.
     */
    @BeforeClass
    public static void records() {
        AppDriver.server();
        Ui.post("add_inspection", "inspection_type", "Framing", "company_inspection_id", "IN-1", "project_id", "11", "project_name", "Harbor Pier", "inspection_date", "12/01/2026");
        Ui.post("add_inspection", "inspection_type", "Electrical rough-in", "company_inspection_id", "IN-2", "project_id", "11", "project_name", "Harbor Pier", "inspection_date", "12/02/2026");
    }

    @Test
    public void editedInspectionIsStored() {
        Ui.post("add_inspection", "inspection_type", "Plumbing", "company_inspection_id", "IN-3", "project_id", "11", "project_name", "Harbor Pier", "inspection_date", "12/03/2026");
        MainActivity main = Session.login();
        // The inspection is opened by tapping its type inside the list fragment's view; the
        // preview it starts is taken with Ui.next, and the edit screen comes from the preview's
        // edit icon.
        Ui.tap(Ui.openList(main, "inspections", "Plumbing").getView(), "Plumbing");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.type(edit, R.id.mle_notes, "Nail spacing checked");
        Ui.tap(edit, R.id.SaveBtn);
        // Only the notes text is checked: it must appear somewhere in the get_inspections_list
        // answer after the save.
        Ui.holds("get_inspections_list", "Nail spacing checked");
    }

    @Test
    public void addedInspectionIsStored() {
        Ui.post("add_project", "project_name", "Birch Court");
        // the company types its inspection numbers
        AppDriver.server().setting("is_custom_inspection_id", "1");
        try {
            MainActivity main = Session.login();
            Ui.openList(main, "inspections", "Framing", "Electrical rough-in");
            Ui.tap(main, R.id.fab_new);
            Activity edit = Ui.next(main);
            Ui.tap(edit, R.id.let_project);
            // The project field opens a picker screen, and Ui.choose picks the project there.
            Ui.choose(edit, Ui.next(edit), "Birch Court");
            // let_item_hash is typed because the custom-number setting is on; the same value is
            // then expected in the list as "Ins #IN-9".
            Ui.type(edit, R.id.let_item_hash, "IN-9");
            Ui.type(edit, R.id.let_type, "Final walk-through");
            Ui.tap(edit, R.id.SaveBtn);
            Ui.holds("get_inspections_list", "Final walk-through");
            // Back on the main screen, the list must show both the new type and the typed number
            // with its "Ins #" prefix.
            Ui.openList(main, "inspections", "Final walk-through", "Ins #IN-9");
        } finally {
            // Reset in finally so that a failed step still leaves the setting at 0 for the other
            // tests using this server.
            AppDriver.server().setting("is_custom_inspection_id", "0");
        }
    }

    @Test
    public void theDeleteKeyInAnEmptiedChecklistRowRemovesThatRowOnly() {
        Ui.post("add_inspection", "inspection_type", "Roofing", "company_inspection_id", "IN-4", "project_id", "11", "project_name", "Harbor Pier", "inspection_date", "12/05/2026");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "inspections", "Roofing").getView(), "Roofing");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // The checklist is a RecyclerView inside the editCheckListView layout, so it is found in
        // two lookups.
        RecyclerView rows = edit.findViewById(R.id.editCheckListView).findViewById(R.id.rv_check_list);
        // Two rows are filled so that one can be emptied while the other keeps its text.
        task(rows, 0).setText("Flashing");
        task(rows, 1).setText("Shingles");
        // the first task emptied, then the keyboard's delete key (down and up) on it
        EditText first = task(rows, 0);
        first.setText("");
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        // Idles 500 ms between the key events and the save.
        AppDriver.idle(500);
        Ui.tap(edit, R.id.SaveBtn);
        // The text of the row that was not emptied must still reach the server after the save.
        Ui.holds("get_inspections_list", "Shingles");
    }

    @Test
    public void aNewIntentOnTheOpenPreviewKeepsItsTabs() {
        Ui.post("add_inspection", "inspection_type", "Siding", "company_inspection_id", "IN-5", "project_id", "11", "project_name", "Harbor Pier", "inspection_date", "12/06/2026");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "inspections", "Siding").getView(), "Siding");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Siding");
        TabLayout tabs = preview.findViewById(R.id.inc_Tablayout);
        // The tab count before the new intent is the baseline; after onNewIntent it must be the
        // same, neither more nor fewer.
        int shown = tabs.getTabCount();
        // Delivers onNewIntent to the preview already shown instead of creating a new instance of
        // it.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(preview, new Intent(preview, InspectionPreviewActivity.class));
        Ui.shows(preview, "Siding");
        assertEquals(shown, tabs.getTabCount());
    }

    @Test
    public void aDetailRequestTheServerFailsClosesTheLoadingDialog() throws Exception {
        Ui.post("add_inspection", "inspection_type", "Masonry", "company_inspection_id", "IN-6", "project_id", "11", "project_name", "Harbor Pier", "inspection_date", "12/07/2026");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "inspections", "Masonry");
        // The server answers the inspection's detail request with an error status and every other request as before.
        try (AutoCloseable failed = Ui.answering("get_inspection_detail", 500, null)) {
            Ui.tap(list.getView(), "Masonry");
            Activity preview = Ui.next(main);
            // Passes once the preview's progressbarfull dialog no longer reports showing; if it
            // stays open after the 500 answer, the wait fails after 10000 ms.
            AppDriver.waitFor("the loading dialog closed", () -> !Ui.<Dialog>field(preview, "progressbarfull").isShowing(), 10000);
        }
    }

    /** The task field of the checklist's row, once the row is shown. */
    private static EditText task(RecyclerView rows, int row) {
        // findViewHolderForAdapterPosition gives null while the row is not laid out, so the lambda
        // yields null until the row is bound and then yields its et_task field, for up to 5000 ms.
        return AppDriver.waitFor("checklist row " + row, () -> {
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(row);
            return holder == null ? null : (EditText) holder.itemView.findViewById(R.id.et_task);
        }, 5000);
    }

    @Test
    public void deleteRemovesTheInspection() {
        Ui.post("add_inspection", "inspection_type", "Insulation", "company_inspection_id", "IN-8", "project_id", "11", "project_name", "Harbor Pier", "inspection_date", "12/04/2026");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "inspections", "Insulation").getView(), "Insulation");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Insulation");
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        // Polls the whole get_inspections_list text with a plain contains check until the type is
        // absent, for up to 10000 ms.
        AppDriver.waitFor("Insulation gone from the server", () -> !Ui.post("get_inspections_list").toString().contains("Insulation"), 10000);
    }
}
