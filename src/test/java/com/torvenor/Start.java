package com.torvenor;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The README's start command, not a test of its own (CI skips it by name): starts the stand-in
 * server, then the app from its launcher, follows the optional steps and shows the screen reached.
 *
 * <pre>mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false \
 *     -Dsteps="login admin@example.com Passw0rd!;module projects"</pre>
 *
 * Steps, separated by ";": {@code login EMAIL PASSWORD} types into the login screen and taps Log in;
 * {@code module KEY} opens a module of the drawer by its key. Prints the activity, its fragments and
 * the visible texts, and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        AppDriver.server();
        Activity screen = LoginTest.loginScreen();
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] words = step.trim().split("\\s+");
            if (words[0].equals("login")) {
                ((TextInputLayout) screen.findViewById(R.id.etUsername)).getEditText().setText(words[1]);
                ((TextInputLayout) screen.findViewById(R.id.etPassword)).getEditText().setText(words[2]);
                Ui.tap(screen, R.id.btnLogin);
                screen = next(screen, 20000);
            } else if (words[0].equals("module")) {
                MainActivity main = (MainActivity) screen;
                main.menuClick(((ContractorApplication) AppDriver.app()).getModule(words[1]), false, null);
                screen = next(screen, 3000);
            }
        }
        AppDriver.idle(1000);
        System.out.println("screen: " + screen.getClass().getName());
        if (screen instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                System.out.println("fragment: " + fragment.getClass().getName());
            }
        }
        for (String text : AppDriver.texts(screen)) {
            System.out.println("  " + text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            for (String text : AppDriver.texts(dialog.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        } else {
            dialog = null;
        }
        File png = new File("target/start.png");
        AppDriver.png(screen, dialog, png);
        System.out.println("picture: " + png.getAbsolutePath());
    }

    /** The screen the given one opens within the time, or the same one when it opens none. */
    private static Activity next(Activity from, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            AppDriver.idle(100);
            try {
                return AppDriver.follow(from);
            } catch (AssertionError none) {
                // not yet
            }
        }
        return from;
    }
}
