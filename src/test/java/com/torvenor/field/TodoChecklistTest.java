package com.torvenor.field;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A to-do's checklist: a task ticked on the to-do's preview is stored as done. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class TodoChecklistTest {

    @Test
    public void aTaskTickedOnThePreviewIsStoredDone() {
        String todo = Ui.added("add_todo_list", "todo_id", "task_name", "Wire the shed", "status", "open", "sections[]",
                "{\"title\":\"Rough-in\",\"section_id\":\"0\",\"checklist\":[\"{\\\"item_id\\\":\\\"0\\\",\\\"status\\\":\\\"0\\\",\\\"task\\\":\\\"Run the cable\\\"}\"]}");
        Fragment list = Ui.openList(Ui.freshLogin(), "todos", "Wire the shed");
        Ui.tap(list.requireView(), "Wire the shed");
        Activity preview = Ui.next(list.requireActivity());
        Ui.tapWhenShown(preview.getWindow().getDecorView(), "Run the cable");
        AppDriver.waitFor("the task stored as done", () -> {
            JsonObject section = Ui.post("get_todo_detail", "todo_id", todo).getAsJsonObject("data").getAsJsonArray("sections").get(0).getAsJsonObject();
            return "1".equals(section.getAsJsonArray("tasks").get(0).getAsJsonObject().get("status").getAsString());
        }, 10000);
    }
}
