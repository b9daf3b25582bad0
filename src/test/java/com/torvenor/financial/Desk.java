package com.torvenor.financial;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.ui.activity.dashboard.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** The seeded admin at a financial module's list, and what its screens show and store. */
final class Desk {

    private Desk() {
    }

    /** Logs in and chooses the module of the drawer; returns the list fragment once it shows the text. */
    static Fragment list(String key, String showing) {
        // A new process starts without the lists an earlier session kept (static state outlives
        // a test in the shared JVM): forget them as a logout does.
        com.torvenor.utility.ConstantData.clearDate();
        MainActivity main = Session.login();
        Fragment list = Session.module(main, key);
        if (showing == null) {
            AppDriver.idle(1000);
        } else {
            AppDriver.waitFor(showing + " in the list", () -> texts(list.requireView()).contains(showing), 10000);
        }
        return list;
    }

    /** The texts of the visible text views under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText() != null && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Opens the record showing this text from the module's list; returns its preview once that shows the text. */
    static Activity preview(String key, String showing) {
        Activity preview = row(list(key, showing), showing);
        AppDriver.waitFor(showing + " on the preview", () -> texts(preview).contains(showing), 10000);
        return preview;
    }

    /** Taps the view with this id on the fragment and returns the screen it opens. */
    static Activity tap(Fragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
        return next(fragment.requireActivity());
    }

    /** Taps the row of the list showing this text and returns the screen it opens. */
    static Activity row(Fragment fragment, String text) {
        View shown = AppDriver.viewWithText(fragment.requireView(), text);
        while (shown != null && !shown.hasOnClickListeners()) {
            shown = shown.getParent() instanceof View ? (View) shown.getParent() : null;
        }
        if (shown == null) {
            throw new AssertionError("no row shows " + text);
        }
        shown.performClick();
        return next(fragment.requireActivity());
    }

    /** Taps the view showing this text (or its nearest clickable parent) on a screen, then lets it work. */
    static void click(Activity screen, String text) {
        View shown = AppDriver.viewWithText(screen.getWindow().getDecorView(), text);
        while (shown != null && !shown.hasOnClickListeners()) {
            shown = shown.getParent() instanceof View ? (View) shown.getParent() : null;
        }
        if (shown == null) {
            throw new AssertionError("nothing to tap shows " + text);
        }
        shown.performClick();
        AppDriver.idle(1000);
    }

    /** Taps the row showing this text on a picker and hands its result back to the screen that opened it. */
    static void choose(Activity screen, Activity picker, String text) {
        click(picker, text);
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(picker);
        org.robolectric.Shadows.shadowOf(screen).receiveResult(picker.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        AppDriver.idle(1000);
    }

    /** Chooses the entry at this position of the drop-down inside the field with this id. */
    static void select(Activity screen, int id, int position) {
        android.widget.Spinner spinner = spinner(screen.findViewById(id));
        if (spinner == null) {
            throw new AssertionError("no drop-down in " + screen.getResources().getResourceEntryName(id));
        }
        spinner.setSelection(position);
        AppDriver.idle(500);
    }

    private static android.widget.Spinner spinner(View view) {
        if (view instanceof android.widget.Spinner) {
            return (android.widget.Spinner) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.Spinner found = spinner(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Activity next(Activity from) {
        Activity next = Session.next(from, 5000);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        }
        AppDriver.idle(1000);
        return next;
    }

    /** Types into the field of the edit screen with this id (the first text box inside it). */
    static void type(Activity screen, int id, String text) {
        EditText box = firstEdit(screen.findViewById(id));
        if (box == null) {
            throw new AssertionError("no text box in " + screen.getResources().getResourceEntryName(id));
        }
        box.requestFocus();
        box.setText(text);
    }

    private static EditText firstEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the edit screen's Save. */
    static void save(Activity screen) {
        screen.findViewById(R.id.SaveBtn).performClick();
        AppDriver.idle(500);
    }

    /** Waits until the server's list op holds a record whose field has this value; returns it. */
    static JsonObject stored(String listOp, String field, String value) {
        return AppDriver.waitFor(value + " stored by " + listOp, () -> find(listOp, field, value), 10000);
    }

    static JsonObject find(String listOp, String field, String value) {
        JsonElement data = Ledger.post(listOp).get("data");
        if (data != null && data.isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray()) {
                JsonElement v = e.getAsJsonObject().get(field);
                if (v != null && v.isJsonPrimitive() && value.equals(v.getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
