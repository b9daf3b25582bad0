package com.torvenor.shell;

import android.app.Activity;
import android.widget.TextView;

import com.torvenor.R;

import com.torvenor.AppDriver;
import com.torvenor.Ui;
import com.torvenor.Session;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.todos.TodoPreviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Opening a record by its module and id (a search result here): its own preview screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class OpenRecordTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void aSearchResultOpensThePreviewOfThatRecord() {
        Ui.post("add_todo", "task_name", "Pour footings at Pier 4");
        Ui.post("add_todo", "task_name", "Seal windows at Pier 4");
        MainActivity main = Session.login();
        GlobalSearchTest.search(main, "Pier 4");
        Ui.tapWhenShown(main.getWindow().getDecorView(), "Seal windows at Pier 4");
        Activity preview = Ui.next(main);
        assertEquals(TodoPreviewActivity.class, preview.getClass());
        // The preview loads the record by its id and fills its task name in.
        TextView task = preview.findViewById(R.id.tv_task_name);
        AppDriver.waitFor("the record's task name", () -> task.getText().toString().equals("Seal windows at Pier 4"), 15000);
    }
}
