package com.torvenor.timecard;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.time_card.CrewSheetActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Crews: a crew sheet written and edited; a worker added to a running crew, the crew moved to another project, its history edited. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp-xhdpi")
public class CrewSheetTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void crewSheetWrittenThenEdited() {
        String project = Ui.added("add_project", "id", "project_name", "Maple Court", "view_in_timecard", "1");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "time_cards");
        list.requireView().findViewById(R.id.button3).performClick();
        Activity sheet = Ui.next(main);
        assertTrue(sheet instanceof CrewSheetActivity);
        Ui.tap(sheet, R.id.let_project);
        Ui.choose(sheet, Ui.next(sheet), "Maple Court");
        Ui.tap(sheet, R.id.tv_add_me);
        Ui.type(sheet, R.id.let_total_hour, "08:00");
        Ui.tap(sheet, R.id.SaveBtn);
        JsonObject stored = Ui.stored("get_timecards", "project_id", project);
        assertEquals("crew_sheet", stored.get("type").getAsString());
        JsonObject row = stored.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("101", row.get("user_id").getAsString());
        assertEquals("08:00", row.get("hours_worked").getAsString());
        Ui.shows(sheet, "08:00");

        Ui.tap(sheet, R.id.iv_action_edit);
        Ui.type(sheet, R.id.let_total_hour, "06:30");
        Ui.tap(sheet, R.id.SaveBtn);
        String id = stored.get("timecard_id").getAsString();
        AppDriver.waitFor("the sheet's hours changed", () -> Ui.stored("get_timecards", "timecard_id", id).toString().contains("\"hours_worked\":\"06:30\""), 10000);
        JsonObject edited = Ui.stored("get_timecards", "timecard_id", id);
        assertEquals("the row kept", row.get("detail_id").getAsString(), edited.getAsJsonArray("items").get(0).getAsJsonObject().get("detail_id").getAsString());
        assertEquals(1, edited.getAsJsonArray("items").size());
    }
}
