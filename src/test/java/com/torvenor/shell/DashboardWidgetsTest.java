/*
 * Drives the dashboard's own controls: Customize Dashboard, where widgets are ticked and dragged,
 * and the popup that requests time off. tapOnDashboard scrolls the widget list until a text has a
 * view and then taps it, and most cases reach their screen through it. Drags are sent as raw touch
 * events in the list's coordinates. Results are read back from the server, and since that server
 * is shared, widgetsAsSeeded posts the first order again after each case.
 */
package com.torvenor.shell;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.utility.ConstantData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The dashboard's own buttons: its widgets ticked and reordered on Customize Dashboard, and a request for time off. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class DashboardWidgetsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /** The seed's widgets shown again in their first order, as before the test. */
    @After
    public void widgetsAsSeeded() {
        // Each entry is a JSON object in its own modules[] pair, giving widget ids 1 to 3 the sort
        // orders 1 to 3; without it, the drag cases would leave later cases with a moved list.
        Ui.post("update_dashboard_widget_order", "modules[]", "{\"widget_id\":\"1\",\"sort_order\":\"1\"}", "modules[]", "{\"widget_id\":\"2\",\"sort_order\":\"2\"}", "modules[]", "{\"widget_id\":\"3\",\"sort_order\":\"3\"}");
    }

    /** Scrolls the dashboard down to the button and taps it. */
    private static void tapOnDashboard(MainActivity main, String button) {
        RecyclerView widgets = Ui.field(ConstantData.dashBoardFragment2, "recyclerview");
        AppDriver.waitFor("the widgets", () -> widgets.getAdapter() != null && widgets.getAdapter().getItemCount() > 2, 15000);
        // Stops at the first position where the text has a view, or when the positions run out;
        // tapWhenShown still waits if the text is not there yet.
        for (int i = 0; i < widgets.getAdapter().getItemCount() && AppDriver.viewWithText(widgets, button) == null; i++) {
            widgets.scrollToPosition(i);
            AppDriver.idle(300);
        }
        Ui.tapWhenShown(widgets, button);
    }

    @Test
    public void widgetTickedOnCustomizeIsShown() {
        Ui.post("add_punchlist", "title", "Lobby finishes");
        MainActivity main = Session.login();
        tapOnDashboard(main, "Customize Dashboard");
        Activity customize = Ui.next(main);
        Ui.tapWhenShown(customize.getWindow().getDecorView(), "Open Punch Lists");
        Ui.tap(customize, R.id.SaveBtn);
        // The third module in the server's order list must turn to checked, 1, before the
        // dashboard is looked at again.
        AppDriver.waitFor("the widget shown", () -> "1".equals(Ui.post("get_dashboard_module_orders").getAsJsonArray("data").get(2).getAsJsonObject().get("module_checked").getAsString()), 10000);
        // Reaching the posted punch list's title shows that the ticked widget now lists it.
        tapOnDashboard(main, "Lobby finishes");
        Ui.shows(main, "Open Punch Lists");
    }

    @Test
    public void widgetDraggedDownIsSavedInItsNewPlace() {
        MainActivity main = Session.login();
        tapOnDashboard(main, "Customize Dashboard");
        Activity customize = Ui.next(main);
        RecyclerView list = customize.findViewById(R.id.menuListView);
        // Rows are laid out only after the list loads, and the drag needs at least two of them.
        AppDriver.waitFor("the widgets to customize", () -> list.getChildCount() > 1, 10000);
        View first = list.getChildAt(0);
        View handle = first.findViewById(R.id.imgEdit);
        // The touch point is the centre of the drag handle in the list's coordinates: x from the
        // handle's left, y from the row's top plus the handle's top within the row.
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = first.getTop() + handle.getTop() + handle.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 0.15 row each, 20 ms apart, carry the finger 1.5 rows down, past the middle
        // of the second row.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x, y + step * first.getHeight() * 0.15f, 0));
            AppDriver.idle(50);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, x, y + first.getHeight() * 1.5f, 0));
        AppDriver.idle(500);
        Ui.tap(customize, R.id.SaveBtn);
        AppDriver.waitFor("the new order saved", () -> {
            JsonArray widgets = Ui.post("get_dashboard_module_orders").getAsJsonArray("data");
            return "todo_tasks".equals(widgets.get(0).getAsJsonObject().get("widget_key").getAsString());
        }, 10000);
    }

    @Test
    public void widgetDraggedTwoRowsDownIsSavedInItsNewPlace() {
        MainActivity main = Session.login();
        tapOnDashboard(main, "Customize Dashboard");
        Activity customize = Ui.next(main);
        RecyclerView list = customize.findViewById(R.id.menuListView);
        // Needs four rows, so that the dragged row has two below it to pass.
        AppDriver.waitFor("the widgets to customize", () -> list.getChildCount() > 3, 10000);
        View first = list.getChildAt(0);
        View handle = first.findViewById(R.id.imgEdit);
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = first.getTop() + handle.getTop() + handle.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // a quick finger: the row passes two others between two moves
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, x, y + first.getHeight() * 0.1f, 0));
        AppDriver.idle(50);
        // After a move of 0.1 row, this one jumps 2.5 rows in a single event.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_MOVE, x, y + first.getHeight() * 2.5f, 0));
        AppDriver.idle(50);
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, x, y + first.getHeight() * 2.5f, 0));
        AppDriver.idle(500);
        Ui.tap(customize, R.id.SaveBtn);
        AppDriver.waitFor("the new order saved", () -> {
            JsonArray widgets = Ui.post("get_dashboard_module_orders").getAsJsonArray("data");
            // The first row ends third, and the two it passed each move up one place.
            return "todo_tasks".equals(widgets.get(0).getAsJsonObject().get("widget_key").getAsString())
                    && "my_todo_tasks".equals(widgets.get(1).getAsJsonObject().get("widget_key").getAsString())
                    && "current_projects".equals(widgets.get(2).getAsJsonObject().get("widget_key").getAsString());
        }, 10000);
    }

    @Test
    public void unpaidInvoicesWidgetShowsTheInvoicesBalance() {
        // An invoice of 80000 cents, $800.00, paid 30000 cents, $300.00, leaves a balance of
        // $500.00, the text the dashboard is scrolled to below.
        String invoice = Ui.added("add_invoice", "invoice_id", "customer_name", "Ann Cole", "due_date", "01/15/2027", "total", "80000");
        Ui.post("add_payment", "invoice_id", invoice, "amount", "30000", "payment_date", "12/03/2026");
        MainActivity main = Session.login();
        tapOnDashboard(main, "Customize Dashboard");
        Activity customize = Ui.next(main);
        // Ticks the widget; no server read follows, so the scroll to $500.00 relies on
        // tapWhenShown waiting for the balance to show.
        Ui.tapWhenShown(customize.getWindow().getDecorView(), "Unpaid Invoices");
        Ui.tap(customize, R.id.SaveBtn);
        tapOnDashboard(main, "$500.00");
        Ui.shows(main, "Unpaid Invoices", "Ann Cole", "01/15/2027");
    }

    @Test
    public void requestedTimeOffIsStored() {
        MainActivity main = Session.login();
        tapOnDashboard(main, "Request Time Off");
        // Here waitFor yields the popup: it polls the dialogs shown so far for a
        // RequestTimeOffPopup and returns the first one found.
        Dialog popup = AppDriver.waitFor("the request popup", () -> ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown instanceof com.torvenor.utility.RequestTimeOffPopup).findFirst().orElse(null), 5000);
        // The title field wraps its EditText, so the first EditText inside it takes the text.
        Ui.first(popup.findViewById(R.id.let_title), EditText.class).setText("Family trip");
        Ui.tap(popup, R.id.let_date);
        // Each date field opens a picker, and OK keeps the date it offers.
        Ui.answer("OK");
        Ui.tap(popup, R.id.let_end_date);
        Ui.answer("OK");
        AppDriver.idle(1000);
        Ui.tap(popup, R.id.let_type);
        // The type choices show in a popup window, not a dialog, so their list is taken from the
        // app's latest popup window and its first entry is clicked.
        ListView types = (ListView) org.robolectric.Shadows.shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        Ui.tap(popup, R.id.SaveBtn);
        AppDriver.idle(1000);
        // The request is stored as an activity that carries the type of the first choice.
        assertEquals("5201", Ui.stored("get_lead_activity", "title", "Family trip").get("type").getAsString());
    }

    @Test
    public void requestedTimeOffWithoutStartTimeIsStored() {
        // no first hour in the settings leaves the start time empty, which the popup allows
        AppDriver.server().setting("formated_schedule_first_hour", "");
        try {
            // Runs the same steps as the case above, now with an empty start time.
            requestedTimeOffIsStored();
        } finally {
            // Restored even on failure, since the setting lives on the server that all cases
            // share.
            AppDriver.server().setting("formated_schedule_first_hour", "07:00 AM");
        }
    }
}
