package com.torvenor.field;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.todos.EditToDosActivity;
import com.torvenor.ui.activity.todos.TodoPreviewActivity;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** To-dos as a user reaches them: the drawer's list, then add, preview and edit on the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class TodosTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void listShowsTheStoredTodos() {
        Field.post("add_todo_list", "task_name", "Order lumber", "status", "open");
        Field.post("add_todo_list", "task_name", "Call inspector", "status", "open");
        MainActivity main = Session.login();
        Fragment list = Session.module(main, "todos");
        Field.waitShown(list.getView(), "Order lumber", "Call inspector");
    }

    @Test
    public void addPreviewAndEditATodo() {
        MainActivity main = Session.login();
        Fragment list = Session.module(main, "todos");
        Activity edit = Field.open(main, list.getView().findViewById(R.id.fab_new));
        assertTrue(edit instanceof EditToDosActivity);
        ((LinearEditTextView) edit.findViewById(R.id.let_task_name)).setText("Frame the walls");
        Activity preview = Field.open(edit, edit.findViewById(R.id.SaveBtn));
        assertTrue(preview instanceof TodoPreviewActivity);
        // The preview fills in the saved record (its details container stays hidden in this layout)
        AppDriver.waitFor("the preview filled in", () -> "Frame the walls".contentEquals(
                ((TextView) preview.findViewById(R.id.tv_task_name)).getText()), 10000);
        assertTrue(Field.post("get_todo_task_list").toString().contains("Frame the walls"));

        Activity change = Field.open(preview, preview.findViewById(R.id.iv_action_edit));
        ((LinearEditTextView) change.findViewById(R.id.let_task_name)).setText("Frame the north walls");
        change.findViewById(R.id.SaveBtn).performClick();
        AppDriver.waitFor("the edit saved", change::isFinishing, 10000);
        assertTrue(Field.post("get_todo_task_list").toString().contains("Frame the north walls"));
    }
}
