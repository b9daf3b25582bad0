package com.torvenor;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.torvenor.ui.activity.dashboard.MainActivity;

/** A user's session for the job tests: the start, the seeded user's login, then a module of the drawer. */
public final class Session {

    private Session() {
    }

    /** From the launcher through the login screen to the dashboard, as the seeded admin of a company the test marks paid on the top plan. */
    public static MainActivity login() {
        AppDriver.server().paid("501", "22");
        com.torvenor.modules.login.view.UserLoginActivity login = LoginTest.loginScreen();
        LoginTest.type(login, "admin@example.com", "Passw0rd!");
        return (MainActivity) AppDriver.waitFor("the dashboard", () -> {
            try {
                return AppDriver.follow(login);
            } catch (AssertionError notYet) {
                return null;
            }
        }, 20000);
    }

    /** Chooses a module of the drawer by its key; returns the fragment it shows. */
    public static Fragment module(MainActivity main, String key) {
        main.menuClick(((ContractorApplication) AppDriver.app()).getModule(key), false, null);
        AppDriver.idle(1500);
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown = fragment;
            }
        }
        return shown;
    }

    /** The screen the given one opened last, or null when it opened none within the time. */
    public static Activity next(Activity from, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            AppDriver.idle(100);
            try {
                return AppDriver.follow(from);
            } catch (AssertionError none) {
                // not yet
            }
        }
        return null;
    }
}
