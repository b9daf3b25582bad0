/*
 * Exercises the action menu of record preview screens along four paths: copying an internal link
 * and opening it through the launcher, sharing the record's file, e-mailing its PDF to a picked
 * contact, and making an archived safety meeting active again. Records are created on the server
 * first, and the inspection helper opens one from the inspections list. Each check ends on what
 * the platform or the server received: the clipboard, a started intent, the sent e-mails or a
 * record's detail.
 */
package com.torvenor.shell;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.torvenor.AppDriver;
import com.torvenor.LauncherActivity;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.inspection.InspectionPreviewActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The action menu the record previews share: an internal link, the record's PDF shared or e-mailed, an archived record made active again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class PreviewMenuTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /** Opens the inspection of this type from the drawer's list. */
    private static Activity inspection(MainActivity main, String type) {
        // Opens the inspections list with the type passed along, taps the row showing the type and
        // checks that the preview which follows shows it too.
        Ui.tap(Ui.openList(main, "inspections", type).getView(), type);
        Activity preview = Ui.next(main);
        Ui.shows(preview, type);
        return preview;
    }

    @Test
    public void copiedInternalLinkOpensTheRecord() {
        Ui.post("add_inspection", "inspection_type", "Masonry ties", "company_inspection_id", "IN-31", "project_id", "11", "project_name", "Harbor Pier");
        Activity preview = inspection(Session.login(), "Masonry ties");
        Ui.action((FragmentActivity) preview, "Share Internal Link");
        Ui.answer("Copy");
        ClipboardManager clipboard = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the clipboard's first item. Opened as an ACTION_VIEW intent on the
        // launcher, it leads to the dashboard and from there to the preview.
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        LauncherActivity launcher = AppDriver.open(LauncherActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        Activity main = Ui.next(launcher);
        Activity opened = Ui.next(main);
        assertEquals(InspectionPreviewActivity.class, opened.getClass());
        Ui.shows(opened, "Masonry ties");
    }

    @Test
    public void sharedFileIsTheRecordsPdf() {
        String id = Ui.added("add_inspection", "inspection_id", "inspection_type", "Roof deck", "company_inspection_id", "IN-32", "project_id", "11", "project_name", "Harbor Pier");
        Activity preview = inspection(Session.login(), "Roof deck");
        Ui.action((FragmentActivity) preview, "Share File");
        // The started intent is a chooser, and the share intent itself sits in its EXTRA_INTENT
        // extra.
        Intent chooser = AppDriver.waitFor("the share chooser", () -> shadowOf(preview).getNextStartedActivity(), 10000);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        // The file is read from the path in the "Path" extra and must hold the record's id as a
        // JSON pair; for id 42 that is "inspection_id":"42".
        String pdf = new String(readAll(share.getStringExtra("Path")));
        assertTrue(pdf, pdf.contains("\"inspection_id\":\"" + id + "\""));
    }

    /**
     * Rethrows an IOException as an AssertionError, so the test fails with the cause and the test
     * methods need not declare it.
     */
    private static byte[] readAll(String path) {
        try {
            return Files.readAllBytes(Paths.get(path));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void emailedPdfIsSent() {
        String id = Ui.added("add_inspection", "inspection_id", "inspection_type", "Sprinkler heads", "company_inspection_id", "IN-33", "project_id", "11", "project_name", "Harbor Pier");
        Activity preview = inspection(Session.login(), "Sprinkler heads");
        Ui.action((FragmentActivity) preview, "View/Email PDF");
        Activity pdf = Ui.next(preview);
        Ui.tap(pdf, R.id.emailpdfbtn);
        Activity picker = Ui.next(pdf);
        // Picks a contact by the name shown in the picker, then saves the choice to move on to the
        // e-mail form.
        Ui.pick(picker, "Jamie Reyes");
        Ui.tap(picker, R.id.tv_save);
        Activity email = Ui.next(picker);
        Ui.type(email, R.id.editSubject, "Sprinkler inspection");
        Ui.tap(email, R.id.SaveBtn);
        // The server's sent e-mails must hold a pdf_inspection entry for this inspection's id.
        Ui.holds("get_sent_emails", "pdf_inspection", "inspection_id", id);
    }

    @Test
    public void archivedRecordIsActiveAgain() {
        // The meeting is created already deleted, so it only appears once the list is filtered to
        // archived records.
        String id = Ui.added("add_safety_meeting", "meeting_id", "title", "Confined spaces", "meeting_status", "0", "is_deleted", "1");
        MainActivity main = Session.login();
        androidx.fragment.app.Fragment list = Ui.openList(main, "safety_meetings");
        // an archived record is listed with the filter's Record Status "Archived"
        list.requireView().findViewById(R.id.filterBtn).performClick();
        Activity filter = Ui.next(main);
        Ui.select(filter, R.id.tfRecordStatus, "Archived");
        Ui.tap(filter, R.id.btnApply);
        // Handing control back to the dashboard lets the list reload with the filter applied.
        Ui.returnTo(main, filter);
        AppDriver.waitFor("the archived meeting listed", () -> Ui.lists(list, "Confined spaces"), 10000);
        Ui.tap(list.getView(), "Confined spaces");
        Activity preview = Ui.next(main);
        Ui.action((FragmentActivity) preview, "Change Status to Active");
        // The server's detail for this meeting must then report is_deleted as "0".
        Ui.holds("get_safety_meeting_detail", "\"is_deleted\":\"0\"", "meeting_id", id);
        // Clears the filter so later tests see the list unfiltered.
        Ui.resetFilter(list, R.id.filterBtn);
    }
}
