/*
 * Checks, by driving the app under Robolectric against the test server, that photos reach the
 * files module by three routes: picked on the drawer's camera screen, shared in from another app,
 * and copied from another app's content provider. photo writes an 8x8 bitmap under the app's files
 * folder and hands it out as a FileProvider content Uri; mirrored reuses that Uri and rewrites the
 * file as a flipped JPEG. shared opens the launcher with a share intent and expects the main
 * screen, then the files edit screen, so a session must already be logged in. The first four tests
 * finish through save, which compares the server's file count before and after, then downloads the
 * newest files to check they hold bytes.
 */
package com.torvenor.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.torvenor.AppDriver;
import com.torvenor.LauncherActivity;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.ImageCaptureActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.files_photos.EditFilesPhotosActivity;
import com.torvenor.utility.RealPathUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/** Photos into the files module: from the drawer's camera screen, and shared from another app (one photo or several). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class CaptureAndShareTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void photoFromTheDrawersCameraScreenIsStored() throws Exception {
        MainActivity main = Session.login();
        Ui.tap(main, R.id.my_custom_icon);
        AppDriver.idle(500);
        Ui.tap(main, R.id.iv_drawer_camera);
        Activity capture = Ui.next(main);
        assertTrue(capture instanceof ImageCaptureActivity);
        // no camera here: the user picks the photo from the device on the screen's gallery tab
        Ui.tap(capture, R.id.select);
        // The intent the gallery button started is kept so the chosen Uri can be delivered as its
        // result, as if the user had picked the photo.
        Intent picker = shadowOf(capture).getNextStartedActivity();
        shadowOf(capture).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo("deck-joist.png")));
        AppDriver.idle(1000);
        // Counted after the photo is picked but before saving, so save expects exactly one more
        // file than this.
        int before = files();
        Ui.tap(capture, R.id.SaveBtn);
        // Saving the camera screen leads on to the files edit screen, which save then drives
        // through the upload to the stored record.
        save(Ui.next(capture), before, 1);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void mirroredPhotoFromTheCameraScreensGalleryIsStored() throws Exception {
        MainActivity main = Session.login();
        Ui.tap(main, R.id.my_custom_icon);
        AppDriver.idle(500);
        Ui.tap(main, R.id.iv_drawer_camera);
        Activity capture = Ui.next(main);
        Ui.tap(capture, R.id.select);
        Intent picker = shadowOf(capture).getNextStartedActivity();
        // Same route as the first test, but the picked file carries a flipped EXIF orientation, so
        // the screen has to read and save a mirrored JPEG.
        shadowOf(capture).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(mirrored("crew-selfie.jpg")));
        AppDriver.idle(1000);
        int before = files();
        Ui.tap(capture, R.id.SaveBtn);
        save(Ui.next(capture), before, 1);
    }

    @Test
    public void photoSharedFromAnotherAppIsStored() throws Exception {
        Session.login();
        int before = files();
        // A single-photo share puts one Uri in EXTRA_STREAM; the login above lets shared reach the
        // files screen.
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, photo("roof-flash.png"));
        save(shared(share), before, 1);
    }

    @Test
    public void photosSharedFromAnotherAppAreStored() throws Exception {
        Session.login();
        int before = files();
        ArrayList<Uri> photos = new ArrayList<>();
        photos.add(photo("sill-plate.png"));
        photos.add(photo("sill-anchor.png"));
        // A multi-photo share carries its Uris as a parcelable list under the same extra, and save
        // then waits for two new files.
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png").putParcelableArrayListExtra(Intent.EXTRA_STREAM, photos);
        save(shared(share), before, 2);
    }

    @Test
    public void twoSharedFilesOfOneNameAreBothAttached() throws Exception {
        Session.login();
        // one file name in two folders (a PDF by its name; its bytes don't matter here)
        new File(AppDriver.app().getFilesDir(), "deck").mkdirs();
        new File(AppDriver.app().getFilesDir(), "porch").mkdirs();
        ArrayList<Uri> files = new ArrayList<>();
        // Both files get PNG bytes from photo despite the .pdf name; only their Uris and their
        // shared file name matter.
        files.add(photo("deck/plan.pdf"));
        files.add(photo("porch/plan.pdf"));
        Activity edit = shared(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("application/pdf").putParcelableArrayListExtra(Intent.EXTRA_STREAM, files));
        com.torvenor.ui.views.attachment.EditAttachmentView attachments = edit.findViewById(R.id.editAttachmentView);
        AppDriver.waitFor("the files attached", () -> attachments.getCount() == 2, 10000);
        // Two distinct paths show the second copy did not overwrite the first under the shared
        // name plan.pdf.
        assertNotEquals(attachments.getAttachmentList().get(0).getPath(), attachments.getAttachmentList().get(1).getPath());
    }

    @Test
    public void aPickedFileNamedWithAFolderIsCopiedIntoTheCacheFolder() {
        // Registers Named under this authority so the content Uri below resolves to it, with no
        // login needed.
        Robolectric.setupContentProvider(Named.class, "com.example.named");
        String path = RealPathUtil.getRealPath(AppDriver.app(), Uri.parse("content://com.example.named/1"));
        // The ../ in the display name is dropped: the copy must land directly in the cache folder
        // as plan.pdf.
        assertEquals(new File(AppDriver.app().getCacheDir(), "plan.pdf").getAbsolutePath(), path);
    }

    /** Another app's file whose display name carries a folder in front of the name. */
    public static class Named extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One row holding only the display name column, whatever projection is asked for, so
            // the name reader gets the name with its folder prefix.
            MatrixCursor row = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            row.addRow(new Object[]{"../plan.pdf"});
            return row;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                // Each open hands out a new empty temporary file; empty is enough, since the test
                // checks only where the copy goes.
                File file = File.createTempFile("plan", ".pdf");
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                // openFile may throw only FileNotFoundException, so the IOException is rewrapped
                // with its message.
                throw new FileNotFoundException(e.getMessage());
            }
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The files screen the app opens for what another app shares into it, once logged in. */
    private static Activity shared(Intent share) {
        // The launcher receives the share intent; the next two screens it leads to are expected to
        // be the main screen and then the files edit screen.
        LauncherActivity launcher = AppDriver.open(LauncherActivity.class, share);
        Activity main = Ui.next(launcher);
        Activity edit = Ui.next(main);
        assertTrue(edit instanceof EditFilesPhotosActivity);
        return edit;
    }

    /** Saves the files screen holding the photos: their upload, then a file record for each, its bytes stored. */
    private static void save(Activity edit, int before, int added) throws Exception {
        com.torvenor.ui.views.attachment.EditAttachmentView attachments = edit.findViewById(R.id.editAttachmentView);
        // The attachments appear some time after the screen opens, so saving waits up to 10 s for
        // the first one.
        AppDriver.waitFor("the photos attached", () -> attachments.getCount() > 0, 10000);
        Ui.tap(edit, R.id.SaveBtn);
        // Saving opens an upload screen; once it finishes, returnTo hands its result back to the
        // edit screen, which then saves the records and finishes.
        Activity upload = Ui.next(edit);
        AppDriver.waitFor("the upload", upload::isFinishing, 10000);
        Ui.returnTo(edit, upload);
        AppDriver.waitFor("the files saved", edit::isFinishing, 10000);
        // Polls the server's file count until it has grown by exactly added over the count taken
        // before.
        AppDriver.waitFor(added + " more files stored", () -> files() == before + added, 10000);
        // the list gives the newest first
        com.google.gson.JsonArray all = Ui.post("get_aws_files").getAsJsonArray("data");
        // Example: with added 2, entries 0 and 1 are the two new files, and each file_path URL
        // must download at least one byte.
        for (int i = 0; i < added; i++) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = new URL(all.get(i).getAsJsonObject().get("file_path").getAsString()).openStream()) {
                in.transferTo(bytes);
            }
            assertTrue(bytes.size() > 0);
        }
    }

    private static int files() {
        // Counts the entries in the data array of the get_aws_files reply.
        return Ui.post("get_aws_files").getAsJsonArray("data").size();
    }

    /** A photo as some phones save a front-camera shot: a JPEG whose EXIF orientation is a horizontal flip. */
    private static Uri mirrored(String name) throws Exception {
        // The Uri comes from photo first; the same file is then overwritten, so the Uri still
        // points at it.
        Uri uri = photo(name);
        File file = new File(AppDriver.app().getFilesDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            // A JPEG at quality 90 replaces the PNG, since the EXIF tag below is written into a
            // JPEG.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_FLIP_HORIZONTAL));
        // Writes the flip tag into the file; it comes after compress, which would otherwise write
        // over it.
        exif.saveAttributes();
        return uri;
    }

    /** A small photo in the device's storage, as another app shares it: a content Uri. */
    private static Uri photo(String name) throws Exception {
        File file = new File(AppDriver.app().getFilesDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            // An 8x8 ARGB bitmap saved as PNG; quality 100 is the lossless setting.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the provider keeps the folders of the first test's device; this test's device has its own
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        // The static map is private to FileProvider, so it is opened by reflection before it is
        // cleared.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // The content Uri's authority is the package name plus .provider.
        return FileProvider.getUriForFile(AppDriver.app(), AppDriver.app().getPackageName() + ".provider", file);
    }
}
