package com.torvenor.field;

import com.torvenor.AppDriver;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Files and photos as a user reaches them: the drawer's list of all files. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class FilesTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void listShowsTheFiles() {
        Ui.post("add_files", "file_name", "site-plan.pdf", "file_ext", "pdf");
        Ui.post("add_files", "file_name", "north-wall.jpg", "file_ext", "jpg");
        MainActivity main = Session.login();
        Ui.openList(main, "files", "site-plan.pdf", "north-wall.jpg");
    }
}
