package com.torvenor.shell;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.torvenor.AppDriver;
import com.torvenor.LauncherActivity;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.safety_meetings.SafetyMeetingPreviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A Dynamic Link naming a record by its id and module key, opened with the app by a logged-in user, opens that record. */
@RunWith(RobolectricTestRunner.class)
public class RecordLinkTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void dynamicLinkOpensTheRecord() {
        String id = Ui.added("add_safety_meeting", "meeting_id", "title", "Hand signals", "meeting_status", "0");
        Session.login();
        String deep = "https://app.torvenor.example/?id=" + id + "&module_key=safety_meetings";
        String dynamic = "https://torvenor.page.link/?link=" + Uri.encode(deep);
        Intent tapped = new Intent(Intent.ACTION_VIEW, Uri.parse(dynamic));
        try {
            // what Play services adds to the link it resolved (the served Dynamic Links library reads it; its stand-in reads the link itself)
            Object data = Class.forName("com.google.firebase.dynamiclinks.internal.DynamicLinkData")
                    .getConstructor(String.class, String.class, int.class, long.class, Bundle.class, Uri.class)
                    .newInstance(dynamic, deep, 0, 0L, new Bundle(), null);
            Class.forName("com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer")
                    .getMethod("serializeToIntentExtra", Class.forName("com.google.android.gms.common.internal.safeparcel.SafeParcelable"), Intent.class, String.class)
                    .invoke(null, data, tapped, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        } catch (ReflectiveOperationException standIn) {
            // the stand-in library
        }
        LauncherActivity launcher = AppDriver.open(LauncherActivity.class, tapped);
        // the dashboard the link's record opens on (the launcher also hands the link's own address on, for the browser)
        Intent linked = AppDriver.waitFor("the dashboard opened for the link's record", () -> {
            for (Intent next = shadowOf(launcher).getNextStartedActivity(); next != null; next = shadowOf(launcher).getNextStartedActivity()) {
                if (next.getStringExtra("module_key") != null) {
                    return next;
                }
            }
            return null;
        }, 10000);
        Activity preview = Ui.next(AppDriver.open(MainActivity.class, linked));
        assertEquals(SafetyMeetingPreviewActivity.class, preview.getClass());
        Ui.shows(preview, "Hand signals");
    }
}
