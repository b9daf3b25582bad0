/*
 * Checks that a web address opened with the app by a logged-in user goes from the launcher to the
 * dashboard and on to the web view screen. That screen must load the exact address and show the
 * app's name.
 */
package com.torvenor.shell;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.torvenor.AppDriver;
import com.torvenor.Ui;
import com.torvenor.LauncherActivity;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.ui.activity.WebViewActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A web link opened with the app, by a logged-in user: the dashboard opens it in the app's web view screen. */
@RunWith(RobolectricTestRunner.class)
public class WebLinkTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void aLinkOpensInTheWebViewScreen() {
        Session.login();
        String link = "https://help.example.com/articles/clock-in";
        // The link reaches the launcher as an ACTION_VIEW intent, the way another app would send
        // it.
        LauncherActivity launcher = AppDriver.open(LauncherActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        Activity main = Ui.next(launcher);
        assertEquals(MainActivity.class, main.getClass());
        Activity web = Ui.next(main);
        assertEquals(WebViewActivity.class, web.getClass());
        WebView page = web.findViewById(R.id.webView1);
        // Robolectric's WebView shadow records the last URL passed for loading, so the address is
        // compared without any page being fetched.
        assertEquals(link, shadowOf(page).getLastLoadedUrl());
        Ui.shows(web, web.getString(R.string.cf_app_name));
    }
}
