package com.example.administrator.x1picturetransliteration;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app as a user does, under Robolectric: the server stand-in, screens, waits, texts. */
public final class AppRun {
    private static AppServer server;
    private static final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());

    private AppRun() {
    }

    /** The server stand-in of this JVM, started once on a free port; the app's setting points at it. */
    public static AppServer server() throws Exception {
        if (server == null) {
            File dir = Files.createTempDirectory("appserver").toFile();
            server = AppServer.start(0, dir);
        }
        Constants.getConstants().setBaseUrl(server.baseUrl());
        return server;
    }

    /** Idles the main looper until the condition holds (background threads post to it), at most ms. */
    public static boolean waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
        long deadline = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /** Starts an activity from an intent, as the system does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the screen that the activity starts next and starts it; a storage or camera prompt is allowed. */
    public static <T extends Activity> T next(Activity from, long ms) throws Exception {
        ShadowActivity shadow = shadowOf(from);
        Intent[] found = new Intent[1];
        waitFor(() -> {
            allowPermissions(from);
            Intent intent = shadow.getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                found[0] = intent; // a permission prompt's intent has no component
            }
            return found[0] != null;
        }, ms);
        if (found[0] == null) {
            throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
        }
        return launch(found[0]);
    }

    /** The user taps "allow" on a pending permission prompt. */
    public static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || !answered.add(request)) {
            return;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The texts a user sees on the screen, one line each. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen into a PNG file. */
    public static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
