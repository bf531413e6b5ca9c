package com.example.administrator.x1picturetransliteration;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.x1picturetransliteration.Home.Activity.SignInActivity;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app as a user does, under Robolectric: the server stand-in, screens, waits, texts. */
public final class AppRun {
    private static AppServer server;
    private static final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final Map<Activity, ActivityController<?>> controllers = new IdentityHashMap<>();

    private AppRun() {
    }

    /** The server stand-in of this JVM, started once on a free port; the app's setting points at it. */
    public static AppServer server() throws Exception {
        if (server == null) {
            File dir = Files.createTempDirectory("appserver").toFile();
            server = AppServer.start(0, dir);
        }
        Constants.getConstants().setBaseUrl(server.baseUrl());
        // Each test has new storage folders, but FileProvider keeps the first test's roots in a static cache.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        return server;
    }

    /** Calls the server stand-in directly (test set-up, not the app): answers the envelope's data. */
    public static Object call(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        JSONObject answer = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        if (answer.getIntValue("code") != 0) {
            throw new AssertionError(path + ": " + answer.getString("msg"));
        }
        return answer.get("data");
    }

    /** A registered account on the server stand-in; answers its token. A member ("1") buys a month. */
    public static String account(String mobile, String password, boolean member) throws Exception {
        call("user/sendSms", "mobile", mobile, "type", "1");
        call("user/register", "mobile", mobile, "password", password, "code", server().lastCode(mobile));
        String token = ((JSONObject) call("user/login", "mobile", mobile, "password", password)).getString("token");
        if (member) {
            String info = (String) call("vip/order", "token", token, "type", "1", "payType", "2");
            server().pay(info.replaceAll(".*out_trade_no=([^&]*).*", "$1"));
        }
        return token;
    }

    /** Signs in as a user does (sign-in screen, "other login", mobile and password) and answers the home screen. */
    public static Activity signIn(String mobile, String password) throws Exception {
        server();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class).putExtra("notoken", "notoken");
        Activity signIn = launch(start);
        click(signIn, R.id.QtText);
        Activity other = next(signIn, 5000);
        type(other, R.id.TelephoneEdit, mobile);
        type(other, R.id.PwEdit, password);
        click(other, R.id.SignInText);
        returnResult(signIn, other);
        return next(signIn, 10000);
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    public static void returnResult(Activity parent, Activity child) {
        ShadowActivity shadow = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text into a field. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The text of the latest CustomToast, or null when none was shown. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : "" + ((TextView) toast.getView().findViewById(R.id.text)).getText();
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
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Destroys the screens that a test left open, so that their countdown threads stop before the next test. */
    public static void closeScreens() {
        for (ActivityController<?> controller : controllers.values()) {
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
        controllers.clear();
    }

    /** The user leaves the screen for another and comes back to it. */
    public static void leaveAndReturn(Activity activity) {
        controllers.get(activity).pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system destroys the screen while another app is in front and builds it again from its saved state. */
    public static Activity recreate(Activity activity) {
        ActivityController<?> controller = controllers.remove(activity);
        controller.recreate();
        controllers.put(controller.get(), controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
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
