/*
 * Checks that the toolbar's global search shows records from more than one module whose text holds
 * the searched word, together with a module heading. The static search helper, also used by the
 * open-record test, taps the search button, finds the text field inside the search view, sets the
 * words and fires the keyboard's search action.
 */
package com.torvenor.shell;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.torvenor.AppDriver;
import com.torvenor.Ui;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Global search from the toolbar: the records whose text holds the words show, grouped by module. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /** Opens the toolbar's search, types the words and submits them from the keyboard. */
    static void search(MainActivity main, String words) {
        Ui.tap(main, R.id.searchBtn);
        EditText field = editText(main.findViewById(R.id.simpleSearchView));
        field.setText(words);
        // Sending the IME search action plays the user pressing search on the keyboard, and the
        // idle lets the results load.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.idle(500);
    }

    /**
     * Searches depth-first and returns the view itself if it is an EditText, else the first
     * EditText met in child order, or null when the tree has none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void matchingRecordsOfEveryModuleShow() {
        // The searched word is lower case while two titles start with a capital, so the expected
        // matches do not depend on case.
        Ui.post("add_project", "project_name", "Quarry Lane Homes");
        Ui.post("add_project", "project_name", "Quarry Ridge Clinic");
        Ui.post("add_todo", "title", "Order quarry stone");
        MainActivity main = Session.login();
        search(main, "quarry");
        Ui.shows(main, "Quarry Lane Homes");
        Ui.shows(main, "Quarry Ridge Clinic");
        Ui.shows(main, "Order quarry stone");
        // The module heading "Project" is looked for among all texts on the screen.
        assertTrue(AppDriver.texts(main).contains("Project"));
    }
}
