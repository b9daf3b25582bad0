/*
 * Checks the project filter on six safety lists. The class setup posts two projects and, for each
 * list, one record in each project. The single test then opens each list in turn on the same main
 * screen, filters it to one project and expects only that project's record. Because the lists are
 * walked one after another, each filter is reset before the next list opens.
 */
package com.torvenor.safety;

import androidx.fragment.app.Fragment;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The project filter the safety lists share: each list's filter screen, a project picked, only that project's records listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class SafetyFiltersTest {

    @BeforeClass
    public static void records() {
        AppDriver.server();
        // Ui.added returns each project's id, read under "id", and that id ties the records below
        // to their project.
        String elm = Ui.added("add_project", "id", "project_name", "Elm Depot");
        String oak = Ui.added("add_project", "id", "project_name", "Oak Depot");
        // Each pair has one record per project, with names that tell which of the two stays after
        // filtering.
        Ui.post("add_incidents_employee_writeup", "employee_involved", "Ada Elm", "txn_type", "incident", "project_id", elm, "project_name", "Elm Depot");
        Ui.post("add_incidents_employee_writeup", "employee_involved", "Ben Oak", "txn_type", "incident", "project_id", oak, "project_name", "Oak Depot");
        Ui.post("add_inspection", "inspection_type", "Elm footing", "project_id", elm, "project_name", "Elm Depot", "inspection_date", "12/01/2026");
        Ui.post("add_inspection", "inspection_type", "Oak footing", "project_id", oak, "project_name", "Oak Depot", "inspection_date", "12/01/2026");
        Ui.post("add_safety_meeting", "title", "Elm briefing", "project_id", elm, "project_name", "Elm Depot");
        Ui.post("add_safety_meeting", "title", "Oak briefing", "project_id", oak, "project_name", "Oak Depot");
        Ui.post("add_checklist_form", "form_name", "Elm checklist", "checklist_editor_type", "1", "project_id", elm, "project_name", "Elm Depot");
        Ui.post("add_checklist_form", "form_name", "Oak checklist", "checklist_editor_type", "1", "project_id", oak, "project_name", "Oak Depot");
        Ui.post("add_correspondence", "type", "124", "subject", "Elm notice", "project_id", elm, "project_name", "Elm Depot");
        Ui.post("add_correspondence", "type", "124", "subject", "Oak notice", "project_id", oak, "project_name", "Oak Depot");
        Ui.post("add_submittal", "title", "Elm doors", "project_id", elm, "project_name", "Elm Depot");
        Ui.post("add_submittal", "title", "Oak doors", "project_id", oak, "project_name", "Oak Depot");
    }

    @Test
    public void projectFilterListsOnlyThatProjectsRecords() {
        MainActivity main = Ui.freshLogin();
        filters(main, "incidents", "Ada Elm", "Ben Oak");
        filters(main, "inspections", "Elm footing", "Oak footing");
        filters(main, "safety_meetings", "Elm briefing", "Oak briefing");
        filters(main, "forms_checklist", "Elm checklist", "Oak checklist");
        // Correspondence is checked by the project names in its list rather than by the subjects.
        filters(main, "correspondences", "Elm Depot", "Oak Depot");
        filters(main, "submittals", "Elm doors", "Oak doors");
    }

    /** Opens the list, filters it to Elm Depot, sees only the kept record, and resets the filter. */
    private static void filters(MainActivity main, String key, String kept, String dropped) {
        // openList is given both names, so both records must be listed before the filter is
        // applied.
        Fragment list = Ui.openList(main, key, kept, dropped);
        // After filtering to Elm Depot, the kept record is expected listed and the dropped one
        // not.
        Ui.filterByProject(list, R.id.filterBtn, "Elm Depot", kept, dropped);
        // Without the reset, the next list would open with the saved filter still applied.
        Ui.resetFilter(list, R.id.filterBtn);
    }
}
