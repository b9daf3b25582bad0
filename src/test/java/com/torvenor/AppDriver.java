package com.torvenor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.management.JMException;
import javax.management.ObjectName;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric as a user does: starts screens, follows the screens they open,
 * waits for the stand-in server's answers, and reads what a screen shows.
 */
public final class AppDriver {

    private static StandInServer server;

    /** The device clock reached by earlier tests: Robolectric rewinds it, a device never does. */
    private static long clock;

    private AppDriver() {
    }

    /** Starts the stand-in server once and points the app's one server setting at it. */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = new StandInServer().start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("torvenor.server", server.baseUrl());
        }
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Does what the system does for an app before its first screen and Robolectric leaves out:
     * names the VM as Android does (Retrofit and OkHttp pick their Android platform by it, which
     * delivers replies on the main thread), keeps the clock from running back between tests (the
     * app's double-tap guards compare against the last tap), grants the manifest's permissions as a
     * user who allowed them, starts FileProvider afresh, and creates the content providers the manifest
     * declares (Firebase starts from its provider).
     */
    public static void host() {
        System.setProperty("java.vm.name", "Dalvik");
        long behind = clock - SystemClock.elapsedRealtime();
        if (behind > 0) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(behind + 1000));
        }
        try {
            shadowOf(app()).grantPermissions(app().getPackageManager().getPackageInfo(app().getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        try {
            // A device starts each app process with FileProvider's cache of roots empty; here one JVM
            // runs many tests, each with its own data folder.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (FirebaseApp.getApps(app()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.torvenor.firebaseinitprovider");
        }
        closeLostSockets();
    }

    /**
     * Firebase keeps calling its Google hosts, whose names don't resolve here; each call leaves an
     * unconnected socket that only a collection closes, and the app's own System.gc() calls, which
     * would collect them, are switched off (see the pom). Past 300 open files, collects here.
     */
    private static void closeLostSockets() {
        String[] open = new File("/proc/self/fd").list();
        if (open == null || open.length < 300) {
            return;
        }
        try {
            for (int i = 0; i < 2; i++) {
                ManagementFactory.getPlatformMBeanServer().invoke(
                        new ObjectName("com.sun.management:type=DiagnosticCommand"), "gcRun", null, null);
                System.runFinalization();
            }
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates, starts and resumes an activity, then lets its first work run. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        host();
        ActivityController<T> controller = intent == null
                ? Robolectric.buildActivity(type)
                : Robolectric.buildActivity(type, intent);
        T activity = controller.setup().get();
        idle(100);
        return activity;
    }

    /** Opens the screen the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app()).getNextStartedActivity();
        }
        if (next == null || next.getComponent() == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return open(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for a while, letting background replies arrive. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            looper.idle();
            looper.idleFor(Duration.ofMillis(50));
            clock = Math.max(clock, SystemClock.elapsedRealtime());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition gives a value (not null, not false). */
    public static <T> T waitFor(String what, Supplier<T> condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            idle(50);
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
        }
    }

    /** The texts of the visible text views of a screen, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            } else if (hint != null && hint.toString().trim().length() > 0) {
                out.add("[" + hint.toString().trim() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The first visible view showing exactly this text, or null. */
    public static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Writes a PNG of the screen (needs Robolectric's native graphics). */
    public static void png(Activity activity, File file) throws IOException {
        png(activity, null, file);
    }

    /** Writes a PNG of the screen with the dialog shown over it, dimmed as the system dims it (dialog may be null). */
    public static void png(Activity activity, android.app.Dialog dialog, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The first draw starts the views' animations (rows fading in): let the clock run until they end.
        // Drawn off-screen, the views take their animations' time from the window's drawing time, which
        // only an on-screen frame sets: set it to the clock for each draw.
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        for (int frame = 0; frame < 20; frame++) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            root.draw(canvas);
            if (!animating(root)) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        bitmap.eraseColor(0);
        ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        root.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Whether a view under the root still runs an animation. */
    private static boolean animating(View view) {
        if (view.getAnimation() != null && !view.getAnimation().hasEnded()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (animating(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
