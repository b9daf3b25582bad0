package com.torvenor.service;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.torvenor.AppDriver;
import com.torvenor.Session;
import com.torvenor.ui.activity.dashboard.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Puts records on the stand-in server through its own form API, as the web app of the company would. */
public final class Jobs {

    private Jobs() {
    }

    /** Posts op with the seeded admin's company and user and the given name/value pairs; returns the reply. */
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

    /** The first RecyclerView under the view that shows rows, or null. */
    public static RecyclerView list(View root) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null
                && ((RecyclerView) root).getAdapter().getItemCount() > 0 && root.isShown()) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs in, opens the module from the drawer and waits until its list shows rows; returns the list. */
    public static RecyclerView openList(MainActivity main, String key) {
        Fragment fragment = Session.module(main, key);
        return AppDriver.waitFor(key + " rows", () -> fragment.getView() == null ? null : list(fragment.getView()), 10000);
    }

    /** Taps the view showing the text, as a finger does: the nearest view under it that takes taps. */
    public static void tap(View root, String text) {
        View view = AppDriver.viewWithText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        android.graphics.Rect finger = new android.graphics.Rect();
        view.getGlobalVisibleRect(finger);
        while (!view.hasOnClickListeners() && view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            // A row may lay a clickable area over its texts: the finger lands on that one.
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                View over = parent.getChildAt(i);
                android.graphics.Rect area = new android.graphics.Rect();
                if (over != view && over.hasOnClickListeners() && over.isShown() && over.getGlobalVisibleRect(area)
                        && area.contains(finger.centerX(), finger.centerY())) {
                    over.performClick();
                    return;
                }
            }
            view = parent;
        }
        view.performClick();
    }

    /** Every text view of the screen, shown or not (for failure messages). */
    public static String dump(Activity screen) {
        StringBuilder out = new StringBuilder(screen.getClass().getSimpleName() + " finishing=" + screen.isFinishing()
                + " model=" + ((com.torvenor.ContractorApplication) AppDriver.app()).getModelType());
        dump(screen.getWindow().getDecorView(), out, "");
        return out.toString();
    }

    private static void dump(View view, StringBuilder out, String indent) {
        out.append('\n').append(indent).append(view.getClass().getSimpleName()).append(' ')
                .append(view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "")
                .append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE")
                .append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        if (view instanceof android.widget.TextView) {
            out.append(" \"").append(((android.widget.TextView) view).getText()).append('"');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out, indent + " ");
            }
        }
    }

    /** Opens the module's list and taps the record showing the text; returns the screen it opened. */
    public static Activity openRecord(MainActivity main, String key, String text) {
        RecyclerView list = openList(main, key);
        tap(list, text);
        Activity next = Session.next(main, 5000);
        if (next == null) {
            throw new AssertionError("tapping " + text + " opened no screen");
        }
        AppDriver.idle(1500);
        return next;
    }

    /** Taps the preview's edit button; returns the edit screen it opened. */
    public static Activity edit(Activity preview) {
        preview.findViewById(com.torvenor.R.id.iv_action_edit).performClick();
        Activity edit = Session.next(preview, 5000);
        if (edit == null) {
            throw new AssertionError("the edit button opened no screen");
        }
        AppDriver.idle(1500);
        return edit;
    }

    /** Taps Save on the edit screen and waits until the server's list (listOp) holds the text. */
    public static void save(Activity edit, String listOp, String text) {
        save(edit, null, listOp, text);
    }

    /** Taps Save, answers the screen's question with the given button (when not null), waits for the server. */
    public static void save(Activity edit, String answer, String listOp, String text) {
        edit.findViewById(com.torvenor.R.id.SaveBtn).performClick();
        if (answer != null) {
            android.app.Dialog question = AppDriver.waitFor("the question", () -> {
                android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                return shown != null && shown.isShowing() ? shown : null;
            }, 5000);
            tap(question.getWindow().getDecorView(), answer);
        }
        try {
            AppDriver.waitFor(text + " stored", () -> post(listOp).contains(text), 10000);
        } catch (AssertionError e) {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            throw new AssertionError(e.getMessage() + "; last message: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                    + "; dialog: " + (dialog == null || !dialog.isShowing() ? null : collectTexts(dialog.getWindow().getDecorView()))
                    + "; " + edit.getClass().getSimpleName() + " finishing=" + edit.isFinishing()
                    + " shows " + AppDriver.texts(edit) + "; server has " + post(listOp));
        }
    }

    private static String collectTexts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(collectTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Taps a view and returns the screen it opened. */
    public static Activity open(Activity from, View view) {
        view.performClick();
        Activity next = Session.next(from, 5000);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        }
        AppDriver.idle(1500);
        return next;
    }

    /** Chooses the row showing the text on a picker once its list has settled; the picker closes. */
    public static void choose(Activity picker, String text) {
        View root = picker.getWindow().getDecorView();
        AppDriver.waitFor(text + " on " + picker.getClass().getSimpleName(), () -> AppDriver.viewWithText(root, text), 8000);
        AppDriver.idle(1000);
        tap(root, text);
        AppDriver.waitFor(picker.getClass().getSimpleName() + " closing", picker::isFinishing, 5000);
    }

    /** Gives the caller what a finished picker returned, as the system does. */
    public static void returnTo(Activity caller, Activity finished) {
        AppDriver.idle(300);
        org.robolectric.shadows.ShadowActivity done = org.robolectric.Shadows.shadowOf(finished);
        org.robolectric.Shadows.shadowOf(caller).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
        AppDriver.idle(500);
    }

    /** Waits until the screen shows the text. */
    public static void shows(Activity screen, String text) {
        try {
            AppDriver.waitFor(text, () -> AppDriver.texts(screen).contains(text), 8000);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on " + dump(screen));
        }
    }
}
