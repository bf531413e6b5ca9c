package com.example.administrator.x1picturetransliteration;

import android.app.Application;
import android.content.Context;

/** The application; keeps its context for code that is built without one (PageRepository). */
public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
