// Stand-in for CameraSDK's AppUtils (library not served by any registry).
package com.muzhi.camerasdk.utils;

import android.content.Context;

public class AppUtils {

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }
}
