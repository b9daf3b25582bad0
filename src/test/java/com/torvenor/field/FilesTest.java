/*
 * Robolectric tests of the files and photos screens reached from the drawer. They cover the
 * preview, sharing with the client and markup in the image editor. They also cover uploading from
 * the device through the document picker and the project-folder levels. Most tests seed file
 * records through Ui calls and log in. They open the files list, find a row by its text with
 * row(), then act on screens reached with Ui.next. They finish by polling the server or the views.
 * Device photos are real PNG files handed over as FileProvider content URIs. Server-side photos
 * are PUT to the server's upload path by put() before their records are seeded.
 */
package com.torvenor.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.files_photos.FilesPhotosPreviewActivity;
import com.torvenor.ui.activity.imageeditor.EditImageActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.views.attachment.EditAttachmentView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Files and photos as a user reaches them: the drawer's list of all files, an upload from the device, the preview, sharing with the client, the image editor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class FilesTest {

    /**
     * JUnit calls this once, before any test of the class.
     */
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void previewShowsTheFile() {
        Ui.post("add_files", "file_name", "roof-detail.pdf", "file_ext", "pdf", "notes", "Flashing at the ridge");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "files", "roof-detail.pdf");
        // The editImage view inside the file's row opens the preview screen.
        Ui.tap(row(list.requireView(), "roof-detail.pdf"), R.id.editImage);
        Activity preview = Ui.next(main);
        assertTrue(preview instanceof FilesPhotosPreviewActivity);
        Ui.shows(preview, "roof-detail.pdf", "Flashing at the ridge");
    }

    @Test
    public void sharesAFileWithTheClient() {
        String id = Ui.added("add_files", "image_id", "file_name", "gate-latch.pdf", "file_ext", "pdf", "is_file_shared", "0");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "files", "gate-latch.pdf");
        Ui.tap(list.requireView(), R.id.imgListGrid);
        AppDriver.idle(500);
        // The share button in the grid row must flip is_file_shared from the seeded "0" to "1" on
        // the server.
        Ui.tap(row(list.requireView(), "gate-latch.pdf"), R.id.iv_file_shared);
        AppDriver.waitFor("the file shared on the server",
                () -> "1".equals(Ui.post("get_file_details", "image_id", id).getAsJsonObject("data").get("is_file_shared").getAsString()), 10000);
    }

    @Test
    public void markupOpensThePhotoInTheImageEditor() throws Exception {
        // A real PNG is uploaded first, so the editor has a photo to load from file_path.
        String url = put("fence-post.png");
        Ui.post("add_files", "file_name", "fence-post.png", "file_ext", "png", "is_image", "1", "file_path", url, "large_file_path", url);
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "files", "fence-post.png");
        Ui.tap(list.requireView(), R.id.imgListGrid);
        AppDriver.idle(500);
        Ui.tap(row(list.requireView(), "fence-post.png"), R.id.iv_action);
        // The short idle lets the row menu appear before menu() looks for it.
        AppDriver.idle(300);
        menu(main, "Markup");
        Activity editor = Ui.next(main);
        assertTrue(editor instanceof EditImageActivity);
        android.widget.ImageView photo = ((PhotoEditorView) editor.findViewById(R.id.photoEditorView)).getSource();
        AppDriver.waitFor("the photo in the editor", () -> photo.getDrawable() != null, 10000);
    }

    @Test
    public void markupOfAPhotoThatCannotBeFetchedClosesTheEditor() {
        // Nothing is ever uploaded to this address, so the editor's fetch of the photo fails.
        String url = AppDriver.server().baseUrl() + "uploads/test/gone-post.png";
        Ui.post("add_files", "file_name", "gone-post.png", "file_ext", "png", "is_image", "1", "file_path", url, "large_file_path", url);
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "files", "gone-post.png");
        Ui.tap(list.requireView(), R.id.imgListGrid);
        AppDriver.idle(500);
        Ui.tap(row(list.requireView(), "gone-post.png"), R.id.iv_action);
        AppDriver.idle(300);
        menu(main, "Markup");
        Activity editor = Ui.next(main);
        assertTrue(editor instanceof EditImageActivity);
        // The editor finishing by itself is the expected outcome when the photo cannot be fetched.
        AppDriver.waitFor("the editor closed", editor::isFinishing, 10000);
    }

    @Test
    public void uploadsAPhotoFromTheDeviceIntoAFolder() throws Exception {
        String project = Ui.added("add_project", "id", "project_name", "Harbor Lofts");
        String folder = Ui.added("add_project_folder", "folder_id", "project_id", project, "folder_name", "Framing");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "files");
        View screen = main.getWindow().getDecorView();
        Ui.tap(list.requireView(), "View Project Folders");
        View projects = folders(main, null);
        // The current level is captured before the project is tapped, so folders() waits for the
        // next level and not this one.
        Fragment level = main.getSupportFragmentManager().findFragmentById(R.id.rl_container2);
        Ui.tap(projects, "Harbor Lofts");
        Ui.tap(folders(main, level), "Framing");
        Ui.tap(main, R.id.ar_new);
        // ar_new and then layout1 lead to the screen where the upload's attachments are added.
        Ui.tap(main, R.id.layout1);
        Activity edit = Ui.next(main);
        Ui.tap(edit, R.id.tv_add_attachments);
        menu((FragmentActivity) edit, "Browse...");
        // the system's document picker hands back the photo the user picked
        Intent picker = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // receiveResult feeds the picked content Uri back to the edit screen as the picker's
        // result.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo("porch-step.png")));
        EditAttachmentView attachments = edit.findViewById(R.id.editAttachmentView);
        AppDriver.waitFor("the picked photo", () -> attachments.getCount() > 0, 10000);
        Ui.tap(edit, R.id.SaveBtn);
        Activity upload = Ui.next(edit);
        AppDriver.waitFor("the upload", upload::isFinishing, 10000);
        // The upload screen and then the edit screen are brought back in turn, and each must
        // finish before the next step.
        Ui.returnTo(edit, upload);
        AppDriver.waitFor("the saved file", edit::isFinishing, 10000);
        Ui.returnTo(main, edit);
        JsonObject file = Ui.stored("get_aws_files", "file_name", "porch-step.png");
        // The file must land in the folder opened above and be flagged as an image.
        assertEquals(folder, file.get("folder_id").getAsString());
        assertEquals("1", file.get("is_image").getAsString());
        assertTrue(get(file.get("file_path").getAsString()).length > 0);
        // The folder on screen must also list the upload, found by name anywhere in the window.
        AppDriver.waitFor("the folder showing the upload", () -> AppDriver.viewWithText(screen, "porch-step.png"), 10000);
    }

    @Test
    public void twoPickedPhotosOfOneNameAreBothAttached() throws Exception {
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "files");
        Ui.tap(list.requireView(), R.id.fab_new);
        Activity edit = Ui.next(main);
        Ui.tap(edit, R.id.tv_add_attachments);
        menu((FragmentActivity) edit, "Browse...");
        Intent picker = shadowOf(edit).getNextStartedActivity();
        // two photos of one name from two folders, picked together
        new File(AppDriver.app().getFilesDir(), "deck").mkdirs();
        new File(AppDriver.app().getFilesDir(), "porch").mkdirs();
        // Both URIs go into one ClipData, which is how the picker hands back more than one pick.
        ClipData picked = ClipData.newRawUri("", photo("deck/IMG_0001.png"));
        picked.addItem(new ClipData.Item(photo("porch/IMG_0001.png")));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, result);
        EditAttachmentView attachments = edit.findViewById(R.id.editAttachmentView);
        AppDriver.waitFor("the picked photos", () -> attachments.getCount() == 2, 10000);
        // Equal names must still give two distinct attachment paths, so one photo does not
        // overwrite the other.
        assertNotEquals(attachments.getAttachmentList().get(0).getPath(), attachments.getAttachmentList().get(1).getPath());
    }

    @Test
    public void opensAFileOfNoProjectFromUnassignedFiles() {
        Ui.post("add_files", "file_name", "lumber-receipt.pdf", "file_ext", "pdf", "notes", "Paid at the yard");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "files");
        Ui.tap(list.requireView(), "View Project Folders");
        View projects = folders(main, null);
        Fragment level = main.getSupportFragmentManager().findFragmentById(R.id.rl_container2);
        // Unassigned Files is the entry, on the projects level, under which files without a
        // project are listed.
        Ui.tap(projects, "Unassigned Files");
        Ui.tap(folders(main, level), "lumber-receipt.pdf");
        Activity preview = Ui.next(main);
        assertTrue(preview instanceof FilesPhotosPreviewActivity);
        Ui.shows(preview, "lumber-receipt.pdf", "Paid at the yard");
    }

    @Test
    public void aProjectGetsItsFilesFolderFromThePicker() {
        Ui.post("add_project", "project_name", "Aspen hall");
        Ui.post("add_project", "project_name", "Rowan yard");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "files");
        Ui.tap(list.requireView(), "View Project Folders");
        View projects = folders(main, null);
        // Neither project has a files folder yet, so neither may appear on the projects level.
        AppDriver.waitFor("no folder of Aspen hall or Rowan yard", () -> !listed(projects, "Aspen hall") && !listed(projects, "Rowan yard"), 10000);
        Ui.tap(main, R.id.fab_new);
        Activity picker = Ui.next(main);
        assertTrue(offers(picker, "Aspen hall"));
        assertTrue(offers(picker, "Rowan yard"));
        // Picking a project and saving is expected to create a folder for that project only.
        Ui.pick(picker, "Rowan yard");
        Ui.tap(picker, R.id.SaveBtn);
        Ui.returnTo(main, picker);
        AppDriver.waitFor("the folder of Rowan yard", () -> listed(projects, "Rowan yard") && !listed(projects, "Aspen hall"), 10000);
        Ui.tap(main, R.id.fab_new);
        Activity again = Ui.next(main);
        assertTrue(offers(again, "Aspen hall"));
        // A project that now has a folder is no longer offered, while the other one still is.
        assertFalse(offers(again, "Rowan yard"));
    }

    /** The folder list shows a row of this name, the list scrolled down through. */
    private static boolean listed(View level, String name) {
        RecyclerView rows = Ui.rows(level);
        // No RecyclerView on the level means nothing is listed yet, so the answer is false.
        if (rows == null) {
            return false;
        }
        rows.scrollToPosition(0);
        AppDriver.idle(100);
        // At most 20 checks are made, each after a half-height scroll. A list 800 px high moves
        // 400 px per step. The loop stops early once the list cannot scroll further down.
        for (int i = 0; i < 20; i++) {
            if (AppDriver.viewWithText(rows, name) != null) {
                return true;
            }
            if (!rows.canScrollVertically(1)) {
                return false;
            }
            rows.scrollBy(0, rows.getHeight() / 2);
            AppDriver.idle(100);
        }
        return false;
    }

    /** The project picker, once it lists its projects, shows a row of this name when searched for. */
    private static boolean offers(Activity picker, String name) {
        android.widget.ListView rows = picker.findViewById(R.id.contactList);
        // The test waits until the list's adapter has at least one row, so the search filters
        // loaded projects.
        AppDriver.waitFor("the projects on the picker", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 10000);
        Ui.type(picker, R.id.editSearch, name);
        // The half-second idle gives the search filter time to apply before the rows are checked.
        AppDriver.idle(500);
        return AppDriver.viewWithText(rows, name) != null;
    }

    /** Taps the entry of this label on the bottom menu the screen shows. */
    private static void menu(FragmentActivity screen, String label) {
        // Polls for the first DialogFragment of the screen whose dialog is showing; null keeps the
        // wait going.
        DialogFragment menu = AppDriver.waitFor("the menu", () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    return (DialogFragment) f;
                }
            }
            return null;
        }, 5000);
        Ui.tap(menu.getDialog().getWindow().getDecorView(), label);
    }

    /** The folder level on show (another than the given one) once it lists its entries. */
    private static View folders(MainActivity main, Fragment before) {
        return AppDriver.waitFor("the folders", () -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.rl_container2);
            // The level's view is returned only when the fragment in rl_container2 differs from
            // the one passed in and already holds a RecyclerView.
            return shown != null && shown != before && shown.getView() != null && Ui.rows(shown.getView()) != null ? shown.getView() : null;
        }, 10000);
    }

    /** The list row showing the text. */
    private static View row(View root, String text) {
        // Parents are climbed from the text view to the view whose parent is the RecyclerView,
        // which is the row holding the text.
        View view = AppDriver.viewWithText(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A small photo in the device's storage, as the document picker hands it over: a content Uri. */
    private static Uri photo(String name) throws Exception {
        // The file goes in the app's own files folder. The given name may include a subfolder,
        // which must already exist.
        File file = new File(AppDriver.app().getFilesDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The authority is the package name plus ".provider"; FileProvider.getUriForFile only
        // works for an authority and folder the app declares.
        return FileProvider.getUriForFile(AppDriver.app(), AppDriver.app().getPackageName() + ".provider", file);
    }

    /** Puts a small photo on the stand-in's upload store, as an earlier upload did; returns its address. */
    private static String put(String name) throws Exception {
        // The upload path under the server's base URL is where the seeded file records point.
        String url = AppDriver.server().baseUrl() + "uploads/test/" + name;
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestMethod("PUT");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Any reply other than 200 fails the test before a record points at a missing upload.
        assertEquals(200, http.getResponseCode());
        return url;
    }

    /**
     * Reads the whole body into memory; callers only check that some bytes came back.
     */
    private static byte[] get(String url) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            in.transferTo(bytes);
        }
        return bytes.toByteArray();
    }
}
