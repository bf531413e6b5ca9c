package com.example.administrator.x1picturetransliteration;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import device.CameraActivity;

/**
 * Not a test by name: the start (RunApp) runs it. Starts the server stand-in and the camera
 * stand-in, then the launcher activity, lets the splash run on to the next screen, and prints and draws each screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenDump {
    @Test
    public void run() throws Exception {
        AppRun.server();
        CameraActivity.install(RuntimeEnvironment.getApplication()); // the device's camera
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity screen = AppRun.launch(launcher);
        String shot = System.getProperty("app.screenshot", "screen.png");
        for (int i = 1; i <= 2; i++) {
            AppRun.waitFor(() -> false, 1500);
            File png = new File(shot.replace(".png", i + ".png"));
            System.out.println("== screen " + i + ": " + screen.getClass().getSimpleName());
            System.out.print(AppRun.texts(screen));
            AppRun.screenshot(screen, png);
            System.out.println("screenshot: " + png);
            if (i == 1) {
                screen = AppRun.next(screen, 20000);
            }
        }
    }
}
