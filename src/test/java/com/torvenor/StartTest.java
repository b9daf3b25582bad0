package com.torvenor;

import android.app.Activity;

import com.torvenor.modules.login.view.UserLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: the launcher screen, on a first run, opens the login screen with its fields and button. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void firstStartShowsTheLoginScreen() {
        Activity login = LoginTest.loginScreen();
        assertEquals(UserLoginActivity.class, login.getClass());
        List<String> texts = AppDriver.texts(login);
        assertTrue(texts.toString(), texts.contains("Log in"));
    }
}
