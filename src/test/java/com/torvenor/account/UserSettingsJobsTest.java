/*
 * Tests the user's own settings screen against the shared test server, one saved field per test.
 * Each test opens the screen in edit mode, changes a field the way a user would and taps save. It
 * then polls the server's stored record for directory 101 until the new value appears. The helpers
 * keep the needed order: log in, open the module, see the seeded title, switch to edit mode, and
 * only then edit and save. After each test the record is posted back to its seeded values, so the
 * tests do not depend on run order. Native graphics mode lets the photo test draw and compress a
 * real bitmap.
 */
package com.torvenor.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.user_settings.UserSettingActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My Settings: the user's language, time zone, e-mail signature and profile photo, each saved from the edit mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserSettingsJobsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /** The seeded admin's own settings as they were. */
    @After
    public void settingsAsSeeded() {
        // One update_directory post resets language, signature, image and both time-zone fields.
        // As an @After hook it runs after a failed test too.
        Ui.post("update_directory", "directory_id", "101", "language", "en", "email_signature", "", "image", "", "timezone_id", "1201", "timezone_utc_tz_id", "UTC");
    }

    /** My Settings from the drawer, in edit mode. */
    private static UserSettingActivity editSettings() {
        return editSettings(Session.login());
    }

    private static UserSettingActivity editSettings(MainActivity main) {
        // Opens the settings module through the dashboard's own menu handler instead of tapping
        // the drawer.
        main.menuClick(((ContractorApplication) AppDriver.app()).getModule("user_setting"), false, null);
        UserSettingActivity settings = (UserSettingActivity) Ui.next(main);
        // Checking for the seeded title "Owner" makes sure the record is on screen before edit
        // mode is switched on.
        Ui.shows(settings, "Owner");
        Ui.tap((android.view.View) Ui.field(Ui.field(Ui.field(settings, "binding"), "inToolbar"), "ivActionEdit"));
        AppDriver.idle(500);
        return settings;
    }

    private static void save(UserSettingActivity settings) {
        Ui.tap((android.view.View) Ui.field(Ui.field(Ui.field(settings, "binding"), "inToolbar"), "SaveBtn"));
        AppDriver.idle(500);
    }

    private static JsonObject stored() {
        return Ui.post("get_directory_detail", "directory_id", "101").getAsJsonObject("data");
    }

    @Test
    public void chosenLanguageIsSaved() {
        UserSettingActivity settings = editSettings();
        Ui.tap(settings, R.id.let_language);
        Ui.choose(settings, Ui.next(settings), "Spanish");
        save(settings);
        // Spanish is stored as the code "es"; after the server has it, the screen must still show
        // the language by name.
        AppDriver.waitFor("the saved language", () -> "es".equals(stored().get("language").getAsString()), 10000);
        Ui.shows(settings, "Spanish");
    }

    @Test
    public void chosenTimeZoneIsSavedAndReadBack() {
        MainActivity main = Session.login();
        UserSettingActivity settings = editSettings(main);
        Ui.shows(settings, "(UTC) Coordinated Universal Time");
        Ui.tap(settings, R.id.let_time_zone);
        Ui.choose(settings, Ui.next(settings), "(UTC-05:00) Eastern Time (US & Canada)");
        save(settings);
        AppDriver.waitFor("the saved time zone read back by name",
                () -> stored().toString().contains("\"timezone_full_text\":\"(UTC-05:00) Eastern Time (US & Canada)\""), 10000);
        // the dashboard restarted for the new zone logs in again (CLEAR_TOP with SINGLE_TOP: the dashboard takes the intent)
        Intent restart = AppDriver.waitFor("the dashboard started again", () -> shadowOf(settings).getNextStartedActivity(), 10000);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Robolectric only records the started intent, so the test delivers it by hand to the
        // dashboard that is already running.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, restart);
        AppDriver.waitFor("the next login's user in the chosen zone",
                () -> "America/New_York".equals(UserDataManagerKt.loginUser(AppDriver.app()).getTimezone_utc_tz_id()), 15000);
    }

    @Test
    public void typedSignatureIsSaved() throws Exception {
        UserSettingActivity settings = editSettings();
        WebView editor = Ui.field(Ui.field(Ui.field(Ui.field(settings, "binding"), "chSignature"), "binding"), "editor");
        // what the signature's page reports as the user types into it
        Object page = shadowOf(editor).getJavascriptInterface("RichTextEditorBridge");
        // With no JavaScript run under Robolectric, the test calls the bridge's htmlChanged by
        // reflection, as the page would while the user types; setAccessible covers a bridge class
        // that is not public.
        Method typed = page.getClass().getMethod("htmlChanged", String.class);
        typed.setAccessible(true);
        typed.invoke(page, "Alex Morgan<br>Northwind Builders");
        AppDriver.idle(300);
        save(settings);
        AppDriver.waitFor("the saved signature", () -> "Alex Morgan<br>Northwind Builders".equals(stored().get("email_signature").getAsString()), 10000);
    }

    @Test
    public void pickedProfilePhotoIsUploadedAndSaved() throws Exception {
        File photo = new File(AppDriver.app().getCacheDir(), "me.png");
        // A 120 by 120 solid blue PNG in the app's cache directory gives the picker a real image
        // file to return.
        Bitmap picture = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UserSettingActivity settings = editSettings();
        Ui.tap(settings, R.id.profilePic);
        Ui.answer(R.id.buttongallery);
        // the system's photo picker hands back the photo chosen
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        // Answering the screen's own pending request with RESULT_OK and the file's URI completes
        // the gallery pick.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppDriver.idle(500);
        // The cropper opens next; tapping Crop and returning from it hands the cropped image back
        // to the settings screen.
        Activity crop = Ui.next(settings);
        Ui.tap(crop.getWindow().getDecorView(), "Crop");
        Ui.returnTo(settings, crop);
        save(settings);
        // Saving with a new photo starts another screen, which finishes itself once the upload is
        // done.
        Activity upload = Ui.next(settings);
        AppDriver.waitFor("the upload", upload::isFinishing, 10000);
        Ui.returnTo(settings, upload);
        // The lambda returns null until the stored image path contains /uploads/, so the wait goes
        // on until the uploaded file is saved, and then yields that path.
        String image = AppDriver.waitFor("the saved photo", () -> stored().get("image").getAsString().contains("/uploads/") ? stored().get("image").getAsString() : null, 10000);
        assertTrue(image, image.startsWith(AppDriver.server().baseUrl()));
    }
}
