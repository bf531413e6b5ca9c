package com.example.administrator.x1picturetransliteration;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The start: runs the app from its launcher under Robolectric (see ScreenDump). */
public class RunApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(ScreenDump.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
