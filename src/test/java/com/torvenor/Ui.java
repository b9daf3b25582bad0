package com.torvenor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** What the job tests do as a user: taps, typing, the screens opened and what they show; records put on the stand-in server through its form API. */
public final class Ui {

    private Ui() {
    }

    /** Posts op as the seeded admin (company 501, user 101) with the given name/value pairs; returns the reply. */
    public static JsonObject post(String op, String... pairs) {
        try {
            StringBuilder body = new StringBuilder("op=").append(op).append("&company_id=501&user_id=101");
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                body.append('&').append(URLEncoder.encode(pairs[i], "UTF-8"))
                        .append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            HttpURLConnection http = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + "service.php").openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = http.getInputStream()) {
                in.transferTo(reply);
            }
            return JsonParser.parseString(reply.toString("UTF-8")).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The id key of the record an add_ op stored. */
    public static String added(String op, String idKey, String... pairs) {
        return post(op, pairs).getAsJsonObject("data").get(idKey).getAsString();
    }

    /** The texts the fragment's view shows, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText() != null && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Opens the module from the drawer and waits until its view shows every text; returns the fragment. */
    public static Fragment openList(MainActivity main, String key, String... wanted) {
        Fragment fragment = Session.module(main, key);
        if (fragment == null) {
            throw new AssertionError(key + " showed no fragment");
        }
        // what the list showed while the user scrolled down through it
        List<String> seen = new ArrayList<>();
        try {
            AppDriver.waitFor(key + " showing " + String.join(", ", wanted), () -> {
                if (fragment.getView() == null) {
                    return false;
                }
                seen.addAll(texts(fragment.getView()));
                if (showsAll(seen, wanted)) {
                    return true;
                }
                RecyclerView list = rows(fragment.getView());
                if (list != null) {
                    list.scrollBy(0, list.getHeight() / 2);
                }
                return false;
            }, 15000);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; " + fragment.getClass().getSimpleName() + " showed " + seen);
        }
        RecyclerView list = rows(fragment.getView());
        if (list != null) {
            list.scrollToPosition(0);
            AppDriver.idle(100);
        }
        return fragment;
    }

    /** Every wanted text is part of a shown one. */
    static boolean showsAll(List<String> shown, String... wanted) {
        next:
        for (String text : wanted) {
            for (String one : shown) {
                if (one.replace('\u00a0', ' ').contains(text)) {
                    continue next;
                }
            }
            return false;
        }
        return true;
    }

    /** Taps the view showing the text, as a finger does: the nearest view under it that takes taps. */
    public static void tap(View root, String text) {
        View view = AppDriver.viewWithText(root, text);
        RecyclerView list = rows(root);
        for (int i = 0; view == null && list != null && i < 10; i++) {
            // scrolls down through the list to the row
            list.scrollBy(0, list.getHeight() / 2);
            AppDriver.idle(100);
            view = AppDriver.viewWithText(root, text);
        }
        if (view == null) {
            throw new AssertionError("no view shows " + text + ": " + texts(root));
        }
        while (!view.hasOnClickListeners() && !(view instanceof TabLayout.TabView) && view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        if (!view.hasOnClickListeners() && view.getParent() instanceof RecyclerView) {
            // a row whose tap area lies over it
            View area = clickable(view);
            view = area == null ? view : area;
        }
        fingerSized(view);
        view.performClick();
        AppDriver.idle(300);
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view by id, as a finger does (see {@link #tap(View)}). */
    public static void tap(Activity screen, int id) {
        tap(screen.getWindow().getDecorView(), id);
    }

    /** Taps the view of this id on the dialog, as a finger does (see {@link #tap(View)}). */
    public static void tap(android.app.Dialog dialog, int id) {
        tap(dialog.getWindow().getDecorView(), id);
    }

    /** Taps the view of this id under the root, as a finger does (see {@link #tap(View)}). */
    public static void tap(View root, int id) {
        View control = root.findViewById(id);
        if (control == null) {
            throw new AssertionError("no view " + root.getResources().getResourceEntryName(id) + " on the screen");
        }
        tap(control);
    }

    /** Taps the control as a finger does: it has to be shown, have a size and, as an image control, show an image. */
    public static void tap(View control) {
        String name = control.getId() == View.NO_ID ? control.getClass().getSimpleName() : control.getResources().getResourceEntryName(control.getId());
        if (!control.isShown() || control.getWidth() == 0 || control.getHeight() == 0) {
            throw new AssertionError(name + " is not shown or has no size: a finger can't tap it");
        }
        fingerSized(control);
        if (control instanceof android.widget.ImageView && ((android.widget.ImageView) control).getDrawable() == null) {
            throw new AssertionError(name + " shows no image");
        }
        control.performClick();
        frames(control.getRootView(), 300);
    }

    /** A control or field laid out under 8dp tall (a line) is not one a finger can tap, type into or choose from. */
    private static void fingerSized(View control) {
        if (control.getHeight() < 8 * control.getResources().getDisplayMetrics().density) {
            String name = control.getId() == View.NO_ID ? control.getClass().getSimpleName() : control.getResources().getResourceEntryName(control.getId());
            throw new AssertionError(name + " is laid out " + control.getHeight() + " px tall, under 8dp: a finger can't use it");
        }
    }

    /** Lets time pass while the screen is drawn, as the display draws it: what moves while drawn (a drawer opening) goes on. */
    private static void frames(View screen, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            AppDriver.idle(50);
            if (screen.getWidth() > 0 && screen.getHeight() > 0) {
                screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The screen the given one opened, waiting up to 10 s. */
    public static Activity next(Activity from) {
        Activity next = Session.next(from, 10000);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened no screen: " + AppDriver.texts(from));
        }
        AppDriver.idle(1000);
        return next;
    }

    /** Waits until the screen shows every text. */
    public static void shows(Activity screen, String... wanted) {
        try {
            AppDriver.waitFor(String.join(", ", wanted) + " on " + screen.getClass().getSimpleName(),
                    () -> showsAll(AppDriver.texts(screen), wanted), 10000);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", shown: " + AppDriver.texts(screen));
        }
    }

    /** Types into the first edit text under the view of this id (a field view or the edit text itself); a field disabled or not shown takes no typing, as a user can't type there. */
    public static void type(Activity screen, int id, String text) {
        View field = screen.findViewById(id);
        EditText edit = first(field, EditText.class);
        if (edit == null) {
            throw new AssertionError("no edit text under " + screen.getResources().getResourceEntryName(id));
        }
        if (!edit.isEnabled() || !edit.isShown()) {
            throw new AssertionError(screen.getResources().getResourceEntryName(id) + " takes no typing: "
                    + (edit.isEnabled() ? "not shown" : "disabled, showing \"" + edit.getText() + "\""));
        }
        fingerSized(field);
        fingerSized(edit);
        edit.setText(text);
    }

    /** The text of the latest toast, waiting for one. */
    public static String toast() {
        return AppDriver.waitFor("a toast", () -> {
            if (ShadowToast.getLatestToast() == null) {
                return null;
            }
            String text = ShadowToast.getTextOfLatestToast();
            if (text == null && ShadowToast.getLatestToast().getView() != null) {
                List<String> shown = texts(ShadowToast.getLatestToast().getView());
                text = String.join(" ", shown);
            }
            return text;
        }, 10000);
    }

    /** The first RecyclerView under the view showing rows, or null. */
    public static RecyclerView rows(View root) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null
                && ((RecyclerView) root).getAdapter().getItemCount() > 0 && root.isShown()) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = rows(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the screen's action menu (its toolbar's action icon) and taps the item of this label. */
    public static void action(androidx.fragment.app.FragmentActivity screen, String label) {
        tap(screen, com.torvenor.R.id.iv_action_action);
        androidx.fragment.app.DialogFragment menu = AppDriver.waitFor("the action menu", () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                    return (androidx.fragment.app.DialogFragment) f;
                }
            }
            return null;
        }, 5000);
        tap(menu.getDialog().getWindow().getDecorView(), label);
    }

    /** Confirms the delete screen the given one opened by typing the phrase it asks for. */
    public static void confirmDelete(Activity from, String phrase) {
        Activity confirm = next(from);
        type(confirm, com.torvenor.R.id.editTypeText, phrase);
        AppDriver.idle(200);
        tap(confirm, com.torvenor.R.id.okbutton);
        AppDriver.idle(1000);
    }

    /** Chooses the row showing the text on a picker once its list has settled, and hands its result back to the caller. */
    public static void choose(Activity caller, Activity picker, String text) {
        View root = picker.getWindow().getDecorView();
        AppDriver.waitFor(text + " on " + picker.getClass().getSimpleName(), () -> {
            View row = AppDriver.viewWithText(root, text);
            if (row == null) {
                // scrolls down through a long list to the row
                View list = scrolling(root);
                if (list instanceof RecyclerView) {
                    list.scrollBy(0, list.getHeight() / 2);
                } else if (list != null) {
                    ((android.widget.AbsListView) list).scrollListBy(list.getHeight() / 2);
                }
            }
            return row;
        }, 8000);
        AppDriver.idle(1000);
        tap(root, text);
        returnTo(caller, picker);
    }

    /** The first list shown under the view that scrolls its rows (a RecyclerView or a ListView), or null. */
    private static View scrolling(View root) {
        if ((root instanceof RecyclerView || root instanceof android.widget.AbsListView) && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = scrolling(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Gives the caller what a finished screen returned, as the system does. */
    public static void returnTo(Activity caller, Activity finished) {
        AppDriver.idle(300);
        org.robolectric.shadows.ShadowActivity done = org.robolectric.Shadows.shadowOf(finished);
        org.robolectric.Shadows.shadowOf(caller).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
        AppDriver.idle(500);
    }

    /** Chooses the entry at this position of the drop-down inside the field with this id. */
    public static void select(Activity screen, int id, int position) {
        android.widget.Spinner spinner = first(screen.findViewById(id), android.widget.Spinner.class);
        if (spinner == null) {
            throw new AssertionError("no drop-down in " + screen.getResources().getResourceEntryName(id));
        }
        fingerSized(screen.findViewById(id));
        fingerSized(spinner);
        spinner.setSelection(position);
        AppDriver.idle(500);
    }

    /** The first view of the type under the view (or the view itself), or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the server's list op holds a record whose field has this value; returns it. */
    public static JsonObject stored(String listOp, String field, String value, String... pairs) {
        return AppDriver.waitFor(value + " stored by " + listOp, () -> {
            com.google.gson.JsonElement data = post(listOp, pairs).get("data");
            if (data != null && data.isJsonArray()) {
                for (com.google.gson.JsonElement e : data.getAsJsonArray()) {
                    com.google.gson.JsonElement v = e.getAsJsonObject().get(field);
                    if (v != null && v.isJsonPrimitive() && value.equals(v.getAsString())) {
                        return e.getAsJsonObject();
                    }
                }
            }
            return null;
        }, 10000);
    }

    /**
     * Has the stand-in server answer the form operation op with this status and body (null: none)
     * and every other request as before, until the returned handle is closed.
     */
    public static AutoCloseable answering(String op, int status, String body) throws ReflectiveOperationException {
        server.StandInServer stand = AppDriver.server();
        com.sun.net.httpserver.HttpServer http = field(stand, "http");
        java.lang.reflect.Method handle = server.StandInServer.class.getDeclaredMethod("handle", com.sun.net.httpserver.HttpExchange.class);
        handle.setAccessible(true);
        http.createContext("/service.php", exchange -> {
            if (String.valueOf(exchange.getRequestURI().getQuery()).contains("op=" + op)) {
                byte[] bytes = body == null ? null : body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, bytes == null ? -1 : bytes.length);
                if (bytes != null) {
                    exchange.getResponseBody().write(bytes);
                }
                exchange.close();
                return;
            }
            try {
                handle.invoke(stand, exchange);
            } catch (ReflectiveOperationException e) {
                throw new java.io.IOException(e);
            }
        });
        return () -> http.removeContext("/service.php");
    }

    /** The named field of an object (a screen's binding, a binding's view). */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException next) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(owner.getClass() + " has no " + name);
    }

    /** Taps the button (or entry) of this label on the dialog on show: a question, a chooser, a date or time picker. */
    public static void answer(String label) {
        android.app.Dialog shown = AppDriver.waitFor("a dialog showing " + label, () -> {
            android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() ? latest : null;
        }, 5000);
        tap(shown.getWindow().getDecorView(), label);
    }

    /** Ticks the contact showing the name on the directory picker, saves the choice and hands it back to the caller. */
    public static void contact(Activity caller, Activity picker, String name) {
        pick(picker, name);
        tap(picker, com.torvenor.R.id.tv_save);
        returnTo(caller, picker);
    }

    /** Ticks the entry showing the name on a picker; a long list is searched for it first, as a user scrolls no further. */
    public static void pick(Activity picker, String name) {
        View root = picker.getWindow().getDecorView();
        View list = root;
        try {
            AppDriver.waitFor(name + " on the picker", () -> AppDriver.viewWithText(root, name), 4000);
        } catch (AssertionError belowTheFold) {
            EditText search = picker.findViewById(com.torvenor.R.id.et_search);
            ((EditText) (search != null ? search : picker.findViewById(com.torvenor.R.id.editSearch))).setText(name);
            // the search box shows the name too: the row is looked for in the list
            list = AppDriver.waitFor(name + " found on the picker", () -> listShowing(root, name), 8000);
        }
        AppDriver.idle(500);
        tap(list, name);
    }

    private static View listShowing(View root, String name) {
        if ((root instanceof RecyclerView || root instanceof android.widget.AdapterView) && root.isShown() && AppDriver.viewWithText(root, name) != null) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = listShowing(((ViewGroup) root).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until the server's list op answers with the text somewhere in its records. */
    public static void holds(String listOp, String text, String... pairs) {
        try {
            AppDriver.waitFor(text + " stored by " + listOp, () -> post(listOp, pairs).toString().contains(text), 10000);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; latest toast: " + ShadowToast.getTextOfLatestToast() + "; " + listOp + " has " + post(listOp, pairs));
        }
    }

    /** Chooses the entry showing the text in the drop-down inside the field with this id. */
    public static void select(Activity screen, int id, String text) {
        android.widget.Spinner spinner = first(screen.findViewById(id), android.widget.Spinner.class);
        List<String> entries = new ArrayList<>();
        Integer position;
        try {
            position = AppDriver.waitFor(text + " in " + screen.getResources().getResourceEntryName(id), () -> {
                entries.clear();
                for (int i = 0; spinner != null && spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
                    List<String> shown = texts(spinner.getAdapter().getView(i, null, spinner));
                    entries.addAll(shown);
                    if (showsAll(shown, text)) {
                        return i;
                    }
                }
                return null;
            }, 5000);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; entries: " + entries);
        }
        fingerSized(screen.findViewById(id));
        fingerSized(spinner);
        spinner.setSelection(position);
        AppDriver.idle(500);
    }

    /** Logs in as a new start of the app does: without the lists an earlier session kept in ConstantData (static state outlives a test in the shared JVM). The server setting comes first: ConstantData reads it once. */
    public static MainActivity freshLogin() {
        AppDriver.server();
        com.torvenor.utility.ConstantData.clearDate();
        return Session.login();
    }

    /** The login screen the start shows a logged-out user. */
    public static com.torvenor.modules.login.view.UserLoginActivity loginScreen() {
        AppDriver.server();
        return LoginTest.loginScreen();
    }

    /** Types the e-mail and password into the login screen and taps Log in. */
    public static void logIn(com.torvenor.modules.login.view.UserLoginActivity login, String email, String password) {
        LoginTest.type(login, email, password);
    }

    /** Taps the view showing the text once it shows, waiting up to 15 s. */
    public static void tapWhenShown(View root, String text) {
        AppDriver.waitFor(text + " to show", () -> AppDriver.viewWithText(root, text), 15000);
        tap(root, text);
    }

    /** Ticks the rows showing the names in the list, each once it shows, a finger dragging the list up while one is still below. */
    public static void tickAll(View list, String... names) {
        List<String> left = new ArrayList<>(java.util.Arrays.asList(names));
        try {
            AppDriver.waitFor(String.join(", ", names) + " ticked", () -> {
                for (String name : names) {
                    if (left.contains(name) && AppDriver.viewWithText(list, name) != null) {
                        tap(list, name);
                        left.remove(name);
                    }
                }
                if (!left.isEmpty()) {
                    drag(list);
                }
                return left.isEmpty();
            }, 15000);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ": " + left + " not shown; the list shows " + texts(list));
        }
    }

    /** A finger on the screen drags up over half the view and stops before it lifts; a scrolling parent may take the drag, as on a device. */
    private static void drag(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float from = at[1] + view.getHeight() * 0.75f;
        long down = android.os.SystemClock.uptimeMillis();
        for (int step = 0; step <= 12; step++) {
            int action = step == 0 ? android.view.MotionEvent.ACTION_DOWN : step == 12 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            float y = from - view.getHeight() * 0.5f * Math.min(step, 10) / 10;
            view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + step * 30 + (step > 10 ? 300 : 0), action, x, y, 0));
        }
        AppDriver.idle(300);
    }

    /** Touches the view showing the text on the dialog on show, for entries that listen to touches rather than clicks: the finger goes down, and up while the view is still shown. */
    public static void touch(String text) {
        android.app.Dialog shown = AppDriver.waitFor("a dialog showing " + text, () -> {
            android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() ? latest : null;
        }, 5000);
        View view = AppDriver.viewWithText(shown.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + ": " + texts(shown.getWindow().getDecorView()));
        }
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        if (view.isAttachedToWindow()) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        }
        AppDriver.idle(300);
    }

    /** Taps the entry of this id on the dialog on show (a chooser whose entries the code names by id). */
    public static void answer(int id) {
        android.app.Dialog shown = AppDriver.waitFor("a dialog", () -> {
            android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() ? latest : null;
        }, 5000);
        shown.findViewById(id).performClick();
        AppDriver.idle(300);
    }

    /** Picks the project on the list's filter screen (opened by the button of this id) and applies the filter. */
    public static void filterByProject(Fragment list, int button, String project) {
        list.requireView().findViewById(button).performClick();
        Activity filter = next(list.requireActivity());
        tap(filter, com.torvenor.R.id.tfProject);
        Activity picker = next(filter);
        tapWhenShown(picker.getWindow().getDecorView(), project);
        tap(picker, com.torvenor.R.id.SaveBtn);
        returnTo(filter, picker);
        tap(filter, com.torvenor.R.id.btnApply);
        returnTo(list.requireActivity(), filter);
    }

    /** Filters the list to the project and waits until it lists kept and leaves out dropped. */
    public static void filterByProject(Fragment list, int button, String project, String kept, String dropped) {
        filterByProject(list, button, project);
        AppDriver.waitFor("the list filtered to " + project + " showing only " + kept,
                () -> lists(list, kept) && !lists(list, dropped), 10000);
    }

    /** Scrolls the list down until a row shows the text, and leaves it there to be tapped. */
    public static void scrollTo(Fragment list, String text) {
        AppDriver.waitFor(text + " listed", () -> {
            if (lists(list, text)) {
                return true;
            }
            RecyclerView rows = rows(list.requireView());
            if (rows != null) {
                rows.scrollBy(0, rows.getHeight() / 2);
            }
            return false;
        }, 15000);
    }

    /** The list shows a text holding this one. */
    public static boolean lists(Fragment list, String text) {
        return texts(list.requireView()).stream().anyMatch(shown -> shown.contains(text));
    }

    /** Resets the list's saved filter on its filter screen (opened by the button of this id). */
    public static void resetFilter(Fragment list, int button) {
        list.requireView().findViewById(button).performClick();
        Activity filter = next(list.requireActivity());
        tap(filter, com.torvenor.R.id.btnReset);
        returnTo(list.requireActivity(), filter);
    }

    /** Today as the app's day lists take it (the daily logs' CalendarDate, the time cards' and crew schedule's calendars): in the device's zone, with US digits. */
    public static String today(String pattern) {
        return new com.torvenor.utility.common.CustomDateFormat(pattern).format(new java.util.Date());
    }

    /** How many records of the server's list op have this value in the field. */
    public static int count(String listOp, String field, String value) {
        int n = 0;
        for (com.google.gson.JsonElement e : post(listOp).getAsJsonArray("data")) {
            com.google.gson.JsonElement v = e.getAsJsonObject().get(field);
            n += v != null && v.isJsonPrimitive() && value.equals(v.getAsString()) ? 1 : 0;
        }
        return n;
    }

    /** Waits until the stand-in holds the time card in this status (start, break, resume, stop). */
    public static void reaches(String timecardId, String status) {
        AppDriver.waitFor("card " + timecardId + " in status " + status, () -> status.equals(
                stored("get_timecards", "timecard_id", timecardId).get("timecard_status").getAsString()), 20000);
    }
}
