package com.torvenor.field;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvenor.AppDriver;
import com.torvenor.Session;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the field-module tests share: records put in through the stand-in's own form API, and a user's taps. */
public final class Field {

    private Field() {
    }

    /** Posts a service.php form as the seeded admin (company 501, user 101); returns the reply. */
    public static JsonObject post(String op, String... keysAndValues) {
        StringBuilder form = new StringBuilder("op=" + op + "&company_id=501&user_id=101");
        try {
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                form.append('&').append(URLEncoder.encode(keysAndValues[i], "UTF-8"))
                        .append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + "service.php").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Waits until some visible text under the root contains each of the given parts. */
    public static void waitShown(View root, String... parts) {
        try {
            AppDriver.waitFor("texts " + String.join(", ", parts), () -> {
                String all = String.join("\n", texts(root));
                for (String part : parts) {
                    if (!all.contains(part)) {
                        return false;
                    }
                }
                return true;
            }, 15000);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " among " + texts(root));
        }
    }

    /** The first visible text view under the root whose text contains the part, or null. */
    public static View find(View root, String part) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps where the text is shown: the nearest clickable view holding it, or its row of a list. */
    public static void tapText(View root, String part) {
        View view = find(root, part);
        if (view == null) {
            throw new AssertionError("no view shows " + part + " in " + texts(root));
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("nothing to tap at " + part);
    }

    /** Taps a view and returns the screen it opens. */
    public static Activity open(Activity from, View view) {
        while (shadowOf(from).getNextStartedActivity() != null) {
            // screens it opened before this tap are not the one looked for
        }
        view.performClick();
        Activity next = Session.next(from, 8000);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened nothing (" + view.getClass().getSimpleName()
                    + ", toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "); shows " + texts(from.getWindow().getDecorView()));
        }
        return next;
    }

    /** Gives the caller what a finished screen returned, as the system does. */
    public static void returnTo(Activity caller, Activity finished) {
        AppDriver.idle(300);
        Intent data = shadowOf(finished).getResultIntent();
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), data);
        AppDriver.idle(500);
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
