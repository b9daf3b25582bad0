/*
 * Drives a logged-in dashboard through the drawer's "Make a Suggestion" entry and checks where the
 * next screen's web view ends up. The shared test server is started once for the class, and the
 * test keeps the user's order: open the drawer, wait, pick the entry, then inspect the screen.
 */
package com.torvenor.account;

import android.webkit.WebView;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.MakeSuggestion;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Make a Suggestion from the drawer: the suggestion board signs the user in and its page shows in the screen. */
@RunWith(RobolectricTestRunner.class)
public class MakeSuggestionTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void theSuggestionBoardOpens() {
        MainActivity main = Session.login();
        Ui.tap(main, R.id.my_custom_icon);
        // Gives the drawer 500 ms to open before its entry is looked for.
        AppDriver.idle(500);
        Ui.tapWhenShown(main.findViewById(R.id.fragment_navigation_drawer), "Make a Suggestion");
        MakeSuggestion screen = (MakeSuggestion) Ui.next(main);
        WebView page = Ui.field(Ui.field(screen, "makeSuggestionBinding"), "webview");
        // Polls the web view's last loaded URL through its Robolectric shadow for up to 15 s,
        // because the board page loads only after the sign-in step and not at once.
        String url = AppDriver.waitFor("the board's page", () -> shadowOf(page).getLastLoadedUrl(), 15000);
        assertEquals(AppDriver.server().baseUrl() + "suggestions/board", url);
    }
}
