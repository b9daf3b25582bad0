/*
 * Robolectric tests of a file's row menu in the drawer's files list and of a project's folders.
 * Most tests seed files through Ui calls, log in, and use menu() to open the list in its grid and
 * pick one entry of a row's menu. They then poll server lookups until the change shows up. The two
 * markup tests switch the server's retain_original_image setting on and always switch it back in a
 * finally block. They upload a real 8x8 PNG with put() so the image editor has pixels to load.
 * row(), dialog() and level() locate a list row, the showing DialogFragment, and the folder level
 * that follows a given one.
 */
package com.torvenor.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.files_photos.FilesPhotosPreviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** A file's menu in the drawer's files list (markup saved, details edited, e-mailed, downloaded, deleted) and a project's folders added, renamed and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class FileActionsTest {

    /**
     * JUnit calls this once, before any test of the class.
     */
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /**
     * NATIVE graphics mode makes Robolectric encode and draw real bitmaps, which the image editor
     * and the PNG written by put() rely on.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void markupIsSavedAsANewPhoto() throws Exception {
        // the company keeps the original photo beside a marked-up one
        AppDriver.server().setting("retain_original_image", "1");
        // The finally block puts retain_original_image back to "0" even when a step fails, so
        // tests that follow do not run with it switched on.
        try {
            String url = put("cracked-slab.png");
            // Both paths point at the uploaded PNG. The notes "North bay" are how the marked copy
            // is told apart later, since it is expected to carry the same notes under a new path.
            Ui.post("add_files", "file_name", "cracked-slab.png", "file_ext", "png", "is_image", "1", "file_path", url, "large_file_path", url, "notes", "North bay");
            MainActivity main = Session.login();
            Activity editor = menu(main, "cracked-slab.png", "Markup");
            // The editor loads the photo from its URL; the source ImageView having a drawable
            // means the load finished.
            AppDriver.waitFor("the photo in the editor", () -> ((ja.burhanrashid52.photoeditor.PhotoEditorView) editor.findViewById(R.id.photoEditorView)).getSource().getDrawable() != null, 10000);
            Ui.tap(editor, R.id.txtText);
            // The text tool shows as a DialogFragment, which dialog() finds among the editor's
            // fragments once it is showing.
            DialogFragment text = AppDriver.waitFor("the text editor", () -> dialog((FragmentActivity) editor), 5000);
            ((EditText) text.getDialog().findViewById(R.id.add_text_edit_text)).setText("Crack here");
            Ui.tap(text.getDialog(), R.id.add_text_done_tv);
            Ui.tap(editor, R.id.SaveBtn);
            // Saving opens an upload screen first. Once it finishes, returnTo brings the editor
            // back so the editor itself can finish.
            Activity upload = Ui.next(editor);
            AppDriver.waitFor("the upload", upload::isFinishing, 10000);
            Ui.returnTo(editor, upload);
            AppDriver.waitFor("the marked photo saved", editor::isFinishing, 10000);
            // Every file is scanned. A match has the same notes but a file_path different from the
            // original, which marks it as the new copy. The last match wins, and returning null
            // keeps the wait going.
            JsonObject marked = AppDriver.waitFor("a second photo with the notes", () -> {
                JsonObject found = null;
                for (com.google.gson.JsonElement e : Ui.post("get_aws_files").getAsJsonArray("data")) {
                    if ("North bay".equals(e.getAsJsonObject().get("notes").getAsString()) && !url.equals(e.getAsJsonObject().get("file_path").getAsString())) {
                        found = e.getAsJsonObject();
                    }
                }
                return found;
            }, 10000);
            // The copy's address must serve at least one byte, so its upload really stored
            // content.
            assertTrue(get(marked.get("file_path").getAsString()).length > 0);
        } finally {
            AppDriver.server().setting("retain_original_image", "0");
        }
    }

    @Test
    public void detailsEditedAreStored() {
        // The value returned is used as image_id below, in the file-details lookup.
        String id = Ui.added("add_files", "image_id", "file_name", "stair-plan.pdf", "file_ext", "pdf", "notes", "Level 2");
        Activity preview = menu(Session.login(), "stair-plan.pdf", "Details");
        assertTrue(preview instanceof FilesPhotosPreviewActivity);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        ((com.torvenor.ui.views.custom_widget.MultiLineEditTextView) edit.findViewById(R.id.mle_notes)).setText("Level 2, east stair");
        Ui.tap(edit, R.id.SaveBtn);
        // The details lookup is repeated until the notes typed on the edit screen are what the
        // server returns.
        AppDriver.waitFor("the notes stored", () -> "Level 2, east stair".equals(
                Ui.post("get_file_details", "image_id", id).getAsJsonObject("data").get("notes").getAsString()), 10000);
    }

    @Test
    public void fileIsEmailed() {
        String id = Ui.added("add_files", "image_id", "file_name", "load-calcs.pdf", "file_ext", "pdf");
        Activity picker = menu(Session.login(), "load-calcs.pdf", "Send Email");
        View root = picker.getWindow().getDecorView();
        AppDriver.waitFor("Jamie Reyes on the directory", () -> AppDriver.viewWithText(root, "Jamie Reyes"), 8000);
        Ui.tap(root, "Jamie Reyes");
        Ui.tap(picker, R.id.tv_save);
        Activity email = Ui.next(picker);
        Ui.type(email, R.id.editSubject, "Load calculations");
        Ui.tap(email, R.id.SaveBtn);
        // The sent e-mail is found by its pdf value "pdf_files", and its files field must hold
        // exactly this file's id.
        assertEquals(id, Ui.stored("get_sent_emails", "pdf", "pdf_files").get("files").getAsString());
    }

    @Test
    public void fileIsDownloaded() {
        // Nothing is uploaded to this address; the test only checks that a download of it was
        // requested.
        String url = AppDriver.server().baseUrl() + "uploads/test/site-survey.pdf";
        Ui.post("add_files", "file_name", "site-survey", "file_ext", "pdf", "file_path", url, "large_file_path", url);
        MainActivity main = Session.login();
        menu(main, "site-survey", "Download");
        // Robolectric's ShadowDownloadManager records each enqueued request instead of downloading
        // it.
        org.robolectric.shadows.ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        java.util.List<String> asked = new java.util.ArrayList<>();
        // Ids from 0 up to and including the request count are tried, and missing ones skipped, so
        // a single request is found whether its id is 0 or 1. With one request of id 1, the loop
        // tries 0 (null) and then 1.
        for (long id = 0; id <= downloads.getRequestCount(); id++) {
            if (downloads.getRequest(id) != null) {
                asked.add(shadowOf(downloads.getRequest(id)).getUri().toString());
            }
        }
        // On failure the message lists every URI that was asked for.
        assertTrue(asked.toString(), asked.contains(url));
    }

    @Test
    public void fileIsDeleted() {
        String id = Ui.added("add_files", "image_id", "file_name", "old-quote.pdf", "file_ext", "pdf");
        menu(Session.login(), "old-quote.pdf", "Delete");
        // The delete question is answered with its "Yes" button.
        Ui.answer("Yes");
        // The whole response is searched for the text "image_id":"<id>", so the file counts as
        // gone only when no entry carries that id.
        AppDriver.waitFor("the file gone", () -> !Ui.post("get_aws_files").toString().contains("\"image_id\":\"" + id + "\""), 10000);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void fileDeletedAfterAMarkedCopyIsAddedIsGoneFromTheServer() throws Exception {
        AppDriver.server().setting("retain_original_image", "1");
        try {
            String url = put("rusted-rail.png");
            String id = Ui.added("add_files", "image_id", "file_name", "rusted-rail.png", "file_ext", "png", "is_image", "1", "file_path", url, "large_file_path", url);
            // This path reaches the editor from Details, then edit, then a tap on the image and
            // its zoomed view, not from the row menu.
            Activity preview = menu(Session.login(), "rusted-rail.png", "Details");
            Ui.tap(preview, R.id.iv_action_edit);
            Activity edit = Ui.next(preview);
            Ui.tap(edit, R.id.ll_image);
            Activity zoom = Ui.next(edit);
            // The zoom screen's progress bar being hidden is taken to mean the photo finished
            // loading.
            AppDriver.waitFor("the photo shown", () -> zoom.findViewById(R.id.progressBar_image).getVisibility() != View.VISIBLE, 10000);
            Ui.tap(zoom, R.id.SaveBtn);
            Activity editor = Ui.next(zoom);
            AppDriver.waitFor("the photo in the editor", () -> ((ja.burhanrashid52.photoeditor.PhotoEditorView) editor.findViewById(R.id.photoEditorView)).getSource().getDrawable() != null, 10000);
            Ui.tap(editor, R.id.txtText);
            DialogFragment text = AppDriver.waitFor("the text editor", () -> dialog((FragmentActivity) editor), 5000);
            ((EditText) text.getDialog().findViewById(R.id.add_text_edit_text)).setText("Rust");
            Ui.tap(text.getDialog(), R.id.add_text_done_tv);
            Ui.tap(editor, R.id.SaveBtn);
            // The editor finishing means the marked copy was added. The zoom screen, then the edit
            // screen, are then brought back in turn.
            AppDriver.waitFor("the marked copy added", editor::isFinishing, 10000);
            Ui.returnTo(zoom, editor);
            Ui.tap(zoom, R.id.cancel);
            Ui.returnTo(edit, zoom);
            // the user then deletes the file itself
            Ui.tap(edit, R.id.iv_close);
            Ui.answer("Yes");
            // Only the original's id must disappear; the marked copy has an id of its own and is
            // not checked here.
            AppDriver.waitFor("the file gone", () -> !Ui.post("get_aws_files").toString().contains("\"image_id\":\"" + id + "\""), 10000);
        } finally {
            AppDriver.server().setting("retain_original_image", "0");
        }
    }

    @Test
    public void aDeletedFileStaysOffTheListWhenTheViewIsSwitched() {
        Ui.post("add_files", "file_name", "void-invoice.pdf", "file_ext", "pdf");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "files", "void-invoice.pdf");
        // imgListGrid toggles between the list and grid layouts; this first tap goes to the grid.
        Ui.tap(list.requireView(), R.id.imgListGrid);
        AppDriver.idle(500);
        RecyclerView grid = Ui.rows(list.requireView());
        // Taking the count before the delete makes the check relative. For example, 5 rows before
        // means 4 are expected in both the grid and the list.
        int before = grid.getAdapter().getItemCount();
        Ui.tap(row(list.requireView(), "void-invoice.pdf"), R.id.iv_action);
        DialogFragment menu = AppDriver.waitFor("the file menu", () -> dialog(main), 5000);
        Ui.tap(menu.getDialog().getWindow().getDecorView(), "Delete");
        Ui.answer("Yes");
        AppDriver.waitFor("the file gone from the grid", () -> grid.getAdapter().getItemCount() == before - 1, 10000);
        // back in the list view, the deleted file is not shown again
        Ui.tap(list.requireView(), R.id.imgListGrid);
        AppDriver.idle(500);
        RecyclerView rows = list.requireView().findViewById(R.id.employeeList);
        assertEquals(before - 1, rows.getAdapter().getItemCount());
    }

    @Test
    public void projectFoldersAreAddedRenamedAndDeleted() {
        String project = Ui.added("add_project", "id", "project_name", "Juniper Court");
        // The folder's id is kept so a file can be seeded inside it; this keeps Framing from being
        // empty, while Scrap is.
        String framing = Ui.added("add_project_folder", "folder_id", "project_id", project, "folder_name", "Framing");
        Ui.post("add_files", "file_name", "stud-layout.pdf", "file_ext", "pdf", "folder_id", framing, "project_id", project);
        Ui.post("add_project_folder", "project_id", project, "folder_name", "Scrap");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "files");
        Ui.tap(list.requireView(), "View Project Folders");
        // Passing null accepts whatever level shows first. The level after it must then be a
        // different fragment, so the folders of the tapped project are not mistaken for the
        // project list.
        Fragment projects = level(main, null);
        Ui.tap(projects.requireView(), "Juniper Court");
        Fragment folders = level(main, projects);
        AppDriver.waitFor("the folders", () -> AppDriver.viewWithText(folders.requireView(), "Scrap"), 10000);

        // These two taps reach the folder dialog that name() fills in.
        Ui.tap(main, R.id.ar_new);
        Ui.tap(main, R.id.layout2);
        name("Roofing");
        // Project folders are looked up with type "2" and this project's id, and the new name must
        // be among them.
        Ui.holds("get_files_photo_foldername", "Roofing", "type", "2", "project_id", project);

        // a folder holding files is renamed from its row
        Ui.tap(row(folders.requireView(), "Framing"), R.id.iv_delete);
        // The rename reuses the same folder dialog, opened this time from the row's iv_delete
        // button.
        name("Framing and sheathing");
        Ui.holds("get_files_photo_foldername", "Framing and sheathing", "type", "2", "project_id", project);

        // an empty one is deleted
        Ui.tap(row(folders.requireView(), "Scrap"), R.id.iv_delete);
        Ui.answer("Yes");
        // The lookup is repeated until the name Scrap no longer appears anywhere in the project's
        // folder list.
        AppDriver.waitFor("Scrap deleted", () -> !Ui.post("get_files_photo_foldername", "type", "2", "project_id", project).toString().contains("Scrap"), 10000);
    }

    /** Types the name into the folder dialog on show and confirms it. */
    private static void name(String name) {
        // Only the latest dialog that is still showing counts, so a dialog closed by an earlier
        // step is not filled in again.
        android.app.Dialog dialog = AppDriver.waitFor("the folder dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null, 5000);
        ((EditText) dialog.findViewById(R.id.editFolder)).setText(name);
        Ui.tap(dialog, R.id.okbutton);
        // The half-second idle lets the dialog's save start before the caller checks the server.
        AppDriver.idle(500);
    }

    /** The folder level on show in the files list (another than the given one) once it lists its entries. */
    private static Fragment level(MainActivity main, Fragment before) {
        // The check yields the fragment in rl_container2 only when it differs from the one passed
        // in, has a view and that view has a RecyclerView; anything else gives null and the wait
        // goes on.
        return AppDriver.waitFor("the folders", () -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.rl_container2);
            return shown != null && shown != before && shown.getView() != null && Ui.rows(shown.getView()) != null ? shown : null;
        }, 10000);
    }

    /** Opens the files list in its grid, taps the menu of the file's row and the entry of this label; returns the screen it opened, if any. */
    private static Activity menu(MainActivity main, String file, String label) {
        // The file name is passed so the list is opened with that row in view before the grid is
        // chosen.
        Fragment list = Ui.openList(main, "files", file);
        Ui.tap(list.requireView(), R.id.imgListGrid);
        AppDriver.idle(500);
        Ui.tap(row(list.requireView(), file), R.id.iv_action);
        DialogFragment menu = AppDriver.waitFor("the file menu", () -> dialog(main), 5000);
        Ui.tap(menu.getDialog().getWindow().getDecorView(), label);
        // Entries such as Download or Delete open no new screen, so this may return no activity;
        // the callers of those entries ignore the result.
        return Session.next(main, 3000);
    }

    /**
     * The first DialogFragment whose dialog is showing wins; null when none shows, so callers can
     * poll for it.
     */
    private static DialogFragment dialog(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** The list row showing the text. */
    private static View row(View root, String text) {
        // The text view is waited for, then its parents are climbed until the one whose parent is
        // the RecyclerView, which is the whole row. Buttons such as iv_action are then looked up
        // within that row.
        View view = AppDriver.waitFor(text + " listed", () -> AppDriver.viewWithText(root, text), 10000);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Puts a small photo on the stand-in's upload store, as an earlier upload did; returns its address. */
    private static String put(String name) throws Exception {
        // The address is built under uploads/test/ on the server's base URL, the same form the
        // seeded file paths use.
        String url = AppDriver.server().baseUrl() + "uploads/test/" + name;
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestMethod("PUT");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            // An 8x8 ARGB bitmap compressed as PNG gives a small but valid image to upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Any reply other than 200 fails the test right here, before a file record points at a
        // missing upload.
        assertEquals(200, http.getResponseCode());
        return url;
    }

    /**
     * Reads everything the address serves into memory; callers only check that the result is not
     * empty.
     */
    private static byte[] get(String url) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            in.transferTo(bytes);
        }
        return bytes.toByteArray();
    }
}
