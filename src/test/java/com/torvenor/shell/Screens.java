package com.torvenor.shell;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvenor.AppDriver;
import com.torvenor.LauncherActivity;
import com.torvenor.modules.login.view.UserLoginActivity;

import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/** What the account and shell tests do on screens: tap a text, read a binding, hand a result back, post to the stand-in. */
public final class Screens {

    private Screens() {
    }

    /** The login screen the start shows a logged-out user. */
    public static UserLoginActivity loginScreen() {
        AppDriver.server();
        LauncherActivity launcher = AppDriver.open(LauncherActivity.class, null);
        AppDriver.idle(1500);
        return (UserLoginActivity) AppDriver.follow(launcher);
    }

    /** Taps the row or button that shows this text under root, waiting until it shows. */
    public static void tap(View root, String text) {
        AppDriver.idle(700);
        View view;
        try {
            view = AppDriver.waitFor("\"" + text + "\"", () -> AppDriver.viewWithText(root, text), 15000);
        } catch (AssertionError missing) {
            throw new AssertionError(missing.getMessage() + "; shown: " + shown(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle(300);
    }

    /** Scrolls the list row by row, as a user does, until a row shows the text; then taps it. */
    public static void tapInList(android.widget.AbsListView list, String text) {
        AppDriver.waitFor("rows in the list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 15000);
        for (int i = 0; i < list.getAdapter().getCount() && AppDriver.viewWithText(list, text) == null; i++) {
            list.setSelection(i);
            list.requestLayout();
            AppDriver.idle(100);
        }
        tap(list, text);
    }

    /** The named field of an object (a screen's binding, a binding's view). */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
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

    /** Hands the result a finished screen set back to the screen that started it, as the system does. */
    public static void result(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppDriver.idle(300);
    }

    /** The text of the latest toast the app's own toast layout shows (waiting for one that holds part). */
    public static String toast(String part) {
        return AppDriver.waitFor("a toast with " + part, () -> {
            if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) {
                return null;
            }
            String text = texts(ShadowToast.getLatestToast().getView());
            return text.contains(part) ? text : null;
        }, 15000);
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Posts op to the stand-in's service.php as the seeded admin's company would; returns the reply. */
    public static String post(String op, String... pairs) {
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
            return reply.toString("UTF-8");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the screen the given one opens next. */
    public static Activity next(Activity from) {
        return AppDriver.waitFor("the screen " + from.getClass().getSimpleName() + " opens", () -> {
            try {
                return AppDriver.follow(from);
            } catch (AssertionError notYet) {
                return null;
            }
        }, 20000);
    }

    /** Waits until the screen shows this text. */
    public static void shows(Activity activity, String text) {
        try {
            AppDriver.waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                    () -> AppDriver.texts(activity).contains(text), 15000);
        } catch (AssertionError missing) {
            throw new AssertionError(missing.getMessage() + "; shown: " + AppDriver.texts(activity));
        }
    }

    private static String shown(View root) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, java.util.List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Types into an edit text as a user does. */
    public static void type(TextView field, String text) {
        field.requestFocus();
        field.setText(text);
    }
}
