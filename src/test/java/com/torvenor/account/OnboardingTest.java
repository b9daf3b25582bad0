package com.torvenor.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.AppDriver;
import com.torvenor.LauncherActivity;
import com.torvenor.Ui;
import com.torvenor.modules.login.view.UserLoginActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.onbording.OnBoardingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The first-run setup a new company's admin gets at login: the contact added there is in the directory, and the app opens on the dashboard after it. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @BeforeClass
    public static void server() {
        AppDriver.server().paid("504", "22");
    }

    @Test
    public void theSetupAddsItsContactAndOpensTheDashboard() {
        UserLoginActivity login = Ui.loginScreen();
        Ui.logIn(login, "setup@example.com", "Setup#2024");
        OnBoardingActivity setup = (OnBoardingActivity) Ui.next(login);
        Object binding = Ui.field(setup.getSupportFragmentManager().findFragmentById(com.torvenor.R.id.fragment_container), "binding");
        // A customer contact, and no app access for the team rows left empty.
        View contact = row(Ui.field(binding, "rvContact"), 0);
        Ui.first(contact, EditText.class).setText("Priya");
        ((EditText) ((android.view.ViewGroup) contact).getChildAt(1)).setText("Shah");
        Spinner type = Ui.first(contact, Spinner.class);
        for (int i = 0; i < type.getAdapter().getCount(); i++) {
            if ("Customer".equals(type.getAdapter().getItem(i))) {
                type.setSelection(i);
            }
        }
        AppDriver.idle(300);
        RecyclerView team = Ui.field(binding, "rvTeamMember");
        for (int i = 0; i < team.getAdapter().getItemCount(); i++) {
            Ui.first(row(team, i), CheckBox.class).performClick();
        }
        Ui.tap(setup, com.torvenor.R.id.ivNext);
        assertEquals(MainActivity.class, Ui.next(setup).getClass());
        AppDriver.idle(2000);
        // Done once: the app opens on the dashboard from now on, and the contact is in the company's directory.
        assertEquals(MainActivity.class, Ui.next(AppDriver.open(LauncherActivity.class, null)).getClass());
        assertTrue(directory().contains("\"display_name\":\"Priya Shah\",\"type\":\"3\""));
    }

    /** The directory the server keeps for the new company (504) of the setup's user (104). */
    private static String directory() {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + "service.php").openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write("op=get_directories&company_id=504&user_id=104".getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row at this position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.idle(300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
