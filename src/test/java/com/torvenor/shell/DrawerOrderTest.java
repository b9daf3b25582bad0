package com.torvenor.shell;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.AppDriver;
import com.torvenor.LauncherActivity;
import com.torvenor.R;
import com.torvenor.Ui;
import com.torvenor.modules.login.view.UserLoginActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Edit Menu in the drawer: a module dragged below the next one keeps its place at the next login. */
@RunWith(RobolectricTestRunner.class)
public class DrawerOrderTest {

    @BeforeClass
    public static void server() {
        AppDriver.server().paid("501", "22");
    }

    @Test
    public void aDraggedModuleKeepsItsPlace() {
        RecyclerView menu = drawer(login());
        List<String> before = names(menu);
        Ui.tapWhenShown(drawerOf(menu), "Edit Menu");
        drag(menu, 0);
        Ui.tapWhenShown(drawerOf(menu), "Done");
        AppDriver.idle(2000);
        // The next start of the app loads the drawer from the server.
        RecyclerView again = drawer((MainActivity) Ui.next(AppDriver.open(LauncherActivity.class, null)));
        List<String> moved = Arrays.asList(before.get(1), before.get(0));
        AppDriver.waitFor("the drawer to start with " + moved, () -> names(again).equals(moved), 10000);
    }

    private static MainActivity login() {
        UserLoginActivity login = Ui.loginScreen();
        Ui.logIn(login, "field@example.com", "Field#2024");
        return (MainActivity) Ui.next(login);
    }

    /** The drawer's list of the modules a user may reorder, opened. */
    private static RecyclerView drawer(MainActivity main) {
        Ui.tap(main, R.id.my_custom_icon);
        AppDriver.idle(500);
        RecyclerView menu = main.findViewById(R.id.rv_movable_menu);
        AppDriver.waitFor("the drawer's modules", () -> menu.getChildCount() > 2, 10000);
        return menu;
    }

    /** The names on the first two rows. */
    private static List<String> names(RecyclerView menu) {
        return Arrays.asList(Ui.texts(menu.getChildAt(0)).get(0), Ui.texts(menu.getChildAt(1)).get(0));
    }

    private static View drawerOf(RecyclerView menu) {
        return menu.getRootView().findViewById(R.id.fragment_navigation_drawer);
    }

    /** Holds the row's drag handle and moves it down by one and a half rows, as a finger does. */
    private static void drag(RecyclerView menu, int position) {
        View row = menu.getChildAt(position);
        View handle = row.findViewById(R.id.iv_drag);
        int[] list = new int[2];
        int[] at = new int[2];
        menu.getLocationInWindow(list);
        handle.getLocationInWindow(at);
        float x = at[0] - list[0] + handle.getWidth() / 2f;
        float y = at[1] - list[1] + handle.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        menu.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            menu.dispatchTouchEvent(MotionEvent.obtain(down, down + 20L * i, MotionEvent.ACTION_MOVE, x, y + row.getHeight() * 1.5f * i / 10, 0));
            AppDriver.idle(50);
        }
        menu.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, x, y + row.getHeight() * 1.5f, 0));
        AppDriver.idle(500);
    }
}
